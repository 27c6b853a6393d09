/*
 * Shows one car passed in by the caller as a header card and lets the user pick one more car to
 * compare it with, from two paged server lists: the purchase-center list and the browsing history.
 * Each tab has its own row cache, id list and page counter. carList is the single list the adapter
 * draws, refilled from whichever cache selectFlag names. Pull-to-refresh and load-more both go
 * through getCarList, whose reply updates the cache of the tab the request was made for. When the
 * active tab's id list holds two different ids, the begin button either returns them as a result
 * or opens ContrastResultActivity, depending on the flag extra.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CarContrastListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSourceListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.xrefresh.XRefreshView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆对比
 */
public class CarContrastActivity extends BaseActivity2 {
    /**
     * The view fields are assigned by CarContrastActivity$$ViewBinder during ButterKnife.bind in
     * onCreate, so they are null before that call.
     */
    TextView tvTitle;
    //对比按钮
    ImageView imgBtn;
    //车辆图片
    SimpleDraweeView carPic;
    //车辆名
    TextView tvCarname;
    //车辆上牌 里程 环保
    TextView tvCarinfo;
    /**
     * The tab texts are also what onTabSelected compares to choose selectFlag.
     */
    TabLayout tab;
    /**
     * The begin button is visible only while the active tab's id list holds exactly two ids, and
     * tv_contrast is hidden in its place.
     */
    TextView tv_begin;
    TextView tv_contrast;
    TextView tv_price;
    /**
     * Its refresh and load-more callbacks, set in initRefreshView, are the only callers of
     * getCarList.
     */
    XRefreshView refresh_view;
    RecyclerView rv_car_list;
    RelativeLayout layout_no_data;

    /**
     * Created in initRecyclerview over carList. Every handler that changes carList then calls
     * notifyDataSetChanged on it.
     */
    private CarContrastListAdapter carListAdapter;
    /**
     * Read from the flag extra. When it equals "select", a valid pair is handed back with
     * setResult instead of opening the result screen.
     */
    private String flag;
    /**
     * Replaced in initView by the model extra. Its isselect state shows whether the header car
     * counts as picked.
     */
    CarModel model = new CarModel();
    /**
     * Each id list holds ids as strings and never grows past two, because adds only happen below
     * two. Each list starts with the header car's id, so one more pick completes a pair.
     */
    private ArrayList<String> buyCarIds = new ArrayList<>();//对比id列表
    private ArrayList<String> historyCarIds = new ArrayList<>();//对比id列表
    private int currentPage1 = 1;//收购中心车源页码
    private int currentPage2 = 1;//历史车源页码
    private String selectFlag = "1";//1代表收购中心车源 2代表历史车源
    /**
     * These are per-tab caches of every row loaded so far, appended page by page. ArrayList.addAll
     * copies references, so a row in carList is the same object as the row at that position in the
     * shown cache.
     */
    private List<CarSourceListBean.CarListBean> buyCarList = new ArrayList<>();
    private List<CarSourceListBean.CarListBean> historyCarList = new ArrayList<>();
    /**
     * Backs the adapter. It is cleared and refilled in place, not reassigned, because the adapter
     * was built with this reference.
     */
    private List<CarSourceListBean.CarListBean> carList = new ArrayList<>();

