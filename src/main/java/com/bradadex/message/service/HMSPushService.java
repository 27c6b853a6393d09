/*
 * Handles callbacks from the HMS push service. A new non-empty token is handed to EMClient, which
 * sends it to the server. An incoming message is passed to the superclass and then written to the
 * log: first its metadata, then each data entry, then the notification's fields when a
 * notification is present. Nothing else is done with the message here.
 */
package com.bradadex.message.service;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.bradadex.util.LogUtils;
import com.hyphenate.chat.EMClient;

import java.util.Iterator;
import java.util.Map;

public class HMSPushService extends HmsMessageService {
    /**
     * Called with a freshly issued token; a null or empty token is dropped so that nothing blank
     * is registered.
     */
    @Override
    public void onNewToken(String token) {
        // get token
        if (token != null && !token.equals("")) {
            EMClient.getInstance().sendHMSPushTokenToServer(token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Each getter result is joined into the string, so null values print as "null". The
        // notification goes through String.valueOf, which also turns a null into "null" instead of
        // throwing.
        LogUtils.log("HMSPushService", "getFrom-" + message.getFrom() + "-getCollapseKey-" + message.getCollapseKey() + "-getData-" + message.getData() + "-getMessageId-" + message.getMessageId() + "-getMessageType-" + message.getMessageType() + "-getTo-" + message.getTo() + "-getToken-" + message.getToken() + "-getData-" + String.valueOf(message.getNotification()));

        // getDataOfMap may return null, so the loop runs only when there is a map; an empty map
        // logs nothing.
        if (message.getDataOfMap() != null) {
            Iterator<Map.Entry<String, String>> iterator = message.getDataOfMap().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                LogUtils.log("HMSPushService", "key = " + entry.getKey() + ", value = " + entry.getValue());
            }
        }
        // Every field below is read from the same notification, so this single null check guards
        // all of them.
        if (message.getNotification() != null) {
            LogUtils.log("HMSPushService", "getNotification--"
                    + "getBody=" + message.getNotification().getBody() + "-"
                    + "getBodyLocalizationKey=" + message.getNotification().getBodyLocalizationKey() + "-"
                    + "getChannelId=" + message.getNotification().getChannelId() + "-"
                    + "getClickAction=" + message.getNotification().getClickAction() + "-"
                    + "getColor=" + message.getNotification().getColor() + "-"
                    + "getIcon=" + message.getNotification().getIcon() + "-"
                    + "getIntentUri=" + message.getNotification().getIntentUri() + "-"
                    + "getSound=" + message.getNotification().getSound() + "-"
                    + "getTag=" + message.getNotification().getTag() + "-"
                    + "getTicker=" + message.getNotification().getTicker() + "-"
                    + "getTitle=" + message.getNotification().getTitle() + "-"
                    + "getTitleLocalizationKey=" + message.getNotification().getTitleLocalizationKey() + "-"
                    + "getImageUrl=" + message.getNotification().getImageUrl() + "-"
                    + "getLink=" + String.valueOf(message.getNotification().getLink()) + "");
        }
    }
}
