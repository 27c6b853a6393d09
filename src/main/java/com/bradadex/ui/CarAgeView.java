/*
 * Builds a car-age filter list: row 0 of the ListView is a start/end year editor, and the other
 * rows are fixed age labels. Tapping a label row, or confirming the editor, sends one label string
 * to the registered ChooseListener through doItemcarage. Years are picked in showYears, which
 * stores the picked text in tempfirst or tempsecond and refreshes the adapter so getView copies it
 * into row 0. init must run first: it fills the list, sets the adapter and reads the current
 * calendar year from which every age is computed.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.fragment.dialogfragment.YearPickDialogFragment;
import com.bradadex.listener.ChooseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CarAgeView {
	Context context;
	ListView brandlist;
	private List<String> list = new ArrayList<String>();
	private BaseAdapter adapter;
	private ChooseListener listener;
	private int year = 2017;

	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}

	public void removeListener() {
		this.listener = null;
	}

	/**
	 * Picked start and end years as text. Empty means not picked yet, and getView then leaves the
	 * row's year views as they are.
	 */
	private String tempfirst = "";
	private String tempsecond = "";

	public void init(ViewGroup parent, Context context) {
		year=Calendar.getInstance().get(Calendar.YEAR);
		this.context = context;
		brandlist = (ListView) parent.findViewById(R.id.list_view_age);
		// getView never draws entry 0, because it renders position 0 as the editor. Entry 0 only
		// keeps label indices equal to row positions, and index 1 is the tappable copy of the same
		// label.
		list.add(0, "全部");
		list.add(1, "全部");
		list.add(2, "1年内");
		list.add(3, "2年内");
		list.add(4, "3年内");
		list.add(5, "4年内");
		list.add(6, "5年内");
		list.add(7, "1-3年");
		list.add(8, "3-5年");
		list.add(9, "5-8年");
		list.add(10, "8-10年");
		list.add(11, "10年以上");
		adapter = new ListAdapter(context, list);
		brandlist.setAdapter(adapter);
		brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The editor row reports only through its own confirm button.
				if (position == 0) {
					return;
				}
				String current_brand = list
						.get(position);
				if (listener != null) {
					listener.doItemcarage(current_brand);
				}
			}
		});
	}


	private class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<String> listpaixu;

		public ListAdapter(Context context, List<String> list) {
			this.inflater = LayoutInflater.from(context);
			listpaixu = list;
		}

		@Override
		public int getCount() {
			return listpaixu.size();
		}

		@Override
		public Object getItem(int position) {
			return listpaixu.get(position);
		}

		@Override
		public void notifyDataSetChanged() {

			super.notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// New rows are inflated once and their views are cached in a ViewHolder tag. Because
			// rows are recycled, each row carries both layouts, and visibility is set per
			// position.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.car_paixu_list_item1,
						null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView
						.findViewById(R.id.alpha_paixu);
				holder.zidingyishuru = (LinearLayout) convertView
						.findViewById(R.id.zidingyishuru);
				holder.wenzilayout = (RelativeLayout) convertView
						.findViewById(R.id.wenzilayout);
				holder.jiage1 = (TextView) convertView.findViewById(R.id.jiage1);
				holder.jiage2 = (TextView) convertView.findViewById(R.id.jiage2);
				holder.queding = (ImageView) convertView
						.findViewById(R.id.queding);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if(position==0){
				holder.zidingyishuru.setVisibility(View.VISIBLE);
				holder.wenzilayout.setVisibility(View.GONE);
				if(!tempfirst.equals("")){
					holder.jiage1.setText(tempfirst);
				}
				if(!tempsecond.equals("")){
					holder.jiage2.setText(tempsecond);
				}
			}else{
				holder.zidingyishuru.setVisibility(View.GONE);
				holder.wenzilayout.setVisibility(View.VISIBLE);
				String str = listpaixu.get(position);
				holder.name.setText(str);
			}

			// Listeners are reassigned on every bind because views are recycled. The two year
			// views open the picker for field 1 or field 2.
			holder.jiage1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showYears(1);
				}
			});
			holder.jiage2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					showYears(2);
				}
			});
			final ViewHolder holder1 =holder;
			holder.queding.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String price1=holder1.jiage1.getText().toString();
					String price2=holder1.jiage2.getText().toString();
					String temp="";
					// Rejects a start that is not earlier than the end. This guarantees start <
					// end in the later branch where both years are set.
					if((!price1.equals("") && !price2.equals(""))&&Integer.parseInt(price1)>=Integer.parseInt(price2)){
						Toast.makeText(context, "请输入正确的检索范围",Toast.LENGTH_SHORT).show();
						return;
					}
					if(price1.equals("") && price2.equals("")){
						if (listener != null) {
							listener.doItemcarage("全部");
						}
					}else{
						if(price1.equals("") && !price2.equals("")){
							Toast.makeText(context, "请输入选择开始年份",Toast.LENGTH_SHORT).show();
							return;
						}else if(!price1.equals("") && price2.equals("")){
							// With only a start given: a start at or after year means under one
							// year. Otherwise the bound is year minus start, so a start four years
							// back gives 0-4 plus the suffix.
							if(Integer.parseInt(price1)>=year){
								if (listener != null) listener.doItemcarage("1年内");
								return;
							}else{
								temp="0-"+(year-Integer.parseInt(price1))+"年年";
								if (listener != null) listener.doItemcarage(temp);
							}
						}else{
							// Here cha1 > cha2. If both ages are zero or negative, the label is
							// 0-1. If the end is in or after year, it is 0-cha1. Otherwise it is
							// cha2-cha1, so ages 6 and 2 give 2-6 plus the suffix.
							int cha1=year-Integer.parseInt(price1);
							int cha2=year-Integer.parseInt(price2);
							if(cha1<=0&&cha2<=0){
								temp="0-1年年";
								if (listener != null) listener.doItemcarage(temp);
							}else if(cha1>=0&&cha2<=0){
								temp="0-"+(cha1)+"年年";
								if (listener != null) listener.doItemcarage(temp);
							}else{
								temp=(cha2)+"-"+(cha1)+"年年";
								if (listener != null) listener.doItemcarage(temp);
							}

						}
					}

				}
			});
			return convertView;
		}

		private class ViewHolder {
			TextView name;
			LinearLayout zidingyishuru;
			RelativeLayout wenzilayout;
			TextView jiage1,jiage2;
			ImageView queding;
		}

	}

	/**
	 * A temp of 1 fills the start field, and any other value fills the end field. The init context
	 * must be an Activity, since its fragment manager shows the dialog.
	 */
	private void showYears(final int temp) {
		YearPickDialogFragment yearPickDialogFragment = new YearPickDialogFragment(new YearPickDialogFragment.OnDatePickListener() {
			@Override
			public void onDatePick(String time) {
				if(temp==1){
					tempfirst = time;
					adapter.notifyDataSetChanged();
				}else{
					tempsecond = time;
					adapter.notifyDataSetChanged();
				}
			}
		},context);
		yearPickDialogFragment.show(((Activity)context).getFragmentManager(), "YearPickDialogFragment");
	}
}
