/*
 * Shows the dealer's profile header and a three-column grid of clue packages fetched from the
 * server, and buys the selected package. onCreate binds the views, builds the adapter, shows
 * loading and calls getCluePackage, whose result setCluePackageData draws on the UI thread.
 * Binding the selected grid row writes childType, rechargeType and cost, which the open button
 * later sends through buyClue. The purchase response either opens a payment popup, when it carries
 * a recharge amount, or shows a toast with the outcome.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CluePackageBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 线索套餐购买
 */
public class BuyClueTaocanActivity extends BaseActivity2 {
    /**
     * View fields are assigned by the generated ViewBinder during ButterKnife.bind, and they are
     * null before that call and after unbind.
     */
    ImageView ivCompanyLevel;
    TextView tvCompanyRenzheng;
    TextView tvCredit;
    TextView tvPackageTime;
    LinearLayout llClueNotice;
    RecyclerView recyclerCluePackage;
    TextView tvPackageDes;
    TextView tvOpenBusinessPackage;
    TextView tvOpen;

    /**
     * Created once in initViews and filled by getCluePackage's callback, so initViews must run
     * before the request.
     */
    private CommonAdapterRecyclerView packageListAdapter;

    /**
     * Index of the highlighted package; it starts at the first row and changes only when a row is
     * tapped.
     */
    private int selectedPosition = 0;

