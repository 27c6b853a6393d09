/*
 * Renders a chat message that shares a company, showing its name and picture from the title and
 * picUrl attributes. Both avatars come from the constructor whatever the chat type. onViewUpdate
 * maps send status to the progress spinner and the failure indicator.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.hyphenate.chat.EMMessage;

/**
 * 企业信息
 */
public class ChatRowCompanyInfo extends EaseChatRow {

    private SimpleDraweeView iv_company_head;
    private TextView tv_company_title;
    private String sendHeadPic;
    private String receiveHeadPic;

    public ChatRowCompanyInfo(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public ChatRowCompanyInfo(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        // Received and sent messages use different layouts, each expected to contain
        // tv_company_title and iv_company_head.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.row_received_companyinfo : R.layout.row_sent_companyinfo, this);
    }

    @Override
    protected void onFindViewById() {
        tv_company_title = (TextView) findViewById(R.id.tv_company_title);
        iv_company_head = (SimpleDraweeView) findViewById(R.id.iv_company_head);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        // Only FAIL shows the status view; CREATE and INPROGRESS show the spinner and SUCCESS
        // hides both.
        switch (message.status()) {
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
        // With the four-argument constructor both avatar URLs are still null when passed here.
        setUserAvatar(sendHeadPic, receiveHeadPic);
        String companyName = message.getStringAttribute("title", "");
        String picUrl = message.getStringAttribute("picUrl", "");
        // An empty picUrl leaves the image unset; because setText sits in the same try, an
        // exception from parsing or setting the picture also skips the title.
        try {
            if (!TextUtils.isEmpty(picUrl)) { //显示头像图片
                Uri uri = Uri.parse(picUrl);
                iv_company_head.setImageURI(uri);
            }
            tv_company_title.setText(companyName);

        } catch (Exception e) {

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
