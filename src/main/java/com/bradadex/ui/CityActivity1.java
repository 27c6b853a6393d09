/*
 * Shows the cities of the province passed in the "province" extra, opens AreaActivity for the
 * tapped city, and relays that activity's 90001 result back to the caller. The relayed result
 * carries province, city and area, plus motorcity when present. A missing province shows a toast
 * and closes the screen; an empty city list only shows a toast. The inner adapter and the click
 * listener read the same province list, so a row position indexes the item drawn there.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.model.Area;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;

public class CityActivity1 extends BaseActivity implements View.OnClickListener {

	private TextView title;
	private SystemParam provinceSystemParam;
	private ArrayList<SystemParam> province = new ArrayList<SystemParam>();
	private ListView city_list;
	private AddressItemAdapter adapter;
	private RelativeLayout fanhui_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylayout);
		BradaDexApplication.add(this);
		findviews();
		getdata();
	}

	private void findviews() {
		title = (TextView) findViewById(R.id.title);
		fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
		fanhui_layout.setOnClickListener(this);
		provinceSystemParam = (SystemParam) getIntent().getSerializableExtra(
				"province");
		// Returning here leaves city_list unset. getdata repeats the null check and returns before
		// it would touch city_list.
		if (provinceSystemParam == null) {
			Toast.makeText(CityActivity1.this, "数据初始化失败,请联系客户或稍后再试",
					Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		title.setText(provinceSystemParam.getName() + "");

		city_list = (ListView) findViewById(R.id.city_list);
		city_list.setOnItemClickListener(On_city_List);
	}

	private void getdata() {
		if (provinceSystemParam == null) {
			return;
		}
		// The field named province holds the city list. Replacing it here keeps the adapter and
		// the click listener on the same list.
		province = SystemManager.getInstance().getCitys(
				provinceSystemParam.getCode(), true);
		// With no cities no adapter is set, so the list shows no rows to tap.
		if (province == null || province.size() <= 0) {
			Toast.makeText(CityActivity1.this, "数据初始化失败,请联系客户或稍后再试",
					Toast.LENGTH_LONG).show();
			return;
		}
		adapter = new AddressItemAdapter(CityActivity1.this, province);
		city_list.setAdapter(adapter);
	}

	private AdapterView.OnItemClickListener On_city_List = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (province != null && province.size() > 0) {
				SystemParam city = province.get(position);
				if (city == null) {
					return;
				}
				Intent intent = new Intent(CityActivity1.this, AreaActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("city", city);
				bundle.putSerializable("province", provinceSystemParam);
				intent.putExtras(bundle);
				// The request code 0 is not checked when the result comes back. Only the result
				// code matters there.
				startActivityForResult(intent, 0);
			} else {
				Toast.makeText(CityActivity1.this, "数据初始化失败,请联系客户或稍后再试",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	@Override
	public void onClick(View v) {
		// 后退
		if (v.getId() == R.id.fanhui_layout) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data intent throws inside the try. The exception is swallowed and this screen
		// stays open.
		if (resultCode == 90001) {
			try {
				SystemParam provinceCode = (SystemParam) data
						.getSerializableExtra("province");
				SystemParam city = (SystemParam) data
						.getSerializableExtra("city");
				SystemParam area = (SystemParam) data
						.getSerializableExtra("area");
				Area motorCity = (Area) data
						.getSerializableExtra("motorcity");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("province", provinceCode);
				bundle.putSerializable("city", city);
				bundle.putSerializable("area", area);
				// motorcity is copied only when AreaActivity supplied it. province, city and area
				// are always put, even when they are null.
				if (motorCity != null) {
					bundle.putSerializable("motorcity", motorCity);
				}
				intent.putExtras(bundle);
				setResult(90001, intent);
				finish();
			} catch (Exception e) {
			}
		}
		
	}

	/**
	 * Inner adapter with one text row per SystemParam. It is separate from
	 * com.bradadex.adapter.AddressItemAdapter.
	 */
	public class AddressItemAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private ArrayList<SystemParam> source = new ArrayList<SystemParam>();

		public class ViewHolder {
			public TextView title;
		}

		public AddressItemAdapter(Context context,
				ArrayList<SystemParam> source) {
			mInflater = LayoutInflater.from(context);
			// The adapter keeps the caller's list reference in place of its initial empty list, so
			// it draws whatever that list holds.
			this.source = source;
		}

		@Override
		public int getCount() {
			return source.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions at or past the end return null. For example, with 5 items, position 5
			// gives null instead of throwing.
			if (position >= getCount())
				return null;
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder = null;
			// Each new row is inflated once and its TextView is cached in a ViewHolder tag, so
			// recycled rows skip findViewById.
			if (view == null) {
				holder = new ViewHolder();
				view = mInflater.inflate(R.layout.city_item, null);
				holder.title = (TextView) view.findViewById(R.id.cityname);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			SystemParam item = source.get(position);
			// A null item returns the view unchanged. A recycled row therefore keeps the text of
			// whatever item it showed before.
			if (item == null) {
				return view;
			}
			holder.title.setText(item.getName());

			return view;
		}
	}

}