    /**
     * Binding must come before initView, which reads the bound views right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carcontrast);
        ButterKnife.bind(this);
        initView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.fl_parent:
                // Tapping a selected header card unselects it and removes its id from both tab
                // lists, since initView and onRefresh put it into each. ArrayList.remove(Object)
                // drops only the first equal string.
                if (model.isIsselect()) {
                    historyCarIds.remove("" + model.getId());
                    buyCarIds.remove("" + model.getId());
                    imgBtn.setImageResource(R.drawable.btn_nor_choose);
                    model.setIsselect(false);
                    // With one id gone the pair cannot be complete, so the begin button is hidden.
                    tv_contrast.setVisibility(View.VISIBLE);
                    tv_begin.setVisibility(View.GONE);
                } else {
                    // Reselecting the header adds its id only to the active tab's list, and only
                    // when that list has fewer than two ids. The id goes to the end, so with "57"
                    // already picked the list becomes "57" then the header id. If the list is
                    // full, nothing is added, but the buttons are still recomputed.
                    if ("1".equals(selectFlag)) {
                        if (buyCarIds.size() < 2) {
                            buyCarIds.add("" + model.getId());
                            imgBtn.setImageResource(R.drawable.btn_pre_choose);
                            model.setIsselect(true);
                        }
                        if (buyCarIds.size() == 2) {
                            tv_contrast.setVisibility(View.GONE);
                            tv_begin.setVisibility(View.VISIBLE);
                        } else {
                            tv_contrast.setVisibility(View.VISIBLE);
                            tv_begin.setVisibility(View.GONE);
                        }
                    } else {
                        if (historyCarIds.size() < 2) {
                            historyCarIds.add("" + model.getId());
                            imgBtn.setImageResource(R.drawable.btn_pre_choose);
                            model.setIsselect(true);
                        }
                        if (historyCarIds.size() == 2) {
                            tv_contrast.setVisibility(View.GONE);
                            tv_begin.setVisibility(View.VISIBLE);
                        } else {
                            tv_contrast.setVisibility(View.VISIBLE);
                            tv_begin.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.tv_begin:
                // The checks run in order. Fewer than two ids shows one toast, two equal ids show
                // another, and only after that is the pair used, with the first id sent as id and
                // the second as proid.
                if ("1".equals(selectFlag)) {
                    if (buyCarIds.size() < 2) {
                        showToast("请选择两辆车开始对比", Toast.LENGTH_LONG);
                    } else {
                        if (buyCarIds.get(0).equals(buyCarIds.get(1))) {
                            showToast("不能选择同一辆车开始对比", Toast.LENGTH_LONG);
                        } else {
                            // When the screen was opened for a result, the pair goes back to the
                            // caller and this screen closes. Otherwise the result screen is
                            // started and this one stays beneath it.
                            if ("select".equals(flag)) {
                                Intent intent = new Intent();
                                intent.putExtra("id", buyCarIds.get(0));
                                intent.putExtra("proid", buyCarIds.get(1));
                                setResult(RESULT_OK, intent);//将结果传递
                                finish();
                            } else {
                                Intent intent = new Intent(CarContrastActivity.this, ContrastResultActivity.class);
                                intent.putExtra("id", buyCarIds.get(0));
                                intent.putExtra("proid", buyCarIds.get(1));
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    // These are the same checks and hand-off as above, using the history tab's
                    // ids.
                    if (historyCarIds.size() < 2) {
                        showToast("请选择两辆车开始对比", Toast.LENGTH_LONG);
                    } else {
                        if (historyCarIds.get(0).equals(historyCarIds.get(1))) {
                            showToast("不能选择同一辆车开始对比", Toast.LENGTH_LONG);
                        } else {
                            if ("select".equals(flag)) {
                                Intent intent = new Intent();
                                intent.putExtra("id", historyCarIds.get(0));
                                intent.putExtra("proid", historyCarIds.get(1));
                                setResult(RESULT_OK, intent);//将结果传递
                                finish();
                            } else {
                                Intent intent = new Intent(CarContrastActivity.this, ContrastResultActivity.class);
                                intent.putExtra("id", historyCarIds.get(0));
                                intent.putExtra("proid", historyCarIds.get(1));
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * The launching intent must carry a model extra. Without extras, or without that key, the cast
     * or the later getId call fails.
     */
    private void initView() {
        model = (CarModel) getIntent().getExtras().get("model");
        flag = getIntent().getStringExtra("flag");

        // The header car starts selected in both tabs, which is the same state onRefresh restores
        // on each first-page load.
        buyCarIds.add("" + model.getId());
        historyCarIds.add("" + model.getId());
        model.setIsselect(true);
        imgBtn.setImageResource(R.drawable.btn_pre_choose);

        //默认显示Loading,请求完毕后取消
        visiLoading();
        // Each value is concatenated with text, so a null field shows as the word null instead of
        // throwing.
        carPic.setImageURI(Uri.parse(model.getFirstSmallPic() + ""));
        tvCarname.setText(model.getTitle() + "");//车辆标题
        tvTitle.setText("车辆对比");
        tvCarinfo.setText(model.getShortAreaName() + model.getJourney() + "万公里" + model.getHuanbao());
        tv_price.setText(model.getMoney() + "万元");
        // This must run before the tab listener can fire, because that listener uses
        // carListAdapter.
        initRecyclerview();

        // The tabs are added before the listener is set, so TabLayout's automatic selection of the
        // first added tab never reaches onTabSelected. selectFlag's default "1" already matches
        // that tab.
        tab.addTab(tab.newTab().setText("收购中心"));
        tab.addTab(tab.newTab().setText("浏览历史"));
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is identified by its text, so these strings must match the ones passed
                // to addTab.
                String carType = tab.getText().toString();
                if (carType.equals("收购中心")) {
                    selectFlag = "1";
                    // Switching tabs only copies the chosen cache into carList. Both tabs keep
                    // their ids and page counters, so each tab resumes where it was.
                    carList.clear();
                    carList.addAll(buyCarList);
                    carListAdapter.notifyDataSetChanged();
                } else {
                    selectFlag = "2";
                    carList.clear();
                    carList.addAll(historyCarList);
                    carListAdapter.notifyDataSetChanged();
                    // An empty history cache asks for a refresh, which is handled for the history
                    // tab because selectFlag is now "2".
                    if (historyCarList.size() == 0) {
                        refresh_view.startRefresh();
                    }
                }
                // The tab's own rows decide between the list and the empty layout.
                showNoData(carList.isEmpty());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts the first load. selectFlag is still "1" here, so the purchase-center list is
        // fetched first.
        refresh_view.startRefresh();
    }

