/*
 * Shows a two-column staggered list of live channels and videos fetched page by page from the
 * server, with pull-to-refresh, load-more and a no-data layout. A refresh clears the entries and
 * counters and requests page 1, while load-more and EventBus action 142 advance currPage and
 * append the next page. Each response appends its items to livePreList, counts entries with status
 * "1" or "2" in liveCount, and stores the ids of all other entries in videoRecyclerList. A list
 * position minus liveCount is used as the index into videoRecyclerList when opening the detail
 * screen, and action 141 adds liveCount back to scroll to a position reported from that screen.
 * EventBus registration happens in onCreateView and is undone in onDestroyView.
 */
package com.bradadex.ui.video;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.VideoChannelListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.MainPageCarSourceFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.LivePreListBean;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;
import com.bradadex.view.VideoCarInfoBottomDialog;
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

public class LivePreFragment extends Fragment {

    /**
     * These fields are set by the generated ViewBinder, so they stay non-private, and they are
     * null again after onDestroyView.
     */
    @Bind(R.id.rv_video_list)
    RecyclerView rvVideoList;
    @Bind(R.id.refresh_view)
    XRefreshView refreshView;
    @Bind(R.id.tv_nodata_text)
    TextView tvNodataText;

    /**
     * Backing list shared with the adapter; it grows page by page and is cleared only on refresh.
     */
    private List<LivePreListBean.CommonResultBean.VideoCommonBean> livePreList = new ArrayList<>();

    private VideoChannelListAdapter livePreListAdapter;
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int currPage = 1;
    /**
     * Number of loaded entries with status "1" or "2"; for example, with 2 such entries a tap at
     * position 4 passes index 2 to the detail screen.
     */
    private int liveCount = 0;

    /**
     * Ids of entries with any other status, in arrival order, handed to the detail screen and the
     * car info dialog.
     */
    private List<VideoRecyclerBean> videoRecyclerList = new ArrayList<>();

    private Context context;

    public LivePreFragment() {
        // Required empty public constructor
    }


