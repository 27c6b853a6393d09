/*
 * Binds each market-situation entry to a row showing its icon, loaded from a URL, and its content
 * text.
 */
package com.bradadex.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.MyCarDetailBean;

import java.util.List;

public class MarketSituationAdapter extends BaseRecyclerAdapter<MyCarDetailBean.MarketingSituationBean> {

    /**
     * Unlike the sibling adapters, this one passes no Context to the base class, only the data
     * list.
     */
    public MarketSituationAdapter(List<MyCarDetailBean.MarketingSituationBean> datas) {
        super(datas);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_market_situation_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, MyCarDetailBean.MarketingSituationBean item) {
        SimpleDraweeView iv_icon = holder.getView(R.id.iv_icon);
        // An empty icon url clears the image view; the content text is set either way.
        if (!TextUtils.isEmpty(item.getIcon())) {
            iv_icon.setImageURI(Uri.parse(item.getIcon()));
        } else {
            iv_icon.setImageURI((Uri) null);
        }
        // The content text is set on every bind, so a recycled row never keeps an earlier entry's
        // text.
        TextView textView = holder.getView(R.id.tv_content);
        textView.setText(item.getContent());
    }
}
