/*
 * Shows the red packets the user has sent: a header with photo, name, total amount and packet
 * count, and a list loaded 25 records per page from the SENDHONGBAO endpoint. getdata runs once at
 * create. It runs again each time LazyScrollView reports the bottom, after currPage is
 * incremented, while isLoading blocks overlapping requests. The HTTP callback parses the JSON and
 * posts every view change through handler. After each page, setListViewHeight stretches the
 * ListView to its full content height. Tapping a row opens AcceptPaperActivity with that packet's
 * id.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HongbaoModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.LazyScrollView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 
 * 我发出的红包记录
 *
 */
public class MySendHistoryActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Header model, parsed from the "myhb" field of the first response that yields one and kept
	 * after that. Its size also caps paging in onBottom.
	 */
	HongbaoModel mypaper = null ;
	private SimpleDraweeView paperimage ;
	private TextView personname,sendtotal,money;
	private RelativeLayout chooseyear;
	private ItemAdapter adapter;
	private ListView listView;
	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout,houtui_layout;
	private LazyScrollView scrolview;

	/**
	 * Sent as currPage. It starts at 1 and is only ever incremented, in onBottom, before the
	 * request.
	 */
	private int currPage = 1;
	/**
	 * Set in onBottom. It is cleared by the posted runnable after a response, by executeFailure,
	 * or when there is no network. It is volatile because it is also written from callbacks
	 * outside the handler.
	 */
	private volatile boolean isLoading = false;
	/**
	 * The adapter's size as of the last getCount call, compared with the header total to decide
	 * whether more pages remain.
	 */
	private int count2=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mysendpaper);

		findviews();// 初始化组件
		
		getdata();

	}

	// 初始化
	private void findviews() {
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		// The loading animation stays until the first response, whose callback empties and hides
		// loadinglayout.
		commonLoadingView = new CommonLoadingView1(this,
				loadinglayout, R.anim.loading_frame, "正在加载...");
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		
		
		chooseyear = (RelativeLayout) findViewById(R.id.chooseyear);
		chooseyear.setOnClickListener(this);
		paperimage = (SimpleDraweeView) findViewById(R.id.paperimage);
		personname = (TextView)findViewById(R.id.personname);
		sendtotal = (TextView)findViewById(R.id.sendtotal);
		money = (TextView)findViewById(R.id.money);
		listView = (ListView) findViewById(R.id.list);
		adapter = new ItemAdapter(context);
		listView.setAdapter(adapter);
		scrolview = (LazyScrollView) findViewById(R.id.scrolview);
		scrolview.scrollTo(0, 0);
		scrolview.smoothScrollTo(0, 0);
		scrolview.getView();
		scrolview.setOnScrollListener(new LazyScrollView.OnScrollListener() {
			@Override
			public void onTop() {
                scrolview.scrollBy(0,30);
				scrolview.smoothScrollTo(0, 30);
			}

			@Override
			public void onScroll() {

			}

			@Override
			public void onBottom() {
				// Example: until the header is known the cap is 25. With size "40", 25 loaded rows
				// trigger page 2, and at 40 rows no further request is sent. parseInt throws if
				// size is not numeric text.
				int totalSize = 25;
				if(mypaper!=null){
					totalSize = Integer.parseInt(mypaper.getSize());
				}

				if (!isLoading && count2 < totalSize) {
					// 当滚到最低端时去请求数据并且填充至listview
					isLoading = true;
					currPage++;
					getdata();
				}

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The 600 ms delay gives the layout time to settle before the scroll view refreshes.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				scrolview.refresh();
			}
		}, 600);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 获取发出的红包数据
	private void getdata() {
		// Clearing isLoading here lets a later bottom scroll try again.
		if (!isNetworkAvailable()) {
			isLoading = false;
			setNetwork();
			return;
		}
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("currPage", String.valueOf(currPage));
		// Must stay consistent with the default cap of 25 used in onBottom.
		map.put("pageSize", "25");

		CustomerHttpClient.execute(context, HxServiceUrl.SENDHONGBAO, map,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {

						// Posted before any parsing, so the flag is cleared and the spinner
						// removed on every response, including one that fails to parse.
						handler.post(new Runnable() {
							@Override
							public void run() {
								isLoading = false;
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}

							}
						});
						JsonObject jsonObject = JsonUtil
								.jsonToGoogleJsonObject(result);
						
						if(jsonObject!=null){
							
							if (jsonObject.has("myhb")) {
								String myhb =  jsonObject.get("myhb")
										.toString();
								// Once the header model exists, later pages only redraw it from
								// the cached model and ignore their own "myhb".
								if(mypaper!=null){
									handler.post(new Runnable() {
										@Override
										public void run() {
											// A bad or null photo URL is swallowed, so the name
											// and totals below are still shown.
											try{
											Uri uri = Uri.parse(mypaper.getPhoto()
										            .trim());
									paperimage.setImageURI(uri);
											}catch (Exception e){



											}
											personname.setText(mypaper.getUsername()+"共发出");
											money.setText(mypaper.getTotal());
											sendtotal.setText("发出红包总数"+mypaper.getSize()+"个");
										}
									});
									
									
								}else{
									mypaper = (HongbaoModel) JsonUtil
											.jsonToBean(myhb, HongbaoModel.class);
									if(mypaper!=null){
										handler.post(new Runnable() {
											@Override
											public void run() {
												try{
												Uri uri = Uri.parse(mypaper.getPhoto()
											            .trim());
												paperimage.setImageURI(uri);
												}catch (Exception e){

												}
												personname.setText(mypaper.getUsername()+"共发出");
												money.setText(mypaper.getTotal());
												sendtotal.setText("发出红包总数"+mypaper.getSize()+"个");
											}
										});
									}
									
								}
							}
							
							if (jsonObject.has("hongbao")) {
								String carListStr = jsonObject.get("hongbao")
										.toString();
								final List carList = JsonUtil
										.jsonToList(
												carListStr,
												new TypeToken<List<HongbaoModel>>() {
												}.getType());

								// An unparseable list adds nothing to the adapter and ends the
								// callback.
								if (carList == null) {
									return;
								}
								handler.post(new Runnable() {
									@Override
									public void run() {
										// Appends in response order, so each page follows the ones
										// already shown.
										for (int i = 0; i < carList.size(); i++) {
											HongbaoModel car = (HongbaoModel) carList.get(i);
											adapter.addCar(car);
										}
										// Runs before notifyDataSetChanged but calls the adapter's
										// getView directly, so the new items are already counted
										// in the height.
										setListViewHeight(listView);
										adapter.notifyDataSetChanged();
									}
								});
								
							}
							
						}else{
							// A response that does not parse as JSON shows a toast and closes the
							// screen.
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context,"数据获取失败，重新打开查看" , Toast.LENGTH_SHORT)
											.show();
									finish();
								}
							});
							
							return;
						}
						

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String result) {
						isLoading = false;
					}
				}, false);
	}
	/**
	 * Formats epoch milliseconds as "MM-dd HH:mm" in the device's default time zone and locale.
	 */
	public String getstrTime(long l){
		
			Date date = new Date(l); 
	        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm"); 
			return sdf.format(date);
	}
	/**
	 * Measures each adapter item and sums their heights with the dividers between them. Example: 3
	 * items of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. This lets the list show every
	 * row without scrolling inside the outer scroll view.
	 */
	public static void setListViewHeight(ListView listView) { 
        // 获取ListView对应的Adapter 
        ListAdapter listAdapter = listView.getAdapter(); 
        if (listAdapter == null) { 
            return; 
        } 
 
        int totalHeight = 0; 
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目 
            View listItem = listAdapter.getView(i, null, listView); 
            if (listItem != null) { 
                // Both measure specs are 0, which is UNSPECIFIED, so each item reports its natural
                // size.
                listItem.measure(0, 0); // 计算子项View 的宽高 
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度 
            } 
        } 
 
        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); 
        // listView.getDividerHeight()获取子项间分隔符占用的高度 
        // params.height最后得到整个ListView完整显示需要的高度 
        listView.setLayoutParams(params); 
    } 

	public class CarViewHolder {
		private RelativeLayout total;
		private TextView time;
		public TextView geshu;
		private TextView money;
	}

	public class ItemAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * Rows in display order. addCar appends to the end and the two-argument overload prepends.
		 */
		private Vector<HongbaoModel> mModels = new Vector<HongbaoModel>();
		private Context context;

		public ItemAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		public void addCar(HongbaoModel model) {

			mModels.add(model);
		}

		/**
		 * Prepends the model only if no stored model has the same id.
		 */
		public void addCar(HongbaoModel model, int bool) {

			if (!isExisted(model)) {
				mModels.add(0, model);
			}

		}

		public boolean isExisted(HongbaoModel model) {
			for (HongbaoModel model2 : mModels) {
				if (model2.getId().equals(model.getId())) {
					return true;
				}
			}

			return false;
		}

		@Override
		public int getCount() {
			// A side effect of getCount: count2 follows the adapter size each time the list or
			// setListViewHeight asks for the count.
			count2=mModels.size();

			return mModels.size();
		}

		@Override
		public Object getItem(int position) {
			if (position >= getCount()) {
				return null;
			}
			return mModels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CarViewHolder cvh = null;
			if (convertView == null) {
				cvh = new CarViewHolder();
				convertView = mInflater.inflate(
						R.layout.mysendredpaperitem, null);
				cvh.total = (RelativeLayout) convertView.findViewById(R.id.total);
				cvh.geshu = (TextView) convertView.findViewById(R.id.geshu);
				cvh.time = (TextView) convertView.findViewById(R.id.time);
				cvh.money = (TextView) convertView.findViewById(R.id.money);
				convertView.setTag(cvh);
			} else {
				cvh = (CarViewHolder) convertView.getTag();
			}
			final HongbaoModel car = mModels.get(position);
			if (car != null) {
				cvh.geshu.setText(car.getHasGive()+"/"+car.getPersonNum());
				cvh.money.setText(car.getMoney() + "元");
				String createTime = car.getCreateTime();
				// createTime holds epoch milliseconds as text. A null or empty value leaves the
				// time view's text as it was.
				if (createTime != null && !createTime.equals("")) {
					cvh.time.setText(getstrTime(Long.parseLong(car.getCreateTime())));
				}

				// Set again on every bind, so a recycled row opens its current packet's id.
				cvh.total.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("paperid", car.getId());
						intent.setClass(MySendHistoryActivity.this, AcceptPaperActivity.class);
						startActivity(intent);
					}
				});

			}

			return convertView;
		}

	}


	@Override
	public void onClick(View v) {
		// The back layout closes the screen, and any other id is ignored.
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			
			break;

		default:
			break;
		}

	}
}
