/*
 * Shares an item to the car-friend circle as a status. The launching intent supplies carID, title,
 * photo and url; the screen shows the title and photo and keeps the keyboard open for an optional
 * description. Tapping send posts these with the stored area code to HxServiceUrl.ZHUANGTAI. A
 * "success" message shows a toast and closes the screen, and a failure shows the server's message.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;

/**
 * 分享发送状态到车友圈
 */
public class FaSongfenxiang extends BaseActivity implements View.OnClickListener {
	private Context context;
	private EditText neirongtext;
	private RelativeLayout fanhui_layout, fasong_layout;
	private TextView nichen;
	private SimpleDraweeView touxiang_car;
	/**
	 * These defaults are replaced in findviews by the intent extras, which are null when the
	 * launcher did not supply them.
	 */
	String carID = "";
	String title = "";
	String photo = "";

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fasongzhuangtai_fenxiang);
		context = this;
		findviews();
		// Shows the soft keyboard as soon as the screen opens, so the user can type into
		// neirongtext right away.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * findviews
	 * 
	 */
	private void findviews() {
		fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
		fanhui_layout.setOnClickListener(this);
		fasong_layout = (RelativeLayout) findViewById(R.id.fasong_layout);
		fasong_layout.setOnClickListener(this);
		touxiang_car = (SimpleDraweeView) findViewById(R.id.touxiang_car);
		nichen = (TextView) findViewById(R.id.nichen);
		neirongtext = (EditText) findViewById(R.id.neirongtext);

		// The extras must be read before setvalues, which displays title and photo.
		carID = getIntent().getStringExtra("carID");
		title = getIntent().getStringExtra("title");
		photo = getIntent().getStringExtra("photo");
		setvalues();
	}

	/**
	 * setvalues
	 * 
	 */
	private void setvalues() {
		nichen.setText(title);
		// Loads only photo strings that contain "jpg". A parse or load exception is swallowed,
		// leaving the view's default image.
		if (photo != null && !photo.equals("") && photo.contains("jpg")) {
			try {
				Uri uri = Uri.parse((photo).trim());
				touxiang_car.setImageURI(uri);
			} catch (Exception E) {
			}
		}
	}

	/**
	 * submit
	 * 
	 */
	private void submit() {
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			String describe = neirongtext.getText().toString();

			HashMap<String, String> params = new HashMap<String, String>();

			params.put("mobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			SharedPreferences preferences = context.getSharedPreferences(
					"dingwei", MODE_PRIVATE);
			String areacode = preferences.getString("areacode", "310100");
			params.put("areacode", areacode);
			// An empty description is left out entirely, so no "describe" key is sent.
			if (!describe.equals("")) {
				params.put("describe", describe);
			}
			// The "url" extra is sent in both branches and may be null.
			String url = getIntent().getStringExtra("url");
			// A carID ending in "资讯" is shared as type "2" with a fixed carid of "1"; any other
			// value is shared as type "1" with the real carID.
			if (carID.endsWith("资讯")) {

				params.put("content", title);
				params.put("type", "2");
				params.put("carid", "1");
				params.put("pic", photo);
				params.put("url", url);

			} else {

				params.put("content", title);
				params.put("type", "1");
				params.put("carid", carID);
				params.put("pic", photo);
				params.put("url", url);
			}

			CustomerHttpClient.execute(FaSongfenxiang.this, HxServiceUrl.ZHUANGTAI,
					params, CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {

						/*
						 * 执行成功
						 * 
						 * @see
						 * com.bradadex.service.CustomerHttpClient.HttpResultCallback
						 * #executeSuccess()
						 */

						public void executeSuccess() {

						}

						/*
						 * 执行成功时执行
						 * 
						 * @see
						 * com.bradadex.service.CustomerHttpClient.HttpResultCallback
						 * #execute(java.lang.String)
						 */

						public void execute(String result) {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(result);
							if (jsonobject != null) {

								if (jsonobject.has("message")) {
									String message = jsonobject.get("message")
											.toString();

									// Gson's JsonElement.toString keeps the quotes of a string
									// value, so the message is compared with "\"success\"". Any
									// other message produces no reaction, and the screen stays
									// open.
									if (message.equals("\"success\"")) {
										// Posted through handler so the toast and finish run on
										// that handler's looper rather than in the callback.
										handler.post(new Runnable() {
											@Override
											public void run() {
												Toast.makeText(context,
														"已成功分享到车友圈",
														Toast.LENGTH_LONG)
														.show();
												finish();

											}
										});
									}
								}
							}

						}

						/*
						 * 执行失败
						 * 
						 * @see
						 * com.bradadex.service.CustomerHttpClient.HttpResultCallback
						 * #executeFailure(java.lang.String)
						 */
						public void executeFailure(final String message) {
							// The server's failure message is shown as is, and the screen stays
							// open so the user can retry.
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, message,
											Toast.LENGTH_LONG).show();
								}
							});
						}
					}, true);
		}
	}

	/**
	 * onClick
	 * 
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回
		case R.id.fanhui_layout:
			finish();
			break;
		// 发送
		case R.id.fasong_layout:
			submit();
			break;

		default:
			break;
		}
	}
}
