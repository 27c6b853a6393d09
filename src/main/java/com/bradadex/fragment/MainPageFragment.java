/*
 * Builds the home tab: a RecyclerView whose first three rows are header blocks bound from
 * bgMapBean, mainPagerVo1 and mainPagerVo3, followed by car cards that load twenty per page as the
 * list reaches its bottom. getIndexoeo fetches one configuration JSON and spreads its keys over
 * those holders and fields. Then setvalues rebuilds Alldatas and requests dealer recommendations,
 * while getCarList(1) restarts paging into the same list. Carousels loop through Integer.MAX_VALUE
 * page counts and advance through Handlers that re-post themselves every scrollTimeOffset ms.
 * EventBus events reload the configuration, change the city or unlock gifts, and onDestroyView and
 * onDestroy stop the handlers and the hint thread.
 */
package com.bradadex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.BgMapBean;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSourceListBean;
import com.bradadex.model.CarfiltRefreshVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HomereCommendedVO;
import com.bradadex.model.HotServiceVO;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.LoginParamsBean;
import com.bradadex.model.LunboModel;
import com.bradadex.model.MainPagerVo1;
import com.bradadex.model.MainPagerVo3;
import com.bradadex.model.NewPersonGiftModel;
import com.bradadex.model.Paging;
import com.bradadex.model.SearchBoxModel;
import com.bradadex.model.TuijianChehangVO;
import com.bradadex.model.UserModel;
import com.bradadex.model.vehicleAreaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.AllFunctionActivity;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.FilterConditionActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.InsuranceSearchActivity;
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewCarCompanyInfoActivity;
import com.bradadex.ui.NewFabuCarActivity;
import com.bradadex.ui.NewFindPageCarsActivity;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.NewPersonGiftActivity;
import com.bradadex.ui.NewShangjiaMingluActivity;
import com.bradadex.ui.NewSousuoActivity;
import com.bradadex.ui.NewTuiguangActivity;
import com.bradadex.ui.ShangjiaMendianActivity;
import com.bradadex.ui.SimilarCarListActivity;
import com.bradadex.ui.SimilarCarPriceRecordActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.VipIntroduceActivity;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.ui.WebViewActivityzixun;
import com.bradadex.ui.tool.AssessActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.RequestUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.MyGridView;
import com.bradadex.view.VerticalViewPager;
import com.bradadex.view.VipRemindPopwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network callback below reaches views through activity, so the fragment relies on onAttach
 * or initView having set it. Callbacks that change views or the adapter switch to the UI thread
 * first, through runOnUiThread or CommonUtils.runOnUIThread. The class is also the click listener
 * for iv_activity_icon and pop_close, which onClick handles.
 */
