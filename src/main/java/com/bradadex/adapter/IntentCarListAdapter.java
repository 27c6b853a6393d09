/*
 * Binds car entries to one of two row layouts, chosen by whether the entry has a description.
 * getItemViewType gives type 1 to an empty description and type 0 to a non-empty one, and
 * getLayoutId turns that type into a layout. onBindViewHolder branches on the same test to fill
 * the views it looks up for that layout.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.IntentCarListBean;

import java.util.List;

/**
 * 意向车源列表
 */
public class IntentCarListAdapter extends BaseRecyclerAdapter<IntentCarListBean.CarListBean> {

    public IntentCarListAdapter(Context context, List<IntentCarListBean.CarListBean> items) {
        super(context, items);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, IntentCarListBean.CarListBean item) {
        // This test must match getItemViewType, because this branch looks up the clue source and
        // clue time views, which are read from the layout used for type 1.
        if (TextUtils.isEmpty(item.getDes())) {
            SimpleDraweeView iv_car_pic = holder.getView(R.id.iv_car_pic);
            TextView tv_car_title = holder.getView(R.id.tv_car_title);
            TextView tv_car_price = holder.getView(R.id.tv_car_price);
            TextView tv_clue_source = holder.getView(R.id.tv_clue_source);
            TextView tv_clue_time = holder.getView(R.id.tv_clue_time);

            if (TextUtils.isEmpty(item.getPic())) {
                // With no picture URL, a fixed local resource URI is shown instead.
                iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
            } else {
                iv_car_pic.setImageURI(Uri.parse(item.getPic()));

            }
            tv_car_title.setText(item.getCarTitle());
            tv_car_price.setText(item.getMoney());
            // An empty or null source shows an "unknown" label instead of the prefix alone.
            if (TextUtils.isEmpty(item.getFrom()))
                tv_clue_source.setText("来源：未知");
            else
                tv_clue_source.setText("来源：" + item.getFrom());
            tv_clue_time.setText(item.getCreateTime());
        } else {
            SimpleDraweeView iv_car_pic = holder.getView(R.id.iv_car_pic);
            TextView tv_car_title = holder.getView(R.id.tv_car_title);
            TextView tv_car_price = holder.getView(R.id.tv_car_price);
            // Rows with a description show it in the source view in place of the clue source and
            // time.
            TextView tv_car_source = holder.getView(R.id.tv_car_source);


            if (TextUtils.isEmpty(item.getPic())) {
                iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));

            } else {
                iv_car_pic.setImageURI(Uri.parse(item.getPic()));

            }


            tv_car_title.setText(item.getCarTitle());
            tv_car_price.setText(item.getMoney());
            tv_car_source.setText(item.getDes());


        }

    }

    @Override
    public int getItemViewType(int position) {
        // Null entries, and entries of any other class, fall back to the base class's view type.
        if (mItems.get(position) != null) {
            if (mItems.get(position) instanceof IntentCarListBean.CarListBean) {
                if (TextUtils.isEmpty(mItems.get(position).getDes())) {
                    return 1;
                } else {
                    return 0;
                }
            }
            return super.getItemViewType(position);
        } else {
            return super.getItemViewType(position);
        }
    }
    @Override
    protected int getLayoutId(int viewType) {
        // Type 0 (description present) gets the all-car layout, and every other type, including 1,
        // gets the our-shop layout.
        return viewType == 0 ? R.layout.item_customer_attention_all_car_list : R.layout.item_customer_attention_our_shop_car_list;
    }
}
