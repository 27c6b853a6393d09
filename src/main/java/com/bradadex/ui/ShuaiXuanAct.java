/*
 * Shows a paged, filterable list of car listings with a toolbar of sort, brand, price, age and
 * area filters. Two maps hold the filter state: filterMap carries the query parameters sent to the
 * server, and filterMapshow carries label text that hideRefresh turns into removable chips tagged
 * with the same keys. Pop-up pickers, picker activities' results, chip taps, in-list suggestion
 * rows and EventBus keyword events edit these maps and then call getCar. getCar adds paging and
 * login parameters and sends a GET request. Its callbacks pass the body to resultHandler, which
 * advances paging and replaces or appends the adapter's rows, and call hideRefresh, which rebuilds
 * the chips and ends the loading, refresh and footer states. The adapter draws each row by its
 * filteDataType, as a normal car card or as one of several special rows such as suggested
 * conditions or a subscribe box.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.qr_codescan.MipcaActivityCapture;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CarListFindCarConditionAdapter;
import com.bradadex.adapter.CarListSubscribeAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.FindCarConditionBean;
import com.bradadex.model.FindCarModel;
import com.bradadex.model.Paging;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CarAgeFilterPopwindow;
import com.bradadex.view.MyHorizontalScrollView;
import com.bradadex.view.PaixuFilterPopwindow;
import com.bradadex.view.PriceFilterPopwindow;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 筛选页面
 */
@SuppressLint("SimpleDateFormat")
public class ShuaiXuanAct extends BaseActivity2 implements View.OnClickListener,XRecyclerView.LoadingListener {


	/**
	 * Request codes for the brand and area picker activities; onActivityResult matches on them to
	 * know which bean to read back.
	 */
	private static final int REQUEST_FILTER_BRAND = 1101;
	private static final int REQUEST_FILTER_AREA = 1102;

	
	
	/**
	 * Each pop-up is built lazily on its first tap and then reused, so its anonymous subclass
	 * keeps writing into this activity's maps and labels.
	 */
	private PaixuFilterPopwindow paixuFilterPopwindow;
	private PriceFilterPopwindow priceFilterPopwindow;
	private CarAgeFilterPopwindow carAgeFilterPopwindow;
	
	/**
	 * Toolbar buttons; most of them share onclicklistener, which switches on the view id.
	 */
	private RelativeLayout paixulayout;
	private RelativeLayout pinpailayout;
	private RelativeLayout jiagelayout;
	private RelativeLayout chelinlayout;
	private RelativeLayout shaixuanlayout;
	private RelativeLayout nodata;
	private RelativeLayout dingyuetongkuanlayout;
	private RelativeLayout text_layout;
	private RelativeLayout guanggaolayout;

	private TextView txt_car_paixu;
	private TextView txt_car_brand;
	private TextView txt_car_price;
	private TextView txt_car_age;
	private TextView txt_title;
	/**
	 * Badge with the number of cities in a multi-city selection, set by setcity for flags 5 and 6.
	 */
	private TextView chengshinum; //城市数量
	/**
	 * Badge with the number of brands in a multi-brand selection, set by setbrand for flags 5 and
	 * 6.
	 */
	private TextView duoxuannum; //品牌数量
	/**
	 * Badge with the chip count computed in hideRefresh, or empty when no chip is shown.
	 */
	private TextView shaixuannum; //筛选数量

	
	private ImageView duoxuanimg;
	private ImageView shaixuannuming;

	/**
	 * List view that also drives pull-to-refresh and load-more through this activity's
	 * LoadingListener methods.
	 */
	XRecyclerView recyclerview;//RecyclerView

	/**
	 * Rows start empty; resultHandler fills them with setData on a refresh and addlist on
	 * load-more.
	 */
	private CommonAdapterRecyclerView adapter;//adapter适配器
	
	/**
	 * Query parameters for every request. getCar also writes appmobile, apptoken, devicetoken,
	 * currPage and pageSize into this same map, so those keys stay in it between requests.
	 */
	private HashMap<String, String> filterMap = new HashMap<>();
	/**
	 * Filter key mapped to chip text. Only non-empty values become chips, so storing "" for a key
	 * hides its chip while keeping the key.
	 */
	private HashMap<String, String> filterMapshow = new HashMap<>();

	/**
	 * Page number for the next request; getCar(true) resets it to 1 and resultHandler sets it to
	 * the server's nextpage.
	 */
	private int currPage = 1;
	/**
	 * Last parsed paging info, null until a response with a "page" field arrives;
	 * onRecyclerLoadMore reads it to decide whether more pages exist.
	 */
	private Paging page = null;
	/**
	 * True only while the scroll state is DRAGGING; the scroll listener toggles the title bar only
	 * while this is false.
	 */
	private boolean isDrag = false;

	private RelativeLayout city_choose;

	
	/**
	 * Last area and brand choices. They are handed back to their picker only when the flag is "5"
	 * or "6", and they are passed to the full filter screen.
	 */
	private AreaSelectResultBean areaSelectResultBean;
	private BrandSelectResultBean brandSelectResultBean;
	private RelativeLayout cleanalllayout;
	private LinearLayout id_gallery;
	private LayoutInflater mInflaterhistory;
	private MyHorizontalScrollView horizontalScrollView;

	private RelativeLayout morelayout;
	private RelativeLayout shaixuan_layout;
	private RelativeLayout rl_scan;
	private TextView moren;

	private FrameLayout fl_delet;
	private SimpleDraweeView car_img_banner;
	private FrameLayout citynumlayout;
	private FrameLayout fl_seach_car;
	private RelativeLayout shougouzhongxinbg;
	private LinearLayout layout_tbar;
	private RelativeLayout layout_title_tbar;

  
    /**
     * Request code for the QR scanner, handled in the last branch of onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE = 9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.car_main_small);
			// Registration is paired with the unregister in onDestroy; it lets Onevent receive
			// keyword events.
			EventBus.getDefault().register(this);
			findViews();
			visiLoading();
			getcanshu();
			getCar(true);
			census(0);
		} catch (Exception e) {
			Log.e("ShuaiXuanAct", "onCreate", e);
			invisiLoading();
			Toast.makeText(ShuaiXuanAct.this, "加载失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Copies one preset filter from the launching intent's extras. A "key" of "jingji" copies
	 * priceInterval and a "key" of "zhunxinche" copies year, each from the "filterMap" and
	 * "filterMapshow" extras, and shows the label. If the intent has no extras, bundle is null and
	 * the first get throws, so onCreate's catch shows the failure toast and getCar is skipped.
	 */
	private void getcanshu() {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		String value = (String) bundle.get("key");
		if (value != null && value.equals("jingji")) {
			HashMap filterMapfrom = (HashMap<String, String>) bundle.get("filterMap");
			filterMapfrom.get("priceInterval");
			filterMap.put("priceInterval", (String) filterMapfrom.get("priceInterval"));
			
			HashMap filterMapshowfrom = (HashMap<String, String>) bundle.get("filterMapshow");
			filterMapshowfrom.get("priceInterval");;
			filterMapshow.put("priceInterval", (String) filterMapshowfrom.get("priceInterval"));
			// The shown label comes from the show map, so the button reads the same text as the
			// chip.
			txt_car_price.setText(filterMapshow.get("priceInterval"));
		}else if(value != null && value.equals("zhunxinche")){
			HashMap filterMapfrom = (HashMap<String, String>) bundle.get("filterMap");
			filterMapfrom.get("year");
			filterMap.put("year", (String) filterMapfrom.get("year"));
			
			HashMap filterMapshowfrom = (HashMap<String, String>) bundle.get("filterMapshow");
			filterMapshowfrom.get("year");;
			filterMapshow.put("year", (String) filterMapshowfrom.get("year"));
			txt_car_age.setText(filterMapshow.get("year"));
		}
	}
	
