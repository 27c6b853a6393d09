/*
 * Image message row: adds a 120dp square image below the base header, aligned to the side of the
 * message direction. On each bind it sets the avatar and loads the picture, using the local file
 * when its path is set and the file exists, and the remote URL otherwise. Status display comes
 * from the base updateStatus.
 */
package com.hx.hxmessage.widget.chatrow;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;

/**
 * 图片消息行
 */
public class EaseChatRowImage extends EaseChatRow {

    /**
     * Assigned in onInflateView during the base constructor; it has no initializer, so that
     * assignment survives the subclass's own field initialization.
     */
    protected SimpleDraweeView imageView;
    private String sendHeadPic;
    private String receiveHeadPic;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        imageView = new SimpleDraweeView(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.gravity = message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START;
        addView(imageView, params);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        setUserAvatar(sendHeadPic, receiveHeadPic);
        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
        String path = body.getLocalUrl();
        // A sent image whose file is still on disk loads from the file; once the path is null or
        // the file is gone, getRemoteUrl() is used.
        if (path != null && new File(path).exists()) {
            imageView.setImageURI(Uri.fromFile(new File(path)));
        } else {
            imageView.setImageURI(Uri.parse(body.getRemoteUrl()));
        }
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        updateStatus(message);
    }
}
