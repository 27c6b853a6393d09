/*
 * Fills each row of a violation query history list with the plate, violation count, fine and
 * deducted points. It also shows an update time formatted from the record's millisecond
 * timestamps.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.ViolationRecordListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WeizhangHistoryListAdapter extends BaseRecyclerAdapter<ViolationRecordListBean.RecordsListBean> {
	public WeizhangHistoryListAdapter(Context context, List<ViolationRecordListBean.RecordsListBean> data) {
		super(context, data);
	}

	@Override
	protected void onBindViewHolder(BaseViewHolder viewHolder, final int position, final ViolationRecordListBean.RecordsListBean data) {
		TextView plate = (TextView) viewHolder.getView(R.id.tv_car_no);
		TextView times = (TextView) viewHolder.getView(R.id.tv_violation_num);
		TextView fine = (TextView) viewHolder.getView(R.id.tv_fine);
		TextView deduct = (TextView) viewHolder.getView(R.id.tv_deduct);
		TextView searchTime = (TextView) viewHolder.getView(R.id.tv_search_time);
		plate.setText(data.getPlate());
		times.setText(data.getTimes());
		fine.setText(data.getFine());
		deduct.setText(data.getIntegral());
		// The timestamps are read as epoch milliseconds. The pattern gives a 24-hour date and
		// time, and the update suffix is appended after it below.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 修改时间为0时改用创建时间
		if (data.getModifyTime() == 0) {
			if (data.getCreateTime() != 0) {
				String str = formatter.format(new Date(
						data.getCreateTime()));
				searchTime.setText(str+"更新");
			}
		} else {
			String str2 = formatter.format(new Date(
					(data.getModifyTime())));
			searchTime.setText(str2+"更新");
		}
	}

	@Override
	protected int getLayoutId(int viewType) {
		return R.layout.newweizhanghistoryitem;
	}

}
