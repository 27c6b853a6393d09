/*
 * Collects a bank card number, a bank name and an amount, and submits them in one request.
 * onCreate binds the views, builds the name prompt from the "realName" extra and fetches the
 * balance through getxianjin. That balance fills tv_money and is the text tv_all copies into the
 * amount field. The bank name comes back from AccountChooseBankActivity through onActivityResult,
 * and onViewClicked checks all three inputs before xjtakeout sends them. The submitting flag is
 * shared by the click handler and the response callback; it blocks further confirms until a failed
 * response clears it.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.LeftMoneyBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class CashWithdrawalActivity extends BaseActivity2{

    RelativeLayout rlBack;
    EditText etBankAccount;
    TextView tvBankName;
    EditText etWithdrawalAmount;
    TextView tvAll;
    TextView tvConfirm;
    TextView tv_name;
    TextView tv_money;

    /**
     * Set only in onActivityResult; while it is null the confirm check rejects the form.
     */
    private String bankname;
    /**
     * Balance string from the leftmoney response; it stays null until that response succeeds, and
     * tapping tv_all before then leaves the amount field empty.
     */
    private String money;
    /**
     * True from a validated confirm until a failed response; a successful submission leaves it
     * true, so confirm then does nothing for the rest of this activity's life.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_withdrawal);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String realName = intent.getStringExtra("realName");
        // The prompt is built by concatenation, so a missing "realName" extra puts the text "null"
        // into it.
        tv_name.setText("请提交"+realName+"的银行卡信息");
        // The balance fetch starts only after binding because its callback writes to tv_money.
        getxianjin();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_bank_name:
                Intent intent = new Intent();
                intent.setClass(this, AccountChooseBankActivity.class);
                intent.putExtra("type",0);
                // Request code 100 goes out, but onActivityResult tests only the result code 101,
                // not the request code.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_all:
                etWithdrawalAmount.setText(money);
                break;
            case R.id.tv_confirm:
                // Ignores taps while a submission is in flight or after one has succeeded.
                if (submitting) {
                    return;
                }
                String number = etBankAccount.getText().toString();
                String amount = etWithdrawalAmount.getText().toString();
                // The checks run in the order card number, bank name, amount; the first empty one
                // shows its toast and stops. The amount is neither parsed nor compared with the
                // balance.
                if (TextUtils.isEmpty(number)){
                    showToast("请填写银行卡号",0);
                    return;
                }
                if (TextUtils.isEmpty(bankname)){
                    showToast("请选择开户行",0);
                    return;
                }
                if (TextUtils.isEmpty(amount)){
                    showToast("请填写提现金额",0);
                    return;
                }
                // The flag is set before the request so that a second tap during the network call
                // is dropped.
                submitting = true;
                xjtakeout(amount,number,bankname);
                break;
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only result code 101 with non-null data is used; a cancelled pick keeps the previous
        // bankname and label.
        if (i2 == 101 && intent !=null) {
            bankname = intent.getStringExtra("bankname");
            if (!TextUtils.isEmpty(bankname)) {
                tvBankName.setText(bankname);
            }
        }
    }

    /**
     * Sends the request with the session credentials held by BradaDexApplication. Only execute()
     * reacts; executeSuccess and executeFailure do nothing.
     */
    private void xjtakeout(final String amount, String number, final String bankname) {
        // The parameters are the session mobile and token, the card number, the bank name and the
        // amount, all as strings.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile",BradaDexApplication.appmobile);
        params.put("apptoken",BradaDexApplication.apptoken);
        params.put("bankCardNum",number);
        params.put("openBankName",bankname);
        params.put("money",amount);
        CustomerHttpClient.execute(this, HxServiceUrl.xjtakeout, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String result) {

                    }

                    @Override
                    public void execute(final String result) {
                        // The flag change and toasts are moved onto the UI thread, where
                        // onViewClicked also reads submitting.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty body counts as failure and re-enables confirm.
                                if (TextUtils.isEmpty(result))
                                {
                                    submitting = false;
                                    showToast("提交失败请您联系远帆客服",0);return;
                                }
                                JsonObject item = JsonUtil.jsonToGoogleJsonObject(result);
                                // Success means a "message" field equal to "success"; anything
                                // else, including a null parsed object, clears submitting so the
                                // user can retry.
                                if (item!=null && item.has("message") && "success".equals(item.get("message").getAsString()))
                                {
                                    showToast("提交成功,请等待审核",0);
                                }else{
                                    submitting = false;
                                    showToast("提交失败请您联系远帆客服",0);
                                }
                            }
                        });
                    }
                });
    }
    /**
     * Fetches the balance for the session mobile number. An empty body or a message other than
     * "success" leaves money null and tv_money unchanged. Parsing happens in the callback, and
     * only the field and label updates are posted to the UI thread.
     */
    private void getxianjin(){
        Map<String, String> params = new HashMap<>();
        params.put("loginName",BradaDexApplication.appmobile);
        CustomerHttpClient.execute(this, HxServiceUrl.leftmoney, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String result) {

                    }

                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result))
                        {
                            return ;
                        }
                        Gson gson = new Gson();
                        final LeftMoneyBean leftMoneyBean = gson.fromJson(result, LeftMoneyBean.class);
                        if (leftMoneyBean!=null  && "success".equals(leftMoneyBean.getMessage()))
                        {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // money is assigned on the UI thread, the same thread that
                                    // reads it when tv_all is tapped.
                                    money = leftMoneyBean.getMoney();
                                    tv_money.setText("可提现余额"+money+"元，");
                                }
                            });
                        }
                    }
                });
    }
}
