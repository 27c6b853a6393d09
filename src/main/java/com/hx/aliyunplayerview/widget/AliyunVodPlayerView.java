package com.hx.aliyunplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.aliyunplayerview.constant.AliyunScreenMode;
import com.hx.aliyunplayerview.util.NetWatchdog;
import com.hx.aliyunplayerview.view.interfaces.OnScreenGestureListener;

/**
 * 视频播放器：用系统的 VideoView 播放本地文件或网络地址，带封面、播放/暂停按钮、全屏切换、
 * 移动网络提示(setNetMsg)和横向滑动手势。
 */
public class AliyunVodPlayerView extends FrameLayout {

    /** 小屏/全屏切换通知；fromPort 为切换前是否竖屏小屏 */
    public interface OnOrientationChangeListener {
        void orientationChange(boolean fromPort, AliyunScreenMode currentMode);
    }

    protected final VideoView videoView;
    protected final SimpleDraweeView coverView;
    protected final ImageView playButton;
    protected final ImageView fullScreenButton;
    protected final LinearLayout tipLayout;
    protected final TextView tipText;

    private String source;
    private boolean autoPlay;
    private boolean circlePlay;
    private String netMsg;
    private boolean mobileAllowed;
    private boolean playingBeforeStop;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private OnOrientationChangeListener orientationChangeListener;
    private OnScreenGestureListener gestureListener;
    private float downX;
    private final int touchSlop;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        coverView = new SimpleDraweeView(context);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        int size = (int) (56 * density);
        addView(playButton, new LayoutParams(size, size, Gravity.CENTER));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });

        fullScreenButton = new ImageView(context);
        fullScreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        int small = (int) (40 * density);
        addView(fullScreenButton, new LayoutParams(small, small, Gravity.BOTTOM | Gravity.END));
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeScreenMode(screenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small);
            }
        });

        tipLayout = new LinearLayout(context);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayout.setGravity(Gravity.CENTER);
        tipLayout.setBackgroundColor(0xCC000000);
        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tipText.setGravity(Gravity.CENTER);
        tipLayout.addView(tipText);
        TextView goOn = new TextView(context);
        goOn.setText("继续播放");
        goOn.setTextColor(Color.WHITE);
        goOn.setBackgroundColor(0xFFFF6600);
        int pad = (int) (8 * density);
        goOn.setPadding(pad * 2, pad, pad * 2, pad);
        LinearLayout.LayoutParams goOnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        goOnParams.topMargin = pad * 2;
        tipLayout.addView(goOn, goOnParams);
        goOn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileAllowed = true;
                tipLayout.setVisibility(GONE);
                start();
            }
        });
        tipLayout.setVisibility(GONE);
        addView(tipLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer player, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            coverView.setVisibility(GONE);
                            onFirstFrame();
                        }
                        return false;
                    }
                });
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlayCompleted();
                if (circlePlay) {
                    videoView.seekTo(0);
                    videoView.start();
                } else {
                    playButton.setImageResource(android.R.drawable.ic_media_play);
                    playButton.setVisibility(VISIBLE);
                }
            }
        });
    }

    /** 播放地址(本地路径或 http 地址)；自动播放时设置后即开始 */
    public void setLocalSource(String source) {
        this.source = source;
        if (TextUtils.isEmpty(source)) {
            return;
        }
        videoView.setVideoURI(Uri.parse(source));
        if (autoPlay) {
            start();
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** 播完从头循环 */
    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    /**
     * 边播边缓存。系统播放器自带缓冲，不另存文件，这里不做处理。
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /** 原生播放器日志；系统播放器没有，不做处理 */
    public void enableNativeLog() {
    }

    public void disableNativeLog() {
    }

    public void setCoverUri(String uri) {
        coverView.setVisibility(VISIBLE);
        coverView.setImageURI(uri);
    }

    /** 移动网络下开始播放前显示的提示，用户点"继续播放"后才播放 */
    public void setNetMsg(String netMsg) {
        this.netMsg = netMsg;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        this.orientationChangeListener = listener;
    }

    public void setGestureListener(OnScreenGestureListener listener) {
        this.gestureListener = listener;
    }

    /** 隐藏全屏按钮 */
    public void setFullScreenGone() {
        fullScreenButton.setVisibility(GONE);
    }

    public void start() {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if (netMsg != null && !mobileAllowed && NetWatchdog.is4GConnected(getContext())) {
            tipText.setText(netMsg);
            tipLayout.setVisibility(VISIBLE);
            return;
        }
        tipLayout.setVisibility(GONE);
        videoView.start();
        playButton.setImageResource(android.R.drawable.ic_media_pause);
        playButton.setVisibility(GONE);
        onPlayStarted();
    }

    public void pause() {
        videoView.pause();
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setVisibility(VISIBLE);
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public void onResume() {
        if (playingBeforeStop) {
            playingBeforeStop = false;
            start();
        }
    }

    public void onStop() {
        playingBeforeStop = videoView.isPlaying();
        if (playingBeforeStop) {
            pause();
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /** 切换小屏/全屏：全屏时横屏 */
    private void changeScreenMode(AliyunScreenMode mode) {
        if (mode == screenMode) {
            return;
        }
        boolean fromPort = screenMode == AliyunScreenMode.Small;
        screenMode = mode;
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (orientationChangeListener != null) {
            orientationChangeListener.orientationChange(fromPort, mode);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 点击切换播放按钮的显示；横向滑动交给手势监听 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                if (Math.abs(upX - downX) > touchSlop) {
                    if (gestureListener != null) {
                        gestureListener.onHorizontalDistance(downX, upX);
                    }
                } else {
                    playButton.setVisibility(playButton.getVisibility() == VISIBLE ? GONE : VISIBLE);
                }
                return true;
            default:
                return true;
        }
    }

    /** 第一帧画面出来时 */
    protected void onFirstFrame() {
    }

    /** 播放开始时 */
    protected void onPlayStarted() {
    }

    /** 播放完时 */
    protected void onPlayCompleted() {
    }
}
