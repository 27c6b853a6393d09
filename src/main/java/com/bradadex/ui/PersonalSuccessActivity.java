/*
 * Shows the user's verified real name and a masked id code, fetched from the verify-person
 * endpoint when the screen opens. getdata parses the reply in the HTTP callback and stores the
 * parsed VerifyPersonModel in a field. It then posts setvalues through handler to fill the two
 * text views. A tap on tv_modify_info opens ShenfengRenzhengActivity with "renzheng" set to "3".
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PersonalSuccessActivity extends BaseActivity implements
        View.OnClickListener {

    private RelativeLayout fanhuilayout;// 返回键
    private TextView realname, codenum;
    /**
     * Written from the HTTP callback and read by setvalues once posted. It stays null when a
     * successful reply has no "verifyPerson" object.
     */
    private VerifyPersonModel verifyPerson;

    private TextView tv_modify_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalsuccess);
        // 返回键
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_modify_info = (TextView) findViewById(R.id.tv_modify_info);
        tv_modify_info.setOnClickListener(this);

        this.realname = (TextView) findViewById(R.id.realname);// 姓名
        this.codenum = (TextView) findViewById(R.id.codenum);// 身份证号

        getdata();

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

    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.GETVERIFYPERSON, map,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        JsonObject jsonObject = JsonUtil
                                .jsonToGoogleJsonObject(result);
                        // toString() on the message element includes its quotes, hence the quoted
                        // comparison. For any other message setvalues is never posted, so both
                        // fields keep their layout text.
                        if (jsonObject != null && jsonObject
                                .has("message")
                                && jsonObject.get("message")
                                .toString().equals("\"success\"")) {
                            if (jsonObject
                                    .has("verifyPerson")) {
                                // The nested object is turned back into JSON text and then parsed
                                // into VerifyPersonModel.
                                String verifyPerson = jsonObject
                                        .get("verifyPerson")
                                        .toString();
                                PersonalSuccessActivity.this
                                        .verifyPerson = (VerifyPersonModel) JsonUtil
                                        .jsonToBean(
                                                verifyPerson,
                                                VerifyPersonModel.class);

                            }

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setvalues();

                                }
                            });
                        }
                    }

                    // Failures are ignored, so the fields keep their layout text.
                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                });
    }

    private void setvalues() {
        // A missing model shows a toast and closes the screen.
        if (verifyPerson == null) {
            Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Name and id code are filled in separate try blocks, so an exception while reading one
        // field still lets the other be set.
        try {
            String name = verifyPerson.getName();
            if (TextUtils.isEmpty(name)) {
                realname.setText("--");
            } else {
                realname.setText(name);
            }
        } catch (Exception e) {

        }
        try {
            String code = verifyPerson.getIdcode();
            // An empty or null code shows "--" instead of a masked value.
            if (TextUtils.isEmpty(code)) {
                codenum.setText("--");
            } else {
                // Keeps the first and last characters around fifteen asterisks, whatever the
                // code's length. "ABCDEFG" shows as "A***************G", and a one-character "X"
                // shows as "X***************X".
                codenum.setText(code.substring(0, 1) + "***************"
                        + code.substring(code.length() - 1, code.length()));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_modify_info) {
            Intent intent = new Intent(PersonalSuccessActivity.this, ShenfengRenzhengActivity.class);
            intent.putExtra("renzheng","3");
            startActivity(intent);
        }
    }
}
