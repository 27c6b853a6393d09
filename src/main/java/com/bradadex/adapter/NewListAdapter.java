/*
 * Shows each CarNewBrand as a text row holding its brand name, through SimpleTextAdapter.
 */
package com.bradadex.adapter;

import android.content.Context;

import com.bradadex.model.CarNewBrand;

import java.util.List;

/**
 * 新车品牌列表
 */
public class NewListAdapter extends SimpleTextAdapter<CarNewBrand> {

    public NewListAdapter(Context context, List<CarNewBrand> source) {
        super(context, source);
    }

    @Override
    protected String getText(CarNewBrand item) {
        return item.getBrand_name();
    }
}
