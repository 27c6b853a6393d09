/*
 * Lets the user choose a color, either by tapping one of nine preset names in a list or by typing
 * one into the search box, and hands it back to the calling screen. Both paths put the chosen text
 * under the key yansexuanzhe in a result Intent with result code 5555556, then finish. The list is
 * filled only when the window first gains focus. The inner adapter reads the very ArrayList that
 * the tap handler indexes, so a row's position always picks the same name in list1. The back
 * control finishes with no result set.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;

import java.util.ArrayList;

public class YanseHetongActivity extends BaseActivity {

	private TextView title;
	private EditText searil_content;
	private RelativeLayout layout_custom_tbar;
	private Button searil_content_ok;

	// 返回按钮
	private LinearLayout btnback = null;

	private ListView list = null;
	private AddressItemAdapter1 adapter;

	private boolean get_arear_type = false;

	/**
	 * Backing store for the rows; the adapter holds this same object rather than a copy, so
	 * list1.get(position) is the row that was drawn at that position.
	 */
	private ArrayList<String> list1 = new ArrayList<String>();

	/**
	 * Shared with btnback; only the houtui_layout id triggers finish, and any other view passed in
	 * is ignored.
	 */
	private View.OnClickListener onclicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.houtui_layout) {
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_main);
		findViews();
		setListeners();

	}

	protected void findViews() {
		btnback = (LinearLayout) findViewById(R.id.houtui_layout);
		list = (ListView) findViewById(R.id.list);
		title = (TextView) findViewById(R.id.title);
		title.setText("颜色选择");
		layout_custom_tbar = (RelativeLayout) findViewById(R.id.layout_custom_tbar);
		layout_custom_tbar.setVisibility(View.VISIBLE);
		searil_content = (EditText) findViewById(R.id.searil_content);
		searil_content_ok = (Button) findViewById(R.id.searil_content_ok);
		searil_content_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only trimmed, non-empty text is accepted; "  red " is returned as "red", while
				// blank or spaces-only input shows the prompt toast and leaves the screen open.
				if (searil_content.getText().toString() != null
						&& !searil_content.getText().toString().trim().equals("")) {
					Intent intent = new Intent(context,
							YanseHetongActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("yansexuanzhe", searil_content.getText()
							.toString().trim());
					intent.putExtras(bundle);
					// Same result code and key as the list path, so the caller can read either
					// choice the same way.
					YanseHetongActivity.this.setResult(5555556, intent);
					YanseHetongActivity.this.finish();
				} else {
					Toast.makeText(context, "请先输入颜色", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

	}

	protected void setListeners() {
		btnback.setOnClickListener(onclicklistener);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position maps straight into list1, so tapping position 0 returns the first
				// preset added in onWindowFocusChanged.
				String area_id = list1.get(position);
				Intent intent = new Intent(context,
						YanseHetongActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("yansexuanzhe", area_id);
				intent.putExtras(bundle);
				YanseHetongActivity.this.setResult(5555556, intent);
				YanseHetongActivity.this.finish();

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pass the result of a child screen straight back to the caller
		if (resultCode == 90001 && data != null) {
			setResult(90001, data);
			finish();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// The adapter == null check makes this run once; later focus changes, such as returning
		// from a dialog, would otherwise append the nine names again and duplicate the rows.
		if (hasFocus && adapter == null) {
			list1.add("黑色");
			list1.add("白色");
			list1.add("银灰");
			list1.add("深灰");
			list1.add("蓝色");
			list1.add("绿色");
			list1.add("香槟");
			list1.add("黄色");
			list1.add("红色");
			adapter = new AddressItemAdapter1(context, list1);
			list.setAdapter(adapter);
		}
	}

	/**
	 * A plain string adapter that draws each entry of source into one TextView of the address_item
	 * layout.
	 */
	class AddressItemAdapter1 extends BaseAdapter {
		private LayoutInflater mInflater;
		private ArrayList<String> source = new ArrayList<String>();

		public AddressItemAdapter1(Context context) {
			this(context, new ArrayList<String>());
		}

		public AddressItemAdapter1(Context context, ArrayList<String> source) {
			mInflater = LayoutInflater.from(context);
			this.source = source;
		}

		public void add(String item) {
			source.add(item);
		}

		public int getCount() {
			return source.size();
		}

		public Object getItem(int position) {
			// Positions at or past the end return null instead of throwing; negative positions
			// still reach source.get and throw.
			if (position >= getCount()) {
				return null;
			}
			return source.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
			// is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.address_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.address);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String item = source.get(position);
			holder.title.setText(item);
			return convertView;
		}

		class ViewHolder {
			public TextView title;
		}
	}
}
