/*
 * Binds upcoming live-broadcast entries to list rows showing the host's avatar and name, area,
 * company, scheduled start time, title and cover, plus a remind button that appears only while the
 * host is not yet followed. Tapping remind posts a follow request through CustomerHttpClient using
 * the session values held statically on BradaDexApplication. The JSON reply is handled on the UI
 * thread. A "success" message hides the button and flips the item's isConcern to "1", so later
 * rebinds keep it hidden, and then checks whether notifications are enabled. When they are off, a
 * dialog offers to open the app's system settings page.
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

public class LivePreListAdapter extends BaseRecyclerAdapter<LivePreListBean.CommonResultBean.ModelsBean> {

    /**
     * Kept from the constructor and used for the screen width, dimension lookups, HTTP calls,
     * toasts and dialogs.
     */
    private Context context;

    public LivePreListAdapter(Context c, List<LivePreListBean.CommonResultBean.ModelsBean> datas) {
        super(c, datas);
        context = c;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_live_pre_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, LivePreListBean.CommonResultBean.ModelsBean item) {
        // Every view is looked up on each bind, and every branch below sets its view explicitly,
        // because holders are recycled between items.
        TextView tvLiveAddr = holder.getView(R.id.tv_live_addr);
        TextView tvLiveTime = holder.getView(R.id.tv_live_time);
        TextView tvLiveCompany = holder.getView(R.id.tv_live_company);
        TextView tvLiveUsername = holder.getView(R.id.tv_live_username);
        TextView tvLiveDes = holder.getView(R.id.tv_live_des);
        TextView tv_live_remind = holder.getView(R.id.tv_live_remind);
        SimpleDraweeView ivLiveCover = holder.getView(R.id.iv_live_cover);

        SimpleDraweeView ivUserHead = holder.getView(R.id.iv_user_head);
        ImageLoadUtil.loadPic(item.getUserPhoto(), ivUserHead);
        tvLiveUsername.setText(item.getUserName());

        tvLiveAddr.setText(item.getAreaName());
        tvLiveCompany.setText(item.getCompany());

        // getNextLiveTime is treated as epoch milliseconds and formatted in the device's default
        // time zone as month-day hour:minute with no year. The fixed suffix is appended after it.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String timeString = sdf.format(new Date(item.getNextLiveTime()));
        tvLiveTime.setText(timeString + "开播");
        // An isConcern of "1" means the host is already followed, so the remind button is hidden.
        // Any other value, including null, shows it and attaches a fresh click listener.
        if ("1".equals(item.getIsConcern())) {
            tv_live_remind.setVisibility(View.GONE);
        } else {
            tv_live_remind.setVisibility(View.VISIBLE);
            tv_live_remind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a stored mobile number the tap does nothing and shows no message.
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        return;
                    }
                    addAttention(item.getAppUserId(), tv_live_remind, item);
                }
            });
        }

        tvLiveDes.setText(item.getStudioTitle());

        // Two-column width from integer arithmetic. For example, a 1080 px screen with a 130 px
        // dimension gives (1080 - 130) / 2 = 475 px.
        int imgWidth = (ScreenUtils.getWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.x130)) / 2;

        // With no cover URL, the view is sized to a 9:16 portrait box (475 px wide gives 475 * 16
        // / 9 = 844 px tall) and its image is cleared so a recycled picture does not linger.
        // Otherwise ImageLoadUtil loads the cover at the column width.
        if (TextUtils.isEmpty(item.getCoverPhoto())) {
            ViewGroup.LayoutParams layoutParams = ivLiveCover.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams.height = imgWidth * 16 / 9;
            ivLiveCover.setLayoutParams(layoutParams);
            ivLiveCover.setImageURI((Uri) null);
        } else {
            ImageLoadUtil.loadPicWithWidth(item.getCoverPhoto(), ivLiveCover, imgWidth);
        }
    }


    /**
     * Posts the follow request with the session mobile number, token and the followed user's id.
     * Only the execute callback reacts; executeSuccess and executeFailure do nothing, so a failed
     * request leaves the button visible.
     */
    private void addAttention(String appUserId, TextView tv_live_remind, final LivePreListBean.CommonResultBean.ModelsBean item) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("concernAppUserId", appUserId);
        CustomerHttpClient.execute(context, HxServiceUrl.ADD_ATTENTION, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String result) {
                LogUtils.log("result==", result);
                // An empty reply is dropped without any toast, and the button stays visible.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    // The reply is parsed and applied inside runOnUIThread because it touches
                    // views and shows toasts.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject json = new JSONObject(result);
                                if (json.has("commonResult")) {
                                    JSONObject commonResult = json.getJSONObject("commonResult");

                                    if (commonResult.has("message")) {
                                        final String success = commonResult.getString("message");
                                        // Only the exact message "success" counts as followed. Any
                                        // other message text is shown to the user as-is, a missing
                                        // message or commonResult gives a generic failure toast,
                                        // and malformed JSON is only printed.
                                        if ("success".equals(success)) {
                                            Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                                            tv_live_remind.setVisibility(View.GONE);
                                            // Updating the bean keeps the row hidden when it is
                                            // rebound later, without reloading the list.
                                            item.setIsConcern("1");
                                            checkNotificationPermission(context);
                                        } else {
                                            Toast.makeText(context, success, Toast.LENGTH_SHORT).show();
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
            public void executeFailure(String ex) {

            }
        }, false);
    }

    /**
     * Shows a prompt only when notifications are disabled for the app. When they are enabled,
     * nothing is shown.
     */
    private void checkNotificationPermission(Context context) {
        boolean isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (!isEnabled) {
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
                    // First tries the system app-details screen for package "com.hx.ui". If
                    // starting it throws, it falls back to the general application settings list.
                    try {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", "com.hx.ui", null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Intent intent2 = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                        context.startActivity(intent2);
                    }
                }
            });
            builder.create().show();

        }
    }
}
