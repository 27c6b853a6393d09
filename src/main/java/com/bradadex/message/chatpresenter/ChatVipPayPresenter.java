/*
 * Creates ChatRowVipPay rows with the head-picture strings and a View kept from construction, and
 * makes a bubble tap open MyVipReactActivity. Before starting it, the tap reports the push id from
 * em_apns_ext and the message's "no" attribute when that is non-empty. It then reports the fixed
 * code 670 on every tap.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowVipPay;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatVipPayPresenter extends EaseChatRowPresenter {
	private View view ;
	private String sendHeadPic="";
	private String receiveHeadPic="";
	public ChatVipPayPresenter(String sendHeadPic,String receiveHeadPic,View view) {
		this.sendHeadPic=sendHeadPic;
		this.receiveHeadPic=receiveHeadPic;
		this.view=view;
	}

	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		return new ChatRowVipPay(cxt, message, position, adapter,sendHeadPic,receiveHeadPic,view);
	}

	@Override
	public void onBubbleClick(EMMessage message) {
		super.onBubbleClick(message);
		// Exceptions while reading the push extension are printed and swallowed, so the activity
		// still opens.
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
		String no=message.getStringAttribute("no", "");
		if(!TextUtils.isEmpty(no)){
			BaseActivity2.census(no);
		}
		BaseActivity2.census(670);
		Intent intent = new Intent();
		intent.setClass(getContext(), MyVipReactActivity.class);
		// Both extras are fixed strings: "from" is "670", the same code reported above, and
		// "typepage" is "1021", whatever the message holds.
		intent.putExtra("from", "670");
		intent.putExtra("typepage", "1021");
		getContext().startActivity(intent);
	}
}
