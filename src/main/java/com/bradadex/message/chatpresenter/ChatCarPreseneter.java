/*
 * Builds the chat row for car messages and opens a car page when the bubble is tapped. The
 * constructor's avatar strings are forwarded to every ChatRowCar. On a tap, any push id in the
 * message's em_apns_ext extension is first reported with a _click suffix, and then the message's
 * carID is passed to MyVipReactActivity.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowCar;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatCarPreseneter extends EaseChatRowPresenter {
    private String sendHeadPic = "";
    private String receiveHeadPic = "";

    public ChatCarPreseneter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }


    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowCar(context, message, position, adapter, sendHeadPic, receiveHeadPic);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // Any exception while reading the push extension, such as a missing extern entry, is
        // printed and skipped, so the navigation below still runs.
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

        // An absent carID attribute gives an empty string, which is still sent as the carids
        // extra; typepage is always the fixed value below.
        String url = message.getStringAttribute("carID", "");
        Intent intent = new Intent();
        intent.setClass(getContext(), MyVipReactActivity.class);
        intent.putExtra("carids", url);
        intent.putExtra("typepage", "1014");
        getContext().startActivity(intent);

    }
}
