/*
 * Robolectric tests of the news tab and the brand list, against StubServer's newsMenu and
 * articles. The news tab builds one radio button per menu entry, lists the articles of the checked
 * type and opens one in FreeWebActivity. It keeps the menu in prefs for its next start and toasts
 * netfail when the server is down. The brand list pages three articles at a time, refreshes on a
 * pull down, keeps its first page per city in a file, and reloads when a city is picked in its
 * spinners.
 */
package com.rs.bsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.rs.bsx.ui.FreeWebActivity;
import com.rs.bsx.ui.NewsWebiiActivity;
import com.rs.bsx.ui.NewsiiiActivity;
import com.rs.bsx.ui.NewsivActivity;
import com.rs.bsx.widget.XListView;
import com.yun.beng.gangzhijiaju.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.StubServer;

public class NewsTest extends AppTest {

	/**
	 * The ListView is the first child of news_list_main; both are missing until the screen has
	 * built them.
	 */
	private static ListView list(NewsivActivity news) {
		View main = news.findViewById(R.id.news_list_main);
		return main == null ? null : (ListView) ((android.view.ViewGroup) main).getChildAt(0);
	}

	/**
	 * A match at position 0 means the list of the wanted type has arrived.
	 */
	private static boolean listShows(NewsivActivity news, String title) {
		ListView list = list(news);
		return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0).equals(title);
	}

	@Test
	public void newsTabsListTheArticlesOfTheirType() throws Exception {
		NewsivActivity news = Robolectric.setupActivity(NewsivActivity.class);
		until(() -> listShows(news, "广州钢柜厂"));
		RadioGroup tabs = news.findViewById(R.id.demo_menu);
		assertEquals(3, tabs.getChildCount());
		assertEquals("行业资讯", text(news, R.id.body_titleii));
		assertTrue(news.findViewById(R.id.imageview_tab2).isSelected());
		assertNotNull(prefs().getString("menuData", null));

		((RadioButton) news.findViewById(102)).setChecked(true);
		// Idling the main looper for 100 ms lets the check's handling run before the title is
		// read.
		shadowOf(news.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("企业动态", text(news, R.id.body_titleii));
		until(() -> listShows(news, "羊城办公家具"));
		list(news).performItemClick(null, 0, 0);
		Intent article = shadowOf(news).getNextStartedActivity();
		assertEquals("http://app-server.example/shop/index.php?s=/java/javaNewsView/aid/2", article.getStringExtra("url"));
		// FreeWebActivity must load exactly the URL it was given; StubServer answers javaNewsView
		// with a small HTML page, or 404 for an unknown aid.
		assertEquals(article.getStringExtra("url"), loadedUrl(Robolectric.buildActivity(FreeWebActivity.class, article).setup().get()));

		// the stored menu shows at once, with no request
		NewsivActivity again = Robolectric.buildActivity(NewsivActivity.class).create().get();
		assertEquals(3, ((RadioGroup) again.findViewById(R.id.demo_menu)).getChildCount());
	}

	@Test
	public void newsMenuFailureSaysNetfail() throws Exception {
		StubServer.stop();
		try {
			// With the server stopped the menu request fails, and the screen must toast the
			// netfail string.
			Robolectric.setupActivity(NewsivActivity.class);
			String netfail = RuntimeEnvironment.getApplication().getString(R.string.netfail);
			until(() -> netfail.equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			StubServer.start();
		}
	}

	private static NewsiiiActivity brands(String name, int cityid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsiiiActivity.class).putExtra("name", name).putExtra("cityid", cityid);
		return Robolectric.buildActivity(NewsiiiActivity.class, intent).setup().get();
	}

	/** Rows of the brand list, its header and footer left out. */
	private static int rows(NewsiiiActivity brands) {
		XListView list = brands.findViewById(R.id.news_list);
		// Gives -1 while no adapter is set, so a wait for 0 rows can't pass before loading.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - 2;
	}

	@Test
	public void brandListPagesRefreshesAndOpensABrand() throws Exception {
		NewsiiiActivity brands = brands("广州", 11);
		assertEquals("品牌:广州", text(brands, R.id.mainTitle));
		// StubServer pages 3 articles at a time, so the first page gives 3 rows.
		until(() -> rows(brands) == 3);
		// The first page is written to a file named by the class name plus the cityid, here ending
		// in NewsiiiActivity11.
		assertTrue(brands.getFileStreamPath(NewsiiiActivity.class.getName() + 11).exists());
		XListView list = brands.findViewById(R.id.news_list);
		TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		// Pages 2 and 3 give 6 and then 7 rows: with 7 matching articles, StubServer's pageSize is
		// (7 + 3 - 1) / 3 = 3, and page 3 holds only the seventh.
		until(() -> rows(brands) == 6);
		footer.performClick();
		until(() -> rows(brands) == 7);
		// A tap after the last page loads nothing and sets the footer to 精彩待续 at once, hence no
		// wait.
		footer.performClick();
		assertEquals("精彩待续", footer.getText().toString());

		// A drag from y 10 to 400 is a pull down, which must reload page 1: back to 3 rows and the
		// footer reset to 获取更多.
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, 100, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 100, 400, 0));
		until(() -> rows(brands) == 3 && "获取更多".equals(footer.getText().toString()));

		// Position 0 is the header, so position 2 is the second article row; its aid 2 and URL go
		// on to NewsWebiiActivity.
		list.performItemClick(null, 2, 0);
		Intent brand = shadowOf(brands).getNextStartedActivity();
		assertEquals(2, brand.getIntExtra("aid", 0));
		assertEquals("http://app-server.example/shop/index.php?s=/java/javaNewsView/aid/2", brand.getStringExtra("url"));
		assertEquals(brand.getStringExtra("url"), loadedUrl(Robolectric.buildActivity(NewsWebiiActivity.class, brand).setup().get()));
	}

	@Test
	public void brandListIsCachedAndFilteredByCity() throws Exception {
		// Two provinces with pid 0 and one city under each, linked by pid, so the spinners have
		// known contents.
		prefs().edit().putString("qiyeSubData", "[{\"cityid\":1,\"pid\":0,\"name\":\"广东\"},{\"cityid\":2,\"pid\":0,\"name\":\"浙江\"},"
				+ "{\"cityid\":11,\"pid\":1,\"name\":\"广州\"},{\"cityid\":21,\"pid\":2,\"name\":\"杭州\"}]").commit();
		NewsiiiActivity first = brands("广州", 11);
		until(() -> rows(first) == 3);
		StubServer.stop();
		try {
			// A fresh list for city 11 shows 3 rows right after setup with the server down, so
			// they come from the saved file.
			assertEquals(3, rows(brands("广州", 11)));
		} finally {
			StubServer.start();
		}

		NewsiiiActivity brands = brands("广州", 11);
		Spinner province = brands.findViewById(R.id.news_sheng);
		Spinner city = brands.findViewById(R.id.news_shi);
		// The two provinces plus one more entry ahead of them, so index 1 is 广东 and index 2 is 浙江.
		assertEquals(3, province.getCount());
		// after paging, a city picked in the spinner pages again from page 2
		XListView list = brands.findViewById(R.id.news_list);
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.performClick();
		until(() -> rows(brands) == 6);
		province.setSelection(1);
		until(() -> city.getCount() == 2);
		city.setSelection(1);
		until(() -> rows(brands) == 3);
		footer.performClick();
		until(() -> rows(brands) == 6);
		// The test expects no articles for cityid 21: StubServer then sends pageSize 0 and no
		// articleList, and the list must empty out with the listview_null toast.
		province.setSelection(2);
		until(() -> city.getCount() == 2 && "杭州".equals(city.getItemAtPosition(1).toString()));
		city.setSelection(1);
		until(() -> "品牌:杭州".equals(text(brands, R.id.mainTitle)));
		String empty = RuntimeEnvironment.getApplication().getString(R.string.listview_null);
		until(() -> empty.equals(ShadowToast.getTextOfLatestToast()) && rows(brands) == 0);
	}
}
