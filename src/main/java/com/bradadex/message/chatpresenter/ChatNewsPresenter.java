/*
 * Builds ChatRowNews rows and, on a bubble tap, opens the message's link in WebViewActivity. The
 * tap first reports the push id from em_apns_ext. It then reports the message's "no" attribute
 * through BaseActivity2.census when that attribute is present, and finally starts the web view
 * with the message's title and link.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowNews;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatNewsPresenter extends EaseChatRowPresenter {
	private String sendHeadPic="";
	private String receiveHeadPic="";
	
	public ChatNewsPresenter(String sendHeadPic,String receiveHeadPic) {
		this.sendHeadPic=sendHeadPic;
		this.receiveHeadPic=receiveHeadPic;
	}
	
	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		return new ChatRowNews(cxt, message, position, adapter,sendHeadPic,receiveHeadPic);
	}

	@Override
	public void onBubbleClick(EMMessage message) {
		super.onBubbleClick(message);
		// Errors while reading the push extension are printed and ignored, so the page still
		// opens.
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


		// Missing link or title attributes default to empty strings, which are still passed to
		// WebViewActivity under the "url" and "title" keys.
		String docLinkString=message.getStringAttribute("link", "");
		String docNameString=message.getStringAttribute("title", "");
		String no=message.getStringAttribute("no", "");
		if(!TextUtils.isEmpty(no)){
			BaseActivity2.census(no);
		}
		Intent intent=new Intent(getContext(), WebViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", docNameString);
		bundle.putString("url", docLinkString);
		intent.putExtras(bundle);
		getContext().startActivity(intent);
	}


}
