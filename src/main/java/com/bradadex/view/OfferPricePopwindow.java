/*
 * Shows a full-screen form for entering a price for one car and sends that offer to the server.
 * Confirm refuses empty text with a toast; otherwise it sends a GET request with the car id, app
 * token, mobile number, the price and a type of "3" to HxServiceUrl.SAVEREQUIRE. The reply's
 * "message" field decides the outcome: "success" shows a toast and closes the popup, and anything
 * else shows the message or a fallback text and leaves the form open. The cancel, close and
 * content views all just dismiss.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OfferPricePopwindow extends PopupWindow {
    private View mMenuView;
    private Context context;
    private String carId;

    /**
     * The car id is kept for the whole popup and sent with each confirm.
     */
    public OfferPricePopwindow(Context context, String carId) {
        super(context);
        this.context = context;
        this.carId = carId;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_offer_price, null);
        AppCompatEditText et_done_price = (AppCompatEditText) mMenuView
                .findViewById(R.id.et_done_price);
        TextView cancelView = (TextView) mMenuView
                .findViewById(R.id.tv_cancel);
        TextView confirmView = (TextView) mMenuView
                .findViewById(R.id.tv_confirm);

        RelativeLayout contentView = (RelativeLayout) mMenuView
                .findViewById(R.id.rl_content);
        RelativeLayout closeView = (RelativeLayout) mMenuView
                .findViewById(R.id.rl_close);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String offerPrice = et_done_price.getText().toString();
                // Only emptiness is checked; the text is sent exactly as typed, with no number
                // parsing here.
                if (TextUtils.isEmpty(offerPrice)) {
                    Toast.makeText(context, "请输入价格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The popup stays open while the request runs, and each further tap on confirm
                // sends another request.
                offerPrice(offerPrice, carId);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A tap on rl_content dismisses too, the same as the cancel and close views.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_popup_dir);
        // 设置可获取焦点
        this.setFocusable(true);
        // 半透明背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    private void offerPrice(String offerPrice, String carId) {
        // Token and mobile are read from the application's static fields at the moment of sending.
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("price", offerPrice);
        params.put("type", "3");
        CustomerHttpClient.execute(context,
                HxServiceUrl.SAVEREQUIRE, params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    // Nothing happens here; the result is taken only from the response text passed
                    // to execute.
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(final String response) {
                        // The toast and dismiss touch the UI, so they are posted through the
                        // CommonUtils handler instead of running directly in the callback. A failed
                        // request arrives here as an empty reply, and a refused offer as a message
                        // other than "success"; both keep the popup open.
                        CommonUtils.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // For {"message":"success"} the success toast shows and the popup
                                // closes; for {"message":"price too low"} that text is toasted; if
                                // the message is absent or the reply does not parse, msg is "" and
                                // "出价失败" is shown.
                                JSONObject result = JsonUtil.jsonToJsonObject(response);
                                String msg = result == null ? "" : result.optString("message");
                                if (!"success".equals(msg)) {
                                    Toast.makeText(context, TextUtils.isEmpty(msg) ? "出价失败" : msg, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(context, "出价成功", Toast.LENGTH_SHORT).show();
                                dismiss();

                            }
                        });
                    }

                    @Override
                    public void executeFailure(String response) {

                    }
                }, false);
    }
}
