/*
 * Supplies the chat row for a contract-payment message and handles taps on its bubble. Each row is
 * built with the two head-picture strings given to the constructor. A tap runs the superclass
 * handler, reports a click statistic when the message carries a push id, and then opens
 * GoucheHetongActivity with the id from the protocolContractCarSellTotalId attribute.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowContractToPay;
import com.bradadex.ui.GoucheHetongActivity;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatContractToPayPresenter extends EaseChatRowPresenter {
    private String sendHeadPic = "";
    private String receiveHeadPic = "";
    public ChatContractToPayPresenter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowContractToPay(cxt, message, position, adapter,sendHeadPic,receiveHeadPic);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);

        // Reading the push extension is best effort: any exception is printed and ignored, so the
        // activity below still opens.
        try {
            JSONObject obj = message.getJSONObjectAttribute("em_apns_ext");
            if (obj != null) {
                JSONObject extJson = obj.getJSONObject("extern");

                if (extJson != null && extJson.has("pushid")) {
                    String pushid = extJson.getString("pushid");

                    RequestUtil.census(getContext(), pushid + "_click");

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing attribute gives an empty string, and that empty id is still passed as the
        // extra.
        final String id = message.getStringAttribute("protocolContractCarSellTotalId","");
        Intent intent = new Intent();
        intent.setClass(getContext(), GoucheHetongActivity.class);
        intent.putExtra("id", id);
        getContext().startActivity(intent);
    }


}
