/*
 * Builds a banner that cycles through the images listed by Constant.FLASH. The flipper is returned
 * at once. When the JSON array of articles arrives, one cropped ImageView is added per entry, and
 * its picture is loaded asynchronously from Constant.URL_AD plus the entry's imgurl.
 */
package com.rs.bsx.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.rs.bsx.entity.Article;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.net.MyXbitmap;
import com.rs.bsx.net.MyXhttp;
import com.rs.bsx.util.Constant;
import com.rs.bsx.util.MyUtil;

import java.util.List;

/**
 * The banner: the images that Constant.FLASH lists, one after another.
 */
public class ViewPagerFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ViewFlipper flipper = new ViewFlipper(getActivity());
		// The height is 150 dp turned into pixels by MyUtil.dip2px; for example, it is 450 pixels
		// at density 3.
		flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MyUtil.dip2px(getActivity(), 150)));
		// Each image stays for 3000 ms before the next one is shown.
		flipper.setFlipInterval(3000);
		MyXhttp.getInstance().send(HttpRequest.HttpMethod.GET, Constant.FLASH, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				List<Article> banners = MyGson.getInstance().fromJson(responseInfo.result, new TypeToken<List<Article>>() {
				}.getType());
				for (Article banner : banners) {
					ImageView image = new ImageView(flipper.getContext());
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);
					flipper.addView(image);
					MyXbitmap.getInstance(flipper.getContext()).display(image, Constant.URL_AD + banner.getImgurl());
				}
				// Flipping starts only after every image view has been added, and it never starts
				// when the request fails.
				flipper.startFlipping();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
		return flipper;
	}
}
