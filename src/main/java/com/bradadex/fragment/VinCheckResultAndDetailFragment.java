/*
 * Shows one child fragment inside fl_container, chosen from an order id passed as an argument.
 * With no id, it shows VinCheckResultFragment straight away. With an id, it fetches the order's
 * details over HTTP, parses the nested order info, and shows either the detail page for its
 * vehicle or the result page for its query order. Between onCreateView and onDestroyView it
 * listens on the default EventBus, and an event with action 105 swaps in the detail page, using
 * the query order id kept from the last loaded order info.
 */
package com.bradadex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ComprehensiveSearchDetailInfoBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link VinCheckResultAndDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VinCheckResultAndDetailFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the order id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * An empty or null value means no order is fetched and the plain result page is shown.
     */
    private String orderId;
    private String mParam2;

    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Set only after a detail response parses, so until then receivedEvent passes a null query
     * order id.
     */
    private ComprehensiveSearchDetailInfoBean.OrderInfoBean orderInfoBean;

    public static VinCheckResultAndDetailFragment newInstance(
            String id) {
        VinCheckResultAndDetailFragment fragment = new VinCheckResultAndDetailFragment();
        Bundle args = new Bundle();
        // Keeping the id in the arguments rather than a field lets it survive the system
        // recreating the fragment.
        args.putString(ARG_PARAM1, id);
        fragment.setArguments(args);
        return fragment;
    }

    public VinCheckResultAndDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built through the empty constructor alone,
        // which leaves orderId null.
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_vin_check_result_and_detail, container, false);
        // Fills flContainer from the inflated view; onDestroyView undoes this.
        ButterKnife.bind(this, view);
        // A rebuilt view calls this again, and EventBus throws if the same subscriber registers
        // twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Every new view reruns this, so with an id the order is fetched again each time.
        initViews();
        return view;
    }

    private void initViews() {
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(orderId)) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, new VinCheckResultFragment()).commit();
        } else {
            getComprehensiveOrderDetail(orderId);
        }
    }

    /**
     * Runs on the main thread because it swaps child fragments. It passes the query order id from
     * the loaded order info, which is null when none was loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedEvent(EventBusSkip<String> event) {
        if (event != null) {
            // 105: show the detail page for the chosen vehicle
            if (event.action == 105) {
                String vehicleId = event.data;
                String queryOrderId = orderInfoBean != null ? orderInfoBean.getQueryCarTypeOrderId() : null;
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container,
                        VinCheckResultDetailFragment.newInstance(queryOrderId, vehicleId)).commit();
            }
        }
    }

    /**
     * Sends appmobile, apptoken and the order id as GET parameters. Only the raw result callback
     * acts, so a failed request leaves the container empty.
     */
    private void getComprehensiveOrderDetail(String id) {
        Map<String,String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        CustomerHttpClient.execute(
                getContext(),
                HxServiceUrl.COMPREHENSIVE_SEARCH_DETAIL, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                        // The child fragment transactions below must run on the main thread.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the work if the fragment was detached before the response
                                // arrived.
                                if (!TextUtils.isEmpty(result) && isAdded()) {
                                    Gson gson = new Gson();
                                    ComprehensiveSearchDetailInfoBean bean;
                                    try {
                                        bean = gson
                                                .fromJson(
                                                        result,
                                                        ComprehensiveSearchDetailInfoBean.class);
                                    } catch (JsonSyntaxException e) {
                                        // Malformed JSON is dropped without showing anything.
                                        return;
                                    }
                                    // Continues only when the message is exactly "success" and an
                                    // order is present.
                                    if (bean != null && "success".equals(bean.getMessage()) && bean.getOrder() != null) {
                                        if (!TextUtils.isEmpty(bean.getOrder().getOrderInfo())) {
                                            // orderInfo is an escaped JSON string
                                            String orderInfo = bean.getOrder().getOrderInfo();
                                            // Example: a value such as {\"vehicleId\":\"7\"}
                                            // begins with a backslash-escaped quote. Wrapping it
                                            // in quotes and parsing it as a JSON string yields
                                            // {"vehicleId":"7"}, which the next line can read as
                                            // an object. Plain JSON skips this step.
                                            if (orderInfo.startsWith("{\\\"")) {
                                                orderInfo = gson.fromJson("\"" + orderInfo + "\"", String.class);
                                            }
                                            // Overwrites the field that later 105 events read
                                            // their query order id from.
                                            orderInfoBean = gson.fromJson(orderInfo, ComprehensiveSearchDetailInfoBean.OrderInfoBean.class);
                                            if (orderInfoBean != null) {
                                                // A vehicle id takes priority over a query order id;
                                                // when both are empty, no child is shown.
                                                if (!TextUtils.isEmpty(orderInfoBean.getVehicleId())) {
                                                    // The response can arrive after the fragment's state
                                                    // has been saved, where commit would throw.
                                                    getChildFragmentManager().beginTransaction().replace(R.id.fl_container,
                                                            VinCheckResultDetailFragment.newInstance(orderInfoBean.getQueryCarTypeOrderId(),
                                                                    orderInfoBean.getVehicleId())).commitAllowingStateLoss();
                                                } else if (!TextUtils.isEmpty(orderInfoBean.getQueryCarTypeOrderId())) {
                                                    getChildFragmentManager().beginTransaction().replace(R.id.fl_container,
                                                            VinCheckResultFragment.newInstance(orderInfoBean.getQueryCarTypeOrderId())).commitAllowingStateLoss();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String message) {
                    }
                }, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, so no events are handled
        // while there is no view.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
