/*
 * Shows a paged list of cars fetched from the server's list endpoint, 25 per page, with
 * pull-to-refresh and load-more on an XListView. onCreateView wires the list to a
 * CarYikouJiaAdapter and shows the loading view. onResume, onRefresh and onLoadMore set currPage
 * and isRefresh and then call getData. getData's callback passes the response to resultluxian on
 * the UI thread, which fills the adapter and toggles the no-data panel. The request's success
 * callback calls hideRefresh, which ends the refresh and load-more indicators and stamps the
 * refresh time.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.CarYikouJiaAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XListView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ZaiShouFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Set to the application context in onCreateView and later used to start the detail screen,
     * which is why that Intent needs FLAG_ACTIVITY_NEW_TASK.
     */
    public Context context;
    private CarYikouJiaAdapter adapter = null;
    private XListView car_list;
    /**
     * Page index sent as currPage, starting at 1. It is reset to 1 on resume and on refresh, and
     * incremented by load-more.
     */
    private int currPage = 1;
    /**
     * When true, the next non-empty result clears the adapter before adding cars. hideRefresh sets
     * it back to false.
     */
    private boolean isRefresh = false;
    private LinearLayout loadinglayout;
    private RelativeLayout nodata;
    private RelativeLayout goxiaochaishi;
    private CommonLoadingView1 commonLoadingView;
    /**
     * carTotal from the latest response. It stays 0 until a response carries it, so load-more
     * requests nothing before then, because ceil(0 / 25) = 0 and 1 < 0 is false.
     */
    private double total = 0.0;
    public ZaiShouFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater
                .inflate(R.layout.fragment_keshiyong, container, false);
        if (context == null) {
            context = getActivity().getApplicationContext();
        }

        RelativeLayout sddLayout = (RelativeLayout) rootView.findViewById(R.id.sdd);
        sddLayout.setBackgroundResource(R.color.white);
        // The layout holds two lists: car_list is hidden and car_list1 is the one filled here.
        rootView.findViewById(R.id.car_list).setVisibility(View.GONE);
        car_list = (XListView) rootView.findViewById(R.id.car_list1);
        rootView.findViewById(R.id.car_list).setVisibility(View.GONE);
        car_list.setVisibility(View.VISIBLE);
        car_list.setXListViewListener(ZaiShouFragment.this);
        loadinglayout = (LinearLayout) rootView
                .findViewById(R.id.loadinglayout);
        // Registering a listener makes the loading layout clickable, so taps on it are consumed by
        // it while it shows.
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
        goxiaochaishi = (RelativeLayout)nodata.findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setVisibility(View.GONE);
        TextView nodatatext = (TextView)nodata.findViewById(R.id.nodatatext);
        nodatatext.setText("海量二手车资源，尽在示例平台");

        context = getActivity().getApplicationContext();

        adapter = new CarYikouJiaAdapter(context, car_list);
        car_list.setAdapter(adapter);

        car_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The click position is shifted down by one before indexing the adapter, so
                // position 1 opens the first car. The id is sent as a string extra.
                CarModel model = adapter.getItem(arg2 - 1);
                Intent i = new Intent();
                i.setClass(context, YikouJiaDetailActivity.class);
                i.putExtra("carId", "" + model.getId());
                // Starting an activity from an application context requires
                // FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {

        // Every resume fetches page one again with isRefresh set, so the returned cars replace
        // the listed ones in resultluxian.
        isRefresh = true;
        currPage = 1;
        getData();
        super.onResume();
    }

    /**
     * Builds the GET parameters for one page. pageSize 25 must match the divisor used in
     * onLoadMore, or its page count goes wrong.
     */
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("currPage", String.valueOf(currPage));
        params.put("pageSize", String.valueOf(25));
        params.put("state", String.valueOf(1));// 车源状态
        params.put("type", String.valueOf(1));

        // The login values come from static fields on BradaDexApplication and are sent with every
        // page request.
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context, HxServiceUrl.YIKOUJIACARLIST,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                        try {
                            // The response is handled on the UI thread. Any exception thrown while
                            // posting it, for example when getActivity() returns null, is caught
                            // and the response is dropped.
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
                    public void executeFailure(String message) {

                    }

                    @Override
                    public void executeSuccess() {
                        // Stops the pull and load-more indicators once the request reports
                        // success.
                        hideRefresh();
                    }

                }, false);

    }

    /**
     * Parses one page response. carTotal goes into total and carList goes into the adapter. The
     * no-data panel is shown when the response can't be parsed or lacks carList.
     */
    private void resultluxian(String result) {

        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonobject != null) {

            if (jsonobject.has("carTotal")) {
                // The raw JSON text of the element is parsed as a double, so a numeric 60 becomes
                // 60.0.
                String total1 = jsonobject.get("carTotal")
                        .toString();
                if (total1 != null && !total1.equals("")) {
                    total = Double.parseDouble(total1.toString());
                }
            }
            if (jsonobject.has("carList")) {
                String coupons = jsonobject.get("carList").toString();
                // Gson needs the TypeToken to keep the ArrayList<CarModel> element type at
                // runtime.
                Type type = new TypeToken<ArrayList<CarModel>>() {
                }.getType();
                ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil
                        .jsonToList(
                                coupons,
                                type);
                if (carList != null && carList.size() > 0) {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            nodata.setVisibility(View.GONE);
                        }
                    });
                    // With isRefresh set, the listed cars are replaced by this page in server
                    // order. Load-more appends in server order.
                    if (isRefresh) {
                        adapter.clearAll();
                    }
                    for (int i = 0; i < carList.size(); i++) {
                        adapter.addCar(carList.get(i));
                    }
                    // The adapter is filled on the calling thread, then setnotify posts
                    // notifyDataSetChanged to the UI thread.
                    setnotify();

                } else {
                    // An empty page leaves the adapter untouched, even on refresh. The placeholder
                    // appears only when nothing is listed, so an empty load-more page keeps the
                    // existing cars visible.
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
                // A response without carList shows the placeholder even if cars are already
                // listed.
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
     * After a 2-second delay, fetches page 1 again. isRefresh is set first so the result replaces
     * the list.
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
                // With total 60, ceil(60 / 25) = 3. From pages 1 and 2 the next page is fetched;
                // on page 3 nothing is fetched and the indicators are hidden.
                if (currPage < Math.ceil(total / 25)) {
                    // 还有数据可以加载下一页
                    currPage++;
                    getData();
                } else {
                    // 没有更多数据了
                    hideRefresh();
                }
            }
        }, 2000);
    }

    /**
     * Ends both the pull and the load-more indicators and hides the footer. The header's refresh
     * time is set to the current time as yyyy-MM-dd HH:mm:ss.
     */
    private void hideRefresh() {
        isRefresh = false;
        adapter.notifyDataSetChanged();
        car_list.stopRefresh();
        car_list.stopLoadMore();
        car_list.mFooterView.hide();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        car_list.setRefreshTime(date);
    }

}
