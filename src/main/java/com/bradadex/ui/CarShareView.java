/*
 * Drives a four-tab panel (share, contact, booking, complaint) bound into an existing layout. init
 * must run before any click, because it looks up every view and picks the first tab. onClick
 * switches tabs by swapping drawables, visibility and label colors, and passes share and complaint
 * actions to the registered CarShareLinster. In the booking tab, fasong asks for a verification
 * code and starts a one-second countdown drawn through handler; tijiao then submits the booking.
 * result reads the JSON reply and, when no mobile is stored in BradaDexApplication, logs into the
 * chat SDK through dengluhuanxin, saves credentials to SharedPreferences and watches for a
 * conflicting login.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.domain.User;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.listener.CarFriendsListener;
import com.bradadex.listener.CarShareLinster;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.StringUtil;
import com.bradadex.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements CarFriendsListener so it can register with the embedded CarAlreadyLoginView and hear
 * when that view logs in (dengluchenggong).
 */
@SuppressLint("ResourceAsColor")
public class CarShareView implements View.OnClickListener,CarFriendsListener {
	RelativeLayout call1,call2;
	LinearLayout lianxi_layout,yuyue_layout,tousu_layout;
	RelativeLayout fenxiang_layout;
	ImageView tousu1,fenggexian111;
	ImageView yuyue1,fenxiang1,lianxibutton;
	TextView lianxitext1,fengxiantext1,yuyuetext1,tousutext1;
	TextView telephone1,telephone2,telephone_name1,telephone_name2;
	/**
	 * Selected tab passed to init: 1 share, 2 contact, 3 booking, 4 complaint; any other value
	 * leaves the layout's own visibility unchanged.
	 */
	int temp=1;
	EditText mingzishuru,yanzhengmashuru,filter_keyword;
	RelativeLayout fasong;
	TextView queding_text;
	RelativeLayout tijiao_layout;
	RelativeLayout tijiao_layout1,tijiao_layout11;
	Context context;
	/**
	 * Chooses the favourite background in init: the success drawable when true, the plain one
	 * otherwise.
	 */
	boolean isadd=false;
	/**
	 * Sent as the "id" parameter of the booking request in tijiao.
	 */
	private int carid=0;
	ImageView weibo_fenxiang,pyquan_fenxiang,qqkongjian,cheyou_pyquan,cheyouquan,weixing_py;
	CarAlreadyLoginView caralreadylogin;
	private RelativeLayout yidenglu_huaxia;
	UserModel usermodel;
	ImageView shouchang_bg;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, so posts
	 * from network or SDK callbacks run there.
	 */
	Handler handler1=new Handler();
	/**
	 * timer and task are rebuilt for each code request; fasong schedules task on timer, and
	 * handler cancels timer when the countdown ends.
	 */
	Timer timer=null;
	 TimerTask task=null;
	 /**
	  * Seconds left before a new code may be requested; the timer thread decrements it and handler
	  * displays it. Starting at 60 with a 1 s period, the first tick shows "59秒" after one second,
	  * and the 61st tick brings it to -1.
	  */
	 private int recLen = 60; 
	 /**
	  * Handles only what == 1, which the countdown task sends once per second; other messages are
	  * ignored.
	  */
	 Handler handler=new Handler(){
			public void handleMessage(Message msg){
				switch (msg.what) {
				case 1:
					
					// The count is written before the check, so on the tick that reaches -1 the
					// label is overwritten in the same pass with the resend text. That text is the
					// state onClick reads to allow another request.
					queding_text.setText(recLen+"秒");
					if (CarShareView.this.recLen < 0) {  
		                timer.cancel();
						queding_text.setText("再次发送");
						
		            } 
					break;

				default:
					break;
				}
			}
		};

	/**
	 * Keeps a single listener; a second registration replaces the first, and every share and
	 * complaint action is dropped while it is null.
	 */
	public void regiestListener(CarShareLinster listener) {
		this.listener = listener;
	}

	public void removeListener() {
		this.listener = null;
	}

	private CarShareLinster listener;

