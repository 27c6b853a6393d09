/*
 * Holds one car listing as a mutable bean whose fields are filled either all at once by the
 * fourteen-argument constructor or one at a time by setters, then read back by getters. Most
 * values, including prices, dates and mileage, are kept as text, while credit, id and state are
 * ints. videoUrl sits apart from the rest: neither the full constructor nor toString touches it,
 * so it is reachable only through its own getter and setter.
 */
package com.bradadex.model;

public class NewCarPublicModel {

    private String buyDate;
    private int credit;
    private String distancetime;
    /**
     * Starts at -1 rather than 0, so an object from the no-argument constructor reports -1 from
     * getId until setId or the full constructor assigns a real value, and callers can test for -1.
     */
    private int id=-1;
    private String isDanbao;
    private String location;
    private String mileAge;
    private String photoAddress;
    private String price;
    private String publishDate;
    private String retailPrice;
    private String seriesBrandCarStyle;
    private String standard;
    private int state;
    /**
     * Stays null on every construction path until setVideoUrl is called, because the full
     * constructor takes no video argument.
     */
    private  String  videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Leaves every String field null, credit and state at 0, and id at -1.
     */
    public NewCarPublicModel() {
    }

    /**
     * Assigns all fields except videoUrl in parameter order; the three int arguments sit between
     * strings, so swapping two neighbouring arguments of the same type still compiles and silently
     * stores values in the wrong fields.
     */
    public NewCarPublicModel(String buyDate, int credit, String distancetime, int id, String isDanbao, String location, String mileAge, String photoAddress, String price, String publishDate, String retailPrice, String seriesBrandCarStyle, String standard, int state) {
        this.buyDate = buyDate;
        this.credit = credit;
        this.distancetime = distancetime;
        this.id = id;
        this.isDanbao = isDanbao;
        this.location = location;
        this.mileAge = mileAge;
        this.photoAddress = photoAddress;
        this.price = price;
        this.publishDate = publishDate;
        this.retailPrice = retailPrice;
        this.seriesBrandCarStyle = seriesBrandCarStyle;
        this.standard = standard;
        this.state = state;

    }

    @Override
    public String toString() {
        // Builds a readable dump with string fields wrapped in single quotes and ints left bare; a
        // fresh object prints id=-1 and state=0, and null strings appear as buyDate='null' because
        // string concatenation turns null into that text.
        return "NewCarPublicModel{" +
                "buyDate='" + buyDate + '\'' +
                ", credit=" + credit +
                ", distancetime='" + distancetime + '\'' +
                ", id=" + id +
                ", isDanbao='" + isDanbao + '\'' +
                ", location='" + location + '\'' +
                ", mileAge='" + mileAge + '\'' +
                ", photoAddress='" + photoAddress + '\'' +
                ", price='" + price + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", retailPrice='" + retailPrice + '\'' +
                ", seriesBrandCarStyle='" + seriesBrandCarStyle + '\'' +
                ", standard='" + standard + '\'' +
                ", state=" + state +
                '}';
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getDistancetime() {
        return distancetime;
    }

    public void setDistancetime(String distancetime) {
        this.distancetime = distancetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsDanbao() {
        return isDanbao;
    }

    public void setIsDanbao(String isDanbao) {
        this.isDanbao = isDanbao;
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

    public String getPhotoAddress() {
        return photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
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

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
