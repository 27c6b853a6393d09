/*
 * Drives a screen where the user picks one of their cars, an area and a number of days, sees the
 * price and the car's current ranking, and submits a paid request that, going by the on-screen
 * text, keeps the car at the top of that area's car list. onCreateView wires the views and starts
 * the server calls through CustomerHttpClient. getcars runs only when no car was passed in, and
 * getrank runs for the car. returnHuabi fetches the day-to-price table, and getinfo fetches the
 * earliest start time and the days still free. These calls share state through fields (carModel,
 * areaCode, type, day, money, daysList, overDate and overDay) and post their view changes with
 * runOnUiThread. onActivityResult replaces the car or the area and re-runs the matching calls,
 * while tijiao checks the fields before sending the order and then either opens a payment popup or
 * moves to MyTuiGuangActivity.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.fragment.BaseFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推广
 */
public class NewCarTuiguangFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity, set in onAttach and, if still null, from getActivity in onCreateView; every
     * request, toast and runOnUiThread here goes through it.
     */
    private Activity activity;
    private static final String ARG_PARAM1 = "param1";
    private SimpleDraweeView carpic;
    private TextView brand;
    private TextView price;
    private TextView currentrank;
    private TextView tuiguangdiqudescribe;
    private RelativeLayout cheliangchoose;//车辆选择
    private CarModel carModel;
    private TextView zhifutext;
    private RelativeLayout goumailayout;
    /**
     * The value "0" means no day has been picked yet: tijiao rejects it, and returnHuabi answers
     * it by selecting the first grid item instead of reading a price.
     */
    private String day = "0";//传递给后台天数,默认为0
    /**
     * Copied from the price table in returnHuabi for the current day, then sent unchanged both in
     * the order and in the payment popup.
     */
    private String money = "0";//支付华币数,默认为0
    /**
     * Day counts taken from the first price table, sorted ascending; filled only while empty, so
     * later area changes update prices but keep these entries and their grid positions.
     */
    private ArrayList<String> daysList = new ArrayList<String>();//天数列表
    /**
     * 100000 goes with type 0; onActivityResult replaces it with a province or city code together
     * with type 1 or 2.
     */
    private String areaCode = "100000";//推广地区编码,默认全国
    /**
     * Read from the host intent's "from" extra and used as the prefix of census event names and of
     * the payment popup's from value; if the extra is absent, string concatenation writes it as
     * null.
     */
    private String from = "";

    /**
     * Stores the car under ARG_PARAM1 so onCreate can restore it; a null model leaves carModel
     * null and makes onCreateView load the user's first car through getcars instead.
     */
    public static NewCarTuiguangFragment newInstance(CarModel model) {
        NewCarTuiguangFragment fragment = new NewCarTuiguangFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; without them
        // carModel stays null.
        if (getArguments() != null) {
            carModel = (CarModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.newcheyuantuiguang, container, false);
        // onAttach normally sets activity before this runs; getActivity is only the fallback.
        if (activity == null) {
            activity = getActivity();
        }
        from = activity.getIntent().getStringExtra("from");
        cheliangchoose = (RelativeLayout) view.findViewById(R.id.cheliangchoose);
        brand = (TextView) view.findViewById(R.id.brand);//品牌车型  描述
        carpic = (SimpleDraweeView) view.findViewById(R.id.carpic);//车图片
        price = (TextView) view.findViewById(R.id.price);//价格
        cheliangchoose.setOnClickListener(this);
        miaosu1 = (TextView) view.findViewById(R.id.miaosu1);
        miaosu2 = (TextView) view.findViewById(R.id.miaosu2);
        diquchoose = (TextView) view.findViewById(R.id.diquchoose);
        currentrank = (TextView) view.findViewById(R.id.currentrank);
        tuiguangdiquchoose = (RelativeLayout) view.findViewById(R.id.tuiguangdiquchoose);
        diqutext = (TextView) view.findViewById(R.id.diqutext);
        tuiguangdiqudescribe = (TextView) view.findViewById(R.id.tuiguangdiqudescribe);
        tuiguangdiquchoose.setOnClickListener(this);
        myAdapter = new TuiguangGridviewAdapter();
        gv_tianshu = (GridView) view.findViewById(R.id.gv_tianshu);
        miaosutext = (TextView) view.findViewById(R.id.miaosutext);
        zhifutext = (TextView) view.findViewById(R.id.zhifutext);
        // The total shows zero until a price table arrives and a day is chosen.
        zhifutext.setText("0" + "华币");
        goumailayout = (RelativeLayout) view.findViewById(R.id.goumailayout);
        goumailayout.setOnClickListener(this);
        rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        tv_nodata_button = (TextView) view.findViewById(R.id.tv_nodata_button);//发布车辆
        tv_nodata_button.setOnClickListener(this);
        // With a car, its rank is loaded directly; otherwise getcars picks the first published car
        // and calls getrank itself.
        if (carModel != null) {
            getrank();
        } else {
            getcars();
        }

        gv_tianshu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Refuses a day count larger than the days still free (overDay, 90 until
                    // getinfo says otherwise); for example, overDay 30 and a 60-day item gives the
                    // toast and keeps the old choice. Text that fails to parse skips the check and
                    // the item is selected anyway.
                    if (!TextUtils.isEmpty(overDay)) {
                        int parseInt = Integer.parseInt(overDay);//可用天数
                        int i = Integer.parseInt(daysList.get(position));//选择天数
                        if (parseInt < i) {
                            Toast.makeText(activity, "抱歉此时间段已经被预定完,下次早点来哦", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                setposition(position);
            }
        });
        // With day still "0", this first price request fills daysList and then selects item 0,
        // which triggers a second request for that day's price; getinfo runs alongside it for the
        // start time.
        returnHuabi(type, day);
        getinfo();
        return view;
    }

    /**
     * 点击设置position
     */
    private void setposition(int position) {
        // Makes the item the chosen day, refetches the price table for the current area type so
        // money matches it, and redraws the grid with that item highlighted; a position outside
        // daysList throws here and nothing changes.
        try {
            day = daysList.get(position);
            returnHuabi(type, day);
            myAdapter.setSeclection(position);
            myAdapter.notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    //设置车数据
    private void setvalue() {
        // Runs only after a rank reply, so the car details appear together with the ranking.
        brand.setText(carModel.getUsedate() + " " + carModel.getTitle());//品牌车型
        Uri uri = Uri.parse(carModel.getFirstSmallPic());//车图片
        carpic.setImageURI(uri);
        // Empty, "0", "0.0" or the negotiable label itself all show the negotiable label; any
        // other value, e.g. 12.5, is shown followed by the unit 万.
        if (TextUtils.isEmpty(carModel.getMoney())
                || carModel.getMoney().equals("0") || carModel.getMoney().equals("面议") || carModel.getMoney().equals("0.0")) {
            price.setText("面议");//价格
        } else {
            price.setText(carModel.getMoney() + "万");
        }
    }

    /** 控件和数据都在 onCreateView 里准备 */
    @Override
    protected void initView(View view) {
    }

    @Override
    protected void getData() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The car picker is told through the tuiguang extra, and the area picker through
        // getareartpe, what they were opened for; both answer through onActivityResult.
        switch (v.getId()) {
            case R.id.cheliangchoose:
                Intent intent = new Intent();
                intent.setClass(activity, NewChooseCarActivity.class);
                intent.putExtra("tuiguang", true);
                startActivityForResult(intent, 100);
                break;
            case R.id.goumailayout://购买
                tijiao();
                break;
            case R.id.tuiguangdiquchoose://地区选择
                Intent intent4 = new Intent(activity, ProvinceActivity.class);
                intent4.putExtra("getareartpe", true);
                startActivityForResult(intent4, 6000);
                break;
            case R.id.tv_nodata_button://发布车辆
                Intent intent2 = new Intent(activity, NewFabuCarActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 提交
     */
    private void tijiao() {
        // Same free-days check as the grid click, repeated because getinfo can lower overDay after
        // a day was already picked, for example after an area change.
        try {
            if (!TextUtils.isEmpty(overDay)) {
                int parseInt = Integer.parseInt(overDay);//可用天数
                int i = Integer.parseInt(day);//选择天数
                if (parseInt < i) {
                    Toast.makeText(activity, "抱歉此时间段已经被预定完,下次早点来哦", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
        }
        // Each check stops at the first failure with a toast; an empty overDate also refetches it,
        // so a later tap can go through.
        if (TextUtils.isEmpty(areaCode)) {
            Toast.makeText(activity, "请先选择推广地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if ("0".equals(day)) {
            Toast.makeText(activity, "请选择推广天数", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(overDate)) {
            Toast.makeText(activity, "开始时间为空,帮您重新获取中", Toast.LENGTH_SHORT).show();
            getinfo();
            return;
        }
        if (carModel == null) {
            Toast.makeText(activity, "请先选择车辆", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pay event is counted before the request is sent, whatever its outcome.
        BaseActivity2.census(from + "_sticky_pay");
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("area_code", areaCode);
        map.put("car_id", carModel.getId() + "");
        map.put("money", money);
        map.put("day", day + "");
        // type is always 0 here, as in getinfo, while returnHuabi sends the area type.
        map.put("type", 0 + "");
        // overDate in yyyy-MM-dd HH:mm:ss form from getstrTime, or the stripped server text if it
        // could not be read as milliseconds.
        map.put("start_time", overDate);
        CustomerHttpClient.execute(activity, HxServiceUrl.savecarad, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String errorMsg) {
            }

            @Override
            public void execute(String responseString) {
                try {
                    JsonObject googleJsonObject = JsonUtil.jsonToGoogleJsonObject(responseString);
                    if (googleJsonObject != null) {
                        if (googleJsonObject.has("pay_state")) {
                            // JsonElement's toString keeps quotes around strings, so only a
                            // numeric 0 matches "0"; that case opens the payment popup for the
                            // returned id.
                            String stringds = googleJsonObject.get("pay_state") + "";
                            if (!TextUtils.isEmpty(stringds) && stringds.equals("0")) {
                                String id = googleJsonObject.get("id") + "";
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The popup gets the returned order id, the same money
                                        // value that was sent, and MyTuiGuangActivity by class
                                        // name as its target.
                                        HxPayModel model = new HxPayModel();
                                        model.setChildType("appad");
                                        model.setFrom(from + "_sticky");
                                        model.setTypeId(id + "");
                                        model.setPrice(money + "");
                                        model.setPaytype("0");
                                        model.setTargetname("com.bradadex.ui.MyTuiGuangActivity");
                                        model.setNewcashpay(true);
                                        HxPayPopWindow payPopWindow = new HxPayPopWindow(activity);
                                        payPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        payPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        payPopWindow.setFocusable(true);
                                        payPopWindow.sethxPayModel(model);
                                        payPopWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                });

                            } else {
                                // Any other pay_state falls through to the message field, handled
                                // as in the branch without pay_state except for the extra census
                                // event.
                                if (googleJsonObject.has("message")) {
                                    final String pageinfo = googleJsonObject.get("message").toString();
                                    // A JSON string prints with its quotes, hence the comparison
                                    // against quoted success; any other message is shown in the
                                    // toast as printed, quotes included.
                                    if (pageinfo.equals("\"success\"")) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                BaseActivity2.census(from + "_sticky_successcash");
                                                Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent();
                                                intent.setClass(activity, MyTuiGuangActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    } else {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(activity, pageinfo + "", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            // A reply without pay_state leads to the same screen on success, but
                            // records no success event.
                            if (googleJsonObject.has("message")) {
                                final String pageinfo = googleJsonObject.get("message").toString();
                                if (pageinfo.equals("\"success\"")) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent();
                                            intent.setClass(activity, MyTuiGuangActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, pageinfo + "", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 返回华币根据天数
     *
     * @param type type==0 返回全国
     * @param day  天数
     */
    private void returnHuabi(int type, String day) {
        // Fetches the day-to-price table for an area type (0, 1 or 2). The callback reads the day
        // parameter, which shadows the field, so each reply is applied to the day that was asked
        // for even if the field has changed since.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("type", type + "");
        CustomerHttpClient.execute(activity, HxServiceUrl.RETURN_HUABIBYAD, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            // Each call builds a new callback, so this holds only the table of its own reply.
            Map<String, String> huabimap;

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String errorMsg) {
            }

            @Override
            public void execute(String responseString) {

                try {
                    JsonObject googleJsonObject = JsonUtil.jsonToGoogleJsonObject(responseString);
                    if (googleJsonObject != null) {
                        if (googleJsonObject.has("huabimap")) {
                            JsonObject huabi = (JsonObject) googleJsonObject.get("huabimap");
                            // Keys are day counts and values are prices, both as text.
                            huabimap = (Map<String, String>) JsonUtil.jsonToMap(huabi.toString());
                            //排序
                            List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(huabimap.entrySet());
                            // Keys are compared as integers, not as text, so "7", "15", "30" order
                            // as 7, 15, 30 rather than 15, 30, 7; a non-numeric key throws and the
                            // catch drops the whole reply.
                            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
                                @Override
                                public int compare(Map.Entry<String, String> o1,
                                                   Map.Entry<String, String> o2) {
                                    if (Integer.parseInt(o1.getKey()) > Integer.parseInt(o2.getKey())) {
                                        return 1;
                                    } else if (Integer.parseInt(o1.getKey()) == Integer.parseInt(o2.getKey())) {
                                        return 0;
                                    } else {
                                        return -1;
                                    }
                                }
                            });


                            // Only the first table decides the day entries; later tables are used
                            // for prices alone.
                            if (daysList.size() == 0) {
                                for (Map.Entry entry : infoIds) {
                                    daysList.add(entry.getKey() + "");
                                }
                            }
                            // Example: a table {7: 70, 15: 120} gives daysList [7, 15]; this
                            // branch shows money (still 0), selects item 0, which sets day to 7
                            // and asks again, and the second reply takes the else branch and sets
                            // money to 70.
                            if ("0".equals(day)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        gv_tianshu.setAdapter(myAdapter);
                                        zhifutext.setText(money + "华币");
                                        setposition(0);
                                    }
                                });
                            } else {
                                // If this area's table has no entry for the day, get returns null
                                // and money becomes the text null.
                                money = huabimap.get(day) + "";
                                //刷新
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        gv_tianshu.setAdapter(myAdapter);
                                        zhifutext.setText(money + "华币");
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Area level from the area picker: 0 goes with code 100000, 1 with the province code and 2
     * with the city code; passed to returnHuabi as its type.
     */
    private int type = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by resultCode, not requestCode. 101 is a chosen car series. The
        // CarModel built from it has only id, title, logo and price, and an empty usedate, so the
        // brand text starts with a space.
        if (resultCode == 101 && data != null) {
            try {
                CarSerial carserial = (CarSerial) data.getSerializableExtra("carserial");
                carModel = new CarModel();
                carModel.setId(carserial.getId());
                carModel.setUsedate("");
                carModel.setTitle(carserial.getTitle() + "");
                carModel.setFirstSmallPic(carserial.getLogo());
                carModel.setMoney(carserial.getMoney());
                getrank();
            } catch (Exception e) {
            }
        }
        // arear_level defaults to 0 when missing, which resets to the nationwide code; level 1
        // reads the province extra and level 2 reads both province and city, with the city's code
        // as areaCode.
        if (resultCode == 90001) {
            if (data != null) {
                int level = data.getIntExtra("arear_level", 0);
                if (level == 0) {
                    diqutext.setText("全国");
                    areaCode = "100000";
                    type = 0;
                    diquchoose.setText("全国");
                    tuiguangdiqudescribe.setText("推广期间,车辆将在全国的车辆列表始终置顶展示");
                } else if (level == 1) {
                    SystemParam province = (SystemParam) data.getSerializableExtra("province");
                    diqutext.setText(province.getName());
                    areaCode = province.getCode();
                    type = 1;
                    diquchoose.setText(province.getName());
                    tuiguangdiqudescribe.setText("推广期间,车辆将在" + province.getName() + "的车辆列表始终置顶展示");
                } else if (level == 2) {
                    SystemParam province = (SystemParam) data.getSerializableExtra("province");
                    SystemParam city = (SystemParam) data.getSerializableExtra("city");
                    diqutext.setText(province.getName() + "   " + city.getName());
                    areaCode = city.getCode();
                    type = 2;
                    diquchoose.setText(city.getName() + "");
                    tuiguangdiqudescribe.setText("推广期间,车辆将在" + city.getName() + "的车辆列表始终置顶展示");
                }
                // After an area change, prices are reloaded for the new type and current day,
                // start time and free days for the new code, and the car's rank in that area.
                returnHuabi(type, day);
                if (!TextUtils.isEmpty(areaCode)) {
                    getinfo();
                }
                getrank();
            }
        }
    }

    /**
     * Printed JSON of getAd's state; only a numeric 1 matches the taken-slot branch in getinfo.
     */
    private String state = "";//是否被使用了
    /**
     * Empty until getAd answers; tijiao refuses to submit and refetches while it is empty.
     */
    private String overDate = "";//截止时间
    /**
     * Shown at the start of the notice when the slot is taken, with quotes stripped.
     */
    private String codeName = "";//名
    /**
     * Reset to 90 when the slot is free, otherwise taken from the server; compared with the picked
     * day in both the grid click and tijiao.
     */
    private String overDay = "90";//可用天数,默认90

    /**
     * Asks getAd about the current areaCode (always with type 0), updates overDate, state,
     * codeName and overDay, then rewrites miaosutext with the start time in orange.
     */
    private void getinfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("area_code", areaCode);
        params.put("type", 0 + "");
        CustomerHttpClient.execute(activity, HxServiceUrl.getAd,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String errorMsg) {
                    }

                    @Override
                    public void execute(String responseString) {
                        JsonObject googleJsonObject = JsonUtil.jsonToGoogleJsonObject(responseString);
                        if (googleJsonObject != null) {
                            if (googleJsonObject.has("overDate")) {
                                // Quotes are stripped, then the text is read as epoch
                                // milliseconds; if that parse fails, the stripped text is kept as
                                // it is.
                                overDate = (googleJsonObject.get("overDate") + "").replaceAll("\"", "");
                                if (!TextUtils.isEmpty(overDate)) {
                                    try {
                                        overDate = getstrTime(Long.parseLong(overDate));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            if (googleJsonObject.has("state")) {
                                state = googleJsonObject.get("state") + "";
                                if (!TextUtils.isEmpty(state) && state.equals("1")) {//被使用了
                                    try {
                                        codeName = (googleJsonObject.get("codeName") + "").replaceAll("\"", "");
                                        // When the slot is taken, the server's count of free days
                                        // limits which day items can be picked and submitted.
                                        overDay = googleJsonObject.get("overDay").toString().replaceAll("\"", "");
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //xxx已有人购买,您的车辆将从...开始推广
                                                miaosutext.setText(codeName + "已有人购买,您的车辆将从" + overDate + "开始推广");
                                                String text = miaosutext.getText() + "";
                                                SpannableString spannableText = new SpannableString(text);
                                                // 12 is the length of the fixed text between
                                                // codeName and the date (5 characters, a comma, then
                                                // 6), so the span covers exactly overDate; for
                                                // example, a 2-character codeName and a 19-character
                                                // date color characters 14 to 33.
                                                spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), codeName.length() + 12
                                                        , codeName.length() + overDate.length() + 12
                                                        , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                miaosutext.setText(spannableText);
                                            }
                                        });
                                    } catch (Exception e) {
                                    }
                                } else {
                                    //正常进行
                                    try {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Free days go back to 90 when the slot is not
                                                // taken, so an earlier limit from another area no
                                                // longer applies.
                                                overDay = "90";
                                                miaosutext.setText("您的车辆将从" + overDate + "开始推广");
                                                String text = miaosutext.getText() + "";
                                                SpannableString spannableText = new SpannableString(text);
                                                // 6 is the length of the fixed prefix, so a
                                                // 19-character date is colored from 6 to 25.
                                                spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), 6
                                                        , 6 + overDate.length()
                                                        , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                miaosutext.setText(spannableText);
                                            }
                                        });
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's default time zone, which
     * gives 19 characters; returns empty text if formatting throws.
     */
    @Override
    public String getstrTime(long times) {
        String re_StrTime = "";
        try {
            Date date = new Date(times);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            re_StrTime = sdf.format(date);
        } catch (Exception e) {
        }
        return re_StrTime;
    }

    //默认取第一辆车
    public void getcars() {
        // Loads the first page of up to five published cars and keeps the first one; a reply
        // without carList, or with an empty list, shows rl_nodata, while an empty or unparsable
        // reply changes nothing.
        Map<String, String> map = new HashMap<String, String>();
        map.put("currPage", "1");
        map.put("from", "app");
        map.put("pageSize", "5");
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/publishCarList.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String errorMsg) {
            }

            @Override
            public void execute(String responseString) {
                if (!TextUtils.isEmpty(responseString)) {
                    JsonObject responseObj = JsonUtil.jsonToGoogleJsonObject(responseString);
                    if (null != responseObj) {
                        if (responseObj.has("carList")) {
                            String carlist = responseObj.get("carList") + "";
                            final List<CarModel> tempCarslist = JsonUtil.jsonToList(carlist, new TypeToken<List<CarModel>>() {
                            }.getType());
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (tempCarslist != null && tempCarslist.size() > 0) {
                                        // Hides the empty view and loads the rank, and the rank
                                        // reply in turn fills in the car details.
                                        carModel = tempCarslist.get(0);
                                        if (carModel != null) {
                                            rl_nodata.setVisibility(View.GONE);
                                            getrank();
                                        }
                                    } else {
                                        rl_nodata.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    rl_nodata.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }
            }


        });

    }


    private GridView gv_tianshu;
    private TuiguangGridviewAdapter myAdapter;
    private TextView diqutext;
    private TextView diquchoose;
    private TextView miaosutext;
    private TextView miaosu1;
    private TextView miaosu2;
    private RelativeLayout tuiguangdiquchoose;

    /**
     * 天数
     */
    private class TuiguangGridviewAdapter extends BaseAdapter {
        /**
         * -1 highlights no item until setposition is called.
         */
        private int clickTemp = -1;

        //标识选择的Item
        public void setSeclection(int position) {
            clickTemp = position;
        }

        @Override
        public int getCount() {
            // The count follows daysList, so the grid stays empty until the first price table has
            // been read.
            return daysList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item objects are kept; the click listener reads daysList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call without reusing convertView; the chosen item gets
            // the orange frame and text, all others grey.
            View view = View.inflate(activity, R.layout.newcheyuantuijian_item, null);// 获取布局
            TextView tv_tianshu = (TextView) view.findViewById(R.id.tv_tianshu);
            RelativeLayout tianshulayout = (RelativeLayout) view.findViewById(R.id.tianshulayout);
            tv_tianshu.setText(daysList.get(position) + "天");
            if (clickTemp == position) {
                tianshulayout.setBackgroundResource(R.drawable.chengsechongzhikuang);
                tv_tianshu.setTextColor(Color.parseColor("#ff6600"));
            } else {
                tianshulayout.setBackgroundResource(R.drawable.huisechongzhikuang);
                tv_tianshu.setTextColor(Color.parseColor("#666666"));
            }

            return view;
        }

    }

    /**
     * 获取排名
     */
    private void getrank() {
        // 还没有车辆时无法查询排名
        if (carModel == null) {
            return;
        }
        // Asks viewrankings for the car's rank in areaCode, sending the car id under the key
        // iscard; an empty reply toasts and finishes the host activity, and a reply without
        // ranking leaves the car details unset.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("areacode", areaCode);
        map.put("iscard", carModel.getId() + "");
        CustomerHttpClient.execute(activity, HxServiceUrl.viewrankings, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String errorMsg) {

            }

            @Override
            public void execute(String responseString) {
                if (TextUtils.isEmpty(responseString)) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
                            activity.finish();
                        }
                    });
                }
                try {
                    JsonObject googleJsonObject = JsonUtil.jsonToGoogleJsonObject(responseString);
                    if (googleJsonObject != null) {
                        if (googleJsonObject.has("ranking")) {
                            // Quotes are stripped; "0" means no ranking, which also hides the two
                            // description labels.
                            String ranking = (googleJsonObject.get("ranking") + "").replaceAll("\"", "");
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(ranking) && ranking.equals("0")) {
                                        currentrank.setText("暂无排名");
                                        miaosu1.setVisibility(View.GONE);
                                        miaosu2.setVisibility(View.GONE);
                                    } else {
                                        currentrank.setText(ranking);
                                        miaosu1.setVisibility(View.VISIBLE);
                                        miaosu2.setVisibility(View.VISIBLE);
                                    }
                                    // Car details are refreshed after every rank reply, including
                                    // after the car or area changes.
                                    setvalue();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shown by getcars when the user has no published car; its button opens NewFabuCarActivity.
     */
    RelativeLayout rl_nodata;//无数据发布车辆
    private TextView tv_nodata_button;

}
