/*
 * Shows personal car listings as rows with a label image, title, description, a three-column
 * picture grid, status text and a date header that appears only when the day differs from the row
 * above. Each row has three actions, and each sends appmobile, apptoken and carId to the server.
 * One sends a feedback type chosen in a bubble popup. One copies the seller's number to the
 * clipboard. One fetches the phone number. That fetch either opens a payment popup and retries
 * after payment, or opens the dialer and marks every row with that car id as contacted. Feedback
 * types come from setFeedbackTypeBeanList and the popup anchor from setView; without an anchor the
 * confirmation and payment popups are not shown.
 */
package com.bradadex.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarefulChoosePersonalCarBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;
import com.bradadex.view.BubblePopupWindow;
import com.bradadex.view.CommonRemindPop;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人车源线索列表适配器
 */

public class CollectCarClueHistoryListAdapter extends BaseRecyclerAdapter<CarefulChoosePersonalCarBean.CarListBean> {

    /**
     * getCarPhone casts this to Activity for the payment popup, so the adapter must be built with
     * an Activity when that path can run.
     */
    private Context context;
    /**
     * Owned list that the setter refills in place, so every feedback popup's adapter reads the
     * current types.
     */
    private List<CarefulChoosePersonalCarBean.FeedbackTypeBean> feedbackTypeBeanList = new ArrayList<>();
    private String telDes;
    /**
     * Anchor view for the copy-confirmation and payment popups; it stays null until setView is
     * called.
     */
    private View view;
    private String type = "";
    /**
     * The same list handed to the base adapter; it is read to compare dates with the previous row
     * and changed in place to mark contacted cars.
     */
    private List<CarefulChoosePersonalCarBean.CarListBean> dataList;

    public CollectCarClueHistoryListAdapter(Context context, List<CarefulChoosePersonalCarBean.CarListBean> dataList, String type) {
        super(context, dataList);
        this.context = context;
        this.dataList = dataList;
        this.type = type;

    }

    public void setTelDes(String telDes) {
        this.telDes = telDes;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_careful_choose_personal_car_list;
    }