	/**
	 * Caches the context, model, tab, favourite flag and car id, then looks up and wires every
	 * child view. The layout must contain all the referenced ids; any view that is missing causes
	 * a NullPointerException at its setOnClickListener or visibility call.
	 */
	@SuppressLint("ResourceAsColor")
	public void init(ViewGroup layout, Context context,UserModel model,int i,boolean isadd,int id) {
		this.context=context;
		this.usermodel=model;
		this.temp=i;
		this.isadd=isadd;
		this.carid=id;
		
		lianxibutton=(ImageView) layout.findViewById(R.id.lianxi1);
		lianxibutton.setOnClickListener(this);
		lianxi_layout=(LinearLayout) layout.findViewById(R.id.lianxi_layout);
		yuyue_layout=(LinearLayout) layout.findViewById(R.id.yuyue_layout);
		tousu_layout=(LinearLayout) layout.findViewById(R.id.tousu_layout);
		mingzishuru=(EditText) yuyue_layout.findViewById(R.id.mingzishuru);
		yanzhengmashuru=(EditText) yuyue_layout.findViewById(R.id.yanzhengmashuru);
		fasong=(RelativeLayout) yuyue_layout.findViewById(R.id.fasong);
		queding_text=(TextView) yuyue_layout.findViewById(R.id.queding_text);
		tijiao_layout=(RelativeLayout) yuyue_layout.findViewById(R.id.tijiao_layout);
		tijiao_layout1=(RelativeLayout) tousu_layout.findViewById(R.id.tijiao_layout1);
		filter_keyword=(EditText) tousu_layout.findViewById(R.id.filter_keyword);
		fasong.setOnClickListener(this);
		tijiao_layout.setOnClickListener(this);
		tijiao_layout1.setOnClickListener(this);
		
		lianxitext1=(TextView) layout.findViewById(R.id.lianxitext1);
		fengxiantext1=(TextView) layout.findViewById(R.id.fengxiantext1);
		yuyuetext1=(TextView) layout.findViewById(R.id.yuyuetext1);
		tousutext1=(TextView) layout.findViewById(R.id.tousutext1);
		
		telephone1=(TextView) lianxi_layout.findViewById(R.id.telephone1);
		telephone_name1=(TextView) lianxi_layout.findViewById(R.id.telephone_name1);
		call1=(RelativeLayout) lianxi_layout.findViewById(R.id.call1);
		call1.setOnClickListener(this);
		fenggexian111=(ImageView) lianxi_layout.findViewById(R.id.fenggexian111);
		telephone2=(TextView) lianxi_layout.findViewById(R.id.telephone2);
		telephone_name2=(TextView) lianxi_layout.findViewById(R.id.telephone_name2);
		call2=(RelativeLayout) lianxi_layout.findViewById(R.id.call2);
		call2.setOnClickListener(this);
		
		
		// The mobile number fills the first contact row, but its call button is shown only when a
		// user name is also present.
		if(model!=null){
			if(!StringUtil.getNullStr(model.getMobliePhone()).equals("")){
				telephone1.setText(model.getMobliePhone());
				if(!StringUtil.getNullStr(model.getUserName()).equals("")){
					telephone_name1.setText("联系人: "+model.getUserName());
					call1.setVisibility(View.VISIBLE);
				}
			}
			// The landline fills the second row only when it differs from the text already in the
			// first row. For example, a mobile and a landline that are the same number produce a
			// single row.
			if(!StringUtil.getNullStr(model.getTellPhone()).equals("")&&!model.getTellPhone().equals(telephone1.getText().toString().trim())){
				telephone2.setText(model.getTellPhone());
				telephone_name2.setText("联系人: "+model.getUserName());
				call2.setVisibility(View.VISIBLE);
			}
		}
		
		// The divider appears only when both call rows are visible.
		if(call1.getVisibility()==View.VISIBLE&&call2.getVisibility()==View.VISIBLE)
			fenggexian111.setVisibility(View.VISIBLE);
			
		fenxiang_layout=(RelativeLayout) layout.findViewById(R.id.fenxiang_layout);
		
		fenxiang1=(ImageView) layout.findViewById(R.id.fenxiang1);
		fenxiang1.setOnClickListener(this);
		yuyue1=(ImageView) layout.findViewById(R.id.yuyue1);
		yuyue1.setOnClickListener(this);
		tousu1=(ImageView) layout.findViewById(R.id.tousu1);
		tousu1.setOnClickListener(this);
		
		weibo_fenxiang=(ImageView) fenxiang_layout.findViewById(R.id.weibo_fenxiang);
		weibo_fenxiang.setOnClickListener(this);
		pyquan_fenxiang=(ImageView) fenxiang_layout.findViewById(R.id.pyquan_fenxiang);
		pyquan_fenxiang.setOnClickListener(this);
		
		cheyou_pyquan=(ImageView) fenxiang_layout.findViewById(R.id.cheyou_pyquan);
		cheyou_pyquan.setOnClickListener(this);
		cheyouquan=(ImageView) fenxiang_layout.findViewById(R.id.cheyouquan);
		cheyouquan.setOnClickListener(this);
		
		qqkongjian=(ImageView) fenxiang_layout.findViewById(R.id.qqkongjian);
		qqkongjian.setOnClickListener(this);
		weixing_py=(ImageView) fenxiang_layout.findViewById(R.id.weixing_py);
		weixing_py.setOnClickListener(this);
		yidenglu_huaxia=(RelativeLayout) fenxiang_layout.findViewById(R.id.yidenglu_huaxia);
		// The cancel button inside the login overlay; clicking it hides the overlay again.
		quxiao_layout=(RelativeLayout) yidenglu_huaxia.findViewById(R.id.quxiao_layout);
		quxiao_layout.setVisibility(View.VISIBLE);
		quxiao_layout.setOnClickListener(this);
		// The embedded login view reports success back through dengluchenggong, which hides the
		// overlay.
		caralreadylogin=new CarAlreadyLoginView();
		caralreadylogin.regiestListener(this);
		caralreadylogin.init(yidenglu_huaxia, context,false);
		// The login overlay stays hidden until a friends-circle share is tried with no stored
		// mobile number.
		yidenglu_huaxia.setVisibility(View.INVISIBLE);
		shouchang_bg=(ImageView) layout.findViewById(R.id.shouchangbg1);
		
		if(isadd){
			shouchang_bg.setBackgroundResource(R.drawable.shouchang_chenggong);
		}
		else{
			shouchang_bg.setBackgroundResource(R.drawable.shouchangbg);
		}
		
		
		// Uses the same visual rules as the tab clicks in onClick: the chosen tab gets its select
		// drawable and the yanseee color, and the other tabs are drawn black and hidden.
		if(temp==1){
			lianxibutton.setBackgroundResource(R.drawable.lianxibg);
			fenxiang1.setBackgroundResource(R.drawable.fenxiang_select);
			tousu1.setBackgroundResource(R.drawable.tousu11);
			yuyue1.setBackgroundResource(R.drawable.yuyuebg);
			
			lianxi_layout.setVisibility(View.INVISIBLE);
			fenxiang_layout.setVisibility(View.VISIBLE);
			yuyue_layout.setVisibility(View.INVISIBLE);
			tousu_layout.setVisibility(View.INVISIBLE);
			
			fengxiantext1.setTextColor(context.getResources().getColor(R.color.yanseee));
			lianxitext1.setTextColor(Color.BLACK);
			yuyuetext1.setTextColor(Color.BLACK);
			tousutext1.setTextColor(Color.BLACK);
		}
		else if(temp==2){
			lianxibutton.setBackgroundResource(R.drawable.lianxi_select);
			fenxiang1.setBackgroundResource(R.drawable.fenxiangbg);
			tousu1.setBackgroundResource(R.drawable.tousu11);
			yuyue1.setBackgroundResource(R.drawable.yuyuebg);
			
			lianxi_layout.setVisibility(View.VISIBLE);
			fenxiang_layout.setVisibility(View.INVISIBLE);
			yuyue_layout.setVisibility(View.INVISIBLE);
			tousu_layout.setVisibility(View.INVISIBLE);
			
			lianxitext1.setTextColor(context.getResources().getColor(R.color.yanseee));
			fengxiantext1.setTextColor(Color.BLACK);
			yuyuetext1.setTextColor(Color.BLACK);
			tousutext1.setTextColor(Color.BLACK);
		}
		else if(temp==3){
			lianxibutton.setBackgroundResource(R.drawable.lianxibg);
			fenxiang1.setBackgroundResource(R.drawable.fenxiangbg);
			tousu1.setBackgroundResource(R.drawable.tousu11);
			yuyue1.setBackgroundResource(R.drawable.yuyue_select);
			
			yuyue_layout.setVisibility(View.VISIBLE);
			fenxiang_layout.setVisibility(View.INVISIBLE);
			tousu_layout.setVisibility(View.INVISIBLE);
			lianxi_layout.setVisibility(View.INVISIBLE);
			
			lianxitext1.setTextColor(Color.BLACK);
			fengxiantext1.setTextColor(Color.BLACK);
			yuyuetext1.setTextColor(context.getResources().getColor(R.color.yanseee));
			tousutext1.setTextColor(Color.BLACK);
		}
		//投诉
		else if(temp==4){
			lianxibutton.setBackgroundResource(R.drawable.lianxibg);
			fenxiang1.setBackgroundResource(R.drawable.fenxiangbg);
			tousu1.setBackgroundResource(R.drawable.tousu_select);
			yuyue1.setBackgroundResource(R.drawable.yuyuebg);
			
			yuyue_layout.setVisibility(View.INVISIBLE);
			fenxiang_layout.setVisibility(View.INVISIBLE);
			tousu_layout.setVisibility(View.VISIBLE);
			lianxi_layout.setVisibility(View.INVISIBLE);
			
			lianxitext1.setTextColor(Color.BLACK);
			fengxiantext1.setTextColor(Color.BLACK);
			yuyuetext1.setTextColor(Color.BLACK);
			tousutext1.setTextColor(context.getResources().getColor(R.color.yanseee));
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids not listed fall through to default and do
		// nothing.
		switch (v.getId()) {	
		case R.id.tijiao_layout: {
			// The booking phone number is read from mingzishuru; it must pass isMobile before the
			// code field is checked.
			String yanzhengma=yanzhengmashuru.getText().toString().trim();
			String temp=mingzishuru.getText().toString().trim();
			boolean b=isMobile(temp);
			
			if(!b){
				Toast.makeText(context, "请正确输入11位手机号码", Toast.LENGTH_SHORT).show();
			}
		else
			{
			// The value is trimmed, so a code made only of spaces also counts as empty.
			if(yanzhengma.equals("")||yanzhengma==""){
				Toast.makeText(context, "请先输入验证码", Toast.LENGTH_SHORT).show();
			}
			else{
				tijiao(yanzhengma, temp);
			}
			
			}
			break;
		}
		// The button label works as the state here. "获取验证码" makes the first request, "再次发送" (shown
		// after the countdown ends) resets recLen to 60, and any other label, such as a running
		// count, returns without a request.
		case R.id.fasong: {
			String number=mingzishuru.getText().toString().trim();
			boolean bool=isMobile(number);
			
			if(!bool){
				Toast.makeText(context, "请正确输入11位手机号码", Toast.LENGTH_SHORT).show();
			}
			else{
				String temp=queding_text.getText().toString();
				    if(temp.equals("获取验证码")||temp==("获取验证码")){
						 // The old Timer is cancelled and a new one is created, because a
						 // cancelled java.util.Timer cannot schedule again. fasong schedules this
						 // task.
						 if (timer != null) timer.cancel();
						 timer = new Timer(); 
						 task = new TimerTask() {  
				            @Override  
				            public void run() {  
				                  
				                recLen--;  
				                Message message = new Message();  
				                message.what = 1;  
				                handler.sendMessage(message);  
				            }  
				        };
					fasong(number);
				    }
				    else if(temp.equals("再次发送")||temp==("再次发送")){
				    	recLen = 60; 
				    	if (timer != null) timer.cancel();
				    	timer = new Timer(); 
				    	task = new TimerTask() {  
				            @Override  
				            public void run() {  
				                  
				                recLen--;  
				                Message message = new Message();  
				                message.what = 1;  
				                handler.sendMessage(message);  
				            }  
				        };
				    	fasong(number);
				    }else {
						return;
					}
				
			}
			
			break;
		}
		// Hides the login overlay that the friends-circle share buttons reveal.
		case R.id.quxiao_layout:
			yidenglu_huaxia.setVisibility(View.INVISIBLE);
			break;
		case R.id.weibo_fenxiang:
			if (listener != null) {
				listener.shareweibo();
			}
			break;
		case R.id.pyquan_fenxiang:
			if (listener != null) {
				listener.sharepyquan();
			}
			break;
		case R.id.weixing_py:
			if (listener != null) {
				listener.sharefriend();
			}
			break;
		case R.id.cheyou_pyquan:
			/**
			 * 给车友圈分享的方法
			 */
			
			if (BradaDexApplication.appmobile.equals("")) {
				// An empty BradaDexApplication.appmobile means no one is logged in. The login
				// overlay is shown instead, and the listener is not called.
				yidenglu_huaxia.setVisibility(View.VISIBLE);
				quxiao_layout.setVisibility(View.VISIBLE);

			} else {
				if (listener != null) {
					listener.sharecheyou_py();
				}
			}
			break;
		case R.id.cheyouquan:
			if (BradaDexApplication.appmobile.equals("")) {
				yidenglu_huaxia.setVisibility(View.VISIBLE);
				quxiao_layout.setVisibility(View.VISIBLE);
			}else {
				if (listener != null) {
					listener.sharecheyouquan();
				}
			}
			break;
		case R.id.qqkongjian:
			if (listener != null) {
				listener.shareqqkongjian();
			}
			break;
		
		// Each of the four tab cases sets one select drawable and the yanseee color and makes its
		// own panel the only visible one. The share case also hides the login overlay.
		case R.id.lianxi1:
			lianxibutton.setBackgroundResource(R.drawable.lianxi_select);
			fenxiang1.setBackgroundResource(R.drawable.fenxiangbg);
			tousu1.setBackgroundResource(R.drawable.tousu11);
			yuyue1.setBackgroundResource(R.drawable.yuyuebg);
			
			lianxi_layout.setVisibility(View.VISIBLE);
			fenxiang_layout.setVisibility(View.INVISIBLE);
			yuyue_layout.setVisibility(View.INVISIBLE);
			fengxiantext1.setTextColor(Color.BLACK);
			tousu_layout.setVisibility(View.INVISIBLE);
			
			lianxitext1.setTextColor(context.getResources().getColor(R.color.yanseee));
			yuyuetext1.setTextColor(Color.BLACK);
			tousutext1.setTextColor(Color.BLACK);
			break;
		case R.id.fenxiang1:
			lianxibutton.setBackgroundResource(R.drawable.lianxibg);
			fenxiang1.setBackgroundResource(R.drawable.fenxiang_select);
			tousu1.setBackgroundResource(R.drawable.tousu11);
			yuyue1.setBackgroundResource(R.drawable.yuyuebg);
			
			yidenglu_huaxia.setVisibility(View.INVISIBLE);
			lianxi_layout.setVisibility(View.INVISIBLE);
			fenxiang_layout.setVisibility(View.VISIBLE);
			yuyue_layout.setVisibility(View.INVISIBLE);
			tousu_layout.setVisibility(View.INVISIBLE);
			
			fengxiantext1.setTextColor(context.getResources().getColor(R.color.yanseee));
			lianxitext1.setTextColor(Color.BLACK);
			yuyuetext1.setTextColor(Color.BLACK);
			tousutext1.setTextColor(Color.BLACK);
			break;
		case R.id.tousu1:
			lianxibutton.setBackgroundResource(R.drawable.lianxibg);
			fenxiang1.setBackgroundResource(R.drawable.fenxiangbg);
			tousu1.setBackgroundResource(R.drawable.tousu_select);
			yuyue1.setBackgroundResource(R.drawable.yuyuebg);
			
			lianxi_layout.setVisibility(View.INVISIBLE);
			fenxiang_layout.setVisibility(View.INVISIBLE);
			yuyue_layout.setVisibility(View.INVISIBLE);
			fengxiantext1.setTextColor(Color.BLACK);
			tousu_layout.setVisibility(View.VISIBLE);
			
			lianxitext1.setTextColor(Color.BLACK);
			yuyuetext1.setTextColor(Color.BLACK);
			tousutext1.setTextColor(context.getResources().getColor(R.color.yanseee));
			break;
		case R.id.yuyue1:
			lianxibutton.setBackgroundResource(R.drawable.lianxibg);
			fenxiang1.setBackgroundResource(R.drawable.fenxiangbg);
			tousu1.setBackgroundResource(R.drawable.tousu11);
			yuyue1.setBackgroundResource(R.drawable.yuyue_select);
			
			lianxi_layout.setVisibility(View.INVISIBLE);
			fenxiang_layout.setVisibility(View.INVISIBLE);
			yuyue_layout.setVisibility(View.VISIBLE);
			tousu_layout.setVisibility(View.INVISIBLE);
			fengxiantext1.setTextColor(Color.BLACK);
			
			lianxitext1.setTextColor(Color.BLACK);
			yuyuetext1.setTextColor(context.getResources().getColor(R.color.yanseee));
			tousutext1.setTextColor(Color.BLACK);
			break;
		// The number is read again from the model rather than from the row text, so the dialer
		// receives the raw stored value.
		case R.id.call1:
			if(usermodel!=null&&!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")){
			callPhone(usermodel.getMobliePhone());
			}
			break;
		case R.id.call2:
			if(usermodel!=null&&!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")){
			callPhone(usermodel.getTellPhone());
			}
			break;
		// A complaint needs a logged-in session and non-empty text. Both checks return early; the
		// first also opens the login panel.
		case R.id.tijiao_layout1:
			if (!SystemSession.getInstance().isLoad()) {
				Toast.makeText(context,"请先登录在投诉", Toast.LENGTH_LONG).show();
				SystemSession.getInstance().loginPanel(context);
				return;
			}
			if (TextUtils.isEmpty(filter_keyword.getText())) {
				Toast.makeText(context,"请输入投诉内容", Toast.LENGTH_SHORT).show();
				return;
			}
			if (listener != null) {
				listener.tousuneirong(filter_keyword.getText().toString());
			}
			break;
		default:
			break;
		}
	}
	private RelativeLayout quxiao_layout;
	private MyConnectionListener connectionListener;
	/**
	 * Shows a loading dialog, then sends phone number, code and car id as a GET request. The
	 * dialog is hidden only in the execute callback, which also passes the body on to result.
	 */
	private void tijiao(String yanzhengma,final String temp) {
		final LoadingDialog loadingdialog = new LoadingDialog(context,
				1);
		loadingdialog.show();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNo", String.valueOf(temp));
		paramsMap.put("Code", String.valueOf(yanzhengma));
		paramsMap.put("id", String.valueOf(carid));
		
		// A guest booking carries the extra type flag; a logged-in one omits it.
		if (BradaDexApplication.appmobile.equals("")) {
			paramsMap.put("type", String.valueOf(1));//type=1时，表示没有登陆
		} 
		CustomerHttpClient.execute(context,
				"http://203.0.113.10/mobile/yuyue.json", paramsMap,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeFailure(String arg) {

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String arg) {
						loadingdialog.hide();
						result(arg, temp);

					}
				}, false);

	}

