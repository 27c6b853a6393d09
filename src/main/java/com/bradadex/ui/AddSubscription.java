/*
 * Lets the user create or edit a vehicle-listing subscription. It fills one shared CarFilter
 * through a chain of picker screens and then posts it to the server. onCreate binds the views and
 * click listeners in findview. setvalues then copies any filter passed in the "XUQIU" extra into
 * carFilter and the value labels, so editing starts from the saved state. Each row click starts a
 * picker with startActivityForResult, and onActivityResult tells the replies apart only by
 * resultCode, showing the chosen label and writing a converted value into carFilter. The save row
 * sends carFilter through CarService.filterDatadingyue; when the server replies "success" the
 * screen opens MySubscription and finishes.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarSerialDuoxuan;
import com.bradadex.model.SystemParamDuoxuan;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ParamsUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 
 * <p> Title:添加/修改订阅(车源)<／p>
 */
public class AddSubscription extends BaseActivity implements View.OnClickListener {
	
	private RelativeLayout fanhuilayout;
	/**
	 * Each row pairs a clickable RelativeLayout with a TextView that shows the current choice. The
	 * layout ids are the keys the onClick switch dispatches on.
	 */
	private RelativeLayout diqulayout; // 地区
	private TextView diquvalue; // 地区
	private RelativeLayout chexinglayout; // 车型
	private TextView chexingvalue; // 车型
	private RelativeLayout pinpailayout; // 品牌
	private TextView pinpaivalue; // 品牌
	private RelativeLayout jiagelayout; // 价格
	private TextView jiagevalue; // 价格
	private RelativeLayout nianfenlayout; // 年份
	private TextView nianfenvalue; // 年份
	private RelativeLayout lichenglayout; // 里程
	private TextView lichengvalue; // 里程
	private RelativeLayout paifanglayout; // 排放
	private TextView paifangvalue; // 排放
	private RelativeLayout kucunlayout; // 库存
	private TextView kucunvalue; // 库存
	private RelativeLayout yanselayout; // 颜色
	private TextView yansevalue; // 颜色
	private RelativeLayout biansuxianglayout; // 变速箱
	private TextView biansuxiangvalue; // 变速箱
	private RelativeLayout kaiguanlayout; // 4S店开关
	private RelativeLayout pifakailayout; //批发开关
	private RelativeLayout rl_save_layout;  //订阅车辆
	private RelativeLayout remind_layout;  //订阅提醒
	/**
	 * These images show the on/off drawable for the 4S, wholesale and reminder switches. The state
	 * behind them is held in ischeck, ischeckpifa and ischeckremind, and both must be changed
	 * together.
	 */
	private ImageView filter_button;
	private ImageView filter_button_pifa;
	private ImageView filter_button_remind;
	/**
	 * Comma-joined city names and codes, rebuilt from empty on every city callback.
	 */
	private String diqutitle = "";
	private String diquid = "";
	private String cartype = "";
	private String pinpaititle = "";
	private String pinpaiid = "";
	/**
	 * priceInterval, year, mileage and publishDays first hold the picker's label and are then
	 * converted in place. After a callback they hold the stored form, not the text on screen.
	 */
	private String priceInterval = "";
	private String year = "";
	private String mileage = "";
	private String publishDays = "";
	private String paifang = "";
	private String yanse = "";
	private String biansu = "";
	/**
	 * The reminder starts on, matching the sendswitch "0" that findview sets; the 4S and wholesale
	 * switches start off.
	 */
	private boolean ischeck = false;
	private boolean ischeckpifa = false;
	private boolean ischeckremind = true;
	/**
	 * Read only once, in findview, so a membership change while this screen is open does not reach
	 * the row checks. An empty value or "0" locks the stock-age row and the wholesale switch.
	 */
	private String vipstate = "";
	/**
	 * The single filter every picker writes into and the object sent on save. The city and series
	 * pickers also receive it so they can work from the current selection.
	 */
	private CarFilter carFilter = new CarFilter();
	/**
	 * Brand/series list from the last 9999 callback; null means nothing was picked.
	 */
	private ArrayList<CarSerialDuoxuan> carlist; // 车系品牌选中数据
	/**
	 * Set from the series picker's "type" extra. It decides which picker the brand row opens: 1
	 * opens the first-level list with the current filter, 2 opens the second-level list for the
	 * stored first-level brand, and any other value opens a fresh first-level list.
	 */
	private int chooseserial = 0; // 1代表一级品牌筛选，2代表车系筛选
	/**
	 * Option lists for the pickers are filled on first use and then reused. Their labels must
	 * match the strings that onActivityResult compares against, or a choice falls through to the
	 * fallback branches.
	 */
	private ArrayList<String> chexinglist = new ArrayList<String>();
	private ArrayList<String> jiagelist = new ArrayList<String>();
	private ArrayList<String> nianfenlist = new ArrayList<String>();
	private ArrayList<String> lichenglist = new ArrayList<String>();
	private ArrayList<String> paifanglist = new ArrayList<String>();
	private ArrayList<String> yanselist = new ArrayList<String>();
	private ArrayList<String> kucunlist = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_subscription);
		findview();
		setvalues();
	}
	/**
	 * With no "XUQIU" extra, nothing here runs and the defaults from findview stay. Only non-empty
	 * fields are copied, each to both its label and carFilter, so blank fields stay unset and keep
	 * the layout's default text.
	 */
	private void setvalues() {
		CarFilter datafilter = (CarFilter) getIntent().getSerializableExtra("XUQIU");
		if(datafilter != null){
			// Copying the id makes the saved filter carry the same id as the subscription being
			// edited.
			carFilter.setId(datafilter.getId());
			if(!TextUtils.isEmpty(datafilter.getsendswitch())){
				// "0" means reminders on. Any other non-empty value turns them off and is
				// normalised to "-1", the same encoding the reminder toggle uses.
				if(datafilter.getsendswitch().equals("0")){
					ischeckremind = true;
					filter_button_remind.setBackgroundResource(R.drawable.filter_open);
					carFilter.setsendswitch("0");
				}else{
					ischeckremind = false;
					filter_button_remind.setBackgroundResource(R.drawable.filter_close);
					carFilter.setsendswitch("-1");
				}
			}
			if(!TextUtils.isEmpty(datafilter.getSerial())){
				// The stored serial joins names with " or ", as built in the 9999 callback. For
				// display it is trimmed and turned back into a comma list, so "A or B " shows as
				// "A,B".
				pinpaivalue.setText(datafilter.getSerial().trim().replace(" or ", ","));//品牌车系
				carFilter.setSerial(datafilter.getSerial());
			}
			if(!TextUtils.isEmpty(datafilter.getDuoxuancityname())){
				diquvalue.setText(datafilter.getDuoxuancityname());
				carFilter.setDuoxuancityname(datafilter.getDuoxuancityname());
			}
			if(!TextUtils.isEmpty(datafilter.getBigType())){
				// The label shows the stored type name, while the check and the value kept in
				// carFilter use the type itself.
				cartype = datafilter.getBigTypeName();
				chexingvalue.setText(cartype);
				carFilter.setBigType(datafilter.getBigType());
			}
			if(!TextUtils.isEmpty(datafilter.getPriceInterval())){
				// Stored ranges are bare numbers such as "5-10", so a unit is appended for
				// display: 万 for price, 年 for year, 万公里 for mileage and 天 for days.
				jiagevalue.setText(datafilter.getPriceInterval()+"万");
				carFilter.setPriceInterval(datafilter.getPriceInterval());
			}
			if(!TextUtils.isEmpty(datafilter.getYear())){
				nianfenvalue.setText(datafilter.getYear()+"年");
				carFilter.setYear(datafilter.getYear());
			}
			if(!TextUtils.isEmpty(datafilter.getMileage())){
				lichengvalue.setText(datafilter.getMileage()+"万公里");
				carFilter.setMileage(datafilter.getMileage());
			}
			if(!TextUtils.isEmpty(datafilter.getStandard())){
				// Any exception here is ignored, and paifang then keeps its earlier value. Commas
				// are removed from the name before it is shown.
				try {
					carFilter.setStandard(datafilter.getStandard());
					paifang = datafilter.getStandardName();
				} catch (Exception e) {
				}
				paifangvalue.setText(paifang.replace(",", ""));
				carFilter.setStandard(datafilter.getStandard());
			}
			if(!TextUtils.isEmpty(datafilter.getDayInterval())){
				kucunvalue.setText(datafilter.getDayInterval()+"天");
				carFilter.setDayInterval(datafilter.getDayInterval());
			}
			if(!TextUtils.isEmpty(datafilter.getColor()+"")){
				try {
					// The colour code is mapped back to its label with a trailing comma, which the
					// setText below strips. A code outside the listed ones, or text that fails to
					// parse, leaves yanse unchanged.
					int color = Integer.parseInt(datafilter.getColor());
					if(color == 1){
						yanse = "黑色,";
					}else if(color == 4){
						yanse = "白色,";
					}else if(color == 7){
						yanse = "银灰,";
					}else if(color == 8){
						yanse = "深灰,";
					}else if(color == 3){
						yanse = "蓝色,";
					}else if(color == 5){
						yanse = "绿色,";
					}else if(color == 11){
						yanse = "香槟,";
					}else if(color == 6){
						yanse = "黄色,";
					}else if(color == 2){
						yanse = "红色,";
					}else if(color == 0){
						yanse = "不限";
					}
				} catch (Exception e) {
				}
				yansevalue.setText(yanse.replace(",", ""));
				carFilter.setColor(datafilter.getColor());
			}
			if(!TextUtils.isEmpty(datafilter.getGear())){
				// Gear codes "1", "2" and "3" map to 自动, 手动 and 手自一体. Any other non-empty code
				// shows 不限.
				String gear = datafilter.getGear();
				if(!TextUtils.isEmpty(gear)){
					if(gear.equals("1")){
						gear = "自动,";
					}else if(gear.equals("2")){
						gear = "手动,";
					}else if(gear.equals("3")){
						gear = "手自一体,";
					}else{
						gear = "不限";
					}
				}
				biansuxiangvalue.setText(gear.replace(",", ""));
				carFilter.setGear(datafilter.getGear());
			}
			// Any non-empty is4s value turns the 4S switch on and is normalised to "4s"; an empty
			// one clears it.
			if(!TextUtils.isEmpty(datafilter.getIs4s())){
				ischeck = true;
		    	filter_button.setBackgroundResource(R.drawable.filter_open);
		    	carFilter.setIs4s("4s");
			}else{
				ischeck = false;
		    	filter_button.setBackgroundResource(R.drawable.filter_close);
		    	carFilter.setIs4s("");
			}
			// A non-empty wholesale flag is kept as received, whereas the toggle in onClick writes
			// "1".
			if(!TextUtils.isEmpty(datafilter.getIspifa())){
				ischeckpifa = true;
				filter_button_pifa.setBackgroundResource(R.drawable.filter_open);
				carFilter.setIspifa(datafilter.getIspifa());
			}else{
				ischeckpifa = false;
				filter_button_pifa.setBackgroundResource(R.drawable.filter_close);
				carFilter.setIspifa("");
			}
		}
	}
	/**
	 * Registers this activity as the click listener of every row, so all taps funnel into onClick.
	 * It also sets the state that setvalues may override: reminders on ("0"), and for non-members
	 * the stock row labelled members-only in orange.
	 */
	private void findview() {
		rl_save_layout = (RelativeLayout) findViewById(R.id.rl_save_layout);
		rl_save_layout.setOnClickListener(this);
		
		remind_layout = (RelativeLayout) findViewById(R.id.remind_layout);
		remind_layout.setOnClickListener(this);
		filter_button_remind = (ImageView) findViewById(R.id.filter_button_remind);
		carFilter.setsendswitch("0");
		
		vipstate = BradaDexApplication.vipstate;// 0普通会员 1金牌会员
		
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		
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
		// Non-members see a members-only label here instead of a choice; tapping the row sends
		// them to the membership page.
		if (TextUtils.isEmpty(vipstate) || vipstate.equals("0")) {
			kucunvalue.setText("会员专享");
			kucunvalue.setTextColor(Color.rgb(255,102,0));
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
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the call in onPause so the MobclickAgent analytics can track this page; the
		// two calls stay balanced.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Every picker below is started with request code 1. Because of this, onActivityResult
		// ignores the request code and relies on each picker's distinct resultCode.
		switch (v.getId()) {
		case R.id.fanhuilayout:
			//返回
			finish();
			break;
		case R.id.rl_save_layout:  //保存订阅
			// When the brand row shows 不限, saving forces reminders off ("-1") whatever the
			// reminder switch says. This is set just before the request is sent.
			if (pinpaivalue.getText().toString().equals("不限")) {
				carFilter.setsendswitch("-1");
			}
			savesearch();
			break;
		case R.id.diqulayout: // 地区
			Intent cityintent = new Intent(this, NewPrivonceActivity.class);
			// The city picker receives the current filter along with showall set to true.
			cityintent.putExtra("carfilter", carFilter);
			cityintent.putExtra("showall", true);
			startActivityForResult(cityintent, 1);
			break;
		case R.id.chexinglayout: // 车型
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
			chexingintent.putStringArrayListExtra("list", chexinglist);
			startActivityForResult(chexingintent, 1);
			break;
		case R.id.pinpailayout: // 品牌
			if (chooseserial == 1) { // 去已选车系
				Intent shaixuanintent = new Intent(this, NewCarSerialActivity.class);
				shaixuanintent.putExtra("carfilter", carFilter);
				startActivityForResult(shaixuanintent, 1);
			} else if (chooseserial == 2) {
				Intent intent = new Intent(this, NewCarSerialSecondActivity.class);
				// The second-level picker needs its first-level brand, so one is rebuilt from the
				// id and title that the 9999 callback stored in carFilter.
				CarSerialDuoxuan carSerial = new CarSerialDuoxuan();
				carSerial.setId(carFilter.getYijiserialid());
				carSerial.setTitle(carFilter.getYijiserialtitle());
				intent.putExtra("carserial", carSerial);
				intent.putExtra("carfilter", carFilter);
				intent.putExtra("showall",true);
				startActivityForResult(intent, 1);
			} else {
				Intent shaixuanintent = new Intent(this, NewCarSerialActivity.class);
				startActivityForResult(shaixuanintent, 1);
			}
			break;
		case R.id.paifanglayout: // 排放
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
		case R.id.jiagelayout: // 价格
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
		case R.id.nianfenlayout: // 年份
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
			carageintent.putStringArrayListExtra("list", nianfenlist);
			startActivityForResult(carageintent, 1);
			break;
		case R.id.lichenglayout: // 里程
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
		case R.id.kucunlayout: // 库存
			// Stock-age filtering requires login and membership. With no stored mobile number the
			// login screen opens with denglu set to 100, and ordinary members get the membership
			// introduction with type "20". Only members reach the picker.
			if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				BradaDexApplication.denglu = 100;
				Intent intentw = new Intent();
				intentw.setClass(this, ToolLogin.class);
				startActivity(intentw);
			} else {
				if (TextUtils.isEmpty(vipstate) || vipstate.equals("0")) {//普通会员
					Intent intent9 = new Intent();
					intent9.putExtra("type", "20");// 区分tag不同给到不同值
					intent9.setClass(this, VipTroduceActivity.class);
					startActivity(intent9);
				}else{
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
				}
			}
			break;
		case R.id.yanselayout: // 颜色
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
		case R.id.biansuxianglayout: // 变速箱
			Intent biansuintent = new Intent(this, NewBinasuXiangActivity.class);
			startActivityForResult(biansuintent, 1);
			break;
		case R.id.remind_layout: // 订阅提醒开关
			// Flips the image and carFilter's sendswitch together between "0" (on) and "-1" (off),
			// the encoding setvalues reads.
			if (ischeckremind) {
				ischeckremind = false;
				filter_button_remind.setBackgroundResource(R.drawable.filter_close);
				carFilter.setsendswitch("-1");
			} else {
				ischeckremind = true;
				filter_button_remind.setBackgroundResource(R.drawable.filter_open);
				carFilter.setsendswitch("0");
			}
			break;
		case R.id.pifakailayout: // 批发开关
			// Same login and membership gate as the stock row. Ordinary members trigger
			// census(244) and open the membership page with tag, position and type extras. Only
			// members can flip the flag between "1" and "".
			if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
				BradaDexApplication.denglu = 100;
				Intent intentw = new Intent();
				intentw.setClass(this, ToolLogin.class);
				startActivity(intentw);
			} else {
				if (TextUtils.isEmpty(vipstate) || vipstate.equals("0")) {//普通会员
					census(244);
					Intent intent10 = new Intent();
					intent10.setClass(this, VipTroduceActivity.class);
					intent10.putExtra("tag", "批发车");
					intent10.putExtra("position", 0);
					intent10.putExtra("type", 244);
					startActivity(intent10);
				}else{//金牌会员
					if (ischeckpifa) {
						ischeckpifa = false;
						filter_button_pifa.setBackgroundResource(R.drawable.filter_close);
						carFilter.setIspifa("");
					} else {
						ischeckpifa = true;
						filter_button_pifa.setBackgroundResource(R.drawable.filter_open);
						carFilter.setIspifa("1");
					}
				}
			}
			break;
		case R.id.kaiguanlayout: // 4S店开关
			// Switches between "4s" and "" with no login or membership check.
			if (ischeck) {
				ischeck = false;
				filter_button.setBackgroundResource(R.drawable.filter_close);
				carFilter.setIs4s("");
			} else {
				ischeck = true;
				filter_button.setBackgroundResource(R.drawable.filter_open);
				carFilter.setIs4s("4s");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with no data intent are ignored, as is the request code. resultCode alone
		// identifies which picker replied, so a new picker needs its own unused code here. Each
		// branch shows the picker's label and stores a converted value in carFilter.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (resultCode == 9999) {
				//车系品牌选中数据回调
				pinpaititle = "";
				pinpaiid = "";
				String pinpaisousuo = "";
				carlist = data.getParcelableArrayListExtra("carseriallist");
				if (carlist == null) {
					//没有选车系品牌
					pinpaivalue.setText("不限");
					carFilter.setSerial("");
					carFilter.setSerialId("");
					carFilter.setChooseduoxuanjibie(0);
					chooseserial = 0;
				} else {
					//选中了一级品牌或者车系品牌
					for (int i = 0; i < carlist.size(); i++) {
						// Each pass appends a separator, and the separators are trimmed after the
						// loop. Example: titles A and B with ids 5 and 9 give the label "A,B", the
						// serialId "5,9" and the serial "A or B ". Only three characters are cut
						// from the trailing " or ", leaving a space that setvalues trims.
						pinpaititle = pinpaititle + carlist.get(i).getTitle() + ",";
						pinpaiid = pinpaiid + carlist.get(i).getId() + ",";
						pinpaisousuo = pinpaisousuo + carlist.get(i).getTitle() + " or ";
					}
					if (!TextUtils.isEmpty(pinpaititle)) {
						pinpaivalue.setText(pinpaititle.substring(0,pinpaititle.length() - 1));
					}
					if (!TextUtils.isEmpty(pinpaisousuo)
							&& pinpaisousuo.length() > 3) {
						try {
							pinpaisousuo = pinpaisousuo.substring(0,pinpaisousuo.length() - 3);
						} catch (Exception e) {
						}
					}
					carFilter.setSerial(pinpaisousuo);
					carFilter.setSerialId(pinpaiid.substring(0,pinpaiid.length() - 1));
					// A "type" or "carserialid" of 0 means the extra was absent. In that case the
					// stored level and first-level brand stay unchanged, but chooseserial is still
					// overwritten. A missing title falls back to 品牌.
					chooseserial = data.getIntExtra("type", 0);
					int carserialid = data.getIntExtra("carserialid", 0);
					String carserialtitle = data.getStringExtra("carserialtitle");
					if (TextUtils.isEmpty(carserialtitle)) {
						carserialtitle = "品牌";
					}
					if (chooseserial != 0) {
						carFilter.setChooseduoxuanjibie(chooseserial);
					}
					if (carserialid != 0) {
						carFilter.setYijiserialid(carserialid);
						carFilter.setYijiserialtitle(carserialtitle);
					}
				}
			} else if (resultCode == 8888) {
				//城市列表选中数据回调
				diqutitle = "";
				diquid = "";
				ArrayList<SystemParamDuoxuan> diqulist = data.getParcelableArrayListExtra("citylist");
				data.getStringExtra("provincename");
				if (diqulist == null) {
					diquvalue.setText("不限");
					carFilter.setDuoxuancity("");
					carFilter.setDuoxuancityname("");
					diquid = "";
					diqutitle = "";
				} else {
					// Same rebuild as the brand branch. Names X and Y with codes 11 and 12 store
					// the city "11,12" and the city name "X,Y".
					for (int i = 0; i < diqulist.size(); i++) {
						diqutitle = diqutitle + diqulist.get(i).getName() + ",";
						diquid = diquid + diqulist.get(i).getCode() + ",";
					}
					if (!TextUtils.isEmpty(diqutitle)) {
						diquvalue.setText(diqutitle.substring(0,diqutitle.length() - 1));
					}
					carFilter.setDuoxuancity(diquid.substring(0,diquid.length() - 1));
					carFilter.setDuoxuancityname(diqutitle.substring(0,diqutitle.length() - 1));
				}
			} else if (resultCode == 7777) {
				//车型结果列表回调
				cartype = data.getStringExtra("cartype");
				if (TextUtils.isEmpty(cartype)) {
					cartype = "";
					carFilter.setBigType(0);
					carFilter.setBigTypeName(ParamsUtil.getCarTypeName(0));
				}
				// The picker's cartype string is stored as the type, and its display name comes
				// from ParamsUtil.getCarTypeName. An empty reply is stored as "".
				carFilter.setBigType(cartype);
				carFilter.setBigTypeName(ParamsUtil.getCarTypeName(cartype));
				chexingvalue.setText(ParamsUtil.getCarTypeName(cartype));
			} else if (resultCode == 6666) {
				//表示价格选中数据回调
				priceInterval = data.getStringExtra("priceInterval");
				if (TextUtils.isEmpty(priceInterval)) {
					priceInterval = "不限";
				}
				jiagevalue.setText(priceInterval);
				// Price labels become "min-max" in units of 10,000 yuan: "3万以下" gives "0-3" and
				// "100万以上" gives "100-1000". Other labels fall back to suffix handling, e.g.
				// "20万以上" gives "20-1000" and "8万以下" gives "0-8". 不限 is sent as "".
				if (!priceInterval.equals("不限")) {
					if (priceInterval.equals("3万以下")) {
						priceInterval = "0-3";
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
					} else {
						if (!priceInterval.equals("")) {
							if (priceInterval.contains("万以上")) {
								priceInterval = priceInterval.replace("万以上","");
								priceInterval = priceInterval + "-1000";
							} else if (priceInterval.contains("万以下")) {
								priceInterval = priceInterval.replace("万以下","");
								priceInterval = "0" + "-" + priceInterval;
							}
							// Removes any remaining 万, so an unlisted range label such as "30-40万"
							// becomes "30-40".
							priceInterval = priceInterval.replace("万", "");
						} else {
							priceInterval = "";
						}
					}
				} else {
					priceInterval = "";
				}
				carFilter.setPriceInterval(priceInterval);
			} else if (resultCode == 5555) {
				//年份结果列表回调
				year = data.getStringExtra("year");
				if (TextUtils.isEmpty(year)) {
					year = "不限";
				}
				nianfenvalue.setText(year);
				// Year labels become age ranges in years. "N年内" becomes "0-N" and "10年以上" becomes
				// "10-100". An unlisted label only loses a trailing 年, so "6-7年" becomes "6-7". 不限
				// or an empty reply is sent as "".
				if (!year.equals("不限")) {
					if (year.equals("1年内")) {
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
					} else {
						if (year.endsWith("年")) {
							year = year.substring(0, year.length() - 1);
						}
					}
				} else {
					year = "";
				}
				carFilter.setYear(year);
			} else if (resultCode == 4444) {
				//里程结果列表回调
				mileage = data.getStringExtra("mileage");
				if (TextUtils.isEmpty(mileage)) {
					mileage = "不限";
				}
				lichengvalue.setText(mileage);
				// Mileage labels become ranges in units of 10,000 km, so "5万公里内" gives "0-5".
				// Labels outside the list fall to suffix handling: "10万公里以上" gives "10-100" and
				// "2万公里以下" gives "0-2".
				if (!mileage.equals("不限")) {
					if (mileage.equals("1万公里内")) {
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
					} else {
						if (!mileage.equals("")) {
							if (mileage.contains("万公里以上")) {
								mileage = mileage.replace("万公里以上","");
								mileage = mileage + "-100";
							} else if (mileage.contains("万公里以下")) {
								mileage = mileage.replace("万公里以下","");
								mileage = "0" + "-" + mileage;
							}
							mileage = mileage.replace("万公里", "");
						} else {
							mileage = "";
						}
					}
				} else {
					mileage = "";
				}
				carFilter.setMileage(mileage);
			} else if (resultCode == 3333) {
				//颜色结果列表回调
				yanse = data.getStringExtra("yanse");
				if (TextUtils.isEmpty(yanse)) {
					yanse = "不限";
				}
				yansevalue.setText(yanse);
				// Colour labels map to the same numeric codes that setvalues decodes. Any unlisted
				// label, 不限 included, stores 0.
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
			} else if (resultCode == 3332) {
				//变速箱结果列表回调
				biansu = data.getStringExtra("biansu");
				if (TextUtils.isEmpty(biansu)) {
					biansu = "不限";
				}
				biansuxiangvalue.setText(biansu);
				// Gear is stored as the string codes "1" to "3", the ones setvalues decodes;
				// anything else stores an empty gear.
				if (biansu.equals("自动")) {
					carFilter.setGear("1");
				} else if (biansu.equals("手动")) {
					carFilter.setGear("2");
				} else if (biansu.equals("手自一体")) {
					carFilter.setGear("3");
				} else {
					carFilter.setGear("");
				}
			} else if (resultCode == 2222) {
				//上架时间结果列表回调
				publishDays = data.getStringExtra("publishDays");
				if (TextUtils.isEmpty(publishDays)) {
					publishDays = "不限";
				}
				kucunvalue.setText(publishDays);
				// Shelf-time labels become day ranges, so "7天内" gives "0-7". An unlisted "N天以上"
				// gives "N-30", and any other label only loses its 天, so "45天" gives "45".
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
				} else {
					if (!publishDays.equals("")) {
						if (publishDays.contains("天以上")) {
							publishDays = publishDays.replace("天以上","");
							publishDays = publishDays + "-30";
						}
						publishDays = publishDays.replace("天", "");
					}
				}
				carFilter.setDayInterval(publishDays);
			} else if (resultCode == 1111) {
				//排放结果列表回调
				paifang = data.getStringExtra("paifang");
				if (TextUtils.isEmpty(paifang)) {
					paifang = "不限";
				}
				paifangvalue.setText(paifang);
				// Emission labels map to the codes 0 to 6 in list order, with the name stored
				// beside the code. An unlisted label is still shown but changes nothing in
				// carFilter.
				if (paifang.equals("不限")) {
					carFilter.setStandard(0);
					carFilter.setStandardName("不限");
				} else if (paifang.equals("国一")) {
					carFilter.setStandard(1);
					carFilter.setStandardName("国一");
				} else if (paifang.equals("国二")) {
					carFilter.setStandard(2);
					carFilter.setStandardName("国二");
				} else if (paifang.equals("国三")) {
					carFilter.setStandard(3);
					carFilter.setStandardName("国三");
				} else if (paifang.equals("国三ODB")) {
					carFilter.setStandard(4);
					carFilter.setStandardName("国三ODB");
				} else if (paifang.equals("国四")) {
					carFilter.setStandard(5);
					carFilter.setStandardName("国四");
				} else if (paifang.equals("国五")) {
					carFilter.setStandard(6);
					carFilter.setStandardName("国五");
				}
			}
		}
	}
	
	//订阅车辆
	private void savesearch() {
		// Without a network this only calls setNetwork and nothing is sent. Otherwise carFilter is
		// posted as it stands, so every picker value must already be in its converted form.
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			CarService.filterDatadingyue(carFilter, new CustomerHttpClient.HttpConnectionCallback() {
						@Override
						public String fail(String result) {
							// Shows the failure text as a toast.
							Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
							return null;
						}
						@Override
						public void execute(String result) {
							JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
							// Success is recognised only when the message field equals
							// "\"success\"". The value comes from Gson's toString, so it keeps its
							// JSON quotes. A null result, or one with no message field, shows
							// nothing.
							if (jsonobject != null && jsonobject.has("message")) {
								final String pageinfo = jsonobject.get("message").toString();
								if (pageinfo.equals("\"success\"")) {
									// On success a toast is shown, MySubscription opens,
									// BradaDexApplication.remove() runs and this screen closes.
									// All of this runs through handler.
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
											Intent Mysubscriptionintent = new Intent(AddSubscription.this,MySubscription.class);
											startActivity(Mysubscriptionintent);
											BradaDexApplication.remove();
											finish();
										}
									});
								} else {
									handler.post(new Runnable() {
										@Override
										public void run() {
											// Any other message is shown with its JSON quotes,
											// because pageinfo came from toString.
											Toast.makeText(context,"" + pageinfo,Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
						}
					},"http://www.autotrade.example/mobile/saveAppsearch.json");
		}
	}
}
