/*
 * Lists the preset consult phrases of a car detail, showing each item's title in a single text
 * view.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarDetailVO;

import java.util.List;

public class ConsultOnlineListAdapter extends BaseRecyclerAdapter<CarDetailVO.SpeechcraftBean> {
    public ConsultOnlineListAdapter(Context context, List<CarDetailVO.SpeechcraftBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarDetailVO.SpeechcraftBean item) {
        final TextView tv_content = holder.getView(R.id.tv_content);
        // Only the title is read from each item; no other field is bound.
        tv_content.setText(item.getTitle());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_consult_online_list;
    }
}
