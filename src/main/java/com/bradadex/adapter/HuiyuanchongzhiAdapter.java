/*
 * Base for single-type lists: it registers one item delegate with the huiyuanchonghzi_item layout
 * and forwards binding to the subclass's convert.
 */
package com.bradadex.adapter;

import android.content.Context;

import com.hx.ui.R;
import com.bradadex.util.ItemViewDelegateRecyclerView;
import com.bradadex.util.MultiItemTypeAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;

public abstract class HuiyuanchongzhiAdapter<T> extends
		MultiItemTypeAdapterRecyclerView<T> {
	public HuiyuanchongzhiAdapter(Context context, ArrayList<T> datas) {
		super(context, datas);

		// The delegate reports view type "1" for every item and is registered under key 1, so
		// every item uses the same layout.
		addItemViewDelegate(new ItemViewDelegateRecyclerView<T>() {

			@Override
			public int getItemViewLayoutId() {
				return R.layout.huiyuanchonghzi_item;
			}

			@Override
			public String viewtype(T item) {
				return "1";
			}

			@Override
			public void convert(ViewHolderRecyclerView holder, T t, int position) {
				HuiyuanchongzhiAdapter.this.convert(holder, t, position);

			}
		}, 1);

	}

	/**
	 * Subclasses bind one item into the holder; the delegate calls this for every position.
	 */
	protected abstract void convert(ViewHolderRecyclerView holder, T t,
			int position);
}
