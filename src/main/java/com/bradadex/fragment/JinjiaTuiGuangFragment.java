/*
 * Lets the user set up paid bidding promotion for one car: pick a car, set a per-click bid and a
 * daily budget, and switch bidding on or off. A car passed through newInstance is shown at once
 * and its bidding state is fetched with getBiddingCarById; with no car, getcars fetches the first
 * listed car and then does the same. getBiddingCarById stores the server reply in biddingInfoBean
 * and refreshes clickPrice, dayBudget and huabiValue, which the two text watchers, the debounced
 * delayRun and onClick read and write to keep the bid no larger than the budget. The buy button
 * calls add or delet, and each reloads the state through getBiddingCarById when the server answers
 * success.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BiddingInfoBean;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.NewChooseCarActivity;
import com.bradadex.ui.NewFabuCarActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JinjiaTuiGuangFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the CarModel that onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    /**
     * Set in onAttach, or lazily in initView; used as the context for every request and for
     * runOnUiThread.
     */
    private Activity activity;
    private ViewGroup rootView;

    /**
     * The car goes in as a Serializable argument, so a recreated fragment can still read it in
     * onCreate.
     */
    public static JinjiaTuiGuangFragment newInstance(CarModel carModelx) {
        JinjiaTuiGuangFragment fragment = new JinjiaTuiGuangFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, carModelx);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Filled from the host activity's "from" intent extra in initView; add prefixes it to the
     * analytics event name and the payment source, so a missing extra yields the text "null".
     */
    private String from = "";
    /**
     * Empty means no car is chosen yet; initView uses that to choose between loading this car and
     * fetching a default one. getcars and onActivityResult replace it.
     */
    private String carId = "";
    private String carPic = "";
    private String carTitle = "";
    private String carPrice = "";
    private LinearLayout loadinglayout;
    private CommonLoadingView commonLoadingView;
    private TextView tv_inc, tv_dec;
    private EditText et_bidding_price, et_budget;
    private TextView tv_bidding_state;
    private RelativeLayout rl_select_car;
    private SimpleDraweeView iv_car_pic;
    private TextView tv_title;
    private TextView tv_carprice;
    private RelativeLayout rl_buy;
    private TextView tv_pay_des;
    private TextView tv_buy_state;
    private String editString;
    /**
     * Kept at or below dayBudget by the bid watcher and the +/- buttons, and stepped in units of
     * 0.1.
     */
    private float clickPrice = 0;//最低竞价单价
    private float dayBudget = 0;//每日预算
    /**
     * Null until the first usable getBiddingCarById reply; rl_buy and delayRun check it before
     * reading the switch flag.
     */
    private BiddingInfoBean biddingInfoBean;
    /**
     * Balance taken from the bidding reply and compared with dayBudget to decide whether to show
     * the top-up hint.
     */
    private float huabiValue = 0;//华币余额

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            CarModel carModel = (CarModel) getArguments().getSerializable(ARG_PARAM1);
            if (carModel != null) {
                // The id is turned into a String by concatenation, because every request sends it
                // as a string parameter.
                carId = carModel.getId() + "";
                carPic = carModel.getFirstSmallPic();
                carTitle = carModel.getTitle();
                carPrice = carModel.getMoney();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the framework adds the returned view to the container;
        // rootView is kept for the findViewById calls in initFindViews.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_jinjiatuiguang, container, false);
        return rootView;
    }

    /**
     * Empty; the real setup is the no-argument initView called from onActivityCreated, after
     * rootView exists.
     */
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void getData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs before super so the views are wired and the first request is sent as soon as the
        // host activity is created.
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking for analytics; any exception is swallowed so tracking cannot stop the
        // fragment from resuming.
        try {
            MobclickAgent.onResume(activity);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(activity);
        } catch (Exception e) {
        }
    }

    private void initView() {
        // Any failure to read the host intent is swallowed and from keeps its current value;
        // getStringExtra gives null when the extra is absent.
        try {
            if (activity == null) {
                activity = this.getActivity();
            }
            Intent intent = activity.getIntent();
            from = intent.getStringExtra("from");
        } catch (Exception e) {
        }
        initFindViews();
        // A car from the arguments is shown at once and its bidding state loaded; otherwise
        // getcars picks a default car and loads it itself.
        if (!TextUtils.isEmpty(carId)) {
            getBiddingCarById(carId);
            initCarInfo();
        } else {
            getcars();//默认给推荐
        }
    }

    private void initCarInfo() {
        if (TextUtils.isEmpty(carPic)) {
            iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            iv_car_pic.setImageURI(Uri.parse(carPic));
        }
        tv_title.setText(carTitle);
        // The price string is shown with the 万 suffix appended.
        tv_carprice.setText(carPrice + "万");
    }

    private void initFindViews() {
        loadinglayout = (LinearLayout) rootView.findViewById(R.id.loadinglayout);
        // The loading view is built in any case but shown only when the layout exists; the
        // executeSuccess and executeFailure callbacks of getcars and getBiddingCarById hide it
        // again.
        commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }

        tv_inc = (TextView) rootView.findViewById(R.id.tv_inc);
        tv_dec = (TextView) rootView.findViewById(R.id.tv_dec);
        et_bidding_price = (EditText) rootView.findViewById(R.id.et_bidding_price);
        et_budget = (EditText) rootView.findViewById(R.id.et_budget);
        tv_bidding_state = (TextView) rootView.findViewById(R.id.tv_bidding_state);
        rl_select_car = (RelativeLayout) rootView.findViewById(R.id.rl_select_car);
        iv_car_pic = (SimpleDraweeView) rootView.findViewById(R.id.iv_car_pic);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_carprice = (TextView) rootView.findViewById(R.id.tv_carprice);
        rl_buy = (RelativeLayout) rootView.findViewById(R.id.rl_buy);
        tv_pay_des = (TextView) rootView.findViewById(R.id.tv_pay_des);
        tv_buy_state = (TextView) rootView.findViewById(R.id.tv_buy_state);
        rl_nodata = (RelativeLayout) rootView.findViewById(R.id.rl_nodata);
        tv_nodata_button = (TextView) rootView.findViewById(R.id.tv_nodata_button);
        // The fragment is the click listener for all four clickable views; onClick dispatches on
        // the view id.
        tv_nodata_button.setOnClickListener(this);

        tv_inc.setOnClickListener(this);
        tv_dec.setOnClickListener(this);
        rl_select_car.setOnClickListener(this);
        rl_buy.setOnClickListener(this);
        // The budget check is debounced: each edit cancels the pending delayRun and reposts it
        // 1000 ms later, so it runs only after a second without typing. Typing "150" quickly posts
        // three times, but only one run happens, with editString "150".
        et_budget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    CommonUtils.getHandler().removeCallbacks(delayRun);
                }
                // Saved in a field because delayRun runs later and reads the latest text from
                // there.
                editString = s.toString();

                CommonUtils.getHandler().postDelayed(delayRun, 1000);
            }
        });
        // The bid is checked on every edit with no delay. Empty text leaves clickPrice as it was,
        // and text that does not parse as a float is ignored.
        et_bidding_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {

                    float f;
                    try {
                        f = Float.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // With dayBudget 50, typing 60 clears the field, shows the toast and resets
                    // clickPrice to 0. The setText("") call fires this watcher again with empty
                    // text, which the isEmpty check skips.
                    if (f <= dayBudget) {
                        clickPrice = f;
                    } else {
                        et_bidding_price.setText("");
                        showToast("竞价单价不能大于每日预算", Toast.LENGTH_SHORT);
                        clickPrice = 0;
                    }
                }
            }
        });
    }

    /**
     * Validates the debounced budget text. A budget below the current bid is rejected: with
     * clickPrice 2.0, typing 1.5 shows the toast, sets dayBudget to 0 and clears the field.
     * Clearing posts this runnable again with empty editString, which then does nothing.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(editString)) {
                float f;
                try {
                    f = Float.valueOf(editString);
                } catch (NumberFormatException e) {
                    return;
                }
                if (f < clickPrice) {
                    showToast("每日预算不能小于竞价单价,请重新输入", Toast.LENGTH_SHORT);
                    dayBudget = 0;
                    et_budget.setText("");
                } else {
                    dayBudget = f;
                    // getBiddingCar is non-null here, because getBiddingCarById only stores a bean
                    // whose bidding car is present. The hint appears only while bidding is off and
                    // the budget exceeds the balance: budget 100 with balance 80 shows the
                    // required amount as 100.0.
                    if (biddingInfoBean != null && "0".equals(biddingInfoBean.getBiddingCar().getSwitchflag())
                            && dayBudget > huabiValue) {
                        //显示需要充值
                        tv_pay_des.setText("华币余额至少需要" + decimalPlace(dayBudget, 1) + "才能开启竞价");
                    } else {
                        // Clears the hint once the budget fits the balance or bidding is already
                        // on.
                        tv_pay_des.setText("");
                    }

                }
            }
        }
    };
    /**
     * No-data panel that getcars shows when no car is returned; its button opens the car
     * publishing screen.
     */
    RelativeLayout rl_nodata;
    private TextView tv_nodata_button;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Adds 0.1 through BigDecimal. A result above the budget only shows the toast and
            // leaves clickPrice unchanged; with clickPrice 1.2 and dayBudget 5 it becomes 1.3.
            case R.id.tv_inc:
                float floatn = add(clickPrice);
                if (floatn > dayBudget) {
                    showToast("竞价单价不能大于每日预算", Toast.LENGTH_SHORT);
                } else {
                    clickPrice = floatn;
                }

                // The chained assignment stores the rounded value as well as showing it, so float
                // error from add does not pile up over repeated taps. setText also fires the bid
                // watcher, which checks the value against the budget again.
                float inc = clickPrice = decimalPlace(clickPrice, 1);
                et_bidding_price.setText(Float.toString(inc));
                break;
            // Subtracts 0.1 and clamps at 0, so tapping at 0.0 gives -0.1, which is reset to 0.
            case R.id.tv_dec:
                clickPrice = sub(clickPrice);
                if (clickPrice < 0) {
                    clickPrice = 0;
                }
                float dec = clickPrice = decimalPlace(clickPrice, 1);
                et_bidding_price.setText(Float.toString(dec));
                break;
            // Opens the car chooser with the "tuiguang" flag. onActivityResult looks only at
            // result code 101 and ignores this request code.
            case R.id.rl_select_car:
                Intent intent = new Intent();
                intent.setClass(activity, NewChooseCarActivity.class);
                intent.putExtra("tuiguang", true);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_buy:
                // Does nothing until getBiddingCarById has loaded biddingInfoBean. When bidding
                // is off it is started with the current price and budget; otherwise it is stopped.
                if (biddingInfoBean == null) {
                    break;
                }
                if ("0".equals(biddingInfoBean.getBiddingCar().getSwitchflag())) {
                    //开启
                    add(carId, Float.toString(clickPrice), Float.toString(dayBudget));
                } else {
                    //关闭
                    delet(carId);
                }
                break;
            // Opens the car publishing screen from the no-data panel.
            case R.id.tv_nodata_button:
                Intent intentfb = new Intent(activity, NewFabuCarActivity.class);
                startActivity(intentfb);
                break;
        }
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public float decimalPlace(float v, int scale) {
        BigDecimal b = new BigDecimal(v);
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 提供精确的加法运算，加上0.1。
     *
     * @param v1 被加数
     * @return 加上0.1后的结果
     */
    public float add(float v1) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(0.1f));
        return b1.add(b2).floatValue();
    }

    /**
     * 提供精确的减法运算，减去0.1。
     *
     * @param v1 被减数
     * @return 减去0.1后的结果
     */
    public float sub(float v1) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(0.1f));
        return b1.subtract(b2).floatValue();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host for later requests and UI posts, since getActivity is only consulted in
        // initView when this field is still null.
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 is handled. Any exception while reading the chosen car is
        // swallowed, leaving the previous car on screen.
        switch (resultCode) {
            case 101:
                try {
                    if (data != null) {
                        CarSerial carSerial = (CarSerial) data.getSerializableExtra("carserial");
                        if (!TextUtils.isEmpty(carSerial.getLogo())) {
                            iv_car_pic.setImageURI(Uri.parse(carSerial.getLogo()));
                        }
                        tv_title.setText(carSerial.getTitle());
                        if (TextUtils.isEmpty(carSerial.getMoney())) {
                            // An empty price is shown as 面议 instead of a number.
                            tv_carprice.setText("面议");
                        } else {
                            tv_carprice.setText(carSerial.getMoney() + "万");
                        }
                        // carId is replaced so that later add, delet and reload calls target the
                        // newly chosen car.
                        carId = carSerial.getId() + "";
                        getBiddingCarById(carSerial.getId() + "");
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Asks for page 1 with a page size of 1, so at most one car comes back, and it becomes the
     * default car to promote.
     */
    private void getcars() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("currPage", "1");
        params.put("pageSize", "1");
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL
                        + "mobile/publishCarList.json",
                params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        try {
                            // Replies that arrive after the fragment is detached are dropped
                            // without touching the views.
                            if (JinjiaTuiGuangFragment.this.isAdded()) {
                                if (!TextUtils.isEmpty(result)) {
                                    final JsonObject jsonobject = JsonUtil
                                            .jsonToGoogleJsonObject(result);
                                    if (jsonobject == null) {
                                        return;
                                    }
                                    // All view changes are posted to the UI thread.
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (jsonobject.has("carList")) {
                                                // The carList element is written back to JSON text
                                                // by the string concatenation and then parsed into a
                                                // typed list.
                                                String carLists = "" + jsonobject.get("carList");
                                                List<CarModel> carLists1 = JsonUtil.jsonToList(carLists, new TypeToken<List<CarModel>>() {
                                                }.getType());
                                                if (carLists1 != null && carLists1.size() > 0) {
                                                    rl_nodata.setVisibility(View.GONE);
                                                    // The first car's fields replace the current ones
                                                    // before initCarInfo reads them and its bidding
                                                    // state is fetched.
                                                    carId = carLists1.get(0).getId() + "";
                                                    carTitle = carLists1.get(0).getTitle() + "";
                                                    carPrice = carLists1.get(0).getMoney() + "";
                                                    carPic = carLists1.get(0).getFirstSmallPic() + "";
                                                    initCarInfo();
                                                    getBiddingCarById(carId);
                                                } else {
                                                    // An empty list and a missing carList both show the
                                                    // no-data panel.
                                                    rl_nodata.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                rl_nodata.setVisibility(View.VISIBLE);
                                            }

                                        }
                                    });

                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Success and failure both remove and hide the loading view, so the spinner
                    // never stays up after this request ends.
                    @Override
                    public void executeSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Switches bidding off for the given car. On a "success" message the state is reloaded, which
     * flips the labels back to the off texts; any other message is shown as a toast.
     */
    private void delet(String carIds) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("carId", carIds + "");
        maps.put("apptoken", BradaDexApplication.apptoken);
        maps.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(activity,
                HxServiceUrl.deleteBiddingCar,
                maps, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String responseBody) {
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(responseBody);
                        if (jsonobject != null && jsonobject.has("message")) {
                            // The message element's JSON text keeps its quotes, which is why it is
                            // compared against the quoted "success" string, and why the toast
                            // shows the quotes too.
                            final String pageinfo = "" + jsonobject.get("message");
                            if (pageinfo.equals("\"success\"")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getBiddingCarById(carId);
                                    }
                                });
                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "" + pageinfo, Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    }

                    // Both callbacks are empty, so a failed request gives no feedback and the
                    // screen keeps its state.
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                });
    }

    /**
     * Switches bidding on with the given bid and daily budget, sent as Float.toString text such as
     * "1.3" and "100.0", after logging an analytics event named from the from value.
     */
    private void add(final String cid, String click_Price, String money_Total) {
        BaseActivity2.census(from + "_bidding_pay");
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("carId", cid);
        maps.put("apptoken", BradaDexApplication.apptoken);
        maps.put("appmobile", BradaDexApplication.appmobile);
        maps.put("clickPrice", click_Price);
        maps.put("moneyTotal", money_Total);

        CustomerHttpClient.execute(activity,
                HxServiceUrl.addBiddingCar,
                maps, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String responseBody) {
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(responseBody);
                        if (jsonobject != null && jsonobject.has("message")) {
                            final String pageinfo = "" + jsonobject.get("message");
                            // On success a toast confirms it and a reload picks up the new switch
                            // state and labels.
                            if (pageinfo.equals("\"success\"")) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("开启成功",Toast.LENGTH_SHORT);
                                        getBiddingCarById(carId);
                                    }
                                });
                            } else {
                                // A reply that is not success but carries "money" opens a payment
                                // popup for that amount; its JSON quotes are removed first.
                                // Without "money" the message is shown as a toast.
                                if (jsonobject.has("money")) {
                                    final String money = ("" + jsonobject.get("money")).replaceAll("\"", "");
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The payment request ties the charge to this car
                                            // through its id; the type values are sent as given.
                                            HxPayModel hxPayModel = new HxPayModel();
                                            hxPayModel.setChildType("biddingCar");
                                            hxPayModel.setTypeId(cid + "");
                                            hxPayModel.setPrice(money + "");
                                            hxPayModel.setPaytype("0");
                                            hxPayModel.setType("5");
                                            hxPayModel.setFrom(from + "_bidding");
                                            final HxPayPopWindow payPopwindow = new HxPayPopWindow(activity);
                                            // Lets the popup take keyboard input and resize the
                                            // window for the soft keyboard.
                                            payPopwindow.setInputMethodMode(
                                                    PopupWindow.INPUT_METHOD_NEEDED);
                                            payPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            payPopwindow.setFocusable(true);
                                            payPopwindow.sethxPayModel(hxPayModel);
                                            // After a successful payment the state is reloaded so
                                            // the labels and the button match the server; a cancel
                                            // leaves everything as it was.
                                            payPopwindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                                @Override
                                                public void paysuccess() {
                                                    getBiddingCarById(carId);
                                                }

                                                @Override
                                                public void paycancel() {

                                                }
                                            });
                                            // Shown at the bottom, centred horizontally.
                                            payPopwindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        }
                                    });
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, "" + pageinfo, Toast.LENGTH_LONG).show();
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
                    public void executeFailure(String error) {

                    }
                });
    }


    /**
     * Loads the bidding state of one car and copies it into the fields and views. An empty reply,
     * or one without a bidding car, returns early and keeps the previous state.
     */
    private void getBiddingCarById(String cid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", cid);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(activity,
                HxServiceUrl.getBiddingCarById,
                params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // Gson turns the whole reply into the bean; its money value is the balance
                        // and its bidding car holds the bid, the budget, the switch flag and the
                        // description.
                        BiddingInfoBean bean = new Gson().fromJson(result, BiddingInfoBean.class);
                        if (bean == null || bean.getBiddingCar() == null) {
                            return;
                        }
                        // Stored before the UI post, so rl_buy and delayRun can use the new bean
                        // at once.
                        biddingInfoBean = bean;
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(biddingInfoBean.getBiddingCar().getMoneyTotal())) {
                                    // The budget is set before the bid text below, because setting
                                    // the bid fires the bid watcher, which compares it with
                                    // dayBudget; in this order a bid of 2 with a budget of 10 is
                                    // accepted instead of being checked against the old budget.
                                    dayBudget = Float.valueOf(biddingInfoBean.getBiddingCar().getMoneyTotal());
                                    et_budget.setText(biddingInfoBean.getBiddingCar().getMoneyTotal());
                                }
                                et_bidding_price.setText(biddingInfoBean.getBiddingCar().getClickPrice());
                                if (!TextUtils.isEmpty(biddingInfoBean.getBiddingCar().getClickPrice())) {
                                    clickPrice = Float.valueOf(biddingInfoBean.getBiddingCar().getClickPrice());
                                }
                                // Flag "0" means bidding is off: the state shows 未开启 and the
                                // button offers to start; otherwise the state shows the server
                                // description and the button offers to stop.
                                if ("0".equals(biddingInfoBean.getBiddingCar().getSwitchflag())) {
                                    tv_bidding_state.setText("未开启");
                                    tv_buy_state.setText("立即开启");
                                } else {
                                    tv_bidding_state.setText(biddingInfoBean.getBiddingCar().getDesc());
                                    tv_buy_state.setText("立即关闭");
                                }
                                if (!TextUtils.isEmpty(biddingInfoBean.getMoney())) {
                                    huabiValue = Float.valueOf(biddingInfoBean.getMoney());
                                }
                                // While bidding is off and the budget is above the balance, the
                                // top-up hint is set; with budget 100 and balance 80 it asks for
                                // 100.0.
                                if ("0".equals(biddingInfoBean.getBiddingCar().getSwitchflag())) {
                                    if (dayBudget > huabiValue) {
                                        //显示需要充值
                                        tv_pay_des.setText("华币余额至少需要" + decimalPlace(dayBudget, 1) + "才能开启竞价");
                                    }
                                }
                            }
                        });
                    }

                    // Hides the loading view whether or not the reply was usable; getcars does the
                    // same, so whichever request ends first removes it.
                    @Override
                    public void executeSuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
    }

}
