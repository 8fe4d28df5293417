/*
 * Tests the supply detail screen and the order form against StubServer. The detail tests check the
 * hit counter, texts and pictures, and which screen each control opens for guests and for members.
 * The order tests check that an empty field blocks sending, that guests are sent to login, and
 * what the server keeps from a member's order. Tests that stop the server restart it in finally,
 * so later tests find it running.
 */
package com.rs.bsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.rs.bsx.ui.NGongqiuDetailActivity;
import com.rs.bsx.ui.NewsReplayActivity;
import com.rs.bsx.ui.ProductDetailActivity;
import com.rs.bsx.ui.SMSLogActivity;
import com.rs.bsx.ui.TechnicalReplyActivity;
import com.rs.bsx.ui.YuyueOrderActivity;
import com.yun.beng.gangzhijiaju.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.StubServer;

public class FormTest extends AppTest {

	/**
	 * Opens the detail screen with every extra it reads; hits is 3, the count the screen keeps
	 * showing when the server cannot be reached.
	 */
	private static NGongqiuDetailActivity detail() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NGongqiuDetailActivity.class).putExtra("id", 1)
				.putExtra("logo", "logo1.png").putExtra("name", "广州钢柜厂").putExtra("title", "求购文件柜").putExtra("time", "2026-12-01")
				.putExtra("desc", "<b>急需</b>一批").putExtra("tel", "02081230001").putExtra("cover", "public/pictrues/c.png")
				.putExtra("pic", "public/pictrues/p.png").putExtra("hits", 3);
		return Robolectric.buildActivity(NGongqiuDetailActivity.class, intent).setup().get();
	}

	private static int hits(NGongqiuDetailActivity detail) {
		String hits = text(detail, R.id.gongqiu_hits);
		// Returns -1 while the hits text is still empty; otherwise it returns the number after the
		// fixed prefix, so the prefix followed by 7 gives 7.
		return hits.isEmpty() ? -1 : Integer.parseInt(hits.substring("浏览次数：".length()));
	}

	@Test
	public void supplyDetailShowsCountsAndOpens() throws Exception {
		NGongqiuDetailActivity first = detail();
		until(() -> hits(first) > 0);
		NGongqiuDetailActivity detail = detail();
		// The second opening must show one more hit than the first, so each opening counts one
		// visit.
		until(() -> hits(detail) == hits(first) + 1 && ((ImageView) detail.findViewById(R.id.gongiu_pic)).getDrawable() != null);
		assertEquals("广州钢柜厂", text(detail, R.id.gongqiu_name));
		assertEquals("求购文件柜", text(detail, R.id.gongqiu_title));
		assertEquals("发布时间：2026-12-01", text(detail, R.id.gongqiu_time));
		// The desc extra holds HTML, and the screen shows it as text without the tags.
		assertEquals("急需一批", text(detail, R.id.gongqiu_desc));
		until(() -> ((ImageView) detail.findViewById(R.id.gongqiu_icon)).getDrawable() != null);

		// Without a member, the guest button opens the login screen; once a login is stored, it
		// opens the reply screen with the id extra passed as aid.
		detail.findViewById(R.id.gongqiu_guest).performClick();
		assertEquals(SMSLogActivity.class.getName(), started(detail));
		prefs().edit().putString("memberData", MEMBER).commit();
		detail.findViewById(R.id.gongqiu_guest).performClick();
		Intent reply = shadowOf(detail).getNextStartedActivity();
		assertEquals(TechnicalReplyActivity.class.getName(), reply.getComponent().getClassName());
		assertEquals(1, reply.getIntExtra("aid", 0));
		// The tel button opens the dialer on the tel extra.
		detail.findViewById(R.id.gongqiu_tel).performClick();
		assertEquals("tel:02081230001", shadowOf(detail).getNextStartedActivity().getDataString());
		// In this screen the body_titleiii header view opens NewsReplayActivity.
		detail.findViewById(R.id.body_titleiii).performClick();
		assertEquals(NewsReplayActivity.class.getName(), started(detail));

		// Tapping the picture passes the raw pic path on, and a ProductDetailActivity built from
		// that intent shows the title and loads the picture.
		detail.findViewById(R.id.gongiu_pic).performClick();
		Intent product = shadowOf(detail).getNextStartedActivity();
		assertEquals("public/pictrues/p.png", product.getStringExtra("pic"));
		ProductDetailActivity shown = Robolectric.buildActivity(ProductDetailActivity.class, product).setup().get();
		assertEquals("求购文件柜", text(shown, R.id.body_titleii));
		until(() -> ((ImageView) shown.findViewById(R.id.product_pic)).getDrawable() != null);

		detail.findViewById(R.id.body_titlei).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void supplyDetailShowsPassedHitsWhenOffline() throws Exception {
		// With the server down, the screen still shows the hits count it was given.
		StubServer.stop();
		try {
			NGongqiuDetailActivity detail = detail();
			until(() -> hits(detail) == 3);
		} finally {
			StubServer.start();
		}
	}

	/**
	 * Fills the four text fields of a fresh order form; the type spinner keeps its default choice.
	 */
	private static YuyueOrderActivity order(String name, String tel, String address, String size) {
		YuyueOrderActivity order = Robolectric.setupActivity(YuyueOrderActivity.class);
		((EditText) order.findViewById(R.id.s_name)).setText(name);
		((EditText) order.findViewById(R.id.s_tel)).setText(tel);
		((EditText) order.findViewById(R.id.s_address)).setText(address);
		((EditText) order.findViewById(R.id.s_size)).setText(size);
		return order;
	}

	@Test
	public void orderWithAnEmptyFieldIsNotSent() {
		prefs().edit().putString("memberData", MEMBER).commit();
		int sent = StubServer.APPOINTMENTS.size();
		// A size of a single space counts as empty, so the check trims before testing.
		YuyueOrderActivity order = order("李四", "13900000000", "广州", " ");
		assertEquals("预约", text(order, R.id.body_titleii));
		order.findViewById(R.id.submit).performClick();
		assertEquals("必填项不能为空-=！", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// Leaving the size field through a focus change shows the same warning as submitting.
		order.findViewById(R.id.s_size).getOnFocusChangeListener().onFocusChange(order.findViewById(R.id.s_size), false);
		assertEquals("必填项不能为空-=！", ShadowToast.getTextOfLatestToast());
		// No screen was opened and no appointment reached the server.
		assertNull(shadowOf(order).getNextStartedActivity());
		assertEquals(sent, StubServer.APPOINTMENTS.size());
	}

	@Test
	public void orderIsPostedForMembers() throws Exception {
		YuyueOrderActivity guest = order("李四", "13900000000", "广州", "2米");
		// Without memberData, submitting opens the login screen instead of posting.
		guest.findViewById(R.id.submit).performClick();
		assertEquals(SMSLogActivity.class.getName(), started(guest));

		prefs().edit().putString("memberData", MEMBER).commit();
		// A phone field that is not a number ends in a warning toast, and the form stays open.
		YuyueOrderActivity refused = order("李四", "电话", "广州", "2米");
		refused.findViewById(R.id.submit).performClick();
		until(() -> "电话号码格式不对".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(refused.isFinishing());

		YuyueOrderActivity order = order("李四", "13900000000", "广州", "2米");
		((Spinner) order.findViewById(R.id.s_type)).setSelection(2);
		shadowOf(order.getMainLooper()).idle();
		order.findViewById(R.id.submit).performClick();
		// A successful post finishes the form and shows a toast.
		until(order::isFinishing);
		assertNotNull(ShadowToast.getTextOfLatestToast());
		// The last kept appointment carries the member name from memberData as nickname, not the
		// name typed into the form.
		Map<String, String> kept = StubServer.APPOINTMENTS.get(StubServer.APPOINTMENTS.size() - 1);
		assertEquals("张三", kept.get("nickname"));
		assertEquals("医用家具", kept.get("stype"));
		assertEquals("2米", kept.get("ssize"));

		// With the server stopped, submitting ends in the network failure toast.
		StubServer.stop();
		try {
			order("李四", "13900000000", "广州", "2米").findViewById(R.id.submit).performClick();
			until(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			StubServer.start();
		}
	}
}
