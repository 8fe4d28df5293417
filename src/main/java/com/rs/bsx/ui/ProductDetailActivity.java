/*
 * Uses the product_detail layout with the shared header, whose title text is replaced by the
 * "title" extra.
 */
package com.rs.bsx.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.rs.bsx.net.MyXbitmap;
import com.rs.bsx.util.Constant;
import com.yun.beng.gangzhijiaju.R;

/**
 * Shows the "title" extra and the picture "pic".
 */
public class ProductDetailActivity extends TitleActivity {

	@Override
	protected int getLayout() {
		return R.layout.product_detail;
	}

	@Override
	protected void init() {
		super.init();
		((TextView) findViewById(R.id.body_titleii)).setText(getIntent().getStringExtra("title"));
		// The "pic" path is appended to Constant.BASE and the picture is loaded asynchronously
		// into product_pic.
		MyXbitmap.getInstance(this).display((ImageView) findViewById(R.id.product_pic), Constant.BASE + getIntent().getStringExtra("pic"));
	}
}
