/*
 * The refreshing and loading flags stop a second request from starting while one is open. The
 * listener must clear them through stopRefresh and stopLoadMore when its work ends, or no further
 * request starts. Header and footer are plain text rows built by row, and their texts change with
 * the state.
 */
package com.rs.bsx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with one header row and one footer row. Pulling the list down past the header asks
 * the listener to refresh; tapping the footer, or scrolling to it, asks it to load more rows once
 * setPullLoadEnable(true) is called.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private final TextView header;
	private final TextView footer;
	private IXListViewListener listener;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private float downY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = row(context, "下拉刷新");
		footer = row(context, "获取更多");
		// Passing false makes both rows unselectable as list items; the footer still reacts
		// through its own click listener.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setOnScrollListener(this);
	}

	private static TextView row(Context context, String text) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 30, 0, 30);
		view.setText(text);
		return view;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	public void stopRefresh() {
		refreshing = false;
		header.setText("下拉刷新");
	}

	public void stopLoadMore() {
		loading = false;
	}

	public void setRefreshTime(String time) {
		header.setText("最近更新：" + time);
	}

	public void setLoadText(String text) {
		footer.setText(text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The press point is kept so that the release can measure how far the finger moved.
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
				&& ev.getY() - downY > header.getHeight() && !refreshing && listener != null) {
			// A pull counts only when the list is at its top and the finger moved down more than
			// the header's height, for example 120 pixels over a 90-pixel header.
			refreshing = true;
			header.setText("正在刷新…");
			listener.onRefresh();
		}
		// The event is always passed on, so normal scrolling keeps working.
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		if (pullLoadEnable && !loading && listener != null) {
			loading = true;
			listener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows, so loading starts when scrolling stops
		// with the footer in view.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
