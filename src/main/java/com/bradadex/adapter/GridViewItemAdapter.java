/*
 * Shows each CodeItem as its label directly followed by its name, with a null name shown as
 * nothing. For example, label "Type: " with a null name shows "Type: ".
 */
package com.bradadex.adapter;

import android.content.Context;

import com.bradadex.system.CodeItem;

import java.util.ArrayList;

/**
 * 车辆详情的参数格子：“类型: xxx”。
 */
public class GridViewItemAdapter extends SimpleTextAdapter<CodeItem> {

    public GridViewItemAdapter(Context context, ArrayList<CodeItem> source) {
        super(context, source);
    }

    @Override
    protected String getText(CodeItem item) {
        return item.getLabel() + (item.getName() == null ? "" : item.getName());
    }
}
