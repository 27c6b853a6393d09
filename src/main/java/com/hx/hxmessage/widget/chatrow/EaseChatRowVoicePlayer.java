/*
 * Process-wide voice player: the single instance from getInstance holds at most one MediaPlayer
 * and the id of the message it plays. play first stops any current clip, then prepares the
 * message's local voice file synchronously and starts it. Completion and errors both go through
 * stop, which releases the player and clears the id. Rows call isPlaying and getCurrentPlayingId
 * to mark the active message.
 */
package com.hx.hxmessage.widget.chatrow;

import android.content.Context;
import android.media.MediaPlayer;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

/**
 * 语音播放器，同一时间只播放一条语音
 */
public class EaseChatRowVoicePlayer {

    private static EaseChatRowVoicePlayer instance;

    private MediaPlayer mediaPlayer;
    private String playingId;

    /**
     * The context argument is neither stored nor used.
     */
    public static synchronized EaseChatRowVoicePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new EaseChatRowVoicePlayer();
        }
        return instance;
    }

    public boolean isPlaying() {
        // True only between a successful prepare in play and the next stop.
        return mediaPlayer != null && playingId != null;
    }

    public String getCurrentPlayingId() {
        return playingId;
    }

    /**
     * 播放语音消息，结束时回调listener
     */
    public void play(EMMessage message, final MediaPlayer.OnCompletionListener listener) {
        stop();
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(body.getLocalUrl());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // stop runs before the caller's listener, so inside the listener isPlaying()
                    // is already false and no row counts as playing.
                    stop();
                    if (listener != null) {
                        listener.onCompletion(mp);
                    }
                }
            });
            mediaPlayer.prepare();
            // Set only after prepare returns, so a file that fails to prepare never shows as
            // playing.
            playingId = message.getMsgId();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    public void stop() {
        // Cleared first and whether or not a player exists, so calling stop while idle only resets
        // the id.
        playingId = null;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                // 未开始播放时stop会抛出异常
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
