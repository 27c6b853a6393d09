/*
 * Shows a membership introduction screen with three tabbed pages and a bottom bar holding the
 * price of the chosen taocan and its coupon discount. On create it builds the pager, reads the
 * start page and member type from the intent, then requests the user's data. The reply fills
 * xjBalance and vipTroduceAllVO, and setData shows the first taocan and opens
 * ChangeOrderDialogFragment. choosetaocan, the TaocanListener callback the dialog is registered
 * with, replaces cost and taocanid. The open button then either pays from the balance through
 * tijiao or opens a payment popup, so cost, taocanid, type and xjBalance are the state every step
 * shares.
 */
package com.bradadex.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.db.DialCountDBHelper;
import com.bradadex.fragment.FindCarToolsFragment;
import com.bradadex.fragment.HotPowerFragment;
import com.bradadex.fragment.VipCarSouceFragment;
import com.bradadex.fragment.dialogfragment.ChangeOrderDialogFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.TaocanListener;
import com.bradadex.model.DialCountBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.VipTroduceAllVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员介绍页面2
 */
public class VipTroduceDetailActivity extends BaseActivity2 implements TaocanListener {
    @Bind(R.id.tv_vip)
    TextView tvVip;
    @Bind(R.id.tv_zhaoche)
    TextView tvZhaoche;
    @Bind(R.id.tv_remen)
    TextView tvRemen;
    @Bind(R.id.view_pager)
    MyViewPager viewPager;

    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_discount)
    TextView tvDiscount;
    //价格记录
    private double taocanMoney=0;
    /**
     * Price of the currently chosen taocan, compared against xjBalance to decide how to pay; both
     * setData and choosetaocan overwrite it.
     */
    private double cost = 0;
    /**
     * Id of the chosen taocan; stays empty until data arrives, and while it is empty the open
     * button does nothing.
     */
    private String taocanid="";
    /**
     * Pages for the pager, filled once in initView; MyPagerAdapter reads this list directly, so
     * its order fixes which tab each page index belongs to.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Kept so later clicks reuse the same dialog instead of building a new one each time.
     */
    ChangeOrderDialogFragment dialogFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viptroducedetail);

        BaseActivity.census(308);
        BradaDexApplication.add(this);
        ButterKnife.bind(this);
        // initView must run before getVipData, because the reply is applied to views and to the
        // dialog with the type that initView sets.
        try {
            initView();
            getVipData();
        }catch (Exception e){
        }
    }

    /**
     * Paired with onPause so the Umeng analytics library sees when this screen is active.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Parsed reply from getVipData; null until it arrives, and the change-order clicks do nothing
     * until then.
     */
    private VipTroduceAllVO vipTroduceAllVO;

    @OnClick({R.id.ll1,R.id.rl_back, R.id.tv_vip, R.id.tv_zhaoche, R.id.tv_remen,R.id.tv_change_order,R.id.tv_open_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_vip:
                // Tab labels jump the pager directly; the highlight follows through onPageScrolled
                // in MyPagerAdapter rather than here.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_zhaoche:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_remen:
                viewPager.setCurrentItem(2);
                break;
            case R.id.ll1:
            case R.id.tv_change_order:
                BaseActivity.census(309);
                if (vipTroduceAllVO == null) {
                    break;
                }
                // The dialog is created once with the data and balance known at that moment; a
                // later click only re-registers this activity as listener, shows it again and
                // resets its type, so it keeps the balance it was built with.
                if (dialogFragment == null) {
                    dialogFragment = new ChangeOrderDialogFragment(vipTroduceAllVO,xjBalance);
                    dialogFragment.regist(this);
                    dialogFragment.show(getFragmentManager(), "ChangeOrderDialogFragment");
                    dialogFragment.settype(""+type);
                } else {
                    dialogFragment.regist(this);
                    dialogFragment.show(getFragmentManager(), "ChangeOrderDialogFragment");
                    dialogFragment.settype(""+type);
                }
                break;
            case R.id.tv_open_now:
                if (TextUtils.isEmpty(taocanid)) {
                    break;
                }
                // Equal values count as enough: with xjBalance 100.0 and cost 100.0 the balance
                // path tijiao runs, while with cost 100.5 the payment popup opens instead.
                if(xjBalance>=cost){
                    // 余额足够时直接用余额开通
                    tijiao();
                }else {
                    BaseActivity.census(343);
                    try {
                        // The popup gets the same taocan id and member type as the balance path,
                        // with the price as text; e.g. cost 199.0 becomes "199.0" and type 1 gives
                        // child type "appvip1".
                        HxPayModel hxPayModel = new HxPayModel();
                        hxPayModel.setChildType("appvip"+type);
                        hxPayModel.setTypeId(taocanid);
                        hxPayModel.setPrice(""+cost);
                        hxPayModel.setPaytype("1");
                        hxPayModel.setNewcashpay(true);
                        HxPayPopWindow vipChargePopWindow = new HxPayPopWindow(VipTroduceDetailActivity.this);
                        // The popup is focusable and resizes for the soft keyboard so its input
                        // fields can receive typing; it is anchored at the bottom centre of
                        // layout_loading.
                        vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                        vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        vipChargePopWindow.setFocusable(true);
                        vipChargePopWindow.sethxPayModel(hxPayModel);
                        vipChargePopWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }catch (Exception e){

                    }
                }


                break;
        }
    }

    private void clearSelect() {
        tvVip.setTextColor(Color.parseColor("#333333"));
        tvZhaoche.setTextColor(Color.parseColor("#333333"));
        tvRemen.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Sends a pay-from-balance request for taocanid with flag "appvip" plus type, e.g. type 2
     * sends "appvip2"; the progress shown here is dismissed by the success and failure callbacks
     * or by the success branch below.
     */
    private void tijiao() {
        showProgress(getClass().getSimpleName());
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("flag", "appvip"+type);
        params.put("id", ""+taocanid);
        CustomerHttpClient.execute(this, HxServiceUrl.xjcost, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String response) {

                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);

                if (null != jsonobject) {
                    if (jsonobject.has("message")) {
                        final String pageinfo = jsonobject.get("message").toString();
                        // toString on a Gson JsonElement keeps the JSON quotes, so a text value
                        // success comes back as the quoted string compared here.
                        if (pageinfo.equals("\"success\"")) {
                            //认购成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    disMissProgress();
                                    //更新数据库拨打次数
                                    DialCountDBHelper dialCountDBHelper = new DialCountDBHelper(VipTroduceDetailActivity.this);
                                    Calendar calendar = Calendar.getInstance();
                                    int year = calendar.get(Calendar.YEAR);
                                    // Calendar.MONTH counts from zero, so January gives 0 and is
                                    // stored as 1.
                                    int month = calendar.get(Calendar.MONTH) + 1;
                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                    // Stores today's date and the VIP call allowance against the
                                    // login mobile: a new row when none exists for it, otherwise
                                    // an update of the existing one.
                                    DialCountBean dialCountBean = dialCountDBHelper.getDialInfoByLoginName(BradaDexApplication.appmobile);
                                    if (dialCountBean == null) {
                                        ContentValues values = new ContentValues();
                                        values.put("loginName", BradaDexApplication.appmobile);
                                        values.put("year", year);
                                        values.put("month", month);
                                        values.put("day", day);
                                        values.put("totalDialCount", BradaDexApplication.vipCallNum);
                                        dialCountDBHelper.addData(values);
                                    } else {
                                        ContentValues values = new ContentValues();
                                        values.put("year", year);
                                        values.put("month", month);
                                        values.put("day", day);
                                        values.put("totalDialCount", BradaDexApplication.vipCallNum);
                                        dialCountDBHelper.updateData(values, BradaDexApplication.appmobile);
                                    }
                                    showToast("恭喜成为华夏会员", 1);
                                    Intent intent = new Intent();
                                    intent.setClass(VipTroduceDetailActivity.this, VipRechargeSuccessActivity.class);
                                    intent.putExtra("type", "0");
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any other message is shown to the user as received,
                                    // including its JSON quotes.
                                    showToast(""+pageinfo, 1);
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("抱歉提交失败，请稍后再试", 1);
                            }
                        });
                    }
                }
            }

            @Override
            public void executeSuccess() {
                disMissProgress();
            }

            @Override
            public void executeFailure(String message) {
                disMissProgress();
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Clears the bound view fields through the generated binder before the activity is torn
        // down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void initView() {
        // The loading view shown here is hidden by the callbacks of getVipData.
        visiLoading();
        fragmentList.add(new VipCarSouceFragment());
        fragmentList.add(new FindCarToolsFragment());
        fragmentList.add(new HotPowerFragment());
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(adapter);
        int position = getIntent().getIntExtra("position", 0);
        // Guards the start page from the intent: with three pages, a position of 3 or more is
        // ignored and the pager stays on page 0.
        if (fragmentList.size() > position) {
            viewPager.setCurrentItem(position);
        }
        // type defaults to 0 when the intent has no such extra; it becomes the suffix of every
        // appvip flag sent to the server.
        type=getIntent().getIntExtra("type",0);

    }
    //会员类型
    private int type=0;
    private void getVipData() {
        // No request is made for an empty login mobile, so vipTroduceAllVO stays null and taocanid
        // stays empty, leaving the open and change-order buttons inert.
        if(!BradaDexApplication.appmobile.equals("")) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/getMyData.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(final String result) {
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (null != jsonobject) {
                                // The balance is read before the full reply is converted and
                                // before setData runs, so the dialog built there gets the fresh
                                // value. A value that is not a plain number, such as one wrapped
                                // in quotes, makes parseDouble throw, and the catch keeps the
                                // previous balance.
                                if (jsonobject.has("xjBalance")) {
                                    //每次拿到余额都要设置
                                    xjBalance = Double.parseDouble(""+jsonobject.get("xjBalance"));
                                }
                            }
                        }catch (Exception e){

                        }
                        // The same reply is mapped onto VipTroduceAllVO; a mapping that yields
                        // null, like an empty reply, shows an error toast and closes the screen.
                        vipTroduceAllVO = new Gson().fromJson(result, VipTroduceAllVO.class);
                        if (vipTroduceAllVO != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setData(vipTroduceAllVO);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("数据初始化异常", 1);
                                    finish();
                                }
                            });

                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("数据初始化异常", 1);
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void executeSuccess() {
                    // Both callbacks hide the loading view whichever way the request ends.
                    invisiLoading();
                }

                @Override
                public void executeFailure(String fail) {
                    invisiLoading();

                }
            });

        }
    }
    //余额
    private double xjBalance=0;

    /**
     * Shows the first taocan in the list as the default choice, setting cost and taocanid before
     * the dialog opens. If the list is empty, get(0) throws before anything is set and the catch
     * swallows it, so taocanid stays empty and the open button does nothing.
     */
    private void setData(VipTroduceAllVO vipTroduceAllVO) {
        try {
            //设置套餐
            taocanMoney= Double.parseDouble(vipTroduceAllVO.getPackageX().get(0).getCurrMoney()+"");
            cost = taocanMoney;
            tvMoney.setText(taocanMoney + "元");
            taocanid=vipTroduceAllVO.getPackageX().get(0).getId();

                //设置优惠券
                String disMoney = vipTroduceAllVO.getPackageX().get(0).getCouponMoney() + "";
                // A coupon of "0" or empty text hides the discount label; any other value, e.g.
                // "20", shows it as a deduction of that amount.
                if (!TextUtils.isEmpty(disMoney) && !disMoney.equals("0")) {
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText("已抵扣" + disMoney + "元");
                } else {
                    tvDiscount.setVisibility(View.GONE);

                }


                    viewPager.setVisibility(View.VISIBLE);
                    // After data loads, the change-order dialog opens by itself, using the same
                    // create-or-reuse rule as the click handler.
                    if (dialogFragment == null) {
                        dialogFragment = new ChangeOrderDialogFragment(vipTroduceAllVO,xjBalance);
                        dialogFragment.regist(this);
                        dialogFragment.show(getFragmentManager(), "ChangeOrderDialogFragment");
                        dialogFragment.settype(""+type);
                    } else {
                        dialogFragment.regist(this);
                        dialogFragment.show(getFragmentManager(), "ChangeOrderDialogFragment");
                        dialogFragment.settype(""+type);
                    }

        }catch (Exception e){
        }
    }

    @Override
    public void choosetaocan(String taocanid1,String money, String disMoney) {
        try {
            cost=Double.parseDouble(money);
            //设置套餐
            tvMoney.setText(cost + "元");
            taocanid=taocanid1;
            //设置优惠券
            if (!TextUtils.isEmpty(disMoney) && !disMoney.equals("0")) {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText("已抵扣" + disMoney + "元");
            } else {
                tvDiscount.setVisibility(View.GONE);
            }

        }catch (Exception e){

        }
    }

    /**
     * As an inner class it reads the activity's fragmentList and tab labels; getItem hands back
     * the instances built in initView rather than new ones.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page the scroll starts from, so the highlight is updated on every
            // scroll frame and settles on the leftmost visible page; any index outside 0 to 2
            // changes nothing.
            switch (position) {
                case 0:
                    clearSelect();
                    tvVip.setTextColor(Color.parseColor("#ff6600"));
                    break;
                case 1:
                    clearSelect();
                    tvZhaoche.setTextColor(Color.parseColor("#ff6600"));
                    break;
                case 2:
                    clearSelect();
                    tvRemen.setTextColor(Color.parseColor("#ff6600"));
                    break;
            }

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
