/*
 * Pages through the user's history from mobile/myhistory.json, 25 items per request, into an
 * XRecyclerView whose pull-to-refresh and load-more callbacks start each fetch. The currPage,
 * total and isrefresh fields are shared between those callbacks and the response handler. A
 * refresh resets to page 1 and inserts the results near the top; load-more moves to the next page
 * only while the adapter holds fewer items than the server's total. Parsed items and visibility
 * changes are posted through activity.runOnUiThread, and hideRefresh ends the loading indicators
 * after each success or failure.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarBulterLookAdapter;
import com.bradadex.model.CarShareModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMyLookFragment extends Fragment implements XRecyclerView.LoadingListener {
    private Context context;
    private Activity activity;
    private XRecyclerView car_list;
    private LinearLayout loadinglayout;
    private NewCarBulterLookAdapter newCarBulterShareAdapter;
    private RelativeLayout infolayout;
    /**
     * True after a pull-to-refresh, so the next response is inserted rather than appended;
     * load-more sets it back to false.
     */
    private boolean isrefresh = false;
    /**
     * 1-based page number sent as "currPage".
     */
    private int currPage = 1;
    /**
     * Server-reported item count; it stays 0 until a response carries "total", and it gates
     * load-more.
     */
    private int total = 0;
    private TextView miaosudata;
    CommonLoadingView commonLoadingView;

    /**
     * Leaves context and activity null; onCreateView then takes both from getActivity().
     */
    public NewMyLookFragment() {
        super();
    }

    /**
     * Lets the host hand over its activity before the fragment is attached.
     */
    public NewMyLookFragment(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; any exception it throws is swallowed.
        try {
            MobclickAgent.onResume(getActivity());
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(getActivity());
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.newmyfenxiang, container, false);
        car_list = (XRecyclerView) view.findViewById(R.id.car_list);
        loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout);
        // The loading view is built from the activity given to the constructor, or from the
        // attached activity when none was given.
        if (activity == null) {
            activity = getActivity();
            context = activity;
        }
        commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "加载中,请稍后");
        infolayout = (RelativeLayout) view.findViewById(R.id.infolayout);
        infolayout.setVisibility(View.GONE);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        car_list.setLayoutManager(layoutManager1);
        car_list.setLoadingListener(this);
        newCarBulterShareAdapter = new NewCarBulterLookAdapter(context);
        car_list.setAdapter(newCarBulterShareAdapter);
        car_list.setItemAnimator(new DefaultItemAnimator());
        // Puts the list into its refreshing state and shows the loading overlay until hideRefresh
        // removes it.
        if (loadinglayout != null) {
            car_list.setrefresh(true);
            commonLoadingView.show();
        }
        miaosudata = (TextView) view.findViewById(R.id.miaosudata);
        // The first page is requested as soon as the view is built.
        getdata();
        return view;
    }

    private void getdata() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("currPage", String.valueOf(currPage));
        // The page size is fixed, and the user is identified by the appmobile and apptoken values
        // held in BradaDexApplication.
        params.put("pageSize", "25");
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/myhistory.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                        if (null != jsonObject) {
                            if (jsonObject.has("total")) {
                                // Reads the JSON element's text form and parses it as an int; a
                                // missing "total" keeps the earlier value.
                                String string = jsonObject.get("total").toString();
                                if (!TextUtils.isEmpty(string)) {
                                    total = Integer.parseInt(string);
                                }
                            }
                            if (jsonObject.has("appCarmanages")) {
                                final List<CarShareModel> carList = JsonUtil.jsonToList(
                                        jsonObject.get("appCarmanages").toString(),
                                        new TypeToken<List<CarShareModel>>() {
                                        }.getType());
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The list is hidden and miaosudata shown only when this
                                        // page is empty and the adapter is also empty; a non-empty
                                        // page, an empty page with existing rows, or a null list
                                        // all show the list.
                                        if (carList != null && carList.size() <= 0) {
                                            if (null != newCarBulterShareAdapter
                                                    && newCarBulterShareAdapter
                                                    .getItemCount() <= 0) {
                                                car_list.setVisibility(View.GONE);
                                                miaosudata.setVisibility(View.VISIBLE);
                                            } else {
                                                car_list.setVisibility(View.VISIBLE);
                                                miaosudata.setVisibility(View.GONE);
                                            }
                                        } else {
                                            car_list.setVisibility(View.VISIBLE);
                                            miaosudata.setVisibility(View.GONE);
                                        }
                                    }
                                });
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (carList == null) {
                                            return;
                                        }
                                        if (isrefresh) {
                                            // Walks the page from last to first, inserting each
                                            // item at position 1, so the items end up in server
                                            // order: for [A,B,C], C goes in, then B pushes it
                                            // down, then A, giving A,B,C.
                                            for (int i = carList.size() - 1; i >= 0; i--) {
                                                CarShareModel carBulter = carList.get(i);
                                                newCarBulterShareAdapter
                                                        .addCar(carBulter, 1);
                                            }
                                        } else {
                                            // Load-more appends the items in server order after
                                            // the existing rows.
                                            for (int i = 0; i < carList.size(); i++) {
                                                CarShareModel carBulter = carList.get(i);
                                                newCarBulterShareAdapter.addCar(carBulter);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void executeSuccess() {
                hideRefresh();
            }

            @Override
            public void executeFailure(String error) {
                // After a failed load-more, the page number steps back so the next load-more asks
                // for the same page again, e.g. 3 fails → 2, next attempt → 3. A failed refresh
                // stays on page 1.
                if (!isrefresh && currPage > 1) {
                    currPage--;
                }
                hideRefresh();
            }
        });
    }

    /**
     * Clears and hides the loading overlay, ends both the pull and footer indicators, then
     * notifies the adapter, all on the UI thread.
     */
    private void hideRefresh() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                car_list.setrefresh(false);
                car_list.refreshComplete();
                car_list.footerView.hide();
                newCarBulterShareAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRecyclerRefresh() {
        // Set before the fetch so the response handler takes the insert path.
        isrefresh = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A refresh always starts again from page 1.
                currPage = 1;
                getdata();
            }
        });
    }

    @Override
    public void onRecyclerLoadMore() {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // With no known total, the item-count check below can never pass, so the footer is
                // hidden without a request.
                if (total == 0) {
                    hideRefresh();
                }
                isrefresh = false;
                // Fetches the next page only while rows are still missing: total 60 with 50 rows
                // moves to the next page, and 60 rows stops without a request.
                if (newCarBulterShareAdapter != null
                        && newCarBulterShareAdapter.getItemCount() < total) {
                    currPage++;
                    getdata();
                } else {
                    hideRefresh();
                }
            }
        });
    }
}
