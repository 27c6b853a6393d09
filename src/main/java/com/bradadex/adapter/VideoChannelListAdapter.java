/*
 * Feeds a RecyclerView with a list of videos and picks one of three row kinds per item from its
 * video status: live, scheduled live or recorded video. Binding fills each row from the item and,
 * depending on global flags in BradaDexApplication, wires a delete button and a
 * follow-for-reminder button. Those buttons call delCarVideo or addAttention, which POST to the
 * server through CustomerHttpClient and handle the JSON reply on the UI thread. A successful
 * delete removes the item from videoList and refreshes the list; a successful follow marks the
 * item as followed and may ask the user to turn on notifications. Taps on a recorded video's car
 * tag go to an optional ClickListener.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.LivePreListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 屏幕首页视频列表适配器
 */

public class VideoChannelListAdapter extends BaseRecyclerAdapter<LivePreListBean.CommonResultBean.VideoCommonBean> {

    /**
     * Holds the same list reference the constructor passes to the base adapter; getItemViewType
     * reads it by position and delCarVideo removes entries from it.
     */
    private List<LivePreListBean.CommonResultBean.VideoCommonBean> videoList = null;
    private Context context;
    private ClickListener clickListener;
    /**
     * View-type ids returned by getItemViewType and matched in getLayoutId and onBindViewHolder;
     * this code relies only on the three being distinct.
     */
    public static final int LIVE_RECORD = 10000;
    public static final int LIVE_PRE = 10010;
    public static final int LIVE = 10086;

    public VideoChannelListAdapter(Context context, List<LivePreListBean.CommonResultBean.VideoCommonBean> data) {
        super(context, data);
        this.context = context;
        this.videoList = data;
    }

    /**
     * Maps the item's status string to a row kind: "1" gives LIVE, "2" gives LIVE_PRE, and any
     * other value, null included, gives LIVE_RECORD, so unknown statuses render as recorded
     * videos.
     */
    @Override
    public int getItemViewType(int position) {
        if ("1".equals(videoList.get(position).getVideoStatus())) {
            return LIVE;
        } else if ("2".equals(videoList.get(position).getVideoStatus())) {
            return LIVE_PRE;
        } else {
            return LIVE_RECORD;
        }
    }

