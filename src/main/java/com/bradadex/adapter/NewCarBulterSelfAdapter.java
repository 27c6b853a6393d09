/*
 * Lists the current user's own shared cars in a RecyclerView, one row per CarShareModel in
 * mModels. Items are appended with addCar, prepended with the two-argument addCar while skipping
 * ids already present, or dropped all at once by clearAll. Each row shows an icon chosen by the
 * item's state, the car text, the formatted time, the price and counters. Tapping a row opens
 * NewFabuShareActivity with that share id.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarShareModel;
import com.bradadex.ui.NewFabuShareActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class NewCarBulterSelfAdapter extends RecyclerView.Adapter<NewCarBulterSelfAdapter.ViewHolderBulter>  {
	 public Vector<CarShareModel> mModels = new Vector<CarShareModel>();
	 Context context;
	public NewCarBulterSelfAdapter(Context context) {
		this.context = context;
	}
	public void addCar(CarShareModel cs) {
		mModels.add(cs);
	}

	/**
	 * Puts the item at the top only when no listed item has the same id.
	 */
	public void addCar(CarShareModel cs, int index) {
		if (!isExisted(cs))
			mModels.add(0, cs);
	}
	/**
	 * Matches by id through equals, scanning the whole list.
	 */
	public boolean isExisted(CarShareModel cs) {
		for (CarShareModel carShareModel : mModels) {
			if (carShareModel.getId().equals(cs.getId())) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Swaps in a new Vector after clearing, so a caller still holding the old mModels reference
	 * also sees it empty. notifyDataSetChanged then redraws every row.
	 */
	public void clearAll() {
		mModels.clear();
		mModels =  new Vector<CarShareModel>();
		this.notifyDataSetChanged();
	}
	@Override
	public int getItemCount() {
		return mModels.size();
	}

	@Override
	public void onBindViewHolder(ViewHolderBulter holder, final int position) {
		final CarShareModel cs = mModels.get(position);
		// A null entry leaves the recycled holder unchanged.
		if (cs == null) {
			return;
		}
		// Exceptions during binding are swallowed, so a bad field stops the rest of the row from
		// being filled.
		try {
			if (!TextUtils.isEmpty(cs.getState())
					&& cs.getState().equals("0")) {
				Uri uri = Uri.parse("res://com.hx.ui/" + R.drawable.gongkaiyes);
				holder.gongkaiimg.setImageURI(uri);
			} else {
				Uri uri = Uri.parse("res://com.hx.ui/" + R.drawable.gongkai);
				holder.gongkaiimg.setImageURI(uri);
			}
			holder.carbrand.setText("" + cs.getTitle());
			holder.lichengkucun.setText(cs.getJourney() + "万公里/"
					+ cs.getArea_code());
			// 日期转换
			holder.time.setText(getstrTime(cs.getModified_time()));
			holder.price.setText(cs.getMoney() + "元");
			// The label is fixed text, but it is set on each bind along with the price.
			holder.chengjiaojia.setText("支付价格: ");
			// 显示观看量和顶踩
			holder.clickcount.setText("" + cs.getVisits());
			holder.zan.setText("" + cs.getApprove());
			holder.low.setText("" + cs.getTread());
			// The captured model is the one bound here, so the share id sent matches the visible
			// row.
			holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, NewFabuShareActivity.class);
					intent.putExtra("shareid", "" + cs.getId());
					context.startActivity(intent);
				}
			});

		} catch (Exception e) {
		}
	}

	/**
	 * Epoch milliseconds to "yyyy-MM-dd HH:mm:ss" in the default zone. Unparseable or null input
	 * returns "".
	 */
	public String getstrTime(String cc_time) {
		String res = "";
		try {
			long temp1 = Long.parseLong(cc_time);
			Date time = new Date(temp1);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String stf1 = sdf.format(time);
			res = stf1;
		} catch (Exception e) {
		}
		return res;
	}
	@Override
	public ViewHolderBulter onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.cheguanjiaitem, parent, false);
		ViewHolderBulter vhBulter = new ViewHolderBulter(view);
		return vhBulter;
	}
	/**
	 * Looks up the row views once per inflated layout so binding avoids repeated findViewById
	 * calls.
	 */
	public class ViewHolderBulter extends RecyclerView.ViewHolder {
		private SimpleDraweeView gongkaiimg;
		private RelativeLayout zuiwaichenglayout;
		private RelativeLayout gongkailayout;
		public TextView carbrand;
		public TextView lichengkucun;
		public TextView time;
		public TextView price;
		public TextView chengjiaojia;
		public TextView clickcount;
		public TextView zan;
		public TextView low;

		public ViewHolderBulter(View itemView) {
			super(itemView);
			gongkaiimg = (SimpleDraweeView) itemView
					.findViewById(R.id.gongkaiimg);
			zuiwaichenglayout = (RelativeLayout) itemView
					.findViewById(R.id.zuiwaichenglayout);
			gongkailayout = (RelativeLayout) itemView
					.findViewById(R.id.gongkailayout);
			carbrand = (TextView) itemView.findViewById(R.id.carbrand);
			lichengkucun = (TextView) itemView.findViewById(R.id.lichengkucun);
			time = (TextView) itemView.findViewById(R.id.time);
			price = (TextView) itemView.findViewById(R.id.price);
			chengjiaojia = (TextView) itemView.findViewById(R.id.chengjiaojia);
			clickcount = (TextView) itemView.findViewById(R.id.clickcount);
			zan = (TextView) itemView.findViewById(R.id.zan);
			low = (TextView) itemView.findViewById(R.id.low);
		}
	}
	 
}
