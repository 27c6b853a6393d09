/*
 * Streams the camera to an RTMP push URL with TXLivePusher, while a WebSocket carries the chat for
 * the same live room. onCreate binds the views and calls initViews. initViews starts the preview
 * and the push, wires the comment list, opens the socket with a heartbeat handler and fetches live
 * details that the share button uses later. Incoming socket text becomes toasts, list rows and a
 * viewer count on the UI thread, and the send button writes text straight to the socket.
 * isActiveClose tells a deliberate shutdown (confirm dialog or onDestroy) apart from a dropped
 * connection, which the listener reopens with the same request.
 */
package com.bradadex.ui.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.LiveEvaluateListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.LiveCommentBean;
import com.bradadex.model.LiveDetailBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.ShareUtil;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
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

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRecordActivity extends Activity implements ITXLivePushListener {
    private String TAG = LiveRecordActivity.class.getSimpleName();
    //直播视频view
    TXCloudVideoView pusher_view;
    //摄像头闪光灯打开按钮
    ImageView ivLight;
    //摄像头切换按钮
    ImageView ivCamareSwitch;
    //直播分享
    ImageView ivShare;
    //直播关闭按钮
    ImageView ivClose;
    //输入框
    AppCompatEditText etEvaluate;
    //发送
    TextView tvSend;
    //底部操作区
    LinearLayout llBottomOperation;
    //主播头像
    SimpleDraweeView ivUserHead;
    //主播用户名
    TextView tvUserName;
    //观看用户数
    TextView tvLookCount;
    //用户评论
    RecyclerView rvEvaluate;
    /**
     * Created in initViews and then used by the click handlers, the lifecycle callbacks,
     * onPushEvent and stopRTMPPush.
     */
    private TXLivePusher mLivePusher;
    /**
     * Changed only on the 1103 event path in onPushEvent, where hardware acceleration is turned
     * off and the config is reapplied to the pusher.
     */
    private TXLivePushConfig mLivePushConfig;
    /**
     * Flipped on every camera switch. While it is true, the flash button only shows a toast, so
     * with the starting value the flash is refused until the first switch.
     */
    private boolean isCameraFront = true; //摄像头是否前置
    /**
     * Records the last flash state requested through the pusher; it is toggled only after a
     * rear-camera flash call.
     */
    private boolean isLightOn = false;
    private String pushUrl;
    /**
     * Shared with evaluateListAdapter by reference and appended only inside runOnUiThread, so the
     * list and the adapter notifications stay on one thread.
     */
    private List<LiveCommentBean> evaluateList = new ArrayList<>();
    private LiveEvaluateListAdapter evaluateListAdapter;
    /**
     * shareDes and liveCover stay null until getLiveDetail gets a "success" reply. The share
     * button falls back to a default image while liveCover is empty.
     */
    private String shareDes;
    private String liveId;
    private String liveCover;
    /**
     * Set when a connection is started and null again after closeConnect.
     */
    private WebSocket mWebSocket;
    /**
     * The client and request are kept so that onClosed and onFailure can open a new socket to the
     * same URL with the same timeouts.
     */
    private OkHttpClient okhttpClient;
    private Request request;
    /**
     * Set when the user confirms ending the broadcast or the activity is destroyed. While it is
     * false, onClosed and onFailure reconnect.
     */
    private boolean isActiveClose = false;
    /**
     * Milliseconds between heartbeat frames sent by mHandler.
     */
    private int heartTime=10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // Keeps the display on for the whole broadcast, since no touch input is expected while
        // streaming.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_record);
        // Must run before initViews, which dereferences pusher_view, rvEvaluate, ivUserHead and
        // tvUserName.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 页面初始化设置
     */
    private void initViews() {
        // Any exception is only logged and the remaining steps are skipped. For example, if
        // starting the push throws, the comment list, the socket and the detail request are never
        // set up.
        try {
            pushUrl = getIntent().getStringExtra("pushUrl");
            liveId = getIntent().getStringExtra("liveId");
            //实例化LivePushConfig
            mLivePushConfig = new TXLivePushConfig();

            // The pusher is built, given its filter and quality, and attached to pusher_view for
            // preview before startPusher begins sending to pushUrl.
            mLivePusher = new TXLivePusher(this);
            //美颜参数设置
            mLivePusher.setBeautyFilter(1, 6, 6, 6);
            //设置画质
            mLivePusher.setVideoQuality(2, true, false);
            //开启摄像头预览
            mLivePusher.startCameraPreview(pusher_view);
            //设置推流监听
            mLivePusher.setPushListener(this);
            //开始推流
            mLivePusher.startPusher(pushUrl);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            rvEvaluate.setLayoutManager(linearLayoutManager);
            evaluateListAdapter = new LiveEvaluateListAdapter(this, evaluateList);
            rvEvaluate.setAdapter(evaluateListAdapter);
            // The socket, avatar and name are set up only for a non-empty user id, but the live
            // detail request runs either way.
            if (!TextUtils.isEmpty(BradaDexApplication.userinfo.getId())) {
                initWebSocket(liveId, BradaDexApplication.userinfo.getId());
                ImageLoadUtil.loadPic(BradaDexApplication.userinfo.getPhoto(), ivUserHead);
                tvUserName.setText(BradaDexApplication.userinfo.getName());
            }
            getLiveDetail(liveId);
        } catch (Exception e) {
            Log.e(TAG, "initViews failed", e);
        }
    }

    /**
     * 评论聊天webSocket连接
     *
     * @param liveId
     * @param userId
     */
    private void initWebSocket(String liveId, String userId) {
        // With liveId "12" and userId "34" the path ends in "/ws/live_12_34_master".
        String url = "ws://" + SystemConstant.WEBSOCKET_URL + "/ws/live_" + liveId + "_" + userId + "_master";
        // pingInterval makes OkHttp send ping frames every 10 s. The 20 s timeouts apply to the
        // connect and to each read and write.
        okhttpClient = new OkHttpClient.Builder().writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .pingInterval(10, TimeUnit.SECONDS)
                .build();
        request = new Request.Builder().url(url).build();
        // The returned socket is kept at once, so closeConnect also closes one still connecting.
        mWebSocket = okhttpClient.newWebSocket(request, createListener());
        // Starts the heartbeat chain. It runs before the socket opens; OkHttp queues what is sent
        // until then.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Each connection gets a fresh listener. onClosed and onFailure call this again when they
     * reconnect.
     */
    private WebSocketListener createListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                Log.e(TAG, "open:" + response.toString());
                // Replaces the reference with the socket that actually opened, which is the one
                // the heartbeat and the send button then use.
                mWebSocket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.e(TAG, "onMessage string:" + text);
                // Blank frames carry nothing to show and are dropped before parsing.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                try {
                    // Parsing happens on OkHttp's reader thread, while all view and list changes
                    // are posted to the UI thread. A frame that fails to parse is silently
                    // discarded.
                    final LiveCommentBean liveCommentBean = new Gson().fromJson(text, LiveCommentBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Type "1" frames appear only as a toast of user name plus message and
                            // never enter the list. Other frames are appended only when their
                            // message is non-empty.
                            if ("1".equals(liveCommentBean.getType())) {
                                Toast.makeText(LiveRecordActivity.this, liveCommentBean.getUserName() + liveCommentBean.getMessage(), Toast.LENGTH_SHORT).show();
                            } else if (!TextUtils.isEmpty(liveCommentBean.getMessage())) {
                                evaluateList.add(liveCommentBean);
                                evaluateListAdapter.notifyItemInserted(evaluateList.size() - 1);
                            }
                            // Scrolls only when the list already shows its last row,
                            // so a user reading older comments is not pulled down.
                            if (!rvEvaluate.canScrollVertically(1)) {
                                evaluateListAdapter.notifyDataSetChanged();
                                rvEvaluate.smoothScrollToPosition(evaluateList.size() - 1);
                            }
                            // Any frame may carry the online count, so an onLineNum of "25" shows
                            // as "25人观看" even when nothing was added to the list.
                            if (!TextUtils.isEmpty(liveCommentBean.getOnLineNum())) {
                                tvLookCount.setText(liveCommentBean.getOnLineNum() + "人观看");
                            }
                        }
                    });

                } catch (Exception e) {
                }
            }


            // Binary frames are only logged.
            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                Log.e(TAG, "onMessage byte:" + bytes.toString());
            }


            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
            }


            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                // Clears pending heartbeats so that only one timer chain exists, restarts it at
                // once, then opens a replacement socket with the kept client and request.
                if (!isActiveClose) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(0);
                    mWebSocket = okhttpClient.newWebSocket(request, createListener());
                }
            }


            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                // Same reconnect path as onClosed. Without the isActiveClose check, the close
                // issued by closeConnect during shutdown would open a new connection.
                if (!isActiveClose) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(0);
                    mWebSocket = okhttpClient.newWebSocket(request, createListener());
                }
            }
        };
    }

    //心跳：定时发送空消息
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The reference is null after closeConnect, and in that case this tick sends
                // nothing.
                if (mWebSocket != null) {
                    mWebSocket.send("");
                }
            } catch (Exception e) {
            }
            // Rescheduled even when nothing was sent, so the chain keeps running until it is
            // removed explicitly.
            mHandler.sendEmptyMessageDelayed(0, heartTime);
        }
    };

    /**
     * Code 1000 is the WebSocket normal-closure status. Clearing the reference in finally stops
     * the heartbeat and the send button from using the socket even if close throws.
     */
    private void closeConnect() {
        try {
            if (null != mWebSocket) {
                mWebSocket.close(1000, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mWebSocket = null;
        }
    }

    /**
     * Runs after onCreate on first start, so these calls also follow the startPusher call made
     * there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pusher_view != null) {
            pusher_view.onResume();
        }
        if (mLivePusher != null) {
            mLivePusher.resumePusher();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Preview and push pause in onStop rather than onPause, so streaming continues while the
     * activity is only partly covered, such as under the end-broadcast dialog.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (pusher_view != null) {
            pusher_view.onPause();
        }
        if (mLivePusher != null) {
            mLivePusher.pausePusher();
        }
    }

    /**
     * Heartbeats are cleared before anything else. isActiveClose is set before closeConnect so
     * that the resulting onClosed does not reconnect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        stopRTMPPush();
        if (pusher_view != null) {
            pusher_view.onDestroy();
        }
        isActiveClose = true;
        closeConnect();
    }

    /**
     * RTMP推流停止
     */

    private void stopRTMPPush() {
        // The activity is detached as push listener before stopPusher, so onPushEvent does not
        // call stopRTMPPush again from this shutdown.
        mLivePusher.stopCameraPreview(true);
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
    }

    /**
     * Network status reports from the pusher are ignored.
     */
    @Override
    public void onNetStatus(Bundle status) {

    }

    /**
     * 页面事件触发监听
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // The ids here match the five click listeners attached in the view binder.
        switch (view.getId()) {
            //照相头切换
            case R.id.iv_camare_switch:
                // The flag is flipped on each tap, in step with switchCamera, so the flash check
                // below knows which camera is active.
                isCameraFront = !isCameraFront;
                mLivePusher.switchCamera();
                break;
            //闪光灯打开关闭
            case R.id.iv_light:
                // On the front camera the tap returns early and leaves isLightOn unchanged.
                if (isCameraFront) {
                    Toast.makeText(this, "前置摄像头下无法打开闪光灯", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isLightOn) {
                    mLivePusher.turnOnFlashLight(false);
                } else {
                    mLivePusher.turnOnFlashLight(true);
                }
                isLightOn = !isLightOn;
                break;
            //直播结束
            case R.id.iv_close:
                // Closing goes through a confirmation dialog; the broadcast ends only on its
                // positive button.
                stopLive(liveId);
                break;
            //直播分享
            case R.id.iv_share:
                ShareUtil shareUtil = new ShareUtil(LiveRecordActivity.this);
                //微信小程序分享,页面跳转
                String patch = "actives/pages/videoplay/videoplay?id=" + liveId + "&type=1";
                // Share image choice: a default image when no cover is known, a full URL cover
                // with "https" replaced by "http", or a relative cover path prefixed with
                // SystemConstant.imageurl.
                if (TextUtils.isEmpty(liveCover)) {
                    shareUtil.weChatMiniAppShare("http://www.bradadex.com", patch, shareDes, "http://www.bradadex.com/resource/web/mobile/img/appdown.jpg");
                } else {
                    if (liveCover.startsWith("http")) {
                        shareUtil.weChatMiniAppShare("http://www.bradadex.com", patch, shareDes, liveCover.replace("https", "http"));
                    } else {
                        shareUtil.weChatMiniAppShare("http://www.bradadex.com", patch, shareDes, SystemConstant.imageurl + liveCover);
                    }
                }
                break;
            //评论发送
            case R.id.tv_send:
                // Empty input gets a toast and nothing is sent.
                String evaluate = etEvaluate.getText().toString();
                if (TextUtils.isEmpty(evaluate)) {
                    Toast.makeText(this, "请输入消息内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // send returns false when OkHttp does not queue the frame, such as on a closing
                // socket. In that case the typed text is kept so the user can try again.
                if (null != mWebSocket && mWebSocket.send(evaluate)) {
                    etEvaluate.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取直播详情数据
     *
     * @param id
     */
    private void getLiveDetail(String id) {
        // Fetches the host's name and cover for sharing. The two fields are written inside
        // runOnUiThread, the same thread onViewClicked reads them on.
        Map<String, String> params = new HashMap();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        CustomerHttpClient.execute(this, HxServiceUrl.LIVE_DETAIL, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            final LiveDetailBean detailBean = new Gson().fromJson(result, LiveDetailBean.class);
                            // Fields update only when commonResult's message is "success"; any
                            // other reply or parse error leaves them as they were.
                            if (detailBean != null && detailBean.getCommonResult() != null && "success".equals(detailBean.getCommonResult().getMessage())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //设置分享描述
                                        shareDes = detailBean.getCommonResult().getUserName() + "正在直播中";
                                        liveCover = detailBean.getCommonResult().getCoverPhoto();
                                    }
                                });
                            }
                        } catch (Exception e) {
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

    /**
     * 结束直播
     *
     * @param liveId
     */
    private void stopLive(final String liveId) {
        // The positive button sets isActiveClose before closeConnect so the socket's close does
        // not reconnect. It then stops the push, opens LiveContentActivity with flag "2" and the
        // live id, and finishes. Cancel only dismisses the dialog, and the broadcast continues.
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveRecordActivity.this);
        builder.setTitle("退出结束直播");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isActiveClose = true;
                closeConnect();
                stopRTMPPush();
                //传递当前的直播间id
                Intent intent = new Intent(LiveRecordActivity.this, LiveContentActivity.class);
                intent.putExtra("flag", "2");
                intent.putExtra("liveId", liveId);
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; it goes through the same confirmation as the close
        // button.
        stopLive(liveId);
    }

    @Override
    public void onPushEvent(int evtID, Bundle param) {
        String msg = "receive event: " + evtID + ", " + param.getString("EVT_MSG");
        Log.d(TAG, msg);
        // Negative event ids have their EVT_MSG shown to the user in addition to being logged.
        if (evtID < 0) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        }
        // These four event ids stop the preview and the push but leave the activity and the chat
        // socket open.
        if (evtID == -1307
                || evtID == -1313
                || evtID == -1301
                || evtID == -1302) {
            stopRTMPPush();
        } else if (evtID == 1103) {
            //硬件编码失败，切换为软件编码
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            mLivePushConfig.setHardwareAcceleration(0);
            mLivePusher.setConfig(mLivePushConfig);
        } else if (evtID == 1005) {
            // Events 1005 and 1006 are only logged with their EVT_PARAM values.
            Log.d(TAG, "change resolution to " + param.getInt("EVT_PARAM2") + ", bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (evtID == 1006) {
            Log.d(TAG, "change bitrate to" + param.getInt("EVT_PARAM1"));
        }
    }

    /**
     * 消息发送接口
     *
     * @param id
     */
    private void publishMessage(String id, String message) {
        // Sends a chat message over HTTP POST. A "success" reply shows a toast and clears the
        // input. Any other message string is shown as a toast, and a reply without commonResult or
        // message shows "发送失败".
        Map<String, String> params = new HashMap();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        params.put("message", message);
        CustomerHttpClient.execute(this, HxServiceUrl.LIVE_SEND_MSG, params,
                CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        LogUtils.log("result==", result);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.has("commonResult")) {
                                        JSONObject commonResult = jsonObject.getJSONObject("commonResult");
                                        if (commonResult.has("message")) {
                                            String statues = commonResult.getString("message");
                                            if ("success".equals(statues)) {
                                                Toast.makeText(LiveRecordActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                                etEvaluate.setText("");
                                            } else {
                                                Toast.makeText(LiveRecordActivity.this, statues, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(LiveRecordActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(LiveRecordActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }

    /**
     * 直播关闭
     *
     * @param id
     */
    private void closeLive(String id) {
        // Ends the live session on the server. Only a "success" reply stops the push, opens
        // LiveContentActivity with flag "2" and no live id, and finishes. Other replies and JSON
        // errors leave the broadcast running.
        Map<String, String> params = new HashMap();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        CustomerHttpClient.execute(this, HxServiceUrl.LIVE_CLOSE, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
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
                                    if (jsonObject.has("commonResult")) {
                                        JSONObject commonResult = jsonObject.getJSONObject("commonResult");
                                        if (commonResult.has("message")) {
                                            String statues = commonResult.getString("message");
                                            if ("success".equals(statues)) {
                                                //直播结束，关闭推流
                                                stopRTMPPush();
                                                Intent intent = new Intent(LiveRecordActivity.this, LiveContentActivity.class);
                                                intent.putExtra("flag", "2");
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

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
