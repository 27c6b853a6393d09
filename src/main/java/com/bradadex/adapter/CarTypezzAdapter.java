/*
 * Feeds a ListView of plain string names, optionally headed by an all-entries item, using the
 * car_type_list_item layout and reusing inflated rows through the holder kept in each view's tag.
 * The list passed in is used by reference and, when either flag is set, changed in place.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.ArrayList;

public class CarTypezzAdapter extends BaseAdapter {
	private static final String TAG = "CarTypeAdapter";
	private LayoutInflater mInflater;
	private ArrayList<String> list1;
	private Context context;

	public CarTypezzAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;

	}

	public CarTypezzAdapter(Context context, ArrayList<String> list1,
			boolean showAllBrand, boolean showAllSerial) {
		mInflater = LayoutInflater.from(context);
		this.list1 = list1;
		// Inserting at index 0 changes the caller's list, so building a second adapter over the
		// same list with a flag set adds a second 全部 entry.
		if (list1 != null && (showAllBrand || showAllSerial)) {
			this.list1.add(0, "全部");
		}
		this.context = context;

	}

	public int getCount() {
		return list1.size();
	}

	public Object getItem(int position) {
		if (position >= getCount())
			return null;
		else
			return list1.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CarViewHolder holder = null;
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.car_type_list_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.car_type_list_item_name);
			holder.al = (RelativeLayout) convertView.findViewById(R.id.al);
			holder.lauout_zhengti = (RelativeLayout) convertView
					.findViewById(R.id.lauout_zhengti);
			convertView.setTag(holder);

		} else {
			holder = (CarViewHolder) convertView.getTag();
		}

		String model = list1.get(position);
		// A null or empty name leaves the row's text unchanged, so a reused view keeps its old
		// text.
		if (model != null && !model.equals("")) {
			if (model != null && !model.equals("")) {
				// The value "0" is shown as 其他 instead of the digit.
				if (model.equals("0")) {
					holder.name.setText("其他");
				} else {
					holder.name.setText(model);
				}

			}
		}

		return convertView;
	}

	public static class CarViewHolder {
		public TextView name;
		public RelativeLayout lauout_zhengti;
		RelativeLayout al;
	}

}
