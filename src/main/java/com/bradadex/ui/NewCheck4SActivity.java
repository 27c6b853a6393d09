/*
 * Hosts a screen that switches between two fragments, Check4STuWenFragment and
 * Check4SWenziFragment, in the R.id.id_content container, and lays two photo panels over them. On
 * creation it binds views, reads the vin and carId extras that both fragments receive, and adds
 * the image-text fragment. It then issues four GET requests whose results fill the notice bar, the
 * balance label and three public static fields; onResume repeats three of these requests. The
 * fragments open and close the panels through the GroupListener callbacks joingroup and
 * checkmembers, and the panel buttons call back into the image-text fragment to pick or take a
 * photo.
 */
package com.bradadex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.listener.GroupListener;
import com.bradadex.model.AppUser;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.HorizonScrollTextView2;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for every clickable view in the layout, and as the GroupListener of
 * its fragments; the string arguments of those callbacks are compared against fixed command words.
 */
public class NewCheck4SActivity extends BaseActivity implements View.OnClickListener, GroupListener {
	private RelativeLayout fanhuilayout;
	private RelativeLayout tuwenmoshi, wenshimoshi, paizhaoshangchuanlayout, paizhaogenggailayout, quxiaolayout, quxiaolayout1, paizhaolayout;
	private RelativeLayout tongzhilayout, lishijilu;
	private RelativeLayout xiangcelayout, toumingmengban, toumingmengban1, genghuanlayout;
	Check4STuWenFragment check4STuWenFragment;
	Check4SWenziFragment check4SWenziFragment;
	private TextView tuwentext, wenzimoshitext;
	private HorizonScrollTextView2 gonggao;
	private TextView creditvalue;
	private RelativeLayout xianjinchongzhilayout;
	/**
	 * These three are static, so every instance shares them and they keep their values after the
	 * activity finishes, for as long as the process lives; being public, other classes can read
	 * them directly.
	 */
	public static Double money = 0.0;
	public static boolean isyouhuiquan = false;
	public static int vipstate = 0;
	/**
	 * Overwritten in findviews from the launching Intent and passed to each fragment's
	 * constructor; either becomes null if its extra is missing, despite the empty-string defaults.
	 */
	private String vin = "", carId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkhistorynew);
		BradaDexApplication.add(this);
		findviews();
		getxianjin();
		getyouhuiquan();
		getvalue();
		getgonggao();

	}

	/**
	 * Runs first in onCreate so the request callbacks find creditvalue, gonggao and tongzhilayout
	 * already bound.
	 */
	private void findviews() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		lishijilu = (RelativeLayout) findViewById(R.id.lishijilu);
		lishijilu.setOnClickListener(this);

		tuwenmoshi = (RelativeLayout) findViewById(R.id.tuwenmoshi);
		tuwentext = (TextView) findViewById(R.id.tuwentext);
		tuwenmoshi.setOnClickListener(this);
		wenshimoshi = (RelativeLayout) findViewById(R.id.wenshimoshi);
		wenzimoshitext = (TextView) findViewById(R.id.wenzimoshitext);
		wenshimoshi.setOnClickListener(this);
		tongzhilayout = (RelativeLayout) findViewById(R.id.tongzhilayout);
		gonggao = (HorizonScrollTextView2) findViewById(R.id.gonggao);
		creditvalue = (TextView) findViewById(R.id.creditvalue);
		xianjinchongzhilayout = (RelativeLayout) findViewById(R.id.xianjinchongzhilayout);
		xianjinchongzhilayout.setOnClickListener(this);

		paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
		// The panel buttons are looked up inside their own panel, so their ids resolve only within
		// that subtree.
		xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
		paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
		quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
		toumingmengban = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.toumingmengban);
		xiangcelayout.setOnClickListener(this);
		paizhaolayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);
		toumingmengban.setOnClickListener(this);

		paizhaogenggailayout = (RelativeLayout) findViewById(R.id.paizhaogenggailayout);
		toumingmengban1 = (RelativeLayout) paizhaogenggailayout.findViewById(R.id.toumingmengban1);
		yuantu = (SimpleDraweeView) paizhaogenggailayout.findViewById(R.id.yuantu);
		genghuanlayout = (RelativeLayout) paizhaogenggailayout.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout) paizhaogenggailayout.findViewById(R.id.quxiaolayout1);
		genghuanlayout.setOnClickListener(this);
		quxiaolayout1.setOnClickListener(this);
		toumingmengban1.setOnClickListener(this);
		// Read before the fragment below is built, because its constructor takes them.
		vin = getIntent().getStringExtra("vin");
		carId = getIntent().getStringExtra("carId");

		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		check4STuWenFragment = new Check4STuWenFragment(NewCheck4SActivity.this, this, vin, carId);
		check4STuWenFragment.setlistener(this);
		transaction.add(R.id.id_content, check4STuWenFragment);
		// The image-text fragment is the initial tab; the text fragment is created only when its
		// tab is first tapped.
		transaction.commit();
	}

	/**
	 * The notice bar stays hidden unless a success reply carries a notice with a non-empty
	 * description.
	 */
	private void getgonggao() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("flag", "app4s");
		params.put("appmobile", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/commonnotice.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

			@Override
			public void execute(String result) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				// Gson's toString on a string element keeps the JSON quotes, so
				// {"message":"success"} yields the text "success" with quotes, which is why the
				// comparison includes them.
				if (jsonobject != null && jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")) {
					if (jsonobject.has("notice")) {
						String notice = jsonobject.get("notice").toString();
						// The notice object is mapped onto AppUser, and only its des field is
						// used.
						final AppUser page = (AppUser) JsonUtil.jsonToBean(notice, AppUser.class);
						if (page != null && !TextUtils.isEmpty(page.getDes())) {
							// The view changes are posted to handler so they run on the thread
							// that handler belongs to; init receives the window manager before
							// scrolling starts.
							handler.post(new Runnable() {
								public void run() {
									tongzhilayout.setVisibility(View.VISIBLE);

									gonggao.setText(page.getDes());
									gonggao.init(getWindowManager());
									gonggao.startScroll();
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
			public void executeFailure(String errorMessage) {
			}
		}, false);
	}

	private void getxianjin() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", BradaDexApplication.appmobile);
		CustomerHttpClient.execute(NewCheck4SActivity.this, "http://203.0.113.10/mobile/leftmoney.json.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {
				// Shows whatever the static money holds when this callback runs: 0.0 until a
				// success reply has been parsed, otherwise the last parsed value, e.g. "12.5元".
				creditvalue.setText(money + "元");
			}

			@Override
			public void executeFailure(String errorMessage) {

			}

			@Override
			public void execute(String response) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						if (jsonobject.get("message").toString().equals("\"success\"")) {
							// The balance is parsed from the element's text, so a numeric field
							// such as 12.5 becomes 12.5; a reply without success leaves the
							// previous value in place.
							money = Double.parseDouble(jsonobject.get("money").toString());

						}

					}
				}
			}
		});
	}

	private void getyouhuiquan() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		CustomerHttpClient.execute(NewCheck4SActivity.this, "http://203.0.113.10/mobile/couponuse.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void executeSuccess() {
			}

			@Override
			public void executeFailure(String errorMessage) {

			}

			@Override
			public void execute(String response) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
				if (jsonobject != null) {
					if (jsonobject.has("message")) {
						if (jsonobject.get("message").toString().equals("\"success\"")) {
							// A reply without a message field leaves isyouhuiquan as it was, while
							// any message other than success clears it.
							isyouhuiquan = true;
						} else {
							isyouhuiquan = false;
						}

					}
				}
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * 获取VipState值
	 */
	private void getvalue() {
		// Skips the request entirely when no phone number is stored, so vipstate keeps its
		// previous value.
		if (!(BradaDexApplication.appmobile.equals(""))) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("appmobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			params.put("userB", BradaDexApplication.appmobile);

			CustomerHttpClient.execute(context, "http://203.0.113.10/mobile/getcontacts.json", params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String result) {
							if (!TextUtils.isEmpty(result)) {
								JsonObject jsonobject = JsonUtil
										.jsonToGoogleJsonObject(result);
								if (jsonobject != null) {
									if (jsonobject.has("appUser")) {
										String pageinfo = jsonobject.get(
												"appUser").toString();
										User userself = (User) JsonUtil
												.jsonToBean(pageinfo, User.class);
										if (userself != null) {
											if (userself.getVipState() != null
													&& userself.getVipState()
													.equals("1")) {
												// vipstate is only ever raised to 1 here; a later
												// reply with another VIP state does not set it back
												// to 0.
												vipstate = 1;
											}
										}
									}
								}
							}
						}

						@Override
						public void executeSuccess() {
						}

						@Override
						public void executeFailure(String errorMessage) {
						}
					}, false);

		}
	}

	@Override
	protected void onResume() {
		// Refreshes coupon, balance and VIP state each time the screen returns to the foreground,
		// such as after the recharge screen opened from xianjinchongzhilayout closes.
		super.onResume();
		getyouhuiquan();
		getxianjin();
		getvalue();
	}

	@Override
	public void onClick(View v) {
		// A transaction is begun on every click, but only the two tab cases use it.
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.lishijilu:
			Intent intent = new Intent(NewCheck4SActivity.this, CheckResultHistoryActivity.class);
			startActivity(intent);
			break;
		case R.id.tuwenmoshi:
			// Selected tab: white text on orange (255,102,0); the other tab gets black text on
			// light grey (246,246,246). The wenshimoshi case mirrors this.
			tuwentext.setTextColor(Color.rgb(255, 255, 255));
			wenzimoshitext.setTextColor(Color.rgb(0, 0, 0));
			wenshimoshi.setBackgroundColor(Color.rgb(246, 246, 246));
			tuwenmoshi.setBackgroundColor(Color.rgb(255, 102, 0));
			// Fragments are created lazily and kept in fields, so switching tabs hides or shows
			// the existing instance instead of rebuilding it.
			if (check4STuWenFragment == null) {
				check4STuWenFragment = new Check4STuWenFragment(NewCheck4SActivity.this, this, vin, carId);
			}
			if (!check4STuWenFragment.isAdded()) {
				try {
					getFragmentManager().beginTransaction();
					transaction.add(R.id.id_content, check4STuWenFragment);
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (check4SWenziFragment != null) {
					transaction.hide(check4SWenziFragment);
				}
			} else {
				// Once added, switching hides the other fragment and shows this one in one commit.
				if (check4SWenziFragment != null) {
					transaction.hide(check4SWenziFragment);
				}
				transaction.show(check4STuWenFragment);
				transaction.commit();

			}

			break;
		case R.id.wenshimoshi:
			wenzimoshitext.setTextColor(Color.rgb(255, 255, 255));
			tuwentext.setTextColor(Color.rgb(0, 0, 0));
			tuwenmoshi.setBackgroundColor(Color.rgb(246, 246, 246));
			wenshimoshi.setBackgroundColor(Color.rgb(255, 102, 0));
			if (check4SWenziFragment == null) {
				check4SWenziFragment = new Check4SWenziFragment(NewCheck4SActivity.this, this, vin, carId);
				// Registering this activity lets the text fragment drive the photo panels as well.
				check4SWenziFragment.setlistener(this);
			}
			if (!check4SWenziFragment.isAdded()) {
				try {
					getFragmentManager().beginTransaction();
					transaction.add(R.id.id_content, check4SWenziFragment);
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (check4STuWenFragment != null) {
					transaction.hide(check4STuWenFragment);
				}
			} else {
				if (check4STuWenFragment != null) {
					transaction.hide(check4STuWenFragment);
				}
				transaction.show(check4SWenziFragment);
				transaction.commit();

			}

			break;
		case R.id.xianjinchongzhilayout:
			Intent intent1 = new Intent(NewCheck4SActivity.this, chongzhixianjin.class);
			startActivity(intent1);
			break;
		// Tapping the dim background or either cancel button closes both photo panels at once.
		case R.id.toumingmengban:
		case R.id.quxiaolayout:
		case R.id.quxiaolayout1:
		case R.id.toumingmengban1:
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.GONE);
			break;
		case R.id.xiangcelayout:
			// Gallery picking is routed to the image-text fragment whichever tab is showing, and
			// does nothing if that fragment is null.
			if (check4STuWenFragment != null) {
				check4STuWenFragment.doPickPhotoFromGallery();
			}

			break;

		case R.id.paizhaolayout:
			// The camera starts only when external storage is mounted; otherwise a toast reports
			// no SD card and the method returns early.
			String state = Environment.getExternalStorageState();
			// 判断SD卡是否存在
			if (state.equals(Environment.MEDIA_MOUNTED)) {

				if (check4STuWenFragment != null) {
					check4STuWenFragment.doTakePhoto();
				}
			} else {
				Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
				return;
			}

			break;
		case R.id.genghuanlayout:
			// Choosing to replace the photo swaps the preview panel for the upload panel, whose
			// gallery and camera buttons start the new pick.
			paizhaogenggailayout.setVisibility(View.GONE);
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
			break;
		}

	}

	/**
	 * "show" and "hide" toggle the upload panel and "call" dials a fixed number through callPhone;
	 * null, empty or any other value does nothing.
	 */
	@Override
	public void joingroup(String groupid) {
		if (!TextUtils.isEmpty(groupid) && groupid.equals("show")) {
			paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(groupid) && groupid.equals("hide")) {

			paizhaoshangchuanlayout.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(groupid) && groupid.equals("call")) {
			callPhone("13000000000");
		}

	}

	/**
	 * Preview image inside the replace panel, set by checkmembers.
	 */
	private SimpleDraweeView yuantu;

	/**
	 * On "genghuan" the replace panel is shown and title is treated as the image URI; if parsing
	 * or setting it throws, the exception is ignored and the panel stays open without a new image.
	 */
	@Override
	public void checkmembers(String groupid, String title) {

		if (!TextUtils.isEmpty(groupid) && groupid.equals("genghuan")) {
			paizhaogenggailayout.setVisibility(View.VISIBLE);
			try {
				Uri uri = Uri.parse(title);
				yuantu.setImageURI(uri);
			} catch (Exception e) {
			}

		}

	}

}
