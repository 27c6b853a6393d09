/*
 * Shows incoming chat messages as a long toast at the top of the screen, reading "sender: digest".
 * One process-wide instance holds the application context and the last toast, so each new message
 * cancels and replaces the previous one.
 */
package com.bradadex.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.hx.hxmessage.utils.EaseCommonUtils;
import com.hyphenate.chat.EMMessage;

/**
 * 新消息的顶部提示：正在聊天页时不提示，否则在屏幕顶部显示"发送者: 摘要"
 */
public class WindowHeadToast {

    private static WindowHeadToast instance;
    private final Context mContext;
    private Toast toast;

    private WindowHeadToast(Context context) {
        // Keeping the application context stops the singleton from holding the first caller's
        // Activity for its whole lifetime.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static WindowHeadToast getInstance(Context context) {
        if (instance == null) {
            synchronized (WindowHeadToast.class) {
                if (instance == null) {
                    instance = new WindowHeadToast(context);
                }
            }
        }
        return instance;
    }

    /**
     * 显示一条消息的提示；message为null时关闭正在显示的提示
     */
    public void showCustomToast(EMMessage message) {
        if (message == null) {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            return;
        }
        // No toast is shown while the chat screen exists, isn't finishing and has window focus.
        if (ChatActivity.activityInstance != null && !ChatActivity.activityInstance.isFinishing()
                && ChatActivity.activityInstance.hasWindowFocus()) {
            return;
        }
        // Falls back to the sender id when the hxusername attribute is missing or empty.
        String name = message.getStringAttribute("hxusername", "");
        if (TextUtils.isEmpty(name)) {
            name = message.getFrom();
        }
        String text = name + ": " + EaseCommonUtils.getMessageDigest(message, mContext);
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
