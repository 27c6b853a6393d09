/*
 * Holds a carType, two money strings, a message and a list of DiscountListBean entries, each entry
 * carrying ten strings of descriptive and coupon text. Both classes are Serializable with no
 * declared serialVersionUID, so changing the field set alters the computed one and breaks reading
 * back older serialized instances. Accessors store and return references as given.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class DangANLeixingModel implements Serializable {
    private String carType;
    /**
     * Null until set; getDiscountList returns the stored list itself, so callers iterating it must
     * check for null first.
     */
    private List<DiscountListBean> discountList;
    /**
     * money and carArchivesMoney are independent strings; nothing here computes one from the other
     * or from the discounts.
     */
    private String money;
    private String carArchivesMoney;
    private String message;

    public String getCarType() {
        return carType;
    }
    public void setCarType(String carType) {
        this.carType = carType;
    }
    public List<DiscountListBean> getDiscountList() {
        return discountList;
    }
    public void setDiscountList(List<DiscountListBean> discountList) {
        this.discountList = discountList;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getCarArchivesMoney() {
        return carArchivesMoney;
    }
    public void setCarArchivesMoney(String carArchivesMoney) {
        this.carArchivesMoney = carArchivesMoney;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Static nested type, so entries can be created on their own, for example with new
     * DangANLeixingModel.DiscountListBean().
     */
    public static class DiscountListBean implements Serializable {
        private String des;
        private String discount;
        private String image;
        /**
         * The field and its accessors are spelled lable, and couponTile likewise; JavaBeans
         * introspection exposes them under exactly those names, so changing the spelling changes
         * the property names.
         */
        private String lable;
        private String activity;
        /**
         * couponMoney and discount are text; a caller applying a coupon must parse them, and a
         * null or non-numeric value fails there, not here.
         */
        private String couponMoney;
        private String couponTile;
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
        public String getImage() {
            return image;
        }
        public void setImage(String image) {
            this.image = image;
        }
        public String getLable() {
            return lable;
        }
        public void setLable(String lable) {
            this.lable = lable;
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
        public String getCouponTile() {
            return couponTile;
        }
        public void setCouponTile(String couponTile) {
            this.couponTile = couponTile;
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
}
