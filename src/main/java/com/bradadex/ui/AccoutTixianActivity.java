/*
 * Loads the user's available balance and linked bank account, prefills an amount field with that
 * balance, checks the entered amount against it, then collects a payment password and submits the
 * request. Control runs onCreate, then initview, then getdata, whose callback fills accountMoney
 * and accountInfoModel and posts setvalues to the UI thread. A tap on tijiaolayout validates the
 * amount and opens an InputPwdUtil dialog, whose finishPwd hands the password to tixian for the
 * final network call. accountcommondialog is an in-layout confirmation panel whose title shows
 * fee; shouxufei fills fee and reveals it, and its confirm button opens the same password dialog.
 * Every view change from a network callback is posted through runOnUiThread.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AccountInfoModel;
import com.bradadex.model.AccountMoney;
import com.bradadex.pay.InputPwdUtil;
import com.bradadex.pay.InputPwdView;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * A single onClick, switching on view id, serves every clickable view registered in initview.
 */
public class AccoutTixianActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout fanhuilayout;
    private TextView bank,zhanghu,zhanghunumber,money,jinemiaosu;
    private RelativeLayout tixianlayout,tijiaolayout;
    private EditText tixianshuru;
    /**
     * Overlay panel inside the activity layout, shown and hidden only by visibility rather than as
     * a Dialog; its children are looked up through it.
     */
    private RelativeLayout accountcommondialog;
    private RelativeLayout toumingmengban,commonquerylayout,commoncancellayout;
    private TextView dialogtitle;
    private ImageView pop_close;
    private LinearLayout loadinglayout,loadinglayout1;
    private CommonLoadingView commonLoadingView;
    private CommonLoadingView1 commonLoadingView1;
    /**
     * Replaced with a new instance each time the password dialog opens; the tixian callbacks hide
     * whichever instance is current.
     */
    private InputPwdUtil myInputPwdUtil;

    /**
     * Default confirmation text shown as the panel title when shouxufei gets no "fee" field or its
     * request fails; a returned fee overwrites it.
     */
    String fee="提现将收取一定的手续费,是否继续提现?";
    /**
     * Set only by the getdata callback, so it stays null until the account response arrives;
     * onClick skips its range check while it is null.
     */
    private AccountMoney accountMoney;
    private AccountInfoModel accountInfoModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accounttixianlayout);
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired, so each lifecycle method
        // reports to MobclickAgent after calling super.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initview() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);

        bank = (TextView) findViewById(R.id.bank);
        zhanghu = (TextView) findViewById(R.id.zhanghu);
        zhanghunumber = (TextView) findViewById(R.id.zhanghunumber);
        money = (TextView) findViewById(R.id.money);
        tixianlayout = (RelativeLayout) findViewById(R.id.tixianlayout);
        tixianlayout.setOnClickListener(this);
        jinemiaosu = (TextView) findViewById(R.id.jinemiaosu);
        tixianshuru = (EditText) findViewById(R.id.tixianshuru);
        // Focus goes to the amount field at once so the user can type as soon as the screen opens.
        tixianshuru.requestFocus();
        tixianshuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the hint on the first edit; nothing sets it again, so it stays empty even
                // if the text is later deleted.
                tixianshuru.setHint("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        accountcommondialog = (RelativeLayout) findViewById(R.id.accountcommondialog);
        // Children are found through accountcommondialog so the ids resolve inside that panel.
        toumingmengban = (RelativeLayout) accountcommondialog.findViewById(R.id.toumingmengban);
        toumingmengban.setOnClickListener(this);
        commonquerylayout = (RelativeLayout) accountcommondialog.findViewById(R.id.commonquerylayout);
        commonquerylayout.setOnClickListener(this);
        commoncancellayout = (RelativeLayout) accountcommondialog.findViewById(R.id.commoncancellayout);
        commoncancellayout.setOnClickListener(this);
        pop_close = (ImageView) accountcommondialog.findViewById(R.id.pop_close);
        pop_close.setOnClickListener(this);
        dialogtitle = (TextView) accountcommondialog.findViewById(R.id.dialogtitle);
        tijiaolayout = (RelativeLayout) findViewById(R.id.tijiaolayout);
        tijiaolayout.setOnClickListener(this);
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        // The layout gets a click listener with no matching case in onClick, which makes it
        // clickable, so taps on it are consumed instead of reaching the views behind it while
        // loading.
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
        loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
        loadinglayout1.setOnClickListener(this);
        commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1, R.anim.loading_frame, "正在提交...");

        // The spinner is shown before the request starts; both executeSuccess and executeFailure
        // in getdata hide it again.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        getdata();

    }

    /**
     * Sends a GET with the session values apptoken and appmobile held in BradaDexApplication and
     * reads the account objects from the reply.
     */
    private void getdata() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(AccoutTixianActivity.this, HxServiceUrl.getbarguserinfo, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonObject != null) {
                    if (jsonObject.has("message")) {
                        // Gson's toString keeps JSON quoting, so a reply {"message":"success"}
                        // yields the text "\"success\"", which is why the comparison includes the
                        // quotes.
                        String message = "" + jsonObject.get("message");
                        if (message.equals("\"success\"")) {
                            if (jsonObject.has("bargAccount")) {
                                // Each nested object is turned back into JSON text and then parsed
                                // into its bean by JsonUtil.jsonToBean.
                                String bargAccount = "" + jsonObject.get("bargAccount");
                                accountMoney = (AccountMoney) JsonUtil.jsonToBean(bargAccount, AccountMoney.class);
                            }
                            if (jsonObject.has("bargUserInfo")) {
                                String bargUserInfo = "" + jsonObject.get("bargUserInfo");
                                accountInfoModel = (AccountInfoModel) JsonUtil.jsonToBean(bargUserInfo, AccountInfoModel.class);
                            }
                            // setvalues reads both beans, so the screen is filled only when both
                            // are present; if either is missing, nothing is shown and the fields
                            // keep their values.
                            if (accountInfoModel != null && accountMoney != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setvalues();
                                    }
                                });
                            }
                        }
                    }

                }
            }

            @Override
            public void executeSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading views are removed on both success and failure, so the
                        // spinner never stays after the request ends.
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String fail) {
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
     * Copies the account data into the views and prefills the amount with the full available
     * balance, with the cursor placed at the end; for example, a balance "1200.50" appears in both
     * money and tixianshuru with the selection at 7.
     */
    private void setvalues() {
        // String concatenation turns a null getter result into the text "null" rather than
        // throwing; any other exception is dropped, leaving the views partly filled.
        try {
            bank.setText("" + accountInfoModel.getRelaAcctBank());
            zhanghu.setText("收款账户");
            zhanghunumber.setText("" + accountInfoModel.getRelaAcct());
            money.setText("" + accountMoney.getAmtUse());
            tixianshuru.setText("" + accountMoney.getAmtUse());
            tixianshuru.setSelection(tixianshuru.getText().toString().length());
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.tijiaolayout:
                // The zero test compares the text with exactly three spellings ("0", "0.0",
                // "0.00") rather than with the parsed value, and an empty field is rejected before
                // any parsing.
                if (TextUtils.isEmpty(tixianshuru.getText().toString())||tixianshuru.getText().toString().equals("0")||tixianshuru.getText().toString().equals("0.0")||tixianshuru.getText().toString().equals("0.00")){
                    showToast("请先输入提现金额",0);
                    return;
                }
                try {
                    if (accountMoney != null && !TextUtils.isEmpty(accountMoney.getAmtUse())) {
                        // The amount may equal the balance but not exceed it: with a balance
                        // "100.00", input "150" gives 100 < 150, shows the out-of-range toast and
                        // stops, while "100" passes; if no balance is loaded, this check is
                        // skipped.
                        if (Double.parseDouble(accountMoney.getAmtUse()) < Double.parseDouble(tixianshuru.getText().toString())){
                            showToast("您提现金额超出范围",0);
                            return;
                        }
                    }
                } catch (Exception e) {
                    showToast("请输入正确的提现金额",0);
                    return;
                }

                // The confirmation panel is hidden before the password dialog opens so that the
                // two are never shown together.
                accountcommondialog.setVisibility(View.GONE);
                myInputPwdUtil = new InputPwdUtil(this,"请输入支付密码");
                myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
                // finishPwd gets the entered password text and passes it to tixian; hide only
                // closes the dialog, with no request sent.
                myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
                    @Override
                    public void hide() {
                        myInputPwdUtil.hide();
                    }

                    @Override
                    public void finishPwd(String text) {
                        tixian(text);
                    }
                });
                myInputPwdUtil.show();
                break;
            // The backdrop, cancel button and close icon all just hide the confirmation panel with
            // no other effect.
            case R.id.toumingmengban:
                accountcommondialog.setVisibility(View.GONE);
                break;
            case R.id.commonquerylayout:
                accountcommondialog.setVisibility(View.GONE);
                // Opens the same password flow as tijiaolayout but without the amount checks,
                // since it acts on the already shown confirmation panel.
                myInputPwdUtil = new InputPwdUtil(this,"请输入支付密码");
                myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
                myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
                    @Override
                    public void hide() {
                        myInputPwdUtil.hide();
                    }

                    @Override
                    public void finishPwd(String text) {
                        tixian(text);
                    }
                });
                myInputPwdUtil.show();
                break;
            case R.id.commoncancellayout:
                accountcommondialog.setVisibility(View.GONE);
                break;
            case R.id.pop_close:
                accountcommondialog.setVisibility(View.GONE);
                break;
            case R.id.tixianlayout:
                try {
                    // Copies the displayed balance text into the amount field; before getdata
                    // finishes, this is whatever text the layout gives money.
                    String balance = money.getText().toString();
                    tixianshuru.setText("" + balance);
                    tixianshuru.setSelection(tixianshuru.getText().toString().length());
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Asks the server for the fee on the given amount, then shows the confirmation panel titled
     * with fee.
     */
    private void shouxufei(final String money) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("money", "" + money);
        CustomerHttpClient.execute(AccoutTixianActivity.this, HxServiceUrl.getbargfee, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonObject != null) {
                    if (jsonObject.has("fee")) {
                        // replaceAll strips every double quote from the JSON text, so a string
                        // value {"fee":"abc"} becomes abc.
                        fee = ("" + jsonObject.get("fee")).replaceAll("\"","");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                accountcommondialog.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                }
            }

            @Override
            public void executeSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request or a reply with no "fee" still shows the panel, titled
                        // with the text fee held before the call.
                        dialogtitle.setText("" + fee);
                        accountcommondialog.setVisibility(View.VISIBLE);
                        // Only hides the submit spinner here; the method does not show it itself.
                        if (loadinglayout1 != null) {
                            loadinglayout1.removeAllViews();
                            loadinglayout1.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String fail) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogtitle.setText("" + fee);
                        accountcommondialog.setVisibility(View.VISIBLE);
                        if (loadinglayout1 != null) {
                            loadinglayout1.removeAllViews();
                            loadinglayout1.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Submits the amount and password, then on success closes the screen; on a server refusal it
     * stays open so the user can try again.
     */
    private void tixian(final String password) {
        // Any exception while building or starting the request is dropped without a message.
        try {
            if (loadinglayout1 != null) {
                commonLoadingView1.show();
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("apptoken", BradaDexApplication.apptoken);
            params.put("appmobile", BradaDexApplication.appmobile);
            // The amount is read from the field at submission time, not at validation time.
            params.put("money", "" + tixianshuru.getText().toString());
            // The raw password is not sent; the token parameter carries the MD5.md5 result of it.
            params.put("token", MD5.md5(password));
            CustomerHttpClient.execute(AccoutTixianActivity.this, HxServiceUrl.getbargcj, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                    // A reply that is not a JSON object, or has no "message", changes nothing
                    // here; only the loading callbacks below then run.
                    if (jsonObject != null) {
                        if (jsonObject.has("message")) {
                            final String message = "" + jsonObject.get("message");
                            // As in getdata, the quoted form "\"success\"" is compared because
                            // Gson keeps the JSON quotes.
                            if (message.equals("\"success\"")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success the password dialog is hidden before finish
                                        // so it does not outlive the activity.
                                        showToast("您的提现申请已受理，预计在1个工作日之内到账，请注意查收", 0);
                                        if(myInputPwdUtil!=null){
                                            myInputPwdUtil.hide();
                                        }
                                        finish();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(myInputPwdUtil!=null){
                                            myInputPwdUtil.hide();
                                        }
                                        // Any other message is shown as the toast with its quotes
                                        // removed, and the password dialog is hidden so the user
                                        // can edit and resubmit.
                                        showToast(("" + message).replaceAll("\"", ""), 0);
                                    }
                                });
                            }
                        }

                    }
                }

                @Override
                public void executeSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The submit spinner is removed on both success and failure, whatever
                            // the message said.
                            if (loadinglayout1 != null) {
                                loadinglayout1.removeAllViews();
                                loadinglayout1.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                @Override
                public void executeFailure(String fail) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadinglayout1 != null) {
                                loadinglayout1.removeAllViews();
                                loadinglayout1.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {

        }

    }
}
