/*
 * Shows car pictures in a list where one row, selectPosition, is drawn larger than the rest. Each
 * picture comes from the bean's pic URI, or from a fixed resource URI when pic is empty.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarSourceListBean;

import java.util.List;

public class MyInfoCarListAdapter extends BaseRecyclerAdapter<CarSourceListBean.CarListBean> {

    private Context context;

    /**
     * Index of the enlarged row. It defaults to 0, so the first item starts out enlarged. Setting
     * it does not rebind any rows; the caller must notify the adapter before the sizes change on
     * screen.
     */
    private int selectPosition = 0;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public MyInfoCarListAdapter(Context context, List<CarSourceListBean.CarListBean> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarSourceListBean.CarListBean carListBean) {
        SimpleDraweeView mIvPic = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
        // Both branches set the size explicitly because row views are recycled; a row that was
        // once selected would otherwise keep the large size.
        if (position == selectPosition) {
            ViewGroup.LayoutParams lp = mIvPic.getLayoutParams();
            lp.width = context.getResources().getDimensionPixelSize(R.dimen.x372);
            lp.height = context.getResources().getDimensionPixelSize(R.dimen.y278);
            mIvPic.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = mIvPic.getLayoutParams();
            lp.width = context.getResources().getDimensionPixelSize(R.dimen.x300);
            lp.height = context.getResources().getDimensionPixelSize(R.dimen.y224);
            mIvPic.setLayoutParams(lp);
        }

        // TextUtils.isEmpty treats null and "" the same, so both fall back to the bundled resource
        // URI.
        if (!TextUtils.isEmpty(carListBean.getPic())) {
            mIvPic.setImageURI(Uri.parse(carListBean.getPic()));
        } else {
            mIvPic.setImageURI(Uri.parse("res:///2131231902"));
        }

    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_my_info_car_list;
    }
}
