/*
 * Supplies ChatRowEvaluate as the chat row for evaluation messages, passing on the two
 * head-picture strings given to the constructor. No click handling is overridden, so bubble taps
 * use EaseChatRowPresenter's behaviour.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowEvaluate;
import com.hyphenate.chat.EMMessage;

public class ChatEvaluatePresenter extends EaseChatRowPresenter {
    /**
     * Both strings default to empty but are always overwritten by the constructor.
     */
    private String sendHeadPic = "";
    private String receiveHeadPic = "";
    public ChatEvaluatePresenter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowEvaluate(cxt, message, position, adapter, sendHeadPic,receiveHeadPic);
    }
}
