/*
 * Screen that takes a province, city and city code from its intent, asks for a detailed address,
 * and returns the combined address with the city code as result 80001. It closes at once with a
 * toast when neither province nor city was passed.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hx.ui.R;

public class TuoyunAddressActivity extends BaseActivity implements
		View.OnClickListener {
	LinearLayout houtui_layout;
	EditText mingzishuru;
	RelativeLayout tijiao_layout;
	String province = "";
	String city = "";
	String citycode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tuoyunaddress);

		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);

		mingzishuru = (EditText) findViewById(R.id.mingzishuru);

		tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
		tijiao_layout.setOnClickListener(this);

		province = this.getIntent().getStringExtra("province");
		city = this.getIntent().getStringExtra("city");
		citycode = this.getIntent().getStringExtra("citycode");
		// Either province or city alone is enough to continue.
		if ((province == null || province.equals(""))
				&& (city == null || city.equals(""))) {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:// 后退按钮
			finish();
			break;
		case R.id.tijiao_layout:
			String xiangxidizhi = mingzishuru.getText().toString();
			if (xiangxidizhi == null || xiangxidizhi.equals("")) {
				Toast.makeText(context, "请先输入详细地址", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent();
			// Province "A", city "B" and input "Road 1" give "A B Road 1"; a missing part becomes
			// empty, leaving a double space.
			intent.putExtra("tuoyunaddress",
					(province == null ? "" : province) + " "
							+ (city == null ? "" : city) + " " + xiangxidizhi);
			intent.putExtra("citycode",
					citycode);
			// The caller must check for 80001, since RESULT_OK is not used.
			setResult(80001, intent);
			finish();
			break;
		}
	}

}
