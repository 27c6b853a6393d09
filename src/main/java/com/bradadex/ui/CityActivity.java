/*
 * Lists the cities of the province passed in the "province" extra and returns the choice with
 * result code 90001. The tuoyun extra picks the mode. At -1, the default when the extra is absent,
 * a "全省" row comes first and returns only the province. At 2, the tapped city is returned with its
 * province. Any other value opens TuoyunAddressActivity, and that activity's 90001 or 80001 result
 * is passed back unchanged. The list is filled the first time the window gains focus.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.adapter.AddressItemAdapter;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;

/**
 * 地区二级列表界面<br>
 *
 */
public class CityActivity extends BaseActivity {
	private LinearLayout btnback = null;
	private TextView title;
	private ListView list = null;
	//选择系统参数
	private SystemParam provinceSystemParam;
	private AddressItemAdapter adapter;
	private int tuoyun =-1;
	/**
	 * When true, the mode -1 result also carries arear_level: 1 for the whole-province row and 2
	 * for a city.
	 */
	private boolean get_arear_type = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_main);
		findViews();
		getParams_2();
		setValues();
		setListeners();
	}

	@Override
	protected void findViews() {
		btnback = (LinearLayout) findViewById(R.id.houtui_layout);
		list = (ListView) findViewById(R.id.list);
		title = (TextView) findViewById(R.id.title);
		tuoyun = getIntent().getIntExtra("tuoyun", -1);
	}
	
	/**
	 * Also called from onStart, so provinceSystemParam is read from the intent again each time the
	 * activity starts.
	 */
	protected void getParams_2() {
		Intent intentFrom = getIntent();
		provinceSystemParam = (SystemParam) intentFrom.getSerializableExtra("province");
		// get_arear_type is overwritten only when the extra is present. Otherwise it keeps its
		// earlier value.
		if (intentFrom.hasExtra("getareartpe")) {
			get_arear_type = intentFrom.getBooleanExtra("getareartpe", false);
		}
	}

	@Override
	protected void setValues() {
		if (provinceSystemParam!=null) {
			title.setText(provinceSystemParam.getName());
		}
	}

	@Override
	protected void setListeners() {
		btnback.setOnClickListener(onclicklistener);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SystemParam city = adapter.getItem(position);
				if (tuoyun==-1) {
					// Position 0 is the "全省" row that onWindowFocusChanged inserts in this mode,
					// so only the province is returned.
					if (position==0) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("province", provinceSystemParam);
						intent.putExtras(bundle);
						if (get_arear_type) {
							intent.putExtra("arear_level", 1);
						}
						setResult(90001, intent);
						finish();
					}else {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("province", provinceSystemParam);
						bundle.putSerializable("city", city);
						intent.putExtras(bundle);
						if (get_arear_type) {
							intent.putExtra("arear_level", 2);
						}
						setResult(90001, intent);
						finish();
					}
				}else {
					// Mode 2 returns the city directly and never adds arear_level.
					if (tuoyun==2) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("province", provinceSystemParam);
						bundle.putSerializable("city", city);
						intent.putExtras(bundle);
						setResult(90001, intent);
						finish();
					}else {
						// Province and city go out as separate name and code strings, not as
						// SystemParam objects. The answer to request 8000 arrives in
						// onActivityResult.
						Intent town = new Intent(context, TuoyunAddressActivity.class);
						town.putExtra("province", provinceSystemParam.getName());
						town.putExtra("provincecode", provinceSystemParam.getCode());
						town.putExtra("city", city.getName());
						town.putExtra("citycode", city.getCode());
						startActivityForResult(town, 8000);
					}
				}
			

			}
		});
	}
	private View.OnClickListener onclicklistener = new View.OnClickListener() {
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
	};
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The adapter==null guard builds the list only once, on the first focus gain. If no
		// province was passed, the list stays empty.
		if (hasFocus) {
			if (tuoyun==-1) {
				if (provinceSystemParam!=null && adapter==null) {
					ArrayList<SystemParam> citys = SystemManager.getInstance().getCitys(provinceSystemParam.getCode(), true);
					// Inserting at index 0 shifts every city down by one. For example, the first
					// city from getCitys appears at position 1, which is why position 0 is handled
					// on its own in the click listener.
					citys.add(0, new SystemParam("0", "全省"));
					adapter = new AddressItemAdapter(context, citys);
					list.setAdapter(adapter);
				}
			}else {
				if (provinceSystemParam!=null && adapter==null) {
					ArrayList<SystemParam> citys = SystemManager.getInstance().getCitys(provinceSystemParam.getCode(), true);
					adapter = new AddressItemAdapter(context, citys);
					list.setAdapter(adapter);
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Results are matched by code only, whatever the requestCode. A 90001 or 80001 result with
		// a data intent is forwarded and this screen closes. Any other result leaves it open.
		if (resultCode ==90001) {
			if (intent!=null) {
				setResult(90001, intent);
				finish();
			}
		}else if (resultCode == 80001) {
			if (intent!=null) {
				setResult(80001, intent);
				finish();
			}
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		getParams_2();
	}
}
