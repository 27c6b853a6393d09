/*
 * Lists every message of one conversation. init stores the target, chat type and optional custom
 * row provider, attaches the adapter and loads the messages, and refresh reloads the full list
 * from the chat manager each time. The adapter maps each message to a view type and a presenter:
 * provider types first, then the built-in image, voice and text presenters. Each row view keeps
 * its presenter in its tag, so recycled rows are rebound with setup.
 */
package com.hx.hxmessage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hx.hxmessage.listener.EaseCustomChatRowProvider;
import com.hx.hxmessage.presenter.EaseChatImagePresenter;
import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.presenter.EaseChatTextPresenter;
import com.hx.hxmessage.presenter.EaseChatVoicePresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话消息列表：显示一个会话的全部消息，自定义类型的行由EaseCustomChatRowProvider提供
 */
public class EaseChatMessageList extends ListView {

    /**
     * Built-in view types 0 to 5 come in sent and received pairs: 0 and 1 for text and every other
     * built-in kind, 2 and 3 for images, 4 and 5 for voice.
     */
    private static final int BASE_TYPE_COUNT = 6;

    private String toChatUsername;
    private int chatType;
    private EaseCustomChatRowProvider customRowProvider;
    private EaseChatRow.MessageListItemClickListener itemClickListener;
    private final MessageAdapter messageAdapter = new MessageAdapter();

    public EaseChatMessageList(Context context) {
        super(context);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param chatType 2为群聊，其他为单聊
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customRowProvider) {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        this.customRowProvider = customRowProvider;
        setDivider(null);
        setAdapter(messageAdapter);
        refreshSelectLast();
    }

    public void setItemClickListener(EaseChatRow.MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** 重新读取会话消息并刷新 */
    public void refresh() {
        // Uses the same conversation type rule as the fragment, with the create flag, then points
        // the adapter at getAllMessages. A null conversation gives an empty list.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        messageAdapter.messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        messageAdapter.notifyDataSetChanged();
    }

    /** 刷新并滚动到最后一条 */
    public void refreshSelectLast() {
        refresh();
        // With 10 messages the list jumps to position 9; an empty list is not scrolled.
        if (messageAdapter.getCount() > 0) {
            setSelection(messageAdapter.getCount() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            int custom = customRowProvider == null ? 0 : customRowProvider.getCustomChatRowTypeCount();
            // Custom type c maps to 6 + c, with c starting at 1. With n custom types the largest
            // index is 6 + n, so the count must be 7 + n: for n = 2 the types are 7 and 8, the
            // count is 9, and index 6 is never produced.
            return BASE_TYPE_COUNT + custom + 1;
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            if (customRowProvider != null) {
                int custom = customRowProvider.getCustomChatRowType(message);
                if (custom > 0) {
                    return BASE_TYPE_COUNT + custom;
                }
            }
            // send is 0 for sent messages and 1 for received ones, added to the base of each
            // built-in pair.
            int send = message.direct() == EMMessage.Direct.SEND ? 0 : 1;
            if (message.getType() == EMMessage.Type.IMAGE) {
                return 2 + send;
            } else if (message.getType() == EMMessage.Type.VOICE) {
                return 4 + send;
            }
            return send;
        }

        private EaseChatRowPresenter createPresenter(EMMessage message, int position) {
            EaseChatRowPresenter presenter = null;
            // A provider that returns null for its own custom type falls back to the built-in
            // presenters below.
            if (customRowProvider != null && customRowProvider.getCustomChatRowType(message) > 0) {
                presenter = customRowProvider.getCustomChatRow(message, position, this);
            }
            if (presenter == null) {
                if (message.getType() == EMMessage.Type.IMAGE) {
                    presenter = new EaseChatImagePresenter();
                } else if (message.getType() == EMMessage.Type.VOICE) {
                    presenter = new EaseChatVoicePresenter();
                } else {
                    presenter = new EaseChatTextPresenter();
                }
            }
            return presenter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRowPresenter presenter;
            // ListView passes back a convertView only of the same view type, so a tagged row
            // already carries a matching presenter. A row without a presenter tag gets a new
            // presenter and a new row.
            if (convertView == null || !(convertView.getTag() instanceof EaseChatRowPresenter)) {
                presenter = createPresenter(message, position);
                convertView = presenter.createChatRow(getContext(), message, position, this);
                convertView.setTag(presenter);
            } else {
                presenter = (EaseChatRowPresenter) convertView.getTag();
            }
            // setup runs on every call, whether the row is new or recycled, to bind this
            // position's message.
            presenter.setup(message, position, itemClickListener);
            return convertView;
        }
    }
}
