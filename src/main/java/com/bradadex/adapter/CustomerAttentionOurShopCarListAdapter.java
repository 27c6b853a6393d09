/*
 * Lists a clue's own-shop cars, each with a picture, title, price, source label and creation time.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.ClueDetailBean;

import java.util.List;

public class CustomerAttentionOurShopCarListAdapter extends BaseRecyclerAdapter<ClueDetailBean.OurShopCarBean> {

    public CustomerAttentionOurShopCarListAdapter(Context context, List<ClueDetailBean.OurShopCarBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, ClueDetailBean.OurShopCarBean item) {
        SimpleDraweeView iv_car_pic = holder.getView(R.id.iv_car_pic);
        TextView tv_car_title = holder.getView(R.id.tv_car_title);
        TextView tv_car_price = holder.getView(R.id.tv_car_price);
        TextView tv_clue_source = holder.getView(R.id.tv_clue_source);
        TextView tv_clue_time = holder.getView(R.id.tv_clue_time);
        // An empty picture falls back to a fixed resource URI; otherwise the picture string is
        // parsed as the image URI.
        if (TextUtils.isEmpty(item.getPic())) {
            iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            iv_car_pic.setImageURI(Uri.parse(item.getPic()));
        }
        tv_car_title.setText(item.getCarTitle());
        tv_car_price.setText(item.getMoney());
        // The source label is always shown; an empty source gives the fixed "unknown" text rather
        // than hiding the view.
        if (TextUtils.isEmpty(item.getFrom())) {
            tv_clue_source.setText("来源：未知");
        } else {
            tv_clue_source.setText("来源：" + item.getFrom());
        }
        // The creation time is shown exactly as the item provides it.
        tv_clue_time.setText(item.getCreateTime());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_customer_attention_our_shop_car_list;
    }
}
