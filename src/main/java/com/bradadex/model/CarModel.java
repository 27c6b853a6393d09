/*
 * Holds the data for one car listing as a flat JavaBean, covering its seller, buyer, contract and
 * display details, with a private field and a plain getter/setter pair for nearly every value.
 * Only setRecommend does more than store a value: it marks the inherited Observable as changed and
 * notifies registered observers, so code watching a car hears about recommend changes while every
 * other setter stays silent. Many String fields start as empty strings, while others, along with
 * the lists and nested objects, start as null, so each field has to be checked on its own terms.
 * Several values appear twice under near-identical names in separate fields that nothing keeps in
 * sync.
 */
package com.bradadex.model;

import com.easemob.chatuidemo.domain.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Because java.util.Observable is not Serializable, its observer list and changed flag are not
 * written when a CarModel is serialized. On deserialization Observable's no-arg constructor runs,
 * so the copy starts with no observers, and anything watching recommend must register again.
 * Neither class overrides equals or hashCode, so two instances holding the same car data are
 * unequal and hash separately.
 */
public class CarModel extends Observable implements Serializable {
    /**
     * 车ID
     */
    private int car_id;
    /**
     * 最后更新时间
     */
    private long modified_time;
    private String vin;
    private String assessPrice;
    private String assessPriceRate;
    /**
     * Starts false, so a car reports that detection cannot be saved until setCanSaveDetect(true)
     * is called.
     */
    private boolean canSaveDetect = false;
    private String saleUser;
    private String upReportFrom;
    private String upReportUrl;
    private String zhiKeSysRecommend;
    private String bidding;
    /**
     * Typed as ArrayList rather than List, so getBigPicList and setBigPicList require that
     * concrete class. It stays null until set, and the getter hands back the stored list itself,
     * so changes a caller makes to it show up in this model.
     */
    private ArrayList<String> bigPicList;
    private String tipsMsg;
    private String tipsType;
    private String carKindName;
    private String exposureType;
    private String exposureDesc;
    private String exposureToPageDesc;
    private String clickType;

    /**
     * Like the other plain accessors here, this getter returns the field as stored, and the
     * matching setter assigns without validation or conversion. Prices, counts and dates therefore
     * stay strings exactly as supplied.
     */
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getAssessPrice() {
        return assessPrice;
    }

    public void setAssessPrice(String assessPrice) {
        this.assessPrice = assessPrice;
    }

    public String getAssessPriceRate() {
        return assessPriceRate;
    }

    public void setAssessPriceRate(String assessPriceRate) {
        this.assessPriceRate = assessPriceRate;
    }

    public boolean isCanSaveDetect() {
        return canSaveDetect;
    }

    public void setCanSaveDetect(boolean canSaveDetect) {
        this.canSaveDetect = canSaveDetect;
    }

    public String getSaleUser() {
        return saleUser;
    }

    public void setSaleUser(String saleUser) {
        this.saleUser = saleUser;
    }

    public String getUpReportFrom() {
        return upReportFrom;
    }

    public void setUpReportFrom(String upReportFrom) {
        this.upReportFrom = upReportFrom;
    }

    public String getUpReportUrl() {
        return upReportUrl;
    }

    public void setUpReportUrl(String upReportUrl) {
        this.upReportUrl = upReportUrl;
    }

    public String getZhiKeSysRecommend() {
        return zhiKeSysRecommend;
    }

    public void setZhiKeSysRecommend(String zhiKeSysRecommend) {
        this.zhiKeSysRecommend = zhiKeSysRecommend;
    }

