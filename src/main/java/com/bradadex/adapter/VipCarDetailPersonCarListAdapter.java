/*
 * Binds each personal-car entry of a car detail into the shared recommended-car row layout, and
 * opens that car's detail page when the row is tapped. Every row shows the personal-car tag icon
 * and a price, or the literal 面议 when the price is empty. It also shows a brand line, a location
 * or "--", and a Fresco photo that falls back to a bundled placeholder when no photo address
 * exists. The click handler records census event 644, then passes the car id and a position-based
 * statistic code to ActivityJumpUtil.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.util.ActivityJumpUtil;

import java.util.List;

public class VipCarDetailPersonCarListAdapter extends BaseRecyclerAdapter<CarDetailVO.PersonalCarListBean> {
    /**
     * Kept so the click listener can build CommonJumpParams; the base class is given the same
     * context.
     */
    private Context context;

    public VipCarDetailPersonCarListAdapter(Context context, List<CarDetailVO.PersonalCarListBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, final CarDetailVO.PersonalCarListBean carListBean) {

        TextView price = (TextView) holder.getView(R.id.tuijianprice);
        TextView brand = (TextView) holder.getView(R.id.tuijianbrand);
        TextView location =  (TextView) holder.getView(R.id.tuijianloaction);
        // The tag image is made visible and set to the personal-car icon on every bind, so no row
        // shows it hidden or with another drawable.
        ImageView video = (ImageView) holder.getView(R.id.iv_car_tag);

        video.setVisibility(View.VISIBLE);
        video.setImageResource(R.drawable.icon_person_car_tag);
        if (TextUtils.isEmpty(carListBean.getPrice())) {
            price.setText("面议");
        } else {
            price.setText(carListBean.getPrice());
        }

        brand.setText(carListBean.getFilteDateRow1());

        if (TextUtils.isEmpty(carListBean.getLocation())) {
            location.setText("--");
        } else {
            location.setText(carListBean.getLocation());
        }

        // An exception from parsing the URI or handing it to the view is caught, so binding goes
        // on and the click listener below is still attached.
        try {
            if (TextUtils.isEmpty(carListBean.getPhotoAddress())) {
                // default placeholder drawable
                final Uri uri = Uri.parse("res://com.hx.ui/2131231902");
                SimpleDraweeView tuijianimg = (SimpleDraweeView) holder.getView(R.id.tuijianimg);
                tuijianimg.setImageURI(uri);
            } else {
                final Uri uri = Uri.parse(carListBean.getPhotoAddress());
                SimpleDraweeView tuijianimg = (SimpleDraweeView) holder.getView(R.id.tuijianimg);
                tuijianimg.setImageURI(uri);
            }
        } catch (Exception ex) {

        }

        holder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //新数据采集++++++++++++++++++++++++++++++++++++++++++++++++
                BaseActivity2.census(644);
                //新数据采集------------------------------------------------
                Bundle bundle = new Bundle();
                bundle.putString("carid", carListBean.getId() + "");
                // Positions below 10 get an extra 0 so the code keeps six characters: position 3
                // gives "023503" and position 12 gives "023512". From 100 up the code grows, so
                // position 100 gives "0235100".
                if (position < 10) {
                    bundle.putString("statistic", "02350" + position + "");
                } else {
                    bundle.putString("statistic", "0235" + position + "");
                }
               // position is the value captured when this row was last bound; the jump type comes
               // from a fixed slot of ActivityJumpUtil.jumpTypeArray.
               CommonJumpParams commonJumpParams = new CommonJumpParams(context,
                        ActivityJumpUtil.jumpTypeArray[123]);
                commonJumpParams.setBundle(bundle);
                ActivityJumpUtil.commonJump(commonJumpParams);
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_recommend_car_list;
    }
}
