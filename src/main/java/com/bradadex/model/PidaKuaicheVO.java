/*
 * Holds one listing record with text fields for prices, names, dates and user details, three lists
 * of picture strings and one boolean, showPic. Every accessor reads or writes one field directly
 * with no conversion, so values keep the form the setter received and stay null (false for
 * showPic) until set. The picture lists are stored as given, so the caller and this object share
 * them.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class PidaKuaicheVO implements Serializable {
    /**
     * pics, bigPics and bigpics are three separate fields; setting one leaves the other two
     * untouched.
     */
    private List<String> pics;
    /**
     * pfPrice and mileage are strings, so numeric work such as sorting by price needs parsing, and
     * text order puts "9" after "10".
     */
    private String pfPrice;
    private String id;
    private String brandName1;
    private String brandName2;
    private String mileage;
    private String useDate;
    private boolean showPic;
    private String showName;
    private String title;
    private String createTime;
    private String areaName;
    /**
     * Distinct from bigpics below despite the similar name; getBigPics and getBigpics return
     * different lists.
     */
    private List<String> bigPics;
    private String userPhoto;
    private String description;
    private String userId;
    /**
     * Kept as text; parse it before numeric use, since null or non-numeric text makes
     * Integer.parseInt throw.
     */
    private String userWxCarCount;
    private List<String> bigpics;
    private String compayName;
    /**
     * hasMobile and hasWechat are strings, not booleans, so callers test them by comparing text;
     * showPic is the only boolean flag here.
     */
    private String hasMobile;
    private String hasWechat;

    public List<String> getPics() {
        return pics;
    }
    public void setPics(List<String> pics) {
        this.pics = pics;
    }
    public String getPfPrice() {
        return pfPrice;
    }
    public void setPfPrice(String pfPrice) {
        this.pfPrice = pfPrice;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getBrandName1() {
        return brandName1;
    }
    public void setBrandName1(String brandName1) {
        this.brandName1 = brandName1;
    }
    public String getBrandName2() {
        return brandName2;
    }
    public void setBrandName2(String brandName2) {
        this.brandName2 = brandName2;
    }
    public String getMileage() {
        return mileage;
    }
    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
    public String getUseDate() {
        return useDate;
    }
    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }
    public boolean isShowPic() {
        return showPic;
    }
    public void setShowPic(boolean showPic) {
        this.showPic = showPic;
    }
    public String getShowName() {
        return showName;
    }
    public void setShowName(String showName) {
        this.showName = showName;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getAreaName() {
        return areaName;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public List<String> getBigPics() {
        return bigPics;
    }
    public void setBigPics(List<String> bigPics) {
        this.bigPics = bigPics;
    }
    public String getUserPhoto() {
        return userPhoto;
    }
    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserWxCarCount() {
        return userWxCarCount;
    }
    public void setUserWxCarCount(String userWxCarCount) {
        this.userWxCarCount = userWxCarCount;
    }
    public List<String> getBigpics() {
        return bigpics;
    }
    public void setBigpics(List<String> bigpics) {
        this.bigpics = bigpics;
    }
    public String getCompayName() {
        return compayName;
    }
    public void setCompayName(String compayName) {
        this.compayName = compayName;
    }
    public String getHasMobile() {
        return hasMobile;
    }
    public void setHasMobile(String hasMobile) {
        this.hasMobile = hasMobile;
    }
    public String getHasWechat() {
        return hasWechat;
    }
    public void setHasWechat(String hasWechat) {
        this.hasWechat = hasWechat;
    }
}
