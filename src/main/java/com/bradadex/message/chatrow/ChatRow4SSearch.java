/*
 * Renders a chat message offering a 4S maintenance-record lookup for a car, filling the picture,
 * title, car name, price and lookup fee from the message's attributes. onInflateView picks a
 * layout by message direction, onFindViewById binds the views, and onSetUpView fills them and
 * wires two click targets. The view-record button has two paths. For VIP users it opens the result
 * URL in WebViewActivity straight away. Otherwise getFoursRecordIsPay asks the server about the
 * lookup, then either opens the URL or posts a payment event on the default EventBus. Tapping the
 * car block jumps through ActivityJumpUtil with the car id.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ChatEventModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 4S维保查询
 */
public class ChatRow4SSearch extends EaseChatRow {

    private TextView tv_msg_title;
    private SimpleDraweeView iv_car_pic;//车辆图片
    private TextView tv_car_title;//车辆标题
    private TextView tv_car_price;//车辆售价
    private TextView tv_search_price;//查询价格
    private LinearLayout ll_car_info;//车辆信息条目
    private TextView tv_look_record;//查看记录
    private String inputPrice;

    /**
     * Only the six-argument constructor sets these avatar URLs; with the four-argument one they
     * are still null when onSetUpView passes them to setUserAvatar.
     */
    private String receiveHeadPic;
    private String sendHeadPic;

    public ChatRow4SSearch(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public ChatRow4SSearch(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        // Received messages use the maintenance-reminder layout and sent ones reuse the sent car
        // layout, so each layout must contain every id looked up in onFindViewById or the later
        // setText calls fail.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.row_received_maintenance_record_remind : R.layout.row_sent_car, this);
    }

    @Override
    protected void onFindViewById() {
        tv_msg_title = (TextView) findViewById(R.id.tv_msg_title);
        iv_car_pic = (SimpleDraweeView) findViewById(R.id.iv_car_pic);
        tv_car_title = (TextView) findViewById(R.id.tv_car_title);
        tv_car_price = (TextView) findViewById(R.id.tv_car_price);
        tv_search_price = (TextView) findViewById(R.id.tv_search_price);
        ll_car_info = (LinearLayout) findViewById(R.id.ll_car_info);
        tv_look_record = (TextView) findViewById(R.id.tv_look_record);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
    }

    @Override
    protected void onSetUpView() {
        setUserAvatar(sendHeadPic, receiveHeadPic);
        // Each attribute falls back to a default when missing: an empty string for text and 0 for
        // carid and foursprice, so a message without foursprice shows 0元.
        String gonggaotitle = message.getStringAttribute("gonggaotitle", "");
        String gonggaoneirong = message.getStringAttribute("gonggaoneirong", "");
        String pic = message.getStringAttribute("pic", "");
        String money = message.getStringAttribute("money", "");
        final String url = message.getStringAttribute("url", "");
        final int carid = message.getIntAttribute("carid", 0);
        final int foursprice = message.getIntAttribute("foursprice", 0);

        if (TextUtils.isEmpty(pic)) {
            iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            iv_car_pic.setImageURI(Uri.parse(pic));
        }
        //维保记录提醒标题
        tv_msg_title.setText(gonggaotitle);

        //车辆名称
        tv_car_title.setText(gonggaoneirong);
        //车辆价格
        tv_car_price.setText(money);

        // vipstate is a process-wide value on the application class, compared as text: only
        // exactly "1" counts as VIP, and null or any other value gives the pay-to-view label.
        if ("1".equals(BradaDexApplication.vipstate)) {
            tv_look_record.setText("VIP免费查看");
        } else {
            tv_look_record.setText("立即查看");
        }

        // foursprice is an int, so a value of 50 renders as 50元.
        tv_search_price.setText(foursprice + "元");

        // The click reads vipstate again at tap time instead of reusing the label decision, so a
        // VIP change after binding alters the action before the label is redrawn.
        tv_look_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(BradaDexApplication.vipstate)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "维保查询详情");
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                } else {
                    // Non-VIP taps go through the server check, with carid 123 and foursprice 50
                    // passed as the strings "123" and "50".
                    getFoursRecordIsPay(carid + "", url, foursprice + "");
                }
            }
        });

        ll_car_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The car id travels as a String under the key carid in the Bundle attached to the
                // jump parameters.
                Bundle bd = new Bundle();
                bd.putString("carid", carid + "");
                CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                params.setBundle(bd);
                ActivityJumpUtil.commonJump(params);

            }
        });
    }

    /**
     * 获取支付状态
     */
    private void getFoursRecordIsPay(final String carId, final String url, final String price) {
        // The car id plus the token and mobile stored on the application class are sent as GET
        // parameters to foursCondition; executeSuccess and executeFailure are empty, so only the
        // response-string callback decides what the user sees.
        Map<String, String> params = new HashMap<>();
        params.put("id", carId);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);

        CustomerHttpClient.execute(context, HxServiceUrl.foursCondition, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {
                // A null or empty response ends here with no toast and no navigation.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                try {
                    // Parsing happens before posting to the UI thread; a JSONException here shows
                    // the generic failure toast, while errors reading fields are caught inside the
                    // Runnable.
                    final JSONObject jsonObject = new JSONObject(response);
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Success requires message to be exactly "success"; any other
                                // message text is shown as a toast, and a missing message makes
                                // getString throw, which shows the generic failure toast.
                                if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                    // flag is read with get and prefixed with an empty string, so
                                    // a number 0 and the string "0" both match; a missing flag or
                                    // any other value takes the payment path.
                                    if (jsonObject.has("flag") && "0".equals("" + jsonObject.get("flag"))) {
                                        Intent intent = new Intent(context, WebViewActivity.class);
                                        intent.putExtra("title", "维保查询详情");
                                        intent.putExtra("url", url);
                                        context.startActivity(intent);
                                    } else {
                                        // The payment path only posts an EventBusSkip with code
                                        // 135 carrying car id, price and URL; the subscriber on
                                        // the default EventBus decides what happens next.
                                        ChatEventModel model = new ChatEventModel();
                                        model.setCarId(carId);
                                        model.setPayPrice(price);
                                        model.setUrl(url);
                                        EventBus.getDefault().post(new EventBusSkip<>(135, model));
                                    }
                                } else {
                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(context, "查询失败，请稍后重试", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "查询失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {

            }
        }, false);
    }
}
