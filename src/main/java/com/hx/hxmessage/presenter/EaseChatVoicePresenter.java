/*
 * Builds an EaseChatRowVoice and toggles playback through the shared EaseChatRowVoicePlayer when
 * the bubble is clicked.
 */
package com.hx.hxmessage.presenter;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.BaseAdapter;

import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.hxmessage.widget.chatrow.EaseChatRowVoice;
import com.hx.hxmessage.widget.chatrow.EaseChatRowVoicePlayer;
import com.hyphenate.chat.EMMessage;

/**
 * 语音消息Presenter：点击播放，再点停止
 */
public class EaseChatVoicePresenter extends EaseChatRowPresenter {

    protected EaseChatRowVoicePlayer voicePlayer;

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        voicePlayer = EaseChatRowVoicePlayer.getInstance(cxt);
        return new EaseChatRowVoice(cxt, message, position, adapter, "", "");
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // Fetched from the stored context when onCreateChatRow has not set it.
        if (voicePlayer == null) {
            voicePlayer = EaseChatRowVoicePlayer.getInstance(getContext());
        }
        // Clicking the message that is currently playing stops it. Clicking any other voice
        // message marks it read and plays it.
        if (voicePlayer.isPlaying() && message.getMsgId().equals(voicePlayer.getCurrentPlayingId())) {
            voicePlayer.stop();
        } else {
            message.setUnread(false);
            // The completion listener refreshes the list so the rows redraw once playback ends.
            voicePlayer.play(message, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    getAdapter().notifyDataSetChanged();
                }
            });
        }
        // Refreshes right away so the rows redraw after both stop and play.
        getAdapter().notifyDataSetChanged();
    }
}
