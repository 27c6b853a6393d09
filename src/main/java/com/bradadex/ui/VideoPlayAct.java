/*
 * Plays a single video full screen, with an optional cover image and a data-usage warning.
 * onCreate reads the "PLAY_PARAM_URL", "CoverUri" and "videoSize" extras before
 * initAliyunPlayerView runs, because the player setup uses those fields; an absent extra leaves
 * its field empty. The activity's resume, stop and destroy callbacks are forwarded to the player.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.hx.aliyunplayerview.widget.AliyunVodPlayerView;
import com.hx.ui.R;

/**
 * 视频播放界面，使用到了阿里云播放器架包
 */
public class VideoPlayAct extends AppCompatActivity {
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Each stays an empty string when the matching extra is absent.
     */
    private String PLAY_PARAM_URL = "";
    private String CoverUri = "";
    private String videoSize = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        if (getIntent().hasExtra("PLAY_PARAM_URL")) {
            PLAY_PARAM_URL = getIntent().getStringExtra("PLAY_PARAM_URL");
        }
        if (getIntent().hasExtra("CoverUri")) {
            CoverUri = getIntent().getStringExtra("CoverUri");
        }
        if (getIntent().hasExtra("videoSize")) {
            videoSize = getIntent().getStringExtra("videoSize");
        }
        RelativeLayout fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initAliyunPlayerView();
    }

    private void initAliyunPlayerView() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);

        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setLocalSource(PLAY_PARAM_URL);

        String cachePath = BradaDexApplication.cachePath;
        int maxDuration = 60;
        long maxSize = 300L;
        mAliyunVodPlayerView.setPlayingCache(true, cachePath, maxDuration, maxSize);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setCirclePlay(true);
        mAliyunVodPlayerView.enableNativeLog();
        // The cover is set only for a non-empty CoverUri, and the warning with a size only when a
        // cover is set too; videoSize "12" gives a message ending in "12M流量".
        if (!TextUtils.isEmpty(CoverUri) && CoverUri.length() > 0) {
            mAliyunVodPlayerView.setCoverUri(CoverUri);
            if (!TextUtils.isEmpty(videoSize) && videoSize.length() > 0)
                mAliyunVodPlayerView.setNetMsg("当前非WiFi环境，继续播放将花费" + videoSize + "M流量");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Released and nulled before super.onDestroy(), which the null checks in onResume and
        // onStop depend on.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }
}
