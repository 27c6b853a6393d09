/*
 * Lets the user post a shared link to their topic feed, adding their own text to a title, url and
 * optional picture taken from the launching intent. onCreate binds the views through ButterKnife
 * before initView reads the extras, so pic and tvTitle must be bound by then. A tap on send builds
 * a form map and POSTs it to the savetopic endpoint. A non-empty reply opens MyTopicActivity and
 * closes this screen. The link row opens the url in WebViewShareInfoActivity.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ShareToCheyouquanActivity extends BaseActivity2 {


    EditText edInput;
    SimpleDraweeView pic;
    private String shareInfo;
    private String url;
    TextView tvTitle;
    private String photo = "";
    private String carId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharetocheyouquan);
        ButterKnife.bind(this);
        initView();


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

    private void initView() {
        Intent int2 = getIntent();
        shareInfo = int2.getStringExtra("sharInfo");
        carId = int2.getStringExtra("carId");
        if (shareInfo.contains("&&")) {
            photo = shareInfo.split("&&", -1)[1];
            shareInfo = shareInfo.split("&&")[0];
        }
        if (!TextUtils.isEmpty(photo)) {
            Uri uri = Uri.parse(photo);
            pic.setImageURI(uri);

        }


        url = int2.getStringExtra("url");
        // Title and url are both required. If either is missing the screen shows a toast and
        // closes, even though the picture may already have been set above.
        if (TextUtils.isEmpty(shareInfo) || TextUtils.isEmpty(url)) {

            showToast("数据初始化失败", 1);
            finish();

        } else {

            tvTitle.setText(shareInfo);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_send:
                publish();

                break;
            case R.id.rl_url_link:
                // The web view gets the title with any "&&" photo part already stripped off.
                Intent int2 = new Intent(ShareToCheyouquanActivity.this, WebViewShareInfoActivity.class);

                int2.putExtra("url", url);
                int2.putExtra("title", shareInfo);

                startActivity(int2);
                break;
        }
    }

    private void publish() {
        // Only an empty box is rejected. Text made only of spaces passes, because isEmpty checks
        // length alone.
        if (TextUtils.isEmpty(edInput.getText().toString())) {
            showToast("请输入内容", 1);
            edInput.requestFocus();
            return;
        }
        HashMap<String, String> paramsPublish = new HashMap<>();

        paramsPublish.put("apptoken", BradaDexApplication.apptoken);
        paramsPublish.put("appmobile", BradaDexApplication.appmobile);
        paramsPublish.put("type", "0");
        paramsPublish.put("title", shareInfo);
        paramsPublish.put("url", url);

        // carId comes straight from the intent and may be null. isEmpty treats null as empty, so
        // the carId key, like pics below, is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(carId))paramsPublish.put("carId", carId);
        paramsPublish.put("content", edInput.getText().toString() + "");
        if (!TextUtils.isEmpty(photo))paramsPublish.put("pics", photo);

        showProgress(this.getClass().getSimpleName());
        CustomerHttpClient.execute(this, HxServiceUrl.savetopic, paramsPublish, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {

                // An empty reply (the request failed) shows 发布失败. Any other reply counts as
                // success here. The result body is not read before opening MyTopicActivity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disMissProgress();
                        if (TextUtils.isEmpty(result)) {
                            Toast.makeText(ShareToCheyouquanActivity.this,"发布失败",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(ShareToCheyouquanActivity.this,"发布成功",Toast.LENGTH_SHORT).show();

                        Intent int2=new Intent();
                        int2.setClass(ShareToCheyouquanActivity.this,MyTopicActivity.class);
                        startActivity(int2);
                       finish();
                    }
                });
            }

            @Override
            public void executeFailure(String error) {

            }
        });
    }
}
