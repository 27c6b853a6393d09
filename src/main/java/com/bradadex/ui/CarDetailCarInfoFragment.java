/*
 * Shows one used-car listing in a fragment. onCreateView binds the views, then starts up to three
 * requests keyed by carid: the car detail (getdata), the demand-index tab of the market summary
 * (getdatazishu with 1), and the favourite state when a user is logged in. Most HTTP callbacks
 * parse the reply with the Gson helpers, store results in the shared fields cardetailmodel,
 * usermodel and carsellList, and switch to the UI thread before touching views. initCar fills the
 * page only once both car and owner models exist. One onClick dispatcher turns taps into
 * navigation, call overlays, favourite toggling, tab switches and a seller picker backed by the
 * inner CarSellsAdapter, and most of its branches read the fields that getdata filled.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.db.Browsing;
import com.easemob.chatuidemo.db.UserTalkdb;
import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.model.BrowsingHistoryModel;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarSells;
import com.bradadex.model.ResultObject;
import com.bradadex.model.UserModel;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.relex.photodraweeview.CircleIndicator;

/**
 * Every clickable view registers this fragment as its listener, so all taps go through the one
 * switch in onClick, keyed on the view id.
 */
public class CarDetailCarInfoFragment extends Fragment implements View.OnClickListener{
	private Context context;
	private ViewPager viewPager;
	private TextView pointnum;
	private CircleIndicator mDotList = null;
	private RelativeLayout cardetaibrandinfo;
	private TextView location;
	private TextView brand_text;
	private TextView sellprice;
	private TextView pifajiatext;
	private TextView shougoujia;
	private TextView shougoujia1;
	private TextView guideprice;
	private TextView sellpricecenter;
	private TextView newprice;
	private TextView merchantname;
	private TextView cheyuanname;
	private TextView credit_value;
	private TextView kucuntime;
	private TextView prestigenum;
	private RelativeLayout vehicleinfo_shouchanglayout;
	public UserModel usermodel;
	public CarDetailModel cardetailmodel;
	private RelativeLayout caidetailjibeninfo;
	private TextView publishtime;
	private RelativeLayout checkhistorylayout;
	private TextView chexing;
	private TextView lichengtext;
	private TextView paifang;
	private TextView ranyou;
	private TextView yongtu;
	private TextView yanse;
	private TextView anjie;
	private TextView guohu;
	private TextView nianshen;
	private TextView baoxian;
	private RelativeLayout cardetailmoreinfo;
	private TextView miaosucar;
	private RelativeLayout chakangengduo;
	private TextView desc_op_tv;
	private ImageView checkmorebg;
	private RelativeLayout wuxiaodianhua;
	private RelativeLayout queding_layout1;
	private RelativeLayout addtongxunlu;
	private RelativeLayout fuzhilayout;
	private RelativeLayout hujiaolayout;
	private RelativeLayout shoujihaolayout;
	private TextView shoujihaomatext;
	private TextView contractname;
	private TextView contractcompany;
	private TextView mobile;
	private ImageView fengexian;
	private TextView telephone;
	private TextView locationcompany;
	private RelativeLayout companylocationlayout;
	private ImageView vehicleinfo_shouchang;
	/**
	 * Mirrors the server's favourite state for this car. isAddFavorite() sets it from the server
	 * and favorite() flips it, and favorite() uses it to choose between the delete and add
	 * requests.
	 */
	private boolean isAddFavorite = false;
	private LinearLayout cardetailshichanggaikuang;
	private RelativeLayout xuqiuzhishu;
	private RelativeLayout shichangkucun;
	private RelativeLayout hangqingqushi;
	private TextView xuqiuzhishutext;
	private TextView shichangkucuntext;
	private TextView hangqingqushitext;
	private ImageView xuqiuzhishuimg;
	private ImageView shichangkucunimg;
	private ImageView hangqingqushiimg;
	private RelativeLayout fragmentxuqiuzhishu;
	private RelativeLayout linechartlayout;
	private RelativeLayout chakanxiangqing;
	private LinearLayout xuqiuzhishulayout;
	private TextView nodata;
	private TextView brandname;
	private ImageView huanbishujuimg;
	private TextView huanbishuju;
	private TextView shujutime;
	private RelativeLayout kucunlayout;
	private TextView shujunum;
	private RelativeLayout gouchedaikuan;
	private LinearLayout cardetailcommoncar;
	private RelativeLayout tongleixinglayout;
	private RelativeLayout tongpinpailayout;
	private RelativeLayout tongdiqulayout;
	private RelativeLayout tongjiaweilayout;
	private LineChart mLineChart;
	private RelativeLayout datalayout;
	private TextView nodatahangqing;
	private Activity activity;
	private RelativeLayout cardetailbottom;
	private RelativeLayout chujialayout;
	private RelativeLayout xundijialayout;
	private TextView xundijia;
	private RelativeLayout dadianhualayout;
	private RelativeLayout cheliaolayout;
	private ImageAdapter imageadapter;
	/**
	 * Cached demand-index values from getdatazishu(1). The demand tab redraws from these without
	 * another request.
	 */
	String weekindex="";
	String carSerial="";
	String carTitle="";
	String weekhuanbi="";
	String date="";
	/**
	 * Cached market-stock values from getdatazishu(2). An empty carSerialkucun means the stock tab
	 * has not been loaded yet, which makes the tab click fetch it.
	 */
	String weekindexkucun="";
	String carSerialkucun="";
	String carTitlekucun="";
	String weekhuanbikucun="";
	String datekucun="";
	/**
	 * Set once the trend chart has been drawn, so that later taps on the trend tab do not request
	 * and append the same series again.
	 */
	private boolean isshow=false;
	/**
	 * X-axis labels and y-values for the trend chart. Both lists are only appended to, and they
	 * pair up by index.
	 */
	ArrayList<String> xValues = new ArrayList<String>();
	ArrayList<Entry> yValue1 = new ArrayList<Entry>();
	/**
	 * Sellers for this car. getdata keeps only those with a non-empty huanxinid, so an empty list
	 * means no seller can be contacted through the chat, offer or wholesale screens.
	 */
	private List<CarSells> carsellList=new ArrayList<CarSells>();
	CarSellsAdapter carSellAdapter=null;
	/**
	 * Overlay that lives in the host activity's layout, not in this fragment's view. It is looked
	 * up and wired on the first chat tap only, then just shown on later taps.
	 */
	private RelativeLayout newdetailcarchatlayout;
	/**
	 * Car id sent as the "id" parameter on every request and passed to the favourite service.
	 */
	private String carid;
	/**
	 * Label rebuilt by initCar from year, brand name, colour and transmission. The
	 * wholesale-booking branch of onClick passes it on.
	 */
	String brandFullName = "";
	/**
	 * When this constructor is used, context and activity are filled in onCreateView from
	 * getActivity(), but carid stays null.
	 */
	public CarDetailCarInfoFragment(){
		super();
	}
	/**
	 * Stores the caller's context, car id and activity. onCreateView keeps the given context and
	 * activity, and replaces each only when it is null.
	 */
	public CarDetailCarInfoFragment(Context context,String carid,Activity activity){
		super();
		this.context = context;
		this.carid = carid;
		this.activity = activity;
	}
	
	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_cardetailcarinfo, container, false);
		// Falls back to the hosting activity when none was passed in. Any exception is swallowed,
		// so the fields may stay null if the fragment is not attached.
		try{
			if(activity==null){
				activity = getActivity();
			}
			if(context==null){
				context = getActivity().getApplicationContext();
			}
		}catch (Exception e)
		{

		}
		viewPager = (ViewPager) rootView.findViewById(R.id.guide_view);
		pointnum = (TextView) rootView.findViewById(R.id.pointnum);
		kucunlayout = (RelativeLayout) rootView.findViewById(R.id.kucunlayout);
		kucuntime = (TextView) rootView.findViewById(R.id.kucuntime);
		// Sizes the picture pager to the full screen width at a 4:3 ratio. For example, a width of
		// 1080 gives a height of 1080*3/4 = 810. The image adapter is created in the same try, so
		// it stays null if this block throws.
		try{
			Display display = getActivity().getWindowManager()
					.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			int hei = width * 3 / 4;
			viewPager.setLayoutParams(new RelativeLayout.LayoutParams(width, hei));
			imageadapter = new ImageAdapter(getActivity());
		}catch (Exception e){}
		mDotList = (CircleIndicator) rootView.findViewById(R.id.index_indication);
		cardetaibrandinfo = (RelativeLayout) rootView.findViewById(R.id.cardetaibrandinfo);
		location = (TextView) cardetaibrandinfo.findViewById(R.id.location);
		brand_text = (TextView) cardetaibrandinfo.findViewById(R.id.brand_text);
		sellprice = (TextView) cardetaibrandinfo.findViewById(R.id.sellprice);
		pifajiatext = (TextView) cardetaibrandinfo.findViewById(R.id.pifajiatext);
		shougoujia = (TextView) cardetaibrandinfo.findViewById(R.id.shougoujia);
		shougoujia1 = (TextView) cardetaibrandinfo.findViewById(R.id.shougoujia1);
		guideprice = (TextView) cardetaibrandinfo.findViewById(R.id.guideprice);
		sellpricecenter = (TextView) cardetaibrandinfo.findViewById(R.id.sellpricecenter);
		newprice = (TextView) cardetaibrandinfo.findViewById(R.id.newprice);
		merchantname = (TextView) cardetaibrandinfo.findViewById(R.id.merchantname);
		cheyuanname = (TextView) cardetaibrandinfo.findViewById(R.id.cheyuanname);
		credit_value = (TextView) cardetaibrandinfo.findViewById(R.id.credit_value1);
		prestigenum = (TextView) cardetaibrandinfo.findViewById(R.id.prestigenum);
		vehicleinfo_shouchanglayout = (RelativeLayout) cardetaibrandinfo.findViewById(R.id.vehicleinfo_shouchanglayout);
		vehicleinfo_shouchang = (ImageView) cardetaibrandinfo.findViewById(R.id.vehicleinfo_shouchang);
		vehicleinfo_shouchanglayout.setOnClickListener(this);
		gouchedaikuan = (RelativeLayout) cardetaibrandinfo.findViewById(R.id.gouchedaikuan);
		gouchedaikuan.setOnClickListener(this);
		caidetailjibeninfo = (RelativeLayout) rootView.findViewById(R.id.caidetailjibeninfo);
		publishtime = (TextView) caidetailjibeninfo.findViewById(R.id.publishtime);
		checkhistorylayout = (RelativeLayout) caidetailjibeninfo.findViewById(R.id.checkhistorylayout);
		checkhistorylayout.setOnClickListener(this);
		chexing = (TextView) caidetailjibeninfo.findViewById(R.id.chexing);
		lichengtext = (TextView) caidetailjibeninfo.findViewById(R.id.lichengtext);
		paifang = (TextView) caidetailjibeninfo.findViewById(R.id.paifang);
		ranyou = (TextView) caidetailjibeninfo.findViewById(R.id.ranyou);
		yongtu = (TextView) caidetailjibeninfo.findViewById(R.id.yongtu);
		yanse = (TextView) caidetailjibeninfo.findViewById(R.id.yanse);
		anjie = (TextView) caidetailjibeninfo.findViewById(R.id.anjie);
		guohu = (TextView) caidetailjibeninfo.findViewById(R.id.guohu);
		nianshen = (TextView) caidetailjibeninfo.findViewById(R.id.nianshen);
		baoxian = (TextView) caidetailjibeninfo.findViewById(R.id.baoxian);
		wuxiaodianhua = (RelativeLayout) rootView.findViewById(R.id.wuxiaodianhua);
		queding_layout1 = (RelativeLayout) rootView.findViewById(R.id.queding_layout1);
		addtongxunlu = (RelativeLayout) rootView.findViewById(R.id.addtongxunlu);
		fuzhilayout = (RelativeLayout) rootView.findViewById(R.id.fuzhilayout);
		hujiaolayout = (RelativeLayout) rootView.findViewById(R.id.hujiaolayout);
		shoujihaolayout = (RelativeLayout) rootView.findViewById(R.id.shoujihaolayout);
		shoujihaomatext = (TextView) rootView.findViewById(R.id.shoujihaomatext);
		wuxiaodianhua.setOnClickListener(this);
		queding_layout1.setOnClickListener(this);
		fuzhilayout.setOnClickListener(this);
		hujiaolayout.setOnClickListener(this);
		addtongxunlu.setOnClickListener(this);
		cardetailmoreinfo = (RelativeLayout) rootView.findViewById(R.id.cardetailmoreinfo);
		miaosucar = (TextView) cardetailmoreinfo.findViewById(R.id.miaosucar);
		chakangengduo = (RelativeLayout) cardetailmoreinfo.findViewById(R.id.chakangengduo);
		chakangengduo.setOnClickListener(this);
		desc_op_tv = (TextView) cardetailmoreinfo.findViewById(R.id.desc_op_tv);
		checkmorebg = (ImageView) cardetailmoreinfo.findViewById(R.id.checkmorebg);
		contractname = (TextView) rootView.findViewById(R.id.contractname);
		contractcompany = (TextView) rootView.findViewById(R.id.contractcompany);
		mobile = (TextView) rootView.findViewById(R.id.mobile);
		fengexian = (ImageView) rootView.findViewById(R.id.fengexian);
		telephone = (TextView) rootView.findViewById(R.id.telephone);
		locationcompany = (TextView) rootView.findViewById(R.id.locationcompany);
		companylocationlayout = (RelativeLayout) rootView.findViewById(R.id.companylocationlayout);
		companylocationlayout.setOnClickListener(this);
		cardetailshichanggaikuang = (LinearLayout) rootView.findViewById(R.id.cardetailshichanggaikuang);
		xuqiuzhishu = (RelativeLayout) cardetailshichanggaikuang.findViewById(R.id.xuqiuzhishu);
		xuqiuzhishutext = (TextView) cardetailshichanggaikuang.findViewById(R.id.xuqiuzhishutext);
		xuqiuzhishuimg = (ImageView) cardetailshichanggaikuang.findViewById(R.id.xuqiuzhishuimg);
		xuqiuzhishu.setOnClickListener(this);
		fragmentxuqiuzhishu = (RelativeLayout) cardetailshichanggaikuang.findViewById(R.id.fragmentxuqiuzhishu);
		xuqiuzhishulayout = (LinearLayout) fragmentxuqiuzhishu.findViewById(R.id.xuqiuzhishulayout);
		nodata = (TextView) fragmentxuqiuzhishu.findViewById(R.id.nodata);
		brandname = (TextView) fragmentxuqiuzhishu.findViewById(R.id.brandname);
		huanbishujuimg = (ImageView) fragmentxuqiuzhishu.findViewById(R.id.huanbishujuimg);
		huanbishuju = (TextView) fragmentxuqiuzhishu.findViewById(R.id.huanbishuju);
		shujutime = (TextView) fragmentxuqiuzhishu.findViewById(R.id.shujutime);
		shujunum = (TextView) fragmentxuqiuzhishu.findViewById(R.id.shujunum);
		chakanxiangqing = (RelativeLayout) fragmentxuqiuzhishu.findViewById(R.id.chakanxiangqing);
		chakanxiangqing.setOnClickListener(this);
		shichangkucun = (RelativeLayout) cardetailshichanggaikuang.findViewById(R.id.shichangkucun);
		shichangkucuntext = (TextView) cardetailshichanggaikuang.findViewById(R.id.shichangkucuntext);
		shichangkucunimg = (ImageView) cardetailshichanggaikuang.findViewById(R.id.shichangkucunimg);
		shichangkucun.setOnClickListener(this);
		hangqingqushi = (RelativeLayout) cardetailshichanggaikuang.findViewById(R.id.hangqingqushi);
		hangqingqushitext = (TextView) cardetailshichanggaikuang.findViewById(R.id.hangqingqushitext);
		hangqingqushiimg = (ImageView) cardetailshichanggaikuang.findViewById(R.id.hangqingqushiimg);
		hangqingqushi.setOnClickListener(this);
		linechartlayout = (RelativeLayout) cardetailshichanggaikuang.findViewById(R.id.linechartlayout);
		mLineChart = (LineChart) linechartlayout.findViewById(R.id.lineChart);
		datalayout = (RelativeLayout) linechartlayout.findViewById(R.id.datalayout);
		nodatahangqing = (TextView) linechartlayout.findViewById(R.id.nodatahangqing);
		mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
            }
            @Override
            public void onNothingSelected() {
            }
        });
		cardetailcommoncar = (LinearLayout) rootView.findViewById(R.id.cardetailcommoncar);
		tongleixinglayout = (RelativeLayout) cardetailcommoncar.findViewById(R.id.tongleixinglayout);
		tongleixinglayout.setOnClickListener(this);
		tongpinpailayout = (RelativeLayout) cardetailcommoncar.findViewById(R.id.tongpinpailayout);
		tongpinpailayout.setOnClickListener(this);
		tongdiqulayout = (RelativeLayout) cardetailcommoncar.findViewById(R.id.tongdiqulayout);
		tongdiqulayout.setOnClickListener(this);
		tongjiaweilayout = (RelativeLayout) cardetailcommoncar.findViewById(R.id.tongjiaweilayout);
		tongjiaweilayout.setOnClickListener(this);
		cardetailbottom = (RelativeLayout) rootView.findViewById(R.id.cardetailbottom);
		cheliaolayout = (RelativeLayout) cardetailbottom.findViewById(R.id.cheliaolayout);
		chujialayout = (RelativeLayout) cardetailbottom.findViewById(R.id.chujialayout);
		xundijialayout = (RelativeLayout) cardetailbottom.findViewById(R.id.xundijialayout);
		xundijia = (TextView) cardetailbottom.findViewById(R.id.xundijia);
		dadianhualayout = (RelativeLayout) cardetailbottom.findViewById(R.id.dadianhualayout);
		cheliaolayout.setOnClickListener(this);
		chujialayout.setOnClickListener(this);
		xundijialayout.setOnClickListener(this);
		dadianhualayout.setOnClickListener(this);
		// The adapter must exist before any tap on the chat button, because that branch hands it
		// the seller list.
		carSellAdapter = new CarSellsAdapter(context);
		// All views above are bound before these requests start, because their callbacks write
		// straight into those views.
		getdata();
		getdatazishu(1);
		isAddFavorite();
		return rootView;
	}
	
	/**
	 * Fetches a purchase reference price for the car. Only initCar calls it, and only for VIP
	 * users. The result is applied to the same views initCar sets from the model's own
	 * assessPrice, so whichever writes last wins.
	 */
	private void getassessPrice(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", carid);
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/assessPrice.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {
			}

			@Override
			public void executeFailure(String message) {
			}

			@Override
			public void execute(String result) {
				// An empty reply or one without an assessPrice key leaves the views as initCar
				// left them.
				if(TextUtils.isEmpty(result))return;
				final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				if(jsonobject == null || !jsonobject.has("assessPrice"))return;
				try{
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							try{
								// Gson's toString keeps the quotes around a JSON string, so they
								// are stripped. For example, "\"12.5\"" becomes 12.5, shown as the
								// reference price in units of ten thousand.
								String assessPrice = jsonobject.get("assessPrice").toString().replaceAll("\"", "");
								if(!TextUtils.isEmpty(assessPrice)){
									shougoujia.setVisibility(View.VISIBLE);
									shougoujia.setText("收购参考价: "+assessPrice + "万");
								}
								// When the car also has a nonzero new-car price, the layout
								// switches to two lines: shougoujia is blanked but kept visible,
								// shougoujia1 carries the reference price, and guideprice shows
								// the new-car price.
								if(cardetailmodel != null && !TextUtils.isEmpty(assessPrice)
										&& !TextUtils.isEmpty(cardetailmodel.getNewCarPrice()) && !cardetailmodel.getNewCarPrice().equals("0")){
									shougoujia.setVisibility(View.VISIBLE);
									shougoujia.setText("");
									guideprice.setVisibility(View.VISIBLE);
									shougoujia1.setVisibility(View.VISIBLE);
									shougoujia1.setText("收购参考价: "+assessPrice + "万");
									guideprice.setText("新车4S店最低价: "+ cardetailmodel.getNewCarPrice()  + "万");
								}
							}catch (Exception e) {
							}
						}
					});
				}catch (Exception e) {
				}
			}
		},false);
	}
	
	/**
	 * @core 获取车辆详情
	 */
	private void getdata() {
		// Requests the car detail. The reply is expected to carry three keys: car, user and
		// managerList. An empty reply shows a load-failure toast and finishes the host activity.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", carid);
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/carDetail.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String message) {
					}

					@Override
					public void execute(String result) {
						try{
							// The empty-result check sits in its own try, so the parsing below
							// still runs afterwards and then returns once the parser gives null.
							if(TextUtils.isEmpty(result)){
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
									activity.finish();
								}
							});
							}
						}catch (Exception e) {
						}
						try{
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							if(jsonobject == null)return;
							// A "car" key whose value is empty, or whose value does not map onto
							// CarDetailModel, closes the screen with a toast.
							if (jsonobject.has("car")) {
								//车辆详细信息
								String carStr=StringUtil.getNull(jsonobject.get("car"));
								if(TextUtils.isEmpty(carStr)){
									getActivity().runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(context, "获取车辆详细信息失败",Toast.LENGTH_SHORT).show();
											getActivity().finish();
										}
									});
								}else{
									cardetailmodel = (CarDetailModel) JsonUtil.jsonToBean(carStr, new TypeToken<CarDetailModel>(){}.getType());
									if(cardetailmodel == null){
										getActivity().runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(context, "获取车辆详细信息失败",Toast.LENGTH_SHORT).show();
												getActivity().finish();
											}
										});
									}
								}
								
							}
							// The owner's record. Its absence makes usermodel stay null, and the
							// check at the end then skips initCar.
							if (jsonobject.has("user")) {
								String userStr=StringUtil.getNull(jsonobject.get("user"));
								if(TextUtils.isEmpty(userStr)){
									getActivity().runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(context, "获取车辆的用户信息失败",Toast.LENGTH_SHORT).show();
											getActivity().finish();
										}
									});
								}
								usermodel = (UserModel) JsonUtil.jsonToBean(userStr, new TypeToken<UserModel>(){}.getType());//车辆的用户信息
							}
							// Filters the managerList to sellers bound to a huanxinid. For
							// example, three sellers of whom one has an empty huanxinid leave two.
							// A list that fails to parse returns here, before initCar runs.
							if (jsonobject.has("managerList")) {
								String managerList=jsonobject.get("managerList").toString();
								carsellList=(List<CarSells>) JsonUtil.jsonToList(managerList, new TypeToken<List<CarSells>>(){}.getType());
								if(carsellList == null)return;
								//判断是否绑定环信ID
								ArrayList<CarSells> tempList = new ArrayList<CarSells>();
								for (int i = 0; i < carsellList.size(); i++) {
									if(!TextUtils.isEmpty(carsellList.get(i).getHuanxinid())){
										tempList.add(carsellList.get(i));
									}
								}
								carsellList = tempList;
							}
							// initCar needs both models, so the page is only filled when the car
							// and the user both parsed. Views must be touched on the UI thread,
							// hence runOnUiThread.
							if(cardetailmodel == null || usermodel == null)return;
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									initCar();
								}
							});
						}catch (Exception e) {
						}
					}
				}, false);
	}
	/**
	 * @param q  1需求指数 2市场库存 3行情趋势
	 */
	private void getdatazishu(final int q) {
		// Loads one tab of the market summary. The flag sent with the car id selects which data
		// the server returns. Any other value of q sends no flag.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", carid);
		if(q == 1){
			params.put("flag", "xqzs");
		}else if(q == 2){
			params.put("flag", "sckc");
		}else if(q == 3){
			params.put("flag", "hqqs");
		}
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/getcardata.json",params , CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeSuccess() {
					}
					@Override
					public void executeFailure(String message) {
					}
					@Override
					public void execute(String result) {
						if(TextUtils.isEmpty(result))return;
						try{
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							// Only a reply whose message field is the JSON string success is used.
							// Gson's toString keeps the quotes, which is why the comparison
							// includes them.
							if(jsonobject == null || !jsonobject.has("message") || !jsonobject.get("message").toString().equals("\"success\""))return;
							// Demand tab: each present key replaces its cached field with its
							// quotes removed, and keys that are missing keep the previous value.
							// setgaikuang then redraws the panel.
							if(q == 1){
								if(jsonobject.has("weekindex")){
									weekindex = jsonobject.get("weekindex").toString().replaceAll("\"", "");
								}
								if(jsonobject.has("carSerial")){
									carSerial = jsonobject.get("carSerial").toString().replaceAll("\"", "");
								}
								if(jsonobject.has("carTitle")){
									carTitle = jsonobject.get("carTitle").toString().replaceAll("\"", "");
								}
								if(jsonobject.has("weekhuanbi")){
									weekhuanbi = jsonobject.get("weekhuanbi").toString().replaceAll("\"", "");
								}
								if(jsonobject.has("date")){
									date = jsonobject.get("date").toString().replaceAll("\"", "");
								}
								setgaikuang(weekindex, carSerial, carTitle, weekhuanbi, date);
							}else if(q == 2){
								if(jsonobject.has("pro_count")){
									weekindexkucun = jsonobject.get("pro_count").toString().replaceAll("\"", "");
								}
								if(jsonobject.has("carSerial")){
									carSerialkucun = jsonobject.get("carSerial").toString().replaceAll("\"", "");
								}
								if(jsonobject.has("carTitle")){
									carTitlekucun = jsonobject.get("carTitle").toString().replaceAll("\"", "");
								}
								if(jsonobject.has("akchuanbi")){
									weekhuanbikucun = jsonobject.get("akchuanbi").toString().replaceAll("\"", "");
								}
								if(jsonobject.has("date")){
									datekucun = jsonobject.get("date").toString().replaceAll("\"", "");
								}
								setgaikuang(weekindexkucun, carSerialkucun, carTitlekucun, weekhuanbikucun, datekucun);
							}else if(q == 3){
								if(jsonobject.has("infos")){
									String infos = jsonobject.get("infos").toString();
									if(TextUtils.isEmpty(infos)){
										return;
									}
									int index = 1;
									// Drops the first and last character of the JSON text, for
									// example the braces of an object. Splitting on colons then
									// leaves the first value at index 1, from which the quotes are
									// removed.
									infos = infos.substring(index, infos.length() - index);
									String[] inforeg = infos.split(":");
									if (inforeg == null || inforeg.length < 2) {
										return;
									}
									String hangqingdata = inforeg[1].replaceAll("\"", "");
									if(TextUtils.isEmpty(hangqingdata)){
										return;
									}
									// 每项为 "时间戳,数值"，以 ~ 分隔，最多取最后 6 项
									String[] datamap = hangqingdata.split("~");
									int j = 0;
									// Keeps at most the last six points. With 10 items, i runs
									// from 4 to 9 while j gives x positions 0 to 5. Each item is
									// read as "time,value", where the time is epoch milliseconds
									// formatted by getstrTime1 as year/month. A malformed item
									// throws and is swallowed, and then no chart is drawn.
									if(datamap.length > 6){
										for (int i = (datamap.length - 6); i < datamap.length; i++) {
											xValues.add(getstrTime1(Long.parseLong(datamap[i].split(",")[0])));
											yValue1.add(new Entry(Float.parseFloat(datamap[i].split(",")[1]), j));
											j++;
										}
									}else{
										for (int i = 0; i < datamap.length; i++) {
											xValues.add(getstrTime1(Long.parseLong(datamap[i].split(",")[0])));
											yValue1.add(new Entry(Float.parseFloat(datamap[i].split(",")[1]), i));
										}
									}
									// The chart is built on the UI thread from the lists filled
									// above. isshow is set here, so a later trend-tab tap does not
									// fetch again.
									getActivity().runOnUiThread(new Runnable() {
										public void run() {
											datalayout.setVisibility(View.VISIBLE);
											nodatahangqing.setVisibility(View.GONE);
											isshow = true;
											mLineChart.setDescription("");
											mLineChart.setScaleEnabled(false);
											mLineChart.setDrawGridBackground(false);
											mLineChart.getLegend().setEnabled(false);// 隐藏图例
											mLineChart.animateXY(2000, 2000);// 设置动画
											XAxis xAxis = mLineChart.getXAxis();
											xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
											xAxis.setDrawGridLines(false);
											xAxis.setAxisLineWidth(1);
											xAxis.setAxisLineColor(Color.rgb(153, 153, 153));
											xAxis.setSpaceBetweenLabels(0);
											xAxis.setTextSize(8);
											final YAxis leftAxis = mLineChart.getAxisLeft();
											leftAxis.setAxisLineWidth(1);
											leftAxis.setAxisLineColor(Color.rgb(153, 153, 153));
											leftAxis.setGridLineWidth(0.5f);
											leftAxis.setGridColor(Color.rgb(153, 153, 153));
											YAxis rightAxis = mLineChart.getAxisRight();
											rightAxis.setDrawLabels(false);//不绘制右侧y轴标签
											rightAxis.setDrawAxisLine(false);//不绘制右侧y轴坐标线
											// Appends one blank label after the last point. The
											// zoom below is computed after this, from the padded
											// count.
											xValues.add("");
											// Scales the x axis by labels/6. For example, 6 points
											// plus the blank label give 7/6 ≈ 1.17, and 3 points
											// give 4/6 ≈ 0.67.
											float zoom = (float)(xValues.size() / 6.0);
											mLineChart.zoom(zoom, 0f, 0f, 0f);
											LineDataSet set1;
											set1 = new LineDataSet(yValue1, "");
											set1.setDrawFilled(true);//线下方填充
											set1.setDrawCircleHole(false);
										    set1.setFillColor(Color.rgb(255, 102, 0));//线下方填充的颜色
										    set1.setValueTextColor(Color.rgb(255, 102, 0));
										    set1.setValueTextSize(9);
										    set1.setColor(Color.rgb(255, 102, 0));//线条颜色
										    set1.setLineWidth(2f);
										    set1.setCircleColor(Color.rgb(255, 102, 0));// 设置圆的颜色
										    set1.setHighLightColor(Color.argb(0, 255, 255, 255));
										    ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
											dataSets.add(set1); // add the datasets
											// create a data object with the datasets
											LineData lineData = new LineData(xValues, dataSets);
											// set data
											mLineChart.setData(lineData);
										}
									});
								}
							}
						} catch (Exception e) {
						}
					}
				}, false);
	}
	
	/**
	 * Draws the demand or stock panel from cached strings. Both tabs share the same views, so the
	 * caller picks which set of values to pass.
	 */
	private void setgaikuang(final String weekindex1,final String carSerial1,final String carTitle1,final String weekhuanbi1,final String date1){
		// A carSerial of exactly "0" means there is no data: the figures are hidden and the
		// no-data text is shown. An empty string still takes the display branch and shows
		// placeholder dashes.
		if(!carSerial1.equals("0")){
			try{
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						xuqiuzhishulayout.setVisibility(View.VISIBLE);
						nodata.setVisibility(View.INVISIBLE);
						if(TextUtils.isEmpty(weekindex1)){
							shujunum.setText("--");
						}else{
							shujunum.setText(weekindex1);
						}
						if(TextUtils.isEmpty(carTitle1)){
							brandname.setText("--");
						}else{
							brandname.setText(carTitle1);
						}
						if(TextUtils.isEmpty(weekhuanbi1)){
							huanbishuju.setText("--");
						}else if(weekhuanbi1.startsWith("-")){
							huanbishuju.setText(weekhuanbi1.substring(1, weekhuanbi1.length()));
							huanbishujuimg.setBackgroundResource(R.drawable.vehicleinfo_market_arrowdown);
						}else{
							huanbishuju.setText(weekhuanbi1);
							huanbishujuimg.setBackgroundResource(R.drawable.vehicleinfo_market_arrowup);
						}
						if(TextUtils.isEmpty(date1)){
							shujutime.setText("");
						}else{
							// date1 is epoch milliseconds, shown as yyyy-MM-dd. A non-numeric
							// value throws inside the runnable, which skips the rest of this
							// redraw.
							String resultstr = getstrTime(Long.parseLong(date1));
							if(!TextUtils.isEmpty(resultstr)){
								shujutime.setText(resultstr);
							}
						}
					}
				});
			}catch (Exception e) {
			}
		}else{
			try{
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						xuqiuzhishulayout.setVisibility(View.INVISIBLE);
						nodata.setVisibility(View.VISIBLE);
					}
				});
			}catch (Exception e) {
			}
		}
	}
	
	/**
	 * Asks the server whether this car is already a favourite, but only when a login mobile is
	 * stored. A logged-out user keeps the default of not favourite.
	 */
	private void isAddFavorite(){
		if(!BradaDexApplication.appmobile.equals("")){
			CarService.isAddFavorite(String.valueOf(carid), new CustomerHttpClient.HttpConnectionCallback() {
				@Override
				public void execute(String response) {
					JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
					// Requires the message field to be the quoted string success, as in the other
					// replies.
					if(jsonobject == null || !jsonobject.has("message") || !jsonobject.get("message").toString().equals("\"success\""))return;
					if(jsonobject.has("state")){
						String state = jsonobject.get("state").toString();
						try {
							// state is compared as raw JSON text, so only the number 1 counts as
							// favourited. A quoted "1" would still print with its quotes and fail
							// the check.
							if(state != null && state.equals("1")){
								isAddFavorite = true;
								vehicleinfo_shouchang.setBackgroundResource(R.drawable.vehicleinfo_pre_collect);
							}else{
								isAddFavorite = false;
								vehicleinfo_shouchang.setBackgroundResource(R.drawable.vehicleinfo_shouchang);
							}
						} catch (Exception e) {
						}
					}
				}
				@Override
				public String fail(String response) {
					return null;
				}
			});
		}
	}
	/**
	 * 初始化车辆信息
	 */
	private void initCar() {
		//初始化车图片
		viewPager.setAdapter(imageadapter);
		// Clears the adapter and reloads it from the car's large pictures. The dot indicator and
		// the "1/N" counter are only set up when there is at least one picture.
		imageadapter.clear();
		imageadapter.addList(cardetailmodel.getBigPicList());
		if(imageadapter.getCount()>0){
			mDotList.setViewPager(viewPager);
			pointnum.setText("1/"+imageadapter.getCount());
		}
		// Keeps the counter in step with swiping. Position 0 of 5 shows "1/5".
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pointnum.setText((position + 1)+"/"+imageadapter.getCount());
			}
			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		if(!TextUtils.isEmpty(cardetailmodel.getShortAreaName())){
			location.setText("【"+cardetailmodel.getShortAreaName()+"】");
		}else{
			location.setText("--");
		}
		// Rebuilds the title each time initCar runs. For example, year 2015, brand X, colour white
		// and transmission auto give "2015  X white auto", and when all four are empty a fallback
		// text is shown.
		this.brandFullName = "";
		if(!TextUtils.isEmpty(cardetailmodel.getYear())){
			this.brandFullName = cardetailmodel.getYear() + "  ";
			
		}
		if(!TextUtils.isEmpty(cardetailmodel.getBrandFullName())){
			this.brandFullName+= cardetailmodel.getBrandFullName()+ " ";
		}
		if(!TextUtils.isEmpty(cardetailmodel.getColor())){
			this.brandFullName+= cardetailmodel.getColor()+ " ";
		}
		if(!TextUtils.isEmpty(cardetailmodel.getCarAuto())){
			this.brandFullName += cardetailmodel.getCarAuto();
		}
		if(TextUtils.isEmpty(this.brandFullName)){
			brand_text.setText("品牌型号等信息未知");
		}else{
			brand_text.setText(this.brandFullName);
		}
		//---------------------------------------------VIP 用户------------------------------------------------------------------
		if(!TextUtils.isEmpty(BradaDexApplication.vipstate) && !BradaDexApplication.vipstate.equals("0")){
			// VIP branch (vipstate non-empty and not "0"). The server reference price is fetched
			// first, and the lines below then lay out the wholesale and retail prices.
			getassessPrice();
			// Without a wholesale price, the retail price (or the "negotiable" label for an empty
			// price, "0" or the negotiable text) is computed in sellprice, then moved to the
			// centred sellpricecenter view, and sellprice is cleared.
			if(TextUtils.isEmpty(cardetailmodel.getPfPrice())){
				if(TextUtils.isEmpty(cardetailmodel.getPrice())){
					sellprice.setText("面议");
				}else if(!cardetailmodel.getPrice().equals("面议") && !cardetailmodel.getPrice().equals("0")){
					sellprice.setText("￥" + cardetailmodel.getPrice() + "万");
				}else{
					sellprice.setText("面议");
				}
				newprice.setText("");
				sellpricecenter.setText(sellprice.getText().toString());
				sellprice.setText("");
			}else{
				// With a wholesale price, it goes in sellprice unless it is the negotiable text,
				// "0" or the unknown text. The retail price, when it is a real figure, appears
				// struck through beside it.
				if(!cardetailmodel.getPfPrice().equals("面议") && !cardetailmodel.getPfPrice().equals("0")
						&& !cardetailmodel.getPfPrice().equals("未知")){
					sellprice.setText(cardetailmodel.getPfPrice()+"万");
				}else{
					sellprice.setText("面议");
				}
				pifajiatext.setVisibility(View.VISIBLE);
				if(TextUtils.isEmpty(cardetailmodel.getPrice())){
					
				}else{
					if(cardetailmodel.getPrice().equals("面议") || cardetailmodel.getPrice().equals("0")){
					}else{
						newprice.setText("零售价: " + cardetailmodel.getPrice() + "万");
						newprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
					}
				}
			}
			// Same two-line rule as getassessPrice, applied here from the model's own reference
			// price before the server reply arrives.
			if(!TextUtils.isEmpty(cardetailmodel.getAssessPrice())){
				shougoujia.setVisibility(View.VISIBLE);
				shougoujia.setText("收购参考价: "+cardetailmodel.getAssessPrice() + "万");
			}
			if(!TextUtils.isEmpty(cardetailmodel.getAssessPrice())
					&& !TextUtils.isEmpty(cardetailmodel.getNewCarPrice()) && !cardetailmodel.getNewCarPrice().equals("0")){
					shougoujia.setVisibility(View.VISIBLE);
					shougoujia.setText("");
					guideprice.setVisibility(View.VISIBLE);
					shougoujia1.setVisibility(View.VISIBLE);
					shougoujia1.setText("收购参考价: "+cardetailmodel.getAssessPrice() + "万");
					guideprice.setText("新车4S店最低价: "+ cardetailmodel.getNewCarPrice()  + "万");
			}
			// Stock days are shown only to VIP users and only when present.
			if(!TextUtils.isEmpty(cardetailmodel.getStoreDays())){
				kucunlayout.setVisibility(View.VISIBLE);
				kucuntime.setText("库存天数: "+cardetailmodel.getStoreDays() + "天");
			}
			// The bottom button's text decides its action: onClick compares this label against the
			// lowest-price-inquiry text to choose between the offer screen and the
			// wholesale-booking screen.
			xundijia.setText("预约批发");
		}else{
			//---------------------------------------------非 VIP 用户------------------------------------------------------------------
			xundijia.setText("询底价");
			// Non-VIP users see the retail price. An empty price, "0" or the negotiable text shows
			// the "negotiable" label.
			if(TextUtils.isEmpty(cardetailmodel.getPrice())){
				sellprice.setText("面议");
			}else if(!cardetailmodel.getPrice().equals("面议") && !cardetailmodel.getPrice().equals("0")){
				sellprice.setText("￥" + cardetailmodel.getPrice() + "万");
			}else{
				sellprice.setText("面议");
			}
			// A nonzero guide price is shown struck through as the new-car price.
			if(TextUtils.isEmpty(cardetailmodel.getGuidePrice())){
			}else{
				if(cardetailmodel.getGuidePrice().equals("0")){
				}else{
					newprice.setText("新车价: " + cardetailmodel.getGuidePrice()  + "万");
					newprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
				}
			}
			// With no usable guide price, the price moves to the centre view and sellprice is
			// cleared, matching the VIP layout when there is no wholesale price.
			if(TextUtils.isEmpty(cardetailmodel.getGuidePrice())){
				newprice.setText("");
				sellpricecenter.setText(sellprice.getText().toString());
				sellprice.setText("");
			}else{
				if(cardetailmodel.getGuidePrice().equals("0")){
					newprice.setText("");
					sellpricecenter.setText(sellprice.getText().toString());
					sellprice.setText("");
				}
			}
		}
		// Appending "" makes a string even when the credit value is not a String, so this branch
		// always shows the labelled value.
		if(!TextUtils.isEmpty(usermodel.getCreditValue()+"")){
			credit_value.setText("信誉值: " + usermodel.getCreditValue());
		}else{
			credit_value.setText("--");
		}
		if(TextUtils.isEmpty(cardetailmodel.getClickOut()+"")){
			prestigenum.setText("--");
		}else{
			prestigenum.setText("浏览量："+cardetailmodel.getClickOut());
		}
		if(!TextUtils.isEmpty(usermodel.getUserName())){
			contractname.setText("联系人: "+usermodel.getUserName());
		}else{
			contractname.setText("联系人: "+"暂无填写");
		}
		if(TextUtils.isEmpty(usermodel.getCompanyName())){
			contractcompany.setText("--");
		}else{
			contractcompany.setText(usermodel.getCompanyName());
		}
		// When both numbers exist, the mobile number goes into the telephone view and the landline
		// into the mobile view. When only one exists, it goes into the mobile view and the divider
		// is hidden.
		if(!TextUtils.isEmpty(usermodel.getMobliePhone()) && !TextUtils.isEmpty(usermodel.getTellPhone())){
			telephone.setText(usermodel.getMobliePhone());
			mobile.setText(usermodel.getTellPhone());
		}else if(!TextUtils.isEmpty(usermodel.getMobliePhone()) && TextUtils.isEmpty(usermodel.getTellPhone())){
			mobile.setText(usermodel.getMobliePhone());
			fengexian.setVisibility(View.GONE);
			telephone.setText("");
		}else if(TextUtils.isEmpty(usermodel.getMobliePhone()) && !TextUtils.isEmpty(usermodel.getTellPhone())){
			mobile.setText(usermodel.getTellPhone());
			fengexian.setVisibility(View.GONE);
			telephone.setText("");
		}
		// A state of "1" marks an expired car. It replaces any number with the expired text, and
		// the call button refuses to dial for it.
		if(cardetailmodel != null && cardetailmodel.getState().equals("1")){
			mobile.setText("车辆已过期");
			fengexian.setVisibility(View.GONE);
			telephone.setText("");
		}
		// The company location line joins the short area name and the company address, whichever
		// are present, with a placeholder when both are empty.
		String gsloaction  = cardetailmodel.getShortAreaName();
		if(!TextUtils.isEmpty(usermodel.getCompanyAddress())){
			if(TextUtils.isEmpty(gsloaction)){
				locationcompany.setText(usermodel.getCompanyAddress());
			}else{
				locationcompany.setText(gsloaction + " " + usermodel.getCompanyAddress());
			}
		}else{
			if(TextUtils.isEmpty(gsloaction)){
				locationcompany.setText("尚未填写公司地址");
			}else{
				locationcompany.setText(gsloaction);
			}
		}
		if(TextUtils.isEmpty(usermodel.getCompanyName())){
			merchantname.setText("--");
		}else{
			merchantname.setText(usermodel.getCompanyName());
		}
		if(TextUtils.isEmpty(usermodel.getUserName())){
			cheyuanname.setText("--");
		}else{
			cheyuanname.setText(usermodel.getUserName()+"的车源");
		}
		if(TextUtils.isEmpty(cardetailmodel.getPublishDate())){
			publishtime.setText("--");
		}else{
			publishtime.setText(cardetailmodel.getPublishDate());
		}
		// The maintenance-history link is shown only when fourstyle is "1". Its click opens a web
		// page built from the car's JmCarId.
		if(!TextUtils.isEmpty(cardetailmodel.getFourstyle())&&cardetailmodel.getFourstyle().equals("1")){
			checkhistorylayout.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(cardetailmodel.getType())){
			chexing.setText("车型: "+"--");
		}else{
			chexing.setText("车型: "+cardetailmodel.getType());
		}
		if(TextUtils.isEmpty(cardetailmodel.getJourney())){
			lichengtext.setText("里程: "+"--");
		}else{
			lichengtext.setText("里程: "+cardetailmodel.getJourney()+"万公里");
		}
		if(TextUtils.isEmpty(cardetailmodel.getDischarge())){
			paifang.setText("排放: "+"--");
		}else{
			paifang.setText("排放: "+cardetailmodel.getDischarge());
		}
		if(TextUtils.isEmpty(cardetailmodel.getOilWear())){
			ranyou.setText("燃油: "+"--");
		}else{
			ranyou.setText("燃油: "+cardetailmodel.getOilWear());
		}
		if(TextUtils.isEmpty(cardetailmodel.getUsePurpose())){
			yongtu.setText("用途: "+"--");
		}else{
			yongtu.setText("用途: "+ cardetailmodel.getUsePurpose());
		}
		if(TextUtils.isEmpty(cardetailmodel.getColor())){
			yanse.setText("颜色: "+"--");
		}else{
			yanse.setText("颜色: "+cardetailmodel.getColor());
		}
		if(TextUtils.isEmpty(cardetailmodel.getMorgage())){
			anjie.setText("按揭: "+"--");
		}else{
			anjie.setText("按揭: "+cardetailmodel.getMorgage());
		}
		if(TextUtils.isEmpty(cardetailmodel.getTransfer())){
			guohu.setText("过户: "+"面议");
		}else{
			// Any non-empty transfer value other than "1" reads as "cannot transfer". Only an
			// empty value shows "negotiable".
			if(cardetailmodel.getTransfer().equals("1")){
				guohu.setText("过户: "+"能");
			}else{
				guohu.setText("过户: "+"不能");
			}
		}
		// Inspection date: an unknown year wins over everything. An unknown month shows only the
		// year. The literal unfilled form text ("select year year select month month") counts as
		// unknown, and otherwise year and month are both shown.
		if(!TextUtils.isEmpty(cardetailmodel.getInspectionMonth())){//InspectionYear年  InspectionMonth月
			if(cardetailmodel.getInspectionYear().equals("未知")){
				nianshen.setText("年审情况："+ "未知"); 
			}else if(cardetailmodel.getInspectionMonth().equals("未知")){
				nianshen.setText("年审情况："+cardetailmodel.getInspectionYear()+"年");
			}else if (cardetailmodel.getInspectionMonth().equals("选择年份年选择月份月")) {
				nianshen.setText("年审情况："+"未知");
			}else{
				nianshen.setText("年审情况："+cardetailmodel.getInspectionYear()+"年"+cardetailmodel.getInspectionMonth()+"月");
			}
		}else{
			nianshen.setText("年审情况："+"未知");
		}
		if(!TextUtils.isEmpty(cardetailmodel.getInsuranceMonth())){//InsuranceYear年  InsuranceMonth月 
			if("未知".equals(cardetailmodel.getInsuranceYear())){
				baoxian.setText("保险情况："+"未知");
			}else if(cardetailmodel.getInsuranceMonth().equals("未知")){
				baoxian.setText("保险情况："+cardetailmodel.getInsuranceYear()+"年");
			}else if (cardetailmodel.getInsuranceMonth().equals("选择年份年选择月份月")) {
				baoxian.setText("保险情况："+"未知");
			}else{
				baoxian.setText("保险情况："+cardetailmodel.getInsuranceYear()+"年"+cardetailmodel.getInsuranceMonth()+"月");
			}
		}else{
			baoxian.setText("保险情况："+"未知");
		}
		if(TextUtils.isEmpty(cardetailmodel.getDescrible())){
			cardetailmoreinfo.setVisibility(View.GONE);
		}else{
			miaosucar.setText(cardetailmodel.getDescrible());
		}
		// 等布局完成后再根据行数决定是否显示“查看更多”
		Handler handler = new Handler();
		// The line count is only known after layout, so the check waits one second. Three or more
		// lines reveal the show-more toggle, and fewer hide it.
		handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	if(miaosucar.getLineCount() >= 3){
	            		chakangengduo.setVisibility(View.VISIBLE);
	            	}else{
	            		chakangengduo.setVisibility(View.GONE);
	            	}
	            }
	    },1000);
		//--------------------保存浏览记录--------------------------记录开始
		BrowsingHistoryModel historymodel = new BrowsingHistoryModel();
		// Saves a browsing-history record through Browsing.saveContact each time initCar runs.
		// Empty area and company names are stored as a placeholder text.
		historymodel.setCarId(String.valueOf( cardetailmodel.getCarId()));
		historymodel.setPrice(String.valueOf(cardetailmodel.getPrice()));
		historymodel.setBrandName(String.valueOf(cardetailmodel.getBrandFullName()));//这个属性用来存储品牌全称的、
		historymodel.setYear(String.valueOf(cardetailmodel.getYear()));
		historymodel.setCreditValue(usermodel.getCreditValue()+"");
		historymodel.setJourney(String.valueOf(cardetailmodel.getJourney()));
		if(usermodel.getAreaName() == null || usermodel.getAreaName().equals("")){
			historymodel.setAreaName("暂无");
		}else{
			historymodel.setAreaName(usermodel.getAreaName());
		}
		historymodel.setPublishDate(String.valueOf(cardetailmodel.getPublishDate()));
		historymodel.setFirstSmallPic(String.valueOf(cardetailmodel.getFirstSmallPic()));
		if(StringUtil.getNullStr(usermodel.getCompanyName()).equals("")){
			historymodel.setCompanyName("暂无");
		}else{
			historymodel.setCompanyName(usermodel.getCompanyName());
		}
		// Stored phone preference: mobile, then landline, then the expired text when neither
		// exists.
		if(!TextUtils.isEmpty(usermodel.getMobliePhone())){
			historymodel.setMobliePhone(usermodel.getMobliePhone());
		}else if(!TextUtils.isEmpty(usermodel.getTellPhone())){
			historymodel.setMobliePhone(usermodel.getTellPhone());
		}else{
			historymodel.setMobliePhone("车辆已过期");
		}
		// Browsing time is today's date in the device's default time zone, formatted with Chinese
		// year, month and day markers.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");       
		Date curDate = new Date(System.currentTimeMillis());
		String browsingTime = formatter.format(curDate);
		historymodel.setBrowsingtime(browsingTime);
		// Picks the seller whose mobile equals the owner's mobile, or the first seller when none
		// matches, and stores that seller's huanxinid. With no sellers the id is left empty.
		if(carsellList != null && carsellList.size() > 0){
			CarSells carsell = null;
			for (int j = 0; j < carsellList.size(); j++) {
				if(usermodel != null && carsellList.get(j) != null && !TextUtils.isEmpty(usermodel.getMobliePhone()) 
						&& !TextUtils.isEmpty(carsellList.get(j).getMobile())){
					if(usermodel.getMobliePhone().equals(carsellList.get(j).getMobile())){
						carsell = carsellList.get(j);
						break;
					}
				}
			}
			if(carsell == null){
				carsell = carsellList.get(0);
			}
			historymodel.setHuanxinid(String.valueOf(carsell.getHuanxinid()));
		}else{
			historymodel.setHuanxinid("");
		}
		Browsing dao = new Browsing(context);
		dao.saveContact(historymodel);
		//--------------------保存浏览记录--------------------------记录结束
	}
	
	
	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		// Each case reads the shared models or seller list. Several are wrapped in a try, so a
		// failure there simply does nothing.
		switch (v.getId()) {
		case R.id.chujialayout:
			try {
				// Make-an-offer: uses the same seller choice as the history record (the owner's
				// mobile, else the first seller) and opens the offer screen with type "3".
				if(carsellList != null && carsellList.size() > 0){
					CarSells carsell = null;
					for (int j = 0; j < carsellList.size(); j++) {
						if(usermodel.getMobliePhone().equals(carsellList.get(j).getMobile())){
							carsell = carsellList.get(j);
							break;
						}
					}
					if(carsell == null){
						carsell = carsellList.get(0);
					}
					
					
					if(carsell != null && cardetailmodel != null){
						Intent intentchujia = new Intent();
						intentchujia.putExtra("carsell", carsell);
						intentchujia.putExtra("type", "3");
						intentchujia.putExtra("cardetailmodel", cardetailmodel);
						intentchujia.setClass(getActivity(), ChujiaActivity.class);
						startActivity(intentchujia);
					}
				}else{
					Toast.makeText(context, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
			break;
		case R.id.checkhistorylayout:
			try{
				// The maintenance-record page is a web view whose URL ends with the car's JmCarId.
				Intent yewu=new Intent(getActivity(),WebViewActivity.class);
	   			Bundle bundle11=new Bundle();
	   			bundle11.putString("title", "4S店保养记录");
	   			bundle11.putString("url", "http://www.usedcars.example/fours/details.htm?details="+cardetailmodel.getJmCarId());
	   			yewu.putExtras(bundle11);
	   			startActivity(yewu);
			}catch (Exception e) {
			}
			break;
		case R.id.gouchedaikuan:
			try{
				Intent intentdaikuan = new Intent();
				// The loan screen receives the title shown on the page plus the retail and guide
				// prices as doubles. A retail price that fails to parse is skipped by its own try,
				// while a guide price that fails to parse ends the whole case, and the screen does
				// not open.
				String brand = brand_text.getText().toString();
				intentdaikuan.putExtra("brand", brand);
				if(TextUtils.isEmpty(cardetailmodel.getPrice())){
				}else{
					if(cardetailmodel.getPrice().equals("面议") || cardetailmodel.getPrice().equals("0")){
					}else{
						try{
							intentdaikuan.putExtra("price",Double.parseDouble(cardetailmodel.getPrice()));
						}catch (Exception e) {
						}
					}
				}
				if(TextUtils.isEmpty(cardetailmodel.getGuidePrice())){
				}else{
					if(cardetailmodel.getGuidePrice().equals("0")){
					}else{
						intentdaikuan.putExtra("newprice",Double.parseDouble(cardetailmodel.getGuidePrice()));
					}
				}
				intentdaikuan.setClass(activity, DaiKuanJinRongActivity.class);
				startActivity(intentdaikuan);
				
			}catch (Exception e) {
			}
			break;
		case R.id.vehicleinfo_shouchanglayout://收藏
			try{
				// Logged-out users are sent to the login screen instead. break leaves the switch
				// before favorite() is reached.
				if(BradaDexApplication.appmobile.equals("")){
					Intent i=new Intent();
					i.setClass(getActivity(), ToolLogin.class);
					startActivity(i);
					break;
				}
			} catch (Exception e) {}
			try {
				favorite();
			} catch (Exception e) {
			}
			break;
		case R.id.cheliaolayout://车辆留言layout
			// denglu is set to 100 before the login screen opens. What reads it lives outside this
			// fragment.
			if(BradaDexApplication.appmobile.equals("")){
				BradaDexApplication.denglu = 100;
				Intent intent = new Intent();
				intent.setClass(getActivity(), ToolLogin.class);
				startActivity(intent);
			}else{
				// With no sellers bound to a huanxinid, a toast is shown and the overlay never
				// opens.
				if(carsellList.size() <= 0){
					Toast.makeText(context, "该车商还未开通该功能", Toast.LENGTH_SHORT).show();
					return;
				}
				if(newdetailcarchatlayout==null){
						newdetailcarchatlayout = (RelativeLayout) getActivity().findViewById(R.id.newdetailcarchatlayout);
						ListView list_sells = (ListView) newdetailcarchatlayout.findViewById(R.id.list_sells);
						// The adapter gets its own copy of the list, padded at both ends, so
						// position 1 is the first real seller.
						carSellAdapter.setlist(carsellList);
						list_sells.setAdapter(carSellAdapter);
						list_sells.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
								try{
									// Opens a chat with the tapped seller. Chatting with the
									// logged-in user's own mobile is refused with a toast.
									CarSells carsell = (CarSells) carSellAdapter.getItem(arg2);
									if (carsell != null) {
										Intent intent = new Intent(getActivity(), ChatActivity.class);
										Bundle bundle = new Bundle();
										if (carsell == null) {
											Toast.makeText(context, "请先选择销售人员", Toast.LENGTH_SHORT).show();
										} else {
											if(carsell.getMobile().equals(BradaDexApplication.appmobile)){
												Toast.makeText(context, "不能和自己聊天", Toast.LENGTH_SHORT).show();
											}else{
												User user = null;
												try {
													// haoyou is 1 when the seller's mobile is in the
													// friend map and 2 otherwise.
													Map<String, User> friend_list = BradaDexApplication.getInstance().getContactList_friendhx();
													if(friend_list != null && friend_list.size() > 0 && friend_list.containsKey(carsell.getMobile())){
														user = friend_list.get(carsell.getMobile());
													}
												} catch (Exception e) {}
												bundle.putString("userId", carsell.getHuanxinid());
												bundle.putString("username", carsell.getName());
												bundle.putString("photo", carsell.getPhoto());
												bundle.putString("cheliang", carsell.getPhoto());
												bundle.putString("usermobile", carsell.getMobile());
												// Sellers not yet in the local talk database are
												// saved there, keyed by huanxinid. The friend-talk
												// contact list is set to null first.
												boolean iscontain = false;
												try {
													UserTalkdb talkuser = new UserTalkdb(context);
													Map<String, User> li = talkuser.getContactList();
													if (li != null&& li.containsKey(carsell.getHuanxinid())) {
														iscontain = true;
													}
													if (!iscontain) {
														BradaDexApplication.hxSDKHelper.setContactList_friendtalk(null);
														User users = new User();
														users.setHuanxinid(carsell.getHuanxinid());
														users.setUsername(carsell.getName());
														talkuser.saveContact(users);
													}
												} catch (Exception e) {}
												// The chat carries the car id, a title of year and
												// brand name (converted by ToDBC, then filtered by
												// stringFilter) and the first small picture. The
												// "photo" key set earlier with the seller's photo is
												// overwritten here by the car's picture.
												String carID  = cardetailmodel.getCarId()+"";
												String title = cardetailmodel.getYear()+" "+ cardetailmodel.getBrandFullName();
												String photo =cardetailmodel.getFirstSmallPic();
												title = StringUtil.stringFilter(StringUtil.ToDBC(title));
												bundle.putString("carID", carID);
												bundle.putString("title", title);
												bundle.putString("photo", photo);
												if(user!=null){
													intent.putExtra("haoyou", 1);
												}else{
													intent.putExtra("haoyou", 2);
												}
												intent.putExtras(bundle);
												startActivity(intent);
											}
										}
									}
								}catch (Exception e) {
								}
							}
						});
				}
				// Reached on every logged-in tap with sellers, so after the first tap the same
				// overlay is simply shown again.
				newdetailcarchatlayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.xundijialayout://询底价layout
			// The label set in initCar decides the action: the inquiry text opens the offer screen
			// with type "15", and any other text opens the wholesale-booking screen, which also
			// receives brandFullName.
			if(xundijia.getText().toString().equals("询底价")){
				try {
					if(carsellList != null && carsellList.size() > 0){
						CarSells carsell = null;
						for (int j = 0; j < carsellList.size(); j++) {
							if(usermodel.getMobliePhone().equals(carsellList.get(j).getMobile())){
								carsell = carsellList.get(j);
								break;
							}
						}
						if(carsell == null){
							carsell = carsellList.get(0);
						}
						if(carsell != null && cardetailmodel != null){
							Intent intentchujia = new Intent();
							intentchujia.putExtra("carsell", carsell);
							intentchujia.putExtra("type", "15");
							intentchujia.putExtra("cardetailmodel", cardetailmodel);
							intentchujia.setClass(getActivity(), ChujiaActivity.class);
							startActivity(intentchujia);
						}
					}else{
						Toast.makeText(context, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}
			}else{
				try {
					if(carsellList != null && carsellList.size() > 0){
						CarSells carsell = null;
						for (int j = 0; j < carsellList.size(); j++) {
							if(usermodel.getMobliePhone().equals(carsellList.get(j).getMobile())){
								carsell = carsellList.get(j);
								break;
							}
						}
						if(carsell == null){
							carsell = carsellList.get(0);
						}
						if(carsell != null && cardetailmodel != null){
							Intent intentchujia = new Intent();
							intentchujia.putExtra("carsell", carsell);
							intentchujia.putExtra("type", "15");
							intentchujia.putExtra("brandFullName", brandFullName);//预约批发信息
							intentchujia.putExtra("cardetailmodel", cardetailmodel);
							intentchujia.setClass(getActivity(), YuYuePifaActivity.class);
							startActivity(intentchujia);
						}
					}else{
						Toast.makeText(context, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}
			}
			break;
		case R.id.dadianhualayout:
			// Calls are blocked until getdata has filled both models, and for expired cars.
			if(usermodel==null || cardetailmodel==null){
				return;
			}
			if(cardetailmodel.getState().equals("1")){//车辆过期
				Toast.makeText(context, "此车辆已过期", Toast.LENGTH_SHORT).show();
				return;
			} 
			// Landline is preferred over mobile. callPhone only shows the confirmation overlay;
			// dialling happens when the call row inside it is tapped.
			if(!TextUtils.isEmpty(usermodel.getTellPhone())){
				callPhone(usermodel.getTellPhone());
			}else if(!TextUtils.isEmpty(usermodel.getMobliePhone())){
				callPhone(usermodel.getMobliePhone());
			}
			break;
		case R.id.tongleixinglayout:
			// The four "same ..." shortcuts open the car list filtered by one attribute and finish
			// the host activity.
			if(cardetailmodel!=null){
				Intent intent=new Intent(context,CarListMainActivity.class);
				intent.putExtra("param_name","bigTypemore");
				intent.putExtra("param_value",cardetailmodel.getType());
				intent.putExtra("parameters", "sameBigType");
				startActivity(intent);
				activity.finish();
			}
			break;
		case R.id.tongpinpailayout:
			if(cardetailmodel!=null){
				Intent intent=new Intent(context,CarListMainActivity.class);
				intent.putExtra("param_name","serial");
				intent.putExtra("param_value",cardetailmodel.getSerial());
				intent.putExtra("parameters", "sameSerial");
				startActivity(intent);
				activity.finish();
			}
			break;
		case R.id.tongdiqulayout:
			try {
				if(cardetailmodel!=null){
					Intent intent=new Intent(context,CarListMainActivity.class);
					intent.putExtra("param_name","areaCode");
					intent.putExtra("param_value",cardetailmodel.getAreaCode());
					intent.putExtra("parameters", "sameArea");
					startActivity(intent);
					getActivity().finish();
				}
			} catch (Exception e) {
			}
			break;
		case R.id.tongjiaweilayout:
			try {
				if(cardetailmodel!=null){
					Intent intent=new Intent(context,CarListMainActivity.class);
					intent.putExtra("param_name","priceInterval");
					String priceInterval;
					// Builds a one-unit price band around the price. For example, "12.5" gives
					// floor(12.51)=12 and ceil(12.51)=13, so the band is "12-13". "12" gives
					// 12.01, so also "12-13". A price of 0.01 or less, an empty price or "0" gives
					// "0-1". A non-numeric price throws and nothing opens.
					if(cardetailmodel.getPrice()!=null && !cardetailmodel.getPrice().equals("") && !cardetailmodel.getPrice().equals("0")){
						if(Double.parseDouble(cardetailmodel.getPrice())<=0.01) {
	                        priceInterval="0-1";
	                    }else{
	                    	int lPrice=(int)Math.floor(Double.parseDouble(cardetailmodel.getPrice())+0.01);
	                    	int hPrice=(int)Math.ceil(Double.parseDouble(cardetailmodel.getPrice())+0.01);
	                        priceInterval=String.valueOf(lPrice)+"-"+String.valueOf(hPrice);
	                    }
					}else{
						priceInterval="0-1";
					}
					intent.putExtra("param_value",priceInterval);
					intent.putExtra("parameters", "samePrice");
					startActivity(intent);
					getActivity().finish();
				}
			} catch (Exception e) {
			}
			break;
		case R.id.chakangengduo:
			// Toggles on the label text: "show more" lifts the line limit and turns the arrow up,
			// and the other state returns to three lines.
			if(desc_op_tv.getText().toString().equals("查看更多")){
				miaosucar.setMaxLines(Integer.MAX_VALUE);
				miaosucar.requestLayout();
				desc_op_tv.setText("收起");
				checkmorebg.setBackgroundResource(R.drawable.vehicleinfo_describe_up);
			}else{
				miaosucar.setMaxLines(3);
				miaosucar.requestLayout();
				desc_op_tv.setText("查看更多");
				checkmorebg.setBackgroundResource(R.drawable.vehicleinfo_describe_arrow);
			}
			break;
		case R.id.xuqiuzhishu:
			xuqiuzhishutext.setTextColor(Color.rgb(255, 102, 0));
			xuqiuzhishuimg.setVisibility(View.VISIBLE);
			shichangkucuntext.setTextColor(Color.rgb(102, 102, 102));
			shichangkucunimg.setVisibility(View.INVISIBLE);
			hangqingqushitext.setTextColor(Color.rgb(102, 102, 102));
			hangqingqushiimg.setVisibility(View.INVISIBLE);
			linechartlayout.setVisibility(View.GONE);
			fragmentxuqiuzhishu.setVisibility(View.VISIBLE);
			// Demand tab: redraws from the cached demand fields without a request, since
			// getdatazishu(1) ran in onCreateView.
			setgaikuang(weekindex, carSerial, carTitle, weekhuanbi, date);
			break;
		case R.id.shichangkucun:
			xuqiuzhishutext.setTextColor(Color.rgb(102, 102, 102));
			xuqiuzhishuimg.setVisibility(View.INVISIBLE);
			shichangkucuntext.setTextColor(Color.rgb(255, 102, 0));
			shichangkucunimg.setVisibility(View.VISIBLE);
			hangqingqushitext.setTextColor(Color.rgb(102, 102, 102));
			hangqingqushiimg.setVisibility(View.INVISIBLE);
			// Stock tab: fetches once while carSerialkucun is still empty, and otherwise redraws
			// from the cache.
			if(carSerialkucun.equals("")){
				getdatazishu(2);
			}else{
				setgaikuang(weekindexkucun, carSerialkucun, carTitlekucun, weekhuanbikucun, datekucun);
			}
			linechartlayout.setVisibility(View.GONE);
			fragmentxuqiuzhishu.setVisibility(View.VISIBLE);
			break;
		case R.id.hangqingqushi:
			xuqiuzhishutext.setTextColor(Color.rgb(102, 102, 102));
			xuqiuzhishuimg.setVisibility(View.INVISIBLE);
			shichangkucuntext.setTextColor(Color.rgb(102, 102, 102));
			shichangkucunimg.setVisibility(View.INVISIBLE);
			hangqingqushitext.setTextColor(Color.rgb(255, 102, 0));
			hangqingqushiimg.setVisibility(View.VISIBLE);
			linechartlayout.setVisibility(View.VISIBLE);
			fragmentxuqiuzhishu.setVisibility(View.GONE);
			// Trend tab: shows the chart area and fetches only until a chart has been drawn.
			if(!isshow){
				getdatazishu(3);
			}
			break;
		case R.id.chakanxiangqing:
			Intent i = new Intent(context, WebViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", "市场概况");
			// The detail page URL carries carSerial from the demand data. It is empty if that
			// reply never arrived.
			bundle.putString("url", "http://www.usedcars.example/hxdata/repertory.htm?serialid="+carSerial);
			i.putExtras(bundle);
			startActivity(i);
			break;
		// The map screen opens only when the owner has both coordinates. CoordinateX is passed as
		// the latitude and CoordinateY as the longitude.
		case R.id.companylocationlayout:
			//百度地图位置信息都在user中
			if(usermodel != null && !TextUtils.isEmpty(usermodel.getCoordinateX()) && !TextUtils.isEmpty(usermodel.getCoordinateY())){
				if (activity != null) {
					Intent intent = new Intent(activity, BaiduMapActivity.class);
					intent.putExtra("latitude", usermodel.getCoordinateX());
					intent.putExtra("longitude", usermodel.getCoordinateY());
					intent.putExtra("address", usermodel.getCompanyAddress()+"");
					activity.startActivity(intent);
				}
			}else{
				Toast.makeText(context, "该商家暂无地址信息", Toast.LENGTH_SHORT).show();
			}
			break;
		// Both the overlay's background and its confirm button just hide the call overlay.
		case R.id.wuxiaodianhua:
			wuxiaodianhua.setVisibility(View.GONE);
			break;
		case R.id.queding_layout1:
			wuxiaodianhua.setVisibility(View.GONE);
			break;
		case R.id.addtongxunlu://添加到通讯录
			try {
				// Opens the system insert-contact screen, prefilled with the owner's name and
				// mobile.
				Intent it = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"),"contacts"));
				it.setType("vnd.android.cursor.dir/person");
				it.putExtra("name", usermodel.getUserName()); 
				it.putExtra("phone", usermodel.getMobliePhone());
				startActivity(it);
			} catch (Exception e) {}
			break;
		case R.id.fuzhilayout://复制到剪切板
			// Copies the owner's mobile, trimmed, to the clipboard. The landline is never copied.
			String phone = usermodel.getMobliePhone();
			if(!TextUtils.isEmpty(phone)){
				ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(phone.trim());
				Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.hujiaolayout:
			String phone9 = usermodel.getMobliePhone();
			if(!TextUtils.isEmpty(phone9)){
				// Dashes are removed before building the tel: URI. ACTION_DIAL only fills in the
				// dialer, so the user still has to press call.
				phone9 = phone9.replace("-", "");
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + phone9));
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Toggles the favourite on the server according to isAddFavorite. The flag and the star icon
	 * change only when the reply reports success, and otherwise the server's error text is shown.
	 */
	private void favorite() {
		if(this.isAddFavorite){
			CarService.delFavorite(String.valueOf(carid), new CustomerHttpClient.HttpConnectionCallback(){
				@Override
				public String fail(String response) {
					return null;
				}
				@Override
				public void execute(String response) {
					// Both requests parse their reply with StringUtil.getResultData under the key
					// carVo, and isMessage() signals success.
					ResultObject result = StringUtil.getResultData(response, "carVo");
					if (!result.isMessage()) {
						Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_LONG).show();
					} else {
						isAddFavorite = false;
						vehicleinfo_shouchang.setBackgroundResource(R.drawable.vehicleinfo_shouchang);
						Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}else{
			CarService.addFavorite(String.valueOf(carid), new CustomerHttpClient.HttpConnectionCallback() {
				@Override
				public String fail(String response) {
					return null;
				}
				@Override
				public void execute(String response) {
					ResultObject result = StringUtil.getResultData(response, "carVo");
					if (!result.isMessage()) {
						Toast.makeText(context, result.getErrMsg(), Toast.LENGTH_LONG).show();
					} else {
						isAddFavorite = true;
						vehicleinfo_shouchang.setBackgroundResource(R.drawable.vehicleinfo_pre_collect);
						Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	/**
	 * 打电话
	 */
	public void callPhone(String phone){
		// An empty number only shows a toast. Otherwise the call overlay opens.
		try {
			if(TextUtils.isEmpty(phone)){
				Toast.makeText(context, "无效的号码", Toast.LENGTH_SHORT).show();
				return;
			}
			// The number row inside the overlay is shown, with its dashes removed, only for
			// numbers starting with this fixed prefix, and is hidden for all others.
			if(phone.startsWith("4000-123-456")){
				String s = phone.replace("-", "");
				shoujihaomatext.setText(s);
				shoujihaolayout.setVisibility(View.VISIBLE);
			}else{
				shoujihaolayout.setVisibility(View.GONE);
			}
			wuxiaodianhua.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}
	//-----------------------------------------检验方法-------------------------------------------------------
	public static boolean isPhone(String phone){
        // Numbers longer than 9 characters must look like "0", two or three digits from 1 to 9, a
        // dash, then 5 to 10 digits, so "021-12345678" matches. Shorter ones must be 6 to 9 digits
        // without a leading zero, such as "12345678".
        String patternStr = "^[0][1-9]{2,3}-[0-9]{5,10}$";//电话
        String patternStr1 = "^[1-9]{1}[0-9]{5,8}$";
        Pattern pattern1 = Pattern.compile(patternStr);
        Pattern pattern2 = Pattern.compile(patternStr1);
        Matcher matcher;
        if(phone.length()>9){
        	matcher = pattern1.matcher(phone);
        }else{
        	matcher = pattern2.matcher(phone);
        }
        return matcher.matches();
    } 

   public static boolean isMobile(String phone){
        // Matches 11 characters starting with 1, where the second character comes from the listed
        // class and the remaining nine are digits. For example, "13812345678" matches.
        String patternStr = "^[1][2,6,7,9,3,4,5,8][0-9]{9}$";//手机
        Pattern pattern = Pattern.compile(patternStr);
        Matcher  matcher = pattern.matcher(phone);
        return matcher.matches();
    }
 
   
   
   /**
    * Formats epoch milliseconds as yyyy-MM-dd in the default time zone. It returns an empty string
    * if formatting throws.
    */
   public String getstrTime(long l){
	   String s = "";
	   try {
		   Date d = new Date(l);
		   SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		   s = sf.format(d);
	   } catch (Exception e) {}
	   return s;
   }
   /**
    * Same as getstrTime but year/month only, used for the trend chart's x-axis labels.
    */
   public String getstrTime1(long l){
	   String s = "";
	   try {
		   Date d = new Date(l);
		   SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM");
		   s = sf.format(d);
	   } catch (Exception e) {}
	   return s;
   }
   /**
    * Lists sellers in the chat overlay, with a description row at the top and a confirm row at the
    * bottom.
    */
   public class CarSellsAdapter extends BaseAdapter {
		private List<CarSells> carsellList = new ArrayList<CarSells>();
		private LayoutInflater mInflater;

	   public CarSellsAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Works on a copy of the given list, then adds an empty CarSells at each end. For example,
		 * two sellers give a count of 4, with the sellers at positions 1 and 2.
		 */
		public void setlist(List<CarSells> carsellList){
			// 占位项加在适配器自己的副本里，碎片的销售人员列表不变
			this.carsellList = new ArrayList<CarSells>(carsellList);
			// 首尾各加一个占位项，分别用作说明行和确定按钮
			this.carsellList.add(new CarSells());
			this.carsellList.add(0, new CarSells());
		}
		@Override
		public int getCount() {
			return carsellList.size();
		}
		@Override
		public Object getItem(int arg0) {
			// Positions past the end return null. The click handler in onClick checks for null
			// before using the item.
			if(arg0 >= getCount()){
				return null;
			}
			return carsellList.get(arg0);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			CarViewHolder holder;
			// Rows are recycled: the holder is stored in the view's tag, so every branch below
			// must set all three sections' visibility.
			if (convertView == null) {
				holder = new CarViewHolder();
				convertView = mInflater.inflate(R.layout.row_contactsells, null);
				holder.sell_touxiang = (SimpleDraweeView) convertView.findViewById(R.id.sell_touxiang);
				holder.sell_name = (TextView) convertView.findViewById(R.id.sell_name);
				holder.itemlayout = (RelativeLayout) convertView.findViewById(R.id.itemlayout);
				holder.queding_layout = (RelativeLayout) convertView.findViewById(R.id.queding_layout);
				holder.miaosulayout = (RelativeLayout) convertView.findViewById(R.id.miaosulayout);
				convertView.setTag(holder);
			} else {
				holder = (CarViewHolder) convertView.getTag();
			}
			if(position == 0){
				holder.miaosulayout.setVisibility(View.VISIBLE);
				holder.itemlayout.setVisibility(View.GONE);
				holder.queding_layout.setVisibility(View.GONE);
			}else if(position == (carsellList.size() - 1)){
				holder.miaosulayout.setVisibility(View.GONE);
				holder.itemlayout.setVisibility(View.GONE);
				holder.queding_layout.setVisibility(View.VISIBLE);
				holder.queding_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						newdetailcarchatlayout.setVisibility(View.GONE);
					}
				});
			}else{
				holder.miaosulayout.setVisibility(View.GONE);
				holder.itemlayout.setVisibility(View.VISIBLE);
				holder.queding_layout.setVisibility(View.GONE);
				// Middle rows show the seller's name. The avatar is loaded only when the photo
				// string is non-blank and contains "jpg".
				final CarSells model = carsellList.get(position);
				if(model == null){
					holder.sell_name.setText("");
					holder.sell_touxiang.setImageURI((Uri) null);
				}else{
					holder.sell_name.setText(model.getName());
					if(model.getPhoto() != null && !model.getPhoto().trim().equals("") && model.getPhoto().contains("jpg")){
						try {
							Uri uri = Uri.parse(model.getPhoto().trim());
							holder.sell_touxiang.setImageURI(uri);
						} catch (Exception e) {}
					}
				}
			}
			return convertView;
		}
		/**
		 * Caches the row's views so that recycled rows skip the findViewById lookups.
		 */
		public class CarViewHolder {
			public SimpleDraweeView sell_touxiang;//联系人头像
			public TextView sell_name;//联系人名称
			public RelativeLayout miaosulayout,itemlayout,queding_layout;
		}
	}
}
