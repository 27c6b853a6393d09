/*
 * Shows a list of strings, one per row, each in the tv_content text view of the same row layout.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.List;

public class UserAttentionListAdapter extends BaseRecyclerAdapter<String> {

    public UserAttentionListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, String item) {
        TextView textView = (TextView) holder.getView(R.id.tv_content);
        textView.setText(item);
    }


    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_user_attention_list;
    }

}
