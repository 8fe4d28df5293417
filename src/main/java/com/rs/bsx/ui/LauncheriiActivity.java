/*
 * Starts two GET requests together and opens NHomeActivity once both have ended, whatever the
 * outcome. Each answer body is stored raw under its preference key before the counter is lowered,
 * so the home screen can read both values. The launcher then finishes, so it is not left on the
 * back stack.
 */
package com.rs.bsx.ui;

import android.content.Intent;
import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.rs.bsx.net.MyXhttp;
import com.rs.bsx.util.Constant;

/**
 * Stores the config ("configData") and the city menu ("qiyeSubData") in preferences, then opens
 * the home screen, also when the server can't be reached.
 */
public class LauncheriiActivity extends BaseActivity {
	/**
	 * Counts the requests still open; it starts at the number of load calls in init and must
	 * change along with them.
	 */
	private int loading = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void init() {
		preferences = getSharedPreferences("mydatabase", MODE_PRIVATE);
		load(Constant.CONFIG, "configData");
		load(Constant.MENU_CITY, "qiyeSubData");
	}

	private void load(String url, final String key) {
		MyXhttp.getInstance().send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				preferences.edit().putString(key, responseInfo.result).commit();
				loaded();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				loaded();
			}
		});
	}

	private void loaded() {
		// The request that ends second brings the count from 1 to 0, so the home screen opens
		// exactly once.
		if (--loading == 0) {
			startActivity(new Intent(this, NHomeActivity.class));
			finish();
		}
	}
}
