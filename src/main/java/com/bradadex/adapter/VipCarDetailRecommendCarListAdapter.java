/*
 * Binds recommended cars from a car detail into the recommended-car row layout, filling in price,
 * title, location, an expired marker, a photo and a video badge, and opens the car detail page on
 * tap. Photo paths become full URLs by prefixing SystemConstant.imageurl unless they already start
 * with http. Taps record census event 18 and pass the car id and a position-based statistic code
 * through ActivityJumpUtil, using the same jump type as the personal-car list.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.util.ActivityJumpUtil;

import java.util.List;

public class VipCarDetailRecommendCarListAdapter extends BaseRecyclerAdapter<CarDetailVO.RecomendcarsBean> {
    private Context context;

    public VipCarDetailRecommendCarListAdapter(Context context, List<CarDetailVO.RecomendcarsBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, final CarDetailVO.RecomendcarsBean item) {

        TextView price = (TextView) holder.getView(R.id.tuijianprice);
        TextView brand = (TextView) holder.getView(R.id.tuijianbrand);
        TextView location =  (TextView) holder.getView(R.id.tuijianloaction);

        // Empty, "0", "0.0" and the literal 面议 all display 面议; any other value gets the 万 suffix,
        // so "12.5" shows as "12.5万".
        if (!TextUtils.isEmpty(item.getMoney()) && !item.getMoney().equals("0") && !item.getMoney().equals("面议") && !item.getMoney().equals("0.0")) {
            price.setText(item.getMoney() + "万");
        } else {
            price.setText("面议");
        }

        // The brand line joins the use date and the title with one space.
        brand.setText(item.getUsedate() + " " + item.getTitle());

        // State "0" hides both the expired image and its label, and "1" shows them. Null or any
        // other state sets neither view, so both keep the visibility the recycled row already had.
        if (item.getState() != null && item.getState().equals("0")) {
            holder.getView(R.id.yiguoqiimg).setVisibility(View.GONE);
            holder.getView(R.id.yiguoqi).setVisibility(View.GONE);
        } else if (item.getState() != null && item.getState().equals("1")) {
            holder.getView(R.id.yiguoqiimg).setVisibility(View.VISIBLE);
            holder.getView(R.id.yiguoqi).setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getLocation())) {
            location.setText("--");
        } else {
            location.setText(item.getLocation());
        }

        // Stays empty when there is no picture; the parse of that value happens inside the try
        // below.
        String photo = "";

        // A value starting with "http" is used as is. Any other non-null value is prefixed with
        // SystemConstant.imageurl.
        if(item.getFirstSmallPic() == null){
            photo = "";
        }else if(item.getFirstSmallPic().startsWith("http")){
            photo =item.getFirstSmallPic();
        }else{
            photo = SystemConstant.imageurl + item.getFirstSmallPic();
        }

        // Failures from parsing or setting the image are caught, so the click listener and the
        // video badge below are still bound.
        try {
            final Uri uri = Uri.parse(photo);
            SimpleDraweeView tuijianimg = (SimpleDraweeView) holder.getView(R.id.tuijianimg);
            tuijianimg.setImageURI(uri);
        } catch (Exception ex) {

        }

        holder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //新数据采集++++++++++++++++++++++++++++++++++++++++++++++++
                BaseActivity2.census(18);
                //新数据采集------------------------------------------------
                Bundle bundle = new Bundle();
                bundle.putString("carid", item.getId() + "");
                // Same fixed-width scheme as the personal-car list, with prefix 0218: position 4
                // gives "021804" and position 15 gives "021815".
                if (position < 10) {
                    bundle.putString("statistic", "02180" + position + "");
                } else {
                    bundle.putString("statistic", "0218" + position + "");
                }
               CommonJumpParams commonJumpParams = new CommonJumpParams(context,
                        ActivityJumpUtil.jumpTypeArray[123]);
                commonJumpParams.setBundle(bundle);
                ActivityJumpUtil.commonJump(commonJumpParams);
            }
        });

        // The badge shows only when a video URL is present and is not the literal 未知. Both
        // branches set visibility, so a recycled row is always reset.
        if(!TextUtils.isEmpty(item.getVideoUrl())&&!"未知".equals(item.getVideoUrl())){
            holder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_has_video).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_recommend_car_list;
    }
}
