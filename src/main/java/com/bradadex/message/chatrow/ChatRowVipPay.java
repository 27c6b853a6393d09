/*
 * Displays a VIP package promotion received in chat and lets the user buy it from the card. Setup
 * copies titles, prices and descriptions from message attributes into six text views and wires the
 * pay button; a tap optionally records a census event, then checkPayInfo asks the server at
 * CHECK_REDUCTION whether the offer still stands. A "success" reply opens a payment popup anchored
 * to the view given at construction, and a completed payment updates the local dial-count record,
 * opens the recharge success screen and posts an EventBus event. Any other reply shows a dialog
 * whose positive button opens the VIP page.
 */
package com.bradadex.message.chatrow;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 会员权益促销信息
 *
 */
public class ChatRowVipPay extends EaseChatRow {

    /**
     * Text views of the received card; tv_vip_pay also serves as the buy button.
     */
    private TextView tv_vip_message_title, tv_vip_package_title, tv_vip_origin_price, tv_vip_message_des, tv_vip__pay_price, tv_vip_pay;


    private String sendHeadPic;
    private String receiveHeadPic;
    /**
     * Anchor for the payment popup's showAtLocation; only the longer constructor sets it.
     */
    private View view;


    public ChatRowVipPay(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public ChatRowVipPay(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic,
                         String receiveHeadPic, View v) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
        this.view = v;
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.row_received_vip_pay_message : R.layout.row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {


        tv_vip_message_title = (TextView) findViewById(R.id.tv_vip_message_title);
        tv_vip_package_title = (TextView) findViewById(R.id.tv_vip_package_title);
        tv_vip_origin_price = (TextView) findViewById(R.id.tv_vip_origin_price);
        tv_vip_message_des = (TextView) findViewById(R.id.tv_vip_message_des);
        tv_vip__pay_price = (TextView) findViewById(R.id.tv_vip__pay_price);
        tv_vip_pay = (TextView) findViewById(R.id.tv_vip_pay);

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

    @Override
    protected void onSetUpView() {
        // Avatars are set before the card text, from the values passed to the longer constructor.
        setUserAvatar(sendHeadPic, receiveHeadPic);

        String gonggaotitle = message.getStringAttribute("gonggaotitle", "");
        String gonggaoneirong = message.getStringAttribute("gonggaoneirong", "");
        final String childType = message.getStringAttribute("childType", "");
        final String rechargeType = message.getStringAttribute("rechargeType", "");
        String moneyDes = message.getStringAttribute("moneyDes", "");
        // money and typeId are read as ints and turned into strings, a missing key giving "0"; a
        // stored money of 198 becomes "198" for the pay model.
        final String money = message.getIntAttribute("money", 0) + "";
        final String typeId = message.getIntAttribute("typeId", 0) + "";
        final String noticeid = message.getStringAttribute("noticeid", "");
        String goodsDes = message.getStringAttribute("goodsDes", "");
        String goodsPic = message.getStringAttribute("goodsPic", "");
        String goodsTitle = message.getStringAttribute("goodsTitle", "");
        // The "no" attribute is passed to BaseActivity2.census on tap; when it is empty no census
        // call is made.
        final String censusData = message.getStringAttribute("no", "");

        tv_vip_message_title.setText(gonggaotitle);
        tv_vip_package_title.setText(goodsTitle);
        tv_vip_origin_price.setText(goodsDes);
        tv_vip_message_des.setText(gonggaoneirong);
        tv_vip__pay_price.setText(moneyDes);
        // The values are captured in final locals, so the click handler uses what was read at this
        // setup even if the row later shows a different message.
        tv_vip_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the census call or from starting the request is swallowed, so
                // a tap never propagates an error into the chat list.
                try {
                    if (!TextUtils.isEmpty(censusData)) {
                        BaseActivity2.census(censusData);
                    }
                    // payType "1" is what enables the post-payment and re-open actions inside
                    // checkPayInfo.
                    checkPayInfo(childType, money, typeId, rechargeType, "1");
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Sends a GET carrying the logged-in mobile number, token and childType; money, typeId and
     * rechargeType are not sent and only fill the pay model if the check passes. The reply arrives
     * through a callback, and its handling is posted to the UI thread before any popup or dialog
     * is built.
     */
    private void checkPayInfo(final String childType, final String money, final String typeId, final String rechargeType, String payType) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("childType", childType);
            // Copied into a final local so the nested anonymous listeners can read it.
            final String payType2 = payType;
            CustomerHttpClient.execute(context, HxServiceUrl.CHECK_REDUCTION, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(final String result) {
                    // An empty reply ends handling with nothing shown; the executeSuccess and
                    // executeFailure callbacks below also do nothing.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }

                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(result);
                                // Only a message field equal to "success" opens payment; any other
                                // text goes to the dialog branch, and if the field is absent,
                                // reading it there throws and the catch below ends handling
                                // without a dialog.
                                if (object.has("message") && "success".equals(object.getString("message"))) {
                                    // The pay model carries the values captured at setup, with
                                    // rechargeType passed as its pay type.
                                    HxPayModel hxpayModel = new HxPayModel();
                                    hxpayModel.setChildType(childType);
                                    hxpayModel.setNewcashpay(true);
                                    hxpayModel.setTypeId(typeId);
                                    hxpayModel.setPrice(money);
                                    hxpayModel.setPaytype(rechargeType);
                                    HxPayPopWindow hpw = new HxPayPopWindow(activity);
                                    // These settings let the focusable popup take keyboard input
                                    // and resize for the soft keyboard.
                                    hpw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                    hpw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    hpw.setFocusable(true);
                                    hpw.sethxPayModel(hxpayModel);
                                    // Shown at the bottom centre of the window that holds the
                                    // anchor view.
                                    hpw.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    hpw.registerLister(new HxPayPopWindow.SuccessListener() {
                                        @Override
                                        public void paysuccess() {
                                            // The toast appears for every successful payment; the
                                            // follow-up work below runs only when payType is "1".
                                            Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                            if ("1".equals(payType2)) {
                                                try {
                                                    BaseActivity.census(341);
                                                    DialCountDBHelper dcdbh = new DialCountDBHelper(context);
                                                    // Calendar.MONTH is zero-based, hence the +1: a
                                                    // payment in March stores month 3.
                                                    Calendar calendar = Calendar.getInstance();
                                                    int year = calendar.get(Calendar.YEAR);
                                                    int month = calendar.get(Calendar.MONTH) + 1;
                                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                                    // Acts as an upsert keyed by login name: the first
                                                    // payment inserts a row, later ones overwrite the
                                                    // date and set totalDialCount to the current
                                                    // vipCallNum rather than adding to it.
                                                    if (dcdbh.getDialInfoByLoginName(BradaDexApplication.appmobile) == null) {
                                                        ContentValues values = new ContentValues();
                                                        values.put("loginName", BradaDexApplication.appmobile);
                                                        values.put("year", year);
                                                        values.put("month", month);
                                                        values.put("day", day);
                                                        values.put("totalDialCount", BradaDexApplication.vipCallNum);
                                                        dcdbh.addData(values);
                                                    } else {
                                                        ContentValues updateValues = new ContentValues();
                                                        updateValues.put("year", year);
                                                        updateValues.put("month", month);
                                                        updateValues.put("day", day);
                                                        updateValues.put("totalDialCount", BradaDexApplication.vipCallNum);
                                                        dcdbh.updateData(updateValues, BradaDexApplication.appmobile);
                                                    }
                                                } catch (Exception e) {
                                                }
                                                // The success screen and the event post still run if
                                                // the database work above failed, because that block
                                                // has its own catch.
                                                Intent intent = new Intent();
                                                intent.setClass(context, VipRechargeSuccessActivity.class);
                                                intent.putExtra("type", "0");
                                                context.startActivity(intent);
                                                EventBus.getDefault().post(new EventBusSkip(1011));

                                            }
                                        }

                                        @Override
                                        public void paycancel() {

                                        }
                                    });
                                } else {
                                    // An empty server message falls back to the 订单已过期 text as the
                                    // dialog title.
                                    String msg = object.getString("message");
                                    if (TextUtils.isEmpty(msg)) {
                                        msg = "订单已过期";
                                    }
                                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                                    alert.setTitle(msg);
                                    // The positive button opens the VIP page only when payType is
                                    // "1"; otherwise pressing it just closes the dialog.
                                    alert.setPositiveButton("重新开通",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    if ("1".equals(payType2)) {
                                                        // The census is recorded before the VIP page is
                                                        // started, with the same number sent as the "from"
                                                        // extra.
                                                        BaseActivity2.census(670);
                                                        Intent i = new Intent();
                                                        i.setClass(context, MyVipReactActivity.class);
                                                        i.putExtra("from", "670");
                                                        i.putExtra("typepage", "1021");
                                                        context.startActivity(i);
                                                    }

                                                }
                                            });
                                    alert.setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    // The dialog is built with this row's context.
                                    AlertDialog dialogbuild = alert.create();
                                    dialogbuild.show();
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }

                @Override
                public void executeSuccess() {
                }

                @Override
                public void executeFailure(String error) {
                }
            });
        } catch (Exception e) {
        }

    }

}
