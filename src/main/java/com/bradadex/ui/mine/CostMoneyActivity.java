/*
 * Shows an amount with its expiry date, promotional text and pictures, and a grid of purchasable
 * packages, then lets the user pay for the selected package. onCreate binds views, sets up the
 * grid and the iv_4 touch zones, shows a loading indicator and calls getCostMoneyInfo, whose
 * response fills costMoneyBean and the views. childType, price and typeId hold the selected
 * package as shared state. They are written by the first-item default after each fetch and by item
 * clicks, and read when tv_recharge builds the payment model. A successful payment triggers a
 * refetch, which resets the selection to the first package.
 */
package com.bradadex.ui.mine;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CostMoneyPackageListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.CostMoneyBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyShouyiActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CostMoneyActivity extends BaseActivity2 {

    RelativeLayout rlBack;
    TextView tvMoneyDetail;
    TextView tvCostMoney;
    TextView tvOverdueTime;
    SimpleDraweeView iv_1;
    SimpleDraweeView iv_2;
    SimpleDraweeView iv_3;
    SimpleDraweeView iv_4;
    TextView tv_introduce_des;
    TextView tv_recharge_des;
    TextView tv_recharge;
    RecyclerView rv_package;
    ImageView iv_contact;

    private CostMoneyPackageListAdapter packageListAdapter = null;
    /**
     * A single list instance is passed to the adapter's constructor; it is refilled in place and
     * never reassigned.
     */
    private List<CostMoneyBean.PackageBean> packageBeanList = new ArrayList<>();
    private CostMoneyBean costMoneyBean;
    /**
     * Details of the selected package, read when tv_recharge builds the payment model. They stay
     * empty strings until a response containing at least one package arrives.
     */
    private String childType = "";
    private String price = "";
    private String typeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_money);
        // Binding must come before initPackageList and initIv4Click, which dereference rv_package
        // and iv_4.
        ButterKnife.bind(this);
        initPackageList();
        initIv4Click();
        // The indicator is hidden in the request's executeSuccess or executeFailure callback.
        visiLoading();
        getCostMoneyInfo();
    }

    /**
     * @description 点击iv4响应
     */
    private void initIv4Click() {
        iv_4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event is examined. The tap height as a fraction of the view
                // height picks one of three bands: y 300 in a 600px view gives 0.5, which opens
                // MyVipReactActivity with typepage 1011. Any value below 0.338 opens nothing.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float y = event.getY();
                    int h = iv_4.getHeight();
                    double value = y / h;
                    if (value >= 0.338 && value < 0.541) {
                        Intent vipMoi = new Intent(CostMoneyActivity.this, MyVipReactActivity.class);
                        vipMoi.putExtra("typepage", "1011");
                        startActivity(vipMoi);
                    } else if (value >= 0.541 && value < 0.767) {
                        Intent vipMoi = new Intent(CostMoneyActivity.this, MyVipReactActivity.class);
                        vipMoi.putExtra("typepage", "1018");
                        startActivity(vipMoi);
                    } else if (value >= 0.767) {
                        Intent pageThree = new Intent();
                        pageThree.setClass(CostMoneyActivity.this, NewPagesThreeActivity.class);
                        pageThree.putExtra("selectposition", 0);
                        startActivity(pageThree);
                    }
                }

                // Returning false leaves the event unconsumed, so normal click handling on iv_4
                // still runs.
                return false;
            }
        });
    }

    /**
     * @description 创建套餐
     */
    private void initPackageList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_package.setLayoutManager(gridLayoutManager);
        packageListAdapter = new CostMoneyPackageListAdapter(this, packageBeanList);
        rv_package.setAdapter(packageListAdapter);
        packageListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Clearing every flag first keeps exactly one package selected. The chosen item's
                // child type, money and order id become the values the next payment uses.
                for (int i = 0; i < packageBeanList.size(); i++) {
                    packageBeanList.get(i).setSelect(false);
                }
                packageBeanList.get(position).setSelect(true);
                childType = packageBeanList.get(position).getChildType();
                price = packageBeanList.get(position).getMoney();
                typeId = packageBeanList.get(position).getOrderid();
                // The whole list is refreshed so that the previously selected cell redraws
                // unselected.
                packageListAdapter.notifyDataSetChanged();
            }
        });
    }

    // 数据未返回前介绍图片可能没有对应项
    private boolean hasPage(int index) {
        return costMoneyBean != null && costMoneyBean.getxFJPageMap() != null
                && costMoneyBean.getxFJPageMap().size() > index;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_money_detail:
                startActivity(new Intent(this, MyShouyiActivity.class));
                break;
            case R.id.iv_1:
                // Picture n jumps using the type of page entry n (iv_2 uses index 1), and does
                // nothing when hasPage fails.
                if (hasPage(0)) {
                    ActivityJumpUtil.commonJump(new CommonJumpParams(CostMoneyActivity.this, costMoneyBean.getxFJPageMap().get(0).getType()));
                }
                break;
            case R.id.iv_2:
                if (hasPage(1)) {
                    ActivityJumpUtil.commonJump(new CommonJumpParams(CostMoneyActivity.this, costMoneyBean.getxFJPageMap().get(1).getType()));
                }
                break;
            case R.id.iv_3:
                if (hasPage(2)) {
                    ActivityJumpUtil.commonJump(new CommonJumpParams(CostMoneyActivity.this, costMoneyBean.getxFJPageMap().get(2).getType()));
                }
                break;
            case R.id.tv_recharge:
                // The model takes the package chosen in the grid. With no package loaded,
                // childType, price and typeId are all empty strings.
                HxPayModel payModel = new HxPayModel();
                payModel.setChildType(childType);
                payModel.setNewcashpay(true);
                payModel.setTypeId(typeId);
                payModel.setPrice(price);
                payModel.setFrom("");
                payModel.setPaytype("1");
                HxPayPopWindow payPopWindow = new HxPayPopWindow(activity);
                payPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                payPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                payPopWindow.setFocusable(true);
                payPopWindow.sethxPayModel(payModel);
                // On success the data is fetched again, so the amount refreshes and the selection
                // returns to the first package. Cancel leaves the screen unchanged.
                HxPayPopWindow.SuccessListener l = new HxPayPopWindow.SuccessListener() {
                    @Override
                    public void paysuccess() {
                        showToast("购买成功", Toast.LENGTH_SHORT);
                        getCostMoneyInfo();
                    }

                    @Override
                    public void paycancel() {
                    }
                };
                payPopWindow.registerLister(l);
                // rlBack only supplies the window to attach to; the popup is placed at the bottom
                // centre.
                payPopWindow.showAtLocation(rlBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_contact:
                getServerMobile();
                break;
            case R.id.iv_banner:
                // 点击了图片
                if (costMoneyBean == null) {
                    break;
                }
                CommonJumpParams params = new CommonJumpParams(CostMoneyActivity.this, costMoneyBean.getBannerJump());
                params.setCommonId(costMoneyBean.getActivityUrl());
                params.setClickType(costMoneyBean.getActivityClick());
                ActivityJumpUtil.commonJump(params);
                break;
        }
    }

    /**
     * @description 获取客服电话
     */
    public void getServerMobile() {
        // Requests the support number with an empty GET. When the JSON has managerPhone, it opens
        // the dialer prefilled with that number; ACTION_DIAL only shows the number and does not
        // place the call. An empty body or a missing key does nothing, and JSON errors and any
        // exception while starting the request are swallowed.
        try {
            HashMap<String, String> requestParams = new HashMap<String, String>();
            CustomerHttpClient.execute(this, HxServiceUrl.GET_SERVER_PHONE, requestParams,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    try {
                        JSONObject jso = new JSONObject(result);
                        if (jso.has("managerPhone")) {
                            String managerPhone = jso.getString("managerPhone");

                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent it = new Intent(Intent.ACTION_DIAL);
                                    it.setData(Uri.parse("tel:" + managerPhone));
                                    startActivity(it);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void executeSuccess() {
                }

                @Override
                public void executeFailure(String result) {
                }
            }, false);
        } catch (Exception ignored) {
        }
    }

    /**
     * @param url
     * @description 设置介绍图片的url
     */
    private void setIntroducePic(String url, final SimpleDraweeView iv) {
        // An empty url hides the view so it takes no space. Otherwise the image is loaded and the
        // view is resized once the image's real size is known.
        if (TextUtils.isEmpty(url)) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            BaseControllerListener<ImageInfo> baseControllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    // Null info carries no dimensions, so the layout is left as it is.
                    if (imageInfo == null) {
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                    // Width is the screen width less the x100 dimension, and height keeps the
                    // image's aspect ratio in integer math. With a 1080px screen and a 100px
                    // margin the width is 980, and a 750x1500 image gives a height of 980*1500/750
                    // = 1960.
                    layoutParams.width = ScreenUtils.getWidth(CostMoneyActivity.this) - getResources().getDimensionPixelSize(R.dimen.x100);
                    layoutParams.height = layoutParams.width * imageInfo.getHeight() / imageInfo.getWidth();
                    iv.setLayoutParams(layoutParams);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                }
            };
            Uri uri = Uri.parse(url);
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(baseControllerListener)
                    .setUri(uri)
                    .build();
            iv.setController(draweeController);
        }
    }

    /**
     * @description 获取消费金信息
     */
    private void getCostMoneyInfo() {
        // The request is identified by the app-wide token and mobile held in BradaDexApplication.
        Map<String, String> params = new HashMap<>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "vipact/commissionrecord.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // Parsing and all view updates run on the UI thread. A parse exception keeps the
                // previous bean and views, while a null parse result sets costMoneyBean to null
                // and stops.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            costMoneyBean = new Gson().fromJson(result, CostMoneyBean.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        if (costMoneyBean == null) {
                            return;
                        }
                        tvCostMoney.setText(costMoneyBean.getCommission());
                        //消费金
                        if (costMoneyBean.getCommissionDeadline() != 0) {
                            tvOverdueTime.setVisibility(View.VISIBLE);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            String dateStr = dateFormat.format(new Date(costMoneyBean.getCommissionDeadline()));
                            tvOverdueTime.setText(dateStr + "到期");
                        } else {
                            tvOverdueTime.setVisibility(View.GONE);
                        }

                        //产品介绍文字
                        tv_introduce_des.setText(costMoneyBean.getDescription());
                        //充值优惠信息
                        tv_recharge_des.setText(costMoneyBean.getDiscount());
                        //产品介绍图片
                        if (costMoneyBean.getxFJPageMap() != null && costMoneyBean.getxFJPageMap().size() > 0) {
                            setIntroducePic(costMoneyBean.getxFJPageMap().get(0).getPhoto(), iv_1);
                        }
                        if (costMoneyBean.getxFJPageMap() != null && costMoneyBean.getxFJPageMap().size() > 1) {
                            setIntroducePic(costMoneyBean.getxFJPageMap().get(1).getPhoto(), iv_2);
                        }
                        if (costMoneyBean.getxFJPageMap() != null && costMoneyBean.getxFJPageMap().size() > 2) {
                            setIntroducePic(costMoneyBean.getxFJPageMap().get(2).getPhoto(), iv_3);
                        }
                        if (costMoneyBean.getxFJPageMap() != null && costMoneyBean.getxFJPageMap().size() > 3) {
                            setIntroducePic(costMoneyBean.getxFJPageMap().get(3).getPhoto(), iv_4);
                        }
                        //套餐列表
                        if (costMoneyBean.getSetMealMap() != null && costMoneyBean.getSetMealMap().size() > 0) {
                            packageBeanList.clear();
                            packageBeanList.addAll(costMoneyBean.getSetMealMap());
                            packageBeanList.get(0).setSelect(true);
                            childType = packageBeanList.get(0).getChildType();
                            price = packageBeanList.get(0).getMoney();
                            typeId = packageBeanList.get(0).getOrderid();
                            packageListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // Both outcomes only hide the loading indicator; the data itself is handled in
            // execute.
            @Override
            public void executeSuccess() {
                invisiLoading();
            }

            @Override
            public void executeFailure(String result) {
                invisiLoading();
            }
        });
    }
}
