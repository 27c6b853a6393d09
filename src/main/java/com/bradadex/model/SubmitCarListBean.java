/*
 * Describes one car entry with an id, a huanxinid, a photo, dates, a location, mileage, style,
 * standard and price strings, plus a select flag. The flag is the only non-string field and the
 * only one whose default is not null; it starts false. Setters store values unchanged, so the
 * selection lives in these objects and is shared by every holder of the same instance.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SubmitCarListBean implements Serializable {
    /**
     * Accessed through isSelect and setSelect, the JavaBeans form for a primitive boolean.
     */
    private boolean select;
    private String id;
    private String huanxinid;
    private String photoAddress;
    private String buyDate;
    private String location;
    private String mileAge;
    private String seriesBrandCarStyle;
    private String standard;
    /**
     * Price and publishDate are strings, so ordering by them compares text, and "900" sorts after
     * "1200".
     */
    private String price;
    private String publishDate;

    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getHuanxinid() {
        return huanxinid;
    }
    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }
    public String getPhotoAddress() {
        return photoAddress;
    }
    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }
    public String getBuyDate() {
        return buyDate;
    }
    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }
    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public String getMileAge() {
        return mileAge;
    }
    public void setMileAge(String mileAge) {
        this.mileAge = mileAge;
    }
    public String getSeriesBrandCarStyle() {
        return seriesBrandCarStyle;
    }
    public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
        this.seriesBrandCarStyle = seriesBrandCarStyle;
    }
    public String getStandard() {
        return standard;
    }
    public void setStandard(String standard) {
        this.standard = standard;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getPublishDate() {
        return publishDate;
    }
    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
