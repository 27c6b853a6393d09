/*
 * Shows one user's videos in a two-column grid, with a profile header and a follow button, loaded
 * page by page from the video-list service. The user id comes from the launching intent.
 * Pull-to-refresh clears everything and fetches page 1, load-more advances currPage, and a parsed
 * reply appends models, prepends notices, fills the header and sets the follow state. Taps open a
 * live screen or a vertical detail screen fed with videoRecyclerList, and EventBus events from
 * that screen scroll this grid or ask for the next page. Follow and unfollow requests switch the
 * button only after the server answers "success".
 */
package com.bradadex.ui.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.UserVideoListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VideoListBean;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.view.xrefresh.XRefreshView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserVideoListActivity extends BaseActivity2 {
    LinearLayout llBack;
    SimpleDraweeView ivUserPhoto;
    TextView tvUserName;
    TextView tvUserInfo;
    RecyclerView rvVideoList;
    XRefreshView refreshView;
    TextView tv_attention;
    /**
     * Backs the grid, so its indexes are adapter positions: models in reply order, live items
     * having videoType "1", plus notices flagged with listType "2" that each reply inserts at the
     * front.
     */
    private List<VideoListBean.CommonResultBean.ModelsBean> videoList = new ArrayList<>();
    /**
     * Created in initRecyclerview; the refresh listener calls it, so it must exist before a
     * refresh starts.
     */
    private UserVideoListAdapter videoListAdapter = null;
    //页码
    private int currPage = 1;
    /**
     * Taken from the launching intent, then sent both as the list query and as the user to follow
     * or unfollow.
     */
    private String appUserId;
    /**
     * Mirrors the follow button. onViewClicked uses it to choose between following and
     * unfollowing, and it changes only when a server reply says so.
     */
    private boolean isAttention = false;
    /**
     * Holds the cover and id of each non-live model in arrival order. Its nth entry matches the
     * nth videoList item that is neither live nor a notice, and both the tap mapping and the
     * scroll mapping rely on that.
     */
    private List<VideoRecyclerBean> videoRecyclerList = new ArrayList<>();

    /**
     * Counts live items plus prepended notices.
     */
    private int liveCount = 0;

    /**
     * The views must be bound before initViews, because until then the view fields are null; the
     * EventBus registration is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_video_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        try {
            appUserId = getIntent().getStringExtra("appUserId");
            // Without a user id the screen closes and returns before any listener or request is
            // set up.
            if (TextUtils.isEmpty(appUserId)) {
                finish();
                showToast("页面加载失败", 0);
                return;
            }
            // The refresh listener and the adapter are set up first, because the listener started
            // next calls videoListAdapter.notifyDataSetChanged.
            initRefreshView();
            initRecyclerview();
            // Starting the refresh runs the listener's onRefresh, which loads page 1.
            refreshView.startRefresh();
        } catch (Exception e) {

        }
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerview() {
        // Two vertical columns, so items of different heights stagger.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager
                (2, StaggeredGridLayoutManager.VERTICAL);
        rvVideoList.setLayoutManager(layoutManager);
        videoListAdapter = new UserVideoListAdapter(this, videoList);
        rvVideoList.setAdapter(videoListAdapter);
        videoListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Live items (videoType "1") open the live screen using their studio id instead of
                // the detail screen.
                if ("1".equals(videoList.get(postion).getVideoType())) {
                    Intent intent = new Intent(UserVideoListActivity.this, LiveActivity.class);
                    intent.putExtra("liveId", videoList.get(postion).getLiveStudioId());
                    startActivity(intent);

                } else {
                    // Notices inserted by getVideoList are not clickable.
                    if ("2".equals(videoList.get(postion).getListType())) {
                        return;
                    }
                    Intent intent = new Intent(UserVideoListActivity.this, VerticalVideoDetailActivity.class);
                    // The detail screen gets the whole video list plus a position in it, so the
                    // tapped adapter position is converted into an index in videoRecyclerList.
                    intent.putExtra("videoList", (Serializable) videoRecyclerList);
                    int index = 0;
                    // Counts the ordinary videos before the tap. For example, with videoList
                    // [notice, live, A, B] a tap on position 3 skips the notice and the live item
                    // and counts A, giving index 1, which is B in videoRecyclerList.
                    for (int i = 0; i < postion; i++) {
                        if (!"1".equals(videoList.get(i).getVideoType()) && !"2".equals(videoList.get(i).getListType())) {
                            index++;
                        }
                    }
                    intent.putExtra("postition", index);
                    // 1001 tags this screen as the origin; onReceiveEvent ignores events from the
                    // detail screen unless they carry the same value back.
                    intent.putExtra("fromPosition", 1001);
                    intent.putExtra("appUserId", appUserId);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshView() {
        // onRefresh restarts from page 1, and onLoadMore fetches the next page; both go through
        // getVideoList.
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Load-more is switched back on because a previous reply that reached the total
                // may have switched it off.
                refreshView.setEnableLoadmore(true);
                refreshView.setAutoLoadMore(true);
                // Both lists are emptied together, so the index mapping between them starts over;
                // the adapter is told at once so the grid shows no removed rows.
                videoList.clear();
                videoRecyclerList.clear();
                videoListAdapter.notifyDataSetChanged();
                currPage = 1;
                liveCount = 0;
                getVideoList(currPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back when it fails.
                currPage++;
                getVideoList(currPage);
            }
        });
    }


    /**
     * The parameter shadows the field of the same name; only the failure callback looks at the
     * field again.
     */
    private void getVideoList(int currPage) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("appmobile", BradaDexApplication.appmobile);
        mHashMap.put("apptoken", BradaDexApplication.apptoken);
        mHashMap.put("currPage", currPage + "");
        mHashMap.put("pageSize", "20");
        mHashMap.put("appUserId", appUserId);
        // Kept final so the failure callback can tell whether the page it asked for is still the
        // current one.
        final int requestedPage = currPage;
        CustomerHttpClient.execute(this, HxServiceUrl.VIDEOS_LIST, mHashMap, CustomerHttpClient
                .HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty body adds nothing; the refresh animations are stopped by executeSuccess
                // or executeFailure, not here.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                final VideoListBean videoListBean = new Gson().fromJson(result, VideoListBean.class);
                // Parsing happens in the callback, while all list, adapter and view changes are
                // posted through CommonUtils.runOnUIThread.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (videoListBean == null) {
                                return;
                            }
                            if (videoListBean.getCommonResult() == null) {
                                return;
                            }
                            if (videoListBean.getCommonResult().getModels() != null
                                    && videoListBean.getCommonResult().getModels().size() > 0) {
                                // Every model goes into videoList, but only non-live ones become
                                // entries in videoRecyclerList; each live one increases liveCount
                                // instead.
                                videoList.addAll((videoListBean.getCommonResult().getModels()));
                                for (int i = 0; i < videoListBean.getCommonResult().getModels().size(); i++) {
                                    if (!"1".equals(videoListBean.getCommonResult().getModels().get(i).getVideoType())) {
                                        VideoRecyclerBean videoRecyclerBean = new VideoRecyclerBean();
                                        videoRecyclerBean.setVideoCover(videoListBean.getCommonResult().getModels().get(i).getCoverPhoto());
                                        videoRecyclerBean.setVideoId(videoListBean.getCommonResult().getModels().get(i).getId());
                                        videoRecyclerList.add(videoRecyclerBean);
                                    } else {
                                        liveCount++;
                                    }
                                }
                            }
                            // Notices get listType "2" and go to index 0, ahead of everything
                            // already loaded. For example, page 1 with notices N1, N2 and models
                            // M1 to M3 gives [N1, N2, M1, M2, M3].
                            if (videoListBean.getCommonResult().getNoticeModels() != null
                                    && videoListBean.getCommonResult().getNoticeModels().size() > 0) {
                                for (int i = 0; i < videoListBean.getCommonResult().getNoticeModels().size(); i++) {
                                    videoListBean.getCommonResult().getNoticeModels().get(i).setListType("2");
                                    liveCount++;
                                }

                                videoList.addAll(0, videoListBean.getCommonResult().getNoticeModels());
                            }
                            // One notify covers both the appended models and the prepended
                            // notices.
                            videoListAdapter.notifyDataSetChanged();

                            // Load-more stops once videoList's size, notices included, equals the
                            // reported total. For example, a total of 25 is reached after a
                            // 20-item page and a 5-item page with no notices.
                            if (videoList.size() == videoListBean.getCommonResult().getTotal()) {
                                refreshView.setEnableLoadmore(false);
                                refreshView.setAutoLoadMore(false);
                            }
                            // The header is filled from the reply's user data. The info line joins
                            // company, post and area with " | ", skipping empty ones; for example
                            // "A", "B", "C" gives "A | B | C".
                            if (videoListBean.getCommonResult().getData() != null) {
                                ImageLoadUtil.loadPic(videoListBean.getCommonResult().getData().getUserPhoto(), ivUserPhoto);
                                tvUserName.setText(videoListBean.getCommonResult().getData().getUserName());
                                StringBuffer stringBuffer = new StringBuffer();
                                if (!TextUtils.isEmpty(videoListBean.getCommonResult().getData().getCompany())) {
                                    stringBuffer.append(videoListBean.getCommonResult().getData().getCompany());
                                    stringBuffer.append(" | ");
                                }

                                if (!TextUtils.isEmpty(videoListBean.getCommonResult().getData().getPost())) {
                                    stringBuffer.append(videoListBean.getCommonResult().getData().getPost());
                                    stringBuffer.append(" | ");
                                }

                                if (!TextUtils.isEmpty(videoListBean.getCommonResult().getData().getAreaName())) {
                                    stringBuffer.append(videoListBean.getCommonResult().getData().getAreaName());
                                }
                                tvUserInfo.setText(stringBuffer.toString());
                            }
                            // "1" means the viewer already follows this user. isAttention follows
                            // the reply either way.
                            if ("1".equals(videoListBean.getCommonResult().getIsConcern())) {
                                isAttention = true;
                                tv_attention.setBackgroundResource(R.drawable.shape_solid_f6f6f6_stroke_e1e1e1_corner_6px);
                                tv_attention.setText("已关注");
                                tv_attention.setTextColor(Color.parseColor("#999999"));
                            } else {
                                isAttention = false;
                                tv_attention.setTextColor(Color.parseColor("#ff6600"));
                                tv_attention.setText("+关注");
                                tv_attention.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void executeFailure(String error) {
                // Both animations are stopped because either a refresh or a load-more may have
                // started this request.
                hideRefreshLoad();
                // A failed load-more undoes its page step, but only if nothing moved currPage
                // since. For example, load-more moves 1 to 2 and the request fails, so currPage
                // returns to 1 and the next load-more asks for 2 again. If a refresh has reset
                // currPage to 1 meanwhile, 1 differs from 2 and nothing is decremented.
                if (requestedPage > 1 && UserVideoListActivity.this.currPage == requestedPage) {
                    UserVideoListActivity.this.currPage--;
                }

            }

            @Override
            public void executeSuccess() {
                // A successful request only ends the animations; the data itself is handled in
                // execute.
                hideRefreshLoad();
            }
        }, false);
    }

    /**
     * 请求结束后，关闭刷新、加载的动画
     */
    private void hideRefreshLoad() {
        // May be called from a callback thread, so the view calls are posted; exceptions from the
        // layout are ignored.
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshView.finishRefreshing();
                    refreshView.finishLoadmore();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * A single handler for the back, photo and follow views, wired up by the view binder and told
     * apart by view id.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.iv_user_photo) {
            // An empty appmobile counts as not logged in, so the login screen opens instead of the
            // profile.
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                startActivity(new Intent(this, ToolLogin.class));
                return;
            }
            Intent intent = new Intent(this, NewPersonInfoActivity2.class);
            intent.putExtra("appUserId", appUserId);
            startActivity(intent);
        } else if (id == R.id.tv_attention) {
            // The current follow state picks the request; the button does not change until the
            // server confirms.
            if (isAttention) {
                deleteAttention(appUserId);
            } else {
                attention(appUserId);
            }
        }
    }

    /**
     * EventBus delivers on the main thread, so the grid can be scrolled directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusSkip eventBusSkip) {
        if (eventBusSkip == null) {
            return;
        }
        switch (eventBusSkip.action) {
            // Action 141 keeps the grid in step with the item shown on the detail screen.
            case 141:
                try {
                    // The data is "position_fromPosition". For example, "3_1001" scrolls to
                    // the adapter position of detail index 3.
                    String value = (String) eventBusSkip.data;
                    String[] valueStr = value.split("_");
                    int position = Integer.parseInt(valueStr[0]);
                    int fromPosition = Integer.parseInt(valueStr[1]);
                    if (fromPosition == 1001) {
                        LogUtils.log("UserVideoListActivity", value);
                        // Falls back to skipping liveCount leading items if the loop below finds
                        // no matching video.
                        int target = position + liveCount;
                        // Because of short-circuit evaluation, index++ runs only for ordinary
                        // videos. With [notice, live, A, B] and position 1, A moves index from 0
                        // to 1, and then B matches, so target becomes 3.
                        for (int i = 0, index = 0; i < videoList.size(); i++) {
                            if (!"1".equals(videoList.get(i).getVideoType()) && !"2".equals(videoList.get(i).getListType())
                                    && index++ == position) {
                                target = i;
                                break;
                            }
                        }
                        rvVideoList.smoothScrollToPosition(target);
                        rvVideoList.scrollToPosition(target);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Action 142 is the detail screen asking for more items. It takes the same path as
            // onLoadMore, including the rollback on failure.
            case 142:
                try {
                    // The data must be an Integer; any other type throws, and the catch ignores
                    // it.
                    int value = (int) eventBusSkip.data;
                    if (value == 1001) {
                        currPage++;
                        LogUtils.log("UserVideoListActivity", "currPage==" + currPage + "---load");
                        getVideoList(currPage);
                    }

                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    /**
     * Matches the registration in onCreate, so no events reach the activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the server to follow the given user and updates the button only when the reply confirms
     * it.
     */
    private void attention(String appUserId) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("appmobile", BradaDexApplication.appmobile);
        mHashMap.put("apptoken", BradaDexApplication.apptoken);
        // The user to follow is sent as concernAppUserId, next to the caller's appmobile and
        // apptoken.
        mHashMap.put("concernAppUserId", appUserId);

        CustomerHttpClient.execute(UserVideoListActivity.this, HxServiceUrl.ADD_ATTENTION, mHashMap,
                CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback
                        () {
                    @Override
                    public void execute(String result) {
                        LogUtils.log("result==", result);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Success means commonResult.message equals "success"; any other
                            // reply, or an unparseable one, leaves the button and isAttention
                            // unchanged.
                            if (jsonObject.has("commonResult")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("commonResult");
                                if (jsonObject1.has("message")) {
                                    if ("success".equals(jsonObject1.getString("message"))) {
                                        // The state and button are changed together on the UI
                                        // thread, and only this path shows a toast.
                                        CommonUtils.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    isAttention = true;
                                                    tv_attention.setBackgroundResource(R.drawable.shape_solid_f6f6f6_stroke_e1e1e1_corner_6px);
                                                    tv_attention.setText("已关注");
                                                    tv_attention.setTextColor(Color.parseColor("#999999"));
                                                    showToast("操作成功", 0);
                                                } catch (Exception e) {

                                                }
                                            }
                                        });

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Both remaining callbacks are empty, so a failed follow request leaves the
                    // screen as it was, with no message.
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }, false);
    }

    /**
     * Asks the server to stop following the given user and switches the button back only on a
     * confirmed reply.
     */
    private void deleteAttention(String concernAppUserId) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("appmobile", BradaDexApplication.appmobile);
        mHashMap.put("apptoken", BradaDexApplication.apptoken);
        mHashMap.put("concernAppUserId", concernAppUserId);
        CustomerHttpClient.execute(UserVideoListActivity.this, HxServiceUrl.CANCEL_ATTENTION,
                mHashMap, CustomerHttpClient
                        .HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        LogUtils.log("result==", result);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("commonResult")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("commonResult");
                                if (jsonObject1.has("message")) {
                                    // The check matches attention(); on success the button returns
                                    // to "+关注" and isAttention to false, with no toast.
                                    if ("success".equals(jsonObject1.getString("message"))) {
                                        CommonUtils.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isAttention = false;
                                                tv_attention.setTextColor(Color.parseColor("#ff6600"));
                                                tv_attention.setText("+关注");
                                                tv_attention.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
                                            }
                                        });

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Empty callbacks here too, so a failed unfollow keeps the followed state on
                    // screen.
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }, false);
    }
}
