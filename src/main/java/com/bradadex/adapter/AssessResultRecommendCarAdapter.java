/*
 * Binds recommended cars to rows showing a picture, a title made from the use date and title, the
 * money text, the location and a video badge. The picture comes from one of three sources
 * depending on the stored path. The badge shows only when the car has a video URL.
 */
package com.bradadex.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarAssessResultBean;
import com.bradadex.system.SystemConstant;

import java.util.List;

public class AssessResultRecommendCarAdapter extends BaseRecyclerAdapter<CarAssessResultBean.RecomendcarsBean> {


    public AssessResultRecommendCarAdapter(List<CarAssessResultBean.RecomendcarsBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_offer_success_recommend_car;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, CarAssessResultBean.RecomendcarsBean model) {
        SimpleDraweeView iv_photo = holder.getView(R.id.iv_car_img);
        TextView tv_car_title = holder.getView(R.id.tv_car_title);
        TextView tv_price = holder.getView(R.id.tv_car_price);
        TextView tv_address = holder.getView(R.id.tv_car_address);

        if (TextUtils.isEmpty(model.getFirstSmallPic())) {
            iv_photo.setImageURI(Uri.parse("res:///" + R.drawable.shared_default_cpdetail));
        } else {
            if (model.getFirstSmallPic().contains("http")) {
                iv_photo.setImageURI(Uri.parse(model.getFirstSmallPic()));
            } else {
                iv_photo.setImageURI(Uri.parse(SystemConstant.imageurl + model.getFirstSmallPic()));

            }
        }

        // Joined with one space, and string concatenation turns a null part into the text "null".
        tv_car_title.setText(model.getUsedate() + " " + model.getTitle());
        tv_price.setText(model.getMoney());
        tv_address.setText(model.getLocation());
        // Both branches set visibility because rows are recycled. Without the VISIBLE branch, a
        // reused row could keep a badge hidden from an earlier car.
        if (TextUtils.isEmpty(model.getVideoUrl())) {
            holder.getView(R.id.iv_has_video).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);

        }
    }
}
