/*
 * Lets the user pick a district inside the city passed in. onCreate reads the "province" and
 * "city" extras and closes at once when city is missing. It then loads that city's districts from
 * AreaDao into two lists in the same order: areas holds code and name, and names feeds the
 * adapter. A tap looks up the SystemParam at the tapped position and returns it with the province
 * and city it received. The result code is 90001, and the screen then closes.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.dao.AreaDao;
import com.bradadex.model.Area;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 区县选择：列出 "city" 下的区县（本地地区库），选中后把 "province"、"city"、"area" 以结果码 90001 返回。
 */
public class AreaActivity extends BaseActivity implements View.OnClickListener {
	private SystemParam province;
	private SystemParam city;
	/**
	 * Kept parallel to the adapter's names list, so a list position indexes the same district
	 * here.
	 */
	private final List<SystemParam> areas = new ArrayList<SystemParam>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		findViewById(R.id.info_text).setVisibility(View.GONE);
		province = (SystemParam) getIntent().getSerializableExtra("province");
		city = (SystemParam) getIntent().getSerializableExtra("city");
		// City is needed for both the title and the district lookup, so the screen closes before
		// using it.
		if (city == null) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.info_title)).setText(city.getName());
		List<String> names = new ArrayList<String>();
		List<Area> list = new AreaDao().findByCityId(city.getCode());
		// A null list from the DAO leaves the screen empty instead of failing.
		if (list != null) {
			for (Area a : list) {
				areas.add(new SystemParam(a.getCode(), a.getName()));
				names.add(a.getName());
			}
		}
		ListView listView = (ListView) findViewById(R.id.info_list);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Province is passed back exactly as it came in, which may be null.
				bundle.putSerializable("province", province);
				bundle.putSerializable("city", city);
				bundle.putSerializable("area", areas.get(position));
				intent.putExtras(bundle);
				// The fixed code 90001 lets the caller tell this pick apart from other results.
				setResult(90001, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
}