    /**
     * The two strings are stored as arguments under ARG_PARAM1 and ARG_PARAM2 and read back into
     * mParam1 and mParam2 in onCreate.
     */
    public static LivePreFragment newInstance(String param1, String param2) {
        LivePreFragment fragment = new LivePreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the adapter, intents and HTTP requests.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_pre, container, false);
        // Binding must come first because initViews uses the bound views.
        ButterKnife.bind(this, view);
        layout_no_data = (RelativeLayout) view.findViewById(R.id.layout_no_data);
        // EventBus rejects a second register call for the same subscriber, so the check covers a
        // view recreated without a matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        return view;
    }

    /**
     * The refresh listener and adapter are set before startRefresh, because the refresh callback
     * clears the list, notifies the adapter and sends the first request.
     */
    private void initViews() {
        initRefreshView();
        initLivePreList();
        refreshView.startRefresh();
    }

    private void initLivePreList() {
        livePreListAdapter = new VideoChannelListAdapter(context, livePreList);
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvVideoList.setLayoutManager(staggeredGridLayoutManager);
        rvVideoList.setAdapter(livePreListAdapter);
        livePreListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Status "1" opens the live room by id; status "2" opens the user's page, but
                // sends the user to login when no mobile number is stored.
                if ("1".equals(livePreList.get(position).getVideoStatus())) {//进入直播间
                    Intent intent = new Intent(context, LiveActivity.class);
                    intent.putExtra("liveId", livePreList.get(position).getId());
                    startActivity(intent);
                } else if ("2".equals(livePreList.get(position).getVideoStatus())) {//打开用户空间
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        startActivity(new Intent(context, ToolLogin.class));
                        return;
                    }
                    Intent intent = new Intent(context, NewPersonInfoActivity2.class);
                    intent.putExtra("appUserId", livePreList.get(position).getAppUserId());
                    startActivity(intent);
                } else {
                    // Any other status opens the vertical video screen with the id list; source
                    // code 1002 is the value the event handler matches when that screen reports
                    // back.
                    Intent intent = new Intent(context, VerticalVideoDetailActivity.class);
                    intent.putExtra("videoList", (Serializable) videoRecyclerList);
                    // Converts the list position to a videoRecyclerList index by removing the
                    // counted live entries; the extra key is spelled as the receiving screen reads
                    // it.
                    intent.putExtra("postition", position - liveCount);
                    intent.putExtra("fromPosition", 1002);
                    startActivity(intent);
                }
            }
        });
        livePreListAdapter.setClickListener(new VideoChannelListAdapter.ClickListener() {
            @Override
            public void showVideoCarList(int position) {
                // The dialog receives the same offset index and source code as the detail screen.
                VideoCarInfoBottomDialog videoCarInfoBottomDialog = new VideoCarInfoBottomDialog(context, livePreList.get(position).getId());
                videoCarInfoBottomDialog.setClickData(position - liveCount, 1002, videoRecyclerList);
                videoCarInfoBottomDialog.show();
            }
        });
    }

    /**
     * Public entry point to reload; the null check covers calls after unbind cleared the view.
     */
    public void refreshData() {
        if (refreshView != null) {
            refreshView.startRefresh();
        }
    }

    private void initRefreshView() {
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Load-more is re-enabled because a short page earlier may have switched it off.
                refreshView.setEnableLoadmore(true);
                refreshView.setAutoLoadMore(true);
                // Entries, id list and counters are reset together so that the offsets computed
                // from liveCount are based only on freshly loaded data.
                livePreList.clear();
                livePreListAdapter.notifyDataSetChanged();
                videoRecyclerList.clear();
                currPage = 1;
                liveCount = 0;
                getLivePreList(true, MainPageCarSourceFragment.keyword, currPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number is incremented before the request is sent.
                currPage++;
                getLivePreList(false, MainPageCarSourceFragment.keyword, currPage);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind nulls the bound views; unregistering pairs with the register call in
        // onCreateView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusSkip eventBusSkip) {
        if (eventBusSkip == null) {
            return;
        }

        // Action 141 data is "<index>_<source>"; "3_1002" with liveCount 2 scrolls to list
        // position 5, and a malformed string is caught and printed.
        if (eventBusSkip.action == 141) {//处理上下滑动的页面爬到指定位置
            try {
                String data = (String) eventBusSkip.data;
                LogUtils.log("LivePreFragment", data);
                String[] split = data.split("_");
                int postition = Integer.parseInt(split[0]);
                int fromPosition = Integer.parseInt(split[1]);
                if (fromPosition == 1002) {
                    rvVideoList.smoothScrollToPosition(postition + liveCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (eventBusSkip.action == 142) {//处理上下滑动的页面数据加载请求
            try {
                // Action 142 carries the source code as an Integer; a wrong type is caught and
                // ignored.
                int fromPosition = (Integer) eventBusSkip.data;
                if (fromPosition == 1002) {
                    currPage++;
                    LogUtils.log("LivePreFragment", "currPage==" + currPage + "---load");
                    getLivePreList(false, MainPageCarSourceFragment.keyword, currPage);
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * The page size of 20 must match the short-page check below; the keyword is sent only when
     * non-empty.
     */
    private void getLivePreList(final boolean isRefresh, String keyword, int currPage) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("currPage", currPage + "");
        map.put("pageSize", "20");
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }

        CustomerHttpClient.execute(context, HxServiceUrl.LIVE_CHANNEL, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                // Responses arriving after the fragment left its activity are dropped.
                if (isAdded() && !isDetached()) {
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    // JSON is parsed on the callback thread, and only the list and view updates
                    // are posted to the UI thread.
                    final LivePreListBean videoListBean = new Gson().fromJson(response, LivePreListBean.class);
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A missing commonResult changes nothing, not even the no-data
                                // layout.
                                if (videoListBean != null && null != videoListBean.getCommonResult()) {
                                    showNoData(false);
                                    if (videoListBean.getCommonResult().getVideoCommon() != null && videoListBean.getCommonResult().getVideoCommon().size() > 0) {
                                        livePreList.addAll(videoListBean.getCommonResult().getVideoCommon());
                                        List<LivePreListBean.CommonResultBean.VideoCommonBean> videoCommon = videoListBean.getCommonResult().getVideoCommon();
                                        for (int i = 0; i < videoCommon.size(); i++) {
                                            // Live and user entries are only counted; the other
                                            // entries go into the id list that the detail screen
                                            // pages through.
                                            if ("1".equals(videoCommon.get(i).getVideoStatus()) || "2".equals(videoCommon.get(i).getVideoStatus())) {
                                                liveCount++;
                                            } else {
                                                VideoRecyclerBean videoRecyclerBean = new VideoRecyclerBean();
                                                videoRecyclerBean.setVideoId(videoCommon.get(i).getId());
                                                videoRecyclerList.add(videoRecyclerBean);
                                            }
                                        }
                                    } else {
                                        // An empty page shows the no-data layout only on refresh;
                                        // an empty load-more page keeps the existing list.
                                        if (isRefresh) {
                                            showNoData(true);
                                        } else {
                                            showNoData(false);
                                        }
                                    }
                                    livePreListAdapter.notifyDataSetChanged();
                                    // Fewer than 20 items marks the last page, so load-more is
                                    // disabled; for example, a page of 13 items ends paging until
                                    // the next refresh.
                                    if (videoListBean.getCommonResult().getVideoCommon() == null || videoListBean.getCommonResult().getVideoCommon().size() < 20) {
                                        refreshView.setEnableLoadmore(false);
                                        refreshView.setAutoLoadMore(false);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {
                // Success and failure both stop the refresh and load-more spinners.
                hideRefreshLoad();
            }

            @Override
            public void executeFailure(String error) {
                hideRefreshLoad();
            }
        }, false);
    }

    private void showNoData(boolean isShow) {
        // Also notifies the adapter, so any caller refreshes the list.
        livePreListAdapter.notifyDataSetChanged();
        if (isShow) {
            layout_no_data.setVisibility(View.VISIBLE);
        } else {
            layout_no_data.setVisibility(View.GONE);
        }
    }

    private void hideRefreshLoad() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // May run after onDestroyView, when unbind has nulled the view.
                if (refreshView != null) {
                    refreshView.finishRefreshing();
                    refreshView.finishLoadmore();
                }
            }
        });
    }

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Looked up by hand in onCreateView rather than by the binder, so unbind does not clear it.
     */
    private RelativeLayout layout_no_data;

}
