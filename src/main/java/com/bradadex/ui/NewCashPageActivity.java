/*
 * Shows the user's cash account: the balance, a list of operation entries, and entry points for
 * recharge, withdrawal, spending detail and a support call. Each resume starts two independent
 * requests. One loads the verification status and real name into fields, and the other loads the
 * balance and the entry list. Taps read whatever those fields hold at that moment. The withdraw
 * button uses personverify to choose between the verification screen, a "pending review" toast and
 * the withdrawal screen, which receives the stored balance and name. Tapping a list item follows
 * that item's own jump data, and the contact icon fetches a manager phone number and opens the
 * dialer with it.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CashOperationListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.LeftMoneyBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCashPageActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout rl_back, chongzhilayout, tixianlayout;
    private TextView tv_cash_detail, tv_cash_balance;
    private RecyclerView rv_list;
    private CashOperationListAdapter listAdapter;
    /**
     * Handed to the adapter at creation and later cleared and refilled in place, never replaced.
     * Item clicks read from it by position.
     */
    private List<LeftMoneyBean.ContentListBean> contentList = new ArrayList<>();
    /**
     * The balance text from the leftmoney reply. It stays null until that reply succeeds and is
     * passed on unchanged to the withdrawal screen.
     */
    private String money;
    /**
     * Read from appUser.realName. It stays null if the info reply lacks it or has not arrived yet.
     */
    private String realName;
    private String from = "";
    /**
     * Holds the field's raw JSON text. A numeric 1 becomes "1", while a JSON null becomes "null",
     * which onClick treats like an empty, unverified status.
     */
    private String personverify = "";
    private LinearLayout loadinglayout;
    private CommonLoadingView commonLoadingView;
    private ImageView iv_contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newcashpagelayout);
        initview();
    }

    private void initview() {
        from = getIntent().getStringExtra("from");
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        // Giving the overlay a click listener makes it clickable, so taps on it are consumed
        // instead of reaching the views beneath. onClick has no case for it, so those taps do
        // nothing.
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        rl_back = findViewById(R.id.rl_back);
        tv_cash_detail = findViewById(R.id.tv_cash_detail);
        tv_cash_balance = findViewById(R.id.tv_cash_balance);
        rv_list = findViewById(R.id.rv_list);
        chongzhilayout = findViewById(R.id.chongzhilayout);
        tixianlayout = findViewById(R.id.tixianlayout);
        iv_contact = findViewById(R.id.iv_contact);
        rl_back.setOnClickListener(this);
        tv_cash_detail.setOnClickListener(this);
        chongzhilayout.setOnClickListener(this);
        tixianlayout.setOnClickListener(this);
        iv_contact.setOnClickListener(this);

        initRecyclerView();

    }


    /**
     * A vertical list. Each tap builds CommonJumpParams from the tapped entry's jump value and
     * hands it to ActivityJumpUtil.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        listAdapter = new CashOperationListAdapter(this, contentList);
        rv_list.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LeftMoneyBean.ContentListBean contentListBean = contentList.get(position);
                CommonJumpParams jumpParams = new CommonJumpParams(NewCashPageActivity.this, contentListBean.getJump());
                ActivityJumpUtil.commonJump(jumpParams);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so status, name and balance refresh after returning from
        // recharge, verification or withdrawal. The two replies may arrive in either order.
        getAppUserInfo();
        getxianjin();
    }

    /**
     * Queries by login name only. An empty reply or a message other than "success" returns without
     * touching the UI. The loading overlay is hidden only by executeSuccess or executeFailure,
     * never by execute.
     */
    private void getxianjin() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("loginName", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(NewCashPageActivity.this, HxServiceUrl.leftmoney, paramsMap, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        final LeftMoneyBean leftMoneyBean = new Gson().fromJson(result, LeftMoneyBean.class);
                        if (leftMoneyBean == null || !"success".equals(leftMoneyBean.getMessage())) {
                            return;
                        }
                        // The field, the balance text and the shared list are changed on the UI
                        // thread, where the adapter reads the list.
                        NewCashPageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                money = leftMoneyBean.getMoney();
                                tv_cash_balance.setText(leftMoneyBean.getMoney());
                                // A reply without a content list keeps the previously shown
                                // entries instead of clearing them.
                                if (leftMoneyBean.getContentList() != null) {
                                    contentList.clear();
                                    contentList.addAll(leftMoneyBean.getContentList());
                                    listAdapter.notifyDataSetChanged();
                                }

                            }
                        });
                    }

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
                    public void executeFailure(String info) {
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
                });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:   //返回
                finish();
                break;
            case R.id.tv_cash_detail:    //消费明细
                Intent xiaofeiintent = new Intent(NewCashPageActivity.this, XianjinXiaofeiActivity.class);
                startActivity(xiaofeiintent);
                break;
            case R.id.chongzhilayout:    //充值入口
                census(400);
                Intent intent = new Intent(NewCashPageActivity.this, chongzhixianjin.class);
                startActivity(intent);
                break;
            case R.id.tixianlayout:    //提现入口
                // Example: personverify "-1" opens verification with renzheng "2", while "" (not
                // yet loaded) or "null" opens it with "1". Then "0" toasts that review is pending
                // and "1" opens withdrawal. Any other value falls through with no action.
                if (TextUtils.isEmpty(personverify) || "null".equals(personverify) ||
                        "-1".equals(personverify)) {
                    Intent renzhengIntent = new Intent(NewCashPageActivity.this, ShenfengRenzhengActivity.class);
                    if ("-1".equals(personverify)) {
                        renzhengIntent.putExtra("renzheng", "2");
                    } else {
                        renzhengIntent.putExtra("renzheng", "1");
                    }
                    startActivity(renzhengIntent);
                } else {
                    if ("0".equals(personverify)) {
                        showToast("您的个人认证正在审核中，认证通过后即可提现,请耐心等待审核通过", 1);
                    } else if ("1".equals(personverify)) {
                        Intent intent1 = new Intent(NewCashPageActivity.this, CashWithdrawalActivity.class);
                        // Both extras may be null if their replies have not arrived when the
                        // button is tapped.
                        intent1.putExtra("money", money);
                        intent1.putExtra("realName", realName);
                        startActivity(intent1);
                    }
                }
                break;
            case R.id.iv_contact:
                getServerMobile();
                break;
        }
    }

    /**
     * get server mobile
     */
    public void getServerMobile() {
        try {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            CustomerHttpClient.execute(NewCashPageActivity.this, HxServiceUrl.GET_SERVER_PHONE, paramsMap, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        public void execute(String result) {
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject != null && jsonObject.has("managerPhone")) {
                                    final String managerPhone = jsonObject.getString("managerPhone");
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            Uri data = Uri.parse("tel:" + managerPhone);
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    });

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void executeFailure(String info) {

                        }

                        @Override
                        public void executeSuccess() {
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    //获取用户的个人认证状态和真实姓名
    private void getAppUserInfo() {
        try {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("appmobile", BradaDexApplication.appmobile);
            paramsMap.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(NewCashPageActivity.this, HxServiceUrl.GETAPPUSERINFO, paramsMap,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        public void executeFailure(String info) {
                        }

                        public void execute(String result) {
                            //解析json数据
                            if(NewCashPageActivity.this.isDestroyed() || NewCashPageActivity.this.isFinishing()) {
                                return;
                            }
                            try {
                                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                                if (jsonobject != null && jsonobject.has("personverify")) {
                                    // Stored before appUser is read, so the status updates even
                                    // when the name cannot be read.
                                    personverify = "" + jsonobject.get("personverify");
                                    JsonObject jsonObject1 = jsonobject.getAsJsonObject("appUser");
                                    if (jsonObject1 != null) {
                                        if (jsonObject1.has("realName")) {
                                            realName = jsonObject1.get("realName").getAsString();
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        public void executeSuccess() {
                        }
                    });
        } catch (Exception e) {

        }
    }
}
