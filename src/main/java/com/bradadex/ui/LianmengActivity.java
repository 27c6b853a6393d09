/*
 * Shows a paged, filterable list of cars for the group id passed in the intent, fetched from the
 * GET_UNION_CAR endpoint. Every request parameter, including the chosen area, brand, price and age
 * filters, lives in the shared filterMap, so a filter set earlier stays in force for later
 * requests. Each filter change writes its key, updates its header label and reloads from page 1.
 * Area and brand come back from picker activities through onActivityResult, while price and age
 * come from drop-down popups. Responses are parsed with Gson on the UI thread: page 1 replaces the
 * adapter's contents and later pages are appended.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.UnionCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ParamsUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CarAgeFilterPopwindow;
import com.bradadex.view.PriceFilterPopwindow;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class LianmengActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener {

    private XRecyclerView xRecyclerView;
    private CommonAdapterRecyclerView<UnionCarBean.ResListBean> adapter;
    private RelativeLayout fanhuilayout;
    private String groupId;
    /**
     * Holds every query parameter sent by getCarData; filter keys persist between requests, while
     * login, paging and group keys are rewritten on each call.
     */
    private HashMap<String, String> filterMap = new HashMap<>();
    private RelativeLayout rl_diqu, rl_pingpai, rl_jiage, rl_cheling;
    private TextView tv_diqu, tv_cheling, tv_pingpai, tv_jiage;
    /**
     * Pages are 1-based; totalCount keeps the server's reported total so load-more can tell when
     * everything has been fetched.
     */
    private int currPage = 1;
    private int totalCount = 0;
    private PriceFilterPopwindow priceFilterPopwindow;
    /**
     * Request codes that let onActivityResult tell the brand picker's result from the area
     * picker's result.
     */
    private static final int REQUEST_FILTER_BRAND = 1101;
    private static final int REQUEST_FILTER_AREA = 1102;
    private CarAgeFilterPopwindow carAgeFilterPopwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lianmenglayout);
        initViews();
    }

    private void initViews() {
        try{
            // Without the "groupId" extra, groupId stays null and is put into filterMap as null on
            // every request.
            if (getIntent()!=null)
                groupId = getIntent().getStringExtra("groupId");
            fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
            fanhuilayout.setOnClickListener(this);
            rl_diqu = (RelativeLayout) findViewById(R.id.rl_diqu);
            rl_diqu.setOnClickListener(this);
            tv_diqu = (TextView) findViewById(R.id.tv_diqu);
            rl_pingpai = (RelativeLayout) findViewById(R.id.rl_pingpai);
            rl_pingpai.setOnClickListener(this);
            tv_pingpai = (TextView) findViewById(R.id.tv_pingpai);
            rl_jiage = (RelativeLayout) findViewById(R.id.rl_jiage);
            rl_jiage.setOnClickListener(this);
            tv_jiage = (TextView) findViewById(R.id.tv_jiage);
            rl_cheling = (RelativeLayout) findViewById(R.id.rl_cheling);
            rl_cheling.setOnClickListener(this);
            tv_cheling = (TextView) findViewById(R.id.tv_cheling);
            xRecyclerView = (XRecyclerView) findViewById(R.id.recycle);
            xRecyclerView.setLoadingListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(LianmengActivity.this, LinearLayoutManager.VERTICAL, false);
            xRecyclerView.setLayoutManager(layoutManager);
            adapter = new CommonAdapterRecyclerView<UnionCarBean.ResListBean>(this, R.layout.car_list_item_small, new ArrayList<UnionCarBean.ResListBean>()) {
                @Override
                protected void convert(ViewHolderRecyclerView holder, final UnionCarBean.ResListBean model, int position) {
                    // Empty, "0", "0.0" and "面议" prices all show as "面议"; any other value gets "万"
                    // appended, so "12.5" displays as "12.5万".
                    if (!TextUtils.isEmpty(model.getPrice()) && !model.getPrice().equals("0") && !model.getPrice().equals("面议") && !model.getPrice().equals("0.0")) {
                        holder.setText(R.id.car_list_item_price, model.getPrice() + "万");
                    } else {
                        holder.setText(R.id.car_list_item_price, "面议");
                    }
                    holder.setText(R.id.car_list_item_title, model.getBrand() + " " + model.getSeries() + " " + model.getCarStyle());
                    // The subtitle joins location, mileage with "万公里" and the emission standard
                    // name from ParamsUtil, separated by "/".
                    holder.setText(R.id.car_list_item_publishaddress, model.getLocation() + "/" + model.getMileAge() + "万公里" + "/" + ParamsUtil.getDischargeStandardName(model.getStandard()));
                    holder.setOnClickListener(R.id.zuiwaichenglayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The car id is turned into a string by concatenation and passed under
                            // the "carid" key to the jump target picked from
                            // ActivityJumpUtil.jumpTypeArray.
                            bundle.putString("carid", model.getId() + "");
                            CommonJumpParams params = new CommonJumpParams(BaseActivity.activity, ActivityJumpUtil.jumpTypeArray[123]);
                            params.setBundle(bundle);
                            ActivityJumpUtil.commonJump(params);
                        }
                    });
                    // The image is set only when a first picture URL exists.
                    if (!TextUtils.isEmpty(model.getFirstPic())) {
                        holder.setImageURL(R.id.car_list_item_img, model.getFirstPic());
                    }
                }
            };
            xRecyclerView.setAdapter(adapter);
        }catch (Exception e){}

        // The first load runs after view setup and outside the try block, and uses no filters
        // beyond group, login and paging.
        getCarData(true);
    }

    private void getCarData(final boolean isRefresh) {
        // A refresh restarts at page 1 and resets the recycler's temptotalItemCount to -1 before
        // the request goes out.
        if (isRefresh) {
            currPage = 1;
            xRecyclerView.temptotalItemCount = -1;
        }
        filterMap.put("appmobile", BradaDexApplication.appmobile);
        filterMap.put("apptoken", BradaDexApplication.apptoken);
        // Each request asks for 25 items of page currPage.
        filterMap.put("pageSize", "25");
        filterMap.put("currPage", currPage + "");
        filterMap.put("groupid", groupId);
        CustomerHttpClient.execute(LianmengActivity.this, HxServiceUrl.GET_UNION_CAR, filterMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // An empty body leaves the list untouched; the refresh and footer indicators are
                // handled separately in executeSuccess and executeFailure.
                if (TextUtils.isEmpty(result)) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        UnionCarBean bean = gson.fromJson(result, UnionCarBean.class);
                        if (bean != null && bean.getResList() != null) {
                            // The server's total replaces totalCount on every parsed response and
                            // drives onRecyclerLoadMore.
                            totalCount = bean.getTotal();
                            // currPage is read when the response arrives, so page 1 clears the
                            // adapter before adding its items and later pages only add.
                            if (currPage == 1) {
                                adapter.clear();
                                adapter.addlist(bean.getResList());
                            } else {
                                adapter.addlist(bean.getResList());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                LianmengActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both the success and the failure callback stop the pull-to-refresh state
                        // and hide the load-more footer on the UI thread.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.footerView.hide();
                    }
                });
            }

            @Override
            public void executeFailure(String message) {
                LianmengActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xRecyclerView.refreshComplete();
                        xRecyclerView.footerView.hide();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.rl_cheling:
                // The age popup is built once, on first tap, and reused; its callback maps the
                // chosen label to a "min-max" years value.
                if (carAgeFilterPopwindow == null)
                    carAgeFilterPopwindow = new CarAgeFilterPopwindow(LianmengActivity.this) {
                        @Override
                        public void carAgeSelected(String item) {
                            //不限车龄
                            String itemval = "";

                            // Fixed labels map to ranges, e.g. "3年内" becomes "0-3" and "10年以上"
                            // becomes "10-100"; a label matching no case leaves the value empty.
                            if (item.equals("不限车龄")) {
                                itemval = "";

                            } else if (item.equals("1年内")) {
                                itemval = "0-1";

                            } else if (item.equals("2年内")) {
                                itemval = "0-2";

                            } else if (item.equals("3年内")) {
                                itemval = "0-3";

                            } else if (item.equals("4年内")) {
                                itemval = "0-4";

                            } else if (item.equals("5年内")) {
                                itemval = "0-5";

                            } else if (item.equals("1-3年")) {
                                itemval = "1-3";

                            } else if (item.equals("3-5年")) {
                                itemval = "3-5";

                            } else if (item.equals("5-8年")) {
                                itemval = "5-8";

                            } else if (item.equals("8-10年")) {
                                itemval = "8-10";

                            } else if (item.equals("10年以上")) {
                                itemval = "10-100";

                            } else if (item.endsWith("年年")) {
                                // A label ending in "年年" loses its last two characters, so "2-6年年"
                                // gives the value "2-6".
                                itemval = item.substring(0, item.length() - 2);
                            }

                            // "不限车龄" restores the "车龄" header; otherwise the label is shown, with
                            // one trailing "年" removed from a "年年" label, so "2-6年年" shows as
                            // "2-6年".
                            if ("不限车龄".equals(item)) {
                                tv_cheling.setText("车龄");
                            } else {
                                if (item.endsWith("年年")) {
                                    item = item.substring(0, item.length() - 1);
                                }
                                tv_cheling.setText(item);
                            }
                            // An empty "year" value removes the age restriction, and the list
                            // reloads from page 1.
                            filterMap.put("year", itemval);
                            getCarData(true);
                        }
                    };
                // The popup is shown only while the activity is neither finishing nor destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    showAsDropDown(carAgeFilterPopwindow, rl_cheling, 0, 0);
                }

                break;
            case R.id.rl_diqu:
                // The area picker is opened with "2" for both selection models and for the
                // selection level; its answer arrives in onActivityResult under
                // REQUEST_FILTER_AREA.
                Intent intent = new Intent(this, AreaSelectActivity.class);
                intent.putExtra("firstSelectModel", "2");
                intent.putExtra("secondSelectModel", "2");
                intent.putExtra("selectLevel", "2");
                startActivityForResult(intent, REQUEST_FILTER_AREA);
                break;
            case R.id.rl_pingpai:
                // The brand picker receives the same three "2" extras, and its answer returns
                // under REQUEST_FILTER_BRAND.
                Intent intent2 = new Intent(this, CarBrandSelectActivity.class);
                intent2.putExtra("firstSelectModel", "2");
                intent2.putExtra("secondSelectModel", "2");
                intent2.putExtra("selectLevel", "2");
                startActivityForResult(intent2, REQUEST_FILTER_BRAND);
                break;

            case R.id.rl_jiage:
                // Like the age popup, the price popup is created once and reused; it updates the
                // header label first, then derives the "price" value.
                if (priceFilterPopwindow == null)
                    priceFilterPopwindow = new PriceFilterPopwindow(LianmengActivity.this) {
                        @Override
                        public void priceSelect(String item) {
                            if ("不限价格".equals(item)) {
                                tv_jiage.setText("价格");
                            } else {
                                tv_jiage.setText(item);
                            }

                            //不限价格
                            String itemval = "";

                            // Fixed labels map to "min-max" values in units of 万, e.g. "3万以下"
                            // becomes "1-3" and "100万以上" becomes "100-1000".
                            if (item.equals("不限价格")) {
                                itemval = "";

                            } else if (item.equals("3万以下")) {

                                itemval = "1-3";

                            } else if (item.equals("3-5万")) {

                                itemval = "3-5";

                            } else if (item.equals("5-10万")) {

                                itemval = "5-10";

                            } else if (item.equals("10-15万")) {

                                itemval = "10-15";

                            } else if (item.equals("15-20万")) {

                                itemval = "15-20";

                            } else if (item.equals("20-50万")) {

                                itemval = "20-50";

                            } else if (item.equals("50-100万")) {

                                itemval = "50-100";

                            } else if (item.equals("100万以上")) {

                                itemval = "100-1000";

                            } else {
                                // Other non-empty labels are converted by text rules: "8万以上"
                                // becomes "8-1000", "6万以下" becomes "0-6", and "7-9万" becomes "7-9"
                                // once the remaining "万" is stripped.
                                if ("".equals(item)) {
                                    itemval = "";
                                } else {
                                    if (item.contains("万以上")) {
                                        item = item.replace("万以上", "");
                                        item += "-1000";
                                    } else if (item.contains("万以下")) {
                                        item = item.replace("万以下", "");
                                        item = "0-" + item;
                                    }
                                    itemval = item.replace("万", "");
                                }
                            }
                            // An empty "price" value removes the price restriction, and the list
                            // reloads from page 1.
                            filterMap.put("price", itemval);
                            getCarData(true);
                        }
                    };
                if (!isFinishing() && !isDestroyed()) {
                    showAsDropDown(priceFilterPopwindow, rl_jiage, 0, 0);
                }
                break;
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // A pull-to-refresh reloads the first page; getCarData(true) also resets currPage.
        currPage = 1;
        getCarData(true);
    }

    @Override
    public void onRecyclerLoadMore() {
        // A further page is requested only while the server total exceeds the loaded count, e.g. a
        // total of 60 with 50 loaded moves currPage to 3.
        if (totalCount > adapter.getItemCount()) {
            currPage++;
            getCarData(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result handling runs only for an OK result with data; a missing result bean returns
        // early, which skips the super call at the end.
        if (requestCode == REQUEST_FILTER_AREA && resultCode == Activity.RESULT_OK && data != null) {//城市
            AreaSelectResultBean bean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
            if (bean == null) return;
            // Flag "0" clears areacode for the whole country, "1" uses the first-level code and
            // "2" the second-level code; any other flag leaves areacode unchanged but still
            // reloads.
            if ("0".equals(bean.getFlag())) {//全国
                tv_diqu.setText("全国");
                filterMap.put("areacode", "");
            } else if ("1".equals(bean.getFlag())) {//一级城市
                tv_diqu.setText(bean.getFirstAreaName());
                filterMap.put("areacode", bean.getFirstAreaCode() + "");
            } else if ("2".equals(bean.getFlag())) {//二级城市
                tv_diqu.setText(bean.getSecondAreaName());
                filterMap.put("areacode", bean.getSecondAreaCode() + "");
            }
            getCarData(true);
        } else if (requestCode == REQUEST_FILTER_BRAND && resultCode == Activity.RESULT_OK && data != null) {//品牌
            BrandSelectResultBean bean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
            if (bean == null) return;
            // Flag "0" clears the brand filter; otherwise the comma-separated brand names become
            // an " or " expression, e.g. "A,B" becomes "A or B".
            if (("0").equals(bean.getFlag())) {//不限品牌
                tv_pingpai.setText("品牌");
                filterMap.put("serials", "");
            } else {
                tv_pingpai.setText(bean.getShowbrandNames() + "");
                filterMap.put("serials", bean.getShowbrandNames().replaceAll(",", " or "));
            }
            getCarData(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示下拉弹窗；7.0及以上先把弹窗高度设为锚点下方的剩余屏幕高度
     *
     * @param popupWindow
     * @param anchor
     * @param xOff
     * @param yOff
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // For example, a 1920-pixel-high display with the anchor's visible bottom at 400 gives
            // a popup height of 1520 pixels.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

}
