/*
 * Carries a list of CarListBean entries plus one message string, with each entry holding ten
 * string fields for a single car listing. Both levels implement Serializable and declare no
 * serialVersionUID, so the JVM derives the version from the class shape, and adding or renaming a
 * field breaks reading back instances serialized earlier. Accessors store and return references
 * directly, with no copying or checks.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class ConstrastCarListBean implements Serializable {
    /**
     * Null until setCarList is called; the getter hands back the same list object, so changes a
     * caller makes to it show up here.
     */
    private List<CarListBean> carList;
    private String message;

    public List<CarListBean> getCarList() {
        return carList;
    }
    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Static nested class, so entries can be built and serialized without an enclosing
     * ConstrastCarListBean instance.
     */
    public static class CarListBean implements Serializable {
        private String location;
        /**
         * Mileage, prices and buyDate are all kept as text with no parsing, so ordering or
         * arithmetic must parse first: as strings, "10".compareTo("9") is negative, which puts 10
         * before 9.
         */
        private String mileAge;
        private String pfprice;
        private String photoAddress;
        private String standard;
        private String type;
        private String buyDate;
        private String id;
        private String price;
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
        public String getPfprice() {
            return pfprice;
        }
        public void setPfprice(String pfprice) {
            this.pfprice = pfprice;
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
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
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
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getSeriesBrandCarStyle() {
            return seriesBrandCarStyle;
        }
        public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
            this.seriesBrandCarStyle = seriesBrandCarStyle;
        }
    }
}
