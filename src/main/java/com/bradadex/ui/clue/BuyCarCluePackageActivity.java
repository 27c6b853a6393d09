/*
 * Shows the packages a user can buy in a horizontal list, keeps track of the chosen one and starts
 * payment for it. onCreate binds the views, sets up both lists and the styled agreement text,
 * shows the loading state and calls cellNumPackage. cellNumPackage fetches the package data with
 * the user's appmobile and apptoken, replaces the package list, selects the first entry, and fills
 * in the remaining count, the overdue row and the description list. price and typeId hold the
 * current selection and are read by the buy branch of onViewClicked. A successful payment calls
 * cellNumPackage again, so the count and the list refresh after each purchase.
 */
package com.bradadex.ui.clue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.BuyPersonalCarCluePackageAdapter;
import com.bradadex.adapter.CarCluePackageDesListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CellNumPackageBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCarCluePackageActivity extends BaseActivity2 {

    RelativeLayout rlBack;
    TextView tvPackageNum;
    RecyclerView rvPackage;
    TextView tvBuy;
    TextView tv_agreement;
    TextView tv_overdue_des;
    LinearLayout ll_overdue;
    LinearLayout ll_des;
    TextView tv_des_title;
    RecyclerView rv_des;
    /**
     * The adapter receives this same list instance, so the code changes it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private List<CellNumPackageBean.PackageBean> packageBeanList = new ArrayList<>();
    private BuyPersonalCarCluePackageAdapter cluePackageAdapter;
    /**
     * An empty price means no package is selected; the buy branch refuses to continue until a
     * selection or a load sets it.
     */
    private String price = "";
    private String typeId = "";
    private String agreeDes1 = "购买的收车线索包次数有效期1年，购买即表示同意";
    private String agreeDes2 = "《示例收车线索包服务协议》";
    private List<CellNumPackageBean.InformationBean> desList = new ArrayList<>();
    private CarCluePackageDesListAdapter desListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_clue_package);
        // Binding has to happen after setContentView, which creates the views, and before
        // initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
        // The loading indicator is hidden again by the request callback in executeSuccess or
        // executeFailure.
        visiLoading();
        cellNumPackage();
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPackage.setLayoutManager(linearLayoutManager1);
        cluePackageAdapter = new BuyPersonalCarCluePackageAdapter(this, packageBeanList);
        rvPackage.setAdapter(cluePackageAdapter);
        cluePackageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps a single selection by clearing every flag before setting the tapped one,
                // then copies that package's price and typeId as the values the buy button sends.
                for (int i = 0; i < packageBeanList.size(); i++) {
                    packageBeanList.get(i).setSelect(false);
                }
                packageBeanList.get(position).setSelect(true);
                cluePackageAdapter.notifyDataSetChanged();
                price = packageBeanList.get(position).getPrice();
                typeId = packageBeanList.get(position).getTypeId();
            }
        });
        String agree = agreeDes1 + agreeDes2;
        SpannableString spannableString = new SpannableString(agree);
        ForegroundColorSpan itemStyle = new ForegroundColorSpan(Color.parseColor("#ff6600"));
        // Colors only the second string: the span runs from the end of agreeDes1 to the end of the
        // text, so of the 36 characters the first 23 stay default and the last 13 turn orange.
        // EXCLUSIVE_INCLUSIVE also lets text added at the end take the color.
        spannableString.setSpan(itemStyle, agreeDes1.length(), agree.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_agreement.setText(spannableString);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_des.setLayoutManager(linearLayoutManager);
        rv_des.setNestedScrollingEnabled(false);
        desListAdapter = new CarCluePackageDesListAdapter(this, desList);
        rv_des.setAdapter(desListAdapter);
    }

    /**
     * All four ids wired in the view binder arrive here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_buy:
                try {

                    // price is empty until the list has loaded with at least one package or the
                    // user taps one, so a tap before that only shows a toast.
                    if (TextUtils.isEmpty(price)) {
                        showToast("请选择需要购买的套餐", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Only typeId and price depend on the user's choice; the other fields are
                    // fixed for every purchase from this screen.
                    HxPayModel hxPayModel = new HxPayModel();
                    hxPayModel.setChildType("cellNumPackage");
                    hxPayModel.setNewcashpay(true);
                    hxPayModel.setTypeId(typeId);
                    hxPayModel.setPrice(price);
                    hxPayModel.setFrom("");
                    hxPayModel.setPaytype("1");
                    HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
                    hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    hxPayPopWindow.setFocusable(true);
                    hxPayPopWindow.sethxPayModel(hxPayModel);
                    // On success the package data is fetched again, which updates the remaining
                    // count and resets the selection to the first package; cancelling does
                    // nothing.
                    hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                        @Override
                        public void paysuccess() {
                            showToast("购买成功", Toast.LENGTH_SHORT);
                            cellNumPackage();
                        }

                        @Override
                        public void paycancel() {

                        }
                    });
                    // rlBack only provides the window to attach to; the popup sits at the bottom,
                    // centered horizontally.
                    hxPayPopWindow.showAtLocation(rlBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } catch (Exception e) {

                }
                break;
            case R.id.tv_agreement:
                // Opens the agreement in WebViewActivity, passing its address and title as extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://m.autotrade.example/help/souche_agreement.htm");
                intent.putExtra("title", "收车线索包服务协议");
                startActivity(intent);
                break;
            case R.id.ll_overdue:
                // Opens MyVipReactActivity with a fixed typepage extra.
                Intent intent1 = new Intent(this, MyVipReactActivity.class);
                intent1.putExtra("typepage", "1024");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Sends a GET request with the credentials stored on BradaDexApplication and parses the JSON
     * reply into CellNumPackageBean. Every UI change is posted with runOnUiThread, so views and
     * adapter data are updated on the main thread.
     */
    private void cellNumPackage() {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.cellNumPackage, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // For an empty body, nothing on screen changes.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                Gson gson = new Gson();
                final CellNumPackageBean logInfo = gson.fromJson(result, CellNumPackageBean.class);
                // If the body has no package list, the whole update is skipped, including the
                // count, the overdue row and the descriptions.
                if (logInfo != null && logInfo.getPackageX() != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            packageBeanList.clear();
                            packageBeanList.addAll(logInfo.getPackageX());
                            // The old selection is cleared first, so it cannot point at a package
                            // that was replaced.
                            price = "";
                            typeId = "";
                            // The first package is selected by default
                            if (!packageBeanList.isEmpty()) {
                                // If the new list is empty, price and typeId stay empty.
                                packageBeanList.get(0).setSelect(true);
                                price = packageBeanList.get(0).getPrice();
                                typeId = packageBeanList.get(0).getTypeId();
                            }
                            cluePackageAdapter.notifyDataSetChanged();
                            // The count is shown with a suffix: "5" becomes "5次", and a missing or
                            // empty count shows "0次".
                            if (TextUtils.isEmpty(logInfo.getCellNum())) {
                                tvPackageNum.setText("0次");
                            } else {
                                tvPackageNum.setText(logInfo.getCellNum() + "次");
                            }
                            // The overdue row is shown only when personNumMap has a non-empty
                            // title, which is also its text.
                            if (logInfo.getPersonNumMap() == null || TextUtils.isEmpty(logInfo.getPersonNumMap().getTitle())) {
                                ll_overdue.setVisibility(View.GONE);
                            } else {
                                ll_overdue.setVisibility(View.VISIBLE);
                                tv_overdue_des.setText(logInfo.getPersonNumMap().getTitle());
                            }
                            // When personInformation is null the section is hidden, but desList
                            // keeps its earlier entries. Otherwise the list is cleared and
                            // refilled.
                            if (logInfo.getPersonInformation() == null) {
                                ll_des.setVisibility(View.GONE);
                            } else {
                                ll_des.setVisibility(View.VISIBLE);
                                desList.clear();
                                tv_des_title.setText(logInfo.getPersonInformation().getDes());
                                desList.addAll(logInfo.getPersonInformation().getPersonInformationList());
                                desListAdapter.notifyDataSetChanged();
                            }

                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {
                // Hiding the loading state here and in executeFailure leaves the indicator off
                // whichever way the request ends.
                invisiLoading();
            }

            @Override
            public void executeFailure(String error) {
                invisiLoading();
            }
        });
    }
}
