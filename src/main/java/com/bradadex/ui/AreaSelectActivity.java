/*
 * Lets the user pick an area at up to three levels: a letter-indexed first-level list, then
 * second- and third-level lists in a right-hand drawer, with device location and a stored history
 * as shortcuts. onCreate builds the views and, only when the stored privacy flag is true, runs
 * initList, which reads the selection modes from the intent, wires the lists and starts the
 * first-level load. Each level is fetched from SystemManager in an AsyncTask whose onPostExecute
 * fills a shared list and hands it to that level's adapter. Click handlers record the chosen
 * models in fields; checkResult or checkResultDuoxuan then posts a CarfiltRefreshVO event, sets an
 * AreaSelectResultBean as the activity result and finishes.
 */
package com.bradadex.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.AreaChooseModel;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.CarfiltRefreshVO;
import com.bradadex.system.SystemManager;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.LetterView;
import com.bradadex.view.SnappingLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Screen state is held in fields shared by the adapters, drawer listener and tasks, so a click
 * records its model in selectedFirstArea, secondSelectedArea or thirdSelectedArea before a result
 * method reads them.
 */
public class AreaSelectActivity extends BaseActivity2 {

    /**
     * Intent extra key under which both result methods put the AreaSelectResultBean before
     * setResult and finish.
     */
    public static final String SELECT_RESULT = "selectResultArea";
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private DrawerLayout drawLayout;

    private RelativeLayout rlHitoryTitle; // 历史标题
    private TextView tvDeleteHistory; // 删除历史
    private RecyclerView recyclerHistory;// 历史记录RecylerView
    private CommonAdapterRecyclerView historyAdapter; // 历史适配器

    private RecyclerView recyclercity; // 省份RecylerView
    private CommonAdapterRecyclerView firstAreaAdapter; // 省份适配器
    private LetterView letterView; // 首字母控件
    private TextView tvToast;
    private LinearLayout locationlayout;
    private RelativeLayout retrylocation;
    private RelativeLayout locationlayoutdingwei;
    private TextView locationtext;

    /**
     * Shown when first-level batch mode starts, either from a row's batch button or from an
     * incoming flag "5" bean.
     */
    private LinearLayout llMultOperation; // 批量操作
    private TextView tvCancelMultSelect; // 取消批量
    private TextView tvConfirmMultSelect; // 确认批量

    // 二级区域
    private FrameLayout flRight; // 二级点击弹出
    /**
     * The second-level and third-level layouts both live inside flRight; getlastpage hides this
     * one and shows llLastArea, and the close button on the third level swaps them back.
     */
    private LinearLayout llSecondArea; // 区域主布局
    private TextView tvFirstSelectedAreaTitle; // 一级区域
    private RelativeLayout rlCloseRightLayout; // 关闭侧滑
    private TextView tvNoLimitCarType; // 不限
    private View historyblanklayout; // 历史空白
    private View erjibuxianbg; // 二级不限背景
    private TextView tvSecondAreaCheck; // 批量选择
    private RecyclerView recyclerSecondArea; // 区域RecylerView
    private CommonAdapterRecyclerView secondAreaAdapter = null; // 区域适配器
    private LinearLayout llSecondMultSelect; // 二级区域主布局
    private TextView tvcancelsecondmultselect;// 取消
    private TextView tvConfirmSecondMultSelect; // 确认批量

    // 三级区域
    private LinearLayout llLastArea; // 主布局
    private TextView tvSecondSelectedAreaTitle; // 二级区域
    private RelativeLayout rlSecondCloseRightLayout; // 关闭
    private RecyclerView recyclerThirdArea; // 区域RecylerView
    private CommonAdapterRecyclerView thirdAreaAdapter = null; // 区域适配器
    private LinearLayout tv_no_limit_car_typelayout; // 不限


    /**
     * Previous selection passed in by the caller, possibly null. Flag "5" pre-checks first-level
     * rows by name; flag "6" opens the drawer and pre-checks second-level rows, after which
     * SecondBrandAsyncTask sets it to null.
     */
    private AreaSelectResultBean areaSelectResultBean;
    /**
     * Assigned only once getlocation has passed its permission check; onDestroy uses it to
     * unregister locationListener.
     */
    private LocationManager locationManager;

    /**
     * Set to true before opening the drawer from a history item or the located area, because
     * getlastpage already shows the third level; onDrawerOpened then flips it back to false
     * instead of showing the second-level layout.
     */
    private boolean pressLocation = false;//是定位还是手动涮选的

    // 一级数据
    private AreaChooseModel selectedFirstArea = new AreaChooseModel(); // 选中一级区域
    /**
     * Same list instance is given to LetterView, read by every row binding for letter headers and
     * scanned on batch confirm; when firstNotLimit is "1" the nationwide entry is added before the
     * loaded rows, so it sits at index 0.
     */
    private ArrayList<AreaChooseModel> firstAreaList = new ArrayList<>(); // 一级数据
    /**
     * Read by row binding to show checkboxes and by row clicks to toggle checks instead of
     * navigating.
     */
    private boolean isFirstMultSelect = false; // 是否批量选择

    // 二级数据
    private List<AreaChooseModel> secondAreaList = new ArrayList<>(); // 二级数据
    /**
     * Turned on by the batch button or an incoming flag "6" bean; makes second-level rows toggle
     * their check instead of navigating.
     */
    private boolean isSecondMultSelect = false; // 是否批量选择
    private AreaChooseModel secondSelectedArea = new AreaChooseModel(); // 选中二级区域

    // 三级数据
    private List<AreaChooseModel> thirdBrandList = new ArrayList<>(); // 三级数据
    /**
     * Set only when a normal third-level row (not the "-1" row) is tapped; checkResult("3") reads
     * it.
     */
    private AreaChooseModel thirdSelectedArea = new AreaChooseModel(); // 选中三级区域
    // 历史搜索
    private List<AreaSelectResultBean> historyList = null;

    // 选择模式
    private String firstSelectModel = "1"; // 一级区域1多选2单选
    private String secondSelectModel = "1"; // 二级区域1多选2单选
    /**
     * "1" returns on the first tap of a first-level row and "2" returns on the first tap of a
     * second-level row or history item; any other value goes on to the third level, and "4" also
     * stops the "不限" row from being added there.
     */
    private String selectLevel = "3"; // 选择级别：1一级 2二级 3三级 4自由选择
    private String firstNotLimit = "1"; // 一级区域可全国 默认1可以
    private String secondNotLimit = "1"; // 二级不限 默认1可以
    private String lastNotLimit = "1"; // 三级不限 默认1可以

