/*
 * Builds a read-only list of the personal data the app holds for the signed-in user and shows it
 * in the shared part6_info layout. onCreate takes the mobile number from
 * BradaDexApplication.appmobile and, when BradaDexApplication.userinfo is set, five User fields,
 * passing each through line so only non-empty values appear; a click on fanhuilayout finishes the
 * screen.
 */
package com.bradadex.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;

/**
 * 个人信息收集清单：列出本应用为当前登录用户保存的个人信息（手机号、姓名、公司等）。
 */
public class PersonInfoListActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText("个人信息收集清单");
		StringBuilder sb = new StringBuilder();
		line(sb, "手机号", BradaDexApplication.appmobile);
		User user = BradaDexApplication.userinfo;
		if (user != null) {
			line(sb, "姓名", user.getName());
			line(sb, "真实姓名", user.getRealName());
			line(sb, "头像", user.getPhoto());
			line(sb, "公司", user.getCompanyName());
			line(sb, "公司地址", user.getCompanyAddress());
		}
		((TextView) findViewById(R.id.info_text)).setText(sb.length() == 0 ? "暂无个人信息" : sb.toString());
	}

	/**
	 * Appends "name：value" and a newline, skipping null or empty values, so when every value is
	 * empty the builder stays empty and onCreate shows 暂无个人信息 instead.
	 */
	private static void line(StringBuilder sb, String name, String value) {
		if (!TextUtils.isEmpty(value)) {
			sb.append(name).append("：").append(value).append('\n');
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
}
