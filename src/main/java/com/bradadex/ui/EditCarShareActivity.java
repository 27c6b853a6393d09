/*
 * Edits a stored car-share record and either saves it to the server or deletes it. The form is
 * filled from the intent, either from a CarmanageVO plus TopicVO pair or from a CarModel, and
 * setViewData copies those values into both the views and the string fields. Tapping a row opens a
 * picker screen or a year-month dialog, and onActivityResult or the dialog callback writes the
 * choice back into the view and its matching field. publishTopic checks and sends those fields
 * together with the current text of the edit boxes. Save and delete both show progress through
 * CustomerHttpClient and hide it in both the success and failure callbacks.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarmanageVO;
import com.bradadex.model.TopicVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class EditCarShareActivity extends BaseActivity2 implements View.OnClickListener{
	private TextView tvSave,tvDelet;// 保存和删除按钮
	private EditText edAdd;//备注
	private ImageView imgButton;//开关
	private TextView tv_color;//颜色
	private RelativeLayout fanhuilayout;
	private RelativeLayout rl_type,rl_out_date,rl_up_date,rl_sale_adress,rl_color,rl_speed_type,rl_sale_date,rl_sale_type,rl_sale_money,rl_distance;
	private TextView tv_type,tv_share_number,tv_out_date,tv_up_date,tv_sale_adress,tv_select_type,tv_sale_date,tv_sale_type;
	private EditText ed_distance,ed_count,ed_sale_money,ed_money;
	private CarmanageVO carmanageVO;
	/**
	 * Request code for the car list screen; it is the only result branch in onActivityResult that
	 * checks requestCode as well as resultCode.
	 */
	private final int SELECTCARCODE = 2;
	/**
	 * Values chosen on this screen or loaded from the record; publishTopic sends them instead of
	 * the view text. car_serial and car_type must parse as numbers because they are sent truncated
	 * to int.
	 */
	private String brandStr = "",car_serial = "",car_type = "",produce_date = "",usedate = "",completion_date = "";
	/**
	 * area_code holds the "province city" display text and code holds the city code. carAuto is
	 * the gearbox code that gets sent, while carautostr is shown and only checked for emptiness.
	 */
	private String area_code = "",code= "",carAuto ="",carautostr = "",sale_type = "";
	private String yanse = "";
	private String carId = "";
	private CarModel carModel;
	private TopicVO topicVO;
	private EditText edKeyNum;
	/**
	 * Colour code chosen on this screen or taken from a CarModel. publishTopic prefers it over
	 * carColor when it is not empty.
	 */
	private String color = "";
	private String beizhu = "";
	/**
	 * Colour code loaded from the CarmanageVO record, used as the fallback when no new colour was
	 * picked.
	 */
	private String carColor = "";
	/**
	 * Switch value, either "1" (open icon) or "0" (closed icon), sent as the state parameter on
	 * save.
	 */
	private String state ="1";
	/**
	 * Colour names given to the picker screen; the list is filled only on the first tap of the
	 * colour row.
	 */
	private ArrayList<String> yanselist = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editcarshare);
		// Registers this screen with the application; the save success path later calls
		// BradaDexApplication.remove() before it opens the topic list.
		BradaDexApplication.add(this);
		try {
			// An exception during view setup is logged and the activity stays open with whatever
			// views were already bound.
			initView();
		} catch (Exception e) {
			Log.e("exception", e.getMessage());
		}
	}
	/**
	 * 
	 * <p>description:初始化页面 ，填充数据
	 */
	private void initView() {
		tvSave = (TextView) findViewById(R.id.tv_save);
		tvSave.setOnClickListener(this);
		tvDelet = (TextView) findViewById(R.id.tv_delet);
		tvDelet.setOnClickListener(this);
		edAdd = (EditText) findViewById(R.id.ed_add);
		imgButton = (ImageView) findViewById(R.id.img_button);
		imgButton.setOnClickListener(this);
		tv_color =  (TextView) findViewById(R.id.tv_color);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		rl_type = (RelativeLayout) findViewById(R.id.rl_type);
		rl_type.setOnClickListener(this);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_share_number = (TextView) findViewById(R.id.tv_share_number);
		
		rl_out_date = (RelativeLayout) findViewById(R.id.rl_out_date);
		rl_out_date.setOnClickListener(this);
		tv_out_date = (TextView) findViewById(R.id.tv_out_date);
		
		rl_up_date = (RelativeLayout) findViewById(R.id.rl_up_date);
		rl_up_date.setOnClickListener(this);
		tv_up_date = (TextView) findViewById(R.id.tv_up_date);
		
		rl_sale_adress = (RelativeLayout) findViewById(R.id.rl_sale_adress);
		rl_sale_adress.setOnClickListener(this);
		tv_sale_adress = (TextView) findViewById(R.id.tv_sale_adress);
		
		rl_distance = (RelativeLayout) findViewById(R.id.rl_distance);
		ed_distance = (EditText) findViewById(R.id.ed_distance);
		
		rl_color = (RelativeLayout) findViewById(R.id.rl_color);
		rl_color.setOnClickListener(this);
		
		rl_speed_type = (RelativeLayout) findViewById(R.id.rl_speed_type);
		rl_speed_type.setOnClickListener(this);
		tv_select_type = (TextView) findViewById(R.id.tv_select_type);
		ed_count = (EditText) findViewById(R.id.ed_count);
		
		rl_sale_date = (RelativeLayout) findViewById(R.id.rl_sale_date);
		rl_sale_date.setOnClickListener(this);
		tv_sale_date = (TextView) findViewById(R.id.tv_sale_date);
		
		rl_sale_type = (RelativeLayout) findViewById(R.id.rl_sale_type);
		rl_sale_type.setOnClickListener(this);
		tv_sale_type = (TextView) findViewById(R.id.tv_sale_type);
		rl_sale_money = (RelativeLayout) findViewById(R.id.rl_sale_money);
		ed_sale_money = (EditText) findViewById(R.id.ed_sale_money);
		ed_money = (EditText) findViewById(R.id.ed_money);
		// The same Paint is used by the watcher below, so changing it turns the money box's fake
		// bold on or off.
		final Paint paint = ed_money.getPaint();
		edKeyNum = (EditText) findViewById(R.id.ed_keynum);
		ed_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Bold is on while the box has any text and off when it is empty.
				if(s.length()>0){
	            	paint.setFakeBoldText(true);
	            }else{
	            	paint.setFakeBoldText(false);
	            }
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		ed_money.setOnEditorActionListener(new TextView.OnEditorActionListener() { 
            @Override 
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { 
                hideSoftKeyboard();
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the keyboard is hidden.
                return false; 
            } 
        }); 
		carmanageVO = (CarmanageVO) getIntent().getExtras().get("carmanageVO");
		topicVO = (TopicVO) getIntent().getExtras().get("topicVO");
		carModel = (CarModel) getIntent().getSerializableExtra("model");
		// The form can be filled when both the record and the topic are present, or when a
		// CarModel alone is present; otherwise the screen shows a toast and closes.
		if((carmanageVO!=null&&topicVO!=null)||carModel!=null){
			try {
				// An exception here is ignored, leaving the form partly filled; publishTopic then
				// asks for whichever fields stayed empty.
				setViewData();
			} catch (Exception e) {
			}
		}else{
			showToast("数据初始化失败",1);
			finish();
		}
	}

	private void setViewData() {
		// The CarModel path never sets produce_date or carColor, so a factory date has to be
		// picked before publishTopic will send.
		if(carModel!=null){
			brandStr = carModel.getTitle();
			if(!TextUtils.isEmpty(brandStr)){
				tv_type.setText(brandStr);
			}
			car_serial = carModel.getCarSerial();
			car_type = carModel.getCarType();
			usedate = carModel.getUsedate();
			if(!TextUtils.isEmpty(usedate)){
				tv_up_date.setText(usedate);
			}
			carautostr = carModel.getCarAuto();
			// The area name, not the code, goes into area_code, the same way onActivityResult
			// stores "province city" there.
			area_code = carModel.getAreaName();
			if(!TextUtils.isEmpty(area_code)){
				tv_sale_adress.setText(area_code);
			}
			code = carModel.getAreaCode();
			String journey = carModel.getJourney();
			if(!TextUtils.isEmpty(journey)){
				ed_distance.setText(journey);
			}
			color = carModel.getColor();
			// Colour code to display name; a code outside the ten listed leaves the colour text
			// unchanged while color still holds the code.
			if(!(color==null)&&!color.equals("")){
				if(color.equals("1")){
					tv_color.setText("黑色");
				}else if(color.equals("4")){
					tv_color.setText("白色");
				}else if(color.equals("7")){
					tv_color.setText("银灰");
				}else if(color.equals("8")){
					tv_color.setText("灰色");
				}else if(color.equals("2")){
					tv_color.setText("红色");
				}else if(color.equals("6")){
					tv_color.setText("黄色");
				}else if(color.equals("9")){
					tv_color.setText("橙色");
				}else if(color.equals("3")){
					tv_color.setText("蓝色");
				}else if(color.equals("5")){
					tv_color.setText("绿色");
				}else if(color.equals("10")){
					tv_color.setText("其他");
				}
			}
			carAuto = carModel.getCarAuto();
			// Gearbox code "1", "2" or "3" picks the label; any other non-empty code leaves the
			// label unchanged.
			if(!(carAuto==null)&&!carAuto.equals("")){
				if(carAuto.equals("1")){
					tv_select_type.setText("自动");
				}else if(carAuto.equals("2")){
					tv_select_type.setText("手动");
				}else if(carAuto.equals("3")){
					tv_select_type.setText("手自一体");
				}
			}
			String saleStatus = carModel.getSaleStatus();
			if(!TextUtils.isEmpty(saleStatus)){
				ed_sale_money.setText(saleStatus);
			}
			try {
				// If getstrTime throws, completion_date and the sale date keep their previous
				// values.
				completion_date = getstrTime(""+carModel.getModifiedTime());
				tv_sale_date.setText(completion_date);
			} catch (Exception e) {}
		}else{
		// A null field is shown and kept as empty text, so the isEmpty checks in publishTopic ask
		// for it.
		tv_type.setText(nullToEmpty(carmanageVO.getBrand()));
		tv_out_date.setText(nullToEmpty(carmanageVO.getProduce_date()));
		tv_up_date.setText(nullToEmpty(carmanageVO.getUsedate()));
		tv_sale_adress.setText(nullToEmpty(topicVO.getAreaCode()));
		ed_distance.setText(nullToEmpty(carmanageVO.getJourney()));
		//颜色需要处理
		String []colors = {"1","4","7","8","2","6","9","3","5","10"};
		String [] colornames = {"黑色","白色","银灰","灰色","红色","黄色","橙色","蓝色","绿色","其他"};
		String colorname = "";
		for (int i = 0; i < 10; i++) {
			if((""+(int)Double.parseDouble(""+carmanageVO.getColor())).equals(colors[i])){
				colorname = colornames[i];
			}
		}
		tv_color.setText(""+colorname);
		// Only codes "1" and "2" have their own labels; every other value shows the third label.
		if(carmanageVO.getCar_auto().equals("1")){
			tv_select_type.setText("自动");
		}else if(carmanageVO.getCar_auto().equals("2")){
			tv_select_type.setText("手动");
		}else{
			tv_select_type.setText("手自一体");
		}
		ed_count.setText(nullToEmpty(carmanageVO.getTransfer()));
		// The key count is shown as a whole number; for example, a value printed as "2.0" becomes
		// "2".
		edKeyNum.setText(""+(int)Double.parseDouble(""+carmanageVO.getKey_num()));
		tv_sale_date.setText(nullToEmpty(carmanageVO.getCompletion_date()));
		// The sale date is stored separately from the view because publishTopic checks
		// completion_date, not tv_sale_date.
		completion_date = nullToEmpty(carmanageVO.getCompletion_date());
		tv_sale_type.setText(carmanageVO.getSale_type());
		ed_sale_money.setText(carmanageVO.getSale_price());
		ed_money.setText(nullToEmpty(carmanageVO.getMoney()));
		car_serial = nullToEmpty(carmanageVO.getCar_serial());
		car_type = nullToEmpty(carmanageVO.getCar_type());
		brandStr = nullToEmpty(carmanageVO.getBrand());
		produce_date = nullToEmpty(carmanageVO.getProduce_date());
		usedate = nullToEmpty(carmanageVO.getUsedate());
		area_code = nullToEmpty(topicVO.getAreaCode());
		code = nullToEmpty(carmanageVO.getCode());
		carmanageVO.getColor();
		// carColor keeps the raw text of the stored colour, such as "4.0", and publishTopic later
		// truncates it to an int before sending.
		carColor = nullToEmpty(carmanageVO.getColor());
		carautostr = nullToEmpty(carmanageVO.getCar_auto());
		carAuto = nullToEmpty(carmanageVO.getCar_auto());
		sale_type = nullToEmpty(carmanageVO.getSale_type());
		beizhu = nullToEmpty(carmanageVO.getBeizhu());
		state= carmanageVO.getState();
		edAdd.setText(beizhu);
		// The switch value is kept as stored on load: a stored "1" leaves state as "1" with the
		// open icon, and any other value leaves "0" with the closed icon. A save without touching
		// the switch sends that value.
		if("1".equals(carmanageVO.getState())){
			state= "1";
			imgButton.setImageResource(R.drawable.filter_open);
		}else{
			state= "0";
			imgButton.setImageResource(R.drawable.filter_close);
		}
		}
	}
	
	/**
	 * 
	 * <p>description:点击事件
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		// Every row opens either a picker screen for a result or the month dialog; the values come
		// back through onActivityResult or the dialog callback.
		switch(v.getId()){
		case R.id.tv_save:
			Log.e("color", color);
			this.publishTopic();
			break;
		case R.id.tv_delet:
			this.deletTopic();
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.img_button:
			// Only "0" switches on; any other value, including "1", switches to "0".
			if(state.equals("0")){
				state= "1";
				imgButton.setImageResource(R.drawable.filter_open);
			}else{
				state= "0";
				imgButton.setImageResource(R.drawable.filter_close);
			}
			break;
		case R.id.rl_color:
			Intent intent2 = new Intent(EditCarShareActivity.this,NewYanseActivity.class);
			// The colour list is filled once and reused on later taps. The picker's answer is
			// handled by resultCode 3333, not by request code 1.
			if(yanselist.size()<=0){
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
			intent2.putStringArrayListExtra("list", yanselist);
			startActivityForResult(intent2, 1);
			break;
		case R.id.select_car_share:
			intent = new Intent(EditCarShareActivity.this,MyCarListActivity.class);
			intent.putExtra("selecttype", 20);
			intent.putExtra("flag", 1);
			startActivityForResult(intent, SELECTCARCODE);
			break;
		case R.id.rl_type:
			 intent = new Intent(EditCarShareActivity.this, CarSerialActivity.class);//选择品牌型号
				intent.putExtra("select_level", 3);
				intent.putExtra("select_type", 0);
				intent.putExtra("show_all", false);    //是否显示全部车源
				// The brand picker replies with resultCode 10088 or 10001, and onActivityResult
				// handles both whatever the request code is.
				startActivityForResult(intent, 5000);
			break;
		case R.id.rl_out_date:
			// The argument picks the target: 1 for the factory date, 2 for the registration date
			// and 3 for the sale date.
			showCarYears(1);
			break;
		case R.id.rl_up_date:
			showCarYears(2);
			break;
		case R.id.rl_sale_adress:
			intent = new Intent(EditCarShareActivity.this,ProvinceActivity.class);
			intent.putExtra("tuoyun", 2);
			// The province and city picker replies with resultCode 90001.
			startActivityForResult(intent, 1001);
			break;
		case R.id.rl_speed_type:
			intent = new Intent();
			intent.putExtra("choosetype", 2);//变速器选择  2
			intent.setClass(EditCarShareActivity.this, NewCarTypeActivity.class);
			// Gearbox and sale-type pickers share request code 100 and are told apart by
			// resultCode, 1113 or 1116.
			startActivityForResult(intent,100);
			break;
		case R.id.rl_sale_date:
			showCarYears(3);
			break;
		case R.id.rl_sale_type:
			intent = new Intent();
			intent.putExtra("choosetype", 10);//出售方式选择  10
			intent.setClass(EditCarShareActivity.this, NewCarTypeActivity.class);
			startActivityForResult(intent,100);
			break;
		}
	}
	private String nullToEmpty(Object value){
		// Turns null into "" and anything else into its string form; for example, a Double 3.0
		// becomes "3.0", which the callers later parse and truncate.
		return value == null ? "" : "" + value;
	}
	private void deletTopic(){
		// A screen opened with only a CarModel has no record id, so delete does nothing.
		if(carmanageVO == null){
			return;
		}
		HashMap<String, String> map2 = new HashMap<String, String>();
		map2.put("appmobile", BradaDexApplication.appmobile);
		map2.put("apptoken", BradaDexApplication.apptoken);
		map2.put("id", carmanageVO.getId()+"");
		showProgress(getClass().getSimpleName());
		CustomerHttpClient.execute(EditCarShareActivity.this,SystemConstant.HTTP_SERVICE_URL + "mobile/delcarmanage.json",map2, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String content) {
						JsonObject json = JsonUtil.jsonToGoogleJsonObject(content);
						if (null != json && json.has("message")) {
							// JsonElement.toString() keeps the JSON quotes, which is why the
							// comparison below includes escaped quotes around success.
							final String message = json.get("message").toString();
							if(message.equals("\"success\"")){
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(EditCarShareActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
										// RESULT_OK tells the caller that the record was removed
										// before this screen closes.
										setResult(RESULT_OK);
										finish();
									}
								});
							}else{
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(EditCarShareActivity.this, "删除失败"+message, Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}

					@Override
					public void executeSuccess() {
						// Progress is dismissed on both outcomes; a response without a message
						// field shows no toast.
						disMissProgress();
					}

					@Override
					public void executeFailure(String exception) {
						disMissProgress();
					}
			
				}, false);
	}
	/**
	 * 
	 * <p>description:校验并提交车源分享
	 */
	private void publishTopic(){
		// Checks run in form order and stop at the first failure, so only one prompt shows per tap
		// and some failures move focus to the matching box. Colour passes when either the new code
		// or the stored code is non-empty.
		if(TextUtils.isEmpty(brandStr)||TextUtils.isEmpty(car_serial)||TextUtils.isEmpty(car_type)){
			showToast("请选择品牌型号",1);
		}else if(TextUtils.isEmpty(produce_date)){
			showToast("请选择出厂日期",1);
		}else if(TextUtils.isEmpty(usedate)){
			showToast("请选择上牌日期",1);
		}else if(TextUtils.isEmpty(area_code)){
			showToast("请选择出售地区",1);
		}else if(TextUtils.isEmpty(ed_distance.getText().toString())){
			showToast("请输入公里数",1);
			ed_distance.requestFocus();
		}else if(TextUtils.isEmpty(color)&&TextUtils.isEmpty(carColor)){
			showToast("请选择车身颜色",1);
		}else if(TextUtils.isEmpty(carautostr)){
			showToast("请选择变速器类型",1);
		}else if(TextUtils.isEmpty(ed_count.getText().toString())){
			showToast("请输入过户次数",1);
			ed_count.requestFocus();
		}else if(TextUtils.isEmpty(completion_date)){
			showToast("请选择出售日期",1);
		}else if(TextUtils.isEmpty(ed_sale_money.getText().toString())){
			showToast("请输入成交价格",1);
			ed_sale_money.requestFocus();
		}else if(TextUtils.isEmpty(ed_money.getText().toString())){
			showToast("请输入支付金额",1);
			ed_money.requestFocus();
		}else if(TextUtils.isEmpty(edKeyNum.getText().toString())){
			showToast("请输入钥匙数量",1);
			edKeyNum.requestFocus();
		}else{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("apptoken", BradaDexApplication.apptoken);
			map.put("appmobile", BradaDexApplication.appmobile);
			map.put("type", "1");
			// Numeric fields are sent as truncated ints; for example, car_serial "12.0" is sent as
			// "12" and a distance of "35.6" as "35". Text that does not parse as a number makes
			// parseDouble throw before any request is made.
			map.put("car_serial", (int)Double.parseDouble(car_serial)+"");
			map.put("car_type", (int)Double.parseDouble(car_type)+"");
			map.put("brandStr", brandStr);
			map.put("produce_date", produce_date);
			map.put("usedate", usedate);
			map.put("area_code", area_code);
			map.put("code", code);
			map.put("journey", (int)Double.parseDouble(ed_distance.getText().toString())+"");
			String realcolor = "";
			// A newly picked colour wins; for example, with color "" and carColor "4.0", realcolor
			// is "4.0" and "4" is sent.
			if (color.equals("")) {
				realcolor = carColor;
			}else {
				realcolor = color;
			}
			map.put("color", (int)Double.parseDouble(realcolor)+"");
			map.put("car_auto", carAuto);
			map.put("transfer", ed_count.getText().toString());
			map.put("completion_date", completion_date);
			map.put("sale_type", sale_type);
			map.put("key_num", edKeyNum.getText().toString());
			map.put("beizhu", edAdd.getText().toString());
			map.put("sale_price", ed_sale_money.getText().toString());
			map.put("state", "1");
			map.put("money", (int)Double.parseDouble(ed_money.getText().toString())+"");
			// HashMap.put replaces the "1" set above, so the switch value is what gets sent.
			map.put("state", state+"");
			showProgress(getClass().getSimpleName());
			CustomerHttpClient.execute(this, HxServiceUrl.savetopiccarshare, map,
					CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String content) {
							JsonObject json = JsonUtil.jsonToGoogleJsonObject(content);
							if(json != null && json.has("message")){
							// The message is compared in its quoted JSON form, the same way as in
							// deletTopic; any other message is shown as it is.
							final String message = "" + json.get("message");
							if(message.equals("\"success\"")){
								handler.post(new Runnable() {
									public void run() {
										Toast.makeText(EditCarShareActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
										Intent intent = new Intent();
										intent.setClass(EditCarShareActivity.this, MyTopicActivity.class);
										// Before the topic list opens, the application's remove
										// step runs and this screen finishes, so back navigation
										// does not return to the saved form.
										BradaDexApplication.remove();
										startActivity(intent);
										finish();
									}
								});
							}else{
								handler.post(new Runnable() {
									public void run() {
										showToast(message, 1);
									}
								});
							}
							}
						}
						
						@Override
						public void executeSuccess() {
							disMissProgress();
						}
						
						@Override
						public void executeFailure(String exception) {
							disMissProgress();
						}
					});
		}
		
	}
	private void showCarYears(final int type){
		Dialog carYearDialog = DialogHelper.onCreateDialog(EditCarShareActivity.this, 0,
				new ICallBack() {
					@Override
					public void execute(Object paramObject) {
						// The dialog passes year and month as an int array; for example, {2015, 3}
						// gives "2015年3月". This string is both shown and stored in the field
						// chosen by type.
						int[] date = (int[]) paramObject;
						if(date!=null){
						String year = date[0] + "";
						String month = date[1] + "";
						String time = year + "年" + month + "月" ;
						if(type==1){
							tv_out_date.setText(time);
							produce_date = time;
						}else if(type==2){
							tv_up_date.setText(time);
							usedate = time;
						}else if(type==3){
							tv_sale_date.setText(time);
							completion_date = time;
						}
					}
				}

				@Override
				public void executeNew(Object paramObject, int index) {

				}
			});
		carYearDialog.show();
		// The picker is searched for only after show(), because the dialog's view tree exists only
		// then.
		DatePicker dPicker =  DateUtil.findDatePicker((ViewGroup) carYearDialog.getWindow().getDecorView());
		if (dPicker != null) {
			// 按内容宽度收窄年、月两列
			ViewGroup a1 = (ViewGroup) dPicker.getChildAt(0);
			ViewGroup a2 = (ViewGroup) a1.getChildAt(0);
			ViewGroup pickerView = (ViewGroup) a2.getChildAt(1);
			if (pickerView != null) {
				pickerView.measure(0, 0);
				ViewGroup.LayoutParams lParams = pickerView
						.getLayoutParams();
				lParams.width = pickerView.getMeasuredWidth();
			}
			pickerView = (ViewGroup) a2.getChildAt(0);
			if (pickerView != null) {
				pickerView.measure(0, 0);
				ViewGroup.LayoutParams lParams = pickerView
						.getLayoutParams();
				lParams.width = pickerView.getMeasuredWidth();
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The resultCode alone picks the branch here, so any picker that returns one of these
		// codes updates the matching field.
		if(resultCode==10088 && null!=data ){//选择顶级品牌类型
			brandStr = data.getStringExtra("pingpai").toString();
			tv_type.setText(brandStr);
		}else if(resultCode==10001&&null!=data){		
			brandStr = data.getStringExtra("serial");
			// A missing id defaults to 0, giving "0". That is non-empty, so it passes the brand
			// check in publishTopic.
			car_serial = data.getIntExtra("parSerial_ID",0)+"";
			car_type = data.getIntExtra("carType_ID",0)+"";
			tv_type.setText(brandStr);
		}else if(resultCode==90001){//选择省市
			if(data!=null){
				SystemParam city = (SystemParam) data.getSerializableExtra("city");
				SystemParam province = (SystemParam) data.getSerializableExtra("province");
				tv_sale_adress.setText(province.getName()+" "+city.getName());
				// The display text "province city" goes into area_code, and only the city code
				// goes into code.
				area_code = province.getName()+" "+city.getName();
				code = city.getCode()+"";
			}
		}else if(resultCode==1113&&data!=null){//变速器选择
			carAuto = data.getStringExtra("carauto");
			carautostr = data.getStringExtra("carautostr");
			tv_select_type.setText(carautostr);
		}else if(resultCode==1116&&data!=null){//出售方式
			sale_type = data.getStringExtra("sale_type");
			tv_sale_type.setText(sale_type);
		}else if(resultCode==3333){
			yanse = data.getStringExtra("yanse");
			tv_color.setText(yanse);
			// Display name to colour code. These names match the picker list built in onClick, and
			// any other name maps to "0". For example, choosing the first name sets color to "1".
			if(yanse.equals("黑色")){
				color = "1";
			}else if(yanse.equals("白色")){
				color = "4";
			}else if(yanse.equals("银灰")){
				color = "7";
			}else if(yanse.equals("深灰")){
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
		// This check runs separately from the resultCode chain above. It reloads the same fields
		// as the CarModel branch of setViewData, but from the car picked in the list.
		if(requestCode == SELECTCARCODE && resultCode ==RESULT_OK){
			CarModel model = (CarModel) data.getExtras().get("model");
			if(model!=null){
				brandStr = model.getTitle();
				if(!TextUtils.isEmpty(brandStr)){
					tv_type.setText(brandStr);
				}
				car_serial = model.getCarSerial();
				car_type = model.getCarType();
				usedate = model.getUsedate();
				if(!TextUtils.isEmpty(usedate)){
					tv_up_date.setText(usedate);
				}
				carautostr = model.getCarAuto();
				area_code = model.getAreaName();
				if(!TextUtils.isEmpty(area_code)){
					tv_sale_adress.setText(area_code);
				}
				code = model.getAreaCode();
				String journey = model.getJourney();
				if(!TextUtils.isEmpty(journey)){
					ed_distance.setText(journey);
				}
				color = model.getColor();
				if(!(color==null)&&!color.equals("")){
					if(color.equals("1")){
						tv_color.setText("黑色");
					}else if(color.equals("4")){
						tv_color.setText("白色");
					}else if(color.equals("7")){
						tv_color.setText("银灰");
					}else if(color.equals("8")){
						tv_color.setText("灰色");
					}else if(color.equals("2")){
						tv_color.setText("红色");
					}else if(color.equals("6")){
						tv_color.setText("黄色");
					}else if(color.equals("9")){
						tv_color.setText("橙色");
					}else if(color.equals("3")){
						tv_color.setText("蓝色");
					}else if(color.equals("5")){
						tv_color.setText("绿色");
					}else if(color.equals("10")){
						tv_color.setText("其他");
					}
				}
				carAuto = model.getCarAuto();
				if(!(carAuto==null)&&!carAuto.equals("")){
					if(carAuto.equals("1")){
						tv_select_type.setText("自动");
					}else if(carAuto.equals("2")){
						tv_select_type.setText("手动");
					}else if(carAuto.equals("3")){
						tv_select_type.setText("手自一体");
					}
				}
				String saleStatus = model.getSaleStatus();
				if(!TextUtils.isEmpty(saleStatus)){
					ed_sale_money.setText(saleStatus);
				}
				try {
					completion_date = getstrTime(""+model.getModifiedTime());
					tv_sale_date.setText(completion_date);
				} catch (Exception e) {}
			}
		}
		// The superclass gets every result after this screen has handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
