/*
 * Keeps one flag, showStop, and rebuilds the content from it: onCreate and each tap on host_switch
 * call show, which creates a new fragment for the current mode and replaces whatever is in
 * host_container.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.fragment.TaskManageActionFragment;
import com.bradadex.fragment.TaskManagerStopFragment;

/**
 * 任务管理：默认显示进行中的任务（TaskManageActionFragment），右上角切换到全部任务管理（TaskManagerStopFragment）。
 */
public class TaskManageActivity extends BaseActivity implements View.OnClickListener {
	private boolean showStop = false;
	private TextView host_switch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_host);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.host_title)).setText("任务管理");
		host_switch = (TextView) findViewById(R.id.host_switch);
		host_switch.setVisibility(View.VISIBLE);
		host_switch.setOnClickListener(this);
		show();
	}

	private void show() {
		Fragment fragment = showStop ? new TaskManagerStopFragment() : new TaskManageActionFragment();
		// The switch label names the mode a tap will switch to, not the one on screen.
		host_switch.setText(showStop ? "进行中" : "管理");
		getSupportFragmentManager().beginTransaction().replace(R.id.host_container, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.host_switch:
			// Flipping first means show builds the other fragment.
			showStop = !showStop;
			show();
			break;
		default:
			break;
		}
	}
}
