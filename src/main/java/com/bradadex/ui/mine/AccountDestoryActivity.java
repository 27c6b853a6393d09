/*
 * Deletes the signed-in account after SMS verification. onCreate binds the views, shows the stored
 * mobile number and builds the countdown task. Tapping get-code requests an SMS code for that
 * number, and a success reply starts a one-second timer that counts the button label down from 60.
 * Tapping confirm sends the entered code with the session token. A success reply makes loginout
 * sign out of the messaging service, clear the session fields and stored preferences, broadcast an
 * exit action, clear the friend caches and close the screen.
 */
package com.bradadex.ui.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.MessageCallBack;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ErrorModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.HuanXinContractFriends;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.MD5;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDestoryActivity extends AppCompatActivity {
    RelativeLayout fanhuilayout;
    TextView tvGetCode;
    EditText etCode;
    TextView tvConfirm;
    TextView tv_phone_num;
    /**
     * Broadcast action sent after sign-out so receivers elsewhere in the app can react to the
     * exit.
     */
    private static final String ACTION_TUICHU = "com.bradadex.tuichumessage";
    private TimerTask mTimerTask;
    /**
     * Length of the countdown in seconds; count is reset to it when a countdown starts and when
     * one finishes.
     */
    private static final int SECOND = 60;
    /**
     * Replaced with a new Timer on each successful send, because a cancelled java.util.Timer
     * throws IllegalStateException on any later schedule.
     */
    private Timer mTimer = new Timer();
    private int count = 60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_destory);
        ButterKnife.bind(this);

        tv_phone_num.setText("手机号："+ BradaDexApplication.appmobile);
        // This task is never scheduled itself, since a TimerTask can be scheduled only once. Each
        // countdown schedules a fresh wrapper that calls its run method.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, so count and the label change together. Starting
                        // from 60, the first tick shows "59s". At 0 the timer is cancelled, the
                        // button's colours and text are restored and count returns to 60.
                        count--;
                        tvGetCode.setText(count + "s");
                        if (count == 0) {
                            mTimer.cancel();
                            tvGetCode.setTextColor(0xffffffff);
                            tvGetCode.setBackgroundResource(R.drawable.shape_solid_0080ff_corner_10px);
                            tvGetCode.setText("获取验证码");
                            count = SECOND;
                        }
                    }
                });
            }
        };
    }

    /**
     * Shared by the back, get-code and confirm views; the binder attaches the same handler to
     * each.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.fanhuilayout) {
            finish();
        } else if (id == R.id.tv_confirm) {
            String code = etCode.getText().toString();
            // An empty code is rejected on the device with a toast, and no request is sent.
            if (TextUtils.isEmpty(code)){
                Toast.makeText(this,"请输入验证码",Toast.LENGTH_SHORT).show();
                return;
            }
            accountDestory(code);
        } else if (id == R.id.tv_get_code) {
            getCheckCode(BradaDexApplication.appmobile);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise post label updates after the
        // activity is gone.
        if(mTimer!=null){
            mTimer.cancel();
        }
    }

    private void accountDestory(String code) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appmobile",BradaDexApplication.appmobile);
        params.put("apptoken",BradaDexApplication.apptoken);
        params.put("code",code);
        // Sends mobile, token and code as a GET request. Only the body callback acts; the success
        // and failure hooks are empty, so a failed request shows nothing.
        CustomerHttpClient.execute(this, HxServiceUrl.ACCOUNT_DESTORY, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                LogUtils.log("result=",result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply without a message field does nothing. "success" shows a
                            // toast and signs out, and any other message is shown as given.
                            if (jsonObject.has("message")) {
                                String message = jsonObject.getString("message");
                                if ("success".equals(message)) {
                                    Toast.makeText(AccountDestoryActivity.this,"注销成功",Toast.LENGTH_SHORT).show();
                                    loginout();
                                }else {
                                    Toast.makeText(AccountDestoryActivity.this,message,Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }
        },false);
    }

    /**
     * The success and error paths both clear the token, mobile and messaging id in memory and
     * preferences, then broadcast, clear the friend caches and finish. Only the success path also
     * clears vipstate.
     */
    private void loginout() {
        HxMessageManager.getInstance().loginOut( new MessageCallBack() {
            @Override
            public void onSuccess() {
                BradaDexApplication.apptoken = "";
                BradaDexApplication.appmobile = "";
                BradaDexApplication.apphxid = "";
                BradaDexApplication.vipstate = "";
                SharedPreferences preferences_User = getSharedPreferences(
                        "cheyouquan", MODE_PRIVATE);
                // Each key is written and committed in its own edit, so all three blank values are
                // stored before the UI step runs.
                preferences_User.edit().putString("apptoken", "").commit();
                preferences_User.edit().putString("appmobile", "").commit();
                preferences_User.edit().putString("apphxid", "").commit();
                runOnUiThread(new Runnable() {
                    public void run() {
                        //环信退出
                        Intent broadcast_app = new Intent(ACTION_TUICHU);
                        AccountDestoryActivity.this.sendBroadcast(broadcast_app);
                        // 退出
                        HuanXinContractFriends.setfiendsclear();
                        HuanXinContractFriends.setfiendsbyidclear();
                        MainTabActivity.unread_msg_number.setVisibility(View.INVISIBLE);
                        AccountDestoryActivity.this.finish();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                BradaDexApplication.apptoken = "";
                BradaDexApplication.appmobile = "";
                BradaDexApplication.apphxid = "";
                SharedPreferences preferences_User = getSharedPreferences(
                        "cheyouquan", MODE_PRIVATE);
                preferences_User.edit().putString("apptoken", "").commit();
                preferences_User.edit().putString("appmobile", "").commit();
                preferences_User.edit().putString("apphxid", "").commit();
                // A Handler built with no arguments binds to the Looper of the thread that
                // delivers onError, so the runnable runs on that thread, and that thread must have
                // a Looper.
                Handler mHandler = new Handler();
                mHandler.post(new Runnable() {

                    public void run() {
                        try {
                            // 环信退出

                            Intent broadcast_app = new Intent(
                                    ACTION_TUICHU);
                            AccountDestoryActivity.this.sendBroadcast(broadcast_app);
                            HuanXinContractFriends.setfiendsclear();
                            HuanXinContractFriends.setfiendsbyidclear();
                            MainTabActivity.unread_msg_number.setVisibility(View.INVISIBLE);
                            AccountDestoryActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AccountDestoryActivity.this.finish();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
    /**
     * 获取短信验证码
     *
     * @param mNum
     */
    private void getCheckCode(String mNum) {
        Map<String, String> params = new HashMap<String, String>();
        // The number comes from the argument, while the code field is an MD5 hash of the stored
        // mobile number joined with a fixed suffix.
        params.put("phoNum", String.valueOf(mNum));
        params.put("code", MD5.md5(BradaDexApplication.appmobile + "YOUR_LOGINCODE_SALT"));
        CustomerHttpClient.execute(AccountDestoryActivity.this, HxServiceUrl.CHEYOUQUANDENGLU1, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    public void execute(String result) {
                        AccountDestoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JsonObject data = JsonUtil.jsonToGoogleJsonObject(result);
                                if (data != null && data.has("message")) {
                                    // Gson's toString on a string element returns it in JSON form
                                    // with surrounding quotes, hence the comparison against the
                                    // quoted word.
                                    if (data.get("message").toString().equals("\"success\"")) {
                                        // Restarts the countdown: the old timer is cancelled and
                                        // replaced, count is reset to 60, and a wrapper task is
                                        // scheduled for the first tick after one second, then
                                        // every second. The button is then greyed out.
                                        if (mTimer != null && mTimerTask != null) {
                                            mTimer.cancel();
                                            mTimer = new Timer();
                                            count = SECOND;
                                            mTimer.schedule(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    mTimerTask.run();
                                                }
                                            }, 1000, 1000);
                                            tvGetCode.setTextColor(Color.parseColor("#666666"));
                                            tvGetCode.setBackgroundResource(R.drawable.shape_solid_f6f6f6_corner_8px);
                                        }
                                        Toast.makeText(AccountDestoryActivity.this, "验证码发送成功，请注意接收", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // On failure the error text comes from the loginVo
                                        // object's errMsg. A reply without loginVo shows no toast.
                                        if (data.has("loginVo")) {
                                            ErrorModel mErrorModel = (ErrorModel) JsonUtil.jsonToBean(data.get("loginVo").toString(), ErrorModel.class);
                                            Toast.makeText(AccountDestoryActivity.this, mErrorModel.getErrMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        });

                    }

                    public void executeSuccess() {

                    }

                    public void executeFailure(String error) {

                    }
                }, false);
    }
}
