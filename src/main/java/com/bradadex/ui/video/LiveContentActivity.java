/*
 * Shows a form for going live at once (flag "1"), scheduling a live session (flag "2") or editing
 * a scheduled one (any other flag, including a missing extra). initViews reads the intent extras,
 * shapes the screen for the mode and attaches a cover-upload fragment. The two tabs switch flag
 * between "1" and "2". The area picker, returning through onActivityResult, and the date picker
 * fill areaCode and nextTime. The confirm button checks the cover and description, measures the
 * local cover image, and passes everything to liveOpen, livePre or updateLivePre, which each POST
 * a form and handle the JSON reply on the UI thread.
 */
package com.bradadex.ui.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.NewFabuCarFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.LiveOpenBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.LogUtils;
import com.bradadex.view.DateTimePickDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveContentActivity extends BaseActivity2 {

    RelativeLayout rlBack;
    ImageView ivBanner;
    TextView etUserName;
    TextView etCompany;
    TextView tvAreaName;
    LinearLayout llArea;
    TextView tvTime;
    LinearLayout llTime;
    TextView tvContentLength;
    EditText etContent;
    FrameLayout picuplayout;
    TextView tvConfirm;
    TextView tvLiveTitle;
    View viewLive;
    LinearLayout llLive;
    TextView tvLivePreTitle;
    View viewLivePre;
    LinearLayout llLivePre;
    TextView tv_title;


    private String flag;//1,马上直播；2，预告直播；其他，编辑预告；
    /**
     * Holds the first entry of the fragment's uploaded images. The server receives it as the
     * cover.
     */
    private String coverPhoto;
    /**
     * Local file path matching coverPhoto, taken from the fragment's origin list. It is used only
     * to read the image size.
     */
    private String coverLocalPhoto;
    /**
     * An empty string means nationwide, set when the area picker returns flag "0". It can also
     * stay null if neither the user info nor the intent supplies a code.
     */
    private String areaCode;
    private String liveId;
    /**
     * Set by the time picker in the form "y-M-d H:mm:00". For example, hour 9 and minute 5 give
     * "9:05:00" at the end.
     */
    private String nextTime = "";
    LinearLayout ll_live_content;
    /**
     * Set only in edit mode, from the "liveCover" extra. It is used to show the existing cover in
     * the upload fragment.
     */
    private String liveCover;


    private NewFabuCarFragment uploadImgFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_content);
        // This must come after setContentView, because every ButterKnife lookup is required and
        // would throw on a layout that is not yet inflated.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // A null flag matches neither "1" nor "2" below, so the screen opens in edit mode.
        flag = getIntent().getStringExtra("flag");
        liveId = getIntent().getStringExtra("liveId");
        // The text watcher is attached before edit mode calls etContent.setText, so the
        // remaining-character label updates for the pre-filled description as well.
        initInput();
        if ("1".equals(flag)) {//立即直播
            ivBanner.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        } else if ("2".equals(flag)) {//预告直播
            tvConfirm.setText("确认提交");
            llTime.setVisibility(View.VISIBLE);
            tvLivePreTitle.setTextColor(Color.parseColor("#ff6600"));
            viewLivePre.setVisibility(View.VISIBLE);
            tvLiveTitle.setTextColor(Color.parseColor("#333333"));
            viewLive.setVisibility(View.INVISIBLE);
            tvConfirm.setText("确认提交");
            llTime.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.VISIBLE);
        } else {
            // Edit mode hides the tab row and fills the form from extras. areaCode and nextTime
            // come straight from the intent, so an unchanged form sends back the values it
            // received.
            ll_live_content.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText("修改直播预告");
            tvConfirm.setText("确认修改");
            String areaName = getIntent().getStringExtra("areaName");
            areaCode = getIntent().getStringExtra("areaCode");
            nextTime = getIntent().getStringExtra("nextTime");
            String liveDes = getIntent().getStringExtra("liveDes");
            liveCover = getIntent().getStringExtra("liveCover");
            tvAreaName.setText(areaName);
            etContent.setText(liveDes);
            tvTime.setText(nextTime);
        }
        // An upload fragment may already be in the container, for example after the activity is
        // recreated. Reusing it keeps a second fragment from being stacked in picuplayout.
        uploadImgFragment = (NewFabuCarFragment) getSupportFragmentManager().findFragmentById(R.id.picuplayout);
        if (uploadImgFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            uploadImgFragment = NewFabuCarFragment.newInstance("1");
            transaction.add(R.id.picuplayout, uploadImgFragment).commit();
        }
        uploadImgFragment.initNewFabuCarFragment(1, 8);
        // Only edit mode sets liveCover, so only then is the existing cover loaded into the
        // fragment as its single image.
        if (!TextUtils.isEmpty(liveCover)) {
            ArrayList listBeans = new ArrayList();
            listBeans.add(liveCover);
            uploadImgFragment.initData(listBeans);
        }

        // The company name is always filled from user info. The area is taken from user info only
        // in modes "1" and "2", so edit mode keeps the area that came with the intent.
        if (BradaDexApplication.myUserInfo != null) {
            etCompany.setText(BradaDexApplication.myUserInfo.getCompanyName());
            if ("1".equals(flag) || "2".equals(flag)) {
                tvAreaName.setText(BradaDexApplication.myUserInfo.getAreaName());
                areaCode = BradaDexApplication.myUserInfo.getAreaCode();
            }
        }
        if (BradaDexApplication.userinfo != null) {
            etUserName.setText(BradaDexApplication.userinfo.getName());
        }

    }

    /**
     * 监听输入字数变化，显示剩余可输入字数
     */
    private void initInput() {

        // The description counter assumes a 55-character budget.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 40 characters show "(还可输入15个字符)".
                if (!TextUtils.isEmpty(s)) {//s为输入框中内容
                    int length = s.length();
                    tvContentLength.setText("(还可输入" + (55 - length) + "个字符)");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Tags the area-picker launch so onActivityResult can recognise which result is coming back.
     */
    public static final int REQUEST_AREA_SELECT = 10010;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Clicks reach this case because the banner has a listener, but the case does nothing.
            case R.id.iv_banner:
                break;
            case R.id.ll_area:
                // 跳转到地区选择页面
                Intent intent = new Intent(LiveContentActivity.this, AreaSelectActivity.class);
                intent.putExtra("firstSelectModel", "2");
                intent.putExtra("secondSelectModel", "2");
                intent.putExtra("selectLevel", "2");
                startActivityForResult(intent, REQUEST_AREA_SELECT);
                break;
            case R.id.ll_time:
                //选择时间
                DateTimePickDialog dateTimePickDialog = new DateTimePickDialog(LiveContentActivity.this, true, true);
                dateTimePickDialog.setSelectTimeListener(new DateTimePickDialog.SelectTimeListener() {
                    @Override
                    public void select(int year, int month, int day, int hour, int minute) {
                        // Only the minute is zero-padded. Month, day and hour are not padded, so
                        // hour 9 and minute 5 give "9:05" in the label.
                        if (minute < 10) {
                            nextTime = year + "-" + month + "-" + day + " " + hour + ":0" + minute + ":00";
                            tvTime.setText(year + "年" + month + "月" + day + "日" + " " + hour + ":0" + minute);
                        } else {
                            nextTime = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                            tvTime.setText(year + "年" + month + "月" + day + "日" + " " + hour + ":" + minute);
                        }

                    }
                });
                dateTimePickDialog.dateTimePicKDialog();
                break;
            case R.id.tv_confirm:
                // The first uploaded image becomes the cover. originList is read alongside it to
                // find the local file for measuring the size.
                List<String> images = uploadImgFragment.getUploadImages();
                List<String> originList = uploadImgFragment.getOriginList();
                // With no uploaded image the user sees a toast and nothing is sent. The
                // description is checked only after the cover.
                if (images != null && images.size() > 0) {
                    coverPhoto = images.get(0);
                    if (originList != null && originList.size() > 0) {
                        coverLocalPhoto = originList.get(0);
                    }
                } else {
                    showToast("请上传直播封面", Toast.LENGTH_SHORT);
                    return;
                }
                String des = etContent.getText().toString();
                if (TextUtils.isEmpty(des)) {
                    showToast("请填写直播内容", Toast.LENGTH_SHORT);
                    return;
                }
                // 720x1280 is the default size. It is replaced only when the local path contains
                // "storage" and BitmapFactory can decode the file.
                int w = 720;
                int h = 1280;
                if (!TextUtils.isEmpty(coverLocalPhoto) && coverLocalPhoto.contains("storage")) {
                    Bitmap bm = BitmapFactory.decodeFile(coverLocalPhoto);
                    if (bm != null) {
                        w = bm.getWidth();
                        h = bm.getHeight();
                    }
                }
                // flag decides the request. Only mode "2" requires nextTime. Edit mode sends
                // nextTime without checking it and sends no width or height.
                if ("1".equals(flag)) {
                    liveOpen(coverPhoto, areaCode, des, w + "", h + "");
                } else if ("2".equals(flag)) {
                    if (TextUtils.isEmpty(nextTime)) {
                        showToast("请选择下次直播时间", Toast.LENGTH_SHORT);
                        return;
                    }
                    livePre(coverPhoto, areaCode, des, w + "", h + "", nextTime, liveId);
                } else {
                    updateLivePre(coverPhoto, areaCode, des, nextTime, liveId);
                }
                break;
            // Switching tabs changes flag, so the next confirm sends the request for this mode. It
            // also swaps the title colours and underlines.
            case R.id.ll_live:
                tvLivePreTitle.setTextColor(Color.parseColor("#333333"));
                viewLivePre.setVisibility(View.INVISIBLE);
                tvLiveTitle.setTextColor(Color.parseColor("#ff6600"));
                viewLive.setVisibility(View.VISIBLE);
                flag = "1";
                ivBanner.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                break;
            // Same result as the initial mode "2" setup in initViews.
            case R.id.ll_live_pre:
                tvLivePreTitle.setTextColor(Color.parseColor("#ff6600"));
                viewLivePre.setVisibility(View.VISIBLE);
                tvLiveTitle.setTextColor(Color.parseColor("#333333"));
                viewLive.setVisibility(View.INVISIBLE);
                flag = "2";
                tvConfirm.setText("确认提交");
                llTime.setVisibility(View.VISIBLE);
                ivBanner.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, a cancel, missing data or a missing bean all leave the
        // current area unchanged.
        if (requestCode == REQUEST_AREA_SELECT) {
            if (resultCode != RESULT_OK) {
                // 如果是取消则退出
                return;
            }
            if (data == null) {
                return;
            }
            AreaSelectResultBean result = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
            if (result == null) {
                return;
            }
            // The result flag chooses which level's name and code to use. "0" means nationwide and
            // clears areaCode to an empty string. An unknown flag changes nothing.
            if ("0".equals(result.getFlag())) {
                tvAreaName.setText("全国");
                areaCode = "";
            } else if ("1".equals(result.getFlag())) {
                tvAreaName.setText(result.getFirstAreaName());
                areaCode = result.getFirstAreaCode();
            } else if ("2".equals(result.getFlag())) {
                tvAreaName.setText(result.getSecondAreaName());
                areaCode = result.getSecondAreaCode();
            } else if ("3".equals(result.getFlag())) {
                tvAreaName.setText(result.getLastAreaName());
                areaCode = result.getLastAreaCode();
            }
        }
    }


    /**
     * 马上直播
     *
     * @param coverPhoto
     * @param areaCode
     * @param des
     * @param w
     * @param h
     */
    private void liveOpen(String coverPhoto, String areaCode, String des, String w, String h) {
        // The user's mobile and token come from the application's shared static fields. When
        // called from onViewClicked, w and h are always non-empty, so width and height are always
        // sent.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("coverPhoto", coverPhoto);
        params.put("areaCode", areaCode);
        params.put("des", des);
        if (!TextUtils.isEmpty(w)) {
            params.put("width", w);
        }
        if (!TextUtils.isEmpty(h)) {
            params.put("height", h);
        }
        // UI work in these callbacks is posted with runOnUiThread, so they do not rely on the
        // thread CustomerHttpClient calls them on.
        CustomerHttpClient.execute(activity, HxServiceUrl.LIVE_OPEN, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                LogUtils.log("result==", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                final LiveOpenBean openBean = new Gson().fromJson(result, LiveOpenBean.class);
                // The data object is required because the push URL and studio id for the recording
                // screen come from it. If data is missing, the reply is ignored silently.
                if (openBean == null || openBean.getCommonResult() == null ||
                        openBean.getCommonResult().getData() == null) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success is detected by the exact message "success". Any other message is
                        // shown to the user as a toast.
                        if ("success".equals(openBean.getCommonResult().getMessage())) {
                            Intent intent = new Intent(LiveContentActivity.this, LiveRecordActivity.class);
                            intent.putExtra("pushUrl", openBean.getCommonResult().getData().getPushStreamUrl());
                            intent.putExtra("liveId", openBean.getCommonResult().getData().getLiveStudioId());
                            startActivity(intent);
                            // Finishing means the back button from the recording screen does not
                            // return to this form.
                            finish();
                        } else {
                            showToast(openBean.getCommonResult().getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });


            }

            // Failures keep the form open and show the error message.
            @Override
            public void executeFailure(final String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(errorMessage, Toast.LENGTH_SHORT);
                    }
                });
            }
        }, false);
    }

    /**
     * 预告直播
     *
     * @param coverPhoto
     * @param areaCode
     * @param des
     * @param w
     * @param h
     * @param nextLiveTime
     */
    private void livePre(String coverPhoto, String areaCode, String des,
                         String w, String h, String nextLiveTime, String liveId) {
        // Same as liveOpen, plus the live id from the intent and nextLiveTime.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("coverPhoto", coverPhoto);
        params.put("areaCode", areaCode);
        params.put("des", des);
        params.put("id", liveId);
        params.put("nextLiveTime", nextLiveTime);
        if (!TextUtils.isEmpty(w)) {
            params.put("width", w);
        }
        if (!TextUtils.isEmpty(h)) {
            params.put("height", h);
        }
        CustomerHttpClient.execute(activity, HxServiceUrl.SUBMIT_LIVE_PRE, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                LogUtils.log("result==", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                final LiveOpenBean openBean = new Gson().fromJson(result, LiveOpenBean.class);
                // Unlike liveOpen, data is not required here; a non-success message closes nothing
                // and is shown to the user.
                if (openBean == null || openBean.getCommonResult() == null) {
                    return;
                }
                if ("success".equals(openBean.getCommonResult().getMessage())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posts an EventBusSkip event to subscribers elsewhere before the form
                            // closes.
                            EventBus.getDefault().post(new EventBusSkip<Integer>(139));
                            finish();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(openBean.getCommonResult().getMessage(), Toast.LENGTH_SHORT);
                        }
                    });
                }
            }

            @Override
            public void executeFailure(final String errorMessage) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(errorMessage, Toast.LENGTH_SHORT);
                    }
                });
            }
        }, false);
    }

    /**
     * 更新直播预告
     *
     * @param coverPhoto
     * @param areaCode
     * @param des
     * @param nextLiveTime
     */
    private void updateLivePre(String coverPhoto, String areaCode, String des, String nextLiveTime, String liveId) {
        // Unlike the other two requests, this one sends no width or height.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("coverPhoto", coverPhoto);
        params.put("areaCode", areaCode);
        params.put("des", des);
        params.put("id", liveId);
        params.put("nextLiveTime", nextLiveTime);
        CustomerHttpClient.execute(activity, HxServiceUrl.updateLivePre, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                LogUtils.log("result==", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                final LiveOpenBean openBean = new Gson().fromJson(result, LiveOpenBean.class);
                if (openBean == null || openBean.getCommonResult() == null) {
                    return;
                }
                // On success, RESULT_OK tells the activity that launched this one for a result
                // that the edit went through. Any other message, and executeFailure, leave the
                // form open with no toast.
                if ("success".equals(openBean.getCommonResult().getMessage())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LiveContentActivity.this.setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void executeFailure(String errorMessage) {
            }
        }, false);
    }

}
