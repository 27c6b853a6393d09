package com.bradadex.ui;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDeitalConditionBean;
import com.bradadex.model.CarDetailPersonalCarBean;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarShiChangVO1;
import com.bradadex.model.CarShiChangVO2;
import com.bradadex.model.CarShiChangVO3;
import com.bradadex.model.CarShichangVO;
import com.bradadex.model.CarTuiJianVO;
import com.bradadex.model.CardetailPicVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 车辆详情页面
 */
public class NewCarDetailActivity2 extends BaseActivity2 implements XRecyclerView3.LoadingListener {

    private void initToolBar() {
        invisiLoading();
        final int move_distance = (int) getResources().getDimension(R.dimen.title_height);

        try {
            // Expired listings hide the toolbar actions and return before the scroll listener is
            // added, so the title never reacts to scrolling.
            if (guoqi) {
                picnumber.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                ivShoppingCart.setVisibility(View.GONE);
                ivShoppingNumber.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e) {
        }
        try {
            //添加滑动监听，控制标题栏显示
            recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Sum of all vertical scroll deltas, used as the list's offset from the top.
                    // It is clamped at 0 so an overscroll or fling past the top can't leave it
                    // negative.
                    scrollDy += dy;
                    if (scrollDy <= 0) {
                        scrollDy = 0;
                    }
                    // Scrolling down past move_distance shows the title bar and tab strip. Below
                    // that, only the title alpha follows the offset.
                    if (dy > 0) {
                        if (scrollDy <= move_distance) {
                            TitleAlphaChange(scrollDy, move_distance);
                        } else {
                            TitleAlphaChange(1, 1f);
                            maintitle.setVisibility(View.VISIBLE);

                            if (!guoqi) {
                                if (isPersonalCar) {
                                    // A personal car shows the tab strip only when vipstate is
                                    // exactly "1". Other cars always show it.
                                    if ("1".equals(BradaDexApplication.vipstate)) {
                                        ll_list_location.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_list_location.setVisibility(View.GONE);
                                    }
                                } else {
                                    ll_list_location.setVisibility(View.VISIBLE);
                                }

                                // Positions are shifted down by one before indexing mainData, so
                                // list position 1 reads mainData.get(0).
                                int findLastVisibleItemPosition = ((LinearLayoutManager) recyclerView
                                        .getLayoutManager())
                                        .findLastVisibleItemPosition() - 1;
                                // Only the upper bound is checked here. A position past the end of
                                // mainData leaves the current tab unchanged.
                                if (findLastVisibleItemPosition < mainData.size()) {
                                    // Maps the item's data type to a tab: pictures 0, condition 1,
                                    // recommendations 2, personal-car block 3. Any other type
                                    // leaves the tab unchanged.
                                    if (mainData.get(findLastVisibleItemPosition) instanceof CardetailPicVO) {
                                        selectTabs(0);
                                    } else if (mainData.get(findLastVisibleItemPosition) instanceof CarDeitalConditionBean) {
                                        selectTabs(1);
                                    } else if (mainData.get(findLastVisibleItemPosition) instanceof CarTuiJianVO) {
                                        selectTabs(2);
                                    } else if (mainData.get(findLastVisibleItemPosition) instanceof CarDetailPersonalCarBean) {
                                        selectTabs(3);
                                    }
                                }
                            }
                        }
                    } else {
                        // Same one-position shift as when scrolling down. A result of 0 or less
                        // means the list is back at its first data row.
                        int findFirstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() - 1;

                        // Within one title height of the top, the title bar and tab strip are
                        // hidden again, but only once the first row is visible.
                        if (scrollDy <= move_distance) {
                            if (findFirstVisibleItemPosition == 0) {
                                TitleAlphaChange(scrollDy, move_distance);
                                maintitle.setVisibility(View.GONE);
                                ll_list_location.setVisibility(View.GONE);
                            }
                        } else {
                            // Index 0 is skipped, so the picture tab is not reselected from here
                            // while scrolling up past the threshold.
                            if (findFirstVisibleItemPosition > 0) {
                                if (mainData.get(findFirstVisibleItemPosition) instanceof CardetailPicVO) {
                                    selectTabs(0);
                                } else if (mainData.get(findFirstVisibleItemPosition) instanceof CarDeitalConditionBean) {
                                    selectTabs(1);
                                } else if (mainData.get(findFirstVisibleItemPosition) instanceof CarTuiJianVO) {
                                    selectTabs(2);
                                } else if (mainData.get(findFirstVisibleItemPosition) instanceof CarDetailPersonalCarBean) {
                                    selectTabs(3);
                                }
                            }
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Loads the car detail. On success the market-data request in getdatazishu is chained from
     * executeSuccess.
     */
    private void getdata() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", carid);
            map.put("equipment", szImei);

            // Optional parameters are sent only when non-empty. bidding is sent only when it is
            // exactly "1".
            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                map.put("appmobile", BradaDexApplication.appmobile);
            }
            if (!TextUtils.isEmpty(bidding) && bidding.equals("1")) {
                map.put("bidding", "1");
            }
            if (!TextUtils.isEmpty(statistic)) {
                map.put("position", statistic);
            }
            if (!TextUtils.isEmpty(from)) {
                map.put("from", from);
            }

            CustomerHttpClient.execute(this, HxServiceUrl.GET_CAR_DETAIL_INFO_SERVICE, map,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(String response) {
                            // The page is closed when it is already finishing or the response is
                            // empty, so no data is bound to a dead or empty screen.
                            if (isFinishing() || isDestroyed()) {
                                showToast("数据初始化失败", 1);
                                finish();
                                return;
                            }
                            if (TextUtils.isEmpty(response)) {
                                showToast("数据初始化失败", 1);
                                finish();
                                return;
                            }
                            Gson gson = new Gson();
                            try {
                                carDetailVO = gson.fromJson(response,
                                        CarDetailVO.class);
                                if (carDetailVO != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JsonObject j = JsonUtil
                                                    .jsonToGoogleJsonObject(response);

                                            // JsonElement.toString keeps JSON quotes, so they are
                                            // stripped before parsing. For example "\"30\""
                                            // becomes 30. A value that can't be parsed keeps the
                                            // previous time_dialog.
                                            if (j.has("time")) {
                                                try {
                                                    time_dialog = Integer.parseInt(j.get("time")
                                                            .toString().replaceAll("\"", ""));
                                                } catch (Exception e) {

                                                }
                                            }
                                            // This is a substring test on the raw JSON text, so
                                            // both 1 and "10" set the flag.
                                            if (j.has("graspCar") && ("" + j.get("graspCar")).contains("1")) {
                                                isfankui = true;
                                            }
                                            // pfDes keeps its default text unless the server sends
                                            // one. Quotes are stripped as with time.
                                            if (j.has("pfDes")) {
                                                pfDes = ("" + j.get("pfDes")).replaceAll("\"", "");
                                            }
                                            if (j.has("detailConfDes")) {
                                                isHasConfig = true;
                                            }
                                            // The list is cleared before setResult so a reload
                                            // rebuilds the rows rather than appending to the old
                                            // ones.
                                            mainData.clear();
                                            setResult(carDetailVO);

                                        }
                                    });

                                } else {
                                    showToast("数据初始化失败", 1);
                                    finish();
                                }
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void executeSuccess() {
                            // invisiLoading is posted to the UI thread because the callbacks may
                            // run off it.
                            runOnUiThread(() -> invisiLoading());
                            getdatazishu(type);

                        }

                        @Override
                        public void executeFailure(String error) {
                            runOnUiThread(() -> invisiLoading());
                        }
                    });
        } catch (Exception e) {
        }
    }