	/**
	 * Replies that fail to parse as JSON, or that lack "message", are ignored silently. "success"
	 * leads either to a chat login (guest) or to a confirmation toast; any other message text is
	 * shown to the user as it is.
	 */
	private void result(String result, final String temp) {
		Log.i("resultdsdfdffresult", "yuyue response received");
		final JsonObject jsonobject = JsonUtil
				.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				final String pageinfo = jsonobject.get("message")
						.getAsString();
				if (pageinfo.equals("success")) {
                     handler1.post(new Runnable() {
						
						@Override
						public void run() {
							// For a guest, the reply must contain "huanxinid" and "apptoken"; if
							// either is missing, get returns null and the chained call fails.
							if(BradaDexApplication.appmobile.equals("")){
								String huanxinzhanghao = jsonobject.get(
										"huanxinid").getAsString()
										.replace("\"", "");

								// The chat password is derived as the MD5 of the account id joined
								// to a fixed suffix, so no password is stored or sent by the
								// server.
								String huanxinmima = MD5.md5(huanxinzhanghao
										+ "HUANXIN_PASSWORD_SALT");
								// The mobile number is set before the login finishes; onError
								// clears it again so the next submission retries the guest path.
								BradaDexApplication.appmobile=temp;
								dengluhuanxin(huanxinzhanghao, huanxinmima, jsonobject
										.get("apptoken").getAsString(),temp);
							}
							else{
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										Toast.makeText(
												context,
												"您好已预约成功",
												Toast.LENGTH_SHORT)
												.show();
									}
								});
							}
						}
					});
					
				} else {
					handler1.post(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(context,
									pageinfo,
									Toast.LENGTH_SHORT).show();
						}
					});
					
				}

			}
		}
	}
	/**
	 * Logs into the chat SDK and, on success, saves the token, mobile number and chat id both in
	 * the static BradaDexApplication fields and in the "cheyouquan" preferences. It also clears
	 * the "guest" preference. If the account or password is empty, it returns without a login and
	 * without a toast.
	 */
	private void dengluhuanxin(final String huanxinzhanghao,
			final String huanxinmima, final String apptoken,final String shoujihao) {

		if (TextUtils.isEmpty(huanxinzhanghao)
				|| TextUtils.isEmpty(huanxinmima)) {
			return;
		}
		EMChatManager.getInstance().login(huanxinzhanghao, huanxinmima,
				new EMCallBack() {
					@Override
					public void onSuccess() {
						BradaDexApplication.isloginhx = true;

						BradaDexApplication.getInstance().setUserName(
								huanxinzhanghao);
						BradaDexApplication.getInstance().setPassword(huanxinmima);
						BradaDexApplication.apptoken = apptoken;
						BradaDexApplication.appmobile = shoujihao;
						BradaDexApplication.apphxid = huanxinzhanghao;
						SharedPreferences sp = context
								.getSharedPreferences("cheyouquan",
										Context.MODE_PRIVATE);
						// Each value uses its own editor and synchronous commit, so three separate
						// disk writes happen here.
						sp.edit().putString("apptoken", apptoken).commit();
						sp.edit().putString("appmobile", shoujihao).commit();
						sp.edit().putString("apphxid", huanxinzhanghao).commit();

						SharedPreferences sp2 = context
								.getSharedPreferences(
										"guest",
										Context.MODE_PRIVATE);
						sp2.edit().putString("guest", "")
								.commit();

						((Activity) BaseActivity.context)
								.runOnUiThread(new Runnable() {
									public void run() {
									}
								});
						// Loads groups and conversations; a failure here is only printed, and the
						// booking confirmation below is still shown.
						try {
							// 加载群组列表
							EMGroupManager.getInstance().loadAllGroups();
							// 加载聊天对话列表
							EMChatManager.getInstance()
									.loadAllConversations();
							// The connection listener is added only once per instance, so repeated
							// logins do not stack duplicate conflict dialogs.
							if (connectionListener == null) {
								connectionListener = new MyConnectionListener();
								EMChatManager.getInstance()
										.addConnectionListener(connectionListener);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(
										context,
										"您好已预约成功",
										Toast.LENGTH_SHORT)
										.show();
							}
						});
					}

					@Override
					public void onProgress(int arg0, String arg1) {

					}

					@Override
					public void onError(int arg0, final String message) {
						// On failure the error text is shown only if CarFriendsActivity.instance
						// is set, because that activity is used to reach the UI thread.
						BradaDexApplication.appmobile = "";
						if(CarFriendsActivity.instance!=null){
							((Activity) CarFriendsActivity.instance).runOnUiThread(new Runnable() {
								public void run() {

									Toast.makeText(context,
											message,
											Toast.LENGTH_SHORT).show();

								}
							});
						}

					}
				});

	}

	/**
	 * 显示帐号在别处登录的dialog
	 * 
	 */
	private void showConflictDialog() {

		// Builds a non-cancelable dialog whose OK button clears the token, mobile and chat id
		// (static and saved) plus the guest and istalk flags. If building or showing the dialog
		// throws, the same state is cleared at once and a long toast replaces the dialog.
		try {
			AlertDialog.Builder conflictBuilder = new AlertDialog.Builder(
					context);
			conflictBuilder.setTitle("下线通知");
			conflictBuilder.setMessage(R.string.connect_conflict);
			conflictBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							BradaDexApplication.apptoken = "";
							BradaDexApplication.appmobile = "";
							BradaDexApplication.apphxid = "";
							SharedPreferences sp = context
									.getSharedPreferences("cheyouquan",
											Context.MODE_PRIVATE);
							sp.edit().putString("apptoken", "").commit();
							sp.edit().putString("appmobile", "").commit();
							sp.edit().putString("apphxid", "").commit();
							
							SharedPreferences sp2 = context
									.getSharedPreferences(
											"guest",
											Context.MODE_PRIVATE);
							sp2.edit().putString("guest", "")
									.commit();
							
							SharedPreferences sp3 = context.getSharedPreferences(
									"istalk", Context.MODE_PRIVATE);
							sp3.edit().putBoolean("istalk", false).commit();
							BradaDexApplication.istalk = false;

						}
					});
			conflictBuilder.setCancelable(false);
			AlertDialog conflictDialog = conflictBuilder.create();
			conflictDialog.show();
		} catch (Exception e) {
			BradaDexApplication.apptoken = "";
			BradaDexApplication.appmobile = "";
			BradaDexApplication.apphxid = "";
			context.getSharedPreferences("cheyouquan", Context.MODE_PRIVATE).edit()
					.putString("apptoken", "").putString("appmobile", "")
					.putString("apphxid", "").commit();
			context.getSharedPreferences("guest", Context.MODE_PRIVATE).edit().putString("guest", "").commit();
			context.getSharedPreferences("istalk", Context.MODE_PRIVATE).edit().putBoolean("istalk", false).commit();
			BradaDexApplication.istalk = false;
			Toast.makeText(context, R.string.connect_conflict, Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Registered after the first successful chat login; it reacts only to disconnects, and only to
	 * the one code checked below.
	 */
	private class MyConnectionListener implements EMConnectionListener {

		@Override
		public void onConnected() {
		}

		@Override
		public void onDisconnected(final int error) {
			// The dialog is built on handler's thread rather than on the thread the SDK calls back
			// on.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// -1014: the account was logged in elsewhere
					if (error == -1014) {
						showConflictDialog();
					}
				}

			});
		}
	}
	/**
	 * Requests a verification code for the number and ignores the reply. The countdown starts as
	 * soon as the request is issued, whatever the outcome, with its first tick one second later.
	 * It depends on onClick having just created timer and task.
	 */
	private void fasong(String number) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phoneNo", String.valueOf(number));
		
		CustomerHttpClient.execute(context,
				"http://203.0.113.10/mobile/getyuyuecode.json", paramsMap,
				CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void executeFailure(String arg) {

					}

					@Override
					public void executeSuccess() {

					}

					@Override
					public void execute(String arg) {

					}
				}, false);
		 timer.schedule(task, 1000, 1000);   
	}
	/**
	 * Accepts exactly 11 digits that start with 1 followed by 3 to 9. For example, "13912345678"
	 * matches, "12345678901" fails on its second digit, and a "+86" prefix or a space fails. A
	 * null argument would throw from matcher; the callers pass trimmed text.
	 */
	public static boolean isMobile(String mobile) {
		Pattern p = Pattern
				.compile("^[1][3-9][0-9]{9}$");
		Matcher m = p.matcher(mobile);
		return m.matches();
	}
	/**
	 * Uses ACTION_DIAL, which opens the dialer with the number filled in instead of placing the
	 * call. Any exception, such as having no dialer app, is swallowed.
	 */
	private void callPhone(String phone) {

		// Only numbers that start with 400 lose their dashes. The extension marker is then turned
		// into '#', so "400-123-4567转8" becomes "4001234567#8".
		if (phone.startsWith("400")) {
			phone = phone.replace("-", "");
		}
		if (phone.indexOf("转") >= 0) {
			phone = phone.replace("转", "#");
		}
		try {
			Intent intent = new Intent();// 创建Intent对象
			intent.setAction(Intent.ACTION_DIAL);

			Uri data = Uri.parse("tel:" + phone);
			intent.setData(Uri.fromParts("tel", phone, null));// 设置拨打电话号码
			context.startActivity(intent);
		} catch (Exception e) {

		}
	}
	/**
	 * Apart from dengluchenggong, every CarFriendsListener callback in this class has an empty
	 * body.
	 */
	@Override
	public void tongxunlu_fanhui() {
		
	}
	@Override
	public void tongxunlu_add() {
		
	}
	/**
	 * Called by the embedded login view after it logs in; it hides the overlay through handler so
	 * the change runs on that handler's thread.
	 */
	@Override
	public void dengluchenggong() {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				yidenglu_huaxia.setVisibility(View.INVISIBLE);
			}
		});
	}
	@Override
	public void tongxunlu_daoru() {
		
	}
	@Override
	public void notify_adapter() {
		
	}
	@Override
	public void setuser(String leftText, String rightText) {
	}
	@Override
	public void openpaper(String paperid) {

	}

	@Override
	public void openyouhuiquan(String tel) {

	}

	@Override
	public void setuser1(User user) {
	}
	@Override
	public void guest_fanhui() {
		
	}
	@Override
	public void tongguo(int position) {
		
	}
	@Override
	public void weitongguo(int position) {
		
	}
	@Override
	public void shanchu(int position) {
		
	}
}
