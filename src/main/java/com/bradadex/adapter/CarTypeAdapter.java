/*
 * Backs a ListView of car type strings and highlights the row at selectedPosition. A value of "0"
 * is shown as "其他" when the list has other entries, and as "所有" when it is the only one.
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

public class CarTypeAdapter extends BaseAdapter {
	private static final String TAG = "CarTypeAdapter";
	private LayoutInflater mInflater;
	private ArrayList<String> items;
	/**
	 * Index of the highlighted row; 0 unless the four-argument constructor sets it.
	 */
	int selectedPosition = 0;
	private Context context;
	/**
	 * Leaves items null and selectedPosition at 0.
	 */
	public CarTypeAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
	}
	public CarTypeAdapter(Context context,ArrayList<String> items,boolean short_quotation,int selectedPosition) {
		mInflater = LayoutInflater.from(context);
		this.context=context;
		this.items=items;
		this.selectedPosition=selectedPosition;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		// Positions at or past the end give null instead of an exception.
		if (position >= getCount()) {
			return null;
		}
		return items.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		CarViewHolder holder;
		// A new row stores its holder in the view's tag; a recycled row reads it back, so
		// findViewById runs once per view.
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.car_type_list_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.car_type_list_item_name);
			holder.lauout_zhengti=(RelativeLayout) convertView.findViewById(R.id.lauout_zhengti);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
		String carStandard = items.get(position);
		// A null or empty value leaves whatever text a recycled view already held.
		if (carStandard != null && !carStandard.equals("")) {
			// For example, ["0", "SUV"] shows "其他" for "0", while ["0"] alone shows "所有".
			if(carStandard.equals("0")){
				if(items.size()>1){
					holder.name.setText("其他");
				}else{
					holder.name.setText("所有");
				}
			}else{
			holder.name.setText(carStandard);
			}
		}
		// The background is reset on every call so a recycled view does not keep an old highlight.
		if (position == selectedPosition) {
			holder.lauout_zhengti.setBackgroundResource(R.color.choose);
		} else {
			holder.lauout_zhengti.setBackgroundResource(R.color.white);
		}
		return convertView;
	}

	static public class CarViewHolder {
		public TextView name;
		public RelativeLayout lauout_zhengti;
	}

	/**
	 * Item ids are simply positions, so an id changes when items move.
	 */
	public long getItemId(int position) {
		return position;
	}
}
