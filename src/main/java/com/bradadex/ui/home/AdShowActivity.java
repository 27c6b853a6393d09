/*
 * Shows a full-screen splash ad fetched from the server and then opens MainTabActivity. onCreate
 * sets up views and calls getguanggao, whose callback parses the response on the UI thread; an
 * empty, unparsable or non-success response, or an image address not starting with http, goes
 * straight to gotoMain. When Fresco finishes or fails loading the image, the skip area appears and
 * showLeaveTime starts a once-a-second countdown that calls gotoMain after reduceTime drops below
 * zero. Tapping the skip area leaves at once, tapping the image follows the ad link, and onDestroy
 * cancels the timer.
 */
package com.bradadex.ui.home;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.Paging;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AdShowActivity extends AppCompatActivity implements View.OnClickListener {
    private int totaltime = 3;
    Timer timer = new Timer();
    TimerTask task = null;
    /**
     * Lowered once per tick: starting at 3, the label reads 3, then 2, 1, 0, and on the fourth
     * tick it reaches -1 and gotoMain runs, about four seconds after the image settles.
     */
    private int reduceTime = 3;
    private RelativeLayout rl_finish;
    private SimpleDraweeView iv_ad;
    private Button btn_time;
    private String imgurl;
    /**
     * Taken from the ad's name field; together with clickType it decides where a tap on the image
     * leads.
     */
    private String linkurl;
    private String clickType;
    /**
     * Defaults only; onCreate replaces both with the real screen size.
     */
    private int width = 1080;
    private int height = 1920;
    private FrameLayout mSplashContainer;

    //穿山甲相关配置
    private Object mCsjSplashAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen hides the status bar, and keep-screen-on stops the display from dimming while
        // the ad counts down.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_ad_show);
        // Must run before the request so the response callback finds iv_ad, rl_finish and btn_time
        // already set.
        initViews();

        width = ScreenUtils.getWidth(this);
        height = ScreenUtils.getHeight(this);
        // Both branches send the same request, so the flag does not change what happens here.
        if ("1".equals(BradaDexApplication.advertisementandroid)) {
            getguanggao();
        }else {
            getguanggao();
        }

    }

    /**
     * 初始化view
     */
    private void initViews() {
        iv_ad = (SimpleDraweeView) findViewById(R.id.iv_ad);//广告页
        rl_finish = (RelativeLayout) findViewById(R.id.rl_finish);
        btn_time = (Button) findViewById(R.id.btn_time);
        rl_finish.setOnClickListener(this);
        iv_ad.setOnClickListener(this);
        mSplashContainer = (FrameLayout) findViewById(R.id.fl_ad_contain);
    }

    private void initSplashAd() {
        gotoMain();
    }

    public void showSplashAd(Object ad) {
        gotoMain();
    }

    @Override
    public void onClick(View v) {
        // The skip area leaves at once; the only other view using this listener is the ad image,
        // which opens the ad's target.
        if (v.getId() == R.id.rl_finish) {
            gotoMain();
        } else {
            CommonJumpParams commonJumpParams = new CommonJumpParams(this, linkurl);
            commonJumpParams.setClickType(clickType);
            ActivityJumpUtil.commonJump(commonJumpParams);
        }
    }

    /**
     * 获取闪屏广告
     */
    private void getguanggao() {
        Map<String, String> map = new HashMap<String, String>();
        // GET with no parameters; executeSuccess and executeFailure do nothing, so the next screen
        // is chosen only inside execute.
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile" + "/" + "getappads.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String result) {

            }

            @Override
            public void execute(String result) {

                // Parsing moves to the main thread because the steps below update views and start
                // an activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(result)) {
                            gotoMain();
                            return;
                        }
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonObject == null) {
                            gotoMain();
                            return;
                        }
                        try {
                            if (jsonObject.has("message")) {
                                // toString on a JSON string element keeps its surrounding quotes,
                                // so the comparison includes the quote characters.
                                if (jsonObject.get("message").toString().equals("\"success\"")) {
                                    if (jsonObject.has("adsJson")) {
                                        // adsJson holds JSON text inside a JSON string, so it
                                        // prints with outer quotes and escaped inner quotes;
                                        // cutting the first and last characters and then removing
                                        // every backslash leaves plain object text for jsonToBean,
                                        // which also drops any backslash inside the values.
                                        String s = jsonObject.get("adsJson").toString();
                                        if (!s.equals("")) {
                                            s = s.substring(1, s.length() - 1);
                                        }
                                        s = s.replaceAll("\\\\", "");
                                        Paging p = (Paging) JsonUtil.jsonToBean(s, Paging.class);
                                        if (p != null) {
                                            // In this response the Paging url field is the image
                                            // address, name is the link target and clickType says
                                            // how to open it.
                                            imgurl = p.getUrl();
                                            linkurl = p.getName();
                                            clickType = p.getClickType();
                                            // Only addresses starting with http, which includes
                                            // https, are loaded; anything else skips the ad.
                                            if (!TextUtils.isEmpty(imgurl) && imgurl.startsWith("http")) {

                                                // Success and failure are handled alike, so even an
                                                // image that fails to load still shows the skip area
                                                // and runs the countdown.
                                                BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {

                                                    @Override
                                                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                                                        rl_finish.setVisibility(View.VISIBLE);
                                                        showLeaveTime(totaltime);
                                                    }

                                                    @Override
                                                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                                                    }

                                                    @Override
                                                    public void onFailure(String id, Throwable throwable) {
                                                        rl_finish.setVisibility(View.VISIBLE);
                                                        showLeaveTime(totaltime);
                                                    }
                                                };
                                                // Setting the controller starts the load; the
                                                // listener above fires once the result is known.
                                                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setControllerListener(listener).setUri(Uri.parse(imgurl));
                                                DraweeController draweeController = builder.build();
                                                iv_ad.setController(draweeController);
                                            } else {
                                                gotoMain();
                                            }
                                        } else {
                                            gotoMain();
                                        }
                                    } else {
                                        gotoMain();
                                    }
                                } else {
                                    gotoMain();
                                }
                            } else {
                                gotoMain();
                            }

                        } catch (Exception z) {
                            // Any error while reading or converting the fields skips the ad.
                            gotoMain();
                        }
                    }
                });
            }
        }, false);
    }

    /**
     * 跳转首页
     */
    private void gotoMain() {
        Intent intent = new Intent(this, MainTabActivity.class);
        // CLEAR_TOP removes activities above an existing MainTabActivity and brings it forward;
        // finish drops the splash so Back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selectTab", "1");
        startActivity(intent);
        finish();
    }

    private void showLeaveTime(int leaveTime) {
        // Shows the starting count before the first tick arrives.
        btn_time.setText("跳过" + reduceTime + "s");
        task = new TimerTask() {
            public void run() {
                // Lowered on the timer thread, then read on the UI thread inside the posted
                // Runnable.
                reduceTime--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btn_time.setText("跳过" + reduceTime + "s");
                        if (reduceTime < 0) {
                            gotoMain();
                        }
                    }
                });

            }
        };
        // Replaces the field's Timer so onDestroy cancels the one that is actually running.
        timer = new Timer();
        // First tick after one second, then one every second.
        timer.schedule(task, 1000, 1000);//等待时间一秒，停顿时间一秒
    }

    protected void onDestroy() {
        super.onDestroy();
        try {
            if (timer != null) {
                // Cancelling stops further ticks, and with them any later gotoMain calls, once the
                // screen is destroyed; purge drops the cancelled task.
                timer.cancel();
                timer.purge();
                timer = null;
            }

            mCsjSplashAd = null;
        } catch (Exception e) {

        }

    }
}
