/*
 * Lets the user enter a price for an item whose id and title arrive as Intent extras, and sends it
 * to the server as a GET request. onCreate inflates the layout, and findviews wires the views,
 * reads the extras and closes the screen when id is missing. Tapping the submit area runs tijiao,
 * which checks the input before building the request. The response callback posts its UI work
 * through handler, and on a success message returns result code 101 with chujia set to true before
 * finishing.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class XunjiaChuJiaActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout fanhui_layout;    //返回
    private RelativeLayout tijiao_layout;    //提交
    private TextView xunjiatitle;            //跑腿标题
    private EditText mingzishuru;

    private String title;
    /**
     * Item id from the "id" extra, sent as the id parameter; it must be non-empty or the screen
     * closes.
     */
    private String id;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xunjiachujia);
        findviews();
    }

    private void findviews() {
        fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
        xunjiatitle = (TextView) findViewById(R.id.xunjiatitle);
        mingzishuru = (EditText) findViewById(R.id.mingzishuru);
        tijiao_layout = (RelativeLayout) findViewById(R.id.tijiao_layout);
        fanhui_layout.setOnClickListener(this);
        tijiao_layout.setOnClickListener(this);
        applyFont(context, findViewById(R.id.xunjiachujia));

        setfont1(xunjiatitle);
        setfont1(mingzishuru);

        //-----获取传过来的值---
        this.id = getIntent().getStringExtra("id");
        this.title = getIntent().getStringExtra("title");
        // An empty or missing id cannot be submitted, so the screen is closed, but execution still
        // continues and sets the title below.
        if (this.id == null || this.id.equals("")) {
            Toast.makeText(context, "数据解析错误", Toast.LENGTH_SHORT).show();
            finish();
        }
        xunjiatitle.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Back closes without setting a result; submit starts the price request; any other view is
        // ignored.
        switch (v.getId()) {
            case R.id.fanhui_layout:
                finish();
                break;
            case R.id.tijiao_layout:
                tijiao();
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     */
    private void tijiao() {
        String jiage = mingzishuru.getText().toString();
        // Empty input stops here with a prompt and no request is sent.
        if (jiage == null || jiage.equals("")) {
            Toast.makeText(context, "请先输入您认为合理的价格", Toast.LENGTH_SHORT).show();
            return;
        }
        // Text that is not a number, such as "12a", gets the same prompt as empty input and sends
        // nothing.
        double price;
        try {
            price = Double.parseDouble(jiage);
        } catch (NumberFormatException e) {
            Toast.makeText(context, "请先输入您认为合理的价格", Toast.LENGTH_SHORT).show();
            return;
        }
        if (price >= 10000) {
            jiage = (price / 1000) + "";
        }
        // The credentials come from fields on BradaDexApplication and go out with every submission
        // alongside the id and the entered amount.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);//info id
        params.put("money", jiage);//金额
        CustomerHttpClient.execute(this, HxServiceUrl.errandxjoffer, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String response) {
                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
                // A response that cannot be parsed or has no message field is dropped with no
                // feedback to the user.
                if (jsonobject != null && jsonobject.has("message")) {
                    // toString returns the JSON form of the value including its quotes, so the
                    // string success has to be compared with its surrounding quotes.
                    String pageinfo = jsonobject.get("message").toString();
                    if (pageinfo.equals("\"success\"")) {
                        handler.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             Toast.makeText(context, "出价成功", Toast.LENGTH_SHORT).show();
                                             // The caller can check for result code 101 and the
                                             // chujia flag to learn that a bid was placed.
                                             Intent intent = new Intent(context, XunjiaChuJiaActivity.class);
                                             intent.putExtra("chujia", true);
                                             setResult(101, intent);
                                             finish();
                                         }
                                     }
                        );

                    } else {
                        handler.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             // Shows the server's message as returned, still
                                             // wrapped in its JSON quotes.
                                             Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
                                         }
                                     }
                        );
                    }
                }

            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String errorMessage) {

            }
        });

    }

}
