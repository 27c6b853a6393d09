/*
 * Fills a ListView inside a caller-supplied layout with fixed request-category labels and reports
 * the tapped label through ChooseListener.doItempaixu. The caller registers a listener and calls
 * init with a layout that contains list_view_paixu. Taps are ignored while no listener is set. The
 * adapter shares the list that init fills, so the row order and the reported labels stay in step.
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

public class CarXuqiuLeixingView {
	ListView brandlist;
	Context context;
	
	/**
	 * Labels in display order: indices 0 to 5 are categories and index 6 is the 'all' choice.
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
		brandlist = (ListView) view.findViewById(R.id.list_view_paixu);
		list.add(0, "求购");
		list.add(1, "汽车过户");
		list.add(2, "汽车物流");
		list.add(3, "年检");
		list.add(4, "违章处理");
		list.add(5, "其他");
		list.add(6, "全部");
		adapter =new ListAdapter(context, list);
		brandlist.setAdapter(adapter);
		brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position maps straight into the shared list, so tapping the fourth row
				// reports "年检".
				String brandname = list.get(position);
				if (listener != null) {
					listener.doItempaixu(brandname);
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
			// A row is inflated from car_paixu_list_item only when there is nothing to recycle,
			// and its TextView is kept in the tag; reused rows just get new text.
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.car_paixu_list_item,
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