    /**
     * Returns the stored list reference, or null if setButtonList was never called; the field
     * itself is declared further down.
     */
    public List<ButtonListBean> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<ButtonListBean> buttonList) {
        this.buttonList = buttonList;
    }

    /**
     * Entries are the static nested ButtonListBean type, each carrying its own title, type and
     * clickType.
     */
    private List<ButtonListBean> buttonList;

    public String getExposureType() {
        return exposureType;
    }

    public void setExposureType(String exposureType) {
        this.exposureType = exposureType;
    }

    public String getExposureDesc() {
        return exposureDesc;
    }

    public void setExposureDesc(String exposureDesc) {
        this.exposureDesc = exposureDesc;
    }

    public String getExposureToPageDesc() {
        return exposureToPageDesc;
    }

    public void setExposureToPageDesc(String exposureToPageDesc) {
        this.exposureToPageDesc = exposureToPageDesc;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    /**
     * These three have no initializer, so they read as null, not as an empty string, until set.
     */
    private String offerprice;
    private String filteDateRow2;
    private String filteDateRow1;

    public String getOfferprice() {
        return offerprice;
    }

    public void setOfferprice(String offerprice) {
        this.offerprice = offerprice;
    }

    public String getFilteDateRow2() {
        return filteDateRow2;
    }

    public void setFilteDateRow2(String filteDateRow2) {
        this.filteDateRow2 = filteDateRow2;
    }

    public String getFilteDateRow1() {
        return filteDateRow1;
    }

    public void setFilteDateRow1(String filteDateRow1) {
        this.filteDateRow1 = filteDateRow1;
    }

    private String orderedr;
    private String xiajiaReason;
    private String videoUrl;
    /**
     * conditionList and obj share the same element type but are independent fields, so setting one
     * leaves the other untouched.
     */
    private List<FindCarConditionBean> conditionList;
    private CompanyTuiguangModel obj1;
    private List<FindCarConditionBean> obj;
    /**
     * This is separate from the userId field declared later. getUserid and setUserid use this
     * field, which starts as an empty string, while getUserId and setUserId use userId, which
     * starts as null.
     */
    private String userid = "";

    public String getOrderedr() {
        return orderedr;
    }

    public void setOrderedr(String orderedr) {
        this.orderedr = orderedr;
    }

    public String getXiajiaReason() {
        return xiajiaReason;
    }

    public void setXiajiaReason(String xiajiaReason) {
        this.xiajiaReason = xiajiaReason;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<FindCarConditionBean> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<FindCarConditionBean> conditionList) {
        this.conditionList = conditionList;
    }

    public CompanyTuiguangModel getObj1() {
        return obj1;
    }

    public void setObj1(CompanyTuiguangModel obj1) {
        this.obj1 = obj1;
    }

    public List<FindCarConditionBean> getObj() {
        return obj;
    }

    public void setObj(List<FindCarConditionBean> obj) {
        this.obj = obj;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Like huanbao and pfprice below, this starts as an empty string, so an unset value reads as
     * an empty string rather than null.
     */
    private String userPhoto = "";

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    private String huanbao = "";

    public String getHuanbao() {
        return huanbao;
    }

    public void setHuanbao(String huanbao) {
        this.huanbao = huanbao;
    }

    private String pfprice = "";

    public String getPfprice() {
        return pfprice;
    }

    public void setPfprice(String pfprice) {
        this.pfprice = pfprice;
    }

    /**
     * This is plain data despite its name: getUpdate and setUpdate neither touch Observable state
     * nor call any observer's update method.
     */
    private String update;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    private List<SubscribeConditionBean> subscribeList;

    public List<SubscribeConditionBean> getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(List<SubscribeConditionBean> subscribeList) {
        this.subscribeList = subscribeList;
    }

    /**
     * Kept as a String, so any arithmetic on the count requires the caller to parse it first.
     */
    private String carCount;//车的数量
    private String vip;//1:vip 其他:不是vip

    public String getCarCount() {
        return carCount;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    private String verifyCompany;

    public String getVerifyCompany() {
        return verifyCompany;
    }

    public void setVerifyCompany(String verifyCompany) {
        this.verifyCompany = verifyCompany;
    }

    public String getCarKindName() {
        return carKindName;
    }

    public void setCarKindName(String carKindName) {
        this.carKindName = carKindName;
    }

    public ArrayList<String> getBigPicList() {
        return bigPicList;
    }

    public void setBigPicList(ArrayList<String> bigPicList) {
        this.bigPicList = bigPicList;
    }

    public String getTipsMsg() {
        return tipsMsg;
    }

    public void setTipsMsg(String tipsMsg) {
        this.tipsMsg = tipsMsg;
    }

    public String getTipsType() {
        return tipsType;
    }

    public void setTipsType(String tipsType) {
        this.tipsType = tipsType;
    }

    /**
     * The field is named isShowSameCar, so its accessors are isShowSameCar and setShowSameCar; it
     * defaults to false.
     */
    public boolean isShowSameCar() {
        return isShowSameCar;
    }

    public void setShowSameCar(boolean showSameCar) {
        isShowSameCar = showSameCar;
    }

    private boolean isShowSameCar = false;

    /**
     * The element type is the CarSearchInfosBean nested inside OfferPriceRecommendCarBean. The
     * list is null until set.
     */
    private List<OfferPriceRecommendCarBean.CarSearchInfosBean> sameCarList;

    public List<OfferPriceRecommendCarBean.CarSearchInfosBean> getSameCarList() {
        return sameCarList;
    }

    public void setSameCarList(List<OfferPriceRecommendCarBean.CarSearchInfosBean> sameCarList) {
        this.sameCarList = sameCarList;
    }


    /**
     * Backed by istuiguang, which is declared just below with a default of false.
     */
    public boolean isIstuiguang() {
        return istuiguang;
    }

    public void setIstuiguang(boolean istuiguang) {
        this.istuiguang = istuiguang;
    }

    //是否推荐置顶
    private boolean istuiguang = false;

    private String carLoginname = "";

    public String getCarLoginname() {
        return carLoginname;
    }

    public void setCarLoginname(String carLoginname) {
        this.carLoginname = carLoginname;
    }

    /**
     * This is separate from the ischoose flag declared later. Each defaults to false and changes
     * only through its own setter.
     */
    private boolean isselect = false;

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    private String reason = "";

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }


    //车的类别 八大品牌，自营，豪车,车龄5年内
    private String type = "";

    /**
     * A fixed string literal whose package part differs from this class's own package. Because it
     * is not computed from the class, moving or renaming CarModel leaves it unchanged. getSerKey
     * returns the same value.
     */
    public static final String SER_KEY = "com.hx.model.CarModel";

    //用户id
    private String userId;

    public String getBidding() {
        return bidding;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setBidding(String bidding) {
        this.bidding = bidding;
    }

    /**
     * With no other constructor declared, new CarModel() always runs this one, so each field takes
     * the default written at its declaration. Deserialization skips it and restores the stored
     * field values instead.
     */
    public CarModel() {
    }

    //品牌名称
    private String brand = "";
    //车id
    private String carId = "";
    //车来源
    private String carSource = "";
    //交易价格
    private String tradePrice = "";
    //所在城市
    private String areaName;
    //手机号
    private String mobile = "";
    //判断来自那个模块
    private String requireid = "";
    //年次
    private String year = "";
    //时间
    private long createTime = 0;
    //描述
    private String beizhu = "";
    //交易方式
    private String tradeType = "";
    //卖家描述
    private String willPrice = "";

    private String title = "";
    //图片
    private String picAddress = "";

    private String money = "";

    //标示是什么类型的车
    private String saleStatus = "";

    /**
     * Buyer name and mobile default to empty strings and are independent of buyManUser, so setting
     * that User object does not fill them in.
     */
    private String buyManName = "";
    private String buyManMobile = "";

    /**
     * Backed by pifaprice, which is a different field from pfprice above, so getPifaprice and
     * getPfprice can hold different values.
     */
    public String getPifaprice() {
        return pifaprice;
    }

    public void setPifaprice(String pifaprice) {
        this.pifaprice = pifaprice;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Reads areaname, one of four area fields alongside areaName, areaCode and area_code. Each has
     * its own accessors and none updates another. areaname starts as an empty string, while
     * areaName starts as null.
     */
    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    private String djMoney = "";
    private String name = "";
    private String areaname = "";
    private String usedate = "";
    /**
     * Unlike its neighbours, price has no initializer, so getPrice returns null until setPrice is
     * called.
     */
    private String price;
    private String shortAreaName = "";
    private String firstSmallPic = "";

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    private String pic = "";
    private String phone = "";
    private String userName = "";
    private boolean ischoose = false;

    /**
     * photo is independent of pic, picAddress, photoAddress, firstSmallPic and userPhoto; each is
     * set and read only through its own accessors.
     */
    private String photo = "";
    private String inStoreDays = "";
    private String clickCount = "";
    private String size = "";
    private String pifaprice = "";
    private String vipState = "";
    private String loginName = "";
    /**
     * This is distinct from mileAge declared later. getMileage reads this field, which starts as
     * an empty string, while getMileAge reads mileAge, which starts as null.
     */
    private String mileage = "";
    private String carCode = "";
    private String state4s = "";
    private String contractId = "";
    private String effectiveday = "";
    private String score1 = "";
    private String areaCode = "";

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    private String score2 = "";
    private String userMoneyCount = "";
    private String standard = "";

    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getXjTime() {
        return xjTime;
    }

    public void setXjTime(String xjTime) {
        this.xjTime = xjTime;
    }

    /**
     * No initializer, so getXjTime returns null until set.
     */
    private String xjTime;

    public String getRequireid() {
        return requireid;
    }

    public void setRequireid(String requireid) {
        this.requireid = requireid;
    }

    public String getRequiretype() {
        return requiretype;
    }

    public void setRequiretype(String requiretype) {
        this.requiretype = requiretype;
    }

    private String requiretype = "";

    public String getUserMoneyCount() {
        return userMoneyCount;
    }

    public void setUserMoneyCount(String userMoneyCount) {
        this.userMoneyCount = userMoneyCount;
    }

    public String getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public String getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractState() {
        return contractState;
    }

    public void setContractState(String contractState) {
        this.contractState = contractState;
    }

    private String contractState = "";

    public String getEffectiveday() {
        return effectiveday;
    }

    public void setEffectiveday(String effectiveday) {
        this.effectiveday = effectiveday;
    }

    /**
     * groupMobile is declared further down with a null default.
     */
    public GroupMobile getGroupMobile() {
        return groupMobile;
    }

    public void setGroupMobile(GroupMobile groupMobile) {
        this.groupMobile = groupMobile;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * user and buyManUser are separate User fields, both null by default, and setting one never
     * changes the other.
     */
    private User user = null;

    public String getState4s() {
        return state4s;
    }

    public void setState4s(String state4s) {
        this.state4s = state4s;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getVipState() {
        return vipState;
    }

    public void setVipState(String vipState) {
        this.vipState = vipState;
    }

    //卖4s店的车的地址
    private String carAddress;

    public String getCarAddress() {
        return carAddress;
    }

    public void setCarAddress(String carAddress) {
        this.carAddress = carAddress;
    }

    //生厂日期
    private String prodDate;

    public String getProdDate() {
        return prodDate;
    }

    public void setProdDate(String prodDate) {
        this.prodDate = prodDate;
    }

    private GroupMobile groupMobile = null;

    public String getCarSource() {
        return carSource;
    }

    public void setCarSource(String carSource) {
        this.carSource = carSource;
    }

    /**
     * Reading recommend is passive; the setter below is the single place in this class that
     * notifies observers.
     */
    public String getRecommend() {
        return recommend;
    }

    //是否是粘度信息 recommend: 1：推荐 ，2：置顶
    private String recommend;


    /**
     * setChanged must come before notifyObservers, because without it notifyObservers returns without calling
     * anyone. Observers run after the assignment, so the argument they receive and getRecommend()
     * read inside update() both give the new value. Notification happens on every call, even when
     * the value is unchanged.
     */
    public void setRecommend(String recommend) {
        this.recommend = recommend;
        super.setChanged();
        // notifyObservers calls each observer's update synchronously on the caller's thread and
        // clears the changed flag, so the observers have all run before setRecommend returns. An
        // exception thrown by an observer escapes this setter after recommend has already been
        // assigned.
        super.notifyObservers(this.recommend);
    }

    public User getBuyManUser() {
        return buyManUser;
    }

    public void setBuyManUser(User buyManUser) {
        this.buyManUser = buyManUser;
    }

    private User buyManUser = null;


    //上传的图片的地址
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * car_id is an int defaulting to 0 and is independent of the String carId, which defaults to
     * an empty string. Neither is ever converted into the other.
     */
    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    //车最后更新行驶证的图片 表示是不是最新的，如果与本地有差别是更改状态变新
    public long getModified_time() {
        return modified_time;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    /**
     * Separate from areaCode; it has no initializer, so it stays null until set.
     */
    private String area_code;

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    //手动或者自动
    private String carAuto;

    public String getCarAuto() {
        return carAuto;
    }

    public void setCarAuto(String carAuto) {
        this.carAuto = carAuto;
    }

    /**
     * areaName has no initializer, so this returns null until set, whereas getAreaname returns an
     * empty string by default.
     */
    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    //车的系列
    private String carSerial;

    public String getCarSerial() {
        return carSerial;
    }

    public void setCarSerial(String carSerial) {
        this.carSerial = carSerial;
    }

    //车的子型号名称
    private String carType;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    /**
     * creditNum is a String that stays null until set and is unrelated to the int credit field
     * further down.
     */
    private String creditNum;

    public String getCreditNum() {
        return creditNum;
    }

    public void setCreditNum(String creditNum) {
        this.creditNum = creditNum;
    }

    private String license;

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    private String fourstyle;

    public String getFourstyle() {
        return fourstyle;
    }

    public void setFourstyle(String fourstyle) {
        this.fourstyle = fourstyle;
    }

    private String foursShow;

    public String getFoursShow() {
        return foursShow;
    }

    public void setFoursShow(String foursShow) {
        this.foursShow = foursShow;
    }

    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public String getInStoreDays() {
        return inStoreDays;
    }

    public void setInStoreDays(String inStoreDays) {
        this.inStoreDays = inStoreDays;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isIschoose() {
        return ischoose;
    }

    public void setIschoose(boolean ischoose) {
        this.ischoose = ischoose;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Independent of modified_time: getModifiedTime and getModified_time read different fields,
     * both long and both 0 until set.
     */
    private long modifiedTime = 0;

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getFirstSmallPic() {
        return firstSmallPic;
    }

    public void setFirstSmallPic(String firstSmallPic) {
        this.firstSmallPic = firstSmallPic;
    }

    public String getShortAreaName() {
        return shortAreaName;
    }

    public void setShortAreaName(String shortAreaName) {
        this.shortAreaName = shortAreaName;
    }


    public String getUsedate() {
        return usedate;
    }

    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }


    public String getName() {
        return name;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }


    /**
     * setName pairs with getName above; name starts as an empty string.
     */
    public void setName(String name) {
        this.name = name;
    }


    public String getBuyManName() {
        return buyManName;
    }

    public void setBuyManName(String buyManName) {
        this.buyManName = buyManName;
    }

    public String getBuyManMobile() {
        return buyManMobile;
    }

    public void setBuyManMobile(String buyManMobile) {
        this.buyManMobile = buyManMobile;
    }

    public String getDjMoney() {
        return djMoney;
    }

    public void setDjMoney(String djMoney) {
        this.djMoney = djMoney;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getPicAddress() {
        return picAddress;
    }

    public void setPicAddress(String picAddress) {
        this.picAddress = picAddress;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }


    public String getWillPrice() {
        return willPrice;
    }

    public void setWillPrice(String willPrice) {
        this.willPrice = willPrice;
    }


    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }


    public String getYear() {
        return year;
    }


    public void setYear(String year) {
        this.year = year;
    }

    /**
     * createTime is a long starting at 0, and nothing here converts it to or from date strings
     * such as publishDate or buyDate.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


    /**
     * state has no initializer and is separate from state4s and contractState.
     */
    private String state;

    public String getJourney() {
        return journey;
    }

    public void setJourney(String journey) {
        this.journey = journey;
    }

    private String journey;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }


    private String company;


    /**
     * The field is named isNew, so its accessors are isNew and setNew. isDanbao, by contrast, is a
     * String read through getIsDanbao.
     */
    public boolean isNew() {
        return isNew;
    }

    public String getIsDanbao() {
        return isDanbao;
    }

    public void setIsDanbao(String isDanbao) {
        this.isDanbao = isDanbao;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    private boolean isNew = false;
    private String isDanbao;


    /**
     * Starts at -1 rather than Java's default 0, so an instance whose setId was never called
     * reports -1. This id is separate from both car_id and carId.
     */
    private int id = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getPhotoAddress() {
        return photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }


    private String photoAddress;


    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    private String buyDate;

    public String getSeriesBrandCarStyle() {
        return seriesBrandCarStyle;
    }

    public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
        this.seriesBrandCarStyle = seriesBrandCarStyle;
    }

    private String seriesBrandCarStyle;


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getMileAge() {
        return mileAge;
    }

    public void setMileAge(String mileAge) {
        this.mileAge = mileAge;
    }

    private String mileAge;

    /**
     * credit is an int defaulting to 0, read and written only through these two methods.
     */
    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    private int credit;


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    private String location;


    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    private String publishDate;


    /**
     * Backed by isCheck, declared below with a default of false; its accessors are isCheck and
     * setCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private boolean isCheck = false;


    /**
     * Reads userId, which has no initializer and so is null until set; getUserid reads a different
     * field.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Static, so it can be called without an instance; it returns the SER_KEY constant.
     */
    public static String getSerKey() {
        return SER_KEY;
    }


    /**
     * A static nested class, so it holds no reference to an enclosing CarModel, and serializing a
     * button writes only its three strings. It does not extend Observable, so its setters notify
     * no one. All three fields are null until set.
     */
    public static class ButtonListBean implements Serializable {
        private String title;
        private String type;
        private String clickType;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * This clickType belongs to one button and is separate from CarModel's own clickType
         * field.
         */
        public String getClickType() {
            return clickType;
        }

        public void setClickType(String clickType) {
            this.clickType = clickType;
        }
    }
}
