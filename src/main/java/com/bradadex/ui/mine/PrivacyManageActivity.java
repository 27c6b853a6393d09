/*
 * Shows whether the user has agreed to the privacy policy and lets them withdraw that consent. The
 * state is the boolean preference "isagree_privocy" read and written through SPUtils; show renders
 * the text and button from it, and the withdraw click writes false and calls show again so the
 * screen updates at once.
 */
package com.bradadex.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.ui.BaseActivity;
import com.bradadex.util.SPUtils;

/**
 * 隐私管理：显示是否已同意隐私政策，可撤回同意（清除 "isagree_privocy"，下次启动重新询问）。
 */
public class PrivacyManageActivity extends BaseActivity implements View.OnClickListener {
	private TextView info_text;
	private Button info_action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText("隐私管理");
		info_text = (TextView) findViewById(R.id.info_text);
		info_action = (Button) findViewById(R.id.info_action);
		info_action.setText("撤回隐私政策授权");
		info_action.setOnClickListener(this);
		show();
	}

	private void show() {
		// Defaults to false when the key was never saved, so a fresh install shows the not-agreed
		// text with the button hidden.
		boolean agreed = SPUtils.getBoolean(this, "isagree_privocy", false);
		info_text.setText(agreed ? "您已同意隐私政策。撤回后，下次启动应用时将重新询问。" : "您尚未同意隐私政策。");
		info_action.setVisibility(agreed ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.info_action:
			SPUtils.saveBoolean(this, "isagree_privocy", false);
			Toast.makeText(this, "已撤回授权", Toast.LENGTH_SHORT).show();
			// Re-reading the preference hides the button now that consent is false.
			show();
			break;
		default:
			break;
		}
	}
}
