/*
 * Shows a paged list of cars fetched from the server, with a dismissible description banner and an
 * empty-state panel. Pull-to-refresh clears carList and requests page 1, load-more requests the
 * next page, and getCarList's callback appends each page of up to 20 cars to carList, which the
 * adapter shares, and disables load-more on a short or empty page. Deleting through the adapter
 * asks the server to remove the car and drops it from carList by id on success. Server callbacks
 * are posted to the UI thread and check the fragment's state, because they may outlive the view
 * that ButterKnife binds in onCreateView and clears in onDestroyView.
 */
package com.bradadex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.CollectCarListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarSourceListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.SPUtils;
import com.bradadex.view.xrefresh.XRefreshView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollectCarsListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    // Bound by CollectCarsListFragment$$ViewBinder
    TextView tvDes;
    LinearLayout llDesClose;
    LinearLayout llDes;
    RecyclerView rvCarList;
    XRefreshView refreshView;
    ImageView nodata;
    TextView tvNodataText;
    TextView tvButton;
    RelativeLayout layout_no_data;
    /**
     * Whether the banner may show; read from the saved "collect_car_show_msg" flag and turned off
     * for good once the user closes it.
     */
    private boolean isShowMsg;
    private String type;
    private String flag;
    private Context context;
    /**
     * Backing list shared with carSourceListAdapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<CarSourceListBean.CarListBean> carList = new ArrayList<>();
    private CollectCarListAdapter carSourceListAdapter;
    /**
     * Last page requested, starting at 1; load-more raises it before the request and a failed
     * request lowers it again so the next attempt retries the same page.
     */
    private int currPage = 1;

    public CollectCarsListFragment() {
        // Required empty public constructor
    }

    /**
     * The two values go into the arguments Bundle rather than fields so they survive the fragment
     * being recreated; onCreate reads them back.
     */
    public static CollectCarsListFragment newInstance(String type, String flag) {
        CollectCarsListFragment fragment = new CollectCarsListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            flag = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because initView, SPUtils and both HTTP calls use this context after attach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_collect_cars_list, container, false);
        // layout_no_data is not among the binder's fields, so it is looked up by hand before
        // binding.
        layout_no_data = (RelativeLayout) view.findViewById(R.id.layout_no_data);

        // Binding must precede initView, which uses rvCarList and refreshView straight away.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        isShowMsg = SPUtils.getBoolean(context, "collect_car_show_msg", true);
        // The listener is set before startRefresh below so the first load goes through onRefresh.
        initRefreshView();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvCarList.setLayoutManager(manager);
        carSourceListAdapter = new CollectCarListAdapter(context, carList);
        rvCarList.setAdapter(carSourceListAdapter);

        // Starting the refresh here is what triggers the first request for page 1.
        refreshView.startRefresh();

        carSourceListAdapter.setOperateListener(new CollectCarListAdapter.OperateListener() {
            @Override
            public void delete(int position) {
                // The guard skips a stale position left over after a refresh shrank the list.
                if (position < carList.size()) {
                    deleteCar(carList.get(position).getCarId(), position);
                }
            }
        });
    }

    private void initRefreshView() {
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (refreshView != null) {
                    // A previous short page turned load-more off; a fresh refresh turns it back
                    // on.
                    refreshView.setEnableLoadmore(true);
                    refreshView.setAutoLoadMore(true);
                }
                // Clearing before resetting to page 1 keeps old rows from mixing with the new
                // first page.
                carList.clear();
                carSourceListAdapter.notifyDataSetChanged();
                currPage = 1;
                getCarList(currPage, type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // currPage now names the page being requested; getCarList undoes this on failure.
                currPage++;
                getCarList(currPage, type);
            }
        });
    }

    /**
     * Only the banner's close area is wired to this handler; hiding it also persists the choice so
     * initView reads false next time.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_des_close:
                llDes.setVisibility(View.GONE);
                isShowMsg = false;
                SPUtils.saveBoolean(context, "collect_car_show_msg", false);
                break;
        }
    }

    /**
     * The type parameter shadows the field; both callers pass the field.
     */
    private void getCarList(final int page, String type) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("currPage", "" + page);
            // Page size 20 is also the threshold used below to detect the last page.
            params.put("pageSize", "20");
            // Without a type filter the parameter is left out entirely.
            if (!TextUtils.isEmpty(type)) {
                params.put("type", type);
            }
            CustomerHttpClient.execute(context, HxServiceUrl.GET_BUY_CAR_LIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(final String result) {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response can arrive after the fragment is detached or its view
                            // destroyed; touching views then would fail.
                            if (!isAdded() || getView() == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            // Gson maps the JSON reply onto CarSourceListBean; a null bean falls
                            // through to the else branch below.
                            CarSourceListBean bean = new Gson().fromJson(result, CarSourceListBean.class);
                            // The banner shows whenever a title arrives and the user hasn't closed
                            // it, even on an empty or failed page.
                            if (bean != null && !TextUtils.isEmpty(bean.getTitle()) && isShowMsg) {
                                llDes.setVisibility(View.VISIBLE);
                                tvDes.setText(bean.getTitle());
                            }
                            if (bean != null && "success".equals(bean.getMessage()) && bean.getCarList() != null && bean.getCarList().size() != 0) {
                                // A page smaller than 20 is the last; e.g. 35 cars give pages of
                                // 20 and 15, and the second one disables load-more.
                                if (bean.getCarList().size() < 20 && refreshView != null) {
                                    refreshView.setEnableLoadmore(false);
                                    refreshView.setAutoLoadMore(false);
                                }
                                carList.addAll(bean.getCarList());
                                if (carSourceListAdapter != null) {
                                    carSourceListAdapter.notifyDataSetChanged();
                                }
                                showNoData(false);
                            } else {
                                // Page 1 with no cars or a non-success message empties the list
                                // and shows the empty-state panel.
                                if (page == 1) {
                                    carList.clear();
                                    carSourceListAdapter.notifyDataSetChanged();
                                    showNoData(true);
                                } else if (bean != null && "success".equals(bean.getMessage())) {
                                    if (refreshView != null) {
                                        refreshView.setEnableLoadmore(false);
                                        refreshView.setAutoLoadMore(false);
                                    }
                                } else if (page == currPage) {
                                    currPage--;
                                }
                            }
                        }
                    });
                }

                @Override
                public void executeSuccess() {
                    // Each completed request ends both the refresh and load-more spinners;
                    // hideRefreshLoad posts to the UI thread itself.
                    hideRefreshLoad();
                }

                @Override
                public void executeFailure(String message) {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 is never rolled back, so currPage stays at least 1; the same
                            // currPage check as in the success path applies.
                            if (page > 1 && page == currPage) {
                                currPage--;
                            }
                        }
                    });
                    hideRefreshLoad();
                }
            }, false);
        } catch (Exception e) {
            // Exceptions from building or starting the request are only logged.
            e.printStackTrace();
        }
    }

    /**
     * The car is removed by carId once the server confirms, since positions may shift meanwhile.
     */
    private void deleteCar(final String carId, final int position) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("carid", carId);
            CustomerHttpClient.execute(context, HxServiceUrl.acquisition_remove, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(final String result) {
                    // The state check runs before posting; the list itself is touched only inside
                    // the posted runnable.
                    if (!isAdded()) {
                        return;
                    }
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    try {
                        JSONObject jb = new JSONObject(result);
                        if (jb.has("message")) {
                            // Any reply other than a "success" message leaves the list unchanged,
                            // as do parse errors and request failures.
                            if ("success".equals(jb.getString("message"))) {
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A refresh may have cleared or reloaded the list while
                                        // the request was pending, so the car is looked up by id.
                                        for (int i = 0; i < carList.size(); i++) {
                                            if (TextUtils.equals(carList.get(i).getCarId(), carId)) {
                                                carList.remove(i);
                                                // Only the first row with that id is removed.
                                                break;
                                            }
                                        }
                                        carSourceListAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void executeSuccess() {

                }

                @Override
                public void executeFailure(String message) {

                }
            }, false);
        } catch (Exception e) {
        }
    }

    private void hideRefreshLoad() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // After onDestroyView, unbind has set refreshView to null, so a late callback
                    // does nothing here.
                    if (refreshView != null) {
                        refreshView.finishRefreshing();
                        refreshView.finishLoadmore();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void showNoData(boolean isShow) {
        if (isShow) {
            // The panel and the list are always shown one at a time.
            layout_no_data.setVisibility(View.VISIBLE);
            rvCarList.setVisibility(View.GONE);
        } else {
            layout_no_data.setVisibility(View.GONE);
            rvCarList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why the callbacks above check refreshView for
        // null.
        ButterKnife.unbind(this);
    }
}
