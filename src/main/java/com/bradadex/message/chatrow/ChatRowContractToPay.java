/*
 * Contract card row that keeps the parent's layout, avatars and title. It replaces the description
 * with a fixed payment prompt and ignores the contractinvite attribute.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * 合同去支付卡片(与邀请签署卡片同样的合同卡片布局)
 */
public class ChatRowContractToPay extends ChatRowContractInvitate {

    public ChatRowContractToPay(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter, sendHeadPic, receiveHeadPic);
    }

    @Override
    protected String getCardDescription() {
        return "合同已签署，点击去支付";
    }
}
