/*
 * Runs a vertically paged feed of short car videos, and one shared player view moves into
 * whichever page is selected. Paging calls onPageSelected. It records the current position, may
 * ask the host for more items, and calls playVideo. playVideo either plays a stored URL or fetches
 * the video detail first, then fills the page's overlay through setVideoDetailData. Most server
 * replies are handed to CommonUtils.runOnUIThread and write into videoList, mCurrentHolder and
 * currentPos, so those three must describe the page on screen. A video with analysis tags also
 * gets a horizontal list of timed cars inside the player controls, and that list and the seek bar
 * follow each other in both directions.
 */
package com.bradadex.ui.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.aliyunplayerview.view.control.ControlView2;
import com.hx.aliyunplayerview.widget.AliyunVodPlayerView2;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.VideoDetailCarListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VideoCarListBean;
import com.bradadex.model.VideoDetailBean;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.LogUtils;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.OfferPricePopwindow;
import com.bradadex.view.videorecycler.VideoPlayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built on VideoPlayAdapter, whose onPageSelected hook starts all playback here. Binding only
 * wires the per-item close and delete buttons.
 */
public class VideoRecyclerAdapter extends VideoPlayAdapter<VideoRecyclerAdapter.ViewHolder> {
    /**
     * Used to inflate layouts, build dialogs and toasts, and start activities from the click
     * handlers.
     */
    private Context context;
    /**
     * Holder for the selected page, built again from its item view in onPageSelected. Player
     * listeners and network replies write their views through this field, so a late reply lands on
     * whatever page is current when it arrives.
     */
    private ViewHolder mCurrentHolder;
    /**
     * Index in videoList of the selected page. getVideoDetail compares against it to drop stale
     * replies, and the like, unlike, attention and share code read the item at this index.
     */
    private int currentPos = 0;
    /**
     * The list passed to the constructor. Items are edited in place and one is removed on delete;
     * a null list counts as empty in getItemCount.
     */
    private List<VideoRecyclerBean> videoList = null;
    private OperateListener operateListener;
    /**
     * Uploader id of the current video, set by each setVideoDetailData call and read by the call,
     * WeChat, attention and profile handlers.
     */
    private String appUserId;
    /**
     * Set only in the full car-card branch of setVideoDetailData; the assess, car-card and
     * offer-price handlers read it.
     */
    private String carId;
    /**
     * Cover and description of the current video, kept for the share handler.
     */
    private String videoCover;
    private String videoDes;
    /**
     * Anchor for the offer-price popup; while it is null the popup is created but not shown.
     */
    private View popShowView;
    /**
     * Cars recognized in the current video, replaced by each successful getCarList reply that has
     * at least one car.
     */
    private List<VideoCarListBean.CommonResultBean.CarListBean> videoCarList = new ArrayList<>();
    /**
     * Each car's time in milliseconds, read by index from the seek bar listener and from the car
     * list scroll and click handlers. For example, a car at second 12 is stored as 12000.
     */
    private List<Integer> videoCarTimeList = new ArrayList<>();
    /**
     * Ids of fetched videos whose detail reported IsAnalysisTag "1".
     */
    private Set<String> analysisTagVideoIds = new HashSet<>();
    /**
     * The single player view used by every page. playVideo moves it between pages instead of
     * creating one per page.
     */
    private AliyunVodPlayerView2 mPlayerView;
    /**
     * Counted in seconds: it is applied once, 500 ms after the first frame, as videoSeekTime *
     * 1000. It is then reset to 0, so later pages start from the beginning.
     */
    private int videoSeekTime = 0; //从哪个时刻开始播放
    /**
     * Car list view created in getCarList. It stays null until a tagged video's car list arrives,
     * and the seek bar listener reads it inside a try block.
     */
    private RecyclerView rvList;

