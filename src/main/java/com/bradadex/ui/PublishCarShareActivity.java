/*
 * Builds the form for publishing a car-share listing, collects its values from child pickers and
 * input boxes, validates them and posts them to the server. Click handlers in onClick open picker
 * screens or the year-month dialog, and each result comes back through onActivityResult or the
 * dialog callback. Those results are written both to visible labels and to the string fields that
 * publishTopic reads. Choosing one of the user's own cars prefills most of the form. On a
 * "success" reply the screen opens MyTopicActivity and finishes.
 */
package com.bradadex.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every clickable row is wired to this single listener, and onClick dispatches on the view id.
 */
public class PublishCarShareActivity extends BaseActivity2 implements View.OnClickListener{

	private EditText ed_distance;//公里数输入框

	private EditText ed_count;//过户数输入框

	private TextView tv_select_type;//变速——自动/手动显示

	private RelativeLayout rl_color,rl_out_date,fanhuilayout,fabulayout,rl_type,rl_up_date,rl_speed_type,rl_sale_date,rl_sale_type,
	rl_sale_adress,rl_distance,rl_sale_money;

	private TextView tv_type,tv_out_date,tv_up_date,tv_sale_date,tv_color,tv_sale_adress,tv_sale_type;

	private EditText ed_sale_money,edKeyNum;//出售金额输入框/钥匙数输入框
	private EditText ed_money;//支付金额输入框

	private RelativeLayout select_car_share;//选择车辆

	private TextView tv_share_number;//编号

	/**
	 * Request code for the own-car picker, and the same value as the literal 2 checked in
	 * onActivityResult; changing one without the other stops prefilling.
	 */
	private final int SELECTCARCODE = 2;
	/**
	 * All selection fields start as "" rather than null, so the TextUtils.isEmpty checks and the
	 * map puts in publishTopic work before anything is picked.
	 */
	private String brandStr = "";
	private String car_serial = "";
	private String car_type = "";
	private String produce_date = "";
	private String usedate = "";
	private String completion_date = "";

	/**
	 * area_code holds the display text "province city", which is both validated and sent, while
	 * code holds only the city's code.
	 */
	private String area_code = "";
	private String code = "";
	/**
	 * carAuto is the code sent to the server; carautostr is only the label shown and is never
	 * sent.
	 */
	private String carAuto = "";
	private String carautostr = "";
	private String sale_type = "";

	/**
	 * yanse is the picked colour label; color is the numeric code derived from it in
	 * onActivityResult and sent as "color".
	 */
	private String yanse = "";
	private String color = "";

