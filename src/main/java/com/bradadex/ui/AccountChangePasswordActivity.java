/*
 * Lets the user set a new trading password after entering the account holder name, ID number, the
 * new password twice and an SMS verification code. Tapping the code row asks the server to send a
 * code to the stored mobile number. It also starts a one-second Timer whose ticks go through the
 * handler to show a countdown on the UI thread. The issend flag and recLen are shared by the
 * click, the timer and the handler. Submitting checks the fields in order, then sends the hashed
 * password with the other fields and closes the screen on a "success" message.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ErrorModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 *         Description:修改密码
 */

public class AccountChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout fanhuilayout;
    private LinearLayout loadinglayout;

    private CommonLoadingView1 commonLoadingView;

    /**
     * Holds the account holder name, which submit sends as relaAcctName.
     */
    private EditText bankname;
    /**
     * Holds the account holder's ID number, which submit sends as lawNo.
     */
    private EditText bankid;
    private EditText newpassword;
    private EditText newpasswordagain;

    private TextView phone;
    private RelativeLayout yanzhengmalayout;
    private TextView yanzhengmatext;
    private EditText yanzhengmashuru;
    private RelativeLayout tijiaolayout;
    /**
     * A new Timer is created for each code request in onClick and scheduled at the end of fasong.
     * The handler cancels it when the countdown ends, and onDestroy cancels it too.
     */
    Timer timer = null;
    TimerTask task = null;
    /**
     * Seconds left in the countdown. The timer thread decrements it, and the handler reads it and
     * resets it to 60.
     */
    private int recLen = 60;
    /**
     * Stays true from a code request until the countdown ends, so further taps on the code row do
     * nothing in the meantime.
     */
    private boolean issend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountpasswordchangelayout);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until the first code request, hence the check. Cancelling stops ticks
        // that would otherwise keep posting to the handler after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Drops countdown and loading-hide messages already queued, so they cannot touch the views
        // of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    private void initview() {

        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);


        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView1(this,
                loadinglayout, R.anim.loading_frame,"正在提交...");

        bankname = (EditText) findViewById(R.id.bankname);

        bankid = (EditText) findViewById(R.id.bankid);

        newpassword = (EditText) findViewById(R.id.newpassword);

        newpasswordagain = (EditText) findViewById(R.id.newpasswordagain);

        phone = (TextView) findViewById(R.id.phone);
        // Concatenating with an empty string turns a null appmobile into the text "null" instead
        // of throwing.
        phone.setText(""+BradaDexApplication.appmobile);


        yanzhengmalayout = (RelativeLayout) findViewById(R.id.yanzhengmalayout);
        yanzhengmalayout.setOnClickListener(this);

        yanzhengmatext = (TextView) findViewById(R.id.yanzhengmatext);
        yanzhengmashuru = (EditText) findViewById(R.id.yanzhengmashuru);
        tijiaolayout = (RelativeLayout) findViewById(R.id.tijiaolayout);
        tijiaolayout.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:// 返回
                finish();
                break;
            case R.id.tijiaolayout:// 提交
                submit();
                break;
            case R.id.yanzhengmalayout:// 验证码
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The Timer and task are created only here and scheduled only inside
                        // fasong. A tap while issend is true therefore neither sends another code
                        // nor starts a second timer.
                        if (!issend) {
                            issend = true;
                            timer = new Timer();
                            task = new TimerTask() {
                                public void run() {
                                    // This runs on the Timer's background thread, so the view
                                    // update is handed to the handler rather than done here.
                                    recLen--;

                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                }
                            };
                            // fasong schedules the task assigned just above, so this call has to
                            // come after that assignment.
                            fasong(BradaDexApplication.appmobile);
                        }
                    }
                });

                break;


        }

    }

    // 验证码倒计时
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 1:
                    // Trace: the first tick after 1 s shows "59秒". The 61st tick makes recLen -1,
                    // so "-1秒" is set and then replaced by "再次发送". At that point recLen is back at
                    // 60 and issend is cleared, so the row can be tapped again.
                    yanzhengmatext.setText(recLen + "秒");
                    if (recLen < 0) {
                        recLen = 60;
                        issend = false;
                        timer.cancel();
                        yanzhengmatext.setText("再次发送");
                    }
                    break;
            }
        }

    };

    /**
     * 提交要修改的数据
     */
    private void submit() {
        // Checks run in screen order and stop at the first failure, so each tap shows at most one
        // toast.
        String relaAcctName = bankname.getText().toString();// 开户名称
        if (TextUtils.isEmpty(relaAcctName)) {
            showToast("请先输入您的开户姓名", Toast.LENGTH_SHORT);
            return;
        }
        String lawNo = bankid.getText().toString();// 开户身份证号码
        if (TextUtils.isEmpty(lawNo)) {
            showToast("请先输入您的开户身份证号码", Toast.LENGTH_SHORT);
            return;
        }
        String newpasswordshuru = newpassword.getText().toString();// 新交易密码
        if (TextUtils.isEmpty(newpasswordshuru)) {
            showToast("请先输入您的新交易密码", Toast.LENGTH_SHORT);
            return;
        }
        // Length is counted in chars, so "12345" (5) is rejected and "123456" passes. The content
        // itself is not checked further.
        if (newpasswordshuru.length() < 6) {
            showToast("交易密码至少为6位", Toast.LENGTH_SHORT);
            return;
        }
        String newpasswordshuruagain = newpasswordagain.getText().toString();// 新交易密码
        if (TextUtils.isEmpty(newpasswordshuruagain)) {
            showToast("请确认您的新交易密码", Toast.LENGTH_SHORT);
            return;
        }
        if (newpasswordshuruagain.length() < 6) {
            showToast("交易密码至少为6位", Toast.LENGTH_SHORT);
            return;
        }

        // On a mismatch both password fields are cleared so the user retypes both, while the name,
        // ID and code stay filled in.
        if (!newpasswordshuru.equals(newpasswordshuruagain)) {
            showToast("您两次输入的新交易不一致,请重新输入", Toast.LENGTH_SHORT);
            newpassword.setText("");
            newpasswordagain.setText("");
            return;
        }

        String yanzhengma = yanzhengmashuru.getText().toString();// 验证码
        if (TextUtils.isEmpty(yanzhengma)) {
            showToast("请先输入收到的验证码", Toast.LENGTH_SHORT);
            return;
        }


        // The loading view appears only after every check passes, so a rejected field never leaves
        // it on screen.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);// 获取taken
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("checkcode", yanzhengma);// 验证码
        // The password goes out only as its MD5 hash under the key "token"; the plain text is
        // never put into params.
        params.put("token", MD5.md5(newpasswordshuru));// MD5加密交易密码
        params.put("relaAcctName", relaAcctName);// 账号名
        params.put("lawNo", lawNo);

        // Result callbacks hand their view work to runOnUiThread or handler.post before touching
        // any view.
        CustomerHttpClient.execute(this, HxServiceUrl.savebargtoken, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonobject != null) {
                            if (jsonobject.has("message")) {
                                final String pageinfo = jsonobject.get("message").toString();
                                // Gson's toString on a JSON string keeps the quotes, so the
                                // comparison includes them. Any other message is shown as a toast,
                                // quotes included, and the screen stays open.
                                if (pageinfo.equals("\"success\"")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("修改成功", Toast.LENGTH_SHORT);
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("" + pageinfo, Toast.LENGTH_SHORT);

                                        }
                                    });


                                }
                            }

                        }

                    }

                    @Override
                    public void executeSuccess() {
                        // executeSuccess and executeFailure hide the loading view the same way:
                        // they remove its children and set it GONE.
                        handler.post(new Runnable() {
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
                    public void executeFailure(String message) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);

                                }

                            }
                        });
                    }
                },false);
    }
    /**
     * 发送验证码给用户
     */
    private void fasong(String number) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoNum", String.valueOf(number));
        // The code parameter is the MD5 of the stored mobile number followed by a fixed string,
        // computed on the device.
        params.put("code", MD5.md5(BradaDexApplication.appmobile
                + "YOUR_LOGINCODE_SALT"));
        CustomerHttpClient.execute(context,
                HxServiceUrl.CHEYOUQUANDENGLU1, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        if (jsonobject != null) {
                            if (jsonobject.has("message")) {
                                String pageinfo = jsonobject.get("message")
                                        .toString();
                                // A "success" message produces no toast. Otherwise a toast appears
                                // only when a loginVo object is present, showing the errMsg parsed
                                // into ErrorModel.
                                if (!pageinfo.equals("\"success\"")) {
                                    if (jsonobject.has("loginVo")) {
                                        String loginvo = jsonobject   .get("loginVo").toString();
                                        final ErrorModel page = (ErrorModel) JsonUtil
                                                .jsonToBean(loginvo,
                                                        ErrorModel.class);
                                        {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showToast("" +
                                                                    page.getErrMsg(),
                                                            Toast.LENGTH_SHORT);
                                                }
                                            });

                                        }
                                    }

                                }
                            }

                        }

                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String message) {


                    }
                },false);
        // Neither callback above cancels the timer, so the countdown runs its full course whatever
        // the reply. The first tick comes after 1000 ms and then every 1000 ms.
        timer.schedule(task, 1000, 1000);
    }


}
