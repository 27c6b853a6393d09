/*
 * Shows cars shared by other users, each row combining the poster's profile with the car's details
 * and counters, all read from one CarShareModel. Row taps are not handled here. They are forwarded
 * as id and position strings to a ChooseListener set through register. The caller can push new
 * approve and tread counts back with modify, which redraws the list.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarShareModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class NewCarBulterShareAdapter extends RecyclerView.Adapter<NewCarBulterShareAdapter.ViewHolderBulter>  {
	 public Vector<CarShareModel> mModels = new Vector<CarShareModel>();
	 /**
	  * Receives row taps. It stays null until register is called, and taps do nothing until then.
	  */
	 private ChooseListener listener;
	 Context context;
	public NewCarBulterShareAdapter(Context context) {
		this.context = context;
	}
	 public void register(ChooseListener listener) {
		this.listener = listener;
	}
	public void addCar(CarShareModel cs) {
		mModels.add(cs);
	}

	/**
	 * Prepends only when no listed item shares the id.
	 */
	public void addCar(CarShareModel cs, int index) {
		if (!isExisted(cs))
			mModels.add(0, cs);
	}
	/**
	 * Updates the counts of the item at position and redraws all rows, ignoring positions at or
	 * beyond the list size. The item is removed and re-added at the same index, so the order is
	 * unchanged.
	 */
	public void modify(int position, String approve, String tread) {
		if (mModels.size() > position) {
			CarShareModel cs = mModels.get(position);
			cs.setApprove(approve);
			cs.setTread(tread);
			mModels.remove(position);
			mModels.add(position, cs);
			this.notifyDataSetChanged();
		}
	}
	/**
	 * Linear scan comparing ids with equals.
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
	 * Clears, then replaces the Vector, and redraws the now empty list.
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
		if (cs == null) {
			return;
		}
		// Any exception while binding is caught and ignored, leaving the row partly filled.
		try {
			// Uri.parse would throw on null, so a missing photo passes a null Uri to the view
			// instead.
			Uri uri = cs.getPhoto() == null ? null : Uri.parse(cs.getPhoto());
			holder.touxiang.setImageURI(uri);
			holder.companyname.setText("" + cs.getCompany());
			holder.nichen.setText("" + cs.getName());
			// Any non-empty value other than "0" shows the badge. This is a looser rule than the
			// header row's exact "1".
			if (!TextUtils.isEmpty(cs.getVipState())
					&& !cs.getVipState().equals("0")) {
				holder.vipimg.setVisibility(View.VISIBLE);
			} else {
				holder.vipimg.setVisibility(View.GONE);
			}
			holder.xinyongtext.setText("" + cs.getCredit());
			holder.carbrand.setText("" + cs.getTitle());
			holder.lichengkucun.setText(cs.getJourney() + "万公里/"
					+ cs.getArea_code());
			// 日期转换
			holder.time.setText(getstrTime(cs.getModified_time()));
			// 显示观看量和顶踩
			holder.clickcount.setText("" + cs.getVisits());
			holder.zan.setText("" + cs.getApprove()); 
			holder.low.setText("" + cs.getTread());
			holder.toutoukantext.setText(cs.getMoney() + "元偷偷看");
			holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sends the id and the position captured at bind time, both as strings. The
					// tap is ignored while no listener is registered.
					if (listener != null)
						listener.dpItembrand(cs.getId()+  "",position+ "");
				}
			});

		} catch (Exception e) {
		}
	}
	/**
	 * Parses epoch milliseconds and formats them in the default zone. Bad or null input returns an
	 * empty string.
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
				R.layout.newcarshareitem, parent, false);
		ViewHolderBulter vhBulter = new ViewHolderBulter(view);
		return vhBulter;
	}
	/**
	 * Holds the row views found once when the layout is inflated.
	 */
	public class ViewHolderBulter extends RecyclerView.ViewHolder {
		private SimpleDraweeView touxiang;
		private RelativeLayout zuiwaichenglayout;
		public TextView nichen;
		public TextView carbrand;
		public ImageView vipimg;
		public TextView xinyongtext;
		public TextView companyname;
		private RelativeLayout toutoukanlayout;
		public TextView toutoukantext;
		public TextView  lichengkucun;
		public TextView time;
		public TextView clickcount;
		public TextView zan;
		public TextView low;
		
		public ViewHolderBulter(View itemView) {
			super(itemView);
			touxiang = (SimpleDraweeView)itemView.findViewById(R.id.touxiang);
			zuiwaichenglayout = (RelativeLayout)itemView.findViewById(R.id.zuiwaichenglayout);
			nichen = (TextView)itemView.findViewById(R.id.nichen);
			carbrand = (TextView)itemView.findViewById(R.id.carbrand);
			vipimg = (ImageView)itemView.findViewById(R.id.vipimg);
			xinyongtext = (TextView)itemView.findViewById(R.id.xinyongtext);
			companyname = (TextView)itemView.findViewById(R.id.companyname);
			toutoukanlayout = (RelativeLayout)itemView.findViewById(R.id.toutoukanlayout);
			toutoukantext = (TextView)itemView.findViewById(R.id.toutoukantext);
			lichengkucun = (TextView)itemView. findViewById(R.id.lichengkucun);
			time = (TextView)itemView.findViewById(R.id.time);
			clickcount = (TextView)itemView.findViewById(R.id.clickcount);
			zan = (TextView)itemView.findViewById(R.id.zan);
			low = (TextView)itemView.findViewById(R.id.low);
		}
	}
	 
}