	/**
	 * Filled lazily on the first colour click and reused afterwards.
	 */
	private ArrayList<String> yanselist = new ArrayList<String>();//颜色

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_carshare);
		// Registers this screen with the application; a successful publish calls
		// BradaDexApplication.remove() before opening the topic list.
		BradaDexApplication.add(this);
		try {
			initView();
		} catch (Exception e) {
			Log.e("exception", e.getMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics needs onResume and onPause called in pairs to track time spent on this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Looks up every row and input, and attaches click listeners only to rows that open a picker;
	 * the distance, transfer-count, price and key-count boxes are typed into directly.
	 */
	private void initView(){

		tv_color = (TextView)findViewById(R.id.tv_color);

		fanhuilayout = (RelativeLayout)findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		fabulayout = (RelativeLayout)findViewById(R.id.fabulayout);
		fabulayout.setOnClickListener(this);

		rl_type = (RelativeLayout)findViewById(R.id.rl_type);//品牌型号
		rl_type.setOnClickListener(this);

		tv_type = (TextView)findViewById(R.id.tv_type);

		tv_share_number = (TextView)findViewById(R.id.tv_share_number);

		rl_out_date = (RelativeLayout)findViewById(R.id.rl_out_date);
		rl_out_date.setOnClickListener(this);

		tv_out_date = (TextView)findViewById(R.id.tv_out_date);

		rl_up_date = (RelativeLayout)findViewById(R.id.rl_up_date);
		rl_up_date.setOnClickListener(this);

		tv_up_date = (TextView)findViewById(R.id.tv_up_date);

		rl_sale_adress = (RelativeLayout)findViewById(R.id.rl_sale_adress);
		rl_sale_adress.setOnClickListener(this);

		tv_sale_adress = (TextView)findViewById(R.id.tv_sale_adress);

		rl_distance = (RelativeLayout)findViewById(R.id.rl_distance);//行驶距离
		ed_distance = (EditText)findViewById(R.id.ed_distance);

		rl_color = (RelativeLayout)findViewById(R.id.rl_color);//颜色外观
		rl_color.setOnClickListener(this);

		rl_speed_type = (RelativeLayout)findViewById(R.id.rl_speed_type);
		rl_speed_type.setOnClickListener(this);

		tv_select_type = (TextView)findViewById(R.id.tv_select_type);

		ed_count = (EditText)findViewById(R.id.ed_count);

		rl_sale_date = (RelativeLayout)findViewById(R.id.rl_sale_date);
		rl_sale_date.setOnClickListener(this);

		tv_sale_date = (TextView)findViewById(R.id.tv_sale_date);

		rl_sale_type = (RelativeLayout)findViewById(R.id.rl_sale_type);
		rl_sale_type.setOnClickListener(this);

		tv_sale_type = (TextView)findViewById(R.id.tv_sale_type);

		rl_sale_money = (RelativeLayout)findViewById(R.id.rl_sale_money);//出售金额

		ed_sale_money = (EditText)findViewById(R.id.ed_sale_money);

		//服务费用
        ed_money = (EditText)findViewById(R.id.ed_money);
        //设置粗体
        final Paint paint = ed_money.getPaint();

        //选择车辆
        select_car_share = (RelativeLayout)findViewById(R.id.select_car_share);
        select_car_share.setOnClickListener(this);

        edKeyNum= (EditText) findViewById(R.id.ed_keynum);

		// The fee box turns fake-bold once it has text and rejects values above 100 while the user
		// is typing.
		ed_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (s.length()>0){
					paint.setFakeBoldText(true);
				}else{
					paint.setFakeBoldText(false);
				}

				// Typing "101" parses to 101, which is above 100, so a toast is shown and the box
				// is cleared. The clear fires this callback again with "", which makes parseDouble
				// throw; the catch swallows that and bold is turned off. "100" itself is accepted.
				try {
					if (Double.parseDouble(ed_money.getText().toString()) > 100) {
						showToast("最多输入100元",1);
						ed_money.requestFocus();
						ed_money.setText("");
					}
				} catch (Exception e) {
					// 非数字输入时忽略
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Repeats the 100 limit when the keyboard action key is pressed, because a value pasted or
		// finished on the keyboard might not have been caught while typing.
		ed_money.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				hideSoftKeyboard();
				try {
					if (Double.parseDouble(ed_money.getText().toString()) > 100) {
						showToast("最多输入100元",1);
						ed_money.requestFocus();
						ed_money.setText("");
					}
				} catch (Exception e) {
					// 非数字输入时忽略
				}
				// Returning false leaves the editor's default action handling in place after the
				// keyboard is hidden.
				return false;
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.fanhuilayout:
			finish();
			break;

		case R.id.fabulayout:
			publishTopic();
			break;

		case R.id.rl_color://颜色外观
			Intent intentyan = new Intent(this,NewYanseActivity.class);
			// The size check keeps repeated clicks from adding the nine colour labels twice.
			if (yanselist.size()<=0) {
				yanselist.add("黑色");
				yanselist.add("白色");
				yanselist.add("银灰");
				yanselist.add("灰色");
				yanselist.add("蓝色");
				yanselist.add("绿色");
				yanselist.add("香槟");
				yanselist.add("黄色");
				yanselist.add("红色");
			}
			intentyan.putStringArrayListExtra("list", yanselist);
			startActivityForResult(intentyan, 1);
			break;

		// The transmission and sale-type pickers share request code 100, so onActivityResult tells
		// them apart only by their result codes, 1113 and 1116.
		case R.id.rl_speed_type:
			Intent intent2 = new Intent();
			intent2.putExtra("choosetype", 2);
			intent2.setClass(this, NewCarTypeActivity.class);
			startActivityForResult(intent2, 100);
			break;

		case R.id.rl_sale_type:
			Intent intent3 = new Intent();
			intent3.putExtra("choosetype", 10);
			intent3.setClass(this, NewCarTypeActivity.class);
			startActivityForResult(intent3, 100);
			break;

		case R.id.rl_sale_adress:
			Intent intent4 = new Intent(this,ProvinceActivity.class);
			intent4.putExtra("tuoyun", 2);
			startActivityForResult(intent4,1001);
			break;

		// The argument 1, 2 or 3 decides which date field the dialog fills: produce_date, usedate
		// or completion_date.
		case R.id.rl_out_date:
			showCarYears(1);
			break;

		case R.id.rl_up_date:
			showCarYears(2);
			break;

		case R.id.rl_sale_date:
			showCarYears(3);
			break;

		// Opens the user's car list; its RESULT_OK reply under request code SELECTCARCODE is what
		// prefills the form.
		case R.id.select_car_share:
			Intent intentcar = new Intent(this, MyCarListActivity.class);
			intentcar.putExtra("selecttype", 20);
			intentcar.putExtra("flag", 1);
			startActivityForResult(intentcar, SELECTCARCODE);
			break;

		case R.id.rl_type://品牌型号
			Intent intent = new Intent(this, CarSerialActivity.class);
			intent.putExtra("select_level", 3);
			intent.putExtra("select_type", 0);
			intent.putExtra("show_all", false);
			startActivityForResult(intent, 5000);
			break;

		default:
			break;
		}
	}

	/**
	 * Validation stops at the first missing required value and shows its toast; the boxes that can
	 * be typed into also get focus.
	 */
	private void publishTopic(){

		// Only brand, registration date, area, distance, sale date, price and fee are required.
		// Production date, colour, transmission, transfer count, sale type and key count are sent
		// as "" when they are not set.
		if (TextUtils.isEmpty(brandStr)) {
			showToast("请选择品牌型号",1);
			return;
		}

		if (TextUtils.isEmpty(usedate)) {
			showToast("请选择上牌日期",1);
			return;
		}

		if (TextUtils.isEmpty(area_code)) {
			showToast("请选择出售地区",1);
			return;
		}

		if (TextUtils.isEmpty(ed_distance.getText().toString())) {
			showToast("请输入公里数",1);
			ed_distance.requestFocus();
			return;
		}

		if (TextUtils.isEmpty(completion_date)) {
			showToast("请选择出售日期",1);
			return;
		}

		if (TextUtils.isEmpty(ed_sale_money.getText().toString())) {
			showToast("请输入成交价格",1);
			ed_sale_money.requestFocus();
			return;
		}

		if (TextUtils.isEmpty(ed_money.getText().toString())) {
			showToast("请输入支付金额",1);
			ed_money.requestFocus();
			return;
		}

		// Every value is sent as a string. The typed boxes are read here at send time, while the
		// picker values come from fields set earlier in onActivityResult or showCarYears.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("apptoken", BradaDexApplication.apptoken);
		hashMap.put("appmobile", BradaDexApplication.appmobile);
		hashMap.put("type", "1");
		hashMap.put("car_serial", car_serial);
		hashMap.put("car_type", car_type);
		hashMap.put("brandStr", brandStr);
		hashMap.put("produce_date", produce_date);
		hashMap.put("usedate", usedate);
		hashMap.put("area_code", area_code);
		hashMap.put("code", code);
		hashMap.put("journey", ed_distance.getText().toString());
		hashMap.put("color", color);
		hashMap.put("carAuto", carAuto);
		hashMap.put("transfer", ed_count.getText().toString());
		hashMap.put("completion_date", completion_date);
		hashMap.put("sale_type", sale_type);
		hashMap.put("key_num", edKeyNum.getText().toString());
		hashMap.put("beizhu", "");
		hashMap.put("sale_price", ed_sale_money.getText().toString());
		hashMap.put("money", ed_money.getText().toString());
		hashMap.put("state", "1");

		// The progress indicator shown here is dismissed by executeSuccess or executeFailure
		// below, not by execute.
		showProgress(getClass().getSimpleName());
		CustomerHttpClient.execute(this, HxServiceUrl.savetopiccarshare,
				hashMap, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void execute(String response) {

				// A reply that cannot be parsed gives null and falls through to the generic
				// failure toast.
				JsonObject json = JsonUtil.jsonToGoogleJsonObject(response);
				if (json != null) {
					if (json.has("message")) {
						// Gson's JsonElement.toString serializes a string with its quotes, so
						// "success" is compared as "\"success\"". A failure message is also shown
						// still quoted.
						final String message = ""+json.get("message");
						if(message.equals("\"success\"")){
							//请求成功
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(PublishCarShareActivity.this,"发布成功", Toast.LENGTH_SHORT).show();
									Intent intent = new Intent();
									intent.setClass(PublishCarShareActivity.this,MyTopicActivity.class);
									// Calls BradaDexApplication.remove() before MyTopicActivity is
									// started and this screen is finished.
									BradaDexApplication.remove();
									startActivity(intent);
									finish();
								}
							});
						}else{
							//请求失败
							handler.post(new Runnable() {

								@Override
								public void run() {
									showToast(message, 1);
								}
							});
						}
					} else {
						//请求失败
						handler.post(new Runnable() {

							@Override
							public void run() {
								showToast("发布失败", 1);
							}
						});
					}
				}else{
					handler.post(new Runnable() {

						@Override
						public void run() {
							showToast("发布失败", 1);
						}
					});
				}
			}

			@Override
			public void executeSuccess() {
				// Both outcomes dismiss the progress on the UI thread, so a failed request never
				// leaves it showing.
				runOnUiThread(new Runnable() {
					public void run() {
						disMissProgress();
					}
				});
			}

			@Override
			public void executeFailure(String msg) {
				runOnUiThread(new Runnable() {
					public void run() {
						disMissProgress();
					}
				});
			}
		});
	}

	/**
	 * 年月选择
	 */
	private void showCarYears(final int type) {

		// The dialog returns the picked year and month as an int array through ICallBack.execute;
		// executeNew is not used by this screen.
		Dialog years = DialogHelper.onCreateDialog(PublishCarShareActivity.this, 0,new ICallBack() {

			@Override
			public void execute(Object o) {

				int[] time = (int[]) o;
				if(time != null){
					String timetime = "";
					String year = time[0] + "";
					String month = time[1] + "";
					// No padding is applied, so {2015, 3} becomes "2015年3月". The same string is
					// shown and stored, and so sent to the server.
					timetime = year + "年" + month + "月";
					switch (type) {
					case 1:
						tv_out_date.setText(timetime);
						produce_date = timetime;
						break;

					case 2:
						tv_up_date.setText(timetime);
						usedate = timetime;
						break;

					case 3:
						tv_sale_date.setText(timetime);
						completion_date = timetime;
						break;

					default:
						break;
					}
				}
			}

			@Override
			public void executeNew(Object o, int type) {

			}
		});

		// The resizing below runs after show(), once the dialog's window decor view holds the
		// picker to search.
		years.show();

		// 调整日期选择器各列的宽度
		ViewGroup vg = (ViewGroup) years.getWindow().getDecorView();
		// Follows a fixed child path inside the DatePicker to reach its first two column groups;
		// if no DatePicker is found, no widths change.
		DatePicker dp = DateUtil.findDatePicker(vg);
		if (dp != null) {
			ViewGroup child0 = (ViewGroup) dp.getChildAt(0);
			ViewGroup child1 = (ViewGroup) child0.getChildAt(0);
			ViewGroup child12 = (ViewGroup) child1.getChildAt(1);
			if (child12 != null) {
				// measure(0, 0) passes UNSPECIFIED specs, so each column reports its natural
				// width, which then becomes its fixed layout width.
				child12.measure(0, 0);
				child12.getLayoutParams().width = child12.getMeasuredWidth();
			}

			ViewGroup child11 = (ViewGroup) child1.getChildAt(0);
			if (child11 != null) {
				child11.measure(0, 0);
				child11.getLayoutParams().width = child11.getMeasuredWidth();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// This chain branches on resultCode alone, whatever the requestCode was. The requestCode
		// == 2 check after it runs independently and is not part of the chain.
		if(resultCode == 10088){
			//品牌
			if(data != null){
				// This result updates only the brand text and leaves car_serial and car_type as
				// they were.
				brandStr = data.getStringExtra("pingpai").toString();
				tv_type.setText(brandStr);
			}
		}else // 车辆品牌车系型号
			if(resultCode == 10001){
				if(data != null){
					brandStr = data.getStringExtra("serial");
					// Missing ids default to 0, so they are sent as "0" rather than "".
					car_serial = data.getIntExtra("parSerial_ID", 0)+"";
					car_type = data.getIntExtra("carType_ID", 0)+"";
					tv_type.setText(brandStr);
				}
			}else // 地区省市
				if(resultCode == 90001){
					if(data != null){
						final SystemParam city = (SystemParam) data.getSerializableExtra("city");
						final SystemParam province = (SystemParam) data.getSerializableExtra("province");
						tv_sale_adress.setText(province.getName()+" "+city.getName());
						// The combined province and city name fills the area field that
						// publishTopic validates, while code takes only the city code.
						area_code =  province.getName()+" "+city.getName();
						code = city.getCode()+"";
					}
				}else // 变速类型
					if(resultCode == 1113){
						if(data != null){
							carAuto = data.getStringExtra("carauto");
							carautostr = data.getStringExtra("carautostr");
							tv_select_type.setText(carautostr);
						}
					}else // 转让类型
						if(resultCode == 1116){
							if(data != null){
								sale_type = data.getStringExtra("sale_type");
								tv_sale_type.setText(sale_type);
							}
						}
						else if (resultCode == 3333) { //外观颜色
							// Each of the nine labels offered in onClick maps to a fixed numeric
							// code; any other label gives "0". For example, "香槟" becomes "11".
							yanse = data.getStringExtra("yanse");
							tv_color.setText(yanse);
							if(yanse.equals("黑色")){
								color = "1";
							}else if(yanse.equals("白色")){
								color  = "4";
							}else if(yanse.equals("银灰")){
								color = "7";
							}else if (yanse.equals("灰色")){
								color = "8";
							}else if(yanse.equals("蓝色")){
								color = "3";
							}else if(yanse.equals("绿色")){
								color = "5";
							}else if(yanse.equals("香槟")){
								color = "11";
							}else if(yanse.equals("黄色")){
								color = "6";
							}else if(yanse.equals("红色")){
								color = "2";
							}else{
								color = "0";
							}
						}


			// Reached for every result, including those handled above. It prefills only when the
			// own-car picker returned RESULT_OK.
			if (requestCode == 2) {
				if (resultCode == RESULT_OK) {

					final CarModel model = (CarModel) data
							.getExtras().get("model");

					if(model != null){
						// The model's values replace any earlier picks in the fields. Empty values
						// are still stored but leave the current labels unchanged.
						brandStr = model.getTitle();//品牌车系
						if (!TextUtils.isEmpty(brandStr)) {
							tv_type.setText(brandStr);
						}

						car_serial = model.getCarSerial();
						car_type = model.getCarType();
						usedate = model.getUsedate();
						if(!TextUtils.isEmpty(usedate)){
							tv_up_date.setText(usedate);
						}
						// carautostr takes the raw transmission code here, and the label is set
						// from that code further down.
						carautostr = model.getCarAuto();
						area_code = model.getAreaName();
						if (!TextUtils.isEmpty(area_code)) {
							tv_sale_adress.setText(area_code);
						}
						code = model.getAreaCode();
						String drivernature = model.getJourney();//公里数
						if (!TextUtils.isEmpty(drivernature)) {
							ed_distance.setText(drivernature);
						}
						color = model.getColor();
						// This reverse mapping also covers codes 9 and 10, which the colour picker
						// never offers. Code "11" maps back to the champagne label the picker
						// uses.
						if ((color != null) && (!color.equals(""))) {
							if (color.equals("1")) {
								tv_color.setText("黑色");
							} else if (color.equals("4")) {
								tv_color.setText("白色");
							} else if (color.equals("7")) {
								tv_color.setText("银灰");
							} else if (color.equals("8")) {
								tv_color.setText("灰色");
							} else if (color.equals("2")) {
								tv_color.setText("红色");
							} else if (color.equals("6")) {
								tv_color.setText("黄色");
							} else if (color.equals("9")) {
								tv_color.setText("橙色");
							} else if (color.equals("3")) {
								tv_color.setText("蓝色");
							} else if (color.equals("5")) {
								tv_color.setText("绿色");
							} else if (color.equals("10")) {
								tv_color.setText("其他");
							} else if (color.equals("11")) {
								tv_color.setText("香槟");
							}
						}

						// Transmission codes 1, 2 and 3 map to automatic, manual and a combined
						// label; any other code keeps the previous label.
						carAuto = model.getCarAuto();
						if ((carAuto != null) && (!carAuto.equals(""))) {
							if (carAuto.equals("1")) {
								tv_select_type.setText("自动");
							} else if (carAuto.equals("2")) {
								tv_select_type.setText("手动");
							} else if (carAuto.equals("3")) {
								tv_select_type.setText("手自一体");
							}
						}

						// The sale price box is prefilled from getSaleStatus() and stays editable
						// before publishing.
						String price_current1 = model.getSaleStatus();
						if (!TextUtils.isEmpty(price_current1)) {
							ed_sale_money.setText(price_current1);
						}

						// getstrTime formats the model's modified time as the sale date; if it
						// throws, completion_date and its label keep their previous values.
						try {
							String str = "" + model.getModifiedTime();
							completion_date = getstrTime(str);
							tv_sale_date.setText(completion_date);
						} catch (Exception e) {
							// 时间格式异常时忽略
						}
					}
				}
			}
		// The base class receives every result after this screen has handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
