/*
 * Shows a form that takes a bank card number, a bank name and an amount, checks them locally and
 * sends them with the stored login credentials as a GET request. The holder name and balance come
 * from the launching intent and are shown at the top. A tap on the "all" control copies the
 * balance into the amount field. The server's JSON reply is read in the callback, and each toast
 * or finish is posted through handler so the UI work runs on the handler's thread.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TixianActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout fanhui_layout, quanbutixian, tixian;
    private EditText yinhangkashuru, kaihuhangshuru, tixianshuru;
    private TextView zhanghuming, yuexianshi;
    /**
     * Replaced in findviews by the intent extras "name" and "xianjin"; getStringExtra returns null
     * when an extra is absent, so either can be null despite these "" defaults.
     */
    private String name = "", xianjin = "";

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixianlayout);
        findviews();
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


    private void findviews() {
        name = this.getIntent().getStringExtra("name");
        xianjin = getIntent().getStringExtra("xianjin");

        fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
        fanhui_layout.setOnClickListener(this);
        zhanghuming = (TextView) findViewById(R.id.zhanghuming);
        zhanghuming.setText(name);
        yinhangkashuru = (EditText) findViewById(R.id.yinhangkashuru);
        kaihuhangshuru = (EditText) findViewById(R.id.kaihuhangshuru);
        tixianshuru = (EditText) findViewById(R.id.tixianshuru);
        yuexianshi = (TextView) findViewById(R.id.yuexianshi);
        // The balance string is shown exactly as received, so a null extra appears as the text
        // "null".
        yuexianshi.setText("账户余额" + xianjin + "元");
        quanbutixian = (RelativeLayout) findViewById(R.id.quanbutixian);
        quanbutixian.setOnClickListener(this);
        tixian = (RelativeLayout) findViewById(R.id.tixian);
        tixian.setOnClickListener(this);

        // Fonts are applied after every view is found, so the custom font reaches the whole
        // tixianlayout tree, and the three input fields get setfont1 as well.
        applyFont(context, findViewById(R.id.tixianlayout));
        setfont1(tixianshuru);
        setfont1(yinhangkashuru);
        setfont1(kaihuhangshuru);
    }


    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.fanhui_layout:
                finish();
                break;
            case R.id.quanbutixian:
                // Copies the raw balance string, so a balance such as "1500.50" makes
                // Integer.parseInt in tijiao throw and skips the local amount checks.
                tixianshuru.setText("" + xianjin);
                break;
            case R.id.tixian:
                tijiao();
                break;
            default:
                break;
        }
    }

    private void tijiao() {
        String yingangkahao = yinhangkashuru.getText().toString();
        // Fields are checked in order: card number, then bank, then amount; the first empty one
        // shows its toast and stops the submit before anything is sent.
        if (yingangkahao == null || yingangkahao.equals("")) {
            Toast.makeText(context, "请先输入银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        String kaihuhang = kaihuhangshuru.getText().toString();
        if (kaihuhang == null || kaihuhang.equals("")) {
            Toast.makeText(context, "请先输入开户行信息", Toast.LENGTH_SHORT).show();
            return;
        }
        String tixiane = tixianshuru.getText().toString();
        if (tixiane == null || tixiane.equals("")) {
            Toast.makeText(context, "请先输入提现金额", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // With balance "1500.50": amount "999" is rejected by this minimum, and "1200" passes
            // both checks because 1200 > 1500.5 is false.
            if (Integer.parseInt(tixiane) < 1000) {
                Toast.makeText(context, "提现金额至少为1000元", Toast.LENGTH_SHORT).show();
                return;
            }
            // The balance may have decimals. If it is missing, this parse throws and the amount
            // is sent after passing only the minimum check.
            if (Integer.parseInt(tixiane) > Double.parseDouble(xianjin)) {
                Toast.makeText(context, "您的账户余额只有" + xianjin + "元", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            // non-numeric amounts skip the local checks and are left to the server
        }

        Map<String, String> params = new HashMap<String, String>();
        // The mobile number and token are read from static fields on the application class, so
        // they must be set before this screen submits.
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("name", name);
        params.put("number", yingangkahao);
        params.put("money", tixiane);
        params.put("bank", kaihuhang);
        CustomerHttpClient.execute(this, HxServiceUrl.xjtakeout, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String httpResult) {
                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(httpResult);
                // If the reply can't be parsed into a JSON object, nothing is shown and the screen
                // stays open.
                if (null != jsonobject) {
                    if (jsonobject.has("message")) {
                        // JsonElement.toString keeps the JSON quotes, so {"message":"success"}
                        // yields "\"success\"", which is why the compare includes the quotes; any
                        // other message is toasted with its quotes still on.
                        final String pageinfo = jsonobject.get("message").toString();
                        if (pageinfo.equals("\"success\"")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                                    // Closes the screen only on success; every failure path leaves
                                    // the form filled in so the user can retry.
                                    finish();
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "提交失败请您联系远航客服", Toast.LENGTH_SHORT).show();
                            }
                        });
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

}
