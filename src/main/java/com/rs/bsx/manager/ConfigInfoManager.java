/*
 * Reads the config JSON stored under "configData" and turns it into a ConfigInfo; each getInstance
 * call makes a new manager holding the application context.
 */
package com.rs.bsx.manager;

import android.content.Context;

import com.rs.bsx.entity.ConfigInfo;
import com.rs.bsx.net.MyGson;

/**
 * The config that LauncheriiActivity stores as "configData" in preferences "mydatabase".
 */
public class ConfigInfoManager {
	private final Context context;

	private ConfigInfoManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ConfigInfoManager getInstance(Context context) {
		return new ConfigInfoManager(context);
	}

	public ConfigInfo getConfig() {
		String json = context.getSharedPreferences("mydatabase", Context.MODE_PRIVATE).getString("configData", null);
		// When nothing has been stored yet, it returns an empty ConfigInfo whose fields are null.
		return json == null ? new ConfigInfo() : MyGson.getInstance().fromJson(json, ConfigInfo.class);
	}
}
