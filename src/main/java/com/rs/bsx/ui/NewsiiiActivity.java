/*
 * Shows a paged article list for one city id under a "品牌:" title, taking the id from the launching
 * intent and later from the second spinner. Each city change resets the request params and page
 * counter. bodyDataByAsync then either reads the cached response file for that city or fetches
 * from the server and caches the reply. bodyInit parses the JSON into newsList and totalPage and
 * attaches the adapter and pull listeners. Pull-down replaces newsList with the first page, while
 * pull-up appends later pages until totalPage is reached. Both spinners are filled from a city
 * list kept in shared preferences, filtered by parent id.
 */
package com.rs.bsx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.rs.bsx.entity.Article;
import com.rs.bsx.entity.City;
import com.rs.bsx.entity.TypeList;
import com.rs.bsx.net.MyAsyncHttp;
import com.rs.bsx.net.MyGson;
import com.rs.bsx.net.MyXbitmap;
import com.rs.bsx.util.MyUtil;
import com.rs.bsx.widget.XListView;
import com.yun.beng.gangzhijiaju.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级新闻列表，下拉刷新，上拉加载更多
 *
 */
public class NewsiiiActivity extends BaseActivity{
	
	private static final String TAG=NewsiiiActivity.class.getName();

	private Context mContext=this;
	
	private Spinner news_sheng;
	private Spinner news_shi;
	
	/**
	 * Reset to 1 by setRefreshAndLoadParams and by a successful refresh; onLoadMore raises it
	 * before each page request.
	 */
	private int currentPage=1;//当前新闻列表第几页
	/**
	 * Set from TypeList.getPageSize in bodyInit and used by onLoadMore as the last page it may
	 * request.
	 */
	private int totalPage;//当前新闻总页数
	private XListView listView;
	private List<Article> newsList;
	private BaseAdapter mAdapter;
	
