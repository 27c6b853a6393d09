/*
 * Shows a page in a bridge-enabled WebView with a title bar, back and close buttons, a share sheet
 * and an optional quote-request button, all set up from Intent extras read in initData. The page
 * talks to native code through the "submitFromWeb" bridge handler, which turns each payload into a
 * numeric action code and posts it as a Message to MyHandler. MyHandler then opens screens,
 * payment popups, the share sheet, the scanner or login, chosen by that code. Some codes carry
 * their data in msg.obj, while others rely on fields such as mobile, jmid, vin, carid and the pay
 * fields, which the bridge handler stores just before posting. Results from login, scanning, video
 * publishing and the file chooser come back through onActivityResult, which reloads the page or
 * hands the chosen files to the pending WebView callback.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.jsbridge.BridgeHandler;
import com.bradadex.jsbridge.BridgeWebView;
import com.bradadex.jsbridge.CallBackFunction;
import com.bradadex.jsbridge.DefaultHandler;
import com.bradadex.jsbridge.MyWebViewClient;
import com.bradadex.listener.ShareCallBack;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.JavaJsBridgeShareModel;
import com.bradadex.model.LoginParamsBean;
import com.bradadex.model.UserModel;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.model.WebViewJsBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.tool.QRCodeScanActivity;
import com.bradadex.ui.video.LiveActivity;
import com.bradadex.ui.video.PublishVideoActivity;
import com.bradadex.ui.video.VerticalVideoDetailActivity;
import com.bradadex.ui.video.VideoActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.SelectIdentityPop;
import com.bradadex.view.ShareBottomSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is passed twice to the MyWebViewClient constructor in initWebView, once as context
 * and once as the LoadJSurl listener, so finishurl and startintent below are the entry points for
 * that client.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener, MyWebViewClient.LoadJSurl {

    /**
     * Request code for ToolLogin when started from codes 48 and 50. Its result appends login
     * parameters to url again and reloads the page.
     */
    private static final int REQUEST_LOGIN = 2;

    /**
     * Left empty, so a call through this interface method has no effect in this activity.
     */
    @Override
    public void finishurl(String url) {
    }

    private static final int SCANNIN_GREQUEST_CODE = 1;

    public static final String[] TYPE = {
            "1"
    };

    /**
     * Page address from the extras. initData rewrites it with query parameters and a scheme. The
     * back button and the back key compare the WebView's original URL against this rewritten
     * value, not against the raw extra.
     */
    private String url = "";
    private String title = "";
    private LinearLayout ll_back;
    private TextView tv_title;
    private RelativeLayout rl_share;
    private BridgeWebView webView;
    private MyWebViewClient myWebViewClient;
    private TextView tv_close;
    private RelativeLayout rl_title_bar;
    private TextView tv_submit_clue;
    /**
     * The share fields start from the extras. They are then filled from fallbacks in initData,
     * onReceivedTitle, code 49 and shareResult, so their value at share time depends on which of
     * these ran last.
     */
    private String shareUrl = "";
    private String shareTitle = "";
    private String sharePath = "";
    private String shareContent = "";
    private String sharePhoto = "";
    /**
     * Set to "1" when the extra is missing, which makes every share also call jifen.
     */
    private String integral = "";
    /**
     * The value "1" hides the whole title bar in initData.
     */
    private String showTitleBar = "";
    private ShareBottomSheetDialog shareSheetDialog;
    private ShareUtil shareUtil;
    /**
     * Sent as orderId by submitPersonCarClue.
     */
    private String commonId = "";
    private String type = "";// 1：个人车辆获取报价需求

    /**
     * These flags record whether the matching extras were empty when the page opened. They are set
     * only in initData and never reset, so the fallbacks that depend on them keep applying even
     * after the fields are filled later, for example by code 49.
     */
    private boolean shareUrlEmpty = false;
    private boolean shareTitleEmpty = false;
    private boolean shareContentEmpty = false;


    /**
     * Pending WebView file-chooser callback. onShowFileChooser sets it, and onActivityResult
     * clears it once a value or null has been delivered.
     */
    private ValueCallback<Uri[]> mUploadMsgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        // Views are bound first because initWebView and initData both use them. The share dialog
        // is built last because its first option depends on sharePath, which initData reads. If
        // initData finishes early for an empty url, initShareDialog still runs before the activity
        // closes.
        initViews();
    }

    private void initViews() {
        initFindViews();
        initWebView();
        initData();

        initShareDialog();
    }

    private void initFindViews() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        webView = (BridgeWebView) findViewById(R.id.webview);
        tv_close = (TextView) findViewById(R.id.tv_close);
        rl_title_bar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        tv_submit_clue = findViewById(R.id.tv_submit_clue);
        ll_back.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_submit_clue.setOnClickListener(this);
    }

    private void initShareDialog() {

        // Option codes passed to the dialog. They are the same codes shareResult switches on, so
        // "2" or "3" leads the list depending on whether a sharePath extra was given, followed by
        // "1", "4" and "5".
        List<String> lstDatas = new ArrayList<>();
        if (TextUtils.isEmpty(sharePath)) {
            lstDatas.add("2");
        } else {//小程序分享
            lstDatas.add("3");
        }
        lstDatas.add("1");
        lstDatas.add("4");
        lstDatas.add("5");//QQ空间分享

        // The dialog is built only once, but shareUtil is recreated on every call.
        if (shareSheetDialog == null) {
            shareSheetDialog = new ShareBottomSheetDialog(this, lstDatas) {
                @Override
                public void share(String type) {
                    shareResult(type);
                }
            };
        }
        shareUtil = new ShareUtil(this);
    }

    /**
     * Runs when the user picks an option in the share sheet. It first fills any share field still
     * missing, then calls the ShareUtil method for that code. Exceptions in most branches are
     * printed and not shown to the user.
     */
    private void shareResult(String type) {
        // integral defaults to "1" in initData, so the points request goes out on every share
        // unless the extra carried another value.
        if ("1".equals(integral)) {
            jifen();
        }
        // Order matters here: content copies shareTitle before shareTitle falls back to the
        // activity title. When the extras and the page title are all empty, the content therefore
        // stays empty or null. Because shareContentEmpty never resets, content is replaced by the
        // title on every share, including after code 49 sets it.
        if (shareContentEmpty) {
            shareContent = shareTitle;
        }

        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = title;
        }
        // Because shareUrlEmpty never resets, a page opened without a shareUrl extra always shares
        // the WebView's current address, even after code 49 supplies a link.
        if (shareUrlEmpty) {
            shareUrl = webView.getUrl();
        }

        // The branches match the codes added in initShareDialog. An unknown code does nothing
        // beyond the fallbacks above.
        if ("1".equals(type)) {
            //朋友圈分享
            try {
                shareUtil.weChatMomentWebShare(shareTitle, shareUrl, sharePhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("2".equals(type)) {//微信分享
            shareUtil.weChatFriendShare(shareTitle, shareContent, sharePhoto, shareUrl);
        } else if ("3".equals(type)) {
            //微信小程序分享
            try {
                sendMiniApps();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("4".equals(type)) {
            //微博分享
            try {
                // This branch is the only one that registers success and failure toasts before
                // sharing.
                shareUtil.setShareCallBack(new ShareCallBack() {
                    @Override
                    public void onSuccess() {
                        showToast("分享成功", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError() {
                        showToast("分享失败", Toast.LENGTH_SHORT);
                    }
                });
                shareUtil.sinaWebShare(shareTitle, shareUrl, sharePhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("5".equals(type)) {
            //QQ空间分享
            try {
                shareUtil.qZoneShare(this, shareTitle, shareUrl, shareContent, sharePhoto, "", shareContent, shareUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {
        // Any of these extras may be null. TextUtils.isEmpty treats null and "" the same way, so
        // the empty flags below cover both.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        shareUrl = getIntent().getStringExtra("shareUrl");
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrlEmpty = true;
        }
        shareTitle = getIntent().getStringExtra("shareTitle");
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitleEmpty = true;
        }
        shareContent = getIntent().getStringExtra("shareContent");
        if (TextUtils.isEmpty(shareContent)) {
            shareContentEmpty = true;
        }
        sharePhoto = getIntent().getStringExtra("sharePhoto");
        sharePath = getIntent().getStringExtra("sharePath");
        integral = getIntent().getStringExtra("integral");
        showTitleBar = getIntent().getStringExtra("showTitleBar");
        commonId = getIntent().getStringExtra("commonId");
        type = getIntent().getStringExtra("type");

        // When true, url is loaded as given, apart from the scheme prefix added further down.
        boolean shouldNotFormatUrl = getIntent().getBooleanExtra("shouldNotFormatUrl", false);

        // Without a url the activity shows a toast and closes at once. The rest of this method,
        // including the title bar, the defaults and the submit button setup, is skipped.
        if (TextUtils.isEmpty(url)) {
            showToast("页面加载失败", Toast.LENGTH_SHORT);
            finish();
            return;
        } else {
            if (!shouldNotFormatUrl) {
                // For hosts accepted by isOwnHost, query parameters are appended. With no
                // logged-in mobile, "m.host.com/a.htm" becomes "m.host.com/a.htm?&from=appClient".
                // With mobile M and token T and an existing "?id=1", it becomes
                // "...?id=1&appmobile=M&apptoken=T&from=appClient". If the url already contains
                // "appmobile", nothing is appended, not even from.
                if (isOwnHost(url)) {
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        if (url.contains("?")) {
                            url += "&from=appClient";
                        } else {
                            url += "?&from=appClient";
                        }
                    } else {
                        if (url.contains("?") && !url.contains("appmobile")) {
                            url += "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=appClient";
                        } else if (!url.contains("appmobile")) {
                            url += "?&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=appClient";
                        }
                    }
                } else {
                    // For other hosts, the logged-in mobile is joined directly onto the end of the
                    // url, with no separator or parameter name. When nobody is logged in, the IMEI
                    // held by BaseActivity2 is joined instead.
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        url = url + BaseActivity2.szImei;
                    } else {
                        url = url + BradaDexApplication.appmobile;
                    }
                }
            }
        }

        if ("1".equals(showTitleBar)) {
            rl_title_bar.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(integral)) {
            integral = "1";
        }
        // A fixed image address is used when no sharePhoto extra is given, so every share option
        // has a picture.
        if (TextUtils.isEmpty(sharePhoto)) {
            sharePhoto = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
        }
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        // The submit button is shown only for type "1". Its wording depends on the stored
        // isBusiness flag, and onClick branches on the same flag.
        if ("1".equals(type)) {//个人车辆获取报价
            tv_submit_clue.setVisibility(View.VISIBLE);
            if ("1".equals(SPUtils.getString(this, "isBusiness"))) {
                tv_submit_clue.setText("一键发车，获得更多曝光机会");
            } else {
                tv_submit_clue.setText("我要卖车，想获取更多报价");
            }
        }
        // The scheme is added after the host checks. isOwnHost adds its own prefix, so those
        // checks also work on input without a scheme.
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        LogUtils.log("loadUrl", url);
        webView.loadUrl(url);
    }

    private void initWebView() {
        // setTextZoom(100) keeps page text at its own size whatever the system font scale. The app
        // cache is capped at 8 MB (1024 * 1024 * 8 = 8,388,608 bytes) in the app's cache
        // directory.
        WebSettings settings = webView.getSettings();
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        // MyWebViewClient gets the WebView through setweb as well as through setWebViewClient, so
        // the client can act on this view.
        myWebViewClient = new MyWebViewClient(this, this);
        myWebViewClient.setweb(webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebViewClient(myWebViewClient);

        // Clears the WebView cache, disk files included, before the first load, so each opening of
        // this activity fetches the page again.
        webView.clearCache(true);
        webView.setWebChromeClient(new WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
                openFileChooser(uploadMsgs);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType) {
                openFileChooser(uploadMsgs);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
            }

            // Returning true tells WebView that the app will answer this callback. It is stored in
            // mUploadMsgs and must later receive a value, which onActivityResult and
            // onActivityResultAboveL supply.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> ValueCallback, FileChooserParams fileChooserParams) {
                LogUtils.log("onShowFileChooser");
                mUploadMsgs = ValueCallback;
                openImageChooserActivity();
                return true;
            }

            // The share title follows the page title only when no shareTitle extra was given. The
            // bar title follows every non-empty page title, replacing the title extra as the user
            // moves between pages.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (shareTitleEmpty) {
                    shareTitle = title;
                }
                // H5 页面内切换时同步更新标题
                if (!TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                }
            }

        });

        // Entry point for the page's "submitFromWeb" calls. Payloads containing "{" are parsed as
        // WebViewJsBean JSON and routed by the substring tests below. Other payloads are split on
        // ":" and routed by their last piece. Each path ends with a Message to myHandler whose
        // what is the action code. Parse and number-format exceptions are caught, so a bad payload
        // is dropped, and the CallBackFunction is never invoked here.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                LogUtils.log("registerHandler", data + "--");

                if (!TextUtils.isEmpty(data)) {
                    if (data.contains("{")) {
                        try {
                            WebViewJsBean bean = new Gson().fromJson(data, WebViewJsBean.class);
                            // A noticeid takes priority over every other field, and its value
                            // becomes the message code directly. For example, noticeid "23" posts
                            // code 23. A non-numeric value throws in Integer.valueOf and is caught
                            // below.
                            if (!TextUtils.isEmpty(bean.getNoticeid())) {
                                Message msg = myHandler.obtainMessage(Integer.valueOf(bean.getNoticeid()));
                                msg.obj = bean;
                                myHandler.sendMessage(msg);
                                return;
                            }
                            // The tests here and below check the raw text, so a key name that
                            // appears inside any value also triggers them. With childType, or with
                            // both title and link, only param 45 (payment popup) and param 49
                            // (share with page-supplied text) are posted, and any other param is
                            // dropped.
                            if (data.contains("childType") || (data.contains("title") && data.contains("link"))) {
                                bean = new Gson().fromJson(data, WebViewJsBean.class);
                                if (bean != null) {
                                    if ("45".equals(bean.getParam())) {
                                        Message msg = myHandler.obtainMessage(45);
                                        msg.obj = bean;
                                        myHandler.sendMessage(msg);
                                    } else if ("49".equals(bean.getParam())) {
                                        Message msg = myHandler.obtainMessage(49);
                                        msg.obj = bean;
                                        myHandler.sendMessage(msg);
                                    }
                                }
                                return;
                            }
                            // With vin and param present, param becomes the code. For example,
                            // param "55" opens the car screen with that vin.
                            if (data.contains("vin") && data.contains("param")) {
                                bean = new Gson().fromJson(data, WebViewJsBean.class);
                                if (bean != null) {
                                    Message msg = myHandler.obtainMessage(Integer.valueOf(bean.getParam()));
                                    msg.obj = bean;
                                    myHandler.sendMessage(msg);
                                }
                                return;
                            }
                            // Only param 47 with a non-empty lotteryImg posts the image-saving
                            // code. Errors while parsing the model are swallowed.
                            if (data.contains("lotteryImg")) {
                                try {
                                    JavaJsBridgeShareModel model = (JavaJsBridgeShareModel) JsonUtil.jsonToBean(data, JavaJsBridgeShareModel.class);
                                    if (model != null) {
                                        if (!TextUtils.isEmpty(model.getParam()) && !TextUtils.isEmpty(model.getLotteryImg())) {
                                            if ("47".equals(model.getParam())) {
                                                Message msg = myHandler.obtainMessage(47);
                                                msg.obj = model;
                                                myHandler.sendMessage(msg);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                return;
                            }

                            if (data.contains("newsLinkUrl")) {
                                try {
                                    bean = new Gson().fromJson(data, WebViewJsBean.class);
                                    if (bean != null) {
                                        Message msg = myHandler.obtainMessage(Integer.valueOf(bean.getParam()));
                                        msg.obj = bean;
                                        myHandler.sendMessage(msg);
                                    }
                                } catch (Exception e) {
                                }
                                return;
                            }

                            // Fallback: any other JSON uses param as the code. This includes codes
                            // MyHandler has no case for, which reach its default branch.
                            bean = new Gson().fromJson(data, WebViewJsBean.class);
                            if (bean != null) {
                                Message msg = myHandler.obtainMessage(Integer.valueOf(bean.getParam()));
                                msg.obj = bean;
                                myHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-JSON payload: tempA is the last ":"-separated piece, with quotes
                        // removed and its final character dropped. For example, a:"123":"17)
                        // splits into a, "123" and "17)". The last piece becomes 17) and then 17,
                        // and jmid becomes 123.
                        String value[] = data.split(":");
                        if (value != null && (value.length >= 2)) {
                            String tempA = value[value.length - 1].replaceAll("\"", "");
                            if (!TextUtils.isEmpty(tempA) && tempA.length() > 0) {
                                tempA = tempA.substring(0, tempA.length() - 1);
                                try {
                                    // For the codes listed here, values at fixed positions are
                                    // copied into fields that MyHandler reads when that code
                                    // arrives. Code 16 needs at least four pieces: pay id, price
                                    // and balance at positions 1, 3 and 2 are read in that order.
                                    // With fewer pieces an ArrayIndexOutOfBoundsException is
                                    // thrown and swallowed by the empty catch, so no message is
                                    // sent.
                                    if (tempA.equals("16")) {
                                        payid = value[1].replaceAll("\"", "");
                                        balance = value[3].replaceAll("\"", "");
                                        payprice = value[2].replaceAll("\"", "");
                                    } else if (tempA.equals("17") || tempA.equals("22")) {
                                        jmid = value[1].replaceAll("\"", "");
                                    } else if (tempA.equals("26")) {
                                        mobile = value[1].replaceAll("\"", "");
                                    } else if (tempA.equals("35")) {
                                        vin = value[1].replaceAll("\"", "");//vin码
                                    } else if (tempA.equals("40")) {
                                        mobile = value[1].replaceAll("\"", "");
                                    } else if (tempA.equals("41")) {
                                        mobile = value[1].replaceAll("\"", "");
                                    } else if (tempA.equals("46")) {
                                        carid = value[1].replaceAll("\"", "");
                                    } else {
                                        // Unlisted codes retry the JSON-style key checks on the
                                        // raw text. A path that returns posts its own message. A
                                        // path that finds nothing to post, such as a childType
                                        // payload whose param is neither 45 nor 49, or a
                                        // lotteryImg payload not marked 47, falls through and
                                        // posts tempA with no obj.
                                        if (data.contains("childType") || (data.contains("title") && data.contains("link"))) {
                                            WebViewJsBean bean = new Gson().fromJson(data, WebViewJsBean.class);
                                            if (bean != null) {
                                                if ("45".equals(bean.getParam())) {
                                                    Message msg = myHandler.obtainMessage(45);
                                                    msg.obj = bean;
                                                    myHandler.sendMessage(msg);
                                                    return;
                                                } else if ("49".equals(bean.getParam())) {
                                                    Message msg = myHandler.obtainMessage(49);
                                                    msg.obj = bean;
                                                    myHandler.sendMessage(msg);
                                                    return;
                                                }
                                            }
                                        } else if (data.contains("vin") && data.contains("param")) {
                                            WebViewJsBean bean = new Gson().fromJson(data, WebViewJsBean.class);
                                            if (bean != null) {
                                                Message msg = myHandler.obtainMessage(Integer.valueOf(bean.getParam()));
                                                msg.obj = bean;
                                                myHandler.sendMessage(msg);
                                            }
                                            return;
                                        } else if (data.contains("lotteryImg")) {
                                            try {
                                                JavaJsBridgeShareModel model = (JavaJsBridgeShareModel) JsonUtil.jsonToBean(data, JavaJsBridgeShareModel.class);
                                                if (model != null) {
                                                    if (!TextUtils.isEmpty(model.getParam()) && !TextUtils.isEmpty(model.getLotteryImg())) {
                                                        if ("47".equals(model.getParam())) {
                                                            Message msg = myHandler.obtainMessage(47);
                                                            msg.obj = model;
                                                            myHandler.sendMessage(msg);
                                                            return;
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        } else if (data.contains("newsLinkUrl")) {
                                            try {
                                                WebViewJsBean bean = new Gson().fromJson(data, WebViewJsBean.class);
                                                if (bean != null) {
                                                    Message msg = myHandler.obtainMessage(Integer.valueOf(bean.getParam()));
                                                    msg.obj = bean;
                                                    myHandler.sendMessage(msg);
                                                }
                                            } catch (Exception e) {
                                            }
                                            return;
                                        } else {
                                            try {
                                                WebViewJsBean bean = new Gson().fromJson(data, WebViewJsBean.class);
                                                if (bean != null) {
                                                    Message msg = myHandler.obtainMessage(Integer.valueOf(bean.getParam()));
                                                    msg.obj = bean;
                                                    myHandler.sendMessage(msg);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return;
                                        }
                                    }
                                    // Reached by the listed codes and by the fall-throughs above.
                                    // Integer.parseInt throws for a non-numeric tempA, and the
                                    // message is then dropped.
                                    LogUtils.log("type=", tempA);
                                    Message msg = myHandler.obtainMessage(Integer.parseInt(tempA));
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

    //选择文件选择器写入 file 数据
    private void openImageChooserActivity() {
        // Accepts any MIME type but only openable content. The chooser's result comes back under
        // request code 10086.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10086);
    }

    @Override
    public void onClick(View v) {
        // The back button goes one WebView step back unless the WebView's original URL equals the
        // rewritten url, in which case the activity closes. Unlike onKeyDown, it does not check
        // canGoBack first.
        switch (v.getId()) {
            case R.id.ll_back:
                if (webView != null) {
                    if (!url.equals(webView.getOriginalUrl())) {
                        webView.goBack();
                    } else {
                        finish();
                    }

                } else {
                    finish();
                }
                break;
            case R.id.rl_share:
                shareSheetDialog.show();
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_submit_clue:
                // A user who is not logged in (empty appmobile) is sent to ToolLogin without
                // waiting for a result. Business users go to NewFabuCarActivity, and others
                // confirm in SelectIdentityPop before submitPersonCarClue runs.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent(this, ToolLogin.class);
                    startActivity(intent);
                } else {
                    if ("1".equals(SPUtils.getString(this, "isBusiness"))) {
                        Intent intent = new Intent(this, NewFabuCarActivity.class);
                        startActivity(intent);
                    } else {
                        SelectIdentityPop pop = new SelectIdentityPop(this);
                        pop.setClickListener(new SelectIdentityPop.ClickListener() {
                            @Override
                            public void submit() {
                                submitPersonCarClue();
                            }
                        });
                        pop.showAtLocation(tv_submit_clue, Gravity.CENTER, 0, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The result handled under this code passes a video path to ActivityJumpUtil.uploadVideo.
     */
    private static final int REQUEST_VIDEO = 2002;//发布视频专用

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The 1001 check and the scanner check run for every result, separately from the if/else
        // chain that starts at REQUEST_LOGIN. A 1001 result therefore also reaches the final else
        // and sends null to any pending file-chooser callback.
        if (requestCode == 1001) {//关联账号登录加载
            if (webView != null && !TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }

        // IntentIntegrator.parseActivityResult returns null unless the request code is the
        // scanner's own, so this block acts only on scan results. A scanned code is loaded in this
        // WebView only when it contains the QR login path and its host passes isOwnHost. The login
        // parameters are appended after "&" without checking for "?".
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode,
                data);
        if (result != null) {
            if (!TextUtils.isEmpty(result.getContents())) {
                String urlScan = result.getContents();
                if (!TextUtils.isEmpty(urlScan)) {
                    if (urlScan.contains("login/QrCodeLoginY.htm") && isOwnHost(urlScan)) {
                        webView.loadUrl(urlScan + "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=appClient");
                    }
                }
            }
        }

        // After ToolLogin returns, with any result code, parameters are appended to the current
        // url and the page reloads. There is no appmobile check here, so "a.htm?&from=appClient"
        // becomes "a.htm?&from=appClient&appmobile=M&apptoken=T&from=appClient" once a user is
        // logged in.
        if (requestCode == REQUEST_LOGIN) {
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                if (url.contains("?")) {
                    url = url + "&from=appClient";
                } else {
                    url = url + "?&from=appClient";
                }
            } else {
                if (url.contains("?")) {
                    url += "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=appClient";
                } else {
                    url += "?&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=appClient";
                }
            }
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            webView.loadUrl(url);
        } else if (requestCode == REQUEST_VIDEO) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                // An unknown result_type leaves videoPath empty, and uploadVideo is still called
                // with it.
                int type = data.getIntExtra("result_type", 0);
                String videoPath = "";
                if (type == 4001) {
                    videoPath = data.getStringExtra("crop_path");
                } else if (type == 4002) {
                    videoPath = data.getStringExtra("output_path");
                }
                ActivityJumpUtil.uploadVideo(videoPath, this);
            }

        } else if (requestCode == 10086) {
            // Nothing happens when no chooser is pending. Otherwise onActivityResultAboveL
            // delivers the picked files, or null when the pick was cancelled.
            if (null == mUploadMsgs) {
                return;
            }
            Uri result2 = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (mUploadMsgs != null) {//5.0以上
                onActivityResultAboveL(requestCode, resultCode, data);
            }
        } else {
            // Any other request code, including 1001 and scanner results, cancels a pending
            // chooser by sending it null.
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
                mUploadMsgs = null;
            }
        }
    }

    /**
     * On RESULT_OK, multi-selection URIs come from ClipData, but a non-null data string then
     * replaces them with that single URI. For example, three clip items and no data string give
     * three URIs, while one item with a data string gives one. A cancel or missing data delivers
     * null. The callback is cleared after one delivery, so a later result cannot reach it again.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 10086 || mUploadMsgs == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        mUploadMsgs.onReceiveValue(results);
        mUploadMsgs = null;

    }

    /**
     * Fetches the company record for userb, which is the mobile stored from payload 40 or 41, and
     * opens a screen for it. temp "1" opens ShangjiaMendianActivity with the model in a Bundle;
     * any other value opens NewCarCompanyInfoActivity. An empty userb returns before any request.
     * A reply without a non-empty "user" field, any parse exception, or a failure does nothing.
     */
    private void getcompanyinfo(String userb, final String temp) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(userb)) {
            return;
        }
        params.put("userB", userb);
        CustomerHttpClient.execute(this, HxServiceUrl.getcompanyinfo, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                try {
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonObject != null) {
                        if (jsonObject.has("user")) {
                            String user = StringUtil.getNull(jsonObject.get("user"));
                            if (!TextUtils.isEmpty(user)) {
                                final UserModel usermodel = (UserModel) JsonUtil.jsonToBean(user, new TypeToken<UserModel>() {
                                }.getType());
                                // The top-level "business" value of the reply is copied onto the
                                // model as a string with its quotes stripped.
                                usermodel.setBusiness(("" + JsonUtil.getJsonValue(result, "business")).replaceAll("\"", ""));
                                if (usermodel == null) {
                                    return;
                                }
                                // Activities are started through runOnUiThread, so they run on the
                                // main thread whichever thread delivers execute.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (temp.equals("1")) {
                                            Intent intent = new Intent(WebViewActivity.this, ShangjiaMendianActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("usermodel", usermodel);
                                            intent.putExtra("loginName", usermodel.getLoginname() + "");
                                            intent.putExtras(bundle);
                                            startActivity(new Intent(intent));
                                        } else {
                                            Intent intent = new Intent(WebViewActivity.this, NewCarCompanyInfoActivity.class);
                                            intent.putExtra("usermodel", usermodel);
                                            intent.putExtra("loginName", usermodel.getLoginname() + "");
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void executeFailure(String ex) {
            }

            @Override
            public void executeSuccess() {
            }
        }, false);
    }

    /**
     * Sends commonId as orderId with type "6". The reply's "message" is shown as a toast: a fixed
     * confirmation for "success", or the message text otherwise. Empty replies, replies without a
     * message, and unparsable JSON show nothing; a JSONException is printed.
     */
    private void submitPersonCarClue() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", commonId);
        params.put("type", "6");//6：获取报价需求
        CustomerHttpClient.execute(this, HxServiceUrl.savePersonalCar, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("message")) {
                                if ("success".equals(jsonObject.getString("message"))) {
                                    showToast("获取报价需求已提交，请保持手机畅通！", Toast.LENGTH_SHORT);
                                } else {
                                    showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String ex) {
            }

            @Override
            public void executeSuccess() {
            }
        }, false);
    }


    /**
     * 分享小程序
     */
    private void sendMiniApps() {
        // The local shareUrl hides the field of the same name, so a fixed SystemConstant URL is
        // sent together with sharePath, not the page's share URL.
        try {
            String shareUrl = SystemConstant.HTTP_SERVICE_URLSHARE;
            shareUtil.weChatMiniAppShare(shareUrl, sharePath, shareTitle, sharePhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a scheme when it is missing so that Uri.parse can find the host. It then matches the
     * lower-cased host against the two names in the pattern, allowing any subdomains and one final
     * letters-only label. A listed name followed by ".com" matches with or without subdomains, but
     * the same name followed by ".com.cn" fails, because the last label may not contain a dot. A
     * host without a listed name fails, and so does a null host.
     */
    private static boolean isOwnHost(String url) {
        String full = url.startsWith("http") ? url : "http://" + url;
        String host = Uri.parse(full).getHost();
        return host != null && host.toLowerCase().matches("(.*\\.)?(bradadex|2schome)\\.[a-z]+");
    }

    /**
     * Downloads url and decodes it into a Bitmap. It returns null when the URL is malformed, on
     * any I/O failure, or when the data is not an image BitmapFactory can decode. It does network
     * I/O, so it is called only from the worker thread started by code 47, since Android rejects
     * network calls on the main thread.
     */
    private Bitmap returnBitMap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // The stream is closed in the inner finally and the connection disconnected in the
            // outer one, so both are released whether decoding succeeds or fails.
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to Download/share.jpg on external storage,
     * replacing any earlier file. It then sends the file URI with ACTION_SEND to one fixed
     * component of another app. Nothing happens when storage is not mounted. A missing folder, a
     * file error or a missing target app is printed and not reported to the user.
     */
    private void saveToSD(Bitmap bitmap) throws IOException {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String sdcardPath = Environment.getExternalStorageDirectory().toString();
                File file = new File(sdcardPath + "/Download");
                String sdFile = sdcardPath + "/Download" + "/" + "share" + ".jpg";
                file = new File(sdFile);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.flush();
                        fos.close();
                    }
                    //便于展示
                    Uri uri = Uri.fromFile(file);
                    // The Intent names an explicit component, so no chooser is shown. If that app
                    // is absent, startActivity throws and the generic catch below logs it.
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(intent);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history. It then steps back, unless the
        // page's original URL is the rewritten url, in which case the activity closes. Without
        // history the key falls through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (!url.equals(webView.getOriginalUrl())) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Values copied out of non-JSON bridge payloads just before their code is posted. MyHandler
     * reads them when the matching code arrives, so a later payload overwrites an earlier one, and
     * jmid is shared by codes 17 and 22.
     */
    private String mobile = "";
    private String balance = "";
    private String vin = "";
    private String jmid = "";
    private String carid = "";
    private String payid = "";
    private String payprice = "";
    /**
     * Created while the activity is constructed, on the main thread, so the Handler with no
     * arguments binds to the main looper and every bridge action runs on the UI thread.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * Maps action codes to native actions. Codes with no case, including 6, 10, 11, 36 to 38, 56,
     * 57 and anything above 62, go to default, which passes the code as a jump type string to
     * ActivityJumpUtil.commonJump.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle bundle = new Bundle();
                    CommonJumpParams commonJumpParams = new CommonJumpParams(BaseActivity.activity, ActivityJumpUtil.jumpTypeArray[127]);
                    commonJumpParams.setBundle(bundle);
                    ActivityJumpUtil.commonJump(commonJumpParams);

                    break;
                case 2:

                    Intent t2 = new Intent();
                    t2.setClass(WebViewActivity.this, NewPagesOneActivity.class);
                    t2.putExtra("selectposition", 1);//都需要设定值
                    startActivity(t2);
                    break;
                case 3:
                    Intent t3 = new Intent();
                    t3.setClass(WebViewActivity.this, NewPagesOneActivity.class);
                    t3.putExtra("selectposition", 0);//都需要设定值
                    startActivity(t3);
                    break;
                case 4:
                    Intent t4 = new Intent();
                    t4.setClass(WebViewActivity.this, WebViewActivityzixun.class);//跳入到资讯页面
                    Bundle t1bundle = new Bundle();
                    t1bundle.putString("title", "最新资讯");
                    t1bundle.putString("url", "http://www.carapp.example/car/news.htm?");
                    t4.putExtras(t1bundle);
                    startActivity(t4);
                    break;
                // Codes 5 and 30 both open the share sheet built in initShareDialog.
                case 5:
                    shareSheetDialog.show();
                    break;
                case 7:
                    Intent t7 = new Intent(WebViewActivity.this, NewFabuCarActivity.class);
                    startActivity(t7);
                    break;
                case 8:
                    Intent t8 = new Intent(WebViewActivity.this, MyCarListActivity.class);
                    startActivity(t8);
                    break;
                case 9:
                    Intent t9 = new Intent(WebViewActivity.this, MyCarListActivity.class);
                    startActivity(t9);
                    break;
                case 12:
                    BaseActivity.census(435);
                    Intent t12 = new Intent();
                    t12.setClass(WebViewActivity.this, MyVipReactActivity.class);
                    t12.putExtra("typepage", "1026");
                    startActivity(t12);
                    break;
                case 13:
                    finish();
                    break;
                // Code 14 only opens login with its jump type. When a mobile is already set,
                // nothing happens.
                case 14:
                    if (BradaDexApplication.appmobile.equals("")) {
                        Intent t1 = new Intent();
                        t1.setClass(WebViewActivity.this, ToolLogin.class);
                        LoginParamsBean loginParamsBean = new LoginParamsBean();
                        loginParamsBean.setJumpType(ActivityJumpUtil.jumpTypeArray[6]);
                        t1.putExtra("loginParams", loginParamsBean);
                        startActivity(t1);
                    }
                    break;
                // Code 15 asks a logged-out user to log in with its own jump type, and opens
                // ZhaochefuwuActivity directly for a logged-in user.
                case 15:
                    if (BradaDexApplication.appmobile.equals("")) {
                        Intent t15 = new Intent();
                        t15.setClass(WebViewActivity.this, ToolLogin.class);
                        LoginParamsBean loginParamsBean = new LoginParamsBean();
                        loginParamsBean.setJumpType(ActivityJumpUtil.jumpTypeArray[8]);
                        t15.putExtra("loginParams", loginParamsBean);
                        startActivity(t15);
                    } else {
                        Intent t15 = new Intent(WebViewActivity.this, ZhaochefuwuActivity.class);
                        startActivity(t15);
                    }
                    break;

                // Uses payid and payprice stored from the non-JSON payload, with payid filling
                // both the app4s id and the type id. The popup is anchored to ll_back at the
                // bottom centre, and any exception leaves it unshown without a message.
                case 16:

                    try {
                        HxPayModel hxPayModel = new HxPayModel();
                        hxPayModel.setChildType("");
                        hxPayModel.setApp4sId(payid);
                        hxPayModel.setTypeId(payid);
                        hxPayModel.setPrice(payprice);
                        hxPayModel.setNewcashpay(true);
                        hxPayModel.setPaytype("1");
                        HxPayPopWindow againBuyWatchDialog = new HxPayPopWindow(WebViewActivity.this);

                        againBuyWatchDialog.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        againBuyWatchDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        againBuyWatchDialog.setFocusable(true);
                        againBuyWatchDialog.sethxPayModel(hxPayModel);
                        againBuyWatchDialog.showAtLocation(ll_back,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


                    } catch (Exception e) {

                    }

                    break;
                // Opens a new instance of this activity for the jmid stored from payload 17. The
                // url already contains "appmobile", so when its host passes isOwnHost and a user
                // is logged in, initData appends nothing more.
                case 17:
                    Intent t17 = new Intent(WebViewActivity.this, WebViewActivity.class);
                    Bundle logbundle = new Bundle();
                    logbundle.putString("title", "4S记录详情");
                    logbundle.putString("jmid", "" + jmid);
                    logbundle.putString("url", HxServiceUrl.getChaxunnewdetail + jmid + "&appmobile=" + BradaDexApplication.appmobile);
                    t17.putExtras(logbundle);
                    startActivity(t17);
                    break;
                case 18:
                    Intent t18 = new Intent();
                    t18.setClass(WebViewActivity.this, NewPagesThreeActivity.class);
                    t18.putExtra("selectposition", 1);//都需要设定值
                    startActivity(t18);
                    break;
                case 19://联系平台客服


                    Intent t19 = new Intent(WebViewActivity.this, ChatActivity.class);
                    Bundle bundle19 = new Bundle();
                    bundle19.putString("userId", "admin");
                    //会话的用户名称
                    bundle19.putString("userName", "平台小助手");
                    t19.putExtras(bundle19);
                    startActivity(t19);

                    break;
                case 20:
                case 21:
                    finish();
                    break;
                // Uses the same jmid field as code 17, filled from payload 22.
                case 22://4s记录失败界面 n4sresultfail
                    Intent t22 = new Intent(WebViewActivity.this, WebViewActivity.class);
                    Bundle logbundle22 = new Bundle();
                    logbundle22.putString("title", "4S记录详情");
                    logbundle22.putString("url", HxServiceUrl.n4sresultfail + jmid);
                    t22.putExtras(logbundle22);
                    startActivity(t22);
                    break;
                // Starts the account-linking screen for result 1001, whose result reloads url, and
                // also reloads url straight away.
                case 23:
                    Intent t23 = new Intent(WebViewActivity.this, GuanlianZhanghaoActivity.class);
                    startActivityForResult(t23, 1001);
                    if (webView != null && !TextUtils.isEmpty(url)) {
                        webView.loadUrl(url);
                    }
                    break;
                // Codes 24 and 54 are accepted and ignored, which keeps them out of the default
                // jump.
                case 24:
                case 54:
                    break;
                // Starts a ZXing scan with QRCodeScanActivity and no beep. The result arrives
                // through IntentIntegrator.parseActivityResult in onActivityResult.
                case 25:
                    //调用二维码扫描
                    IntentIntegrator integrator = new IntentIntegrator(WebViewActivity.this);
                    integrator.setBeepEnabled(false);
                    integrator.setCaptureActivity(QRCodeScanActivity.class);
                    integrator.initiateScan();
                    break;
                // Uses the mobile stored from payload 26.
                case 26:

                    Bundle fbundle = new Bundle();
                    fbundle.putString("mobile", "" + mobile);
                    CommonJumpParams commonJumpParams1 = new CommonJumpParams(BaseActivity.activity, ActivityJumpUtil.jumpTypeArray[122]);
                    commonJumpParams1.setBundle(fbundle);
                    ActivityJumpUtil.commonJump(commonJumpParams1);

                    break;
                case 27://充值花币
                    // BradaDexApplication.isrn decides which of the two recharge screens opens.
                    if (BradaDexApplication.isrn) {
                        Intent t26 = new Intent();
                        t26.setClass(WebViewActivity.this, MyVipReactActivity.class);
                        t26.putExtra("typepage", "1005");
                        startActivity(t26);
                    } else {
                        Intent t26 = new Intent(WebViewActivity.this, NewHuabiChargeActivity.class);
                        startActivity(t26);
                    }
                    break;
                case 28:
                    Intent pifa = new Intent(WebViewActivity.this, PiFaZhengheAct.class);
                    startActivity(pifa);
                    break;
                case 29:
                    BaseActivity.census(365);
                    Intent me = new Intent();
                    me.setClass(WebViewActivity.this, MyVipReactActivity.class);
                    me.putExtra("from", "365");

                    me.putExtra("typepage", "1021");
                    // The extra pair is added only when the rewritten url contains "newmygral".
                    if (url.contains("newmygral")) {
                        me.putExtra("personalVipPrivilegeType", "12");
                        me.putExtra("entrance", "38");
                    }
                    startActivity(me);
                    break;
                case 30:
                    shareSheetDialog.show();
                    break;
                case 31:
                    Intent t29 = new Intent(WebViewActivity.this, NewShangjiaMingluActivity.class);
                    t29.putExtra("position", 1);
                    t29.putExtra("findPersonPosition", 0);
                    startActivity(t29);
                    break;
                case 32:
                    Intent t30 = new Intent(WebViewActivity.this, MyVipReactActivity.class);
                    t30.putExtra("typepage", "1040");
                    startActivity(t30);
                    break;

                case 33:
                    finish();
                    break;
                case 34:
                    Intent youhui = new Intent();
                    youhui.setClass(WebViewActivity.this, YouhuiQuanNewActivity.class);
                    startActivity(youhui);
                    break;

                // Opens the screen with the vin stored from payload 35, then closes this page.
                case 35:
                    Intent t38 = new Intent(WebViewActivity.this, MyVipReactActivity.class);
                    t38.putExtra("typepage", "1018");
                    t38.putExtra("vintext", vin);
                    startActivity(t38);
                    finish();
                    break;

                case 39:
                    Intent t39 = new Intent(WebViewActivity.this, MyVipReactActivity.class);
                    t39.putExtra("typepage", "1037");
                    startActivity(t39);
                    break;
                // Codes 40 and 41 both use the mobile stored from their payloads. The second
                // argument picks the screen that getcompanyinfo opens.
                case 40:
                    getcompanyinfo(mobile, "1");
                    break;
                case 41:
                    getcompanyinfo(mobile, "0");
                    break;

                case 42:
                    BaseActivity.census(727);
                    //我的推广
                    Intent mytuiguang = new Intent();
                    mytuiguang.setClass(WebViewActivity.this, MyTuiGuangActivity.class);
                    startActivity(mytuiguang);
                    break;
                case 43:
                    Intent ce = new Intent();
                    ce.setClass(WebViewActivity.this, CarEnjoyHomeAct.class);
                    startActivity(ce);
                    break;
                case 44:
                    Intent cej = new Intent();
                    cej.setClass(WebViewActivity.this, CarEnjoyHomeJuanMaAct.class);
                    startActivity(cej);
                    break;
                // msg.obj is the WebViewJsBean from a childType or title-and-link payload with
                // param 45. Its orderid, money and childType fill the pay model, and unlike code
                // 16, newcashpay is not set here.
                case 45:
                    try {
                        //拉付款页
                        WebViewJsBean hxPayEntity = (WebViewJsBean) msg.obj;

                        HxPayModel hxPayModel2 = new HxPayModel();
                        hxPayModel2.setChildType(hxPayEntity.getChildType());
                        hxPayModel2.setTypeId(hxPayEntity.getOrderid());
                        hxPayModel2.setPrice(hxPayEntity.getMoney());

                        hxPayModel2.setPaytype("1");
                        HxPayPopWindow againBuyWatchDialog2 = new HxPayPopWindow(WebViewActivity.this);

                        againBuyWatchDialog2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        againBuyWatchDialog2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        againBuyWatchDialog2.setFocusable(true);
                        againBuyWatchDialog2.sethxPayModel(hxPayModel2);
                        againBuyWatchDialog2.showAtLocation(ll_back,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } catch (Exception e) {
                    }
                    break;
                // Does nothing when no carid has been stored from payload 46.
                case 46://查看详情相关
                    if (!TextUtils.isEmpty(carid)) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("carid", "" + carid);
                        CommonJumpParams commonJumpParams3 = new CommonJumpParams(BaseActivity.activity, ActivityJumpUtil.jumpTypeArray[123]);
                        commonJumpParams3.setBundle(bundle1);
                        ActivityJumpUtil.commonJump(commonJumpParams3);
                    }

                    break;
                // The image is downloaded on a new thread because returnBitMap does network I/O,
                // then saved and shared on the UI thread. A failed download does nothing.
                case 47://保存图片
                    try {
                        final JavaJsBridgeShareModel model = (JavaJsBridgeShareModel) msg.obj;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Bitmap cacheBitmap = returnBitMap(model.getLotteryImg());
                                if (cacheBitmap != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                saveToSD(cacheBitmap);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                    }
                    break;
                case 48://jumpToLogin跳转登录页 使用startActivityForResult 登录成功后重新加载页面
                    Intent t48 = new Intent();
                    t48.setClass(WebViewActivity.this, ToolLogin.class);
                    startActivityForResult(t48, REQUEST_LOGIN);
                    break;
                // Overwrites the share title, content and link with values from the page, then
                // opens the sheet. shareResult may still replace the content and link when the
                // matching extras were empty at start.
                case 49:
                    WebViewJsBean hxPayEntity = (WebViewJsBean) msg.obj;
                    shareTitle = hxPayEntity.getTitle();
                    shareContent = hxPayEntity.getContent();
                    shareUrl = hxPayEntity.getLink();
                    shareSheetDialog.show();
                    break;
                // A logged-out user goes to login with REQUEST_LOGIN, so returning reloads the
                // page with parameters. A logged-in user goes straight to the upload flow.
                case 50:
                    //跳转视频上传页面
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        Intent intent = new Intent();
                        intent.setClass(WebViewActivity.this, ToolLogin.class);
                        startActivityForResult(intent, REQUEST_LOGIN);
                    } else {
                        ActivityJumpUtil.goToUploadVideo(WebViewActivity.this);
                    }
                    break;
                case 51://跳转车辆档案
                    census(614);
                    Intent insurance = new Intent();
                    insurance.setClass(WebViewActivity.this, VehiclearchivesAct.class);
                    startActivity(insurance);
                    break;

                case 52://跳买车会员体系
                    census(615);
                    Intent vip = new Intent(WebViewActivity.this, MyVipReactActivity.class);
                    vip.putExtra("typepage", "1040");
                    startActivity(vip);
                    break;

                case 53://查看车主需求
                    census(616);
                    Intent look_car_need = new Intent();
                    look_car_need.setClass(WebViewActivity.this, NewPagesThreeActivity.class);
                    look_car_need.putExtra("selectposition", 1);
                    startActivity(look_car_need);
                    break;

                // The vin extra is added only when the bean carries one. The screen always opens
                // at position 0.
                case 55:
                    census(617);
                    WebViewJsBean movieParams = (WebViewJsBean) msg.obj;
                    Intent look_car_details = new Intent();
                    look_car_details.setClass(WebViewActivity.this, NewPagesThreeActivity.class);
                    if (!TextUtils.isEmpty(movieParams.getVin())) {
                        look_car_details.putExtra("vin", movieParams.getVin());
                    }
                    look_car_details.putExtra("selectposition", 0);
                    startActivity(look_car_details);
                    break;

                case 58:

                    // Reached from newsLinkUrl payloads whose param is 58. The page's news link is
                    // opened in WebViewActivityzixun.
                    movieParams = (WebViewJsBean) msg.obj;
                    Intent its = new Intent();
                    its.setClass(WebViewActivity.this, WebViewActivityzixun.class);
                    its.putExtra("title", "最新资讯");
                    its.putExtra("url", movieParams.getNewsLinkUrl());
                    startActivity(its);

                    break;
                case 59://跳转到短视频上傳頁面 publishvideo

                    Intent publishvideo = new Intent(WebViewActivity.this, PublishVideoActivity.class);
                    startActivity(publishvideo);
                    break;

                case 60://跳转短视频详情页面 shortviedodet
                    // Builds a one-item list that holds only the video id, so the detail screen
                    // opens at position 0 of that list.
                    movieParams = (WebViewJsBean) msg.obj;
                    Intent t60 = new Intent(WebViewActivity.this, VerticalVideoDetailActivity.class);
                    t60.putExtra("postition", 0);
                    t60.putExtra("fromPosition", 10086);

                    List<VideoRecyclerBean> list = new ArrayList<>();
                    VideoRecyclerBean videoBean = new VideoRecyclerBean();
                    videoBean.setVideoId(movieParams.getVideoId());
                    list.add(videoBean);
                    t60.putExtra("videoList", (Serializable) list);
                    startActivity(t60);

                    break;
                case 61://liveinfo

                    movieParams = (WebViewJsBean) msg.obj;
                    Intent t61 = new Intent(WebViewActivity.this, LiveActivity.class);
                    t61.putExtra("liveId", movieParams.getLiveId());
                    startActivity(t61);

                    break;

                case 62://videolist
                    Intent t62 = new Intent();
                    t62.setClass(WebViewActivity.this, VideoActivity.class);
                    startActivity(t62);
                    break;
                default:
                    // The code itself becomes the jump type string, so code 63 gives "63". A
                    // messageid in the bean becomes the common id. Plain-string payloads post no
                    // obj, so only the jump type is sent for them.
                    CommonJumpParams jumpParams = new CommonJumpParams(BaseActivity.activity, msg.what + "");
                    if (msg.obj != null) {
                        movieParams = (WebViewJsBean) msg.obj;
                        if (!TextUtils.isEmpty(movieParams.getMessageid())) {
                            jumpParams.setCommonId(movieParams.getMessageid());
                        }
                    }
                    ActivityJumpUtil.commonJump(jumpParams);

                    break;

            }
        }
    }

    /**
     * Starts an Intent handed over through the LoadJSurl interface. Any failure to start, such as
     * no matching activity, is printed instead of crashing.
     */
    @Override
    public void startintent(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports the share with the logged-in mobile and token, and ignores both the reply and any
     * failure. shareResult calls it whenever integral is "1", which is the default.
     */
    private void jifen() {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.penrsonClick, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {

            }

            @Override
            public void executeFailure(String ex) {
            }

            @Override
            public void executeSuccess() {
            }
        });
    }
}
