/*
 * Runs a voice search screen. Speech is recognized through MyRecognizer, and partial text is shown
 * live. After a final result, the first candidate is posted to a server search. The server's
 * "type" decides what happens next: it opens MyVipReactActivity, shows a "no vehicles" prompt with
 * a find-car button, or asks the user to retry. The price and sysSerial fields carry the server's
 * filter from that response to the later button click. initSpeech must run before initPermission,
 * because a granted permission calls startSpeech, which uses myRecognizer. The recognizer is
 * released when the close button is pressed and again in onDestroy.
 */
package com.bradadex.ui.tool;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.util.AuthUtil;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.MyMessageStatusRecogListener;
import com.bradadex.listener.SpeechStatusRecogListener;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.RequestUtil;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.VoiceWaveView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecogActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "SpeechRecogActivity";

    private RelativeLayout rl_ai_findcar;
    /**
     * Created in initSpeech with the listener chain attached; released in the close-button handler
     * and in onDestroy.
     */
    protected MyRecognizer myRecognizer;

    /**
     * This Handler is given to MyMessageStatusRecogListener, so status messages from the base
     * listener end up in handleMsg, which only logs them.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            handleMsg(msg);
        }

        ;
    };
    private ImageView iv_start_speech;
    private ImageView iv_close;
    private TextView tv_result;
    private TextView tv_search_result;
    private VoiceWaveView voiceWaveView;

    /**
     * Filled only by a type "2" search response from sysMoney, either as one value or as
     * "min_max"; read by the find-car click.
     */
    private String price;
    private String sysSerial;
    private TextView tv_tip;
    private LinearLayout ll_loading;
    private CommonLoadingView1 commonLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech_recog);
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_search_result = (TextView) findViewById(R.id.tv_search_result);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rl_ai_findcar = (RelativeLayout) findViewById(R.id.rl_ai_findcar);
        voiceWaveView = (VoiceWaveView) findViewById(R.id.voiceWaveView);
        iv_start_speech = (ImageView) findViewById(R.id.iv_start_speech);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        // Shown between a final recognition result and the end of the server request; hidden by
        // hideLoading.
        commonLoadingView = new CommonLoadingView1(SpeechRecogActivity.this,ll_loading,R.anim.loading_frame,"语音识别中");
        rl_ai_findcar.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_start_speech.setOnClickListener(this);
        // Order matters: the recognizer and the wave must exist before initPermission, which may
        // start listening at once.
        initSpeech();
        initVoiceWave();
        initPermission();
    }

    /**
     * 初始化声波波形
     */
    private void initVoiceWave() {
        // 波形的运行时间，单位是毫秒
        voiceWaveView.setDuration(700);
        // 起始静止状态的线条
        voiceWaveView.addHeader(2);
        voiceWaveView.addHeader(4);
        // 有波动动画的线条
        voiceWaveView.addBody(27);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(60);
        voiceWaveView.addBody(24);
        voiceWaveView.addBody(10);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(14);
        voiceWaveView.addBody(8);
        // 结尾静止状态的线条,与header对应
        voiceWaveView.addFooter(4);
        voiceWaveView.addFooter(2);
    }


    private void initSpeech() {
        MyMessageStatusRecogListener listener = new MyMessageStatusRecogListener(handler);

        // The delegate turns SDK events into view updates: live text, the search trigger, and
        // resetting the UI after an error.
        listener.setSpeechStatusRecogListener(new SpeechStatusRecogListener() {

            @Override
            public void onAsrPartialResult(String[] results) {
                // A null or empty array is ignored; only the first candidate is shown.
                if (results == null || results.length <= 0)
                    return;
                Log.e("onAsrPartialResult", results[0]);
                tv_result.setText(results[0]);
                // The hint text is hidden as soon as any recognized text appears.
                tv_tip.setVisibility(View.GONE);
            }

            @Override
            public void onAsrFinalResult(final String[] results) {
                if (results == null || results.length <= 0)
                    return;
                Log.e("onAsrFinalResult", results[0]);
                tv_result.setText(results[0]);

                // Uses two delays. After 300 ms the wave stops, the mic button returns and loading
                // is shown. 1000 ms later, about 1.3 s after the result, requestRecog sends the
                // text. Each stage checks isFinishing, so nothing runs if the user has closed the
                // screen during the wait.
                CommonUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SpeechRecogActivity.this.isFinishing())
                            return;
                        voiceWaveView.stop();
                        voiceWaveView.setVisibility(View.GONE);
                        iv_start_speech.setVisibility(View.VISIBLE);

                        commonLoadingView.show();
                        CommonUtils.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (SpeechRecogActivity.this.isFinishing())
                                    return;
                                requestRecog(results[0]);
                            }
                        }, 1000);
                    }
                }, 300);

            }

            @Override
            public void onAsrFinishError(int errorCode, int subErrorCode) {
                // Every error, including errorCode 3 with subErrorCode 3101, ends with the same
                // prompt and the same reset: the wave is stopped and hidden, and the mic button is
                // shown again.
                if(errorCode == 3 && subErrorCode == 3101){
                    tv_search_result.setVisibility(View.VISIBLE);
                    tv_search_result.setText("未识别到声音，请点击麦克风重新录入");
                    voiceWaveView.stop();
                    voiceWaveView.setVisibility(View.GONE);
                    iv_start_speech.setVisibility(View.VISIBLE);
                } else {
                    tv_search_result.setVisibility(View.VISIBLE);
                    tv_search_result.setText("未识别到声音，请点击麦克风重新录入");
                    voiceWaveView.stop();
                    voiceWaveView.setVisibility(View.GONE);
                    iv_start_speech.setVisibility(View.VISIBLE);
                }
            }
        });
        // The SDK reports to the listener, which forwards to the delegate above, so recognizer
        // events reach the views through this chain.
        myRecognizer = new MyRecognizer(this, listener);
    }

    private void handleMsg(Message msg) {
        // A null message or a message without an object is ignored.
        if (msg != null && msg.obj != null) {
            Log.e("Message=", msg.obj.toString());
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_ai_findcar) {
            // The condition is submitted only after a type "2" response has stored both values.
            // For example, price "10_20" gives min "10" and max "20", while price "15" has no
            // underscore and gives min "0" and max "15".
            if (!TextUtils.isEmpty(sysSerial) && !TextUtils.isEmpty(price)) {
                String[] splitPrice = price.split("_");
                String minprice = "0";
                String maxprice = price;
                if (splitPrice.length > 1) {
                    minprice = splitPrice[0];
                    maxprice = splitPrice[1];
                }
                addUserCondition(sysSerial, minprice, maxprice);
            }

            // The page opens whether or not a condition was submitted, and it does not wait for
            // the asynchronous addUserCondition request.
            Intent intent = new Intent(SpeechRecogActivity.this, MyVipReactActivity.class);
            intent.putExtra("typepage", "1080");
            startActivity(intent);
        } else if (v.getId() == R.id.iv_start_speech) {
            startSpeech();
        } else if (v.getId() == R.id.iv_close) {
            // The recognizer is released before finish, so recording stops even before onDestroy
            // runs.
            if (myRecognizer != null) {
                myRecognizer.release();
            }
            finish();
        }
    }

    protected void startSpeech() {

        // Resets the screen for a new attempt: it hides the mic button, the old search message and
        // the find-car button, then shows and starts the wave and clears any earlier text.
        iv_start_speech.setVisibility(View.GONE);
        tv_search_result.setVisibility(View.GONE);
        rl_ai_findcar.setVisibility(View.GONE);
        voiceWaveView.setVisibility(View.VISIBLE);
        voiceWaveView.start();
        tv_result.setText("");

        Map<String, Object> params = fetchParams();
        // asrParams refers to the same map object as params, so the check sees exactly what is
        // passed to start.
        Map<String, Object> asrParams = params;
        // 检查识别参数与环境，结果输出到日志
        new AutoCheck(this.getApplicationContext(), new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.e("AutoCheckMessage", message);
                    }
                }
            }
        }, false).checkAsr(asrParams);
        // 调用开始。
        myRecognizer.start(params);
    }

    /**
     * 获取识别参数信息
     *
     * @return
     */
    protected Map<String, Object> fetchParams() {
        // A new map is built on each call with the same three credential keys as
        // AuthUtil.getParam, plus voice-activity settings, and it is handed unchanged to the check
        // and to myRecognizer.start.
        Map<String, Object> params = new HashMap<String, Object>();

        // 添加appid，appkey，secretkey
        params.put("appid", AuthUtil.getAppId());
        params.put("key", AuthUtil.getAk());
        params.put("secret", AuthUtil.getSk());

        //vad设置开始

        // 端点超时时间，单位毫秒
        params.put("vad.endpoint-timeout", 2000);

        params.put("accept-audio-volume", false);//是否需要音量回调
        // Volume callbacks are turned off, so the wave animation runs on its own timer rather than
        // following the microphone level.
        params.put("vad", "vad");

        //vad设置结束

        return params;
    }

    private void initPermission() {
        // From API 23 on, RECORD_AUDIO is a runtime permission and must be checked here; on older
        // systems it is granted at install, so listening starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                //已有录音权限，开始识别
                try {
                    startSpeech();
                } catch (Exception e) {
                    // Any exception from startSpeech is printed and swallowed, so the screen stays
                    // open in whatever state startSpeech reached.
                    e.printStackTrace();
                }

            } else {
                // 尚无录音权限，向用户说明并申请。
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("权限申请");
                builder.setMessage("获取麦克风录音权限，进行录音，识别语音转成文本");
                builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 123 must match the check in onRequestPermissionsResult, or
                        // the user's answer is ignored.
                        ActivityCompat.requestPermissions(SpeechRecogActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 123);
                    }
                });

                builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusing only closes the dialog; no recognition starts.
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        } else {
            //这个说明系统版本在6.0之下，不需要动态获取权限。
            try {
                startSpeech();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // is treated like a denial and sends the user to settings.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授权成功，开始识别
                try {
                    startSpeech();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //授权失败，进入设置界面
                gotoSetting();

            }
        }
    }

    public void gotoSetting() {
        Intent localIntent = new Intent();
        try {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Opens the details page for the package named com.hx.ui. If no activity can handle
            // that intent, startActivity throws and the general application settings list is
            // opened instead.
            localIntent.setData(Uri.fromParts("package", "com.hx.ui", null));
            startActivity(localIntent);
        } catch (Exception e) {
            startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
        }
    }

    @Override
    protected void onDestroy() {
        if (myRecognizer != null) {
            // Also releases when the screen is destroyed by the system or by navigation, not just
            // by the close button.
            myRecognizer.release();
        }
        super.onDestroy();
    }

    /**
     * 语音识别AI找车
     */
    private void requestRecog(final String text) {

        //埋点
        RequestUtil.census(SpeechRecogActivity.this, 1999, text);

        JSONObject json = new JSONObject();
        try {
            // Session fields come from static fields on BradaDexApplication. If put throws, the
            // exception is printed and whatever fields were already added are still sent.
            json.put("appmobile", BradaDexApplication.appmobile);
            json.put("apptoken", BradaDexApplication.apptoken);
            json.put("question", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.AI_FINDCAR_RECOG, json.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // A null or empty body is ignored; loading is then hidden only through
                // executeSuccess or executeFailure.
                if (TextUtils.isEmpty(result))
                    return;

                // The body is parsed and the views are updated on the UI thread, since this
                // callback may not arrive on it.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean success = jsonObject.getBoolean("success");
                            // Nothing changes on screen when success is false or data is missing.
                            if (success && jsonObject.has("data")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String type = data.getString("type");
                                if ("1".equals(type)) {
                                    Intent intent = new Intent(SpeechRecogActivity.this, MyVipReactActivity.class);
                                    Map<String, String> paramsMap = new HashMap<String, String>();
                                    paramsMap.put("question", text);
                                    intent.putExtra("typepage", "1092");
                                    // The cast to HashMap selects the Serializable overload of
                                    // putExtra, because HashMap is Serializable and Map is not.
                                    intent.putExtra("paramsMap", (HashMap) paramsMap);
                                    startActivity(intent);
                                } else if ("2".equals(type)) {
                                    tv_search_result.setVisibility(View.VISIBLE);
                                    tv_search_result.setText("当前条件下暂无车辆！推荐您使用AI找车");
                                    tv_tip.setVisibility(View.VISIBLE);
                                    tv_result.setText("");
                                    rl_ai_findcar.setVisibility(View.VISIBLE);
                                    // If filterCompared or one of its keys is missing, the
                                    // JSONException is thrown here. The prompt and button are
                                    // already shown, but price and sysSerial keep their previous
                                    // values.
                                    JSONObject filterCompared = data.getJSONObject("filterCompared");
                                    price = filterCompared.getString("sysMoney");
                                    sysSerial = filterCompared.getString("sysSerial");
                                } else {
                                    tv_search_result.setVisibility(View.VISIBLE);
                                    tv_search_result.setText("未识别到找车条件，请点击麦克风重试");
                                    tv_tip.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {

                // The loading view is hidden on both success and failure, so it never stays on
                // screen after the request ends.
                hideLoading();
            }

            @Override
            public void executeFailure(String errorMessage) {

                hideLoading();
            }
        });
    }

    private void hideLoading() {

        // Uses runOnUiThread so it can be called from any thread while the view is touched only on
        // the UI thread; the null check covers a call before onCreate has created the view.
        SpeechRecogActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(commonLoadingView != null){
                    commonLoadingView.hide();
                }
            }
        });
    }


    /**
     * 提交用户找车条件
     *
     * @param serialCode
     * @param min
     * @param max
     */
    private void addUserCondition(String serialCode, String min, String max) {

        // Sends the series code and price bounds taken from the last type "2" response, together
        // with the session fields, as strings.
        JSONObject json = new JSONObject();
        try {
            json.put("appmobile", BradaDexApplication.appmobile);
            json.put("apptoken", BradaDexApplication.apptoken);
            json.put("serialCode", serialCode);
            json.put("minPrice", min);
            json.put("maxPrice", max);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Nothing on screen depends on the reply: the success and failure callbacks are empty, and
        // the body is only parsed.
        CustomerHttpClient.postJson(HxServiceUrl.addUserCondition, json.toString(),
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                    @Override
                    public void execute(final String result) {
                        if (TextUtils.isEmpty(result))
                            return;

                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Parsing reads success, and a malformed body or missing key
                                    // is printed without affecting the user.
                                    JSONObject jsonObject = new JSONObject(result);
                                    boolean success = jsonObject.getBoolean("success");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }
}
