/*
 * Extends EaseChatImagePresenter only to build each image row as EaseChatRowImage with the sender
 * and receiver head pictures given at construction. Everything else, including bubble taps, comes
 * from the parent presenter.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatImagePresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.hxmessage.widget.chatrow.EaseChatRowImage;
import com.hyphenate.chat.EMMessage;

public class ChatImagePresenter extends EaseChatImagePresenter {
    private String sendHeadPic = "";
    private String receiveHeadPic = "";
    public ChatImagePresenter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowImage(cxt, message, position, adapter, sendHeadPic,receiveHeadPic);
    }

}
