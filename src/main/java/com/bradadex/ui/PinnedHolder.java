/*
 * Holds one group header row; the constructor looks up city_tip once so an adapter binding this
 * holder only sets its text.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;

/**
 * 员工列表的分组标题行（item_pinned_header）。
 */
public class PinnedHolder extends RecyclerView.ViewHolder {

    public TextView city_tip;

    public PinnedHolder(View itemView) {
        super(itemView);
        city_tip = (TextView) itemView.findViewById(R.id.city_tip);
    }
}
