/*
 * Binds similar cars to rows showing a picture, a title from the buy date and style, an info line,
 * and the price and getPfprice texts. The info line joins location, mileage and standard, and
 * leaves out whichever are empty.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.SimilarInterestedCarBean;
import com.bradadex.system.SystemConstant;

import java.util.List;

public class AssessSimilarCarListAdapter extends BaseRecyclerAdapter<SimilarInterestedCarBean.CarListBean> {
    public AssessSimilarCarListAdapter(Context context, List<SimilarInterestedCarBean.CarListBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_assess_similar_car_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int viewType, SimilarInterestedCarBean.CarListBean model) {
        SimpleDraweeView iv_car_pic = holder.getView(R.id.iv_car_pic);
        TextView tv_car_title = holder.getView(R.id.tv_car_title);
        TextView tv_car_info = holder.getView(R.id.tv_car_info);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_pifa_price = holder.getView(R.id.tv_pifa_price);

        // An empty path loads the default list drawable. A path starting with "http" is parsed as
        // is. Any other path is appended to SystemConstant.imageurl and passed to the String
        // overload of setImageURI.
        if(TextUtils.isEmpty(model.getPhotoAddress())){
            iv_car_pic.setImageURI(Uri.parse("res:///"+ R.drawable.list_default_cpdetail));
        }else {
            if (model.getPhotoAddress().startsWith("http")){
                iv_car_pic.setImageURI(Uri.parse(model.getPhotoAddress()));
            }else {
                iv_car_pic.setImageURI(SystemConstant.imageurl + model.getPhotoAddress());
            }
        }
        tv_car_title.setText(model.getBuyDate()+" "+model.getSeriesBrandCarStyle());
        // Each present part is followed by its separator. Location "X", mileage "3.5" and standard
        // "S" give "X/3.5万公里/S". With the standard empty the result is "X/3.5万公里/", and with all
        // three empty the text is blank.
        StringBuffer info = new StringBuffer();
        if (!TextUtils.isEmpty(model.getLocation())){
            info.append(model.getLocation());
            info.append("/");
        }
        if (!TextUtils.isEmpty(model.getMileAge())){
            info.append(model.getMileAge());
            info.append("万公里/");
        }
        if (!TextUtils.isEmpty(model.getStandard())){
            info.append(model.getStandard());
        }
        tv_car_info.setText(info.toString());
        tv_price.setText(model.getPrice());
        tv_pifa_price.setText(model.getPfprice());

    }
}
