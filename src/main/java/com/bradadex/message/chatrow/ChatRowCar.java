/*
 * Renders a chat message that shares a car, showing its title and photo from the message's
 * attributes. In group chats the other party's avatar and name are read from the message itself.
 * onViewUpdate maps the message's send status to the progress spinner and the failure indicator.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.bradadex.util.ImageLoadUtil;
import com.hyphenate.chat.EMMessage;

/**
 * 车辆
 */
public class ChatRowCar extends EaseChatRow {
    TextView nichen;//说明
    SimpleDraweeView touxiang_car;//头像（车辆头像）
    private String receiveHeadPic;
    private String sendHeadPic;


    public ChatRowCar(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
    public ChatRowCar(Context context, EMMessage message, int position, BaseAdapter adapter,String sendHeadPic,String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        // Received and sent messages use different layouts; both must provide the nichen and
        // touxiang_car ids.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_car : R.layout.row_sent_car, this);
    }

    @Override
    protected void onFindViewById() {
        nichen = ((TextView) findViewById(R.id.nichen));//说明
        touxiang_car = (SimpleDraweeView) findViewById(R.id.touxiang_car);//头像（车辆头像）
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        // Only FAIL shows the status view; CREATE and INPROGRESS show the spinner, SUCCESS hides
        // both, and any other status leaves them unchanged.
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
        // In group chats the other party's avatar and name come from the headurl and hxusername
        // attributes; in other chats the receiveHeadPic given to the constructor is used.
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {//判断聊天类型，字段信息不一样
            String userhxname = message.getStringAttribute("hxusername", "");
            String touxiang = message.getStringAttribute("headurl", "");

            // tv_user_name comes from the base class and can be null, so it is written only when
            // present.
            if (tv_user_name != null) {
                tv_user_name.setText(userhxname);
            }
            setUserAvatar(sendHeadPic, touxiang);
        } else {
            setUserAvatar(sendHeadPic, receiveHeadPic);
        }
        String nichena = message.getStringAttribute("title", "");//说明
        nichen.setText(nichena);
        String touxiang = message.getStringAttribute("photo", "");//头像
        // An empty photo leaves touxiang_car unchanged; the URL is trimmed before loading, and any
        // exception from loading is caught so binding of the row still completes.
        try {
            if (!TextUtils.isEmpty(touxiang)) { //显示头像图片
                ImageLoadUtil.loadPic(touxiang.trim(),touxiang_car);
            }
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
