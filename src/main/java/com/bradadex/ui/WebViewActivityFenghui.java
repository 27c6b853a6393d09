/*
 * Shows a web page, whose address comes from the launching intent, in a full-screen WebView and
 * lets the user share it to WeChat, WeChat Moments, QZone, Weibo or two in-app screens from a
 * slide-in panel. onCreate binds every clickable view to onClick and shows a progress dialog. The
 * page client closes that dialog, or a three-second timer does. The chrome client copies each page
 * title into tit, which the WeChat, QZone and Weibo shares use as their text. Weibo results return
 * through onNewIntent to onResponse. ShareSDK results go to the empty PlatformActionListener
 * methods.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.AsyncImageLoader;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;

import java.util.HashMap;

public class WebViewActivityFenghui extends BaseActivity implements
		OnClickListener,PlatformActionListener,IWeiboHandler.Response{
	TextView title;
	Animation translate = null;
	Animation translate1 = null;
	WebView webView;
	LinearLayout houtui_layout;
	/**
	 * Filled from the intent extra "url" in onCreate and loaded into the WebView; submit sends it
	 * as "describe" only when it is not empty.
	 */
	String url = "";
	String picUrl = "";
	/**
	 * Latest page title from onReceivedTitle; it stays empty until the first title arrives, so a
	 * share made before then sends empty text.
	 */
	String tit = "";
	ImageView huisebeijing;
	ImageView jiantou;
	RelativeLayout daohang_layout;
	RelativeLayout brand_choose_layout;
	ImageView bendi;
	ImageView paizhao;
	RelativeLayout bendilayout;
	RelativeLayout paizhaolayout;
	RelativeLayout cheyou_pyquanlayout;
	RelativeLayout weibo_layout;
	RelativeLayout cheyouquanlayout;
	private AsyncImageLoader asyncimageloader ;
	RelativeLayout qqkongjianlayout;
	/**
	 * Thumbnail for the Weibo webpage object, set by the image loader's return value or later by
	 * its callback; getWebpageObj swaps in the logo when it is null.
	 */
	Drawable weobodrawable;
	/**
	 * Created and registered in onCreate; onNewIntent and the Weibo click path depend on it being
	 * set there first.
	 */
	private IWeiboShareAPI mWeiboShareAPI = null;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.webview_layout1);
	    asyncimageloader = new AsyncImageLoader();
	    ShareSDK.initSDK(context);
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		daohang_layout = (RelativeLayout) findViewById(R.id.daohang_layout);
		daohang_layout.setOnClickListener(this);
		// Shared with the timer below and with MyWebViewClient; whichever of page finish, page
		// error or the timeout comes first closes it.
		pd = new ProgressDialog(context);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("加载界面请稍后...");
		pd.show();
		// Fallback so the dialog closes after 3000 ms even when the page neither finishes nor
		// fails.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (pd!= null) {
					pd.dismiss();
				}
			}
		}, 3000);
		title = (TextView) findViewById(R.id.title);
		title.setText("峰会报名");
		translate = AnimationUtils.loadAnimation(this, R.anim.translate);
		translate1 = AnimationUtils.loadAnimation(this, R.anim.translate4);
		url = getIntent().getStringExtra("url");
		// The callback overwrites the field when the image arrives asynchronously, so a later
		// Weibo share can pick up the loaded picture.
		weobodrawable = asyncimageloader.loadDrawable(picUrl, new AsyncImageLoader.ImageCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				weobodrawable = imageDrawable;
			}
		});
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes this activity's public methods, such as Callfunction and getSize, to page script
		// under the name javatojs.
		webView.addJavascriptInterface(this, "javatojs");
		/**
		 * WebView加载web资源
		 */
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		// Replaces the client set just above, so only MyWebViewClient handles navigation and page
		// events from here on.
		webView.setWebViewClient(new MyWebViewClient());
        WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Overwritten on every title change, so the last title reported wins.
				tit = title;
			}
		};
		webView.setWebChromeClient(wvcc);
		huisebeijing = (ImageView) findViewById(R.id.huisebeijing);
		jiantou = (ImageView) findViewById(R.id.jiantou);
		huisebeijing.setOnClickListener(this);
		jiantou.setOnClickListener(this);
		brand_choose_layout = (RelativeLayout)findViewById(R.id.brand_choose_layout);
		bendi = (ImageView) brand_choose_layout.findViewById(R.id.bendi);
		paizhao = (ImageView) brand_choose_layout.findViewById(R.id.paizhao);
		bendilayout = (RelativeLayout) brand_choose_layout.findViewById(R.id.bendilayout);
		paizhaolayout = (RelativeLayout) brand_choose_layout.findViewById(R.id.paizhaolayout);
		cheyou_pyquanlayout = (RelativeLayout) brand_choose_layout.findViewById(R.id.cheyou_pyquanlayout);
		cheyouquanlayout = (RelativeLayout) brand_choose_layout.findViewById(R.id.cheyouquanlayout);
		weibo_layout = (RelativeLayout) brand_choose_layout.findViewById(R.id.weibo_layout);
		qqkongjianlayout = (RelativeLayout) brand_choose_layout.findViewById(R.id.qqkongjianlayout);
		paizhaolayout.setOnClickListener(this);
		cheyou_pyquanlayout.setOnClickListener(this);
		cheyouquanlayout.setOnClickListener(this);
		weibo_layout.setOnClickListener(this);
		qqkongjianlayout.setOnClickListener(this);
		bendilayout.setOnClickListener(this);
		bendi.setOnClickListener(this);
		paizhao.setOnClickListener(this);
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
		// When the activity is recreated, the launching intent is handed back to the Weibo API so
		// a pending share result still reaches onResponse.
		if (savedInstanceState != null) {
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}
	}
	/**
	 * Calls from page script arrive off the UI thread, so the JavaScript call is posted to the
	 * WebView's own thread before it runs toggleAd in the page.
	 */
	public void Callfunction() {
		webView.post(new Runnable() {
			public void run() {
				webView.loadUrl("javascript: toggleAd()");
			}
		});
	}
	/**
	 * Gives page script a fixed string answer through the javatojs bridge.
	 */
	public String getSize() {
		return "true";
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo client returns its result in a new intent; this routes it to onResponse.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}
	/**
	 * Back calls BradaDexApplication.remove(), opens MainTabActivity, finishes and returns false;
	 * every other key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean stateReturn =false;
    if(keyCode == KeyEvent.KEYCODE_BACK){
    	BradaDexApplication.remove();
		Intent i = new Intent();
		i.setClass(WebViewActivityFenghui.this, MainTabActivity.class);
		startActivity(i);
		finish();
    }else{
    	stateReturn = super.onKeyDown(keyCode, event);
    }
    return stateReturn;
  }
	@Override
	public void onClick(View v) {
		// The panel, grey overlay and arrow are shown together from the navigation button and
		// hidden together from the arrow or the overlay.
		switch (v.getId()) {
		case R.id.houtui_layout:
			BradaDexApplication.remove();
			Intent i = new Intent();
			i.setClass(WebViewActivityFenghui.this, MainTabActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.daohang_layout:
			brand_choose_layout.setVisibility(View.VISIBLE);
			huisebeijing.setVisibility(View.VISIBLE);
			jiantou.setVisibility(View.VISIBLE);
			break;
		case R.id.jiantou:
			huisebeijing.setVisibility(View.INVISIBLE);
			jiantou.setVisibility(View.INVISIBLE);
			brand_choose_layout.setVisibility(View.INVISIBLE);
			break;
		case R.id.huisebeijing:
			huisebeijing.setVisibility(View.INVISIBLE);
			jiantou.setVisibility(View.INVISIBLE);
			brand_choose_layout.setVisibility(View.INVISIBLE);
			break;
		case R.id.weibo_layout:
			// Sends only when the installed Weibo client supports SDK sharing; otherwise it shows
			// a toast and sends nothing.
			if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
				sendMultiMessage();
			} else {
				Toast.makeText(WebViewActivityFenghui.this, 
						"微博客户端不支持 SDK 分享或微博客户端未安装或" +
								"微博客户端是非官方版本", 
						Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.qqkongjianlayout:
			Platform.ShareParams sp6 = new Platform.ShareParams();
			sp6.setTitle("华夏二手车");
			// getOriginalUrl is the address the current page was first requested with, before any
			// redirect, so the shared link stays stable.
			sp6.setTitleUrl(webView.getOriginalUrl());
			sp6.setText(tit);
			sp6.setImageUrl(picUrl);
			sp6.setComment("我对此分享内容的评论");
			sp6.setSite("华夏二手车");
			sp6.setSiteUrl(webView.getOriginalUrl());
			Platform qzone = ShareSDK.getPlatform (context, "QZone");
			qzone.setPlatformActionListener(this); 
			qzone.share(sp6);
			break;
		// The icon and its surrounding layout share the same branch, a webpage share to WeChat
		// friends.
		case R.id.paizhaolayout:
		case R.id.paizhao:
			Platform plat1 = ShareSDK.getPlatform(this, Wechat.NAME);
			plat1.setPlatformActionListener(this); 
			Wechat.ShareParams sp1 = new Wechat.ShareParams();
           
			sp1.title = "华夏二手车";
			sp1.text = tit;
			sp1.shareType = Platform.SHARE_WEBPAGE;
			sp1.url = webView.getOriginalUrl();
			sp1.imageUrl = picUrl;
			if(sp1 != null) {
				plat1.share(sp1);
			}
			break;
		// The icon and its layout share to WeChat Moments as a webpage carrying the page title.
		case R.id.bendilayout:	
		case R.id.bendi:
			Platform wechat = ShareSDK.getPlatform(context, WechatMoments.NAME);
			wechat.setPlatformActionListener(this); 
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.title = "华夏二手车";
			sp.title = tit;
			sp.shareType = Platform.SHARE_WEBPAGE;
			sp.url =  webView.getOriginalUrl();
			sp.imageUrl = picUrl;
			wechat.share(sp);
			break;
		case R.id.cheyou_pyquanlayout:
			// Both in-app share screens require a stored mobile number; while it is empty, a toast
			// asks the user to sign in first.
			if (BradaDexApplication.appmobile.equals("")
					|| BradaDexApplication.appmobile == "") {
				Toast.makeText(context, "请先去消息或者车友圈频道中登录",
						Toast.LENGTH_SHORT).show();
			}else {
				Intent intent = new Intent();
				intent.setClass(WebViewActivityFenghui.this,
						Shoujitongxunfriendfenxiang.class);
				Bundle bundle = new Bundle();
				// Hands the in-app screen a fixed label, the WebView's current title, a fixed
				// photo and the original page address.
				bundle.putString("carID", "资讯");
				bundle.putString("title",webView.getTitle());
				bundle.putString("photo", "http://www.carshare.example/resource/web/car/images/car.jpg");
				bundle.putString("url", webView.getOriginalUrl());
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		// Same login check and bundle as the branch above, but it opens FaSongfenxiang.
		case R.id.cheyouquanlayout:
			if (BradaDexApplication.appmobile.equals("")
					|| BradaDexApplication.appmobile == "") {
				Toast.makeText(context, "请先去消息或者车友圈频道中登录",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				intent.setClass(WebViewActivityFenghui.this,
						FaSongfenxiang.class);
				Bundle bundle = new Bundle();
				bundle.putString("carID", "资讯");
				bundle.putString("title",webView.getTitle());
				bundle.putString("photo", "http://www.carshare.example/resource/web/car/images/car.jpg");
				bundle.putString("url", webView.getOriginalUrl());
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		}
	}
    /**
     * Bundles the title text and a webpage card into one request. The current time in milliseconds
     * serves as the transaction id. The flag is set as soon as the request is sent, and onResponse
     * sets it again for each result.
     */
    private void sendMultiMessage() {
	    	WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
	    	weiboMessage.textObject = getTextObj();
		weiboMessage.mediaObject = getWebpageObj();
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		mWeiboShareAPI.sendRequest(this, request);
		BradaDexApplication.weibofenxiang = true;
	}
    private WebpageObject getWebpageObj() {
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		// The card title carries the page address and the description carries the page title.
		mediaObject.title = webView.getOriginalUrl();
		mediaObject.description = tit;
		if (weobodrawable == null) {
			weobodrawable = context.getResources().getDrawable(R.drawable.logo);
		}
		mediaObject.setThumbImage(drawableToBitmap(weobodrawable));
		mediaObject.actionUrl = webView.getOriginalUrl();
		return mediaObject;
	}
    private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		textObject.text = tit;
		return textObject;
	}
    /**
     * Wraps the same thumbnail drawable as a full image object through drawableToBitmap.
     */
    private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(drawableToBitmap(weobodrawable));
		return imageObject;
	}
    /**
     * Renders a drawable at its intrinsic size and falls back to the logo for null. A drawable
     * that is not opaque uses ARGB_8888; an opaque one uses RGB_565, so a 100x100 image takes
     * 20000 bytes instead of 40000. The drawable needs a positive intrinsic width and height,
     * because createBitmap rejects sizes of zero or below.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
		if(drawable == null){
			drawable =  context.getResources().getDrawable(R.drawable.logo);
		}
		Bitmap bitmap = Bitmap.createBitmap(
				drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
	    Canvas canvas = new Canvas(bitmap);
		// A drawable paints only inside its bounds, so without setBounds the canvas would stay
		// blank.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}
	
	
	/**
	 * Posts the page to the news endpoint as a GET with the user's mobile number, token, area
	 * code, page title and fixed type and car id. It asks for network settings first when offline.
	 */
	private void submit() {
		if (!isNetworkAvailable()) {
			setNetwork();
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", BradaDexApplication.appmobile);
			params.put("apptoken", BradaDexApplication.apptoken);
			SharedPreferences shared = context.getSharedPreferences("dingwei",
					MODE_PRIVATE);
			// The area code comes from the "dingwei" preferences, with a fixed default when none
			// is stored.
			String areacode = shared.getString("areacode", "310100");
			params.put("areacode", areacode);
			if (!url.equals("")) {
				params.put("describe",url);
			}
			params.put("content",tit);
			params.put("type","2");
			params.put("carid","1");
			params.put("pic",picUrl);
			CustomerHttpClient.execute(WebViewActivityFenghui.this,
					"http://203.0.113.10/mobile/publishnews.json", params,
					CustomerHttpClient.HttpMethod.GET,
					new CustomerHttpClient.HttpResultCallback() {

						@Override
						public void execute(String message) {
							JsonObject jsonobject = JsonUtil
									.jsonToGoogleJsonObject(message);
							if (null != jsonobject
									&& jsonobject.has("message")) {

								String messagestudent = jsonobject.get(
										"message").toString();
								// toString on a JSON string element keeps its quotes, so the value
								// success compares equal only to the quoted form "\"success\"".
								if (messagestudent
										.equals("\"success\"")) {
									// The toast and finish go through handler rather than running
									// directly inside the HTTP callback.
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(context, "已成功分享到车友圈",
													Toast.LENGTH_LONG).show();
											finish();
										}
									});

								}

							}

						}

						@Override
						public void executeFailure(final String message) {
							// Failure only shows the callback's message; the activity stays open.
							handler.post(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(context, message,
											Toast.LENGTH_LONG).show();

								}
							});
						}

						@Override
						public void executeSuccess() {
							
						}

					}, true);

		}

	}
	/**
	 * Declared here but created in onCreate, so it is null until then, which the null checks in
	 * the page client allow for.
	 */
	ProgressDialog pd = null;
	// 内嵌浏览器的客户端，重写加载方法
	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			return super.shouldOverrideUrlLoading(view, url);
		}

		/**
		 * Closes the loading dialog as soon as the page finishes, ahead of the three-second
		 * fallback.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			if(pd!=null){
				pd.dismiss();
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * Closes the dialog on a load error as well, so it does not stay until the timer fires.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			if(pd!=null){
				pd.dismiss();
			}
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	/**
	 * ShareSDK cancel, complete and error results are ignored, so those shares give no feedback
	 * here.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
		
	}
	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		
	}
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		
	}
	// 处理微博分享的结果
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Success, cancel and failure each set weibofenxiang and show a toast; any other error
		// code is ignored.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			BradaDexApplication.weibofenxiang = true;
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			BradaDexApplication.weibofenxiang = true;
			Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			BradaDexApplication.weibofenxiang = true;
			Toast.makeText(this, 
					"分享失败" + "Error Message: " + baseResp.errMsg, 
					Toast.LENGTH_LONG).show();
			break;
		}
		
	}
}
