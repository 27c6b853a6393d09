/*
 * Supplies chat rows for one custom message type: the two avatar strings given to the constructor
 * are passed, with the message, position and adapter, to every ChatRow4SSearch it creates, and
 * bubble taps get no handling beyond the superclass.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRow4SSearch;
import com.hyphenate.chat.EMMessage;

public class Chat4SSearchPresenter extends EaseChatRowPresenter {
    private String sendHeadPic = "";
    private String receiveHeadPic = "";

    public Chat4SSearchPresenter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRow4SSearch(context, message, position, adapter, sendHeadPic, receiveHeadPic);
    }
}
