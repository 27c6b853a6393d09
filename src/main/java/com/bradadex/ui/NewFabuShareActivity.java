/*
 * Provides an Android form for creating or editing a car sale record and saving it through a
 * server call. The record covers brand or series, three month-level dates, region, mileage, color,
 * transmission, transfers, keys, sale type, prices and remarks. Values arrive from launch extras:
 * a CarModel prefills the form, and a share id makes getdata load an existing record into edit
 * mode. They also arrive from picker activities through onActivityResult and from a year-month
 * dialog. Each value is stored in a string field separate from its label, and tijiao validates and
 * sends those fields. Turning the share switch on depends on user1, which getinfo loads.
 */
package com.bradadex.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarShareModel;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NewFabuShareActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout fanhuilayout;
    private RelativeLayout carbrandlayout;
    private TextView brandtext;
    private RelativeLayout chuchanglayout;
    private TextView chuchangriqitext;
    private RelativeLayout shangpailayout;
    private TextView shangpaitext;
    private RelativeLayout locationlayout;
    private TextView diqutext;
    private EditText mileageshuru;
    private RelativeLayout yanselayout;
    private TextView yansetext;
    private RelativeLayout biansuqilayout;
    private TextView biansuqitext;
    private EditText guohucishu;
    private EditText yaoshishu;
    private RelativeLayout chushoulayout;
    private TextView chushoutext;
    private EditText chengjiaoprice;
    private EditText zhifujiage;
    private RelativeLayout leixinglayout;
    private TextView xiaoshouleixingtext;
    private RelativeLayout kaiguanlayout;
    private ImageView filter_button;
    private EditText beizhushuru;
    private RelativeLayout tijiaolayout;
    private LinearLayout bianjilayout;
    private RelativeLayout shanchulayout;
    private RelativeLayout baocunlayout;

    /**
     * Brand or series text. tijiao requires it and sends it under "brandStr" only when no usable
     * car_serial is set.
     */
    private String brandStr = "";
    /**
     * Series id as a string. It is filled from the series picker, which turns a missing id into
     * "0", or from a prefill model or loaded record. An empty value or "0" makes tijiao send
     * brandStr instead of car_serial and car_type.
     */
    private String car_serial = "";
    private String car_type = "";
    private String produce_date = "";
    private String usedate = "";
    /**
     * Region display text, such as "province city" from the region picker. It is sent as
     * area_code, and tijiao refuses to submit while it is empty.
     */
    private String area_code = "";
    /**
     * City code paired with area_code. It is sent as "code" without any emptiness check.
     */
    private String code = "";
    /**
     * Color code string that is submitted. colorstr holds the label shown for it.
     */
    private String color = "";
    private String colorstr = "";

    /**
     * Transmission code ("1", "2" or "3" when set from a record). carautostr is only its display
     * label.
     */
    private String carAuto = "";
    private String carautostr = "";
    /**
     * Sale date. It comes from a model's modified time as yyyy-MM-dd, from a loaded record as-is,
     * or from the dialog as year-month text. tijiao requires it.
     */
    private String completion_date = "";
    /**
     * Re-entry guard for the payment price watcher. Setting the text inside afterTextChanged fires
     * the watcher again, and this flag makes that nested call return at once.
     */
    private boolean isChanged = false;

    private String sale_type = "";
    private boolean isturn = false;//分享交易打开  false  1开，0关
    /**
     * Id of an existing record, taken from the launch intent. When present, the form loads that
     * record and tijiao and delCar send it as "id".
     */
    private String shareid = "";
    private CarShareModel carShareModel;
    private LinearLayout loadinglayout;
    CommonLoadingView commonLoadingView;

    /**
     * Optional prefill model from the launch intent. Unlike a loaded record, it fills fields
     * without switching to edit mode.
     */
    private CarModel model;

    /**
     * Current user, loaded by getinfo and read by the share switch. It stays null until that
     * request succeeds, and the switch handler treats null as unverified.
     */
    private User user1=null;
    /**
     * Launch mode extra. The value "1" turns the share switch on, locks it there, and sends a
     * successful save to NewMyShareActivity.
     */
    private String type = "";
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsharefabulayout);

        // initview must run first. It binds every view and reads the intent extras that getdata
        // and the click handler depend on.
        initview();
        getinfo();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the MobclickAgent session, matching the resume call in onResume.
        MobclickAgent.onPause(this);
    }
    /**
     * Fetches the current user with the app credentials and stores it in user1. It runs from both
     * onCreate and onResume, so it is requested twice on first launch. A failed or non-success
     * reply leaves user1 as it was.
     */
    private void getinfo() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);

        CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String result) {

                    }

                    @Override
                    public void execute(String result) {

                        JsonObject jsonObject = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        if (jsonObject != null) {
                            // The message element's toString keeps the JSON quotes, so a success
                            // reply compares equal to the quoted literal.
                            if (jsonObject.has("message")
                                    && jsonObject.get("message").toString()
                                    .equals("\"success\"")) {
                                if (jsonObject.has("appUser")) {
                                    String userstr = jsonObject.get("appUser")
                                            .toString();
                                     // Replaces user1 only when the reply carries appUser. Later
                                     // share-switch taps use the new verify state.
                                     user1 = (User) JsonUtil
                                            .jsonToBean(userstr, User.class);
                                }


                            }
                        }

                    }
                });
    }
    /**
     * Binds views and click listeners, attaches the payment price watcher, and applies the launch
     * extras. The order is type lock, then model prefill, then loading an existing record by share
     * id, so a loaded record can overwrite the model's values.
     */
    private void initview() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);

        carbrandlayout = (RelativeLayout) findViewById(R.id.carbrandlayout);
        carbrandlayout.setOnClickListener(this);

        brandtext = (TextView) findViewById(R.id.brandtext);

        chuchanglayout = (RelativeLayout) findViewById(R.id.chuchanglayout);
        chuchanglayout.setOnClickListener(this);

        chuchangriqitext = (TextView) findViewById(R.id.chuchangriqitext);

        shangpailayout =(RelativeLayout) findViewById(R.id.shangpailayout);
        shangpailayout.setOnClickListener(this);

        shangpaitext = (TextView) findViewById(R.id.shangpaitext);

        locationlayout =(RelativeLayout) findViewById(R.id.locationlayout);
        locationlayout.setOnClickListener(this);

        diqutext = (TextView) findViewById(R.id.diqutext);

        mileageshuru = (EditText) findViewById(R.id.mileageshuru);


        yanselayout = (RelativeLayout) findViewById(R.id.yanselayout);
        yanselayout.setOnClickListener(this);

        yansetext = (TextView) findViewById(R.id.yansetext);

        biansuqilayout= (RelativeLayout) findViewById(R.id.biansuqilayout);
        biansuqilayout.setOnClickListener(this);

        biansuqitext = (TextView) findViewById(R.id.biansuqitext);

        guohucishu = (EditText) findViewById(R.id.guohucishu);

        yaoshishu = (EditText) findViewById(R.id.yaoshishu);

        chushoulayout = (RelativeLayout) findViewById(R.id.chushoulayout);
        chushoulayout.setOnClickListener(this);

        chushoutext = (TextView) findViewById(R.id.chushoutext);

        chengjiaoprice = (EditText) findViewById(R.id.chengjiaoprice);

        zhifujiage = (EditText) findViewById(R.id.zhifujiage);

        // Limits the payment price field to one decimal digit as the user types.
        zhifujiage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged)
                    return;
                isChanged = true;

                // The scan looks for a '.' exactly three characters from the end, which means two
                // digits follow it. For example, typing "12.34" finds '.' at index 2 of a length-5
                // string and cuts it to "12.3". Any other position leaves the text unchanged.
                String temp = s.toString();
                boolean contain = false;
                //小数点后出现第二位数字时将其截掉
                for (int i = temp.length() - 1; i >= 0; i--) {
                    if ('.' == temp.charAt(i) && (i == temp.length() - 3)) {
                        temp = temp.substring(0, i + 2);
                        if (temp.endsWith("."))
                            temp = temp.substring(0, i + 1);
                        contain = true;
                        break;
                    }

                }

                // Text is rewritten only when a cut happened, so normal typing never moves the
                // cursor.
                if (contain) {
                    zhifujiage.setText(temp);
                    // Setting the text resets the cursor, so it is moved back to the end to allow
                    // typing to continue.
                    Selection.setSelection(zhifujiage.getText(), zhifujiage.length());
                }
                // Cleared after the rewrite so that the next real edit is processed again.
                isChanged = false;
            }
        });

        leixinglayout = (RelativeLayout) findViewById(R.id.leixinglayout);
        leixinglayout.setOnClickListener(this);

        xiaoshouleixingtext = (TextView) findViewById(R.id.xiaoshouleixingtext);

        kaiguanlayout= (RelativeLayout) findViewById(R.id.kaiguanlayout);
        kaiguanlayout.setOnClickListener(this);

        filter_button = (ImageView) findViewById(R.id.filter_button);
        // With type "1" the switch starts open, and the kaiguanlayout click returns before
        // toggling, so it stays on for the whole screen.
        type=getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)&&type.equals("1")){
            isturn = true;
            filter_button.setBackgroundResource(R.drawable.filter_open);
        }

        beizhushuru = (EditText) findViewById(R.id.beizhushuru);

        tijiaolayout = (RelativeLayout) findViewById(R.id.tijiaolayout);
        tijiaolayout.setOnClickListener(this);

        bianjilayout = (LinearLayout) findViewById(R.id.bianjilayout);

        shanchulayout = (RelativeLayout) findViewById(R.id.shanchulayout);

        baocunlayout = (RelativeLayout) findViewById(R.id.baocunlayout);

        shanchulayout.setOnClickListener(this);
        baocunlayout.setOnClickListener(this);

        // Applies the app font to the whole layout tree from the root view.
        applyFont(this, findViewById(R.id.newfabulayout));

        // Prefills from the model only where it has a value. Empty model fields leave the layout's
        // default labels and the empty field values in place.
        model = (CarModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            brandStr = model.getTitle();
            if (!TextUtils.isEmpty(brandStr)){
                brandtext.setText(brandStr);
            }
            car_serial = model.getCarSerial();
            car_type = model.getCarType();

            // The registration date is kept in the model's own text form, so tijiao sends it
            // unchanged unless the dialog replaces it.
            usedate = model.getUsedate();
            if (!TextUtils.isEmpty(usedate)){
                shangpaitext.setText(usedate);
            }
            // The model's area name becomes both the shown region and the submitted area_code. The
            // city code comes separately from getCode.
            area_code = model.getAreaName();
            if (!TextUtils.isEmpty(area_code)) {
                diqutext.setText(area_code);
            }
            code = model.getCode();
            String journey = model.getJourney();
            if (!TextUtils.isEmpty(journey)) {
                mileageshuru.setText(journey);
            }
                // Maps color codes "1" to "10" to their labels for display only. In this branch
                // colorstr is not set, and an unknown code leaves the label untouched.
                color = model.getColor();
                if (color != null&&!color.equals("")) {
                if (color.equals("1")){
                    yansetext.setText("黑色");
                }else if (color.equals("4")){
                    yansetext.setText("白色");
                }else if (color.equals("7")){
                    yansetext.setText("银灰");
                }else if (color.equals("8")){
                    yansetext.setText("灰色");
                }else if (color.equals("2")){
                    yansetext.setText("红色");
                }else if (color.equals("6")){
                    yansetext.setText("黄色");
                }else if (color.equals("9")){
                    yansetext.setText("橙色");
                }else if (color.equals("3")){
                    yansetext.setText("蓝色");
                }else if (color.equals("5")){
                    yansetext.setText("绿色");
                }else if (color.equals("10")){
                    yansetext.setText("其他");
                }
                }

                // Transmission codes "1", "2" and "3" get labels. Other values are still kept in
                // carAuto and submitted.
                carAuto = model.getCarAuto();
                if (carAuto != null&&!carAuto.equals("")) {
                    if (carAuto.equals("1")) {
                        biansuqitext.setText("自动");
                    } else if (carAuto.equals("2")) {
                        biansuqitext.setText("手动");
                    }else if (carAuto.equals("3")) {
                        biansuqitext.setText("手自一体");
                    }
                }



            //返回成交价
                String moneyFb = model.getSaleStatus();
                //显示
                if (!TextUtils.isEmpty(moneyFb)) {
                    // The model's sale status text is placed in the deal price field, which tijiao
                    // requires.
                    chengjiaoprice.setText(moneyFb);
                }
        //返回日期
            try {
                // The sale date is derived from the model's modified time. Any exception is
                // swallowed, which leaves completion_date empty and makes tijiao ask for a sale
                // date.
                long modifiedTime = model.getModifiedTime();
                completion_date = getstrTime(modifiedTime);
                chushoutext.setText(completion_date);
            }catch (Exception e){
            }

        }


        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        // The loading view is created after the prefill but before getdata, which shows it when an
        // existing record is loaded.
        commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍候");

        // A non-empty share id switches the screen into edit mode. getdata fetches the record and
        // initdata fills the form from it.
        shareid=getIntent().getStringExtra("shareid");
        if (!TextUtils.isEmpty(shareid)){
            getdata();
        }
    }

    /**
     * Shows the loader and requests the record by shareid. On success it parses appCarmanage into
     * carShareModel and calls initdata on the UI thread. On a non-success message it shows the
     * message in a toast and closes the screen. An empty reply or a missing record does nothing.
     */
    private void getdata() {
        // 发送给服务器的参数
        if (loadinglayout!=null){
          commonLoadingView.show();
        }
        Map<String, String> map = new HashMap<String, String>();
        // Without a network it calls setNetwork and returns before sending, so the loader stays
        // shown.
        if (!isNetworkAvailable()) {
            setNetwork();
            return;
        }
        map.put("id", shareid + "");
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/carmanagedetail.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String result) {

            }

            @Override
            public void execute(String result) {

                if (!TextUtils.isEmpty(result)) {
                    JsonObject jobject = JsonUtil
                            .jsonToGoogleJsonObject(result);
                    if (jobject != null) {
                        if (jobject.has("message")) {

                            final String pageinfo = jobject.get("message") + "";
                            if (pageinfo.equals("\"success\"")) {
                                if (jobject.has("appCarmanage")) {
                                    String appCarmanage = jobject
                                            .get("appCarmanage") + "";

                                    carShareModel = (CarShareModel) JsonUtil.jsonToBean(appCarmanage,
                                            CarShareModel.class);

                                   if (carShareModel != null) {
                                       // View updates in initdata must run on the UI thread, so
                                       // the fill is posted there and not run inside the callback.
                                       runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               initdata();
                                           }
                                       });
                                    }

                                }

                            } else {
                                // A non-success message is shown in the toast as sent, quotes
                                // included, before the activity finishes.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "数据初始化失败" + pageinfo, Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });
                            }

                        }
                    }

                }
            }
        });
    }

    /**
     * Copies carShareModel into both the views and the submit fields. For brand, the three dates,
     * region and sale type, an empty value shows "--" and clears the field, so tijiao then asks
     * for the required ones again.
     */
    private void initdata() {

        // Removing the loader's children and hiding it reveals the filled form.
        if (loadinglayout!=null){
            loadinglayout.removeAllViews();
            loadinglayout.setVisibility(View.GONE);
        }

        //品牌
        if (!TextUtils.isEmpty(carShareModel.getTitle())) {
            brandtext.setText(carShareModel.getTitle());
            brandStr = carShareModel.getTitle();
        }else {
            brandtext.setText("--");
            brandStr = "";
        }
//           车系
        if (!TextUtils.isEmpty(carShareModel.getCar_serial())) {
            // car_type is copied only together with a non-empty series. Otherwise the earlier
            // values, possibly from the model, stay.
            car_serial = carShareModel.getCar_serial();
            car_type = carShareModel.getCar_type();
        }

//       出厂日期
        if (!TextUtils.isEmpty(carShareModel.getProduce_date())) {
            chuchangriqitext.setText(carShareModel.getProduce_date());
            produce_date = carShareModel.getProduce_date();
        }else {
            chuchangriqitext.setText("--");
            produce_date = "";
        }

        //上牌日期
        if (!TextUtils.isEmpty(carShareModel.getUsedate())) {
            shangpaitext.setText(carShareModel.getUsedate());
            usedate = carShareModel.getUsedate();
        }else {
            shangpaitext.setText("--");
            usedate = "";
        }
//        地区
        if (!TextUtils.isEmpty(carShareModel.getArea_code())) {
            // The shown region text itself becomes area_code, and the city code is taken with it.
            // Both are cleared when the record has no region.
            diqutext.setText(carShareModel.getArea_code());
            area_code = carShareModel.getArea_code();
            code = carShareModel.getCode();
        }else {
            diqutext.setText("--");
            area_code = "";
            code = "";
        }
        //行驶里程
        if (!TextUtils.isEmpty(carShareModel.getJourney())){
            mileageshuru.setText(carShareModel.getJourney());
        }

        //颜色
        String color = carShareModel.getColor();
        // Unlike the prefill path, this sets the label, colorstr and the color code together. An
        // unrecognised code leaves all three unchanged.
        if (color!=null&&!color.equals("")){
            if (color.equals("1")){
                yansetext.setText("黑色");
                colorstr = "黑色";
                this.color = "1";
            }else if (color.equals("4")){
                yansetext.setText("白色");
                colorstr ="白色";
                this.color = "4";
            }else if (color.equals("7")){
                yansetext.setText("银灰");
                colorstr = "银灰";
                this.color = "7";
            }else if (color.equals("8")){
                yansetext.setText("灰色");
                colorstr ="灰色";
                this.color = "8";
            }else if (color.equals("2")){
                yansetext.setText("红色");
                colorstr = "红色";
                this.color = "2";
            }else if (color.equals("6")){
                yansetext.setText("黄色");
                colorstr ="黄色";
                this.color = "6";
            }else if (color.equals("9")){
                yansetext.setText("橙色");
                colorstr = "橙色";
                this.color = "9";
            }else if (color.equals("3")){
                yansetext.setText("蓝色");
                colorstr ="蓝色";
                this.color = "3";
            }else if (color.equals("5")){
                yansetext.setText("绿色");
                colorstr = "绿色";
                this.color = "5";
            }else if (color.equals("10")){
                yansetext.setText("其他");
                colorstr ="其他";
                this.color = "10";
            }
        }

        //过户次数
        if (!TextUtils.isEmpty(carShareModel.getTransfer())){
            guohucishu.setText(carShareModel.getTransfer());
        }

        //钥匙数
        if (!TextUtils.isEmpty(carShareModel.getKey_num())){
            yaoshishu.setText(carShareModel.getKey_num());
        }
        //出售日期
        if (!TextUtils.isEmpty(carShareModel.getCompletion_date())) {
            chushoutext.setText(carShareModel.getCompletion_date());
            completion_date = carShareModel.getCompletion_date();
        }else {
            chushoutext.setText("--");
            completion_date = "";
        }
          //销售类型
        if (!TextUtils.isEmpty(carShareModel.getSale_type())){
            xiaoshouleixingtext.setText(carShareModel.getSale_type());
            sale_type = carShareModel.getSale_type();
        }else {
            xiaoshouleixingtext.setText("--");
            sale_type = "";
        }
//        支付价格
        if (!TextUtils.isEmpty(carShareModel.getMoney())){
            zhifujiage.setText(carShareModel.getMoney());
        }

//        成交价格
        if (!TextUtils.isEmpty(carShareModel.getSale_price())){
            chengjiaoprice.setText(carShareModel.getSale_price());
        }

        if (!TextUtils.isEmpty(carShareModel.getCar_auto())) {
            if (carShareModel.getCar_auto().equals("1")) {
                biansuqitext.setText("自动");
                carautostr = "自动";
                carAuto = "1";
            } else if (carShareModel.getCar_auto().equals("2")) {
                biansuqitext.setText("手动");
                carautostr = "手动";
                carAuto = "2";
            }
            else if (carShareModel.getCar_auto().equals("3")) {
                biansuqitext.setText("手自一体");
                carautostr = "手自一体";
                carAuto = "3";
            }
        }


//        描述
        if (!TextUtils.isEmpty(carShareModel.getBeizhu())){
            beizhushuru.setText(carShareModel.getBeizhu());
        }

        // A stored state of "1" turns the share switch on. Any other value leaves it as initview
        // set it.
        String state = carShareModel.getState();
        if (!TextUtils.isEmpty(state)&&state.equals("1")){
            isturn = true;
            filter_button.setBackgroundResource(R.drawable.filter_open);
        }

        // Swaps the single submit button for the edit bar with delete and save buttons. Both
        // submit and save call tijiao, and shareid makes the server update the record.
        tijiaolayout.setVisibility(View.GONE);
        bianjilayout.setVisibility(View.VISIBLE);

    }

    //毫秒转时间
    public String getstrTime(long cc_time) {
        // Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone. A fresh
        // formatter is created on each call.
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(cc_time);
        re_StrTime = sdf.format(date);
        return re_StrTime;
    }


    /**
     * Routes taps by view id. Picker activities are launched for results, date rows open the
     * year-month dialog, and submit and save both call tijiao.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fanhuilayout:
                finish();
                break;

            // Opens the series picker. onActivityResult matches its answer by result code 10001,
            // or 10088 for free-text brand, and never by the request code 5000.
            case R.id.carbrandlayout:{
                Intent intent = new Intent(context,
                        CarSerialActivity.class);
                intent.putExtra("select_level", 3);
                intent.putExtra("select_type", 0);
                intent.putExtra("show_all", false);//显示全部
                startActivityForResult(intent, 5000);
            }
                break;

            case R.id.chuchanglayout:
                showCarYears(1);
                break;

            case R.id.shangpailayout:
                showCarYears(2);
                break;

            case R.id.locationlayout:{
                // Region picker. Its reply is read under result code 90001 as province and city
                // objects.
                Intent intent = new Intent(this, ProvinceActivity.class);
                intent.putExtra("tuoyun", 2);//省级市级
                startActivityForResult(intent, 1001);
            }
                break;

            // Color, transmission and sale type all reuse NewCarTypeActivity with request code 100
            // and differ only in choosetype. onActivityResult tells the replies apart solely by
            // their result codes.
            case R.id.yanselayout:{
                Intent intent = new Intent();
                intent.putExtra("choosetype", 1);
                intent.setClass(this, NewCarTypeActivity.class);
                startActivityForResult(intent, 100);
            }
                break;

            case R.id.biansuqilayout:{
                Intent intent = new Intent();
                intent.putExtra("choosetype", 2);
                intent.setClass(this, NewCarTypeActivity.class);
                startActivityForResult(intent, 100);
            }
                break;

            case R.id.chushoulayout:
                showCarYears(3);
                break;


            case R.id.leixinglayout:{
                Intent intent = new Intent();
                intent.putExtra("choosetype",10);
                intent.setClass(this, NewCarTypeActivity.class);
                startActivityForResult(intent, 100);
            }
                break;

            case R.id.kaiguanlayout:

                if (!TextUtils.isEmpty(type)&&type.equals("1")){
                    return;
                }

                // Turning the switch off is always allowed. Turning it on is gated by user1's
                // verify state as described below.
                if (isturn){
                    isturn = false;
                    filter_button.setBackgroundResource(R.drawable.filter_close);
                }else {


                    // With no user loaded, or a verify state that is null, empty or "-1",
                    // getCertifiedUrl is called and the switch stays off. "0" (under review)
                    // shows a toast and returns, leaving it off too. "1" and any other
                    // value turn it on directly.
                    if (user1 != null && user1.getVerifyState() == null) {
                        getCertifiedUrl();
                        return;
                    } else {
                        if (user1 == null) {
                            getCertifiedUrl();
                            return;
                        }else {
                            if (user1 != null && user1.getVerifyState() != null) {
                                if (!user1.getVerifyState().equals("1")) {
                                    String verifyState = user1.getVerifyState();
                                    if (verifyState != null && !verifyState.equals("")) {
                                        if (verifyState.equals("-1")) {
                                            getCertifiedUrl();
                                            return;

                                        } else if (verifyState.equals("0")) {
                                            Toast.makeText(this, "个人认证正在审核中", Toast.LENGTH_SHORT).show();
                                            return;

                                        }
                                    } else {
                                        getCertifiedUrl();
                                        return;

                                    }
                                }
                            }
                        }
                    }

                    // Reached only when user1 is loaded and its verify state is "1" or a value
                    // other than "-1", "0" or empty.
                    isturn = true;
                    filter_button.setBackgroundResource(R.drawable.filter_open);
                }
                break;

            // Submit (new record) and save (edit bar) share tijiao. Only shareid tells the server
            // whether to create or update.
            case R.id.tijiaolayout:
                tijiao();
                break;

            case R.id.shanchulayout:
                delete();
                break;

            case R.id.baocunlayout:
                tijiao();
                break;


            default:

                break;
        }

    }

    /**
     * Asks for confirmation before deleting. Cancel passes a null listener, so only the confirm
     * button calls delCar.
     */
    private void delete() {
        DialogHelper.Confirm(this, R.string.dialog_tips,
                R.string.deletecar, R.string.dialog_ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delCar();
                    }

                }, R.string.dialog_cancle, null);
    }

    //删除
    private void delCar() {
        // 发送给服务器的参数
        HashMap<String, String> map = new HashMap<String, String>();

        // Sends the current shareid. This path is reached only from the edit bar, which initdata
        // shows after a record has loaded.
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id",shareid);

        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/delcarmanage.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String result) {

            }

            @Override
            public void execute(String result) {

                JsonObject jobject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jobject != null) {
                    if (jobject.has("message")) {
                        final String pageinfo = jobject.get("message") + "";
                        // On success it shows a toast, clears state through
                        // BradaDexApplication.remove, opens NewCarGuanJiaActivity and closes this
                        // screen. On failure it shows the server message and stays on the form.
                        if (pageinfo.equals("\"success\"")) {// /成功
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();


                                    Intent intent = new Intent();
                                    intent.setClass(NewFabuShareActivity.this, NewCarGuanJiaActivity.class);
                                    BradaDexApplication.remove();
                                    startActivity(intent);
                                    finish();
                                }
                            });

                        } else {// 失败
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "删除失败" + pageinfo, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                }
            }
        },false);
    }

    /**
     * Validates the form and posts it to the save endpoint. Required fields are checked in order,
     * and the first missing one shows a toast and aborts: deal price, region, mileage,
     * registration date, sale date, brand. Optional fields are added only when non-empty. The
     * payment price is validated only when sharing is on.
     */
    private void tijiao() {
        if (TextUtils.isEmpty(chengjiaoprice.getText().toString())){
            Toast.makeText(context, "请先输入成交价格", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(area_code)){
            Toast.makeText(context, "请先选择地区", Toast.LENGTH_SHORT).show();
            return;
        }
        String journey = mileageshuru.getText().toString();
        if (TextUtils.isEmpty(journey)){
            Toast.makeText(context, "请先输入行驶里程", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(usedate)) {
            Toast.makeText(context, "请先选择上牌日期", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(completion_date)){
            Toast.makeText(context, "请先选择出售日期", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(brandStr)){
            Toast.makeText(context, "请先选择品牌型号", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        // Either the free-text brand or the numeric series pair is sent, never both. For example,
        // a series picked with id 0 is sent as brandStr.
        if (TextUtils.isEmpty(car_serial)||car_serial.equals("0")){
            map.put("brandStr",brandStr);
        }else {
            map.put("car_serial", car_serial);
            map.put("car_type", car_type);
        }

        if (!TextUtils.isEmpty(produce_date)){
            map.put("produce_date",produce_date);
        }

        // Registration date, region, city code and mileage are always sent. The earlier checks
        // guarantee the first three non-empty fields, but code can still be empty.
        map.put("usedate",usedate);
        map.put("area_code",area_code);
        map.put("code",code);
        map.put("journey",journey);

        if (!TextUtils.isEmpty(color)){
            map.put("color",color);
        }

        if (!TextUtils.isEmpty(carAuto)){
            map.put("carAuto",carAuto);
        }

        // Transfer count and key count are sent only when typed, as raw text.
        String transfer = guohucishu.getText().toString();
        if (!TextUtils.isEmpty(transfer)){
            map.put("transfer",transfer);
        }
        String key_num = yaoshishu.getText().toString();
        if (!TextUtils.isEmpty(key_num)) {
            map.put("key_num",key_num);
        }
        map.put("completion_date",completion_date);
        if (!TextUtils.isEmpty(sale_type)){
            map.put("sale_type",sale_type);
        }
        map.put("sale_price", chengjiaoprice.getText().toString());
        String beizhu = beizhushuru.getText().toString();
        if (!TextUtils.isEmpty(beizhu)){
            map.put("beizhu",beizhu);
        }

        // The share switch state is sent as "1" or "0".
        if (isturn){
            map.put("state","1");
        }else {
            map.put("state","0");
        }

        // Read before the check so the same text is both validated and sent.
        String money = zhifujiage.getText().toString();
        // A payment price is required, and must be a number above 0, only when sharing is on.
        if (isturn){
            if (TextUtils.isEmpty(money)){
                Toast.makeText(context, "请先输入支付价格", Toast.LENGTH_SHORT).show();
                return;
            }else {
                try {
                    double a = Double.parseDouble(money);
                    if (a<=0){
                        Toast.makeText(context, "支付价格必须大于0元", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }catch (Exception e){
                    Toast.makeText(context, "请输入正确的支付价格", Toast.LENGTH_SHORT).show();
                    return;
                }

            }

        }

        // When sharing is off, a non-empty payment price is still sent without number checks. For
        // example, "abc" passes through here.
        if (!TextUtils.isEmpty(money)){
            map.put("money", money + "");
        }

        // The id is included only when editing, so a new record is created without one.
        if (!TextUtils.isEmpty(shareid)){
            map.put("id",shareid);
        }

        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken",BradaDexApplication.apptoken);

        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/savecarmanage.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String result) {

            }

            @Override
            public void execute(String result) {
                // Any exception while parsing or handling the reply is swallowed, so a malformed
                // response shows nothing and leaves the form open.
                try{
                    JsonObject jobject = JsonUtil
                            .jsonToGoogleJsonObject(result);
                    if (jobject != null) {
                        if (jobject.has("message")) {

                            final String pageinfo = jobject.get("message") + "";
                            if (pageinfo.equals("\"success\"")) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();

                                        // After a successful save, type "1" returns to
                                        // NewMyShareActivity and every other launch returns to
                                        // NewCarGuanJiaActivity. Both paths call
                                        // BradaDexApplication.remove first.
                                        if (!TextUtils.isEmpty(type)&&type.equals("1")){
                                            Intent intent = new Intent();
                                            intent.setClass(NewFabuShareActivity.this, NewMyShareActivity.class);
                                            BradaDexApplication.remove();
                                            startActivity(intent);
                                            finish();
                                        }else {
                                            Intent intent = new Intent();
                                            intent.setClass(NewFabuShareActivity.this, NewCarGuanJiaActivity.class);
                                            BradaDexApplication.remove();
                                            startActivity(intent);
                                            finish();
                                        }

                                    }
                                });


                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "提交失败" + pageinfo, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }
                    }
                }catch (Exception e){}

            }
        },false);
    }

    /**
     * Opens the year-month dialog and stores the choice into one of three date fields selected by
     * type: 1 for factory date, 2 for registration date, 3 for sale date. After showing it, the
     * dialog's date picker is adjusted.
     */
    private void showCarYears(final int type) {
        final Dialog dialog = DialogHelper.onCreateDialog(this, 0,
                new ICallBack() {
                    @Override
                    public void execute(Object data) {

                        // A null result means nothing was picked, so the field keeps its value.
                        int[] arrayOfInt = (int[]) data;
                        if (arrayOfInt != null) {
                            // Builds the stored text from the first two ints. For example, {2015,
                            // 3} becomes "2015年3月", and that same text is later submitted.
                            String str = arrayOfInt[0]
                                    + "" + "年"
                                    + arrayOfInt[1]
                                    + "月";

                            if (type == 1) {
                                //出厂
                                chuchangriqitext.setText(str);
                                produce_date = str;
                            } else if (type == 2) {
                                //上牌
                                shangpaitext.setText(str);
                                usedate = str;
                            } else if (type == 3) {
                                //出售
                                chushoutext.setText(str);
                                completion_date = str;
                            }
                        }
                    }

                    @Override
                    public void executeNew(Object data, int page) {
                    }
                });

        // The dialog must be shown before its decor view holds the DatePicker that is searched for
        // below.
        dialog.show();
        DatePicker mDatePicker = DateUtil.findDatePicker((ViewGroup) dialog.getWindow().getDecorView());
        if (mDatePicker != null) {
            //日
            ViewGroup mContext = (ViewGroup) ((ViewGroup) ((ViewGroup) mDatePicker
                    .getChildAt(0)).getChildAt(0)).getChildAt(1);

            // The nested children are resized to their unconstrained measured width. Measuring
            // with UNSPECIFIED lets each spinner take its natural width, not the width from the
            // layout.
            if (mContext != null) {
                mContext.measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);
                int width = mContext.getMeasuredWidth();
                mContext.getLayoutParams().width = width;
            }
            //月
            ViewGroup mContext2 = (ViewGroup) ((ViewGroup) ((ViewGroup) mDatePicker
                    .getChildAt(0)).getChildAt(0)).getChildAt(0);
            if (mContext2 != null) {
                mContext2.measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);
                int width = mContext2.getMeasuredWidth();
                mContext2.getLayoutParams().width = width;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refreshes user1 on every resume, so a verification finished elsewhere is seen when the
        // user returns.
        getinfo();
    }

    /**
     * Dispatches picker replies by result code alone and ignores the request code. Each branch
     * requires non-null data, and a code not listed here is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10088 && data != null) {

            // The empty check runs on the concatenated string. The stored brandStr comes from a
            // second read of the extra.
            String pingpai = data.getStringExtra("pingpai") + "";
            if (!TextUtils.isEmpty(pingpai)) {
                brandStr = data.getStringExtra("pingpai").toString();
                brandtext.setText(pingpai);
            }

        }
        //车系选择
        else if (resultCode == 10001 && data != null) {
            //显示
            brandStr = data.getStringExtra("serial");
            // Missing ids default to 0 and become "0", which makes tijiao fall back to sending
            // brandStr.
            car_serial = data.getIntExtra("parSerial_ID", 0)
                    + "";
            car_type = data.getIntExtra("carType_ID", 0) + "";
            brandtext.setText(brandStr);
        } else if (resultCode == 1112 && data != null) {
            // Appending "" stores a missing color extra as the text "null". colorstr only drives
            // the label.
            color = data.getStringExtra("color") + "";
            colorstr= data.getStringExtra("colorstr");
            yansetext.setText(colorstr);
        }else if (resultCode == 1113 && data != null) {
            // Transmission code and label come from separate extras, and only the label is shown.
            carAuto = data.getStringExtra("carauto");
            carautostr = data.getStringExtra("carautostr");
            biansuqitext.setText(carautostr);
        }

        else if (resultCode == 1116 && data != null) {
            // Sale type is stored and shown as the same text, and tijiao sends it as-is.
            sale_type = data.getStringExtra("sale_type");
            xiaoshouleixingtext.setText(sale_type);
        }

        else if (resultCode == 90001 && data != null) {

            //           城市名称
            SystemParam city = (SystemParam) data.getSerializableExtra("city");
            //           省名称
            SystemParam province = (SystemParam) data.getSerializableExtra("province");
            // Region text joins province and city names with a space, and that joined text is what
            // tijiao sends as area_code.
            diqutext.setText(province.getName()+" "+city.getName());
            area_code = province.getName()+" "+city.getName();
            // Only the city's code is kept. The province contributes its name alone.
            code = city.getCode()+"";
        }

    }
}
