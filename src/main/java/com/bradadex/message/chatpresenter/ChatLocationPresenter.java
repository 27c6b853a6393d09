/*
 * Supplies the location chat row and, on a bubble tap, shows the shared place in
 * EaseBaiduMapActivity. Unlike the contract presenters in this package, onBubbleClick does not
 * call the superclass handler. It records a push-id click statistic when present, then passes the
 * latitude, longitude and address from the message body as extras.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.EaseBaiduMapActivity;
import com.bradadex.message.chatrow.ChatRowLocation;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatLocationPresenter extends EaseChatRowPresenter {
    private String sendHeadPic = "";
    private String receiveHeadPic = "";
    public ChatLocationPresenter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowLocation(cxt, message, position, adapter, sendHeadPic,receiveHeadPic);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // A failure while reading the push extension is printed and does not stop the map from
        // opening.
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
        // The body is cast to EMLocationMessageBody, so this handler expects a location message.
        // Any other body type would throw ClassCastException here.
        EMLocationMessageBody locBody = (EMLocationMessageBody) message.getBody();
        Intent intent = new Intent(getContext(), EaseBaiduMapActivity.class);
        intent.putExtra("latitude", locBody.getLatitude());
        intent.putExtra("longitude", locBody.getLongitude());
        intent.putExtra("address", locBody.getAddress());
        getContext().startActivity(intent);
    }

}
