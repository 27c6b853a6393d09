/*
 * Shows a paged, filterable list of clues from the server inside a pull-to-refresh RecyclerView.
 * Both pull gestures and every filter change go through getClueList, which builds the query from
 * currentPage and the filter fields. On the UI thread it then either replaces or appends to
 * clueList, the list the adapter also holds. Filters come from a popup opened by an EventBus
 * event, or from setSortType, and each change calls autoRefresh, whose onRefresh resets to page 1.
 * The state saved from each response decides where the distribute button leads, and a RESULT_OK
 * return from that screen reloads page 1 after a delay.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.UntreatedClueListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ClueListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BuyClueTaocanActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewManangerActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.UndealClueFilterPopwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UntreatedClueFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Read from the "param1" argument in onCreate and handed unchanged to the adapter; stays null
     * when the fragment has no arguments.
     */
    private String isHandle;

    private RecyclerView recycler_clue;
    private SmartRefreshLayout refresh_layout;
    private LinearLayout ll_no_clue;
    private TextView tv_more_clue;
    private TextView tv_no_clue_des;
    private UntreatedClueListAdapter clueListAdapter;
    /**
     * One-based page sent as currPage. It is reset to 1 on refresh and raised before a load-more,
     * then lowered again when that page fails or comes back without a result, so the next pull
     * asks for the same page.
     */
    private int currentPage = 1;
    /**
     * The same instance is given to the adapter, so it is only changed in place with clear and
     * addAll followed by notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<ClueListBean.ResultBean> clueList = new ArrayList<>();
    /**
     * Copied from every parsed response and null until the first one arrives; distribute compares
     * it with "0".
     */
    private String state;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment UntreatedClueFragment.
     */
    public static UntreatedClueFragment newInstance(String param1) {
        UntreatedClueFragment fragment = new UntreatedClueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for building intents, the adapter, the popup and HTTP calls, which all need the
        // host activity rather than the fragment.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isHandle = getArguments().getString(ARG_PARAM1);
        }
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps a repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState) ;
        return inflater.inflate(R.layout.fragment_untreated_clue, container, false);
    }

    @Override
    protected void initView(View view) {
        // Anchor for the filter popup; it must be found before an action 1141 event arrives, since
        // showAsDropDown reads its position.
        view_anchor = view.findViewById(R.id.view_anchor);
        recycler_clue = (RecyclerView) view.findViewById(R.id.recycler_clue);
        refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        ll_no_clue = (LinearLayout) view.findViewById(R.id.ll_no_clue);
        tv_more_clue = (TextView) view.findViewById(R.id.tv_more_clue);
        tv_no_clue_des = (TextView) view.findViewById(R.id.tv_no_clue_des);
        tv_more_clue.setOnClickListener(this);
        // Runs after the lookups above because it uses refresh_layout and recycler_clue.
        initClueList();
    }

    private void initClueList() {
        // With auto load-more off, the next page is fetched only when the user pulls up at the end
        // of the list.
        refresh_layout.setEnableAutoLoadMore(false);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; the failure and empty-result paths in
                // getClueList lower it back for a load-more.
                currentPage ++;
                getClueList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                getClueList(true);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycler_clue.setLayoutManager(layoutManager);
        // The adapter gets the shared clueList, isHandle and the constant "1".
        clueListAdapter = new UntreatedClueListAdapter(activity,clueList,isHandle,"1");
        recycler_clue.setAdapter(clueListAdapter);
        clueListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps open the detail screen only when the clue has at least one car, using the
                // first car's requireId as clueId; taps on items without cars do nothing.
                if (clueList.get(position).getCars() != null && clueList.get(position).getCars().size() > 0){
                    Intent intent = new Intent(getContext(),MyVipReactActivity.class);
                    intent.putExtra("typepage","1016");
                    intent.putExtra("clueId",clueList.get(position).getCars().get(0).getRequireId());
                    startActivity(intent);
                }
            }

        });
        clueListAdapter.setClickListener(new UntreatedClueListAdapter.ClickListener() {
            @Override
            public void distribute(String id) {
                // State "0" from the last response records event 726 through census and opens
                // either the React screen with typepage 1002, which also finishes the host
                // activity, or BuyClueTaocanActivity, depending on BradaDexApplication.isrn. Any
                // other state, including null before the first load, opens NewManangerActivity for
                // the given id.
                if ("0".equals(state)){
                    census(726);
                    if(BradaDexApplication.isrn){
                        Intent intentRn = new Intent(getContext(), MyVipReactActivity.class);
                        intentRn.putExtra("from", "726");
                        intentRn.putExtra("typepage", "1002");
                        startActivity(intentRn);

                        activity.finish();

                    } else {
                        Intent mIntent = new Intent(getContext(), BuyClueTaocanActivity.class);
                        mIntent.putExtra("from", "726");
                        startActivity(mIntent);
                    }
                } else {
                    Intent intent = new Intent(activity, NewManangerActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("fromxiansuo", true);
                    // Request code 15661 is the one onActivityResult waits for to reload the list.
                    startActivityForResult(intent, 15661);
                }
            }
        });
    }

    @Override
    protected void getData() {
        // Passing true makes the response replace the list instead of appending to it.
        getClueList(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_more_clue){
            Intent intent = new Intent(activity, MyVipReactActivity.class);
            intent.putExtra("typepage", "1017");
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the 15661 request reloads, and it does so 1500 ms later,
        // starting again from page 1.
        if (requestCode == 15661 && resultCode == Activity.RESULT_OK){
            CommonUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentPage = 1;
                    getClueList(true);
                }
            },1500);
        }
    }

    /**
     * Sends one GET for currentPage with the active filters. With isRefresh true the response
     * replaces clueList and may show the empty-state layout; with false it is appended.
     * executeSuccess and executeFailure stop the refresh indicators, and execute fills the list.
     */
    private void getClueList(boolean isRefresh) {
        try {
            Map<String, String> map = new HashMap<>();
            // String concatenation turns a null field into the text "null" instead of leaving the
            // value out.
            map.put("appmobile", "" + BradaDexApplication.appmobile);
            map.put("apptoken", "" + BradaDexApplication.apptoken);
            map.put("currPage", currentPage + "");
            map.put("pageSize", "20");
            map.put("from", "1001");
            // 车源省市地区
            if (!TextUtils.isEmpty(areaSelect)) {
                map.put("areaName", areaSelect);
            }
            // 经纪人
            if (!TextUtils.isEmpty(isPerson)) {
                map.put("isPerson", isPerson);
            }
            // 来源
            if (!TextUtils.isEmpty(sourceSelect)) {
                map.put("source", sourceSelect);
            }
            // 排序
            if (!TextUtils.isEmpty(sortType)) {
                map.put("sortType", sortType);
            }
            CustomerHttpClient.execute(activity, HxServiceUrl.CLUE_LIST2, map,
                    CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {
                            // Every callback checks isAdded so that nothing touches views or
                            // starts activities after the fragment has left its activity.
                            if(!isAdded()){
                                return;
                            }
                            hideRefresh();
                        }

                        @Override
                        public void executeFailure(String result) {
                            // A failed load-more undoes the page increment before the isAdded
                            // check, so the counter stays right even when detached. For example, a
                            // failed request for page 3 sets currentPage back to 2, and the next
                            // pull asks for page 3 again.
                            if (!isRefresh && currentPage > 1) {
                                currentPage--;
                            }
                            if(!isAdded()){
                                return;
                            }
                            hideRefresh();

                        }

                        @Override
                        public void execute(String result) {
                            if(!isAdded()){
                                return;
                            }
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            // 解析数据
                            ClueListBean clueListBean = new Gson().fromJson(result, ClueListBean.class);
                            state = clueListBean.getState();
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Without a result the list is cleared only when page 1 was
                                    // asked for; a load-more keeps the loaded items and lowers the
                                    // page so it can be retried.
                                    if (clueListBean == null || clueListBean.getResult() == null) {
                                        if (currentPage == 1) {
                                            clueList.clear();
                                            if (clueListAdapter != null) {
                                                clueListAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (!isRefresh && currentPage > 1) {
                                            currentPage--;
                                        }
                                        return;
                                    }
                                    // On refresh the old items are dropped and the empty-state
                                    // layout is hidden. It is shown again only when the result is
                                    // empty and the response carries a non-empty businessOppoText,
                                    // which becomes its description.
                                    if (isRefresh) {
                                        clueList.clear();
                                        ll_no_clue.setVisibility(View.GONE);
                                        if (clueListBean.getResult().size() == 0 && !TextUtils.isEmpty(clueListBean.getBusinessOppoText())){
                                            ll_no_clue.setVisibility(View.VISIBLE);
                                            tv_no_clue_des.setText(clueListBean.getBusinessOppoText());
                                        }
                                    } else {
                                        ll_no_clue.setVisibility(View.GONE);
                                    }
                                    // For a load-more the new page is added after the items
                                    // already shown.
                                    clueList.addAll(clueListBean.getResult());
                                    // 更新
                                    int size = clueListBean.getResult().size();
                                    if (clueListAdapter != null) {
                                        clueListAdapter.notifyDataSetChanged();
                                    }

                                }
                            });

                        }
                    }, false);
        } catch (Exception e) {

        }
    }


    /**
     * 隐藏刷新框
     */
    private void hideRefresh() {
        // Both indicators are stopped because hideRefresh is not told which gesture started the
        // request, and this stops whichever one is running.
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (refresh_layout != null) {
                    refresh_layout.finishLoadMore();
                    refresh_layout.finishRefresh();
                }
            }
           });
    }

    /**
     * Created on the first action 1141 event and reused for later ones.
     */
    private UndealClueFilterPopwindow clueFilterPopwindow;
    /**
     * Filter values read by getClueList; an empty string means the filter is not sent.
     */
    private String areaSelect = "";
    private String isPerson = "";
    private String sourceSelect = "";
    private String sortType = "personLocal";
    private View view_anchor;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBusSkip skip) {
        if (skip == null) {
            return;
        }
        // Only action 1141 is handled. Each popup callback stores its value and calls autoRefresh,
        // whose onRefresh sets the page to 1 and reloads with the new filter.
        if (skip.action == 1141) {
            if (clueFilterPopwindow == null){
                clueFilterPopwindow = new UndealClueFilterPopwindow(activity) {
                    @Override
                    public void areaSelect(String area) {
                        areaSelect = area;
                        refresh_layout.autoRefresh();
                    }

                    @Override
                    public void userSelect(String person) {
                        isPerson = person;
                        refresh_layout.autoRefresh();
                    }

                    @Override
                    public void sourceSelect(String source) {
                        sourceSelect = source;
                        refresh_layout.autoRefresh();
                    }
                };
            }
            showAsDropDown(clueFilterPopwindow, view_anchor, 0, 0);
        }
    }

    public void showAsDropDown(PopupWindow popupWindow, View anchorView, int xoff, int yoff) {
        // From API 24 the popup height is set to the space between the anchor's visible bottom and
        // the screen bottom, for example 1920 − 400 = 1520 pixels for an anchor ending at y 400.
        // Older versions keep the popup's own height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchorView.getGlobalVisibleRect(visibleFrame);
            int height = anchorView.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;  //        计算可用高度（=屏幕高度-Y轴位置）
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchorView, xoff, yoff);

        } else {
            popupWindow.showAsDropDown(anchorView, xoff, yoff);
        }

    }

    /**
     * Changes the sort and reloads from page 1 through onRefresh; it needs initView to have run,
     * since refresh_layout is set there.
     */
    public void setSortType(String sortType){
        this.sortType = sortType;
        refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus does not keep delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the server for package data. When the response has a packageList key, it takes the same
     * census 726 route as distribute with state "0", but does not finish the host activity.
     * Otherwise it opens NewManangerActivity for the id with request code 15661. Empty callbacks
     * mean failures show nothing.
     */
    private void getCarRequirePackage(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile + "");
        map.put("apptoken", BradaDexApplication.apptoken + "");
        CustomerHttpClient.execute(activity, HxServiceUrl.getCarRequirePackage, map,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String result) {

                    }

                    @Override
                    public void execute(String result) {
                        if (!isAdded()) {
                            return;
                        }
                        final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        // A response that cannot be turned into a JSON object ends the call
                        // without any navigation.
                        if (jsonObject == null) {
                            return;
                        }

                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonObject.has("packageList")) {
                                    census(726);
                                    if(BradaDexApplication.isrn) {
                                        Intent intentRn = new Intent(getContext(), MyVipReactActivity.class);
                                        intentRn.putExtra("from", "726");
                                        intentRn.putExtra("typepage", "1002");
                                        startActivity(intentRn);
                                    } else {
                                        Intent mIntent = new Intent(getContext(), BuyClueTaocanActivity.class);
                                        mIntent.putExtra("from", "726");
                                        startActivity(mIntent);
                                    }
                                } else {
                                    Intent intent = new Intent(activity, NewManangerActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("fromxiansuo", true);
                                    startActivityForResult(intent, 15661);
                                }
                            }
                        });
                    }
                }, false);
    }


    /**
     * Sends the comma-free ids string as given, and salemobile only when it is non-empty. Page 1
     * is reloaded only when the reply's message is exactly "success"; any other message, or text
     * that is not JSON, leaves the list as it is.
     */
    private void assignClue(String ids, String salemobile) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile + "");
        map.put("apptoken", BradaDexApplication.apptoken + "");
        map.put("ids", ids);
        if (!TextUtils.isEmpty(salemobile)) {
            map.put("salemobile", salemobile);
        }
        CustomerHttpClient.execute(activity, HxServiceUrl.ASSIGN_CLUE, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("message")){
                                if ("success".equals(jsonObject.getString("message"))){
                                    currentPage = 1;
                                    getClueList(true);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed, so the list is not reloaded.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String result) {

            }

            @Override
            public void executeSuccess() {

            }
        }, false);
    }
}
