/*
 * Feeds a ListView of CarSerial rows, each showing the subject as its name and, above it, a
 * section header with the row's trimmed years text when that text differs from the previous row's.
 * Inflated rows are reused through the CarViewHolder kept in each view's tag. The list is held by
 * reference, so a caller that changes it must call notifyDataSetChanged for the rows to update.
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
import com.bradadex.model.CarSerial;

import java.util.ArrayList;

public class CarTypeLastAdapter extends BaseAdapter {
	private static final String TAG = "CarTypeAdapter";
	private LayoutInflater mInflater;
	private ArrayList<CarSerial> list1;
	private Context context;

	public CarTypeLastAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;

	}

	/**
	 * Only this constructor sets the list that getCount and getView read.
	 */
	public CarTypeLastAdapter(Context context, ArrayList<CarSerial> list1) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list1 = list1;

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
		// Starts empty, so the header shows whenever no earlier years text is read.
		String lastTitle = "";
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.car_type_list_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.car_type_list_item_name);
			holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
			holder.al = (RelativeLayout) convertView.findViewById(R.id.al);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}

		CarSerial model = list1.get(position);
		// A null model or null years skips all binding, so a reused view keeps whatever it showed
		// last.
		if (model != null && model.getYears() != null) {
			String subject = "" + model.getId();

			// A row with an empty subject is shown as the catch-all entry instead: the fixed text
			// 全部 and no header.
			if (subject != null && !("" + model.getId()).equals("")
					&& model.getSubject() != null
					&& !model.getSubject().equals("")) {
				String str = model.getYears().toString().trim();
				// Only rows from index 2 on are compared with the row before, so rows 0 and 1 keep
				// lastTitle empty and show a header whenever their years text is non-empty.
				// Example: years 2019, 2019, 2019 give headers on rows 0 and 1 and none on row 2.
				if (position >= 2 && list1.get(position-1).getYears() != null) {
					lastTitle = list1.get(position-1).getYears()
							.toString().trim();
				} 
				if (!lastTitle.equals(str)) {
					holder.alpha.setVisibility(View.VISIBLE);
					holder.alpha.setText(str);
					holder.al.setVisibility(View.VISIBLE);
				}else{
					holder.alpha.setVisibility(View.GONE);
					holder.al.setVisibility(View.GONE);
				}
				if (model != null) {
					holder.name.setText(model.getSubject());
				}
			} else {
				holder.name.setText("全部");
				holder.alpha.setVisibility(View.GONE);
				holder.al.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	public static class CarViewHolder {
		public TextView name;
		public TextView alpha;
		RelativeLayout al;
	}

}
