/*
 * Fills the list of 4S certification records on a car detail page. Each record shows an icon, a
 * title, a creation time and up to three tab/content pairs. The icon falls back to a bundled
 * resource when the record has no image. Each pair is parsed from one comma-separated item string
 * by setText, which also hides the pair when its string is empty.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarDetailVO;

import java.util.List;

/**
 * Describe:4s点认证记录
 */

public class CarDetail4SRecordAdapter extends BaseRecyclerAdapter<CarDetailVO.CarConditionListBean> {


    public CarDetail4SRecordAdapter(Context context, List<CarDetailVO.CarConditionListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarDetailVO.CarConditionListBean item) {
        TextView tv_record_title = (TextView) holder.getView(R.id.tv_record_title);
        TextView tv_record_time = (TextView) holder.getView(R.id.tv_record_time);
        TextView tv_content1 = (TextView) holder.getView(R.id.tv_content1);
        TextView tv_content2 = (TextView) holder.getView(R.id.tv_content2);
        TextView tv_content3 = (TextView) holder.getView(R.id.tv_content3);
        TextView tv_tab_name1 = (TextView) holder.getView(R.id.tv_tab_name1);
        TextView tv_tab_name2 = (TextView) holder.getView(R.id.tv_tab_name2);
        TextView tv_tab_name3 = (TextView) holder.getView(R.id.tv_tab_name3);
        SimpleDraweeView iv_consult_type = (SimpleDraweeView) holder.getView(R.id.iv_consult_type);

        if (TextUtils.isEmpty(item.getImg())) {
            iv_consult_type.setImageURI(Uri.parse("res:///2131231591"));
        } else {
            iv_consult_type.setImageURI(Uri.parse(item.getImg()));
        }

        tv_record_title.setText(item.getTitle());
        tv_record_time.setText(item.getCreateTime());

        // The three item strings go to their own tab and content views, so each pair is shown or
        // hidden on its own.
        setText(item.getItme1(), tv_content1, tv_tab_name1);
        setText(item.getItme2(), tv_content2, tv_tab_name2);
        setText(item.getItme3(), tv_content3, tv_tab_name3);

    }

    /**
     * Expects the item string in the form "tab,content": the first part fills the tab label and
     * the second fills the content. For example "Mileage,12000km" shows tab "Mileage" with content
     * "12000km". Any part after a second comma is ignored, and a null or empty string hides both
     * views.
     */
    private void setText(String itme, TextView tv_content, TextView tv_tab_name) {
        if (TextUtils.isEmpty(itme)) {
            tv_content.setVisibility(View.GONE);
            tv_tab_name.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_tab_name.setVisibility(View.VISIBLE);
            if (itme.contains(",")) {
                try {
                    String[] itmeArr = itme.split(",");
                    // String.split drops trailing empty strings, so "tab," yields one element and
                    // lands in the branch that clears both texts, while ",x" yields two elements
                    // and shows an empty tab.
                    if (itmeArr != null && itmeArr.length > 1) {
                        tv_tab_name.setText(itmeArr[0]);
                        tv_content.setText(itmeArr[1]);
                    } else {
                        tv_tab_name.setText("");
                        tv_content.setText("");
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_car_detail_4s_record;
    }
}
