/*
 * Shows a list of cars in a RecyclerView and lets the user pick up to five of them by tapping
 * rows. Cars arrive through addCar, which appends or prepends a CarModel and marks it selected
 * when its id appears in the carIds list passed to the constructor. The shared isSelected map (by
 * car id) and selectcount carry the selection state between adding and binding. onBindViewHolder
 * fills each row and installs a tap handler that flips the car's entry and adjusts the count.
 * clearAll resets all three pieces of state together.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class AddCheYuanAdapter extends RecyclerView.Adapter<AddCheYuanAdapter.ViewHoldercarchoose> {
	/**
	 * Display order; adapter positions index directly into this vector.
	 */
	public Vector<CarModel> mModels = new Vector<CarModel>();
	/**
	 * Raised once per matching carIds entry when adding and once per selecting tap, lowered per
	 * deselecting tap.
	 */
	private int selectcount = 0;
	/**
	 * Keyed by car id, not position, so the state follows the car when rows shift after a prepend.
	 */
	public HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	/**
	 * The constructor keeps the caller's list reference rather than this empty default.
	 */
	private ArrayList<Integer> carIds = new ArrayList<Integer>();

	Context context;

	public AddCheYuanAdapter(Context context, ArrayList<Integer> carIds) {
		this.context = context;
		this.carIds = carIds;
	}

	/**
	 * Appends without a duplicate check, so the same id can appear twice; any exception is
	 * swallowed and the car may be half-added.
	 */
	public void addCar(CarModel pModel) {
		try {
			mModels.add(pModel);
			isSelected.put(pModel.getId(), false);
			for (int i = 0; i < carIds.size(); i++) {
				if (pModel.getId() == carIds.get(i)) {
					isSelected.put(pModel.getId(), true);
					selectcount++;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Prepends only when no car with the same id is present; callers must call a notify method
	 * themselves, as neither addCar does.
	 */
	public void addCar(CarModel pModel, int index) {
		try {
			if (!isExisted(pModel)) {
				mModels.add(0, pModel);
				isSelected.put(pModel.getId(), false);
				for (int i = 0; i < carIds.size(); i++) {
					if (pModel.getId() == carIds.get(i)) {
						isSelected.put(carIds.get(i), true);
						selectcount++;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Linear scan by id; returns false for an empty list or when the scan throws.
	 */
	public boolean isExisted(CarModel pModel) {
		try {
			for (CarModel model : mModels) {
				if (model.getId() == pModel.getId()) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	public void clearAll() {
		mModels.clear();
		isSelected.clear();
		selectcount = 0;
		// Needed so the RecyclerView drops rows bound from the cleared list.
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return mModels.size();
	}

	@Override
	public void onBindViewHolder(final ViewHoldercarchoose viewHolder, int position) {
		final CarModel model = mModels.get(position);
		if (null != model) {
			try {
				// Empty, "0", "0.0" or the placeholder text all show the placeholder; otherwise a
				// unit suffix is appended, e.g. "12.5" becomes "12.5万".
				if (TextUtils.isEmpty(model.getMoney()) || model.getMoney().equals("0") || model.getMoney().equals("面议") || model.getMoney().equals("0.0")) {
					viewHolder.price.setText("面议");
				} else {
					viewHolder.price.setText(model.getMoney() + "万");
				}

				viewHolder.liulangcount.setText("浏览" + model.getClickCount() + "次");
				viewHolder.title.setText(model.getUsedate() + " " + model.getTitle());
				viewHolder.publishaddress.setText(model.getJourney() + "万公里/库存" + model.getInStoreDays() + "天");
				viewHolder.time.setText(getstrTime(model.getModifiedTime()));
				String picAddress = model.getFirstSmallPic();
				// A null address yields a null Uri, which clears any image left from a recycled
				// row.
				Uri uri = picAddress == null ? null : Uri.parse(picAddress);
				viewHolder.draweeView.setImageURI(uri);
				// Both branches set the drawable because recycled holders keep the previous row's
				// checkbox.
				if (isSelected.get(model.getId())) {
					viewHolder.checkbox.setBackgroundResource(R.drawable.brand_choose_pre);
				} else {
					viewHolder.checkbox.setBackgroundResource(R.drawable.brand_choose);
				}
				// Recreated on every bind and capturing this row's model and holder, so a recycled
				// view never toggles a stale car.
				viewHolder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Toggle selection, allowing at most 5 selected cars
						if (isSelected.get(model.getId())) {
							// Keeps the count from going below zero.
							if (selectcount > 0) {
								viewHolder.checkbox.setBackgroundResource(R.drawable.brand_choose);
								isSelected.put(model.getId(), false);
								selectcount--;
							}
						} else {
							// With selectcount at 5, tapping an unselected car only shows the
							// toast; cars preselected through carIds are not limited and can push
							// the count past 5.
							if (selectcount < 5) {
								viewHolder.checkbox.setBackgroundResource(R.drawable.brand_choose_pre);
								isSelected.put(model.getId(), true);
								selectcount++;
							} else {
								Toast.makeText(context, "已经达到上限了，请先取消其他车辆", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
			} catch (Exception e) {
			}

		}
	}

	/**
	 * Formats epoch milliseconds in the device's default time zone, building a new formatter on
	 * each call.
	 */
	public String getstrTime(long cc_time) {
		String re_StrTime = null;

		Date d = new Date(cc_time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 这里可以设置时间格式
		re_StrTime = sf.format(d);

		return re_StrTime;
	}

	@Override
	public ViewHoldercarchoose onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// 第一部创建新的view
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chexing_item, viewGroup, false);
		ViewHoldercarchoose vh = new ViewHoldercarchoose(view);
		return vh;
	}

	/**
	 * Looks up each row view once so binding avoids repeated findViewById calls.
	 */
	public class ViewHoldercarchoose extends RecyclerView.ViewHolder {
		private SimpleDraweeView draweeView;
		private RelativeLayout zuiwaichenglayout;
		public RelativeLayout rl_check_layout;
		private ImageView checkbox;

		public TextView price;
		public TextView publishaddress;
		public TextView time;
		public TextView title;
		private TextView liulangcount;

		public ViewHoldercarchoose(View view) {
			super(view);
			draweeView = (SimpleDraweeView) view.findViewById(R.id.car_list_item_img);
			zuiwaichenglayout = (RelativeLayout) view.findViewById(R.id.zuiwaichenglayout);
			rl_check_layout = (RelativeLayout) view.findViewById(R.id.rl_check_layout);
			checkbox = (ImageView) view.findViewById(R.id.checkbox);

			title = (TextView) view.findViewById(R.id.car_list_item_title);
			liulangcount = (TextView) view.findViewById(R.id.liulangcount);

			publishaddress = (TextView) view.findViewById(R.id.car_list_item_publishaddress);
			price = (TextView) view.findViewById(R.id.car_list_item_price);
			time = (TextView) view.findViewById(R.id.car_list_item_publishtime);
		}
	}
}
