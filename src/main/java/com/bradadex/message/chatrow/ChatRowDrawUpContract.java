/*
 * Contract card row that keeps the parent's layout, avatars and title. It replaces the description
 * with a fixed draft prompt and ignores the contractinvite attribute.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * 起草电子合同卡片(与邀请签署卡片同样的合同卡片布局)
 */
public class ChatRowDrawUpContract extends ChatRowContractInvitate {

    public ChatRowDrawUpContract(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter, sendHeadPic, receiveHeadPic);
    }

    @Override
    protected String getCardDescription() {
        return "点击起草电子合同";
    }
}
