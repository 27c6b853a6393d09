/*
 * Popup that asks an enterprise member to enable a market-seller account and sends the request
 * when the user confirms. The first button calls openMarketUser, which sends a GET with the app
 * mobile number and token. The response is parsed as JSON and handled on the UI thread. On success
 * the popup is dismissed and the listener is notified; on failure the popup stays open and a toast
 * is shown.
 */
package com.bradadex.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业会员开通车易拍商家：确认后请求 OPEN_MARKET_USER，服务器返回 success 才回调 success()。
 */
public class CompanyVipOpenRemindPop extends SimplePop {

    /**
     * Optional; when it is unset, a successful request only dismisses the popup.
     */
    private OpenMarketUserSuccessListener successListener;

    public CompanyVipOpenRemindPop(Context context) {
        super(context);
        addText("开通车易拍商家后才能设置销售代表", 0xff333333);
        addButton("立即开通", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMarketUser();
            }
        });
        addButton("取消", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setSuccessListener(OpenMarketUserSuccessListener successListener) {
        this.successListener = successListener;
    }

    private void openMarketUser() {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context, HxServiceUrl.OPEN_MARKET_USER, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        boolean ok = false;
                        String message = "开通失败";
                        try {
                            JSONObject js = new JSONObject(result);
                            // Only a message field exactly equal to "success" counts as success.
                            // Any other text in that field becomes the toast, while a missing
                            // field or an unparsable body keeps the default failure text.
                            ok = "success".equals(js.optString("message"));
                            if (!ok && js.has("message")) {
                                message = js.optString("message");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Final copies are needed because the anonymous Runnable can only capture
                        // final locals.
                        final boolean success = ok;
                        final String failMessage = message;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (success) {
                                    dismiss();
                                    if (successListener != null) {
                                        successListener.success();
                                    }
                                } else {
                                    Toast.makeText(context, failMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }
                }, true);
    }

    /**
     * Called once after a confirmed successful opening, and only after the popup has been
     * dismissed.
     */
    public interface OpenMarketUserSuccessListener {
        void success();
    }
}