public class MainPageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Message code for the banner auto-advance. Only MyHandler handles it; the dealer and news
     * carousels use the bare codes 10086 and 10088 in their own handlers.
     */
    private static final int AUTO_CHANGE_VIEWPAGER = 100;
    private ViewGroup rootView;
    /**
     * Backing list handed to adapter in setvalues. Index 0, 1 and 2 hold bgMapBean, mainPagerVo1
     * and mainPagerVo3, and getItemViewType maps those positions to fixed row types without
     * looking at the items. Every car page is appended after them. Changes are made on the UI
     * thread and followed by notifyDataSetChanged.
     */
    private ArrayList<Object> Alldatas = new ArrayList<>();
    private RecyclerView recyclerView;
    private Activity activity;
    private BaseAdapter adapter;
    private LayoutInflater inflater;
    /**
     * View-type codes returned by getItemViewType: 1 for position 0, 2 for position 1, 3 for
     * position 2 and 4 for any later car bean. Anything else falls to -1, a blank row.
     */
    private final int RECYCLEITEM1 = 1;
    /**
     * Holds the bgMap section of the configuration. MyGrideViewAdapter reads its buoy index and
     * icon to badge one service cell. Starting with an empty instance lets that check run before
     * any response arrives.
     */
    private BgMapBean bgMapBean = new BgMapBean();
    /**
     * Index into SearchBoxlist for the rotating search hint. MyThread writes it off the UI thread.
     * handlerupdate and the search click read it, and each first checks that it is below the list
     * size.
     */
    private int updateposition = 0;
    /**
     * Both gift strings come from the configuration. An empty noviceBenefitsTitle hides
     * xinshoulayout when initItem1 binds.
     */
    private String noviceBenefitsTitle = "";
    private String gifttitle = "";
    private VerticalViewPager viewPagerNews;
    private final int RECYCLEITEM2 = 2;
    private MainPagerVo1 mainPagerVo1 = new MainPagerVo1();
    /**
     * Dot sizes for the banner indicator. The current picture's dot uses parambig (x33 by y15) and
     * the others use paramsmall (x15 by y15), both with an x15 left margin.
     * MyAdapter.onPageSelected swaps them.
     */
    private LinearLayout.LayoutParams parambig;
    private LinearLayout.LayoutParams paramsmall;
    /**
     * Dealer-carousel dot params. Both have the same x30 by y5 size, so the selected dot differs
     * from the others only by its selected state.
     */
    private LinearLayout.LayoutParams chehangSelect;
    private LinearLayout.LayoutParams chehangUnSelect;
    private String selectiveCarNum = "";
    private final int RECYCLEITEM3 = 3;
    private MainPagerVo3 mainPagerVo3 = new MainPagerVo3();
    private final int RECYCLEITEM4 = 4;
    /**
     * Target of the floating activity icon. onClick opens activityUrl in WebViewActivity when it
     * is set, and otherwise makes a common jump with activityType. activityClick, default "-1", is
     * passed to census in the web branch and used as the click type in the jump branch.
     */
    private String activityUrl = "";
    private SimpleDraweeView iv_activity_icon;
    private String activityType = "";
    private TextView searchholdettext;
    private String activityClick = "-1";
    private RelativeLayout picactivilayout;
    private ImageView pop_close;
    private String imgAdPic;
    private String imgJump;
    private String mainAboveFastAdStatistic;
    /**
     * 车辆列表当前页码
     */
    private int currentPage = 1;
    /**
     * Paging guards shared between the scroll listener and the car-list callbacks. They are
     * volatile so that a write from the HTTP callback is seen by the listener. isLoadingCars
     * blocks a second request while one is in flight. noMoreCars stays true after an empty success
     * page until getCarList(1) resets it.
     */
    private volatile boolean isLoadingCars = false;
    private volatile boolean noMoreCars = false;
    /**
     * Thread running MyThread. setvalues starts it only when none is alive, and onDestroy
     * interrupts it and drops the reference.
     */
    private Thread hintThread;

    private LinearLayout xinshoulayout;
    private TextView txt_title;
    private String selectCityName = "";
    private FrameLayout citynumlayout;
    private TextView chengshinum;
    /**
     * Gift coupons parsed from couponList in the configuration. initItem1 copies them into a new
     * xinshouadapter on each bind, and event 111 rewrites their localurl and bgi in place.
     */
    List<NewPersonGiftModel> couponList;
    CommonAdapterRecyclerView xinshouadapter;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds the
     * fragment. MyThread sends what 1 every five seconds. The size check guards against
     * SearchBoxlist being replaced by a shorter list between the index update and this call.
     */
    Handler handlerupdate = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try {
                if (msg.what == 1 && searchholdettext != null && SearchBoxlist != null && SearchBoxlist.size() > updateposition) {
                    searchholdettext.setText(SearchBoxlist.get(updateposition).getTitle());
                }
            } catch (Exception e) {
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Static, so the hint lists outlive this fragment and are shared with any other instance. Each
     * configuration load that carries searchBoxList replaces SearchBoxlist. MyThread,
     * handlerupdate and initItem1 all read it.
     */
    public static ArrayList<SearchBoxModel> SearchBoxlist;
    public static ArrayList<SearchBoxModel> searchBoxListVip;

    /**
     * Caches the host activity; initView falls back to getActivity if this did not set it.
     * Exceptions from super are swallowed, so activity may stay null here.
     */
    @Override
    public void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
            this.activity = activity;
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the page layout without attaching it. The method then returns whatever
     * BaseFragment.onCreateView produces when it is given the inflated root as its container
     * argument. If inflation throws, rootView stays null and that null is passed on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            rootView = (ViewGroup) inflater.inflate(R.layout.mainpagefragmentlayout, container, false);
        } catch (Exception e) {
        }

        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    /**
     * Wires the floating activity views, the dot layout params, the paging scroll listener and the
     * multi-type adapter. No data is requested here. The rows fill once getIndexoeo, started from
     * onResume or by event 123 or 124, reaches setvalues. Every step sits in one try, so a failure
     * silently stops all later wiring.
     */
    @Override
    protected void initView(View view) {
        try {
            if (activity == null) {
                activity = getActivity();
            }
            // Onevent receives city, reload and gift events only after this registration.
            EventBus.getDefault().register(this);
            picactivilayout = (RelativeLayout) view.findViewById(R.id.picactivilayout);
            picactivilayout.setOnClickListener(this);
            iv_activity_icon = (SimpleDraweeView) view.findViewById(R.id.iv_activity_icon);
            iv_activity_icon.setOnClickListener(this);
            pop_close = (ImageView) view.findViewById(R.id.pop_close);
            pop_close.setOnClickListener(this);
            // The banner dot params use the x33 by y15 and x15 by y15 sizes; the dealer params
            // below both use x30 by y5.
            parambig = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x33), getResources().getDimensionPixelOffset(R.dimen.y15));
            parambig.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x15);
            paramsmall = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x15), getResources().getDimensionPixelOffset(R.dimen.y15));
            paramsmall.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x15);
            chehangSelect = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x30), getResources().getDimensionPixelOffset(R.dimen.y5));
            chehangSelect.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x15);
            chehangUnSelect = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x30), getResources().getDimensionPixelOffset(R.dimen.y5));
            chehangUnSelect.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x15);
            // Kept for getViewHolder, which inflates every row with it. The inflater given to
            // onCreateView is not stored.
            inflater = LayoutInflater.from(activity);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // canScrollVertically(1) false means the list is at its bottom, so the next
                    // car page is requested, unless one is loading or an empty page ended the list.
                    // currentPage is increased before the request is sent.
                    if (!recyclerView.canScrollVertically(1) && !isLoadingCars && !noMoreCars) {
                        currentPage++;
                        getCarList(currentPage);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                }
            });
            // Row factory for the project BaseAdapter. Each view holder gets a bind callback. For
            // the header rows that callback ignores the passed item and reads the fragment fields
            // instead, so a rebind picks up the current holder contents.
            adapter = new BaseAdapter(activity) {
                @Override
                public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder NewsItem3viewholder = null;
                    switch (viewType) {
                        case -1:
                            // Rows of type -1 use an empty layout inflated without a parent, so
                            // any layout_ attributes on its root are ignored. Its bind does
                            // nothing.
                            NewsItem3viewholder = new BaseViewHolder(inflater.inflate(R.layout.blankitemlayout, null, false), new BaseViewHolder.CallbacksBasic() {
                                @Override
                                public void bind(BaseViewHolder holder, Object item) {
                                }
                            });
                            break;

                        case RECYCLEITEM1:
                            // initItem1 and initItem2 are wrapped in try here so that a failed
                            // header bind does not break binding. initItem3 catches inside itself.
                            NewsItem3viewholder = new BaseViewHolder(inflater.inflate(R.layout.new_mainitem_page1, parent, false), new BaseViewHolder.CallbacksBasic() {
                                @Override
                                public void bind(BaseViewHolder holder, Object item) {
                                    try {
                                        initItem1(holder);
                                    } catch (Exception e) {
                                    }

                                }
                            });
                            break;
                        case RECYCLEITEM2:
                            NewsItem3viewholder = new BaseViewHolder(inflater.inflate(R.layout.item_mainpager1, parent, false), new BaseViewHolder.CallbacksBasic() {
                                @Override
                                public void bind(BaseViewHolder holder, Object item) {
                                    try {
                                        initItem2(holder);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            break;
                        case RECYCLEITEM3:
                            NewsItem3viewholder = new BaseViewHolder(inflater.inflate(R.layout.item_mainpager3, parent, false), new BaseViewHolder.CallbacksBasic() {
                                @Override
                                public void bind(BaseViewHolder holder, Object item) {
                                    initItem3(holder);
                                }
                            });
                            break;

                        case RECYCLEITEM4:
                            NewsItem3viewholder = new BaseViewHolder(inflater.inflate(R.layout.item_car_source_list, parent, false), new BaseViewHolder.CallbacksBasic() {
                                @Override
                                public void bind(BaseViewHolder holder, Object item) {
                                    // Only car rows pass the item on; initItem4 casts it after an
                                    // instanceof check.
                                    initItem4(holder, item);
                                }
                            });
                    }
                    // Null is returned only for a view type other than the four row codes and -1,
                    // and getItemViewType produces no such type.
                    return NewsItem3viewholder;
                }

                @Override
                public int getItemViewType(int position) {
                    if (position == 0) {//顶部
                        return RECYCLEITEM1;
                    } else if (position == 1) {
                        return RECYCLEITEM2;
                    } else if (position == 2) {//热点资讯
                        return RECYCLEITEM3;
                    } else if (Alldatas.get(position) instanceof CarSourceListBean.CarListBean) { //车辆列表推荐
                        return RECYCLEITEM4;
                    }
                    return -1;
                }
            };

            recyclerView.setAdapter(adapter);
            // Vertical list. canScrollVertically(1) in the scroll listener tests against this
            // layout to detect the bottom.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        } catch (Exception e) {
        }
    }

    /**
     * 车辆item操作
     *
     * @param holder BaseViewHolder
     * @param item   Object
     */
    @SuppressLint("SetTextI18n")
    private void initItem4(BaseViewHolder holder, Object item) {
        if (item instanceof CarSourceListBean.CarListBean) {
            final CarSourceListBean.CarListBean car = (CarSourceListBean.CarListBean) item;
            SimpleDraweeView iv_car_pic = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
            View view_bg = holder.getView(R.id.view_bg);
            TextView tv_overdue = (TextView) holder.getView(R.id.tv_overdue);
            TextView tv_car_title = (TextView) holder.getView(R.id.tv_car_title);
            TextView tv_car_info = (TextView) holder.getView(R.id.tv_car_info);
            TextView tv_car_price = (TextView) holder.getView(R.id.tv_car_price);
            TextView tv_pfprice = (TextView) holder.getView(R.id.tv_pfprice);
            RelativeLayout rl_right = (RelativeLayout) holder.getView(R.id.rl_right);
            final FrameLayout fl_remind = (FrameLayout) holder.getView(R.id.fl_remind);
            TextView tv_des = (TextView) holder.getView(R.id.tv_des);
            TextView tv_delete_car = (TextView) holder.getView(R.id.tv_delete_car);
            final TextView tv_call = (TextView) holder.getView(R.id.tv_call);
            // An empty pic falls back to a packaged resource URI, so a recycled row does not keep
            // the previous car's image.
            if (!TextUtils.isEmpty(car.getPic())) {
                iv_car_pic.setImageURI(Uri.parse(car.getPic()));
            } else {
                iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
            }
            // tv_delete_car is GONE in both branches, and its listener is attached but empty.
            if ("0".equals(car.getType())) {//车辆过期
                view_bg.setVisibility(View.VISIBLE);
                tv_overdue.setVisibility(View.VISIBLE);
                tv_delete_car.setVisibility(View.GONE);//操作车显示控制
                tv_delete_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                view_bg.setVisibility(View.GONE);
                tv_overdue.setVisibility(View.GONE);
                tv_delete_car.setVisibility(View.GONE);//操作车显示控制
            }
            // The operation row is hidden only when both des and button are empty; either one is
            // enough to show it.
            if (TextUtils.isEmpty(car.getDes()) && TextUtils.isEmpty(car.getButton())) {
                holder.getView(R.id.ll_car_operation).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_car_operation).setVisibility(View.VISIBLE);
            }
            tv_car_title.setText(car.getTitle());
            // Builds the info line joined with slashes. A slash goes before area, mile and
            // standard whenever they are present, even if useDate is empty. Example: useDate "U",
            // area "A", an empty mile and standard "S" give "U/A/S", while an empty useDate with
            // area "A" alone gives "/A". The same buffer is sent as carInfo by both similar-car
            // clicks.
            final StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(car.getUseDate())) {
                buffer.append(car.getUseDate());
            }
            if (!TextUtils.isEmpty(car.getArea())) {
                buffer.append("/");
                buffer.append(car.getArea());
            }
            if (!TextUtils.isEmpty(car.getMile())) {
                buffer.append("/");
                buffer.append(car.getMile());
            }
            if (!TextUtils.isEmpty(car.getStandard())) {
                buffer.append("/");
                buffer.append(car.getStandard());
            }
            tv_car_info.setText(buffer.toString());
            tv_car_price.setText(car.getPrice());
            tv_pfprice.setText(car.getPfPrice());
            if (TextUtils.isEmpty(car.getDes())) {
                tv_des.setVisibility(View.GONE);
            } else {
                tv_des.setVisibility(View.VISIBLE);
                tv_des.setText(car.getDes());
            }
            // tv_call styles: type "3" uses the grey style when a notice is set and the orange
            // style otherwise. Every other non-empty type uses the orange style with the server's
            // button text.
            if ("3".equals(car.getType())) {
                tv_call.setVisibility(View.VISIBLE);
                //对已关注降价通知的车辆，按钮文字改为“取消降价通知”
                if (car.isSetPriceNotice()) {
                    tv_call.setText("取消降价通知");
                    tv_call.setBackgroundResource(R.drawable.shape_solid_f6f6f6_border_cccccc_corner);
                } else {
                    tv_call.setText("降价通知");
                    tv_call.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
                }
            } else if (TextUtils.isEmpty(car.getType())) {//代表隐藏
                tv_call.setVisibility(View.GONE);
            } else {
                tv_call.setVisibility(View.VISIBLE);
                tv_call.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
                tv_call.setText(car.getButton());
            }
            // Tapping the right side hides the fl_remind badge on this row's view and opens the
            // similar-car list. carId is turned into text with + "", so a null id is sent as
            // "null".
            rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fl_remind.setVisibility(View.GONE);
                    try {
                        Intent intent = new Intent(activity, SimilarCarListActivity.class);
                        intent.putExtra("carPic", car.getPic());
                        intent.putExtra("carTitle", car.getTitle());
                        intent.putExtra("carInfo", buffer.toString());
                        intent.putExtra("price", car.getPrice());
                        intent.putExtra("areaCode", car.getAreaCode());
                        intent.putExtra("carId", car.getCarId() + "");
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            // tv_call requires a login: with no appmobile it opens ToolLogin and stops. Then type
            // "1" fetches the dealer phone and "2" shows price records to members with vipstate
            // "1" while offering the VIP page to others. Type "3" toggles the price-drop notice,
            // and "4" or "0" open the similar-car list. Other types do nothing.
            tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        startActivity(new Intent(activity, ToolLogin.class));
                        return;
                    }
                    if ("1".equals(car.getType())) {//拨打经销商电话
                        getPhone(car.getCarId(), tv_call);
                    } else if ("2".equals(car.getType())) {//查看同款车降价纪录
                        if ("1".equals(BradaDexApplication.vipstate)) {
                            Intent intent = new Intent(activity, SimilarCarPriceRecordActivity.class);
                            intent.putExtra("carId", car.getCarId());
                            startActivity(intent);
                        } else {
                            //跳去购买vip
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("买车VIP可查看同款车收到的报价");
                            builder.setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    //购买vip
                                    Intent intent = new Intent(activity, VipIntroduceActivity.class);
                                    startActivity(intent);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    } else if ("3".equals(car.getType())) {//切换降价通知
                        // The flag flips and the list redraws right after the request is sent,
                        // without waiting for its result. notifyDataSetChanged rebinds every row,
                        // so visible header rows also rebuild their carousels and restart their
                        // handlers.
                        if (car.isSetPriceNotice()) {
                            RequestUtil.deljiangjia(activity, car.getCarId(), "");
                            car.setSetPriceNotice(false);
                            adapter.notifyDataSetChanged();
                        } else {
                            RequestUtil.addjiangjia(activity, car.getCarId(), "");
                            car.setSetPriceNotice(true);
                            adapter.notifyDataSetChanged();
                        }
                    } else if ("4".equals(car.getType()) || "0".equals(car.getType())) {//同款车列表
                        try {
                            Intent intent = new Intent(activity, SimilarCarListActivity.class);
                            intent.putExtra("carPic", car.getPic());
                            intent.putExtra("carTitle", car.getTitle());
                            intent.putExtra("carInfo", buffer.toString());
                            intent.putExtra("price", car.getPrice());
                            intent.putExtra("areaCode", car.getAreaCode());
                            intent.putExtra("carId", car.getCarId() + "");
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            });
            // Opening the car detail goes through ActivityJumpUtil with jumpTypeArray entry 123
            // and the id under "carid".
            holder.getView(R.id.ll_car_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("carid", car.getCarId() + "");
                    CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                    params.setBundle(bundle);
                    ActivityJumpUtil.commonJump(params);
                }
            });
        }
    }

    /**
     * 拨打电话接口
     */
    private void getPhone(String carid, final View view) {
        Map<String, String> params = new HashMap<>();
        params.put("id", carid);
        CustomerHttpClient.execute(activity, HxServiceUrl.GET_USER_PHONE, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String json) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("message") && "vipnonumber".equals(jsonObject.getString("message"))) {
                                // + "" turns whatever JSON type callPhoneMoney has into text; for
                                // example, the number 5 becomes "5". That text is shown in the
                                // message and set as the price.
                                final String payMoney = jsonObject.get("callPhoneMoney") + "";
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("温馨提示");
                                builder.setMessage("今日联系次数已达上限，继续联系请支付" + payMoney + "元/辆车！");
                                builder.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Payment order for this one call: childType "dialing",
                                        // typeId the car id, type "15" and paytype "1". The
                                        // success and cancel callbacks are empty, so the phone is
                                        // not fetched again after paying and the user must tap
                                        // again.
                                        HxPayModel model = new HxPayModel();
                                        model.setChildType("dialing");
                                        model.setTypeId(carid);
                                        model.setPrice(payMoney);
                                        model.setType("15");  //支付类型
                                        model.setPaytype("1");//支付类型
                                        HxPayPopWindow window = new HxPayPopWindow(activity);
                                        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        window.setFocusable(true);
                                        window.registerLister(new HxPayPopWindow.SuccessListener() {
                                            @Override
                                            public void paysuccess() {

                                            }

                                            @Override
                                            public void paycancel() {

                                            }
                                        });
                                        window.sethxPayModel(model);
                                        window.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    }
                                });


                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.create().show();
                                // The return keeps the pay path from also reading mobile.
                                return;
                            }
                            if (jsonObject.has("mobile")) {
                                String mobile = jsonObject.getString("mobile");
                                if (!TextUtils.isEmpty(mobile)) {
                                    Intent intent = new Intent();
                                    // ACTION_DIAL only opens the dialer with the number filled in.
                                    // The user places the call, so no call permission is needed.
                                    intent.setAction(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + mobile);
                                    intent.setData(data);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(activity, "获取号码失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(activity, "获取号码失败", Toast.LENGTH_SHORT).show();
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
            public void executeFailure(final String result) {
            }
        }, false);
    }

    /**
     * 查询车辆
     *
     * @param page int
     */
    private void getCarList(final int page) {
        try {
            if (page == 1) {
                census(759);
                noMoreCars = false;
            }
            isLoadingCars = true;
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("currPage", page + "");
            paramsMap.put("pageSize", "20");
            CustomerHttpClient.execute(activity, HxServiceUrl.carListAndLike, paramsMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String json) {
                    // Cleared before the isAdded and empty-body returns, so neither a response
                    // that arrives after the fragment is detached nor an empty body blocks further
                    // paging.
                    isLoadingCars = false;
                    if (!isAdded()) return;
                    if (TextUtils.isEmpty(json)) return;
                    final CarSourceListBean carSourceListBean = new Gson().fromJson(json, CarSourceListBean.class);
                    // Only a success message with at least one car appends anything; an empty page
                    // leaves the list as it is and ends the paging.
                    if (carSourceListBean != null && "success".equals(carSourceListBean.getMessage())
                            && carSourceListBean.getCarList() != null && carSourceListBean.getCarList().size() != 0) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The append and notify run on the UI thread because Alldatas is
                                // the list the adapter draws from. For example, a page of 20 grows
                                // it from 23 to 43 entries, and positions 23 to 42 become car
                                // rows.
                                Alldatas.addAll(carSourceListBean.getCarList());
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else if (carSourceListBean != null && "success".equals(carSourceListBean.getMessage())) {
                        noMoreCars = true;
                    }
                }

                @Override
                public void executeSuccess() {

                }

                @Override
                public void executeFailure(String result) {
                    isLoadingCars = false;
                }
            }, false);
        } catch (Exception
                e) {
        }
    }


    /**
     * 首页配置服务
     */
    private void getIndexoeo() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("flag", "AppTool2018");
        paramsMap.put("appmobile", "" + BradaDexApplication.appmobile);
        paramsMap.put("apptoken", "" + BradaDexApplication.apptoken);
        paramsMap.put("type", "0");
        // szImei goes out as devicetoken. appmobile and apptoken are turned into text with "" +,
        // so a null becomes "null".
        paramsMap.put("devicetoken", szImei);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/indexoeo.json", paramsMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String json) {
                if (!TextUtils.isEmpty(json)) {
                    final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(json);
                    if (jsonobject == null) {
                        return;
                    }
                    try {
                        if (jsonobject.has("activityPic")) {
                            // Adding "" to a Gson JsonElement gives its JSON text, so a string
                            // value keeps its quotes, and replaceAll removes every double quote.
                            // Example: the element "pic.png" prints as "\"pic.png\"" and becomes
                            // pic.png. Quotes inside the value are removed too.
                            final String activityPic = ((jsonobject.get("activityPic")) + "").replaceAll("\"", "");
                            if (!TextUtils.isEmpty(activityPic)) {
                                // The icon is shown only for a non-empty picture; without one,
                                // picactivilayout keeps its current visibility.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        picactivilayout.setVisibility(View.VISIBLE);
                                        Uri uri = Uri.parse(activityPic);
                                        iv_activity_icon.setImageURI(uri);
                                    }
                                });
                            }
                        }
                        if (jsonobject.has("activityUrl")) {
                            activityUrl = ("" + jsonobject.get("activityUrl")).replaceAll("\"", "");
                        }
                        if (jsonobject.has("activityType")) {
                            activityType = ("" + jsonobject.get("activityType")).replaceAll("\"", "");
                        }
                        if (jsonobject.has("activityClick")) {
                            activityClick = ("" + jsonobject.get("activityClick")).replaceAll("\"", "");
                        }
                    } catch (Exception e) {
                    }
                    //新人好礼礼包
                    try {
                        if (jsonobject.has("noviceBenefitsTitle")) {
                            noviceBenefitsTitle = ("" + jsonobject.get("noviceBenefitsTitle")).replaceAll("\"", "");
                        }
                        if (jsonobject.has("gifttitle")) {
                            gifttitle = ("" + jsonobject.get("gifttitle")).replaceAll("\"", "");
                        }
                        // Only stored here; initItem1 hands couponList to the gift strip on its
                        // next bind.
                        if (jsonobject.has("couponList")) {
                            couponList = JsonUtil.jsonToList("" + jsonobject.get("couponList"), new TypeToken<ArrayList<NewPersonGiftModel>>() {
                            }.getType());
                        }

                        // The popup needs both vipExpireRemind and vipExpireRemindTitle as
                        // strings. It is built on the UI thread and centred over recyclerView, and
                        // its pay action opens the VIP page with type 537.
                        if (jsonobject.has("vipExpireRemind")) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    census(537);
                                    final VipRemindPopwindow vipRemindPopwindow = new VipRemindPopwindow(getContext(), jsonobject.get("vipExpireRemind").getAsString(), jsonobject.get("vipExpireRemindTitle").getAsString());
                                    vipRemindPopwindow.setClickListener(new VipRemindPopwindow.ClickListener() {
                                        @Override
                                        public void vipPay() {
                                            Intent intent = new Intent();
                                            intent.setClass(activity, VipIntroduceActivity.class);
                                            intent.putExtra("type", 537);
                                            startActivity(intent);
                                        }
                                    });
                                    vipRemindPopwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                    vipRemindPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                    vipRemindPopwindow.setFocusable(true);
                                    vipRemindPopwindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                    try {
                        if (jsonobject.has("bgMap")) {
                            // Replaces bgMapBean outright; MyGrideViewAdapter reads the new one
                            // the next time the service grid draws.
                            bgMapBean = (BgMapBean) JsonUtil.jsonToBean("" + jsonobject.get("bgMap"), BgMapBean.class);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        //推荐车型
                        if (jsonobject.has("homerecommended") && !TextUtils.isEmpty(jsonobject.get("homerecommended") + "")) {
                            // Replaces the recommended list. onResume reloads the configuration
                            // while this list is null or empty, and initItem2 shows its first four
                            // entries.
                            ArrayList<HomereCommendedVO> homeRecommendList = (ArrayList<HomereCommendedVO>) JsonUtil.jsonToList("" + jsonobject.get("homerecommended"), new TypeToken<ArrayList<HomereCommendedVO>>() {
                            }.getType());
                            mainPagerVo1.setHomereCommendedVOs(homeRecommendList);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        //轮播图
                        if (jsonobject.has("adsJson")) {
                            // adsJson may arrive as a JSON array or as a string holding the items.
                            // Backslashes are dropped, and the first and last characters are
                            // replaced with brackets. Example: the array [{"url":"a"}] stays
                            // [{"url":"a"}], while the string "{\"url\":\"a\"}" becomes
                            // [{"url":"a"}]. The length > 2 check skips values such as [] and the
                            // bare quotes of an empty string.
                            String jsonstr = jsonobject.get("adsJson").toString();
                            jsonstr = jsonstr.replaceAll("\\\\", "");
                            if (!TextUtils.isEmpty(jsonstr) && jsonstr.length() > 2) {
                                jsonstr = "[" + jsonstr.substring(1, jsonstr.length() - 1) + "]";
                                List<Paging> orderStatuslist = JsonUtil.jsonToList(jsonstr, new TypeToken<List<Paging>>() {
                                }.getType());
                                if (orderStatuslist != null && orderStatuslist.size() > 0) {
                                    // Old banners are cleared only when the new list has items, so
                                    // an empty or unparsable adsJson keeps the previous pictures.
                                    mainPagerVo1.getHomePic().clear();
                                    for (int i = 0; i < orderStatuslist.size(); i++) {
                                        LunboModel lunboModel = new LunboModel();
                                        Paging paging = orderStatuslist.get(i);
                                        if (paging != null) {
                                            // Values are built with "" +, so null fields become
                                            // the text "null"; MyAdapter checks for that text in
                                            // brands. href becomes the type, which
                                            // setBannerListener treats as a URL or a jump type,
                                            // and name fills both name and clickType.
                                            lunboModel.setImageurl("" + paging.getUrl());
                                            lunboModel.setType("" + paging.getHref());
                                            lunboModel.setBrands("" + paging.getBrands());
                                            lunboModel.setDes("" + paging.getDes());
                                            lunboModel.setName("" + paging.getName());
                                            lunboModel.setClickType("" + paging.getName());
                                            mainPagerVo1.getHomePic().add(lunboModel);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    try {
                        ArrayList<SearchBoxModel> jsonToList;

                        if (jsonobject.has("searchBoxList")) {
                            // Each static hint list is replaced only when its key is present. The
                            // next setvalues starts the hint thread from SearchBoxlist.
                            jsonToList = (ArrayList<SearchBoxModel>) JsonUtil.jsonToList("" + jsonobject.get("searchBoxList"),
                                    new TypeToken<ArrayList<SearchBoxModel>>() {
                                    }.getType());
                            SearchBoxlist = jsonToList;
                        }
                        if (jsonobject.has("searchBoxListVip")) {
                            jsonToList = (ArrayList<SearchBoxModel>) JsonUtil.jsonToList("" + jsonobject.get("searchBoxListVip"),
                                    new TypeToken<ArrayList<SearchBoxModel>>() {
                                    }.getType());
                            searchBoxListVip = jsonToList;
                        }

                    } catch (Exception e) {

                    }

                    try {
                        ArrayList<vehicleAreaModel> vehicleAreaList;
                        // vehicleAreaList2 feeds the tile grid in initItem2, one column per entry.
                        // vehicleAreaList is stored in mainPagerVo1 and not read in this class.
                        if (jsonobject.has("vehicleAreaList2")) {
                            vehicleAreaList = (ArrayList<vehicleAreaModel>) JsonUtil.jsonToList("" + jsonobject.get("vehicleAreaList2"),
                                    new TypeToken<ArrayList<vehicleAreaModel>>() {
                                    }.getType());

                            mainPagerVo1.setVehicleAreaList2(vehicleAreaList);
                        }
                    } catch (Exception e) {

                    }
                    try {
                        ArrayList<vehicleAreaModel> vehicleAreaList;
                        if (jsonobject.has("vehicleAreaList")) {
                            vehicleAreaList = (ArrayList<vehicleAreaModel>) JsonUtil.jsonToList("" + jsonobject.get("vehicleAreaList"),
                                    new TypeToken<ArrayList<vehicleAreaModel>>() {
                                    }.getType());

                            mainPagerVo1.setVehicleArealist(vehicleAreaList);
                        }
                    } catch (Exception e) {

                    }
                    try {
                        //精选车源
                        if (jsonobject.has("selectiveCarNum")) {
                            // selectiveCarNum and selectiveCarList are stored as received.
                            selectiveCarNum = ("" + jsonobject.get("selectiveCarNum")).replaceAll("\"", "");
                        }
                        if (jsonobject.has("selectiveCarList")) {
                            ArrayList<CarModel> selectiveCarList = (ArrayList<CarModel>) JsonUtil.jsonToList("" + jsonobject.get("selectiveCarList"), new TypeToken<ArrayList<CarModel>>() {
                            }.getType());
                            mainPagerVo1.setSelectiveCarList(selectiveCarList);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        //热门话题
                        if (jsonobject.has("resultlist") && !TextUtils.isEmpty(jsonobject.get("resultlist") + "")) {
                            // resultlist fills the hot topic list. information, below, fills the
                            // news ticker that initItem3 shows when it has at least one item.
                            ArrayList<MainPagerVo3.TopiclistBean> resultlist = (ArrayList<MainPagerVo3.TopiclistBean>) JsonUtil.jsonToList("" + jsonobject.get("resultlist"), new TypeToken<ArrayList<MainPagerVo3.TopiclistBean>>() {
                            }.getType());
                            mainPagerVo3.setHotlist(resultlist);
                        }
                    } catch (Exception e) {

                    }
                    try {
                        if (jsonobject.has("information") && !TextUtils.isEmpty(jsonobject.get("information") + "")) {
                            ArrayList<MainPagerVo3.InformationBean> informationlist = (ArrayList<MainPagerVo3.InformationBean>) JsonUtil.jsonToList("" + jsonobject.get("information"), new TypeToken<ArrayList<MainPagerVo3.InformationBean>>() {
                            }.getType());
                            mainPagerVo3.setInformation(informationlist);
                        }
                    } catch (Exception e) {

                    }
                    try {
                        // getAsString may throw for a null or structured value. The catch then
                        // keeps the earlier values of these fields and of any field after the one
                        // that failed.
                        if (jsonobject.has("imgAd")) {
                            imgAdPic = jsonobject.get("imgAd").getAsString();
                        }
                        if (jsonobject.has("imgJump")) {
                            imgJump = jsonobject.get("imgJump").getAsString();
                        }
                        if (jsonobject.has("mainAboveFastAdStatistic")) {
                            mainAboveFastAdStatistic = jsonobject.get("mainAboveFastAdStatistic").getAsString();
                        }
                    } catch (Exception e) {
                    }
                }
                // Runs even when the body is empty or unparsable, so paging restarts from page 1
                // on the UI thread in every case.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        getCarList(1);
                    }
                });
            }

            @Override
            public void executeSuccess() {
                // Both completion paths call setvalues, so the header rows appear even after a
                // failed load, built from the default or previous holder contents.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setvalues();
                    }
                });
            }

            @Override
            public void executeFailure(String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setvalues();
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the fixed rows and starts the secondary loads. The hint thread starts only when
     * there are two or more entries. Alldatas is cleared and refilled with the three holders,
     * which drops any car rows. Dealer recommendations are then requested for the located city, or
     * for "100000" when no location is known or reading it throws.
     */
    private void setvalues() {
        try {
            // The rotating search hint starts only when there are at least two entries to rotate
            // through and it is not already running.
            if (SearchBoxlist != null && SearchBoxlist.size() > 1 && (hintThread == null || !hintThread.isAlive())) {
                hintThread = new Thread(new MyThread());
                hintThread.start();
            }
        } catch (Exception e) {
        }
        Alldatas.clear();
        Alldatas.add(bgMapBean);
        Alldatas.add(mainPagerVo1);
        Alldatas.add(mainPagerVo3);
        adapter.setData(Alldatas);
        adapter.notifyDataSetChanged();

        //获取车行推荐
        try {
            // The located code is used only when both locationModel and locationModelProvince are
            // set.
            if (MainTabActivity.locationModel != null && MainTabActivity.locationModelProvince != null) {
                getchehangtuijian(MainTabActivity.locationModel.getCode() + "", false);
            } else {
                getchehangtuijian("100000", false);
            }
        } catch (Exception E) {
            getchehangtuijian("100000", false);
        }
    }

    /**
     * Fetches dealer recommendations for areaCode into mainPagerVo3 and redraws. On success the
     * list gets one empty TuijianChehangVO at its end, which CheHangAdapter shows as the promotion
     * tile. Any other message leaves only that tile, and a reply without a message changes
     * nothing. With reload true, as after a city change, row 2 is scrolled to the top once the
     * request succeeds.
     */
    private void getchehangtuijian(String areaCode, final boolean reload) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appmobile", BradaDexApplication.appmobile);
        paramsMap.put("apptoken", BradaDexApplication.apptoken);
        paramsMap.put("devicetoken", szImei);
        paramsMap.put("area_code", areaCode + "");
        CustomerHttpClient.execute(activity, HxServiceUrl.showcarstoread, paramsMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String json) {
                try {
                    final JsonObject jsobj1 = JsonUtil
                            .jsonToGoogleJsonObject(json);
                    if (jsobj1 != null && jsobj1.has("message")) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {

                                if (
                                        ("\"success\"").equals(jsobj1.get("message") + "")) {
                                    if (jsobj1.has("resultlist")) {
                                        List<TuijianChehangVO> chehangList = JsonUtil.jsonToList(jsobj1.get("resultlist").toString(), new TypeToken<List<TuijianChehangVO>>() {
                                        }.getType());
                                        // Example: three dealers give a list of four,
                                        // tv_chehang_total shows "/4", and the fourth page is the
                                        // promotion tile.
                                        chehangList.add(new TuijianChehangVO());
                                        mainPagerVo3.setChehangVOList(chehangList);
                                    }
                                } else {
                                    List<TuijianChehangVO> chehangList = new ArrayList<>();
                                    chehangList.add(new TuijianChehangVO());
                                    mainPagerVo3.setChehangVOList(chehangList);
                                }
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void executeSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (reload) {
                                // scrollToPositionWithOffset with offset 0 puts the top of the
                                // dealer row at the top of the list, rather than only making it
                                // visible.
                                recyclerView.scrollToPosition(2);
                                LinearLayoutManager mLayoutManager =
                                        (LinearLayoutManager) recyclerView.getLayoutManager();
                                mLayoutManager.scrollToPositionWithOffset(2, 0);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String result) {
            }
        }, false);
    }

    /**
     * Banner auto-advance handler. initItem1 replaces it on each bind after clearing its pending
     * messages, and onDestroyView clears it.
     */
    MyHandler handler = new MyHandler();

    /**
     * 轮播适配器
     */
    private class MyAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private List<SimpleDraweeView> imgCache = new ArrayList();
        private MainPagerVo1 MainPagerVo1;
        private int prePosition = 0;
        private LinearLayout ll_dot_group_banner;

        public MyAdapter(MainPagerVo1 MainPagerVo1, LinearLayout ll_dot_group_banner) {
            this.MainPagerVo1 = MainPagerVo1;
            this.ll_dot_group_banner = ll_dot_group_banner;
        }

        @Override
        public int getCount() {
            // A single picture gives one page, so the banner neither loops nor auto-scrolls.
            if (MainPagerVo1.getHomePic().size() == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            try {
                // Example: 3 pictures and pager position 7 give picture 7 % 3 = 1.
                final LunboModel lunboModel = MainPagerVo1.getHomePic().get(position % MainPagerVo1.getHomePic().size());
                Uri uri = Uri.parse(lunboModel.getImageurl());
                View view = LayoutInflater.from(activity).inflate(R.layout.item_main_banner, null);
                FrameLayout layout = (FrameLayout) view.findViewById(R.id.fl_banner);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        census(26);
                        // Stops the jump if the list has been emptied since this page was built.
                        if (MainPagerVo1.getHomePic().size() == 0) return;
                        setBannerListener(lunboModel);
                    }
                });
                SimpleDraweeView img_logo = view.findViewById(R.id.iv_banner);
                img_logo.setImageURI(uri);
                // The brand text and description show only for a real brand. The text "null" can
                // appear because the banner models are built with "" + value. Otherwise both texts
                // are set empty.
                if (!TextUtils.isEmpty(lunboModel.getBrands()) && !"null".equals(lunboModel.getBrands())) {
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
                    tv_title.setText(lunboModel.getBrands() + "");
                    tv_des.setText(lunboModel.getDes() + "");
                } else {
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
                    tv_title.setText("");
                    tv_des.setText("");
                }
                // The FrameLayout is what is added and returned, so isViewFromObject and
                // destroyItem work with that object. A failure returns null.
                container.addView(layout);
                return layout;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only FrameLayout pages are removed; a null left by a failed instantiateItem is
            // skipped.
            if (null == object || !(object instanceof FrameLayout)) return;
            FrameLayout view = (FrameLayout) object;
            container.removeView(view);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Moves the dot highlight to the new picture. Example: with 5 pictures, position 12 gives
         * dot 2. The old dot shrinks to paramsmall and is deselected, and dot 2 grows to parambig.
         * prePosition remembers it for the next change.
         */
        @Override
        public void onPageSelected(int position) {
            try {
                if (MainPageFragment.this.mainPagerVo1.getHomePic().size() > 0) {
                    position = position % MainPageFragment.this.mainPagerVo1.getHomePic().size();
                    ll_dot_group_banner.getChildAt(prePosition).setLayoutParams(paramsmall);
                    ll_dot_group_banner.getChildAt(prePosition).setSelected(false);
                    ll_dot_group_banner.getChildAt(position).setLayoutParams(parambig);
                    ll_dot_group_banner.getChildAt(position).setSelected(true);
                    prePosition = position;
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * viewpager轮播
     */
    class MyHandler extends Handler {
        private ViewPager mViewPager;

        public void setmViewPager(ViewPager mViewPager) {
            this.mViewPager = mViewPager;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AUTO_CHANGE_VIEWPAGER:
                    try {
                        if (mViewPager == null) {
                            return;
                        }
                        // Only looping adapters report more than one page, so a single banner
                        // stops the chain at the first message.
                        if (mViewPager.getAdapter().getCount() > 1) {
                            int currentItem = mViewPager.getCurrentItem();
                            currentItem++;
                            mViewPager.setCurrentItem(currentItem, true);

                            sendEmptyMessageDelayed(AUTO_CHANGE_VIEWPAGER, scrollTimeOffset);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Delay in milliseconds between automatic page turns for all three carousels: 4000 ms. The
     * banner and dealer carousels also wait this long before their first turn, while the news
     * ticker's first turn comes after 3000 ms.
     */
    private long scrollTimeOffset = 4000;

    /**
     * Follows (type 1) or unfollows (type 2) a dealer. Without appmobile it opens ToolLogin
     * instead. On a success reply it updates tvWatch and chehangVO's attention on the UI thread,
     * so the next bind of that page shows the same state. Other replies change nothing.
     */
    private void getuserfavorites(final int type, String carid, final TextView
            tvWatch, final
                                  TuijianChehangVO chehangVO) {

        try {
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                Intent intent = new Intent();
                intent.setClass(activity, ToolLogin.class);
                startActivity(intent);
                return;
            }
        } catch (Exception e1) {
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appmobile", BradaDexApplication.appmobile);
        paramsMap.put("apptoken", BradaDexApplication.apptoken);
        paramsMap.put("type", type + "");
        paramsMap.put("id", carid);
        try {
            CustomerHttpClient.execute(activity, HxServiceUrl.userfavorites, paramsMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String json) {
                    if (TextUtils.isEmpty(json)) return;
                    JsonObject jsonobject = null;
                    try {
                        jsonobject = JsonUtil.jsonToGoogleJsonObject(json);
                        if (jsonobject == null) {
                            return;
                        }
                        // Uses the same quoted "success" comparison as getchehangtuijian.
                        if (jsonobject != null && jsonobject.has("message") && ("\"success\"").equals(jsonobject.get("message") + "")) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (type == 1) {
                                        tvWatch.setText("取消关注");
                                        chehangVO.setAttention("1");
                                        tvWatch.setBackground(getResources().getDrawable(R.drawable.bg_quxiaogaunzhu));
                                    } else {
                                        tvWatch.setBackground(getResources().getDrawable(R.drawable.bg_tv_guanzhu));
                                        tvWatch.setText("关注");
                                        chehangVO.setAttention("0");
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
                public void executeFailure(String result) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * viewpager自动轮播+小圆点
     */
    private class CheHangAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        private List<TuijianChehangVO> chehangList;
        private int prePosition = 0;
        private LinearLayout ll_dot_group_banner;
        private TextView tv_chehang_index;

        public CheHangAdapter(List<TuijianChehangVO> chehangList, LinearLayout ll_dot_group_banner, TextView chehang_index) {
            this.chehangList = chehangList;
            this.ll_dot_group_banner = ll_dot_group_banner;
            this.tv_chehang_index = chehang_index;
        }

        @Override
        public int getCount() {
            if (chehangList.size() == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            try {
                // The position is mapped back into the list by modulo, and a null entry yields no
                // page.
                final TuijianChehangVO chehangVO = chehangList.get(position % chehangList.size());
                View view = LayoutInflater.from(activity).inflate(R.layout.item_chehang, null);
                FrameLayout fl_parent2 = (FrameLayout) view.findViewById(R.id.fl_parent);
                RelativeLayout rl_parent = (RelativeLayout) view.findViewById(R.id.rl_parent);
                FrameLayout fl_parent = (FrameLayout) view.findViewById(R.id.fl_parent2);
                // A do-nothing listener on fl_parent2, the view added to the pager. Dealer pages
                // replace it below with the store jump.
                fl_parent2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                SimpleDraweeView img_head = view.findViewById(R.id.img_head);
                if (chehangVO == null) {
                    return null;
                }
                // An empty company name marks the promotion tile appended in getchehangtuijian.
                // Tapping it needs a login and then opens NewTuiguangActivity with from "702".
                if (TextUtils.isEmpty(chehangVO.getCompanyName())) {
                    rl_parent.setVisibility(View.GONE);
                    fl_parent.setVisibility(View.VISIBLE);
                    fl_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                Intent intent = new Intent();
                                intent.setClass(activity, ToolLogin.class);
                                startActivity(intent);
                            } else {
                                BaseActivity2.census("702");
                                Intent intent = new Intent();
                                intent.setClass(activity, NewTuiguangActivity.class);
                                intent.putExtra("from", "702");
                                startActivity(intent);
                            }

                        }
                    });
                } else {
                    fl_parent.setVisibility(View.GONE);
                    rl_parent.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(chehangVO.getCompanyPic())) {
                        // A picture value without "http" is treated as a path and prefixed with
                        // SystemConstant.imageurl. An empty value shows a packaged placeholder.
                        img_head.setImageURI(chehangVO.getCompanyPic().contains("http") ? Uri.parse(chehangVO.getCompanyPic()) : Uri.parse(com.bradadex.system.SystemConstant.imageurl + chehangVO.getCompanyPic()));
                    } else {
                        img_head.setImageURI(Uri.parse("res://com.hx.ui/2131231203"));
                    }
                    TextView tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
                    tv_company_name.setText(chehangVO.getCompanyName() + "");
                    TextView tv_salenumber = (TextView) view.findViewById(R.id.tv_salenumber);
                    tv_salenumber.setText(chehangVO.getIssale() + "辆");
                    LinearLayout ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
                    ll_parent.removeAllViews();
                    // Shows at most three car photos from the comma-separated list, skipping empty
                    // parts. Example: "a,,b,c,d" shows a, b and c.
                    if (!TextUtils.isEmpty(chehangVO.getPhoto())) {
                        String[] split = chehangVO.getPhoto().split(",");
                        for (int i = 0; i < split.length; i++) {
                            String carUrl = split[i];
                            if (TextUtils.isEmpty(carUrl)) continue;
                            View parentview = LayoutInflater.from(activity).inflate(R.layout.item_tuijianchehangpic, ll_parent, false);
                            SimpleDraweeView img_pic = (SimpleDraweeView) parentview.findViewById(R.id.pic);
                            img_pic.setImageURI(Uri.parse(carUrl));
                            ll_parent.addView(parentview);
                            if (ll_parent.getChildCount() >= 3) break;
                        }
                    }
                    final TextView tv_watch = (TextView) view.findViewById(R.id.tv_watch);
                    // Attention "1" means followed. Anything else, including empty, shows the
                    // follow button.
                    if (!TextUtils.isEmpty(chehangVO.getAttention()) && "1".equals(chehangVO.getAttention())) {
                        tv_watch.setText("取消关注");
                        tv_watch.setBackground(getResources().getDrawable(R.drawable.bg_quxiaogaunzhu));
                    } else {
                        tv_watch.setText("关注");
                        tv_watch.setBackground(getResources().getDrawable(R.drawable.bg_tv_guanzhu));
                    }
                    tv_watch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            census(545);
                            if (!TextUtils.isEmpty(chehangVO.getAttention()) && "1".equals(chehangVO.getAttention())) {
                                // A followed dealer sends type 2 and any other sends type 1.
                                // getuserfavorites flips the button only after the server agrees.
                                getuserfavorites(2, chehangVO.getId() + "", tv_watch, chehangVO);
                            } else {
                                getuserfavorites(1, chehangVO.getId() + "", tv_watch, chehangVO);
                            }
                        }
                    });
                    fl_parent2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //点击进车行
                            census(389);
                            // Opens the dealer's page by loginname through getBussness.
                            getBussness(chehangVO.getLoginname());
                        }
                    });
                }
                // fl_parent2 is added and returned for both the promotion tile and dealer pages.
                container.addView(fl_parent2);
                return fl_parent2;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (null == object || !(object instanceof FrameLayout)) return;
            FrameLayout view = (FrameLayout) object;
            container.removeView(view);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Example: with 4 entries, position 9 gives index 1, shown as "2". Dot 1 is selected and
         * the previous dot is reset.
         */
        @Override
        public void onPageSelected(int position) {
            try {
                if (chehangList.size() > 0) {
                    position = position % chehangList.size();
                    tv_chehang_index.setText((position + 1) + "");
                    ll_dot_group_banner.getChildAt(prePosition).setLayoutParams(chehangUnSelect);
                    ll_dot_group_banner.getChildAt(prePosition).setSelected(false);
                    ll_dot_group_banner.getChildAt(position).setLayoutParams(chehangSelect);
                    ll_dot_group_banner.getChildAt(position).setSelected(true);
                    prePosition = position;
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    CheHangHandler cheHangHandler = new CheHangHandler();
    NewsHandler newsHandler = new NewsHandler();

    /**
     * Vertical news ticker over mainPagerVo3's information list, looping the same way as the other
     * carousels. Each tile shows its own picture, title and date, but a tap opens the same fixed
     * news page in WebViewActivityzixun.
     */
    private class NewsAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        private List<MainPagerVo3.InformationBean> list;
        private int prePosition = 0;

        public NewsAdapter(List<MainPagerVo3.InformationBean> list) {
            this.list = list;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public int getCount() {
            if (list.size() == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            try {
                // The position maps back by modulo; for example, 2 items and position 5 give item
                // 1.
                final MainPagerVo3.InformationBean topiclistBean = list.get(position % list.size());
                View view = LayoutInflater.from(activity).inflate(R.layout.item_news_lunbo, null);
                FrameLayout layout = (FrameLayout) view.findViewById(R.id.fl_banner);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        census(465);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "最新资讯");
                        bundle.putString("url", "http://www.carsite.example/car/news.htm?");
                        intent.putExtras(bundle);
                        intent.setClass(activity, WebViewActivityzixun.class);
                        startActivity(intent);
                    }
                });
                SimpleDraweeView img_logo = view.findViewById(R.id.iv_news_pic);
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_time = view.findViewById(R.id.tv_time);
                if (!TextUtils.isEmpty(topiclistBean.getPic())) {
                    try {
                        // The picture URL is trimmed before parsing, and a bad one leaves the
                        // image unset instead of failing the page.
                        img_logo.setImageURI(Uri.parse(topiclistBean.getPic().trim()));
                    } catch (Exception e) {
                    }
                }
                if (!TextUtils.isEmpty(topiclistBean.getTitle())) {
                    tv_title.setText(topiclistBean.getTitle());
                } else {
                    tv_title.setText("");
                }
                if (!TextUtils.isEmpty(topiclistBean.getNdate())) {
                    tv_time.setText(topiclistBean.getNdate() + "");
                } else {
                    tv_time.setText("");
                }

                container.addView(layout);
                return layout;
            } catch (Exception e) {

                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (null == object || !(object instanceof FrameLayout)) return;
            FrameLayout view = (FrameLayout) object;
            container.removeView(view);
        }
    }

    /**
     * News ticker handler keyed on what 10088. It advances one page and re-posts itself every
     * scrollTimeOffset until the adapter has one page or its messages are removed.
     */
    class NewsHandler extends Handler {
        private VerticalViewPager mViewPager;

        public void setmViewPager(VerticalViewPager mViewPager) {
            this.mViewPager = mViewPager;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10088) {
                try {
                    if (mViewPager == null) {
                        return;
                    }
                    if (mViewPager.getAdapter().getCount() > 1) {
                        int currentItem = mViewPager.getCurrentItem();
                        currentItem++;
                        mViewPager.setCurrentItem(currentItem, true);
                        sendEmptyMessageDelayed(10088, scrollTimeOffset);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The same chain for the dealer carousel, keyed on 10086.
     */
    class CheHangHandler extends Handler {
        private ViewPager mViewPager;

        public void setmViewPager(ViewPager mViewPager) {
            this.mViewPager = mViewPager;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10086) {
                try {
                    if (mViewPager == null) {
                        return;
                    }
                    if (mViewPager.getAdapter().getCount() > 1) {
                        int currentItem = mViewPager.getCurrentItem();
                        currentItem++;
                        mViewPager.setCurrentItem(currentItem, true);
                        sendEmptyMessageDelayed(10086, scrollTimeOffset);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Binds the news ticker and the dealer carousel. Each bind builds a new adapter and handler
     * and first removes the old handler's pending messages, so only one auto-advance chain runs
     * per carousel. Either part is skipped when its list is null or empty, which leaves its views
     * as they were.
     */
    @SuppressLint("SetTextI18n")
    private void initItem3(final BaseViewHolder holder) {

        //热点资讯
        try {
            if (mainPagerVo3 != null && mainPagerVo3.getInformation() != null && mainPagerVo3.getInformation().size() > 0) {
                viewPagerNews = (VerticalViewPager) holder.getView(R.id.view_pager_news);
                NewsAdapter adapter = new NewsAdapter(mainPagerVo3.getInformation());
                viewPagerNews.setAdapter(adapter);
                viewPagerNews.addOnPageChangeListener(adapter);
                adapter.notifyDataSetChanged();
                if (newsHandler != null) {
                    newsHandler.removeCallbacksAndMessages(null);
                }
                newsHandler = new NewsHandler();
                newsHandler.setmViewPager(viewPagerNews);
                // A single news item starts no chain.
                if (mainPagerVo3.getInformation().size() > 1) {
                    newsHandler.sendEmptyMessageDelayed(
                            10088, 3000);
                }
            }

        } catch (Exception e) {
        }
        //中间的部分
        try {

            ViewPager viewPager_chehang = (ViewPager) holder.getView(R.id.view_pager_chehang);
            if (mainPagerVo3 != null && mainPagerVo3.getChehangVOList() != null && mainPagerVo3.getChehangVOList().size() > 0) {
                LinearLayout ll_dot_group_banner = (LinearLayout) holder.getView(R.id.ll_dot_group_banner);
                TextView tv_chehang_index = (TextView) holder.getView(R.id.tv_chehang_index);
                TextView tv_chehang_total = (TextView) holder.getView(R.id.tv_chehang_total);
                // The total count includes the appended promotion tile.
                tv_chehang_total.setText("/" + mainPagerVo3.getChehangVOList().size());
                ll_dot_group_banner.removeAllViews();
                // One dot per entry with the first selected, which matches CheHangAdapter's
                // starting prePosition of 0.
                for (int i = 0; i < mainPagerVo3.getChehangVOList().size(); i++) {
                    if (i == 0) {
                        View view = new View(activity);
                        view.setBackgroundResource(R.drawable.select_banner_chehang);
                        view.setSelected(true);
                        view.setLayoutParams(chehangSelect);
                        ll_dot_group_banner.addView(view);
                    } else {
                        View view = new View(activity);
                        view.setBackgroundResource(R.drawable.select_banner_chehang);
                        view.setSelected(false);
                        view.setLayoutParams(chehangUnSelect);
                        ll_dot_group_banner.addView(view);
                    }
                }
                final CheHangAdapter adapter = new CheHangAdapter(mainPagerVo3.getChehangVOList(), ll_dot_group_banner, tv_chehang_index);
                viewPager_chehang.setAdapter(adapter);
                // Clearing first keeps a rebind from leaving earlier adapters attached as page
                // listeners.
                viewPager_chehang.clearOnPageChangeListeners();
                viewPager_chehang.addOnPageChangeListener(adapter);
                adapter.notifyDataSetChanged();
                if (cheHangHandler != null) {
                    cheHangHandler.removeCallbacksAndMessages(null);
                }
                cheHangHandler = new CheHangHandler();
                cheHangHandler.setmViewPager(viewPager_chehang);
                if (mainPagerVo3.getChehangVOList().size() > 1) {
                    cheHangHandler.sendEmptyMessageDelayed(10086, scrollTimeOffset);
                }
                holder.getView(R.id.ll_find_business).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts action 122. Onevent here has no case for it, so another subscriber
                        // handles it.
                        EventBus.getDefault().post(new EventBusSkip<>(122));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up company info by loginName and opens the matching screen. The intent gets "business"
     * "1" when the reply has a business key and "0" otherwise. With a user key, a non-empty store
     * that is not "null" leads to ShangjiaMendianActivity with the user model in a bundle;
     * otherwise NewCarCompanyInfoActivity opens. A reply without user opens nothing.
     */
    private void getBussness(final String loginName) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("loginName", loginName);
            CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/getcompanyinfo.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(final String json) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(json)) {
                                final Intent i = new Intent();
                                final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(json);
                                if (jsonObject == null) {
                                    return;
                                }
                                if (jsonObject.has("business")) {
                                    i.putExtra("business", "1");
                                } else {
                                    i.putExtra("business", "0");
                                }
                                if (jsonObject.has("user")) {
                                    final UserModel userModel = (UserModel) JsonUtil.jsonToBean(jsonObject.get("user").toString(), UserModel.class);
                                    if (jsonObject.has("store") && !TextUtils.isEmpty("" + jsonObject.get("store"))
                                            && !("" + jsonObject.get("store")).equals("null")) {
                                        // This callback already runs inside runOnUiThread, so the
                                        // nested call runs at once on the UI thread.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                i.setClass(activity, ShangjiaMendianActivity.class);
                                                i.putExtra("loginName", "" + loginName);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("usermodel", userModel);
                                                i.putExtras(bundle);
                                                startActivity(i);
                                            }
                                        });
                                    } else {
                                        //跳转到经销商主页
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                i.setClass(activity, NewCarCompanyInfoActivity.class);
                                                i.putExtra("usermodel", userModel);
                                                i.putExtra("loginName", loginName);
                                                startActivity(i);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void executeSuccess() {
                }

                @Override
                public void executeFailure(String result) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Empty; loading is started by onResume and by events 123 and 124 instead.
     */
    @Override
    protected void getData() {

    }

    /**
     * Binds the top header: search box, city title, service pager, four quick buttons, banner with
     * dots, and the gift strip. It reads fragment fields instead of the row item. It also stores
     * views that handlerupdate and Onevent update later.
     */
    private void initItem1(BaseViewHolder holder) {
        try {
            // The click target is the search text's parent, so the whole box can be tapped.
            RelativeLayout searchLayout = (RelativeLayout) holder.getView(R.id.searchholdettext).getParent();
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.census(32);
                    Intent intent = new Intent(activity, NewSousuoActivity.class);
                    try {
                        // The current hint index is passed as filterCommand only when it points
                        // into SearchBoxlist.
                        if (SearchBoxlist != null && SearchBoxlist.size() > updateposition) {
                            intent.putExtra("filterCommand", updateposition);
                        }
                    } catch (Exception e) {
                    }
                    // Request code 1 is used, but onActivityResult only passes results to super.
                    startActivityForResult(intent, 1);
                }
            });
            try {
                searchholdettext = (TextView) holder.getView(R.id.searchholdettext);
                if (SearchBoxlist != null && SearchBoxlist.size() > 0) {
                    searchholdettext.setText(SearchBoxlist.get(0).getTitle());
                }
            } catch (Exception e) {
            }
            // These views are kept in fields so that Onevent can update the city title and count
            // badge without a rebind.
            txt_title = (TextView) holder.getView(R.id.txt_title);
            citynumlayout = (FrameLayout) holder.getView(R.id.citynumlayout);
            chengshinum = (TextView) holder.getView(R.id.chengshinum);
            try {
                // Title order: the located city name when both location models exist, and "全国"
                // otherwise. A name chosen through event 14 overrides either.
                if (MainTabActivity.locationModel != null && MainTabActivity.locationModelProvince != null) {
                    txt_title.setText(MainTabActivity.locationModel.getName() + "");
                } else {
                    txt_title.setText("全国");
                }
                if (!TextUtils.isEmpty(selectCityName)) {
                    txt_title.setText(selectCityName);
                }
            } catch (Exception e) {
            }
            holder.getView(R.id.citylayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    census(378);
                    Intent intent = new Intent(activity, AreaSelectActivity.class);
                    startActivity(intent);
                }
            });
            //热门服务
            ViewPager viewPager = (ViewPager) holder.getView(R.id.view_pager);
            ArrayList<HotServiceVO> hotServiceList = new ArrayList<>();
            try {
                // titleArr and resourceArr are read by the same index, so they must keep the same
                // length and order. Index i is given to HotServiceVO with each pair.
                for (int i = 0; i < titleArr.length; i++) {
                    hotServiceList.add(new HotServiceVO(resourceArr[i], titleArr[i], i, ""));
                }
            } catch (Exception e) {
            }
            try {
                HotServiceAdapter hotServiceAdapter = new HotServiceAdapter(hotServiceList);
                viewPager.setAdapter(hotServiceAdapter);
                viewPager.addOnPageChangeListener(hotServiceAdapter);
            } catch (Exception e) {
            }
            try {
                holder.getView(R.id.tv_car_assess).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Car assessment needs a login; without one, isLogin is called and the
                        // click stops.
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            isLogin();
                            return;
                        }
                        census(72);
                        Intent intent = new Intent(activity, AssessActivity.class);
                        intent.putExtra("selectposition", 3);
                        intent.putExtra("from", "72");
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.tv_buy_car).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        census(382);
                        EventBusSkip.postEvent(16);
                    }
                });
                holder.getView(R.id.tv_sell_car).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        census(383);
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            isLogin();
                            return;
                        }
                        Intent intent = new Intent(activity, NewFabuCarActivity.class);
                        intent.putExtra("from", "383");
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.tv_wholesale_car).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Non-members go to MyVipReactActivity with typepage "1021", and members
                        // trigger events 17 and 19.
                        if (!isVip()) {
                            census(384);
                            Intent intent = new Intent();
                            intent.setClass(activity, MyVipReactActivity.class);
                            intent.putExtra("from", "384");
                            intent.putExtra("typepage", "1021");
                            startActivity(intent);
                            return;
                        }
                        EventBusSkip.postEvent(17);
                        EventBusSkip.postEvent(19);
                    }
                });
            } catch (Exception e) {
            }
            //轮播图
            try {
                ViewPager viewPagerAd = (ViewPager) holder.getView(R.id.view_pager_ad);
                if (mainPagerVo1 != null && mainPagerVo1.getHomePic() != null) {
                    LinearLayout ll_dot_group_banner = (LinearLayout) holder.getView(R.id.ll_dot_group_banner);
                    // Dots are rebuilt, one per picture with the first selected, which matches
                    // MyAdapter's starting prePosition.
                    ll_dot_group_banner.removeAllViews();
                    for (int i = 0; i < mainPagerVo1.getHomePic().size(); i++) {
                        if (i == 0) {
                            View dot = new View(activity);
                            dot.setBackgroundResource(R.drawable.select_banner_homecommend);
                            dot.setSelected(true);
                            dot.setLayoutParams(parambig);
                            ll_dot_group_banner.addView(dot);
                        } else {
                            View dot = new View(activity);
                            dot.setBackgroundResource(R.drawable.select_banner_homecommend);
                            dot.setSelected(false);
                            dot.setLayoutParams(paramsmall);
                            ll_dot_group_banner.addView(dot);
                        }
                    }
                    // MyAdapter reads the same mainPagerVo1 object that getIndexoeo updates in
                    // place, so new banners show after the next bind.
                    MyAdapter bannerAdapter = new MyAdapter(mainPagerVo1, ll_dot_group_banner);
                    viewPagerAd.setAdapter(bannerAdapter);
                    viewPagerAd.clearOnPageChangeListeners();
                    viewPagerAd.addOnPageChangeListener(bannerAdapter);
                    bannerAdapter.notifyDataSetChanged();
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    handler = new MyHandler();
                    handler.setmViewPager(viewPagerAd);
                    // Auto-scroll starts only with two or more pictures, and MyHandler keeps it
                    // going.
                    if (mainPagerVo1.getHomePic().size() > 1) {
                        handler.sendEmptyMessageDelayed(AUTO_CHANGE_VIEWPAGER, scrollTimeOffset);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //新人好礼
            xinshoulayout = (LinearLayout) holder.getView(R.id.xinshoulayout);
            if (TextUtils.isEmpty(noviceBenefitsTitle)) {
                xinshoulayout.setVisibility(View.GONE);
            } else {
                xinshoulayout.setVisibility(View.VISIBLE);
                holder.setText(R.id.gifttext, noviceBenefitsTitle);
                holder.setText(R.id.gifttitle, gifttitle);
            }
            RecyclerView xinshourecyclerview = (RecyclerView) holder.getView(R.id.xinshourectclerview);
            xinshourecyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // A new gift adapter is made on each bind. It starts empty and is then filled from
            // couponList when that list has items.
            xinshouadapter = new CommonAdapterRecyclerView<NewPersonGiftModel>(activity, R.layout.newpersongiftitem, new ArrayList<NewPersonGiftModel>()) {
                @Override
                protected void convert(ViewHolderRecyclerView giftHolder, final NewPersonGiftModel giftModel, final int position) {
                    giftHolder.setText(R.id.title, giftModel.getTitle());
                    giftHolder.setText(R.id.content, giftModel.getContent());
                    giftHolder.setfrescoimage(R.id.bg1, giftModel.getBgi());
                    giftHolder.getView(R.id.bg1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On a gift tap, a guest goes to ToolLogin with login type "163". A
                            // logged-in user with both localurl and type set makes a common jump
                            // whose click type is the gift's click type plus its position; for
                            // example, "x" at position 2 gives "x_2". Otherwise the gift list page
                            // opens.
                            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                BaseActivity2.census(686);
                                LoginParamsBean loginParamsBean = new LoginParamsBean();
                                loginParamsBean.setLoginType("163");
                                Intent intent = new Intent(activity, ToolLogin.class);
                                intent.putExtra("loginParams", loginParamsBean);
                                startActivity(intent);
                            } else {
                                BaseActivity2.census(687);
                                if (!TextUtils.isEmpty(giftModel.getLocalurl()) && !TextUtils.isEmpty(giftModel.getType())) {
                                    CommonJumpParams params = new CommonJumpParams(activity, giftModel.getType());
                                    params.setClickType(giftModel.getClickType() + "_" + position);
                                    ActivityJumpUtil.commonJump(params);
                                } else {
                                    BaseActivity2.census(giftModel.getClickType());
                                    Intent intent = new Intent(activity, NewPersonGiftActivity.class);
                                    intent.putExtra("gifttitle", gifttitle);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }
            };
            xinshourecyclerview.setAdapter(xinshouadapter);
            // Nothing is added when couponList is null or empty, which leaves the strip blank.
            if (couponList != null && couponList.size() > 0) {
                xinshouadapter.addlist(couponList);
                xinshouadapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds the second row: a grid of at most four recommended entries plus a "更多" tile, and one
     * row of area tiles. Example: seven recommended entries show the first four and the more tile,
     * five cells in all.
     */
    private void initItem2(BaseViewHolder holder) {
        try {
            MyGridView gridview = (MyGridView) holder.getView(R.id.gridView);
            if (mainPagerVo1.getHomereCommendedVOs() != null) {
                List<HomereCommendedVO> mycarlists = new ArrayList<>();
                for (int i = 0; i < mainPagerVo1.getHomereCommendedVOs().size(); i++) {
                    if (i < 4) {
                        mycarlists.add(mainPagerVo1.getHomereCommendedVOs().get(i));
                    }
                }
                HomereCommendedVO commendedVO = new HomereCommendedVO();
                commendedVO.setLogo("res:///2131231838");
                commendedVO.setProject("更多");
                mycarlists.add(commendedVO);
                gridview.setAdapter(new FindcarAdapter(mycarlists));
            }
        } catch (Exception e) {
        }

        try {
            RecyclerView tiaozhuanrecycler = (RecyclerView) holder.getView(R.id.tiaozhuanrecycler1);
            // The tile grid has one span per vehicleAreaList2 entry, so the tiles share one row.
            // Two spans are used when the list is null or empty, since a span count of zero is not
            // allowed.
            GridLayoutManager mLayoutManager1 = new GridLayoutManager(activity, 2);
            if (mainPagerVo1 != null && mainPagerVo1.getVehicleAreaList2() != null && mainPagerVo1.getVehicleAreaList2().size() > 0) {
                mLayoutManager1 = new GridLayoutManager(activity, mainPagerVo1.getVehicleAreaList2().size());
            }
            mLayoutManager1.setOrientation(GridLayoutManager.VERTICAL);
            tiaozhuanrecycler.setLayoutManager(mLayoutManager1);
            CommonAdapterRecyclerView adapter = new CommonAdapterRecyclerView<vehicleAreaModel>(activity, R.layout.imglayout_item2, new ArrayList<vehicleAreaModel>()) {
                @Override
                protected void convert(ViewHolderRecyclerView holder, final vehicleAreaModel bean, int position) {
                    try {
                        if (bean != null) {
                            try {
                                // The picture and texts are set only when pic is non-empty. The
                                // title view shows des and the describe view shows title.
                                if (!TextUtils.isEmpty(bean.getPic())) {
                                    try {
                                        holder.setfrescoimage(R.id.pic, bean.getPic());
                                    } catch (Exception e) {
                                    }
                                    holder.setText(R.id.title, bean.getDes());
                                    holder.setText(R.id.describe, bean.getTitle());
                                }
                                View pic = holder.getView(R.id.pic);
                                View img_layout = (View) pic.getParent();
                                img_layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tile type "0" needs a login and vipstate "1", and then
                                        // posts event 108 with the tile; non-members go to
                                        // MyVipReactActivity. Other types post 16 and then 102
                                        // with the tile.
                                        if (!TextUtils.isEmpty(bean.getType()) && "0".equals(bean.getType())) {
                                            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                                startActivity(new Intent(activity, ToolLogin.class));
                                                return;
                                            }
                                            if (!TextUtils.isEmpty(BradaDexApplication.vipstate) && "1".equals(BradaDexApplication.vipstate)) {
                                                EventBus.getDefault().post(new EventBusSkip<vehicleAreaModel>(108, bean));
                                            } else {
                                                BaseActivity.census(647);
                                                Intent intent = new Intent();
                                                intent.setClass(activity, MyVipReactActivity.class);
                                                intent.putExtra("from", "647");
                                                intent.putExtra("typepage", "1021");
                                                startActivity(intent);
                                            }
                                        } else {
                                            EventBusSkip.postEvent(16);
                                            new EventBusSkip<vehicleAreaModel>(102, bean).postevent();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }

                    } catch (Exception e) {
                    }
                }
            };
            tiaozhuanrecycler.setAdapter(adapter);
            // Tiles are added only when vehicleAreaList2 exists.
            if (mainPagerVo1 != null && mainPagerVo1.getVehicleAreaList2() != null) {
                adapter.addlist(mainPagerVo1.getVehicleAreaList2());
            }
        } catch (Exception e) {
        }

    }


    /**
     * Acts on a banner tap. A type starting with "http" or "www" calls census with the click type
     * and opens WebViewActivity at that address; when name is "-1", a login is required first. Any
     * other non-empty type is a jump type passed to ActivityJumpUtil with name as the click type.
     * An empty type does nothing.
     */
    private void setBannerListener(LunboModel lunboModel) {
        try {
            if (lunboModel == null || TextUtils.isEmpty(lunboModel.getType())) return;
            if (!TextUtils.isEmpty(lunboModel.getType()) && (lunboModel.getType().startsWith("http") || lunboModel.getType().startsWith("www"))) {
                BaseActivity2.census(lunboModel.getClickType());
                if (!TextUtils.isEmpty(lunboModel.getName()) && "-1".equals(lunboModel.getName())) {
                    if (BradaDexApplication.appmobile.equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(activity, ToolLogin.class);
                        startActivity(intent);
                        return;
                    } else {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "示例网站");
                        bundle.putString("url", lunboModel.getType());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "示例网站");
                    bundle.putString("url", lunboModel.getType());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                CommonJumpParams params = new CommonJumpParams(activity, lunboModel.getType());
                params.setClickType(lunboModel.getName());
                ActivityJumpUtil.commonJump(params);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parallel arrays for the five service cells; entry i pairs a title with its icon.
     */
    private String[] titleArr = {"维保查询", "违章查询", "托运服务", "出险查询", "全部服务"};
    private int[] resourceArr = {R.drawable.icon_4s, R.drawable.vip_icon13, R.drawable.icon_consign, R.drawable.icon_chuxian, R.drawable.icon_all};

    /**
     * Runs on the main thread. Event 14 applies a city change, 123 and 124 reload the
     * configuration, and 111 unlocks the gift coupons. Other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip event) {
        switch (event.action) {
            case 14:
                try {
                    CarfiltRefreshVO carfiltRefreshVO = (CarfiltRefreshVO) event.data;
                    if (carfiltRefreshVO != null) {
                        if (!TextUtils.isEmpty(carfiltRefreshVO.getCityName())) {
                            // Strips every "市" and "省" from the name; for example, "X市" becomes
                            // "X". An empty name leaves selectCityName as it was, and that old
                            // value is shown.
                            selectCityName = carfiltRefreshVO.getCityName().replace("市", "").replace("省", "");
                        }
                        txt_title.setText(selectCityName);
                        // The count badge shows only for a non-empty cityNum other than "1" and
                        // "-1".
                        if (!TextUtils.isEmpty(carfiltRefreshVO.getCityNum()) && !"1".equals(carfiltRefreshVO.getCityNum()) && !"-1".equals(carfiltRefreshVO.getCityNum())) {
                            citynumlayout.setVisibility(View.VISIBLE);
                            chengshinum.setText(carfiltRefreshVO.getCityNum() + "");
                        } else {
                            citynumlayout.setVisibility(View.GONE);
                            chengshinum.setText("");
                        }
                        // Reloads dealer recommendations for the new city code and scrolls to that
                        // row once the request succeeds.
                        getchehangtuijian(carfiltRefreshVO.getCitycode(), true);
                    }
                } catch (Exception e) {
                }
                break;
            case 123:
                getIndexoeo();
                break;
            case 124:
                getIndexoeo();
                break;

            case 111:
                if (couponList != null && couponList.size() > 0) {
                    for (int i = 0; i < couponList.size(); i++) {
                        // Every coupon gets a localurl and a fixed background, so a logged-in tap
                        // takes the common-jump path whenever the coupon has a type.
                        couponList.get(i).setLocalurl("点击直接跳转");
                        couponList.get(i).setBgi("http://www.carsite.example/resource/web/dist/static/mobile/app/images/index/novice_0.png");
                    }
                }
                // The adapter is cleared and refilled from the same list so that the changed
                // fields are redrawn.
                if (xinshouadapter != null) {
                    xinshouadapter.clear();
                    xinshouadapter.addlist(couponList);
                    xinshouadapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * For the activity icon, a guest is sent to login; otherwise the icon is hidden and its target
     * opened. The close button only hides it, until a later configuration load with an activity
     * picture shows it again.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_activity_icon) {
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                startActivity(new Intent(activity, ToolLogin.class));
            } else {
                picactivilayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(activityUrl)) {
                    BaseActivity2.census(activityClick);
                    Intent intent = new Intent();
                    intent.setClass(activity, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "示例站点");
                    bundle.putString("url", activityUrl);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    CommonJumpParams params = new CommonJumpParams(activity, activityType);
                    params.setClickType(activityClick);
                    ActivityJumpUtil.commonJump(params);
                }
            }
        } else if (id == R.id.pop_close) {
            picactivilayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the configuration whenever the recommended list is null or empty. That covers the
     * first show and any earlier load that did not deliver the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        //首页数据为空时重新加载
        if (mainPagerVo1 != null && (mainPagerVo1.getHomereCommendedVOs() == null || mainPagerVo1.getHomereCommendedVOs().size() <= 0)) {
            getIndexoeo();
        }
    }

    /**
     * Clears pending carousel messages before the view goes, since each handler holds a pager from
     * this view and would keep re-posting.
     */
    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (cheHangHandler != null) {
            cheHangHandler.removeCallbacksAndMessages(null);
        }
        if (newsHandler != null) {
            newsHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Interrupting wakes MyThread from Thread.sleep with InterruptedException, which ends its
     * loop. An interrupt that arrives while it is sending a message stays flagged and ends the
     * next sleep at once. Pending hint messages are then removed.
     */
    @Override
    public void onDestroy() {
        if (hintThread != null) {
            hintThread.interrupt();
            hintThread = null;
        }
        handlerupdate.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Used as the Runnable of hintThread. The index moves before each sleep, so the first change
     * after five seconds shows entry 1; entry 0 was already set by initItem1.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            // Steps updateposition every 5 s and wraps after the last entry: with 3 entries it
            // goes 1, 2, 0, 1 and so on, until onDestroy interrupts it. The title itself is set
            // by handlerupdate on the UI thread.
            while (true) {
                try {
                    // The >= check also resets an index left too large by a shorter replacement
                    // list. Example: index 4 with a new list of 3 gives 4 >= 2, so the index
                    // becomes 0.
                    if (updateposition >= SearchBoxlist.size() - 1) {
                        updateposition = 0;
                    } else {
                        updateposition++;
                    }
                    Thread.sleep(5000);
                    Message msg = new Message();
                    msg.what = 1;
                    handlerupdate.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }

            }
        }
    }

    /**
     * 车辆库适配器
     */
    class FindcarAdapter extends android.widget.BaseAdapter {
        private List<HomereCommendedVO> commendedVOList;

        public FindcarAdapter(List<HomereCommendedVO> commendedVOList) {
            this.commendedVOList = commendedVOList;
        }

        @Override
        public int getCount() {
            // A null list reports zero cells.
            if (commendedVOList == null) {
                return 0;
            }
            return commendedVOList.size();
        }

        @Override
        public Object getItem(int i) {
            return commendedVOList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                final HomereCommendedVO vo = commendedVOList.get(i);
                ViewHolder holder = null;
                if (view == null) {
                    holder = new ViewHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.item_findcar, null, false);
                    holder.brandlayout = view.findViewById(R.id.brandlayout);
                    holder.logo = view.findViewById(R.id.logo);
                    holder.brand_name = view.findViewById(R.id.brand_name);
                    holder.otherlayout = view.findViewById(R.id.otherlayout);
                    holder.tv_name = view.findViewById(R.id.tv_name);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // A non-empty logo selects the brand layout. The appended "更多" entry has a logo
                // resource, so it is shown that way too.
                if (!TextUtils.isEmpty(vo.getLogo())) {
                    holder.brandlayout.setVisibility(View.VISIBLE);
                    holder.otherlayout.setVisibility(View.GONE);
                    holder.brand_name.setText(vo.getProject() + "");
                    try {
                        holder.logo.setImageURI(Uri.parse(vo.getLogo()));
                    } catch (Exception e) {
                    }

                } else {
                    holder.brandlayout.setVisibility(View.GONE);
                    holder.otherlayout.setVisibility(View.VISIBLE);
                    holder.tv_name.setText(vo.getProject() + "");
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A non-numeric type skips census here and makes the later switch
                            // throw, which is caught, so such an entry does nothing unless it is
                            // VIP-gated.
                            census(Integer.parseInt(vo.getType()));
                        } catch (Exception ee) {
                        }
                        // The "更多" tile is recognised by its project text, so a server entry named
                        // "更多" behaves the same way.
                        if ("更多".equals(vo.getProject())) {
                            census(381);
                            EventBusSkip.postEvent(16);
                            Intent intent = new Intent(activity, FilterConditionActivity.class);
                            intent.putExtra("from", "main_more");
                            startActivity(intent);
                        } else {
                            // VIP-only entries (vip "1") for a user whose vipstate is not "1" go
                            // to VipIntroduceActivity with the entry type. When pop is "1", a
                            // dialog showing smg comes first.
                            if (!TextUtils.isEmpty(vo.getVip()) && "1".equals(vo.getVip()) && (TextUtils.isEmpty(BradaDexApplication.vipstate) || !BradaDexApplication.vipstate.equals("1"))) {
                                if (!TextUtils.isEmpty(vo.getPop()) && vo.getPop().equals("1")) {
                                    AlertDialog builder = new AlertDialog.Builder(activity).setTitle("提示").setMessage(vo.getSmg() + "")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    try {
                                                        Intent intent = new Intent(activity, VipIntroduceActivity.class);
                                                        intent.putExtra("type", Integer.parseInt(vo.getType()));
                                                        startActivity(intent);
                                                        dialogInterface.dismiss();
                                                    } catch (Exception ex) {
                                                    }
                                                }
                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            }).create();
                                    // requireNonNull throws if the dialog has no window; the
                                    // window type is set before show.
                                    Objects.requireNonNull(builder.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION);
                                    builder.show();
                                } else {
                                    try {
                                        Intent intent = new Intent(activity, VipIntroduceActivity.class);
                                        intent.putExtra("type", Integer.parseInt(vo.getType()));
                                        startActivity(intent);
                                    } catch (Exception ignored) {
                                    }
                                }
                            } else {
                                try {
                                    switch (Integer.parseInt(vo.getType())) {
                                        // Cases 901 to 908 each post 16 and then action 13 with
                                        // vo.getDetail().
                                        case 901:
                                            CarfiltRefreshVO carfiltRefreshVO1 = new CarfiltRefreshVO();
                                            carfiltRefreshVO1.setBigType(vo.getDetail());
                                            EventBusSkip.postEvent(16);
                                            new EventBusSkip<String>(13, vo.getDetail()).postevent();
                                            break;
                                        case 902:
                                            CarfiltRefreshVO carfiltRefreshVO2 = new CarfiltRefreshVO();
                                            carfiltRefreshVO2.setPaifang(vo.getDetail());
                                            EventBusSkip.postEvent(16);
                                            new EventBusSkip<String>(13, vo.getDetail()).postevent();
                                            break;
                                        case 903:
                                            CarfiltRefreshVO carfiltRefreshVO3 = new CarfiltRefreshVO();
                                            carfiltRefreshVO3.setLicheng(vo.getDetail());
                                            EventBusSkip.postEvent(16);
                                            new EventBusSkip<String>(13, vo.getDetail()).postevent();
                                            break;
                                        case 904:
                                            CarfiltRefreshVO carfiltRefreshVO4 = new CarfiltRefreshVO();
                                            carfiltRefreshVO4.setKucunshijian(vo.getDetail());
                                            EventBusSkip.postEvent(16);
                                            new EventBusSkip<String>(13, vo.getDetail()).postevent();
                                            break;
                                        case 905:
                                            CarfiltRefreshVO carfiltRefreshVO5 = new CarfiltRefreshVO();
                                            carfiltRefreshVO5.setYanse(vo.getDetail());
                                            EventBusSkip.postEvent(16);
                                            new EventBusSkip<String>(13, vo.getDetail()).postevent();
                                            break;
                                        case 906:
                                            CarfiltRefreshVO carfiltRefreshVO6 = new CarfiltRefreshVO();
                                            carfiltRefreshVO6.setBiansuxiang(vo.getDetail());
                                            EventBusSkip.postEvent(16);
                                            new EventBusSkip<String>(13, vo.getDetail()).postevent();
                                            break;
                                        case 907:
                                            CarfiltRefreshVO carfiltRefreshVO7 = new CarfiltRefreshVO();
                                            carfiltRefreshVO7.setFS(vo.getDetail());
                                            EventBusSkip.postEvent(16);
                                            new EventBusSkip<String>(13, vo.getDetail()).postevent();
                                            break;
                                        case 908:
                                            CarfiltRefreshVO carfiltRefreshVO8 = new CarfiltRefreshVO();
                                            carfiltRefreshVO8.setPinpai(vo.getDetail());
                                            EventBusSkip.postEvent(16);
                                            new EventBusSkip<String>(13, vo.getDetail()).postevent();
                                            break;
                                        case 909:
                                            CarfiltRefreshVO carfiltRefreshVO9 = new CarfiltRefreshVO();
                                            carfiltRefreshVO9.setJiage(vo.getDetail());
                                            EventBusSkip.postEvent(16);
                                            // 909 and 911 post the detail under actions 101 and
                                            // 100 instead of 13.
                                            new EventBusSkip<String>(101, vo.getDetail()).postevent();
                                            break;
                                        case 911:
                                            CarfiltRefreshVO carfiltRefreshVO10 = new CarfiltRefreshVO();
                                            carfiltRefreshVO10.setCheling(vo.getDetail());
                                            EventBusSkip.postEvent(16);
                                            new EventBusSkip<String>(100, vo.getDetail()).postevent();
                                            break;
                                        // Cases 912 to 915 require isVip; non-members go to a VIP
                                        // page and return. Members post 17 and then 19, 20, 22 or
                                        // 21 respectively.
                                        case 912:
                                            if (!isVip()) {
                                                BaseActivity2.census(912);
                                                Intent intent = new Intent();
                                                intent.setClass(activity, MyVipReactActivity.class);
                                                intent.putExtra("from", "912");
                                                intent.putExtra("typepage", "1021");
                                                startActivity(intent);
                                                return;
                                            }
                                            EventBusSkip.postEvent(17);
                                            EventBusSkip.postEvent(19);
                                            break;
                                        case 913:
                                            if (!isVip()) {
                                                Intent intent = new Intent(activity, VipIntroduceActivity.class);
                                                BaseActivity2.census(913);
                                                intent.putExtra("type", 913);
                                                startActivity(intent);
                                                return;
                                            }
                                            EventBusSkip.postEvent(17);
                                            EventBusSkip.postEvent(20);
                                            break;
                                        case 914:
                                            if (!isVip()) {
                                                Intent intent = new Intent(activity, VipIntroduceActivity.class);
                                                BaseActivity2.census(914);
                                                intent.putExtra("type", 914);
                                                startActivity(intent);
                                                return;
                                            }
                                            EventBusSkip.postEvent(17);
                                            EventBusSkip.postEvent(22);
                                            break;
                                        case 915:
                                            if (!isVip()) {
                                                Intent intent = new Intent(activity, VipIntroduceActivity.class);
                                                BaseActivity2.census(915);
                                                intent.putExtra("type", 915);
                                                startActivity(intent);
                                                return;
                                            }
                                            EventBusSkip.postEvent(17);
                                            EventBusSkip.postEvent(21);
                                            break;
                                        // 916 and 917 open NewFindPageCarsActivity, the first with
                                        // selectposition 2.
                                        case 916:
                                            Intent intent = new Intent(activity, NewFindPageCarsActivity.class);
                                            intent.putExtra("selectposition", 2);
                                            startActivity(intent);
                                            break;
                                        case 917:
                                            Intent intent917 = new Intent(activity, NewFindPageCarsActivity.class);
                                            startActivity(intent917);
                                            break;
                                        // Any other type posts 16 and then 102 with a
                                        // vehicleAreaModel built from project, param and detail,
                                        // but only when param is non-empty.
                                        default:
                                            if (!TextUtils.isEmpty(vo.getParam())) {
                                                vehicleAreaModel model = new vehicleAreaModel();
                                                model.setDes(vo.getProject());
                                                model.setParam(vo.getParam());
                                                model.setValue(vo.getDetail());
                                                EventBusSkip.postEvent(16);
                                                new EventBusSkip<vehicleAreaModel>(102, model).postevent();
                                            }
                                            break;
                                    }
                                } catch (Exception E) {
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
            }
            return view;
        }

        public class ViewHolder {
            public RelativeLayout brandlayout;
            public SimpleDraweeView logo;
            public TextView brand_name, tv_name;
            public RelativeLayout otherlayout;
        }
    }

    /**
     * Adapter for the service grid. A tap branches on the cell type. Cell i shows the buoy icon
     * from bgMapBean when its index text equals getBuoyIndex.
     */
    class MyGrideViewAdapter extends android.widget.BaseAdapter {
        private List<HotServiceVO> datas;

        public MyGrideViewAdapter(List<HotServiceVO> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                final HotServiceVO vo = datas.get(i);
                ViewHolder holder = null;
                if (view == null) {
                    holder = new ViewHolder();
                    view = LayoutInflater.from(activity).inflate(R.layout.item_serviceinfo, null, false);
                    holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                    holder.img_logo = (SimpleDraweeView) view.findViewById(R.id.img_logo);
                    holder.activitypic = (SimpleDraweeView) view.findViewById(R.id.activitypic);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types 0 to 8 each have a target, and each sends a guest to ToolLogin
                        // instead; types 5 and 8 attach login parameters. Type 3 calls census
                        // before the login check, while the others call it only after login. Any
                        // other type does nothing.
                        switch (vo.getType()) {
                            case 1:
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    Intent intent = new Intent(activity, ToolLogin.class);
                                    startActivity(intent);
                                } else {
                                    BaseActivity.census(73);
                                    Intent intent = new Intent();
                                    intent.setClass(activity, NewPagesThreeActivity.class);
                                    intent.putExtra("selectposition", 1);
                                    intent.putExtra("from", "73");
                                    startActivity(intent);
                                }
                                break;
                            case 0:
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, ToolLogin.class);
                                    startActivity(intent);
                                } else {
                                    BaseActivity.census(66);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("from", "66");
                                    CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[127]);
                                    params.setBundle(bundle);
                                    ActivityJumpUtil.commonJump(params);
                                }
                                break;
                            case 2:
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, ToolLogin.class);
                                    startActivity(intent);
                                } else {
                                    census(541);
                                    Intent intent = new Intent();
                                    intent.setClass(activity, NewPagesOneActivity.class);
                                    intent.putExtra("selectposition", 1);
                                    intent.putExtra("from", "69");
                                    startActivity(intent);
                                }
                                break;
                            case 3:
                                census(464);
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, ToolLogin.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, InsuranceSearchActivity.class);
                                    intent.putExtra("from", "464");
                                    startActivity(intent);
                                }
                                break;
                            case 4:
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, ToolLogin.class);
                                    startActivity(intent);
                                } else {
                                    //全部服务
                                    BaseActivity2.census("697");
                                    Intent intent = new Intent();
                                    intent.setClass(activity, AllFunctionActivity.class);
                                    intent.putExtra("from", "697");
                                    startActivity(intent);
                                }
                                break;
                            case 5:
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, ToolLogin.class);
                                    LoginParamsBean loginParamsBean = new LoginParamsBean();
                                    loginParamsBean.setJumpType(ActivityJumpUtil.jumpTypeArray[14]);
                                    loginParamsBean.setClickType("69");
                                    intent.putExtra("loginParams", loginParamsBean);
                                    startActivity(intent);
                                } else {
                                    BaseActivity.census(69);
                                    Intent intent = new Intent();
                                    intent.setClass(activity, NewPagesOneActivity.class);
                                    intent.putExtra("selectposition", 1);
                                    intent.putExtra("from", "69");
                                    startActivity(intent);
                                }
                                break;
                            case 6:
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, ToolLogin.class);
                                    startActivity(intent);
                                } else {
                                    BaseActivity.census(70);
                                    Intent intent = new Intent(activity, NewShangjiaMingluActivity.class);
                                    intent.putExtra("selectposition", 2);
                                    startActivity(intent);
                                }
                                break;
                            case 7:
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, ToolLogin.class);
                                    startActivity(intent);
                                } else {
                                    BaseActivity.census(68);
                                    Intent intent = new Intent();
                                    intent.setClass(activity, NewPagesOneActivity.class);
                                    intent.putExtra("selectposition", 0);
                                    intent.putExtra("from", "68");
                                    startActivity(intent);
                                }
                                break;
                            case 8:
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    Intent intent = new Intent();
                                    LoginParamsBean params = new LoginParamsBean();
                                    params.setJumpType(ActivityJumpUtil.jumpTypeArray[6]);
                                    intent.putExtra("loginParams", params);
                                    intent.setClass(activity, ToolLogin.class);
                                    startActivity(intent);
                                } else {
                                    BaseActivity.census(76);
                                    Intent intent = new Intent();
                                    intent.setClass(activity, NewPagesThreeActivity.class);
                                    intent.putExtra("selectposition", 2);
                                    intent.putExtra("from", "76");
                                    startActivity(intent);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                // A picture URL wins over the packaged icon resource.
                if (!TextUtils.isEmpty(vo.getPicurl()) && vo.getPicurl().length() > 0) {
                    Uri uri = Uri.parse(vo.getPicurl());
                    holder.img_logo.setImageURI(uri);

                } else {
                    holder.img_logo.setImageResource(vo.getResID());
                }
                holder.tv_name.setText(vo.getDescrible() + "");
                // Example: getBuoyIndex "2" with a non-empty toolIconBuoy badges the third cell.
                // Every other cell hides activitypic, so a reused view drops the badge.
                if (bgMapBean != null && !TextUtils.isEmpty(bgMapBean.getBuoyIndex()) && (i + "").equals(bgMapBean.getBuoyIndex())
                        && !TextUtils.isEmpty(bgMapBean.getToolIconBuoy())) {
                    Uri uri = Uri.parse(bgMapBean.getToolIconBuoy());
                    holder.activitypic.setImageURI(uri);
                    holder.activitypic.setVisibility(View.VISIBLE);
                } else {
                    holder.activitypic.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            return view;
        }

        public class ViewHolder {
            public TextView tv_name;
            public SimpleDraweeView img_logo, activitypic;
        }
    }

    /**
     * 基础服务适配器
     */
    private class HotServiceAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private ArrayList datas;

        public HotServiceAdapter(ArrayList datas) {
            this.datas = datas;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated against container without attaching, so its layout params fit the pager.
            // addView happens only if the grid setup succeeds, but the view is returned either
            // way.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_hotservice, container, false);
            GridView gridView;
            try {
                gridView = (MyGridView) view.findViewById(R.id.gridView);
                gridView.setAdapter(new MyGrideViewAdapter(datas));
                container.addView(view);
            } catch (Exception e) {
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // It casts without a type check, so object must be the view that instantiateItem
            // returned.
            container.removeView((View) object);
        }
    }

}
