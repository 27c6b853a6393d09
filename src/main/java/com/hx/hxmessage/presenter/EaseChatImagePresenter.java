package com.hx.hxmessage.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.BaseAdapter;

import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.hxmessage.widget.chatrow.EaseChatRowImage;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;

/**
 * 图片消息Presenter，点击用系统查看器打开图片
 */
public class EaseChatImagePresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowImage(cxt, message, position, adapter, "", "");
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(body.getLocalUrl())), "image/*");
        // The read grant lets the viewing app open the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // startActivity throws when no activity matches. Any exception is printed and the click
        // has no other effect.
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
