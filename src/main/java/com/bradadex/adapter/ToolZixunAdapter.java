/*
 * Shows ZixunModel items by handing the context and list to the multi-type base adapter and
 * registering one ToolZixunItemViewDelegate under key 1.
 */
package com.bradadex.adapter;

import android.content.Context;

import com.bradadex.model.ZixunModel;
import com.bradadex.ui.ToolZixunItemViewDelegate;
import com.bradadex.util.MultiItemTypeAdapterRecyclerView;

import java.util.List;

public class ToolZixunAdapter extends MultiItemTypeAdapterRecyclerView<ZixunModel> {

    public ToolZixunAdapter(final Context context, final List<ZixunModel> datas) {
        super(context, datas);
        addItemViewDelegate(new ToolZixunItemViewDelegate(context), 1);
    }
}
