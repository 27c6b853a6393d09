/*
 * Holds one row view together with its context and adapter. createChatRow stores the context and
 * adapter and builds the row through the subclass's onCreateChatRow, and setup later binds a
 * message to that same row each time the list shows it.
 */
package com.hx.hxmessage.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hyphenate.chat.EMMessage;

/**
 * 消息行的Presenter：创建行(onCreateChatRow)，每次显示时设置内容，处理气泡点击
 */
public abstract class EaseChatRowPresenter implements EaseChatRow.EaseChatRowActionCallback {

    private EaseChatRow chatRow;
    private Context context;
    private BaseAdapter adapter;

    public EaseChatRow createChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        this.context = cxt;
        this.adapter = adapter;
        chatRow = onCreateChatRow(cxt, message, position, adapter);
        return chatRow;
    }

    /**
     * Requires createChatRow first, since chatRow is null until then. The presenter passes itself
     * as the row's action callback.
     */
    public void setup(EMMessage msg, int position, EaseChatRow.MessageListItemClickListener itemClickListener) {
        chatRow.setUpView(msg, position, itemClickListener, this);
    }

    /**
     * The default click does nothing; the image and voice presenters override it.
     */
    @Override
    public void onBubbleClick(EMMessage message) {
    }

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter);

    protected Context getContext() {
        return context;
    }

    protected BaseAdapter getAdapter() {
        return adapter;
    }
}
