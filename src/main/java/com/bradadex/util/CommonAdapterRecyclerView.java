/*
 * Specialises the multi-type RecyclerView adapter to one layout. The constructor registers a
 * single delegate under key 1 that supplies layoutId, returns view type "1" for every item and
 * forwards binding to the subclass's convert.
 */
package com.bradadex.util;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

public abstract class CommonAdapterRecyclerView<T> extends MultiItemTypeAdapterRecyclerView<T> {

	protected Context mContext;
	protected int mLayoutId;
	protected List<T> mDatas;
	protected LayoutInflater mInflater;

	public CommonAdapterRecyclerView(Context context, final int layoutId, List<T> datas) {
		super(context, datas);
		mContext = context;
		// A null context leaves mInflater null instead of throwing.
		if (context != null){

			mInflater = LayoutInflater.from(context);
		}
		mLayoutId = layoutId;
		mDatas = datas;

		addItemViewDelegate(new ItemViewDelegateRecyclerView<T>() {
			@Override
			public int getItemViewLayoutId() {
				return layoutId;
			}

			@Override
			public void convert(ViewHolderRecyclerView holder, T t, int position) {
				// A null holder skips binding, so subclasses never receive one.
				if (holder == null )
					return ;
				CommonAdapterRecyclerView.this.convert(holder, t, position);
			}

			@Override
			public String viewtype(T t) {
				return "1";
			}
		}, 1);
	}

	protected abstract void convert(ViewHolderRecyclerView holder, T t, int position);


}
