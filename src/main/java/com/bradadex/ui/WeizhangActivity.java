/*
 * Builds the form for a traffic-violation lookup: a province-prefix wheel in a slide-up panel, a
 * city chooser, the plate number, and optional frame and engine number fields. Choosing a city
 * through the chooser view calls back into doItemcityWeizhang, which stores the province and city
 * ids, syncs the plate prefix and wheel, and shows or hides the frame and engine fields according
 * to the lengths the city requires. The query button checks the form, packs the request parameters
 * into a map, and starts WeizhangResultActivity with that map and two display strings.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.bradadex.wheel.widget2.ArrayWheelAdapter;
import com.bradadex.wheel.widget2.OnWheelChangedListener;
import com.bradadex.wheel.widget2.WheelView;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ChooseListener only so the city chooser can report a selection; every other callback
 * of that interface is left empty.
 */
public class WeizhangActivity extends BaseActivity implements
		View.OnClickListener, ChooseListener {

	TextView back;// 返回
	TextView chepai;// 车牌省份
	private RelativeLayout bottomlayout;
	TextView chepaitext;
	Button btndidian;// 选择地点按钮
	Button chepaihao;// 车牌号弹出按钮
	private ImageView huisedi;// 灰色底
	private ImageView canle;//取消按钮
	Button chepaiqueding;//车牌号确定按钮
	TextView diqutext;
	EditText chepaiedtext;
	LinearLayout city_choose_layout;// 城市选择好获取数据
	private Animation chuxiananmi;
	private Animation xiaoshianmi;
	Button chaxun;// 车辆查询
	private FrameLayout chejiahaolayout;
	TextView chejiahaotext;
	private FrameLayout fadongjihaolayout;
	TextView fadongjitext;

	/**
	 * Rebuilt from scratch on each query click, so values from an earlier query never carry over.
	 */
	private Map<String, String> params;
	/**
	 * Reports each resume to the push and statistics services.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
		StatService.onResume(this);
	}

	WheelView wheelshenfen;
	/**
	 * Parallel to category2: index i of one array matches index i of the other, and the wheel
	 * shows this array, so a wheel index is also an index here.
	 */
	public String[] category1 = {"浙","京","津","冀","晋","蒙","辽","吉","黑","沪","苏","皖","闽","赣","鲁","豫","鄂","湘","粤","桂","琼","渝","川","贵","云","藏","陕","甘","青","宁","新"};
	/**
	 * Province ids matched against the chooser's province id; for example "33" at index 0 maps to
	 * "浙" at index 0 of category1.
	 */
	public String[] category2 = {"33","11","12","13","14","15","21","22","23","31","32","34","35","36","37","41","42","43","44","45","46","50","51","52","53","54","61","62","63","64","65"};
	/**
	 * Stays null until a city is chosen; sent as "province".
	 */
	String Provinceidparams;
	/**
	 * Defaults to the wheel's first entry, so confirming the panel without scrolling still gives a
	 * matching prefix.
	 */
	String category="浙";
	String cityIDparams;
	/**
	 * Raw length codes from the chosen city, used only to configure the frame and engine fields.
	 */
	String CarCodeLen;
	String CarEngineLen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_weizhang);
		findviews();
		init();
		setlisteners();
	}
	private void init() {// 动画的初始化
		chuxiananmi = AnimationUtils.loadAnimation(this, R.anim.transchuxian);
		xiaoshianmi = AnimationUtils.loadAnimation(this, R.anim.transxiaoshi);
	}
	/**
	 * Created with the activity; it is wired to its layout and to this listener in findviews.
	 */
	WeiZhangCitychooseView citychooseview = new WeiZhangCitychooseView();

	private void findviews() {
		back = (TextView) findViewById(R.id.back);
		chepai = (TextView) findViewById(R.id.chepai);
		btndidian = (Button) findViewById(R.id.didian);
		chepaihao = (Button) findViewById(R.id.chepaihao);
		chepaiqueding = (Button) findViewById(R.id.chepaiqueding);
		chaxun = (Button) findViewById(R.id.chaxun);
		diqutext = (TextView) findViewById(R.id.diqutext);
		huisedi = (ImageView) findViewById(R.id.huisedi);
		canle = (ImageView) findViewById(R.id.canle);
		chejiahaotext = (TextView) findViewById(R.id.chejiahaotext);
		fadongjitext = (TextView) findViewById(R.id.fadongjitext);
	
		bottomlayout = (RelativeLayout) findViewById(R.id.bottomlayout);
		chejiahaolayout = (FrameLayout) findViewById(R.id.chejiahaolayout);
		fadongjihaolayout = (FrameLayout) findViewById(R.id.fadongjihaolayout);
		wheelshenfen = (WheelView) findViewById(R.id.wheel);
		// Shows five rows and stops at both ends instead of wrapping around.
		wheelshenfen.setVisibleItems(5);
		wheelshenfen.setCyclic(false);
	
		wheelshenfen.setAdapter( new ArrayWheelAdapter<String>(category1));
		chepaitext = (TextView) findViewById(R.id.chepaitext);
		chepaiedtext = (EditText) findViewById(R.id.chepaiedtext);

		city_choose_layout = (LinearLayout) findViewById(R.id.city_choose_layout);
		// Registering this activity lets the chooser deliver its result to doItemcityWeizhang.
		citychooseview.init(city_choose_layout, this);
		citychooseview.regiestListener(this);

	}

	private void setlisteners() {
		back.setOnClickListener(this);
		btndidian.setOnClickListener(this);
		chepaihao.setOnClickListener(this);
		canle.setOnClickListener(this);
		chepaiqueding.setOnClickListener(this);
		chaxun.setOnClickListener(this);
		// Each scroll updates only the pending prefix; the label changes only when the confirm
		// button is pressed.
		wheelshenfen.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				category =category1[newValue].toString().trim();
				Log.e("oldValue", ""+category1[newValue]);
			}
		});
	}
	@Override
	public void onClick(View v) {
		// The checks are separate if statements rather than else-ifs, but the view ids differ, so
		// one click runs one branch at most.
		if (v.getId() == R.id.back) { // 返回按钮
			finish();
		}
		if (v.getId() == R.id.didian) { // 地点按钮
			// Without a network the chooser is not loaded or shown.
			if (!isNetworkAvailable()) {
				setNetwork(); // 点击跳转网络连接方法
			} else {
				citychooseview.setdata();
				city_choose_layout.setVisibility(View.VISIBLE);
			}
		}
		if (v.getId() == R.id.chepaihao) { // 点击车牌号
			// Slides the province panel in and shows the grey overlay behind it.
			bottomlayout.startAnimation(chuxiananmi);
			bottomlayout.setVisibility(View.VISIBLE);
			huisedi.setVisibility(View.VISIBLE);

		}
		if (v.getId() == R.id.canle) { // 点击取消
			bottomlayout.startAnimation(xiaoshianmi);
			bottomlayout.setVisibility(View.GONE);
			huisedi.setVisibility(View.GONE);
		}
		// Closes the panel and copies the selected prefix into the visible plate label.
		if (v.getId() == R.id.chepaiqueding) { // 点击确定
			bottomlayout.startAnimation(xiaoshianmi);
			bottomlayout.setVisibility(View.GONE);
			huisedi.setVisibility(View.GONE);
			chepaitext.setText(category);
			chepaitext.setVisibility(View.VISIBLE);
		}
		if(v.getId() == R.id.chaxun){//车辆查询
			// Requires a city, a prefix and a plate number; the frame and engine fields are
			// optional here.
			if(diqutext.getText().length()==0|chepaitext.getText().length()==0|chepaiedtext.getText().length()==0){
				Toast.makeText(this, "请输入正确的信息", Toast.LENGTH_SHORT).show();
			}else
			{
			Intent intent = new Intent();
			intent.setClass(this, WeizhangResultActivity.class);
			ArrayList arrlistparams = new ArrayList();
			params = new HashMap<String, String>();
			// The token comes from the "user" preferences and is an empty string if none was
			// saved.
			SharedPreferences sharedPreferences = BradaDexApplication.getInstance().getSharedPreferences("user", MODE_PRIVATE); 
			params.put("token",sharedPreferences.getString("token", ""));
			params.put("province", Provinceidparams);
			params.put("city", cityIDparams);
			// Prefix and number are joined, for example "浙" and "A12345" give "浙A12345".
			params.put("hphm", chepaitext.getText().toString().trim()+chepaiedtext.getText().toString().trim());
			// The frame number is sent only when entered; the engine number below follows the same
			// rule.
			if(chejiahaotext.getText().length()>0){
				params.put("classno", chejiahaotext.getText().toString().trim());
			}else{
				params.remove("classno");
			}
			if(fadongjitext.getText().length()>0){
				params.put("engineno", fadongjitext.getText().toString().trim());
			}else{
				params.remove("engineno");
			}
		
			// The map travels as element 0 of a list extra, and the result activity reads it back
			// at that index.
			arrlistparams.add(params);
			intent.putExtra("diqu",diqutext.getText().toString().trim());
			intent.putExtra("chepaihao",chepaitext.getText().toString().trim()+chepaiedtext.getText().toString().trim());
			intent.putStringArrayListExtra("params",arrlistparams);
			startActivity(intent);
			}
		}
	}
	
	/**
	 * Only doItemcityWeizhang is handled; this and the other ChooseListener methods do nothing.
	 */
	@Override
	public void doItemcity(SystemParam code) {
	}

	@Override
	public void doItemcity2(SystemParam city1, SystemParam city2) {
	}

	@Override
	public void doItemcityWeizhang(WeizhangProvince shenfeng, WeizhangCity shi) {
		Log.e("获取地区值", shenfeng.getProvinceid()+shenfeng.getName()+shi.getCityID()+shi.getCityName());
		// Finds the province id in category2 and moves both the label and the wheel to the same
		// index; if nothing matches, both keep their current values.
		for (int i = 0;i<category2.length;i++) {
			if(shenfeng.getProvinceid().equals(category2[i])){
				chepaitext.setText(category1[i]);
				wheelshenfen.setCurrentItem(i);
			}
		}
		Provinceidparams = shenfeng.getProvinceid().toString().trim();
		cityIDparams = shi.getCityID().toString().trim();
		diqutext.setText(shi.getCityName().toString().trim());
		CarCodeLen = shi.getCarCodeLen().trim();
		CarEngineLen = shi.getCarEngineLen().trim();
	
		// Code "0" hides the frame field, "99" asks for the full number, and any other value asks
		// for that many trailing characters, for example "6" gives a hint for the last six. Each
		// branch clears the text, so input typed for a previous city is never submitted.
		if (CarCodeLen.equals("0")) {
			chejiahaotext.setText("");
			chejiahaolayout.setVisibility(View.GONE);
		} else if (CarCodeLen.equals("99")) {
			chejiahaotext.setText("");
			chejiahaotext.setHint("请输入完整车架号");
			chejiahaolayout.setVisibility(View.VISIBLE);
		} else {
			chejiahaotext.setText("");
			chejiahaotext.setHint("请输入后" + CarCodeLen + "位车架号");
			chejiahaolayout.setVisibility(View.VISIBLE);
		}
		// Same three cases for the engine number, except the hint asks for N characters without
		// saying "last".
		if (CarEngineLen.equals("0")) {
			fadongjitext.setText("");
			fadongjihaolayout.setVisibility(View.GONE);
		} else if (CarEngineLen.equals("99")) {
			fadongjitext.setText("");
			fadongjitext.setHint("请输入完整发动机号");
			fadongjihaolayout.setVisibility(View.VISIBLE);
		} else {
			fadongjitext.setText("");
			fadongjitext.setHint("请输入" + CarEngineLen + "位发动机号");
			fadongjihaolayout.setVisibility(View.VISIBLE);
		}
		// INVISIBLE hides the chooser but keeps its layout space.
		city_choose_layout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void dpItembrand(String brand) {
	}

	@Override
	public void dpItembrand(String brand, String brand1) {
	}

	@Override
	public void doItempaixu(String paixu) {
		
	}

	@Override
	public void doItemprice(String price) {
		
	}

	@Override
	public void doItemcarage(String carage) {
		
	}

	@Override
	public void doItemallbrand() {
		
	}

	@Override
	public void doItembrand_first(CarSerial carserial) {
		
	}


	@Override
	public void doItembrand_Second(String carserial) {
	}
	@Override
	public void doItembrand_first(CarSerial carserial, int position,
								  List<CarSerial> source_list) {

	}

	@Override
	public void doItembrand_last(String carserial, String carserial1,
								 String carserial2, int postion) {

	}

	@Override
	public void doItembrand_finish(String carserial, String carserial1,
								   String carserial2) {

	}

	@Override
	public void deleteuser(String str, User user) {
	}

	@Override
	public void adduser(String str, User user) {
	}

	@Override
	public void canceldelete(String str) {

	}
	@Override
	public void deleteone(String str) {

	}

	@Override
	public void deletesellcar(SellCarModel sellcarmodel) {

	}

	@Override
	public void addone(String str) {

	}

}
