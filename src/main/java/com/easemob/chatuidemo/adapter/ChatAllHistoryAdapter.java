/*
 * Shows conversations as rows of three text views built in code: the peer name with an unread
 * count, a one-line summary of the last message, and its time. getView creates a row only when no
 * recycled view is given and keeps the TextViews in a Holder tag, then fills them from the
 * conversation. digest turns the last message into a bracketed type label, or into its text for
 * text messages.
 */
package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 会话历史列表：对方(或群)、最后一条消息摘要、时间和未读数
 */
public class ChatAllHistoryAdapter extends ArrayAdapter<EMConversation> {

    /**
     * Only context, resource id and list reach ArrayAdapter; getView builds its own rows, so the
     * resource id is not used to draw them.
     */
    public ChatAllHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects, ListView listView) {
        super(context, textViewResourceId, objects);
    }

    private static final class Holder {
        TextView name;
        TextView message;
        TextView time;
    }

    /**
     * Returns an empty string for a text message whose body is not a TextMessageBody and for any
     * type not listed; an image message, for example, gives "[图片]".
     */
    static String digest(EMMessage message) {
        switch (message.getType()) {
            case LOCATION:
                return "[位置]";
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case FILE:
                return "[文件]";
            case TXT:
                return message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
            default:
                return "";
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // 10 dp converted to pixels for the current screen density, e.g. 20 px at density 2.0.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            holder = new Holder();
            holder.name = new TextView(getContext());
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.message = new TextView(getContext());
            holder.message.setSingleLine(true);
            holder.time = new TextView(getContext());
            holder.time.setTextColor(0xff888888);
            row.addView(holder.name);
            row.addView(holder.message);
            row.addView(holder.time);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        EMConversation conversation = getItem(position);
        int unread = conversation.getUnreadMsgCount();
        // The count is appended only when above zero: 3 unread shows "name (3)", none shows the
        // bare name.
        holder.name.setText(conversation.getUserName() + (unread > 0 ? " (" + unread + ")" : ""));
        EMMessage last = conversation.getLastMessage();
        // A conversation with no messages gets both lines cleared, which also wipes text left over
        // in a recycled row.
        if (last != null) {
            holder.message.setText(digest(last));
            holder.time.setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
        } else {
            holder.message.setText("");
            holder.time.setText("");
        }
        return convertView;
    }
}
