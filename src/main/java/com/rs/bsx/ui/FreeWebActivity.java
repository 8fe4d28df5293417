/*
 * Fills the screen with a WebView created in code. init runs from onCreate right after the base
 * class has registered the activity.
 */
package com.rs.bsx.ui;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of the "url" extra.
 */
public class FreeWebActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void init() {
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