    @Override
    protected void onBindViewHolder(final BaseViewHolder holder, final int position, final CarefulChoosePersonalCarBean.CarListBean item) {
        TextView tv_personal_car_title = holder.getView(R.id.tv_personal_car_title);
        TextView tv_personal_car_des = holder.getView(R.id.tv_personal_car_des);
        TextView tv_clue_state_des = holder.getView(R.id.tv_clue_state_des);
        RecyclerView rv_personal_car_pic = holder.getView(R.id.rv_personal_car_pic);
        SimpleDraweeView iv_car_lable = holder.getView(R.id.iv_car_lable);
        TextView tv_personal_car_call = holder.getView(R.id.tv_personal_car_call);
        TextView tv_copy_phone = holder.getView(R.id.tv_copy_phone);
        TextView tv_time = holder.getView(R.id.tv_time);

        TextView tv_feed_back = holder.getView(R.id.tv_feed_back);
        // The label is an image URI; an empty value hides the view so a recycled row does not keep
        // the previous label.
        if (TextUtils.isEmpty(item.getLable())) {
            iv_car_lable.setVisibility(View.GONE);

        } else {
            iv_car_lable.setVisibility(View.VISIBLE);
            iv_car_lable.setImageURI(Uri.parse(item.getLable()));
        }
        tv_personal_car_title.setText(item.getTitle());
        if (TextUtils.isEmpty(item.getContent())) {
            tv_personal_car_des.setVisibility(View.GONE);
        } else {
            tv_personal_car_des.setVisibility(View.VISIBLE);
            tv_personal_car_des.setText(item.getContent());
        }

        // A new GridLayoutManager and ImageListAdapter are created on every bind, three pictures
        // per row; a null or empty list hides the grid.
        if (item.getBigpics() == null || item.getBigpics().size() == 0) {
            rv_personal_car_pic.setVisibility(View.GONE);
        } else {
            rv_personal_car_pic.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rv_personal_car_pic.setLayoutManager(gridLayoutManager);
            ImageListAdapter adapter = new ImageListAdapter(context, item.getBigpics());
            rv_personal_car_pic.setAdapter(adapter);
        }
        tv_personal_car_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The census call comes before the request, so it is counted even when the phone
                // fetch fails.
                BaseActivity2.census(749);
                // The position captured at bind time is passed through to the payment retry.
                getCarPhone(context, item.getCarId(), position);
            }
        });
        //反馈车辆信息
        tv_feed_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new popup is built per tap; if no feedback types were set, it opens with an
                // empty list.
                final BubblePopupWindow bubblePopupWindow = new BubblePopupWindow(context);
                View feedbackView = LayoutInflater.from(context).inflate(R.layout.layout_personal_car_list_feedback, null);
                RecyclerView recyclerView = feedbackView.findViewById(R.id.rv_feedback_tag);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(linearLayoutManager);
                PersonalCarListFeedbackListAdapter adapter = new PersonalCarListFeedbackListAdapter(context, feedbackTypeBeanList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // This position is the index of the tapped feedback tag, not the row
                        // position, and the popup closes right after the request is sent.
                        personalCarFeedback(context, feedbackTypeBeanList.get(position).getType(), item.getCarId());
                        bubblePopupWindow.dismiss();

                    }
                });
                bubblePopupWindow.setBubbleView(feedbackView);
                // The popup is anchored below the feedback button of this row.
                bubblePopupWindow.show(tv_feed_back, Gravity.BOTTOM);
            }
        });


        // The status text is hidden when empty, for the same recycling reason as the label.
        if (TextUtils.isEmpty(item.getWenan3())) {
            tv_clue_state_des.setVisibility(View.GONE);
        } else {
            tv_clue_state_des.setVisibility(View.VISIBLE);
            tv_clue_state_des.setText(item.getWenan3());
        }


        // The copy button is made visible on every bind, whatever the item holds.
        tv_copy_phone.setVisibility(View.VISIBLE);
        tv_copy_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyPhoneNum(context, item.getCarId());
            }
        });

        // If rows 3 and 4 format to the same yyyy-MM-dd day, row 4 hides its date and reads as
        // part of row 3's group; a different day shows it again.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String format1 = formatter.format(new Date(item.getCreateTime()));
        tv_time.setText(format1);
        // Row 0 has no previous item, so it always shows its date.
        if (position - 1 >= 0) {
            String format2 = formatter.format(new Date(dataList.get(position - 1).getCreateTime()));
            if (!format1.equals(format2)) {
                tv_time.setVisibility(View.VISIBLE);
            } else {
                tv_time.setVisibility(View.GONE);
            }
        } else {
            tv_time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller reach the popups directly.
     */
    public List<CarefulChoosePersonalCarBean.FeedbackTypeBean> getFeedbackTypeBeanList() {
        return feedbackTypeBeanList;
    }

    /**
     * A null argument is ignored and the old types are kept; otherwise the contents are copied
     * into the owned list instead of replacing it.
     */
    public void setFeedbackTypeBeanList(List<CarefulChoosePersonalCarBean.FeedbackTypeBean> feedbackTypeBeanList) {
        if (feedbackTypeBeanList != null) {
            this.feedbackTypeBeanList.clear();
            this.feedbackTypeBeanList.addAll(feedbackTypeBeanList);
        }
    }

    /**
     * Must be called before the copy or call actions for their popups to appear.
     */
    public void setView(View view) {
        this.view = view;
    }


    /**
     * 提交车辆反馈信息
     */
    private void personalCarFeedback(final Context context, String type, String carId) {

        // On a "success" message the user sees a toast. Any other reply shows the server's
        // message. A reply without a message throws, and that exception is logged.
        Map<String, String> p = new HashMap<String, String>();
        p.put("appmobile", BradaDexApplication.appmobile);
        p.put("apptoken", BradaDexApplication.apptoken);
        p.put("carId", carId);
        p.put("type", type);



        // The feedback type code chosen in the popup is sent as "type" along with the car id.
        CustomerHttpClient.execute(context, HxServiceUrl.personalCarFeedback, p,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {

                        // An empty reply is dropped without any message to the user.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        LogUtils.log("result=", result);
                        try {
                            final String finalResult = result;
                            // JSON parsing runs inside the UI-thread runnable, and its exceptions
                            // are caught and logged there.
                            CommonUtils.runOnUIThread(new Runnable() {

                                @Override
                                public void run() {

                                    try {

                                        String result = finalResult;
                                        JSONObject object = new JSONObject(result);
                                        if (object.has("message") && "success".equals(object.getString("message"))) {

                                            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();

                                        } else {
                                            Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                });
    }

    /**
     * 复制手机号
     */
    private void copyPhoneNum(final Context context, String carId) {

        // The reply is expected to carry "mobile" on success and "message" otherwise.
        Map<String, String> p = new HashMap<String, String>();
        p.put("appmobile", BradaDexApplication.appmobile);
        p.put("apptoken", BradaDexApplication.apptoken);
        p.put("carId", carId);


        CustomerHttpClient.execute(context, HxServiceUrl.COPY_PERSON_CAR_PHONE, p,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {

                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            final String finalResult = result;
                            CommonUtils.runOnUIThread(new Runnable() {

                                @Override
                                public void run() {

                                    try {

                                        String result = finalResult;
                                        JSONObject object = new JSONObject(result);
                                        // The number is copied only when "mobile" is present and
                                        // non-empty; otherwise the server's message is shown, and
                                        // a reply with neither key throws, which is logged.
                                        if (object.has("mobile") && !TextUtils.isEmpty(object.getString("mobile"))) {

                                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                                            ClipData myClip;
                                            String text = object.getString("mobile");
                                            myClip = ClipData.newPlainText("text", text);
                                            // The clipboard is written before the popup check, so
                                            // the number is copied even when no anchor view is
                                            // set.
                                            cm.setPrimaryClip(myClip);

                                            final CommonRemindPop commonRemindPop = new CommonRemindPop(context, "手机号复制成功", object.getString("mobile"), "确定");
                                            // Without an anchor view the confirmation popup is not
                                            // shown, although the copy has already happened.
                                            if (view != null) {
                                                commonRemindPop.showAtLocation(view, Gravity.CENTER, 0, 0);
                                            }
                                        } else {
                                            Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                });
    }


    /**
     * 获取个人车电话
     */
    private void getCarPhone(final Context context, final String carId, final int position) {

        // A reply with "recharge" means the number must be paid for first; otherwise "phone" or
        // "message" decides the result.
        Map<String, String> p = new HashMap<String, String>();
        p.put("appmobile", BradaDexApplication.appmobile);
        p.put("apptoken", BradaDexApplication.apptoken);
        p.put("carId", carId);
        CustomerHttpClient.execute(context, HxServiceUrl.GET_PERSONAL_CAR_PHONE, p,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {

                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            final String finalResult = result;
                            CommonUtils.runOnUIThread(new Runnable() {

                                @Override
                                public void run() {

                                    try {

                                        String result = finalResult;
                                        JSONObject object = new JSONObject(result);
                                        // The key's presence alone picks the payment path; its
                                        // value is used only as the price.
                                        if (object.has("recharge")) { //需要支付
                                            // Concatenating with "" turns a numeric or string JSON
                                            // value into text for the pay model.
                                            String recharge = object.get("recharge") + "";
                                            String orderId = "";
                                            // Without an orderId the pay model gets an empty type
                                            // id.
                                            if (object.has("orderId")) {
                                                orderId = object.get("orderId") + "";
                                            }
                                            // The same code 745 is sent to census and set as the
                                            // pay model's from value.
                                            BaseActivity2.census(745);

                                            HxPayModel hxPayModel = new HxPayModel();
                                            hxPayModel.setChildType("personalCarPhone");
                                            hxPayModel.setTypeId(orderId);
                                            hxPayModel.setPrice(recharge);
                                            hxPayModel.setFrom("745");
                                            hxPayModel.setPaytype("1");
                                            hxPayModel.setNewcashpay(true);

                                            HxPayPopWindow payPopWindow = new HxPayPopWindow((Activity) context);
                                            payPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                            payPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            payPopWindow.setFocusable(true);
                                            // After payment, getCarPhone runs again with the same
                                            // arguments; if that reply still has "recharge", the
                                            // payment popup opens again.
                                            payPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                                @Override
                                                public void paysuccess() {
                                                    //支付成功，继续获取电话号码
                                                    getCarPhone(context, carId, position);
                                                }

                                                @Override
                                                public void paycancel() {
                                                }
                                            });
                                            payPopWindow.sethxPayModel(hxPayModel);
                                            // With no anchor view the payment popup is not shown,
                                            // and the tap has no visible effect.
                                            if (view != null) {
                                                payPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                        } else {
                                            if (object.has("phone")) {
                                                String phone = object.getString("phone");
                                                // A present but empty phone shows the server's
                                                // message instead of dialing.
                                                if (TextUtils.isEmpty(phone)) {
                                                    Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                                    intent.setData(Uri.parse("tel:" + phone));
                                                    // The dialer opens with the number filled in; the
                                                    // user still places the call.
                                                    context.startActivity(intent);
                                                    // 标记为已联系: the car is found by its id, as the list may
                                                    // have changed since the tap.
                                                    for (CarefulChoosePersonalCarBean.CarListBean bean : dataList) {
                                                        // Every row with a matching car id is marked, so
                                                        // duplicates of the same car are all updated.
                                                        if (TextUtils.equals(bean.getCarId(), carId)) {
                                                            bean.setLable("http://www.carapp.example/resource/web/dist/static/mobile/app/images/carList/personcar_lable.png");
                                                            bean.setContact("1");
                                                        }
                                                    }
                                                    // A full refresh is used because any number of rows
                                                    // may have changed, and rebinding shows the new
                                                    // label image.
                                                    notifyDataSetChanged();
                                                }
                                            } else {
                                                Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only execute drives the UI; these hooks do nothing.
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                });
    }


}