    ImageView shoucangimg;
    TextView tvShoucang;

    private boolean isAddFavorite;

    /**
     * Deletes or adds the favorite depending on the current state. The state flips only on a
     * "success" reply, so a failed request leaves the toggle as it was.
     */
    private void favorite() {
        if (isAddFavorite) {
            deleteshouchang();
        } else {
            shouchang();
        }
    }

    private void deleteshouchang() {
        Map<String, String> map = new HashMap<String, String>();
        // The delete call takes carIds and number, while the add call takes carId and mobile. Both
        // send the same phone number.
        map.put("carIds", String.valueOf(carid));
        map.put("number", BradaDexApplication.appmobile);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
                        + "mobile/delfavorites.json", map,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JsonObject j = JsonUtil
                                        .jsonToGoogleJsonObject(response);
                                if (j == null) {
                                    return;
                                }
                                if (j.has("message")) {
                                    String message = j.get("message")
                                            .toString();
                                    // toString keeps the JSON quotes, so the match is against the
                                    // quoted text. Any other message is shown to the user as the
                                    // server sent it, quotes included.
                                    if (message.equals("\"success\"")) {
                                        isAddFavorite = false;
                                        shoucangimg
                                                .setImageResource(R.drawable.icon_collection);
                                        tvShoucang.setText("收藏");
                                        tvShoucang
                                                .setTextColor(Color.parseColor("#999999"));
                                        Toast.makeText(NewCarDetailActivity2.this,
                                                        "取消收藏成功", Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        Toast.makeText(NewCarDetailActivity2.this,
                                                        message + "",
                                                        Toast.LENGTH_LONG).show();
                                    }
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

                }, false);
    }

