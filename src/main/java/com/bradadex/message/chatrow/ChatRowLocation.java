/*
 * Renders a location chat message as its address text, using a layout chosen by message direction.
 * onSetUpView reads the address from the location body and picks avatars by chat type: group
 * messages take the sender's name and avatar from message attributes, and other chats use the URLs
 * given to the constructor. onViewUpdate maps the send status to the inherited progress and status
 * views.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;

public class ChatRowLocation extends EaseChatRow {

    private TextView locationView;
    /**
     * Cast from the message body in onSetUpView, so the row expects a location body.
     */
    private EMLocationMessageBody locBody;

    private String sendHeadPic;// 发送者图片
    private String receiveHeadPic;// 接收者图片

    public ChatRowLocation(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public ChatRowLocation(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_location : R.layout.row_sent_location, this);
    }

    @Override
    protected void onFindViewById() {
        locationView = (TextView) findViewById(R.id.tv_location);
        // The address view neither takes clicks nor focus, so it does not consume them itself.
        locationView.setClickable(false);
        locationView.setFocusable(false);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the status view, and SUCCESS hides
        // both; other statuses change nothing.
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
        locBody = (EMLocationMessageBody) message.getBody();
        locationView.setText(locBody.getAddress());
        // In group chats the other party's avatar comes from the message's "headurl" attribute
        // instead of receiveHeadPic.
        if(message.getChatType() == EMMessage.ChatType.GroupChat){
            String nicknameString = message.getStringAttribute("hxusername", "");
            String headurlString = message.getStringAttribute("headurl", "");
            // tv_user_name is checked because it can be null for this row.
            if(tv_user_name != null){
                tv_user_name.setText(nicknameString);
            }
            setUserAvatar(sendHeadPic, headurlString);
        }else{
            setUserAvatar(sendHeadPic, receiveHeadPic);
        }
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
