/*
 * Shows a side-by-side comparison of one or two cars. onCreate runs initView, which reads the car
 * ids and builds the grouped list, then getdata fetches the comparison. setResult parses it into
 * constrastlist, which the adapter shows, and each group row hosts a nested list of attribute rows
 * with one value column per car. A switch swaps the adapter between constrastlist and a filtered
 * copy of only differing rows, and a group header opens a popup for jumping to a group. The call
 * buttons log a contact and fetch a phone number, falling back to a payment dialog when the daily
 * contact limit is reached.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.ConstrastResultVO;
import com.bradadex.model.ContrastCarListVO;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.SwitchButton;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CarContrastFilterPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ContrastResultActivity extends BaseActivity2 {

    TextView tvTitle;
    RecyclerView recycle;
    CommonAdapterRecyclerView adapter;

    /**
     * First car id, from the intent extra "id"; initView closes the screen when it is null or
     * empty.
     */
    private String id = "";
    private CarModel model;
    /**
     * Optional second car id; when empty, only id is sent as carids.
     */
    private String proid = "";
    /**
     * Full parsed comparison, one entry per group in server order. It is the source for restoring
     * the view after filtering and for the jump popup.
     */
    private List<ConstrastResultVO> constrastlist = new ArrayList<>();
    /**
     * Rebuilt by hideSameData each time the switch turns on. It holds one entry per group of
     * constrastlist in the same order, so group positions match between the two lists.
     */
    private List<ConstrastResultVO> hideSameList = new ArrayList<>();
    /**
     * Created on the first header tap and reused afterwards, so it lists the groups of
     * constrastlist, not of the filtered list.
     */
    private CarContrastFilterPop contrastFilterPop;
    TextView tv_brand1;
    TextView tv_brand2;
    TextView tv_call1;
    TextView tv_call2;
    SwitchButton sb_hide;
    RelativeLayout rl_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrastresult);
        ButterKnife.bind(this);
        // initView must run first: it sets id and proid, which getdata sends, and it creates
        // adapter, which setResult fills.
        try {
            initView();
            getdata();
        } catch (Exception e) {
        }
    }

    /**
     * Requests the comparison for both cars in one GET, passing the session's mobile and token.
     * Example: id "12" and proid "34" give carids "12,34"; with no proid, carids is just "12". A
     * non-empty body goes to setResult on the UI thread. An empty body or a failure shows an error
     * toast and closes the screen, since there is nothing to compare.
     */
    private void getdata() {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        if (TextUtils.isEmpty(proid)) {
            params.put("carids", id);
        } else {
            params.put("carids", id + "," + proid);
        }

        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/carContrast.json",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setResult(result);
                        }
                    });
                } else {
                    showToast("数据初始化失败", 1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {
                // The loading indicator started in initView is hidden here on success and in
                // executeFailure on failure.
                invisiLoading();
            }

            @Override
            public void executeFailure(String error) {
                invisiLoading();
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
     * Runs on the UI thread (it is posted from getdata), so the runOnUiThread calls inside it run
     * immediately. It fills the brand headers from carList, then parses carDetailConfs into
     * constrastlist and hands that list to the adapter. A carList of any size other than one or
     * two leaves the headers untouched.
     */
    private void setResult(String result) {
        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonObject.has("carList") && !TextUtils.isEmpty(jsonObject.get("carList").toString())) {
            final List<ContrastCarListVO> contrastCarListVOS = JsonUtil.jsonToList(jsonObject.get("carList").toString(),
                    new TypeToken<List<ContrastCarListVO>>() {
                    }.getType());
            if (contrastCarListVOS == null) {
                showToast("数据初始化失败", 1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            } else {
                if (contrastCarListVOS.size() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_brand1.setText(contrastCarListVOS.get(0).getTitle() + "");
                        }
                    });
                } else if (contrastCarListVOS.size() == 2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_brand1.setText(contrastCarListVOS.get(0).getTitle() + "");
                            tv_brand2.setText(contrastCarListVOS.get(1).getTitle() + "");
                        }
                    });
                }
            }
        }
        // carDetailConfs is an array of single-key objects, each mapping a group name to a list of
        // single-key objects that map an attribute name to its per-car values. Example:
        // [{"Engine":[{"Power":["100","120"]}]}] becomes one ConstrastResultVO named Engine,
        // holding one Info named Power with data [100, 120].
        if (jsonObject.has("carDetailConfs")) {
            try {
                String str = jsonObject.get("carDetailConfs").toString();
                // the value is a quoted, escaped JSON string: drop the outer quotes and the backslashes
                String aa = str.substring(1, str.length() - 1);

                // The Java literal "\\\\" is the regex \\, which matches one literal backslash, so
                // every backslash in the text is removed.
                aa = aa.replaceAll("\\\\", "");
                JsonArray jsonArray = JsonUtil.jsonToGoogleJsonArray(aa);
                for (int i = 0; i < jsonArray.size(); i++) {
                    ConstrastResultVO vo = new ConstrastResultVO();
                    Map<?, ?> map = JsonUtil.jsonToMap(jsonArray.get(i).toString());
                    Set<?> keySet = map.keySet();
                    List<String> keyList = new ArrayList<String>();
                    for (Object key : keySet) {
                        keyList.add(key.toString());
                    }
                    // Only the first key of each group object becomes the group name; any further
                    // keys in that object are ignored.
                    if (keyList.size() > 0) {
                        vo.setKeyName(keyList.get(0) + "");
                    }
                    // The cast expects the JSON helper to turn nested arrays into ArrayList and
                    // objects into Map. A group whose value has another shape throws and lands in
                    // the catch below.
                    List<Map<String, List<String>>> list = (ArrayList<Map<String, List<String>>>) map.get(vo.getKeyName());
                    for (int j = 0; j < list.size(); j++) {
                        Map<String, List<String>> map1 = list.get(j);
                        Set<String> keySet1 = map1.keySet();
                        List<String> keyList1 = new ArrayList<String>();
                        ConstrastResultVO.Info info = new ConstrastResultVO.Info();
                        for (String key : keySet1) {
                            keyList1.add(key.toString());
                        }
                        // Likewise, only the first key of each attribute object becomes the row
                        // name and selects its value list.
                        if (keyList1.size() > 0) {
                            info.setName(keyList1.get(0) + "");
                        }
                        List<String> data = map1.get(info.getName());
                        info.setData(data);
                        vo.getInfos().add(info);
                    }
                    constrastlist.add(vo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("数据初始化失败", 1);
            }
        }
        // The adapter is refreshed even when carDetailConfs is absent, which leaves the list
        // showing whatever constrastlist holds.
        adapter.setData(constrastlist);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the extras, starts the loading indicator and wires the two-level list and the hide
     * switch. It uses the bound views, so it must run after ButterKnife.bind.
     */
    private void initView() {
        id = getIntent().getStringExtra("id");
        visiLoading();
        proid = getIntent().getStringExtra("proid");

        // Without a first car id nothing can be compared, so the screen closes before any view is
        // set up.
        if (TextUtils.isEmpty(id)) {
            showToast("参数错误", 1);
            finish();
            return;
        }
        model = (CarModel) getIntent().getExtras().get("model");

        tvTitle.setText("车辆对比");
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Outer adapter: one row per group, showing the group name and a nested list of that
        // group's attribute rows.
        adapter = new CommonAdapterRecyclerView<ConstrastResultVO>(this, R.layout.item_car_contrast_result,
                new ArrayList<ConstrastResultVO>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, ConstrastResultVO o, int position) {
                TextView titleView = holder.getView(R.id.tv_title);
                LinearLayout ll_is_show = holder.getView(R.id.ll_isshow);
                RecyclerView recycle = holder.getView(R.id.recycle);
                titleView.setText(o.getKeyName() + "");

                // A new inner adapter is built on every bind of a group row, so the nested list
                // reflects the group now bound to this recycled view.
                CommonAdapterRecyclerView adapter1 = new CommonAdapterRecyclerView<ConstrastResultVO.Info>(ContrastResultActivity.this,
                        R.layout.item_child_contrast, new ArrayList<ConstrastResultVO.Info>()) {
                    @Override
                    protected void convert(ViewHolderRecyclerView holder, ConstrastResultVO.Info o1, int position) {
                        holder.setText(R.id.tv1, (o1.getName() + "").equals("null") ? "" : (o1.getName() + ""));
                        TextView tv2 = holder.getView(R.id.tv2);
                        TextView tv3 = holder.getView(R.id.tv3);
                        TextView tv_consult_price1 = holder.getView(R.id.tv_consult_price1);
                        TextView tv_consult_price2 = holder.getView(R.id.tv_consult_price2);
                        TextView tv_open_vip = holder.getView(R.id.tv_open_vip);
                        RelativeLayout rl_1 = holder.getView(R.id.rl_1);
                        RelativeLayout rl_2 = holder.getView(R.id.rl_2);
                        // These three views are hidden on every bind because rows are recycled;
                        // each branch below shows only the ones it needs.
                        tv_consult_price1.setVisibility(View.GONE);
                        tv_consult_price2.setVisibility(View.GONE);
                        tv_open_vip.setVisibility(View.GONE);
                        // For a non-VIP user, the wholesale-price row (name 批发价) hides both value
                        // cells and shows an upgrade button. That button calls census(392) and
                        // opens MyVipReactActivity with from 392 and typepage 1021.
                        if (o1.getName().equals("批发价") && !isVip()) {
                            tv_open_vip.setVisibility(View.VISIBLE);
                            rl_1.setVisibility(View.GONE);
                            rl_2.setVisibility(View.GONE);
                            tv_open_vip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    census(392);
                                    Intent intent = new Intent();
                                    intent.setClass(ContrastResultActivity.this, MyVipReactActivity.class);
                                    intent.putExtra("from", "392");
                                    intent.putExtra("typepage", "1021");
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // The row named 二手车报价 gets a consult button per car, each sending
                            // saverequire with type 15 for id or proid respectively. It fills
                            // values like any other row, but returns before the text-color and
                            // listener reset below.
                            if ("二手车报价".equals(o1.getName())) {
                                tv_consult_price1.setVisibility(View.VISIBLE);
                                tv_consult_price2.setVisibility(View.VISIBLE);
                                tv_consult_price1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        saverequire(id, "15", "咨询底价");
                                    }
                                });
                                tv_consult_price2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        saverequire(proid, "15", "咨询底价");
                                    }
                                });
                                // With no values both cells are cleared; with one, only tv2 is
                                // filled; with two or more, both are filled and any extra values
                                // are ignored.
                                if (o1.getData() != null && o1.getData().size() == 0) {
                                    holder.setText(R.id.tv2, "");
                                    holder.setText(R.id.tv3, "");
                                }
                                if (o1.getData() != null && o1.getData().size() == 1) {
                                    holder.setText(R.id.tv2, (o1.getData().get(0) + "").equals("null") ? "" : (o1.getData().get(0) + ""));
                                    holder.setText(R.id.tv3, "");
                                }
                                if (o1.getData() != null && o1.getData().size() >= 2) {
                                    holder.setText(R.id.tv2, (o1.getData().get(0) + "").equals("null") ? "" : (o1.getData().get(0) + ""));
                                    holder.setText(R.id.tv3, (o1.getData().get(1) + "").equals("null") ? "" : (o1.getData().get(1) + ""));
                                    // The displayed texts are compared after the null-to-blank
                                    // mapping. Equal values, such as 20 and 20, give both cells
                                    // one background, while 20 and 22 give both the other, marking
                                    // a difference.
                                    if (tv2.getText().toString().equals(tv3.getText().toString())) {
                                        rl_1.setBackgroundColor(Color.parseColor("#fdfdfe"));
                                        rl_2.setBackgroundColor(Color.parseColor("#fdfdfe"));
                                    } else {
                                        rl_1.setBackgroundColor(Color.parseColor("#fdf7f1"));
                                        rl_2.setBackgroundColor(Color.parseColor("#fdf7f1"));
                                    }
                                }
                                return;
                            }
                            // The empty listeners replace whatever listener these cells held from
                            // an earlier bind.
                            tv2.setTextColor(Color.parseColor("#333333"));
                            tv3.setTextColor(Color.parseColor("#333333"));
                            tv2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            tv3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });

                            if (o1.getData() != null && o1.getData().size() == 0) {
                                holder.setText(R.id.tv2, "");
                                holder.setText(R.id.tv3, "");
                            }
                            if (o1.getData() != null && o1.getData().size() == 1) {
                                holder.setText(R.id.tv2, (o1.getData().get(0) + "").equals("null") ? "" : (o1.getData().get(0) + ""));
                                holder.setText(R.id.tv3, "");
                            }
                            if (o1.getData() != null && o1.getData().size() >= 2) {
                                holder.setText(R.id.tv2, (o1.getData().get(0) + "").equals("null") ? "" : (o1.getData().get(0) + ""));
                                holder.setText(R.id.tv3, (o1.getData().get(1) + "").equals("null") ? "" : (o1.getData().get(1) + ""));
                                if (tv2.getText().toString().equals(tv3.getText().toString())) {
                                    rl_1.setBackgroundColor(Color.parseColor("#fdfdfe"));
                                    rl_2.setBackgroundColor(Color.parseColor("#fdfdfe"));
                                } else {
                                    rl_1.setBackgroundColor(Color.parseColor("#fdf7f1"));
                                    rl_2.setBackgroundColor(Color.parseColor("#fdf7f1"));
                                }
                            }
                        }
                    }
                };
                recycle.setAdapter(adapter1);
                // Vertical scrolling is turned off for the nested list, so the outer list handles
                // all scrolling.
                recycle.setLayoutManager(new LinearLayoutManager(ContrastResultActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                adapter1.setData(o.getInfos());
                // Tapping a group's header opens the jump popup below rl_parent. A chosen position
                // scrolls the outer list (the activity's recycle field, not the nested one),
                // putting that group at the top.
                ll_is_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (contrastFilterPop == null) {
                            contrastFilterPop = new CarContrastFilterPop(ContrastResultActivity.this, constrastlist);
                            contrastFilterPop.setFilterClickListener(new CarContrastFilterPop.FilterClickListener() {
                                @Override
                                public void select(int postion1) {
                                    ((LinearLayoutManager) ContrastResultActivity.this.recycle.getLayoutManager()).scrollToPositionWithOffset(postion1, 0);
                                }
                            });
                        }

                        showAsDropDown(contrastFilterPop, rl_parent, 0, 0);
                    }
                });
            }
        };
        recycle.setAdapter(adapter);

        // Turning the switch on shows only differing rows; turning it off restores the full
        // constrastlist.
        sb_hide.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    hideSameData();
                } else {
                    adapter.clear();
                    adapter.setData(constrastlist);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds hideSameList with one entry per group of constrastlist, keeping the group names but
     * only the Info rows whose first two values differ as strings. Example: values [A, A] drop the
     * row, while [A, B] keep it. A row with no data is left out, as is one whose check throws,
     * such as a single value where get(1) fails. A group emptied this way still keeps its slot, so
     * popup positions stay aligned.
     */
    private void hideSameData() {
        hideSameList.clear();
        for (int i = 0; i < constrastlist.size(); i++) {
            ConstrastResultVO vo = new ConstrastResultVO();
            vo.setKeyName(constrastlist.get(i).getKeyName());
            List<ConstrastResultVO.Info> infos = new ArrayList<>();

            if (constrastlist.get(i).getInfos() != null) {
                for (int j = 0; j < constrastlist.get(i).getInfos().size(); j++) {
                    if (constrastlist.get(i).getInfos().get(j) != null) {
                        if (constrastlist.get(i).getInfos().get(j).getData() != null && constrastlist.get(i).getInfos().get(j).getData().size() > 0) {
                            try {
                                if (!constrastlist.get(i).getInfos().get(j).getData().get(0).toString().equals(constrastlist.get(i).getInfos().get(j).getData().get(1).toString())) {
                                    infos.add(constrastlist.get(i).getInfos().get(j));
                                    LogUtils.log(constrastlist.get(i).getInfos().get(j).getData().get(0).toString() + "--j==" + j);
                                    LogUtils.log(constrastlist.get(i).getInfos().get(j).getData().get(1).toString() + "--j==" + j);
                                }
                            } catch (Exception e) {
                            }

                        }
                    }
                }
            }
            vo.setInfos(infos);
            hideSameList.add(vo);

        }
        adapter.clear();
        adapter.setData(hideSameList);
        adapter.notifyDataSetChanged();
    }

    /**
     * From Build.VERSION_CODES.N on, the popup's height is set to the space between the anchor's
     * visible bottom edge and the bottom of the display before showing it. Older versions show it
     * at its own height. Example: a display 1920 pixels tall with the anchor ending at 300 gives a
     * popup 1620 pixels tall.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * Click target for the back row and both call buttons. Each call button logs a contact for its
     * car, then asks for that car's number: the first uses id, the second proid.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.tv_call1:
                addcheliaoxiansuo(id);
                getPhone(id);
                break;
            case R.id.tv_call2:
                addcheliaoxiansuo(proid);
                getPhone(proid);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the contact number for one car and opens the dialer with it. The response is parsed
     * on the UI thread because every outcome touches UI. A message of vipnonumber takes priority
     * over any mobile field.
     */
    private void getPhone(final String carid) {
        Map<String, String> params = new HashMap<>();
        params.put("id", carid);
        CustomerHttpClient.execute(ContrastResultActivity.this, HxServiceUrl.GET_USER_PHONE,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if(jsonObject.has("message") && "vipnonumber".equals(jsonObject.getString("message"))){
                                // The price is read from callPhoneMoney as text. A missing key
                                // throws JSONException, which is caught below, so no dialog
                                // appears.
                                final String callPhoneMoney = jsonObject.get("callPhoneMoney")+"";
                                AlertDialog.Builder builder = new AlertDialog.Builder(ContrastResultActivity.this);
                                builder.setTitle("温馨提示");
                                builder.setMessage("今日联系次数已达上限，继续联系请支付" + callPhoneMoney + "元/辆车！");
                                builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The payment covers this one call: the model names the
                                        // car by carid and carries the quoted price, type 15 and
                                        // paytype 1. The success and cancel callbacks do nothing
                                        // here.
                                        HxPayModel model = new HxPayModel();
                                        model.setChildType("dialing");
                                        model.setTypeId(carid);
                                        model.setPrice(callPhoneMoney);
                                        model.setType("15");
                                        model.setPaytype("1");
                                        HxPayPopWindow popWindow = new HxPayPopWindow(ContrastResultActivity.this);
                                        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        popWindow.setFocusable(true);
                                        popWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                            @Override
                                            public void paysuccess() {

                                            }

                                            @Override
                                            public void paycancel() {

                                            }
                                        });
                                        popWindow.sethxPayModel(model);
                                        // tvTitle only supplies the window to attach to; the popup
                                        // sits at the bottom center of the screen.
                                        popWindow.showAtLocation(tvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                                return;
                            }
                            if(jsonObject.has("mobile")){
                                String phone = jsonObject.getString("mobile");
                                if (TextUtils.isEmpty(phone)) {
                                    showToast("获取号码失败", 0);
                                    return;
                                }
                                Intent intent = new Intent();
                                // ACTION_DIAL puts the number into the dialer without placing the
                                // call.
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + phone));
                                startActivity(intent);
                            } else {
                                showToast("获取号码失败", 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {

            }
        },false);
    }

    /**
     * Records a contact for carId with type 35 through the saverequire endpoint. The response is
     * ignored, so the call flow continues whatever the result.
     */
    private void addcheliaoxiansuo(String carId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("carId", carId);
        params.put("type", "35");
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);

        CustomerHttpClient.execute(ContrastResultActivity.this, HxServiceUrl.saverequire,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {

            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {

            }
        },false);
    }

    /**
     * Sends a request record for carid with the given type and note. Only a JSON body whose
     * message is success opens the VIP page for that car (typepage 1015). An empty body, any other
     * message or malformed JSON leaves the screen as it is; malformed JSON only logs the stack
     * trace.
     */
    private void saverequire(String carid, String type, String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("carId", carid);
        params.put("type", type);
        params.put("beizhu", content);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(ContrastResultActivity.this, HxServiceUrl.saverequire,
                params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            if (jsonObj.has("message")) {
                                String message = jsonObj.getString("message");
                                if ("success".equals(message)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent();
                                            intent.setClass(ContrastResultActivity.this, MyVipReactActivity.class);
                                            intent.putExtra("typepage", "1015");
                                            intent.putExtra("carids", carid);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                },false);
    }

}
