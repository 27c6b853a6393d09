/*
 * Shows a paged, pull-to-refresh list of uncontacted clues, 25 per page, from the clue-list
 * endpoint with type "1" and an optional salesman filter. Tapping a row loads that clue's details
 * into a popup. The popup's call button fetches the customer's phone number, opens the dialer,
 * posts event 118 and saves a follow-up with state "3". A successful save posts event 117, which
 * this fragment receives to reload page one. EventBus events 113, 117, 118 and 115 open the
 * filter, reload the list, record a dial and prompt for a follow-up record. currentPage and
 * salesman are shared by refresh, load-more and the filter.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.ClueNoContactListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ClueDetailListBean;
import com.bradadex.model.ClueModelListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.GenJinJIluActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.ClueFilterPopwindow;
import com.bradadex.view.ClueListPop;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the recycler's loading listener, so pull-down calls onRecyclerRefresh and scrolling
 * to the end calls onRecyclerLoadMore.
 */
public class ClueNoContactFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private View view_anchor;
    private TextView tv_clue_des;
    private XRecyclerView recycler_clue;
    private ClueNoContactListAdapter noContactListAdapter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String admin;
    private Activity activity;
    private ClueFilterPopwindow clueFilterPopwindow;
    /**
     * The 1-based page sent as currPage. It is reset to 1 by refresh, the filter and event 117,
     * and raised before each load-more. getClueList lowers it again when that page fails or
     * returns nothing usable.
     */
    private int currentPage = 1;
    /**
     * Rows shown by the adapter, which receives this same list instance. It is cleared or appended
     * in place and the adapter is notified afterwards, so the field is never reassigned.
     */
    private List<ClueModelListBean.ModelListBean> clueList = new ArrayList<>();
    /**
     * Clue id carried by the last event 118, passed as clueId to the follow-up screen when event
     * 115 arrives.
     */
    private String clickClueId = "";

    /**
     * Set by event 118 and cleared by either dialog button, so event 115 shows the follow-up
     * prompt only once per dial.
     */
    private boolean isDial = false;
    private ClueListPop clueListPop;
    /**
     * Last value chosen in the filter popup, null until then. Refresh and load-more reuse it, so
     * later pages keep the same filter.
     */
    private String salesman;


    /**
     * Stores param1 in the arguments bundle so it survives fragment recreation; onCreate reads it
     * back into admin.
     */
    public static ClueNoContactFragment newInstance(String param1) {
        ClueNoContactFragment fragment = new ClueNoContactFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            admin = getArguments().getString(ARG_PARAM1);
        }
        // Registering an already registered subscriber makes EventBus throw, hence the check;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the context for the adapter, dialogs, popups and every HTTP request in this
        // fragment.
        this.activity = activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_clue_no_contact, container, false);
        // Any exception from binding views or starting the first load is swallowed, so the
        // inflated view is still returned. The first load passes an empty salesman, so no
        // salemobile filter is sent.
        try {
            initviews(view);
            getClueList(true, "");
        } catch (Exception e) {

        }

        return view;
    }

    private void initviews(View view) {
        recycler_clue = view.findViewById(R.id.recycler_clue);
        view_anchor = view.findViewById(R.id.view_anchor);
        tv_clue_des =view.findViewById(R.id.tv_clue_des);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recycler_clue.setLayoutManager(manager);
        recycler_clue.setLoadingListener(this);
        noContactListAdapter = new ClueNoContactListAdapter(activity, clueList, "1");
        recycler_clue.setAdapter(noContactListAdapter);

        noContactListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The tapped row's id selects the detail record, and its userId is kept for the
                // later phone lookup.
                getClueDetailList(clueList.get(postion).getId(), clueList.get(postion).getUserId());
            }
        });

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void getData() {

    }

    @Override
    public void onRecyclerRefresh() {
        // isRefresh true makes a successful response replace the list instead of appending to it.
        currentPage = 1;
        getClueList(true, salesman);
    }

    @Override
    public void onRecyclerLoadMore() {
        // Advanced before the request. On failure the callback lowers it again, so the next scroll
        // retries the same page; for example, page 3 failing leaves currentPage at 2 and the next
        // load-more asks for 3 again.
        currentPage++;
        getClueList(false, salesman);
    }

    /**
     * 如果接收到  EventBusSkip的 action为 113，
     * 则展现筛选弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBusSkip event) {
        if (event == null) {return;}
        if (event.action == 113) {
            // The popup is built once and reused. A selection restarts at page 1 and stores the
            // value in salesman so later pages keep the filter.
            if (clueFilterPopwindow == null) {
                clueFilterPopwindow = new ClueFilterPopwindow(activity, true, false, "1") {
                    @Override
                    public void filterSelect(String showValue, String groupid) {
                        currentPage = 1;
                        salesman = showValue;
                        getClueList(true, showValue);
                    }
                };
            }

            showAsDropDown(clueFilterPopwindow, view_anchor, 0, 0);
        } else if (event.action == 117) {//状态变更到已处理，刷新列表
            currentPage = 1;
            getClueList(true, salesman);
        } else if (event.action == 118) {//拨打了电话
            try {
                // A payload that is not a String makes the cast throw, and the catch leaves isDial
                // unchanged.
                clickClueId = (String) event.data;
                isDial = true;
            } catch (Exception e) {
            }

        } else if (event.action == 115) {
            // Without a dial since the last prompt, event 115 does nothing here.
            if (isDial) {
                AlertDialog.Builder build = new AlertDialog.Builder(activity);
                build.setTitle("线索处理成功，请在已处理中查看！");
                build.setMessage("是否填写跟进记录，以免遗漏出售机会");
                build.setCancelable(false);
                build.setPositiveButton("立即填写", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cleared before leaving, so a later event 115 does not prompt again for
                        // the same dial.
                        isDial = false;
                        Intent intent = new Intent();
                        intent.setClass(activity, GenJinJIluActivity.class);
                        intent.putExtra("clueId", clickClueId);
                        intent.putExtra("flag", "3");
                        startActivity(intent);

                    }
                });
                build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isDial = false;
                        dialog.dismiss();
                    }
                });
                build.show();
            }
        }
    }

    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        // From API 24 the height is set to the space between the anchor's bottom and the screen's
        // bottom; with a 1920 px screen and an anchor ending at 400 px the popup gets 1520 px.
        // Older versions keep the popup's own height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    private void getClueList(final boolean isRefresh, String salesman) {

        try {
            // Credentials are concatenated with "" so each value goes in as a string; a null
            // becomes the text "null".
            Map<String, String> map = new HashMap<String, String>();
            map.put("appmobile", BradaDexApplication.appmobile + "");
            map.put("apptoken", BradaDexApplication.apptoken + "");
            map.put("currPage", currentPage + "");
            map.put("pageSize", "25");
            map.put("type", "1");
            // Null or empty means no salesman filter, so salemobile is left out of the query.
            if (!TextUtils.isEmpty(salesman)) {
                map.put("salemobile", salesman);
            }
            CustomerHttpClient.execute(activity, HxServiceUrl.CLUE_LIST, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void executeSuccess() {
                    // Callbacks can arrive after the fragment is detached, and isAdded stops them
                    // from touching views then.
                    if (!isAdded()){
                        return;
                    }
                    hideRefresh();
                }

                @Override
                public void execute(final String response) {
                    if (!isAdded()){
                        return;
                    }

                    // An empty body leaves both the list and currentPage untouched.
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    // Parsing happens on the callback's thread; the list changes are posted to the
                    // UI thread.
                    final ClueModelListBean clueModel = new Gson().fromJson(response, ClueModelListBean.class);
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Three outcomes: a successful body with a list replaces rows
                            // (refresh) or appends them (load-more); otherwise page 1 empties the
                            // list; a later load-more page steps currentPage back.
                            if (clueModel != null && "success".equals(clueModel.getMessage()) && clueModel.getModelList() != null) {
                                if (isRefresh) {
                                    clueList.clear();
                                }
                                clueList.addAll(clueModel.getModelList());
                                if (noContactListAdapter != null) {
                                    noContactListAdapter.notifyDataSetChanged();
                                }
                            } else if (currentPage == 1) {

                                // Emptied so that rows from an earlier query or filter do not stay
                                // on screen when page 1 has no data.
                                clueList.clear();
                                if (noContactListAdapter != null){
                                    noContactListAdapter.notifyDataSetChanged();
                                }

                            } else if (!isRefresh) {
                                // Undoes the raise from onRecyclerLoadMore, so the same page is
                                // requested next time.
                                currentPage--;
                            }
                        }
                    });
                }

                @Override
                public void executeFailure(String error) {
                    if (!isAdded()){
                        return;
                    }
                    // Only a load-more past page 1 is rolled back; refresh failures leave page 1
                    // as it is.
                    if (!isRefresh && currentPage > 1) {
                        currentPage--;
                    }
                    hideRefresh();
                }
            }, false);
        } catch (Exception e) {

        }
    }

    private void hideRefresh() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // recycler_clue stays null if view binding never finished, for example when
                // initviews threw in onCreateView.
                if(recycler_clue == null){
                    return;
                }
                // Ends the pull-to-refresh animation and hides the load-more footer, on success
                // and failure alike.
                recycler_clue.refreshComplete();
                recycler_clue.footerView.hide();
            }
        });

    }


    /**
     * Fetches the clue's detail records and shows them in a popup. A null body, missing list or
     * empty list shows nothing, and failures are ignored.
     */
    private void getClueDetailList(String clueId, String userId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile + "");
        map.put("apptoken", BradaDexApplication.apptoken + "");
        map.put("id", clueId);
        CustomerHttpClient.execute(activity, HxServiceUrl.unhandledetail, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void execute(final String response) {
                if (!isAdded()){
                    return;
                }
                final ClueDetailListBean clueDetailListBean = new Gson().fromJson(response, ClueDetailListBean.class);
                if (clueDetailListBean == null || clueDetailListBean.getModelList() == null || clueDetailListBean.getModelList().size() == 0) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new popup is built on each tap. Its call button looks up the phone by
                        // userId and passes clueId on for the dial event and the follow-up.
                        clueListPop = new ClueListPop(activity, clueDetailListBean.getDesc(), clueDetailListBean.getModelList());
                        clueListPop.setClickListener(new ClueListPop.ClickListener() {
                            @Override
                            public void call() {
                                getPhone(userId,clueId);
                            }
                        });
                        // Centered in the window; view_anchor only supplies the window to attach
                        // to.
                        clueListPop.showAtLocation(view_anchor, Gravity.CENTER, 0, 0);
                    }
                });

            }

            @Override
            public void executeFailure(String error) {
            }
        },false);

    }

    //获取电话
    private void getPhone(String userId, final String clueId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile + "");
        map.put("apptoken", BradaDexApplication.apptoken + "");
        map.put("id", userId);
        CustomerHttpClient.execute(activity, HxServiceUrl.GET_PHONE, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void execute(String response) {
                // A null result from parsing the phone response shows the failure toast on the UI
                // thread.
                final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsonObject == null) {
                            Toast.makeText(activity, "获取号码失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The phone must be present, not JSON null and not empty. ACTION_DIAL
                        // opens the dialer with the number without placing the call. Event 118
                        // then marks this clue as dialed, and saveFollow records state "3".
                        if (jsonObject.has("phone") && !jsonObject.get("phone").isJsonNull() && !TextUtils.isEmpty(jsonObject.get("phone").getAsString())) {
                            String phone = jsonObject.get("phone").getAsString();
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            activity.startActivity(intent);
                            EventBus.getDefault().post(new EventBusSkip<>(118, clueId));
                            saveFollow(clueId, "3");
                        } else if (jsonObject.has("message") && !TextUtils.isEmpty(jsonObject.get("message").getAsString())) {
                            showToast(jsonObject.get("message").getAsString(), 0);
                        } else {
                            showToast("获取号码失败", 0);
                        }
                    }
                });

            }

            @Override
            public void executeFailure(String error) {
            }
        },false);

    }


    /**
     * Sends the follow-up state for a clue. Only a response whose message is exactly "success"
     * posts event 117, and that event reloads this list from page one; any other response or
     * failure changes nothing.
     */
    private void saveFollow(final String clueid, final String clstate) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("id", clueid);
            map.put("clstate", clstate);
            CustomerHttpClient.addExtraParams(map);
            CustomerHttpClient.execute(activity, HxServiceUrl.ADD_FOLLOW, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void executeSuccess() {

                }

                @Override
                public void execute(String response) {
                    JsonObject obj = JsonUtil.jsonToGoogleJsonObject(response);
                    if (obj != null){
                        if (obj.has("message") && "success".equals(obj.get("message").getAsString())){
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted on the UI thread, matching the main-thread subscriber
                                    // that handles 117.
                                    EventBus.getDefault().post(new EventBusSkip<>(117));                            }
                            });

                        }
                    }
                }

                @Override
                public void executeFailure(String error) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
