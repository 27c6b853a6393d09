/*
 * A car-valuation form: the user picks a model through a brand picker, a registration month from a
 * date dialog and an area through an area picker, types a mileage and may tick a consent box.
 * Pressing submit checks those picks and opens the result screen with every value as an extra. On
 * creation the fields are prefilled from the host activity's intent, and a GET request loads a
 * banner and a list of recommended cars into a RecyclerView. Picker results come back through
 * OnFragmentResult, which fills the brand and area fields that tijiao later reads.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.AssessRecommendCarListAdapter;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.OnFragmentActivityResultListener;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.model.AssessSubmitBean;
import com.bradadex.model.BrandSelectResultBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.CarBrandSelectActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.NewPingguResultActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.SPUtils;
import com.bradadex.view.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PingGuFragment extends Fragment implements View.OnClickListener, OnFragmentActivityResultListener {
    /**
     * Request codes for the two pickers. OnFragmentResult does not read them. It tells a brand
     * result from an area result by whether the data carries the selectResultBrand extra.
     */
    public static final int REQUEST_BRAND = 0;
    public static final int REQUEST_AREA = 1;
    /**
     * Last brand result received; its ids and names are copied into the fields below.
     */
    private BrandSelectResultBean brandSelectBean;
    private EditText edDistance;
    private TextView chexingtext;
    private TextView riqitext;
    private TextView shuditext;
    private TextView tv_recommend_list_des, tv_recommend_list_title, tv_comprehensive;
    private LinearLayout ll_select_clue, ll_comprehensive_search, checkvinma;
    private RelativeLayout choicearea, choicedata, rl_recommend_car, choosechexing, pinggu;
    private RecyclerView rv_merchantlist;
    private SimpleDraweeView iv_ad_banner;
    private ImageView iv_select_state;

    private AreaSelectResultBean areaSelectResultBean;
    /**
     * These start as empty strings and hold the brand and series names once a model result
     * arrives. tijiao trims them before sending.
     */
    private String firstbrand = "";
    private String secondbrand = "";
    /**
     * Set in the same step as carTypeid, pid and serialId, from one brand result. All four go to
     * the result screen.
     */
    private String lastBrand;

    private String carTypeid;

    private String pid;
    private String serialId;

    /**
     * Built by the date dialog as year + "年" + month + "月" with no zero padding, so year 2019 and
     * month 3 give "2019年3月".
     */
    private String usedate;

    /**
     * Stays null until an area result arrives. The submit check tests only for null, so any area
     * pick, including the nationwide one, lets the submit through.
     */
    private String areaCode;
    private String areaName;

    /**
     * Set in onAttach; initview falls back to getActivity() if it is still null.
     */
    private Activity activity;

    /**
     * Only ever switched to true, never back. initData reads it once, when the view is created.
     */
    private boolean isVisibleToUsers = false;
    /**
     * Copied from the host intent's "from" extra. If that extra is absent this becomes null, and
     * the submit census tag then reads "null_pinggu_submit".
     */
    private String from = "";
    private AssessSubmitBean submitBean;
    /**
     * The same list instance is handed to the adapter, so getData refills it in place and then
     * notifies the adapter rather than replacing it.
     */
    private List<AssessSubmitBean.CarListBean> carList = new ArrayList<>();
    /**
     * Created in initCarList; getData's callback calls notifyDataSetChanged on it.
     */
    private AssessRecommendCarListAdapter carListAdapter;
    /**
     * 是否同意留资协议
     */
    private boolean isSelect = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initview binds the views that the later steps use, and initCarList
        // creates the adapter before getData's callback can notify it.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.car_pinggu, container, false);
        initview(view);
        initCarList();
        initData();
        getData();
        return view;
    }

    private void initCarList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv_merchantlist.setLayoutManager(layoutManager);
        rv_merchantlist.setNestedScrollingEnabled(false);
        carListAdapter = new AssessRecommendCarListAdapter(activity, carList);
        rv_merchantlist.setAdapter(carListAdapter);
        carListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Appending "" turns the id into a String whatever its type.
                bundle.putString("carid", carList.get(position).getId() + "");
                CommonJumpParams commonJumpParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                commonJumpParams.setBundle(bundle);
                ActivityJumpUtil.commonJump(commonJumpParams);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisibleToUsers = true;
        }
    }

    private void initData() {
        if (isVisibleToUsers) {
            try {
                // Any exception from recording the function name is swallowed, so it never blocks
                // view creation.
                SPUtils.setfunctions(activity, "车辆评估");
            } catch (Exception e) {
            }
        }

        Intent intent = activity.getIntent();
        // Returning here also skips setting the VIP label below.
        if (intent == null)
            return;
        from = intent.getStringExtra("from");
        // Each prefill extra is read twice; a missing extra shows as an empty field instead of
        // being passed to setText as null.
        chexingtext.setText(intent.getStringExtra("chexingtext") == null ? "" : intent.getStringExtra("chexingtext"));
        riqitext.setText(intent.getStringExtra("riqitext") == null ? "" : intent.getStringExtra("riqitext"));
        shuditext.setText(intent.getStringExtra("shuditext") == null ? "" : intent.getStringExtra("shuditext"));
        edDistance.setText(intent.getStringExtra("mile") == null ? "" : intent.getStringExtra("mile"));

        // Only a vipstate of exactly "1" gets the plain view label; any other value, including
        // null, gets the label that invites the user to buy VIP.
        if ("1".equals(BradaDexApplication.vipstate)) {
            tv_recommend_list_des.setText("立即查看");
        } else {
            tv_recommend_list_des.setText("开通买车VIP立即查看");
        }

    }

    @Override
    public void onAttach(Activity attachedActivity) {
        super.onAttach(attachedActivity);
        activity = attachedActivity;
    }

    private void initview(View view) {
        // Covers the case where onAttach has not stored the activity yet.
        if (activity == null) {
            activity = getActivity();
        }
        //同意留资协议
        ll_select_clue = view.findViewById(R.id.ll_select_clue);
        iv_select_state = view.findViewById(R.id.iv_select_state);
        ll_select_clue.setOnClickListener(this);

        iv_ad_banner = view.findViewById(R.id.iv_ad_banner);
        tv_recommend_list_des = view.findViewById(R.id.tv_recommend_list_des);
        tv_recommend_list_title = view.findViewById(R.id.tv_recommend_list_title);
        tv_comprehensive = view.findViewById(R.id.tv_comprehensive);
        rl_recommend_car = view.findViewById(R.id.rl_recommend_car);

        iv_ad_banner.setOnClickListener(this);
        rl_recommend_car.setOnClickListener(this);

        edDistance = view.findViewById(R.id.ed_distance);
        choosechexing = view.findViewById(R.id.choosechexing);
        choosechexing.setOnClickListener(this);
        chexingtext = view.findViewById(R.id.chexingtext);

        checkvinma = view.findViewById(R.id.checkvinma);
        checkvinma.setOnClickListener(this);

        choicedata = view.findViewById(R.id.choicedata);
        choicedata.setOnClickListener(this);
        riqitext = view.findViewById(R.id.riqitext);
        choicearea = view.findViewById(R.id.choicearea);
        choicearea.setOnClickListener(this);
        shuditext = view.findViewById(R.id.shuditext);
        pinggu = view.findViewById(R.id.pinggu);
        pinggu.setOnClickListener(this);

        rv_merchantlist = view.findViewById(R.id.rv_merchantlist);

        ll_comprehensive_search = view.findViewById(R.id.ll_comprehensive_search);
        ll_comprehensive_search.setOnClickListener(this);

    }

    /**
     * 获取评估推荐车的信息列表
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, HxServiceUrl.GET_ASSESS_RECOMMEND_CAR, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // The response can arrive after the fragment has been detached; stopping here
                // avoids touching views that no longer belong to an attached fragment.
                if (!isAdded()) {
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // The JSON is parsed in the callback, and only the view updates are posted to the
                // UI thread.
                submitBean = new Gson().fromJson(result, AssessSubmitBean.class);
                if (submitBean == null) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // The banner title is set even when the banner image URL is empty; only
                        // the image load is skipped.
                        if (submitBean.getBannerJosn() != null) {
                            if (!TextUtils.isEmpty(submitBean.getBannerJosn().getBanner())) {
                                setAdPic(submitBean.getBannerJosn().getBanner());
                            }
                            tv_comprehensive.setText(submitBean.getBannerJosn().getTitle());
                        }
                        // A null car list leaves the previous rows in place; a non-null list fully
                        // replaces them.
                        if (submitBean.getCarList() != null) {
                            carList.clear();
                            carList.addAll(submitBean.getCarList());
                            carListAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String s) {

            }
        });
    }

    /**
     * 设置banner
     *
     * @param url
     */
    private void setAdPic(String url) {
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // The banner is resized only once the final image is known, and it is left
                // unchanged if the image info is missing.
                if (imageInfo == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = iv_ad_banner.getLayoutParams();
                int w = ScreenUtils.getWidth(getContext());
                // The banner fills the screen width and keeps the image's aspect ratio: on a
                // 1080-wide screen a 750x300 image gives 1080*300/750 = 432. Multiplying before
                // dividing keeps the integer result exact here.
                layoutParams.height = (w * imageInfo.getHeight() / imageInfo.getWidth());
                layoutParams.width = w;
                iv_ad_banner.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        };
        Uri uri = Uri.parse(url);
        // The listener is attached to the controller, so the resize above runs when Fresco
        // finishes loading this URI.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(uri).build();
        iv_ad_banner.setController(controller);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkvinma:
                // Without a stored mobile number the user is sent to login instead of the target
                // screen.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ToolLogin.class);
                    startActivity(intent);
                } else {
                    BaseActivity2.census(721);
                    Intent intent = new Intent();
                    intent.setClass(activity, NewPagesThreeActivity.class);
                    intent.putExtra("selectposition", 0);
                    intent.putExtra("from", "721");
                    startActivity(intent);
                }
                break;

            case R.id.choosechexing: {
                // These extras configure the brand picker; its answer comes back through
                // OnFragmentResult under REQUEST_BRAND.
                Intent intent = new Intent(activity, CarBrandSelectActivity.class);
                intent.putExtra("firstSelectModel", "2");
                intent.putExtra("secondSelectModel", "2");
                intent.putExtra("selectLevel", "4");
                intent.putExtra("lastNotLimit", "2");
                intent.putExtra("firstNotLimit", "2");
                intent.putExtra("secondNotLimit", "2");
                startActivityForResult(intent, REQUEST_BRAND);
            }
            break;

            case R.id.choicedata:
                showYears();
                break;

            case R.id.choicearea: {
                // The area picker's answer comes back through OnFragmentResult and fills areaCode,
                // areaName and the area text.
                Intent intent = new Intent(activity, AreaSelectActivity.class);
                intent.putExtra("firstSelectModel", "2");
                intent.putExtra("secondSelectModel", "2");
                intent.putExtra("selectLevel", "2");
                startActivityForResult(intent, REQUEST_AREA);
            }
            break;

            case R.id.rl_recommend_car:
                // VIP users go to a tab of the main screen; everyone else is counted and sent to
                // the VIP purchase page.
                if ("1".equals(BradaDexApplication.vipstate)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, MainTabActivity.class);
                    intent.putExtra("selectTab", "4");
                    startActivity(intent);
                } else {
                    // 开通VIP
                    BaseActivity.census(311);
                    Intent intent = new Intent();
                    intent.setClass(activity, MyVipReactActivity.class);
                    intent.putExtra("from", "311");//买车VIP
                    intent.putExtra("typepage", "1021");
                    startActivity(intent);
                }

                break;
            case R.id.iv_ad_banner:
                // Does nothing until getData has loaded a banner.
                if (submitBean != null && submitBean.getBannerJosn() != null) {
                    CommonJumpParams commonJumpParams = new CommonJumpParams(activity, submitBean.getBannerJosn().getJumpType());
                    commonJumpParams.setClickType(submitBean.getBannerJosn().getStatisticalType());
                    ActivityJumpUtil.commonJump(commonJumpParams);
                }
                break;
            case R.id.pinggu:
                // Checks run in this order: model, then date, then area. The first one missing
                // shows its toast and stops the submit. A nationwide pick sets areaCode to "", which
                // passes the area check.
                if (TextUtils.isEmpty(carTypeid)) {
                    Toast.makeText(activity, "请先选择车型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(usedate)) {
                    Toast.makeText(activity, "请选择上牌日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (areaCode == null) {
                    Toast.makeText(activity, "请先选择地区", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The census tag is built from the from field captured in initData.
                BaseActivity2.census(from + "_pinggu_submit");
                tijiao();
                break;
            case R.id.ll_select_clue://同意留资协议
                // The tick state is kept only in isSelect and shown through the icon; tijiao adds
                // isSelectClue only while it is true.
                isSelect = !isSelect;
                if (isSelect) {
                    iv_select_state.setImageResource(R.drawable.btn_pre_choose);
                } else {
                    iv_select_state.setImageResource(R.drawable.btn_nor_choose);
                }
                break;
        }
    }

    private void showYears() {
        // The dialog callback receives an int array whose first two entries are used as year and
        // month; a null array leaves usedate unchanged.
        Dialog dialog = DialogHelper.onCreateDialog(activity, 0, new ICallBack() {

            @Override
            public void execute(Object o) {
                int[] date = (int[]) o;
                if (date == null) {
                    return;
                }

                String year = date[0] + "";
                String month = date[1] + "";
                usedate = year + "年" + month + "月";
                riqitext.setText(usedate);
            }

            @Override
            public void executeNew(Object o, int requestCode) {

            }
        });
        // show() runs first so that the dialog's view tree exists before it is searched for the
        // DatePicker.
        dialog.show();
        // dialog的根视图是个viewgroup
        ViewGroup decorView = (ViewGroup) dialog.getWindow().getDecorView();
        // 递归查找 DatePicker
        DatePicker dp = DateUtil.findDatePicker(decorView);

        if (dp != null) {
            // This walks the picker's inner layout by fixed child positions; a cast or index that
            // does not match throws, and the catch then leaves the picker as it was.
            try {
                // dp 的第一层子viewgroup 下的第一层子viewgroup 中的第二个子viewgroup
                ViewGroup parent = (ViewGroup) ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0))
                        .getChildAt(1);
                if (parent != null) {
                    // measure(0, 0) measures with unspecified size in both directions, so the
                    // width set next is the content's own width.
                    parent.measure(0, 0);
                    // 修改其宽度
                    parent.getLayoutParams().width = parent.getMeasuredWidth();
                }

                // 同一层中的第一个子viewgroup
                ViewGroup parent2 = (ViewGroup) ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0))
                        .getChildAt(0);
                if (parent2 != null) {
                    parent2.measure(0, 0);
                    // 修改其宽度
                    parent2.getLayoutParams().width = parent2.getMeasuredWidth();
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Every value collected by the form goes into one intent. Any exception while building or
     * starting it is swallowed, so the result screen simply does not open.
     */
    private void tijiao() {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, NewPingguResultActivity.class);
            intent.putExtra("firstbrand", firstbrand.trim());
            intent.putExtra("secondbrand", secondbrand.trim());
            intent.putExtra("lastBrand", lastBrand.trim());
            // Appending "" sends the text "null" if no brand id has been set.
            intent.putExtra("pid", pid + "");
            intent.putExtra("carType", carTypeid);
            intent.putExtra("serialId", serialId);
            intent.putExtra("usedate", usedate);
            intent.putExtra("areaCode", areaCode);
            // Mileage is passed as raw text and is not checked, so it may be empty.
            intent.putExtra("mile", edDistance.getText().toString());
            intent.putExtra("chexingtext", chexingtext.getText().toString());
            intent.putExtra("riqitext", riqitext.getText().toString());
            // For a city pick this sends only the city name, while the area text on screen shows
            // province plus city.
            intent.putExtra("shuditext", areaName);
            if (isSelect) {
                intent.putExtra("isSelectClue", "1");
            }
            startActivity(intent);
        } catch (Exception e) {
        }

    }

    @Override
    public void OnFragmentResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and missing data are ignored, so earlier choices stay in place.
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                // Any OK result without the brand extra is treated as an area result.
                if (data.hasExtra("selectResultBrand")) {
                    brandSelectBean = (BrandSelectResultBean) data.getSerializableExtra("selectResultBrand");
                    if (brandSelectBean == null)
                        return;

                    carTypeid = brandSelectBean.getLastBrandId();

                    pid = brandSelectBean.getFirstBrandId();
                    serialId = brandSelectBean.getSecondBrandId();
                    lastBrand = brandSelectBean.getLastBrandName();

                    firstbrand = brandSelectBean.getFirstBrandName();
                    secondbrand = brandSelectBean.getSecondBrandName();

                    // The model text joins the three levels with spaces, for example "first second
                    // last". A null name is appended as the text "null".
                    StringBuffer sb = new StringBuffer();
                    sb.append(brandSelectBean.getFirstBrandName()).append(" ");
                    sb.append(brandSelectBean.getSecondBrandName()).append(" ");
                    sb.append(brandSelectBean.getLastBrandName());

                    chexingtext.setText(sb.toString());
                } else {
                    areaSelectResultBean = (AreaSelectResultBean) data.getSerializableExtra("selectResultArea");
                    if (areaSelectResultBean == null)
                        return;
                    // The flag picks the level: "0" is nationwide with an empty code, "1" is
                    // province and "2" is city. Any other flag leaves the area fields unchanged.
                    if ("0".equals(areaSelectResultBean.getFlag())) {
                        // 全国
                        shuditext.setText("全国");
                        areaCode = "";
                        areaName = "全国";
                    } else if ("1".equals(areaSelectResultBean.getFlag())) {
                        // 省
                        shuditext.setText(areaSelectResultBean.getFirstAreaName());
                        areaCode = areaSelectResultBean.getFirstAreaCode();
                        areaName = areaSelectResultBean.getFirstAreaName();
                    } else if ("2".equals(areaSelectResultBean.getFlag())) {
                        // 市
                        shuditext.setText(areaSelectResultBean.getFirstAreaName()
                                + areaSelectResultBean.getSecondAreaName());
                        // For a city the code and name come from the second level, while the area
                        // text concatenates both names with no separator.
                        areaCode = areaSelectResultBean.getSecondAreaCode();
                        areaName = areaSelectResultBean.getSecondAreaName();
                    }
                }
            } catch (Exception e) {
            }
        }

    }

}