    /**
     * childType, rechargeType and cost are copied from the selected row each time that row is
     * bound, and the purchase path reads them; they stay null until a package row has been bound.
     */
    private String childType;
    private String rechargeType;
    private String cost;
    /**
     * Taken from the launching intent's "from" extra and passed to the payment model; it is null
     * when the extra is absent.
     */
    private String from;
    SimpleDraweeView ivCompanyHead;
    TextView tvCompanyname;
    TextView tvClueNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_clue_taocan);
        // Must follow setContentView so the binder can find the views in the inflated layout.
        ButterKnife.bind(this);
        from = getIntent().getStringExtra("from");

        // initViews runs before getCluePackage because the response handler hands its list to
        // packageListAdapter.
        initViews();
        // The loading state started here is ended by invisiLoading in the request's executeSuccess
        // or executeFailure callback.
        visiLoading();
        getCluePackage();
    }

    private void initViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerCluePackage.setLayoutManager(gridLayoutManager);
        // Starts with an empty list; setCluePackageData supplies the rows once the server answers.
        packageListAdapter = new CommonAdapterRecyclerView<CluePackageBean.CluePackageListBean>(BuyClueTaocanActivity.this, R.layout.item_vip_package_list, new ArrayList<CluePackageBean.CluePackageListBean>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, CluePackageBean.CluePackageListBean bean, final int position) {
                RelativeLayout rl_vip_package = (RelativeLayout) holder.getView(R.id.rl_vip_package);
                TextView tv_package_title = (TextView) holder.getView(R.id.tv_package_title);
                TextView tv_curr_money = (TextView) holder.getView(R.id.tv_curr_money);
                TextView tv_old_money = (TextView) holder.getView(R.id.tv_old_money);
                TextView tv_discount_tag = (TextView) holder.getView(R.id.tv_discount_tag);

                tv_package_title.setText(bean.getTime());
                tv_old_money.setText(bean.getOriginal());
                // Sets the paint's flags to strike-through so the original price is drawn crossed
                // out.
                tv_old_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Both values are joined as text with no separator.
                tv_curr_money.setText(bean.getMoney() + bean.getPrice());

                // Only the selected row updates tvPackageDes and the three purchase fields. For
                // example, with selectedPosition 0 and three packages, the first package's
                // childType, rechargeType and money are stored when row 0 is drawn.
                if (position == selectedPosition) {
                    rl_vip_package.setSelected(true);
                    tv_package_title.setTextColor(Color.parseColor("#ff6600"));
                    tv_curr_money.setTextColor(Color.parseColor("#ff6600"));

                    if (!TextUtils.isEmpty(bean.getDes())) {
                        tvPackageDes.setVisibility(View.VISIBLE);
                        tvPackageDes.setText(bean.getDes());
                    } else {
                        tvPackageDes.setVisibility(View.GONE);
                    }

                    childType = bean.getChildType();
                    rechargeType = bean.getRechargeType();
                    cost = bean.getMoney();

                } else {
                    rl_vip_package.setSelected(false);
                    tv_package_title.setTextColor(Color.parseColor("#333333"));
                    tv_curr_money.setTextColor(Color.parseColor("#333333"));
                }

                // The discount tag follows each package's label whether or not the row is
                // selected.
                if (!TextUtils.isEmpty(bean.getLable())) {
                    tv_discount_tag.setVisibility(View.VISIBLE);
                    tv_discount_tag.setText(bean.getLable());
                } else {
                    tv_discount_tag.setVisibility(View.GONE);
                }

                // position is the value captured at this bind. A tap makes it the selection, and
                // notifyDataSetChanged rebinds every row, which moves the highlight and, through
                // the selected branch above, rewrites childType, rechargeType and cost.
                rl_vip_package.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        packageListAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerCluePackage.setAdapter(packageListAdapter);
    }

    //判断类型，发送数据并请求，支付
    public void onViewClicked(View view) {
        // The four ids handled here are the ones the ViewBinder wires to this method; any other id
        // passes through without action.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_clue_notice:
                Intent intent = new Intent();
                intent.setClass(this, SaleClueActivity.class);
                // The target screen is opened with tabPosition 1.
                intent.putExtra("tabPosition", 1);
                startActivity(intent);
                break;
            case R.id.ll_open_business:
                Intent intent_business = new Intent();
                intent_business.setClass(this, MyVipReactActivity.class);
                intent_business.putExtra("typepage", "1026");
                startActivity(intent_business);
                break;
            case R.id.tv_open:
                // Uses the values stored when the selected row was last bound; they are null until
                // a package list has been drawn.
                buyClue(cost, childType);
                break;
        }
    }

    /**
     * Sends the credentials, amount and childType as a GET request. Each value is prefixed with
     * "", so a null becomes the text "null" instead of being left out.
     */
    private void buyClue(final String cost, final String childType) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", "" + BradaDexApplication.appmobile);
        map.put("apptoken", "" + BradaDexApplication.apptoken);
        map.put("money", "" + cost);
        map.put("childType", "" + childType);

        CustomerHttpClient.execute(activity, HxServiceUrl.carRequirePackagePay, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // Parsing happens on the callback's thread, and the UI thread then chooses among
                // the outcomes by the keys present.
                final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result from the parser is reported as a failed purchase.
                        if (jsonObject == null) {
                            try {
                                // Exceptions from showing the toast are swallowed, here and at
                                // each toast below, so a failed toast never stops the flow.
                                Toast.makeText(activity, "购买失败", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }
                            return;
                        }
                        //线上支付
                        if (jsonObject.has("recharge")) {
                            // Concatenating with "" yields the element's JSON text, so a numeric
                            // 50 becomes "50".
                            final String recharge = "" + jsonObject.get("recharge");
                            // This code already runs on the UI thread, where runOnUiThread
                            // executes the runnable immediately.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HxPayModel hxPayModel = new HxPayModel();
                                    hxPayModel.setChildType(childType);
                                    hxPayModel.setPrice("" + recharge);
                                    // An empty rechargeType is replaced by "0" and stored back in
                                    // the field, so later purchases also see "0" until a
                                    // selected-row bind rewrites it.
                                    if (TextUtils.isEmpty(rechargeType)) {
                                        rechargeType = "0";
                                    }
                                    hxPayModel.setPaytype(rechargeType);
                                    hxPayModel.setNewcashpay(true);
                                    hxPayModel.setFrom(from);
                                    HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
                                    hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                    hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    hxPayPopWindow.setFocusable(true);
                                    hxPayPopWindow.sethxPayModel(hxPayModel);
                                    // The popup is shown in tvOpen's window, at the bottom centre.
                                    hxPayPopWindow.showAtLocation(BuyClueTaocanActivity.this.tvOpen, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    // A successful payment only shows a toast, and a cancelled
                                    // payment leaves the screen as it is.
                                    hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                        @Override
                                        public void paysuccess() {
                                            try {
                                                Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
                                            } catch (Exception e) {
                                            }
                                        }

                                        @Override
                                        public void paycancel() {

                                        }
                                    });
                                }
                            });
                        } else if (jsonObject.has("message") && "success".equals(jsonObject.get("message").getAsString())) {
                            // Reached when there is no recharge and the message is "success",
                            // meaning the purchase completed without the payment popup.
                            try {
                                Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }
                        } else if (jsonObject.has("message")) {
                            // Any other message is shown as received; a response with neither
                            // recharge nor message shows nothing.
                            final String message = jsonObject.get("message").getAsString();
                            try {
                                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }

            // On this path neither a request failure nor request completion produces anything for
            // the user.
            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }
        }, false);
    }

    private void getCluePackage() {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", "" + BradaDexApplication.appmobile);
        map.put("apptoken", "" + BradaDexApplication.apptoken);

        CustomerHttpClient.execute(activity, HxServiceUrl.CLUE_PACKAGE, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty body changes nothing; the loading state is still ended by
                // executeSuccess or executeFailure.
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                // Skips the update once the activity is finishing or destroyed, because its views
                // are no longer shown.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // Gson maps the body onto CluePackageBean, and the views are then filled on the UI
                // thread.
                final CluePackageBean cluePackageBean = new Gson().fromJson(result, CluePackageBean.class);
                if (cluePackageBean == null) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //设置头布局数据
                        setCluePackageData(cluePackageBean);
                    }
                });
            }


            @Override
            public void executeSuccess() {
                // Hides loading whether or not the body turned out to be usable.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invisiLoading();
                    }
                });
            }

            @Override
            public void executeFailure(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invisiLoading();
                    }
                });
            }
        }, false);
    }

    /**
     * Fields the server leaves empty hide their rows, and the rest fill the header, the package
     * list and the status views.
     */
    private void setCluePackageData(CluePackageBean bean) {
        //设置头布局数据

        if (TextUtils.isEmpty(bean.getPackageTime())) {
            tvPackageTime.setVisibility(View.GONE);
        } else {
            tvPackageTime.setVisibility(View.VISIBLE);
            tvPackageTime.setText(bean.getPackageTime());
        }

        if (TextUtils.isEmpty(bean.getNotice())) {
            llClueNotice.setVisibility(View.GONE);
        } else {
            llClueNotice.setVisibility(View.VISIBLE);
            tvClueNotice.setText(bean.getNotice());
        }

        // tips is set without a check, so a null value shows empty text.
        tvOpenBusinessPackage.setText(bean.getTips());

        //头像信息
        if (bean.getUser() != null) {
            tvCompanyname.setText(bean.getUser().getCompany());

            // The phone value is used as the avatar path. A value starting with "http" is used as
            // it is, and anything else is appended to SystemConstant.imageurl, so "a.jpg" becomes
            // imageurl + "a.jpg".
            if (!TextUtils.isEmpty(bean.getUser().getPhone())) {
                if (bean.getUser().getPhone().startsWith("http")) {
                    ivCompanyHead.setImageURI(Uri.parse(bean.getUser().getPhone()));
                } else {
                    ivCompanyHead.setImageURI(Uri.parse(SystemConstant.imageurl + bean.getUser().getPhone()));
                }
            }

            // The credit line keeps its layout text when no credit is given.
            if (!TextUtils.isEmpty(bean.getUser().getCredit())) {
                tvCredit.setText("信誉值：" + bean.getUser().getCredit());
            }
        }

        //价格套餐列表
        if (bean.getCluePackage() != null && bean.getCluePackage().size() > 0) {
            packageListAdapter.setData(bean.getCluePackage());
        }

        //认证信息
        String verifyCompany = bean.getVerifyCompany();
        // verifyCompany maps to a status label: empty means not yet verified, "-1" failed, "0"
        // under review, "1" verified dealer and "2" pending review. Any other value leaves the
        // label unchanged.
        if (TextUtils.isEmpty(verifyCompany)) {
            tvCompanyRenzheng.setText("尚未认证");
        } else if (verifyCompany.equals("-1")) {
            tvCompanyRenzheng.setText("认证失败");
        } else if (verifyCompany.equals("0")) {
            tvCompanyRenzheng.setText("审核中");
        } else if (verifyCompany.equals("1")) {
            tvCompanyRenzheng.setText("认证车商");
        } else if (verifyCompany.equals("2")) {
            tvCompanyRenzheng.setText("待审核");
        }

        // Levels "1" to "9" choose the matching VIP icon; any other value, including null, keeps
        // the image already set.
        String vipLevel = bean.getVipLevel();
        if ("1".equals(vipLevel)) {
            ivCompanyLevel.setImageResource(R.drawable.company_vip1_icon);
        } else if ("2".equals(vipLevel)) {
            ivCompanyLevel.setImageResource(R.drawable.company_vip2_icon);
        } else if ("3".equals(vipLevel)) {
            ivCompanyLevel.setImageResource(R.drawable.company_vip3_icon);
        } else if ("4".equals(vipLevel)) {
            ivCompanyLevel.setImageResource(R.drawable.company_vip4_icon);
        } else if ("5".equals(vipLevel)) {
            ivCompanyLevel.setImageResource(R.drawable.company_vip5_icon);
        } else if ("6".equals(vipLevel)) {
            ivCompanyLevel.setImageResource(R.drawable.company_vip6_icon);
        } else if ("7".equals(vipLevel)) {
            ivCompanyLevel.setImageResource(R.drawable.company_vip7_icon);
        } else if ("8".equals(vipLevel)) {
            ivCompanyLevel.setImageResource(R.drawable.company_vip8_icon);
        } else if ("9".equals(vipLevel)) {
            ivCompanyLevel.setImageResource(R.drawable.company_vip9_icon);
        }
    }
}
