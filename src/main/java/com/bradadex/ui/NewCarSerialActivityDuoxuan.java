/*
 * Lets the user check several first-level car series and either returns them to the caller or
 * saves them to the user's profile on the server. findviews binds the views, reads the "salebrand"
 * and "type" extras and wires a confirm bar that is always visible. getCarSerial then loads the
 * series into the adapter together with salebrand. Confirming joins the checked ids and titles
 * into comma-separated strings: when type is 1 they go back with result code 1123, otherwise
 * upload sends them and the screen closes once the server answers with a success message. A
 * loading view is shown during the request and hidden by the success or failure callback.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.CarSerialItemAdapterDuoxuan;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarSerial;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemManager;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SidebarCommon;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型
 */
public class NewCarSerialActivityDuoxuan extends BaseActivity implements XRecyclerView.LoadingListener {

    private RelativeLayout fanhuilayout;
    private List<CarSerial> source_list = new ArrayList<CarSerial>();
    private XRecyclerView recyclerView;
    private CarSerialItemAdapterDuoxuan adapter;
    private SidebarCommon sidebar;
    private RelativeLayout quedinglayout;
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;
    /**
     * Starts empty but is overwritten in findviews by the "salebrand" extra, which is null when
     * the caller did not supply it.
     */
    private String salebrand = "";
    /**
     * 1 means return the choice to the caller instead of uploading it; stays 0 when the extra is
     * absent.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.newcarseriallayout);
        findviews();
        getCarSerial();
    }

    private void findviews() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout1);
        fanhuilayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        // An empty listener still makes the layout clickable, so taps that land on it are consumed
        // rather than passed on.
        loadinglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        // 滑轮
        commonLoadingView = new CommonLoadingView1(NewCarSerialActivityDuoxuan.this, loadinglayout,
                R.anim.loading_frame, "正在提交...");

        recyclerView = (XRecyclerView) this.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 设置刷新、加载更多监听
        recyclerView.setLoadingListener(this);
        // 隐藏“暂无更多数据”控件
        recyclerView.sethide();

        adapter = new CarSerialItemAdapterDuoxuan(NewCarSerialActivityDuoxuan.this);
        recyclerView.setAdapter(adapter);
        // 自定义索引栏
        sidebar = (SidebarCommon) findViewById(R.id.sidebar);
        sidebar.setListView(recyclerView, adapter);
        // Kept so getCarSerial can hand it to the adapter along with the list.
        salebrand = getIntent().getStringExtra("salebrand");

        type = getIntent().getIntExtra("type", 0);
        quedinglayout = (RelativeLayout) findViewById(R.id.quedinglayout);
        quedinglayout.setVisibility(View.VISIBLE);
        quedinglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // Nothing checked stops here with a prompt and sends nothing.
                    if (adapter.isCheckMap != null && adapter.checknum <= 0) {
                        Toast.makeText(context, "请至少选择一个品牌", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String title = "";
                    String value = "";
                    // Builds both strings by position over source_list; checking ids 3 and 7
                    // titled A and B gives "3,7," and "A,B," before the trailing comma is cut
                    // below.
                    for (int i = 0; i < adapter.isCheckMap.size(); i++) {
                        if (adapter.isCheckMap.get(source_list.get(i))) {
                            CarSerial carSerial = source_list.get(i);
                            value += carSerial.getId() + ",";
                            title += carSerial.getTitle() + ",";
                        }
                    }
                    // Removes only the final comma, so "3,7," becomes "3,7"; when nothing was
                    // appended the strings stay empty.
                    if (!TextUtils.isEmpty(value) && value.length() > 1) {
                        value = value.substring(0, value.length() - 1);
                    }
                    if (!TextUtils.isEmpty(title) && title.length() > 1) {
                        title = title.substring(0, title.length() - 1);
                    }
                    // type 1 hands the strings back under result code 1123 and skips the network
                    // call entirely.
                    if (type == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("mainsalebrandid", value);
                        intent.putExtra("mainsalebrandstr", title);
                        setResult(1123, intent);
                        finish();
                        return;
                    }

                    // The loading view is shown before the asynchronous upload and stays until one
                    // of its callbacks hides it.
                    if (loadinglayout != null) {
                        commonLoadingView.show();
                    }
                    upload(value, title);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Sends the joined ids and titles to updateappuser as a GET request, together with the
     * app-wide mobile and apptoken values.
     */
    private void upload(String value, String title) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("mainsalebrand", value);
        params.put("mainsalebrandstr", title);
        CustomerHttpClient.execute(context, HxServiceUrl.updateappuser, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String jsonString) {
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(jsonString);
                        if (jsonObject != null) {
                            if (jsonObject.has("message")) {
                                // Gson's toString on a string element keeps its JSON quotes, which
                                // is why the comparison includes them; on any other message the
                                // quoted text itself is what the toast shows.
                                final String pageinfo = jsonObject.get("message").toString();
                                if (pageinfo.equals("\"success\"")) {
                                    // finish and the toast are posted through the activity's
                                    // handler instead of being called directly inside this
                                    // callback.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // Hidden here and in executeFailure, so the loading view is removed
                        // whichever of the two outcomes is reported.
                        if (loadinglayout != null) {
                            commonLoadingView.hide();
                        }
                    }

                    @Override
                    public void executeFailure(String description) {
                        if (loadinglayout != null) {
                            commonLoadingView.hide();
                        }
                    }
                }, false);
    }

    /**
     * 请求车型数据
     */
    private void getCarSerial() {
        source_list = SystemManager.getInstance().getFirstSerial();
        // The cast requires getFirstSerial to return an ArrayList; the confirm loop later reads
        // source_list by the same positions the adapter was given.
        adapter.setlist((ArrayList<CarSerial>) source_list, salebrand);
    }

    @Override
    public void onRecyclerRefresh() {
    }

    @Override
    public void onRecyclerLoadMore() {
    }
}
