// Stand-in for the PayEco payment plugin's activity com.payeco.android.plugin.PayecoPluginLoadingActivity.
// Plain stand-in (billing is not rebuilt): the plugin's cashier is not in this build, so the
// payment ends unpaid at once. The activity broadcasts the action named by the "Broadcast" extra
// with "upPay.Rsp" = a JSON answer carrying the order's ids from "upPay.Req" and a respCode that is
// not success, then finishes. It never answers paid.
package com.payeco.android.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PayecoPluginLoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getStringExtra("Broadcast");
        if (action != null) {
            Intent result = new Intent(action);
            result.putExtra("upPay.Rsp", unpaidAnswer(getIntent().getStringExtra("upPay.Req")));
            sendBroadcast(result);
        }
        finish();
    }

    private static String unpaidAnswer(String request) {
        JSONObject answer = new JSONObject();
        try {
            if (request != null) {
                JSONObject order = new JSONObject(request);
                for (String key : new String[] {"MerchantId", "MerchOrderId", "OrderId", "Amount"}) {
                    if (order.has(key)) {
                        answer.put(key, order.getString(key));
                    }
                }
            }
        } catch (JSONException e) {
            // An unreadable order still gets the unpaid answer, without its ids.
        }
        try {
            answer.put("respCode", "9999");
            answer.put("respDesc", "未支付：支付插件不在本应用中");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer.toString();
    }
}
