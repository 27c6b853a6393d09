/*
 * Binds LeftMoneyBean content entries into the item_recharge_success layout of a RecyclerView,
 * showing each entry's logo image, title and content text through the BaseRecyclerAdapter bind and
 * layout hooks.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.LeftMoneyBean;

import java.util.List;

public class CashOperationListAdapter extends BaseRecyclerAdapter<LeftMoneyBean.ContentListBean> {

    private Context context;

    public CashOperationListAdapter(Context context, List<LeftMoneyBean.ContentListBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, LeftMoneyBean.ContentListBean item) {
        SimpleDraweeView iv_pic = (SimpleDraweeView) holder.getView(R.id.iv_pic);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        // Without a logo the image is cleared, so a recycled row does not keep the image it last showed.
        if(!TextUtils.isEmpty(item.getLogo_pic())){
            // Uri.parse builds a URI from any non-empty string without checking it, so an
            // unreachable address still goes to the image view, which is left to handle the failed
            // load.
            iv_pic.setImageURI(Uri.parse(item.getLogo_pic()));
        }else{
            iv_pic.setImageURI((Uri) null);
        }
        tv_title.setText(item.getTitle());
        tv_content.setText(item.getContent());
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_recharge_success;
    }
}
