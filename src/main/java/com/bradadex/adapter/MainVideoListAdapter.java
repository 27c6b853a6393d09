/*
 * Binds a mixed feed with two row types. Entries whose listType is "2" become live-preview rows
 * showing the full start date and time plus area and company; all other entries become video
 * cards. getItemViewType maps listType to LIVE_PRE or VIDEO and getLayoutId picks the layout, so
 * that check must match the one in onBindViewHolder. Video cards size their cover from the video's
 * width and height, show live or source tags, and expose a delete button when the static
 * videoDelCompetence flag is "1". A confirmed delete posts the id, and on "success" the entry is
 * removed from the constructor's list and all rows are redrawn.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VideoListBean;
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

public class MainVideoListAdapter extends BaseRecyclerAdapter<VideoListBean.CommonResultBean.ModelsBean> {

    /**
     * The same list reference that is handed to the base class. getItemViewType reads it by
     * position, and a successful delete removes from it.
     */
    private List<VideoListBean.CommonResultBean.ModelsBean> dataList = null;
    private Context context;
    /**
     * Null until setClickListener is called; taps on the car tag are ignored while it is null.
     */
    private ClickListener clickListener;

    public MainVideoListAdapter(Context c, List<VideoListBean.CommonResultBean.ModelsBean> datas) {
        super(c, datas);
        context = c;
        dataList = datas;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Any view type other than LIVE_PRE, including VIDEO, gets the video card layout.
        if (viewType == LIVE_PRE) {
            return R.layout.item_main_video_live_pre;
        } else {
            return R.layout.item_main_video_list;
        }
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, VideoListBean.CommonResultBean.ModelsBean item) {
        // This check must agree with getItemViewType, or the views looked up here will not exist
        // in the inflated layout.
        if ("2".equals(item.getListType())) {
            TextView tvLiveTime = holder.getView(R.id.tv_live_time);
            TextView tvCompanyInfo = holder.getView(R.id.tv_company_info);
            RelativeLayout rlAllLivePre = holder.getView(R.id.rl_all_live_pre);
            // Unlike the video cards, live-preview rows include the year. The time is read as
            // epoch milliseconds in the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String timeString = sdf.format(new Date(item.getNextLiveTime()));
            tvLiveTime.setText(timeString + "开播");
            tvCompanyInfo.setText(item.getAreaName() + " | " + item.getCompany());
        } else {
            SimpleDraweeView ivVideoCover = holder.getView(R.id.iv_video_cover);
            SimpleDraweeView ivUserHead = holder.getView(R.id.iv_user_head);
            TextView tvUserName = holder.getView(R.id.tv_user_name);
            TextView tvLocation = holder.getView(R.id.tv_location);
            TextView tvVideoDes = holder.getView(R.id.tv_video_des);
            TextView tvVideoTag = holder.getView(R.id.tv_video_tag);
            TextView tvVideoDelete = holder.getView(R.id.tv_video_delete);
            TextView tvVideoCar = holder.getView(R.id.tv_video_car);
            ImageView ivLocation = holder.getView(R.id.iv_location);
            LinearLayout llLiveTag = holder.getView(R.id.ll_live_tag);
            LinearLayout llNoCover = holder.getView(R.id.ll_no_cover);

            // Both views are reset to hidden on every bind because holders are recycled. Each is
            // shown again below only when its case applies.
            llNoCover.setVisibility(View.GONE);
            tvVideoTag.setVisibility(View.GONE);
            // A videoType of "1" shows the live tag. Otherwise a videoFrom of "3" shows the text
            // tag, so a live item never shows both.
            if ("1".equals(item.getVideoType())) {
                llLiveTag.setVisibility(View.VISIBLE);
            } else {
                llLiveTag.setVisibility(View.GONE);
                if ("3".equals(item.getVideoFrom())) {
                    tvVideoTag.setVisibility(View.VISIBLE);
                }
            }

            // With no area name, the location icon and text are hidden together.
            if (TextUtils.isEmpty(item.getAreaName())) {
                ivLocation.setVisibility(View.GONE);
                tvLocation.setVisibility(View.GONE);
            } else {
                ivLocation.setVisibility(View.VISIBLE);
                tvLocation.setVisibility(View.VISIBLE);
                tvLocation.setText(item.getAreaName());
            }

            // The same two-column width as the preview layout, e.g. (1080 - 130) / 2 = 475 px for
            // a 1080 px screen and a 130 px dimension.
            int imgWidth = (ScreenUtils.getWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.x130)) / 2;
            // Width and height arrive as strings. If either is empty, no aspect ratio is available
            // and a fixed 9:16 box is used instead.
            if (TextUtils.isEmpty(item.getWidth()) || TextUtils.isEmpty(item.getHeight())) {
                //有些视频的宽高为空
                if (TextUtils.isEmpty(item.getCoverPhoto())) {
                    ViewGroup.LayoutParams layoutParams = ivVideoCover.getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = imgWidth * 16 / 9;
                    ivVideoCover.setLayoutParams(layoutParams);
                    // The placeholder layout is shown only when there is no cover photo.
                    llNoCover.setVisibility(View.VISIBLE);
                } else {
                    ImageLoadUtil.loadPicWithWidth(item.getCoverPhoto(), ivVideoCover, imgWidth);
                }
            } else {
                // Both values must be numeric strings, since Float.valueOf throws
                // NumberFormatException otherwise.
                float width = Float.valueOf(item.getWidth());
                float height = Float.valueOf(item.getHeight());
                if (TextUtils.isEmpty(item.getCoverPhoto())) {
                    ViewGroup.LayoutParams layoutParams = ivVideoCover.getLayoutParams();
                    layoutParams.width = imgWidth;
                    // The box keeps the video's aspect ratio. For a 720 x 1280 video at 475 px
                    // wide, 475 * 1280 / 720 = 844.4, truncated to 844 px.
                    layoutParams.height = (int) (imgWidth * height / width);
                    ivVideoCover.setLayoutParams(layoutParams);
                    llNoCover.setVisibility(View.VISIBLE);
                } else {
                    ViewGroup.LayoutParams layoutParams = ivVideoCover.getLayoutParams();
                    layoutParams.width = imgWidth;
                    layoutParams.height = (int) (imgWidth * height / width);
                    ivVideoCover.setLayoutParams(layoutParams);

                    // A cover URL that starts with "https" has only that scheme prefix rewritten
                    // to "http"; other URLs pass through unchanged. This branch loads the URL
                    // directly rather than through ImageLoadUtil.
                    ivVideoCover.setImageURI(Uri.parse(item.getCoverPhoto().replaceFirst("^https", "http")));
                }
            }
            ImageLoadUtil.loadPic(item.getUserPhoto(), ivUserHead);

            tvUserName.setText(item.getUserName());

            // An empty description hides the text view, so the card collapses.
            if (TextUtils.isEmpty(item.getDescribe())) {
                tvVideoDes.setVisibility(View.GONE);
            } else {
                tvVideoDes.setVisibility(View.VISIBLE);
                tvVideoDes.setText(item.getDescribe());
            }

            // The delete button depends on a global flag, not on the item, so every card in the
            // list shows it or none do.
            if ("1".equals(BradaDexApplication.videoDelCompetence)) {
                tvVideoDelete.setVisibility(View.VISIBLE);
                tvVideoDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("是否删除该视频？");

                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position captured at bind time is the index delCarVideo
                                // later removes from dataList.
                                delCarVideo(item.getId(), position);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.create().show();
                    }
                });
            } else {
                tvVideoDelete.setVisibility(View.GONE);
            }

            // The car tag text is shown only when an analysis tag exists. The click listener below
            // is attached either way.
            if (TextUtils.isEmpty(item.getAnalysisTag())) {
                tvVideoCar.setVisibility(View.GONE);
            } else {
                tvVideoCar.setVisibility(View.VISIBLE);
                tvVideoCar.setText(item.getAnalysisTag());
            }

            tvVideoCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The listener receives the bind-time position and must resolve the entry
                        // itself.
                        clickListener.showVideoCarList(position);
                    }
                }
            });
        }
    }

    /**
     * Called by the RecyclerView before binding. It reads dataList directly, so position must be a
     * valid index into it.
     */
    @Override
    public int getItemViewType(int position) {

        if ("2".equals(dataList.get(position).getListType())) {
            return LIVE_PRE;
        } else {
            return VIDEO;
        }
    }

    /**
     * The two values only need to differ from each other; they are compared in getLayoutId.
     */
    public static final int VIDEO = 10010;
    public static final int LIVE_PRE = 10086;

    /**
     * Posts the delete with the session mobile number, token and video id. Only the execute
     * callback acts, so empty replies and transport failures leave the list untouched.
     */
    private void delCarVideo(String id, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        CustomerHttpClient.execute(context, HxServiceUrl.delCarVideo, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {
                LogUtils.log("result==", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                            if (json.has("commonResult")) {
                                JSONObject commonResult = json.getJSONObject("commonResult");

                                if (commonResult.has("message")) {
                                    final String success = commonResult.getString("message");
                                    if ("success".equals(success)) {
                                        Toast.makeText(context, "视频删除成功", Toast.LENGTH_SHORT).show();
                                        // Removing by the captured index and then calling
                                        // notifyDataSetChanged rebinds every row, which gives the
                                        // remaining cards fresh positions in their listeners.
                                        dataList.remove(position);
                                        notifyDataSetChanged();
                                    } else {
                                        // Any message other than the exact "success" is shown to
                                        // the user verbatim, and the entry stays in the list.
                                        Toast.makeText(context, success, Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(context, "视频删除失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "视频删除失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String ex) {

            }
        }, false);
    }

    /**
     * Replaces any earlier listener. Passing null turns car-tag taps off.
     */
    public void setClickListener(ClickListener l) {
        clickListener = l;
    }

    /**
     * Receives the adapter position of the card whose car tag was tapped.
     */
    public interface ClickListener {
        void showVideoCarList(int pos);
    }
}
