/*
 * Builds a single-choice list of vehicle types inside a caller-supplied layout and reports the
 * tapped label to a registered ChooseListener. init must run first: it finds the ListView and
 * close button in the given ViewGroup, fills the shared list with a leading "不限" entry followed by
 * ten types, and binds an inner adapter that renders each string through a recycled row view. Item
 * taps and the close button both call doItempaixu on the listener that regiestListener sets and
 * removeListener clears.
 */
package com.bradadex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;

import java.util.ArrayList;
import java.util.List;

public class CarChexingView {
	private Button close_button;
	private BaseAdapter adapter;
	/**
	 * Backs both the adapter and the item click handler, so a clicked position indexes the same
	 * string that row displays.
	 */
	private List<String> list = new ArrayList<String>();
	Context context;
	ListView brandlist;
	private ChooseListener listener;
	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}
	public void removeListener(){
		listener = null;
	}
	public void init(ViewGroup view, final Context context) {
		this.context = context;
		brandlist = (ListView)view.findViewById(R.id.list_view_paixu);
		close_button = (Button)view.findViewById(R.id.close_button);
		// The button starts hidden, but its click handler is still attached below.
		close_button.setVisibility(View.GONE);
		close_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.doItempaixu("关闭");
			}
		});
		
		
		String[] prices = new String[]{"1","2","3","4","5","6","7","8","9","10"};
		String[] types = new String[]{"轿车","SUV","跑车","商务车", "面包车","客车","货车","皮卡","摩托车","工程车"};
		// Indices 0 to 10 give eleven rows: "不限" at position 0, then types[0] to types[9] at
		// positions 1 to 10, so a tap on position 3 reports types[2].
		list.add(0, "不限");
		list.add(1, types[0]);
		list.add(2, types[1]);
		list.add(3, types[2]);
		list.add(4, types[3]);
		list.add(5, types[4]);
		list.add(6, types[5]);
		list.add(7, types[6]);
		list.add(8, types[7]);
		list.add(9, types[8]);
		list.add(10, types[9]);
		adapter = new ListAdapter(context, list);
		brandlist.setAdapter(adapter);
		brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position,  long id) {
				// Because this reads the list the adapter renders, position 0 yields "不限". The
				// null check makes taps after removeListener do nothing.
				final String value = list.get(position);
				if (listener != null) {
					listener.doItempaixu(value);
				}				
			}
		});
	}
    /**
     * Holds the list reference it is given, so the list filled in init drives both getCount and
     * each row's text.
     */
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
            // Rows have no ids of their own, so the position doubles as the id.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when the ListView has none to recycle. A recycled row
            // reuses the TextView cached in its tag, which avoids repeating findViewById on every
            // scroll.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.car_paixu_list_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.alpha_paixu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
           final  String name  = listpaixu.get(position);
            holder.name.setText(name);

            return convertView;
        }
        /**
         * Caches the row's label view so that a recycled row can be refilled without another
         * lookup.
         */
        private class ViewHolder {
            TextView name;
        }
    }
}
