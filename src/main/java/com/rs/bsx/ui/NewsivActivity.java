/*
 * Builds a horizontal strip of radio-button tabs from a menu list. The list is read from the
 * "menuData" preference when present, otherwise fetched and then stored there. Checking a tab
 * scrolls the strip, puts the tab's name in the header and slides the header in. When that
 * animation ends, a NewsListFragment for the tab's typeid replaces the content area. menuInit
 * checks the first tab last, which fires the listener and loads the first list. The back key must
 * be pressed twice within 2000 ms to exit.
 */
package com.rs.bsx.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.rs.bsx.entity.Menu;
import com.rs.bsx.fragment.BottomFragment;
import com.rs.bsx.fragment.NewsListFragment;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.net.MyXhttp;
import com.rs.bsx.util.ExitApplication;
import com.rs.bsx.util.MyUtil;
import com.yun.beng.gangzhijiaju.R;

import java.util.List;

public class NewsivActivity extends BaseActivity {
	private static final String TAG="NewsivActivity";
	private List<Menu> menuList;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list);
		initHeader();
		init();
		initBottomMenu();
	}
	@Override
	protected void init() {
		menuDataByAsync();
	}
	private void initHeader(){

	
		findViewById(R.id.body_titleiii).setVisibility(View.GONE);
		findViewById(R.id.body_titlei).setVisibility(View.GONE);
		title=(TextView) findViewById(R.id.body_titleii);
		title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
	}
	private void initBottomMenu(){
		BottomFragment frag=(BottomFragment) getFragmentManager().findFragmentById(R.id.frag_bottom);
		frag.setImage(R.id.imageview_tab2, 1);
	}
	
	public void menuDataByAsync(){
		// Once "menuData" is stored it is used on every later start, and the menu is not requested
		// again.
		preferences = getSharedPreferences("mydatabase", Context.MODE_PRIVATE);
		String menuJson = preferences.getString("menuData", null);
		if(menuJson!=null){
			Log.i(TAG, "preferences:"+menuJson);
			menuList = MyGson.getInstance().fromJson(menuJson, new TypeToken<List<Menu>>(){}.getType());
			menuInit();
		}else{
			MyXhttp.getInstance().send(HttpRequest.HttpMethod.GET, "http://news-host.example/1110zsgzjj/index.php?s=/java/javaNewsMenu", new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					menuList=MyGson.getInstance().fromJson(responseInfo.result, new TypeToken<List<Menu>>(){}.getType());
					SharedPreferences.Editor editor=preferences.edit();
					editor.putString("menuData", responseInfo.result);
					editor.commit();
					menuInit();
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					show(R.string.netfail);
				}
			});
		}
	}
	public void menuInit(){
		
		final HorizontalScrollView hsv=(HorizontalScrollView) findViewById(R.id.demo_head_title);
		final RadioGroup rg=(RadioGroup) findViewById(R.id.demo_menu);
		for(Menu m : menuList){
			RadioButton radioButton=(RadioButton) LayoutInflater.from(getApplicationContext()).inflate(R.layout.demo_title_radio, null);
			// The button id is the menu typeid, so the checked id found in the listener is the
			// typeid passed to the fragment.
			radioButton.setId(m.getTypeid());
			radioButton.setText(m.getName());
			// Each tab is a quarter of the screen width, so four tabs fill the visible strip.
			radioButton.setLayoutParams(new RadioGroup.LayoutParams(get_widthPixels()/4, RadioGroup.LayoutParams.WRAP_CONTENT));
			rg.addView(radioButton);
		}
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				final int id=group.getCheckedRadioButtonId();
				RadioButton radioButton=(RadioButton) findViewById(id);
				// Scrolls so the tab sits near the middle: with width 1080 the tab is 270 wide,
				// and a tab at x 810 gives 810-405 plus 5dp.
				int x=(int) radioButton.getX()-(get_widthPixels()-get_widthPixels()/4)/2+MyUtil.dip2px(NewsivActivity.this, 5);
				hsv.smoothScrollTo(x, 0);
				title.setText(radioButton.getText().toString());
				title.clearAnimation();
				// Slides the header from 100 px above into place over 80 ms.
				ObjectAnimator oa=ObjectAnimator.ofFloat(title, "translationY", -100,0);
				oa.setDuration(80);
				oa.addListener(new Animator.AnimatorListener() {
					
					@Override
					public void onAnimationStart(Animator animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animator animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animator animation) {
						// The list fragment is swapped only after the header animation finishes.
						FragmentManager fm=getFragmentManager();
						NewsListFragment frag=new NewsListFragment();
						Bundle args=new Bundle();
						args.putInt("typeid", id);
						frag.setArguments(args);
						fm.beginTransaction().replace(R.id.news_list_main, frag).commit();
					}
					
					@Override
					public void onAnimationCancel(Animator animation) {
						
					}
				});
				oa.start();
				
			}
		});
		
		// Needs a non-empty menuList; checking this button fires the listener above and loads the
		// first tab's list.
		int typeid=menuList.get(0).getTypeid();
		((RadioButton) findViewById(typeid)).setChecked(true);
	}
	
	/**
	 * Time of the last back press that showed the exit hint; 0 means none yet.
	 */
	private long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=false;
		 if (keyCode == KeyEvent.KEYCODE_BACK
			      && event.getAction() == KeyEvent.ACTION_DOWN) {
			 // A first press, or one more than 2000 ms after the hint, only shows the hint and
			 // records the time; a second press within 2000 ms calls AppExit.
			 if ((System.currentTimeMillis() - exitTime) > 2000){
				 show("再按一次退出程序");
			
			 exitTime = System.currentTimeMillis();
			 
			 }else {
				 ExitApplication.getInstance().AppExit(this);
		 }
			 // The back key is consumed in both cases, so the activity does not finish through the
			 // default handling.
			 handled=true;
		 }else{
			 handled=super.onKeyDown(keyCode, event);
		 }
		 return handled;
	}
	

}
