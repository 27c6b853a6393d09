/*
 * Fills a ListView found in a view root supplied by the caller with eight fixed text labels. The
 * text of a tapped row goes to the registered ChooseListener through doItempaixu. The caller must
 * call init with an inflated root that contains list_view_paixu. A listener can be registered or
 * removed at any time, and taps with none registered are ignored.
 */
package com.bradadex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;

import java.util.ArrayList;
import java.util.List;

public class CarPaixuView {

	ListView brandlist;
	private BaseAdapter adapter;
	private List<String> list = new ArrayList<String>();
	Context context;
	private ChooseListener listener;
	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}

	public void removeListener() {
		listener = null;
	}

	/**
	 * Each init call adds the labels again; a second call on the same instance inserts another
	 * eight at the front and doubles the rows.
	 */
	public void init(ViewGroup viewroot, Context con) {
		this.context = con;
		brandlist = (ListView) viewroot.findViewById(R.id.list_view_paixu);
		list.add(0, "默认(按时间排序)");
		list.add(1, "信誉值从高到低");
		list.add(2, "信誉值从低到高");
		list.add(3, "价格从高到低");
		list.add(4, "价格从低到高");
		list.add(5, "车龄从高到低");
		list.add(6, "车龄从低到高");
		list.add(7, "性价比最高");
		adapter = new ListAdapter(context, list);
		brandlist.setAdapter((ListAdapter) adapter);
		brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The label is read from the same list the adapter shows, so the position maps
				// directly to the displayed text.
				String paixu = list.get(position);
				if (listener != null) {
					listener.doItempaixu(paixu);
				}
			}
		});
	}
	/**
	 * 自定义适配器
	 */
	private class ListAdapter extends BaseAdapter {
		private List<String> listpaixu;
		private LayoutInflater inflater;
		/**
		 * Holds the caller's list without copying it, so the rows show that list's current
		 * contents.
		 */
		public ListAdapter(Context context, List<String> list) {
			inflater = LayoutInflater.from(context);
			this.listpaixu = list;
		}
		public int getCount() {
			return listpaixu.size();
		}
		public Object getItem(int position) {
			return listpaixu.get(position);
		}
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Recycled rows reuse the TextView stored in their tag instead of searching the layout
		 * again.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.car_paixu_list_item,
						null);
				mHolder = new ViewHolder();
				mHolder.name = (TextView) convertView
						.findViewById(R.id.alpha_paixu);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();

			}
			String data = listpaixu.get(position);
			mHolder.name.setText(data);
			return convertView;
		}
		private class ViewHolder {
			TextView name;
		}
	}
}