	/**
	 * refreshRP carries only cityid; loadRP also gets a "p" entry on each load, which overwrites
	 * the previous page number.
	 */
	private RequestParams refreshRP;
	private RequestParams loadRP;
	/**
	 * Written on each successful refresh; removing before putting moves the city's key to the end
	 * of the LinkedHashMap's insertion order.
	 */
	private Map<Integer, String> dataMap=new LinkedHashMap<Integer, String>();
	/**
	 * City whose list is shown; refresh uses it to key both dataMap and the cache file.
	 */
	private int currentCityid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsiii);
		init();
		// Spinners are built after the first load has started, so the intent's city is shown
		// before any spinner choice.
		initSpinner();
	}
	
	@Override
	protected void init() {
		initRight();
		findViewById(R.id.titleiii).setVisibility(View.GONE);
		mainTitle.setText("品牌:"+getIntent().getStringExtra("name"));
		// Falls back to 0 when the intent has no "cityid" extra.
		int cityid = getIntent().getIntExtra("cityid", 0);
		Log.d(TAG, "cityid"+cityid);
		// Params must be rebuilt before the fetch so that later pulls target this city and start
		// again from page 1.
		setRefreshAndLoadParams(cityid);
		bodyDataByAsync(cityid);
	}
	
	
	/**
	 * Same sequence as init, but the title name and city come from the chosen spinner entry.
	 */
	private void switchCity(String name,int cityid) {
		
		mainTitle.setText("品牌:"+name);
		setRefreshAndLoadParams(cityid);
		bodyDataByAsync(cityid);
	}

	/**
	 * 生成，刷新，加载更多的参数
	 * @param cityid
	 */
	private void setRefreshAndLoadParams(int cityid) {
		refreshRP=new RequestParams();//下拉刷新的参数
		refreshRP.put("cityid", cityid+"");
		loadRP=new RequestParams();//加载更多的参数，页码递增
		loadRP.put("cityid", cityid+"");
		currentCityid=cityid;
		currentPage=1;
	}
	
	/**
	 * When MyUtil.isFileFresh(file, 24) returns true, the stored file is shown without a request.
	 * Otherwise the list is fetched, and the response is cached only on success.
	 */
	protected void bodyDataByAsync(final int cityid) {
		// The cache file lives in the app's private files directory, named TAG plus the id, so
		// city 12 reads TAG+"12".
		File file=getFileStreamPath(TAG+cityid);
		if(MyUtil.isFileFresh(file, 24)){
			// A fresh cache is parsed directly and no request is sent.
			bodyInit(readFile(TAG+cityid));
		}else{
			RequestParams rp=new RequestParams();
			rp.put("cityid", cityid+"");
			MyAsyncHttp.get("http://news-host.example/1110zsgzjj/index.php?s=/java/javaNews",rp, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(Throwable error, String content) {
					Log.i(TAG, "onFailure");
					show("获取失败，网络不给力");
				}

				@Override
				public void onSuccess(String response) {
					Log.i(TAG, response);
					bodyInit(response);
					// Saved under the same name that is read above, so the next load within the
					// freshness window skips the network.
					writeFile(TAG+cityid, response);
				}

				
			});
		}
	}
	
	protected void bodyInit(String json){
		TypeList data=MyGson.getInstance().fromJson(json, TypeList.class);
		totalPage=data.getPageSize();
		newsList=data.getArticleList();
		// A null list only shows a message; the adapter is still attached and getCount reports 0
		// rows.
		if(newsList==null){
			show(R.string.listview_null);
		}
		listView=(XListView) findViewById(R.id.news_list);
		// Each call builds a new adapter and new listeners, replacing those from the previous
		// city.
		setListView();
	}
	
	List<City> spinnerMenu;
	List<City> subSpinnerMenu;
	
	private void initSpinner(){
		news_sheng=(Spinner) findViewById(R.id.news_sheng);
		news_shi=(Spinner) findViewById(R.id.news_shi);
		
		// Top-level entries are those whose pid is 0, listed after the placeholder.
		spinnerMenu = getSubMenu(0);
		news_sheng.setAdapter(getAdapter(spinnerMenu));
		news_sheng.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int item, long id) {
				// Rebuilds the second spinner with the children of the chosen entry; choosing the
				// placeholder (cityid -1) looks up entries with pid -1.
				subSpinnerMenu = getSubMenu(spinnerMenu.get(item).getCityid());
				news_shi.setAdapter(getAdapter(subSpinnerMenu));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		news_shi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int item, long id) {
				// Index 0 is the "选择" placeholder, so selecting it, including the initial
				// selection after an adapter is set, never switches city.
				if(item!=0){
					switchCity(subSpinnerMenu.get(item).getName(),subSpinnerMenu.get(item).getCityid());
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}

	private List<City> subList;
	/**
	 * subList is parsed from "qiyeSubData" once and reused on later calls. If that key is absent,
	 * the menu holds only the placeholder. Example: if entries A and B have pid 0, getSubMenu(0)
	 * returns [选择, A, B].
	 */
	private List<City> getSubMenu(int pid){
		preferences = getSharedPreferences("mydatabase", Context.MODE_PRIVATE);
		String str = preferences.getString("qiyeSubData", null);
		if(str!=null&&subList==null){
			subList=MyGson.getInstance().fromJson(str, new TypeToken<List<City>>(){}.getType());
		}
		List<City> menu=new ArrayList<City>();
		City placeholder=new City();
		placeholder.setName("选择");
		placeholder.setPid(-1);
		placeholder.setCityid(-1);
		menu.add(placeholder);
		if(subList!=null){
			for(City m : subList){
				if(m.getPid()==pid){
					menu.add(m);
				}
			}
		}
		return menu;
	}
	
	private ArrayAdapter<City> getAdapter(List<City> data){
		// ArrayAdapter shows each City by its toString() text.
		ArrayAdapter<City> adapter=new ArrayAdapter<City>(this, android.R.layout.simple_spinner_item, data);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}
	
	
	
	
	private void setListView() {
		listView.setPullLoadEnable(true);
		mAdapter=new CustomAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(NewsiiiActivity.this,NewsWebiiActivity.class);
				// Row positions are offset by one from newsList, so row n opens article n-1.
				intent.putExtra("aid", newsList.get(position-1).getAid());
				// The article's description, trimmed, is passed as the "url" extra.
				intent.putExtra("url", newsList.get(position-1).getDescription().trim());
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		listView.setXListViewListener(new XListView.IXListViewListener(){

			@Override
			public void onRefresh() {
				// Uses refreshRP, which has no "p" entry, so the request asks for the default
				// page.
				MyAsyncHttp.get("http://news-host.example/1110zsgzjj/index.php?s=/java/javaNews", refreshRP, new AsyncHttpResponseHandler(){

					@Override
					public void onFailure(Throwable error, String content) {
						Log.i(TAG, "onFailure");
						listView.stopRefresh();
						listView.stopLoadMore();
						show(R.string.netfail);
					}

					@Override
					public void onSuccess(String response) {
						// The old list is emptied before the parsed list replaces the reference
						// the adapter reads through.
						if(newsList!=null)newsList.clear();
						TypeList data=MyGson.getInstance().fromJson(response, TypeList.class);
						newsList=data.getArticleList();
						if(newsList==null){
							show(R.string.listview_null);
						}
						mAdapter.notifyDataSetChanged();
						listView.stopRefresh();
						listView.stopLoadMore();
						listView.setRefreshTime(MyUtil.get_Hm_Time(new Date()));
						// Paging restarts, so the next load-more asks for page 2 again.
						currentPage=1;
						listView.setLoadText("获取更多");
						dataMap.remove(currentCityid);
						// The cache file is rewritten too, restarting the freshness window for
						// this city.
						dataMap.put(currentCityid, response);
						writeFile(TAG+currentCityid, response);
					}
					
				});
			}
			@Override
			public void onLoadMore() {
				// Example: with totalPage 3, pulls request p=2, then p=3, and the next pull only
				// shows "精彩待续".
				if(currentPage<totalPage){
					currentPage++;
					loadRP.put("p", currentPage+"");
					MyAsyncHttp.get("http://news-host.example/1110zsgzjj/index.php?s=/java/javaNews", loadRP, new AsyncHttpResponseHandler(){
						@Override
						public void onFailure(Throwable error, String content) {
							Log.i(TAG, "onFailure");
							listView.stopRefresh();
							listView.stopLoadMore();
							show(R.string.netfail);
						}
						@Override
						public void onSuccess(String response) {
							TypeList data=MyGson.getInstance().fromJson(response, TypeList.class);
							// newsList can be null here when the first response had no article
							// list.
							if(newsList==null)newsList=new ArrayList<Article>();
							if(data.getArticleList()!=null)newsList.addAll(data.getArticleList());
							mAdapter.notifyDataSetChanged();
							listView.stopRefresh();
							listView.stopLoadMore();
						}
						
					});
					
				}else{//已获取全部数据
					listView.stopRefresh();
					listView.stopLoadMore();
					listView.setLoadText("精彩待续");
				}
			}
			
		});
	}
	/**
	 * 二级新闻列表的Adapter
	 */
	class CustomAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// A null or empty list yields zero rows.
			return (newsList!=null&&newsList.size()!=0)?newsList.size():0;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// A recycled view keeps its ViewHolder in its tag, so its child views are not looked
			// up again.
			if(convertView!=null&&convertView.getTag()!=null){
				vh=(ViewHolder) convertView.getTag();
			}else{
				convertView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.news_itemii_ii, null);
				vh=new ViewHolder();
				vh.tvTitle=(TextView) convertView.findViewById(R.id.com_title);
				vh.tvTel=(TextView) convertView.findViewById(R.id.com_tel);
				vh.tvAddress=(TextView) convertView.findViewById(R.id.com_address);
				vh.ivImage=(ImageView) convertView.findViewById(R.id.com_image);
				convertView.setTag(vh);
			}
			vh.tvTitle.setText(newsList.get(position).getTitle());
			vh.tvTel.setText(newsList.get(position).getAuthor());
			vh.tvAddress.setText(newsList.get(position).getCopyfrom());
			// The image URL is the server's image folder plus the article's imgurl.
			MyXbitmap.getInstance(NewsiiiActivity.this).display(vh.ivImage, "http://news-host.example/1110zsgzjj/public/images/"+newsList.get(position).getImgurl());
			return convertView;
		}
		
		
		
	}
	static class ViewHolder{
		TextView tvTitle;
		TextView tvTel;
		TextView tvAddress;
		ImageView ivImage;
	}

}
