/*
 * Backs a ListView of CarModel rows, each showing photo, title, dealer name, location with
 * mileage, price, and a toggle icon used in batch mode. Rows live in a Vector filled through
 * addCar and addCars. carselect maps each row position, written as a decimal string, to whether
 * that row is selected, and isshow switches the icon on for every row. Taps go to the registered
 * ChooseListener: the icon sends deleteone or addone with the position string, and the row layout
 * sends canceldelete with the car id. carselect needs an entry for every position before the list
 * draws, because getView unboxes that entry.
 */
package com.bradadex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarModel;
import com.bradadex.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class CarItemAdapterSell extends BaseAdapter {
	private LayoutInflater mInflater;
	private Vector<CarModel> mModels = new Vector<CarModel>();
	private Context context;
	private ListView listview;
	private boolean isCheck = false;
	private AlertDialog show;
	private ChooseListener listener;
	/**
	 * Appended after the price number, so a price of "12.5" shows as ¥12.5万元.
	 */
	private String unit = "万元";
	// 位置 -> 是否选中
	public HashMap carselect = new HashMap();
	/**
	 * When true, getView makes the shanchu icon visible on every row, and the row layout click
	 * does nothing. When false, the icon is GONE and the layout click reaches canceldelete.
	 */
	public boolean isshow=false;

	public CarItemAdapterSell(Context context, ListView listview) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.listview = listview;
	}

	public CarItemAdapterSell(Context context, ListView listview, boolean isCheck) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.listview = listview;
	}

	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}

	public void removeListener() {
		this.listener = null;
	}

	/**
	 * The given map is used as is, not copied. Keys must be positions as strings such as "0" and
	 * "1", matching the lookup in getView.
	 */
	public void setcarselect(HashMap<String, Boolean> carselect) {
		this.carselect = carselect;
	}

	/**
	 * Appends without the duplicate-id check that the two-argument overload does.
	 */
	public void addCar(CarModel car) {
		mModels.add(car);
	}

	/**
	 * Inserts at index 0, only when isExisted finds no car with the same id, whatever position is
	 * passed.
	 */
	public void addCar(CarModel car, int position) {
		if (!isExisted(car)) {
			mModels.add(0, car);
		}
	}

	/**
	 * Scans the models in order and stops at the first matching id, so the cost grows with the
	 * list size.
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
	 * Removes the first element equal to car and does not notify; the caller has to call
	 * notifyDataSetChanged.
	 */
	public void del(CarModel car) {
		if (mModels.contains(car)) {
			mModels.remove(car);
		}
	}

	/**
	 * 将多个车源添加到adapter中
	 */
	public void addCars(ArrayList<CarModel> vts) {
		// A null or empty list changes nothing, and no redraw is triggered.
		if (vts != null && vts.size() > 0) {
			for (CarModel vt : vts) {
				mModels.add(vt);
			}
		}
	}

	/**
	 * 清空所有车源
	 */
	public void clearAll() {
		// Empties the old vector, swaps in a new one, then redraws the list as empty.
		mModels.clear();
		mModels = new Vector<CarModel>();
		this.notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return mModels.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end returns null instead of throwing.
		if (position >= getCount()) {
			return null;
		}
		return mModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when rows are inserted at the front.
		return position;
	}

	/**
	 * Returns a fresh list, so adding to or removing from it leaves the adapter unchanged; the
	 * CarModel objects are shared.
	 */
	public ArrayList<CarModel> getItems() {
		ArrayList<CarModel> list = new ArrayList<CarModel>();
		for (CarModel vtm : mModels) {
			list.add(vtm);
		}
		return list;
	}

	/**
	 * Filters on each CarModel's own check flag, which checkAll and noCheckAll set; it does not
	 * read carselect.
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

		// A new row inflates the layout and caches its views in a holder stored as the tag; a
		// recycled row reuses that holder.
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.car_list_item1, null);
			holder.img = (SimpleDraweeView) convertView.findViewById(R.id.car_list_item_img);
			holder.title = (TextView) convertView.findViewById(R.id.car_list_item_title);
			holder.publishaddress = (TextView) convertView.findViewById(R.id.car_list_item_publishaddress);
			holder.price = (TextView) convertView.findViewById(R.id.car_list_item_price);
			holder.cheshangtext = (TextView) convertView.findViewById(R.id.cheshangtext);
			holder.shanchu = (ImageView) convertView.findViewById(R.id.shanchu);
			holder.quxiaoshouchang_layout = (RelativeLayout) convertView.findViewById(R.id.quxiaoshouchang_layout);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
		final CarModel car = mModels.get(position);
		
		// Row 3 reads key "3"; the captured value later decides which listener call the icon
		// makes.
		final boolean show=(Boolean) carselect.get(""+position);
		// In batch mode the icon is always shown; piliangguanli marks a selected row and
		// piliangguanliquxiao an unselected one.
		if(isshow){
			if(show==true){
				holder.shanchu.setVisibility(View.VISIBLE);				
				holder.shanchu.setBackgroundResource(R.drawable.piliangguanli);
			} else {
				holder.shanchu.setVisibility(View.VISIBLE);				
				holder.shanchu.setBackgroundResource(R.drawable.piliangguanliquxiao);
			}
		}else{
			holder.shanchu.setVisibility(View.GONE);	
		}
		
		// An empty price, "0" or "面议" all show 面议; any other value, such as "8.8", shows as
		// ¥8.8万元.
		if (!TextUtils.isEmpty(car.getPrice()) && !car.getPrice().equals("0") && !car.getPrice().equals("面议")) {
			holder.price.setText("¥" + String.valueOf(car.getPrice() + unit));
		} else {
			holder.price.setText("面议");
		}

		// The buy date and series text are joined by a space, converted to half-width and filtered
		// before display.
		String str = car.getBuyDate() + " " + car.getSeriesBrandCarStyle();
		// title使用半角编码
		str = StringUtil.ToDBC(str);
		// 字符过滤
		str = StringUtil.stringFilter(str);
		holder.title.setText(str);
		// 车商名称
		holder.cheshangtext.setText(car.getCompany());
		// Location and mileage are joined with a slash and given a 万公里 suffix; mileage "3.2" ends
		// as /3.2万公里.
		String publish = car.getLocation() + "/" + car.getMileAge() + "万公里";
		holder.publishaddress.setText(publish);
		holder.img.setTag(car.getId());
		// Clears the previous image first, so a recycled row does not keep the last car's photo
		// when this car has none.
		holder.img.setImageDrawable(null);
		// Only non-blank addresses containing "jpg" are loaded; a parse failure is swallowed and
		// leaves the image empty.
		if (null != car.getPhotoAddress() && !car.getPhotoAddress().trim().equals("") && car.getPhotoAddress().contains("jpg")) {
			try{
			Uri uri = Uri.parse(car.getPhotoAddress().trim());
			holder.img.setImageURI(uri);
			}catch(Exception e){
				
			}
		}
		// The icon's visibility is captured at bind time, and the row click reads this value, not
		// the live state.
		final int isshanchu=holder.shanchu.getVisibility();
		final String temp = ""+position;
		holder.shanchu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(listener!=null){
					// A selected row sends deleteone and an unselected one sends addone. The
					// adapter itself does not change carselect, so the icon updates only after the
					// caller changes the map and redraws.
					if(show==true){
						listener.deleteone(temp);
					}
					else{
						listener.addone(temp);
					}
				}
			}
		});
		holder.quxiaoshouchang_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 批量管理模式下不响应取消收藏
				if(isshanchu==View.VISIBLE){
					return ;
				}
				if(listener!=null){
					String id=car.getId()+"";
					listener.canceldelete(id);
				}
			}
		});
		
		return convertView;
	}

	public static class CarViewHolder {
		public SimpleDraweeView img;
		public TextView title;
		public TextView publishaddress;
		public TextView price;
		public TextView cheshangtext;
		public ImageView shanchu;
		public RelativeLayout quxiaoshouchang_layout;
	}
}
