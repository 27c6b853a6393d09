/*
 * Shows a paged, tab-filtered list of cars the signed-in user has marked with purchase intent.
 * From each row the user can call the owner, open similar cars, open the car's detail or delete an
 * expired entry. getdata is the single loader: it fetches 25 rows at the offset in start for the
 * filter in type, fills the tab strip from the first response that carries typesList, and then
 * replaces or appends rows. The tab click handler, the pull-to-refresh and load-more callbacks,
 * and setUserVisibleHint all lead into getdata, and they share start, type and currentposition.
 * hideRefresh then ends the refresh indicator and switches between the list and the empty-state
 * panel.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.KeyValueBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.SimilarCarListActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the empty-state button and as the loading listener for the
 * car list.
 */
public class HomeBuyCenterFragment extends Fragment implements View.OnClickListener,XRecyclerView.LoadingListener {

    /**
     * Host activity captured in onAttach. It is the Context for adapters, dialogs and HTTP calls,
     * and the target of runOnUiThread, so every network callback here depends on it being
     * non-null.
     */
    private Activity activity;
    private RecyclerView recycler_tab;
    private XRecyclerView recycler_car_list;
    private CommonAdapterRecyclerView tabAdapter;
    /**
     * Index of the highlighted tab. It starts at 0, so the first tab is drawn orange before any
     * tap, and the tab click ignores taps on this same index.
     */
    private int currentposition = 0;
    /**
     * Paging offset sent as the start parameter. Refresh resets it to 0. Load-more adds 25 before
     * the request and subtracts 25 when the page fails or comes back empty, so after loads at 0
     * and 25 a failed third load leaves it at 25, not 50.
     */
    private int start = 0;
    /**
     * Filter value of the selected tab, sent as types. It is empty until a tab is tapped. getdata
     * stores whatever it was called with, so pull-to-refresh and load-more keep using the last
     * tab's filter.
     */
    private String type = "";
    private boolean isLoadMore = true;
    private CommonAdapterRecyclerView<CarModel> listAdapter;
    private TextView tv_nodata_text;
    private TextView tv_button;
    private RelativeLayout rl_no_data;