    /**
     * Sets up the refresh callbacks first, then the layout manager and the adapter over carList.
     */
    private void initRecyclerview() {
        initRefreshView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_car_list.setLayoutManager(layoutManager);
        carListAdapter = new CarContrastListAdapter(this, carList);
        rv_car_list.setAdapter(carListAdapter);
        carListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes carList, but rows are read from the active tab's cache. While
                // that tab is shown, both lists hold the same rows in the same order.
                if ("1".equals(selectFlag)) {
                    // Below two ids, a tap toggles the row. At two ids, a tap can only unselect an
                    // already selected row. Example: with ids holding only the header, tapping an
                    // unselected row with carId "57" makes the list header then "57" and shows the
                    // begin button. A later tap on another unselected row is then ignored.
                    if (buyCarIds.size() < 2) {
                        if (buyCarList.get(position).isSelect()) {
                            // Removal goes by the carId string and drops its first match in the id
                            // list.
                            buyCarIds.remove(buyCarList.get(position).getCarId());
                            buyCarList.get(position).setSelect(false);
                            carList.get(position).setSelect(false);
                        } else {
                            buyCarIds.add(buyCarList.get(position).getCarId());
                            buyCarList.get(position).setSelect(true);
                            carList.get(position).setSelect(true);
                        }
                    } else {
                        if (buyCarList.get(position).isSelect()) {
                            buyCarIds.remove(buyCarList.get(position).getCarId());
                            buyCarList.get(position).setSelect(false);
                            carList.get(position).setSelect(false);
                        }
                    }
                    // Button visibility is recomputed after every tap from the id list size alone.
                    if (buyCarIds.size() == 2) {
                        tv_contrast.setVisibility(View.GONE);
                        tv_begin.setVisibility(View.VISIBLE);
                    } else {
                        tv_contrast.setVisibility(View.VISIBLE);
                        tv_begin.setVisibility(View.GONE);
                    }
                } else {
                    if (historyCarIds.size() < 2) {
                        if (historyCarList.get(position).isSelect()) {
                            historyCarIds.remove(historyCarList.get(position).getCarId());
                            historyCarList.get(position).setSelect(false);
                            carList.get(position).setSelect(false);
                        } else {
                            historyCarIds.add(historyCarList.get(position).getCarId());
                            historyCarList.get(position).setSelect(true);
                            carList.get(position).setSelect(true);
                        }
                    } else {
                        if (historyCarList.get(position).isSelect()) {
                            historyCarIds.remove(historyCarList.get(position).getCarId());
                            historyCarList.get(position).setSelect(false);
                            carList.get(position).setSelect(false);
                        }
                    }
                    if (historyCarIds.size() == 2) {
                        tv_contrast.setVisibility(View.GONE);
                        tv_begin.setVisibility(View.VISIBLE);
                    } else {
                        tv_contrast.setVisibility(View.VISIBLE);
                        tv_begin.setVisibility(View.GONE);
                    }
                }
                // All rows are redrawn so each row shows its new select state.
                carListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRefreshView() {
        refresh_view.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh turns load-more back on, since an earlier short page may have turned
                // it off.
                refresh_view.setEnableLoadmore(true);
                refresh_view.setAutoLoadMore(true);
                // The shown rows are cleared before the request, so the tab's old rows do not stay
                // visible while page 1 loads.
                carList.clear();
                carListAdapter.notifyDataSetChanged();
                // A refresh resets only the active tab. Its page goes back to 1, its cache is
                // emptied, its ids are reset to just the header car, and the header is shown as
                // selected, so any earlier pick in that tab is dropped.
                if ("1".equals(selectFlag)) {
                    currentPage1 = 1;
                    buyCarList.clear();
                    buyCarIds.clear();
                    buyCarIds.add("" + model.getId());
                    model.setIsselect(true);
                    imgBtn.setImageResource(R.drawable.btn_pre_choose);
                    // The second argument names the tab, and getCarList's reply handler uses it to
                    // choose which cache to fill.
                    getCarList(currentPage1, "");
                } else {
                    currentPage2 = 1;
                    historyCarList.clear();
                    historyCarIds.clear();
                    historyCarIds.add("" + model.getId());
                    model.setIsselect(true);
                    imgBtn.setImageResource(R.drawable.btn_pre_choose);
                    getCarList(currentPage2, "0");
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more advances the active tab's page counter before the request. Only a
                // refresh resets the counter.
                if ("1".equals(selectFlag)) {
                    currentPage1++;
                    getCarList(currentPage1, "");
                } else {
                    currentPage2++;
                    getCarList(currentPage2, "0");
                }
            }
        });
    }

    /**
     * Requests one page of 20 rows and merges the reply into the cache named by type. currentpage
     * and type are captured, so the reply is judged by what was requested, not by which tab is
     * shown when it arrives.
     */
    private void getCarList(final int currentpage, final String type) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("currPage", currentpage + "");
            params.put("pageSize", "20");
            // 0 浏览历史，空为收购中心
            params.put("type", type);
            // Both tabs use the same endpoint, told apart by the type parameter. The execute
            // callback handles the body, while executeSuccess and executeFailure only end the
            // loading and refresh indicators.
            CustomerHttpClient.execute(CarContrastActivity.this, HxServiceUrl.GET_BUY_CAR_LIST, params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(final String result) {
                            // Parsing and view updates run through CommonUtils.runOnUIThread
                            // because they change views and the lists the adapter reads.
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty body changes nothing: rows, caches and load-more
                                    // state stay as they were.
                                    if (TextUtils.isEmpty(result)) {
                                        return;
                                    }
                                    try {
                                        CarSourceListBean carModels = new Gson().fromJson(result, CarSourceListBean.class);

                                        // type names the tab the request was sent for, so a reply
                                        // that lands after a tab switch goes to that tab's cache
                                        // and touches the rows only while that tab is shown.
                                        // Failures on later pages leave the rows already loaded
                                        // untouched.
                                        boolean shown = "".equals(type) == "1".equals(selectFlag);
                                        // shown is true when type and selectFlag agree: "" with
                                        // "1", or "0" with "2". For example, "0" while selectFlag
                                        // is "1" gives false. A page-1 reply whose message is not
                                        // "success" empties that tab's cache, but the empty layout
                                        // appears only when that tab is shown.
                                        if (null == carModels || !"success".equals(carModels.getMessage())) {
                                            if (currentpage == 1) {
                                                if ("".equals(type))
                                                    buyCarList.clear();
                                                else
                                                    historyCarList.clear();
                                            }
                                            if (currentpage == 1 && shown) {
                                                carList.clear();
                                                carListAdapter.notifyDataSetChanged();
                                                showNoData(true);
                                            }
                                            return;
                                        } else if (null == carModels.getCarList() || carModels.getCarList().size() == 0) {
                                            // A missing or empty car list is handled the same way
                                            // as an unsuccessful message.
                                            if (currentpage == 1) {
                                                if ("".equals(type))
                                                    buyCarList.clear();
                                                else
                                                    historyCarList.clear();
                                            }
                                            if (currentpage == 1 && shown) {
                                                carList.clear();
                                                carListAdapter.notifyDataSetChanged();
                                                //更新界面
                                                showNoData(true);//无数据
                                            }
                                            return;
                                        }
                                        // A page shorter than the page size of 20 is taken as the
                                        // last one and turns load-more off until the next refresh.
                                        // For example, 20 rows keep it on and 7 rows turn it off.
                                        if (carModels.getCarList().size() < 20) {
                                            refresh_view.setEnableLoadmore(false);
                                            refresh_view.setAutoLoadMore(false);
                                        }
                                        // The header car is taken out of the page so it is not
                                        // offered as a row to pair with itself. Only the first
                                        // match is removed. This runs after the size check, so a
                                        // full page of 20 that contained the header still keeps
                                        // load-more on.
                                        int select = -1;
                                        for (int i = 0; i < carModels.getCarList().size(); i++) {
                                            if ((model.getId() + "").equals(carModels.getCarList().get(i).getCarId())) {
                                                select = i;
                                                break;
                                            }
                                        }
                                        if (select != -1) {
                                            carModels.getCarList().remove(select);
                                        }
                                        // Rows are appended to the cache of the tab the request
                                        // was for. carList is rebuilt from that cache only while
                                        // that tab is shown; otherwise the rows wait for the next
                                        // tab switch.
                                        if ("".equals(type)) {
                                            buyCarList.addAll(carModels.getCarList());
                                            if ("1".equals(selectFlag)) {
                                                carList.clear();
                                                carList.addAll(buyCarList);
                                                showNoData(false);
                                            }
                                        } else {
                                            historyCarList.addAll(carModels.getCarList());
                                            if ("2".equals(selectFlag)) {
                                                carList.clear();
                                                carList.addAll(historyCarList);
                                                showNoData(false);
                                            }
                                        }
                                        if (carListAdapter != null)
                                            carListAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                        // A body that cannot be parsed is printed and dropped, and
                                        // the lists keep what they held before.
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void executeFailure(String ex) {
                            // Both outcomes end the loading view and the refresh and load-more
                            // indicators. Rows, caches and page counters are left unchanged here.
                            invisiLoading();//隐藏请求动画
                            hideRefreshLoad();
                        }

                        @Override
                        public void executeSuccess() {
                            invisiLoading();//隐藏请求动画
                            hideRefreshLoad();
                        }

                    }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收起刷新栏
     */

    private void hideRefreshLoad() {
        // Stops both indicators on the UI thread. If finishRefreshing throws, finishLoadmore is
        // skipped and the error is only printed.
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    refresh_view.finishRefreshing();
                    refresh_view.finishLoadmore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /***
     * 显示/没有数据时的布局
     *
     */

    private void showNoData(boolean show) {
        try {
            // After each call exactly one of the empty layout and the list is visible.
            if (show) {
                layout_no_data.setVisibility(View.VISIBLE);
                rv_car_list.setVisibility(View.GONE);
            } else {
                layout_no_data.setVisibility(View.GONE);
                rv_car_list.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
