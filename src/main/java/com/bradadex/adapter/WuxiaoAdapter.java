/*
 * Feeds a ListView with request records held as CarModel objects in a Vector, and skips records
 * whose id is already listed. It uses the weilianxiitem row layout, with a CarViewHolder kept as
 * each row's tag. Each row shows title, customer phone, request type and submit time. Row taps
 * open the car detail screen, the contact area dials through callPhone, and the edit area opens
 * ZhuangtaiBeizhuActivity. The constructor's state string is forwarded to that screen as clstate.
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

public class WuxiaoAdapter extends BaseAdapter {
	private Vector<CarModel> mModels = new Vector<CarModel>();
	private LayoutInflater mInflater;
	private Context context;
	private String statetemp = "";

	/**
	 * Row view cache, stored as the row's tag so recycled rows skip findViewById.
	 */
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
	 * Appends at the end unless a record with the same id is already present.
	 */
	public void addCar(final CarModel car) {

		if (!isExisted(car)) {
			mModels.add(car);
		}
	}

	/**
	 * Empties the list without sending a change notification.
	 */
	public void remove() {
		mModels.clear();
	}

	/**
	 * Same id check as the one-argument form, but the record goes to position 0.
	 */
	public void addCar(final CarModel car, final int index) {

		if (!isExisted(car)) {
			mModels.add(0, car);
		}
	}

	/**
	 * Linear scan comparing getId() values, one pass per call.
	 */
	public boolean isExisted(final CarModel car) {
		for (final CarModel item : mModels) {
			if (item.getId() == car.getId()) {
				return true;
			}
		}

		return false;
	}

	public WuxiaoAdapter(final Context context, String statetemp) {
		mInflater = LayoutInflater.from(context);
		this.statetemp = statetemp;
		this.context = context;
	}

	@Override
	public int getCount() {
		return mModels.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end return null rather than throwing.
		if (position >= getCount()) {
			return null;
		}
		return mModels.elementAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when records are inserted at the top.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CarViewHolder holder;

		if (convertView == null) {
			holder = new CarViewHolder();
			// Inflated without a parent and tagged with its holder for reuse by later getView
			// calls.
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

		final CarModel model = mModels.elementAt(position);
		if (model != null) {
			String brand = model.getBrand();
			holder.title.setText(model.getYear() + " " + brand);
			// Held as final so the dial listener uses this row's number when tapped later.
			final String mobile = model.getMobile();
			holder.kehudianhua.setText("客户电话: " + mobile);
			String type = model.getType();
			// "3" shows the offered price in ten-thousands, for example "出价12万" for willPrice 12.
			// "5", "7" and "8" have fixed labels, and other codes show 其他. A null type clears this
			// text.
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
				holder.xuqiuleixing.setText("");
			}
			holder.tijiaoshijian.setText("提交时间: "
					+ getstrTime(model.getCreateTime()));
			holder.itemlayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Opens the car detail screen, passing carid, brandFullName (buy date and
					// series joined by a space) and imageUrl as strings built by concatenation.
					if (model!=null&&!TextUtils.isEmpty(model.getCarId()+"")) {
						Intent intent = new Intent(context,
								NewCarDetailActivity2.class);
						intent.putExtra("carid", model.getCarId() + "");
						String brandFullName = model.getBuyDate() + " "
								+ model.getSeriesBrandCarStyle();
						intent.putExtra("brandFullName", brandFullName + "");
						intent.putExtra("imageUrl", model.getPhotoAddress()+"");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
			});
			holder.lianxikehu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					callPhone(mobile.toString());
				}
			});
			// Edit opens the note screen with the current note, the record id and the adapter's
			// state string.
			holder.bianji.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent i = new Intent();
					i.setClass(context, ZhuangtaiBeizhuActivity.class);
					i.putExtra("beizhu", model.getBeizhu());
					i.putExtra("id", "" + model.getId());
					i.putExtra("clstate", "" + statetemp);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			});
		}

		return convertView;
	}

	/**
	 * Prepares the number for dialing. A number starting with 400 loses its dashes, so
	 * 400-800-1234 becomes 4008001234. Each 转 becomes #, so 021-5555转8 becomes 021-5555#8, with
	 * the dashes kept because it does not start with 400.
	 */
	private void callPhone(String phone) {
		if (phone.startsWith("400")) {
			phone = phone.replace("-", "");
		}
		if (phone.indexOf("转") >= 0) {
			phone = phone.replace("转", "#");
		}
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.DIAL");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri.parse("tel:" + phone);
			// Uri.fromParts encodes the number, so a # is kept as part of it rather than read as a
			// fragment.
			intent.setData(Uri.fromParts("tel", phone, null));
			// DIAL only fills in the dialer and does not call. Any exception from starting it is
			// logged with the number.
			context.startActivity(intent);
		} catch (Exception e) {
			Log.i("onClickzzzz", phone.toString() + "===" + e.getMessage());
		}
	}

	/**
	 * Formats epoch milliseconds as yyyy-MM-dd HH:mm in the default time zone, building a new
	 * formatter on each call.
	 */
	public String getstrTime(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sf.format(d);
	}
}
