/*
 * Shows a paged, pull-to-refresh list of personal car clues fetched from the server, filtered by
 * area, brand, a VIP-free toggle and an optional car id from the launching intent. The brand and
 * area pickers are opened for a result, and onActivityResult turns the choice into the province,
 * city, brandId and serialId fields before triggering a refresh. Every load goes through
 * getCarList, whose callback replaces or extends carList and updates the notice bar on the UI
 * thread, while currPage tracks the page to request. After the user places a call from a row,
 * onResume shows a feedback popup and refetches only the notice text.
 */
package com.bradadex.ui.clue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.CollectCarClueListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.CarefulChoosePersonalCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.CollectCarClueIsEffectivePop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarefullyChoosePersonalCarListActivity extends BaseActivity2 {
    RelativeLayout rlBack;
    TextView tvBrandFilter;
    TextView tvAreaFilter;
    TextView tv_contact_records;
    TextView tvVipFree;
    ImageView ivVipFree;
    LinearLayout llVipFree;
    TextView tvNotice;
    FrameLayout flNotice;
    RecyclerView rvList;
    SmartRefreshLayout refreshLayout;
    private String province;
    private String city;
    private AreaSelectResultBean areaSelectResultBean;
    private BrandSelectResultBean brandSelectResultBean;
    /**
     * Request codes for the two pickers; onActivityResult matches on them to know which result
     * bean to read.
     */
    public static final int REQUEST_BRAND = 10086;
    public static final int REQUEST_AREA = 10088;
    private String brandId;
    private String serialId;
    /**
     * Set by the adapter's call callback and checked in onResume, so the feedback popup appears on
     * return from the call; callClueId names the clue being rated.
     */
    private boolean isCallPhone = false;
    private String callClueId = "";
    /**
     * Latest parsed server response; the notice click reads its jump page from it.
     */
    private CarefulChoosePersonalCarBean carBean;
    private List<CarefulChoosePersonalCarBean.CarListBean> carList = new ArrayList<>();
    private CollectCarClueListAdapter clueListAdapter;
    /**
     * One-based page number sent to the server; refresh resets it to 1 and load-more advances it.
     */
    private int currPage = 1;
    private boolean isVipFree = false;
    /**
     * When non-empty it is sent as carId to narrow the list; filter changes and the more-clue
     * action clear it so the wider list returns.
     */
    private String carId;
    /**
     * Feedback types from the latest full load, handed to the popup shown after a call.
     */
    private List<CarefulChoosePersonalCarBean.FeedbackTypeBean> feedbackList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carefully_choose_personal_car_list);
        ButterKnife.bind(this);
        try {
            // carId is read before initViews because initViews starts the first refresh, which
            // sends it.
            carId = getIntent().getStringExtra("carId");
            initViews();
            census("PERSON_CAR_CLUE");
        } catch (Exception e) {

        }
    }

    private void initViews() {
        // Load-more then runs only when the user pulls at the bottom, not automatically on
        // reaching the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; executeFailure steps it back if the
                // request fails and no refresh has reset it meanwhile.
                currPage++;
                getCarList(province, city, brandId, serialId, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the list at once, so stale rows are gone
                // while the request runs.
                currPage = 1;
                carList.clear();
                clueListAdapter.notifyDataSetChanged();
                getCarList(province, city, brandId, serialId, false);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        clueListAdapter = new CollectCarClueListAdapter(this, carList);
        rvList.setAdapter(clueListAdapter);
        clueListAdapter.setCallListener(new CollectCarClueListAdapter.CallListener() {
            @Override
            public void callPhone(String contactid) {
                // Only records the call here; the popup is shown in onResume when the screen comes
                // back.
                isCallPhone = true;
                callClueId = contactid;

            }

            @Override
            public void moreClue() {
                // Drops the single-car and VIP-free filters, resets the toggle's icon and colour
                // to off, and reloads from page 1.
                carId = "";
                isVipFree = false;
                ivVipFree.setImageResource(R.drawable.icon_normal_choose);
                tvVipFree.setTextColor(Color.parseColor("#333333"));
                refreshLayout.autoRefresh();
            }
        });
        clueListAdapter.setView(rvList);
        // Triggers onRefresh, which loads page 1 with the carId from the intent.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isCallPhone) {
            CollectCarClueIsEffectivePop collectCarClueIsEffectivePop = new CollectCarClueIsEffectivePop(this, callClueId, feedbackList);
            collectCarClueIsEffectivePop.showAtLocation(rlBack, Gravity.CENTER, 0, 0);
            // Clearing the flag means later resumes do not show the popup again until another call
            // is made.
            isCallPhone = false;
            // Passing true refetches only the notice text; the list rows stay as they are.
            getCarList(province, city, brandId, serialId, true);

        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_notice:
                // A jump page of "1" opens the VIP page; any other value, null included, opens the
                // clue package purchase screen.
                if ("1".equals(carBean.getJumpPage())) {
                    Intent intent = new Intent();
                    intent.setClass(CarefullyChoosePersonalCarListActivity.this, MyVipReactActivity.class);
                    intent.putExtra("from", "365");
                    intent.putExtra("typepage", "1021");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, BuyCarCluePackageActivity.class));
                }
                break;
            case R.id.ll_vip_free:
                carId = "";
                // Icon and colour follow the old state before it flips: starting off, the row
                // turns orange with the pressed icon and isVipFree becomes true, so the refresh
                // sends type=1.
                if (isVipFree) {
                    ivVipFree.setImageResource(R.drawable.icon_normal_choose);
                    tvVipFree.setTextColor(Color.parseColor("#333333"));
                } else {
                    ivVipFree.setImageResource(R.drawable.vip_btn_pre);
                    tvVipFree.setTextColor(Color.parseColor("#ff6600"));
                }
                isVipFree = !isVipFree;
                refreshLayout.autoRefresh();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_area_filter:
                // Both pickers get the same three extras set to "2", and their choice comes back
                // through onActivityResult under this screen's request code.
                Intent intent = new Intent(this, AreaSelectActivity.class);
                intent.putExtra("firstSelectModel", "2");
                intent.putExtra("secondSelectModel", "2");
                intent.putExtra("selectLevel", "2");
                startActivityForResult(intent, REQUEST_AREA);
                break;
            case R.id.rl_brand_filter:
                Intent brandIntent = new Intent(this, CarBrandSelectActivity.class);
                brandIntent.putExtra("firstSelectModel", "2");
                brandIntent.putExtra("secondSelectModel", "2");
                brandIntent.putExtra("selectLevel", "2");
                startActivityForResult(brandIntent, REQUEST_BRAND);
                break;
            case R.id.tv_contact_records:
                startActivity(new Intent(this, ContactedPersonalCarActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only with RESULT_OK and data; a cancelled picker leaves the filters and
        // the list untouched.
        if (requestCode == REQUEST_AREA && resultCode == RESULT_OK && data != null) {
            // 擷取传回来的值
            areaSelectResultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
            // A missing bean returns before carId is cleared or the list refreshed.
            if (areaSelectResultBean == null) {
                return;
            }
            // 全国
            if ("0".equals(areaSelectResultBean.getFlag())) {
                // Flag "0" empties both location fields, so getCarList sends neither province nor
                // city.
                tvAreaFilter.setText("全国");
                province = "";
                city = "";
            } else if ("1".equals(areaSelectResultBean.getFlag())) {
                tvAreaFilter.setText(areaSelectResultBean.getFirstAreaName());
                province = areaSelectResultBean.getFirstAreaName();
                city = "";
            } else if ("2".equals(areaSelectResultBean.getFlag())) {
                // Flag "2" shows the two names joined, so a first name "A" and a second name "B"
                // give the label "AB".
                tvAreaFilter.setText(areaSelectResultBean
                        .getFirstAreaName()
                        + areaSelectResultBean.getSecondAreaName());
                province = areaSelectResultBean.getFirstAreaName();
                // City is kept only when the province name contains none of these four names;
                // otherwise only the province is sent, though the label still shows both names.
                if (!province.contains("北京") && !province.contains("上海") && !province.contains("天津") && !province.contains("重庆")) {
                    city = areaSelectResultBean.getSecondAreaName();
                } else {
                    city = "";
                }
            }
            // A flag other than 0, 1 or 2 keeps the previous area values but still clears carId
            // and reloads.
            carId = "";
            refreshLayout.autoRefresh();
        } else if (requestCode == REQUEST_BRAND && resultCode == RESULT_OK && data != null) {
            //品牌
            // 擷取传回来的值
            brandSelectResultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
            if (brandSelectResultBean == null) {
                return;
            }
            // 品牌
            if ("0".equals(brandSelectResultBean.getFlag())) {
                // Flag "0" resets the label and clears both ids, flag "1" sets the brand alone,
                // and flag "2" sets brand and series.
                tvBrandFilter.setText("品牌筛选");
                brandId = "";
                serialId = "";
            } else if ("1".equals(brandSelectResultBean.getFlag())) {
                tvBrandFilter.setText(brandSelectResultBean.getFirstBrandName());
                brandId = brandSelectResultBean.getFirstBrandId();
                serialId = "";
            } else if ("2".equals(brandSelectResultBean.getFlag())) {
                tvBrandFilter.setText(brandSelectResultBean
                        .getFirstBrandName()
                        + brandSelectResultBean.getSecondBrandName());
                brandId = brandSelectResultBean.getFirstBrandId();
                serialId = brandSelectResultBean.getSecondBrandId();
            }
            // Any accepted brand choice drops the single-car filter and reloads from page 1.
            carId = "";
            refreshLayout.autoRefresh();
        }
    }

    /**
     * The four filter parameters shadow the fields of the same name, and every caller passes those
     * fields. A true isRefreshText means only the notice bar is updated from the response.
     */
    private void getCarList(String province, String city, String brandId, String serialId, boolean isRefreshText) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("currPage", currPage + "");
        // Pages hold 20 rows; empty filter values below are left out of the request instead of
        // being sent empty.
        params.put("pageSize", "20");
        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(brandId)) {
            params.put("brandId", brandId);
        }
        if (!TextUtils.isEmpty(serialId)) {
            params.put("serialId", serialId);
        }
        // type=1 asks for the VIP-free list while the toggle is on; otherwise the key is absent.
        if (isVipFree) {
            params.put("type", "1");
        }
        if (!TextUtils.isEmpty(carId)) {
            params.put("carId", carId);
        }
        // Captures the page this request asked for, so the failure handler can tell whether
        // currPage has moved since.
        final int requestPage = currPage;
        CustomerHttpClient.execute(this, HxServiceUrl.GET_PERSONAL_CAR_LIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String content) {
                // An empty body, a null parse result or a message other than "success" leaves the
                // list and notice as they were.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                Gson gson = new Gson();
                final CarefulChoosePersonalCarBean carBean = gson.fromJson(content, CarefulChoosePersonalCarBean.class);
                CarefullyChoosePersonalCarListActivity.this.carBean = carBean;
                if (carBean == null) {
                    return;
                }
                if (!"success".equals(carBean.getMessage())) {
                    return;
                }
                // List and view changes are posted to the UI thread, since the network callback
                // may not run on it.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isRefreshText) {
                                // A page-1 result replaces the list; later pages are appended
                                // after the rows already shown.
                                if (currPage == 1) {
                                    carList.clear();
                                }
                                clueListAdapter.setFeedbackTypeBeanList(carBean.getFeedbackType());
                                // Stored for the post-call popup, so the popup receives the types
                                // from the most recent full load.
                                feedbackList = carBean.getFeedbackType();
                                if (carBean.getCarList() != null) {
                                    carList.addAll(carBean.getCarList());
                                }
                                clueListAdapter.notifyDataSetChanged();
                            }

                            // The notice bar is shown only when the response carries a non-empty
                            // description, including on notice-only refreshes.
                            if (TextUtils.isEmpty(carBean.getCellNumDes())) {
                                flNotice.setVisibility(View.GONE);
                            } else {
                                flNotice.setVisibility(View.VISIBLE);
                                tvNotice.setText(carBean.getCellNumDes());
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                // Ends the refresh or load-more indicator that started this request.
                hideRefreshLoad();
            }

            @Override
            public void executeFailure(String errorMsg) {
                // Rolls back only a failed load-more that is still current. If page 3 fails while
                // currPage is 3, it returns to 2 and the next pull retries page 3. If a refresh
                // reset currPage to 1 meanwhile, nothing changes.
                if (!isRefreshText && requestPage > 1 && currPage == requestPage) {
                    currPage--;
                }
                hideRefreshLoad();
            }

        });
    }

    private void hideRefreshLoad() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Both are finished because the helper does not know which gesture started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
