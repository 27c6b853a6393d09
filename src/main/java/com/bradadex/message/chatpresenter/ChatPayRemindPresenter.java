/*
 * Produces ChatRowPayRemind rows with the constructor's head-picture strings. On a bubble tap it
 * reports the push id found in em_apns_ext and then navigates through ActivityJumpUtil.commonJump.
 * The jump target is described by CommonJumpParams, built from the context and the message's
 * noticeid, with the "no" attribute set as the click type and the message attached.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowPayRemind;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatPayRemindPresenter extends EaseChatRowPresenter {
	private String sendHeadPic="";
	private String receiveHeadPic="";
	
	public ChatPayRemindPresenter(String sendHeadPic,String receiveHeadPic) {
		this.sendHeadPic=sendHeadPic;
		this.receiveHeadPic=receiveHeadPic;
	}
	
	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		return new ChatRowPayRemind(cxt, message, position, adapter,sendHeadPic,receiveHeadPic);
	}

	@Override
	public void onBubbleClick(EMMessage message) {
		super.onBubbleClick(message);
		// Reading the push extension can throw; the exception is printed and ignored so navigation
		// is not blocked.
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
		// Missing attributes default to empty strings rather than null.
		String noticeId=message.getStringAttribute("noticeid", "");
		String census=message.getStringAttribute("no", "");

		CommonJumpParams params=new CommonJumpParams(getContext(),noticeId);
		params.setClickType(census);
		params.setMessage(message);
		ActivityJumpUtil.commonJump(params);
	}
	
}
