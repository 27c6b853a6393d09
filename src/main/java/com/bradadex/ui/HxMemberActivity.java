/*
 * Shows the signed-in user's membership screen: avatar, display name, an expiry line and a set of
 * clickable rows that each open another screen. onCreate inflates the layout and makes this
 * activity the click listener of every row. Each onResume then requests the user's record with the
 * stored mobile and token. result parses the appUser object from the reply, and setValues fills
 * the header after being queued through handler. vipstate is written only by setValues and decides
 * whether huiyuantext offers opening or renewing membership.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HxMemberActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout chaxunyouhuilayout, jianbaolayout, huiyuanbiaozhi,
			chakanxinyong, weihanglayout, shezhilayout, chujiajiage,
			dianzihetongfuwu, cheliangxiangqingye, huiyuanjiasulayout,
			tiiaolayout;
	private ImageView hxvip;
	private RelativeLayout fanhuilayout;
	private TextView huiyuandata, name;
	private GifView gf2;
	private TextView huiyuantext, tequantext, pinggutext, weizhangtext,
			baoxiantext, gouchedaitext, qitatequan, biaoti;
	/**
	 * Holds "1" only after a loaded record has vip state "1", otherwise "0"; it is read only at
	 * the end of setValues, right after being set.
	 */
	private String vipstate = "0";
	private SimpleDraweeView touxiang;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.hxhuiyuanlayout);
		BradaDexApplication.add(HxMemberActivity.this);
		findviews();
	}

	/**
	 * Every row layout and fanhuilayout get this activity as listener, so all taps are handled in
	 * onClick by view id.
	 */
	private void findviews() {
		gf2 = (GifView) findViewById(R.id.gif22);
		gf2.setGifImage(R.drawable.myself);
		gf2.setGifImageType(GifView.GifImageType.COVER);
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		name = (TextView) findViewById(R.id.name);
		hxvip = (ImageView) findViewById(R.id.hxvip);
		huiyuandata = (TextView) findViewById(R.id.huiyuandata);
		chaxunyouhuilayout = (RelativeLayout) findViewById(R.id.chaxunyouhuilayout);
		chaxunyouhuilayout.setOnClickListener(this);
		jianbaolayout = (RelativeLayout) findViewById(R.id.jianbaolayout);
		jianbaolayout.setOnClickListener(this);
		huiyuanbiaozhi = (RelativeLayout) findViewById(R.id.huiyuanbiaozhi);
		huiyuanbiaozhi.setOnClickListener(this);
		chakanxinyong = (RelativeLayout) findViewById(R.id.chakanxinyong);
		chakanxinyong.setOnClickListener(this);
		weihanglayout = (RelativeLayout) findViewById(R.id.weihanglayout);
		weihanglayout.setOnClickListener(this);
		shezhilayout = (RelativeLayout) findViewById(R.id.shezhilayout);
		shezhilayout.setOnClickListener(this);
		chujiajiage = (RelativeLayout) findViewById(R.id.chujiajiage);
		chujiajiage.setOnClickListener(this);
		dianzihetongfuwu = (RelativeLayout) findViewById(R.id.dianzihetongfuwu);
		dianzihetongfuwu.setOnClickListener(this);
		cheliangxiangqingye = (RelativeLayout) findViewById(R.id.cheliangxiangqingye);
		cheliangxiangqingye.setOnClickListener(this);
		huiyuanjiasulayout = (RelativeLayout) findViewById(R.id.huiyuanjiasulayout);
		huiyuanjiasulayout.setOnClickListener(this);
		tiiaolayout = (RelativeLayout) findViewById(R.id.tiiaolayout);
		tiiaolayout.setOnClickListener(this);
		huiyuantext = (TextView) findViewById(R.id.huiyuantext);
		tequantext = (TextView) findViewById(R.id.tequantext);
		pinggutext = (TextView) findViewById(R.id.pinggutext);
		weizhangtext = (TextView) findViewById(R.id.weizhangtext);
		baoxiantext = (TextView) findViewById(R.id.baoxiantext);
		gouchedaitext = (TextView) findViewById(R.id.gouchedaitext);
		qitatequan = (TextView) findViewById(R.id.qitatequan);
		biaoti = (TextView) findViewById(R.id.biaoti);

		// Fonts are applied to the huiyuan container first and then, through setfont1, to the
		// listed text views one by one.
		applyFont(context, findViewById(R.id.huiyuan));
		setfont1(tequantext);
		setfont1(pinggutext);
		setfont1(weizhangtext);
		setfont1(baoxiantext);
		setfont1(gouchedaitext);
		setfont1(qitatequan);
		setfont1(biaoti);
		setfont1(name);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first start and on every return to the foreground, so membership changes made in
		// other screens show up when the user comes back here.
		getvalue();
	}

	private void getvalue() {
		// Without a stored mobile number no request is sent, and the header keeps its layout
		// defaults or whatever it showed before.
		if (!BradaDexApplication.appmobile.equals("")) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			// userB is the user's own mobile, and the reply's appUser is then treated as the
			// current user's record.
			params.put("userB", BradaDexApplication.appmobile);
			CustomerHttpClient.execute(context,
					"http://203.0.113.10/mobile/getcontacts.json", params,
					CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
						@Override
						public void execute(String result) {
							result(result);
						}

						@Override
						public void executeSuccess() {
						}

						@Override
						public void executeFailure(String message) {
						}
					}, true);
		}
	}

	private void result(String result) {
		// A reply that doesn't parse to an object, has no appUser, or yields a null User is
		// ignored, leaving the screen as it was.
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("appUser")) {
				String pageinfo = jsonobject.get("appUser").toString();
				final User userself = (User) JsonUtil.jsonToBean(pageinfo,
						User.class);
				if (userself != null) {
					// View changes are queued through handler instead of being made inside the
					// HTTP callback; userself is final so the Runnable can capture it.
					handler.post(new Runnable() {
						@Override
						public void run() {
							setValues(userself);
						}
					});
				}
			}
		}
	}

	private void setValues(User userself) {
		// With no photo the avatar view keeps its previous image rather than being cleared.
		if (userself.getPhoto() != null) {
			Uri uri = Uri.parse(userself.getPhoto());
			touxiang.setImageURI(uri);
		}
		// The real name wins only when it is non-null and non-empty; for example, a real name of
		// "" and a name of "x" shows "x".
		if (userself.getRealName() != null
				&& !userself.getRealName().equals("")) {
			name.setText(userself.getRealName());
		} else {
			name.setText(userself.getName());
		}
		if (userself.getVipState() != null
				&& userself.getVipState().equals("1")) {
			vipstate = userself.getVipState();
			String time = userself.getVipTime();
			// vipTime is read as milliseconds since the epoch and shown as year-month-day; a value
			// of 0 would print as 1970-01-01 in a UTC time zone.
			Date d1 = new Date(Long.parseLong(time));
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			String time1 = formatter1.format(d1);
			huiyuandata.setText("会员到期时间: " + time1);
			hxvip.setVisibility(View.VISIBLE);
			// Members get an opaque red name and a visible badge; the else branch sets a dark grey
			// name and removes the badge from layout with GONE.
			name.setTextColor(Color.argb(0xFF, 0xF1, 0x00, 0x00));
		} else {
			vipstate = "0";
			huiyuandata.setText("您暂未开通华夏会员");
			hxvip.setVisibility(View.GONE);
			name.setTextColor(Color.argb(0xFF, 0x33, 0x33, 0x33));
		}

		// vipstate was set just above, so this picks the renew label exactly when the member
		// branch ran.
		if (vipstate.equals("0")) {
			huiyuantext.setText("开通会员");
		} else {
			huiyuantext.setText("续费会员");
		}
	}

	@Override
	public void onClick(View view) {
		// Every row except fanhuilayout and tiiaolayout starts Check4Stroduce, and those starts
		// differ only in the int "type" extra, from 0 to 9. A new row must therefore get a number
		// no other row uses.
		switch (view.getId()) {
		case R.id.shezhilayout:
			Intent intent5 = new Intent();
			intent5.setClass(HxMemberActivity.this, Check4Stroduce.class);
			intent5.putExtra("type", 5);
			startActivity(intent5);
			break;
		case R.id.fanhuilayout:
			this.finish();
			break;
		case R.id.cheliangxiangqingye:
			Intent intent8 = new Intent();
			intent8.setClass(HxMemberActivity.this, Check4Stroduce.class);
			intent8.putExtra("type", 8);
			startActivity(intent8);
			break;
		case R.id.chaxunyouhuilayout:
			Intent intent = new Intent();
			intent.setClass(HxMemberActivity.this, Check4Stroduce.class);
			intent.putExtra("type", 0);
			startActivity(intent);
			break;
		case R.id.jianbaolayout:
			Intent intent1 = new Intent();
			intent1.setClass(HxMemberActivity.this, Check4Stroduce.class);
			intent1.putExtra("type", 1);
			startActivity(intent1);
			break;
		case R.id.huiyuanbiaozhi:
			Intent intent2 = new Intent();
			intent2.setClass(HxMemberActivity.this, Check4Stroduce.class);
			intent2.putExtra("type", 2);
			startActivity(intent2);
			break;
		case R.id.chakanxinyong:
			Intent intent3 = new Intent();
			intent3.setClass(HxMemberActivity.this, Check4Stroduce.class);
			intent3.putExtra("type", 3);
			startActivity(intent3);
			break;
		case R.id.weihanglayout:
			Intent intent4 = new Intent();
			intent4.setClass(HxMemberActivity.this, Check4Stroduce.class);
			intent4.putExtra("type", 4);
			startActivity(intent4);
			break;
		case R.id.chujiajiage:
			Intent intent6 = new Intent();
			intent6.setClass(HxMemberActivity.this, Check4Stroduce.class);
			intent6.putExtra("type", 6);
			startActivity(intent6);
			break;
		case R.id.dianzihetongfuwu:
			Intent intent7 = new Intent();
			intent7.setClass(HxMemberActivity.this, Check4Stroduce.class);
			intent7.putExtra("type", 7);
			startActivity(intent7);
			break;
		case R.id.huiyuanjiasulayout:
			// The extra value 9 is what distinguishes this row; the variable's name plays no part.
			Intent intent10 = new Intent();
			intent10.setClass(HxMemberActivity.this, Check4Stroduce.class);
			intent10.putExtra("type", 9);
			startActivity(intent10);
			break;
		case R.id.tiiaolayout:
			Intent intent9 = new Intent();
			intent9.setClass(HxMemberActivity.this, HxmemberChongzhiActivity.class);
			startActivity(intent9);
			// This screen is finished after starting the next one, so pressing back there skips
			// it.
			this.finish();
			break;
		default:
			break;
		}
	}
}
