/*
 * Shows a chat message whose content is an image URL held in the picUrl attribute, loaded into a
 * Fresco SimpleDraweeView. Incoming messages use the received layout and others the sent layout.
 * On each view update the send status drives the inherited progress bar and status view: the
 * spinner shows while created or in progress, the status view only on failure, and both hide on
 * success.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.hyphenate.chat.EMMessage;

/**
 * 图片图片
 */
public class ChatRowPic extends EaseChatRow {
    /**
     * Fresco view that loads the remote picture, bound in onFindViewById.
     */
    private SimpleDraweeView huaxia_tupian;
    private String sendHeadPic;
    private String receiveHeadPic;


    public ChatRowPic(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public ChatRowPic(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic,
                           String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.row_receivedhx_car
                        : R.layout.row_sent_message
                , this);
    }

    @Override
    protected void onFindViewById() {
        huaxia_tupian = (SimpleDraweeView) findViewById(R.id.huaxia_tupian);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // A status outside these four cases leaves both indicators as they were.
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
        }
    }

    @Override
    protected void onSetUpView() {
        setUserAvatar(sendHeadPic, receiveHeadPic);
        // The URL is trimmed before parsing so stray spaces around it do not end up in the Uri; an
        // empty or missing value skips loading and leaves the view unchanged.
        String piclurl = message.getStringAttribute("picUrl", "");
        if (!TextUtils.isEmpty(piclurl)) {
            huaxia_tupian.setImageURI(Uri.parse(piclurl.trim()));
        }





    }

    /**
     * CREATE and INPROGRESS give the same state: spinner visible, status view hidden.
     */
    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
    }

    /**
     * Only a failed send reveals the status view, with the spinner hidden.
     */
    private void onMessageError() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }





}
