/*
 * Fills a ListView inside a given parent with fixed expiry options and reports the chosen option
 * text through a ChooseListener's doItemprice. Each row also carries a min/max input with a
 * confirm button, whose handler checks the range and reports it as price text. Clicks are reported
 * only after regiestListener; removeListener leaves listener null so both paths report nothing.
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

public class CarTimeView {
	Context context;
	ListView brandlist;
	private BaseAdapter adapter;
	private ChooseListener listener;
	private List<String> list = new ArrayList<String>();

	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}

	public void removeListener() {
		this.listener = null;
	}

	public void init(ViewGroup parent,final Context context) {
		this.context = context;
		brandlist = (ListView)  parent.findViewById(R.id.list_view_price);
		// Each call to init inserts these four labels into the same list again, so they appear
		// once only if init runs once. The click handler reports the label at the clicked index.
		list.add(0,"一天内过期");
		list.add(1,"三天内过期");
		list.add(2,"一周内过期");
		list.add(3,"全部");
		adapter = new ListAdapter(context, list);
		brandlist.setAdapter(adapter);
		brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String value = list.get(position);
				if (listener != null) {
					listener.doItemprice(value);
				}
			}
		});
	}

	private class ListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<String> listpaixu;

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
		public View getView(int position, View unused, ViewGroup parent) {
			ViewHolder holder;
			if (unused == null) {
				unused = inflater.inflate(
						R.layout.car_paixu_list_item, null);
				holder = new ViewHolder();
				holder.name = (TextView) unused.findViewById(R.id.alpha_paixu);
				holder.zidingyishuru = (LinearLayout) unused.findViewById(R.id.zidingyishuru);
				holder.wenzilayout = (RelativeLayout) unused.findViewById(R.id.wenzilayout);
				holder.jiage1 = (EditText) unused.findViewById(R.id.jiage1);
				holder.jiage2 = (EditText) unused.findViewById(R.id.jiage2);
				holder.queding = (ImageView) unused.findViewById(R.id.queding);
				unused.setTag(holder);
			} else {
				holder = (ViewHolder) unused.getTag();
			}
			// Each bind hides the custom range input, and nothing in this class makes it visible.
			holder.zidingyishuru.setVisibility(View.INVISIBLE);
			String mContent = listpaixu.get(position);
			holder.name.setText(mContent);
			final ViewHolder finalHolder = holder;
			// Listeners are set again on every bind because recycled rows reuse the holder, and
			// each set replaces the previous one. The hint clears while typing and comes back as
			// '0' when focus leaves.
			holder.jiage1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						finalHolder.jiage1.setHint("");
					}else{
						finalHolder.jiage1.setHint("0");
					}
				}
			});
			// An empty max field shows the hint 不限 again once focus leaves.
			holder.jiage2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						finalHolder.jiage2.setHint("");
					}else{
						finalHolder.jiage2.setHint("不限");
					}
				}
			});

			holder.queding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String value1 = finalHolder.jiage1.getText().toString();
					String value2 = finalHolder.jiage2.getText().toString();
					// Only a full range is checked. E.g. min 10 and max 5, or equal values, show a
					// toast and return before the keyboard is hidden or anything is reported.
					if(!value1.equals("") && !value2.equals("")){
						if(Integer.parseInt(value1)>=Integer.parseInt(value2)){
							Toast.makeText(context,"请输入正确的检索范围", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(finalHolder.jiage1.getWindowToken(), 0);
					im.hideSoftInputFromWindow(finalHolder.jiage2.getWindowToken(), 0);
					// Builds the report from which fields are filled: none gives 不限, only max 8
					// gives '8万以下', only min 5 gives '5万以上', and 5 with 10 gives '5-10万'.
					if(value1.equals("") && value2.equals("")){
						if (listener != null) {
							listener.doItemprice("不限");
						}
					}else if(value1.equals("") && !value2.equals("")){
						if (listener != null) {
							listener.doItemprice(value2+"万以下");
						}
					}else if(!value1.equals("") && value2.equals("")){
						if (listener != null) {
							listener.doItemprice(value1+"万以上");
						}
					}else if(!value1.equals("") && !value2.equals("")){
						if (listener != null) {
							listener.doItemprice(value1+"-"+value2+"万");
						}
					}else{
						listener.doItemprice("不限");
					}
				}
			});
			return unused;
		}

		private class ViewHolder {
			TextView name;
			LinearLayout zidingyishuru;
			RelativeLayout wenzilayout;
			EditText jiage1;
			EditText jiage2;
			ImageView queding;
		}
	}
}
