/*
 * Shows a fixed website in a WebView with a toolbar back control and a share panel, and shares the
 * current page to WeChat friends, WeChat Moments, Sina Weibo or QZone through ShareSDK. onCreate
 * starts a user-info request, wires the click listeners, shows a loading dialog and loads the
 * page. That request's callback only replaces the default share image with the user's head
 * picture. Each share builds its link from the WebView's original URL plus an actMobile query
 * parameter. ShareSDK is initialised lazily, once, when the share panel is first opened. Both the
 * toolbar back control and the hardware back key close the activity on the site's two home URLs
 * and otherwise step back through WebView history.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarFilter;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class WebViewActivityshouye extends BaseActivity implements View.OnClickListener {
    WebView webView;
    LinearLayout houtui_layout;
    RelativeLayout daohang_layout;
    TextView title;
    /**
     * Image URL attached to the WeChat, Moments and QZone shares; getdata's callback overwrites
     * it, so any share sent before the response arrives uses this default.
     */
    String touxiangpic = "http://www.autosite.example/resource/web/mobile/img/appdown.jpg";
    /**
     * Shown in onCreate and dismissed by whichever runs first: the 3-second timer or
     * onPageFinished.
     */
    ProgressDialog pd = null;
    /**
     * Share panel; daohang_layout makes it visible and share_close hides it, and the four share
     * rows are looked up inside it.
     */
    private LinearLayout newshare_common;
    private RelativeLayout weixinhaoyoulayout;
    private RelativeLayout pyquanlayout;
    private RelativeLayout weibolayout;
    private RelativeLayout qqkongjianlayout;
    private RelativeLayout share_close;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        // getdata runs before any view is bound, which works because its callback writes only
        // touxiangpic and never touches a view.
        getdata();

        houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
        houtui_layout.setOnClickListener(this);
        daohang_layout = (RelativeLayout) findViewById(R.id.daohang_layout);
        daohang_layout.setOnClickListener(this);

        newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
        weixinhaoyoulayout = (RelativeLayout) newshare_common.findViewById(R.id.weixinhaoyoulayout);
        weixinhaoyoulayout.setOnClickListener(this);
        pyquanlayout = (RelativeLayout) newshare_common.findViewById(R.id.pyquanlayout);
        pyquanlayout.setOnClickListener(this);
        weibolayout = (RelativeLayout) newshare_common.findViewById(R.id.weibolayout);
        weibolayout.setOnClickListener(this);
        qqkongjianlayout = (RelativeLayout) newshare_common.findViewById(R.id.qqkongjianlayout);
        qqkongjianlayout.setOnClickListener(this);
        share_close = (RelativeLayout) newshare_common.findViewById(R.id.share_close);
        share_close.setOnClickListener(this);

        // context and handler are not declared in this class, so they are inherited from
        // BaseActivity.
        pd = new ProgressDialog(context);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("加载界面请稍后...");
        pd.show();

        // Fallback that closes the dialog after 3000 ms, so it does not stay up if the page never
        // reports it has finished.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (pd != null) {
                    pd.dismiss();
                }

            }
        }, 3000);

        title = (TextView) findViewById(R.id.title);
        title.setText("示例汽车网");
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        String urlStr = "http://www.autosite.example";
        // When a mobile number is known and the URL mentions appmobile, appends appmobile,
        // apptoken and from=app, joining with "&" if a query string is already present and "?"
        // otherwise.
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile) && !TextUtils.isEmpty(urlStr) && urlStr.contains("appmobile")) {
            if (urlStr.contains("?")) {
                urlStr = webView.getOriginalUrl() + "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=app";

            } else {
                urlStr = webView.getOriginalUrl() + "?appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=app";

            }
        }
        webView.loadUrl(urlStr);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!TextUtils.isEmpty(BradaDexApplication.appmobile) && !TextUtils.isEmpty(url) && url.contains("appmobile")) {
                    if (url.contains("?")) {
                        url = webView.getOriginalUrl() + "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=app";

                    } else {
                        url = webView.getOriginalUrl() + "?appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=app";

                    }

                }

                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);// 设置javascript可用

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                if (pd != null) {
                    pd.dismiss();
                }

                super.onPageFinished(view, url);
            }

        });

        // Replaces the toolbar text set above with each page's own title, so the fixed name shows
        // only until the first title arrives; the qualified field name is needed because the
        // callback's title parameter shadows the field.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                WebViewActivityshouye.this.title.setText(title);
            }

        };
        webView.setWebChromeClient(wvcc);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; onResume and onPause must stay paired for sessions to be
        // measured.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Requests GET_USERINFO with an empty CarFilter; a failure toasts the server's message, and a
     * success takes the "user" object, maps it to MyUserInfo and keeps its head picture only if it
     * is non-blank. For example, a head picture of " a.jpg " becomes "a.jpg", while a blank one
     * leaves the default.
     */
    private void getdata() {
        CarFilter carFilter = new CarFilter();
        CarService.filterData1(carFilter, new CustomerHttpClient.HttpConnectionCallback() {

            @Override
            public String fail(String result) {
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                return null;
            }

            @Override
            public void execute(String result) {
                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonobject != null) {

                    if (jsonobject.has("user")) {
                        String userinfo = jsonobject.get("user").toString();
                        MyUserInfo myUserInfo = (MyUserInfo) (JsonUtil.jsonToBean(userinfo, MyUserInfo.class));
                        if (myUserInfo != null) {
                            if (myUserInfo.getHeadPic() != null && !myUserInfo.getHeadPic().trim().equals("")) {
                                touxiangpic = myUserInfo.getHeadPic().trim();
                            }

                        }
                    }

                }

            }
        }, HxServiceUrl.GET_USERINFO);
    }

    /**
     * Guards ShareSDK.initSDK so it runs at most once per activity instance, on the first click
     * that opens the share panel holding the share rows.
     */
    private boolean isinit = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the activity when no URL is loaded or when the page is one of the two home
            // URLs; otherwise it steps back one page in the WebView history.
            case R.id.houtui_layout:
                if (webView != null) {

                    if (TextUtils.isEmpty(webView.getOriginalUrl())) {
                        finish();
                    }

                    if ("http://m.autosite.example/".equals(webView.getOriginalUrl()) || "http://www.autosite.example/".equals(webView.getOriginalUrl())) {
                        finish();
                    } else {
                        webView.goBack();
                    }

                } else {
                    finish();
                }
                break;
            case R.id.daohang_layout:

                if (!isinit) {
                    ShareSDK.initSDK(this);
                    isinit = true;
                }
                newshare_common.setVisibility(View.VISIBLE);
                break;
            // Sends a webpage share with a fixed title, the page title as text and touxiangpic as
            // the image. The link gets actMobile joined with "?" or "&": a page "/news?id=5" with
            // mobile "m" becomes "/news?id=5&actMobile=m". Any exception while building or sending
            // the share shows a failure toast.
            case R.id.weixinhaoyoulayout:// 微信好友
                try {
                    Platform plat = ShareSDK.getPlatform(context, Wechat.NAME);
                    Wechat.ShareParams sp = new Wechat.ShareParams();
                    sp.title = "示例汽车";
                    sp.text = webView.getTitle();
                    sp.shareType = Platform.SHARE_WEBPAGE;
                    String title = webView.getTitle();
                    String url = "";
                    if (!webView.getOriginalUrl().contains("?")) {
                        url = webView.getOriginalUrl() + "?actMobile=" + BradaDexApplication.appmobile;
                    } else {
                        url = webView.getOriginalUrl() + "&actMobile=" + BradaDexApplication.appmobile;
                    }
                    sp.url = url;

                    sp.imageUrl = touxiangpic;
                    plat.share(sp);
                } catch (Exception e) {
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.pyquanlayout:// 朋友圈
                try {
                    Platform plat1 = ShareSDK.getPlatform(context, WechatMoments.NAME);
                    WechatMoments.ShareParams sp1 = new WechatMoments.ShareParams();
                    sp1.title = "示例汽车";
                    // This second assignment replaces the fixed title, so Moments shows the page
                    // title.
                    sp1.title = webView.getTitle();
                    sp1.shareType = Platform.SHARE_WEBPAGE;
                    String url = "";
                    String url2 = webView.getTitle();

                    if (!webView.getOriginalUrl().contains("?")) {
                        url = webView.getOriginalUrl() + "?actMobile=" + BradaDexApplication.appmobile;
                    } else {
                        url = webView.getOriginalUrl() + "&actMobile=" + BradaDexApplication.appmobile;
                    }
                    sp1.url = url;

                    sp1.imageUrl = touxiangpic;
                    plat1.share(sp1);
                } catch (Exception e) {
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                }

                break;
            // Sends a text-only post whose text is the fixed name, a colon, the page title, two
            // spaces and the actMobile link, with no image.
            case R.id.weibolayout:// 微博
                try {
                    Toast.makeText(context, "分享中请稍后。。。", Toast.LENGTH_LONG).show();

                    String title = "示例汽车";
                    String url2 = webView.getTitle();
                    String url = "";
                    if (!webView.getOriginalUrl().contains("?")) {
                        url = webView.getOriginalUrl() + "?actMobile=" + BradaDexApplication.appmobile;
                    } else {
                        url = webView.getOriginalUrl() + "&actMobile=" + BradaDexApplication.appmobile;
                    }
                    Platform.ShareParams spweibo = new Platform.ShareParams();
                    spweibo.setText(title + ":" + url2 + "  " + url);
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    // The share result arrives through this listener; each toast is wrapped in
                    // runOnUiThread so it runs on the main thread whatever thread calls back. A
                    // cancel shows nothing, and both error branches show the same failure toast.
                    weibo.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onCancel(Platform arg0, int arg1) {

                        }

                        @Override
                        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
                                }
                            });

                        }

                        @Override
                        public void onError(Platform arg0, int arg1, Throwable throwable) {
                            if (throwable != null) {
                                // 这里给个默认的提示吧
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } else {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                    weibo.share(spweibo);
                } catch (Exception e) {
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                }

                break;
            // Looks the platform up by the name string "QZone". The title, site URL and title link
            // all point to the same actMobile link, while the text and site name pair the fixed
            // name with the page title.
            case R.id.qqkongjianlayout:// qq空间
                try {

                    String title = "示例汽车";
                    String url2 = webView.getTitle();
                    String url = "";

                    if (!webView.getOriginalUrl().contains("?")) {
                        url = webView.getOriginalUrl() + "?actMobile=" + BradaDexApplication.appmobile;
                    } else {
                        url = webView.getOriginalUrl() + "&actMobile=" + BradaDexApplication.appmobile;
                    }

                    Platform.ShareParams spqq = new Platform.ShareParams();
                    spqq.setTitle(title);
                    spqq.setTitleUrl(url); // 标题的超链接
                    spqq.setText(title + ":" + url2);
                    spqq.setImageUrl(touxiangpic);
                    spqq.setComment("我对此分享内容的评论");
                    spqq.setSite("示例汽车:" + url2);
                    spqq.setSiteUrl(url);

                    Platform qzone = ShareSDK.getPlatform(context, "QZone");
                    qzone.share(spqq);
                } catch (Exception e) {
                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                }

                break;
            // Only hides the panel; ShareSDK stays initialised and isinit stays true.
            case R.id.share_close:
                newshare_common.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Back is consumed only when the WebView has history. On a home URL it closes the activity,
     * and anywhere else it goes back one page. Every other key, and back with no history, gets the
     * default Activity handling. Unlike the toolbar control, this path requires canGoBack() to be
     * true.
     */
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        boolean flag = false;
        if (KeyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if ("http://m.autosite.example/".equals(webView.getOriginalUrl()) || "http://www.autosite.example/".equals(webView.getOriginalUrl())) {
                finish();
            } else {
                webView.goBack();
            }

            flag = true;
        } else {
            flag = super.onKeyDown(KeyCode, event);
        }
        return flag;

    }

}
