/*
 * Renders an electronic-contract chat message showing the car brand, the seller and buyer, and
 * whether the contract is signed, all read from message attributes. After setUserAvatar runs, the
 * avatar view is overwritten with the contract photo or a fixed fallback. onViewUpdate maps send
 * status to the spinner and the failure indicator.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.hyphenate.chat.EMMessage;

/**
 * 合同
 */
public class ChatRowContract extends EaseChatRow {

    private TextView brandstr;//品牌车辆
    private TextView maimaishuangfang;//买卖双方
    private TextView hetongstate;//合同签署状态
    private String sendHeadPic;
    private String receiveHeadPic;


    public ChatRowContract(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    public ChatRowContract(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received and sent contracts use different layouts, each needing the brandstr,
        // maimaishuangfang and hetongstate ids.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_hetong : R.layout.row_sent_hetong, this);
    }

    @Override
    protected void onFindViewById() {
        brandstr = (TextView) findViewById(R.id.brandstr);
        maimaishuangfang = (TextView) findViewById(R.id.maimaishuangfang);
        hetongstate = (TextView) findViewById(R.id.hetongstate);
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
        // This runs first so the contract photo set at the end replaces the avatar; moving it
        // after would show the user avatar instead.
        setUserAvatar(sendHeadPic, receiveHeadPic);
        String sname = message.getStringAttribute("electroniccontractphoto", "");//车辆头像
        String brand = message.getStringAttribute("electroniccontractsbrand", "");//品牌车辆
        String maijia = message.getStringAttribute("electroniccontractssell", "");//卖家
        String goujia = message.getStringAttribute("electroniccontractsbuy", "");//买家
        brandstr.setText("" + brand);
        // With seller A and buyer B this reads 卖家:A  买家:B, with two spaces between the parts; a
        // missing name leaves its segment empty.
        maimaishuangfang.setText("卖家:" + maijia + "  买家:" + goujia);
        // Only exactly "0", which is also the default when the attribute is missing, shows
        // pending; any other value, even an empty string, shows signed.
        String hetongzhuangtai = message.getStringAttribute("electroniccontractsstate", "0");//合同签署状态
        if (hetongzhuangtai.equals("0")) {
            hetongstate.setText("(待签署)");
        } else
            hetongstate.setText("(已签署)");
        if (!TextUtils.isEmpty(sname)) {
            userAvatarView.setImageURI(Uri.parse(sname));
        } else {
            userAvatarView.setImageURI(Uri.parse("res:///2131231203"));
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
