/*
 * Runs the screen for posting a want-to-buy car topic and sends it to the server. The user picks a
 * model, registration month, area, mileage and colour through pickers and other activities. Each
 * choice comes back through onActivityResult or a dialog callback and is kept both on screen and
 * in string fields. publishTopic checks those fields in a fixed order, builds a POST body and, on
 * a "success" reply, opens MyTopicActivity and closes this screen. View fields are filled by the
 * generated binder, so they are only usable between ButterKnife.bind and ButterKnife.unbind.
 */
package com.bradadex.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.SystemParamDuoxuan;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listens directly for the back and publish rows, while the picker rows reach onViewClicked
 * through the generated binder.
 */
public class PublishDiscussActivity extends BaseActivity2 implements View.OnClickListener {


    private RelativeLayout fanhuilayout, fabulayout;
    /**
     * Filled with the colour choices the first time the colour row is clicked and reused on later
     * clicks.
     */
    private ArrayList<String> yanselist = new ArrayList<String>();
    private ArrayList<String> lichenglist = new ArrayList<String>(); //车辆里程
    /**
     * Set from the "parSerial_ID" extra when a series is picked, and sent as carSerial.
     */
    private String car_serial = ""; //车系编号
    /**
     * Holds the picked month as year + "年" + month + "月", for example "2015年3月".
     */
    private String date = ""; //上牌时间
    /**
     * Area names joined with a trailing "/", for example "A/B/"; it becomes "不限" when no list
     * comes back.
     */
    private String diqutitle = ""; //地区拼接信息
    private String diquid = "";//地区编码
    private String mDiquTitle = "";
    private String mileage = ""; //车辆里程
    private String yanse = ""; //颜色
    /**
     * Numeric code matched to yanse in onActivityResult; publishTopic only checks that it is
     * non-empty.
     */
    private String color = ""; //颜色数字标识
    private String car_type = "";
    private String brandStr = ""; //车型
    // bound by PublishDiscussActivity$$ViewBinder
    TextView tvType;
    RelativeLayout rlType;
    TextView tvDate;
    RelativeLayout rlDate;
    TextView tvAdress;
    RelativeLayout rlAdress;
    EditText edDistance;
    RelativeLayout rlDistance;
    TextView tvColor;
    RelativeLayout rlColor;
    EditText edOther;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_discuss);
        // Must come after setContentView so the binder finds the ids in the inflated layout.
        ButterKnife.bind(this);
        // Paired with BradaDexApplication.remove() in the publish success path.
        BradaDexApplication.add(this);
        try {
            initView();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the MobclickAgent.onResume call so the session timing is closed when the screen
        // leaves the foreground.
        MobclickAgent.onPause(this);
    }

    private void initView() {
        // These two rows are looked up by hand, unlike the rows the binder handles.
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fabulayout = (RelativeLayout) findViewById(R.id.fabulayout);

        fanhuilayout.setOnClickListener(this);
        fabulayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabulayout:
                publishTopic();
                break;
            case R.id.fanhuilayout:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Checks run in a fixed order and stop at the first missing value with a toast, so only one
     * problem is reported per tap.
     */
    private void publishTopic() {
        if (TextUtils.isEmpty(brandStr)) {
            showToast("请选择求购的品牌型号", 1);
            return;
        }
        if (TextUtils.isEmpty(date)) {
            showToast("请选择上牌日期", 1);
            return;
        }
        if (TextUtils.isEmpty(diqutitle)) {
            showToast("请选择地区", 1);
            return;
        }
        // The distance is read live from the edit text rather than from the mileage field, and
        // focus moves there so the user can type it.
        if (TextUtils.isEmpty(edDistance.getText().toString())) {
            showToast("请输入公里数", 1);
            edDistance.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(color)) {
            showToast("请选择车身颜色", 1);
            return;
        }
        // All values are sent as strings; "type" is always "3" for this screen.
        HashMap params = new HashMap();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("type", "3");
        params.put("carSerial", car_serial);
        params.put("brandStr", brandStr);
        params.put("usedate", date);
        // Drops the last two characters of the joined area text and keeps the shorter value in
        // diqutitle too. For the "不限" case, length 2 gives substring(0, 0), so an empty area_code
        // is sent.
        params.put("area_code", diqutitle = diqutitle.substring(0, diqutitle.length() - 2));
        params.put("car_type", car_type);
        // The typed number gets "万里" appended, so "5" is sent as "5万里".
        params.put("journey", edDistance.getText().toString() + "万里");
        // The "不限" choice is sent as the longer phrase "车身颜色不限"; any other colour name goes as
        // picked.
        params.put("color", yanse.equals("不限") ? "车身颜色不限" : yanse);
        // The progress indicator shown here is dismissed in executeSuccess or executeFailure.
        showProgress(this.getClass().getSimpleName());
        CustomerHttpClient.execute(this, HxServiceUrl.savetopic, params, CustomerHttpClient.HttpMethod.POST,
                new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                JsonObject js = JsonUtil.jsonToGoogleJsonObject(result);
                if (js != null) {
                    if (js.has("message")) {
                        // Concatenating a JsonElement with "" gives its JSON text, so a string
                        // value keeps its quotes, which is why the check is against "\"success\"".
                        final String message = js.get("message") + "";
                        if (message.equals("\"success\"")) {
                            // throws if the response has no numeric topicid
                            Integer.parseInt(String.valueOf(js.get("topicid")));
                            // Toast, navigation and finish are posted through handler instead of
                            // being run inside the HTTP callback.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PublishDiscussActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    intent.setClass(PublishDiscussActivity.this,
                                            MyTopicActivity.class);
                                    BradaDexApplication.remove();
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Shows the server's message as it was turned into text above,
                                    // quotes included.
                                    showToast(message, 1);
                                }
                            });
                        }

                    } else {
                        // A reply without a "message" key and an unparseable reply get the same
                        // generic failure toast.
                        showToast("发布失败", 1);
                    }
                } else {
                    showToast("发布失败", 1);
                }
            }

            @Override
            public void executeSuccess() {
                // Both outcomes dismiss the progress dialog; the reply itself is handled only in
                // execute.
                disMissProgress();
            }

            @Override
            public void executeFailure(String error) {
                disMissProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the bound views while the activity is still
        // being torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Picker results come back to onActivityResult, which branches on resultCode, not on the
     * request codes used here, so two launches can share request code 1.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_type:
                intent = new Intent(this, CarSerialActivity.class);
                // Asks CarSerialActivity for a level-2 selection without an "all" entry; the
                // result arrives as resultCode 10001 or 10088.
                intent.putExtra("select_level", 2);
                intent.putExtra("select_type", 0);
                intent.putExtra("show_all", false);
                startActivityForResult(intent, 5000);
                break;
            case R.id.rl_date:
                showCarYears();
                break;
            case R.id.rl_adress:
                intent = new Intent(this, NewPrivonceActivity.class);
                intent.putExtra("showall", true);
                startActivityForResult(intent, 1);

                break;
            case R.id.rl_color:
                intent = new Intent(this, NewYanseActivity.class);

                // The list is filled only when empty, so repeat clicks do not add the colours
                // again.
                if (yanselist.size() <= 0) {
                    yanselist.add("不限");
                    yanselist.add("黑色");
                    yanselist.add("白色");
                    yanselist.add("银灰");
                    yanselist.add("深灰");
                    yanselist.add("蓝色");
                    yanselist.add("绿色");
                    yanselist.add("香槟");
                    yanselist.add("黄色");
                    yanselist.add("红色");
                }
                intent.putStringArrayListExtra("list", yanselist);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }


    /**
     * Opens a month picker dialog, then shrinks two of the DatePicker's inner columns to their
     * natural widths.
     */
    private void showCarYears() {
        Dialog dialogs = DialogHelper.onCreateDialog(this, 0, new ICallBack() {
            @Override
            public void execute(Object o) {

                // The callback receives an int array of year then month; for example {2015, 3}
                // yields "2015年3月" on screen and in date.
                int[] time = (int[]) o;
                if (time != null) {

                    String year = time[0] + "";
                    String month = time[1] + "";


                    String text = year + "年" + month + "月";
                    tvDate.setText(text);
                    date = text;
                }
            }

            @Override
            public void executeNew(Object o, int position) {

            }
        });
        dialogs.show();

        // The picker is looked up inside the shown dialog's window, so this has to run after
        // dialogs.show().
        ViewGroup viewGroup = (ViewGroup) dialogs.getWindow().getDecorView();
        DatePicker datePicker = DateUtil.findDatePicker(viewGroup);
        if (datePicker != null) {
            ViewGroup group = (ViewGroup) datePicker.getChildAt(0);
            ViewGroup group2 = (ViewGroup) group.getChildAt(0);
            ViewGroup la1 = (ViewGroup) group2.getChildAt(1);
            if (la1 != null) {
                // Measuring with 0, 0 asks for unconstrained size, and the measured width then
                // becomes the column's layout width.
                la1.measure(0, 0);
                ViewGroup.LayoutParams layoutParams = la1.getLayoutParams();
                layoutParams.width = la1.getMeasuredWidth();
            }
            ViewGroup la2 = (ViewGroup) group2.getChildAt(0);
            if (la2 != null) {
                la2.measure(0, 0);
                ViewGroup.LayoutParams layoutParams = la2.getLayoutParams();
                layoutParams.width = la2.getMeasuredWidth();
            }
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch recognises the picker by resultCode; the three fields are reset first so
        // earlier picks do not carry over.
        if (resultCode == 8888) { //选择省市县
            diqutitle = "";
            diquid = "";
            mDiquTitle = "";
            ArrayList<SystemParamDuoxuan> diqulist = data.getParcelableArrayListExtra("citylist");
            String provincename = data.getStringExtra("provincename");
            if (diqulist == null) {
                tvAdress.setText("不限");
                diquid = "不限";
                diqutitle = "不限";
                mDiquTitle = "";
            } else {
                // Builds "A/B/" in diqutitle and "1,2," in diquid; mDiquTitle keeps only the last
                // item's name with the province in front.
                for (int i = 0; i < diqulist.size(); i++) {
                    diqutitle = diqutitle + diqulist.get(i).getName() + "/";
                    diquid = diquid + diqulist.get(i).getCode() + ",";

                    if (!TextUtils.isEmpty(provincename)) {
                        mDiquTitle = provincename + " " + diqulist.get(i).getName();
                    } else {
                        mDiquTitle = diqutitle.substring(0, diqutitle.length() - 1);
                    }
                }
                if (!TextUtils.isEmpty(diqutitle)) {
                    // The trailing "/" is dropped only for display, so "A/B/" shows as "A/B".
                    tvAdress.setText(diqutitle.substring(0, diqutitle.length() - 1));
                }
            }
        } else if (resultCode == 4444) { //获取里程
            // The picked label is shown as is in edDistance, while mileage is rewritten into a
            // "low-high" range.
            mileage = data.getStringExtra("mileage");
            if (TextUtils.isEmpty(mileage)) {
                mileage = "不限";
            }
            edDistance.setText(mileage);
            if ((!mileage.equals("不限"))) {
                if (mileage.equals("1万公里内")) {
                    mileage = "0-1";
                } else if (mileage.equals("3万公里内")) {
                    mileage = "0-3";
                } else if (mileage.equals("5万公里内")) {
                    mileage = "0-5";
                } else if (mileage.equals("8万公里内")) {
                    mileage = "0-8";
                } else if (mileage.equals("10万公里内")) {
                    mileage = "0-10";
                } else if (mileage.equals("1-3万公里")) {
                    mileage = "1-3";
                } else if (mileage.equals("3-5万公里")) {
                    mileage = "3-5";
                } else if (mileage.equals("5-8万公里")) {
                    mileage = "5-8";
                } else if (mileage.equals("8-10万公里")) {
                    mileage = "8-10";
                } else if (!mileage.equals("")) {
                    if (mileage.contains("万公里以上")) {
                        mileage = mileage.replace("万公里以上", "");
                        mileage = mileage + "-100";
                    } else if (mileage.contains("万公里以下")) {
                        mileage = mileage.replace("万公里以下", "");
                        mileage = "0-" + mileage;
                    }
                    mileage = mileage.replace("万公里", "");
                }
            } else {
                mileage = "";
            }

        } else if (resultCode == 3333) { //获取颜色
            yanse = data.getStringExtra("yanse");
            // An empty pick is treated as "不限", which falls to the else branch and gets colour
            // code "0".
            if (TextUtils.isEmpty(yanse)) {
                yanse = "不限";
            }
            tvColor.setText(yanse);
            if (yanse.equals("黑色")) {
                color = "1";
            } else if (yanse.equals("白色")) {
                color = "4";
            } else if (yanse.equals("银灰")) {
                color = "7";
            } else if (yanse.equals("深灰")) {
                color = "8";
            } else if (yanse.equals("蓝色")) {
                color = "3";
            } else if (yanse.equals("绿色")) {
                color = "5";
            } else if (yanse.equals("香槟")) {
                color = "11";
            } else if (yanse.equals("黄色")) {
                color = "6";
            } else if (yanse.equals("红色")) {
                color = "2";
            } else {
                color = "0";
            }
        } else if (resultCode == 10088) {
            if (data != null) {
                // This branch fills only brandStr; car_serial and car_type keep their earlier
                // values.
                brandStr = data.getStringExtra("pingpai").toString();
                tvType.setText(brandStr);
            }
        } else if (resultCode == 10001) {
            if (data != null) {
                brandStr = data.getStringExtra("serial");
                // Missing IDs default to 0, so the string "0" is stored.
                car_serial = data.getIntExtra("parSerial_ID", 0) + "";
                car_type = data.getIntExtra("carType_ID", 0) + "";
                tvType.setText(brandStr);
            }
        }
        // Called after every branch so the base class still receives the result.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
