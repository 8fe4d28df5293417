/*
 * Returns one shared xUtils HttpUtils through which the screens send their requests.
 */
package com.rs.bsx.net;

import com.lidroid.xutils.HttpUtils;

public class MyXhttp {
	private static final HttpUtils HTTP = new HttpUtils();

	public static HttpUtils getInstance() {
		return HTTP;
	}
}
