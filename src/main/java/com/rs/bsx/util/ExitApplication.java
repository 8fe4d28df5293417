/*
 * One shared registry of open activities that BaseActivity adds to and removes from; AppExit
 * finishes every listed one and empties the list.
 */
package com.rs.bsx.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, so that exiting finishes them all.
 */
public class ExitApplication {
	private static final ExitApplication INSTANCE = new ExitApplication();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ExitApplication getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void AppExit(Context context) {
		// Iterating over a copy means any removal during the loop cannot change the list being
		// walked.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