	/**
	 * Copies priceInterval from the intent extras into both maps. The show map takes its value
	 * from the query map's entry, so the button and chip show the raw parameter text.
	 */
	private void getjingjishengyou() {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		HashMap filterMapfrom = (HashMap<String, String>) bundle.get("filterMap");
		filterMapfrom.get("priceInterval");
		filterMap.put("priceInterval", (String) filterMapfrom.get("priceInterval"));
		
		HashMap filterMapshowfrom = (HashMap<String, String>) bundle.get("filterMapshow");
		filterMapshowfrom.get("priceInterval");;
		filterMapshow.put("priceInterval", (String) filterMapfrom.get("priceInterval"));
		txt_car_price.setText(filterMapshow.get("priceInterval"));
	}

	/**
	 * Copies the year filter from the intent extras into both maps and shows the label text on the
	 * age button.
	 */
	private void getzhunxinche() {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		HashMap filterMapfrom = (HashMap<String, String>) bundle.get("filterMap");
		filterMapfrom.get("year");
		filterMap.put("year", (String) filterMapfrom.get("year"));
		
		HashMap filterMapshowfrom = (HashMap<String, String>) bundle.get("filterMapshow");
		filterMapshowfrom.get("year");;
		filterMapshow.put("year", (String) filterMapshowfrom.get("year"));
		txt_car_age.setText(filterMapshow.get("year"));
	}

