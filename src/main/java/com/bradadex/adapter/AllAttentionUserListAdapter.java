/*
 * Shows a list of users with avatar, name, credit, VIP mark, company and post, an optional strip
 * of video covers, and a follow button. onBindViewHolder fills each row and wires its taps: the
 * avatar opens the person page, while the covers and the all-videos link open that user's video
 * list. The follow button calls addAttention or deleteAttention depending on the row's current
 * flag. Those two methods post to the server and, only when the reply's commonResult.message is
 * "success", flip the item's isAttention flag on the UI thread and refresh the whole list, which
 * rebinds the button's look.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AttentionUserListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.ui.video.UserVideoListActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllAttentionUserListAdapter extends BaseRecyclerAdapter<AttentionUserListBean.CommonResultBean.ModelsBean> {

    /**
     * Click handlers and the nested cover adapter use this context to start activities and build
     * layout managers. The intents carry no FLAG_ACTIVITY_NEW_TASK, which Android requires when
     * starting from a non-Activity context, so this should be an Activity.
     */
    private Context context;

    public AllAttentionUserListAdapter(Context context, List<AttentionUserListBean.CommonResultBean.ModelsBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, final AttentionUserListBean.CommonResultBean.ModelsBean item) {
        SimpleDraweeView iv_user_head = (SimpleDraweeView) holder.getView(R.id.iv_user_head);
        TextView tv_user_name = (TextView) holder.getView(R.id.tv_user_name);
        TextView tv_credit_value = (TextView) holder.getView(R.id.tv_credit_value);
        TextView tv_company_info = (TextView) holder.getView(R.id.tv_company_info);
        TextView tv_attention = (TextView) holder.getView(R.id.tv_attention);
        ImageView iv_vip_tag = (ImageView) holder.getView(R.id.iv_vip_tag);
        RecyclerView rv_video_cover = (RecyclerView) holder.getView(R.id.rv_video_cover);
        LinearLayout ll_all_video = (LinearLayout) holder.getView(R.id.ll_all_video);
        FrameLayout fl_video_info = (FrameLayout) holder.getView(R.id.fl_video_info);

        //填充数据
        ImageLoadUtil.loadPic(item.getUserPhoto(), iv_user_head);
        // Listeners are set again on every bind, replacing the earlier ones, so a recycled row
        // acts on the item it currently shows.
        iv_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转个人中心
                Intent intent = new Intent(context, NewPersonInfoActivity2.class);
                intent.putExtra("appUserId", item.getAppUserId());
                context.startActivity(intent);
            }
        });

        tv_user_name.setText(item.getUserName());
        tv_credit_value.setText(item.getCredit());
        // Only the exact string "1" shows the VIP tag; null or any other value hides it.
        if ("1".equals(item.getVipState())) {
            iv_vip_tag.setVisibility(View.VISIBLE);
        } else {
            iv_vip_tag.setVisibility(View.GONE);
        }
        // Builds "company | post". Company "X" and post "Y" give "X | Y". With no company the line
        // is just the post, and a null post adds nothing, so with both missing the line is empty.
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(item.getCompany())) {
            sb.append(item.getCompany());
            sb.append(" | ");
        }
        sb.append(item.getPostName() == null ? "" : item.getPostName());
        tv_company_info.setText(sb.toString());

        //视频封面列表
        if (item.getVideoModels() != null && item.getVideoModels().size() > 0) {
            fl_video_info.setVisibility(View.VISIBLE);
            // A fresh horizontal adapter is created on each bind, so a recycled row never keeps
            // another user's covers.
            initVideoCoverList(rv_video_cover, item.getVideoModels(), item.getAppUserId());
            ll_all_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转全部视频列表
                    Intent intent = new Intent(context, UserVideoListActivity.class);
                    intent.putExtra("appUserId", item.getAppUserId());
                    context.startActivity(intent);
                }
            });
        } else {
            fl_video_info.setVisibility(View.GONE);
        }

        // The button's look depends only on isAttention, so after a successful follow or unfollow
        // call the list refresh redraws it through this branch.
        if (item.isAttention()) {
            tv_attention.setBackgroundResource(R.drawable.shape_solid_f6f6f6_stroke_e1e1e1_corner_6px);
            tv_attention.setText("已关注");
            tv_attention.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_attention.setTextColor(Color.parseColor("#ff6600"));
            tv_attention.setText("+关注");
            tv_attention.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
        }
        tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击关注
                if (item.isAttention()) {
                    deleteAttention(item.getAppUserId(), item);
                } else {
                    addAttention(item.getAppUserId(), item);
                }
            }
        });
    }

    /**
     * Sets up the horizontal cover strip for one user; every cover tap opens the same full video
     * list for appUserId, whichever position was tapped.
     */
    private void initVideoCoverList(RecyclerView rv_video_cover, List<AttentionUserListBean.CommonResultBean.ModelsBean.VideoModelsBean> videoCoverList, final String appUserId) {
        rv_video_cover.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        AttentionUserVideoCoverListAdapter adapter = new AttentionUserVideoCoverListAdapter(context, videoCoverList);
        rv_video_cover.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转视频列表
                Intent intent = new Intent(context, UserVideoListActivity.class);
                intent.putExtra("appUserId", appUserId);
                context.startActivity(intent);
            }
        });

    }

    /**
     * 取消关注
     */
    private void deleteAttention(String appUserId, final AttentionUserListBean.CommonResultBean.ModelsBean item) {
        // The request carries the session phone and token stored on the application class, plus
        // the id of the user to unfollow.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("concernAppUserId", appUserId);

        CustomerHttpClient.execute(context,
                HxServiceUrl.CANCEL_ATTENTION,
                params,
                CustomerHttpClient.HttpMethod.POST,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String currentCode) {
                    }

                    @Override
                    public void execute(String result) {
                        LogUtils.log("result==", result);
                        // An empty reply is dropped, leaving the row as it was.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }

                        // The flag stays unchanged if the reply lacks commonResult.message, if
                        // that message is anything other than "success", or if the reply is not
                        // valid JSON; parse errors are only printed.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("commonResult")) {
                                JSONObject commonResult = jsonObject.getJSONObject("commonResult");
                                if (commonResult.has("message")) {
                                    String code = commonResult.getString("message");
                                    if ("success".equals(code)) {
                                        // The flag change and the refresh are posted to the UI
                                        // thread together, because RecyclerView adapters must be
                                        // notified there; notifyDataSetChanged rebinds every
                                        // visible row, not just this one.
                                        CommonUtils.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                item.setAttention(false);
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, false);
    }

    /**
     * 加关注
     */
    private void addAttention(String appUserId, final AttentionUserListBean.CommonResultBean.ModelsBean item) {
        // Mirrors deleteAttention against the follow endpoint, with the same parameters and the
        // same success check, but sets the flag to true.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("concernAppUserId", appUserId);

        CustomerHttpClient.execute(context,
                HxServiceUrl.ADD_ATTENTION,
                params,
                CustomerHttpClient.HttpMethod.POST,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String currentCode) {
                    }

                    @Override
                    public void execute(String result) {
                        LogUtils.log("result==", result);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("commonResult")) {
                                JSONObject commonResult = jsonObject.getJSONObject("commonResult");
                                if (commonResult.has("message")) {
                                    String code = commonResult.getString("message");
                                    if ("success".equals(code)) {
                                        CommonUtils.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Setting true makes the next bind show the followed
                                                // style and sends the next tap to deleteAttention.
                                                item.setAttention(true);
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, false);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_all_attention_user_list;
    }

}