    /**
     * locationModel and locationModelProvince are set together and set back to null together, so
     * the location row is usable only when both lookups succeeded.
     */
    private AreaChooseModel locationModel;
    private AreaChooseModel locationModelProvince;
    /**
     * Used when getlocation finds no last known position; each fix is reverse-geocoded and the
     * city and admin-area names are resolved through SystemManager, just as getlocation does for a
     * cached fix.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            String userLocationCity = "";
            String userLocationProvince = "";
            // getFromLocation blocks while it resolves the address, and it runs on the looper
            // thread that registered the listener.
            Geocoder gc = new Geocoder(AreaSelectActivity.this);
            List<Address> locationList = null;
            try {
                locationList = gc.getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                // maxResults is 1, so only the first address supplies the locality and admin-area
                // names.
                if (locationList != null && locationList.size() > 0) {
                    if (locationList.size() > 0) {
                        Address add = locationList.get(0);
                        userLocationCity = add.getLocality();
                        userLocationProvince = add.getAdminArea();
                    }
                }
                // Both the locality and the admin area must be present; if either is empty, the
                // method returns and leaves the previous location state and row visibility as they
                // were.
                if (TextUtils.isEmpty(userLocationCity)) {
                    return;
                }
                if (TextUtils.isEmpty(userLocationProvince)) {
                    return;
                }
                // The city name and the admin-area name go through the same getcitycodebyname
                // lookup.
                locationModel = SystemManager.getInstance().getcitycodebyname(userLocationCity);
                locationModelProvince = SystemManager.getInstance().getcitycodebyname(userLocationProvince);
                // If either lookup returns null, both models are cleared and the location row
                // hides, so onClick never sees just one of them.
                if (locationModel != null && locationModelProvince != null) {
                    locationtext.setText(locationModel.getName() + "");
                    locationlayout.setVisibility(View.VISIBLE);
                } else {
                    locationModelProvince = null;
                    locationModel = null;
                    locationlayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status,
                                    Bundle extras) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and listeners attached before the privacy check, so the finish branch
        // still has a complete layout.
        setContentView(R.layout.activity_car_area_select);
        initViews();
        // Preference key as stored; if it is absent it defaults to false, and the screen opens
        // ToolLogin and finishes without loading any list.
        boolean isAgreePrivacy = SPUtils.getBoolean(AreaSelectActivity.this, "isagree_privocy", false);

        if (isAgreePrivacy) {
            initList();
        } else {
            Intent login = new Intent(AreaSelectActivity.this, ToolLogin.class);
            startActivity(login);
            finish();
        }

    }

    /**
     * Finds the device area without asking for permission: it returns silently unless fine or
     * coarse location is already granted. It uses the network provider in preference to GPS among
     * enabled providers. It uses the last known fix when there is one; otherwise it registers
     * locationListener and the row fills in later. Any exception is swallowed.
     */
    private void getlocation() {
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return;
            }
            String locationProvider = "";
            // getProviders(true) lists only enabled providers; with neither network nor GPS
            // enabled, locationProvider stays empty and the method returns.
            List<String> list = locationManager.getProviders(true);
            if (list.contains(LocationManager.NETWORK_PROVIDER)) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (list.contains(LocationManager.GPS_PROVIDER)) {
                locationProvider = LocationManager.GPS_PROVIDER;
            }
            if (TextUtils.isEmpty(locationProvider)) {
                return;
            }

