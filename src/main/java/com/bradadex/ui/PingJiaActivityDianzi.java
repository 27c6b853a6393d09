/*
 * Collects three star ratings for one contract and sends them to the `contractpj` endpoint.
 * `onCreate` inflates the layout, then `findviews` reads the intent extras, relabels the three
 * rating rows when `tradeType` is "0" and picks the `type` value sent with the request. Tapping
 * the next-step button shows the loading view and calls `submit`, which joins the three ratings
 * into one `score` parameter. The HTTP callbacks post all UI work through the inherited `handler`.
 * On a "success" message the activity calls `BradaDexApplication.remove()` and closes itself.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;

import java.util.HashMap;
import java.util.Map;

public class PingJiaActivityDianzi extends BaseActivity implements
		View.OnClickListener {
	private RatingBar render, carGrade, attitudeGrade;

	private TextView view_carname;
	private RelativeLayout returnBtn, nextstep;
	private ImageView headview;
	/**
	 * Both come from intent extras in `findviews`; `id` is sent unchanged as the request's `id`
	 * parameter.
	 */
	private String id = "", tradeType = "";
	private TextView need, apply, wuliusudu, fuwutaidu;
	private CommonLoadingView1 commonLoadingView;
	private LinearLayout loadinglayout;
	/**
	 * Sent as the `type` parameter: it stays "0" when the `tradeType` extra is missing or empty,
	 * is "0" when `tradeType` is "0", and becomes "1" for any other non-empty value.
	 */
	private String type = "0";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pingjiaykj);
		findviews();
	}

	private void findviews() {
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView1(this, loadinglayout,
				R.anim.loading_frame, "正在加载...");

		// If the extra is absent, `id` becomes null, and the `"" + id` in `submit` then sends the
		// text "null".
		id = getIntent().getStringExtra("id");

		returnBtn = (RelativeLayout) findViewById(R.id.fanhuilayout22);
		headview = (ImageView) findViewById(R.id.car_list_item_img);
		view_carname = (TextView) findViewById(R.id.car_list_item_title);

		tradeType = getIntent().getStringExtra("tradeType");

		String carFullName = getIntent().getStringExtra("title");
		view_carname.setText(carFullName);

		need = (TextView) findViewById(R.id.chekuangmiaosu);
		wuliusudu = (TextView) findViewById(R.id.wuliusudu);
		fuwutaidu = (TextView) findViewById(R.id.fuwutaidu);
		apply = (TextView) findViewById(R.id.cheliangxiangqingye);
		// For example, `tradeType` "0" rewrites the three row labels and keeps `type` "0".
		// `tradeType` "2" leaves the layout's labels and sets `type` to "1".
		if (!TextUtils.isEmpty(tradeType)) {
			if (tradeType.equals("0")) {
				need.setText("打款速度");
				wuliusudu.setText("交流态度");
				fuwutaidu.setText("再次合作");
				type = "0";
			} else {
				type = "1";
			}
		}

		render = (RatingBar) findViewById(R.id.chekuang);
		carGrade = (RatingBar) findViewById(R.id.wuliu);
		attitudeGrade = (RatingBar) findViewById(R.id.taidu);
		nextstep = (RelativeLayout) findViewById(R.id.xiayibu);
		returnBtn.setOnClickListener(this);
		nextstep.setOnClickListener(this);

		render.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				render.setRating(rating);
			}
		});
		carGrade.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				carGrade.setRating(rating);
			}
		});
		attitudeGrade
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						attitudeGrade.setRating(rating);
					}
				});

		applyFont(context, findViewById(R.id.chelianghetonglayout));
		setfont1(view_carname);
		setfont1(apply);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.fanhuilayout22:
			finish();
			break;
		case R.id.xiayibu:
			// The loading view is shown before the request starts. Only the `execute` callback
			// hides it, by emptying and hiding `loadinglayout`.
			if (loadinglayout != null) {
				commonLoadingView.show();
			}
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		// `RatingBar` values are floats, so ratings of 4.5, 3 and 5 are sent as `score`
		// "4.5,3.0,5.0". The order is condition, logistics, attitude.
		float r1 = render.getRating();
		float r2 = carGrade.getRating();
		float r3 = attitudeGrade.getRating();

		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", "" + id);
		params.put("type", "" + type);
		params.put("score", r1 + "," + r2 + "," + r3);

		CustomerHttpClient.execute(context, HxServiceUrl.contractpj, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
					}

					@Override
					public void execute(String s) {
						// The loading layout is hidden for every response that reaches `execute`,
						// whatever its message.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									loadinglayout.removeAllViews();
									loadinglayout.setVisibility(View.GONE);
								}
							}
						});
						JsonObject temp = JsonUtil.jsonToGoogleJsonObject(s);
						if (temp != null && temp.has("message")) {
							// `JsonElement.toString` keeps the JSON quotes, so the comparison
							// below is against the quoted text. Any other message is shown in a
							// toast with its quotes. A response with no `message` field shows
							// nothing.
							final String pageinfo = temp.get("message")
									.toString();
							if (pageinfo.equals("\"success\"")) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, "评价成功",
												Toast.LENGTH_SHORT).show();
										// This runs only on the success path, before the activity
										// finishes.
										BradaDexApplication.remove();
										finish();

									}
								});
							} else {
								handler.post(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(context, pageinfo,
												Toast.LENGTH_SHORT).show();
									}
								});
							}
						}
					}

					@Override
					public void executeFailure(String s) {
						// A transport failure only shows a toast, and the activity stays open so
						// the user can submit again.
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "评价失败",
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				}, false);
	}
}
