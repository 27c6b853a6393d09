/*
 * Screen where the user builds a car search filter from single-choice button groups for car type,
 * emission standard and colour, plus typed price and mileage ranges, a year range picked in
 * dialogs, and a brand and area chosen in child screens. Every change is written into the shared
 * carfilter, and getFilterData then schedules a count request whose total MyHandler shows on the
 * result bar. Tapping that bar returns carfilter and the chosen labels to the caller with result
 * code 100. When started with a CarXuqiu under the "XUQIU" extra, setvalues pre-selects its
 * values, live counting is skipped and mydingyun saves the edited requirement instead of opening
 * the list.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarXuqiu;
import com.bradadex.model.Paging;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.system.SystemSession;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.LoadingDialog;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 车源筛选页面
 **/
public class CarshaixuanActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Layouts for the two requirement actions: mydingyun either opens the requirement list or
	 * updates an existing requirement, and mydingyun1 saves the current filter as a new one.
	 */
	private RelativeLayout mydingyun, mydingyun1;
	/**
	 * yanse holds the label of the selected car-type button and paifang the label of the selected
	 * standard button; both stay empty when the last button of their group is chosen, and they are
	 * returned as the "yanse" and "yanses1" extras.
	 */
	String yanse = "",paifang="";
	/**
	 * Label of the selected colour button, returned as the "yanses" extra; the qita button sets it
	 * to empty.
	 */
	String yansee="";
	/**
	 * The single filter object that every button, watcher and child-screen result writes into; a
	 * result with code 100 replaces it wholesale with the one sent back.
	 */
	private CarFilter carfilter = new CarFilter(); // 查询条件
	/**
	 * Non-null puts the screen in edit mode: getcar skips its count request and mydingyun calls
	 * updatesearch instead of opening the list.
	 */
	CarXuqiu carxuqiu = null;
	/**
	 * Vehicle count from the last count response; it starts at 1000 so the result bar can be
	 * tapped before any count arrives, and a value of 0 blocks returning a result.
	 */
	private int total = 1000;
	private TextView mydingyuetext;
	/**
	 * Message codes dispatched by MyHandler; they only need to be distinct from each other.
	 */
	private final int REFRESHTOTAL = 112233, REFREJIAGE = 223344,
			REFRESHYEAR = 334455, REFRESHLICHENG = 445566;
	/**
	 * Static, so the flag is shared by all instances; onCreate resets it, and onResume reads it
	 * together with ischeck.
	 */
	static boolean islogin = false;

	private EditText jiage_fangshi1, jiage_fangshi11, licheng_fangshi1,
			licheng_fangshi11;
	private TextView riqi_fangshi1, riqi_fangshi11;
	private Button weixing_button, jincouxing_button, xiaoxing_button,
			zhongxing_button, zhongdaxing_button, haohua_button,
			paoche_button, suv_button, mpv_button, pika_button,
			mianbaoche_button, huoche_button, gongchengche_button,
			gongchengche_button1;
	private Button guoyi_button, guoer_button, guosan_button,
			guosanodb_button, guosi_button, guowu_button, buxian_button;
	private Button heise_button, baise_button, yinhui_button,
			shenhui_button, lanse_button, luse_button, xiangbin_button,
			huangse_button, hongse_button, qita_button;
	private TextView weixing_text, jincouxing_text, xiaoxing_text,
			zhongxing_text, zhongdaxing_text, haohua_text, paoche_text,
			suv_text, mpv_text, pika_text, mianbaoche_text, huoche_text,
			gongchengche_text, gongchengche_text1;
	private TextView guoyi_text, guoer_text, guosan_text, guosanodb_text,
			guosi_text, guowutext, buxian_text;
	private TextView heise_text, heise_text1, baise_text, baise_text1,
			yinhui_text, yinhui_text1, shenhui_text, shenhui_text1,
			lanse_text, lanse_text1, lusetext, lusetext1, xiangbin_text,
			xiangbin_text1, huangse_text, huangse_text1, hongsetext,
			hongsetext1, qita_text, qita_text1;
	private TextView gongzhaodao;
	private RelativeLayout totallayout, houtui_layout, diqulayout;
	private LinearLayout jieguolayout;

	/**
	 * findviews must run first because every later step uses the views it binds and the year it
	 * sets; setvalues runs after the text watchers are attached, so its setText calls on the price
	 * and mileage fields already queue handler messages.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shaixuan_layout);
		BradaDexApplication.add(this);
		islogin = false;
		ischeck = false;
		findviews();
		setlistener();
		setchexinglistener();
		setvalues();
	}

	/**
	 * 根据传入的需求回填筛选条件
	 */
	private void setvalues() {
		// A missing extra leaves carxuqiu null and the whole screen stays in plain filter mode.
		// Each block below fills the matching controls and writes the same value into carfilter,
		// so a later save sends the requirement back unchanged unless the user edits it.
		carxuqiu = (CarXuqiu) getIntent().getSerializableExtra("XUQIU");
		if (carxuqiu != null) {
			mydingyuetext.setText("保存");
			// The id carried into carfilter is what lets updatesearch change this requirement
			// rather than create a new one.
			carfilter.setId(carxuqiu.getId());
			// 设置品牌
			if (!carxuqiu.getBrand().equals("") && carxuqiu.getBrand() != "") {
				quanbupinpai_text.setText(carxuqiu.getBrand());
				carfilter.setSerial(carxuqiu.getBrand());
				carfilter.setBrand(carxuqiu.getBrand());
			}
			// 设置所在地区
			if (!carxuqiu.getAreaname().equals("")
					&& carxuqiu.getAreaname() != "") {
				diqu_text.setText(carxuqiu.getAreaname());
			}
			// 设置所在的地区
			String areacode = carxuqiu.getArea();
			// The area code must be a decimal integer string, because Integer.parseInt throws on
			// anything else and this runs inside onCreate.
			if (!areacode.equals("") && areacode != "") {
				carfilter.setArea(Integer.parseInt(areacode));
				carfilter.setAreaCode(Integer.parseInt(areacode));
			}
			// 车型
			String cartype = carxuqiu.getCartype();
			// The type codes map to the same buttons and codes as the onClick cases; a code that
			// matches none leaves every button unselected and carfilter's type unchanged.
			if (!cartype.equals("") && cartype != "") {
				int type = Integer.parseInt(cartype);
				if (type == 365) {
					yanse = "微型";
					weixing_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					weixing_text.setTextColor(Color.WHITE);
					carfilter.setBigType(365);
					carfilter.setCartype(365);
				} else if (type == 367) {
					yanse = "紧凑型";
					jincouxing_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					jincouxing_text.setTextColor(Color.WHITE);
					carfilter.setBigType(367);
					carfilter.setCartype(367);
				} else if (type == 366) {
					yanse = "小型";
					xiaoxing_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					xiaoxing_text.setTextColor(Color.WHITE);
					carfilter.setBigType(366);
					carfilter.setCartype(366);
				} else if (type == 368) {
					yanse = "中型";
					zhongxing_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					zhongxing_text.setTextColor(Color.WHITE);
					carfilter.setBigType(368);
					carfilter.setCartype(368);
				} else if (type == 369) {
					yanse = "中大型";
					zhongdaxing_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					zhongdaxing_text.setTextColor(Color.WHITE);
					carfilter.setBigType(369);
					carfilter.setCartype(369);
				} else if (type == 370) {
					yanse = "豪华";
					haohua_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					haohua_text.setTextColor(Color.WHITE);
					carfilter.setBigType(370);
					carfilter.setCartype(370);
				} else if (type == 373) {
					yanse = "跑车";
					paoche_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					paoche_text.setTextColor(Color.WHITE);
					carfilter.setBigType(373);
					carfilter.setCartype(373);
				} else if (type == 372) {
					yanse = "SUV";
					suv_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					suv_text.setTextColor(Color.WHITE);
					carfilter.setBigType(372);
					carfilter.setCartype(372);
				} else if (type == 371) {
					yanse = "MPV";
					mpv_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					mpv_text.setTextColor(Color.WHITE);
					carfilter.setBigType(371);
					carfilter.setCartype(371);
				} else if (type == 1377) {
					yanse = "皮卡";
					pika_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					pika_text.setTextColor(Color.WHITE);
					carfilter.setBigType(1377);
					carfilter.setCartype(1377);
				} else if (type == 374) {
					yanse = "面包车";
					mianbaoche_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					mianbaoche_text.setTextColor(Color.WHITE);
					carfilter.setBigType(374);
					carfilter.setCartype(374);
				} else if (type == 3) {
					yanse = "货车";
					huoche_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					huoche_text.setTextColor(Color.WHITE);
					carfilter.setBigType(3);
					carfilter.setCartype(3);
				} else if (type == 6) {
					yanse = "工程车";
					gongchengche_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					gongchengche_text.setTextColor(Color.WHITE);
					carfilter.setBigType(6);
					carfilter.setCartype(6);
				} else if (type == 0) {
					gongchengche_button1.setBackgroundResource(R.drawable.anniu_xuanzhong);
					gongchengche_text1.setTextColor(Color.WHITE);
					carfilter.setBigType(0);
					carfilter.setCartype(0);
				} 
			}
			// 颜色
			String color1 = carxuqiu.getColor();
			// Colour codes use the same mapping as onClick; code 10 selects qita_button and leaves
			// yansee empty.
			if (!color1.equals("") && color1 != "") {
				int color = Integer.parseInt(color1);
				if (color == 1) {
					yansee="黑色";
					heise_text.setVisibility(View.INVISIBLE);
					heise_text1.setVisibility(View.VISIBLE);
					heise_button.setBackgroundResource(R.drawable.yansexuanzhong);
					carfilter.setColor(1);
				} else if (color == 4) {
					yansee="白色";
					baise_text.setVisibility(View.INVISIBLE);
					baise_text1.setVisibility(View.VISIBLE);
					baise_button.setBackgroundResource(R.drawable.yansexuanzhong);
					carfilter.setColor(4);
				} else if (color == 7) {
					yansee="银灰";
					yinhui_text.setVisibility(View.INVISIBLE);
					yinhui_text1.setVisibility(View.VISIBLE);
					yinhui_button.setBackgroundResource(R.drawable.yansexuanzhong);
					carfilter.setColor(7);
				} else if (color == 8) {
					yansee="深灰";
					shenhui_text.setVisibility(View.INVISIBLE);
					shenhui_text1.setVisibility(View.VISIBLE);
					shenhui_button.setBackgroundResource(R.drawable.yansexuanzhong);
					carfilter.setColor(8);
				} else if (color == 3) {
					yansee="蓝色";
					lanse_text.setVisibility(View.INVISIBLE);
					lanse_text1.setVisibility(View.VISIBLE);
					lanse_button.setBackgroundResource(R.drawable.yansexuanzhong);
					carfilter.setColor(3);
				} else if (color == 5) {
					yansee="绿色";
					lusetext.setVisibility(View.INVISIBLE);
					lusetext1.setVisibility(View.VISIBLE);
					luse_button.setBackgroundResource(R.drawable.yansexuanzhong);
					carfilter.setColor(5);
				} else if (color == 11) {
					yansee="香槟";
					xiangbin_text.setVisibility(View.INVISIBLE);
					xiangbin_text1.setVisibility(View.VISIBLE);
					xiangbin_button.setBackgroundResource(R.drawable.yansexuanzhong);
					carfilter.setColor(11);
				} else if (color == 6) {
					yansee="黄色";
					huangse_text.setVisibility(View.INVISIBLE);
					huangse_text1.setVisibility(View.VISIBLE);
					huangse_button.setBackgroundResource(R.drawable.yansexuanzhong);
					carfilter.setColor(6);
				} else if (color == 2) {
					yansee="红色";
					hongsetext.setVisibility(View.INVISIBLE);
					hongsetext1.setVisibility(View.VISIBLE);
					hongse_button.setBackgroundResource(R.drawable.yansexuanzhong);
					carfilter.setColor(2);
				} else if (color == 10) {
					qita_text.setVisibility(View.INVISIBLE);
					qita_text1.setVisibility(View.VISIBLE);
					qita_button.setBackgroundResource(R.drawable.yansexuanzhong);
					carfilter.setColor(10);
				} 
			}
			// 排放标准
			String standard = carxuqiu.getStandard();
			// Standard codes 1 to 6 select the numbered buttons and 0 selects buxian_button with
			// an empty label, as in onClick.
			if (!standard.equals("") && standard != "") {
				int stard = Integer.parseInt(standard);
				if (stard == 1) {
					paifang = "国一";
					guoyi_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					guoyi_text.setTextColor(Color.WHITE);
					carfilter.setStandard(1);
				} else if (stard == 2) {
					paifang = "国二";
					guoer_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					guoer_text.setTextColor(Color.WHITE);
					carfilter.setStandard(2);
				} else if (stard == 3) {
					paifang = "国三";
					guosan_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					guosan_text.setTextColor(Color.WHITE);
					carfilter.setStandard(3);
				} else if (stard == 4) {
					paifang = "国三ODB";
					guosanodb_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					guosanodb_text.setTextColor(Color.WHITE);
					carfilter.setStandard(4);
				} else if (stard == 5) {
					paifang = "国四";
					guosi_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					guosi_text.setTextColor(Color.WHITE);
					carfilter.setStandard(5);
				} else if (stard == 6) {
					paifang = "国五";
					guowu_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					guowutext.setTextColor(Color.WHITE);
					carfilter.setStandard(6);
				} else if (stard == 0) {
					paifang = "";
					buxian_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
					buxian_text.setTextColor(Color.WHITE);
					carfilter.setStandard(0);
				}
			}
			// 价格
			if (!carxuqiu.getPrice().equals("") && carxuqiu.getPrice() != "") {
				// The stored price must be "lower-upper"; an upper bound of "1000" is shown only
				// as the hint, so the upper field stays empty and the watcher rebuilds 1000 from
				// that empty field.
				String[] price = carxuqiu.getPrice().split("-");
				if(price[1].equals("1000")){
					jiage_fangshi11.setHint("不限");
				}else{
					jiage_fangshi11.setText(price[1]);
				}
				// This setText fires the price watcher, which queues a REFREJIAGE message;
				// MyHandler handles it after onCreate returns and overwrites the price set below
				// with the rebuilt interval. For "5-1000" the watcher sees "5" and an empty upper
				// field and sends 5 and 1000, giving "5-1000" again.
				jiage_fangshi1.setText(price[0]);
				carfilter.setPrice(carxuqiu.getPrice());
				carfilter.setPriceInterval(carxuqiu.getPrice());
			}
			// 日期
			if (!carxuqiu.getUsedate().equals("")
					&& carxuqiu.getUsedate() != "") {
				// The year fields get bare numbers without the year suffix; the picker callbacks
				// strip that suffix before parsing, so both forms work.
				String[] nianfen = carxuqiu.getUsedate().split("-");
				int year1 = Integer.parseInt(nianfen[0]);
				int year2 = Integer.parseInt(nianfen[1]);
				riqi_fangshi1.setText(year1 + "");
				riqi_fangshi11.setText(year2 + "");
				// Years are turned into ages against the current year, with the larger age first.
				// With year 2024 and usedate "2015-2020", year2 becomes 4 and year1 becomes 9,
				// giving "4-9", the same form MyHandler builds.
				year2 = year - year2;
				year1 = year - year1;
				carfilter.setYear(year2 + "-" + year1);
				carfilter.setUsedate(carxuqiu.getUsedate());
			}
			// 里程
			if (!carxuqiu.getMileage().equals("")
					&& carxuqiu.getMileage() != "") {
				String[] str = carxuqiu.getMileage().split("-");
				// Each setText fires a mileage watcher, so two messages are queued and the last
				// one wins. For "10-20" the first sees "10" and an empty upper field and sends 10
				// and 30, then the second sends 10 and 20, leaving the mileage at "10-20".
				licheng_fangshi1.setText(str[0]);
				licheng_fangshi11.setText(str[1]);
				carfilter.setMileage(carxuqiu.getMileage());
			}
		}
	}

	/**
	 * Besides binding views, this registers the click listeners for the year fields, diqulayout,
	 * mydingyun and mydingyun1, which setchexinglistener does not cover.
	 */
	public void findviews() {
		mydingyuetext = (TextView) findViewById(R.id.mydingyuetext);
		jiage_fangshi1 = (EditText) findViewById(R.id.jiage_fangshi1);
		jiage_fangshi11 = (EditText) findViewById(R.id.jiage_fangshi11);
		riqi_fangshi1 = (TextView) findViewById(R.id.riqi_fangshi1);
		riqi_fangshi11 = (TextView) findViewById(R.id.riqi_fangshi11);
		licheng_fangshi1 = (EditText) findViewById(R.id.licheng_fangshi1);
		licheng_fangshi11 = (EditText) findViewById(R.id.licheng_fangshi11);

		riqi_fangshi1.setOnClickListener(CarshaixuanActivity.this);
		riqi_fangshi11.setOnClickListener(CarshaixuanActivity.this);
		// Replaces the field's initial value with the current calendar year before setvalues or
		// any picker uses it in age arithmetic.
		year = Calendar.getInstance().get(Calendar.YEAR);

		mydingyun1 = (RelativeLayout) findViewById(R.id.mydingyun1);
		mydingyun1.setOnClickListener(this);
		weixing_button = (Button) findViewById(R.id.weixing_button);
		jincouxing_button = (Button) findViewById(R.id.jincouxing_button);
		xiaoxing_button = (Button) findViewById(R.id.xiaoxing_button);
		zhongxing_button = (Button) findViewById(R.id.zhongxing_button);
		zhongdaxing_button = (Button) findViewById(R.id.zhongdaxing_button);
		haohua_button = (Button) findViewById(R.id.haohua_button);
		paoche_button = (Button) findViewById(R.id.paoche_button);
		suv_button = (Button) findViewById(R.id.suv_button);
		mpv_button = (Button) findViewById(R.id.mpv_button);
		pika_button = (Button) findViewById(R.id.pika_button);
		mianbaoche_button = (Button) findViewById(R.id.mianbaoche_button);
		huoche_button = (Button) findViewById(R.id.huoche_button);
		gongchengche_button = (Button) findViewById(R.id.gongchengche_button);
		gongchengche_button1=(Button)findViewById(R.id.gongchengche_button1);
		guoyi_button = (Button) findViewById(R.id.guoyi_button);
		guoer_button = (Button) findViewById(R.id.guoer_button);
		guosan_button = (Button) findViewById(R.id.guosan_button);
		guosanodb_button = (Button) findViewById(R.id.guosanodb_button);
		guosi_button = (Button) findViewById(R.id.guosi_button);
		guowu_button = (Button) findViewById(R.id.guowu_button);
		buxian_button = (Button) findViewById(R.id.buxian_button);
		heise_button = (Button) findViewById(R.id.heise_button);
		baise_button = (Button) findViewById(R.id.baise_button);
		yinhui_button = (Button) findViewById(R.id.yinhui_button);
		shenhui_button = (Button) findViewById(R.id.shenhui_button);
		lanse_button = (Button) findViewById(R.id.lanse_button);
		luse_button = (Button) findViewById(R.id.luse_button);
		xiangbin_button = (Button) findViewById(R.id.xiangbin_button);
		huangse_button = (Button) findViewById(R.id.huangse_button);
		hongse_button = (Button) findViewById(R.id.hongse_button);
		qita_button = (Button) findViewById(R.id.qita_button);
		gongzhaodao = (TextView) findViewById(R.id.gongzhaodao);
		totallayout = (RelativeLayout) findViewById(R.id.totallayout);
		jieguolayout = (LinearLayout) findViewById(R.id.jieguolayout);
		houtui_layout = (RelativeLayout) findViewById(R.id.houtui_layout);
		allbrand = (RelativeLayout) findViewById(R.id.allbrand);
		quanbupinpai_text = (TextView) findViewById(R.id.quanbupinpai_text);
		diqulayout = (RelativeLayout) findViewById(R.id.diqulayout);
		diqu_text = (TextView) findViewById(R.id.diqu_text);
		diqulayout.setOnClickListener(this);

		weixing_text = (TextView) findViewById(R.id.weixing_text);
		jincouxing_text = (TextView) findViewById(R.id.jincouxing_text);
		xiaoxing_text = (TextView) findViewById(R.id.xiaoxing_text);
		zhongxing_text = (TextView) findViewById(R.id.zhongxing_text);
		zhongdaxing_text = (TextView) findViewById(R.id.zhongdaxing_text);
		haohua_text = (TextView) findViewById(R.id.haohua_text);
		paoche_text = (TextView) findViewById(R.id.paoche_text);
		suv_text = (TextView) findViewById(R.id.suv_text);
		mpv_text = (TextView) findViewById(R.id.mpv_text);
		pika_text = (TextView) findViewById(R.id.pika_text);
		mianbaoche_text = (TextView) findViewById(R.id.mianbaoche_text);
		huoche_text = (TextView) findViewById(R.id.huoche_text);
		gongchengche_text = (TextView) findViewById(R.id.gongchengche_text);
		gongchengche_text1=(TextView)findViewById(R.id.gongchengche_text1);
		guoyi_text = (TextView) findViewById(R.id.guoyi_text);
		guoer_text = (TextView) findViewById(R.id.guoer_text);
		guosan_text = (TextView) findViewById(R.id.guosan_text);
		guosanodb_text = (TextView) findViewById(R.id.guosanodb_text);
		guosi_text = (TextView) findViewById(R.id.guosi_text);
		guowutext = (TextView) findViewById(R.id.guowutext);
		buxian_text = (TextView) findViewById(R.id.buxian_text);
		heise_text = (TextView) findViewById(R.id.heise_text);
		heise_text1 = (TextView) findViewById(R.id.heise_text1);
		baise_text = (TextView) findViewById(R.id.baise_text);
		baise_text1 = (TextView) findViewById(R.id.baise_text1);
		yinhui_text = (TextView) findViewById(R.id.yinhui_text);
		yinhui_text1 = (TextView) findViewById(R.id.yinhui_text1);
		shenhui_text = (TextView) findViewById(R.id.shenhui_text);
		shenhui_text1 = (TextView) findViewById(R.id.shenhui_text1);
		lanse_text = (TextView) findViewById(R.id.lanse_text);
		lanse_text1 = (TextView) findViewById(R.id.lanse_text1);
		lusetext = (TextView) findViewById(R.id.lusetext);
		lusetext1 = (TextView) findViewById(R.id.lusetext1);
		xiangbin_text = (TextView) findViewById(R.id.xiangbin_text);
		xiangbin_text1 = (TextView) findViewById(R.id.xiangbin_text1);
		huangse_text = (TextView) findViewById(R.id.huangse_text);
		huangse_text1 = (TextView) findViewById(R.id.huangse_text1);
		hongsetext = (TextView) findViewById(R.id.hongsetext);
		hongsetext1 = (TextView) findViewById(R.id.hongsetext1);
		qita_text = (TextView) findViewById(R.id.qita_text);
		qita_text1 = (TextView) findViewById(R.id.qita_text1);
		mydingyun = (RelativeLayout) findViewById(R.id.mydingyun);
		mydingyun.setOnClickListener(this);
		// Any non-empty "type" extra hides mydingyun, so the screen is used purely as a filter.
		String type= getIntent().getStringExtra("type");
		if(type!=null&&!type.equals("")){
			mydingyun.setVisibility(View.GONE);
		}
	}

	/**
	 * Routes the choice buttons, the result bar, the brand row and the back row to onClick, which
	 * dispatches on view id.
	 */
	public void setchexinglistener() {
		weixing_button.setOnClickListener(this);
		jincouxing_button.setOnClickListener(this);
		xiaoxing_button.setOnClickListener(this);
		zhongxing_button.setOnClickListener(this);
		zhongdaxing_button.setOnClickListener(this);
		haohua_button.setOnClickListener(this);
		paoche_button.setOnClickListener(this);
		suv_button.setOnClickListener(this);
		mpv_button.setOnClickListener(this);
		pika_button.setOnClickListener(this);
		mianbaoche_button.setOnClickListener(this);
		huoche_button.setOnClickListener(this);
		gongchengche_button.setOnClickListener(this);
		gongchengche_button1.setOnClickListener(this);
		guoyi_button.setOnClickListener(this);
		guoer_button.setOnClickListener(this);
		guosan_button.setOnClickListener(this);
		guosanodb_button.setOnClickListener(this);
		guosi_button.setOnClickListener(this);
		guowu_button.setOnClickListener(this);
		buxian_button.setOnClickListener(this);
		heise_button.setOnClickListener(this);
		baise_button.setOnClickListener(this);
		yinhui_button.setOnClickListener(this);
		shenhui_button.setOnClickListener(this);
		lanse_button.setOnClickListener(this);
		luse_button.setOnClickListener(this);
		xiangbin_button.setOnClickListener(this);
		huangse_button.setOnClickListener(this);
		hongse_button.setOnClickListener(this);
		qita_button.setOnClickListener(this);
		totallayout.setOnClickListener(this);
		allbrand.setOnClickListener(this);
		houtui_layout.setOnClickListener(this);
	}

	/**
	 * Attaches one watcher to each of the four range fields; each watcher reads both fields of its
	 * pair, so editing either field rebuilds the whole interval.
	 */
	public void setlistener() {
		jiage_fangshi1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Both price fields share this logic, so editing either one rebuilds the whole
				// interval. Bounds are swapped so the smaller one is sent first. Equal values, or
				// an empty upper field, send 1000 as the upper bound. For example, 20 and 10 send
				// "10-20", and 8 and 8 send "8-1000". When both fields are empty nothing is sent,
				// and the filter keeps its last interval. Text that is not a number, or is too
				// large for an int, is ignored the same way.
				try {
				String begin = jiage_fangshi1.getText().toString();
				String end = jiage_fangshi11.getText().toString();
				if (begin != null && end != null && !begin.equals("")
						&& !end.equals("")) {
					int begintemp = Integer.parseInt(begin);
					int endtemp = Integer.parseInt(end);
					if (begintemp > endtemp) {
						Message msg = handler.obtainMessage(REFREJIAGE,
								endtemp, begintemp);
						handler.sendMessage(msg);
					} else if (begintemp < endtemp) {
						Message msg = handler.obtainMessage(REFREJIAGE,
								begintemp, endtemp);
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage(REFREJIAGE,
								begintemp, 1000);
						handler.sendMessage(msg);
					}

				} else if (begin != null && end != null && begin.equals("")
						&& !end.equals("")) {
					int endtemp = Integer.parseInt(end);
					Message msg = handler.obtainMessage(REFREJIAGE, 0, endtemp);
					handler.sendMessage(msg);
				} else if (begin != null && end != null && !begin.equals("")
						&& end.equals("")) {
					int begintemp = Integer.parseInt(begin);
					Message msg = handler.obtainMessage(REFREJIAGE, begintemp,
							1000);
					handler.sendMessage(msg);
				}
				} catch (NumberFormatException e) {
				}
			}
		});
		// Same body as the lower-field watcher above, so a change in either price field gives the
		// same interval.
		jiage_fangshi11.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
				String begin = jiage_fangshi1.getText().toString();
				String end = jiage_fangshi11.getText().toString();
				if (begin != null && end != null && !begin.equals("")
						&& !end.equals("")) {
					int begintemp = Integer.parseInt(begin);
					int endtemp = Integer.parseInt(end);
					if (begintemp > endtemp) {
						Message msg = handler.obtainMessage(REFREJIAGE,
								endtemp, begintemp);
						handler.sendMessage(msg);
					} else if (begintemp < endtemp) {
						Message msg = handler.obtainMessage(REFREJIAGE,
								begintemp, endtemp);
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage(REFREJIAGE,
								begintemp, 1000);
						handler.sendMessage(msg);
					}

				} else if (begin != null && end != null && begin.equals("")
						&& !end.equals("")) {
					int endtemp = Integer.parseInt(end);
					Message msg = handler.obtainMessage(REFREJIAGE, 0, endtemp);
					handler.sendMessage(msg);
				} else if (begin != null && end != null && !begin.equals("")
						&& end.equals("")) {
					int begintemp = Integer.parseInt(begin);
					Message msg = handler.obtainMessage(REFREJIAGE, begintemp,
							1000);
					handler.sendMessage(msg);
				}
				} catch (NumberFormatException e) {
				}
			}
		});
		// Same rules as the price watchers, except that the default upper bound is 30 and the
		// message is REFRESHLICHENG. For example, 5 and 5 send "5-30", an empty lower field with
		// 12 sends "0-12", and two empty fields send nothing.
		licheng_fangshi1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
				String begin = licheng_fangshi1.getText().toString();
				String end = licheng_fangshi11.getText().toString();
				if (begin != null && end != null && !begin.equals("")
						&& !end.equals("")) {
					int begintemp = Integer.parseInt(begin);
					int endtemp = Integer.parseInt(end);
					if (begintemp > endtemp) {
						Message msg = handler.obtainMessage(REFRESHLICHENG,
								endtemp, begintemp);
						handler.sendMessage(msg);
					} else if (begintemp < endtemp) {
						Message msg = handler.obtainMessage(REFRESHLICHENG,
								begintemp, endtemp);
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage(REFRESHLICHENG,
								begintemp, 30);
						handler.sendMessage(msg);
					}

				} else if (begin != null && end != null && begin.equals("")
						&& !end.equals("")) {
					int endtemp = Integer.parseInt(end);
					Message msg = handler
							.obtainMessage(REFRESHLICHENG, 0, endtemp);
					handler.sendMessage(msg);
				} else if (begin != null && end != null && !begin.equals("")
						&& end.equals("")) {
					int begintemp = Integer.parseInt(begin);
					Message msg = handler.obtainMessage(REFRESHLICHENG,
							begintemp, 30);
					handler.sendMessage(msg);
				}
				} catch (NumberFormatException e) {
				}
			}
		});
		// Same body as the lower mileage watcher, so either field triggers the same rebuild.
		licheng_fangshi11.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
				String begin = licheng_fangshi1.getText().toString();
				String end = licheng_fangshi11.getText().toString();
				if (begin != null && end != null && !begin.equals("")
						&& !end.equals("")) {
					int begintemp = Integer.parseInt(begin);
					int endtemp = Integer.parseInt(end);
					if (begintemp > endtemp) {
						Message msg = handler.obtainMessage(REFRESHLICHENG,
								endtemp, begintemp);
						handler.sendMessage(msg);
					} else if (begintemp < endtemp) {
						Message msg = handler.obtainMessage(REFRESHLICHENG,
								begintemp, endtemp);
						handler.sendMessage(msg);
					} else {
						Message msg = handler.obtainMessage(REFRESHLICHENG,
								begintemp, 30);
						handler.sendMessage(msg);
					}

				} else if (begin != null && end != null && begin.equals("")
						&& !end.equals("")) {
					int endtemp = Integer.parseInt(end);
					Message msg = handler
							.obtainMessage(REFRESHLICHENG, 0, endtemp);
					handler.sendMessage(msg);
				} else if (begin != null && end != null && !begin.equals("")
						&& end.equals("")) {
					int begintemp = Integer.parseInt(begin);
					Message msg = handler.obtainMessage(REFRESHLICHENG,
							begintemp, 30);
					handler.sendMessage(msg);
				}
				} catch (NumberFormatException e) {
				}
			}
		});
	}

	/**
	 * Brand row; tapping it opens CarSerialActivity, and the name goes back into
	 * quanbupinpai_text.
	 */
	RelativeLayout allbrand;

	TextView quanbupinpai_text;
	private TextView diqu_text;

	/**
	 * Used only in edit mode: it sends carfilter, which holds the requirement id set by setvalues,
	 * to the update endpoint. On success it shows a toast and finishes without setting a result.
	 */
	private void updatesearch() {
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			// The dialog is never shown here, only hidden when a response arrives.
			final LoadingDialog loadingdialog = new LoadingDialog(this);
			CarService.filterData3(carfilter,
					new CustomerHttpClient.HttpConnectionCallback() {
						@Override
						public String fail(String response) {
							Toast.makeText(context, response,
									Toast.LENGTH_SHORT).show();
							return null;
						}

						@Override
						public void execute(String result) {
							loadingdialog.hide();
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null
									&& jsonobject.has("message")) {
								final String pageinfo = jsonobject.get(
										"message").toString();
								// Gson's JsonElement.toString() keeps the JSON quotes around a
								// string value, so the comparison includes them.
								if (pageinfo.equals("\"success\"")) {
									// The handler runs on the main looper, so the toast and
									// finish() run there whatever thread delivered the callback.
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, "更改成功",
													Toast.LENGTH_SHORT).show();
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
					}, "http://203.0.113.10/mobile/updatesearch.json");
		}
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// Every choice case follows one pattern: reset the group, store the label, highlight the
		// pressed button, write the code into carfilter and schedule a recount.
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.riqi_fangshi1:
			showDataPicks();
			break;
		case R.id.riqi_fangshi11:
			showDataPicks1();
			break;
		case R.id.totallayout:
			// A total of 0 comes from the last count response; the initial 1000 lets the bar work
			// before any count arrives.
			if (total == 0) {
				Toast.makeText(context, "未找到对应车型, 请重新筛选", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if(carfilter!=null){
				Intent intent11 = new Intent();
				intent11.putExtra("JIEGUO", carfilter);
				intent11.putExtra("yanse", yanse);
				intent11.putExtra("yanses", yansee);
				intent11.putExtra("yanses1", paifang);
				if(chengshi!=null&&!chengshi.equals("")){
					intent11.putExtra("chengshi", chengshi);
				}
				// Result code 100 with "JIEGUO" and the three label extras; onActivityResult
				// forwards the same shape when a child screen returns 100.
				setResult(100, intent11);
				finish();
			}
			break;
		case R.id.allbrand:
			// Request code 1000; onActivityResult handles the reply by its result code 10001, not
			// by this request code.
			Intent intent = new Intent(this, CarSerialActivity.class);
			intent.putExtra("select_level", 2);
			startActivityForResult(intent, 1000);
			break;
		case R.id.diqulayout:
			// Request code 6000; the reply is handled by result code 90001 and carries the area
			// level and SystemParam extras.
			Intent pintent = new Intent(this, ProvinceActivity.class);
			pintent.putExtra("getareartpe", true);
			startActivityForResult(pintent, 6000);
			break;
		case R.id.mydingyun:
			// The text is "保存" only when setvalues found a requirement, so this branch updates the
			// requirement; otherwise the list is opened, or the login panel first when the session
			// is not loaded.
			if (mydingyuetext.getText().toString().equals("保存")) {
				updatesearch();
			} else {
				if (!SystemSession.getInstance().isLoad()) {
					// MainTabActivity's static flag is set before the login panel opens, so code
					// that reads it after login knows where login started.
					MainTabActivity.islogin=true;
					SystemSession.getInstance().loginPanel(this);
				} else {
					Intent xuqiuintent = new Intent(this,
							Carxuqiuliebiao.class);
					// The list is opened for a result; if it returns code 100, onActivityResult
					// passes its filter straight to this screen's caller.
					startActivityForResult(xuqiuintent, 100);
				}
			}

			break;
		case R.id.mydingyun1:
			// ischeck marks a save as pending, and onResume calls savesearch when both ischeck and
			// islogin are true.
			if (!SystemSession.getInstance().isLoad()) {
				MainTabActivity.islogin=true;
				ischeck=true;
				SystemSession.getInstance().loginPanel(this);
			} else {
				savesearch();
			}
			break;
		case R.id.weixing_button:
			setbutton();
			yanse = "微型";
			weixing_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			weixing_text.setTextColor(Color.WHITE);
			// Type codes go into both BigType and Cartype, always the same value for each button.
			carfilter.setBigType(365);
			carfilter.setCartype(365);
			getFilterData();
			break;
		case R.id.jincouxing_button:
			setbutton();
			yanse = "紧凑型";
			jincouxing_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			jincouxing_text.setTextColor(Color.WHITE);
			carfilter.setBigType(367);
			carfilter.setCartype(367);
			getFilterData();
			break;
		case R.id.xiaoxing_button:
			setbutton();
			yanse = "小型";
			xiaoxing_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			xiaoxing_text.setTextColor(Color.WHITE);
			carfilter.setBigType(366);
			carfilter.setCartype(366);
			getFilterData();
			break;
		case R.id.zhongxing_button:
			setbutton();
			yanse = "中型";
			zhongxing_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			zhongxing_text.setTextColor(Color.WHITE);
			carfilter.setBigType(368);
			carfilter.setCartype(368);
			getFilterData();
			break;
		case R.id.zhongdaxing_button:
			setbutton();
			yanse = "中大型";
			zhongdaxing_button
					.setBackgroundResource(R.drawable.anniu_xuanzhong);
			zhongdaxing_text.setTextColor(Color.WHITE);
			carfilter.setBigType(369);
			carfilter.setCartype(369);
			getFilterData();
			break;
		case R.id.haohua_button:
			setbutton();
			yanse = "豪华";
			haohua_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			haohua_text.setTextColor(Color.WHITE);
			carfilter.setBigType(370);
			carfilter.setCartype(370);
			getFilterData();
			break;
		case R.id.paoche_button:
			setbutton();
			yanse = "跑车";
			paoche_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			paoche_text.setTextColor(Color.WHITE);
			carfilter.setBigType(373);
			carfilter.setCartype(373);
			getFilterData();
			break;
		case R.id.suv_button:
			setbutton();
			yanse = "SUV";
			suv_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			suv_text.setTextColor(Color.WHITE);
			carfilter.setBigType(372);
			carfilter.setCartype(372);
			getFilterData();
			break;
		case R.id.mpv_button:
			setbutton();
			yanse = "MPV";
			mpv_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			mpv_text.setTextColor(Color.WHITE);
			carfilter.setBigType(371);
			carfilter.setCartype(371);
			getFilterData();
			break;
		case R.id.pika_button:
			setbutton();
			yanse = "皮卡";
			pika_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			pika_text.setTextColor(Color.WHITE);
			carfilter.setBigType(1377);
			carfilter.setCartype(1377);
			getFilterData();
			break;
		case R.id.mianbaoche_button:
			setbutton();
			yanse = "面包车";
			mianbaoche_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			mianbaoche_text.setTextColor(Color.WHITE);
			carfilter.setBigType(374);
			carfilter.setCartype(374);
			getFilterData();
			break;
		case R.id.huoche_button:
			setbutton();
			yanse = "货车";
			huoche_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			huoche_text.setTextColor(Color.WHITE);
			carfilter.setBigType(3);
			carfilter.setCartype(3);
			getFilterData();
			break;
		case R.id.gongchengche_button:
			setbutton();
			yanse = "工程车";
			gongchengche_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			gongchengche_text.setTextColor(Color.WHITE);
			carfilter.setBigType(6);
			carfilter.setCartype(6);
			getFilterData();
			break;
		// Resets the type to code 0 with an empty label, the same state setvalues restores for a
		// stored type of 0.
		case R.id.gongchengche_button1:
			setbutton();
			yanse = "";
			gongchengche_button1.setBackgroundResource(R.drawable.anniu_xuanzhong);
			gongchengche_text1.setTextColor(Color.WHITE);
			carfilter.setBigType(0);
			carfilter.setCartype(0);
			getFilterData();
			break;
		case R.id.guoyi_button:
			// setbutton1 clears the whole standard group first, so exactly one standard button
			// looks selected afterwards.
			setbutton1();
			paifang = "国一";
			guoyi_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			guoyi_text.setTextColor(Color.WHITE);
			carfilter.setStandard(1);
			getFilterData();
			break;
		case R.id.guoer_button:
			setbutton1();
			paifang = "国二";
			guoer_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			guoer_text.setTextColor(Color.WHITE);
			carfilter.setStandard(2);
			getFilterData();
			break;
		case R.id.guosan_button:
			setbutton1();
			paifang = "国三";
			guosan_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			guosan_text.setTextColor(Color.WHITE);
			carfilter.setStandard(3);
			getFilterData();
			break;
		case R.id.guosanodb_button:
			setbutton1();
			paifang = "国三ODB";
			guosanodb_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			guosanodb_text.setTextColor(Color.WHITE);
			carfilter.setStandard(4);
			getFilterData();
			break;
		case R.id.guosi_button:
			setbutton1();
			paifang = "国四";
			guosi_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			guosi_text.setTextColor(Color.WHITE);
			carfilter.setStandard(5);
			getFilterData();
			break;
		case R.id.guowu_button:
			setbutton1();
			paifang = "国五";
			guowu_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			guowutext.setTextColor(Color.WHITE);
			carfilter.setStandard(6);
			getFilterData();
			break;
		// Code 0 with an empty label, matching the code 0 branch in setvalues.
		case R.id.buxian_button:
			setbutton1();
			paifang = "";
			buxian_button.setBackgroundResource(R.drawable.anniu_xuanzhong);
			buxian_text.setTextColor(Color.WHITE);
			carfilter.setStandard(0);
			getFilterData();
			break;
		case R.id.heise_button:
			// Colour buttons show selection by swapping each pair of text views and using a
			// different drawable, not by changing text colour as the other groups do.
			setbutton2();
			yansee="黑色";
			heise_text.setVisibility(View.INVISIBLE);
			heise_text1.setVisibility(View.VISIBLE);
			heise_button.setBackgroundResource(R.drawable.yansexuanzhong);
			carfilter.setColor(1);
			getFilterData();
			break;
		case R.id.baise_button:
			setbutton2();
			yansee="白色";
			baise_text.setVisibility(View.INVISIBLE);
			baise_text1.setVisibility(View.VISIBLE);
			baise_button.setBackgroundResource(R.drawable.yansexuanzhong);
			carfilter.setColor(4);
			getFilterData();
			break;
		case R.id.yinhui_button:
			setbutton2();
			yansee="银灰";
			yinhui_text.setVisibility(View.INVISIBLE);
			yinhui_text1.setVisibility(View.VISIBLE);
			yinhui_button.setBackgroundResource(R.drawable.yansexuanzhong);
			carfilter.setColor(7);
			getFilterData();
			break;
		case R.id.shenhui_button:
			setbutton2();
			yansee="深灰";
			shenhui_text.setVisibility(View.INVISIBLE);
			shenhui_text1.setVisibility(View.VISIBLE);
			shenhui_button.setBackgroundResource(R.drawable.yansexuanzhong);
			carfilter.setColor(8);
			getFilterData();
			break;
		case R.id.lanse_button:
			setbutton2();
			yansee="蓝色";
			lanse_text.setVisibility(View.INVISIBLE);
			lanse_text1.setVisibility(View.VISIBLE);
			lanse_button.setBackgroundResource(R.drawable.yansexuanzhong);
			carfilter.setColor(3);
			getFilterData();
			break;
		case R.id.luse_button:
			setbutton2();
			yansee="绿色";
			lusetext.setVisibility(View.INVISIBLE);
			lusetext1.setVisibility(View.VISIBLE);
			luse_button.setBackgroundResource(R.drawable.yansexuanzhong);
			carfilter.setColor(5);
			getFilterData();
			break;
		case R.id.xiangbin_button:
			setbutton2();
			yansee="香槟";
			xiangbin_text.setVisibility(View.INVISIBLE);
			xiangbin_text1.setVisibility(View.VISIBLE);
			xiangbin_button.setBackgroundResource(R.drawable.yansexuanzhong);
			carfilter.setColor(11);
			getFilterData();
			break;
		case R.id.huangse_button:
			setbutton2();
			yansee="黄色";
			huangse_text.setVisibility(View.INVISIBLE);
			huangse_text1.setVisibility(View.VISIBLE);
			huangse_button.setBackgroundResource(R.drawable.yansexuanzhong);
			carfilter.setColor(6);
			getFilterData();
			break;
		case R.id.hongse_button:
			setbutton2();
			yansee="红色";
			hongsetext.setVisibility(View.INVISIBLE);
			hongsetext1.setVisibility(View.VISIBLE);
			hongse_button.setBackgroundResource(R.drawable.yansexuanzhong);
			carfilter.setColor(2);
			getFilterData();
			break;
		case R.id.qita_button:
			setbutton2();
			yansee = "";
			qita_text.setVisibility(View.INVISIBLE);
			qita_text1.setVisibility(View.VISIBLE);
			qita_button.setBackgroundResource(R.drawable.yansexuanzhong);
			// Code 10 leaves yansee empty, so no colour label is returned for this choice.
			carfilter.setColor(10);
			getFilterData();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the year dialog for the lower field and turns the picked year and the other field's
	 * year into an ordered pair, capped at the current year, sent as REFRESHYEAR.
	 */
	private void showDataPicks() {
		Dialog dialog = DialogHelper.onCreateDialog(this, 0,
				new ICallBack() {
					@Override
					public void execute(Object obj) {
						// Only data[0], the picked year, is used.
						int[] data = (int[]) obj;
						if (data!= null) {
							String monthOfYear = data[0]+ "年";
							riqi_fangshi1.setText(monthOfYear);
							// The other field may hold "2015年" from a picker or "2015" from
							// setvalues; the suffix is stripped before parsing.
							String endyear = riqi_fangshi11.getText().toString();
							if (endyear != null && !endyear.equals("")) {
								int tempyear = Integer.parseInt(endyear
										.replaceAll("年", ""));
								try {
									// Larger pick: with year 2024, other 2015 and pick 2020 this
									// sends 2015 and 2020, and a pick of 2025 is capped to 2015
									// and 2024.
									if (data[0] > tempyear) {
										if (data[0] >= year) {
											Message msg = handler.obtainMessage(
													REFRESHYEAR, tempyear, year);
											handler.sendMessage(msg);
										} else {
											Message msg = handler.obtainMessage(
													REFRESHYEAR, tempyear,
													data[0]
															);
											handler.sendMessage(msg);
										}

									} else if (data[0] < tempyear) {
										if (tempyear >= year) {
											Message msg = handler.obtainMessage(
													REFRESHYEAR,
													data[0],
													year);
											handler.sendMessage(msg);
										} else {
											Message msg = handler.obtainMessage(
													REFRESHYEAR,
													data[0],
													tempyear);
											handler.sendMessage(msg);
										}

									} else {
										// Equal years widen the range: a pick at or past the
										// current year sends 2010 to the current year, otherwise
										// the pick to the current year, for example 2018 gives
										// 2018 and 2024.
										if (data[0] >= year) {
											Message msg = handler.obtainMessage(
													REFRESHYEAR, 2010, year);
											handler.sendMessage(msg);
										} else {
											Message msg = handler.obtainMessage(
													REFRESHYEAR,
													data[0],
													year);
											handler.sendMessage(msg);
										}

									}
								} catch (Exception e) {
								}
							} else {
								// With the other field empty, the pick becomes the lower bound and
								// the current year the upper, with the same 2010 rule for a pick
								// at or past the current year.
								if (data[0] >= year) {
									Message msg = handler.obtainMessage(
											REFRESHYEAR, 2010, year);
									handler.sendMessage(msg);
								} else {
									Message msg = handler.obtainMessage(
											REFRESHYEAR,
											data[0], year);
									handler.sendMessage(msg);
								}

							}
						}
					}

					@Override
					public void executeNew(Object obj, int temp) {
					}
				});
		dialog.show();
		// Searched after show() so the dialog's view hierarchy exists; a null result leaves the
		// dialog as built.
		DatePicker dp = DateUtil.findDatePicker((ViewGroup) dialog.getWindow()
				.getDecorView());
		if (dp != null) {
			// 只保留年份选择
			((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2)
			.setVisibility(View.GONE); 
			((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(1)
			.setVisibility(View.GONE); 
			// The nested casts assume the picker's first child and grandchild are ViewGroups.
			// measure(0, 0) measures with unspecified specs, and the width is then set to 1.6
			// times the measured width.
			ViewGroup vmonth = (ViewGroup) (((ViewGroup)((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(1));
			if (null != vmonth) {
				vmonth.measure(0, 0);
				vmonth.getLayoutParams().width = (int) ((vmonth
						.getMeasuredWidth()) * 1.6F);
			}

			// Child 0 is the one left visible after the two hides above, and it is widened the
			// same way.
			ViewGroup vyear = (ViewGroup) (((ViewGroup)((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(0));
			if (null != vyear) {
				vyear.measure(0, 0);
				vyear.getLayoutParams().width = (int) ((vyear.getMeasuredWidth()) * 1.6F);
			}
		}
	}

	/**
	 * Mirror of showDataPicks with the two fields swapped; because the pair is ordered by
	 * comparing the years, either field can hold the earlier one.
	 */
	private void showDataPicks1() {
		Dialog dialog = DialogHelper.onCreateDialog(this, 0,
				new ICallBack() {

					@Override
					public void execute(Object obj) {
						int[] data = (int[]) obj;
						if (data != null) {
							String monthOfYear = data[0] + "年";
							riqi_fangshi11.setText(monthOfYear);
							String endyear = riqi_fangshi1.getText().toString();
							if (endyear != null && !endyear.equals("")) {
								int tempyear = Integer.parseInt(endyear
										.replaceAll("年", ""));
								try {
									if (data[0] > tempyear) {
										if (data[0] >= year) {
											Message msg = handler.obtainMessage(
													REFRESHYEAR, tempyear, year);
											handler.sendMessage(msg);
										} else {
											Message msg = handler.obtainMessage(
													REFRESHYEAR, tempyear,
													data[0]
															);
											handler.sendMessage(msg);
										}

									} else if (data[0]< tempyear) {
										if (tempyear >= year) {
											Message msg = handler.obtainMessage(
													REFRESHYEAR,
													data[0],
													year);
											handler.sendMessage(msg);
										} else {
											Message msg = handler.obtainMessage(
													REFRESHYEAR,
													data[0],
													tempyear);
											handler.sendMessage(msg);
										}

									} else {
										if (data[0] >= year) {
											Message msg = handler.obtainMessage(
													REFRESHYEAR, 2010, year);
											handler.sendMessage(msg);
										} else {
											Message msg = handler.obtainMessage(
													REFRESHYEAR,
													data[0],
													year);
											handler.sendMessage(msg);
										}

									}
								} catch (Exception e) {
								}
							} else {
								if (data[0]>= year) {
									Message msg = handler.obtainMessage(
											REFRESHYEAR, 2010, year);
									handler.sendMessage(msg);
								} else {
									Message msg = handler.obtainMessage(
											REFRESHYEAR,
											data[0], year);
									handler.sendMessage(msg);
								}

							}
						}
					}

					@Override
					public void executeNew(Object obj, int temp) {
					}
				});
		dialog.show();
		DatePicker dp = DateUtil.findDatePicker((ViewGroup) dialog.getWindow()
				.getDecorView());
		if (dp != null) {
			((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(2)
			.setVisibility(View.GONE); 
			((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(1)
			.setVisibility(View.GONE); 
			ViewGroup vmonth = (ViewGroup) (((ViewGroup)((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(1));
			if (null != vmonth) {
				vmonth.measure(0, 0);
				vmonth.getLayoutParams().width = (int) ((vmonth
						.getMeasuredWidth()) * 1.6F);
			}

			ViewGroup vyear = (ViewGroup) (((ViewGroup)((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(0));
			if (null != vyear) {
				vyear.measure(0, 0);
				vyear.getLayoutParams().width = (int) ((vyear.getMeasuredWidth()) * 1.6F);
			}
		}
	}

	/**
	 * Restores every colour button to its own unselected drawable and resets the text pairs, so
	 * the caller can then mark a single selection.
	 */
	private void setbutton2() {
		heise_button.setBackgroundResource(R.drawable.heise_yuanquan);
		baise_button.setBackgroundResource(R.drawable.baiseyuanquan);
		yinhui_button.setBackgroundResource(R.drawable.yinhui_yuanquan);
		shenhui_button.setBackgroundResource(R.drawable.shenhui_yuanquan);
		lanse_button.setBackgroundResource(R.drawable.lanse_yuanquan);
		luse_button.setBackgroundResource(R.drawable.lvse_yuanquan);
		xiangbin_button.setBackgroundResource(R.drawable.xiangbin_yuanquan);
		huangse_button.setBackgroundResource(R.drawable.huangse_yuanquan);
		hongse_button.setBackgroundResource(R.drawable.hongse_yuanquan);
		qita_button.setBackgroundResource(R.drawable.qita_yuanquan);
		setcolor2();
	}

	/**
	 * Each colour has two text views, one shown when unselected and one when selected; this shows
	 * the first of every pair and hides the second.
	 */
	private void setcolor2() {
		heise_text.setVisibility(View.VISIBLE);
		heise_text1.setVisibility(View.INVISIBLE);
		baise_text.setVisibility(View.VISIBLE);
		baise_text1.setVisibility(View.INVISIBLE);
		yinhui_text.setVisibility(View.VISIBLE);
		yinhui_text1.setVisibility(View.INVISIBLE);
		shenhui_text.setVisibility(View.VISIBLE);
		shenhui_text1.setVisibility(View.INVISIBLE);
		lanse_text.setVisibility(View.VISIBLE);
		lanse_text1.setVisibility(View.INVISIBLE);
		lusetext.setVisibility(View.VISIBLE);
		lusetext1.setVisibility(View.INVISIBLE);
		xiangbin_text.setVisibility(View.VISIBLE);
		xiangbin_text1.setVisibility(View.INVISIBLE);
		huangse_text.setVisibility(View.VISIBLE);
		huangse_text1.setVisibility(View.INVISIBLE);
		hongsetext.setVisibility(View.VISIBLE);
		hongsetext1.setVisibility(View.INVISIBLE);
		qita_text.setVisibility(View.VISIBLE);
		qita_text1.setVisibility(View.INVISIBLE);
	}

	/**
	 * Clears the standard group to the unselected drawable and black text before one button is
	 * highlighted.
	 */
	private void setbutton1() {
		guoyi_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		guoer_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		guosan_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		guosanodb_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		guosi_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		guowu_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		buxian_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		setcolor1();
	}

	private void setcolor1() {
		guoyi_text.setTextColor(Color.BLACK);
		guoer_text.setTextColor(Color.BLACK);
		guosan_text.setTextColor(Color.BLACK);
		guosanodb_text.setTextColor(Color.BLACK);
		guosi_text.setTextColor(Color.BLACK);
		guowutext.setTextColor(Color.BLACK);
		buxian_text.setTextColor(Color.BLACK);
	}

	/**
	 * Clears all type buttons, including gongchengche_button1, before one is highlighted.
	 */
	private void setbutton() {
		weixing_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		jincouxing_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		xiaoxing_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		zhongxing_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		zhongdaxing_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		haohua_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		paoche_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		suv_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		mpv_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		pika_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		mianbaoche_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		huoche_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		gongchengche_button.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		gongchengche_button1.setBackgroundResource(R.drawable.anniu_weixuanzhong);
		setcolor();
	}

	private void setcolor() {
		weixing_text.setTextColor(Color.BLACK);
		jincouxing_text.setTextColor(Color.BLACK);
		xiaoxing_text.setTextColor(Color.BLACK);
		zhongxing_text.setTextColor(Color.BLACK);
		zhongdaxing_text.setTextColor(Color.BLACK);
		haohua_text.setTextColor(Color.BLACK);
		paoche_text.setTextColor(Color.BLACK);
		suv_text.setTextColor(Color.BLACK);
		mpv_text.setTextColor(Color.BLACK);
		pika_text.setTextColor(Color.BLACK);
		mianbaoche_text.setTextColor(Color.BLACK);
		huoche_text.setTextColor(Color.BLACK);
		gongchengche_text.setTextColor(Color.BLACK);
		gongchengche_text1.setTextColor(Color.BLACK);
	}

	/**
	 * Shows the waiting text and runs the count 500 ms later on the main looper. Each call posts
	 * its own runnable, so rapid changes queue several requests, and the last response to arrive
	 * sets the shown total.
	 */
	private void getFilterData() {
		gongzhaodao.setText("筛选中请稍后.....");
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getcar(false);
			}
		}, 500);
	}

	/**
	 * Called only from getFilterData, with showloading false, so the loading dialog is not shown
	 * on that path.
	 */
	private void getcar(final boolean showloading) {
		 // In edit mode nothing is requested, so the result bar keeps its waiting text.
		 if (carxuqiu == null) {
		int currPage = 1;
		CustomerHttpClient httpclient = new CustomerHttpClient();
		Map<String, String> params = new HashMap<String, String>();
		params.put("currPage", String.valueOf(currPage));
		params.put("pageSize", "1");

		if (carfilter != null) {
			final LoadingDialog loadingdialog = new LoadingDialog(this);
			if (showloading)
				loadingdialog.show();
			// Requests the first page with the string "25" as the third argument; only the total
			// in the response's page object is used.
			CarService.filterData(
					carfilter,
					currPage,
					"25",
					new CustomerHttpClient.HttpConnectionCallback() {
						@Override
						public String fail(String response) {
							if (showloading)
								loadingdialog.hide();
							return null;
						}

						@Override
						public void execute(String result) {
							if (showloading)
								loadingdialog.hide();
							resultHandler(result);
						}
					});
		}
		 }
	}

	/**
	 * Runs every UI update and filter write on the main looper. The three range cases store the
	 * interval and schedule a recount, and REFRESHTOTAL only refreshes the result bar.
	 */
	class MyHandler extends Handler {
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESHTOTAL:
				// Makes the result bar visible and shows either the not-found text or the total.
				jieguolayout.setVisibility(View.VISIBLE);
				if (total == 0) {
					gongzhaodao.setText("未找到车型,请重新筛选");
				} else {
					gongzhaodao.setText("点击查看全部" + total + "辆车");
				}
				break;
			case REFREJIAGE:
				// arg1 and arg2 are already ordered by the watcher, so the interval reads
				// lower-upper.
				int first = msg.arg1;
				int second = msg.arg2;
				String priceInterval = first + "-" + second;
				carfilter.setPriceInterval(priceInterval);
				carfilter.setPrice(priceInterval);
				// The same interval string is stored in three fields, so a caller reading any of
				// them sees the same range.
				carfilter.setZidingyi(priceInterval);
				getFilterData();
				break;
			case REFRESHYEAR:
				// 更新车辆日期
				int year1 = msg.arg1;
				// The ages are computed against the current year with the larger age first. With
				// year 2024 and 2015 to 2020, usedate is "2015-2020" and the year interval is
				// "4-9".
				int year2 = msg.arg2;
				carfilter.setUsedate(year1 + "-" + year2);
				year1 = year - year1;// 年限
				year2 = year - year2;
				String yearInterval1 = year2 + "-" + year1;
				carfilter.setYear(yearInterval1);
				getFilterData();
				break;
			case REFRESHLICHENG:
				// 更新车辆里程
				int licheng1 = msg.arg1;
				int licheng2 = msg.arg2;
				// Mileage keeps the raw lower-upper pair without any conversion, for example
				// "0-30".
				String lichengInterval1 = licheng1 + "-" + licheng2;
				carfilter.setMileage(lichengInterval1);
				getFilterData();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Created during construction on the main thread, so it binds to the main looper, which is why
	 * the network callbacks post their UI work through it.
	 */
	MyHandler handler = new MyHandler();

	/**
	 * findviews overwrites this with the current calendar year before any method reads it.
	 */
	int year = 2016;

	/**
	 * Only the "page" object is read; total is replaced and REFRESHTOTAL sent even when the count
	 * has not changed, and a response without "page" leaves total and the label as they were.
	 */
	private void resultHandler(String result) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null && jsonobject.has("page")) {
			String pageinfo = jsonobject.get("page").toString();
			Paging page = ((Paging) JsonUtil.jsonToBean(pageinfo, Paging.class));
			total = page.getTotal();
			handler.sendEmptyMessage(REFRESHTOTAL);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 我的订阅返回过来的值
		if (resultCode == 100) {
			carfilter = (CarFilter) data.getSerializableExtra("JIEGUO");
			String chexingsousuo = data.getStringExtra("yanse");
			String yansesousuo = data.getStringExtra("yanses");
			String paifangsousuo = data.getStringExtra("yanses1");
			String chengshi=data.getStringExtra("chengshi");
			Intent intent11 = new Intent();
			intent11.putExtra("JIEGUO", carfilter);
			intent11.putExtra("yanse", chexingsousuo);
			intent11.putExtra("yanses", yansesousuo);
			intent11.putExtra("yanses1", paifangsousuo);
			if(chengshi!=null&&!chengshi.equals("")){
				intent11.putExtra("chengshi", chengshi);
			}
			setResult(100, intent11);
			finish();
		}
		// Code 10001 comes from the brand screen, with the chosen serial in the "serial" extra.
		if (resultCode == 10001) {
			String serial = data.getStringExtra("serial");
			if (carfilter == null) {
				carfilter = new CarFilter();
			}
			// The "get_all_car" value clears both serial and brand and restores the all-brands
			// label.
			if (serial.equals("get_all_car")) {
				carfilter.setSerial("");
				carfilter.setBrand("");
				quanbupinpai_text.setText("全部品牌");
			} else {
				carfilter.setSerial(serial);
				carfilter.setBrand(serial);
				quanbupinpai_text.setText(serial);
			}
			getFilterData();
		}
		// Code 90001 comes from the area screen; "arear_level" 0 clears the area, 1 uses the
		// province and 2 uses the city.
		if (resultCode == 90001) {
			if (data != null) {
				if (carfilter == null) {
					carfilter = new CarFilter();
				}
				int level = data.getIntExtra("arear_level", 0);
				// Level 0, which is also the default when the extra is absent, resets both area
				// fields to 0 and clears chengshi, so no city extra is returned.
				if (level == 0) {
					diqu_text.setText(R.string.tbar_filter_car_address);
					carfilter.setAreaCode(0);
					carfilter.setArea(0);
					this.chengshi = "";
				} else if (level == 1) {
					SystemParam systemparam = (SystemParam) data
							.getSerializableExtra("province");
					diqu_text.setText(systemparam.getName());
					String areaCode = systemparam.getCode();
					carfilter.setAreaCode(Integer.parseInt(areaCode));
					carfilter.setArea(Integer.parseInt(areaCode));
					this.chengshi=systemparam.getName();
				} else if (level == 2) {
					SystemParam systemparam = (SystemParam) data
							.getSerializableExtra("province");
					SystemParam systemparam1 = (SystemParam) data
							.getSerializableExtra("city");
					diqu_text.setText(systemparam.getName() + "   "
							+ systemparam1.getName());
					String areaCode = systemparam1.getCode();
					carfilter.setAreaCode(Integer.parseInt(areaCode));
					carfilter.setArea(Integer.parseInt(areaCode));
					this.chengshi=systemparam1.getName();
				}
				getFilterData();
			}
		}
	}

	/**
	 * Set only by mydingyun1 when the user is not logged in, so that onResume saves the filter
	 * after login.
	 */
	private boolean ischeck = false;

	/**
	 * With both islogin and ischeck set, the pending save runs; with islogin alone, the
	 * requirement list opens and this screen finishes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (islogin && ischeck) {
			savesearch();
		} else if (islogin) {
			Intent xuqiuintent = new Intent(this, Carxuqiuliebiao.class);
			startActivity(xuqiuintent);
			finish();
		}
		// Push and statistics tracking are started here and stopped in onPause, so the two calls
		// stay paired.
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
		StatService.onPause(this);
	}

	/**
	 * 保存需求
	 */
	private void savesearch() {
		// Sends the current carfilter as a new requirement; a success toast is followed by opening
		// the requirement list for a result, and any other message is shown as a toast.
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CarService.filterData1(carfilter,
					new CustomerHttpClient.HttpConnectionCallback() {
						@Override
						public String fail(String response) {
							Toast.makeText(context, response,
									Toast.LENGTH_SHORT).show();
							return null;
						}

						@Override
						public void execute(String result) {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null
									&& jsonobject.has("message")) {
								final String pageinfo = jsonobject.get(
										"message").toString();
								// Compared with the quotes included, because toString() keeps the
								// JSON string quotes.
								if (pageinfo.equals("\"success\"")) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, "保存成功",
													Toast.LENGTH_SHORT).show();
											// Opened for a result, so a code 100 reply from the
											// list is forwarded to this screen's caller.
											Intent xuqiuintent = new Intent(CarshaixuanActivity.this, Carxuqiuliebiao.class );
											startActivityForResult(xuqiuintent, 100);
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
					}, "http://203.0.113.10/mobile/saveAppsearch.json");
		}
	}
	/**
	 * Name of the chosen province or city, returned as the "chengshi" extra only when it is
	 * non-empty.
	 */
	private String chengshi="";
}
