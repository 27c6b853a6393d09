/*
 * Lists inspection orders in a RecyclerView backed by its own list, which callers fill with
 * addDingdan and empty with clear. Each bind formats the creation time, maps the order state code
 * to a label, and sets the car model and price. A tap on the row first notifies an optional
 * PositionListener and then opens HxjianceDingdanActivity with the order id. The list methods make
 * no notify call, so a refresh of the view has to be triggered separately after the list changes.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.JiancedingdanModel;
import com.bradadex.ui.HxjianceDingdanActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 检测订单列表，适配器
 */

public class JianceListAdapter extends RecyclerView.Adapter<JianceListAdapter.ViewHolder> {

	private Context mContext;
	private PositionListener positionListener = null;
	public JianceListAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Backing list read by both getItemCount and binding; it is only added to or cleared, never
	 * replaced.
	 */
	private ArrayList<JiancedingdanModel> dingdanList = new ArrayList<JiancedingdanModel>();

	public void addDingdan(JiancedingdanModel jiancedingdanModel) {
		dingdanList.add(jiancedingdanModel);
	}

	/**
	 * Puts the order at the front unless one with the same id is already there; the position
	 * argument is not used, so an existing order keeps its place.
	 */
	public void addDingdan(JiancedingdanModel jiancedingdanModel, int position) {
		if (!isExisted(jiancedingdanModel)) {
			dingdanList.add(0, jiancedingdanModel);
		}
	}

	/**
	 * Linear scan comparing ids with equals, which requires each stored model's id to be non-null.
	 */
	public boolean isExisted(JiancedingdanModel jiancedingdanModel){
		for (JiancedingdanModel model:dingdanList ) {
			if(model.getId().equals(jiancedingdanModel.getId())){
				return true;
			}
		}
		return  false;
	}


	public void clear() {
		dingdanList.clear();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView tv_zhifuzhuangtai;
		public TextView tv_chexing;
		public TextView tv_jiage;
		public TextView tv_time;

		public LinearLayout zuiwanchenglayout;

		public ViewHolder(View view) {
			super(view);
			zuiwanchenglayout = (LinearLayout) view.findViewById(R.id.zuiwanchenglayout);
			tv_chexing = (TextView) view.findViewById(R.id.tv_chexing);
			tv_jiage = (TextView) view.findViewById(R.id.tv_jiage);
			tv_time = (TextView) view.findViewById(R.id.tv_time);
			tv_zhifuzhuangtai = (TextView) view.findViewById(R.id.tv_zhifuzhuangtai);
		}

	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.jiance_list_item, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		if (dingdanList != null) {
			JiancedingdanModel jiancedingdanModel = dingdanList.get(position);
			String chexing = jiancedingdanModel.getCarSerial();
			// The price is prefixed with the yuan sign, so this string is never empty and the
			// later check always sets it.
			String jiage =   "￥" + jiancedingdanModel.getOrderMoney();
			try {
				// createTime is read as epoch milliseconds, e.g. 0 formats as 1970-01-01 00:00:00
				// in UTC shifted to the device time zone; if anything throws, the time view keeps
				// its earlier text.
				long time = jiancedingdanModel.getCreateTime();
				Date date = new Date(time);
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
				holder.tv_time.setText(format.format(date));
			} catch (Exception e) {
			}
			String zhifuzhuangtai = jiancedingdanModel.getOrderState();
			// Codes 0 to 4 map to pending payment, paid, confirmed, inspection done and refunded;
			// any other code leaves whatever label the recycled row already had.
			if ("0".equals(zhifuzhuangtai)) {
				holder.tv_zhifuzhuangtai.setText("订单待支付");
			} else if ("1".equals(zhifuzhuangtai)) {
				holder.tv_zhifuzhuangtai.setText("订单已支付");
			} else if ("2".equals(zhifuzhuangtai)) {
				holder.tv_zhifuzhuangtai.setText("订单已确认");
			} else if ("3".equals(zhifuzhuangtai)) {
				holder.tv_zhifuzhuangtai.setText("检测已完成");
			} else if ("4".equals(zhifuzhuangtai)) {
				holder.tv_zhifuzhuangtai.setText("订单已退款");
			}
			if (!TextUtils.isEmpty(chexing)) {
				// Commas in the car model are shown as spaces, e.g. "A,B" becomes "A B".
				holder.tv_chexing.setText(chexing.replace(",", " "));
			}
			if (!TextUtils.isEmpty(jiage)) {
				holder.tv_jiage.setText(jiage);
			}

			holder.zuiwanchenglayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener runs before the detail screen opens; the order id comes from
					// the list at the position captured when this row was bound.
					if (positionListener != null) {
						positionListener.getPosition(position);
					}
					Intent intent = new Intent(mContext, HxjianceDingdanActivity.class);
					intent.putExtra("dingdanId", dingdanList.get(position).getId());
					mContext.startActivity(intent);
				}
			});
		}
	}

	/**
	 * Optional; while it is null, a tap only opens the detail screen.
	 */
	public void setPositionListener(PositionListener positionListener) {
		this.positionListener = positionListener;
	}

	@Override
	public int getItemCount() {
		return dingdanList.size();
	}
	public interface PositionListener {
		void getPosition(int position);
	}

}
