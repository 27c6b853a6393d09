/*
 * Renders a received payment-reminder chat message as a card whose title, description and button
 * label come from string attributes on the Hyphenate EMMessage. Incoming messages inflate the
 * reminder layout and all others the shared sent-message layout. The three text views are looked
 * up once, then filled at setup, after the avatars are set from the two head-picture values given
 * at construction.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.hyphenate.chat.EMMessage;

public class ChatRowPayRemind extends EaseChatRow {
    private TextView tv_remind_message_title,tv_remind_message_des,tv_remind_message_btn;


    /**
     * Head-picture values for each side, set only by the longer constructor; with the shorter one
     * they are still null when handed to setUserAvatar.
     */
    private String sendHeadPic;
    private String receiveHeadPic;


    public ChatRowPayRemind(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public ChatRowPayRemind(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic,
                            String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        // Direction chooses the layout, so only incoming messages get the reminder card.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.row_received_remind_pay : R.layout.row_sent_message, this);


    }

    @Override
    protected void onFindViewById() {


        // These lookups search the children inflated into this row, so they resolve only after
        // onInflateView has run.
        tv_remind_message_title = (TextView) findViewById(R.id.tv_remind_message_title);
        tv_remind_message_des = (TextView) findViewById(R.id.tv_remind_message_des);
        tv_remind_message_btn = (TextView) findViewById(R.id.tv_remind_message_btn);

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

    @Override
    protected void onSetUpView() {
        setUserAvatar(sendHeadPic, receiveHeadPic);



        // Each attribute defaults to an empty string, so a missing key leaves a blank label rather
        // than failing.
        String gonggaotitle = message.getStringAttribute("gonggaotitle", "");
        String gonggaoneirong = message.getStringAttribute("gonggaoneirong", "");
        String button = message.getStringAttribute("button", "");

        tv_remind_message_title.setText(gonggaotitle);
        tv_remind_message_des.setText(gonggaoneirong);
        tv_remind_message_btn.setText(button);



    }


}