    /**
     * LIVE and LIVE_RECORD share one layout, and onBindViewHolder tells them apart by showing
     * either the live tag or the video tag, so both branches must set both views' visibility.
     */
    @Override
    protected int getLayoutId(int viewType) {
        if (viewType == LIVE) {
            return R.layout.item_main_video_list;
        } else if (viewType == LIVE_PRE) {
            return R.layout.item_live_pre_list;
        } else {
            return R.layout.item_main_video_list;
        }
    }


    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, final LivePreListBean.CommonResultBean.VideoCommonBean item) {
        // Views are recycled across positions, so each branch sets every visibility it may have
        // changed on an earlier bind before applying this item's state.
        if (holder.getItemViewType() == LIVE) {//直播
            SimpleDraweeView ivCover = holder.getView(R.id.iv_video_cover);
            SimpleDraweeView icon = holder.getView(R.id.iv_user_head);
            TextView tv_userName = holder.getView(R.id.tv_user_name);
            TextView tv_location = holder.getView(R.id.tv_location);
            TextView tv_des = holder.getView(R.id.tv_video_des);
            TextView tv_videoTag = holder.getView(R.id.tv_video_tag);
            ImageView iv_location = holder.getView(R.id.iv_location);

            LinearLayout ll_live_tag = holder.getView(R.id.ll_live_tag);
            LinearLayout ll_no_cover = holder.getView(R.id.ll_no_cover);
            // The placeholder starts hidden and is shown again only when the cover is missing, so
            // a recycled row never keeps a placeholder over a real cover.
            ll_no_cover.setVisibility(View.GONE);
            tv_videoTag.setVisibility(View.GONE);

            // Live rows show the live tag and hide the video tag; the recorded branch does the
            // reverse on the same layout.
            ll_live_tag.setVisibility(View.VISIBLE);
            tv_videoTag.setVisibility(View.GONE);

            // An empty or null area name hides both the pin icon and the text instead of leaving
            // an empty label.
            if (TextUtils.isEmpty(item.getAreaName())) {
                iv_location.setVisibility(View.GONE);
                tv_location.setVisibility(View.GONE);
            } else {
                iv_location.setVisibility(View.VISIBLE);
                tv_location.setVisibility(View.VISIBLE);
                tv_location.setText(item.getAreaName());
            }

            // Two columns share the screen width minus a fixed inset; for example, with a 1080 px
            // screen and an 80 px inset, coverWidth = 500 and the placeholder height is 500 * 16 /
            // 9 = 888 after integer division.
            int coverWidth = (ScreenUtils.getWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.x130)) / 2;
            // Without a cover, the view gets an explicit 9:16 size so the placeholder keeps the
            // same shape as rows with images; with a cover, sizing is left to loadPicWithWidth.
            if (TextUtils.isEmpty(item.getCoverPhoto())) {
                ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
                layoutParams.width = coverWidth;
                layoutParams.height = coverWidth * 16 / 9;
                ivCover.setLayoutParams(layoutParams);
                ll_no_cover.setVisibility(View.VISIBLE);
            } else {
                ImageLoadUtil.loadPicWithWidth(item.getCoverPhoto(), ivCover, coverWidth);
            }

            ImageLoadUtil.loadPic(item.getUserPhoto(), icon);
            tv_userName.setText(item.getUserName());

            // An empty description collapses the view so the row shrinks instead of showing a
            // blank line.
            if (TextUtils.isEmpty(item.getDes())) {
                tv_des.setVisibility(View.GONE);
            } else {
                tv_des.setVisibility(View.VISIBLE);
                tv_des.setText(item.getDes());
            }
        } else if (holder.getItemViewType() == LIVE_PRE) {//直播预告
            // Scheduled-live rows use their own layout, which has no live tag, video tag or
            // location icon to toggle.
            TextView tv_live_addr = holder.getView(R.id.tv_live_addr);
            TextView tv_live_time = holder.getView(R.id.tv_live_time);
            TextView tv_live_company = holder.getView(R.id.tv_live_company);
            TextView tv_live_userName = holder.getView(R.id.tv_live_username);
            TextView tv_live_des = holder.getView(R.id.tv_live_des);
            TextView tv_video_delete = holder.getView(R.id.tv_video_delete);
            TextView tv_live_remind = holder.getView(R.id.tv_live_remind);
            SimpleDraweeView ivCover = holder.getView(R.id.iv_live_cover);
            SimpleDraweeView head = holder.getView(R.id.iv_user_head);

            ImageLoadUtil.loadPic(item.getUserPhoto(), head);
            tv_live_userName.setText(item.getUserName());

            tv_live_addr.setText(item.getAreaName());
            tv_live_company.setText(item.getCompany());
            // getNextLiveTime is read as epoch milliseconds and shown as month-day hour:minute in
            // the device's default time zone, followed by the start-time suffix.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            Date d1 = new Date(item.getNextLiveTime());
            String t1 = sdf.format(d1);
            tv_live_time.setText(t1 + "开播");

            //是否已关注该直播
            if ("1".equals(item.getIsConcern())) {
                // A row the user already follows shows no reminder button.
                tv_live_remind.setVisibility(View.GONE);
            } else {
                //关注，开播提醒
                tv_live_remind.setVisibility(View.VISIBLE);
                // A new listener is set on every bind, so it captures the item now shown in this
                // row; the request is sent only when appmobile is non-empty, and otherwise the tap
                // has no effect.
                tv_live_remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {

                        } else {
                            // On success, addAttention hides this button and sets isConcern to "1"
                            // on the item, so a later rebind takes the hidden branch above.
                            addAttention(item.getAppUserId(), tv_live_remind, item);
                        }
                    }
                });
            }

            tv_live_des.setText(item.getDes());

            // Same width rule as the live branch. This layout has no no-cover placeholder, so the
            // size is set and the previous image cleared.
            int coverWidth = (ScreenUtils.getWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.x130)) / 2;
            if (TextUtils.isEmpty(item.getCoverPhoto())) {
                ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
                layoutParams.width = coverWidth;
                layoutParams.height = coverWidth * 16 / 9;
                ivCover.setLayoutParams(layoutParams);
                ivCover.setImageURI((Uri) null);
            } else {
                ImageLoadUtil.loadPicWithWidth(item.getCoverPhoto(), ivCover, coverWidth);
            }

            // Delete is offered only when the global videoDelCompetence flag is "1"; the listener
            // is set again on each bind so it captures this row's item and position.
            if ("1".equals(BradaDexApplication.videoDelCompetence)) {
                tv_video_delete.setVisibility(View.VISIBLE);
                tv_video_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion waits for confirmation in a dialog; the negative button has an
                        // empty handler, so choosing it just closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("是否删除该视频？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The id identifies the video on the server and in the local
                                // list.
                                delCarVideo(item.getId(), position);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    }
                });
            } else {
                tv_video_delete.setVisibility(View.GONE);
            }
        } else {
            // Recorded-video branch: the same steps as the live branch on the same layout, with
            // the video tag shown instead of the live tag, plus the delete button and car tag.
            SimpleDraweeView ivCover = holder.getView(R.id.iv_video_cover);
            SimpleDraweeView icon = holder.getView(R.id.iv_user_head);
            TextView tv_userName = holder.getView(R.id.tv_user_name);
            TextView tv_location = holder.getView(R.id.tv_location);
            TextView tv_des = holder.getView(R.id.tv_video_des);
            TextView tv_videoTag = holder.getView(R.id.tv_video_tag);
            TextView tv_videoCar = holder.getView(R.id.tv_video_car);
            ImageView iv_location = holder.getView(R.id.iv_location);

            LinearLayout ll_live_tag = holder.getView(R.id.ll_live_tag);
            LinearLayout ll_no_cover = holder.getView(R.id.ll_no_cover);
            ll_no_cover.setVisibility(View.GONE);
            tv_videoTag.setVisibility(View.GONE);

            ll_live_tag.setVisibility(View.GONE);
            tv_videoTag.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(item.getAreaName())) {
                iv_location.setVisibility(View.GONE);
                tv_location.setVisibility(View.GONE);
            } else {
                iv_location.setVisibility(View.VISIBLE);
                tv_location.setVisibility(View.VISIBLE);
                tv_location.setText(item.getAreaName());
            }

            int coverWidth = (ScreenUtils.getWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.x130)) / 2;
            if (TextUtils.isEmpty(item.getCoverPhoto())) {
                ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
                layoutParams.width = coverWidth;
                layoutParams.height = coverWidth * 16 / 9;
                ivCover.setLayoutParams(layoutParams);
                ll_no_cover.setVisibility(View.VISIBLE);
            } else {
                ImageLoadUtil.loadPicWithWidth(item.getCoverPhoto(), ivCover, coverWidth);
            }

            ImageLoadUtil.loadPic(item.getUserPhoto(), icon);
            tv_userName.setText(item.getUserName());

            if (TextUtils.isEmpty(item.getDes())) {
                tv_des.setVisibility(View.GONE);
            } else {
                tv_des.setVisibility(View.VISIBLE);
                tv_des.setText(item.getDes());
            }

            // Uses the same delete rule and confirmation flow as the scheduled-live branch.
            TextView tv_video_delete = holder.getView(R.id.tv_video_delete);
            if ("1".equals(BradaDexApplication.videoDelCompetence)) {
                tv_video_delete.setVisibility(View.VISIBLE);
                tv_video_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("是否删除该视频？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                delCarVideo(item.getId(), position);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    }
                });
            } else {
                tv_video_delete.setVisibility(View.GONE);
            }

            // Car tag text comes from getAnalysisTag; an empty or null value hides it.
            if (TextUtils.isEmpty(item.getAnalysisTag())) {
                tv_videoCar.setVisibility(View.GONE);
            } else {
                tv_videoCar.setVisibility(View.VISIBLE);
                tv_videoCar.setText(item.getAnalysisTag());
            }
            // The listener is set even when the tag is hidden; it forwards the bound position to
            // clickListener, and a tap does nothing until setClickListener has supplied one.
            tv_videoCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.showVideoCarList(position);
                    }
                }
            });
        }
    }

    /**
     * Posts the session values from BradaDexApplication and the video id to
     * HxServiceUrl.delCarVideo, then updates the list from the reply.
     */
    private void delCarVideo(String id, int position) {
        Map<String, String> param = new HashMap<>();
        param.put("appmobile", BradaDexApplication.appmobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        param.put("id", id);
        CustomerHttpClient.execute(context, HxServiceUrl.delCarVideo,
                param, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        LogUtils.log("result==", result);
                        // An empty reply is dropped with no message to the user.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // Parsing and its effects run on the UI thread because they show toasts
                        // and change videoList, which the adapter reads while binding.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObj = new JSONObject(result);
                                    // Only a message equal to "success" counts as deleted; any
                                    // other message text is shown to the user as it stands, and a
                                    // reply without commonResult or message gets the generic
                                    // failure toast.
                                    if (jsonObj.has("commonResult")) {
                                        JSONObject array = jsonObj.getJSONObject("commonResult");
                                        if (array.has("message")) {
                                            String scuess = array.getString("message");
                                            if ("success".equals(scuess)) {

                                                Toast.makeText(context, "视频删除成功", Toast.LENGTH_SHORT).show();
                                                // Matches by id and removes only the first match, so
                                                // the right entry goes even if positions shifted
                                                // after the row was bound; if no entry matches,
                                                // nothing is removed but the list still refreshes.
                                                for (int i = 0; i < videoList.size(); i++) {
                                                    if (TextUtils.equals(id, videoList.get(i).getId())) {
                                                        videoList.remove(i);
                                                        break;
                                                    }
                                                }
                                                // A full refresh rebinds every row, so the delete
                                                // listeners pick up the new positions.
                                                notifyDataSetChanged();

                                            } else {
                                                Toast.makeText(context, scuess, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {//失败
                                            Toast.makeText(context, "视频删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context, "视频删除失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only printed, and the user sees no
                                    // message.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // Transport failures are not reported to the user.
                    @Override
                    public void executeFailure(String error) {
                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }

    /**
     * Follows the video's owner by posting their app user id as concernAppUserId, with the session
     * values, to HxServiceUrl.ADD_ATTENTION; the button and item are passed in so the success path
     * can update them.
     */
    private void addAttention(String appUserId, final TextView tv_live_remind, final LivePreListBean.CommonResultBean.VideoCommonBean item) {
        Map<String, String> param = new HashMap<>();
        param.put("appmobile",
                BradaDexApplication.appmobile);
        param.put("apptoken",
                BradaDexApplication.apptoken);
        param.put("concernAppUserId", appUserId);
        CustomerHttpClient.execute(context, HxServiceUrl.ADD_ATTENTION,
                param, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        LogUtils.log("result==", result);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // The outer try only guards posting the Runnable; JSON errors inside it
                        // are caught by the inner try on the UI thread.
                        try {
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObj = new JSONObject(result);
                                        if (jsonObj.has("commonResult")) {
                                            JSONObject array = jsonObj.getJSONObject("commonResult");
                                            if (array.has("message")) {
                                                String scuess = array.getString("message");
                                                // On success, the row's button is hidden at once and
                                                // the item is marked followed, then the user may be
                                                // asked to enable notifications so the reminder can
                                                // appear.
                                                if ("success".equals(scuess)) {
                                                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                                                    tv_live_remind.setVisibility(View.GONE);
                                                    item.setIsConcern("1");
                                                    checkNotificationPermission(context);
                                                } else {
                                                    Toast.makeText(context, scuess, Toast.LENGTH_SHORT).show();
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
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
     * Does nothing when the app's notifications are already enabled; otherwise shows a dialog
     * whose positive button opens settings.
     */
    private void checkNotificationPermission(Context context) {
        boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (!areNotificationsEnabled) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("开播提醒设置成功");
            builder.setMessage("开启新消息通知，开始直播马上提醒你");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    try {
                        // Opens the details page for the package name com.hx.ui as written here;
                        // if starting that screen throws, the general application settings list
                        // opens instead.
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", "com.hx.ui", null));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        //抛出异常就直接打开设置页面
                        intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                        context.startActivity(intent);
                    }
                }
            });
            builder.create().show();
        }
    }

    /**
     * Optional; while it is unset or set to null, car tag taps are ignored.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the adapter position of the recorded-video row whose car tag was tapped.
     */
    public interface ClickListener {
        void showVideoCarList(int position);
    }
}
