/*
 * Shows the account name and the linked bank account from an AccountInfoModel passed in the
 * intent, and links to the change-password screen.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.AccountInfoModel;
import com.umeng.analytics.MobclickAgent;

/**
 * 账户信息页面
 */
public class AccountInfoActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout fanhuilayout;
	private RelativeLayout changepasswordlayout;
	private AccountInfoModel accountInfoModel;
	private TextView bankcard;
	private TextView account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountinfolayout);
		initview();
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		account = (TextView) findViewById(R.id.account);
		bankcard = (TextView) findViewById(R.id.bankcard);
		changepasswordlayout = (RelativeLayout) findViewById(R.id.changepasswordlayout);
		changepasswordlayout.setOnClickListener(this);
		
		// If the "accountInfoModel" extra is missing, both fields keep their layout defaults. A
		// null getter result is shown as the text "null" because of the string concatenation.
		accountInfoModel = (AccountInfoModel) getIntent().getSerializableExtra("accountInfoModel");
		if(accountInfoModel!=null){
			account.setText(""+accountInfoModel.getRelaAcctName());
			bankcard.setText(""+accountInfoModel.getRelaAcct());
		}
		
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changepasswordlayout:
			// The password screen is opened without a result, so nothing here refreshes when it
			// returns.
			Intent intentshezhi = new Intent(this, AccountChangePasswordActivity.class);
			startActivity(intentshezhi);
			break;
		case R.id.fanhuilayout:
			finish();
			break;
		}

	}
}
