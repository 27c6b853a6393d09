/*
 * Shows a paged list of User entries for one city code in an XRecyclerView backed by
 * CheshangAdapter. getData sends the city code and a start/end window, with the app credentials,
 * to getallcaruserbook. setData parses the JSON reply, records totalcount, appends the returned
 * users and toggles the no-result text. hideLoading stops the refresh and footer indicators and
 * drops the loading panel. Pull-to-refresh clears the adapter and requests the first window again;
 * load-more shifts the window by 25 until the adapter holds totalcount items.
 */
package com.bradadex.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.CheshangAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 推荐车商
 */

public class PingguTuijiancheshangFragment extends Fragment implements XRecyclerView.LoadingListener {
    /**
     * Set only by the two-argument constructor. The no-argument one leaves it null and leaves
     * cityCode empty.
     */
    private Context mContext;
    private CheshangAdapter adapter;
    private LinearLayout loadinglayout1;
    private TextView nocontacts1;
    private CommonLoadingView commonLoadingView1;


    private XRecyclerView rv_merchantlist;
    /**
     * start and end form the request window: 1 and 25 at first, and each load-more adds 25 to
     * both, giving 26 and 50. totalcount stays 50 until a reply reports its own.
     */
    private int totalcount = 50, end = 25, start = 1;
    private String cityCode = "";
    /**
     * Replaced by each successful reply's list; the adapter, not this field, accumulates the
     * pages.
     */
    private ArrayList<User> merchantlist = new ArrayList<>();

    public PingguTuijiancheshangFragment() {
    }

    public PingguTuijiancheshangFragment(Context mContext, String cityCode) {
        this.mContext = mContext;
        this.cityCode = cityCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.car_pinggu_cheshangfragment, container, false);
        nocontacts1 = (TextView) layout.findViewById(R.id.nocontacts1);
        loadinglayout1 = (LinearLayout) layout.findViewById(R.id.loadinglayout1);
        commonLoadingView1 = new CommonLoadingView(mContext, loadinglayout1, R.anim.frame, "正在加载...");
        rv_merchantlist = (XRecyclerView) layout.findViewById(R.id.rv_merchantlist);
        // A grid with one span lays the entries out as a single column.
        rv_merchantlist.setLayoutManager(new GridLayoutManager(mContext, 1));
        rv_merchantlist.setLoadingListener(this);
        adapter = new CheshangAdapter(mContext);
        rv_merchantlist.setAdapter(adapter);
        // The loading panel is shown before the first request and covers the list until
        // hideLoading removes it.
        if (loadinglayout1 != null) {
            commonLoadingView1.show();
        }
        getData();
        return layout;
    }

    /**
     * An empty cityCode is filled once and then kept: from MainTabActivity.citycode when that is
     * non-zero, otherwise from the fixed default below. A code passed to the constructor is used
     * as given.
     */
    private void getData() {
        if (TextUtils.isEmpty(cityCode)){
            if (MainTabActivity.citycode != 0) {
                cityCode = MainTabActivity.citycode + "";
            }else{
                cityCode = "330100";
            }

        }
        // All values are sent as strings; the window numbers are converted by appending an empty
        // string.
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("key", cityCode);
        map.put("start", start + "");
        map.put("end", end + "");

        // Only execute and executeFailure act. A body goes to setData; a failure only stops the
        // indicators and leaves the list as it was. Both paths post their view changes through
        // runOnUiThread.
        CustomerHttpClient.execute(BaseActivity.context, HxServiceUrl.getallcaruserbook, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String message) {
                        setData(message);
                    }

                    @Override
                    public void executeFailure(String error) {
                        hideLoading();
                    }
                }, false);


    }


    private void setData(String message) {
        // A reply that arrives after the fragment has left its activity is dropped, because every
        // later step needs getActivity.
        if (getActivity() == null) {
            return;
        }
        JsonObject jsonobj;
        jsonobj = JsonUtil.jsonToGoogleJsonObject(message);
        String mess;
        if (jsonobj != null) {
            //获取总数
            if (jsonobj.has("totalcount")) {
                // get returns a JsonElement, and appending an empty string takes its JSON text. A
                // number 57 therefore parses, but a quoted "57" keeps its quotes, fails parseInt
                // and leaves the previous totalcount in place.
                String totalcountstring = jsonobj.get("totalcount") + "";
                try {
                    totalcount = Integer.parseInt(totalcountstring);
                } catch (Exception e) {

                }
            }
            if (jsonobj.has("message")) {
                // toString keeps the JSON quotes, hence the comparison against the quoted word.
                // Any other message skips the list handling but still reaches the final
                // hideLoading.
                mess = jsonobj.get("message").toString();
                if ("\"success\"".equals(mess)) {
                    if (jsonobj.has("userlist")) {
                        // A null result is checked next and appends nothing.
                        merchantlist = (ArrayList<User>) JsonUtil.jsonToList(jsonobj.get("userlist").toString(), new TypeToken<ArrayList<User>>() {
                        }.getType());
                        if (merchantlist != null) {
                            for (int i = 0; i < merchantlist.size(); i++) {
                                // A refresh has emptied the adapter, so items are appended in order.
                                adapter.addCar(merchantlist.get(i));
                            }
                        }
                        // The empty text shows only when the adapter is still empty after the
                        // append. A load-more page with no users therefore keeps the earlier
                        // entries visible and the text hidden.
                        if (adapter != null && adapter.getItemCount() <= 0) {
                            hideLoading();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nocontacts1.setVisibility(View.VISIBLE);
                                }
                            });
                            // Returning skips the final hideLoading, which has already run just
                            // above.
                            return;
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nocontacts1.setVisibility(View.GONE);
                                }
                            });
                            hideLoading();
                        }
                    }
                }

            }
            // Also reached when the message is not success or the reply has no userlist. When
            // users were appended, this is a second call after the one in the else branch. A body
            // that does not parse as JSON reaches none of the hideLoading calls.
            hideLoading();

        }

    }

    /**
     * 关闭加载中
     */
    private void hideLoading() {
        // Removing loadinglayout1's children
        // means the loading animation cannot show in it again.
        if (getActivity() == null) {
            return;
        }
        // Every step here touches views, so it is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rv_merchantlist.refreshComplete();
                rv_merchantlist.footerView.hide();
                // Redraws the list after setData's appends, or after clearAll on refresh.
                adapter.notifyDataSetChanged();
                if (loadinglayout1 != null) {
                    loadinglayout1.removeAllViews();
                    loadinglayout1.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * totalcount is not reset here, so load-more keeps using the last reported value until the
     * refreshed reply brings a new one.
     */
    @Override
    public void onRecyclerRefresh() {
        // The fetch runs after 100 ms, and the list empties and the window resets to 1–25 just
        // before it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.clearAll();
                start = 1;
                end = 25;
                getData();
            }
        }, 100);
    }

    @Override
    public void onRecyclerLoadMore() {
        // A Handler made with no arguments uses the calling thread's looper, so the check below
        // runs on that thread 100 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // More is requested only while fewer items are shown than totalcount. With 25
                // items and totalcount 57, the window becomes 26 to 50. Once 57 items are shown,
                // the else branch only stops the indicators.
                if (adapter != null && adapter.getItemCount() < totalcount) {
                    start += 25;
                    end += 25;
                    getData();
                } else {
                    hideLoading();
                }
            }
        }, 100);
    }
}
