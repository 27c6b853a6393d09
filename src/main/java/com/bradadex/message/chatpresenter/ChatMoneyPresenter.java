/*
 * Creates ChatRowMoney rows that carry the sender and receiver head-picture strings, and handles a
 * tap on the bubble. On a tap it first reports the push id from the message's em_apns_ext
 * extension. It then posts the message on the default EventBus, wrapped in an EventBusSkip with
 * code 136, so whichever subscriber listens for that event acts on it.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.message.chatrow.ChatRowMoney;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChatMoneyPresenter extends EaseChatRowPresenter {
	private String sendHeadPic="";
	private String receiveHeadPic="";
	
	public ChatMoneyPresenter(String sendHeadPic,String receiveHeadPic) {
		this.sendHeadPic=sendHeadPic;
		this.receiveHeadPic=receiveHeadPic;
	}
	
	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		return new ChatRowMoney(cxt, message, position, adapter,sendHeadPic,receiveHeadPic);
	}

	@Override
	public void onBubbleClick(EMMessage message) {
		super.onBubbleClick(message);
		// Any exception while reading em_apns_ext or its extern object is printed and swallowed,
		// so the event below is still posted if reading the push extension fails.
		try {
            JSONObject object = message.getJSONObjectAttribute("em_apns_ext");
            if (object != null) {
                JSONObject jsonObject = object.getJSONObject("extern");
                if(jsonObject!=null) {
                    if (jsonObject.has("pushid")) {
                        String pushid = jsonObject.getString("pushid");
                        // A push id of 42 is reported as "42_click".
                        RequestUtil.census(getContext(), pushid + "_click");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
		String paperId = message.getStringAttribute("paperid", "");
		String packageMessage = message.getStringAttribute("papermessage", "");
		EventBusSkip eventBusSkip=new EventBusSkip<EMMessage>(136,message);
		EventBus.getDefault().post(eventBusSkip);
		
	}

}
