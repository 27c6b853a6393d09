/*
 * Lets a dealer buy a paid placement for their online shop, priced per number of days and per
 * region and paid in the in-app currency. onCreateView wires the views, then returnHuabi fetches
 * the day-to-price table that fills the day grid, and getinfo fetches the earliest start date and
 * the largest bookable duration; onResume separately loads the dealer's profile card through
 * getdata. Picking a grid cell updates the shared fields money and positiondianpu (or
 * positioncar), which tijiao or submit later send to the server, opening a payment popup when the
 * server asks for payment. Choosing a region in ProvinceActivity changes areaCode and re-runs the
 * price and start-date requests.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ChenghangPayModel;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyTuiGuangActivity;
import com.bradadex.ui.NewCompanyInfoActivity;
import com.bradadex.ui.ProvinceActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView1;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment whose form state lives in fields shared by the view setup, the network callbacks and
 * the click handlers; selectType decides which of two flows the grid, the price request and the
 * buy button follow (1 is the day-based shop placement, 0 the other flow using positioncar,
 * start_time and submit).
 */
public class TuiguangCarFragment extends Fragment implements View.OnClickListener {
    /**
     * Profile parsed from the user-info response; setvalues reads it to fill the company card.
     */
    MyUserInfo myUserInfo = null;
    /**
     * Host activity used to inflate views, start screens and post callback work through
     * runOnUiThread.
     */
    private Activity activity;
    private CommonLoadingView1 commonLoadingView;
    private LinearLayout loadinglayout;
    private RelativeLayout waichenglayout;

    private TextView tv_company_renzheng;
    private ImageView companyicon;
    private TextView xinyuzhi;
    /**
     * JSON text of "companyverify" from the user-info response, or empty when the field is absent;
     * setvalues maps it to a verification label.
     */
    private String companyverify = "";
    private SimpleDraweeView companytouxiang;
    private TextView companyname;
    private SimpleDraweeView iv_service;
    private RelativeLayout companylayout;


    /**
     * Index into daysList of the selected cell in the shop flow; starting at 0 preselects the
     * first, shortest duration once prices arrive.
     */
    private int positiondianpu = 0;
    private GridView gv_tianshu;
    /**
     * Start time from the "starttime" field of the selectType 0 price response, with its JSON
     * quotes stripped; submit sends it as start_time.
     */
    String start_time = "";
    private TextView describe;

    private TuiguangGridviewAdapter myAdapter;

    /**
     * Selected grid index in the selectType 0 flow; submit also sends this index as the "type"
     * parameter.
     */
    private int positioncar = 0;
    private int selectType = 0;//1：表示店铺推广

    private TextView tuiguangdiqudescribe, diqutext, miaosutext;
    private RelativeLayout tuiguangdiquchoose;
    /**
     * Region code sent with every price and start-date request; "100000" is the same code
     * onActivityResult assigns for the nationwide choice.
     */
    private String areaCode = "100000";
    /**
     * Area level from the region picker (0 nationwide, 1 province, 2 city), sent as "type" to the
     * price endpoint.
     */
    private int type = 0;

    /**
     * Day counts shown in the grid, kept as strings and, in the shop flow, in ascending order; it
     * is filled only while empty, so later price responses change prices but not the offered
     * durations.
     */
    private ArrayList<String> daysList = new ArrayList<>();
    private RelativeLayout goumailayout;
    private TextView zhifutext;
    /**
     * JSON text of "state" from getinfo; a value of 1 means the slot is already bought and the
     * start date is pushed back.
     */
    private String state = "";
    /**
     * Earliest start date from getinfo, formatted as yyyy-MM-dd HH:mm:ss when it parses as epoch
     * milliseconds; tijiao will not submit while it is empty.
     */
    private String overDate = "";
    private String codeName = "";
    /**
     * Largest number of days that can still be booked; it defaults to "90" and is reset to that
     * when the slot is free. Longer durations are rejected both when picked and when submitted.
     */
    private String overDay = "90";

    /**
     * Day-count-to-price map from the latest price response; its keys are the strings held in
     * daysList.
     */
    Map<String, String> huabimap = new HashMap<>();

    /**
     * Price of the selected duration, shown on the buy button and sent with the shop order.
     */
    private String money = "0";
    /**
     * Value of the host intent's "from" extra, used as the prefix of census event names and as the
     * payment model's source.
     */
    private String from = "";

