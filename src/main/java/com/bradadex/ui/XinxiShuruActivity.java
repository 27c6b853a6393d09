/*
 * Lets the user enter a line of text, prefilled from the "xinxishu" extra, and returns it to the
 * caller. Next returns the text under "xinxishuru" with result code 12122 and closes; empty input
 * shows a toast instead, and back closes without setting a result.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;

public class XinxiShuruActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout fanhuilayout;
	private RelativeLayout xiayibu;
	private TextView biaoti;
	private EditText chekuangmiaosushuru;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xinxinshuru);
		findviews();
	}

	private void findviews() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		xiayibu = (RelativeLayout) findViewById(R.id.xiayibu);
		fanhuilayout.setOnClickListener(this);
		xiayibu.setOnClickListener(this);
		// The field is prefilled only when the extra is present and not empty.
		String xinshu = getIntent().getStringExtra("xinxishu");
		chekuangmiaosushuru = (EditText) findViewById(R.id.chekuangmiaosushuru);
		if(xinshu!=null&&!xinshu.equals("")){
			chekuangmiaosushuru.setText(xinshu);
		}
		biaoti = (TextView) findViewById(R.id.biaotisecond);
		applyFont(context, findViewById(R.id.xinxishuru));
		setfont1 (biaoti);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.xiayibu:
			String shuru = chekuangmiaosushuru.getText().toString();
			// Only the empty string is rejected; input made only of spaces is returned as it is.
			if(shuru!=null && !shuru.equals("")){
				// The caller receives this intent as result data in onActivityResult with code
				// 12122, so the class named in it plays no part in delivery.
				Intent intent = new Intent(context, YanseHetongActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("xinxishuru", shuru);
				intent.putExtras(bundle);
				setResult(12122, intent);
				finish();
			}else{
				Toast.makeText(context, "请先输入信息", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
