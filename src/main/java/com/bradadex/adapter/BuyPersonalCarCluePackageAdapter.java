/*
 * Fills the rows of a list of purchasable clue packages. Each row shows the number of uses, the
 * current price and a struck-through original price. The item's select flag drives the selected
 * state of the row container, so the caller changes the selection by updating the items and
 * rebinding.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CellNumPackageBean;

import java.util.List;

/**
 * Describe:买个人车线索包
 */

public class BuyPersonalCarCluePackageAdapter extends BaseRecyclerAdapter<CellNumPackageBean.PackageBean> {

    public BuyPersonalCarCluePackageAdapter(Context context,List<CellNumPackageBean.PackageBean> dataList) {
        super(context,dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CellNumPackageBean.PackageBean item) {
        TextView tv_clue_num = (TextView) holder.getView(R.id.tv_clue_num);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_original_price = (TextView) holder.getView(R.id.tv_original_price);
        LinearLayout ll_content = (LinearLayout) holder.getView(R.id.ll_content);
        tv_clue_num.setText(item.getNum()+"次");
        tv_price.setText(item.getPrice());
        tv_original_price.setText(item.getOriginal()+"元");
        // Replacing the paint flags with the strike-through flag draws the original price with a
        // line through it.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Both branches set the state explicitly because rows are recycled; a reused row would
        // otherwise keep the selected look of the item it showed before.
        if(item.isSelect()){
            ll_content.setSelected(true);
        }else{
            ll_content.setSelected(false);
        }

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_buy_personal_car_clue_package;
    }
}