    /**
     * Keeps the given activity so the view can be built even before onAttach runs.
     */
    public TuiguangCarFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * No-argument constructor for framework recreation; activity is then supplied by onAttach or
     * by getActivity in onCreateView.
     */
    public TuiguangCarFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        // Replaces any activity passed to the constructor with the one actually attached.
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View settingView = inflater.inflate(R.layout.dianputuiguang,
                container, false);

        // All setup sits in one try block, so an exception while wiring views stops the rest of
        // the setup silently and the partly wired view is still returned.
        try {
            if (activity == null) {
                activity = getActivity();
            }
            from = activity.getIntent().getStringExtra("from");

            // Forces the shop-placement flow; the grid click, the price request, the adapter
            // labels and the buy button all branch on this value.
            selectType = 1;

            loadinglayout = settingView.findViewById(R.id.loadinglayout);
            loadinglayout.setOnClickListener(this);
            // Loading overlay shown while an order is being submitted.
            commonLoadingView = new CommonLoadingView1(activity, loadinglayout,
                    R.anim.loading_frame, "正在提交...");

            waichenglayout = settingView.findViewById(R.id.waichenglayout);
            companylayout = settingView.findViewById(R.id.companylayout);
            companylayout.setOnClickListener(this);
            companytouxiang = settingView.findViewById(R.id.companytouxiang);
            companyname = settingView.findViewById(R.id.companyname);
            companyicon = settingView.findViewById(R.id.companyicon);
            tv_company_renzheng = settingView.findViewById(R.id.tv_company_renzheng);
            xinyuzhi = settingView.findViewById(R.id.xinyuzhi);
            iv_service = settingView.findViewById(R.id.iv_service);
            iv_service.setOnClickListener(this);
            // Loads the customer-service icon from a fixed remote image.
            iv_service.setImageURI(Uri.parse("https://static.app.example/resource/web/dist/static/mobile/app/images/service_online@2x.png"));
            describe = settingView.findViewById(R.id.describe);
            tuiguangdiquchoose = settingView.findViewById(R.id.tuiguangdiquchoose);
            tuiguangdiquchoose.setOnClickListener(this);

            tuiguangdiqudescribe = settingView.findViewById(R.id.tuiguangdiqudescribe);
            diqutext = settingView.findViewById(R.id.diqutext);
            myAdapter = new TuiguangGridviewAdapter();
            gv_tianshu = settingView.findViewById(R.id.gv_tianshu);
            miaosutext = settingView.findViewById(R.id.miaosutext);
            gv_tianshu.setAdapter(myAdapter);
            // In the shop flow a duration longer than overDay is refused with a fully-booked
            // toast, e.g. overDay "30" and a 60-day cell keeps the previous selection; otherwise
            // the cell becomes selected and its price is shown. A non-numeric overDay or cell
            // throws inside the try and is swallowed, so nothing changes.
            gv_tianshu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int ass, long arg3) {
                    // selectType is copied once so the branch cannot change midway through the
                    // handler.
                    int selectTypes = selectType;
                    try {
                        if (selectTypes == 0) {
                            setcarmoney(ass);
                        } else {
                            if (!TextUtils.isEmpty(overDay)) {
                                if (Integer.parseInt(overDay) < Integer.parseInt(daysList.get(ass))) {
                                    Toast.makeText(activity, "抱歉此时间段已经被预定完,下次早点来哦", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            setposition(ass);

                        }
                    } catch (Exception e) {

                    }
                }
            });

            goumailayout = settingView.findViewById(R.id.goumailayout);
            goumailayout.setOnClickListener(this);
            zhifutext = settingView.findViewById(R.id.zhifutext);

            describe.setText("推广期间,您的网上店铺将始终展示在车辆列表第15辆车的位置;展示内容包括贵公司的logo头像、车行名称、车行简介等，建议推广前先点击【编辑资料】，确认信息已全部完善！");

            selectType = 1;
            // Emptied so that the first price response fills it with the durations.
            daysList = new ArrayList<>();

            positioncar = 0;
            // The region label still holds its layout text here; onActivityResult rewrites this
            // sentence whenever a region is picked.
            tuiguangdiqudescribe.setText("推广期间，网上店铺将在 [" + diqutext.getText().toString() + "] "
                    + "地区下的找车列表页始终展示在第15辆车的位置");

            // Requests the price table and the booked-slot info; each callback updates only its
            // own part of the form.
            returnHuabi();
            getinfo();

        } catch (Exception e) {
        }

