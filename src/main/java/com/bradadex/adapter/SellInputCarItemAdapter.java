/*
 * Shows each CodeItem as its label, four spaces, then its name, with a null name left blank. For
 * example, label "Color" with a null name shows "Color" followed by spaces.
 */
package com.bradadex.adapter;

import android.content.Context;

import com.bradadex.system.CodeItem;

import java.util.ArrayList;

/**
 * 卖车录入的条目列表：“标题  当前值”。
 */
public class SellInputCarItemAdapter extends SimpleTextAdapter<CodeItem> {

    public SellInputCarItemAdapter(Context context, ArrayList<CodeItem> source) {
        super(context, source);
    }

    @Override
    protected String getText(CodeItem item) {
        return item.getLabel() + "    " + (item.getName() == null ? "" : item.getName());
    }
}
