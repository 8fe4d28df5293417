/*
 * Lays out product type names in a three-column grid filled from the JSON array at
 * Constant.P_MENU. The grid is returned empty, and when the request answers, one centered text
 * cell is added per type. A failed request leaves the grid empty.
 */
package com.rs.bsx.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.rs.bsx.entity.Menu;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.net.MyXhttp;
import com.rs.bsx.util.Constant;

import java.util.List;

/**
 * The product types that Constant.P_MENU lists, by name, three to a row.
 */
public class ProTypeGridFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final GridLayout grid = new GridLayout(getActivity());
		grid.setColumnCount(3);
		MyXhttp.getInstance().send(HttpRequest.HttpMethod.GET, Constant.P_MENU, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				List<Menu> types = MyGson.getInstance().fromJson(responseInfo.result, new TypeToken<List<Menu>>() {
				}.getType());
				// Each cell is a third of the screen width in pixels; for example, 1080 pixels
				// gives 360 per cell, so three cells fill a row.
				int width = grid.getResources().getDisplayMetrics().widthPixels / 3;
				for (Menu type : types) {
					TextView name = new TextView(grid.getContext());
					name.setText(type.getName());
					name.setGravity(Gravity.CENTER);
					// These padding values are pixels, not dp.
					name.setPadding(0, 30, 0, 30);
					name.setWidth(width);
					grid.addView(name);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
		return grid;
	}
}
