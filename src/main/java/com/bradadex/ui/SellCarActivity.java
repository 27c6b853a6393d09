/*
 * Shows a paged, pull-to-refresh list of cars for sale, filtered by vehicle type, brand, price and
 * age, and runs per-car or batch actions on it: delete, refresh, recommend to stations, record a
 * deal, edit, and bind a VIN. getData builds the query from the filter fields and currPage, and
 * resultHandler turns the response into adapter rows, paging state and the one-time stationsList.
 * Filter panels report picks through ChooseListener methods that post messages to MyHandler, which
 * updates the filter fields and reloads from page one. Row buttons arrive through
 * onSellCarCallback with an action code and set sellcarmodel, which the single-item popups then
 * act on; batch mode instead walks the adapter's piliangmap of selected positions.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.ant.liao.GifView.GifImageType;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.SellCarItemAdapter;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.Paging;
import com.bradadex.model.ResultObject;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.StationModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpConnectionCallback;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemParam;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.LoadingDialog;
import com.bradadex.view.XListView;
import com.bradadex.view.XListView.IXListViewListener;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class SellCarActivity extends BaseActivity implements IXListViewListener,ChooseListener,OnClickListener{
	private final static String TAG = "SellCarActivity";
	public static boolean isalreadyshow = false;
	private XListView car_list = null;
	private SellCarItemAdapter adapter = null;
	/**
	 * Plain Handler used to delay the load-more fetch by two seconds; other UI work is posted
	 * through handler.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Set by pull-to-refresh and by the age filter so the next getData(true) clears the adapter
	 * without showing the list footer; getData resets it to false.
	 */
	private boolean isRefresh = false;
	/**
	 * Page number sent with the next request; reset to 1 on every refresh and replaced by the
	 * server's nextpage after each response, which onLoadMore compares with page.getLastpage().
	 */
	private int currPage = 1;
	/**
	 * Records whether the last getPublishCarConstant call reported success or failure.
	 */
	private boolean isloadConstant = false;
	private GifView loadingGif;
	/**
	 * Last paging info from the server; while it is null, onLoadMore treats the list as having no
	 * more pages.
	 */
	private Paging page = null;
	/**
	 * Stations offered in the station-picker popup; filled from the first response that carries
	 * stationsList and not cleared in this class.
	 */
	private List<StationModel> stationsList;
	/**
	 * Created with the activity on the main thread, so filter messages and posted view updates run
	 * there.
	 */
	MyHandler handler = new MyHandler();
	RelativeLayout layout_title_tbar;
	Button qingkong_button;
	Button piliang_buttonupdate;
	Button piliangtuijian_button;
	RelativeLayout pingliangdelete_car;
	
	private RelativeLayout nodata;
	private TextView nodatatext;
	private RelativeLayout goxiaochaishi;
	
	private TextView piliangguanli;
	TextView back;
	TextView number;
	
	
	private PopupWindow mtuijianPopupWindow;
	private PopupWindow mchengjiaoPopupWindow;
	private PopupWindow mGenxinPopupWindow;

	private RelativeLayout vinmashuru;
	private RelativeLayout mengbanvinma;
	private RelativeLayout genghuanlayout;
	private RelativeLayout quxiaolayout1;
	/**
	 * Filter panel for vehicle type; like the brand, price and age panels, it receives this
	 * activity as its listener in findViews and reports picks through the ChooseListener methods.
	 */
	CarChexingView carpaixuview = new CarChexingView();
	/**
	 * Open flags for the four filter panels; onClick clears the other three before toggling one,
	 * so at most one is true after a tab click.
	 */
	protected boolean isshowpaixu = false;
	/**
	 * Message codes for MyHandler; they only need to differ from each other and from
	 * REFRESH_BRANDFRIST.
	 */
	private final int REFRESH_PAIXU = 222222;
	KeyboardView keyboardView;
	private Activity act;
	RelativeLayout paixu_choose_layout;
	private Animation chuxiananmi;
	private Animation xiaoshianmi;
	
	Animation translate = null;
	Animation translateout = null;
	CarBrandView1 carbrandview = new CarBrandView1();
	protected boolean isshowbrand = false;
	private final int REFRESH_BRANDALL = 777777;
	RelativeLayout brand_choose_layout;

	CarPriceView1 carpriceview = new CarPriceView1();
	protected boolean isshowprice = false;
	private final int REFRESH_PRICE = 333333;
	RelativeLayout price_choose_layout;

	CarAgeView1 carageview = new CarAgeView1();
	protected boolean isshowcarage = false;
	private final int REFRESH_AGE = 444444;
	RelativeLayout carage_choose_layout;

	private TextView txt_car_paixu;
	private TextView txt_car_brand;
	private TextView txt_car_age;
	private TextView txt_car_price;

	private ImageView downarrow1;
	private ImageView downarrow2;
	private ImageView downarrow3;
	private ImageView downarrow4;
	RelativeLayout fanhuilayout;
	
	private EditText vinmashuru11;
	TextView zhandianvalue;
	
	String tuijiantotel;

	int tuijianposi=10;
	/**
	 * Names ticked in the station-picker popup, keyed and valued by the row title, so two stations
	 * with the same name count once in the shown text and cost.
	 */
	HashMap zhandianvaluemap=new HashMap<>();
	
	/**
	 * Car targeted by the single-item popups; set by onSellCarCallback and overwritten while a
	 * batch loop walks the selection.
	 */
	SellCarModel sellcarmodel;
	List<StationModel>stationModels=new ArrayList<StationModel>();
	/**
	 * Value sent as id when binding a VIN; holds the position argument of action 6 as text.
	 */
	private String cheliangid="";
	/**
	 * Row position of a car whose refresh action triggered a reload; while non-empty, getData asks
	 * for 50 rows instead of 25 and hideRefresh scrolls back to it, then empties it.
	 */
	private String tempref="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sell_car_main);
		act = this;
		chuxiananmi = AnimationUtils.loadAnimation(this, R.anim.transchuxian);
		xiaoshianmi = AnimationUtils.loadAnimation(this, R.anim.transxiaoshi);
		translate = AnimationUtils.loadAnimation(this, R.anim.translate);
		// Order matters: findViews creates the list the adapter needs, and setValues must run
		// before setListeners because setListeners attaches the callback to the adapter that
		// setValues creates.
		findViews();
		setValues();
		setListeners();
		// Without a network only setNetwork runs and nothing is fetched; otherwise the loading GIF
		// stays up until resultHandler or the failure callback hides it.
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			loadingGif.setVisibility(View.VISIBLE);
			getData(true);
		}
	}

	@Override
	protected void findViews() {
		loadingGif = (GifView) findViewById(R.id.gif1);
		loadingGif.setGifImage(R.drawable.myself);
		loadingGif.setGifImageType(GifImageType.COVER);
	
		car_list = (XListView) findViewById(R.id.car_list);
		vinmashuru=(RelativeLayout) findViewById(R.id.vinmashuru);
		// The VIN panel's children are looked up inside vinmashuru; its backdrop, confirm and
		// cancel areas all route to this activity's onClick.
		mengbanvinma = (RelativeLayout) vinmashuru.findViewById(R.id.mengbanvinma);
		vinmashuru11 = (EditText) vinmashuru.findViewById(R.id.vinmashuru11);

		genghuanlayout = (RelativeLayout) vinmashuru.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout) vinmashuru.findViewById(R.id.quxiaolayout1);
		
		mengbanvinma.setOnClickListener(this);
		genghuanlayout.setOnClickListener(this);
		quxiaolayout1.setOnClickListener(this);
		
		
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
		// Empty-state panel shown by resultHandler when a response brings no cars; its link to the
		// input screen is hidden.
		nodatatext.setText("暂无在售车辆");
		
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		
		
		piliangguanli = (TextView) findViewById(R.id.piliangguanli);
		layout_title_tbar = (RelativeLayout) findViewById(R.id.layout_title_tbar);
		back = (TextView) findViewById(R.id.back);
		number = (TextView) findViewById(R.id.number);
		pingliangdelete_car = (RelativeLayout) findViewById(R.id.pingliangdelete_car);
		piliang_buttonupdate = (Button) findViewById(R.id.piliang_buttonupdate);
		piliangtuijian_button = (Button) findViewById(R.id.piliangtuijian_button);
		qingkong_button = (Button) findViewById(R.id.qingkong_button);
		translateout = AnimationUtils.loadAnimation(this, R.anim.translateout);
		paixu_choose_layout = (RelativeLayout) findViewById(R.id.paixu_choose_layout);
		// Each filter panel is initialised with its container and this activity and then registers
		// this activity as its ChooseListener, which is how picks reach doItempaixu, doItemprice,
		// doItemcarage, doItembrand_first and doItemallbrand.
		carpaixuview.init(paixu_choose_layout, this);

		carpaixuview.regiestListener(this);
		txt_car_paixu = (TextView) findViewById(R.id.filter_buy_car_type);
		downarrow1 = (ImageView) findViewById(R.id.downarrow1_1);
		txt_car_paixu.setOnClickListener(this);
		// 品牌
		brand_choose_layout = (RelativeLayout) findViewById(R.id.brand_choose_layout);
		carbrandview.init(brand_choose_layout, this);

		carbrandview.regiestListener(this);
		// The view ids do not match the panels: filter_buy_car_price toggles the brand panel,
		// filter_buy_car_age the price panel and filter_buy_car_address the age panel, as onClick
		// shows.
		txt_car_brand = (TextView) findViewById(R.id.filter_buy_car_price);
		downarrow2 = (ImageView) findViewById(R.id.downarrow2_1);
		txt_car_brand.setOnClickListener(this);
		// 品牌

		// 价格
		price_choose_layout = (RelativeLayout) findViewById(R.id.price_choose_layout);
		carpriceview.init(price_choose_layout, this);

		carpriceview.regiestListener(this);
		txt_car_price = (TextView) findViewById(R.id.filter_buy_car_age);
		downarrow3 = (ImageView) findViewById(R.id.downarrow3_1);
		txt_car_price.setOnClickListener(this);
		// 价格

		// 车龄
		carage_choose_layout = (RelativeLayout) findViewById(R.id.carage_choose_layout);
		carageview.init(carage_choose_layout, this);
		carageview.regiestListener(this);
		txt_car_age = (TextView) findViewById(R.id.filter_buy_car_address);
		downarrow4 = (ImageView) findViewById(R.id.downarrow4_1);

		txt_car_age.setOnClickListener(this);
		// 车龄

		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
		// Hides the custom keyboard once the VIN field loses focus; action 6 makes it visible
		// again, and touching the field calls KeyboardUtil.showKeyboard.
		vinmashuru11.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {// 输入框焦点变化回调

				if (!vinmashuru11.hasFocus()) {
					keyboardView.setVisibility(View.INVISIBLE);
				}

			}
		});
		// The system keyboard is suppressed for the window here and for the field itself below, so
		// VIN input goes through the custom KeyboardView.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 始终隐藏系统软键盘

		// 禁止输入框获得焦点时弹出系统软键盘
		try {
			Method setShowSoftInputOnFocus;
			// setShowSoftInputOnFocus is looked up reflectively, so where the lookup or call fails
			// the stack trace is printed and the field keeps its default behaviour.
			setShowSoftInputOnFocus = vinmashuru11.getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
			setShowSoftInputOnFocus.setAccessible(true);
			setShowSoftInputOnFocus.invoke(vinmashuru11, false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		vinmashuru11.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A new KeyboardUtil is created on every touch event; returning false leaves the
				// event to the EditText so it still gains focus and places the cursor.
				KeyboardUtil keyboardUtil = new KeyboardUtil(act, context, vinmashuru11);

				keyboardUtil.showKeyboard();// 点击输入框时显示自定义键盘

				return false;
			}
		});

	}

	@Override
	protected void setValues() {
		// Starts empty; resultHandler adds stations only while it is still empty.
		stationsList = new ArrayList<StationModel>();
		// The adapter holds the rows and the batch selection maps piliangmap and isCheckMap that
		// the batch actions in this class read and clear.
		adapter = new SellCarItemAdapter(this,car_list);
		car_list.setAdapter(adapter);
	}
	
	/**
	 * Copies purchase date, brand text and id of a sale record into a CarModel; credit is parsed
	 * as an int, so "12" gives 12, null gives 0 and non-numeric text throws NumberFormatException.
	 */
	protected CarModel toCarModel(SellCarModel c) {
		CarModel car = new CarModel();
		car.setBuyDate(c.getUsedate());
		if(!(c.getCredit()==null)){
			int n= Integer.parseInt(c.getCredit());
		
			car.setCredit(n);
		}else {
			car.setCredit(0);
		}
		car.setSeriesBrandCarStyle(c.getBrandStr());
		car.setId(c.getId());
		return car;

	}

	@Override
	protected void setListeners() {
		// Row buttons report through onSellCarCallback; pull and load-more gestures call this
		// activity's onRefresh and onLoadMore.
		adapter.setCallback(onSellCarCallback);
		car_list.setXListViewListener(this);
		car_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				// Subtracts one from the list position before indexing the adapter; each extra is
				// built by string concatenation, so a null use date, title or picture becomes the
				// text "null".
				SellCarModel car=(SellCarModel) adapter.getItem(position-1);
				if (car != null && !TextUtils.isEmpty(car.getId()+"")) {
					Intent intent = new Intent(context, NewCarDetailActivity.class);
					intent.putExtra("carid", car.getId()+"");
					String  brandFullName = car.getUsedate() + " " + car.getTitle();
					intent.putExtra("brandFullName", brandFullName+"");
					intent.putExtra("imageUrl", car.getFirstSmallPic()+"");
					context.startActivity(intent);
				}
			}
		});
		

		piliangguanli.setOnClickListener(new OnClickListener() {
			//批量显示
			@Override
			public void onClick(View arg0) {
				// Toggles batch mode, showing or hiding the batch action bar and redrawing rows;
				// both selection maps are cleared either way so a new batch starts with nothing
				// selected.
				if (!adapter.piliangimgflag) {
					pingliangdelete_car.setVisibility(View.VISIBLE);
					adapter.piliangimgflag = true;
					adapter.notifyDataSetChanged();
				} else {
					pingliangdelete_car.setVisibility(View.GONE);
					adapter.piliangimgflag = false;
					adapter.notifyDataSetChanged();
				}
				adapter.piliangmap.clear();
				adapter.isCheckMap.clear();
			}
		});
		
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SellCarActivity.this.finish();
			}
		});
		
		
		
		
		piliang_buttonupdate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A new popup is built on each click so its cost text reflects the current
				// selection count; the window is dimmed to 0.3 alpha until a popup button sets it
				// back to 1.
				getGengXinPopupWindowInstance();
				mGenxinPopupWindow.showAtLocation(layout_title_tbar, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.3f;
				getWindow().setAttributes(lp);
			}
		});
		
		piliangtuijian_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The popup is rebuilt only when stations are known; with none, a popup built
				// earlier is reopened, and if none was ever built nothing opens.
				if (stationsList!=null&&stationsList.size()>0) {
					gettuijianPopupWindowInstance(stationsList);
				}
				if (mtuijianPopupWindow == null) {
					return;
				}
				mtuijianPopupWindow.setFocusable(true);
				mtuijianPopupWindow.update();
				mtuijianPopupWindow.showAtLocation(layout_title_tbar, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.3f;
				getWindow().setAttributes(lp);
			}
		});
		
		qingkong_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Sends one delete request per selected car, reading each car through the position
				// stored as a piliangmap value, then leaves batch mode and clears the selection.
				if (adapter.piliangimgflag) {
					pingliangdelete_car.setVisibility(View.GONE);
					HashMap upmap=adapter.piliangmap;
					Iterator iterator = upmap.entrySet().iterator();
				    while (iterator.hasNext()) {
				    	Map.Entry entry = (Map.Entry) iterator.next();
				    	int position=(int) entry.getValue();
				    	sellcarmodel=(SellCarModel) adapter.getItem(position);
						delCar(sellcarmodel);
				    }
					adapter.piliangmap.clear();
					adapter.isCheckMap.clear();
					adapter.piliangimgflag = false;
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	/**
	 * Builds the update-confirmation popup; in batch mode its confirm button refreshes each
	 * selected car and leaves batch mode, otherwise it refreshes only sellcarmodel.
	 */
	private void getGengXinPopupWindowInstance() {
		View popupWindow = LayoutInflater.from(this).inflate(R.layout.gengxinpopup_window, null);
		final TextView gengxinhuabivalue=(TextView) popupWindow.findViewById(R.id.gengxinhuabivalue);
		
		
		TextView textviewqueding = (TextView) popupWindow.findViewById(R.id.gengxinqueding);
		textviewqueding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 首先判断是不是批量操作，如果是批量操作，则对选中的每个条目进行操作
				if (adapter.piliangimgflag) {
					pingliangdelete_car.setVisibility(View.GONE);
					HashMap upmap = adapter.piliangmap;
					Iterator iterator = upmap.entrySet().iterator();
					while (iterator.hasNext()) {
						Entry entry = (Entry) iterator.next();
						int position = (int) entry.getValue();
						sellcarmodel = (SellCarModel) adapter.getItem(position);
						refreshCar(sellcarmodel);
					}
					adapter.piliangmap.clear();
					adapter.isCheckMap.clear();
					adapter.piliangimgflag = false;
					adapter.notifyDataSetChanged();
				} else {
					refreshCar(sellcarmodel);
				}
				mGenxinPopupWindow.dismiss();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		// The shown cost is 2 per car: in batch mode with 3 selected cars the text says 6, outside
		// batch mode it always says 2.
		if (adapter.piliangimgflag) {
			gengxinhuabivalue.setText("本次更新将花费"+2*adapter.piliangmap.size()+"个华币");
		}else {
			gengxinhuabivalue.setText("本次更新将花费2个华币");
		}
		
		
		ImageView gengxinquxiao = (ImageView) popupWindow.findViewById(R.id.gengxincanle);
		gengxinquxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mGenxinPopupWindow.dismiss();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		
		TextView quxiao = (TextView) popupWindow.findViewById(R.id.gengxinquxiao);
		quxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mGenxinPopupWindow.dismiss();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		
		int mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Width is the screen width minus 40 pixels; the height comes from the gengxin_value
		// string resource, which must hold integer text or parseInt throws.
		mGenxinPopupWindow = new PopupWindow(popupWindow,  mScreenWidth - 40, Integer.parseInt(getResources().getString(R.string.gengxin_value)));
	}
	
	/**
	 * Builds the station-picker popup for the given list; checkedItems, indexed like the list,
	 * decides which stations are sent on confirm, while zhandianvaluemap only feeds the shown
	 * names and cost.
	 */
	private void gettuijianPopupWindowInstance(final List<StationModel> list) {
		final boolean[] checkedItems = new boolean[list.size()];
		for (int i = 0; i < list.size(); i++) {
			checkedItems[i] = false;
		}
		View popupWindow = LayoutInflater.from(this).inflate(R.layout.tuijian_popwindow, null);
		zhandianvalue=(TextView) popupWindow.findViewById(R.id.zhandianvalue);
		final TextView huabizhi=(TextView) popupWindow.findViewById(R.id.huabizhi);
		TextView quding=(TextView) popupWindow.findViewById(R.id.quding);
		ImageView tuijiancanle=(ImageView) popupWindow.findViewById(R.id.tuijiancanle);
		
		final ListView zhandianlistview=(ListView) popupWindow.findViewById(R.id.zhandianlistview);
		final MyAdapter spadapter=new MyAdapter(this);
		zhandianlistview.setAdapter(spadapter);
		zhandianlistview.setItemsCanFocus(false);
		zhandianlistview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		zhandianlistview.requestFocus();
		zhandianlistview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Toggles the row's checkbox and copies the new state into the adapter's
				// isSelected map, so a recycled row redraws correctly, and into checkedItems for
				// the confirm step.
				ViewHolder vHollder = (ViewHolder) view.getTag();
				vHollder.cBox.toggle();
				spadapter.getisselceted().put(position, vHollder.cBox.isChecked());// 关键部分
				if (vHollder.cBox.isChecked()) {
					zhandianvaluemap.put(vHollder.title.getText().toString(),
							vHollder.title.getText().toString());
					vHollder.title.setTextColor(getResources().getColor(R.color.hxye));
				} else {
					zhandianvaluemap.remove(vHollder.title.getText().toString());
					vHollder.title.setTextColor(getResources().getColor(R.color.drakblack));
				}
				checkedItems[position] = vHollder.cBox.isChecked();
				// Rebuilds the shown station text by joining the map's names with no separator, in
				// HashMap iteration order.
				Iterator iterator = zhandianvaluemap.entrySet().iterator();
				String total = "";
				while (iterator.hasNext()) {
					Entry entry = (Entry) iterator.next();
					total = total + (String) entry.getValue();
				}
				zhandianvalue.setText(total);
				// Cost is 10 per ticked station, times the number of selected cars in batch mode:
				// 2 stations and 3 cars give 60, 2 stations outside batch mode give 20.
				if (adapter.piliangimgflag) {
					huabizhi.setText("本次推荐将花费" + zhandianvaluemap.size()*10*adapter.piliangmap.size() + "个华币");
				}else {
					huabizhi.setText("本次推荐将花费" + zhandianvaluemap.size()*10 + "个华币");
				}
			}
		});
		
		quding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Collects ticked stations by index; with none ticked no request is made, but the
				// name map is still emptied and the popup closes, so the next popup's cost text
				// starts from zero.
				List<StationModel> d = new ArrayList<StationModel>();
				for (int i = 0; i < list.size(); i++) {
					StationModel stationmodel = list.get(i);
					if (checkedItems[i]) {
						d.add(stationmodel);
					}
				}
				final List<StationModel> source = d;
				if (source != null && source.size() > 0) {
					// 首先判断是不是批量操作，如果是批量操作，则对选中的每个条目进行操作
					if (adapter.piliangimgflag) {
						pingliangdelete_car.setVisibility(View.GONE);
						HashMap upmap = adapter.piliangmap;
						Log.e("upmap", "upmap"+upmap.size());
						Iterator iterator = upmap.entrySet().iterator();
						while (iterator.hasNext()) {
							Entry entry = (Entry) iterator.next();
							int position = (int) entry.getValue();
							sellcarmodel = (SellCarModel) adapter.getItem(position);
							recommendCar(sellcarmodel, source);
						}
						adapter.piliangmap.clear();
						adapter.isCheckMap.clear();
						adapter.piliangimgflag = false;
						adapter.notifyDataSetChanged();
					} else {
						recommendCar(sellcarmodel, source);
					}
				}
				// 每次点击确认弹窗后，将map清除
				zhandianvaluemap.clear();
				mtuijianPopupWindow.dismiss();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		
		tuijiancanle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mtuijianPopupWindow.dismiss();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		
		TextView quxiao = (TextView) popupWindow.findViewById(R.id.tuijianquxiao);
		quxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 每次点击取消弹窗后，将map清除
				zhandianvaluemap.clear();
				mtuijianPopupWindow.dismiss();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		
		getWindowManager().getDefaultDisplay().getWidth();
		mtuijianPopupWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Row adapter for the station picker; it copies the names in stationsList when constructed and
	 * tracks each row's checked state by index in isSelected.
	 */
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
		private List<Map<String, Object>> mData;
		public Map<Integer, Boolean> isSelected;

		public Map<Integer, Boolean> getisselceted() {
			return isSelected;
		}

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
			init();
		}

		/**
		 * Every row starts unchecked, so each newly built popup opens with nothing selected.
		 */
		private void init() {
			mData = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < stationsList.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("title", stationsList.get(i).getName());
				mData.add(map);
			}
			isSelected = new HashMap<Integer, Boolean>();
			for (int i = 0; i < mData.size(); i++) {
				isSelected.put(i, false);
			}
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		/**
		 * getItem returns null and getItemId returns 0; the click handler reads rows through their
		 * ViewHolder tag and index instead.
		 */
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
			ViewHolder holder = null;
			// 如果view未被实例化过，缓存池中没有对应的缓存
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.spinner_item_tuijian, null);// 导入布局并赋值给convertview
				holder.title = (TextView) convertView
						.findViewById(R.id.tuijianzhandian);// 初始化Item内部的控件
				holder.cBox = (CheckBox) convertView
						.findViewById(R.id.tuijiancheckbox);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Title, checked state and highlight colour are reapplied from isSelected on every
			// bind, because a recycled row still shows the state of the row it last displayed.
			holder.title.setText(mData.get(position).get("title").toString());
			holder.cBox.setChecked(isSelected.get(position));// 关键部分，持久化原来的状态
			if (isSelected.get(position)) {
				holder.title.setTextColor(getResources().getColor(R.color.hxye));
			}else {
				holder.title.setTextColor(getResources().getColor(R.color.drakblack));
			}
			return convertView;
		}
	}

	/**
	 * Holds a picker row's title and checkbox in the row view's tag so getView and the click
	 * handler avoid repeated lookups.
	 */
	public final class ViewHolder {
		public TextView title;
		public CheckBox cBox;
	}
	
	/**
	 * Builds the deal popup for one car; confirm sends the car id and the trimmed amount typed in,
	 * and on success removes that car from the list.
	 */
	private void getChengjiaoPopupWindowInstance(final SellCarModel sellcarmodel) {
		View popupWindow = LayoutInflater.from(this).inflate(R.layout.chengjiao_popwindow, null);
		final EditText chengjiaojiagevalue = (EditText) popupWindow.findViewById(R.id.chengjiaojiagevalue);
		TextView textviewqueding = (TextView) popupWindow.findViewById(R.id.chengjiaoqueding);
		textviewqueding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The popup closes and the dim is lifted before the request starts, so the loading
				// dialog shows over the plain list.
				mchengjiaoPopupWindow.dismiss();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				final LoadingDialog loadingdialog = new LoadingDialog(context);
				loadingdialog.show();
				String carid = String.valueOf(sellcarmodel.getId());
				CustomerHttpClient http = new CustomerHttpClient();
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", carid);
				params.put("money", chengjiaojiagevalue.getText().toString().trim());
				CustomerHttpClient.addExtraParams(params);
				http.asyncConnect("http://203.0.113.1/mobile/deal.json", params,
						CustomerHttpClient.HttpMethod.GET,
						new HttpConnectionCallback() {
							@Override
							public void execute(String response) {
								// The response is parsed under the stationVo key; isMessage()
								// false means the server refused, and its error text is shown.
								ResultObject result = StringUtil
										.getResultData(response,
												"stationVo");
								if (!result.isMessage()) {
									Toast.makeText(context,
											"操作失败:" + result.getErrMsg(),
											Toast.LENGTH_LONG).show();
								} else {
									// 操作成功则直接删除此条目
									adapter.remove(sellcarmodel);
								}
								loadingdialog.hide();
							}
						@Override
						public String fail(String response) {
							loadingdialog.hide();
							Toast.makeText(context, response + "操作失败",
									Toast.LENGTH_SHORT).show();
							return null;
						}
					});
			}
		});
		
		ImageView chengjiaocanle = (ImageView) popupWindow.findViewById(R.id.chengjiaocanle);
		chengjiaocanle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mchengjiaoPopupWindow.dismiss();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		
		TextView canle = (TextView) popupWindow.findViewById(R.id.chengjiaoquxiao);
		canle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mchengjiaoPopupWindow.dismiss();
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		int mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		mchengjiaoPopupWindow = new PopupWindow(popupWindow, mScreenWidth - 40, Integer.parseInt(getResources().getString(R.string.chengjiao_value)));
	}

	/**
	 * Dispatches row actions by code: 1 deal popup, 2 station picker, 3 update popup, 4 edit
	 * screen, 5 selection count, 6 VIN panel, 7 reload keeping the row; any other code only sets
	 * sellcarmodel.
	 */
	private OnSellCarCallback onSellCarCallback = new OnSellCarCallback() {
		@Override
		public void execute(int type, int position,String vin) {
			// position is used directly as an adapter index here, unlike the list item click,
			// which subtracts one.
			sellcarmodel=(SellCarModel) adapter.getItem(position);
			if (type==1) {//成交
				getChengjiaoPopupWindowInstance(sellcarmodel);
				mchengjiaoPopupWindow.setFocusable(true);
				mchengjiaoPopupWindow.update();
				mchengjiaoPopupWindow.showAtLocation(layout_title_tbar, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.3f;
				getWindow().setAttributes(lp);
			}else if (type==2) {//推荐
				if (stationsList != null && stationsList.size() > 0) {
					gettuijianPopupWindowInstance(stationsList);
				}
				if (mtuijianPopupWindow == null) {
					return;
				}
				mtuijianPopupWindow.setFocusable(true);
				mtuijianPopupWindow.update();
				mtuijianPopupWindow.showAtLocation(layout_title_tbar, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.3f;
				getWindow().setAttributes(lp);
			}else if (type==3) {//更新
				getGengXinPopupWindowInstance();
				mGenxinPopupWindow.showAtLocation(layout_title_tbar, Gravity.CENTER, 0, 0);
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 0.3f;
				getWindow().setAttributes(lp);
			}else if (type==4) {//编辑
				 Intent intent=new Intent(context,SellCaInputActivityNew.class);
				  Bundle bundle = new Bundle();
				  SellCarModel model = (SellCarModel) adapter.getItem(position);
				  if(model!=null){
				   bundle.putInt("sell_car_list_item",(model.getId()));
				    intent.putExtras(bundle);
					 startActivity(intent);
					 finish();
					}
			}else if (type==5) {//选中
				number.setText(String.valueOf(adapter.piliangmap.size()));
			}else if (type==6) {
				 // A null or empty VIN leaves the field blank, otherwise it is shown in upper
				 // case; the panel and the custom keyboard open together.
				 if(vin!=null&&!vin.equals("")){
					 vinmashuru11.setText(vin.toUpperCase());
				 }else {
					 vinmashuru11.setText("");
				 }
				 cheliangid=position+"";
				 keyboardView.setVisibility(View.VISIBLE);
				 vinmashuru.setVisibility(View.VISIBLE);
			}else if (type==7) {//刷新
				// A non-empty tempref makes getData request 50 rows and hideRefresh scroll back to
				// this position.
				tempref=position+"";
				getData(true);
			}
			
			
		}
	};
	
	/**
	 * Row-action contract handed to the adapter through setCallback; action is one of the codes
	 * handled in onSellCarCallback.
	 */
	public interface OnSellCarCallback {
		public void execute(int action, int position,String vin);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only for result code 1005 with a true boolean extra named "false"; any other
		// result leaves the list as it is.
		if (resultCode == 1005 && data != null) {
			boolean isrefresh = data.getBooleanExtra("false", false);
			if (isrefresh) {
				loadingGif.setVisibility(View.VISIBLE);
				getData(true);
			}

		}
	}

	/**
	 * Deletes one car through CarService and removes it from the adapter only when the server
	 * reports success; each call shows its own loading dialog, so a batch of three shows three.
	 */
	private void delCar(SellCarModel car) {
		String carid = String.valueOf(car.getId());
		final LoadingDialog loadingdialog = new LoadingDialog(context);
		loadingdialog.show();
		CarService.delBatchCar(carid,
				new HttpConnectionCallback() {
					@Override
					public void execute(String response) {
						ResultObject result = StringUtil.getResultData(
								response, "carVo");
						if (!result.isMessage()) {
							Toast.makeText(context,
									"删除失败:" + result.getErrMsg(),
									Toast.LENGTH_LONG).show();
						} else {
							// 删除成功则直接删除此条目
							adapter.remove(car);
						}
						loadingdialog.hide();
					}
					@Override
					public String fail(String response) {
						loadingdialog.hide();
						Toast.makeText(context, response + "删除失败",
								Toast.LENGTH_SHORT).show();
						return null;
					}
				});
	}
	/**
	 * Sends one car with a comma-joined list of station ids: ids 4 and 7 build "4,7," and the
	 * trailing comma is cut to give "4,7". A null or empty list sends nothing and shows no dialog.
	 */
	private void recommendCar(SellCarModel car,List<StationModel> stationslist) {
		String carid = String.valueOf(car.getId());
		
		if (stationslist!=null&&stationslist.size()!=0) {
			String stations="";
			for (StationModel station : stationslist) {
				stations=stations+String.valueOf(station.getId())+",";
			}
			stations=stations.substring(0,stations.length()-1);
			final LoadingDialog loadingdialog = new LoadingDialog(context);
			loadingdialog.show();
			CarService.recommendCar(carid,stations,
					new HttpConnectionCallback() {

						@Override
						public void execute(String response) {
							ResultObject result = StringUtil.getResultData(
									response, "carVo");
							if (!result.isMessage()) {
								Toast.makeText(context,
										"推荐失败:" + result.getErrMsg(),
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(context,
										"推荐成功", Toast.LENGTH_SHORT)
										.show();
							}
							loadingdialog.hide();
						}

						@Override
						public String fail(String response) {
							loadingdialog.hide();
							Toast.makeText(context, response + "推荐失败",
									Toast.LENGTH_SHORT).show();
							return null;
						}

					});
		}
	}

	/**
	 * Asks the server to refresh one car; success only shows a centred toast and leaves the list
	 * rows as they are.
	 */
	private void refreshCar(SellCarModel car) {
		String carid = String.valueOf(car.getId());
		final LoadingDialog loadingdialog = new LoadingDialog(context);
		loadingdialog.show();
		CarService.refreshCar(carid,
				new HttpConnectionCallback() {
					@Override
					public void execute(String response) {
						ResultObject result = StringUtil.getResultData(
								response, "carVo");
						if (!result.isMessage()) {
							Toast.makeText(context,
									"车辆更新失败:" + result.getErrMsg(),
									Toast.LENGTH_LONG).show();
						} else {
							Toast toast = Toast.makeText(context,
									"车辆更新成功", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						loadingdialog.hide();
					}
					@Override
					public String fail(String response) {
						loadingdialog.hide();
						Toast.makeText(context, response + "车辆刷新失败",
								Toast.LENGTH_SHORT).show();
						return null;
					}
				});
	}

	/**
	 * Ends a load cycle: returns to the remembered row if any, redraws rows, stops the refresh and
	 * load-more indicators, stamps the refresh time and, with no rows, puts the footer in state 4.
	 */
	private void hideRefresh() {
		if(!tempref.equals("")){
			// Posted so it runs after the current work; re-setting the adapter resets the list,
			// then the row is checked, selected and smoothly scrolled to before tempref is
			// emptied.
			handler.post(new Runnable() {
				@Override
				public void run() {
					car_list.setAdapter(adapter);
					car_list.requestFocus();
					car_list.setItemChecked(Integer.parseInt(tempref), true);
					car_list.setSelection(Integer.parseInt(tempref));// 定位到刷新的条目
					car_list.smoothScrollToPosition(Integer.parseInt(tempref));
					tempref = "";
				}
			});
		}
		adapter.notifyDataSetChanged();
		car_list.stopRefresh();
		car_list.stopLoadMore();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = format.format(new Date());
		car_list.setRefreshTime(str);
		if(adapter.getCount()<=0){
			car_list.mFooterView.setState(4);
		}
	}

	/**
	 * Marks the reload as a pull refresh so getData clears rows without showing the footer, then
	 * fetches page one after a two-second delay.
	 */
	@Override
	public void onRefresh() {
		isRefresh = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getData(true);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// After two seconds, fetches the next page while currPage is at most the server's last
		// page; otherwise, or when no page info has arrived yet, it hides the footer and says
		// there is no more data. hideRefresh runs in every case.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (page != null) {
					if (currPage <= page.getLastpage()) {
						getData(false);
					} else {
						handler.post(new Runnable() {
							@Override
							public void run() {
								car_list.mFooterView.hide();
								Toast.makeText(context, "已经没有更多数据了亲", Toast.LENGTH_LONG).show();
							}
						});
					}
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							car_list.mFooterView.hide();
							Toast.makeText(context, "已经没有更多数据了亲", Toast.LENGTH_LONG).show();
						}
					});
				}
				hideRefresh();
			}
		}, 2000);
	}

	/**
	 * Parses a list response: hides the loading GIF, updates paging, appends cars, toggles the
	 * empty-state panel and, while stationsList is empty, fills it. Adapter and view changes are
	 * posted to the main thread.
	 */
	private void resultHandler(String response) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loadingGif.setVisibility(View.GONE);
			}
		});
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		// Unparseable responses stop here with the adapter and paging unchanged, after the GIF
		// hide has been posted.
		if (null == jsonobject) {
			return;
		}
		if (null != jsonobject) {
			// 获取分页信息
			if (jsonobject.has("page")) {
				String pageinfo = jsonobject.get("page").toString();
				// currPage becomes the server's nextpage, so the next load-more requests that
				// page.
				page = (Paging) JsonUtil.jsonToBean(pageinfo, Paging.class);
				currPage = page.getNextpage();
			}
			if (jsonobject.has("carList")) {
				String carlist = jsonobject.get("carList").toString();
				@SuppressWarnings({ "unchecked", "serial" })
				List<SellCarModel> carList = (List<SellCarModel>) JsonUtil
						.jsonToList(carlist,
								new TypeToken<List<SellCarModel>>() {
								}.getType());
				// An empty or missing car list shows the empty-state panel and hides the footer;
				// the panel is hidden again as soon as a response brings cars.
				if (carList != null && carList.size() > 0) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							nodata.setVisibility(View.GONE);
						}
					});
				} else {
						handler.post(new Runnable() {
							@Override
							public void run() {
								car_list.mFooterView.hide();
								nodata.setVisibility(View.VISIBLE);
							}
						});
					}

					// Cars are appended, not replaced; clearing for a refresh already happened in
					// getData.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (carList != null && carList.size() > 0) {
								for (SellCarModel car : carList) {
									adapter.addCar(car);
								}
							}
						}
					});
					// Stations are read only inside the carList branch and only while stationsList
					// is empty. Each element of the stationsList array is itself parsed as a list
					// of stations and appended in order.
					if (jsonobject.has("stationsList")) {
						if (stationsList.size() == 0) {
							JsonArray stationsEle = jsonobject.get("stationsList").getAsJsonArray();
							if (stationsEle != null) {
								for (int i = 0; i < stationsEle.size(); i++) {
									JsonElement obj = stationsEle.get(i);
									final List<StationModel> list = (List<StationModel>) JsonUtil.jsonToList(obj.toString(),
											new TypeToken<List<StationModel>>() {}.getType());
									if (list != null) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												Iterator<StationModel> itt = list.iterator();
												while (itt.hasNext()) {
													StationModel stationmodel = itt.next();
													stationsList.add(stationmodel);
												}
											}
										});
									}
								}
							}
						}
					}
				}
			}
	}

	/**
	 * Sends currPage and a page size of 25 to the server and, if the reply holds a problem field,
	 * stores that text on the session user; isloadConstant records whether the call succeeded.
	 */
	public void getPublishCarConstant() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("currPage", String.valueOf(currPage));
		params.put("pageSize", "25");
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(context, "http://203.0.113.1/mobile/addCar.json",
				params, HttpMethod.GET, new HttpResultCallback() {
					@Override
					public void execute(String result) {
						// Null or empty replies are ignored, and malformed JSON only prints a
						// stack trace.
						if (null!=result&&!result.equals("")) {
							try {
								JSONObject json = JsonUtil
										.jsonToJsonObject(result);
								// 再存储发车获取问题的结果
								if (json.has("problem")) {
									String problem = json
											.getString("problem");
									SystemSession.getInstance().getUser()
											.setProblem(problem);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void executeSuccess() {
						isloadConstant = true;
					}

					@Override
					public void executeFailure(String fail) {
						isloadConstant = false;
					}
				});
	}

	/**
	 * Loads one page of cars with the current filters; refresh true restarts at page 1 and clears
	 * the adapter first, false appends the page in currPage. Without a network only setNetwork
	 * runs.
	 */
	public void getData(boolean refresh) {
		Map<String, String> params = new HashMap<String, String>();
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			if (refresh == true) {
				// 每次刷新重置页码
				currPage = 1;
				// Pull refreshes and age picks clear rows and reset isRefresh; other refreshes,
				// such as type, brand or price picks, also show the footer again.
				if (isRefresh == true) {
					adapter.clearAll();
					isRefresh = false;
				} else {
					car_list.mFooterView.show();
					adapter.clearAll();
				}
			}
			// Each filter is sent only when it differs from its no-filter default: bigType 0,
			// empty title, prices 0 to 1000000, years 1990 to 2020. The 3万以下 price pick therefore
			// sends only endPrice=3.
			if (bigType != 0) {
				params.put("bigType", String.valueOf(bigType));
			}
			if (!title.equals("")) {
				params.put("title", String.valueOf(title));
			}
			if (beginPrice != null && !beginPrice.equals("0")) {
				params.put("beginPrice", String.valueOf(beginPrice));
			}
			if (endPrice != null && !endPrice.equals("1000000")) {
				params.put("endPrice", String.valueOf(endPrice));
			}
			if (beginTime != null && !beginTime.equals("1990")) {
				params.put("beginTime", String.valueOf(beginTime));
			}
			if (endTime != null && !endTime.equals("2020")) {
				params.put("endTime", String.valueOf(endTime));
			}
			params.put("currPage", String.valueOf(currPage));
			// Doubles the page size to 50 while tempref holds a row to return to.
			if(tempref.equals("")){
				params.put("pageSize", "25");
			}else {
				params.put("pageSize", "50");
			}
			
			CustomerHttpClient.addExtraParams(params);
			CustomerHttpClient.execute(context,
					"http://203.0.113.1/mobile/publishCarList.json", params, HttpMethod.GET,
					new HttpResultCallback() {
						@Override
						public void execute(String response) {
							ResultObject result = StringUtil.getResultData(response,
									"carVo");
							// A response the server marks as failed shows its error in an alert
							// and leaves the list untouched.
							if (result.isMessage()) {
								resultHandler(response);
							} else {
								DialogHelper.Alert(context, "提示", result.getErrMsg());
							}
						}

						@Override
						public void executeSuccess() {
							hideRefresh();
						}

						@Override
						public void executeFailure(String message) {
							// On a transport failure the loading GIF and both list indicators are
							// stopped on the main thread.
							handler.post(new Runnable() {
								@Override
								public void run() {
									loadingGif.setVisibility(View.GONE);
									car_list.stopRefresh();
									car_list.stopLoadMore();
								}
							});
						}
					});
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
		
		// Every resume closes the VIN panel and clears its field.
		vinmashuru.setVisibility(View.GONE);
		vinmashuru11.setText("");

		// The session flag is reset before the request, so getPublishCarConstant runs once each
		// time another screen sets the flag.
		if (SystemSession.getInstance().Refresh_SellActivity == true) {
			SystemSession.getInstance().Refresh_SellActivity = false;
			getPublishCarConstant();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this);
        StatService.onPause(this);
	}

	/**
	 * Current filter values read by getData; these defaults mean no filter and are left out of the
	 * request.
	 */
	String title = "";
	String beginPrice = "0";
	String endPrice = "1000000";
	String beginTime = "1990";
	String endTime = "2020";
	int bigType = 0;
	private final int REFRESH_BRANDFRIST = 555555;


	/**
	 * Applies a vehicle-type pick. 关闭 only hides the brand, price and age panels without
	 * reloading; 不限 and unknown labels set bigType 0 and restore the 车型 label and arrow; known
	 * labels map to 1 through 10, show the label and hide the arrow. Every pick other than 关闭
	 * reloads from page one.
	 */
	public void getdatabypaixu(String paixu){
		if (paixu.equals("关闭")) {
			isshowbrand = false;
			brand_choose_layout.setVisibility(View.INVISIBLE);
			isshowprice = false;
			price_choose_layout.setVisibility(View.INVISIBLE);
			isshowcarage = false;
			carage_choose_layout.setVisibility(View.INVISIBLE);
		} else {

			if (paixu.equals("不限")) {
				bigType = 0;

			} else if (paixu.equals("轿车")) {
				bigType = 1;
				txt_car_paixu.setText("轿车");
			} else if (paixu.equals("客车")) {
				bigType = 2;
				txt_car_paixu.setText("客车");
			} else if (paixu.equals("货车")) {
				bigType = 3;
				txt_car_paixu.setText("货车");
			} else if (paixu.equals("皮卡")) {
				bigType = 4;
				txt_car_paixu.setText("皮卡");
			} else if (paixu.equals("摩托车")) {
				bigType = 5;
				txt_car_paixu.setText("摩托车");
			} else if (paixu.equals("工程车")) {
				bigType = 6;
				txt_car_paixu.setText("工程车");
			} else if (paixu.equals("SUV越野车")) {
				bigType = 7;
				txt_car_paixu.setText("SUV越野车");
			} else if (paixu.equals("跑车")) {
				bigType = 8;
				txt_car_paixu.setText("跑车");
			} else if (paixu.equals("商务车")) {
				bigType = 9;
				txt_car_paixu.setText("商务车");
			} else if (paixu.equals("面包车")) {
				bigType = 10;
				txt_car_paixu.setText("面包车");
			} else {
				bigType = 0;
			}

			if (bigType == 0) {
				txt_car_paixu.setText("车型");
				downarrow1.setVisibility(View.VISIBLE);
			} else {
				downarrow1.setVisibility(View.GONE);
			}
			loadingGif.setVisibility(View.VISIBLE);
			getData(true);
		}
	
	}

	/**
	 * Panel picks are forwarded as messages so MyHandler applies them on the main thread, in the
	 * order they arrive.
	 */
	@Override
	public void doItempaixu(String paixu) {
		Message msg = handler.obtainMessage(REFRESH_PAIXU, paixu);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemprice(String price) {
		Message msg = handler.obtainMessage(REFRESH_PRICE, price);
		handler.sendMessage(msg);
	}

	@Override
	public void doItemcarage(String carage) {
		Message msg = handler.obtainMessage(REFRESH_AGE, carage);
		handler.sendMessage(msg);
	}

	@Override
	public void doItembrand_first(CarSerial carserial, int arg2,
			List<CarSerial> source_list) {
		// arg1 and arg2 are both 1; the handler reads only the CarSerial in obj.
		Message msg = handler.obtainMessage(REFRESH_BRANDFRIST, 1, 1, carserial);
		handler.sendMessage(msg);
	}

	/**
	 * This and the remaining ChooseListener methods have empty bodies in this screen.
	 */
	@Override
	public void doItemcity(SystemParam code) {
		
	}

	@Override
	public void doItemallbrand() {
		handler.sendEmptyMessage(REFRESH_BRANDALL);
	}

	@Override
	public void dpItembrand(String brand) {
		
	}

	@Override
	public void dpItembrand(String brand, String brand1) {
		
	}

	@Override
	public void doItembrand_Second(String brand) {
		
	}

	@Override
	public void doItembrand_last(String carserial, String carserial1,
			String carserial2, int arg2) {
		
	}

	@Override
	public void doItembrand_finish(String carserial, String carserial1,
			String carserial2) {
		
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
	public void canceldelete(String carserial) {
		
	}

	@Override
	public void deleteone(String position) {
		
	}

	@Override
	public void addone(String position) {
		
	}

	@Override
	public void deletesellcar(SellCarModel model) {
		
	}

	@Override
	public void deleteuser(String position, User user) {
		
	}

	@Override
	public void adduser(String position, User user) {
		
	}

	/**
	 * Applies filter picks from the panels: each case closes its panel, updates the filter fields
	 * and tab label, and reloads from page one.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			String price;
			String age;
			switch (msg.what) {
			case REFRESH_PAIXU:
				String paixu = (String) msg.obj;
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				getdatabypaixu(paixu);
				break;
			case REFRESH_BRANDFRIST:
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				CarSerial carserial = (CarSerial) msg.obj;
				// A null CarSerial closes the brand panel without changing the filter or
				// reloading.
				if(carserial!=null){
					txt_car_brand.setText(carserial.getTitle());
					title = carserial.getTitle();
					downarrow2.setVisibility(View.INVISIBLE);
					loadingGif.setVisibility(View.VISIBLE);
					getData(true);
				}
				break;
			// Clears the brand filter and restores the 品牌 label and arrow.
			case REFRESH_BRANDALL:
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				txt_car_brand.setText("品牌");
				title = "";
				downarrow2.setVisibility(View.VISIBLE);
				loadingGif.setVisibility(View.VISIBLE);
				getData(true);
				break;
			case REFRESH_PRICE:
				price = (String) msg.obj;
				// Fixed ranges use the numbers written in the labels, in units of 万: 3-5万 gives 3
				// and 5. 100万以上 uses 1000 as its top, so its endPrice is still sent.
				if (price.equals("不限")) {
					beginPrice = "0";
					endPrice = "1000000";
					txt_car_price.setText("价格");
					downarrow3.setVisibility(View.VISIBLE);
				} else {
					if (price.equals("3万以下")) {
						beginPrice = "0";
						endPrice = "3";
					} else if (price.equals("3-5万")) {
						beginPrice = "3";
						endPrice = "5";
					} else if (price.equals("5-10万")) {
						beginPrice = "5";
						endPrice = "10";
					} else if (price.equals("10-15万")) {
						beginPrice = "10";
						endPrice = "15";
					} else if (price.equals("15-20万")) {
						beginPrice = "15";
						endPrice = "20";
					} else if (price.equals("20-50万")) {
						beginPrice = "20";
						endPrice = "50";
					} else if (price.equals("50-100万")) {
						beginPrice = "50";
						endPrice = "100";
					} else if (price.equals("100万以上")) {
						beginPrice = "100";
						endPrice = "1000";
					} else if (price.endsWith("万以上")) {
						String a = price.replaceAll("万以上", "");
						beginPrice = a;
						endPrice = "1000000";
					} else if (price.endsWith("万以下")) {
						String a = price.replaceAll("万以下", "");
						beginPrice = "0";
						endPrice = a;
					} else if (price.endsWith("万")) {
						String a = price.replaceAll("万", "");
						String[] ss = a.split("-");
						if (ss.length < 2) {
							return;
						}
						beginPrice = ss[0];
						endPrice = ss[1];
					}
					txt_car_price.setText(price);
					downarrow3.setVisibility(View.GONE);
				}

				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				loadingGif.setVisibility(View.VISIBLE);
				getData(true);
				break;
			case REFRESH_AGE:
				age = (String) msg.obj;
				if (age.equals("全部")) {
					txt_car_age.setText("车龄");
					downarrow4.setVisibility(View.VISIBLE);
				} else {
					// Labels ending in a doubled 年 lose their last character for display only:
					// 2-6年年 shows as 2-6年.
					if (age.endsWith("年年")) {
						age = age.substring(0, age.length() - 1);
					}
					txt_car_age.setText(age);
					downarrow4.setVisibility(View.GONE);
				}

				// Read again from the message because the display step may have shortened age, and
				// the year mapping below matches the full label.
				age = (String) msg.obj;
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				loadingGif.setVisibility(View.VISIBLE);
				// Ages become model-year ranges counted back from 2016: 3年内 gives 2013 to 2016 and
				// 5-8年 gives 2008 to 2011. 全部 restores 1990 to 2020, which getData leaves out.
				if (age.equals("全部")) {
					beginTime = "1990";
					endTime = "2020";
				} else if (age.equals("1年内")) {
					beginTime = "2015";
					endTime = "2016";
				} else if (age.equals("2年内")) {
					beginTime = "2014";
					endTime = "2016";
				} else if (age.equals("3年内")) {
					beginTime = "2013";
					endTime = "2016";
				} else if (age.equals("4年内")) {
					beginTime = "2012";
					endTime = "2016";
				} else if (age.equals("5年内")) {
					beginTime = "2011";
					endTime = "2016";
				} else if (age.equals("1-3年")) {
					beginTime = "2013";
					endTime = "2015";
				} else if (age.equals("3-5年")) {
					beginTime = "2011";
					endTime = "2013";
				} else if (age.equals("5-8年")) {
					beginTime = "2008";
					endTime = "2011";
				} else if (age.equals("8-10年")) {
					beginTime = "2006";
					endTime = "2008";
				} else if (age.equals("10年以上")) {
					beginTime = "1990";
					endTime = "2006";
				} else if (age.endsWith("年年")) {
					String s = age.substring(0, age.length() - 2);
					try{
						String[] tempyear=s.split("-");
						beginTime =String.valueOf(2016-Integer.parseInt(tempyear[1]));
						endTime=String.valueOf(2016-Integer.parseInt(tempyear[0]));
					}catch (Exception e){
						// 解析失败时保留原有年份区间
					}
	
				} else {
					// Any other age label falls back to 1990 to 2016.
					beginTime = "1990";
					endTime = "2016";
				}
	
				// isRefresh makes getData clear rows without showing the footer, as a pull refresh
				// does.
				isRefresh = true;
				getData(true);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Handles the VIN panel, the back area and the four filter tabs; each tab closes the other
	 * three panels and toggles its own, sliding it out when it is open.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.genghuanlayout:
				String kuan = vinmashuru11.getText().toString();
				if(kuan!=null&&!kuan.equals("")){
					// Only 17-character input is sent; empty input and input of any other length
					// each show their own hint.
					if(kuan.length()==17){
						toservier(kuan);
					}else {
						Toast.makeText(context, "请先输入正确的17位VIN码", Toast.LENGTH_SHORT).show();
					}
				}else {
					Toast.makeText(context, "请先输入正确的VIN码", Toast.LENGTH_SHORT).show();
				}
				
				break;
			case R.id.mengbanvinma:
			// The backdrop and cancel only hide the panel; the typed text stays until the next
			// resume or action 6 replaces it.
			case R.id.quxiaolayout1:
				vinmashuru.setVisibility(View.GONE);
				break;
			case R.id.fanhuilayout:// 点击返回
				finish();
				break;
			case R.id.filter_buy_car_type:
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowpaixu) {
					paixu_choose_layout.startAnimation(translateout);
					paixu_choose_layout.setVisibility(View.GONE);
					isshowpaixu = false;
				} else {
					showpaixulayout();
					isshowpaixu = true;
				}
				break;
			case R.id.filter_buy_car_price:
	
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowbrand) {
					brand_choose_layout.startAnimation(translateout);
					brand_choose_layout.setVisibility(View.GONE);
					isshowbrand = false;
				} else {
					showbrandlayout();
					isshowbrand = true;
				}
				break;
			case R.id.filter_buy_car_age:
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowprice) {
					price_choose_layout.startAnimation(translateout);
					price_choose_layout.setVisibility(View.GONE);
					isshowprice = false;
				} else {
					showpricebrand();
					isshowprice = true;
				}
				break;
			case R.id.filter_buy_car_address:
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowcarage) {
					carage_choose_layout.startAnimation(translateout);
					carage_choose_layout.setVisibility(View.GONE);
					isshowcarage = false;
				} else {
					showcarage();
					isshowcarage = true;
				}
				break;
			// Opens the car input screen and closes this one.
			case R.id.goxiaochaishi:
				Intent yishouintent1;
				yishouintent1 = new Intent(SellCarActivity.this,SellCaInputActivityNew.class);
				startActivity(yishouintent1);
				finish();
				break;
			default:
				break;
			}
	}
	
	/**
	 * Binds the typed VIN to the car in cheliangid; the outcome is reported only through toasts,
	 * and the success and failure callbacks have empty bodies.
	 */
	private void toservier(String vin) {
		Map<String,String> params=new HashMap<>();
		params.put("vin", vin+"");
		params.put("id", cheliangid);
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(context, "http://203.0.113.1/mobile/fourstocar.json", params, HttpMethod.GET,new HttpResultCallback() {
			
			@Override
			public void executeSuccess() {
			}
			
			@Override
			public void executeFailure(String message) {
			}
			
			@Override
			public void execute(String response) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				if (null != jsonobject) {
					
					if (jsonobject.has("state")) {
						// state is compared by its JSON text, so a numeric 0, 1 or 2 matches,
						// while a quoted string keeps its quotes and matches none of them.
						String state=jsonobject.get("state").toString();//0成功  1已绑定  2没有查询记录
						
						if (state.equals("0")) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "关联成功", Toast.LENGTH_SHORT).show();
								}
							});
						}else if (state.equals("1")) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "该vin码已经关联其他车辆", Toast.LENGTH_SHORT).show();
								}
							});
						}else if (state.equals("2")) {
							// With no prior lookup for this VIN, NewCheck4SActivity opens with the
							// VIN and cheliangid as extras.
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "该vin码没有成功的4s查询记录", Toast.LENGTH_SHORT).show();
									Intent i=new Intent();
									i.setClass(SellCarActivity.this, NewCheck4SActivity.class);
									i.putExtra("vin", vin);
									i.putExtra("carId", cheliangid);
									startActivity(i);
								}
							});
						}
					}
				}
			}
		});
	}

	/**
	 * Each show method makes its panel visible and then slides it in with translate; onClick sets
	 * the matching open flag.
	 */
	public void showcarage() {
		carage_choose_layout.setVisibility(View.VISIBLE);
		carage_choose_layout.startAnimation(translate);
	}

	public void showpricebrand() {

		price_choose_layout.setVisibility(View.VISIBLE);
		price_choose_layout.startAnimation(translate);
	}

	/**
	 * Calls carbrandview.getCarSerial() every time before the brand panel opens.
	 */
	public void showbrandlayout() {
		carbrandview.getCarSerial();
		brand_choose_layout.setVisibility(View.VISIBLE);
		brand_choose_layout.startAnimation(translate);
	}

	public void showpaixulayout() {
		paixu_choose_layout.setVisibility(View.VISIBLE);
		paixu_choose_layout.startAnimation(translate);
	}
}
