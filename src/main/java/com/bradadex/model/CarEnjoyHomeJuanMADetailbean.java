/*
 * Holds one coupon's title and code together with a message and a list of strings, as plain fields
 * stored and returned unchanged by their accessors, with nothing validated and every field null
 * until set.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CarEnjoyHomeJuanMADetailbean implements Serializable {
    private CouponBean coupon;
    private String message;
    private List<String> resultList;

    public CouponBean getCoupon() {
        return coupon;
    }
    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public List<String> getResultList() {
        return resultList;
    }
    /**
     * The passed list is stored by reference, so edits the caller makes to it afterwards are
     * visible through getResultList().
     */
    public void setResultList(List<String> resultList) {
        this.resultList = resultList;
    }
    public static class CouponBean implements Serializable {
        private String couponTitle;
        private String couponCode;

        public String getCouponTitle() {
            return couponTitle;
        }
        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }
        public String getCouponCode() {
            return couponCode;
        }
        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }
    }
}
