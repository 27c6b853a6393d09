/*
 * Hosts five switchable list screens in one container, R.id.id_content, with a row of five tab
 * layouts plus back and edit buttons. The starting tab comes from the intent extra
 * "choosefragment" (1 to 5, default 1). Each tab click creates its fragment once and then reuses
 * it, switches the title and the tab highlight, and records the active tab in choosefragment. The
 * edit button reads choosefragment to decide which fragment gets setchoose. The search-history
 * fragment is registered with this activity as its GroupListener, so joingroup can send a
 * broadcast and close the screen.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.listener.GroupListener;
import com.umeng.analytics.MobclickAgent;

public class NewShouchangActivity extends BaseActivity2 implements View.OnClickListener, GroupListener{
	/**
	 * Action of the broadcast joingroup sends, with no extras, just before finishing.
	 */
	private static final String ACTION_SOUSUOJILU = "com.bradadex.sousuojilu";
	
	/**
	 * Clicking fanhuilayout finishes the activity; clicking bianjilayout forwards setchoose to the
	 * fragment of the active tab.
	 */
	private RelativeLayout fanhuilayout;
	private RelativeLayout bianjilayout;
	
	
	private TextView title;
	private RelativeLayout shouchangchelianglayout;
	private TextView shouchangcheliangtext;
	private ImageView shouchangcheliangimg;
	
	private RelativeLayout shouchangshangjialayout;
	private TextView shouchangshangjiatext;
	private ImageView shouchangshangjiaimg;
	
	private RelativeLayout sousuolishilayout;
	private TextView sousuolishitext;
	private ImageView sousuolishiimg;
	
	private RelativeLayout liulanglishilayout;
	private TextView liulanglishitext;
	private ImageView liulanglishiimg;
	
	/**
	 * Each fragment field stays null until its tab is first opened. The null checks in onClick and
	 * in the edit branch depend on this, so leave these fields unassigned until the tab is shown.
	 */
	private ShouGouZhongxinFragment shouGouZhongxinFragment;
	private RelativeLayout shougoulayout;
	private TextView shougoutext;
	private ImageView shougoutextimg;
	
	
	
	private ShouChangCarFragment shouChangCarFragment;
	private ShouChangShangjiaFragment shouChangShangjiaFragment;
	private SousuoJIluFragment sousuoJIluFragment;
	private LiulangJIluFragment liulangJIluFragment;
	
	/**
	 * Active tab code: 1 car, 2 shangjia, 3 liulang, 4 sousuo, 5 shougou fragment. It is
	 * overwritten from the intent in setDefaultFragment and on each tab switch. A click that is
	 * sent to login leaves it unchanged.
	 */
	private int choosefragment = 1; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

	    // 丢弃保存的 Fragment 状态，不让系统恢复旧的 Fragment
		if (savedInstanceState != null) {
			// Stripping the saved fragment key must happen before super.onCreate, because that
			// call restores fragments. Otherwise restored copies would sit in id_content while the
			// fields above are still null, and setDefaultFragment would add a second fragment on
			// top. Any exception from the removal is swallowed.
			try{
		        String FRAGMENTS_TAG = "android:support:fragments";
		        savedInstanceState.remove(FRAGMENTS_TAG);
			}catch(Exception e){}
	    }
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.newshouchanglayout);
		// findview must run after setContentView and before setDefaultFragment. The views it looks
		// up only exist once the layout is set, and setDefaultFragment writes to title and to the
		// tab views.
		findview();
		setDefaultFragment();
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses and resumes the MobclickAgent analytics session together with the activity
		// lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	/**
	 * Caches each tab's layout, label and indicator image. It registers this activity as the click
	 * listener for the five tabs and for the back and edit buttons. Every click then goes to
	 * onClick, which tells them apart by view id.
	 */
	private void findview() {
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		
		bianjilayout = (RelativeLayout) findViewById(R.id.bianjilayout);
		bianjilayout.setOnClickListener(this);
		
		title = (TextView) findViewById(R.id.title);
		
		shouchangchelianglayout = (RelativeLayout) findViewById(R.id.shouchangchelianglayout);
		shouchangchelianglayout.setOnClickListener(this);
		shouchangcheliangtext = (TextView) findViewById(R.id.shouchangcheliangtext);
		shouchangcheliangimg = (ImageView) findViewById(R.id.shouchangcheliangimg);
		
		shougoulayout = (RelativeLayout) findViewById(R.id.shougoulayout);
		shougoulayout.setOnClickListener(this);
		shougoutext = (TextView) findViewById(R.id.shougoutext);
		shougoutextimg = (ImageView) findViewById(R.id.shougoutextimg);
	
		shouchangshangjialayout = (RelativeLayout) findViewById(R.id.shouchangshangjialayout);
		shouchangshangjialayout.setOnClickListener(this);
		shouchangshangjiatext = (TextView) findViewById(R.id.shouchangshangjiatext);
		shouchangshangjiaimg = (ImageView) findViewById(R.id.shouchangshangjiaimg);
		
		liulanglishilayout = (RelativeLayout) findViewById(R.id.liulanglishilayout);
		liulanglishilayout.setOnClickListener(this);
		liulanglishitext = (TextView) findViewById(R.id.liulanglishitext);
		liulanglishiimg = (ImageView) findViewById(R.id.liulanglishiimg);
	
		sousuolishilayout = (RelativeLayout) findViewById(R.id.sousuolishilayout);
		sousuolishilayout.setOnClickListener(this);
		sousuolishitext = (TextView) findViewById(R.id.sousuolishitext);
		sousuolishiimg = (ImageView) findViewById(R.id.sousuolishiimg);
	}
	
	
	private void setDefaultFragment()
	{
		// A value outside 1..5 (for example 7) matches no branch. No fragment is added, the title
		// keeps its layout text, and choosefragment keeps 7, so the edit button then does nothing.
		choosefragment = getIntent().getIntExtra("choosefragment", 1);
		// Unlike the other branches, this one calls neither changecolor nor a highlight setter, so
		// the tab row keeps its layout-defined look.
		if (choosefragment == 1) {
			title.setText("收藏车辆");
			FragmentManager fm = getSupportFragmentManager();
	        FragmentTransaction transaction = fm.beginTransaction();
			shouChangCarFragment = new ShouChangCarFragment(NewShouchangActivity.this, NewShouchangActivity.this);
			transaction.add(R.id.id_content, shouChangCarFragment);
	        // commitAllowingStateLoss commits even if the activity state has already been saved,
	        // without throwing; the other branches use plain commit.
	        transaction.commitAllowingStateLoss();
		}else if (choosefragment == 2) {
			title.setText("收藏商家");
			changecolor();
			shouchangshangjiatext.setTextColor(Color.rgb(255, 102, 0));
			shouchangshangjiaimg.setVisibility(View.VISIBLE);
			
			FragmentManager fm = getSupportFragmentManager();
	        FragmentTransaction transaction = fm.beginTransaction();
			shouChangShangjiaFragment = new ShouChangShangjiaFragment(NewShouchangActivity.this, NewShouchangActivity.this);
			transaction.add(R.id.id_content, shouChangShangjiaFragment);
	        transaction.commit();
		}else if (choosefragment == 3) {
			title.setText("浏览历史");
			changecolor();
			liulanglishitext.setTextColor(Color.rgb(255, 102, 0));
			liulanglishiimg.setVisibility(View.VISIBLE);
			
			FragmentManager fm = getSupportFragmentManager();
	        FragmentTransaction transaction = fm.beginTransaction();
			liulangJIluFragment = new LiulangJIluFragment(NewShouchangActivity.this, NewShouchangActivity.this);
			transaction.add(R.id.id_content, liulangJIluFragment);
	        transaction.commit();
		}else if (choosefragment == 4) {
			title.setText("搜索历史");
			changecolor();
			sousuolishitext.setTextColor(Color.rgb(255, 102, 0));
			sousuolishiimg.setVisibility(View.VISIBLE);
			
			FragmentManager fm = getSupportFragmentManager();
	        FragmentTransaction transaction = fm.beginTransaction();
			sousuoJIluFragment = new SousuoJIluFragment(NewShouchangActivity.this, NewShouchangActivity.this);
			// Registers this activity, a GroupListener, with the search-history fragment right
			// after creating it; joingroup below is that listener's callback here.
			sousuoJIluFragment.register(NewShouchangActivity.this);
			transaction.add(R.id.id_content, sousuoJIluFragment);
	        transaction.commit();
		}else if (choosefragment == 5) {
			title.setText("收购中心");
			changecolor();
			shougoutext.setTextColor(Color.rgb(255, 102, 0));
			shougoutextimg.setVisibility(View.VISIBLE);
			
			FragmentManager fm = getSupportFragmentManager();
	        FragmentTransaction transaction = fm.beginTransaction();
	        shouGouZhongxinFragment = new ShouGouZhongxinFragment(this, this);
			transaction.add(R.id.id_content, shouGouZhongxinFragment);
	        transaction.commit();
		}
	}

	@Override
	public void onClick(View v) {
		// One transaction is begun on every click, including back and edit, which never use it.
		FragmentManager fm;
		FragmentTransaction transaction;
		fm = getSupportFragmentManager();
		transaction = fm.beginTransaction();
		switch (v.getId()) {
			case R.id.fanhuilayout:
				finish();
				break;
			case R.id.shouchangshangjialayout:
				// While BradaDexApplication.appmobile is empty, this tab opens ToolLogin instead.
				// Title, highlight and choosefragment stay as they were. Only tabs 1 and 2 have
				// this check; tabs 3 to 5 open without it.
				if (BradaDexApplication.appmobile.equals("")) {
					Intent intentw = new Intent();
					intentw.setClass(NewShouchangActivity.this, ToolLogin.class);
					startActivity(intentw);
				}else {
					title.setText("收藏商家");
				
					// Set before anything else here so a later edit click targets this fragment.
					choosefragment = 2;
					changecolor();
					
					shouchangshangjiatext.setTextColor(Color.rgb(255, 102, 0));
					shouchangshangjiaimg.setVisibility(View.VISIBLE);
					
					// Created only on the first visit and reused afterwards, so the fragment keeps
					// its state across tab switches.
					if (shouChangShangjiaFragment == null) {
						shouChangShangjiaFragment = new ShouChangShangjiaFragment(NewShouchangActivity.this, NewShouchangActivity.this);
					}
					// isAdded chooses the path: on the first visit the fragment is added into
					// id_content, on later visits the existing one is shown.
					if (!shouChangShangjiaFragment.isAdded()) {
						try {
							getFragmentManager().beginTransaction();
							 transaction.add(R.id.id_content, shouChangShangjiaFragment);
					         transaction.commit();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						// 否则，该 Fragment已被添加到 Activity中，所以直接 show出来
						transaction.show(shouChangShangjiaFragment);
						transaction.commit();
					}
					if (shouChangCarFragment != null) {
						transaction.hide(shouChangCarFragment);
					}
					if (liulangJIluFragment != null) {
						transaction.hide(liulangJIluFragment);
				 	}
					if (sousuoJIluFragment != null) {
						transaction.hide(sousuoJIluFragment);
					}
					
					if (shouGouZhongxinFragment != null) {
						transaction.hide(shouGouZhongxinFragment);
					}
				}
				break;
			case R.id.shouchangchelianglayout:
				// Same login gate as the shangjia tab: an empty appmobile opens ToolLogin and
				// leaves the current tab untouched.
				if (BradaDexApplication.appmobile.equals("")) {
					Intent intentw = new Intent();
					intentw.setClass(NewShouchangActivity.this, ToolLogin.class);
					startActivity(intentw);
				}else {
					title.setText("收藏车辆");
					
					// Records tab 1 so the edit branch calls setchoose on the car fragment.
					choosefragment = 1;
					changecolor();
					
					shouchangcheliangtext.setTextColor(Color.rgb(255, 102, 0));
					shouchangcheliangimg.setVisibility(View.VISIBLE);
					
					// Reuses the car fragment built in setDefaultFragment when the activity
					// started on tab 1.
					if (shouChangCarFragment == null) {
						shouChangCarFragment = new ShouChangCarFragment(NewShouchangActivity.this, NewShouchangActivity.this);
					}
					if (!shouChangCarFragment.isAdded()) {
						try {
							getFragmentManager().beginTransaction();
							transaction.add(R.id.id_content, shouChangCarFragment);
					         transaction.commit();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						// 否则，该 Fragment已被添加到 Activity中，所以直接 show出来
						transaction.show(shouChangCarFragment);
						transaction.commit();
					}
					if (liulangJIluFragment != null) {
						transaction.hide(liulangJIluFragment);
				 	}
					if (shouChangShangjiaFragment != null) {
						transaction.hide(shouChangShangjiaFragment);
					}
					if (sousuoJIluFragment != null) {
						transaction.hide(sousuoJIluFragment);
					}
					if (shouGouZhongxinFragment != null) {
						transaction.hide(shouGouZhongxinFragment);
					}
				}
				
				break;
			case R.id.bianjilayout:
				// Dispatches edit to the active tab's fragment and does nothing if that fragment
				// was never created. The car fragment's setchoose takes no argument, while the
				// other four are passed true.
				if (choosefragment == 2) {
					if (shouChangShangjiaFragment != null) {
						shouChangShangjiaFragment.setchoose(true);
					}
				}else if (choosefragment == 1) {
					if (shouChangCarFragment != null) {
						shouChangCarFragment.setchoose();
					}
				}else if (choosefragment == 3) {
					if (liulangJIluFragment != null) {
						liulangJIluFragment.setchoose(true);
					}
				}else if (choosefragment == 4) {
					if (sousuoJIluFragment != null) {
						sousuoJIluFragment.setchoose(true);
					}
				}else if (choosefragment == 5) {
					if (shouGouZhongxinFragment != null) {
						shouGouZhongxinFragment.setchoose(true);
					}
				}
				break;
			case R.id.liulanglishilayout:
				title.setText("浏览历史");
				
				// Records tab 3 so a later edit click reaches the liulang fragment.
				choosefragment = 3;
				changecolor();
				
				liulanglishitext.setTextColor(Color.rgb(255, 102, 0));
				liulanglishiimg.setVisibility(View.VISIBLE);
				
				// Lazy creation as in the other tabs; an instance made in setDefaultFragment for
				// tab 3 is reused here.
				if (liulangJIluFragment == null) {
					liulangJIluFragment = new LiulangJIluFragment(NewShouchangActivity.this, NewShouchangActivity.this);
				}
				if (!liulangJIluFragment.isAdded()) {
					try {
						getFragmentManager().beginTransaction();
						transaction.add(R.id.id_content, liulangJIluFragment);
				         transaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					// 否则，该 Fragment已被添加到 Activity中，所以直接 show出来
					transaction.show(liulangJIluFragment);
					transaction.commit();
				}
				if (shouChangCarFragment != null) {
					transaction.hide(shouChangCarFragment);
			 	}
				if (shouChangShangjiaFragment != null) {
					transaction.hide(shouChangShangjiaFragment);
				}
				if (sousuoJIluFragment != null) {
					transaction.hide(sousuoJIluFragment);
				}
				if (shouGouZhongxinFragment != null) {
					transaction.hide(shouGouZhongxinFragment);
				}
				
				break;
			case R.id.shougoulayout:
				title.setText("收购中心");
				
				// Records tab 5 so a later edit click reaches the shougou fragment.
				choosefragment = 5;
				changecolor();
				
				shougoutext.setTextColor(Color.rgb(255, 102, 0));
				shougoutextimg.setVisibility(View.VISIBLE);
				
				// Same lazy create-then-reuse rule, so at most one instance per activity exists.
				if (shouGouZhongxinFragment == null) {
					shouGouZhongxinFragment = new ShouGouZhongxinFragment(NewShouchangActivity.this, NewShouchangActivity.this);
				}
				if (!shouGouZhongxinFragment.isAdded()) {
					try {
						getFragmentManager().beginTransaction();
						transaction.add(R.id.id_content, shouGouZhongxinFragment);
						transaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					// 否则，该 Fragment已被添加到 Activity中，所以直接 show出来
					transaction.show(shouGouZhongxinFragment);
					transaction.commit();
				}
				if (shouChangCarFragment != null) {
					transaction.hide(shouChangCarFragment);
				}
				if (shouChangShangjiaFragment != null) {
					transaction.hide(shouChangShangjiaFragment);
				}
				if (liulangJIluFragment != null) {
					transaction.hide(liulangJIluFragment);
			 	}
				if (sousuoJIluFragment != null) {
					transaction.hide(sousuoJIluFragment);
				}
				
				break;
			case R.id.sousuolishilayout:
				title.setText("搜索历史");
				
				// Records tab 4 so a later edit click reaches the sousuo fragment.
				choosefragment = 4;
				changecolor();
				
				sousuolishitext.setTextColor(Color.rgb(255, 102, 0));
				sousuolishiimg.setVisibility(View.VISIBLE);
				
				// Registration happens only when the instance is created, so each fragment is
				// registered with this activity once, matching the path in setDefaultFragment.
				if (sousuoJIluFragment == null) {
					sousuoJIluFragment = new SousuoJIluFragment(NewShouchangActivity.this, NewShouchangActivity.this);
					sousuoJIluFragment.register(NewShouchangActivity.this);
				}
				if (!sousuoJIluFragment.isAdded()) {
					try {
						getFragmentManager().beginTransaction();
						transaction.add(R.id.id_content, sousuoJIluFragment);
				         transaction.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					// 否则，该 Fragment已被添加到 Activity中，所以直接 show出来
					transaction.show(sousuoJIluFragment);
					transaction.commit();
				}
				if (shouChangCarFragment != null) {
					transaction.hide(shouChangCarFragment);
				}
				if (shouChangShangjiaFragment != null) {
					transaction.hide(shouChangShangjiaFragment);
				}
				if (liulangJIluFragment != null) {
					transaction.hide(liulangJIluFragment);
			 	}
				if (shouGouZhongxinFragment != null) {
					transaction.hide(shouGouZhongxinFragment);
				}
				
				
				break;
			default:
				break;
		}
	}
	
	/**
	 * Resets all five tabs to grey rgb(102, 102, 102) labels with hidden indicators. Each caller
	 * then turns one label orange rgb(255, 102, 0) and shows its image, so exactly one tab stays
	 * highlighted. Call it before highlighting, never after.
	 */
	private void changecolor()
	{
		shouchangcheliangtext.setTextColor(Color.rgb(102, 102, 102));
		shouchangshangjiatext.setTextColor(Color.rgb(102, 102, 102));
		liulanglishitext.setTextColor(Color.rgb(102, 102, 102));
		sousuolishitext.setTextColor(Color.rgb(102, 102, 102));
		shougoutext.setTextColor(Color.rgb(102, 102, 102));
		
		shouchangcheliangimg.setVisibility(View.GONE);
		shouchangshangjiaimg.setVisibility(View.GONE);
		liulanglishiimg.setVisibility(View.GONE);
		sousuolishiimg.setVisibility(View.GONE);
		shougoutextimg.setVisibility(View.GONE);
	}


	/**
	 * Ignores groupid. It sends the ACTION_SOUSUOJILU broadcast so receivers hear about it before
	 * this screen closes, then finishes.
	 */
	@Override
	public void joingroup(String groupid) {
		Intent intent1 = new Intent(ACTION_SOUSUOJILU);
		sendBroadcast(intent1);
		finish();
	}


	/**
	 * Empty implementation required by GroupListener; both arguments are ignored.
	 */
	@Override
	public void checkmembers(String groupid,String title) {
		//查看成员
		
	}
}
