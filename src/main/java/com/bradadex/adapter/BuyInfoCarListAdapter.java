/*
 * Fills the rows of a list of wholesale cars that match a buy request. Each row shows the car
 * picture in a SimpleDraweeView and a wholesale price line rendered from HTML. The base adapter
 * hands over the holder, position and item on each bind, and builds the row from the layout that
 * getLayoutId returns.
 */
package com.bradadex.adapter;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.MyCarDetailBean;

import java.util.List;

/**
 * Describe: 求购列表页-车辆
 */

public class BuyInfoCarListAdapter extends BaseRecyclerAdapter<MyCarDetailBean.PfCarListBean> {

    public BuyInfoCarListAdapter(List<MyCarDetailBean.PfCarListBean> dataList) {
        super(dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, MyCarDetailBean.PfCarListBean item) {
        SimpleDraweeView carPicImg = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
        // The picture is set when a URL is present; an empty one clears the view's image.
        if(!TextUtils.isEmpty(item.getPic())){
            carPicImg.setImageURI(Uri.parse(item.getPic()));
        } else {
            carPicImg.setImageURI((Uri) null);
        }
        TextView tv_wholesale_price = (TextView) holder.getView(R.id.tv_wholesale_price);
        // The price is wrapped in an HTML font tag so that only the amount and its unit are
        // coloured; a pfprice of 12.5 shows the plain label followed by an orange "12.5万".
        StringBuffer priceTxt = new StringBuffer();
        priceTxt.append("批发价：");
        priceTxt.append("<font color='#ff6600'>");
        priceTxt.append(item.getPfprice());
        priceTxt.append("万</font>");
        tv_wholesale_price.setText(Html.fromHtml(priceTxt.toString()));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_buy_info_car_list;
    }
}
