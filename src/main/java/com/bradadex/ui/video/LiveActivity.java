/*
 * Plays a live stream with its chat and offers follow, like, share and comment actions. onCreate
 * binds the views and registers for events. initViews then sets up the player and both lists and
 * requests the live details. That response fills the host fields, starts the stream and, for a
 * logged-in user, opens a WebSocket. The socket carries chat messages, the online count and the
 * host's end-of-live flag, while a Handler loop sends an empty heartbeat every ten seconds and the
 * listener reconnects after a close or failure unless closeConnect has run. When the stream ends,
 * either through the socket flag or a player event, the player stops and a short list of the
 * host's videos loads.
 */
package com.bradadex.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.LiveEndVideoListAdapter;
import com.bradadex.adapter.LiveEvaluateListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.LiveCommentBean;
import com.bradadex.model.LiveDetailBean;
import com.bradadex.model.VideoListBean;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.LiveAttentionComponet;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播页面
 */
public class LiveActivity extends BaseActivity2 implements ITXLivePlayListener {
    private static final String TAG = "LiveActivity";

    /**
     * Package-private so the view binder in this package can assign these fields in bind and clear
     * them in unbind.
     */
    TXCloudVideoView video_view;
    SimpleDraweeView ivUserHead;
    TextView tvUserName;
    TextView tvLookCount;
    TextView tvAttention;
    ImageView ivShare;
    ImageView ivClose;
    AppCompatEditText etEvaluate;
    TextView tvSend;
    LinearLayout llBottomOperation;
    RecyclerView rvEvaluate;
    RecyclerView rv_video_list;
    LinearLayout ll_live_end;
    TextView tv_live_end_tag;
    LinearLayout ll_live_tag;
    FrameLayout fl_bg;
    FrameLayout fl_like;
    TextView tv_like_count;
    ImageView iv_like;