    /**
     * Stores the host before calling super, so the field is already set when onCreateView builds
     * adapters with it.
     */
    @Override
    public void onAttach(Activity activity) {

        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to the container; the returned view is added by the fragment
        // framework.
        View view = inflater.inflate(R.layout.fragment_home_buy_center, container, false);
        // All view setup sits in one try block. If any lookup throws, the later steps, including
        // the tab setup, are skipped and a partly wired view is returned.
        try {
            recycler_tab = view.findViewById(R.id.recycler_tab);
            recycler_car_list = view.findViewById(R.id.recycler_car_list);

            // Sends the list's pull-to-refresh and load-more gestures to onRecyclerRefresh and
            // onRecyclerLoadMore below.
            recycler_car_list.setLoadingListener(this);

            // The footer starts hidden, and hideRefresh hides it again after each request
            // completes.
            recycler_car_list.footerView.hide();
            recycler_car_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }
            });

            LinearLayoutManager manager = new LinearLayoutManager(activity);
            recycler_car_list.setLayoutManager(manager);
            // Row adapter for cars. It starts empty and getdata fills it: clear plus setData on
            // refresh, addlist on load-more.
            listAdapter = new CommonAdapterRecyclerView<CarModel>(activity, R.layout.myshougouitem, new ArrayList<CarModel>()) {
                @Override
                protected void convert(final ViewHolderRecyclerView holder, final CarModel carModel, final int position) {
                    if (holder == null) {
                        return;
                    }
                    try {
                        // Rows whose orderedr is "1" get the overdue badge, a delete icon and gray
                        // text. Any other value hides both views and restores the normal colors,
                        // which matters because a recycled holder keeps the state of the row it
                        // last showed.
                        if ("1".equals(carModel.getOrderedr())) {
                            //过期
                            holder.getView(R.id.tv_overdue).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                            holder.setTextColorGray(R.id.title);
                            holder.setTextColorGray(R.id.price);
                            holder.setTextColorGray(R.id.tv_car_info);
                        } else {
                            holder.getView(R.id.tv_overdue).setVisibility(View.GONE);
                            holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                            holder.setTextColorRGBBlack(R.id.title);
                            holder.setTextColorRGB(R.id.price);
                            holder.setTextColorBlackSmall(R.id.tv_car_info);
                        }
                        holder.getView(R.id.fengelayout).setVisibility(View.VISIBLE);
                        String imageurl = carModel.getFirstSmallPic();
                        if (!TextUtils.isEmpty(imageurl)) {

                            try {
                                holder.setfrescoimage(R.id.carimg, imageurl);
                            } catch (Exception e) {
                            }
                        }
                        // The title shows the use date, a space, then the title, e.g. "U X" for
                        // usedate "U" and title "X". This text is later read back from the view
                        // and passed to the similar-car screen.
                        holder.setText(R.id.title, carModel.getUsedate() + " " + carModel.getTitle());
                        if (TextUtils.isEmpty(carModel.getVideoUrl())) {
                            holder.getView(R.id.iv_has_video).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
                        }
                        // Price text: empty money shows "--", exactly "0" shows the negotiable
                        // label, and any other value gets the ten-thousand unit suffix, so "12.5"
                        // becomes "12.5万".
                        if (TextUtils.isEmpty(carModel.getMoney())) {
                            holder.setText(R.id.price, "--");
                        } else {
                            if (carModel.getMoney().equals("0")) {
                                holder.setText(R.id.price, "面议");
                            } else {
                                holder.setText(R.id.price, carModel.getMoney() + "万");
                            }
                        }
                        holder.setText(R.id.tv_price_info, carModel.getOfferprice());
                        holder.setText(R.id.leixing, "意向类型: " + carModel.getRequiretype());
                        // Builds the area/journey/emission text, adding each part only when it is
                        // non-empty. Area "A", journey "3" and huanbao "E" give "A/3万公里/E". With
                        // huanbao empty the result is "A/3万公里/", and with all three empty the view
                        // gets an empty string.
                        StringBuffer buffer = new StringBuffer();
                        if (TextUtils.isEmpty(carModel.getAreaName())) {
                            buffer.append("");
                        } else {
                            buffer.append(carModel.getAreaName());
                            buffer.append("/");
                        }
                        if (TextUtils.isEmpty(carModel.getJourney())) {
                            buffer.append("");
                        } else {
                            buffer.append(carModel.getJourney());
                            buffer.append("万公里");
                            buffer.append("/");

                        }
                        if (TextUtils.isEmpty(carModel.getHuanbao())) {
                            buffer.append("");
                        } else {
                            buffer.append(carModel.getHuanbao());
                        }
                        holder.setText(R.id.tv_car_info, buffer.toString());

                        // Contact button: asks the server for the owner's number by car id. The
                        // model's phone is passed in, but the number that gets dialed comes from
                        // the server response.
                        holder.getView(R.id.tuoyunlayout).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    getPhone("" + carModel.getId(), carModel.getPhone());
                                } catch (Exception e) {
                                }

                            }
                        });
                        // Opens the similar-car list. The title and info are read from the bound
                        // TextViews, so the next screen shows the same formatted strings as this
                        // row.
                        holder.getView(R.id.rl_same_car).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(activity, SimilarCarListActivity.class);
                                    intent.putExtra("carPic", carModel.getFirstSmallPic());
                                    intent.putExtra("carTitle", ((TextView) holder.getView(R.id.title)).getText().toString());
                                    intent.putExtra("carInfo", ((TextView) holder.getView(R.id.tv_car_info)).getText().toString());
                                    intent.putExtra("price", carModel.getMoney());
                                    intent.putExtra("brandId", carModel.getCarSerial());
                                    intent.putExtra("areaCode", carModel.getAreaCode());
                                    intent.putExtra("areaName", carModel.getAreaName());
                                    intent.putExtra("carId", carModel.getId() + "");
                                    startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        });
                        // Tapping anywhere on the row opens the car's detail through the shared
                        // jump helper, with the car id as a string under "carid".
                        holder.getView(R.id.zuiwaicenglayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("carid", carModel.getId() + "");
                                    CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                                    params.setBundle(bundle);
                                    ActivityJumpUtil.commonJump(params);

                                } catch (Exception e) {
                                }
                            }
                        });
                        // Delete sends requireid, not the car id, together with the adapter
                        // position captured when this row was bound.
                        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delete(carModel.getRequireid() + "", position);
                            }
                        });

                    } catch (Exception e) {
                    }
                }
            };
            recycler_car_list.setAdapter(listAdapter);

            rl_no_data = view.findViewById(R.id.rl_no_data);
            tv_nodata_text = view.findViewById(R.id.tv_nodata_text);
            tv_button = view.findViewById(R.id.tv_button);
            // Empty-state panel text and a "find a car now" button. The button is handled in
            // onClick, which posts an event instead of starting a screen here.
            tv_nodata_text.setText("您还没有提交有收购意向的车源,通过提交线索联系车主，即可添加到收购中心");
            tv_button.setText("立即找车");
            tv_button.setVisibility(View.VISIBLE);
            tv_button.setOnClickListener(this);

            // Tabs are wired with an empty adapter and are filled only when getdata receives
            // typesList.
            initRecyclerTabs();
        } catch (Exception e) {
        }

        return view;
    }

    /**
     * Creates the horizontal tab strip. Each tab shows a KeyValueBean's key as its label and holds
     * the value that is sent as types when the tab is chosen.
     */
    private void initRecyclerTabs() {
        try {

            // Falls back to getActivity when onAttach has not stored the host yet.
            if (activity == null) {
                activity = getActivity();
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recycler_tab.setLayoutManager(linearLayoutManager);

            tabAdapter = new CommonAdapterRecyclerView<KeyValueBean>(activity, R.layout.item_buy_center_filter, new ArrayList<KeyValueBean>()) {
                @Override
                protected void convert(final ViewHolderRecyclerView holder, final KeyValueBean bean, final int position) {
                    if (holder == null) {
                        return;
                    }
                    TextView tv_tab_name = (TextView) holder.getView(R.id.tv_tab_name);
                    tv_tab_name.setText(bean.getKey() + "");
                    // Only the tab at currentposition is drawn orange (#ff6600); the others are
                    // dark gray. Because the color depends on that field, a full
                    // notifyDataSetChanged is needed after it changes.
                    if (position == currentposition) {
                        tv_tab_name.setTextColor(Color.parseColor("#ff6600"));
                    } else {
                        tv_tab_name.setTextColor(Color.parseColor("#333333"));
                    }
                    tv_tab_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the selected tab does nothing. Otherwise the selection
                            // moves, the strip is redrawn and the list reloads from offset 0 with
                            // that tab's value as the filter.
                            if (currentposition == position) {
                                return;
                            }
                            currentposition = position;
                            tabAdapter.notifyDataSetChanged();
                            start = 0;
                            getdata(bean.getValue(), true);
                        }
                    });
                }
            };
            recycler_tab.setAdapter(tabAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * Loads one page of 25. isRefresh true replaces the list starting at offset 0; false appends
     * the next page. One response carries both the tab list and the rows, and every UI change is
     * posted through runOnUiThread.
     */
    private void getdata(final String type, final boolean isRefresh) {
        try {
            if (isRefresh) {
                isLoadMore = false;
                start = 0;
            } else {
                // Load-more moves the offset forward before the request. The failure and
                // empty-page paths below undo it by 25.
                start += 25;
            }
            Map<String, String> map = new HashMap<String, String>();
            map.put("start", start + "");
            map.put("limit", 25 + "");
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("types", type);
            // Remembers the filter so that later refresh and load-more calls reuse it.
            this.type = type;
            // Paging, the filter and the signed-in user's mobile and token all go as GET
            // parameters.
            CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/buycore/buycorelist.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                @Override
                public void execute(final String jsonobjres) {
                    final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(jsonobjres);
                    if (jsonobject == null) {
                        return;
                    }
                    try {
                        if (jsonobject.has("message")) {
                            // Gson's string form of a JsonElement keeps the quotes around a string
                            // value, hence the comparison with "\"success\"". When message is
                            // absent, this callback changes neither the list nor start.
                            if (("" + jsonobject.get("message")).equals("\"success\"")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (jsonobject.has("typesList")) {
                                            try {
                                                JsonArray typesList = jsonobject.getAsJsonArray("typesList");
                                                if (typesList == null) {
                                                    return;
                                                }
                                                // Tabs are built only once, from the first
                                                // successful response that arrives while the tab
                                                // adapter is empty. Later typesList arrays are
                                                // ignored.
                                                if (tabAdapter != null && tabAdapter.getItemCount() <= 0) {
                                                    for (int i = 0; i < typesList.size(); i++) {
                                                        JsonObject asJsonObject = typesList.get(i).getAsJsonObject();
                                                        // title and type are read through their string form
                                                        // and stripped of quotes. This local type is the
                                                        // tab's filter value and leaves the field untouched.
                                                        String title = ("" + asJsonObject.get("title")).replaceAll("\"", "");
                                                        String type = ("" + asJsonObject.get("type")).replaceAll("\"", "");
                                                        KeyValueBean keyValueBean = new KeyValueBean();
                                                        keyValueBean.setKey(title);
                                                        keyValueBean.setValue(type);
                                                        tabAdapter.addData(keyValueBean);
                                                    }
                                                    tabAdapter.notifyDataSetChanged();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                });
                                if (jsonobject.has("simplelist")) {
                                    final ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil.jsonToList("" + jsonobject.get("simplelist"), new
                                            TypeToken<List<CarModel>>() {
                                            }.getType());
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // A non-empty page replaces the list on refresh and
                                                // is appended on load-more. An empty page clears the
                                                // list on refresh; on load-more it steps start back
                                                // by 25, so the next attempt asks for the same
                                                // offset.
                                                if (carList != null && carList.size() > 0) {
                                                    if (isRefresh) {
                                                        listAdapter.clear();
                                                        listAdapter.setData(carList);
                                                        LogUtils.log("load==", type + "----");
                                                    } else {
                                                        listAdapter.addlist(carList);
                                                    }
                                                } else {
                                                    if (isRefresh) {
                                                        listAdapter.clear();
                                                    } else {
                                                        start -= 25;
                                                    }
                                                }

                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                } else {
                                    // A success response without simplelist, and any message other
                                    // than success, go through clearOrRollback, which matches the
                                    // empty-page handling above.
                                    clearOrRollback(isRefresh);
                                }
                            } else {
                                clearOrRollback(isRefresh);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void executeSuccess() {
                    // Ends the refresh animation and updates the empty state once the request has
                    // completed.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                hideRefresh();
                            } catch (Exception e) {
                            }
                        }
                    });

                }

                @Override
                public void executeFailure(String message) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // On a failed request, a load-more also undoes its offset advance.
                                // A refresh keeps start at 0 and leaves the current rows in place.
                                if (!isRefresh) {
                                    start -= 25;
                                }
                                hideRefresh();
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Stops the refresh indicator and hides the footer. It then shows the no-data panel when the
     * adapter has no rows, and the list otherwise.
     */
    private void hideRefresh() {
        try {
            recycler_car_list.refreshComplete();
            recycler_car_list.sethidefoot();
            if (listAdapter != null && listAdapter.getItemCount() <= 0) {
                rl_no_data.setVisibility(View.VISIBLE);
                recycler_car_list.setVisibility(View.GONE);
            } else {
                recycler_car_list.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies the same rule as an empty page: a refresh empties and redraws the list, a load-more
     * rolls start back by 25. The work is posted to the UI thread because it touches the adapter.
     */
    private void clearOrRollback(final boolean isRefresh) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isRefresh) {
                        listAdapter.clear();
                        listAdapter.notifyDataSetChanged();
                    } else {
                        start -= 25;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The first load happens when the fragment becomes visible, but only if a user mobile is set
     * and the tabs are still empty. That load fills the tabs, so later visibility changes do not
     * reload. type is "" at that point unless a tab was chosen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                if (tabAdapter != null && tabAdapter.getItemCount() <= 0) {
                    getdata(type, true);
                }
            }
        }

    }

    /**
     * Fetches the owner's number for a car id and handles the response on the UI thread. A
     * "vipnonumber" message shows a pay prompt; otherwise a non-empty mobile opens the dialer, and
     * a missing or empty one shows a failure toast.
     */
    private void getPhone(final String carid, final String phone) {
        try {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("id", carid);
            CustomerHttpClient.execute(activity, HxServiceUrl.GET_USER_PHONE, maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient
                    .HttpResultCallback() {

                @Override
                public void execute(final String result) {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // The daily contact limit has been reached. The dialog quotes
                                // callPhoneMoney per car, and confirming opens the pay popup for
                                // this car id, anchored at the bottom of the list.
                                if (jsonObject.has("message") && "vipnonumber".equals(jsonObject.getString("message"))) {
                                    //跳转支付弹框
                                    final String callPhoneMoney = "" + jsonObject.get("callPhoneMoney");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("今日联系次数已达上限，继续联系请支付" + callPhoneMoney + "元/辆车！");
                                    builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            HxPayModel model = new HxPayModel();
                                            model.setChildType("dialing");
                                            model.setTypeId(carid);
                                            model.setPrice(callPhoneMoney);
                                            model.setType("15");
                                            model.setPaytype("1");
                                            final HxPayPopWindow popupWindow = new HxPayPopWindow(activity);
                                            // These input-method and soft-input settings let the
                                            // keyboard resize the popup when a field in it takes
                                            // focus. Both pay listeners are empty, so nothing here
                                            // reacts to the payment result.
                                            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            popupWindow.setFocusable(true);
                                            popupWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                                @Override
                                                public void paysuccess() {

                                                }

                                                @Override
                                                public void paycancel() {

                                                }
                                            });
                                            popupWindow.sethxPayModel(model);
                                            popupWindow.showAtLocation(recycler_car_list, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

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
                                if (jsonObject.has("mobile")) {

                                    String phonenum = jsonObject.getString("mobile");
                                    if (TextUtils.isEmpty(phonenum)) {
                                        Toast.makeText(activity, "获取号码失败", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    Intent mIntent = new Intent();
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves placing the call to the user.
                                    mIntent.setAction(Intent.ACTION_DIAL);
                                    mIntent.setData(Uri.parse("tel:" + phonenum));
                                    startActivity(mIntent);


                                } else {
                                    Toast.makeText(activity, "获取号码失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // If the response is not valid JSON, only the stack trace is
                                // printed and the user sees no message.
                                e.printStackTrace();
                            }

                        }
                    });
                }

                @Override
                public void executeSuccess() {
                }

                @Override
                public void executeFailure(String message) {

                }
            }, false);
        } catch (Exception e) {
        }
    }

    /**
     * True only when the stored vipstate equals "1"; a null or empty state gives false.
     */
    private boolean isVip() {
        if (!TextUtils.isEmpty(BradaDexApplication.vipstate) && BradaDexApplication.vipstate.equals("1")) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The empty-state button posts EventBusSkip with 16 on the default bus. Whichever
        // subscriber receives it decides what happens next.
        if (v.getId() == R.id.tv_button) {
            EventBus.getDefault().post(new EventBusSkip<Integer>(16));
        }
    }

    /**
     * Deletes one entry on the server by its requireid. On success it removes the corresponding
     * row from the adapter and redraws the list.
     */
    private void delete(final String ids, final int position) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("ids", ids);
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);

            CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/deletedemands.json", map, CustomerHttpClient
                    .HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    JsonObject jsonobj = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonobj == null) {
                        return;
                    }
                    // This response is checked under state, not message as in getdata, with the
                    // same quoted comparison. Any other state is shown in a toast as its raw JSON
                    // text, quotes included.
                    if (jsonobj.has("state")) {
                        final String state = "" + jsonobj.get("state");
                        if (state.equals("\"success\"")) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();

                                    try {
                                        if (position == 0) {
                                            listAdapter.remove(position);
                                        } else {
                                            listAdapter.remove(position - 1);
                                        }
                                        listAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {
                                    }
                                }
                            });


                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "" + state, Toast.LENGTH_SHORT).show();

                                }
                            });

                        }

                    }
                }

                @Override
                public void executeFailure(String message) {

                }

                @Override
                public void executeSuccess() {

                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Pull-to-refresh reloads from offset 0 with the current filter.
     */
    @Override
    public void onRecyclerRefresh() {
        start = 0;
        getdata(type, true);
    }

    /**
     * Load-more requests the next page with the current filter; getdata itself advances start.
     */
    @Override
    public void onRecyclerLoadMore() {
        getdata(type,false);
    }
}
