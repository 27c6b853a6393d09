/*
 * Feeds a ListView with YouhuiquanModel records; each row shows the title, the start time and the
 * create time, both times formatted as yyyy-MM-dd. Records are appended, or prepended when their
 * id is not already present, and getView reuses recycled rows through a ViewHolder kept in the
 * view's tag.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.YouhuiquanModel;

import java.util.ArrayList;
import java.util.Date;

/**
 * 已使用适配
 */
public class YishiyongAdapter extends BaseAdapter {
	private static final String TAG = "RankAdapter";
	/**
	 * Neither addCar notifies the list, so its owner must call notifyDataSetChanged after adding.
	 */
	ArrayList<YouhuiquanModel> mModels = new ArrayList<YouhuiquanModel>();
	private LayoutInflater mInflater;
	private android.widget.ListView listview;

	private Context context;

	public YishiyongAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void addCar(YouhuiquanModel model) {
		mModels.add(model);
	}

	/**
	 * Prepends the record unless one with an equal id is already present.
	 */
	public void addCar(YouhuiquanModel model, int index) {
		if (!isExisted(model)) {
			mModels.add(0, model);
		}
	}
	
	public boolean isExisted(YouhuiquanModel model) {
		for (YouhuiquanModel m : mModels) {
			
			if (m.getId().equals(model.getId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return mModels.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		if (position >= getCount()) {
			return null;
		} else {
			return mModels.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so a record's id changes when others are prepended.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A new row is inflated and its three text views are cached in the tag; recycled rows skip
		// the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent the layout params of the row's root element are not applied.
			convertView = mInflater.inflate(R.layout.yishiyongitem, null);

			holder.youhuijine = (TextView) convertView.findViewById(R.id.youhuijine);

			holder.shijian = (TextView) convertView.findViewById(R.id.shijian );
			holder.shiyongshijian = (TextView) convertView.findViewById(R.id.shiyongshijian );

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final YouhuiquanModel model = mModels.get(position);
		if (model == null) {
			return null;
		}

		// shijian gets the start time and shiyongshijian gets the create time.
		holder.shijian.setText(getstrTime(model.getStart_time()));
		holder.youhuijine.setText(model.getTitle());
		holder.shiyongshijian.setText(getstrTime(model.getCreate_time()));
		return convertView;
	}

	/**
	 * Epoch milliseconds are formatted as a date in the device's default time zone.
	 */
	public String getstrTime(long times) {
		String timet = "";
		Date d1 = new Date(times);
		java.text.DateFormat format1 = new java.text.SimpleDateFormat(
				"yyyy-MM-dd");
		timet = format1.format(d1);

		return timet;

	}

	public static class ViewHolder {
		private TextView youhuijine;

		private TextView shijian;
		private TextView shiyongshijian;
	}
}
