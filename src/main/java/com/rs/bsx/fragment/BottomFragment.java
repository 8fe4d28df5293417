/*
 * Builds the bottom tab bar and opens a screen when a tab that is not the current one is tapped.
 * TABS and SCREENS are parallel arrays, so the tab at position i opens the screen at position i. A
 * hosting screen marks its own tab with setImage, which uses getView and so works only after
 * onCreateView has run. onClick then skips any tab whose view is selected, so tapping the current
 * tab does nothing.
 */
package com.rs.bsx.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rs.bsx.ui.NHomeActivity;
import com.rs.bsx.ui.NMoreActivity;
import com.rs.bsx.ui.NewsivActivity;
import com.yun.beng.gangzhijiaju.R;

/**
 * The bottom bar of the tab screens; the current tab is selected and opens nothing.
 */
public class BottomFragment extends Fragment implements View.OnClickListener {
	private static final int[] TABS = { R.id.imageview_tab1, R.id.imageview_tab2, R.id.imageview_tab5 };
	/**
	 * Must keep the same order and length as TABS, since onClick indexes both arrays with one
	 * counter.
	 */
	private static final Class<?>[] SCREENS = { NHomeActivity.class, NewsivActivity.class, NMoreActivity.class };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bottom, container, false);
		for (int id : TABS) {
			view.findViewById(id).setOnClickListener(this);
		}
		return view;
	}

	/**
	 * Shows the tab of viewId as the current one; index is its place in the bar.
	 */
	public void setImage(int viewId, int index) {
		getView().findViewById(viewId).setSelected(true);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TABS.length; i++) {
			if (TABS[i] == v.getId() && !v.isSelected()) {
				startActivity(new Intent(getActivity(), SCREENS[i]));
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}
	}
}
