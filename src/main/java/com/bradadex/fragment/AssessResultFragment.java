/*
 * Shows price results for one car order: a year-month date, area and mileage, retail, buy and
 * new-car prices, matching dealers and recommended cars, plus entry points to related screens. The
 * order id from the arguments drives getOrderDetail. Its reply supplies the car fields kept in
 * assessParams and then calls getAssessData, whose reply goes through result_friend to fill the
 * bound views and both RecyclerViews. Dealer results are cached per tab flag, so onViewClicked can
 * switch tabs from the cache and only requests data for a tab that has none. Network callbacks
 * check for a detached fragment or unbound views before touching anything.
 */
package com.bradadex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.AssessResultRecommendCarAdapter;
import com.bradadex.adapter.AssessResultRecommendCarDealerAdapter;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarAssessResultBean;
import com.bradadex.model.ComprehensiveSearchDetailInfoBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.NewOtherBulterActivity;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.NewPagesTwoActivity;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.ui.PiFaZhengheAct;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.VipIntroduceActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssessResultFragment extends Fragment {
    /**
     * Key under which newInstance stores the order id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Id of the order whose details are fetched. It stays null when the fragment was created
     * without arguments, and then initViews sends no request at all.
     */
    private String orderId;

    /**
     * The bound view fields below are package-visible so the generated binder can assign them in
     * onCreateView and reset them to null in onDestroyView.
     */
    @Bind(R.id.pinpailogo)
    SimpleDraweeView pinpailogo;
    @Bind(R.id.brand)
    TextView brand;
    @Bind(R.id.rl_edit)
    RelativeLayout rlEdit;
    @Bind(R.id.tv_card_date)
    TextView tvCardDate;
    @Bind(R.id.tv_car_address)
    TextView tvCarAddress;
    @Bind(R.id.tv_mile)
    TextView tvMile;
    @Bind(R.id.tv_new_car_price)
    TextView tvNewCarPrice;
    @Bind(R.id.tv_retail_price)
    TextView tvRetailPrice;
    @Bind(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @Bind(R.id.iv_4s)
    ImageView iv4s;
    @Bind(R.id.tv_4s_des)
    TextView tv4sDes;
    @Bind(R.id.rl_4s_search)
    RelativeLayout rl4sSearch;
    @Bind(R.id.iv_check)
    ImageView ivCheck;
    @Bind(R.id.rl_car_check)
    RelativeLayout rlCarCheck;
    @Bind(R.id.tv_local_car_dealer)
    TextView tvLocalCarDealer;
    @Bind(R.id.tv_local_line)
    TextView tvLocalLine;
    @Bind(R.id.rl_local_car_dealer)
    RelativeLayout rlLocalCarDealer;
    @Bind(R.id.tv_country_car_dealer)
    TextView tvCountryCarDealer;
    @Bind(R.id.tv_country_line)
    TextView tvCountryLine;
    @Bind(R.id.rl_country_car_dealer)
    RelativeLayout rlCountryCarDealer;
    @Bind(R.id.recycler_car_dealer)
    RecyclerView recyclerCarDealer;
    @Bind(R.id.rl_recommend_cars)
    RelativeLayout rlRecommendCars;
    @Bind(R.id.tv_open_vip)
    TextView tvOpenVip;
    @Bind(R.id.recycler_recommend_cars)
    RecyclerView recyclerRecommendCars;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.tv_nodata_text)
    TextView tvNodataText;
    @Bind(R.id.tv_button)
    TextView tvButton;

    private AssessResultRecommendCarDealerAdapter carDealerAdapter;
    /**
     * Backing list of the dealer adapter. It is only changed in place with clear and addAll
     * followed by a notify, and item clicks index into it by adapter position.
     */
    private List<CarAssessResultBean.MatchUserListBean> carDealerList = new ArrayList<>();
    /**
     * Per-tab caches filled by result_friend from non-empty dealer replies: local for flag "1",
     * nationwide for "0". They live on the fragment rather than its view, so after the view is
     * recreated a tab click can refill the list from them without a request.
     */
    private List<CarAssessResultBean.MatchUserListBean> localCarDealerList = new ArrayList<>();
    private List<CarAssessResultBean.MatchUserListBean> countryCarDealerList = new ArrayList<>();
    /**
     * Flag of the highlighted dealer tab, "1" for local and "0" for nationwide.
     */
    private String currentFlag = "1";

    private AssessResultRecommendCarAdapter recommendCarAdapter;
    /**
     * Recommended cars shown in the two-column grid. Item clicks read the car id from this list by
     * position.
     */
    private List<CarAssessResultBean.RecomendcarsBean> recomendcarsBeanList = new ArrayList<>();

    /**
     * Query parameters shared by every getAssessData call. getOrderDetail adds the car fields, and
     * each request overwrites flag and the fixed entries, so the map carries the flag of the
     * latest request.
     */
    private Map<String, String> assessParams = new HashMap<>();

    /**
     * Car data from the order detail. It is null until getOrderDetail succeeds, and the edit click
     * uses it to prefill the next screen.
     */
    private ComprehensiveSearchDetailInfoBean.OrderInfoBean.CarAssessResBean carAssessResBean;

    public AssessResultFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment AssessResultFragment.
     */
    public static AssessResultFragment newInstance(String param1) {
        // The order id travels in the arguments Bundle rather than a constructor argument, so it
        // is available again in onCreate when the system recreates the fragment through its empty
        // constructor.
        AssessResultFragment fragment = new AssessResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_assess_result, container, false);

        // Binding has to happen before initViews, which uses tvButton, the no-data text and both
        // RecyclerViews.
        ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    private void initViews() {
        // Sets the no-data panel's message and its retry button. result_friend hides the panel
        // once a reply parses, and until then this is the text the panel shows.
        tvButton.setText("重新查询");
        tvNodataText.setText("未获取到车辆评估结果，请重新提交查询试试");
        tvButton.setVisibility(View.VISIBLE);
        // Resets the selected tab to local each time the view is created, which matches the flag
        // that getOrderDetail requests first.
        currentFlag = "1";
        initLocalAndCountryCarDealerList();
        initRecommendCarRecycler();
        if (!TextUtils.isEmpty(orderId)) {
            getOrderDetail(orderId);
        }
    }

    private void initLocalAndCountryCarDealerList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager
                .HORIZONTAL, false);
        recyclerCarDealer.setLayoutManager(layoutManager);
        carDealerAdapter = new AssessResultRecommendCarDealerAdapter(getContext(), carDealerList);
        recyclerCarDealer.setAdapter(carDealerAdapter);
        carDealerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Reads from carDealerList, the list currently shown, so a tap maps to a dealer of
                // the highlighted tab.
                CarAssessResultBean.MatchUserListBean model = carDealerList.get(position);
                // A dealer with an empty cfxuser opens a screen keyed only by mobile. Otherwise
                // the company, name, VIP state, photo and credit are passed as strings, and the
                // empty-string prefix turns a null getter result into "null".
                if(TextUtils.isEmpty(model.getCfxuser())){
                    Intent intent22 = new Intent(getContext(), NewPersonInfoActivity2.class);
                    intent22.putExtra("mobile", model.getMobile());
                    startActivity(intent22);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewOtherBulterActivity.class);
                    intent.putExtra("company","" + model.getCompany());
                    intent.putExtra("name", "" + model.getUsername());
                    intent.putExtra("vipState", "" + model.getPersonalvip());
                    intent.putExtra("photo", "" + model.getPersonalphoto());
                    intent.putExtra("credit","" + model.getPersonalcredit());
                    intent.putExtra("mobile","" + model.getMobile());
                    startActivity(intent);
                }
            }
        });
    }

    private void initRecommendCarRecycler() {
        // Two cards per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerRecommendCars.setLayoutManager(layoutManager);
        recommendCarAdapter = new AssessResultRecommendCarAdapter(recomendcarsBeanList);
        recyclerRecommendCars.setAdapter(recommendCarAdapter);
        recommendCarAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(),NewCarDetailActivity2.class);
                // Builds a statistic code from the tapped position padded to two digits: position
                // 3 gives "020403" and position 12 gives "020412".
                if (position<10) {
                    intent.putExtra("statistic","02040" + position);
                } else {
                    intent.putExtra("statistic","0204" + position);
                }
                intent.putExtra("carid",""+ recomendcarsBeanList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.rl_edit, R.id.rl_4s_search, R.id.rl_car_check, R.id.rl_local_car_dealer, R.id
            .rl_country_car_dealer, R.id.rl_recommend_cars, R.id.tv_open_vip, R.id.tv_button})
    public void onViewClicked(View view) {
        // Every view listed in the OnClick annotation reaches this switch, and the view id picks
        // the action.
        switch (view.getId()) {
            // The retry button and the edit area open the same screen at selectposition 3. Only
            // the edit path adds the date text and mileage, and only once carAssessResBean has
            // been loaded.
            case R.id.tv_button: {
                Intent intent2 = new Intent(getContext(), NewPagesTwoActivity.class);
                intent2.putExtra("selectposition", 3);
                startActivity(intent2);
                break;
            }
            case R.id.rl_edit: {
                Intent intent = new Intent(getContext(), NewPagesTwoActivity.class);
                intent.putExtra("selectposition", 3);
                if (carAssessResBean != null) {
                    // riqitext uses the same year-month text that getOrderDetail puts in
                    // tvCardDate.
                    intent.putExtra("riqitext", carAssessResBean.getUseDate() + "年" +
                            carAssessResBean.getUsemonth() + "月");
                    intent.putExtra("mile", carAssessResBean.getMileage());
                }
                startActivity(intent);
            }
            break;
            case R.id.rl_4s_search:
                // When appmobile is empty, the login screen opens instead of the search screen.
                // The return leaves onViewClicked just as the break would.
                if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(getContext(),ToolLogin.class);
                    startActivity(loginIntent);
                    return;
                }else{
                    BaseActivity.census(66);
                    Intent fourintent = new Intent();
                    fourintent.setClass(getContext(), NewPagesOneActivity.class);
                    fourintent.putExtra("selectposition", 0);
                    startActivity(fourintent);
                }
                break;
            case R.id.rl_car_check:
                // Uses the same appmobile check as the search above. When a mobile number is set,
                // jumpToJianCe first waits for a server reply, so nothing opens until that reply
                // arrives.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent i = new Intent();
                    i.setClass(getContext(), ToolLogin.class);
                    startActivity(i);
                } else {
                    jumpToJianCe();
                }
                break;
            case R.id.rl_local_car_dealer:
                // Highlights the local tab and un-highlights the nationwide one, then shows the
                // local cache or, if it is empty, requests it. The reply only reaches
                // carDealerList if local is still the selected tab when it arrives.
                tvLocalCarDealer.setTextColor(Color.parseColor("#ff6600"));
                tvLocalLine.setBackgroundColor(Color.parseColor("#ff6600"));
                tvCountryCarDealer.setTextColor(Color.parseColor("#333333"));
                tvCountryLine.setBackgroundColor(Color.TRANSPARENT);
                currentFlag = "1";
                if (localCarDealerList.size() > 0) {
                    carDealerList.clear();
                    carDealerList.addAll(localCarDealerList);
                    carDealerAdapter.notifyDataSetChanged();
                } else {
                    getAssessData("1");
                }
                break;
            case R.id.rl_country_car_dealer:
                // Mirrors the local case for the nationwide tab with flag "0". After quick
                // switching, only the reply for the last selected tab reaches the screen, while
                // each reply still fills its own cache.
                tvLocalCarDealer.setTextColor(Color.parseColor("#333333"));
                tvLocalLine.setBackgroundColor(Color.TRANSPARENT);
                tvCountryCarDealer.setTextColor(Color.parseColor("#ff6600"));
                tvCountryLine.setBackgroundColor(Color.parseColor("#ff6600"));
                currentFlag = "0";
                if (countryCarDealerList.size() > 0) {
                    carDealerList.clear();
                    carDealerList.addAll(countryCarDealerList);
                    carDealerAdapter.notifyDataSetChanged();
                } else {
                    getAssessData("0");
                }
                break;
            case R.id.tv_open_vip://开通会员
                // Without a mobile number the login screen opens. When logged in, an empty or "0"
                // vipstate leads to VipIntroduceActivity, and any other value leads to
                // PiFaZhengheAct with fromother set.
                if (BradaDexApplication.appmobile == null || BradaDexApplication.appmobile.equals("")) {
                    Intent i = new Intent();
                    i.setClass(getContext(), ToolLogin.class);
                    startActivity(i);
                } else {
                    if (TextUtils.isEmpty(BradaDexApplication.vipstate) || BradaDexApplication.vipstate
                            .equals("0")) {
                        BaseActivity.census(316);
                        Intent intent2 = new Intent();
                        intent2.setClass(getContext(), VipIntroduceActivity.class);
                        intent2.putExtra("tag", "批发车");
                        intent2.putExtra("position", 0);
                        intent2.putExtra("type", 316);
                        startActivity(intent2);
                    } else {
                        Intent pifaIntent = new Intent();
                        pifaIntent.setClass(getContext(), PiFaZhengheAct.class);
                        pifaIntent.putExtra("fromother", true);
                        startActivity(pifaIntent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the order given by id. Once its embedded orderInfo parses, this stores the car fields
     * in assessParams and starts the first price request for the local tab. Replies that are
     * empty, lack a "success" message or lack an order are ignored, and executeSuccess and
     * executeFailure do nothing, so in those cases the screen is left without data.
     */
    private void getOrderDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.COMPREHENSIVE_SEARCH_DETAIL,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient
                        .HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // All parsing and view updates for this reply happen inside the runnable
                        // handed to CommonUtils.runOnUIThread.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if(!TextUtils.isEmpty(result)){
                                    ComprehensiveSearchDetailInfoBean detailInfoBean = new Gson().fromJson(result, ComprehensiveSearchDetailInfoBean.class);
                                    if(detailInfoBean != null && "success".equals(detailInfoBean.getMessage()) &&
                                            detailInfoBean.getOrder() != null && !TextUtils.isEmpty(detailInfoBean.getOrder().getOrderInfo())){
                                        // orderInfo is a JSON document held as a string. An
                                        // escaped form is unescaped by one level before the
                                        // second parse, so escapes inside values are kept.
                                        String orderInfo = detailInfoBean.getOrder().getOrderInfo();
                                        if (orderInfo.startsWith("{\\\"")) {
                                            orderInfo = new Gson().fromJson("\"" + orderInfo + "\"", String.class);
                                        }
                                        // The second parse yields the order's own fields, and
                                        // carAssessRes within them holds the car data.
                                        ComprehensiveSearchDetailInfoBean.OrderInfoBean orderInfoBean = new Gson().fromJson(orderInfo, ComprehensiveSearchDetailInfoBean.OrderInfoBean.class);
                                        if(orderInfoBean != null){
                                            carAssessResBean = orderInfoBean.getCarAssessRes();
                                            // tvCardDate is null once onDestroyView has unbound
                                            // the views, so a reply that arrives after that
                                            // changes nothing and sends no price request.
                                            if(carAssessResBean != null && tvCardDate != null){
                                                // For useDate 2015 and usemonth 6 this gives
                                                // "2015年6月", and the same string is sent as usedate.
                                                String time = carAssessResBean.getUseDate() + "年" + carAssessResBean.getUsemonth() + "月";
                                                tvCardDate.setText(time);
                                                assessParams.put("usedate",time);
                                                assessParams.put("carType",carAssessResBean.getCarType());
                                                assessParams.put("areaCode",carAssessResBean.getAreaCode());
                                                assessParams.put("mile",carAssessResBean.getMileage());
                                                // Requests flag "1" because initViews selected the
                                                // local tab. result_friend compares against
                                                // currentFlag to decide whether to display the
                                                // result.
                                                getAssessData("1");
                                            }
                                        }
                                    }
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
    }

    /**
     * Fetches a money value and opens NewPagesOneActivity at selectposition 1 with it. Nothing
     * opens when the fragment is detached, when the reply lacks money or when the request fails.
     */
    private void jumpToJianCe() {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.JIANCEFUWU, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient
                        .HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        // isAdded is checked on the callback's thread before the reply is parsed
                        // and a screen is started.
                        if (isAdded()) {
                            JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonobject != null && jsonobject.has("money")) {
                                // Concatenation uses the JsonElement's JSON text, so a string
                                // value keeps its quotes: {"money":"99"} gives 99 wrapped in quote
                                // marks, and the replaceAll below strips them to 99. A numeric
                                // value has no quotes and passes through unchanged.
                                String money = "" + jsonobject.get("money");
                                if (!TextUtils.isEmpty(money)) {
                                    money = money.replaceAll("\"", "");
                                    final String finalMoney = money;
                                    CommonUtils.runOnUIThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Intent intentnewpage = new Intent();
                                            intentnewpage.setClass(getActivity(), NewPagesOneActivity.class);
                                            intentnewpage.putExtra("selectposition", 1);
                                            intentnewpage.putExtra("money", finalMoney);
                                            startActivity(intentnewpage);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {

                    }
                }, false);
    }

    /**
     * Sends one price request for flag ("1" local, "0" nationwide) using assessParams, which holds
     * the car fields only after getOrderDetail has filled them. A tab click that comes earlier
     * sends just flag, type, user, token and mobile. Non-empty replies for an attached fragment go
     * to result_friend, and failures are dropped.
     */
    private void getAssessData(final String flag) {
        assessParams.put("flag", flag);
        assessParams.put("type", "4");
        assessParams.put("user", "YOUR_API_USER");
        assessParams.put("token", "YOUR_API_TOKEN");
        assessParams.put("mobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.GET_CAR_PINGGU_SERVICE, assessParams,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient
                        .HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // Empty replies are ignored, which leaves the no-data panel and the
                        // earlier values as they were.
                        if (isAdded() && !TextUtils.isEmpty(result)) {
                            result_friend(result, flag);
                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {

                    }
                }, false);
    }

    /**
     * Parses one price reply for flag and applies it on the UI thread. It updates the header
     * fields and prices, the dealer cache for flag, the shown dealer list when flag is the
     * selected tab, and the recommended cars with the VIP prompt.
     */
    private void result_friend(String result, final String flag) {
        Gson gson = new Gson();
        // Parsing happens on the caller's thread before the UI runnable is posted. A reply that
        // Gson maps to null skips all updates.
        final CarAssessResultBean resultBean = gson.fromJson(result, CarAssessResultBean.class);
        if (resultBean != null && isAdded()) {
            //获取成功
            CommonUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // rl_no_data is null after onDestroyView, which turns a late reply into a
                    // no-op.
                    if (rl_no_data != null) {
                        rl_no_data.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(resultBean.getBrandName())) {
                            brand.setText(resultBean.getBrandName());
                        }
                        if (!TextUtils.isEmpty(resultBean.getBrandLogo())) {
                            // A logo starting with "http" is used as it is. Any other value is
                            // prefixed with SystemConstant.imageurl.
                            if (resultBean.getBrandLogo().startsWith("http")) {
                                pinpailogo.setImageURI(Uri.parse(resultBean.getBrandLogo()));
                            } else {
                                pinpailogo.setImageURI(Uri.parse(SystemConstant.imageurl +
                                        resultBean.getBrandLogo()));
                            }
                        }
                        if (!TextUtils.isEmpty(resultBean.getAreaName())) {
                            tvCarAddress.setText(resultBean.getAreaName());
                        }
                        //零售价格
                        if (TextUtils.isEmpty(resultBean.getSingle_price())) {
                            tvRetailPrice.setText("--");
                        } else {
                            tvRetailPrice.setText(resultBean.getSingle_price());
                        }
                        //批发价格
                        if (!TextUtils.isEmpty(resultBean.getBuy_price())) {
                            tvBuyPrice.setText(resultBean.getBuy_price());
                        } else {
                            tvBuyPrice.setText("--");
                        }
                        //新车价格
                        if (!TextUtils.isEmpty(resultBean.getXinchejiage())) {
                            tvNewCarPrice.setText(resultBean.getXinchejiage());
                        } else {
                            tvNewCarPrice.setText("--");
                        }
                        //行驶里程
                        if (!TextUtils.isEmpty(resultBean.getMile())) {
                            tvMile.setText(resultBean.getMile());
                        } else {
                            tvMile.setText("--");
                        }
                        if (!TextUtils.isEmpty(resultBean.get_$4sDes())) {
                            tv4sDes.setText(resultBean.get_$4sDes());
                        }

                        //车商
                        // Any flag other than "0" is filed under local.
                        List<CarAssessResultBean.MatchUserListBean> cacheList = "0".equals(flag)
                                ? countryCarDealerList : localCarDealerList;
                        if (resultBean.getMatchUserList() != null && resultBean.getMatchUserList
                                ().size() > 0) {
                            // Only a non-empty dealer list replaces the cache for the requested
                            // flag. The display follows the highlighted tab only.
                            cacheList.clear();
                            cacheList.addAll(resultBean.getMatchUserList());
                        }
                        // Only a reply for the selected tab reaches the shown list. For example,
                        // with local selected and its cache empty, the click requested flag "1".
                        // An empty reply leaves the cache empty, and copying it clears the shown
                        // list. A late "1" reply after switching to nationwide only fills
                        // localCarDealerList.
                        if (flag.equals(currentFlag)) {
                            carDealerList.clear();
                            carDealerList.addAll(cacheList);
                            if (carDealerAdapter != null) {
                                carDealerAdapter.notifyDataSetChanged();
                            }
                        }

                        //推荐车源
                        if (resultBean.getRecomendcars() != null && resultBean.getRecomendcars()
                                .size() > 0) {
                            recomendcarsBeanList.clear();
                            recomendcarsBeanList.addAll(resultBean.getRecomendcars());
                            if (recommendCarAdapter != null) {
                                recommendCarAdapter.notifyDataSetChanged();
                            }
                        } else {
                            //当没有车源的时候
                            rlRecommendCars.setVisibility(View.GONE);
                            tvOpenVip.setVisibility(View.GONE);
                        }
                        // This check runs after the one above and sets the final state. A
                        // non-empty des shows the prompt with that text and shows rlRecommendCars
                        // again even when no cars came back, while an empty des hides the prompt.
                        if (TextUtils.isEmpty(resultBean.getDes())) {
                            tvOpenVip.setVisibility(View.GONE);
                        } else {
                            tvOpenVip.setVisibility(View.VISIBLE);
                            rlRecommendCars.setVisibility(View.VISIBLE);
                            tvOpenVip.setText(resultBean.getDes());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets every bound field to null, and pending network callbacks rely on that null to
        // skip view updates.
        ButterKnife.unbind(this);
    }
}
