/*
 * Shows one car's picture, description and price, and lets the user either submit a price for it
 * or send an amount to the deal endpoint through an in-layout popup. onCreate binds the views,
 * then initView reads carID from the launching intent, then getdata fetches the car's details and
 * fills in the picture and text views. The boolean field price records which option is selected:
 * ll_pifaprice and ll_saled switch it. When it is true, tv_commit calls doAddPifa; when it is
 * false, tv_commit calls doOnasled, which only shows the popup. The popup's confirm button sends
 * the amount through chengjiao, and either submit path finishes the activity when the server's
 * message is success.
 */
package com.bradadex.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class QuickReplyActivity extends BaseActivity2 {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.car_img)
    SimpleDraweeView carImg;
    @Bind(R.id.tv_carinfo)
    TextView tvCarinfo;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.img_price)
    ImageView imgPrice;
    @Bind(R.id.img_saled)
    ImageView imgSaled;
    @Bind(R.id.ed_pifa_price)
    EditText edPifaPrice;
    @Bind(R.id.ll_pifaprice)
    LinearLayout llPifaprice;
    /**
     * Set from the detail response in getdata; it stays null when that response cannot be parsed,
     * and the activity then finishes.
     */
    CarDetailVO carDetailVO;
    /**
     * Replaced by the intent extra in initView, which can be null; getdata and both submit
     * requests send it as id.
     */
    private String carID = "";
    /**
     * True selects the price-entry option and false selects the popup option; it starts true and
     * only onViewClicked changes it.
     */
    private boolean price = true;
    /**
     * Looked up only when carID is usable, so otherwise it and the other popup fields stay null,
     * and doOnasled checks for that.
     */
    private RelativeLayout chengjiao_popwindow;
    private RelativeLayout chengjiaomengban;
    private EditText chengjiaojiagevalue;
    private TextView chengjiaoqueding;
    private TextView chengjiaoquxiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_reply);
        // Binding must come before initView, which uses tvTitle and edPifaPrice. initView must
        // come before getdata because it sets the carID that getdata sends.
        ButterKnife.bind(this);
        // The loading indicator shown here is hidden by invisiLoading in the detail request's
        // success and failure callbacks.
        visiLoading();
        initView();
        getdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {
        tvTitle.setText("快速回复");
        carID = getIntent().getStringExtra("carID");
        // A missing extra and the literal string "null" both count as no id. Then only a toast is
        // shown and no popup listeners are set, yet getdata still runs afterwards with that value.
        if (!TextUtils.isEmpty(carID) && !carID.equals("null")) {
            chengjiao_popwindow = (RelativeLayout) findViewById(R.id.chengjiao_popwindow);
            chengjiaomengban = (RelativeLayout) chengjiao_popwindow.findViewById(R.id.chengjiaomengban);
            // Swallow clicks on the overlay
            chengjiaomengban.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            chengjiaojiagevalue = (EditText) chengjiao_popwindow.findViewById(R.id.chengjiaojiagevalue);
            chengjiaoqueding = (TextView) chengjiao_popwindow.findViewById(R.id.chengjiaoqueding);
            chengjiaoqueding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String chengjiaojiaValue = chengjiaojiagevalue.getText().toString();
                    // An empty amount stops here with a toast, so chengjiao never sends a blank
                    // money value.
                    if (TextUtils.isEmpty(chengjiaojiaValue)) {
                        Toast.makeText(QuickReplyActivity.this, "请先输入成交价格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    chengjiao(chengjiaojiaValue);
                }

            });

            chengjiaoquxiao = (TextView) chengjiao_popwindow.findViewById(R.id.chengjiaoquxiao);

            chengjiaoquxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Cancel only hides the popup; the typed amount stays in the field for the
                    // next time the popup is shown.
                    chengjiao_popwindow.setVisibility(View.GONE);
                }
            });
            edPifaPrice.setOnClickListener(this);
        } else {
            showToast("数据初始化失败", Toast.LENGTH_LONG);
        }
    }

    private void getdata() {
        Map<String, String> params = new HashMap<>();
        params.put("id", carID);
        // appmobile is added here only when non-empty, whereas both submit requests always put it.
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            params.put("appmobile", BradaDexApplication.appmobile);
        }
        params.put("bidding", "0");
        CustomerHttpClient.execute(this, HxServiceUrl.GET_CAR_DETAIL_INFO_SERVICE, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (TextUtils.isEmpty(result)) {
                    showToast("数据初始化失败", Toast.LENGTH_LONG);
                    finish();
                } else {
                    Gson gson = new Gson();
                    try {
                        // Malformed JSON is caught and handled like an unusable body, so both end
                        // in the same toast and finish below.
                        carDetailVO = gson.fromJson(result, CarDetailVO.class);
                    } catch (JsonSyntaxException e) {
                        carDetailVO = null;
                    }
                    if (carDetailVO != null) {
                        // View updates go through runOnUiThread so they run on the main thread
                        // whichever thread delivers the result.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //车源图片
                                String s1 = carDetailVO.getCar().getFirstSmallPic();
                                // A picture path that already starts with http is used as is;
                                // anything else, such as car/1.jpg, is prefixed with
                                // SystemConstant.imageurl.
                                Uri uri_s = Uri.parse(s1.startsWith("http") ? s1 : (SystemConstant.imageurl + carDetailVO.getCar().getFirstSmallPic()));
                                carImg.setImageURI(uri_s);
                                //车源信息
                                String carinfo = "";
                                CarDetailVO.CarBean bean = carDetailVO.getCar();
                                // Each present part is appended with its own trailing spacing. A
                                // year of 2016 and a color of white, with the rest empty, give
                                // "2016  white ". When all four parts are empty, the fixed
                                // fallback text is shown instead.
                                if (!TextUtils.isEmpty(bean.getYear())) {
                                    carinfo += bean.getYear() + "  ";
                                }
                                if (!TextUtils.isEmpty(bean.getBrandFullName())) {
                                    carinfo += bean.getBrandFullName() + " ";
                                }
                                if (!TextUtils.isEmpty(bean.getColor())) {
                                    carinfo += bean.getColor() + " ";
                                }
                                if (!TextUtils.isEmpty(bean.getCarAuto())) {
                                    carinfo += bean.getCarAuto();
                                }
                                carinfo = TextUtils.isEmpty(carinfo) ? "品牌型号等信息未知" : carinfo;
                                tvCarinfo.setText(carinfo);
                                //设置价格
                                String price = bean.getPrice().equals("0") ? "面议" : bean.getPrice();
                                // The local price string above shadows the boolean field and
                                // leaves it unchanged. A price of exactly "0" is replaced by fixed
                                // placeholder text; any other price, such as 12.5, is shown as
                                // ¥12.5万元.
                                tvPrice.setText("¥" + price + "万元");
                            }
                        });

                    } else {
                        showToast("数据初始化失败", Toast.LENGTH_LONG);
                        finish();
                    }
                }

            }

            @Override
            public void executeSuccess() {
                invisiLoading();
            }

            @Override
            public void executeFailure(String error) {
                invisiLoading();
            }
        });
    }

    @OnClick({R.id.rl_fanhui, R.id.fl_parent, R.id.ll_pifaprice, R.id.ll_saled, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.fl_parent:
                Bundle b2 = new Bundle();
                // Prefixing with "" turns a null carID into the text "null" rather than a null
                // bundle value.
                b2.putString("carid", "" + carID);
                CommonJumpParams params2 = new CommonJumpParams(QuickReplyActivity.this, ActivityJumpUtil.jumpTypeArray[123]);
                params2.setBundle(b2);
                ActivityJumpUtil.commonJump(params2);
                break;
            case R.id.ll_pifaprice:
                // Each option's branch runs only when switching away from the other option, so a
                // repeat tap on the selected one does nothing. This branch swaps the selection
                // images, focuses the price field and hides llPifaprice.
                if (!price) {
                    price = true;
                    imgPrice.setImageResource(R.drawable.order_press_btn);
                    edPifaPrice.requestFocus();
                    imgSaled.setImageResource(R.drawable.order_btn);
                    llPifaprice.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_saled:
                // Switching to the popup option hides the soft keyboard opened for the price field
                // and shows llPifaprice again.
                if (price) {
                    price = false;
                    imgSaled.setImageResource(R.drawable.order_press_btn);
                    hideSoftKeyboard();
                    llPifaprice.setVisibility(View.VISIBLE);
                    imgPrice.setImageResource(R.drawable.order_btn);
                }
                break;
            case R.id.tv_commit:
                if (price) {
                    doAddPifa();
                } else {
                    doOnasled();
                }
                break;
        }
    }

    private void doOnasled() {
        // chengjiao_popwindow is null when initView rejected carID, so commit in this mode then
        // does nothing.
        if (chengjiao_popwindow == null) {
            return;
        }
        chengjiao_popwindow.setVisibility(View.VISIBLE);
    }

    private void chengjiao(final String chengjiaojiaValue) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("id", carID);
        params.put("money", chengjiaojiaValue);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("flag", "1");
        CustomerHttpClient.addExtraParams(params);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/deal.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String result) {
                JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
                if (obj != null) {
                    if (obj.has("message")) {
                        final String pageinfo = obj.get("message").toString();
                        // Gson's toString keeps the quotes of a JSON string, so a message of
                        // success reads as "\"success\"" here. For the same reason, the failure
                        // toast shows the message with its quotes.
                        if (pageinfo.equals("\"success\"")) {
                            // Results are shown through the inherited handler; a null object, or
                            // one without message, shows nothing at all.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(QuickReplyActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                    chengjiao_popwindow.setVisibility(View.GONE);
                                    finish();
                                }
                            });

                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(QuickReplyActivity.this, "操作失败" + pageinfo, Toast.LENGTH_SHORT).show();

                                }
                            });
                        }
                    }
                }
            }

            // Both status callbacks are empty, so only execute decides what the user sees for this
            // request.
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String error) {
            }
        }, false);
    }

    private void doAddPifa() {
        // A blank field sends nothing; it refocuses the field and shows a toast instead.
        if (!TextUtils.isEmpty(edPifaPrice.getText().toString())) {
            Map<String, String> params = new HashMap<>();
            params.put("id", carID);
            params.put("appmobile", BradaDexApplication.appmobile);
            // Unlike the deal request in chengjiao, this request also sends apptoken.
            params.put("apptoken", BradaDexApplication.apptoken);
            params.put("flag", "1");
            params.put("price", edPifaPrice.getText().toString());
            CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/settradeprice.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonObject != null && jsonObject.has("message")) {
                            String message = jsonObject.get("message").toString();
                            // The quoted comparison matches the one in chengjiao. Only success
                            // finishes the activity, any other message shows a failure toast, and
                            // an empty or message-less body shows nothing.
                            if (message.equals("\"success\"")) {
                                showToast("修改成功！", Toast.LENGTH_LONG);
                                finish();
                            } else {
                                showToast("修改失败！", Toast.LENGTH_LONG);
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
        } else {
            edPifaPrice.requestFocus();
            showToast("批发价不能为空", Toast.LENGTH_LONG);
        }
    }
}
