/*
 * Serializable two-level holder. The outer object keeps banner and message as text plus one
 * PayInfoBean carrying five String values, and getters return exactly what the setters stored.
 */
package com.bradadex.model;

import java.io.Serializable;

public class InsuranceSearchPayInfoBean implements Serializable {
    /**
     * Null until set, so callers reading price or discount must check it first.
     */
    private PayInfoBean payInfo;
    private String banner;
    private String message;

    public PayInfoBean getPayInfo() {
        return payInfo;
    }
    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }
    public String getBanner() {
        return banner;
    }
    public void setBanner(String banner) {
        this.banner = banner;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Serializable so the enclosing bean can still be serialized while payInfo is non-null; price,
     * originalPrice and discount are text, so comparing or subtracting them needs parsing by the
     * caller.
     */
    public static class PayInfoBean implements Serializable {
        private String price;
        private String originalPrice;
        private String lable;
        private String des;
        private String discount;

        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getOriginalPrice() {
            return originalPrice;
        }
        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }
        public String getLable() {
            return lable;
        }
        public void setLable(String lable) {
            this.lable = lable;
        }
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
    }
}
