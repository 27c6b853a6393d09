/*
 * Fills the similar-car list on a car detail page with price, buy date and style, location and
 * photo. Empty price and location show placeholders, and a missing photo falls back to a bundled
 * image referenced through a package-qualified res: URI. Unlike the 4S recommended list, rows here
 * have no click handling or tag icon.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarDetailVO;

import java.util.List;

public class CarDetailSimilarCarListAdapter extends BaseRecyclerAdapter<CarDetailVO.PersonalCarListBean> {

    public CarDetailSimilarCarListAdapter(Context context, List<CarDetailVO.PersonalCarListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarDetailVO.PersonalCarListBean item) {
        TextView tuijianprice = (TextView) holder.getView(R.id.tuijianprice);
        TextView tuijianbrand = (TextView) holder.getView(R.id.tuijianbrand);
        TextView tuijianloaction = (TextView) holder.getView(R.id.tuijianloaction);
        if(TextUtils.isEmpty(item.getPrice())){
            tuijianprice.setText("面议");
        }else{
            tuijianprice.setText(item.getPrice());
        }
        // Buy date and style are joined with no separator, while the 4S recommended list puts a
        // space between them.
        tuijianbrand.setText(item.getBuyDate() + item
                .getSeriesBrandCarStyle());
        if (TextUtils.isEmpty(item.getLocation())) {
            tuijianloaction.setText("--");
        } else {
            tuijianloaction.setText(item.getLocation());
        }
        // Any exception while the picture is being set is swallowed, so the row keeps whatever
        // image it showed before and the bind carries on.
        try {
            if (TextUtils.isEmpty(item.getPhotoAddress())) {
                Uri uri = Uri.parse("res://com.hx.ui/2131231902");
                SimpleDraweeView tuijianimg = (SimpleDraweeView) holder.getView(R.id.tuijianimg);
                tuijianimg.setImageURI(uri);

            } else {
                Uri uri = Uri.parse(item.getPhotoAddress());

                SimpleDraweeView tuijianimg = (SimpleDraweeView) holder.getView(R.id.tuijianimg);
                tuijianimg.setImageURI(uri);

            }
        } catch (Exception e) {
        }
    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.tuijiancaritem;
    }
}
