/*
 * Plays a set of videos and shows a set of photos, both passed in through the launching Intent,
 * using a player view, a horizontal strip of video covers and a fragment container for photos,
 * switched by two tabs. initViews looks up views first, then wires clicks, configures the player
 * and builds the cover adapter, and reads the Intent last, because each step uses fields set by
 * the ones before it. initData sorts the extras into flag "0" (photos only), "1" (videos only) or
 * "2" (both), and that flag decides which tab is hidden and whether a touch in the photo fragment
 * may switch back to video. isFirstPlayVideo, videoIndex and videoUrl are shared by the tab
 * handlers, the cover clicks and the fragment's touch callback, while the activity forwards
 * onResume, onStop and onDestroy to the player.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.aliyunplayerview.constant.AliyunScreenMode;
import com.hx.aliyunplayerview.widget.AliyunVodPlayerView;
import com.hx.ui.R;
import com.bradadex.fragment.PicShowFragment;
import com.bradadex.listener.CarDetailPicTouchListener;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.MultiItemTypeAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoPicShowActivity extends BaseActivity2 implements View.OnClickListener {
    private LinearLayout ll_pics_tab;
    private LinearLayout ll_video_tab;
    private TextView tv_video_title;
    private TextView tv_video_line;
    private TextView tv_pic_title;
    private TextView tv_pic_line;
    private AliyunVodPlayerView mAliyunVodPlayerView;
    private RecyclerView recyclerPics;
    private LinearLayout llBack;
    private RelativeLayout rl_title_bar;
    private FrameLayout fl_container;
    private CommonAdapterRecyclerView<String> picAdapter;
    /**
     * Photo URLs copied from the "photos" extra in initData and handed to PicShowFragment when it
     * is created.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private PicShowFragment picShowFragment;
    /**
     * Starting photo index for the fragment; nothing here changes it, so the fragment always opens
     * at the first photo.
     */
    private int currentPosition = 0;
    /**
     * Parallel to videoCoverList: index i of both lists comes from the i-th map of the "videos"
     * extra, so a cover's adapter position also selects its video URL.
     */
    private ArrayList<String> videoUrlList = new ArrayList<>();
    private ArrayList<String> videoCoverList = new ArrayList<>();
    /**
     * True while the photo tab is the current one, false while the video tab is.
     */
    private boolean isShowPic = false;

    private String DEFAULT_URL = "http://player.alicdn.com/video/aliyunmedia.mp4";
    /**
     * While true, switching to video loads videoUrl with setLocalSource; once a source has been
     * loaded, a switch only resumes it with start().
     */
    private boolean isFirstPlayVideo = true;
    private String videoUrl = "";
    /**
     * Position of the highlighted cover; it starts at 0 to match videoUrl, which initData sets to
     * the first URL.
     */
    private int videoIndex = 0;
    /**
     * "0", "1" or "2", set once in initData and read again by the fragment's touch callback.
     */
    private String flag;
    private String showPicOrVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_pic_show);
        initViews();
    }

    /**
     * Order matters: the find step must come first because every later step dereferences the view
     * fields, and initData runs last because it starts playback on the configured player.
     */
    private void initViews() {
        initFindViewById();
        initClickListener();
        initAliyunPlayerView();
        initRecyclerView();
        initData();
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

    /**
     * Configures playback caching into the application's cache path with the limits 60 and 300,
     * auto play and looping, and the warning shown on a non-WiFi network; the orientation listener
     * is what hides the title bar when the player leaves its small mode.
     */
    private void initAliyunPlayerView() {
        mAliyunVodPlayerView.setKeepScreenOn(true);

        String cachePath = BradaDexApplication.cachePath;
        int maxDuration = 60;
        long maxSize = 300L;
        mAliyunVodPlayerView.setPlayingCache(true, cachePath, maxDuration, maxSize);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setCirclePlay(true);
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        mAliyunVodPlayerView.enableNativeLog();
        mAliyunVodPlayerView.setNetMsg("当前非WiFi环境，继续播放将花费流量");
    }

    /**
     * The title bar is visible only in Small mode; any other mode hides it so the player can use
     * the whole screen.
     */
    private void orientationChage(AliyunScreenMode mode) {
        if (mode == AliyunScreenMode.Small) {
            rl_title_bar.setVisibility(View.VISIBLE);
        } else {
            rl_title_bar.setVisibility(View.GONE);
        }
    }

    /**
     * 横竖屏幕切换后的UI样式调整
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape are handled; any other orientation value leaves the title
        // bar as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl_title_bar.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rl_title_bar.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the WeakReference lets the player
     * keep this listener without keeping a destroyed activity alive.
     */
    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {

        private final WeakReference<VideoPicShowActivity> weakReference;

        public MyOrientationChangeListener(VideoPicShowActivity activity) {
            weakReference = new WeakReference<VideoPicShowActivity>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            // The "from" argument is ignored; only the new mode is passed on.
            weakReference.get().orientationChage(currentMode);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerPics.setLayoutManager(layoutManager);
        picAdapter = new CommonAdapterRecyclerView<String>(this, R.layout.item_car_detail_pic_small, videoCoverList) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, String item, final int position) {
                // A null holder leaves nothing to bind, so the item is skipped.
                if (holder == null) {
                    return;
                }
                ImageLoadUtil.loadPic(item, (SimpleDraweeView) holder.getView(R.id.iv_car_pic));

                // 高亮当前选中的视频封面
                if (videoIndex == position) {
                    // Every branch sets the border explicitly because holders are recycled: a
                    // holder that showed the selected cover would otherwise keep its orange stroke
                    // at another position.
                    View rl_border = holder.getView(R.id.rl_border);
                    rl_border.setBackgroundResource(R.drawable.shape_stroke_ff6600_corner_8px);
                } else {
                    View rl_border = holder.getView(R.id.rl_border);
                    rl_border.setBackground(null);
                }
            }
        };
        picAdapter.setOnItemClickListener(new MultiItemTypeAdapterRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicking the third cover sets videoIndex to 2, redraws every item so the old
                // highlight is cleared, and loads videoUrlList.get(2) into the player.
                videoIndex = position;
                picAdapter.notifyDataSetChanged();
                videoUrl = videoUrlList.get(position);
                if (mAliyunVodPlayerView != null)
                    mAliyunVodPlayerView.setLocalSource(videoUrl);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerPics.setAdapter(picAdapter);
    }

    /**
     * Switches the UI to the photo tab. The fragment is created and attached only on the first
     * call and reused afterwards, when the container is simply shown again; every call pauses the
     * video and blackens the title bar.
     */
    private void showPic() {
        isShowPic = true;
        tv_video_line.setVisibility(View.GONE);
        tv_pic_line.setVisibility(View.VISIBLE);
        tv_pic_title.setTextColor(Color.parseColor("#ffffff"));
        tv_video_title.setTextColor(Color.parseColor("#999999"));
        if (picShowFragment == null) {
            picShowFragment = PicShowFragment.newInstance(picList, currentPosition);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, picShowFragment).commit();
            fl_container.setVisibility(View.VISIBLE);
            // A right touch returns to video only when flag is "2", since only then does a video
            // tab exist beside the photos; it repeats the video-tab click handling.
            picShowFragment.setPicTouchListener(new CarDetailPicTouchListener() {
                @Override
                public void onRightTouch() {

                    if ("2".equals(flag)) {
                        isShowPic = false;
                        tv_pic_line.setVisibility(View.GONE);
                        tv_video_line.setVisibility(View.VISIBLE);
                        tv_video_title.setTextColor(Color.parseColor("#ffffff"));
                        tv_pic_title.setTextColor(Color.parseColor("#999999"));
                        fl_container.setVisibility(View.GONE);
                        if (isFirstPlayVideo) {
                            mAliyunVodPlayerView.setLocalSource(videoUrl);
                            isFirstPlayVideo = false;
                        } else {
                            mAliyunVodPlayerView.start();
                        }
                    }
                }
            });
        } else {
            fl_container.setVisibility(View.VISIBLE);
        }
        mAliyunVodPlayerView.pause();
        rl_title_bar.setBackgroundColor(Color.parseColor("#000000"));
    }

    private void initData() {
        Intent intent = getIntent();

        // Each map in "videos" is expected to carry "videoUrl" and "videoCover"; a missing or
        // empty extra skips its loop and leaves the lists empty.
        ArrayList<HashMap<String, String>> videos = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("videos");
        ArrayList<String> photos = (ArrayList<String>) intent.getSerializableExtra("photos");
        boolean isVideo = false;
        boolean isPic = false;
        if (videos != null && videos.size() > 0) {
            isVideo = true;
            for (int i = 0; i < videos.size(); i++) {
                HashMap<String, String> map = videos.get(i);
                videoUrlList.add(map.get("videoUrl"));
                videoCoverList.add(map.get("videoCover"));
            }
            videoUrl = videoUrlList.get(0);
        }
        if (photos != null && photos.size() > 0) {
            isPic = true;
            for (int i = 0; i < photos.size(); i++) {
                String url = photos.get(i);
                picList.add(url);
            }
        }
        // Example: two videos and no photos gives "1". When both extras are missing or empty, the
        // final else also yields "2".
        if (isVideo && !isPic) {
            flag = "1";
        } else if (!isVideo && isPic) {
            flag = "0";
        } else {
            flag = "2";
        }

        // Photos only: the video tab is hidden and the fragment is attached at once; because
        // picShowFragment is now set, a later showPic only shows the container and attaches no
        // touch listener.
        if ("0".equals(flag)) {
            //只有图片
            ll_video_tab.setVisibility(View.GONE);
            picShowFragment = PicShowFragment.newInstance(picList, currentPosition);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, picShowFragment).commit();
            tv_pic_line.setVisibility(View.GONE);
            isShowPic = true;
            //只显示图片
        } else if ("1".equals(flag)) {
            //显示视频，只有视频
            ll_pics_tab.setVisibility(View.GONE);
            // Videos only: the photo tab is hidden and the first video starts, so isFirstPlayVideo
            // is cleared.
            mAliyunVodPlayerView.setLocalSource(videoUrl);
            tv_video_line.setVisibility(View.GONE);
            isFirstPlayVideo = false;
        } else {
            // Both kinds: the screen opens on the video tab with the first video loaded, so later
            // switches back to video call start() instead of reloading.
            showPicOrVideo = intent.getStringExtra("showPicOrVideo");
            isShowPic = false;
            isFirstPlayVideo = false;
            tv_pic_line.setVisibility(View.GONE);
            tv_video_line.setVisibility(View.VISIBLE);
            tv_video_title.setTextColor(Color.parseColor("#ffffff"));
            tv_pic_title.setTextColor(Color.parseColor("#999999"));

            mAliyunVodPlayerView.setLocalSource(videoUrl);
        }
    }

    private void initClickListener() {
        llBack.setOnClickListener(this);
        ll_pics_tab.setOnClickListener(this);
        ll_video_tab.setOnClickListener(this);
    }

    /**
     * Must run before anything else in initViews, because every other initializer uses these
     * fields.
     */
    private void initFindViewById() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rl_title_bar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        ll_video_tab = (LinearLayout) findViewById(R.id.ll_video_tab);
        ll_pics_tab = (LinearLayout) findViewById(R.id.ll_pics_tab);
        tv_video_title = (TextView) findViewById(R.id.tv_video_title);
        tv_video_line = (TextView) findViewById(R.id.tv_video_line);
        tv_pic_title = (TextView) findViewById(R.id.tv_pic_title);
        tv_pic_line = (TextView) findViewById(R.id.tv_pic_line);
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        recyclerPics = (RecyclerView) findViewById(R.id.recycler_pics);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_pics_tab:
                showPic();
                break;
            case R.id.ll_video_tab:
                // Same switch back to video as the fragment's right-touch callback: hide the photo
                // container, restyle the tabs, then load or resume playback.
                isShowPic = false;
                tv_pic_line.setVisibility(View.GONE);
                tv_video_line.setVisibility(View.VISIBLE);
                tv_video_title.setTextColor(Color.parseColor("#ffffff"));
                tv_pic_title.setTextColor(Color.parseColor("#999999"));
                fl_container.setVisibility(View.GONE);
                if (isFirstPlayVideo) {
                    mAliyunVodPlayerView.setLocalSource(videoUrl);
                    isFirstPlayVideo = false;
                } else {
                    mAliyunVodPlayerView.start();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and the field nulled before super.onDestroy(); the null checks in
        // onResume and onStop rely on this.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }
}
