/* Stand-in for xUtils 2, which no registry serves: only the members this app calls. */
package com.lidroid.xutils;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/** Loads an image through loopj and shows it in the ImageView on the main thread. */
public class BitmapUtils {
    /**
     * Fetches anew on each call; xUtils 2 caches images in memory and on disk.
     */
    public void display(final ImageView imageView, String url) {
        HttpUtils.CLIENT.get(url, HttpUtils.hold(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length));
            }

            @Override
            public void onFinish() {
                HttpUtils.release(this);
            }
        }));
    }
}
