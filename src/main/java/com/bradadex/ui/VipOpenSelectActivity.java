/*
 * Lets a signed-in user pick a VIP package and pay for it. onCreate binds the views, sets up a
 * horizontal package list and calls getVipData. getVipData sends the stored mobile number and
 * token to getMyData.json, parses the reply into a VipTroduceAllVO and hands it to setData on the
 * UI thread, which fills in the profile header and replaces the list. Binding the selected row
 * writes cost and packageId, and openVipPay later puts them into an HxPayModel for the payment
 * popup. A confirmed payment opens the success screen and closes this one.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.VipTroduceAllVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VipOpenSelectActivity extends BaseActivity2 {

    public static final String FROM_TYPE = "fromType";
    public static final String[] fromTypeArray = {"0","1", "2", "3", "4", "5"};
    RelativeLayout rlBack;
    SimpleDraweeView ivHead;
    TextView tvName;
    ImageView imgVip;
    TextView tvTime;
    LinearLayout llParent;
    RecyclerView recyclerVip;
    TextView tvOtherDes;
    TextView tvDiscountTitle;
    TextView tvDiscountDes;
    TextView tvDiscountPrice;
    RelativeLayout rlDiscountInfo;
    RelativeLayout rlOpenVip;
    TextView tvOpenVip;

    private String cost = "";
    private String packageId;
    private CommonAdapterRecyclerView packageListAdapter;
    private VipTroduceAllVO vipTroduceAllVO;
    /**
     * Index of the highlighted package. Starting at 0 preselects the first package, and its price
     * and id are captured when that row is bound.
     */
    private int selectedPosition = 0;
    /**
     * Read from the intent in initViews and appended to the census key and to the payment
     * childType and from values. A missing extra leaves it null, which concatenates as the text
     * "null".
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_open_select);
        ButterKnife.bind(this);
        initViews();
        getVipData();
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

    private void initViews() {
        type = getIntent().getStringExtra("type");
        initVipPackageList();
    }

    //VIP套餐列表
    private void initVipPackageList() {
        // Nested scrolling is disabled, so this list's scrolls are not passed on to a
        // nested-scrolling parent.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerVip.setLayoutManager(manager);
        recyclerVip.setNestedScrollingEnabled(false);
        // The adapter starts from the package list of a freshly built VipTroduceAllVO; setData
        // later clears it and adds the server's packages.
        packageListAdapter = new CommonAdapterRecyclerView<VipTroduceAllVO.PackageBean>(VipOpenSelectActivity.this, R.layout.item_vip_package_list, new VipTroduceAllVO().getPackageX()) {
            @Override
            protected void convert(ViewHolderRecyclerView viewHolderRecyclerView, VipTroduceAllVO.PackageBean packageBean, int position) {
                RelativeLayout rlVipPackage = (RelativeLayout) viewHolderRecyclerView.getView(R.id.rl_vip_package);
                TextView tvPackageTitle = (TextView) viewHolderRecyclerView.getView(R.id.tv_package_title);
                TextView tvCurrMoney = (TextView) viewHolderRecyclerView.getView(R.id.tv_curr_money);
                TextView tvOldMoney = (TextView) viewHolderRecyclerView.getView(R.id.tv_old_money);
                TextView tvDiscountTag = (TextView) viewHolderRecyclerView.getView(R.id.tv_discount_tag);

                tvPackageTitle.setText("" + packageBean.getDes());

                tvOldMoney.setText("" + packageBean.getPrice());
                //文字设置中划线
                tvOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvCurrMoney.setText(packageBean.getMoney());

                // Only the row at selectedPosition updates the shared views outside the list
                // (tvOtherDes and the discount block) and stores cost and packageId. Those values
                // therefore describe the row most recently bound as selected. Until that row is
                // bound, cost is "" and packageId is null.
                if (position == selectedPosition) {
                    rlVipPackage.setSelected(true);
                    tvPackageTitle.setTextColor(Color.parseColor("#ff6600"));
                    tvCurrMoney.setTextColor(Color.parseColor("#ff6600"));
                    if (!TextUtils.isEmpty(packageBean.getCouponDes())) {
                        tvOtherDes.setVisibility(View.VISIBLE);
                        tvOtherDes.setText(packageBean.getCouponDes());
                    } else {
                        tvOtherDes.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(packageBean.getLable())) {
                        rlDiscountInfo.setVisibility(View.GONE);
                    } else {
                        rlDiscountInfo.setVisibility(View.VISIBLE);
                        tvDiscountTitle.setText("" + packageBean.getLable());
                        tvDiscountDes.setText("" + packageBean.getReductionDes());
                        tvDiscountPrice.setText("" + packageBean.getReduction());
                    }
                    // cost is taken from getCurrMoney, and it is what openVipPay later sends as
                    // the price.
                    cost = packageBean.getCurrMoney();
                    packageId = packageBean.getId();
                } else {
                    rlVipPackage.setSelected(false);
                    tvPackageTitle.setTextColor(Color.parseColor("#333333"));
                    tvCurrMoney.setTextColor(Color.parseColor("#333333"));
                }

                // The tag belongs to each row and shows for any package with non-empty getNewX
                // text, whether or not the row is selected.
                if (TextUtils.isEmpty(packageBean.getNewX())){
                    tvDiscountTag.setVisibility(View.GONE);
                }else{
                    tvDiscountTag.setVisibility(View.VISIBLE);
                    tvDiscountTag.setText(packageBean.getNewX());
                }

                // Example: tapping the third row sets selectedPosition to 2 and rebinds the whole
                // list. Row 2 turns orange, the other rows go back to #333333, and rebinding row 2
                // moves cost and packageId to that package.
                rlVipPackage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        packageListAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerVip.setAdapter(packageListAdapter);
    }

    /**
     * Both buttons arrive here through the generated binder. The open button first calls census
     * with type plus "_vipcharge", then opens the payment popup.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_open_vip:
                census(type + "_vipcharge");
                openVipPay();
                break;
            default:
                break;
        }
    }

    private void openVipPay() {

        try {
            // childType and from both carry "appvip_new" followed by type. typeId and price come
            // from packageId and cost, which hold whatever the last bind of the selected row
            // stored.
            HxPayModel hxPayModel = new HxPayModel();
            hxPayModel.setChildType("appvip_new" + type);
            hxPayModel.setNewcashpay(true);
            hxPayModel.setTypeId(packageId);
            hxPayModel.setPrice(cost);
            hxPayModel.setPaytype("1");
            hxPayModel.setFrom("appvip_new" + type);

            HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(VipOpenSelectActivity.this);
            hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            hxPayPopWindow.setFocusable(true);// 使其聚集
            hxPayPopWindow.sethxPayModel(hxPayModel);
            // The popup is shown at the bottom centre of the window, with tvOpenVip as the anchor;
            // the success listener is attached after it is shown.
            hxPayPopWindow.showAtLocation(tvOpenVip, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                @Override
                public void paysuccess() {
                    BaseActivity.census(341);
                    Toast.makeText(VipOpenSelectActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent();
                    i.setClass(VipOpenSelectActivity.this, VipRechargeSuccessActivity.class);
                    i.putExtra("type", "0");
                    startActivity(i);
                    EventBus.getDefault().post(new EventBusSkip<>(96));
                    EventBus.getDefault().post(new EventBusSkip<>(1011));
                    BradaDexApplication.remove();
                    finish();
                }

                @Override
                public void paycancel() {

                }
            });
        } catch (Exception e) {
        }
    }

    private void getVipData() {
        try {
            // The loading indicator is shown first and is hidden only by the request callbacks.
            visiLoading();
            // Without a stored mobile number no request is made: the login screen opens, code 96
            // is posted and this screen closes.
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                Intent i = new Intent();
                i.setClass(VipOpenSelectActivity.this, ToolLogin.class);
                startActivity(i);
                EventBus.getDefault().post(new EventBusSkip<>(96));
                finish();
                return;
            }

            Map<String, String> nameValuePairs = new HashMap<>();
            nameValuePairs.put("appmobile", BradaDexApplication.appmobile);
            nameValuePairs.put("apptoken", BradaDexApplication.apptoken);
            String url = SystemConstant.HTTP_SERVICE_URL + "mobile/getMyData.json";
            // The callback moves every view change onto the UI thread with runOnUiThread before
            // touching any view.
            CustomerHttpClient.execute(this, url, nameValuePairs, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {
                    if (!TextUtils.isEmpty(result)) {

                        try {
                            Gson gson = new Gson();
                            // If parsing throws, vipTroduceAllVO keeps its earlier value. On the
                            // first load that value is null, so the failure branch below runs.
                            vipTroduceAllVO = gson.fromJson(result, VipTroduceAllVO.class);
                        } catch (Exception e) {
                        }

                        // A null parse result and an empty response end the same way: a long
                        // toast, code 96 posted, and the screen closed.
                        if (vipTroduceAllVO != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        setData(vipTroduceAllVO);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("数据初始化异常", Toast.LENGTH_LONG);
                                    EventBus.getDefault().post(new EventBusSkip<>(96));
                                    finish();
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("数据初始化异常", Toast.LENGTH_LONG);
                                EventBus.getDefault().post(new EventBusSkip<>(96));
                                finish();
                            }
                        });

                    }
                }

                @Override
                public void executeSuccess() {
                    // Both outcome callbacks only hide the loading indicator; the data itself is
                    // handled in execute.
                    invisiLoading();
                }

                @Override
                public void executeFailure(String error) {
                    invisiLoading();
                }
            });
        } catch (Exception e) {
        }
    }

    private void setData(VipTroduceAllVO vipTroduceAllVO) {
        try {
            VipTroduceAllVO.AppUserBean appUserBean = vipTroduceAllVO.getAppUser();
            if (appUserBean != null) {
                //头像
                if (!TextUtils.isEmpty(appUserBean.getPhoto())) {
                    // A photo value that contains "http" is used as a full address; any other
                    // value is treated as a path and prefixed with SystemConstant.imageurl.
                    if (appUserBean.getPhoto().contains("http")) {
                        Uri uri = Uri.parse("" + appUserBean.getPhoto());
                        ivHead.setImageURI(uri);
                    } else {
                        Uri uri = Uri.parse(SystemConstant.imageurl + appUserBean.getPhoto());
                        ivHead.setImageURI(uri);
                    }
                }
                //用户名
                String name = appUserBean.getRealName();
                // The shown name falls back from the real name to the name and then to the
                // username. If the last fallback is null, the label reads "null".
                if (TextUtils.isEmpty(name)) {
                    name = appUserBean.getName();
                }
                if (TextUtils.isEmpty(name)) {
                    name = appUserBean.getUsername();
                }
                tvName.setText("" + name);

                // Only a vip state of exactly "1" counts as active. The expiry is vipTime in its
                // string form, parsed as milliseconds since the epoch. A non-numeric value throws,
                // and the outer catch then skips the rest of setData, including the package list.
                if ("1".equals(appUserBean.getVipState())) {
                    //显示时间
                    String s = appUserBean.getVipTime() + "";
                    Date date = new Date(Long.parseLong(s));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String format = simpleDateFormat.format(date);
                    tvTime.setText("会员到期时间: " + format);
                    tvOpenVip.setText("续费会员");
                    imgVip.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setText("您暂未开通华夏会员");
                    tvOpenVip.setText("立即开通");
                    imgVip.setVisibility(View.GONE);
                }
            }

            // The list is replaced only when the reply has at least one package; otherwise the
            // current rows stay. selectedPosition is not reset, so the highlight keeps its index
            // across reloads.
            if (vipTroduceAllVO.getPackageX() != null && vipTroduceAllVO.getPackageX().size() > 0) {

                packageListAdapter.clear();
                packageListAdapter.addlist(vipTroduceAllVO.getPackageX());
                packageListAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {

        }
    }

}
