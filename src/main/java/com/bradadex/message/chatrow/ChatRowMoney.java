/*
 * Renders a chat row whose text comes from the message's "papermessage" attribute, using the
 * papergroup layout chosen by message direction. onSetUpView sets the avatars (from message
 * attributes in group chats, from the constructor's URLs otherwise) and then the text.
 * onViewUpdate maps the send status to the inherited progress and status views.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.hyphenate.chat.EMMessage;

public class ChatRowMoney extends EaseChatRow {

    TextView liuyan ;

    private String sendHeadPic;// 发送者图片
    private String receiveHeadPic;// 接收者图片

    /**
     * With this constructor both avatar URLs stay null when they are passed to setUserAvatar.
     */
    public ChatRowMoney(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public ChatRowMoney(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_papergroup
                : R.layout.row_sent_papergroup, this);

    }

    @Override
    protected void onFindViewById() {
        liuyan = (TextView) findViewById(R.id.liuyan);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the status view, and SUCCESS hides
        // both; other statuses leave them as they are.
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
        // Group messages carry the sender's name in "hxusername" and avatar in "headurl", and
        // these replace receiveHeadPic.
        if(message.getChatType() == EMMessage.ChatType.GroupChat){
            String nicknameString = message.getStringAttribute("hxusername", "");
            String headurlString = message.getStringAttribute("headurl", "");
            // tv_user_name is guarded because it can be null here.
            if(tv_user_name != null){
                tv_user_name.setText(nicknameString);
            }
            setUserAvatar(sendHeadPic, headurlString);
        }else{
            setUserAvatar(sendHeadPic, receiveHeadPic);
        }
        // A missing attribute shows an empty string.
        String model = message.getStringAttribute("papermessage", "");
        liuyan.setText(model);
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
