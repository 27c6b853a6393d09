/*
 * Lists the user's cars for sale in a ListView, one row per SellCarModel showing price, title,
 * views, sale status, mileage, modified time, stock days and a thumbnail. Rows are recycled
 * through a CarViewHolder stored as the view tag. Each add method changes only the backing list,
 * so callers must call notifyDataSetChanged afterwards; remove and clearAll refresh on their own.
 */
package com.bradadex.adapter;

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
import com.bradadex.model.SellCarModel;
import com.bradadex.ui.SellCarActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 在售车
 */
public class MyCarItemAdapter extends BaseAdapter {

	private static final String TAG = "SellCarItemAdapter";
	private LayoutInflater mInflater;
	private Context context;
	private ListView listview;
	/**
	 * The three-argument constructor stores the caller's list itself, so later edits the caller
	 * makes to that list appear here after the next notifyDataSetChanged.
	 */
	private List<SellCarModel> source = new ArrayList<SellCarModel>();

	/**
	 * This is loaded once from a string resource and appended after every price.
	 */
	private String unit = "";// 万
	public boolean piliangimgflag = false;
	boolean piliangimgselectedflag = true;
	public HashMap piliangmap = new HashMap();
	public Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

	public SellCarActivity.OnSellCarCallback getCallback() {
		return callback;
	}

	public void setCallback(SellCarActivity.OnSellCarCallback callback) {
		this.callback = callback;
	}

	private SellCarActivity.OnSellCarCallback callback;

	public MyCarItemAdapter(Context ctx, ListView list) {
		this(ctx, new ArrayList<SellCarModel>(), list);
	}

	public MyCarItemAdapter(Context ctx, List<SellCarModel> source,
			ListView list) {
		mInflater = LayoutInflater.from(ctx);
		this.context = ctx;
		this.source = source;
		this.listview = list;
		this.unit = ctx.getResources()
				.getString(R.string.price_million_unit);
	}

	/**
	 * Skips any car whose id matches an entry already in the list, and appends it at the end
	 * otherwise.
	 */
	public void addCar(SellCarModel car) {
		if (!isExisted(car)) {
			source.add(car);
		}
	}

	/**
	 * Uses the same id check but always inserts at index 0, so the new car is listed first.
	 */
	public void addCar(SellCarModel car, int position) {
		if (!isExisted(car)) {
			source.add(0, car);
		}
	}

	public boolean isExisted(SellCarModel car) {
		for (SellCarModel item : source) {
			// Cars count as duplicates when their ids match, even if they are different objects.
			if (item.getId() == car.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike the add methods, this matches with equals rather than by id, then refreshes the list
	 * only if something was removed.
	 */
	public void remove(SellCarModel car) {
		if (source.contains(car)) {
			source.remove(car);
			notifyDataSetChanged();
		}
	}

	/**
	 * There is no duplicate check here, so adding a car twice gives two rows.
	 */
	public void addCars(ArrayList<SellCarModel> cars) {
		if (cars == null || cars.size() <= 0) {
			return;
		}
		Iterator<SellCarModel> it = cars.iterator();
		while (it.hasNext()) {
			SellCarModel car = it.next();
			source.add(car);
		}
	}

	public void clearAll() {
		source.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return source.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position past the end instead of throwing.
		if (position >= this.getCount())
			return null;
		return source.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CarViewHolder holder = null;
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.my_car_list_item, null);
			holder.img = (SimpleDraweeView) convertView
					.findViewById(R.id.car_list_item_img);// 图片
			holder.time = (TextView) convertView
					.findViewById(R.id.car_list_item_time);
			holder.title = (TextView) convertView
					.findViewById(R.id.car_list_item_title);// 标题
			holder.clickcount = (TextView) convertView
					.findViewById(R.id.car_list_item_clickcount);// 点击量
			holder.salestatus = (TextView) convertView
					.findViewById(R.id.car_list_item_salestatus);// 销售状态
			holder.price = (TextView) convertView
					.findViewById(R.id.car_list_item_price);// 价格
			holder.gongli = (TextView) convertView
					.findViewById(R.id.gongli);
			holder.fabutime = (TextView) convertView
					.findViewById(R.id.fabutime);
			holder.kucuntianshu = (TextView) convertView
					.findViewById(R.id.kucuntianshu);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}
		SellCarModel scm = source.get(position);

		// For example, a money value of 12.5 shows as "￥：12.5" followed by the unit resource.
		holder.price.setText("￥："+scm.getMoney() + unit);
		holder.time.setText(scm.getUsedate() + scm.getTitle());
		holder.title.setText(scm.getTitle());
		holder.clickcount.setText("浏览量:"+scm.getClickCount());
		holder.salestatus.setText(scm.getSaleStatus());
		 
		holder.img.setTag(scm.getId());

		// Clears the image left over from a recycled row, so cars without a usable picture show
		// none.
		holder.img.setImageDrawable(null);
		
		holder.gongli.setText(scm.getJourney()+"万公里");
		holder.fabutime.setText(getstrTime(scm.getModifiedTime()));
		holder.kucuntianshu.setText("库存天数:"+scm.getInStoreDays()+"天");

		// A picture is loaded only when the URL is non-blank and contains "jpg"; any parse or load
		// exception is swallowed.
		if (scm.getFirstSmallPic() != null
				&& !scm.getFirstSmallPic().trim().equals("")
				&& scm.getFirstSmallPic().contains("jpg")) {
			try {
				Uri uri = Uri.parse(scm.getFirstSmallPic().trim());
				holder.img.setImageURI(uri);
			} catch (Exception e) {
			}
		}
		return convertView;
	}

	/**
	 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's default time zone,
	 * creating a new formatter on each call.
	 */
	public String getstrTime(long time) {
		Date d1 = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String t1 = format.format(d1);
		return t1;
	}

	public static class CarViewHolder {
		public SimpleDraweeView img;
		public TextView recommend;
		public TextView del;
		public TextView edit;
		public TextView reload;
		public TextView title;
		public TextView time;
		public TextView price;
		public TextView clickcount;
		public TextView salestatus;
		public TextView gongli;
		public TextView fabutime;
		public TextView kucuntianshu;
	}

}
