/*
 * Shows the details of a package purchase passed in through Intent extras and, once the user
 * confirms, requests the purchase with the session token and mobile. initView copies the extras
 * into fields and picks update-package or recommend-package texts by whether "type" is "0". doPay
 * asks for confirmation, onSureClick sends the request and shows progress that the HTTP callbacks
 * dismiss. The response's message decides between opening YouhuiQuanNewActivity and toasting the
 * message, and a "recharge" value opens showChargeDialog, which forwards to NewCashPayActivity.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class BuyGivePageActivity extends BaseActivity2 {


    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_info1)
    TextView tvInfo1;
    @Bind(R.id.tv_info2)
    TextView tvInfo2;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_content)
    TextView tvContent;
    /**
     * Filled once in initView and read later by doPay and showChargeDialog; the "" defaults only
     * last until initView runs.
     */
    private String title = "";
    private String pmoney = "";
    private String count = "";
    private String content = "";
    private String day = "";
    private String type = "";
    private String des = "";
    private String packagetype = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_givepage);
        ButterKnife.bind(this);
        initView();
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
        Intent intent = getIntent();
        // Appending "" turns a missing extra into the text "null", so these fields are never null;
        // a missing "type" therefore falls to the else branch below.
        title = intent.getStringExtra("title") + "";
        count = intent.getStringExtra("count") + "";
        content = intent.getStringExtra("content") + "";
        day = intent.getStringExtra("day") + "";
        type = intent.getStringExtra("type") + "";
        pmoney = intent.getStringExtra("money") + "";
        des = intent.getStringExtra("des") + "";
        packagetype = intent.getStringExtra("packagetype") + "";

        // Only the exact string "0" selects the update-package texts; any other value, "null"
        // included, shows the recommend-package texts.
        if (type.equals("0")) {
            tvTitle.setText("购买更新包");
            tvInfo2.setText("使用更新包可以增加车源流量，帮您快速卖车！在更新车辆、自动更新和批量更新时自动抵用");
            tvType.setText("更新次数");
        } else {
            tvTitle.setText("购买推荐包");
            tvInfo2.setText("使用推荐包可以增加车源流量，帮您快速卖车！在单次推荐、批量推荐、长效推荐和自动推荐时自动抵用");
            tvType.setText("推荐次数");
        }
        tvInfo1.setText("" + des);
        tvCount.setText("" + count);
        tvDay.setText("" + day);
        tvMoney.setText("" + pmoney);
        tvContent.setText("" + content);

    }


    @OnClick({R.id.tv_title, R.id.rl_fanhui, R.id.tv_buy})
    public void onViewClicked(View view) {
        // tv_title is routed here too but reaches default and does nothing.
        switch (view.getId()) {
            case R.id.tv_buy:
                doPay();
                break;
            case R.id.rl_fanhui:
                finish();
                // Finishes this screen and opens NewSellCarActivity in its place.
                startActivity(new Intent(activity, NewSellCarActivity.class));
                break;
            default:
                break;
        }
    }

    private void doPay() {
        String message = "";
        // Same "0" test as initView, so the confirmation matches the package shown; pmoney is the
        // "money" extra as text.
        if (type.equals("0")) {
            message = "本次购买更新包将消费" + pmoney + "个华币";
        } else {
            message = "本次购买推荐包将消费" + pmoney + "个华币";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(BuyGivePageActivity.this, 5).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSureClick(dialog);
                        // This progress is dismissed only by executeSuccess or executeFailure of
                        // the request sent in onSureClick.
                        showProgress(getClass().getSimpleName());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    private void onSureClick(DialogInterface ds) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the session values from BradaDexApplication are sent; none of the intent extras go
        // into the request.
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        String url = "";
        url = "https://www.carmarket.example//mobile/givingPackagePay.json";
        CustomerHttpClient.execute(activity, url, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty result, or one without a non-empty "message", changes nothing on screen
                // apart from the progress being dismissed.
                if (!TextUtils.isEmpty(result)) {
                    final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                    // toString gives the JSON form, so a string value arrives quoted, e.g.
                    // "\"success\"", and the replaceAll below strips the quotes to success before
                    // the contains test.
                    if (jsonObject.has("message") && !TextUtils.isEmpty(jsonObject.get("message").toString())) {
                        final String message = jsonObject.get("message").toString().replaceAll("\"", "");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any message containing "success", such as "pay success", counts
                                // as a purchase; otherwise the server's message itself is toasted.
                                if (message.contains("success")) {
                                    showToast("购买成功", 1);
                                    startActivity(new Intent(BuyGivePageActivity.this, YouhuiQuanNewActivity.class));
                                    finish();
                                } else {
                                    showToast(message, 1);
                                }
                                // Checked after either branch, so a "recharge" field opens the
                                // charge dialog whatever the message was.
                                if (jsonObject.has("recharge")) {
                                    // toString keeps the JSON form of the value, quotes included
                                    // for a string, and that text is passed on unchanged as the
                                    // "cost" extra.
                                    final String recharge = jsonObject.get("recharge").toString();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showChargeDialog(recharge);
                                        }
                                    });

                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void executeSuccess() {
                disMissProgress();
            }

            @Override
            public void executeFailure(String fail) {
                disMissProgress();
            }
        });
    }

    private void showChargeDialog(final String recharge) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BuyGivePageActivity.this, 5).setTitle("余额不足").setMessage("本次短信推广将消费" + pmoney + "华币")
                .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(BuyGivePageActivity.this, NewCashPayActivity.class);
                        // Along with the cost go type "7", huabi "0", the package type from the
                        // intent and the class name of YouhuiQuanNewActivity; this screen finishes
                        // right after starting the payment screen.
                        intent.putExtra("cost", recharge);
                        intent.putExtra("type", "7");
                        intent.putExtra("huabi", "0");
                        intent.putExtra("childType", packagetype);
                        intent.putExtra("losttargetname", "");
                        intent.putExtra("targetname", "com.bradadex.ui.YouhuiQuanNewActivity");
                        startActivity(intent);
                        BuyGivePageActivity.this.finish();

                        dialog.dismiss();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
