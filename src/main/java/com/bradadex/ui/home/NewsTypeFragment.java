/*
 * Shows a paged single-column list of news items for one recommended-list entry passed in through
 * the arguments. onCreateView binds the views and calls initViews, which sets up load-more, item
 * clicks that open each item's target, and the first request. getData sends the entry's parameters
 * with page fields and, on the UI thread, replaces or extends dataList only when the reply's
 * message is "success". restorePage steps currentPage back for pages that failed. refreshData
 * restarts from page 1 and can be called from outside the fragment.
 */
package com.bradadex.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.HomeNewsTypeListAdapter;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HomeDataBean;
import com.bradadex.model.HomeNewsTypeBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsTypeFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private HomeNewsTypeListAdapter listAdapter;

    /**
     * Package-private so the generated view binder can assign them; they are null after
     * onDestroyView.
     */
    RecyclerView rvList;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Shared with the adapter by reference; it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<HomeNewsTypeBean.NewsListBean> dataList = new ArrayList<>();
    private HomeDataBean.RecommendedListBean dataBean;

    /**
     * One-based page number, unlike zero-based paging elsewhere; restorePage never takes it below
     * 1.
     */
    private int currentPage = 1;

    /**
     * The entry is stored as a Serializable argument so onCreate can read it back after the
     * fragment is recreated.
     */
    public static NewsTypeFragment newInstance(HomeDataBean.RecommendedListBean dataBean) {
        NewsTypeFragment fragment = new NewsTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    public NewsTypeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataBean = (HomeDataBean.RecommendedListBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news_type, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // Pull-to-refresh is off, and with auto load-more off the next page is requested only
        // through the layout's load-more gesture.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is bumped before the request, and the reply compares the page it
                // asked for with 1 to decide whether to replace the list.
                currentPage++;
                getData();
            }
        });
        // Single-column vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(layoutManager);
        listAdapter = new HomeNewsTypeListAdapter(getContext(), dataList);
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every item opens through its notice id and message id, with its click type,
                // login state and VIP state.
                CommonJumpParams params = new CommonJumpParams(getContext(), dataList.get(position).getNoticeid());
                params.setCommonId(dataList.get(position).getMessageid());
                params.setClickType(dataList.get(position).getClick());
                params.setLogin(dataList.get(position).getLoginState());
                params.setVip(dataList.get(position).getVipState());
                ActivityJumpUtil.commonJump(params);
            }
        });


        // The first request starts from page 1, so its reply replaces whatever dataList still holds.
        currentPage = 1;
        getData();
    }


    /**
     * Re-enables load-more, which a short page may have disabled, and reloads from page 1 so the
     * reply replaces the list.
     */
    public void refreshData() {
        currentPage = 1;
        smartRefreshLayout.setEnableLoadMore(true);
        getData();
    }


    //取消加载更多动画
    private void hideRefreshLoad() {
        // The null check covers a runnable that runs after the views were unbound.
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }


    // Steps currentPage back when the request for that page did not add its items.
    private void restorePage(final int page) {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // For example, failed page 3 with currentPage 3 becomes 2; page 1 is never
                // decremented, and a page already changed by another request is left as it is.
                if (currentPage == page && page > 1) {
                    currentPage--;
                }
            }
        });
    }


    private void getData() {
        Map<String, String> map = new HashMap<>();
        if (dataBean != null && dataBean.getParameter() != null && dataBean.getParameter().size() > 0) {
            for (int i = 0; i < dataBean.getParameter().size(); i++) {
                map.put(dataBean.getParameter().get(i).getParameterName(), dataBean.getParameter().get(i).getValue());
            }
        }
        // Page size 20 is the same threshold used below to detect the last page.
        map.put("pageSize", "20");
        map.put("currPage", currentPage + "");
        // Captured so the reply can be matched against currentPage when it arrives.
        final int requestPage = currentPage;

        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL + dataBean.getUrl(), map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ignores replies for a page that is no longer current, such as a page-3
                        // reply arriving after refreshData reset the page to 1.
                        if (requestPage != currentPage) {
                            return;
                        }
                        // Nothing came back, so the page is stepped back and the next load-more
                        // asks for it again.
                        if (TextUtils.isEmpty(result)) {
                            restorePage(requestPage);
                            return;
                        }
                        try {
                            HomeNewsTypeBean bean = new Gson().fromJson(result, HomeNewsTypeBean.class);
                            if (bean == null) {
                                return;
                            }
                            // Items are used only when the message is exactly "success"; any other
                            // message steps the page back without touching the list.
                            if ("success".equals(bean.getMessage())) {
                                if (requestPage == 1) {
                                    dataList.clear();
                                }
                                if (bean.getNewsList() != null && bean.getNewsList().size() > 0) {
                                    dataList.addAll(bean.getNewsList());
                                    listAdapter.notifyDataSetChanged();
                                    // Fewer than 20 items marks the last page. For example, 12
                                    // items are appended and load-more is switched off.
                                    if (bean.getNewsList().size() < 20) {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    // An empty or missing list also ends paging.
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                restorePage(requestPage);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                hideRefreshLoad();
            }

            @Override
            public void executeFailure(String errorMsg) {
                // The page is stepped back first, then the load-more animation is stopped; both
                // are posted to the UI thread.
                restorePage(requestPage);
                hideRefreshLoad();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the view binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