	/**
	 * Binds every view and wires it to the shared click handler, seeds the area filter from the
	 * current location, and builds the list adapter and scroll listener. It must run before
	 * anything that touches the label fields.
	 */
	protected void findViews() {
		txt_title = (TextView) findViewById(R.id.txt_title);
		chengshinum = (TextView) findViewById(R.id.chengshinum);
		citynumlayout = (FrameLayout) findViewById(R.id.citynumlayout);
		city_choose = (RelativeLayout) findViewById(R.id.city_choose);
		city_choose.setOnClickListener(onclicklistener);
		
		try {
			// When both a province and a city are known, the activity starts filtered to that
			// city. Flag "2" matches setcity's second-level branch, and areaCode takes the city
			// code. Any exception from the location getters is swallowed, leaving the list
			// unfiltered by area.
			if (MainTabActivity.locationModel != null && MainTabActivity.locationModelProvince !=null) {
				areaSelectResultBean = new AreaSelectResultBean();
				areaSelectResultBean.setFirstAreaName(""+MainTabActivity.locationModelProvince.getName());
				areaSelectResultBean.setFirstAreaCode(""+MainTabActivity.locationModelProvince.getCode());
				areaSelectResultBean.setSecondAreaName(""+MainTabActivity.locationModel.getName());
				areaSelectResultBean.setSecondAreaCode(""+MainTabActivity.locationModel.getCode());
				areaSelectResultBean.setShowAreaNames(MainTabActivity.locationModelProvince.getName()+" "+MainTabActivity.locationModel.getName());
				areaSelectResultBean.setShowAreaCodes(MainTabActivity.locationModelProvince.getCode()+" "+MainTabActivity.locationModel.getCode());
				areaSelectResultBean.setFlag("2");
				txt_title.setText(""+MainTabActivity.locationModel.getName());
				filterMap.put("areaCode", MainTabActivity.locationModel.getCode());
			}
		} catch (Exception e) {
		}
		
		// 更多和搜索
		morelayout = (RelativeLayout) findViewById(R.id.morelayout);
		morelayout.setOnClickListener(onclicklistener);

		shaixuan_layout = (RelativeLayout) findViewById(R.id.shaixuan_layout);
		shaixuan_layout.setOnClickListener(onclicklistener);

		fl_seach_car = (FrameLayout) findViewById(R.id.fl_seach_car);
		fl_seach_car.setOnClickListener(onclicklistener);
		
		moren = (TextView) findViewById(R.id.tv_more);

		rl_scan = (RelativeLayout) findViewById(R.id.rl_scan);
		rl_scan.setOnClickListener(onclicklistener);
		
		
		// 排序布局
		layout_tbar = (LinearLayout) findViewById(R.id.layout_tbar);
		
		paixulayout = (RelativeLayout) findViewById(R.id.paixulayout);
		txt_car_paixu = (TextView) findViewById(R.id.filter_buy_car_type);
		paixulayout.setOnClickListener(onclicklistener);

		pinpailayout = (RelativeLayout) findViewById(R.id.pinpailayout);
		txt_car_brand = (TextView) findViewById(R.id.filter_buy_car_price);
		pinpailayout.setOnClickListener(onclicklistener);
		
		duoxuannum = (TextView) findViewById(R.id.duoxuannum);
		duoxuanimg = (ImageView) findViewById(R.id.duoxuanimg);

		
		jiagelayout = (RelativeLayout) findViewById(R.id.jiagelayout);
		txt_car_price = (TextView) findViewById(R.id.filter_buy_car_age);
		jiagelayout.setOnClickListener(onclicklistener);

		chelinlayout = (RelativeLayout) findViewById(R.id.chelinlayout);
		txt_car_age = (TextView) findViewById(R.id.filter_buy_car_address);
		chelinlayout.setOnClickListener(onclicklistener);
		
		shaixuanlayout = (RelativeLayout) findViewById(R.id.shaixuanlayout);
		shaixuannuming = (ImageView) findViewById(R.id.shaixuannuming);
		shaixuannum = (TextView) findViewById(R.id.shaixuannum);
		shaixuanlayout.setOnClickListener(onclicklistener);

		// Default down-triangle shown beside an inactive filter label. Bounds must be set because
		// setCompoundDrawables draws nothing for a drawable without bounds; the sort pop-up also
		// reuses this size for its arrow icons.
		drawableright = getResources().getDrawable(R.drawable.filter_triangle);
		drawableright.setBounds(0, 0, drawableright.getMinimumWidth(),
				drawableright.getMinimumHeight());

		text_layout = (RelativeLayout) findViewById(R.id.text_layout);

		cleanalllayout = (RelativeLayout) findViewById(R.id.cleanalllayout);
		cleanalllayout.setOnClickListener(onclicklistener);
		id_gallery = (LinearLayout) findViewById(R.id.id_gallery);
		horizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.horizontalScrollView);
		// A chip's tag is its filter key. The key is removed only when both maps hold it, and the
		// matching button label is reset for serial, priceInterval and year. Example: tapping the
		// "year" chip resets the age button to 车龄 and drops year from both maps. Keys such as
		// keyword or motor are removed without any label reset. The list reloads even when nothing
		// was removed.
		horizontalScrollView
				.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
					@Override
					public void onClick(View view, int position) {
						try {
							String key = "" + view.getTag();
							if (filterMapshow.containsKey(key)
									&& filterMap.containsKey(key)) {
								if (key.equals("serial")) {
									txt_car_brand.setText("品牌");
									brandSelectResultBean = null;
									duoxuanimg.setVisibility(View.GONE);
									duoxuannum.setText("");
								} else if (key.equals("priceInterval")) {
									txt_car_price.setText("价格");
								} else if (key.equals("year")) {
									txt_car_age.setText("车龄");
								}
								filterMapshow.remove(key);
								filterMap.remove(key);
							}
							getCar(true);
						} catch (Exception e) {
						}
					}
				});
		// Inflater reused by hideRefresh for each chip view.
		mInflaterhistory = LayoutInflater.from(this);

		guanggaolayout = (RelativeLayout) findViewById(R.id.guanggaolayout);

		fl_delet = (FrameLayout) findViewById(R.id.fl_delet);
		fl_delet.setOnClickListener(onclicklistener);

		recyclerview = (XRecyclerView) findViewById(R.id.car_list);
		
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		dingyuetongkuanlayout = (RelativeLayout) nodata.findViewById(R.id.dingyuetongkuanlayout);
		dingyuetongkuanlayout.setOnClickListener(onclicklistener);
		
		shougouzhongxinbg = (RelativeLayout) findViewById(R.id.shougouzhongxinbg);
		shougouzhongxinbg.setOnClickListener(onclicklistener);
		
		layout_title_tbar = (RelativeLayout) findViewById(R.id.layout_title_tbar);
		
		// Vertical list; registering this activity as the loading listener routes pull-to-refresh
		// to onRecyclerRefresh and load-more to onRecyclerLoadMore.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerview.setLayoutManager(layoutManager);//设置垂直展示
		recyclerview.setLoadingListener(this);
		
		adapter = new CommonAdapterRecyclerView<FindCarModel>(ShuaiXuanAct.this,R.layout.findcar_item,new ArrayList<FindCarModel>()) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final FindCarModel t,final int position) {
				// Every variant container is hidden first because row views are recycled. Without
				// this, a row could still show the layout of the item it displayed before.
				holder.getView(R.id.normalcarlayout).setVisibility(View.GONE);
				holder.getView(R.id.dingyuelayout).setVisibility(View.GONE);
				holder.getView(R.id.tuijian_search).setVisibility(View.GONE);
				holder.getView(R.id.qiugoulayout).setVisibility(View.GONE);
				holder.getView(R.id.chengshangzhengtilayout).setVisibility(View.GONE);
				holder.getView(R.id.tv_buliang_car).setVisibility(View.GONE);
				// Type "2" row: a three-column grid of suggested conditions, rebuilt with a new
				// adapter on each bind. Tapping one puts its key and value into filterMap and its
				// title into filterMapshow, then reloads from page 1.
				if(!TextUtils.isEmpty(t.getFilteDataType()) && t.getFilteDataType().equals("2")){
					holder.getView(R.id.tuijian_search).setVisibility(View.VISIBLE);
					((RecyclerView)holder.getView(R.id.tuijian_search)).setLayoutManager(new GridLayoutManager(ShuaiXuanAct.this,3,GridLayoutManager.VERTICAL,false));
					final CarListFindCarConditionAdapter conditionAdapter = new CarListFindCarConditionAdapter(ShuaiXuanAct.this,t.getObj());
					((RecyclerView)holder.getView(R.id.tuijian_search)).setAdapter(conditionAdapter);
					conditionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(View itemView, int position) {
							filterMap.put(t.getObj().get(position).getKey(),t.getObj().get(position).getValue());
							filterMapshow.put(t.getObj().get(position).getKey(),t.getObj().get(position).getTitle());
							getCar(true);
						}
					});
				}else if(!TextUtils.isEmpty(t.getFilteDataType()) && t.getFilteDataType().equals("3")){
					// Type "3" row: a subscribe box listing the row's conditions in a three-column
					// grid.
					holder.getView(R.id.dingyuelayout).setVisibility(View.VISIBLE);
					((RecyclerView)holder.getView(R.id.rv_subscribe)).setLayoutManager(new GridLayoutManager(ShuaiXuanAct.this,3,GridLayoutManager.VERTICAL,false));
					try {
						// Appends an "编辑" item once. Checking the last item's key keeps a rebind
						// of the same row from adding a second one. An empty list makes get(-1)
						// throw, which is caught, so no "编辑" item is added.
						if(TextUtils.isEmpty(t.getObj().get(t.getObj().size() - 1).getKey()) || 
								!t.getObj().get(t.getObj().size() - 1).getKey().equals("编辑")){
							FindCarConditionBean findCarConditionBean = new FindCarConditionBean();
							findCarConditionBean.setKey("编辑");
							findCarConditionBean.setTitle("编辑");
							findCarConditionBean.setValue("编辑");
							t.getObj().add(findCarConditionBean);
						}
					} catch (Exception e) {
					}
					final CarListSubscribeAdapter subscribeAdapter = new CarListSubscribeAdapter(ShuaiXuanAct.this,t.getObj());
					((RecyclerView)holder.getView(R.id.rv_subscribe)).setAdapter(subscribeAdapter);
					subscribeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(View itemView, int position) {
							// Tapping the "编辑" item opens the condition editor with every item
							// except the last one. The local maps shadow the activity's fields, so
							// the current filter is untouched. Both map references are added on
							// every loop pass; example: three conditions plus "编辑" give a list of
							// six entries alternating the two maps.
							if(t.getObj() != null && "编辑".equals(t.getObj().get(position).getTitle())){
								HashMap filterMap = new HashMap<>();
								HashMap filterMapshow = new HashMap<>();
								ArrayList arrlistparams = new ArrayList();
								for(int i=0; i<t.getObj().size() -1;i++){
									filterMap.put(t.getObj().get(i).getKey(),t.getObj().get(i).getValue());
									filterMapshow.put(t.getObj().get(i).getKey(),t.getObj().get(i).getTitle());
									arrlistparams.add(filterMap);
									arrlistparams.add(filterMapshow);
								}
								Intent intent = new Intent();
								intent.setClass(ShuaiXuanAct.this, FilterConditionActivity.class);
								intent.putExtra("flag", "1");
								intent.putStringArrayListExtra("params",arrlistparams);
								startActivity(intent);
							}
						}
					});
					holder.getView(R.id.tv_subscribe).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Subscribing needs a logged-in user; without one the login screen
							// opens and nothing is sent.
							if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
								startActivity(new Intent(ShuaiXuanAct.this, ToolLogin.class));
								return;
							}else {
								// The parameters skip the "编辑" item. sendswitch is "0" when the
								// app's notifications are enabled and "-1" when they are not.
								NotificationManagerCompat manager = NotificationManagerCompat.from(ShuaiXuanAct.this);
								boolean isOpened = manager.areNotificationsEnabled();
								HashMap filterMap = new HashMap<>();
								for(int i=0; i<t.getObj().size();i++){
									if("编辑".equals(t.getObj().get(i).getKey())) continue;
									filterMap.put(t.getObj().get(i).getKey(),t.getObj().get(i).getValue());
								}
								if(isOpened) {
									filterMap.put("sendswitch","0");
								}else {
									filterMap.put("sendswitch", "-1");
								}
								addSubscribe(filterMap);
							}
						}
					});
				}else if(!TextUtils.isEmpty(t.getFilteDataType()) && t.getFilteDataType().equals("4")){
					// Type "4" row: tapping it opens PublishNeedBuyActivity, or the login screen
					// if no user is logged in.
					holder.getView(R.id.qiugoulayout).setVisibility(View.VISIBLE);
					holder.getView(R.id.qiugoulayout).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
								Intent intent = new Intent();
					        	intent.setClass(ShuaiXuanAct.this, ToolLogin.class);
					        	startActivity(intent);
								return;
							}else {
								Intent intent = new Intent(ShuaiXuanAct.this,PublishNeedBuyActivity.class);
								startActivity(intent);
							}
						}
					});
				}else if(!TextUtils.isEmpty(t.getFilteDataType()) && t.getFilteDataType().equals("5")){
					// Type "5" row: with obj1 present it shows that dealer card, and tapping the
					// card opens its page. Without obj1 it shows a blank placeholder that leads to
					// NewTuiguangActivity after login. The caption embeds the current title text,
					// which is the selected area name.
					holder.getView(R.id.chengshangzhengtilayout).setVisibility(View.VISIBLE);
					if(t.getObj1()!= null){
						holder.setfrescoimage(R.id.cheshangimg, t.getObj1().getPhoto());
						holder.setText(R.id.companyname, t.getObj1().getCompany());
						holder.setText(R.id.explain, t.getObj1().getContent());	
						holder.getView(R.id.cheshanglayout).setVisibility(View.VISIBLE);
						holder.getView(R.id.cheshanglayoutblank).setVisibility(View.GONE);
					}else {
						holder.getView(R.id.cheshanglayout).setVisibility(View.GONE);
						holder.getView(R.id.cheshanglayoutblank).setVisibility(View.VISIBLE);
					}
					holder.setText(R.id.tv11,"将店铺推广到"+txt_title.getText().toString()+"车辆列表");
					holder.getView(R.id.cheshanglayoutblank).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
								Intent intent = new Intent();
					        	intent.setClass(ShuaiXuanAct.this, ToolLogin.class);
					        	startActivity(intent);
								return;
							}else {
								Intent chehangintent = new Intent(ShuaiXuanAct.this, NewTuiguangActivity.class);
							    startActivity(chehangintent);
							}
						}
					});
					holder.getView(R.id.cheshanglayout).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent yewu = new Intent(ShuaiXuanAct.this, WebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", t.getObj1().getCompany());
        					bundle.putString("url", "http://"+t.getObj1().getUrl());
        					bundle.putString("picUrl", t.getObj1().getPhoto());
                            yewu.putExtras(bundle);
                            startActivity(yewu);
						}
					});
				}else if(!TextUtils.isEmpty(t.getFilteDataType()) && t.getFilteDataType().equals("7")){
					// Type "7" row shows only the tv_buliang_car text.
					holder.getView(R.id.tv_buliang_car).setVisibility(View.VISIBLE);
				}else {
					// Any other type, including empty, is a normal car card; type "0" also shows
					// the cartuguanglayout marker.
					holder.getView(R.id.normalcarlayout).setVisibility(View.VISIBLE);
					if(!TextUtils.isEmpty(t.getFilteDataType()) && t.getFilteDataType().equals("0")){
						holder.getView(R.id.cartuguanglayout).setVisibility(View.VISIBLE);
					}else {
						holder.getView(R.id.cartuguanglayout).setVisibility(View.GONE);
					}
					
					holder.setfrescoimage(R.id.car_list_item_img, t.getPhotoAddress());
					
					// A state of "1" shows both yiguoqi markers; any other value hides them, which
					// also clears markers left by a recycled row.
					if(!TextUtils.isEmpty(t.getState()) && t.getState().equals("1")){
						holder.getView(R.id.yiguoqiimg).setVisibility(View.VISIBLE);
						holder.getView(R.id.yiguoqi).setVisibility(View.VISIBLE);
					}else {
						holder.getView(R.id.yiguoqiimg).setVisibility(View.GONE);
						holder.getView(R.id.yiguoqi).setVisibility(View.GONE);
					}
					
					holder.setText(R.id.car_list_item_title, t.getFilteDateRow1());
					holder.setText(R.id.car_list_item_publishaddress, t.getFilteDateRow2());
					holder.setText(R.id.car_list_item_rongyuzhi, t.getFilteDateRow3());
					holder.setText(R.id.car_list_item_price, t.getPrice());
					// A pfprice that is present and is not the literal text "null" is shown, and
					// the normal price gets a strike-through. setFlags replaces every paint flag,
					// so the else branch's ANTI_ALIAS_FLAG also removes a strike-through left by a
					// recycled row.
					if (!TextUtils.isEmpty(t.getPfprice())
							&& !"null".equals(t.getPfprice())) {
						holder.setText(R.id.pifaprice, t.getPfprice());
						holder.getView(R.id.pifaprice).setVisibility(View.VISIBLE);
						((TextView) holder.getView(R.id.car_list_item_price))
								.getPaint()
								.setFlags(
										Paint.STRIKE_THRU_TEXT_FLAG);
						holder.setTextColorRGBBlack(R.id.car_list_item_price);
					} else {
						holder.getView(R.id.pifaprice).setVisibility(View.GONE);
						((TextView) holder.getView(R.id.car_list_item_price))
								.getPaint()
								.setFlags(
										Paint.ANTI_ALIAS_FLAG);
						holder.setTextColorRGB(R.id.car_list_item_price);
					}
					//设置点击事件
					holder.getView(R.id.normalcarlayout).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intentcar = new Intent(ShuaiXuanAct.this,NewCarDetailActivity2.class);
							if (!TextUtils.isEmpty(t.getBidding())
									&& t.getBidding().equals("1")) {
								intentcar.putExtra("bidding", "1");
							}
							intentcar.putExtra("carid", "" + t.getId());
							intentcar.putExtra("brandFullName", ""+ t.getFilteDateRow1());
							intentcar.putExtra("imageUrl", "" + t.getPhotoAddress());

							// The statistic extra is "0230" for type "6" rows and "0213" for all
							// other rows, followed by a two-digit position. Example: position 7
							// gives "021307", position 12 gives "021312", and positions from 100
							// up add three digits.
							if(!TextUtils.isEmpty(t.getFilteDataType()) && t.getFilteDataType().equals("6")){
								if(position < 10){
									intentcar.putExtra("statistic", "0230" + "0" +position);
								}else {
									intentcar.putExtra("statistic", "0230" +position);
								}
							}else {
								if(position < 10){
									intentcar.putExtra("statistic", "0213" + "0" +position);
								}else {
									intentcar.putExtra("statistic", "0213" +position);
								}
							}
							startActivity(intentcar);
						}
					});
					holder.getView(R.id.iv_has_video);
				}
			}
		};

		recyclerview.setAdapter(adapter);

		// Hides the title bar when content moves up (dy > 0) and shows it when content moves down.
		// Checking the current visibility first means each change posts only one EventBusSkip: 88
		// on hide and 87 on show.
		recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if(!isDrag){
					if(dy>0){
						//向上
						if (layout_title_tbar.getVisibility() == View.VISIBLE) {
							layout_title_tbar.setVisibility(View.GONE);
							EventBus.getDefault().post(new EventBusSkip(88));
						}
					}else if (dy<0){
						//向下
						if (layout_title_tbar.getVisibility() == View.GONE) {
							layout_title_tbar.setVisibility(View.VISIBLE);
							EventBus.getDefault().post(new EventBusSkip(87));
						}
					}
				}

			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Every state other than DRAGGING, including SETTLING after a fling, clears the
				// flag, so the title bar toggles during flings but not while a finger is moving
				// the list.
				if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
					isDrag = true;
				}else {
					isDrag = false;
				}
			}
		});
	}

	/**
	 * An empty body does nothing. Otherwise all UI work is posted to the main thread. A first-page
	 * response shows the title bar. Pagination then advances from "page", and the "carList" rows
	 * replace the adapter data on a refresh or are appended on load-more.
	 */
	private void resultHandler(String result,boolean isRefresh) {
		if (!TextUtils.isEmpty(result)) {
					final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);

			try {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// currPage is still 1 here for a refresh, because it is overwritten from
						// "page" only further down this block.
						if (currPage == 1) {
							layout_title_tbar.setVisibility(View.VISIBLE);
							EventBus.getDefault().post(new EventBusSkip(87));
						}
						if (jsonobject != null) {
							if (jsonobject.has("adimg")) {
								// Gson's toString keeps the quotes around a JSON string, so they
								// are stripped before the text is parsed as a URI.
								String bannerimage = jsonobject.get("adimg")
										+ "";
								final String adimg = bannerimage.replaceAll(
										"\"", "");
								// runOnUiThread called from the main thread runs the Runnable at
								// once, so this nested post and the one below keep their order
								// within this block.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Uri uri = Uri.parse(adimg);
										// The banner shows only to users whose vipstate is not
										// "1", and only if it has not been closed through
										// fl_delet.
										if ((TextUtils.isEmpty(BradaDexApplication.vipstate) || !BradaDexApplication.vipstate
												.equals("1")) && showBanner && car_img_banner != null) {
											guanggaolayout
													.setVisibility(View.VISIBLE);
											car_img_banner.setImageURI(uri);
										}
									}
								});
							}
							if (jsonobject.has("page")) {
								String pageinfo = jsonobject.get("page")
										.toString();
								page = (Paging) JsonUtil.jsonToBean(pageinfo,
										Paging.class);
								if (page != null) {
									// currPage becomes the server's next page, so a later
									// getCar(false) asks for that page. Example: nextpage 3 leads
									// the next load-more to send currPage=3.
									currPage = page.getNextpage();
								}
							}
							if (jsonobject.has("carList")) {
								String carlist = jsonobject.get("carList")
										.toString();
								final List<FindCarModel> carListsource = (List<FindCarModel>) JsonUtil.jsonToList1(carlist, new TypeToken<List<FindCarModel>>() {
								}.getType());
								
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										//判断是下拉刷新还是上拉加载更多
										if(isRefresh){
											adapter.setData(carListsource);
										}else {
											adapter.addlist(carListsource);
										}
									}
								});
								
							}
						}

					}
				});
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Rebuilds the chip bar from filterMapshow and then ends every loading state. Iteration
	 * follows HashMap order, not the order filters were chosen. count includes only non-empty
	 * values, so keys holding "" add no chip. The nodata view shows whenever the adapter ends up
	 * with no rows.
	 */
	private void hideRefresh() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
					id_gallery.removeAllViews();
					horizontalScrollView.clear();
					int count = 0;
					for (String key : filterMapshow.keySet()) {
						String value = filterMapshow.get(key);
						View view = mInflaterhistory.inflate(R.layout.shaixuanlayoutitem,id_gallery, false);
						TextView txt = (TextView) view.findViewById(R.id.keyname);
						if (!TextUtils.isEmpty(value)) {
							txt.setText(value);
							view.setTag(key);
							id_gallery.addView(view);
							horizontalScrollView.add(view, count);
							count++;
						}
					}
					// With no chips, the whole chip area and the count badge are hidden.
					if (count == 0) {
						shaixuannuming.setVisibility(View.GONE);
						text_layout.setVisibility(View.GONE);
						shaixuannum.setText("");
					} else {
						text_layout.setVisibility(View.VISIBLE);
						shaixuannuming.setVisibility(View.VISIBLE);
						shaixuannum.setText("" + count);
					}
					invisiLoading();
					recyclerview.refreshComplete();//刷新完成
					// The load-more footer is hidden after every request, whether it succeeded or
					// failed.
					recyclerview.footerView.hide();//隐藏上拉加载更多
					if(adapter.getItemCount()<=0){
						nodata.setVisibility(View.VISIBLE);
					}else {
						nodata.setVisibility(View.GONE);
					}
			}
		});
	}
	

	/**
	 * One handler for the toolbar, chip clear, banner close and empty-state views, chosen by view
	 * id.
	 */
	private View.OnClickListener onclicklistener = new View.OnClickListener() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pinpailayout:
				census(61);
				Intent intentbrand = new Intent(ShuaiXuanAct.this, CarBrandSelectActivity.class);
				// A previous brand choice is passed back only for multi-select flags "5" and "6";
				// other choices open the picker fresh.
				if (brandSelectResultBean != null && ("5".equals(brandSelectResultBean.getFlag()) || "6".equals(brandSelectResultBean.getFlag()))) {
				    intentbrand.putExtra("brandSelectResultBean", brandSelectResultBean);
				}
				startActivityForResult(intentbrand, REQUEST_FILTER_BRAND);
				break;
				
			case R.id.city_choose:
				case R.id.txt_title:
				Intent areaintent = new Intent(ShuaiXuanAct.this, AreaSelectActivity.class);
				if (areaSelectResultBean != null && ("5".equals(areaSelectResultBean.getFlag()) || "6".equals(areaSelectResultBean.getFlag()))) {
				    areaintent.putExtra("areaSelectResultBean", areaSelectResultBean);
				}
				startActivityForResult(areaintent, REQUEST_FILTER_AREA);
				break;
				
			case R.id.morelayout:
				Intent morelayoutintent = new Intent(ShuaiXuanAct.this, NewSubscribActivity.class);
				startActivity(morelayoutintent);
				break;
				
			case R.id.shaixuan_layout:
				// Without a logged-in user, this opens login with denglu set to -1 and request
				// code 4369; otherwise it opens NewSubscribActivity with position 5.
				if (BradaDexApplication.appmobile.equals("")) {
					Intent intent = new Intent();
					BradaDexApplication.denglu = -1;
					intent.setClass(ShuaiXuanAct.this, ToolLogin.class);
					startActivityForResult(intent, 4369);
				} else {
					census(390);
					Intent shaixuanintent = new Intent(ShuaiXuanAct.this, NewSubscribActivity.class);
					shaixuanintent.putExtra("position", 5);
					startActivity(shaixuanintent);
				}
				break;
				
			case R.id.fl_seach_car:
				census(1);
				Intent filter = new Intent(ShuaiXuanAct.this, NewSousuoActivity.class);
				startActivity(filter);
				break;
				
			case R.id.rl_scan:
				Intent intent = new Intent();
				intent.setClass(ShuaiXuanAct.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The scanner's result comes back through onActivityResult under
				// SCANNIN_GREQUEST_CODE.
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
				break;

			case R.id.dingyuetongkuanlayout:
				census(64);
				Intent shaixuanintent = new Intent(ShuaiXuanAct.this,FilterConditionActivity.class);
				shaixuanintent.putExtra("flag", "1");
				startActivity(shaixuanintent);
				break;
			
			case R.id.cleanalllayout:
				// Clears every filter except the area. areaCode is carried over, as an empty
				// string if none was set. Both maps are replaced with new instances, and the
				// labels, arrows and brand selection are reset before a reload. The motor filter
				// and the area title are not carried over or reset here.
				String code = "";
				if (filterMap.containsKey("areaCode")) {
					code = filterMap.get("areaCode");
				}
				filterMap = new HashMap<String, String>();
				filterMapshow = new HashMap<String, String>();
				filterMap.put("areaCode", code);
				currPage = 1;
				txt_car_paixu.setText("排序");
				txt_car_price.setText("价格");
				txt_car_age.setText("车龄");
				txt_car_brand.setText("品牌");
				
				duoxuanimg.setVisibility(View.GONE);
				duoxuannum.setText("");
				brandSelectResultBean = null;
				
				txt_car_paixu.setCompoundDrawables(null, null, drawableright,null);
				txt_car_brand.setCompoundDrawables(null, null, drawableright,null);
				txt_car_price.setCompoundDrawables(null, null, drawableright,null);
				txt_car_age.setCompoundDrawables(null, null, drawableright,null);
				getCar(true);
				break;
				

			case R.id.paixulayout:
				census(60);
				// Maps each sort title to an order code and updates the label and arrow. A down
				// arrow marks "highest" sorts and an up arrow marks "lowest" sorts, with both
				// sized like drawableright. Example: 价格最低 gives order "6" and the label 价格 with an
				// up arrow. 默认排序, or any unmatched title, leaves the code empty, which resets the
				// label to grey 排序 with the default triangle. order is stored as "" in that case,
				// not removed.
				if (paixuFilterPopwindow == null) {
					paixuFilterPopwindow = new PaixuFilterPopwindow(ShuaiXuanAct.this) {
						@Override
						public void paixuSelect(String title) {
							Drawable drawableright = getResources().getDrawable(R.drawable.nav_arrow_down);
							drawableright.setBounds(0, 0, ShuaiXuanAct.this.drawableright.getMinimumWidth(), ShuaiXuanAct.this.drawableright.getMinimumHeight());
							Drawable drawablerightup = getResources().getDrawable(R.drawable.nav_arrow_up);
							drawablerightup.setBounds(0, 0,ShuaiXuanAct.this.drawableright.getMinimumWidth(),ShuaiXuanAct.this.drawableright.getMinimumHeight());
							txt_car_paixu.setTextColor(Color.parseColor("#ff6600"));
							String paixu = "";
							if (title.equals("默认排序")) {
								paixu = "";
							} else if (title.equals("信誉值最高")){
								paixu = "1";
								txt_car_paixu.setText("信誉值");
								txt_car_paixu.setCompoundDrawables(null,null, drawableright, null);
							} else if (title.equals("信誉值最低")){
								paixu = "2";
								txt_car_paixu.setText("信誉值");
								txt_car_paixu.setCompoundDrawables(null,null, drawablerightup, null);
							} else if (title.equals("性价比最高")) {
								paixu = "3";
								txt_car_paixu.setText("性价比最高");
								txt_car_paixu.setCompoundDrawables(null, null, null,null);

							} else if (title.equals("价格最高")) {
								paixu = "5";
								txt_car_paixu.setText("价格");
								txt_car_paixu.setCompoundDrawables(null, null, drawableright,null);
							} else if (title.equals("价格最低")) {
								paixu = "6";
								txt_car_paixu.setText("价格");
								txt_car_paixu.setCompoundDrawables(null, null,drawablerightup, null);

							} else if (title.equals("车龄最高")) {
								paixu = "7";
								txt_car_paixu.setText("车龄");
								txt_car_paixu.setCompoundDrawables(null, null, drawableright,null);
							} else if (title.equals("车龄最低")) {
								paixu = "8";
								txt_car_paixu.setText("车龄");
								txt_car_paixu.setCompoundDrawables(null, null,drawablerightup, null);
							} else if (title.equals("最近更新")) {
								paixu = "0";
								txt_car_paixu.setText("最近更新");
								txt_car_paixu.setCompoundDrawables(null, null, null,null);
							} else if (title.equals("公里数最少")) {
								paixu = "9";
								txt_car_paixu.setText("公里数");
								txt_car_paixu.setCompoundDrawables(null, null, drawablerightup,null);
							}else if (title.equals("公里数最多")) {
								paixu = "10";
								txt_car_paixu.setText("公里数");
								txt_car_paixu.setCompoundDrawables(null, null, drawableright,null);
							}
							if ("".equals(paixu)) {
								txt_car_paixu.setTextColor(Color.parseColor("#333333"));
								txt_car_paixu.setText("排序");
								txt_car_paixu.setCompoundDrawables(null, null,ShuaiXuanAct.this.drawableright, null);
							}
							ShuaiXuanAct.this.filterMap.put("order", ""+ paixu);
							getCar(true);
						}
					};
				}
				// Showing a pop-up on a finishing or destroyed activity would fail because its
				// window is gone, so the tap is ignored then.
				if(!ShuaiXuanAct.this.isFinishing()&&!ShuaiXuanAct.this.isDestroyed()) {
					showAsDropDown(paixuFilterPopwindow, layout_tbar, 0, 0);
				}
				break;
				
			case R.id.jiagelayout:
				census(62);
				// Turns the chosen price title into a "low-high" range in units of 万 for
				// priceInterval. Presets map directly, for example 100万以上 to "100-1000". A custom
				// "X万以上" becomes "X-1000" and a custom "X万以下" becomes "0-X", with any remaining 万
				// stripped. Example: "8万以上" gives "8", then "8-1000". The chip text is the range
				// plus 万, such as "8-1000万". 不限价格 stores "" in both maps, so the chip disappears.
				if (priceFilterPopwindow == null) {
					priceFilterPopwindow = new PriceFilterPopwindow(ShuaiXuanAct.this) {
						@Override
						public void priceSelect(String title) {
							if ("不限价格".equals(title)) {
								txt_car_price.setText("价格");
								txt_car_price.setCompoundDrawables(null, null,drawableright, null);
							} else {
								txt_car_price.setText(title);
								txt_car_price.setCompoundDrawables(null, null,null, null);
							}
							String price = "";
							if(!title.equals("不限价格")){
								if(title.equals("3万以下")){
								price= "0-3";
								}else if(title.equals("3-5万")){
								price= "3-5";
								}else if(title.equals("5-10万")){
								price= "5-10";
								}else if(title.equals("10-15万")){
								price= "10-15";
								}else if(title.equals("15-20万")){
								price= "15-20";
								}else if(title.equals("20-50万")){
								price= "20-50";
								}else if(title.equals("50-100万")){
								price= "50-100";
								}else if(title.equals("100万以上")){
								price= "100-1000";
								}else if(!title.equals("")){
									// 自定义区间，如 "X万以上" / "X万以下"
									if (title.contains("万以上")) {
										title = title.replace("万以上", "");
										title = title + "-" + "1000";
									} else if (title.contains("万以下")) {
										title = title.replace("万以下", "");
										title = "0" + "-" + title;
									}
									price = title.replace("万", "");
								}
							}
							ShuaiXuanAct.this.filterMap.put("priceInterval", price);
							filterMapshow.put("priceInterval", TextUtils.isEmpty(price) ? "" : price+"万");
							getCar(true);
						}
					};
				}
				if (!ShuaiXuanAct.this.isFinishing() && !ShuaiXuanAct.this.isDestroyed()) {
					showAsDropDown(priceFilterPopwindow, layout_tbar, 0, 0);
				}
				break;
				
			case R.id.chelinlayout:
				census(63);
				// Turns the chosen age title into a "low-high" range of years. Presets map
				// directly, for example 10年以上 to "10-100". A title ending in "年年" loses two
				// characters for the parameter and one for the label. Example: "2-6年年" sends year
				// "2-6", shows "2-6年" on the button, and gives the chip "2-6年". Any other title
				// leaves year empty, and 不限车龄 clears the chip.
				if (carAgeFilterPopwindow == null) {
					carAgeFilterPopwindow = new CarAgeFilterPopwindow(ShuaiXuanAct.this) {
						@Override
						public void carAgeSelected(String title) {
							String year = "";
							if(!title.equals("不限车龄")){
								if(title.equals("1年内")){
								year= "0-1";
								}else if(title.equals("2年内")){
								year= "0-2";
								}else if(title.equals("3年内")){
								year= "0-3";
								}else if(title.equals("4年内")){
								year= "0-4";
								}else if(title.equals("5年内")){
								year= "0-5";
								}else if(title.equals("1-3年")){
								year= "1-3";
								}else if(title.equals("3-5年")){
								year= "3-5";
								}else if(title.equals("5-8年")){
								year= "5-8";
								}else if(title.equals("8-10年")){
								year= "8-10";
								}else if(title.equals("10年以上")){
								year= "10-100";
								}else if (title.endsWith("年年")) {
									year = title.substring(0,title.length()-2);
								}
							}
							if("不限车龄".equals(title)){
								txt_car_age.setText("车龄");
								txt_car_age.setCompoundDrawables(null, null,drawableright, null);
							}else{
								if (title.endsWith("年年")) {
									title = title.substring(0,title.length()-1);
								}
								txt_car_age.setText(title);
								txt_car_age.setCompoundDrawables(null, null,null, null);
							}
							ShuaiXuanAct.this.filterMap.put("year", year);
							filterMapshow.put("year", TextUtils.isEmpty(year) ? "" : year+"年");
							getCar(true);
						}
					};
				}
				if(!ShuaiXuanAct.this.isFinishing() && !ShuaiXuanAct.this.isDestroyed()) {
					showAsDropDown(carAgeFilterPopwindow, layout_tbar, 0, 0);
				}
				break;

			case R.id.shaixuanlayout:
				census(3);
				try {
					// Both live maps and the two selection beans go to the full filter screen
					// under request code 1. Its answer is read in onActivityResult's resultCode
					// 9998 branch.
					Intent filterIntent = new Intent(ShuaiXuanAct.this,FilterConditionActivity.class);
					ArrayList arrlistparams = new ArrayList();
					arrlistparams.add(filterMap);
					arrlistparams.add(filterMapshow);
					filterIntent.putStringArrayListExtra("params",arrlistparams);
					filterIntent.putExtra("selectResultArea",areaSelectResultBean);
					filterIntent.putExtra("selectResultBrand",brandSelectResultBean);
					startActivityForResult(filterIntent, 1);
				} catch (Exception e) {
				}
				break;

			case R.id.fl_delet:
				// Clearing showBanner keeps later responses from showing the banner again while
				// this activity lives.
				showBanner = false;
				guanggaolayout.setVisibility(View.GONE);
				break;

			case R.id.shougouzhongxinbg:
				census(3);
				// Without a logged-in user, this opens login with denglu set to 100; otherwise it
				// opens NewSubscribActivity at position 5.
				if (BradaDexApplication.appmobile.equals("")) {
					Intent i = new Intent();
					BradaDexApplication.denglu = 100;
					i.setClass(ShuaiXuanAct.this, ToolLogin.class);
					startActivity(i);
				}else {
					Intent shouchangintent = new Intent(ShuaiXuanAct.this, NewSubscribActivity.class);
					shouchangintent.putExtra("position", 5);
					startActivity(shouchangintent);
				}
				break;

			default:
				break;
			}
		}

	};

	/**
	 * Assigned in findViews; the reset paths reuse it, and the pop-ups use its size for their
	 * arrow icons.
	 */
	Drawable drawableright = null;
	private boolean showBanner = true;
	


	/**
	 * On API 24 and above, the pop-up height is set explicitly to the screen height minus the
	 * anchor's bottom edge in screen coordinates. Example: a 1920-pixel screen and an anchor
	 * ending at 400 give a height of 1520. On older versions the pop-up keeps its own height.
	 */
	public void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
			pw.setHeight(height);
			pw.showAsDropDown(anchor, xoff, yoff);
		}else {
			pw.showAsDropDown(anchor, xoff, yoff);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 获取车源
	 */
	private void getCar(boolean isRefresh) {
		if(isRefresh){
			currPage = 1;
			recyclerview.temptotalItemCount = -1;//隐藏上拉加载更多tv
			recyclerview.smoothScrollToPosition(0);
		}
		if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
			filterMap.put("appmobile", BradaDexApplication.appmobile);
			filterMap.put("apptoken", BradaDexApplication.apptoken);
		}
		filterMap.put("devicetoken", BaseActivity.szImei);

		filterMap.put("currPage", String.valueOf(currPage));
		filterMap.put("pageSize", "25");
		CustomerHttpClient.execute(ShuaiXuanAct.this, "http://www.carsite.example/mobile/filteDataNew.json",
				filterMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeFailure(String exceptionMessage) {
						hideRefresh();
					}

					@Override
					public void executeSuccess() {
						hideRefresh();
					}

					@Override
					public void execute(String result) {
						resultHandler(result,isRefresh);
					}
				});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles four kinds of result. An area or brand picker result with a null bean returns
		// early and does not reload. A resultCode of 9998 from the filter screen replaces the
		// maps. A scanner result opens a car, a web login or a web page.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_FILTER_AREA && resultCode == RESULT_OK
				&& data != null) {
			areaSelectResultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
			if (areaSelectResultBean == null) {
				return;
			}
			setcity(areaSelectResultBean);
			getCar(true);
		} else if (requestCode == REQUEST_FILTER_BRAND && resultCode == RESULT_OK
				&& data != null) {
			brandSelectResultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
			if (brandSelectResultBean == null) {
				return;
			}
			setbrand(brandSelectResultBean);
			getCar(true);
		}
		// This check is separate from the chain above, so it runs for any request code whose
		// result is 9998.
		if (resultCode == 9998) {
			if (data != null) {
				try {
					ArrayList arrayparams = data.getStringArrayListExtra("params");
					// The returned list's first two entries become the new maps by reference;
					// fewer than two entries leave the current maps in place. The price and age
					// buttons show the returned labels, or their defaults when a label is missing
					// or empty.
					if(arrayparams != null && arrayparams.size() > 1){
						filterMap = (HashMap<String, String>) (arrayparams.get(0));
						filterMapshow = (HashMap<String, String>) (arrayparams.get(1));
								
						if(filterMap.containsKey("priceInterval") && filterMapshow.containsKey("priceInterval") && !TextUtils.isEmpty(filterMapshow.get("priceInterval"))){
							txt_car_price.setText(filterMapshow.get("priceInterval"));
						}else {
							txt_car_price.setText("价格");
						}
						if(filterMap.containsKey("year") && filterMapshow.containsKey("year")  && !TextUtils.isEmpty(filterMapshow.get("year"))){
							txt_car_age.setText(filterMapshow.get("year"));
						}else {
							txt_car_age.setText("车龄");
						}
					}
					areaSelectResultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
					if(areaSelectResultBean != null){
						setcity(areaSelectResultBean);
					}
					brandSelectResultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
					if(brandSelectResultBean != null){
						setbrand(brandSelectResultBean);
					}
					getCar(true);
				} catch (Exception e) {
				}
			}
		} else if (requestCode == SCANNIN_GREQUEST_CODE){
			if(data != null){
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// A missing "result" extra concatenates to the text "null". That passes the
					// emptiness check but matches none of the prefixes below, so nothing opens.
					String result = "" + bundle.getString("result");
					if (!TextUtils.isEmpty(result)) {
						// A car-detail link opens the detail screen, using the part after the
						// details path as the car id.
						if(result.startsWith("http://m.carsite.example/details")){
							try {
								String carid  = result.replace("http://m.carsite.example/details/", "");
								Intent intent = new Intent(this, NewCarDetailActivity2.class);
								intent.putExtra("carid", "" + carid);
								startActivity(intent);
								return;
							} catch (Exception e) {
							}
						}
						// A web-login QR code needs a logged-in user; without one, login opens
						// instead of the bridge page.
						if (!TextUtils.isEmpty(result) && result.contains("login/QrCodeLoginY.htm")) {

							if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
								Intent yewu = new Intent(this, JavaJsBridgeActivity.class);
								Bundle bundle11 = new Bundle();
								bundle11.putString("title", "网页登录");
								bundle11.putString("url", result);
								yewu.putExtras(bundle11);
								startActivity(yewu);
								return;
							} else {
								Intent i = new Intent(this, ToolLogin.class);
								startActivity(i);
								return;
							}
						}

						// Any other link that starts with "http" or "www" opens in the bridge web
						// view.
						if (result.startsWith("http") || result.startsWith("www")){
							try {
								Intent yewu = new Intent(this, JavaJsBridgeActivity.class);
								Bundle bundle11 = new Bundle();
								bundle11.putString("title","示例车行");
								bundle11.putString("url", result);
								yewu.putExtras(bundle11);
								startActivity(yewu);
							} catch (Exception e) {
							}
						}
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(ShuaiXuanAct.this);
		// A logged-in user whose vipstate is "1" never sees the banner, even if a response showed
		// it earlier.
		if (!TextUtils.isEmpty(BradaDexApplication.appmobile) && BradaDexApplication.vipstate.equals("1")) {
			guanggaolayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(ShuaiXuanAct.this);
	}

	@Override
	public void onRecyclerRefresh() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getCar(true);
			}
		},100);
	}

	@Override
	public void onBackPressed() {

		Intent setIntent = new Intent(Intent.ACTION_MAIN);
		setIntent.addCategory(Intent.CATEGORY_HOME);
		setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(setIntent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return flag;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onRecyclerLoadMore() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (page == null) {
					hideRefresh();
				}
				if (page != null && page.getCurrpage() < page.getLastpage()) {
					getCar(false);
				} else {
					hideRefresh();
				}
			}
		},100);
	}
	
	/**
	 * Applies an area choice to the title and to areaCode. Each call first clears the city-count
	 * badge and the motor filter. Flag "0" means nationwide with an empty areaCode, "1" uses the
	 * first-level area, "2" the second-level area, and "3" the second-level area plus a motor
	 * filter and chip from the last level. Flags "5" and "6" hold comma-separated names: example
	 * "A,B,C" shows title A with badge 3, and areaCode takes the whole ShowAreaCodes string. Any
	 * other flag leaves areaCode unchanged.
	 */
	private void setcity(AreaSelectResultBean areaSelectResultBean){
		citynumlayout.setVisibility(View.GONE);
		chengshinum.setText("");
		filterMap.put("motor", "");
		filterMapshow.put("motor", "");
		if("0".equals(areaSelectResultBean.getFlag())) {
			txt_title.setText("全国");
			filterMap.put("areaCode", "");
		}else if("1".equals(areaSelectResultBean.getFlag())){
			txt_title.setText(areaSelectResultBean.getFirstAreaName());
			filterMap.put("areaCode",""+ areaSelectResultBean.getFirstAreaCode());
		}else if("2".equals(areaSelectResultBean.getFlag())){
			txt_title.setText(areaSelectResultBean.getSecondAreaName());
			filterMap.put("areaCode", ""+areaSelectResultBean.getSecondAreaCode());
		}else if("3".equals(areaSelectResultBean.getFlag())){
			txt_title.setText(areaSelectResultBean.getSecondAreaName());
			filterMap.put("motor", ""+areaSelectResultBean.getLastAreaCode());
			filterMapshow.put("motor", ""+areaSelectResultBean.getLastAreaName());
			filterMap.put("areaCode", ""+areaSelectResultBean.getSecondAreaCode());
		}else if("5".equals(areaSelectResultBean.getFlag()) || "6".equals(areaSelectResultBean.getFlag())){
			String[] areaNames = areaSelectResultBean.getShowAreaNames().split(",");
			if (areaNames != null && areaNames.length > 0) {
				txt_title.setText(areaNames[0]);
				citynumlayout.setVisibility(View.VISIBLE);
				chengshinum.setText(""+areaNames.length);
			}
			filterMap.put("areaCode", "" + areaSelectResultBean.getShowAreaCodes());
		}
	}
	
	/**
	 * Applies a brand choice to the brand button and to the serial filter. Flag "0" stores "" in
	 * both maps, which keeps the key but shows no chip. Otherwise serial joins the names with " or
	 * ": example "X,Y" sends "X or Y", and the chip shows "X,Y". For flags "5" and "6" the button
	 * shows only the first name, with a count badge.
	 */
	private void setbrand(BrandSelectResultBean brandSelectResultBean){
		duoxuanimg.setVisibility(View.GONE);
		duoxuannum.setText("");
		if("0".equals(brandSelectResultBean.getFlag())){
			txt_car_brand.setText("品牌");
			txt_car_brand.setCompoundDrawables(null, null, ShuaiXuanAct.this.drawableright,null);
			filterMap.put("serial", "");
			filterMapshow.put("serial", "");
		}else{
			txt_car_brand.setCompoundDrawables(null, null, null, null);
			txt_car_brand.setText(""+ brandSelectResultBean.getShowbrandNames());
			filterMap.put("serial",""+ brandSelectResultBean.getShowbrandNames().replaceAll(",", " or "));
			filterMapshow.put("serial",""+ brandSelectResultBean.getShowbrandNames());
			if("5".equals(brandSelectResultBean.getFlag()) || "6".equals(brandSelectResultBean.getFlag())){
				String[] brandNames = brandSelectResultBean.getShowbrandNames().split(",");
				if (brandNames != null) {
					duoxuanimg.setVisibility(View.VISIBLE);
					duoxuannum.setText("" + brandNames.length);
					txt_car_brand.setText(brandNames[0]);
				}
			}
		}
	}

	/**
	 * Runs on the main thread. Action 98 carries a search keyword, which is shown on the tv_more
	 * label and added to both maps so it gets a chip, then the list reloads from page 1. Other
	 * actions are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Onevent(EventBusSkip eventBus) {
		switch (eventBus.action) {
            case 98: {
                String keyword = (String) eventBus.data;
                moren.setText(keyword);
                filterMap.put("keyword", keyword);
                filterMapshow.put("keyword", keyword);
                getCar(true);
                break;
            }
            default:
                break;
		}
	}
	/**
	 * Applies the same "jingji" and "zhunxinche" presets as getcanshu from a broadcast, writing
	 * the outer activity's maps and labels, but starts no reload. For price, the show map takes
	 * the query map's value.
	 */
	class mBroadcastReceiver extends BroadcastReceiver{
		 @Override
		    public void onReceive(Context context, Intent intent) {
		    	Log.e("onReceive", "onReceive20");
		        Bundle bundle = intent.getExtras();
				String value = (String) bundle.get("key");
				if (value != null && value.equals("jingji")) {
					HashMap filterMapfrom = (HashMap<String, String>) bundle.get("filterMap");
					filterMapfrom.get("priceInterval");
					filterMap.put("priceInterval", (String) filterMapfrom.get("priceInterval"));
					
					HashMap filterMapshowfrom = (HashMap<String, String>) bundle.get("filterMapshow");
					filterMapshowfrom.get("priceInterval");;
					filterMapshow.put("priceInterval", (String) filterMapfrom.get("priceInterval"));
					txt_car_price.setText(filterMapshow.get("priceInterval"));
				}else if(value != null && value.equals("zhunxinche")){
					HashMap filterMapfrom = (HashMap<String, String>) bundle.get("filterMap");
					filterMapfrom.get("year");
					filterMap.put("year", (String) filterMapfrom.get("year"));
					
					HashMap filterMapshowfrom = (HashMap<String, String>) bundle.get("filterMapshow");
					filterMapshowfrom.get("year");;
					filterMapshow.put("year", (String) filterMapshowfrom.get("year"));
					txt_car_age.setText(filterMapshow.get("year"));
				}
		    }
	}
	
	/**
	 * 订阅
	 */
	private void addSubscribe(HashMap filterMap){
		CarService.filterDatadingyue(filterMap, new CustomerHttpClient.HttpConnectionCallback() {
			
			@Override
			public void execute(String result) {
				final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if(jsonobject!=null){
					if (jsonobject.has("message")) {
						final String pageinfo = jsonobject.get("message").toString();
						CommonUtils.runOnUIThread(new Runnable() {
							
							@Override
							public void run() {
								// The comparison includes quotes because Gson's toString keeps
								// them around a string value; for the same reason the fallback
								// toast shows the message in quotes.
								if (pageinfo.equals("\"success\"")){
									//保存订阅成功
									if(filterMap.get("sendswitch").equals("1")){
										Toast.makeText(ShuaiXuanAct.this,"保存成功",Toast.LENGTH_SHORT).show();
										Intent addsubscriptionintent = new Intent(ShuaiXuanAct.this,NewMySubscribActivity.class);
										addsubscriptionintent.putExtra("isShowDialog",true);
										startActivity(addsubscriptionintent);
									}else {
										Toast.makeText(ShuaiXuanAct.this,"保存成功",Toast.LENGTH_SHORT).show();
										Intent addsubscriptionintent = new Intent(ShuaiXuanAct.this,NewMySubscribActivity.class);
										startActivity(addsubscriptionintent);
									}
								}else {
									if (pageinfo.contains("5")){
										AlertDialog.Builder builder = new AlertDialog.Builder(ShuaiXuanAct.this);
										builder.setTitle("订阅提示");
										builder.setMessage("非会员最多可添加5条订阅，开通个人会员可订阅10条");
										builder.setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												Intent vipIntent = new Intent(ShuaiXuanAct.this,VipTroduceActivity.class);
												startActivity(vipIntent);
												dialog.dismiss();
											}
										});
										builder.setNeutralButton("查看已添加的订阅", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												Intent addsubscriptionintent = new Intent(ShuaiXuanAct.this,NewMySubscribActivity.class);
												startActivity(addsubscriptionintent);
												dialog.dismiss();
											}
										});
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
										builder.create().show();
									}else if (pageinfo.contains("10")){
										AlertDialog.Builder builder = new AlertDialog.Builder(ShuaiXuanAct.this);
										builder.setTitle("订阅提示");
										builder.setMessage("最多可添加10条订阅");
										builder.setPositiveButton("查看已添加的订阅", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												Intent addsubscriptionintent = new Intent(ShuaiXuanAct.this,NewMySubscribActivity.class);
												startActivity(addsubscriptionintent);
												dialog.dismiss();
											}
										});
										builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
										builder.create().show();
									}else {
										Toast.makeText(ShuaiXuanAct.this, pageinfo, Toast.LENGTH_SHORT).show();
									}
								}
							}
						});
					}
				}
			}
			@Override
			public String fail(String result) {
				return null;
			}
		}, "http://www.carsite.example/mobile/saveAppsearchNew.json");
	}
}
