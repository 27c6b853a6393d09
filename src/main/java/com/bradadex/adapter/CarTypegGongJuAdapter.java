/*
 * Lists CarType items as text rows, each showing getSubject, with row views and list handling
 * supplied by SimpleTextAdapter.
 */
package com.bradadex.adapter;

import android.content.Context;

import com.bradadex.model.CarType;

import java.util.List;

/**
 * 车型列表
 */
public class CarTypegGongJuAdapter extends SimpleTextAdapter<CarType> {

    public CarTypegGongJuAdapter(Context context, List<CarType> source) {
        super(context, source);
    }

    @Override
    protected String getText(CarType item) {
        return item.getSubject();
    }
}
