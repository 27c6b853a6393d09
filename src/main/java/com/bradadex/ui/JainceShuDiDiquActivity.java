/*
 * Builds a one-time city list from the serialized "diqulist" extra and returns the tapped city's
 * name and fee. Each element becomes one row plus matching entries in two parallel lists, so a row
 * position indexes the name and the fee directly. Back finishes without setting a result.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 检测属地城市选择：列出 "diqulist"（省份 "proName" 下的城市及检测费），
 * 选中后以 "cityName"、"money" 和 RESULT_OK 返回。
 */
public class JainceShuDiDiquActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Kept in step with the display rows, so the click handler can look up by position.
	 */
	private final List<String> cityNames = new ArrayList<String>();
	private final List<String> moneys = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		findViewById(R.id.info_text).setVisibility(View.GONE);
		((TextView) findViewById(R.id.info_title)).setText("" + getIntent().getStringExtra("proName"));
		Object diqulist = getIntent().getSerializableExtra("diqulist");
		List<String> rows = new ArrayList<String>();
		// If the extra is anything other than a List, the list stays empty.
		if (diqulist instanceof List) {
			for (Object o : (List<?>) diqulist) {
				// A non-map element is shown by its string form, with no fee.
				String cityName = String.valueOf(o);
				String money = "";
				if (o instanceof Map) {
					Map<?, ?> m = (Map<?, ?>) o;
					// cityName is preferred over name; if both are absent, the text is "null".
					cityName = m.get("cityName") != null ? String.valueOf(m.get("cityName")) : String.valueOf(m.get("name"));
					money = m.get("money") != null ? String.valueOf(m.get("money")) : "";
				}
				cityNames.add(cityName);
				moneys.add(money);
				// The fee is appended only when non-empty: cityName "A" with money 300 shows "A
				// ¥300".
				rows.add(money.length() > 0 ? cityName + "  ¥" + money : cityName);
			}
		}
		ListView listView = (ListView) findViewById(R.id.info_list);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("cityName", cityNames.get(position));
				intent.putExtra("money", moneys.get(position));
				setResult(RESULT_OK, intent);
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
