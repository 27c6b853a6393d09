/*
 * Shows a server-backed, paged list of clues with pull-to-refresh, load-more and a filter popup.
 * onCreateView builds the views and loads page 1. Refresh and load-more gestures, the popup's
 * filter choice and EventBus events all change the shared currentPage, salesman and state fields
 * and then call getClueList. Its callback parses the response and either replaces or appends to
 * clueList, which is the same list object the adapter displays. It steps currentPage back when a
 * later page comes back empty or fails, and hideRefresh then stops the refresh layout's
 * indicators.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.UntreatedClueListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ClueListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.ClueFilterPopwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已处理的线索
 */
public class DealedClueFragment extends BaseFragment {
    /**
     * Bundle key for the admin flag passed to newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Value "1" selects the admin variant of the filter popup; it is also handed to the adapter.
     */
    private String admin;
    private Activity activity;
    private RecyclerView recycler_clue;
    private SmartRefreshLayout refresh_layout;
    private UntreatedClueListAdapter clueListAdapter;

    /**
     * 1-based page number sent as currPage. It is advanced before a load-more request and stepped
     * back when that page turns out empty or fails.
     */
    private int currentPage = 1;
    /**
     * The same instance is given to the adapter and only mutated in place, so notifyDataSetChanged
     * shows the changes; reassigning it would detach the adapter.
     */
    private List<ClueListBean.ResultBean> clueList = new ArrayList<>();
    /**
     * Created on the first 114 event and reused for later ones.
     */
    private ClueFilterPopwindow clueFilterPopwindow;
    private View view_anchor;
    /**
     * state and salesman hold the last filter choice; both stay null until a filter is chosen, and
     * every later refresh, load-more and 117 reload reuses them.
     */
    private String state;
    private String salesman;

