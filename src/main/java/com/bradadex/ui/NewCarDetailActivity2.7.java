package com.bradadex.ui;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.db.Browsing;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.model.BrowsingHistoryModel;
import com.bradadex.model.CarDeitalConditionBean;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailPersonalCarBean;
import com.bradadex.model.CarDetailPfCarBean;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarInfo2VO;
import com.bradadex.model.CarInfoVO;
import com.bradadex.model.CarSells;
import com.bradadex.model.CarShichangVO;
import com.bradadex.model.CarTongPinpaiVO;
import com.bradadex.model.CarTongjiaweiVO;
import com.bradadex.model.CarTuiJianVO;
import com.bradadex.model.CardetailPicVO;
import com.bradadex.model.FeedBackBean;
import com.bradadex.model.UserModel;
import com.bradadex.util.StringUtil;
import com.bradadex.view.XRecyclerView3;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewCarDetailActivity2 extends BaseActivity2 implements
        XRecyclerView3.LoadingListener {


    private UserModel userModel;


    private ArrayList mainData = new ArrayList();//主要数据
    private List<CarSells> carsellList = new ArrayList<>();//经理列表
    private String shareInfo;//分享内容
    private boolean guoqi, isAddFavorite;
    private BaseAdapter adapter;
    private FeedBackBean feedBackBean;
    private CardetailPicVO cardetailPicVO;
    private CarInfo2VO carInfo2VO;
    private CarShichangVO carShichangVO;
    private CarDetailPersonalCarBean personalCarBean;
    private CarTuiJianVO carTuiJianVO;
    private CarDeitalConditionBean conditionBean;
    private CarDetailModel cardetailmodel;
    LinearLayout llParent;
    EditText ed_info;
    FrameLayout fl_edit;
    FrameLayout fl_contact;
    SimpleDraweeView pic_car;
    ImageView shoucangimg;
    ImageView iv_cut_price;
    TextView tvAddDinyue;
    TextView tvShoucang;
    TextView tv_contact_num;
    TextView tv_open_vip;
    private CarSells bossInfo;
    private boolean isPersonalCar;


    /**
     * Fills the detail screen from one server response: rebuilds the row list handed to the
     * adapter, the bottom contact bar, the favourite state and the browsing-history entry. Any
     * exception is caught and ignored, so whatever was set before the throw stays on screen.
     */
    private void setResult(CarDetailVO result) {
        try {
            // isPersonalCar is only ever set to true here, never back to false, so a later call
            // cannot clear it.
            if (!TextUtils.isEmpty(result.getVipLable()) && (result.getVipLable().contains("个人车"))) {
                isPersonalCar = true;
            }
            shareInfo = result.getShare();
            // result.getUser() is dereferenced here, before the null check further down, so a
            // response without a user goes straight to the outer catch.
            if (!TextUtils.isEmpty(result.getUser().getTellPhone()) && (result.getUser().getTellPhone().contains("过期"))) {
                guoqi = true;
            } else {
                guoqi = false;
            }

            initToolBar();
            cardetailPicVO = new CardetailPicVO();
            // Both car and user are required; otherwise a toast is shown and the activity
            // finishes.
            if (result.getCar() != null && result.getUser() != null) {
                userModel = new UserModel();
                // Concatenating with "" turns a null field into the text "null", so later
                // TextUtils.isEmpty checks on these userModel fields treat a missing value as
                // present.
                userModel.setUserName(result.getUser().getUserName() + "");
                userModel.setTellPhone(result.getUser().getTellPhone() + "");
                userModel.setMobliePhone(result.getUser().getMobliePhone() + "");
                userModel.setCoordinateX(result.getUser().getCoordinateX() + "");
                userModel.setCoordinateY(result.getUser().getCoordinateY() + "");
                userModel.setAreaName(result.getUser().getAreaName() + "");
                userModel.setCompanyName(result.getUser().getCompanyName() + "");
                userModel.setCompanyAddress(result.getUser().getCompanyAddress() + "");
                userModel.setSignature(result.getUser().getSignature() + "");
                userModel.setShortAreaName(result.getCar().getShortAreaName() + "");
                userModel.setId(result.getUser().getId() + "");
                userModel.setManagerId(result.getUser().getManagerId() + "");
                userModel.setNoSaleCount(result.getUser().getNoSaleCount() + "");
                userModel.setVerifyState(result.getUser().getVerifyState() + "");
                userModel.setCompanyPic(result.getUser().getCompanyPic() + "");
                userModel.setHeadPic(result.getUser().getHeadPic() + "");
                // A null credit value becomes 0; a non-numeric one makes parseInt throw, which
                // ends the method in the outer catch.
                userModel.setCreditValue(result.getUser().getCreditValue() == null ? 0 : Integer.parseInt(result.getUser().getCreditValue()));
                userModel.setVipState(result.getUser().getVipState() + "");
                userModel.setBusiness(result.getUser().getBusiness() + "");

                //组织图片，有视频时第一张图重复一次
                ArrayList bigpiclist = new ArrayList<>();
                ArrayList biggerpiclist = new ArrayList<>();
                // A real video URL is one that is non-empty and not "未知". The two picture lists
                // get the same extra first entry so their indexes stay aligned, e.g. 3 pictures
                // plus a video give 4 entries in each list.
                if (!TextUtils.isEmpty(result.getCar().getVideoUrl()) && !"未知".equals(result.getCar().getVideoUrl())) {
                    if (result.getCar().getBigPicList() != null && result.getCar().getBigPicList().size() > 0) {
                        bigpiclist.add(result.getCar().getBigPicList().get(0));
                        // Assumes biggerpiclist has at least one entry whenever bigPicList does.
                        biggerpiclist.add(result.getCar().getBiggerpiclist().get(0));
                    }
                }
                bigpiclist.addAll(result.getCar().getBigPicList());
                biggerpiclist.addAll(result.getCar().getBiggerpiclist());
                cardetailPicVO.setBigPicList(bigpiclist);
                cardetailPicVO.setBiggerpiclist(biggerpiclist);
                cardetailPicVO.setClickOut(result.getCar().getClickOut());
                cardetailPicVO.setVipclickcount(result.getCar().getVipclickcount());//浏览次数
                cardetailPicVO.setStoreDays(result.getCar().getStoreDays());//开始库存时间
                cardetailPicVO.setShortAreaName(result.getCar().getShortAreaName());//车源地
                cardetailPicVO.setAreaname(result.getUser().getAreaName());//门店地址
                cardetailPicVO.setYear(result.getCar().getYear());
                cardetailPicVO.setBrandFullName(result.getCar().getBrandFullName());
                cardetailPicVO.setColor(result.getCar().getColor());
                cardetailPicVO.setCarAuto(result.getCar().getCarAuto());
                cardetailPicVO.setCartype(result.getCar().getCartype());
                cardetailPicVO.setUsePurpose(result.getCar().getUsePurpose());
                cardetailPicVO.setPfPrice(result.getCar().getPfPrice());
                cardetailPicVO.setPrice(result.getCar().getPrice());
                cardetailPicVO.setNewCarPrice(result.getCar().getNewCarPrice());
                cardetailPicVO.setAssessPrice(result.getCar().getAssessPrice());
                cardetailPicVO.setIsdownprice(result.getIsdownprice());
                //车源信息
                CarInfoVO carinfoVO = new CarInfoVO();
                carinfoVO.setBrandFullName(result.getCar().getBrandFullName());
                carinfoVO.setColor(result.getCar().getColor());
                carinfoVO.setDescrible(result.getCar().getDescrible());
                carinfoVO.setDischarge(result.getCar().getDischarge());
                carinfoVO.setPublishDate(result.getCar().getPublishDate());
                carinfoVO.setType(result.getCar().getType());
                carinfoVO.setJourney(result.getCar().getJourney());
                carinfoVO.setOilWear(result.getCar().getOilWear());
                carinfoVO.setTransfer(result.getCar().getTransfer());
                carinfoVO.setMorgage(result.getCar().getMorgage());

                carinfoVO.setInspectionYear(result.getCar().getInspectionYear());
                carinfoVO.setInspectionMonth(result.getCar().getInspectionMonth());
                carinfoVO.setInsuranceYear(result.getCar().getInsuranceYear());//保险
                carinfoVO.setInsuranceMonth(result.getCar().getInsuranceMonth());//保险
                carinfoVO.setLicense(result.getCar().getLicense());
                carinfoVO.setYear(result.getCar().getYear());
                carinfoVO.setUsePurpose(result.getCar().getUsePurpose());

                carinfoVO.setCarpailiang(result.getCarpailiang());
                carinfoVO.setDiscoverCarList(result.getDiscoverCarList());
                carinfoVO.setFjmapBean(result.getFjmap());

                carInfo2VO = new CarInfo2VO();
                carInfo2VO.setDescrible(result.getCar().getDescrible());//车源描述
                carInfo2VO.setUserType(result.getUser().getUserType());
                carInfo2VO.setBusiness(result.getBusiness());//所属行业
                carInfo2VO.setCompanyName(result.getUser().getCompanyName());//公司名字
                carInfo2VO.setCreditValue(result.getUser().getCreditValue());
                carInfo2VO.setHeadPic(result.getUser().getHeadPic());//头像
                carInfo2VO.setMarketingArticle(result.getUser().getMarketingArticle());//营销文章条数
                carInfo2VO.setNoSaleCount(result.getUser().getNoSaleCount());// 在售车源条数
                carInfo2VO.setShortAreaName(result.getCar().getShortAreaName());//门店所在省
                carInfo2VO.setCompanyAddress(result.getUser().getCompanyAddress());
                carInfo2VO.setVerifycompany(result.getVerifycompany());//是否验证
                carInfo2VO.setUserType(result.getUser().getUserType() + "");
                carInfo2VO.setIsdownprice(result.getIsdownprice());

                conditionBean = new CarDeitalConditionBean();
                conditionBean.setCarConditionList(result.getCarConditionList());
                conditionBean.setLicense(result.getCar().getLicense());
                //同品牌CarTongPinpaiVO 同价位CarTongjiaweiVO 重点推荐CarTuiJianVO
                CarTongPinpaiVO carTongPinpaiVO = new CarTongPinpaiVO();
                CarTongjiaweiVO carTongjiaweiVO = new CarTongjiaweiVO();
                carTongPinpaiVO.setSamebrandlist(result.getSamebrandlist());
                carTongjiaweiVO.setSamepricelist(result.getSamepricelist());
                //重点推荐
                carTuiJianVO = new CarTuiJianVO();
                carTuiJianVO.setRecomendcars(result.getRecomendcars());
                carTuiJianVO.setWholesaleExpressDes(result.getWholesaleExpressDes());
                //个人车
                personalCarBean = new CarDetailPersonalCarBean();
                if (result.getCar() != null) {
                    getPersonalCar(result.getCar().getSerial());
                }
                CarDetailPfCarBean pfCarBean = null;
                if (result.getPfCarList() != null && result.getPfCarList().size() > 0) {
                    pfCarBean = new CarDetailPfCarBean();
                    pfCarBean.setPfCarList(result.getPfCarList());
                }
                // The order of mainData is the order of rows in the adapter: the picture header
                // always comes first and feedBackBean always last.
                mainData.add(cardetailPicVO);
                // An exception in the branch below is ignored, and feedBackBean is still appended
                // and the adapter still receives the list.
                try {
                    // Three layouts: an expired listing (guoqi) shows same-brand and same-price
                    // lists with the subscribe button; a personal car viewed without VIP state "1"
                    // shows only the basic info and the open-VIP prompt; every other case shows
                    // the full set of rows with the contact bar.
                    if (!guoqi) {
                        //加入主要数据列表
                        if (isPersonalCar && !"1".equals(BradaDexApplication.vipstate)) {
                            //是个人车 且没有开通会员
                            mainData.add(carinfoVO);
                            llParent.setVisibility(View.GONE);
                            tvAddDinyue.setVisibility(View.GONE);
                            tv_open_vip.setVisibility(View.VISIBLE);
                        } else {
                            mainData.add(carinfoVO);
                            mainData.add(conditionBean);//车况检查和维保记录
                            mainData.add(carInfo2VO);//车源信息
                            mainData.add(carShichangVO);//市场对比
                            if (pfCarBean != null) {
                                mainData.add(pfCarBean);
                            }
                            mainData.add(personalCarBean);//个人车
                            mainData.add(carTuiJianVO);//推荐列表
                            llParent.setVisibility(View.VISIBLE);
                            tvAddDinyue.setVisibility(View.GONE);
                        }
                    } else {
                        mainData.add(carinfoVO);
                        mainData.add(carTongPinpaiVO);
                        mainData.add(carTongjiaweiVO);
                        mainData.add(carTuiJianVO);//推荐列表
                        llParent.setVisibility(View.GONE);
                        tvAddDinyue.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
                // mainData is appended to and never cleared here, so each call adds another full
                // set of rows.
                mainData.add(feedBackBean);//反馈需求
                adapter.setData(mainData);
                //底部联系车主的布局
                cardetailmodel = new CarDetailModel();
                cardetailmodel.setPrice(result.getCar().getPrice());
                // An empty car id is stored as 0; a non-numeric one makes parseInt throw into the
                // outer catch.
                if (TextUtils.isEmpty(result.getCar().getCarId())) {
                    cardetailmodel.setCarId(0);
                } else {
                    cardetailmodel.setCarId(Integer.parseInt(result.getCar().getCarId()));
                }
                cardetailmodel.setYear(result.getCar().getYear());
                cardetailmodel.setBrandFullName(result.getCar().getBrandFullName());
                cardetailmodel.setFirstSmallPic(result.getCar().getFirstSmallPic());
                cardetailmodel.setJourney(result.getCar().getJourney());
                cardetailmodel.setColor(result.getCar().getColor());
                cardetailmodel.setCarAuto(result.getCar().getCarAuto());
                cardetailmodel.setState(result.getCar().getState());
                cardetailmodel.setBigPicList(result.getCar().getBigPicList());
                cardetailmodel.setSerial(result.getCar().getSerial());
                cardetailmodel.setShortAreaName(result.getCar().getShortAreaName());

                cardetailmodel.setDischarge(result.getCar().getDischarge());
                cardetailmodel.setPublishDate(result.getCar().getPublishDate());
                cardetailmodel.setType(result.getCar().getType());

                cardetailmodel.setVideoUrl(result.getCar().getVideoUrl());

                // The text is plain concatenation with no separators, e.g. year "2015" and brand
                // "X" give "2015X" followed by colour and gearbox.
                ed_info.setText(cardetailmodel.getYear() + cardetailmodel.getBrandFullName() +
                        cardetailmodel.getColor() + cardetailmodel.getCarAuto());

                // A null picture URL becomes the Uri text "null".
                Uri uri = Uri.parse(cardetailmodel.getFirstSmallPic() + "");
                pic_car.setImageURI(uri);
                fl_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ed_info.setEnabled(true);
                        ed_info.setFocusable(true);
                        ed_info.setSelection(ed_info.getText().length());
                    }
                });
                // Only the exact value "1" counts as already favourited; anything else, including
                // empty, shows the normal state.
                if (!TextUtils.isEmpty(result.getIsfavorite()) && result.getIsfavorite().equals("1")) {//是否已经收藏了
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
                // Must be assigned before setHistory, which reads carsellList, cardetailmodel and
                // userModel.
                carsellList = result.getManagerList();
                setHistory();
                // The hint is shown at full opacity and fades to 0 over 5000 ms, and the view is
                // set to GONE when the fade ends.
                if (!TextUtils.isEmpty(result.getRequireUserNumDes())) {
                    fl_contact.setVisibility(View.VISIBLE);
                    tv_contact_num.setText(result.getRequireUserNumDes());
                    AnimationSet animationSet = new AnimationSet(false);
                    Animation alpha = new AlphaAnimation(1, 0);
                    alpha.setDuration(5000);
                    animationSet.addAnimation(alpha);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            fl_contact.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    fl_contact.startAnimation(animationSet);
                } else {
                    fl_contact.setVisibility(View.GONE);
                }
                // Looks for the first manager whose post is "1". i becomes -1 when none matches,
                // and the cut-price icon is shown only when one is found.
                if (result.getManagerList() != null && result.getManagerList().size() != 0) {
                    int i = 0;
                    while (true) {
                        if (i >= result.getManagerList().size()) {
                            i = -1;
                            break;
                        }
                        if ("1".equals(result.getManagerList().get(i).getPost())) {
                            // bossInfo is only assigned on a match, so a previous value remains if
                            // none matches.
                            bossInfo = result.getManagerList().get(i);
                            break;
                        }
                        i++;
                    }
                    if (i == -1) {
                        iv_cut_price.setVisibility(View.GONE);
                    } else {
                        iv_cut_price.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_cut_price.setVisibility(View.GONE);
                }
            } else {
                showToast("数据初始化失败", 1);
                finish();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Saves one browsing-history entry for the current car. Requires cardetailmodel and userModel
     * to be set, so it is only called after both are built in setResult.
     */
    private void setHistory() {
        BrowsingHistoryModel browsinghistorymodel = new BrowsingHistoryModel();
        browsinghistorymodel.setCarId(cardetailmodel.getCarId() + "");//车ID
        browsinghistorymodel.setPrice(cardetailmodel.getPrice() + "");//价格
        browsinghistorymodel.setBrandName(cardetailmodel.getBrandFullName() + "");//品牌类型
        browsinghistorymodel.setYear(cardetailmodel.getYear() + "");//年份
        browsinghistorymodel.setCreditValue(userModel.getCreditValue() + "");//诚信度
        browsinghistorymodel.setJourney(cardetailmodel.getJourney() + "");//表显里程
        // A missing or empty area name is stored as "暂无".
        if (userModel.getAreaName() == null || userModel.getAreaName().equals("")) {
            browsinghistorymodel.setAreaName("暂无");
        } else {
            browsinghistorymodel.setAreaName(userModel.getAreaName());
        }
        browsinghistorymodel.setPublishDate(cardetailmodel.getPublishDate() + "");
        browsinghistorymodel.setFirstSmallPic(cardetailmodel.getFirstSmallPic() + "");
        if (StringUtil.getNullStr(userModel.getCompanyName()).equals("")) {
            browsinghistorymodel.setCompanyName("暂无");
        } else {
            browsinghistorymodel.setCompanyName(userModel.getCompanyName());
        }

        // The contact number falls back from mobile to landline to the text "车辆已过期". Because
        // userModel fields were built with + "", a null number arrives as "null" and is not
        // treated as empty.
        if (!TextUtils.isEmpty(userModel.getMobliePhone())) {
            browsinghistorymodel.setMobliePhone(userModel.getMobliePhone());//联系人电话
        } else if (!TextUtils.isEmpty(userModel.getTellPhone())) {
            browsinghistorymodel.setMobliePhone(userModel.getTellPhone());//联系人电话
        } else {
            browsinghistorymodel.setMobliePhone("车辆已过期");
        }
        browsinghistorymodel.setVideoUrl(cardetailmodel.getVideoUrl());

        // The date uses the device's default time zone, day precision only, e.g. "2020年03月05日".
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sDateFormat.format(new Date(System.currentTimeMillis())); //当前时间
        browsinghistorymodel.setBrowsingtime(date);//浏览时间
        // Prefers the manager whose mobile equals the user's mobile; otherwise the first manager
        // is used. With no managers the chat id is stored as an empty string.
        if (carsellList != null && carsellList.size() > 0) {
            CarSells carSells = null;
            for (int i = 0; i < carsellList.size(); i++) {
                if (userModel != null && carsellList.get(i) != null) {
                    if (!TextUtils.isEmpty(userModel.getMobliePhone()) && !TextUtils.isEmpty(carsellList.get(i).getMobile())) {
                        if (userModel.getMobliePhone().equals(carsellList.get(i).getMobile())) {
                            carSells = carsellList.get(i);
                            break;
                        }
                    }
                }
            }
            if (carSells == null) {
                carSells = carsellList.get(0);
            }
            // A null chat id is stored as the text "null".
            browsinghistorymodel.setHuanxinid(carSells.getHuanxinid() + "");
        } else {
            browsinghistorymodel.setHuanxinid("");
        }
        Browsing browsing = new Browsing(BaseActivity.context);
        browsing.saveContact(browsinghistorymodel);
    }


}
