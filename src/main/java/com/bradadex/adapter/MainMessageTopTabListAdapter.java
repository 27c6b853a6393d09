/*
 * Binds each banner entry's image URL to the single image view of a tab-list row.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CustomerCenterBean;

import java.util.List;

public class MainMessageTopTabListAdapter extends BaseRecyclerAdapter<CustomerCenterBean.BannerListBean> {


    private Context context;

    public MainMessageTopTabListAdapter(Context c, List<CustomerCenterBean.BannerListBean> datas) {
        super(c, datas);
        context = c;
    }
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_main_message_top_tabs;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CustomerCenterBean.BannerListBean item) {
        // Rows are recycled, so the explicit clear in the else branch keeps a previous banner's
        // picture from showing on this row.
        SimpleDraweeView iv_tab_pic = holder.getView(R.id.iv_tab_pic);
        // Only a non-empty url is parsed and loaded; an empty url clears the image view.
        if (!TextUtils.isEmpty(item.getUrl())) {
            iv_tab_pic.setImageURI(Uri.parse(item.getUrl()));
        } else {
            iv_tab_pic.setImageURI((Uri) null);
        }
    }
}
