/*
 * Shows the result of a vehicle archive lookup for one order and lets the user resubmit a failed
 * lookup with a photo and a transfer count. onCreateView binds the layout, sets up three
 * two-column lists and a photo-source dialog, then fetches the order by the id given to
 * newInstance. The order's nested orderInfo yields a carArchivesId, which drives a second request:
 * its archives array fills the two key/value lists, and its recommended cars fill the third.
 * Depending on that reply, the no-data, failure or result panels are shown. On the failure path, a
 * camera or picker photo is uploaded and its relative path is kept in picUrls, and reSubmit sends
 * it with the typed count; the camera file name lives in picName, which survives recreation so the
 * result can find the file.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonSyntaxException;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ComprehensiveSearchDetailInfoBean;
import com.bradadex.model.RecommendCarBean;
import com.bradadex.model.VehiclearJieGuoCheliangcanshubean;
import com.bradadex.model.VehiclearJieGuoModel;
import com.bradadex.model.VehiclearJieGuodangdanbean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.task.ImageFileAsyncTask1;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.NewPhotoSelectActivity;
import com.bradadex.ui.VehiclearchivesAct;
import com.bradadex.ui.VipIntroduceActivity;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MediaUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.SelectPicBottomDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.relex.photodraweeview.PhotoDraweeView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two kinds of state: views injected by the binder, valid only between onCreateView and
 * onDestroyView, and data from the requests (orderInfoBean, jieGuoModel and the two archive beans)
 * that the click handler reads later to build intents.
 */
public class VehicleArchivesSearchResultFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the order id that onCreate reads into orderId.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Order id from the arguments; when it is null or empty, onCreateView skips the first request
     * and the screen stays unfilled.
     */
    private String orderId;
    @Bind(R.id.pingpai)
    TextView pingpai;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.danganxinxilist)
    RecyclerView danganxinxilist;
    @Bind(R.id.cheliangcanshulist)
    RecyclerView cheliangcanshulist;
    @Bind(R.id.recycler_same_car)
    RecyclerView recyclerSameCar;
    @Bind(R.id.tv_open_vip)
    TextView tv_open_vip;
    /**
     * These adapters start with empty lists and are filled from getOrderDetail: the two key/value
     * lists append with addlist, while the car list is replaced with setData.
     */
    private CommonAdapterRecyclerView<VehiclearJieGuodangdanbean.ValueBean> danganxixiadapterRecyclerView;
    private CommonAdapterRecyclerView<VehiclearJieGuoCheliangcanshubean.ValueBean> cheliangcanshuadapterRecyclerView;
    /**
     * Hold element 0 and element 1 of the archives array; each stays null when the array is
     * shorter, and a null bean is skipped when the lists are filled.
     */
    private VehiclearJieGuodangdanbean danganbean;
    private VehiclearJieGuoCheliangcanshubean canshubean;
    /**
     * Last parsed detail reply; the click handler reads its vin, plate number and engine number,
     * each only when non-empty.
     */
    private VehiclearJieGuoModel jieGuoModel;
    private CommonAdapterRecyclerView<RecommendCarBean> sameCarListAdapter;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.tv_nodata_text)
    TextView tvNodataText;
    @Bind(R.id.tv_button)
    TextView tvButton;


    @Bind(R.id.ll_search_fail)
    LinearLayout ll_search_fail;
    /**
     * Set only when the detail order's state is 2, the same case that shows the failure panel.
     */
    private String state;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera shot from a picker selection.
     */
    private static final int CAMERA_WITH_DATA = 3023;
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    /**
     * Filled from the detail order's orderInfo JSON under the keys carType, plateNum and name.
     */
    private String carType;
    private String plateNum;
    private String name;
    /**
     * Parsed from the first request. It supplies the carArchivesId for the detail request and for
     * reSubmit, and the plate and name used when the retry button starts a new lookup.
     */
    private ComprehensiveSearchDetailInfoBean.OrderInfoBean orderInfoBean;

    @Bind(R.id.ll_upload_pic)
    LinearLayout ll_upload_pic;
    @Bind(R.id.rl_pic_show)
    RelativeLayout rl_pic_show;
    @Bind(R.id.iv_upload_pic)
    PhotoDraweeView iv_upload_pic;
    @Bind(R.id.et_trans_num)
    EditText et_trans_num;
    @Bind(R.id.tv_research)
    TextView tv_research;
    @Bind(R.id.fl_success)
    FrameLayout fl_success;

    /**
     * Relative path returned by the upload; it is empty until an upload succeeds, and tv_research
     * refuses to submit while it is empty.
     */
    private String picUrls;
    /**
     * File name of the pending camera shot. onActivityResult joins it to PHOTO_DIR, so it is saved
     * in onSaveInstanceState and restored in onCreate in case the fragment is recreated while the
     * camera is open.
     */
    private String picName = "";
    private SelectPicBottomDialog selectPicBottomDialog;

    /**
     * Left empty because Android recreates fragments through the no-argument constructor; the
     * order id is passed through newInstance instead.
     */
    public VehicleArchivesSearchResultFragment() {
    }

    /**
     * The id goes into the arguments Bundle rather than a field, so it is still there when the
     * system recreates the fragment through the empty constructor.
     */
    public static VehicleArchivesSearchResultFragment newInstance(String param1) {
        VehicleArchivesSearchResultFragment fragment = new VehicleArchivesSearchResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picName", picName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the camera file name is restored; the request data is loaded again because
        // onCreateView starts the request on every view creation.
        if (savedInstanceState != null) {
            picName = savedInstanceState.getString("picName", picName);
        }
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_vehicle_archives_search_result, container, false);
        // Binding must come before initViews, which configures the bound views, and before the
        // request, whose callbacks write to them.
        ButterKnife.bind(this, view);
        initViews();
        if (!TextUtils.isEmpty(orderId))
            getComprehensiveOrderDetail(orderId);
        return view;
    }

    /**
     * Left empty: this fragment sets up its views in initViews, called from onCreateView.
     */
    @Override
    protected void initView(View rootView) {

    }

    /**
     * Left empty; loading starts from onCreateView through getComprehensiveOrderDetail.
     */
    @Override
    protected void getData() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs before the first request, so the adapters and the dialog exist before any callback or
     * click uses them.
     */
    private void initViews() {
        initdangganadapter();
        initcheliangcanshuadapter();
        initSameCarList();
        initNoDataLayout();
        initSelectPicDialog();
        // A vipstate of exactly 1 hides the VIP button; any other value, including null, shows it.
        if ("1".equals(BradaDexApplication.vipstate)) {
            tv_open_vip.setVisibility(View.GONE);
        } else {
            tv_open_vip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates the dialog once; its two choices start the picker or the camera, and both results
     * come back through onActivityResult.
     */
    private void initSelectPicDialog() {
        selectPicBottomDialog = new SelectPicBottomDialog(getContext());
        selectPicBottomDialog.setSelectCallBack(new SelectPicBottomDialog.SelectCallBack() {
            @Override
            public void gallery() {
                doPickPhotoFromGallery();
            }

            @Override
            public void takePhoto() {
                doTakePhoto();
            }
        });
    }

    /**
     * Only fills in the no-data panel's message and retry button; whether the panel is visible is
     * decided later by getOrderDetail.
     */
    private void initNoDataLayout() {
        tvNodataText.setText("未查询到车辆档案，查询费用已退还到我的—现金账户余额中！");
        tvButton.setText("重新查询");
        tvButton.setVisibility(View.VISIBLE);
    }

    private void initdangganadapter() {
        // Two columns with vertical scrolling turned off, so the list lays out all its rows and
        // the surrounding layout does the scrolling; the other two lists use the same setup.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        danganxinxilist.setLayoutManager(layoutManager);
        danganxinxilist.setNestedScrollingEnabled(false);
        danganxixiadapterRecyclerView = new CommonAdapterRecyclerView<VehiclearJieGuodangdanbean.ValueBean>(getContext()
                , R.layout.chaxunjieguoitem, new ArrayList<VehiclearJieGuodangdanbean.ValueBean>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, VehiclearJieGuodangdanbean.ValueBean valueBean, int position) {
                if (valueBean == null) return;
                // Concatenating with an empty string turns any key or value into text, so a null
                // value shows as the word null instead of throwing.
                holder.setText(R.id.key, valueBean.getKey() + "");
                holder.setText(R.id.value, valueBean.getValue() + "");
            }
        };
        danganxinxilist.setAdapter(danganxixiadapterRecyclerView);
    }

    /**
     * Same setup as the archive list, except that nested scrolling is left at its default here.
     */
    private void initcheliangcanshuadapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        cheliangcanshulist.setLayoutManager(layoutManager);
        cheliangcanshuadapterRecyclerView = new CommonAdapterRecyclerView<VehiclearJieGuoCheliangcanshubean.ValueBean>(getContext()
                , R.layout.chaxunjieguoitem, new ArrayList<VehiclearJieGuoCheliangcanshubean.ValueBean>()) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, VehiclearJieGuoCheliangcanshubean.ValueBean valueBean, int position) {
                if (valueBean == null) return;
                holder.setText(R.id.key, valueBean.getKey() + "");
                holder.setText(R.id.value, valueBean.getValue() + "");
            }
        };
        cheliangcanshulist.setAdapter(cheliangcanshuadapterRecyclerView);
    }

    /**
     * Recommended cars use their own row layout; each row shows image, title, price and area, and
     * a tap opens the car detail screen.
     */
    private void initSameCarList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerSameCar.setLayoutManager(layoutManager);
        sameCarListAdapter = new CommonAdapterRecyclerView<RecommendCarBean>(getContext(), R.layout.item_offer_success_recommend_car, new ArrayList<RecommendCarBean>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final RecommendCarBean carBean, int position) {
                SimpleDraweeView ivCar = (SimpleDraweeView) holder.getView(R.id.iv_car_img);
                // Image source rule: an empty path uses a bundled resource, a path starting with
                // http is used as is, and any other path is appended to SystemConstant.imageurl,
                // so /a.jpg becomes imageurl followed by /a.jpg.
                if (!TextUtils.isEmpty(carBean.getFirstSmallPic())) {
                    if (carBean.getFirstSmallPic().startsWith("http")) {
                        ivCar.setImageURI(Uri.parse(carBean.getFirstSmallPic()));
                    } else {
                        ivCar.setImageURI(Uri.parse(SystemConstant.imageurl + carBean.getFirstSmallPic()));
                    }
                } else {
                    ivCar.setImageURI(Uri.parse("res:///2131231808"));
                }
                holder.setText(R.id.tv_car_title, carBean.getTitle());
                // The price is shown as the money value followed by a fixed unit suffix.
                holder.setText(R.id.tv_car_price, carBean.getMoney() + "万");
                holder.setText(R.id.tv_car_address, carBean.getShortAreaName());
                // A fresh listener is set at each bind, so a tap opens the detail screen for the
                // car now in this row, passed by its id under carid.
                holder.getView(R.id.ll_car).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), NewCarDetailActivity2.class);
                        intent.putExtra("carid", carBean.getId());
                        startActivity(intent);
                    }
                });
            }

        };
        recyclerSameCar.setAdapter(sameCarListAdapter);
    }

    /**
     * First request: loads the order by its id and, on success, chains into getOrderDetail with
     * the archive id found in the order's nested info.
     */
    private void getComprehensiveOrderDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.COMPREHENSIVE_SEARCH_DETAIL, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // Drops the reply if the fragment is no longer attached, because handling
                        // it needs a context for toasts and for the next request.
                        if (VehicleArchivesSearchResultFragment.this.isAdded()) {
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty reply and a reply Gson cannot parse both show the
                                    // same failure toast and stop.
                                    if (TextUtils.isEmpty(result)) {
                                        showToast("请求失败", 0);
                                        return;
                                    }
                                    ComprehensiveSearchDetailInfoBean detailInfoBean;
                                    try {
                                        detailInfoBean = new Gson().fromJson(result, ComprehensiveSearchDetailInfoBean.class);
                                    } catch (JsonSyntaxException e) {
                                        showToast("请求失败", 0);
                                        return;
                                    }
                                    // Continues only when the message is success and the order
                                    // carries a non-empty orderInfo; any other reply is ignored
                                    // without a message.
                                    if (detailInfoBean != null && "success".equals(detailInfoBean.getMessage()) && detailInfoBean.getOrder() != null && !TextUtils.isEmpty(detailInfoBean.getOrder().getOrderInfo())) {
                                        // orderInfo is a nested JSON string; an escaped form is unescaped by one level before parsing
                                        String orderInfo = detailInfoBean.getOrder().getOrderInfo();
                                        // An escaped value such as {\"id\":\"5\"} is wrapped in
                                        // quotes and read as a JSON string, which yields
                                        // {"id":"5"}; a plain object starts with {" and is parsed
                                        // directly.
                                        if (orderInfo.startsWith("{\\\"")) {
                                            orderInfo = new Gson().fromJson("\"" + orderInfo + "\"", String.class);
                                        }
                                        orderInfoBean = new Gson().fromJson(orderInfo, ComprehensiveSearchDetailInfoBean.OrderInfoBean.class);
                                        // Without a carArchivesId the second request is never
                                        // made, so the lists stay empty.
                                        if (orderInfoBean != null && !TextUtils.isEmpty(orderInfoBean.getCarArchivesId())) {
                                            getOrderDetail(orderInfoBean.getCarArchivesId());
                                        }
                                    }
                                }
                            });
                        }

                    }

                    // Both success and failure hide the loading indicator.
                    @Override
                    public void executeSuccess() {
                        invisiLoading();
                    }

                    @Override
                    public void executeFailure(String message) {
                        invisiLoading();
                    }
                }, false);

    }

    /**
     * Second request: loads the archive record and decides which panel shows. All parsing sits
     * inside one try that discards any exception, so a malformed reply leaves the screen as it
     * was.
     */
    protected void getOrderDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);

        CustomerHttpClient.execute(getContext(), HxServiceUrl.DANGANDETAIL, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        try {
                            if (VehicleArchivesSearchResultFragment.this.isAdded()) {
                                jieGuoModel = (VehiclearJieGuoModel) JsonUtil
                                        .jsonToBean(result, VehiclearJieGuoModel.class);
                                // Three outcomes. A success message fills the result views; a pay
                                // state of 1 shows the no-data panel; anything else shows no-data
                                // when a message is present, or a retry toast when the model or
                                // its message is missing.
                                if (jieGuoModel != null && !TextUtils.isEmpty(jieGuoModel.getMessage()) && "success".equals(jieGuoModel.getMessage())) {
                                    if (!TextUtils.isEmpty(jieGuoModel.getArchives())) {
                                        // archives is itself a JSON array string: element 0 feeds
                                        // the first key/value list and element 1 the second, and
                                        // any further elements are ignored.
                                        JsonArray array = JsonUtil.jsonToGoogleJsonArray(jieGuoModel.getArchives());
                                        for (int i = 0; i < array.size(); i++) {
                                            if (i == 0) {
                                                danganbean = (VehiclearJieGuodangdanbean) JsonUtil.jsonToBean(array.get(0).toString(), VehiclearJieGuodangdanbean.class);
                                            }
                                            if (i == 1) {
                                                canshubean = (VehiclearJieGuoCheliangcanshubean) JsonUtil.jsonToBean(array.get(1).toString(), VehiclearJieGuoCheliangcanshubean.class);
                                            }
                                        }
                                        // A null here means the views were unbound; returning
                                        // leaves execute entirely, so the recommended-car and
                                        // order-state steps below are skipped too.
                                        if (rl_no_data == null) return;
                                        CommonUtils.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                rl_no_data.setVisibility(View.GONE);
                                                pingpai.setText(jieGuoModel.getPlateNum() + "");
                                                time.setText(jieGuoModel.getRecord() + "");
                                                // Each list is filled only when its bean was parsed;
                                                // with a one-element array the second list stays
                                                // empty.
                                                if (danganbean != null)
                                                    danganxixiadapterRecyclerView
                                                            .addlist(danganbean.getValue());
                                                if (canshubean != null)
                                                    cheliangcanshuadapterRecyclerView
                                                            .addlist(canshubean.getValue());
                                            }
                                        });
                                    }
                                    // Checked for every success reply, even when archives is
                                    // empty, and replaces the car list only when at least one car
                                    // is present.
                                    if (jieGuoModel.getRecomendcars() != null && jieGuoModel.getRecomendcars().size() > 0) {
                                        CommonUtils.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                sameCarListAdapter.setData(jieGuoModel.getRecomendcars());
                                            }
                                        });
                                    }
                                } else if (jieGuoModel != null && !TextUtils.isEmpty(jieGuoModel.getPayState()) && "1".equals(jieGuoModel.getPayState())) {
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (rl_no_data == null)
                                                return;
                                            rl_no_data.setVisibility(View.VISIBLE);
                                        }
                                    });
                                } else {
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (jieGuoModel != null && !TextUtils.isEmpty(jieGuoModel.getMessage())) {
                                                if (rl_no_data == null)
                                                    return;
                                                rl_no_data.setVisibility(View.VISIBLE);
                                            } else {
                                                Toast.makeText(getContext(), "请退出重试", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                                // Runs after every branch while the fragment is attached. A null
                                // model makes getOrder throw, and the inner catch swallows it, so
                                // nothing changes.
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (jieGuoModel.getOrder() != null) {
                                                // State 2 switches to the failure panel and hides
                                                // both the no-data and the result panels.
                                                if ("2".equals(jieGuoModel.getOrder().getState())) {
                                                    state = jieGuoModel.getOrder().getState();
                                                    ll_search_fail.setVisibility(View.VISIBLE);
                                                    rl_no_data.setVisibility(View.GONE);
                                                    fl_success.setVisibility(View.GONE);
                                                }
                                                if (!TextUtils.isEmpty(jieGuoModel.getOrder().getOrderInfo())) {
                                                    // org.json getString throws when a key is missing;
                                                    // the catch then leaves that field and the later
                                                    // ones unset, although state and the panel change
                                                    // above have already happened.
                                                    JSONObject jsonObject = new JSONObject(jieGuoModel.getOrder().getOrderInfo());
                                                    carType = jsonObject.getString("carType");
                                                    plateNum = jsonObject.getString("plateNum");
                                                    name = jsonObject.getString("name");
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String message) {
                    }
                }, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the request callbacks test rl_no_data
        // before touching views.
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves seven clickable ids; the binder attaches the listeners that call it.
     */
    @OnClick({R.id.ll_upload_pic, R.id.tv_research, R.id.tv_button, R.id.tv_open_vip, R.id.rl_4s_search, R.id.rl_peccancy_search, R.id.rl_car_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_4s_search:
                Intent fourIntent = new Intent();
                fourIntent.setClass(getContext(), NewPagesOneActivity.class);
                // Each navigation extra is added only when the loaded model has a non-empty value,
                // so before the detail reply arrives these screens open without it.
                if (jieGuoModel != null) {
                    if (!TextUtils.isEmpty(jieGuoModel.getVin()))
                        fourIntent.putExtra("vin", jieGuoModel.getVin());
                }
                startActivity(fourIntent);

                break;
            case R.id.rl_car_set:
                Intent vinIntent = new Intent();
                vinIntent.setClass(getContext(), NewPagesThreeActivity.class);
                if (jieGuoModel != null) {
                    if (!TextUtils.isEmpty(jieGuoModel.getVin()))
                        vinIntent.putExtra("vin", jieGuoModel.getVin());
                }
                startActivity(vinIntent);
                break;
            // Opens the same screen as the car-set entry but passes the vin under cheliangvinma,
            // plus plate and engine numbers when present, and always sets selectposition to 1.
            case R.id.rl_peccancy_search:
                Intent peccancyIntent = new Intent();
                peccancyIntent.setClass(getContext(), NewPagesThreeActivity.class);
                if (jieGuoModel != null) {
                    if (!TextUtils.isEmpty(jieGuoModel.getVin())) {
                        peccancyIntent.putExtra("cheliangvinma", jieGuoModel.getVin());
                    }
                    if (!TextUtils.isEmpty(jieGuoModel.getPlateNum())) {
                        peccancyIntent.putExtra("plateNum", jieGuoModel.getPlateNum());
                    }
                    if (!TextUtils.isEmpty(jieGuoModel.getCarEngine())) {
                        peccancyIntent.putExtra("engineNum", jieGuoModel.getCarEngine());
                    }
                }
                peccancyIntent.putExtra("selectposition", 1);
                startActivity(peccancyIntent);
                break;
            // Retry from the no-data panel: opens the archive lookup screen, prefilled with the
            // plate and owner name from the first request when that was parsed.
            case R.id.tv_button:
                Intent cardangan = new Intent();
                cardangan.setClass(getContext(), VehiclearchivesAct.class);
                if (orderInfoBean != null) {
                    cardangan.putExtra("carPlate", orderInfoBean.getCarCode());
                    cardangan.putExtra("ownName", orderInfoBean.getName());
                }
                startActivity(cardangan);
                break;
            case R.id.ll_upload_pic:
                if (selectPicBottomDialog != null) {
                    selectPicBottomDialog.show();
                }
                break;
            // Resubmit needs an uploaded photo path and a non-empty transfer count, checked in
            // that order; each missing item shows its own toast and stops.
            case R.id.tv_research:
                if (TextUtils.isEmpty(picUrls)) {
                    showToast("请上传驾驶证", 0);
                    return;
                }
                if (TextUtils.isEmpty(et_trans_num.getText().toString())) {
                    showToast("请输入过户次数", 0);
                    return;
                }
                census(674);
                // Sends the archive id from orderInfoBean, picUrls as the driving licence and the
                // typed count as the transfer number.
                reSubmit(orderInfoBean.getCarArchivesId(), picUrls, et_trans_num.getText().toString());
                break;
            // Opens the VIP introduction screen with 715 as its type extra, the same number given
            // to BaseActivity2.census just before.
            case R.id.tv_open_vip:
                BaseActivity2.census(715);
                Intent vipIntent = new Intent(getContext(), VipIntroduceActivity.class);
                vipIntent.putExtra("type", 715);
                startActivity(vipIntent);
                break;
        }
    }

    /**
     * Handles both photo sources; a cancelled result returns early, and every other result code is
     * treated as success.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        if (requestCode == CAMERA_WITH_DATA) {
            try {
                Toast.makeText(getContext(), "上传中请稍后", Toast.LENGTH_SHORT).show();
                // The camera wrote to PHOTO_DIR under picName, so the path is rebuilt from those
                // same two values; with an empty picName the path ends in a slash.
                String userSelectPath = PHOTO_DIR.getPath() + "/" + picName;
                shangchuangtupian(userSelectPath);
            } catch (Exception e) {

            }

        } else if (requestCode == PHOTO_PICKED_WITH_DATA) {

            try {
                Toast.makeText(getContext(), "上传中请稍后", Toast.LENGTH_SHORT).show();
                // A null data intent throws here and the catch discards it, so nothing is
                // uploaded.
                Bundle b = data.getExtras();
                // blank marks that nothing was selected; only the first entry of the returned
                // fileurls is used.
                String selectedItems = "blank";
                ArrayList<String> selectedItemslist = b.getStringArrayList("fileurls");
                if (selectedItemslist != null && selectedItemslist.size() > 0) {
                    selectedItems = selectedItemslist.get(0);
                }
                // Uploads only a real path: both the marker and an empty string are rejected.
                if (!selectedItems.equals("blank") && selectedItems != "blank" && !selectedItems.equals("") && selectedItems != "") {
                    shangchuangtupian(selectedItems);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Uploads one local image and, on success, stores the server's relative path in picUrls and
     * previews the local file; each outcome branch calls dismissProgress to close the progress
     * shown here.
     */
    void shangchuangtupian(final String selectedItems) {
        showProgress(getClass().getSimpleName());
        fileUpLoad(new ICallBack() {
            @Override
            public void execute(Object obj) {
                // The upload task yields a list of JSON objects; a null or empty list counts as
                // failure.
                ArrayList<JSONObject> result = (ArrayList<JSONObject>) obj;
                if (result != null && result.size() > 0) {
                    // Every object is checked: when several carry relativePath, the last one's
                    // path ends up in picUrls, and each object without it shows a failure toast.
                    for (JSONObject json : result) {
                        try {
                            if (json != null && json.has("relativePath")) {
                                picUrls = json.getString("relativePath");
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress();
                                        ll_upload_pic.setVisibility(View.GONE);
                                        rl_pic_show.setVisibility(View.VISIBLE);
                                        // The preview loads the local file through a file URI
                                        // rather than the uploaded copy; once decoded, its width
                                        // and height are passed to the zoomable view, and a load
                                        // failure shows the fallback drawable.
                                        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                                        controller.setUri(Uri.parse("file://" + selectedItems));
                                        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                                            @Override
                                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                                super.onFinalImageSet(id, imageInfo, animatable);
                                                if (imageInfo != null) {
                                                    iv_upload_pic.update(imageInfo.getWidth(), imageInfo.getHeight());
                                                }
                                            }

                                            @Override
                                            public void onFailure(String id, Throwable throwable) {
                                                iv_upload_pic.setImageResource(R.drawable.loadfail);
                                                super.onFailure(id, throwable);
                                            }
                                        });
                                        iv_upload_pic.setController(controller.build());
                                    }
                                });
                            } else {
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Toast.makeText(getContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                            dismissProgress();
                                        } catch (Exception e) {

                                        }

                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Toast.makeText(getContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                        dismissProgress();
                                    } catch (Exception e) {

                                    }

                                }
                            });
                        }
                    }
                } else {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(getContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                dismissProgress();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }

            @Override
            public void executeNew(Object obj, int temp) {

            }
        }, selectedItems);
    }

    /**
     * Wraps the single path in a list for the task and forwards the task's result list to the
     * callback from onPostExecute.
     */
    private void fileUpLoad(ICallBack callBack, String selectedItems) {
        final ArrayList<String> picturs = new ArrayList<>();
        picturs.add(selectedItems);
        ImageFileAsyncTask1 task = new ImageFileAsyncTask1(getContext(), false) {
            @Override
            protected void onPostExecute(ArrayList<JSONObject> result) {
                super.onPostExecute(result);
                callBack.execute(result);
            }
        };
        task.execute(picturs);

    }

    /**
     * Opens the in-app picker; its result returns under PHOTO_PICKED_WITH_DATA with the chosen
     * paths in fileurls, and a failure to start it is ignored.
     */
    protected void doPickPhotoFromGallery() {
        try {
            Intent intent = new Intent(getContext(), NewPhotoSelectActivity.class);
            intent.putExtra("canchoose", 1);
            startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
        } catch (Exception e) {

        }
    }

    /**
     * The name is stored in picName before the camera starts, because onActivityResult rebuilds
     * the file path from it.
     */
    protected void doTakePhoto() {
        try {
            picName = getPhotoFileName();
            // Removing dashes and colons turns the pattern yyyy-MM-dd HH:mm:ss.jpg into yyyyMMdd
            // HHmmss.jpg, with the space kept.
            picName = picName.replace("-", "");
            picName = picName.replace(":", "");
            Intent imageCaptureIntent = MediaUtil.takePhoto(getContext(), picName);
            // A null intent from MediaUtil starts nothing and shows no message.
            if (imageCaptureIntent != null) {
                startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
            }
        } catch (SecurityException e) {
            // A SecurityException gets a toast pointing at permissions; any other failure gets a
            // toast suggesting the gallery instead.
            Toast.makeText(getContext(), "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getContext(), "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Built by plain string joining, so PHOTO lands inside DATABASE_PATH only if that path ends
     * with a separator.
     */
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");

    /**
     * Names have one-second resolution, so two shots taken within the same second get the same
     * name.
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Third request: sends the archive id, the uploaded licence path and the transfer count. Only
     * a reply whose message is success shows a toast; other replies, or a reply missing the
     * message key, show nothing.
     */
    private void reSubmit(String id, String drivingLicense, String transferNum) {
        Map<String, String> params = new HashMap<>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("id", id);
        params.put("drivingLicense", drivingLicense);
        params.put("transferNum", transferNum);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.dataAcquisition, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        if (!TextUtils.isEmpty(result)) {
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        if ("success".equals(object.getString("message"))) {
                                            showToast("提交成功", 0);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String message) {
                    }
                }, false);
    }

}
