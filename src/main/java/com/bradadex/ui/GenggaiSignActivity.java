/*
 * Lets the user edit a text prefilled from the "signcompany" extra. Saving returns the text under
 * "USERNAME" with result code 122282. Back closes the screen without a result.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hx.ui.R;

public class GenggaiSignActivity extends BaseActivity implements View.OnClickListener {	
	
	EditText mingzishuru;
	RelativeLayout baocun_layout;
	LinearLayout houtui_layout;
	private String signcompany="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongsijianjie);
		findViews();
		setlinster();
	}

	@Override
	public void findViews() {
		houtui_layout = (LinearLayout) this.findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout) this.findViewById(R.id.baocun_layout);
		
		mingzishuru = (EditText) this.findViewById(R.id.describe);
		
		
		// A null or empty extra leaves the field blank.
		signcompany=this.getIntent().getStringExtra("signcompany");
		if (!TextUtils.isEmpty(signcompany)) {
			mingzishuru.setText(signcompany);
		}

	}
	private void setlinster() {
		houtui_layout.setOnClickListener(this);
		baocun_layout.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baocun_layout:
			save();
			break;
		case R.id.houtui_layout:
			finish();
			break;
		}
		
	}
	/**
	 * There is no emptiness check, so an empty text is returned as well.
	 */
	private void save() {
		//保存吧
		String name = mingzishuru.getText().toString();
		
		Intent intent = new Intent();
		intent.putExtra("USERNAME", name);
		// The caller must check for 122282 to tell this result apart from the other edit screens'
		// codes.
		this.setResult(122282, intent);
		finish();
		
	}


}
