/*
 * Binds fixed-price car listings, held in a Vector of CarModel, to RecyclerView rows. Callers fill
 * the list through addCar, where the indexed form prepends only cars whose id is not yet present.
 * clearAll empties the list and refreshes the view. onCreateViewHolder inflates a row and
 * ViewHolderYKJ caches its views, then onBindViewHolder fills those views from the model at that
 * position. It also wires taps that start other activities from the stored context.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarModel;
import com.bradadex.model.GroupMobile;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.JavaJsBridgeActivity;
import com.bradadex.ui.NewYKJDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class NewYkjItemAdapter extends
		RecyclerView.Adapter<NewYkjItemAdapter.ViewHolderYKJ> {
	/**
	 * Backing list read directly by getItemCount and onBindViewHolder; the addCar methods change
	 * it without notifying, so only clearAll triggers a redraw from inside this class.
	 */
	private Vector<CarModel> mModels = new Vector<CarModel>();
	Context context;

	public NewYkjItemAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends with no id check, so adding the same car twice this way yields two rows.
	 */
	public void addCar(final CarModel car) {
		mModels.add(car);
	}

	/**
	 * Inserts at position 0 only when isExisted finds no car with the same id.
	 */
	public void addCar(final CarModel car, final int index) {
		if (!isExisted(car)) {
			mModels.add(0, car);
		}
	}

	/**
	 * Linear scan comparing getId() values, so each check costs one pass over the list.
	 */
	public boolean isExisted(final CarModel car) {
		for (final CarModel item : mModels) {
			if (item.getId() == car.getId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears and replaces the list, then calls notifyDataSetChanged so the RecyclerView drops
	 * every row.
	 */
	public void clearAll() {
		mModels.clear();
		mModels = new Vector<CarModel>();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return mModels.size();
	}

	@Override
	public void onBindViewHolder(final ViewHolderYKJ viewHolder,
			final int position) {
		final CarModel model = mModels.get(position);
		if (model != null) {
			// Any exception while filling the row is caught here, which leaves the rest of this
			// holder's views showing whatever they held before.
			try {
				viewHolder.troducelayout.setVisibility(View.GONE);
				viewHolder.fengelayout.setVisibility(View.VISIBLE);
				// The picture has its own try, so a null or malformed picture address skips only
				// the image and the rest of the row still binds.
				try {
					Uri uri = Uri.parse(model.getPicAddress().trim());
					viewHolder.carpic.setImageURI(uri);
				} catch (Exception e) {
				}
				// The intro strip is hidden just above, but its tap handler still opens the
				// service agreement page in JavaJsBridgeActivity, passing a title and a URL built
				// from SystemConstant's base address.
				viewHolder.troducelayout
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								Intent yewu=new Intent(context,JavaJsBridgeActivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("title", "一口价服务协议");
								bundle.putString("url",SystemConstant.HTTP_SERVICE_URLYUMING+"mobile/opricedeal.htm?show=false");
								yewu.putExtras(bundle);
								// NEW_TASK lets startActivity run from a context that may not be
								// an Activity.
								yewu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(yewu);
							}
						});
				viewHolder.brandtitle.setText(model.getProdDate()+" "+ model.getTitle());
				// Mileage is in units of ten thousand km, so 3.5 shows as "3.5万公里". A null address
				// shows as empty.
				viewHolder.diqu.setText((model.getCarAddress() == null ? "" : model.getCarAddress().trim()) + "/"
						+ model.getMileage() + "万公里");
				// createTime is epoch milliseconds, and getstrTime keeps only the date part.
				viewHolder.time.setText(getstrTime(model.getCreateTime()));
				viewHolder.price.setText(model.getMoney() + "万");
				viewHolder.guoqi.setText("#"+model.getEffectiveday() + "天后过期");
				GroupMobile groupMobile = model.getGroupMobile();
				// Without a group, the source line falls back to a fixed platform label.
				if (groupMobile != null) {
					viewHolder.quninfo.setText("#来自"
							+ groupMobile.getGroup_name());
				} else {
					viewHolder.quninfo.setText("#来自示例平台");
				}
				// With no user, the seller views are cleared and the deposit block is hidden.
				User user = model.getUser();
				if (user != null) {
					try {
						String picAddress = user.getPhoto();
						// The user's photo value is appended directly to a fixed upload base URL,
						// with no separator added.
						Uri uri = Uri.parse("http://img.carsite.example/upload"+picAddress);
						viewHolder.touxiang.setImageURI(uri);
						if (TextUtils.isEmpty(user.getCompanyName())) {
							viewHolder.companyname.setText("");
						} else {
							viewHolder.companyname.setText(""
									+ user.getCompanyName());
						}
						viewHolder.nichen.setText("" + user.getName());
						// The VIP badge shows for any vipState other than empty or "0".
						if (TextUtils.isEmpty(user.getVipState())
								|| user.getVipState().equals("0")) {
							viewHolder.vipimg.setVisibility(View.GONE);
						} else {
							viewHolder.vipimg.setVisibility(View.VISIBLE);
						}
						viewHolder.xinyongtext.setText("" + user.getCredit());
						// The deposit block appears only for a non-empty count other than "0", so
						// a count of 2 shows 担保金2万.
						if (TextUtils.isEmpty(model.getUserMoneyCount()) || model.getUserMoneyCount().equals("0")) {
							viewHolder.danbaolayout.setVisibility(View.GONE);
						} else {
							viewHolder.danbaolayout.setVisibility(View.VISIBLE);
							viewHolder.danbaotext.setText("担保金"
									+ model.getUserMoneyCount() + "万");
						}
					} catch (Exception e) {

					}
				} else {
					// Holders are recycled, so every seller view is reset here; otherwise the row
					// would keep the previous car's seller.
					viewHolder.touxiang.setImageURI((Uri) null);
					viewHolder.companyname.setText("");
					viewHolder.nichen.setText("");
					viewHolder.vipimg.setVisibility(View.GONE);
					viewHolder.xinyongtext.setText("");
					viewHolder.danbaolayout.setVisibility(View.GONE);
				}
				// Tapping the row body opens NewYKJDetailActivity with the car id passed as a
				// string extra.
				viewHolder.zuiwanchenglayout
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Intent i = new Intent();
								i.setClass(context, NewYKJDetailActivity.class);
								i.putExtra("carId", "" + model.getId());
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(i);
							}
						});
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone, so 0 gives
	 * 1970-01-01 when that zone is UTC. A new formatter is built on each call.
	 */
	public String getstrTime(long time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		return sf.format(d);
	}

	@Override
	public ViewHolderYKJ onCreateViewHolder(ViewGroup viewGroup, int arg1) {
		// Inflating against the parent with attachToRoot false gives the row the parent's layout
		// params and leaves attaching to RecyclerView.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(
				R.layout.newyikoujiaitem, viewGroup, false);
		ViewHolderYKJ vh = new ViewHolderYKJ(view);
		return vh;
	}

	/**
	 * Holds each row's views, looked up once at creation so that binding avoids repeated
	 * findViewById calls.
	 */
	public class ViewHolderYKJ extends RecyclerView.ViewHolder {
		private LinearLayout zuiwanchenglayout;
		private SimpleDraweeView touxiang;
		private TextView nichen;
		private ImageView vipimg;
		private ImageView xinyongimg;
		private TextView xinyongtext;
		private TextView companyname;

		private SimpleDraweeView carpic;
		private TextView brandtitle;
		private TextView diqu;
		private TextView time;
		private TextView price;
		private TextView quninfo;
		private TextView guoqi;

		private TextView danbaotext;
		private RelativeLayout danbaolayout;
		private SimpleDraweeView troduce;
		private RelativeLayout fengelayout;
		private RelativeLayout troducelayout;

		public ViewHolderYKJ(View view) {
			super(view);
			zuiwanchenglayout = (LinearLayout) view
					.findViewById(R.id.zuiwanchenglayout);
			touxiang = (SimpleDraweeView) view.findViewById(R.id.touxiang);
			nichen = (TextView) view.findViewById(R.id.nichen);
			vipimg = (ImageView) view.findViewById(R.id.vipimg);
			xinyongimg = (ImageView) view.findViewById(R.id.xinyongimg);
			xinyongtext = (TextView) view.findViewById(R.id.xinyongtext);
			companyname = (TextView) view.findViewById(R.id.companyname);
			carpic = (SimpleDraweeView) view.findViewById(R.id.carpic);
			brandtitle = (TextView) view.findViewById(R.id.brandtitle);
			diqu = (TextView) view.findViewById(R.id.diqu);
			time = (TextView) view.findViewById(R.id.time);
			price = (TextView) view.findViewById(R.id.price);
			quninfo = (TextView) view.findViewById(R.id.quninfo);
			guoqi = (TextView) view.findViewById(R.id.guoqi);
			danbaotext = (TextView) view.findViewById(R.id.danbaotext);
			danbaolayout = (RelativeLayout) view
					.findViewById(R.id.danbaolayout);
			troduce = (SimpleDraweeView) view.findViewById(R.id.troduce);
			fengelayout = (RelativeLayout) view.findViewById(R.id.fengelayout);
			troducelayout = (RelativeLayout) view
					.findViewById(R.id.troducelayout);
		}
	}
}
