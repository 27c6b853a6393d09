/*
 * Pairs a list of ResListBean entries with an int total, where each entry holds nine text fields.
 * The list and the total are set independently, so nothing here keeps total equal to
 * resList.size(). A caller that needs to know whether more entries exist must compare the two
 * itself. Every entry field, including price and mileAge, is a String stored as given.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class UnionCarBean implements Serializable {
    private List<ResListBean> resList;
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit total of zero. A
     * list of 3 entries with total 20 is held exactly as given, with no adjustment.
     */
    private int total;

    public List<ResListBean> getResList() {
        return resList;
    }
    public void setResList(List<ResListBean> resList) {
        this.resList = resList;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public static class ResListBean implements Serializable {
        private String price;
        private String firstPic;
        private String brand;
        private String carStyle;
        private String id;
        private String location;
        /**
         * Stored as text, not a number, so a value such as "3.5" is not parsed or range-checked
         * here.
         */
        private String mileAge;
        private String series;
        private String standard;

        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getFirstPic() {
            return firstPic;
        }
        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }
        public String getBrand() {
            return brand;
        }
        public void setBrand(String brand) {
            this.brand = brand;
        }
        public String getCarStyle() {
            return carStyle;
        }
        public void setCarStyle(String carStyle) {
            this.carStyle = carStyle;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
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
        public String getSeries() {
            return series;
        }
        public void setSeries(String series) {
            this.series = series;
        }
        public String getStandard() {
            return standard;
        }
        public void setStandard(String standard) {
            this.standard = standard;
        }
    }
}
