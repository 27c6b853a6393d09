/*
 * Fills a ListView with fixed price ranges and reports the user's choice as a text label to a
 * ChooseListener. init must be called with a view group holding list_view_price before any choice
 * can be made. regiestListener must be called before results are delivered; while no listener is
 * set, choices are dropped. Row 0 replaces its text with two number fields and a confirm button,
 * which build a range label from what was typed.
 */
package com.bradadex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.bradadex.listener.ChooseListener;

import java.util.ArrayList;
import java.util.List;

public class CarPriceView {
	Context context;

	ListView brandlist;

	private List<String> list = new ArrayList<String>();

	private BaseAdapter adapter;

	/**
	 * Receiver of the choices. Deliveries check it for null, so removeListener simply stops
	 * results.
	 */
	private ChooseListener listener;

	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}

	public void removeListener() {
		this.listener = null;
	}

	public void init(ViewGroup searchView, Context context) {
		this.context = context;

		brandlist = (ListView) searchView.findViewById(R.id.list_view_price);

		// Entries are inserted at fixed indexes, so a second init call puts nine more ahead of the
		// ones already there.
		list.add(0, "不限");
		list.add(1, "3万以下");
		list.add(2, "3-5万");
		list.add(3, "5-10万");
		list.add(4, "10-15万");
		list.add(5, "15-20万");
		list.add(6, "20-50万");
		list.add(7, "50-100万");
		list.add(8, "100万以上");

		adapter = new ListAdapter(context, list);
		brandlist.setAdapter(adapter);
		brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// A plain row click sends the row's list text unchanged; for example, row 3 sends
				// "5-10万".
				String str = list.get(position);
				if (CarPriceView.this.listener != null) {
					CarPriceView.this.listener.doItemprice(str);
				}
			}
		});
	}

	private class ListAdapter extends BaseAdapter {

		private List<String> listpaixu;
		private LayoutInflater inflater;

		public ListAdapter(Context context, List<String> listpaixu) {
			inflater = LayoutInflater.from(context);
			this.listpaixu = listpaixu;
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
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.car_paixu_list_item, null);
				viewHolder = new ViewHolder();
				viewHolder.name = (TextView) convertView.findViewById(R.id.alpha_paixu);
				viewHolder.wenzilayout = (RelativeLayout) convertView.findViewById(R.id.wenzilayout);
				viewHolder.zidingyishuru = (LinearLayout) convertView.findViewById(R.id.zidingyishuru);

				viewHolder.jiage1 = (EditText) viewHolder.zidingyishuru.findViewById(R.id.jiage1);

				viewHolder.jiage2 = (EditText) viewHolder.zidingyishuru.findViewById(R.id.jiage2);

				viewHolder.queding = (ImageView) viewHolder.zidingyishuru.findViewById(R.id.queding);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Row 0 shows the custom input instead of its text; other rows show their text and
			// hide the input. Both parts are set on every call because rows are recycled.
			if (position == 0) {
				viewHolder.zidingyishuru.setVisibility(View.VISIBLE);
				viewHolder.wenzilayout.setVisibility(View.GONE);
			} else {
				viewHolder.zidingyishuru.setVisibility(View.GONE);
				viewHolder.wenzilayout.setVisibility(View.VISIBLE);
				String str = listpaixu.get(position);
				viewHolder.name.setText(str);
			}
			final ViewHolder holder = viewHolder;

			// Every row gets this listener, but the button is visible only in row 0.
			viewHolder.queding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						String min = holder.jiage1.getText().toString();
						String max = holder.jiage2.getText().toString();
						// When both fields are filled, the minimum must be below the maximum.
						// Entries of 10 and 5, or 5 and 5, show a toast and send nothing. Text
						// that is not an integer throws, and the catch below ends the click
						// silently.
						if (!min.equals("") && !max.equals("")) {
							if (Integer.parseInt(min) >= Integer.parseInt(max)) {
								Toast.makeText(context, "请输入正确的检索范围", Toast.LENGTH_SHORT)
										.show();
								return;
							}
						}

						// The keyboard is hidden for both fields before the result is delivered.
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(holder.jiage1.getWindowToken(), 0);
						imm.hideSoftInputFromWindow(holder.jiage2.getWindowToken(), 0);

						// Labels: both fields empty gives "不限", only a max of 8 gives "8万以下", only
						// a min of 20 gives "20万以上", and 5 and 10 give "5-10万".
						if (min.equals("") && max.equals("")) {
							if (CarPriceView.this.listener != null) {
								CarPriceView.this.listener.doItemprice("不限");
							}
						} else if (min.equals("") && !max.equals("")) {
							if (CarPriceView.this.listener != null) {
								CarPriceView.this.listener.doItemprice(max + "万以下");
							}
						} else if (!min.equals("") && max.equals("")) {
							if (CarPriceView.this.listener != null) {
								CarPriceView.this.listener.doItemprice(min + "万以上");
							}
						} else if (!min.equals("") && !max.equals("")) {

							if (CarPriceView.this.listener != null) {
								CarPriceView.this.listener.doItemprice(min + "-" + max + "万");
							}
						} else {
							listener.doItemprice("不限");
						}
					} catch (Exception e) {
					}

				}
			});

			return convertView;
		}

		/**
		 * Caches the row's views, stored as the row's tag, so recycled rows skip findViewById.
		 */
		private class ViewHolder {
			TextView name;
			RelativeLayout wenzilayout;
			LinearLayout zidingyishuru;
			EditText jiage1, jiage2;
			ImageView queding;
		}

	}
}
