/*
 * Shows a paged, filterable list of errand requests fetched from the mobile/errands.json service,
 * and opens a detail screen for a tapped row. Three header labels toggle sliding choice panels. A
 * choice comes back through a ChooseListener callback, becomes a message on the shared handler,
 * updates the type, outDays or moneyLimit filter field, and reloads from page 1. getListFavorites
 * builds each query from those fields plus currPage, and resultHandler hands the parsed total and
 * rows back to the views through the handler and runOnUiThread. Pull-to-refresh and load-more
 * re-enter getListFavorites after a short delay, and hideRefresh keeps the list indicators and
 * footer in step.
 */
package com.bradadex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarSerial;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.model.XiaoChaishiModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.CarPayMoneyView;
import com.bradadex.ui.CarTimeView;
import com.bradadex.ui.CarXuqiuLeixingView;
import com.bradadex.ui.CarcaishiDetail;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XiaoChaiShiFragment extends Fragment implements XListView.IXListViewListener, View.OnClickListener,ChooseListener{
	
	private Activity activity;
	private XListView car_list = null;
	
	private CarchaishiAdapter adapter = null;
	private RelativeLayout nonetworklayout;
	private RelativeLayout nonetwork;
	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;
	/**
	 * 1-based page number sent with every request; reset to 1 on any refreshing load and advanced
	 * only by onLoadMore.
	 */
	private int currPage = 1;
	
	/**
	 * Total row count from the last response that carried 'total'; onLoadMore compares the loaded
	 * count against it, and the no-data view shows when it is 0.
	 */
	private int total = 0;
	private RelativeLayout nodata;
	
	/**
	 * Mirror of the adapter size, updated as a side effect each time getCount runs; onLoadMore
	 * reads it to decide whether more pages exist.
	 */
	private int count2 = 0;
	/**
	 * Maps a row position, as a decimal string, to that row's bid-count TextView; getView fills
	 * it, and each refreshing load replaces it with an empty map.
	 */
	private HashMap<String, TextView> textlist = new HashMap<String, TextView>();
	/**
	 * Adapter index of the last tapped row, that is, the list position minus one.
	 */
	private int tempposition = 0;
	private RelativeLayout goxiaochaishi;
	
	//类型选择控件
		CarXuqiuLeixingView carpaixuview = new CarXuqiuLeixingView();
		/**
		 * Each isshow flag records whether its choice panel is open, so a second tap on the same
		 * header closes it; onClick clears the other two flags before toggling one.
		 */
		protected boolean isshowleixing = false;
		/**
		 * Message codes for the handler, one per filter kind; the switch in handleMessage only
		 * needs them to differ.
		 */
		private final int REFRESH_LEIXING = 111111;
		CarTimeView cartimeview = new CarTimeView();
		protected boolean isshowtime = false;
		private final int REFRESH_TIME = 222222;
		RelativeLayout leixing_choose_layout;
		RelativeLayout shijian_choose_layout;
		RelativeLayout carage_choose_layout;
		CarPayMoneyView carageview = new CarPayMoneyView();
		protected boolean isshowpaymoney = false;
		private final int REFRESH_PRICE = 333333;
		
		/**
		 * Filter values sent as query parameters; an empty string means no filter on that field.
		 */
		private String type = "";
		private String outDays = "";
		private String moneyLimit = "";
		
		Animation translate = null;
		Animation translateout = null;
		
		//类型
		private TextView txt_car_brand;
		private TextView txt_car_paixu;
		//价格
		private TextView txt_car_price;
	/**
	 * Set by onRefresh just before a reload and cleared again in getListFavorites; while it is
	 * still true, resultHandler inserts new rows at the front instead of appending them.
	 */
	private boolean isRefresh = false;
	
	/**
	 * Inflates the layout, wires the views, attaches the adapter and starts the first load;
	 * setValues must run before getData because getListFavorites clears the adapter.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.carchaishi, container, false);
		initview(rootView);
		setValues();
		getData();
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking; any exception from it is swallowed so the lifecycle call still
		// completes.
		try{
			MobclickAgent.onResume(getActivity());
		}catch(Exception e){}
	}
	@Override
	public void onPause() {
		super.onPause();
		try{
			MobclickAgent.onPause(getActivity());
		}catch(Exception e){}
	}
	/**
	 * Shared by the whole fragment: filter messages, UI updates posted from the HTTP callbacks and
	 * the delayed refresh and load-more tasks all run through this one queue in order.
	 */
	Handler handler = new MyHandler();
	class MyHandler extends Handler{
		public MyHandler(){}
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH_LEIXING:
				String paixu = (String) msg.obj;
				getdatabypaixu(paixu);
				break;
			case REFRESH_TIME:
				String brand = (String) msg.obj;
				// '全部' clears outDays and restores the default header text with its arrow. Each
				// listed label sets outDays to a day count, e.g. '三天内过期' gives '3'. An unlisted
				// label is shown as text but leaves outDays unchanged.
				if (brand.equals("全部")) {
					txt_car_brand.setText("过期时间");
					//時間
					outDays = "";
					downarrow2.setVisibility(View.VISIBLE);
				}
				else if (brand.equals("一天内过期")) {
					txt_car_brand.setText(brand);
					//時間
					downarrow2.setVisibility(View.GONE);
					outDays = "1";
				}else if (brand.equals("三天内过期")) {
					txt_car_brand.setText(brand);
					//時間
					downarrow2.setVisibility(View.GONE);
					outDays = "3";
				}else if (brand.equals("一周内过期")) {
					txt_car_brand.setText(brand);
					//時間
					downarrow2.setVisibility(View.GONE);
					outDays = "7";
				}else if (brand.equals("半个月过期")) {
					txt_car_brand.setText(brand);
					//時間
					downarrow2.setVisibility(View.GONE);
					outDays = "15";
				}else if (brand.equals("一个月过期")) {
					txt_car_brand.setText(brand);
					//時間
					downarrow2.setVisibility(View.GONE);
					outDays = "30";
				}
				else {
					txt_car_brand.setText(brand);
					//時間
					downarrow2.setVisibility(View.GONE);
				}
				isshowtime = false;
				shijian_choose_layout.setVisibility(View.GONE);
				getListFavorites(true);
				break;
			case REFRESH_PRICE:
				String age = (String) msg.obj;
				// Same pattern for the money filter: moneyLimit becomes a 'min-max' string, e.g.
				// '500-1000'. The open-ended top choice uses 1000000 as its upper bound, and '全部'
				// clears the filter.
				if (age.equals("全部")) {
					txt_car_price.setText("茶水区间");
					moneyLimit = "";
					//茶水（元）
					downarrow3.setVisibility(View.VISIBLE);
				}else if (age.equals("500及以下")) {
					moneyLimit = "0-500";
					txt_car_price.setText(age);
					//茶水（元）
					downarrow3.setVisibility(View.GONE);
				}else if (age.equals("500-1000")) {
					moneyLimit = "500-1000";
					txt_car_price.setText(age);
					//茶水（元）
					downarrow3.setVisibility(View.GONE);
				}else if (age.equals("1000-3000")) {
					moneyLimit = "1000-3000";
					txt_car_price.setText(age);
					//茶水（元）
					downarrow3.setVisibility(View.GONE);
				}else if (age.equals("3000-5000")) {
					moneyLimit = "3000-5000";
					txt_car_price.setText(age);
					//茶水（元）
					downarrow3.setVisibility(View.GONE);
				}else if (age.equals("5000及以上")) {
					moneyLimit = "5000-1000000";
					txt_car_price.setText(age);
					//茶水（元）
					downarrow3.setVisibility(View.GONE);
				}
				else {
					txt_car_price.setText(age);
					//茶水（元）
					downarrow3.setVisibility(View.GONE);
				}
				isshowpaymoney = false;
				carage_choose_layout.setVisibility(View.GONE);
				getListFavorites(true);
				break;
			default:
				break;
			}
		}
	}
	
	//箭头
	private ImageView downarrow1;
	private ImageView downarrow2;
	private ImageView downarrow3;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	/**
	 * Looks up each view once and registers the listeners. Each of the three choice views gets its
	 * container and this fragment as ChooseListener, so picks arrive in doItempaixu, doItemprice
	 * and doItemcarage.
	 */
	private void initview(View rootView) {
		if (activity == null) {
			activity = getActivity();
		}
		car_list = (XListView) rootView.findViewById(R.id.favorite_car_list);
		car_list.setXListViewListener(this);
		nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		TextView nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
		nodatatext.setText("海量二手车资源，尽在华夏二手车网");
		nonetworklayout = (RelativeLayout) rootView.findViewById(R.id.nonetworklayout);
		nonetwork = (RelativeLayout) nonetworklayout.findViewById(R.id.nonetwork);
		nonetwork.setOnClickListener(this);
		loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(activity,loadinglayout, R.anim.loading_frame,"正在加载...");

		car_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent();
				// List positions are one higher than adapter indices, so both the stored index and
				// the lookup subtract one. A null item, from an index past the end, shows a toast
				// instead of opening the detail screen.
				tempposition = position - 1;
				XiaoChaishiModel model = (XiaoChaishiModel) adapter.getItem(position-1);
				if (model == null) {
					Toast.makeText(activity, "数据初始化失败", Toast.LENGTH_SHORT).show();
				}else {
				// The row id is passed to the detail screen as a string extra.
				i.putExtra("id", model.getId()+"");
				i.setClass(activity, CarcaishiDetail.class);
				startActivity(i);
				}
			}
		});
		//类型
		leixing_choose_layout = (RelativeLayout) rootView.findViewById(R.id.paixu_choose_layout);
		carpaixuview.init(leixing_choose_layout,activity);
		carpaixuview.regiestListener(this);
		//时间
		shijian_choose_layout = (RelativeLayout) rootView.findViewById(R.id.price_choose_layout);
		cartimeview.init(shijian_choose_layout,activity);
		cartimeview.regiestListener(this);
		//茶水
		carage_choose_layout = (RelativeLayout) rootView.findViewById(R.id.carage_choose_layout);
		carageview.init(carage_choose_layout,activity);
		carageview.regiestListener(this);
		
		txt_car_paixu = (TextView) rootView.findViewById(R.id.filter_buy_car_type);
		// By what the code does, txt_car_brand is the expiry-time header and txt_car_price is the
		// money header; handleMessage writes their labels.
		txt_car_brand = (TextView) rootView.findViewById(R.id.filter_buy_car_price);
		txt_car_price = (TextView) rootView.findViewById(R.id.filter_buy_car_age);
		downarrow1 = (ImageView) rootView.findViewById(R.id.downarrow1_1);
		downarrow2 = (ImageView) rootView.findViewById(R.id.downarrow2_1);
		downarrow3 = (ImageView) rootView.findViewById(R.id.downarrow3_1);
		txt_car_paixu.setOnClickListener(this);
		txt_car_brand.setOnClickListener(this);
		txt_car_price.setOnClickListener(this);
		// One pair of in and out animations, shared by all three choice panels.
		translate = AnimationUtils.loadAnimation(activity, R.anim.translate);
		translateout = AnimationUtils.loadAnimation(activity, R.anim.translateout);
		
	};
	
	protected void setValues() {
		adapter = new CarchaishiAdapter(activity);
		car_list.setAdapter(adapter);
	}
	
	
	/**
	 * Shows the loading overlay before the first page request; resultHandler or the failure path
	 * later empties and hides loadinglayout.
	 */
	private void getData(){
		if(loadinglayout != null){
			commonLoadingView.show();
		}
		getListFavorites(true);
	}
	
	
	/**
	 * Requests 25 rows per page with the current filters. With refresh true it clears the adapter
	 * and textlist and restarts at page 1. With false it keeps the rows and fetches currPage as
	 * already advanced by onLoadMore.
	 */
	private void getListFavorites(boolean refresh) {
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageSize", 25 + "");
		params.put("type", type + "");
		params.put("outDays", outDays + "");
		params.put("moneyLimit", moneyLimit + "");
		params.put("flag", "xj");
		if (refresh) {
			textlist = new HashMap<String, TextView>();
			// A pull-to-refresh clears isRefresh here; other refreshing loads, such as the first
			// load or a filter change, show the footer again.
			if (!isRefresh) {
				car_list.mFooterView.show();
				adapter.clearAll();
			}else {
				isRefresh = false;
				adapter.clearAll();
			}
			currPage = 1;
		}
		params.put("currPage", currPage + "");
		// execute passes the body to resultHandler and executeSuccess stops the list indicators.
		// executeFailure posts a runnable to the handler that hides the loading overlay and shows
		// a retry toast.
		CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/errands.json", params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeFailure(String message) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loadinglayout!=null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
						hideRefresh();
						Toast.makeText(activity, "加载失败，请下拉刷新重试", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void executeSuccess() {
				hideRefresh();
			}

			@Override
			public void execute(String result) {
				resultHandler(result);
			}
		}, false);
	}
	

	/**
	 * Redraws the list, ends both the pull and load-more indicators, and stamps the refresh time
	 * as yyyy-MM-dd HH:mm; with no rows, the footer is set to state 4.
	 */
	private void hideRefresh() {
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		SimpleDateFormat sDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String refreshTime = sDateFormat2.format(new Date());
		car_list.setRefreshTime(refreshTime);
		if (adapter.getCount() <= 0) {
				car_list.mFooterView.setState(4);
		}
	}
	
	/**
	 * Parses the body once, then passes each view change to the UI: hide the loading overlay,
	 * toggle the no-data view from total, and add the rows. A null parse result leaves the list
	 * untouched, and a missing 'total' keeps the previous total.
	 */
	private void resultHandler(String response) {
		final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				if (loadinglayout!=null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
				
			}
		});
		if (jsonobject != null) {
			if (jsonobject.has("total")) {
				// The string form of the 'total' element must be a plain integer, or parseInt
				// throws.
				total = Integer.parseInt(jsonobject.get("total") .toString());
			}

			handler.post(new Runnable() {
				
				@Override
				public void run() {
					if (total == 0) {
						nodata.setVisibility(View.VISIBLE);
					}else {
						nodata.setVisibility(View.GONE);
					}
					
				}
			});
			if (jsonobject.has("aeList")) {
				String carlist = jsonobject.get("aeList").toString();
				// Rows go through addCar, which drops any whose id is already listed, so
				// overlapping pages do not produce duplicate rows.
				final List<XiaoChaishiModel> carList = JsonUtil.jsonToList(carlist, new TypeToken<List<XiaoChaishiModel>>() { }.getType());
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (carList != null) {
							for (XiaoChaishiModel car : carList) {
								if (isRefresh) {
									adapter.addCar(car,0);
								}else {
									adapter.addCar(car);
								}
							}
							isRefresh = false;
						}
						
					}
				});
			}
		}
	}
	
	/**
	 * Holds the rows in source, the one list that getCount, getItem and getView read.
	 */
	class CarchaishiAdapter extends BaseAdapter {
		
		private LayoutInflater mInflater;
		private static final String TAG = "SellCarItemAdapter";
		private List<XiaoChaishiModel> source = new ArrayList<XiaoChaishiModel>();
		
		public CarchaishiAdapter(Activity activity) {
			mInflater = LayoutInflater.from(activity);
		}
		
		/**
		 * Appends the row unless a row with the same id is already present.
		 */
		public void addCar(XiaoChaishiModel car) {
			if (!isExisted(car))
				source.add(car);
		}
		
		/**
		 * Inserts at the front whatever index is given, again skipping ids already present.
		 */
		public void addCar(XiaoChaishiModel car,int index) {
			if (!isExisted(car))
				source.add(0,car);
		}
		
		/**
		 * Linear scan comparing ids with equals, so each add costs time proportional to the rows
		 * already held.
		 */
		public boolean  isExisted(XiaoChaishiModel car) {
			boolean isExisted = false;
			for (XiaoChaishiModel model: source) {
				if (model.getId().equals(car.getId())) {
					
					isExisted = true;
					break;
				}
			}
			return isExisted;
		}

		public void clearAll() {
			source.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Also refreshes count2, which onLoadMore reads.
			count2 = source.size();
			return source.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions at or past the end return null, which onItemClick reports as a failure; -1
			// is treated as the first row.
			if (position >= getCount()) {
				return null;
			}
			if (position == -1) {
				position = 0;
			}
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		class CarViewHolder {
			private ImageView touxiang;
			private TextView gongsi;
			private TextView time;
			private TextView jinge;
			private TextView miaosu;
			private ImageView zhifuimg;
			private TextView zhifutext;
			private TextView zixuntext;
			private TextView diqutext;
			private TextView fenshu;
			private ImageView pingfenimg;
			private ImageView hxvip;
		}
		
		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			CarViewHolder holder = null;
			if (convertView == null) {
				holder = new CarViewHolder();
				convertView = mInflater.inflate(R.layout.xiaochaishiitem, null);
				holder.touxiang = (ImageView) convertView.findViewById(R.id.touxiang);
				holder.gongsi = (TextView) convertView.findViewById(R.id.gongsi);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.jinge = (TextView) convertView.findViewById(R.id.jinge);
				holder.miaosu = (TextView) convertView.findViewById(R.id.miaosu);
				holder.zhifuimg = (ImageView) convertView.findViewById(R.id.zhifuimg);
				holder.zhifutext = (TextView) convertView.findViewById(R.id.zhifutext);
				holder.zixuntext = (TextView) convertView.findViewById(R.id.zixuntext);
				holder.diqutext = (TextView) convertView.findViewById(R.id.diqutext);
				holder.fenshu = (TextView) convertView.findViewById(R.id.fenshu);
				holder.pingfenimg = (ImageView) convertView.findViewById(R.id.pingfenimg);
				holder.hxvip = (ImageView) convertView.findViewById(R.id.hxvip);
				convertView.setTag(holder);
			} else
				holder = (CarViewHolder) convertView.getTag();
			
			
			// The recycled row's bid-count view is recorded under this position, overwriting
			// whatever was stored there before.
			textlist.put(position + "", holder.zixuntext);
			XiaoChaishiModel model = source.get(position);
			Uri uri = Uri.parse(model.getPhoto());
			holder.touxiang.setImageURI(uri);
			// vipState '1' shows the VIP badge and colours the name red; any other value,
			// including null, hides the badge and uses black.
			if (model.getVipState() != null && model.getVipState().equals("1")) {
				holder.hxvip.setVisibility(View.VISIBLE);
				holder.gongsi.setTextColor(Color.argb(255, 241, 0, 0));
			}else {
				holder.gongsi.setTextColor(Color.argb(255, 0, 0, 0));
				holder.hxvip.setVisibility(View.GONE);
			}
			String name = model.getName();
			// When the name is empty or looks like a mobile number, the mobile is shown with the
			// characters at indices 3 to 6 masked, e.g. 'abcdefghijk' becomes 'abc****hijk'.
			if (TextUtils.isEmpty(name)||new BaseActivity().isMobile(name)) {
				String mobile = model.getMobile();
				if (!TextUtils.isEmpty(mobile)) {
					// 隐藏手机号第4到第7位
					String temp1 = "";
					for(int i = 0; i < mobile.length(); i++){
		                if(i>2&&i<7){
		                	temp1 = temp1 + "*";
		                }else{
		                	temp1 += mobile.charAt(i);
		                }
		            }
					holder.gongsi.setText(temp1);
				}else {
					holder.gongsi.setText("");
				}
			}else {
				holder.gongsi.setText(name);
			}
			String create = model.getCreateTime();
			// createTime is epoch milliseconds held as a string; it is shown as yyyy-MM-dd.
			Date d1 = new Date(Long.parseLong(create));
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			String time1 = formatter1.format(d1);
			Integer.parseInt(model.getLastDays());
			String endtime = model.getEndTime();
			// Now is taken 15 seconds ahead, so a row that ends within the next 15 seconds already
			// reads as expired.
			long time = System.currentTimeMillis()+15*1000;
			long shengyu = 0;
			if (endtime != null && !endtime.equals("")) {
				shengyu = Long.parseLong(endtime)-time;
				if (shengyu > 0) {
					double shengyushijian = Long.parseLong(endtime)-time;
					double miao = shengyushijian/1000;
					// Hours and days are both rounded up. With 30 hours left, day is 1.25, so the
					// row shows '2天后过期'. With 4.2 hours left, day is below 1, so day2 stays 0 and
					// '5小时后过期' is shown.
					int hours = (int)Math.ceil(miao/3600);//小时
					double day = miao/3600/24;
					int day2 = 0;
					if (day<1) {
						day2 = 0;
					}else {
						day2 = (int) Math.ceil(day);
					}
					if (day2 > 0) {
						holder.time.setText(time1+"    "+day2 + "天后过期");
					}
					else {
						holder.time.setText(time1+"    "+hours + "小时后过期");
					}
				}else {
					holder.time.setText(time1+"    已过期");
				}
			}else {
				holder.time.setText(time1);
			}
			
			String money = model.getMoney();
			// Amounts of five or more characters, e.g. '12000', use 14 sp text instead of 17 sp so
			// they fit.
			if (money.length() >= 5) {
				holder.jinge.setTextSize(14);
				holder.jinge.setText("￥"+ money);
			}else {
				holder.jinge.setTextSize(17);
				holder.jinge.setText("￥"+ money);
			}
			
			holder.miaosu.setText(model.getTitle());
			String paystate = model.getPayState();
			// payState '0' shows the pay-after-completion icon and text; any other value shows the
			// reward-held icon and text.
			if (paystate.equals("0")) {
				holder.zhifuimg.setBackgroundResource(R.drawable.zidingyishaixuan10);
				holder.zhifutext.setText("完成后支付");
			}else {
				holder.zhifuimg.setBackgroundResource(R.drawable.zidingyishaixuan11);
				holder.zhifutext.setText("酬金已托管");
			}
			String zxnum = model.getBidCount();
			holder.zixuntext.setText(zxnum+"人想帮办");
			String address = model.getAddress();
			// A null or empty address shows a placeholder instead.
			if(address != null && !address.equals("")){
				holder.diqutext.setText(address);
			}else {
				holder.diqutext.setText("暂无填写");
			}
			
			String userscore = model.getUserScore();
			// The score icon shows only when a score string is present; otherwise the score text
			// is cleared.
			if (userscore!=null && !userscore.equals("")) {
				holder.pingfenimg.setVisibility(View.VISIBLE);
				holder.fenshu.setText(userscore);
			}else {
				holder.pingfenimg.setVisibility(View.GONE);
				holder.fenshu.setText("");
			}
			return convertView;
		}

	}
	
	/**
	 * Opening makes the panel visible and then plays the slide-in; the matching close method
	 * starts the slide-out and sets the panel to GONE.
	 */
	public void showpricebrand() {
		carage_choose_layout.setVisibility(View.VISIBLE);
		carage_choose_layout.startAnimation(translate);
	}
	public void showpricebrand1() {
		carage_choose_layout.startAnimation(translateout);
		carage_choose_layout.setVisibility(View.GONE);
	}
	
	public void showbrandlayout() {
		shijian_choose_layout.setVisibility(View.VISIBLE);
		shijian_choose_layout.startAnimation(translate);
	}
	public void showbrandlayout1() {
		shijian_choose_layout.startAnimation(translateout);
		shijian_choose_layout.setVisibility(View.GONE);
	}
	
	@Override
	public void doItempaixu(final String paixu) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				showpaixulayout1();
				isshowleixing = false;
			}
		});
		Message msg = handler.obtainMessage(REFRESH_LEIXING, paixu);
		handler.sendMessage(msg);
	}
	
	
	
	@Override
	public void doItemprice(String price) {
		Message msg = handler.obtainMessage(REFRESH_TIME, price);
		handler.sendMessage(msg);
	}
	@Override
	public void doItemcarage(String carage) {
		Message msg = handler.obtainMessage(REFRESH_PRICE, carage);
		handler.sendMessage(msg);
	}
	/**
	 * Maps the chosen type label to its code, e.g. '汽车物流' to '3' and '其他' to '0'. '全部' and unknown
	 * labels leave type empty, which shows the default header text with its arrow. Then it shows
	 * the loading overlay and reloads page 1.
	 */
	public void getdatabypaixu(String paixu) {
		type = "";
		if (paixu.equals("求购")) {//买车1
			type = "1";
			txt_car_paixu.setText("求购");
		}else if (paixu.equals("汽车过户")) {
			type = "2";
			txt_car_paixu.setText("汽车过户");
		}else if (paixu.equals("汽车物流")) {
			type = "3";
			txt_car_paixu.setText("汽车物流");
		}else if (paixu.equals("年检")) {
			type = "4";
			txt_car_paixu.setText("年检");
		}else if (paixu.equals("违章处理")) {//违章5
			type = "5";
			txt_car_paixu.setText("违章处理");
		}else if (paixu.equals("其他")) {//其他0
			type = "0";
			txt_car_paixu.setText("其他");
		}else if (paixu.equals("全部")) {
			type = "";
			txt_car_paixu.setText("全部");
		}
		else {
			type = "";
		}
		if (type.equals("")) {
			txt_car_paixu.setText("需求类型");
			downarrow1.setVisibility(View.VISIBLE);
		}else {
			downarrow1.setVisibility(View.GONE);
		}
		if(loadinglayout != null){
			commonLoadingView.show();
		}
		getListFavorites(true);
	}
	public void showpaixulayout() {
		leixing_choose_layout.setVisibility(View.VISIBLE);
		leixing_choose_layout.startAnimation(translate);
	}
	public void showpaixulayout1() {
		leixing_choose_layout.startAnimation(translateout);
		leixing_choose_layout.setVisibility(View.GONE);
	}
	@Override
	public void onRefresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currPage = 1;
				isRefresh = true;
				getListFavorites(true);
			}
		}, 500);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (count2 >= total) {
					car_list.mFooterView.hide();
					Toast.makeText(activity, "已经没有更多数据了亲", Toast.LENGTH_LONG).show();
				}else {
				currPage += 1;
				getListFavorites(false);
				}
				hideRefresh();
			}
		}, 2000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_buy_car_age:
			isshowleixing = false;
			leixing_choose_layout.setVisibility(View.INVISIBLE);
			isshowtime = false;
			shijian_choose_layout.setVisibility(View.INVISIBLE);
			if (isshowpaymoney) {
				showpricebrand1();
				isshowpaymoney = false;
			}else {
				showpricebrand();
				isshowpaymoney = true;
			}
			break;
		case R.id.filter_buy_car_price:
			isshowleixing = false;
			leixing_choose_layout.setVisibility(View.INVISIBLE);
			isshowpaymoney = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			if (isshowtime) {
				showbrandlayout1();
				isshowtime = false;
			}else {
				showbrandlayout();
				isshowtime = true;
			}
			break;
		case R.id.filter_buy_car_type:
			isshowtime = false;
			shijian_choose_layout.setVisibility(View.INVISIBLE);
			isshowpaymoney = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			if (isshowleixing) {
				showpaixulayout1();
				isshowleixing = false;
			}else {
				showpaixulayout();
				isshowleixing = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The remaining ChooseListener callbacks are not used by this screen and have empty bodies.
	 */
	@Override
	public void doItembrand_first(CarSerial carserial, int position,
			List<CarSerial> source_list) {
		
	}

	@Override
	public void doItembrand_last(String brandname, String brandnSecname,
			String brandlogo, int position) {
		
	}

	@Override
	public void doItembrand_finish(String brandname, String brandlogo,
			String cityname) {
		
	}

	@Override
	public void doItembrand_first(CarSerial carserial) {
		
	}


	@Override
	public void doItemcity2(SystemParam shenfeng, SystemParam shi) {
		
	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince shenfeng, WeizhangCity shi) {
		
	}

	@Override
	public void canceldelete(String id) {
		
	}

	@Override
	public void deleteone(String id) {
		
	}

	@Override
	public void addone(String id) {
		
	}

	@Override
	public void deletesellcar(SellCarModel car) {
		
	}

	@Override
	public void deleteuser(String id,User tempuser) {
		
	}

	@Override
	public void adduser(String id,User tempuser) {
		
	}
	@Override
	public void doItemcity(SystemParam code) {
		
	}

	@Override
	public void doItemallbrand() {
		
	}

	@Override
	public void dpItembrand(String brand) {
		
	}

	@Override
	public void dpItembrand(String brand, String branlogo) {
		
	}

	@Override
	public void doItembrand_Second(String carserialname) {
		
	}

	
	
}
