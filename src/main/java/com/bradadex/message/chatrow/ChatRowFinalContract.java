/*
 * Renders a final-contract chat message: it picks a received or sent layout by direction, fills
 * two text views from message attributes and mirrors the send status. onViewUpdate maps each
 * message status to the visibility of the inherited progress and status views, and onSetUpView
 * sets the avatars and texts.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.hyphenate.chat.EMMessage;

public class ChatRowFinalContract extends EaseChatRow {
    private TextView nichen, yizhifu, hetongid;
    private String sendHeadPic;// 发送者图片
    private String receiveHeadPic;// 接收者图片

    /**
     * The avatar URLs are kept for onSetUpView; with the other constructor they stay null.
     */
    public ChatRowFinalContract(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    public ChatRowFinalContract(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE ?
                        R.layout.row_received_hetongfinal : R.layout.row_sent_yikoujiahetongfinal, this);
    }

    @Override
    protected void onFindViewById() {
        nichen = (TextView) findViewById(R.id.nichen);
        yizhifu = (TextView) findViewById(R.id.yizhifu);
        hetongid = (TextView) findViewById(R.id.hetongid);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows only the status view, and SUCCESS
        // hides both. Any other status leaves them unchanged.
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
            default:
                break;
        }
    }

    @Override
    protected void onSetUpView() {
        setUserAvatar(sendHeadPic, receiveHeadPic);
        // Missing attributes fall back to empty strings, so the views are cleared rather than left
        // with old text.
        String nickname = message.getStringAttribute(
                "protocolContractCarBrand", "");
        String totalMoney = message.getStringAttribute(
                "protocolContractTotalzifu", "");
        // Double quotes are stripped from the brand text before it is shown.
        nichen.setText(nickname.replace("\"", ""));
        yizhifu.setText(totalMoney);
    }

    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
    }

    private void onMessageError() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

}
