/*
 * Shows the details for an account top-up: an amount passed in the launching intent and four
 * account fields loaded from the server, each with a button that copies it to the clipboard.
 * onCreate sets the layout, then initview binds the views, shows a loading overlay and calls
 * getdata. getdata sends a GET request to HxServiceUrl.getbargrjinfo. Its execute callback fills
 * the text views on the UI thread, and its success and failure callbacks both hide the overlay.
 * onClick handles the back control and the copy buttons, and it copies whatever text the paired
 * view shows at the time of the tap.
 */
package com.bradadex.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户充值
 */
public class AccountChargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Loading overlay, shown from initview until the request ends, then emptied and hidden
     * whichever way the request ends.
     */
    private LinearLayout loadinglayout;
    private CommonLoadingView commonLoadingView;
    private RelativeLayout fanhuilayout;
    private TextView jine;
    private RelativeLayout chongzhilayout;

    private RelativeLayout copymoney;

    private TextView huming;
    private RelativeLayout copyhuming;

    private TextView zhanghao;
    private RelativeLayout copyzhanghu;

    private TextView yinhang;
    private RelativeLayout copyyinhang;

    private TextView zhihang;
    private RelativeLayout copyzhihang;

    /**
     * Amount read from the intent extra "money". It is null when the extra is absent, and
     * TextUtils.isEmpty treats that the same as an empty string.
     */
    private String money = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountchargelayout);
        initview();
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

    /**
     * Must run after setContentView, because every findViewById here looks in that layout. It ends
     * by starting the request, so the overlay is already showing when the request goes out.
     */
    private void initview() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);

        jine = (TextView) findViewById(R.id.jine);
        copymoney = (RelativeLayout) findViewById(R.id.copymoney);
        copymoney.setOnClickListener(this);
        chongzhilayout = (RelativeLayout) findViewById(R.id.chongzhilayout);

        money = getIntent().getStringExtra("money");
        // With no amount, the whole chongzhilayout row is hidden and jine keeps its layout text.
        // Otherwise the amount is shown as passed, so an extra of "500" displays as 500.
        if(TextUtils.isEmpty(money)){
            chongzhilayout.setVisibility(View.GONE);
        }else {
            jine.setText("" + money);
        }
        huming = (TextView) findViewById(R.id.huming);
        copyhuming = (RelativeLayout) findViewById(R.id.copyhuming);
        copyhuming.setOnClickListener(this);

        zhanghao = (TextView) findViewById(R.id.zhanghao);
        copyzhanghu = (RelativeLayout) findViewById(R.id.copyzhanghu);
        copyzhanghu.setOnClickListener(this);

        yinhang = (TextView) findViewById(R.id.yinhang);
        copyyinhang = (RelativeLayout) findViewById(R.id.copyyinhang);
        copyyinhang.setOnClickListener(this);
        copyzhihang = (RelativeLayout) findViewById(R.id.copyzhihang);
        copyzhihang.setOnClickListener(this);

        zhihang = (TextView) findViewById(R.id.zhihang);

        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        // The loading view is built inside loadinglayout and stays visible until executeSuccess or
        // executeFailure removes it.
        commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        getdata();
    }

    /**
     * Sends the token and mobile number held statically on BradaDexApplication as GET parameters.
     * The three callbacks handle the body, the success signal and the failure signal separately.
     */
    private void getdata() {
        Map<String, String> param = new HashMap<>();
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(this, HxServiceUrl.getbargrjinfo, param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String content) {
                // If the body cannot be parsed into an object, nothing in this callback runs, and
                // the text views keep their layout text.
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(content);
                if (jsonObject != null) {
                    if (jsonObject.has("message")) {
                        // The string form of a Gson JsonElement keeps the JSON quotes, so a
                        // message of success reads as "success" with the quote marks included.
                        // That is why the comparison is against a quoted literal.
                        final String pageinfo = "" + jsonObject.get("message");
                        if (pageinfo.equals("\"success\"")) {
                            // Each field is optional, and a missing one leaves its view unchanged.
                            // replaceAll removes every double quote, so "\"ABC\"" becomes ABC, and
                            // any quote inside the value is dropped as well.
                            if (jsonObject.has("relaAcctName")) {
                                final String relaAcctName = "" + jsonObject.get("relaAcctName");
                                // View updates go through runOnUiThread. It runs the Runnable at
                                // once if called on the UI thread and queues it otherwise.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        huming.setText("" + relaAcctName.replaceAll("\"", ""));
                                    }
                                });

                            }
                            if (jsonObject.has("accountNo")) {
                                final String accountNo = "" + jsonObject.get("accountNo");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        zhanghao.setText("" + accountNo.replaceAll("\"", ""));
                                    }
                                });
                            }
                            if (jsonObject.has("bankName")) {
                                final String bankName = "" + jsonObject.get("bankName");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        yinhang.setText("" + bankName.replaceAll("\"", ""));
                                    }
                                });
                            }
                            if (jsonObject.has("bankBranchName")) {
                                final String bankBranchName = "" + jsonObject.get("bankBranchName");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        zhihang.setText("" + bankBranchName.replaceAll("\"", ""));
                                    }
                                });
                            }
                        } else {
                            // Any other message is shown still in its JSON form, so an error text
                            // keeps its surrounding quote marks in the toast.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("" + pageinfo, 0);
                                }
                            });
                        }
                    }
                }
            }

            // Success and failure do the same cleanup, so the overlay never stays up once the
            // request has ended. removeAllViews also discards the loading view's children.
            @Override
            public void executeSuccess() {
                runOnUiThread(new Runnable() {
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
            public void executeFailure(final String error) {
                runOnUiThread(new Runnable() {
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
     * fanhuilayout closes the screen. Each copy button reads its paired text view, and
     * loadinglayout is routed here too but matches no case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.copymoney:
                try {
                    // This copies what is on screen, so before the data arrives it copies the
                    // layout's default text. Empty text is skipped with no toast, and the value is
                    // trimmed before it reaches the clipboard.
                    String copyval = jine.getText().toString();
                    if (!TextUtils.isEmpty(copyval)) {
                        // Any exception from the clipboard or the toast is swallowed, so a failed
                        // copy shows nothing.
                        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        copy.setText(copyval.trim());
                        Toast.makeText(AccountChargeActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.copyhuming:
                try {
                    // The same copy steps as above, applied to huming.
                    String copyval = huming.getText().toString();
                    if (!TextUtils.isEmpty(copyval)) {
                        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        copy.setText(copyval.trim());
                        Toast.makeText(AccountChargeActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.copyzhanghu:
                try {
                    // The same copy steps, applied to zhanghao.
                    String copyval = zhanghao.getText().toString();
                    if (!TextUtils.isEmpty(copyval)) {
                        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        copy.setText(copyval.trim());
                        Toast.makeText(AccountChargeActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.copyyinhang:
                try {
                    // The same copy steps, applied to yinhang.
                    String copyval = yinhang.getText().toString();
                    if (!TextUtils.isEmpty(copyval)) {
                        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        copy.setText(copyval.trim());
                        Toast.makeText(AccountChargeActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.copyzhihang:
                try {
                    // The same copy steps, applied to zhihang.
                    String copyval = zhihang.getText().toString();
                    if (!TextUtils.isEmpty(copyval)) {
                        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        copy.setText(copyval.trim());
                        Toast.makeText(AccountChargeActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}
