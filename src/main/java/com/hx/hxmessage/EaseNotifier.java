/*
 * Posts one system notification for each incoming chat message, reusing a single notification slot
 * so each new message replaces the last one shown. init must run first; until it does, notify
 * drops messages without counting them. notify counts the messages and distinct senders seen since
 * the object was created, and nothing in the class resets these counts. It asks the optional
 * provider for title, text, ticker, icon and click intent, and fills any null or zero answer with
 * a default. The setters only change flags and the shielded-group set that notify reads.
 */
package com.hx.hxmessage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hx.hxmessage.utils.EaseCommonUtils;
import com.hyphenate.chat.EMMessage;

import java.util.HashSet;
import java.util.Set;

/**
 * 新消息通知：标题、内容、图标和点击意图由EaseNotificationInfoProvider决定
 */
public class EaseNotifier {

    /**
     * Used both to create the channel in init and by every builder, so on Android O and later the
     * two must match or the notification is not shown.
     */
    public static final String CHANNEL_ID = "com_hx_ui_notification";
    /**
     * Fixed id, so each post replaces the previous notification; it also serves as the
     * PendingIntent request code.
     */
    private static final int NOTIFY_ID = 341;

    public interface EaseNotificationInfoProvider {
        /** 通知栏滚动显示的文字 */
        String getDisplayedText(EMMessage message);

        /** 通知内容 */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        /** 通知标题 */
        String getTitle(EMMessage message);

        /** 小图标，0为应用图标 */
        int getSmallIcon(EMMessage message);

        /** 点击通知时发出的意图(广播) */
        Intent getLaunchIntent(EMMessage message);
    }

    private Context appContext;
    private NotificationManager notificationManager;
    private EaseNotificationInfoProvider notificationInfoProvider;
    /**
     * Distinct senders, passed to the provider as fromUsersNum. Example: messages from A, B, then
     * A give a size of 2 and a notificationNum of 3.
     */
    private final Set<String> fromUsers = new HashSet<>();
    private final Set<String> shieldedGroups = new HashSet<>();
    private int notificationNum = 0;
    private boolean notificationEnabled = true;
    private boolean soundEnabled = true;
    private boolean vibrateEnabled = true;

    public void init(Context context) {
        // Falls back to the given context only when it has no application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    public void setNotificationEnabled(boolean enabled) {
        notificationEnabled = enabled;
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
    }

    public void setVibrateEnabled(boolean enabled) {
        vibrateEnabled = enabled;
    }

    public void setGroupShielded(String groupId, boolean shielded) {
        if (shielded) {
            shieldedGroups.add(groupId);
        } else {
            shieldedGroups.remove(groupId);
        }
    }

    /**
     * 为一条新消息发通知
     */
    public synchronized void notify(EMMessage message) {
        // Before init, notificationManager is null, so the message is neither counted nor shown.
        if (!notificationEnabled || notificationManager == null || message == null) {
            return;
        }
        // Only non-single chats are checked, keyed by the recipient id, which is the group for
        // those chats. Shielded messages are not counted.
        if (message.getChatType() != EMMessage.ChatType.Chat && shieldedGroups.contains(message.getTo())) {
            return;
        }
        notificationNum++;
        fromUsers.add(message.getFrom());

        String title = null;
        String text = null;
        String ticker = null;
        int smallIcon = 0;
        Intent launchIntent = null;
        if (notificationInfoProvider != null) {
            title = notificationInfoProvider.getTitle(message);
            text = notificationInfoProvider.getLatestText(message, fromUsers.size(), notificationNum);
            ticker = notificationInfoProvider.getDisplayedText(message);
            smallIcon = notificationInfoProvider.getSmallIcon(message);
            launchIntent = notificationInfoProvider.getLaunchIntent(message);
        }
        // Each field the provider leaves null, or every field when no provider is set, gets a
        // default here.
        if (title == null) {
            title = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
        }
        if (text == null) {
            text = EaseCommonUtils.getMessageDigest(message, appContext);
        }
        if (smallIcon == 0) {
            // An application icon of 0 means none is declared, so the system chat icon is used.
            smallIcon = appContext.getApplicationInfo().icon != 0 ? appContext.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (ticker != null && ticker.length() > 0) {
            builder.setTicker(ticker);
        }
        // Starts with no defaults (silent, no vibration) and ORs in each enabled one. With both
        // enabled this gives DEFAULT_SOUND|DEFAULT_VIBRATE = 1|2 = 3.
        int defaults = 0;
        if (soundEnabled) defaults |= Notification.DEFAULT_SOUND;
        if (vibrateEnabled) defaults |= Notification.DEFAULT_VIBRATE;
        builder.setDefaults(defaults);
        if (launchIntent != null) {
            // With the same request code each time, FLAG_UPDATE_CURRENT makes the latest intent's
            // extras replace the earlier ones. FLAG_IMMUTABLE is only added from API 23, where the
            // flag exists.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= PendingIntent.FLAG_IMMUTABLE;
            builder.setContentIntent(PendingIntent.getBroadcast(appContext, NOTIFY_ID, launchIntent, flags));
        }
        notificationManager.notify(NOTIFY_ID, builder.build());
    }
}
