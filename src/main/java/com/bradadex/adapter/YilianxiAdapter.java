/*
 * Holds a list of CarModel leads in display order and binds each one to a row of the weilianxiitem
 * layout. Callers fill the list with addCar, which appends or (in the two-argument form) prepends,
 * and empty it with remove; the list view then reads rows through getCount and getView. Each row
 * shows the year and brand, the phone, a request-type label and the submission time. Tapping
 * itemlayout opens the car detail screen, lianxikehu dials the phone through callPhone, and bianji
 * opens the status/remark screen with statetemp. Every launch uses the Context passed to the
 * constructor.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarModel;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.ZhuangtaiBeizhuActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class YilianxiAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Sent unchanged to the edit screen as the "clstate" extra.
	 */
	private String statetemp = "";

	public YilianxiAdapter(Context context, String statetemp) {
		mInflater = LayoutInflater.from(context);
		this.statetemp = statetemp;
		this.context = context;
	}

	/**
	 * Position i in getView reads element i; the addCar methods keep ids unique.
	 */
	private Vector<CarModel> mModels = new Vector<CarModel>();

	public void addCar(CarModel car) {

		// A car whose id is already present is dropped silently, so the first copy added wins.
		if (!isExisted(car)) {
			mModels.add(car);
		}
	}
	
	public void remove(){
		// Swaps in a new empty Vector; the list view redraws only after the caller notifies the
		// adapter.
		mModels = new Vector<CarModel>();
	}

	/**
	 * 将车辆添加到列表开头（位置参数未使用）
	 * 
	 * @param car
	 * @param i
	 */
	public void addCar(CarModel car, int i) {
		if (!isExisted(car)) {
			mModels.add(0, car);
		}
	}

	/**
	 * 判断元素是否已经存在于当前内容
	 * 
	 * @param car
	 * @return
	 */
	public boolean isExisted(CarModel car) {
		for (CarModel item : mModels) {
			// Linear scan matching on getId alone with ==, so each add costs one pass over the
			// list.
			if (item.getId() == car.getId()) {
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
		// Positions past the end give null instead of throwing.
		return position >= getCount() ? null : mModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when a car is prepended.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CarViewHolder holder = null;
		// Only a new row is inflated and searched with findViewById; a recycled row reuses the
		// holder in its tag, so every text and listener below is set again on each call.
		if (convertView == null) {

			holder = new CarViewHolder();

			convertView = mInflater.inflate(R.layout.weilianxiitem, null);

			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.kehudianhua = (TextView) convertView
					.findViewById(R.id.kehudianhua);
			holder.xuqiuleixing = (TextView) convertView
					.findViewById(R.id.xuqiuleixing);
			holder.tijiaoshijian = (TextView) convertView
					.findViewById(R.id.tijiaoshijian);
			holder.itemlayout = (RelativeLayout) convertView
					.findViewById(R.id.itemlayout);
			holder.lianxikehu = (RelativeLayout) convertView
					.findViewById(R.id.lianxikehu);

			holder.bianji = (RelativeLayout) convertView
					.findViewById(R.id.bianji);
			holder.shanchu = (RelativeLayout) convertView
					.findViewById(R.id.shanchu);

			convertView.setTag(holder);

		} else {

			holder = (CarViewHolder) convertView.getTag();
		}

		final CarModel model = mModels.get(position);
		if (model != null) {

			String brand = model.getBrand();
			holder.title.setText(model.getYear() + " " + brand);
			final String mobile = model.getMobile();
			holder.kehudianhua.setText("客户电话: " + mobile);

			String type = model.getType();
			// Code "3" adds getWillPrice and the 万 unit, "5", "7" and "8" have fixed labels, and
			// any other code gets the generic label.
			if (type != null) {
				if (type.equals("3")) {
					holder.xuqiuleixing.setText("需求类型:  出价"
							+ model.getWillPrice() + "万");
				} else if (type.equals("5")) {
					holder.xuqiuleixing.setText("需求类型:  我要订车");
				} else if (type.equals("7")) {
					holder.xuqiuleixing.setText("需求类型:  预约看车");
				} else if (type.equals("8")) {
					holder.xuqiuleixing.setText("需求类型:  降价通知");
				} else {
					holder.xuqiuleixing.setText("需求类型:  其他");
				}
			} else {
				// Cleared so a recycled row does not keep the previous car's label.
				holder.xuqiuleixing.setText("");
			}

			holder.tijiaoshijian.setText("提交时间: "
					+ getstrTime(model.getCreateTime()));

			// Set again on each bind so the listener captures this row's model.
			holder.itemlayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (model != null) {
						if (!TextUtils.isEmpty(model.getCarId() + "")) {
							Intent intent1 = new Intent(context,
									NewCarDetailActivity2.class);
							intent1.putExtra("carid", model.getCarId() + "");
							String brandFullName = model.getBuyDate() + " " + model.getSeriesBrandCarStyle();
							intent1.putExtra("brandFullName", brandFullName + "");
							intent1.putExtra("imageUrl", model.getPhotoAddress() + "");
							// Starting an activity from a Context that is not an Activity requires
							// this flag.
							intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent1);
						}
					}
				}
			});

			holder.lianxikehu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					callPhone(mobile.toString());
				}
			});

			holder.bianji.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent i = new Intent();
					i.setClass(context, ZhuangtaiBeizhuActivity.class);
					i.putExtra("beizhu", model.getBeizhu());
					i.putExtra("id", model.getId() + "");
					i.putExtra("clstate", statetemp + "");
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			});

		}
		return convertView;
	}

	/**
	 * 拨打电话
	 * 
	 * @param string
	 */
	private void callPhone(String string) {
		String phone = string;
		// 替换 '转' 为#
		if (phone.startsWith("400")) {
			phone = phone.replace("-", "");
		}
		int octothorpeIndex = phone.indexOf("转");
		if (octothorpeIndex >= 0) {
			phone = phone.replace("转", "#");
		}
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri data = Uri.parse("tel:" + phone);
			// fromParts percent-encodes the number, so a # reaches the dialer as a digit rather
			// than as a URI fragment.
			intent.setData(Uri.fromParts("tel", phone, null));
			context.startActivity(intent);
		} catch (Exception e) {
			// If no app handles ACTION_DIAL, the exception is logged and the tap does nothing.
			Log.i("onClickzzzz", phone.toString() + "===" + e.getMessage());
		}
	}

	public static class CarViewHolder {

		public TextView title;
		public TextView kehudianhua;
		public TextView xuqiuleixing;
		public TextView tijiaoshijian;
		public RelativeLayout itemlayout;
		public RelativeLayout lianxikehu;
		public RelativeLayout bianji;
		public RelativeLayout shanchu;

	}

	/**
	 * Reads temp as epoch milliseconds and formats it in the default time zone; for example 0
	 * gives "1970-01-01 00:00" under UTC.
	 */
	public String getstrTime(long temp) {
		// 下面是对时间时行格式
		Date d = new Date(temp);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sf.format(d);
	}

}
