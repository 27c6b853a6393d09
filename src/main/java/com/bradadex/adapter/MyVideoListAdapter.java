/*
 * Binds each entry of a video list into one row layout and deletes entries on request.
 * onBindViewHolder fills in the time label, description, cover size and image, and state badge. It
 * then wires three click targets: the operate toggle flips the item's operate flag and its
 * overlay, edit forwards to the registered ClickListener, and delete calls delCarVideo or
 * deleteLivePre depending on listType. Both delete methods post the id with the application's
 * mobile and token, then parse the reply on the UI thread. They call ClickListener.delete only
 * when commonResult.message is exactly "success".
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * 我的视频列表Adapter，视频/直播预告
 */
public class MyVideoListAdapter extends BaseRecyclerAdapter<VideoListBean.CommonResultBean.ModelsBean> {

    /**
     * Used for screen width, dimension resources, HTTP calls and toasts.
     */
    private Context context;
    /**
     * Stays null until setClickListener is called; every use is null-checked, so without a
     * listener edit clicks do nothing and a successful delete only shows a toast.
     */
    private MyVideoListAdapter.ClickListener clickListener;

    public MyVideoListAdapter(Context context, List<VideoListBean.CommonResultBean.ModelsBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_my_video_list;
    }

    /**
     * Runs each time a row is bound, so the click listeners created below capture this binding's
     * item and position.
     */
    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, VideoListBean.CommonResultBean.ModelsBean item) {
        SimpleDraweeView iv_video_cover = (SimpleDraweeView) holder.getView(R.id.iv_video_cover);
        TextView tv_video_time = (TextView) holder.getView(R.id.tv_video_time);
        TextView tv_video_des = (TextView) holder.getView(R.id.tv_video_des);
        TextView tv_video_state = (TextView) holder.getView(R.id.tv_video_state);
        FrameLayout fl_operate_bg = (FrameLayout) holder.getView(R.id.fl_operate_bg);
        TextView tv_edit = (TextView) holder.getView(R.id.tv_video_edit);
        TextView tv_delete = (TextView) holder.getView(R.id.tv_video_delete);
        ImageView iv_video_operate = (ImageView) holder.getView(R.id.iv_video_operate);
        RelativeLayout rl_edit_video = (RelativeLayout) holder.getView(R.id.rl_edit_video);

        // Only listType "1" shows createTime followed by a suffix; any other value, including
        // null, formats nextLiveTime as a millisecond Date in the device's default time zone, e.g.
        // "2024-05-01 20:30" followed by a different suffix.
        if ("1".equals(item.getListType())) {
            tv_video_time.setText(item.getCreateTime()+"发布");
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateString = sdf.format(new Date(item.getNextLiveTime()));
            tv_video_time.setText(dateString+"开播");
        }
        // A null or empty description hides the view; the other branch must set VISIBLE again
        // because a recycled holder may still be hidden from an earlier item.
        if (TextUtils.isEmpty(item.getDescribe())){
            tv_video_des.setVisibility(View.GONE);
        } else {
            tv_video_des.setVisibility(View.VISIBLE);
            tv_video_des.setText(item.getDescribe());
        }
        // The cover takes half the screen width left after subtracting x130: a 1080 px screen with
        // x130 at 120 px gives 960, so width is 480.
        int screenWidth = ScreenUtils.getWidth(context)-context.getResources().getDimensionPixelSize(R.dimen.x130);
        int width = screenWidth/ 2;
        // Four cases: no size with or without a cover, and a known size with or without a cover.
        if (TextUtils.isEmpty(item.getWidth()) || TextUtils.isEmpty(item.getHeight())){
            if (TextUtils.isEmpty(item.getCoverPhoto())){
                ViewGroup.LayoutParams params = iv_video_cover.getLayoutParams();
                // Without a reported size or cover, the height falls back to a 9:16 portrait box:
                // 480 wide gives 480 * 16 / 9 = 853 high.
                params.width = width;
                //按照一定的比例计算出高度
                params.height = width * 16 / 9;
                //设置图片的布局属性，目的是为了让图片高度变化
                iv_video_cover.setLayoutParams(params);
                // Clearing the URI keeps a recycled row from showing the previous item's cover.
                iv_video_cover.setImageURI((Uri) null);
            } else {
                // Here the layout params are not touched; ImageLoadUtil receives only the target
                // width.
                ImageLoadUtil.loadPicWithWidth(item.getCoverPhoto(), iv_video_cover, width);
            }
        } else {
            // Float.valueOf throws NumberFormatException if the width or height string is not
            // numeric.
            float videoWidth = Float.valueOf(item.getWidth());
            float videoHeight = Float.valueOf(item.getHeight());
            if (TextUtils.isEmpty(item.getCoverPhoto())){
                ViewGroup.LayoutParams params = iv_video_cover.getLayoutParams();
                params.width = width;
                // Height keeps the video's aspect ratio: a 720 x 1280 video at width 480 gives
                // (int)(480 * 1280 / 720) = 853.
                params.height = (int) (width * videoHeight / videoWidth);
                iv_video_cover.setLayoutParams(params);
                iv_video_cover.setImageURI(Uri.parse("res:///2131232612"));
            } else {
                ViewGroup.LayoutParams params = iv_video_cover.getLayoutParams();
                params.width = width;
                params.height = (int) (width * videoHeight / videoWidth);
                iv_video_cover.setLayoutParams(params);
                iv_video_cover.setImageURI(Uri.parse(item.getCoverPhoto().replaceFirst("^https", "http")));
            }
        }

        // listType "2" always shows the preview badge; for any other type, state "-1" shows the
        // review badge, and every other state hides it.
        if ("2".equals(item.getListType())) {
            tv_video_state.setVisibility(View.VISIBLE);
            tv_video_state.setText("直播预告");
            tv_video_state.setBackgroundResource(R.drawable.shape_gradient_007bf4_47a3fd_corner_33);
        } else {
            if ("-1".equals(item.getState())) {
                tv_video_state.setVisibility(View.VISIBLE);
                tv_video_state.setText("审核中");
                tv_video_state.setBackgroundResource(R.drawable.shape_gradient_ff2121_ff550a_corner_33);
            } else {
                tv_video_state.setVisibility(View.GONE);
            }
        }

        // The overlay is restored from the item's flag on every bind, so the open or closed state
        // follows the item rather than the recycled view.
        if (item.isOperate()) {
            iv_video_operate.setImageResource(R.drawable.video_operate_close);
            fl_operate_bg.setVisibility(View.VISIBLE);
        } else {
            fl_operate_bg.setVisibility(View.GONE);
            iv_video_operate.setImageResource(R.drawable.video_operate);
        }
        // The toggle updates the views directly and then stores the negated flag, so no notify
        // call is needed and the next bind shows the same state.
        rl_edit_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean operate = item.isOperate();
                if (!operate) {
                    iv_video_operate.setImageResource(R.drawable.video_operate_close);
                    fl_operate_bg.setVisibility(View.VISIBLE);
                } else {
                    fl_operate_bg.setVisibility(View.GONE);
                    iv_video_operate.setImageResource(R.drawable.video_operate);
                }
                item.setOperate(!operate);
            }
        });

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes the position captured at bind time, along with the id and listType.
                    clickListener.editVideo(item.getId(), item.getListType(), position);
                }
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only listType "1" goes to delCarVideo; every other value, including null, goes
                // to deleteLivePre.
                if ("1".equals(item.getListType())){
                    //1视频、2直播预告
                    delCarVideo(item.getId());
                } else {
                    deleteLivePre(item.getId());
                }
            }
        });
    }

    /**
     * Sends a POST to HxServiceUrl.delCarVideo with the session mobile and token and the video id;
     * the result arrives through execute.
     */
    private void delCarVideo(final String id) {
        Map<String, String> mDataMap = new HashMap<>();
        mDataMap.put("appmobile", BradaDexApplication.appmobile);
        mDataMap.put("apptoken", BradaDexApplication.apptoken);
        mDataMap.put("id", id);
        CustomerHttpClient.execute(context, HxServiceUrl.delCarVideo, mDataMap,
                CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(final String result) {
                        LogUtils.log("result==", result);
                        // An empty or null reply ends here without any toast.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // CommonUtils.runOnUIThread runs the parsing, the toasts and the
                        // listener's delete callback together.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    if (object.has("commonResult")){
                                        JSONObject obj = object.getJSONObject("commonResult");
                                        if (obj.has("message")){
                                            String message = obj.getString("message");
                                            // Only the exact message "success" counts. Any other
                                            // message is shown as-is, a reply missing commonResult
                                            // or message gets the generic failure toast, and
                                            // malformed JSON is only printed.
                                            if ("success".equals(message)){
                                                Toast.makeText(context,"视频删除成功", Toast.LENGTH_SHORT).show();
                                                if (clickListener != null) {
                                                    // The adapter does not remove the item itself, so
                                                    // the host's delete callback is where the list can
                                                    // be reloaded.
                                                    clickListener.delete();
                                                }
                                            } else {
                                                Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(context,"视频删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context,"视频删除失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String result) {

                    }
                }, false);
    }

    /**
     * Follows the same request and reply handling as delCarVideo, but posts to
     * HxServiceUrl.deleteLivePre and uses different toast text.
     */
    private void deleteLivePre(final String id) {
        Map<String, String> mDataMap = new HashMap<>();
        mDataMap.put("appmobile", BradaDexApplication.appmobile);
        mDataMap.put("apptoken", BradaDexApplication.apptoken);
        mDataMap.put("id", id);
        CustomerHttpClient.execute(context, HxServiceUrl.deleteLivePre, mDataMap,
                CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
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
                                try {
                                    JSONObject object = new JSONObject(result);
                                    if (object.has("commonResult")){
                                        JSONObject obj = object.getJSONObject("commonResult");
                                        if (obj.has("message")){
                                            String message = obj.getString("message");
                                            if ("success".equals(message)){
                                                Toast.makeText(context,"删除成功", Toast.LENGTH_SHORT).show();
                                                if (clickListener != null) {
                                                    clickListener.delete();
                                                }
                                            } else {
                                                Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(context,"删除失败", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context,"删除失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String result) {

                    }
                }, false);
    }

    /**
     * Replaces any earlier listener; passing null stops edit and delete callbacks.
     */
    public void setClickListener(MyVideoListAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implemented by the host: editVideo receives the id, listType and bound position, and delete
     * runs after a successful server delete of either kind.
     */
    public interface ClickListener {
        void editVideo(String vid, String type, int position);
        void delete();
    }
}
