package com.rs.bsx.manager;

import android.content.Context;

import com.rs.bsx.entity.ConfigInfo;
import com.rs.bsx.net.MyGson;

/**
 * The config that LauncheriiActivity stores as "configData" in preferences "mydatabase".
 */
public class ConfigInfoManager {
	private static ConfigInfoManager instance;
	private final Context context;

	private ConfigInfoManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ConfigInfoManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigInfoManager(context);
		}
		return instance;
	}

	public ConfigInfo getConfig() {
		String json = context.getSharedPreferences("mydatabase", Context.MODE_PRIVATE).getString("configData", null);
		return json == null ? new ConfigInfo() : MyGson.getInstance().fromJson(json, ConfigInfo.class);
	}
}
