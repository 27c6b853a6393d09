/*
 * Shows a province list topped by a header row for the current location and past search records,
 * and lets the user pick one province or, in multi-select mode, up to five. It can also open a
 * side drawer that lists the areas of a chosen city. init binds the views, sidebar and drawer and
 * must run before setdata, which loads the provinces once and builds the adapter. Picks leave
 * through the registered ChooseListener, while an area tapped in the drawer is posted on the
 * default EventBus. Selection state lives in isCheckMap, keyed by SystemParam code, and the
 * adapter updates checknum, checkcityname and checkfirst from it.
 */
package com.bradadex.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.AreaSelectAdapter;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.Area;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;
import com.bradadex.task.Sidebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CitychooseViewDuoxuan {
	/**
	 * Replaced wholesale by setdata on first load and by setIsCheckMap. getView and the row click
	 * handler read and write it by SystemParam code.
	 */
	public Map<String, Boolean> isCheckMap=new HashMap<String, Boolean>();//所有省的编码与是否被选中的Map集合
	/**
	 * True while multi-select mode is on. getView then shows checkboxes, and a province tap
	 * toggles its check instead of reporting a single pick.
	 */
	public boolean checkall=false;
	public AddressItemAdapter adapter;
	ListView brandlist_second;
	/**
	 * Name of the most recently checked province. When that one is unchecked it falls back to the
	 * first still-checked entry in list order, and it becomes empty once nothing is checked.
	 */
	public String checkfirst = "";
	/**
	 * Static, so every instance shares one count. getView recounts it from isCheckMap before each
	 * province row is drawn, and the click handler uses it to cap checks at five.
	 */
	public static int checknum = 0;
	/**
	 * Names of the checked provinces joined by "/", rebuilt in getView.
	 */
	public String checkcityname = "";
	private DrawerLayout drawerLayout;
	private LinearLayout ll_city_area;
	private TextView tv_city_name;
	private TextView tv_all_area;
	private RelativeLayout rl_close_right_layout;
	private RecyclerView recycler_area;
	ArrayList<SystemParam> source;
	ArrayList<SystemParam> citys;
	Context context;
	private ChooseListener listener;
	private Sidebar sidebar;
	private TextView floating_header;
	private AreaSelectAdapter areaSelectAdapter;
	private boolean isduoxuan=true;//是否需要多选
	private boolean isSelectLast=false;//是否可以选择上一个
	private List<Area> areaList=new ArrayList<>();
	/**
	 * Name and code of the city whose area drawer was last requested. The all-areas button reports
	 * them, and the drawer's item handler stamps them onto municipality areas.
	 */
	private String clickCityName="";
	private String clickCityCode="";
	/**
	 * Clears every check while keeping all codes as keys in isCheckMap, leaves multi-select mode,
	 * and redraws the list only if it has been built.
	 */
	public void deletechoose(){
		checkfirst ="";
		checknum = 0;
		checkcityname = "";
		checkall = false;
		 for (Map.Entry<String, Boolean> entry : isCheckMap.entrySet()) {
				entry.setValue(false);
			}
		 if (adapter != null) {
			 adapter.notifyDataSetChanged();
		}
	}
	/**
	 * 设置是否多选
	 * @param isduoxuan
	 */
	public void setDuoxuan(boolean isduoxuan){
		// adapter is used here without a null check, so this call must follow setdata.
		this.isduoxuan=isduoxuan;
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 设置选中的城市和地区
	 * @param isCheckMap
	 */
	public void setIsCheckMap(Map<String, Boolean> isCheckMap) {
		// The caller's map is kept by reference, so later changes to it show on the next redraw.
		// setdata replaces this map when it first builds the adapter, so a map set before that is
		// discarded.
		this.isCheckMap = isCheckMap;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	public  void regiestListener(ChooseListener listener){
		this.listener = listener;
	}
	public void removeListener(){
		this.listener = null;
	}
	/**
	 * Binds views from vg and must run before setdata, which attaches its adapter to the
	 * brandlist_second found here.
	 */
	public void init(ViewGroup vg,Context context) {
		this.context = context;
		brandlist_second = (ListView) vg.findViewById(R.id.list_view_second);
		sidebar = (Sidebar) vg.findViewById(R.id.sidebar);
		floating_header = (TextView) vg.findViewById(R.id.floating_header);
		sidebar.setTextView(floating_header);
		// 设置右侧触摸监听
		sidebar.setOnTouchingLetterChangedListener(new Sidebar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					brandlist_second.setSelection(position);
				}

			}
		});
		initAreaList(vg);
	}
	
	/**
	 * 是否可以选择上一级地区
	 * @param isSelectLast
	 */
	public void setSelectArea(boolean isSelectLast){
		this.isSelectLast=isSelectLast;
	}
	/**
	 * 初始化地区列表
	 * @param vg
	 */
	private void initAreaList(ViewGroup vg) {
		// ll_city_area is the drawer panel that every open, close and isDrawerOpen call below
		// targets.
		drawerLayout = (DrawerLayout) vg.findViewById(R.id.draw_layout);
		ll_city_area = (LinearLayout) vg.findViewById(R.id.ll_city_area);
		initDrawLayout();

		tv_city_name = (TextView) vg.findViewById(R.id.tv_city_name);
		tv_all_area = (TextView) vg.findViewById(R.id.tv_all_area);
		rl_close_right_layout = (RelativeLayout) vg.findViewById(R.id.rl_close_right_layout);
		recycler_area = (RecyclerView) vg.findViewById(R.id.recycler_area);
		initRecyclerView();
		// Closing is guarded by isDrawerOpen, so a tap while the drawer is already shut does
		// nothing.
		rl_close_right_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (drawerLayout.isDrawerOpen(ll_city_area)) {
					drawerLayout.closeDrawer(ll_city_area);
				}
			}
		});

		tv_all_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (drawerLayout.isDrawerOpen(ll_city_area)) {
					drawerLayout.closeDrawer(ll_city_area);
				}
				// Reports the whole city rather than one area: a single SystemParam, built from
				// the last clicked city, is passed as both arguments. Any exception from the
				// listener is swallowed, so the tap cannot bring down the view.
				if (listener!=null) {
					try {
						SystemParam param = new SystemParam();
						param.setName(clickCityName);
						param.setCode(clickCityCode);
						listener.doItemcity2(param, param);
					} catch (Exception e) {
					}

				}
			}
		});

	}

	/**
	 * The recycler adapter wraps areaList itself, so getAreaListData refills that list in place
	 * and then only needs notifyDataSetChanged.
	 */
	private void initRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		recycler_area.setLayoutManager(linearLayoutManager);
		areaSelectAdapter = new AreaSelectAdapter(context, areaList);
		recycler_area.setAdapter(areaSelectAdapter);
		areaSelectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int i) {
				if (drawerLayout.isDrawerOpen(ll_city_area)) {
					drawerLayout.closeDrawer(ll_city_area);
				}

				// For the four municipalities, getAreaListData loaded areas under a substituted
				// sub-city code. The chosen Area is therefore stamped with the municipality's own
				// name and code before posting; other cities post the Area unchanged. Both paths
				// post an EventBusSkip carrying 93 and the Area.
				if ("北京市".equals(clickCityName.trim())||
						"重庆市".equals(clickCityName.trim())||"天津市".equals(clickCityName.trim())||
						"上海市".equals(clickCityName.trim())){
					Area area = areaList.get(i);
					area.setCityName(clickCityName);
					area.setCityid(clickCityCode);
					EventBus.getDefault().post(new EventBusSkip<Area>(93,area));
				}else {
					EventBus.getDefault().post(new EventBusSkip<Area>(93,areaList.get(i)));
				}
			}
		});
	}

	/**
	 * Keeps the drawer locked shut so swipes cannot open it; only openDrawer in getAreaListData
	 * does. Once open it unlocks so the user can swipe it closed, and closing locks it again.
	 */
	private void initDrawLayout() {
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View view, float v) {

			}

			@Override
			public void onDrawerOpened(View view) {
				// A clickable panel consumes its own touches, so taps on empty drawer space do not
				// fall through to the province list under it.
				view.setClickable(true);
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);


			}

			@Override
			public void onDrawerClosed(View view) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

			}

			@Override
			public void onDrawerStateChanged(int i) {

			}
		});

		// A transparent scrim leaves the list behind the drawer undimmed.
		drawerLayout.setScrimColor(Color.TRANSPARENT);
	}

	/**
	 * The body runs only while adapter is null, so later calls change nothing. The first fetched
	 * province is overwritten as 全国 with code "0" and pinyin "*", then a blank entry is inserted
	 * before it. Example: fetched [P1, P2] becomes [blank, 全国 (was P1), P2]. An empty fetch
	 * inserts nothing, leaving getCount at 0.
	 */
	public void setdata(boolean isIMoto){
		if (adapter == null) {
			source = SystemManager.getInstance().getProvinces();
			if (source.size()>0) {
				SystemParam model =source.get(0);
				model.setName("全国");
				model.setCode("0");
				model.setPinyin("*");
				// The blank entry at index 0 backs the header row: getView draws position 0
				// without reading it, and getPositionForSection starts past it.
				source.add(0, new SystemParam());
			}
			// Every code starts unchecked, and any map given earlier through setIsCheckMap is
			// dropped here.
			isCheckMap=new HashMap<String, Boolean>();
			for (int i = 0; i < source.size(); i++) {
				isCheckMap.put(source.get(i).getCode(), false);
			}
			adapter = new AddressItemAdapter(context, source);
			brandlist_second.setAdapter(adapter);
		}
	}

	/**
	 * 获取地区列表
	 * @param cityId
	 */
	private void getAreaListData(String cityId,String cityName){
		// Names containing 省 or 自治区 are not drilled into. They go straight to doItemcity and the
		// drawer stays as it was.
		if (cityName.contains("省")||cityName.contains("自治区")) {
			if (listener!=null) {
				SystemParam param = new SystemParam();
				param.setName(cityName);
				param.setCode(cityId);
				listener.doItemcity(param);
			}
			return;
		}
		if ("北京市".equals(cityName.trim())||
				"上海市".equals(cityName.trim())||"天津市".equals(cityName.trim())||
				"重庆市".equals(cityName.trim())) {
			// Municipality areas are fetched under the municipality's first sub-city, so cityId is
			// swapped for that code when getCitys returns any entries; otherwise the original code
			// is kept.
			List<SystemParam> citys = SystemManager.getInstance().getCitys(cityId, true);
			if (citys!=null && citys.size() > 0) {
				cityId = citys.get(0).getCode();
			}
		}
		// The list is cleared before the fetch, so on a null result areaList stays empty and the
		// drawer is not opened.
		areaList.clear();
		ArrayList<Area> aliq = SystemManager.getInstance().get_motoCitys(cityId);
		if (aliq == null) {
			return;
		}
		if (!drawerLayout.isDrawerOpen(ll_city_area)) {
			drawerLayout.openDrawer(ll_city_area);
		}

		// Areas with code "1" get the type label 二手车市场. Every area is tagged with the requested
		// city name, even when cityId was swapped above.
		for (int i = 0; i < aliq.size(); i++) {
			if ("1".equals(aliq.get(i).getCode())) {
				aliq.get(i).setType("二手车市场");
			}
				aliq.get(i).setCityName(cityName);
		}
		tv_city_name.setText(cityName);

		// Appending to the same list object the recycler adapter holds, then notifying, refreshes
		// the drawer's contents.
		areaList.addAll(aliq);
		areaSelectAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Position 0 is the header row (location, search entry, search records) and position 1 is 全国,
	 * which carries the multi-select toggle. Provinces follow from position 2. Both row kinds come
	 * from one layout whose sections are shown or hidden per position.
	 */
	public class AddressItemAdapter extends BaseAdapter {
		private static final String TAG = "AddressItemAdapter";
		private LayoutInflater mInflater;
		/**
		 * Replaced by the constructor's list, which setdata passes in as its own source field, so
		 * the add methods grow the outer list too.
		 */
		private ArrayList<SystemParam> source = new ArrayList<SystemParam>();

		public AddressItemAdapter(Context context) {
			this(context, new ArrayList<SystemParam>());
		}

		public AddressItemAdapter(Context context, ArrayList<SystemParam> source) {
			mInflater = LayoutInflater.from(context);
			this.source = source;
		}

		/**
		 * 
		 * @param item
		 *            要增加的项目
		 */
		public void add(SystemParam item) {
			// Neither add method notifies, so callers must call notifyDataSetChanged themselves.
			source.add(item);
		}

		/**
		 * 将一个ArrayList中的数据追加到本Adapter中
		 * 
		 * @param items
		 */
		public void add(ArrayList<SystemParam> items) {
			source.addAll(items);
		}

		@Override
		public int getCount() {
			return source.size();
		}

		/**
		 * Scans from 1, skipping the blank header entry, and returns the first row whose
		 * upper-cased pinyin starts with section, or -1. Every entry from 1 on needs a non-empty
		 * pinyin, since charAt(0) is read. Example: section '*' matches 全国 at position 1, because
		 * setdata gave it pinyin "*".
		 */
		public int getPositionForSection(int section) {
			for (int i = 1; i < getCount(); i++) {
				char firstChar = source.get(i).getPinyin().toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;

		}

		@Override
		public Object getItem(int position) {
			// Positions at or past the end yield null instead of throwing.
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled views can be reused for any position, which is why each branch below sets
			// the newchoosecity and zhengti_layout visibility itself.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.address_itemduoxuan, null);
				holder.title = (TextView) convertView.findViewById(R.id.address);
				holder.zhengti_layout = (RelativeLayout) convertView.findViewById(R.id.zhengti_layout);
				holder.newchoosecity = (LinearLayout) convertView.findViewById(R.id.newchoosecity);
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.al = (RelativeLayout) convertView.findViewById(R.id.al);
				holder.duoxuanlayout = (RelativeLayout) convertView.findViewById(R.id.duoxuanlayout);
				holder.duoxuantext = (TextView) convertView.findViewById(R.id.duoxuantext);
				holder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox);

				//搜索记录zhentitotallayout
				holder.searlayout = (RelativeLayout) convertView.findViewById(R.id.searlayout);
				holder.liulanglishilayout = (RelativeLayout) convertView.findViewById(R.id.liulanglishilayout);
				holder.removelayout = (RelativeLayout) convertView.findViewById(R.id.removelayout);
				holder.zhentitotallayout = (LinearLayout) convertView.findViewById(R.id.zhentitotallayout);
				holder.sousuojilu1 = (RelativeLayout) convertView.findViewById(R.id.sousuojilu1);
				holder.sousuojilu1text = (TextView) convertView.findViewById(R.id.sousuojilu1text);
				holder.sousuojilu2 = (RelativeLayout) convertView.findViewById(R.id.sousuojilu2);
				holder.sousuojilu2text = (TextView) convertView.findViewById(R.id.sousuojilu2text);
				holder.sousuojilu3 = (RelativeLayout) convertView.findViewById(R.id.sousuojilu3);
				holder.sousuojilu3text = (TextView) convertView.findViewById(R.id.sousuojilu3text);
				holder.totallayout = (LinearLayout) convertView.findViewById(R.id.totallayout);
				holder.sousuojilu4 = (RelativeLayout) convertView.findViewById(R.id.sousuojilu4);
				holder.sousuojilu4text = (TextView) convertView.findViewById(R.id.sousuojilu4text);
				holder.sousuojilu5 = (RelativeLayout) convertView.findViewById(R.id.sousuojilu5);
				holder.sousuojilu5text = (TextView) convertView.findViewById(R.id.sousuojilu5text);
				holder.sousuojilu6 = (RelativeLayout) convertView.findViewById(R.id.sousuojilu6);
				holder.sousuojilu6text = (TextView) convertView.findViewById(R.id.sousuojilu6text);

				//定位
				holder.locationlayout = (RelativeLayout) convertView.findViewById(R.id.locationlayout);
				holder.retrylocation = (RelativeLayout) convertView.findViewById(R.id.retrylocation);

				holder.locationlayout1 = (RelativeLayout) convertView.findViewById(R.id.locationlayout1);
				holder.locationtext = (TextView) convertView.findViewById(R.id.locationtext);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (position==0) {
				//设置定位部分
				holder.sousuojilu1.setVisibility(View.INVISIBLE);
				holder.sousuojilu2.setVisibility(View.INVISIBLE);
				holder.sousuojilu3.setVisibility(View.INVISIBLE);
				holder.sousuojilu4.setVisibility(View.INVISIBLE);
				holder.sousuojilu5.setVisibility(View.INVISIBLE);
				holder.sousuojilu6.setVisibility(View.INVISIBLE);
				// Shows the city name kept statically on MainTabActivity; concatenating with ""
				// turns a null name into the text "null".
				holder.locationtext.setText("" + MainTabActivity.mcityName);
				holder.locationlayout1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// With isSelectLast set, the located city opens the area drawer and is
						// remembered for the all-areas button. Otherwise it is reported at once
						// through doItemcity2, with one SystemParam in both arguments.
						if (isSelectLast) {
							clickCityCode=MainTabActivity.citycode + "";
							clickCityName=MainTabActivity.mcityName + "";
							getAreaListData(MainTabActivity.citycode + "", MainTabActivity.mcityName );
						}else {
							if (null!=listener) {
								try {
									SystemParam param = new SystemParam();
									param.setName(MainTabActivity.mcityName);
									param.setCode(MainTabActivity.citycode + "");
									listener.doItemcity2(param, param);
								} catch (Exception e) {
								}

							}
						}
					}
				});
				holder.newchoosecity.setVisibility(View.VISIBLE);
				holder.zhengti_layout.setVisibility(View.GONE);
				holder.searlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener!=null) {
							// The search row only notifies the listener, passing the label 城市搜索.
							listener.canceldelete("城市搜索");
						}
					}
				});
				holder.removelayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Emptying the stored records and redrawing makes the records section hide
						// on the next getView.
						context.getSharedPreferences("history_shaixuan", Context.MODE_PRIVATE).edit().putString("historycity", "").commit();
							AddressItemAdapter.this.notifyDataSetChanged();
					}
				});
					//搜索历史记录
					String historycity = context.getSharedPreferences("history_shaixuan", Context.MODE_PRIVATE).getString("historycity", "");
					// Records are stored as one comma-separated string of name-code entries and
					// reversed here, so the last stored entry is shown first. Example: "A-1,B-2"
					// gives [B-2, A-1], and slot 1 shows "B".
					ArrayList<String>list=new ArrayList<String>();
					if (!TextUtils.isEmpty(historycity)) {
						String[] split = historycity.split(",");
						int totalnumber=split.length;
						for (int i = split.length-1; i >=0; i--) {
							list.add(split[i]);
						}
					}
					// With no entries, both the records title and its grid are hidden.
					if (list.size()<=0) {
						holder.liulanglishilayout.setVisibility(View.GONE);
						holder.zhentitotallayout.setVisibility(View.GONE);
					}else {
						holder.liulanglishilayout.setVisibility(View.VISIBLE);
						holder.zhentitotallayout.setVisibility(View.VISIBLE);
						// Only the first six entries get slots, since no branch matches an index
						// above 5. The try around each slot keeps a malformed entry from stopping
						// the rest of the row.
						for (int i = 0; i < list.size(); i++) {
							try {
								if (i==0) {
									// The entry is captured for the click handler, which splits it
									// on "-" into name and code. An entry without a code throws
									// inside the handler's try, so that tap neither opens the
									// drawer nor reports a city.
									String tempstr=list.get(i);
									holder.sousuojilu1text.setText(list.get(i).split("-")[0]);
									holder.sousuojilu1.setVisibility(View.VISIBLE);
									holder.sousuojilu1.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Same choice as the location row: with isSelectLast
											// the entry opens the area drawer, otherwise it goes
											// to doItemcity2.
											if (isSelectLast) {
												try {
													clickCityName=tempstr.split("-")[0];
													clickCityCode=tempstr.split("-")[1];
													getAreaListData(tempstr.split("-")[1],tempstr.split("-")[0]);
												} catch (Exception e) {
												}

											}else {
												if (null!=listener) {
													try {
														SystemParam param = new SystemParam();
														param.setName(tempstr.split("-")[0]);
														param.setCode(tempstr.split("-")[1]);
														listener.doItemcity2(param, param);
													} catch (Exception e) {
													}

												}
											}
										}
									});
								}else if (i==1) {
									// Slots 2 to 6 repeat slot 1's handling on their own views.
									String tempstr=list.get(i);
									holder.sousuojilu2text.setText(list.get(i).split("-")[0]);
									holder.sousuojilu2.setVisibility(View.VISIBLE);
									holder.sousuojilu2.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (isSelectLast) {
												try {
													clickCityName=tempstr.split("-")[0];
													clickCityCode=tempstr.split("-")[1];
													getAreaListData(tempstr.split("-")[1],tempstr.split("-")[0]);
												} catch (Exception e) {
												}

											}else {
												if (null!=listener) {
													try {
														SystemParam param = new SystemParam();
														param.setName(tempstr.split("-")[0]);
														param.setCode(tempstr.split("-")[1]);
														listener.doItemcity2(param, param);
													} catch (Exception e) {
													}

												}
											}
										}
									});
								}else if (i==2) {
									String tempstr=list.get(i);
									holder.sousuojilu3text.setText(list.get(i).split("-")[0]);
									holder.sousuojilu3.setVisibility(View.VISIBLE);
									holder.sousuojilu3.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (isSelectLast) {
												try {
													clickCityName=tempstr.split("-")[0];
													clickCityCode=tempstr.split("-")[1];
													getAreaListData(tempstr.split("-")[1],tempstr.split("-")[0]);
												} catch (Exception e) {
												}
											}else {
												if (null!=listener) {
													try {
														SystemParam param = new SystemParam();
														param.setName(tempstr.split("-")[0]);
														param.setCode(tempstr.split("-")[1]);
														listener.doItemcity2(param, param);
													} catch (Exception e) {
													}

												}
											}
										}
									});
								}else if (i==3) {
									String tempstr=list.get(i);
									// Slots 4 to 6 sit in a second line, totallayout, which is
									// shown as soon as a fourth entry exists.
									holder.totallayout.setVisibility(View.VISIBLE);
									holder.sousuojilu4text.setText(list.get(i).split("-")[0]);
									holder.sousuojilu4.setVisibility(View.VISIBLE);
									holder.sousuojilu4.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (isSelectLast) {
												try {
													clickCityName=tempstr.split("-")[0];
													clickCityCode=tempstr.split("-")[1];
													getAreaListData(tempstr.split("-")[1],tempstr.split("-")[0]);
												} catch (Exception e) {
												}
											}else {
												if (null!=listener) {
													try {
														SystemParam param = new SystemParam();
														param.setName(tempstr.split("-")[0]);
														param.setCode(tempstr.split("-")[1]);
														listener.doItemcity2(param, param);
													} catch (Exception e) {
													}

												}
											}
										}
									});
								}else if (i==4) {
									String tempstr=list.get(i);
									holder.totallayout.setVisibility(View.VISIBLE);
									holder.sousuojilu5text.setText(list.get(i).split("-")[0]);
									holder.sousuojilu5.setVisibility(View.VISIBLE);
									holder.sousuojilu5.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (isSelectLast) {
												try {
													clickCityName=tempstr.split("-")[0];
													clickCityCode=tempstr.split("-")[1];
													getAreaListData(tempstr.split("-")[1],tempstr.split("-")[0]);
												} catch (Exception e) {
												}
											}else {
												if (null!=listener) {
													try {
														SystemParam param = new SystemParam();
														param.setName(tempstr.split("-")[0]);
														param.setCode(tempstr.split("-")[1]);
														listener.doItemcity2(param, param);
													} catch (Exception e) {
													}

												}
											}
										}
									});
								}else if (i==5) {
									String tempstr=list.get(i);
									holder.totallayout.setVisibility(View.VISIBLE);
									holder.sousuojilu6text.setText(list.get(i).split("-")[0]);
									holder.sousuojilu6.setVisibility(View.VISIBLE);
									holder.sousuojilu6.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											if (isSelectLast) {
												try {
													clickCityName=tempstr.split("-")[0];
													clickCityCode=tempstr.split("-")[1];
													getAreaListData(tempstr.split("-")[1],tempstr.split("-")[0]);
												} catch (Exception e) {
												}
											}else {
												if (null!=listener) {
													try {
														SystemParam param = new SystemParam();
														param.setName(tempstr.split("-")[0]);
														param.setCode(tempstr.split("-")[1]);
														listener.doItemcity2(param, param);
													} catch (Exception e) {
													}

												}
											}
										}
									});
								}
							} catch (Exception e) {
							}
						}
					}
			}else {
				holder.newchoosecity.setVisibility(View.GONE);
				holder.zhengti_layout.setVisibility(View.VISIBLE);
				// Only the 全国 row carries the multi-select toggle, and only while isduoxuan is
				// set.
				if (position==1) {
					if (isduoxuan) {
						holder.duoxuanlayout.setVisibility(View.VISIBLE);
					}else {
						holder.duoxuanlayout.setVisibility(View.GONE);
					}
				}else {
					holder.duoxuanlayout.setVisibility(View.GONE);
				}
				// In multi-select mode every province shows a checkbox but 全国 does not, since
				// tapping it always reports the whole country.
				if (checkall) {
					holder.duoxuantext.setText("取消");
					if (position == 1) {
						holder.checkbox.setVisibility(View.GONE);
					} else {
						holder.checkbox.setVisibility(View.VISIBLE);
					}
					
					
				} else {
					holder.checkbox.setVisibility(View.GONE);
					holder.duoxuantext.setText("多选");
				}
				// Toggling the mode tells the listener which way it went and redraws, so each
				// row's checkbox visibility follows checkall. Checks already in isCheckMap are
				// kept.
				holder.duoxuanlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (checkall) {
							checkall=false;
							if (listener!=null) {
								listener.addone("取消城市");
							}
						} else {
							checkall=true;
							if (listener!=null) {
								listener.addone("多选城市");
							}
						}
						AddressItemAdapter.this.notifyDataSetChanged();
					}
				});
				// checknum and checkcityname are rebuilt by scanning the whole list each time a
				// province row is drawn. Example: with A and C checked, the loop gives checknum 2
				// and "A/C/", which the next step trims to "A/C".
				checknum = 0;
				checkcityname = "";
				for (int j = 0; j < source.size(); j++) {
					SystemParam m = source.get(j);
					if(m != null && !TextUtils.isEmpty(m.getCode() + "") && isCheckMap != null && 
							isCheckMap.containsKey(m.getCode()) && isCheckMap.get(m.getCode().trim())){
						checknum++;
						checkcityname += m.getName() + "/";
					}
				}
				if (!checkcityname.equals("")) {
					checkcityname = checkcityname.substring(0, checkcityname.length() - 1);
				}
				final SystemParam model = source.get(position);
				// Codes absent from isCheckMap are drawn unchecked.
				if(model != null && !TextUtils.isEmpty(model.getCode() + "")){
					if (isCheckMap != null && isCheckMap.containsKey(model.getCode())) {
						if (isCheckMap.get(model.getCode())) {
							holder.checkbox.setImageResource(R.drawable.brand_choose_pre);
						}else {
							holder.checkbox.setImageResource(R.drawable.brand_choose);
						}
					}else {
						holder.checkbox.setImageResource(R.drawable.brand_choose);
					}
				}
				// A final copy, so the click handler can change this row's checkbox image directly
				// without a full redraw; checkcityname therefore catches up only on the next
				// getView.
				final ViewHolder holder2=holder;
				holder.zhengti_layout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The 全国 row always reports the whole country through doItemcity, in
						// either mode, using code 100000 rather than the "0" stored on its entry.
						if (position==1) {
							if (listener!=null) {//代表全国
								SystemParam param = new SystemParam();
								param.setName("全国");
								param.setCode("100000");
								listener.doItemcity(param);
							}
						} else {
							if (checkall) {
								// Unchecking: if other rows stay checked and this row was
								// checkfirst, checkfirst moves to the first checked entry in list
								// order.
								if (isCheckMap.get(model.getCode())) {
									checknum--;
									holder2.checkbox.setImageResource(R.drawable.brand_choose);
									isCheckMap.put(model.getCode(), false);
									if (checknum == 0) {
										checkfirst ="";
									}else {
										if (checkfirst.equals(model.getName())) {
											for (int i = 0; i < source.size(); i++) {
												if (isCheckMap.get(source.get(i).getCode())) {
													checkfirst = source.get(i).getName();
													break;
												}
											}
										}
									}
								}else if (checknum >= 5) {
									Toast.makeText(context, "最多只能选择5个地区", Toast.LENGTH_SHORT).show();
								}else {//没有选中
									checknum++;
									holder2.checkbox.setImageResource(R.drawable.brand_choose_pre);
									isCheckMap.put(model.getCode(), true);
									// The newest check becomes checkfirst.
									checkfirst = model.getName();
								}
							} else {
								// Outside multi-select mode, a tap reports just this province.
								SystemParam param = source.get(position);
								if (param!=null && listener!=null) {
									listener.doItemcity(param);
								}
							}
						}
					}
					
				});
				
				holder.title.setText(model.getName());

				// Pinyin strings are compared whole against the previous row's, and the whole
				// string becomes the header text. The previous value is read only from position 3
				// on, so rows 1 and 2 always get a header when their pinyin is non-null. Later
				// rows get one only when the value changes, e.g. "B" after "A".
				String currentStr = model.getPinyin();
				String previewStr = (position - 1) >= 2 ? source.get(position - 1).getPinyin() : "";
				if (previewStr != null && currentStr != null) {
					if (!previewStr.equals(currentStr)) {
						holder.alpha.setVisibility(View.VISIBLE);
						holder.al.setVisibility(View.VISIBLE);
						holder.alpha.setText(currentStr);

					}
					else {
						holder.alpha.setVisibility(View.GONE);
						holder.al.setVisibility(View.GONE);
					}
				}

			}
			return convertView;
		}

		/**
		 * Caches every view of address_itemduoxuan, covering both the header-row and the
		 * province-row sections, so findViewById runs once per inflated view.
		 */
		public class ViewHolder {
			public TextView title;
			public RelativeLayout zhengti_layout;
			TextView alpha;
			RelativeLayout al;
			RelativeLayout duoxuanlayout;
			TextView duoxuantext;
			ImageView checkbox;
			LinearLayout newchoosecity;
			RelativeLayout	locationlayout;
			//搜索历史
				RelativeLayout searlayout;
				RelativeLayout liulanglishilayout;
				RelativeLayout	removelayout;

				LinearLayout zhentitotallayout;			
				RelativeLayout	sousuojilu1;
				TextView 	sousuojilu1text;
				RelativeLayout	sousuojilu2;
				TextView 	sousuojilu2text;
				RelativeLayout	sousuojilu3;
				TextView 	sousuojilu3text;
				
				LinearLayout	totallayout;
				RelativeLayout	sousuojilu4;
				TextView 	sousuojilu4text;
				RelativeLayout	sousuojilu5;
				TextView 	sousuojilu5text;
				RelativeLayout	sousuojilu6;
				TextView 	sousuojilu6text;
			//定位
				RelativeLayout	locationlayout1;//点击定位
				TextView locationtext;
				
			
				RelativeLayout	retrylocation;	
		}

	}

	
}
