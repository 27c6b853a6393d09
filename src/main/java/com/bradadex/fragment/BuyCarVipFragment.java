/*
 * Shows the car-buying VIP page. It fills the user header, source counts, promo images and welfare
 * strip from one member-data request, and fills a two-column grid of recommended cars from a
 * second request. Taps lead either to features, for members, or to the VIP purchase flow.
 * onCreateView binds the views and starts both requests, and once the member request ends, whether
 * it succeeded or failed, a third request asks for a scene coupon popup. The parsed member reply
 * is kept in vipTroduceAllVO, and car taps, the savings popup and the price dialog read it later.
 * Some paths check membership through the application-wide vipstate, while others check the
 * vipState in that reply.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.VipWelfareListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.VipRecommendCarBean;
import com.bradadex.model.VipTroduceAllVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.PiFaZhengheDetailAct;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.VipOpenSelectActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.FullBottomSheetDialog;
import com.bradadex.view.SendCouponRemindPop;
import com.bradadex.view.VipSaveMoneyDetailPop;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Create it through newInstance so that type and fromType arrive as arguments. The host must be an
 * Activity, because onAttach casts its context.
 */
public class BuyCarVipFragment extends Fragment {
    /**
     * Argument keys: ARG_PARAM1 carries type and ARG_PARAM2 carries fromType, and onCreate reads
     * both back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Joined into statistic keys such as type + "_vipopen" and into the extras for the purchase
     * screens. String concatenation turns a null type into the text "null".
     */
    private String                                               type;//VIPType
    /**
     * Passed to VipOpenSelectActivity as an extra. After the member request ends, it is also sent
     * as the scene type of the coupon request.
     */
    private String                                               fromType;
    /**
     * Set in onAttach and used as the Context for jumps, screen width and popups. Nothing here
     * clears it on detach.
     */
    private Activity activity;
    @Bind(R.id.iv_vip_tag)
    ImageView iv_vip_tag;
    @Bind(R.id.recycler_welfare)
    RecyclerView recycler_welfare;
    @Bind(R.id.tv_welfare_des)
    TextView tv_welfare_des;
    @Bind(R.id.iv_user_head)
    SimpleDraweeView ivUserHead;
    @Bind(R.id.tv_user_name)
    TextView                                                     tvUserName;
    @Bind(R.id.tv_vip_time)
    TextView                                                     tvVipTime;//vip到期时间
    @Bind(R.id.tv_pifa_num)
    TextView                                                     tvPifaNum;
    @Bind(R.id.tv_personal_num)
    TextView                                                     tvPersonalNum;
    @Bind(R.id.tv_4s_num)
    TextView                                                     tv4sNum;
    @Bind(R.id.tv_4s_search_price)
    TextView                                                     tv4sSearchPrice;
    @Bind(R.id.iv_contrast_right)
    SimpleDraweeView ivContrastRight;
    @Bind(R.id.iv_base_rights)
    SimpleDraweeView ivBaseRights;
    @Bind(R.id.scrollview)
    NestedScrollView                                             scrollview;
    @Bind(R.id.tv_botton_coupon_des)
    TextView                                                     tvBottonCouponDes;//底部浮窗购券说明
    @Bind(R.id.ll_content)
    LinearLayout                                                 ll_content;
    @Bind(R.id.tv_coupon_des)
    TextView                                                     tvCouponDes;
    @Bind(R.id.rl_pifa)
    RelativeLayout                                               rlPifa;
    @Bind(R.id.rl_personal)
    RelativeLayout                                               rlPersonal;
    @Bind(R.id.rl_4s)
    RelativeLayout                                               rl4s;
    @Bind(R.id.rl_4s_search)
    RelativeLayout                                               rl4sSearch;
    @Bind(R.id.rl_open_vip1)
    RelativeLayout                                               rlOpenVip1;
    @Bind(R.id.rl_open_vip2)
    RelativeLayout                                               rlOpenVip2;
    @Bind(R.id.rl_open_vip3)
    RelativeLayout                                               rlOpenVip3;
    @Bind(R.id.tv_open_vip_des)
    TextView                                                     tvOpenVipDes;
    @Bind(R.id.tv_open_vip_des2)
    TextView                                                     tvOpenVipDes2;
    @Bind(R.id.tv_open_vip_des3)
    TextView                                                     tvOpenVipDes3;
    @Bind(R.id.tv_save_money_count)
    TextView tv_save_money_count;
    @Bind(R.id.ll_save_money)
    LinearLayout ll_save_money;
    /**
     * A new popup replaces this field each time a coupon reply carries a title. The delayed show
     * reads whichever instance the field holds when it runs.
     */
    private SendCouponRemindPop couponRemindPop;
    /**
     * These two views are found inside the price dialog's content the first time vipPrivilege
     * builds it, and they are null before that. DownloadAsyncTask writes its bitmap into iv_price.
     */
    private ImageView iv_price;
    private TextView  tv_open_vip;
    @Bind(R.id.rv_vip_car)
    RecyclerView                                                 rvVipCar;
    /**
     * Starts with an empty list. getVipCars swaps in the server cars only on a successful,
     * non-empty reply.
     */
    private CommonAdapterRecyclerView<VipRecommendCarBean.CarListBean> vipCarListAdapter;
    /**
     * Created lazily on the first vipPrivilege call and reused on every later call.
     */
    private FullBottomSheetDialog                               vipPrivilegeDialog;
    /**
     * Null until the member reply parses. Car taps, the savings popup and the price dialog read
     * it, and each reload of the member data overwrites it, for example after a welfare is
     * claimed.
     */
    private VipTroduceAllVO                                      vipTroduceAllVO;
    @Bind(R.id.ll_day_welfare)
    LinearLayout ll_day_welfare;
    private VipWelfareListAdapter vipWelfareListAdapter;
    /**
     * This same list instance is handed to the welfare adapter. setData must refill it in place
     * with clear and addAll, because reassigning the field would leave the adapter holding the old
     * list.
     */
    private List<VipTroduceAllVO.WelfareListBean>  welfareList=new ArrayList<>();
    /**
     * Built once, from the savings list present the first time it opens. Later reloads of
     * vipTroduceAllVO do not reach a popup that already exists.
     */
    private VipSaveMoneyDetailPop saveMoneyDetailPop;

