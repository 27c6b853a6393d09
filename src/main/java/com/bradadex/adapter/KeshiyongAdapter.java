/*
 * Builds a RecyclerView list of YouhuiquanModel items with three row kinds: a header with text, an
 * item row whose divider can be hidden, and a fixed empty-state row. Each kind is a delegate
 * registered with the base multi-type adapter under the keys 1, 2 and 3. Each delegate reports the
 * item's viewtype as a string and supplies its own layout. The list passed in is also kept in
 * mModels so that addCar can append or prepend to it.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.YouhuiquanModel;
import com.bradadex.util.ItemViewDelegateRecyclerView;
import com.bradadex.util.MultiItemTypeAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class KeshiyongAdapter extends MultiItemTypeAdapterRecyclerView<YouhuiquanModel> {

	private static final String TAG = "RankAdapter";
	private Context context;
	private LayoutInflater mInflater;
	private int size1 = 0;
	private int size2 = 0;
	/**
	 * Holds the same list reference that was passed to the constructor. Changes made here do not
	 * notify the adapter.
	 */
	ArrayList<YouhuiquanModel> mModels = new ArrayList<YouhuiquanModel>();

	public KeshiyongAdapter(Context context, final ArrayList<YouhuiquanModel> mModels, final int size1, final int size2) {
		super(context, mModels);
		this.mModels = mModels;
		this.context = context;
		// Position of the item row whose divider is hidden. size2 is stored alongside it.
		this.size1 = size1;
		this.size2 = size2;



		// Registered under key 1. It only writes the item's header string into the title view.
		addItemViewDelegate(new ItemViewDelegateRecyclerView<YouhuiquanModel>() {

			@Override
			public void convert(ViewHolderRecyclerView holder, final YouhuiquanModel youhuiquanModel, int position) {
				//此位置即是头部标题
				holder.setText(R.id.tv_myyouhuiquan,youhuiquanModel.getHeadStr());
			}
			
			@Override
			public String viewtype(YouhuiquanModel youhuiquanModel) {
				return youhuiquanModel.getViewtype()+"";
			}

			@Override
			public int getItemViewLayoutId() {
				return R.layout.youhuiquan_item_title;
			}


		},1);


		addItemViewDelegate(new ItemViewDelegateRecyclerView<YouhuiquanModel>() {

			@Override
			public void convert(ViewHolderRecyclerView holder, YouhuiquanModel modeltemp, final int position) {

				// Compares the adapter position with size1. For example, with size1 = 3 only the
				// row at position 3 hides iv_linespace, and every other row shows it.
				if(size1==position){
					holder.setVisible(R.id.iv_linespace,View.GONE);
				}else{
					holder.setVisible(R.id.iv_linespace,View.VISIBLE);
				}
			}

			@Override
			public String viewtype(YouhuiquanModel youhuiquanModel) {
				return youhuiquanModel.getViewtype()+"";
			}

			@Override
			public int getItemViewLayoutId() {
				return R.layout.youhuiquan_item_company;
			}
		},2);

		// Registered under key 3. It binds nothing because its layout is static.
		addItemViewDelegate(new ItemViewDelegateRecyclerView<YouhuiquanModel>() {
			@Override
			public String viewtype(YouhuiquanModel youhuiquanModel) {
				return youhuiquanModel.getViewtype()+"";
			}

			@Override
			public void convert(ViewHolderRecyclerView holder, YouhuiquanModel modeltemp, int position) {

			}

			@Override
			public int getItemViewLayoutId() {
				return R.layout.youhuiquan_item_nodata ;
			}
		},3);

	}

	/**
	 * Appends with no duplicate check, unlike the two-argument overload.
	 */
	public void addCar(YouhuiquanModel carModel) {
			mModels.add(carModel);
	}

	/**
	 * Prepends at position 0 unless an item with an equal id is already in the list.
	 */
	public void addCar(YouhuiquanModel carModel, int index) {
		if (!isExisted(carModel))
			mModels.add(0, carModel);
	}

	public boolean isExisted(YouhuiquanModel carModel) {
		@SuppressWarnings("rawtypes")
		List v = this.mModels;
		@SuppressWarnings("rawtypes")
		Iterator it = v.iterator();
		while (it.hasNext()) {
			YouhuiquanModel tmp = (YouhuiquanModel) it.next();
			// Ids are compared with equals, so two distinct String objects with the same text
			// still count as a match.
			if (tmp.getId().equals(carModel.getId()))
				return true;
		}
		return false;
	}

	public long getItemId(int position) {
		return position;
	}


	public static class ViewHolder {
		private TextView shengyu;
		private TextView zhangshu;
		private TextView shijian;
		private TextView youhuijine;
		private RelativeLayout totallayout;
	}

	public String getstrTime(long time){
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String strtime = format.format(date);
		return strtime;
	}

}
