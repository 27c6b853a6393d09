/*
 * Shows the result of one vehicle lookup and offers follow-up actions from it. onCreate must run
 * findview before getWeizhangDate, because findview reads the intent extras, including the params
 * map that the POST sends. getvalue asks for the current user's record and sets vipstate, and the
 * result callback later reads vipstate to decide whether to show the kaitonghuiyuan panel. The
 * POST response fills the summary text views, the three-column tool grid and the result list, or
 * shows the no-data layout with the server's reason. Clicks hide the panel, open login, the VIP
 * screen or the publish screen, or submit a clue for the plate and VIN taken from the intent.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.RecommendToolsListAdapter;
import com.bradadex.adapter.WeizhangResultListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarWeiZhangJiLu;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.User;
import com.bradadex.model.ViolationSearchResultBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.SelectIdentityPop;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWeizhangResultActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout fanhuilayout;
    private LinearLayout loadinglayout;
    CommonLoadingView commonLoadingView;
    private TextView chepai;
    HashMap params;
    String diqu;
    String chepaihao;
    private RecyclerView list;
    private RelativeLayout kaitonghuiyuan;
    private RelativeLayout zanbuchaxun;
    private RelativeLayout buzaitixing;
    private RelativeLayout dianjixiaoguo;
    private TextView huiyuanmiaoshu;
    /**
     * Starts as "0" and only result() can raise it to "1". Nothing sets it back, so the VIP panel
     * check treats any user not confirmed as "1" as non-VIP.
     */
    private String vipstate = "0";
    private TextView tv_search_time, tv_violation_num, tv_fine, tv_deduct;
    private LinearLayout ll_no_data;
    private ImageView iv_no_data;
    private TextView tv_no_data_des;
    private LinearLayout ll_recommend_tool;
    private RecyclerView rv_tools;
    private TextView tv_submit_clue;
    /**
     * The adapters keep these two list instances, so the response must add to them in place rather
     * than replace them, or the adapters would keep showing the old lists.
     */
    private List<ViolationSearchResultBean.ToolListBean> toolList = new ArrayList<>();
    private List<CarWeiZhangJiLu> resultList = new ArrayList<>();
    private RecommendToolsListAdapter recommendToolsListAdapter;
    private String vin_all;
    private WeizhangResultListAdapter resultListAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newweizhangresult);
        findview();
        getvalue();
        getWeizhangDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 统计
        MobclickAgent.onPause(this);
    }

    private void getvalue() {
        // With no logged-in mobile the user lookup is skipped and vipstate stays "0".
        if (BradaDexApplication.appmobile.equals("")) {
            return;
        }
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("appmobile", BradaDexApplication.appmobile);
        requestParams.put("apptoken", BradaDexApplication.apptoken);
        // userB is given the same mobile as appmobile, so the search is for the current user's own
        // record.
        requestParams.put("userB", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(context,
                HxServiceUrl.HAOYOUSOUSUO, requestParams,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        result(result);
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String exception) {
                    }

                }, false);
    }

    /**
     * Parses the response, takes its appUser object and sets vipstate to "1" only when vipState is
     * exactly "1". A missing appUser, a null bean or any other state leaves vipstate unchanged.
     */
    private void result(String result) {
        JsonObject object = JsonUtil.jsonToGoogleJsonObject(result);
        if (object != null && object.has("appUser")) {
            User user = (User) JsonUtil.jsonToBean(object.get("appUser").toString(), User.class);
            if (user == null) {
                return;
            }
            if (user.getVipState() != null && user.getVipState().equals("1")) {
                vipstate = "1";
            }
        }

    }

    private void findview() {
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        // The loading view is shown at once and stays up until the violation response callback
        // clears loadinglayout.
        commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍后");
        if (commonLoadingView != null) {
            commonLoadingView.show();
        }
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        chepai = (TextView) findViewById(R.id.chepai);
        list = findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(linearLayoutManager);
        list.setNestedScrollingEnabled(false);
        resultListAdapter = new WeizhangResultListAdapter(this, resultList);
        list.setAdapter(resultListAdapter);
        Intent intent = getIntent();
        // Only the first element of the params extra is used, as the request map for the POST. The
        // extra must be present and non-empty, or get(0) throws.
        ArrayList list = intent.getStringArrayListExtra("params");
        params = (HashMap) list.get(0);
        diqu = intent.getStringExtra("diqu");
        chepaihao = intent.getStringExtra("chepaihao");
        // chepaihao from the intent is kept unchanged for the clue submission, even after the
        // response overwrites this label with the server's car number.
        chepai.setText(chepaihao.trim());
        vin_all = intent.getStringExtra("vin_all");

        kaitonghuiyuan = (RelativeLayout) findViewById(R.id.kaitonghuiyuanhx);
        huiyuanmiaoshu = (TextView) kaitonghuiyuan.findViewById(R.id.huiyuanmiaoshu);
        zanbuchaxun = (RelativeLayout) kaitonghuiyuan.findViewById(R.id.zanbuchaxun);
        buzaitixing = (RelativeLayout) kaitonghuiyuan.findViewById(R.id.buzaitixing);
        dianjixiaoguo = (RelativeLayout) kaitonghuiyuan.findViewById(R.id.dianjixiaoguo);
        // Sets the panel's description text. The panel itself stays hidden until the violation
        // response meets the conditions checked near the end of getWeizhangDate.
        huiyuanmiaoshu.setText("今日查询次数已达上限，开通买车VIP可增加查询次数");
        dianjixiaoguo.setOnClickListener(this);
        zanbuchaxun.setOnClickListener(this);
        buzaitixing.setOnClickListener(this);

        tv_search_time = (TextView) findViewById(R.id.tv_search_time);
        tv_violation_num = (TextView) findViewById(R.id.tv_violation_num);
        tv_fine = (TextView) findViewById(R.id.tv_fine);
        tv_deduct = (TextView) findViewById(R.id.tv_deduct);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        iv_no_data = (ImageView) findViewById(R.id.iv_no_data);
        tv_no_data_des = (TextView) findViewById(R.id.tv_no_data_des);
        ll_recommend_tool = (LinearLayout) findViewById(R.id.ll_recommend_tool);
        rv_tools = (RecyclerView) findViewById(R.id.rv_tools);
        tv_submit_clue = (TextView) findViewById(R.id.tv_submit_clue);
        tv_submit_clue.setOnClickListener(this);
        initRecommendTool();

        // The same isBusiness flag chooses what a tap on tv_submit_clue does in onClick, so this
        // label and that action always follow one value.
        if ("1".equals(SPUtils.getString(this, "isBusiness"))) {
            tv_submit_clue.setText("一键发车，获得更多曝光机会");
        } else {
            tv_submit_clue.setText("我要卖车，想获取更多报价");
        }

    }

    private void initRecommendTool() {
        // The grid has three columns. toolList is empty here and is filled in place when the
        // response arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_tools.setLayoutManager(gridLayoutManager);
        recommendToolsListAdapter = new RecommendToolsListAdapter(this, toolList);
        rv_tools.setAdapter(recommendToolsListAdapter);
        recommendToolsListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes toolList, the same list the adapter displays, so the tapped
                // cell maps to its own noticeId.
                ActivityJumpUtil.commonJump(new CommonJumpParams(NewWeizhangResultActivity.this, toolList.get(position).getNoticeId()));
            }
        });

    }

    private void getWeizhangDate() {
        // When offline the request is not sent, and nothing in this method hides the loading view
        // on that path.
        if (!isNetworkAvailable()) {
            setNetwork();
            return;
        }
        CustomerHttpClient.execute(this, HxServiceUrl.GET_CAR_WEIZHANGRESULT_SERVICE, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // Clears and hides the loading layout 100 ms after any response reaches this
                // callback, including one that fails to parse below.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //取消dialog
                        if (loadinglayout != null) {
                            loadinglayout.removeAllViews();
                            loadinglayout.setVisibility(View.GONE);
                        }
                    }
                }, 100);
                final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                // An unparseable response only shows a toast; the summary, lists and panel are
                // left as they were.
                if (jsonobject == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "数据查询失败请联系客服", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // The same text is parsed twice: into a Gson bean for display, and as the
                // JsonObject above for the VIP panel check further down.
                ViolationSearchResultBean resultBean = new Gson().fromJson(result, ViolationSearchResultBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without carMap the label keeps the plate from the intent and the summary
                        // fields keep their layout text.
                        if (resultBean.getCarMap() != null) {
                            chepai.setText(resultBean.getCarMap().getCarNumber());//车牌号
                            tv_search_time.setText(resultBean.getCarMap().getQueryTime());//查询时间
                            tv_violation_num.setText(resultBean.getCarMap().getTimes());//违章次数
                            tv_fine.setText(resultBean.getCarMap().getFine());//罚款
                            tv_deduct.setText(resultBean.getCarMap().getIntegral());//扣分
                        }

                        if (resultBean.getToolList() != null && resultBean.getToolList().size() > 0) {
                            ll_recommend_tool.setVisibility(View.VISIBLE);
                            // getWeizhangDate is called only from onCreate, so toolList and
                            // resultList are empty when this appends to them.
                            toolList.addAll(resultBean.getToolList());
                            recommendToolsListAdapter.notifyDataSetChanged();
                        } else {
                            ll_recommend_tool.setVisibility(View.GONE);
                        }

                        if (resultBean.getListMap() != null && resultBean.getListMap().size() > 0) {
                            ll_no_data.setVisibility(View.GONE);
                            resultList.addAll(resultBean.getListMap());
                            resultListAdapter.notifyDataSetChanged();
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                            // With no records the no-data layout shows the server's reason text as
                            // returned.
                            tv_no_data_des.setText(resultBean.getReason());
                        }
                    }
                });
                // The VIP panel is shown only when all of these hold: listMap exists but parses to
                // null or empty, reason exists and contains the checked substring, there is no
                // record key, and vipstate is "0". If the listMap key is missing entirely, the
                // panel is never shown, even though the no-data layout is.
                if (jsonobject.has("listMap")) {
                    List<CarWeiZhangJiLu> carWeiZhangJiLuList = JsonUtil.jsonToList(
                            jsonobject.get("listMap").toString(), new TypeToken<List<CarWeiZhangJiLu>>() {
                            }.getType());
                    if (carWeiZhangJiLuList == null || carWeiZhangJiLuList.size() <= 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonobject.has("reason")) {
                                    // toString on a JSON string element keeps its surrounding
                                    // quotes, so a reason of "abc" comes back with the quotes and
                                    // the next line strips them to abc.
                                    String reason = jsonobject.get("reason").toString();
                                    reason = reason.replace("\"", "");
                                    if (!jsonobject.has("record")) {
                                        if (reason.contains("最多")) {
                                            // vipstate is read at the moment this runnable runs;
                                            // only result() ever changes it.
                                            if (vipstate.equals("0")) {
                                                kaitonghuiyuan.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String exception) {
            }

        }, false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zanbuchaxun:
                // Hides the panel and does nothing else.
                kaitonghuiyuan.setVisibility(View.GONE);
                break;
            case R.id.buzaitixing:
                // Without a login this opens the login screen and returns early, so the panel
                // stays visible.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(NewWeizhangResultActivity.this, ToolLogin.class);
                    startActivity(intent);
                    return;
                }
                kaitonghuiyuan.setVisibility(View.GONE);
                // The census code 313 matches the from extra passed to the VIP screen below.
                census(313);
                Intent intent = new Intent();
                intent.setClass(this, MyVipReactActivity.class);
                intent.putExtra("from", "313");
                intent.putExtra("typepage", "1021");
                startActivity(intent);
                break;
            case R.id.tv_submit_clue:
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    startActivity(new Intent(this, ToolLogin.class));
                    return;
                }

                // Business users go straight to the publish screen; everyone else gets a popup,
                // and its submit sends the clue.
                if ("1".equals(SPUtils.getString(this, "isBusiness"))) {
                    startActivity(new Intent(this, NewFabuCarActivity.class));
                } else {
                    SelectIdentityPop selectIdentityPop = new SelectIdentityPop(this);
                    selectIdentityPop.setClickListener(new SelectIdentityPop.ClickListener() {
                        @Override
                        public void submit() {
                            // Uses chepaihao and vin_all from the intent, not the car number the
                            // response may have written into chepai.
                            submitPersonCarClue(chepaihao, vin_all);
                        }
                    });
                    selectIdentityPop.showAtLocation(tv_submit_clue, Gravity.CENTER, 0, 0);
                }
                break;
        }
    }

    /**
     * 提交线索
     */
    private void submitPersonCarClue(String plate, String vin) {

        // Sends plate, vin and the fixed type "7" as GET parameters. vin is null when the vin_all
        // extra was absent.
        Map<String, String> requestParams81 = new HashMap<>();
        requestParams81.put("plate", plate);
        requestParams81.put("vin", vin);
        requestParams81.put("type", "7");
        CustomerHttpClient.execute(this,
                HxServiceUrl.savePersonalCar, requestParams81,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                        // An empty response is ignored with no message to the user.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.has("message")) {
                                        // A message of exactly "success" shows a fixed
                                        // confirmation. Any other message is shown as the server
                                        // sent it, and a reply without a message key shows
                                        // nothing.
                                        if ("success".equals(jsonObject.getString("message"))) {
                                            showToast("获取报价需求已提交，请保持手机畅通！", 0);
                                        } else {
                                            showToast(jsonObject.getString("message"), 0);
                                        }
                                    }

                                } catch (JSONException e) {
                                    // Malformed JSON is only printed to the log, so the user sees
                                    // no feedback.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String exception) {
                    }

                }, false);


    }

}
