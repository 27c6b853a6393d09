/*
 * Binds an external account identifier to a phone number. The identifier is unionid from the
 * launching Intent, or openid when unionid is empty. The user requests an SMS code, then submits
 * the number and the code. tijiao sends the bind request, result parses the reply and
 * dengluhuanxin logs into the HxMessageManager chat account named in that reply. startToActivity
 * or finish decides where the user goes next. A Timer drives a 60-second resend countdown by
 * posting to the main-thread handler, which also runs the response handling. Credentials end up in
 * BradaDexApplication statics and in SharedPreferences.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.MessageCallBack;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.ErrorModel;
import com.bradadex.model.LoginParamsBean;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.StringUtil;
import com.bradadex.view.CommonLoadingView1;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WXBindLoginActivity extends BaseActivity implements View.OnClickListener {
    EditText shoujihaoshuru, yanzhengmashuru;
    TextView tijiao_layout;
    private RelativeLayout fanhuilayout;
    TextView fasong;
    private LoginParamsBean loginParamsBean;
    private LinearLayout loadinglayout;
    private CommonLoadingView1 commonLoadingView;
    private RelativeLayout shanchu, yanzhengmashanchu;
    /**
     * Set just before tijiao sends the bind request and cleared in that request's execute
     * callback; while it is true, further taps on submit send nothing.
     */
    private boolean istijiao = false;//是否正在提交，防止重复提交
    /**
     * Broadcast actions: ACTION_MESSAGE after a successful chat login, ACTION_YIKOUJIA for login
     * type 119, and ACTION_TUICHU when leaving with login type 9.
     */
    private static final String ACTION_MESSAGE = "com.bradadex.shoumessage";
    private static final String ACTION_YIKOUJIA = "com.bradadex.yikoujia";
    private static final String ACTION_TUICHU = "com.bradadex.tuichumessage";
    TextView yidenglu_name;
    /**
     * Identifiers read from the launching Intent; tijiao sends unionid with type 1 when it is
     * non-empty, otherwise openid with type 2.
     */
    String unionid = "", openid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxbindlogin);
        // Registers this activity with the application, and resets VIP state to "0" until result()
        // replaces it from the server's appuser record.
        BradaDexApplication.add(this);
        BradaDexApplication.vipstate = "0";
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

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops all queued handler work, including pending ticks and the
        // 100 ms delayed chat login posted by result(), so none of it touches views after
        // destruction.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void findviews() {
        // loginParams decides where startToActivity navigates after a successful login; when it is
        // absent, the activity just returns RESULT_OK and closes.
        loginParamsBean = (LoginParamsBean) getIntent().getSerializableExtra("loginParams");

        unionid = getIntent().getStringExtra("unionid");
        openid = getIntent().getStringExtra("openid");
        shoujihaoshuru = (EditText) findViewById(R.id.shoujihaoshuru);
        yanzhengmashuru = (EditText) findViewById(R.id.yanzhengmashuru);

        fasong = (TextView) findViewById(R.id.fasong);
        tijiao_layout = (TextView) findViewById(R.id.tijiao_layout);
        fasong.setOnClickListener(this);
        tijiao_layout.setOnClickListener(this);
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);

        // rl1 and rl2 are the clear buttons for the phone and code fields; the text watchers below
        // keep their visibility in step with the text.
        shanchu = (RelativeLayout) findViewById(R.id.rl1);
        yanzhengmashanchu = (RelativeLayout) findViewById(R.id.rl2);
        shanchu.setOnClickListener(this);

        yanzhengmashanchu.setOnClickListener(this);

        shoujihaoshuru.setText("");
        yanzhengmashuru.setText("");
        shoujihaoshuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is emptied while the field has focus and restored when focus leaves.
                if (hasFocus) {
                    shoujihaoshuru.setHint("");
                } else {
                    shoujihaoshuru.setHint("输入手机号");
                }
            }
        });
        shoujihaoshuru.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text; INVISIBLE keeps its space
                // in the layout, so the field does not shift.
                String value = shoujihaoshuru.getText().toString();
                if (value.equals("")) {
                    shanchu.setVisibility(View.INVISIBLE);
                } else {
                    shanchu.setVisibility(View.VISIBLE);
                }
            }
        });

        yanzhengmashuru.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = yanzhengmashuru.getText().toString();
                if (value.equals("")) {
                    yanzhengmashanchu.setVisibility(View.INVISIBLE);
                } else {
                    yanzhengmashanchu.setVisibility(View.VISIBLE);
                }
            }
        });

        yanzhengmashuru.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    yanzhengmashuru.setHint("");
                } else {
                    yanzhengmashuru.setHint("请输入验证码");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity in both cases, broadcasting ACTION_TUICHU first for login
        // type 9; the event still reaches super afterwards, so default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loginParamsBean != null && "9".equals(loginParamsBean.getLoginType())) {
                Intent intent = new Intent(ACTION_TUICHU);
                BradaDexApplication.applicationContext.sendBroadcast(intent);
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                // Same exit as the back key, but it also hides the unread badge through
                // MainTabActivity's static view.
                if (loginParamsBean != null && "9".equals(loginParamsBean.getLoginType())) {
                    Intent intent = new Intent(ACTION_TUICHU);
                    BradaDexApplication.applicationContext.sendBroadcast(intent);
                    MainTabActivity.unread_msg_number.setVisibility(View.INVISIBLE);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.rl1:
                shanchu.setVisibility(View.INVISIBLE);
                shoujihaoshuru.setText("");
                break;
            case R.id.rl2:
                yanzhengmashanchu.setVisibility(View.INVISIBLE);
                yanzhengmashuru.setText("");
                break;
            case R.id.fasong://发送验证码
                // The trimmed number must pass isMobile before anything is sent; focus then moves
                // to the code field so the code can be typed next.
                String shoujihao = shoujihaoshuru.getText().toString().trim();
                boolean f = isMobile(shoujihao);
                if (f) {
                    yanzhengmashuru.setFocusable(true);
                    yanzhengmashuru.setFocusableInTouchMode(true);
                    yanzhengmashuru.requestFocus();

                    // The button label selects the case. The first label starts a countdown from
                    // recLen's initial 60, and the resend label resets recLen to 60 first. Any
                    // other label, such as the running "N秒" text, matches neither, so taps during
                    // a countdown send nothing.
                    String fssc = fasong.getText().toString();
                    if (fssc.equals("获取验证码") || fssc == "获取验证码") {
                        // Any earlier timer is cancelled and a new Timer built, because a
                        // cancelled Timer cannot schedule again; the task is only created here and
                        // is scheduled inside fasong.
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer thread, so it only decrements the counter and
                                // posts message 1; the label itself is updated by the handler on
                                // the main thread.
                                recLen--;
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        };

                        fasong(shoujihao);
                    } else if (fssc.equals("再次发送") || fssc == "再次发送") {
                        recLen = 60;
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        task = new TimerTask() {
                            @Override
                            public void run() {
                                recLen--;
                                Message msg = new Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }
                        };

                        fasong(shoujihao);
                    }
                } else {
                    Toast.makeText(context, "请正确输入11位手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tijiao_layout://验证提交
                // Checks run in order: a valid phone number first, then a non-empty code; either
                // failure shows a toast and returns before the busy flag is touched.
                String value = yanzhengmashuru.getText().toString().trim();
                String shoujuhao = shoujihaoshuru.getText().toString().trim();
                boolean v1 = isMobile(shoujuhao);

                if (v1) {
                } else {
                    Toast.makeText(context, "请正确输入11位手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (value.equals("") || value == "") {
                    Toast.makeText(context, "请先输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                //只有未提交的状态下可以提交
                if (!istijiao) {
                    // The flag stays set until the bind request's execute callback clears it, so a
                    // double tap sends a single request.
                    istijiao = true;
                    tijiao(value, shoujuhao);

                    census(200);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaced on each send; onClick builds the task and fasong schedules it on this timer.
     */
    Timer timer = null;
    TimerTask task = null;

    /**
     * Seconds left in the countdown, decremented on the Timer thread and read by the handler.
     */
    private int recLen = 60;
    // 每秒刷新倒计时，结束后恢复为"再次发送"
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Trace: after 60 ticks the label reads "0秒". The 61st tick makes recLen -1,
                    // and the label is then replaced with "再次发送" as the timer is cancelled. That
                    // label re-enables the resend branch in onClick.
                    fasong.setText(recLen + "秒");
                    if (recLen < 0) {
                        timer.cancel();
                        fasong.setText("再次发送");
                    }
                    break;
            }
        }
    };

    private void fasong(final String now) {
        // The code parameter is an MD5 digest of the current BradaDexApplication.appmobile joined
        // to a fixed suffix, so its value depends on whatever appmobile holds when the button is
        // tapped.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoNum", String.valueOf(now));
        params.put("code", MD5.md5(BradaDexApplication.appmobile + "APP-LOGINCODE-VERIFY"));

        CustomerHttpClient.execute(context, HxServiceUrl.CHEYOUQUANDENGLU1, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String json) {

                JsonObject obj = JsonUtil.jsonToGoogleJsonObject(json);
                // message is compared as JSON text, so a string value keeps its quotes. For any
                // other message with a loginVo, its errMsg is shown through the handler so the
                // toast runs on the main thread.
                if (obj != null && obj.has("message") && !obj.get("message").toString().equals("\"success\"")) {
                    if (obj.has("loginVo")) {
                        final ErrorModel page = (ErrorModel) JsonUtil.jsonToBean(obj.get("loginVo").toString(), ErrorModel.class);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(WXBindLoginActivity.this, "" + page.getErrMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }

            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String reason) {
            }

        }, false);
        // The countdown starts one second after the request is handed to CustomerHttpClient and
        // then ticks every second, regardless of the server's reply; onClick must have built the
        // task first.
        timer.schedule(task, 1000, 1000);
    }

    String verifyState = "";
    String ykj = "";
    /**
     * 上传手机号和验证码，进行验证
     * 注册或者登录
     * 注册或者登录后需要处理逻辑--调用环信登陆，并关闭该窗口
     *
     * @param value
     * @param shoujihao
     */
    private void tijiao(final String value, final String shoujihao) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fasong.getWindowToken(), 0);

        Map<String, String> params = new HashMap<String, String>();
        params.put("phoNum", String.valueOf(shoujihao));
        params.put("code", String.valueOf(value));
        params.put("phoneType", "android");
        if (!TextUtils.isEmpty(unionid)) {
            params.put("unionid", "" + unionid);
            params.put("type", "1");
        } else {
            params.put("unionid", "" + openid);
            params.put("type", "2");
        }

        // szImei is joined with an empty string, so a null value is sent as the text "null".
        params.put("devicetoken", szImei + "");


        // The overlay's id has no case in onClick, so this listener makes it absorb taps without
        // any action while it is shown.
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);

        commonLoadingView = new CommonLoadingView1(this, loadinglayout, R.anim.loading_frame, "请稍后...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }

        CustomerHttpClient.execute(context, HxServiceUrl.loginbinding, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String json) {
                // Cleared before result runs, so after a rejected code the user can submit again.
                istijiao = false;
                result(json, shoujihao);
            }

            @Override
            public void executeSuccess() {
                setResult(RESULT_OK);
            }

            @Override
            public void executeFailure(String reason) {
                // Removes the overlay through runOnUiThread so the views change on the main
                // thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, false);
    }

    /**
     * 处理json返回数据
     * message为"success"时登录环信，其余情况提示错误信息
     */
    private void result(String json, String shoujihao) {
        try {
            final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(json);

            if (jsonobject != null && jsonobject.has("message")) {
                // JsonElement plus "" yields JSON text, so a string message is compared with its
                // quotes: a message of success becomes "\"success\"" here.
                final String pageinfo = jsonobject.get("message") + "";
                if (pageinfo.equals("\"success\"")) {
                    // All success handling is posted to the handler because it changes views,
                    // preferences and application state.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (jsonobject.has("appuser")) {
                                try {
                                    User user = null;
                                    // A failed User conversion is caught and ignored, leaving
                                    // vipstate at "0" from onCreate and userinfo unchanged.
                                    user = (User) JsonUtil.jsonToBean("" + jsonobject.get("appuser"), new TypeToken<User>() {
                                    }.getType());
                                    BradaDexApplication.vipstate = user.getVipState();
                                    BradaDexApplication.userinfo = user;
                                } catch (Exception e) {
                                }
                            }
                            String redList = "";
                            if (jsonobject.has("redlist")) {
                                // Saved without quotes to the "user" preferences; when redlist is
                                // absent, the stored value is left untouched.
                                redList = jsonobject.get("redlist") + "";
                            }
                            SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);

                            if (!TextUtils.isEmpty(redList)) {
                                sp.edit().putString("redList", redList.replaceAll("\"", "")).commit();
                            }


                            // loginVo is pulled from the raw body through StringUtil and supplies
                            // apptoken below.
                            final JsonObject loginVo = JsonUtil.jsonToGoogleJsonObject(StringUtil.getResultData(json, "loginVo").getData());

                            // Without huanxinid there is no chat account to log into, so the
                            // overlay is removed and a retry toast is shown.
                            if (!jsonobject.has("huanxinid")) {
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                                Toast.makeText(BaseActivity.context, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (TextUtils.isEmpty(jsonobject.has("huanxinid") + "")) {
                                return;
                            }


                            // verifystate and ykj are kept in fields with quotes stripped; they
                            // stay empty strings when the reply lacks them.
                            if (jsonobject.has("verifystate")) {
                                verifyState = jsonobject.get("verifystate") + "";
                                if (!TextUtils.isEmpty(verifyState)) {
                                    verifyState = verifyState.replaceAll("\"", "");
                                }
                            }
                            if (jsonobject.has("ykj")) {
                                ykj = jsonobject.get("ykj") + "";
                                if (!TextUtils.isEmpty(ykj)) {
                                    ykj = ykj.replaceAll("\"", "");
                                }
                            }


                            // The chat password is computed locally, as MD5 of the account id
                            // joined to a fixed suffix, and is not read from the reply.
                            final String huanxinzhanghao = jsonobject.get("huanxinid").getAsString().replace("\"", "");
                            final String huanxinmima = MD5.md5(huanxinzhanghao + "hx2carhuanxin");

                            // 把appmobile,apptoken放到application中
                            BradaDexApplication.appmobile = shoujihao;
                            // This apptoken is the element's JSON text, quotes included for a
                            // string; dengluhuanxin overwrites it with the plain getAsString value
                            // once the chat login returns.
                            BradaDexApplication.apptoken = loginVo.get("apptoken") + "";
                            // The chat login starts 100 ms later on the handler; onDestroy cancels
                            // it if the activity closes first.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    dengluhuanxin(huanxinzhanghao, huanxinmima, loginVo.get("apptoken").getAsString(), shoujihao);
                                }
                            }, 100);

                        }
                    });

                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Rejection path: the code field is cleared for re-entry, the server's
                            // message is shown as JSON text, and then the overlay is removed.
                            yanzhengmashuru.setText("");
                            Toast.makeText(BaseActivity.context, pageinfo + "", Toast.LENGTH_SHORT).show();
                            runOnUiThread(new Runnable() {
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
        } catch (Exception e) {
        }
    }

    private void dengluhuanxin(final String huanxinzhanghao, final String huanxinmima, final String apptoken, final String shoujihao) {
        // If either credential is empty, no chat login is attempted and the overlay is left as it
        // is.
        if (!TextUtils.isEmpty(huanxinzhanghao) && !TextUtils.isEmpty(huanxinmima)) {

            HxMessageManager.getInstance().login(huanxinzhanghao, huanxinmima, new MessageCallBack() {

                @Override
                public void onSuccess() {
                    // Credentials go both into application statics and into the "cheyouquan"
                    // preferences, each key with its own commit.
                    islogin = true;
                    BradaDexApplication.apptoken = apptoken;
                    BradaDexApplication.appmobile = shoujihao;
                    BradaDexApplication.apphxid = huanxinzhanghao;

                    SharedPreferences sp = context.getSharedPreferences("cheyouquan", MODE_PRIVATE);
                    sp.edit().putString("apptoken", apptoken).commit();
                    sp.edit().putString("appmobile", shoujihao).commit();
                    sp.edit().putString("apphxid", huanxinzhanghao).commit();
                    try {
                        Intent intent = new Intent(ACTION_MESSAGE);
                        WXBindLoginActivity.this.sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (loadinglayout != null) {
                                loadinglayout.removeAllViews();
                                loadinglayout.setVisibility(View.GONE);
                            }
                        }
                    });
                    // The "type" extra picks the exit. "xiaoxi" sets BradaDexApplication.cheyou
                    // and finishes, and another non-empty value leaves the activity open. No type
                    // calls BradaDexApplication.remove() and then routes through startToActivity.
                    String type = getIntent().getStringExtra("type");
                    if (type != null && !type.equals("")) {
                        if (type.equals("xiaoxi")) {
                            BradaDexApplication.cheyou = true;
                            finish();
                        }
                    } else {
                        BradaDexApplication.remove();
                        startToActivity(loginParamsBean);
                    }
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    // The error path stores the same credentials as onSuccess but sends no
                    // ACTION_MESSAGE broadcast. With no type extra it just finishes instead of
                    // following loginParams.
                    islogin = true;
                    BradaDexApplication.apptoken = apptoken;
                    BradaDexApplication.appmobile = shoujihao;
                    BradaDexApplication.apphxid = huanxinzhanghao;

                    SharedPreferences sp = context.getSharedPreferences("cheyouquan", MODE_PRIVATE);
                    sp.edit().putString("apptoken", apptoken).commit();
                    sp.edit().putString("appmobile", shoujihao).commit();
                    sp.edit().putString("apphxid", huanxinzhanghao).commit();
                    runOnUiThread(new Runnable() {

                        public void run() {
                            if (loadinglayout != null) {
                                loadinglayout.removeAllViews();
                                loadinglayout.setVisibility(View.GONE);
                            }


                        }
                    });
                    String type = getIntent().getStringExtra("type");
                    if (type != null && !type.equals("")) {
                        if (type.equals("xiaoxi")) {
                            BradaDexApplication.cheyou = true;
                            finish();
                        }
                    } else {
                        BradaDexApplication.remove();
                        finish();
                    }

                }
            });
        }

    }

    private void startToActivity(LoginParamsBean loginParams) {
        // With no loginParams, report success to the caller and close.
        if (loginParams == null) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        // An empty jumpType means the caller is identified by loginType. Each known value triggers
        // one side effect before the activity returns RESULT_OK and finishes; an unknown or empty
        // value only closes it.
        if (TextUtils.isEmpty(loginParams.getJumpType())) {
            //登录成功，判断是哪里过来的，需要跳转
            if (!TextUtils.isEmpty(loginParams.getLoginType())) {
                if ("9".equals(loginParams.getLoginType())) {
                    MainTabActivity.islogin = true;
                } else if ("119".equals(loginParams.getLoginType())) {
                    sendBroadcast(new Intent(ACTION_YIKOUJIA));
                } else if ("163".equals(loginParams.getLoginType())) {
                    Intent intent = new Intent(this, NewPersonGiftActivity.class);
                    startActivity(intent);
                } else if ("162".equals(loginParams.getLoginType())) {
                    census(631);
                } else if ("125".equals(loginParams.getLoginType())) {
                    Intent i = new Intent();
                    i.setClass(this, HeTongTiaoKuanActivity.class);
                    startActivity(i);
                }
            }
            setResult(RESULT_OK);
            finish();
        } else {
            //普通的跳转
            CommonJumpParams jumpParams = new CommonJumpParams(this, loginParams.getJumpType());
            jumpParams.setClickType(loginParams.getClickType());
            ActivityJumpUtil.commonJump(jumpParams);
        }
    }
}
