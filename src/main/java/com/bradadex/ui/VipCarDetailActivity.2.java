package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CarDeitail4sCarListAdapter;
import com.bradadex.adapter.ContrastCarListAdapter;
import com.bradadex.adapter.VipCarDetailPersonCarListAdapter;
import com.bradadex.adapter.VipCarDetailRecommendCarListAdapter;
import com.bradadex.adapter.VipCarTabListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarPicShowInfoBean;
import com.bradadex.model.CarSells;
import com.bradadex.model.ConstrastCarListBean;
import com.bradadex.model.KeyValueBean;
import com.bradadex.util.SPUtils;
import com.bradadex.view.DetailScrollView;
import com.bradadex.view.DetailViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Car detail screen whose toolbar and section tabs fade in as the page scrolls. Tapping a tab
 * jumps to its section, and scrolling past a section selects its tab.
 */
public class VipCarDetailActivity extends BaseActivity2 implements DetailScrollView.OnMyScrollChangeListener {

    private CarDeitail4sCarListAdapter car4sListAdapter;
    private VipCarDetailRecommendCarListAdapter recommendCarListAdapter;
    private VipCarDetailPersonCarListAdapter personCarListAdapter;
    private ContrastCarListAdapter contrastCarListAdapter;
    private VipCarTabListAdapter tabListAdapter;

    FrameLayout fl_car_pic;
    DetailViewPager viewPager;
    TextView tv_toolbar_title;
    RelativeLayout toolbar;
    RelativeLayout imglayout;
    RecyclerView rv_tabs;
    DetailScrollView scrollview;
    LinearLayout llHeaderParent;

    LinearLayout llTwo;
    LinearLayout llThree;
    LinearLayout llFour;
    LinearLayout llFive;
    LinearLayout llOne;
    LinearLayout llOtherInfo;

    RecyclerView rvPersonalCar;
    RecyclerView rvRecommendCar;
    RecyclerView rv4sCar;
    RecyclerView rvCarContrast;

    /**
     * 用于判断是否显示回访评价弹窗
     */
    private boolean isShowCall = false;
    private List<CarSells> carsellList = new ArrayList<CarSells>();
    private boolean hotcar;
    private boolean personalcar;
    private String imageUrl;
    private String loginName;
    private String carId;
    private String clickCarIds;

    /**
     * 车源详情信息
     */
    private CarDetailModel cardetailmodel;
    private CarDetailVO carDetailVO;
    private String carTitleStr;

    private List<CarDetailVO.PersonalCarListBean> personCarList = new ArrayList<>();
    private List<CarDetailVO.RecomendcarsBean> recomendcarsBeanList = new ArrayList<>();
    private List<CarDetailVO.PersonalCarListBean> car4sList = new ArrayList<>();

    /**
     * 判断打电话后是否显示评价窗口
     */
    private boolean isCall = false;

    /**
     * 点击下次再说按钮，修改此参数用来判断以后是否显示评价弹窗
     */
    private int nextClickCount = 0;
    private List<KeyValueBean> tabList = new ArrayList<>();
    private List<ConstrastCarListBean.CarListBean> contrastCarList = new ArrayList<>();

    /**
     * Records this car as visited, sizes the picture header, hooks up the toolbar fade and sets up
     * the four car lists. Every list opens NewCarDetailActivity2 with the tapped car's id.
     */
    private void initViews() {

        // The visited ids are kept as one string, each id followed by a comma, for example "5,7,".
        // Opening car 9 for the first time turns it into "5,7,9," and sets isShowCall. A car
        // already in the string leaves it unchanged and sets isShowCall to false.
        clickCarIds = SPUtils.getString(VipCarDetailActivity.this,
                "clicked_carids");
        if (TextUtils.isEmpty(clickCarIds)) {
            isShowCall = true;
            SPUtils.putString(VipCarDetailActivity.this, "clicked_carids",
                    carId + ",");
        } else if (clickCarIds.contains(carId + ",")) {
            isShowCall = false;
        } else {
            isShowCall = true;
            SPUtils.putString(VipCarDetailActivity.this, "clicked_carids",
                    clickCarIds + carId + ",");
        }

        Rect rectgle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The picture area is three quarters as tall as the screen is wide, so a 1080 px wide
        // screen gives an 810 px tall header. The pager and its frame get the same size.
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(size.x, (int) (size.x * 0.75)));
        fl_car_pic.setLayoutParams(new LinearLayout.LayoutParams(size.x, (int) (size.x * 0.75)));
        // The header's measured height minus the top of the visible window frame is the offset the
        // scroll view works from.
        scrollview.setViewPager(viewPager, getMeasureHeight(llHeaderParent) - rectgle.top);

