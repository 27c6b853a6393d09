package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.hx.ui.R;
import com.bradadex.adapter.CarDeitail4sCarListAdapter;
import com.bradadex.adapter.VipCarDetailPersonCarListAdapter;
import com.bradadex.adapter.VipCarDetailRecommendCarListAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarSells;
import com.bradadex.model.UserModel;
import com.bradadex.util.LogUtils;
import com.bradadex.view.DetailScrollView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen for a VIP car listing. initCarDetailInfo fills the views, the offer-price data and
 * the three car lists from one CarDetailVO, and scroll changes of DetailScrollView arrive through
 * OnMyScrollChangeListener.
 */
public class VipCarDetailActivity extends BaseActivity2 implements DetailScrollView.OnMyScrollChangeListener {

    private UserModel userModel;
    private CarDetailModel cardetailmodel;

    private List<CarSells> carsellList = new ArrayList<>();

    private boolean isAddFavorite;

    private String vinCode = "";

    private CarDetailVO carDetailVO;

    private String pfDes;
    private boolean isfankui;
    private boolean isHasConfig;
    private String imageUrl;

    private VipCarDetailPersonCarListAdapter personCarListAdapter;
    private VipCarDetailRecommendCarListAdapter recommendCarListAdapter;
    private CarDeitail4sCarListAdapter car4sListAdapter;

    private List<CarDetailVO.PersonalCarListBean> personCarList = new ArrayList<>();
    private List<CarDetailVO.RecomendcarsBean> recomendcarsBeanList = new ArrayList<>();
    private List<CarDetailVO.PersonalCarListBean> car4sList = new ArrayList<>();

    FrameLayout flContact;
    RelativeLayout rlPersonalCarNum;
    RelativeLayout rlRecommendCarNum;
    RelativeLayout rl4sCarNum;
    TextView tvPersonalCarNum;
    TextView tv4sCarNum;
    TextView tvRecommendCarNum;
    TextView tvContactNum;
    LinearLayout llThree;//放个人车个人车listview
    LinearLayout llFour;//放4s车个人车listview
    ImageView shoucangimg;//收藏图片
    TextView tvShoucang;
    TextView tv_car_tag;
    TextView tv_official_phone;//官方电话
    int time_dialog = 500;