        return settingView;

    }

    /**
     * Selects a duration in the shop flow: stores the index, highlights it and looks up its price
     * by day key, e.g. daysList ["7","15","30"] with ass 1 shows the price stored under "15". An
     * index beyond daysList throws IndexOutOfBoundsException before anything changes.
     */
    private void setposition(int ass) {
        positiondianpu = ass;
        String day = daysList.get(positiondianpu);
        myAdapter.setSeclection(positiondianpu);
        // Redraws the grid so only the new cell carries the highlight.
        myAdapter.notifyDataSetChanged();

        money = huabimap.get("" + day);
        zhifutext.setText(money + "华币");
    }

    /**
     * Same lookup as setposition for the selectType 0 flow, keeping the index in positioncar
     * instead.
     */
    private void setcarmoney(int ass) {
        positioncar = ass;
        myAdapter.setSeclection(positioncar);
        myAdapter.notifyDataSetChanged();
        String day = daysList.get(positioncar);
        money = huabimap.get("" + day);
        zhifutext.setText(money + "华币");
    }

    /**
     * Fetches the price table for the current areaCode and type; the shop flow calls
     * RETURN_HUABIBYAD and the other flow buycarstoreadstartday, and the two responses are parsed
     * into huabimap and daysList from different shapes.
     */
    private void returnHuabi() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("type", "" + type);
        map.put("area_code", "" + areaCode);
        String url = HxServiceUrl.buycarstoreadstartday;
        if (selectType == 1) {
            url = HxServiceUrl.RETURN_HUABIBYAD;
        }
        CustomerHttpClient.execute(activity, url, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                try {
                    // Any parse error in this callback is swallowed by the surrounding catch,
                    // leaving the previous prices on screen.
                    JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                    if (json != null) {
                        if (selectType == 1) {
                            if (json.has("huabimap")) {
                                // Shop flow: "huabimap" is a JSON object whose keys are day counts
                                // and whose values are prices.
                                JsonObject huabimapjsonobj = (JsonObject) json.get("huabimap");
                                huabimap = (Map<String, String>) JsonUtil.jsonToMap("" + huabimapjsonobj);


                                // 按天数升序排序
                                List<Map.Entry<String, String>> maplist = new ArrayList<Map.Entry<String, String>>(huabimap.entrySet());
                                // Keys are compared as integers, so keys "30", "7", "15" sort as
                                // 7, 15, 30 rather than the string order 15, 30, 7; a non-numeric
                                // key throws and aborts the whole update.
                                Collections.sort(maplist, new Comparator<Map.Entry<String, String>>() {
                                    @Override
                                    public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                                        if (Integer.parseInt(o1.getKey()) > Integer.parseInt(o2.getKey())) {
                                            return 1;
                                        } else if (Integer.parseInt(o1.getKey()) == Integer.parseInt(o2.getKey())) {
                                            return 0;
                                        } else {
                                            return -1;
                                        }

                                    }
                                });


                                // Only the first response fills the durations; after a region
                                // change the old durations stay and only their prices come from
                                // the new map.
                                if (daysList.size() == 0) {
                                    for (Map.Entry<String, String> entry : maplist) {
                                        daysList.add(entry.getKey());
                                    }
                                }

                                // Reapplies the current selection so the button shows the new
                                // region's price for the same duration.
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (daysList.size() > 0) {
                                            setposition(positiondianpu);
                                        }
                                    }

                                });
                            }
                        } else {
                            // selectType 0 flow: the start time and the prices arrive as separate
                            // fields.
                            if (json.has("starttime")) {
                                String starttime = "" + json.get("starttime");
                                // Gson renders a string element with its quotes, which are removed
                                // here.
                                start_time = starttime.replaceAll("\"", "");

                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        miaosutext.setText("您的店铺将从" + start_time + "开始推广");
                                    }
                                });

                            }
                            if (json.has("resultmap")) {
                                String resultmaprs = "" + json.get("resultmap");
                                ChenghangPayModel chenghangPayModel = (ChenghangPayModel) JsonUtil.jsonToBean(resultmaprs, ChenghangPayModel.class);
                                // hb holds "day,price" strings; e.g. "7,100" becomes key "7" with
                                // price "100", and an entry without a comma is skipped.
                                String[] hb = chenghangPayModel.getHb();

                                // A fresh map replaces the previous region's prices.
                                huabimap = new HashMap<>();

                                ArrayList<String> list = new ArrayList<>();

                                if (hb != null) {
                                    for (int i = 0; i < hb.length; i++) {
                                        String[] mapstr = hb[i].split(",");
                                        if (mapstr != null && mapstr.length > 1) {
                                            huabimap.put(mapstr[0], mapstr[1]);
                                            list.add(mapstr[0]);
                                        }
                                    }
                                }

                                // As in the shop flow, the day list is replaced only while it is
                                // still empty.
                                if (daysList.size() <= 0) {
                                    daysList = list;
                                }

                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        setcarmoney(positioncar);
                                    }

                                });

                            }
                        }
                    }

                } catch (Exception e) {

                }

            }

            @Override
            public void executeFailure(String msg) {

            }

            @Override
            public void executeSuccess() {

            }
        });
    }

    /**
     * Asks whether the shop slot in areaCode is already taken and when a new placement can start,
     * storing overDate, state, codeName and overDay for the start-date message and for the checks
     * in tijiao and the grid click.
     */
    private void getinfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("area_code", areaCode);
        map.put("type", "1");
        CustomerHttpClient.execute(activity, HxServiceUrl.getAd, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                if (json != null) {
                    if (json.has("overDate")) {
                        String time = "" + json.get("overDate");
                        overDate = time.replaceAll("\"", "");

                        try {
                            if (!TextUtils.isEmpty(overDate)) {
                                // If overDate does not parse as a long, the quote-stripped raw
                                // text is kept as it is.
                                overDate = getstrTime(Long.parseLong(overDate));
                            }
                        } catch (Exception e) {

                        }
                    }

                    if (json.has("state")) {
                        // toString keeps the quotes of a JSON string, so this branch is taken only
                        // when state is the JSON number 1.
                        state = json.get("state").toString();
                        if (!TextUtils.isEmpty(state) && state.equals("1")) {
                            try {
                                String name = "" + json.get("codeName");
                                codeName = name.replaceAll("\"", "");
                                String day = "" + json.get("overDay");
                                overDay = day.replaceAll("\"", "");//可选的最大推广天数

                                activity.runOnUiThread(new Runnable() {
                                    public void run() {

                                        miaosutext.setText(codeName + "已有人购买,您的店铺将从"
                                                + overDate + "开始推广");
                                        String textsz = miaosutext.getText().toString();
                                        SpannableString spannableString = new SpannableString(textsz);
                                        // The coloured span covers just the date: the fixed text
                                        // between codeName and the date is 12 characters, so a
                                        // 2-character codeName and a 19-character date give a span
                                        // from 14 to 33.
                                        spannableString.
                                                setSpan(new ForegroundColorSpan(Color.
                                                        parseColor("#ff6600")), codeName.length() + 12,
                                                        codeName.length() + overDate.length() + 12,
                                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                        miaosutext.setText(spannableString);

                                    }

                                });


                            } catch (Exception e) {

                            }
                        } else {
                            try {

                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // The slot is free, so the default 90-day limit applies
                                        // again.
                                        overDay = "90";
                                        miaosutext.setText("您的店铺将从"
                                                + overDate + "开始推广");
                                        String textsz = miaosutext.getText().toString();
                                        SpannableString spannableString = new SpannableString(textsz);
                                        // Here only 6 fixed characters precede the date, so a
                                        // 19-character date is coloured from 6 to 25.
                                        spannableString.
                                                setSpan(new ForegroundColorSpan(Color.
                                                        parseColor("#ff6600")), 6,
                                                        overDate.length() + 6,
                                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                        miaosutext.setText(spannableString);
                                    }

                                });


                            } catch (Exception e) {

                            }
                        }

                    }

                }

            }

            @Override
            public void executeFailure(String msg) {

            }

            @Override
            public void executeSuccess() {

            }
        });

    }


    /**
     * Formats epoch milliseconds in the device's default time zone; any error yields an empty
     * string.
     */
    public String getstrTime(long cc_time) {
        String re_StrTime = "";
        try {
            Date date = new Date(cc_time);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            re_StrTime = sf.format(date);
        } catch (Exception e) {
        }

        return re_StrTime;
    }

    /**
     * Grid adapter over the outer daysList that draws each duration as a cell and highlights the
     * one at clickTemp.
     */
    private class TuiguangGridviewAdapter extends BaseAdapter {
        /**
         * -1 leaves every cell unhighlighted until setposition or setcarmoney runs.
         */
        private int clickTemp = -1;

        //标识选择的Item

        public void setSeclection(int position) {
            clickTemp = position;
        }

        /**
         * Reads daysList directly, so callers must call notifyDataSetChanged after that list
         * changes.
         */
        public int getCount() {
            return daysList.size();
        }

        /**
         * Items are not fetched through the adapter; callers index daysList themselves.
         */
        public Object getItem(int item) {
            return null;
        }

        public long getItemId(int id) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup group) {

            // A fresh item view is inflated for each position.
            View mView = View.inflate(activity, R.layout.newcheyuantuijian_item, null);
            TextView tv_tianshu = mView.findViewById(R.id.tv_tianshu);
            RelativeLayout tianshulayout = mView.findViewById(R.id.tianshulayout);


            if (selectType == 0) {
                tv_tianshu.setText(daysList.get(position));
            } else {
                // In the shop flow the count gets the day-unit suffix.
                tv_tianshu.setText(daysList.get(position) + "天");
            }


            // The selected cell gets the orange frame and text; all others get the grey frame.
            if (clickTemp == position) {

                tianshulayout.setBackgroundResource(R.drawable.chengsechongzhikuang);
                tv_tianshu.setTextColor(Color.parseColor("#ff6600"));
            } else {
                tianshulayout.setBackgroundResource(R.drawable.huisechongzhikuang);
                tv_tianshu.setTextColor(Color.parseColor("#666666"));
            }

            return mView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile card on every resume, so edits made in NewCompanyInfoActivity appear
        // on return.
        getdata();
    }

    /**
     * Loads the user profile, verification state and VIP level, then updates the company card on
     * the UI thread.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, HxServiceUrl.GET_USERINFO, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        try {
                            final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonobject != null && jsonobject.has("user")) {
                                String vo = "" + jsonobject.get("user");
                                myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(vo, MyUserInfo.class);
                                if (jsonobject.has("companyverify")) {
                                    // Kept as the element's JSON text, so a numeric value such as
                                    // -1 matches setvalues' labels directly.
                                    companyverify = "" + jsonobject.get("companyverify");
                                } else {
                                    companyverify = "";
                                }

                                if (myUserInfo != null) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setvalues();
                                        }
                                    });
                                }
                                // Runs whenever "user" is present, even when parsing it produced a
                                // null profile.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Levels 1 to 9 pick the matching icon; any other present
                                        // value leaves the icon unchanged, and a missing field
                                        // shows the level-0 icon.
                                        if (jsonobject.has("vipLevel")) {
                                            String vipLevel = "" + jsonobject.get("vipLevel");
                                            if ("1".equals(vipLevel)) {
                                                companyicon.setImageResource(R.drawable.company_vip1_icon);
                                            } else if ("2".equals(vipLevel)) {
                                                companyicon.setImageResource(R.drawable.company_vip2_icon);
                                            } else if ("3".equals(vipLevel)) {
                                                companyicon.setImageResource(R.drawable.company_vip3_icon);
                                            } else if ("4".equals(vipLevel)) {
                                                companyicon.setImageResource(R.drawable.company_vip4_icon);
                                            } else if ("5".equals(vipLevel)) {
                                                companyicon.setImageResource(R.drawable.company_vip5_icon);
                                            } else if ("6".equals(vipLevel)) {
                                                companyicon.setImageResource(R.drawable.company_vip6_icon);
                                            } else if ("7".equals(vipLevel)) {
                                                companyicon.setImageResource(R.drawable.company_vip7_icon);
                                            } else if ("8".equals(vipLevel)) {
                                                companyicon.setImageResource(R.drawable.company_vip8_icon);
                                            } else if ("9".equals(vipLevel)) {
                                                companyicon.setImageResource(R.drawable.company_vip9_icon);
                                            }
                                        } else {
                                            companyicon.setImageResource(R.drawable.company_vip0_icon);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e1) {
                        }

                    }

                    @Override
                    public void executeFailure(String msg) {
                    }

                    @Override
                    public void executeSuccess() {

                    }
                });

    }

    /**
     * Fills the company card from myUserInfo and companyverify; getdata calls it on the UI thread
     * after parsing.
     */
    private void setvalues() {
        if (myUserInfo != null) {
            String headimg = myUserInfo.getHeadPic();
            // An empty head picture leaves the current image in place.
            if (!TextUtils.isEmpty(headimg)) {
                Uri uri = Uri.parse(headimg);
                companytouxiang.setImageURI(uri);
            }

            String cmpName = myUserInfo.getCompanyName();
            if (!TextUtils.isEmpty(cmpName)) {
                companyname.setText(cmpName);
            } else {
                companyname.setText("未填写公司名称");
            }
            int renzhenginfo = myUserInfo.getCreditValue();
            xinyuzhi.setText("信誉值: " + renzhenginfo);
            // -1 means failed, 0 under review, 1 verified dealer and 2 pending; any other
            // non-empty value leaves the label unchanged.
            if (TextUtils.isEmpty(companyverify)) {
                tv_company_renzheng.setText("尚未认证");
            } else {
                if (companyverify.equals("-1")) {
                    tv_company_renzheng.setText("认证失败");
                } else if (companyverify.equals("0")) {
                    tv_company_renzheng.setText("审核中");
                } else if (companyverify.equals("1")) {
                    tv_company_renzheng.setText("认证车商");
                } else if (companyverify.equals("2")) {
                    tv_company_renzheng.setText("待审核");
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.companylayout:
                startActivity(new Intent(activity, NewCompanyInfoActivity.class));

                break;
            case R.id.tuiguangdiquchoose:
                // Opens the region picker; onActivityResult recognizes its result by result code
                // 90001, not by this request code.
                Intent intent = new Intent(activity, ProvinceActivity.class);
                intent.putExtra("getareartpe", true);
                startActivityForResult(intent, 6000);
                break;
            case R.id.iv_service:
                // Opens customer service through a messaging-app URI with a URL-encoded profile
                // address; without an app to handle it, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse("weixin://biz/ww/profile/"
                        + URLEncoder.encode("https://work.weixin.qq.com/ca/YOUR_CONTACT_ID"));
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent2);
                break;
            case R.id.goumailayout:
                // Records a census event named after the source before choosing the order flow.
                BaseActivity2.census(from + "_shop_pay");

                if (selectType == 0) {
                    submit();
                } else {
                    tijiao();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Places the shop-placement order: it repeats the overDay limit, then re-fetches whichever
     * input is missing instead of submitting, so after such a toast the user must tap buy again.
     */
    private void tijiao() {
        try {
            // If this check throws, e.g. on a non-numeric overDay, the error is ignored and the
            // order proceeds.
            if (!TextUtils.isEmpty(overDay)) {
                if (Integer.parseInt(overDay) < Integer.parseInt(daysList.get(positiondianpu))) {
                    Toast.makeText(activity, "抱歉此时间段已经被预定完,下次早点来哦", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(overDate)) {
            Toast.makeText(activity, "开始时间为空,帮您重新获取中", Toast.LENGTH_SHORT).show();
            getinfo();
        } else if (positiondianpu >= daysList.size()) {
            Toast.makeText(activity, "价格为空,帮您重新获取中", Toast.LENGTH_SHORT).show();
            returnHuabi();
        } else {

            // The overlay is hidden again only by executeFailure and executeSuccess.
            if (loadinglayout != null) {
                loadinglayout.setVisibility(View.VISIBLE);
                commonLoadingView.show();
            }

            Map<String, String> map = new HashMap<String, String>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("area_code", areaCode);
            map.put("money", money);
            map.put("day", "" + daysList.get(positiondianpu));
            map.put("type", "1");
            // The start time sent is the formatted overDate from getinfo.
            map.put("start_time", overDate);

            CustomerHttpClient.execute(activity, HxServiceUrl.savecarad, map, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String result) {
                            JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                            if (json != null) {

                                // pay_state 0 means the order still needs payment; the returned
                                // record id goes into the payment popup.
                                if (json.has("pay_state")) {
                                    String pay_state = "" + json.get("pay_state");

                                    if (!TextUtils.isEmpty(pay_state)) {
                                        if (pay_state.equals("0")) {
                                            try {
                                                final String id = "" + json.get("id");
                                                activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        final HxPayModel model = new HxPayModel();
                                                        model.setChildType("appad");
                                                        model.setTypeId("" + id);
                                                        model.setPrice("" + money);
                                                        model.setPaytype("0");
                                                        model.setFrom(from + "_shop");

                                                        // After payment the popup is directed to
                                                        // MyTuiGuangActivity.
                                                        model.setTargetname("com.bradadex.ui.MyTuiGuangActivity");
                                                        model.setNewcashpay(true);
                                                        HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
                                                        hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                        hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                        hxPayPopWindow.setFocusable(true);
                                                        hxPayPopWindow.sethxPayModel(model);
                                                        hxPayPopWindow.showAtLocation(waichenglayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                    }
                                                });
                                            } catch (Exception e) {

                                            }
                                        } else {
                                            // Any other pay_state: a "success" message means the
                                            // order is complete; otherwise the server message is
                                            // shown as is.
                                            if (json.has("message")) {
                                                final String pageinfo = "" + json.get("message");
                                                // message is compared together with its JSON quotes,
                                                // as Gson's toString renders them.
                                                if (pageinfo.equals("\"success\"")) {

                                                    activity.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            BaseActivity2.census(from + "_shop_successcash");
                                                            Toast.makeText(activity, "提交成功",
                                                                    Toast.LENGTH_SHORT).show();
                                                            Intent intent = new Intent();
                                                            intent.setClass(activity, MyTuiGuangActivity.class);
                                                            startActivity(intent);
                                                            // Called after opening the promotions list, on
                                                            // success paths only.
                                                            BradaDexApplication.remove();

                                                        }
                                                    });
                                                } else {
                                                    activity.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            Toast.makeText(activity, "" + pageinfo,
                                                                    Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                                }

                                            }
                                        }
                                    }
                                } else {
                                    // Without pay_state the same success or error handling
                                    // applies, but no success census event is recorded.
                                    if (json.has("message")) {
                                        final String pageinfo = "" + json.get("message");
                                        if (pageinfo.equals("\"success\"")) {

                                            activity.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Toast.makeText(activity, "提交成功",
                                                            Toast.LENGTH_SHORT).show();
                                                    Intent intent = new Intent();
                                                    intent.setClass(activity, MyTuiGuangActivity.class);
                                                    startActivity(intent);
                                                    BradaDexApplication.remove();

                                                }
                                            });
                                        } else {
                                            activity.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Toast.makeText(activity, "" + pageinfo,
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }

                                    }
                                }


                            }

                        }

                        @Override
                        public void executeFailure(String msg) {
                            // Hides the overlay when the request fails.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadinglayout != null) {
                                        loadinglayout.setVisibility(View.GONE);
                                        commonLoadingView.hide();
                                    }
                                }

                            });
                        }

                        @Override
                        public void executeSuccess() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadinglayout != null) {
                                        loadinglayout.setVisibility(View.GONE);
                                        commonLoadingView.hide();
                                    }
                                }

                            });
                        }
                    });

        }


    }

    /**
     * Places an order in the selectType 0 flow, sending the selected index as type and the start
     * time from the price response, with payment method "hb".
     */
    private void submit() {
        if (loadinglayout != null) {
            loadinglayout.setVisibility(View.VISIBLE);
            commonLoadingView.show();
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("type", "" + positioncar);
        map.put("start_time", "" + start_time);
        map.put("area_code", areaCode);

        map.put("Paymethod", "hb");
        String day = daysList.get(positioncar);
        // The price is looked up again from the current huabimap at submit time rather than taken
        // from the button text.
        money = huabimap.get("" + day);

        map.put("money", "" + money);
        CustomerHttpClient.execute(activity, HxServiceUrl.savecarstoread, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                        if (json != null) {
                            if (json.has("message")) {
                                final String pageinfo = "" + json.get("message");
                                if (pageinfo.equals("\"success\"")) {

                                    // A success carrying "recharge" and "id" means a top-up is
                                    // needed: the popup charges the recharge amount, not the
                                    // placement price.
                                    if (json.has("recharge") && json.has("id")) {
                                        final String orderId = "" + json.get("id");
                                        // This local money shadows the field, which keeps the
                                        // placement price.
                                        final String money = "" + json.get("recharge");

                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {

                                                final HxPayModel model = new HxPayModel();
                                                model.setChildType("carstoread");
                                                model.setTypeId("" + orderId);
                                                model.setPrice("" + money);
                                                model.setType("4");
                                                model.setPaytype("0");
                                                model.setTargetname("com.bradadex.ui.MyTuiGuangActivity");
                                                model.setFrom(from + "_shop");
                                                HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
                                                hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                hxPayPopWindow.setFocusable(true);
                                                hxPayPopWindow.sethxPayModel(model);
                                                hxPayPopWindow.showAtLocation(waichenglayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                        });
                                    } else {
                                        // Success without a recharge: the order is complete, so
                                        // the promotions list is opened.
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                BaseActivity2.census(from + "_shop_successcash");
                                                Toast.makeText(activity, "提交成功",
                                                        Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(activity,
                                                        MyTuiGuangActivity.class);
                                                startActivity(intent);
                                                BradaDexApplication.remove();
                                            }
                                        });
                                    }
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(activity, "" + pageinfo,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.setVisibility(View.GONE);
                                    commonLoadingView.hide();
                                }
                            }

                        });
                    }

                    @Override
                    public void executeSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.setVisibility(View.GONE);
                                    commonLoadingView.hide();
                                }
                            }

                        });
                    }
                });
    }

    /**
     * Applies the region returned by ProvinceActivity: "arear_level" picks nationwide, province or
     * city, each setting areaCode, type and the description text, and then prices, plus start info
     * in the shop flow, are reloaded for that region.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the picker's result code 90001, whatever the request code.
        if (resultCode == 90001) {
            if (data != null) {
                int type = data.getIntExtra("arear_level", 0);
                if (type == 0) {
                    diqutext.setText("全国");
                    areaCode = "100000";
                    this.type = 0;
                    if (selectType == 0) {
                        tuiguangdiqudescribe.setText("推广期间,网上店铺将在 [全国] 地区下的APP首页—【找商家】、APP首页—【推荐车行】,始终置顶展示");
                    } else {
                        tuiguangdiqudescribe.setText("推广期间，网上店铺将在 [全国] 地区下的找车列表页始终展示在第15辆车的位置");
                    }
                } else if (type == 1) {
                    SystemParam province = (SystemParam) data.getSerializableExtra("province");
                    diqutext.setText("" + province.getName());
                    // Province level sends the province code; city level below sends the city code
                    // while showing the province name beside it.
                    areaCode = province.getCode();
                    this.type = 1;
                    if (selectType == 0) {
                        tuiguangdiqudescribe.setText("推广期间,网上店铺将在 [" + province.getName() + "] 地区下的APP首页—【找商家】、APP首页—【推荐车行】,始终置顶展示");
                    } else {
                        tuiguangdiqudescribe.setText("推广期间，网上店铺将在 [" + province.getName() + "] 地区下的找车列表页始终展示在第15辆车的位置");
                    }
                } else if (type == 2) {
                    SystemParam province = (SystemParam) data.getSerializableExtra("province");
                    SystemParam city = (SystemParam) data.getSerializableExtra("city");
                    diqutext.setText(province.getName() + "   " + city.getName());
                    areaCode = city.getCode();
                    this.type = 2;
                    if (selectType == 0) {
                        tuiguangdiqudescribe.setText("推广期间,网上店铺将在 [" + city.getName() + "] 地区下的APP首页—【找商家】、APP首页—【推荐车行】,始终置顶展示");
                    } else {
                        tuiguangdiqudescribe.setText("推广期间，网上店铺将在 [" + city.getName() + "] 地区下的找车列表页始终展示在第15辆车的位置");
                    }
                }
                // Runs for any returned level, so an unrecognized level re-fetches with the
                // previous region.
                returnHuabi();
                //等于1的时候代表是店铺推广,推广的天数
                if (selectType == 1) {
                    getinfo();
                }
            }
        }
    }
}
