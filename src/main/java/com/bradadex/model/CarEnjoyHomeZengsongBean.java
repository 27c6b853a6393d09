/*
 * Holds a message, a URL string and a list of coupon entries, each a flat record of title,
 * picture, amount, sale count, content, process picture, picture size and goods number. Accessors
 * store and return the values unchanged, so the list, once set, is the caller's own instance, and
 * it is null until then. Every field of a coupon entry is a String, the amount included, so any
 * arithmetic needs the caller to parse it first.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CarEnjoyHomeZengsongBean implements Serializable {
    /**
     * The qualified name refers to this class's own nested CouponInfoBean, not the one inside
     * CarEnjoyHomeDetailBean, which holds its amount as a double instead of a String.
     */
    private List<CarEnjoyHomeZengsongBean.CouponInfoBean> couponInfo;
    private String message;
    private String url;

    public List<CarEnjoyHomeZengsongBean.CouponInfoBean> getCouponInfo() {
        return couponInfo;
    }
    public void setCouponInfo(List<CarEnjoyHomeZengsongBean.CouponInfoBean> couponInfo) {
        this.couponInfo = couponInfo;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public static class CouponInfoBean implements Serializable {
        private String title;
        private String pic;
        /**
         * A String rather than a number, so a value such as "9.9" stays exactly as received and an
         * unparsable value is never rejected here.
         */
        private String money;
        private String saleCount;
        private String content;
        private String processPic;
        private String picSize;
        private String goodsNo;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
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
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getProcessPic() {
            return processPic;
        }
        public void setProcessPic(String processPic) {
            this.processPic = processPic;
        }
        public String getPicSize() {
            return picSize;
        }
        public void setPicSize(String picSize) {
            this.picSize = picSize;
        }
        public String getGoodsNo() {
            return goodsNo;
        }
        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }
    }
}
