/*
 * Builds the chat row for contact-card messages and opens the card owner's profile when the bubble
 * is tapped. The constructor's avatar strings go to each ChatRowCard. A tap first reports any push
 * id from the message's push extension with a _click suffix, then starts NewPersonInfoActivity2
 * with the card's mobile number.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowCard;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatCardPresenter extends EaseChatRowPresenter {

    private String sendHeadPic = "";
    private String receiveHeadPic = "";

    public ChatCardPresenter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowCard(context, message, position, adapter,sendHeadPic,receiveHeadPic);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // Failures while reading the push extension are only printed, so the profile page still
        // opens.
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

        // An absent cardMobile attribute gives an empty string, which is still passed on as the
        // mobile extra.
        String cardMobile = message.getStringAttribute("cardMobile", "");
        Intent intent = new Intent(getContext(),NewPersonInfoActivity2.class);
        intent.putExtra("mobile",""+cardMobile);
        getContext().startActivity(intent);
    }
}
