/*
 * Shares one Gson instance across the app for all JSON parsing.
 */
package com.rs.bsx.net;

import com.google.gson.Gson;

public class MyGson {
	private static final Gson GSON = new Gson();

	public static Gson getInstance() {
		return GSON;
	}
}
