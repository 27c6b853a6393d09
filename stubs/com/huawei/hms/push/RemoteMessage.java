// Stand-in for the Huawei push message com.huawei.hms.push.RemoteMessage: a data map and an
// optional notification part. The push stand-in never makes one.
package com.huawei.hms.push;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data == null ? new HashMap<String, String>() : data;
        this.notification = notification;
    }

    public String getFrom() {
        return from;
    }

    /**
     * This getter and the message id, type, collapse key and token getters below always return
     * null in this stub; the HMS class returns what the received message carried.
     */
    public String getTo() {
        return null;
    }

    /** The data part as JSON text. */
    public String getData() {
        return new org.json.JSONObject(data).toString();
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }

    public String getMessageId() {
        return null;
    }

    public String getMessageType() {
        return null;
    }

    public String getCollapseKey() {
        return null;
    }

    public String getToken() {
        return null;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private String title;
        private String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        /**
         * These Notification getters always return null here, unlike the HMS class, which returns
         * the values sent with the notification.
         */
        public String getTitleLocalizationKey() {
            return null;
        }

        public String getBodyLocalizationKey() {
            return null;
        }

        public String getIcon() {
            return null;
        }

        public String getSound() {
            return null;
        }

        public String getTag() {
            return null;
        }

        public String getColor() {
            return null;
        }

        public String getClickAction() {
            return null;
        }

        public String getChannelId() {
            return null;
        }

        public Uri getImageUrl() {
            return null;
        }

        public Uri getLink() {
            return null;
        }

        public String getIntentUri() {
            return null;
        }

        public String getTicker() {
            return null;
        }
    }
}
