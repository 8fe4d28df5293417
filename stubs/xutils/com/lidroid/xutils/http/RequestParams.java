/* Stand-in for xUtils 2, which no registry serves: only the members this app calls. */
package com.lidroid.xutils.http;

public class RequestParams {
    public final com.loopj.android.http.RequestParams query = new com.loopj.android.http.RequestParams();
    public final com.loopj.android.http.RequestParams body = new com.loopj.android.http.RequestParams();

    public void addQueryStringParameter(String name, String value) {
        query.put(name, value);
    }

    public void addBodyParameter(String name, String value) {
        body.put(name, value);
    }
}
