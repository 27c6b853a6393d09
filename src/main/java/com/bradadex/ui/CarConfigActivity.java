/*
 * Shows the configuration of one car: a header with title, picture and price, and a RecyclerView
 * of configuration groups, each holding a nested list of name and value rows. onCreate binds the
 * views through ButterKnife, then initViews reads carId and a serialized CarModel from the intent,
 * builds the adapter over constrastlist, and requests carContrast.json. initData parses the
 * response on the UI thread, fills the header and appends groups to constrastlist before notifying
 * the adapter. Tapping a group header opens a CarContrastFilterPop over the same list to jump
 * between groups. The header views finish the screen, open the comparison screen, or dial the
 * number from the response after sending a type-35 request.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.ConstrastResultVO;
import com.bradadex.model.ContrastCarListVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CarContrastFilterPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CarConfigActivity extends BaseActivity2 {

    /**
     * These fields are package-private and unannotated because the generated ViewBinder assigns
     * them directly in bind and nulls them in unbind.
     */
    AppBarLayout appbar_layout;
    RelativeLayout rl_parent;
    RelativeLayout rlFanhui;
    TextView tvTitle;
    SimpleDraweeView ivCarPic;
    TextView tvCarTitle;
    TextView tvCarPrice;
    RecyclerView recyclerConfigInfo;
    TextView tvCall;
    TextView tvAddCar;

    /**
     * carId comes from the intent and is sent with every request. price comes from the intent's
     * model. phone stays null until initData reads it from a single-car response.
     */
    private String carId;
    private String price;
    /**
     * This one list is shared by the outer adapter and the filter popup, so a popup position is
     * also a RecyclerView position.
     */
    private List<ConstrastResultVO> constrastlist = new ArrayList<>();
    private CommonAdapterRecyclerView adapter;
    /**
     * Created lazily on the first header tap and reused afterwards, so the popup and its listener
     * are set up only once.
     */
    private CarContrastFilterPop contrastFilterPop;
    private CarModel model;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_config);
        // Binding must come before initViews, because initViews and everything it calls use the
        // bound view fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("车辆配置");
        initRecyclerView();
        // The matching invisiLoading calls sit in the success and failure callbacks of
        // getCarConfigInfo.
        visiLoading();
        carId = getIntent().getStringExtra("carId");
        model = (CarModel) getIntent().getExtras().get("model");
        if (model != null) {
            // price is set only when a model was passed. Without one it stays null and is
            // concatenated as is in initData.
            price = model.getMoney();
        }
        getCarConfigInfo(carId);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerConfigInfo.setLayoutManager(layoutManager);
        // convert runs for every bound group row. It builds a fresh nested adapter each time, so a
        // recycled row never keeps the previous group's infos.
        adapter = new CommonAdapterRecyclerView<ConstrastResultVO>(this, R.layout.item_car_config, constrastlist) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final ConstrastResultVO item, int position) {
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                LinearLayout llIsshow = (LinearLayout) holder.getView(R.id.ll_isshow);
                RecyclerView recycle = (RecyclerView) holder.getView(R.id.recycle);
                tvTitle.setText("" + item.getKeyName());
                // Visibility is forced on every bind because row views are recycled.
                recycle.setVisibility(View.VISIBLE);
                //给条目赋值
                recycle.setLayoutManager(new LinearLayoutManager(CarConfigActivity.this));
                // Scrolling is left to the outer list, so the nested list does not compete with
                // it.
                recycle.setNestedScrollingEnabled(false);
                CommonAdapterRecyclerView<ConstrastResultVO.Info> infoCommonAdapterRecyclerView = new CommonAdapterRecyclerView<ConstrastResultVO.Info>
                        (CarConfigActivity.this, R.layout.item_car_config_list, new ArrayList()) {
                    @Override
                    protected void convert(ViewHolderRecyclerView holder, ConstrastResultVO.Info info, int position) {
                        TextView tv_item_content = (TextView) holder.getView(R.id.tv_item_content);
                        TextView tv_consult_price = (TextView) holder.getView(R.id.tv_consult_price);
                        TextView tv_open_vip = (TextView) holder.getView(R.id.tv_open_vip);

                        // Both extra buttons are hidden first because the row may be recycled from
                        // an item that showed one. Only the branches below turn one back on.
                        tv_open_vip.setVisibility(View.GONE);
                        tv_consult_price.setVisibility(View.GONE);

                        // "" + null yields the text "null", so a missing name becomes an empty
                        // label. A name that is literally "null" is blanked too.
                        holder.setText(R.id.tv_item_name, ("" + info.getName()).equals("null") ? "" : "" + info.getName());

                        // Three cases: the "二手车报价" row shows its value plus a consult button that
                        // sends a type-15 request; the "批发价" row for non-VIP users hides the value
                        // and shows the VIP button; every other row just shows its value.
                        if ("二手车报价".equals(info.getName())) {// 列表中的字段需要判断
                            tv_item_content.setVisibility(View.VISIBLE);
                            tv_consult_price.setVisibility(View.VISIBLE);
                            tv_consult_price.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saverequire(carId, "15", "咨询底价");
                                }
                            });
                        } else if ("批发价".equals(info.getName()) && !isVip()) {
                            tv_item_content.setVisibility(View.GONE);
                            tv_open_vip.setVisibility(View.VISIBLE);
                            tv_open_vip.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // census(392) is called before the VIP screen launches, and
                                    // the screen receives from=392 and typepage=1021.
                                    census(392);
                                    Intent intent = new Intent();
                                    intent.setClass(CarConfigActivity.this, MyVipReactActivity.class);
                                    intent.putExtra("from", "392");
                                    intent.putExtra("typepage", "1021");
                                    startActivity(intent);
                                }
                            });
                        } else {
                            tv_item_content.setVisibility(View.VISIBLE);
                        }
                        // An empty data list blanks the value, and a non-empty one shows only its
                        // first element, with "null" mapped to "". When getData() is null, neither
                        // branch sets the text.
                        if (info.getData() != null && info.getData().size() == 0) {
                            holder.setText(R.id.tv_item_content, "");
                        }
                        if (info.getData() != null && info.getData().size() >= 1) {
                            holder.setText(R.id.tv_item_content, !(("" + info.getData().get(0)).equals("null")) ? "" + info.getData().get(0) : "");
                        }

                    }
                };
                recycle.setAdapter(infoCommonAdapterRecyclerView);
                infoCommonAdapterRecyclerView.setData(item.getInfos());

                llIsshow.setOnClickListener(new View.OnClickListener() {
                    //配置项点击
                    @Override
                    public void onClick(View v) {
                        // The popup is built over constrastlist, so it must be created after
                        // initData has filled the list for its entries to appear.
                        if (contrastFilterPop == null) {
                            contrastFilterPop = new CarContrastFilterPop(CarConfigActivity.this, constrastlist);
                            contrastFilterPop.setFilterClickListener(new CarContrastFilterPop.FilterClickListener() {
                                @Override
                                public void select(int position) {
                                    //点击跳转
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerConfigInfo.getLayoutManager();
                                    // Puts the chosen group at the top of the list with no offset
                                    // and collapses the app bar.
                                    layoutManager.scrollToPositionWithOffset(position, 0);
                                    appbar_layout.setExpanded(false);
                                }
                            });
                        }
                        // Anchors below rl_parent through the version-aware helper at the end of
                        // this class.
                        showAsDropDown(contrastFilterPop, rl_parent, 0, 0);
                    }
                });

            }
        };
        recyclerConfigInfo.setAdapter(adapter);
    }

    /**
     * Only reached through the binder's debounced listeners on rl_fanhui, tv_add_car and tv_call,
     * so these three ids are the only cases.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.tv_add_car:
                Intent intent = new Intent();
                intent.setClass(CarConfigActivity.this, CarContrastActivity.class);
                Bundle car = new Bundle();
                // The comparison screen receives the same CarModel this screen was opened with,
                // under the same "model" key.
                car.putSerializable("model", model);
                intent.putExtras(car);
                String atendTag = "";
                intent.putExtra("flag", atendTag);
                startActivity(intent);
                break;
            case R.id.tv_call:
                try {
                    // phone is set only by initData, so this branch works only after a single-car
                    // response. Hyphens are stripped before dialing, so "12-34" becomes tel:1234.
                    // ACTION_DIAL opens the dialer without placing the call.
                    if (!TextUtils.isEmpty(phone)) {
                        // The request goes out before the dialer opens, and its result is not
                        // awaited.
                        addcheliaoxiansuo(carId);
                        phone = phone.replace("-", "");
                        Intent intent2 = new Intent();
                        intent2.setAction(Intent.ACTION_DIAL);
                        intent2.setData(Uri.parse("tel:" + phone));
                        startActivity(intent2);
                    } else {
                        showToast("无效号码", 1);
                    }

                } catch (Exception e) {
                    showToast("请检查是否安装电话卡", 1);
                }
                break;
        }
    }

    /**
     * Sends a GET to the saverequire endpoint with type 35 and the user's appmobile and apptoken.
     * All three callbacks are empty, so nothing on screen depends on the response.
     */
    private void addcheliaoxiansuo(String carid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("carId", carid);
        map.put("type", "35");
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.saverequire, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String e) {
            }
        }, false);
    }

    /**
     * Sends a GET to the same endpoint as addcheliaoxiansuo, but with a caller-chosen type and
     * remark. The screen changes only when the reply is JSON whose "message" equals "success".
     */
    private void saverequire(String carid, String type, String beizhu) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("carId", carid);
        map.put("type", type);
        map.put("beizhu", beizhu);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.saverequire, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String reg) {
                if (TextUtils.isEmpty(reg)) {
                    return;
                }
                try {
                    JSONObject ob = new JSONObject(reg);
                    if (ob.has("message") && "success".equals(ob.getString("message"))) {
                        // startActivity is posted to the UI thread, the same way the other
                        // callbacks here handle UI work.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.setClass(CarConfigActivity.this, MyVipReactActivity.class);
                                intent.putExtra("typepage", "1015");
                                // The VIP screen opens with typepage 1015 and receives the car id
                                // as "carids".
                                intent.putExtra("carids", carid);
                                startActivity(intent);
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String e) {
            }
        }, false);

    }


    /**
     * Requests carContrast.json with carids set to this car's id plus the login fields. The rest
     * of the screen is filled only through this call's callbacks.
     */
    private void getCarConfigInfo(String carId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("carids", carId);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/carContrast.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // An empty body is ignored, so the list stays empty.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData(result);
                    }
                });

            }

            @Override
            public void executeSuccess() {
                invisiLoading();
            }

            // On failure the loading indicator is hidden, a toast is shown, and the screen closes.
            // finish is posted to the UI thread.
            @Override
            public void executeFailure(String e) {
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

    private void initData(String json) {
        // price is concatenated as it is, so "12.5" shows as "12.5万".
        tvCarPrice.setText(price + "万");
        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(json);
        // A present key always serializes to non-empty text, even a JSON null, which gives "null".
        // So this check passes whenever the key exists.
        if (jsonObject.has("carList") && !TextUtils.isEmpty("" + jsonObject.get("carList").toString())) {
            //车辆的基约信息
            String carListStr = jsonObject.get("carList").toString();
            List<ContrastCarListVO> carList = JsonUtil.jsonToList(carListStr, new TypeToken<List<ContrastCarListVO>>() {
            }.getType());
            if (carList != null) {
                // The header is filled only when exactly one car comes back. With zero or several
                // cars the title, picture and phone stay unset, and tv_call then shows the
                // invalid-number toast.
                if (carList.size() == 1) {
                    tvCarTitle.setText(carList.get(0).getTitle());
                    phone = carList.get(0).getUserPhone();
                    if (!TextUtils.isEmpty(carList.get(0).getPic())) {
                        ivCarPic.setImageURI(Uri.parse(carList.get(0).getPic()));
                    }
                }
            } else {
                showToast("数据初始化失败", 1);
                finish();
            }
        }
        //车辆的配置信息
        if (jsonObject.has("carDetailConfs")) {
            try {
                String jsonstr = jsonObject.get("carDetailConfs").toString();
                // carDetailConfs is read as a JSON string that holds array text. Its toString is
                // that text quoted and escaped, for example "[{\"k\":[]}]" including the quotes.
                // Dropping the first and last characters and every backslash leaves [{"k":[]}],
                // which is then parsed as an array.
                String configStr = jsonstr.substring(1, jsonstr.length() - 1).replaceAll("\\\\", "");
                JsonArray configArr = JsonUtil.jsonToGoogleJsonArray(configStr);
                for (int i = 0; i < configArr.size(); i++) {
                    ConstrastResultVO vo = new ConstrastResultVO();
                    // Only the first group gets isshow true. Every group gets canShow true.
                    if (i == 0) {
                        vo.setIsshow(true);
                        vo.setCanShow(true);
                    } else {
                        vo.setIsshow(false);
                        vo.setCanShow(true);
                    }
                    // Each array element is expected to be an object whose first key, in the map's
                    // iteration order, names the group. That key maps to a list of single-key
                    // maps, each going from a row name to a list of strings.
                    Map<?, ?> confmap = JsonUtil.jsonToMap(configArr.get(i).toString());

                    Set<?> set = confmap.keySet();
                    Iterator<?> i1 = set.iterator();
                    List<String> sid = new ArrayList<>();
                    while (i1.hasNext()) {
                        sid.add(i1.next().toString());
                    }
                    if (sid.size() > 0) {
                        vo.setKeyName("" + sid.get(0));
                    }
                    ArrayList<Map> mid = (ArrayList<Map>) confmap.get(vo.getKeyName());
                    for (int j = 0; j < mid.size(); j++) {
                        Map<Object, Object> aaa = mid.get(j);
                        Set<Object> ddd = aaa.keySet();
                        Iterator<Object> iii = ddd.iterator();
                        List<String> lll = new ArrayList<>();
                        ConstrastResultVO.Info info = new ConstrastResultVO.Info();
                        while (iii.hasNext()) {
                            lll.add(iii.next().toString());
                        }
                        if (lll.size() > 0) {
                            info.setName("" + lll.get(0));
                        }
                        // The row's data is the list stored under its own name. Its first element
                        // is what the nested adapter displays.
                        info.setData((List<String>) aaa.get(info.getName()));
                        vo.getInfos().add(info);
                    }
                    constrastlist.add(vo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("数据初始化失败", 1);
            }
        }
        // The adapter is notified whether parsing succeeded or not, so any groups appended before
        // a failure are still shown.
        adapter.notifyDataSetChanged();
    }

    public void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上应该加上判断
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // From Android 7.0 onward, the popup height is set to the screen height minus the
            // bottom of the anchor's visible frame, so with a 1920 px screen and an anchor bottom
            // at 300 px the popup is 1620 px tall and fills the space below the anchor. Earlier
            // versions keep the popup's own height.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
