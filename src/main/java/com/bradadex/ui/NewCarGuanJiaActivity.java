/*
 * Shows the signed-in user's own cars, 25 per page from the server, with a summary line above them
 * giving how many cars have a public price, how many views they drew and how much income they
 * earned. On create the activity wires its views, shows a loading animation and starts two
 * asynchronous requests. One fetches the user profile, keeps it in user1 and sets the app-wide VIP
 * flag. The other fetches a page of cars selected by currPage. Pull-to-refresh resets currPage to
 * 1, and load-more advances it while the adapter holds fewer items than the server's total.
 * Callbacks post every view change through runOnUiThread, and hideRefresh ends the loading,
 * refresh and footer states after each request.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarBulterSelfAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarShareModel;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarGuanJiaActivity extends BaseActivity implements View.OnClickListener,
        XRecyclerView.LoadingListener {
    CommonLoadingView commonLoadingView;
    private RelativeLayout fanhuilayout;
    private RelativeLayout suishoujilayout;
    private RelativeLayout nodata;
    private RelativeLayout goxiaochaishi;
    private TextView buttontext;
    NewCarBulterSelfAdapter adapter;
    private XRecyclerView car_list;
    /**
     * True only while a pull-to-refresh request is in flight; getdata's callback reads it to
     * choose how the page's cars are handed to the adapter.
     */
    private boolean isrefresh = false;
    private LinearLayout loadinglayout;
    private RelativeLayout infolayout;
    private RelativeLayout lookotherlayout;
    private TextView xinximiaosu;
    /**
     * One-based page index sent as currPage; it is reset to 1 on refresh and incremented before
     * each load-more request.
     */
    private int currPage = 1;
    /**
     * Server-reported total number of cars, compared with the adapter's item count to decide
     * whether another page exists; it keeps its last value when a response has no "total".
     */
    private int total = 0;
    /**
     * The three summary counts hold each JSON value's toString() form, and the span offsets in
     * getdata are measured from their lengths.
     */
    private String totalVisit = "0";
    private String totalPublic = "0";
    private String totalMoney = "0";
    /**
     * Profile from the last successful getinfo call; it stays null until one succeeds, and the
     * infolayout click depends on it.
     */
    private User user1 = null;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cheguanjialayout);
        BradaDexApplication.add(this);
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to Umeng analytics; it is paired with the onPause call below so each
        // visible session is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The adapter and listener are attached before getinfo and getdata run, because getdata's
     * callbacks add cars to the adapter and toggle these views.
     */
    private void initview() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        suishoujilayout = (RelativeLayout) findViewById(R.id.suishoujilayout);
        suishoujilayout.setOnClickListener(this);
        car_list = (XRecyclerView) findViewById(R.id.car_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        car_list.setLayoutManager(linearLayoutManager);
        car_list.setLoadingListener(this);
        adapter = new NewCarBulterSelfAdapter(this);
        car_list.setAdapter(adapter);
        car_list.setItemAnimator(new DefaultItemAnimator());
        infolayout = (RelativeLayout) findViewById(R.id.infolayout);
        xinximiaosu = (TextView) findViewById(R.id.xinximiaosu);
        infolayout.setOnClickListener(this);
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        // The loading animation lives inside loadinglayout; hideRefresh later removes its views,
        // so it shows only once per activity.
        commonLoadingView = new CommonLoadingView(this,
                loadinglayout, R.anim.frame, "加载中,请稍候");
        nodata = (RelativeLayout) findViewById(R.id.nodata);
        goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setOnClickListener(this);
        buttontext = (TextView) nodata.findViewById(R.id.buttontext);
        buttontext.setText("记一笔");
        lookotherlayout = (RelativeLayout) findViewById(R.id.lookotherlayout);
        lookotherlayout.setOnClickListener(this);
        // Marks the list as refreshing while the first page loads, so pull gestures do not start a
        // second request; hideRefresh clears the flag.
        if (loadinglayout != null) {
            car_list.setrefresh(true);
            commonLoadingView.show();
        }
        // Both requests run in parallel and their callbacks may finish in either order, since
        // neither waits on the other.
        getinfo();
        getdata();
    }

    /**
     * Fetches the profile with the stored mobile and token; any parse error is swallowed, leaving
     * user1 and the VIP flag unchanged.
     */
    private void getinfo() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("appmobile", BradaDexApplication.appmobile);
        maps.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(NewCarGuanJiaActivity.this,
                HxServiceUrl.GETAPPUSERINFO, maps, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    public void executeSuccess() {

                    }

                    public void execute(String responseData) {
                        try {
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(responseData);
                            // Gson's toString() on a JSON string keeps its quotes, so "success" is
                            // compared with its quotes included.
                            if (jsonObject != null && jsonObject.has("message") && jsonObject.get("message").toString().equals("\"success\"") && jsonObject.has("appUser")) {
                                String user = jsonObject.get("appUser").toString();
                                user1 = (User) JsonUtil.jsonToBean(user, User.class);
                                if (user1 != null) {
                                    // Only a VIP state of exactly "1" sets the global flag to "1";
                                    // null or any other value sets it to "0".
                                    if (user1.getVipState() != null && user1.getVipState().equals("1")) {
                                        BradaDexApplication.vipstate = "1";
                                    } else {
                                        BradaDexApplication.vipstate = "0";
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                });
    }

    /**
     * Requests one page of the user's cars and updates the list, the empty view and the summary
     * line from the response; all work on the parsed JSON sits in one try block, so an exception
     * stops processing of the rest of the response.
     */
    private void getdata() {
        Map maps = new HashMap<String, String>();
        maps.put("currPage", String.valueOf(currPage));
        // Page size is fixed at 25, so page n covers items 25*(n-1)+1 through 25*n on the server
        // side.
        maps.put("pageSize", "25");
        maps.put("appmobile", BradaDexApplication.appmobile);
        maps.put("apptoken", BradaDexApplication.apptoken);

        CustomerHttpClient.execute(context,
                SystemConstant.HTTP_SERVICE_URL + "mobile/mycars.json", maps,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                        // Each request path, success or failure, ends in hideRefresh so the
                        // spinner and refresh state never stay stuck.
                        hideRefresh();
                    }

                    @Override
                    public void execute(String responseData) {
                        try {
                            if (!TextUtils.isEmpty(responseData)) {
                                JsonObject jsonObject = JsonUtil
                                        .jsonToGoogleJsonObject(responseData);
                                if (jsonObject != null) {
                                    if (jsonObject.has("total")) {
                                        String Total = jsonObject.get("total").toString();
                                        if (!TextUtils.isEmpty(Total)) {
                                            // This expects a bare JSON number; a quoted value
                                            // would make parseInt throw, and the catch below would
                                            // skip the rest of the response.
                                            total = Integer.parseInt(Total);
                                        }
                                    }
                                    if (jsonObject.has("appCarmanages")) {
                                        String data = jsonObject.get("appCarmanages").toString();
                                        Type typelist = new TypeToken<List<CarShareModel>>() {
                                        }.getType();
                                        final List carList = JsonUtil.jsonToList(data, typelist);
                                        // The three posted runnables run in order on the UI
                                        // thread, so this visibility check sees the adapter's
                                        // count from before this page's cars are added.
                                        NewCarGuanJiaActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // An empty page shows the no-data view only when the
                                                // adapter is also empty; if earlier pages loaded,
                                                // the list stays visible. A non-empty page always
                                                // shows the list and summary.
                                                if (carList != null && carList.size() <= 0) {
                                                    if (adapter != null && adapter.getItemCount() <= 0) {
                                                        car_list.setVisibility(View.GONE);
                                                        nodata.setVisibility(View.VISIBLE);
                                                        infolayout.setVisibility(View.GONE);
                                                    } else {
                                                        car_list.setVisibility(View.VISIBLE);
                                                        nodata.setVisibility(View.GONE);
                                                        infolayout.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    car_list.setVisibility(View.VISIBLE);
                                                    nodata.setVisibility(View.GONE);
                                                    infolayout.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                                        if (jsonObject.has("totalVisit")) {
                                            totalVisit = jsonObject.get("totalVisit").toString();
                                        }
                                        if (jsonObject.has("totalPublic")) {
                                            totalPublic = jsonObject.get("totalPublic").toString();
                                        }
                                        if (jsonObject.has("totalMoney")) {
                                            totalMoney = jsonObject.get("totalMoney").toString();
                                        }
                                        NewCarGuanJiaActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The summary reads public count, a fixed
                                                // 8-character middle, visit count, a fixed
                                                // 7-character middle, money, and a fixed 3-character
                                                // tail; the spans below count back from the end
                                                // using these fixed lengths.
                                                xinximiaosu.setText("公开" + totalPublic + "辆车子的成交价," + totalVisit + "人看过,已收入" + totalMoney + "元>>");
                                                //获取TextView的文字, 创建一个 SpannableString对象
                                                String prompt = xinximiaosu.getText().toString();
                                                SpannableString sp = new SpannableString(prompt);
                                                int hcinthzxprompt = prompt.length();
                                                int zgcsstrurl = totalMoney.length();
                                                int gygwcllengthfont = totalVisit.length();
                                                int cljlstrlengthgfont = totalPublic.length();
                                                // The money span ends before the 3-character tail.
                                                // Example: public "2", visit "15", money "300" gives
                                                // length 26, so money covers 20 to 23.
                                                sp.setSpan(new ForegroundColorSpan(
                                                                Color.rgb(235, 117, 12)),
                                                        hcinthzxprompt - zgcsstrurl - 3,
                                                        hcinthzxprompt - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                // The offset 10 is the 3-character tail plus the
                                                // 7-character middle. In the same example, visit
                                                // covers 26-3-10-2=11 to 13.
                                                sp.setSpan(new ForegroundColorSpan(
                                                                Color.rgb(235, 117, 12)),
                                                        hcinthzxprompt - zgcsstrurl - 10 - gygwcllengthfont,
                                                        hcinthzxprompt - zgcsstrurl - 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                // Backing over the 8-character middle as well, the
                                                // public count covers 26-10-3-2-8-1=2 to 3 in the
                                                // example, right after the 2-character prefix.
                                                sp.setSpan(new ForegroundColorSpan(
                                                                Color.rgb(235, 117, 12)),
                                                        hcinthzxprompt - 10 - zgcsstrurl - gygwcllengthfont - 8 - cljlstrlengthgfont,
                                                        (hcinthzxprompt - 10 - zgcsstrurl - gygwcllengthfont - 8), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                xinximiaosu.setText(sp);
                                            }
                                        });
                                        NewCarGuanJiaActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A refresh walks the page from last to first and
                                                // uses the two-argument addCar; a load-more appends
                                                // in server order.
                                                if (isrefresh) {
                                                    for (int i = carList.size() - 1; i >= 0; i--) {
                                                        CarShareModel carSharePara = (CarShareModel) carList.get(i);
                                                        adapter.addCar(carSharePara, 1);
                                                    }
                                                } else {
                                                    for (int i = 0; i < carList.size(); i++) {
                                                        CarShareModel carSharePara = (CarShareModel) carList.get(i);
                                                        adapter.addCar(carSharePara);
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
                    public void executeFailure(String error) {
                        hideRefresh();
                    }
                });

    }

    /**
     * Always posts to the UI thread because it is called from network callbacks as well as from UI
     * code.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    // Removing the views stops the loading animation for good; later calls only
                    // re-hide an empty layout.
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                car_list.setrefresh(false);
                car_list.refreshComplete();
                car_list.footerView.hide();
                // Redraws the list after the adapter changes, since the additions in getdata's
                // callbacks do not notify it themselves.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRecyclerRefresh() {
        // The flag is set before the request starts, so the response for page 1 follows the
        // refresh path when it adds cars.
        isrefresh = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currPage = 1;
                getdata();
            }
        });
    }

    @Override
    public void onRecyclerLoadMore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no total known yet, the footer is closed at once; adapter count cannot be
                // below 0, so the else branch below also runs hideRefresh.
                if (total == 0) {
                    hideRefresh();
                }
                isrefresh = false;
                // Fetches the next page only while fewer cars are shown than the server reports.
                // Example: total 60 with 50 shown loads page 3; with 60 shown it just closes the
                // footer.
                if (adapter != null && adapter.getItemCount() < total) {
                    currPage++;
                    getdata();
                } else {
                    hideRefresh();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            // The empty-state button and the header entry both open the same publishing screen.
            case R.id.goxiaochaishi:
                startActivity(new Intent(this, NewFabuShareActivity.class));
                break;
            case R.id.suishoujilayout:
                startActivity(new Intent(this, NewFabuShareActivity.class));
                break;
            case R.id.infolayout:
                // Without a loaded profile the tap only starts a new profile request and does
                // nothing else, so the user must tap again once it arrives.
                if (user1 == null) {
                    getinfo();
                    return;
                }
                String verifyState = user1.getVerifyState();
                String name = user1.getName();
                if (verifyState != null && verifyState.equals("")) {
                    verifyState = "0";
                }
                Intent vipreact = new Intent(NewCarGuanJiaActivity.this, MyVipReactActivity.class);
                // Passes a fixed page-type code and the user's name to MyVipReactActivity.
                vipreact.putExtra("typepage","1038");
                vipreact.putExtra("name", name);
                startActivity(vipreact);
                break;
            case R.id.lookotherlayout:
                // Opens NewPagesThreeActivity at position 1 and finishes this screen, so Back does
                // not return here.
                Intent intent = new Intent();
                intent.setClass(NewCarGuanJiaActivity.this, NewPagesThreeActivity.class);
                intent.putExtra("selectposition", 1);
                NewCarGuanJiaActivity.this.startActivity(intent);
                finish();
                break;
        }
    }
}
