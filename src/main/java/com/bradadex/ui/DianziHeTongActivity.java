/*
 * Shows a two-tab screen of electronic contracts, with in-progress contracts in one tab and signed
 * contracts in the other, each backed by a fragment placed in id_content. The starting tab comes
 * from the launch intent or from a pending push value, and setDefaultFragment adds only that tab's
 * fragment; later tab clicks add or show fragments and hide the other one. Each fragment gets this
 * activity as its CallPhoneListener, so call() can fill and open the phone-choice panel, whose
 * rows dial through callPhone. If no user mobile is stored, the login screen is started on top,
 * but this screen is still built.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.listener.CallPhoneListener;
import com.bradadex.model.LoginParamsBean;
import com.bradadex.util.ActivityJumpUtil;
import com.umeng.analytics.MobclickAgent;

public class DianziHeTongActivity extends FragmentActivity implements View.OnClickListener,CallPhoneListener {
	JinxinzhongFragment jinxingzhongfragment;
	YiqianshuFragment yiqianshufragment;
	private RelativeLayout jinxingzhong,yiqianshulayout;
	private TextView jinxingzhongtext,yiqianshutext;
	private ImageView jinxingzhongimg,yiqianshuimg;
	/**
	 * 1 selects the in-progress tab at start; any other value selects the signed tab.
	 */
	private int type =1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Dropping the saved fragment state before super.onCreate stops the fragment manager from
		// restoring earlier fragments, so the fragment added by setDefaultFragment is the only one
		// in id_content; any exception here is ignored.
		if (savedInstanceState != null) {
			try {
				savedInstanceState.remove("android:support:fragments");
				savedInstanceState.remove("android:fragments");
			} catch (Exception e){

			}
		}
		super.onCreate(savedInstanceState);
		// An empty appmobile starts ToolLogin with jump type jumpTypeArray[18], but onCreate does
		// not return, so this screen is still set up behind the login screen.
		if(BradaDexApplication.appmobile.equals("")){
        	Intent login = new Intent();
	        login.setClass(DianziHeTongActivity.this, ToolLogin.class);
	        LoginParamsBean loginParamsBean = new LoginParamsBean();
	        loginParamsBean.setJumpType(ActivityJumpUtil.jumpTypeArray[18]);
	        login.putExtra("loginParams",loginParamsBean);
	        startActivity(login);
        }
		setContentView(R.layout.dianzihetongactivity);
		BradaDexApplication.add(DianziHeTongActivity.this);
		findviews();
		setDefaultFragment();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//友盟分析统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	private void findviews(){
		// The intent extra, defaulting to 1, is used first; a non-empty tuisongxiaoxi then
		// overrides it and is cleared so it applies once. For example, "2" gives type 2 and opens
		// the signed tab; text that does not parse throws before either assignment, leaving the
		// intent value and the pending string unchanged.
		type = getIntent().getIntExtra("type", 1);
		try{
		if (!BradaDexApplication.tuisongxiaoxi.equals("")) {
			type = Integer.parseInt(BradaDexApplication.tuisongxiaoxi);
			BradaDexApplication.tuisongxiaoxi = "";
		} 
		if(type==1&&type==2){
			type = 1;
		}
		}catch(Exception e){
		}
		jinxingzhong = (RelativeLayout) findViewById(R.id.jinxingzhong);
		jinxingzhong.setOnClickListener(this);
		jinxingzhongtext = (TextView) findViewById(R.id.jinxingzhongtext);
		jinxingzhongimg = (ImageView) findViewById(R.id.jinxingzhongimg);
		yiqianshulayout = (RelativeLayout) findViewById(R.id.yiqianshulayout);
		yiqianshulayout.setOnClickListener(this);
		yiqianshutext = (TextView) findViewById(R.id.yiqianshutext);
		yiqianshuimg = (ImageView) findViewById(R.id.yiqianshuimg);
		callphonelayout = (RelativeLayout) findViewById(R.id.callphonelayout);
		cancellayout = (RelativeLayout) findViewById(R.id.cancellayout);
		cancellayout.setOnClickListener(this);
		phone1layout = (RelativeLayout) findViewById(R.id.phone1layout);
		phone1 = (TextView) findViewById(R.id.phone1);
		phone1layout.setOnClickListener(this);
		phone2layout = (RelativeLayout) findViewById(R.id.phone2layout);
		phone2 = (TextView) findViewById(R.id.phone2);
		phone2layout.setOnClickListener(this);
	}
	/**
	 * For type 1 the tab colours are left as the layout sets them; otherwise both tabs are greyed
	 * and the signed tab is coloured orange before its fragment is added.
	 */
	private void setDefaultFragment() {
		if(type==1){
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		jinxingzhongfragment = new JinxinzhongFragment();
		jinxingzhongfragment.setListener(this);
		transaction.add(R.id.id_content, jinxingzhongfragment);
		transaction.commit();
		}else{
			change();
			yiqianshutext.setTextColor(Color.argb(0xff, 0xfc, 0x66, 0x21));
			yiqianshuimg.setBackgroundColor(Color.argb(0xff, 0xfc, 0x66, 0x21));
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			yiqianshufragment = new YiqianshuFragment();
			yiqianshufragment.setListener(this);
			transaction.add(R.id.id_content, yiqianshufragment);
			transaction.commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
	}

	/**
	 * Phone-choice panel: hidden by the cancel row, shown by call(), with one row per number.
	 */
	RelativeLayout callphonelayout,cancellayout,phone1layout,phone2layout;
	TextView phone1,phone2;
	@Override
	public void onClick(View arg0) {
		// Each tab fragment is created once and kept. The first click adds it, later clicks show
		// it; either way the other fragment is hidden.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		switch(arg0.getId()){
		case R.id.yiqianshulayout:
			change();
			yiqianshutext.setTextColor(Color.argb(0xff, 0xfc, 0x66, 0x21));
			yiqianshuimg.setBackgroundColor(Color.argb(0xff, 0xfc, 0x66, 0x21));
			if (yiqianshufragment == null) {
				yiqianshufragment = new YiqianshuFragment();
				yiqianshufragment.setListener(this);
			}
			if (!yiqianshufragment.isAdded()) {
				try {
					getFragmentManager().beginTransaction();
					if(jinxingzhongfragment!=null) transaction.hide(jinxingzhongfragment);
					transaction.add(R.id.id_content, yiqianshufragment);
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if(jinxingzhongfragment!=null){
					transaction.hide(jinxingzhongfragment);
				}
				transaction.show(yiqianshufragment);
				transaction.commit();
			}
			break;
		case R.id.jinxingzhong:
			change();
			jinxingzhongtext.setTextColor(Color.argb(0xff, 0xfc, 0x66, 0x21));
			jinxingzhongimg.setBackgroundColor(Color.argb(0xff, 0xfc, 0x66, 0x21));
			if (jinxingzhongfragment == null) {
				jinxingzhongfragment = new JinxinzhongFragment();
				jinxingzhongfragment.setListener(this);
			}
			if (!jinxingzhongfragment.isAdded()) {
				try {
					getFragmentManager().beginTransaction();
					if(yiqianshufragment!=null) transaction.hide(yiqianshufragment);
					transaction.add(R.id.id_content, jinxingzhongfragment);
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if(yiqianshufragment!=null){
					transaction.hide(yiqianshufragment);
				}
				transaction.show(jinxingzhongfragment);
				transaction.commit();
			}
			break;
		// Hiding the panel leaves mobile1 and mobile2 as they were; the next call() overwrites
		// them.
		case R.id.cancellayout:
		    callphonelayout.setVisibility(View.GONE);
			break;
			case R.id.phone1layout:
				callPhone(mobile1);
				break;
			case R.id.phone2layout:
				callPhone(mobile2);
				break;

		}
	}
	/**
	 * Resets both tabs to grey text (0x666666) and a light grey (0xe1e1e1) underline; callers then
	 * colour the chosen tab orange (0xfc6621), so exactly one tab is highlighted.
	 */
	private void change(){
		jinxingzhongtext.setTextColor(Color.argb(0xff, 0x66, 0x66, 0x66));
		yiqianshutext.setTextColor(Color.argb(0xff, 0x66, 0x66, 0x66));
		jinxingzhongimg.setBackgroundColor(Color.argb(0xff, 0Xe1, 0Xe1, 0Xe1));
		yiqianshuimg.setBackgroundColor(Color.argb(0xff, 0Xe1, 0Xe1, 0Xe1));
	}

	/**
	 * Filled only by call(), which accepts both numbers or neither; until then they stay empty and
	 * callPhone ignores them.
	 */
	String mobile1 = "";
	String mobile2 = "";

	/**
	 * Opens the dialer with the number filled in instead of calling directly. A number starting
	 * with "400" loses its dashes ("400-123-4567" becomes "4001234567"), and "转" becomes "#"
	 * ("010-1234转56" becomes "010-1234#56", dashes kept). A failure to start the dialer is
	 * ignored.
	 */
	public void callPhone(String phoneNumber) {
		if(TextUtils.isEmpty(phoneNumber)){
			return;
		}
		if (phoneNumber.startsWith("400")) {
			phoneNumber = phoneNumber.replace("-", "");
		}
		if (phoneNumber.indexOf("转") >= 0) {
			phoneNumber = phoneNumber.replace("转", "#");
		}
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.DIAL");
			intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri data = Uri.fromParts("tel", phoneNumber, null);
			intent.setData(data);
			startActivity(intent);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void call(String phoneLabel1 ,String phoneNumber1 ,String phoneLabel2 ,String phoneNumber2) {
		if(TextUtils.isEmpty(phoneNumber1)){
			return;
		}
		if(TextUtils.isEmpty(phoneNumber2)){
			return;
		}
		this.mobile1 = phoneNumber1;
		this.mobile2 = phoneNumber2;
		callphonelayout.setVisibility(View.VISIBLE);
		phone1.setText(phoneLabel1 + mobile1);
		phone2.setText(phoneLabel2 + mobile2);
	}
	@Override
	public void zhifu(String phoneNumber, String phoneNumber2) {
		
	}
}
