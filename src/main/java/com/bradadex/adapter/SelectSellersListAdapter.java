package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarSells;

import java.util.List;

public class SelectSellersListAdapter extends BaseRecyclerAdapter<CarSells> {

    public SelectSellersListAdapter(Context context, List<CarSells> carSellsList) {
        super(context, carSellsList);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarSells carSells) {
        SimpleDraweeView photo = (SimpleDraweeView) holder.getView(R.id.sell_touxiang);
        TextView sellName = (TextView) holder.getView(R.id.sell_name);
        sellName.setText(carSells.getName());
        // TextUtils.isEmpty treats null and "" alike, so both take the fallback, and trim below is
        // reached only with a non-null value.
        if (TextUtils.isEmpty(carSells.getPhoto())) {
            photo.setImageURI(Uri.parse("res:///2131232527"));
        } else {
            photo.setImageURI(Uri.parse(carSells.getPhoto().trim()));
        }

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_seller_select;
    }
}
