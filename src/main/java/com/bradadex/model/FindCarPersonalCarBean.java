/*
 * Holds a list of CarListBean entries alongside allTotal and message Strings, where each
 * CarListBean has seven String fields. All members are plain getters and setters, so nothing
 * computes allTotal from the list or checks it against the list's size.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class FindCarPersonalCarBean implements Serializable {
    private List<CarListBean> carList;
    /**
     * A String, not a count taken from carList; an empty or null list can sit beside any allTotal
     * value, and the reader parses it if a number is needed.
     */
    private String allTotal;
    private String message;

    public List<CarListBean> getCarList() {
        return carList;
    }
    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list appear here
     * too.
     */
    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }
    public String getAllTotal() {
        return allTotal;
    }
    public void setAllTotal(String allTotal) {
        this.allTotal = allTotal;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public static class CarListBean implements Serializable {
        private String photoAddress;
        private String filteDateRow1;
        private String location;
        private String price;
        /**
         * Each entry carries its own allTotal, independent of the outer one; nothing here keeps
         * the two in step.
         */
        private String allTotal;
        private String id;
        /**
         * flag is text, so tests on it compare strings and must allow for null.
         */
        private String flag;

        public String getPhotoAddress() {
            return photoAddress;
        }
        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }
        public String getFilteDateRow1() {
            return filteDateRow1;
        }
        public void setFilteDateRow1(String filteDateRow1) {
            this.filteDateRow1 = filteDateRow1;
        }
        public String getLocation() {
            return location;
        }
        public void setLocation(String location) {
            this.location = location;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getAllTotal() {
            return allTotal;
        }
        public void setAllTotal(String allTotal) {
            this.allTotal = allTotal;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getFlag() {
            return flag;
        }
        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
