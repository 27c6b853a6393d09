/*
 * Binds each personal-car listing to a row with its label image, title, description, price and a
 * three-column picture grid, and wires two actions on every row. A call tap runs
 * getCarPhoneStatus, which either calls getCarPhone or opens the package purchase screen.
 * getCarPhone either opens the dialer with the returned number or shows a payment popup whose
 * success repeats the same request. A feedback tap shows a bubble listing the shared feedback
 * types, and picking one sends personalCarFeedback. The host supplies the feedback types through
 * setFeedbackTypeBeanList and the popup anchor through setView; without an anchor the payment
 * popup is never shown.
 */
package com.bradadex.adapter;

import android.app.Activity;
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
import android.widget.ImageView;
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
import com.bradadex.ui.BuyCarCluePackageActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.BubblePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 精心挑选个人车列表适配器
 */

public class CarefullyChoosePersonalCarListAdapter extends BaseRecyclerAdapter<CarefulChoosePersonalCarBean.CarListBean> {


    /**
     * Owned list that setFeedbackTypeBeanList refills in place. Each feedback bubble wraps this
     * same object when it is opened, so later updates reach bubbles opened afterwards without
     * rebinding rows.
     */
    private List<CarefulChoosePersonalCarBean.FeedbackTypeBean> feedbackTypeBeanList=new ArrayList<>();
    /**
     * Used for inflating, toasts, intents and requests. getCarPhone casts it to Activity to build
     * the payment popup, so it must be an Activity whenever the paid path can be reached.
     */
    private Context context;
    private String telDes;

    public CarefullyChoosePersonalCarListAdapter(Context context, List<CarefulChoosePersonalCarBean.CarListBean> items) {
        super(context, items);
        this.context = context;
    }

