/*
 * Shows the service agreement read from the asset yikoujiafuwuxieyi.txt and lets the user accept
 * it. The confirm button requires the checkbox. On first acceptance it calls the toykj service,
 * and once that answers success accept is set and the user either sees the membership panel, when
 * vipstate is empty or 0, or the screen broadcasts ACTION_YIKOUJIA, calls
 * BradaDexApplication.remove() and finishes. Opened with type 1, the checkbox and confirm button
 * are hidden, so the text is read only. The membership panel offers a way to VipIntroduceActivity
 * or can be dismissed.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class YikoujiaFuwuxieyiActivity extends BaseActivity implements View.OnClickListener{

	private static final String ACTION_YIKOUJIA = "com.bradadex.yikoujia";
	
	// 返回布局
	private RelativeLayout fanhuilayout;

	private CheckBox xieyi_checkbox;
	private RelativeLayout xieyi_queding;
	/**
	 * yikoujiahuiyuan is the membership panel; the other three are looked up inside it.
	 */
	private RelativeLayout yikoujiahuiyuan,huiyuangolayout,huiyuancanclelayout,huiyuanumengban;
	private String result;
	private TextView xieyi_neirongtext;
	// 加载布局
	private LinearLayout loadinglayout;
	private CommonLoadingView1 commonLoadingView;
	// type 1 hides the checkbox and confirm button
	private int type = 0;
	
	
	/**
	 * False until toykj answers success, then true for the rest of this instance, so later
	 * confirms skip the request and only recheck vipstate.
	 */
	private boolean accept = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ykj_fuwuxieyi);
		BradaDexApplication.add(this);
		initView();
	}
	
	private void initView(){
		xieyi_checkbox = (CheckBox) findViewById(R.id.xieyi_checkbox);
		xieyi_queding = (RelativeLayout) findViewById(R.id.xieyi_queding);
		xieyi_queding.setOnClickListener(this);
		
		yikoujiahuiyuan = (RelativeLayout) findViewById(R.id.yikoujiahuiyuan);
		huiyuangolayout = (RelativeLayout) yikoujiahuiyuan.findViewById(R.id.huiyuangolayout);
		huiyuancanclelayout = (RelativeLayout) yikoujiahuiyuan.findViewById(R.id.huiyuancanclelayout);
		huiyuanumengban = (RelativeLayout) yikoujiahuiyuan.findViewById(R.id.huiyuanumengban);
		huiyuangolayout.setOnClickListener(this);
		huiyuancanclelayout.setOnClickListener(this);
		huiyuanumengban.setOnClickListener(this);
		
		xieyi_neirongtext = (TextView) findViewById(R.id.xieyi_neirongtext);
		result = readTXT();
		xieyi_neirongtext.setText(result);

		// 返回布局
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "正在加载...");
		// Any value other than 1, including a missing extra that defaults to 0, keeps the accept
		// controls visible.
		type = getIntent().getIntExtra("type", 0);
		if(type == 1){
			xieyi_checkbox.setVisibility(View.GONE);
			xieyi_queding.setVisibility(View.GONE);
		}
		applyFont(context,findViewById(R.id.xieyilayout));
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.xieyi_queding:
			// An unchecked box stops here with a toast, before any request or panel.
			if(!xieyi_checkbox.isChecked()){
				Toast.makeText(context, "请先确认协议", Toast.LENGTH_SHORT).show();
				return;
			}
			if(accept){
				// Once accepted, vipstate is read afresh on each tap, so a user who became a
				// member since the last tap goes straight to the broadcast.
				if(TextUtils.isEmpty(BradaDexApplication.vipstate) || BradaDexApplication.vipstate.equals("0")){
					yikoujiahuiyuan.setVisibility(View.VISIBLE);
					return;
				}
				Intent i = new Intent(ACTION_YIKOUJIA);
				sendBroadcast(i);
				BradaDexApplication.remove();
				finish();
			}else{
				toserice();
			}
			break;
		case R.id.huiyuancanclelayout:
			yikoujiahuiyuan.setVisibility(View.GONE);
			break;
		// Passes type as the string "28" and hides the panel; accept stays true, so coming back
		// and confirming again rechecks membership without a new request.
		case R.id.huiyuangolayout:
			Intent intent9 = new Intent(); 
			intent9.setClass(this, VipIntroduceActivity.class); 
			intent9.putExtra("type", "28"); 
			startActivity(intent9);
			yikoujiahuiyuan.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Sizes the buffer from available(), fills it with one read and decodes it as UTF-8; an
	 * IOException is rethrown unchecked, so a missing asset ends onCreate with an exception.
	 */
	private String readTXT() {
		try {
			InputStream is = getAssets().open("yikoujiafuwuxieyi.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String text = new String(buffer, "utf-8");
			return text;
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	private void toserice(){
		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);


		CustomerHttpClient.execute(this, HxServiceUrl.toykj, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(final String response) {
				final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				if (jsonobject != null && jsonobject.has("message")) {
					// pageinfo keeps the JSON quotes that toString adds, so a message fail is
					// toasted as "fail" with its quotes; only the exact quoted text "success"
					// counts as acceptance.
					final String pageinfo = jsonobject.get("message").toString();
					if (pageinfo.equals("\"success\"")) {
						// accept is set on the callback's thread before the posted runnables hide
						// the overlay and route the user.
						accept = true;
						handler.post(new Runnable() {
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						handler.post(new Runnable() {
							public void run() {
								if(TextUtils.isEmpty(BradaDexApplication.vipstate) || BradaDexApplication.vipstate.equals("0")){
									yikoujiahuiyuan.setVisibility(View.VISIBLE);
								}else{
									Intent i = new Intent(ACTION_YIKOUJIA);
									sendBroadcast(i);
									BradaDexApplication.remove();
									finish();
								}
							}
						});
						} else {
							handler.post(new Runnable() {
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
								Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();

							}
						});
					}
				}
			}

			@Override
			public void executeSuccess() {
				if (loadinglayout != null) {
					loadinglayout.removeAllViews();
					loadinglayout.setVisibility(View.GONE);
				}
			}

			// Failure only clears the overlay; accept stays false, so the next confirm repeats the
			// request.
			@Override
			public void executeFailure(String mes) {
				handler.post(new Runnable() {
					public void run() {
						if (loadinglayout != null) {
							loadinglayout.removeAllViews();
							loadinglayout.setVisibility(View.GONE);
						}
					}
				});
			}
		});
	}
}
