/*
 * Hosts a web page in a BridgeWebView and turns messages sent by that page's JavaScript into
 * native actions. The "submitFromWeb" handler parses each message into a numeric code. For some
 * codes it first stores values such as jmid, mobile, payid or carid in fields. It then posts the
 * code to MyHandler, whose switch opens screens, shows the share or pay panels, or starts network
 * work, so those fields must be set before the message is posted. onCreate builds the page
 * address, adding login parameters for the app's own hosts, and onActivityResult rebuilds or
 * reloads it after login, account linking or a QR scan, and answers the page's file chooser. A
 * second path crops or records a video, saves a cover frame and uploads both with temporary
 * credentials fetched from the server, refreshing them when the upload client reports expiry.
 */
package com.bradadex.ui;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.demo.crop.AliyunVideoCropActivity;
import com.aliyun.demo.crop.LuZhiCanShuModel;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.jsbridge.BridgeHandler;
import com.bradadex.jsbridge.BridgeWebView;
import com.bradadex.jsbridge.CallBackFunction;
import com.bradadex.jsbridge.DefaultHandler;
import com.bradadex.jsbridge.MyWebViewClient;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.JavaJsBridgeShareModel;
import com.bradadex.model.LoginParamsBean;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.ShipinUpModel;
import com.bradadex.model.Shipingmodel;
import com.bradadex.model.UserModel;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.model.WebViewJsBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.video.LiveActivity;
import com.bradadex.ui.video.PublishVideoActivity;
import com.bradadex.ui.video.VerticalVideoDetailActivity;
import com.bradadex.ui.video.VideoActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.SPUtils;
import com.bradadex.util.StringUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.SelectIdentityPop;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.umeng.analytics.MobclickAgent;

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