    /**
     * Creates and configures the shared player once. The player is attached to no layout until
     * playVideo adds it to the selected page.
     */
    public VideoRecyclerAdapter(Context context, List<VideoRecyclerBean> data) {
        this.context = context;
        this.videoList = data;
        mPlayerView = new AliyunVodPlayerView2(context);
        //播放时保持屏幕常亮
        mPlayerView.setKeepScreenOn(true);
        //开启本地缓存
        mPlayerView.setPlayingCache(true, BradaDexApplication.cachePath, 60, 300L);
        //播放器自动播放
        mPlayerView.setAutoPlay(true);
        //播放完成不自动重播
        mPlayerView.setCirclePlay(false);
        //关闭播放器日志输出功能
        mPlayerView.disableNativeLog();
        // On a switch to mobile data, the current page's fl_bg layer is hidden. Nothing happens if
        // no page has been selected yet.
        mPlayerView.setOnNetChangedListener(new AliyunVodPlayerView2.OnNetChangedListener() {
            @Override
            public void netChangeTo4G() {
                if (mCurrentHolder != null)
                    mCurrentHolder.fl_bg.setVisibility(View.GONE);
            }
        });

        // When playback ends, the current page's replay overlay is shown. tv_replay later hides it
        // again and restarts the source.
        mPlayerView.setOnCompletionListener(new AliyunVodPlayerView2.OnCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtils.log("VideoRecyclerAdapter", "onCompletion");
                if (mCurrentHolder != null)
                    mCurrentHolder.rl_replay.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Inflated with attachToRoot false, so the RecyclerView adds the item view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_recycler, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Wires only the close and delete buttons. The video and its overlay are filled later for the
     * selected page, not at bind time.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (operateListener != null)
                    operateListener.close();
            }
        });
        // Delete is offered only when the global videoDelCompetence flag is "1". Otherwise the
        // button is hidden, so a recycled holder never keeps a delete button from an earlier bind.
        if ("1".equals(BradaDexApplication.videoDelCompetence)) {
            holder.tv_video_delete.setVisibility(View.VISIBLE);
            holder.tv_video_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("是否删除该视频？");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the position captured at bind time. After a successful delete,
                            // notifyDataSetChanged rebinds the holders with fresh positions.
                            delCarVideo(videoList.get(position).getVideoId(), position);
                        }
                    });

                    // Cancel only dismisses the dialog.
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    dialog.create().show();
                }
            });
        } else {
            holder.tv_video_delete.setVisibility(View.GONE);
        }
        // Each bind hides the car list container in the shared player controls and this page's
        // divider. getCarList shows both again for a tagged video.
        mPlayerView.getControlView().setListContanierGone();
        holder.fl_divider.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    /**
     * Called when paging settles on a page. Order matters here: mCurrentHolder and currentPos are
     * set before playVideo, because playVideo and every listener it installs work through them.
     */
    @Override
    public void onPageSelected(int position, View itemView) {
        // Builds a new ViewHolder from itemView instead of looking up the bound one, so its views
        // are always those on screen.
        mCurrentHolder = new ViewHolder(itemView);
        LogUtils.log("VideoRecyclerAdapter", "onPageSelected==" + position + "--" + videoList.get(position).getVideoCover());
        // fl_bg is shown for the new page and hidden 500 ms after its first frame. The replay
        // overlay left by a finished video is also cleared.
        mCurrentHolder.fl_bg.setVisibility(View.VISIBLE);
        currentPos = position;
        mCurrentHolder.rl_replay.setVisibility(View.GONE);
        // 如果拉到倒数第三个需要主动请求api更新下一批数据
        if (videoList.size() - currentPos <= 3) {
            if (operateListener != null)
                operateListener.loadNext();
        }
        playVideo(position);
    }

    /**
     * Start offset in seconds for the next video to reach its first frame. Set it before that page
     * is selected.
     */
    public void setVideoSeekTime(int videoSeekTime) {
        this.videoSeekTime = videoSeekTime;
    }

    /**
     * Reattaches the shared player to the current page and replaces its listeners for this video.
     * It then either plays the stored URL or fetches the detail first.
     */
    private void playVideo(final int itemPosition) {
        // Replacing the listener on each call means only the latest video's first frame hides the
        // cover. The 500 ms delay keeps fl_bg up until playback has started and then applies any
        // pending seek. For example, videoSeekTime 15 sets the control position and seeks to 15000
        // ms, then resets to 0.
        mPlayerView.setOnFirstFrameStartListener(new AliyunVodPlayerView2.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                LogUtils.log("VideoRecyclerAdapter", "onFirstFrameStart--" + itemPosition);
                mCurrentHolder.iv_cover.setVisibility(View.GONE);
                CommonUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCurrentHolder.fl_bg.setVisibility(View.GONE);
                        if (videoSeekTime != 0) {
                            mPlayerView.getControlView().setVideoPosition(videoSeekTime * 1000);
                            mPlayerView.seekTo(videoSeekTime * 1000);
                            videoSeekTime = 0;
                        }
                    }
                }, 500L);
            }
        });
        // A View can have only one parent, so the player leaves the previous page's fl_video
        // before it is added here. When it already sits in this page, nothing moves.
        if (mPlayerView.getParent() != mCurrentHolder.fl_video) {
            if (mPlayerView.getParent() != null) {
                ((FrameLayout) mPlayerView.getParent()).removeView(mPlayerView);
            }
            mCurrentHolder.fl_video.addView(mPlayerView);
        }
        // Keeps the car list in step with playback. It finds the first car whose time lies within
        // 1000 ms either side of the progress and scrolls that car to the left edge. For example,
        // progress 12500 checks 11500 to 13500, so a car at 12000 ms matches. Entries of 0 are
        // skipped.
        mPlayerView.getControlView().setSeekBarChangeListener(new ControlView2.SeekBarChangeListener() {
            @Override
            public void progress(int progress) {
                // Any exception while scrolling the list is caught and printed, so dragging the
                // seek bar still works.
                try {
                    LogUtils.log("progress=", progress + "");
                    int start = progress - 1000;
                    int end = progress + 1000;
                    int size = videoCarTimeList.size();
                    for (int i = 0; i < size; i++) {
                        int value = videoCarTimeList.get(i);
                        if (start <= value && value <= end && value != 0) {
                            LogUtils.log("index=", i + "");
                            ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // An empty URL means the item has never been fetched, so getVideoDetail fills it in and
        // shows the overlay. Once a fetch has stored the URL, later visits play at once from the
        // stored fields.
        if (TextUtils.isEmpty(videoList.get(itemPosition).getVideoUrl())) {
            getVideoDetail(videoList.get(itemPosition).getVideoId(), itemPosition);
        } else {
            LogUtils.log("VideoRecyclerAdapter", "setLocalSource--" + videoList.get(itemPosition).getVideoUrl());
            // The stored URL goes to setLocalSource. Autoplay, set in the constructor, starts
            // playback without a separate start call.
            mPlayerView.setLocalSource(videoList.get(itemPosition).getVideoUrl());
            setVideoDetailData(videoList.get(itemPosition), itemPosition);
            // Car lists are not kept between visits, so a tagged video reloads its list each time
            // its page is selected. isSlidLeft is cleared so the first idle scroll snaps to the
            // first visible car.
            if (analysisTagVideoIds.contains(videoList.get(itemPosition).getVideoId())) {
                isSlidLeft = false;
                getCarList(videoList.get(itemPosition).getVideoId());
            }
        }
    }


    /**
     * release, onResume and onStop pass the host's lifecycle on to the one shared player. Each
     * does nothing while the player is null, and release destroys it.
     */
    public void release() {
        if (mPlayerView != null)
            mPlayerView.onDestroy();
    }

    public void onResume() {
        if (mPlayerView != null)
            mPlayerView.onResume();
    }

    public void onStop() {
        if (mPlayerView != null)
            mPlayerView.onStop();
    }

    /**
     * Looks up every overlay view once. onPageSelected builds a second instance over the same item
     * view, so both instances refer to the same widgets.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iv_cover;
        private FrameLayout fl_video;
        private FrameLayout fl_bg;
        private ImageView iv_close;
        private TextView tv_call;
        private TextView tv_assess;
        private TextView tv_add_wechat;
        private LinearLayout ll_car_info;
        private SimpleDraweeView iv_car_pic;
        private TextView tv_car_title;
        private TextView tv_car_price;
        private TextView tv_car_location;
        private LinearLayout ll_video_car_info;
        private TextView tv_car_title2;
        private TextView tv_video_car_tag;
        private TextView tv_video_car_price;
        private TextView tv_video_car_addr;
        private TextView tv_video_des;
        private SimpleDraweeView iv_user_head;
        private ImageView iv_add_attention;
        private ImageView iv_like;
        private TextView tv_like_count;
        private ImageView iv_share_video;
        private RelativeLayout rl_replay;
        private TextView tv_offer_price;
        private TextView tv_more_video;
        private TextView tv_replay;
        private TextView tv_video_delete;
        private FrameLayout fl_divider;

        ViewHolder(View view) {
            super(view);
            iv_cover = (SimpleDraweeView) view.findViewById(R.id.iv_cover);
            fl_video = (FrameLayout) view.findViewById(R.id.fl_video);
            fl_bg = (FrameLayout) view.findViewById(R.id.fl_bg);
            iv_close = (ImageView) view.findViewById(R.id.iv_close);
            tv_call = (TextView) view.findViewById(R.id.tv_call);
            tv_assess = (TextView) view.findViewById(R.id.tv_assess);
            tv_add_wechat = (TextView) view.findViewById(R.id.tv_add_wechat);
            ll_car_info = (LinearLayout) view.findViewById(R.id.ll_car_info);
            iv_car_pic = (SimpleDraweeView) view.findViewById(R.id.iv_car_pic);
            tv_car_title = (TextView) view.findViewById(R.id.tv_car_title);
            tv_car_price = (TextView) view.findViewById(R.id.tv_car_price);
            tv_car_location = (TextView) view.findViewById(R.id.tv_car_location);
            ll_video_car_info = (LinearLayout) view.findViewById(R.id.ll_video_car_info);
            tv_car_title2 = (TextView) view.findViewById(R.id.tv_car_title2);
            tv_video_car_tag = (TextView) view.findViewById(R.id.tv_video_car_tag);
            tv_video_car_price = (TextView) view.findViewById(R.id.tv_video_car_price);
            tv_video_car_addr = (TextView) view.findViewById(R.id.tv_video_car_addr);
            tv_video_des = (TextView) view.findViewById(R.id.tv_video_des);
            iv_user_head = (SimpleDraweeView) view.findViewById(R.id.iv_user_head);
            iv_add_attention = (ImageView) view.findViewById(R.id.iv_add_attention);
            iv_like = (ImageView) view.findViewById(R.id.iv_like);
            tv_like_count = (TextView) view.findViewById(R.id.tv_like_count);
            iv_share_video = (ImageView) view.findViewById(R.id.iv_share_video);
            rl_replay = (RelativeLayout) view.findViewById(R.id.rl_replay);
            tv_offer_price = (TextView) view.findViewById(R.id.tv_offer_price);
            tv_more_video = (TextView) view.findViewById(R.id.tv_more_video);
            tv_replay = (TextView) view.findViewById(R.id.tv_replay);
            tv_video_delete = (TextView) view.findViewById(R.id.tv_video_delete);
            fl_divider = (FrameLayout) view.findViewById(R.id.fl_divider);
        }
    }

    /**
     * Posts the delete with the user's mobile and token, and commonResult.message in the reply
     * decides the outcome. On "success" the item at the bound position is removed and the whole
     * list refreshed. Any other message is shown as a toast, and a reply without it shows a
     * generic failure.
     */
    private void delCarVideo(String videoId, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", videoId);
        CustomerHttpClient.execute(context, HxServiceUrl.delCarVideo, params, CustomerHttpClient.HttpMethod.POST,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        LogUtils.log("result==", result);
                        // An empty reply is ignored with no toast.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // Views and videoList are touched only inside this runnable, which is
                        // handed to CommonUtils.runOnUIThread.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    if (json.has("commonResult")) {
                                        JSONObject obj = json.getJSONObject("commonResult");
                                        if (obj.has("message")) {
                                            String message = obj.getString("message");
                                            if ("success".equals(message)) {
                                                Toast.makeText(context, "视频删除成功", Toast.LENGTH_SHORT).show();
                                                videoList.remove(position);
                                                notifyDataSetChanged();
                                            } else {
                                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(context, "视频删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context, "视频删除失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON is only printed, with no
                                    // toast.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }, false);
    }


    /**
     * Fetches one video's detail by id. If the user is still on that page, its fields are copied
     * into the list item so later visits skip this call.
     */
    private void getVideoDetail(String videoId, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", videoId);
        CustomerHttpClient.execute(context, HxServiceUrl.VIDEO_DETAIL, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // Gson maps the reply onto VideoDetailBean. Only a non-null commonResult
                        // whose message is "success" goes further; anything else is ignored
                        // silently.
                        final VideoDetailBean videoDetailBean = new Gson().fromJson(result, VideoDetailBean.class);
                        if (videoDetailBean != null && videoDetailBean.getCommonResult() != null
                                && "success".equals(videoDetailBean.getCommonResult().getMessage())) {
                            try {
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            VideoDetailBean.CommonResultBean.CarVideoModelBean videoModelBean = videoDetailBean.getCommonResult().getCarVideoModel();
                                            // A reply for a page the user has already left is
                                            // dropped whole. Nothing is stored, so the next visit
                                            // to that page fetches again.
                                            if (position == currentPos) {
                                                LogUtils.log("VideoRecyclerAdapter", "position == currentPos==" + currentPos);
                                                // The URL and uploader fields come from
                                                // carVideoModel and are stored only when it is
                                                // present. Counts and flags come straight from
                                                // commonResult.
                                                if (videoModelBean != null) {
                                                    mPlayerView.setLocalSource(videoModelBean.getVideoUrl());
                                                    videoList.get(position).setVideoUrl(videoModelBean.getVideoUrl());
                                                    videoList.get(position).setDes(videoModelBean.getDes());
                                                    videoList.get(position).setAppUserId(videoModelBean.getAppUserId());
                                                    videoList.get(position).setUserPhoto(videoModelBean.getUserPhoto());
                                                }
                                                videoList.get(position).setCommentNum(videoDetailBean.getCommonResult().getCommentNum());
                                                videoList.get(position).setLikeNum(videoDetailBean.getCommonResult().getLikeNum());
                                                videoList.get(position).setIsLike(videoDetailBean.getCommonResult().getIsLike());
                                                videoList.get(position).setIsConcern(videoDetailBean.getCommonResult().getIsConcern());
                                                // A missing car model clears the item's model, which
                                                // makes setVideoDetailData hide every car view.
                                                // Otherwise the car fields are copied flat onto the
                                                // item, where the overlay reads them.
                                                if (videoDetailBean.getCommonResult().getCarModel() == null) {
                                                    videoList.get(position).setCarModel(null);
                                                } else {
                                                    videoList.get(position).setCarModel(videoDetailBean.getCommonResult().getCarModel());
                                                    videoList.get(position).setCarId(videoDetailBean.getCommonResult().getCarModel().getId());
                                                    videoList.get(position).setCarTitle(videoDetailBean.getCommonResult().getCarModel().getCarTitle());
                                                    videoList.get(position).setIsNew(videoDetailBean.getCommonResult().getCarModel().getIsNew());
                                                    videoList.get(position).setCarPrice(videoDetailBean.getCommonResult().getCarModel().getMoney());
                                                    videoList.get(position).setCarAreaName(videoDetailBean.getCommonResult().getCarModel().getAreaName());
                                                    videoList.get(position).setCarPic(videoDetailBean.getCommonResult().getCarModel().getCarPic());
                                                }
                                                setVideoDetailData(videoList.get(position), position);
                                                // IsAnalysisTag "1" is remembered by id in
                                                // analysisTagVideoIds. playVideo can then reload the
                                                // car list on a later visit without fetching the
                                                // detail again.
                                                if ("1".equals(videoDetailBean.getCommonResult().getIsAnalysisTag())) {
                                                    analysisTagVideoIds.add(videoId);
                                                    isSlidLeft = false;
                                                    getCarList(videoId);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }, false);
    }

    /**
     * Direction of the car list's last scroll: true when the last onScrolled dx was positive. It
     * is set false before each car list load, and on idle it decides whether to snap to the first
     * visible car or the one after it.
     */
    boolean isSlidLeft = false;
    /**
     * Fills the current page's overlay from one list item and rebinds all its click handlers. It
     * writes to mCurrentHolder, so the page must already be selected. It also resets the
     * appUserId, videoDes and videoCover fields that the handlers read.
     */
    private void setVideoDetailData(final VideoRecyclerBean videoRecyclerBean, final int position) {
        // A count of 0 hides the label instead of showing "0".
        if (videoRecyclerBean.getLikeNum() != 0) {
            mCurrentHolder.tv_like_count.setVisibility(View.VISIBLE);
            mCurrentHolder.tv_like_count.setText("" + videoRecyclerBean.getLikeNum());
        } else {
            mCurrentHolder.tv_like_count.setVisibility(View.GONE);
        }
        if ("1".equals(videoRecyclerBean.getIsConcern())) {
            mCurrentHolder.iv_add_attention.setVisibility(View.GONE);
        } else {
            mCurrentHolder.iv_add_attention.setVisibility(View.VISIBLE);
        }
        if ("1".equals(videoRecyclerBean.getIsLike())) {
            mCurrentHolder.iv_like.setImageResource(R.drawable.video_like_light);
        } else {
            mCurrentHolder.iv_like.setImageResource(R.drawable.video_like);
        }
        videoDes = videoRecyclerBean.getDes();
        videoCover = videoRecyclerBean.getVideoCover();
        appUserId = videoRecyclerBean.getAppUserId();
        // On the viewer's own video the follow button is hidden and the item marked as followed,
        // so the button stays hidden when the page is shown again.
        if (!TextUtils.isEmpty(appUserId) && appUserId.equals(BradaDexApplication.userinfo.getId())) {
            mCurrentHolder.iv_add_attention.setVisibility(View.GONE);
            videoRecyclerBean.setIsConcern("1");
        }
        ImageLoadUtil.loadPic(videoRecyclerBean.getUserPhoto(), mCurrentHolder.iv_user_head);
        mCurrentHolder.tv_video_des.setText(videoDes);
        // There are three cases. With no car model, all car views and the assess button are
        // hidden. A model with an empty car id shows the ll_video_car_info block with a new-car or
        // used-car tag. A model with an id shows the full car card, enables assess and stores
        // carId for the handlers.
        if (videoRecyclerBean.getCarModel() == null) {
            mCurrentHolder.ll_car_info.setVisibility(View.GONE);
            mCurrentHolder.ll_video_car_info.setVisibility(View.GONE);
            mCurrentHolder.tv_assess.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(videoRecyclerBean.getCarId())) {
            mCurrentHolder.tv_assess.setVisibility(View.GONE);
            mCurrentHolder.ll_car_info.setVisibility(View.GONE);
            mCurrentHolder.ll_video_car_info.setVisibility(View.VISIBLE);
            mCurrentHolder.tv_car_title2.setText(videoRecyclerBean.getCarTitle());
            if ("1".equals(videoRecyclerBean.getIsNew())) {
                mCurrentHolder.tv_video_car_tag.setText("#新车");
            } else {
                mCurrentHolder.tv_video_car_tag.setText("#二手车");
            }
            mCurrentHolder.tv_video_car_price.setText(videoRecyclerBean.getCarPrice());
            mCurrentHolder.tv_video_car_addr.setText(videoRecyclerBean.getCarAreaName());
        } else {
            mCurrentHolder.tv_assess.setVisibility(View.VISIBLE);
            mCurrentHolder.ll_car_info.setVisibility(View.VISIBLE);
            mCurrentHolder.ll_video_car_info.setVisibility(View.GONE);
            carId = videoRecyclerBean.getCarId();
            ImageLoadUtil.loadPic(videoRecyclerBean.getCarPic(), mCurrentHolder.iv_car_pic);
            mCurrentHolder.tv_car_title.setText(videoRecyclerBean.getCarTitle());
            mCurrentHolder.tv_car_price.setText(videoRecyclerBean.getCarPrice());
            mCurrentHolder.tv_car_location.setText(videoRecyclerBean.getCarAreaName());
        }
        // Handlers that need an account check BradaDexApplication.appmobile first. When it is
        // empty they open ToolLogin and return without acting.
        mCurrentHolder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    context.startActivity(new Intent(context, ToolLogin.class));
                    return;
                }
                // Calling and adding on WeChat are passed to the host with the uploader id; with
                // no listener set, the click does nothing.
                if (operateListener != null)
                    operateListener.callPhone(appUserId);
            }
        });
        mCurrentHolder.tv_assess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    context.startActivity(new Intent(context, ToolLogin.class));
                    return;
                }
                // Assess runs only when a car id was stored by the full car-card branch.
                if (!TextUtils.isEmpty(carId))
                    assessSubmit(carId);
            }
        });
        mCurrentHolder.tv_add_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    context.startActivity(new Intent(context, ToolLogin.class));
                    return;
                }
                if (operateListener != null)
                    operateListener.addWehcat(appUserId);
            }
        });
        mCurrentHolder.iv_add_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    context.startActivity(new Intent(context, ToolLogin.class));
                    return;
                }
                // Following is done here rather than through the host; addAttention updates the
                // button on success.
                addAttention(appUserId);
            }
        });
        // Opening the uploader's video list needs no login.
        mCurrentHolder.iv_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserVideoListActivity.class);
                intent.putExtra("appUserId", appUserId);
                context.startActivity(intent);
            }
        });
        mCurrentHolder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    context.startActivity(new Intent(context, ToolLogin.class));
                    return;
                }
                // The like button likes the video, or removes the like when it is already liked.
                if ("1".equals(videoRecyclerBean.getIsLike()))
                    unLike(videoRecyclerBean.getVideoId());
                else
                    publishEvaluate(videoRecyclerBean.getVideoId(), "0", null);
            }
        });
        // The car card opens MyVipReactActivity on page "1014" with the stored car id, and needs
        // no login.
        mCurrentHolder.ll_car_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, MyVipReactActivity.class);
                intent.putExtra("typepage", "1014");
                intent.putExtra("carids", carId);
                context.startActivity(intent);
            }
        });
        // Shares the video as a WeChat mini program page whose path carries the video id and
        // type=0.
        mCurrentHolder.iv_share_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil shareUtil = new ShareUtil(context);
                // The id is read at click time from the item at currentPos, not from the item this
                // handler was bound with.
                String shareUrl = "actives/pages/videoplay/videoplay?" + "id=" + videoList.get(currentPos).
                        getVideoId() + "&type=0";
                // An empty description is replaced by a default prompt and written back to
                // videoDes, where it stays until the next setVideoDetailData.
                if (TextUtils.isEmpty(videoDes)) {
                    videoDes = "快来看看他发布的视频！";
                }
                // With no cover, a fixed download image is shared. Otherwise every "https" in the
                // cover address is replaced with "http".
                if (TextUtils.isEmpty(videoCover)) {
                    shareUtil.weChatMiniAppShare("http://www.videocars.example", shareUrl, videoDes, "http://www.videocars.example/resource/web/mobile/img/appdown.jpg");
                } else {
                    shareUtil.weChatMiniAppShare("http://www.videocars.example", shareUrl, videoDes, videoCover.replace("https", "http"));
                }
            }
        });
        // Replays by setting the same URL again. Autoplay starts it, and the first-frame listener
        // installed by playVideo runs again.
        mCurrentHolder.tv_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPlayerView.setLocalSource(videoList.get(position).getVideoUrl());
                mCurrentHolder.rl_replay.setVisibility(View.GONE);
            }
        });
        // Hides the replay overlay, then opens the offer popup centered on popShowView. Nothing
        // opens without a stored car id or an anchor view set through setPopShowView.
        mCurrentHolder.tv_offer_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    context.startActivity(new Intent(context, ToolLogin.class));
                    return;
                }
                mCurrentHolder.rl_replay.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(carId)) {
                    OfferPricePopwindow popwindow = new OfferPricePopwindow(context, carId);
                    if (popShowView != null)
                        popwindow.showAtLocation(popShowView, Gravity.CENTER, 0, 0);
                }
            }
        });
        // The more-videos button shows only when vipLevel is non-empty. A click hides the replay
        // overlay and opens VideoActivity.
        if (TextUtils.isEmpty(BradaDexApplication.vipLevel)) {
            mCurrentHolder.tv_more_video.setVisibility(View.GONE);
        } else {
            mCurrentHolder.tv_more_video.setVisibility(View.VISIBLE);
            mCurrentHolder.tv_more_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCurrentHolder.rl_replay.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    intent.setClass(context, VideoActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Asks the system input method to show the keyboard for the given view, and does nothing when
     * the view or the service is null. It is static and uses none of the adapter's state.
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && manager != null)
            manager.showSoftInput(view, 0);
    }

    /**
     * Follows concernAppUserId. On "success" it marks the item at currentPos as followed and hides
     * that page's follow button, so the change applies to the page on screen when the reply
     * arrives.
     */
    private void addAttention(String concernAppUserId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("concernAppUserId", concernAppUserId);
        CustomerHttpClient.execute(context, HxServiceUrl.ADD_ATTENTION, params, CustomerHttpClient.HttpMethod.POST,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        LogUtils.log("result==", result);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    if (json.has("commonResult")) {
                                        JSONObject obj = json.getJSONObject("commonResult");
                                        if (obj.has("message")) {
                                            String message = obj.getString("message");
                                            if ("success".equals(message)) {
                                                videoList.get(currentPos).setIsConcern("1");
                                                mCurrentHolder.iv_add_attention.setVisibility(View.GONE);
                                                Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }, false);
    }

    /**
     * Removes the like, sent with type "0". On success the stored count drops by one, so 3 becomes
     * 2; the label is hidden when the count reaches 0, and the icon switches back to the plain
     * one.
     */
    private void unLike(String videoId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("videoId", videoId);
        params.put("type", "0");
        CustomerHttpClient.execute(context, HxServiceUrl.UN_LIKE, params, CustomerHttpClient.HttpMethod.POST,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        LogUtils.log("result==", result);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    if (json.has("commonResult")) {
                                        JSONObject obj = json.getJSONObject("commonResult");
                                        if (obj.has("message")) {
                                            String message = obj.getString("message");
                                            if ("success".equals(message)) {
                                                // These updates use currentPos at reply time, so
                                                // they apply to the page on screen then.
                                                videoList.get(currentPos).setIsLike("0");
                                                int likeNum = videoList.get(currentPos).getLikeNum() - 1;
                                                if (likeNum == 0) {
                                                    mCurrentHolder.tv_like_count.setVisibility(View.GONE);
                                                } else {
                                                    mCurrentHolder.tv_like_count.setVisibility(View.VISIBLE);
                                                }
                                                mCurrentHolder.tv_like_count.setText("" + likeNum);
                                                mCurrentHolder.iv_like.setImageResource(R.drawable.video_like);
                                                videoList.get(currentPos).setLikeNum(likeNum);
                                            } else {
                                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }, false);
    }

    /**
     * Type "0" sends a like; any other type counts as a comment, and the comment text is sent only
     * when non-empty. On success a like sets isLike, shows the count raised by one and lights the
     * icon. A comment only raises the stored comment count, with no view change.
     */
    private void publishEvaluate(String videoId, final String type, String comment) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("videoId", videoId);
        params.put("type", type);
        if (!TextUtils.isEmpty(comment))
            params.put("comment", comment);
        CustomerHttpClient.execute(context, HxServiceUrl.ADD_EVALUATE, params, CustomerHttpClient.HttpMethod.POST,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        LogUtils.log("result==", result);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    if (json.has("commonResult")) {
                                        JSONObject obj = json.getJSONObject("commonResult");
                                        if (obj.has("message")) {
                                            String message = obj.getString("message");
                                            if ("success".equals(message)) {
                                                if ("0".equals(type)) {
                                                    videoList.get(currentPos).setIsLike("1");
                                                    // The label is shown even if it was hidden, so a
                                                    // count of 0 becomes 1 and appears.
                                                    int likeNum = videoList.get(currentPos).getLikeNum() + 1;
                                                    mCurrentHolder.tv_like_count.setVisibility(View.VISIBLE);
                                                    mCurrentHolder.tv_like_count.setText("" + likeNum);
                                                    mCurrentHolder.iv_like.setImageResource(R.drawable.video_like_light);
                                                    videoList.get(currentPos).setLikeNum(likeNum);
                                                } else {
                                                    int commentNum = videoList.get(currentPos).getCommentNum() + 1;
                                                    videoList.get(currentPos).setCommentNum(commentNum);
                                                }
                                            } else {
                                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }, false);
    }

    /**
     * Host callbacks for actions the adapter leaves to its screen, such as closing, loading more
     * items and contacting the uploader.
     */
    public interface OperateListener {
        void showEvaluateList(String videoId);

        void callPhone(String appUserId);

        void addWehcat(String appUserId);

        /**
         * Called from onPageSelected when three or fewer items remain from the current index,
         * possibly several times in a row.
         */
        void loadNext();

        void close();

        void finish();
    }

    public OperateListener getOperateListener() {
        return operateListener;
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    /**
     * Changes only the index that replies, sharing and deletion bookkeeping read; it neither
     * selects nor plays a page.
     */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    /**
     * Must be set before the offer button is used, or the popup is never shown.
     */
    public void setPopShowView(View popShowView) {
        this.popShowView = popShowView;
    }

    /**
     * Loads up to 100 recognized cars for a video, with confidence sent as given. If the video is
     * still current, it builds a horizontal car list inside the player controls that stays in step
     * with playback.
     */
    private void getCarList(String videoId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("PageSize", "100");
        params.put("confidence", "50");
        params.put("id", videoId);
        CustomerHttpClient.execute(context, HxServiceUrl.VIDEO_CAR_LIST, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        final VideoCarListBean videoCarListBean = new Gson().fromJson(result, VideoCarListBean.class);
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // A response for a video that is no longer current is dropped.
                                if (!videoId.equals(videoList.get(currentPos).getVideoId())) {
                                    // The stale check runs on the UI thread, after the user may
                                    // have paged on, so it compares against the current item at
                                    // that moment.
                                    return;
                                }
                                // Only a successful reply with at least one car replaces the
                                // lists. Otherwise the earlier cars, times and list view stay as
                                // they were.
                                if (videoCarListBean != null && videoCarListBean.getCommonResult() != null
                                        && "success".equals(videoCarListBean.getCommonResult().getMessage())) {
                                    if (videoCarListBean.getCommonResult().getCarList() != null
                                            && videoCarListBean.getCommonResult().getCarList().size() > 0) {
                                        try {
                                            videoCarList.clear();
                                            videoCarList.addAll(videoCarListBean.getCommonResult().getCarList());
                                            // 时间列表与车辆列表按下标一一对应
                                            videoCarTimeList.clear();
                                            for (int i = 0; i < videoCarList.size(); i++) {
                                                // Each car's second is multiplied by 1000 to match
                                                // the player's millisecond positions, so 7 becomes
                                                // 7000.
                                                videoCarTimeList.add(videoCarList.get(i).getSecond() * 1000);
                                            }
                                            // Inflated with no parent, because it is added to the
                                            // player's list container below after the old content
                                            // is removed.
                                            View listContanier = LayoutInflater.from(context).inflate(R.layout.layout_video_car_list, null);
                                            rvList = (RecyclerView) listContanier.findViewById(R.id.rv_car_list);
                                            final LinearLayoutManager layoutManager = new
                                                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                            rvList.setLayoutManager(layoutManager);
                                            // When scrolling stops (state 0 is idle), the list
                                            // snaps a car to the left edge and seeks to its time.
                                            // After a positive-dx scroll it takes the car after
                                            // the first visible one, if there is one; otherwise it
                                            // takes the first visible car.
                                            rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                @Override
                                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                    super.onScrollStateChanged(recyclerView, newState);
                                                    if (newState == 0) {
                                                        int first = layoutManager.findFirstVisibleItemPosition();
                                                        if (isSlidLeft) {
                                                            // For example, first visible 2 after a positive
                                                            // scroll gives index 3. With only 3 cars, 3 is not
                                                            // below 3, so nothing snaps or seeks.
                                                            first++;
                                                            if (first < videoCarTimeList.size()) {
                                                                int time = videoCarTimeList.get(first);
                                                                layoutManager.scrollToPositionWithOffset(first, 0);
                                                                LogUtils.log("first=", first + "--time=" + time);
                                                                mPlayerView.getControlView().setVideoPosition(time);
                                                                mPlayerView.seekTo(time);
                                                            }
                                                        } else {
                                                            // Seeks to the first visible car's time, even when
                                                            // that time is 0.
                                                            int time = videoCarTimeList.get(first);
                                                            layoutManager.scrollToPositionWithOffset(first, 0);
                                                            LogUtils.log("first=", first + "--time=" + time);
                                                            mPlayerView.getControlView().setVideoPosition(time);
                                                            mPlayerView.seekTo(time);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                    super.onScrolled(recyclerView, dx, dy);
                                                    // Updated on every scroll event, so only the
                                                    // direction of the last movement before idle counts.
                                                    isSlidLeft = dx > 0;
                                                    LogUtils.log("dx=", "" + dx);
                                                }
                                            });
                                            // The adapter gets the same car list the times were
                                            // built from, so a click position indexes
                                            // videoCarTimeList directly.
                                            VideoDetailCarListAdapter carListAdapter = new VideoDetailCarListAdapter(context, videoCarListBean.getCommonResult().getCarList());
                                            carListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int position) {
                                                    // A click scrolls that car to the left edge and
                                                    // seeks to its time, unless the time is 0.
                                                    int time = videoCarTimeList.get(position);
                                                    layoutManager.scrollToPositionWithOffset(position, 0);
                                                    LogUtils.log("first=", position + "--time=" + time);
                                                    if (time != 0) {
                                                        mPlayerView.getControlView().setVideoPosition(time);
                                                        mPlayerView.seekTo(time);
                                                    }
                                                }
                                            });
                                            rvList.setAdapter(carListAdapter);
                                            // Replacing the container's children leaves only this
                                            // car list in the controls. The page's divider is
                                            // shown along with it.
                                            mPlayerView.getControlView().getListContanier().removeAllViews();
                                            mPlayerView.getControlView().getListContanier().addView(listContanier);
                                            mCurrentHolder.fl_divider.setVisibility(View.VISIBLE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }
                }, false);
    }

    /**
     * 估一估
     */
    private void assessSubmit(String carId) {
        // Builds a JSON body with the credentials and carId as a number, so carId must parse as a
        // long.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
            jsonObject.put("carId", Long.parseLong(carId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a JSON post. A reply with success true and data.id opens MyVipReactActivity on
        // page "1064", with recordId in a paramsMap extra; any other reply does nothing visible.
        CustomerHttpClient.postJson(HxServiceUrl.ASSESS_SUBMIT, jsonObject.toString(),
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        if (TextUtils.isEmpty(result))
                            return;
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    if (json.getBoolean("success")) {
                                        if (json.has("data")) {
                                            JSONObject obj = json.getJSONObject("data");
                                            if (obj.has("id")) {
                                                Intent intent = new Intent(context, MyVipReactActivity.class);
                                                intent.putExtra("typepage", "1064");
                                                HashMap<String, String> paramsMap = new HashMap<>();
                                                // The id becomes a string by concatenation, whatever
                                                // JSON type it has.
                                                paramsMap.put("recordId", obj.get("id") + "");
                                                intent.putExtra("paramsMap", paramsMap);
                                                context.startActivity(intent);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                });
    }

    /**
     * Sends carId with type "14", and the mobile number twice, under mobile and appmobile. The
     * reply is not read.
     */
    private void collect(String carId) {
        Map<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("type", "14");
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context, HxServiceUrl.saverequire, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                }, false);
    }
}
