/*
 * Shows a paged list of cars for one user, fetched from the server, with a header built from the
 * first record and actions to dial a phone number, copy a WeChat id, share to a WeChat mini
 * program or open one. onCreate wires the views, registers the refresh and load-more listener,
 * then calls autoRefresh, which loads page 0 through getCarData. Page 0 replaces carList and sets
 * firstData, which feeds the header and the bottom call and share buttons; later pages are
 * appended. currPage is the state shared by the listener and the response handler: it is moved
 * forward before a load-more and moved back when that page fails. After each good page,
 * wxuserCheck decides whether the mini-program entry is shown.
 */
package com.bradadex.ui.car;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.WholeSaleExpressCarListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.PersonPyqCarListClickListener;
import com.bradadex.model.PidaKuaicheVO;
import com.bradadex.model.PyqCarsListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.MyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for the back button, the mini-program entry, the company name
 * and the bottom call and share buttons; onClick picks the action by view id.
 */
public class PersonalPyqCarListActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView car_list;
    private RelativeLayout rl_back, rl_message_notify;
    private SmartRefreshLayout refreshLayout;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would detach it from the adapter.
     */
    private List<PidaKuaicheVO> carList = new ArrayList<>();
    /**
     * Zero-based page index sent as currentPage. It is 0 after a refresh, goes up by one before
     * each load-more, and goes back down when that page's response is empty or unsuccessful.
     */
    private int currPage = 0;
    private WholeSaleExpressCarListAdapter carListAdapter;
    private TextView tv_open_des, tv_share, tv_call, tv_company_info;
    private SimpleDraweeView iv_company_head;
    private LinearLayout ll_bottom;
    /**
     * First record of the latest non-empty page 0. It stays null until such a page arrives, and it
     * is kept while later pages are appended.
     */
    private PidaKuaicheVO firstData;
    /**
     * Written only by wxuserCheck from the server's isWeiXinUser flag.
     */
    private boolean isWeiXinUser;
    /**
     * Empty or null means the list is filtered by the logged-in mobile number instead of by user
     * id.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_pyq_car_list);
        initViews();
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refresh_layout);
        car_list = findViewById(R.id.car_list);
        rl_back = findViewById(R.id.rl_back);
        rl_message_notify = findViewById(R.id.rl_message_notify);
        tv_open_des = findViewById(R.id.tv_open_des);
        iv_company_head = findViewById(R.id.iv_company_head);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_company_info = findViewById(R.id.tv_company_info);
        tv_share = findViewById(R.id.tv_share);
        tv_call = findViewById(R.id.tv_call);

        rl_back.setOnClickListener(this);
        rl_message_notify.setOnClickListener(this);
        tv_company_info.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_call.setOnClickListener(this);

        // getStringExtra gives null when the extra is absent; getCarData uses TextUtils.isEmpty,
        // which treats null and "" alike.
        userId = getIntent().getStringExtra("userId");

        // The listener and adapter must be set up before autoRefresh, because autoRefresh fires
        // onRefresh, and that is what requests page 0.
        initCarList();
        refreshLayout.autoRefresh();
    }

    private void initCarList() {
        // Lets the layout call onLoadMore by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page index is raised before the request so getCarData sends the next page.
                // For example, a refresh followed by two load-mores sends currentPage 0, then 1,
                // then 2.
                currPage++;
                getCarData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched back on, and the page is reset so the response handler
                // replaces the list instead of appending to it.
                refreshLayout.setEnableLoadMore(true);
                currPage = 0;
                getCarData();
            }
        });

        // MyLinearLayoutManager lays the rows out in a vertical list.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        car_list.setLayoutManager(layoutManager);
        carListAdapter = new WholeSaleExpressCarListAdapter(this, carList);
        // Row buttons carry that row's car id. call and getWechat both check login first, and
        // share builds its link from the row and the header user.
        carListAdapter.setClickListener(new PersonPyqCarListClickListener() {
            @Override
            public void call(String id) {
                callphone(id);
            }

            @Override
            public void getWechat(String id) {
                getUserWechatId(id);
            }

            @Override
            public void share(String id, String title) {
                ShareUtil shareUtil = new ShareUtil(PersonalPyqCarListActivity.this);
                // Builds the user part of the link from firstData. The car id and title come
                // from the clicked row, so firstData must be set before this runs.
                shareUtil.weChatMiniAppShare("http://www.carmarket.example",
                        "pages/frienduser/frienduser?userId=" + firstData.getUserId()
                                + "&userName=" + firstData.getShowName()
                                + "&carId=" + id, title,
                        "http://www.carmarket.example/resource/web/mobile/img/appdown.jpg");
            }
        });
        car_list.setAdapter(carListAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only these branches act. For the call and share buttons, nothing happens until page 0
        // has produced a firstData.
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_message_notify) {
            launchMiniProgram(PersonalPyqCarListActivity.this, "pages/syfriendcar/syfriendcar");
        } else if (v.getId() == R.id.tv_call) {
            if (firstData != null) {
                // The phone lookup takes a record id, so the first record's id stands in for the
                // header user.
                callphone(firstData.getId());
            }
        } else if (v.getId() == R.id.tv_share) {
            if (firstData != null) {
                // Shares the user's page without a carId, using the show name in the title, unlike
                // the per-row share, which adds the row's car id.
                ShareUtil shareUtil = new ShareUtil(PersonalPyqCarListActivity.this);
                shareUtil.weChatMiniAppShare("http://www.carmarket.example",
                        "pages/frienduser/frienduser?userId=" + firstData.getUserId()
                                + "&userName=" + firstData.getShowName(),
                        firstData.getShowName() + "的朋友圈车源", "http://www.carmarket.example/resource/web/mobile/img/appdown.jpg");
            }
        }
    }

    /**
     * Builds a WeChat SDK request that opens the release build of the mini program at the given
     * page path. The result of sendReq is not checked.
     */
    private void launchMiniProgram(Context context, String scheme) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = scheme;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * One callback serves both refresh and load-more and does not track which one started, so both
     * indicators are stopped. The work is posted to the UI thread because HTTP callbacks may
     * arrive on another thread.
     */
    private void hideLoad() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Builds the request from the login credentials, either filterMobile (the logged-in user's own
     * list) or userId, a page size of 25 sent as a string, and currPage. The response is then
     * applied to carList according to whether currPage is 0.
     */
    private void getCarData() {
        JSONObject paramJson = new JSONObject();
        JSONObject pageJson = new JSONObject();
        try {
            paramJson.put("appmobile", BradaDexApplication.appmobile);
            paramJson.put("apptoken", BradaDexApplication.apptoken);
            if (TextUtils.isEmpty(userId)) {
                paramJson.put("filterMobile", BradaDexApplication.appmobile);
            } else {
                paramJson.put("userId", userId);
            }
            pageJson.put("pageSize", "25");
            pageJson.put("currentPage", currPage);
            paramJson.put("pageDTO", pageJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.getwxcarlist, paramJson.toString(),
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // Moves to the UI thread because the handler reads and writes currPage,
                        // carList, firstData and views.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The refresh and load-more indicators are stopped from
                                // executeSuccess/executeFailure through hideLoad, not here.
                                // A failed request arrives here empty, so its page is
                                // requested again on the next load-more.
                                if (TextUtils.isEmpty(result)) {
                                    // Rolls back the load-more increment so the same page is asked
                                    // for again. Page 0 is never lowered below zero.
                                    if (currPage > 0) {
                                        currPage--;
                                    }
                                    return;
                                }
                                Gson gson = new Gson();
                                final PyqCarsListBean pyqCarsListBean = gson.fromJson(result, PyqCarsListBean.class);
                                // Already on the UI thread here, so runOnUiThread runs this block
                                // at once.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Both conditions are needed to use the page; otherwise
                                        // the branch at the end shows the server message.
                                        if (pyqCarsListBean.isSuccess() && pyqCarsListBean.getData() != null) {
                                            if (currPage == 0) {
                                                // Clears the list first so an empty or null first
                                                // page leaves an empty list rather than stale rows.
                                                carList.clear();
                                                carListAdapter.notifyDataSetChanged();
                                                // With null records the method returns here, so
                                                // wxuserCheck is not called and firstData keeps its
                                                // earlier value.
                                                if (pyqCarsListBean.getData().getRecords() == null) {
                                                    ll_bottom.setVisibility(View.GONE);
                                                    return;
                                                }
                                                if ((pyqCarsListBean.getData().getRecords().size() == 0)) {
                                                    // An empty first page hides the bottom bar, but
                                                    // firstData keeps any earlier value.
                                                    ll_bottom.setVisibility(View.GONE);
                                                } else {
                                                    ll_bottom.setVisibility(View.VISIBLE);
                                                    carList.clear();
                                                    carList.addAll(pyqCarsListBean.getData().getRecords());
                                                    carListAdapter.notifyDataSetChanged();
                                                    // The header and the bottom buttons all describe
                                                    // this first record. With 3 records returned, it is
                                                    // record 0.
                                                    firstData = carList.get(0);
                                                    String userPhoto = firstData.getUserPhoto();
                                                    if (!TextUtils.isEmpty(userPhoto)) {
                                                        Uri uri;
                                                        // Any path containing "http" is taken as a full URL;
                                                        // anything else is treated as relative and prefixed
                                                        // with SystemConstant.imageurl. For example,
                                                        // "a/b.jpg" becomes imageurl + "a/b.jpg".
                                                        if (userPhoto.contains("http")) {
                                                            uri = Uri.parse(userPhoto);
                                                        } else {
                                                            uri = Uri.parse(SystemConstant.imageurl + userPhoto);
                                                        }
                                                        iv_company_head.setImageURI(uri);
                                                    } else {
                                                        Uri uri = Uri.parse("res://com.hx.ui/" + R.mipmap.header_nor);
                                                        iv_company_head.setImageURI(uri);
                                                    }
                                                    StringBuffer stringBuffer = new StringBuffer();
                                                    if (TextUtils.isEmpty(firstData.getShowName())) {
                                                        // A fixed placeholder is shown when the user has no
                                                        // show name.
                                                        stringBuffer.append("该用户暂未设置昵称");
                                                    } else {
                                                        stringBuffer.append(firstData.getShowName());
                                                    }
                                                    tv_company_info.setText(stringBuffer.toString());
                                                    // The count comes from the record's
                                                    // getUserWxCarCount field, not from carList.size(),
                                                    // so it does not change as more pages load.
                                                    tv_open_des.setText("TA已同步" + firstData.getUserWxCarCount() + "辆朋友圈车源");
                                                }

                                            } else {
                                                // A later page with null records changes nothing,
                                                // yet currPage stays advanced, so the next load-more
                                                // asks for the page after it.
                                                if (pyqCarsListBean.getData().getRecords() != null) {
                                                    carList.addAll(pyqCarsListBean.getData().getRecords());
                                                }
                                                carListAdapter.notifyDataSetChanged();
                                            }
                                            // Runs after every good page, including appended ones,
                                            // so each load sends one more check request.
                                            wxuserCheck();
                                        } else {
                                            // Shown when success is false or data is null. The
                                            // list is left untouched and a failed later page is
                                            // requested again on the next load-more.
                                            if (currPage > 0) {
                                                // Only a page above 0 is rolled back, so a failed
                                                // page 0 stays at 0 and the list is left as it was.
                                                currPage--;
                                            }
                                            // Shows whatever message the server returned for the
                                            // failure.
                                            Toast.makeText(PersonalPyqCarListActivity.this, pyqCarsListBean.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String exception) {
                        // The indicators are stopped whether the request succeeded or failed.
                        hideLoad();
                    }

                    @Override
                    public void executeSuccess() {
                        hideLoad();
                    }

                });
    }

    /**
     * Posts only the credentials and reads data.isWeiXinUser. True hides the mini-program entry
     * and false shows it. A missing key, an empty body or a failed request leaves the visibility
     * as it is.
     */
    private void wxuserCheck() {
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("appmobile", BradaDexApplication.appmobile);
            paramJson.put("apptoken", BradaDexApplication.apptoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.wxuserCheck, paramJson.toString(),
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Malformed JSON, or a data value that is not an object, is caught
                                // here and ignored.
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.has("data")) {
                                        jsonObject = jsonObject.getJSONObject("data");
                                        if (jsonObject.has("isWeiXinUser")) {
                                            isWeiXinUser = jsonObject.getBoolean("isWeiXinUser");
                                            if (isWeiXinUser) {
                                                rl_message_notify.setVisibility(View.GONE);
                                            } else {
                                                rl_message_notify.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String exception) {
                    }

                    @Override
                    public void executeSuccess() {
                    }
                });
    }

    /**
     * Without a logged-in mobile number the login screen opens instead. Otherwise the record id is
     * sent to the phone lookup. A "success" message with a userPhone opens the dialer; a "success"
     * message without one, or any other message, opens MyVipReactActivity; a body with no message
     * key does nothing.
     */
    private void callphone(String id) {
        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            Intent intent = new Intent(this, ToolLogin.class);
            startActivity(intent);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("id", id);
            CustomerHttpClient.execute(PersonalPyqCarListActivity.this,
                    SystemConstant.HTTP_SERVICE_URL + "mobile/getUesrPhone.json",
                    map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {


                        @Override
                        public void execute(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                                if (jsonObject == null) {
                                    return;
                                }

                                if (jsonObject.has("message")) {
                                    // Concatenating a Gson JsonElement yields its JSON text, so a
                                    // string value keeps its quotes. That is why it is compared
                                    // with "\"success\"" rather than "success".
                                    String message = "" + jsonObject.get("message");
                                    if (message.equals("\"success\"")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (jsonObject.has("userPhone")) {
                                                    // Also JSON text with quotes. The next lines strip
                                                    // the quotes and dashes, for example "\"12-34\""
                                                    // becomes 1234.
                                                    String userphone = "" + jsonObject.get("userPhone");
                                                    try {
                                                        if (!TextUtils.isEmpty(userphone)) {
                                                            BaseActivity.census(373);
                                                            userphone = "" + userphone.replaceAll("\"", "");
                                                            userphone = userphone.replace("-", "");
                                                            Intent intent = new Intent();
                                                            // ACTION_DIAL only opens the dialer with the number
                                                            // filled in; the user still has to place the call.
                                                            intent.setAction("android.intent.action.DIAL");
                                                            intent.setData(Uri.parse("tel:" + userphone));
                                                            startActivity(intent);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    // Reached when the lookup succeeds but returns no
                                                    // userPhone.
                                                    Intent intent = new Intent();
                                                    intent.setClass(PersonalPyqCarListActivity.this, MyVipReactActivity.class);
                                                    intent.putExtra("from", "403");
                                                    intent.putExtra("typepage", "1021");
                                                    intent.putExtra("entrance", "39");
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    } else {
                                        // Reached for any non-success message. It runs directly on
                                        // the callback thread, unlike the success path.
                                        Intent intent = new Intent();
                                        intent.setClass(PersonalPyqCarListActivity.this, MyVipReactActivity.class);
                                        intent.putExtra("from", "403");
                                        intent.putExtra("typepage", "1021");
                                        intent.putExtra("entrance", "39");
                                        startActivity(intent);
                                    }
                                }

                            }
                        }

                        @Override
                        public void executeFailure(String exception) {
                        }

                        @Override
                        public void executeSuccess() {
                        }

                    });
        }
    }


    /**
     * Works like callphone against the same endpoint. type=1 is what sets this request apart, and
     * the reply is read for weChatNumber instead of userPhone.
     */
    private void getUserWechatId(String id) {
        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            Intent intent = new Intent(this, ToolLogin.class);
            startActivity(intent);
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("id", id);
            map.put("type", "1");
            CustomerHttpClient.execute(PersonalPyqCarListActivity.this,
                    SystemConstant.HTTP_SERVICE_URL + "mobile/getUesrPhone.json",
                    map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {


                        @Override
                        public void execute(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                                if (jsonObject == null) {
                                    return;
                                }

                                if (jsonObject.has("message")) {
                                    String message = "" + jsonObject.get("message");
                                    if (message.equals("\"success\"")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (jsonObject.has("weChatNumber")) {
                                                    // Removes the quotes left by concatenating the
                                                    // JsonElement, so only the bare id is copied.
                                                    String userphone = ("" + jsonObject.get("weChatNumber")).replaceAll("\"", "");
                                                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                    ClipData clipData = ClipData.newPlainText("wechatId", userphone);
                                                    // Replaces whatever was on the clipboard. The
                                                    // "wechatId" label is only the clip's description.
                                                    clipboardManager.setPrimaryClip(clipData);
                                                    Toast.makeText(PersonalPyqCarListActivity.this, "微信号复制成功", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    // When there is no weChatNumber, or the message is
                                                    // not "success", MyVipReactActivity opens with its
                                                    // own from and entrance extras, separate from the
                                                    // ones callphone uses.
                                                    Intent intent = new Intent();
                                                    intent.setClass(PersonalPyqCarListActivity.this, MyVipReactActivity.class);
                                                    intent.putExtra("from", "pyq_copy_weixin");
                                                    intent.putExtra("typepage", "1021");
                                                    intent.putExtra("entrance", "40");
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(PersonalPyqCarListActivity.this, MyVipReactActivity.class);
                                        intent.putExtra("from", "pyq_copy_weixin");
                                        intent.putExtra("typepage", "1021");
                                        intent.putExtra("entrance", "40");
                                        startActivity(intent);
                                    }
                                }

                            }
                        }

                        @Override
                        public void executeFailure(String exception) {
                        }

                        @Override
                        public void executeSuccess() {
                        }

                    });
        }
    }

}
