/*
 * Backs a ListView of fixed-price car listings kept in a Vector, showing each car's image, title,
 * price and creation date. addCar and addCars append, while the two-argument addCar puts a car at
 * the top unless one with the same id is already held. Only clearAll, checkAll and noCheckAll call
 * notifyDataSetChanged themselves, so callers of the add methods must refresh the view. getItems
 * and getCheckItems return new ArrayLists, so callers never get the internal Vector.
 */
package com.bradadex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class CarYikouJiaAdapter extends BaseAdapter {
	private static final String TAG = "CarItemAdapter";
	private LayoutInflater mInflater;
	private Vector<CarModel> mModels = new Vector<CarModel>();
	private boolean isCheck = false;
	private Context context;
	private AlertDialog show;
	private ListView listview;

	public static class CarViewHolder {
		public SimpleDraweeView car_list_item_img;
		public TextView car_list_item_title;
		public TextView car_list_item_price;
		public TextView car_list_item_publishtime;
	}

	private String unit = "万元";

	public CarYikouJiaAdapter(Context context, ListView listview) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.listview = listview;

	}

	public void addCar(CarModel model) {
		mModels.add(model);
	}

	/**
	 * Prepends only when isExisted finds no car with the same id, so adding the same car again
	 * does not repeat it at the top.
	 */
	public void addCar(CarModel model, int type) {
		if (!isExisted(model))
			mModels.add(0, model);
	}

	public boolean isExisted(CarModel model) {
		for (CarModel m : mModels) {
			// Linear scan in list order; the first car with a matching id ends the search.
			if (m.getId() == model.getId()) {
				return true;
			}
		}
		return false;
	}

	public void addCars(ArrayList<CarModel> models) {
		if (models != null && models.size() > 0) {
			for (CarModel model : models)
				mModels.add(model);
		}
	}

	/**
	 * Refreshes at once, so the list view shows no rows until new cars are added and the view is
	 * refreshed.
	 */
	public void clearAll() {
		mModels.clear();
		mModels = new Vector<CarModel>();
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return mModels.size();
	}

	public CarModel getItem(int position) {
		if (position >= getCount())
			return null;
		else
			return mModels.get(position);
	}

	public ArrayList<CarModel> getItems() {
		ArrayList<CarModel> carModels = new ArrayList<CarModel>();
		for (CarModel car : mModels) {
			carModels.add(car);
		}
		return carModels;
	}

	/**
	 * Collects the cars whose check flag is set, in list order; checkAll and noCheckAll set that
	 * flag on every held car and then refresh.
	 */
	public ArrayList<CarModel> getCheckItems() {
		ArrayList<CarModel> carModels = new ArrayList<CarModel>();
		for (CarModel car : mModels) {
			if (car.isCheck()) {
				carModels.add(car);
			}
		}

		return carModels;
	}

	public long getItemId(int position) {
		return position;
	}

	public void checkAll() {
		for (CarModel m : mModels) {
			m.setCheck(true);
		}
		this.notifyDataSetChanged();
	}

	public void noCheckAll() {
		for (CarModel m : mModels) {
			m.setCheck(false);
		}
		this.notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CarViewHolder holder = null;
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(
					R.layout.car_list_item_yikoujia, null);
			holder.car_list_item_img = (SimpleDraweeView) convertView
					.findViewById(R.id.car_list_item_img);
			holder.car_list_item_title = (TextView) convertView
					.findViewById(R.id.car_list_item_title);
			holder.car_list_item_price = (TextView) convertView
					.findViewById(R.id.car_list_item_price);
			holder.car_list_item_publishtime = (TextView) convertView
					.findViewById(R.id.car_list_item_publishtime);

			convertView.setTag(holder);

		} else {
			holder = (CarViewHolder) convertView.getTag();
		}

		final CarModel model = mModels.get(position);

		// The price is the raw money value followed by the 万 unit, e.g. money 12.5 gives 一口价:
		// 12.5万.
		holder.car_list_item_price.setText("一口价: " + model.getMoney() + "万");
		holder.car_list_item_title.setText(model.getTitle());
		// A null or unparsable picture address is swallowed, and the image view is cleared.
		try {
			Uri uri = Uri.parse(model.getPicAddress().trim());
			holder.car_list_item_img.setImageURI(uri);
		} catch (Exception e) {
			holder.car_list_item_img.setImageURI((Uri) null);
		}

		holder.car_list_item_publishtime
				.setText(getstrTime(model.getCreateTime()));
		return convertView;
	}

	/**
	 * Formats epoch milliseconds as a year-month-day string in the device's default time zone,
	 * building a fresh SimpleDateFormat on each call so no formatter state is shared. Example: 0
	 * gives 1970-01-01 where the zone is UTC.
	 */
	public static String getstrTime(long cc_time) {
		Date date = new Date(cc_time);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		String re_StrTime = sdf.format(date);

		return re_StrTime;
	}

}
