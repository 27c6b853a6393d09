/*
 * Shows an invite web page in a WebView and lets the user share an invite link to WeChat friends,
 * WeChat Moments, QZone or Sina Weibo. onCreate initialises ShareSDK before initView, so the
 * platforms looked up later in onclick are available. The back control closes the screen, and the
 * menu control opens a ShareDialogFragment whose clicks come back to onclick, which picks the
 * platform by the clicked view's id. Every share link carries the user's appmobile as the
 * fromMobile query parameter.
 */
package com.bradadex.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.hx.ui.R;
import com.bradadex.fragment.dialogfragment.ShareDialogFragment;
import com.bradadex.system.SystemConstant;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class InviteActivity extends BaseActivity implements View.OnClickListener ,ShareDialogFragment.onDialogClickListener{

	LinearLayout fanhuilayout;
	RelativeLayout rl_menu;
	/**
	 * Sent as the share image for WeChat, Moments and QZone; it starts as an empty string.
	 */
	private String touxiangpic = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaoqingyoulilayout);
		// ShareSDK must be initialised before any ShareSDK.getPlatform call made in onclick.
		ShareSDK.initSDK(this);
		initView();
	}
	ShareDialogFragment dialogFragment;
	private void initView() {
		// One dialog instance is created here and shown again on each menu tap; registering this
		// activity routes the dialog's platform clicks to onclick.
		dialogFragment = new ShareDialogFragment();
		dialogFragment.setOnDialogClickListener(this);
		fanhuilayout = (LinearLayout)findViewById(R.id.fanhuilayout);
		rl_menu = (RelativeLayout)findViewById(R.id.rl_menu);
		fanhuilayout.setOnClickListener(this);
		rl_menu.setOnClickListener(this);

		webView = (WebView)findViewById(R.id.webView);
		WebSettings websetting = webView.getSettings();
		websetting.setBlockNetworkImage(false);
		// setMixedContentMode exists only from Lollipop, so older devices skip it; ALWAYS_ALLOW
		// lets an https page load http resources.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			websetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		websetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		websetting.setJavaScriptEnabled(true);
		websetting.setSupportZoom(true);
		websetting.setBuiltInZoomControls(false);
		websetting.setAllowFileAccess(true);
		websetting.setLoadWithOverviewMode(true);
		websetting.setDefaultTextEncodingName("utf-8");
		websetting.setAppCacheEnabled(true);
		websetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.loadUrl("http://m.carsite.example/wap/wapinvite.htm");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	WebView webView;

	@Override
	protected void onDestroy() {
		// Releases the WebView before the activity is torn down; the view must not be used after
		// this.
		webView.destroy();
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		// The back control finishes the activity; the menu control shows the share dialog under
		// the tag ShareDialogFragment.
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		case R.id.rl_menu:
			dialogFragment.show(getFragmentManager(), "ShareDialogFragment");
			break;
		}
	}


	@Override
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.pyquanlayout:
			try {
				// Moments gets a web page card (SHARE_WEBPAGE) with title, image and the invite
				// link.
				Platform plat1 = ShareSDK.getPlatform(context, WechatMoments.NAME);
				WechatMoments.ShareParams sp1 = new WechatMoments.ShareParams();
				sp1.title = "邀请有礼";
				sp1.shareType = Platform.SHARE_WEBPAGE;
				sp1.imageUrl = touxiangpic;
				sp1.url = SystemConstant.HTTP_SERVICE_URLSHARE+"/wap/appinvite.htm?fromMobile=" + BradaDexApplication.appmobile;
				plat1.share(sp1);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "分享失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.qqkongjianlayout:
			try {
				// QZone uses the generic Platform.ShareParams and looks the platform up by the
				// string name "QZone"; the same invite URL is both the title link and the site
				// link.
				Platform.ShareParams spqq = new Platform.ShareParams();
				String qqurl=SystemConstant.HTTP_SERVICE_URLSHARE+"/wap/appinvite.htm?fromMobile=" + BradaDexApplication.appmobile;
				spqq.setTitle("邀请有礼");
				spqq.setTitleUrl(qqurl);
				spqq.setText("还在花钱查4S？送你一张查询券，0元查4S！");
				spqq.setImageUrl(touxiangpic);
				spqq.setComment("我对此分享内容的评论");
				spqq.setSite("邀请有礼");
				spqq.setSiteUrl(qqurl);
				Platform qzone = ShareSDK.getPlatform(context,
						"QZone");
				qzone.share(spqq);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "分享失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.weibolayout:
			try {
				// Weibo gets text only, with the invite link placed after the title, and a
				// listener reports the outcome.
				Toast.makeText(context, "分享中请稍后。。。",
						Toast.LENGTH_LONG).show();
				Platform.ShareParams spweibo = new Platform.ShareParams();
				spweibo.setText("邀请有礼  "
						+ SystemConstant.HTTP_SERVICE_URLSHARE+"/wap/appinvite.htm?fromMobile="
						+ BradaDexApplication.appmobile );
				
				Platform weibo = ShareSDK.getPlatform(
						SinaWeibo.NAME);
				// Toasts are posted through runOnUiThread so they show on the UI thread whichever
				// thread calls the listener; onError shows the same failure toast whether or not a
				// throwable is given, and a cancel shows nothing.
				weibo.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform platform, int action, Throwable throwable) {
						if (throwable == null) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "分享失败",
											Toast.LENGTH_SHORT).show();
								}
							});
						} else {
							InviteActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "分享失败",
											Toast.LENGTH_SHORT).show();
								}

							});
						}
					}

					@Override
					public void onComplete(Platform platform, int action,
							HashMap<String, Object> result) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(context, "分享成功",
										Toast.LENGTH_LONG).show();
							}
						});
					}

					@Override
					public void onCancel(Platform platform, int action) {
					}
				});
				// 执行分享
				weibo.share(spweibo);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "分享失败",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.weixinhaoyoulayout:
			try {
				
				// WeChat friends get a web page card like Moments, plus a description text.
				Platform plat = ShareSDK.getPlatform(this,
						Wechat.NAME);
				Wechat.ShareParams shareParams = null;
				Wechat.ShareParams sp = new Wechat.ShareParams();
				sp.title ="邀请有礼";
				sp.text ="还在花钱查4S？送你一张查询券，0元查4S！";
				sp.shareType = Platform.SHARE_WEBPAGE;
				sp.imageUrl =  touxiangpic;
				sp.url =  SystemConstant.HTTP_SERVICE_URLSHARE+"/wap/appinvite.htm?fromMobile=" + BradaDexApplication.appmobile;
				shareParams = (sp);
				// 执行图文分享
				if (shareParams != null) {
					plat.share(shareParams);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "分享失败",
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
		
	}
}
