/*
 * Lets the user rate an errand from one to five stars and submits that score to
 * `mobile/errandassess.json`. `findviews` binds the views, fills the amount, avatar, name and need
 * text from intent extras, and finishes early when the `id` extra is missing. Each star tap
 * recolors all five star images and records the matching `score`. Tapping submit builds the
 * request, first checking that a network is available. On a "success" message the activity calls
 * `BradaDexApplication.remove()`, opens `CarchaishiYijieshouActivity` with type 4 and closes
 * itself.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class PingfenActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout fanhui, tijiao;
	private ImageView star1, star2, star3, star4, star5;
	/**
	 * Stays 0 until a star is tapped. Submitting without tapping sends `score` "0".
	 */
	private int score = 0;
	private SimpleDraweeView touxiang;
	private TextView gongsi, shouji, jinge;
	/**
	 * Set from the `id` intent extra and sent unchanged as the request's `id` parameter.
	 */
	String id = "";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingjialayout);
		findviews();
	}

	private void findviews() {
		fanhui = (RelativeLayout) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(this);
		jinge = (TextView) findViewById(R.id.jinge);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		gongsi = (TextView) findViewById(R.id.gongsi);
		shouji = (TextView) findViewById(R.id.shouji);

		star1 = (ImageView) findViewById(R.id.star1);
		star2 = (ImageView) findViewById(R.id.star2);
		star3 = (ImageView) findViewById(R.id.star3);
		star4 = (ImageView) findViewById(R.id.star4);
		star5 = (ImageView) findViewById(R.id.star5);
		star1.setOnClickListener(this);
		star2.setOnClickListener(this);
		star3.setOnClickListener(this);
		star4.setOnClickListener(this);
		star5.setOnClickListener(this);
		tijiao = (RelativeLayout) findViewById(R.id.tijiao);
		tijiao.setOnClickListener(this);

		id = getIntent().getStringExtra("id");
		// `finish()` does not return from this method, so the rest of `findviews` still runs
		// before the activity closes.
		if (id == null || id.equals("")) {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			finish();
		}
		String money = getIntent().getStringExtra("money");
		// The amount extra is shown with a yuan sign prefixed.
		jinge.setText("￥" + money);
		String photo = getIntent().getStringExtra("photo");
		// Any exception from parsing the photo extra or setting the image is swallowed, and the
		// avatar keeps its layout default.
		try {
			Uri uri = Uri.parse(photo);
			touxiang.setImageURI(uri);
		} catch (Exception e) {

		}
		String name = getIntent().getStringExtra("name");
		gongsi.setText(name);
		String xuqiu = getIntent().getStringExtra("xuqiu");
		shouji.setText(xuqiu);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		// Tapping star N colors stars 1..N orange and the rest gray, then sets `score` to N. For
		// example, star3 gives orange 1–3, gray 4–5 and `score` 3. Every case sets all five
		// images, so the order of earlier taps never leaves stale colors.
		case R.id.star1:
			star1.setBackgroundResource(R.drawable.starorange);
			star2.setBackgroundResource(R.drawable.stargray);
			star3.setBackgroundResource(R.drawable.stargray);
			star4.setBackgroundResource(R.drawable.stargray);
			star5.setBackgroundResource(R.drawable.stargray);
			score = 1;
			break;
		case R.id.star2:
			star1.setBackgroundResource(R.drawable.starorange);
			star2.setBackgroundResource(R.drawable.starorange);
			star3.setBackgroundResource(R.drawable.stargray);
			star4.setBackgroundResource(R.drawable.stargray);
			star5.setBackgroundResource(R.drawable.stargray);
			score = 2;
			break;
		case R.id.star3:
			star1.setBackgroundResource(R.drawable.starorange);
			star2.setBackgroundResource(R.drawable.starorange);
			star3.setBackgroundResource(R.drawable.starorange);
			star4.setBackgroundResource(R.drawable.stargray);
			star5.setBackgroundResource(R.drawable.stargray);
			score = 3;
			break;
		case R.id.star4:
			star1.setBackgroundResource(R.drawable.starorange);
			star2.setBackgroundResource(R.drawable.starorange);
			star3.setBackgroundResource(R.drawable.starorange);
			star4.setBackgroundResource(R.drawable.starorange);
			star5.setBackgroundResource(R.drawable.stargray);
			score = 4;
			break;
		case R.id.star5:
			star1.setBackgroundResource(R.drawable.starorange);
			star2.setBackgroundResource(R.drawable.starorange);
			star3.setBackgroundResource(R.drawable.starorange);
			star4.setBackgroundResource(R.drawable.starorange);
			star5.setBackgroundResource(R.drawable.starorange);
			score = 5;
			break;
		case R.id.tijiao:
			tijiao();
			break;
		default:
			break;
		}
	}

	private void tijiao() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", id);
		params.put("score", "" + score);
		// With no network, `setNetwork()` from the base activity runs instead and no request is
		// sent.
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			// The endpoint is built by appending the path to the shared base URL constant.
			CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL
					+ "mobile/errandassess.json", params,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String s) {
							JsonObject temp = JsonUtil
									.jsonToGoogleJsonObject(s);
							// A missing `message` or any non-success value does nothing visible,
							// and the user stays on this screen.
							if (temp != null && temp.has("message")) {
								// `toString` keeps the JSON quotes, hence the quoted literal.
								if (temp.get("message").toString()
										.equals("\"success\"")) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											BradaDexApplication.remove();
											Toast.makeText(context, "评价成功",
													Toast.LENGTH_SHORT).show();
											Intent i = new Intent();
											// The type is put as an int extra, so the receiving
											// activity must read it with an int getter.
											i.putExtra("type", 4);
											i.setClass(
													PingfenActivity.this,
													CarchaishiYijieshouActivity.class);
											startActivity(i);
											finish();
										}
									});
								}
							}
						}

						@Override
						public void executeSuccess() {
						}

						@Override
						public void executeFailure(String arg0) {
							// The failure toast is posted to the UI thread, and the screen stays
							// open so the user can tap submit again.
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "评价失败，请重试",
											Toast.LENGTH_SHORT).show();
								}
							});
						}
					}, false);
		}
	}
}
