/*
 * Feeds a ListView of inspection points and shows, for each one, the last comma-separated part of
 * its market name. Entries arrive either one at a time through addJiancedian or all at once
 * through addJiancedianList, which replaces the whole list. Rows are reused through a holder kept
 * in the view's tag, and getItem and getItemId return placeholder values.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.Jiancedian;

import java.util.ArrayList;

/**
 * 检测订单可选择的检测点，适配器
 */
public class JiancedianAdapter extends BaseAdapter {

	private Context mContext;

	public JiancedianAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Starts empty; addJiancedianList assigns the caller's own list, so later changes the caller
	 * makes to it show up here, and passing null makes getCount throw.
	 */
	private ArrayList<Jiancedian> jiancedianList = new ArrayList<Jiancedian>();

	public void addJiancedian(Jiancedian jiancedian) {
		jiancedianList.add(jiancedian);
	}

	public void addJiancedianList(ArrayList<Jiancedian> jiancedianList) {
		this.jiancedianList = jiancedianList;
	}

	@Override
	public int getCount() {
		return jiancedianList.size();
	}

	private class LeftViewHolder {
		public RelativeLayout jiancedianlayout;
		public TextView tv_jiancedian;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeftViewHolder lefViewHolder = null;
		// A new row is inflated and its views cached in the tag; a recycled row reads the cached
		// holder back.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.jiance_jiancedian_item, null);
			lefViewHolder = new LeftViewHolder();
			lefViewHolder.jiancedianlayout = (RelativeLayout) convertView.findViewById(R.id.jiancedianlayout);
			lefViewHolder.tv_jiancedian = (TextView) convertView.findViewById(R.id.tv_jiancedian);
			convertView.setTag(lefViewHolder);
		} else {
			lefViewHolder = (LeftViewHolder) convertView.getTag();
		}

		if (jiancedianList != null) {

			// A name with commas shows only its last part, e.g. "A,B,C" shows "C", and "A,B,"
			// shows "B" because split drops trailing empty parts; a name without commas is shown
			// whole.
			if (jiancedianList.get(position).getMarketname().contains(",")) {
				String[] ss = jiancedianList.get(position).getMarketname().split(",");
				if (ss != null) {
					lefViewHolder.tv_jiancedian.setText(ss[ss.length - 1]);
				}
			} else {
				lefViewHolder.tv_jiancedian.setText(jiancedianList.get(position).getMarketname());
			}
		}
		return convertView;
	}

}
