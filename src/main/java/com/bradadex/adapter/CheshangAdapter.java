/*
 * Backs a RecyclerView of users, each row showing an avatar, a display name, a company, a
 * main-business summary, a credit value and a badge when vipState is "1". Users are kept in a
 * Vector filled through addCar, or through the two-argument addCar, which puts a user first unless
 * one with an equal id is held. Only clearAll refreshes the view itself. Tapping a row's container
 * opens another screen through ActivityJumpUtil, passing the user's mobile in a Bundle.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.User;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;

import java.util.Vector;

public class CheshangAdapter extends
		RecyclerView.Adapter<CheshangAdapter.ViewHolderCheshang> {
	Context context;
	private Vector<User> mModels = new Vector<User>();

	public CheshangAdapter(Context context) {
		this.context = context;
	}

	public void addCar(User model) {
		mModels.add(model);
	}

	public void addCar(User model, int type) {
		if (!isExisted(model))
			mModels.add(0, model);
	}

	public boolean isExisted(User model) {
		for (User m : mModels) {
			// Ids are matched with equals, not by reference.
			if (m.getId().equals(model.getId())) {
				return true;
			}
		}
		return false;
	}

	public void clearAll() {
		mModels.clear();
		mModels = new Vector<User>();
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return mModels.size();
	}

	@Override
	public void onBindViewHolder(ViewHolderCheshang viewholder, int position) {
		final User bean = mModels.get(position);
		if (bean != null) {

			final String name = bean.getName();
			final String mobile = bean.getMobile();
			final String companyName = bean.getCompanyName();
			final String vipState = bean.getVipState();
			String credit = bean.getCredit();
			String companyNametext = "";
			// The display name falls back to the mobile number when the name is empty.
			if (TextUtils.isEmpty(name)) {
				companyNametext = mobile;
			} else {
				companyNametext = name;
			}
			String flowLayout = "主营: --";
			if(TextUtils.isEmpty(companyName)){
				viewholder.company.setText("该用户未绑定公司");
			}else{
				viewholder.company.setText(companyName);
			}
			
			
			String tv = "";
			// 主营品牌
			String mainsalebrand = bean.getMainsalebrand();
			// 主营价位
			String mainsaleprice = bean.getMainsaleprice();
			// Builds the summary from brand and price: a price without 万 gets it appended, and
			// when both are present they are joined by a comma. Example: brand A and price 10-20
			// give 主营: A,10-20万, and both empty give 主营: --.
			if (TextUtils.isEmpty(mainsaleprice)) {
				tv = mainsalebrand;
			} else {
				if (!mainsaleprice.contains("万")) {
					mainsaleprice += "万";
				}
				if (TextUtils.isEmpty(mainsalebrand)) {
					tv = mainsaleprice;
				} else {
					tv = mainsalebrand + "," + mainsaleprice;
				}
			}
			if (TextUtils.isEmpty(tv)) {
				flowLayout = "主营: --";
			} else {
				flowLayout = "主营: " + tv;
			}
			viewholder.flowlayout.setText(flowLayout);
			try {
				if (!TextUtils.isEmpty(bean.getPhoto())
						&& bean.getPhoto().startsWith("http")) {
					Uri uri = Uri.parse(bean.getPhoto().trim());
					viewholder.avatar.setImageURI(uri);
				} else if (!TextUtils.isEmpty(bean.getPhoto())
						&& !bean.getPhoto().startsWith("http")) {
					Uri uri = Uri.parse(SystemConstant.imageurl
							+ bean.getPhoto().trim());
					viewholder.avatar.setImageURI(uri);
				} else {
					Uri uri = Uri
							.parse("res://com.hx.ui/2131232527");
					viewholder.avatar.setImageURI(uri);
				}
			} catch (Exception e) {

			}
			
			viewholder.name.setText(companyNametext);
			// The badge is hidden in every other case, so a reused row never keeps the last user's
			// badge.
			if (!TextUtils.isEmpty(vipState) && vipState.equals("1")) {
				viewholder.hxvip.setVisibility(View.VISIBLE);
			} else {
				viewholder.hxvip.setVisibility(View.GONE);
			}
			// String concatenation turns a null credit into the text null.
			viewholder.xiyongzhinum.setText(credit + "");
			// A new listener is set on every bind and replaces the previous user's, so a tap
			// always uses the user bound last.
			viewholder.friend_total.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("mobile", bean.getMobile() + "");
					CommonJumpParams params = new CommonJumpParams(context,
							ActivityJumpUtil.jumpTypeArray[122]);
					params.setBundle(bundle);
					ActivityJumpUtil.commonJump(params);
				}
			});
		}
	}

	@Override
	public ViewHolderCheshang onCreateViewHolder(ViewGroup parent, int viewType) {

		LayoutInflater layoutInflater = LayoutInflater.from(parent
				.getContext());
		View view = layoutInflater.inflate(R.layout.fenghuicontacts_item,
				parent, false);

		ViewHolderCheshang zonghevh = new ViewHolderCheshang(view);

		return zonghevh;
	}

	public class ViewHolderCheshang extends RecyclerView.ViewHolder {

		RelativeLayout friend_total;
		SimpleDraweeView avatar;
		TextView name;
		ImageView hxvip;
		TextView xiyongzhinum;
		TextView company;
		TextView header;
		TextView flowlayout;

		public ViewHolderCheshang(View itemView) {
			super(itemView);
			friend_total = (RelativeLayout) itemView
					.findViewById(R.id.friend_total);
			avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
			name = (TextView) itemView.findViewById(R.id.name);
			hxvip = (ImageView) itemView.findViewById(R.id.hxvip);
			xiyongzhinum = (TextView) itemView.findViewById(R.id.xiyongzhinum);
			company = (TextView) itemView.findViewById(R.id.company);
			flowlayout = (TextView) itemView.findViewById(R.id.flowlayout);
		}

	}
}
