/*
 * Fills one car row per entry with a thumbnail, a title built from the usage date and title, a
 * line of area, mileage and emission standard, a formatted modification time and a price. Missing
 * values are skipped, replaced or left blank, depending on the field.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.UserRequireCarListModel;
import com.bradadex.system.SystemConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserRequireCarListAdapter extends BaseRecyclerAdapter<UserRequireCarListModel.UserRequireCarListBean> {

    public UserRequireCarListAdapter(Context context, List<UserRequireCarListModel.UserRequireCarListBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, UserRequireCarListModel.UserRequireCarListBean item) {
        //车辆图片
        SimpleDraweeView sdvCarImg = (SimpleDraweeView) holder.getView(R.id.car_list_item_img);
        if (TextUtils.isEmpty(item.getFirstSmallPic())) {
            sdvCarImg.setImageURI("res:///2131231902");
        } else {
            if (item.getFirstSmallPic().startsWith("http")) {
                sdvCarImg.setImageURI(Uri.parse(item.getFirstSmallPic()));
            } else {
                sdvCarImg.setImageURI(Uri.parse(SystemConstant.imageurl + item.getFirstSmallPic()));
            }
        }

        //车辆标题
        TextView tvCarTitle = (TextView) holder.getView(R.id.tv_car_title);
        tvCarTitle.setText(item.getUsedate() + " " + item.getTitle());

        //上牌城市/里程/排放标准
        TextView tvCarInfo = (TextView) holder.getView(R.id.tv_car_info);
        // Area and mileage are each followed by " / " only when present, and the emission part
        // ends the line with "--" when empty, so journey "3.5" with no area or emission gives
        // "3.5万公里 / --".
        StringBuffer infoBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.getAreaName())) {
            infoBuffer.append(item.getAreaName());
            infoBuffer.append(" / ");
        }
        if (!TextUtils.isEmpty(item.getJourney())) {
            infoBuffer.append(item.getJourney());
            infoBuffer.append("万公里");
            infoBuffer.append(" / ");
        }
        if (!TextUtils.isEmpty(item.getHuanbao())) {
            infoBuffer.append(item.getHuanbao());
        } else {
            infoBuffer.append("--");
        }
        tvCarInfo.setText(infoBuffer.toString());



        //车辆信用时间
        TextView tvCreditTime = (TextView) holder.getView(R.id.tv_car_credit_time);
        // A modification time of 0 shows nothing; any other value is read as epoch milliseconds
        // and formatted in the device's default time zone.
        if (item.getModifiedTime() == 0) {
            tvCreditTime.setText("");
        } else {
            Date date = new Date(item.getModifiedTime());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tvCreditTime.setText(formatter.format(date));
        }

        //车辆价格
        TextView tvCarPrice = (TextView) holder.getView(R.id.tv_car_price);
        // The 万元 unit is appended to the price with no check for an empty value.
        tvCarPrice.setText(item.getMoney() + "万元");
    }


    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_user_require_car;
    }

}
