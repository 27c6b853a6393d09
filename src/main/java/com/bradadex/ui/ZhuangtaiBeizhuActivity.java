/*
 * Lets the user move one record, given by the id extra, to a new status and attach an optional
 * remark. findviews reads the beizhu, id and clstate extras, pre-fills the remark and hides the
 * options that the current clstate rules out. Tapping an option stores its code in clstatetemp and
 * highlights it. Save sends id, the new state and the remark through tijiao. On a success reply,
 * resultluxian sets the ischeck flag of one list fragment, chosen by the state on entry, then
 * closes the screen.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ZhuangtaiBeizhuActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Remark passed in by the caller. It pre-fills the input when non-empty.
	 */
	private String beizhu = "";
	private String id = "";
	/**
	 * The record's state on entry. It decides which options are hidden and which fragment's
	 * ischeck flag is set after a successful save.
	 */
	private String clstate = "";
	/**
	 * The chosen new state, "1" to "4". It stays empty until an option is tapped, and save is
	 * refused while it is empty.
	 */
	private String clstatetemp = "";
	private RelativeLayout youxiao;
	private TextView youxiaotext;
	private ImageView youxiaoimg;
	private RelativeLayout wuxiao;
	private TextView wuxiaotext;
	private ImageView wuxiaoimg;
	private RelativeLayout yilianxi;
	private TextView yilianxitext;
	private ImageView yilianxiimg;
	private RelativeLayout weilianxi;
	private TextView weilianxitext;
	private ImageView weilianxiimg;
	private RelativeLayout baocun;
	private EditText beizhushuru;
	private LinearLayout houtui_layout;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiugaizhuangtai);
		findviews();

	}
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics agent is paired with onPause so each visit to the screen is timed.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void findviews() {
		beizhu = getIntent().getStringExtra("beizhu");
		id = getIntent().getStringExtra("id");
		clstate = getIntent().getStringExtra("clstate");
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		beizhushuru = (EditText) findViewById(R.id.beizhushuru);
		if (beizhu != null && !beizhu.equals("")) {
			beizhushuru.setText(beizhu);
		}
		youxiao = (RelativeLayout) findViewById(R.id.youxiao);
		youxiao.setOnClickListener(this);
		youxiaotext = (TextView) findViewById(R.id.youxiaotext);
		youxiaoimg = (ImageView) findViewById(R.id.youxiaoimg);
		wuxiao = (RelativeLayout) findViewById(R.id.wuxiao);
		wuxiao.setOnClickListener(this);
		wuxiaotext = (TextView) findViewById(R.id.wuxiaotext);
		wuxiaoimg = (ImageView) findViewById(R.id.wuxiaoimg);
		yilianxi = (RelativeLayout) findViewById(R.id.yilianxi);
		yilianxi.setOnClickListener(this);
		yilianxitext = (TextView) findViewById(R.id.yilianxitext);
		yilianxiimg = (ImageView) findViewById(R.id.yilianxiimg);
		weilianxi = (RelativeLayout) findViewById(R.id.weilianxi);
		weilianxi.setOnClickListener(this);
		weilianxitext = (TextView) findViewById(R.id.weilianxitext);
		weilianxiimg = (ImageView) findViewById(R.id.weilianxiimg);
		baocun = (RelativeLayout) findViewById(R.id.baocun);
		baocun.setOnClickListener(this);
		// The clstate extra is required here. State 1 hides weilianxi; 2 also hides yilianxi; 3
		// also hides youxiao; 4 hides weilianxi and wuxiao. Any other value leaves all four
		// options shown.
		if(clstate.equals("1")){
			weilianxi.setVisibility(View.GONE);
		}else if(clstate.equals("2")){
			weilianxi.setVisibility(View.GONE);
			yilianxi.setVisibility(View.GONE);
		}else if(clstate.equals("3")){
			weilianxi.setVisibility(View.GONE);
			yilianxi.setVisibility(View.GONE);
			youxiao.setVisibility(View.GONE);
		}else if(clstate.equals("4")){
			weilianxi.setVisibility(View.GONE);
			wuxiao.setVisibility(View.GONE);
		}
	}

	/**
	 * Each option first resets all four through setcolor, then marks itself, so only the last
	 * tapped option is highlighted and its code is kept.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.youxiao:
			clstatetemp="1";
			setcolor();
			youxiaoimg.setVisibility(View.VISIBLE);
			// The selected option's text turns opaque orange.
			youxiaotext.setTextColor(Color.argb(255, 255, 102, 0));
			break;
		case R.id.wuxiao:
			clstatetemp="2";
			setcolor();
			wuxiaoimg.setVisibility(View.VISIBLE);
			wuxiaotext.setTextColor(Color.argb(255, 255, 102, 0));
			break;
		case R.id.yilianxi:
			clstatetemp="3";
			setcolor();
			yilianxiimg.setVisibility(View.VISIBLE);
			yilianxitext.setTextColor(Color.argb(255, 255, 102, 0));
			break;
		case R.id.weilianxi:
			clstatetemp="4";
			setcolor();
			weilianxiimg.setVisibility(View.VISIBLE);
			weilianxitext.setTextColor(Color.argb(255, 255, 102, 0));
			break;
		case R.id.houtui_layout:
			this.finish();
			break;
		case R.id.baocun:
			if(clstatetemp.equals("")){
				Toast.makeText(context, "请先选择需要改变的状态",Toast.LENGTH_SHORT).show();
			}else{
				tijiao();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The remark is sent under the key "context" only when the input is non-empty. addExtraParams
	 * adds the client's shared parameters before the GET request.
	 */
	private void tijiao() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", String.valueOf(id));
		params.put("clstate", clstatetemp);
		String beizhushu = beizhushuru.getText().toString();
		if(beizhushu!=null&&!beizhushu.equals("")){
		params.put("context", beizhushu);
		}
		CustomerHttpClient.addExtraParams(params);
		CustomerHttpClient.execute(context,
				HxServiceUrl.REQUIRELISTSTATE, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(final String result) {
						// Replies are handled on the UI thread. A transport failure only shows a
						// toast and leaves the screen open.
						ZhuangtaiBeizhuActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								resultluxian(result);

							}
						});
						

					}

					@Override
					public void executeFailure(String message) {
						ZhuangtaiBeizhuActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(context, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
							}
						});
					}

					@Override
					public void executeSuccess() {

					}

				}, false);

	}

	/**
	 * Reads the message field. toString on a Gson string element keeps the quotes, which is why
	 * the comparison uses "\"success\"". A reply without message does nothing and leaves the
	 * screen open.
	 */
	private void resultluxian(String result) {

		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				String suc = jsonobject.get("message").toString();
				if (suc.equals("\"success\"")) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The flag follows the state on entry, not the new state. For example,
							// a record opened with clstate "1" sets WeilianxiFragment.ischeck
							// whatever new state was chosen.
							if(clstate.equals("1")){
								WeilianxiFragment.ischeck=true;
							}else if(clstate.equals("2")){
								YilianxiFragment.ischeck=true;
							}else if(clstate.equals("3")){
								YouxiaoFragment.ischeck=true;
							}else if(clstate.equals("4")){
								WuxiaoFragment.ischeck=true;
							}
							Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
							ZhuangtaiBeizhuActivity.this.finish();
						}
					});
				}else{
					// A reply with any other message shows a failure toast and also closes the
					// screen.
					handler.post(new Runnable() {
		
						@Override
						public void run() {
							Toast.makeText(context, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
							ZhuangtaiBeizhuActivity.this.finish();
						}
					});
				}
			}
		}

	}
	/**
	 * Resets all four options to black text with their check images INVISIBLE, which keeps their
	 * space in the layout.
	 */
	private void setcolor() {
		youxiaotext.setTextColor(Color.argb(255, 0, 0, 0));
		wuxiaotext.setTextColor(Color.argb(255, 0, 0, 0));
		yilianxitext.setTextColor(Color.argb(255, 0, 0, 0));
		weilianxitext.setTextColor(Color.argb(255, 0, 0, 0));
		youxiaoimg.setVisibility(View.INVISIBLE);
		wuxiaoimg.setVisibility(View.INVISIBLE);
		yilianxiimg.setVisibility(View.INVISIBLE);
		weilianxiimg.setVisibility(View.INVISIBLE);
	}
}
