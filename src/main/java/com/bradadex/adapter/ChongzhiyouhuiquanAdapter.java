/*
 * Gives an abstract base for RecyclerView adapters that show every item with the
 * chongzhiyouhuiquan_item layout. It registers one item delegate under key 1, which reports view
 * type "1" for all items and passes its binding to the subclass's convert. Subclasses supply only
 * convert.
 */
package com.bradadex.adapter;

import android.content.Context;

import com.hx.ui.R;
import com.bradadex.util.ItemViewDelegateRecyclerView;
import com.bradadex.util.MultiItemTypeAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.List;

public abstract class ChongzhiyouhuiquanAdapter<T> extends
		MultiItemTypeAdapterRecyclerView<T> {

	public ChongzhiyouhuiquanAdapter(Context context, List<T> datas) {
		super(context, datas);
		addItemViewDelegate(new ItemViewDelegateRecyclerView<T>() {

			@Override
			public int getItemViewLayoutId() {
				return R.layout.chongzhiyouhuiquan_item;
			}

			@Override
			public void convert(ViewHolderRecyclerView holder, T t, int position) {

				ChongzhiyouhuiquanAdapter.this.convert(holder, t, position);
			}

			@Override
			public String viewtype(T item) {
				return "1";
			}

		}, 1);

	}

	protected abstract void convert(ViewHolderRecyclerView holder, T t,
			int position);

}
