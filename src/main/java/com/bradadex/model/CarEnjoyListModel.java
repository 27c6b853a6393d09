/*
 * Holds a message, an int count and a list of coupon entries; each entry carries picture, content,
 * goods number, amount, sale count and title as Strings, all stored and returned unchanged by
 * their accessors.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CarEnjoyListModel implements Serializable {
    private String message;
    private List<CouponInfoListBean> couponInfoList;
    /**
     * Set independently of couponInfoList: nothing keeps it equal to the list size, so a list of
     * 10 entries may sit beside a toatl of 0, which is also its value when never set.
     */
    private int toatl;

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public List<CouponInfoListBean> getCouponInfoList() {
        return couponInfoList;
    }
    public void setCouponInfoList(List<CouponInfoListBean> couponInfoList) {
        this.couponInfoList = couponInfoList;
    }
    public int getToatl() {
        return toatl;
    }
    public void setToatl(int toatl) {
        this.toatl = toatl;
    }
    public static class CouponInfoListBean implements Serializable {
        private String pic;
        private String content;
        private String goodsNo;
        /**
         * A String like the amount in CarEnjoyHomeZengsongBean, unlike the double in
         * CarEnjoyHomeDetailBean, so copying an amount between these beans needs a conversion.
         */
        private String money;
        private String saleCount;
        private String title;

        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getGoodsNo() {
            return goodsNo;
        }
        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getSaleCount() {
            return saleCount;
        }
        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
