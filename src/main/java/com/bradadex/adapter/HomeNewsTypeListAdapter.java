/*
 * Fills each news row with a picture, title and time from one news entry, using the same
 * empty-picture fallback as the other home list adapters.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.HomeNewsTypeBean;

import java.util.List;

public class HomeNewsTypeListAdapter extends BaseRecyclerAdapter<HomeNewsTypeBean.NewsListBean> {

    public HomeNewsTypeListAdapter(Context context, List<HomeNewsTypeBean.NewsListBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, HomeNewsTypeBean.NewsListBean bean) {

        SimpleDraweeView ivNewsPic = (SimpleDraweeView) holder.getView(R.id.iv_news_pic);
        TextView tvNewsTitle = (TextView) holder.getView(R.id.tv_news_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);


        // A null or empty picture falls back to the fixed resource URI, which replaces any image
        // left from the row's previous position.
        if (TextUtils.isEmpty(bean.getPic())) {
            ivNewsPic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            ivNewsPic.setImageURI(Uri.parse(bean.getPic()));
        }
        // Title and time are shown verbatim.
        tvNewsTitle.setText(bean.getTitle());
        tvTime.setText(bean.getTime());
    }


    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_home_news_type_list;
    }
}
