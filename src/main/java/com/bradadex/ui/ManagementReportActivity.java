/*
 * Shows a manager's report for "today" or "Yesterday" and lets the user switch between the two.
 * onCreate binds the views, reads the day from the "date" extra, then requests both days from one
 * endpoint that differ only in the sign parameter. Each response is parsed into its own bean, and
 * only the one matching date is drawn on arrival; the other is drawn when its tab is tapped.
 * onViewClicked switches tabs through setCurrentReportData or setOldReportData, redraws the cached
 * bean, opens other screens, and uses isCurrent to pick whose map drives the operation button.
 * getupdateinfo and getTuijianInfo parse two other endpoints into list, title and carCount fields.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.ManagementReportBean;
import com.bradadex.model.UpdateModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理者专用管理报表
 */
public class ManagementReportActivity extends BaseActivity2 {

    /**
     * Package-private so the view binder in this package can assign these; they are null until
     * ButterKnife.bind runs in onCreate.
     */
    RelativeLayout rlBack;
    SimpleDraweeView ivCompanyPhoto;
    TextView tvCompanyName;
    TextView tvUpdateTime;
    TextView tvCurrentReport;
    ImageView ivCurrentReport;
    LinearLayout llCurrentReport;
    TextView tvOldReport;
    ImageView ivOldReport;
    LinearLayout llOldReport;
    TextView tvNewClueNum;
    ImageView ivNewClue;
    LinearLayout llNewClue;
    TextView tvNodealClueNum;
    LinearLayout llNodealClue;
    ImageView ivDone;
    LinearLayout llDone;
    TextView tvPublishCarNum;
    ImageView ivPublishCar;
    LinearLayout llPublishCar;
    TextView tvStockNum;
    ImageView ivStock;
    LinearLayout llStock;
    TextView tvCarPv;
    ImageView ivCarPv;
    LinearLayout llCarPv;
    TextView tvCarExposure;
    LinearLayout llCarExposure;
    TextView tvDes;
    TextView tvOperation;
    RelativeLayout rlOperate;
    TextView tvNewClueText;
    TextView tvNodealClueText;
    TextView tvDoneText;
    TextView tvPublishCarText;
    TextView tvStockText;
    TextView tvCarPvText;
    TextView tvCarExposureText;
    TextView tv_done_num;
    LinearLayout ll_bottom;
    LinearLayout ll_xiajia_car;
    TextView tv_xiajia_car_num;
    TextView tv_xiajia_car_text;

    /**
     * Set only by setCurrentReportData (true) and setOldReportData (false); the rl_operate case
     * reads it to pick todayReportBean or yesterdayReportBean.
     */
    private boolean isCurrent = true;//是否是当前报表
    /**
     * While false, setResultData reports the map's click type through census every time it draws a
     * report that has a map.
     */
    private boolean isLoadOldData = false;//是否查看历史报表
    /**
     * Assigned by the response callbacks and null until the matching response parses; the tab
     * cases in onViewClicked skip redrawing while it is null.
     */
    private ManagementReportBean todayReportBean;
    private ManagementReportBean yesterdayReportBean;
    /**
     * Only the exact strings "today" and "Yesterday" take effect; for any other value, such as
     * "yesterday", neither callback draws its bean, so figures appear only after a tab is tapped.
     */
    private String date;//外部页面传入显示报表日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, since binding looks up every id in the
        // inflated layout and fails on the first one it cannot find.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_management_report);
        ButterKnife.bind(this);

        census(756);

        // Both requests hide the loader in their success and failure callbacks, so it disappears
        // when the first of the two finishes.
        visiLoading();

        date = getIntent().getStringExtra("date");
        // A null or empty extra falls back to "today".
        if (TextUtils.isEmpty(date)) {
            date = "today";
        }
        // Switching the tab before the requests go out makes the labels and isCurrent match
        // yesterday before any data arrives.
        if ("Yesterday".equals(date)) {
            setOldReportData();
        }

        //今天报表
        getReportData();

