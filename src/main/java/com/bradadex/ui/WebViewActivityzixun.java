/*
 * Shows a news web page inside a bridge-enabled WebView and lets the user share it to several
 * social targets. onCreate reads the target URL and flags from the Intent, appends device and
 * login query parameters unless the page is marked outside, then loads it. The WebViewClient
 * routes each tapped link: some open native screens, some load in place, bridge URLs go back to
 * BridgeWebView, and every other link opens a new instance of this same activity. Web pages reach
 * native screens through the "submitFromWeb" handler. getdata fills touxiangpic in the background,
 * and the share clicks later read it as the share image.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.jsbridge.BridgeHandler;
import com.bradadex.jsbridge.BridgeWebView;
import com.bradadex.jsbridge.CallBackFunction;
import com.bradadex.jsbridge.DefaultHandler;
import com.bradadex.jsbridge.Message;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.model.WebViewJsBean;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.video.LiveActivity;
import com.bradadex.ui.video.PublishVideoActivity;
import com.bradadex.ui.video.VerticalVideoDetailActivity;
import com.bradadex.ui.video.VideoActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivityzixun extends BaseActivity implements View.OnClickListener {
    Intent intent;
    BridgeWebView webView;
    /**
     * Page to load; onCreate rewrites it with extra query parameters, and shareBase strips the
     * login ones again when a share link is built.
     */
    private String urlStr = "";
    private ShareUtil shareUtil;
    private RelativeLayout cheyouquan;
    TextView title;
    private RelativeLayout weixinzhaopianlayout;
    RelativeLayout daohang_layout;
    LinearLayout houtui_layout;
    private LinearLayout newshare_common;
    private String fromStr = "";
    private RelativeLayout weixinhaoyoulayout;
    private RelativeLayout pyquanlayout;
    private RelativeLayout weibolayout;
    private RelativeLayout qqkongjianlayout;
    private RelativeLayout share_close;
    /**
     * Image URL passed to the share targets and to the friend-circle title; it starts from the
     * "imgurl" extra and may be replaced once getdata's request returns.
     */
    String touxiangpic = "";
    private boolean isinit = false;
    /**
     * True when the page should be loaded exactly as given, with no equipment, login or from
     * parameters added; child pages inherit it or get it set when their host differs.
     */
    private boolean outside = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewzixun_layout);
        // A failure while recording the function name must not stop the screen from opening, so it
        // is swallowed.
        try {
            SPUtils.setfunctions(WebViewActivityzixun.this, "热门资讯");
        } catch (Exception e) {
        }
        intent = getIntent();
        fromStr = intent.getStringExtra("fromStr");
        urlStr=intent.getStringExtra("url");
        outside = intent.getBooleanExtra("outside", false);
        touxiangpic = intent.getStringExtra("imgurl");
        // Runs before the views are bound because it only starts an asynchronous request; its
        // callback writes touxiangpic and no view.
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
        // Only the cheyouquan share entry is shown in this screen; the photo-share entry is always
        // hidden.
        weixinzhaopianlayout = (RelativeLayout) findViewById(R.id.weixinzhaopianlayout);
        weixinzhaopianlayout.setVisibility(View.GONE);
        cheyouquan = (RelativeLayout) findViewById(R.id.cheyouquan);
        cheyouquan.setVisibility(View.VISIBLE);
        cheyouquan.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("最新资讯");
        webView = (BridgeWebView) findViewById(R.id.webview);

        // When the URL has no query, "?&" starts one, so "a.htm" becomes "a.htm?&equipment=…";
        // otherwise "&" appends to the existing query.
        if (!outside) {
            if (urlStr.contains("?")) {
                urlStr = urlStr + "&equipment=" + szImei;
            } else {
                urlStr = urlStr + "?&equipment=" + szImei;
            }
            // With no stored mobile only from=appClient is added; with a mobile, the login pair is
            // added just once, skipped when the URL already names appmobile.
            if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                urlStr = urlStr + "&from=appClient";
            }else if (!urlStr.contains("appmobile")) {
                urlStr = urlStr + "&appmobile="
                        + BradaDexApplication.appmobile + "&apptoken="
                        + BradaDexApplication.apptoken + "&from=appClient";
            }
        }

        // keep the token out of the log
        LogUtils.log("url==", TextUtils.isEmpty(BradaDexApplication.apptoken) ? urlStr
                : urlStr.replace(BradaDexApplication.apptoken, "***"));
        // Settings and the client are applied after loadUrl is called; the load itself happens
        // asynchronously.
        webView.loadUrl(urlStr);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The header text, first set to a fixed title, is replaced by the loaded page's
                // own title; a null title shows as "null".
                String title2 = view.getTitle();
                title.setText(""+title2);
                // deliver the bridge messages queued before the page was ready
                if (webView.startupMessage != null) {
                    // Bridge messages sent before the page finished are replayed in order, then
                    // the queue is set to null so later loads do not send them again.
                    for (Message m : webView.startupMessage) {
                        webView.dispatchMessage(m);
                    }
                    webView.startupMessage = null;
                }

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Percent-escapes are decoded before matching; a malformed escape leaves the URL
                // as it was instead of aborting the navigation.
                try {
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                try{
                    LogUtils.log("clickUrl=",url);
                    // The last path segment is reported as an article view: for "…/news/12345"
                    // toservice gets "12345", and any segment that is not all digits is ignored
                    // there.
                    String[]split = url.split("/");
                    if( split!=null && split.length>0){
                        toservice(split[split.length-1]);
                    }
                }catch (Exception e){

                }
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                view.getSettings().setDomStorageEnabled(true);
                // Car detail links open a native screen: "…/details/88?position=10023" splits into
                // carid "88" and "=10023", which becomes "10023" after removing "=".
                if (url.startsWith("http://m.usedcars.example/details")) {
                    String[] split = url.split("details/")[1].split("\\?position");
                    String carid = split[0];
                    String statistic = "";
                    String replace = "";
                    if (split.length > 1) {
                        replace = split[1].replace("=", "").trim();
                        statistic = replace;
                        // Only codes longer than five characters are rewritten: the first four
                        // characters are dropped and "0231" is prefixed, so "10023" gives "02313";
                        // shorter ones pass through as they are.
                        if (replace.length() > 5) {
                            String substring = replace.substring(4, replace.length());
                            statistic = "0231" + substring;
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("carid", carid + "");
                    bundle.putString("statistic", statistic);
                    CommonJumpParams myParams = new CommonJumpParams(activity,
                            ActivityJumpUtil.jumpTypeArray[123]);
                    myParams.setBundle(bundle);
                    ActivityJumpUtil.commonJump(myParams);
                } else if (url.startsWith("http://www.usedcars.example/car/news.htm")
                        || url.startsWith("http://m.usedcars.example/car/news.htm")) {
                    // News-list links stay in this WebView instead of opening a new screen.
                    view.loadUrl(url);
                } else if (url.startsWith("yy://return/")) { // 返回值
                    webView.handlerReturnData(url);
                    return true;
                } else if (url.startsWith("yy://")) { // 调用js方法
                    webView.flushMessageQueue();
                    return true;
                } else {
                    // Every other link opens a fresh copy of this activity; returning true keeps
                    // the current page where it is.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", view.getTitle());
                    bundle.putString("url", url);
                    // The child is marked outside once this page is outside or the link leaves
                    // this page's host, so login parameters are only added to same-host pages.
                    bundle.putBoolean("outside", outside || !sameHost(url, urlStr));
                    intent.putExtras(bundle);
                    intent.setClass(WebViewActivityzixun.this,
                            WebViewActivityzixun.class);
                    startActivity(intent);
                }
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);

        //接收网页提交的js消息参数
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.log("registerHandler", data + "--");
                // Empty payloads are ignored; JSON that does not parse into WebViewJsBean is
                // caught and only printed.
                if(!TextUtils.isEmpty(data)) {
                    try {
                        WebViewJsBean webViewJsBean = new Gson().fromJson(data, WebViewJsBean.class);
                        if (webViewJsBean != null) {
                            // Bridge handlers may run off the main thread, so activity launches
                            // are moved onto it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resultData(webViewJsBean);
                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }


    /**
     * Maps the bean's param code to a native screen: "59" opens publishing, "60" a single-item
     * vertical video list, "61" a live room by liveId and "62" the video list; any other code does
     * nothing, and exceptions are swallowed.
     */
    private void resultData(WebViewJsBean webViewJsBean) {
        try {
             if ("59".equals(webViewJsBean.getParam())) { //发布
                Intent intent = new Intent(this, PublishVideoActivity.class);
                startActivity(intent);
            } else if ("60".equals(webViewJsBean.getParam())) { //视频详情
                Intent intent = new Intent(this, VerticalVideoDetailActivity.class);
                // The detail screen gets a one-element list, so its start index is 0; the extra
                // key is spelled "postition" exactly.
                intent.putExtra("postition",0);
                intent.putExtra("fromPosition", 10086);
                List<VideoRecyclerBean> videoRecyclerBeans = new ArrayList<>();
                VideoRecyclerBean videoRecyclerBean = new VideoRecyclerBean();
                videoRecyclerBean.setVideoId(webViewJsBean.getVideoId());
                videoRecyclerBeans.add(videoRecyclerBean);
                intent.putExtra("videoList", (Serializable) videoRecyclerBeans);
                startActivity(intent);
            }else if ("61".equals(webViewJsBean.getParam())) { //直播
                Intent intent=new Intent(this, LiveActivity.class);
                intent.putExtra("liveId", webViewJsBean.getLiveId());
                startActivity(intent);
            }else if ("62".equals(webViewJsBean.getParam())) { //视频
                Intent intent=new Intent();
                intent.setClass(this, VideoActivity.class);
                startActivity(intent);
            }
        }catch (Exception e){

        }
    }
    private static boolean sameHost(String a, String b) {
        String hostA = Uri.parse(a).getHost();
        return hostA != null && hostA.equalsIgnoreCase(Uri.parse(b).getHost());
    }

    /**
     * Rebuilds the URL with the appmobile, apptoken and equipment parameters and any unnamed
     * parameter removed, keeping every value of the rest in order:
     * "h/a?&id=5&apptoken=t&equipment=e" becomes "h/a?id=5".
     */
    private static String shareBase(String url) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.isEmpty() && !"appmobile".equals(name)
                    && !"apptoken".equals(name) && !"equipment".equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    /**
     * Sends a fire-and-forget GET recording a view of the given article id; the callbacks ignore
     * every outcome, so a failed report has no visible effect.
     */
    private void toservice(String substring) {

        if (!TextUtils.isEmpty(substring)&&TextUtils.isDigitsOnly(substring)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("articleId", substring);
            map.put("app_ver", curVersion);
            map.put("os", "android");
            map.put("from", "资讯");
            map.put("style", "2");
            map.put("equipment", "" + szImei);
            map.put("brand", "" + BradaDexApplication.mSysVersion);
            CustomerHttpClient.execute(context,
                    HxServiceUrl.backaction, map,
                    CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String string) {
                        }

                        @Override
                        public void executeFailure(String error) {
                        }

                        @Override
                        public void executeSuccess() {
                        }
                    }, false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Asks for the current user's profile and keeps its trimmed head picture as the share image; a
     * failure is shown as a toast on the main thread.
     */
    private void getdata() { // 用户数据请求
        CarFilter car = new CarFilter();
        CustomerHttpClient.HttpConnectionCallback callback = new CustomerHttpClient.HttpConnectionCallback() {

            @Override
            public String fail(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    }
                });

                return null;
            }

            @Override
            public void execute(String result) {
                JsonObject jsonObject = JsonUtil
                        .jsonToGoogleJsonObject(result);
                if (jsonObject != null && jsonObject.has("user")) {
                    String str = jsonObject.get("user").toString();
                    MyUserInfo userinfo = (MyUserInfo) JsonUtil
                            .jsonToBean(str, MyUserInfo.class);
                    // A missing, empty or blank head picture leaves touxiangpic unchanged.
                    if (userinfo != null && userinfo.getHeadPic() != null && !userinfo.getHeadPic().trim().equals("")) {

                        // Pages opened from a news item keep their own "imgurl" when one was
                        // passed and fall back to the head picture only when it is empty.
                        if (("zixuniItem").equals(fromStr)) {
                            touxiangpic = intent.getStringExtra("imgurl");
                            if (TextUtils.isEmpty(touxiangpic)) {
                                touxiangpic = userinfo.getHeadPic().trim();
                            }
                        } else {

                            touxiangpic = userinfo.getHeadPic().trim();
                        }
                    }
                }

            }

        };
        CarService.filterData1(car, callback, HxServiceUrl.GET_USERINFO);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole screen only while the WebView has history; otherwise the default
        // key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            finish();

            return true;// 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.houtui_layout:
                finish();
                break;

            case R.id.daohang_layout:

                // One ShareUtil is created on first open of the share panel and reused by later
                // share clicks.
                if (shareUtil == null) {
                    shareUtil = new ShareUtil(this);
                }
                newshare_common.setVisibility(View.VISIBLE);
                // The census call runs each time the share panel is opened.
                census(201);
                break;
            case R.id.cheyouquan:

                Intent intent = new Intent(this, ShareToCheyouquanActivity.class);
                String webviewtitle = webView.getTitle();
                String title1 = "";
                // The image URL is appended to the title after "&&", except for the fixed
                // news-list page title or when no image is known; a null page title here throws,
                // since equals is called on it.
                if (!TextUtils.isEmpty(touxiangpic)
                        && !webviewtitle
                        .equals("【二手车资讯】汽车新闻资讯_示例车市网")) {
                    title1 = webviewtitle + "&&" + touxiangpic;
                } else {
                    title1 = webviewtitle;
                }
                String mUrl = "";
                // Each share link is the cleaned page URL plus actMobile with the current mobile,
                // joined by "&" or "?" depending on whether shareBase left a query.
                String originalUrl = shareBase(webView.getOriginalUrl());
                if (originalUrl.contains("?")) {
                    mUrl = originalUrl + "&actMobile="
                            + BradaDexApplication.appmobile;
                } else {
                    mUrl = originalUrl + "?actMobile="
                            + BradaDexApplication.appmobile;
                }
                intent.putExtra("sharInfo", title1);
                intent.putExtra("url", mUrl);
                startActivity(intent);
                // Points are requested after starting the share screen, whether or not the share
                // later completes.
                addjifen();
                break;
            case R.id.share_close:
                newshare_common.setVisibility(View.GONE);
                break;
            case R.id.weixinhaoyoulayout:// 微信好友分享
                try {

                    String title = webView.getTitle();
                    String mUrl2 = "";
                    String originalUrl2 = shareBase(webView.getOriginalUrl());
                    if (originalUrl2.contains("?")) {
                        mUrl2 = originalUrl2 + "&actMobile="
                                + BradaDexApplication.appmobile;
                    } else {
                        mUrl2 = originalUrl2 + "?actMobile="
                                + BradaDexApplication.appmobile;
                    }

                    // Any exception from building or sending the share is swallowed, and the panel
                    // then stays open.
                    shareUtil.weChatFriendShare("示例车市", title,
                                touxiangpic, mUrl2);
                    addjifen();
                    newshare_common.setVisibility(View.GONE);
                } catch (Exception e) {
                }

                break;
            case R.id.pyquanlayout:// 微信朋友圈分享
                try {
                    String pytitle = webView.getTitle();
                    String mUrl2 = "";
                    String originalUrl2 = shareBase(webView.getOriginalUrl());
                    if (originalUrl2.contains("?")) {
                        mUrl2 = originalUrl2 + "&actMobile="
                                + BradaDexApplication.appmobile;
                    } else {
                        mUrl2 = originalUrl2 + "?actMobile="
                                + BradaDexApplication.appmobile;
                    }
                    shareUtil.weChatMomentWebShare(pytitle, mUrl2, touxiangpic);
                    addjifen();
                    newshare_common.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;
            case R.id.weibolayout:

                try {
                    String weibotitle = webView.getTitle();
                    String mUrl2 = "";
                    String originalUrl2 = shareBase(webView.getOriginalUrl());
                    if (originalUrl2.contains("?")) {
                        mUrl2 = originalUrl2 + "&actMobile="
                                + BradaDexApplication.appmobile;
                    } else {
                        mUrl2 = originalUrl2 + "?actMobile="
                                + BradaDexApplication.appmobile;
                    }
                    // Weibo gets a single text made of the fixed name, the page title and the
                    // link, separated by spaces.
                    weibotitle = "示例车市:" + weibotitle + "  " + mUrl2;
                    shareUtil.sinaWeiboShare(WebViewActivityzixun.this, weibotitle);
                    addjifen();
                } catch (Exception e) {
                }
                break;

            case R.id.qqkongjianlayout:
                try {
                    String qqtitle = webView.getTitle();
                    String mUrl2 = "";
                    String originalUrl2 = shareBase(webView.getOriginalUrl());
                    if (originalUrl2.contains("?")) {
                        mUrl2 = originalUrl2 + "&actMobile="
                                + BradaDexApplication.appmobile;
                    } else {
                        mUrl2 = originalUrl2 + "?actMobile="
                                + BradaDexApplication.appmobile;
                    }
                    shareUtil.qZoneWebShare(WebViewActivityzixun.this, qqtitle,
                            touxiangpic, qqtitle, mUrl2);
                    addjifen();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Asks the server to save points of type 4 for the logged-in user; the reply is parsed but
     * nothing is shown either way.
     */
    private void addjifen() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "4");
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/saveIntegral.json", map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String string) {
                        if (TextUtils.isEmpty(string)) {
                            return;
                        }

                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(string);
                        // The JSON element's text form keeps its quotes, so only a "success" field
                        // whose value is the string success passes.
                        if (jsonObject != null && jsonObject.has("success") && ("" + jsonObject.get("success")).equals("\"success\"")) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                }
                            });
                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                    @Override
                    public void executeSuccess() {


                    }
                }, false);
    }
}
