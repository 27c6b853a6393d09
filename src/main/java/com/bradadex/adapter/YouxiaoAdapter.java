/*
 * Binds a list of CarModel leads to rows of the weilianxiitem layout, keeping each id once and in
 * display order. addCar appends or prepends, and remove empties the list in place; getCount,
 * getItem and getView then serve the list view. Each bound row shows the title, phone,
 * request-type label and creation time. It routes row taps to the car detail screen, lianxikehu
 * taps to the dialer through callPhone, and bianji taps to the status/remark screen together with
 * statetemp.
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

public class YouxiaoAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Passed unchanged as the "clstate" extra each time bianji is tapped.
	 */
	private String statetemp = "";

	public YouxiaoAdapter(Context context, String statetemp) {
		mInflater = LayoutInflater.from(context);
		this.statetemp = statetemp;
		this.context = context;
	}

	/**
	 * The addCar methods keep every id in this list unique.
	 */
	private Vector<CarModel> mModels = new Vector<CarModel>();

	public void addCar(CarModel car) {

		if (!isExisted(car)) {
			// Appended only when no row shares its id; otherwise the call has no effect.
			mModels.add(car);
		}
	}

	public void remove() {
		// Clears the same Vector in place; the list view shows the change once it is notified.
		mModels.clear();
	}

	/**
	 * 将车辆添加到列表开头（位置参数未使用）
	 * 
	 * @param car
	 * @param i
	 */
	public void addCar(CarModel car, int i) {
		if (!isExisted(car)) {
			// Prepending at index 0 puts the newest lead at the top.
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
			// Identity rests on getId alone; the other fields of a duplicate are ignored.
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
		// Out-of-range positions at or past the end give null.
		return position >= getCount() ? null : mModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, so it changes when rows are prepended.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CarViewHolder holder = null;
		// The views are inflated and looked up once per new row and cached in its tag; recycled
		// rows read the holder back.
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
			// Reset first so a null type leaves the field empty instead of showing the label of a
			// recycled row.
			holder.xuqiuleixing.setText("");
			if (type != null) {
				// "3" shows the bid price followed by 万; "5", "7" and "8" have their own labels;
				// any other code is shown as other.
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
			}

			holder.tijiaoshijian.setText("提交时间: "
					+ getstrTime(model.getCreateTime()));

			// Rebound on every call so the click uses this position's model.
			holder.itemlayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (model != null) {
						if (!TextUtils.isEmpty(model.getCarId() + "")) {
							Intent intent1 = new Intent(context,
									NewCarDetailActivity2.class);
							// These extras go as strings; appending "" turns a null value into
							// "null".
							intent1.putExtra("carid", model.getCarId() + "");
							String brandFullName = model.getBuyDate() + " " + model.getSeriesBrandCarStyle();
							intent1.putExtra("brandFullName", brandFullName + "");
							intent1.putExtra("imageUrl", model.getPhotoAddress() + "");
							// This flag is required because context need not be an Activity.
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
					// The edit screen receives the row's id, its remark and the adapter's state.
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
			// Encoding through fromParts keeps a # in the number instead of treating it as the
			// start of a fragment.
			intent.setData(Uri.fromParts("tel", phone, null));
			context.startActivity(intent);
		} catch (Exception e) {
			// A failed dialer launch is only logged.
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

	public String getstrTime(long temp) {
		// 下面是对时间时行格式
		Date d = new Date(temp);
		// The input is treated as milliseconds since the epoch in the device's zone, and each call
		// creates a new formatter.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sf.format(d);
	}

}
