/*
 * Supplies ChatRowNewRegister rows to the chat list and passes along the sender and receiver
 * head-picture strings given at construction; onBubbleClick is not overridden, so bubble taps use
 * the inherited EaseChatRowPresenter behaviour.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowNewRegister;
import com.hyphenate.chat.EMMessage;

public class ChatNewRegisterPresenter extends EaseChatRowPresenter {
	private String sendHeadPic="";
	private String receiveHeadPic="";
	
	public ChatNewRegisterPresenter(String sendHeadPic,String receiveHeadPic) {
		this.sendHeadPic=sendHeadPic;
		this.receiveHeadPic=receiveHeadPic;
	}
	
	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		return new ChatRowNewRegister(cxt, message, position, adapter,sendHeadPic,receiveHeadPic);
	}


}
