/*
 * Builds an EaseChatRowText. EaseChatMessageList uses it for every message that is neither image
 * nor voice and has no custom presenter.
 */
package com.hx.hxmessage.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.hxmessage.widget.chatrow.EaseChatRowText;
import com.hyphenate.chat.EMMessage;

/**
 * 文本消息Presenter
 */
public class EaseChatTextPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowText(cxt, message, position, adapter, "", "");
    }
}
