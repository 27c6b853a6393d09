/*
 * Shows the user's vehicle-archive query history as a plain list and opens the result screen for
 * the tapped entry. onCreate builds the list over two parallel lists, titles for display and ids
 * for navigation. getData then requests one page of up to 100 records, and the reply goes to the
 * UI thread, where show rebuilds both lists. The two lists must keep the same length and order,
 * because a tap uses the row position to pick the id.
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
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 车辆档案查询记录：请求 mobile/carArchives/myList.json，列出每条记录，点一条打开查询结果（VehiclearchivesJieGuoAct）。
 */
public class VehiclearchivesHistoryAct extends BaseActivity implements View.OnClickListener {
	/**
	 * Row texts shown by the adapter; the adapter was built over this very list, so it is cleared
	 * and refilled but never replaced.
	 */
	private final List<String> titles = new ArrayList<String>();
	/**
	 * Record ids in the same order as titles; entry i is sent as dingdanId when row i is tapped.
	 */
	private final List<String> ids = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private TextView info_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.part6_info);
		findViewById(R.id.fanhuilayout).setOnClickListener(this);
		((TextView) findViewById(R.id.info_title)).setText("查询记录");
		info_text = (TextView) findViewById(R.id.info_text);
		ListView listView = (ListView) findViewById(R.id.info_list);
		// The list in the shared part6_info layout is made visible here before it is filled.
		listView.setVisibility(View.VISIBLE);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(VehiclearchivesHistoryAct.this, VehiclearchivesJieGuoAct.class);
				// The position indexes ids directly, which is correct only while show keeps ids
				// and titles in step.
				intent.putExtra("dingdanId", ids.get(position));
				startActivity(intent);
			}
		});
		getData();
	}

	private void getData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		// Only page 1 with pageSize 100 is requested, so records past the first 100 are never
		// listed.
		params.put("currPage", "1");
		params.put("pageSize", "100");
		CustomerHttpClient.execute(this, HxServiceUrl.DANGANDINGDAN, params, CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(final String result) {
						// show touches views and the adapter, so it is posted to the UI thread
						// rather than run on whatever thread delivers the callback.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								show(result);
							}
						});
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String error) {
					}
				});
	}

	/** 取返回里的第一个数组，每条显示它的文字字段 */
	private void show(String result) {
		// Both lists are cleared first so that a reload replaces rows instead of appending to
		// them.
		titles.clear();
		ids.clear();
		try {
			JSONObject obj = new JSONObject(result);
			JSONArray array = null;
			Iterator<String> keys = obj.keys();
			// Takes the array under the first key, in the JSONObject's key order, whose value is
			// an array, without assuming its name; e.g. {"code":0,"list":[...]} skips code and
			// uses list.
			while (keys.hasNext() && array == null) {
				array = obj.optJSONArray(keys.next());
			}
			// array stays null when no key holds an array, which adds no rows and leads to the
			// empty message below.
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				if (item == null) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				Iterator<String> it = item.keys();
				while (it.hasNext()) {
					String k = it.next();
					Object v = item.opt(k);
					// Skips id and any object, array, boolean or null value. The 120 check runs
					// before each append, so a title can run past 120: with 118 characters built,
					// a 30-character value is still appended and later ones are not.
					if (!"id".equals(k) && (v instanceof String || v instanceof Number) && sb.length() < 120) {
						sb.append(v).append("  ");
					}
				}
				// trim drops the trailing two spaces; an item with no qualifying values still adds
				// a row, with an empty title.
				titles.add(sb.toString().trim());
				ids.add(item.optString("id"));
			}
		} catch (Exception e) {
			// Any parse error throws away partial results, so rows and ids are never left half
			// built.
			titles.clear();
			ids.clear();
			info_text.setText("查询记录加载失败");
			info_text.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			return;
		}
		// The message shows only when no rows were added, which includes a reply with no array in
		// it.
		info_text.setText(titles.isEmpty() ? "暂无查询记录" : "");
		info_text.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhuilayout) {
			finish();
		}
	}
}
