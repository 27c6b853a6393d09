/*
 * Shows a vertically paged list of videos in a VideoPlayRecyclerView and handles what the adapter
 * reports back through OperateListener. The starting list, scroll index, seek time, page and query
 * filter all come from the launching Intent; when no list is passed, the first page is fetched
 * instead. Later pages come from either the video list or the live channel endpoint, depending on
 * fromPosition. They are appended on the UI thread to the videoList given to the adapter, followed
 * by notifyDataSetChanged. The phone and WeChat actions ask the same detail service and branch on
 * its JSON reply into dialing, copying, a pay prompt, a VIP page or a toast. Leaving posts an
 * EventBus event carrying the current item index.
 */
package com.bradadex.ui.video;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.aliyunplayerview.util.NetWatchdog;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.MainPageCarSourceFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.LivePreListBean;
import com.bradadex.model.VideoListBean;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;
import com.bradadex.view.VideoEvaluateBottomDialog;
import com.bradadex.view.videorecycler.VideoPlayRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's OperateListener, so the close, comment, contact and load-more actions
 * raised inside list items are handled here.
 */
public class VerticalVideoDetailActivity extends BaseActivity2 implements VideoRecyclerAdapter.OperateListener{
    private VideoPlayRecyclerView playRecyclerView;
    private VideoRecyclerAdapter videoRecyclerAdapter;
    /**
     * Given to the adapter's constructor. Both fetch callbacks add to this same list and then call
     * notifyDataSetChanged, and both steps run on the UI thread.
     */
    private List<VideoRecyclerBean> videoList = new ArrayList<>();
    /**
     * Index scrolled to when a list arrives with the Intent. It is read from the "postition" extra
     * and defaults to 0.
     */
    private int postition = 0;
    /**
     * Caller code from the Intent. In getVideoList, 1000 adds type 3, 1001 adds appUserId, and any
     * other value adds paramName/paramValue. In loadNext, 1002 selects the live channel endpoint
     * and 10086 turns paging off. The code is also sent back in both EventBus events.
     */
    private int fromPosition = 0;
    /**
     * Last page requested; it defaults to 1. loadNext increments it before each fetch, so a caller
     * that passes 3 makes the next fetch ask for page 4.
     */
    private int currentPage = 1;
    private String paramName,paramValue,appUserId;
    /**
     * Read from the Intent (default 0) and handed to the adapter in both branches of initViews,
     * before the adapter is attached.
     */
    private int videoSeekTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_video_detail);
        // initViews looks up the recycler view by id, so it has to run after setContentView.
        initViews();
    }

    private void initViews() {
        playRecyclerView = (VideoPlayRecyclerView) findViewById(R.id.video_recycler);
        // Unchecked cast of the serialized extra. A missing extra yields null, which the check
        // below treats the same as an empty list.
        List<VideoRecyclerBean> videoList1 = (List<VideoRecyclerBean>) getIntent().getSerializableExtra("videoList");
        postition = getIntent().getIntExtra("postition",0);
        fromPosition = getIntent().getIntExtra("fromPosition",0);
        videoSeekTime = getIntent().getIntExtra("videoSeekTime",0);
        currentPage = getIntent().getIntExtra("currentPage",1);
        paramName = getIntent().getStringExtra("paramName");
        paramValue = getIntent().getStringExtra("paramValue");
        appUserId = getIntent().getStringExtra("appUserId");
        // With a passed list, the adapter is filled at once and scrolled to postition. Otherwise
        // it starts empty and page currentPage is requested, and videoList fills when the reply
        // arrives.
        if (videoList1!=null && videoList1.size()>0){
            videoList.addAll(videoList1);
            videoRecyclerAdapter = new VideoRecyclerAdapter(this,videoList);
            videoRecyclerAdapter.setVideoSeekTime(videoSeekTime);
            playRecyclerView.setAdapter(videoRecyclerAdapter);
            playRecyclerView.scrollToPosition(postition);
        }else {
            videoRecyclerAdapter = new VideoRecyclerAdapter(this,videoList);
            videoRecyclerAdapter.setVideoSeekTime(videoSeekTime);
            playRecyclerView.setAdapter(videoRecyclerAdapter);
            getVideoList(currentPage);
        }
        // Set once after both branches, so the listener is present whichever way the adapter was
        // built.
        videoRecyclerAdapter.setOperateListener(this);
        // The toast asks the user to mind data usage off Wi-Fi. It appears only when NetWatchdog
        // reports a 4G connection, not for other non-Wi-Fi links.
        if (NetWatchdog.is4GConnected(this)){
            Toast.makeText(this,"当前为非WIFI环境，请注意流量消耗",Toast.LENGTH_SHORT).show();
        }
        videoRecyclerAdapter.setPopShowView(playRecyclerView);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Shared exit path for the back key and the adapter's close callback. It posts EventBus code
     * 141 with the string "currentPos_fromPosition" and then finishes. For example, item 5 opened
     * with fromPosition 1001 posts "5_1001". The event is skipped only if the adapter was never
     * built.
     */
    private void back() {
        if (videoRecyclerAdapter!=null){
            int currentPos = videoRecyclerAdapter.getCurrentPos();
            EventBus.getDefault().post(new EventBusSkip<String>(141,currentPos + "_" + fromPosition));
        }
        finish();
    }

    @Override
    public void close() {
        back();
    }

    @Override
    public void showEvaluateList(String videoId) {
        // The dialog is built on first use and kept. Later calls for the same videoId show the
        // same instance; a different videoId builds a new one.
        if (evaluateBottomDialog == null || !TextUtils.equals(videoId, evaluateVideoId)){
            evaluateBottomDialog = new VideoEvaluateBottomDialog(this,videoId,true);
            evaluateVideoId = videoId;
        }
        evaluateBottomDialog.show();
    }

    /**
     * Kept across calls so showEvaluateList can reuse the dialog. evaluateVideoId records the
     * video it was built for.
     */
    private VideoEvaluateBottomDialog evaluateBottomDialog;
    private String evaluateVideoId;
    @Override
    public void callPhone(String videoId) {
        getPhone(videoId);
    }

    @Override
    public void addWehcat(String videoId) {
        getWechatId(videoId);
    }

    /**
     * Called by the adapter when more items are wanted. With fromPosition 10086, nothing is
     * fetched or posted. Otherwise the page number is advanced first (page 1 becomes page 2). That
     * page is requested from the live channel when fromPosition is 1002, or from the video list
     * otherwise. EventBus code 142 with fromPosition is posted right away, not after the reply,
     * and the page stays advanced even if the request brings nothing.
     */
    @Override
    public void loadNext() {
        LogUtils.log("videodetail", "loadNext");
        if (fromPosition!=10086) {
            currentPage++;
            if (fromPosition == 1002) {
                getLivePreList(currentPage);
            } else {
                getVideoList(currentPage);
            }
            EventBus.getDefault().post(new EventBusSkip<Integer>(142, fromPosition));
        }

    }

    /**
     * Lets the adapter release what it holds after the base teardown. The null check matches the
     * other lifecycle forwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoRecyclerAdapter!=null){
            videoRecyclerAdapter.release();
        }
    }

    /**
     * Resume and stop are forwarded to the adapter. onStop pairs with onResume here rather than
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoRecyclerAdapter!=null){
            videoRecyclerAdapter.onResume();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (videoRecyclerAdapter!=null){
            videoRecyclerAdapter.onStop();
        }
    }

    /**
     * Requests one page of 20 videos. The parameters combine the login fields, the search keyword
     * and area code kept as statics on MainPageCarSourceFragment, and one filter chosen by
     * fromPosition. Gson parsing runs where the HTTP callback runs; only the append and the notify
     * are posted to the UI thread. Each model becomes a VideoRecyclerBean holding just its cover
     * and id. An empty reply, a missing models list or zero models leave videoList unchanged.
     * Failures and exceptions are ignored, so the list simply stops growing.
     */
    private void getVideoList(int pageIndex) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile",
                BradaDexApplication.appmobile);
        params.put("apptoken",
                BradaDexApplication.apptoken);
        // VideoActivity.onDestroy resets keyword and areaCode to empty strings, so a fetch after
        // that sends empty keyword and areaCodes values.
        params.put("keyword",
                MainPageCarSourceFragment.keyword);
        // Pages start at 1, matching the default currentPage in initViews.
        params.put("currPage", pageIndex + "");
        params.put("pageSize", "20");
        if (fromPosition==1000){
            params.put("type","3");
        }else if (fromPosition==1001){
            params.put("appUserId",appUserId);
        }else {
            // Generic filter: the caller names both the query parameter and its value through the
            // paramName and paramValue extras.
            params.put(paramName,paramValue);
        }
        params.put("areaCodes",MainPageCarSourceFragment.areaCode);
        CustomerHttpClient.execute(this,
                HxServiceUrl.VIDEOS_LIST, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        // An empty reply returns before parsing and leaves the list as it was.
                        if (TextUtils.isEmpty(result))
                            return;
                        Gson gson = new Gson();
                        final VideoListBean videoListBean = gson.fromJson(result, VideoListBean.class);
                        // videoList is the adapter's data, so adding to it and notifying are done
                        // together on the UI thread.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (videoListBean != null) {
                                        if (videoListBean.getCommonResult() != null && videoListBean.getCommonResult().getModels() != null) {
                                            if (videoListBean.getCommonResult().getModels().size() > 0) {
                                                for (int i=0;i<videoListBean.getCommonResult().getModels().size();i++){
                                                    VideoRecyclerBean videoRecyclerBean = new VideoRecyclerBean();
                                                    videoRecyclerBean.setVideoCover(videoListBean.getCommonResult().getModels().get(i).getCoverPhoto());
                                                    videoRecyclerBean.setVideoId(videoListBean.getCommonResult().getModels().get(i).getId());
                                                    videoList.add(videoRecyclerBean);
                                                }
                                                // A single full refresh after the loop, rather than
                                                // one per added item.
                                                videoRecyclerAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }catch (Exception e){

                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {

                    }
                }, false);
    }

    /**
     * Same paging as getVideoList, but against the live channel endpoint and without the area or
     * fromPosition filter. Each videoCommon entry becomes a bean holding only its id, with no
     * cover.
     */
    private void getLivePreList(int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("currPage", pageIndex + "");
        params.put("pageSize", "20");
        params.put("keyword", MainPageCarSourceFragment.keyword);
        CustomerHttpClient.execute(this,
                HxServiceUrl.LIVE_CHANNEL, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        // As in getVideoList, an empty reply adds nothing.
                        if (TextUtils.isEmpty(result))
                            return;
                        Gson gson = new Gson();
                        final LivePreListBean videoListBean = gson.fromJson(result, LivePreListBean.class);
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (videoListBean != null) {
                                        if (videoListBean.getCommonResult() != null && videoListBean.getCommonResult().getVideoCommon() != null) {
                                            if (videoListBean.getCommonResult().getVideoCommon().size() > 0) {
                                                for (int i=0;i<videoListBean.getCommonResult().getVideoCommon().size();i++) {
                                                    VideoRecyclerBean videoRecyclerBean = new VideoRecyclerBean();
                                                    videoRecyclerBean.setVideoId(videoListBean.getCommonResult().getVideoCommon().get(i).getId());
                                                    videoList.add(videoRecyclerBean);
                                                }
                                                videoRecyclerAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }catch (Exception e){

                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {

                    }
                }, false);
    }

    /**
     * Asks the detail-mobile service for the contact number of the given id and acts on the JSON,
     * checking in this order. A message of "vipnonumber" opens a pay prompt; a mobile field opens
     * the dialer; a msg of "noVip" opens MyVipReactActivity; anything else toasts the server
     * message or a default failure text. Because of the order, a reply with both message
     * "vipnonumber" and a mobile field shows the pay prompt.
     */
    private void getPhone(final String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile",
                BradaDexApplication.appmobile);
        params.put("apptoken",
                BradaDexApplication.apptoken);
        params.put("id",
                id);
        CustomerHttpClient.execute(this,
                HxServiceUrl.getPersonalDetailMobile, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        if (TextUtils.isEmpty(result))
                            return;
                        VerticalVideoDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final JSONObject specialObject = new JSONObject(
                                            result);
                                    if (specialObject.has("message")
                                            && "vipnonumber".equals(specialObject.getString("message"))) {
                                        // get() plus string concatenation accepts a number or a
                                        // string; a numeric 5 becomes "5".
                                        final String payMoney = specialObject.get(
                                                "callPhoneMoney") + "";
                                        // getString throws if childType is absent. The
                                        // JSONException is caught below and only printed, so no
                                        // dialog appears.
                                        final String childType = specialObject.getString("childType");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(VerticalVideoDetailActivity.this);
                                        builder.setTitle("温馨提示");
                                        // The text tells the user today's contact limit is reached
                                        // and quotes payMoney per contact.
                                        builder.setMessage("今日联系次数已达上限，继续联系请支付" + payMoney + "元/次！");
                                        builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The pay model carries the contacted id as typeId
                                                // and again in otherMap, with price and childType
                                                // taken from the reply; paytype "1" and newcashpay
                                                // are fixed.
                                                HxPayModel hxPayModel =new HxPayModel();
                                                hxPayModel.setChildType(childType);
                                                hxPayModel.setTypeId(id);
                                                hxPayModel.setPrice(payMoney);
                                                hxPayModel.setPaytype("1");
                                                hxPayModel.setNewcashpay(true);
                                                HxPayPopWindow pop = new HxPayPopWindow(VerticalVideoDetailActivity.this);
                                                Map<String, String> otherMap = new HashMap<String, String>();
                                                otherMap.put("id", id);
                                                pop.setOtherMap(otherMap);
                                                // Input-method mode, resize and focus let the pop-up
                                                // take keyboard input while it is shown.
                                                pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                pop.setFocusable(true);
                                                // Both pay outcomes are empty here, so nothing
                                                // repeats the contact request after a payment.
                                                pop.registerLister(new HxPayPopWindow.SuccessListener() {
                                                    @Override
                                                    public void paysuccess() {
                                                    }

                                                    @Override
                                                    public void paycancel() {
                                                    }
                                                });
                                                pop.sethxPayModel(hxPayModel);
                                                // The recycler view serves as the parent whose
                                                // window the pop-up is shown in, placed at the
                                                // bottom centre.
                                                pop.showAtLocation(playRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.create().show();
                                    } else if (specialObject.has("mobile")) {
                                        String mobile = specialObject.getString("mobile");
                                        // A mobile field that is present but empty toasts the
                                        // failure text and returns without dialing.
                                        if (TextUtils.isEmpty(mobile)) {
                                            showToast(
                                                    "获取号码失败",
                                                    0);
                                            return;
                                        }
                                        Intent intent = new Intent();
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // but does not place the call.
                                        intent.setAction(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + mobile));
                                        startActivity(intent);
                                    } else if (specialObject.has("msg") && "noVip".equals(specialObject.getString("msg"))) {
                                        //非会员
                                        Intent intent = new Intent();
                                        // Sends non-members to the VIP page with fixed typepage
                                        // and entrance extras.
                                        intent.setClass(VerticalVideoDetailActivity.this, MyVipReactActivity.class);
                                        intent.putExtra("typepage", "1021");
                                        intent.putExtra("entrance", "3");
                                        startActivity(intent);
                                    } else {
                                        // Fallback: show the server's message if present,
                                        // otherwise the default failure text.
                                        String message = "";
                                        if (specialObject.has("message")) {
                                            message = specialObject.getString("message");
                                        }
                                        if (TextUtils.isEmpty(message)) {
                                            message = "获取号码失败";
                                        }
                                        showToast(message, 0);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {

                    }
                }, false);
    }

    /**
     * Same request as getPhone with type "1" added, and the same reply order. The difference is
     * that a wechat field is copied to the clipboard instead of dialed, and the VIP page receives
     * more extras. Context and UI-thread posting go through the inherited activity field rather
     * than this.
     */
    private void getWechatId(final String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile",
                BradaDexApplication.appmobile);
        params.put("apptoken",
                BradaDexApplication.apptoken);
        params.put("id",
                id);
        // Only this parameter distinguishes the request from getPhone, since both use the same
        // URL.
        params.put("type",
                "1");
        CustomerHttpClient.execute(activity,
                HxServiceUrl.getPersonalDetailMobile, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        if (TextUtils.isEmpty(result))
                            return;

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final JSONObject specialObject = new JSONObject(
                                            result);
                                    if (specialObject.has("message")
                                            && "vipnonumber".equals(specialObject.getString("message"))) {
                                        final String payMoney = specialObject.get(
                                                "callPhoneMoney") + "";
                                        // As in getPhone, a missing childType ends in the
                                        // JSONException catch with no dialog.
                                        final String childType = specialObject.getString("childType");
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setTitle("温馨提示");
                                        builder.setMessage("今日联系次数已达上限，继续联系请支付" + payMoney + "元/次！");
                                        builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                HxPayModel hxPayModel =new HxPayModel();
                                                hxPayModel.setChildType(childType);
                                                hxPayModel.setTypeId(id);
                                                hxPayModel.setPrice(payMoney);
                                                hxPayModel.setPaytype("1");
                                                hxPayModel.setNewcashpay(true);
                                                HxPayPopWindow pop = new HxPayPopWindow(activity);
                                                Map<String, String> otherMap = new HashMap<String, String>();
                                                otherMap.put("id", id);
                                                pop.setOtherMap(otherMap);
                                                pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                pop.setFocusable(true);
                                                pop.registerLister(new HxPayPopWindow.SuccessListener() {
                                                    @Override
                                                    public void paysuccess() {
                                                    }

                                                    @Override
                                                    public void paycancel() {
                                                    }
                                                });
                                                pop.sethxPayModel(hxPayModel);
                                                pop.showAtLocation(playRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.create().show();
                                    } else if (specialObject.has("wechat")) {
                                        String wechat = specialObject.getString("wechat");
                                        // An empty wechat value toasts the failure text and skips
                                        // the copy.
                                        if (TextUtils.isEmpty(wechat)) {
                                            Toast.makeText(activity, "获取微信号失败", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        copyToClipboard(wechat);
                                    } else if (specialObject.has("msg") && "noVip".equals(specialObject.getString("msg"))) {
                                        //非会员
                                        Intent intent = new Intent();
                                        // The non-member path passes from,
                                        // personalVipPrivilegeType and entrance values that differ
                                        // from the getPhone path.
                                        intent.setClass(activity, MyVipReactActivity.class);
                                        intent.putExtra("from", "779");
                                        intent.putExtra("typepage", "1021");
                                        intent.putExtra("personalVipPrivilegeType", "6");
                                        intent.putExtra("entrance", "28");
                                        startActivity(intent);
                                    } else {
                                        String message = "";
                                        if (specialObject.has("message")) {
                                            message = specialObject.getString("message");
                                        }
                                        // Fallback: the server's message, or the WeChat failure
                                        // text when there is none.
                                        if (TextUtils.isEmpty(message)) {
                                            message = "获取微信号失败";
                                        }
                                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {

                    }
                }, false);
    }

    /**
     * Puts the text on the system clipboard as plain text labelled "Label", then confirms with a
     * toast saying the WeChat ID was copied, whatever text was passed.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "已将微信号复制到剪切板", Toast.LENGTH_SHORT).show();
    }
}
