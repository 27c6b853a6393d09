/*
 * Lists savings entries for a VIP introduction page, each showing a title, a description, and
 * either an amount or a tappable link. An entry with jump text shows that text as the link and
 * hides the amount, while an entry without it shows the amount instead. Tapping the link jumps
 * through ActivityJumpUtil using the entry's noticeid and click type.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.VipTroduceAllVO;
import com.bradadex.util.ActivityJumpUtil;

import java.util.List;

public class VipSaveMoneyListAdapter extends BaseRecyclerAdapter<VipTroduceAllVO.SavingsListBean> {
    private Context context;

    public VipSaveMoneyListAdapter(Context context, List<VipTroduceAllVO.SavingsListBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, final VipTroduceAllVO.SavingsListBean item) {

        TextView tv_save_money_title = (TextView) holder.getView(R.id.tv_save_money_title);
        TextView tv_save_money_des = (TextView) holder.getView(R.id.tv_save_money_des);
        TextView tv_save_money_count = (TextView) holder.getView(R.id.tv_save_money_count);
        TextView tv_search = (TextView) holder.getView(R.id.tv_search);
        LinearLayout ll_save_money_count = (LinearLayout) holder.getView(R.id.ll_save_money_count);

        // The link and the amount block are shown one at a time, and both branches set both views
        // so a recycled row is reset.
        if(TextUtils.isEmpty(item.getJump())){
            tv_search.setVisibility(View.GONE);
            ll_save_money_count.setVisibility(View.VISIBLE);
        }else{
            tv_search.setVisibility(View.VISIBLE);
            ll_save_money_count.setVisibility(View.GONE);
        }

        // The jump text is set even when empty, so a hidden link holds no text left over from a
        // previous row.
        tv_search.setText(item.getJump());
        tv_save_money_title.setText(item.getTitle());
        tv_save_money_des.setText(item.getContent());
        tv_save_money_count.setText(item.getMoney());

        // The listener is attached on every row, but a row without jump text has the link GONE, so
        // it cannot be tapped. The destination comes from noticeid, not from the jump text shown
        // on the link.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonJumpParams commonJumpParams = new CommonJumpParams(context, item.getNoticeid());
                commonJumpParams.setClickType(item.getClickType());
                ActivityJumpUtil.commonJump(commonJumpParams);
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_vip_save_money_detail;
    }
}
