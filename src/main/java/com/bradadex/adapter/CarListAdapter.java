/*
 * Backs a GridView of CarModel cells, each showing photo, title, mileage and an expired marker
 * driven by the car's state. The adapter works directly on the list passed to the first
 * constructor or to setList, so outside changes to that list show on the next redraw. The add and
 * del methods change the list without redrawing, while clearAll, checkAll and noCheckAll redraw.
 */
package com.bradadex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarModel;
import com.bradadex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CarListAdapter extends BaseAdapter {

	private static final String TAG = "CarItemAdapter";
	private ArrayList<CarModel> mModels = new ArrayList<CarModel>();
	private LayoutInflater mInflater;
	private Context context;
	private GridView listview;
	private AlertDialog show;
	private String unit = "万元";

	/**
	 * Keeps the caller's list itself, so carlist must be non-null and is shared with the caller.
	 */
	public CarListAdapter(Context context, GridView listview, ArrayList<CarModel> carlist) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.listview = listview;
		this.mModels = carlist;
	}

	/**
	 * Starts from the field's own empty list.
	 */
	public CarListAdapter(Context context, GridView listview, boolean isCheck) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.listview = listview;
	}
	/**
	 * The cast means carlist must really be an ArrayList, or a ClassCastException is thrown; the
	 * list is not redrawn here.
	 */
	public void setList(List<CarModel> carlist) {
		this.mModels =(ArrayList)carlist;
	}


	public void addCar(CarModel car) {
		mModels.add(car);
	}

	/**
	 * Inserts at index 0 only when no car with the same id exists, whatever position is passed.
	 */
	public void addCar(CarModel car, int position) {
		if (!isExisted(car)) {
			mModels.add(0, car);
		}

	}

	/**
	 * Linear scan that stops at the first car with a matching id.
	 */
	public boolean isExisted(CarModel car) {
		for (CarModel cm : mModels) {
			if (cm.getId() == car.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes the first element equal to car; the caller must redraw.
	 */
	public void del(CarModel car) {
		if (mModels.contains(car)) {
			mModels.remove(car);
		}
	}

	/**
	 * add
	 * 
	 * 
	 */
	public void addCars(ArrayList<CarModel> vts) {
		// Null or empty input is a no-op, and duplicates are not checked.
		if (vts != null && vts.size() > 0) {
			for (CarModel vt : vts) {
				mModels.add(vt);
			}
		}
	}

	/**
	 * clear
	 * 
	 */
	public void clearAll() {
		// clear runs on the list that may be shared with the caller, emptying it there too, before
		// a new list replaces the field.
		mModels.clear();
		mModels = new ArrayList<CarModel>();
		this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return mModels.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end gives null instead of an exception.
		if (position >= getCount()) {
			return null;
		}
		return mModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns a separate list of the same CarModel objects.
	 */
	public ArrayList<CarModel> getItems() {
		ArrayList<CarModel> list = new ArrayList<CarModel>();
		for (CarModel vtm : mModels) {
			list.add(vtm);
		}
		return list;
	}

	/**
	 * Picks the cars whose own check flag is set, as changed by checkAll and noCheckAll.
	 */
	public ArrayList<CarModel> getCheckItems() {
		ArrayList<CarModel> list = new ArrayList<CarModel>();
		for (CarModel vtm : mModels) {
			if (vtm.isCheck()) {
				list.add(vtm);
			}
		}
		return list;
	}

	public void checkAll() {
		for (CarModel vtm : mModels) {
			vtm.setCheck(true);
		}
		this.notifyDataSetChanged();

	}

	public void noCheckAll() {
		for (CarModel vtm : mModels) {
			vtm.setCheck(false);
		}
		this.notifyDataSetChanged();

	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		CarViewHolder holder;

		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.car_info_item, null);
			holder.img = (com.facebook.drawee.view.SimpleDraweeView) convertView.findViewById(R.id.cheliangbg);
			holder.des = (TextView) convertView.findViewById(R.id.cheliangmiaosu);
			holder.price = (TextView) convertView.findViewById(R.id.carprice);
			holder.licheng = (TextView) convertView.findViewById(R.id.lichengshu);
			holder.yiguoqiimg = (ImageView) convertView.findViewById(R.id.yiguoqiimg);
			holder.yiguoqi = (TextView) convertView.findViewById(R.id.yiguoqi);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
		final CarModel car = mModels.get(position);

		// State "0" hides both expired markers and "1" shows them; null or any other value leaves
		// whatever visibility the recycled cell had.
		if (car.getState()!=null&&car.getState().equals("0")) {
			holder.yiguoqiimg.setVisibility(View.GONE);
			holder.yiguoqi.setVisibility(View.GONE);
		} else if (car.getState()!=null&&car.getState().equals("1")) {
			holder.yiguoqiimg.setVisibility(View.VISIBLE);
			holder.yiguoqi.setVisibility(View.VISIBLE);
		}
		// The buy date and series text are joined, then made half-width and filtered before
		// display.
		String str = car.getBuyDate() + " " + car.getSeriesBrandCarStyle();
		// title使用半角编码
		str = StringUtil.ToDBC(str);
		// 字符过滤
		str = StringUtil.stringFilter(str);
		holder.des.setText(str);
		// Mileage "3.2" shows as 3.2万公里.
		String licheng = car.getMileAge();
		holder.licheng.setText(licheng+"万公里");
		
		holder.img.setTag(car.getId());
		// Clears the old image so a recycled cell does not show the previous car's photo.
		holder.img.setImageDrawable(null);
		// Loads only non-blank addresses containing "jpg"; a parse failure is swallowed and the
		// cell stays blank.
		if (null != car.getPhotoAddress() && !car.getPhotoAddress().trim().equals("") && car.getPhotoAddress().contains("jpg")) {
			try{
			Uri uri = Uri.parse(car.getPhotoAddress().trim());
			holder.img.setImageURI(uri);
			}catch(Exception e){
				
			}
		}
		return convertView;
	}

	public static class CarViewHolder {
		public com.facebook.drawee.view.SimpleDraweeView img;
		public TextView des;
		public TextView price;
		public TextView licheng;
		private TextView yiguoqi;
		private ImageView yiguoqiimg;
	}
}
