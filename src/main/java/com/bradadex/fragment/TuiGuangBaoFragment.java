/*
 * Runs a screen for buying a promotion package for one car. It first settles on a car: one passed
 * in the arguments, the user's first published listing fetched from the server, or a car picked in
 * another screen. Then it loads that car's packages into a two-column grid and keeps the chosen
 * package's child type in chiletype. Buying sends the car id and chiletype to the purchase
 * endpoint. A "success" reply opens MyTuiGuangActivity and finishes the host, a reply naming the
 * package only shows a toast, and any other reply opens an HxPayPopWindow. Network callbacks stop
 * early once the fragment is detached and move view work onto the main thread.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.TuiGuangPackageListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarExtensionsBean;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;
import com.bradadex.model.ChongzhinewModel;
import com.bradadex.model.HxPayModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MyTuiGuangActivity;
import com.bradadex.ui.NewChooseCarActivity;
import com.bradadex.ui.NewFabuCarActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuiGuangBaoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the CarModel and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Host activity, captured in onAttach, with getActivity() as a fallback in onCreateView. It
     * serves as the Context for views, toasts, requests and the pay popup.
     */
    private Activity activity;
    private ViewGroup rootView;
    private LinearLayout loadinglayout;
    private CommonLoadingView commonLoadingView;

    RecyclerView gridview_jine;
    private ArrayList<ChongzhinewModel> jineList1 = new ArrayList();
    RelativeLayout buylayout;
    RelativeLayout rl_nodata;

    private RelativeLayout rl_select_car;
    private SimpleDraweeView img_photo;
    private TextView tv_title;
    private TextView tv_carprice;
    private TextView tv_nodata_button;
    /**
     * Car the purchase targets. It is set from the arguments, from the first entry returned by
     * getcars, or rebuilt in onActivityResult. The buy button refuses to proceed while it is null.
     */
    private CarModel selectCarModel;

    /**
     * Package child type sent as typeStr when buying. It starts as "extension1" and is overwritten
     * by the first package when the list loads and again by every grid tap.
     */
    private String chiletype = "extension1";

    TextView taocandescribe;
    TextView totalpay;

    /**
     * Value of the host intent's "from" extra. It is prefixed onto census keys and onto the
     * clicktype passed to tobuypackage.
     */
    private String from = "";

    private TuiGuangPackageListAdapter packageListAdapter;

    /**
     * Backing list shared by reference with packageListAdapter. It is cleared and refilled in
     * place, so the adapter shows new rows after notifyDataSetChanged without being rebuilt.
     */
    private List<CarExtensionsBean.CarExtensionsListBean> packageList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the fragment with a car already chosen, so onCreateView loads that car's packages
     * directly and skips the car lookup.
     */
    public static TuiGuangBaoFragment newInstance(CarModel selectCarModel) {
        TuiGuangBaoFragment fragment = new TuiGuangBaoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, selectCarModel);
        fragment.setArguments(args);
        return fragment;
    }

    public TuiGuangBaoFragment() {
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void getData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, selectCarModel stays null and onCreateView fetches a car
        // from the server instead.
        if (getArguments() != null) {
            selectCarModel = (CarModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.tuiguangbaofragment, container, false);
        // If activity is still null here, the resulting exception is swallowed and from keeps its
        // empty default. A missing extra instead leaves from set to null.
        try {
            if (activity == null) {
                activity = getActivity();
            }
            from = activity.getIntent().getStringExtra("from");
        } catch (Exception e) {
        }

        BaseActivity.census(448);

        // The views must be bound before initPackageList, which uses gridview_jine, and before any
        // request callback writes to the labels.
        initFindView(rootView);

        initPackageList();

        // With a known car, its packages are requested at once. Otherwise getcars looks up the
        // user's first listing, which then leads to the same package request.
        if (selectCarModel != null) {
            initSelectCar(selectCarModel);
        } else {
            getcars();
        }
        return rootView;
    }

    private void initPackageList() {
        // Two packages per row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        gridview_jine.setLayoutManager(layoutManager);
        packageListAdapter = new TuiGuangPackageListAdapter(activity, packageList);
        gridview_jine.setAdapter(packageListAdapter);

        packageListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: every flag is cleared and then only the tapped row is set. For
                // example, tapping position 2 of four packages leaves rows 0, 1 and 3 unselected
                // and row 2 selected.
                for (int j = 0; j < packageList.size(); j++) {
                    packageList.get(j).setSelect(false);
                }
                packageList.get(position).setSelect(true);

                packageListAdapter.notifyDataSetChanged();

                // Remembered so that tobuypackage sends the package the user last tapped.
                chiletype = packageList.get(position).getChildType();

                // The total label shows the package amount followed by the currency suffix.
                totalpay.setText(packageList.get(position).getMoeny() + "华币");
            }
        });
    }

    private void initSelectCar(CarModel dataEntity) {
        // The picture is loaded only for a non-empty URL. Otherwise the view keeps whatever it
        // already shows.
        if (!TextUtils.isEmpty(dataEntity.getFirstSmallPic())) {
            img_photo.setImageURI(Uri.parse(dataEntity.getFirstSmallPic()));
        }

        tv_title.setText(dataEntity.getUsedate() + " " + dataEntity.getTitle());
        // An empty price shows the fixed negotiable label. Otherwise the unit suffix is appended,
        // so "12.5" becomes "12.5万".
        if (TextUtils.isEmpty(dataEntity.getMoney())) {
            tv_carprice.setText("面议");
        } else {
            tv_carprice.setText(dataEntity.getMoney() + "万");
        }

        // The id is turned into a String by concatenation, and this starts the package request
        // that ends the loading state.
        getTaocanList(dataEntity.getId() + "");
    }

    private void initFindView(ViewGroup rootView2) {
        // Any lookup failure is swallowed, which can leave later fields unbound.
        try {
            loadinglayout = (LinearLayout) rootView2.findViewById(R.id.loadinglayout);
            commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "正在加载...");
            // The loader is shown only if the layout exists; every place that hides it checks the
            // same condition.
            if (loadinglayout != null) {
                commonLoadingView.show();
            }
            rl_select_car = (RelativeLayout) rootView2.findViewById(R.id.rl_select_car);
            img_photo = (SimpleDraweeView) rootView2.findViewById(R.id.img_photo);
            tv_title = (TextView) rootView2.findViewById(R.id.tv_title);
            tv_carprice = (TextView) rootView2.findViewById(R.id.tv_carprice);

            gridview_jine = (RecyclerView) rootView2.findViewById(R.id.gridview_jine);
            taocandescribe = (TextView) rootView2.findViewById(R.id.taocandescribe);
            totalpay = (TextView) rootView2.findViewById(R.id.totalpay);
            buylayout = (RelativeLayout) rootView2.findViewById(R.id.buylayout);
            buylayout.setOnClickListener(this);
            rl_nodata = (RelativeLayout) rootView2.findViewById(R.id.rl_nodata);

            rl_select_car.setOnClickListener(this);
            rl_nodata.setOnClickListener(this);
            tv_nodata_button = (TextView) rootView2.findViewById(R.id.tv_nodata_button);
            tv_nodata_button.setOnClickListener(this);

        } catch (Exception e) {
        }

    }

    /**
     * Requests page 1 with a page size of 1 from the published-car list. Only the first entry of
     * carList is used.
     */
    private void getcars() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("currPage", "1");
        parameters.put("pageSize", "1");

        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/publishCarList.json",
                parameters, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String s) {
                        try {
                            // The response can arrive after the fragment has been detached, when
                            // its views and context should no longer be touched.
                            if (!TuiGuangBaoFragment.this.isAdded()) {
                                return;
                            }
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(s);
                            if (jsonobject == null) {
                                return;
                            }
                            if (jsonobject.has("carList")) {
                                final List<CarModel> carLists = JsonUtil.jsonToList("" + jsonobject.get("carList"), new TypeToken<List<CarModel>>() {
                                }.getType());
                                // When a car is found, the no-data panel is hidden and that car
                                // becomes selectCarModel. The loader stays up until the package
                                // request finishes.
                                if (carLists != null && carLists.size() > 0) {
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rl_nodata.setVisibility(View.GONE);
                                            selectCarModel = carLists.get(0);
                                            initSelectCar(carLists.get(0));
                                        }
                                    });
                                } else {
                                    // An empty carList hides the loader and shows the no-data
                                    // panel, whose taps open NewFabuCarActivity.
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loadinglayout != null) {
                                                loadinglayout.setVisibility(View.GONE);
                                                commonLoadingView.hide();
                                            }
                                            rl_nodata.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            } else {
                                // A reply without a carList key is treated the same as an empty
                                // list.
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadinglayout != null) {
                                            loadinglayout.setVisibility(View.GONE);
                                            commonLoadingView.hide();
                                        }
                                        rl_nodata.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String e) {
                        // A failed request also ends in the no-data panel.
                        if (!TuiGuangBaoFragment.this.isAdded()) {
                            return;
                        }
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.setVisibility(View.GONE);
                                    commonLoadingView.hide();
                                }
                                rl_nodata.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the car picker with the "tuiguang" flag. Its result is read in
            // onActivityResult, which checks only the result code, not request code 100.
            case R.id.rl_select_car:
                Intent intent = new Intent();
                intent.setClass(activity, NewChooseCarActivity.class);
                intent.putExtra("tuiguang", true);
                startActivityForResult(intent, 100);

                break;

            case R.id.buylayout:

                // Buying needs a car; without one, only a toast is shown.
                if (selectCarModel == null) {
                    Toast.makeText(activity, "请选择一辆车", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The census key and clicktype are both built from the from prefix. clicktype is
                // later reused for the success census and for the pay model's from field.
                BaseActivity2.census(from + "_extend_pay");
                String clicktype = from + "_extend";
                tobuypackage(selectCarModel.getId() + "", clicktype);
                break;

            // Both the no-data panel and its button open the publishing screen.
            case R.id.rl_nodata:
            case R.id.tv_nodata_button:
                startActivity(new Intent(activity, NewFabuCarActivity.class));
                break;
        }
    }

    /**
     * Sends the stored session values appmobile and apptoken with the car id, and expects a reply
     * with a description and a list of packages.
     */
    private void getTaocanList(final String carids) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", carids);
        CustomerHttpClient.execute(activity, HxServiceUrl.carExtension, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String s) {
                        if (!TuiGuangBaoFragment.this.isAdded()) {
                            return;
                        }
                        // An empty body returns without changing the grid. The loader is hidden by
                        // executeSuccess or executeFailure, not here.
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        final CarExtensionsBean carExtensionsBean;
                        try {
                            // A body that fails to parse is logged and ignored, and any earlier
                            // package list stays in place.
                            carExtensionsBean = new Gson().fromJson(s, CarExtensionsBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // A reply with no packages leaves the grid, the description and chiletype
                        // unchanged.
                        if (carExtensionsBean == null || carExtensionsBean.getCarExtensions() == null || carExtensionsBean.getCarExtensions().size() == 0) {
                            return;
                        }
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                taocandescribe.setText(carExtensionsBean.getDesc());
                                // The list is replaced in place and the first package is
                                // preselected, so buying works without a tap. For example,
                                // packages [A, B] leave A selected, chiletype set to A's child
                                // type, and the total showing A's amount.
                                packageList.clear();
                                packageList.addAll(carExtensionsBean.getCarExtensions());
                                packageList.get(0).setSelect(true);
                                chiletype = packageList.get(0).getChildType();
                                totalpay.setText(packageList.get(0).getMoeny() + "华币");
                                packageListAdapter.notifyDataSetChanged();
                            }
                        });

                    }

                    @Override
                    public void executeSuccess() {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.setVisibility(View.GONE);
                                    commonLoadingView.hide();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String s) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.setVisibility(View.GONE);
                                    commonLoadingView.hide();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 with data is handled; any other result leaves the current car in
        // place.
        if (resultCode == 101 && data != null) {
            try {
                // Builds a minimal CarModel from the picked CarSerial: its id, its title, its logo
                // as the picture, and an empty usedate. Any exception during the copy is
                // swallowed.
                CarSerial carSerial = (CarSerial) data.getSerializableExtra("carserial");
                selectCarModel = new CarModel();
                selectCarModel.setId(carSerial.getId());
                selectCarModel.setUsedate("");
                selectCarModel.setTitle(carSerial.getTitle() + "");
                selectCarModel.setFirstSmallPic(carSerial.getLogo());

                if (!TextUtils.isEmpty(carSerial.getLogo())) {
                    img_photo.setImageURI(Uri.parse(carSerial.getLogo()));
                }

                // Only the car header and selectCarModel change here. The package grid and
                // chiletype keep their current values.
                tv_title.setText(carSerial.getTitle());

                // Same price formatting as initSelectCar.
                if (TextUtils.isEmpty(carSerial.getMoney())) {
                    tv_carprice.setText("面议");
                } else {
                    tv_carprice.setText(carSerial.getMoney() + "万");
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * carids 必须传过来
     */
    private void tobuypackage(final String taocancarid, final String clicktype) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("carids", taocancarid);
        // chiletype is read at call time, so it holds the first package or the last one tapped.
        params.put("typeStr", chiletype);

        CustomerHttpClient.execute(activity, HxServiceUrl.buyextension, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String s) {
                        try {
                            final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(s);
                            if (jsonobject != null) {
                                if (jsonobject.has("message")) {
                                    // Concatenating the JsonElement keeps its JSON quotes, which
                                    // is why the comparison below includes the quote characters.
                                    String message = "" + jsonobject.get("message");
                                    if (message.equals("\"success\"")) {
                                        // On success it shows a toast, records the census with the
                                        // "_successcash" suffix, opens MyTuiGuangActivity and
                                        // finishes the host activity.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show();

                                                BaseActivity2.census(clicktype + "_successcash");
                                                Intent intent = new Intent(activity, MyTuiGuangActivity.class);
                                                startActivity(intent);
                                                activity.finish();
                                            }
                                        });

                                    } else if (message.contains("推广包")) {
                                        // A message containing the package keyword means this car
                                        // already has the package, so only a toast is shown.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(activity, "您已购买过此车辆的推广包", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        // Any other message opens payment. The pay model carries
                                        // the package type, the amount due and the activity to go
                                        // to afterwards.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                HxPayModel hxPayModel = new HxPayModel();
                                                // Uses the typeId from the reply when present; its
                                                // string form keeps JSON quotes for string values.
                                                // Otherwise it falls back to the car id.
                                                if (jsonobject.has("typeId")) {
                                                    hxPayModel.setTypeId("" + jsonobject.get("typeId"));
                                                } else {
                                                    hxPayModel.setTypeId(taocancarid);
                                                }
                                                hxPayModel.setChildType(chiletype);
                                                hxPayModel.setNewcashpay(true);
                                                // The price is set only when the reply includes
                                                // recharge, again taken from the element's JSON
                                                // text.
                                                if (jsonobject.has("recharge")) {
                                                    hxPayModel.setPrice("" + jsonobject.get("recharge"));
                                                }
                                                hxPayModel.setFrom(clicktype);
                                                hxPayModel.setPaytype("0");
                                                hxPayModel.setType("-1");
                                                // The activity to open after payment is given by its
                                                // class name as a string.
                                                hxPayModel.setTargetname("com.bradadex.ui.MyTuiGuangActivity");
                                                HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
                                                // The popup accepts keyboard input and resizes while
                                                // the soft keyboard is shown.
                                                hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                // 设置pop窗口需要软件盘的出现
                                                hxPayPopWindow
                                                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                hxPayPopWindow.setFocusable(true);
                                                hxPayPopWindow.sethxPayModel(hxPayModel);
                                                // Shown anchored to the bottom centre of the window
                                                // with no offset.
                                                hxPayPopWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                        });

                                    }
                                }
                            }

                        } catch (Exception e) {
                        }
                    }

                    // Neither extra callback does anything, so a failed purchase request gives the
                    // user no message.
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String e) {
                    }
                });
    }

}
