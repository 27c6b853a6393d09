/*
 * Picker that lists fixed vehicle-class labels and returns the chosen label to the caller under
 * the "chexingxuanzhe" key with result code 4444445. The list is built and attached the first time
 * the window gains focus, not in onCreate. The adapter field doubles as a built-once flag, so
 * later focus changes leave the list as it is. A 90001 result delivered to this activity is
 * forwarded unchanged to its own caller, and the activity then closes.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.ui.R;

import java.util.ArrayList;

/**
 * 描述：车型
 */
public class ChexingActivity extends BaseActivity {
	private LinearLayout btnback = null;
	private TextView title;
	private ListView list = null;
	private AddressItemAdapter1 adapter;
	private boolean get_arear_type = false;
	/**
	 * Labels backing the list. The click handler reads this same list by position, so the tapped
	 * row and the returned label match.
	 */
	private ArrayList<String> list1 = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_main);
		findViews();
		setListeners();
	}

	private View.OnClickListener onclicklistener = new View.OnClickListener() {
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.houtui_layout:
				finish();
				break;
			}
		}
	};

	@Override
	protected void findViews() {
		btnback = (LinearLayout) findViewById(R.id.houtui_layout);
		list = (ListView) findViewById(R.id.list);
		title = (TextView) findViewById(R.id.title);
		title.setText("车型");

	}

	@Override
	protected void setListeners() {
		btnback.setOnClickListener(onclicklistener);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Clicks can only arrive after onWindowFocusChanged has attached the adapter, so
				// list1 is filled by then; tapping the first row returns "不限".
				String systemParam = list1.get(position);

				Intent intent = new Intent(context, ChexingActivity.class);
				Bundle b1 = new Bundle();
				b1.putString("chexingxuanzhe", systemParam);
				intent.putExtras(b1);
				setResult(4444445, intent);
				finish();

			}
		});
	}

	class AddressItemAdapter1 extends BaseAdapter {

		private LayoutInflater mInflater;
		private ArrayList<String> source = new ArrayList<String>();

		public AddressItemAdapter1(Context context) {
			this(context, new ArrayList<String>());
		}

		public AddressItemAdapter1(Context context,
				ArrayList<String> source) {
			mInflater = LayoutInflater.from(context);
			this.source = source;
		}

		public void add(String item) {
			source.add(item);
		}

		class ViewHolder {
			public TextView title;
		}

		public int getCount() {
			return source.size();
		}

		public Object getItem(int position) {
			// Positions past the end give null instead of throwing.
			if (position >= getCount()) {
				return null;
			}
			return source.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new row is inflated only when there is no view to recycle; otherwise the holder's
		 * cached TextView is reused and only its text changes.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.address_item,
						null);
				holder.title = (TextView) convertView
						.findViewById(R.id.address);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String systemParam = source.get(position);
			holder.title.setText(systemParam);

			return convertView;
		}

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null result with code 90001 is forwarded; any other result leaves this picker
		// open.
		if (resultCode == 90001 && data != null) {
			setResult(90001, data);
			finish();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// adapter is null only before the first build, so the labels are added once, even
			// though the window gains focus many times.
			if (adapter == null) {
				list1.add("不限");
				list1.add("微型");
				list1.add("紧凑型");
				list1.add("小型");
				list1.add("中型");
				list1.add("中大型");
				list1.add("豪华");
				list1.add("跑车");
				list1.add("SUV");
				list1.add("MPV");
				list1.add("皮卡");
				list1.add("面包车");
				list1.add("货车");
				list1.add("工程车");
				
				adapter = new AddressItemAdapter1(context, list1);
				list.setAdapter(adapter);

			}
		}
	}

}
