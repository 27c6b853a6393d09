/*
 * Builds the personal settings screen, which has a push notification switch, an app update check
 * with a download progress dialog, a privacy policy link, logout, and a backend host picker that
 * is shown only in debuggable builds. onCreate must call findallview before init, because init
 * writes the version into help_label and findallview is what binds that view. The isopen flag
 * holds the push state as the server last confirmed it, and openorcloase changes it only when the
 * server reports success. Logout runs through the chat SDK callback, which clears the session held
 * in BradaDexApplication's static fields and in the stored preferences, then broadcasts and
 * closes.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.hx.update.UpdateManager;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SwitchButton;
import com.bradadex.view.DialogHelper;

import java.util.HashMap;
import java.util.Map;

//设置页面
public class GeRenSettingActivity extends Activity implements View.OnClickListener {
    RelativeLayout tuichuzhanghao,fanhui_layout;
    SwitchButton tuisongswitch;
    private String pushswitch = "on";
    /**
     * Starts as true but is recomputed in findallview, which sets it true only when the intent
     * extra is exactly "on" and system notifications are enabled.
     */
    private boolean isopen = true;//默认推送是打开的
    TextView help_label;// 显示当前版本
    private RelativeLayout rl_privacy_policy;

    private UpdateManager updateMan;
    /**
     * Broadcast action sent after logout on both the success path and the error path, after the
     * stored session has been cleared.
     */
    private final static String ACTION_TUICHU = "com.bradadex.tuichumessage";
    private RelativeLayout gengxinjiantou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gerensetting);
        // Must come before init, because init calls help_label.setText and help_label stays null
        // until this binds it.
        findallview();
        init();
        initSwitchUrl();
    }

    /**
     * 初始化切换域名的方法
     */
    private void initSwitchUrl() {
        RelativeLayout rl_url = (RelativeLayout) findViewById(R.id.rl_url);
        RadioGroup rg_switch = (RadioGroup) findViewById(R.id.rg_switch);

        //获取App的包信息
        try {
            ApplicationInfo info = this.getApplicationInfo();
            // The host picker row is visible only when the installed app carries the debuggable
            // flag, and any exception while reading it hides the row.
            if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {//如果是debug模式,则显示切换域名的UI
                rl_url.setVisibility(View.VISIBLE);
                //根据默认的url,来设置默认选中的条目
                if (SystemConstant.HTTP_SERVICE_URL.equals("http://www.carsite.example/")) {
                    rg_switch.check(R.id.rb_standard);
                } else if (SystemConstant.HTTP_SERVICE_URL.equals("http://www.testsite.example/")) {
                    rg_switch.check(R.id.rb_test);
                } else {
                    rg_switch.check(R.id.rb_pre);
                }

            } else {//如果是release版本,那么就不需要该项功能
                rl_url.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            rl_url.setVisibility(View.GONE);
        }

        // The listener is attached after the initial check call above, so the preselection does
        // not rewrite any URLs. It assigns the static host fields in SystemConstant for the whole
        // process, so the choice applies to later requests that read those fields. The shown code
        // does not persist it.
        rg_switch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_standard) {//标准线
                    SystemConstant.HTTP_SERVICE_URL = "http://www.carsite.example/";
                    SystemConstant.HTTP_SERVICE_URLYUMING = "http://www.carsite.example/";
                    SystemConstant.HTTPS_SERVICE_URL = "http://www.carsite.example/";
                    SystemConstant.HTTP_SERVICE_URLSHARE = "http://www.carsite.example/";
                    // HTTP_URL_STATE records the selected line as "1" for standard, "2" for test
                    // and "3" for pre-release.
                    BradaDexApplication.HTTP_URL_STATE="1";
                } else if (checkedId == R.id.rb_test) {//测试线
                    SystemConstant.HTTP_SERVICE_URL = "http://www.testsite.example/";
                    SystemConstant.HTTP_SERVICE_URLYUMING = "http://www.testsite.example/";
                    SystemConstant.HTTPS_SERVICE_URL = "http://www.testsite.example/";
                    SystemConstant.HTTP_SERVICE_URLSHARE = "http://www.testsite.example/";
                    BradaDexApplication.HTTP_URL_STATE="2";
                } else {//预上线
                    SystemConstant.HTTP_SERVICE_URL = "http://test.testsite.example/";
                    SystemConstant.HTTP_SERVICE_URLYUMING = "http://test.testsite.example/";
                    SystemConstant.HTTPS_SERVICE_URL = "http://test.testsite.example/";
                    SystemConstant.HTTP_SERVICE_URLSHARE = "http://test.testsite.example/";
                    BradaDexApplication.HTTP_URL_STATE="3";
                }

            }
        });
    }

    private void init() {
        PackageInfo pInfo = null;
        try {
            // Looking up the app's own package normally succeeds, but if it fails pInfo stays null
            // and the version label is left as the layout defines it.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo != null) {
            help_label.setText("当前版本：" + pInfo.versionName);
        }
    }

    private void findallview() {
        tuisongswitch = (SwitchButton) findViewById(R.id.tuisongswitch);

        // The isChecked argument is ignored and the request direction comes from isopen. For
        // example, when isopen is true, openorcloase(1) asks the server to turn push off.
        tuisongswitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isopen) {
                    openorcloase(1);
                } else {
                    openorcloase(2);
                }

            }
        });
        // getStringExtra returns null when the extra is absent, and the TextUtils.isEmpty check
        // below treats that as off.
        pushswitch = getIntent().getStringExtra("pushswitch");
        //根据android的版本判断是否已经把通知关闭了
        //兼容android4.0需要引入一个v4包
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // If the user has disabled notifications for the app at the system level, the switch shows
        // off whatever the caller passed.
        boolean isOpened = manager.areNotificationsEnabled();
        if(!isOpened){
            pushswitch = "off";
        }
        // Only the exact string "on" counts as enabled, so null, empty or any other value leaves
        // push off.
        if (TextUtils.isEmpty(pushswitch) || !pushswitch.equals("on")) {
            isopen = false;
            tuisongswitch.setChecked(false);
        } else {
            isopen = true;
            tuisongswitch.setChecked(true);
        }
        gengxinjiantou = (RelativeLayout) findViewById(R.id.gengxinjiantou);
        fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
        help_label = (TextView) findViewById(R.id.help_label);
        tuichuzhanghao = (RelativeLayout) findViewById(R.id.tuichuzhanghao);
        tuichuzhanghao.setOnClickListener(this);
        gengxinjiantou.setOnClickListener(this);
        fanhui_layout.setOnClickListener(this);
        //隐私政策
        rl_privacy_policy = (RelativeLayout) findViewById(R.id.rl_privacy_policy);
        rl_privacy_policy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch is chosen by view id, so a view reaches this method only if findallview
        // registered it with setOnClickListener(this).
        if (v.getId() == R.id.gengxinjiantou) {
            // A new UpdateManager is created on every tap, and appUpdateCb uses whichever instance
            // was stored last.
            updateMan = new UpdateManager(this, appUpdateCb);
            updateMan.checkUpdate();
        } else if (v.getId() == R.id.fanhui_layout) {
            finish();
        } else if (v.getId() == R.id.tuichuzhanghao) {
            BaseActivity.census(368);
            loginout();
        } else if (v.getId() == R.id.tuisongswitch) {
            if (isopen) {
                openorcloase(1);
            } else {
                openorcloase(2);
            }
        } else if (v.getId() == R.id.rl_privacy_policy) {
            Intent intent = new Intent();
            intent.setClass(this, NewWebViewActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", SystemConstant.PRIVACY_POLICY_URL);
            startActivity(intent);
        }
    }

    /**
     * A type of 1 sends pushSwitch=off and any other value sends on. The request is a GET carrying
     * the current appmobile and apptoken from BradaDexApplication. isopen changes only in execute,
     * and only when the reply's message field equals "success". For example, type 2 with a reply
     * of {"message":"success"} sets isopen to true. Any other reply, or a failure callback, leaves
     * isopen unchanged.
     */
    private void openorcloase(final int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        if (type == 1) {
            params.put("pushSwitch", "off");
        } else {
            params.put("pushSwitch", "on");
        }
        CustomerHttpClient.execute(this, HxServiceUrl.setapppushswitch,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String msg) {
                    }

                    @Override
                    public void execute(String resultStr) {
                        JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(resultStr);
                        if (jsonobject != null) {
                            if (jsonobject.has("message")) {// 正常调用接口时候返回正确的信息的方法。
                                // Gson's JsonElement.toString returns JSON text, so a string value
                                // keeps its surrounding quotes, which is why the comparison
                                // includes escaped quotes.
                                if (jsonobject.get("message").toString()
                                        .equals("\"success\"")) {
                                    if (type == 1) {
                                        isopen = false;
                                    } else {
                                        isopen = true;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * checkUpdate leads to checkUpdateCompleted. When the user confirms an update, that builds the
     * progress dialog and starts downloadPackage, which then reports through
     * downloadProgressChanged and finally downloadCompleted.
     */
    UpdateManager.UpdateCallback appUpdateCb = new UpdateManager.UpdateCallback() {
        @Override
        public void downloadProgressChanged(int progress) {
            // The dialog exists only after the user confirms an update, and after dismissal
            // isShowing is false, so progress reported at those times is dropped.
            if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                updateProgressDialog.setProgress(progress);
            }
        }

        @Override
        public void downloadCompleted(Boolean sucess, CharSequence errorMsg) {
            if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                updateProgressDialog.dismiss();
            }
            // On success, update is called on the same UpdateManager that downloaded the package.
            if (sucess) {
                updateMan.update();
            } else {
                DialogHelper.Confirm(GeRenSettingActivity.this,
                        R.string.dialog_error_title,
                        R.string.dialog_downfailed_msg,
                        R.string.dialog_downfailed_msg22,
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A retry starts downloadPackage again without creating a new
                                // progress dialog, and since the old one was dismissed above, that
                                // download's progress is not shown.
                                updateMan.downloadPackage();
                            }
                        }, R.string.dialog_downfailed_btnnext, null);
            }
        }

        @Override
        public void downloadCanceled() {
        }

        @Override
        public void checkUpdateCompleted(Boolean hasUpdate, CharSequence updateInfo) {
            if (hasUpdate) {
                // The message text is built by concatenating the update message, the updateInfo
                // text from UpdateManager, the version string and a second message.
                DialogHelper.Confirm(GeRenSettingActivity.this, getText(R.string.dialog_update_title), getText(R.string.dialog_update_msg).toString() + updateInfo + getText(R.string.version) + getText(R.string.dialog_update_msg2).toString(),
                        getText(R.string.dialog_update_btnupdate), new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                updateProgressDialog = new ProgressDialog(GeRenSettingActivity.this);
                                updateProgressDialog.setMessage(getText(R.string.dialog_downloading_msg));
                                updateProgressDialog.setIndeterminate(false);
                                updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                // With the maximum at 100, the values passed to
                                // downloadProgressChanged are drawn against a scale of 100.
                                updateProgressDialog.setMax(100);
                                updateProgressDialog.setProgress(0);
                                updateProgressDialog.show();
                                updateMan.downloadPackage();
                            }
                        }, getText(R.string.dialog_update_btnnext), null);
            } else {
                // The toast is shown only when the check reports no update.
                Toast.makeText(GeRenSettingActivity.this, "已经是最新版本", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * This field is declared after appUpdateCb, but the callback reads it through the activity
     * instance when it runs, not during construction.
     */
    private ProgressDialog updateProgressDialog;

    //退出登录
    private void loginout() {
        // 环信退出登录
        DemoHXSDKHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The in-memory session is cleared first, so any code reading these statics
                // afterwards sees a logged-out user. vipstate is cleared only on this success
                // path.
                BradaDexApplication.apptoken = "";
                BradaDexApplication.appmobile = "";
                BradaDexApplication.apphxid = "";
                BradaDexApplication.vipstate = "";
                // Each key is written by its own edit and commit, so the three writes happen one
                // after another, each blocking on disk.
                SharedPreferences sharedPreferences = getSharedPreferences("cheyouquan", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("apptoken", "").commit();
                sharedPreferences.edit().putString("appmobile", "").commit();
                sharedPreferences.edit().putString("apphxid", "").commit();
                // runOnUiThread makes the broadcast, the badge change and finish run on the main
                // thread, whichever thread delivers onSuccess.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(ACTION_TUICHU);
                        sendBroadcast(i);
                        HuanXinContractFriends.setfiendsclear();
                        HuanXinContractFriends.setfiendsbyidclear();
                        // This reads MainTabActivity's static unread_msg_number view directly, so
                        // that view must already be set or this line throws.
                        MainTabActivity.unread_msg_number.setVisibility(View.INVISIBLE);
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Even when the SDK logout fails, the same session fields and preference keys are
                // cleared, so locally the user is logged out anyway.
                BradaDexApplication.apptoken = "";
                BradaDexApplication.appmobile = "";
                BradaDexApplication.apphxid = "";
                SharedPreferences sharedPreferences = getSharedPreferences("cheyouquan", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("apptoken", "").commit();
                sharedPreferences.edit().putString("appmobile", "").commit();
                sharedPreferences.edit().putString("apphxid", "").commit();
                // The handler is bound to the main looper, whichever thread runs onError.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        // Any exception from the broadcast, the cache clearing or the badge change
                        // is swallowed, and the steps after it, including finish, are then
                        // skipped.
                        try {
                            Intent i = new Intent(ACTION_TUICHU);
                            sendBroadcast(i);
                            HuanXinContractFriends.setfiendsclear();
                            HuanXinContractFriends.setfiendsbyidclear();
                            MainTabActivity.unread_msg_number.setVisibility(View.INVISIBLE);
                            finish();
                        } catch (Exception e) {
                        }
                    }
                });

            }
        });

    }

}
