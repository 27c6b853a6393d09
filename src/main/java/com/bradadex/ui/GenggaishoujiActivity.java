/*
 * Edits a contact number on the changephone layout. The entry is accepted if it passes either the
 * inherited isMobile check or the landline check in isPhone. An accepted number is returned under
 * the "USERNAME" extra with result code 12128 and the screen finishes. An empty entry or an entry
 * failing both checks shows a toast and keeps the screen open.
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

import java.util.regex.Pattern;

public class GenggaishoujiActivity  extends BaseActivity implements View.OnClickListener {
	
	LinearLayout houtui_layout;
	RelativeLayout baocun_layout;
	EditText mingzishuru;
	
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changephone);
		findViews();
		setlinster();
	}

	@Override
	public void findViews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
		mingzishuru = (EditText) findViewById(R.id.mingzishuru);
		applyFont(context, findViewById(R.id.genggaishoui));
		setfont1(mingzishuru);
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
	
	/**
	 * Picks a landline pattern by length. Exactly 12 chars must match the unhyphenated area-code
	 * form, e.g. "057112345678", or the hyphenated form, e.g. "021-12345678". More than 9 chars
	 * must match the hyphenated form, e.g.
	 * "021-1234567" (11 chars). Anything shorter must be a 6–9 digit local number not starting
	 * with 0, e.g. "12345678". str must be non-null.
	 */
	public static boolean isPhone(String str) {
	        Pattern p1 = null, p2 = null,p3 = null;
	        boolean b = false;
	        // Area codes are a 0 followed by two or three digits from 1–9, then 5 to 10 local
	        // digits. p1 requires a hyphen between the two parts, and p3 requires none.
	        p1 = Pattern.compile("^[0][1-9]{2,3}-[0-9]{5,10}$");  // 验证带区号的
	        p3 = Pattern.compile("^[0][1-9]{2,3}[0-9]{5,10}$");  // 验证带区号的
	        p2 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$");         // 验证没有区号的   
	        if(str.length() ==12){
	            // Both patterns are tried only at exactly 12 chars. "057112345678" passes through
	            // p3, and "0571-1234567" passes through p1.
	            b = p3.matcher(str).matches() || p1.matcher(str).matches();  
	        }else{
	         if(str.length() >9){
	            // Outside length 12, anything longer than 9 chars must be hyphenated. "0211234567"
	            // (10 chars) is rejected, while "021-1234567" (11 chars) passes.
	            b =p1.matcher(str).matches();  
	           }else{  
	            // Nine chars or fewer must be a plain local number. "021-12345" fails here even
	            // though it has an area code.
	            b = p2.matcher(str).matches();  
	           }
	        }
	        return b;
	}
	
	private void save(){
		String name = mingzishuru.getText().toString();
		if (!name.equals("") && name!="") {
			// The check runs on the raw text without trimming, so surrounding spaces make both
			// checks fail.
			if (!isMobile(name) && !isPhone(name)) {
				Toast.makeText(context, "输入的号码不正确", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent();
				intent.putExtra("USERNAME", name);
				setResult(12128, intent);
				finish();
			}
		} else {
			Toast.makeText(GenggaishoujiActivity.this,"联系方式不能为空", Toast.LENGTH_SHORT).show();
		}
	}
}
