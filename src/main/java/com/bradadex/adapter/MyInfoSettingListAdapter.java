/*
 * Renders a settings-style menu list in which each MyInfoSettingBean supplies an icon drawable id
 * and a title for one item_my_info_setting_btn row.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.MyInfoSettingBean;

import java.util.List;

public class MyInfoSettingListAdapter extends BaseRecyclerAdapter<MyInfoSettingBean> {


    public MyInfoSettingListAdapter(Context context, List<MyInfoSettingBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, MyInfoSettingBean bean) {
        ImageView mIvLeft = (ImageView) holder.getView(R.id.iv_icon);
        TextView mTvTittle = (TextView) holder.getView(R.id.tv_title);
        // getImgId must return a valid drawable resource id, which setImageResource resolves on
        // every bind.
        mIvLeft.setImageResource(bean.getImgId());
        mTvTittle.setText(bean.getTitle());
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_my_info_setting_btn;
    }
}
