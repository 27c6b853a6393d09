/*
 * Lets the user pick a city, or the whole province, from the province named by the "provincecode"
 * and "provincename" extras, and sends the choice back with result code 8888. onCreate wires the
 * views and reads the extras in findviews, then getdata loads the cities and puts a placeholder
 * "全省" row at index 0. A tap on a single row returns at once. Row 0's button turns on
 * multi-select, which allows up to five cities, sent back by the submit button. When
 * "isSelectArea" is set, tapping a city opens a drawer of its areas, and picking an area posts
 * EventBus event 94. The handlers share the province list, the last tapped city in sys and the
 * isCheck flag.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.bradadex.model.Area;
import com.bradadex.model.CityChooseModel;
import com.bradadex.model.SystemParamDuoxuan;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewCityActivity extends BaseActivity {
	private TextView title,tv_submit;
	private RelativeLayout fanhui_layout;
	private ListView city_list;
	private AddressItemAdapter adapter;
	// 省份Code
	private String provincecode;
	// 省份Name
	private String provincename;
	/**
	 * The city most recently tapped in the list. The drawer's "all areas" button and area click
	 * handler read it, so they only work once a city has been tapped.
	 */
	private SystemParam sys;
	private Context context;
	private LinearLayout ll_city_area;
	private DrawerLayout drawerLayout;
	private RelativeLayout rl_close_right_layout;
	private RecyclerView recycler_area;
	private TextView tv_all_area, tv_city_name;
	// 二级联动时
	private AreaSelectAdapter areaSelectAdapter;
	// 省份下的城市列表
	private ArrayList<SystemParam> province = new ArrayList<>();

	/**
	 * Backing list for areaSelectAdapter. It is the same instance, cleared and refilled in place
	 * for each tapped city, so the adapter only needs notifying.
	 */
	private List<Area> areaList = new ArrayList<>();

	// 判断是否多选
	private boolean isMultSelect = false;
	/**
	 * Set from the intent in findviews. The drawer views are only looked up when it is true, so
	 * they stay null otherwise.
	 */
	private boolean isSelectArea = false;
	// 是否处于多选状态
	private boolean isCheck = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citylayout);
		context = this;
		// findviews must run first: getdata hands its adapter to city_list, which findviews looks
		// up.
		findviews();
		getdata();
	}

	private void findviews() {
		title = findViewById(R.id.title);
		tv_submit = findViewById(R.id.tv_submit);

		fanhui_layout = findViewById(R.id.fanhui_layout);
		fanhui_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//提交选中的城市
				ArrayList<SystemParamDuoxuan> list = new ArrayList<>();
				CityChooseModel model = new CityChooseModel();
				model.setProvinceCode(provincecode);
				model.setProvinceName(provincename);
				// Both strings collect the checked cities as comma-joined lists. For example,
				// codes A and B give "A,B," here, and the trailing comma is cut below to give
				// "A,B".
				String cityCode = "";
				String cityName = "";
				for (int i = 0; i < province.size(); i++) {
					if (province.get(i).isChecked()) {
						SystemParamDuoxuan temp = new SystemParamDuoxuan();
						temp.setId(province.get(i).getId());
						temp.setName(province.get(i).getName());
						temp.setCode(province.get(i).getCode());
						list.add(temp);
						cityCode += province.get(i).getCode()+",";
						cityName += province.get(i).getName()+",";
					}
				}
				// With nothing checked both strings stay empty and are sent empty, alongside an
				// empty citylist.
				if(!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(cityName)) {
					cityName = (String) cityName.subSequence(0,cityName.length() - 1);
					cityCode = (String) cityCode.subSequence(0,cityCode.length() - 1);
				}
				model.setCityCode(cityCode);
				model.setCityName(cityName);
				Intent intent = new Intent();
				// Per the marker used below, 1 means the choice stops at the province and 2 means
				// it goes down to city level.
				intent.putExtra("selectposition", 2);
				intent.putExtra("choosemodel", model);
				intent.putExtra("provincename", provincename);
				intent.putExtra("provincecode", provincecode);
				intent.putParcelableArrayListExtra("citylist", list);
				// Every path that returns a choice through the activity result uses 8888.
				setResult(8888, intent);
				finish();
			}
		});
		provincecode = getIntent().getStringExtra("provincecode");
		provincename = getIntent().getStringExtra("provincename");
		isMultSelect = getIntent().getBooleanExtra("isMultSelect", false);
		// The assignment stores the flag and tests it at once, so the area drawer is only built
		// for callers that ask for it.
		if((isSelectArea = getIntent().getBooleanExtra("isSelectArea", false))){
			initAreaList();
		}
		if (TextUtils.isEmpty(provincecode) || TextUtils.isEmpty(provincename)) {
			Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
			finish();
		}
		title.setText("" + provincename);

		city_list = findViewById(R.id.city_list);
		city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (province == null || province.size() <= 0) {
					Toast.makeText(context, "数据初始化失败,请联系客户或稍后再试", Toast.LENGTH_LONG).show();
					finish();
				}
				// isCheck is flipped by the multi-select button on row 0, so taps are routed by
				// the current mode.
				if(isCheck){
					//多选
					if (position == 0) {
						return;
					}
					// Counts the rows already checked, to enforce the cap of five.
					int count = 0;
					for (int i = 0; i < province.size(); i++) {
						if(province.get(i).isChecked()){
							count ++;
						}
					}
					// At the cap only unchecking is allowed. With 5 checked, tapping an unchecked
					// row only shows the toast, while tapping a checked one drops the count to 4.
					if(5 == count && !province.get(position).isChecked()){
						showToast("最多只能选择5个地区",Toast.LENGTH_SHORT);
						return;
					}
					boolean aBoolean = province.get(position).isChecked();
					province.get(position).setChecked(!aBoolean);
					// Redraws the rows so the check icons show the new state.
					adapter.notifyDataSetChanged();
				}else {
					//单选
					if (position == 0) {
						// Index 0 holds the non-null placeholder added in getdata. The result
						// names the province itself, with no city in the model.
						if (province.get(position) == null) {
							return;
						}
						Intent intent = new Intent();
						ArrayList<SystemParamDuoxuan> list = new ArrayList<>();
						SystemParamDuoxuan systemParam = new SystemParamDuoxuan();
						systemParam.setName(provincename);
						systemParam.setCode(provincecode);
						CityChooseModel model = new CityChooseModel();
						model.setProvinceCode(provincecode);
						model.setProvinceName(provincename);
						list.add(systemParam);
						intent.putExtra("selectposition", 1);//选择到省 1   地级市 2
						intent.putExtra("choosemodel", model);
						intent.putParcelableArrayListExtra("citylist", list);
						intent.putExtra("provincename", provincename);
						intent.putExtra("provincecode", provincecode);
						setResult(8888, intent);
						finish();
					} else {
						// Kept in the field so the drawer buttons later know which city the areas
						// belong to.
						sys = province.get(position);
						//二级
						if(isSelectArea){
							// Cleared first so a previously tapped city's areas do not stay in the
							// drawer.
							areaList.clear();
							ArrayList<Area> datas = SystemManager.getInstance().get_motoCitys(sys.getCode());
							// A city with no areas is returned directly instead of opening an
							// empty drawer. This path reports selectposition 2 with the model's
							// city set.
							if (datas == null || datas.size() <= 0) {
								Intent intent = new Intent();
								ArrayList<SystemParamDuoxuan> list = new ArrayList<>();
								SystemParamDuoxuan systemParam = new SystemParamDuoxuan();
								systemParam.setId(sys.getId());
								systemParam.setName(sys.getName());
								systemParam.setCode(sys.getCode());
								list.add(systemParam);
								intent.putExtra("provincename", provincename);
								intent.putExtra("provincecode", provincecode);
								intent.putExtra("selectposition", 2);
								CityChooseModel model = new CityChooseModel();
								model.setProvinceCode(provincecode);
								model.setProvinceName(provincename);
								model.setCityName(sys.getName());
								model.setCityCode(sys.getCode());
								intent.putExtra("choosemodel", model);
								intent.putParcelableArrayListExtra("citylist", list);
								setResult(8888, intent);
								finish();
								return;
							}

							// The drawer is locked closed against gestures, so this call is the
							// only way it opens.
							if (!drawerLayout.isDrawerOpen(ll_city_area)) {
								drawerLayout.openDrawer(ll_city_area);
							}
							// Areas with code "1" are labelled "二手车市场", and every area records the
							// tapped city's name before it is shown.
							for (int i = 0; i < datas.size(); i++) {
								if("1".equals(datas.get(i).getCode())){
									datas.get(i).setType("二手车市场");
								}
								datas.get(i).setCityName(sys.getName());
							}
							tv_city_name.setText(sys.getName());
							// Added into the list the adapter already holds, then the adapter is
							// notified to redraw.
							areaList.addAll(datas);
							areaSelectAdapter.notifyDataSetChanged();
						}else {
							if (sys == null) {
								return;
							}
							Intent intent = new Intent();
							ArrayList<SystemParamDuoxuan> list = new ArrayList<>();
							SystemParamDuoxuan systemParam = new SystemParamDuoxuan();
							systemParam.setId(sys.getId());
							systemParam.setName(sys.getName());
							systemParam.setCode(sys.getCode());
							list.add(systemParam);
							intent.putExtra("provincename", provincename);
							intent.putExtra("provincecode", provincecode);
							intent.putExtra("selectposition", 2);
							CityChooseModel model = new CityChooseModel();
							model.setProvinceCode(provincecode);
							model.setProvinceName(provincename);
							model.setCityName(sys.getName());
							model.setCityCode(sys.getCode());
							intent.putExtra("choosemodel", model);
							intent.putParcelableArrayListExtra("citylist", list);
							setResult(8888, intent);
							finish();
						}
					}
				}
			}
		});
	}

	/**
	 * Only called when isSelectArea is true. It builds the drawer that lists a city's areas.
	 */
	private void initAreaList() {
		drawerLayout = findViewById(R.id.draw_layout);
		ll_city_area = findViewById(R.id.ll_city_area);
		// drawerLayout must be assigned before initDrawLayout uses it.
		initDrawLayout();
		tv_city_name = findViewById(R.id.tv_city_name);
		tv_city_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		tv_all_area = findViewById(R.id.tv_all_area);
		rl_close_right_layout = findViewById(R.id.rl_close_right_layout);
		recycler_area = findViewById(R.id.recycler_area);
		// recycler_area must be assigned first, since initRecyclerView attaches the adapter to it.
		initRecyclerView();
		rl_close_right_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (drawerLayout.isDrawerOpen(ll_city_area)) {
					drawerLayout.closeDrawer(ll_city_area);
				}
			}
		});
		// Picks the tapped city as a whole, without narrowing it to one area.
		tv_all_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (sys == null) {
					return;
				}
				Intent intent = new Intent();
				ArrayList<SystemParamDuoxuan> list = new ArrayList<>();
				SystemParamDuoxuan systemParam = new SystemParamDuoxuan();
				CityChooseModel model = new CityChooseModel();
				model.setProvinceCode(provincecode);
				model.setProvinceName(provincename);
				// For these four names (exact match after trimming) the result is the province
				// itself at level 1. Any other province returns the tapped city at level 2.
				if("北京市".equals(provincename.trim()) || "重庆市".equals(provincename.trim()) ||
						"天津市".equals(provincename.trim()) || "上海市".equals(provincename.trim())){
					systemParam.setName(provincename);
					systemParam.setCode(provincecode);
					intent.putExtra("selectposition", 1);
				}else {
					systemParam.setId(sys.getId());
					systemParam.setName(sys.getName());
					systemParam.setCode(sys.getCode());
					model.setCityName(sys.getName());
					model.setCityCode(sys.getCode());
					intent.putExtra("selectposition", 2);
				}
				list.add(systemParam);
				intent.putExtra("provincename", provincename);
				intent.putExtra("provincecode", provincecode);
				intent.putExtra("choosemodel", model);
				intent.putParcelableArrayListExtra("citylist", list);
				setResult(8888, intent);
				finish();
			}
		});
	}

	/**
	 * The adapter shares areaList, so refilling that list in the city tap handler changes what it
	 * shows.
	 */
	private void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recycler_area.setLayoutManager(layoutManager);
		areaSelectAdapter = new AreaSelectAdapter(context, areaList);
		recycler_area.setAdapter(areaSelectAdapter);
		areaSelectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// For the four municipalities the area is tagged with the province's name and
				// code. Otherwise it takes the tapped city's. Names are matched here by substring.
				if(provincename.contains("北京市") || provincename.contains("重庆市") ||
						provincename.contains("天津市") || provincename.contains("上海市")){
					Area area = areaList.get(position);
					area.setCityName(provincename);
					area.setCityid(provincecode);
					//发送事件
					EventBus.getDefault().post(new EventBusSkip<>(94,area));
				}else {
					Area area = areaList.get(position);
					area.setCityName(sys.getName());
					area.setCityid(sys.getCode());
					EventBus.getDefault().post(new EventBusSkip<>(94,areaList.get(position)));
				}
				finish();
			}
		});
	}

	/**
	 * 侧滑抽屉的设置
	 */
	private void initDrawLayout() {
		//设置禁用手势
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// Pairs with the initial lock: gestures are allowed while the drawer is open and locked
		// again once it closes.
		drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Making the drawer clickable lets it take taps on its empty space instead of
				// passing them to the list beneath.
				drawerView.setClickable(true);
				//打开后解除手势锁定
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				//关闭后重新禁用手势
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}
		});
		//设置透明遮罩
		drawerLayout.setScrimColor(Color.TRANSPARENT);
	}

	private void getdata() {
		// An empty or null result shows the toast and closes the screen before any adapter is set.
		province = SystemManager.getInstance().getCitys(provincecode, true);
		if (province == null || province.size() <= 0) {
			Toast.makeText(context, "数据初始化失败,请联系客户或稍后再试", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// The placeholder shifts every city up one place, so list position i maps directly to
		// province.get(i) and row 0 is the whole province.
		province.add(0, new SystemParam());
		adapter = new AddressItemAdapter(NewCityActivity.this, province);
		city_list.setAdapter(adapter);
	}

	/**
	 * Draws the city rows from the activity's province list, with row 0 holding the multi-select
	 * toggle. Rows read isMultSelect and isCheck from the activity at bind time.
	 */
	public class AddressItemAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ArrayList<SystemParam> source = new ArrayList<SystemParam>();

		public AddressItemAdapter(Context context, ArrayList<SystemParam> source) {
			this.mInflater = LayoutInflater.from(context);
			// Keeps the activity's list reference, so changes made in the click handler appear
			// after notifyDataSetChanged.
			this.source = source;
		}

		@Override
		public int getCount() {
			return this.source.size();
		}

		@Override
		public Object getItem(int position) {
			// Positions past the end return null instead of throwing.
			if (position >= this.getCount()) return null;
			return this.source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Reuses a recycled row's holder when one exists, and otherwise inflates the row and
			// caches its views in the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = this.mInflater.inflate(R.layout.city_item, null);
				holder.title = convertView.findViewById(R.id.cityname);
				holder.tvMultSelect = convertView.findViewById(R.id.tv_mult_select);
				holder.ivCheck = convertView.findViewById(R.id.cb_city_check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			SystemParam e = this.source.get(position);
			// A null entry leaves the recycled view as it was.
			if (e == null) return convertView;
			if(position == 0){
				//全省
				if(isMultSelect){
					holder.tvMultSelect.setVisibility(View.VISIBLE);
				}else {
					holder.tvMultSelect.setVisibility(View.GONE);
				}
				final TextView tvMultSelect = holder.tvMultSelect;
				// The listener is re-attached on every bind of row 0. Each tap flips isCheck,
				// relabels the button and shows or hides the submit button.
				tvMultSelect.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						isCheck = !isCheck;
						if(isCheck){
							tvMultSelect.setText("取消多选");
							tv_submit.setVisibility(View.VISIBLE);
						}else {
							tvMultSelect.setText("多选");
							tv_submit.setVisibility(View.GONE);
						}
						// A full redraw shows or hides the check icons on every city row.
						notifyDataSetChanged();
					}
				});
				holder.title.setText("全省");
			}else {
				holder.title.setText(e.getName());
				holder.tvMultSelect.setVisibility(View.GONE);
				// Check icons only appear in multi-select mode. The image is set on every bind
				// because rows are recycled and would otherwise keep another city's state.
				if(isCheck){
					holder.ivCheck.setVisibility(View.VISIBLE);
				}else {
					holder.ivCheck.setVisibility(View.GONE);
				}
				if(e.isChecked()){
					holder.ivCheck.setImageResource(R.drawable.brand_choose_pre);
				}else {
					holder.ivCheck.setImageResource(R.drawable.brand_choose);
				}
			}
			return convertView;
		}

		public class ViewHolder {
			public TextView title;
			public TextView tvMultSelect;
			public ImageView ivCheck;
		}
	}
}
