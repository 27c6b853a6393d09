/*
 * Lists each runtime permission in PERMISSIONS with its current grant state, and its button opens
 * the system app-details settings page where the user can change them. The list is rebuilt in
 * onResume rather than onCreate, so coming back from the settings page shows the new states.
 */
package com.bradadex.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.ui.BaseActivity;

/**
 * 系统权限设置：列出应用用到的系统权限及是否已开启，按钮打开系统的应用设置页去修改。
 */
public class SystemPermissionSettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Pairs of Android permission name and the label shown; index 0 goes to checkSelfPermission,
	 * index 1 into the text.
	 */
	private static final String[][] PERMISSIONS = {
			{Manifest.permission.CAMERA, "相机"},
			{Manifest.permission.ACCESS_FINE_LOCATION, "位置信息"},
			{Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储"},
			{Manifest.permission.RECORD_AUDIO, "麦克风"},
			{Manifest.permission.READ_CONTACTS, "通讯录"},
			{Manifest.permission.CALL_PHONE, "电话"}};
	private TextView info_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText("系统权限设置");
		info_text = (TextView) findViewById(R.id.info_text);
		Button action = (Button) findViewById(R.id.info_action);
		action.setText("去系统设置");
		action.setVisibility(View.VISIBLE);
		action.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StringBuilder sb = new StringBuilder();
		for (String[] p : PERMISSIONS) {
			// Any result other than PERMISSION_GRANTED, including a denied one, is shown as 未开启.
			boolean granted = ContextCompat.checkSelfPermission(this, p[0]) == PackageManager.PERMISSION_GRANTED;
			sb.append(p[1]).append("：").append(granted ? "已开启" : "未开启").append('\n');
		}
		info_text.setText(sb.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.info_action:
			// The "package:" URI with this app's package name selects this app's own details page
			// rather than the general settings list.
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
