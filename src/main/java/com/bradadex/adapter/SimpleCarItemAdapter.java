/*
 * A plain RecyclerView adapter (not BaseRecyclerAdapter) that lists car summaries: image, cleaned
 * title, area and mileage, credit value, publish date, price and a video badge. Data arrives
 * through setData, which replaces the list reference, or addData, which appends to the current
 * list; neither notifies the RecyclerView. Tapping a row builds a Bundle with the car id, an
 * optional bidding flag and a statistic string of clickType plus a padded position, then passes it
 * to ActivityJumpUtil.commonJump. clickType is read at click time.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.RemandCarsVO;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 车源简单信息列表Adapter
 *
 */

public class SimpleCarItemAdapter extends RecyclerView.Adapter<SimpleCarItemAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and as the starting context of the jump.
     */
    Context context;

    /**
     * Starts as an empty ArrayList so getItemCount and addData work before setData. After setData,
     * addData mutates the caller's list directly, and a null passed to setData makes getItemCount
     * throw.
     */
    private List<RemandCarsVO.CarsBean> datas = new ArrayList<>();

    /**
     * 跳转统计时需要的点击类型
     */
    private String clickType = "";

    /**
     * 设置点击类型，在跳转统计时用
     *
     * @param clickType
     */
    public void setClickType(String clickType) {
        // Read inside the click listener, not at bind time, so a change also applies to rows
        // already bound.
        this.clickType = clickType;
    }

    public void setData(List<RemandCarsVO.CarsBean> datas) {
        this.datas = datas;
    }

    public void addData(RemandCarsVO.CarsBean data) {
        datas.add(data);
    }

    /**
     * Looks up the row's child views once per inflated row so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView car_list_item_img;
        public TextView car_list_item_title;
        public TextView car_list_item_publishaddress;
        public TextView car_list_item_rongyuzhi;
        public TextView car_list_item_publishtime;
        public TextView car_list_item_price;
        private RelativeLayout zuiwaichenglayout;
        private ImageView iv_has_video;

        public ViewHolder(View view) {
            super(view);
            car_list_item_img = (SimpleDraweeView) view.findViewById(R.id.car_list_item_img);
            car_list_item_title = (TextView) view.findViewById(R.id.car_list_item_title);
            car_list_item_publishaddress = (TextView) view.findViewById(R.id.car_list_item_publishaddress);
            car_list_item_rongyuzhi = (TextView) view.findViewById(R.id.car_list_item_rongyuzhi);
            car_list_item_publishtime = (TextView) view.findViewById(R.id.car_list_item_publishtime);
            car_list_item_price = (TextView) view.findViewById(R.id.car_list_item_price);
            zuiwaichenglayout = (RelativeLayout) view.findViewById(R.id.zuiwaichenglayout);
            iv_has_video = (ImageView) view.findViewById(R.id.iv_has_video);
        }
    }

    public SimpleCarItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_list_item_small, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // datas.get runs before the null check, so the index must be valid; a null element returns
        // early and leaves the recycled row unchanged.
        final RemandCarsVO.CarsBean bean = datas.get(position);
        // A final copy of the position so the click listener can capture it.
        final int pos = position;
        if (bean == null) {
            return;
        }
        // Any exception during binding is caught and ignored, so fields after the failing step
        // keep the recycled row's earlier values.
        try {
            if (!TextUtils.isEmpty(bean.getFirstSmallPic())) {
                // Values containing "http" are used as-is; others are prefixed with
                // SystemConstant.imageurl. An empty picture leaves the image untouched, so it may
                // still show a previous row's picture.
                if (bean.getFirstSmallPic().contains("http")) {
                    Uri uri = Uri.parse("" + bean.getFirstSmallPic());
                    holder.car_list_item_img.setImageURI(uri);
                } else {
                    Uri uri = Uri.parse(SystemConstant.imageurl + bean.getFirstSmallPic());
                    holder.car_list_item_img.setImageURI(uri);
                }
            }
            // Falls back to the short title when the title is empty. The result then passes
            // through StringUtil.ToDBC and StringUtil.stringFilter before display.
            String title = bean.getUsedate() + " " + (TextUtils.isEmpty(bean.getTitle()) ? bean.getShortTitle() : bean.getTitle());
            title = StringUtil.ToDBC(title);
            title = StringUtil.stringFilter(title);
            holder.car_list_item_title.setText(title);
            // For example, area "杭州" and journey "5.2" display "杭州/5.2万公里".
            holder.car_list_item_publishaddress.setText(bean.getShortAreaName() + "/" + bean.getJourney() + "万公里");
            holder.car_list_item_rongyuzhi.setText("信誉值: " + (TextUtils.isEmpty(bean.getCreditNum())?"--":bean.getCreditNum()));
            // A new formatter is created per bind. It prints yyyy-MM-dd in the device's default
            // time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            holder.car_list_item_publishtime.setText(simpleDateFormat.format(new Date(bean.getCreateTime())));
            if (TextUtils.isEmpty(bean.getMoney())) {
                holder.car_list_item_price.setText("面议");
            } else {
                holder.car_list_item_price.setText(bean.getMoney() + "万");
            }
            holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Only an exact "1" adds the bidding flag.
                    if (!TextUtils.isEmpty(bean.getBidding()) && bean.getBidding().equals("1")) {
                        bundle.putString("bidding", "1");
                    }
                    bundle.putString("carid", bean.getId() + "");
                    // Positions below 10 are zero-padded to two digits: clickType "x" gives "x03"
                    // at position 3 and "x12" at position 12. Position 100 and up gives three
                    // digits.
                    if (pos < 10) {
                        bundle.putString("statistic", clickType + "0" + pos);
                    } else {
                        bundle.putString("statistic", clickType + pos);
                    }
                    // The target comes from a fixed entry of ActivityJumpUtil.jumpTypeArray, and
                    // the bundle is attached before commonJump runs.
                    CommonJumpParams commonJumpParams = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[123]);
                    commonJumpParams.setBundle(bundle);
                    ActivityJumpUtil.commonJump(commonJumpParams);
                }
            });
            // The badge is shown only when a video URL is present and hidden otherwise, so
            // recycled rows reset it.
            if (TextUtils.isEmpty(bean.getVideoUrl())) {
                holder.iv_has_video.setVisibility(View.GONE);
            } else {
                holder.iv_has_video.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
