/*
 * Collects a vehicle shipment request: pickup and delivery places chosen in ProvinceActivity, a
 * receiver name and ID number typed in, a car count from 1 to 5, and one brand per car chosen in
 * carBrandFirstActivity. Picker screens return through onActivityResult, keyed by request code,
 * into the areacode and brandStr fields and their text views. A watcher on the count field shows
 * as many brand rows as there are cars. Submitting checks the fields in order, builds a parameter
 * map and sends it through CustomerHttpClient as a GET. A reply whose message is "success" opens
 * MyServiceActivity and closes this screen.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class TuoyunActivity extends BaseActivity implements
		View.OnClickListener {

	LinearLayout houtui_layout;
	RelativeLayout tijiao_layout;
	RelativeLayout baocun_layout;

	private RelativeLayout chexing;
	private TextView mingzishuru;
	
	private RelativeLayout jieche;
	private TextView jiecheshuru;
	
	private EditText jiecherenshuru;
	private EditText jiecherenshenfenshuru;
	
	private EditText tuoyunshuliangshuru;
	
	/**
	 * Five brand rows, indexed 0 to 4; row n opens the brand picker with request code 500 + n, and
	 * its result fills tuoyunpinpai n and brandStr n.
	 */
	private RelativeLayout pinpaichexing;
	private RelativeLayout pinpaichexing1;
	private RelativeLayout pinpaichexing2;
	private RelativeLayout pinpaichexing3;
	private RelativeLayout pinpaichexing4;

	private TextView tuoyunpinpai;
	private TextView tuoyunpinpai1;
	private TextView tuoyunpinpai2;
	private TextView tuoyunpinpai3;
	private TextView tuoyunpinpai4;

	/**
	 * City codes from the location pickers: request 1001 sets the start code and 1000 the end
	 * code. Both stay "" until a pick returns, and they are sent as they are.
	 */
	private String areacodeS = "";
	private String areacodeE = "";

	/**
	 * Brand serial per row, kept in the same order as the rows. Each stays "" until its picker
	 * returns, and may become null if the picker's result has no "serial" extra.
	 */
	private String brandStr = "";
	private String brandStr1 = "";
	private String brandStr2 = "";
	private String brandStr3 = "";
	private String brandStr4 = "";
	
	Activity activity = null;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuoyun);
		findviews();
	}

	private void findviews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		tijiao_layout.setOnClickListener(this);
		baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
		baocun_layout.setOnClickListener(this);

		chexing = (RelativeLayout) findViewById(R.id.chexing);
		mingzishuru = (TextView) findViewById(R.id.mingzishuru);
		chexing.setOnClickListener(this);
		
		jieche = (RelativeLayout) findViewById(R.id.jieche);
		jiecheshuru = (TextView) findViewById(R.id.jiecheshuru);
		jieche.setOnClickListener(this);
		
		jiecherenshuru = (EditText) findViewById(R.id.jiecherenshuru);
		jiecherenshenfenshuru = (EditText) findViewById(R.id.jiecherenshenfenshuru);
		
		tuoyunshuliangshuru = (EditText) findViewById(R.id.tuoyunshuliangshuru);
		
		pinpaichexing = (RelativeLayout) findViewById(R.id.pinpaichexing);
		pinpaichexing1 = (RelativeLayout) findViewById(R.id.pinpaichexing1);
		pinpaichexing2 = (RelativeLayout) findViewById(R.id.pinpaichexing2);
		pinpaichexing3 = (RelativeLayout) findViewById(R.id.pinpaichexing3);
		pinpaichexing4 = (RelativeLayout) findViewById(R.id.pinpaichexing4);
		
		pinpaichexing.setOnClickListener(this);
		pinpaichexing1.setOnClickListener(this);
		pinpaichexing2.setOnClickListener(this);
		pinpaichexing3.setOnClickListener(this);
		pinpaichexing4.setOnClickListener(this);

		tuoyunpinpai = (TextView) findViewById(R.id.tuoyunpinpai);
		tuoyunpinpai1 = (TextView) findViewById(R.id.tuoyunpinpai1);
		tuoyunpinpai2 = (TextView) findViewById(R.id.tuoyunpinpai2);
		tuoyunpinpai3 = (TextView) findViewById(R.id.tuoyunpinpai3);
		tuoyunpinpai4 = (TextView) findViewById(R.id.tuoyunpinpai4);

		// Keeps the number of visible brand rows equal to the typed car count, updating on every
		// edit.
		tuoyunshuliangshuru.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				final String temp1 = tuoyunshuliangshuru.getText().toString();
				// Empty text returns at once, so rows shown for the previous count stay visible
				// while the field is cleared.
				if (temp1 == null || temp1.equals("")) {
					return;
				}
				int temp;
				try {
					temp = Integer.parseInt(tuoyunshuliangshuru.getText()
							.toString());
				} catch (NumberFormatException e) {
					// Text that does not parse as an int, such as "99999999999", which overflows,
					// becomes MAX_VALUE and so gets the "at most 5" toast rather than a crash.
					temp = Integer.MAX_VALUE;
				}
				// Out-of-range counts show a toast but leave row visibility as it was.
				if (temp <= 0) {
					Toast.makeText(context, "托运数量至少为1辆", Toast.LENGTH_SHORT)
							.show();
				} else if (temp > 5) {
					Toast.makeText(context, "托运数量最多为5辆", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Count n shows rows 0 to n-1 and hides the rest with GONE; for example, 3
					// shows the first three rows and collapses rows 3 and 4.
					if (temp == 1) {
						pinpaichexing.setVisibility(View.VISIBLE);
						pinpaichexing1.setVisibility(View.GONE);
						pinpaichexing2.setVisibility(View.GONE);
						pinpaichexing3.setVisibility(View.GONE);
						pinpaichexing4.setVisibility(View.GONE);
					} else if (temp == 2) {
						pinpaichexing.setVisibility(View.VISIBLE);
						pinpaichexing1.setVisibility(View.VISIBLE);
						pinpaichexing2.setVisibility(View.GONE);
						pinpaichexing3.setVisibility(View.GONE);
						pinpaichexing4.setVisibility(View.GONE);
					} else if (temp == 3) {
						pinpaichexing.setVisibility(View.VISIBLE);
						pinpaichexing1.setVisibility(View.VISIBLE);
						pinpaichexing2.setVisibility(View.VISIBLE);
						pinpaichexing3.setVisibility(View.GONE);
						pinpaichexing4.setVisibility(View.GONE);
					} else if (temp == 4) {
						pinpaichexing.setVisibility(View.VISIBLE);
						pinpaichexing1.setVisibility(View.VISIBLE);
						pinpaichexing2.setVisibility(View.VISIBLE);
						pinpaichexing3.setVisibility(View.VISIBLE);
						pinpaichexing4.setVisibility(View.GONE);
					} else if (temp == 5) {
						pinpaichexing.setVisibility(View.VISIBLE);
						pinpaichexing1.setVisibility(View.VISIBLE);
						pinpaichexing2.setVisibility(View.VISIBLE);
						pinpaichexing3.setVisibility(View.VISIBLE);
						pinpaichexing4.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Each check runs in screen order, and the first failing one shows a toast and returns, so
	 * nothing is sent until every check passes.
	 */
	private void tijiao() {
		String addressS = mingzishuru.getText().toString();
		if (addressS == null || addressS.equals("")) {
			Toast.makeText(context, "请先选择托运地点", Toast.LENGTH_SHORT).show();
			return;
		}
		String addressE = jiecheshuru.getText().toString();
		if (addressE == null || addressE.equals("")) {
			Toast.makeText(context, "请先选择接车地点", Toast.LENGTH_SHORT).show();
			return;
		}
		String conMan = jiecherenshuru.getText().toString();
		if (conMan == null || conMan.equals("")) {
			Toast.makeText(context, "请先填写接车人信息", Toast.LENGTH_SHORT).show();
			return;
		}
		String conManCode = jiecherenshenfenshuru.getText().toString();
		if (conManCode == null || conManCode.equals("")) {
			Toast.makeText(context, "请先填写身份证号信息", Toast.LENGTH_SHORT).show();
			return;
		}
		// The count is checked for emptiness here and then parsed again below, using the same
		// MAX_VALUE fallback as the watcher.
		final String temp1 = tuoyunshuliangshuru.getText().toString();
		if (temp1 == null || temp1.equals("")) {
			Toast.makeText(context, "请先填写托运数量", Toast.LENGTH_SHORT).show();
			return;
		}

		int carNum;
		try {
			carNum = Integer.parseInt(tuoyunshuliangshuru.getText().toString());
		} catch (NumberFormatException e) {
			carNum = Integer.MAX_VALUE;
		}
		if (carNum <= 0) {
			Toast.makeText(context, "托运数量至少为1辆", Toast.LENGTH_SHORT).show();
			return;
		} else if (carNum > 5) {
			Toast.makeText(context, "托运数量最多为5辆", Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Only the first carNum brands must be non-empty and non-null. Brands picked for rows
			// beyond the count are neither required nor sent.
			if (carNum == 1) {
				if (brandStr == null || brandStr.equals("")) {
					Toast.makeText(context, "请先输入品牌车型", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			} else if (carNum == 2) {
				if (brandStr == null || brandStr.equals("") || brandStr1 == null
						|| brandStr1.equals("")) {
					Toast.makeText(context, "请先输入品牌车型", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			} else if (carNum == 3) {
				if (brandStr == null || brandStr.equals("") || brandStr1 == null
						|| brandStr1.equals("") || brandStr2 == null
						|| brandStr2.equals("")) {
					Toast.makeText(context, "请先输入品牌车型", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			} else if (carNum == 4) {
				if (brandStr == null || brandStr.equals("") || brandStr1 == null
						|| brandStr1.equals("") || brandStr2 == null
						|| brandStr2.equals("") || brandStr3 == null
						|| brandStr3.equals("")) {
					Toast.makeText(context, "请先输入品牌车型", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			} else if (carNum == 5) {
				if (brandStr == null || brandStr.equals("") || brandStr1 == null
						|| brandStr1.equals("") || brandStr2 == null
						|| brandStr2.equals("") || brandStr3 == null
						|| brandStr3.equals("") || brandStr4 == null
						|| brandStr4.equals("")) {
					Toast.makeText(context, "请先输入品牌车型", Toast.LENGTH_SHORT)
							.show();
					return;
				}
			}
		}

		// Every value is sent as a string; the location texts are read from the labels that
		// onActivityResult filled.
		Map<String, String> params = new HashMap<String, String>();
		params.put("areacodeS", areacodeS);
		params.put("areacodeE", areacodeE);
		params.put("addressS", addressS);
		params.put("addressE", addressE);
		params.put("conMan", conMan);
		params.put("conManCode", conManCode);
		params.put("carNum",
				new StringBuilder(String.valueOf(carNum)).toString());
		// Login identity comes from static fields on BradaDexApplication and is sent with each
		// request.
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// Builds a comma-joined list of the first carNum brands, wrapped in brackets. For example,
		// carNum 2 with brands "A" and "B" gives "[A,B]". The values are joined as plain text,
		// without quotes.
		String carBrands = "";
		if (carNum == 1) {
			carBrands = brandStr;
		} else if (carNum == 2) {
			carBrands = brandStr + "," + brandStr1;
		} else if (carNum == 3) {
			carBrands = brandStr + "," + brandStr1 + "," + brandStr2;
		} else if (carNum == 4) {
			carBrands = brandStr + "," + brandStr1 + "," + brandStr2 + ","
					+ brandStr3;
		} else if (carNum == 5) {
			carBrands = brandStr + "," + brandStr1 + "," + brandStr2 + ","
					+ brandStr3 + "," + brandStr4;
		}
		params.put("carBrands", "[" + carBrands + "]");

		// With no connection, setNetwork is called and the request is not sent.
		if (isNetworkAvailable() == false) {
			setNetwork();
		} else {
			// Only execute(result) does anything here. The success and failure hooks are empty, so
			// a failed request leaves this screen with no message.
			CustomerHttpClient.execute(this, "http://203.0.113.10/mobile/savetycar.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
				
				@Override
				public void execute(String result) {
					resultHandler(result);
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

	/**
	 * Parses the reply with Gson. Because toString on a string element returns its JSON form with
	 * quotes, the message is compared with "\"success\"". Any other message, a missing message or
	 * an unparsable reply keeps the user here without notice.
	 */
	private void resultHandler(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject != null && jsonobject.has("message")) {
			if (jsonobject.get("message").toString().equals("\"success\"")) {
				Intent i = new Intent();
				i.setClass(TuoyunActivity.this,
						MyServiceActivity.class);
				startActivity(i);
				finish();
			}
		}

	}

	/**
	 * Request codes used: 1001 for the pickup place, 1000 for the delivery place, and 500 to 504
	 * for brand rows 0 to 4. onActivityResult relies on these values.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.chexing:
			Intent intent = new Intent(TuoyunActivity.this,
					ProvinceActivity.class);
			// Both location pickers get extra "tuoyun" = 1; the two picks are told apart only by
			// their request code.
			intent.putExtra("tuoyun", 1);
			TuoyunActivity.this.startActivityForResult(intent, 1001);
			break;
		// Opens MyServiceActivity without checking or sending anything and without finishing this
		// screen.
		case R.id.baocun_layout:
			Intent i = new Intent();
			i.setClass(TuoyunActivity.this,
					MyServiceActivity.class);
			startActivity(i);
			break;
		case R.id.tijiao_layout:
			tijiao();
			break;
		case R.id.pinpaichexing:
			Intent intentpinpai = new Intent(TuoyunActivity.this,
					carBrandFirstActivity.class);
			TuoyunActivity.this.startActivityForResult(intentpinpai, 500);
			break;
		case R.id.jieche:
			Intent intent1 = new Intent(TuoyunActivity.this,
					ProvinceActivity.class);
			intent1.putExtra("tuoyun", 1);
			TuoyunActivity.this.startActivityForResult(intent1, 1000);
			break;
		case R.id.pinpaichexing1:
			Intent intentpinpai1 = new Intent(TuoyunActivity.this,
					carBrandFirstActivity.class);
			TuoyunActivity.this.startActivityForResult(intentpinpai1, 501);
			break;
		case R.id.pinpaichexing2:
			Intent intentpinpai2 = new Intent(TuoyunActivity.this,
					carBrandFirstActivity.class);
			TuoyunActivity.this.startActivityForResult(intentpinpai2, 502);
			break;
		case R.id.pinpaichexing3:
			Intent intentpinpai3 = new Intent(TuoyunActivity.this,
					carBrandFirstActivity.class);
			TuoyunActivity.this.startActivityForResult(intentpinpai3, 503);
			break;
		case R.id.pinpaichexing4:
			Intent intentpinpai4 = new Intent(TuoyunActivity.this,
					carBrandFirstActivity.class);
			TuoyunActivity.this.startActivityForResult(intentpinpai4, 504);
			break;

		default:
			break;
		}

	}

	/**
	 * Copies each picker's result into the matching field and label.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data intent returns early. resultCode is not checked, so any returned intent is
		// applied.
		if (data == null)
			return;
		if (requestCode == 1001) {
			String tuoyunaddress = data.getStringExtra("tuoyunaddress");
			// The city code is stored even when the address is empty. In that case the label keeps
			// the earlier address while areacodeS changes.
			areacodeS = data.getStringExtra("citycode");
			if (tuoyunaddress == null || tuoyunaddress.equals("")) {

			} else {
				mingzishuru.setText(tuoyunaddress);
			}
		} else if (requestCode == 1000) {
			String tuoyunaddress = data.getStringExtra("tuoyunaddress");
			// The same applies for the delivery place, using areacodeE and jiecheshuru.
			areacodeE = data.getStringExtra("citycode");
			if (tuoyunaddress == null || tuoyunaddress.equals("")) {

			} else {
				jiecheshuru.setText(tuoyunaddress);
			}
		} else if (requestCode == 500) {
			// The serial is stored and shown as it is, including null; tijiao's null checks then
			// treat that row as unfilled.
			brandStr = data.getStringExtra("serial");
			tuoyunpinpai.setText(brandStr);
		} else if (requestCode == 501) {
			brandStr1 = data.getStringExtra("serial");
			tuoyunpinpai1.setText(brandStr1);
		} else if (requestCode == 502) {
			brandStr2 = data.getStringExtra("serial");
			tuoyunpinpai2.setText(brandStr2);
		} else if (requestCode == 503) {
			brandStr3 = data.getStringExtra("serial");
			tuoyunpinpai3.setText(brandStr3);
		} else if (requestCode == 504) {
			brandStr4 = data.getStringExtra("serial");
			tuoyunpinpai4.setText(brandStr4);
		}
	}
}
