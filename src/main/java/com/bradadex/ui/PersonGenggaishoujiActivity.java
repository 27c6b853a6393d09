/*
 * Edits the user's signature. The current value arrives as the "signature" intent extra. Saving
 * sends the new text to the server and hands it back to the caller as the activity result. A tap
 * on the save area runs a non-empty check, then upload. upload shows a progress dialog, sends the
 * request and dismisses the dialog in both the reply and the failure callbacks.
 */
package com.bradadex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PersonGenggaishoujiActivity extends BaseActivity implements
        View.OnClickListener {
    LinearLayout houtui_layout;
    RelativeLayout baocun_layout, chexing, gongsijianjie;
    TextView chexing_text;
    String signature;
    TextView title;
    EditText mingzishuru, describe;
    /**
     * Created fresh on each upload, and dismissed from the HTTP callbacks on the UI thread.
     */
    ProgressDialog pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changename);
        findViews();
        setlinster();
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
    public void findViews() {
        houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
        baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
        chexing = (RelativeLayout) findViewById(R.id.chexing);
        // The changename layout holds several rows. This screen hides chexing and shows only the
        // gongsijianjie row that contains the describe field.
        chexing.setVisibility(View.GONE);
        gongsijianjie = (RelativeLayout) findViewById(R.id.gongsijianjie);
        gongsijianjie.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(R.id.title);
        title.setText("个性签名");
        signature = this.getIntent().getStringExtra("signature");
        describe = (EditText) findViewById(R.id.describe);
        // Prefills only when the extra is present and non-empty; otherwise the field keeps its
        // layout default.
        if (!TextUtils.isEmpty(signature)) {
            describe.setText(signature);
        }
    }

    private void setlinster() {
        houtui_layout.setOnClickListener(this);
        baocun_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.houtui_layout:
                finish();
                break;
            case R.id.baocun_layout:
                save();
                break;
        }

    }

    /**
     * Empty text shows a toast and sends nothing. Whitespace-only text is not empty, so it is
     * sent.
     */
    private void save() {
        String name = describe.getText().toString();
        if (!name.equals("") && name != "") {
            upload(name);
        } else {
            Toast.makeText(this, "个性签名不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void upload(final String name) {
        pd = new ProgressDialog(this);
        // Tapping outside does not close the dialog while the request runs.
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在保存...");
        pd.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("signature", name);

        CustomerHttpClient.execute(this, HxServiceUrl.XIUGAIQIANMING, map,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                JsonObject jsonObject = JsonUtil
                                        .jsonToGoogleJsonObject(result);
                                // toString() on a JSON string element keeps its quotes, so the
                                // comparison is against the quoted form "\"success\"".
                                if (jsonObject != null
                                        && jsonObject.has("message")
                                        && jsonObject.get("message").toString()
                                        .equals("\"success\"")) {
                                    pd.dismiss();
                                    Intent intent = new Intent();
                                    // The caller receives RESULT_OK with the saved text under
                                    // "signature". On any other reply the screen stays open and
                                    // shows a toast.
                                    intent.putExtra("signature", name);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(PersonGenggaishoujiActivity.this,
                                            "保存失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                        // A failed request only closes the dialog, with no message, and leaves the
                        // typed text in place for another try.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                pd.dismiss();
                            }
                        });

                    }

                    @Override
                    public void executeSuccess() {
                    }
                }, false);
    }
}
