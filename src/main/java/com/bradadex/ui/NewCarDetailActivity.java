/*
 * Shows one car's details in two tabs, car info and seller info, which share the id_content
 * container. Both tabs' fragments are created lazily, added once, and afterwards switched by hide
 * and show, so each keeps its state. The car id from the intent is needed to build both fragments.
 * Brand name and image URL feed a share panel. ShareSDK is initialised on the first tap of the
 * share button, and the panel's WeChat, Moments, Weibo and QZone buttons then post a link built
 * from the car id and the app's mobile.
 */
package com.bradadex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hx.ui.R;

import java.util.HashMap;

public class NewCarDetailActivity extends BaseActivity implements View.OnClickListener{
	CarDetaiSellInfoFragment carDetaiSellInfoFragment;
	CarDetailCarInfoFragment carDetailCarInfoFragment;
	private RelativeLayout fanhuilayout,cheliangxinxi,shangjiaxinxi;
	private ImageView cheliangxinxiimg,shanjiaimg;
	private TextView cheliangtext,shanjiatext;
	private String carid;
	
	private RelativeLayout sharelayout;
	private LinearLayout newshare_common;
	private RelativeLayout weixinhaoyoulayout,qqkongjianlayout,pyquanlayout,weibolayout,share_close;
	
	private String brandFullName = "";
	private String imageUrl = "";
	private boolean isinit = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			try {
				String FRAGMENTS_TAG = "android:support:fragments";
				savedInstanceState.remove(FRAGMENTS_TAG);// 删除fragment
			} catch (Exception e) {
			}
		}
		setContentView(R.layout.newcardetail);
		findviews();
		setDefaultFragment();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
	/**
	 * When carid is empty it shows a toast and calls finish. finish does not end this method, so
	 * the views are still wired and onCreate still adds the default fragment with the empty id.
	 */
	private void findviews() {
		carid = this.getIntent().getStringExtra("carid");
		brandFullName = this.getIntent().getStringExtra("brandFullName");
		imageUrl = this.getIntent().getStringExtra("imageUrl");
		if(TextUtils.isEmpty(carid)){
			Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
			finish();
		}
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		cheliangxinxi = (RelativeLayout) findViewById(R.id.cheliangxinxi);
		cheliangxinxi.setOnClickListener(this);
		cheliangtext = (TextView) findViewById(R.id.cheliangtext);
		cheliangxinxiimg = (ImageView) findViewById(R.id.cheliangxinxiimg);
		shangjiaxinxi = (RelativeLayout) findViewById(R.id.shangjiaxinxi);
		shangjiaxinxi.setOnClickListener(this);
		shanjiatext = (TextView) findViewById(R.id.shanjiatext);
		shanjiaimg = (ImageView) findViewById(R.id.shanjiaimg);
		
		sharelayout = (RelativeLayout) findViewById(R.id.sharelayout);
		sharelayout.setOnClickListener(this);
		// 分享界面
		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
		weixinhaoyoulayout = (RelativeLayout) newshare_common.findViewById(R.id.weixinhaoyoulayout);
		weixinhaoyoulayout.setOnClickListener(this);
		pyquanlayout = (RelativeLayout)newshare_common.findViewById(R.id.pyquanlayout);
		pyquanlayout.setOnClickListener(this);
		weibolayout = (RelativeLayout)newshare_common.findViewById(R.id.weibolayout);
		weibolayout.setOnClickListener(this);
		qqkongjianlayout = (RelativeLayout)newshare_common.findViewById(R.id.qqkongjianlayout);
		qqkongjianlayout.setOnClickListener(this);
		share_close = (RelativeLayout)newshare_common.findViewById(R.id.share_close);
		share_close.setOnClickListener(this);
	}
	/**
	 * 初始化Fragment 默认是车辆信息
	 */
	private void setDefaultFragment() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		carDetailCarInfoFragment = new CarDetailCarInfoFragment(context,carid,activity);
		transaction.add(R.id.id_content, carDetailCarInfoFragment);
		transaction.commit();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Overridden without calling super, so neither view nor fragment state is written to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	/**
	 * A transaction is begun on every click, but only the two tab cases commit it; the back and
	 * share cases leave it uncommitted.
	 */
	@Override
	public void onClick(View v) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.fanhuilayout://返回
			finish();
			break;
		case R.id.cheliangxinxi://车辆信息
			// The selected tab's text turns orange (255, 102, 0) with its indicator shown. The
			// other tab turns grey (102, 102, 102) with its indicator gone.
			cheliangtext.setTextColor(Color.rgb(255, 102, 0));
			cheliangxinxiimg.setVisibility(View.VISIBLE);
			shanjiatext.setTextColor(Color.rgb(102, 102, 102));
			shanjiaimg.setVisibility(View.GONE);
			if (carDetailCarInfoFragment == null) {
				carDetailCarInfoFragment = new CarDetailCarInfoFragment(context, carid,activity);
			}
			// On first display the fragment is added after the other tab is hidden. Later taps
			// only hide the other tab and show this one, so the fragment is never added twice.
			if (!carDetailCarInfoFragment.isAdded()) {
				// 隐藏当前的fragment，add下一个到Activity中
				if (carDetaiSellInfoFragment != null) {
					transaction.hide(carDetaiSellInfoFragment);
				}
				try {
					// 提交事务
					getFragmentManager().beginTransaction();
					transaction.add(R.id.id_content, carDetailCarInfoFragment);
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (carDetaiSellInfoFragment != null) {
					transaction.hide(carDetaiSellInfoFragment);
				}
				transaction.show(carDetailCarInfoFragment);
				transaction.commit();
			}
			break;
		case R.id.shangjiaxinxi://商家信息
			shanjiatext.setTextColor(Color.rgb(255, 102, 0));
			shanjiaimg.setVisibility(View.VISIBLE);
			cheliangtext.setTextColor(Color.rgb(102, 102, 102));
			cheliangxinxiimg.setVisibility(View.GONE);
			// The seller fragment is built on the first tap only. If the car info fragment has
			// already loaded both cardetailmodel and usermodel, they are handed over. Otherwise
			// the shorter constructor, given only the car id, is used.
			if (carDetaiSellInfoFragment == null) {
				if(carDetailCarInfoFragment != null &&carDetailCarInfoFragment.cardetailmodel!=null
						&&carDetailCarInfoFragment.usermodel!=null){
					carDetaiSellInfoFragment = new CarDetaiSellInfoFragment(context, carid, activity, 0,"",carDetailCarInfoFragment.cardetailmodel,carDetailCarInfoFragment.usermodel );
				}else{
					carDetaiSellInfoFragment = new CarDetaiSellInfoFragment(context, carid, activity, 0,"");
				}
			}
			if (!carDetaiSellInfoFragment.isAdded()) {
				// 隐藏当前的fragment，add下一个到Activity中
				if (carDetailCarInfoFragment != null ) {
					transaction.hide(carDetailCarInfoFragment);
				}
				try {
					// 提交事务
					getFragmentManager().beginTransaction();
					transaction.add(R.id.id_content, carDetaiSellInfoFragment);
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (carDetailCarInfoFragment != null) {
					transaction.hide(carDetailCarInfoFragment);
				}
				transaction.show(carDetaiSellInfoFragment);
				transaction.commit();
			}
			break;
		case R.id.sharelayout://分享
			// isinit limits SDK initialisation to once per activity instance; after that the panel
			// is only made visible.
			if(!isinit){
				ShareSDK.initSDK(this);
				isinit = true;
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.weixinhaoyoulayout:
			// A WeChat friends share is a webpage card: a fixed title, text with the brand name,
			// the car page link with carid and the app mobile, and the image URL. Any failure is
			// silently dropped.
			try {
				Platform plat = ShareSDK.getPlatform(context, Wechat.NAME);
				Wechat.ShareParams sp = new Wechat.ShareParams();
				sp.title = "示例二手车";
				sp.text = "二手好车推荐:" + brandFullName;
				sp.shareType = Platform.SHARE_WEBPAGE;
				sp.url = "http://www.carsite.example/details/" + carid
						+ "?actMobile=" + BradaDexApplication.appmobile;
				sp.imageUrl = imageUrl;
				plat.share(sp);
			} catch (Exception e) {
			}
			break;
		case R.id.pyquanlayout:
			// The Moments share puts the brand text in the title and sets no separate text, unlike
			// the friends share.
			try {
				Platform plat = ShareSDK.getPlatform(context, WechatMoments.NAME);
				WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
				sp.title = "二手好车推荐:" + brandFullName;
				sp.shareType = Platform.SHARE_WEBPAGE;
				sp.url = "http://www.carsite.example/details/" + carid
						+ "?actMobile=" + BradaDexApplication.appmobile;
				sp.imageUrl = imageUrl;
				plat.share(sp);
			} catch (Exception e) {
			}
			break;
		case R.id.weibolayout:
			// Weibo gets a single text with the link appended after the brand name. The toast
			// appears before sharing because results arrive later through the listener set below.
			try {
				Toast.makeText(context, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
				Platform.ShareParams spweibo = new Platform.ShareParams();
				spweibo.setText("二手好车推荐:" + brandFullName + "  http://www.carsite.example/details/"
						+ carid + "?actMobile=" + BradaDexApplication.appmobile);
				Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				weibo.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int arg1,
							Throwable throwable) {
						// A failure toast appears when a throwable is given. Callbacks post
						// to the UI thread, since they are not assumed to arrive on it.
						if (throwable != null) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
								}
							});
						}
					}
					// The success toast is posted to the UI thread for the same reason as the
					// error toast; cancelling shows nothing.
					@Override
					public void onComplete(Platform arg0, int arg1,
							HashMap<String, Object> arg2) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
							}
						});
					}
					@Override
					public void onCancel(Platform arg0, int arg1) {
					}
				});
				weibo.share(spweibo);
			} catch (Exception e) {
			}
			break;
		case R.id.qqkongjianlayout:
			// QZone is looked up by the platform name string. The title links to the car page, and
			// the same link is also the site URL.
			try {
				Platform.ShareParams spqq = new Platform.ShareParams();
				spqq.setTitle("示例二手车");
				spqq.setTitleUrl("http://www.carsite.example/details/" + carid+ "?actMobile=" + BradaDexApplication.appmobile); // 标题的超链接
				spqq.setText("二手好车推荐:" + brandFullName);
				spqq.setImageUrl(imageUrl);
				spqq.setComment("我对此分享内容的评论");
				spqq.setSite("二手好车推荐:" + brandFullName);
				spqq.setSiteUrl("http://www.carsite.example/details/" + carid+ "?actMobile=" + BradaDexApplication.appmobile);
				Platform qzone = ShareSDK.getPlatform(context, "QZone");
				qzone.share(spqq);
			} catch (Exception e) {
			}
			break;
		case R.id.share_close:
			// Only hides the panel; the SDK stays initialised, so reopening the panel skips
			// initialisation.
			newshare_common.setVisibility(View.GONE);
			break;
		}
	}
	
}
