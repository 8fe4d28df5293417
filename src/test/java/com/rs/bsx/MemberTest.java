/*
 * Robolectric tests of the more tab and login, backed by StubServer's member data. As a guest,
 * each item must open SMSLogActivity for result, with a 请先登录 toast for the protected ones. A wrong
 * password keeps login open; the right one stores the member and returns result 20, which the more
 * tab shows as name and company. With a member stored, each item opens its own screen and
 * textView9 logs out.
 */
package com.rs.bsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.rs.bsx.ui.CarActivity;
import com.rs.bsx.ui.FreeWebActivity;
import com.rs.bsx.ui.GongQiuReleaseActivity;
import com.rs.bsx.ui.LauncheriiActivity;
import com.rs.bsx.ui.NMoreActivity;
import com.rs.bsx.ui.NRegQiyeActivity;
import com.rs.bsx.ui.OptionActivity;
import com.rs.bsx.ui.SMSLogActivity;
import com.rs.bsx.ui.SMSRegActivity;
import com.rs.bsx.ui.SMSRegEditActivity;
import com.yun.beng.gangzhijiaju.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MemberTest extends AppTest {

	@Test
	public void guestLogsInAndGetsTheNames() throws Exception {
		NMoreActivity more = Robolectric.setupActivity(NMoreActivity.class);
		assertTrue(more.findViewById(R.id.imageview_tab5).isSelected());
		Intent login = null;
		for (int id : new int[] { R.id.textView1, R.id.textView4, R.id.textView6, R.id.textView7, R.id.more_icon }) {
			// Reset each round so a null latest toast shows that textView7 and more_icon give no
			// prompt, even though they still open login.
			ShadowToast.reset();
			more.findViewById(id).performClick();
			assertEquals(id == R.id.textView7 || id == R.id.more_icon ? null : "请先登录", ShadowToast.getTextOfLatestToast());
			ShadowActivity.IntentForResult forResult = shadowOf(more).getNextStartedActivityForResult();
			assertEquals(100, forResult.requestCode);
			// login keeps the last intent, which the login result below is matched against.
			login = forResult.intent;
			assertEquals(SMSLogActivity.class.getName(), login.getComponent().getClassName());
		}

		SMSLogActivity log = Robolectric.buildActivity(SMSLogActivity.class, login).setup().get();
		((EditText) log.findViewById(R.id.log_tel)).setText("13800000001");
		((EditText) log.findViewById(R.id.log_password)).setText("wrong");
		// StubServer answers a wrong password with status 0 and this message, which the screen
		// must toast while staying open.
		log.findViewById(R.id.log_submit).performClick();
		until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(log.isFinishing());
		((EditText) log.findViewById(R.id.log_password)).setText("123456");
		// Now StubServer returns the member without its password and with status 1; the screen
		// stores it under memberData and finishes with 20.
		log.findViewById(R.id.log_submit).performClick();
		until(log::isFinishing);
		assertEquals(20, shadowOf(log).getResultCode());
		assertTrue(prefs().getString("memberData", "").contains("张三"));

		// Passing the same intent lets Robolectric match request code 100 and run the more tab's
		// result handling.
		shadowOf(more).receiveResult(login, 20, shadowOf(log).getResultIntent());
		assertEquals("张三", text(more, R.id.more_name));
		assertEquals("广州钢柜厂", text(more, R.id.more_company_name));
	}

	@Test
	public void memberItemsOpenTheirScreens() {
		// tip1 becomes the aid at the end of the about URL, here 7, and tel the number dialled.
		prefs().edit().putString("memberData", MEMBER).putString("configData", "{\"tip1\":\"7\",\"tel\":\"4008001234\"}").commit();
		NMoreActivity more = Robolectric.setupActivity(NMoreActivity.class);
		assertEquals("张三", text(more, R.id.more_name));
		int[] items = { R.id.textView1, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView8, R.id.body_titleiv };
		Class<?>[] screens = { NRegQiyeActivity.class, SMSRegEditActivity.class, CarActivity.class, GongQiuReleaseActivity.class,
				SMSRegActivity.class, OptionActivity.class };
		for (int i = 0; i < items.length; i++) {
			more.findViewById(items[i]).performClick();
			assertEquals(screens[i].getName(), started(more));
		}
		more.findViewById(R.id.textView2).performClick();
		Intent about = shadowOf(more).getNextStartedActivity();
		assertEquals(FreeWebActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("http://app.example/shop/index.php?s=/java/javaNewsView/aid/7", about.getStringExtra("url"));
		more.findViewById(R.id.textView3).performClick();
		Intent dial = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());

		more.findViewById(R.id.textView9).performClick();
		assertNull(prefs().getString("memberData", null));
		assertEquals(LauncheriiActivity.class.getName(), started(more));
	}
}
