/*
 * Lists saved car-evaluation records from the private SharedPreferences file "pinggulishi" and
 * reopens a chosen one in NewPingguResultActivity. findview chooses between the list and an
 * empty-state panel, based on the file's "first" flag and "number" count. The inner adapter holds
 * only that count; for each row it reads the record's fields from keys suffixed with the record's
 * index. Tapping a row reads further fields of the same record and passes them all as intent
 * extras. Umeng analytics is told of each resume and pause.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PingGuHistoryActivity extends BaseActivity  implements View.OnClickListener{
	/**
	 * Created in findview, but attached to the list only when history exists.
	 */
	CarItemAdapter adapter;
	private RelativeLayout goxiaochaishi, nodata;
	private ListView list;
	private TextView nodatatext;
	private LinearLayout houtui_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinggulishi_layout);
		findview();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause, so Umeng's session tracking sees this screen start and
		// stop.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Must run after setContentView, because every lookup reads the inflated layout. The shared
	 * empty-state panel is reused with its text set for this screen and goxiaochaishi hidden.
	 */
	private void findview() {
		houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		list = (ListView) findViewById(R.id.list);
		nodata = (RelativeLayout) findViewById(R.id.nodata);
		nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
		nodatatext.setText("暂无评估记录");
		goxiaochaishi = (RelativeLayout) nodata
				.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setVisibility(View.GONE);
		adapter = new CarItemAdapter(context);
		SharedPreferences sp = getSharedPreferences("pinggulishi",
				Activity.MODE_PRIVATE);
		// Both reads fall back to defaults. With no "first" key the empty panel shows. With
		// "first" set but no "number", count is 0, so the panel hides and the list has no rows.
		boolean firstinto = sp.getBoolean("first", false);
		if (firstinto) {
			int count = sp.getInt("number", 0);
			nodata.setVisibility(View.GONE);
			// The count is set before the adapter is attached, because getCount returns it
			// directly.
			adapter.setcount(count);
			list.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}else{
			nodata.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Holds no records of its own. Its only state is count; getView fetches each row's content
	 * from SharedPreferences.
	 */
	public class CarItemAdapter extends BaseAdapter {
		private static final String TAG = "CarItemAdapter";
		private Context context;
		private int count = 0;

		public void setcount(int number) {
			count = number;
		}

		public CarItemAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		public int getCount() {
			return count;
		}

		/**
		 * No item object exists, so callers get null and must work from the position.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses the holder tagged on convertView when one is given, so findViewById runs only
		 * when a row view is first inflated.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			CarViewHolder holder = null;
			if (convertView == null) {
				holder = new CarViewHolder();
				convertView = mInflater.inflate(R.layout.item_pinggulishi, null);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tv_info = (TextView) convertView
						.findViewById(R.id.tv_info);
				holder.tv_money = (TextView) convertView
						.findViewById(R.id.tv_money);
				holder.fl_parent = (FrameLayout) convertView
						.findViewById(R.id.fl_parent);
				convertView.setTag(holder);
			} else {
				holder = (CarViewHolder) convertView.getTag();
			}
			// The preferences file is read again on every bind; row data is never cached.
			final SharedPreferences sp = getSharedPreferences("pinggulishi",
					Activity.MODE_PRIVATE);
			// records are stored 1..count; newest first
			final int temp = count - position;
			// With count 3, position 0 reads the keys ending in 3 and position 2 those ending in
			// 1. A missing key reads as an empty string.
			final String chepaihaoma = sp.getString("chexingtext" + temp, "");
			final String riqitext = sp.getString("riqitext" + temp, "");
			final String shuditext = sp.getString("shuditext" + temp, "");
			String buyPrice = sp.getString("buyPrice" +temp, "");
			String mile = sp.getString("mile" +temp    , "");
			
			holder.tv_name.setText(chepaihaoma);
			// The mileage part appears only when present: riqitext A, shuditext B and mile 3 show
			// as A/B/3万公里, and without mile as A/B.
			if (!TextUtils.isEmpty(mile)) {
				holder.tv_info.setText(riqitext+"/"+shuditext+"/"+mile+"万公里");
			} else {
				holder.tv_info.setText(riqitext+"/"+shuditext);
			}
			// An empty price shows a fixed no-data label instead.
			if (!TextUtils.isEmpty(buyPrice)) {
				holder.tv_money.setText("评估价格:"+buyPrice);
			}else{
				holder.tv_money.setText("评估价格:暂无数据");
			}
			
			
			// A new listener is set on every bind, so a recycled row opens the record for its
			// current position, captured in temp.
			holder.fl_parent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The remaining fields are read only at click time, from the same index as the
					// row's displayed values. mile is read again here rather than reused from the
					// row.
					String usedate = sp.getString("usedate" + temp, "");
					String carType = sp.getString("carType" + temp, "");
					String serialId = sp.getString("serialId" + temp, "");
					String areaCode = sp.getString("areaCode" + temp, "");
					String pid = sp.getString("pid" + temp, "");
					String firstbrand = sp.getString("firstbrand" + temp, "");
					String secondbrand = sp.getString("secondbrand" + temp, "");
					String lastBrand = sp.getString("lastBrand" + temp, "");
					String mile = sp.getString("mile"+temp, "");
					Intent intent = new Intent();
					intent.setClass(PingGuHistoryActivity.this, NewPingguResultActivity.class);
					ArrayList<Map<String, String>> itemlist = new ArrayList<Map<String, String>>();
					Map<String, String> item = new HashMap<String, String>();
					intent.putExtra("usedate", usedate);
					intent.putExtra("carType", carType);
					intent.putExtra("serialId", serialId);
					intent.putExtra("areaCode", areaCode);
					intent.putExtra("pid", pid);
					intent.putExtra("secondbrand", secondbrand);
					intent.putExtra("firstbrand", firstbrand);
					intent.putExtra("lastBrand", lastBrand);
					intent.putExtra("mile", mile);
					itemlist.add(item);
					// The three displayed strings are passed too, under the same key names without
					// the index.
					intent.putExtra("chexingtext", chepaihaoma);
					intent.putExtra("riqitext", riqitext);
					intent.putExtra("shuditext", shuditext);
					startActivity(intent);
				}
			});
			
			return convertView;
		}

		private LayoutInflater mInflater;

		public class CarViewHolder {
			private TextView tv_name;
			private TextView tv_info;
			private TextView tv_money;
			private FrameLayout fl_parent;
		}
	}
	
	
}
