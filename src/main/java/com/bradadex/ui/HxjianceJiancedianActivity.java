/*
 * Loads the Jiancedian entries for the area code passed in the launching Intent into a ListView,
 * and returns the text of the tapped row to the caller. initView reads the extra, builds the
 * adapter and wires the row click, and initData then sends a GET request whose response goes to
 * getData. getData parses the JSON and posts every view change through handler, either filling the
 * adapter, showing tv_nojiancedian, or toasting the server message. Tapping a row puts its text in
 * the "diancedian" extra, sets result code 2020 and finishes.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.JiancedianAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.Jiancedian;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HxjianceJiancedianActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout fanhuilayout;
    private TextView tv_nojiancedian;
    private ListView lv_jiancedian;
    private JiancedianAdapter jiancedianAdapter;
    /**
     * Starts as "" but initView overwrites it with the "areaCode" extra, which is null when the
     * Intent lacks it; the value is sent as the "areacode" request parameter.
     */
    private String areaCode="";
    /**
     * Holds the text of the tapped row, which is then returned as the "diancedian" extra.
     */
    private String diancedian="";

    private ArrayList<Jiancedian> jiancedianList = new ArrayList<Jiancedian>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiancedian);
        // initView must run first because the response handling in getData uses jiancedianAdapter
        // and tv_nojiancedian, which initView creates.
        initView();
        initData();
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
        areaCode=getIntent().getStringExtra("areaCode");
        fanhuilayout=(RelativeLayout)findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        tv_nojiancedian=(TextView)findViewById(R.id.tv_nojiancedian);
        jiancedianAdapter=new JiancedianAdapter(this);
        lv_jiancedian=(ListView)findViewById(R.id.lv_jiancedian);
        lv_jiancedian.setAdapter(jiancedianAdapter);
        lv_jiancedian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The returned value is whatever text the adapter bound into the row's
                // tv_jiancedian view, not a field read from jiancedianList at that position.
                TextView tv_jiancedian=view.findViewById(R.id.tv_jiancedian);
                diancedian=tv_jiancedian.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("diancedian", diancedian);
                setResult(2020, intent);
                finish();
            }
        });
    }

    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile",BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("areacode",areaCode);
        // Only the execute callback does anything here; executeSuccess and executeFailure are
        // empty, so a failed request changes nothing on this screen.
        CustomerHttpClient.execute(context, HxServiceUrl.JIANCEDIAN,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {}

                    @Override
                    public void executeFailure(final String r) {}

                    @Override
                    public void execute(String r) {
                        getData(r);
                    }
                }, false);
    }




    private void getData(String r) {
        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(r);
        // A response without "message" is ignored entirely, with no toast and no empty label.
        if (jsonObject != null && jsonObject.has("message")) {
            // Concatenating the JsonElement with "" gives its JSON text, so a string message keeps
            // its quotes: a message of success becomes "\"success\"", which is why the comparison
            // includes the quotes.
            final String pageinfo = jsonObject.get("message") + "";
            if (!TextUtils.isEmpty(pageinfo) && pageinfo.equals("\"success\"")) {
                if (jsonObject.has("jiancedianlist")) {
                    // Replaces the field with the parsed list; if jsonToList returns null, nothing
                    // is posted and the screen stays as it is.
                    jiancedianList = (ArrayList) JsonUtil.jsonToList(jsonObject.get("jiancedianlist").toString(), new TypeToken<ArrayList<Jiancedian>>() {}.getType());
                    if (jiancedianList != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                jiancedianAdapter.addJiancedianList(jiancedianList);

                                jiancedianAdapter.notifyDataSetChanged();

                                // The empty label is shown only when the adapter still has no rows
                                // after the append, so an empty "jiancedianlist" array also shows
                                // it.
                                if (jiancedianAdapter != null && jiancedianAdapter.getCount() <= 0) {
                                    tv_nojiancedian.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_nojiancedian.setVisibility(View.VISIBLE);
                        }
                    });
                }

            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The toast shows the raw JSON text of the message, quotes included when
                        // it is a string.
                        Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
        }
    }
}
