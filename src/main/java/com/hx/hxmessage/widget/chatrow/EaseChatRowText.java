/*
 * Text row: adds one padded bubble TextView, coloured and aligned by message direction. On each
 * bind it sets the avatar and fills the bubble with the message digest, with smileys turned into
 * spans. Status display is the base updateStatus, and EaseChatRowVoice reuses this bubble with its
 * own text.
 */
package com.hx.hxmessage.widget.chatrow;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.hxmessage.utils.EaseCommonUtils;
import com.hx.hxmessage.utils.EaseSmileUtils;
import com.hyphenate.chat.EMMessage;

/**
 * 文本消息行(其他没有专门行的消息也用它显示摘要)
 */
public class EaseChatRowText extends EaseChatRow {

    /**
     * Protected so the voice row can overwrite the text after this class fills it.
     */
    protected TextView contentView;
    private String sendHeadPic;
    private String receiveHeadPic;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setTextColor(0xff222222);
        boolean send = message.direct() == EMMessage.Direct.SEND;
        // Green for sent, white for received; chosen once at inflate time from the constructor's
        // message direction.
        contentView.setBackgroundColor(send ? 0xffa8e07a : 0xffffffff);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // Vertical padding is half the horizontal: at density 2, pad is 20px, which gives 20px at
        // the sides and 10px at top and bottom.
        contentView.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = send ? Gravity.END : Gravity.START;
        addView(contentView, params);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        setUserAvatar(sendHeadPic, receiveHeadPic);
        // The SPANNABLE buffer keeps the image spans that getSmiledText adds.
        contentView.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context)),
                TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        updateStatus(message);
    }
}
