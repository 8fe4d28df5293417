/* Stand-in for xUtils 2, which no registry serves: only the members this app calls. */
package com.lidroid.xutils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Hands each request on to loopj's AsyncHttpClient; callbacks run on the main thread. */
public class HttpUtils {
    static final AsyncHttpClient CLIENT = new AsyncHttpClient();
    /** loopj keeps a handler only weakly until its messages reach the main thread. */
    private static final Set<AsyncHttpResponseHandler> PENDING = Collections.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

    static AsyncHttpResponseHandler hold(AsyncHttpResponseHandler handler) {
        PENDING.add(handler);
        return handler;
    }

    static void release(AsyncHttpResponseHandler handler) {
        PENDING.remove(handler);
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, new RequestParams(), callBack);
    }

    /**
     * Returns nothing, where xUtils 2 returns an HttpHandler that can cancel the call.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
        url = AsyncHttpClient.getUrlWithQueryString(true, url, params.query);
        AsyncHttpResponseHandler handler = hold(new AsyncHttpResponseHandler() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (callBack != null) callBack.onSuccess(new ResponseInfo<T>((T) new String(responseBody, java.nio.charset.StandardCharsets.UTF_8)));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (callBack != null) callBack.onFailure(new HttpException(error), String.valueOf(error));
            }

            @Override
            public void onFinish() {
                release(this);
            }
        });
        if (method == HttpRequest.HttpMethod.POST) CLIENT.post(url, params.body, handler);
        else CLIENT.get(url, params.body, handler);
    }
}
