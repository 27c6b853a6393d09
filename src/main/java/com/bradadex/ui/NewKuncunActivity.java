/*
 * Lets the user pick a stock-age filter in days and returns it to the caller as the string extra
 * "publishDays" with result code 2222. The choice comes either from tapping an entry of the string
 * list passed in the "list" extra or from a custom range typed into two numeric fields. The custom
 * range is checked against a 30-day limit and an upper-bound requirement before a label is built.
 * If the list extra is missing or empty, the activity finishes without setting a result.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewKuncunActivity extends BaseActivity {

	private LinearLayout btnback = null;
	private ListView list = null;
	private BaseAdapter adapter;
	private ArrayList<String> list1 = new ArrayList<String>();

	private TextView title;
	LinearLayout zidingyishuru;
	TextView danwei;
	EditText jiage11, jiage22;
	ImageView queding;
	/**
	 * Holds the label sent back: either a list entry copied unchanged or a label built from the
	 * typed range.
	 */
	private String publishDays = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_main);
		findviews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void findviews() {
		zidingyishuru = (LinearLayout) findViewById(R.id.zidingyishuru);
		// The custom range row is always made visible, alongside the list.
		zidingyishuru.setVisibility(View.VISIBLE);
		jiage11 = (EditText) zidingyishuru.findViewById(R.id.jiage1);
		jiage22 = (EditText) zidingyishuru.findViewById(R.id.jiage2);
		queding = (ImageView) zidingyishuru.findViewById(R.id.queding);
		danwei = (TextView) zidingyishuru.findViewById(R.id.danwei);
		// Sets the unit label shown next to the two inputs to "天".
		danwei.setText("天");
		queding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String jiage1 = jiage11.getText().toString();
				String jiage2 = jiage22.getText().toString();

				// When both fields are filled, the lower value must be strictly below the upper
				// one and neither may exceed 30. For example, 5 and 5 or 10 and 40 are rejected,
				// while 3 and 20 pass.
				if (!TextUtils.isEmpty(jiage1) && !TextUtils.isEmpty(jiage2)) {
					if (Integer.parseInt(jiage1) >= Integer.parseInt(jiage2)) {
						Toast.makeText(context, "请输入正确的检索范围",
								Toast.LENGTH_SHORT).show();
						return;
					} else if (Integer.parseInt(jiage1) > 30
							|| Integer.parseInt(jiage2) > 30) {
						Toast.makeText(context, "仅支持搜索30天内的库存",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}

				// When only the upper field is filled, it alone is checked against the 30-day
				// limit.
				if (TextUtils.isEmpty(jiage1) && !TextUtils.isEmpty(jiage2)) {
					if (Integer.parseInt(jiage2) > 30) {
						Toast.makeText(context, "仅支持搜索30天内的库存",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
				// An empty upper field is always rejected. Past this check, an empty lower field
				// gives a label like "0-20天" and two filled fields give one like "3-20天".
				if (TextUtils.isEmpty(jiage2)) {
					Toast.makeText(context, "请输入正确的检索范围",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					if (jiage1.equals("") && jiage2.equals(""))
						publishDays = "不限";
					else if (jiage1.equals("") && !jiage2.equals(""))
						publishDays = "0-" + jiage2 + "天";
					else if (!jiage1.equals("") && jiage2.equals(""))
						publishDays = jiage1 + "天以上";
					else if (!jiage1.equals("") && !jiage2.equals(""))
						publishDays = jiage1 + "-" + jiage2 + "天";
					else
						publishDays = "不限";
				}
				Intent intent = new Intent();
				intent.putExtra("publishDays", publishDays);
				// Both the custom range and the list choice finish with the same result code and
				// extra key.
				setResult(2222, intent);
				finish();
			}
		});
		btnback = (LinearLayout) this.findViewById(R.id.houtui_layout);
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		list = (ListView) findViewById(R.id.list);
		title = (TextView) findViewById(R.id.title);
		title.setText("库存时间");
		// Replaces the initial empty list with the caller's entries; these same entries feed both
		// the adapter and the item-click lookup.
		list1 = getIntent().getStringArrayListExtra("list");
		if (null == list1 || list1.size() <= 0) {
			finish();
			return;
		}
		adapter = new ListAdapter(context, list1);
		// The cast targets the inner ListAdapter class; setAdapter accepts it because BaseAdapter
		// implements the ListView adapter interface.
		list.setAdapter((ListAdapter) adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				publishDays = list1.get(position);
				Intent intent = new Intent();
				intent.putExtra("publishDays", publishDays);
				setResult(2222, intent);
				finish();
			}
		});
	}

	/**
	 * Keeps the list reference it is given rather than filling its own initial list, and shows
	 * each string in one row.
	 */
	private class ListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<String> listpaixu = new ArrayList<String>();

		public ListAdapter(Context ctx, List<String> list) {
			inflater = LayoutInflater.from(ctx);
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
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Rows are recycled: a new row stores its ViewHolder in the view tag, and a reused row
			// reads the holder back from that tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.car_paixu_list_item, null);
				viewHolder = new ViewHolder();
				viewHolder.name = (TextView) convertView
						.findViewById(R.id.alpha_paixu);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String carSourceModel = listpaixu.get(position);
			viewHolder.name.setText(carSourceModel);
			return convertView;
		}

		private class ViewHolder {
			RelativeLayout wenzilayout;
			TextView name;
		}
	}
}
