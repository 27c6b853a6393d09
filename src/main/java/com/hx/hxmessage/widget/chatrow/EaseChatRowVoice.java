/*
 * Voice row: reuses the text bubble, but shows the clip length followed by a double quote,
 * prefixed with a play marker when the shared player is playing this exact message id.
 */
package com.hx.hxmessage.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

/**
 * 语音消息行：显示时长，正在播放时标出
 */
public class EaseChatRowVoice extends EaseChatRowText {

    public EaseChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter, sendHeadPic, receiveHeadPic);
    }

    @Override
    protected void onSetUpView() {
        // Super must run first so its digest text is then replaced; in the reverse order the
        // digest would cover the duration.
        super.onSetUpView();
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        boolean playing = EaseChatRowVoicePlayer.getInstance(context).isPlaying()
                && message.getMsgId().equals(EaseChatRowVoicePlayer.getInstance(context).getCurrentPlayingId());
        // A 7-second clip shows ▶ 7" while it plays and 7" otherwise.
        contentView.setText((playing ? "▶ " : "") + body.getLength() + "\"");
    }
}
