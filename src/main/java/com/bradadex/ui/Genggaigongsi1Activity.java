/*
 * Edits one text value, whose current value arrives in the "beizhu" extra and is shown as the
 * input hint. Saving a non-empty entry returns it to the caller under the "USERNAME" extra with
 * result code 12124 and finishes. The back row finishes without a result.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hx.ui.R;

public class Genggaigongsi1Activity  extends BaseActivity implements View.OnClickListener {
	
	LinearLayout houtui_layout;
	RelativeLayout baocun_layout;
	EditText mingzishuru;
	
	String beizhu = "";
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changecompany1);
		findViews();
		setlinster();
	}

	@Override
	public void findViews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
		mingzishuru = (EditText) findViewById(R.id.mingzishuru);
		Intent data = getIntent();
		// If the "beizhu" extra is absent, beizhu becomes null and the hint is cleared.
		if (data != null) {
			beizhu = data.getStringExtra("beizhu");
			mingzishuru.setHint(beizhu);
		}
	}

	private void setlinster() {
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.baocun_layout :
			save();
			break;


		default:
			break;
		}
	}
	private void save(){
		String name = mingzishuru.getText().toString();
		// Only a zero-length entry is rejected. Whitespace such as "  " counts as non-empty and is
		// returned as typed.
		if (!name.equals("") && name!="") {
			Intent intent = new Intent();
			intent.putExtra("USERNAME", name);
			setResult(12124, intent);
			finish();
		} else {
			Toast.makeText(Genggaigongsi1Activity.this,"备注不能为空", Toast.LENGTH_SHORT).show();
		}
	}
}
