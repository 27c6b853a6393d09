/*
 * Shows a scanned card passed in the "user_jieshou" extra and offers actions on it: dialling the
 * number, opening the homepage in WebViewActivity, prefilling a new system contact, and submitting
 * a friend request. Submitting is a chain of two requests. getvalues looks up the mobile number,
 * and result stores the returned appUser; on success it posts tianjiahaoyou, which sends the add
 * request with the card's name as the remark, and result_code reports the reply. Replies are
 * parsed as JSON, and any toast or follow-up call is posted through handler.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.User;
import com.bradadex.model.XiongKaMode;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ScarnCardActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Filled by result from the lookup reply's appUser object before the add request is sent.
     */
    private User user;

    private TextView fenghuiname,shoujihao,fenghuigongsi,gerenzhuye,fenghuibeizhu;
    private LinearLayout houtui_layout;
    private RelativeLayout dianhualayout,gerenzhuyelayout;
    private RelativeLayout baocunlianxiren,tijiao_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scarncard);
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
     * The back button is wired before the extra is checked. Without a card, the activity shows a
     * toast and finishes before any field is filled or any other button gets a listener.
     */
    private void findviews() {
        houtui_layout=(LinearLayout)findViewById(R.id.houtui_layout);
        houtui_layout.setOnClickListener(this);

        fenghuiname=(TextView)findViewById(R.id.fenghuiname);
        shoujihao=(TextView)findViewById(R.id.shoujihao);
        fenghuigongsi=(TextView)findViewById(R.id.fenghuigongsi);
        gerenzhuye=(TextView)findViewById(R.id.gerenzhuye);
        fenghuibeizhu=(TextView)findViewById(R.id.fenghuibeizhu);
        XiongKaMode xk=(XiongKaMode)getIntent().getSerializableExtra("user_jieshou");
        if(xk==null) {
            Toast.makeText(context, "扫描失败，请重新再试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        fenghuiname.setText(xk.getFN());
        shoujihao.setText(xk.getTEL());
        fenghuigongsi.setText(xk.getORG());
        gerenzhuye.setText(xk.getURL());
        fenghuibeizhu.setText(xk.getNOTE());

        dianhualayout=(RelativeLayout)findViewById(R.id.dianhualayout);
        gerenzhuyelayout=(RelativeLayout)findViewById(R.id.gerenzhuyelayout);
        dianhualayout.setOnClickListener(this);
        gerenzhuyelayout.setOnClickListener(this);

        baocunlianxiren=(RelativeLayout)findViewById(R.id.baocunlianxiren);
        tijiao_layout=(RelativeLayout)findViewById(R.id.tijiao_layout);
        baocunlianxiren.setOnClickListener(this);
        tijiao_layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dianhualayout:
                // Dials the displayed text, which is the card's TEL value.
                callPhone(shoujihao.getText().toString());
                break;
            case R.id.gerenzhuyelayout:
                Intent intent=new Intent(ScarnCardActivity.this,WebViewActivity.class);
                Bundle bundle=new Bundle();
                // The title is the card name followed by a fixed suffix. The url is the card's URL
                // text, passed on unchanged.
                bundle.putString("title", fenghuiname.getText().toString()+"的主页");
                bundle.putString("url", gerenzhuye.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case  R.id.houtui_layout:
                finish();
                break;
            case  R.id.tijiao_layout:
                // Sends the displayed name and number; the name later becomes the remark of the
                // add request.
                getvalues(fenghuiname.getText().toString(),shoujihao.getText().toString());
                break;
            case R.id.baocunlianxiren:
                Intent insert = new Intent("android.intent.action.INSERT",
                        Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                insert.setType("vnd.android.cursor.dir/person");
                // The extra keys "name", "company" and "phone" match those of
                // ContactsContract.Intents.Insert, so the contacts editor opens with these values
                // filled in.
                insert.putExtra("name", fenghuiname.getText().toString());
                insert.putExtra("company", fenghuigongsi.getText().toString());
                insert.putExtra("phone", shoujihao.getText().toString());
                startActivity(insert);
                break;

            default:
                break;
        }

    }

    /**
     * Sends the session fields appmobile and apptoken, plus the card number as userB, in a GET to
     * the lookup URL. Only the raw-reply callback acts; it hands the JSON to result.
     */
    public void getvalues(final String name, final String mobile){
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("userB",mobile);
        String url = HxServiceUrl.HAOYOUSOUSUO;
        CustomerHttpClient.execute(context, url, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String errorInfo) {
                    }

                    @Override
                    public void execute(String json) {
                        result(json,name,mobile);
                    }
                },false);
    }

    /**
     * JsonElement.toString() keeps the JSON quotes, so a message of success arrives as
     * "\"success\"", which is why the comparison includes the quote marks. If the reply cannot be
     * parsed or has no message key, nothing happens.
     */
    private void result(String json, final String name, final String mobile) {
        JsonObject js = JsonUtil.jsonToGoogleJsonObject(json);
        if(js!=null && js.has("message")){
            final String pageinfo = js.get("message").toString();
            if(pageinfo.equals("\"success\"")){
                // Stored first, so the user is set by the time the posted add request runs.
                user = (User) JsonUtil.jsonToBean(js.get("appUser").toString().trim(),User.class);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tianjiahaoyou(name,mobile);
                    }
                });
            }else{
                // Any other message is shown as a toast with its quote marks still in place.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context,pageinfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
    /**
     * Uses the same session fields and userB as the lookup, adds remark set to the card name, and
     * sends its reply to result_code.
     */
    private void tianjiahaoyou(final String remark, final String mobile) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("userB",mobile);
        map.put("remark",remark);
        String url = HxServiceUrl.TIANJIAHAOYOU;
        CustomerHttpClient.execute(context, url, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String json) {
                result_code(json);
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String errorInfo) {

            }
        },true);
    }

    /**
     * Uses the same quoted success check as result. A failure message is shown as a toast, and a
     * reply without a message key does nothing.
     */
    private void result_code(String json) {
        JsonObject js = JsonUtil.jsonToGoogleJsonObject(json);
        if(js!=null && js.has("message")){
            final String pageinfo = js.get("message").toString();
            if(pageinfo.equals("\"success\"")){
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if(user==null){
                        }
                    }
                });
            }else{
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

}
