/*
 * Sets the layout from getLayout and then runs init, which wires the shared header: body_titleiii
 * is hidden, body_titlei finishes the screen, and body_titleii shows the activity title.
 */
package com.rs.bsx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yun.beng.gangzhijiaju.R;

/**
 * A screen with the shared header, titled by its label in the manifest. The screens of the larger
 * program that this part only opens are such plain screens.
 */
public class TitleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, since init looks up the header views in it.
		setContentView(getLayout());
		init();
	}

	protected int getLayout() {
		return R.layout.plain;
	}

	@Override
	protected void init() {
		findViewById(R.id.body_titleiii).setVisibility(View.GONE);
		findViewById(R.id.body_titlei).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.body_titleii)).setText(getTitle());
	}
}
