/*
 * Shows the user's published cars from mobile/publishCarList.json, 25 per page, in an
 * XRecyclerView backed by NewCarChooseAdapter. The intent flags hetong and tuiguang decide the
 * title, whether the next button shows, and are passed to the adapter. Pull-to-refresh restarts at
 * page 1 and feeds the page through addCar's two-argument form; load-more appends while the last
 * Paging reports pages left. The next button sends the first small picture of each checked car to
 * CarPicEditorActivity. The adapter's addone callback instead returns one car with result 1001,
 * and doItembrand_first(CarSerial) returns a serial with result 101.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarChooseAdapter;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.Paging;
import com.bradadex.model.SellCarModel;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewChooseCarActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener, ChooseListener {
    CommonLoadingView commonLoadingView;
    private RelativeLayout nextlayout, fanhuilayout;
    private TextView titlemiaosu;
    private XRecyclerView car_list;
    private NewCarChooseAdapter newCarChooseAdapter;
    /**
     * Set true by pull-to-refresh and false only by load-more, so it stays true after a refresh
     * completes and picks the insert mode for every response until the next load-more.
     */
    private boolean isrefresh = false;
    /**
     * Page number sent as "currPage"; reset to 1 on refresh and replaced by the server's next page
     * after each response that carries "page".
     */
    private int currPage = 1;
    /**
     * Last paging info parsed; null until a response with "page" arrives, and while null load-more
     * sends no request.
     */
    private Paging page = null;
    private RelativeLayout nodata;
    private LinearLayout loadinglayout;
    private RelativeLayout goxiaochaishi;
    private boolean hetong = false;
    private boolean tuiguang = false;
    /**
     * Forwarded as the "miaosu" extra to CarPicEditorActivity; it is null when the starting intent
     * has no "fenxiangmiaosu" extra, since getStringExtra returns null then.
     */
    private String fenxiangmiaosu="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newchoosecarlayout);
        // initview also shows the spinner and sends the first request, so views must be bound
        // before getdata runs.
        initview();
    }

    private void initview() {
        hetong = getIntent().getBooleanExtra("hetong", false);
        tuiguang = getIntent().getBooleanExtra("tuiguang", false);
        fenxiangmiaosu = getIntent().getStringExtra("fenxiangmiaosu");

        titlemiaosu = (TextView) findViewById(R.id.titlemiaosu);
        nextlayout = (RelativeLayout) findViewById(R.id.nextlayout);
        nextlayout.setOnClickListener(this);
        // With tuiguang set, the title keeps whatever text the layout gives it.
        if (!tuiguang) {
            titlemiaosu.setText("选择车辆");
        }
        // The next button is made visible only when neither flag is set; otherwise it keeps its
        // layout visibility.
        if (!hetong && !tuiguang) {
            nextlayout.setVisibility(View.VISIBLE);
        }
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        car_list = (XRecyclerView) findViewById(R.id.car_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        car_list.setLayoutManager(layoutManager);
        car_list.setLoadingListener(this);
        newCarChooseAdapter = new NewCarChooseAdapter(this, hetong, tuiguang);
        newCarChooseAdapter.register(this);
        car_list.setAdapter(newCarChooseAdapter);
        car_list.setItemAnimator(new DefaultItemAnimator());
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍候");
        nodata = (RelativeLayout) findViewById(R.id.nodata);
        goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setOnClickListener(this);
        // The spinner stays up until hideRefresh removes its views and hides the layout.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        getdata();
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Without a network it calls setNetwork and sends no request, so neither executeSuccess nor
     * executeFailure runs for this call; hideRefresh ends the spinner and pull states instead.
     */
    private void getdata() {
        final Map<String, String> params = new HashMap<String, String>();
        if (!isNetworkAvailable()) {
            setNetwork();
            hideRefresh();
            return;
        }

        params.put("currPage", String.valueOf(currPage));
        params.put("pageSize", "25");
        // Lets CustomerHttpClient add its shared parameters to the same map before it is sent.
        CustomerHttpClient.addExtraParams(params);
        CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/publishCarList.json", params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String response) {
                        try {
                            // An empty body, a null parse or any thrown exception leaves the list
                            // and paging unchanged; the catch below swallows the error silently.
                            if (!TextUtils.isEmpty(response)) {
                                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                                if (jsonObject != null) {
                                    if (jsonObject.has("page")) {
                                        String p = jsonObject.get("page").toString();
                                        page = (Paging) JsonUtil.jsonToBean(p, Paging.class);
                                        // The next request asks for it while the page received
                                        // is below getLastpage().
                                        currPage = page.getNextpage();
                                    }
                                    // A response without "carList" changes neither the list nor
                                    // the empty view.
                                    if (jsonObject.has("carList")) {
                                        final String userlist = jsonObject.get("carList").toString();
                                        final List<CarModel> carList = JsonUtil.jsonToList(userlist,
                                                new TypeToken<List<CarModel>>() {
                                                }.getType());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Both runnables are posted in order, so this check
                                                // sees the adapter before the new page is added.
                                                // Example: first load returns [] with 0 items, so
                                                // the empty view shows; a later load-more returning
                                                // [] with 25 items keeps the list.
                                                if (carList != null && carList.size() <= 0 && newCarChooseAdapter != null && newCarChooseAdapter.getItemCount() <= 0) {
                                                    car_list.setVisibility(View.GONE);
                                                    nodata.setVisibility(View.VISIBLE);
                                                } else {
                                                    car_list.setVisibility(View.VISIBLE);
                                                    nodata.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // After a refresh the page goes through addCar with
                                                // a second argument of 1, walking from last car to
                                                // first; otherwise cars are appended in server
                                                // order.
                                                if (isrefresh) {
                                                    if (carList != null) {
                                                        for (int i = carList.size() - 1; i >= 0; i--) {
                                                            CarModel carModel = carList.get(i);
                                                            newCarChooseAdapter.addCar(carModel, 1);
                                                        }
                                                    }
                                                } else {
                                                    if (carList != null) {
                                                        for (int i = 0; i < carList.size(); i++) {
                                                            CarModel carModel = carList.get(i);
                                                            newCarChooseAdapter.addCar(carModel);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String error) {
                        hideRefresh();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.nextlayout:
                if (newCarChooseAdapter != null) {
                    // With nothing in choosemap the user gets a toast and no screen opens.
                    if (newCarChooseAdapter.choosemap.size() <= 0) {
                        Toast.makeText(this, "请先选择车辆", Toast.LENGTH_SHORT).show();
                    } else {
                        ArrayList<String> piclist = new ArrayList<String>();
                        // Only cars whose map value is true add a picture, so an entry toggled
                        // back to false is skipped.
                        Set<CarModel> carset = newCarChooseAdapter.choosemap.keySet();
                        for (CarModel carModel : carset) {
                            if (newCarChooseAdapter.choosemap.get(carModel)) {
                                piclist.add(carModel.getFirstSmallPic());
                            }
                        }
                        // The editor receives the picture URLs and the share description carried
                        // in from this screen's intent.
                        Intent intent = new Intent(this, CarPicEditorActivity.class);
                        intent.putExtra("miaosu",fenxiangmiaosu);
                        intent.putStringArrayListExtra("piclist", piclist);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the UI thread because it is called from HTTP callbacks and from the delayed
     * load-more task. It ends the pull-refresh, hides the footer and redraws the adapter; it is
     * the only place the loading layout is cleared.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                car_list.refreshComplete();
                car_list.footerView.hide();
                newCarChooseAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRecyclerRefresh() {
        isrefresh = true;
        // The 100 ms delay defers the reset and request to a later message on the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                currPage = 1;
                getdata();
            }
        }, 100);
    }

    @Override
    public void onRecyclerLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 刷新结束
                if (page == null) {
                    // When page is null, hideRefresh runs here and again in the else branch below,
                    // which is harmless since it only hides and redraws.
                    hideRefresh();
                }
                isrefresh = false;
                // A request is sent only when paging info exists and the page received is below
                // getLastpage(). Otherwise the footer is closed without a request.
                if (page != null && page.getCurrpage() < page.getLastpage()) {
                    getdata();
                } else {
                    hideRefresh();
                }

            }
        }, 100);
    }

    /**
     * 品牌改变
     */
    @Override
    public void doItemallbrand() {

    }

    /**
     * Empty, like every ChooseListener callback here except doItembrand_first(CarSerial) and
     * addone.
     */
    @Override
    public void doItembrand_first(CarSerial carSerial, int selecttype, List<CarSerial> hotserieslist) {

    }

    /**
     * Returns the chosen serial under "carserial" with result code 101 and closes.
     */
    @Override
    public void doItembrand_first(CarSerial carSerial) {
        Intent intent = new Intent();
        intent.putExtra("carserial",carSerial);
        setResult(101,intent);
        finish();
    }

    @Override
    public void doItembrand_Second(String third_serialname) {

    }

    @Override
    public void doItembrand_last(String fourth_serialids, String third_serialname, String fourth_yeartypes, int clickposition) {

    }

    @Override
    public void doItembrand_finish(String finishbrandname, String chooseids, String yeartype) {

    }

    @Override
    public void doItemcity(SystemParam city) {

    }

    /**
     * The id is read as an index into the adapter's mModels; the car there goes back under
     * "carmodel" with result 1001.
     */
    @Override
    public void addone(String id) {
        try {
            CarModel carModel = newCarChooseAdapter.mModels.get(Integer.parseInt(id));
            Intent intent = new Intent();
            intent.putExtra("carmodel", carModel);
            setResult(1001, intent);
            finish();
        } catch (Exception ex) {

        }

    }

    @Override
    public void deleteone(String id) {

    }

    @Override
    public void dpItembrand(String id) {

    }

    @Override
    public void dpItembrand(String brandid, String seriesid) {

    }

    @Override
    public void doItemcarage(String yeartypeid) {

    }

    @Override
    public void doItemprice(String price) {

    }

    @Override
    public void doItempaixu(String yeartypeid) {

    }

    @Override
    public void doItemcity2(SystemParam city, SystemParam zone) {

    }

    @Override
    public void doItemcityWeizhang(WeizhangProvince weizhangProvince, WeizhangCity weizhangCity) {

    }

    @Override
    public void canceldelete(String id) {

    }

    @Override
    public void deletesellcar(SellCarModel sellCarModel) {

    }

    @Override
    public void deleteuser(String userid, User user) {

    }

    @Override
    public void adduser(String userid, User user) {

    }
}
