/*
 * Hosts two switchable panes in the one container R.id.id_content, chosen by two tabs. onCreate
 * reads type, tempchoosenum, tuijianid and model from the intent, wires the back button and both
 * tab layouts, then adds the first fragment. Each tab click restyles both tabs, creates its own
 * fragment on first use from the same intent values, and adds or shows it while hiding the other.
 * The two fragment fields are the state the handlers share. onResume and onPause report to
 * MobclickAgent.
 */
package com.bradadex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.TimingModel;
import com.umeng.analytics.MobclickAgent;

public class NewDefineSaveActivity extends BaseActivity {
	private TimingModel model;
	/**
	 * Type 1 opens the update pane first; any other value opens the recommend pane.
	 */
	private int type = 1;
	private int tempchoosenum = 1;
	private String tuijianid;
	private RelativeLayout fanhuilayout;
	private RelativeLayout dingshigengxinlayout;
	private TextView dingshigengxintext;
	private ImageView dingshigengxinimg;
	private RelativeLayout dingshituijianlayout;
	private TextView dingshituijiantext;
	private ImageView tuijianimg;
	/**
	 * Stays null until its pane is first needed; both tab handlers read it so each can hide the
	 * other pane.
	 */
	NewDefineUpdateFragment newDefineUpdateFragment;
	NewDefineTuijianFragment newDefineTuijianFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved fragment state is removed before super.onCreate so the framework does not bring
		// back old fragments, because onCreate always adds a new one to id_content. Errors from
		// the removal are ignored.
		if (savedInstanceState != null) {
			try {
				savedInstanceState.remove("android:support:fragments");
				savedInstanceState.remove("android:fragments");
			} catch (Exception e) {

			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newdefinesavelayout);
		// Missing extras fall back to 1 for type and tempchoosenum and to null for tuijianid and
		// model; the values go unchanged into whichever fragment is built.
		type = getIntent().getIntExtra("type", 1);
		tempchoosenum = getIntent().getIntExtra("tempchoosenum", 1);
		tuijianid = getIntent().getStringExtra("tuijianid");
		model = (TimingModel) getIntent().getSerializableExtra("model");
		fanhuilayout = (RelativeLayout) this.findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dingshigengxinlayout = (RelativeLayout) this.findViewById(R.id.dingshigengxinlayout);
		dingshigengxintext = (TextView) this.findViewById(R.id.dingshigengxintext);
		dingshigengxinimg = (ImageView) this.findViewById(R.id.dingshigengxinimg);
		dingshituijianlayout = (RelativeLayout) this.findViewById(R.id.dingshituijianlayout);
		dingshituijiantext = (TextView) this.findViewById(R.id.dingshituijiantext);
		tuijianimg = (ImageView) this.findViewById(R.id.tuijianimg);
		dingshigengxinlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				// Selected tab gets orange text and a visible indicator. The
				// other tab gets grey text and a hidden indicator.
				dingshigengxintext.setTextColor(Color.rgb(0xff, 0x66, 0x00));
				dingshigengxinimg.setVisibility(View.VISIBLE);
				dingshituijiantext.setTextColor(Color.rgb(0x66, 0x66, 0x66));
				tuijianimg.setVisibility(View.GONE);
				// An existing instance is reused, so moving between tabs keeps the pane's state
				// instead of building a new one.
				if (newDefineUpdateFragment == null) {
					newDefineUpdateFragment = new NewDefineUpdateFragment(context, NewDefineSaveActivity.this, tuijianid, tempchoosenum,model);
				}
				// A fragment not yet in the manager is added to the container; one already added
				// was hidden earlier and only needs showing.
				if (!newDefineUpdateFragment.isAdded()) {
					try {
						FragmentManager fm2 = getFragmentManager();
						fm2.beginTransaction();
						ft.add(R.id.id_content, newDefineUpdateFragment);
						ft.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (newDefineTuijianFragment != null) {
						ft.hide(newDefineTuijianFragment);
					}
				} else {
					// Hiding one fragment and showing the other in the same transaction keeps both
					// attached, so changing tabs only changes which one is visible.
					if (newDefineTuijianFragment != null) {
						ft.hide(newDefineTuijianFragment);
					}
					ft.show(newDefineUpdateFragment);
					ft.commit();
				}
			}
		});
		dingshituijianlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				dingshituijiantext.setTextColor(Color.rgb(0xff, 0x66, 0x00));
				tuijianimg.setVisibility(View.VISIBLE);
				dingshigengxintext.setTextColor(Color.rgb(0x66, 0x66, 0x66));
				dingshigengxinimg.setVisibility(View.GONE);
				// Same steps as the update tab, with the two roles swapped.
				if (newDefineTuijianFragment == null) {
					newDefineTuijianFragment = new NewDefineTuijianFragment(context, NewDefineSaveActivity.this, tuijianid, tempchoosenum,model);
				}
				if (!newDefineTuijianFragment.isAdded()) {
					try {
						FragmentManager fm2 = getFragmentManager();
						fm2.beginTransaction();
						ft.add(R.id.id_content, newDefineTuijianFragment);
						ft.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (newDefineUpdateFragment != null) {
						ft.hide(newDefineUpdateFragment);
					}
				} else {
					if (newDefineUpdateFragment != null) {
						ft.hide(newDefineUpdateFragment);
					}
					ft.show(newDefineTuijianFragment);
					ft.commit();
				}
			}
		});
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Example: with type 2, the recommend tab is styled as selected and only the recommend
		// fragment is added; newDefineUpdateFragment stays null until the update tab is clicked.
		if (type == 1) {
			newDefineUpdateFragment = new NewDefineUpdateFragment(context, this, tuijianid, tempchoosenum,model);
			ft.add(R.id.id_content, newDefineUpdateFragment);
			ft.commit();
		} else {
			dingshituijiantext.setTextColor(Color.rgb(0xff, 0x66, 0x00));
			tuijianimg.setVisibility(View.VISIBLE);
			dingshigengxintext.setTextColor(Color.rgb(0x66, 0x66, 0x66));
			dingshigengxinimg.setVisibility(View.GONE);
			newDefineTuijianFragment = new NewDefineTuijianFragment(context, this, tuijianid, tempchoosenum,model);
			ft.add(R.id.id_content, newDefineTuijianFragment);
			ft.commit();
		}

	}

	// 埋点 统计时长
	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent measures time on this screen from onResume to onPause, so the two calls
		// have to stay paired.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
