/*
 * Drives a two-column region picker: the left ListView shows provinces from SystemManager and the
 * right one shows the cities of the tapped province, with each choice reported to a registered
 * ChooseListener. The expected call order is regiestListener, then setting iswuliu, then init,
 * then setdata, and setdata1 runs on each province tap. procode, citys and position1 are shared
 * between the two click handlers and the adapters. isshow decides whether row 0 of each list is a
 * synthetic "whole country" or "whole province" entry.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;

/**
 * 选择地区view  包括若干listview
 */

public class CitychooseView {
	Context context;
	/**
	 * Row index that AddressItemAdapter paints with the choose colour; it starts at 1 so the first
	 * real province is highlighted before any tap, since row 0 may be the whole-country row.
	 */
	public  int position1 =1;//当前选中的省的位置
	private ChooseListener listener;
	private AddressItemAdapter adapter;
	private AddressItemAdapter1 adapter1;
	ListView brandlist_second,brandlist_third;
	/**
	 * Stays null until a province is tapped; while null, row 0 of the city list reports a
	 * synthetic whole-country value with code "0".
	 */
	private SystemParam procode  = null;//用于记录选中的省code，在选中市的时候会用到
	/**
	 * Rebuilt by setdata1; its indexes match the right list's rows, including any inserted head
	 * row.
	 */
	ArrayList<SystemParam> citys;
	ArrayList<SystemParam> source;
	/**
	 * Must be set before init, because init only looks up and wires close_button when this is
	 * true.
	 */
	public  boolean iswuliu = false;//标识是否是物流发货地选择页
	public  boolean isshow = true;//标识是否带全国选择 true  表示带  false表示不带
	Button close_button;
	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}
	public void removeListener(){
		this.listener = null;
	}
	/**
	 * The parent must contain list_view_second and list_view_third, plus close_button when iswuliu
	 * is set; the stored context is later used by setdata and setdata1 to build adapters, so init
	 * must come first.
	 */
	public void init(ViewGroup parent,Context context){
		this.context = context;
		brandlist_second=(ListView) parent.findViewById(R.id.list_view_second);
		brandlist_third=(ListView) parent.findViewById(R.id.list_view_third);
		
		brandlist_third.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				// City taps are dropped entirely when no listener is registered.
				if(listener == null){
					return;
				}
				// With isshow, row 0 is the head row that setdata1 inserted, so real cities start
				// at index 1; without it, positions map straight onto citys.
				if(isshow){
					if(position == 0){
						//点击第一个全省，传回选中的省，未选省时传回全国
						if(procode != null){
							listener.doItemcity(procode);
						}else{
							SystemParam systemparam = new SystemParam();
							systemparam.setName("全国");
							systemparam.setCode("0");
							listener.doItemcity(systemparam);
						}
						
					}else{
						// An ordinary city fires both callbacks: doItemcity with the city alone,
						// then doItemcity2 with the province and the city.
						SystemParam systemparam = citys.get(position);
						listener.doItemcity(systemparam);
						listener.doItemcity2(procode, systemparam);
					}
					
				}else{
					SystemParam systemparam = citys.get(position);
					listener.doItemcity(systemparam);
					listener.doItemcity2(procode, systemparam);
				}
			}
		});
		brandlist_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				if(isshow){
					if(position == 0){
						//点击第一个全国
						if(listener != null){
							SystemParam systemparam = new SystemParam();
							systemparam.setName("全国");
							systemparam.setCode("0");
							listener.doItemcity(systemparam);
						}
					}else{
						// The highlight moves before cities load: position1 changes, then
						// notifyDataSetChanged redraws the province rows.
						position1=position;
						adapter.notifyDataSetChanged();

						SystemParam mSourceEntity = source.get(position);
						procode = mSourceEntity;
						setdata1(mSourceEntity.getCode());
					}
				}else{
					SystemParam mSourceEntity = source.get(position);
					if(mSourceEntity != null){
						//直辖市直接传回，其他省加载下属城市
						if(mSourceEntity.getName().trim().equals("北京市") || mSourceEntity.getName().trim().equals("天津市")
								|| mSourceEntity.getName().trim().equals("上海市") || mSourceEntity.getName().trim().equals("重庆市")){
							if(listener != null){
								listener.doItemcity2(mSourceEntity,null);
							}
						}else{
							position1=position;
							adapter.notifyDataSetChanged();
							procode = mSourceEntity;
							setdata1(mSourceEntity.getCode());
						}
					}


				}
			}
		});

		// The close button reports "2" through addone.
		if(iswuliu){
			close_button = (Button) parent.findViewById(R.id.close_button);
			close_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null){
						listener.addone("2");
					}
				}
			});

		}
	}
	
	
	/**
	 * Province adapter; it holds the list passed in, so setdata's rename of element 0 shows in row
	 * 0.
	 */
	public class AddressItemAdapter extends BaseAdapter {

		private static final String TAG ="AddressItemAdapter";

		private ArrayList<SystemParam> source = new ArrayList<SystemParam>();

		private LayoutInflater mInflater;

		public class ViewHolder {
			public TextView title;
			public RelativeLayout zhengti_layout;
		}
		

		public AddressItemAdapter(Context context, ArrayList<SystemParam> source) {
			mInflater = LayoutInflater.from(context);
			this.source = source;
		}

		public AddressItemAdapter(Context context) {
			this(context, new ArrayList<SystemParam>());
		}

		public void add(SystemParam item) {
			source.add(item);
		}

		public void add(ArrayList<SystemParam> source) {
			this.source.addAll(source);
		}

		@Override
		public int getCount() {
			return source.size();
		}

		@Override
		public Object getItem(int position) {
			if (position >= getCount()) {
				return null;
			}
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.address_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.address);
				holder.zhengti_layout = (RelativeLayout) convertView.findViewById(R.id.zhengti_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final SystemParam item = source.get(position);
			holder.title.setText(item.getName());
			// Example: after a tap on row 3, position1 is 3, so only row 3 gets the choose colour;
			// the other rows are set back to white because recycled views may still carry it.
			if (position == position1) {
				// 选中的Item改变背景色
				holder.zhengti_layout.setBackgroundResource(R.color.choose);
				
			} else {
				holder.zhengti_layout.setBackgroundResource(R.color.white);
				
			}
			
			return convertView;
		}
	}
	/**
	 * City adapter for the right list; same recycling as above but with no highlight.
	 */
	public class AddressItemAdapter1 extends BaseAdapter {

		private static final String TAG ="AddressItemAdapter";

		private ArrayList<SystemParam> source = new ArrayList<SystemParam>();

		private LayoutInflater mInflater;

		public class ViewHolder {
			public TextView title;
		}
		

		public AddressItemAdapter1(Context context, ArrayList<SystemParam> source) {
			mInflater = LayoutInflater.from(context);
			this.source = source;
		}

		public AddressItemAdapter1(Context context) {
			this(context, new ArrayList<SystemParam>());
		}

		public void add(SystemParam item) {
			source.add(item);
		}

		public void add(ArrayList<SystemParam> source) {
			this.source.addAll(source);
		}

		@Override
		public int getCount() {
			return source.size();
		}

		@Override
		public Object getItem(int position) {
			if (position >= getCount()) {
				return null;
			}
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.address_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.address);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final SystemParam item = source.get(position);
			holder.title.setText(item.getName());

			return convertView;
		}
	}
	
	/**
	 * Provinces load only on the first call; later calls just update isshow and keep the existing
	 * adapter. When isshow is true and the list is not empty, element 0 of the list from
	 * SystemManager is renamed to whole country.
	 */
	public void setdata(boolean isshow) {
		this.isshow = isshow;
		if(adapter == null){
			source = SystemManager.getInstance().getProvinces();
			if(this.isshow && source.size()>0){
				source.get(0).setName("全国");
			}
			adapter=new AddressItemAdapter(context,source);
			brandlist_second.setAdapter(adapter);
		}
	}
	/**
	 * With isshow, setdata1 inserts a code "0" head row: "全市" when the province has no cities,
	 * otherwise "全省". Example: a province with 12 cities yields 13 rows, and a tap on row 5 reads
	 * citys.get(5), the fifth city. Each call builds a new adapter that replaces the previous
	 * list.
	 */
	public void setdata1(String code) {
		citys = SystemManager.getInstance().getCitys(code, true);
		if (isshow) {//没有下属城市时为全市，否则为全省
			if (citys.size() == 0) {
				citys.add(0, new SystemParam("0","全市"));
			} else {
				citys.add(0, new SystemParam("0","全省"));
			}
		}
		adapter1=new AddressItemAdapter1(context,citys);
		brandlist_third.setAdapter(adapter1);
	}

}
