/*
 * Runs a multi-level car brand picker: a first-level brand list with a letter index and a history
 * grid, a right-hand drawer listing the chosen brand's second-level entries, and a panel listing
 * car types and year models. Brand data comes from Intent extras or from SystemManager queries run
 * in AsyncTasks, whose onPostExecute callbacks fill lists that the adapters share. Click handlers,
 * EventBus events and the tasks all read and write the same selected-CarSerial fields, and the
 * tasks chain into one another (second level, then car type, then year). initFindViewById must run
 * before initSelectModel, and initSelectModel before the other init methods, because each reads
 * views or fields set by the one before. The choice ends in checkResult or checkResultDuoxuan,
 * which records history, fills a BrandSelectResultBean, and either returns it with setResult or
 * emits a React Native "selectBrand" event.
 */
package com.bradadex.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.FirstBrandRecyclerAdapter;
import com.bradadex.adapter.LastBrandSelectAdapter;
import com.bradadex.adapter.SecondBrandSelectAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.BrandLimitBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.BrandTitleMapBean;
import com.bradadex.model.CarSerial;
import com.bradadex.system.SystemManager;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.LetterView;
import com.bradadex.view.SnappingLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onClick overrides a handler inherited from BaseActivity2, and initListener passes this to
 * setOnClickListener, so every clickable view registered there is routed through the one switch in
 * onClick.
 */
public class CarBrandSelectActivity extends BaseActivity2 {
	private RelativeLayout rlBack;
	private TextView tvTitle;
	private RelativeLayout rlHitoryTitle;
	private TextView tvDeleteHistory;
	private RecyclerView recyclerHistory;
	private RecyclerView recyclerBrand;
	private LetterView letterView;
	private TextView tvToast;

	private LinearLayout llMultOperation;
	private TextView tvCancelMultSelect;
	private TextView tvConfirmMultSelect;

	private LinearLayout llSecondMultSelect;
	private RecyclerView recyclerSecondBrand;
	private TextView tvcancelsecondmultselect, tvConfirmSecondMultSelect;

	/**
	 * Starts as an empty CarSerial, so reads in checkResult and getlastpage never see null; it is
	 * replaced by whichever first-level item, history item or restored serial was tapped last.
	 */
	private CarSerial selectedFirstCarSerial = new CarSerial();
	private CommonAdapterRecyclerView historyAdapter;
	/**
	 * Intent extra key under which the BrandSelectResultBean is returned to the caller.
	 */
	public static final String SELECT_RESULT = "selectResultBrand";
	/**
	 * The same list instance is handed to firstBrandAdapter and letterView, so it is only ever
	 * mutated in place and must not be reassigned.
	 */
	private List<CarSerial> firstBrandList = new ArrayList<>();
	private FirstBrandRecyclerAdapter firstBrandAdapter;
	/**
	 * Set by action 57, by restoring a flag "5" result, and cleared by the cancel button; while
	 * true, first-level taps toggle checkboxes instead of opening the drawer.
	 */
	private boolean isFirstMultSelect = false;
	private LinearLayout llSecondBrand;
	private SimpleDraweeView ivFirstSelectedBrandLogo;// 一级对话框logo
	private TextView tvFirstSelectedBrandTitle;// 一级品牌名称
	private DrawerLayout drawLayout;
	private FrameLayout flRight;

	private RelativeLayout rlCloseRightLayout;// 关闭右侧二级品牌弹出层

	private TextView tvNoLimitCarType;// 不限车型
	private LinearLayout tv_no_limit_car_typelayout;// 不限车型父布局
	private View erjibuxianbg;// 不限车型底部阴影布局
	private TextView tvSecondBrandCheck;// 二级品牌多选入口
	/**
	 * Cleared and refilled by SecondBrandAsyncTask; secondBrandAdapter holds this same instance.
	 */
	private List<CarSerial> secondBrandList = new ArrayList<>();
	private SecondBrandSelectAdapter secondBrandAdapter = null;

	private boolean isSecondMultSelect = false;
	/**
	 * Null until initHistoryBrand loads it from SPUtils; afterwards it is the list historyAdapter
	 * renders, so changes need notifyDataSetChanged.
	 */
	private List<CarSerial> historyList = null;
	private List<CarSerial> thirdBrandList = new ArrayList<>();// 第三级品牌
	private LastBrandSelectAdapter thirdBrandAdapter = null;
	private RecyclerView recyclerThirdBrand;

	private LastBrandSelectAdapter lastBrandAdapter = null;// 年款适配器
	private LinearLayout llLastBrand;// 年款列表布局
	private RecyclerView recyclerLastBrand;// 年款列表
	private SimpleDraweeView ivSecondSelectedBrandLogo;
	private TextView tvSecondSelectedBrandTitle;// 选中的二级品牌名称
	private RelativeLayout rlSecondCloseRightLayout;
	/**
	 * May hold a "不限车系" placeholder at index 0 ahead of the queried year models (see
	 * LastBrandAsyncTask).
	 */
	private List<CarSerial> lastBrandList = new ArrayList<>();
	private CarSerial secondSelectedCarSerial = new CarSerial();
	/**
	 * Car type whose title filters the year list when LastBrandAsyncTask runs with "1".
	 */
	private CarSerial thirdSelectedCarSerial = new CarSerial();
	private CarSerial lastSelectedCarSerial = new CarSerial();

	/**
	 * Only "1" makes firstBrandAdapter show its multi-select affordance; any other value hides it.
	 */
	private String firstSelectModel = "1";// 1显示一级多选入口
	private String secondSelectModel = "1";// 1显示二级多选入口
	// 选择级别：1只选首级品牌，4可选到车型年款，其余选到二级品牌
	private String selectLevel = "3";
	private String firstNotLimit = "1";// 首级是否能不限（1能，0不能）
	private String secondNotLimit = "1";// 二级是否能不限（1能，0不能）
	private String lastNotLimit = "1";// 三级是否能不限（1能，0不能）
	private String flag;
	/**
	 * A previous result passed back in: flag "5" re-checks first-level brands by name, flag "6"
	 * reopens the drawer and re-checks second-level entries by id.
	 */
	private BrandSelectResultBean brandSelectResultBean;