        //昨天报表
        getYesterdayReportData();

    }

    /**
     * Called by the binder's listeners for every clickable container; the view id picks the
     * action, and an id with no case does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();

                break;
            // date is not changed here, so switching tabs only redraws a bean already cached; if
            // today's response has not arrived, only the labels change and the figures stay those
            // of the earlier draw, and a late response is still drawn only when it matches the
            // original date.
            case R.id.ll_current_report:
                //加载今日报表
                setCurrentReportData();
                //报表数据
                if (todayReportBean != null) {
                    setResultData(todayReportBean);
                }

                break;
            // Mirror of the case above, using yesterday's cached bean.
            case R.id.ll_old_report:
                //加载昨天报表
                setOldReportData();
                if (yesterdayReportBean != null)
                    setResultData(yesterdayReportBean);

                break;
            // Opens DataCentreActivity with position 1; the done, publish and stock blocks below
            // open it with 4, and the visit block with no extra.
            case R.id.ll_new_clue://新线索点击跳转
                Intent intent1 = new Intent(ManagementReportActivity.this, DataCentreActivity.class);
                intent1.putExtra("position", 1);
                startActivity(intent1);

                break;
            case R.id.ll_nodeal_clue:
                //未处理 点击过去
                Intent intent = new Intent(this, MyVipReactActivity.class);
                // typepage is passed as a string, not as a number.
                intent.putExtra("typepage", "1037");
                startActivity(intent);
                break;
            // The three cases fall through to one branch, so these blocks open the same screen
            // with the same extra.
            case R.id.ll_done:
            case R.id.ll_publish_car:
            case R.id.ll_stock:
                //成交量、发车量、库存 点击跳转
                Intent intent2 = new Intent(this, DataCentreActivity.class);
                intent2.putExtra("position", 4);
                startActivity(intent2);
                break;
            case R.id.ll_car_pv:
                startActivity(new Intent(this, DataCentreActivity.class));
                break;
            case R.id.rl_operate:

                // Uses the bean of the tab shown and does nothing when that bean, its map or the
                // map's type is missing or empty. The type is trimmed before use, and the click
                // type gets "_click" appended, so "x" becomes "x_click" and a null click type
                // becomes "null_click" through string concatenation.
                if (isCurrent) {
                    if (todayReportBean != null && todayReportBean.getMap() != null) {
                        if (!TextUtils.isEmpty(todayReportBean.getMap().getType())) {
                            CommonJumpParams params = new CommonJumpParams(this, todayReportBean.getMap().getType().trim());
                            params.setClickType(todayReportBean.getMap().getClickType() + "_click");
                            params.setFromType("management_report");
                            params.setPopShowView(rlBack);
                            ActivityJumpUtil.commonJump(params);
                        }
                    }
                } else {
                    if (yesterdayReportBean != null && yesterdayReportBean.getMap() != null) {
                        if (!TextUtils.isEmpty(yesterdayReportBean.getMap().getType())) {
                            CommonJumpParams params = new CommonJumpParams(this, yesterdayReportBean.getMap().getType().trim());
                            params.setClickType(yesterdayReportBean.getMap().getClickType() + "_click");
                            params.setFromType("management_report");
                            params.setPopShowView(rlBack);
                            ActivityJumpUtil.commonJump(params);
                        }
                    }
                }

                break;
            case R.id.ll_xiajia_car:
                Intent i = new Intent(this, MyCarListActivity.class);
                // flag is passed as an int extra.
                i.putExtra("flag", 3);
                startActivity(i);
                break;
        }
    }

    /**
     * 设置当前报表页面
     */
    private void setCurrentReportData() {
        // Only tab styling and label wording change here; the figures keep whatever setResultData
        // last drew, so the caller redraws with todayReportBean afterwards.
        isCurrent = true;
        //按钮处理
        tvCurrentReport.setTextColor(Color.parseColor("#ff6600"));
        ivCurrentReport.setImageResource(R.drawable.round_rectangle_light);

        tvOldReport.setTextColor(Color.parseColor("#666666"));
        ivOldReport.setImageResource(R.drawable.round_rectangle_gray);
        //今日报表 标题显示
        tvNewClueText.setText("今日新线索");
        tvNodealClueText.setText("今日未处理线索");
        tvDoneText.setText("今日成交量");
        tvPublishCarText.setText("今日发车量");
        tvStockText.setText("今日库存量");
        tvCarPvText.setText("今日车源访问量");
        tvCarExposureText.setText("今日车源曝光度");
        tv_xiajia_car_text.setText("今日自动下架");
    }

    /**
     * 设置历史报表页面
     */
    private void setOldReportData() {
        // Mirror of setCurrentReportData with the two tab colors swapped and yesterday's wording;
        // the rl_operate case relies on the false isCurrent it sets.
        isCurrent = false;
        //按钮处理
        tvCurrentReport.setTextColor(Color.parseColor("#666666"));
        ivCurrentReport.setImageResource(R.drawable.round_rectangle_gray);

        tvOldReport.setTextColor(Color.parseColor("#ff6600"));
        ivOldReport.setImageResource(R.drawable.round_rectangle_light);
        //昨日报表 标题显示
        tvNewClueText.setText("昨日新线索");
        tvNodealClueText.setText("昨日未处理线索");
        tvDoneText.setText("昨日成交量");
        tvPublishCarText.setText("昨日发车量");
        tvStockText.setText("昨日库存量");
        tvCarPvText.setText("昨日车源访问量");
        tvCarExposureText.setText("昨日车源曝光度");
        tv_xiajia_car_text.setText("昨日自动下架");
    }

    /**
     * 设置模块数据
     *
     * @param reportBean
     */
    private void setResultData(final ManagementReportBean reportBean) {
        // A null bean leaves the screen untouched.
        if (reportBean == null) {
            return;
        }
        // Callers include network callbacks, so view updates go through runOnUiThread, which runs
        // the block at once when already on the UI thread and posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //数据
                tvNewClueNum.setText(reportBean.getNewRequire());
                tvNodealClueNum.setText(reportBean.getRequireCount());
                tv_done_num.setText(reportBean.getSoldCar());
                tvPublishCarNum.setText(reportBean.getNewIncreaseCar());
                tvStockNum.setText(reportBean.getOnSaleCar());
                tvCarPv.setText(reportBean.getPv());
                // The exposure and tv_xiajia_car_num figures get no arrow, only their text.
                tvCarExposure.setText(reportBean.getBgdhb());
                tv_xiajia_car_num.setText(reportBean.getZhxjCar());

                //更新时间
                tvUpdateTime.setText("更新时间：" + reportBean.getUpdatetime());

                //环比 上升、下降标识，为0时不显示
                if (!TextUtils.isEmpty(reportBean.getRequirehb()) && !"0".equals(reportBean.getRequirehb()) && !"0.0".equals(reportBean.getRequirehb())) {
                    ivNewClue.setVisibility(View.VISIBLE);//新线索环比
                    if (Double.valueOf(reportBean.getRequirehb()) > 0) {
                        ivNewClue.setImageResource(R.drawable.report_up);
                    } else {
                        ivNewClue.setImageResource(R.drawable.report_down);
                    }

                } else {
                    ivNewClue.setVisibility(View.GONE);
                }

                // Same rule for the done count's change value.
                if (!TextUtils.isEmpty(reportBean.getSoldCarhb()) && !"0".equals(reportBean.getSoldCarhb()) && !"0.0".equals(reportBean.getSoldCarhb())) {
                    ivDone.setVisibility(View.VISIBLE);//成交量环比
                    if (Double.valueOf(reportBean.getSoldCarhb()) > 0) {
                        ivDone.setImageResource(R.drawable.report_up);
                    } else {
                        ivDone.setImageResource(R.drawable.report_down);
                    }
                } else {
                    ivDone.setVisibility(View.GONE);
                }

                // Same rule for the published-car change value.
                if (!TextUtils.isEmpty(reportBean.getNewIncreaseCarhb()) && !"0".equals(reportBean.getNewIncreaseCarhb()) && !"0.0".equals(reportBean.getNewIncreaseCarhb())) {
                    ivPublishCar.setVisibility(View.VISIBLE);//发车量环比
                    if (Double.valueOf(reportBean.getNewIncreaseCarhb()) > 0) {
                        ivPublishCar.setImageResource(R.drawable.report_up);
                    } else {
                        ivPublishCar.setImageResource(R.drawable.report_down);
                    }

                } else {
                    ivPublishCar.setVisibility(View.GONE);
                }

                // Same rule for the stock change value.
                if (!TextUtils.isEmpty(reportBean.getOnSaleCarhb()) && !"0".equals(reportBean.getOnSaleCarhb()) && !"0.0".equals(reportBean.getOnSaleCarhb())) {
                    ivStock.setVisibility(View.VISIBLE);//库存量环比
                    if (Double.valueOf(reportBean.getOnSaleCarhb()) > 0) {
                        ivStock.setImageResource(R.drawable.report_up);
                    } else {
                        ivStock.setImageResource(R.drawable.report_down);
                    }

                } else {
                    ivStock.setVisibility(View.GONE);
                }

                // Same rule for the visit change value; the unhandled-clue figure has no such
                // check.
                if (!TextUtils.isEmpty(reportBean.getPvhb()) && !"0".equals(reportBean.getPvhb()) && !"0.0".equals(reportBean.getPvhb())) {
                    ivCarPv.setVisibility(View.VISIBLE);//车源访问量环比
                    if (Double.valueOf(reportBean.getPvhb()) > 0) {
                        ivCarPv.setImageResource(R.drawable.report_up);
                    } else {
                        ivCarPv.setImageResource(R.drawable.report_down);
                    }

                } else {
                    ivCarPv.setVisibility(View.GONE);
                }


                // The bottom block appears only when the report carries a map; its copy and button
                // text come from that map.
                if (reportBean.getMap() != null) {
                    ll_bottom.setVisibility(View.VISIBLE);
                    // Because this runs on every draw, a tab tap that redraws a report with a map
                    // reports its click type again.
                    if (!isLoadOldData) {
                        census(reportBean.getMap().getClickType());
                    }
                    tvDes.setText(reportBean.getMap().getCopywriting());
                    tvOperation.setText(reportBean.getMap().getButton());
                } else {
                    ll_bottom.setVisibility(View.GONE);
                }


                // Without user data the draw stops here, after figures and bottom block are
                // updated; company name and photo keep their previous values.
                if (reportBean.getUser() == null) {
                    return;
                }
                //公司
                tvCompanyName.setText(reportBean.getUser().getCompany());
                if (TextUtils.isEmpty(reportBean.getUser().getPhoto())) {
                    ivCompanyPhoto.setImageURI(Uri.parse("res:///2131231203"));
                } else {
                    if (reportBean.getUser().getPhoto().startsWith("http")) {
                        ivCompanyPhoto.setImageURI(Uri.parse(reportBean.getUser().getPhoto()));
                    } else {
                        ivCompanyPhoto.setImageURI(Uri.parse(SystemConstant.imageurl + reportBean.getUser().getPhoto()));
                    }

                }
            }
        });


    }

    /**
     * 今日报表请求
     */
    private void getReportData() {
        try {
            // The sign value "today" is what separates this request from getYesterdayReportData,
            // which sends "Yesterday" to the same URL with the same credentials.
            Map<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("appmobile", BradaDexApplication.appmobile);
            mapParams.put("apptoken", BradaDexApplication.apptoken);
            mapParams.put("sign", "today");

            CustomerHttpClient.execute(ManagementReportActivity.this, HxServiceUrl.MANAGEMENT_REPORT, mapParams, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void executeSuccess() {
                    invisiLoading();
                }

                @Override
                public void executeFailure(String exceptionMessage) {
                    invisiLoading();
                }

                @Override
                public void execute(String result) {
                    // An empty body leaves todayReportBean unchanged.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    // The parsed value is stored before the null check, so a parse that yields
                    // null replaces any bean kept from before.
                    todayReportBean = new Gson().fromJson(result, ManagementReportBean.class);
                    if (todayReportBean == null) {
                        return;
                    }

                    // Drawn only when the screen opened on today; otherwise it waits for a tap on
                    // the current tab.
                    if ("today".equals(date)) {
                        setResultData(todayReportBean);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 昨天报表请求
     */
    private void getYesterdayReportData() {
        // Same flow as getReportData for yesterday; the two responses may arrive in either order,
        // since each is stored in its own field and drawn only when it matches date.
        try {
            Map<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("appmobile", BradaDexApplication.appmobile);
            mapParams.put("apptoken", BradaDexApplication.apptoken);
            mapParams.put("sign", "Yesterday");

            CustomerHttpClient.execute(ManagementReportActivity.this, HxServiceUrl.MANAGEMENT_REPORT, mapParams, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void executeSuccess() {
                    invisiLoading();
                }

                @Override
                public void executeFailure(String exceptionMessage) {
                    invisiLoading();
                }

                @Override
                public void execute(String result) {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    yesterdayReportBean = new Gson().fromJson(result, ManagementReportBean.class);
                    if (yesterdayReportBean == null) {
                        return;
                    }

                    if ("Yesterday".equals(date)) {
                        setResultData(yesterdayReportBean);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Set by getupdateinfo from the vipstate member, with quotes stripped.
     */
    private String companyvip = "";

    /**
     * Requests the timing update data and fills companyvip, updateModellist, updateTitle and
     * carCount from a successful response.
     */
    private void getupdateinfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        String url = SystemConstant.HTTP_SERVICE_URL + "mobile/gettimingupdate.json";
        CustomerHttpClient.execute(activity, url, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {

                        JsonObject jonsonJsonObject = JsonUtil.jsonToGoogleJsonObject(result);

                        // A null parse result leaves every field untouched.
                        if (null != jonsonJsonObject) {
                            if (jonsonJsonObject.has("vipstate")) {
                                // JsonElement.toString returns JSON text, so a string value keeps
                                // its surrounding double quotes, which the next line removes.
                                companyvip = jonsonJsonObject.get("vipstate").toString();
                            }
                            companyvip = companyvip.replaceAll("\"", "");
                            // The message is compared with the quoted form for the same reason:
                            // toString of the JSON string success includes its quotes.
                            if (jonsonJsonObject.has("message") && jonsonJsonObject.get("message").toString().equals("\"success\"")) {
                                if (jonsonJsonObject.has("list")) {
                                    // The list member is turned back into JSON text and parsed
                                    // into an ArrayList of UpdateModel; the anonymous TypeToken
                                    // subclass keeps the element type that erasure would otherwise
                                    // drop.
                                    String list = jonsonJsonObject.get("list") + "";
                                    Type type = new TypeToken<ArrayList<UpdateModel>>() {
                                    }.getType();
                                    updateModellist = (ArrayList<UpdateModel>) JsonUtil.jsonToList(list, type);
                                }
                                if (jonsonJsonObject.has("title")) {
                                    updateTitle = jonsonJsonObject.get("title") + "";
                                    updateTitle = updateTitle.replaceAll("\"", "");
                                }
                                // carCount is shared with getTuijianInfo, so whichever of the two
                                // responses is handled last sets it.
                                carCount = jonsonJsonObject.get("carCount").getAsInt();
                            }
                        }

                    }

                    // The failure and success callbacks do nothing, so on failure the fields keep
                    // their previous values.
                    @Override
                    public void executeFailure(String exceptionMessage) {

                    }

                    @Override
                    public void executeSuccess() {

                    }

                }, false);
    }


    /**
     * These start empty or zero and change only when a successful response is parsed.
     */
    ArrayList<UpdateModel> updateModellist = new ArrayList<>();
    private String updateTitle = "";

    ArrayList<UpdateModel> tuijianModellist = new ArrayList<>();
    private String recommerdTitle = "";

    private int carCount = 0;

    /**
     * Same parsing pattern as getupdateinfo against mobile/gettimingrecommenddata.json, writing
     * tuijianModellist, recommerdTitle and the shared carCount.
     */
    private void getTuijianInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        String url = SystemConstant.HTTP_SERVICE_URL + "mobile/gettimingrecommenddata.json";
        CustomerHttpClient.execute(activity, url, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        // An empty body is ignored and the fields keep their values.
                        if (TextUtils.isEmpty(result)) {

                        } else {
                            JsonObject jonsonJsonObject = JsonUtil.jsonToGoogleJsonObject(result);


                            // Quoted comparison as in getupdateinfo; title quotes are stripped the
                            // same way below.
                            if (jonsonJsonObject.has("message") && jonsonJsonObject.get("message").toString().equals("\"success\"")) {


                                if (jonsonJsonObject.has("title")) {
                                    recommerdTitle = jonsonJsonObject.get("title") + "";
                                    recommerdTitle = recommerdTitle.replaceAll("\"", "");

                                }
                                if (jonsonJsonObject.has("list")) {
                                    String list = jonsonJsonObject.get("list") + "";
                                    Type type = new TypeToken<ArrayList<UpdateModel>>() {
                                    }.getType();
                                    tuijianModellist = (ArrayList<UpdateModel>) JsonUtil.jsonToList(list, type);
                                }
                                carCount = jonsonJsonObject.get("carCount").getAsInt();
                            }
                        }

                    }

                    @Override
                    public void executeFailure(String exceptionMessage) {

                    }

                    @Override
                    public void executeSuccess() {

                    }

                });
    }

}
