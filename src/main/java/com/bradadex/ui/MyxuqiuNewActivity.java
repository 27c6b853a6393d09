/*
 * Hosts a screen with four tabs that share one content container and swap four fragment types in
 * and out of it. Views are bound once in onCreate, and the first fragment is added straight away.
 * After that, every tab tap goes through onClick, which resets all tab styles via change(),
 * highlights the tapped tab and then adds or shows its fragment in a single transaction while
 * hiding the others. The fragment fields start as null, are created on first use and are then
 * reused, so the same instance is shown again on each later visit.
 */
package com.bradadex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

/**
 * The activity is its own click listener, so the back layout and all four tabs are routed through
 * the single switch in onClick.
 */
public class MyxuqiuNewActivity extends BaseActivity implements View.OnClickListener{

	
	private LinearLayout houtui_layout;
		
    /**
     * Tab parts line up by position: the first layout, label and image (img1) belong to the first
     * tab, and so on up to the fourth.
     */
    private RelativeLayout weilianxilayout,yilianxilayout,youxiaolayout,wuxiaolayout;
    private ImageView img1,img2,img3,img4;
    private TextView weilianxi,yilianxi,youxiao,wuxiao;
    /**
     * A fragment field stays null until its tab is first used. It is then kept so later taps show
     * that instance instead of building a new one.
     */
    WeilianxiFragment weilianxifragment ;
    YilianxiFragment Yifragment ;
    YouxiaoFragment Yizuofeifragment ;
    WuxiaoFragment Yizuofeifragment1 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be inflated before findviews(), because findViewById only searches the
		// current content view.
		setContentView(R.layout.activity_myxuqiu);
		findviews();
		setDefaultFragment();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	/******************************已默认第一个为加载的fragment******************************/
	private void setDefaultFragment() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// The instance is stored in the field, so a later tap on this tab sees isAdded() as true
		// and just shows it rather than adding it again.
		weilianxifragment = new WeilianxiFragment();
		transaction.add(R.id.id_content, weilianxifragment);
		transaction.commit();

	}
	private void findviews() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		
		weilianxilayout = (RelativeLayout) findViewById(R.id.weilianxilayout);
		weilianxi = (TextView) findViewById(R.id.weilianxi);
		img1 = (ImageView) findViewById(R.id.img1);
		weilianxilayout.setOnClickListener(this);
		
		yilianxilayout = (RelativeLayout) findViewById(R.id.yilianxilayout);
		yilianxi = (TextView) findViewById(R.id.yilianxi);
		img2 = (ImageView) findViewById(R.id.img2);
		yilianxilayout.setOnClickListener(this);
		
		youxiaolayout = (RelativeLayout) findViewById(R.id.youxiaolayout);
		youxiao = (TextView) findViewById(R.id.youxiao);
		img3 = (ImageView) findViewById(R.id.img3);
		youxiaolayout.setOnClickListener(this);
		
		wuxiaolayout = (RelativeLayout) findViewById(R.id.wuxiaolayout);
		wuxiao = (TextView) findViewById(R.id.wuxiao);
		img4 = (ImageView) findViewById(R.id.img4);
		wuxiaolayout.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		/******************************每个底部按钮都添加一个fragment******************************/
		FragmentManager fm = getFragmentManager();
		// One transaction is started per click and committed at most once. On the back and default
		// paths it is left uncommitted, so nothing changes.
		FragmentTransaction transaction = fm.beginTransaction();
		switch (v.getId()) {
		
		case R.id.houtui_layout:
			finish();
			break;
			
		case R.id.weilianxilayout:
			// Resetting first means only the tapped tab stays highlighted. For example, tapping
			// tab two after tab one turns all labels black and hides img1 to img4, then only
			// yilianxi turns opaque orange (255, 102, 0) and img2 is shown.
			change();
			weilianxi.setTextColor(Color.argb(255, 255, 102, 0));
			img1.setVisibility(View.VISIBLE);
			
			if (weilianxifragment == null) {
				weilianxifragment = new WeilianxiFragment();
			}
			// isAdded() picks between the two paths, because the FragmentManager throws when a
			// fragment already in it is added again.
			if (!weilianxifragment.isAdded()) {
				try {
					getFragmentManager().beginTransaction();
					// The add goes on the transaction from the top of onClick, not on the one just
					// begun on the line above.
					transaction.add(R.id.id_content, weilianxifragment);
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				// 如果已添加，则隐藏其他的fragment，非当前的隐藏掉
				if (Yifragment != null) {
					transaction.hide(Yifragment);  
				}
				if (Yizuofeifragment != null) {
					transaction.hide(Yizuofeifragment);  
				}
				if (Yizuofeifragment1 != null) {
					transaction.hide(Yizuofeifragment1);  
				}
				
				transaction.show(weilianxifragment);
				transaction.commit();
			}
			
			break;

		case R.id.yilianxilayout:
			change();
			yilianxi.setTextColor(Color.argb(255, 255, 102, 0));
			img2.setVisibility(View.VISIBLE);
			
			if (Yifragment == null) {
				Yifragment = new YilianxiFragment();
			}
			
			if (!Yifragment.isAdded()) {
				try {
					getFragmentManager().beginTransaction();
					// add places the new fragment into id_content alongside any existing ones, so
					// the others are hidden in the same transaction to keep only the new one
					// visible.
					if (weilianxifragment != null) {
						transaction.hide(weilianxifragment);
					}
					if (Yizuofeifragment != null) {
						transaction.hide(Yizuofeifragment);
					}
					if (Yizuofeifragment1 != null) {
						transaction.hide(Yizuofeifragment1);
					}
					transaction.add(R.id.id_content, Yifragment);
					transaction.commit();
				} catch (Exception e) {
				e.printStackTrace();
			}
			}else {
				// Once added, the fragment keeps its state; switching back only toggles visibility
				// with hide and show, with no remove.
				if (weilianxifragment != null) {
					transaction.hide(weilianxifragment);  
				}
				if (Yizuofeifragment != null) {
					transaction.hide(Yizuofeifragment);  
				}
				if (Yizuofeifragment1 != null) {
					transaction.hide(Yizuofeifragment1);  
				}
				transaction.show(Yifragment);
				transaction.commit();
			}
			
			
			break;
		case R.id.youxiaolayout:
			change();
			youxiao.setTextColor(Color.argb(255, 255, 102, 0));
			img3.setVisibility(View.VISIBLE);
			
			// The fields are reused as they stand: Yizuofeifragment holds the YouxiaoFragment and
			// Yizuofeifragment1 holds the WuxiaoFragment.
			if (Yizuofeifragment == null) {
				Yizuofeifragment = new YouxiaoFragment();
			}
			if (!Yizuofeifragment.isAdded()) {
				try {
					getFragmentManager().beginTransaction();
					if (weilianxifragment != null) {
						transaction.hide(weilianxifragment);
					}
					if (Yifragment != null) {
						transaction.hide(Yifragment);
					}
					if (Yizuofeifragment1 != null) {
						transaction.hide(Yizuofeifragment1);
					}
					transaction.add(R.id.id_content, Yizuofeifragment);
					transaction.commit();
				} catch (Exception e) {
				e.printStackTrace();
			}
			}else {
				if (weilianxifragment != null) {
					transaction.hide(weilianxifragment);  
				}
				if (Yifragment != null) {
					transaction.hide(Yifragment);  
				}	
				if (Yizuofeifragment1 != null) {
					transaction.hide(Yizuofeifragment1);  
				}
				
				transaction.show(Yizuofeifragment);
				transaction.commit();
			}
			
			
			break;
			
			
			case R.id.wuxiaolayout:
				change();
				wuxiao.setTextColor(Color.argb(255, 255, 102, 0));
				img4.setVisibility(View.VISIBLE);
				
				// Follows the same add-or-show pattern as the other tabs, with the other three
				// fragments hidden.
				if (Yizuofeifragment1 == null) {
					Yizuofeifragment1 = new WuxiaoFragment();
				}
				if (!Yizuofeifragment1.isAdded()) {
					try {
						getFragmentManager().beginTransaction();
						if (weilianxifragment != null) {
							transaction.hide(weilianxifragment);
						}
						if (Yifragment != null) {
							transaction.hide(Yifragment);
						}
						if (Yizuofeifragment != null) {
							transaction.hide(Yizuofeifragment);
						}
						transaction.add(R.id.id_content, Yizuofeifragment1);
						transaction.commit();
					} catch (Exception e) {
					e.printStackTrace();
				}
				}else {
					if (weilianxifragment != null) {
						transaction.hide(weilianxifragment);  
					}
					if (Yifragment != null) {
						transaction.hide(Yifragment);  
					}	
					if (Yizuofeifragment != null) {
						transaction.hide(Yizuofeifragment);  
					}
					
					transaction.show(Yizuofeifragment1);
					transaction.commit();
				}			
			break;

		default:
			break;
		}
		
	}

	/**
	 * Puts all four tabs back to their unselected look, black text and hidden indicator, before
	 * the caller highlights one tab.
	 */
	private void change() {
		weilianxi.setTextColor(Color.rgb(00, 00, 00));
		yilianxi.setTextColor(Color.rgb(00, 00, 00));
		youxiao.setTextColor(Color.rgb(00, 00, 00));
		wuxiao.setTextColor(Color.rgb(00, 00, 00));
		// INVISIBLE keeps each indicator's space in the layout, so the tab row does not shift when
		// the selection moves.
		img1.setVisibility(View.INVISIBLE);
		img2.setVisibility(View.INVISIBLE);
		img3.setVisibility(View.INVISIBLE);
		img4.setVisibility(View.INVISIBLE);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This call is paired with MobclickAgent.onPause in onPause, so the analytics library
		// counts the time this screen spends in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
