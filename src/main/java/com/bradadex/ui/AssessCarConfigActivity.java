/*
 * Shows a car's configuration as a list of named groups, each holding a nested list of name/value
 * rows. On creation the activity sends the car type, mileage and use date from its launch intent
 * to the configuration service. The reply is parsed on the UI thread into constrastlist, which the
 * outer adapter and the jump popup both read. Tapping a group header opens a popup of groups, and
 * picking one scrolls the outer list to that group. A failed request shows a toast and closes the
 * screen.
 */
package com.bradadex.ui;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ConstrastResultVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CarContrastFilterPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AssessCarConfigActivity extends BaseActivity2 {

    RelativeLayout rlFanhui;
    TextView tvTitle;
    RecyclerView recyclerConfigInfo;
    RelativeLayout rl_parent;
    private CarContrastFilterPop contrastFilterPop;
    private List<ConstrastResultVO> constrastlist = new ArrayList<>();
    private CommonAdapterRecyclerView adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_car_config);
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and
        // initViews needs the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("车辆配置");
        initRecyclerView();

        rlFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // carType and usedate are put into the request even when their extra is missing; only
        // mileage is left out when null or empty.
        getCarConfigInfo(getIntent().getStringExtra("carType"), getIntent().getStringExtra("mileage"), getIntent().getStringExtra("usedate"));

    }


    private void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerConfigInfo.setLayoutManager(llm);

        // initData fills constrastlist, the list passed here, and then calls notifyDataSetChanged
        // on this adapter, which is how the group rows appear.
        adapter = new CommonAdapterRecyclerView<ConstrastResultVO>(this, R.layout.item_car_config, constrastlist) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final ConstrastResultVO vo, int position) {
                TextView title = holder.getView(R.id.tv_title);
                LinearLayout ll_isshow = holder.getView(R.id.ll_isshow);


                RecyclerView recycle = holder.getView(R.id.recycle);

                title.setText("" + vo.getKeyName());

                recycle.setVisibility(View.VISIBLE);
                //设置管理器
                recycle.setLayoutManager(new LinearLayoutManager(AssessCarConfigActivity.this));
                // With nested scrolling off, scroll gestures over a group's rows move the outer
                // list.
                recycle.setNestedScrollingEnabled(false);
                //设置adapter
                CommonAdapterRecyclerView adapter = new CommonAdapterRecyclerView<ConstrastResultVO.Info>(AssessCarConfigActivity.this, R.layout.item_car_config_list, new ArrayList<ConstrastResultVO.Info>()) {
                    @Override
                    protected void convert(ViewHolderRecyclerView holder, ConstrastResultVO.Info infoVO, int position) {
                        TextView tv_item_content = holder.getView(R.id.tv_item_content);
                        TextView tv_consult_price = holder.getView(R.id.tv_consult_price);
                        tv_consult_price.setVisibility(View.GONE);
                        TextView tv_open_vip = holder.getView(R.id.tv_open_vip);
                        tv_open_vip.setVisibility(View.GONE);

                        // "" + null gives the text "null", so a null name shows as empty; a name
                        // that is literally the string "null" is blanked as well.
                        holder.setText(R.id.tv_item_name, ("" + infoVO.getName()).equals("null") ? "" : "" + infoVO.getName());
                        tv_item_content.setVisibility(View.VISIBLE);
                        // An empty data list clears the value and a non-empty one shows only its
                        // first element, blanked the same way when null; when data is null neither
                        // branch runs and the view keeps the text it already had.
                        if (infoVO.getData() != null && infoVO.getData().size() == 0) {
                            holder.setText(R.id.tv_item_content, "");
                        }
                        if (infoVO.getData() != null && infoVO.getData().size() >= 1) {
                            holder.setText(R.id.tv_item_content, ("" + infoVO.getData().get(0)).equals("null") ? "" : "" + infoVO.getData().get(0));
                        }
                    }
                };
                recycle.setAdapter(adapter);
                adapter.setData(vo.getInfos());
                ll_isshow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // One popup is built on the first tap of any header and reused afterwards;
                        // the position its select callback reports is used directly as a row index
                        // of the outer list.
                        if (contrastFilterPop == null) {
                            contrastFilterPop = new CarContrastFilterPop(AssessCarConfigActivity.this, constrastlist);
                            contrastFilterPop.setFilterClickListener(new CarContrastFilterPop.FilterClickListener() {
                                @Override
                                public void select(int position) {
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerConfigInfo.getLayoutManager();
                                    // Offset 0 puts the chosen group's row at the top of the list
                                    // instead of only scrolling it into view.
                                    layoutManager.scrollToPositionWithOffset(position, 0);
                                }
                            });
                        }
                        showAsDropDown(contrastFilterPop, rl_parent, 0, 0);
                    }
                });
            }
        };

        recyclerConfigInfo.setAdapter(adapter);

    }


    private void getCarConfigInfo(String carType, String mileage, String usedate) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("carType", carType);
        if (!TextUtils.isEmpty(mileage)) {
            params.put("mileage", mileage);
        }
        params.put("usedate", usedate);
        CustomerHttpClient.execute(this, HxServiceUrl.carTypeConfigure, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
                invisiLoading();
            }

            @Override
            public void execute(final String result) {
                // An empty reply returns without touching the list, so the screen stays empty and
                // no message is shown.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // initData changes the adapter's list and refreshes it, so it runs on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData(result);
                    }
                });
            }

            @Override
            public void executeFailure(String error) {
                invisiLoading();
                // Type 1 selects a long toast; finish then runs on the UI thread and closes the
                // screen.
                showToast("数据初始化失败", 1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });

    }

    /**
     * Converts the reply into ConstrastResultVO groups appended to constrastlist. When the reply
     * lacks the carConfigByPingu field nothing is added, but the adapter is still refreshed.
     */
    private void initData(String result) {
        JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
        if (object.has("carConfigByPingu")) {

            try {
                String jsonStr = object.get("carConfigByPingu").toString();
                // The field holds a JSON array encoded as a string, so toString returns it quoted
                // and escaped; dropping the first and last characters removes the quotes and
                // deleting every backslash unescapes the inner quotes, so "[{\"A\":[...]}]"
                // becomes [{"A":[...]}]. Any backslash inside a value is deleted too.
                jsonStr = jsonStr.substring(1, jsonStr.length() - 1).replaceAll("\\\\", "");
                JsonArray jsonArray = JsonUtil.jsonToGoogleJsonArray(jsonStr);
                for (int i = 0; i < jsonArray.size(); i++) {
                    ConstrastResultVO constrastResultVO = new ConstrastResultVO();
                    // Only the first group gets isshow true; every group gets canShow true.
                    if (i == 0) {
                        constrastResultVO.setIsshow(true);
                        constrastResultVO.setCanShow(true);
                    } else {
                        constrastResultVO.setIsshow(false);
                        constrastResultVO.setCanShow(true);
                    }
                    JsonElement jsonElement = jsonArray.get(i);
                    Map<String, Object> map = JsonUtil.jsonToMap(jsonElement.toString());

                    // The group's name is the first key the map yields; any other keys in the same
                    // object are ignored.
                    Set<String> set = map.keySet();
                    List<String> keys = new ArrayList<>();
                    for (String key : set) {
                        keys.add("" + key);
                    }
                    if (keys.size() > 0)
                        constrastResultVO.setKeyName("" + keys.get(0));

                    // Any exception from here on ends parsing with a failure toast. Groups already
                    // added stay in constrastlist and are displayed.
                    ArrayList<LinkedTreeMap<String, Object>> data = (ArrayList<LinkedTreeMap<String, Object>>) map.get(constrastResultVO.getKeyName());
                    for (int j = 0; j < data.size(); j++) {
                        Map<String, Object> infoMap = data.get(j);
                        Set<String> infoSet = infoMap.keySet();
                        List<String> infoKeys = new ArrayList<>();
                        ConstrastResultVO.Info info = new ConstrastResultVO.Info();
                        for (String infoKey : infoSet) {
                            infoKeys.add("" + infoKey);
                        }
                        // Each row's name is the first key of its entry, and the value under that
                        // key, cast to a list of strings, becomes the row's data; a value that is
                        // not a list fails the cast and ends parsing in the catch below.
                        if (infoKeys.size() > 0)
                            info.setName("" + infoKeys.get(0));
                        info.setData((List<String>) infoMap.get(info.getName()));
                        constrastResultVO.getInfos().add(info);
                    }
                    // A group is added only after all its rows parse, so a group that fails
                    // part-way through is not added.
                    constrastlist.add(constrastResultVO);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("数据初始化失败", 1);
            }
        }
        // Runs on every path out of the method, including the catch and the missing-field case.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows popupWindow below anchor. From Android 7.0 (API 24) on, it first sets the popup's
     * height to the space between the anchor's visible bottom edge and the bottom of the display,
     * so a 1920-pixel-high display and an anchor ending at 300 give a popup 1620 pixels tall; on
     * older versions the popup keeps its own height.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            //设置显示在 xxx 下方，可选设置偏移量
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
