/*
 * Supplies ChatRowOfferPrice rows built with the sender and receiver head-picture strings from the
 * constructor; no click handling is added, so bubble taps use the inherited EaseChatRowPresenter
 * behaviour.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowOfferPrice;
import com.hyphenate.chat.EMMessage;

public class ChatOfferPricePresenter extends EaseChatRowPresenter {
	/**
	 * Defaults to an empty string until the constructor overwrites it.
	 */
	private String sendHeadPic="";
	private String receiveHeadPic="";
	
	public ChatOfferPricePresenter(String sendHeadPic,String receiveHeadPic) {
		this.sendHeadPic=sendHeadPic;
		this.receiveHeadPic=receiveHeadPic;
	}
	
	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		return new ChatRowOfferPrice(cxt, message, position, adapter,sendHeadPic,receiveHeadPic);
	}

}
