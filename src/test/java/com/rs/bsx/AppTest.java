/*
 * Base for the Robolectric tests: it starts StubServer once per test class and gives helpers that
 * read the shared preferences, view texts, loaded pages and started activities.
 */
package com.rs.bsx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Runs against the stand-in server, whose answers reach the main looper from other threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * A login with status 1 and a company; writing it to "memberData" makes screens treat the user
	 * as a member.
	 */
	static final String MEMBER = "{\"status\":1,\"mname\":\"张三\",\"mqiye\":{\"status\":1,\"name\":\"广州钢柜厂\"}}";

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mydatabase", 0);
	}

	/** Runs the main looper until the condition holds. */
	static void until(BooleanSupplier condition) throws InterruptedException {
		// Tries at most 2000 rounds of 10 ms, about 20 seconds, then fails through the assert if
		// the condition still does not hold.
		for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The page that a web screen loaded. */
	static String loadedUrl(Activity web) {
		// Reads the first child of the content frame, which is where FreeWebActivity's
		// setContentView places its WebView.
		return shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
	}

	/** The class of the next activity that this one started, or null. */
	static String started(Activity activity) {
		// Each call takes the next started intent off the queue, so two calls in a row see
		// different activities.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
