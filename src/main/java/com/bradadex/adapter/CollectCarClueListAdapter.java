/*
 * Shows a list of private car listings and lets a logged-in user get a seller's phone number, copy
 * it, or report feedback on the listing. Each bound row fills in its label, price, title, text and
 * picture grid, then shows either the clue block or a no-clue prompt. Tapping call first asks the
 * server for the phone status (getCarPhoneStatus). That answer leads to fetching the number
 * directly, a confirmation dialog, or a purchase or VIP screen. A phone fetch either opens a pay
 * popup, which repeats the same fetch after a successful payment, or opens the dialer and marks
 * the row as contacted. The `view` field anchors every popup and must be set through setView,
 * feedbackTypeBeanList is shared with each feedback popup, and each server reply is handled on the
 * UI thread through CommonUtils.runOnUIThread.
 */
package com.bradadex.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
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
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.clue.BuyCarCluePackageActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;
import com.bradadex.view.BubblePopupWindow;
import com.bradadex.view.CommonRemindPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 精挑车页适配器
 */
public class CollectCarClueListAdapter extends BaseRecyclerAdapter<CarefulChoosePersonalCarBean.CarListBean> {

    /**
     * Used to start activities, show toasts, build dialogs and reach the clipboard; the pay popup
     * casts it to Activity, so it must be an Activity whenever a recharge reply can arrive.
     */
    private Context context;
    /**
     * The same list handed to the base adapter. findCar searches it, so changing a bean here and
     * then calling notifyDataSetChanged updates the visible row.
     */
    private List<CarefulChoosePersonalCarBean.CarListBean> dataList;
    /**
     * Anchor for the pay popup and the copy-success popup; while it is null those popups are built
     * but never shown.
     */
    private View view;
    private CallListener callListener;
    /**
     * Owned by the adapter and never replaced, only refilled, so every feedback popup built later
     * sees the latest options through the same list instance.
     */
    private List<CarefulChoosePersonalCarBean.FeedbackTypeBean> feedbackTypeBeanList = new ArrayList<>();

