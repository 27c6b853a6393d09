/*
 * Shows a two-column grid of video feed rows and, above it, a horizontal strip of followed users,
 * loaded page by page from the video list endpoint through a pull-to-refresh view. A refresh
 * clears every list and counter and fetches page 1; load-more raises currPage, and a failed
 * load-more lowers it again. Each response appends rows to videoList, copies the non-live rows
 * into videoRecyclerList for the detail screen, may insert a notice row at grid position 1 on
 * refresh, and replaces the user strip. Because the grid holds live rows and the notice but the
 * detail list does not, toDetailIndex and toGridPosition convert positions between the two.
 * EventBus events 141 and 142 let other screens scroll this grid or load its next page when the
 * event names this fragment's tab.
 */
package com.bradadex.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.MainVideoListAdapter;
import com.bradadex.adapter.VideoAttentionUserHeadListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.MainPageCarSourceFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VideoListBean;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPersonInfoActivity2;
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

public class VideoListFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate; the third one holds an int,
     * not a string.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * paramName is used as the name of a query parameter in getVideoList, and type is sent as its
     * value.
     */
    private String paramName;
    private String type;

    /**
     * Saved in onAttach and used for the adapters, the intents, the dialog and the HTTP call.
     */
    private Context context;

    /**
     * These view fields are assigned by the generated binder and nulled again when the view is
     * destroyed.
     */
    RecyclerView rvAttentionList;
    LinearLayout llAttentionAll;

    RecyclerView rvVideoList;
    XRefreshView refresh_view;
    FrameLayout fl_attention;
    /**
     * Not handled by the binder, so onCreateView looks it up by id itself.
     */
    private RelativeLayout layout_no_data;
    TextView tvNodataText;

    /**
     * The adapter is built over videoList and is notified after each change to the list.
     */
    private MainVideoListAdapter videoListAdapter;
    private List<VideoListBean.CommonResultBean.ModelsBean> videoList = new ArrayList<>();
    /**
     * Holds only the non-live videos, in feed order, and is handed to the detail screen. An index
     * here counts the non-live video rows above a grid position.
     */
    private List<VideoRecyclerBean> videoRecyclerList = new ArrayList<>();
    /**
     * Built over userHeadList; a click position indexes userHeadList directly.
     */
    private VideoAttentionUserHeadListAdapter userHeadListAdapter;
    private List<VideoListBean.CommonResultBean.ConcernsBean> userHeadList = new ArrayList<>();

    /**
     * Starts at 1 and goes back to 1 on every refresh. It goes up on load-more and on event 142,
     * and goes down when a load-more request fails.
     */
    private int currPage = 1;
    /**
     * Identifies this fragment's tab. Events 141 and 142 act only when they carry this value, and
     * it is passed on to the detail screen.
     */
    private int tabPosition = 0;
    /**
     * Counts live rows plus the notice since the last refresh; it is read only by the fallback in
     * toGridPosition.
     */
    private int liveCount = 0;
    /**
     * The notice model inserted on refresh. hasDetailEntry compares rows to it by identity, and
     * the paging-end check leaves it out of the count.
     */
    private VideoListBean.CommonResultBean.ModelsBean noticeRow;

    public VideoListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment VideoListFragment.
     */
    public static VideoListFragment newInstance(String param1, String param2, int param3) {
        // The arguments go through a Bundle so that onCreate can read them back.
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, paramName and type stay null and tabPosition stays 0.
        if (getArguments() != null) {
            paramName = getArguments().getString(ARG_PARAM1);
            type = getArguments().getString(ARG_PARAM2);
            tabPosition = getArguments().getInt(ARG_PARAM3, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        layout_no_data = (RelativeLayout) view.findViewById(R.id.layout_no_data);
        // Fills the annotated view fields; this must run before initViews touches them.
        ButterKnife.bind(this, view);
        // The guard keeps a second registration from happening; greenrobot EventBus throws if a
        // subscriber registers twice. onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        return view;
    }

    /**
     * Sets the empty-state text, then the refresh listener, the grid and the user strip. Only
     * after that does it start the first refresh, so the listener and the adapters exist when
     * loading begins.
     */
    private void initViews() {
        tvNodataText.setText("暂无数据");
        initRefreshView();
        initVideoList();
        initAttentionList();
        refresh_view.startRefresh();
    }

    private void initAttentionList() {
        // A horizontal strip; a tap opens that user's profile through the appUserId extra.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvAttentionList.setLayoutManager(mLinearLayoutManager);
        userHeadListAdapter = new VideoAttentionUserHeadListAdapter(context, userHeadList);
        rvAttentionList.setAdapter(userHeadListAdapter);
        userHeadListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(context, NewPersonInfoActivity2.class);
                intent.putExtra("appUserId", userHeadList.get(position).getAppUserId());
                startActivity(intent);
            }
        });
    }

    private void initVideoList() {
        videoListAdapter = new MainVideoListAdapter(context, videoList);
        // Two columns laid out as a vertical staggered grid.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvVideoList.setLayoutManager(manager);
        rvVideoList.setAdapter(videoListAdapter);
        videoListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // listType "1" marks a feed item. Any other listType, including the "2" set on the
                // notice row, only posts event 143.
                if ("1".equals(videoList.get(position).getListType())) {
                    // For example, take the grid [video A, notice, live L, video B] and tap B at
                    // position 3. toDetailIndex counts only A before it and returns 1, which is
                    // B's place in videoRecyclerList [A, B].
                    if (!"1".equals(videoList.get(position).getVideoType())) {
                        Intent intent = new Intent(context, VerticalVideoDetailActivity.class);
                        intent.putExtra("videoList", (Serializable) videoRecyclerList);
                        intent.putExtra("postition", toDetailIndex(position));
                        intent.putExtra("fromPosition", tabPosition);
                        intent.putExtra("paramName", paramName);
                        intent.putExtra("paramValue", type);
                        startActivity(intent);
                    } else {
                        // Live rows (videoType "1") skip the detail list and open the live screen
                        // with the studio id and the row's own id.
                        Intent intent = new Intent(context, LiveActivity.class);
                        intent.putExtra("liveId", videoList.get(position).getLiveStudioId());
                        intent.putExtra("liveVideoId", videoList.get(position).getId());
                        startActivity(intent);
                    }
                } else {
                    EventBus.getDefault().post(new EventBusSkip(143));
                }
            }
        });
        videoListAdapter.setClickListener(new MainVideoListAdapter.ClickListener() {
            @Override
            public void showVideoCarList(int position) {
                // The car-info dialog gets the same translated index and detail list as a tap on
                // the cell.
                VideoCarInfoBottomDialog dialog = new VideoCarInfoBottomDialog(context, videoList.get(position).getId());
                dialog.setClickData(toDetailIndex(position), tabPosition, videoRecyclerList, paramName, type);
                dialog.show();
            }
        });
    }

    private void initRefreshView() {
        //添加XRefreshView的监听
        refresh_view.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Turns paging back on, since it may have been switched off when an earlier load
                // reached the total.
                refresh_view.setEnableLoadmore(true);
                refresh_view.setAutoLoadMore(true);
                // All grid state is reset before page 1 is requested, so that the index
                // conversions and liveCount describe only the new results.
                videoList.clear();
                videoRecyclerList.clear();
                videoListAdapter.notifyDataSetChanged();
                liveCount = 0;
                noticeRow = null;
                currPage = 1;
                // The keyword is read from a static field on MainPageCarSourceFragment at the
                // moment of the call.
                getVideoList(true, type, MainPageCarSourceFragment.keyword, currPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number is raised before the request; executeFailure lowers it again if
                // the request fails.
                currPage++;
                getVideoList(false, type, MainPageCarSourceFragment.keyword, currPage);
            }
        });
    }

    /**
     * The null check covers calls made before the view is bound or after it has been unbound.
     */
    public void refreshData() {
        if (refresh_view != null) {
            refresh_view.startRefresh();
        }
    }

    /**
     * The currPage parameter hides the field with the same name, which is why the failure callback
     * names VideoListFragment.this.currPage.
     */
    private void getVideoList(final boolean refresh, String value, String keyWord, int currPage) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appmobile", BradaDexApplication.appmobile);
        paramsMap.put("apptoken", BradaDexApplication.apptoken);
        paramsMap.put("keyword", keyWord);
        paramsMap.put("currPage", "" + currPage);
        // Each page asks for 20 rows; the paging-end check compares the row count with the
        // server's total.
        paramsMap.put("pageSize", "20");
        paramsMap.put(paramName, value);
        paramsMap.put("areaCodes", MainPageCarSourceFragment.areaCode);
        CustomerHttpClient.execute(context, HxServiceUrl.VIDEOS_LIST, paramsMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String content) {
                // An empty body leaves the lists and the views unchanged.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The body is parsed here, and every list and view change afterwards is posted
                // through runOnUIThread.
                final VideoListBean videoListBean = new Gson().fromJson(content, VideoListBean.class);
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (videoListBean != null) {
                                // A missing result returns before showNoData, so the empty-state
                                // layout keeps whatever state it had.
                                if (videoListBean.getCommonResult() == null) {
                                    return;
                                }
                                // Hides the empty state and, inside showNoData, also notifies the
                                // user strip adapter.
                                showNoData(false);
                                if (videoListBean.getCommonResult().getModels() != null && videoListBean.getCommonResult().getModels().size() > 0) {
                                    videoList.addAll(videoListBean.getCommonResult().getModels());
                                    // Keeps feed order. Each non-live row becomes a
                                    // VideoRecyclerBean with its cover and id, and each live row
                                    // only raises liveCount.
                                    for (int i = 0; i < videoListBean.getCommonResult().getModels().size(); i++) {
                                        if (!"1".equals(videoListBean.getCommonResult().getModels().get(i).getVideoType())) {
                                            VideoRecyclerBean recyclerBean = new VideoRecyclerBean();
                                            recyclerBean.setVideoCover(videoListBean.getCommonResult().getModels().get(i).getCoverPhoto());
                                            recyclerBean.setVideoId(videoListBean.getCommonResult().getModels().get(i).getId());
                                            videoRecyclerList.add(recyclerBean);
                                        } else {
                                            liveCount++;
                                        }
                                    }
                                } else if (refresh) {
                                    showNoData(true);
                                } else {
                                    showNoData(false);
                                }
                                // The notice is added only on a refresh that returned rows. It
                                // goes in at index 1, the second cell, and is counted in liveCount
                                // because the detail list leaves it out.
                                if (refresh && videoList.size() > 0) {
                                    if (videoListBean.getCommonResult().getNoticeModel() != null) {
                                        liveCount++;
                                        noticeRow = videoListBean.getCommonResult().getNoticeModel();
                                        videoListBean.getCommonResult().getNoticeModel().setListType("2");
                                        videoList.add(1, videoListBean.getCommonResult().getNoticeModel());
                                    }
                                }
                                // The strip is replaced as a whole when the response has followed
                                // users, and hidden when it has none.
                                if (videoListBean.getCommonResult().getConcerns() != null && videoListBean.getCommonResult().getConcerns().size() > 0) {
                                    userHeadList.clear();
                                    fl_attention.setVisibility(View.VISIBLE);
                                    userHeadList.addAll(videoListBean.getCommonResult().getConcerns());
                                    userHeadListAdapter.notifyDataSetChanged();
                                } else {
                                    fl_attention.setVisibility(View.GONE);
                                }
                                videoListAdapter.notifyDataSetChanged();
                                // Paging stops once the row count, without the notice, equals
                                // total. The next refresh re-enables it.
                                if (videoList.size() - (noticeRow != null ? 1 : 0) == videoListBean.getCommonResult().getTotal()) {
                                    // For example, with total 25, page 1 gives 20 rows plus the
                                    // notice, so 21 − 1 = 20 and paging goes on. Page 2 adds 5, so
                                    // 26 − 1 = 25 and paging stops.
                                    refresh_view.setEnableLoadmore(false);
                                    refresh_view.setAutoLoadMore(false);
                                }
                                // A non-empty unread marker is passed on to other screens as event
                                // 138.
                                if (!TextUtils.isEmpty(videoListBean.getCommonResult().getCarVideoUnread())) {
                                    EventBus.getDefault().post(new EventBusSkip(138));
                                }

                            }
                        } catch (Exception e) {
                            // The grid adapter is still notified, so it matches whatever part of
                            // the update was applied before the exception.
                            e.printStackTrace();
                            videoListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                // On both success and failure the refresh and load-more indicators are stopped.
                hideRefreshLoad();
            }

            @Override
            public void executeFailure(String message) {
                // A failed load-more gives back its page increment, so the next attempt asks for
                // the same page; a refresh always asks for page 1.
                if (!refresh) {
                    VideoListFragment.this.currPage--;
                }
                hideRefreshLoad();
            }
        }, false);
    }

    private void hideRefreshLoad() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are finished because the caller does not tell whether a refresh
                // or a load-more is running; exceptions are swallowed.
                try {
                    refresh_view.finishRefreshing();
                    refresh_view.finishLoadmore();
                } catch (Exception e) {
                }
            }
        });
    }

    private void showNoData(boolean isshow) {
        try {
            userHeadListAdapter.notifyDataSetChanged();
            if (isshow) {
                layout_no_data.setVisibility(View.VISIBLE);
            } else {
                layout_no_data.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Delivered on the main thread, so the grid can be scrolled and changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusSkip event) {
        if (event == null) {
            return;
        }
        // Event 141 carries "index_tab", for example "3_0". With tab 0, this scrolls to the grid
        // row of detail index 3, turning the detail index back into a grid position.
        if (event.action == 141) {
            try {
                // The data must be a String with an underscore between the detail index and the
                // tab; a wrong type or format lands in the catch below.
                String str = (String) event.data;
                LogUtils.log("VideoListFragment", str);
                String[] strs = str.split("_");
                int indexScroll = Integer.parseInt(strs[0]);
                int position = Integer.parseInt(strs[1]);
                if (position == tabPosition) {
                    rvVideoList.smoothScrollToPosition(toGridPosition(indexScroll));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.action == 142) {
            try {
                int position = (int) event.data;
                if (position == tabPosition) {
                    currPage++;
                    LogUtils.log("VideoListFragment", "currPage==" + currPage + "---load");
                    getVideoList(false, type, MainPageCarSourceFragment.keyword, currPage);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are nulled and events stop arriving; onCreateView registers again when a
        // new view is created.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * A row appears in the detail list only if it is not the notice row (checked by identity) and
     * not a live row. This is the same rule the response loop uses to fill videoRecyclerList.
     */
    private boolean hasDetailEntry(VideoListBean.CommonResultBean.ModelsBean model) {
        return model != noticeRow && !"1".equals(model.getVideoType());
    }

    /**
     * Counts detail-list rows that come before a grid position. The bound on the list size keeps
     * an out-of-range position from reading past the end.
     */
    private int toDetailIndex(int position) {
        int index = 0;
        for (int i = 0; i < position && i < videoList.size(); i++) {
            if (hasDetailEntry(videoList.get(i))) {
                index++;
            }
        }
        return index;
    }

    /**
     * The inverse of toDetailIndex: returns the grid position of the detailIndex-th detail row. In
     * [A, notice, L, B], index 1 gives 3. If the index lies past every row, it falls back to
     * detailIndex + liveCount; for example, 5 with liveCount 2 gives 7.
     */
    private int toGridPosition(int detailIndex) {
        int index = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (hasDetailEntry(videoList.get(i))) {
                if (index == detailIndex) {
                    return i;
                }
                index++;
            }
        }
        return detailIndex + liveCount;
    }

    /**
     * The binder calls this when the followed-users row is tapped.
     */
    public void onViewClicked() {
        startActivity(new Intent(context, AllAttentionUserListActivity.class));
    }
}
