/*
 * Records one browsed car with fourteen String fields, such as car id, price, phone, browsing
 * time, area, company, brand, year, credit, publish date and video URL. It also holds a
 * showSameCar flag and a list of similar cars. The list reuses
 * OfferPriceRecommendCarBean.CarSearchInfosBean, so its items follow that type rather than one
 * declared here. The flag and the list are set separately, and nothing here ties showing similar
 * cars to the list being non-empty.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class BrowsingHistoryModel implements Serializable {
    private String carId;
    private String price;
    private String mobliePhone;
    /**
     * Browsing time and publish date are Strings. Ordering history by them as text matches time
     * order only when every value uses the same fixed-width format.
     */
    private String browsingtime;
    private String journey;
    private String areaName;
    private String companyName;
    private String huanxinid;
    private String firstSmallPic;
    private String brandName;
    private String year;
    private String creditValue;
    private String publishDate;
    private String videoUrl;
    /**
     * Primitive, so it is false until set. Callers reading the list should still check it for null
     * or empty, since setting the flag does not fill it.
     */
    private boolean showSameCar;
    /**
     * Null until setSameCarList runs. The getter returns the stored list reference, so adding to
     * it changes this object's list.
     */
    private List<OfferPriceRecommendCarBean.CarSearchInfosBean> sameCarList;

    public String getCarId() {
        return carId;
    }
    public void setCarId(String carId) {
        this.carId = carId;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getMobliePhone() {
        return mobliePhone;
    }
    public void setMobliePhone(String mobliePhone) {
        this.mobliePhone = mobliePhone;
    }
    public String getBrowsingtime() {
        return browsingtime;
    }
    public void setBrowsingtime(String browsingtime) {
        this.browsingtime = browsingtime;
    }
    public String getJourney() {
        return journey;
    }
    public void setJourney(String journey) {
        this.journey = journey;
    }
    public String getAreaName() {
        return areaName;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getHuanxinid() {
        return huanxinid;
    }
    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }
    public String getFirstSmallPic() {
        return firstSmallPic;
    }
    public void setFirstSmallPic(String firstSmallPic) {
        this.firstSmallPic = firstSmallPic;
    }
    public String getBrandName() {
        return brandName;
    }
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = year;
    }
    public String getCreditValue() {
        return creditValue;
    }
    public void setCreditValue(String creditValue) {
        this.creditValue = creditValue;
    }
    public String getPublishDate() {
        return publishDate;
    }
    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
    public String getVideoUrl() {
        return videoUrl;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    public boolean isShowSameCar() {
        return showSameCar;
    }
    public void setShowSameCar(boolean showSameCar) {
        this.showSameCar = showSameCar;
    }
    public List<OfferPriceRecommendCarBean.CarSearchInfosBean> getSameCarList() {
        return sameCarList;
    }
    public void setSameCarList(List<OfferPriceRecommendCarBean.CarSearchInfosBean> sameCarList) {
        this.sameCarList = sameCarList;
    }
}
