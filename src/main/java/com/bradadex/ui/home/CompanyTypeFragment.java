/*
 * Shows a paged list of business entries fetched from the URL and query parameters carried in a
 * serialized RecommendedListBean. newInstance stores the bean in the arguments, onCreate reads it
 * back, and onCreateView binds the views and lets initViews wire the load-more layout and adapter
 * before requesting page 1. getData asks for 20 items per page; its callback replaces the list on
 * page 1, appends on later pages, and turns load-more off once a page comes back short or empty.
 * The page counter is advanced before a load-more request and rolled back through restorePage when
 * that request fails.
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
import com.bradadex.adapter.HomeCompanyTypeListAdapter;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HomeCompanyTypeBean;
import com.bradadex.model.HomeDataBean;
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

public class CompanyTypeFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView rvList;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Source of the request URL and extra query parameters; set only from the arguments in
     * onCreate.
     */
    private HomeDataBean.RecommendedListBean dataBean;

    /**
     * Handed to the adapter at creation and read by the click handler, so entries are changed here
     * and then announced with notifyDataSetChanged.
     */
    private List<HomeCompanyTypeBean.BusinessListBean> dataList = new ArrayList<>();

    private HomeCompanyTypeListAdapter listAdapter;

    /**
     * One-based page number sent as currPage; while a request is in flight it already holds the
     * page being requested.
     */
    private int currentPage = 1;


    public CompanyTypeFragment() {
        // Required empty public constructor
    }

    public static CompanyTypeFragment newInstance(HomeDataBean.RecommendedListBean dataBean) {
        CompanyTypeFragment fragment = new CompanyTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, dataBean);
        fragment.setArguments(args);
        return fragment;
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
        View cachedView = inflater.inflate(R.layout.fragment_company_type, container, false);
        // Binding must come before initViews, which uses rvList and smartRefreshLayout.
        ButterKnife.bind(this, cachedView);
        initViews();
        return cachedView;
    }

    private void initViews() {
        // Pull-to-refresh is off, and load-more must be pulled by the user instead of firing
        // automatically at the end of the list.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter moves ahead before the request; restorePage moves it back if the
                // request fails.
                currentPage += 1;
                getData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(layoutManager);
        listAdapter = new HomeCompanyTypeListAdapter(getContext(), dataList);
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes dataList, the list handed to the adapter, and the item's ids,
                // click type, login and vip states go into the jump parameters.
                CommonJumpParams cjp = new CommonJumpParams(getContext(), dataList.get(position).getNoticeid());
                cjp.setCommonId(dataList.get(position).getMessageid());
                cjp.setClickType(dataList.get(position).getClick());
                cjp.setLogin(dataList.get(position).getLoginState());
                cjp.setVip(dataList.get(position).getVipState());
                ActivityJumpUtil.commonJump(cjp);
            }
        });
        // First load runs with currentPage still 1.
        getData();
    }

    /**
     * Re-enables load-more, which a short page may have switched off, and reloads page 1, whose
     * result clears the list before adding.
     */
    public void refreshData() {
        this.currentPage = 1;
        smartRefreshLayout.setEnableLoadMore(true);
        getData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets both view fields to null, which the null check in hideRefreshLoad guards
        // against for replies arriving afterwards.
        ButterKnife.unbind(this);
    }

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

    private void restorePage(final int page) {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // A failed load-more returns the counter to the last page shown.
                if (page > 1 && currentPage == page) {
                    // Example: a load-more to page 3 fails, so the counter returns to 2 and the
                    // next pull asks for 3 again; page 1 is never rolled back, and a counter
                    // already reset by refreshData is left alone.
                    currentPage = page - 1;
                }
            }
        });
    }

    private void getData() {
        // Captured so each callback rolls back the page this request asked for, even if
        // currentPage has changed since.
        final int requestedPage = currentPage;
        Map<String, String> param = new HashMap<>();
        // Each bean parameter becomes a query pair; a repeated name keeps its last value, and
        // names pageSize or currPage are overwritten by the two puts below.
        if (dataBean != null && dataBean.getParameter() != null && dataBean.getParameter().size() > 0) {
            for (int i = 0; i < dataBean.getParameter().size(); i++)
                param.put(dataBean.getParameter().get(i).getParameterName(), dataBean.getParameter().get(i).getValue());
        }
        // Must match the 20 in the short-page check below.
        param.put("pageSize", "20");
        param.put("currPage", "" + currentPage);
        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL + dataBean.getUrl(), param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // The reply is parsed and applied through runOnUIThread, since it touches the
                // list, adapter and refresh layout.
                CommonUtils.runOnUIThread(new Runnable() {
                    public void run() {
                        // An empty reply counts as a failure and rolls the page back.
                        if (TextUtils.isEmpty(result)) {
                            restorePage(requestedPage);
                            return;
                        }
                        try {
                            HomeCompanyTypeBean htb = new Gson().fromJson(result, HomeCompanyTypeBean.class);
                            // Only a reply whose message is exactly "success" is applied; any
                            // other is treated as a failure.
                            if (htb != null && "success".equals(htb.getMessage())) {
                                // Page 1 replaces the list rather than appending to it.
                                if (currentPage == 1)
                                    dataList.clear();
                                if (htb.getBusinessList() != null && htb.getBusinessList().size() > 0) {
                                    dataList.addAll(htb.getBusinessList());
                                    listAdapter.notifyDataSetChanged();
                                    // A page with fewer than 20 items is taken as the last: 20
                                    // keeps load-more on, 13 turns it off.
                                    if (htb.getBusinessList() != null && htb.getBusinessList().size() < 20) {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    // Still notifies, since page 1 may have just cleared the list;
                                    // an empty page means nothing further to load.
                                    listAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                            } else
                                restorePage(requestedPage);
                        } catch (Exception e) {
                            // A parse failure is logged and the page counter restored; the current list stays as it is.
                            e.printStackTrace();
                            restorePage(requestedPage);
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                // Only stops the load-more animation; the data itself arrives through execute.
                hideRefreshLoad();
            }

            @Override
            public void executeFailure(String message) {
                // Rolls back the page before stopping the animation.
                restorePage(requestedPage);
                hideRefreshLoad();
            }
        });
    }
}
