/*
 * Lets the user record a follow-up on one sales lead: customer type (personal or business), a
 * buying-intent state, budget, car age, brands and a remark. On creation it reads clueId and phone
 * from the launching intent, sets up a three-column option grid and fetches the lead detail. That
 * response pre-selects type and state, fills budget, car age and brand chips, and then starts a
 * second request whose option maps fill personIntentList and businessIntentList. Budget, car age
 * and extra brands come back from picker screens through onActivityResult, which turns labels into
 * the "low-high" strings the server receives. Save checks type and state, drops brands whose chips
 * were removed and submits; on success it posts an event, returns RESULT_OK and closes.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.FollowStateIntentListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.ClueDetailBean;
import com.bradadex.model.KeyValueBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GenJinJIluActivity extends BaseActivity2 {
    RelativeLayout fanhuilayout;
    TextView tvSave;
    TextView tvRemind;
    TextView tvYusuan;
    FlowLayout flow;
    EditText etRemark;
    TextView tv_car_age;
    LinearLayout ll_tips;
    TextView tv_personal_type;
    TextView tv_business_type;
    RecyclerView rv_intent;
    /**
     * clueId is sent as "id" both when loading the lead and when saving the record.
     */
    private String clueId, phone;
    /**
     * Holds the comma-split brands from the lead detail; each element becomes one chip.
     */
    private String[] brand;
    /**
     * Either a "low-high" range such as "3-5", an empty string for no limit, or null when neither
     * the detail nor the picker set it; sent as "money".
     */
    private String budget;//预算
    /**
     * Filled with the fixed price labels on the first budget tap and reused on later taps.
     */
    private ArrayList<String> jiagelist = new ArrayList<>();
    private ArrayList<String> nianfenlist = new ArrayList<>();
    /**
     * Every brand ever shown as a chip, in order; the i-th chip was built with pos i. Removed
     * chips stay here and are filtered out at save time through deleteList.
     */
    private ArrayList<String> brandslist = new ArrayList<>();
    private List<View> brandViewList = new ArrayList<>();
    /**
     * Positions of chips the user removed; resolved against a copy of brandslist when saving.
     */
    private List<Integer> deleteList = new ArrayList<>();
    /**
     * Option beans for personal customers; businessIntentList holds those for business customers.
     * intentList receives the same bean objects, so a select flag set through the grid stays on
     * the bean in its source list.
     */
    private List<KeyValueBean> personIntentList = new ArrayList<>();
    private List<KeyValueBean> businessIntentList = new ArrayList<>();
    private String flag = "";
    /**
     * "1" personal, "2" business, empty while no type is chosen; save refuses to proceed while
     * empty.
     */
    private String userType = "";
    /**
     * The adapter's backing list. It is refilled in place with clear and addAll so the adapter
     * keeps pointing at the same list.
     */
    private List<KeyValueBean> intentList = new ArrayList<>();
    private FollowStateIntentListAdapter intentListAdapter;
    /**
     * A "low-high" range in years such as "0-3", empty for no limit, or null when never set; sent
     * as "year".
     */
    private String carAge;
    /**
     * The lead's current state from the detail response, used to pre-select the option whose value
     * matches it.
     */
    private String clstate;
    /**
     * Value (not key) of the chosen grid option, sent as "clstate"; cleared whenever the customer
     * type is switched.
     */
    private String selectFollowState;
    private ClueDetailBean clueDetailBean;
    /**
     * 预算
     */
    private static final int REQUEST_BUY_BUDGET = 1013;
    /**
     * 车龄
     */
    private static final int REQUEST_CAR_AGE = 1014;
    /**
     * Type of the first follow record; initResultData pre-selects an option only within the list
     * matching this type.
     */
    private String stringType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genjin_jilu);
        // Binding must come before init, which reads and changes the bound views.
        ButterKnife.bind(this);
        BradaDexApplication.add(this);
        init();
    }

    private void init() {
        try {
            flag = getIntent().getStringExtra("flag");
            clueId = getIntent().getStringExtra("clueId");
            phone = getIntent().getStringExtra("phone");
            // Without a phone the reminder banner is hidden; with one, the banner names the number
            // just contacted and the save button text changes.
            if (TextUtils.isEmpty(phone)) {
                ll_tips.setVisibility(View.GONE);
                tvSave.setText("新增跟进记录");
            } else {
                ll_tips.setVisibility(View.VISIBLE);
                tvRemind.setText("您刚刚联系了" + phone + "，快填写跟进记录，以免遗漏出售机会");
                tvSave.setText("继续联系未处理线索");
            }
            // The adapter must exist before the detail request, because its response leads to
            // initResultData, which notifies intentListAdapter.
            initIntentList();
            getClueDetail(clueId);
        } catch (Exception e) {
        }
    }

    private void initIntentList() {
        // Three options per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_intent.setLayoutManager(gridLayoutManager);
        intentListAdapter = new FollowStateIntentListAdapter(this, intentList);
        rv_intent.setAdapter(intentListAdapter);
        intentListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single choice: all flags are cleared before the tapped one is set, and only its
                // value is kept for saving.
                for (int i = 0; i < intentList.size(); i++) {
                    intentList.get(i).setSelect(false);
                }
                intentList.get(position).setSelect(true);
                selectFollowState = intentList.get(position).getValue();
                intentListAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 根据线索id获取线索详情
     */
    private void getClueDetail(String id) {
        Map<String, String> params = new HashMap<String, String>();
        // id is concatenated, so a null clueId goes out as the text "null".
        params.put("id", "" + id);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.CLUE_DETAIL, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(final String result) {
                // Posted to the UI thread because the handling below changes views and the
                // adapter's data.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body or a message other than "success" closes the screen, since
                        // there is no lead to record against.
                        if (TextUtils.isEmpty(result)) {
                            finish();
                            return;
                        }
                        clueDetailBean = new Gson().fromJson(result, ClueDetailBean.class);
                        if (clueDetailBean == null || !"success".equals(clueDetailBean.getMessage())) {
                            finish();
                            return;
                        }
                        //客户类型type 1 个人 2 企业
                        if (clueDetailBean.getFollowRecord() != null && clueDetailBean.getFollowRecord().size() > 0) {
                            // Only the first follow record decides the type; any value besides "1"
                            // or "2" leaves no type highlighted.
                            stringType = clueDetailBean.getFollowRecord().get(0).getType();
                            if ("1".equals(stringType)) {
                                userType = "1";
                                tv_business_type.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke_999999_corner_10px);
                                tv_business_type.setTextColor(Color.parseColor("#333333"));
                                tv_personal_type.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
                                tv_personal_type.setTextColor(Color.parseColor("#ff6600"));
                            } else if ("2".equals(stringType)) {
                                userType = "2";
                                tv_personal_type.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke_999999_corner_10px);
                                tv_personal_type.setTextColor(Color.parseColor("#333333"));
                                tv_business_type.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
                                tv_business_type.setTextColor(Color.parseColor("#ff6600"));
                            } else {
                                userType = "";
                            }
                        }
                        //跟进状态
                        if (clueDetailBean.getCustomerInfo() != null) {
                            clstate = clueDetailBean.getCustomerInfo().getClstate();
                            // State options belong to a customer type, so the lead's state is kept
                            // as the selection only when its type was recognised.
                            if (!TextUtils.isEmpty(userType)) {
                                selectFollowState = clstate;
                            }
                        }
                        //获取用户的预算，品牌，车龄的数据
                        if (!TextUtils.isEmpty(clueDetailBean.getUserRequire())) {
                            // Brands, budget and car age are filled only when the lead carries a
                            // non-empty userRequire string.
                            initRequire(clueDetailBean);
                        }
                        // Runs last because initResultData compares options against clstate and
                        // stringType, which are set above.
                        getFilterData();
                    }
                });
            }

            // Both outcomes only hide the loading indicator; the detail itself is handled in
            // execute.
            @Override
            public void executeSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invisiLoading();
                    }
                });
            }


            @Override
            public void executeFailure(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invisiLoading();
                    }
                });
            }
        }, false);
    }

    /**
     * 获取预算，品牌，车龄的数据
     *
     * @param clueDetailBean
     */
    private void initRequire(ClueDetailBean clueDetailBean) {
        // A null map skips all fields, leaving budget, car age and brands unset.
        Map<String, Object> require = JsonUtil.jsonToMap(clueDetailBean.getUserRequire());
        if (require != null) {
            String priceLow = "";
            String priceHigh = "";
            String yearLow = "";
            String yearHigh = "";
            Set<String> keys = require.keySet();
            // Each key is tested on its own, so the order in which keys arrive does not matter.
            for (String temp : keys) {
                if (temp.equals("brands")) {
                    // The brands value is cast to String and split on commas, e.g. "A,B" makes two
                    // chips with positions 0 and 1. These match their brandslist indexes only
                    // while brandslist was empty beforehand.
                    brand = ((String) require.get(temp)).split(",");
                    for (int i = 0; i < brand.length; i++) {
                        brandslist.add(brand[i]);
                        View view = buildLabel(brand[i], i);
                        brandViewList.add(view);
                        flow.addView(view);
                    }
                }
                if (temp.equals("pricel")) {
                    priceLow = (String) require.get(temp);
                }
                if (temp.equals("priceh")) {
                    priceHigh = (String) require.get(temp);
                }
                if (temp.equals("yearl")) {
                    yearLow = (String) require.get(temp);
                }
                if (temp.equals("yearh")) {
                    yearHigh = (String) require.get(temp);
                }
            }
            // Built only when a low price exists, e.g. pricel "3" and priceh "5" give budget "3-5"
            // and label "3-5万". A missing priceh gives "3-".
            if (priceLow.length() > 0) {
                budget = priceLow + "-" + priceHigh;
                tvYusuan.setText(budget + "万");
            }
            // Same pattern for years, e.g. yearl "1" and yearh "3" give carAge "1-3" and label
            // "1-3年".
            if (yearLow.length() > 0) {
                carAge = yearLow + "-" + yearHigh;
                tv_car_age.setText(carAge + "年");
            }
        }
    }

    public void onViewClicked(View view) {
        // Dispatches the seven clickable views bound in the view binder by their id.
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.rl_yusuan:
                Intent intentYusuan = new Intent(GenJinJIluActivity.this, NewPriceActivity.class);
                // The list is built only once; the budget picker receives it as "list" and answers
                // with result code 6666.
                if (jiagelist.size() <= 0) {
                    jiagelist.add("不限");
                    jiagelist.add("3万以下");
                    jiagelist.add("3-5万");
                    jiagelist.add("5-10万");
                    jiagelist.add("10-15万");
                    jiagelist.add("15-20万");
                    jiagelist.add("20-50万");
                    jiagelist.add("50-100万");
                    jiagelist.add("100万以上");
                }
                intentYusuan.putStringArrayListExtra("list", jiagelist);
                startActivityForResult(intentYusuan, REQUEST_BUY_BUDGET);
                break;
            case R.id.rl_cheling:
                // Built once like the price list; the car age picker answers with result code
                // 5555.
                if (nianfenlist.size() <= 0) {
                    nianfenlist.add("不限");
                    nianfenlist.add("不限");
                    nianfenlist.add("1年内");
                    nianfenlist.add("2年内");
                    nianfenlist.add("3年内");
                    nianfenlist.add("4年内");
                    nianfenlist.add("5年内");
                    nianfenlist.add("1-3年");
                    nianfenlist.add("3-5年");
                    nianfenlist.add("5-8年");
                    nianfenlist.add("8-10年");
                    nianfenlist.add("10年以上");
                }
                Intent intent = new Intent(GenJinJIluActivity.this, NewCarAgeActivity.class);
                intent.putStringArrayListExtra("list", nianfenlist);
                startActivityForResult(intent, REQUEST_CAR_AGE);
                break;
            case R.id.tv_add_brand:
                //进入品牌选择
                Intent intent2 = new Intent();
                intent2.setClass(this, CarBrandSelectActivity.class);
                intent2.putExtra("firstSelectModel", "2");
                intent2.putExtra("secondSelectModel", "2");
                intent2.putExtra("firstNotLimit", "2");
                intent2.putExtra("secondNotLimit", "2");
                intent2.putExtra("selectLevel", "2");
                intent2.putExtra("zidingyi", true);
                // Request 11 has two handled replies: result code -2 with a typed "keyword", or
                // RESULT_OK with a BrandSelectResultBean.
                startActivityForResult(intent2, 11);
                break;
            case R.id.tv_save:
                // Type is checked before state, so only the first missing choice is reported.
                if (TextUtils.isEmpty(userType)) {
                    showToast("请选择客户类型", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(selectFollowState)) {
                    showToast("请选择购车意向", Toast.LENGTH_SHORT);
                    return;
                }

                StringBuffer stringBuffer = new StringBuffer();
                List<String> remaining = new ArrayList<>(brandslist);
                // remove from the highest index down so earlier removals don't shift later ones
                Collections.sort(deleteList, Collections.<Integer>reverseOrder());
                for (int i = 0; i < deleteList.size(); i++) {
                    int position = deleteList.get(i);
                    // Positions past the end of the copy are skipped instead of throwing.
                    if (position < remaining.size()) {
                        remaining.remove(position);
                    }
                }
                // Joins the remaining brands with commas and no trailing comma, e.g. brandslist
                // [A,B,C] with deleteList [0,2] removes index 2 then 0, leaving "B". No brands
                // left gives "".
                for (int i = 0; i < remaining.size(); i++) {
                    if (i == remaining.size() - 1) {
                        stringBuffer.append(remaining.get(i));
                    } else {
                        stringBuffer.append(remaining.get(i));
                        stringBuffer.append(",");
                    }
                }
                // salename is passed empty, so saveFollow leaves it out of the request.
                saveFollow(clueId, selectFollowState, etRemark.getText().toString(), "", budget, carAge, stringBuffer.toString(), userType);
                break;
            case R.id.tv_personal_type:
                // Switching type discards the chosen state and shows that type's options, so a
                // state must be picked again before saving.
                selectFollowState = "";
                tv_business_type.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke_999999_corner_10px);
                tv_business_type.setTextColor(Color.parseColor("#333333"));
                tv_personal_type.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
                tv_personal_type.setTextColor(Color.parseColor("#ff6600"));
                userType = "1";
                intentList.clear();
                intentList.addAll(personIntentList);
                intentListAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_business_type:
                selectFollowState = "";
                tv_personal_type.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke_999999_corner_10px);
                tv_personal_type.setTextColor(Color.parseColor("#333333"));
                tv_business_type.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
                tv_business_type.setTextColor(Color.parseColor("#ff6600"));
                userType = "2";
                intentList.clear();
                intentList.addAll(businessIntentList);
                intentListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6666 with data counts as a budget choice. Any other result leaves
        // budget and its label unchanged. The label keeps the picker's text, while budget becomes
        // a "low-high" range in 万, e.g. "3万以下" gives "0-3" and "100万以上" gives "100-1000".
        if (requestCode == REQUEST_BUY_BUDGET && resultCode == 6666 && data != null) {//预算
            budget = data.getStringExtra("priceInterval");
            // A reply without "priceInterval" is treated as no limit.
            if (TextUtils.isEmpty(budget)) {
                budget = "不限";
            }
            tvYusuan.setText(budget);
            if (!budget.equals("不限")) {//只有选择预算为不限的时候，才把预算变成“”
                if (budget.equals("3万以下")) {
                    budget = "0-3";
                } else if (budget.equals("3-5万")) {
                    budget = "3-5";
                } else if (budget.equals("5-10万")) {
                    budget = "5-10";
                } else if (budget.equals("10-15万")) {
                    budget = "10-15";
                } else if (budget.equals("15-20万")) {
                    budget = "15-20";
                } else if (budget.equals("20-50万")) {
                    budget = "20-50";
                } else if (budget.equals("50-100万")) {
                    budget = "50-100";
                } else if (budget.equals("100万以上")) {
                    budget = "100-1000";
                } else if (!budget.equals("")) {
                    if (budget.contains("万以上")) {
                        budget = budget.replace("万以上", "");
                        budget = budget + "-1000";
                    } else if (budget.contains("万以下")) {
                        budget = budget.replace("万以下", "");
                        budget = "0" + "-" + budget;
                    }
                    budget = budget.replaceAll("万", "");
                } else {
                    budget = "";
                }
            } else {
                budget = "";
            }
        } else if (requestCode == REQUEST_CAR_AGE && resultCode == 5555 && data != null) {//车龄
            // Only result code 5555 with data counts; an empty "year" is treated as no limit,
            // which ends as an empty carAge.
            carAge = data.getStringExtra("year");
            if (TextUtils.isEmpty(carAge)) {
                carAge = "不限";
            }
            tv_car_age.setText(carAge);
            if (!carAge.equals("不限")) {//只有选择车龄为不限的时候，才把车龄变成“”
                if (carAge.equals("1年内")) {
                    carAge = "0-1";
                } else if (carAge.equals("2年内")) {
                    carAge = "0-2";
                } else if (carAge.equals("3年内")) {
                    carAge = "0-3";
                } else if (carAge.equals("4年内")) {
                    carAge = "0-4";
                } else if (carAge.equals("5年内")) {
                    carAge = "0-5";
                } else if (carAge.equals("1-3年")) {
                    carAge = "1-3";
                } else if (carAge.equals("3-5年")) {
                    carAge = "3-5";
                } else if (carAge.equals("5-8年")) {
                    carAge = "5-8";
                } else if (carAge.equals("8-10年")) {
                    carAge = "8-10";
                } else if (carAge.equals("10年以上")) {
                    carAge = "10-100";
                } else if (carAge.endsWith("年")) {
                    carAge = carAge.substring(0, carAge.length() - 1);
                }
            } else {
                carAge = "";
            }
        } else if (requestCode == 11 && resultCode == -2 && data != null) {
            // Result code -2 carries a brand the user typed; empty input changes nothing.
            String keyword = data.getStringExtra("keyword");
            if (TextUtils.isEmpty(keyword)) {
                return;
            } else {
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                // A match returns early, so passing the size check means the keyword is new. The
                // comparison is an exact, case-sensitive string match.
                int flag = 0;
                for (int i = 0; i < brandslist.size(); i++) {
                    if (keyword.equals(brandslist.get(i))) {
                        return;
                    }
                    flag++;
                }
                if (flag == brandslist.size()) {
                    brandslist.add(keyword);
                    // The new chip takes the last slot. That index stays fixed because brandslist
                    // never shrinks.
                    View view = buildLabel(keyword, brandslist.size() - 1);
                    brandViewList.add(view);
                    flow.addView(view);
                }
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            // The picked brand's display string is added as one entry, deduplicated by exact match
            // the same way as a typed keyword.
            BrandSelectResultBean brandSelectResultBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
            if (brandSelectResultBean == null) {
                return;
            }
            String brandNames = brandSelectResultBean.getShowbrandNames();
            if (!TextUtils.isEmpty(brandNames)) {
                int flag = 0;
                for (int i = 0; i < brandslist.size(); i++) {
                    if (brandNames.equals(brandslist.get(i))) {
                        return;
                    }
                    flag++;
                }
                if (flag == brandslist.size()) {
                    brandslist.add(brandNames);
                    View view = buildLabel(brandNames, brandslist.size() - 1);
                    brandViewList.add(view);
                    flow.addView(view);
                }
            }
        }
    }

    public View buildLabel(String brand, final int pos) {
        // Inflated with flow as parent but not attached, so the chip gets flow's layout params and
        // the caller decides when to add it.
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_brand_delete, flow, false);
        TextView textView = (TextView) view.findViewById(R.id.tv_brand_name);
        textView.setText(brand);
        RelativeLayout rl_brand = (RelativeLayout) view.findViewById(R.id.rl_brand);
        rl_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching the chip also detaches its tap target, so the same chip can't be
                // tapped again.
                flow.removeView(view);
                // Only the index is recorded here. brandslist keeps the entry, so every pos handed
                // out by buildLabel stays valid.
                deleteList.add(pos);
            }
        });
        return view;
    }

    private void getFilterData() {
        Map<String, String> params = new HashMap<String, String>();
        // Here the credentials are concatenated, so a null value goes out as the text "null".
        params.put("appmobile", "" + BradaDexApplication.appmobile);
        params.put("apptoken", "" + BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, HxServiceUrl.sellkeygenjinstate, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                        // An empty body leaves both option lists and the grid empty.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initResultData(result);
                            }
                        });
                    }

                    // Neither outcome has any work to do; the options are handled in execute.
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                }, false);
    }

    private void initResultData(String result) {
        try {
            // Expects a "success" message plus "personmap" and "companymap" objects of key to
            // value. For example, clstate "X" with stringType "1" pre-selects the personal option
            // whose value is "X", not the business one.
            JSONObject object = new JSONObject(result);
            if (object.has("message")) {
                if ("success".equals(object.getString("message"))) {
                    if (object.has("personmap")) {
                        JSONObject personmap = object.getJSONObject("personmap");
                        if (personmap == null) {
                            return;
                        }
                        Iterator<String> keys = personmap.keys();
                        try {
                            while (keys != null && keys.hasNext()) {
                                String key = keys.next();
                                // A failure while reading an entry ends the loop for this map,
                                // keeping the entries already added.
                                String value = personmap.getString(key);
                                KeyValueBean keyValueBean = new KeyValueBean();
                                keyValueBean.setKey(key);
                                keyValueBean.setValue(value);
                                if (value.equals(clstate) && "1".equals(stringType)) {
                                    keyValueBean.setSelect(true);
                                }
                                personIntentList.add(keyValueBean);
                            }

                        } catch (Exception e) {
                        }
                    }

                    if (object.has("companymap")) {
                        JSONObject companymap = object.getJSONObject("companymap");
                        if (companymap == null) {
                            return;
                        }
                        Iterator<String> keys = companymap.keys();
                        try {
                            while (keys != null && keys.hasNext()) {
                                String key = keys.next();
                                // Same handling as the personal map, with type "2" deciding
                                // pre-selection.
                                String value = companymap.getString(key);
                                KeyValueBean keyValueBean = new KeyValueBean();
                                keyValueBean.setKey(key);
                                keyValueBean.setValue(value);
                                if (value.equals(clstate) && "2".equals(stringType)) {
                                    keyValueBean.setSelect(true);
                                }
                                businessIntentList.add(keyValueBean);
                            }

                        } catch (Exception e) {
                        }
                    }
                    // The swap into intentList, which backs the adapter, is posted to the UI
                    // thread. Any userType other than "1", including empty, shows the business
                    // list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("1".equals(userType)) {
                                intentList.clear();
                                intentList.addAll(personIntentList);
                                intentListAdapter.notifyDataSetChanged();
                            } else {
                                intentList.clear();
                                intentList.addAll(businessIntentList);
                                intentListAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the lists keep whatever was parsed before the
            // failure.
            e.printStackTrace();
        }
    }

    private void saveFollow(String id, String clstate, String remark, String
            salename, String money, String year, String brands, String type) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            params.put("id", id);
            params.put("clstate", clstate);
            params.put("remark", remark);
            // salename is included only when non-empty; the save button passes "".
            if (!TextUtils.isEmpty(salename)) {
                params.put("salename", salename);
            }
            params.put("type", type);
            params.put("money", money);
            params.put("year", year);
            params.put("brands", brands);
            CustomerHttpClient.addExtraParams(params);
            // The progress shown here is dismissed by executeSuccess or executeFailure below.
            showProgress(this.getClass().getSimpleName());

            CustomerHttpClient.execute(GenJinJIluActivity.this, HxServiceUrl.ADD_FOLLOW, params,
                    CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(final String result) {
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            // A body that does not parse or has no "message" produces no toast and
                            // keeps the screen open.
                            if (jsonObject != null && jsonObject.has("message")) {
                                final String message = jsonObject.get("message")
                                        .getAsString();
                                if ("success".equals(message)) {
                                    // UI work is posted through the base class's handler because
                                    // it shows toasts and finishes the activity.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Posts an EventBusSkip carrying 117 on the default
                                            // bus before the screen closes.
                                            EventBus.getDefault().post(new EventBusSkip<>(117));
                                            Toast.makeText(GenJinJIluActivity.this, "记录添加成功", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent();
                                            // The result is set before finish so the caller's
                                            // onActivityResult sees RESULT_OK.
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    // Any other message is shown to the user as is, and the form
                                    // stays open for another try.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(GenJinJIluActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void executeSuccess() {
                            // Both outcomes dismiss the progress on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    disMissProgress();
                                }
                            });
                        }

                        @Override
                        public void executeFailure(String error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    disMissProgress();
                                }
                            });
                        }
                    });
        } catch (Exception e) {
        }
    }
}
