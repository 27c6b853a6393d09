/*
 * Lets the user buy a clue package. onCreate inflates the layout, binds views with ButterKnife,
 * wires the list, shows loading and fetches the packages with cellNumPackage. Tapping a row marks
 * it as the only selected package and records its price and typeId. Tapping buy checks both of
 * those and the agreement toggle, then opens HxPayPopWindow with an HxPayModel that describes the
 * purchase. A successful payment closes the screen.
 */
package com.bradadex.ui;

import android.content.Intent;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.BuyPersonalCarCluePackageAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CellNumPackageBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCarCluePackageActivity extends BaseActivity2 {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_package_num)
    TextView tvPackageNum;
    @Bind(R.id.rv_package)
    RecyclerView rvPackage;
    @Bind(R.id.tv_buy)
    TextView tvBuy;
    @Bind(R.id.ll_select_state)
    LinearLayout ll_select_state;
    @Bind(R.id.iv_select_state)
    ImageView iv_select_state;
    @Bind(R.id.tv_agreement)
    TextView tv_agreement;
    private BuyPersonalCarCluePackageAdapter cluePackageAdapter;
    /**
     * The list handed to the adapter in initViews; it is only changed in place and then followed
     * by notifyDataSetChanged.
     */
    private List<CellNumPackageBean.PackageBean> packageBeanList = new ArrayList<>();
    /**
     * An empty price means no package is chosen yet; the buy handler refuses to continue in that
     * case.
     */
    private String price = "";
    private String typeId = "";
    /**
     * Agreement state starts as accepted, matching the checked icon, and each tap on
     * ll_select_state flips it.
     */
    private boolean isSelect  = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_clue_package);
        ButterKnife.bind(this);
        initViews();
        visiLoading();
        cellNumPackage();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPackage.setLayoutManager(layoutManager);
        cluePackageAdapter = new BuyPersonalCarCluePackageAdapter(BuyCarCluePackageActivity.this, packageBeanList);
        rvPackage.setAdapter(cluePackageAdapter);
        cluePackageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Keeps a single selection: every flag is cleared before the tapped row is set,
                // then the whole list is redrawn.
                for (int i = 0; i < packageBeanList.size(); i++) {
                    packageBeanList.get(i).setSelect(false);
                }
                packageBeanList.get(position).setSelect(true);
                cluePackageAdapter.notifyDataSetChanged();

                price = packageBeanList.get(position).getPrice();
                typeId = packageBeanList.get(position).getTypeId();
            }
        });
    }

    @OnClick({R.id.rl_back, R.id.tv_buy,R.id.ll_select_state,R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_buy:
                try {
                    // Package choice is checked before agreement, so with neither done only the
                    // package prompt is shown.
                    if (TextUtils.isEmpty(price)) {
                        showToast("请选择需要购买的套餐", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (!isSelect) {
                        showToast("请同意鑫源收车线索包服务协议", Toast.LENGTH_SHORT);
                        return;
                    }
                    HxPayModel hxPayModel = new HxPayModel();
                    // Describes this purchase to the pay window: child type cellNumPackage,
                    // cash-pay flag set, the chosen typeId and price, an empty from and pay type
                    // "1".
                    hxPayModel.setChildType("cellNumPackage");
                    hxPayModel.setNewcashpay(true);
                    hxPayModel.setTypeId(typeId);
                    hxPayModel.setPrice(price);
                    hxPayModel.setFrom("");
                    hxPayModel.setPaytype("1");

                    HxPayPopWindow vipChargePopWindow = new HxPayPopWindow(activity);
                    vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    vipChargePopWindow.setFocusable(true);
                    vipChargePopWindow.sethxPayModel(hxPayModel);
                    // On success a toast is shown and the screen finishes; a cancel leaves the
                    // screen open with the current selection kept.
                    vipChargePopWindow.registerLister(new HxPayPopWindow.SuccessListener() {

                        @Override
                        public void paysuccess() {
                            showToast("购买成功", Toast.LENGTH_SHORT);
                            finish();
                        }

                        @Override
                        public void paycancel() {
                        }
                    });
                    // Anchored to rlBack and shown at the bottom centre of the window.
                    vipChargePopWindow.showAtLocation(rlBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } catch (Exception e) {

                }
                break;
            case R.id.ll_select_state:
                // Flips the agreement flag and swaps the check icon to match it.
                isSelect = !isSelect;
                if (isSelect) {
                    iv_select_state.setImageResource(R.drawable.btn_pre_choose);
                } else {
                    iv_select_state.setImageResource(R.drawable.btn_nor_choose);
                }
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(BuyCarCluePackageActivity.this, JavaJsBridgeActivity.class);
                intent.putExtra("url", "http://m.carmarket.example/help/souche_agreement.htm");
                intent.putExtra("title", "收车线索包服务协议");
                startActivity(intent);
                break;
        }
    }

    private void cellNumPackage() {
        // The same appmobile/apptoken pair used by the other requests identifies the user to the
        // package service.
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.cellNumPackage, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String result) {
                // An empty body, or a body without a package list, adds nothing, so the list stays
                // empty while loading is still hidden.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    final CellNumPackageBean numPackageBean = gson.fromJson(result, CellNumPackageBean.class);
                    if (numPackageBean != null && numPackageBean.getPackageX() != null) {
                        // The list and labels are changed on the UI thread because the adapter and
                        // views read them there.
                        BuyCarCluePackageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // addAll appends, so running this request a second time would
                                // repeat every package in the list.
                                packageBeanList.addAll(numPackageBean.getPackageX());
                                cluePackageAdapter.notifyDataSetChanged();
                                // A missing or empty cellNum is shown as zero times.
                                if (TextUtils.isEmpty(numPackageBean.getCellNum())) {
                                    tvPackageNum.setText("0次");
                                } else {
                                    tvPackageNum.setText(numPackageBean.getCellNum() + "次");
                                }
                            }
                        });
                    }

                }
            }

            @Override
            public void executeSuccess() {
                // Loading is hidden in both the success and the failure callback, so the screen
                // never stays on the loading view.
                invisiLoading();
            }

            @Override
            public void executeFailure(String fail) {
                invisiLoading();
            }
        });
    }
}