    private void shouchang() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("carId", String.valueOf(carid));
        // Fixed request type sent with every favorite-add request.
        map.put("type", String.valueOf(14));
        map.put("mobile", BradaDexApplication.appmobile);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        if (!TextUtils.isEmpty(statistic)) {
            map.put("position", statistic);
        }
        CustomerHttpClient.execute(this, HxServiceUrl.SAVEREQUIRE, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String response) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JsonObject j = JsonUtil
                                        .jsonToGoogleJsonObject(response);
                                if (j == null) {
                                    return;
                                }
                                if (j.has("message")) {
                                    String message = j.get("message")
                                            .toString();
                                    if (message.equals("\"success\"")) {
                                        isAddFavorite = true;
                                        shoucangimg
                                                .setImageResource(R.drawable.icon_collection_pre);
                                        tvShoucang.setText("已收藏");
                                        tvShoucang
                                                .setTextColor(Color.parseColor("#ff6600"));
                                        Toast.makeText(NewCarDetailActivity2.this,
                                                        "收藏成功", Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        Toast.makeText(NewCarDetailActivity2.this,
                                                        message + "",
                                                        Toast.LENGTH_LONG).show();
                                    }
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

                }, false);
    }

    /**
     * Fetches one market-data section. type 1, 2 and 3 select the flags xqzs, sckc and hqqs. Any
     * other type sends no flag and stores no section.
     */
    private void getdatazishu(final int type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", carid);
        if (type == 1) {
            map.put("flag", "xqzs");
        } else if (type == 2) {
            map.put("flag", "sckc");
        } else if (type == 3) {
            map.put("flag", "hqqs");
        }
        CustomerHttpClient.execute(this, HxServiceUrl.getcardata, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String s) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (TextUtils.isEmpty(s)) {
                            return;
                        } else {
                            JsonObject j = JsonUtil.jsonToGoogleJsonObject(s);
                            if (j != null && j.has("infos")) {
                                // Kept as raw JSON text, so a string value still carries its
                                // quotes.
                                infos = j.get("infos").toString();
                            }
                            Gson gson = new Gson();
                            if (type == 1) {
                                CarShiChangVO1 carShiChangVO1 = gson.fromJson(
                                        s, CarShiChangVO1.class);
                                carShichangVO.setCarShiChangVO1(carShiChangVO1);
                            } else if (type == 2) {
                                CarShiChangVO2 carShiChangVO2 = gson.fromJson(
                                        s, CarShiChangVO2.class);
                                carShichangVO.setCarShiChangVO2(carShiChangVO2);
                            } else if (type == 3) {
                                CarShiChangVO3 carShiChangVO3 = gson.fromJson(
                                        s, CarShiChangVO3.class);
                                carShichangVO.setCarShiChangVO3(carShiChangVO3);
                            }
                            // The row is refreshed only if carShichangVO is already in the list. A
                            // reply that arrives before the detail rows are built updates the
                            // object without redrawing.
                            if (mainData.contains(carShichangVO)) {
                                // Sets the same object at its own index. The point is the adapter
                                // refresh that follows, which must run on the UI thread.
                                mainData.set(mainData.indexOf(carShichangVO), carShichangVO);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });

                            }
                        }

                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                });
    }

    private String infos;
    ImageView ivBack;
    private BaseAdapter adapter;
    RelativeLayout maintitle;
    TextView picnumber;
    ImageView ivShare;
    LinearLayout ll_list_location;
    ImageView ivShoppingCart;
    ImageView ivShoppingNumber;
    XRecyclerView3 recycle;
    /**
     * Raw list mixing several row types. The adapter and the tab selection both tell rows apart by
     * their class.
     */
    private ArrayList mainData = new ArrayList();
    private CarShichangVO carShichangVO;
    private int type;
    private String bidding;
    private CarDetailVO carDetailVO;
    private String statistic;
    private String carid;
    private String from;
    private boolean isfankui = false;
    /**
     * Default paywall text, replaced when the detail response carries pfDes.
     */
    private String pfDes = "开通买车VIP，可以查看批发价、库存时间";
    /**
     * Accumulated scroll offset in pixels, never below 0.
     */
    int scrollDy = 0;
    private boolean guoqi;
    private boolean isHasConfig;
    int time_dialog;
    private boolean isPersonalCar;

}
