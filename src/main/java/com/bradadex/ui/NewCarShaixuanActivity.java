/*
 * Runs a used-car search filter screen that builds one shared CarFilter and shows a live count of
 * matching cars. Tapping a row opens a picker activity with request code 1, and onActivityResult
 * tells the pickers apart by result code. It turns the returned label into the query form, stores
 * it in carFilter, updates the row text and calls getfilterdata. getfilterdata asks CarService for
 * a count, and resultHandler stores the total and sends REFRESHTOTAL to handler, which redraws the
 * bottom bar. A filter passed in the intent fills the rows at start, and the total button hands
 * the filter back with result 9998.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarSerialDuoxuan;
import com.bradadex.model.CarfiltRefreshVO;
import com.bradadex.model.Paging;
import com.bradadex.model.SystemParamDuoxuan;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Holds the filter being edited in carFilter and mirrors each condition in a row label. The string
 * fields keep the last picker replies, and the switch flags track whether each toggle is on.
 */
public class NewCarShaixuanActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout fanhuilayout;
	private RelativeLayout dingyuelayout;
	private RelativeLayout clearlayout;
	private RelativeLayout zhaochelayout;

	private RelativeLayout diqulayout;
	private TextView diquvalue;
	private RelativeLayout chexinglayout;
	private TextView chexingvalue;
	private RelativeLayout pinpailayout;
	private TextView pinpaivalue;
	private RelativeLayout jiagelayout;
	private TextView jiagevalue;
	private RelativeLayout nianfenlayout;
	private TextView nianfenvalue;
	private RelativeLayout lichenglayout;
	private TextView lichengvalue;
	private RelativeLayout paifanglayout;
	private TextView paifangvalue;
	private RelativeLayout kucunlayout;
	private TextView kucunvalue;
	private RelativeLayout yanselayout;
	private TextView yansevalue;
	private RelativeLayout biansuxianglayout;
	private TextView biansuxiangvalue;

	/**
	 * Region selection as comma-joined names and codes, rebuilt from scratch each time a region
	 * result arrives.
	 */
	private String diqutitle = "";
	private String diquid = "";
	/**
	 * Region text passed to the find-car service; it is set by the prefill and by the region
	 * result, and it gets a province prefix when the picker returns one.
	 */
	private String mDiquTitle = "";
	private String cartype = "";
	private String pinpaititle = "";
	private String pinpaiid = "";
	/**
	 * Holds the price condition in query form after the price result, for example "5-10", and is
	 * passed as-is to the find-car screen.
	 */
	private String priceInterval = "";
	private String year = "";
	/**
	 * Keeps the year label as the picker returned it, for example "1-3年", because year itself is
	 * overwritten with the query form.
	 */
	private String mYear = "";
	private String mileage = "";
	private String publishDays = "";
	private String paifang = "";
	private String yanse = "";
	private String biansu = "";

	private RelativeLayout kaiguanlayout;
	private ImageView filter_button;

	private RelativeLayout pifakailayout;
	private ImageView filter_button_pifa;

	/**
	 * Switch states that must match carFilter.getIs4s() and getIspifa(); each toggle flips the
	 * flag, the image and the filter field together.
	 */
	private boolean ischeck = false;
	private boolean ischeckpifa = false;
	/**
	 * Copied once in findview, so a membership change made elsewhere is not seen by this screen
	 * until it is created again.
	 */
	private String vipstate = "";
	/**
	 * The single filter object every picker result writes into and every count request reads;
	 * findview replaces it with the intent extra, or with a new one when that extra is null.
	 */
	private CarFilter carFilter = new CarFilter();

	private LinearLayout bottomlayout;
	private RelativeLayout adddingyuelayout;

	private RelativeLayout totalcarlayout;
	private TextView totaltext;
	/**
	 * Starts at 1000 rather than 0, so tapping the total bar before any count arrives still
	 * returns the filter.
	 */
	private int total = 1000;
	/**
	 * Message code handled by handler to redraw the count bar.
	 */
	private final int REFRESHTOTAL = 112233;
	/**
	 * Level of the last brand choice: 1 and 2 reopen the matching brand picker with the current
	 * filter, and any other value opens a fresh first-level picker.
	 */
	private int chooseserial = 0;
	/**
	 * Optional intent extra; when it is "0" the count bar shows a fixed text instead of the
	 * number.
	 */
	private String showCarNumber = "";


	/**
	 * The views must exist before findview binds them, so setContentView has to come first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newshaixuanlayout);
		findview();
	}

	/**
	 * Binds every row and sets this activity as its click listener. It then fills the row labels
	 * from a CarFilter passed in the intent and requests a first count only when such a filter
	 * exists.
	 */
	private void findview() {
		showCarNumber = getIntent().getStringExtra("showCarNumber");
		vipstate = BradaDexApplication.vipstate;
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		dingyuelayout = (RelativeLayout) findViewById(R.id.dingyuelayout);
		dingyuelayout.setOnClickListener(this);
		clearlayout = (RelativeLayout) findViewById(R.id.clearlayout);
		clearlayout.setOnClickListener(this);
		zhaochelayout = (RelativeLayout) findViewById(R.id.zhaochelayout);
		zhaochelayout.setOnClickListener(this);
		diqulayout = (RelativeLayout) findViewById(R.id.diqulayout);
		diqulayout.setOnClickListener(this);
		diquvalue = (TextView) findViewById(R.id.diquvalue);
		chexinglayout = (RelativeLayout) findViewById(R.id.chexinglayout);
		chexinglayout.setOnClickListener(this);
		chexingvalue = (TextView) findViewById(R.id.chexingvalue);
		pinpailayout = (RelativeLayout) findViewById(R.id.pinpailayout);
		pinpailayout.setOnClickListener(this);
		pinpaivalue = (TextView) findViewById(R.id.pinpaivalue);
		jiagelayout = (RelativeLayout) findViewById(R.id.jiagelayout);
		jiagelayout.setOnClickListener(this);
		jiagevalue = (TextView) findViewById(R.id.jiagevalue);
		nianfenlayout = (RelativeLayout) findViewById(R.id.nianfenlayout);
		nianfenlayout.setOnClickListener(this);
		nianfenvalue = (TextView) findViewById(R.id.nianfenvalue);
		lichenglayout = (RelativeLayout) findViewById(R.id.lichenglayout);
		lichenglayout.setOnClickListener(this);
		lichengvalue = (TextView) findViewById(R.id.lichengvalue);
		paifanglayout = (RelativeLayout) findViewById(R.id.paifanglayout);
		paifanglayout.setOnClickListener(this);
		paifangvalue = (TextView) findViewById(R.id.paifangvalue);
		kucunlayout = (RelativeLayout) findViewById(R.id.kucunlayout);
		kucunlayout.setOnClickListener(this);
		kucunvalue = (TextView) findViewById(R.id.kucunvalue);

		// Non-members see a members-only label in the stock-age row; tapping that row sends them
		// to the membership page (see onClick).
		if (TextUtils.isEmpty(vipstate) || vipstate.equals("0")) {
			kucunvalue.setText("会员专享");
			kucunvalue.setTextColor(Color.rgb(255, 102, 0));
		}

		yanselayout = (RelativeLayout) findViewById(R.id.yanselayout);
		yanselayout.setOnClickListener(this);
		yansevalue = (TextView) findViewById(R.id.yansevalue);
		biansuxianglayout = (RelativeLayout) findViewById(R.id.biansuxianglayout);
		biansuxianglayout.setOnClickListener(this);
		biansuxiangvalue = (TextView) findViewById(R.id.biansuxiangvalue);

		kaiguanlayout = (RelativeLayout) findViewById(R.id.kaiguanlayout);
		kaiguanlayout.setOnClickListener(this);
		filter_button = (ImageView) findViewById(R.id.filter_button);
		
		pifakailayout = (RelativeLayout) findViewById(R.id.pifakailayout);
		pifakailayout.setOnClickListener(this);
		filter_button_pifa = (ImageView) findViewById(R.id.filter_button_pifa);
		
		bottomlayout = (LinearLayout) findViewById(R.id.bottomlayout);
		adddingyuelayout = (RelativeLayout) findViewById(R.id.adddingyuelayout);
		adddingyuelayout.setOnClickListener(this);
		totalcarlayout = (RelativeLayout) findViewById(R.id.totalcarlayout);
		totalcarlayout.setOnClickListener(this);
		totaltext = (TextView) findViewById(R.id.totaltext);

		// A caller may pass no filter; the else branch at the end then creates an empty one so
		// later setters never hit null.
		carFilter = (CarFilter) getIntent().getSerializableExtra("carfilter");
		if (carFilter != null) {

			// 城市
			if (!(TextUtils.isEmpty(carFilter.getDuoxuancity()) || TextUtils
					.isEmpty(carFilter.getDuoxuancityname()))) {
				// 如果城市不为空
				String[] choosecity = carFilter.getDuoxuancity().split(",");
				String[] choosecityname = carFilter.getDuoxuancityname().split(
						"/");
				if (choosecity != null && choosecityname != null) {
					if (choosecityname.length == 1) {
						diquvalue.setText(choosecityname[0]);
						mDiquTitle = choosecityname[0];
					} else {
						// Several names such as "A/B" are rewritten to "A,B" and stored back into
						// the filter, so the names match the comma form used by the region result.
						String tempdiquname = carFilter.getDuoxuancityname()
								.replaceAll("/", ",");
						String tempdiqucode = carFilter.getDuoxuancity();
						if (!TextUtils.isEmpty(tempdiquname)
								&& tempdiquname.length() > 1) {
							diquvalue
									.setText(
											tempdiquname
													.substring(
															0,
															tempdiquname
																	.length()));
							mDiquTitle = tempdiquname.substring(0,
									tempdiquname.length());
						}
						carFilter.setDuoxuancity(tempdiqucode);
						carFilter.setDuoxuancityname(tempdiquname);
					}
				}

			} else {
				// Normalises a partly empty region to two empty strings, so later isEmpty checks
				// treat it as no region.
				carFilter.setDuoxuancity("");
				carFilter.setDuoxuancityname("");
			}
			// 品牌
			if (!TextUtils.isEmpty(carFilter.getSerial())) {
				// The serial is stored as titles joined by " or " (see the 9999 branch). Splitting
				// on " or " and replacing " or " with "," only turns it back into a list for display,
				// e.g. "X or Y" shows as "X,Y".
				String[] serialchoose = carFilter.getSerial().split(" or ");
				if (serialchoose != null) {
					if (serialchoose.length == 1) {
						pinpaivalue.setText(serialchoose[0]);
					} else {
						String tempserial = carFilter.getSerial().replaceAll(
								" or ", ",");
						pinpaivalue.setText(tempserial);
						// The brand level is restored only when several series are stored; a
						// single title leaves chooseserial at 0, so the brand row opens a fresh
						// picker.
						chooseserial = carFilter.getChooseduoxuanjibie();
					}
				}
			} else {
				carFilter.setSerial("");
			}
			// 车型
			if (!TextUtils.isEmpty(carFilter.getBigType() + "")) {
				Integer type = TextUtils.isEmpty(carFilter.getBigType()) ? 0 : Integer.valueOf(carFilter.getBigType());
				String carType = "";
				if (type == 0) {
					carType = "不限";
				} else if (type == 365) {
					carType = "微型";
				} else if (type == 367) {
					carType = "紧凑型";
				} else if (type == 366) {
					carType = "小型";
				} else if (type == 368) {
					carType = "中型";
				} else if (type == 369) {
					carType = "中大型";
				} else if (type == 370) {
					carType = "豪华";
				} else if (type == 373) {
					carType = "跑车";
				} else if (type == 372) {
					carType = "SUV";
				} else if (type == 371) {
					carType = "MPV";
				} else if (type == 1377) {
					carType = "皮卡";
				} else if (type == 374) {
					carType = "面包车";
				} else if (type == 3) {
					carType = "货车";
				} else if (type == 6) {
					carType = "工程车";
				}
				chexingvalue.setText(carType);
			}

			// 价格
			if (!TextUtils.isEmpty(carFilter.getPriceInterval())) {
				// The price is stored without its unit, for example "5-10", and is shown as
				// "5-10万".
				jiagevalue.setText(carFilter.getPriceInterval() + "万");
			}
			// 年份
			if (!TextUtils.isEmpty(carFilter.getYear())) {
				nianfenvalue.setText(carFilter.getYear() + "年");
			}
			// 里程
			if (!TextUtils.isEmpty(carFilter.getMileage())) {
				lichengvalue.setText(carFilter.getMileage() + "万公里");
			}
			// 排放
			if (!TextUtils.isEmpty(carFilter.getStandard() + "")) {
				// Standard codes 0 to 6 match the 1111 result branch. A code outside them keeps
				// the previous paifang text, which is empty at first.
				int standard = TextUtils.isEmpty(carFilter.getStandard()) ? 0 : Integer.parseInt(carFilter.getStandard());
				if (standard == 1) {
					paifang = "国一";
				} else if (standard == 2) {
					paifang = "国二";
				} else if (standard == 3) {
					paifang = "国三";
				} else if (standard == 4) {
					paifang = "国三ODB";
				} else if (standard == 5) {
					paifang = "国四";
				} else if (standard == 6) {
					paifang = "国五";
				} else if (standard == 0) {
					paifang = "不限";
				}
				paifangvalue.setText(paifang);
			}
			// 上架
			if (!TextUtils.isEmpty(carFilter.getDayInterval())) {
				kucunvalue.setText(carFilter.getDayInterval() + "天");
			}
			// 颜色
			if (!TextUtils.isEmpty(carFilter.getColor() + "")) {
				// Colour codes match the 3333 result branch, for example 4 shows 白色. An unknown
				// code keeps the old yanse text.
				int color = TextUtils.isEmpty(carFilter.getColor()) ? 0 : Integer.parseInt(carFilter.getColor());
				if (color == 1) {
					yanse = "黑色";
				} else if (color == 4) {
					yanse = "白色";
				} else if (color == 7) {
					yanse = "银灰";
				} else if (color == 8) {
					yanse = "深灰";
				} else if (color == 3) {
					yanse = "蓝色";
				} else if (color == 5) {
					yanse = "绿色";
				} else if (color == 11) {
					yanse = "香槟";
				} else if (color == 6) {
					yanse = "黄色";
				} else if (color == 2) {
					yanse = "红色";
				} else if (color == 0) {
					yanse = "不限";
				}
				yansevalue.setText(yanse);
			}
			// 变速箱
			if (!TextUtils.isEmpty(carFilter.getGear() + "")) {
				// The gear codes "1", "2" and "3" match the 3332 result branch, and anything else,
				// empty included, shows 不限.
				String gear = carFilter.getGear();
				if (TextUtils.isEmpty(gear)) {
					biansu = "不限";
				} else if (gear.equals("1")) {
					biansu = "自动";
				} else if (gear.equals("2")) {
					biansu = "手动";
				} else if (gear.equals("3")) {
					biansu = "手自一体";
				} else {
					biansu = "不限";
				}
				biansuxiangvalue.setText("" + biansu);
			}

			// 开关
			if (!TextUtils.isEmpty(carFilter.getIs4s())) {
				filter_button.setBackgroundResource(R.drawable.filter_open);
				ischeck = true;
			}

			// 批发
			if (!TextUtils.isEmpty(carFilter.getIspifa())) {
				filter_button_pifa.setBackgroundResource(R.drawable.filter_open);
				ischeckpifa = true;
			}
			
			// Requests a count only for a prefilled filter, so the bar matches the incoming
			// conditions at once.
			getfilterdata();
		} else {
			carFilter = new CarFilter();
		}

	}

	/**
	 * Option labels for the pickers, filled on first use and then reused. The result branches in
	 * onActivityResult match these exact strings.
	 */
	private ArrayList<String> chexinglist = new ArrayList<String>();
	private ArrayList<String> jiagelist = new ArrayList<String>();
	private ArrayList<String> nianfenlist = new ArrayList<String>();
	private ArrayList<String> lichenglist = new ArrayList<String>();
	private ArrayList<String> paifanglist = new ArrayList<String>();
	private ArrayList<String> yanselist = new ArrayList<String>();
	private ArrayList<String> kucunlist = new ArrayList<String>();

	/**
	 * Every picker is started with request code 1. The reply is told apart by the result code each
	 * picker sets, not by the request code.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.diqulayout:
			// Passes the current filter so the region picker can mark the cities already chosen.
			Intent cityintent = new Intent(this, NewPrivonceActivity.class);
			cityintent.putExtra("carfilter", carFilter);
			cityintent.putExtra("showall", true);
			startActivityForResult(cityintent, 1);
			break;
		case R.id.chexinglayout:
			Intent chexingintent = new Intent(this, NewChexingActivity.class);
			if (chexinglist.size() <= 0) {
				chexinglist.add("不限");
				chexinglist.add("微型");
				chexinglist.add("紧凑型");
				chexinglist.add("小型");
				chexinglist.add("中型");
				chexinglist.add("中大型");
				chexinglist.add("豪华");
				chexinglist.add("跑车");
				chexinglist.add("SUV");
				chexinglist.add("MPV");
				chexinglist.add("皮卡");
				chexinglist.add("面包车");
				chexinglist.add("货车");
				chexinglist.add("工程车");
			}
			chexingintent
					.putStringArrayListExtra("list", chexinglist);
			startActivityForResult(chexingintent, 1);
			break;
		case R.id.pinpailayout:
			// Level 1 reopens the first-level series picker with the filter. Level 2 opens the
			// second-level picker seeded with the stored first-level id and title. Any other level
			// opens a fresh picker with no filter.
			if (chooseserial==1) {
				Intent shaixuanintent = new Intent(this,NewCarSerialActivity.class);
				shaixuanintent.putExtra("carfilter", carFilter);
				startActivityForResult(shaixuanintent, 1);
			}else if (chooseserial==2) {

				Intent intent = new Intent(NewCarShaixuanActivity.this,
						NewCarSerialSecondActivity.class);
				CarSerialDuoxuan carSerial = new CarSerialDuoxuan();
				carSerial.setId(carFilter.getYijiserialid());
				carSerial.setTitle(carFilter.getYijiserialtitle());
				intent.putExtra("carserial",carSerial );
				intent.putExtra("carfilter", carFilter);
				intent.putExtra("showall", true);
				startActivityForResult(intent, 1);
				
			}else {
				Intent shaixuanintent = new Intent(this,NewCarSerialActivity.class);
				startActivityForResult(shaixuanintent, 1);
			}
			
			break;
		case R.id.paifanglayout:
			Intent paifangintent = new Intent(this, NewPaiFangActivity.class);
			if (paifanglist.size() <= 0) {
				paifanglist.add("不限");
				paifanglist.add("国一");
				paifanglist.add("国二");
				paifanglist.add("国三");
				paifanglist.add("国三ODB");
				paifanglist.add("国四");
				paifanglist.add("国五");
			}
			paifangintent.putStringArrayListExtra("list", paifanglist);
			startActivityForResult(paifangintent, 1);
			break;
		case R.id.jiagelayout:
			Intent priceintent = new Intent(this, NewPriceActivity.class);
			if (jiagelist.size() <= 0) {
				jiagelist.add("不限");
				jiagelist.add("3万以下");
				jiagelist.add("3-5万");
				jiagelist.add("5-10万");
				jiagelist.add("10-15万");
				jiagelist.add("15-20万");
				jiagelist.add("20-50万");
				jiagelist.add("50-100万");
				jiagelist.add("100万以上");
			}
			priceintent.putStringArrayListExtra("list", jiagelist);
			startActivityForResult(priceintent, 1);
			break;

		case R.id.nianfenlayout:
			if (nianfenlist.size() <= 0) {
				nianfenlist.add("不限");
				nianfenlist.add("不限");
				nianfenlist.add("1年内");
				nianfenlist.add("2年内");
				nianfenlist.add("3年内");
				nianfenlist.add("4年内");
				nianfenlist.add("5年内");
				nianfenlist.add("1-3年");
				nianfenlist.add("3-5年");
				nianfenlist.add("5-8年");
				nianfenlist.add("8-10年");
				nianfenlist.add("10年以上");
			}
			Intent carageintent = new Intent(this, NewCarAgeActivity.class);
			carageintent.putStringArrayListExtra("list",
					nianfenlist);
			startActivityForResult(carageintent, 1);
			break;
		case R.id.lichenglayout:
			Intent mileageintent = new Intent(this, NewMileageActivity.class);
			if (lichenglist.size() <= 0) {
				lichenglist.add("不限");
				lichenglist.add("1万公里内");
				lichenglist.add("3万公里内");
				lichenglist.add("5万公里内");
				lichenglist.add("8万公里内");
				lichenglist.add("10万公里内");
				lichenglist.add("1-3万公里");
				lichenglist.add("3-5万公里");
				lichenglist.add("5-8万公里");
				lichenglist.add("8-10万公里");
				lichenglist.add("10万公里以上");
			}
			mileageintent.putStringArrayListExtra("list", lichenglist);
			startActivityForResult(mileageintent, 1);
			break;
		// The stock-age row has two gates, checked in order. A missing login goes to ToolLogin
		// with denglu set to 100, and a non-member goes to the membership page after census(363).
		// Only a logged-in member reaches the picker.
		case R.id.kucunlayout:
			// 判断是否登录
			if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				BradaDexApplication.denglu = 100;
				Intent intentw = new Intent();
				intentw.setClass(NewCarShaixuanActivity.this, ToolLogin.class);
				startActivity(intentw);
				break;
			}
			if (TextUtils.isEmpty(vipstate) || vipstate.equals("0")) {// 不是会员显示开通会员界面
																		// 根据type显示不同介绍的会员界面
				Intent intent10 = new Intent();
				census(363);
				intent10.setClass(NewCarShaixuanActivity.this,
						VipTroduceDetailActivity.class);
				intent10.putExtra("tag", "批发车");
				intent10.putExtra("position", 0);
				intent10.putExtra("type", 363);
				startActivity(intent10);
				break;
			}
			Intent kucunintent = new Intent(this, NewKuncunActivity.class);
			if (kucunlist.size() <= 0) {
				kucunlist.add("不限");
				kucunlist.add("1天内");
				kucunlist.add("3天内");
				kucunlist.add("7天内");
				kucunlist.add("15天内");
				kucunlist.add("30天内");
			}
			kucunintent.putStringArrayListExtra("list", kucunlist);
			startActivityForResult(kucunintent, 1);
			break;
		case R.id.yanselayout:
			Intent yanseintent = new Intent(this, NewYanseActivity.class);
			if (yanselist.size() <= 0) {
				yanselist.add("不限");
				yanselist.add("黑色");
				yanselist.add("白色");
				yanselist.add("银灰");
				yanselist.add("深灰");
				yanselist.add("蓝色");
				yanselist.add("绿色");
				yanselist.add("香槟");
				yanselist.add("黄色");
				yanselist.add("红色");
			}
			yanseintent.putStringArrayListExtra("list", yanselist);
			startActivityForResult(yanseintent, 1);
			break;
		case R.id.biansuxianglayout:
			Intent biansuintent = new Intent(this, NewBinasuXiangActivity.class);
			startActivityForResult(biansuintent, 1);
			break;
		// The wholesale switch has the same login and membership gates, with census code 243. It
		// flips between "1" and "" in the filter and asks for a new count either way.
		case R.id.pifakailayout:
			// 判断是否登录
			if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				BradaDexApplication.denglu = 100;
				Intent intentw = new Intent();
				intentw.setClass(NewCarShaixuanActivity.this, ToolLogin.class);
				startActivity(intentw);
				break;
			}
			if (TextUtils.isEmpty(vipstate) || vipstate.equals("0")) {// 不是会员显示开通会员界面
																		// 根据type显示不同介绍的会员界面
				census(243);
				Intent intent10 = new Intent();
				intent10.setClass(NewCarShaixuanActivity.this,
						VipTroduceActivity.class);
				intent10.putExtra("type", 243);
				startActivity(intent10);

				break;
			}
			if (ischeckpifa) {
				ischeckpifa = false;
				filter_button_pifa.setBackgroundResource(R.drawable.filter_close);
				carFilter.setIspifa("");
				getfilterdata();
			} else {
				ischeckpifa = true;
				filter_button_pifa.setBackgroundResource(R.drawable.filter_open);
				carFilter.setIspifa("1");
				getfilterdata();
			}
			break;
		// The 4S switch has no login or membership gate; it stores "4s" or "" and recounts.
		case R.id.kaiguanlayout:
			if (ischeck) {
				ischeck = false;
				filter_button.setBackgroundResource(R.drawable.filter_close);
				carFilter.setIs4s("");
				getfilterdata();
			} else {
				ischeck = true;
				filter_button.setBackgroundResource(R.drawable.filter_open);
				carFilter.setIs4s("4s");
				getfilterdata();
			}
			break;
		// Returns the filter to the caller with result code 9998 and closes, but only when the
		// last count was non-zero. A zero count makes the tap do nothing.
		case R.id.totalcarlayout:// 查看所有车源
			if (total != 0) {
				Intent intent = new Intent();
				intent.putExtra("carfilter", carFilter);
				NewCarShaixuanActivity.this.setResult(9998, intent);
				finish();
			}
			break;
		case R.id.zhaochelayout:
			Intent zhaocheIntent = new Intent(this, ZhaochefuwuActivity.class);
			// Sends the display-form values kept by this screen, apart from price, which is
			// already in query form such as "5-10". Fields no picker has set yet are empty.
			zhaocheIntent.putExtra("pinpaixinghao", (pinpaititle + "").trim());
			zhaocheIntent.putExtra("cheling", (mYear + "").trim());
			zhaocheIntent.putExtra("diqu", (mDiquTitle + "").trim());
			zhaocheIntent.putExtra("jiage", (priceInterval + "").trim());

			startActivity(zhaocheIntent);
			break;
		case R.id.adddingyuelayout:// 添加订阅
			// Adding a subscription needs a login; the dialog runs only for a logged-in user.
			if (BradaDexApplication.appmobile.equals("")) {
				Intent i = new Intent();
				BradaDexApplication.denglu = 100;
				i.setClass(NewCarShaixuanActivity.this, ToolLogin.class);
				startActivity(i);
				break;
			}
			DialogHelper.Confirm(this, R.string.dialog_tips, R.string.adddingyue, R.string.dialog_ok, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// On confirm, the send switch becomes "0" when a brand series is chosen and
					// "-1" otherwise, and then the subscription is saved.
					if (!TextUtils.isEmpty(carFilter.getSerial())) {
						carFilter.setsendswitch("0");
					} else {
						carFilter.setsendswitch("-1");
					}
					savesearch();
					
				}
			}, R.string.dialog_cancle, null);
			
			break;
		case R.id.dingyuelayout:// 我的订阅
			if (BradaDexApplication.appmobile.equals("")) {
				Intent i = new Intent();
				BradaDexApplication.denglu = 100;
				i.setClass(NewCarShaixuanActivity.this, ToolLogin.class);
				startActivity(i);
				break;
			}
			// Opens the subscription list and closes this screen, so going back skips the filter.
			Intent xuqiuintent = new Intent(this, MySubscription.class);
			startActivity(xuqiuintent);
			finish();
			break;
		case R.id.clearlayout:// 清空
			// Only the filter object, the row labels and both switches are reset. No count is
			// requested, so the bar stays hidden until the next choice.
			carFilter = new CarFilter();
			diquvalue.setText("不限");
			chexingvalue.setText("不限");
			pinpaivalue.setText("不限");
			jiagevalue.setText("不限");
			nianfenvalue.setText("不限");
			lichengvalue.setText("不限");
			paifangvalue.setText("不限");
			kucunvalue.setText("不限");
			yansevalue.setText("不限");
			biansuxiangvalue.setText("不限");

			filter_button.setBackgroundResource(R.drawable.filter_close);
			filter_button_pifa.setBackgroundResource(R.drawable.filter_close);
			ischeck = false;
			ischeckpifa = false;
			bottomlayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/***
	 * 处理各筛选项页面返回的选择结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (resultCode == 9999) {// 车系
				pinpaititle = "";
				pinpaiid = "";
				String pinpaisousuo = "";
				ArrayList<CarSerialDuoxuan> carlist = data.getParcelableArrayListExtra("carseriallist");
				// A null list means the user picked 不限, so the series, its ids and the level are
				// all cleared.
				if (carlist == null) {
					// 选择不限
					pinpaivalue.setText("不限");
					carFilter.setSerial("");
					carFilter.setSerialId("");
					carFilter.setChooseduoxuanjibie(0);
					chooseserial = 0;
				} else {
					// For series X (id 10) and Y (id 20), the titles become "X,Y,", the ids
					// "10,20," and the search string "X or Y or ". The label shows "X,Y" without
					// the last comma.
					for (int i = 0; i < carlist.size(); i++) {
						pinpaititle += carlist.get(i).getTitle() + ",";
						pinpaiid += carlist.get(i).getId() + ",";
						pinpaisousuo += carlist.get(i).getTitle() + " or ";

					}
					// 显示
					if (!TextUtils.isEmpty(pinpaititle)) {
						pinpaivalue.setText(pinpaititle.substring(0,
								pinpaititle.length() - 1));
					}

					// 搜索参数
					if (!TextUtils.isEmpty(pinpaisousuo)
							&& pinpaisousuo.length() > 3) {
						// Drops the last three characters of the joined search string before it is
						// stored as the serial.
						try {
							pinpaisousuo = pinpaisousuo.substring(0,
									pinpaisousuo.length() - 3);
						} catch (Exception e) {

						}
					}
					carFilter.setSerial(pinpaisousuo);
					carFilter.setSerialId(pinpaiid.substring(0,
							pinpaiid.length() - 1));
					// The level and the first-level id come from the picker. A zero value leaves
					// the filter's stored level and id as they were, but chooseserial itself still
					// takes the zero.
					chooseserial = data.getIntExtra("type",0);
					int carserialid = data.getIntExtra("carserialid",0);
					String carserialtitle = data.getStringExtra("carserialtitle");
					if (TextUtils.isEmpty(carserialtitle)) {
						// Stands in for a missing first-level title so the second-level picker
						// always has one.
						carserialtitle = "品牌";
					}
					if (chooseserial!=0) {
						carFilter.setChooseduoxuanjibie(chooseserial);
					}
					if (carserialid != 0) {
						carFilter.setYijiserialid(carserialid);
						carFilter.setYijiserialtitle(carserialtitle);
					}
				}
				getfilterdata();
			} else if (resultCode == 8888) {// 地区
				diqutitle = "";
				diquid = "";
				mDiquTitle = "";
				ArrayList<SystemParamDuoxuan> diqulist = data
						.getParcelableArrayListExtra("citylist");
				String provicename = data.getStringExtra("provincename");
				// Picking 不限 clears the city codes and posts event 14, which carries the main
				// tab's own city and turns multi-select off there.
				if (diqulist == null) {
					// 清空界面
					diquvalue.setText("不限");
					// 搜索参数
					carFilter.setDuoxuancity("");
					MainTabActivity.isduoxuan = false;
					CarfiltRefreshVO bean = new CarfiltRefreshVO();
					bean.setCitycode("" + MainTabActivity.citycode);
					bean.setCityName(MainTabActivity.mcityName);
					bean.setIsduoxuan(false);
					EventBusSkip<CarfiltRefreshVO> eventBusSkip = new EventBusSkip<CarfiltRefreshVO>(
							14, bean);
					eventBusSkip.postevent();
					diquid = "";
					diqutitle = "";
					mDiquTitle = "";
				} else {
					// 多选地区
					for (int i = 0; i < diqulist.size(); i++) {
						diqutitle += diqulist.get(i).getName() + ",";
						diquid += diqulist.get(i).getCode() + ",";
						if (!TextUtils.isEmpty(provicename)) {
							mDiquTitle = provicename + " "
									+ diqutitle.substring(0, diqutitle.length() - 1);
						} else {
							mDiquTitle = diqutitle.substring(0,
									diqutitle.length() - 1);
						}
					}
					// 显示
					if (!TextUtils.isEmpty(diqutitle)) {
						diquvalue.setText(
								diqutitle.substring(0, diqutitle.length() - 1));
					}

					// 搜索参数
					carFilter.setDuoxuancity(diquid.substring(0,
							diquid.length() - 1));
					carFilter.setDuoxuancityname(diqutitle.substring(0,
							diqutitle.length() - 1));
					try {
						if (!TextUtils.isEmpty(carFilter.getDuoxuancity())) {
						}
						if (!TextUtils.isEmpty(carFilter.getDuoxuancityname())) {
						}

						// Choosing one city sends the main tab's own city with multi-select off.
						// Choosing several sends the chosen names, their count and codes with
						// multi-select on, and sets the shared MainTabActivity.isduoxuan flag to
						// match.
						if (diqulist.size() == 1) {
							CarfiltRefreshVO bean = new CarfiltRefreshVO();
							bean.setCitycode("" + MainTabActivity.citycode);
							bean.setCityName(MainTabActivity.mcityName);
							bean.setIsduoxuan(false);
							MainTabActivity.isduoxuan = false;
							EventBusSkip<CarfiltRefreshVO> eventBusSkip = new EventBusSkip<CarfiltRefreshVO>(
									14, bean);
							eventBusSkip.postevent();
						} else {
							CarfiltRefreshVO bean = new CarfiltRefreshVO();
							bean.setCityName(carFilter.getDuoxuancityname());
							bean.setCityNum(diqulist.size() + "");
							bean.setIsduoxuan(true);
							bean.setDuoxuancitycode(diquid);
							bean.setDuoxuancityname(diqutitle);
							MainTabActivity.isduoxuan = true;
							EventBusSkip<CarfiltRefreshVO> eventBusSkip = new EventBusSkip<CarfiltRefreshVO>(
									14, bean);
							eventBusSkip.postevent();
						}
					} catch (Exception e) {

					}

				}
				getfilterdata();
			} else if (resultCode == 7777) {// 车型
				cartype = data.getStringExtra("cartype");
				// An empty reply becomes "" so the equals checks below cannot fail; it then falls
				// to the else branch, which shows 不限.
				if (TextUtils.isEmpty(cartype)) {
					cartype = "";
					carFilter.setBigType(0);
				}
				if (cartype.equals("365")) {
					carFilter.setBigType(365);
					chexingvalue.setText("微型");
				} else if (cartype.equals("367")) {
					carFilter.setBigType(367);
					chexingvalue.setText("紧凑型");
				} else if (cartype.equals("366")) {
					carFilter.setBigType(366);
					chexingvalue.setText("小型");
				} else if (cartype.equals("368")) {
					carFilter.setBigType(368);
					chexingvalue.setText("中型");
				} else if (cartype.equals("369")) {
					carFilter.setBigType(369);
					chexingvalue.setText("中大型");
				} else if (cartype.equals("370")) {
					carFilter.setBigType(370);
					chexingvalue.setText("豪华");
				} else if (cartype.equals("373")) {
					carFilter.setBigType(373);
					chexingvalue.setText("跑车");
				} else if (cartype.equals("372")) {
					carFilter.setBigType(372);
					chexingvalue.setText("SUV");
				} else if (cartype.equals("371")) {
					carFilter.setBigType(371);
					chexingvalue.setText("MPV");
				} else if (cartype.equals("1377")) {
					carFilter.setBigType(1377);
					chexingvalue.setText("皮卡");
				} else if (cartype.equals("374")) {
					carFilter.setBigType(374);
					chexingvalue.setText("面包车");
				}  else if (cartype.equals("3")) {
					carFilter.setBigType(3);
					chexingvalue.setText("货车");
				}else if (cartype.equals("6")) {
					carFilter.setBigType(6);
					chexingvalue.setText("工程车");
				}else {
					carFilter.setBigType(0);
					chexingvalue.setText("不限");
				}
				getfilterdata();
			} else if (resultCode == 6666) {// 价格
				// Turns the label into a "low-high" range in 万. For example, "3万以下" becomes "1-3"
				// and "100万以上" becomes "100-1000". The label is shown before the conversion.
				priceInterval = data.getStringExtra("priceInterval");
				if (TextUtils.isEmpty(priceInterval)) {
					priceInterval = "不限";
				}
				jiagevalue.setText(priceInterval);
				if (priceInterval.equals("不限")) {
					priceInterval = "";
				} else if (priceInterval.equals("3万以下")) {

					priceInterval = "1-3";

				} else if (priceInterval.equals("3-5万")) {
					priceInterval = "3-5";

				} else if (priceInterval.equals("5-10万")) {

					priceInterval = "5-10";

				} else if (priceInterval.equals("10-15万")) {
					priceInterval = "10-15";

				} else if (priceInterval.equals("15-20万")) {
					priceInterval = "15-20";

				} else if (priceInterval.equals("20-50万")) {
					priceInterval = "20-50";

				} else if (priceInterval.equals("50-100万")) {
					priceInterval = "50-100";

				} else if (priceInterval.equals("100万以上")) {
					priceInterval = "100-1000";

				} else if (!priceInterval.equals("")) {
					if (priceInterval.contains("万以上")) {
						priceInterval = priceInterval.replace("万以上", "") + "-"
								+ "1000";
					} else if (priceInterval.contains("万以下")) {
						priceInterval = "0-"
								+ priceInterval.replace("万以下", "");
					}
					priceInterval = priceInterval.replace("万", "");
				} else {
					priceInterval = "";
				}
				carFilter.setPriceInterval(priceInterval);
				getfilterdata();
			} else if (resultCode == 5555) {// 年份
				year = data.getStringExtra("year");
				if (TextUtils.isEmpty(year)) {
					year = "不限";
				}
				// Saves the label before year is overwritten, so the find-car screen gets text
				// such as "3年内".
				mYear = year;
				nianfenvalue.setText(year);
				if (year.equals("不限")) {
					year = "";
				} else if (year.equals("1年内")) {
					year = "0-1";
				} else if (year.equals("2年内")) {
					year = "0-2";

				} else if (year.equals("3年内")) {
					year = "0-3";
				} else if (year.equals("4年内")) {
					year = "0-4";
				} else if (year.equals("5年内")) {
					year = "0-5";
				} else if (year.equals("1-3年")) {
					year = "1-3";
				} else if (year.equals("3-5年")) {
					year = "3-5";

				} else if (year.equals("5-8年")) {
					year = "5-8";
				} else if (year.equals("8-10年")) {
					year = "8-10";

				} else if (year.equals("10年以上")) {

					year = "10-100";
				} else if (year.endsWith("年")) {
					year = year.substring(0, year.length() - 1);
				}
				carFilter.setYear(year);
				getfilterdata();
			} else if (resultCode == 4444) {// 里程
				// Mileage uses the same range scheme in 万公里 with an upper cap of 100. For example,
				// "3万公里内" becomes "0-3", and an extra "12万公里以上" label becomes "12-100".
				mileage = data.getStringExtra("mileage");
				if (TextUtils.isEmpty(mileage)) {
					mileage = "不限";
				}
				lichengvalue.setText(mileage);
				if (mileage.equals("不限")) {
					mileage = "";
				} else if (mileage.equals("1万公里内")) {

					mileage = "0-1";

				} else if (mileage.equals("3万公里内")) {

					mileage = "0-3";
				} else if (mileage.equals("5万公里内")) {
					mileage = "0-5";

				} else if (mileage.equals("8万公里内")) {
					mileage = "0-8";
				} else if (mileage.equals("10万公里内")) {

					mileage = "0-10";
				} else if (mileage.equals("1-3万公里")) {

					mileage = "1-3";
				} else if (mileage.equals("3-5万公里")) {

					mileage = "3-5";

				} else if (mileage.equals("5-8万公里")) {
					mileage = "5-8";
				} else if (mileage.equals("8-10万公里")) {

					mileage = "8-10";
				} else if (!mileage.equals("")) {
					if (mileage.contains("万公里以上")) {
						mileage = mileage.replace("万公里以上", "") + "-"
								+ "100";
					} else if (mileage.contains("万公里以下")) {
						mileage = "0-"
								+ mileage.replace("万公里以下", "");
					}
					mileage = mileage.replace("万公里", "");
				} else {
					mileage = "";
				}
				carFilter.setMileage(mileage);
				getfilterdata();
			} else if (resultCode == 3333) {// 颜色
				yanse = data.getStringExtra("yanse");
				if (TextUtils.isEmpty(yanse)) {
					yanse = "不限";
				}
				yansevalue.setText(yanse);
				// Colour labels map to the same codes the prefill decodes, and any other label, 不限
				// included, stores 0.
				if (yanse.equals("黑色")) {
					carFilter.setColor(1);
				} else if (yanse.equals("白色")) {
					carFilter.setColor(4);
				} else if (yanse.equals("银灰")) {
					carFilter.setColor(7);
				} else if (yanse.equals("深灰")) {
					carFilter.setColor(8);
				} else if (yanse.equals("蓝色")) {
					carFilter.setColor(3);
				} else if (yanse.equals("绿色")) {
					carFilter.setColor(5);
				} else if (yanse.equals("香槟")) {
					carFilter.setColor(11);
				} else if (yanse.equals("黄色")) {
					carFilter.setColor(6);
				} else if (yanse.equals("红色")) {
					carFilter.setColor(2);
				} else {
					carFilter.setColor(0);
				}
				getfilterdata();
			} else if (resultCode == 3332) {// 变速箱
				biansu = data.getStringExtra("biansu");
				if (TextUtils.isEmpty(biansu)) {
					biansu = "不限";
				}
				biansuxiangvalue.setText(biansu);
				// Gear labels map to "1" to "3", and anything else clears the gear condition.
				if (biansu.equals("自动")) {
					carFilter.setGear("1");
				} else if (biansu.equals("手动")) {
					carFilter.setGear("2");
				} else if (biansu.equals("手自一体")) {
					carFilter.setGear("3");
				} else {
					carFilter.setGear("");
				}
				getfilterdata();
			} else if (resultCode == 2222) {// 库存
				// Stock age in days becomes a range, for example "7天内" becomes "0-7". An extra
				// "N天以上" label becomes "N-30", and then any 天 is stripped.
				publishDays = data.getStringExtra("publishDays");
				if (TextUtils.isEmpty(publishDays)) {
					publishDays = "不限";
				}
				kucunvalue.setText(publishDays);
				if (publishDays.equals("不限")) {
					publishDays = "";
				} else if (publishDays.equals("1天内")) {
					publishDays = "0-1";
				} else if (publishDays.equals("3天内")) {
					publishDays = "0-3";
				} else if (publishDays.equals("7天内")) {
					publishDays = "0-7";
				} else if (publishDays.equals("15天内")) {
					publishDays = "0-15";
				} else if (publishDays.equals("30天内")) {
					publishDays = "0-30";
				} else if (!publishDays.equals("")) {
					if (publishDays.contains("天以上")) {
						publishDays = publishDays.replace("天以上", "") + "-"
								+ "30";
					}
					publishDays = publishDays.replace("天", "");
				}

				carFilter.setDayInterval(publishDays);
				getfilterdata();
			} else if (resultCode == 1111) {// 排放
				paifang = data.getStringExtra("paifang");
				if (TextUtils.isEmpty(paifang)) {
					paifang = "不限";
				}
				paifangvalue.setText(paifang);
		
				// A label outside this list leaves the stored standard unchanged, though the row
				// still shows the new text.
				if (paifang.equals("不限")) {
					carFilter.setStandard(0);
				} else if (paifang.equals("国一")) {
					carFilter.setStandard(1);
				} else if (paifang.equals("国二")) {
					carFilter.setStandard(2);
				} else if (paifang.equals("国三")) {
					carFilter.setStandard(3);
				} else if (paifang.equals("国三ODB")) {
					carFilter.setStandard(4);
				} else if (paifang.equals("国四")) {
					carFilter.setStandard(5);
				} else if (paifang.equals("国五")) {
					carFilter.setStandard(6);
				}
				getfilterdata();
			}
		}
	}

	/***
	 * 按当前筛选条件请求车源数量
	 */
	private void getfilterdata() {
		// Always asks for page 1 with the current carFilter. A failed request is ignored, so the
		// bar keeps its last total, and a success goes to resultHandler.
		CarService.filterData(carFilter, 1, "1", new CustomerHttpClient.HttpConnectionCallback() {

			@Override
			public String fail(String response) {

				return response;
			}

			@Override
			public void execute(String result) {

				resultHandler(result);
			}
		});
	}

	/***
	 * 解析车源总数并刷新底部按钮
	 * @param response
	 */
	private void resultHandler(String response) {
		// Needs a "page" object in the reply. If it is missing or cannot be read as Paging, the
		// exception is swallowed and total and the bar keep their old values.
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject != null && jsonobject.has("page")) {
			try {
				String pageinfo = jsonobject.get("page").toString();
				Paging page = (Paging) JsonUtil.jsonToBean(pageinfo,
						Paging.class);
				total = page.getTotal();
				// The views are updated through handler rather than here, so the redraw runs on
				// the looper that handler was built on.
				handler.sendEmptyMessage(REFRESHTOTAL);
			} catch (Exception e) {

			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics resume and pause calls are paired in onResume and onPause so each visible
		// period of this screen is recorded.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/***
	 * 保存订阅
	 */
	private void savesearch() {
		// Without a network, setNetwork from BaseActivity is called and nothing is sent.
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CarService.filterDatadingyue(carFilter,
					new CustomerHttpClient.HttpConnectionCallback() {

						@Override
						public String fail(String response) {
							Toast.makeText(context, response, Toast.LENGTH_SHORT)
									.show();
							return null;
						}

						@Override
						public void execute(String result) {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null
									&& jsonobject.has("message")) {
								String pageinfo = jsonobject.get("message")
										.toString();
								// Gson's toString keeps the JSON quotes, so the comparison
								// includes them. On success the user sees a toast, the
								// subscription list opens and this screen closes; any other
								// message is shown as it is, quotes included.
								if (pageinfo.equals("\"success\"")) {
									handler.post(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(context, "保存成功",
													Toast.LENGTH_SHORT).show();
											Intent xuqiuintent = new Intent(
													NewCarShaixuanActivity.this,
													MySubscription.class);
											startActivity(xuqiuintent);
											finish();

										}
									});

								} else {
									handler.post(new Runnable() {

										@Override
										public void run() {
											Toast.makeText(context, pageinfo,
													Toast.LENGTH_SHORT).show();

										}
									});
								}
							}
						}
					},"http://www.carsite.example/mobile/saveAppsearch.json");
		}
	}
	/**
	 * Built during field setup as the activity is created, so the no-argument Handler binds to the
	 * main looper and can touch views.
	 */
	MyHandler handler = new MyHandler();
	class MyHandler extends Handler {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Shows the bar. A zero total shows a no-results message and the find-car button.
			// Otherwise the number is coloured: for 25 the text is "查看25条车源", and indexOf finds
			// "25" at 2, so the span covers 2 to 4.
			case REFRESHTOTAL:
				bottomlayout.setVisibility(View.VISIBLE);
				if (total == 0) {
					totaltext.setText("未找到车型，请重新筛选");
					zhaochelayout.setVisibility(View.VISIBLE);
				} else {
					zhaochelayout.setVisibility(View.GONE);
					String temp = "查看" + total + "条车源";
					int startIndex = temp.indexOf(total + "");
					SpannableStringBuilder style = new SpannableStringBuilder(
							temp);
					style.setSpan(new ForegroundColorSpan(Color.rgb(255, 133,
							51)), startIndex, startIndex + (total + "").length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					totaltext.setText(style);
					// These overrides run in order after the coloured text is set, so a type extra
					// of 20 wins and shows 完成.
					if (!TextUtils.isEmpty(showCarNumber)
							&& showCarNumber.equals("0")) {
						totaltext.setText("查看所有车源");
					}
					if (getIntent().getIntExtra("type", 0) == 20) {
						totaltext.setText("完成");
					}
				}
				break;
			}
		}
	}

}
