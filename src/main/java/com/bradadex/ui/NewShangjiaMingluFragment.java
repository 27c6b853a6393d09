/*
 * Shows a paged, pull-to-refresh list of users fetched from the getallcaruserbook endpoint,
 * filtered by a key built from the chosen region and brand. onCreateView sets the starting region
 * from MainTabActivity's city, wires the list and the two picker buttons, and starts the first
 * load. getdata sends key, start and end, and result_friend parses the reply, adds rows and
 * toggles the empty view. Refresh, load-more and both picker results change start/end and key
 * before calling getdata again, and hideLoading closes a load on the UI thread. The fields key,
 * start, end, totalcount and isRefresh carry this state between calls.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bradadex.adapter.CheshangAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.SystemParamDuoxuan;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShangjiaMingluFragment extends Fragment implements XRecyclerView.LoadingListener, View.OnClickListener {


    private Activity activity;
    private CheshangAdapter adapter;
    private XRecyclerView car_list;
    private TextView nocontacts;
    private String diquId;
    private TextView pinpaitext;


    public NewShangjiaMingluFragment() {
    }

    public NewShangjiaMingluFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * Upper bound for load-more. It starts at 50 until a response carries "totalcount", and a
     * value that fails to parse keeps the previous one.
     */
    private int totalcount = 50;
    /**
     * start and end form a 1-based window of 25 rows: the first page is 1..25, and one load-more
     * makes it 26..50.
     */
    private int end = 25;
    private int start = 1;
    private String pinpaiid = "";
    /**
     * "100000" is the region code paired with the nationwide ("全国") choice. The picker results
     * replace it with pinpaiid and diquId joined together.
     */
    private String key = "100000";
    private RelativeLayout diqulayout;
    private TextView diqutext;
    private RelativeLayout pinpailayout;
    private CommonLoadingView commonLoadingView;
    private LinearLayout loadinglayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.shangjiaminglulayout, container, false);
        // The activity may already be set by the constructor or onAttach, so getActivity is only a
        // fallback.
        try {
            if (activity == null) {
                activity = getActivity();
            }
        } catch (Exception e) {
        }

        // With no host activity the layout is returned unwired, and no load starts.
        if (activity == null)
            return view;

        nocontacts = (TextView) view.findViewById(R.id.nocontacts);
        loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "正在加载...");
        diqulayout = (RelativeLayout) view.findViewById(R.id.diqulayout);
        diqulayout.setOnClickListener(this);
        diqutext = (TextView) view.findViewById(R.id.diqutext);
        // The starting region is taken from MainTabActivity's static city only when both the code
        // is non-zero and the name is non-empty. Otherwise the region is nationwide.
        if (MainTabActivity.citycode != 0 && !TextUtils.isEmpty(MainTabActivity.mcityName)) {
            try {
                key = "" + MainTabActivity.citycode;
                diqutext.setText("" + MainTabActivity.mcityName);
                diquId = "" + MainTabActivity.citycode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            key = "100000";
            diqutext.setText("全国");
            diquId = "100000";
        }
        car_list = (XRecyclerView) view.findViewById(R.id.car_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        car_list.setLoadingListener(this);
        car_list.setLayoutManager(linearLayoutManager);
        pinpailayout = (RelativeLayout) view.findViewById(R.id.pinpailayout);
        pinpailayout.setOnClickListener(this);
        pinpaitext = (TextView) view.findViewById(R.id.pinpaitext);
        adapter = new CheshangAdapter(activity);
        car_list.setAdapter(adapter);
        // The loading animation stays up until hideLoading removes the loading layout's views.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        getdata();
        return view;
    }

    /**
     * Sends the app credentials with the current key and window. It never clears the adapter, so
     * callers that change the filter call clearAll first.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("key", key);
        map.put("start", start + "");
        map.put("end", end + "");
        // Only execute() updates the list. A failed call ends the loading state and shows the
        // empty view when nothing is listed.
        CustomerHttpClient.execute(activity, HxServiceUrl.getallcaruserbook, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void execute(String result) {
                result_friend(result);
            }

            @Override
            public void executeFailure(String result) {
                hideLoading();
                if (adapter != null && adapter.getItemCount() <= 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nocontacts.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }, false);
    }

    private void result_friend(String result) {
        // When the reply cannot be parsed, jo is null and nothing below runs, so the loading state
        // and the empty view stay as they were.
        JsonObject jo = JsonUtil.jsonToGoogleJsonObject(result);
        if (jo != null) {
            if (jo.has("totalcount")) {
                // Adding "" to a JsonElement gives its JSON text. A bare number parses, but a
                // quoted one such as "\"30\"" fails parseInt and is ignored.
                String size = jo.get("totalcount") + "";
                try {
                    totalcount = Integer.parseInt(size);
                } catch (Exception e) {
                }
            }
            if (jo.has("message")) {
                String message = jo.get("message") + "";
                // The JSON text of a string keeps its quotes, so the comparison includes them.
                if (message.equals("\"success\"") && jo.has("userlist")) {
                    String linkjson = jo.get("userlist") + "";
                    List<User> userlist = (List<User>) JsonUtil.jsonToList(linkjson, new TypeToken<List<User>>() {
                    }.getType());
                    if (userlist != null) {
                        for (int i = 0; i < userlist.size(); i++) {
                            // On refresh each row is inserted at position 0, so the fetched page
                            // lands ahead of the existing rows in reverse order. The adapter is
                            // not cleared first.
                            if (isRefresh) {
                                adapter.addCar(userlist.get(i), 0);
                            } else {
                                adapter.addCar(userlist.get(i));
                            }
                        }
                    }
                }
            } else {
                // A reply without "message" shows the empty view here. The item-count check below
                // still runs afterwards.
                hideLoading();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nocontacts.setVisibility(View.VISIBLE);
                    }
                });
            }
            // The empty view depends on the adapter's total item count, not on how many rows this
            // page brought.
            if (adapter != null && adapter.getItemCount() <= 0) {
                hideLoading();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //显示没有数据
                        nocontacts.setVisibility(View.VISIBLE);
                    }

                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nocontacts.setVisibility(View.GONE);
                    }

                });
                hideLoading();
            }
        }
    }

    /**
     * Does all its work on the UI thread: it clears isRefresh, ends the pull-to-refresh and the
     * footer, redraws the adapter and removes the loading animation.
     */
    private void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isRefresh = false;
                car_list.refreshComplete();
                car_list.footerView.hide();
                adapter.notifyDataSetChanged();
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Set by onRecyclerRefresh and read by result_friend to choose prepending. It is cleared by
     * hideLoading and by load-more.
     */
    private boolean isRefresh = false;

    @Override
    public void onRecyclerRefresh() {
        isRefresh = true;
        // After a 100 ms delay the window goes back to the first page. The new rows are prepended
        // rather than replacing the list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                start = 1;
                end = 25;
                getdata();
            }
        }, 100);
    }

    @Override
    public void onRecyclerLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = false;
                // Loads more only while fewer items are listed than totalcount. For example, with
                // totalcount 60 and 50 rows the window moves to 51..75; at 60 rows hideLoading
                // just closes the footer.
                if (adapter != null && adapter.getItemCount() < totalcount) {
                    start = start + 25;
                    end = end + 25;
                    getdata();
                } else {
                    hideLoading();
                }
            }

        }, 100);
    }

    /**
     * Both pickers are opened for a result. onActivityResult tells them apart by result code (8888
     * for region, 9999 for brand), not by these request codes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diqulayout:
                Intent serialintent = new Intent(activity, NewPrivonceActivity.class);
                serialintent.putExtra("showall", true);
                serialintent.putExtra("showcheck", false);
                startActivityForResult(serialintent, 1001);
                break;
            case R.id.pinpailayout:
                Intent intent = new Intent(activity, NewCarSerialActivity.class);
                intent.putExtra("showcheck", false);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Region result: a null list means nationwide; otherwise the first city's name and code
        // are used. The key is the brand id followed by the region code, so brand "A" and region
        // "B" give "AB".
        if (resultCode == 8888) {
            ArrayList<SystemParamDuoxuan> citylist = data.getParcelableArrayListExtra("citylist");
            data.getStringExtra("provincename");
            if (citylist == null) {
                diqutext.setText("全国");
                diquId = "100000";
            } else {
                String title = citylist.get(0).getName();
                if (!TextUtils.isEmpty(title))
                    diqutext.setText(title);
                diquId = citylist.get(0).getCode();
            }
            if (!TextUtils.isEmpty(pinpaiid)) {
                key = pinpaiid + diquId;
            } else {
                key = diquId;
            }
            // A new filter empties the list and reloads from the first page after 100 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    start = 1;
                    end = 25;
                    adapter.clearAll();
                    getdata();
                }
            }, 100);
        } else if (resultCode == 9999) {
            // Brand result: the brand id comes before the region code in the key, just as in the
            // region branch, and the list is emptied and reloaded the same way.
            String title = data.getStringExtra("carserialtitle");
            pinpaiid = data.getStringExtra("carserialid");
            if (!TextUtils.isEmpty(title))
                pinpaitext.setText(title);

            if (!TextUtils.isEmpty(diquId)) {
                key = pinpaiid + diquId;
            } else {
                key = pinpaiid;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    start = 1;
                    end = 25;
                    adapter.clearAll();
                    getdata();
                }
            }, 100);
        }
    }
}
