/*
 * Binds car entries into the normal car-list row and wires an assess-price action on each row. A
 * click opens the login screen when the application holds no mobile number. Otherwise assessSubmit
 * posts the car id as JSON, together with the stored mobile and token. If the response reports
 * success and carries a data object with an id, MyVipReactActivity opens with page type 1064 and
 * that id as recordId. The response is handled on the UI thread.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.FindCarSupplementCarsModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.RequestUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindCarSupplementCarListAdapter2 extends BaseRecyclerAdapter<FindCarSupplementCarsModel.DataBean.ListBean> {
    private Context context;

    public FindCarSupplementCarListAdapter2(Context context, List<FindCarSupplementCarsModel.DataBean.ListBean> carList) {
        super(context, carList);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_find_car_normal_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, FindCarSupplementCarsModel.DataBean.ListBean carBean) {

        TextView carListItemTitle = (TextView) holder.getView(R.id.car_list_item_title);
        TextView tvCarInfo = (TextView) holder.getView(R.id.tv_car_info);
        TextView carListItemPrice = (TextView) holder.getView(R.id.car_list_item_price);
        TextView pifaprice = (TextView) holder.getView(R.id.pifaprice);
        TextView tv_credit_value = (TextView) holder.getView(R.id.tv_credit_value);
        TextView tvTuiGuang = (TextView) holder.getView(R.id.tv_tuiguang);
        tvTuiGuang.setVisibility(View.GONE);

        SimpleDraweeView carListItemImg = (SimpleDraweeView) holder.getView(R.id.car_list_item_img);
        if (!TextUtils.isEmpty(carBean.getImage())) {
            carListItemImg.setImageURI(Uri.parse(carBean.getImage()));
        } else {
            carListItemImg.setImageURI(Uri.parse("res:///2131231902"));
        }

        tvCarInfo.setText(carBean.getDescription());

        // Both branches set visibility, so a recycled row never keeps the previous item's credit
        // label state.
        if (TextUtils.isEmpty(carBean.getCredit())) {
            holder.getView(R.id.tv_credit_value).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_credit_value).setVisibility(View.VISIBLE);
            tv_credit_value.setText(carBean.getCredit());
        }

        carListItemTitle.setText(carBean.getTitle());
        carListItemPrice.setText(carBean.getMoney());
        pifaprice.setText(carBean.getTradeMoney());

        LinearLayout llAssessPrice = (LinearLayout) holder.getView(R.id.ll_assess_price);
        // A fresh listener replaces the old one on every bind, so the captured carBean is always
        // the row's current item.
        llAssessPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read when the click happens, not at bind time, so a later login
                // takes effect without rebinding.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    context.startActivity(new Intent(context, ToolLogin.class));
                } else {
                    assessSubmit("" + carBean.getId());
                }
            }
        });

    }

    // 立即评估
    private void assessSubmit(final String id) {
        // A JSONException here is only printed, and the request is still sent with whatever fields
        // were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
            jsonObject.put("carId", Long.parseLong(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.ASSESS_SUBMIT, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // A null or empty response ends the flow silently, with nothing shown to the user.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // Work that touches the context, including startActivity, is posted to the UI
                // thread rather than run on the callback's thread.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs before the success check, so it is called for any non-empty
                        // response, even one that later fails to parse.
                        RequestUtil.saverequire(context, id, "35", "找车列表-车辆评估");
                        try {
                            JSONObject jsData = new JSONObject(result);
                            boolean success = jsData.getBoolean("success");
                            // Navigation needs success to be true, a data object, and an id inside
                            // that object; if any piece is missing, the flow ends without
                            // feedback. getBoolean throws when success is absent, which lands in
                            // the catch.
                            if (success && jsData.has("data")) {
                                JSONObject jsonObject = jsData.getJSONObject("data");
                                if (jsonObject.has("id")) {
                                    Intent intent = new Intent(context, MyVipReactActivity.class);
                                    intent.putExtra("typepage", "1064");
                                    Map<String, String> paramsMap = new HashMap<>();
                                    paramsMap.put("recordId", "" + jsonObject.get("id"));
                                    // The cast to HashMap selects the Serializable overload of
                                    // putExtra.
                                    intent.putExtra("paramsMap", (HashMap) paramsMap);
                                    context.startActivity(intent);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String str) {

            }

            @Override
            public void executeSuccess() {
            }
        });
    }

}
