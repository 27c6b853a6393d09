/*
 * Shows a paged list of car shares fetched from the server and lets the user narrow it with four
 * drop-down panels: sort order, brand, car age and region. Each panel reports its choice through
 * the ChooseListener callbacks, which post a message to MyHandler. The handler updates the label
 * and the matching filter field, resets to page 1, clears the adapter and calls getlist. getlist
 * builds its query from the shared fields serialId, order, yearInterval, code and currPage.
 * Pull-to-refresh and load-more set isrefresh and currPage before calling getlist, and hideRefresh
 * ends the loading state after every request, whether it succeeds or fails.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarBulterShareAdapter;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CarShareModel;
import com.bradadex.model.SellCarModel;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.CarAgeView1;
import com.bradadex.ui.CarBrandView1;
import com.bradadex.ui.CarPaixuViewShare;
import com.bradadex.ui.CitychooseView;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewFabuShareActivity;
import com.bradadex.ui.NewFenXiangDetailActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarShareFragment extends Fragment implements View.OnClickListener,XRecyclerView.LoadingListener,ChooseListener{
	public static boolean isalreadyshow=false;//标志
	RelativeLayout city_choose_layout;//地区选择
	private LinearLayout loadinglayout;
	CommonLoadingView commonLoadingView;
	private XRecyclerView car_list;
	private NewCarBulterShareAdapter newCarBulterShareAdapter;
	private RelativeLayout nodata;
	private RelativeLayout goxiaochaishi;
	private TextView buttontext;
	private Activity activity;
	/**
	 * Chooses how getlist adds results: true inserts them near the top (pull-to-refresh), false
	 * appends them (load-more and filter changes).
	 */
	private boolean isrefresh=false;
	/**
	 * 1-based page number sent as currPage; every filter change and every pull-to-refresh sets it
	 * back to 1.
	 */
	private int currPage=1;
	/**
	 * Server-reported item count, parsed from "total" in each response; load-more compares it with
	 * the adapter size to decide whether another page exists.
	 */
	private int total=0;//总共多少条
	
	RelativeLayout paixu_choose_layout;
	CarPaixuViewShare carpaixuview=new CarPaixuViewShare();
	private TextView txt_car_paixu;
	protected boolean isshowpaixu=false;
	/**
	 * The REFRESH_* constants are only used as Message.what codes to tell MyHandler which
	 * selection arrived, so each must be distinct.
	 */
	private final int REFRESH_PAIXU=222222;
	Animation translate = null;
	Animation translateout = null;
	private ImageView downarrow1;
	/**
	 * Sort key sent with every request: "time", "visits" or "approve", set by getdatabypaixu.
	 */
	private String order="time";
	
	RelativeLayout brand_choose_layout;
	private TextView txt_car_brand;
	CarBrandView1 carbrandview=new CarBrandView1();
	protected boolean isshowbrand=false;//品牌选择框
	private final int REFRESH_BRANDALL=777777;
	private final int REFRESH_BRANDFRIST=555555;
	private ImageView downarrow2;
	/**
	 * An empty value leaves serialId out of the query, which is the "all brands" state.
	 */
	private String serialId="";//品牌id
	
	RelativeLayout carage_choose_layout;
	private TextView txt_car_age;
	CarAgeView1 carageview=new CarAgeView1();
	protected boolean isshowcarage=false;//车龄选择框
	private final int REFRESH_AGE=444444;
	private ImageView downarrow4;
	private ImageView downarrow3;
	/**
	 * Sent as given until the user first picks an age; after that MyHandler always rewrites it in
	 * the form start-end.
	 */
	String yearInterval="1990-2020";
	
	/**
	 * Despite the name, this tracks whether the region panel (city_choose_layout) is open.
	 */
	protected boolean isshowprice=false;//地区选择框
	
	CitychooseView citychooseview=new CitychooseView();//城市选择
	private final int REFRESH_CITY=666666;
	private final int REFRESH_CITY1=666665;
	private TextView txt_car_price;
	/**
	 * Region code. An empty value leaves the code out of the query, and choosing "全国" sets it to
	 * "100000".
	 */
	private String code="";
	MyHandler handler=new MyHandler();//更新画面的hander
	
	/**
	 * Runs the selection callbacks on the main thread. Every branch closes its panel and clears
	 * that panel's open flag. Most branches then reload from page 1 with the adapter emptied
	 * first, so results under the new filter replace the old list instead of being appended to it.
	 */
	class MyHandler extends Handler{
		@Override
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case REFRESH_PAIXU://刷新数据
				String paixu=(String) msg.obj;
				isshowpaixu=false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				getdatabypaixu(paixu);
				break;
			case REFRESH_AGE://刷新数据
				String age1=(String) msg.obj;
				// txt_car_price is the view bound to filter_buy_car_age, so the age label is set
				// here. "全部" restores the placeholder and shows the arrow.
				if(age1.equals("全部")){
					txt_car_price.setText("车龄");
					downarrow3.setVisibility(View.VISIBLE);
				}else{
					String age2=age1;
					// A custom range ends in "年年". Dropping one character shows, for example,
					// "3-5年年" as "3-5年".
					if(age2.endsWith("年年")){
						age2=age2.substring(0, age2.length()-1);
					}
					txt_car_price.setText(age2);
					downarrow3.setVisibility(View.GONE);
				}
				String age=(String) msg.obj;
				isshowcarage=false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				// Each preset maps to a fixed model-year range counted back from 2016. For
				// example, "3年内" gives "2013-2016" and "5-8年" gives "2008-2011".
				if(age.equals("全部")){
					yearInterval="1990-2016";
				}else if(age.equals("1年内")){
					yearInterval="2015-2016";
				}else if(age.equals("2年内")){
					yearInterval="2014-2016";
				}else if(age.equals("3年内")){
					yearInterval="2013-2016";
				}else if(age.equals("4年内")){
					yearInterval="2012-2016";
				}else if(age.equals("5年内")){
					yearInterval="2011-2016";
				}else if(age.equals("1-3年")){
					yearInterval="2013-2015";
				}else if(age.equals("3-5年")){
					yearInterval="2011-2013";
				}else if(age.equals("5-8年")){
					yearInterval="2008-2011";
				}else if(age.equals("8-10年")){
					yearInterval="2006-2008";
				}else if(age.equals("10年以上")){
					yearInterval="1990-2006";
				}else if(age.endsWith("年年")){
					age=age.substring(0, age.length()-2);
					try {
						String[] c=age.split("-");
						int firstnew=2016-Integer.parseInt(c[1]);
						int lastnew=2016-Integer.parseInt(c[0]);
						yearInterval=firstnew+"-"+lastnew;
					} catch (Exception e) {
					}
				}else{
					yearInterval="1990-2016";
				}
				
				// Shows the loading indicator and marks the list as refreshing until hideRefresh
				// clears both.
				if(loadinglayout!=null){
					car_list.setrefresh(true);
					commonLoadingView.show();
				}
				currPage=1;
				newCarBulterShareAdapter.clearAll();
				getlist();
				break;
			case REFRESH_BRANDFRIST:
				isshowbrand=false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				CarSerial serial=(CarSerial) msg.obj;
				// A null brand closes the panel but keeps the current brand filter and does not
				// reload.
				if(serial==null){
					return;
				}
				txt_car_brand.setText(serial.getTitle());
				// Converts the id to a string for the query map. A non-empty value adds serialId
				// to the next request.
				serialId=""+serial.getId()+"";
				downarrow2.setVisibility(View.INVISIBLE);
				if(loadinglayout!=null){
					car_list.setrefresh(true);
					commonLoadingView.show();
				}
				currPage=1;
				newCarBulterShareAdapter.clearAll();
				getlist();
				break;
			// The "all brands" choice clears serialId, so getlist omits the brand parameter, and
			// restores the "品牌" label and its arrow.
			case REFRESH_BRANDALL:
				isshowbrand=false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				txt_car_brand.setText("品牌");
				serialId="";
				downarrow2.setVisibility(View.VISIBLE);
				if(loadinglayout!=null){
					car_list.setrefresh(true);
					commonLoadingView.show();
				}
				currPage=1;
				newCarBulterShareAdapter.clearAll();
				getlist();
				break;
			// Reached from doItemcity. txt_car_age is the view bound to filter_buy_car_address and
			// shows the region, while a null param only closes the panel.
			case REFRESH_CITY1://选“全国”时恢复默认
				city_choose_layout.setVisibility(View.INVISIBLE);
				isshowprice=false;
				SystemParam p1=(SystemParam) msg.obj;
				if(p1==null){
					return;
				}
				if(p1.getName().equals("全国")){
					txt_car_age.setText("地区");
					code="100000";
					downarrow4.setVisibility(View.VISIBLE);
				}else{
					txt_car_age.setText(p1.getName());
					code=""+p1.getCode()+"";
					downarrow4.setVisibility(View.INVISIBLE);
				}
				if(loadinglayout!=null){
					car_list.setrefresh(true);
					commonLoadingView.show();
				}
				currPage=1;
				newCarBulterShareAdapter.clearAll();
				getlist();
				break;
			// Reached from doItemcity2 with its second param. It always applies that param's name
			// and code, with no special case for "全国".
			case REFRESH_CITY:
				city_choose_layout.setVisibility(View.INVISIBLE);
				isshowprice=false;
				SystemParam p=(SystemParam) msg.obj;
				if(p==null){
					return;
				}
				txt_car_age.setText(p.getName());
				code=""+p.getCode()+"";
				downarrow4.setVisibility(View.INVISIBLE);
				if(loadinglayout!=null){
					car_list.setrefresh(true);
					commonLoadingView.show();
				}
				currPage=1;
				newCarBulterShareAdapter.clearAll();
				getlist();
				break;
			}
		};
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initview must run before getlist, because the request callbacks touch car_list, nodata
		// and the adapter that initview creates.
		super.onCreateView(inflater, container, savedInstanceState);
		View view=inflater.inflate(R.layout.carsharelayout, container,false);
		initview(view);
		getlist();
		return view;
	}
	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		// Kept for runOnUiThread and intents. initview falls back to getActivity if this has not
		// yet been set.
		this.activity=act;
	}
	/**
	 * Wires the list, the empty-state view and all four panels, and registers this fragment as the
	 * listener of the adapter and of each panel view. The loading indicator is shown at the end so
	 * the first getlist request starts with it visible.
	 */
	private void initview(View view){
		if(activity==null){
			activity=getActivity();
		}
		car_list=(XRecyclerView) view.findViewById(R.id.car_list);
		LinearLayoutManager llm = new LinearLayoutManager(activity);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(llm);
		car_list.setLoadingListener(this);
		newCarBulterShareAdapter=new NewCarBulterShareAdapter(activity);
		newCarBulterShareAdapter.register(this);
		car_list.setAdapter(newCarBulterShareAdapter);
		car_list.setItemAnimator(new DefaultItemAnimator());
		loadinglayout=(LinearLayout) view.findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "加载中,请稍候");		
		nodata=(RelativeLayout) view.findViewById(R.id.nodata);
		// Tapping this button in the empty state opens NewFabuShareActivity (see onClick).
		goxiaochaishi=(RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setOnClickListener(this);
		buttontext=(TextView) nodata.findViewById(R.id.buttontext);
		buttontext.setText("记一笔");
		translate = AnimationUtils.loadAnimation(activity, R.anim.translate);
		translateout = AnimationUtils.loadAnimation(activity, R.anim.translateout);
		//-----------------------------------------排序
		paixu_choose_layout=(RelativeLayout) view.findViewById(R.id.paixu_choose_layout);
		carpaixuview.init(paixu_choose_layout,activity);
		carpaixuview.regiestListener(this);
		txt_car_paixu=(TextView) view.findViewById(R.id.filter_buy_car_type);
		downarrow1=(ImageView) view.findViewById(R.id.downarrow1_1);
		txt_car_paixu.setOnClickListener(this);
		//------------------------------------品牌选择
		brand_choose_layout=(RelativeLayout) view.findViewById(R.id.brand_choose_layout);
		carbrandview.init(brand_choose_layout,activity);
		carbrandview.regiestListener(this);
		txt_car_brand= (TextView) view.findViewById(R.id.filter_buy_car_price);
		downarrow2=(ImageView) view.findViewById(R.id.downarrow2_1);
		txt_car_brand.setOnClickListener(this);
		//------------------------------------地区选择
		city_choose_layout=(RelativeLayout) view.findViewById(R.id.city_choose_layout);
		// The close button inside the region panel is hidden, so the panel closes by tapping its
		// filter label again or by choosing a region.
		View closeview=city_choose_layout.findViewById(R.id.close_button);
		closeview.setVisibility(View.GONE);
		citychooseview.init(city_choose_layout,activity);
		citychooseview.regiestListener(this);
		citychooseview.setdata(true);
		// txt_car_price is bound to the age filter and txt_car_age to the address filter, which
		// matches how MyHandler sets their texts.
		txt_car_price= (TextView) view.findViewById(R.id.filter_buy_car_age);
		downarrow3=(ImageView) view.findViewById(R.id.downarrow3_1);
		txt_car_price.setOnClickListener(this);
		//------------------------------------车龄
		carage_choose_layout=(RelativeLayout) view.findViewById(R.id.carage_choose_layout);
		carageview.init(carage_choose_layout,activity);
		carageview.regiestListener(this);
		txt_car_age = (TextView) view.findViewById(R.id.filter_buy_car_address);
		downarrow4=(ImageView) view.findViewById(R.id.downarrow4_1);
		txt_car_age.setOnClickListener(this);	
		if(loadinglayout!=null){
			car_list.setrefresh(true);
			commonLoadingView.show();
		}
		
		
	}
	/**
	 * Requests one page of 25 shares using the current filter fields, and adds the results to the
	 * adapter on the UI thread.
	 */
	private void getlist(){
		Map<String,String> map=new HashMap<String,String>();
		// serialId and code are sent only when non-empty. order, yearInterval, currPage and the
		// app credentials are always sent.
		if(!TextUtils.isEmpty(serialId)){
			map.put("serialId", String.valueOf(serialId));
		}
		map.put("order", order);
		map.put("yearInterval", String.valueOf(yearInterval));
		if(!TextUtils.isEmpty(code)){
			map.put("code", String.valueOf(code));
		}
		map.put("currPage", String.valueOf(currPage));//当前分页
		map.put("pageSize", "25");
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL+ "mobile/sharelist.json",map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			
			@Override
			public void execute(String result) {
				// Any exception while parsing is swallowed, so a bad response leaves the adapter
				// unchanged. The executeSuccess and executeFailure callbacks below still call
				// hideRefresh.
				try {
					if(!TextUtils.isEmpty(result)){
						JsonObject j=JsonUtil.jsonToGoogleJsonObject(result);
						if(j!=null){
							if(j.has("total")){
								String total1=j.get("total").toString();
								if(!TextUtils.isEmpty(total1)){
									total=Integer.parseInt(total1);
								}
							}
							if(j.has("appCarmanages")){
								final List<CarShareModel> carList=JsonUtil.jsonToList(
										j.get("appCarmanages").toString(),
										new TypeToken<List<CarShareModel>>() {
										}.getType());
								// This runnable is queued before the one that adds items, so the
								// adapter count it checks is the count before this page is added.
								// The empty view appears only when the page is empty and the
								// adapter was already empty.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(carList!=null&&carList.size()<=0&&newCarBulterShareAdapter!=null&&newCarBulterShareAdapter.getItemCount()<=0){
											car_list.setVisibility(View.GONE);
											nodata.setVisibility(View.VISIBLE);
										}else{
											car_list.setVisibility(View.VISIBLE);
											nodata.setVisibility(View.GONE);
										}
									}
								});
								activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// Going from the last item to the first and inserting each
										// at position 1 leaves the page in server order starting
										// at position 1, ahead of the items already shown. For
										// example, [A,B,C] ends as A at 1, B at 2 and C at 3.
										if(isrefresh){
											for (int i = carList.size()-1; i >=0; i--) {
												CarShareModel c=carList.get(i);
												newCarBulterShareAdapter.addCar(c,1);;
											}
										}else{
											// Load-more and filter reloads append in server order
											// after the existing items.
											for (int i = 0; i < carList.size(); i++) {
												CarShareModel c=carList.get(i);
												newCarBulterShareAdapter.addCar(c);;
											}
										}
									}
								});
								
							}
						}
					}
				
				} catch (Exception e) {
				}
			}
			
			@Override
			public void executeSuccess() {
				hideRefresh();
			}

			@Override
			public void executeFailure(String ex) {
				hideRefresh();
			}
		});
	}
	
	/**
	 * The ChooseListener callbacks with empty bodies are not used by this screen's panels or
	 * adapter.
	 */
	@Override
	public void addone(String id) {
		
	}
	@Override
	public void deleteone(String id) {
		
	}
	@Override
	public void deletesellcar(SellCarModel sellcarmodel) {		
	}
	@Override
	public void doItempaixu(String name) {
		// Panels may call back off the main thread or in the middle of layout, so the work is
		// handed to MyHandler instead of being done here.
		Message msg=handler.obtainMessage(REFRESH_PAIXU,name);
		handler.sendMessage(msg);
	}
	@Override
	public void doItemcarage(String name) {
		Message msg=handler.obtainMessage(REFRESH_AGE,name);
		handler.sendMessage(msg);
	}
	@Override
	public void doItemprice(String name) {
	
	}
	@Override
	public void doItembrand_last(String name, String e, String f,
			int position) {
		
	}
	@Override
	public void doItembrand_finish(String name, String brandid, String eid) {
	
	}
	@Override
	public void doItembrand_first(CarSerial carserial) {
		
	}
	@Override
	public void doItembrand_first(CarSerial carserial, int position, List<CarSerial> list) {
		// Both arg1 and arg2 are 1, but MyHandler reads only obj, the chosen CarSerial.
		Message msg=handler.obtainMessage(REFRESH_BRANDFRIST, 1, 1, carserial);
		handler.sendMessage(msg);
	}
	@Override
	public void doItembrand_Second(String name) {
		
	}
	
	@Override
	public void doItemcity(SystemParam s) {
		Message msg=handler.obtainMessage(REFRESH_CITY1,s);
		handler.sendMessage(msg);
	}
	@Override
	public void doItemcityWeizhang(WeizhangProvince province,WeizhangCity city) {
		
	}
	@Override
	public void adduser(String carid, User user) {
		
	}
	@Override
	public void deleteuser(String carid, User user) {
		 
	}

	@Override
	public void doItemallbrand() {
		handler.sendEmptyMessage(REFRESH_BRANDALL);
	}
	@Override
	public void dpItembrand(String content) {
		
	}
	/**
	 * Adapter row of the share opened in the detail screen. onActivityResult updates this row.
	 */
	private int chooseposition=0;
	@Override
	public void dpItembrand(String shareid, String position) {
		// position must be a decimal integer string, or parseInt throws before the detail screen
		// is opened.
		this.chooseposition=Integer.parseInt(position);
		Intent intent=new Intent();
		intent.setClass(activity, NewFenXiangDetailActivity.class);
		intent.putExtra("shareid",shareid);
		// Request code 100. onActivityResult checks only resultCode 101, not this request code.
		startActivityForResult(intent, 100);
	}
	@Override
	public void doItemcity2(SystemParam s1, SystemParam s2) {
		// The first param is ignored. Only s2's name and code become the region filter.
		Message msg=handler.obtainMessage(REFRESH_CITY,s2);
		handler.sendMessage(msg);
	}
	@Override
	public void canceldelete(String carid) {
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The detail screen returns 101 with "approve" and "thread" extras, which update the
		// stored row in place without reloading the list.
		if(resultCode==101){
			if(data!=null){
				String number=data.getStringExtra("approve");
				String thread=data.getStringExtra("thread");
				newCarBulterShareAdapter.modify(chooseposition,number,thread);
			}
		}
	}
	/**
	 * Pull-to-refresh reloads page 1 without clearing the adapter, and isrefresh makes getlist
	 * insert the results at the top. The 100 ms delay runs the request through the handler after
	 * the gesture.
	 */
	@Override
	public void onRecyclerRefresh() {
		isrefresh=true;
		handler.postDelayed(new Runnable() {
			public void run() {
				currPage=1;
				getlist();
			};
		}, 100);
	}
	@Override
	public void onRecyclerLoadMore() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// With total 0 (no response seen yet, or an empty result), the refresh state is
				// cleared. The size check below then calls hideRefresh again, because no count is
				// below 0.
				if(total==0){
					hideRefresh();
				}
				isrefresh=false;
				// Another page is fetched only while fewer items are shown than the server
				// reported. For example, with total 60 and pageSize 25, page 3 is requested after
				// 50 items and nothing more after 60.
				if(newCarBulterShareAdapter!=null&&newCarBulterShareAdapter.getItemCount()<total){//总数未完
					currPage++;
					getlist();
				}else{
					hideRefresh();
				}
			};
		}, 100);
	}
	@Override
	public void onClick(View v) {
	// Each filter label closes the other three panels and resets their flags, so at most one panel
	// is open. Clicking the label of the open panel plays translateout and hides it.
	switch(v.getId()){
	case R.id.filter_buy_car_type://排序事件
		isshowbrand=false;
		brand_choose_layout.setVisibility(View.INVISIBLE);//品牌选择
		isshowprice=false;
		city_choose_layout.setVisibility(View.INVISIBLE);//地区选择
		isshowcarage=false;
		carage_choose_layout.setVisibility(View.INVISIBLE);//车龄选择
		
		if(isshowpaixu){
			paixu_choose_layout.startAnimation(translateout);
			paixu_choose_layout.setVisibility(View.GONE);
			isshowpaixu=false;
		}else{
			showpaixulayout();
			isshowpaixu=true;
		}
		break;
	case R.id.filter_buy_car_price://品牌事件
		isshowpaixu=false;
		paixu_choose_layout.setVisibility(View.INVISIBLE);
		
		isshowprice=false;
		city_choose_layout.setVisibility(View.INVISIBLE);
		
		isshowcarage=false;
		carage_choose_layout.setVisibility(View.INVISIBLE);
		
		if(isshowbrand){
			brand_choose_layout.startAnimation(translateout);
			brand_choose_layout.setVisibility(View.GONE);
			isshowbrand=false;
		}else{
			showbrandlayout();
			isshowbrand=true;
		}
		break;
	// filter_buy_car_address is the label for the region panel, tracked by isshowprice.
	case R.id.filter_buy_car_address://地区事件
		isshowpaixu=false;
		paixu_choose_layout.setVisibility(View.INVISIBLE);
		
		isshowbrand=false;
		brand_choose_layout.setVisibility(View.INVISIBLE);
		
		isshowcarage=false;
		carage_choose_layout.setVisibility(View.INVISIBLE);
		
		if(isshowprice){
			city_choose_layout.startAnimation(translateout);
			city_choose_layout.setVisibility(View.GONE);
			isshowprice=false;
		}else{
			showpricecity();
			isshowprice=true;
		}
		break;
	// filter_buy_car_age is the label for the car-age panel.
	case R.id.filter_buy_car_age://车龄事件
		isshowpaixu=false;
		paixu_choose_layout.setVisibility(View.INVISIBLE);
		
		isshowbrand=false;
		brand_choose_layout.setVisibility(View.INVISIBLE);
		
		isshowprice=false;
		city_choose_layout.setVisibility(View.INVISIBLE);
		if(isshowcarage){
			carage_choose_layout.startAnimation(translateout);
			carage_choose_layout.setVisibility(View.GONE);
			isshowcarage=false;
		}else{
			showcarage();
			isshowcarage=true;
		}
		
		break;
	// The empty-state button opens the screen for adding a share, as set up in initview.
	case R.id.goxiaochaishi:
		startActivity(new Intent(activity, NewFabuShareActivity.class));
		break;
		}
	}
	public void showpricecity(){
		city_choose_layout.setVisibility(View.VISIBLE);
		city_choose_layout.startAnimation(translate);
	}
	public void showcarage(){
		carage_choose_layout.setVisibility(View.VISIBLE);
		carage_choose_layout.startAnimation(translate);
	}
	/**
	 * Asks carbrandview to load its brand list each time before the panel is shown.
	 */
	public void showbrandlayout(){
		carbrandview.getCarSerial();
		brand_choose_layout.setVisibility(View.VISIBLE);
		brand_choose_layout.startAnimation(translate);
	}
	public void showpaixulayout(){
		paixu_choose_layout.setVisibility(View.VISIBLE);
		paixu_choose_layout.startAnimation(translate);
	}
	/**
	 * Posted to the UI thread because it is called from HTTP callbacks and from handler runnables.
	 * It removes the loading views, ends the pull-refresh and footer states, and redraws the list.
	 */
	private void hideRefresh() {
		activity.runOnUiThread(new Runnable() {
			public void run() {			
				if(loadinglayout!=null){
					loadinglayout.removeAllViews();//所有
					loadinglayout.setVisibility(View.GONE);
				}
				car_list.setrefresh(false);
				car_list.refreshComplete();
				car_list.footerView.hide();
				newCarBulterShareAdapter.notifyDataSetChanged();
				}
		});
	}
	/**
	 * 按所选排序方式重新加载列表
	 */
	public void getdatabypaixu(String name){
		// "关闭" closes the other three panels and returns without changing the order or reloading.
		// The sort panel itself was already hidden by MyHandler.
		if(name.equals("关闭")){
			isshowbrand=false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			
			isshowprice=false;
			city_choose_layout.setVisibility(View.INVISIBLE);
			
			isshowcarage=false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
			return;
		}else if(name.equals("默认(按时间排序)")){
			order="time";
		}else if(name.equals("浏览量最多")){
			order="visits";
			txt_car_paixu.setText("浏览量");
		}else if(name.equals("点赞数最多")){
			order="approve";
			txt_car_paixu.setText("点赞数");
		}
		// The label and arrow follow the resulting order. An unrecognised name keeps the previous
		// order but still triggers a reload.
		if(order.equals("time")){
			txt_car_paixu.setText("排序");
			downarrow1.setVisibility(View.VISIBLE);
		}else{
			downarrow1.setVisibility(View.GONE);
		}
		if(loadinglayout!=null){
			car_list.setrefresh(true);
			commonLoadingView.show();
		}
		// Like the other filter changes, this starts from page 1 with the adapter emptied before
		// fetching.
		currPage=1;
		newCarBulterShareAdapter.clearAll();
		getlist();
	}
}