    /**
     * Picks the seller whose mobile equals the car owner's mobile phone, falling back to the first
     * entry of carsellList. The offer screen opens only after initCarDetailInfo has built
     * cardetailmodel, and any exception is swallowed, so a failure does nothing visible.
     */
    private void startToOfferPrice() {
        try {
            if (carsellList != null && carsellList.size() > 0) {
                CarSells carSells = null;
                //需要判断userid
                for (int i = 0; i < carsellList.size(); i++) {
                    // Every entry is compared; the first match wins, so duplicate mobiles resolve
                    // to the earliest seller in the list.
                    if (carDetailVO != null && carDetailVO.getUser() != null && carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())) {
                        carSells = carsellList.get(i);
                        break;
                    }
                }
                if (carSells == null) {
                    carSells = carsellList.get(0);
                }
                if (carSells != null) {
                    if (cardetailmodel != null) {
                        Intent saleTicket = new Intent();
                        saleTicket.putExtra("carsell", carSells);
                        saleTicket.putExtra("type", "3");
                        saleTicket.putExtra("cardetailmodel", cardetailmodel);
                        saleTicket.setClass(this, OfferPriceActivity.class);
                        startActivity(saleTicket);
                    }

                }
            } else {
                // Reached only when carsellList is empty.
                Toast.makeText(VipCarDetailActivity.this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }

    }

    private void initCarDetailInfo(CarDetailVO carDetailVO) {
        try {
            // Keeps the default of 500 when the server time is missing or not an integer.
            time_dialog = Integer.parseInt(carDetailVO.getTime());
        } catch (Exception e) {
        }
        //官方电话
        tv_official_phone.setText(carDetailVO.getHotline400());
        // Uses the first large picture as the share image, else a fixed download image.
        if (carDetailVO.getCar().getBiggerpiclist().size() > 0) {
            imageUrl = (String) carDetailVO.getCar().getBiggerpiclist().get(0);
        } else {
            imageUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
        }
        //判断是否反馈过评估师
        String graspCar = carDetailVO.getGraspCar();
        // Only set to true here, never back to false, so a later call cannot clear it. isHasConfig
        // below behaves the same way.
        if ("1".equals(graspCar)) {
            isfankui = true;
        }
        //评估师评语
        pfDes = carDetailVO.getPfDes();
        //是否有配置
        if (!TextUtils.isEmpty(carDetailVO.getDetailConfDes())) {
            isHasConfig = true;
        }
        //判断是否需要车的标签
        if (TextUtils.isEmpty(carDetailVO.getVipCarDes())) {
            tv_car_tag.setVisibility(View.GONE);
        } else {
            tv_car_tag.setVisibility(View.VISIBLE);
            tv_car_tag.setText(carDetailVO.getVipCarDes());
        }
        cardetailmodel = new CarDetailModel();
        cardetailmodel.setPrice(carDetailVO.getCar().getPrice());
        // An empty car id maps to 0. Otherwise the id must parse as an int.
        if (TextUtils.isEmpty(carDetailVO.getCar().getCarId())) {
            cardetailmodel.setCarId(0);
        } else {
            cardetailmodel.setCarId(Integer.parseInt(carDetailVO.getCar().getCarId()));
        }

        cardetailmodel.setYear(carDetailVO.getCar().getYear());
        cardetailmodel.setBrandFullName(carDetailVO.getCar().getBrandFullName());
        cardetailmodel.setFirstSmallPic(carDetailVO.getCar().getFirstSmallPic());
        cardetailmodel.setJourney(carDetailVO.getCar().getJourney());
        cardetailmodel.setColor(carDetailVO.getCar().getColor());
        cardetailmodel.setCarAuto(carDetailVO.getCar().getCarAuto());
        cardetailmodel.setState(carDetailVO.getCar().getState());
        cardetailmodel.setBigPicList(carDetailVO.getCar().getBigPicList());
        cardetailmodel.setSerial(carDetailVO.getCar().getSerial());
        cardetailmodel.setShortAreaName(carDetailVO.getCar().getShortAreaName());
        cardetailmodel.setDischarge(carDetailVO.getCar().getDischarge());//设置排量
        cardetailmodel.setPublishDate(carDetailVO.getCar().getPublishDate());//设置发布日期
        cardetailmodel.setType(carDetailVO.getCar().getType());//设置车辆类型
        cardetailmodel.setVideoUrl(carDetailVO.getCar().getVideoUrl());// 视频url地址

        userModel = new UserModel();
        // Concatenating with "" turns a null field into the text "null" rather than an empty
        // string.
        userModel.setUserName(carDetailVO.getUser().getUserName() + "");
        userModel.setTellPhone(carDetailVO.getUser().getTellPhone() + "");
        userModel.setMobliePhone(carDetailVO.getUser().getMobliePhone() + "");

        userModel.setCoordinateX(carDetailVO.getUser().getCoordinateX() + "");
        userModel.setCoordinateY(carDetailVO.getUser().getCoordinateY() + "");
        userModel.setAreaName(carDetailVO.getUser().getAreaName() + "");
        userModel.setCompanyName(carDetailVO.getUser().getCompanyName() + "");
        userModel.setCompanyAddress(carDetailVO.getUser().getCompanyAddress() + "");
        userModel.setSignature(carDetailVO.getUser().getSignature() + "");
        userModel.setShortAreaName(carDetailVO.getCar().getShortAreaName() + "");
        userModel.setId(carDetailVO.getUser().getId() + "");
        userModel.setManagerId(carDetailVO.getUser().getManagerId() + "");
        userModel.setNoSaleCount(carDetailVO.getUser().getNoSaleCount() + "");//设置在售车源数量
        userModel.setVerifyState(carDetailVO.getUser().getVerifyState() + "");
        userModel.setCompanyPic(carDetailVO.getUser().getCompanyPic() + "");
        userModel.setHeadPic(carDetailVO.getUser().getHeadPic() + "");
        // A null credit value becomes 0. A non-numeric value throws out of this method.
        userModel.setCreditValue(carDetailVO.getUser().getCreditValue() == null ? 0 : Integer.parseInt(carDetailVO.getUser().getCreditValue()));// 设置信用值 默认为0
        userModel.setVipState(carDetailVO.getUser().getVipState() + "");
        userModel.setBusiness(carDetailVO.getUser().getBusiness() + "");//商家荣誉
        //判断是否已经收藏
        if ("1".equals(carDetailVO.getIsfavorite())) {
            isAddFavorite = true;
            shoucangimg.setImageResource(R.drawable.icon_collection_pre);
            tvShoucang.setText("已收藏");
            tvShoucang.setTextColor(Color.parseColor("#ff6600"));
        } else {
            isAddFavorite = false;
            shoucangimg.setImageResource(R.drawable.icon_collection);
            tvShoucang.setText("收藏");
            tvShoucang.setTextColor(Color.parseColor("#999999"));
        }

//判断是否有多个卖家
        if (carDetailVO.getManagerList() != null && carDetailVO.getManagerList().size() > 0) {
            carsellList.clear();
            carsellList.addAll(carDetailVO.getManagerList());
        }

        //顶部联系人动画
        if (!TextUtils.isEmpty(carDetailVO.getRequireUserNumDes())) {
            flContact.setVisibility(View.VISIBLE);
            tvContactNum.setText(carDetailVO.getRequireUserNumDes());
            AnimationSet animationSet = new AnimationSet(false);
            // Fades from opaque to transparent over 5000 ms.
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(5000);//设置动画持续时间
            animationSet.addAnimation(animation);
//给动画设置监听
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //在动画结束的时候把控件隐藏掉
                    flContact.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
//开始动画
            flContact.startAnimation(animationSet);
        } else {
            flContact.setVisibility(View.GONE);
        }
        // This must run after cardetailmodel and userModel are filled, because the init calls
        // below read them.
        CarDetailVO.CarBean carBean = carDetailVO.getCar();
        if (carBean != null) {
            vinCode = carBean.getLicense();
            setHistory(carBean);
            initCarPicInfo(carBean);//设置图片站位
            initCarTitlePrice(carBean);//设置标题和价格相关
            initCarInfo(carBean);//设置车辆参数
        }
        initPersonalCarList();//个人其他车源
        // These calls also run when carBean is null, so each must handle a null argument.
        initCarCondition(carBean);//描述
        initDownPrice(carBean);
        initSellerInfo();//卖家信息
        init4sCarList();
        initRecommendCarList();
        initScrollview();
    }

    private void initPersonalCarList() {
        // With no personal cars, llThree keeps whatever visibility it already has.
        if (carDetailVO.getPersonCarList() == null || carDetailVO.getPersonCarList().size() == 0) {
            return;
        }
        llThree.setVisibility(View.VISIBLE);
        // The list is refreshed only once the adapter exists. Before that, personCarList stays
        // unchanged.
        if (personCarListAdapter != null) {
            personCarList.clear();
            personCarList.addAll(carDetailVO.getPersonCarList());
            personCarListAdapter.notifyDataSetChanged();
        }
        if (TextUtils.isEmpty(carDetailVO.getPersonCarDes())) {
            rlPersonalCarNum.setVisibility(View.GONE);
        } else {
            rlPersonalCarNum.setVisibility(View.VISIBLE);
            tvPersonalCarNum.setText(carDetailVO.getPersonCarDes());

        }
        rlPersonalCarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(VipCarDetailActivity.this, MainTabActivity.class);
                i.putExtra("selectTab", "4");
                startActivity(i);
                // Opens the main tab "4", then posts event 17 with "4" so that tab can switch to
                // its sub-page. The 4S list posts "6" instead.
                EventBus.getDefault().post(new EventBusSkip(17, "4"));
            }
        });
    }

    private void init4sCarList() {
        // Unlike the personal list, the 4S section is hidden outright when there is nothing to
        // show.
        if (carDetailVO.getCar4SList() == null || carDetailVO.getCar4SList().size() <= 0) {
            llFour.setVisibility(View.GONE);
            return;
        }
        car4sList.clear();
        car4sList.addAll(carDetailVO.getCar4SList());
        // The adapter must already exist by the time this runs.
        car4sListAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(carDetailVO.getCar4SDes())) {
            rl4sCarNum.setVisibility(View.GONE);
        } else {
            rl4sCarNum.setVisibility(View.VISIBLE);
            tv4sCarNum.setText(carDetailVO.getCar4SDes());
        }
        rl4sCarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(VipCarDetailActivity.this, MainTabActivity.class);
                i.putExtra("selectTab", "4");
                startActivity(i);
                EventBus.getDefault().post(new EventBusSkip(17, "6"));
            }
        });
    }

    /**
     * 批发推荐list
     */
    private void initRecommendCarList() {
        // Logs 0 when the server sends no recommendation list.
        LogUtils.log("getRecomendcars-size=",(carDetailVO.getRecomendcars() == null ? 0 : carDetailVO.getRecomendcars().size())+"--");
        if (carDetailVO.getRecomendcars() == null || carDetailVO.getRecomendcars().size() <= 0) {
            return;
        }
        recomendcarsBeanList.clear();
        recomendcarsBeanList.addAll(carDetailVO.getRecomendcars());
        recommendCarListAdapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(carDetailVO.getWholesaleExpressDes())) {
            rlRecommendCarNum.setVisibility(View.GONE);
        } else {
            rlRecommendCarNum.setVisibility(View.VISIBLE);
            tvRecommendCarNum.setText(carDetailVO.getWholesaleExpressDes());
        }
        // Opens the main tab "4" without posting an EventBus event, so no sub-page is chosen.
        rlRecommendCarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(VipCarDetailActivity.this, MainTabActivity.class);
                i.putExtra("selectTab", "4");
                startActivity(i);
            }
        });
    }

}
