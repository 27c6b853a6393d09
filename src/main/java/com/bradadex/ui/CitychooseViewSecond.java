/*
 * Shows the cities of one province, passed in through setdata1, in a single ListView, with an
 * optional right-hand drawer listing the areas of a tapped city. A city tap either reports the
 * city through ChooseListener.doItemcity2 or, after setSelectLast(true), fills the drawer with
 * areas from SystemManager. Area taps are posted on the default EventBus as an EventBusSkip with
 * id 93. procode (the province) and ci (the last tapped city) are shared by the list, drawer and
 * "all areas" handlers, and the four municipalities are reported as the province itself.
 */
package com.bradadex.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.adapter.AreaSelectAdapter;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.Area;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地区view  包括若干listview 共用
 */

public class CitychooseViewSecond {
	Context context;
	/**
	 * Read only by AddressItemAdapter's highlight; nothing in this class changes it.
	 */
	int position1 =1;//当前选中项的位置

	private ChooseListener listener;

	private AddressItemAdapter1 adapter1;

	ListView brandlist_third;//选择城市的listView

	/**
	 * Set by setdata1; the handlers compare its name against the four municipalities, so setdata1
	 * must run before any tap.
	 */
	private SystemParam procode  = null;//用于记录选中的省code，在选中市的时候会用到
	ArrayList<SystemParam> citys;
	/**
	 * When true, a city tap opens the area drawer instead of reporting the city.
	 */
	private boolean isSelectLast = false;//是否选择市下区域
	private DrawerLayout drawerLayout;//选择市下区域布局父容器
	private LinearLayout ll_city_area;//选择市下区域布局
	private RelativeLayout rl_close_right_layout;//关闭选择区域布局
	private TextView tv_all_area,tv_city_name;
	/**
	 * This same list instance is handed to AreaSelectAdapter, so it is refilled in place with
	 * clear and addAll, and notifyDataSetChanged makes the new areas show.
	 */
	private List<Area> areaList = new ArrayList<>();
	private RecyclerView recycler_area;// 区域RecyclerView
	private AreaSelectAdapter areaSelectAdapter;// 区域适配器

	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}
	public void removeListener(){
		this.listener = null;
	}
	public void setSelectLast(boolean flag){
		isSelectLast = flag;
	}
	/**
	 * Order matters here: drawerLayout and ll_city_area are looked up before initDrawLayout uses
	 * them, and recycler_area before initRecyclerView. The city list is bound to the
	 * list_view_second id.
	 */
	public void init(ViewGroup parent,Context context){
		this.context = context;
		brandlist_third = (ListView) parent.findViewById(R.id.list_view_second);
		drawerLayout = (DrawerLayout) parent.findViewById(R.id.draw_layout);
		ll_city_area = (LinearLayout) parent.findViewById(R.id.ll_city_area);
		initDrawLayout();
		//城市名称Tv
		tv_city_name = (TextView) parent.findViewById(R.id.tv_city_name);
		//不限全部区域TV
		tv_all_area = (TextView) parent.findViewById(R.id.tv_all_area);
		//关闭区域选择布局
		rl_close_right_layout = (RelativeLayout) parent.findViewById(R.id.rl_close_right_layout);
		//区域选择列表
		recycler_area = (RecyclerView) parent.findViewById(R.id.recycler_area);
		//初始化区域RecyclerView
		initRecyclerView();
		rl_close_right_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//关闭区域选择菜单
				if(drawerLayout.isDrawerOpen(ll_city_area)){
					drawerLayout.closeDrawer(ll_city_area);
				}

			}
		});
		tv_all_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reports the last tapped city as both arguments; for a municipality, ci's code
				// and name are first overwritten with the province's, so the municipality itself
				// is reported. Nothing happens until a city has been tapped.
				if("北京市".equals(procode.getName().trim()) || "重庆市".equals(procode.getName().trim())
						|| "天津市".equals(procode.getName().trim()) || "上海市".equals(procode.getName().trim())){
					if(ci != null){
						ci.setCode(procode.getCode());
						ci.setName(procode.getName());
						listener.doItemcity2(ci,ci);
					}
				}else {
					if(ci != null){
						listener.doItemcity2(ci,ci);
					}
				}
			}
		});
		brandlist_third.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {

				// Row 0 is the head row setdata1 inserted; it reports the province as both
				// arguments, or a synthetic whole-country value with code "0" if procode is null.
				if (position == 0) {
					//点击第一个全省，传回选中的省，未选省时传回全国
					if (procode != null) {
						listener.doItemcity2(procode,procode);
					} else {
						SystemParam systemparam = new SystemParam();
						systemparam.setName("全国");
						systemparam.setCode("0");
						listener.doItemcity2(systemparam,systemparam);
					}

				} else {
					// Kept in ci so the all-areas button and the drawer title refer to this city.
					ci = citys.get(position);
					if(isSelectLast){//判断是否选择区域
						areaList.clear();
						ArrayList<Area> get_motoCitys = SystemManager.getInstance().get_motoCitys(ci.getCode());
						// With no area data, the handler returns without opening the drawer.
						if(get_motoCitys == null){
							return;
						}
						if(!drawerLayout.isDrawerOpen(ll_city_area)){
							//如果区域选择布局未打开则先打开布局
							drawerLayout.openDrawer(ll_city_area);
						}
						// Every area is stamped with the tapped city's name, and areas whose code
						// is "1" also get a fixed type label, before they are copied into
						// areaList.
						for(int i = 0; i < get_motoCitys.size(); i++){
							if("1".equals(get_motoCitys.get(i).getCode())){
								get_motoCitys.get(i).setType("二手车市场");
							}
							get_motoCitys.get(i).setCityName(ci.getName());
						}
						tv_city_name.setText(ci.getName());
						areaList.addAll(get_motoCitys);
						areaSelectAdapter.notifyDataSetChanged();
					}else {
						// Without area selection, a municipality reports its province as both
						// arguments, and any other city reports itself.
						if("北京市".equals(procode.getName().trim()) || "重庆市".equals(procode.getName().trim())
								|| "天津市".equals(procode.getName().trim()) || "上海市".equals(procode.getName().trim())){
							listener.doItemcity2(procode,procode);
						}else {
							listener.doItemcity2(ci,ci);
						}
					}
				}

			}
		});
	}
	/**
	 * An area tap closes the drawer, then posts the Area; for a municipality, the Area's city name
	 * and id are first replaced with the province's.
	 */
	private void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recycler_area.setLayoutManager(layoutManager);
		//设置区域选择适配器
		areaSelectAdapter = new AreaSelectAdapter(context, areaList);
		recycler_area.setAdapter(areaSelectAdapter);
		//区域条目点击事件
		areaSelectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				if(drawerLayout.isDrawerOpen(ll_city_area)){
					//关闭区域选择菜单
					drawerLayout.closeDrawer(ll_city_area);
				}
				if(procode != null && ("北京市".equals(procode.getName().trim()) || "重庆市".equals(procode.getName().trim())
						|| "天津市".equals(procode.getName().trim()) || "上海市".equals(procode.getName().trim()))){//直辖市特殊处理
					Area area = areaList.get(position);
					area.setCityName(procode.getName());
					area.setCityid(procode.getCode());
					EventBus.getDefault().post(new EventBusSkip<>(93, area));
				}else {
					EventBus.getDefault().post(new EventBusSkip<>(93, areaList.get(position)));
				}

			}
		});
	}
	private void initDrawLayout() {
		// The drawer is locked closed so it can't be swiped open; it opens only when code calls
		// openDrawer. Once open it is unlocked so it can be swiped shut, and it is locked again on
		// close.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerSlide(View arg0, float arg1) {

			}

			@Override
			public void onDrawerStateChanged(int arg0) {

			}

			@Override
			public void onDrawerOpened(View panel) {
				//侧滑栏打开屏蔽外部页面的焦点
				panel.setClickable(true);
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

			}

			@Override
			public void onDrawerClosed(View arg0) {
				//侧滑栏关闭释放外部页面的焦点
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
		});
		//设置遮罩颜色为透明
		drawerLayout.setScrimColor(Color.TRANSPARENT);
	}

	/**
	 * Last tapped city; null until the first tap on a city below the head row.
	 */
	private SystemParam ci;
	/**
	 * City list adapter; it keeps the list passed in and has no highlight.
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
	 * Province-style adapter that paints the row at position1 with the choose colour and all other
	 * rows white.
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
	 * Stores the province, loads its cities, and always inserts a code "0" head row, whatever the
	 * flags. Example: a province with no cities shows a single "全市" row, and tapping it reports
	 * the province. Each call replaces the list's adapter.
	 */
	public void setdata1(SystemParam procode) {
		this.procode = procode;
		citys = SystemManager.getInstance().getCitys(procode.getCode(), true);
		if (citys.size() == 0) {
			citys.add(0, new SystemParam("0","全市"));
		} else {
			citys.add(0, new SystemParam("0","全省"));
		}
		adapter1=new AddressItemAdapter1(context,citys);
		brandlist_third.setAdapter(adapter1);
	}

}
