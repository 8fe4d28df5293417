/*
 * Robolectric tests of the launcher and the three tab screens, relying on StubServer being up. The
 * launcher must store the server's config and city list and reach the home screen even with the
 * server stopped. The home screen must fill its two fragments, report the phone number and route
 * its title and tab taps. Two back presses on any tab must finish all three tab screens.
 */
package com.rs.bsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.bsx.manager.ConfigInfoManager;
import com.rs.bsx.ui.LauncheriiActivity;
import com.rs.bsx.ui.NHomeActivity;
import com.rs.bsx.ui.NMoreActivity;
import com.rs.bsx.ui.NewsivActivity;
import com.rs.bsx.ui.ProSearchActivity;
import com.yun.beng.gangzhijiaju.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

public class HomeTest extends AppTest {

	@Test
	public void launcherStoresConfigAndCitiesThenOpensHome() throws Exception {
		// The launcher is expected to finish itself once loading is done, so the test waits for
		// that before reading what it started.
		LauncheriiActivity launcher = Robolectric.setupActivity(LauncheriiActivity.class);
		until(launcher::isFinishing);
		assertEquals(NHomeActivity.class.getName(), started(launcher));
		assertEquals("4008001234", ConfigInfoManager.getInstance(launcher).getConfig().getTel());
		// The cities are kept as JSON text, so a substring check is enough to find 佛山.
		assertTrue(prefs().getString("qiyeSubData", "").contains("\"name\":\"佛山\""));
	}

	@Test
	public void launcherOpensHomeWhenOffline() throws Exception {
		// The finally restarts the server for later tests; start re-reads data.json but keeps the
		// static TEL_REPORTS and hit counts.
		StubServer.stop();
		try {
			LauncheriiActivity launcher = Robolectric.setupActivity(LauncheriiActivity.class);
			until(launcher::isFinishing);
			assertEquals(NHomeActivity.class.getName(), started(launcher));
		} finally {
			StubServer.start();
		}
	}

	/**
	 * Gives null while no fragment with that id exists yet, so the wait below can call it before
	 * loading ends.
	 */
	private static ViewGroup fragmentView(Activity activity, int id) {
		Fragment fragment = activity.getFragmentManager().findFragmentById(id);
		return fragment == null ? null : (ViewGroup) fragment.getView();
	}

	@Test
	public void homeShowsBannerTypesAndReportsTheTel() throws Exception {
		// Granting these permissions and setting the shadow's number lets the home screen read
		// 13912345678 and report it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setLine1Number("13912345678");
		NHomeActivity home = Robolectric.setupActivity(NHomeActivity.class);
		until(() -> fragmentView(home, 123456789) != null && fragmentView(home, 123456789).getChildCount() == 3
				&& fragmentView(home, 32) != null && fragmentView(home, 32).getChildCount() == 4);
		assertEquals("文件柜", ((TextView) fragmentView(home, 32).getChildAt(1)).getText().toString());
		assertEquals("产品", text(home, R.id.body_titleii));
		// StubServer's xun/setTel route keeps each report's parameters, less s, in TEL_REPORTS.
		until(() -> StubServer.TEL_REPORTS.stream().anyMatch(r -> r.get("tel").equals("13912345678") && !r.get("ip").isEmpty()));

		home.findViewById(R.id.body_titleiv).performClick();
		assertEquals(ProSearchActivity.class.getName(), started(home));
		assertTrue(home.findViewById(R.id.imageview_tab1).isSelected());
		home.findViewById(R.id.imageview_tab1).performClick();
		home.findViewById(R.id.imageview_tab2).performClick();
		home.findViewById(R.id.imageview_tab5).performClick();
		// started is expected to give the newest launch first: tab 5's screen, then tab 2's, then
		// null, since tapping the already selected tab 1 starts nothing.
		assertEquals(NMoreActivity.class.getName(), started(home));
		assertEquals(NewsivActivity.class.getName(), started(home));
		assertNull(started(home));
	}

	@Test
	public void backTwiceExitsEveryScreen() {
		prefs().edit().putString("menuData", "[{\"typeid\":101,\"name\":\"行业资讯\"}]").commit();
		Class<?>[] tabs = { NHomeActivity.class, NewsivActivity.class, NMoreActivity.class };
		for (int i = 0; i < tabs.length; i++) {
			// Rebuilt each round, since the previous round finished all three.
			Activity[] screens = new Activity[tabs.length];
			for (int j = 0; j < tabs.length; j++) {
				screens[j] = Robolectric.setupActivity(tabs[j].asSubclass(Activity.class));
			}
			screens[i].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
			assertFalse(screens[i].isFinishing());
			// The second press must finish every screen, not only the one pressed.
			screens[i].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			for (Activity screen : screens) {
				assertTrue(screen.isFinishing());
			}
		}
	}
}