public class JavaJsBridgeActivity extends BaseActivity2 implements
        View.OnClickListener, MyWebViewClient.LoadJSurl {
    /**
     * Broadcast action that toservice sends when the server call returns and the stored VIP state
     * is neither empty nor "0"; this class only sends it.
     */
    private static final String ACTION_YIKOUJIA = "com.bradadex.yikoujia";
    BridgeWebView webView;
    /**
     * Pending result callback of the page's file input, set in onShowFileChooser. The 10086 branch
     * and the final else branch of onActivityResult each answer it once and reset it to null, so a
     * later chooser request starts clean.
     */
    private ValueCallback<Uri[]> mUploadMsgs;
    private RelativeLayout morelayout;
    private RelativeLayout fenxianglayout;
    private TextView weixinhaoyoutext;
    private RelativeLayout share_close;
    private RelativeLayout weixinhaoyoulayout;
    private RelativeLayout pyquanlayout;
    private RelativeLayout weibolayout;
    private RelativeLayout qqkongjianlayout;

    private RelativeLayout yikoujiahuiyuan;
    private RelativeLayout huiyuangolayout;
    private RelativeLayout huiyuanumengban;
    private RelativeLayout huiyuancanclelayout;
    private RelativeLayout fanhuilayout;

    private TextView tvtitle, more_infotext;
    private FrameLayout fl_edit;
    private FrameLayout fl_shareinfo;
    private SimpleDraweeView pic_car;
    private EditText ed_shareinfo;

    private LinearLayout newshare_common, ll2;
    private RelativeLayout more_info;
    private TextView biaoti;
    private RelativeLayout toplayout;
    private ImageView img_bg;
    /**
     * Recording and cropping settings from getConfigInfo.json, filled asynchronously after
     * onCreate. It stays null if that request fails or has not returned yet, and tOVideo then uses
     * built-in defaults.
     */
    private LuZhiCanShuModel canshumodel = null;
    private RelativeLayout cheyouquan;
    /**
     * Request code for the crop screen started by tOVideo; its result carries the file path that
     * Upshipin uploads.
     */
    private static final int REQUEST_CROP = 2002;
    /**
     * Set when the upload client reports expired credentials, and cleared once initvideoconfig has
     * pushed fresh ones into the client. While it is true, a failed credential fetch ends the
     * upload through uploadFailed; while it is false, such failures are silent.
     */
    private boolean onSTSTokenExpried;
    /**
     * Request code whose result bundle holds the scanned text under "result"; only QR-login links
     * on the app's own hosts are acted on.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Request code for ToolLogin, started by codes 48 and 50; its result makes onActivityResult
     * rebuild url with the new login state and reload it.
     */
    private static final int REQUEST_LOGIN = 10111;
    private RelativeLayout weixinzhaopianlayout;
    private TextView tv_submit_clue;
    String touxiangpic = "http://www.carsite.example/resource/web/mobile/img/appdown.jpg";
    /**
     * Created during field initialisation with the no-argument Handler constructor, so it binds to
     * the looper of the thread that constructs the activity, the main thread. Messages posted from
     * the bridge callback are therefore handled where views may be touched.
     */
    private MyHandler myHandler = new MyHandler();
    private String username = "";
    private String userphoto = "";
    private String usermobile = "";
    private MyUserInfo myUserInfo = null;
    private boolean isinit = false;
    /**
     * Address of the first page after login parameters and scheme were added. The header back
     * button and the Back key compare the web view's original URL with it to decide between going
     * back and closing.
     */
    private String url = "";
    private String title = "";
    private String huanxinid = "";
    /**
     * Whether dynamic messages for this conversation are received. It is persisted under the key
     * "open" in a SharedPreferences file named after huanxinid, so each conversation keeps its own
     * value.
     */
    private boolean isopen = false;
    private boolean is4s = false;
    /**
     * Record id that starts from the intent extra and is overwritten by bridge codes 17 and 22. It
     * is used for the 4S detail and failure URLs, the mini-program share and the personal clue
     * request. While it is set, the Back key clears is4s when leaving pages without details= in
     * their address.
     */
    private String jmid = "";
    /**
     * Phone number taken from bridge codes 26, 40 and 41 and read when the same code reaches
     * MyHandler.
     */
    private String mobile = "";
    private boolean mengdian = false;
    private boolean paiming = false;
    private boolean huodong = false;
    private boolean qiandao = false;
    /**
     * Turned on by bridge code 30; from then on every onResume calls tohuodong, which reloads the
     * page when the server answers success.
     */
    private boolean huodongfenxiang = false;
    private boolean teshumengdian = false;
    private boolean jifen = false;
    private boolean baoxian = false;
    private String baoxianurl = "";
    /**
     * True when the page title from the intent contains the lottery keyword; it is one of the
     * flags that show the share button.
     */
    private Boolean choujiang = false;
    private String vin = "";

    /**
     * Intent extra; the value "0" hides the top bar.
     */
    private String isShowTitle = "";

    private String shareUrl = "";
    /**
     * Latest title reported by the page through onReceivedTitle.
     */
    private String shareTitle = "";
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;

    // 定单号
    private String payid = "";
    // 余额
    private String balance = "";
    /**
     * Order id, balance and price are cut from the same code-16 message; the pay popup for code 16
     * uses payid and payprice.
     */
    private String payprice = "";

    /**
     * Car id from bridge code 46; code 46 only jumps when it is non-empty.
     */
    private String carid = "";

    private ProgressDialog progressDialog;

    private VODSVideoUploadClient vodsVideoUploadClient;
    /**
     * isShare and shareBean are set together by bridge code 49. With isShare true, the moments
     * button shares the page-supplied title and link instead of the company profile.
     */
    private boolean isShare;
    private WebViewJsBean shareBean;
    /**
     * Temporary upload credentials and request id from getSTSAssumeRole.json. It is null until the
     * first successful fetch, and startUpload will not start while it is null.
     */
    private ShipinUpModel shipinupmodel;
    MyWebViewClient myWebViewClient;

    /**
     * Wires the views and reads feature flags from the intent to decide which bars and buttons
     * show. It then starts the recording-config and upload-credential requests, registers the
     * JavaScript handler, and finally builds url and loads it. Because the handler and both
     * clients are installed before loadUrl, the first page load already has the bridge and the
     * chooser callback in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jsjavalayout);

        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        // The loading overlay is shown right away and the CommonLoadingView1 is attached to it;
        // onResume, which runs after onCreate, clears and hides it again.
        loadinglayout.setVisibility(View.VISIBLE);
        commonLoadingView = new CommonLoadingView1(
                JavaJsBridgeActivity.this,
                loadinglayout, R.anim.loading_frame, "正在分享...");

        tvtitle = (TextView) findViewById(R.id.tv_title);
        fl_shareinfo = (FrameLayout) findViewById(R.id.fl_shareinfo);
        pic_car = (SimpleDraweeView) findViewById(R.id.pic_car);
        ed_shareinfo = (EditText) findViewById(R.id.ed_shareinfo);
        fl_edit = (FrameLayout) findViewById(R.id.fl_edit);
        // Tapping the edit frame moves the cursor to the end of the share text and makes the field
        // editable and focusable.
        fl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_shareinfo.setSelection(ed_shareinfo.getText().toString()
                        .length()); // 定位光标
                ed_shareinfo.setEnabled(true);
                ed_shareinfo.setFocusable(true);
            }
        });

        more_info = (RelativeLayout) findViewById(R.id.more_info);
        morelayout = (RelativeLayout) findViewById(R.id.morelayout);
        fenxianglayout = (RelativeLayout) findViewById(R.id.fenxianglayout);
        more_info.setOnClickListener(this);
        fenxianglayout.setOnClickListener(this);
        morelayout.setOnClickListener(this);
        more_infotext = (TextView) findViewById(R.id.more_infotext);
        img_bg = (ImageView) findViewById(R.id.img_bg);
        img_bg.setOnClickListener(this);
        toplayout = (RelativeLayout) findViewById(R.id.toplayout);
        tv_submit_clue = (TextView) findViewById(R.id.tv_submit_clue);
        tv_submit_clue.setOnClickListener(this);
        biaoti = (TextView) findViewById(R.id.biaotisecond);
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            biaoti.setText(title);
        }
        if (!TextUtils.isEmpty(title) && title.contains("抽奖")) {
            choujiang = true;
        }
        isShowTitle = getIntent().getStringExtra("isShowTitle");
        if (!TextUtils.isEmpty(isShowTitle) && "0".equals(isShowTitle)) {
            toplayout.setVisibility(View.GONE);
        }
        is4s = getIntent().getBooleanExtra("is4s", false);
        huodong = getIntent().getBooleanExtra("huodong", false);
        qiandao = getIntent().getBooleanExtra("qiandao", false);
        mengdian = getIntent().getBooleanExtra("mengdian", false);
        jifen = getIntent().getBooleanExtra("jifen", false);
        baoxian = getIntent().getBooleanExtra("baoxian", false);
        teshumengdian = getIntent().getBooleanExtra("teshumengdian", false);
        jmid = getIntent().getStringExtra("jmid");

        // Any one of these intent flags, or the lottery title, makes the share button visible; a
        // non-empty huanxinid and an address containing share=1 can also show it further down.
        if (is4s || mengdian || huodong || qiandao || teshumengdian || jifen
                || baoxian || choujiang) {
            fenxianglayout.setVisibility(View.VISIBLE);
        }
        // On 4S pages the clue button appears, worded for dealers when the stored isBusiness
        // preference is "1" and for private sellers otherwise; the same preference picks the
        // target screen in onClick.
        if (is4s) {
            tv_submit_clue.setVisibility(View.VISIBLE);
            if ("1".equals(SPUtils.getString(JavaJsBridgeActivity.this, "isBusiness"))) {
                tv_submit_clue.setText("一键发车，获得更多曝光机会");
            } else {
                tv_submit_clue.setText("我要卖车，想获取更多报价");
            }
        }
        // Both requests start before the page loads, so the recording settings and upload
        // credentials can be ready when the page asks to record (code 50). Both answer
        // asynchronously, and tOVideo and startUpload each handle the case where the data is still
        // missing.
        getLuZhiCanShu();
        initshipinshangchuan();
        if (qiandao) {
            toplayout.setVisibility(View.GONE);
        }
        // Store mode swaps the photo share entry for the moments button and replaces the title
        // text with the editable share-info frame; teshumengdian below does only the title swap.
        if (mengdian) {
            weixinzhaopianlayout = (RelativeLayout) findViewById(R.id.weixinzhaopianlayout);
            weixinzhaopianlayout.setVisibility(View.GONE);
            cheyouquan = (RelativeLayout) findViewById(R.id.cheyouquan);
            cheyouquan.setVisibility(View.VISIBLE);
            cheyouquan.setOnClickListener(this);
            tvtitle.setVisibility(View.GONE);
            fl_shareinfo.setVisibility(View.VISIBLE);
        }
        if (teshumengdian) {
            tvtitle.setVisibility(View.GONE);
            fl_shareinfo.setVisibility(View.VISIBLE);

        }
        webView = (BridgeWebView) findViewById(R.id.webView);
        newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
        // The second row of share targets is hidden when the activity starts.
        ll2 = (LinearLayout) newshare_common.findViewById(R.id.ll2);
        ll2.setVisibility(View.GONE);

        weixinhaoyoulayout = (RelativeLayout) newshare_common
                .findViewById(R.id.weixinhaoyoulayout);
        weixinhaoyoulayout.setOnClickListener(this);
        weixinhaoyoutext = (TextView) newshare_common
                .findViewById(R.id.weixinhaoyoutext);
        // On 4S pages the first share target is relabelled for the WeChat mini program.
        if (is4s) {
            weixinhaoyoutext.setText("微信小程序");
        }
        pyquanlayout = (RelativeLayout) newshare_common
                .findViewById(R.id.pyquanlayout);
        pyquanlayout.setOnClickListener(this);
        weibolayout = (RelativeLayout) newshare_common
                .findViewById(R.id.weibolayout);
        weibolayout.setOnClickListener(this);
        qqkongjianlayout = (RelativeLayout) newshare_common
                .findViewById(R.id.qqkongjianlayout);
        qqkongjianlayout.setOnClickListener(this);
        share_close = (RelativeLayout) newshare_common
                .findViewById(R.id.share_close);
        share_close.setOnClickListener(this);

        // Missing user extras are normalised to empty strings so later concatenation never sees
        // null. myUserInfo likewise falls back to a new empty object, whose company name feeds the
        // default share text.
        username = getIntent().getStringExtra("username");
        if (TextUtils.isEmpty(username)) {
            username = "";
        }
        userphoto = getIntent().getStringExtra("userphoto");
        usermobile = getIntent().getStringExtra("usermobile");
        if (TextUtils.isEmpty(userphoto)) {
            userphoto = "";
        }
        if (TextUtils.isEmpty(usermobile)) {
            usermobile = "";
        }
        myUserInfo = (MyUserInfo) getIntent().getSerializableExtra(
                "myUserInfo");
        if (myUserInfo == null) {
            myUserInfo = new MyUserInfo();
        }
        ed_shareinfo.setText(myUserInfo.getCompanyName() + "的最新车源");

        Uri uri;
        // Without a user photo, the avatar shows the fixed download image.
        if (userphoto == null || userphoto.equals("")) {
            uri = Uri
                    .parse("http://www.carsite.example/resource/web/mobile/img/appdown.jpg");
        } else {
            uri = Uri.parse(userphoto);
        }
        pic_car.setImageURI(uri);
        huanxinid = getIntent().getStringExtra("huanxinid");
        // A non-empty huanxinid also shows the share button; the same id names the preferences
        // file used by the more-info toggle.
        if (!TextUtils.isEmpty(huanxinid)) {
            fenxianglayout.setVisibility(View.VISIBLE);
        }

        yikoujiahuiyuan = (RelativeLayout) findViewById(R.id.yikoujiahuiyuan);
        huiyuangolayout = (RelativeLayout) yikoujiahuiyuan
                .findViewById(R.id.huiyuangolayout);
        huiyuancanclelayout = (RelativeLayout) yikoujiahuiyuan
                .findViewById(R.id.huiyuancanclelayout);
        huiyuanumengban = (RelativeLayout) yikoujiahuiyuan
                .findViewById(R.id.huiyuanumengban);

        huiyuangolayout.setOnClickListener(this);
        huiyuancanclelayout.setOnClickListener(this);
        huiyuanumengban.setOnClickListener(this);

        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        // The header back button closes the activity when the web view is still on the starting
        // page, meaning its original URL equals url. Otherwise it steps back through history when
        // it can and closes when it cannot. It also closes if the web view is null.
        fanhuilayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (webView != null) {
                    // 回到初始页面时直接关闭
                    if (webView.getOriginalUrl() != null
                            && webView.getOriginalUrl().equals(url)) {
                        finish();
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        // MyWebViewClient receives this activity as its LoadJSurl listener, so finishurl and
        // startintent below are its callbacks; it gets the web view through setweb.
        myWebViewClient = new MyWebViewClient(this);
        myWebViewClient.setweb(webView);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebViewClient(myWebViewClient);
        WebSettings settings = webView.getSettings();
        // Text zoom 100 keeps the page's font size independent of the system font scale. DOM
        // storage is enabled for the page scripts, and the app cache is limited to 1024 * 1024 * 8
        // = 8,388,608 bytes in the app's cache directory.
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir()
                .getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // clearCache(true) wipes cached resources, disk files included, before the first load, so
        // each opening fetches the page fresh.
        webView.clearCache(true);
        // 做为接收Js的回调函数
        webView.registerHandler("submitFromWeb", new BridgeHandler() {

            // Every message from the page arrives here as one string. Fixed-format messages carry
            // the code as the last colon-separated piece and reach the generic post at the end.
            // JSON messages recognised by key names are parsed into beans and posted with the bean
            // attached. Any exception anywhere, such as a non-numeric code or a missing piece,
            // drops the message silently.
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.log("registerHandler", data + "--");
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // Example: the text {"a":"x:17"} splits on colons into the three pieces {"a" then
                // "x then 17"}. At least two pieces are required, otherwise the message is
                // ignored.
                String[] split = data.split(":");
                if (split == null || split.length < 2) {
                    return;
                }
                // Quotes are removed from the last piece and its final character is dropped below,
                // so 17"} becomes 17} and then 17.
                String type = split[split.length - 1].replaceAll("\"", "");
                if (TextUtils.isEmpty(type) || type.length() <= 0) {
                    return;
                }
                if (!TextUtils.isEmpty(type)) {
                    try {
                        type = type.substring(0, type.length() - 1);
                        // Codes 16, 17, 22, 26, 35, 40, 41 and 46 first copy quote-stripped pieces
                        // into fields, then fall through to post the bare code; with the example
                        // above, code 17 stores x in jmid. Code 16 reads pieces 1 to 3 as order
                        // id, price and balance. Its message therefore needs at least four pieces,
                        // or the index error discards it.
                        if (type.equals("16")) { // 获取定单id
                            payid = split[1].replaceAll("\"", "");
                            balance = split[3].replaceAll("\"", "");
                            payprice = split[2].replaceAll("\"", "");
                        } else if (type.equals("17") || type.equals("22")) {
                            jmid = split[1].replaceAll("\"", "");
                        } else if (type.equals("26")) {
                            mobile = split[1].replaceAll("\"", "");
                        } else if (type.equals("35")) {
                            vin = split[1].replaceAll("\"", "");
                        } else if (type.equals("40")) {
                            mobile = split[1].replaceAll("\"", "");
                        } else if (type.equals("41")) {
                            mobile = split[1].replaceAll("\"", "");
                        } else if (type.equals("46")) {
                            carid = split[1].replaceAll("\"", "");
                        } else if (data.contains("childType") || (data.contains("title") && data.contains("link"))) {
                            WebViewJsBean webViewJsBean = new Gson().fromJson(data, WebViewJsBean.class);
                            if (webViewJsBean != null) {
                                if ("45".equals(webViewJsBean.getParam())) {
                                    Message message = myHandler.obtainMessage(45);
                                    message.obj = webViewJsBean;
                                    myHandler.sendMessage(message);
                                    return;
                                } else if ("49".equals(webViewJsBean.getParam())) {
                                    Message message = myHandler.obtainMessage(49);
                                    message.obj = webViewJsBean;
                                    myHandler.sendMessage(message);
                                    return;
                                }
                            }

                        } else if (data.contains("vin") && data.contains("param")) {
                            WebViewJsBean webViewJsBean = new Gson().fromJson(data, WebViewJsBean.class);
                            if (webViewJsBean != null) {
                                Message message = myHandler.obtainMessage(Integer.valueOf(webViewJsBean.getParam()));
                                message.obj = webViewJsBean;
                                myHandler.sendMessage(message);
                            }
                            return;
                        } else if (data.contains("lotteryImg")) {//检测到需要分享到朋友圈的JsonModel
                            try {
                                if (loadinglayout != null) {
                                    commonLoadingView.show();
                                }
                                JavaJsBridgeShareModel javaJsBridgeShareModel = (JavaJsBridgeShareModel) JsonUtil.jsonToBean(data, JavaJsBridgeShareModel.class);
                                if (javaJsBridgeShareModel != null) {
                                    if (!TextUtils.isEmpty(javaJsBridgeShareModel.getParam()) && !TextUtils.isEmpty(javaJsBridgeShareModel.getLotteryImg())) {
                                        if ("47".equals(javaJsBridgeShareModel.getParam())) {
                                            Message message = myHandler.obtainMessage(47);
                                            message.obj = javaJsBridgeShareModel;
                                            myHandler.sendMessage(message);
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            hideShareLoading();
                        } else if (data.contains("newsLinkUrl")) {
                            try {
                                WebViewJsBean webViewJsBean = new Gson().fromJson(data, WebViewJsBean.class);
                                if (webViewJsBean != null) {
                                    Message message = myHandler.obtainMessage(Integer.valueOf(webViewJsBean.getParam()));
                                    message.obj = webViewJsBean;
                                    myHandler.sendMessage(message);
                                }
                            } catch (Exception e) {

                            }
                            return;
                        } else {
                            try {
                                WebViewJsBean bean = new Gson().fromJson(data, WebViewJsBean.class);
                                if (bean != null) {
                                    Message message = myHandler.obtainMessage(Integer.valueOf(bean.getParam()));
                                    message.obj = bean;
                                    myHandler.sendMessage(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        // Only the fixed-format branches and the fall-throughs reach this point;
                        // the code must parse as an int, otherwise the outer catch drops the
                        // message.
                        LogUtils.log("type=", type);
                        Message message = myHandler.obtainMessage(Integer
                                .parseInt(type));
                        myHandler.sendMessage(message);
                    } catch (Exception e) {

                    }
                }

            }
        });

        // baoxianurl keeps the address as passed in, before any parameter is added. With no url
        // extra, the points page of the service is built with the current login values and the top
        // bar is hidden.
        url = getIntent().getStringExtra("url");
        baoxianurl = url;
        if (TextUtils.isEmpty(url)) {
            url = SystemConstant.HTTP_SERVICE_URL
                    + "integral/newmygral.htm?appmobile="
                    + BradaDexApplication.appmobile + "&apptoken="
                    + BradaDexApplication.apptoken + "&from=appClient";
            toplayout.setVisibility(View.GONE);
        }

        // share=1 in the address shows the share button and makes onReceivedTitle copy each page
        // title into the header.
        if (url.contains("share=1")) {
            fenxianglayout.setVisibility(View.VISIBLE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            // These openFileChooser overloads are not part of the public WebChromeClient API and
            // only log here; file picking is served by onShowFileChooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                LogUtils.log("openFileChooser3");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType) {
                openFileChooser(valueCallback);
                LogUtils.log("openFileChooser2");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) {
                openFileChooser(valueCallback);
                LogUtils.log("openFileChooser1");
            }

            @Override
            public void onReceivedTitle(WebView view, String title1) {
                super.onReceivedTitle(view, title1);
                shareTitle = title1;
                if (url.contains("share=1")) {
                    biaoti.setText(title1);
                }
            }

            // Returning true tells the WebView that the app will answer filePathCallback itself.
            // The callback is kept in mUploadMsgs until onActivityResult delivers the picked files
            // or null.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                LogUtils.log("onShowFileChooser");
                mUploadMsgs = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });

        // For the app's own hosts, the query string gets from=appClient, plus appmobile and
        // apptoken when logged in and not already present; an address with no query starts it with
        // ?&. Example: a.htm?x=1 with a logged-in user becomes
        // a.htm?x=1&appmobile=...&apptoken=...&from=appClient, while a.htm becomes
        // a.htm?&appmobile=... in the same way.
        if (isOwnSite(url)) {
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) { // 未登录
                if (url.contains("?")) {
                    url += "&from=appClient";
                } else {
                    url += "?&from=appClient";
                }
            } else { // 拼接拿到的用户信息
                if (url.contains("?") && !url.contains("appmobile")) {
                    url += "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=appClient";
                } else {
                    if (!url.contains("appmobile")) {
                        url += "?&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=appClient";
                    }
                }
            }
        } else {
            // Other hosts get the phone number, or BaseActivity2.szImei when not logged in,
            // appended to the raw end of the address with no separator, so an address ending in m=
            // becomes m= followed by that value.
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                url += BaseActivity2.szImei;
            } else {
                url += BradaDexApplication.appmobile;
            }
        }
        if (!url.startsWith("http") && !url.startsWith("https")) {
            url = "http://" + url;
        }
        LogUtils.log("loadUrl=", url);
        webView.loadUrl(url);

        // The ranking flag is read only after loading starts, and it only hides the top bar.
        paiming = getIntent().getBooleanExtra("paiming", false);
        if (paiming) {
            toplayout.setVisibility(View.GONE);
        }
    }


    /**
     * Decides whether login parameters may be attached: the second-to-last label of the host must
     * be bradadex or 2schome.
     */
    private static boolean isOwnSite(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        // A missing scheme is added first because Uri.parse reports no host for a string without
        // one; an empty link or an unparsable host gives false.
        String host = Uri.parse(link.startsWith("http") ? link : "http://" + link).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String[] labels = host.toLowerCase().split("\\.");
        if (labels.length < 2) {
            return false;
        }
        // Example: host labels m, bradadex, com give bradadex and pass; labels bradadex, com, cn
        // give com and fail; a single-label host fails one step earlier.
        String domain = labels[labels.length - 2];
        return domain.equals("bradadex") || domain.equals("2schome");
    }

    private void openImageChooserActivity() {
        // Opens the system picker for any openable content type; request code 10086 routes the
        // answer to onActivityResultAboveL.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"),
                10086);
    }

    private void hideShareLoading() {
        // Removes the overlay's children as well as hiding it; onResume does the same.
        if (loadinglayout != null) {
            loadinglayout.removeAllViews();
            loadinglayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes Umeng session tracking and repeats the activity check started by code 30 on every
     * return. It also hides the loading overlay that a lottery share may have left showing while
     * the share screen was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (huodongfenxiang) {
            tohuodong();
        }
        if (loadinglayout != null) {
            loadinglayout.removeAllViews();
            loadinglayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 添加积分记录
     */
    private void jifen() {
        // Records a share click on the server with the current login values each time the share
        // button is tapped; the response and any failure are ignored.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(JavaJsBridgeActivity.this,
                HxServiceUrl.penrsonClick, params, HttpMethod.GET,
                new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String errorMsg) {
                    }

                    @Override
                    public void execute(String result) {
                    }
                });

    }

    private void tohuodong() {
        // Calls the repeat endpoint with the login values; only a JSON reply whose message is
        // success reloads the page, and the reload is posted through runOnUiThread.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(JavaJsBridgeActivity.this,
                HxServiceUrl.repeat, params, HttpMethod.GET,
                new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String errorMsg) {
                    }

                    @Override
                    public void execute(String result) {
                        JsonObject jsonObject = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        if (jsonObject != null && jsonObject.has("message")) {
                            // get returns a JsonElement, and appending it to a string yields its
                            // JSON text with quotes, which is why the comparison includes the
                            // quote characters.
                            String message = jsonObject.get("message") + "";
                            if (message.equals("\"success\"")) { // 成功后刷新页面
                                try {

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (webView != null) {
                                                webView.reload();
                                            }
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            }
                        }

                    }
                });

    }

    @Override
    public void finishurl(String urls) {
        try {
            if (TextUtils.isEmpty(urls)) {
                return;
            }
            TextUtils.isEmpty(huanxinid);
        } catch (Exception e) {
        }
    }

    /**
     * Starts intents handed over by MyWebViewClient; a failure such as no activity for the intent
     * is swallowed, so the page stays open.
     */
    @Override
    public void startintent(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 获取商家信息后跳转到店铺页面
     */
    @SuppressWarnings("serial")
    private void getdata(String mobile, final String temp) {
        // Looks up a dealer by phone number and opens its store page when temp is "1", or its
        // company info page for any other temp. Nothing is sent for an empty number. A reply
        // without a usable user object, or any parse error, opens nothing.
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        params.put("userB", mobile);
        CustomerHttpClient.execute(JavaJsBridgeActivity.this,
                HxServiceUrl.getcompanyinfo, params, HttpMethod.GET,
                new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String errorMsg) {
                    }

                    @SuppressWarnings({"rawtypes", "unchecked"})
                    @Override
                    public void execute(String result) {
                        try {
                            JsonObject jsonObject = JsonUtil
                                    .jsonToGoogleJsonObject(result);
                            if (jsonObject != null && jsonObject.has("user")) {
                                String stringnull = StringUtil
                                        .getNull(jsonObject.get("user"));
                                if (!TextUtils.isEmpty(stringnull)) { // 拿到的user信息
                                    UserModel usermodel = (UserModel) (JsonUtil
                                            .jsonToBean(
                                                    stringnull,
                                                    new TypeToken<UserModel>() {
                                                    }.getType()));
                                    // business comes from the top level of the reply, not from the
                                    // user object, and is stored with its quotes stripped.
                                    String stringnull1 = (JsonUtil
                                            .getJsonValue(result, "business")
                                            + "").replaceAll("\"", "");
                                    usermodel.setBusiness(stringnull1);

                                    if (usermodel != null) { // 如果可以取到UserModel
                                        // 就跳转
                                        JavaJsBridgeActivity.this
                                                .runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        // The store page gets the model in a Bundle and the
                                                        // company page gets it as a direct extra; both also
                                                        // get loginName as text built by string
                                                        // concatenation.
                                                        if (temp
                                                                .equals("1")) { // 跳到店介绍页面
                                                            Intent intent = new Intent(
                                                                    JavaJsBridgeActivity.this,
                                                                    ShangjiaMendianActivity.class);
                                                            Bundle b = new Bundle();
                                                            b.putSerializable(
                                                                    "usermodel",
                                                                    usermodel);
                                                            intent.putExtra(
                                                                    "loginName",
                                                                    ""
                                                                            + usermodel.getLoginname());
                                                            intent.putExtras(b);
                                                            startActivity(new Intent(
                                                                    intent));
                                                        } else { // 车行信息页面
                                                            Intent intent = new Intent(
                                                                    JavaJsBridgeActivity.this,
                                                                    NewCarCompanyInfoActivity.class);
                                                            intent.putExtra(
                                                                    "usermodel",
                                                                    usermodel);
                                                            intent.putExtra(
                                                                    "loginName",
                                                                    ""
                                                                            + usermodel.getLoginname());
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
                }, false);

    }

    private void toservice() {
        // Code 24: on any parsable reply, non-members (vipstate empty or "0") see the membership
        // popup. Members trigger the ACTION_YIKOUJIA broadcast, BradaDexApplication.remove() and
        // finish. The UI work is posted through the inherited handler.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(JavaJsBridgeActivity.this, HxServiceUrl.toykj,
                params, HttpMethod.GET, new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String errorMsg) {
                    }

                    @Override
                    public void execute(String result) {
                        JsonObject jsonObject = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        if (jsonObject != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (TextUtils.isEmpty(BradaDexApplication.vipstate)
                                            || BradaDexApplication.vipstate
                                            .equals("0")) {// 非会员，跳到弹窗
                                        yikoujiahuiyuan.setVisibility(View.VISIBLE);
                                    } else { // 会员，发送广播
                                        Intent intent = new Intent(ACTION_YIKOUJIA);
                                        sendBroadcast(intent);
                                        BradaDexApplication.remove();
                                        finish();
                                    }

                                }
                            });
                        }
                    }
                });
    }

    private void toadmin() {
        // Code 19 sends this notification before opening the chat; the reply is ignored, so the
        // chat opens whatever the server answers.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(JavaJsBridgeActivity.this,
                SystemConstant.HTTP_SERVICE_URL + "mobile/article/xiaoqisend.json",
                params, HttpMethod.GET, new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String errorMsg) {
                    }

                    @Override
                    public void execute(String result) {

                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Clicks from the share panel, the more-info panel, the membership popup, the moments
        // button and the clue button all come through this switch.
        switch (v.getId()) {
            case R.id.fenxianglayout:// 分享按钮的点击
                if (!isinit) {
                    isinit = true;
                }
                // Each tap on the share button records a click on the server and opens the share
                // panel.
                jifen();
                newshare_common.setVisibility(View.VISIBLE);
                break;
            case R.id.share_close:
                newshare_common.setVisibility(View.GONE);
                break;
            case R.id.huiyuancanclelayout:
                yikoujiahuiyuan.setVisibility(View.GONE);
                break;
            case R.id.huiyuangolayout: // 升会员
                Intent intent = new Intent();
                intent.setClass(JavaJsBridgeActivity.this, MyVipReactActivity.class);
                intent.putExtra("from", "22");
                intent.putExtra("typepage", "1021");
                startActivity(intent);
                yikoujiahuiyuan.setVisibility(View.GONE);
                break;
            case R.id.more_info:
                // Flips isopen and writes it with commit, which saves synchronously, into the
                // preferences file named after huanxinid. It then confirms with a toast and closes
                // the panel.
                SharedPreferences shares = getSharedPreferences(
                        huanxinid, MODE_PRIVATE);
                if (isopen) {
                    isopen = !isopen;
                    shares.edit().putBoolean("open", false).commit();
                } else {
                    isopen = !isopen;
                    shares.edit().putBoolean("open", true).commit();
                }
                Toast.makeText(JavaJsBridgeActivity.this, "设置成功",
                        Toast.LENGTH_SHORT).show();
                more_info.setVisibility(View.GONE);
                break;

            case R.id.morelayout:
                // Reloads the stored flag, using the in-memory value as the default, before
                // showing the panel. The label therefore offers ignoring when messages are
                // currently received and receiving when they are not.
                isopen = getSharedPreferences(huanxinid, MODE_PRIVATE).getBoolean("open", isopen);
                more_info.setVisibility(View.VISIBLE);
                if (isopen) {
                    more_infotext.setText("忽略此动态消息");
                } else {
                    more_infotext.setText("接收此动态消息");
                }
                break;
            case R.id.img_bg:
                newshare_common.setVisibility(View.GONE);
                break;
            case R.id.cheyouquan:
                // With a page-authorised share, the bean's title and link go to the share screen,
                // and nothing happens if the bean is missing. Otherwise the company name and a
                // profile link built from the user id and the current phone number are shared.
                if (isShare) {
                    Intent intentShareToWeixinFriends = new Intent(this, ShareToCheyouquanActivity.class);
                    if (shareBean == null) {
                        return;
                    }
                    String url = shareBean.getLink();
                    intentShareToWeixinFriends.putExtra("sharInfo", shareBean.getTitle());
                    intentShareToWeixinFriends.putExtra("url", url);
                    startActivity(intentShareToWeixinFriends);
                } else {
                    Intent intentShareToWeixinFriends = new Intent(this, ShareToCheyouquanActivity.class);
                    if (myUserInfo == null) {
                        return;
                    }
                    String sharInfo = myUserInfo.getCompanyName() + "的最新车源";
                    String url = SystemConstant.HTTP_SERVICE_URLYUMING + "profile/" + myUserInfo.getId() + "?actMobile=" + BradaDexApplication.appmobile;
                    intentShareToWeixinFriends.putExtra("sharInfo", sharInfo);
                    intentShareToWeixinFriends.putExtra("url", url);
                    startActivity(intentShareToWeixinFriends);
                }
                break;
            // Logged-out users go to login first, and dealers (isBusiness "1") go straight to
            // publishing a car. Others pick an identity in a popup whose submit sends a personal
            // clue.
            case R.id.tv_submit_clue:
                // 提交线索
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    startActivity(new Intent(JavaJsBridgeActivity.this, ToolLogin.class));
                } else {
                    if ("1".equals(SPUtils.getString(JavaJsBridgeActivity.this, "isBusiness"))) {
                        startActivity(new Intent(JavaJsBridgeActivity.this, NewFabuCarActivity.class));
                    } else {
                        SelectIdentityPop selectIdentityPop = new SelectIdentityPop(this);
                        selectIdentityPop.setClickListener(new SelectIdentityPop.ClickListener() {
                            @Override
                            public void submit() {
                                submitPersonCarClue();
                            }
                        });
                        selectIdentityPop.showAtLocation(tv_submit_clue, Gravity.CENTER, 0, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交个人线索
     */
    private void submitPersonCarClue() {
        // Sends the current jmid as orderId with type 6 and parses the reply on the UI thread.
        // Success shows a confirmation toast and any other message is shown as it is. A reply
        // without a message key, or one that is not JSON, shows nothing.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", jmid);
        params.put("type", "6");
        CustomerHttpClient.execute(this, HxServiceUrl.savePersonalCar, params, HttpMethod.GET, new HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String errorMsg) {

            }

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
                                    showToast("获取报价需求已提交，请保持手机畅通！", 0);
                                } else {
                                    showToast(jsonObject.getString("message"), 0);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, false);
    }

    private void sendMiniApps() {
        // Builds the mini-program share on a new thread, where the thumbnail is fetched from a URL
        // before sending. The web page URL and the mini-program path both carry jmid, and any
        // failure in building or sending is swallowed.
        new Thread() {
            @Override
            public void run() {
                try {
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "fours/details.htm?details=" + jmid;// 兼容低版本的网页链接
                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";// 小程序原始id
                    miniProgramObj.path = "pages/4sdetail/4sdetail?id=" + jmid;// 小程序页面路径
                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = "优车4S店维修保养记录查询结果";
                    try {
                        Bitmap bitmap = ImageUtil.getBitmapurl("http://www.carsite.example/resource/web/mobile/img/appdown.jpg");
                        msg.setThumbImage(bitmap);
                    } catch (Exception e) {
                        Bitmap bitmap = ImageUtil.getBitmapurl("http://www.carsite.example/resource/web/mobile/img/appdown.jpg");
                        msg.setThumbImage(bitmap);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");// transaction
                    // 字段用于唯一标识一个请求
                    req.message = msg;
                    // The scene targets a chat session rather than the timeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    BradaDexApplication.mWxApi.sendReq(req);
                } catch (Exception e) {

                }
            }
        }.start();
    }

    private static String buildTransaction(final String type) {
        // Makes the request id unique per call by appending the current millisecond count: type
        // webpage gives webpage followed by the digits, and a null type yields the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    private void toservicse() {
        // Calls the integral endpoint and reloads the page on the UI thread for any reply, without
        // looking at its content; failures leave the page as it is.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(JavaJsBridgeActivity.this, HxServiceUrl.integral,
                params, HttpMethod.GET, new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String errorMsg) {

                    }

                    @Override
                    public void execute(String result) {

                        JavaJsBridgeActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                if (webView != null) {
                                    webView.reload();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history: leaving any page other than the starting url goes one step back. When
        // jmid is set and the page being left has no details= in its address, is4s is cleared as
        // well. On the starting page, or with an empty url, Back closes the activity. Without
        // history the default key handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (!TextUtils.isEmpty(url)
                    && !webView.getOriginalUrl()
                    .equals(url)) {// 返回前一个页面
                if (!TextUtils.isEmpty(jmid)) {
                    if (!webView.getOriginalUrl()
                            .contains("details=")) {
                        is4s = false;
                    }
                }
                webView.goBack();
            } else { // 否则直接退出
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result of the account-linking screen (code 23) reloads the start page. This test
        // stands apart from the chain below, so code 1001 also ends in the final else branch,
        // which answers any pending file chooser with null.
        if (requestCode == 1001) {
            if (webView != null && !TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
        // Scanned QR-login links on the app's own hosts are loaded with the login values appended
        // after an &; other scan results and cancelled scans are ignored.
        if (requestCode == SCANNIN_GREQUEST_CODE) { // 二维码扫描返回
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("result");
                if (TextUtils.isEmpty(scanResult)) {
                    return;
                }
                // 向h5提交结果
                if (!TextUtils.isEmpty(scanResult)) {
                    if (scanResult.contains("login/QrCodeLoginY.htm") && isOwnSite(scanResult)) {
                        webView.loadUrl(scanResult
                                + "&appmobile=" + BradaDexApplication.appmobile
                                + "&apptoken=" + BradaDexApplication.apptoken
                                + "&from=appClient");
                    }
                }
            }
        } else if (requestCode == REQUEST_LOGIN) { // 登录返回
            // After login the address is rebuilt as in onCreate with the new login state: the
            // points page when no url exists, and query parameters for own hosts. Unlike onCreate,
            // other hosts get nothing appended here, and the page is reloaded in every case.
            if (TextUtils.isEmpty(url)) {
                url = SystemConstant.HTTP_SERVICE_URL
                        + "integral/newmygral.htm?appmobile="
                        + BradaDexApplication.appmobile + "&apptoken="
                        + BradaDexApplication.apptoken + "&from=appClient";
                toplayout.setVisibility(View.GONE);
            } else if (isOwnSite(url)) {
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) { // 未登录
                    if (url.contains("?")) {
                        url += "&from=appClient";
                    } else {
                        url += "?&from=appClient";
                    }
                } else if (!url.contains("appmobile")) { // 拼接拿到的用户信息
                    if (url.contains("?")) {
                        url += "&appmobile=" + BradaDexApplication.appmobile
                                + "&apptoken=" + BradaDexApplication.apptoken
                                + "&from=appClient";
                    } else {
                        url += "?&appmobile=" + BradaDexApplication.appmobile
                                + "&apptoken=" + BradaDexApplication.apptoken
                                + "&from=appClient";
                    }
                }
            }
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            webView.loadUrl(url);
        } else if (requestCode == REQUEST_CROP) { // 视频裁剪返回后上传
            if (resultCode == RESULT_OK && data != null) {
                // result_type 4001 takes the cropped file and 4002 the recorded output; any other
                // value leaves srcPath empty, and the upload is still started with that path.
                int result = data.getIntExtra("result_type", 0);
                String srcPath = "";
                if (result == 4001) {
                    srcPath = data.getStringExtra("crop_path");
                } else if (result == 4002) {
                    srcPath = data.getStringExtra("output_path");
                }
                Upshipin(srcPath);
            }
        } else if (requestCode == 10086) {
            LogUtils.log("10086");
            // Without a pending callback there is nothing to answer; otherwise
            // onActivityResultAboveL delivers the picked files, or null on cancel.
            if (mUploadMsgs == null) {
                return;
            }
            if (data != null && resultCode == RESULT_OK) {
                data.getData();
            }
            if (mUploadMsgs != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            }
        } else {
            // Any other request answers a pending chooser with null and clears it, so the page's
            // file input is released.
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
                mUploadMsgs = null;
            }
        }


    }

    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        // Builds the Uri array for the page: several picks come from ClipData, one pick comes from
        // the data string, and a cancelled or empty result yields null.
        if (requestCode != 10086 || mUploadMsgs == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data string replaces the ClipData list: two clip items plus a data
                // string give one Uri, while two clip items without one give two.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered exactly once and cleared, so the WebView can open another
        // chooser.
        mUploadMsgs.onReceiveValue(results);
        mUploadMsgs = null;
    }

    /**
     * 根据图片的URL获取网络图片 （获取字符串的URL，然后返回Bitmap类型）
     */
    private Bitmap returnBitMap(String url) {
        // Blocking download of an image: it opens the connection, decodes the stream and closes
        // both. It returns null for a malformed URL or an I/O error, and decodeStream returns null
        // for data it cannot decode. Code 47 calls it on a worker thread.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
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

    private void saveToSD(Bitmap bmp) throws IOException {
        try {
            // Returns without sharing when external storage is not mounted; errors are printed or
            // swallowed and never passed on to the caller.
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            String path = BradaDexApplication.downloadPath;
            File destDir = new File(path + "/hxcar/shipinfengmian");
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            // The same share.jpg is overwritten on every share, at JPEG quality 80.
            String fileName = path + "/hxcar/shipinfengmian/share.jpg";// 下载到本地的图片的地址
            File file1 = new File(fileName);
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file1);
                if ((null != bmp) && fos != null) {
                    bmp.compress(
                            Bitmap.CompressFormat.JPEG,
                            80,
                            fos);
                    fos.flush();
                    fos.close();
                }
                Uri imageUri = Uri.fromFile(new File(fileName)); //获取文件的Uri
                Intent share = new Intent();
                // Opens WeChat's timeline share screen directly by component, with the saved file
                // as the stream. If that component cannot be started, the exception is swallowed
                // by the catch blocks below.
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                share.setComponent(comp);
                share.setAction(Intent.ACTION_SEND);                                       //设置分享行为
                share.setType("image/*");                                                  //设置分享内容的类型
                share.putExtra(Intent.EXTRA_STREAM, imageUri);                            //添加分享内容
                startActivity(share);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Executes the codes posted by the bridge handler on the main thread; msg.what is the code.
     * obj holds a parsed bean only for bean-carrying messages, which cases 45, 47, 49, 55, 58, 60
     * and 61 cast and read. Codes without a case are forwarded to ActivityJumpUtil.commonJump as
     * text.
     */
    @SuppressWarnings("serial")
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                switch (msg.what) {
                    case 54:
                        break;
                    // Jump type 127 is opened through ActivityJumpUtil with an empty bundle; codes
                    // 26 and 46 use types 122 and 123 the same way, each with one stored value.
                    case 1:
                        Bundle bundle127 = new Bundle();
                        CommonJumpParams jumpParams127 = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[127]);
                        jumpParams127.setBundle(bundle127);
                        ActivityJumpUtil.commonJump(jumpParams127);
                        break;
                    case 2:
                        Intent intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, NewPagesOneActivity.class);
                        intent.putExtra("selectposition", 1);
                        startActivity(intent);
                        break;
                    case 3: // 跳转到金融首页
                        Intent intents = new Intent();
                        intents.setClass(JavaJsBridgeActivity.this, NewPagesOneActivity.class);
                        intents.putExtra("selectposition", 0);
                        startActivity(intents);
                        break;
                    case 4: // 跳转到资讯首页
                        Intent inte = new Intent();
                        inte.setClass(JavaJsBridgeActivity.this, WebViewActivityzixun.class);
                        Bundle bu = new Bundle();
                        bu.putString("title", "最新资讯");
                        bu.putString("url", "http://www.carsite.example/car/news.htm?");
                        inte.putExtras(bu);
                        startActivity(inte);
                        break;
                    // Codes 5, 30 and 49 all open the share panel; only 30 also arms the repeat
                    // check in onResume, and only 49 supplies a bean for the moments share.
                    case 5://分享朋友圈
                        if (!isinit) {
                            isinit = true;
                        }
                        newshare_common.setVisibility(View.VISIBLE);
                        break;
                    case 7: // 跳到发车页面
                        Intent intent7 = new Intent(JavaJsBridgeActivity.this,
                                NewFabuCarActivity.class);
                        JavaJsBridgeActivity.this
                                .startActivity(intent7);
                        break;
                    case 8: // 跳到我的车源列表
                    case 9:
                        Intent intent8 = new Intent(JavaJsBridgeActivity.this,
                                MyCarListActivity.class);
                        JavaJsBridgeActivity.this
                                .startActivity(intent8);
                        break;
                    // Opens account linking for result 1001 and reloads the start page right away;
                    // the reload is repeated when the linking screen returns.
                    case 23: // 关联账号
                        intent = new Intent(JavaJsBridgeActivity.this, GuanlianZhanghaoActivity.class);
                        startActivityForResult(intent, 1001);
                        if (webView != null && !TextUtils.isEmpty(url)) {
                            webView.loadUrl(url);
                        }
                        break;
                    case 12: // 跳到会员
                        BaseActivity.census(435);
                        Intent intnet12 = new Intent();
                        intnet12.putExtra("jumptype", 435);
                        intnet12.setClass(JavaJsBridgeActivity.this, MyVipReactActivity.class);
                        intnet12.putExtra("typepage", "1026");
                        startActivity(intnet12);
                        break;
                    case 13:
                        finish();
                        break;
                    // Opens login only when the stored phone number is empty; a logged-in user
                    // gets no action for this code.
                    case 14:// 未登录时跳到登录
                        if (BradaDexApplication.appmobile.equals("")) {
                            intent = new Intent();
                            intent.setClass(JavaJsBridgeActivity.this, ToolLogin.class);
                            LoginParamsBean loginParamsBean = new LoginParamsBean();
                            loginParamsBean.setJumpType(ActivityJumpUtil.jumpTypeArray[6]);
                            intent.putExtra("loginParams", loginParamsBean);
                            startActivity(intent);
                        }
                        break;
                    case 15: // 跳到找车服务
                        if (BradaDexApplication.appmobile.equals("")) {
                            intents = new Intent();
                            intents.setClass(JavaJsBridgeActivity.this, ToolLogin.class);
                            LoginParamsBean loginParamsBean = new LoginParamsBean();
                            loginParamsBean.setJumpType(ActivityJumpUtil.jumpTypeArray[8]);
                            intents.putExtra("loginParams", loginParamsBean);
                            startActivity(intents);
                        } else {
                            Intent intent15 = new Intent(JavaJsBridgeActivity.this,
                                    ZhaochefuwuActivity.class);
                            startActivity(intent15);
                        }
                        break;
                    // Shows the pay popup with the order id and price stored by the same message's
                    // parse in the bridge handler, anchored to the inherited layout_loading view.
                    // Any failure while building or showing it is swallowed.
                    case 16: // 弹出支付窗口
                        try {
                            HxPayModel hxPayModel = new HxPayModel();
                            hxPayModel.setChildType("");
                            hxPayModel.setApp4sId(payid);
                            hxPayModel.setPrice(payprice);
                            hxPayModel.setPaytype("1");
                            HxPayPopWindow menuWindow = new HxPayPopWindow(
                                    JavaJsBridgeActivity.this);
                            menuWindow
                                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                            menuWindow
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            menuWindow.setFocusable(true);
                            menuWindow.sethxPayModel(hxPayModel);
                            menuWindow.showAtLocation(layout_loading,
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } catch (Exception e) {

                        }
                        break;
                    // Opens another instance of this activity on the 4S detail page for the
                    // current jmid, with is4s set so the clue button and mini-program label appear
                    // there.
                    case 17: // 获取审核点击详情页
                        Intent intentdetail = new Intent(JavaJsBridgeActivity.this,
                                JavaJsBridgeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "4S记录详情");
                        bundle.putString("jmid", "" + jmid);
                        bundle.putBoolean("is4s", true);
                        bundle.putString("url", HxServiceUrl.getChaxunnewdetail
                                + jmid + "&appmobile=" + BradaDexApplication.appmobile);
                        intentdetail.putExtras(bundle);
                        startActivity(intentdetail);
                        break;
                    case 18:
                        Intent intentshouye = new Intent();
                        intentshouye.setClass(JavaJsBridgeActivity.this, NewPagesThreeActivity.class);
                        intentshouye.putExtra("selectposition", 1);
                        startActivity(intentshouye);
                        break;
                    // Notifies the server through toadmin, then opens the chat with the user id
                    // admin.
                    case 19: // 跳到客服聊天页面
                        toadmin();
                        Intent intent1 = new Intent(JavaJsBridgeActivity.this,
                                ChatActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("userId", "admin");
                        bundle1.putString("userName", "优车小助手");
                        intent1.putExtras(bundle1);
                        JavaJsBridgeActivity.this.startActivity(intent1);
                        break;
                    case 20:
                        finish();
                        break;
                    case 21: // 关闭
                        finish();
                        break;
                    // Works like code 17 but opens the failure result page for jmid, without is4s.
                    case 22:
                        intentdetail = new Intent(JavaJsBridgeActivity.this,
                                JavaJsBridgeActivity.class);
                        bundle = new Bundle();
                        bundle.putString("title", "4S记录详情");
                        bundle.putString("url", HxServiceUrl.n4sresultfail
                                + jmid);
                        intentdetail.putExtras(bundle);
                        startActivity(intentdetail);
                        break;
                    case 24:
                        toservice();
                        break;
                    case 25:
                        break;
                    case 26:
                        Bundle bundle25 = new Bundle();
                        bundle25.putString("mobile", "" + mobile);
                        CommonJumpParams queryReportParams25 = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[122]);
                        queryReportParams25.setBundle(bundle25);
                        ActivityJumpUtil.commonJump(queryReportParams25);
                        break;
                    // BradaDexApplication.isrn chooses between the membership screen with page
                    // 1005 and the native charge screen.
                    case 27:
                        if (BradaDexApplication.isrn) {
                            Intent intent21 = new Intent();
                            intent21.setClass(JavaJsBridgeActivity.this, MyVipReactActivity.class);
                            intent21.putExtra("typepage", "1005");
                            startActivity(intent21);
                        } else {
                            Intent intentch = new Intent(JavaJsBridgeActivity.this, NewHuabiChargeActivity.class);
                            startActivity(intentch);
                        }
                        break;
                    case 28:
                        intent = new Intent(JavaJsBridgeActivity.this, PiFaZhengheAct.class);
                        JavaJsBridgeActivity.this.startActivity(intent);
                        break;
                    case 29:
                        BaseActivity.census(365);
                        Intent intents29 = new Intent();
                        intents29.setClass(JavaJsBridgeActivity.this, MyVipReactActivity.class);
                        intents29.putExtra("from", "365");
                        intents29.putExtra("typepage", "1021");
                        startActivity(intents29);
                        break;
                    case 30:
                        huodongfenxiang = true;

                        // 跳到系统分享样式
                        if (!isinit) {
                            isinit = true;
                        }
                        newshare_common.setVisibility(View.VISIBLE);
                        break;

                    case 31://跳转到我的车行
                        Intent intentMine = new Intent(JavaJsBridgeActivity.this, NewShangjiaMingluActivity.class);
                        intentMine.putExtra("position", 1);
                        intentMine.putExtra("findPersonPosition", 0);
                        startActivity(intentMine);
                        break;

                    case 32:
                        Intent intent1032 = new Intent(JavaJsBridgeActivity.this, MyVipReactActivity.class);
                        intent1032.putExtra("typepage", "1040");
                        startActivity(intent1032);
                        break;
                    case 33://关闭当前页面
                        finish();
                        break;

                    case 34://我的优惠卷
                        intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, YouhuiQuanNewActivity.class);
                        startActivity(intent);
                        break;
                    // Opens the insurance record search with the vin stored by the bridge handler
                    // and closes this page.
                    case 35://查询出险记录
                        intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, InsuranceSearchActivity.class);
                        intent.putExtra("vin", vin);
                        startActivity(intent);
                        finish();
                        break;
                    case 39://跳转到线索管理
                        Intent intentClueManager = new Intent(JavaJsBridgeActivity.this, SaleClueActivity.class);
                        intentClueManager.putExtra("tabPosition", 0);
                        startActivity(intentClueManager);
                        break;
                    // Codes 40 and 41 open a dealer by the stored mobile: 40 opens the store page
                    // and 41 the company info page.
                    case 40:
                        getdata(mobile, "1");
                        break;
                    case 41:
                        getdata(mobile, "0");
                        break;
                    case 42:
                        census(727);
                        intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, MyTuiGuangActivity.class);
                        startActivity(intent);
                        break;
                    case 43:
                        intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, CarEnjoyHomeAct.class);
                        startActivity(intent);
                        break;
                    case 44:
                        intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, CarEnjoyHomeJuanMaAct.class);
                        startActivity(intent);
                        break;
                    // Pay popup fed from the bean, with childType, orderid as typeId and money as
                    // price; a missing bean throws and is swallowed.
                    case 45:
                        try {
                            WebViewJsBean webViewJsBean = (WebViewJsBean) msg.obj;
                            HxPayModel hxPayModel = new HxPayModel();
                            hxPayModel.setChildType(webViewJsBean.getChildType());
                            hxPayModel.setTypeId(webViewJsBean.getOrderid());
                            hxPayModel.setPrice(webViewJsBean.getMoney());
                            hxPayModel.setPaytype("1");
                            HxPayPopWindow menuWindow = new HxPayPopWindow(
                                    JavaJsBridgeActivity.this);
                            menuWindow
                                    .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                            menuWindow
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            menuWindow.setFocusable(true);
                            menuWindow.sethxPayModel(hxPayModel);
                            menuWindow.showAtLocation(layout_loading,
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } catch (Exception e) {

                        }
                        break;
                    case 46:
                        if (!TextUtils.isEmpty(carid)) {
                            Bundle bundle46 = new Bundle();
                            bundle46.putString("carid", "" + carid);
                            CommonJumpParams queryReportParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                            queryReportParams.setBundle(bundle46);
                            ActivityJumpUtil.commonJump(queryReportParams);
                        }
                        break;
                    // The lottery image is downloaded on a worker thread, then saved and shared on
                    // the UI thread. The loading overlay is hidden here only when the download
                    // fails; after a share, onResume hides it on return.
                    case 47://分享抽奖图片到朋友圈
                        try {
                            final JavaJsBridgeShareModel javaModel = (JavaJsBridgeShareModel) msg.obj;
                            new Thread() {
                                @Override
                                public void run() {
                                    final Bitmap bitmap = returnBitMap(javaModel.getLotteryImg());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (bitmap != null) {
                                                    saveToSD(bitmap);
                                                }
                                            } catch (Exception e) {

                                            }
                                            if (bitmap == null) {
                                                hideShareLoading();
                                            }
                                        }
                                    });
                                }
                            }.start();
                        } catch (Exception e) {

                        }
                        break;
                    case 48://跳到登录
                        intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, ToolLogin.class);
                        startActivityForResult(intent, REQUEST_LOGIN);
                        break;
                    case 49://授权分享
                        isShare = true;
                        shareBean = (WebViewJsBean) msg.obj;
                        //跳到系统分享样式
                        if (!isinit) {
                            isinit = true;
                        }
                        newshare_common.setVisibility(View.VISIBLE);
                        break;
                    // Recording needs a login: without a phone number the login screen opens for
                    // result, otherwise tOVideo starts the crop and record flow.
                    case 50:
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            intent = new Intent();
                            intent.setClass(JavaJsBridgeActivity.this, ToolLogin.class);
                            startActivityForResult(intent, REQUEST_LOGIN);
                        } else {
                            tOVideo();//跳转到录制视频的页面
                        }
                        break;
                    case 51:
                        census(614);
                        intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, VehiclearchivesAct.class);
                        startActivity(intent);
                        break;
                    case 52:
                        census(615);
                        intent = new Intent(JavaJsBridgeActivity.this, MyVipReactActivity.class);
                        intent.putExtra("typepage", "1040");
                        startActivity(intent);
                        break;
                    case 53:
                        census(616);
                        intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, NewPagesThreeActivity.class);
                        intent.putExtra("selectposition", 1);
                        startActivity(intent);
                        break;
                    // Opens NewPagesThreeActivity on position 0, passing the bean's vin only when
                    // it is non-empty.
                    case 55:
                        census(617);
                        WebViewJsBean webViewJsBean = (WebViewJsBean) msg.obj;
                        intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, NewPagesThreeActivity.class);
                        if (!TextUtils.isEmpty(webViewJsBean.getVin())) {
                            intent.putExtra("vin", webViewJsBean.getVin());
                        }
                        intent.putExtra("selectposition", 0);
                        startActivity(intent);
                        break;
                    case 58:
                        webViewJsBean = (WebViewJsBean) msg.obj;
                        intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, WebViewActivityzixun.class);
                        intent.putExtra("title", "最新资讯");
                        intent.putExtra("url", webViewJsBean.getNewsLinkUrl());
                        startActivity(intent);
                        break;
                    case 59:
                        startActivity(new Intent(JavaJsBridgeActivity.this, PublishVideoActivity.class));
                        break;
                    // Builds a one-item list holding only the video id from the bean and opens the
                    // vertical player at position 0, passing fromPosition 10086.
                    case 60://跳转到视频播放器
                        webViewJsBean = (WebViewJsBean) msg.obj;
                        intent = new Intent(JavaJsBridgeActivity.this, VerticalVideoDetailActivity.class);
                        intent.putExtra("postition", 0);
                        intent.putExtra("fromPosition", 10086);
                        List<VideoRecyclerBean> videoList = new ArrayList<>();
                        VideoRecyclerBean videoRecyclerBean = new VideoRecyclerBean();
                        videoRecyclerBean.setVideoId(webViewJsBean.getVideoId());
                        videoList.add(videoRecyclerBean);
                        intent.putExtra("videoList", (Serializable) videoList);
                        startActivity(intent);
                        break;
                    case 61://跳转到直播
                        webViewJsBean = (WebViewJsBean) msg.obj;
                        intent = new Intent(JavaJsBridgeActivity.this, LiveActivity.class);
                        intent.putExtra("liveId", webViewJsBean.getLiveId());
                        startActivity(intent);
                        break;
                    case 62://跳转到视频首页
                        intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, VideoActivity.class);
                        startActivity(intent);
                        break;
                    // Unlisted codes, including numbers taken straight from a bean's param, are
                    // resolved by ActivityJumpUtil from the code as a string.
                    default:
                        CommonJumpParams commonJumpParams = new CommonJumpParams(activity, "" + msg.what);
                        ActivityJumpUtil.commonJump(commonJumpParams);
                        break;
                }
        }
    }

    /**
     * 获取录制视频的配置信息
     */

    private void getLuZhiCanShu() {
        // Fetches the recording configuration with no parameters; a non-empty reply becomes
        // canshumodel, and failures leave the previous value.
        HashMap<String, String> params = new HashMap<>();
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/getConfigInfo.json", params
                , HttpMethod.GET, new HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String errorMsg) {

            }

            @Override
            public void execute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    canshumodel = (LuZhiCanShuModel) JsonUtil.jsonToBean(result, LuZhiCanShuModel.class);
                }
            }
        });
    }


    private void initshipinshangchuan() {


        // The upload client is created and initialised once per activity, before its credentials
        // arrive; uploads check shipinupmodel, so they do not start before the fetch below
        // succeeds.
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(this);
        vodsVideoUploadClient.init();
        initvideoconfig();
    }


    private void initvideoconfig() {
        // Fetches temporary upload credentials; the reply wraps them in a res field, which is
        // parsed as a second JSON document. Every success replaces shipinupmodel. When the client
        // had reported expiry, the new key id, secret, token and expiration are also pushed into
        // the running upload and the flag is cleared.
        HashMap<String, String> map = new HashMap<>();
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/getSTSAssumeRole.json", map, HttpMethod.GET, new HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String errorMsg) {
                showTokenRefreshFailed();
            }

            @Override
            public void execute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Shipingmodel shipingmodel = (Shipingmodel) JsonUtil.jsonToBean(result, Shipingmodel.class);
                        shipinupmodel = (ShipinUpModel) JsonUtil.jsonToBean(shipingmodel.getRes(), ShipinUpModel.class);
                        if (onSTSTokenExpried) {
                            vodsVideoUploadClient.refreshSTSToken(shipinupmodel.getCredentials().getAccessKeyId(), shipinupmodel.getCredentials().getAccessKeySecret(), shipinupmodel.getCredentials().getSecurityToken(), shipinupmodel.getCredentials().getExpiration());
                            onSTSTokenExpried = false;
                        }
                    } catch (Exception e) {
                        showTokenRefreshFailed();
                    }
                }
            }
        });
    }

    private void showTokenRefreshFailed() {
        // Credential failures only matter while an upload is waiting for a refresh; at start-up
        // they are ignored, and startUpload fetches again later.
        if (!onSTSTokenExpried) {
            return;
        }
        uploadFailed();
    }

    /** Closes the upload progress and says the upload failed, on the UI thread. */
    private void uploadFailed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showToast("上传失败", 0);
            }
        });
    }

    private void tOVideo() {
        // Maps the server's string settings onto the crop parameters, keeping the default for each
        // missing field. Durations are in seconds and multiplied by 1000, so min 10 and max 60
        // give 10000 and 60000 ms. A non-numeric value or a missing videoConfig throws and falls
        // back to the fixed defaults in the catch. With no config at all a third set is used, with
        // minimum and maximum duration 0.
        if (canshumodel != null) {
            try {
                int picture_height = 1280;
                int picture_width = 720;
                // Resolution and ratio take the configured mode numbers, else 3 and 2, the same
                // modes the fallback builders use.
                if (canshumodel.getVideoConfig().getResolutionMode() != null) {
                    picture_height = Integer.parseInt(canshumodel.getVideoConfig().getResolutionMode());
                } else {
                    picture_height = 3;
                }
                if (canshumodel.getVideoConfig().getAndroidRatioMode() != null) {
                    picture_width = Integer.parseInt(canshumodel.getVideoConfig().getAndroidRatioMode());
                } else {
                    picture_width = 2;
                }
                //美颜程度
                int mBeautyLevel = 80;
                if (canshumodel.getVideoConfig().getBeautyLevel() != null) {
                    mBeautyLevel = Integer.parseInt(canshumodel.getVideoConfig().getBeautyLevel());
                }
                //美颜状态
                boolean isopenmeiyan = true;
                if (canshumodel.getVideoConfig().getBeautyStatus() != null) {
                    if (canshumodel.getVideoConfig().getBeautyStatus().equals("on")) {
                        isopenmeiyan = true;
                    } else {
                        isopenmeiyan = false;
                    }
                }
                int minshipinshichang = 10;
                int maxshipinshichang = 60;
                if (canshumodel.getVideoConfig().getMinDurationEt() != null) {
                    minshipinshichang = Integer.parseInt(canshumodel.getVideoConfig().getMinDurationEt());
                }
                // The web-specific maximum also overwrites the model's maxDurationEt, and the
                // model itself is passed to the crop screen.
                if (canshumodel.getVideoConfig().getMaxDurationEtWep() != null) {
                    maxshipinshichang = Integer.parseInt(canshumodel.getVideoConfig().getMaxDurationEtWep());
                    canshumodel.getVideoConfig().setMaxDurationEt(canshumodel.getVideoConfig().getMaxDurationEtWep());
                }
                // Quality codes 0 to 5 map to SSD, HD, SD, LD, PD and EPD; "2" selects SD, and an
                // unknown value keeps HD.
                VideoQuality shipinliaodu = VideoQuality.HD;
                if (canshumodel.getVideoConfig().getVideoQuality() != null) {
                    if (canshumodel.getVideoConfig().getVideoQuality().equals("0")) {
                        shipinliaodu = VideoQuality.SSD;
                    } else if (canshumodel.getVideoConfig().getVideoQuality().equals("1")) {
                        shipinliaodu = VideoQuality.HD;
                    } else if (canshumodel.getVideoConfig().getVideoQuality().equals("2")) {
                        shipinliaodu = VideoQuality.SD;
                    } else if (canshumodel.getVideoConfig().getVideoQuality().equals("3")) {
                        shipinliaodu = VideoQuality.LD;
                    } else if (canshumodel.getVideoConfig().getVideoQuality().equals("4")) {
                        shipinliaodu = VideoQuality.PD;
                    } else if (canshumodel.getVideoConfig().getVideoQuality().equals("5")) {
                        shipinliaodu = VideoQuality.EPD;
                    }
                }

                int zhenlv = 250;
                if (canshumodel.getVideoConfig().getGopEt() != null) {
                    zhenlv = Integer.parseInt(canshumodel.getVideoConfig().getGopEt());
                }

                // Codec 0 is hardware H.264, 1 is OpenH264 software and 2 is FFmpeg software;
                // anything else keeps hardware.
                VideoCodecs bianmashipin = VideoCodecs.H264_HARDWARE;
                if (canshumodel.getVideoConfig().getMVideoCodec() != null) {
                    if (canshumodel.getVideoConfig().getMVideoCodec().equals("0")) {
                        bianmashipin = VideoCodecs.H264_HARDWARE;
                    } else if (canshumodel.getVideoConfig().getMVideoCodec().equals("1")) {
                        bianmashipin = VideoCodecs.H264_SOFT_OPENH264;
                    } else if (canshumodel.getVideoConfig().getMVideoCodec().equals("2")) {
                        bianmashipin = VideoCodecs.H264_SOFT_FFMPEG;
                    }
                }

                int zhenshu = 30;
                if (canshumodel.getVideoConfig().getFrameRate() != null) {
                    zhenshu = Integer.parseInt(canshumodel.getVideoConfig().getFrameRate());
                }

                // Bitrate defaults to 0 when not configured, next to gop 250 and frame rate 30
                // above.
                int chicunshipinzhengshu = 0;
                if (canshumodel.getVideoConfig().getMBitrate() != null) {
                    chicunshipinzhengshu = Integer.parseInt(canshumodel.getVideoConfig().getMBitrate());
                }

                AliyunSnapVideoParam mCropParam = new AliyunSnapVideoParam.Builder()
                        .setResolutionMode(picture_height)
                        .setRatioMode(picture_width)
                        .setRecordMode(2)
                        .setBeautyLevel(mBeautyLevel)
                        .setBeautyStatus(isopenmeiyan)
                        .setNeedRecord(false)
                        .setCropUseGPU(false)
                        .setNeedClip(true)
                        .setMinCropDuration(minshipinshichang * 1000)
                        .setMinDuration(minshipinshichang * 1000)
                        .setMaxDuration(maxshipinshichang * 1000)
                        .setVideoQuality(shipinliaodu)
                        .setGop(zhenlv)
                        .setVideoCodec(bianmashipin)
                        .setFrameRate(zhenshu)
                        .setCropMode(VideoDisplayMode.FILL)
                        .setVideoBitrate(chicunshipinzhengshu)   //设置视频比特率
                        .setSortMode(0)//设置视频片段的排序方式
                        .build();

                AliyunVideoCropActivity.startCropForResult(activity, REQUEST_CROP, mCropParam, canshumodel);
            } catch (Exception e) {
                // Fallback after a parsing error: fixed values with back camera and flash off, and
                // clips from 10 to 60 seconds.
                AliyunSnapVideoParam mCropParam = new AliyunSnapVideoParam.Builder()
                        .setResolutionMode(3)
                        .setRatioMode(2)
                        .setRecordMode(2)
                        .setBeautyLevel(80)
                        .setNeedRecord(false)
                        .setCropUseGPU(false)
                        .setCameraType(CameraType.BACK)
                        .setFlashType(FlashType.OFF)
                        .setNeedClip(true)
                        .setMinCropDuration(10 * 1000)
                        .setMinDuration(10 * 1000)
                        .setMaxDuration(60 * 1000)
                        .setVideoQuality(VideoQuality.HD)
                        .setGop(250)
                        .setVideoCodec(VideoCodecs.H264_HARDWARE)
                        .setFrameRate(30)
                        .setCropMode(VideoDisplayMode.FILL)
                        .setVideoBitrate(0)
                        .setSortMode(0)
                        .build();
                LogUtils.log("hehe==", "60");
                AliyunVideoCropActivity.startCropForResult(activity, REQUEST_CROP, mCropParam, canshumodel);
            }
        } else {
            AliyunSnapVideoParam mCropParam = new AliyunSnapVideoParam.Builder()
                    .setResolutionMode(3)
                    .setRatioMode(2)
                    .setRecordMode(2)
                    .setBeautyLevel(80)
                    .setBeautyStatus(true)
                    .setNeedRecord(false)
                    .setCropUseGPU(false)
                    .setNeedClip(true)
                    .setMinCropDuration(1000 * 10)
                    .setMinDuration(0)
                    .setMaxDuration(0)
                    .setVideoQuality(VideoQuality.HD)
                    .setGop(250)
                    .setVideoCodec(VideoCodecs.H264_HARDWARE)
                    .setFrameRate(30)
                    .setCropMode(VideoDisplayMode.FILL)
                    .setVideoBitrate(0)
                    .setSortMode(0)
                    .build();
            AliyunVideoCropActivity.startCropForResult(activity, REQUEST_CROP, mCropParam, canshumodel);
        }
    }

    private void Upshipin(final String videoaddress) {

        // Shows a non-cancellable horizontal progress dialog from 0 to 100 that stays until the
        // upload succeeds, fails or cannot start.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//水平进度条
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("正在上传");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.show();
        // Asks Fresco to decode the local file into a bitmap for the cover. On success the bitmap
        // is written to videocover.jpg inside the callback, since the subscriber's bitmap is only
        // valid until the callback returns. Success or failure then starts the upload on the UI
        // thread, because CallerThreadExecutor runs the callbacks on whichever thread delivers the
        // result.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse("file://" + videoaddress))
                .setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                try {
                    saveToSDfengmian(bitmap);
                } catch (Exception e) {

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startUpload(videoaddress);
                    }
                });
            }

            // A failed decode still uploads; the cover path then refers to whatever videocover.jpg
            // already exists on storage.
            @Override
            public void onFailureImpl(
                    DataSource<CloseableReference<CloseableImage>> dataSource) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startUpload(videoaddress);
                    }
                });
            }
        }, CallerThreadExecutor.getInstance());
    }

    private void startUpload(final String videoaddress) {
        // The cover path is the same file saveToSDfengmian writes; the folder is created here in
        // case no cover was saved.
        String sdCardRoot = BradaDexApplication.downloadPath;
        File destDir = new File(sdCardRoot + "/hxcar/shipinfengmian");
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        String videocover = sdCardRoot + "/hxcar/shipinfengmian/videocover.jpg";

        // Without credentials the user is told to upload again, a new fetch starts and the
        // progress dialog closes; nothing is queued, so the video has to be chosen again.
        if (shipinupmodel == null) {
            Toast.makeText(activity, "获取参数失败,请重新上传视频", Toast.LENGTH_SHORT).show();
            initvideoconfig();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }

        // Allows up to 2 retries with 15 000 ms connect and socket timeouts.
        VodHttpClientConfig config = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
        //设置点播相关参数
        SvideoInfo svideoInfo = new SvideoInfo();
        // The title is the file name without directories, the description is empty and the
        // category id is fixed.
        svideoInfo.setTitle(new File(videoaddress).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1000014320);

        VodSessionCreateInfo createInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(videocover)
                .setVideoPath(videoaddress)
                .setAccessKeyId(shipinupmodel.getCredentials().getAccessKeyId())
                .setAccessKeySecret(shipinupmodel.getCredentials().getAccessKeySecret())
                .setSecurityToken(shipinupmodel.getCredentials().getSecurityToken())
                .setExpriedTime(shipinupmodel.getCredentials().getExpiration())
                .setRequestID(shipinupmodel.getRequestId())
                .setIsTranscode(true)//设置是否要转码
                .setSvideoInfo(svideoInfo)//点播的一些信息
                .setVodHttpClientConfig(config)//设置http请求的参数
                .build();

        // Success opens the publish screen with the new video id and the local path, and failures
        // close the dialog with a toast. Expiry sets onSTSTokenExpried and fetches new
        // credentials, which initvideoconfig pushes into the running upload.
        vodsVideoUploadClient.uploadWithVideoAndImg(createInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(final String videoId, String imageURL) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Intent intent = new Intent();
                        intent.setClass(JavaJsBridgeActivity.this, VideoPublishActivity.class);
                        intent.putExtra("videoId", videoId);
                        intent.putExtra("videoPath", videoaddress);
                        startActivity(intent);

                    }
                });
            }

            @Override
            public void onUploadFailed(String code, String message) {
                uploadFailed();
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // The percentage multiplies first in long arithmetic, so 5 of 20 units gives 500 /
                // 20 = 25; dividing first would give 0 until completion.
                final int progress = (int) ((uploadedSize * 100) / totalSize);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onSTSTokenExpried() {
                onSTSTokenExpried = true;
                initvideoconfig();
            }

            @Override
            public void onUploadRetry(String code, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }
        });
    }

    private void saveToSDfengmian(Bitmap bmp) throws IOException {
        try {
            // Uses the same storage check and folder as saveToSD, but writes the video cover
            // videocover.jpg and starts no share.
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            String path = BradaDexApplication.downloadPath;
            File destDir = new File(path + "/hxcar/shipinfengmian");
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            String fileName = path + "/hxcar/shipinfengmian/videocover.jpg";// 下载到本地的图片的地址
            File file1 = new File(fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file1);
                if ((null != bmp) && fos != null) {
                    bmp.compress(
                            Bitmap.CompressFormat.JPEG,
                            80,
                            fos);
                    fos.flush();
                    fos.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the stream when writing failed midway; closing the
                // stream again after a successful write has no effect.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
