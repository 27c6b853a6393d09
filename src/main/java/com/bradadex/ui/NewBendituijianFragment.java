/*
 * Loads a list of matched users and three price figures with one GET request, then shows them. The
 * users go into a pull-to-refresh list, and the prices are written into label views owned by the
 * host screen. onCreateView builds the list and the loading view, then getdata sends the request.
 * Its callback passes the body to result_friend, which fills the labels and the adapter and ends
 * through hideLoading or the empty-state text. Every view change after the request is posted with
 * runOnUiThread, and the callbacks return early once the fragment is no longer added.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.BendituijianAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.MatchUser;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class NewBendituijianFragment extends Fragment implements XRecyclerView.LoadingListener {
    private Activity activity;
    private CommonLoadingView commonLoadingView;
    private LinearLayout loadinglayout;

    private TextView nocontacts;
    private TextView shougoujia, sellprice, tv_newcarprice, tv_info;

    private XRecyclerView car_list;
    private BendituijianAdapter adapter;
    /**
     * Request parameters. The six-argument constructor replaces this map with the host's own map
     * object, so the flag put in getdata is written into that same map.
     */
    private HashMap params = new HashMap<>();


    public NewBendituijianFragment() {

    }

    /**
     * Keeps references to the host's activity, parameter map and four labels. The no-argument
     * constructor leaves the labels null, and onCreateView handles that case.
     */
    public NewBendituijianFragment(Activity activity, HashMap params, TextView shougoujia, TextView sellprice, TextView tv_newcarprice, TextView tv_info) {
        this.activity = activity;
        this.params = params;
        this.shougoujia = shougoujia;
        this.sellprice = sellprice;
        this.tv_info = tv_info;
        this.tv_newcarprice = tv_newcarprice;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking; any exception is swallowed so a failure here does not stop the
        // lifecycle call.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout;
        super.onCreateView(inflater, container, savedInstanceState);
        layout = inflater.inflate(R.layout.newbendituijianlayout, container, false);
        // Falls back to the attached activity when none was passed in. Without one, the bare
        // layout is returned and no request is made.
        try {
            if (activity == null) {
                activity = getActivity();
            }
        } catch (Exception e) {

        }
        if (activity == null) {
            return layout;
        }
        // After the platform recreates the fragment the host labels are unset, so detached views
        // receive the label writes.
        if (shougoujia == null) {
            shougoujia = new TextView(activity);
            sellprice = new TextView(activity);
            tv_newcarprice = new TextView(activity);
            tv_info = new TextView(activity);
        }
        // findViews must run before the loading view is shown, because it is what creates
        // commonLoadingView for loadinglayout.
        findViews(layout);
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        // The request starts on every view creation, and each fetch fills the adapter that
        // findViews has just built.
        getdata();
        return layout;
    }


    private void findViews(View layout) {

        nocontacts = (TextView) layout.findViewById(R.id.nocontacts);
        loadinglayout = (LinearLayout) layout.findViewById(R.id.loadinglayout);
        // The loading animation lives inside loadinglayout, which hideLoading later empties and
        // hides.
        commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "正在加载...");
        //下拉刷新

        car_list = (XRecyclerView) layout.findViewById(R.id.car_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The fragment itself receives refresh and load-more events, but both handlers at the end
        // of the class are empty.
        car_list.setLoadingListener(this);
        car_list.setrefresh(true);
        car_list.setLayoutManager(layoutManager);

        adapter = new BendituijianAdapter(activity);
        car_list.setAdapter(adapter);

    }


    private void getdata() {
        // flag is set to "1" on every call, overwriting any value the caller put in the map.
        params.put("flag", "1");
        CustomerHttpClient.execute(activity, HxServiceUrl.GET_CAR_PINGGU_SERVICE,params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {@Override
            public void execute(String result) {

                // The response may arrive after the fragment has been removed; in that case
                // nothing is touched.
                if (!isAdded()) {
                    return;
                }
                result_friend(result);
            }

            @Override
            public void executeFailure(String e) {
                if (!isAdded()) {
                    return;
                }
                // On failure the spinner is cleared and the empty-state text shown, while the
                // price labels keep whatever text they had.
                hideLoading();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nocontacts.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void executeSuccess() {

            }
        }, false);
    }

    /**
     * If the body does not parse to an object, the loading view stays up and the labels are left
     * unchanged.
     */
    private void result_friend(String execute) {
        JsonObject jsonObjectall = JsonUtil.jsonToGoogleJsonObject(execute);
        if (jsonObjectall != null) {
            if (jsonObjectall.has("single_price")) {
                // The element's toString keeps a JSON string's quotes, which the label strips.
                // "single_price":"12.5" gives "\"12.5\"" and then the text 零售价: 12.5. A JSON null
                // gives an empty string and the -- text, and a missing key leaves the label as it
                // was.
                final String single_price = jsonObjectall.get("single_price").isJsonNull() ? "" : "" + jsonObjectall.get("single_price");
                if (!TextUtils.isEmpty(single_price)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sellprice.setText("零售价: " + single_price.replaceAll("\"", ""));
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sellprice.setText("零售价: --");
                        }
                    });
                }
            }
            if (jsonObjectall.has("buy_price")) {
                // Same handling as the retail price, written to the buy-price label; the new-car
                // price below follows the same pattern.
                final String buy_price = jsonObjectall.get("buy_price").isJsonNull() ? "" : "" + jsonObjectall.get("buy_price");
                if (!TextUtils.isEmpty(buy_price)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shougoujia.setText("收购价: " + buy_price.replaceAll("\"", ""));
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shougoujia.setText("收购价: --");
                        }
                    });

                }
            }
            if (jsonObjectall.has("xinchejiage")) {
                final String xinchejiage = jsonObjectall.get("xinchejiage").isJsonNull() ? "" : "" + jsonObjectall.get("xinchejiage");
                if (!TextUtils.isEmpty(xinchejiage)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_newcarprice.setText("新车价: " + xinchejiage.replaceAll("\"", ""));
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_newcarprice.setText("新车价: --");
                        }
                    });

                }
            }
            if (jsonObjectall.has("mile")) {
                final String xinchejiage = "" + jsonObjectall.get("mile");
                if (!TextUtils.isEmpty(xinchejiage)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_newcarprice.setText("新车价: --");
                        }
                    });

                }
            }
            if (jsonObjectall.has("message")) {
                String message = "" + jsonObjectall.get("message");
                // message comes from toString, so it is compared with its quotes. Any other
                // message, or no message key at all, shows the empty-state text.
                if (message.equals("\"验证成功\"")) {
                    // get returns null when the key is absent. In that case only the spinner is
                    // cleared, and the empty-state text keeps its current visibility.
                    if (jsonObjectall.get("matchUserList") != null) {
                        String matchUserListall = jsonObjectall.get("matchUserList").toString();
                        List<MatchUser> list = (List<MatchUser>) JsonUtil.jsonToList(matchUserListall, new TypeToken<List<MatchUser>>() {
                        }.getType());
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                // Users are appended one by one, and they appear once hideLoading
                                // calls notifyDataSetChanged.
                                adapter.addCar(list.get(i));
                            }
                        }
                        // A null or empty list leaves the adapter with no items, so the
                        // empty-state text is shown instead of the list.
                        if (adapter != null && adapter.getItemCount() <= 0) {
                            hideLoading();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    nocontacts.setVisibility(View.VISIBLE);
                                }
                            });
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                nocontacts.setVisibility(View.GONE);
                            }
                        });
                    }
                    hideLoading();
                } else {
                    hideLoading();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nocontacts.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                hideLoading();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nocontacts.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Runs on the UI thread: ends any refresh animation, hides the list footer, removes and hides
     * the loading animation, and redraws the adapter with the users added so far.
     */
    private void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                car_list.refreshComplete();
                car_list.footerView.hide();
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Pull-to-refresh and load-more do nothing, so the list only changes when the view is created.
     */
    @Override
    public void onRecyclerLoadMore() {

    }

    @Override
    public void onRecyclerRefresh() {

    }

}
