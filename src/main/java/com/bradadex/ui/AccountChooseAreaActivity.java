/*
 * Second step of choosing a payee bank address: given a bank and a city from the calling screen,
 * lists that city's areas for the user to pick from. getdata requests the entries for the city's
 * code and appends them to the adapter on the UI thread. Tapping an area opens
 * AccountChooseBankAddressActivity with the bank and the chosen area. An address chosen there is
 * passed straight back to this screen's caller with result code 102, which closes both screens in
 * turn.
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
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BankModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *         Description:收款人银行地址二级
 */

public class AccountChooseAreaActivity extends BaseActivity implements View.OnClickListener  {
    private RelativeLayout fanhuilayout;//返回
    private LinearLayout loadinglayout;
    private CommonLoadingView commonLoadingView;
    private RecyclerView car_list;
    CommonAdapterRecyclerView adapter;//适配器

    /**
     * Serializable extra "bankname" from the caller, passed on unchanged to the next screen.
     */
    private BankModel bankmodel;//第一级容器
    /**
     * Serializable extra "city"; its name becomes the title and its codeId becomes the cityCode
     * parameter.
     */
    private BankModel province;//二级容器

    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountchoosebanklayout);
        // Any exception from initview or getdata is swallowed, so the screen stays up with
        // whatever was set up before the failure.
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
    private void initview() {
        bankmodel = (BankModel) getIntent().getSerializableExtra("bankname");//传送过来的银行
        province = (BankModel) getIntent().getSerializableExtra("city");//得到城市的信息
        // finish() only asks for the close, and the lines below still run. Any exception they
        // raise ends up in the catch in onCreate.
        if (bankmodel == null||province == null) {
            finish();
        }
        title = (TextView) findViewById(R.id.title);
        title.setText(""+province.getName());
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        car_list = (RecyclerView) findViewById(R.id.car_list);
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView(this,
                loadinglayout, R.anim.frame, "正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }

        // Each row shows the area name, and its click listener captures that row's model, so the
        // "area" extra is always the tapped item.
        adapter = new CommonAdapterRecyclerView<BankModel>(AccountChooseAreaActivity.this, R.layout.accountbankitem, new ArrayList<BankModel>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final BankModel hotcarModel, final int position) {
                holder.setText(R.id.bankname,""+hotcarModel.getName());
                holder.getView(R.id.choosebanklayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(AccountChooseAreaActivity.this,AccountChooseBankAddressActivity.class);
                        i.putExtra("bankname",bankmodel);
                        i.putExtra("area",hotcarModel);
                        // Request code 100 is set here, but onActivityResult looks only at the
                        // result code.
                        startActivityForResult(i,100);
                    }
                });
            }
        };
        car_list.setLayoutManager(new LinearLayoutManager(this));
        car_list.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 102 with a non-null intent is handled. The chosen "bankaddress" is
        // copied into a new intent and returned with the same code, so the chain of screens closes
        // back to the first caller. Any other result keeps this screen open for another pick.
        if (resultCode == 102) {
            if (data != null) {
                BankModel bankaddress = (BankModel) data.getSerializableExtra("bankaddress");
                Intent i = new Intent();
                i.putExtra("bankaddress",bankaddress);
                setResult(102,i);
                finish();
            }
        }
    }

    private void getdata() {
        HashMap<String, String> params = new HashMap<>();
        // The request is keyed by type "3" and the city's codeId.
        params.put("type","3");
        params.put("cityCode",""+province.getCodeId());
        CustomerHttpClient.execute(this, HxServiceUrl.citybankinfo, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonobject != null) {
                    if (jsonobject.has("message")) {
                        final String pageinfo = jsonobject.get("message").toString();
                        if (pageinfo.equals("\"success\"")) {
                            if (jsonobject.has("list")) {
                                String carlist = "" + jsonobject.get("list");
                                final List<BankModel> carList = (List<BankModel>) JsonUtil.jsonToList(carlist, new TypeToken<List<BankModel>>() {
                                }.getType());
                                if (carList != null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // addlist appends, and since the data is loaded only
                                            // once the rows show the list as returned;
                                            // notifyDataSetChanged redraws them.
                                            adapter.addlist(carList);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });

                                }
                            }
                        } else {
                            // A non-success message is shown through the inherited handler, with
                            // the quotes that Gson's toString keeps.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("" + pageinfo, Toast.LENGTH_SHORT);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void executeSuccess() {
                // Both callbacks remove the loading view's children and hide it, whether the
                // request succeeded or failed.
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
            public void executeFailure(String message) {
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
        },false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:// 返回
                finish();
                break;

        }
    }
}