            Location location = null;
            location = locationManager.getLastKnownLocation(locationProvider);
            if (location == null) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Updates at most every 300 ms or 2 m of movement; the registration lasts until
                // onDestroy calls removeUpdates.
                locationManager
                        .requestLocationUpdates(
                                locationProvider, 300, 2, locationListener);
            }
            // Same geocode-and-lookup steps as locationListener, run here on the calling thread
            // for the cached fix.
            String userLocationCity = "";
            String userLocationProvince = "";
            if (location != null) {
                Geocoder gc = new Geocoder(this);
                List<Address> locationList = null;
                try {
                    locationList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (locationList != null && locationList.size() > 0) {
                        if (locationList.size() > 0) {
                            Address add = locationList.get(0);
                            userLocationCity = add.getLocality();
                            userLocationProvince = add.getAdminArea();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the listener, a geocoder failure here ends the method at once.
                    return;
                }
                if (TextUtils.isEmpty(userLocationCity)) {
                    return;
                }
                if (TextUtils.isEmpty(userLocationProvince)) {
                    return;
                }
                locationModel = SystemManager.getInstance().getcitycodebyname(userLocationCity);
                locationModelProvince = SystemManager.getInstance().getcitycodebyname(userLocationProvince);
                if (locationModel != null && locationModelProvince != null) {
                    locationtext.setText(locationModel.getName() + "");
                    locationlayout.setVisibility(View.VISIBLE);
                } else {
                    locationModelProvince = null;
                    locationModel = null;
                    locationlayout.setVisibility(View.GONE);
                }
            }


        } catch (Exception e) {

        }
    }

    /**
     * Runs the three setup steps in order; an exception is swallowed, so a failure part-way leaves
     * the later fields unset.
     */
    private void initViews() {
        try {
            initFindViewById();
            tvTitle.setText("选择城市");
            initListener();
        } catch (Exception e) {
        }
    }

    /**
     * 申请读写权限
     */
    private void getPermissions() {
        // Storage permission prompt: on API 23+ with either read or write storage missing, it
        // shows a dialog whose positive button requests both under code 10086, which
        // onRequestPermissionsResult handles. Otherwise it calls initList directly.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("权限申请");
                    builder.setMessage("获取文件读写权限，下载品牌数据库和地区数据库，为您提供品牌和地区筛选");
                    builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityCompat.requestPermissions(AreaSelectActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE}, 10086);
                        }
                    });
                    builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                    // Runs as soon as the dialog is shown, whatever the user later picks.
                    SPUtils.saveBoolean(this, "MAIN_REQUEST_PERMISSION", true);
                } else {
                    initList();
                }
            } else {
                initList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // initSelectModel must run first because the later steps read the modes and
        // areaSelectResultBean it sets. The drawer listener is registered before
        // initSecondBrandRecycler can open the drawer for a flag "6" bean. LetterView gets
        // firstAreaList while it is still empty, and FirstAreaAsyncTask fills it later.
        initSelectModel();
        initDrawLayout();
        initHistoryBrand();
        initLetterView();
        initFirstAreaRecycler();
        initSecondBrandRecycler();
        initThirdBrandRecycler();
    }

    // 初始化数据
    private void initSelectModel() {
        // Each extra replaces its default only when it is non-empty, so a missing or empty extra
        // keeps the default "1" or "3".
        if (getIntent() != null) {

            String first = getIntent().getStringExtra(
                    "firstSelectModel");
            if (!TextUtils.isEmpty(first)) {
                firstSelectModel = first;
            }
            String second = getIntent().getStringExtra(
                    "secondSelectModel");
            if (!TextUtils.isEmpty(second)) {
                secondSelectModel = second;
            }
            // The second-level batch button is shown only when secondSelectModel is exactly "1".
            if (!TextUtils.isEmpty(secondSelectModel) && "1".equals(secondSelectModel)) {
                tvSecondAreaCheck.setVisibility(View.VISIBLE);
            } else {
                tvSecondAreaCheck.setVisibility(View.GONE);

            }
            String selectlevel = getIntent().getStringExtra(
                    "selectLevel");
            if (!TextUtils.isEmpty(selectlevel)) {
                selectLevel = selectlevel;
            }
            String firstnotlimit = getIntent().getStringExtra(
                    "firstNotLimit");
            if (!TextUtils.isEmpty(firstnotlimit)) {
                firstNotLimit = firstnotlimit;
            }
            String secondnotlimit = getIntent().getStringExtra(
                    "secondNotLimit");
            if (!TextUtils.isEmpty(secondnotlimit)) {
                secondNotLimit = secondnotlimit;
            }
            // Any secondNotLimit value other than "1" hides the second-level "不限" row, its layout
            // and its background together.
            if ("1".equals(secondNotLimit)) {
                tvNoLimitCarType.setVisibility(View.VISIBLE);
                tv_no_limit_car_typelayout.setVisibility(View.VISIBLE);
                erjibuxianbg.setVisibility(View.VISIBLE);
            } else {
                tvNoLimitCarType.setVisibility(View.GONE);
                tv_no_limit_car_typelayout.setVisibility(View.GONE);
                erjibuxianbg.setVisibility(View.GONE);

            }
            // lastNotLimit only takes effect later, when ThirdBrandAsyncTask decides whether to
            // prepend the "不限" row.
            String lastnotlimit = getIntent().getStringExtra(
                    "lastNotLimit");
            if (!TextUtils.isEmpty(lastnotlimit)) {
                lastNotLimit = lastnotlimit;
            }
            // May be null; it is read by the first- and second-level loaders and by
            // initSecondBrandRecycler.
            areaSelectResultBean = (AreaSelectResultBean) getIntent().getSerializableExtra("areaSelectResultBean");

        }

    }

    /**
     * Third-level list; its adapter starts empty and receives thirdBrandList from
     * ThirdBrandAsyncTask.
     */
    private void initThirdBrandRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerThirdArea.setLayoutManager(linearLayoutManager);
        thirdAreaAdapter = new CommonAdapterRecyclerView<AreaChooseModel>(this, R.layout.item_last_area_list,
                new ArrayList<AreaChooseModel>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final AreaChooseModel areaChooseModel, final int position) {
                final TextView type = (TextView) holder.getView(R.id.tv_last_brand_type);
                TextView title = (TextView) holder.getView(R.id.tv_last_brand_title);

                String beforeType;
                // A type header appears only where area_type changes from the previous row.
                // Example with types [-1, 3, 3, 5]: row 0 is the "-1" row and has no header; row 1
                // shows "市辖区|县" (districts/counties); row 2 matches row 1 and hides it; row 3
                // shows "二手车市场" (used-car market).
                int before = position - 1;
                if (before >= 0) {
                    beforeType = thirdBrandList.get(before).getArea_type().trim();
                } else {
                    beforeType = "";
                }
                if (beforeType.equals(areaChooseModel.getArea_type().trim())) {
                    type.setVisibility(View.GONE);
                } else {
                    // "-1" marks the synthetic "不限" row added by ThirdBrandAsyncTask, which never
                    // gets a type header.
                    if (areaChooseModel.getArea_type().trim().equals("-1")) {
                        type.setVisibility(View.GONE);
                    } else {
                        type.setVisibility(View.VISIBLE);
                        if (areaChooseModel.getArea_type().trim().equals("5")) {//二手车
                            type.setText("二手车市场");

                        } else {
                            type.setText("市辖区|县");
                        }
                    }
                }
                title.setText(areaChooseModel.getName());
                holder.getView(R.id.waichenglayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "不限" row returns at the second level with the current
                        // secondSelectedArea; any other row records itself and returns all three
                        // levels.
                        if (areaChooseModel.getArea_type().trim().equals("-1")) {
                            checkResult("2");
                        } else {
                            thirdSelectedArea = areaChooseModel;
                            checkResult("3");
                        }
                    }
                });


            }
        };
        recyclerThirdArea.setAdapter(thirdAreaAdapter);

    }

    private void initFirstAreaRecycler() {

        // The nationwide entry ("全国") is added before the loaded rows only when firstNotLimit is
        // "1". Its pinyin "*" marks it during row binding and in the letter index, and its code
        // "100000" matches the code posted for flag "0".
        if (firstAreaList != null && !TextUtils.isEmpty(firstNotLimit) && firstNotLimit.equals("1")) {
            AreaChooseModel areaChooseModel = new AreaChooseModel();
            areaChooseModel.setName("全国");
            areaChooseModel.setPinyin("*");
            areaChooseModel.setCode("100000");
            firstAreaList.add(areaChooseModel);
        }
        SnappingLinearLayoutManager manager = new SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclercity.setLayoutManager(manager);
        // Starts empty; FirstAreaAsyncTask later passes firstAreaList in through setData.
        firstAreaAdapter = new CommonAdapterRecyclerView<AreaChooseModel>(this, R.layout.item_select_area_child,
                new ArrayList<AreaChooseModel>()) {
            @Override
            protected void convert(final ViewHolderRecyclerView holder, final AreaChooseModel item, int position) {
                // Letter header: the first pinyin character is compared with the previous row's.
                // For example, "baoding" after "beijing" shares "b", so the header is hidden and
                // the divider shown; "chongqing" after "beijing" shows header "C". Row 0 compares
                // with "" and so always shows its header.
                String preWord;
                int pre = position - 1;
                if (pre >= 0) {
                    preWord = firstAreaList.get(pre).getPinyin().substring(0, 1);
                } else {
                    preWord = "";
                }
                // When firstSelectModel is "1", every row shows a button that enters batch mode.
                if ("1".equals(firstSelectModel)) {
                    holder.getView(R.id.tv_mult_select).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_mult_select).setVisibility(View.GONE);
                }

                if (preWord.equals(item.getPinyin().substring(0, 1))) {
                    holder.getView(R.id.tv_brand_letter).setVisibility(View.GONE);
                    holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_brand_letter).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                    holder.setText(R.id.tv_brand_letter, item.getPinyin().substring(0, 1).toUpperCase());
                }

                // The "*" row is drawn as the nationwide layout; tapping it returns flag "0".
                if ("*".equals(item.getPinyin().substring(0, 1))) {
                    holder.getView(R.id.ll_not_limit_brand).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_brand).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_not_limit_brand).setVisibility(View.GONE);
                    holder.getView(R.id.ll_brand).setVisibility(View.VISIBLE);
                    // The checkbox is set from item.isChecked() on each bind because recycled rows
                    // would otherwise keep a stale check.
                    if (isFirstMultSelect) {
                        holder.getView(R.id.cb_mult_check).setVisibility(View.VISIBLE);
                        ((CheckBox) holder.getView(R.id.cb_mult_check)).setChecked(item.isChecked());
                    } else {
                        holder.getView(R.id.cb_mult_check).setVisibility(View.GONE);
                    }
                }

                holder.setText(R.id.tv_brand_title, item.getName());
                holder.getView(R.id.ll_not_limit_brand).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkResult("0");
                    }
                });

                // 多选
                holder.getView(R.id.tv_mult_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the batch bar and rebinds all rows so every row reveals its
                        // checkbox.
                        llMultOperation.setVisibility(View.VISIBLE);
                        isFirstMultSelect = true;
                        notifyDataSetChanged();
                    }
                });

                holder.getView(R.id.ll_brand).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFirstMultSelect) {
                            // Counts checked rows and stops once the count reaches 5. With 5
                            // already checked, tapping an unchecked row shows "最多只能选五个" (at most
                            // five) and changes nothing, while tapping a checked row still
                            // unchecks it. With 4 checked, a fifth check is allowed.
                            int size = firstAreaList.size();
                            int selectedSize = 0;
                            for (int i = 0; i < size; i++) {
                                if (firstAreaList.get(i).isChecked()) {
                                    selectedSize++;
                                    if (selectedSize >= 5) {
                                        break;
                                    }
                                }
                            }
                            CheckBox cb = (CheckBox) holder.getView(R.id.cb_mult_check);
                            boolean isChecked = item.isChecked();
                            if (selectedSize >= 5) {
                                if (!isChecked) {
                                    showToast("最多只能选五个", 0);
                                } else {
                                    item.setChecked(!isChecked);
                                    cb.setChecked(!isChecked);
                                }
                            } else {
                                item.setChecked(!isChecked);
                                cb.setChecked(!isChecked);
                            }
                        } else {
                            // Outside batch mode, a tap records the first-level area; selectLevel
                            // "1" returns at once, and any other level opens the drawer and loads
                            // its second level.
                            selectedFirstArea = item;// 选中区域
                            if ("1".equals(selectLevel)) {
                                if (selectedFirstArea != null) {
                                    checkResult("1");

                                }
                            } else {//打开侧边栏
                                // The drawer is normally locked closed, but openDrawer still opens
                                // it from code; onDrawerOpened then unlocks it.
                                if (!drawLayout.isDrawerOpen(flRight)) {
                                    drawLayout.openDrawer(flRight);
                                }
                                setSecondBrandData();
                            }
                        }
                    }
                });
            }
        };
        recyclercity.setAdapter(firstAreaAdapter);
        // Started only after the adapter is set, because onPostExecute calls
        // firstAreaAdapter.setData.
        FirstAreaAsyncTask firstAreaAsyncTask = new FirstAreaAsyncTask();
        firstAreaAsyncTask.execute();
    }

    /**
     * Puts the first-level name in the drawer header and loads its children by the first-level id.
     * The third-level query instead passes the second-level code.
     */
    private void setSecondBrandData() {
        if (selectedFirstArea == null) {
            return;
        }
        try {
            // 设置一级区域
            tvFirstSelectedAreaTitle.setText(selectedFirstArea.getName());

            SecondBrandAsyncTask secondBrandAsyncTask = new SecondBrandAsyncTask();
            secondBrandAsyncTask.execute("" + selectedFirstArea.getId());
        } catch (Exception e) {

        }
    }

    /**
     * The drawer stays locked closed so it cannot be swiped open. It unlocks while open so it can
     * be swiped shut, and on close it locks again and hides the third level, so a later normal
     * open starts at the second level.
     */
    private void initDrawLayout() {
        drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                if (!pressLocation)
                    llSecondArea.setVisibility(View.VISIBLE);
                else
                    pressLocation = !pressLocation;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                llLastArea.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // A transparent scrim leaves the first-level list undimmed while the drawer is open.
        drawLayout.setScrimColor(Color.TRANSPARENT);
    }

    private void initHistoryBrand() {
        // Reads the stored list; if it is missing or empty, the section is hidden and a new empty
        // list is used. The adapter is given this same list object, so checkResult appends and the
        // delete button's clear act on what the grid shows.
        historyList = (List<AreaSelectResultBean>) SPUtils.getList(this, "select_area_history");
        if (historyList == null || historyList.size() <= 0) {
            rlHitoryTitle.setVisibility(View.GONE);
            historyblanklayout.setVisibility(View.GONE);
            recyclerHistory.setVisibility(View.GONE);
            historyList = new ArrayList<>();
        }
        // History entries are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerHistory.setLayoutManager(manager);
        historyAdapter = new CommonAdapterRecyclerView<AreaSelectResultBean>(this, R.layout.item_select_area_history,
                historyList) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final AreaSelectResultBean item, int position) {
                if (item != null) {
                    try {
                        holder.setText(R.id.tv_history_brand_title, item.getSecondAreaName());
                        holder.setOnClickListener(R.id.waicenglayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // selectLevel "2" returns directly with the stored first- and
                                // second-level models. Otherwise the drawer opens with
                                // pressLocation set, the second level loads for the stored
                                // first-level area, and getlastpage jumps straight to the stored
                                // second-level area's third level.
                                if ("2".equals(selectLevel)) {
                                    selectedFirstArea = item.getFirstAreaChooseModel();
                                    secondSelectedArea = item.getSecondAreaChooseModel();
                                    checkResult("2");
                                } else {
                                    pressLocation = true;
                                    if (!drawLayout.isDrawerOpen(flRight)) {
                                        drawLayout.openDrawer(flRight);
                                    }
                                    selectedFirstArea = item.getFirstAreaChooseModel();
                                    setSecondBrandData();
                                    getlastpage(item.getSecondAreaChooseModel());
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        };
        recyclerHistory.setAdapter(historyAdapter);
    }

    private void initLetterView() {
        letterView.setVisibility(View.VISIBLE);
        // LetterView gets the list reference now; its section letters are set later in
        // FirstAreaAsyncTask.
        letterView.setListView(recyclercity, tvToast, firstAreaList);
    }

    private void initSecondBrandRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerSecondArea.setLayoutManager(linearLayoutManager);
        secondAreaAdapter = new CommonAdapterRecyclerView<AreaChooseModel>(this, R.layout.item_second_area_list,
                new ArrayList<AreaChooseModel>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final AreaChooseModel areaChooseModel, int position) {
                // The checkbox is shown only in batch mode and then mirrors the model's checked
                // state.
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_second_check);
                holder.setText(R.id.tv_second_brand_title, areaChooseModel.getName());
                if (isSecondMultSelect) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(areaChooseModel.isChecked());
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                holder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSecondMultSelect) {
                            // Same five-item cap as the first level: once 5 are checked, only
                            // unchecking is accepted.
                            int size = secondAreaList.size();
                            int selectedSize = 0;
                            for (int i = 0; i < size; i++) {
                                if (secondAreaList.get(i).isChecked()) {
                                    selectedSize++;
                                    if (selectedSize >= 5) {
                                        break;
                                    }
                                }
                            }
                            boolean isChecked = areaChooseModel.isChecked();
                            if (selectedSize >= 5) {
                                if (!isChecked) {
                                    showToast("最多只能选五个", 0);
                                } else {
                                    areaChooseModel.setChecked(!isChecked);
                                    checkBox.setChecked(!isChecked);
                                }
                            } else {
                                areaChooseModel.setChecked(!isChecked);
                                checkBox.setChecked(!isChecked);
                            }
                        } else {
                            // selectLevel "2" returns this second-level area (when a first-level
                            // area is set); otherwise the drawer shows its third level.
                            if ("2".equals(selectLevel)) {
                                if (selectedFirstArea != null) {
                                    secondSelectedArea = areaChooseModel;
                                    checkResult("2");
                                }
                            } else {
                                if (!drawLayout.isDrawerOpen(flRight)) {
                                    drawLayout.openDrawer(flRight);
                                }
                                getlastpage(areaChooseModel);

                            }
                        }
                    }
                });
            }
        };
        recyclerSecondArea.setAdapter(secondAreaAdapter);

        try {
            // A flag "6" bean reopens the drawer on its first-level area; SecondBrandAsyncTask
            // then pre-checks that area's previously chosen names and turns on batch mode.
            if (areaSelectResultBean != null && "6".equals(areaSelectResultBean.getFlag())) {
                selectedFirstArea = areaSelectResultBean.getFirstAreaChooseModel();
                if (!drawLayout.isDrawerOpen(flRight)) {
                    drawLayout.openDrawer(flRight);
                }
                setSecondBrandData();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View view) {
        // Receives clicks from every view registered with this activity in initFindViewById and
        // initListener.
        switch (view.getId()) {
            case R.id.rl_fanhui:
                finish();
                break;
            case R.id.locationlayoutdingwei:
                // Ignored unless both location lookups succeeded; it follows the same two paths as
                // a history item but uses the located province and city.
                if (locationModel != null && locationModelProvince != null) {
                    if ("2".equals(selectLevel)) {
                        if (locationModelProvince != null) {
                            selectedFirstArea = locationModelProvince;
                            secondSelectedArea = locationModel;
                            checkResult("2");
                        }
                    } else {
                        pressLocation = true;
                        if (!drawLayout.isDrawerOpen(flRight)) {
                            drawLayout.openDrawer(flRight);
                        }
                        selectedFirstArea = locationModelProvince;
                        setSecondBrandData();
                        getlastpage(locationModel);
                    }

                }
                break;
            case R.id.retrylocation:
                // Shows "定位中" (locating) before the lookup; if getlocation returns early, that
                // text stays until a later fix arrives.
                locationtext.setText("定位中");
                getlocation();
                break;
            case R.id.tv_delete_history: // 删除历史
                if (historyList != null) {
                    // Empties the list the history adapter shares, stores the empty list under the
                    // same preference key and hides the section.
                    historyList.clear();
                    SPUtils.putList(this, "select_area_history", historyList);
                    historyAdapter.notifyDataSetChanged();
                    rlHitoryTitle.setVisibility(View.GONE);
                    historyblanklayout.setVisibility(View.GONE);
                    recyclerHistory.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_cancel_mult_select: // 一级取消批量
                // Leaves the checked flags on the models as they are, so re-entering batch mode
                // shows the earlier checks.
                isFirstMultSelect = false;
                llMultOperation.setVisibility(View.GONE);
                firstAreaAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm_mult_select: // 一级确认批量
                // Joins the checked names and codes with commas and trims the trailing comma; for
                // example, checked rows A (code 1) and B (code 2) give names "A,B" and codes
                // "1,2". With nothing checked, it shows "请先选择省份" (select a province first) and
                // stays open.
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer stringBufferCode = new StringBuffer();
                int size = firstAreaList.size();
                for (int i = 0; i < size; i++) {
                    if (firstAreaList.get(i).isChecked()) {
                        stringBuffer.append(firstAreaList.get(i).getName());
                        stringBuffer.append(",");
                        stringBufferCode.append(firstAreaList.get(i).getCode());
                        stringBufferCode.append(",");
                    }
                }
                if (stringBuffer.length() == 0) {
                    showToast("请先选择省份", 0);
                } else {
                    // 返回数据5
                    checkResultDuoxuan("5", stringBufferCode.substring(0, stringBufferCode.length() - 1),
                            stringBuffer.substring(0, stringBuffer.length() - 1));
                }
                break;
            case R.id.rl_close_right_layout: // 二级关闭侧滑
                if (drawLayout.isDrawerOpen(flRight)) {
                    drawLayout.closeDrawer(flRight);
                }
                break;
            // Returns only the first-level area (flag "1") as the answer to the second-level "不限"
            // row.
            case R.id.tv_no_limit_car_type: // 二级不限
                if (selectedFirstArea != null) {
                    checkResult("1");
                }
                break;
            case R.id.tv_second_brand_check: // 二级批量选择
                // Rebinds the rows so checkboxes appear and shows the confirm and cancel bar.
                isSecondMultSelect = true;
                secondAreaAdapter.notifyDataSetChanged();
                llSecondMultSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel_second_mult_select: // 二级取消批量
                llSecondMultSelect.setVisibility(View.GONE);
                isSecondMultSelect = false;
                secondAreaAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm_second_mult_select: // 二级确认批量
                // Same joining as the first-level confirm, taken from secondAreaList and returned
                // with flag "6"; with nothing checked, it shows "请先选择市" (select a city first).
                StringBuffer stringBufferSecond = new StringBuffer();
                StringBuffer stringBufferSecondCode = new StringBuffer();
                int secondAreaSize = secondAreaList.size();
                for (int i = 0; i < secondAreaSize; i++) {
                    if (secondAreaList.get(i).isChecked()) {
                        stringBufferSecond.append(secondAreaList.get(i).getName());
                        stringBufferSecond.append(",");
                        stringBufferSecondCode.append(secondAreaList.get(i).getCode());
                        stringBufferSecondCode.append(",");
                    }
                }
                if (stringBufferSecond.length() == 0) {
                    showToast("请先选择市", 0);
                } else {
                    // 返回数据
                    checkResultDuoxuan("6", stringBufferSecondCode.substring(0, stringBufferSecondCode.length() - 1),
                            stringBufferSecond.substring(0, stringBufferSecond.length() - 1));
                }
                break;
            case R.id.rl_second_close_right_layout: // 关闭第三级
                // Goes back from the third level to the second inside the drawer without closing
                // it.
                llLastArea.setVisibility(View.GONE);
                llSecondArea.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 获取最后
     */
    private void getlastpage(AreaChooseModel p) {
        // 打开第三级
        secondSelectedArea = p;
        // Records the chosen second-level area, swaps the drawer to the third-level layout and
        // starts loading that area's children by its code.
        llSecondArea.setVisibility(View.GONE);
        llLastArea.setVisibility(View.VISIBLE);
        tvSecondSelectedAreaTitle.setText(secondSelectedArea.getName()); // 设置头部区域
        ThirdBrandAsyncTask thirdBrandAsyncTask = new ThirdBrandAsyncTask();
        thirdBrandAsyncTask.execute("" + secondSelectedArea.getCode());
    }

    /**
     * The location row and the retry row get this activity as click listener here; the other
     * clickable views get it in initListener.
     */
    private void initFindViewById() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_fanhui);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        drawLayout = (DrawerLayout) findViewById(R.id.draw_layout);
        locationlayout = (LinearLayout) findViewById(R.id.locationlayout);
        retrylocation = (RelativeLayout) findViewById(R.id.retrylocation);
        retrylocation.setOnClickListener(this);
        locationlayoutdingwei = (RelativeLayout) findViewById(R.id.locationlayoutdingwei);
        locationlayoutdingwei.setOnClickListener(this);
        locationtext = (TextView) findViewById(R.id.locationtext);
        rlHitoryTitle = (RelativeLayout) findViewById(R.id.rl_hitory_title);
        tvDeleteHistory = (TextView) findViewById(R.id.tv_delete_history);
        recyclerHistory = (RecyclerView) findViewById(R.id.recycler_history);
        historyblanklayout = findViewById(R.id.historyblanklayout);

        recyclercity = (RecyclerView) findViewById(R.id.recycler_brand);
        letterView = (LetterView) findViewById(R.id.letter_view);
        tvToast = (TextView) findViewById(R.id.tv_toast);

        llMultOperation = (LinearLayout) findViewById(R.id.ll_mult_operation);
        tvCancelMultSelect = (TextView) findViewById(R.id.tv_cancel_mult_select);
        tvConfirmMultSelect = (TextView) findViewById(R.id.tv_confirm_mult_select);

        flRight = (FrameLayout) findViewById(R.id.fl_right);
        llSecondArea = (LinearLayout) findViewById(R.id.ll_second_brand);
        tvFirstSelectedAreaTitle = (TextView) findViewById(R.id.tv_first_selected_brand_title);
        rlCloseRightLayout = (RelativeLayout) findViewById(R.id.rl_close_right_layout);
        tvNoLimitCarType = (TextView) findViewById(R.id.tv_no_limit_car_type);
        tv_no_limit_car_typelayout = (LinearLayout) findViewById(R.id.tv_no_limit_car_typelayout);
        erjibuxianbg = findViewById(R.id.erjibuxianbg);
        tvSecondAreaCheck = (TextView) findViewById(R.id.tv_second_brand_check);
        recyclerSecondArea = (RecyclerView) findViewById(R.id.recycler_second_brand);
        llSecondMultSelect = (LinearLayout) findViewById(R.id.ll_second_mult_select);
        tvcancelsecondmultselect = (TextView) findViewById(R.id.tv_cancel_second_mult_select);
        tvConfirmSecondMultSelect = (TextView) findViewById(R.id.tv_confirm_second_mult_select);

        llLastArea = (LinearLayout) findViewById(R.id.ll_last_brand);
        tvSecondSelectedAreaTitle = (TextView) findViewById(R.id.tv_second_selected_brand_title);
        rlSecondCloseRightLayout = (RelativeLayout) findViewById(R.id.rl_second_close_right_layout);
        recyclerThirdArea = (RecyclerView) findViewById(R.id.recycler_third_brand);
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        tvDeleteHistory.setOnClickListener(this);
        rlCloseRightLayout.setOnClickListener(this);
        tvNoLimitCarType.setOnClickListener(this);
        tvSecondAreaCheck.setOnClickListener(this);
        tvCancelMultSelect.setOnClickListener(this);
        tvConfirmMultSelect.setOnClickListener(this);
        tvcancelsecondmultselect.setOnClickListener(this);
        tvConfirmSecondMultSelect.setOnClickListener(this);
        rlSecondCloseRightLayout.setOnClickListener(this);
    }


    /**
     * locationManager is non-null only if getlocation got past its permission check, and only then
     * can locationListener be registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Batch result: the event posted with id 14 carries the first code and first name, the count
     * of names and the full code string. For example, names "A,B,C" give cityNum "3". The activity
     * then returns the flag, names and codes together with whichever selectedFirstArea was last
     * set, and finishes.
     */
    private void checkResultDuoxuan(String flag, String codes, String names) {
        try {
            //多选城市刷新数据
            String namess[] = names.split(",");
            String codess[] = codes.split(",");
            // A failure while building or posting the event is swallowed; the result is still set
            // and the activity still finishes.
            if (namess != null && codess != null) {
                CarfiltRefreshVO vo = new CarfiltRefreshVO();
                vo.setCitycode("" + codess[0]);
                vo.setCityName("" + namess[0]);
                vo.setCityNum("" + namess.length);
                vo.setDuoxuancitycode("" + codes);
                EventBusSkip ev = new EventBusSkip<>(14, vo);
                ev.postevent();
            }
        } catch (Exception e) {

        }
        Intent intent = new Intent();
        AreaSelectResultBean areaSelectResultBean = new AreaSelectResultBean();
        areaSelectResultBean.setFlag(flag);
        areaSelectResultBean.setFirstAreaChooseModel(selectedFirstArea);
        areaSelectResultBean.setShowAreaNames(names);
        areaSelectResultBean.setShowAreaCodes(codes);
        intent.putExtra(SELECT_RESULT, areaSelectResultBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * flag=0 全国  flag=1一级  flag=2二级  flag=3三级
     */
    private void checkResult(String flag) {
        try {
            // Only flags "2" and "3" update the history. Entries are matched by second-level name.
            // When an unseen name arrives and the list holds 8 entries, the entry at index 0 is
            // removed first, so the list stays at 8. The list is stored again even when nothing
            // new was added.
            if (!"0".equals(flag) && !"1".equals(flag)) {
                // When the list is null, a new empty list is created, and this call neither adds
                // to it nor stores it.
                if (historyList == null) {
                    historyList = new ArrayList<>();
                } else if (!"0".equals(flag)) {
                    boolean isContainsc = false;
                    for (int i = 0; i < historyList.size(); i++) {
                        if (historyList.get(i).getSecondAreaName().equals("" + secondSelectedArea.getName())) {
                            isContainsc = true;
                        }
                    }
                    if (!isContainsc) {
                        if (historyList.size() == 8) {
                            historyList.remove(0);
                        }
                        AreaSelectResultBean areaSelectResultBean = new AreaSelectResultBean();
                        areaSelectResultBean.setFirstAreaChooseModel(selectedFirstArea);
                        areaSelectResultBean.setSecondAreaChooseModel(secondSelectedArea);
                        areaSelectResultBean.setSecondAreaCode("" + secondSelectedArea.getCode());
                        areaSelectResultBean.setSecondAreaName("" + secondSelectedArea.getName());
                        historyList.add(areaSelectResultBean);
                    }
                    SPUtils.putList(this, "select_area_history", historyList);
                }
            }
        } catch (Exception e) {
        }
        Intent intent = new Intent();
        AreaSelectResultBean areaSelectResultBean = new AreaSelectResultBean();
        // Names and codes for several levels are joined with single spaces; for example, flag "3"
        // gives showAreaNames "P C D" for first level P, second level C and third level D.
        if ("0".equals(flag)) {
            areaSelectResultBean.setFlag("0"); // 返回全国标识

        } else if ("1".equals(flag)) {
            areaSelectResultBean.setFlag("1"); // 返回一级标识
            areaSelectResultBean.setFirstAreaCode("" + selectedFirstArea.getCode());
            areaSelectResultBean.setFirstAreaName("" + selectedFirstArea.getName());
            areaSelectResultBean.setShowAreaNames("" + selectedFirstArea.getName()); // 展示字符串
            areaSelectResultBean.setShowAreaCodes("" + selectedFirstArea.getCode()); // 用于请求数据

        } else if ("2".equals(flag)) {
            areaSelectResultBean.setFlag("2"); // 返回二级标识
            areaSelectResultBean.setFirstAreaName("" + selectedFirstArea.getName());
            areaSelectResultBean.setFirstAreaCode("" + selectedFirstArea.getCode());
            areaSelectResultBean.setSecondAreaName("" + secondSelectedArea.getName());
            areaSelectResultBean.setSecondAreaCode("" + secondSelectedArea.getCode());
            areaSelectResultBean.setShowAreaNames(selectedFirstArea.getName() + " " + secondSelectedArea.getName());
            areaSelectResultBean.setShowAreaCodes(selectedFirstArea.getCode() + " " + secondSelectedArea.getCode());
        } else if ("3".equals(flag)) {
            areaSelectResultBean.setFlag("3"); // 返回三级标识
            areaSelectResultBean.setFirstAreaName("" + selectedFirstArea.getName());
            areaSelectResultBean.setFirstAreaCode("" + selectedFirstArea.getCode());
            areaSelectResultBean.setSecondAreaName("" + secondSelectedArea.getName());
            areaSelectResultBean.setSecondAreaCode("" + secondSelectedArea.getCode());
            areaSelectResultBean.setLastAreaName("" + thirdSelectedArea.getName());
            areaSelectResultBean.setLastAreaCode("" + thirdSelectedArea.getCode());
            areaSelectResultBean.setArea_type(thirdSelectedArea.getArea_type());
            areaSelectResultBean.setShowAreaNames(selectedFirstArea.getName() + " " + secondSelectedArea.getName() + " " + thirdSelectedArea.getName());
            areaSelectResultBean.setShowAreaCodes(selectedFirstArea.getCode() + " " + secondSelectedArea.getCode() + " " + thirdSelectedArea.getCode());
        }

        try {
            // One event is posted with id 14. Flag "0" posts the nationwide code "100000"; flag
            // "1" posts the first-level code and name; flags "2" and "3" both post the
            // second-level code and name.
            if ("0".equals(flag)) {
                //单选城市刷新数据
                CarfiltRefreshVO vo = new CarfiltRefreshVO();
                vo.setCitycode("100000");
                vo.setCityName("全国");
                EventBusSkip ev = new EventBusSkip<>(14, vo);
                ev.postevent();
            } else if ("1".equals(flag)) {
                CarfiltRefreshVO vo = new CarfiltRefreshVO();
                vo.setCitycode("" + areaSelectResultBean.getFirstAreaCode());
                vo.setCityName("" + areaSelectResultBean.getFirstAreaName());
                EventBusSkip ev = new EventBusSkip<>(14, vo);
                ev.postevent();
            } else if ("2".equals(flag)) {
                CarfiltRefreshVO vo = new CarfiltRefreshVO();
                vo.setCitycode("" + areaSelectResultBean.getSecondAreaCode());
                vo.setCityName("" + areaSelectResultBean.getSecondAreaName());
                EventBusSkip ev = new EventBusSkip<>(14, vo);
                ev.postevent();
            } else if ("3".equals(flag)) {
                CarfiltRefreshVO vo = new CarfiltRefreshVO();
                vo.setCitycode("" + areaSelectResultBean.getSecondAreaCode());
                vo.setCityName("" + areaSelectResultBean.getSecondAreaName());
                EventBusSkip ev = new EventBusSkip<>(14, vo);
                ev.postevent();
            }
        } catch (Exception e) {

        }


        // Failures in the history or event steps are swallowed, so the result is always set with
        // RESULT_OK and the activity finishes.
        intent.putExtra(SELECT_RESULT, areaSelectResultBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 请求申请结果
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers the 10086 request from getPermissions and checks only the first entry of
        // grantResults. On a grant it shows a progress indicator, calls SystemManager.init after 2
        // s and, after 4 s, hides the indicator and builds the lists. Both delays count from the
        // same moment, so init gets about 2 s before initList runs.
        if (requestCode == 10086) {
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 允许权限
                    try {
                        showProgress("");
                        // 下载数据库
                        CommonUtils.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    SystemManager.getInstance().init(AreaSelectActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);

                        CommonUtils.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Four seconds later the activity may already be finishing or
                                // destroyed, so the list setup is skipped.
                                if (AreaSelectActivity.this.isDestroyed() || AreaSelectActivity.this.isFinishing()) {
                                    return;
                                }
                                disMissProgress();

                                initList();
                            }
                        }, 4000);

                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 查询第三级区域数据
     */
    class ThirdBrandAsyncTask extends AsyncTask<String, Void, List<AreaChooseModel>> {

        @Override
        protected List<AreaChooseModel> doInBackground(String... params) {
            // Runs off the main thread; params[0] is the second-level code from getlastpage.
            return SystemManager.getInstance().getArea_Areas(params[0]);
        }

        @Override
        protected void onPostExecute(List<AreaChooseModel> areaChooseModels) {
            // The list is cleared first, so a null or empty result leaves the third level empty
            // and without a "不限" row.
            thirdBrandList.clear();
            if (areaChooseModels != null && areaChooseModels.size() > 0) {
                // 不限
                if (!TextUtils.isEmpty(lastNotLimit) && lastNotLimit.equals("1") && !TextUtils.isEmpty(selectLevel) && !selectLevel.equals("4")) {
                    AreaChooseModel areaChooseModelCountry = new AreaChooseModel();
                    areaChooseModelCountry.setName("不限");
                    areaChooseModelCountry.setArea_type("-1");
                    thirdBrandList.add(areaChooseModelCountry);
                }
                thirdBrandList.addAll(areaChooseModels);
            }
            // Hands the same list the binder reads from, so the header checks line up with the
            // displayed rows.
            thirdAreaAdapter.setData(thirdBrandList);
        }
    }

    class FirstAreaAsyncTask extends AsyncTask<String, Void, List<AreaChooseModel>> {

        @Override
        protected List<AreaChooseModel> doInBackground(String... params) {
            // Loaded rows are appended after any nationwide entry already in firstAreaList.
            return SystemManager.getInstance().getArea_Provinces();
        }

        @Override
        protected void onPostExecute(List<AreaChooseModel> brandChooseModels) {
            if (brandChooseModels != null) {
                firstAreaList.addAll(brandChooseModels);
            }
            // 处理返回条件地区
            if (areaSelectResultBean != null && "5".equals(areaSelectResultBean.getFlag())) {
                String showAreaNames = areaSelectResultBean.getShowAreaNames();
                String[] split = showAreaNames.split(",");
                if (split != null) {
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < firstAreaList.size(); j++) {
                            if (firstAreaList.get(j).getName().equals(split[i])) {
                                firstAreaList.get(j).setChecked(true);
                            }
                        }
                    }
                }
                llMultOperation.setVisibility(View.VISIBLE);
                isFirstMultSelect = true;

            }
            // The rows are given to the adapter before the letter index is built, so a failure in
            // the index does not stop the list from showing.
            firstAreaAdapter.setData(firstAreaList);
            try {
                // Keys and values are the same uppercase first letter, so the map keeps one entry
                // per letter. For example, pinyins "*", "beijing", "baoding" and "anhui" give
                // {"*", "B", "A"}, sorted to ["*", "A", "B"], because "*" orders before letters.
                HashMap<String, String> letterIndex = new HashMap<String, String>();
                for (int i = 0; i < firstAreaList.size(); i++) {
                    letterIndex.put(firstAreaList.get(i).getPinyin().substring(0, 1).toUpperCase(), firstAreaList.get(i).getPinyin().substring(0, 1).toUpperCase());
                }
                int size = letterIndex.size();
                String[] sections = new String[size];
                letterIndex.values().toArray(sections);
                Object[] arr = sections;
                List<String> mList = new ArrayList<String>();
                for (int i = 0; i < size; i++) {
                    mList.add((String) arr[i]);
                }
                Collections.sort(mList);
                // The sorted letters are copied back into the same array, which has exactly as
                // many slots as the map has letters.
                mList.toArray(sections);
                letterView.setSections(sections);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 查询二级区域数据
     */
    class SecondBrandAsyncTask extends AsyncTask<String, Void, List<AreaChooseModel>> {

        @Override
        protected List<AreaChooseModel> doInBackground(String... params) {
            // Runs off the main thread; params[0] is the first-level id from setSecondBrandData.
            return SystemManager.getInstance().getArea_Citys(params[0]);
        }

        @Override
        protected void onPostExecute(List<AreaChooseModel> areaChooseModels) {
            // Cleared before the new rows are added, so switching first-level areas never mixes
            // children from two areas.
            secondAreaList.clear();
            if (areaChooseModels != null) {
                secondAreaList.addAll(areaChooseModels);
            }
            // 处理返回条件地区
            if (areaSelectResultBean != null && "6".equals(areaSelectResultBean.getFlag())) {
                isSecondMultSelect = true;
                String showAreaNames = areaSelectResultBean.getShowAreaNames();
                String[] split = showAreaNames.split(",");
                if (split != null) {
                    for (int i = 0; i < split.length; i++) {
                        for (int j = 0; j < secondAreaList.size(); j++) {
                            String name = "" + secondAreaList.get(j).getName();
                            if (name.equals(split[i])) {
                                secondAreaList.get(j).setChecked(true);
                            }
                        }
                    }
                    areaSelectResultBean = null;
                }
                llSecondMultSelect.setVisibility(View.VISIBLE);
            }
            // Adapter is null only if this task finishes before initSecondBrandRecycler has
            // created it.
            if (secondAreaAdapter != null)
                secondAreaAdapter.setData(secondAreaList);
        }
    }
}
