/*
 * Shows a paged, pull-to-refresh list of requirements fetched with state 2, 25 items per page, in
 * an XListView. A resume, a refresh or a load-more all call getData. getData sends the request,
 * and resultluxian parses the reply on the UI thread and fills the adapter. hideRefresh then stops
 * the list indicators. The fields currPage, total and isRefresh carry paging state between calls:
 * isRefresh decides whether the next page replaces the rows or is appended to them. The static
 * ischeck lets outside code force a restart from page 1 on the next resume.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.YilianxiAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class YilianxiFragment extends Fragment implements
        XListView.IXListViewListener {
    private XListView car_list;
    private YilianxiAdapter adapter = null;
    /**
     * One-based page number sent to the server. It is reset to 1 by a refresh or by a consumed
     * ischeck, and advanced by one in onLoadMore.
     */
    private int currPage = 1;
    /**
     * When true, the next non-empty response clears the adapter before appending, so a refresh
     * replaces the list instead of extending it. hideRefresh sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * Total item count from the last response that carried "total". onLoadMore divides it by the
     * page size of 25 to find the last page.
     */
    private double total = 0;
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;
    private RelativeLayout nodata,goxiaochaishi;
    private TextView nodatatext;
    Activity activity;
    /**
     * Static, so every instance shares it and it can be set from outside this class. onResume
     * consumes it by clearing the adapter and starting again at page 1.
     */
    static boolean ischeck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    // 创建视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_keshiyong, container, false);
        // Falls back to getActivity when onAttach has not stored an activity before the view is
        // built.
        if (activity == null) {
            activity = getActivity();
        }

        car_list = (XListView) rootView.findViewById(R.id.car_list1);

        // The shared layout holds two lists. This screen uses the XListView car_list1 and hides
        // the other one.
        rootView.findViewById(R.id.car_list).setVisibility(View.GONE);


        car_list.setXListViewListener(this);

        loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
        // Setting even an empty listener makes the overlay clickable, so taps on it are consumed
        // instead of reaching the list beneath.
        loadinglayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        commonLoadingView = new CommonLoadingView1(rootView.getContext(),
                loadinglayout, R.anim.loading_frame, "正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }

        nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
        nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
        nodatatext.setText("暂无已联系需求");
        goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setVisibility(View.GONE);

        // The adapter receives the string "2", the same value getData sends as state.
        adapter = new YilianxiAdapter(activity, "2");
        car_list.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        if(ischeck){
            ischeck = false;
            currPage = 1;
            adapter.remove();
        }
        // Runs on every resume, including the first. Without the ischeck reset it requests
        // currPage again, and with isRefresh false those rows are appended to the ones already
        // shown.
        getData();
        super.onResume();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("currPage", String.valueOf(currPage));
        params.put("pageSize", "25");
        params.put("state", String.valueOf(2));
        CustomerHttpClient.addExtraParams(params);
        // Removes the loading overlay as soon as a request starts, so the animation shown in
        // onCreateView goes away before the reply arrives.
        if (loadinglayout != null) {
            loadinglayout.removeAllViews();
            loadinglayout.setVisibility(View.GONE);
        }

        CustomerHttpClient.execute(activity, HxServiceUrl.REQUIRELIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {

                // The reply is handed to resultluxian on the UI thread because it changes views
                // and adapter data.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resultluxian(result);
                    }
                });

            }

            @Override
            public void executeSuccess() {
                hideRefresh();
            }

            @Override
            public void executeFailure(String message) {

            }
        },false);
    }

    /**
     * A reply with rows hides the empty view and adds them to the adapter, clearing it first when
     * isRefresh is set. An empty page shows the empty view only if the adapter has no rows.
     * Unparsable JSON or a missing "requireList" always shows it.
     */
    private void resultluxian(String result) {
        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonobject != null) {
            if (jsonobject.has("total")) {
                // toString returns the JSON text of the value, e.g. 60 for a numeric total, which
                // parseDouble turns into 60.0.
                String total1 = jsonobject.get("total").toString();
                if (total1 != null && !total1.equals("")) {
                    total = Double.parseDouble(total1);
                }
            }
            if (jsonobject.has("requireList")) {
                String coupons = jsonobject.get("requireList").toString();

                ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil
                        .jsonToList(coupons,
                                new TypeToken<ArrayList<CarModel>>() {
                                }.getType());

                if (carList != null && carList.size() > 0) {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nodata.setVisibility(View.GONE);
                        }
                    });

                    if (isRefresh) {
                        adapter.remove();
                    }
                    for (int i = 0; i < carList.size(); i++) {
                        adapter.addCar(carList.get(i));
                    }
                    setnotify();
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If a later page comes back empty, the rows already loaded stay
                            // visible and no placeholder is shown.
                            if(adapter.getCount() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }else{
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nodata.setVisibility(View.VISIBLE);
                    }
                });
            }
        }else{
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nodata.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    // 需更新ui
    private void setnotify() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onRefresh() {
        isRefresh = true;
        // The request waits 2000 ms after the pull gesture, then restarts from page 1. isRefresh
        // makes that page replace the current rows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currPage = 1;
                getData();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Example: a total of 60 gives ceil(2.4) = 3 pages, so pages 2 and 3 are fetched,
                // and at page 3 only the indicators are stopped. A total of 0 gives 0 pages, so no
                // further page is ever requested.
                if (currPage < Math.ceil(total / 25.0)) {
                    currPage++;
                    getData();
                } else {
                    hideRefresh();
                }
            }
        }, 2000);
    }

    /**
     * Ends both the pull-down and the load-more animations, whichever one triggered the request,
     * and stamps the header with the current local time as yyyy-MM-dd HH:mm:ss.
     */
    private void hideRefresh() {
        isRefresh = false;
        adapter.notifyDataSetChanged();
        car_list.stopRefresh();
        car_list.stopLoadMore();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = format.format(new Date());
        car_list.setRefreshTime(str);
    }

}
