/*
 * Creates ChatRowNotice rows without head pictures and turns a bubble tap into navigation through
 * ActivityJumpUtil.commonJump. The tap reports the push id from em_apns_ext. It then builds
 * CommonJumpParams from the context and the message's noticeid, sets the "no" attribute as the
 * click type and attaches the message itself.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowNotice;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatNoticePresenter extends EaseChatRowPresenter {

	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		return new ChatRowNotice(cxt, message, position, adapter);
	}

	@Override
	public void onBubbleClick(EMMessage message) {
		super.onBubbleClick(message);
		// Failures while reading the push extension are printed and swallowed, so the jump still
		// happens.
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
		// Both attributes default to an empty string when the message lacks them.
		String noticeId=message.getStringAttribute("noticeid", "");
		String census=message.getStringAttribute("no", "");

		CommonJumpParams params=new CommonJumpParams(getContext(),noticeId);
		params.setClickType(census);
		params.setMessage(message);
		ActivityJumpUtil.commonJump(params);
	}
	
}