        scrollview.setOnScrollChangedColorListener(new DetailScrollView.OnScrollChangedColorListener() {
            @Override
            public void onChanged(float percentage) {
                // Tabs and title show only once percentage goes above 0.1 and hide again only at
                // exactly 0. Between those values the visibility set last stays as it is.
                if (percentage == 0f) {
                    rv_tabs.setVisibility(View.INVISIBLE);
                    tv_toolbar_title.setVisibility(View.GONE);
                    imglayout.setVisibility(View.VISIBLE);
                }
                if (percentage > 0.1) {
                    rv_tabs.setVisibility(View.VISIBLE);
                    tv_toolbar_title.setVisibility(View.VISIBLE);
                    imglayout.setVisibility(View.GONE);
                }
                // Anything above 0.9 counts as 1.0, so the toolbar and tabs are fully opaque a
                // little before the fade would end.
                int toolbarColor = getAlphaColor(percentage > 0.9f ? 1.0f : percentage, 0);
                int tabColor = getAlphaColor(percentage > 0.9f ? 1.0f : percentage, 1);
                toolbar.setBackgroundDrawable(new ColorDrawable(toolbarColor));
                rv_tabs.setBackgroundDrawable(new ColorDrawable(tabColor));
                rv_tabs.setAlpha(255 * (percentage > 0.9f ? 1.0f : percentage));
                setButtonTextColor(percentage);
            }

            @Override
            public void onChangedSecondColor(float percentage) {
            }

            @Override
            public void onChangedFirstColor(float percentage) {
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCarContrast.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, this list moves with the outer scroll view and does not
        // scroll on its own.
        rvCarContrast.setNestedScrollingEnabled(false);
        contrastCarListAdapter = new ContrastCarListAdapter(VipCarDetailActivity.this, contrastCarList);
        rvCarContrast.setAdapter(contrastCarListAdapter);
        contrastCarListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @SuppressWarnings("static-access")
            public void onItemClick(View itemView, int position) {
                Intent newCarDetailIntent = new Intent(VipCarDetailActivity.this, NewCarDetailActivity2.class);
                newCarDetailIntent.putExtra(
                        "carid", "" + contrastCarList.get(position).getId());
                startActivity(newCarDetailIntent);

            }

        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvPersonalCar.setLayoutManager(gridLayoutManager);
        rvPersonalCar.setNestedScrollingEnabled(false);
        personCarListAdapter = new VipCarDetailPersonCarListAdapter(VipCarDetailActivity.this, personCarList);
        rvPersonalCar.setAdapter(personCarListAdapter);
        personCarListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @SuppressWarnings("static-access")
            public void onItemClick(View itemView, int position) {
                Intent newCarDetailIntent = new Intent(VipCarDetailActivity.this, NewCarDetailActivity2.class);
                newCarDetailIntent.putExtra(
                        "carid", "" + personCarList.get(position).getId());

                // The statistic code pads the position to two digits: position 3 gives "023503"
                // and position 12 gives "023512".
                if (position < 10) {
                    newCarDetailIntent.putExtra(
                            "statistic", "0235" + "0" + position);
                } else {
                    newCarDetailIntent.putExtra(
                            "statistic", "0235" + position);
                }

                census(644);

                newCarDetailIntent.putExtra(
                        "brandFullName", "" + personCarList.get(position).getFilteDateRow1());
                startActivity(newCarDetailIntent);

            }

        });

        GridLayoutManager recommendLayoutManager = new GridLayoutManager(this, 2);
        rvRecommendCar.setLayoutManager(recommendLayoutManager);
        rvRecommendCar.setNestedScrollingEnabled(false);
        recommendCarListAdapter = new VipCarDetailRecommendCarListAdapter(VipCarDetailActivity.this, recomendcarsBeanList);
        rvRecommendCar.setAdapter(recommendCarListAdapter);
        recommendCarListAdapter.setOnItemClickListener(new
                                                               BaseRecyclerAdapter.OnItemClickListener() {
                                                                   @SuppressWarnings("static-access")
                                                                   public void onItemClick(View itemView, int position) {
                                                                       census(18);
                                                                       Intent newCarDetailIntent = new Intent(
                                                                               VipCarDetailActivity.this,
                                                                               NewCarDetailActivity2.class);
                                                                       newCarDetailIntent.putExtra(
                                                                               "carid", "" + recomendcarsBeanList.get(position).getId());

                                                                       if (position < 10) {
                                                                           newCarDetailIntent.putExtra(
                                                                                   "statistic", "0218" + "0" + position);
                                                                       } else {
                                                                           newCarDetailIntent.putExtra(
                                                                                   "statistic", "0218" + position);
                                                                       }
                                                                       String brandFullName = recomendcarsBeanList.get(position).getUsedate()
                                                                               + " " + recomendcarsBeanList.get(position).getTitle();
                                                                       newCarDetailIntent.putExtra(
                                                                               "brandFullName", "" + brandFullName);
                                                                       startActivity(newCarDetailIntent);
                                                                   }

                                                               });

        // This grid never scrolls by itself, so the whole page scrolls together in the outer
        // scroll view.
        GridLayoutManager carDeitail4sCarLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                //不让RecyclerView滚动
                return false;
            }
        };
        rv4sCar.setLayoutManager(carDeitail4sCarLayoutManager);
        rv4sCar.setNestedScrollingEnabled(false);
        car4sListAdapter = new CarDeitail4sCarListAdapter(VipCarDetailActivity.this, car4sList);
        rv4sCar.setAdapter(car4sListAdapter);
        car4sListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @SuppressWarnings("static-access")
            public void onItemClick(View itemView, int position) {
                Intent newCarDetailIntent = new Intent(VipCarDetailActivity.this, NewCarDetailActivity2.class);
                newCarDetailIntent.putExtra(
                        "carid", "" + car4sList.get(position).getId());

                if (position < 10) {
                    newCarDetailIntent.putExtra(
                            "statistic", "0218" + "0" + position);
                } else {
                    newCarDetailIntent.putExtra(
                            "statistic", "0218" + position);
                }

                startActivity(newCarDetailIntent);

            }

        });
    }

    /**
     * Rebuilds the tabs on every call. The first tab is always present, and the others follow in
     * the order of their sections on screen.
     */
    private void initScrollview() {
        tabList.clear();
        // distanceList runs in parallel with tabList: entry i is the scroll offset for tab i. The
        // two lists must be appended in the same order, because the scroll view and selectTabs
        // share that index.
        ArrayList<Integer> distanceList = new ArrayList<>();
        distanceList.add(0);
        tabList.add(new KeyValueBean("详情", true));

        if (llTwo.getVisibility() == View.VISIBLE) {
            // Each offset adds up the heights of the sections above it and subtracts the pinned
            // header height. A section that is not VISIBLE adds 0 through the getXxxHeight
            // helpers, so the later offsets move up with it.
            int distance = getMeasureHeight(llOne) - getMeasureHeight(llHeaderParent) - this.getResources().getDimensionPixelSize(R.dimen.y165);
            distanceList.add(distance);
            tabList.add(new KeyValueBean("对比", false));
        }

        if (llThree.getVisibility() == View.VISIBLE) {
            int distance = getMeasureHeight(llOne) + getTwoHeight() + getMeasureHeight(llOtherInfo) - getMeasureHeight(llHeaderParent);
            distanceList.add(distance);
            tabList.add(new KeyValueBean("个人", false));
        }

        if (llFour.getVisibility() == View.VISIBLE) {
            int distance = getMeasureHeight(llOne) + getTwoHeight() + getThreeHeight() + getMeasureHeight(llOtherInfo) - getMeasureHeight(llHeaderParent);
            distanceList.add(distance);
            tabList.add(new KeyValueBean("4S", false));
        }

        if (llFive.getVisibility() == View.VISIBLE) {
            int distance = getMeasureHeight(llOne) + getTwoHeight() + getThreeHeight() + getFourHeight() + getMeasureHeight(llOtherInfo) - getMeasureHeight(llHeaderParent);
            distanceList.add(distance);
            tabList.add(new KeyValueBean("推荐", false));
        }

        // The span count equals the number of tabs, so all tabs fit in one row of equal cells. The
        // count is at least 1 because the first tab is always added.
        GridLayoutManager layoutManager = new GridLayoutManager(this, tabList.size());
        rv_tabs.setLayoutManager(layoutManager);
        tabListAdapter = new VipCarTabListAdapter(VipCarDetailActivity.this, tabList);
        tabListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                scrollview.setPosition(position);
                selectTabs(position);
            }
        });
        rv_tabs.setAdapter(tabListAdapter);
        tabListAdapter.notifyDataSetChanged();

        scrollview.setArrayDistance(distanceList);
        scrollview.setOnSelectedIndicateChangedListener(new DetailScrollView.OnSelectedIndicateChangedListener() {
            @Override
            public void onSelectedChanged(int position) {
                selectTabs(position);
            }
        });
        scrollview.setOnMyScrollChangeListener(this);
    }

    /**
     * Counts the section's height only while it is VISIBLE. Otherwise it returns 0, so the offsets
     * of the sections below leave it out.
     */
    private int getTwoHeight() {
        if (llTwo.getVisibility() == View.VISIBLE) {
            return getMeasureHeight(llTwo);
        }

        return 0;
    }

    private int getThreeHeight() {
        if (llThree.getVisibility() == View.VISIBLE) {
            return getMeasureHeight(llThree);
        }

        return 0;
    }

    private int getFourHeight() {
        if (llFour.getVisibility() == View.VISIBLE) {
            return getMeasureHeight(llFour);
        }

        return 0;
    }

    /**
     * 滑动过程中切换选中状态
     *
     * @param index
     */
    private void selectTabs(int index) {
        // Exactly one tab is selected after this call. index must be within tabList, or get
        // throws.
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).setSelect(false);
        }
        tabList.get(index).setSelect(true);
        tabListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Checked on every resume, so the rating dialog appears when the user comes back to this
        // screen after isCall was set.
        showCallDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus, so events are no longer delivered to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 详情轮播图的点击事件监听器
     *
     * @param skip
     */
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void picClickListener(EventBusSkip<Integer> skip) {
        if (skip != null) {
            // Only action 46 opens the picture viewer. Every other action is ignored.
            if (skip.action == 46) {
                // Any exception in here, such as detail data not loaded yet or a null skip.data
                // during unboxing, is caught and ignored, so the tap then does nothing.
                try {
                    // 点击具体的轮播图
                    int currentPosition = skip.data;
                    Intent intent = new Intent();
                    intent.setClass(VipCarDetailActivity.this,
                            CarDetailPicShowActivity.class);

                    // Only the first picture can start on the video, and only when a video URL
                    // exists and is not "未知".
                    if (currentPosition == 0) {
                        if (!TextUtils.isEmpty(carDetailVO.getCar().getVideoUrl())
                                && !"未知".equals(carDetailVO.getCar().getVideoUrl())) {
                            intent.putExtra("showPicOrVideo", "1");
                        } else {
                            intent.putExtra("showPicOrVideo", "0");
                        }
                    } else {
                        intent.putExtra("showPicOrVideo", "0");
                    }

                    // flag is "2" when the car has a usable video and "0" otherwise, using the
                    // same test as above.
                    if (!TextUtils.isEmpty(carDetailVO.getCar().getVideoUrl())
                            && !"未知".equals(carDetailVO.getCar().getVideoUrl())) {
                        intent.putExtra("flag", "2");
                    } else {
                        intent.putExtra("flag", "0");
                    }
                    intent.putExtra("currentPosition", currentPosition);
                    intent.putStringArrayListExtra("picList",
                            carDetailVO.getCar().getBiggerpiclist());
                    intent.putExtra("videoUrl", carDetailVO.getCar()
                            .getVideoUrl());
                    intent.putExtra("videoSize", carDetailVO.getCar()
                            .getVideoSize());
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("sellList",
                            (Serializable) carsellList);

                    CarPicShowInfoBean carPicShowInfoBean = new CarPicShowInfoBean();
                    carPicShowInfoBean.setImageUrl(imageUrl);
                    carPicShowInfoBean.setCarDetailModel(cardetailmodel);
                    carPicShowInfoBean.setUserBean(carDetailVO.getUser());
                    carPicShowInfoBean.setCarId(carId);
                    carPicShowInfoBean.setShareInfo(carDetailVO.getShare());
                    carPicShowInfoBean.setShortAreaName(carDetailVO.getCar()
                            .getShortAreaName());
                    carPicShowInfoBean.setAreaname(carDetailVO.getUser()
                            .getAreaName());
                    carPicShowInfoBean.setHotcar(hotcar);
                    carPicShowInfoBean.setPersonalcar(personalcar);
                    carPicShowInfoBean.setState(cardetailmodel.getState());
                    carPicShowInfoBean.setOpened(isVip());
                    carPicShowInfoBean.setPhoneNumber(carDetailVO.getUser()
                            .getMobliePhone());
                    carPicShowInfoBean.setWholesalePrice(carDetailVO.getCar()
                            .getPfPrice());
                    carPicShowInfoBean.setNewCarPrice(carDetailVO.getCar()
                            .getNewCarPrice());
                    carPicShowInfoBean.setRetailPrice(carDetailVO.getCar()
                            .getPrice());
                    carPicShowInfoBean.setBuyReferencePrice(carDetailVO.getCar().getAssessPrice());
                    carPicShowInfoBean.setCarTitle(carTitleStr);
                    carPicShowInfoBean.setIsfavorite(carDetailVO.getIsfavorite());
                    carPicShowInfoBean.setYear(carDetailVO.getCar().getYear());
                    carPicShowInfoBean.setBrandFullName(carDetailVO.getCar().getBrandFullName());
                    carPicShowInfoBean.setFirstSmallPic(carDetailVO.getCar().getFirstSmallPic());
                    carPicShowInfoBean.setPersonCar(carDetailVO.getCar().getPersonCar());
                    mBundle.putSerializable("carInfo", carPicShowInfoBean);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                } catch (Exception e) {

                }
            } else {
                switch (skip.action) {
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 显示弹窗
     */
    private void showCallDialog() {
        if (isCall) {
            // The flag is cleared before the dialog is built, so each time it is set the dialog
            // shows at most once.
            isCall = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("对商家服务是否满意？提交您对本次电话沟通的评价！");
            builder.setPositiveButton("去评价",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // With an empty carId, the "去评价" button closes the dialog without
                            // opening the rating screen.
                            if (!TextUtils.isEmpty(carId)) {
                                Intent intent = new Intent();
                                intent.setClass(VipCarDetailActivity.this,
                                        PublishEvaluateActivity.class);
                                intent.putExtra("userId", carDetailVO.getUser().getId());
                                intent.putExtra("loginName", loginName);
                                startActivity(intent);
                            }
                        }
                    });
            builder.setNegativeButton("下次再说",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Every "下次再说" tap is saved under "nextClickCount", so the count
                            // survives after this activity closes.
                            nextClickCount++;
                            SPUtils.saveInt(VipCarDetailActivity.this,
                                    "nextClickCount", nextClickCount);
                        }
                    });
            builder.create().show();
        }
    }

}
