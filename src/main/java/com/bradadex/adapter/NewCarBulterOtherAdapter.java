/*
 * Backs a RecyclerView that shows another user's profile as its first row, followed by that user's
 * shared cars. Position 0 is filled from the profile strings given to the constructor. Positions 1
 * onward are filled from the CarShareModel items in mModels. Position 1 also carries a summary
 * sentence built from static totals on NewOtherBulterActivity. Every row inflates one layout, and
 * binding switches its sections on or off by visibility.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarShareModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.NewFenXiangDetailActivity;
import com.bradadex.ui.NewOtherBulterActivity;
import com.bradadex.util.ActivityJumpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class NewCarBulterOtherAdapter extends RecyclerView.Adapter<NewCarBulterOtherAdapter.ViewHolderBulter>  {
	 /**
	  * Rows in display order. The item at index 0 is drawn as the profile header, so its car
	  * fields never appear. It still has to be non-null for the header to bind.
	  */
	 public Vector<CarShareModel> mModels = new Vector<CarShareModel>();
	 Context context;
	/**
	 * These profile values are assigned only here and are read on every bind of position 0.
	 */
	public NewCarBulterOtherAdapter(Context context, String company,
			String name, String vipstate, String touxiang, String xinyong,
			String mobile) {
		this.context = context;
		this.company = company;
		this.name = name;
		vipState = vipstate;
		photo = touxiang;
		credit = xinyong;
		this.mobile = mobile;
	}
	public void addCar(CarShareModel cs) {
		mModels.add(cs);
	}

	/**
	 * Inserts at position 1, directly below the header, unless an item with the same id is already
	 * listed. Vector.add(1, ...) throws on an empty list, so the header item must be added first.
	 */
	public void addCar(CarShareModel cs, int index) {
		if (!isExisted(cs))
			mModels.add(1, cs);
	}
	
	/**
	 * Linear scan that matches by id through equals, not by object identity.
	 */
	public boolean isExisted(CarShareModel cs) {
		for (CarShareModel carShareModel : mModels) {
			if (carShareModel.getId().equals(cs.getId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getItemCount() {
		return mModels.size();
	}
	private String company = "";
	private String name = "";
	private String vipState = "";
	private String photo = "";
	private String credit = "";
	private String mobile = "";

	@Override
	public void onBindViewHolder(ViewHolderBulter holder, final int position) {
		final CarShareModel cs = mModels.get(position);
		// A null entry returns before anything is set, so the recycled holder keeps whatever it
		// showed before.
		if (cs == null) {
			return;
		}
		// Any exception thrown while binding is caught and dropped, leaving the row partly filled
		// instead of failing the list.
		try {
			if (position == 0) {
				// All three sections are set on each branch because holders are reused between the
				// header and car rows.
				holder.infolayout.setVisibility(View.VISIBLE);
				holder.xinxilayout.setVisibility(View.GONE);
				holder.zuiwaichenglayout.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(photo)) {
					// Quotes are stripped first. A value that already contains an http or https
					// address is loaded directly, and anything else is treated as a path under
					// SystemConstant.imageurl. An empty photo leaves the image untouched.
					if (photo.contains("http://") || photo.contains("https://")) {
						Uri uri = Uri
								.parse(photo.replaceAll("\"", ""));
						holder.touxiang.setImageURI(uri);
					} else {
						Uri uri = Uri.parse(SystemConstant.imageurl
								+ photo.replaceAll("\"",
								""));
						holder.touxiang.setImageURI(uri);
					}
				}
				holder.touxiang.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bd = new Bundle();
						// The owner's mobile goes into the Bundle under "mobile" for the jump type
						// held at that slot of ActivityJumpUtil.jumpTypeArray.
						bd.putString("mobile", "" + mobile);
						CommonJumpParams params = new CommonJumpParams(context,
								ActivityJumpUtil.jumpTypeArray[122]);
						params.setBundle(bd);
						ActivityJumpUtil.commonJump(params);
					}
				});
				if (!TextUtils.isEmpty(name)) {
					holder.nichen.setText(name.replaceAll("\"", ""));
				} else {
					holder.nichen.setText("--");
				}
				// Credit is shown as given, without the quote stripping applied to name and
				// company.
				if (!TextUtils.isEmpty(credit)) {
					holder.xinyongtext.setText(credit);
				} else {
					holder.xinyongtext.setText("--");
				}
				// Only the exact value "1" shows the VIP badge; any other value, or an empty one,
				// hides it.
				if (!TextUtils.isEmpty(vipState) && vipState.equals("1")) {
					holder.vipimg.setVisibility(View.VISIBLE);
				} else {
					holder.vipimg.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(company)) {
					holder.companyname.setText(company.replaceAll("\"", ""));
				} else {
					holder.companyname.setText("--");
				}
			} else {
				holder.infolayout.setVisibility(View.GONE);
				holder.zuiwaichenglayout.setVisibility(View.VISIBLE);
				// Only the first car row shows the summary line. Other car rows hide it so a
				// reused holder does not keep it.
				if (position == 1) {
					holder.xinxilayout.setVisibility(View.VISIBLE);
					holder.xinximiaosu.setText("公开" + NewOtherBulterActivity.totalPublic + "辆车子的成交价,"
							+ NewOtherBulterActivity.totalVisit + "人看过,已收入" + NewOtherBulterActivity.totalMoney + "元");
					String str = holder.xinximiaosu.getText().toString();
					SpannableString ss = new SpannableString(str);
					// The spans count back from the end of the fixed wording: one char after the
					// money, seven between visits and money, and eight between the public count
					// and visits. With totals "3", "12" and "50" the text is 23 chars long. That
					// gives money 20..22, visits 11..13 and public 2..3, end exclusive.
					int totalcount = str.length();
					int index = NewOtherBulterActivity.totalMoney.length();
					int index2 = NewOtherBulterActivity.totalVisit.length();
					int index3 = NewOtherBulterActivity.totalPublic.length();
					// Highlight the money, visit count and public count inside the sentence
					ForegroundColorSpan fcs = new ForegroundColorSpan(Color
							.rgb(235, 117, 12));
					// The end index excludes the closing "元" character, so only the money digits
					// are coloured.
					ss.setSpan(fcs, totalcount - index - 1, totalcount - 1,
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color
							.rgb(235, 117, 12));
					ss.setSpan(fcs2, totalcount - 8 - index2 - index,
							totalcount - 8 - index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color
							.rgb(235, 117, 12));
					ss.setSpan(fcs3, totalcount - 16 - index3 - index - index2,
							totalcount - 16 - index - index2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.xinximiaosu.setText(ss);
				} else {
					holder.xinxilayout.setVisibility(View.GONE);
				}
				// Prefixing "" turns a null field into the text "null" instead of throwing.
				holder.carbrand.setText("" + cs.getTitle());
				holder.lichengkucun.setText(cs.getJourney() + "万公里/"
						+ cs.getArea_code());
				// 日期转换
				holder.time.setText(getstrTime(cs.getModified_time()));
				holder.toutoukantext.setText(cs.getMoney() + "元偷偷看");
				// 显示观看量和顶踩
				holder.clickcount.setText("" + cs.getVisits());
				holder.zan.setText("" + cs.getApprove());
				holder.low.setText("" + cs.getTread());

				// The listener is replaced on every bind, so the captured model always matches the
				// row currently shown.
				holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, NewFenXiangDetailActivity.class);
						intent.putExtra("shareid", "" + cs.getId());
						context.startActivity(intent);
					}
				});
			}

		} catch (Exception e) {
		}
	}
	/**
	 * Reads the input as epoch milliseconds and formats it in the device's default time zone. Null
	 * or non-numeric input yields "". For example, "0" gives 1970-01-01 00:00:00 when the zone is
	 * UTC.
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
	/**
	 * Every position inflates the same layout; whether a row is the header or a car row is decided
	 * later in onBindViewHolder.
	 */
	@Override
	public ViewHolderBulter onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.newothercheguanjiaitem, parent, false);
		ViewHolderBulter vhBulter = new ViewHolderBulter(view);
		return vhBulter;
	}
	/**
	 * Caches the views of one row. It holds both the header and car sections of the shared layout.
	 */
	public class ViewHolderBulter extends RecyclerView.ViewHolder {
		private RelativeLayout zuiwaichenglayout;
		public TextView carbrand;
		public TextView lichengkucun;
		public TextView time;
		public TextView toutoukantext;
		public TextView clickcount;
		public TextView zan;
		public TextView low;
		private RelativeLayout infolayout;
		private SimpleDraweeView touxiang;
		private TextView nichen;
		private ImageView vipimg;
		private TextView xinyongtext;
		private TextView companyname;
		private RelativeLayout xinxilayout;
		private TextView xinximiaosu;

		public ViewHolderBulter(View itemView) {
			super(itemView);
			zuiwaichenglayout = (RelativeLayout) itemView
					.findViewById(R.id.zuiwaichenglayout);
			carbrand = (TextView) itemView.findViewById(R.id.carbrand);
			lichengkucun = (TextView) itemView.findViewById(R.id.lichengkucun);
			time = (TextView) itemView.findViewById(R.id.time);
			toutoukantext = (TextView) itemView
					.findViewById(R.id.toutoukantext);
			clickcount = (TextView) itemView.findViewById(R.id.clickcount);
			zan = (TextView) itemView.findViewById(R.id.zan);
			low = (TextView) itemView.findViewById(R.id.low);
			infolayout = (RelativeLayout) itemView
					.findViewById(R.id.infolayout);
			touxiang = (SimpleDraweeView) itemView.findViewById(R.id.touxiang);
			nichen = (TextView) itemView.findViewById(R.id.nichen);
			vipimg = (ImageView) itemView.findViewById(R.id.vipimg);
			xinyongtext = (TextView) itemView.findViewById(R.id.xinyongtext);
			companyname = (TextView) itemView.findViewById(R.id.companyname);
			xinxilayout = (RelativeLayout) itemView
					.findViewById(R.id.xinxilayout);
			xinximiaosu = (TextView) itemView.findViewById(R.id.xinximiaosu);
		}
	}
	 
}
