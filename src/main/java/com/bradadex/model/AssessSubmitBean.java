/*
 * Pairs one banner description with a list of car entries. BannerJosnBean carries four String
 * fields: a banner, its title, a jump type and a statistics type. CarListBean carries eight String
 * fields describing a car, including location, mileage, photo, buy date, id and price. The outer
 * object only links the two, and every field starts null and is set and read through plain
 * accessors.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class AssessSubmitBean implements Serializable {
    /**
     * Keep the field and accessor spelling as written. No serialVersionUID is declared, so
     * renaming this field changes both the accessor names and the class's computed serialization
     * ID.
     */
    private BannerJosnBean bannerJosn;
    private List<CarListBean> carList;

    public BannerJosnBean getBannerJosn() {
        return bannerJosn;
    }
    public void setBannerJosn(BannerJosnBean bannerJosn) {
        this.bannerJosn = bannerJosn;
    }
    public List<CarListBean> getCarList() {
        return carList;
    }
    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }
    /**
     * Static nested, so a banner can be built and serialized without an outer AssessSubmitBean.
     */
    public static class BannerJosnBean implements Serializable {
        private String banner;
        private String title;
        private String jumpType;
        private String statisticalType;

        public String getBanner() {
            return banner;
        }
        public void setBanner(String banner) {
            this.banner = banner;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getJumpType() {
            return jumpType;
        }
        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }
        public String getStatisticalType() {
            return statisticalType;
        }
        public void setStatisticalType(String statisticalType) {
            this.statisticalType = statisticalType;
        }
    }

    /**
     * Static nested, so car items are created independently and can be serialized on their own.
     */
    public static class CarListBean implements Serializable {
        private String location;
        /**
         * Mileage, buy date and price are all text here. Nothing checks their format, so callers
         * parse them as needed.
         */
        private String mileAge;
        private String photoAddress;
        private String standard;
        private String buyDate;
        private String id;
        private String pfprice;
        private String seriesBrandCarStyle;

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
        public String getStandard() {
            return standard;
        }
        public void setStandard(String standard) {
            this.standard = standard;
        }
        public String getBuyDate() {
            return buyDate;
        }
        public void setBuyDate(String buyDate) {
            this.buyDate = buyDate;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getPfprice() {
            return pfprice;
        }
        public void setPfprice(String pfprice) {
            this.pfprice = pfprice;
        }
        public String getSeriesBrandCarStyle() {
            return seriesBrandCarStyle;
        }
        public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
            this.seriesBrandCarStyle = seriesBrandCarStyle;
        }
    }
}