    /**
     * The list is kept both here and in the base adapter, so later changes to its beans are seen
     * by both.
     */
    public CollectCarClueListAdapter(Context context,List<CarefulChoosePersonalCarBean.CarListBean> dataList) {
        super(context, dataList);
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Every row uses this one layout; viewType is ignored.
        return R.layout.item_vipfree_clue_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, final CarefulChoosePersonalCarBean.CarListBean carListBean) {
        TextView tv_personal_car_title = (TextView) holder.getView(R.id.tv_personal_car_title);
        TextView tv_personal_car_des = (TextView) holder.getView(R.id.tv_personal_car_des);
        RecyclerView rv_personal_car_pic = (RecyclerView) holder.getView(R.id.rv_personal_car_pic);
        SimpleDraweeView iv_car_lable = (SimpleDraweeView) holder.getView(R.id.iv_car_lable);
        TextView tv_personal_car_call = (TextView) holder.getView(R.id.tv_personal_car_call);
        TextView tv_notice_title = (TextView) holder.getView(R.id.tv_notice_title);
        TextView tv_notice_des = (TextView) holder.getView(R.id.tv_notice_des);
        TextView tv_copy_phone = (TextView) holder.getView(R.id.tv_copy_phone);
        TextView tv_personal_car_price = (TextView) holder.getView(R.id.tv_personal_car_price);
        TextView tv_feed_back = (TextView) holder.getView(R.id.tv_feed_back);
        LinearLayout ll_clue = (LinearLayout) holder.getView(R.id.ll_clue);
        LinearLayout ll_no_clue = (LinearLayout) holder.getView(R.id.ll_no_clue);
        // A null or empty label hides the image; any other string is parsed as a URI and loaded
        // into the drawee view.
        if (TextUtils.isEmpty(carListBean.getLable())){
            iv_car_lable.setVisibility(View.GONE);
        }else {
            iv_car_lable.setVisibility(View.VISIBLE);
            iv_car_lable.setImageURI(Uri.parse(carListBean.getLable()));
        }
        // The price is shown with the 万 unit appended, e.g. money "12.5" is displayed as "12.5万";
        // an empty or null value hides the field.
        if (TextUtils.isEmpty(carListBean.getMoney())){
            tv_personal_car_price.setVisibility(View.GONE);
        }else {
            tv_personal_car_price.setVisibility(View.VISIBLE);
            tv_personal_car_price.setText(carListBean.getMoney()+"万");
        }
        tv_personal_car_title.setText(carListBean.getTitle());
        tv_personal_car_des.setText(carListBean.getContent());
        // A null or empty picture list hides the grid. Otherwise a fresh 3-column grid and a new
        // ImageListAdapter are set on every bind.
        if (carListBean.getBigpics()==null || carListBean.getBigpics().size()==0){
            rv_personal_car_pic.setVisibility(View.GONE);
        }else {
            rv_personal_car_pic.setVisibility(View.VISIBLE);
            rv_personal_car_pic.setLayoutManager(new GridLayoutManager(context,3));
            rv_personal_car_pic.setAdapter(new ImageListAdapter(context,carListBean.getBigpics()));
        }
        //打电话
        tv_personal_car_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty appmobile means no logged-in user, so the tap opens the login screen
                // and nothing is requested from the server.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent login = new Intent(context, ToolLogin.class);
                    context.startActivity(login);
                } else {
                    //点击统计-打电话
                    BaseActivity2.census(749);
                    // The bound position is passed along so findCar can try it first; it may no
                    // longer match once the list changes, which is why findCar also matches by
                    // carId.
                    getCarPhoneStatus(context,carListBean.getCarId(),position);
                }
            }
        });
        //反馈
        tv_feed_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup and a new options adapter are built on every tap, so they always
                // reflect the current feedbackTypeBeanList.
                final BubblePopupWindow bubblePopupWindow = new BubblePopupWindow(context);
                View view1 = LayoutInflater.from(context).inflate(R.layout.layout_personal_car_list_feedback, null);
                RecyclerView rv_feedback_tag = (RecyclerView) view1.findViewById(R.id.rv_feedback_tag);
                rv_feedback_tag.setLayoutManager(new LinearLayoutManager(context));
                // The adapter receives the shared list itself; if setFeedbackTypeBeanList was
                // never called with data, the popup shows no options.
                PersonalCarListFeedbackListAdapter feedbackListAdapter = new PersonalCarListFeedbackListAdapter(context,feedbackTypeBeanList);
                rv_feedback_tag.setAdapter(feedbackListAdapter);
                feedbackListAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // This position is the tapped option's index in feedbackTypeBeanList, not
                        // the car row's position, which it shadows.
                        personalCarFeedback(context,feedbackTypeBeanList.get(position).getType(),carListBean.getCarId());
                        bubblePopupWindow.dismiss();
                    }
                });
                bubblePopupWindow.setBubbleView(view1);
                bubblePopupWindow.show(view, Gravity.BOTTOM);
            }
        });

        //根据联系状态显示已获取和反馈按钮
        if ("1".equals(carListBean.getContact())){
            //已联系
            tv_copy_phone.setVisibility(View.VISIBLE);
            tv_feed_back.setVisibility(View.VISIBLE);
        }else {
            //未联系
            tv_copy_phone.setVisibility(View.GONE);
            tv_feed_back.setVisibility(View.GONE);
        }
        tv_copy_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyPhoneNum(context,carListBean.getCarId());
            }
        });
        // A type of "1" replaces the clue block with a prompt whose two texts come from wenan1 and
        // wenan2, and tapping it asks the listener for more clues.
        if ("1".equals(carListBean.getType())){
            //无线索
            ll_clue.setVisibility(View.GONE);
            ll_no_clue.setVisibility(View.VISIBLE);
                ll_no_clue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, the tap does nothing.
                        if (callListener!=null){
                            callListener.moreClue();
                        }
                    }
                });
            tv_notice_title.setText(carListBean.getWenan1());
            tv_notice_des.setText(carListBean.getWenan2());
        }else {
            //有线索
            ll_clue.setVisibility(View.VISIBLE);
            ll_no_clue.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live internal list, so changes made through it reach the feedback popups.
     */
    public List<CarefulChoosePersonalCarBean.FeedbackTypeBean> getFeedbackTypeBeanList() {
        return feedbackTypeBeanList;
    }

    public void setFeedbackTypeBeanList(List<CarefulChoosePersonalCarBean.FeedbackTypeBean> feedbackTypeBeanList) {
        // A null argument leaves the current options as they are. A non-null one replaces them in
        // place, so the list instance captured by popups stays valid.
        if (feedbackTypeBeanList!=null){
            this.feedbackTypeBeanList.clear();
            this.feedbackTypeBeanList.addAll(feedbackTypeBeanList);
        }
    }

    /**
     * Must be called with a view attached to the window before pay or copy popups can appear.
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * 获取个人车源联系电话
     * @param context
     * @param carId
     */
    private void getCarPhone(final Context context,final String carId,final int position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("carId", carId);
        // executeSuccess and executeFailure are empty, so only a non-empty body in execute changes
        // anything on screen.
        CustomerHttpClient.execute(context, HxServiceUrl.GET_PERSONAL_CAR_PHONE, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // An empty body ends the call with no toast and no change to the row.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    // JSON parsing and all UI work run inside this runnable; any exception there,
                    // such as a missing message key, is printed and the reply is dropped.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(result);
                                // recharge is checked before phone, so a reply carrying both opens
                                // the pay popup instead of the dialer.
                                if (json.has("recharge")) {
                                    // Concatenating with "" turns a number or a string into text,
                                    // e.g. a numeric 5 becomes "5".
                                    String recharge = "" + json.get("recharge");
                                    // If the reply has no orderId, the pay model gets an empty
                                    // type id.
                                    String orderId = "";
                                    if (json.has("orderId")) {
                                        orderId = "" + json.get("orderId");
                                    }
                                    //点击统计-弹出充值框
                                    BaseActivity2.census(745);
                                    final HxPayModel hxPayModel = new HxPayModel();
                                    hxPayModel.setChildType("personalCarPhone");
                                    hxPayModel.setTypeId(orderId);
                                    hxPayModel.setPrice(recharge);
                                    hxPayModel.setFrom("745");
                                    hxPayModel.setPaytype("1");
                                    hxPayModel.setNewcashpay(true);
                                    // The cast requires the adapter's context to be an Activity.
                                    HxPayPopWindow hxPayPopWindow = new HxPayPopWindow((Activity) context);
                                    hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                    hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    hxPayPopWindow.setFocusable(true);
                                    // After a successful payment the same fetch is repeated for
                                    // the same car and position, so the number arrives in the
                                    // second round; a cancel does nothing.
                                    hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                        @Override
                                        public void paysuccess() {
                                            getCarPhone(context,carId,position);
                                        }

                                        @Override
                                        public void paycancel() {
                                        }
                                    });
                                    hxPayPopWindow.sethxPayModel(hxPayModel);
                                    // Without an anchor from setView the popup is configured but
                                    // never shown.
                                    if (view!=null){
                                        hxPayPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                }else if (json.has("phone")){
                                    final String phone = json.getString("phone");
                                    if (TextUtils.isEmpty(phone)) {
                                        Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        //电话点击统计
                                        if (callListener!=null){
                                            callListener.callPhone(carId);
                                        }
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in; the user still has to place the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                        context.startActivity(intent);
                                        //获取联系电话成之后刷新界面标签
                                        CarefulChoosePersonalCarBean.CarListBean contacted = findCar(carId, position);
                                        if (contacted != null) {
                                            contacted.setLable("http://www.carmarket.example/resource/web/dist/static/mobile/app/images/carList/personcar_lable.png");
                                            contacted.setContact("1");
                                        }
                                        notifyDataSetChanged();
                                    }
                                } else {
                                    // A reply with neither recharge nor phone is treated as an
                                    // error and its message is shown.
                                    Toast.makeText(context,json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 获取个人车源联系电话(包月)
     * @param context
     * @param carId
     */
    private void getPersonalCarPhoneCellNum(final Context context,final String carId,final int position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("carId", carId);
        // Same request parameters as getCarPhone; only the endpoint differs.
        CustomerHttpClient.execute(context, HxServiceUrl.getPersonalCarPhoneCellNum, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(result);
                                if (json.has("recharge")) {
                                    String recharge = "" + json.get("recharge");
                                    String orderId = "";
                                    if (json.has("orderId")) {
                                        orderId = "" + json.get("orderId");
                                    }
                                    //点击统计-弹出充值框
                                    BaseActivity2.census(745);
                                    final HxPayModel hxPayModel = new HxPayModel();
                                    hxPayModel.setChildType("personalCarPhone");
                                    hxPayModel.setTypeId(orderId);
                                    hxPayModel.setPrice(recharge);
                                    hxPayModel.setFrom("745");
                                    hxPayModel.setPaytype("1");
                                    hxPayModel.setNewcashpay(true);
                                    HxPayPopWindow hxPayPopWindow = new HxPayPopWindow((Activity) context);
                                    hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                    hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    hxPayPopWindow.setFocusable(true);
                                    hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                        @Override
                                        public void paysuccess() {
                                            // A successful payment retries this monthly-plan
                                            // fetch, not getCarPhone.
                                            getPersonalCarPhoneCellNum(context,carId,position);
                                        }

                                        @Override
                                        public void paycancel() {
                                        }
                                    });
                                    hxPayPopWindow.sethxPayModel(hxPayModel);
                                    if (view!=null){
                                        hxPayPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                }else if (json.has("phone")){
                                    final String phone = json.getString("phone");
                                    if (TextUtils.isEmpty(phone)) {
                                        Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        //电话点击统计
                                        if (callListener!=null){
                                            callListener.callPhone(carId);
                                        }
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                        context.startActivity(intent);
                                        // Same contacted-state update as in getCarPhone, so both
                                        // fetch paths leave the row looking the same.
                                        CarefulChoosePersonalCarBean.CarListBean contacted = findCar(carId, position);
                                        if (contacted != null) {
                                            contacted.setLable("http://www.carmarket.example/resource/web/dist/static/mobile/app/images/carList/personcar_lable.png");
                                            contacted.setContact("1");
                                        }
                                        notifyDataSetChanged();
                                    }
                                } else {
                                    Toast.makeText(context,json.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 获取电话状态
     */
    private void getCarPhoneStatus(final Context context,final String carId,final int position) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("carId", carId);
        // As in the fetch methods, only a non-empty body handled in execute has any effect.
        CustomerHttpClient.execute(context, HxServiceUrl.GET_CAR_PHONE_STATUS, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(result);

                                // A reply without a message key is ignored entirely.
                                if (json.has("message")) {
                                    // Only the exact text "success" counts as success; any other
                                    // message is shown as a toast.
                                    if ("success".equals(json.getString("message"))) {
                                        if (json.has("status")) {
                                            String status = json.getString("status");
                                            // Status "1" fetches the number at once, without
                                            // asking for confirmation.
                                            if ("1".equals(status)) {
                                                //直接获取电话号码
                                                getCarPhone(context,carId,position);
                                            } else if ("2".equals(status)) {
                                                //弹框确认是否获取
                                                String bomb = json.getString("bomb");
                                                // isNum is declared final because the
                                                // positive-button listener reads it later.
                                                final String isNum = json.getString("isNum");
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setPositiveButton("确认获取", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Only isNum "1" goes to the monthly-plan fetch; any
                                                        // other value sends the user to buy a clue package.
                                                        if ("1".equals(isNum)) {
                                                            //包月
                                                            getPersonalCarPhoneCellNum(context,carId,position);
                                                        } else {
                                                            Intent intent5 = new Intent(context, BuyCarCluePackageActivity.class);
                                                            context.startActivity(intent5);
                                                        }
                                                    }
                                                });

                                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.setMessage(bomb);
                                                builder.create().show();
                                            } else {
                                                //购买线索包
                                                Intent intent5 = new Intent(context, BuyCarCluePackageActivity.class);
                                                context.startActivity(intent5);
                                            }
                                        }else {
                                            // With success but no status key, jumpPage "1" opens
                                            // the VIP screen; any other jumpPage value, or no
                                            // jumpPage at all, opens the clue-package screen.
                                            if (json.has("jumpPage")) {
                                                if ("1".equals(json.getString("jumpPage"))) {
                                                    //开通vip
                                                    Intent in = new Intent();
                                                    in.setClass(context, MyVipReactActivity.class);
                                                    // These two extras are read by MyVipReactActivity.
                                                    in.putExtra("from", "769");
                                                    in.putExtra("typepage", "1021");
                                                    context.startActivity(in);
                                                } else {
                                                    //购买线索包
                                                    Intent intent5 = new Intent(context,BuyCarCluePackageActivity.class);
                                                    context.startActivity(intent5);
                                                }
                                            } else {
                                                //购买线索包
                                                Intent intent5 = new Intent(context,BuyCarCluePackageActivity.class);
                                                context.startActivity(intent5);
                                            }
                                        }
                                    } else {
                                        Toast.makeText(context, json.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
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
     * @param context
     * @param carId
     */
    private void  copyPhoneNum(final Context context, final String carId){
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("carId", carId);
        CustomerHttpClient.execute(context, HxServiceUrl.COPY_PERSON_CAR_PHONE, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(result);
                                // The copy happens only when mobile is present and non-empty;
                                // otherwise the server's message is shown.
                                if (json.has("mobile") && !TextUtils.isEmpty(json.getString("mobile"))){
                                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The clip holds plain text under the label "text".
                                    ClipData clip = ClipData.newPlainText("text", json.getString("mobile"));
                                    cmb.setPrimaryClip(clip);
                                    //弹出复制提示框
                                    CommonRemindPop commonRemindPop = new CommonRemindPop(context,"手机号复制成功",json.getString("mobile"),"确定");
                                    // Like the pay popup, this one is shown only when setView has
                                    // supplied an anchor.
                                    if (view!=null){
                                        commonRemindPop.showAtLocation(view, Gravity.CENTER, 0, 0);
                                    }
                                }else {
                                    Toast.makeText(context,json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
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
     * 个人车源反馈
     * @param context
     * @param type
     */
    private void personalCarFeedback(final Context context,String type,String carId){
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("carId", carId);
        map.put("type", type);
        CustomerHttpClient.execute(context, HxServiceUrl.personalCarFeedback, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // The raw reply is logged before parsing, on the network callback's thread.
                LogUtils.log("result=",result);
                try {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(result);
                                // A message of "success" shows a fixed confirmation; any other
                                // message is shown as-is, and a missing message key throws and is
                                // caught.
                                if (json.has("message") && "success".equals(json.getString("message"))){
                                    Toast.makeText(context,"提交成功", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(context,json.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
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
     * Tries the hinted position first in constant time, then falls back to a linear scan by carId.
     * For example, with 3 cars and position 5, the range check fails and the loop searches all 3.
     * It returns null if no bean matches, and TextUtils.equals treats two null ids as equal.
     */
    private CarefulChoosePersonalCarBean.CarListBean findCar(String carId, int position) {
        if (position >= 0 && position < dataList.size() && TextUtils.equals(dataList.get(position).getCarId(), carId)) {
            return dataList.get(position);
        }
        for (CarefulChoosePersonalCarBean.CarListBean bean : dataList) {
            if (TextUtils.equals(bean.getCarId(), carId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * With no listener set, both callbacks are skipped.
     */
    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    /**
     * callPhone fires after a number is fetched and before the dialer opens; moreClue fires when
     * the no-clue prompt is tapped.
     */
    public interface CallListener{
        void callPhone(String carId);
        void moreClue();
    }
}
