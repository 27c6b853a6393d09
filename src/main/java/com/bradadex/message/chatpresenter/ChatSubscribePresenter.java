/*
 * Creates ChatRowSubscribe rows and, on a bubble tap, opens NewCarDetailActivity2 for the
 * message's carid. It remembers the position of the most recently created row. That position
 * builds a "statistic" extra whose prefix depends on whether messageType is "guessyoulike".
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowSubscribe;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import org.json.JSONObject;

public class ChatSubscribePresenter extends EaseChatRowPresenter {
	/**
	 * Each onCreateChatRow call writes this field and onBubbleClick reads it, so it holds the last
	 * position passed to this instance.
	 */
	private int position=0;
	@Override
	protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position2, BaseAdapter adapter) {
		position=position2;
		return new ChatRowSubscribe(cxt, message, position2, adapter);
	}

	@Override
	public void onBubbleClick(EMMessage message) {
		super.onBubbleClick(message);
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

		// Exceptions in this block are swallowed without logging.
		try{
			int carid=message.getIntAttribute("carid", 0);
			String no=message.getStringAttribute("no", "");
			if(!TextUtils.isEmpty(no)){
				BaseActivity2.census(no);
			}

			Intent intent = new Intent(getContext(),NewCarDetailActivity2.class);
			String messageType = message.getStringAttribute("messageType", "");
			if ("guessyoulike".equals(messageType)){
				// Positions below 10 get a padding zero: position 3 gives "023703", while position
				// 12 gives "023712".
				if(position<10){
					intent.putExtra("statistic", "02370" + position);
				}else{
					intent.putExtra("statistic", "0237"+position);
				}
			}else{
				if(position<10){
					intent.putExtra("statistic", "02240" + position);
				}else{
					intent.putExtra("statistic", "0224"+position);
				}
			}

			// A missing carid defaults to 0 and is sent as the string "0".
			intent.putExtra("carid",carid+"");
			getContext().startActivity(intent);
		}catch (Exception e){

		}
	}

}
