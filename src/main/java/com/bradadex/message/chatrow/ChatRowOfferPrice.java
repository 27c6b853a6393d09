/*
 * Shows a received chat message that offers a car for bidding. It reads the message's string and
 * int attributes, fills in the car picture, title and price, and lets the user type a price and
 * submit it. onInflateView picks the layout, onFindViewById binds the views, and onSetUpView fills
 * them and attaches every listener, so the views must be found before setup runs. The reminder
 * line under the car shows either a maintenance-record prompt or a bid-count prompt, and both
 * check BradaDexApplication.vipstate before deciding where to go. Both network calls go through
 * CustomerHttpClient and report back with toasts, activity starts or an EventBus post.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.OfferPriceSuccessActivity;
import com.bradadex.ui.SimilarCarPriceRecordActivity;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.JsonUtil;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRowOfferPrice extends EaseChatRow {
    private TextView tv_msg_title,tv_car_title,tv_car_price,tv_submit_price;
    private TextView tv_remind_text;
    private SimpleDraweeView iv_car_pic;
    private EditText et_price;
    private FrameLayout fl_price;
    /**
     * Last text the watcher saw. It lives on the row object, so it survives a later onSetUpView
     * and is written back into et_price there when it is not empty.
     */
    private String inputPrice;
    private LinearLayout ll_car_info;
    /**
     * Set to the adapter position each time the price field is touched.
     */
    private int index = -1;
    /**
     * Avatar URLs handed to setUserAvatar. They stay null when the four-argument constructor is
     * used.
     */
    private String sendHeadPic,receiveHeadPic;

    public ChatRowOfferPrice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public ChatRowOfferPrice(Context context, EMMessage message, int position, BaseAdapter adapter,String sendHeadPic,String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        // Only the RECEIVE direction gets the offer-price layout; any other direction inflates the
        // sent-car layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_offer_price_remind
                : R.layout.row_sent_car, this);
    }

    @Override
    protected void onFindViewById() {
        tv_msg_title = (TextView) findViewById(R.id.tv_msg_title);
        iv_car_pic = (SimpleDraweeView) findViewById(R.id.iv_car_pic);
        tv_car_title = (TextView) findViewById(R.id.tv_car_title);
        tv_car_price = (TextView) findViewById(R.id.tv_car_price);
        et_price = (EditText) findViewById(R.id.et_price);
        tv_submit_price = (TextView) findViewById(R.id.tv_submit_price);
        ll_car_info = (LinearLayout) findViewById(R.id.ll_car_info);
        tv_remind_text = (TextView) findViewById(R.id.tv_remind_text);
        fl_price = (FrameLayout) findViewById(R.id.fl_price);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

    @Override
    protected void onSetUpView() {
        setUserAvatar(sendHeadPic,receiveHeadPic);
        // Every attribute falls back to "" or 0 when missing. So a message without "carid" still
        // navigates and submits, with carId "0" (0 + "" gives "0").
        String pic = message.getStringAttribute("pic", "");
        String gonggaotitle = message.getStringAttribute("gonggaotitle", "");
        String gonggaoneirong = message.getStringAttribute("gonggaoneirong", "");
        String money = message.getStringAttribute("money", "");
        String chujiamessage = message.getStringAttribute("chujiamessage", "");
        String foursrecord = message.getStringAttribute("foursrecord", "");
        String foursrecordmessage = message.getStringAttribute("foursrecordmessage", "");
        String url = message.getStringAttribute("url", "");
        int carid = message.getIntAttribute("carid", 0);
        int chujianum = message.getIntAttribute("chujianum", 0);
        int foursprice = message.getIntAttribute("foursprice", 0);
        if (TextUtils.isEmpty(pic)) {
            iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            ImageLoadUtil.loadPic(pic, iv_car_pic);
        }
        tv_msg_title.setText(gonggaotitle);
        tv_car_title.setText(gonggaoneirong);
        tv_car_price.setText(money);
        // Copies every edit into inputPrice so the typed price can be put back when the row is set
        // up again.
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    inputPrice = s.toString();
                }
            }
        });
        // A tap anywhere in the frame around the field moves focus into the EditText.
        fl_price.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et_price.setFocusable(true);
                et_price.requestFocus();
            }
        });
        //给输入框添加监听
        et_price.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch records the row position, clears the field and schedules the
                // keyboard. Returning false lets the EditText still handle the touch itself, for
                // example focus and cursor placement.
                index = position;
                et_price.setText("");
                openInputMethod(et_price);
                return false;
            }
        });

        // Restores a price typed before this setup. This runs after the watcher is attached, so
        // the watcher sees the restored text too.
        if (!TextUtils.isEmpty(inputPrice)) {
            et_price.setText(inputPrice);
        }
        // Hidden by default; only the two branches below that have text make it visible again.
        tv_remind_text.setVisibility(View.GONE);
        // A maintenance record ("1") takes precedence over the bid count; the bid prompt is used
        // only when foursrecord is anything else.
        if ("1".equals(foursrecord)) {
            String mm = foursrecordmessage + "立即查看 >";
            SpannableString spannableString = new SpannableString(mm);
            // The suffix "立即查看 >" is six characters, so length - 6 to length colours exactly that
            // suffix. For example, a 10-character message gives a 16-character string with the
            // span covering 10 to 16.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_remind_text.setVisibility(View.VISIBLE);
            tv_remind_text.setText(spannableString);
            tv_remind_text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // VIP users open the record page directly. Everyone else goes through
                    // getFoursRecordIsPay, which checks for an earlier payment first.
                    if ("1".equals(BradaDexApplication.vipstate)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "维保查询详情");
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    } else {
                        getFoursRecordIsPay(carid + "", url, foursprice + "");
                    }
                }
            });
        } else if (chujianum == 0) {
            tv_remind_text.setVisibility(View.GONE);
        } else {
            tv_remind_text.setVisibility(View.VISIBLE);
            String zongshu = chujiamessage + "立即查看 >";
            SpannableString spannableString = new SpannableString(zongshu);
            // Same six-character suffix colouring as the maintenance-record branch above.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_remind_text.setText(spannableString);
            tv_remind_text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // VIP users open the bid-record list for this car. Other users get a toast and
                    // are sent to the VIP purchase page with fixed "from" and "typepage" extras.
                    if ("1".equals(BradaDexApplication.vipstate)) {
                        Intent priceIntent = new Intent(context, SimilarCarPriceRecordActivity.class);
                        priceIntent.putExtra("carId", carid + "");
                        context.startActivity(priceIntent);
                    } else {
                        Toast.makeText(context, "买车VIP可以查看车辆的出价记录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setClass(context, MyVipReactActivity.class);
                        intent.putExtra("from", "670");
                        intent.putExtra("typepage", "1021");
                        context.startActivity(intent);
                    }
                }
            });
        }
        ll_car_info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes carid as a string in a Bundle to ActivityJumpUtil.commonJump, using a
                // fixed entry of jumpTypeArray.
                Bundle bundle = new Bundle();
                bundle.putString("carid", carid + "");
                CommonJumpParams commonJumpParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                commonJumpParams.setBundle(bundle);
                ActivityJumpUtil.commonJump(commonJumpParams);
            }
        });

        tv_submit_price.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field itself rather than inputPrice. An empty field only shows a toast
                // and sends no request.
                String price_submit = et_price.getText().toString();
                if (TextUtils.isEmpty(price_submit)) {
                    Toast.makeText(context, "请先输入您的心理价", Toast.LENGTH_SHORT).show();
                } else {
                    addOfferPriceClue(price_submit, carid + "");
                }
            }
        });
    }


    //输入框设置焦点
    public void openInputMethod(final EditText searchSrcTextView) {
        //开启定时器，延时弹出软键盘
        Timer timer = null;
        try {
            // Waits 100 ms on a one-shot Timer before showing the soft keyboard, which gives the
            // touch time to move focus to the field. Any exception while scheduling is dropped.
            timer = new Timer();
            // A final copy is needed because timer is reassigned after its null start, and the
            // anonymous task can only capture a final local.
            final Timer scheduledTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) searchSrcTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(searchSrcTextView, 0);
                    // The task cancels its own timer after one run so the timer thread ends.
                    scheduledTimer.cancel();
                }
            }, 100);
        } catch (Exception e) {
        }
    }

    //在线出价接口
    private void addOfferPriceClue(String price, String carId) {
        // Only message "success" leads to the success screen and toast. Any other message is
        // shown as a toast; an empty or unreadable body, as a network or server failure leaves
        // it, shows a failure toast instead.
        Map<String, String> map = new HashMap<>();
        // A GET request with the car, the user's token and mobile, the typed price and a fixed
        // type "3".
        map.put("carId", carId);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("mobile", BradaDexApplication.appmobile);
        map.put("price", price);
        map.put("type", "3");
        CustomerHttpClient.execute(context, HxServiceUrl.SAVEREQUIRE, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String jsonObject) {
                // The response is handled inside a runnable posted to CommonUtils.getHandler(), so
                // the toasts and startActivity run on that handler.
                CommonUtils.getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        JSONObject result = JsonUtil.jsonToJsonObject(jsonObject);
                        String msg = result == null ? "" : result.optString("message");
                        if (!"success".equals(msg)) {
                            Toast.makeText(context, TextUtils.isEmpty(msg) ? "出价失败，请稍后重试" : msg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // On success the confirmation screen opens with the car id, then the
                        // success toast shows.
                        Intent intent = new Intent(context, OfferPriceSuccessActivity.class);
                        intent.putExtra("carId", carId);
                        context.startActivity(intent);
                        Toast.makeText(context, "出价成功", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String message) {
            }
        }, false);
    }

    /**
     * 接口该车是否支付车报告
     */
    private void getFoursRecordIsPay(String carId, String url, String price) {
        // This endpoint takes the car id under "id" and the mobile under "appmobile", not the
        // "carId" and "mobile" keys used by addOfferPriceClue.
        Map<String, String> map = new HashMap<>();
        map.put("id", carId);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(context, HxServiceUrl.foursCondition, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty body returns with nothing shown. A body that is not JSON prints the
                // stack trace and shows a toast.
                if (TextUtils.isEmpty(result))
                    return;
                try {
                    // Parsing happens before the UI runnable, so a malformed body lands in the
                    // outer JSONException catch rather than the inner one.
                    JSONObject jsonObject = new JSONObject(result);
                    CommonUtils.runOnUIThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                    // "flag" is turned into a string before comparing, so both a
                                    // numeric 0 and a string "0" count as an earlier payment and
                                    // open the record page.
                                    if (jsonObject.has("flag") && "0".equals("" + jsonObject.get("flag"))) {
                                        //有过支付记录
                                        Intent intent = new Intent(context, WebViewActivity.class);
                                        intent.putExtra("title", "维保查询详情");
                                        intent.putExtra("url", url);
                                        context.startActivity(intent);
                                    } else {
                                        // With no earlier payment, the car id, price and URL are
                                        // posted as event code 135 for whichever EventBus
                                        // subscriber handles that code.
                                        ChatEventModel model = new ChatEventModel();
                                        model.setCarId(carId);
                                        model.setPayPrice(price);
                                        model.setUrl(url);
                                        EventBus.getDefault().post(new EventBusSkip<>(135, model));
                                    }
                                } else {
                                    // A missing "message" key throws here and the catch below
                                    // shows a generic toast.
                                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // Covers any failure while reading the JSON fields or starting the
                                // activity.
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
            public void executeFailure(String msg) {
                // A failed request shows the generic query-failed toast on the UI thread.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "查询失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, false);
    }
}
