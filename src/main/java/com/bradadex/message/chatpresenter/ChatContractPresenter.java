/*
 * Builds the chat row for electronic contract cards and, on a tap, opens a contract page chosen
 * from server data and the message. onBubbleClick reports any push id, then calls getdata, which
 * reads six contract attributes from the message, fetches the contract by its sign id, and picks a
 * target from the server's pay state, the message's contract state and whether the message was
 * received or sent. Sent messages additionally pass type "1" with the seller's name and id code.
 * Nothing opens when the request fails or the response lacks a success message or a contract.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.google.gson.JsonObject;
import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.chatrow.ChatRowContract;
import com.bradadex.model.GoucheModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.ContractSignSuccessActivity;
import com.bradadex.ui.GoucheHetongActivityDianzi;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewTradeDetailActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * describe:电子合同卡片Presenter
 */
public class ChatContractPresenter extends EaseChatRowPresenter {

    private String sendHeadPic = "";
    private String receiveHeadPic = "";

    public ChatContractPresenter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }


    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowContract(context, message, position, adapter, sendHeadPic, receiveHeadPic);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);

        // Push-report errors are printed only, so getdata still runs.
        try {
            JSONObject apnsextern = message.getJSONObjectAttribute("em_apns_ext");
            if (apnsextern != null) {
                JSONObject extern = apnsextern.getJSONObject("extern");
                if (extern != null) {
                    if (extern.has("pushid")) {
                        RequestUtil.census(getContext(), extern.getString("pushid") + "_click");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getdata(message);
    }

    /**
     * 点击跳转合同
     *
     * @param message
     */
    private void getdata(final EMMessage message) {
        //卖家身份证
        final String electroniccontractssellid = message.getStringAttribute("electroniccontractssellid", "");
        //卖家名字
        final String electroniccontractssell = message.getStringAttribute("electroniccontractssell", "");
        //电子合同id
        final String electroniccontractsid = message.getStringAttribute("electroniccontractsid", "");
        //电子合同签署id
        final String electroniccontractssignid = message.getStringAttribute("electroniccontractssignid", "");
        //电子合同状态
        final String electroniccontractsstate = message.getStringAttribute("electroniccontractsstate", "0");
        //车型
        final String electroniccontractsbrand = message.getStringAttribute("electroniccontractsbrand", "");
        // The six attributes read above default to an empty string, except the state, which
        // defaults to "0" and so counts as unsigned; they are final so the callback can use them
        // once the response arrives.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // The sign id is sent as flag, with the application-wide mobile and token, to look up the
        // contract.
        params.put("flag", electroniccontractssignid);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.contractdet, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(String result) {
                        // A null parse result, a missing message, or any message other than the
                        // quoted string "success" skips navigation; toString keeps the JSON
                        // quotes, hence the literal.
                        JsonObject googleJsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (googleJsonObject != null) {
                            if (googleJsonObject.has("message")) {
                                if (googleJsonObject.get("message").toString().equals("\"success\"")) {
                                    if (googleJsonObject.has("contract")) {
                                        // The contract entry is turned back into JSON text and
                                        // mapped to GoucheModel; only its pay state is read, and a
                                        // null model opens nothing.
                                        GoucheModel model = (GoucheModel) JsonUtil.jsonToBean(googleJsonObject.get("contract").toString(), GoucheModel.class);
                                        //如果有二次支付
                                        if (model != null) {
                                            // Pay state "1" takes priority over the message's
                                            // contract state: payState "1" with
                                            // electroniccontractsstate "1" still opens the
                                            // contract form, not the trade detail or success page.
                                            if (!TextUtils.isEmpty(model.getPayState()) && model.getPayState().equals("1")) {
                                                // A received message opens the form with only the id
                                                // and carid extras.
                                                if (message.direct() == EMMessage.Direct.RECEIVE) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(getContext(), GoucheHetongActivityDianzi.class);
                                                    intent.putExtra("id", electroniccontractssignid);
                                                    intent.putExtra("carid", electroniccontractsid);
                                                    getContext().startActivity(intent);
                                                } else {
                                                    // A sent message adds type "1" plus the seller's
                                                    // name and id code taken from the message.
                                                    Intent intent = new Intent();
                                                    intent.setClass(getContext(), GoucheHetongActivityDianzi.class);
                                                    intent.putExtra("id", electroniccontractssignid);
                                                    intent.putExtra("carid", electroniccontractsid);
                                                    intent.putExtra("type", "1");
                                                    intent.putExtra("name", electroniccontractssell);
                                                    intent.putExtra("idcode", electroniccontractssellid);
                                                    getContext().startActivity(intent);
                                                }
                                            } else {
                                                //如果已经签署
                                                if (!TextUtils.isEmpty(electroniccontractsstate) && electroniccontractsstate.equals("1")) {
                                                    //如果是接受方
                                                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                                                        // Reached only when the message's state is exactly
                                                        // "1"; a received message then opens the trade
                                                        // detail by sign id, while any other state,
                                                        // including the default "0", falls to the form
                                                        // branches below.
                                                        Intent intent = new Intent(getContext(), NewTradeDetailActivity.class);
                                                        intent.putExtra("contractid", electroniccontractssignid);
                                                        getContext().startActivity(intent);
                                                    } else {
                                                        //合同签署成功
                                                        Intent intent = new Intent();
                                                        // A sent message with state "1" opens the
                                                        // sign-success page, which also gets the car model
                                                        // text from electroniccontractsbrand.
                                                        intent.setClass(getContext(), ContractSignSuccessActivity.class);
                                                        intent.putExtra("id", electroniccontractssignid);
                                                        intent.putExtra("carid", electroniccontractsid);
                                                        intent.putExtra("electroniccontractsbrand", electroniccontractsbrand);
                                                        getContext().startActivity(intent);
                                                    }
                                                } else {
                                                    //如果是接受方，则当前用户是买家
                                                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                                                        //买家签收页面
                                                        Intent intent = new Intent();
                                                        // With no pay state "1" and no signature, the
                                                        // received side opens the same form with just id and
                                                        // carid, matching the pay-state branch above.
                                                        intent.setClass(getContext(), GoucheHetongActivityDianzi.class);
                                                        intent.putExtra("id", electroniccontractssignid);
                                                        intent.putExtra("carid", electroniccontractsid);
                                                        getContext().startActivity(intent);
                                                    } else {
                                                        //卖家签收页面（发起方）
                                                        Intent intent = new Intent();
                                                        // The sent side gets the same extras as the sent
                                                        // case of the pay-state branch, so both paths open
                                                        // an identical form.
                                                        intent.setClass(getContext(), GoucheHetongActivityDianzi.class);
                                                        intent.putExtra("id", electroniccontractssignid);
                                                        intent.putExtra("carid", electroniccontractsid);
                                                        intent.putExtra("type", "1");
                                                        intent.putExtra("name", electroniccontractssell);
                                                        intent.putExtra("idcode", electroniccontractssellid);
                                                        getContext().startActivity(intent);
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }

                    }

                    // Failures are ignored, so a failed lookup leaves the tap with no effect.
                    @Override
                    public void executeFailure(String error) {
                    }
                }, false);
    }
}
