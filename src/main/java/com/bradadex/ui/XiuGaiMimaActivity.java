/*
 * Changes the account password. The confirm button checks that the old password, the new one and
 * its repeat are filled in and that the two new ones match, stopping at the first failed check
 * with its own toast. tijiao then sends the old and new values through MD5.md5 together with the
 * stored appmobile and apptoken. A reply whose message is success shows a confirmation and closes
 * the screen; any other message is shown as a toast.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;

import java.util.HashMap;

public class XiuGaiMimaActivity extends BaseActivity implements View.OnClickListener {

    private EditText jiumima;
    private EditText xinmima;
    private EditText xinmimaagain;
    private RelativeLayout quedinglayout;
    private RelativeLayout back;
    String jiumimavalue;
    String xinmimavalue;
    String xinmimavalueagain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mimaxiugai);
        findallviews();
        setlisteners();

    }

    private void setlisteners() {
        quedinglayout.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    private void findallviews() {
        jiumima = (EditText) findViewById(R.id.jiumima);
        xinmima = (EditText) findViewById(R.id.xinmima);
        xinmimaagain = (EditText) findViewById(R.id.xinmimaagain);
        quedinglayout = (RelativeLayout) findViewById(R.id.quedinglayout);
        back = (RelativeLayout) findViewById(R.id.back);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quedinglayout) {
            // Trimmed values are what gets checked and sent, so leading or trailing spaces never
            // count as part of a password.
            jiumimavalue = jiumima.getText().toString().trim();
            xinmimavalue = xinmima.getText().toString().trim();
            xinmimavalueagain = xinmimaagain.getText().toString().trim();
            if (TextUtils.isEmpty(jiumimavalue)) {
                showToast("请先输入原始密码", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(xinmimavalue)) {
                showToast("请先输入新密码", Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(xinmimavalueagain)) {
                showToast("请先确认新密码", Toast.LENGTH_SHORT);
                return;
            }
            // A repeat that differs after trimming stops here, before any request is made.
            if (!xinmimavalue.equals(xinmimavalueagain)) {
                showToast("两次输入的新密码不一致，请重新输入", Toast.LENGTH_SHORT);
                return;
            }
            tijiao();

        }
        if (v.getId() == R.id.back) {
            XiuGaiMimaActivity.this.finish();
        }

    }

    /**
     * Reads the values stored by onClick, so it must run only after validation has passed. When
     * offline it prompts for the network and sends nothing.
     */
    private void tijiao() {
        if (!isNetworkAvailable()) {
            setNetwork();
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("oldPassword", MD5.md5(jiumimavalue));
        params.put("newPassword", MD5.md5(xinmimavalue));
        CustomerHttpClient.execute(this, HxServiceUrl.GET_CAR_UPDATEPASSWORD_SERVICE, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeFailure(String result) {

            }

            @Override
            public void execute(String result) {
                JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                if (json != null) {
                    if (json.has("message")) {
                        // toString of a Gson string element keeps the JSON quotes, so success is
                        // compared with its quotes included, and other messages are shown with
                        // their quotes.
                        final String ifsuccess = "" + json.get("message");
                        if (ifsuccess.equals("\"success\"")) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    showToast("修改成功", Toast.LENGTH_SHORT);
                                    XiuGaiMimaActivity.this.finish();
                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    showToast("" + ifsuccess, Toast.LENGTH_SHORT);
                                }
                            });
                        }
                    }
                }

            }

            @Override
            public void executeSuccess() {

            }
        }, false);

    }
}
