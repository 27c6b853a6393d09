/*
 * Shows key/value options as rows with a radio-style icon and the key text. The icon follows each
 * bean's selected flag, which this adapter reads but never changes.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;

import java.util.List;

/**
 * 按钮列表选项
 */
public class IntentSelectListAdapter extends BaseRecyclerAdapter<KeyValueBean> {

    public IntentSelectListAdapter(Context context, List<KeyValueBean> items) {
        super(context, items);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, KeyValueBean item) {
        ImageView imageView = holder.getView(R.id.iv_select);
        TextView textView = holder.getView(R.id.tv_content) ;
         // Both states are set explicitly so a recycled row never keeps the previous item's icon.
         if(item.isSelect()){
            imageView.setImageResource(R.drawable.danxuankuangxuanzhong);
         }else {
            imageView.setImageResource(R.drawable.danxuankuangmoren);
         }

         textView.setText(item.getKey());

    }

    @Override
    protected int getLayoutId(int viewType) {
        // One layout for every row, whatever the view type.
        return R.layout.item_intent_select_list;
    }
}
