/*
 * Shows a received payment-request chat message with the goods title, description, optional
 * picture and amount text taken from message attributes, plus a pay button. Tapping the button
 * reports a census value when the message has one, then calls checkPayInfo, which asks the server
 * whether this childType can still be paid. On "success" it opens an HxPayPopWindow anchored at
 * the view passed to the seven-argument constructor. Otherwise it shows a dialog titled with the
 * server message or a fixed fallback. As in the other rows, views are inflated and found before
 * onSetUpView fills them.
 */
package com.bradadex.message.chatrow;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.bradadex.db.DialCountDBHelper;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.VipRechargeSuccessActivity;
import com.bradadex.util.CommonUtils;
import com.hyphenate.chat.EMMessage;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChatRowOtherPay extends EaseChatRow {
    private TextView tv_order_message_title,tv_car_title,tv_car_price,tv_order_message_des,tv_order_pay_price;
    private TextView tv_order_pay;
    private SimpleDraweeView iv_car_pic;
    /**
     * Anchor for the payment popup. It stays null when the four-argument constructor is used.
     */
    private View view;
    private String sendHeadPic,receiveHeadPic;

    public ChatRowOtherPay(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public ChatRowOtherPay(Context context, EMMessage message, int position, BaseAdapter adapter,String sendHeadPic,String receiveHeadPic,View view) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
        this.view = view;
    }



    @Override
    protected void onInflateView() {
        // Only the RECEIVE direction gets the order-pay layout; any other direction inflates the
        // sent-message layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_order_pay_message
                : R.layout.row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        iv_car_pic = (SimpleDraweeView) findViewById(R.id.iv_car_pic);
        tv_car_title = (TextView) findViewById(R.id.tv_car_title);
        tv_car_price = (TextView) findViewById(R.id.tv_car_price);
        tv_order_message_des = (TextView) findViewById(R.id.tv_order_message_des);
        tv_order_pay_price = (TextView) findViewById(R.id.tv_order_pay_price);
        tv_order_pay = (TextView) findViewById(R.id.tv_order_pay);
        tv_order_message_title = (TextView) findViewById(R.id.tv_order_message_title);

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

    @Override
    protected void onSetUpView() {
        setUserAvatar(sendHeadPic,receiveHeadPic);
        String gonggaotitle = message.getStringAttribute("gonggaotitle", "");
        String gonggaoneirong = message.getStringAttribute("gonggaoneirong", "");
        String childType = message.getStringAttribute("childType", "");
        String goodsDes = message.getStringAttribute("goodsDes", "");
        String goodsPic = message.getStringAttribute("goodsPic", "");
        String rechargeType = message.getStringAttribute("rechargeType", "");
        String goodsTitle = message.getStringAttribute("goodsTitle", "");
        // The int attributes are turned into strings for the pay model, so a missing "money"
        // becomes "0".
        String money = message.getIntAttribute("money", 0)+"";
        String typeId = message.getIntAttribute("typeId", 0)+"";
        String moneyDes = message.getStringAttribute("moneyDes", "");
        message.getStringAttribute("noticeid", "");
        // The "no" attribute is the census value sent on a tap. It is sent only when it is not
        // empty.
        final String censusData = message.getStringAttribute("no","");

        tv_order_message_title.setText(gonggaotitle);
        tv_car_title.setText(goodsTitle);
        tv_car_price.setText(goodsDes);
        // The picture view is hidden, not given a placeholder, when the message has no picture.
        if (TextUtils.isEmpty(goodsPic)) {
            iv_car_pic.setVisibility(GONE);
        } else {
            iv_car_pic.setVisibility(VISIBLE);
            iv_car_pic.setImageURI(Uri.parse(goodsPic));
        }
        tv_order_message_des.setText(gonggaoneirong);
        tv_order_pay_price.setText(moneyDes);
        tv_order_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from the census call or the pay check are swallowed, so a failed tap
                // shows nothing.
                try{
                    if(!TextUtils.isEmpty(censusData)){
                        BaseActivity2.census(censusData);
                    }
                    // This row always passes payType "2". The payType "1" steps inside
                    // checkPayInfo depend on that argument.
                    checkPayInfo(childType,money,typeId,rechargeType,"2");
                }catch (Exception e){}
            }
        });
    }

    /**
     * Checks with the server whether the order for childType can still be paid, then shows either
     * the payment popup or an expiry dialog. payType decides what happens after a successful
     * payment and on the dialog's positive button.
     */
    private void checkPayInfo(final String childType, final String money, final String typeId, final String rechargeType, final String payType) {
        try{
            Map<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("childType",childType);
            // Only childType and the user's credentials go to the server; money, typeId and
            // rechargeType are used locally to build the pay model.
            CustomerHttpClient.execute(context, HxServiceUrl.CHECK_REDUCTION, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(final String result) {
                    // An empty body returns without showing anything.
                    if (TextUtils.isEmpty(result))
                        return;
                    // Parsing and all UI work happen inside this runnable. A body missing
                    // "message" gets the fallback dialog; a malformed body shows a toast.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                JSONObject object = new JSONObject(result);
                                if(object.has("message") && "success".equals(object.getString("message"))){
                                    HxPayModel hxPayModel = new HxPayModel();
                                    hxPayModel.setChildType(childType);
                                    // The pay model carries childType, typeId, amount and recharge
                                    // type, with the newcashpay flag set to true.
                                    hxPayModel.setNewcashpay(true);
                                    hxPayModel.setTypeId(typeId);
                                    hxPayModel.setPrice(money);
                                    hxPayModel.setPaytype(rechargeType);
                                    //弹出支付方式框
                                    HxPayPopWindow window = new HxPayPopWindow(activity);
                                    // Setting the input method mode, resize mode and focus lets
                                    // the popup take keyboard input, and its window resizes while
                                    // the keyboard is open.
                                    window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    window.setFocusable(true);
                                    window.sethxPayModel(hxPayModel);
                                    // Shown at the bottom centre of the window that holds the
                                    // anchor view given in the constructor.
                                    window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    window.registerLister(new HxPayPopWindow.SuccessListener() {
                                        @Override
                                        public void paysuccess() {
                                            // The success toast always shows; everything after it
                                            // runs only when payType is "1".
                                            Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                            if("1".equals(payType)){
                                                try{
                                                    BaseActivity.census(341);
                                                    DialCountDBHelper dcdbHelper  = new DialCountDBHelper(context);
                                                    Calendar calendar = Calendar.getInstance();
                                                    int lyear = calendar.get(Calendar.YEAR);
                                                    // Calendar.MONTH counts from zero, so adding 1
                                                    // stores March as 3 rather than 2.
                                                    int lmonth = calendar.get(Calendar.MONTH) + 1;
                                                    int lday = calendar.get(Calendar.DATE);
                                                    String loginName = BradaDexApplication.appmobile;
                                                    // Keeps one row per login name: it inserts a row
                                                    // when there is none, otherwise it updates the date
                                                    // and sets totalDialCount to the current vipCallNum.
                                                    if(dcdbHelper.getDialInfoByLoginName(loginName)==null){
                                                        ContentValues values = new ContentValues();
                                                        values.put("loginName", loginName);
                                                        values.put("year", lyear);
                                                        values.put("month", lmonth);
                                                        values.put("day", lday);
                                                        values.put("totalDialCount",BradaDexApplication.vipCallNum);
                                                        dcdbHelper.addData(values);
                                                    }else{
                                                        ContentValues values = new ContentValues();
                                                        values.put("year", lyear);
                                                        values.put("month", lmonth);
                                                        values.put("day", lday);
                                                        values.put("totalDialCount",BradaDexApplication.vipCallNum);
                                                        dcdbHelper.updateData(values, loginName);
                                                    }
                                                }catch (Exception e){}
                                                Intent intent = new Intent();
                                                intent.setClass(context, VipRechargeSuccessActivity.class);
                                                intent.putExtra("type","0");
                                                context.startActivity(intent);
                                                // Posts event code 1011 after starting the
                                                // recharge-success screen.
                                                EventBus.getDefault().post(new EventBusSkip<>(1011));
                                            }
                                        }

                                        @Override
                                        public void paycancel() {

                                        }
                                    });
                                }else{
                                    String message = object.optString("message");
                                    // An empty or missing server message falls back to the fixed
                                    // expiry text for the dialog title.
                                    String msg = TextUtils.isEmpty(message)?"订单已过期":message;
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle(msg);
                                    builder.setPositiveButton("重新开通", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The positive button does nothing for payTypes other
                                            // than "1". For "1" it reports a census value and
                                            // opens the VIP purchase page.
                                            if("1".equals(payType)){
                                                BaseActivity2.census(670);
                                                Intent intent = new Intent();
                                                intent.setClass(context, MyVipReactActivity.class);
                                                intent.putExtra("from", "670");
                                                intent.putExtra("typepage", "1021");
                                                context.startActivity(intent);
                                            }
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The negative button only closes the dialog.
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                }
                            }catch (Exception e){
                                // A malformed body, or any error while building the popup or
                                // dialog, ends in this generic request-failed toast.
                                Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                @Override
                public void executeSuccess() {}

                @Override
                public void executeFailure(String message) {}
            });
        }catch (Exception e){

        }
    }

}
