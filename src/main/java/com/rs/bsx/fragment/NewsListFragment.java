/*
 * Shows the titles of one article category in a plain list and opens the tapped article in
 * FreeWebActivity. The list view is returned at once and filled only when the GET to Constant.NEWS
 * answers, with the category taken from the "typeid" argument. The click listener captures the
 * same articles list the titles were built from, so a row's position picks its own article.
 */
package com.rs.bsx.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.rs.bsx.entity.Article;
import com.rs.bsx.entity.TypeList;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.net.MyXhttp;
import com.rs.bsx.ui.FreeWebActivity;
import com.rs.bsx.util.Constant;
import com.yun.beng.gangzhijiaju.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of the "typeid" argument from Constant.NEWS; a row opens the article.
 */
public class NewsListFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ListView listView = new ListView(getActivity());
		RequestParams rp = new RequestParams();
		// The fragment must be created with an arguments bundle holding an int "typeid"; the int
		// is appended to "" to turn it into a query string value.
		rp.addQueryStringParameter("typeid", getArguments().getInt("typeid") + "");
		MyXhttp.getInstance().send(HttpRequest.HttpMethod.GET, Constant.NEWS, rp, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				TypeList data = MyGson.getInstance().fromJson(responseInfo.result, TypeList.class);
				// A reply without articleList yields an empty list, so the adapter shows no rows
				// instead of the loop failing on null.
				final List<Article> articles = data.getArticleList() != null ? data.getArticleList() : new ArrayList<Article>();
				List<String> titles = new ArrayList<String>();
				for (Article article : articles) {
					titles.add(article.getTitle());
				}
				listView.setAdapter(new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_1, titles));
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(listView.getContext(), FreeWebActivity.class);
						// The detail link is A_DETAIL followed by the article id; for example, an
						// aid of 42 appends "42".
						intent.putExtra("url", Constant.A_DETAIL + articles.get(position).getAid());
						listView.getContext().startActivity(intent);
					}
				});
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure the list simply stays empty, and only a short toast reports it.
				Toast.makeText(listView.getContext(), R.string.netfail, Toast.LENGTH_SHORT).show();
			}
		});
		return listView;
	}
}
