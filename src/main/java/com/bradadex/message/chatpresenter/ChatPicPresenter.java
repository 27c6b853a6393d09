/*
 * Creates ChatRowPic rows and, when a bubble is tapped, opens the message's picUrl in
 * ViewPagerActivityFor4SDian as a one-element array under the "reg" extra. A message without
 * picUrl ignores the tap entirely, before any reporting happens. Otherwise the push id from
 * em_apns_ext and the "no" attribute are reported first.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowPic;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.ViewPagerActivityFor4SDian;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatPicPresenter extends EaseChatRowPresenter {
	private String sendHeadPic="";
	private String receiveHeadPic="";
	
	public ChatPicPresenter(String sendHeadPic,String receiveHeadPic) {
		this.sendHeadPic=sendHeadPic;
		this.receiveHeadPic=receiveHeadPic;
	}
	
	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
		return new ChatRowPic(cxt, message, position, adapter,sendHeadPic,receiveHeadPic);
	}

	@Override
	public void onBubbleClick(EMMessage message) {
		super.onBubbleClick(message);
		String[] urls=new String[1];
		urls[0]=message.getStringAttribute("picUrl", "");
		// Returning here skips the push-id report and the census call as well as the viewer.
		if(TextUtils.isEmpty(urls[0])){
			return;
		}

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

        // Exceptions from reporting or from starting the viewer are silently discarded.
        try{
            String no = message.getStringAttribute("no", "");
            if (!TextUtils.isEmpty(no)) {
                BaseActivity2.census(no);
            }

            // Surrounding whitespace is removed, so a value such as " a.jpg " reaches the viewer
            // as "a.jpg".
            urls[0]=urls[0].trim();
            Intent intent = new Intent(getContext(), ViewPagerActivityFor4SDian.class);
            intent.putExtra("reg", urls);
            getContext().startActivity(intent);
        }catch (Exception e){

        }
	}
	
}