	/**
	 * When present with getFlag() "1", taps are accepted only on entries whose ids match its first
	 * and second ids; any other flag leaves selection unrestricted.
	 */
	private BrandLimitBean brandLimitBean;//品牌限制
	/**
	 * When true, a "请输入品牌" entry with letter "#" and id -1 is inserted at the head of the
	 * first-level list.
	 */
	private boolean zidingyi = false;//是否添加自定义品牌输入项

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_brand_select);
		// Registered before initViews so events arriving while lists load are delivered; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		initViews();
	}

	private void initViews() {
		initFindViewById();
		tvTitle.setText("选择品牌");

		initListener();
		// Until the privacy flag is stored as true, the lists are never built; the user is sent to
		// ToolLogin and this screen finishes.
		boolean isPrivacy = SPUtils.getBoolean(this, "isagree_privocy", false);
		if (isPrivacy) {
			initList();
		} else {
			Intent intent = new Intent(CarBrandSelectActivity.this,
					ToolLogin.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Order matters: initSelectModel sets zidingyi, firstNotLimit and selectLevel, which the
	 * recycler setups read, and initDrawLayout runs before initSecondBrandRecycler, which may open
	 * the drawer when restoring a flag "6" result.
	 */
	private void initList() {
		initSelectModel();
		initDrawLayout();
		initHistoryBrand();
		initFirstBrandRecycler();
		initLetterView();
		initSecondBrandRecycler();
		initThirdBrandRecycler();
		initLastBrandRecycler();
	}

	/**
	 * On API 23 and above, loads the lists at once if both storage permissions are granted;
	 * otherwise it shows a dialog whose positive button requests them with code 10086, answered in
	 * onRequestPermissionsResult. Below API 23 it loads directly, and any exception is swallowed.
	 */
	private void getPermissions() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断安卓版本是否6.0以上，是使用动态权限
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)  == PackageManager.PERMISSION_GRANTED) {
					//已有权限
					initList();
				} else {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
					builder2.setTitle("权限申请");
					builder2.setMessage("获取文件读写权限，下载品牌数据库和地区数据库，为您提供品牌和地区筛选");
					builder2.setPositiveButton("去授权", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							ActivityCompat.requestPermissions(
									CarBrandSelectActivity.this,
									new String[]{
											Manifest.permission.WRITE_EXTERNAL_STORAGE,
											Manifest.permission.READ_EXTERNAL_STORAGE
									}, 10086);
						}
					});
					builder2.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					} );
					AlertDialog dialog = builder2.create();
					dialog.show();
					// Stored as soon as the dialog is shown, whichever button the user later
					// presses.
					SPUtils.saveBoolean(CarBrandSelectActivity.this, "MAIN_REQUEST_PERMISSION", true);
				}
			}else {
				//低于6.0
				initList();
			}
		}catch (Exception e){

		}
	}

	/**
	 * 初始化选择品牌显示
	 */
	private void initShowSelectBrand() {
		// Runs only after the database load in FirstBrandAsyncTask, and only when the limit
		// carries a second id; it preselects the limited brand and opens its second level.
		if (brandLimitBean==null){
			return;
		}
		if (TextUtils.isEmpty(brandLimitBean.getSecondId())){
			return;
		}
		// Ids are compared as strings; the loop keeps the last match, and if none match pos stays
		// 0. Example: list [不限品牌(-1), A(12), B(30)] with firstBrandId "30" gives pos 2.
		int pos = 0;
		//查找当前选中的一级品牌
		for (int i = 0; i < firstBrandList.size(); i++) {
			if (brandLimitBean.getFirstBrandId().equals(firstBrandList.get(i).getId() + "")) {
				pos = i;
			}
		}
		selectedFirstCarSerial = firstBrandList.get(pos);

		if (!drawLayout.isDrawerOpen(flRight)){
			drawLayout.openDrawer(flRight);// 打开二级品牌菜单
		}
		// Starts SecondBrandAsyncTask; if the limit also has a last id, that task continues into
		// getlastpage, so one call can walk the drawer down to the car-type panel.
		setSecondBrandData();
	}

	/**
	 * 获取配置（单选or多选）
	 */
	private void initSelectModel() {
		// Each string extra overrides its default only when non-empty, so an empty or missing
		// extra keeps the field's initial value.
		if (getIntent() != null) {
			//获取一级品牌
			String firstSelectModelStr = getIntent().getStringExtra("firstSelectModel");
			if (!TextUtils.isEmpty(firstSelectModelStr)) {
				firstSelectModel = firstSelectModelStr;
			}

			//获取二级品牌
			String secondSelectModelStr = getIntent().getStringExtra("secondSelectModel");
			if (!TextUtils.isEmpty(secondSelectModelStr)) {
				secondSelectModel = secondSelectModelStr;
			}


			if (!TextUtils.isEmpty(secondSelectModel) && "1".equals(secondSelectModel)) {
				tvSecondBrandCheck.setVisibility(View.VISIBLE);
			} else {
				tvSecondBrandCheck.setVisibility(View.GONE);
			}

			String selectLevelStr = getIntent().getStringExtra("selectLevel");
			if (!TextUtils.isEmpty(selectLevelStr)) {
				selectLevel = selectLevelStr;
			}
			//获取是否能不限
			String firstNotLimitStr = getIntent().getStringExtra("firstNotLimit");
			if (!TextUtils.isEmpty(firstNotLimitStr)) {
				firstNotLimit = firstNotLimitStr;
			}


			String secondNotLimitStr = getIntent().getStringExtra("secondNotLimit");
			if (!TextUtils.isEmpty(secondNotLimitStr)) {
				secondNotLimit = secondNotLimitStr;
			}
			// secondNotLimit drives three views together: the "no limit" entry, its parent layout
			// and its shadow.
			if ("1".equals(secondNotLimit)) {
				tvNoLimitCarType.setVisibility(View.VISIBLE);
				tv_no_limit_car_typelayout.setVisibility(View.VISIBLE);
				erjibuxianbg.setVisibility(View.VISIBLE);
			} else {
				tvNoLimitCarType.setVisibility(View.GONE);
				tv_no_limit_car_typelayout.setVisibility(View.GONE);
				erjibuxianbg.setVisibility(View.GONE);
			}
			String lastNotLimitStr = getIntent().getStringExtra("lastNotLimit");
			if (!TextUtils.isEmpty(lastNotLimitStr)) {
				lastNotLimit = lastNotLimitStr;
			}

			flag = getIntent().getStringExtra("flag");
			zidingyi = getIntent().getBooleanExtra("zidingyi", false);
			// The previous result arrives as a Serializable, while the limit arrives as a
			// Parcelable.
			brandSelectResultBean = (BrandSelectResultBean) getIntent().getSerializableExtra("brandSelectResultBean");
			brandLimitBean = getIntent().getParcelableExtra("brandLimitBean");
		}
	}

	/**
	 * 初始化年款列表
	 */
	private void initLastBrandRecycler() {
		// The year list's adapter is built over lastBrandList with level "4". A tap on an entry
		// with an empty subject or on the "不限车系" placeholder returns brand plus second level (flag
		// "2"); any other tap stores the year entry and returns all levels (flag "4").
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerLastBrand.setLayoutManager(linearLayoutManager);
		lastBrandAdapter = new LastBrandSelectAdapter(lastBrandList, "4");
		recyclerLastBrand.setAdapter(lastBrandAdapter);
		lastBrandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (TextUtils.isEmpty(lastBrandList.get(position).getSubject()) || lastBrandList.get(position).getSubject().equals("不限车系")) {
					checkResult("2");
				} else {
					lastSelectedCarSerial = lastBrandList.get(position);
					checkResult("4");
				}
			}
		});
	}

	/**
	 * 初始化车型列表
	 */
	private void initThirdBrandRecycler() {
		// A tap on a car type records it (only when the position is in range; otherwise the
		// previous car type stays selected), reloads the year list filtered by that car type's
		// title, and highlights the tapped row.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerThirdBrand.setLayoutManager(linearLayoutManager);
		thirdBrandAdapter = new LastBrandSelectAdapter(thirdBrandList, "3");
		recyclerThirdBrand.setAdapter(thirdBrandAdapter);
		thirdBrandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if(position < thirdBrandList.size()){
					thirdSelectedCarSerial = thirdBrandList.get(position);
				}
				new LastBrandAsyncTask().execute("1");
				thirdBrandAdapter.setCurrentposition(position);
			}
		});

	}

	/**
	 * 初始化首品牌列表
	 */
	private void initFirstBrandRecycler() {
		// Placeholders are added before any brand data, so they always lead the list; both use id
		// -1, which never matches a limit id in the restricted click path.
		if (zidingyi) {
			CarSerial serial = new CarSerial();
			serial.setTitle("请输入品牌");
			serial.setLetter("#");
			serial.setId(-1);
			firstBrandList.add(serial);
		}
		if (firstBrandList != null) {
			if (!TextUtils.isEmpty(firstNotLimit) && firstNotLimit.equals("1")) {
				CarSerial serial = new CarSerial();
				serial.setTitle("不限品牌");
				serial.setLetter("*");
				serial.setId(-1);
				firstBrandList.add(serial);
			}
		}
		final SnappingLinearLayoutManager linearLayoutManager = new SnappingLinearLayoutManager(CarBrandSelectActivity.this, OrientationHelper.VERTICAL, false);
		recyclerBrand.setLayoutManager(linearLayoutManager);
		firstBrandAdapter = new FirstBrandRecyclerAdapter(firstBrandList);
		// Only controls whether the multi-select UI can be shown; multi mode itself is switched on
		// by isFirstMultSelect and setMultSelect.
		if ("1".equals(firstSelectModel)) {//是否显示一级品牌多选
			firstBrandAdapter.setShowMultSelect(true);
		} else {
			firstBrandAdapter.setShowMultSelect(false);
		}
		recyclerBrand.setAdapter(firstBrandAdapter);
		firstBrandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// With no limit, or a limit whose flag is not "1", taps go to firstBrandClick.
				// With flag "1", only the brand whose id equals the limit's first id is accepted,
				// and it takes the single-select path even when multi mode is on.
				if (brandLimitBean == null) {
					firstBrandClick(view, position);
				} else if ("1".equals(brandLimitBean.getFlag())) {
					if (!brandLimitBean.getFirstBrandId().equals(firstBrandList.get(position).getId() + "")) {
						LogUtils.log("log==","firstBrandAdapter");
						showToast("选择的品牌与VIN码不符，请重新选择！", 0);
						return;
					} else {
						selectedFirstCarSerial = firstBrandList.get(position);
						if ("1".equals(selectLevel)) {
							if (null != selectedFirstCarSerial) {
								checkResult("1");
							}
						} else {
							if (!drawLayout.isDrawerOpen(flRight)){
								drawLayout.openDrawer(flRight);// 打开二级品牌菜单
							}
							setSecondBrandData();
						}
					}
				} else {
					firstBrandClick(view, position);
				}
			}
		});
		// Brands supplied by the caller take precedence over the database; in that path
		// initShowSelectBrand is not called. Integer.valueOf throws NumberFormatException for a
		// non-numeric serial id.
		final List<BrandTitleMapBean> brandList = getIntent().getParcelableArrayListExtra("brandList");//获取传入的品牌数据
		if (null != brandList && brandList.size() != 0) {
			List<CarSerial> lists = new ArrayList<>();
			for (int i = 0; i < brandList.size(); i++) {
				CarSerial carSerial = new CarSerial();
				carSerial.setId(Integer.valueOf(brandList.get(i).getSerialid()));
				carSerial.setLetter(brandList.get(i).getLetter());
				carSerial.setMobileLogo(brandList.get(i).getLogo());
				carSerial.setTitle(brandList.get(i).getBrandname());
				lists.add(carSerial);
			}
			//排序
			Collections.sort(lists, new Comparator<CarSerial>() {
				@Override
				public int compare(CarSerial carSerial, CarSerial t1) {
					return carSerial.getLetter().compareTo(t1.getLetter());
				}
			});
			firstBrandList.addAll(lists);
			//显示列表
			refreshFirstBrandListData();
		} else {
			//获取数据库品牌数据
			new FirstBrandAsyncTask().execute();
		}
	}

	/**
	 * 一级品牌点击（单选和多选）
	 *
	 * @param view     选中的条目view
	 * @param position 选中条目的位置
	 */
	private void firstBrandClick(View view, int position) {
		// In multi mode it counts checked items, stopping at the cap of 5. At the cap only
		// unchecking is allowed. Example: with 5 checked, tapping a checked brand unchecks it, and
		// tapping an unchecked brand shows a toast and changes nothing. Below the cap, any tap
		// toggles.
		if (isFirstMultSelect) {
			int needCount = firstBrandList.size();
			int hasSelectmCount = 0;
			for (int i = 0; i < needCount; i++) {
				if (firstBrandList.get(i).isChecked()) {
					hasSelectmCount++;
					if (hasSelectmCount >= 5) {//已达到上限
						break;
					}
				}
			}

			CheckBox checkBox = view.findViewById(R.id.cb_mult_check);
			boolean isChecked = firstBrandList.get(position).isChecked();
			if (hasSelectmCount >= 5) {
				if (isChecked) {
					// The model and the row's checkbox are both flipped directly, with no adapter
					// notification, so the visible row and isChecked stay in step without a
					// rebind.
					firstBrandList.get(position).setChecked(!isChecked);
					checkBox.setChecked(!isChecked);
				} else {
					showToast("最多只能选五个", 0);
					return;
				}

			} else {
				firstBrandList.get(position).setChecked(!isChecked);
				checkBox.setChecked(!isChecked);
			}
		} else {
			selectedFirstCarSerial = firstBrandList.get(position);
			// selectLevel "1" finishes immediately with the first-level brand; any other level
			// opens the second-level drawer.
			if ("1".equals(selectLevel)) {
				if (null != selectedFirstCarSerial) {
					checkResult("1");
				}
			} else {
				if (!drawLayout.isDrawerOpen(flRight)) {
					drawLayout.openDrawer(flRight);// 打开二级品牌菜单
				}
				setSecondBrandData();
			}
		}
	}

	// 显示选中的一级品牌并加载其二级品牌
	private void setSecondBrandData() {
		// The logo string has "##" and "#100#100" markers stripped before parsing, e.g.
		// "logo.png#100#100" becomes "logo.png". An empty logo sets a null Uri, so the previous
		// brand's image is cleared. Exceptions are swallowed, which also skips the second-level
		// load.
		if (null != selectedFirstCarSerial) {
			try {
				if (!TextUtils.isEmpty(selectedFirstCarSerial.getMobileLogo())) {
					Uri uri = Uri.parse(selectedFirstCarSerial.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
					ivFirstSelectedBrandLogo.setImageURI(uri);
				} else {
					ivFirstSelectedBrandLogo.setImageURI((Uri) null);
				}
				tvFirstSelectedBrandTitle.setText(selectedFirstCarSerial.getTitle());
				new SecondBrandAsyncTask().execute(selectedFirstCarSerial.getId() + "");
			} catch (Exception e) {

			}
		}
	}

	private void refreshFirstBrandListData() {
		// Restoring a flag "5" result: showbrandNames is split on commas and every brand whose
		// title equals a part is checked. Example: "A,B" checks the entries titled A and B, then
		// multi mode is switched on.
		if (brandSelectResultBean != null && "5".equals(brandSelectResultBean.getFlag())) {
			String showbrandNames = brandSelectResultBean.getShowbrandNames();
			String[] split = showbrandNames.split(",");
			if (split != null) {
				for (int i = 0; i < split.length; i++) {
					for (int j = 0; j < firstBrandList.size(); j++) {
						if (firstBrandList.get(j).getTitle().equals(split[i])) {
							firstBrandList.get(j).setChecked(true);
						}
					}
				}
			}
			llMultOperation.setVisibility(View.VISIBLE);
			if (firstBrandAdapter != null) {
				firstBrandAdapter.setMultSelect(true);
			}
			isFirstMultSelect = true;
		}
		try {
			// A map keyed by the upper-cased letter removes duplicate letters. Example: letters a,
			// B, b, #, * give "#", "*", "A", "B" after the natural string sort, since '#' and '*'
			// sort before letters.
			Map<String, String> letterMap = new HashMap<String, String>();
			for (int i = 0; i < firstBrandList.size(); i++) {
				letterMap.put(firstBrandList.get(i).getLetter().toUpperCase(),
						firstBrandList.get(i).getLetter().toUpperCase());
			}
			String[] sections = new String[letterMap.size()];
			letterMap.values().toArray(sections);
			// 排序
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < sections.length; i++) {
				list.add(sections[i]);
			}
			Collections.sort(list);
			// The list has the same size as sections, so toArray writes the sorted values back
			// into that array.
			list.toArray(sections);

			CarBrandSelectActivity.this.letterView.setSections(sections);

		} catch (Exception e) {

		}
		//刷新适配器
		if (firstBrandAdapter != null) {
			firstBrandAdapter.notifyDataSetChanged();
		}
	}

	//侧滑变化
	private void initDrawLayout() {
		// Locked closed so a swipe cannot open the drawer; DrawerLayout still allows openDrawer
		// from code. It is unlocked while open so it can be swiped shut, then relocked on close.
		drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				// Hiding the car-type/year panel on close means the next opening shows the
				// second-level list that SecondBrandAsyncTask makes visible.
				llLastBrand.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // A transparent scrim keeps the first-level list undimmed behind the drawer.
        drawLayout.setScrimColor(Color.TRANSPARENT);
    }

    /**
     * 加载历史选择品牌
     */
    private void initHistoryBrand() {
        // The stored list is cast unchecked to CarSerial. When nothing is stored, the header and
        // grid are hidden and an empty list is used, so historyAdapter and checkResult always work
        // on a non-null list.
        historyList = (List<CarSerial>) SPUtils.getList(CarBrandSelectActivity.this, "select_brand_history");
        if (null == historyList || historyList.size() <= 0) {
            rlHitoryTitle.setVisibility(View.GONE);
            recyclerHistory.setVisibility(View.GONE);
            historyList = new ArrayList<>();
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CarBrandSelectActivity.this, 4);
        recyclerHistory.setLayoutManager(gridLayoutManager);
        // A 4-column grid bound to historyList itself, so clearing or adding items in place only
        // needs notifyDataSetChanged.
        historyAdapter = new CommonAdapterRecyclerView<CarSerial>(CarBrandSelectActivity.this, R.layout.item_select_brand_history, historyList) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final CarSerial item, int pos) {
                try {
                    // With no limit, a tap opens the drawer for that brand, even when selectLevel
                    // is "1". With limit flag "1", the brand id must match the limit. For any
                    // other limit flag, no branch binds the item. Exceptions during binding are
                    // swallowed.
                    if (brandLimitBean == null) {
                        if (null != item) {
                            holder.setfrescoimage(R.id.iv_history_brand_logo, item.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", ""));
                            holder.setText(R.id.tv_history_brand_title, item.getTitle());
                            holder.setOnClickListener(R.id.waicenglayout, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    selectedFirstCarSerial = item;
                                    if (!drawLayout.isDrawerOpen(flRight)) {
                                        drawLayout.openDrawer(flRight);// 打开二级品牌菜单
                                    }
                                    setSecondBrandData();
                                }
                            });
                        }
                    } else if ("1".equals(brandLimitBean.getFlag())) {
                        if (null != item) {
                            holder.setfrescoimage(R.id.iv_history_brand_logo, item.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", ""));
                            holder.setText(R.id.tv_history_brand_title, item.getTitle());
                            holder.setOnClickListener(R.id.waicenglayout, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!brandLimitBean.getFirstBrandId().equals(item.getId() + "")) {
                                        LogUtils.log("log==", "historyAdapter");
                                        showToast("选择的品牌与VIN码不符，请重新选择！", 0);
                                        return;
                                    }
                                    selectedFirstCarSerial = item;
                                    if (!drawLayout.isDrawerOpen(flRight)) {
                                        drawLayout.openDrawer(flRight);// 打开二级品牌菜单
                                    }
                                    setSecondBrandData();
                                }
                            });
                        }
                    }

                } catch (Exception e) {

                }
            }
        };
        recyclerHistory.setAdapter(historyAdapter);
    }

    private void initLetterView() {
        // 设置字母导航
        letterView.setVisibility(View.VISIBLE);
        // The letter sidebar receives the recycler, the overlay text view and the live first-level
        // list, so it sees brands appended later.
        letterView.setListView(recyclerBrand, tvToast, firstBrandList);
    }


    /**
     * 初始化二级品牌
     */
    private void initSecondBrandRecycler() {
        // The adapter gets selectLevel as well as the list. Row taps are acted on only when there
        // is no limit; with a limit, second-level navigation goes through eventReceiverByData
        // action 58.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerSecondBrand.setLayoutManager(linearLayoutManager);
        secondBrandAdapter = new SecondBrandSelectAdapter(secondBrandList, selectLevel);
        recyclerSecondBrand.setAdapter(secondBrandAdapter);
        secondBrandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final CheckBox checkBox = view.findViewById(R.id.cb_second_check);
                if (brandLimitBean == null) {
	                // Same 5-item cap and toggle rules as firstBrandClick, applied to second-level
	                // entries.
	                if (isSecondMultSelect) {
		                int needCount = secondBrandList.size();
		                int hasSelectmCount = 0;
		                for (int i = 0; i < needCount; i++) {
			                if (secondBrandList.get(i).isChecked()) {
				                hasSelectmCount++;
				                if (hasSelectmCount >= 5) {//已达到上限
					                break;
				                }
			                }
		                }

		                boolean isChecked = secondBrandList.get(position).isChecked();
		                if (hasSelectmCount >= 5) {
			                if (isChecked) {
				                secondBrandList.get(position).setChecked(!isChecked);
				                checkBox.setChecked(!isChecked);
			                } else {
				                showToast("最多只能选五个", 0);
				                return;
			                }

		                } else {
			                secondBrandList.get(position).setChecked(!isChecked);
			                checkBox.setChecked(!isChecked);
		                }
	                } else if (!TextUtils.isEmpty(selectLevel) && selectLevel.equals("4")) {
			                getlastpage(position);
		                } else {
			                secondSelectedCarSerial = secondBrandList.get(position);
			                checkResult("2");
		                }
                }
            }
        });
		try {
			// Restoring a flag "6" result reopens the drawer on the previously chosen first-level
			// brand; the second-level checks are restored when SecondBrandAsyncTask finishes.
			if (brandSelectResultBean != null && "6".equals(brandSelectResultBean.getFlag())) {
				selectedFirstCarSerial = brandSelectResultBean.getFirstCarSerial();
				if (!drawLayout.isDrawerOpen(flRight)) {
					drawLayout.openDrawer(flRight);// 打开二级品牌菜单
				}
				setSecondBrandData();
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_fanhui:
				finish();
				break;
			// Clears the shared list in place and saves the empty list, so the grid, the stored
			// history and later checkResult calls all see it empty.
			case R.id.tv_delete_history:
				if (null != historyList) {
					historyList.clear();
					SPUtils.putList(CarBrandSelectActivity.this, "select_brand_history", historyList);
					historyAdapter.notifyDataSetChanged();
					rlHitoryTitle.setVisibility(View.GONE);
					recyclerHistory.setVisibility(View.GONE);
				}
				break;
			case R.id.rl_close_right_layout:
				if (drawLayout.isDrawerOpen(flRight)){
					drawLayout.closeDrawer(flRight);
				}
				break;
			// Returns only the first-level brand (flag "1") without choosing a second level.
			case R.id.tv_no_limit_car_type:
				if (null != selectedFirstCarSerial) {
					checkResult("1");
				}
				break;
			case R.id.tv_second_brand_check:
				isSecondMultSelect = true;
				if (secondBrandAdapter != null) {
					secondBrandAdapter.setMultSelect(true);
					secondBrandAdapter.notifyDataSetChanged();
				}
				llSecondMultSelect.setVisibility(View.VISIBLE);
				break;

			// Leaves each brand's checked state untouched, so turning multi mode back on shows the
			// earlier picks.
			case R.id.tv_cancel_mult_select:
				isFirstMultSelect = false;
				llMultOperation.setVisibility(View.GONE);
				firstBrandAdapter.setMultSelect(false);
				firstBrandAdapter.notifyDataSetChanged();
				break;
			case R.id.tv_confirm_mult_select:
				// Joins checked titles and ids with commas and drops the trailing comma. Example:
				// A(12) and B(30) checked give "A,B" and "12,30"; with none checked, a toast is
				// shown and nothing is returned.
				StringBuffer stringBuffer = new StringBuffer();
				StringBuffer ids = new StringBuffer();
				for (int i = 0; i < firstBrandList.size(); i++) {
					if (firstBrandList.get(i).isChecked()) {
						stringBuffer.append(firstBrandList.get(i).getTitle());
						stringBuffer.append(",");
						ids.append(firstBrandList.get(i).getId());
						ids.append(",");
					}
				}
				if (stringBuffer.length() == 0) {
					showToast("请先选择品牌", 0);
					return;
				}
				String result = stringBuffer.substring(0, stringBuffer.length() - 1);
				String resultids = ids.substring(0, ids.length() - 1);
				checkResultDuoxuan("5", resultids, result);
				break;
			// Goes back from the car-type/year panel to the second-level list while the drawer
			// stays open.
			case R.id.rl_second_close_right_layout:
				llLastBrand.setVisibility(View.GONE);
				llSecondBrand.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_cancel_second_mult_select:
				llSecondMultSelect.setVisibility(View.GONE);
				isSecondMultSelect = false;
				if (secondBrandAdapter != null) {
					secondBrandAdapter.setMultSelect(false);
					secondBrandAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.tv_confirm_second_mult_select:
				StringBuffer secondStringBuffer = new StringBuffer();
				StringBuffer secondIds = new StringBuffer();
				for (int i = 0; i < secondBrandList.size(); i++) {
					if (secondBrandList.get(i).isChecked()) {
						secondStringBuffer.append(secondBrandList.get(i).getTitle());
						secondStringBuffer.append(",");
						secondIds.append(secondBrandList.get(i).getId());
						secondIds.append(",");
					}
				}
				if (secondStringBuffer.length() == 0) {
					showToast("请先选择品牌", 0);
					return;
				}
				String secondResult = secondStringBuffer.substring(0, secondStringBuffer.length() - 1);
				String secondResultids = secondIds.substring(0, secondIds.length() - 1);
				// Flag "6" marks a second-level multi result; checkResultDuoxuan also stores the
				// current first-level brand so a later restore can reopen it.
				checkResultDuoxuan("6", secondResultids, secondResult);
				break;
		}
	}

	/**
	 * EventBus matches subscribers by event class, and generics are erased, so both this method
	 * and eventReceiverByData get every EventBusSkip posted; each acts only on its own action
	 * codes.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventReceiver(final EventBusSkip eventBusSkip) {
		if (eventBusSkip == null) {
			return;
		}
		if (eventBusSkip.action == 57) {
			// Action 57 shows the confirm/cancel bar and turns on multi-tap handling; it does not
			// call setMultSelect on the adapter. Action 59 returns the unrestricted result, flag
			// "0".
			llMultOperation.setVisibility(View.VISIBLE);
			isFirstMultSelect = true;
		} else if (eventBusSkip.action == 59) {
			checkResult("0");
		}


	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventReceiverByData(final EventBusSkip<Object> eventBusSkip) {
		if (eventBusSkip == null) {
			return;
		}
		if (eventBusSkip.action == 58) {
			// Action 58 carries a second-level row position as an Integer. Under limit flag "1",
			// that row's id must equal the limit's second id before moving on.
			int position = (int) eventBusSkip.data;
			if (brandLimitBean == null) {
				getlastpage(position);
			} else if ("1".equals(brandLimitBean.getFlag())) {
				LogUtils.log("BRAND_SELECT_CAR_TYPE", brandLimitBean.getSecondId() + "--" + secondBrandList.get(position).getId() + "--" + position + "");
				if (!brandLimitBean.getSecondId().equals(secondBrandList.get(position).getId() + "")) {
					LogUtils.log("log==", "eventReceiverByData");
					showToast("选择的品牌与VIN码不符，请重新选择！", 0);
					return;
				} else {
					getlastpage(position);
				}
			} else {
				getlastpage(position);
			}
		} else if (eventBusSkip.action == 97) {
			// Action 97 carries a keyword string and ends the screen with result code -2 instead
			// of RESULT_OK.
			String Vincode = (String) eventBusSkip.data;
			Intent resultData = new Intent();
			resultData.putExtra("keyword", Vincode);
			setResult(-2, resultData);
			finish();
		}
	}

	/**
	 * Records the second-level entry, swaps the drawer to the car-type/year panel and starts
	 * ThirdBrandAsyncTask. The panel shows the first-level logo beside the second-level title; an
	 * empty logo leaves the previous image in place.
	 */
	private void getlastpage(int position) {
		secondSelectedCarSerial = secondBrandList.get(position);
		llSecondBrand.setVisibility(View.GONE);
		llLastBrand.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(selectedFirstCarSerial.getMobileLogo())) {
			Uri uri = Uri.parse(selectedFirstCarSerial.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
			ivSecondSelectedBrandLogo.setImageURI(uri);
		}

		tvSecondSelectedBrandTitle.setText(secondSelectedCarSerial.getTitle());
		new ThirdBrandAsyncTask().execute(secondSelectedCarSerial.getId() + "");
	}


	/**
	 * Must run before initSelectModel and the init methods after it, since they set visibility and
	 * adapters on these views.
	 */
	private void initFindViewById() {
		rlBack = (RelativeLayout) findViewById(R.id.rl_fanhui);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		drawLayout = findViewById(R.id.draw_layout);
		rlHitoryTitle = (RelativeLayout) findViewById(R.id.rl_hitory_title);
		tvDeleteHistory = (TextView) findViewById(R.id.tv_delete_history);
		recyclerHistory = (RecyclerView) findViewById(R.id.recycler_history);
		recyclerBrand = (RecyclerView) findViewById(R.id.recycler_brand);
		letterView = (LetterView) findViewById(R.id.letter_view);
		tvToast = (TextView) findViewById(R.id.tv_toast);
		llMultOperation = findViewById(R.id.ll_mult_operation);
		tvCancelMultSelect = findViewById(R.id.tv_cancel_mult_select);
		tvConfirmMultSelect = findViewById(R.id.tv_confirm_mult_select);

		flRight = findViewById(R.id.fl_right);
		llSecondBrand = findViewById(R.id.ll_second_brand);
		ivFirstSelectedBrandLogo = findViewById(R.id.iv_first_selected_brand_logo);
		tvFirstSelectedBrandTitle = findViewById(R.id.tv_first_selected_brand_title);
		rlCloseRightLayout = findViewById(R.id.rl_close_right_layout);
		tvNoLimitCarType = findViewById(R.id.tv_no_limit_car_type);
		tv_no_limit_car_typelayout = findViewById(R.id.tv_no_limit_car_typelayout);
		erjibuxianbg = findViewById(R.id.erjibuxianbg);
		tvSecondBrandCheck = findViewById(R.id.tv_second_brand_check);
		recyclerSecondBrand = findViewById(R.id.recycler_second_brand);
		llSecondMultSelect = findViewById(R.id.ll_second_mult_select);
		tvcancelsecondmultselect = findViewById(R.id.tv_cancel_second_mult_select);
		tvConfirmSecondMultSelect = findViewById(R.id.tv_confirm_second_mult_select);

		llLastBrand = findViewById(R.id.ll_last_brand);
		ivSecondSelectedBrandLogo = findViewById(R.id.iv_second_selected_brand_logo);
		tvSecondSelectedBrandTitle = findViewById(R.id.tv_second_selected_brand_title);
		rlSecondCloseRightLayout = findViewById(R.id.rl_second_close_right_layout);
		recyclerThirdBrand = findViewById(R.id.recycler_third_brand);
		recyclerLastBrand = findViewById(R.id.recycler_last_brand);
	}

	private void initListener() {
		rlBack.setOnClickListener(this);
		tvDeleteHistory.setOnClickListener(this);
		rlCloseRightLayout.setOnClickListener(this);
		tvNoLimitCarType.setOnClickListener(this);
		tvSecondBrandCheck.setOnClickListener(this);
		tvCancelMultSelect.setOnClickListener(this);
		tvConfirmMultSelect.setOnClickListener(this);
		tvcancelsecondmultselect.setOnClickListener(this);
		tvConfirmSecondMultSelect.setOnClickListener(this);
		rlSecondCloseRightLayout.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	// 返回多选结果
	private void checkResultDuoxuan(final String flag, final String ids, String showbrandNames) {
		final Intent resultData = new Intent();
		final BrandSelectResultBean brandSelectResultBean = new BrandSelectResultBean();
		brandSelectResultBean.setFlag(flag);
		brandSelectResultBean.setFirstCarSerial(selectedFirstCarSerial);
		brandSelectResultBean.setShowbrandNames(showbrandNames);
		brandSelectResultBean.setShowbrandIds(ids);
		resultData.putExtra(SELECT_RESULT, brandSelectResultBean);
		setResult(RESULT_OK, resultData);
		finish();
	}

	// 选中品牌
	private void checkResult(final String flag) {
		// 保存选中历史记录
		try {
			// This branch runs only if historyList was never loaded; it creates an empty list and
			// saves nothing this time.
			if (historyList == null) {
				historyList = new ArrayList<>();
			} else if (!"0".equals(flag)) {
				boolean isSameData = false;
				for (int i = 0; i < historyList.size(); i++) {
					if (historyList.get(i).getTitle().equals(selectedFirstCarSerial.getTitle() + "")) {
						isSameData = true;
					}
				}
				if (!isSameData) {
					if (historyList.size() == 8) {
						historyList.remove(0);
					}
					historyList.add(selectedFirstCarSerial);
				}
				SPUtils.putList(CarBrandSelectActivity.this, "select_brand_history", historyList);
			}
		} catch (Exception e) {

		}

		Intent resultData = new Intent();
		BrandSelectResultBean brandSelectResultBean = new BrandSelectResultBean();
		// Each flag fills only the fields for its depth: "0" is no brand, "1" is first level, "2"
		// and "3" add the second level, and "4" adds the year model. The display name joins levels
		// with spaces.
		if ("0".equals(flag)) {//flag等于零返回不限品牌
			brandSelectResultBean.setFlag("0");
		} else if ("1".equals(flag)) {//flag等于1时 返回品牌 logo图片
			brandSelectResultBean.setFlag("1");
			brandSelectResultBean.setFirstBrandId(selectedFirstCarSerial.getId() + "");
			brandSelectResultBean.setFirstBrandName(selectedFirstCarSerial.getTitle() + "");
			brandSelectResultBean.setShowbrandNames(selectedFirstCarSerial.getTitle() + "");
			brandSelectResultBean.setShowbrandIds(selectedFirstCarSerial.getId() + "");
			brandSelectResultBean.setMobileLogo(selectedFirstCarSerial.getMobileLogo() + "");

		} else if ("2".equals(flag)) {//返回品牌加车型
			brandSelectResultBean.setFlag("2");
			brandSelectResultBean.setFirstBrandId(selectedFirstCarSerial.getId() + "");
			brandSelectResultBean.setFirstBrandName(selectedFirstCarSerial.getTitle() + "");
			brandSelectResultBean.setSecondBrandName(secondSelectedCarSerial.getTitle() + "");
			brandSelectResultBean.setSecondBrandId(secondSelectedCarSerial.getId() + "");
			brandSelectResultBean.setMobileLogo(selectedFirstCarSerial.getMobileLogo() + "");
			brandSelectResultBean.setShowbrandNames(selectedFirstCarSerial.getTitle() + " " + secondSelectedCarSerial.getTitle());
			brandSelectResultBean.setShowbrandIds(selectedFirstCarSerial.getId() + " " + secondSelectedCarSerial.getId());
		} else if ("3".equals(flag)) {
			brandSelectResultBean.setFlag("3");
			brandSelectResultBean.setFirstBrandId(selectedFirstCarSerial.getId() + "");
			brandSelectResultBean.setFirstBrandName(selectedFirstCarSerial.getTitle() + "");
			brandSelectResultBean.setSecondBrandName(secondSelectedCarSerial.getTitle() + "");
			brandSelectResultBean.setSecondBrandId(secondSelectedCarSerial.getId() + "");
			brandSelectResultBean.setMobileLogo(selectedFirstCarSerial.getMobileLogo() + "");
			brandSelectResultBean.setShowbrandNames(selectedFirstCarSerial.getTitle() + " " + secondSelectedCarSerial.getTitle());
			brandSelectResultBean.setShowbrandIds(selectedFirstCarSerial.getId() + " " + secondSelectedCarSerial.getId());
		} else if ("4".equals(flag)) {
			brandSelectResultBean.setFlag("4");
			brandSelectResultBean.setFirstBrandId(selectedFirstCarSerial.getId() + "");
			brandSelectResultBean.setFirstBrandName(selectedFirstCarSerial.getTitle() + "");
			brandSelectResultBean.setMobileLogo(selectedFirstCarSerial.getMobileLogo() + "");
			brandSelectResultBean.setSecondBrandId(secondSelectedCarSerial.getId() + "");
			brandSelectResultBean.setSecondBrandName(secondSelectedCarSerial.getTitle() + "");
			brandSelectResultBean.setLastBrandName(lastSelectedCarSerial.getSubject() + "");
			brandSelectResultBean.setLastBrandId(lastSelectedCarSerial.getId() + "");
			brandSelectResultBean.setYear(lastSelectedCarSerial.getYears());
			brandSelectResultBean.setShowbrandNames(selectedFirstCarSerial.getTitle() + " " + secondSelectedCarSerial.getTitle() + " " + lastSelectedCarSerial.getSubject());
			brandSelectResultBean.setShowbrandIds(selectedFirstCarSerial.getId() + "" + secondSelectedCarSerial.getId());
		}
		// For a first-level result, a "selectBrand" event is also sent to a running React Native
		// context; without a current context, nothing is emitted, and failures are swallowed.
		if ("1".equals(flag)) {
			try {
				ReactInstanceManager reactInstanceManager = BradaDexApplication.mInstance.getReactNativeHost().getReactInstanceManager();
				ReactContext currentReactContext = reactInstanceManager.getCurrentReactContext();
				if (currentReactContext != null) {
					WritableMap params = Arguments.createMap();
					params.putString("brandName", brandSelectResultBean.getShowbrandNames());
					params.putString("sonSerial", brandSelectResultBean.getSecondBrandId() + "");
					params.putString("carType", brandSelectResultBean.getLastBrandId() + "");
					params.putString("parSerial", brandSelectResultBean.getFirstBrandId() + "");
					params.putString("mobileLogo", brandSelectResultBean.getMobileLogo() + "");
					currentReactContext
							.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
							.emit("selectBrand", params);
				}
			} catch (Exception e) {

			}

		}

		// When opened from "MainPyqAi", the result is delivered as a React Native event followed
		// by opening MyVipReactActivity on the "PyqCarListPrice" page. If no React context exists
		// yet, it falls back to the normal setResult path.
		if ("MainPyqAi".equals(getIntent().getStringExtra("fromPage"))) {
			ReactInstanceManager reactInstanceManager = BradaDexApplication.mInstance.getReactNativeHost().getReactInstanceManager();
			ReactContext currentReactContext = reactInstanceManager.getCurrentReactContext();
			if (currentReactContext == null) {
				resultData.putExtra(SELECT_RESULT, brandSelectResultBean);
				setResult(RESULT_OK, resultData);
				finish();
				return;
			}

			WritableMap params = Arguments.createMap();
			params.putString("brandName", brandSelectResultBean.getShowbrandNames());
			params.putString("sonSerial", brandSelectResultBean.getSecondBrandId() + "");
			params.putString("carType", brandSelectResultBean.getLastBrandId() + "");
			params.putString("parSerial", brandSelectResultBean.getFirstBrandId() + "");
			params.putString("firstBrand", brandSelectResultBean.getFirstBrandName() + "");
			params.putString("secondBrand", brandSelectResultBean.getSecondBrandName() + "");
			params.putString("lastBrand", brandSelectResultBean.getLastBrandName() + "");
			params.putString("year", brandSelectResultBean.getYear() + "");
			params.putString("mobileLogo", brandSelectResultBean.getMobileLogo() + "");
			currentReactContext
					.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
					.emit("selectBrand", params);
			Intent intent = new Intent(this, MyVipReactActivity.class);
			intent.putExtra("typepage", "1082");
			Map<String, String> paramsMap = new HashMap<>();
			paramsMap.put("page", "PyqCarListPrice");
			intent.putExtra("paramsMap", (Serializable) paramsMap);
			startActivity(intent);
			finish();
		} else {
			resultData.putExtra(SELECT_RESULT, brandSelectResultBean);
			setResult(RESULT_OK, resultData);
			finish();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the first grant result, for WRITE_EXTERNAL_STORAGE, is checked. The database init
		// is posted 2000 ms after the grant and initList 4000 ms after it; initList does not wait
		// for init to finish, only for the later delay.
		if (requestCode == 10086) {
			if (grantResults != null && grantResults.length > 0) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					try {
						showProgress("");
						CommonUtils.getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								try {
									SystemManager.getInstance().init(CarBrandSelectActivity.this);//初始化数据库
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}, 2000);
						CommonUtils.getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								// The Activity may have been closed during the 4-second wait;
								// building lists on it then would touch views of a finished
								// screen.
								if (CarBrandSelectActivity.this.isDestroyed()) {
 									return;
 								}
								if (CarBrandSelectActivity.this.isFinishing()) {
 									return;
 								}
 								disMissProgress();
 								initList();
 							}
 						}, 4*1000);
 					} catch (Exception e) {
 						try {
 							e.printStackTrace();
 						} catch (Exception ex){
 							ex.printStackTrace();
 						}
					}
				}
			}
		}
	}

	/**
	 * doInBackground runs off the UI thread; onPostExecute runs on the UI thread. Database brands
	 * are appended after any placeholders.
	 */
	class FirstBrandAsyncTask extends AsyncTask<String, Void, List<CarSerial>> {
		protected List<CarSerial> doInBackground(String... params) {
			return SystemManager.getInstance().getFirstSerial();

		}

		@Override
		protected void onPostExecute(final List<CarSerial> result) {
			if (null != result) {
				firstBrandList.addAll(result);
			}
			refreshFirstBrandListData();
			// Must follow the append and refresh, since it searches firstBrandList for the limited
			// brand.
			initShowSelectBrand();//初始化选中品牌
		}
	}

	class SecondBrandAsyncTask extends AsyncTask<String, Void, List<CarSerial>> {
		protected List<CarSerial> doInBackground(String... params) {
			return SystemManager.getInstance().getSecondCarSerialListById(
					params[0]);

		}

		@Override
		protected void onPostExecute(final List<CarSerial> result) {
			// Cleared even when the query returns null, so a brand without second-level entries
			// shows an empty list.
			secondBrandList.clear();
			if (null != result) {
				secondBrandList.addAll(result);
			}
			if (brandSelectResultBean != null && "6".equals(brandSelectResultBean.getFlag())) {
				isSecondMultSelect = true;
				if (secondBrandAdapter != null) {
					secondBrandAdapter.setMultSelect(true);
				}
				// Restores flag "6" checks by matching ids split on commas, e.g. "101,205" checks
				// entries 101 and 205. The bean is then set to null, so later second-level loads
				// do not re-check or reopen multi mode.
				String showbrandIds = brandSelectResultBean.getShowbrandIds();
				String[] split = showbrandIds.split(",");
				if (split != null) {
					for (int i = 0; i < split.length; i++) {
						for (int j = 0; j < secondBrandList.size(); j++) {
							if ((secondBrandList.get(j).getId() + "").equals(split[i])) {
								secondBrandList.get(j).setChecked(true);
							}
						}
					}
					brandSelectResultBean = null;
				}
				llSecondMultSelect.setVisibility(View.VISIBLE);
			}
			if (secondBrandAdapter != null) {
				llLastBrand.setVisibility(View.GONE);
				llSecondBrand.setVisibility(View.VISIBLE);
				secondBrandAdapter.notifyDataSetChanged();
			}
			// With a limit carrying a last id, it jumps to the second-level row matching the
			// limit's second id (row 0 if none matches) and continues to car types.
			if (brandLimitBean != null && !TextUtils.isEmpty(brandLimitBean.getLastId())) {
				int pos = 0;
				for (int i = 0; i < secondBrandList.size(); i++) {
					if (brandLimitBean.getSecondId().equals(secondBrandList.get(i).getId() + "")) {
						pos = i;
					}
				}
				getlastpage(pos);
			}
		}
	}

	/**
	 * Loads car types for the chosen second-level entry. Only a non-empty result resets the
	 * highlight and starts loading every year model ("0"); an empty result clears thirdBrandList
	 * without notifying its adapter.
	 */
	class ThirdBrandAsyncTask extends AsyncTask<String, Void, List<CarSerial>> {
		protected List<CarSerial> doInBackground(String... params) {
			return SystemManager.getInstance().getLastSerial(
					params[0]);

		}

		@Override
		protected void onPostExecute(final List<CarSerial> result) {
			thirdBrandList.clear();
			if (null != result && result.size() > 0) {
				thirdBrandList.addAll(result);
				if (null != thirdBrandAdapter) {
					thirdBrandAdapter.setCurrentposition(-1);
				}
				new LastBrandAsyncTask().execute("0");
				LogUtils.log("ThirdBrandAsyncTask", "ThirdBrandAsyncTask");
				llSecondBrand.setVisibility(View.GONE);
				llLastBrand.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Fields are read in the background when it runs: "0" lists all year models for the
	 * second-level entry, and any other value lists only those matching the selected car type's
	 * title.
	 */
	class LastBrandAsyncTask extends AsyncTask<String, Void, List<CarSerial>> {
		protected List<CarSerial> doInBackground(String... params) {
			if (!TextUtils.isEmpty(params[0]) && params[0].equals("0")) {
				return SystemManager.getInstance().getALLLastSerialTitle("" + secondSelectedCarSerial.getId());

			} else {
				return SystemManager.getInstance().getLastSerialTitle(
						secondSelectedCarSerial.getId() + "", thirdSelectedCarSerial.getTitle());
			}

		}

		@Override
		protected void onPostExecute(final List<CarSerial> result) {
			lastBrandList.clear();
			if (null != result) {
				// The "不限车系" placeholder is added only when lastNotLimit is "1" and selectLevel is
				// not "4"; its empty years and title-less subject make a tap on it return flag
				// "2".
				if (!TextUtils.isEmpty(lastNotLimit) && lastNotLimit.equals("1") && !TextUtils.isEmpty(selectLevel) && !selectLevel.equals("4")) {
					CarSerial carSerial = new CarSerial();
					carSerial.setSubject("不限车系");
					carSerial.setYears("");
					lastBrandList.add(carSerial);
				}
				// A null result leaves lastBrandList cleared without notifying the adapter or
				// changing panels.
				lastBrandList.addAll(result);
				if (lastBrandAdapter != null) {
					lastBrandAdapter.notifyDataSetChanged();
				}
				llSecondBrand.setVisibility(View.GONE);
				llLastBrand.setVisibility(View.VISIBLE);
				LogUtils.log("LastBrandAsyncTask", "LastBrandAsyncTask");
			}
		}
	}

}
