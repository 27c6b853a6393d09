/*
 * Shows a paged list of car items whose request path and extra query parameters come from a
 * RecommendedListBean passed through newInstance. onCreateView binds views, sets up load-more and
 * the adapter, and fetches page 1; each load-more raises currentPage and fetches the next page of
 * 20. A response is applied on the UI thread only if the fragment is still added and its page is
 * still current, and failed or rejected responses roll currentPage back through restorePage. A
 * page with fewer than 20 items, or none, turns further loading off, and refreshData starts again
 * from page 1.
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
import com.bradadex.adapter.HomeCarTypeListAdapter;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HomeCarTypeBean;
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

public class CarTypeFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    /**
     * getData builds the request address from this bean's url without a null check, so the
     * fragment must be made through newInstance with a non-null bean.
     */
    private HomeDataBean.RecommendedListBean dataBean;

    // bound by CarTypeFragment$$ViewBinder
    RecyclerView rvList;
    /**
     * Both view fields are set by the view binder in onCreateView and nulled in onDestroyView, so
     * they are usable only between those two calls.
     */
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The adapter is given this same list, so appending here and calling notifyDataSetChanged is
     * how new items appear.
     */
    private List<HomeCarTypeBean.CarListBean> dataList = new ArrayList<>();
    private HomeCarTypeListAdapter listAdapter;
    /**
     * The 1-based page last requested; load-more raises it before sending, and restorePage lowers
     * it again if that page fails.
     */
    private int currentPage = 1;

    public CarTypeFragment() {
    }

    /**
     * @param dataBean
     * @return A new instance of fragment CarTypeFragment.
     */
    public static CarTypeFragment newInstance(HomeDataBean.RecommendedListBean dataBean) {
        CarTypeFragment fragment = new CarTypeFragment();
        Bundle args = new Bundle();
        // The bean is stored in the arguments as a Serializable, so its type must be serializable.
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
        View view = inflater.inflate(R.layout.fragment_car_type, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    private void initViews() {
        // Pull-to-refresh is off and automatic loading at the bottom is disabled, so new pages
        // load only when the user pulls up.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so getData sends the new number; a failure
                // undoes the raise.
                currentPage++;
                getData();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(linearLayoutManager);
        listAdapter = new HomeCarTypeListAdapter(getContext(), dataList);
        rvList.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap builds jump parameters from the item at that position: noticeid as the
                // target, messageid as the id, plus its click type and login and VIP requirements.
                CommonJumpParams commonJumpParams = new CommonJumpParams(getContext(), dataList.get(position).getNoticeid());
                commonJumpParams.setCommonId(dataList.get(position).getMessageid());
                commonJumpParams.setClickType(dataList.get(position).getClick());
                commonJumpParams.setLogin(dataList.get(position).getLoginState());
                commonJumpParams.setVip(dataList.get(position).getVipState());
                ActivityJumpUtil.commonJump(commonJumpParams);
            }
        });

        // Requests page 1 once the views exist.
        getData();
    }

    /**
     * finishLoadMore stops the footer spinner; the null check covers a callback arriving after the
     * views were unbound.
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

    /**
     * Example: load-more raised currentPage from 2 to 3 and page 3 failed, so requestPage 3 equals
     * currentPage and it goes back to 2, letting the next pull retry page 3. Page 1 is never
     * rolled back, and if currentPage has already moved on, it is left alone.
     */
    private void restorePage(final int requestPage) {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (requestPage > 1 && currentPage == requestPage) {
                    currentPage--;
                }
            }
        });
    }

    public void refreshData() {
        // Back at page 1, the next response clears dataList, and loading is re-enabled after a
        // short page may have switched it off.
        currentPage = 1;
        smartRefreshLayout.setEnableLoadMore(true);
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Each bean parameter becomes a query pair; the later pageSize and currPage entries
        // override any parameters with the same names.
        if (dataBean != null && dataBean.getParameter() != null && dataBean.getParameter().size() > 0) {
            for (int i = 0; i < dataBean.getParameter().size(); i++) {
                map.put(dataBean.getParameter().get(i).getParameterName(), dataBean.getParameter().get(i).getValue());
            }
        }
        map.put("pageSize", "20");
        // Captured so the callback can tell whether its response still belongs to the current
        // page.
        final int requestPage = currentPage;
        map.put("currPage", requestPage + "");

        CustomerHttpClient.execute(getContext(),
                SystemConstant.HTTP_SERVICE_URL + dataBean.getUrl(),
                map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops responses that arrive after the fragment has been
                                // detached.
                                if (!isAdded()) {
                                    return;
                                }
                                // A response for a page no longer current is ignored, e.g. page 2
                                // arriving after refreshData has reset to page 1.
                                if (requestPage != currentPage) {
                                    return;
                                }
                                if (TextUtils.isEmpty(result)) {
                                    restorePage(requestPage);
                                    return;
                                }
                                try {
                                    HomeCarTypeBean carTypeBean = new Gson().fromJson(result, HomeCarTypeBean.class);
                                    if (carTypeBean == null) {
                                        restorePage(requestPage);
                                        return;
                                    }
                                    if (!"success".equals(carTypeBean.getMessage())) {
                                        restorePage(requestPage);
                                        return;
                                    }

                                    //必须放到success判断后，若先清空了原数据结果获取不到新数据，此fragment则无数据显示
                                    if (requestPage == 1) {
                                        dataList.clear();
                                    }

                                    if (carTypeBean.getCarList() != null && carTypeBean.getCarList().size() > 0) {
                                        dataList.addAll(carTypeBean.getCarList());
                                        listAdapter.notifyDataSetChanged();
                                        // Fewer than 20 items means this is the last page; exactly
                                        // 20 leaves loading on, and if the next page comes back
                                        // empty, that also turns it off.
                                        if (carTypeBean.getCarList().size() < 20) {
                                            smartRefreshLayout.setEnableLoadMore(false);
                                        }
                                    } else {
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
                        hideRefreshLoad();
                    }

                    @Override
                    public void executeFailure(String result) {
                        // Rolls the page back so the same page is requested again on the next
                        // pull, then stops the spinner.
                        restorePage(requestPage);
                        hideRefreshLoad();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the view binder's unbind, which nulls rvList and smartRefreshLayout.
        ButterKnife.unbind(this);
    }
}
