/*
 * Binds each company entry of a RecyclerView list into an item_home_company_type_list row: a
 * picture, an optional tag icon, the company name and the on-sale text. The base class supplies
 * the list and the view holder, and it looks up the layout through getLayoutId.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.HomeCompanyTypeBean;

import java.util.List;

public class HomeCompanyTypeListAdapter extends BaseRecyclerAdapter<HomeCompanyTypeBean.BusinessListBean> {

    public HomeCompanyTypeListAdapter(Context context, List<HomeCompanyTypeBean.BusinessListBean> list) {
        super(context, list);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, HomeCompanyTypeBean.BusinessListBean bean) {

        SimpleDraweeView ivCompanyPic = (SimpleDraweeView) holder.getView(R.id.iv_company_pic);
        SimpleDraweeView ivTag = (SimpleDraweeView) holder.getView(R.id.iv_tag);
        TextView tvCompanyTitle = (TextView) holder.getView(R.id.tv_company_title);
        TextView tvDes = (TextView) holder.getView(R.id.tv_des);


        // A null or empty picture string falls back to a fixed bundled resource URI, so a recycled
        // row never keeps the previous company's image.
        if (TextUtils.isEmpty(bean.getComPanyPic())) {
            ivCompanyPic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            ivCompanyPic.setImageURI(Uri.parse(bean.getComPanyPic()));
        }

        // Both branches set visibility because holders are reused: a row hidden for a missing icon
        // must be shown again when a later entry has one.
        if (TextUtils.isEmpty(bean.getIcon())) {
            ivTag.setVisibility(View.GONE);
        } else {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageURI(Uri.parse(bean.getIcon()));
        }
        tvCompanyTitle.setText(bean.getComPanyName());
        tvDes.setText(bean.getOnSale());
    }


    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_home_company_type_list;
    }
}
