/*
 * Shows a paged two-column grid of car items for one recommended-list entry passed in through the
 * arguments, and loads more items as the user reaches the end. onCreate reads the entry.
 * onCreateView binds the views and calls initViews, which sets up load-more and item clicks and
 * then requests page 0. getData builds the query from the entry's parameters plus paging fields;
 * its reply, handled on the UI thread, replaces or extends dataList, which the adapter shares, and
 * then reports the shown ids. currentPage moves forward before each request, and rollbackPage
 * steps it back when a request fails.
 */
package com.bradadex.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.HomeNewCarTypeListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HomeCarTypeBean;
import com.bradadex.model.HomeDataBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCarTypeFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Package-private so the generated view binder can assign them; they are null before binding
     * and after onDestroyView.
     */
    RecyclerView rvList;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The adapter is built around this same list instance, so the list is changed in place and
     * then notifyDataSetChanged is called; it is never reassigned.
     */
    private List<HomeCarTypeBean.CarListBean> dataList = new ArrayList<>();
    private HomeNewCarTypeListAdapter listAdapter;

    private HomeDataBean.RecommendedListBean dataBean;
    /**
     * Zero-based page index sent as currPage; each reply compares its own page with this value to
     * detect a stale reply.
     */
    private int currentPage = 0;


    /**
     * The entry goes into the arguments Bundle as a Serializable, so onCreate can read it back
     * even when the fragment is recreated by the system.
     */
    public static NewCarTypeFragment newInstance(HomeDataBean.RecommendedListBean dataBean) {
        NewCarTypeFragment fragment = new NewCarTypeFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_car_type, container, false);
        // Must run before initViews, which uses rvList and smartRefreshLayout straight away.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // Only bottom loading is used: pull-to-refresh is off, and auto load-more fires the
        // listener when the list is scrolled to its end.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if that request fails, rollbackPage
                // undoes the step.
                currentPage++;
                getData();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvList.setLayoutManager(layoutManager);
        listAdapter = new HomeNewCarTypeListAdapter(getContext(), dataList);
        rvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeCarTypeBean.CarListBean bean = dataList.get(position);
                CommonJumpParams params = new CommonJumpParams(getContext(), bean.getNoticeid());
                // Items whose notice id is "1086" get a JSON commonId that carries the whole list
                // and the tapped index; all other items pass only their message id.
                if ("1086".equals(bean.getNoticeid())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        String param = "";
                        // Each parameter becomes a name/value pair; a repeated name keeps the last
                        // value, because JSONObject.put replaces it. An empty or null list leaves
                        // param empty, and then no "param" key is written.
                        if (dataBean.getParameter() != null && dataBean.getParameter().size() > 0) {
                            JSONObject esDataJson = new JSONObject();
                            for (int i = 0; i < dataBean.getParameter().size(); i++) {
                                esDataJson.put(dataBean.getParameter().get(i).getParameterName(), dataBean.getParameter().get(i).getValue());
                            }
                            param = esDataJson.toString();
                        }
                        jsonObject.put("url", dataBean.getUrl());
                        if (!TextUtils.isEmpty(param)) {
                            jsonObject.put("param", param);
                        }
                        // Position in dataList of the tapped item, paired with "data" below, which
                        // is the full list serialized by Gson.
                        jsonObject.put("index", position);
                        jsonObject.put("mark", dataBean.getMark());
                        jsonObject.put("data", new Gson().toJson(dataList));
                        Bundle bundle = new Bundle();
                        bundle.putString("bgColor", "#000000");
                        params.setBundle(bundle);
                        params.setCommonId(jsonObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    params.setCommonId(bean.getMessageid());
                }

                // Click type, login state and VIP state come from the tapped item in both
                // branches.
                params.setClickType(bean.getClick());
                params.setLogin(bean.getLoginState());
                params.setVip(bean.getVipState());
                ActivityJumpUtil.commonJump(params);
            }
        });
        // The first load always starts at page 0, so its reply clears dataList before adding.
        currentPage = 0;
        getData();
    }


    //取消加载更多动画
    private void hideRefreshLoad() {
        // finishLoadMore is posted to the UI thread, and the null check covers a view that was
        // already unbound by the time the runnable runs.
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Resets to page 0 and turns load-more back on, because a short earlier page may have turned
     * it off; the reply then replaces the list.
     */
    public void refreshData() {
        currentPage = 0;
        smartRefreshLayout.setEnableLoadMore(true);
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The entry's parameters go into the query first; a repeated name keeps its last value in
        // the HashMap.
        if (dataBean != null && dataBean.getParameter() != null && dataBean.getParameter().size() > 0) {
            for (int i = 0; i < dataBean.getParameter().size(); i++) {
                map.put(dataBean.getParameter().get(i).getParameterName(), dataBean.getParameter().get(i).getValue());
            }
        }
        // Page size 10 is also the threshold checked below when deciding whether more pages exist.
        map.put("pageSize", "10");
        map.put("currPage", currentPage + "");
        // Snapshot of the page this request asks for, captured by the callbacks.
        final int requestPage = currentPage;
        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL + dataBean.getUrl(), map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops the reply if the fragment is no longer attached, so the views and
                        // adapter are not touched.
                        if (!isAdded()) {
                            return;
                        }
                        // Drops stale replies. For example, a reply for page 2 that arrives after
                        // refreshData has reset currentPage to 0 is ignored.
                        if (requestPage != currentPage) {
                            return;
                        }
                        // An empty reply adds nothing, so the page is stepped back to let the next
                        // load-more ask for it again.
                        if (TextUtils.isEmpty(result)) {
                            rollbackPage(requestPage);
                            return;
                        }
                        try {
                            HomeCarTypeBean bean = new Gson().fromJson(result, HomeCarTypeBean.class);
                            if (bean == null) {
                                return;
                            }
                            // After the stale check currentPage equals requestPage, so this check
                            // clears the list only for a page-0 reply.
                            if (currentPage == 0) {
                                dataList.clear();
                            }
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                dataList.addAll(bean.getData());
                                listAdapter.notifyDataSetChanged();
                                if (currentPage == 0) {
                                    // A fresh first page scrolls back to the top instead of
                                    // keeping the old scroll offset.
                                    rvList.scrollToPosition(0);
                                }
                                // A page shorter than 10 is taken as the last one. For example, 7
                                // items are added and load-more is switched off.
                                if (bean.getData().size() < 10) {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                }
                                // The report receives the whole accumulated list, so ids from
                                // earlier pages are sent again with each new page.
                                recommendContentsMark(dataList);
                            } else {
                                // An empty data array also ends paging, but the page counter is
                                // not rolled back here.
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                // Both success and failure stop the load-more animation.
                hideRefreshLoad();
            }

            @Override
            public void executeFailure(String errorMsg) {
                hideRefreshLoad();
                // Failure steps the page back so the next load-more retries the same page.
                rollbackPage(requestPage);
            }
        });
    }

    /**
     * Steps back only while currentPage still equals the failed page and that page is above 0. For
     * example, failed page 3 with currentPage 3 becomes 2, while a failed page 0 or a page already
     * replaced by refreshData stays as it is.
     */
    private void rollbackPage(final int requestPage) {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (requestPage > 0 && currentPage == requestPage) {
                    currentPage = requestPage - 1;
                }
            }
        });
    }

    //推荐曝光
    private void recommendContentsMark(List<HomeCarTypeBean.CarListBean> dataList) {
        // Payload holds the app's mobile, token and device-token fields plus idList, a JSON array
        // of every item id in the given list.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
            jsonObject.put("devicetoken", BradaDexApplication.devicetoken);
            JSONArray jsonArray = new JSONArray();
            for (HomeCarTypeBean.CarListBean bean : dataList) {
                jsonArray.put(bean.getId());
            }
            jsonObject.put("idList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is ignored: all three callbacks are empty.
        CustomerHttpClient.postJson(HxServiceUrl.recommendContentsMark, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {

            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rvList and smartRefreshLayout to null through the view binder; later UI runnables
        // check for null before they use a view.
        ButterKnife.unbind(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
