/*
 * Returns one shared xUtils BitmapUtils used to load network images into image views.
 */
package com.rs.bsx.net;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class MyXbitmap {
	private static final BitmapUtils BITMAP = new BitmapUtils();

	public static BitmapUtils getInstance(Context context) {
		return BITMAP;
	}
}
