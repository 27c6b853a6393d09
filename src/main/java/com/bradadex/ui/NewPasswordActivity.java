/*
 * Lets a user set a new password for an account passed in by the starting Intent, then signs in
 * with it. findviews reads the Intent extras and wires the views; a TextWatcher on the first field
 * re-rates the password strength on every edit using isruo and iszhong. Pressing the submit layout
 * validates both fields and calls tijiao, whose success response posts login(), whose response
 * goes to result(). Both requests reuse loginName plus the app-wide appmobile and apptoken, and UI
 * changes from responses are always posted through handler.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewPasswordActivity extends BaseActivity implements
        View.OnClickListener {

    private EditText shoujihaomashuru;
    private EditText mimashuruqueren;
    /**
     * Set from the "loginName" extra in findviews and sent with both the save request and the
     * sign-in request.
     */
    private String loginName = "";
    /**
     * Set from the "checkcode" extra; sent only with the save request in tijiao.
     */
    private String checkcode = "";

    private LinearLayout qiangdu;

    private RelativeLayout hongse;
    private RelativeLayout huangse;
    private RelativeLayout lvse;


    private RelativeLayout tijiao_layout;

    private LinearLayout houtui_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newpassword);
        findviews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    /**
     * Must run after setContentView, since every findViewById here reads the newpassword layout.
     */
    private void findviews() {
        loginName = getIntent().getStringExtra("loginName");
        checkcode = getIntent().getStringExtra("checkcode");
        // Missing or empty extras show a toast and call finish(), but the method keeps going, so
        // the views below are still looked up and wired.
        if (loginName == null || loginName.equals("") || checkcode == null || checkcode.equals("")) {
            Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
            finish();
        }
        houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
        houtui_layout.setOnClickListener(this);

        shoujihaomashuru = (EditText) findViewById(R.id.shoujihaomashuru);
        mimashuruqueren = (EditText) findViewById(R.id.mimashuruqueren);

        shoujihaomashuru.setTransformationMethod(PasswordTransformationMethod.getInstance());

        mimashuruqueren.setTransformationMethod(PasswordTransformationMethod.getInstance());


        qiangdu = (LinearLayout) findViewById(R.id.qiangdu);

        hongse = (RelativeLayout) findViewById(R.id.hongse);
        huangse = (RelativeLayout) findViewById(R.id.huangse);
        lvse = (RelativeLayout) findViewById(R.id.lvse);


        // Shows the strength indicator (red / yellow / green) for the new password
        shoujihaomashuru.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than the Editable argument; both hold the same
                // text after the change.
                String ss = shoujihaomashuru.getText().toString();
                if (ss == null || ss.equals("")) {
                    qiangdu.setVisibility(View.GONE);
                } else {
                    qiangdu.setVisibility(View.VISIBLE);
                    // Weak wins first: any text under 6 characters, or made of only one kind of
                    // character, shows hongse alone. For example "ab12!" mixes kinds but has 5
                    // characters, so it is still rated weak.
                    if (isruo(ss) || ss.length() < 6) {
                        hongse.setVisibility(View.VISIBLE);
                        huangse.setVisibility(View.INVISIBLE);
                        lvse.setVisibility(View.INVISIBLE);
                    } else if (iszhong(ss) && ss.length() >= 10) {
                        hongse.setVisibility(View.INVISIBLE);
                        huangse.setVisibility(View.INVISIBLE);
                        lvse.setVisibility(View.VISIBLE);
                    } else {
                        hongse.setVisibility(View.INVISIBLE);
                        huangse.setVisibility(View.VISIBLE);
                        lvse.setVisibility(View.INVISIBLE);
                    }

                }


            }
        });


        tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
        tijiao_layout.setOnClickListener(this);
    }


    /**
     * Matches text made entirely of digits, entirely of ASCII letters, or entirely of the symbols
     * !.,;@#$%^&*; a mix of any two kinds does not match.
     */
    public boolean isruo(String str) {
        String REGEX_PWD = "^(?:\\d+|[a-zA-Z]+|[!.,;@#$%^&*]+)$";
        Pattern p = Pattern.compile(REGEX_PWD);
        Matcher m = p.matcher(str);
        return m.matches();

    }

    /**
     * Each negative lookahead rejects text drawn from only one or two of the kinds letters, digits
     * and listed symbols, and the final class limits every character to that set. A match
     * therefore needs all three kinds, e.g. "ab12!" matches but "ab12" and "ab!!" do not.
     */
    public boolean iszhong(String str) {
        String REGEX_PWD = "^(?![a-zA-Z]+$)(?!\\d+$)(?![!！?？；，。：＠*&+-.。,;@#$%^&*]+$)(?![a-zA-Z\\d]+$)(?![a-zA-Z!！?？；，。：＠*&+-.,;@#$%^&*]+$)(?![\\d!！?？；，。：＠*&+-.,;@#$%^&*]+$)[a-zA-Z\\d!！?？；，。：＠*&+-.,;@#$%^&*]+$";
        Pattern p = Pattern.compile(REGEX_PWD);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    private boolean ischoose = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.houtui_layout: {
                finish();
                break;
            }

            case R.id.tijiao_layout: {
                String pwd1 = shoujihaomashuru.getText().toString();
                String pwd2 = mimashuruqueren.getText().toString();
                // Both fields must be non-empty and equal before anything is sent; on failure the
                // user only sees a toast and no request is made.
                if (pwd1 == null || pwd1.equals("") || pwd2 == null || pwd2.equals("")) {
                    Toast.makeText(context, "请先输入新的密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                tijiao(pwd1);


                break;
            }
            default:
                break;
        }
    }

    /**
     * The new password is trimmed and then hashed once with MD5 before sending, so leading or
     * trailing spaces typed by the user are dropped.
     */
    private void tijiao(String newpassword) {
        Map<String, String> conditionsMap = new HashMap<>();
        conditionsMap.put("loginName", loginName);
        conditionsMap.put("checkcode", checkcode);
        conditionsMap.put("appmobile", BradaDexApplication.appmobile);
        conditionsMap.put("apptoken", BradaDexApplication.apptoken);
        conditionsMap.put("newpassword", MD5.md5(newpassword.trim()));
        CustomerHttpClient.execute(context,
                HxServiceUrl.SAVEPASSWORD, conditionsMap,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String result) {

                    }

                    @Override
                    public void execute(String result) {
                        // Only this callback handles the reply; executeSuccess and executeFailure
                        // do nothing, so a failed request leaves the screen unchanged.
                        final JsonObject json = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        if (json != null && json.has("message")) {

                            final String pageinfo = json.get("message")
                                    .toString();
                            // JsonElement.toString keeps the JSON quotes on a string value, which
                            // is why the comparison includes them; a message of success arrives as
                            // "\"success\"".
                            if (pageinfo.equals("\"success\"")) {
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Signing in starts only after the save reply reports
                                        // success, so it runs with the password that was just
                                        // stored.
                                        login();
                                    }
                                });

                            } else {
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Any other message is shown as-is, quotes included; a
                                        // reply that is not an object with "message" produces no
                                        // feedback at all.
                                        Toast.makeText(context, pageinfo,
                                                Toast.LENGTH_SHORT).show();

                                    }
                                });
                            }
                        }
                    }
                }, true);
    }

    private void login() {
        // Re-reads the first field instead of taking the value from tijiao; it matches what was
        // saved as long as the field is not edited in between.
        String password = shoujihaomashuru.getText().toString().trim();
        Map<String, String> conditionsMap = new HashMap<String, String>();
        conditionsMap.put("mobile", BradaDexApplication.appmobile);
        conditionsMap.put("apptoken", BradaDexApplication.apptoken);
        conditionsMap.put("loginName", loginName);
        // This request hashes differently from the save request: MD5 of the password, with a fixed
        // string appended, hashed by MD5 again.
        conditionsMap.put("password", MD5.md5(MD5.md5(password) + "YOUR_PASSWORD_SALT"));
        CustomerHttpClient.execute(this, HxServiceUrl.ZHANGHAOBANGDING,

                conditionsMap, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {

                    }

                    @Override
                    public void execute(String result) {
                        result(result);
                    }
                });
    }

    /**
     * Same "message" check as in tijiao. On success it calls BradaDexApplication.remove() before
     * finish(), so that call completes before the screen closes; otherwise the message is shown in
     * a toast.
     */
    private void result(String result) {

        final JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
        if (json != null && json.has("message")) {

            final String pageinfo = json.get("message").toString();
            if (pageinfo.equals("\"success\"")) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        BradaDexApplication.remove();

                        finish();
                    }
                });

            } else {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(context, "" + pageinfo,
                                Toast.LENGTH_SHORT).show();

                    }
                });
            }
        }

    }
}
