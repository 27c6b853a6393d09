/*
 * Collects the values shown for one car's picture or detail view. Most fields are Strings; there
 * are also references to CarDetailVO.UserBean, CardetailPicVO and CarDetailModel, and three
 * boolean flags. The class implements Serializable, so a whole instance can be written out through
 * Java serialization. Four price getters do not return the raw field: they turn null or empty text
 * into "--" and otherwise append the suffix 万. Every other accessor passes its value through
 * unchanged.
 */
package com.bradadex.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Java serialization covers every non-transient field, including userBean, cardetailPicVO and
 * carDetailModel. If any of those classes is not Serializable, writing an instance that holds a
 * non-null one throws NotSerializableException.
 */
public class CarPicShowInfoBean implements Serializable {
    private String carTitle;
    private String shortAreaName;
    private String shareInfo;
    /**
     * Kept as a String rather than a boolean, so it can be null and no set of values is enforced.
     */
    private String isfavorite;
    private String retailPrice;
    private String newCarPrice;
    private String firstSmallPic;
    private String buyReferencePrice;
    private String phoneNumber;
    private String year;
    private String brandFullName;
    private String state;
    private String carId;
    private CarDetailVO.UserBean userBean;
    private CardetailPicVO cardetailPicVO;
    private String personCar;

    public String getPersonCar() {
        return personCar;
    }

    public void setPersonCar(String personCar) {
        this.personCar = personCar;
    }

    /**
     * opened, hotcar and personalcar are primitive flags initialised to false, so a fresh bean
     * reports all three as false and none can be null.
     */
    private boolean opened = false;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    /**
     * A distinct field from shortAreaName; each has its own setter and neither fills the other.
     */
    private String areaname;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBrandFullName() {
        return brandFullName;
    }

    public void setBrandFullName(String brandFullName) {
        this.brandFullName = brandFullName;
    }

    public String getFirstSmallPic() {
        return firstSmallPic;
    }

    public void setFirstSmallPic(String firstSmallPic) {
        this.firstSmallPic = firstSmallPic;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    private boolean hotcar=false;

    public String getShortAreaName() {
        return shortAreaName;
    }

    public void setShortAreaName(String shortAreaName) {
        this.shortAreaName = shortAreaName;
    }

    public String getCarTitle() {
        return carTitle;
    }

    public void setCarTitle(String carTitle) {
        this.carTitle = carTitle;
    }

    /**
     * Returns display text, not the stored value. TextUtils.isEmpty is true for null and "", which
     * gives "--"; otherwise the suffix is appended, so "12.5" becomes "12.5万". Only null and zero
     * length count as empty, so " " yields " 万". Passing this result back to setRetailPrice stores
     * the suffix, and the next call then returns "12.5万万".
     */
    public String getRetailPrice() {
        if(TextUtils.isEmpty(retailPrice)){
            return "--";
        }
        return retailPrice+"万";
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    /**
     * Same rule as getRetailPrice: null or "" gives "--", and any other text such as "20" gives
     * "20万". The text is not parsed, so "abc" gives "abc万".
     */
    public String getNewCarPrice() {
        if(TextUtils.isEmpty(newCarPrice)){
            return "--";
        }
        return newCarPrice+"万";
    }

    public void setNewCarPrice(String newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    /**
     * Like the other three prices, the field holds the bare value and only the getter adds the
     * suffix, so the setter should receive text without it.
     */
    private String wholesalePrice;

    public String getWholesalePrice() {
        if(TextUtils.isEmpty(wholesalePrice)){
            return "--";
        }
        return wholesalePrice+"万";
    }

    public void setWholesalePrice(String wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    /**
     * Formats the same way as the other price getters; nothing in this class returns the raw
     * buyReferencePrice.
     */
    public String getBuyReferencePrice() {
        if(TextUtils.isEmpty(buyReferencePrice)){
            return "--";
        }
        return buyReferencePrice+"万";
    }

    public void setBuyReferencePrice(String buyReferencePrice) {
        this.buyReferencePrice = buyReferencePrice;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * carDetailModel is declared below its accessors. Field order has no effect in Java, and the
     * reference starts as null.
     */
    public CarDetailModel getCarDetailModel() {
        return carDetailModel;
    }

    public void setCarDetailModel(CarDetailModel carDetailModel) {
        this.carDetailModel = carDetailModel;
    }

    private CarDetailModel carDetailModel;

    public boolean isHotcar() {
        return hotcar;
    }

    public void setHotcar(boolean hotcar) {
        this.hotcar = hotcar;
    }

    public boolean isPersonalcar() {
        return personalcar;
    }

    public void setPersonalcar(boolean personalcar) {
        this.personalcar = personalcar;
    }

    private boolean personalcar=false;

    public CarDetailVO.UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(CarDetailVO.UserBean userBean) {
        this.userBean = userBean;
    }

    public CardetailPicVO getCardetailPicVO() {
        return cardetailPicVO;
    }

    public void setCardetailPicVO(CardetailPicVO cardetailPicVO) {
        this.cardetailPicVO = cardetailPicVO;
    }

    /**
     * Separate from firstSmallPic; setting either one leaves the other as it was.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
