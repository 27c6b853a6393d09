/*
 * Binds sales-lead rows into a list item through BaseRecyclerAdapter, filling icon, name, area,
 * owner and the first car entry of each lead. The flag given at construction picks between a
 * pending-distribution mode, where a distribute button and a message count may appear, and an
 * own-leads mode that hides both. isHandle further gates the distribute button. Taps on it go to
 * an optional ClickListener with the first car's requireId. A private helper fetches a package
 * listing with the app's mobile and token, and opens one of two purchase screens when the reply
 * has a package list.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ClueListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BuyClueTaocanActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UntreatedClueListAdapter extends BaseRecyclerAdapter<ClueListBean.ResultBean> {

    private Context context;
    /**
     * Only "1" can show the distribute button, and only when flag is also "1" and the item's clue
     * is "1"; any other value, null included, hides it.
     */
    private String isHandle;
    /**
     * "1" selects the pending-distribution branch in onBindViewHolder; any other value, null
     * included, takes the own-leads branch.
     */
    private String flag;
    /**
     * Optional; while null, taps on the distribute button do nothing.
     */
    private ClickListener clickListener;

    /**
     * The context is kept for the HTTP call and the activity launches in getCarRequirePackage.
     */
    public UntreatedClueListAdapter(Context context, List<ClueListBean.ResultBean> dataList,String isHandle,String flag) {
        super(context, dataList);
        this.isHandle = isHandle;
        this.context = context;
        this.flag = flag;
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each view's visibility and text are set on every branch, so a state shown for one item is
     * not carried over if the holder is bound again for another item.
     */
    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, ClueListBean.ResultBean item) {
        final SimpleDraweeView ivIcon = (SimpleDraweeView) holder.getView(R.id.iv_clue_intent);
        final TextView tvName = (TextView) holder.getView(R.id.tv_user_name);
        final TextView tvPlace = (TextView) holder.getView(R.id.tv_address);
        final TextView tvMsg = (TextView) holder.getView(R.id.tv_user_msg);
        final TextView tvCount = (TextView) holder.getView(R.id.tv_user_msg_count);
        final TextView tvTitle = (TextView) holder.getView(R.id.tv_car_title);
        final TextView tvTime = (TextView) holder.getView(R.id.tv_clue_time);
        final TextView tvBelong = (TextView) holder.getView(R.id.tv_belong);
        final TextView tvDistribute = (TextView) holder.getView(R.id.tv_distribute);
        final RelativeLayout rlClueInfo = (RelativeLayout) holder.getView(R.id.rl_clue_info);
        // A null or empty logo hides the icon; otherwise it is made visible and loaded through
        // ImageLoadUtil.
        if (TextUtils.isEmpty(item.getUserTypeLogo())) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadPicAuto(item.getUserTypeLogo(), ivIcon);
        }
        // A missing name or area shows the placeholder "--" instead of blank text.
        if (TextUtils.isEmpty(item.getUserName())) {
            tvName.setText("--");
        } else {
            tvName.setText(item.getUserName());
        }
        if (TextUtils.isEmpty(item.getArea())) {
            tvPlace.setText("--");
        } else {
            tvPlace.setText(item.getArea());
        }

        // saleLeads is set as-is, with no "--" placeholder.
        tvBelong.setText(item.getSaleLeads());
        if ("1".equals(flag)){
            //待分配线索
            if ("1".equals(isHandle)&& "1".equals(item.getClue())) {
                //有此权限，且是待分配的线索
                tvDistribute.setVisibility(View.VISIBLE);
            } else {
                tvDistribute.setVisibility(View.GONE);
            }
            // The count is compared as a string: "3" shows a badge with "3", while null, "" or "0"
            // hide it.
            if (!TextUtils.isEmpty(item.getCount()) && !"0".equals(item.getCount())) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(item.getCount());
            } else {
                tvCount.setVisibility(View.GONE);
            }
        }else {
            //我的线索
            tvCount.setVisibility(View.GONE);
            tvDistribute.setVisibility(View.GONE);
        }

        // Only the car at index 0 is shown; any later entries in the list are ignored.
        if (item.getCars() != null && item.getCars().size() > 0) {
            rlClueInfo.setVisibility(View.VISIBLE);
            tvMsg.setText(item.getCars().get(0).getMessage());
            tvTitle.setText(item.getCars().get(0).getTitle());
            tvTime.setText(item.getCars().get(0).getCreateTime());
            // The click handler reads item.getCars() again when tapped, so it reports the first
            // car's requireId at tap time.
            tvDistribute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.distribute(item.getCars().get(0).getRequireId());
                    }
                }
            });
        } else {
            // With no cars the info block is hidden and only the title text is cleared; message
            // and time keep their previous text.
            rlClueInfo.setVisibility(View.GONE);
            tvTitle.setText("");
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Every row uses this one layout, whatever viewType is.
        return R.layout.item_untreated_clue_list;
    }

    /**
     * Callback for the distribute button, receiving the requireId of the lead's first car.
     */
    public interface ClickListener {
        void distribute(String requireId);
    }

    /**
     * Sends a GET with appmobile and apptoken as parameters; the reply is parsed into a Gson
     * JsonObject and the method returns quietly if parsing yields null. The screen switch is
     * posted through CommonUtils.runOnUIThread.
     */
    private void getCarRequirePackage(final String requireIdtemp) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile + "");
        params.put("apptoken", BradaDexApplication.apptoken + "");
        CustomerHttpClient.execute(context, HxServiceUrl.getCarRequirePackage, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonObject == null) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    public void run() {
                        // Only the presence of the "packageList" key is checked, not its content.
                        // BradaDexApplication.isrn picks between the two target screens.
                        if (jsonObject.has("packageList")) {
                            if (BradaDexApplication.isrn) {
                                Intent intent = new Intent(context, MyVipReactActivity.class);
                                // Both targets receive from "726"; only the React screen also
                                // receives typepage "1002".
                                intent.putExtra("from", "726");
                                intent.putExtra("typepage", "1002");
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, BuyClueTaocanActivity.class);
                                intent.putExtra("from", "726");
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            }

            // Success and failure handlers are empty, so a failed request opens no screen and
            // shows nothing.
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String msg) {
            }
        }, false);
    }
}
