/*
 * Fills a ListView inside a caller-supplied layout with fixed money-range labels and reports the
 * tapped label to a registered ChooseListener. The caller registers a listener and calls init with
 * a layout that contains list_view_age. Taps made before a listener is registered, or after
 * removeListener, are dropped. The adapter renders the same list object that init fills, so the
 * label shown at a row and the label reported for it always match.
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

public class CarPayMoneyView {
	ListView brandlist;
	Context context;
	
	/**
	 * Labels in display order: indices 0 to 4 are money ranges and index 5 is the 'all' choice.
	 */
	private List<String> list = new ArrayList<String>();
	 private ChooseListener listener;
		private BaseAdapter adapter;
		public void regiestListener(ChooseListener listener) {
			this.listener = listener;
		}
		
		public void removeListener() {
			this.listener = null;
		}

	 public void init(ViewGroup view,Context context){
		this.context = context;
		brandlist = (ListView) view.findViewById(R.id.list_view_age);
		
		list.add(0, "500及以下");
		list.add(1, "500-1000");
		list.add(2, "1000-3000");
		list.add(3, "3000-5000");
		list.add(4, "5000及以上");
		list.add(5, "全部");
		
		adapter =new ListAdapter(context, list);
		brandlist.setAdapter(adapter);
		brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes the same list the adapter shows, so tapping the third row
				// reports "1000-3000".
				String brandname = list.get(position);
				if (listener != null) {
					listener.doItemcarage(brandname);
				}
			}
		});
	}
	private class ListAdapter extends BaseAdapter { // ListAdapter
		private List<String> listpaixu;
		private LayoutInflater inflater;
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

		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled. A row is inflated only when there is no view to reuse, and its
			// TextView is cached in the tag; a reused row only has its holder looked up and its
			// text rewritten.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.car_paixu_list_item1,
						null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.alpha_paixu); 
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String name = listpaixu.get(position);
			holder.name.setText(name);
			
			return convertView; 
		}

		private class ViewHolder {
			TextView name;
		}
	}
}
