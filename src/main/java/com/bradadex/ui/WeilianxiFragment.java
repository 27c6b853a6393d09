/*
 * Lists requirements with state 1 in a pull-to-refresh, load-more XListView, fetched 25 per page.
 * Each onResume requests the current page, pull-to-refresh goes back to page 1 and replaces the
 * rows, and load-more asks for the next page while pages remain according to the server's total.
 * Responses are parsed on the UI thread into WeilianxiAdapter, and the "no data" view appears when
 * nothing can be shown. The static ischeck flag makes the next onResume clear the list and restart
 * from page 1.
 */
package com.bradadex.ui;

import android.app.Fragment;
import android.content.Context;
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
import com.bradadex.adapter.WeilianxiAdapter;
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

public class WeilianxiFragment extends Fragment implements XListView.IXListViewListener {

    private XListView car_list;
    private WeilianxiAdapter adapter = null;
    public Context context;
    /**
     * 1-based page number sent as currPage; only onRefresh, onLoadMore and the ischeck reset
     * change it.
     */
    private int currPage = 1;
    private LinearLayout loadinglayout;
    CommonLoadingView1 commonLoadingView;
    private RelativeLayout nodata;
    /**
     * When true, the next non-empty response clears the adapter before appending; hideRefresh
     * resets it.
     */
    boolean isRefresh = false;
    /**
     * Total record count from the latest response, kept as a double so total / 25 in onLoadMore is
     * not integer division.
     */
    private double total = 0;
    private TextView nodatatext;
    /**
     * Static, so one value is shared by every instance and any class in the package can set it to
     * force a reset.
     */
    static boolean ischeck = false;
    private RelativeLayout goxiaochaishi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_keshiyong, container, false);

        if (context == null) {
            context = getActivity().getApplicationContext();
        }

        nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
        nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
        nodatatext.setText("暂无未联系需求");
        goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setVisibility(View.GONE);
        car_list = (XListView) rootView.findViewById(R.id.car_list1);
        rootView.findViewById(R.id.car_list).setVisibility(View.GONE);
        car_list.setXListViewListener(this);
        loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
        // An empty click listener makes the loading layout clickable, so it takes taps instead of
        // letting them reach the views beneath it.
        loadinglayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        commonLoadingView = new CommonLoadingView1(rootView.getContext(), loadinglayout, R.anim.loading_frame, "正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        context = getActivity().getApplicationContext();
        adapter = new WeilianxiAdapter(context, "1");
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
        getData();
        super.onResume();
    }

    /**
     * Sends currPage, a page size of 25 (which must match the divisor in onLoadMore) and state 1,
     * plus the common parameters added by addExtraParams. The loading overlay is cleared and
     * hidden before the request goes out. A failure is ignored; a success stops the list's refresh
     * indicators.
     */
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("currPage", currPage + "");
        params.put("pageSize", "25");
        params.put("state", 1 + "");
        CustomerHttpClient.addExtraParams(params);
        if (loadinglayout != null) {
            loadinglayout.removeAllViews();
            loadinglayout.setVisibility(View.GONE);
        }

        CustomerHttpClient.execute(context, HxServiceUrl.REQUIRELIST, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        try {
                            // getActivity() returns null once the fragment is detached, and the
                            // empty catch swallows the resulting exception, so a late response is
                            // dropped.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resultluxian(result);
                                }
                            });
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String errormsg) {

                    }
                }, false);

    }

    /**
     * A missing or unparsable object, or one without requireList, shows "no data". An empty list
     * shows it only if the adapter is also empty, so reaching a last empty page keeps the rows
     * already loaded. A non-empty list hides it, clears the rows first on a refresh, then appends
     * and redraws.
     */
    private void resultluxian(String result) {
        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonobject != null) {
            if (jsonobject.has("total")) {
                // Takes the JSON element's text, so a numeric total of 60 is read as "60" and
                // parsed to 60.0.
                String total1 = jsonobject.get("total").toString();
                if (total1 != null && !total1.equals("")) {
                    total = Double.parseDouble(total1);
                }

            }
            if (jsonobject.has("requireList")) {
                String coupons = jsonobject.get("requireList").toString();
                ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil.jsonToList(coupons, new TypeToken<ArrayList<CarModel>>() {
                }.getType());

                if (carList != null && carList.size() > 0) {
                    getActivity().runOnUiThread(new Runnable() {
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
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter.getCount() == 0) {
                                nodata.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                }

            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nodata.setVisibility(View.VISIBLE);
                    }
                });

            }

        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nodata.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    private void setnotify() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Waits 2 s on a main-thread Handler before reloading page 1; isRefresh is set first so the
     * response replaces the rows instead of adding to them.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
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
                // With a total of 60 there are ceil(2.4) = 3 pages: page 2 advances to 3, while
                // page 3 requests nothing and only stops the footer.
                if (currPage < Math.ceil(total / 25)) {
                    currPage = currPage + 1;
                    getData();
                } else {
                    hideRefresh();
                }

            }
        }, 2000);

    }

    /**
     * Stops both the header and the footer indicators, since either gesture can lead here, and
     * stamps the current time as the list's refresh time.
     */
    private void hideRefresh() {
        isRefresh = false;
        adapter.notifyDataSetChanged();
        car_list.stopRefresh();
        car_list.stopLoadMore();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String refreshTime = format.format(new Date());
        car_list.setRefreshTime(refreshTime);

    }

}
