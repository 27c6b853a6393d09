/*
 * List adapter for choosing which employee takes over before one is deleted. Each row shows the
 * name, or the username when the name is empty, plus the mobile. A row is tinted when its mobile
 * equals the static choosemobile. Tapping a row stores that mobile and redraws the list so the
 * tint moves. A new adapter resets the choice to "1", because the static field outlives any one
 * adapter.
 */
package com.bradadex.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradadex.adapter.SimpleTextAdapter;
import com.bradadex.model.ManageSell;

import java.util.ArrayList;

/**
 * 删除员工前选择接手人的单选列表；点中的员工手机号记在 choosemobile。
 */
public class DeleteAdapter extends SimpleTextAdapter<ManageSell> {

    /** 当前选中员工的手机号，未选时为 "1"（表示不指定） */
    public static String choosemobile = "1";

    public DeleteAdapter(Context context, ArrayList<ManageSell> source) {
        super(context, source);
        choosemobile = "1";
    }

    @Override
    protected String getText(ManageSell item) {
        // Null parts become "". For example, a null name, username "abc" and a null mobile give
        // "abc  ".
        String name = TextUtils.isEmpty(item.getName()) ? item.getUsername() : item.getName();
        return (name == null ? "" : name) + "  " + (item.getMobile() == null ? "" : item.getMobile());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        final ManageSell item = source.get(position);
        // A null mobile never counts as selected.
        boolean selected = item.getMobile() != null && item.getMobile().equals(choosemobile);
        tv.setBackgroundColor(selected ? 0xffffe0cc : 0xffffffff);
        // The listener is set on every getView call because views are recycled, so it always
        // refers to the row's current item.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redrawing every row moves the tint to the tapped row and clears it from the one
                // chosen before.
                choosemobile = item.getMobile();
                notifyDataSetChanged();
            }
        });
        return tv;
    }
}
