package com.hx.aliyunplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.hx.aliyunplayerview.util.NetWatchdog;
import com.hx.aliyunplayerview.view.control.ControlView2;

/**
 * 列表和详情页用的播放器：在 AliyunVodPlayerView 上加进度控制层(ControlView2)，
 * 以及第一帧、播放完成、切换到移动网络的通知。
 */
public class AliyunVodPlayerView2 extends AliyunVodPlayerView {

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    public interface OnNetChangedListener {
        void netChangeTo4G();
    }

    private static final int PROGRESS_INTERVAL = 500;

    private final ControlView2 controlView;
    private final NetWatchdog netWatchdog;
    private OnCompletionListener onCompletionListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnNetChangedListener onNetChangedListener;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            controlView.updateTimes(videoView.getCurrentPosition(), videoView.getDuration());
            if (videoView.isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public AliyunVodPlayerView2(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlView = new ControlView2(context);
        addView(controlView, indexOfChild(playButton), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setFullScreenGone();
        netWatchdog = new NetWatchdog(context);
        netWatchdog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
            @Override
            public void onWifiTo4G() {
                if (onNetChangedListener != null) {
                    onNetChangedListener.netChangeTo4G();
                }
            }
        });
    }

    public ControlView2 getControlView() {
        return controlView;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnNetChangedListener(OnNetChangedListener listener) {
        onNetChangedListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        netWatchdog.startWatch();
    }

    @Override
    protected void onDetachedFromWindow() {
        netWatchdog.stopWatch();
        removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onPlayStarted() {
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    @Override
    protected void onFirstFrame() {
        if (onFirstFrameStartListener != null) {
            onFirstFrameStartListener.onFirstFrameStart();
        }
    }

    @Override
    protected void onPlayCompleted() {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    @Override
    public void onDestroy() {
        removeCallbacks(progressUpdater);
        super.onDestroy();
    }
}
