/*
 * Shows the user's verification page, with a personal tab and a company tab, and binds WeChat and
 * QQ accounts to the user's phone number. Each onResume sends two requests: getdata fills the
 * profile, real-name state and the WeChat, QQ and bank labels; getCompanyInfo fills verifyPerson
 * and the company fields. A WeChat code passed in the launch intent, or a QQ login result, is
 * turned into a unionid by the server, then upLoad binds it (type 1 for WeChat, 2 for QQ) and, on
 * success, calls getdata again. onViewClicked reads the state these requests leave behind
 * (personverify, verifyPerson, myUserInfo and the bind labels' text) to choose its action.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.floating_action_button.PreferencesUtils;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.User;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.mine.CompanyAuthenticateActivity;
import com.bradadex.util.JsonUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRenzhengActivity extends BaseActivity2 {

    /**
     * View fields are filled by the generated binder in onCreate; they are null before
     * ButterKnife.bind runs and after unbind.
     */
    SimpleDraweeView touxiang;
    TextView tvName;
    TextView tvPersonal;
    ImageView imgPersonal;
    TextView tvCompany;
    ImageView imgCompany;
    TextView tvPhone;
    TextView tvRealName;
    TextView tvWchat;
    TextView tvQq;
    TextView tv_bank;
    LinearLayout llPersonal;
    TextView tvCompanyname;
    TextView tvBossname;
    TextView tvBossid;
    TextView tvZhucehao;
    TextView tvAdress;
    LinearLayout llCompany;
    RelativeLayout rl_zhima;

    /**
     * Bank binding value from the last getdata response, with its quotes removed; "" until a
     * response with bargBind arrives.
     */
    String bargBind = "";

    private Tencent mTencent;
    /**
     * Replaced by each successful getdata that has an appUser entry; the parsed object may be
     * null.
     */
    private User user1 = new User();
    private MyUserInfo myUserInfo = new MyUserInfo();
    /**
     * A new listener is made for each QQ login in getQQauthour; onActivityResult hands it to the
     * QQ SDK, so it is null until the first QQ login starts.
     */
    private BaseUiListener mIUiListener;
    /**
     * Real-name verification state from getdata, kept as JSON text; reset to "" when the key is
     * missing or the value is JSON null, and read by the rl_real_name case.
     */
    private String personverify = "";
    /**
     * Set only by getCompanyInfo; while it is null, a tap on the company tab opens
     * CompanyAuthenticateActivity instead of showing company details.
     */
    private VerifyPersonModel verifyPerson;
    /**
     * WeChat authorization code from the launch intent's "code" extra; when it is non-empty,
     * initView starts the WeChat binding.
     */
    private String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is styled before setContentView, and ButterKnife.bind must run before
        // initView, because initView uses tvPersonal.
        super.onCreate(savedInstanceState);
        // Any exception from the window styling is caught and dropped, so the page still opens
        // with the default status bar.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;//透明
                // Translucent status is cleared and system bar backgrounds are enabled, so
                // setStatusBarColor below takes effect.
                window.clearFlags(flagTranslucentStatus);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.parseColor("#ffb847"));
            }
        } catch (Exception e) {

        }

        setContentView(R.layout.activity_myrenzheng);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        // Both requests run on every resume, so states changed on other screens, such as company
        // authentication, show when the user comes back; they run independently and update
        // different views.
        super.onResume();
        getdata();
        getCompanyInfo();
    }

    /**
     * Loads the company verification record for the logged-in user; request failures and
     * non-success replies are ignored, so verifyPerson keeps its previous value.
     */
    private void getCompanyInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);

        CustomerHttpClient.execute(this, HxServiceUrl.GETVERIFYCOMPANY, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String responseString) {
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(responseString);
                        if (jsonObject == null) {
                            return;
                        }
                        if (jsonObject != null) {
                            if (jsonObject.has("message")) {
                                // toString on a Gson string element returns its JSON text, quotes
                                // included, so success is checked against the quoted literal.
                                String message = jsonObject.get("message").toString();
                                if (!TextUtils.isEmpty(message) && message.equals("\"success\"")) {
                                    // If the reply lacks verifyCompany, verifyPerson keeps its
                                    // earlier value and setvalues shows that again.
                                    if (jsonObject.has("verifyCompany")) {
                                        String verifyCompanyString = jsonObject.get("verifyCompany").toString();
                                        verifyPerson = (VerifyPersonModel) JsonUtil.jsonToBean(verifyCompanyString, VerifyPersonModel.class);
                                    }

                                    // The company views are filled by setvalues, posted through
                                    // handler instead of being set from this callback.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            setvalues();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String responseString) {

                    }
                });

    }

    /**
     * Fills the company tab from verifyPerson, showing "--" for any empty field; nothing changes
     * when verifyPerson is null.
     */
    private void setvalues() {
        if (verifyPerson == null) {
            return;
        }
        String companyName = verifyPerson.getCompanyName();
        if (TextUtils.isEmpty(companyName)) {
            tvCompanyname.setText("--");
        } else {
            tvCompanyname.setText(companyName);
        }
        String licenceCode = verifyPerson.getLicenceCode();
        if (TextUtils.isEmpty(licenceCode)) {
            tvZhucehao.setText("--");
        } else {
            // Keeps the first and last characters with 15 asterisks in between, for example
            // "91310000X" becomes "9***************X"; a value of one or two characters leaves the
            // view's text unchanged.
            if (licenceCode.length() > 2) {
                tvZhucehao.setText(licenceCode.substring(0, 1) + "***************" +
                        licenceCode.substring(licenceCode.length() - 1, licenceCode.length()));
            }
        }
        String legalPerson = verifyPerson.getLegalPerson();
        if (TextUtils.isEmpty(legalPerson)) {
            tvBossname.setText("--");
        } else {
            tvBossname.setText(legalPerson);
        }
        String idcode = verifyPerson.getIdcode();
        if (TextUtils.isEmpty(idcode)) {
            tvBossid.setText("--");
        } else {
            // Same masking as the licence code, for example "110101199001011234" becomes
            // "1***************4".
            if (idcode.length() > 2) {
                tvBossid.setText(idcode.substring(0, 1) + "***************" +
                        idcode.substring(idcode.length() - 1, idcode.length()));
            }

        }
        String address = verifyPerson.getAddress();
        if (TextUtils.isEmpty(address)) {
            tvAdress.setText("--");
        } else {
            // Every '#' is removed before display, for example "Road#12#" becomes "Road12".
            tvAdress.setText(address.replaceAll("#", ""));
        }
    }

    private void initView() {
        // The loading indicator shown here is hidden by getdata's executeSuccess or
        // executeFailure.
        visiLoading();
        code = getIntent().getStringExtra("code");
        // The QQ SDK instance created here is the one getQQauthour logs in with, so initView must
        // run before any QQ click.
        mTencent = Tencent.createInstance("QQ_APP_ID", getApplicationContext());
        // Bolds the personal tab's label to match the default tab, the same state the rl_personal
        // case sets.
        tvPersonal.getPaint().setFakeBoldText(true);

        if (!TextUtils.isEmpty(code)) {
            wxfinallogin();
        }
    }

    /**
     * Exchanges the WeChat code for a unionid and binds it as type 1. The progress shown here is
     * closed by upLoad's callbacks, or here when no unionid comes back or the request fails.
     */
    private void wxfinallogin() {
        showProgress(getClass().getSimpleName());
        Map<String, String> params = new HashMap<String, String>();
        // initView calls this only when code is non-empty, so the request never carries an empty
        // code.
        params.put("code", "" + code);

        CustomerHttpClient.execute(MyRenzhengActivity.this, HxServiceUrl.weixinlogin, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String responseString) {

                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(responseString);
                if (jsonObject == null) {
                    disMissProgress();
                    return;
                }
                if (jsonObject != null) {
                    if (jsonObject.has("unionid")) {
                        // Concatenating a Gson element gives its JSON text, so the quotes around a
                        // string value are stripped on the next line before the empty check.
                        String unionid = "" + jsonObject.get("unionid");
                        unionid = unionid.replaceAll("\"", "");
                        if (!TextUtils.isEmpty(unionid)) {
                            final String finalUnionid = unionid;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // upLoad runs on the UI thread and becomes responsible for
                                    // closing the progress shown at the top of this method.
                                    upLoad(finalUnionid, 1);
                                }
                            });
                        } else {
                            disMissProgress();
                            showToast("授权失败", 1);
                        }
                    }
                }
                // Reached only when the reply has no unionid; the progress is closed, and the
                // server's message, if there is one, is shown as a toast with its quotes removed.
                if (!jsonObject.has("unionid")) {
                    disMissProgress();
                    if (jsonObject.has("message")) {
                        String message = "" + jsonObject.get("message");
                        message = message.replaceAll("\"", "");
                        final String finalMessage = message;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyRenzhengActivity.this, "" + finalMessage, Toast.LENGTH_SHORT).show();
                                disMissProgress();
                            }
                        });
                    }
                }

            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String responseString) {
                disMissProgress();
                showToast("授权失败", 1);
            }
        }, false);
    }

    /**
     * Exchanges a QQ openid and access token for a unionid and binds it as type 2, handling the
     * reply the same way wxfinallogin does.
     */
    private void qqlogin(String openid, String token) {
        showProgress(getClass().getSimpleName());
        Map<String, String> params = new HashMap<String, String>();
        params.put("openid", "" + openid);
        params.put("token", "" + token);
        CustomerHttpClient.execute(MyRenzhengActivity.this, HxServiceUrl.qqlogin, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String responseString) {
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(responseString);
                if (jsonObject != null) {
                    if (jsonObject.has("unionid")) {
                        String unionid = "" + jsonObject.get("unionid");
                        unionid = unionid.replaceAll("\"", "");
                        if (!TextUtils.isEmpty(unionid)) {
                            final String finalUnionid = unionid;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    upLoad(finalUnionid, 2);
                                }
                            });
                        } else {
                            disMissProgress();
                            showToast("授权失败", 1);
                        }
                    }
                }
                // One check covers both an unparseable reply and one without unionid; the progress
                // is closed in either case, and a toast appears only when a message field is
                // present.
                if (jsonObject == null || !jsonObject.has("unionid")) {
                    disMissProgress();
                    if (jsonObject != null && jsonObject.has("message")) {
                        String message = "" + jsonObject.get("message");
                        message = message.replaceAll("\"", "");
                        final String finalMessage = message;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MyRenzhengActivity.this, "" + finalMessage, Toast.LENGTH_SHORT).show();
                                disMissProgress();
                            }
                        });
                    }
                }

            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String responseString) {
                disMissProgress();
                showToast("授权失败", 1);
            }
        }, false);
    }

    /**
     * Binds a unionid to the current user's phone number; callers here pass type 1 for WeChat and
     * 2 for QQ. A reply whose message text contains "success" triggers getdata so the bind labels
     * refresh; executeSuccess and executeFailure close the progress opened by the login method.
     */
    private void upLoad(String unionId, int type) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("phoNum", BradaDexApplication.appmobile);
        param.put("unionid", unionId);
        param.put("type", type + "");
        CustomerHttpClient.execute(MyRenzhengActivity.this, SystemConstant.HTTP_SERVICE_URL + "mobile/appbinding.json", param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String responseString) {
                if (!TextUtils.isEmpty(responseString)) {
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(responseString);
                    if (jsonObject != null && jsonObject.has("message")) {
                        String str = jsonObject.get("message") + "";
                        // contains is used on the raw JSON text, so the quotes around the value do
                        // not stop the match.
                        if (!TextUtils.isEmpty(str) && str.contains("success")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getdata();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void executeSuccess() {
                disMissProgress();
            }

            @Override
            public void executeFailure(String responseString) {
                disMissProgress();
            }
        });
    }

    /**
     * Loads the user's profile and bind states and updates every view on the personal tab. An
     * empty reply shows a load-failure toast and closes the activity; parsing and view updates run
     * together on the UI thread.
     */
    private void getdata() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(MyRenzhengActivity.this, HxServiceUrl.GETAPPUSERINFO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String responseString) {

                if (TextUtils.isEmpty(responseString)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(MyRenzhengActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(responseString);
                            if (jsonObject == null)
                                return;
                            if (jsonObject.has("message")) {
                                String message = jsonObject.get("message").toString();
                                if (!TextUtils.isEmpty(message) && message.equals("\"success\"")) {
                                    if (jsonObject.has("personverify")) {
                                        // The value is kept as its JSON text, so a numeric 1
                                        // becomes "1" while a string value keeps its quotes; JSON
                                        // null becomes "null" and is reset to "" below.
                                        personverify = "" + jsonObject.get("personverify");
                                    } else {
                                        personverify = "";
                                    }
                                    if (TextUtils.isEmpty(personverify) || "null".equals(personverify)) {
                                        personverify = "";
                                    }
                                    if (jsonObject.has("appUser")) {
                                        // An exception while parsing or filling the appUser fields
                                        // is swallowed, leaving later fields unfilled but still
                                        // letting the user and bind sections below run.
                                        try {
                                            String appUser = jsonObject.get("appUser").toString();
                                            user1 = (User) JsonUtil.jsonToBean(appUser, User.class);
                                            if (user1 != null && user1.getPhoto() != null) {
                                                Uri uri = Uri.parse(user1.getPhoto());
                                                touxiang.setImageURI(uri);
                                            }
                                            // Falls back to the account name when there is no real
                                            // name; "" + null would show the text "null".
                                            if (!TextUtils.isEmpty(user1.getRealName())) {
                                                tvName.setText("" + user1.getRealName());
                                            } else {
                                                tvName.setText("" + user1.getName());
                                            }
                                            String verifyState = user1.getVerifyState();
                                            // Maps the verify state to the label: empty means not
                                            // verified, "-1" failed, "0" under review, "1"
                                            // verified; any other value leaves the previous text.
                                            if (TextUtils.isEmpty(verifyState)) {
                                                tvRealName.setText("尚未认证");
                                            } else {
                                                if (verifyState.equals("-1")) {
                                                    tvRealName.setText("认证失败");
                                                } else if (verifyState.equals("0")) {
                                                    tvRealName.setText("审核中");
                                                } else if (verifyState.equals("1")) {
                                                    tvRealName.setText("实名认证");
                                                }
                                            }
                                            tvPhone.setText("" + user1.getMobile());
                                        } catch (Exception e) {

                                        }
                                    }

                                    if (jsonObject.has("user")) {
                                        try {
                                            String user = jsonObject.get("user").toString();
                                            myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(user, MyUserInfo.class);
                                        } catch (Exception e) {

                                        }
                                    }
                                    // Any value containing '1' after quote removal counts as bound
                                    // and shows "已绑定" in orange; otherwise, or when the key is
                                    // missing, the grey "去绑定" label is shown. onViewClicked checks
                                    // this label's text to decide whether to start WeChat
                                    // authorization.
                                    if (jsonObject.has("weixinbind")) {
                                        String weixinbind = "" + jsonObject.get("weixinbind");
                                        if (!TextUtils.isEmpty(weixinbind)) {
                                            weixinbind = weixinbind.replaceAll("\"", "");
                                            if (!weixinbind.contains("1")) {
                                                tvWchat.setText("去绑定");
                                                tvWchat.setTextColor(Color.parseColor("#666666"));
                                            } else {
                                                tvWchat.setText("已绑定");
                                                tvWchat.setTextColor(Color.parseColor("#ff6600"));
                                            }
                                        } else {
                                            tvWchat.setText("去绑定");
                                            tvWchat.setTextColor(Color.parseColor("#666666"));
                                        }
                                    } else {
                                        tvWchat.setText("去绑定");
                                        tvWchat.setTextColor(Color.parseColor("#666666"));
                                    }

                                    // Same bound or unbound rule and colours as the WeChat label;
                                    // the rl_qq case reads this text the same way.
                                    if (jsonObject.has("qqbind")) {
                                        String qqbind = "" + jsonObject.get("qqbind");
                                        if (!TextUtils.isEmpty(qqbind)) {
                                            qqbind = qqbind.replaceAll("\"", "");
                                            if (!qqbind.contains("1")) {
                                                tvQq.setText("去绑定");
                                                tvQq.setTextColor(Color.parseColor("#666666"));
                                            } else {
                                                tvQq.setTextColor(Color.parseColor("#ff6600"));
                                                tvQq.setText("已绑定");
                                            }
                                        } else {
                                            tvQq.setText("去绑定");
                                            tvQq.setTextColor(Color.parseColor("#666666"));
                                        }
                                    } else {
                                        tvQq.setText("去绑定");
                                        tvQq.setTextColor(Color.parseColor("#666666"));
                                    }

                                    // When bound, the label shows bargDes with its quotes removed
                                    // if the reply has it, otherwise "已绑定"; the unbound cases
                                    // match the WeChat and QQ labels.
                                    if (jsonObject.has("bargBind")) {
                                        bargBind = "" + jsonObject.get("bargBind");
                                        if (!TextUtils.isEmpty(bargBind)) {
                                            bargBind = bargBind.replaceAll("\"", "");
                                            if (bargBind.contains("1")) {
                                                if (jsonObject.has("bargDes")) {
                                                    String bargDes = "" + jsonObject.get("bargDes");
                                                    bargDes = bargDes.replaceAll("\"", "");
                                                    tv_bank.setTextColor(Color.parseColor("#ff6600"));
                                                    tv_bank.setText(bargDes);
                                                } else {
                                                    tv_bank.setTextColor(Color.parseColor("#ff6600"));
                                                    tv_bank.setText("已绑定");
                                                }
                                            } else {
                                                tv_bank.setText("去绑定");
                                                tv_bank.setTextColor(Color.parseColor("#666666"));
                                            }
                                        } else {
                                            tv_bank.setText("去绑定");
                                            tv_bank.setTextColor(Color.parseColor("#666666"));
                                        }
                                    } else {
                                        tv_bank.setText("去绑定");
                                        tv_bank.setTextColor(Color.parseColor("#666666"));
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {
                // Both outcomes hide the loading indicator shown in initView, whether or not the
                // reply was usable.
                invisiLoading();
            }

            @Override
            public void executeFailure(String responseString) {
                invisiLoading();
            }
        });
    }

    /**
     * Receives every click wired by the generated binder and branches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rL_weixin: {
                // The label text set by getdata doubles as the bind state: an already bound
                // account starts no second authorization.
                if (tvWchat.getText().toString().contains("已绑定")) {
                    return;
                }
                wxLogin();
            }
            break;
            case R.id.rl_back:
                finish();
                break;
            // Switches to the personal tab: shows its content and marker, bolds and colours its
            // label, and greys the company label.
            case R.id.rl_personal:
                llPersonal.setVisibility(View.VISIBLE);
                llCompany.setVisibility(View.GONE);
                tvPersonal.setTextColor(Color.parseColor("#ff6600"));
                imgPersonal.setVisibility(View.VISIBLE);
                tvPersonal.getPaint().setFakeBoldText(true);
                tvCompany.getPaint().setFakeBoldText(false);
                tvCompany.setTextColor(Color.parseColor("#999999"));
                imgCompany.setVisibility(View.GONE);
                break;
            case R.id.rl_company:
                // Without a company record, opens the authentication page with the "renzheng"
                // extra set to "1" and leaves the tabs unchanged.
                if (verifyPerson == null) {
                    //未认证,进入企业认证页面
                    Intent intent = new Intent(MyRenzhengActivity.this, CompanyAuthenticateActivity.class);
                    intent.putExtra("renzheng", "1");
                    startActivity(intent);
                    return;
                }
                // The company tab is shown only when myUserInfo's verify state is "1"; any other
                // state opens the authentication page without the extra.
                if (myUserInfo != null && "1".equals(myUserInfo.getVerifyState())) {  //已认证
                    tvCompany.getPaint().setFakeBoldText(true);
                    tvPersonal.getPaint().setFakeBoldText(false);
                    llPersonal.setVisibility(View.GONE);
                    llCompany.setVisibility(View.VISIBLE);
                    tvPersonal.setTextColor(Color.parseColor("#999999"));
                    imgPersonal.setVisibility(View.GONE);
                    tvCompany.setTextColor(Color.parseColor("#ff6600"));
                    imgCompany.setVisibility(View.VISIBLE);
                } else {
                    startActivity(new Intent(MyRenzhengActivity.this, CompanyAuthenticateActivity.class));
                }

                break;
            case R.id.rl_real_name:
                // Empty or "-1" starts getCertifiedUrl, "0" shows an under-review toast and "1"
                // opens PersonalSuccessActivity; any other value does nothing.
                if (TextUtils.isEmpty(personverify)) {
                    getCertifiedUrl();
                } else {
                    if (personverify.equals("-1")) {
                        getCertifiedUrl();
                    } else if (personverify.equals("0")) {
                        Toast.makeText(MyRenzhengActivity.this, "审核中", Toast.LENGTH_SHORT).show();
                    } else if (personverify.equals("1")) {
                        Intent intent = new Intent(MyRenzhengActivity.this, PersonalSuccessActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_qq:
                if (tvQq.getText().toString().contains("已绑定")) {
                    return;
                }
                getQQauthour();
                break;
            case R.id.rl_zhima:
                // Unlike rl_real_name, this row calls getCertifiedUrl without checking
                // personverify.
                getCertifiedUrl();
                break;
        }
    }

    /**
     * Starts QQ login with scope "all"; the result comes back through onActivityResult to the
     * listener stored here.
     */
    private void getQQauthour() {
        mIUiListener = new BaseUiListener();
        mTencent.login(MyRenzhengActivity.this, "all", mIUiListener);
    }

    /**
     * Receives QQ login results; only a successful one continues to qqlogin.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // The response must carry both openid and access_token; if either is missing, the
            // JSONException is only printed, so no binding starts and no toast appears.
            JSONObject response = (JSONObject) o;
            String openid = null;
            String access_token = null;
            try {
                openid = response.getString("openid");
                access_token = response.getString("access_token");
                final String finalOpenid = openid;
                final String finalAccess_token = access_token;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // qqlogin shows a progress dialog, so it is started on the UI thread.
                        qqlogin(finalOpenid, finalAccess_token);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            showToast("授权失败", 1);
        }

        @Override
        public void onCancel() {
            showToast("授权取消", 1);
        }

        @Override
        public void onWarning(int i) {

        }
    }


    /**
     * Starts WeChat authorization with the snsapi_userinfo scope, or shows a toast and stops when
     * the WeChat app is not installed. Before sending, it stores "MyRenzhengActivity" under
     * WXSTARTACTIVITY in preferences.
     */
    public void wxLogin() {
        if (!BradaDexApplication.mWxApi.isWXAppInstalled()) {
            showToast("您还未安装微信客户端", 1);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        PreferencesUtils.putString(MyRenzhengActivity.this, PreferencesUtils.WXSTARTACTIVITY, "MyRenzhengActivity");
        BradaDexApplication.mWxApi.sendReq(req);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: request code of the QQ login result
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        // The parent's onActivityResult runs for every request code, including the QQ one
        // forwarded above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
