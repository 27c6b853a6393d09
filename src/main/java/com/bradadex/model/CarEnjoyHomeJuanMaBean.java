/*
 * Holds a message plus a list of coupon entries, each carrying an int state, a title, an end time,
 * an id and a code as plain fields; accessors store and return values unchanged, and nothing here
 * checks, filters or orders the list.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CarEnjoyHomeJuanMaBean implements Serializable {
    private List<MyCouponListBean> myCouponList;
    private String message;

    public List<MyCouponListBean> getMyCouponList() {
        return myCouponList;
    }
    public void setMyCouponList(List<MyCouponListBean> myCouponList) {
        this.myCouponList = myCouponList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public static class MyCouponListBean implements Serializable {
        /**
         * A primitive int, so an entry whose state was never set reads as 0, the same as an
         * explicit 0.
         */
        private int state;
        private String couponTitle;
        /**
         * Kept as an unparsed String; nothing here checks its format or compares it with the
         * current time.
         */
        private String endTime;
        private String id;
        private String couponCode;

        public int getState() {
            return state;
        }
        public void setState(int state) {
            this.state = state;
        }
        public String getCouponTitle() {
            return couponTitle;
        }
        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }
        public String getEndTime() {
            return endTime;
        }
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getCouponCode() {
            return couponCode;
        }
        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }
    }
}
