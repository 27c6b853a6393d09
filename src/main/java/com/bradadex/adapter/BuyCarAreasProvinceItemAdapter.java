/*
 * Shows each province SystemParam as its name, with a positive number appended in full-width
 * parentheses. For example, name "A" with number 3 shows "A（3）"; zero or a negative number shows
 * the name alone.
 */
package com.bradadex.adapter;

import android.content.Context;

import com.bradadex.system.SystemParam;

import java.util.ArrayList;

/**
 * 求购地区的省份列表，省名后显示已选城市数。
 */
public class BuyCarAreasProvinceItemAdapter extends SimpleTextAdapter<SystemParam> {

    public BuyCarAreasProvinceItemAdapter(Context context, ArrayList<SystemParam> source) {
        super(context, source);
    }

    @Override
    protected String getText(SystemParam item) {
        return item.getNumber() > 0 ? item.getName() + "（" + item.getNumber() + "）" : item.getName();
    }
}
