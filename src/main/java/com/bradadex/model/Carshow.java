/*
 * Holds a summary of one car (photo address, buy date, mileage, price and id) as six mutable
 * String fields with plain getters and setters and no validation.
 */
package com.bradadex.model;

import java.io.Serializable;

public class Carshow implements Serializable {
    private String buyDate;
    private String photoAddress;
    /**
     * A single string: nothing here splits it into parts, so any combined format inside it is left
     * for callers to parse.
     */
    private String seriesBrandCarStyle;
    private String id;
    private String mileAge;
    private String price;

    public String getBuyDate() {
        return buyDate;
    }
    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }
    public String getPhotoAddress() {
        return photoAddress;
    }
    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }
    public String getSeriesBrandCarStyle() {
        return seriesBrandCarStyle;
    }
    public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
        this.seriesBrandCarStyle = seriesBrandCarStyle;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getMileAge() {
        return mileAge;
    }
    public void setMileAge(String mileAge) {
        this.mileAge = mileAge;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
}
