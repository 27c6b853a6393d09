/*
 * Collects a vehicle's plate, frame number and engine number for a lookup, checks them, saves a
 * history entry in shared preferences and opens the result screen with the query parameters.
 * onCreate calls findview, which wires every view; the province area opens a custom key panel
 * whose buttons pass a 1-based index to show, and the city area opens a city chooser whose pick
 * returns through doItemcityWeizhang. That callback fills the province and city id fields and
 * decides which number rows are required. tijiao, run by the confirm button, reads all of that
 * state. Every other ChooseListener callback here is empty.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarSerial;
import com.bradadex.model.SellCarModel;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.system.SystemParam;
import com.bradadex.util.AllCapTransformationMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewWeizhangActivity extends BaseActivity implements
		OnClickListener, ChooseListener {
	private RelativeLayout fanhuilayout;
	private RelativeLayout chengshixuanzhe;// 选择车牌省份简称
	private RelativeLayout lishilayout;// 历史记录
	WeiZhangCitychooseView citychooseview = new WeiZhangCitychooseView();
	LinearLayout city_choose_layout;// 城市
	private RelativeLayout chaxunchengshilayout;
	private RelativeLayout chejiahaolayout;
	private RelativeLayout fadongjilayout;
	private RelativeLayout queding;
	/**
	 * Empty until a city is picked in doItemcityWeizhang; tijiao rejects the form while either id
	 * is still empty.
	 */
	private String Provinceidparams = "";
	private String cityIDparams = "";
	private TextView chengshitext;// 城市
	private TextView chepaitext;// 车牌号码前面的省份简称(京/苏)
	private EditText chepaishuru;// 车牌号码
	private EditText chejiashuru;// 车架号
	private EditText fadongjishuru;// 发动机号
	private LinearLayout keyview;// 键盘
	/**
	 * Both hold the chosen city's length codes: "0" hides the row, "99" asks for the full number,
	 * any other value is shown in the hint as a count of trailing characters.
	 */
	private String CarCodeLen = "";
	private String CarEngineLen = "";
	private RelativeLayout quxiao;// 取消
	/**
	 * Indexed by show as category[temp - 1], so the 28 entries must stay in the same order as the
	 * buttons numbered 1 to 28 in findview.
	 */
	public String[] category = { "京", "沪", "浙", "苏", "粤", "鲁", "晋", "豫", "川",
			"渝", "辽", "吉", "黑", "皖", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "贵",
			"云", "桂", "琼", "青", "新", "藏" };
	private Button beijin;
	private Button hu;
	private Button zhe;
	private Button su;
	private Button yue;
	private Button lu;
	private Button jing;
	private Button yu;
	private Button chuan;
	private Button yuyu;
	private Button liao;
	private Button ji;
	private Button hei;
	private Button wan;
	private Button xiang;
	private Button gan;
	private Button min;
	private Button shan;
	private Button gangan;
	private Button ning;
	private Button meng;
	private Button gui;
	private Button yun;
	private Button guigui;
	private Button qiong;
	private Button qing;
	private Button xin;
	private Button zang;
	/**
	 * Optional launch extra; when longer than six characters, its last six fill the frame number
	 * field.
	 */
	private String cheliangvinma = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newweizhang);
		findview();
	}

	private void findview() {
		// The extra may be absent, giving null, which TextUtils.isEmpty below treats as empty.
		cheliangvinma = getIntent().getStringExtra("cheliangvinma");
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		lishilayout = (RelativeLayout) findViewById(R.id.lishilayout);
		lishilayout.setOnClickListener(this);
		chengshixuanzhe = (RelativeLayout) findViewById(R.id.chengshixuanzhe);
		chengshixuanzhe.setOnClickListener(this);
		chepaitext = (TextView) findViewById(R.id.chepaitext);
		chepaishuru = (EditText) findViewById(R.id.chepaishuru);
		// This only changes how the plate is drawn, so tijiao still upper-cases the text itself
		// before using it.
		chepaishuru
				.setTransformationMethod(new AllCapTransformationMethod());
		chaxunchengshilayout = (RelativeLayout) findViewById(R.id.chaxunchengshilayout);
		chengshitext = (TextView) findViewById(R.id.chengshitext);
		chaxunchengshilayout.setOnClickListener(this);

		chejiahaolayout = (RelativeLayout) findViewById(R.id.chejiahaolayout);
		chejiashuru = (EditText) findViewById(R.id.chejiashuru);
		if (!TextUtils.isEmpty(cheliangvinma)) {
			try {
				// Example: a 17-character value "LFV1234567890ABCD" gives substring(11, 17),
				// "90ABCD"; six characters or fewer leave the field empty. Picking a city later
				// clears this field again.
				if (cheliangvinma.length() > 6) {
					chejiashuru.setText(cheliangvinma.substring(
							cheliangvinma.length() - 6, cheliangvinma.length()));
				}
			} catch (Exception e) {
			}
		}
		fadongjilayout = (RelativeLayout) findViewById(R.id.fadongjilayout);
		fadongjishuru = (EditText) findViewById(R.id.fadongjishuru);

		queding = (RelativeLayout) findViewById(R.id.queding);
		queding.setOnClickListener(this);

		city_choose_layout = (LinearLayout) findViewById(R.id.city_choose_layout);
		// The chooser is built on its layout, this activity is registered as its listener, and
		// then its data is loaded; a city pick is handled in doItemcityWeizhang.
		citychooseview.init(city_choose_layout, this);
		citychooseview.regiestListener(this);
		citychooseview.setdata();
		keyview = (LinearLayout) findViewById(R.id.keyview);
		// Each focus change on a text field, gained or lost, hides the province panel, so the
		// panel and the soft keyboard are not shown together.
		chejiashuru.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				keyview.setVisibility(View.GONE);
			}
		});
		chepaishuru.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				keyview.setVisibility(View.GONE);
			}
		});
		fadongjishuru.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				keyview.setVisibility(View.GONE);
			}
		});
		// Each province button passes its 1-based place in category, from 1 (the first entry, "京")
		// to 28 (the last, "藏"); a changed button order must match the array.
		beijin = (Button) keyview.findViewById(R.id.beijin);
		beijin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(1);
			}
		});
		hu = (Button) keyview.findViewById(R.id.hu);
		hu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(2);
			}
		});
		zhe = (Button) keyview.findViewById(R.id.zhe);
		zhe.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(3);
			}
		});
		su = (Button) keyview.findViewById(R.id.su);
		su.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(4);
			}
		});
		yue = (Button) keyview.findViewById(R.id.yue);
		yue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(5);
			}
		});
		lu = (Button) keyview.findViewById(R.id.lu);
		lu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(6);
			}
		});
		jing = (Button) keyview.findViewById(R.id.jing);
		jing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(7);
			}
		});
		yu = (Button) keyview.findViewById(R.id.yu);
		yu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(8);
			}
		});
		chuan = (Button) keyview.findViewById(R.id.chuan);
		chuan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(9);
			}
		});
		yuyu = (Button) keyview.findViewById(R.id.yuyu);
		yuyu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(10);
			}
		});
		liao = (Button) keyview.findViewById(R.id.liao);
		liao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(11);
			}
		});
		ji = (Button) keyview.findViewById(R.id.ji);
		ji.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(12);
			}
		});
		hei = (Button) keyview.findViewById(R.id.hei);
		hei.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(13);
			}
		});
		wan = (Button) keyview.findViewById(R.id.wan);
		wan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(14);
			}
		});
		xiang = (Button) keyview.findViewById(R.id.xiang);
		xiang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(15);
			}
		});
		gan = (Button) keyview.findViewById(R.id.gan);
		gan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(16);
			}
		});
		min = (Button) keyview.findViewById(R.id.min);
		min.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(17);
			}
		});
		shan = (Button) keyview.findViewById(R.id.shan);
		shan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(18);
			}
		});
		gangan = (Button) keyview.findViewById(R.id.gangan);
		gangan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(19);
			}
		});
		ning = (Button) keyview.findViewById(R.id.ning);
		ning.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(20);
			}
		});
		meng = (Button) keyview.findViewById(R.id.meng);
		meng.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(21);
			}
		});
		gui = (Button) keyview.findViewById(R.id.gui);
		gui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(22);
			}
		});
		yun = (Button) keyview.findViewById(R.id.yun);
		yun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(23);
			}
		});
		guigui = (Button) keyview.findViewById(R.id.guigui);
		guigui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(24);
			}
		});
		qiong = (Button) keyview.findViewById(R.id.qiong);
		qiong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(25);
			}
		});
		qing = (Button) keyview.findViewById(R.id.qing);
		qing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(26);
			}
		});
		xin = (Button) keyview.findViewById(R.id.xin);
		xin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(27);
			}
		});
		zang = (Button) keyview.findViewById(R.id.zang);
		zang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(28);
			}
		});
		// Cancel passes 29, the one value show treats as "hide the panel" and not as a province.
		quxiao = (RelativeLayout) keyview.findViewById(R.id.quxiao);
		quxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show(29);
			}
		});

	}

	/**
	 * Values 1 to 28 set the plate prefix, e.g. show(4) sets category[3], "苏". The panel stays
	 * open after a pick; only 29 or a focus change closes it. Any other value throws an index
	 * exception that is caught, so the prefix stays as it was.
	 */
	private void show(int temp) {
		if (temp != 29) {
			try {
				chepaitext.setText(category[temp - 1]);
			} catch (Exception e) {
			}
		} else if (temp == 29) {
			keyview.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The back area closes the screen, confirm submits, history opens the history list, and
		// the two selector areas open the city chooser or the province panel.
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.queding:
			tijiao();
			break;
		case R.id.lishilayout:
			Intent id = new Intent();
			id.setClass(this, WeizhangHistoryActivity.class);
			startActivity(id);
			break;
		case R.id.chaxunchengshilayout:
			// When the base-class network check fails, setNetwork is called instead and the
			// chooser stays hidden.
			if (!isNetworkAvailable()) {
				setNetwork();
			} else {
				// The province panel is hidden first so only one picker is visible; the keyboard
				// is dismissed through each field's window token.
				keyview.setVisibility(View.GONE);
				city_choose_layout.setVisibility(View.VISIBLE);
				InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(chepaishuru.getWindowToken(), 0);
				imm1.hideSoftInputFromWindow(chejiashuru.getWindowToken(), 0);
				imm1.hideSoftInputFromWindow(fadongjishuru.getWindowToken(), 0);
			}
			break;
		case R.id.chengshixuanzhe:
			// The province panel replaces the soft keyboard, which is dismissed for all three
			// fields.
			keyview.setVisibility(View.VISIBLE);
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(chepaishuru.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(chejiashuru.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(fadongjishuru.getWindowToken(), 0);
			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: city chosen, plate part
	 * exactly six characters after trimming, then frame and engine numbers only when their rows
	 * are visible. Example: prefix "苏" and input "a12345" pass and give the full plate "苏A12345".
	 */
	private void tijiao() {
		if (TextUtils.isEmpty(Provinceidparams)
				|| TextUtils.isEmpty(cityIDparams)) {
			Toast.makeText(context, "请先选择查询城市", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(chepaishuru.getText().toString().trim())
				|| chepaishuru.getText().toString().trim().length() != 6) {
			Toast.makeText(context, "请输入正确的车牌号码", Toast.LENGTH_SHORT).show();
		} else if (chejiahaolayout.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(chejiashuru.getText().toString().trim())) {
			Toast.makeText(context, "请输入车架号", Toast.LENGTH_SHORT).show();
		} else if (fadongjilayout.getVisibility() == View.VISIBLE
				&& TextUtils
						.isEmpty(fadongjishuru.getText().toString().trim())) {
			Toast.makeText(context, "请输入发动机号", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, NewWeizhangResultActivity.class);
			ArrayList arrlistparams = new ArrayList();
			HashMap<String, String> params = new HashMap<String, String>();
			// The device id is sent under "token"; the app mobile and app token pair is added only
			// when the application's static mobile field is non-empty.
			TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String szImei = TelephonyMgr.getDeviceId();
			params.put("token", szImei);
			if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
			}
			params.put("province", Provinceidparams);
			params.put("city", cityIDparams);
			params.put("hphm", chepaitext.getText().toString().trim()
					+ chepaishuru.getText().toString().trim().toUpperCase());
			// classno and engineno are added only when the field has text, so the result screen
			// may receive neither key.
			if (chejiashuru.getText().length() > 0) {
				params.put("classno", chejiashuru.getText().toString().trim());
			}
			if (fadongjishuru.getText().length() > 0) {
				params.put("engineno", fadongjishuru.getText().toString()
						.trim());
			}
			// The single map travels in a one-element list under the "params" extra, next to the
			// display strings "diqu" and "chepaihao".
			arrlistparams.add(params);
			//现在开始进行历史记录的纪录
			boolean temp=false;
			// History layout: "number" holds the entry count, and entry i (1 to number) uses keys
			// chepaihao, diqu, province, city and hphm with i appended, plus classno and engineno
			// when those fields had text.
			SharedPreferences sp=getSharedPreferences("weizhangchaxun", Context.MODE_PRIVATE);
			// The "first" flag is set to true on every submission, whether or not an entry is
			// added.
			sp.edit().putBoolean("first", true).commit();
			int number=sp.getInt("number", 0);
			// Scans all stored entries for the same full plate. Example: number = 2 with "京B00001"
			// and "苏A12345" stored; submitting "苏A12345" sets temp, so nothing is written and the
			// old entry keeps its earlier city and numbers.
			for(int i=1;i<=number;i++)
			{
				String chepaihaoma=sp.getString("chepaihao"+i, "");
				if(chepaishuru.getText().toString().trim().toUpperCase().equals(""))
				{
					
				}else
				{
				if(chepaihaoma.equals(chepaitext.getText().toString().trim()+chepaishuru.getText().toString().trim().toUpperCase()))
				{
					temp=true;
				}
				}
			}
			if(!temp)
			{
				// A new plate gets slot number + 1; the count is saved before the entry's keys,
				// each key in its own commit.
				number=number+1;
				sp.edit().putInt("number", number).commit();
				sp.edit().putString("chepaihao"+number, chepaitext.getText().toString().trim()+chepaishuru.getText().toString().trim().toUpperCase()).commit();
				sp.edit().putString("diqu"+number, chengshitext.getText().toString().trim()).commit();
				sp.edit().putString("province"+number, Provinceidparams).commit();
				sp.edit().putString("city"+number, cityIDparams).commit();
				sp.edit().putString("hphm"+number, chepaitext.getText().toString().trim()+chepaishuru.getText().toString().trim().toUpperCase()).commit();
				if (chejiashuru.getText().length() > 0) {
					sp.edit().putString("classno"+number,chejiashuru.getText().toString().trim()).commit();
				}
				if (fadongjishuru.getText().length() > 0) {
					sp.edit().putString("engineno"+number,fadongjishuru.getText().toString().trim()).commit();
				}
			}
			// The result screen is opened whether or not a history entry was added.
			intent.putExtra("diqu", chengshitext.getText().toString().trim());
			intent.putExtra("chepaihao", chepaitext.getText().toString().trim()
					+ chepaishuru.getText().toString().trim().toUpperCase());
			intent.putStringArrayListExtra("params", arrlistparams);
			startActivity(intent);
		}
	}

	

	/**
	 * This callback and the ones below it, down to doItemcityWeizhang, come from ChooseListener
	 * and do nothing on this screen.
	 */
	@Override
	public void doItembrand_last(String carserial, String carserial1, String carserial2, int index) {

	}

	@Override
	public void doItembrand_finish(String carserial, String carserial1, String carserial2) {

	}

	@Override
	public void doItembrand_first(CarSerial s) {

	}

	@Override
	public void doItemcity2(SystemParam shenfeng, SystemParam shi) {

	}

	@Override
	public void dpItembrand(String brand, String brand1) {

	}

	@Override
	public void doItemallbrand() {
	}

	@Override
	public void doItembrand_first(CarSerial carserial, int index,
			List<CarSerial> source_list) {

	}

	/**
	 * A null province or city is ignored, and the chooser then stays open. Otherwise the ids,
	 * label and required rows are updated and the chooser is hidden.
	 */
	@Override
	public void doItemcityWeizhang(WeizhangProvince shenfeng, WeizhangCity shi) {
		if (shenfeng != null && shi != null) {
			String paizhao = shi.getAbbr();
			// The abbreviation's first character becomes the prefix and its second is put into the
			// plate field, only when that field is still empty. Example: "苏A" gives prefix "苏" and
			// field "A", with the cursor moved after the letter so typing continues from there.
			if (paizhao != null && paizhao.length() >= 2) {
				if (chepaishuru.getText().toString().equals("")) {
					chepaitext.setText(paizhao.substring(0, 1));
					chepaishuru.setText(paizhao.substring(1, 2));
					Editable etext = chepaishuru.getText();
					Selection.setSelection(etext, etext.length());
				}
			}
			// These ids are what tijiao checks and sends as "province" and "city".
			Provinceidparams = shenfeng.getProvinceid().toString().trim();
			cityIDparams = shi.getCityID().toString().trim();
			// When the province and city names are equal the name is shown once; otherwise it is
			// shown as "province city", separated by a space.
			if (shenfeng.getName().toString().trim()
					.equals(shi.getCityName().toString().trim())) {
				chengshitext.setText(shi.getCityName().toString().trim());
			} else {
				chengshitext.setText(shenfeng.getName() + " "
						+ shi.getCityName().toString().trim());
			}
			// CarCodeLen、CarEngineLen：为0时表示不需要输入，为99时表示需要输入完整号码
			// 如果是数字则表示需要输入后几位，举个例子：CarCodeLen为5则表示需要输入车架号后5位
			CarCodeLen = shi.getCarCodeLen();
			CarEngineLen = shi.getCarEngineLen();
			// A missing frame code defaults to "99", so a full frame number is required; a missing
			// engine code defaults to "0", so the engine row is hidden.
			if (TextUtils.isEmpty(CarCodeLen)) {
				CarCodeLen = "99";
			}
			if (TextUtils.isEmpty(CarEngineLen)) {
				CarEngineLen = "0";// 发动机默认是不需要的
			}
			// Every branch clears the field, so a pick erases typed text and the frame number
			// prefilled from cheliangvinma. Example: a code of "6" shows the row with a hint
			// asking for the last 6 characters.
			if (CarCodeLen.equals("0")) {
				chejiashuru.setText("");
				chejiahaolayout.setVisibility(View.GONE);
			} else if (CarCodeLen.equals("99")) {
				chejiashuru.setText("");
				chejiashuru.setHint("请输入完整车架号");
				chejiahaolayout.setVisibility(View.VISIBLE);
			} else {
				chejiashuru.setText("");
				chejiashuru.setHint("请输入车架号后" + CarCodeLen + "位");
				chejiahaolayout.setVisibility(View.VISIBLE);
			}
			// Same three cases for the engine number, driving whether tijiao requires it.
			if (CarEngineLen.equals("0")) {
				fadongjishuru.setText("");
				fadongjilayout.setVisibility(View.GONE);
			} else if (CarEngineLen.equals("99")) {
				fadongjishuru.setText("");
				fadongjishuru.setHint("请输入完整发动机号");
				fadongjilayout.setVisibility(View.VISIBLE);
			} else {
				fadongjishuru.setText("");
				fadongjishuru.setHint("请输入发动机号后" + CarEngineLen + "位");
				fadongjilayout.setVisibility(View.VISIBLE);
			}
			// INVISIBLE hides the chooser but, unlike GONE, keeps its layout space.
			city_choose_layout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * From here to the end, the remaining ChooseListener callbacks are also empty; this screen
	 * reacts only to city picks.
	 */
	@Override
	public void addone(String position) {

	}

	@Override
	public void adduser(String position, User user) {

	}

	@Override
	public void canceldelete(String carserial) {

	}

	@Override
	public void deleteone(String position) {

	}

	@Override
	public void deletesellcar(SellCarModel data) {

	}

	@Override
	public void deleteuser(String position, User user) {

	}

	@Override
	public void dpItembrand(String brand) {

	}

	@Override
	public void doItembrand_Second(String brand) {

	}

	@Override
	public void doItemcarage(String carage) {

	}

	@Override
	public void doItemcity(SystemParam code) {

	}

	@Override
	public void doItemprice(String price) {

	}

	@Override
	public void doItempaixu(String paixu) {

	}
}
