/*
 * Binds car listing rows: a picture, a date header for each run of equal createTime, a title, a
 * "/"-joined info line, the price and the description. flag and operateListener are only stored
 * and handed back through their accessors; binding here never reads them.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarSourceListBean;

import java.util.List;

public class CarSourceListAdapter extends BaseRecyclerAdapter<CarSourceListBean.CarListBean> {

    private String flag;
    private OperateListener operateListener;

    public OperateListener getOperateListener() {
        return operateListener;
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public CarSourceListAdapter(Context context, List<CarSourceListBean.CarListBean> items) {
        super(context, items);
        // A separate copy of the context, kept next to the one given to the base class.
        this.context = context;
    }

    private Context context;

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarSourceListBean.CarListBean entity) {
        final SimpleDraweeView carPic = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
        TextView tvOverDue = (TextView) holder.getView(R.id.tv_overdue);
        TextView tvCarTitle = (TextView) holder.getView(R.id.tv_car_title);
        TextView tvCarInfo = (TextView) holder.getView(R.id.tv_car_info);
        TextView tvCarPrice = (TextView) holder.getView(R.id.tv_car_price);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvDes = (TextView) holder.getView(R.id.tv_des);

        if (!TextUtils.isEmpty(entity.getPic())) {
            carPic.setImageURI(Uri.parse(entity.getPic()));
        } else {
            carPic.setImageURI(Uri.parse("res:///2131231902"));
        }

        // The date header appears on the first row and wherever createTime differs from the
        // previous item, so items must arrive grouped by createTime. A null createTime compares
        // equal only to another null createTime.
        if (position == 0) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(entity.getCreateTime());
        } else {
            // mItems is the base class's list; the previous item decides whether this row opens a
            // new date group.
            try {
                CarSourceListBean.CarListBean preMode = mItems.get(position - 1);
                if (TextUtils.equals(entity.getCreateTime(), preMode.getCreateTime())) {
                    tvTime.setVisibility(View.GONE);
                } else {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(entity.getCreateTime());
                }
            } catch (Exception e) {
            }
        }

        tvCarTitle.setText(entity.getTitle());

        // Each part after useDate gets a leading "/" only if that part is present. useDate U, area
        // A and mile M give "U/A/M". With useDate empty and only area A, the result is "/A".
        StringBuffer carInfo = new StringBuffer();
        if (!TextUtils.isEmpty(entity.getUseDate()))
            carInfo.append(entity.getUseDate());
        if (!TextUtils.isEmpty(entity.getArea())) {
            carInfo.append("/");
            carInfo.append(entity.getArea());
        }
        if (!TextUtils.isEmpty(entity.getMile())) {
            carInfo.append("/");
            carInfo.append(entity.getMile());
        }
        if (!TextUtils.isEmpty(entity.getStandard())) {
            carInfo.append("/");
            carInfo.append(entity.getStandard());
        }
        tvCarInfo.setText(carInfo.toString());
        tvCarPrice.setText(entity.getPrice());
        tvDes.setText(entity.getDes());

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_car_source_list2;
    }

    /**
     * Callback for deleting the row at a position; the listener is stored through
     * setOperateListener.
     */
    public interface OperateListener {
        void delete(int position);
    }

}
