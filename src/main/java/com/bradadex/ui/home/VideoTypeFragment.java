/*
 * Shows one recommended category as a paged, two-column staggered video grid. newInstance stores
 * the category bean in the arguments, and onCreate reads it back. onCreateView binds the views,
 * and initViews wires load-more and item clicks, then requests page 1. getData sends the
 * category's parameters plus paging to the category URL and applies the JSON reply on the UI
 * thread. The reply handler appends to dataList, which the adapter displays, and rebuilds
 * videoRecyclerList and liveCount. The click handlers use these to map a grid position to a video
 * index. refreshData restarts from page 1.
 */
package com.bradadex.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.HomeVideoTypeListAdapter;
import com.bradadex.model.HomeDataBean;
import com.bradadex.model.HomeVideoTypeBean;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.video.LiveActivity;
import com.bradadex.ui.video.VerticalVideoDetailActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.VideoCarInfoBottomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoTypeFragment extends Fragment {
    /**
     * Arguments key under which newInstance stores the category bean and onCreate reads it.
     */
    private static final String ARG_PARAM1 = "param1";
    RecyclerView rvList;
    SmartRefreshLayout smartRefreshLayout;
    private HomeVideoTypeListAdapter listAdapter;
    /**
     * Passed to the adapter when it is built and mutated in place. Every later change must be
     * followed by a notify call so the grid stays in step.
     */
    private List<HomeVideoTypeBean.CommonResultBean.VideoCommonBean> dataList = new ArrayList<>();
    /**
     * One-based page number sent as currPage. Load-more increments it before the request, and
     * getData steps it back when a reply is empty or not successful.
     */
    private int currentPage = 1;
    private HomeDataBean.RecommendedListBean dataBean;
    /**
     * Holds, in list order, the ids of the entries whose type is neither "1" nor "2". It is
     * rebuilt from the whole dataList after each successful reply and handed to the detail screen
     * and the car dialog.
     */
    private List<VideoRecyclerBean> videoRecyclerList = new ArrayList<>();
    /**
     * Count of type "1" and "2" entries in dataList, subtracted from a grid position to get an
     * index into videoRecyclerList. For example, with entries [type 1, video A, video B],
     * liveCount is 1, and tapping position 2 gives index 1, which is video B.
     */
    private int liveCount = 0; // 直播数量
    /**
     * Putting the bean in the arguments, rather than a field, lets the framework restore it when
     * it recreates the fragment.
     */
    public static VideoTypeFragment newInstance(HomeDataBean.RecommendedListBean dataBean) {
        VideoTypeFragment fragment = new VideoTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    public VideoTypeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, dataBean stays null.
        if (getArguments() != null) {
            dataBean = (HomeDataBean.RecommendedListBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_type, container, false);
        ButterKnife.bind(this, rootView);

        initViews();
        return rootView;
    }

    private void initViews() {
        // Pull-down refresh is off, and load-more runs only when the user pulls up at the bottom,
        // because auto load-more is disabled.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request so getData sends the next page; a failed
                // reply rolls it back so the next pull retries the same page.
                currentPage = currentPage + 1;
                getData();
            }
        });
        // Two columns laid out vertically, with items of differing heights packed into whichever
        // column is shorter.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        listAdapter = new HomeVideoTypeListAdapter(getContext(), dataList);
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An entry with a non-empty click URL is reported through census before
                // navigation.
                if (!TextUtils.isEmpty(dataList.get(position).getClick())) {
                    BaseActivity2.census(dataList.get(position).getClick());
                }
                // Type "1" opens the live screen by id. Type "2" opens the author's profile, or
                // the login screen when no mobile number is stored. Any other type opens the
                // vertical video player.
                if ("1".equals(dataList.get(position).getType())) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LiveActivity.class);
                    intent.putExtra("liveId", dataList.get(position).getId());
                    startActivity(intent);
                } else if ("2".equals(dataList.get(position).getType())) {
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        startActivity(new Intent(getContext(), ToolLogin.class));
                    } else {
                        Intent intent = new Intent(getContext(), NewPersonInfoActivity2.class);
                        intent.putExtra("appUserId", dataList.get(position).getAppUserId());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getContext(), VerticalVideoDetailActivity.class);
                    // The player receives the full list of video ids plus the tapped video's
                    // index, computed by removing the non-video entries counted in liveCount.
                    intent.putExtra("videoList", (Serializable) videoRecyclerList);
                    intent.putExtra("postition", position - liveCount);
                    startActivity(intent);
                }
            }
        });
        listAdapter.setClickListener(new HomeVideoTypeListAdapter.ClickListener() {
            @Override
            public void showVideoCarList(int position) {
                // The dialog is built for the tapped entry's id and given the same
                // position-to-video-index mapping used for item clicks.
                VideoCarInfoBottomDialog videoCarInfoBottomDialog = new VideoCarInfoBottomDialog(getContext(),dataList.get(position).getId());
                videoCarInfoBottomDialog.setClickData(position - liveCount, 110, videoRecyclerList, "", "");
                videoCarInfoBottomDialog.show();
            }
        });
        getData();
    }

    /**
     * finishLoadMore is posted to the UI thread because the HTTP callbacks that call this may not
     * run there. The null check covers callbacks that arrive after onDestroyView has unbound the
     * views.
     */
    private void hideRefreshLoad() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    // State is intentionally not saved
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Resets to page 1 and re-enables load-more, which a short last page had switched off. The
     * page-1 reply then clears dataList before adding the new items.
     */
    public void refreshData() {
        currentPage = 1;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        getData();
    }

    private void getData() {
        // The category's own parameter pairs are added first, so pageSize and currPage below
        // overwrite any parameter with the same name.
        Map<String, String> map = new HashMap<String, String>();
        if (dataBean != null) {
            if (dataBean.getParameter() != null && dataBean.getParameter().size() > 0) {
                for (int i = 0; i < dataBean.getParameter().size(); i++) {
                    map.put(dataBean.getParameter().get(i).getParameterName(), dataBean.getParameter().get(i).getValue());
                }
            }
        }
        // The page size must match the 20 in the short-page check further down, or the last page
        // is misjudged.
        map.put("pageSize", "20");
        map.put("currPage", currentPage + "");
        // The request URL is the service base joined with the category's path. executeSuccess and
        // executeFailure both end the load-more animation, and execute delivers the body.
        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL + dataBean.getUrl(), map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body rolls back a load-more increment so the page is requested
                        // again next time. Page 1 is never decremented.
                        if (TextUtils.isEmpty(result)) {
                            if (currentPage > 1) {
                                currentPage = currentPage - 1;
                            }
                            return;
                        }
                        try {
                            HomeVideoTypeBean rsp = new Gson().fromJson(result,HomeVideoTypeBean.class);
                            // A reply is used only when commonResult exists and its message is
                            // exactly "success".
                            if (rsp.getCommonResult() == null || !"success".equals(rsp.getCommonResult().getMessage())) {
                                if (currentPage > 1) {
                                    currentPage = currentPage - 1;
                                }
                                return;
                            }
                            // Page 1 replaces the list, and later pages append to it.
                            if (currentPage == 1) {
                                dataList.clear();
                            }
                            if (rsp.getCommonResult().getVideoCommon()!=null&&rsp.getCommonResult().getVideoCommon().size() > 0) {
                                dataList.addAll(rsp.getCommonResult().getVideoCommon());
                                listAdapter.notifyDataSetChanged();
                                // A page shorter than 20 is treated as the last one. For example,
                                // 20 items keep load-more on, while 7 items turn it off. An empty
                                // page turns it off as well.
                                if (rsp.getCommonResult().getVideoCommon().size() < 20) {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                            // Both derived values are recomputed over all of dataList, not just
                            // the new page, so they stay consistent with the grid positions.
                            videoRecyclerList.clear();
                            liveCount = 0;
                            for (int i = 0; i < dataList.size(); i++) {
                                if ("1".equals(dataList.get(i).getType()) || "2".equals(dataList.get(i).getType())) {
                                    liveCount = liveCount + 1;
                                }else {
                                    VideoRecyclerBean bean = new VideoRecyclerBean();
                                    bean.setVideoId(dataList.get(i).getId());
                                    videoRecyclerList.add(bean);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void executeSuccess() {
                hideRefreshLoad();
            }
            @Override
            public void executeFailure(String error) {
                hideRefreshLoad();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
