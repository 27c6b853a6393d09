/*
 * Creates ChatRowOtherPay rows that receive the head-picture strings and a View held from
 * construction, and routes bubble taps through ActivityJumpUtil.commonJump. A tap reports the push
 * id from em_apns_ext. It then packs the message's noticeid, its "no" attribute as the click type
 * and the message itself into CommonJumpParams.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowOtherPay;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatOtherPayPresenter extends EaseChatRowPresenter {
	private String sendHeadPic="";
	private String receiveHeadPic="";
	/**
	 * The same View instance is handed to every row this presenter creates.
	 */
	private View view;
	public ChatOtherPayPresenter(String sendHeadPic,String receiveHeadPic,View view) {
		this.sendHeadPic=sendHeadPic;
		this.receiveHeadPic=receiveHeadPic;
		this.view=view;
	}
	
	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		return new ChatRowOtherPay(cxt, message, position, adapter,sendHeadPic,receiveHeadPic,view);
	}
	@Override
	public void onBubbleClick(EMMessage message) {
		super.onBubbleClick(message);
		// Any exception while reading the push extension is printed and dropped, so the jump below
		// still runs.
		try {
			JSONObject object = message.getJSONObjectAttribute("em_apns_ext");
			if (object != null) {
				JSONObject jsonObject = object.getJSONObject("extern");
				if(jsonObject!=null) {
					if (jsonObject.has("pushid")) {
						String pushid = jsonObject.getString("pushid");
						RequestUtil.census(getContext(), pushid + "_click");
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// Absent attributes become empty strings.
		String noticeId=message.getStringAttribute("noticeid", "");
		String census=message.getStringAttribute("no", "");
		CommonJumpParams params=new CommonJumpParams(getContext(),noticeId);
		params.setMessage(message);
		params.setClickType(census);
		ActivityJumpUtil.commonJump(params);
	}
}
