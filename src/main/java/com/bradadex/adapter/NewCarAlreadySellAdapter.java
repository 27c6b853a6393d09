/*
 * Shows a list of car records as RecyclerView rows, one CarModel per row, held in a Vector that
 * callers fill through addCar and change through removecar, clearAll and the setvinport methods.
 * onBindViewHolder fills each row's text, picture and VIN block and wires its clicks. A row tap
 * toggles selection in batch mode; otherwise it opens a detail screen or passes the model to a
 * callback. The delete and republish buttons report to a registered SellCarListener. Selection
 * state lives both on each CarModel and in the shared choosenum and isquanxuan fields, which
 * chooseItemSelect, chooseall and notchooseall keep in step.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.SellCarListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.util.ActivityJumpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class NewCarAlreadySellAdapter
		extends
		RecyclerView.Adapter<NewCarAlreadySellAdapter.ViewHolderAlreadySell> {
	/**
	 * Backing list read by getItemCount and onBindViewHolder; it is public, so code that changes
	 * it directly must call notifyDataSetChanged itself.
	 */
	public Vector<CarModel> mModels = new Vector<CarModel>();
	Context context;
	/**
	 * Set only through register; every use checks for null, so delete, republish and selection
	 * reports are silently dropped until a listener is registered.
	 */
	private SellCarListener listener;
	Animation translatein = null;
	Animation translateout = null;
	/**
	 * Chooses the row-tap action outside batch mode: 0 opens the detail screen, any other value
	 * hands the model to callback. The first constructor leaves it at 0, so callback is reached
	 * only when the second constructor supplied it.
	 */
	private int type = 0;
	private NewCarAlreadySellAdapter.callback callback;
	private boolean ismodify = false;// 是否添加，删除
	private boolean ispiliang = false;// 是否批量管理
	/**
	 * Count of checked rows, moved one at a time by chooseItemSelect and overwritten by chooseall
	 * and notchooseall.
	 */
	private int choosenum = 0;// 选择的数量
	public boolean isquanxuan = false;// 是全选

	public void register(SellCarListener listener) {
		this.listener = listener;
	}

	public NewCarAlreadySellAdapter(Context context) {
		this.context = context;
		translatein = AnimationUtils.loadAnimation(context,
				R.anim.slide_in_from_right);
		translateout = AnimationUtils.loadAnimation(context,
				R.anim.slide_out_to_right);
	}

	/**
	 * Rebinds every row so the check boxes appear or vanish; this also changes what a row tap
	 * does.
	 */
	public void setIspiliang(boolean ispiliang) {
		this.ispiliang = ispiliang;
		notifyDataSetChanged();
	}

	public NewCarAlreadySellAdapter(Context context, int type,
									NewCarAlreadySellAdapter.callback callback) {
		this.callback = callback;
		this.type = type;
		this.context = context;
		translatein = AnimationUtils.loadAnimation(context,
				R.anim.slide_in_from_right);
		translateout = AnimationUtils.loadAnimation(context,
				R.anim.slide_out_to_right);
	}

	public interface callback {
		public void setresult(CarModel carModel);
	}

	/**
	 * Appends without notifying the RecyclerView; the caller must call notifyDataSetChanged after
	 * adding.
	 */
	public void addCar(CarModel model) {
		mModels.add(model);
	}

	/**
	 * Inserts at the top only when no stored model has the same id, so repeated pushes of one car
	 * leave a single row; like the plain addCar, it does not notify.
	 */
	public void addCar(CarModel model, int flag) {
		if (!isExisted(model))
			mModels.add(0, model);

	}

	/**
	 * Linear scan comparing ids with ==, returning at the first match.
	 */
	public boolean isExisted(CarModel model) {
		for (CarModel carModel : mModels) {
			if (carModel.getId() == model.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Empties the current Vector before swapping in a fresh one, so any outside reference to the
	 * old Vector also sees it empty.
	 */
	public void clearAll() {
		mModels.clear();
		mModels = new Vector<CarModel>();
		notifyDataSetChanged();
	}

	/**
	 * Matches by the string form of the id, so carid "15" removes the model whose getId() prints
	 * as 15; only the first match goes, and nothing changes if none matches.
	 */
	public void removecar(String carid) {
		for (int i = 0; i < mModels.size(); i++) {
			if (("" + mModels.get(i).getId()).equals(carid)) {

				mModels.remove(i);
				ismodify = true;
				notifyDataSetChanged();
				break;
			}
		}

	}

	/**
	 * position must be a valid index into mModels, or Vector.get throws; both flags are set to "1"
	 * before rebinding.
	 */
	public void setvinportmodify(int position) {
		mModels.get(position).setFoursShow("1");
		mModels.get(position).setFourstyle("1");
		notifyDataSetChanged();
	}

	/**
	 * isport true stores "0" in FoursShow and false stores "1"; the same index precondition as
	 * setvinportmodify applies.
	 */
	public void setvinportadd(int position, boolean isport) {

		if (isport) {
			mModels.get(position).setFoursShow("0");
		} else {
			mModels.get(position).setFoursShow("1");
		}
		notifyDataSetChanged();
	}

	public class ViewHolderAlreadySell extends RecyclerView.ViewHolder {
		private SimpleDraweeView draweeView;
		private RelativeLayout zuiwaichenglayout;
		private LinearLayout toollayout;
		public TextView title, tv_edit, tv_retail_price, publishaddress, price;
		private TextView tv_republish;
		private TextView tv_delete;
		private TextView tv_car_look_num;
		private TextView tv_car_stock_time;
		private ImageView iv_has_video;
		private RelativeLayout rl_mult_select;// 多选具体勾选
		private ImageView iv_mult_img;// 多选图片
		private LinearLayout ll_vin_info;
		private TextView tv_vin;

		public ViewHolderAlreadySell(View v) {
			super(v);
			this.draweeView = (SimpleDraweeView) v
					.findViewById(R.id.car_list_item_img);
			this.zuiwaichenglayout = (RelativeLayout) v
					.findViewById(R.id.zuiwaichenglayout);
			this.toollayout = (LinearLayout) v
					.findViewById(R.id.toollayout);
			this.title = (TextView) v.findViewById(R.id.car_list_item_title);
			this.tv_edit = (TextView) v.findViewById(R.id.tv_edit);
			this.tv_retail_price = (TextView) v
					.findViewById(R.id.tv_retail_price);
			this.publishaddress = (TextView) v
					.findViewById(R.id.car_list_item_publishaddress);
			this.price = (TextView) v.findViewById(R.id.car_list_item_price);
			this.tv_republish = (TextView) v.findViewById(R.id.tv_republish);
			this.tv_delete = (TextView) v.findViewById(R.id.tv_delete);
			this.tv_car_look_num = (TextView) v.findViewById(R.id.tv_car_look_num);
			this.tv_car_stock_time = (TextView) v.findViewById(R.id.tv_car_stock_time);
			this.iv_has_video = (ImageView) v.findViewById(R.id.iv_has_video);
			this.rl_mult_select = (RelativeLayout) v.findViewById(R.id.rl_mult_select);
			this.iv_mult_img = (ImageView) v.findViewById(R.id.iv_mult_img);
			this.ll_vin_info = (LinearLayout) v.findViewById(R.id.ll_vin_info);
			this.tv_vin = (TextView) v.findViewById(R.id.tv_vin);
		}
	}

	@Override
	public int getItemCount() {
		return mModels.size();
	}

	@Override
	public NewCarAlreadySellAdapter.ViewHolderAlreadySell onCreateViewHolder(
			ViewGroup parent, int i) {
		View v = LayoutInflater.from(context).inflate(
				R.layout.item_already_sell_car_list, parent, false);

		NewCarAlreadySellAdapter.ViewHolderAlreadySell vh = new NewCarAlreadySellAdapter.ViewHolderAlreadySell(v);
		return vh;
	}
	@Override
	public void onBindViewHolder(final NewCarAlreadySellAdapter.ViewHolderAlreadySell holder,
			final int position) {
		final CarModel model = mModels.get(position);
		if (model == null)
			return;
		// Any exception while binding is caught and ignored, leaving the row with whatever was set
		// before the throw.
		try {
			// Both branches set visibility because holders are recycled; a row bound in batch mode
			// would otherwise keep its check box after batch mode ends.
			if (ispiliang) {
				holder.rl_mult_select.setVisibility(View.VISIBLE);
			} else {
				holder.rl_mult_select.setVisibility(View.GONE);
			}
			if (model.isIschoose()) {
				holder.iv_mult_img.setBackgroundResource(R.drawable.piliangguanli);
			} else {
				holder.iv_mult_img.setBackgroundResource(R.drawable.piliangguanliquxiao);
			}
			// Falls back to the 面议 text for an empty value, "0", "0.0" or the literal 面议; for
			// example "12.5" shows as 零售价: 12.5万.
			if (!TextUtils.isEmpty(model.getMoney()) && !model.getMoney().equals("0") && !model.getMoney().equals("面议") && !model.getMoney().equals("0.0")) {
				holder.tv_retail_price.setText("零售价: " + model.getMoney() + "万");
			} else {
				holder.tv_retail_price.setText("零售价: 面议");
			}
			// The sale-status value is what is shown as the deal price; an empty one gives 未填写.
			if (TextUtils.isEmpty(model.getSaleStatus())) {
				holder.price.setText("未填写");
			} else {
				holder.price.setText("成交价：" + model.getSaleStatus() + "万");
			}

			holder.tv_car_look_num.setText("浏览" + model.getClickCount() + "次");
			holder.tv_car_stock_time.setText("库存" + model.getInStoreDays() + "天");

			holder.title.setText(model.getTitle());
			// Builds text shaped like <usedate>上牌 / <journey>万公里 / <yyyy-MM-dd>成交, skipping each
			// part whose source is empty or zero; when the modified time is 0 the text ends with
			// the preceding part's separator.
			StringBuffer publishaddressbuilder = new StringBuffer();
			if (!TextUtils.isEmpty(model.getUsedate())) {
				publishaddressbuilder.append(model.getUsedate());
				publishaddressbuilder.append("上牌 / ");

			}
			if (!TextUtils.isEmpty(model.getJourney())) {
				publishaddressbuilder.append(model.getJourney());
				publishaddressbuilder.append("万公里");
				publishaddressbuilder.append(" / ");
			}

			if (model.getModifiedTime() != 0) {
				publishaddressbuilder.append(getstrTime(model.getModifiedTime()));
				publishaddressbuilder.append("成交");
			}

			holder.publishaddress.setText(publishaddressbuilder.toString());
			String firstSmallPic = model.getFirstSmallPic();
			// A null picture URL becomes a null Uri instead of being parsed, since Uri.parse would
			// throw on null.
			Uri uri = firstSmallPic == null ? null : Uri.parse(firstSmallPic);
			holder.draweeView
					.setImageURI(uri);

			holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// In batch mode a tap only toggles this row's selection; otherwise type picks
					// between the detail jump and the callback.
					if (ispiliang) {
						chooseItemSelect(model);
					} else {
						if (type == 0) {
							if (!TextUtils.isEmpty(("" + model.getId()))) {
								Bundle bundle = new Bundle();
								bundle.putString("carid", ("" + model.getId()));
								// The statistic tag pads single-digit positions with a 0: position
								// 3 gives "022703", position 12 gives "022712".
								if (position < 10) {
									bundle.putString("statistic", "02270" + position);
								} else {
									bundle.putString("statistic", "0227" + position);
								}
								CommonJumpParams params = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[123]);
								params.setBundle(bundle);
								ActivityJumpUtil.commonJump(params);
							}
						} else {
							callback.setresult(model);
						}
					}
				}
			});

			// The delete button reports code 1 with the car id as text; the listener decides what
			// follows.
			holder.tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null)
						listener.bianji(1, "" + model.getId());
				}
			});

			// The republish button reports code 4 with the car id as text.
			holder.tv_republish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null)
						listener.bianji(4, "" + model.getId());
				}
			});

			// An empty VIN hides the block and clears the text so a recycled holder doesn't show
			// another car's VIN.
			if(TextUtils.isEmpty(model.getVin())){
				holder.ll_vin_info.setVisibility(View.GONE);
				holder.tv_vin.setText("");
			}else{
				holder.ll_vin_info.setVisibility(View.VISIBLE);
				holder.tv_vin.setText(model.getVin());
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Flips the model's flag, moves choosenum by one, then reports the new count as code 7 unless
	 * isquanxuan is set. After chooseall, single toggles still change the count but are not
	 * reported until notchooseall.
	 */
	private void chooseItemSelect(CarModel model) {
		if (model.isIschoose()) {
			model.setIschoose(false);
			choosenum--;
		} else {
			model.setIschoose(true);
			choosenum++;
		}
		if (listener != null) {
			if (!isquanxuan) {
				// 不是手动点的全选按钮
				listener.bianji(7, "" + choosenum);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Checks every row and sets isquanxuan so later single taps are not reported; choosenum is
	 * taken from num rather than counted, so it matches the checked rows only if the caller passes
	 * the list size.
	 */
	public void chooseall(int num) {
		isquanxuan = true;
		choosenum = num;
		for (int i = 0; i < mModels.size(); i++) {
			mModels.get(i).setIschoose(true);
		}
		notifyDataSetChanged();
	}

	/**
	 * Unchecks every row, zeroes the count and clears isquanxuan, so single taps are reported
	 * again.
	 */
	public void notchooseall() {
		isquanxuan = false;
		choosenum = 0;
		for (int i = 0; i < mModels.size(); i++) {
			mModels.get(i).setIschoose(false);
		}
		notifyDataSetChanged();
	}

	/**
	 * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone and locale,
	 * building a new formatter on each call.
	 */
	public String getstrTime(long cc_time) {

		Date date = new Date(cc_time);
		String time = new SimpleDateFormat("yyyy-MM-dd").format(date);

		return time;

	}

}