    /**
     * A fragment made with the plain constructor has no arguments, so both type and fromType stay
     * null.
     */
    public static BuyCarVipFragment newInstance(String param1, String param2) {
        BuyCarVipFragment fragment = new BuyCarVipFragment();
        Bundle            args     = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their default null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            fromType = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it; the container only supplies layout params.
        View view = inflater.inflate(R.layout.fragment_buy_car_vip, container, false);
        // Binding must come before initViews, because every @Bind field is null until this call.
        ButterKnife.bind(this, view);
        initViews();
        // Both requests start on every view creation, so coming back from the back stack reloads
        // the page. getVipData may instead send the user to log in and finish the host, while
        // getVipCars still runs.
        getVipData();
        getVipCars();
        return view;
    }

    /**
     * Sets the wording of the three open-VIP rows, builds the car grid, makes the bottom coupon
     * bar follow the scroll position, and builds the welfare strip.
     */
    private void initViews() {
        // Here only the labels depend on the application-wide vipstate. "1" picks the renewal
        // wording, and any other value, including null, picks the first-purchase wording.
        if("1".equals(BradaDexApplication.vipstate)){
            tvOpenVipDes.setText("立即续费买车VIP");
            tvOpenVipDes2.setText("续费VIP巩固权益");
            tvOpenVipDes3.setText("续费VIP基础特权");
        }else {
            tvOpenVipDes.setText("立即开通买车VIP");
            tvOpenVipDes2.setText("开通VIP升级权益");
            tvOpenVipDes3.setText("开通VIP获得特权");
        }
        initVipCarList();
        // The bottom coupon bar appears once the scroll offset passes the natural height of
        // ll_content. For example, if ll_content measures 600 px, scrollY 601 shows the bar and
        // scrollY 600 hides it. The height is measured again on every scroll event.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > getMeasureHeight(ll_content)) {
                    tvBottonCouponDes.setVisibility(View.VISIBLE);
                } else {
                    tvBottonCouponDes.setVisibility(View.GONE);
                }
            }
        });
        initWelfareList();
    }

    private void initWelfareList() {
        // A horizontal list, so welfare items scroll sideways inside the vertical page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recycler_welfare.setLayoutManager(layoutManager);
        // The adapter holds a reference to welfareList, which stays empty until setData fills it.
        vipWelfareListAdapter = new VipWelfareListAdapter(getContext(),welfareList);
        recycler_welfare.setAdapter(vipWelfareListAdapter);
        vipWelfareListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Non-members go to the purchase flow, with the same branching as startToVipOpen.
                // Members claim the tapped welfare unless its receive flag is already "1", and a
                // claimed item does nothing.
                if(!("1".equals(BradaDexApplication.vipstate))){
                    if(BradaDexApplication.isrn) {
                        BaseActivity2.census(type + "_vipopen");
                        Intent it = new Intent();
                        it.setClass(activity, MyVipReactActivity.class);
                        it.putExtra("childtype", "appvip_newrn" + type);
                        it.putExtra("from", "appvip_newrn" + type);
                        it.putExtra("typepage", "1001");
                        startActivity(it);
                    }else {
                        BaseActivity2.census(type+"_vipopen");
                        Intent it = new Intent();
                        it.setClass(getContext(), VipOpenSelectActivity.class);
                        it.putExtra("type", ""+ type);
                        it.putExtra("fromType",fromType);
                        startActivity(it);
                    }
                }else {
                    // position indexes welfareList directly, and this matches the adapter's rows
                    // because both share one list.
                    if(!"1".equals(welfareList.get(position).getReceive())){
                        getWelfare(welfareList.get(position).getWelfareType());
                    }
                }
            }
        });
    }


    /**
     * Measures with UNSPECIFIED width and height, so the result is the height the view asks for
     * with no parent limit, not the height it was laid out at. The call also overwrites the view's
     * measured size until it is measured again.
     */
    public int getMeasureHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }


    private void initVipCarList() {
        try {
            // A two-column grid.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            rvVipCar.setLayoutManager(layoutManager);
            // Nested scrolling is turned off so the grid moves with the outer NestedScrollView
            // instead of scrolling by itself.
            rvVipCar.setNestedScrollingEnabled(false);
            // convert fills one recycled row for each bound car. Rows are reused, so every branch
            // below sets both the shown and the hidden state.
            vipCarListAdapter = new CommonAdapterRecyclerView<VipRecommendCarBean.CarListBean>(getContext(), R.layout.pifakuaichedaozhengheitem, new ArrayList<VipRecommendCarBean.CarListBean>()) {
                @Override
                protected void convert(ViewHolderRecyclerView holder, final VipRecommendCarBean.CarListBean bean, int position) {
                    if (bean != null) {
                        try {
                            // A failed image load is swallowed, and the row still shows its text.
                            if (!TextUtils.isEmpty(bean.getPhotoAddress())) {
                                try {
                                    holder.setfrescoimage(R.id.car_list_item_img, bean.getPhotoAddress().trim());
                                } catch (Exception e) {
                                }
                            }
                            // The title joins buy date and style with no separator, so "2018" and
                            // "Sedan" show as "2018Sedan". A null or empty part is left out.
                            StringBuffer title = new StringBuffer();
                            if (bean.getBuyDate() != null && bean.getBuyDate().length() > 0) {
                                title.append(bean.getBuyDate());
                            }
                            if (bean.getSeriesBrandCarStyle() != null && bean.getSeriesBrandCarStyle().length() > 0) {
                                title.append(bean.getSeriesBrandCarStyle());
                            }
                            holder.setText(R.id.title, title.toString());
                            holder.setText(R.id.price, bean.getPrice());

                            //位置
                            if (!TextUtils.isEmpty(bean.getLocation())) {
                                // The location icon shows only with non-empty location text. The
                                // empty branch also clears the text, because a recycled row may
                                // still hold another car's location.
                                holder.setText(R.id.address, bean.getLocation());
                                holder.getView(R.id.location1).setVisibility(View.VISIBLE);
                            } else {
                                holder.setText(R.id.address, "");
                                holder.getView(R.id.location1).setVisibility(View.GONE);
                            }
                            // The tag image is hidden when the URL is empty, so a recycled row
                            // does not keep another car's tag.
                            if (!TextUtils.isEmpty(bean.getVipTagUrl())) {
                                holder.getView(R.id.leixingpic).setVisibility(View.VISIBLE);
                                holder.setfrescoimage(R.id.leixingpic, bean.getVipTagUrl().trim());
                            } else {
                                holder.getView(R.id.leixingpic).setVisibility(View.GONE);
                            }

                            holder.getView(R.id.rl_item_car).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Car taps do nothing until getVipData has filled
                                    // vipTroduceAllVO. VIP state here comes from the server reply,
                                    // not from BradaDexApplication.vipstate.
                                    if (vipTroduceAllVO != null && vipTroduceAllVO.getAppUser() != null) {
                                        // Type "0" opens PiFaZhengheDetailAct directly. Types "1",
                                        // "2" and "3" each log their own statistic first, any
                                        // other type logs none, and every non-"0" type goes
                                        // through jump table entry 123. In both paths the car id
                                        // is passed as text, so a null id becomes "null".
                                        if ("1".equals(vipTroduceAllVO.getAppUser().getVipState())) {
                                            if(!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("0")){
                                                Intent intent = new Intent(getContext(),PiFaZhengheDetailAct.class);
                                                intent.putExtra("carid", bean.getId()+"");
                                                startActivity(intent);
                                            }else {
                                                if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
                                                    BaseActivity2.census(99);
                                                } else if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("2")) {
                                                    BaseActivity2.census(370);
                                                } else if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("3")) {
                                                    BaseActivity2.census(100);
                                                }
                                                Bundle bundle = new Bundle();
                                                bundle.putString("carid", bean.getId() + "");
                                                CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                                                params.setBundle(bundle);
                                                ActivityJumpUtil.commonJump(params);
                                            }
                                        } else {//如果未开通vip
                                            // A non-member tap on a car logs its own statistic and
                                            // then starts the purchase flow.
                                            BaseActivity2.census(651);
                                            startToVipOpen();
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            };
            rvVipCar.setAdapter(vipCarListAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * ButterKnife routes each listed id here. The three source rows act only for members. The
     * savings and 4S search rows have separate member and non-member branches, and the open-VIP
     * rows and the bottom bar always start the purchase flow, each with its own statistic id.
     */
    @OnClick({R.id.rl_pifa, R.id.rl_personal, R.id.rl_4s, R.id.rl_4s_search
            , R.id.rl_open_vip1, R.id.rl_open_vip2, R.id.rl_open_vip3
            , R.id.tv_botton_coupon_des,R.id.ll_save_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_save_money:
                // Members see the savings popup only when the reply has a non-empty savings list.
                // If the member data has not loaded yet, the null access is caught and nothing is
                // shown.
                if("1".equals(BradaDexApplication.vipstate)){
                    try {
                        BaseActivity2.census(672);
                        if(vipTroduceAllVO.getSavingsList()!=null && vipTroduceAllVO.getSavingsList().size()>0){
                            if(saveMoneyDetailPop == null){
                                saveMoneyDetailPop = new VipSaveMoneyDetailPop(getContext(),vipTroduceAllVO.getSavingsList(),vipTroduceAllVO.getSavingsDes());
                            }
                            saveMoneyDetailPop.showAtLocation(tvUserName,Gravity.CENTER,0,0);
                        }
                    }catch (Exception e){
                    }
                }else {
                    BaseActivity2.census(684);
                    startToVipOpen();
                }
                break;
            case R.id.rl_pifa:
                // Members jump to tab "4" of MainTabActivity, and then event 17 is posted with a
                // value: "0" here, "4" and "6" in the next two cases. Non-members get no reaction.
                if ("1".equals(BradaDexApplication.vipstate)) {
                    Intent it2 = new Intent(getContext(), MainTabActivity.class);
                    it2.putExtra("selectTab", "4");
                    startActivity(it2);
                    EventBus.getDefault().post(new EventBusSkip<String>(17, "0"));
                }
                break;
            case R.id.rl_personal:
                if ("1".equals(BradaDexApplication.vipstate)) {
                    Intent it2 = new Intent(getContext(), MainTabActivity.class);
                    it2.putExtra("selectTab", "4");
                    startActivity(it2);
                    EventBus.getDefault().post(new EventBusSkip<String>(17, "4"));
                }
                break;
            case R.id.rl_4s:
                if ("1".equals(BradaDexApplication.vipstate)) {
                    Intent it2 = new Intent(getContext(), MainTabActivity.class);
                    it2.putExtra("selectTab", "4");
                    startActivity(it2);
                    EventBus.getDefault().post(new EventBusSkip<String>(17, "6"));
                }
                break;
            case R.id.rl_4s_search:
                // Members use jump table entry 127 with an empty bundle. Others get the price
                // dialog, which then decides its button from the vipState in the server reply.
                if ("1".equals(BradaDexApplication.vipstate)) {
                    Bundle bundle = new Bundle();
                    CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[127]);
                    params.setBundle(bundle);
                    ActivityJumpUtil.commonJump(params);
                } else {
                    vipPrivilege();
                }
                break;
            case R.id.rl_open_vip1:
                // Each open-VIP row logs its own statistic before the shared purchase flow.
                BaseActivity2.census(648);
                startToVipOpen();
                break;
            case R.id.rl_open_vip2:
                BaseActivity2.census(649);
                startToVipOpen();
                break;
            case R.id.rl_open_vip3:
                BaseActivity2.census(650);
                startToVipOpen();
                break;
            case R.id.tv_botton_coupon_des:
                BaseActivity2.census(652);
                startToVipOpen();
                break;
            default:
                break;
        }
    }


    /**
     * Logs the type-based statistic. It then opens MyVipReactActivity when isrn is true, with the
     * type prefixed by "appvip_newrn" in two extras and typepage fixed to "1001". Otherwise it
     * opens VipOpenSelectActivity with type and fromType.
     */
    private void startToVipOpen() {
        BaseActivity2.census(type+"_vipopen");
        if (BradaDexApplication.isrn) {
            Intent it = new Intent();
            it.setClass(activity, MyVipReactActivity.class);
            it.putExtra("childtype", "appvip_newrn" + type);
            it.putExtra("from", "appvip_newrn" + type);
            it.putExtra("typepage", "1001");
            startActivity(it);
        } else {
            Intent it = new Intent(getContext(), VipOpenSelectActivity.class);
            it.putExtra("type", "" + type);
            it.putExtra("fromType", fromType);
            startActivity(it);
        }
    }

    /**
     * Builds the bottom sheet once. On every call it then starts a fresh image download, sets the
     * button label and action from the server's vipState, and shows the sheet. If vipTroduceAllVO
     * is still null, the exception from getApp4sDetail is caught before show, so nothing appears.
     */
    private void vipPrivilege() {
        try {
            if (vipPrivilegeDialog == null) {
                vipPrivilegeDialog = new FullBottomSheetDialog(getContext());
                vipPrivilegeDialog.setCanceledOnTouchOutside(true);
                // The content is inflated with a null parent because the dialog supplies its own
                // container through setContentView.
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_fours_price_dialog, null);
                RelativeLayout rl_close = (RelativeLayout) contentView.findViewById(R.id.rl_close);
                rl_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vipPrivilegeDialog.dismiss();
                    }
                });
                // Kept in fields so that later calls and DownloadAsyncTask can reach these views
                // without the content view.
                iv_price = (ImageView) contentView.findViewById(R.id.iv_price);
                tv_open_vip = (TextView) contentView.findViewById(R.id.tv_open_vip);
                vipPrivilegeDialog.setContentView(contentView);
            }
            // An AsyncTask instance can run only once, so each call creates a new one.
            DownloadAsyncTask task = new DownloadAsyncTask();
            task.execute(vipTroduceAllVO.getApp4sDetail());

            // The label is set again on each opening, so it follows the latest member reply rather
            // than the one from the first build.
            if ("1".equals(vipTroduceAllVO.getAppUser().getVipState())) {
                tv_open_vip.setText("立即使用");
            } else {
                tv_open_vip.setText("开通买车VIP，立享专属优惠");
            }
            // Setting the listener again replaces the previous one. The handler reads
            // vipTroduceAllVO at tap time, not at bind time.
            tv_open_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(vipTroduceAllVO.getAppUser().getVipState())) {
                        // The sheet is dismissed before the jump so that it is not left open
                        // behind the next screen.
                        if (vipPrivilegeDialog.isShowing()) {
                            vipPrivilegeDialog.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[127]);
                        params.setBundle(bundle);
                        ActivityJumpUtil.commonJump(params);
                    } else {
                        // The purchase flow starts only while the sheet is showing; otherwise the
                        // tap does nothing.
                        if (vipPrivilegeDialog.isShowing()) {
                            BaseActivity2.census(type + "_vipopen");
                            vipPrivilegeDialog.dismiss();
                            if (BradaDexApplication.isrn) {
                                Intent it = new Intent();
                                it.setClass(activity, MyVipReactActivity.class);
                                it.putExtra("childtype", "appvip_newrn" + type);
                                it.putExtra("from", "appvip_newrn" + type);
                                it.putExtra("typepage", "1001");
                                startActivity(it);
                            } else {
                                Intent it = new Intent(getContext(), VipOpenSelectActivity.class);
                                // Unlike startToVipOpen, type is put as it is, so a null type
                                // stays a null extra here rather than "null".
                                it.putExtra("type", type);
                                it.putExtra("fromType", fromType);//是从哪个页面进入的VIP中心页
                                startActivity(it);
                            }
                        }
                    }
                }
            });
            vipPrivilegeDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 异步任务下载图片
     *
     */
    class DownloadAsyncTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... Strurl) {
            // Only the first URL is used. A null or malformed URL throws inside the try, and the
            // task then returns null.
            String   imgUrl = Strurl[0];
            Bitmap   bitmap = null;
            URLConnection    conn             = null;
            InputStream      is               = null;
            try {
                URL              url              = new URL(imgUrl);
                conn             = url.openConnection();
                is               = conn.getInputStream();
                ByteArrayOutputStream outstream       = new ByteArrayOutputStream();
                byte[]           buffer           = new byte[1024];
                int              len              = 0;
                // Reads the whole body into memory in 1 KB chunks, so decodeByteArray gets the
                // complete bytes at once.
                while ((len = is.read(buffer)) != -1) {
                    outstream.write(buffer, 0, len);
                }
                byte[] data   = outstream.toByteArray();
                // decodeByteArray returns null for bytes it cannot decode, and onPostExecute skips
                // a null result.
                Bitmap tmpBmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                bitmap = tmpBmp;
                is.close();
                outstream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This close has its own catch and mainly covers a stream left open when reading
                // threw before the close above.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
                // Only HTTP connections get disconnect. Any other URLConnection type is left as it
                // is.
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result leaves whatever image iv_price showed before.
            if (result != null) {
                try {
                    int bitmapWidth = result.getWidth();
                    int bitmapHeight = result.getHeight();
                    int imageWidth = ScreenUtils.getWidth(activity);
                    // The multiplication comes before the division so integer math keeps
                    // precision. For example, a 750 x 1500 bitmap on a 1080 px wide screen gets
                    // 1500 * 1080 / 750 = 2160 px of height. A decoded bitmap always has a
                    // positive width, so the division is defined.
                    int imageHeight = bitmapHeight * imageWidth / bitmapWidth;
                    ViewGroup.LayoutParams linearParams = iv_price.getLayoutParams();
                    // Layout params exist only once the view has a parent. When they are null, the
                    // bitmap is set at the view's current size.
                    if (linearParams != null) {
                        linearParams.width = imageWidth;
                        linearParams.height = imageHeight;
                        iv_price.setLayoutParams(linearParams);
                    }
                    iv_price.setImageBitmap(result);
                } catch (Exception e) {
                }
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every @Bind field is null. That is why the delayed coupon popup checks
        // rlOpenVip1 before it uses it.
        ButterKnife.unbind(this);
    }

    /**
     * 获取VIP页面数据
     */
    private void getVipData() {
        try {
            // No stored mobile number is treated as logged out. The code opens ToolLogin, posts
            // event 96 and finishes the host activity without requesting any data.
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                Intent intent = new Intent(getContext(),
                        ToolLogin.class);
                startActivity(intent);
                EventBus.getDefault().post(new EventBusSkip<>(96));
                if(activity != null){
                    activity.finish();
                }
                return;
            }
            Map<String, String> map = new HashMap<>();
            // The credentials are read from the application statics when the request is built, not
            // when the fragment is created.
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL
                            + "mobile/getMyData.json", map,
                    CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String result) {
                            // A reply that arrives after the fragment is no longer added is
                            // dropped.
                            if(!isAdded()){
                                return;
                            }
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    // If parsing throws, vipTroduceAllVO keeps its previous value.
                                    // On the first load that value is null, which closes the page
                                    // below; on a reload it is the old data, which is then shown
                                    // again.
                                    vipTroduceAllVO = new Gson().fromJson(result, VipTroduceAllVO.class);
                                } catch (Exception e) {
                                }
                                if (vipTroduceAllVO != null) {
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                setData(vipTroduceAllVO);
                                            }catch (Exception e){
                                            }
                                        }
                                    });
                                } else {
                                    // A reply that parses to null posts event 96 and closes the
                                    // host activity, the same as the logged-out path.
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new EventBusSkip<>(96));
                                            if(activity != null){
                                                activity.finish();
                                            }
                                        }
                                    });
                                }
                            } else {
                                // An empty reply gets the same treatment: event 96 is posted and
                                // the host activity closes.
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new EventBusSkip<>(96));
                                        if(activity != null){
                                            activity.finish();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void executeSuccess() {
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    //获取场景赠送的优惠券信息
                                    getCouponMessage(fromType);
                                }
                            });
                        }

                        @Override
                        public void executeFailure(String error) {
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    //获取场景赠送的优惠券信息
                                    getCouponMessage(fromType);
                                }
                            });
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * Fills the page from one reply inside a single try. Any exception skips every later step, so
     * a bad vipTime or image size leaves the counts, texts and welfare list after it unset.
     */
    private void setData(VipTroduceAllVO vipTroduceAllVO) {
        try {
            VipTroduceAllVO.AppUserBean appUser = vipTroduceAllVO.getAppUser();
            if (appUser != null) {
                if (!TextUtils.isEmpty(appUser.getPhoto())) {
                    // A photo value that contains "http" is used as a full URL. Any other value is
                    // appended to SystemConstant.imageurl.
                    if (appUser.getPhoto().contains("http")) {
                        Uri uri = Uri.parse("" + appUser.getPhoto());
                        ivUserHead.setImageURI(uri);
                    } else {
                        Uri uri = Uri.parse(SystemConstant.imageurl + appUser.getPhoto());
                        ivUserHead.setImageURI(uri);
                    }
                }

                // Falls back from real name to name to username. If all three are empty, the label
                // shows "" or "null", depending on what the last getter returned.
                String name = appUser.getRealName();
                if (TextUtils.isEmpty(name)) {
                    name = appUser.getName();
                }
                if (TextUtils.isEmpty(name)) {
                    name = appUser.getUsername();
                }
                tvUserName.setText("" + name);
                /*  vipState   String          vip状态    1：有效   0：无效*/
                if ("1".equals(appUser.getVipState())) {
                    // vipTime is turned into text and parsed as epoch milliseconds, then formatted
                    // as yyyy-MM-dd in the device time zone. Text that is not a whole number
                    // throws NumberFormatException.
                    String vipTime = appUser.getVipTime() + "";
                    Date dd = new Date(Long.parseLong(vipTime));
                    String format = new SimpleDateFormat("yyyy-MM-dd").format(dd);
                    tvVipTime.setText("买车VIP到期时间: " + format);
                    iv_vip_tag.setVisibility(View.VISIBLE);
                } else {
                    tvVipTime.setText("您暂未开通华夏买车VIP");
                    iv_vip_tag.setVisibility(View.GONE);
                }
            }
            //批发车源的数量
            if (vipTroduceAllVO.getCarNumMap() != null) {
                // Each count label updates only when its map is present, and otherwise keeps the
                // text it already shows.
                tvPifaNum.setText(vipTroduceAllVO.getCarNumMap().getNum());
            }
            //个人车源的数量
            if (vipTroduceAllVO.getPersonNumMap() != null) {
                tvPersonalNum.setText(vipTroduceAllVO.getPersonNumMap().getNum());
            }
            //4S店车源的数量
            if (vipTroduceAllVO.getCar4sNumMap() != null) {
                tv4sNum.setText(vipTroduceAllVO.getCar4sNumMap().getNum());
            }
            //4S店查价
            if (vipTroduceAllVO.getSearch4SMap() != null) {
                tv4sSearchPrice.setText(vipTroduceAllVO.getSearch4SMap().getNum());
            }
            //动态购券描述文字设置
            if (!TextUtils.isEmpty(vipTroduceAllVO.getDiscountDes())) {
                // The same discount text goes to both the inline description and the bottom
                // floating bar.
                tvCouponDes.setText(vipTroduceAllVO.getDiscountDes());
                tvBottonCouponDes.setText(vipTroduceAllVO.getDiscountDes());
            }

            // The size string has the form WIDTHxHEIGHT, so "750x300" gives width 750 and height
            // 300. A string without "x", or with a part that is not a number, throws and skips the
            // rest of setData. The second image below follows the same rule.
            if (!TextUtils.isEmpty(vipTroduceAllVO.getVipPageImg1()) && !TextUtils.isEmpty(vipTroduceAllVO.getVipPageImg1Size())){
                String imgSize = vipTroduceAllVO.getVipPageImg1Size();
                String[] img1Size = imgSize.split("x");
                String imgWidth = img1Size[0];
                String imgHeight = img1Size[1];
                int width = Integer.valueOf(imgWidth);
                int height = Integer.valueOf(imgHeight);
                adjustImg(ivContrastRight,width,height,vipTroduceAllVO.getVipPageImg1());
            }
            if (!TextUtils.isEmpty(vipTroduceAllVO.getVipPageImg2()) && !TextUtils.isEmpty(vipTroduceAllVO.getVipPageImg2Size())){
                String imgSize = vipTroduceAllVO.getVipPageImg2Size();
                String[] img1Size = imgSize.split("x");
                String imgWidth = img1Size[0];
                String imgHeight = img1Size[1];
                int width = Integer.valueOf(imgWidth);
                int height = Integer.valueOf(imgHeight);
                adjustImg(ivBaseRights,width,height,vipTroduceAllVO.getVipPageImg2());
            }
            // Set even when the text is null or empty, unlike the welfare description below.
            tv_save_money_count.setText(vipTroduceAllVO.getSavingsDes());
            if(!TextUtils.isEmpty(vipTroduceAllVO.getWelfareDes())){
                tv_welfare_des.setText(vipTroduceAllVO.getWelfareDes());
            }
            // A present list, even an empty one, shows the welfare block; only a null list hides
            // it.
            if(vipTroduceAllVO.getWelfareList()!=null){
                ll_day_welfare.setVisibility(View.VISIBLE);
                welfareList.clear();
                welfareList.addAll(vipTroduceAllVO.getWelfareList());
                vipWelfareListAdapter.notifyDataSetChanged();
            }else {
                ll_day_welfare.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Sets the view to the screen width and scales its height by the ratio the server gave. For
     * example, "750x300" on a 1080 px screen gives 300 / 750 * 1080 = 432 px. The cast requires
     * the view to sit in a LinearLayout. With a width of 0, the float division gives Infinity or
     * NaN, and the int cast turns these into Integer.MAX_VALUE or 0.
     */
    private void adjustImg(SimpleDraweeView simpleDraweeView,int width,int height,String url){
        int screenWidth = ScreenUtils.getWidth(activity);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simpleDraweeView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) ((float) height / (float) width * screenWidth);
        //设置图片的相对于屏幕的宽高比
        simpleDraweeView.setLayoutParams(layoutParams);
        simpleDraweeView.setImageURI(Uri.parse(url));
    }

    /**
     * Claims one welfare by its type. On a "success" message it shows a toast and reloads all
     * member data, which refreshes the welfare list and also repeats the coupon request. Any other
     * message is shown as a toast, and a failure or an empty or unparsable reply shows nothing.
     */
    private void getWelfare(String welfareType){
        try {
            Map<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("type", welfareType);
            CustomerHttpClient.execute(getContext(), HxServiceUrl.RECEIVE_WELFARE, map,
                    CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(final String result) {
                            if(!isAdded()){
                                return;
                            }
                            if(TextUtils.isEmpty(result)){
                                return;
                            }
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // A reply without a "message" key throws JSONException,
                                        // which is caught, so no toast appears.
                                        if("success".equals(jsonObject.getString("message"))){
                                            Toast.makeText(getContext(),"领取成功",Toast.LENGTH_SHORT).show();
                                            getVipData();
                                        }else {
                                            Toast.makeText(getContext(),""+jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                    }
                                }
                            });
                        }
                        @Override
                        public void executeFailure(String error) {
                        }
                        @Override
                        public void executeSuccess() {
                        }
                    });
        }catch (Exception e){
        }
    }

    /**
     * 获取VIP推荐车源
     */
    private void getVipCars() {
        // Sent with whatever credentials the application holds, even when getVipData has just
        // redirected to login.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(getContext(), HxServiceUrl.RECOMMEND_VIP_CAR, map,
                    CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String result) {
                            if(!isAdded()){
                                return;
                            }
                            if(TextUtils.isEmpty(result)){
                                return;
                            }
                            // The grid is replaced only for a "success" message with at least one
                            // car. Otherwise it keeps its current rows, which are empty on the
                            // first load.
                            final VipRecommendCarBean recommendCarBean = new Gson().fromJson(
                                    result, VipRecommendCarBean.class);
                            if (recommendCarBean != null && "success".equals(recommendCarBean.getMessage())) {
                                if(recommendCarBean.getCarList() != null && recommendCarBean.getCarList().size() != 0){
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // setData runs on the UI thread because it changes
                                                // adapter data that the RecyclerView is showing.
                                                vipCarListAdapter.setData(recommendCarBean.getCarList());
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void executeFailure(String error) {
                        }
                    });
        } catch (Exception e) {
        }
    }



    /**
     * 获取场景赠送的优惠券信息
     */
    private void getCouponMessage(String type) {
        // The parameter hides the type field. The scene type sent here is the value passed in,
        // while the popup's startToVipOpen still uses the field.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            // With no scene type, the request goes out without a type key at all.
            if(!TextUtils.isEmpty(type)){
                //场景类型
                map.put("type",type);
            }
            CustomerHttpClient.execute(getContext(), HxServiceUrl.SCENE_GIVE_COUPON, map,
                    CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(final String result) {
                            if(!isAdded()){
                                return;
                            }
                            if(TextUtils.isEmpty(result)){
                                return;
                            }
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        //处理类型优惠券弹窗
                                        if (jsonObject.has("title") && !TextUtils.isEmpty(jsonObject.getString("title"))) {
                                            couponRemindPop = new SendCouponRemindPop(activity,
                                                    jsonObject.getString("title"),
                                                    jsonObject.getString("content"),
                                                    jsonObject.getString("couponPic"));
                                            couponRemindPop.setClickListener(new SendCouponRemindPop.ClickListener() {
                                                @Override
                                                public void click() {
                                                    BaseActivity2.census(653);
                                                    startToVipOpen();
                                                }
                                            });
                                            // The popup shows 300 ms later, centred with
                                            // rlOpenVip1 as its anchor. The null check returns
                                            // early if onDestroyView has unbound the views in the
                                            // meantime.
                                            CommonUtils.getHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if(rlOpenVip1 == null){
                                                            return;
                                                        }
                                                        couponRemindPop.showAtLocation(rlOpenVip1, Gravity.CENTER, 0, 0);
                                                    }catch (Exception e){
                                                    }
                                                }
                                            }, 300);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void executeFailure(String error) {
                        }
                    });
        } catch (Exception e) {
        }
    }

}
