/*
 * Renders a contract card in a chat row. The layout is chosen by message direction. The title
 * comes from the text body and the description from getCardDescription. Subclasses reuse this
 * layout and these bindings and replace only the description. The status text is always cleared
 * when the view is set up.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 邀请签署电子合同卡片(contractinvite: 1邀请签署 2签署成功 3合同详情 4车务订单)
 */
public class ChatRowContractInvitate extends EaseChatRow {

    private TextView brandstr;//标题
    private TextView maimaishuangfang;//说明
    private TextView hetongstate;//状态
    private String sendHeadPic;
    private String receiveHeadPic;

    public ChatRowContractInvitate(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        // Any direction other than RECEIVE uses the sent layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_hetong : R.layout.row_sent_hetong, this);
    }

    @Override
    protected void onFindViewById() {
        brandstr = (TextView) findViewById(R.id.brandstr);
        maimaishuangfang = (TextView) findViewById(R.id.maimaishuangfang);
        hetongstate = (TextView) findViewById(R.id.hetongstate);
    }

    /** 卡片说明文字 */
    protected String getCardDescription() {
        // Only the values 1 to 4 map to text. A missing attribute or any other value gives an
        // empty description.
        String invite = message.getStringAttribute("contractinvite", "");
        if ("1".equals(invite)) {
            return "邀请您签署电子合同";
        } else if ("2".equals(invite)) {
            return "电子合同签署成功";
        } else if ("3".equals(invite)) {
            return "点击查看合同详情";
        } else if ("4".equals(invite)) {
            return "点击查看车务订单";
        }
        return "";
    }

    @Override
    protected void onSetUpView() {
        setUserAvatar(sendHeadPic, receiveHeadPic);
        // A non-text body leaves the title empty instead of failing the cast.
        String text = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        brandstr.setText(text);
        maimaishuangfang.setText(getCardDescription());
        hetongstate.setText("");
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        // Status refresh is delegated entirely to the base row.
        updateStatus(message);
    }
}
