/*
 * Collects a new staff member's phone, name, optional WeChat ID and job, sends them to the
 * add-staff endpoint, and closes with RESULT_OK on success. The job choices come from the "jobmap"
 * intent extra, parsed into two parallel arrays of ids and labels, or from a built-in five-entry
 * default. A job is picked on a separate screen opened with request code 1124, and its reply sets
 * jobId and jobName. When the phone field loses focus, the latest trimmed phone text is looked up
 * on the server. A matching record can then fill the name and preselect the 销售 job.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.SearchStaffInfoBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 公司管理，添加员工界面
 */
public class NewAddCompanyMemberActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlBack;
    private EditText etPhone,etName,et_wechat;
    private LinearLayout llJob;
    private TextView tvJob,tvAdd;
    private TextView tvErrorMsg;
    private String jobmap;
    /**
     * Parallel to zhiweistr: index i of both arrays describes the same job, and findviews creates
     * both with equal length and fills them together.
     */
    private String[] zhiweiid;
    private String[] zhiweistr;
    /**
     * Set by the picker reply or by the phone lookup, whichever ran last, and sent as the "flag"
     * parameter; it stays null until one of them runs.
     */
    private String jobId;
    private String jobName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcompanymemberlayout);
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

    /**
     * Builds the job arrays before binding the views, so they exist before any click can open the
     * picker.
     */
    private void findviews(){
        jobmap = getIntent().getStringExtra("jobmap");
        // A value of two characters or fewer, such as "{}", holds no entries, so the defaults are
        // used.
        if (TextUtils.isEmpty(jobmap) || jobmap.length() <= 2) {
            zhiweiid = new String[] { "10", "11","13","14","12" };
            zhiweistr = new String[] { "信息员", "财务", "评估师", "整备", "销售" };
        } else {
            // Drops the outer braces, so {"10":"A","11":"B"} becomes "10":"A","11":"B". The comma
            // split turns that into two entries, and the colon split with quotes removed gives id
            // 10 with label A and id 11 with label B.
            jobmap = jobmap.substring(1, jobmap.length() - 1);

            try {
                String[] zhiweis = jobmap.split(",");
                if (zhiweis != null) {
                    zhiweiid = new String[zhiweis.length];
                    zhiweistr = new String[zhiweis.length];
                    for (int i = 0; i < zhiweis.length; i++) {
                        if (!TextUtils.isEmpty(zhiweis[i])) {
                            String[] zhiwei = zhiweis[i].split(":");
                            for (int j = 0; j < zhiwei.length; j++) {
                                if (j == 0 && !TextUtils.isEmpty(zhiwei[0])) {
                                    zhiweiid[i] = zhiwei[0].replaceAll("\"",
                                            "");
                                } else if (j == 1
                                        && !TextUtils.isEmpty(zhiwei[0])) {
                                    zhiweistr[i] = zhiwei[1].replaceAll("\"",
                                            "");
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        rlBack=(RelativeLayout)findViewById(R.id.rl_back);
        etPhone=(EditText)findViewById(R.id.et_phone);
        etName=(EditText)findViewById(R.id.et_name);
        et_wechat=(EditText)findViewById(R.id.et_wechat);
        tvErrorMsg=(TextView)findViewById(R.id.tv_error_msg);
        llJob=(LinearLayout)findViewById(R.id.ll_job);
        tvJob=(TextView)findViewById(R.id.tv_job);
        tvAdd=(TextView)findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        llJob.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        // Focus starts on the phone field, so the first focus loss after typing triggers the
        // lookup.
        etPhone.requestFocus();
        etPhone.addTextChangedListener(mTextWatcher);
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // temp holds the trimmed phone text kept by mTextWatcher, and it is sent even
                    // when empty.
                    searchname(temp);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_job:
                Intent intent = new Intent();
                // Passes both arrays to the picker; its reply comes back under request code 1124
                // and is handled in onActivityResult.
                intent.putExtra("choosetype", 23);
                intent.putExtra("zhiweiid", zhiweiid);
                intent.putExtra("zhiweistr", zhiweistr);
                intent.setClass(NewAddCompanyMemberActivity.this, NewCarTypeActivity.class);
                startActivityForResult(intent, 1124);
                break;
            case R.id.tv_add:
                String phone=etPhone.getText().toString();
                String name = etName.getText().toString();

                // Sends whatever jobId holds at this moment, whether it came from the picker or
                // from the lookup.
                addStaff(phone,jobId,name);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the presence of data are checked, so any reply carrying
        // "postid" and "poststr" replaces a job set by the lookup.
        if (requestCode == 1124 && data != null) {
           jobId =  data.getStringExtra("postid");
           jobName = data.getStringExtra("poststr");
            tvJob.setText(jobName);
        }
    }

    /**
     * Latest trimmed phone text; it starts empty, so a lookup before any typing sends "".
     */
    private String temp="";


    TextWatcher mTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence value, int start,
                                      int before, int count) {
        }

        // Only afterTextChanged has a body, and it keeps temp in step with every edit.
        public void afterTextChanged(Editable value) {
            temp= value.toString().trim();
        }
    };




    /**
     * 查询身份
     *
     * @param name
     */
    private void searchname(String name) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // The phone text goes out under the parameter "name"; the reply is handled by result.
        params.put("name", name);
        CustomerHttpClient.execute(context, HxServiceUrl.CREDITSEARCH, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                        result(result);
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(final String result) {
                    }

                }, false);
    }

    /**
     * Parses the lookup reply and fills the form inside runOnUiThread, because it writes to views.
     */
    private void result(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                Gson gson = new Gson();
                SearchStaffInfoBean searchStaffInfoBean = gson.fromJson(result, SearchStaffInfoBean.class);
                if (searchStaffInfoBean==null){
                    return;
                }
                String message = searchStaffInfoBean.getMessage();

                // The form is filled only when the message is "success", the reply has a user, and
                // that user's login name is empty; a user with a login name leaves the form
                // unchanged.
                if ("success".equals(message)) {
                    if(null != searchStaffInfoBean.getResUser()&& !TextUtils.isEmpty(searchStaffInfoBean.getResUser().getLoginname())) {
                    }else {
                        if (searchStaffInfoBean.getResUser() == null){
                            return;
                        }
                        // 优先显示真实姓名
                        if (TextUtils.isEmpty(searchStaffInfoBean.getResUser().getRealName())) {
                            etName.setText(searchStaffInfoBean.getResUser().getName());
                        } else {
                            etName.setText(searchStaffInfoBean.getResUser().getRealName());
                        }
                        // The loop scans every label without stopping, so a later match would
                        // overwrite an earlier one. With the defaults, 销售 is index 4, so jobId
                        // becomes "12".
                        for (int i=0;i<zhiweistr.length;i++){
                            if ("销售".equals(zhiweistr[i])){
                                tvJob.setText("销售");
                                jobId=zhiweiid[i];
                                jobName=zhiweistr[i];
                            }
                        }
                    }
                }
            }
        });


    }

    /**
     * The jobId parameter shadows the field of the same name.
     */
    private void addStaff(String phone,String jobId, String name ){
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", "" +  BradaDexApplication.appmobile);
        params.put("apptoken", "" + BradaDexApplication.apptoken);
        params.put("actMobile", "" + phone);
        params.put("flag", jobId);
        params.put("name", name);
        // The WeChat ID is sent only when typed, so an empty field leaves out the "wechatId" key
        // entirely.
        String wechat = et_wechat.getText().toString();
        if (!TextUtils.isEmpty(wechat)){
            params.put("wechatId",wechat);
        }

        CustomerHttpClient.execute(this, HxServiceUrl.addstaff, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                        JsonObject jsde = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsde != null) {
                            if (jsde.has("message")) {
                                // Gson's JsonElement.toString keeps a string's JSON quotes. The
                                // message is therefore compared with "\"success\"" including the
                                // quotes, and any other message is shown with its quotes.
                                final String pageinfo = "" + jsde.get("message");
                                if (pageinfo.equals("\"success\"")) {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Toast.makeText(NewAddCompanyMemberActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                            // RESULT_OK tells the opening screen that a member was
                                            // added before this one closes.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Toast.makeText(NewAddCompanyMemberActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        } else {
                            // An empty or unreadable reply, as after a failed request: not added.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(NewAddCompanyMemberActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(final String result) {
                    }

                }, false);

    }
}
