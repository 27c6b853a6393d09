/*
 * Carries the strings plateNum, engineNum, vin and vin_all together with one ViolationBean and a
 * list of DiscountListBean entries. The outer class and both nested classes implement
 * Serializable, and every accessor just stores or returns a reference without checking or copying
 * it.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class WZSearchParamBean implements Serializable {
    private String plateNum;
    /**
     * Null until set. getViolation returns the stored object itself, so changes made to it through
     * the getter show up in this bean.
     */
    private ViolationBean violation;
    /**
     * Null until setDiscountList is called. The setter keeps the caller's list reference, so the
     * list must be a serializable implementation, such as ArrayList, for the bean to serialize.
     */
    private List<DiscountListBean> discountList;
    private String engineNum;
    /**
     * vin and vin_all are two separate fields; neither accessor reads or updates the other.
     */
    private String vin;
    private String vin_all;

    public String getPlateNum() {
        return plateNum;
    }
    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }
    public ViolationBean getViolation() {
        return violation;
    }
    public void setViolation(ViolationBean violation) {
        this.violation = violation;
    }
    public List<DiscountListBean> getDiscountList() {
        return discountList;
    }
    public void setDiscountList(List<DiscountListBean> discountList) {
        this.discountList = discountList;
    }
    public String getEngineNum() {
        return engineNum;
    }
    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }
    public String getVin() {
        return vin;
    }
    public void setVin(String vin) {
        this.vin = vin;
    }
    public String getVin_all() {
        return vin_all;
    }
    public void setVin_all(String vin_all) {
        this.vin_all = vin_all;
    }
    /**
     * Ten String properties per discount entry. discount and couponMoney are not numbers here, so
     * sorting or summing them needs parsing, which fails on null or non-numeric text.
     */
    public static class DiscountListBean implements Serializable {
        private String des;
        private String discount;
        /**
         * The name lable is used as written for the field and its accessors; code that maps
         * properties by name must match that spelling.
         */
        private String lable;
        private String image;
        private String activity;
        private String couponMoney;
        private String couponTitle;
        private String couponType;
        private String flag;
        private String text;

        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public String getDiscount() {
            return discount;
        }
        public void setDiscount(String discount) {
            this.discount = discount;
        }
        public String getLable() {
            return lable;
        }
        public void setLable(String lable) {
            this.lable = lable;
        }
        public String getImage() {
            return image;
        }
        public void setImage(String image) {
            this.image = image;
        }
        public String getActivity() {
            return activity;
        }
        public void setActivity(String activity) {
            this.activity = activity;
        }
        public String getCouponMoney() {
            return couponMoney;
        }
        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }
        public String getCouponTitle() {
            return couponTitle;
        }
        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }
        public String getCouponType() {
            return couponType;
        }
        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }
        public String getFlag() {
            return flag;
        }
        public void setFlag(String flag) {
            this.flag = flag;
        }
        public String getText() {
            return text;
        }
        public void setText(String text) {
            this.text = text;
        }
    }

    public static class ViolationBean implements Serializable {
        private String img;
        private String clickType;
        private String noticeId;

        public String getImg() {
            return img;
        }
        public void setImg(String img) {
            this.img = img;
        }
        public String getClickType() {
            return clickType;
        }
        public void setClickType(String clickType) {
            this.clickType = clickType;
        }
        public String getNoticeId() {
            return noticeId;
        }
        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }
    }
}
