/*
 * Replaces the standard text presenter's row with an EaseChatRowText that carries the sender and
 * receiver head-picture strings.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatTextPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.hxmessage.widget.chatrow.EaseChatRowText;
import com.hyphenate.chat.EMMessage;

public class ChatTextPresenter extends EaseChatTextPresenter {

	private String sendHeadPic="";
	private String receiveHeadPic="";
	
	public ChatTextPresenter(String sendHeadPic,String receiveHeadPic) {
		this.sendHeadPic=sendHeadPic;
		this.receiveHeadPic=receiveHeadPic;
	}
	
	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		
		return new EaseChatRowText(cxt, message, position, adapter,sendHeadPic,receiveHeadPic);
	}
	
	/**
	 * Left empty and does not call super, so a tap on a text bubble does nothing instead of what
	 * EaseChatTextPresenter would do.
	 */
	@Override
	public void onBubbleClick(EMMessage message) {
	}


}
