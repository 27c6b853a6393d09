/*
 * Renders a business-card chat message from its attributes: the card photo, the person's name, the
 * company, and counts of cars on sale and wholesale. As with other rows, the avatar source depends
 * on chat type: group chats read the other party's avatar and name from the message. onViewUpdate
 * maps send status to the spinner and the failure indicator.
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
 * 名片
 */
public class ChatRowCard extends EaseChatRow {

    SimpleDraweeView touxiang_card;//头像（名片头像）
    TextView nichen;//昵称
    TextView tv_company_name;//公司名称
    TextView tv_sale_info;//上架信息
    private String receiveHeadPic;
    private String sendHeadPic;

    public ChatRowCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
    public ChatRowCard(Context context, EMMessage message, int position, BaseAdapter adapter,String sendHeadPic,String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        // Received and sent cards use different layouts, and both must supply the four ids looked
        // up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_card : R.layout.row_sent_card, this);
    }

    @Override
    protected void onFindViewById() {
        // The card photo view is looked up under the id touxiang, not touxiang_card.
        touxiang_card = (SimpleDraweeView) findViewById(R.id.touxiang);//头像（名片头像）
        nichen = ((TextView) findViewById(R.id.nichen));//昵称
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);//公司名称
        tv_sale_info = (TextView) findViewById(R.id.tv_sale_info);//上架信息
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

        // Group chats take the other party's avatar and name from headurl and hxusername; other
        // chats use the receiveHeadPic passed to the constructor.
        if(message.getChatType() == EMMessage.ChatType.GroupChat) {//判断聊天类型，字段信息不一样
            String userhxname = message.getStringAttribute("hxusername", "");
            String touxiang = message.getStringAttribute("headurl", "");

            if (tv_user_name != null) {
                tv_user_name.setText(userhxname);
            }
            setUserAvatar(sendHeadPic, touxiang);
        } else {
            setUserAvatar(sendHeadPic, receiveHeadPic);
        }
        String nichena = message.getStringAttribute("name", "");//昵称
        String bindCompany = message.getStringAttribute("bind", "");//绑定公司
        String companyname = message.getStringAttribute("companyName", "");//公司名称
        // The default "0" covers a missing attribute, and the isEmpty checks below also catch one
        // sent as an empty string, so the counts are never blank.
        String cecherCount = message.getStringAttribute("onsale", "0");//车辆数量
        String sellCarcount = message.getStringAttribute("pfcount", "0");//批发车辆
        if(TextUtils.isEmpty(cecherCount)){
            cecherCount = "0";
        }
        if(TextUtils.isEmpty(sellCarcount)){
            sellCarcount = "0";
        }

        // photo is tried first, then imgrul; when both are empty the card image is not set here,
        // and any exception from parsing or setting is caught.
        String touxiang = message.getStringAttribute("photo", "");//头像
        String touxiang2 = message.getStringAttribute("imgrul", "");//备用头像
        try {
            if (!TextUtils.isEmpty(touxiang)) { //显示头像图片
                Uri uri = Uri.parse(touxiang.trim());
                touxiang_card.setImageURI(uri);
            } else if (!TextUtils.isEmpty(touxiang2)){//头像为空，用备用头像
                Uri uri = Uri.parse(touxiang2.trim());
                touxiang_card.setImageURI(uri);
            }
        } catch (Exception e) {

        }
        nichen.setText(nichena);
        // A bind of exactly "0" shows the unbound text and leaves tv_sale_info untouched; any
        // other value, including a missing bind, shows the company name and the counts.
        if ("0".equals(bindCompany)){
            tv_company_name.setText("暂未绑定公司账号");
        } else {
            tv_company_name.setText(companyname);
            //在售车辆9999,批发车辆9999
            StringBuffer addCarInfo = new StringBuffer();
            // With onsale "12" and an empty pfcount this builds 在售车辆12,批发车辆0.
            addCarInfo.append("在售车辆").append(cecherCount).append(",");
            addCarInfo.append("批发车辆").append(sellCarcount);
            tv_sale_info.setText(addCarInfo.toString());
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