    /**
     * Stores the flag in the fragment arguments, so it is read back in onCreate even after the
     * system recreates the fragment.
     */
    public static DealedClueFragment newInstance(String param1) {
        DealedClueFragment fragment = new DealedClueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            admin = getArguments().getString(ARG_PARAM1);
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dealed_clue, container, false);
        // Any exception during setup is swallowed and the inflated view is still returned.
        try {
            initviews(view);
            // The first load always has null filters and currentPage 1, so no saleMan or state
            // parameter is sent.
            getClueList(true, salesman, state);
        } catch (Exception e) {
        }
        return view;
    }

    private void initviews(View view) {
        recycler_clue = (RecyclerView) view.findViewById(R.id.recycler_clue);
        refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        view_anchor = view.findViewById(R.id.view_anchor);

        // Load-more runs only on an explicit pull-up, not automatically when the end of the list
        // is reached.
        refresh_layout.setEnableAutoLoadMore(false);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; getClueList steps it back on an empty
                // or failed result, so the next pull retries the same page.
                currentPage++;
                getClueList(false, salesman, state);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                getClueList(true, salesman, state);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recycler_clue.setLayoutManager(linearLayoutManager);

        clueListAdapter = new UntreatedClueListAdapter(activity, clueList, admin, "2");
        recycler_clue.setAdapter(clueListAdapter);

        clueListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only items with at least one car open the detail screen, which receives the
                // first car's requireId as clueId.
                if (clueList.get(position).getCars() != null && clueList.get(position).getCars().size() > 0) {
                    Intent intent = new Intent(getContext(), MyVipReactActivity.class);
                    intent.putExtra("typepage", "1016");
                    intent.putExtra("clueId", clueList.get(position).getCars().get(0).getRequireId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Action 114 opens the filter popup, action 117 reloads the list from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBusSkip eventBusSkip) {
        if (eventBusSkip == null) {
            return;
        }

        // Both popup variants differ only in the second constructor argument, which is true when
        // admin is "1". Each saves the chosen filter and reloads from page 1.
        if (eventBusSkip.action == 114) {
            if (clueFilterPopwindow == null) {
                if ("1".equals(admin)) {
                    clueFilterPopwindow = new ClueFilterPopwindow(activity, true, true, "2") {
                        @Override
                        public void filterSelect(String saleman, String state) {
                            // The filter is saved to the fields so that later pages and refreshes
                            // keep using it.
                            currentPage = 1;
                            DealedClueFragment.this.salesman = saleman;
                            DealedClueFragment.this.state = state;
                            getClueList(true, saleman, state);
                        }
                    };
                } else {
                    clueFilterPopwindow = new ClueFilterPopwindow(activity, false, true, "2") {
                        @Override
                        public void filterSelect(String saleman, String state) {
                            currentPage = 1;
                            DealedClueFragment.this.salesman = saleman;
                            DealedClueFragment.this.state = state;
                            getClueList(true, saleman, state);
                        }
                    };
                }
            }

            showAsDropDown(clueFilterPopwindow, view_anchor, 0, 0);
        } else if (eventBusSkip.action == 117) {
            currentPage = 1;
            getClueList(true, salesman, state);
        }
    }

    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        // On API 24 and above, the popup height is set to the space between the anchor's visible
        // bottom and the screen bottom; for example, a 1920px screen with an anchor bottom of 400
        // gives 1520. Older versions keep the popup's own height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }


    /**
     * 查询线索列表
     *
     * @param isRefresh
     * @param saleMan
     * @param state
     */
    private void getClueList(boolean isRefresh, String saleMan, String state) {
        try {
            // Page size is fixed at 20; the page number comes from currentPage when the map is
            // built.
            Map<String, String> map = new HashMap<String, String>();
            map.put("appmobile", "" + BradaDexApplication.appmobile);
            map.put("apptoken", "" + BradaDexApplication.apptoken);
            map.put("currPage", "" + currentPage);
            map.put("pageSize", "" + 20);
            map.put("from", "1000");

            // Null or empty filters are left out, so the request is not narrowed by them.
            if (!TextUtils.isEmpty(saleMan)) {
                map.put("saleMan", saleMan);
            }
            if (!TextUtils.isEmpty(state)) {
                map.put("state", state);
            }

            CustomerHttpClient.execute(activity, HxServiceUrl.CLUE_LIST2, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String r) {
                    // Responses that arrive after the fragment is detached are ignored, so a
                    // detached fragment's list is not touched.
                    if (isAdded()) {
                        if (TextUtils.isEmpty(r)) {
                            return;
                        }

                        // Parsing happens on the callback's thread, while list changes are posted
                        // to the UI thread, where the adapter reads the list.
                        final ClueListBean clueListBean = new Gson().fromJson(r, ClueListBean.class);
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (clueListBean != null && clueListBean.getResult() != null) {
                                    // A refresh replaces the list; a load-more appends to it.
                                    if (isRefresh) {
                                        clueList.clear();
                                    }
                                    clueList.addAll(clueListBean.getResult());

                                    if (clueListAdapter != null) {
                                        clueListAdapter.notifyDataSetChanged();
                                    }
                                    // An empty later page rolls the counter back; for example, if
                                    // page 3 is empty, currentPage returns to 2 and the next
                                    // load-more asks for page 3 again.
                                    if (!isRefresh && clueListBean.getResult().isEmpty() && currentPage > 1) {
                                        currentPage--;
                                    }

                                } else {
                                    // With no result, the list is cleared only on page 1; on later
                                    // pages the shown rows stay and the page is stepped back.
                                    if (currentPage == 1) {
                                        clueList.clear();
                                        if (clueListAdapter != null) {
                                            clueListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    if (!isRefresh && currentPage > 1) {
                                        currentPage--;
                                    }
                                }
                            }
                        });
                    }

                }

                @Override
                public void executeSuccess() {
                    // Ends the refresh or load-more indicator once the request has succeeded.
                    if (isAdded()) {
                        hideRefresh();
                    }
                }

                @Override
                public void executeFailure(String r) {
                    // The page rollback happens even when the fragment is detached; only the
                    // indicator update is skipped.
                    if (!isRefresh && currentPage > 1) {
                        currentPage--;
                    }
                    if (isAdded()) {
                        hideRefresh();
                    }
                }

            }, false);
        } catch (Exception e) {
        }
    }


    /**
     * 隐藏加载
     */
    private void hideRefresh() {
        // Both finish calls are made because the indicator may come from either gesture. Posting
        // to the UI thread keeps view calls there whichever thread the callback uses.
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (refresh_layout != null) {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void getData() {

    }

}
