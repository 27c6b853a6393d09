/*
 * Lets the logged-in user draft a trade order between a seller and a buyer, then submits it and
 * opens its detail screen. On start and on each resume, getverify loads the user's verified
 * identity into verifyPerson. Picking a role in the mask dialog fills and locks that side with the
 * user's mobile and identity. Typing an 11-character number on the other side runs tocheck, which
 * either fills that party's name and ID or opens tixingdialog. The car picker's reply sets
 * brandStr, carSerial and carType, and tijiao checks every field before sending the order.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.User;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class NewDingdanActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhuilayout;
	private TextView sellmanrealname;
	private TextView sellmancard;
	private TextView buymanrealname;
	private TextView buymancard;
	private RelativeLayout carchooselayout;
	private TextView cartitle;
	private EditText dealmoney;
	private RelativeLayout chengjiaolayout;
	//弹出遮罩
	private RelativeLayout publishcardialogmengban;
	//立即开通
	private RelativeLayout lijikaitonglayout;
	//继续发车
	private RelativeLayout jixufachelayout;
	private RelativeLayout tixingdialog;
	private ImageView logistics_close1;
	private TextView publishdialogtext1;
	private RelativeLayout lijikaitonglayout1;
	
	private EditText sellmanphone;
	private EditText buymanphone;
	private boolean issell=true;//true为卖车人，false为买车人
	private TextView wenzimiaosu;
	/**
	 * Stays null until a getverify response carries "verifyPerson", and the role buttons copy
	 * identity only when it is set.
	 */
	private VerifyPersonModel verifyPerson;
	/**
	 * 0 means no series was picked, so tijiao then leaves carSerial and carType out of the memo
	 * and sends only the title.
	 */
	private int carSerial=0;
	private int carType=0;
	String brandStr;
	/**
	 * onResume also runs right after onCreate, so on first start getverify is sent from both
	 * methods.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newdingdanactivity);
		initview();
		getverify();
	}
	/**
	 * Wires views and listeners only; fields start empty and are filled later by the role buttons,
	 * tocheck and the car picker.
	 */
	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		sellmanphone=(EditText)findViewById(R.id.sellmanphone);
		sellmanphone.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			public void afterTextChanged(Editable s) {
			// While the user is the seller, this field holds their own number, so only the buyer
			// role looks up the number typed here.
			if(issell){
				return;
			}
				String sellmanphonestr=sellmanphone.getText().toString();
				// The lookup fires only once the text is exactly 11 characters long; shorter or
				// longer input sends nothing.
				if(!TextUtils.isEmpty(sellmanphonestr)&&sellmanphonestr.length()==11){
					//检测输入框中的手机号码
					tocheck(sellmanphonestr);
				}
		}});
		sellmanrealname = (TextView) findViewById(R.id.sellmanrealname);
		sellmancard = (TextView) findViewById(R.id.sellmancard);
		
		buymanphone=(EditText)findViewById(R.id.buymanphone);
		buymanphone.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}
			public void afterTextChanged(Editable s) {
			// Mirror of the seller watcher: the buyer field is the counterparty only while issell
			// is true.
			if(!issell){
				return;
			}
			String buymanphonestr=buymanphone.getText().toString();
				if(!TextUtils.isEmpty(buymanphonestr)&&buymanphonestr.length()==11){
					//检测输入框中的手机号码
					tocheck(buymanphonestr);
				}
		}});
		buymanrealname = (TextView) findViewById(R.id.buymanrealname);
		buymancard = (TextView) findViewById(R.id.buymancard);
		carchooselayout = (RelativeLayout) findViewById(R.id.carchooselayout);
		carchooselayout.setOnClickListener(this);
		cartitle = (TextView) findViewById(R.id.cartitle);
		dealmoney = (EditText) findViewById(R.id.dealmoney);
		chengjiaolayout = (RelativeLayout) findViewById(R.id.chengjiaolayout);
		chengjiaolayout.setOnClickListener(this);
		publishcardialogmengban = (RelativeLayout)findViewById(R.id.publishcardialogmengban);
		publishcardialogmengban.setOnClickListener(this);
		lijikaitonglayout = (RelativeLayout)findViewById(R.id.lijikaitonglayout);
		lijikaitonglayout.setOnClickListener(this);
		jixufachelayout = (RelativeLayout)findViewById(R.id.jixufachelayout);
		jixufachelayout.setOnClickListener(this);
		tixingdialog = (RelativeLayout) findViewById(R.id.tixingdialog);
		tixingdialog.setOnClickListener(this);
		// These children are looked up inside tixingdialog, so the ids must exist in that layout
		// rather than anywhere on the page.
		publishdialogtext1=(TextView)tixingdialog.findViewById(R.id.publishdialogtext1);
		lijikaitonglayout1=(RelativeLayout)tixingdialog.findViewById(R.id.lijikaitonglayout1);
		lijikaitonglayout1.setOnClickListener(this);
		wenzimiaosu=(TextView)tixingdialog.findViewById(R.id.wenzimiaosu);
		logistics_close1 =  (ImageView) tixingdialog.findViewById(R.id.logistics_close1);
		logistics_close1.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getverify();
	}
	
	//进来后先获取已经实名认证的信息
	private void getverify() {
		// Identifies the session with the app-wide mobile and token; the reply is read only for a
		// success message.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(NewDingdanActivity.this,
				HxServiceUrl.GETVERIFYPERSON, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						try {
							JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonObject != null && jsonObject.has("message")) {
								String message = jsonObject.get("message")
		  							.toString();
		  					// Gson's toString on a string element keeps the JSON quotes, so the
		  					// comparison includes them: a reply of "message":"success" yields the
		  					// nine-character text "success" with its quotes.
		  					if(message.equals("\"success\"")){
		  					if(jsonObject.has("verifyPerson")){
			  						String verifyPersonstr = jsonObject.get("verifyPerson")
					  							.toString();
					  						 // Any parse error is swallowed by the catch below,
					  						 // leaving verifyPerson as it was, which may be null.
					  						 verifyPerson = (VerifyPersonModel) JsonUtil.jsonToBean(
							  							verifyPersonstr,
							  							VerifyPersonModel.class);
		  					}
		  					}
			                }
						} catch (Exception e) {

						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String result) {
					}
				});
	}
	/**
	 * The two mask buttons choose the role; the other cases close, open the picker, submit, or
	 * answer tixingdialog.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.carchooselayout:
			Intent intent = new Intent(NewDingdanActivity.this,
					CarSerialActivity.class);
			intent.putExtra("select_level", 3);
			intent.putExtra("select_type", 0);
			intent.putExtra("show_all", false);
			// Request code 5000 is not checked in onActivityResult; only the picker's result codes
			// are.
			startActivityForResult(intent, 5000);
			break;
		case R.id.chengjiaolayout:
			tijiao();
			break;
		case R.id.lijikaitonglayout:
			// issell is set before setText on purpose: setText fires the seller watcher, which
			// then returns, so the user's own number is never looked up.
			issell=true;
			publishcardialogmengban.setVisibility(View.GONE);
			sellmanphone.setText(""+BradaDexApplication.appmobile);
			
			// Making the field non-focusable and non-clickable locks the user's own number once
			// the role is chosen.
			sellmanphone.setFocusable(false);
			sellmanphone.setFocusableInTouchMode(false);
			sellmanphone.setClickable(false);
			// Without a loaded identity the name and ID stay empty, and tijiao will then stop at
			// the empty-field checks.
			if(verifyPerson!=null){
				sellmanrealname.setText(""+verifyPerson.getName());
				sellmancard.setText(""+verifyPerson.getIdcode());
				
				sellmanrealname.setFocusable(false);
				sellmanrealname.setFocusableInTouchMode(false);
				sellmanrealname.setClickable(false);
				
				sellmancard.setFocusable(false);
				sellmancard.setFocusableInTouchMode(false);
				sellmancard.setClickable(false);
			}
			break;
		case R.id.jixufachelayout:
			// Same ordering as the seller case: issell becomes false first, so filling buymanphone
			// does not trigger a lookup.
			issell=false;
			publishcardialogmengban.setVisibility(View.GONE);
			buymanphone.setText(""+BradaDexApplication.appmobile);
			
			buymanphone.setFocusable(false);
			buymanphone.setFocusableInTouchMode(false);
			buymanphone.setClickable(false);
			

			if(verifyPerson!=null){
				buymanrealname.setText(""+verifyPerson.getName());
				buymancard.setText(""+verifyPerson.getIdcode());
				
				buymanrealname.setFocusable(false);
				buymanrealname.setFocusableInTouchMode(false);
				buymanrealname.setClickable(false);
				

				buymancard.setFocusable(false);
				buymancard.setFocusableInTouchMode(false);
				buymancard.setClickable(false);
			}
			break;
		case R.id.tixingdialog:
			tixingdialog.setVisibility(View.GONE);
			break;
		case R.id.logistics_close1:
			tixingdialog.setVisibility(View.GONE);
			break;
		case R.id.lijikaitonglayout1:
			// tocheck labels the button "确定" for an unregistered number, which only closes the
			// dialog; any other label means the counterparty can be invited.
			if(wenzimiaosu.getText().toString().equals("确定")){
				tixingdialog.setVisibility(View.GONE);
			}else{
				// The counterparty is the side opposite the user's role, so a seller invites the
				// number in buymanphone.
				if(issell){
					invite(buymanphone.getText().toString());
				}else{
					invite(sellmanphone.getText().toString());
				}
			}
			break;
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The result code, not the request code, tells the picker's replies apart. 10088 carries
		// only "pingpai" and resets carSerial and carType to 0. 10001 carries "serial"
		// plus series and type ids, each defaulting to 0.
		if (resultCode == 10088) {
			brandStr = intent.getStringExtra("pingpai").toString();
			carSerial = 0;
			carType = 0;
			cartitle.setText(brandStr);
		} else if (resultCode == 10001) {
			brandStr = intent.getStringExtra("serial");
			carSerial = intent.getIntExtra("sonSerial_ID", 0);
			carType = intent.getIntExtra("carType_ID", 0);
			cartitle.setText(brandStr);
		}
	}
	/**
	 * Does nothing when the app mobile or the target number is empty.
	 */
	private void invite(final String mobileinvite) {//邀请
		if(!TextUtils.isEmpty(BradaDexApplication.appmobile)){
			if(TextUtils.isEmpty(mobileinvite)){
				return;
			}
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// userB carries the counterparty's number; the session's own mobile and token are sent
		// alongside it.
		params.put("userB", mobileinvite);
		CustomerHttpClient.execute(NewDingdanActivity.this,
				HxServiceUrl.HAOYOUSOUSUO, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
		                // The reply is parsed into a User only when it has an "appUser" entry.
		                if(!TextUtils.isEmpty(result)){
		                	JsonObject jsonObject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonObject != null && jsonObject.has("appUser")) {
								String appUserStr = jsonObject.get("appUser")
										.toString();
								User userLocal = (User) JsonUtil.jsonToBean(
										appUserStr, User.class);
								if (userLocal != null) {
									
									runOnUiThread(new Runnable() {
										public void run() {
											
											
										}
									});
								}

							}
		                }
						
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String result) {
					}
				}, false);
		}
	
	}
	// 转义 JSON 字符串值中的反斜杠和引号
	private static String escapeJson(String value) {
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again: a"b becomes a\"b, while the reverse order would give a\\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	/**
	 * Reads all eight inputs, shows a toast for the first empty one and stops, otherwise sends the
	 * order.
	 */
	private void tijiao() {//提交按钮
		String sellmanphonestr = sellmanphone.getText().toString();
		String sellmanrealnamestr = sellmanrealname.getText().toString();
		String sellmancardstr = sellmancard.getText().toString();
		
		String buymanphonestr = buymanphone.getText().toString();
		String buymanrealnamestr = buymanrealname.getText().toString();
		String buymancardstr = buymancard.getText().toString();
		
		String cartitlestr = cartitle.getText().toString();
		String dealmoneystr = dealmoney.getText().toString();
		
		// Checks run in order: seller phone, name, ID, then buyer phone, name, ID, car title and
		// amount; only the first gap is reported.
		if(TextUtils.isEmpty(sellmanphonestr)){
			showToast("请先输入卖方手机号", 0);
			return;
		}
		if(TextUtils.isEmpty(sellmanrealnamestr)){
			showToast("请先输入卖方真实姓名", 0);
			return;
		}
		if(TextUtils.isEmpty(sellmancardstr)){
			showToast("请先输入卖方身份证", 0);
			return;
		}
		if(TextUtils.isEmpty(buymanphonestr)){
			showToast("请先输入买家手机号", 0);
			return;
		}
		if(TextUtils.isEmpty(buymanrealnamestr)){
			showToast("请先输入买家真实姓名", 0);
			return;
		}
		if(TextUtils.isEmpty(buymancardstr)){
			showToast("请先输入买家身份证", 0);
			return;
		}
		if(TextUtils.isEmpty(cartitlestr)){
			showToast("请先选择车辆品牌", 0);
			return;
		}
		if(TextUtils.isEmpty(dealmoneystr)){
			showToast("请先输入车款金额", 0);
			return;
		}
		//提交交易订单
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("mobile", sellmanphonestr);
		params.put("mobileB", buymanphonestr);
		// Builds the memo JSON by hand; every value is sent as a quoted string, including the
		// numeric ids and the amount.
		StringBuilder stringBuilder=new StringBuilder();
		// With carSerial 12, carType 3 and title X, the memo starts
		// {"carSerial":"12","carType":"3","title":"X", and with carSerial 0 it starts
		// {"title":"X",.
		if(carSerial!=0){
			stringBuilder.append("\"carSerial\":\""+carSerial+"\",");
			stringBuilder.append("\"carType\":\""+carType+"\",");
			stringBuilder.append("\"title\":\""+escapeJson(cartitlestr)+"\",");
		}else{
			stringBuilder.append("\"title\":\""+escapeJson(cartitlestr)+"\",");
		}
		stringBuilder.append("\"nameA\":\""+escapeJson(sellmanrealnamestr)+"\",");
		stringBuilder.append("\"idcardA\":\""+escapeJson(sellmancardstr)+"\",");
		stringBuilder.append("\"nameB\":\""+escapeJson(buymanrealnamestr)+"\",");
		stringBuilder.append("\"idcardB\":\""+escapeJson(buymancardstr)+"\",");
		// The money entry is the only one without a trailing comma, so closing the braces after it
		// gives well-formed JSON.
		stringBuilder.append("\"money\":\""+escapeJson(dealmoneystr)+"\"");
		params.put("memo", "{"+stringBuilder.toString()+"}");
		CustomerHttpClient.execute(NewDingdanActivity.this,
				HxServiceUrl.saveTransactionOrder, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						try {
							final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
							if (jsonObject != null && jsonObject.has("message")) {
								String message = jsonObject.get("message")
		  							.toString();
		  					// On a message other than success, nothing is shown; the failure toast
		  					// appears only when "message" is absent or parsing throws.
		  					if(message.equals("\"success\"")){
		  						if(jsonObject.has("encryptid")){
		  							runOnUiThread(new Runnable() {
										public void run() {
											Intent intent=new Intent(NewDingdanActivity.this,NewTradeDetailActivity.class);
											// Concatenating the element gives its JSON form with
											// quotes, so they are stripped to pass the bare id to
											// NewTradeDetailActivity.
											String contractid=jsonObject.get("encryptid")+"";
											contractid=contractid.replaceAll("\"", "");
											intent.putExtra("contractid", contractid);
											startActivity(intent);
											// Finishing after starting the detail screen removes
											// the filled form from the back stack.
											finish();
										}
									});
			  						
		  						}
		  							
		  					}
			                } else {
								// UI work is posted with runOnUiThread in each branch so it runs
								// on the UI thread whichever thread delivers the callback.
								runOnUiThread(new Runnable() {
									public void run() {
										showToast("提交失败，请重试", 0);
									}
								});
							}
						} catch (Exception e) {
							runOnUiThread(new Runnable() {
								public void run() {
									showToast("提交失败，请重试", 0);
								}
							});
						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String result) {
					}
				});
		
	}
	/**
	 * Hides the keyboard from both phone fields, then asks the server about the number and reacts
	 * to the first matching key in the reply.
	 */
	private void tocheck(final String mobile1) {
		// 收回 输入法
				((InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(sellmanphone.getWindowToken(), 0);
				((InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(buymanphone.getWindowToken(), 0);
		// mobile is the counterparty's number; appmobile and apptoken identify the current
		// session.
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("mobile", mobile1);
		CustomerHttpClient.execute(NewDingdanActivity.this,
				HxServiceUrl.getUserInfoByMobile, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String result) {
						try {
		  					JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
		  					if (jsonObject != null && jsonObject.has("message")) {
		  						final String message = jsonObject.get("message")
		  							.toString();
		  						// Keys are tested in order: appUserState means the number is not
		  						// registered, bargUserState means the account is not opened, and
		  						// lawNo with name gives the identity to fill.
		  						if(jsonObject.has("appUserState")){
		  							runOnUiThread(new Runnable() {
										public void run() {
											tixingdialog.setVisibility(View.VISIBLE);
											publishdialogtext1.setText("该手机号码未在华夏网站注册，请联系对方使用此号码登录华夏APP并开通交易金账户！");
											wenzimiaosu.setText("确定");
										}
									});
		  						}else if(jsonObject.has("bargUserState")){
		  							// The "立即邀请" label makes the dialog's button call invite
		  							// instead of just closing.
		  							runOnUiThread(new Runnable() {
										public void run() {
											tixingdialog.setVisibility(View.VISIBLE);
											publishdialogtext1.setText("对方未开通交易金账户，请先邀请对方开通");
											wenzimiaosu.setText("立即邀请");
										}
									});
		  						}else if(jsonObject.has("lawNo")&&jsonObject.has("name")){
		  							// The quotes from the JSON form are removed, and because
		  							// lawNofinal is reassigned, final copies are made below for
		  							// the Runnables to capture.
		  							String lawNofinal=jsonObject.get("lawNo")+"";
		  							lawNofinal=lawNofinal.replaceAll("\"", "");
		  							final String namefinal=(jsonObject.get("name")+"").replaceAll("\"", "");
		  							// The fetched identity goes to the counterparty side: the
		  							// buyer fields when the user sells, the seller fields
		  							// otherwise.
		  							if(issell){
		  								//对于买方MemberB，姓名命名为buymanrealname，身份证命名为buymancard
		  								final String lawNofinal1=lawNofinal;
		  								runOnUiThread(new Runnable() {
											public void run() {
												buymanrealname.setText(""+namefinal);
				  								buymancard.setText(""+lawNofinal1);
											}
										});
		  								
		  							}else{
		  								final String lawNofinal2=lawNofinal;
		  								runOnUiThread(new Runnable() {
											public void run() {
												sellmanrealname.setText(""+namefinal);
				  								sellmancard.setText(""+lawNofinal2);
											}
										});
		  							}
		  							
		  						}else{
		  							// Any reply without the expected keys shows the server's
		  							// message text, still in its JSON quotes.
		  							runOnUiThread(new Runnable() {
										public void run() {
											showToast(""+message, 0);
										}
									});
		  							
		  						}
		  					}
					} catch (Exception e) {

						}
					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String result) {

					}
				});
				
		}
	

}
