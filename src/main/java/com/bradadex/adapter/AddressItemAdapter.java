/*
 * Shows each SystemParam as a text row holding only its name, with row views and list handling
 * supplied by SimpleTextAdapter.
 */
package com.bradadex.adapter;

import android.content.Context;

import com.bradadex.system.SystemParam;

import java.util.ArrayList;

/**
 * 省/市列表
 */
public class AddressItemAdapter extends SimpleTextAdapter<SystemParam> {

    public AddressItemAdapter(Context context, ArrayList<SystemParam> source) {
        super(context, source);
    }

    @Override
    protected String getText(SystemParam item) {
        return item.getName();
    }
}
