/*
 * Collects a loan application (name, mobile number and amount) and sends it to the server. While
 * the request is pending it shows an animated indicator. On a reply it reports success with a
 * dialog and failure with a toast. It also receives brand and price extras and passes them
 * unchanged to NewDaiKuanActivity from a second button. Input checks in onClick must all pass
 * before getinfo runs. The indicator is shown there and hidden again in the response callback.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ant.liao.GifView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class DaiKuanJinRongActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout houtui_layout;
	private RelativeLayout baocun_layout;
	private EditText jineshuru;
	private EditText shoujishuru;
	private EditText daikuanshuru;
	private RelativeLayout shenqing;
	private GifView gf1;
	/**
	 * Brand and prices are only carried through to NewDaiKuanActivity; brand becomes null when the
	 * extra is missing, replacing the empty default.
	 */
	private String brand = "";
	private double price = 0.00;
	private double newprice = 0.00;
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gouchedai);
		findviews();
	}
	
	private void findviews(){
		// Animated indicator, made visible only while an application request is pending.
		gf1 = (GifView)findViewById(R.id.gif1);
		gf1.setGifImage(R.drawable.myself);
		gf1.setGifImageType(GifView.GifImageType.COVER);
		brand = getIntent().getStringExtra("brand");
		price = getIntent().getDoubleExtra("price",0.00);
		newprice = getIntent().getDoubleExtra("newprice",0.00);
		houtui_layout = (LinearLayout)findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		baocun_layout = (RelativeLayout)findViewById(R.id.baocun_layout);
		baocun_layout.setOnClickListener(this);
		
		jineshuru = (EditText)findViewById(R.id.jineshuru);//名字
		shoujishuru = (EditText)findViewById(R.id.shoujishuru);//手机
		daikuanshuru = (EditText)findViewById(R.id.daikuanshuru);
		
		shenqing = (RelativeLayout)findViewById(R.id.shenqing);
		shenqing.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		// Forwards the three extras received by this screen unchanged.
		case R.id.baocun_layout:
			Intent intent = new Intent();
			intent.setClass(this,NewDaiKuanActivity.class);
			intent.putExtra("brand", brand);
			intent.putExtra("price", price);
			intent.putExtra("newprice", newprice);
			startActivity(intent);
			break;
		case R.id.shenqing:
		// Fields are checked in order and the first failure shows its toast and stops; the amount
		// is sent as typed, with only an emptiness check.
		String name = jineshuru.getText().toString();
		if(name == null||name.equals("")){
			Toast.makeText(context, "请先输入您的姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		String mobile = shoujishuru.getText().toString();
		if(mobile == null||mobile.equals("")){
			Toast.makeText(context, "请先输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		// A non-empty number must also pass isMobile before the amount is even read.
		if(!isMobile(mobile)){
			Toast.makeText(context, "请先输入正确的手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		String money = daikuanshuru.getText().toString();
		if(money == null||money.equals("")){
			Toast.makeText(context, "请先输入贷款金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// Indicator goes up before the request and is hidden again in the response callback.
		gf1.setVisibility(View.VISIBLE);
		getinfo(name,mobile,money);
			break;
		}
	}
	private void getinfo(String name,String mobile,String money){
		Map<String, String> params = new HashMap<String, String>();
		params.put("name",name);
		params.put("mobile",mobile);
		params.put("money",money);
		CustomerHttpClient.execute(this,
				"http://203.0.113.10/mobile/addwillloan.json",
				params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {

					}

					@Override
					public void executeFailure(String message) {
					}

					@Override
					public void execute(String result) {
						// Hidden first, whatever the reply says.
						handler.post(new Runnable() {
							public void run() {
								gf1.setVisibility(View.GONE);
							}
						});
						final JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(result);
						if (jsonobject != null) {
							if(jsonobject.has("message")){
								// toString() on a JSON string keeps its quotes, so a reply
								// {"message":"success"} yields "\"success\"" and matches; any
								// other value counts as failure.
								if(jsonobject.get("message").toString().equals("\"success\"")){
									handler.post(new Runnable() {
										public void run() {
											exit();
										}
									});
								}
								else{
									handler.post(new Runnable() {
										public void run() {
											Toast.makeText(context, "申请失败,请稍后再试", Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
							else{
								// A reply without a message field, or one that does not parse
								// (next branch), shows the same failure toast.
								handler.post(new Runnable() {
									public void run() {
										Toast.makeText(context, "申请失败,请稍后再试", Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
						else{
							handler.post(new Runnable() {
								public void run() {
									Toast.makeText(context, "申请失败,请稍后再试", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				}, false);
	}
	
	/**
	 * Shows the success notice; back or an outside touch cannot cancel it, OK only dismisses it,
	 * and the form stays open. Any exception while building or showing it is swallowed.
	 */
	private void exit() {
		try {
			AlertDialog.Builder conflictBuilder = new AlertDialog.Builder(
					this);
			conflictBuilder.setTitle("通知");
			conflictBuilder.setMessage("申请成功,稍后客服将和您联系");
			conflictBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();

						}
					});
			conflictBuilder.setCancelable(false);
			conflictBuilder.create().show();
		} catch (Exception e) {
		}
	}
}
