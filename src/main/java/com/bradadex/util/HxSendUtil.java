/*
 * Sends single-chat messages through HxMessageManager: a car card as an extended message whose map
 * carries carID, title, photo and the sender's mobile with the title as its body, and plain text.
 */
package com.bradadex.util;

import com.bradadex.ui.BradaDexApplication;
import com.hx.hxmessage.ChatType;
import com.hx.hxmessage.HxMessageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送聊天消息: 车辆卡片和文字
 */
public class HxSendUtil {

	/** 车辆卡片 (扩展字段 carID/title/photo/actMobile，与车辆详情页发的一样) */
	public static void sendCarMsg(String title, String carId, String photo, String toChatId) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("carID", carId);
		map.put("title", title);
		map.put("photo", photo);
		map.put("actMobile", BradaDexApplication.appmobile);
		HxMessageManager.getInstance().sendExtendMessage(title, map, toChatId, ChatType.CHAT, null);
	}

	public static void sendText(String content, String toChatId) {
		HxMessageManager.getInstance().sendTextMessage(content, toChatId, ChatType.CHAT, null);
	}
}
