/*
 * Fills each car row of a RecyclerView list with a picture, title, information line and price
 * taken from one car entry; BaseRecyclerAdapter supplies the holder and inflates the layout
 * returned by getLayoutId.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.HomeCarTypeBean;

import java.util.List;

public class HomeNewCarTypeListAdapter extends BaseRecyclerAdapter<HomeCarTypeBean.CarListBean> {

    public HomeNewCarTypeListAdapter(Context context, List<HomeCarTypeBean.CarListBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, HomeCarTypeBean.CarListBean bean) {

        SimpleDraweeView ivCarPic = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
        TextView tvCarTitle = (TextView) holder.getView(R.id.tv_car_title);
        TextView tvCarInfo = (TextView) holder.getView(R.id.tv_car_info);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);

        // Null or empty picture strings use the fixed bundled resource URI instead, so a recycled
        // row does not keep showing the previous car's image.
        if (TextUtils.isEmpty(bean.getPic())) {
            ivCarPic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            ivCarPic.setImageURI(Uri.parse(bean.getPic()));
        }
        // Title, information and price are shown exactly as the bean holds them, with no
        // formatting or null handling here.
        tvCarTitle.setText(bean.getTitle());
        tvCarInfo.setText(bean.getInformation());
        tvPrice.setText(bean.getPrice());

    }


    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_home_new_car_type_list;
    }
}
