/*
 * Shows one video, whose id arrives as an intent extra, and lets the viewer like it, comment,
 * follow the uploader, call the uploader, share it or open the linked car. initViews configures
 * the player and then requests the video detail. The response fills the counters, the like and
 * follow flags, the uploader id, the cover, the description and one of two car panels.
 * onViewClicked receives every click and either gates on login or calls one of the request
 * methods. Those request methods read and update the same shared fields (likeCount, commentCount,
 * isLike, isAttention, appUserId), and they apply results through runnables posted to the UI
 * thread.
 */
package com.bradadex.ui.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.aliyunplayerview.util.NetWatchdog;
import com.hx.aliyunplayerview.widget.AliyunVodPlayerView2;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.VideoDetailBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.VideoEvaluateBottomDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailActivity extends BaseActivity2 {
    AliyunVodPlayerView2 mAliyunVodPlayerView;
    AppCompatEditText etEvaluate;
    TextView tvSend;
    TextView tvCall;
    LinearLayout llBottomOperation;
    SimpleDraweeView ivCarPic;
    TextView tvCarTitle;
    TextView tvCarPrice;
    LinearLayout llCarInfo;
    ImageView ivAddAttention;
    FrameLayout flAddAttention;
    TextView tvLikeCount;
    FrameLayout flLike;
    TextView tvEvaluateCount;
    FrameLayout flEvaluate;
    ImageView ivShareVideo;
    LinearLayout llRightOperation;
    TextView tvVideoDes;
    SimpleDraweeView iv_user_head;
    ImageView iv_like;
    /**
     * Stays empty until initViews reads the intent extra, and is then sent as the video id by the
     * detail, like, unlike and comment requests.
     */
    private String id = "";
    /**
     * Loaded from the detail response, then moved by one locally after each successful like or
     * unlike instead of being fetched again.
     */
    private int likeCount = 0;
    /**
     * Loaded from the detail response and raised by one locally after each comment that posts
     * successfully.
     */
    private int commentCount = 0;
    /**
     * Also forced to "1" when the video belongs to the current user, so tapping the follow area
     * opens the user's list instead of sending a follow.
     */
    private String isAttention = "";//0:未关注; 1:已关注

    /**
     * Intent extra key read in initViews for the video id.
     */
    public static final String ID = "id";
    public static final String VIDEO_URL = "videoUrl";
    LinearLayout ll_video_car_info;
    TextView tv_video_car_tag;
    TextView tv_video_car_price;
    TextView tv_video_car_addr;
    private String isLike = "";//0:未点赞; 1:已点赞
    /**
     * Remains empty until the detail response sets it, so the follow and call actions before that
     * send an empty id.
     */
    private String appUserId = "";//帖子发布者的appUserId,传给点电话接口
    private String videoCover = "";//视频封面
    private String videoDes = "";//视频描述
    TextView tv_car_title2;
    TextView tv_car_location;
    /**
     * Only set when the car model has a non-empty id, which is also the only case where the
     * clickable car panel that uses it is shown.
     */
    private String carId = "";
    /**
     * Created on the first comment-list tap and reused afterwards, so the list is built only once
     * per screen.
     */
    private VideoEvaluateBottomDialog evaluateBottomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        // Must follow setContentView, since the binder looks the views up in the inflated layout
        // and fails on any missing one.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // getStringExtra returns null when the extra is absent, so id can become null here despite
        // its empty default.
        id = getIntent().getStringExtra(ID);
        // The player is configured before the detail request, so autoplay and looping are already
        // set when the response supplies the video source.
        initAliyunPlayerView();
        getVideoDetail(id);
        // Only a warning toast; playback still starts on a mobile connection.
        if (NetWatchdog.is4GConnected(this)) {
            Toast.makeText(this, "当前为非WIFI环境，请注意流量消耗", Toast.LENGTH_SHORT).show();
        }
    }

    private void initAliyunPlayerView() {
        mAliyunVodPlayerView.setKeepScreenOn(true);
        // Playback cache is written under the application's shared cache path.
        String cacheDir = BradaDexApplication.cachePath;
        mAliyunVodPlayerView.setPlayingCache(true, cacheDir, 60, 300L);
        mAliyunVodPlayerView.setAutoPlay(true);//自动播放
        //设置循环播放
        mAliyunVodPlayerView.setCirclePlay(true);
        mAliyunVodPlayerView.enableNativeLog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers callbacks that arrive after onDestroy has cleared the field.
        if (mAliyunVodPlayerView != null) {
            //返回界面后，继续播放
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            // Pauses the player when the screen is no longer visible; onResume above resumes it.
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * Single click handler shared by every listener the binder attaches; it switches on the view
     * id. Send, call, follow and like first check that a login mobile is stored, and open the
     * login screen and stop if it is not. The comment list, share, close and car actions skip that
     * check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_send:
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent in = new Intent(VideoDetailActivity.this, ToolLogin.class);
                    startActivity(in);//去登录
                    return;
                }
                // An empty field stops here with a toast and sends nothing.
                String content = etEvaluate.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入留言内容", 0);
                    return;
                }
                // Type "1" marks a comment; the like action posts to the same endpoint with type
                // "0".
                publishEvaluate(id, "1", content);
                break;
            case R.id.tv_call:
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent in = new Intent(VideoDetailActivity.this, ToolLogin.class);
                    startActivity(in);//去登录
                    return;
                }
                getPhone(appUserId);
                break;
            case R.id.fl_add_attention:
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent in = new Intent(VideoDetailActivity.this, ToolLogin.class);
                    startActivity(in);//去登录
                    return;
                }
                // Following works like a toggle on the icon only: once isAttention is "1", the tap
                // opens the uploader's video list instead of sending another follow.
                if ("1".equals(isAttention)) {
                    Intent intent = new Intent(VideoDetailActivity.this,
                            UserVideoListActivity.class);
                    intent.putExtra("appUserId", appUserId);
                    startActivity(intent);
                } else {
                    addAttention(appUserId);
                }
                break;
            case R.id.fl_like:
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent in = new Intent(VideoDetailActivity.this, ToolLogin.class);
                    startActivity(in);//去登录
                    return;
                }
                // Liking and unliking use isLike as loaded or as last changed by a successful
                // request, so the button flips between the two endpoints.
                if ("1".equals(isLike)) {
                    unLike(id);
                } else {
                    publishEvaluate(id, "0", "");
                }
                break;
            case R.id.fl_evaluate:
                if (evaluateBottomDialog == null) {
                    evaluateBottomDialog = new VideoEvaluateBottomDialog(this, id, true);
                }
                evaluateBottomDialog.show();
                break;
            case R.id.iv_share_video:
                ShareUtil shareUtil = new ShareUtil(VideoDetailActivity.this);
                // The share target path carries this video's id, and its type is fixed to 0.
                String path = "actives/pages/videoplay/videoplay?id=" + id + "&type=0";
                // The default text is written back into videoDes, so later shares reuse it too.
                if (TextUtils.isEmpty(videoDes)) {
                    videoDes = "快来看看他发布的视频！";
                }
                // With no cover, a fixed fallback image is shared. Otherwise the cover URL is
                // shared with each "https" replaced by "http".
                if (TextUtils.isEmpty(videoCover)) {
                    shareUtil.weChatMiniAppShare("http://www.bradadex.com",
                            path, videoDes, "http://www.bradadex.com/resource/web/mobile/img/appdown.jpg");
                } else {
                    shareUtil.weChatMiniAppShare("http://www.bradadex.com",
                            path, videoDes, videoCover.replace("https", "http"));
                }
                break;
            case R.id.ll_car_info:
                // Opens the car page for carId, which the detail response filled in when it showed
                // this panel.
                Intent intent = new Intent();
                intent.setClass(this, MyVipReactActivity.class);
                intent.putExtra("typepage", "1014");
                intent.putExtra("carids", carId);
                startActivity(intent);
                break;
        }
    }

    /**
     * GETs the video detail with the stored login mobile and token. Nothing happens on failure, so
     * the screen keeps its layout defaults and the flags keep their empty initial values.
     */
    private void getVideoDetail(final String id) {
        final Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", id);
        CustomerHttpClient.execute(VideoDetailActivity.this, HxServiceUrl.VIDEO_DETAIL, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                // An empty body is ignored silently, the same as a failure.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // Gson maps the whole JSON body onto the bean; only a result whose message is
                // "success" is used.
                final VideoDetailBean videoDetailBean = new Gson().fromJson(result, VideoDetailBean.class);
                if (videoDetailBean != null && videoDetailBean.getCommonResult() != null) {
                    if ("success".equals(videoDetailBean.getCommonResult().getMessage())) {
                        // The callback's thread is not relied on; all field and view updates are
                        // posted to the UI thread together.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception in this block is only printed, so a partial
                                // response can leave some views updated and others at their
                                // defaults.
                                try {
                                    commentCount = videoDetailBean.getCommonResult().getCommentNum();
                                    likeCount = videoDetailBean.getCommonResult().getLikeNum();
                                    // A zero count leaves the badge at its layout visibility; for
                                    // example commentNum 3 shows the badge with "3".
                                    if (commentCount != 0) {
                                        tvEvaluateCount.setVisibility(View.VISIBLE);
                                        tvEvaluateCount.setText("" + commentCount);
                                    }
                                    if (likeCount != 0) {
                                        tvLikeCount.setVisibility(View.VISIBLE);
                                        tvLikeCount.setText("" + likeCount);
                                    }
                                    //判断是否点亮
                                    isLike = videoDetailBean.getCommonResult().getIsLike();
                                    //判断是否已经关注
                                    isAttention = videoDetailBean.getCommonResult().getIsConcern();
                                    if ("1".equals(isAttention)) {
                                        ivAddAttention.setVisibility(View.GONE);
                                    } else {
                                        ivAddAttention.setVisibility(View.VISIBLE);
                                    }
                                    // The lit icon means liked; unLike and publishEvaluate swap
                                    // the same two drawables later.
                                    if ("1".equals(isLike)) {
                                        iv_like.setImageResource(R.drawable.video_like_light);
                                    } else {
                                        iv_like.setImageResource(R.drawable.video_like);
                                    }
                                    VideoDetailBean.CommonResultBean.CarVideoModelBean videoModel = videoDetailBean.getCommonResult().getCarVideoModel();
                                    if (videoModel != null) {
                                        videoDes = videoModel.getDes();
                                        videoCover = videoModel.getCoverPhoto();
                                        appUserId = videoModel.getAppUserId();
                                        //自己发布的视频不显示关注按钮
                                        if (!TextUtils.isEmpty(appUserId) && appUserId.equals(BradaDexApplication.userinfo.getId())) {
                                            ivAddAttention.setVisibility(View.GONE);
                                            isAttention = "1";
                                        }
                                        ImageLoadUtil.loadPic(videoModel.getUserPhoto(), iv_user_head);
                                        // Playback starts on its own here, because autoplay and
                                        // looping were set in initAliyunPlayerView.
                                        mAliyunVodPlayerView.setLocalSource(videoModel.getVideoUrl());
                                        tvVideoDes.setText(videoModel.getDes());
                                    }
                                    //处理车辆信息为空的情况
                                    if (videoDetailBean.getCommonResult().getCarModel() == null) {
                                        llCarInfo.setVisibility(View.GONE);
                                        ll_video_car_info.setVisibility(View.GONE);
                                    } else if (TextUtils.isEmpty(videoDetailBean.getCommonResult().getCarModel().getId())) {
                                        llCarInfo.setVisibility(View.GONE);
                                        ll_video_car_info.setVisibility(View.VISIBLE);
                                        tv_car_title2.setText(videoDetailBean.getCommonResult().getCarModel().getCarTitle());
                                        if ("1".equals(videoDetailBean.getCommonResult().getCarModel().getIsNew())) {
                                            tv_video_car_tag.setText("#新车");
                                        } else {
                                            tv_video_car_tag.setText("#二手车");
                                        }
                                        tv_video_car_price.setText(videoDetailBean.getCommonResult().getCarModel().getMoney());
                                        tv_video_car_addr.setText(videoDetailBean.getCommonResult().getCarModel().getAreaName());
                                    } else {
                                        llCarInfo.setVisibility(View.VISIBLE);
                                        ll_video_car_info.setVisibility(View.GONE);
                                        carId = videoDetailBean.getCommonResult().getCarModel().getId();
                                        ImageLoadUtil.loadPic(videoDetailBean.getCommonResult().getCarModel().getCarPic(), ivCarPic);
                                        tvCarTitle.setText(videoDetailBean.getCommonResult().getCarModel().getCarTitle());
                                        tvCarPrice.setText(videoDetailBean.getCommonResult().getCarModel().getMoney());
                                        tv_car_location.setText(videoDetailBean.getCommonResult().getCarModel().getAreaName());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void executeFailure(String message) {
            }
        }, false);
    }

    /**
     * POSTs a follow for the uploader id. On success isAttention becomes "1" and the follow icon
     * is hidden on the UI thread. Any other message is shown as a toast, and a body lacking the
     * expected keys shows a generic failure toast.
     */
    private void addAttention(final String appUserId) {
        final Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("concernAppUserId", appUserId);
        CustomerHttpClient.execute(VideoDetailActivity.this, HxServiceUrl.ADD_ATTENTION, map, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                LogUtils.log("result==", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("commonResult")) {
                        JSONObject commonResult = jsonObject.getJSONObject("commonResult");
                        if (commonResult.has("message")) {
                            String message = commonResult.getString("message");
                            if ("success".equals(message)) {
                                // Set before the icon is hidden, so a tap arriving right away
                                // already goes to the user list branch.
                                isAttention = "1";
                                showToast("添加成功", 0);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivAddAttention.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                showToast(message, 0);
                            }
                        } else {
                            showToast("添加失败", 0);
                        }
                    } else {
                        showToast("添加失败", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void executeFailure(String message) {
            }
        }, false);
    }

    /**
     * POSTs an unlike for this video with type "0". On success the UI thread clears isLike, lowers
     * likeCount by one and restores the unlit icon. Any other message is shown as a toast.
     */
    private void unLike(final String id) {
        final Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("videoId", id);
        map.put("type", "0");
        CustomerHttpClient.execute(VideoDetailActivity.this, HxServiceUrl.UN_LIKE, map, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                LogUtils.log("result==", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("commonResult")) {
                        JSONObject commonResult = jsonObject.getJSONObject("commonResult");
                        if (commonResult.has("message")) {
                            String message = commonResult.getString("message");
                            if ("success".equals(message)) {
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //取消点赞
                                        isLike = "0";
                                        likeCount--;
                                        // The badge hides at zero. For example, 1 becomes 0 and
                                        // hides the badge, while 5 becomes 4 and shows "4".
                                        if (likeCount == 0) {
                                            tvLikeCount.setVisibility(View.GONE);
                                        } else {
                                            tvLikeCount.setVisibility(View.VISIBLE);
                                        }
                                        tvLikeCount.setText("" + likeCount);
                                        iv_like.setImageResource(R.drawable.video_like);
                                    }
                                });
                            } else {
                                showToast(message, 0);
                            }
                        } else {
                            showToast("操作失败", 0);
                        }
                    } else {
                        showToast("操作失败", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void executeFailure(String message) {
            }
        }, false);
    }

    /**
     * Shared by liking (type "0", empty content) and commenting (type "1", the typed text); both
     * go to the same endpoint with the video id.
     */
    private void publishEvaluate(final String id, final String type, final String content) {
        final Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("videoId", id);
        map.put("type", type);
        // The comment key is only sent with text, so a like request carries no comment field.
        if (!TextUtils.isEmpty(content)) {
            map.put("comment", content);
        }
        CustomerHttpClient.execute(VideoDetailActivity.this, HxServiceUrl.ADD_EVALUATE, map, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                LogUtils.log("result==", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("commonResult")) {
                        JSONObject commonResult = jsonObject.getJSONObject("commonResult");
                        if (commonResult.has("message")) {
                            String message = commonResult.getString("message");
                            if ("success".equals(message)) {
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A like sets isLike to "1", raises likeCount and lights
                                        // the icon; for example 3 shows "4". A comment raises
                                        // commentCount and empties the input field.
                                        if ("0".equals(type)) {
                                            isLike = "1";
                                            likeCount++;
                                            tvLikeCount.setVisibility(View.VISIBLE);
                                            tvLikeCount.setText("" + likeCount);
                                            iv_like.setImageResource(R.drawable.video_like_light);
                                        } else {
                                            commentCount++;
                                            tvEvaluateCount.setVisibility(View.VISIBLE);
                                            tvEvaluateCount.setText("" + commentCount);
                                            etEvaluate.setText("");
                                        }
                                    }
                                });
                            } else {
                                showToast(message, 0);
                            }
                        } else {
                            showToast("操作失败", 0);
                        }
                    } else {
                        showToast("操作失败", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void executeFailure(String message) {
            }
        }, false);
    }

    /**
     * GETs the uploader's contact number and handles the reply in order. A daily-limit reply
     * offers a paid call. A reply with a number opens the dialer. A non-member reply opens the
     * membership page. Anything else shows the server message, or a default text.
     */
    private void getPhone(final String appId) {
        final Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", appId);
        CustomerHttpClient.execute(VideoDetailActivity.this, HxServiceUrl.getPersonalDetailMobile, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // The whole parse runs on the UI thread because each branch shows a dialog or
                // toast or starts an activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            // Checked first, so a limit reply never reaches the dialer branch even
                            // if it also carries other keys.
                            if (jo.has("message") && "vipnonumber".equals(jo.getString("message"))) {
                                //这是用来作为参数调用弹出框的
                                final String money = "" + jo.get("callPhoneMoney");
                                final String childtype = jo.getString("childType");
                                AlertDialog.Builder builder = new AlertDialog.Builder(VideoDetailActivity.this);
                                builder.setTitle("温馨提示");
                                builder.setMessage("今日联系次数已达上限，继续联系请支付" + money + "元/次！");
                                builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The payment model uses the childType and price from this
                                        // reply and the uploader id as its type id; otherMap
                                        // passes the same id to the popup.
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType(childtype);
                                        hxPayModel.setTypeId(appId);
                                        hxPayModel.setPrice(money);
                                        hxPayModel.setPaytype("1");
                                        hxPayModel.setNewcashpay(true);
                                        final HxPayPopWindow payPopWindow = new HxPayPopWindow(VideoDetailActivity.this);
                                        Map<String, String> otherMap = new HashMap<>();
                                        otherMap.put("id", appId);
                                        payPopWindow.setOtherMap(otherMap);
                                        payPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        payPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        payPopWindow.setFocusable(true);
                                        // Both callbacks are empty, so after paying the user must
                                        // tap call again to fetch the number.
                                        payPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                            @Override
                                            public void paysuccess() {
                                            }

                                            @Override
                                            public void paycancel() {
                                            }
                                        });
                                        payPopWindow.sethxPayModel(hxPayModel);
                                        // tvCall only provides the window token; the popup sits at
                                        // the bottom centre of the screen.
                                        payPopWindow.showAtLocation(tvCall, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 关闭dialog
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                                // Returning here keeps the limit reply from also falling into the
                                // toast branch below.
                                return;
                            }
                            if (jo.has("mobile")) {
                                String number = jo.getString("mobile");
                                // A present but empty number counts as a failure.
                                if (TextUtils.isEmpty(number)) {
                                    showToast("获取号码失败", 0);
                                    return;
                                }
                                Intent intent = new Intent();
                                // ACTION_DIAL only fills in the dialer, so the user still confirms
                                // the call and no call permission is needed.
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + number));
                                startActivity(intent);
                            } else if (jo.has("msg") && "noVip".equals(jo.getString("msg"))) {
                                Intent in = new Intent();
                                in.setClass(VideoDetailActivity.this, MyVipReactActivity.class);
                                in.putExtra("typepage", "1021");
                                startActivity(in);//去开通会员
                            } else {
                                String toastStr = "";
                                if (jo.has("message")) {
                                    toastStr = jo.getString("message");
                                }
                                // Falls back to the default text when the message key is missing
                                // or empty.
                                if (TextUtils.isEmpty(toastStr)) {
                                    toastStr = "获取号码失败";
                                }
                                showToast(toastStr, 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String message) {
            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, and the field is cleared so the null
        // checks in onResume and onStop skip it afterwards.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }
}
