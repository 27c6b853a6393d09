/*
 * Swaps the standard voice presenter's row for an EaseChatRowVoice that carries the sender and
 * receiver head-picture strings.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatVoicePresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.hxmessage.widget.chatrow.EaseChatRowVoice;
import com.hx.hxmessage.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.chat.EMMessage;

public class ChatVoicePresenter extends EaseChatVoicePresenter {

	private String sendHeadPic="";
	private String receiveHeadPic="";
	
	public ChatVoicePresenter(String sendHeadPic,String receiveHeadPic) {
		this.sendHeadPic=sendHeadPic;
		this.receiveHeadPic=receiveHeadPic;
	}
	
	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		// The inherited voicePlayer field is reassigned from EaseChatRowVoicePlayer.getInstance on
		// every row creation, using that row's context.
		voicePlayer = EaseChatRowVoicePlayer.getInstance(cxt);
		return new EaseChatRowVoice(cxt, message, position, adapter,sendHeadPic,receiveHeadPic);
	}

}
