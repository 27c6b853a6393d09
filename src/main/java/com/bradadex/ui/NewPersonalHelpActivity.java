/*
 * Lets a user request personal-assistant help for one car. Three mutually exclusive options choose
 * the request text kept in des, an edit field gives the price, and the submit tap sends both with
 * the car id from the launching intent. Submission goes ahead only when vipstate is "1"; otherwise
 * an overlay offers to close or to open the VIP page. The server's message field decides the
 * outcome: success toasts and closes the screen, and any other message is toasted.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NewPersonalHelpActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout fanhuilayout;
	private RelativeLayout xiezhujiagelayout;
	private RelativeLayout xiezhujiaoyilayout;
	private RelativeLayout xiezhulayout;
	private ImageView xiezhuimg;
	private ImageView xiezhujiage;
	private ImageView xiezhujiaoyi;
	private RelativeLayout shenqinglayout;
	private EditText jiageshuru;
	private RelativeLayout personalhelp;
	private RelativeLayout kaitonghuiyuan;
	private RelativeLayout zanbuchaxun;
	private RelativeLayout buzaitixing;
	private TextView huiyuanmiaoshu;
	/**
	 * Holds the chosen option's request text. It starts as the first option's text, so submitting
	 * without touching an option still sends a value.
	 */
	private String des = "协助了解车况";
	/**
	 * Replaced in initview by the carid extra. If the extra is missing it becomes null, and
	 * tijiao's string concatenation then sends the text null.
	 */
	private String carid = "";//车辆id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sirenzhulilayout);
		BradaDexApplication.add(this);
		initview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so page time is tracked for this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initview() {
		carid = getIntent().getStringExtra("carid");
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		personalhelp = (RelativeLayout) findViewById(R.id.personalhelp);
		// Option rows are looked up inside the personalhelp container, and the prompt's buttons
		// inside kaitonghuiyuanhx, so each id is resolved within its own sub-layout.
		xiezhulayout = (RelativeLayout) personalhelp
				.findViewById(R.id.xiezhulayout);
		xiezhuimg = (ImageView) personalhelp.findViewById(R.id.xiezhuimg);
		xiezhulayout.setOnClickListener(this);
		xiezhujiagelayout = (RelativeLayout) personalhelp
				.findViewById(R.id.xiezhujiagelayout);
		xiezhujiage = (ImageView) personalhelp.findViewById(R.id.xiezhujiage);
		xiezhujiagelayout.setOnClickListener(this);
		xiezhujiaoyilayout = (RelativeLayout) personalhelp
				.findViewById(R.id.xiezhujiaoyilayout);
		xiezhujiaoyi = (ImageView) personalhelp.findViewById(R.id.xiezhujiaoyi);
		xiezhujiaoyilayout.setOnClickListener(this);
		jiageshuru = (EditText) personalhelp.findViewById(R.id.jiageshuru);
		shenqinglayout = (RelativeLayout) personalhelp
				.findViewById(R.id.shenqinglayout);
		shenqinglayout.setOnClickListener(this);

		kaitonghuiyuan = (RelativeLayout) findViewById(R.id.kaitonghuiyuanhx);
		zanbuchaxun = (RelativeLayout) kaitonghuiyuan
				.findViewById(R.id.zanbuchaxun);
		buzaitixing = (RelativeLayout) kaitonghuiyuan
				.findViewById(R.id.buzaitixing);
		huiyuanmiaoshu = (TextView) kaitonghuiyuan
				.findViewById(R.id.huiyuanmiaoshu);
		huiyuanmiaoshu.setText("您尚未开通买车VIP，马上开通定制您的私人助理吧！");
		zanbuchaxun.setOnClickListener(this);
		buzaitixing.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.xiezhulayout:
			// Each option case resets all three indicators before pressing its own, so exactly one
			// stays highlighted, then stores its text in des.
			xiezhuimg.setBackgroundResource(R.drawable.order_press_btn);
			xiezhujiage.setBackgroundResource(R.drawable.order_btn);
			xiezhujiaoyi.setBackgroundResource(R.drawable.order_btn);
			des = "协助了解车况";
			break;
		case R.id.xiezhujiagelayout:
			xiezhuimg.setBackgroundResource(R.drawable.order_btn);
			xiezhujiage.setBackgroundResource(R.drawable.order_press_btn);
			xiezhujiaoyi.setBackgroundResource(R.drawable.order_btn);
			des = "协助价格达成一致";
			break;
		case R.id.xiezhujiaoyilayout:
			xiezhuimg.setBackgroundResource(R.drawable.order_btn);
			xiezhujiage.setBackgroundResource(R.drawable.order_btn);
			xiezhujiaoyi.setBackgroundResource(R.drawable.order_press_btn);
			des = "协助交易";
			break;
		case R.id.shenqinglayout:
			// Requires a non-empty vipstate equal to "1". Otherwise the VIP overlay is shown and
			// nothing is sent.
			if (!TextUtils.isEmpty(BradaDexApplication.vipstate)
					&& BradaDexApplication.vipstate.equals("1")) {
				tijiao();
			} else {
				kaitonghuiyuan.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.zanbuchaxun:
			kaitonghuiyuan.setVisibility(View.GONE);
			break;
		case R.id.buzaitixing:
			// Hides the overlay, then opens the VIP page with from 27 and typepage 1021.
			kaitonghuiyuan.setVisibility(View.GONE);
			Intent intent = new Intent();
			intent.setClass(NewPersonalHelpActivity.this, MyVipReactActivity.class);
			intent.putExtra("from", "27");
			intent.putExtra("typepage","1021");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Rejects only an empty price. The text is sent exactly as typed, with no numeric check,
	 * together with des and carid.
	 */
	private void tijiao() {
		String jiage = jiageshuru.getText().toString();
		if (TextUtils.isEmpty(jiage)) {
			Toast.makeText(context, "请先输入价格", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> contentvalues = new HashMap<String, String>();
		contentvalues.put("mobile", BradaDexApplication.appmobile);
		contentvalues.put("apptoken", BradaDexApplication.apptoken);
		contentvalues.put("money", jiage);
		contentvalues.put("msg", "" + des);
		contentvalues.put("id", "" + carid);

		CustomerHttpClient.execute(context,
				HxServiceUrl.personalassistant, contentvalues,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
						JsonObject jsonobject = JsonUtil
								.jsonToGoogleJsonObject(response);
						if (jsonobject == null) {
							return;
						}
						if (jsonobject.has("message")) {
							// The message is read as JSON text, so a string keeps its quotes. That
							// is why success is compared with the quoted literal, and the else
							// branch toasts the quoted text as is.
							final String pageinfo = ""
									+ jsonobject.get("message");
							if (!TextUtils.isEmpty(pageinfo)
									&& pageinfo.equals("\"success\"")) {
								// The toast and finish are posted through handler instead of
								// running directly inside the callback.
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "您的需求已受理，我们将尽快与您取得联系",
												Toast.LENGTH_SHORT).show();
										finish();
									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "" + pageinfo,
												Toast.LENGTH_SHORT).show();
									}
								});
							}
						}

					}

					// Neither transport callback does anything. All user feedback comes from
					// execute, and only when the response has a message field.
					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {

					}
				}, false);
	}
}
