/*
 * Plugs custom rows into EaseChatMessageList: a message with custom type c > 0 uses view type 6 +
 * c, so the count must cover the largest c.
 */
package com.hx.hxmessage.listener;

import android.widget.BaseAdapter;

import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hyphenate.chat.EMMessage;

/**
 * 自定义消息行提供者：类型数量、某条消息的类型(大于0才算自定义)以及对应的Presenter
 */
public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
