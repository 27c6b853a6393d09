/*
 * Lets the user pick a car series under a parent brand from two side-by-side lists and returns
 * choices to the caller with result code 3001. initData reads the parent CarSerial and display
 * flags from the launching Intent. getData fills the left list with second-level series, and
 * loadChild fills the right list with the child titles of the selected series, both through
 * SystemManager. A right-list pick either returns at once or opens CarTypeByParentIdzzActivity,
 * whose 4001 result is enriched with both chosen levels and passed back up.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.CarTypezzAdapter;
import com.bradadex.model.CarDetailBrand;
import com.bradadex.model.CarSerial;
import com.bradadex.system.SystemManager;
import com.bradadex.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarSonSerialActivity extends BaseActivity {

	private ListView personList,personList1;
	private LinearLayout btnback;
	private CarSerial parent_carserial = null;
	private List<CarSerial> source_list = new ArrayList<CarSerial>();
	private BaseAdapter adapter,adapter1;
	// 提示对话框
	private LoadingDialog loadingDialog;
	private ArrayList<String> brandall = new ArrayList<String>();
	private CarSerial carserial = null;
	/**
	 * Left-list row drawn highlighted. The value 1 skips the leading 全部 row when isshowall is
	 * true, and initData drops it to 0 otherwise, so the first real series starts highlighted
	 * either way, matching the carserial that getData picks.
	 */
	int position1 = 1;
	static ArrayList<String> listnian = new ArrayList<>();
	static ArrayList<HashMap<String, List<CarDetailBrand>>> list = new ArrayList<>();
	List<CarDetailBrand> CarDetailBrandList;
	public int level = 3; // 默认是三级联动

	public int type = 1;
	/**
	 * When true, the left adapter prepends a blank CarSerial shown as 全部, shifting every real
	 * series one row down; the left click handler and getView both account for that offset.
	 */
	public boolean isshowall = true;
	/**
	 * When true, right-list clicks take the branch where row 0 returns the chosen series, even if
	 * isshowall is false, and show_all is forced to true for the next screen.
	 */
	public boolean secondshow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_sonserial_main);
		// Order matters: views must exist before initData sets the title and before setListeners
		// runs, and getData needs the parent_carserial that initData reads.
		findViews();
		initData();
		setListeners();
		getData();
	}
	
	@Override
	protected void findViews() {
		personList = (ListView) findViewById(R.id.list_view);
		btnback = (LinearLayout) findViewById(R.id.houtui_layout);
		personList1 = (ListView) findViewById(R.id.list_view1);
	}

	protected void initData() {
		if (getIntent().hasExtra("select_level")) {
			level = getIntent().getIntExtra("select_level", 3);
		}
		if (getIntent().hasExtra("select_type")) {
			type = getIntent().getIntExtra("select_type", 1);
		}
		if (getIntent().hasExtra("show_all")) {
			isshowall = getIntent().getBooleanExtra("show_all", true);
			if(!isshowall){
				position1 = 0;
			}
		}
		secondshow = getIntent().getBooleanExtra("secondshow",false);
		parent_carserial = (CarSerial) getIntent().getSerializableExtra(
				"select_car_searial_object");
		if(parent_carserial != null){
			TextView bbb = (TextView) findViewById(R.id.title);
			bbb.setText(parent_carserial.getTitle());
		}else{
			Toast.makeText(context,"参数有问题",Toast.LENGTH_LONG).show();
			// Reports 3001 with no data; finish() only schedules closing, so setListeners and
			// getData still run afterwards.
			setResult(3001, null);
			finish();
		}

	}

	@Override
	protected void setListeners() {
		btnback.setOnClickListener(onclicklistener);
		personList.setOnItemClickListener(onItemClickListener);
		personList1.setOnItemClickListener(onItemClickListener1);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
			// Row 0 is the 全部 placeholder only when isshowall is true; it returns the parent
			// series' title and id as the whole selection.
			if (position == 0 && isshowall) {
				// 全部
				Intent intent = new Intent();
				intent.putExtra("serial", parent_carserial.getTitle());
				intent.putExtra("carid", parent_carserial.getId());
				setResult(3001, intent);
				finish();
			} else {
				// Stores the chosen series for the right list and onActivityResult, redraws the
				// left rows to move the highlight, then reloads the right list for it.
				carserial = (CarSerial) adapter.getItem(position);
				position1 = position;
				adapter.notifyDataSetChanged();
				loadChild();
			}
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener1 = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {

			// With neither flag set, the clicked index goes to the next screen unchanged as
			// POSITION, along with the title at that index.
			if(!isshowall && !secondshow){
				if(brandall.size()<=position){
					return;
				}
				String model = brandall.get(position);
				Intent intent = new Intent(CarSonSerialActivity.this,
						CarTypeByParentIdzzActivity.class);
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("ALLBRAND", brandall);
				bundle.putString("carid",carserial.getId()+"");
				bundle.putInt("POSITION", position);
				bundle.putString("select_car_searial_object",model);
				intent.putExtra("select_level", level);
				intent.putExtra("select_type", type);
				intent.putExtra("show_all", isshowall);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1000);
			}else{
				// Row 0 returns the left selection itself, e.g. parent 'A' and series 'B' give
				// serial 'A B' with the series' id.
				if (position == 0) {
					// 点击的是全部的所有车系
					Intent intent = new Intent();
					intent.putExtra("serial", parent_carserial.getTitle() + " "
							+ carserial.getTitle());
					intent.putExtra("carid", carserial.getId());
					intent.putExtra("secondbrand",carserial);
					intent.putExtra("firstbrand",parent_carserial);
					setResult(3001, intent);
					finish();
				} else {
					// Ignores a click past the loaded titles, e.g. when the child lookup returned
					// nothing.
					if(brandall.size()<=position){
						return;
					}
					String model = brandall.get(position);
					Intent intent = new Intent(CarSonSerialActivity.this,
							CarTypeByParentIdzzActivity.class);
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("ALLBRAND", brandall);
					// Sent one lower than the clicked row, unlike the branch above, which sends
					// the row index as is.
					bundle.putInt("POSITION", position-1);
					bundle.putString("select_car_searial_object",model);
					bundle.putString("carid",carserial.getId()+"");
					intent.putExtra("select_level", level);
					intent.putExtra("select_type", type);
					if(secondshow){
						intent.putExtra("show_all", true);
					}else{
						intent.putExtra("show_all", isshowall);
					}
					intent.putExtras(bundle);
					startActivityForResult(intent, 1000);
				}
			}
		}
	};

	private View.OnClickListener onclicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.houtui_layout) {
				finish();
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 4001 is handled; the returned Intent is reused as this screen's own
		// 3001 result.
		if (resultCode == 4001) {
			String serial = data.getStringExtra("serial");
			String carid = data.getStringExtra("carid");
			if(parent_carserial == null){
				return;
			}
			if(carserial == null){
				return;
			}
			data.putExtra("secondbrand",carserial);
			data.putExtra("firstbrand",parent_carserial);
			data.putExtra("brandName2",carserial.getTitle());
			// Joins all three titles, e.g. 'A', 'B' and a returned serial 'C' give 'A B C'.
			data.putExtra("serial", parent_carserial.getTitle() + " "
					+ carserial.getTitle() + " "
					+ serial);
			data.putExtra("carid", carid);
			data.putExtra("parSerial_ID", parent_carserial.getId());
			data.putExtra("sonSerial_ID", carserial.getId());
			setResult(3001, data);
			finish();
		}
	}

	/**
	 * 加载子品牌
	 */

	private void loadChild() {
		// An empty or null result gives the right list an empty brandall, so right-list clicks
		// then return through the size checks.
		source_list = SystemManager.getInstance().getLastSerial(
				carserial.getId() + "");
		brandall = new ArrayList<String>();
		if (source_list != null) {
			for (int i = 0; i < source_list.size(); i++) {
				brandall.add(source_list.get(i).getTitle());
			}
		}
		setAdapter1(brandall);
	}
	private void  setAdapter1(ArrayList<String> brandall){
		adapter1 = new CarTypezzAdapter(CarSonSerialActivity.this, brandall,isshowall,secondshow);
		personList1.setAdapter(adapter1);
	}

	/**
	 * 获取 二级品牌 车系 等信息
	 */
	protected void getData() {
		// initData 已在参数缺失时结束页面
		if (parent_carserial == null) {
			return;
		}
		source_list = SystemManager.getInstance().getSecondSerialnew(parent_carserial.getId()+"");
		// Read before setAdapter, whose constructor inserts the blank 全部 entry into this same list
		// when isshowall is true, so carserial is the first real series.
		carserial = source_list.get(0);
		setAdapter(source_list);
		loadChild();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void setAdapter(List<CarSerial> list) {
		this.adapter = new CarSerialAdapter(list);
		personList.setAdapter(adapter);
	}

	public class CarSerialAdapter extends BaseAdapter {

		private static final String TAG = "CarSerialAdapter";
		private List<CarSerial> list;
		private LayoutInflater mInflater;

		/**
		 * Changes the caller's list: with isshowall, index 0 becomes an empty CarSerial, so the
		 * activity's source_list shifts too.
		 */
		public CarSerialAdapter(List<CarSerial> list) {
			if(isshowall){
				list.add(0, new CarSerial());
			}
			mInflater = LayoutInflater.from(context);
			this.list = list;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return position >= getCount() ? null : list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View unused, ViewGroup parent) {
			ViewHolder holder;
			if (unused == null) {
				unused = mInflater.inflate(
						R.layout.car_serial_list_itemnew, null);
				holder = new ViewHolder();
				holder.name = (TextView) unused.findViewById(R.id.name);
				holder.zhengti_layout = (RelativeLayout) unused
						.findViewById(R.id.zhengti_layout);
				holder.alpha = (TextView) unused.findViewById(R.id.alpha);
				holder.al = (RelativeLayout) unused.findViewById(R.id.al);
				unused.setTag(holder);
			} else {
				holder = (ViewHolder) unused.getTag();
			}
			// The 全部 row gets the plain background and no group header, and returns before the
			// blank entry's fields are read.
			if(isshowall){
				if (position == 0) {
					holder.name.setText("全部");
					holder.zhengti_layout.setBackgroundResource(R.color.white);
					holder.alpha.setVisibility(View.GONE);
					holder.al.setVisibility(View.GONE);
					return unused;
				}
			}
			// Every bind resets the background, so a recycled row cannot keep the highlight of
			// another position.
			if(position == position1){
				holder.zhengti_layout.setBackgroundResource(R.color.choose);
			}else{
				holder.zhengti_layout.setBackgroundResource(R.color.white);
			}
			CarSerial mContent = list.get(position);
			holder.name.setText(mContent.getTitle());
			String currentStr = list.get(position).getPidtitle();
			String previewStr = " ";
			// A group header (alpha/al) shows when a row's pidtitle differs from the row above.
			// With isshowall the 全部 row is skipped, so row 1 is compared with ' '. E.g. rows [全部,
			// A(X), B(X), C(Y)] show headers on A and C.
			if(isshowall){
				if (position - 1 >= 1) {// 因为position0 是全部所以要再-1，要让pid相同处理
					previewStr = list.get(position - 1).getPidtitle();
				} else {
					previewStr = " ";
				}
			}else{
				if (position - 1 >= 0) {
					previewStr = list.get(position - 1).getPidtitle();
				} else {
					previewStr = " ";
				}
			}

			if (!previewStr.equals(currentStr)) {
				holder.alpha.setVisibility(View.VISIBLE);
				holder.alpha.setText(currentStr);
				holder.al.setVisibility(View.VISIBLE);
			} else {
				holder.alpha.setVisibility(View.GONE);
				holder.al.setVisibility(View.GONE);
			}
			return unused;
		}

		private class ViewHolder {
			TextView name;
			TextView alpha;
			RelativeLayout al;
			RelativeLayout zhengti_layout;
		}
	}
}
