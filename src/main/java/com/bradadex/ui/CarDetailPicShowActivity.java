/*
 * Shows one car's video and photos full screen. A title bar of tabs switches between an
 * AliyunVodPlayerView and a CarDetailPicShowFragment placed in fl_container, and the screen also
 * has a share panel and a bottom bar for calling, favoriting, chatting and price inquiry. onCreate
 * finds the views and wires the listeners, then reads intent extras into fields (infoBean, carid,
 * cardetailmodel, sellsList, videoUrl, flag) that the click handlers read later. The flag extra
 * selects pictures only, video only, or both; isShowPic and isFirstPlayVideo track which view is
 * showing and whether the video source was loaded. Server calls go through CustomerHttpClient, and
 * callbacks post their UI updates with runOnUiThread.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.aliyunplayerview.constant.AliyunScreenMode;
import com.hx.aliyunplayerview.view.interfaces.OnScreenGestureListener;
import com.hx.aliyunplayerview.widget.AliyunVodPlayerView;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.CarDetailPicShowFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.CarDetailPicTouchListener;
import com.bradadex.listener.DownloadCallBack;
import com.bradadex.listener.ShareCallBack;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarPicShareModel;
import com.bradadex.model.CarPicShowInfoBean;
import com.bradadex.model.CarSells;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.ResultObject;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.DownloadReceiver;
import com.bradadex.service.DownloadService;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CarDetailPicShowActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Picture URLs shown by the fragment. initData replaces this list with the "picList" extra,
     * passes it to CarDetailPicShowFragment.newInstance, and uses its first entry as the video
     * player's cover image.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Car details taken from infoBean in initData. The share handlers and the prefilled share text
     * read its area, year, brand, colour, gearbox, price and mileage; most of those handlers sit
     * in try blocks whose catch is empty.
     */
    private CarDetailModel cardetailmodel;
    /**
     * llShare and ll_video_download are the share and download buttons in the title bar,
     * ll_bottom_operation is the call/favorite/message bar, and ll_pics_tab and ll_video_tab are
     * the two tabs.
     */
    private LinearLayout llBack, ll_video_download, llShare, ll_bottom_operation, ll_pics_tab, ll_video_tab;
    private RelativeLayout rl_title_bar;
    private FrameLayout fl_container;
    private CarDetailPicShowFragment picShowFragment;
    /**
     * Index of the picture the fragment opens on. It comes from the "currentPosition" extra,
     * defaults to 0, and is passed to every newInstance call.
     */
    private int currentPosition = 0;
    private TextView tvQuotePrice, tvCallPhone;
    private LinearLayout shareLayout;
    private TextView tv_video_title, tv_video_line, tv_pic_title, tv_pic_line;
    private TextView tv_feed_back;
    /**
     * Serializable "carInfo" extra. It supplies the car id, seller phone, state, favorite flag and
     * title parts, and the callClick, feedback and chat code reads it directly.
     */
    private CarPicShowInfoBean infoBean;
    private RelativeLayout newdetailcarchatlayout;
    /**
     * Sellers that can be chatted with or asked for a price, from the "sellList" extra. addCheLiao
     * and quotePrice show a toast instead of acting when it has no entries.
     */
    private List<CarSells> sellsList = new ArrayList<>();
    /**
     * Copied from infoBean in initData. carid is appended to every share URL and sent as the car
     * id in the favorite and clue requests.
     */
    private String carid, imageUrl, shortAreaName, shareInfo;
    private CarDetailVO.UserBean userBean;
    private SimpleDraweeView pic_car;
    private RelativeLayout rl_shoucang, rl_send_msg;
    private ImageView shoucangimg;
    private TextView tv_shoucang;
    private boolean isinit = false;
    private FrameLayout fl_shareinfo;
    private FrameLayout fl_edit;
    private EditText ed_info;
    /**
     * Decides which request favorite() sends. initData sets it from infoBean and the favorite
     * callbacks flip it, but only after the server reports success, so a failed request leaves the
     * icon and the flag unchanged.
     */
    private boolean isAddFavorite = false;
    /**
     * The download button tests this. When it is true the handler downloads the image the fragment
     * currently shows, and when it is false it downloads videoUrl.
     */
    private boolean isShowPic = false;//是否展示图片轮换
    /**
     * Read from the intent in initData. The horizontal swipe and the fragment's right-touch
     * callback switch between views only when the value is "2".
     */
    private String flag; // 区分是视频还是图片预览 0:仅图片 1:仅视频 其他:视频图片都有
    /**
     * Created the first time the chat panel opens. It wraps a copy of sellsList with an extra
     * first row and an extra last row.
     */
    private CarSellsAdapter carSellAdapter = null;
    private String DEFAULT_URL = "http://player.alicdn.com/video/aliyunmedia.mp4";
    /**
     * Found in initFindViewById. onResume, onStop and onDestroy forward their calls to it, and
     * onDestroy sets it to null afterwards.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Used only when both media types exist: "0" opens on the pictures, and any other value,
     * including null, opens on the video.
     */
    private String showPicOrVideo;
    private RelativeLayout rl_cheyouquan;
    private RelativeLayout weixinzhaopianlayout;
    private RelativeLayout weixinxiaochengxu;
    private TextView weixinhaoyoutext;
    /**
     * Created in initShareLayout before any share button can be clicked, and shared by all the
     * share handlers.
     */
    private ShareUtil shareUtil;
    /**
     * The video tab and the fragment's right-touch callback both test this flag and then clear it,
     * so setLocalSource runs once and later switches call start().
     */
    private boolean isFirstPlayVideo = true;//第一次设置视频源播放、之后用start续播
    /**
     * Path from the "videoUrl" extra. It is passed to setLocalSource and is also the download URL
     * sent to DownloadService.
     */
    private String videoUrl = "";
    /**
     * Inserted into the player's non-WiFi warning text, followed by "M", so the extra is treated
     * as a size in megabytes.
     */
    private String videoSize = "";
    /**
     * Shown while the video download runs. downloadUpdate feeds it through setProgress, and it is
     * hidden on success or whenever the picture view is shown.
     */
    private ProgressBar pb_video_progress;
    private ImageView iv_video_download;
    /**
     * Set after a successful video download. When the user returns to the video view it selects
     * the grey download icon and keeps the progress bar hidden.
     */
    private boolean isDownloadVideo = false;
    private ImageView iv_img_download;
    /**
     * Copied from the fragment's public imgurl field at the moment the download button is clicked,
     * so it names the picture on screen at that time.
     */
    private String imgurl;
    /**
     * Set before the video download service starts and cleared in downloadSuccess. While it is
     * true, further clicks only show a toast and start no new download.
     */
    private boolean isDownloading = false;// 是否正在下载
    //保证金跳转过来判断
    private boolean bond=false;

    /**
     * The layout must be inflated before initViews, because every setup step looks its views up
     * with findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail_pic_show);
        initViews();
    }

    /**
     * Runs setup in a fixed order: find views, attach listeners, read the video extras, configure
     * the player, then initData. Visibility decided by initData is then overridden by the
     * personal-car and bond checks, which hide parts of the screen.
     */
    private void initViews() {
        initFindViewById();
        initClickListener();
        //获取本地视频地址
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoSize = getIntent().getStringExtra("videoSize");
        // isPersonCar is a static field, so this write is seen by every instance of the activity,
        // not only this one.
        isPersonCar = getIntent().getStringExtra("isPersonCar");
        bond=getIntent().getBooleanExtra("bond",false);
        if (!"0".equals(flag)) {
            initAliyunPlayerView();
        }
        // vipstate is compared as the string "1", so a null or missing state counts as not VIP and
        // the bar is hidden for personal cars.
        if ("1".equals(isPersonCar) && !"1".equals(BradaDexApplication.vipstate)) {//个人车源：非VIP隐藏底部操作
            ll_bottom_operation.setVisibility(View.GONE);
        }
        // Runs after initAliyunPlayerView, so the player is already configured when initData calls
        // setCoverUri or setLocalSource for the video modes.
        initData();
        // The "bond" extra (default false) hides the bottom bar, share button and download button.
        // The orientation handlers repeat this check because they make the bottom bar visible
        // again.
        if (bond){
            ll_bottom_operation.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
            ll_video_download.setVisibility(View.GONE);
        }
    }

    /**
     * The player needs the activity's resume signal to continue. The null check covers the call
     * after onDestroy has cleared the field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.onResume();
        }
    }

    /**
     * Forwards the stop to the player so it can halt playback while the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView!=null){
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * Configures the player once, before any source is set. It turns on screen-keep-on, caching
     * into BradaDexApplication.cachePath, auto play and circular play, two listeners, native
     * logging, and the non-WiFi message.
     */
    private void initAliyunPlayerView() {
        //保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //开启边播边存
        String path = BradaDexApplication.cachePath;
        // The first argument turns caching on; the two numeric limits are passed to the player
        // library as they are.
        mAliyunVodPlayerView.setPlayingCache(true, path, 60, 300L);
        //设置自动开始播放
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setCirclePlay(true);
        //设置屏幕监听
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        // Both listeners are static nested classes holding a WeakReference, so registering them
        // with the player does not keep the activity reachable through the player.
        mAliyunVodPlayerView.setGestureListener(new MyGestureListener(this));
        //开启SDK日志输出
        mAliyunVodPlayerView.enableNativeLog();
        // Example: videoSize "12.5" gives a message ending in "12.5M流量". A null extra appears as
        // the text "null".
        mAliyunVodPlayerView.setNetMsg("当前非WiFi环境，继续播放将花费" + videoSize + "M流量");
    }

    /**
     * Called from the player's orientation listener. Small mode shows the title bar and bottom
     * bar, and any other mode hides both so the video fills the screen.
     */
    private void orientationChage(AliyunScreenMode mode) {
        if(mode == AliyunScreenMode.Small) {
            //切换到小屏时的显示效果
            rl_title_bar.setVisibility(View.VISIBLE);
            ll_bottom_operation.setVisibility(View.VISIBLE);
        }else {
            //切换到全屏时的显示效果
            rl_title_bar.setVisibility(View.GONE);
            ll_bottom_operation.setVisibility(View.GONE);
        }
        // Runs after the mode branch, so bond mode keeps the bottom bar, share and download
        // buttons hidden even after the small-mode branch made the bar visible.
        if (bond) {
            ll_bottom_operation.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
            ll_video_download.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same show/hide rules as orientationChage, but keyed on the system orientation.
     * Values other than portrait and landscape leave visibility as it was.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ){
            //切换到小屏时的显示效果
            rl_title_bar.setVisibility(View.VISIBLE);
            ll_bottom_operation.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            //切换到全屏时的显示效果
            rl_title_bar.setVisibility(View.GONE);
            ll_bottom_operation.setVisibility(View.GONE);
        }
        if (bond) {
            ll_bottom_operation.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
            ll_video_download.setVisibility(View.GONE);
        }
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity. It reaches the
     * activity only through the WeakReference and forwards the new screen mode; the from argument
     * is ignored.
     */
    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {

        private final WeakReference<CarDetailPicShowActivity> weakReference;

        public MyOrientationChangeListener(CarDetailPicShowActivity activity) {
            weakReference = new WeakReference<CarDetailPicShowActivity>(activity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            // Passes only currentMode on; orientationChage decides visibility from the mode alone.
            weakReference.get().orientationChage(currentMode);
        }
    }

    /**
     * Static nested class that forwards the start and end X of a horizontal screen gesture to the
     * activity through a WeakReference.
     */
    private static class MyGestureListener implements OnScreenGestureListener {

        private final WeakReference<CarDetailPicShowActivity> weakReference;

        public MyGestureListener(CarDetailPicShowActivity activity) {
            weakReference = new WeakReference<CarDetailPicShowActivity>(activity);
        }

        @Override
        public void onHorizontalDistance(float startX, float endX) {
            weakReference.get().onHorizontalDistance(startX, endX);
        }
    }

    /**
     * Switches to the pictures only in mixed mode, and only when startX minus endX is below 200.
     * Example: start 500, end 100 gives 400, so nothing happens; start 100, end 500 gives -400, so
     * showPic runs.
     */
    private void onHorizontalDistance(float startX, float endX) {
        if (startX - endX < 200 && "2".equals(flag)) {
            showPic();
        }
    }

    /**
     * Puts the screen into picture mode. The first call creates the fragment and registers a
     * right-touch callback that returns to the video; later calls only make the container visible
     * again. Each call then pauses the video and switches the title bar to the image download
     * button.
     */
    private void showPic() {
        isShowPic = true;
        tv_video_line.setVisibility(View.GONE);
        tv_pic_line.setVisibility(View.VISIBLE);
        tv_pic_title.setTextColor(Color.parseColor("#ffffff"));
        tv_video_title.setTextColor(Color.parseColor("#999999"));
        // picShowFragment is non-null when initData already created it for picture-first or
        // picture-only modes, so only a video-first start reaches this creation branch.
        if (picShowFragment == null) {
            picShowFragment = CarDetailPicShowFragment.newInstance(infoBean, picList, currentPosition);
            // commit schedules the transaction, so setype and setPicTouchListener below are called
            // on the fragment object before the transaction has run.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, picShowFragment).commit();
            String type = getIntent().getStringExtra("type");
            picShowFragment.setype(type);
            // Mirrors the ll_video_tab case of onClick, so a right touch on the pictures has the
            // same effect as tapping the video tab.
            picShowFragment.setPicTouchListener(new CarDetailPicTouchListener() {
                @Override
                public void onRightTouch() {
                    // Outside mixed mode there is no video to return to, so the touch is ignored.
                    if (!"2".equals(flag)) return;

                    isShowPic = false;
                    tv_pic_line.setVisibility(View.GONE);
                    tv_video_line.setVisibility(View.VISIBLE);
                    tv_video_title.setTextColor(Color.parseColor("#ffffff"));
                    tv_pic_title.setTextColor(Color.parseColor("#999999"));

                    // Hiding the fragment container uncovers the player beneath it in the layout.
                    fl_container.setVisibility(View.GONE);
                    // The first switch loads the local source; later switches resume the paused
                    // player with start() instead of reloading it.
                    if (isFirstPlayVideo) {
                        mAliyunVodPlayerView.setLocalSource(videoUrl);
                        isFirstPlayVideo = false;
                    } else {
                        mAliyunVodPlayerView.start();
                    }
                    // Clears the black background that showPic set, so the title bar sits over the
                    // video without a fill.
                    rl_title_bar.setBackground(null);
                    iv_img_download.setVisibility(View.GONE);
                    iv_video_download.setVisibility(View.VISIBLE);
                    //无显示过进度条、但已下载过可直接设置下载图标和进度条
                    if (isDownloadVideo) {
                        // Returning to the video after a finished download shows the grey icon and
                        // keeps the progress bar hidden, so the finished state is shown again.
                        iv_video_download.setImageResource(R.drawable.nav_icon_download_gray);
                        pb_video_progress.setVisibility(View.GONE);
                    } else {
                        iv_video_download.setImageResource(R.drawable.nav_icon_downloading);
                        pb_video_progress.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // The fragment already exists, so only the container is shown; the video tab or the
            // right-touch callback had hidden it.
            fl_container.setVisibility(View.VISIBLE);
        }
        // 切换图片成功后, 暂停视频
        mAliyunVodPlayerView.pause();
        // 图片全屏, 标题栏透明度设置为不透明
        rl_title_bar.setBackgroundColor(Color.BLACK);
        //显示下载按钮，隐藏进度条
        iv_img_download.setVisibility(View.VISIBLE);
        // The video download controls are hidden in picture mode, because the same download button
        // now saves the image the fragment is showing.
        iv_video_download.setVisibility(View.GONE);
        pb_video_progress.setVisibility(View.GONE);
    }

    /**
     * Reads the intent extras into fields and sets up the screen according to flag. It must run
     * after initFindViewById, because it writes to the favorite icon, ed_info, pic_car and the tab
     * views, and after initAliyunPlayerView.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0, the first picture, when the extra is absent.
            currentPosition = intent.getIntExtra("currentPosition", 0);
            picList = intent.getStringArrayListExtra("picList");
            infoBean = (CarPicShowInfoBean) intent.getExtras().getSerializable("carInfo");
            // The cast is unchecked; whatever Serializable is stored under "sellList" replaces the
            // default empty list.
            sellsList = (List<CarSells>) intent.getExtras().getSerializable("sellList");
            // All values copied here and the favorite state are skipped when "carInfo" is absent;
            // the fields keep their defaults.
            if (infoBean != null) {
                cardetailmodel = infoBean.getCarDetailModel();
                carid = infoBean.getCarId();
                imageUrl = infoBean.getImageUrl();
                userBean = infoBean.getUserBean();
                shortAreaName = infoBean.getShortAreaName();
                shareInfo = infoBean.getShareInfo();
                // Only the exact string "1" counts as favorited. Null, empty or any other value
                // shows the plain icon and grey "收藏" text and leaves isAddFavorite false.
                if (!TextUtils.isEmpty(infoBean.getIsfavorite()) && "1".equals(infoBean.getIsfavorite())) {
                    isAddFavorite = true;
                    shoucangimg.setImageResource(R.drawable.icon_collection_pre);
                    tv_shoucang.setText("已收藏");
                    tv_shoucang.setTextColor(Color.parseColor("#ff6600"));
                } else {
                    isAddFavorite = false;
                    shoucangimg.setImageResource(R.drawable.icon_collection);
                    tv_shoucang.setText("收藏");
                    tv_shoucang.setTextColor(Color.parseColor("#999999"));
                }
            }
            // Prefills the editable share text as 【area】 followed by year, brand, colour and
            // gearbox with no separators. If cardetailmodel is null the call throws, and the empty
            // catch skips both this and the picture below.
            try {
                ed_info.setText("【" + cardetailmodel.getShortAreaName() + "】"
                        + cardetailmodel.getYear() + cardetailmodel.getBrandFullName() + cardetailmodel.getColor() + cardetailmodel.getCarAuto());
                // Prefixing "" turns a null picture URL into the text "null" before Uri.parse.
                Uri uri = Uri.parse("" + cardetailmodel.getFirstSmallPic());
                pic_car.setImageURI(uri);
            } catch (Exception e) {

            }

            // flag is read here. The "0" branch shows pictures only, "1" video only, and any other
            // value, including null, both.
            flag = intent.getStringExtra("flag");
            // Picture-only mode hides the video tab and its underline and creates the fragment
            // right away, so isShowPic is true from the start and the download button saves
            // images.
            if ("0".equals(flag)) {//仅图片
                ll_video_tab.setVisibility(View.GONE);
                picShowFragment = CarDetailPicShowFragment.newInstance(infoBean, picList, currentPosition);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, picShowFragment).commit();
                tv_pic_line.setVisibility(View.GONE);
                isShowPic = true;
                iv_img_download.setVisibility(View.VISIBLE);
                iv_video_download.setVisibility(View.GONE);
            } else if ("1".equals(flag)) {//仅视频
                census(524);
                ll_pics_tab.setVisibility(View.GONE);
                tv_video_line.setVisibility(View.GONE);
                iv_img_download.setVisibility(View.GONE);
                iv_video_download.setVisibility(View.VISIBLE);
                // isFirstPlayVideo is cleared here, because the source is loaded below, so any
                // later switch to video calls start() and not setLocalSource.
                isFirstPlayVideo = false;
                mAliyunVodPlayerView.setCoverUri(picList.get(0));
                mAliyunVodPlayerView.setLocalSource(videoUrl);
            } else {//视频图片都有
                // Mixed mode starts on either view depending on showPicOrVideo. The other view is
                // reached later through the tabs, a swipe or the fragment's right touch.
                census(524);
                showPicOrVideo = intent.getStringExtra("showPicOrVideo");
                // Picture-first: the fragment is created here, so a later showPic only re-shows
                // the container. isFirstPlayVideo stays true, so the first switch to video loads
                // the source.
                if ("0".equals(showPicOrVideo)) {
                    isShowPic = true;
                    tv_video_line.setVisibility(View.GONE);
                    tv_pic_line.setVisibility(View.VISIBLE);
                    tv_pic_title.setTextColor(Color.parseColor("#ffffff"));
                    tv_video_title.setTextColor(Color.parseColor("#999999"));
                    picShowFragment = CarDetailPicShowFragment.newInstance(infoBean, picList, currentPosition);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, picShowFragment).commit();
                    iv_img_download.setVisibility(View.VISIBLE);
                    iv_video_download.setVisibility(View.GONE);
                } else {
                    // Video-first: the source is loaded now and isFirstPlayVideo is cleared, so
                    // switching back from pictures calls start() rather than reloading.
                    mAliyunVodPlayerView.setCoverUri(picList.get(0));
                    isShowPic = false;
                    isFirstPlayVideo = false;
                    tv_pic_line.setVisibility(View.GONE);
                    tv_video_line.setVisibility(View.VISIBLE);
                    tv_video_title.setTextColor(Color.parseColor("#ffffff"));
                    tv_pic_title.setTextColor(Color.parseColor("#999999"));
                    iv_img_download.setVisibility(View.GONE);
                    iv_video_download.setVisibility(View.VISIBLE);
                    mAliyunVodPlayerView.setLocalSource(videoUrl);
                }
            }
        }
    }

    /**
     * These ten views share the activity's onClick, which tells them apart by view id. The share
     * panel's buttons get their own anonymous listeners in initShareLayout instead.
     */
    private void initClickListener() {
        llBack.setOnClickListener(this);
        ll_video_download.setOnClickListener(this);
        llShare.setOnClickListener(this);
        tvQuotePrice.setOnClickListener(this);
        tvCallPhone.setOnClickListener(this);
        ll_pics_tab.setOnClickListener(this);
        ll_video_tab.setOnClickListener(this);
        rl_shoucang.setOnClickListener(this);
        rl_send_msg.setOnClickListener(this);
        tv_feed_back.setOnClickListener(this);
    }

    /**
     * Looks up the title bar, tabs, bottom bar and player views. It ends by calling
     * initShareLayout, so ed_info, pic_car and shareUtil exist before initData writes to them.
     */
    private void initFindViewById() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        ll_video_download = (LinearLayout) findViewById(R.id.ll_video_download);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        rl_title_bar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        tvQuotePrice = (TextView) findViewById(R.id.tv_quote_price);
        tvCallPhone = (TextView) findViewById(R.id.tv_call_phone);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout);
        // 视频/图片 tab
        ll_video_tab = (LinearLayout) findViewById(R.id.ll_video_tab);
        // The tab rows switch views, and the *_line views are underlines toggled to mark the
        // active tab.
        ll_pics_tab = (LinearLayout) findViewById(R.id.ll_pics_tab);
        tv_video_title = (TextView) findViewById(R.id.tv_video_title);
        tv_video_line = (TextView) findViewById(R.id.tv_video_line);
        tv_pic_title = (TextView) findViewById(R.id.tv_pic_title);
        tv_pic_line = (TextView) findViewById(R.id.tv_pic_line);

        //投诉反馈
        tv_feed_back = (TextView) findViewById(R.id.tv_feed_back);

        //收藏
        rl_shoucang = (RelativeLayout) findViewById(R.id.rl_shoucang);
        // Icon and label that initData and the favorite callbacks swap between the favorited and
        // plain states.
        shoucangimg = (ImageView) findViewById(R.id.shoucangimg);
        tv_shoucang = (TextView) findViewById(R.id.tv_shoucang);

        //发消息
        rl_send_msg = (RelativeLayout) findViewById(R.id.rl_send_msg);

        //底部操作（电话、收藏、发消息）
        ll_bottom_operation = (LinearLayout) findViewById(R.id.ll_bottom_operation);

        //视频控件
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        // The progress bar and the two download icons sit in the title bar; only one icon is
        // visible at a time, depending on whether pictures or video are shown.
        pb_video_progress = (ProgressBar) findViewById(R.id.pb_video_progress);
        iv_video_download = (ImageView) findViewById(R.id.iv_video_download);
        iv_img_download = (ImageView) findViewById(R.id.iv_img_download);
        initShareLayout();
    }

    /**
     * Builds the share panel. Each button composes its text and link from carid, cardetailmodel,
     * imageUrl and BradaDexApplication.appmobile when clicked, so the values loaded later by
     * initData are the ones used.
     */
    private void initShareLayout() {
        shareUtil = new ShareUtil(this);
        // 分享面板及各分享按钮监听
        weixinzhaopianlayout = (RelativeLayout) findViewById(R.id.weixinzhaopianlayout);
        // weixinzhaopianlayout and rl_cheyouquan are also made visible again each time the share
        // button opens the panel.
        weixinxiaochengxu = (RelativeLayout) findViewById(R.id.weixinxiaochengxu);
        rl_cheyouquan = (RelativeLayout) findViewById(R.id.rl_cheyouquan);
        weixinhaoyoutext = (TextView) findViewById(R.id.weixinhaoyoutext);
        weixinhaoyoutext.setText("微信小程序");

        fl_shareinfo = (FrameLayout) findViewById(R.id.fl_shareinfo);
        fl_edit = (FrameLayout) findViewById(R.id.fl_edit);
        ed_info = (EditText) findViewById(R.id.ed_shareinfo);
        pic_car = (SimpleDraweeView) findViewById(R.id.pic_car);
        // The share-info block is shown as soon as the panel is built; the panel itself stays
        // hidden until the share button sets shareLayout visible.
        fl_shareinfo.setVisibility(View.VISIBLE);
        fl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the edit frame makes the prefilled text editable and puts the cursor at
                // its end; the moments and qZone handlers read the edited text when they share.
                ed_info.setEnabled(true);
                ed_info.setFocusable(true);
                ed_info.setSelection(ed_info.getText().length());
            }
        });

        ((RelativeLayout) findViewById(R.id.weixinhaoyoulayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls sendMiniApps, the same share as the weixinxiaochengxu button, but
                // exceptions thrown while building its arguments are dropped here.
                try {
                    sendMiniApps();
                } catch (Exception e) {

                }
            }
        });

        ((RelativeLayout) findViewById(R.id.pyquanlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link format: HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" +
                // appmobile. Example: carid "88" and a null appmobile give
                // ".../details/88?actMobile=null".
                String url = SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile;
                shareUtil.weChatMomentWebShare(ed_info.getText().toString(), url, imageUrl);
            }
        });

        ((RelativeLayout) findViewById(R.id.weibolayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The toast appears before the share call, because the result arrives later
                    // through the callback.
                    Toast.makeText(CarDetailPicShowActivity.this, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
                    // The title embeds a second link built on HTTP_SERVICE_URLYUMING, while the
                    // url argument below uses HTTP_SERVICE_URLSHARE.
                    String title = "二手好车推荐:【" + cardetailmodel.getShortAreaName() + "】" + cardetailmodel.getYear() + cardetailmodel.getBrandFullName() + cardetailmodel.getColor() + cardetailmodel.getCarAuto() + "  " + SystemConstant.HTTP_SERVICE_URLYUMING + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile;
                    String url = SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile;
                    shareUtil.sinaWebShare(title, url, imageUrl);
                    // The callbacks show their toasts through runOnUiThread, so they work
                    // whichever thread ShareUtil invokes them on.
                    shareUtil.setShareCallBack(new ShareCallBack() {
                        @Override
                        public void onSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CarDetailPicShowActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CarDetailPicShowActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                } catch (Exception e) {

                }
            }
        });

        ((RelativeLayout) findViewById(R.id.qqkongjianlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Arguments in order: the edited text, the details link, a title, imageUrl, a
                    // fixed comment, the same title and the same link. The title repeats the
                    // 【area】year brand colour gearbox pattern.
                    shareUtil.qZoneShare(CarDetailPicShowActivity.this, ed_info.getText().toString()
                            , SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile
                            , "二手好车推荐:【" + cardetailmodel.getShortAreaName() + "】" + cardetailmodel.getYear() + cardetailmodel.getBrandFullName() + cardetailmodel.getColor() + cardetailmodel.getCarAuto()
                            , imageUrl
                            , "我对此分享内容的评论"
                            , "二手好车推荐:【" + cardetailmodel.getShortAreaName() + "】" + cardetailmodel.getYear() + cardetailmodel.getBrandFullName() + cardetailmodel.getColor() + cardetailmodel.getCarAuto()
                            , SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile);
                } catch (Exception e) {

                }

            }
        });

        ((RelativeLayout) findViewById(R.id.weixinzhaopianlayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds a multi-line summary, adding a line only when its field has a value.
                    // Example: brand "X", year "2015", journey "3.2", price "0" gives "【品牌车型】:X",
                    // "【上牌时间】:2015", "【行驶里程】:3.2万公里" and "【车辆价格】:面议".
                    String text = "";
                    if (cardetailmodel != null) {
                        text = "【品牌车型】:" + cardetailmodel.getBrandFullName();
                        if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
                            text = text + "\n【上牌时间】:" + cardetailmodel.getYear();
                        }
                        if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
                            text = text + "\n【行驶里程】:" + cardetailmodel.getJourney() + "万公里";
                        }

                        // An empty price, "面议" or "0" all print as 面议; any other value is followed
                        // by 万元.
                        if (TextUtils.isEmpty(cardetailmodel.getPrice())) {
                            text = text + "\n【车辆价格】:面议";
                        } else if (cardetailmodel.getPrice().equals("面议") || cardetailmodel.getPrice().equals("0")) {
                            text = text + "\n【车辆价格】:面议";
                        } else {
                            text = text + "\n【车辆价格】:" + cardetailmodel.getPrice() + "万元";
                        }
                    }

                    // The contact line prefers the logged-in user's appmobile and falls back to
                    // the seller's phone only when nobody is logged in.
                    if (userBean!=null) {
                        if (!TextUtils.isEmpty(userBean.getCompanyName())) {
                            text = text + "\n【公司名称】:" + userBean.getCompanyName();
                        }
                        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            text = text + "\n【联系方式】:" + BradaDexApplication.appmobile;
                        }else {
                            text = text + "\n【联系方式】:" +userBean.getMobliePhone();
                        }
                    }

                    // The actMobile query is added only when appmobile is set, unlike the other
                    // share links, which always append it.
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        text = text + "\n【查看详情】:" + SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid;
                    } else {
                        text = text + "\n【查看详情】:" + SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile;
                    }

                    Intent intent = new Intent(CarDetailPicShowActivity.this, ShareCarPicsActivity.class);
                    CarPicShareModel cps = new CarPicShareModel();
                    cps.setCarId(carid);
                    // A non-empty shareInfo from infoBean replaces the generated summary both in
                    // the "miaosu" extra and in the share model.
                    if (!TextUtils.isEmpty(shareInfo)) {
                        intent.putExtra("miaosu", shareInfo);
                        cps.setShareInfo(shareInfo);
                    } else {
                        intent.putExtra("miaosu", text);
                        cps.setShareInfo(text);
                    }
                    intent.putExtra("type", 0);
                    ArrayList<String> shareArr = cardetailmodel.getBigPicList();
                    intent.putStringArrayListExtra("piclist", shareArr);
                    if (cardetailmodel != null) {
                        // Each model field falls back to fixed placeholder text when empty, so the
                        // sharing screen always receives text for every field it copies here.
                        if (!TextUtils.isEmpty(cardetailmodel.getYear())) {
                            cps.setCardDate(cardetailmodel.getYear());
                        } else {
                            cps.setCardDate("上牌时间未知");
                        }

                        if (!TextUtils.isEmpty(cardetailmodel.getBrandFullName())) {
                            cps.setBrand(cardetailmodel.getBrandFullName());
                        } else {
                            cps.setBrand("品牌未知");
                        }

                        if (!TextUtils.isEmpty(cardetailmodel.getPrice())) {
                            cps.setPrice(cardetailmodel.getPrice() + "万");
                        } else {
                            cps.setPrice("价格未知");
                        }

                        if (!TextUtils.isEmpty(cardetailmodel.getJourney())) {
                            cps.setMile(cardetailmodel.getJourney() + "万公里");
                        } else {
                            cps.setMile("公里数未知");
                        }

                        if (!TextUtils.isEmpty(cardetailmodel.getCarAuto())) {
                            cps.setCarAuto(cardetailmodel.getCarAuto());
                        } else {
                            cps.setCarAuto("档位未知");
                        }

                        if (!TextUtils.isEmpty(cardetailmodel.getDischarge())) {
                            cps.setDischarge(cardetailmodel.getDischarge());
                        } else {
                            cps.setDischarge("排放未知");
                        }

                        if (!TextUtils.isEmpty(cardetailmodel.getType())) {
                            cps.setCarType(cardetailmodel.getType());
                        } else {
                            cps.setCarType("车型未知");
                        }

                        if (!TextUtils.isEmpty(cardetailmodel.getColor())) {
                            cps.setColor(cardetailmodel.getColor());
                        } else {
                            cps.setColor("颜色未知");
                        }

                        if (!TextUtils.isEmpty(cardetailmodel.getShortAreaName())) {
                            cps.setAddress(cardetailmodel.getShortAreaName());
                        } else {
                            cps.setAddress("地址未知");
                        }

                        if (userBean != null) {
                            // With no login name, the seller's own nickname or company, user name
                            // and phone are used.
                            if (TextUtils.isEmpty(userBean.getLoginname())) {
                                if (!TextUtils.isEmpty(userBean.getNickname())) {
                                    cps.setCompanyName(userBean.getNickname());
                                } else if (!TextUtils.isEmpty(userBean.getCompanyName())) {
                                    cps.setCompanyName(userBean.getCompanyName());
                                }

                                if (!TextUtils.isEmpty(userBean.getUserName())) {
                                    cps.setNickName(userBean.getUserName());
                                }

                                if (!TextUtils.isEmpty(userBean.getMobliePhone())) {
                                    cps.setPhone(userBean.getMobliePhone());
                                }
                            } else if (userBean.getLoginname().equals(BradaDexApplication.userinfo.getLoginname())) {
                                // When the car belongs to the current user, the company still
                                // comes from userBean, but the name and phone come from
                                // BradaDexApplication.userinfo.
                                if (!TextUtils.isEmpty(userBean.getNickname())) {//商圈会存在为null的现象
                                    cps.setCompanyName(userBean.getNickname());
                                } else if (!TextUtils.isEmpty(userBean.getCompanyName())) {
                                    cps.setCompanyName(userBean.getCompanyName());
                                }

                                if (!TextUtils.isEmpty(BradaDexApplication.userinfo.getName())) {
                                    cps.setNickName(BradaDexApplication.userinfo.getName());
                                }

                                if (!TextUtils.isEmpty(BradaDexApplication.userinfo.getMobile())) {
                                    cps.setPhone(BradaDexApplication.userinfo.getMobile());
                                }
                            } else {
                                // For any other owner the same seller fields as in the
                                // no-login-name case are used.
                                if (!TextUtils.isEmpty(userBean.getNickname())) {
                                    cps.setCompanyName(userBean.getNickname());
                                } else if (!TextUtils.isEmpty(userBean.getCompanyName())) {
                                    cps.setCompanyName(userBean.getCompanyName());
                                }

                                if (!TextUtils.isEmpty(userBean.getUserName())) {
                                    cps.setNickName(userBean.getUserName());
                                }

                                if (!TextUtils.isEmpty(userBean.getMobliePhone())) {
                                    cps.setPhone(userBean.getMobliePhone());
                                }
                            }
                        }
                        // The share model is attached only when cardetailmodel is non-null; the
                        // text in "miaosu" and the picture list are put on the intent before that
                        // check.
                        intent.putExtra("shareModel", cps);
                    }
                    startActivity(intent);
                } catch (Exception e) {

                }

            }
        });

        weixinxiaochengxu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not wrapped in try, unlike the weixinhaoyoulayout handler that makes the same
                // call.
                sendMiniApps();
            }
        });

        rl_cheyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarDetailPicShowActivity.this, ShareToCheyouquanActivity.class);
                // The text sent under "sharInfo" is area and brand joined by three spaces, taken
                // from infoBean rather than cardetailmodel.
                String sinaweiboinfo = infoBean.getShortAreaName() + "   " + infoBean.getBrandFullName();
                String url = SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile;
                intent.putExtra("sharInfo", sinaweiboinfo);
                intent.putExtra("carId", carid + "");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        ((RelativeLayout) findViewById(R.id.share_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole panel; the share button shows it again.
                shareLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Single handler for the title bar and bottom bar. The call, favorite, message and inquiry
     * cases first require a login: with no appmobile they open ToolLogin for result with request
     * code 100 and forward the "type" extra when it is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:// 返回
                finish();
                break;
            case R.id.ll_pics_tab:// 图片
                showPic();
                break;
            case R.id.ll_share:// 分享
                // Opening the panel also re-shows the picture-share and cheyouquan buttons inside
                // it.
                weixinzhaopianlayout.setVisibility(View.VISIBLE);
                rl_cheyouquan.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_video_download: // 下载图片/视频
                if (isShowPic) {//下载图片
                    // isShowPic becomes true only on paths that also create picShowFragment
                    // (showPic and the picture branches of initData), so the fragment exists here.
                    imgurl = picShowFragment.imgurl;
                    Intent intent = new Intent(CarDetailPicShowActivity.this, DownloadService.class);
                    intent.putExtra("url", imgurl);
                    // The receiver travels to DownloadService inside the intent. Its callbacks
                    // check isDestroyed and isFinishing because the download can end after the
                    // screen has closed.
                    DownloadReceiver mReceiver = new DownloadReceiver(new Handler());
                    mReceiver.setDownloadCallBack(new DownloadCallBack() {
                        @Override
                        public void downloadSuccess() {
                            if (!isDestroyed() && !isFinishing()) {
                                Toast.makeText(CarDetailPicShowActivity.this, "图片下载成功", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void downloadFail() {
                            if (!isDestroyed() && !isFinishing()) {
                                Toast.makeText(CarDetailPicShowActivity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void downloadUpdate(int progress) {

                        }
                    });
                    intent.putExtra("receiver", mReceiver);
                    startService(intent);
                } else {
                    // Stops a second concurrent video download; the user only sees a toast.
                    if (isDownloading) {
                        Toast.makeText(this, "视频下载中", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    isDownloading = true;
                    // The bar is shown before the service starts so that the first downloadUpdate
                    // has a visible bar to update.
                    pb_video_progress.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(CarDetailPicShowActivity.this, DownloadService.class);
                    intent.putExtra("url", videoUrl);
                    DownloadReceiver mReceiver = new DownloadReceiver(new Handler());
                    mReceiver.setDownloadCallBack(new DownloadCallBack() {
                        @Override
                        public void downloadSuccess() {
                            if (!isDestroyed() && !isFinishing()) {
                                // A successful download records isDownloadVideo, so later visits
                                // to the video view keep the grey icon, and clears isDownloading
                                // so the button works again.
                                isDownloadVideo = true;
                                isDownloading = false;
                                pb_video_progress.setVisibility(View.GONE);
                                iv_video_download.setImageResource(R.drawable.nav_icon_download_gray);
                                Toast.makeText(CarDetailPicShowActivity.this, "视频下载成功", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void downloadUpdate(int progress) {
                            if (!isDestroyed() && !isFinishing()) {
                                pb_video_progress.setProgress(progress);
                            }
                        }

                        @Override
                        public void downloadFail() {
                            if (!isDestroyed() && !isFinishing()) {
                                Toast.makeText(CarDetailPicShowActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    intent.putExtra("receiver", mReceiver);
                    startService(intent);
                }
                break;
            case R.id.ll_video_tab: // 视频
                // Same steps as the fragment's right-touch callback, but with no flag check; this
                // tab is hidden in picture-only mode, so it can only be tapped when a video
                // exists.
                isShowPic = false;
                tv_pic_line.setVisibility(View.GONE);
                tv_video_line.setVisibility(View.VISIBLE);
                tv_video_title.setTextColor(Color.parseColor("#ffffff"));
                tv_pic_title.setTextColor(Color.parseColor("#999999"));

                fl_container.setVisibility(View.GONE);
                // The first switch to video in picture-first mode loads the source; later switches
                // resume with start().
                if (isFirstPlayVideo) {
                    mAliyunVodPlayerView.setLocalSource(videoUrl);
                    isFirstPlayVideo = false;
                } else {
                    mAliyunVodPlayerView.start();
                }

                rl_title_bar.setBackground(null);
                iv_img_download.setVisibility(View.GONE);
                iv_video_download.setVisibility(View.VISIBLE);
                //无显示过进度条、但已下载过可直接设置下载图标和进度条
                if (isDownloadVideo) {
                    iv_video_download.setImageResource(R.drawable.nav_icon_download_gray);
                    pb_video_progress.setVisibility(View.GONE);
                } else {
                    iv_video_download.setImageResource(R.drawable.nav_icon_downloading);
                    pb_video_progress.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_send_msg: // 发消息
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(CarDetailPicShowActivity.this, ToolLogin.class);
                    String type = getIntent().getStringExtra("type");
                    if(!TextUtils.isEmpty(type)){
                        intent.putExtra("type",getIntent().getStringExtra("type"));
                    }
                    // Request code 100 is used for every login redirect on this screen.
                    startActivityForResult(intent, 100);
                } else {
                    // Reached only when appmobile is set, so the login check inside addCheLiao
                    // takes its else branch here.
                    addCheLiao();
                }
                break;
            case R.id.rl_shoucang: // 收藏
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(CarDetailPicShowActivity.this, ToolLogin.class);
                    String type = getIntent().getStringExtra("type");
                    if(!TextUtils.isEmpty(type)){
                        intent.putExtra("type",getIntent().getStringExtra("type"));
                    }
                    startActivityForResult(intent, 100);
                } else {
                    try {
                        favorite();
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.tv_call_phone:// 一键拨打
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(CarDetailPicShowActivity.this, ToolLogin.class);
                    String type = getIntent().getStringExtra("type");
                    if(!TextUtils.isEmpty(type)){
                        intent.putExtra("type",getIntent().getStringExtra("type"));
                    }
                    startActivityForResult(intent, 100);
                } else {
                    callClick();
                }
                break;
            case R.id.tv_feed_back:// 投诉反馈
                // The feedback screen receives the car id, the first small picture and a title
                // built from infoBean.
                Intent feedbackIntent = new Intent();
                feedbackIntent.setClass(CarDetailPicShowActivity.this, CarFeedbackActivity.class);
                feedbackIntent.putExtra("carId", infoBean.getCarId());
                feedbackIntent.putExtra("carPic", infoBean.getFirstSmallPic());
                String shortAreaName = infoBean.getShortAreaName();
                String year = infoBean.getYear();
                String brandFullName = infoBean.getBrandFullName();
                StringBuffer buffer = new StringBuffer();
                // The area and its brackets are added only when the area is non-empty. Example:
                // area "", year "2016", brand "B" gives "2016 B"; StringBuffer appends a null year
                // or brand as "null".
                if (!TextUtils.isEmpty(shortAreaName)) {
                    buffer.append("【");
                    buffer.append(shortAreaName);
                    buffer.append("】");
                }
                buffer.append(year);
                buffer.append(" ");
                buffer.append(brandFullName);
                feedbackIntent.putExtra("carTitle", buffer.toString());
                startActivity(feedbackIntent);
                break;
            case R.id.tv_quote_price:// 我要询价
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(CarDetailPicShowActivity.this, ToolLogin.class);
                    String type = getIntent().getStringExtra("type");
                    if(!TextUtils.isEmpty(type)){
                        intent.putExtra("type",getIntent().getStringExtra("type"));
                    }
                    startActivityForResult(intent, 100);
                } else {
                    quotePrice();
                }
                break;
        }
    }


    /**
     * 添加车聊
     */
    private void addCheLiao() {
        // Calls census(19), then opens the seller-chat panel. The panel and its list are built
        // once and reused, so later calls only make the panel visible again.
        census(19);
        // 没登陆跳到登陆
        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            // Login redirect without a request code, unlike the onClick cases.
            Intent intent = new Intent();
            intent.setClass(CarDetailPicShowActivity.this, ToolLogin.class);
            startActivity(intent);
        } else {
            // An empty seller list shows a toast and never builds the panel.
            if (sellsList.size() <= 0) {
                Toast.makeText(CarDetailPicShowActivity.this,
                        "该车商还未开通该功能", Toast.LENGTH_SHORT).show();
                return;
            }

            // The panel view is looked up only on first use; this null check is also what stops
            // the adapter and listener from being created twice.
            if (newdetailcarchatlayout == null) {
                newdetailcarchatlayout = (RelativeLayout) findViewById(R.id.newdetailcarchatlayout);
                ListView list_sells = (ListView) newdetailcarchatlayout.findViewById(R.id.list_sells);
                carSellAdapter = new CarSellsAdapter(this);
                carSellAdapter.setlist(sellsList);
                list_sells.setAdapter(carSellAdapter);
                // Each tap records a clue with type "4" before anything else, then opens a chat
                // with the seller in that row. The adapter's first and last rows are placeholder
                // entries, not sellers.
                list_sells.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            addClue("4");
                            final CarSells item = (CarSells) carSellAdapter
                                    .getItem(position);
                            if (item != null) {
                                Intent intent = new Intent(CarDetailPicShowActivity.this, ChatActivity.class);
                                Bundle bundle = new Bundle();
                                if (item == null) {
                                    Toast.makeText(CarDetailPicShowActivity.this, "请先选择销售人员", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // A seller whose mobile equals the logged-in user's number is
                                // refused, because a user cannot chat with themselves.
                                if (item.getMobile().equals(BradaDexApplication.getInstance().appmobile)) {
                                    Toast.makeText(CarDetailPicShowActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                User user = null;
                                try {
                                    // Looks the seller up by mobile in the local friend map; any
                                    // exception leaves user null, so the friend-request path runs.
                                    Map<String, User> fM = HuanXinContractFriends.getfiends();
                                    if (fM != null && fM.size() > 0)
                                        if (fM.containsKey(item.getMobile()) == true)
                                            user = fM.get(item.getMobile());
                                } catch (Exception e) {

                                }
                                bundle.putString("userId", item.getHuanxinid());
                                bundle.putString("userName", item.getName());
                                bundle.putString("toChatUserHead", item.getPhoto());
                                //经纪人在聊天界面上面显示车辆信息需要的参数
                                String carID = infoBean.getCarId();
                                String title = infoBean.getYear() + " " + infoBean.getBrandFullName();//标题
                                title = StringUtil.ToDBC(title);//将中文字符串全角的转成半角
                                title = StringUtil.stringFilter(title);
                                String photo = infoBean.getFirstSmallPic();

                                // An existing friend gets an extension message carrying the car
                                // id, title, picture and seller mobile, and then the chat opens at
                                // once.
                                if (user != null) {//已是好友，直接聊天
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("carID", carID);
                                    map.put("title", title);
                                    map.put("photo", photo);
                                    map.put("actMobile", item.getMobile());
                                    HxMessageManager.getInstance().sendExtendMessage(title,map,item.getHuanxinid(),0,null);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {//加好友，再进行聊天
                                    // Builds a User from the seller row and hands it to
                                    // tianjiahaoyou; the chat opens only after the server accepts
                                    // the request.
                                    User user1 = new User();
                                    user1.setHuanxinid(item.getHuanxinid());
                                    user1.setUsername(item.getName());
                                    user1.setName(item.getName());
                                    user1.setPhoto(item.getPhoto());
                                    user1.setMobile(item.getMobile());
                                    tianjiahaoyou(item.getName(), item.getMobile(), user1, carID, title, photo);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }

            newdetailcarchatlayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sends a GET to HxServiceUrl.TIANJIAHAOYOU with the current user's credentials, the seller's
     * mobile as userB and the seller's name as remark. The response goes to result_code with the
     * prepared user and car data; a failure is ignored, so nothing opens.
     */
    private void tianjiahaoyou(String username, String mobile, final User user, final String carID1, final String title1, final String photo1) {
        try {
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.getInstance().appmobile);
            params.put("apptoken", BradaDexApplication.getInstance().apptoken);
            params.put("userB", mobile);
            params.put("remark", username);
            final Activity activity = this;
            // The activity is captured in a final local so the callback can pass it on to
            // result_code.
            CustomerHttpClient.execute(activity, HxServiceUrl.TIANJIAHAOYOU, params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String result) {
                            result_code(result, user, activity, carID1, title1, photo1);
                        }

                        @Override
                        public void executeFailure(String error) {
                        }

                        @Override
                        public void executeSuccess() {
                        }
                    }
                    , false);
        } catch (Exception e) {

        }
    }

    /**
     * Opens the chat only on a success response. The user is added to the friend maps by mobile
     * and by huanxin id, the car extension message is sent, and ChatActivity starts with "haoyou"
     * set to 1.
     */
    private void result_code(String result, final User user, final Activity activity, final String carID1, final String title1, final String photo1) {
        try {
            JsonObject code = JsonUtil.jsonToGoogleJsonObject(result);
            // Gson's toString keeps the quotes of a string value, so {"message":"success"} gives
            // "\"success\"" and matches, while any other message or a missing field does nothing.
            if (code != null && code.has("message") && code.get("message").toString().equals("\"success\"")) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (user == null) {
                            return;
                        }
                        // The user is stored under both keys so that lookups by mobile, as in
                        // addCheLiao, and by huanxin id both find the new friend.
                        HuanXinContractFriends.addfriend("" + user.getMobile(), user);
                        HuanXinContractFriends.addfriendbyid("" + user.getHuanxinid(), user);
                        Intent intent = new Intent(activity, ChatActivity.class);
                        intent.putExtra("haoyou", 1);
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", user.getHuanxinid());
                        bundle.putString("userName", "" + user.getUsername());
                        bundle.putString("toChatUserHead", user.getPhoto());
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("carID", carID1);
                        map.put("title", title1);
                        map.put("photo", photo1);
                        HxMessageManager.getInstance().sendExtendMessage(title1,map,user.getHuanxinid(),0,null);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 提交聊车线索
     */
    private void addClue(String typePage) {
        // Sends carId, the type code and the user's credentials to HxServiceUrl.saverequire. All
        // three callbacks are empty, so the result never reaches the UI.
        Map<String, String> params = new HashMap<>();
        params.put("carId", carid);
        params.put("type", typePage);
        params.put("appmobile", BradaDexApplication.getInstance().appmobile);
        params.put("apptoken", BradaDexApplication.getInstance().apptoken);
        CustomerHttpClient.execute(CarDetailPicShowActivity.this, HxServiceUrl.saverequire, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                    @Override
                    public void executeSuccess() {
                    }
                }, false);
    }

    /**
     * 收藏/取消收藏车辆
     */
    private void favorite() {
        // Chooses the request from the local flag, which stays unchanged until a response with a
        // positive message arrives.
        if (isAddFavorite) {
            deleteshouchang();
        } else {
            shouchang();
        }
    }

    /**
     * 取消收藏
     */
    private void deleteshouchang() {
        // Sends the car id under "carIds" and the user's mobile under "number" to
        // delfavorites.json. On success the plain icon is restored, isAddFavorite becomes false,
        // and an EventBusSkip with code 127 is posted to other subscribers.
        Map<String, String> params = new HashMap<String, String>();
        params.put("carIds", String.valueOf(carid));
        params.put("number", BradaDexApplication.appmobile);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/delfavorites.json",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // The callback returns early once the activity is finishing or destroyed,
                        // so no UI is touched after close.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The result is parsed with "carVo" as the data key; a false
                                // message shows the server's error text and keeps the current
                                // favorite state.
                                ResultObject object = StringUtil.getResultData(result, "carVo");
                                if (!object.isMessage()) {
                                    Toast.makeText(CarDetailPicShowActivity.this, object.getErrMsg(), Toast.LENGTH_LONG).show();
                                    return;
                                }

                                isAddFavorite = false;
                                shoucangimg.setImageResource(R.drawable.icon_collection);
                                tv_shoucang.setText("收藏");
                                EventBus.getDefault().post(new EventBusSkip<>(127));
                                tv_shoucang.setTextColor(Color.parseColor("#999999"));
                                Toast.makeText(CarDetailPicShowActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                    @Override
                    public void executeSuccess() {
                    }
                }, false);
    }

    /**
     * 收藏车辆
     */
    private void shouchang() {
        // Adds the favorite through HxServiceUrl.SAVEREQUIRE with type "14". Success mirrors
        // deleteshouchang: the highlighted icon, orange text, isAddFavorite true and the same
        // event code 127.
        Map<String, String> params = new HashMap<String, String>();
        params.put("carId", String.valueOf(carid));
        params.put("type", String.valueOf(14));
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.SAVEREQUIRE, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultObject object = StringUtil.getResultData(result, "carVo");
                                if (!object.isMessage()) {
                                    Toast.makeText(CarDetailPicShowActivity.this, object.getErrMsg(), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                isAddFavorite = true;
                                shoucangimg.setImageResource(R.drawable.icon_collection_pre);
                                tv_shoucang.setText("已收藏");
                                EventBus.getDefault().post(new EventBusSkip<>(127));
                                tv_shoucang.setTextColor(Color.parseColor("#ff6600"));
                                Toast.makeText(CarDetailPicShowActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                    @Override
                    public void executeSuccess() {
                    }
                }, false);
    }

    /**
     * 微信小程序
     */
    private void sendMiniApps() {
        // Passes a web-page link on HTTP_SERVICE_URLYUMING, a mini-program path
        // "pages/findcar/findcar?id=" plus carid, a title of year followed by brand, and imageUrl
        // to ShareUtil.
        shareUtil.weChatMiniAppShare(SystemConstant.HTTP_SERVICE_URLYUMING + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile,
                "pages/findcar/findcar?id=" + carid, cardetailmodel.getYear() + cardetailmodel.getBrandFullName(), imageUrl);
    }

    /**
     * 询价
     */
    private void quotePrice() {
        // Calls census(20), picks a seller and opens OfferPriceActivity with that seller, type "3"
        // and the car model. Any exception is printed and the screen stays where it is.
        try {
            census(20);
            if (sellsList == null || sellsList.size() <= 0) {
                Toast.makeText(this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
                return;
            }

            if (infoBean == null) {
                Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                return;
            }

            CarSells carsell = null;
            // Prefers the seller whose mobile matches the car's phone number. Example: sellers
            // A(111) and B(222) with phone 222 choose B; with phone 333 the loop finds none and A,
            // the first, is used.
            for (int i = 0; i < sellsList.size(); i++) {
                if (infoBean.getPhoneNumber().equals(sellsList.get(i).getMobile())) {
                    carsell = sellsList.get(i);
                    break;
                }
            }
            if (carsell == null) {
                carsell = sellsList.get(0);
            }

            CarDetailModel model = infoBean.getCarDetailModel();
            if (carsell == null || model == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("carsell", carsell);
            intent.putExtra("type", "3");
            intent.putExtra("cardetailmodel", model);
            // A hot car sends uptype 357 and a personal car 362; when neither is set the extra is
            // left out.
            if (infoBean.isHotcar()) {
                intent.putExtra("uptype", 357);
            } else if (infoBean.isPersonalcar()) {
                intent.putExtra("uptype", 362);
            }
            intent.setClass(this, OfferPriceActivity.class);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so one value is shared by all instances; initViews overwrites it with the
     * "isPersonCar" extra, which may be null.
     */
    private static String isPersonCar = "0";//是否是个人车源

    /**
     * 拨打电话
     */
    private void callClick() {
        // State "1" stops with a toast before any request. For logged-in users two tracking
        // requests are sent, and the phone lookup runs in every case that passes the state check.
        if ("1".equals(infoBean.getState())) {
            Toast.makeText(this, "此车辆已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tracking requests need the user's credentials, so they are sent only when appmobile
        // is set.
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            xiansuo(infoBean.getCarId());
            addLine(infoBean.getCarId());//加入预约行为
        }

        //获取电话号码，去拨打电话
        getPhone(infoBean.getCarId());
    }

    /**
     * 个人车源
     *
     * @param carid 车辆id
     */
    private void getPersonalPhone(String carid) {
        // Asks GET_CALL_PHONE for a number with only the car id. When "mobile" is present and
        // non-empty, dashes are removed and the dialer opens; otherwise a toast reports the
        // failure.
        Map<String, String> params = new HashMap<>();
        params.put("id", carid);
        CustomerHttpClient.execute(this, HxServiceUrl.GET_CALL_PHONE, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    if (obj.has("mobile")) {
                                        String mobile = obj.getString("mobile");
                                        if (TextUtils.isEmpty(mobile)) {
                                            showToast("获取号码失败", Toast.LENGTH_SHORT);
                                        }
                                        if (!TextUtils.isEmpty(mobile)) {
                                            // Example: "12-34-56" becomes "123456" before it is
                                            // put into the tel: URI.
                                            mobile = mobile.replace("-", "");
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.DIAL");
                                            Uri data = Uri.parse("tel:" + mobile);
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    } else {
                                        showToast("获取号码失败", Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("获取号码失败", Toast.LENGTH_SHORT);
                            }
                        });

                    }

                    @Override
                    public void executeSuccess() {
                    }
                }, false);
    }

    /**
     * Requests the seller's number from GET_USER_PHONE and branches on the JSON reply: a
     * "vipnonumber" message offers payment, a "mobile" field opens the dialer, a "noVip" msg
     * offers the VIP screen, and anything else shows the message text.
     */
    private void getPhone(final String carid) {
        Map<String, String> params = new HashMap<>();
        params.put("id", carid);
        CustomerHttpClient.execute(this, HxServiceUrl.GET_USER_PHONE, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    // This check runs first and returns, so a reply with both this
                                    // message and a mobile never reaches the dialer.
                                    if (obj.has("message") && "vipnonumber".equals(obj.getString("message"))) {
                                        // Concatenating with "" turns whatever JSON value
                                        // callPhoneMoney holds into text for both the dialog and
                                        // the payment model.
                                        final String payMoney = obj.get("callPhoneMoney") + "";
                                        AlertDialog.Builder builder = new AlertDialog.Builder(CarDetailPicShowActivity.this);
                                        builder.setTitle("温馨提示");
                                        builder.setMessage("今日联系次数已达上限，继续联系请支付" + payMoney + "元/辆车！");
                                        builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The payment model carries the car id and the
                                                // quoted price together with fixed type codes that
                                                // HxPayPopWindow receives as they are.
                                                HxPayModel hxPayModel=new HxPayModel();
                                                hxPayModel.setChildType("dialing");
                                                hxPayModel.setTypeId(carid);
                                                hxPayModel.setPrice(payMoney);
                                                hxPayModel.setType("15");
                                                hxPayModel.setPaytype("1");
                                                HxPayPopWindow window=new HxPayPopWindow(CarDetailPicShowActivity.this);
                                                window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                window.setFocusable(true);
                                                window.registerLister(new HxPayPopWindow.SuccessListener() {
                                                    @Override
                                                    public void paysuccess() {

                                                    }

                                                    @Override
                                                    public void paycancel() {

                                                    }
                                                });
                                                window.sethxPayModel(hxPayModel);
                                                // The popup is shown at the bottom centre of the
                                                // window that holds tvCallPhone.
                                                window.showAtLocation(tvCallPhone, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                        });
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        AlertDialog create = builder.create();
                                        create.show();

                                        return;
                                    }

                                    // ACTION_DIAL opens the dialer with the number filled in; it
                                    // does not place the call.
                                    if (obj.has("mobile")) {
                                        String mobile = obj.getString("mobile");

                                        if (TextUtils.isEmpty(mobile)) {
                                            showToast("获取号码失败", Toast.LENGTH_SHORT);
                                        }

                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.DIAL");
                                        Uri data = Uri.parse("tel:" + mobile);
                                        intent.setData(data);
                                        startActivity(intent);
                                    } else if (obj.has("msg") && "noVip".equals(obj.getString("msg"))) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(CarDetailPicShowActivity.this);
                                        builder.setTitle("需开通买车VIP才能继续拨打电话");
                                        builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int whichButton) {
                                                        dialog.dismiss();
                                                        // The VIP screen is opened with typepage "1021".
                                                        Intent insertIntent = new Intent(CarDetailPicShowActivity.this, MyVipReactActivity.class);
                                                        insertIntent.putExtra("typepage", "1021");
                                                        startActivity(insertIntent);
                                                    }
                                                });

                                        builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int whichButton) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        AlertDialog alertdialog = builder.create();
                                        alertdialog.show();
                                    } else {
                                        // When "message" is missing, getString throws a
                                        // JSONException, which the catch below prints, so no toast
                                        // appears.
                                        showToast("" + obj.getString("message"), Toast.LENGTH_SHORT);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("获取号码失败", Toast.LENGTH_SHORT);
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }
                }, false);
    }


    /**
     * 线索
     *
     * @param id 车辆id
     */
    private void xiansuo(String id) {
        // Sends the car id and the user's credentials to dialcarphone.json; the response is
        // ignored.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/dialcarphone.json",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }

    /**
     * @param id 车辆id
     */
    private void addLine(String id) {
        // Sends carId and the user's credentials to require/saveReserve.json; the response is
        // ignored.
        HashMap<String, String> params = new HashMap<>();
        params.put("carId", id);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "require/saveReserve.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }


    /**
     * A non-static inner class, because the confirm row's click handler hides the activity's
     * newdetailcarchatlayout. Its list holds the sellers between two placeholder rows added by
     * setlist.
     */
    public class CarSellsAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<CarSells> carsellList = new ArrayList<>();

        public CarSellsAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * This keeps a copy of the caller's list and inserts two blank CarSells rows into the
         * copy: index 0 becomes the description row and the last index the confirm row. For
         * example, 2 sellers become 4 entries, with the sellers at 1 and 2. sellsList in the
         * activity keeps only the sellers, so the price inquiry still picks a real one after the
         * chat panel opens.
         */
        public void setlist(List<CarSells> carsellList) {
            this.carsellList = new ArrayList<>(carsellList);
            this.carsellList.add(new CarSells());
            this.carsellList.add(0, new CarSells());
        }

        @Override
        public int getCount() {
            return carsellList.size();
        }

        @Override
        public Object getItem(int position) {
            // A position at or past the end returns null instead of throwing.
            if (position >= getCount()) {
                return null;
            }
            return carsellList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through the holder pattern. Each branch sets the visibility of all
         * three sections because a recycled view may still carry another row type's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            CarViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new CarViewHolder();
                view = mInflater.inflate(R.layout.row_contactsells, null);
                viewHolder.sell_touxiang = (SimpleDraweeView) view.findViewById(R.id.sell_touxiang);
                viewHolder.sell_name = (TextView) view.findViewById(R.id.sell_name);
                viewHolder.itemlayout = (RelativeLayout) view.findViewById(R.id.itemlayout);
                viewHolder.queding_layout = (RelativeLayout) view.findViewById(R.id.queding_layout);
                viewHolder.miaosulayout = (RelativeLayout) view.findViewById(R.id.miaosulayout);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (CarViewHolder) view.getTag();
            }

            //描述
            if (position == 0) {
                // Row 0 shows only the description section.
                viewHolder.miaosulayout.setVisibility(View.VISIBLE);
                viewHolder.itemlayout.setVisibility(View.GONE);
                viewHolder.queding_layout.setVisibility(View.GONE);
            }
            //确定
            else if (position == carsellList.size() - 1) {
                // The last row shows only the confirm button, and tapping it hides the chat panel.
                viewHolder.miaosulayout.setVisibility(View.GONE);
                viewHolder.itemlayout.setVisibility(View.GONE);
                viewHolder.queding_layout.setVisibility(View.VISIBLE);
                viewHolder.queding_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newdetailcarchatlayout.setVisibility(View.GONE);
                    }
                });

            }
            //销售人员
            else {
                // Every other row is a seller; its name is always set, and the avatar is loaded
                // only when the photo URL is non-blank and contains "jpg".
                viewHolder.miaosulayout.setVisibility(View.GONE);
                viewHolder.itemlayout.setVisibility(View.VISIBLE);
                viewHolder.queding_layout.setVisibility(View.GONE);
                final CarSells carsell = carsellList.get(position);
                if (carsell == null) {
                    return null;
                }

                viewHolder.sell_name.setText(carsell.getName());
                if (carsell.getPhoto() != null && !carsell.getPhoto().trim().equals("")) {
                    if (carsell.getPhoto().contains("jpg")) {
                        try {
                            Uri uri = Uri.parse(carsell.getPhoto().trim());

                            //设置图片地址
                            viewHolder.sell_touxiang.setImageURI(uri);
                        } catch (Exception e) {

                        }
                    }

                }
            }
            return view;
        }

        /**
         * Holds the five views of row_contactsells so getView finds them once per inflated row.
         */
        public class CarViewHolder {
            public RelativeLayout itemlayout;
            public RelativeLayout queding_layout;
            public RelativeLayout miaosulayout;
            public SimpleDraweeView sell_touxiang;
            public TextView sell_name;
        }

    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy and the field is cleared, so the null
        // checks in onResume and onStop skip it from then on.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView=null;
        }
        super.onDestroy();
    }
}