    /**
     * Backs the chat adapter. It is only changed inside the UI-thread runnable posted by the
     * socket listener.
     */
    private List<LiveCommentBean> evaluateList = new ArrayList<>();
    private LiveEvaluateListAdapter evaluateListAdapter;
    /**
     * Backs the horizontal end-of-live list, and getVideoList clears and refills it on each call.
     */
    private List<VideoListBean.CommonResultBean.ModelsBean> videoList = new ArrayList<>();
    private LiveEndVideoListAdapter videoListAdapter;
    private TXLivePlayer mLivePlayer;
    /**
     * Empty until getLiveDetail succeeds. Until then the follow, double-tap, profile and
     * video-list paths all send an empty host id.
     */
    private String appUserId = "";
    private String liveId = "";
    /**
     * shareDes and liveCover are filled from the live details and read only by the share click.
     */
    private String shareDes = "";
    private String liveCover = "";
    /**
     * Both are kept so onClosed and onFailure can open a new socket with the same client and
     * request.
     */
    private Request request;
    private OkHttpClient okhttpClient;
    private WebSocket mWebSocket;
    /**
     * Set only by closeConnect. Once true, the listener stops reconnecting after a close or
     * failure.
     */
    private boolean isActiveClose = false;
    /**
     * Period of the heartbeat loop in mHandler, in milliseconds.
     */
    private int heartTime = 10000;
    private Guide guide;
    /**
     * Never reset to false, so once set it stays set for this activity instance.
     */
    private boolean isShowGuide = false;
    /**
     * The value "1" means the viewer already follows the host. It gates the double-tap follow and
     * is set to "1" after a successful follow.
     */
    private String isConcern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // Binding must come after setContentView because every binder lookup is required. Any
            // failure in this block is only printed, so the screen can be left partly set up.
            setContentView(R.layout.activity_live);
            ButterKnife.bind(this);
            EventBus.getDefault().register(this);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        try {
            // getStringExtra returns null when the extra is absent, and that value then goes into
            // the detail request and the socket address.
            liveId = getIntent().getStringExtra("liveId");
            // The player is created before getLiveDetail is called, so the response can call
            // startPlay on it.
            initPlayerView();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvEvaluate.setLayoutManager(linearLayoutManager);
            evaluateListAdapter = new LiveEvaluateListAdapter(this, evaluateList);
            rvEvaluate.setAdapter(evaluateListAdapter);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rv_video_list.setLayoutManager(linearLayoutManager1);
            videoListAdapter = new LiveEndVideoListAdapter(this, videoList);
            rv_video_list.setAdapter(videoListAdapter);
            videoListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    Intent intent = new Intent(LiveActivity.this, VerticalVideoDetailActivity.class);
                    // The detail screen receives a one-item list holding only the clicked video's
                    // id. That is why the position passed is 0, the index within that list, and
                    // not the clicked position.
                    intent.putExtra("postition", 0);
                    intent.putExtra("fromPosition", 10086);
                    List<VideoRecyclerBean> listData = new ArrayList<>();
                    VideoRecyclerBean videoRecyclerBean = new VideoRecyclerBean();
                    videoRecyclerBean.setVideoId(videoList.get(position).getId());
                    listData.add(videoRecyclerBean);
                    intent.putExtra("videoList", (Serializable) listData);
                    startActivity(intent);
                }
            });
            // Only onDoubleTap changes behaviour; the other overrides return the default result.
            final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return super.onDoubleTapEvent(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // A double tap follows the host only when the viewer is logged in and not
                    // already following. Unlike the follow button, it does not send guests to
                    // login.
                    if (!TextUtils.isEmpty(BradaDexApplication.appmobile) && !"1".equals(isConcern)) {
                        addAttention(appUserId);
                    }
                    return super.onDoubleTap(e);
                }
            });
            video_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, including the down event. The detector
                    // needs that down event to recognise a double tap.
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
            // The details are requested last, because the response handler touches the adapters
            // and views set up above.
            getLiveDetail(liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示关注引导
     */
    private void showGuideView() {
        // The guide is stored in a field so the delayed runnable in getLiveDetail can dismiss it
        // three seconds after it appears.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tvAttention)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {

            }
        });
        builder.addComponent(new LiveAttentionComponet());
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(this);
    }

    /**
     * 建立连接
     */
    private void initWebSocket(String id, String userId) {
        // For example, an id of "12" and a user id of "7" give a path ending in "/ws/live_12_7".
        String uri = "ws://" + SystemConstant.WEBSOCKET_URL + "/ws/live_" + id + "_" + userId;
        // The client's own ping every 10 seconds runs alongside the app-level empty-text heartbeat
        // from mHandler.
        okhttpClient = new OkHttpClient.Builder()
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS).pingInterval(10, TimeUnit.SECONDS).build();
        request = new Request.Builder().url(uri).build();
        // The socket is stored at once. OkHttp queues messages sent before the connection opens,
        // so like and send work right away.
        mWebSocket = okhttpClient.newWebSocket(request, createListener());
        // Starts the heartbeat loop; each handled message schedules the next one.
        mHandler.sendEmptyMessage(0);
    }

    private WebSocketListener createListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(final WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                Log.e(TAG, "open:" + response.toString());
                // This is the same socket that newWebSocket returned. Reassigning it keeps the
                // field pointing at the current socket after a reconnect as well.
                mWebSocket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.e(TAG, "onMessage string:" + text);
                // An empty frame has nothing to parse.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                try {
                    // Parsing runs on the socket thread and all view changes go through
                    // runOnUiThread. A parse error is swallowed and the frame is dropped.
                    Gson gson = new Gson();
                    final LiveCommentBean liveCommentBean = gson.fromJson(text, LiveCommentBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // atBottom is measured before the new item is added. The list then
                            // auto-scrolls only if the reader was already at the end, and a reader
                            // scrolled up stays in place.
                            boolean atBottom = !rvEvaluate.canScrollVertically(1);
                            // Only frames with message text enter the chat list. Frames carrying
                            // only an online count or the host flag still update the rest of the
                            // screen.
                            if (!TextUtils.isEmpty(liveCommentBean.getMessage())) {
                                evaluateList.add(liveCommentBean);
                            }
                            evaluateListAdapter.notifyDataSetChanged();
                            if (atBottom) {
                                // 无法再向下滚动，说明已经到达底部
                                if (evaluateList.size() > 0) {
                                    rvEvaluate.smoothScrollToPosition(evaluateList.size() - 1);
                                }
                            }
                            if (!TextUtils.isEmpty(liveCommentBean.getOnLineNum())) {
                                // An online count of "25" shows as "25人观看".
                                tvLookCount.setText(liveCommentBean.getOnLineNum() + "人观看");
                            }
                            // A master value of "1" runs the same end-of-live steps as the
                            // player's end and disconnect events.
                            if ("1".equals(liveCommentBean.getMaster())) {
                                mLivePlayer.stopPlay(false);
                                mLivePlayer.setPlayListener(null);
                                tv_live_end_tag.setVisibility(View.VISIBLE);
                                ll_live_tag.setVisibility(View.GONE);
                                fl_bg.setVisibility(View.VISIBLE);
                                // getVideoList reveals the end panel only if the host has videos
                                // to show.
                                getVideoList(appUserId);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                Log.e(TAG, "onMessage byte:" + bytes.toString());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                Log.e(TAG, "onClosing:" + code + "--reason==" + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Log.e(TAG, "onClosed:" + code + "--reason==" + reason);
                if (!isActiveClose) {
                    // Pending heartbeats are cleared before the loop restarts, so only one loop
                    // runs against the new socket.
                    mHandler.removeCallbacksAndMessages(null);
                    //重新创建连接
                    mWebSocket = okhttpClient.newWebSocket(request, createListener());
                    //心跳可以重新发送消息了
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                if (t != null) {
                    Log.e(TAG, "onClosed:" + t.getMessage() + "--response==");
                }
                // Failure follows the same path as a close. It reconnects immediately with no
                // delay, so repeated failures retry back to back.
                if (!isActiveClose) {
                    mHandler.removeCallbacksAndMessages(null);
                    //重新创建连接
                    mWebSocket = okhttpClient.newWebSocket(request, createListener());
                    //心跳可以重新发送消息了
                    mHandler.sendEmptyMessage(0);
                }
            }

        };
    }

    /**
     * 断开连接
     */
    private void closeConnect() {
        try {
            // The flag is set before close() so that the listener's onClosed or onFailure for this
            // socket does not reconnect.
            isActiveClose = true;
            if (mWebSocket != null) {
                LogUtils.log(TAG, "closeConnect");
                // Code 1000 is the WebSocket normal-closure status.
                mWebSocket.close(1000, "");
            } else {
                LogUtils.log(TAG, "mWebSocket is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The field is nulled even if close threw, so the heartbeat, like and send paths skip
            // the socket from now on.
            mWebSocket = null;
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayerView() {
        mLivePlayer = new TXLivePlayer(this);
        // The player renders into the bound video view and reports its events to onPlayEvent in
        // this activity.
        mLivePlayer.setPlayerView(video_view);
        mLivePlayer.setPlayListener(this);
    }

    /**
     * One handler serves the six views the binder wires up, and it dispatches on the clicked
     * view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_like:
                //点赞
                if (mWebSocket != null) {
                    LogUtils.log(TAG, "点赞");
                    // A like travels over the socket as a small JSON object, so nothing happens
                    // when there is no socket. The icon is set to its lit image on every like, and
                    // no local count changes.
                    mWebSocket.send("{\"type\":1}");
                    iv_like.setImageResource(R.drawable.video_like_light);
                }
                break;
            case R.id.iv_share:
                //分享
                ShareUtil shareUtil = new ShareUtil(LiveActivity.this);
                String path = "actives/pages/videoplay/videoplay?id=" + liveId + "&type=1";
                // An empty cover uses a fixed default image. A cover starting with "http" has
                // every "https" replaced by "http". Anything else is treated as relative, so
                // "a.jpg" becomes SystemConstant.imageurl + "a.jpg".
                if (TextUtils.isEmpty(liveCover)) {
                    shareUtil.weChatMiniAppShare("http://www.carmarket.example", path, shareDes, "http://www.carmarket.example/resource/web/mobile/img/appdown.jpg");
                } else if (liveCover.startsWith("http")) {
                    shareUtil.weChatMiniAppShare("http://www.carmarket.example", path, shareDes, liveCover.replace("https", "http"));
                } else {
                    shareUtil.weChatMiniAppShare("http://www.carmarket.example", path, shareDes, SystemConstant.imageurl + liveCover);
                }
                break;
            case R.id.iv_close:
                // The socket is closed first so its flag blocks any reconnect before the activity
                // finishes.
                closeConnect();
                finish();
                break;
            case R.id.iv_user_head:
                //用户详情
                Intent intent = new Intent(LiveActivity.this, UserVideoListActivity.class);
                intent.putExtra("appUserId", appUserId);
                startActivity(intent);
                break;
            case R.id.tv_attention:
                //关注
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent3 = new Intent(LiveActivity.this, ToolLogin.class);
                    startActivity(intent3);
                    return;
                }
                addAttention(appUserId);
                break;
            case R.id.tv_send:
                //发送
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent4 = new Intent(LiveActivity.this, ToolLogin.class);
                    startActivity(intent4);
                    return;
                }
                // The text goes out raw over the socket, not through publishMessage. The input is
                // cleared only when a socket exists, so with no socket the typed text stays.
                String content = etEvaluate.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入消息内容", Toast.LENGTH_SHORT);
                    return;
                }
                if (mWebSocket != null) {
                    mWebSocket.send(content);
                    etEvaluate.setText("");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: stop the player and detach its listener, destroy the video view, stop
        // the heartbeat, then close the socket so the listener does not reconnect.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer.setPlayListener(null);
        }
        if (video_view != null) {
            video_view.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        closeConnect();
        // Removes every pending callback on the handler from CommonUtils.getHandler, including the
        // delayed guide show and dismiss, so they do not run against this finished screen.
        CommonUtils.getHandler().removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusSkip event) {
        try {
            // An event with action 123 opens the socket with the current user info's id. Any
            // exception from that is ignored.
            if (event.action == 123) {
                initWebSocket(liveId, BradaDexApplication.userinfo.getId());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // param is read here before the null check further down, so this log line assumes a
        // non-null bundle.
        Log.d(TAG, "receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));

        switch (event) {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN: { // 视频播放开始
                break;
            }
            // There is no break here, so the play-end event falls through into the disconnect case
            // and both run the same end-of-live steps.
            case TXLiveConstants.PLAY_EVT_PLAY_END: {// 视频播放结束, 直播
            }
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT: { // 网络断连，且经多次重连亦不能恢复, 更多重试请自行重启推流
                mLivePlayer.stopPlay(false);
                mLivePlayer.setPlayListener(null);
                tv_live_end_tag.setVisibility(View.VISIBLE);
                ll_live_tag.setVisibility(View.GONE);
                fl_bg.setVisibility(View.VISIBLE);
                getVideoList(appUserId);
                break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING: {// loading
                break;
            }
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME: { // 网络接收到首个可渲染的视频数据包(I帧)
                break;
            }
            case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION: {
                Log.d(TAG, "size " + param.getInt(TXLiveConstants.EVT_PARAM1) + "x" + param.getInt(TXLiveConstants.EVT_PARAM2));
                break;
            }
            case TXLiveConstants.PLAY_EVT_CHANGE_ROTATION: {
                break;
            }
            // Stream-embedded data is decoded as UTF-8 and shown as a toast. Missing data or a
            // decoding error results in an empty toast.
            case TXLiveConstants.PLAY_EVT_GET_MESSAGE: {
                if (param != null) {
                    byte[] data = param.getByteArray(TXLiveConstants.EVT_GET_MSG);
                    String str = "";
                    if (data != null && data.length > 0) {
                        try {
                            str = new String(data, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }

        // After the switch, any negative event code also shows its event message as a toast.
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * 获取直播后视频推荐列表
     */
    private void getVideoList(String appUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("currPage", "1");
        // Requests only the first page of five videos from this host.
        params.put("pageSize", "5");
        params.put("appUserId", appUserId);
        CustomerHttpClient.execute(LiveActivity.this, HxServiceUrl.VIDEOS_LIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {
                // The response is parsed on the callback's thread, and the list and views change
                // only inside the UI runnable.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                final Gson gson = new Gson();
                final VideoListBean videoListBean = gson.fromJson(result, VideoListBean.class);
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (videoListBean != null && videoListBean.getCommonResult() != null) {
                                // The list is cleared before filling, so a second end event does
                                // not duplicate items. The end panel is shown only when models
                                // exist and is never hidden again here.
                                videoList.clear();
                                if (videoListBean.getCommonResult().getModels() != null &&
                                        videoListBean.getCommonResult().getModels().size() > 0) {
                                    ll_live_end.setVisibility(View.VISIBLE);
                                    videoList.addAll(videoListBean.getCommonResult().getModels());
                                }
                                videoListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String result) {

            }
        }, false);
    }

    /**
     * Loads the live details and drives the rest of the screen from them: the host fields, the
     * follow guide, stream playback and the socket.
     */
    private void getLiveDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        CustomerHttpClient.execute(LiveActivity.this, HxServiceUrl.LIVE_DETAIL, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                final Gson gson = new Gson();
                final LiveDetailBean detailBean = gson.fromJson(result, LiveDetailBean.class);
                // Any response whose commonResult message is not "success" is ignored. The player
                // never starts and no socket opens.
                if (detailBean == null || detailBean.getCommonResult() == null ||
                        !"success".equals(detailBean.getCommonResult().getMessage())) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // For example, a user name of "host" gives the share text "host正在直播中".
                            shareDes = detailBean.getCommonResult().getUserName() + "正在直播中";
                            appUserId = detailBean.getCommonResult().getAppUserId();
                            liveCover = detailBean.getCommonResult().getCoverPhoto();
                            isConcern = detailBean.getCommonResult().getIsConcern();
                            tvUserName.setText(detailBean.getCommonResult().getUserName());
                            ImageLoadUtil.loadPic(detailBean.getCommonResult().getUserPhoto(), ivUserHead);
                            if ("1".equals(detailBean.getCommonResult().getIsConcern())) {
                                tvAttention.setVisibility(View.GONE);
                            } else {
                                tvAttention.setVisibility(View.VISIBLE);
                                // The last guide time defaults to 0, which converts to a year
                                // earlier than now, so the guide shows on the first visit.
                                long attentionTime = SPUtils.getLong(LiveActivity.this, "live_attention_time", 0L);
                                Date lastAttentionTime = new Date(attentionTime);
                                Calendar lastCalendar = Calendar.getInstance();
                                lastCalendar.setTime(lastAttentionTime);
                                int lastYear = lastCalendar.get(Calendar.YEAR);
                                int lastMonth = lastCalendar.get(Calendar.MONTH);
                                int lastDay = lastCalendar.get(Calendar.DAY_OF_MONTH);

                                lastCalendar.setTime(new Date(System.currentTimeMillis()));
                                int currentYear = lastCalendar.get(Calendar.YEAR);
                                int currentMonth = lastCalendar.get(Calendar.MONTH);
                                int currentDay = lastCalendar.get(Calendar.DAY_OF_MONTH);

                                // Checks year, then month, then day. A later calendar day than the
                                // saved one sets isShowGuide, while the same day leaves it
                                // unchanged.
                                if (currentYear > lastYear) {
                                    isShowGuide = true;
                                } else if (currentMonth > lastMonth) {
                                    isShowGuide = true;
                                } else if (currentDay > lastDay) {
                                    isShowGuide = true;
                                }
                                if (isShowGuide) {
                                    // After 10 seconds, the current time is saved first and then
                                    // the guide is shown. A second runnable removes the guide 3
                                    // seconds later.
                                    CommonUtils.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            SPUtils.saveLong(LiveActivity.this, "live_attention_time", System.currentTimeMillis());
                                            showGuideView();
                                            CommonUtils.getHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (guide != null) {
                                                        guide.dismiss();
                                                    }
                                                }
                                            }, 3000);
                                        }
                                    }, 10 * 1000);
                                }
                            }
                            // Playback starts with the stream URL from the details and the
                            // constant 0 as the player's second argument.
                            mLivePlayer.startPlay(detailBean.getCommonResult().getLiveStreamUrl(), 0);
                            // The socket opens only for a logged-in viewer. Guests can watch but
                            // have no chat, likes or heartbeat.
                            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                initWebSocket(liveId, BradaDexApplication.userinfo.getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void executeFailure(String result) {

            }
        }, false);
    }

    /**
     * 关注接口
     */
    private void addAttention(String appUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // The host id is sent as the account to follow; it is empty if the details have not
        // loaded.
        params.put("concernAppUserId", appUserId);
        CustomerHttpClient.execute(LiveActivity.this, HxServiceUrl.ADD_ATTENTION, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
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
                    JSONObject all = new JSONObject(result);
                    if (all.has("commonResult")) {
                        JSONObject commonResult = all.getJSONObject("commonResult");
                        if (commonResult.has("message")) {
                            result = commonResult.getString("message");
                            if ("success".equals(result)) {
                                // isConcern is set on the callback's thread so later double taps
                                // skip the follow, while the button is hidden on the UI thread.
                                isConcern = "1";
                                showToast("添加关注成功", Toast.LENGTH_SHORT);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvAttention.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                // Any message other than "success" is shown to the user as
                                // returned.
                                showToast(result, Toast.LENGTH_SHORT);
                            }
                        } else {
                            showToast("添加失败", Toast.LENGTH_SHORT);
                        }
                    } else {
                        showToast("添加失败", Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void executeFailure(String result) {

            }
        }, false);
    }

    /**
     * 发送消息
     */
    private void publishMessage(String id, String content) {
        // Posts a chat message over HTTP with the live id. On a "success" message it clears the
        // input on the UI thread, and otherwise it shows the returned text or a failure toast.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        params.put("message", content);
        CustomerHttpClient.execute(LiveActivity.this, HxServiceUrl.LIVE_SEND_MSG, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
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
                    JSONObject all = new JSONObject(result);
                    if (all.has("commonResult")) {
                        JSONObject commonResult = all.getJSONObject("commonResult");
                        if (commonResult.has("message")) {
                            result = commonResult.getString("message");
                            if ("success".equals(result)) {
                                showToast("发送成功", Toast.LENGTH_SHORT);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        etEvaluate.setText("");
                                    }
                                });
                            } else {
                                showToast(result, Toast.LENGTH_SHORT);
                            }
                        } else {
                            showToast("发送失败", Toast.LENGTH_SHORT);
                        }
                    } else {
                        showToast("发送失败", Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void executeFailure(String result) {

            }
        }, false);
    }

    /**
     * Runs the heartbeat loop. Each message sends an empty text frame and schedules the next one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The heartbeat goes out only while a socket exists, and a send error is ignored.
                if (mWebSocket != null) {
                    LogUtils.log(TAG, "socket heart");
                    mWebSocket.send("");//发送心跳
                }
            } catch (Exception e) {
            }
            // The loop reschedules itself every 10 seconds even while the socket is null. It stops
            // only when removeCallbacksAndMessages is called, as in onDestroy and the reconnect
            // paths.
            mHandler.sendEmptyMessageDelayed(0, heartTime);//10秒发一次心跳
        }
    };
}
