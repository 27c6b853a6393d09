/*
 * Shows a paged, two-column staggered grid of video and live entries with pull-to-refresh and
 * load-more, plus a banner that offers Douyin binding or syncing. A refresh or load-more calls
 * getVideoList, whose callback parses the reply and posts the UI changes. The callback appends the
 * page to videoList, records each non-live model in videoRecyclerList and counts the other entries
 * in liveCount. recyclerIndex and gridPosition convert between grid positions and that list when
 * the detail screen is opened and when EventBus messages ask to scroll or to load a page. Views
 * are null after onDestroyView, so the asynchronous callbacks check refreshView first.
 */
package com.bradadex.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.MyVideoListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.DouYinSyncBean;
import com.bradadex.model.VideoListBean;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;
import com.bradadex.view.xrefresh.XRefreshView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyVideoListFragment extends Fragment {

    /**
     * Request codes for the publish-video and live-content edit screens; onActivityResult reloads
     * the list when either one returns RESULT_OK.
     */
    private static final int EDIT_VIDEO = 10086;
    private static final int EDIT_LIVE_PRE = 10010;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Package-visible so the binder can assign them; they are null outside the bound view's
     * lifetime.
     */
    TextView tvDouyinDes;
    TextView tvDouyinOperate;
    RecyclerView rvVideoList;
    XRefreshView refreshView;
    ImageView nodata;
    TextView tvNodataText;
    private Context context;
    /**
     * Entries in grid order: the models of each page in arrival order, with each response's
     * notices inserted at the front. Handed to the adapter in initViews and changed in place, with
     * notifyDataSetChanged after the changes.
     */
    private List<VideoListBean.CommonResultBean.ModelsBean> videoList = new ArrayList<>();
    private MyVideoListAdapter videoListAdapter;
    /**
     * 1-based number of the last page requested; onRefresh resets it to 1.
     */
    private int currPage = 1;
    /**
     * Cover and id of each loaded model whose videoType is not "1", in load order; the detail
     * screen receives the whole list together with an index into it.
     */
    private List<VideoRecyclerBean> videoRecyclerList = new ArrayList<>();
    /**
     * Number of videoList entries that have no counterpart in videoRecyclerList: models with
     * videoType "1" plus notices. gridPosition adds it in its fallback.
     */
    private int liveCount = 0;
    /**
     * Found by hand rather than bound; showNoData switches between this layout and refreshView.
     */
    private RelativeLayout layout_no_data;

    public MyVideoListFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings are stored in the arguments bundle so they survive recreation; onCreate reads
     * them back.
     */
    public static MyVideoListFragment newInstance(String param1, String param2) {
        MyVideoListFragment fragment = new MyVideoListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, intents, toasts and HTTP calls; the Douyin authorize call uses
        // getActivity instead.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_video_list, container, false);
        layout_no_data = (RelativeLayout) view.findViewById(R.id.layout_no_data);
        ButterKnife.bind(this, view);
        // Guarded because EventBus throws when a subscriber registers twice; onDestroyView
        // unregisters, so each created view registers exactly once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        return view;
    }

    private void initViews() {
        tvNodataText.setText("暂无数据");
        initRefreshView();
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvVideoList.setLayoutManager(gridLayoutManager);
        videoListAdapter = new MyVideoListAdapter(context, videoList);
        rvVideoList.setAdapter(videoListAdapter);

        // Fires the listener set in initRefreshView, which loads page 1. It has to come after the
        // adapter is created, because that listener calls notifyDataSetChanged on it.
        refreshView.startRefresh();
        videoListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only entries with listType "1" open the detail screen. recyclerIndex turns the
                // grid position into the matching videoRecyclerList index, and the 1000 tag is the
                // value onReceiveEvent checks on events that come back.
                if ("1".equals(videoList.get(position).getListType())) {
                    Intent intent = new Intent(context, VerticalVideoDetailActivity.class);
                    intent.putExtra("videoList", (Serializable) videoRecyclerList);
                    intent.putExtra("postition", recyclerIndex(position));
                    intent.putExtra("fromPosition", 1000);
                    startActivity(intent);
                }
            }
        });
        videoListAdapter.setClickListener(new MyVideoListAdapter.ClickListener() {
            @Override
            public void editVideo(String id, String videoType, int position) {
                // videoType "1" opens the publish screen in edit mode; any other type opens the
                // live-content screen with flag "3", filled in from the tapped entry.
                if ("1".equals(videoType)) {
                    Intent intent = new Intent(context, PublishVideoActivity.class);
                    intent.putExtra("videoId", id);
                    intent.putExtra("edit", "1");
                    startActivityForResult(intent, EDIT_VIDEO);
                } else {
                    Intent intent = new Intent(context, LiveContentActivity.class);
                    intent.putExtra("flag", "3");
                    intent.putExtra("areaName", videoList.get(position).getAreaName());
                    intent.putExtra("areaCode", videoList.get(position).getAreaCode());
                    intent.putExtra("liveId", videoList.get(position).getId());
                    // SimpleDateFormat formats in the device's default time zone.
                    intent.putExtra("nextTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(videoList.get(position).getNextLiveTime())));
                    intent.putExtra("liveDes", videoList.get(position).getDes());
                    intent.putExtra("liveCover", videoList.get(position).getRelativePath());
                    startActivityForResult(intent, EDIT_LIVE_PRE);
                }
            }

            @Override
            public void delete() {
                if (refreshView != null) {
                    refreshView.startRefresh();
                }
            }
        });
    }

    /**
     * Counts the entries before position that also have an entry in videoRecyclerList.
     */
    private int recyclerIndex(int position) {
        // Counts the entries that are neither notices (listType "2") nor videoType "1", which are
        // exactly the ones getVideoList put into videoRecyclerList. Example: with [notice, live,
        // A, B], position 3 counts only A and returns 1, which is B's index in videoRecyclerList.
        int index = 0;
        for (int i = 0; i < position; i++) {
            VideoListBean.CommonResultBean.ModelsBean model = videoList.get(i);
            if (!"2".equals(model.getListType()) && !"1".equals(model.getVideoType())) {
                index++;
            }
        }
        return index;
    }

    /**
     * Turns an index in videoRecyclerList back into the position of its entry.
     */
    private int gridPosition(int index) {
        // Walks videoList counting the same entries as recyclerIndex and returns the position
        // where the count reaches index. With [notice, live, A, B], index 1 returns 3. When fewer
        // entries qualify, it falls back to index plus liveCount.
        int count = 0;
        for (int i = 0; i < videoList.size(); i++) {
            VideoListBean.CommonResultBean.ModelsBean model = videoList.get(i);
            if (!"2".equals(model.getListType()) && !"1".equals(model.getVideoType())) {
                if (count == index) {
                    return i;
                }
                count++;
            }
        }
        return index + liveCount;
    }

    private void initRefreshView() {
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Turns load-more back on, since getVideoList switches it off once the total is
                // reached.
                refreshView.setEnableLoadmore(true);
                refreshView.setAutoLoadMore(true);
                // Empties both lists and the adapter so page 1 starts from nothing; the page
                // counter and liveCount are reset to match.
                videoList.clear();
                videoRecyclerList.clear();
                videoListAdapter.notifyDataSetChanged();
                currPage = 1;
                liveCount = 0;
                getVideoList(true, currPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advances the page before the request. A failed request steps it back.
                currPage ++;
                getVideoList(false, currPage);
            }
        });
    }

    /**
     * The parameter currPage shadows the field, so executeFailure reaches the field as
     * MyVideoListFragment.this.currPage. Each request asks for 20 entries of type "3", sending the
     * stored mobile number and token.
     */
    private void getVideoList(final boolean isRefresh, final int currPage) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("currPage", currPage + "");
        map.put("pageSize", "20");
        map.put("type", "3");
        CustomerHttpClient.execute(context, HxServiceUrl.VIDEOS_LIST, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                // An empty body returns without touching the lists or the no-data state.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                // Parsing happens here; every list and view change is posted to the UI thread.
                final VideoListBean videoListBean = new Gson().fromJson(response, VideoListBean.class);
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // refreshView is null once onDestroyView has unbound the views, so a reply
                        // that arrives after that is dropped.
                        if (refreshView == null) {
                            return;
                        }
                        if (videoListBean != null && videoListBean.getCommonResult() != null) {
                            showNoData(false);
                            if (videoListBean.getCommonResult().getModels() != null && videoListBean.getCommonResult().getModels().size() > 0) {
                                // Each model whose videoType is not "1" also gets a
                                // VideoRecyclerBean; the others only raise liveCount. This keeps
                                // videoRecyclerList in the order that recyclerIndex and
                                // gridPosition rely on.
                                videoList.addAll(videoListBean.getCommonResult().getModels());
                                for (int i = 0; i < videoListBean.getCommonResult().getModels().size(); i++) {
                                    if (!"1".equals(videoListBean.getCommonResult().getModels().get(i).getVideoType())) {
                                        VideoRecyclerBean videoRecyclerBean = new VideoRecyclerBean();
                                        videoRecyclerBean.setVideoCover(videoListBean.getCommonResult().getModels().get(i).getCoverPhoto());
                                        videoRecyclerBean.setVideoId(videoListBean.getCommonResult().getModels().get(i).getId());
                                        videoRecyclerList.add(videoRecyclerBean);
                                    } else {
                                        liveCount ++;
                                    }
                                }
                            }
                            // Notices are tagged listType "2" so that clicks and the index mapping
                            // skip them. Each one is counted in liveCount and then inserted at the
                            // front of videoList.
                            if (videoListBean.getCommonResult().getNoticeModels() != null && videoListBean.getCommonResult().getNoticeModels().size() > 0) {
                                for (int i = 0; i < videoListBean.getCommonResult().getNoticeModels().size(); i++) {
                                    videoListBean.getCommonResult().getNoticeModels().get(i).setListType("2");
                                    liveCount ++;
                                }
                                videoList.addAll(0, videoListBean.getCommonResult().getNoticeModels());
                            }
                            videoListAdapter.notifyDataSetChanged();

                            // The no-data layout appears only when a refresh ends with an empty
                            // list; an empty later page keeps the existing grid.
                            if (isRefresh && videoList.size() == 0) {
                                showNoData(true);
                            } else {
                                showNoData(false);
                            }

                            // Load-more stops once videoList holds as many entries as the reported
                            // total. For example, a total of 45 is reached after page 3 (20 + 20 +
                            // 5).
                            if (videoList.size() == videoListBean.getCommonResult().getTotal()) {
                                refreshView.setEnableLoadmore(false);
                                refreshView.setAutoLoadMore(false);
                            }

                            // A douyinAuthorization of "1" shows the sync prompt and any other
                            // value shows the bind prompt; both lead to douyinSync through
                            // onViewClicked.
                            if ("1".equals(videoListBean.getCommonResult().getDouyinAuthorization())) {
                                tvDouyinOperate.setText("立即同步");
                                tvDouyinDes.setText("自动帮您同步车辆短视频");
                            } else {
                                tvDouyinOperate.setText("立即绑定");
                                tvDouyinDes.setText("绑定抖音号，自动帮您同步车辆短视频");
                            }
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                // Closes both the refresh and the load-more indicator, because this callback
                // serves either request.
                hideRefreshLoad();
            }

            @Override
            public void executeFailure(String message) {
                // Only a load-more steps back the page it advanced, so the next load-more requests
                // the same page again.
                if (!isRefresh) {
                    MyVideoListFragment.this.currPage--;
                }
                hideRefreshLoad();
            }
        }, false);
    }

    private void hideRefreshLoad() {
        // Posted to the UI thread and skipped once the view is unbound.
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (refreshView == null) {
                    return;
                }
                refreshView.finishRefreshing();
                refreshView.finishLoadmore();
            }
        });
    }

    private void showNoData(boolean noData) {
        // Needs both views; its only callers run inside getVideoList's block that has already
        // checked refreshView for null.
        if (noData) {
            layout_no_data.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            layout_no_data.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread, so the grid can be scrolled or reloaded directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    //收到eventbus，滚动到对应位置或加载下一页
    public void onReceiveEvent(EventBusSkip eventBusSkip) {
        if (null == eventBusSkip) {
            return;
        }
        // Data is "index_fromPosition", e.g. "3_1000" scrolls to the entry of index 3. Bad data is
        // caught and only printed.
        if (eventBusSkip.action == 141) {
            try {
                String data = (String) eventBusSkip.data;
                LogUtils.log("MyVideoListFragment", data);
                String[] split = data.split("_");
                int index = Integer.parseInt(split[0]);
                int fromPostion = Integer.parseInt(split[1]);
                if (fromPostion == 1000) {
                    // Maps the detail screen's index back to a grid position before scrolling.
                    rvVideoList.smoothScrollToPosition(gridPosition(index));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (eventBusSkip.action == 142) {
            try {
                int fromPostion = (int) eventBusSkip.data;
                if (fromPostion == 1000) {
                    currPage ++;
                    LogUtils.log("MyVideoListFragment", "currPage==" + currPage + "---load");
                    getVideoList(false, currPage);
                }
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either edit screen returning RESULT_OK reloads from page 1; any other result leaves the
        // list unchanged.
        if (requestCode == EDIT_VIDEO && resultCode == Activity.RESULT_OK) {
            refreshView.startRefresh();
        } else if (requestCode == EDIT_LIVE_PRE && resultCode == Activity.RESULT_OK) {
            refreshView.startRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields, which the refreshView checks in the asynchronous callbacks
        // rely on; unregistering stops events reaching a view that no longer exists.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Click target that the binder wires to the banner's operate text.
     */
    public void onViewClicked() {
        douyinSync();
    }

    /**
     * Asks the server to sync. When the message is "success", it either starts Douyin
     * authorization (when the reply's authorization is "1") or shows a toast and reloads the list.
     * Any other message is shown as a toast, while empty replies and failures do nothing.
     */
    private void douyinSync() {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context, HxServiceUrl.douyinSync, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void execute(String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                final DouYinSyncBean douYinSyncBean = new Gson().fromJson(response, DouYinSyncBean.class);
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (douYinSyncBean != null && douYinSyncBean.getCommonResult() != null) {
                            if ("success".equals(douYinSyncBean.getCommonResult().getMessage())) {
                                if (douYinSyncBean.getCommonResult().getData() != null &&
                                        "1".equals(douYinSyncBean.getCommonResult().getData().getAuthorization())) {
                                    // Requests user_info plus the optional video.list and
                                    // video.data scopes; the fixed state value is returned with
                                    // the authorization result.
                                    DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(getActivity());
                                    Authorization.Request request = new Authorization.Request();
                                    request.scope = "user_info";
                                    request.optionalScope1 = "video.list";
                                    request.optionalScope0 = "video.data";
                                    request.state = "ww";
                                    douYinOpenApi.authorize(request);
                                } else {
                                    Toast.makeText(context, "同步成功", Toast.LENGTH_SHORT).show();
                                    // Guarded because the reply can arrive after the view has been
                                    // unbound.
                                    if (refreshView != null) {
                                        refreshView.startRefresh();
                                    }
                                }
                            } else {
                                Toast.makeText(context, douYinSyncBean.getCommonResult().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String message) {

            }
        }, false);
    }
}
