package com.bradadex.adapter;

import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarSerial;

import java.util.List;

public class SelectBrandHistoryAdapter extends BaseRecyclerAdapter<CarSerial> {

    public SelectBrandHistoryAdapter(List<CarSerial> carSerials) {
        super(carSerials);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarSerial carSerial) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.iv_history_brand_logo);
        TextView tv_history_brand_title = (TextView) holder.getView(R.id.tv_history_brand_title);
        // Trimming after the stripping keeps stray spaces out of Uri.parse.
        simpleDraweeView.setImageURI(Uri.parse(carSerial.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim()));

        tv_history_brand_title.setText(carSerial.getTitle());

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_select_brand_history;
    }
}
