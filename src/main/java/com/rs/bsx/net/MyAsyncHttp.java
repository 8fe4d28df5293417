/*
 * Sends GET and POST requests through one shared loopj client, wrapping each caller's handler in a
 * holder that forwards success and failure. The static PENDING set keeps a strong reference to
 * every holder from sending until its onFinish runs. Through the holder's captured field, the
 * caller's handler stays reachable for the same span.
 */
package com.rs.bsx.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MyAsyncHttp {
	private static final AsyncHttpClient CLIENT = new AsyncHttpClient();
	/** loopj keeps a handler only weakly until its messages reach the main thread. */
	private static final Set<AsyncHttpResponseHandler> PENDING = Collections.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		CLIENT.get(url, params, hold(handler));
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		CLIENT.post(url, params, hold(handler));
	}

	private static AsyncHttpResponseHandler hold(final AsyncHttpResponseHandler handler) {
		AsyncHttpResponseHandler holder = new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				handler.onSuccess(statusCode, headers, responseBody);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				handler.onFailure(statusCode, headers, responseBody, error);
			}

			@Override
			public void onFinish() {
				// Removing itself on finish lets the holder and the wrapped handler be collected
				// once the request is over.
				PENDING.remove(this);
			}
		};
		PENDING.add(holder);
		return holder;
	}
}