    public void setTelDes(String telDes) {
        this.telDes = telDes;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_careful_choose_personal_car_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarefulChoosePersonalCarBean.CarListBean item) {
        // Views are looked up again on each bind because holders are reused. Each branch below
        // sets both the shown and hidden states, so a recycled row never keeps the previous car's
        // label or pictures.
        TextView tv_personal_car_title = holder.getView(R.id.tv_personal_car_title);
        TextView tv_personal_car_des = holder.getView(R.id.tv_personal_car_des);
        TextView tv_personal_car_price = holder.getView(R.id.tv_personal_car_price);
        RecyclerView rv_personal_car_pic = holder.getView(R.id.rv_personal_car_pic);
        ImageView view=holder.getView(R.id.iv_personal_car_call);
        SimpleDraweeView iv_car_lable=holder.getView(R.id.iv_car_lable);
        TextView tv_personal_car_call=holder.getView(R.id.tv_personal_car_call);
        TextView tv_feed_back=holder.getView(R.id.tv_feed_back);
        // An empty or null label hides the badge. Otherwise the label string is parsed as a URI
        // and loaded into the drawee view.
        if (TextUtils.isEmpty(item.getLable())){
            iv_car_lable.setVisibility(View.GONE);
        }else{
            iv_car_lable.setVisibility(View.VISIBLE);
            iv_car_lable.setImageURI(Uri.parse(item.getLable()));
        }
        tv_personal_car_title.setText(item.getTitle());
        tv_personal_car_des.setText(item.getDes());
        // An empty money value shows the negotiable-price text. Otherwise the unit suffix is
        // appended, so "12.5" is shown as "12.5万".
        if (TextUtils.isEmpty(item.getMoney())){
            tv_personal_car_price.setText("面议");
        }else{
            tv_personal_car_price.setText(item.getMoney()+"万");
        }
        // A null list and an empty list both hide the grid. Otherwise a new 3-column
        // GridLayoutManager and a new ImageListAdapter are attached on every bind, which replaces
        // whatever the reused RecyclerView held before.
        if (item.getBigpics()!=null&&item.getBigpics().size()!=0){
            rv_personal_car_pic.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(context,3);
            rv_personal_car_pic.setLayoutManager(gridLayoutManager);
            ImageListAdapter imageListAdapter=new ImageListAdapter(context,item.getBigpics());
            rv_personal_car_pic.setAdapter(imageListAdapter);
        }else{
            rv_personal_car_pic.setVisibility(View.GONE);
        }

        tv_personal_car_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports event 749 through BaseActivity2.census before the status request starts.
                BaseActivity2.census(749);
                // The carId is captured from the item of this bind, and it starts the two-step
                // phone lookup.
                getCarPhoneStatus(context,item.getCarId());
            }
        });
        tv_feed_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup and a newly inflated view are built on each tap. The list adapter
                // wraps the shared feedbackTypeBeanList, so a clicked position indexes that same
                // list.
                BubblePopupWindow bubblePopupWindow=new BubblePopupWindow(context);
                final View bubbleView= LayoutInflater.from(context).inflate(R.layout.layout_personal_car_list_feedback,null);

                RecyclerView rv_feedback_tag=bubbleView.findViewById(R.id.rv_feedback_tag);
                LinearLayoutManager layoutManager=new LinearLayoutManager(context);
                rv_feedback_tag.setLayoutManager(layoutManager);
                PersonalCarListFeedbackListAdapter listAdapter=new PersonalCarListFeedbackListAdapter(context,feedbackTypeBeanList);
                rv_feedback_tag.setAdapter(listAdapter);
                listAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        // The popup is dismissed as soon as the request is sent, without waiting
                        // for the response. The outcome is reported later by a toast.
                        personalCarFeedback(context,feedbackTypeBeanList.get(position).getType(),item.getCarId());
                        bubblePopupWindow.dismiss();
                    }
                });

                bubblePopupWindow.setBubbleView(bubbleView);// 设置气泡内容
                // Anchors the bubble below this row's feedback text.
                bubblePopupWindow.show(tv_feed_back,Gravity.BOTTOM);
            }
        });

    }

    /**
     * Returns the live internal list, not a copy, so changes made by a caller alter what later
     * bubbles show.
     */
    public List<CarefulChoosePersonalCarBean.FeedbackTypeBean> getFeedbackTypeBeanList() {
        return feedbackTypeBeanList;
    }

    public void setFeedbackTypeBeanList(List<CarefulChoosePersonalCarBean.FeedbackTypeBean> feedbackTypeBeanList) {
        // A null argument leaves the current types untouched. Any other list replaces the contents
        // by clearing and then adding, which keeps the same object that bubble adapters hold. For
        // example, an empty list removes every type.
        if (feedbackTypeBeanList!=null){
            this.feedbackTypeBeanList.clear();
            this.feedbackTypeBeanList.addAll(feedbackTypeBeanList);
        }
    }

    private View view;
    /**
     * Anchor for the payment popup. If it is null, getCarPhone builds the popup but never shows
     * it.
     */
    public void setView(View view){
        this.view=view;
    }

    /**
     * Requests the number for carId with the app's stored mobile and token. Only a non-empty body
     * is handled, and it is parsed on the UI thread because toasts, the popup and startActivity
     * follow.
     */
    private void getCarPhone(final Context context,final String carId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("carId", carId);
        CustomerHttpClient.execute(context, HxServiceUrl.GET_PERSONAL_CAR_PHONE, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (!TextUtils.isEmpty(result) ) {
                    try {
                        CommonUtils.runOnUIThread(new Runnable() {
                            public void run() {
                                try{
                                    JSONObject jsonObject = new JSONObject(result);
                                    // "recharge" is checked before "phone", so a body that carries
                                    // both goes to payment. Values are turned into strings by
                                    // concatenation, so a JSON number 5 becomes "5".
                                    if (jsonObject.has("recharge")){
                                        String recharge = ""+jsonObject.get("recharge");
                                        // The order id stays empty when the response has no
                                        // orderId.
                                        String orderId = "";
                                        if (jsonObject.has("orderId")){
                                            orderId = ""+jsonObject.get("orderId");
                                        }
                                        BaseActivity2.census(745);
                                        // Describes this charge for the popup: the recharge amount
                                        // as the price and the orderId as the type id, tagged with
                                        // the same event number that was just reported.
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType("personalCarPhone");
                                        hxPayModel.setTypeId(orderId);
                                        hxPayModel.setPrice(recharge);
                                        hxPayModel.setFrom(745+"");
                                        hxPayModel.setPaytype("1");
                                        hxPayModel.setNewcashpay(true);
                                        final HxPayPopWindow vipChargePopWindow = new HxPayPopWindow((Activity) context);
                                        // Makes the popup focusable and lets it take keyboard
                                        // input, with the window resizing when the soft keyboard
                                        // appears.
                                        vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        vipChargePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        vipChargePopWindow.setFocusable(true);
                                        vipChargePopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                            @Override
                                            public void paysuccess() {
                                                // After a payment succeeds, the same request is
                                                // repeated for this carId. If it answers with
                                                // recharge again, another popup is shown. A cancel
                                                // does nothing.
                                                getCarPhone(context,carId);
                                            }
                                            @Override
                                            public void paycancel() {
                                            }
                                        });
                                        vipChargePopWindow.sethxPayModel(hxPayModel);
                                        if (view!=null){
                                            vipChargePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                                        }
                                    }else if (jsonObject.has("phone")){
                                        String phone=jsonObject.getString("phone");
                                        if (TextUtils.isEmpty(phone)){
                                            Toast.makeText(context,"获取号码失败",Toast.LENGTH_SHORT).show();
                                        }else{
                                            // ACTION_DIAL opens the dialer with the number filled
                                            // in after the "tel:" prefix. It does not place the
                                            // call itself.
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            Uri data = Uri.parse("tel:" + phone);
                                            intent.setData(data);
                                            context.startActivity(intent);
                                        }
                                    }else {
                                        Toast.makeText(context,"获取号码失败",Toast.LENGTH_SHORT).show();
                                    }
                                }catch(Exception e){

                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String fail) {

            }
        });
    }

    /**
     * First step of the call flow. It checks whether the user's package covers phone lookups
     * before getCarPhone is called.
     */
    private void getCarPhoneStatus(final Context context, final String carId){
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("carId", carId);
        CustomerHttpClient.execute(context, HxServiceUrl.GET_CAR_PHONE_STATUS, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (!TextUtils.isEmpty(result) ) {
                    try {
                        CommonUtils.runOnUIThread(new Runnable() {
                            public void run() {
                                try{
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The message must equal "success" exactly, or the failure
                                    // toast is shown. A missing status, or any value other than
                                    // "1", opens the package purchase screen.
                                    if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))){
                                        if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))){
                                            //是套餐，调获取电话接口
                                            getCarPhone(context,carId);

                                        }else{
                                            //不是套餐，跳套餐列表
                                            context.startActivity(new Intent(context, BuyCarCluePackageActivity.class));
                                        }

                                    }else {
                                        Toast.makeText(context,"获取号码失败",Toast.LENGTH_SHORT).show();
                                    }
                                }catch(Exception e){

                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String fail) {

            }
        });
    }

    /**
     * Sends the chosen feedback type for carId. Only a message of exactly "success" shows the
     * success toast, and any other parsed response shows the failure toast.
     */
    private void personalCarFeedback(final Context context,String type,final String carId){
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("carId", carId);
        params.put("type", type);
        CustomerHttpClient.execute(context, HxServiceUrl.personalCarFeedback, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (!TextUtils.isEmpty(result) ) {
                    try {
                        CommonUtils.runOnUIThread(new Runnable() {
                            public void run() {
                                try{
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                        //反馈成功
                                        Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                                    }else{
                                        //反馈失败
                                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String fail) {

            }
        });
    }
}
