/*
 * Lists choices fetched from HxServiceUrl.citybankinfo and returns the tapped one to the caller.
 * The intent extra "type" selects the mode: 0 shows bank names, and 1 shows card types. initview
 * sets the title and an initially empty adapter, and getdata fills the adapter for the current
 * mode. A row tap sets a result and finishes the activity. One response carries both arrays, and
 * the first card type is kept in cardtype so that a bank choice in mode 0 can return it too.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择银行卡归属行或银行卡类型
 */
public class AccountChooseBankActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout loadinglayout;
    private CommonLoadingView commonLoadingView;
    private RecyclerView car_list;
    private RelativeLayout fanhuilayout;
    /**
     * This default is replaced by the first entry of the server's cardType array whenever that
     * array is non-empty, and it goes back with the result in mode 0.
     */
    private String cardtype = "储蓄卡";
    /**
     * Read from the intent in initview. With a value other than 0 or 1, the title is left as the
     * layout has it and neither list is loaded.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountchoosebanklayout);
        // Any exception from the setup or from starting the request is swallowed, so the screen
        // stays open with whatever was built before it.
        try {
            initview();
            getdata();
        } catch (Exception e) {
        }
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
     * Starts with an empty list, which getdata fills once with the array for the current mode.
     */
    CommonAdapterRecyclerView adapter;

    private void initview() {
        type = getIntent().getIntExtra("type", 0);
        // The title text depends on the mode.
        if (type == 0) {
            TextView title = (TextView) findViewById(R.id.title);
            title.setText("请选择银行卡归属行");
        } else if (type == 1) {
            TextView title = (TextView) findViewById(R.id.title);
            title.setText("请选择银行卡类型");
        }


        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        car_list = (RecyclerView) findViewById(R.id.car_list);
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }

        // Each row shows its string, and tapping the row returns that string through setResult
        // before finishing.
        adapter = new CommonAdapterRecyclerView<String>(AccountChooseBankActivity.this, R.layout.accountbankitem, new ArrayList<String>()) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, final String item, int position) {
                holder.setText(R.id.bankname, "" + item);
                View view = holder.getView(R.id.choosebanklayout);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mode 0 returns result code 101 with bankname and the stored cardtype.
                        // Any other mode returns 103 with only cardtype set to the tapped item.
                        // The caller tells the two apart by the code.
                        if (type == 0) {
                            Intent intent2 = new Intent();
                            intent2.putExtra("bankname", item);
                            intent2.putExtra("cardtype", cardtype);
                            setResult(101, intent2);
                            finish();
                        } else {
                            Intent intent2 = new Intent();
                            intent2.putExtra("cardtype", item);
                            setResult(103, intent2);
                            finish();
                        }
                    }
                });
            }
        };

        car_list.setLayoutManager(new LinearLayoutManager(AccountChooseBankActivity.this));
        car_list.setAdapter(adapter);
    }

    private void getdata() {
        Map<String, String> param = new HashMap<>();
        // The request sends no parameters. The trailing false is passed straight to
        // CustomerHttpClient.execute.
        CustomerHttpClient.execute(this, HxServiceUrl.citybankinfo, param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String content) {
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(content);
                if (jsonObject != null) {
                    if (jsonObject.has("message")) {
                        final String pageinfo = "" + jsonObject.get("message");
                        // The quoted comparison is needed because the message's string form keeps
                        // its JSON quotes.
                        if (pageinfo.equals("\"success\"")) {
                            if (jsonObject.has("banks")) {
                                // Each element's toString keeps its quotes, and replaceAll strips
                                // every quote, so "\"X\"" becomes X. The list is always parsed,
                                // but it is shown only in mode 0.
                                JsonArray subArray = JsonUtil.jsonToGoogleJsonArray("" + jsonObject.get("banks"));
                                if (subArray != null) {
                                    final List<String> lists = new ArrayList<>();
                                    for (int i = 0; i < subArray.size(); i++) {
                                        lists.add(("" + subArray.get(i).toString()).replaceAll("\"", ""));
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (type == 0) {
                                                adapter.addlist(lists);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            }
                            // Card types are parsed in both modes because mode 0 still needs
                            // cardtype for its result. Only mode 1 adds them to the list.
                            if (jsonObject.has("cardType")) {
                                JsonArray subArray = JsonUtil.jsonToGoogleJsonArray("" + jsonObject.get("cardType"));
                                final List<String> lists = new ArrayList<>();
                                if (subArray != null) {
                                    // An empty array leaves cardtype at its default and, in mode
                                    // 1, leaves the list empty.
                                    if (subArray.size() > 0) {
                                        for (int i = 0; i < subArray.size(); i++) {
                                            lists.add(("" + subArray.get(i).toString()).replaceAll("\"", ""));
                                        }
                                        // For example, an array of "A" and "B" sets cardtype to A.
                                        try {
                                            cardtype = "" + subArray.get(0).toString().replaceAll("\"", "");
                                        } catch (Exception e) {
                                        }
                                        if (type == 1) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (type == 1) {
                                                        adapter.addlist(lists);
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any non-success message is shown in its quoted JSON form, posted
                            // through the inherited handler.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("" + pageinfo, 0);
                                }
                            });
                        }
                    }
                }

            }

            // Both callbacks remove and hide the overlay, so it goes away on success and on
            // failure alike.
            @Override
            public void executeSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void executeFailure(final String error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, false);
    }


    /**
     * Only the back control does anything here. loadinglayout is also routed to this method, but
     * it matches no case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
        }
    }
}
