/*
 * Shows a JavaScript-bridged web page whose header, menu action and extra server calls depend on
 * the "title" intent extra, and turns numeric codes sent by the page into native screens. onCreate
 * binds views and then calls initView, which sets up the web view and registers the
 * "submitFromWeb" bridge handler. That handler parses a code and posts it to MyHandler. getdata
 * and getAppUserInfo fill usermodel and state asynchronously, and MyHandler reads them when a code
 * arrives, so their results may not have arrived yet. doshare fetches the share text, creates
 * shareUtil and shows the share panel, whose buttons onClick handles.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.jsbridge.BridgeHandler;
import com.bradadex.jsbridge.BridgeWebView;
import com.bradadex.jsbridge.CallBackFunction;
import com.bradadex.jsbridge.DefaultHandler;
import com.bradadex.jsbridge.MyWebViewClient;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.mine.CompanyAuthenticateActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements LoadJSurl so that the activity can be passed to the MyWebViewClient constructor; both
 * callbacks are empty here.
 */
public class NewWebViewActivity extends BaseActivity2 implements MyWebViewClient.LoadJSurl {
    /**
     * These four fields are not private because the generated binder in the same package assigns
     * them directly.
     */
    TextView tvTitle;
    TextView tv_menu;
    RelativeLayout rl_menu;
    BridgeWebView webView;
    private String url;
    private String title;
    private RelativeLayout rl_parent;
    private RelativeLayout rl_back;
    private LinearLayout newshare_common;
    private RelativeLayout weixinhaoyoulayout;
    private RelativeLayout pyquanlayout;
    private RelativeLayout weibolayout;
    private RelativeLayout qqkongjianlayout;
    private RelativeLayout share_close;
    MyWebViewClient myWebViewClient;
    private LinearLayout ll2;
    /**
     * Starts as an empty UserModel, so share buttons and page codes can read it before getdata
     * returns; only a successful parse of a "user" object replaces it.
     */
    public UserModel usermodel = new UserModel();
    /**
     * The three share strings stay empty until doshare's success path fills them with values that
     * have their quotes stripped.
     */
    String sharetitle = "";
    String sharedes = "";
    String shareurl = "";
    private ShareUtil shareUtil;
    private boolean isinit = false;
    /**
     * Built while the activity is constructed, so its messages run on the looper of that thread.
     */
    private MyHandler myHandler = new MyHandler();
    String touxiangpic="http://www.carsite.example/resource/web/mobile/img/appdown.jpg";//头像默认图片
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newwebview);
        // The binding must come before initView, which writes to tvTitle, tv_menu, rl_menu and
        // webView; those fields are null until the binder runs.
        ButterKnife.bind(this);
        initView();

        // title is never null here because initView replaces a missing or empty extra. Only these
        // two titles load the user profile behind the loading indicator.
        if (title.equals("门店激活") ) {
            visiLoading();
            getdata();
        }
        if (title.equals("邀请有礼")) {
            visiLoading();
            getdata();
        }
        // The user's state is fetched for every page except the privacy-policy URL and one fixed
        // help page.
        if(!SystemConstant.PRIVACY_POLICY_URL.equals(url)&&!"https://m.carsite.example/actives/help/depend".equals(url)){
            getAppUserInfo();
        }
    }

    /**
     * Requests the logged-in user's profile with the app phone and token. An empty body, a missing
     * "user" member or a conversion exception leaves usermodel unchanged. Both the success and the
     * failure callbacks hide the loading indicator shown in onCreate.
     */
    private void getdata() {
        Map<String, String> maps = new HashMap<>();
        maps.put("appmobile", BradaDexApplication.appmobile);
        maps.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.GET_USERINFO, maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    JsonObject response = JsonUtil.jsonToGoogleJsonObject(result);
                    if (response != null) {
                        if (!response.has("user"))
                            return;
                        // Concatenating a JsonElement with "" gives its JSON text, which
                        // jsonToBean then parses as a UserModel.
                        String object = response.get("user") + "";
                        try {
                            usermodel = (UserModel) JsonUtil.jsonToBean(object, UserModel.class);
                        } catch (Exception e) {
                        }

                    }
                }
            }

            @Override
            public void executeSuccess() {
                invisiLoading();
            }

            @Override
            public void executeFailure(String result) {
                invisiLoading();
            }
        });
    }

    private void initView() {

        // title is read first because the menu and header setup below branches on it.
        title = getIntent().getStringExtra("title");

        rl_parent = (RelativeLayout) findViewById(R.id.rl_parent);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A generic label replaces a missing title, so the equals calls that follow never see
        // null.
        if (TextUtils.isEmpty(title))
            title = "网页";
        else if (title.equals("邀请有礼")){
            // For these titles the listener set here replaces the binder's onViewClicked listener
            // on rl_menu. For other titles the binder's listener stays, and onViewClicked ignores
            // rl_menu's id.
            tv_menu.setText("我的收益");
            rl_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(NewWebViewActivity.this,MyShouyiActivity.class);
                    startActivity(intent);
                }
            });
        }

        if (title.equals("PK大作战")) {
            // This page hides the whole top bar and shows a separate back button instead.
            rl_parent.setVisibility(View.GONE);
            rl_back.setVisibility(View.VISIBLE);
        }
        if (title.equals("微信同步")) {
            tv_menu.setText("直接发布");
            tv_menu.setTextColor(Color.parseColor("#ff6600"));
            rl_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewWebViewActivity.this, PublishKuaicheActivity.class);
                    startActivity(intent);
                }
            });
        }
        // 分享
        newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
        // Every share-panel button sends its click to this activity's onClick. ll2, a row inside
        // the panel, is hidden for this screen.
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
        ll2 = (LinearLayout) newshare_common.findViewById(R.id.ll2);
        ll2.setVisibility(View.GONE);

        // A null or empty url loads the site's home page instead.
        url = getIntent().getStringExtra("url");
        tvTitle.setText(title);
        WebSettings settings = webView.getSettings();
        settings.setBlockNetworkImage(false);
        // MIXED_CONTENT_COMPATIBILITY_MODE only exists from API 21, so older devices keep the
        // WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript must be on for the bridge messages from the page to reach registerHandler
        // below.
        settings.setJavaScriptEnabled(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(true);

        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (TextUtils.isEmpty(url))
            webView.loadUrl("http://www.carsite.example/");
        else {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(
                new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);

                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }
        );
        // MyWebViewClient receives this activity as its LoadJSurl and a reference to webView.
        // Because a WebView keeps one client, it is the one that stays attached.
        myWebViewClient = new MyWebViewClient(NewWebViewActivity.this);
        myWebViewClient.setweb(webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebViewClient(myWebViewClient);
        webView.setWebChromeClient(new WebChromeClient() {

            // File chooser requests from the page are accepted but not handled

            public void openFileChooser(ValueCallback<Uri> valueCallback) {

            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {

                openFileChooser(valueCallback);

            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

                openFileChooser(valueCallback);

            }

        });
        // Pages call "submitFromWeb" to trigger native actions. The payload's last colon-separated
        // piece, with its quotes and last character removed, must parse as an int, which becomes
        // the message code. Payloads that are empty, have no colon or fail to parse are dropped
        // without a reply, and the callback function is never called.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    // For example, {"type":"37"} splits into {"type" and "37"}. Removing the
                    // quotes from the last piece gives 37}, dropping the final brace gives 37, and
                    // MyHandler receives what = 37.
                    String[] strlist = data.split(":");
                    if (strlist != null) {
                        if (strlist.length >= 2) {
                            data = strlist[strlist.length - 1].replaceAll("\"", "");
                            if (!TextUtils.isEmpty(data) && data.length() > 0) {
                                try {
                                    String stype = data.substring(0, data.length() - 1);
                                    // Sending the code through MyHandler makes the actions run on
                                    // the handler's looper rather than on the thread that called
                                    // the bridge.
                                    Message msg = myHandler.obtainMessage(Integer.parseInt(stype));
                                    myHandler.sendMessage(msg);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }

            }
        });

    }



    /**
     * Both rl_fanhui and rl_menu are bound to this method, but only rl_fanhui acts: it closes the
     * page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own ids first; the cases below only cover the share panel.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.weixinhaoyoulayout:
                try {
                    // On the invitation page, each share target records code 396 before sharing.
                    if (title.equals("邀请有礼")){
                        BaseActivity baseActivity = new BaseActivity();
                        baseActivity.census(396);
                    }
                    // The user's head picture is used as the share image. A null or empty value
                    // falls back to the default image.
                    String pic = usermodel.getHeadPic();
                    if (pic == null || pic.equals("")) {
                        pic = touxiangpic;
                    }
                    // shareUtil and the share strings are set by doshare before it shows the
                    // panel. Any exception while sharing is caught and ignored.
                    shareUtil.weChatFriendShare(sharetitle, sharedes, pic, shareurl);
                } catch (Exception e) {
                }
                break;
            case R.id.pyquanlayout:
                try {
                    if (title.equals("邀请有礼")){
                        BaseActivity baseActivity = new BaseActivity();
                        baseActivity.census(396);}
                    String pic = usermodel.getHeadPic();
                    if (pic == null || pic.equals(""))
                        pic = touxiangpic;
                    shareUtil.weChatMomentWebShare(sharetitle, shareurl, pic);
                } catch (Exception e) {
                }
                break;

            case R.id.weibolayout:
                try {
                    if (title.equals("邀请有礼")){
                        BaseActivity baseActivity = new BaseActivity();
                        baseActivity.census(396);}
                    Toast.makeText(NewWebViewActivity.this, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
                    // The share text is the title followed by a profile link built from the share
                    // base URL, the user id and the app phone. With id 12 and phone P, the path is
                    // profile/12?actMobile=P.
                    String shareweiboshopurl = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + usermodel.getId() + "?actMobile=" + BradaDexApplication.appmobile;
                    String shareContent = sharetitle + "  " + shareweiboshopurl;
                    shareUtil.sinaWeiboShare(NewWebViewActivity.this, shareContent);

                } catch (Exception e) {
                }
                break;

            case R.id.qqkongjianlayout:
                try {
                    if (title.equals("邀请有礼")){
                        BaseActivity baseActivity = new BaseActivity();
                        baseActivity.census(396);}
                    String pic = usermodel.getHeadPic();
                    if (pic == null || pic.equals(""))
                        pic = "http://www.carsite.example/resource/web/mobile/img/appdown.jpg";
                    shareUtil.qZoneWebShare(this, sharetitle, pic, sharedes, shareurl);
                } catch (Exception e) {
                }
                break;
            case R.id.share_close:
                // Closing only hides the panel; shareUtil and the share strings are kept.
                newshare_common.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the invitation share info. If the "message" text contains "success", it stores the
     * three quote-stripped strings, creates shareUtil, shows the share panel and records 396.
     * Otherwise it offers to open the VIP page with typepage 1021. A body without "message", or a
     * failed request, shows nothing.
     */
    private void doshare() {
        Map<String, String> maps = new HashMap<>();
        maps.put("appmobile", BradaDexApplication.appmobile);
        maps.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "vipact/shareinfo.json", maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    JsonObject response = JsonUtil.jsonToGoogleJsonObject(result);
                    if (response != null) {
                        if (!response.has("message"))
                            return;
                        // For example, {"message":"success"} has the JSON text "success" with its
                        // quotes, which contains the substring. Any message containing "success"
                        // also passes.
                        if (("" + response.get("message")).contains("success")) {
                            // For example, a shareTitle of Hi becomes "Hi" with quotes, then Hi. A
                            // missing key gives the string null, because get returns null.
                            sharetitle = "" + response.get("shareTitle");
                            sharetitle = sharetitle.replaceAll("\"", "");
                            sharedes = "" + response.get("shareDes");
                            sharedes = sharedes.replaceAll("\"", "");
                            shareurl = "" + response.get("shareUrl");
                            shareurl = shareurl.replaceAll("\"", "");
                            // Creating shareUtil, changing the panel and recording happen through
                            // runOnUiThread, which runs at once if this is already the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shareUtil = new ShareUtil(NewWebViewActivity.this);
                                    newshare_common.setVisibility(View.VISIBLE);
                                    census(396);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog.Builder(NewWebViewActivity.this)
                                            .setTitle("提示")
                                            .setMessage("您还不是买车VIP哦！成为买车VIP，邀请好友得现金！")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(NewWebViewActivity.this, MyVipReactActivity.class);
                                                    intent.putExtra("typepage", "1021");
                                                    startActivity(intent);
                                                }
                                            })
                                            .create()
                                            .show();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String result) {

            }
        });
    }

    /**
     * Acts on the codes posted by the submitFromWeb bridge handler. Codes not listed do nothing.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 38:
                    if (usermodel != null) {
                        // Passes the login name and the serialized usermodel; the page is started
                        // with a copy of intent1 that carries the same extras.
                        Intent intent1 = new Intent(NewWebViewActivity.this, ShangjiaMendianActivity.class);
                        intent1.putExtra("loginName", "" + BradaDexApplication.userinfo.getLoginname());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("usermodel", usermodel);
                        intent1.putExtras(bundle);
                        startActivity(new Intent(intent1));
                    }
                    break;
                case 20:
                    finish();
                    break;
                // Codes 20 and 21 both close the page.
                case 21:
                    finish();
                    break;
                case 37:
                    //获取好友邀请信息
                    if (isVip()) {
                        doshare();
                    } else {
                        census(395);
                        Intent intent = new Intent();
                        intent.setClass(NewWebViewActivity.this, MyVipReactActivity.class);
                        intent.putExtra("from", "395");
                        intent.putExtra("typepage", "1021");
                        startActivity(intent);
                    }
                    break;
                // Opens the VIP page without a VIP check. The entrance extra 30 is added only when
                // the page was opened with a url containing "appUserPkWap".
                case 29:
                    census(395);
                    Intent intent2 = new Intent();
                    intent2.setClass(NewWebViewActivity.this, MyVipReactActivity.class);
                    intent2.putExtra("from", "395");
                    intent2.putExtra("typepage", "1021");
                    if (url != null && url.contains("appUserPkWap")) {
                        intent2.putExtra("entrance", "30");
                    }
                    startActivity(intent2);
                    break;
                case 36:
                    if (usermodel != null) {
                        // An empty state sends the user to company authentication with renzheng 1,
                        // and "-1" does the same with renzheng 2. "0" only shows a toast and keeps
                        // this page open. "1" opens the success page. Any other value does
                        // nothing. Calling finish first still lets startActivity run, because
                        // finish only schedules the close.
                        String verifyState = usermodel.getVerifyState();
                        if (TextUtils.isEmpty(verifyState)) {
                            finish();
                            Intent intent3 = new Intent(NewWebViewActivity.this, CompanyAuthenticateActivity.class);
                            intent3.putExtra("renzheng", "1");
                            startActivity(intent3);
                        } else if (verifyState.equals("-1")) {
                            finish();
                            //公司被驳回了
                            Intent intent3 = new Intent(NewWebViewActivity.this, CompanyAuthenticateActivity.class);
                            intent3.putExtra("renzheng", "2");
                            startActivity(intent3);
                        } else if (verifyState.equals("0")) {
                            Toast.makeText(NewWebViewActivity.this, "公司认证正在审核中", Toast.LENGTH_SHORT).show();
                        } else if (verifyState.equals("1")) {
                            finish();
                            Intent intent3 = new Intent(NewWebViewActivity.this, CompanySuccessActivity.class);
                            // state is still null if getAppUserInfo has not answered yet or was
                            // skipped for the policy or help page.
                            intent3.putExtra("state", state);
                            startActivity(intent3);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void finishurl(String url) {

    }

    @Override
    public void startintent(Intent intent) {

    }

    /**
     * Written only by getAppUserInfo, with its quotes stripped, and read by code 36.
     */
    private String state;

    /**
     * Only a response with a "state" member updates state. Failures leave it as it was. The try
     * covers building and submitting the request, not the callback.
     */
    private void getAppUserInfo() {
        try {
            Map<String, String> maps = new HashMap<>();
            maps.put("appmobile", BradaDexApplication.appmobile);
            maps.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO, maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {
                    JsonObject response = JsonUtil.jsonToGoogleJsonObject(result);
                    if (response != null) {
                        if (response.has("state")) {
                            // For example, "state":"2" gives the text "2" with quotes, which
                            // becomes 2; a numeric 2 gives 2 directly.
                            state = "" + response.get("state");
                            state = state.replaceAll("\"", "");
                        }
                    }
                }

                @Override
                public void executeSuccess() {

                }

                @Override
                public void executeFailure(String result) {

                }
            });
        } catch (Exception e) {
        }
    }
}
