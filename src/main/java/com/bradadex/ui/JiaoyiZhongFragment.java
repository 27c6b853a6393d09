/*
 * Lists the user's cars for the request type 1, state 2 in a paged pull-to-refresh list, and lets
 * the user pay a deposit for one of them. onResume clears the adapter and loads page 1. onRefresh
 * and onLoadMore reload or fetch the next page after a 2-second delay, and resultluxian fills the
 * adapter from each response. The adapter calls pay(...) through YikouJiaListener to open a
 * confirmation panel. Confirming posts the payment, then reloads the car and, once its state is
 * "4", opens ChatActivity and finishes the host activity.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.JiaoyizhongAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.YikouJiaListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 交易中的车源
 */
@SuppressLint("ValidFragment")
public class JiaoyiZhongFragment  extends Fragment implements
        XListView.IXListViewListener, View.OnClickListener,YikouJiaListener {

    /**
     * Holds every loaded page in order; getCount() == 0 decides whether an empty response shows
     * the nodata panel.
     */
    private JiaoyizhongAdapter adapter = null;
    /**
     * 1-based page index sent as currPage. onLoadMore raises it only while pages remain, and a
     * failed load-more lowers it again.
     */
    private int currPage = 1;
    /**
     * True from onRefresh until the next hideRefresh. It tells resultluxian to clear the adapter
     * before adding the first car of the response, and tells executeFailure not to roll back
     * currPage.
     */
    boolean isRefresh = false;
    /**
     * Server's carTotal, kept as a double so onLoadMore can compute ceil(total / 25.0) pages; for
     * example, 60 cars give 3 pages. It stays 0 until a response carries the value.
     */
    private double total = 0;
    private XListView car_list;
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;
    private RelativeLayout tishi;
    private RelativeLayout nodata;

    static boolean ischeck = false;

    private TextView miaosuxinxi;
    private TextView quxiao_text, gengxin;
    private RelativeLayout goxiaochaishi;

    /**
     * Application context used for the HTTP client, the adapter and toasts.
     */
    public Context context;

    /**
     * 定金
     */
    private String dingjin = "";
    /**
     * These fields hold the arguments of the last pay(...) call, so the confirm click, pay() and
     * getdata1 can use them later; they stay empty until the adapter calls pay(...).
     */
    private String typeId = "";
    private String carid = "";
    private String userId = "";
    private String username = "";
    private String photo = "";
    private String brand = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_keshiyong, container,
                false);
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        car_list = (XListView) rootView.findViewById(R.id.car_list1);
        // The layout holds two lists; only car_list1 is used here, and the other is hidden.
        rootView.findViewById(R.id.car_list).setVisibility(View.GONE);
        car_list.setXListViewListener(this);
        loadinglayout = (LinearLayout) rootView
                .findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        // Loading animation drawn into loadinglayout; getData clears and hides that layout at the
        // start of each request.
        commonLoadingView = new CommonLoadingView1(rootView.getContext(), loadinglayout, R.anim.loading_frame,"正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }

        tishi = (RelativeLayout) rootView.findViewById(R.id.tishi);
        miaosuxinxi = (TextView) tishi.findViewById(R.id.miaosuxinxi);
        quxiao_text = (TextView) tishi.findViewById(R.id.quxiao_text);
        gengxin = (TextView) tishi.findViewById(R.id.gengxin);
        quxiao_text.setOnClickListener(this);
        gengxin.setOnClickListener(this);


        // The nodata panel is shown when no cars can be displayed; its goxiaochaishi link is
        // hidden here, and its text is replaced.
        nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
        goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setVisibility(View.GONE);
        TextView text = (TextView) nodata.findViewById(R.id.nodatatext);
        text.setText("海量二手车资源，尽在华夏二手车网");
        context = getActivity().getApplicationContext();
        // Registering this fragment routes the adapter's pay and record-pay events to the
        // YikouJiaListener methods below.
        adapter = new JiaoyizhongAdapter(context,"1");
		adapter.regiestListener(this);
        car_list.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        // Each resume starts over from page 1 with an empty list, so returning from another screen
        // shows fresh data.
        adapter.remove();
        currPage = 1;
        getData();
        super.onResume();
    }

    private void getData() {
        // Query for one page of 25 cars; appmobile and apptoken identify the user.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("currPage", String.valueOf(currPage));
        params.put("pageSize", "25");
        params.put("type", String.valueOf(1));
        params.put("state", String.valueOf(2));
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        if(loadinglayout!=null) {
            loadinglayout.removeAllViews();
            loadinglayout.setVisibility(View.GONE);
        }
        // The body is parsed on the UI thread by resultluxian, and executeSuccess ends the refresh
        // and load-more indicators.
        CustomerHttpClient.execute(context, HxServiceUrl.YIKOUJIACARLIST, params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                try {
                    // If the fragment has been detached, getActivity() returns null; the resulting
                    // exception is caught and ignored, and the response is dropped.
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
            public void executeFailure(String message) {
                ((Activity) BaseActivity.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load-more undoes the page increment, so the next pull asks for
                        // the same page: if page 3 fails, currPage goes back to 2. Refreshes and
                        // page 1 are left as they are.
                        if (!isRefresh && currPage > 1) {
                            currPage--;
                        }
                        hideRefresh();
                        Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        },false);
    }

    private void resultluxian(String result) {
        // A non-empty carList is added to the adapter. An empty list shows nodata only if the
        // adapter already holds nothing, while a missing carList or an unparsable body shows
        // nodata at once. This runs on the UI thread, so the runOnUiThread calls in here run
        // immediately.
        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonobject != null) {
            if (jsonobject.has("carTotal")) {
                // JsonElement.toString() returns the JSON text, so a numeric carTotal such as 60
                // becomes "60" for parseDouble.
                String total1 = jsonobject.get("carTotal").toString();
                if (total1 != null && !total1.equals("")) {
                    total = Double.parseDouble(total1);
                }
            }
            if (jsonobject.has("carList")) {
                String coupons = jsonobject.get("carList").toString();
                ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil
                        .jsonToList(coupons,new TypeToken<ArrayList<CarModel>>() {
                        }.getType());
                if (carList != null && carList.size() > 0) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nodata.setVisibility(View.GONE);
                        }
                    });
                    // On refresh the adapter is cleared only when the first new car arrives, so a
                    // refresh that returns no cars keeps the old rows.
                    for (int i = 0; i < carList.size(); i++) {
                        // 来判断是下拉刷新还是上拉加载
                        if (isRefresh) {
                            // 刷新时清空列表后按顺序加入
                            if (i == 0) {
                                adapter.remove();
                            }
                            adapter.addCar(carList.get(i));
                        } else {
                            // 加载更多时追加到列表末尾
                            adapter.addCar(carList.get(i));
                        }
                    }
                    setnotify();
                } else {
                    // 提示空空如也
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
                // 提示空空如也
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nodata.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            // 提示空空如也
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
                // 通知设置数据改变。
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Marks a refresh so resultluxian replaces the rows rather than appending; page 1 is
        // requested after 2000 ms.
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
                // More pages exist while currPage is below ceil(total / 25.0). With total 60 that
                // limit is 3, so pages 2 and 3 are loaded and the next pull only ends the
                // indicator. While total is still 0, no page is loaded.
                if (currPage < Math.ceil(total / 25.0)) {
                    currPage++;
                    getData();
                } else {
                    hideRefresh();
                }
            }
        }, 2000);
    }

    private void hideRefresh() {
        // Ends both list indicators, clears the refresh flag and stamps the header with the
        // current local time.
        isRefresh = false;
        adapter.notifyDataSetChanged();
        car_list.stopRefresh();
        car_list.stopLoadMore();
        final SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String str = format.format(new Date());
        car_list.setRefreshTime(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gengxin:
                // Confirm button on the tishi panel: shows the loading animation and submits the
                // deposit payment. Cancel only hides the panel.
                if (loadinglayout != null) {
                    commonLoadingView.show();
                }
                pay();

                break;
            case R.id.quxiao_text:
                tishi.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void pay() {
        // dingjin is a decimal string from the adapter, scaled by 10000 for the money parameter:
        // "0.5" gives 5000.0. The panel that leads here is shown only by pay(...), which sets
        // dingjin first.
        float dingjin1 = Float.parseFloat(dingjin) * 10000;
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", typeId);
        params.put("payType", "dj");
        params.put("money", "" + dingjin1);
        CustomerHttpClient.execute(context,HxServiceUrl.XIANXINPAY, params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                ((Activity) BaseActivity.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });
                JsonObject jsonobject = JsonUtil
                        .jsonToGoogleJsonObject(result);
                if (jsonobject != null) {
                    if (jsonobject.has("message")) {
                        String results = jsonobject.get("message").toString();
                        // get("message").toString() keeps the JSON quotes, so it is compared with
                        // the quoted literal. Only a success message leads on, and it re-fetches
                        // the car to check its new state.
                        if (results.equals("\"success\"")) {
                            ((Activity) BaseActivity.context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getdata1();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String message) {
                ((Activity) BaseActivity.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "抱歉提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        },false);
    }

    /**
     * Reloads the paid car by carid. Only a success response whose car state equals "4" opens
     * ChatActivity with the stored userId, username, photo, typeId, brand and paid amount. That
     * path then calls BradaDexApplication.remove(), hides the panel and finishes the activity held
     * in BaseActivity.context; every other outcome, failure included, does nothing.
     */
    private void getdata1() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", "" + carid);
        CustomerHttpClient.execute(context,HxServiceUrl.YKJCARINFO, params,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                JsonObject jsonobject = JsonUtil
                        .jsonToGoogleJsonObject(result);
                if (jsonobject != null) {
                    if (jsonobject.has("message")) {
                        String results = jsonobject.get("message").toString();
                        if (results.equals("\"success\"")) {

                            if (jsonobject.has("car")) {
                                String carId = jsonobject.get("car").toString();
                                YikouJiaModel yikoujiaModel = (YikouJiaModel) JsonUtil
                                        .jsonToBean(
                                                carId,
                                                new TypeToken<YikouJiaModel>() {
                                                }.getType());
                                if (yikoujiaModel != null
                                        && yikoujiaModel.getState() != null
                                        && yikoujiaModel.getState()
                                        .equals("4")) {
                                    ((Activity) BaseActivity.context)
                                            .runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The amount text repeats the 10000 scaling used in
                                                    // pay(), so "0.5" is shown as 已付定金5000.0元.
                                                    float dingjin1 = Float
                                                            .parseFloat(dingjin) * 10000;
                                                    Intent i = new Intent();
                                                    i.putExtra("userId",
                                                            userId);
                                                    i.putExtra("username",
                                                            username);
                                                    i.putExtra("photo", photo);
                                                    i.putExtra(
                                                            "protocolContractCarTotalId",
                                                            typeId);
                                                    i.putExtra(
                                                            "protocolContractCarBrand",
                                                            brand);
                                                    i.putExtra(
                                                            "protocolContractTotalzifu",
                                                            "已付定金" + dingjin1
                                                                    + "元");
                                                    BradaDexApplication.remove();
                                                    i.setClass(
                                                            context,
                                                            ChatActivity.class);
                                                    startActivity(i);
                                                    tishi.setVisibility(View.GONE);
                                                    ((Activity) BaseActivity.context)
                                                            .finish();
                                                }
                                            });
                                }

                            }
                        }
                    }
                }

            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String message) {

            }
        },false);

    }



    /** 交易中列表没有维保记录的支付 */
    @Override
    public void foursRecordPay(String price, String carId, String no) {
    }

    /**
     * Listener callback from the adapter: it shows the confirmation panel with the scaled amount
     * ("0.5" shows 5000.0) and stores every argument for pay() and getdata1.
     */
    @Override
    public void pay(String dingjin, String typeId, String carid, String userId,
                    String username, String photo, String brand) {
        tishi.setVisibility(View.VISIBLE);
        this.dingjin = dingjin;
        float dingjin1 = Float.parseFloat(dingjin) * 10000;
        miaosuxinxi.setText("确定支付" + dingjin1 + "元定金");
        this.typeId = typeId;
        this.carid = carid;
        this.userId = userId;
        this.username = username;
        this.photo = photo;
        this.brand = brand;
    }
}
