/*
 * Follows the same pattern with five labels. init looks up list_view_paixu and close_button in the
 * given root, binds the labels, and forwards a tapped label to the registered ChooseListener
 * through doItemcarage. The close button calls the listener's addone with the fixed string "3".
 * With no listener registered, row taps and the close button both do nothing.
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

public class CarPaixuViewTime {

	ListView brandlist;
	Button close_button;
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
	 * The root must contain both list_view_paixu and close_button; without close_button, the later
	 * setOnClickListener call fails with a NullPointerException.
	 */
	public void init(ViewGroup viewroot, Context con) {
		this.context = con;
		brandlist = (ListView) viewroot.findViewById(R.id.list_view_paixu);
		close_button = (Button) viewroot.findViewById(R.id.close_button);
		// Each init call inserts these five labels again at the front, so a second call leaves ten
		// rows.
		list.add(0, "默认排序");
		list.add(1, "发车时间最早");
		list.add(2, "发车时间最晚");
		list.add(3, "经停地点最多");
		list.add(4, "经停地点最少");
		adapter = new ListAdapter(context, list);
		brandlist.setAdapter((ListAdapter) adapter);
		brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
	
					String paixu = list.get(position);
					if (listener != null) {
						listener.doItemcarage(paixu);
					}
			}
		});
		// The listener is read at click time, so one registered after init still receives the
		// call.
		close_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.addone("3");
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
		 * Keeps the caller's list without copying it, so rows show its current contents.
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
		 * A recycled row reuses the TextView held in its tag, and only a new row inflates the
		 * layout.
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
