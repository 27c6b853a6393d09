/*
 * Holds one detail result as a plain mutable record: a single coupon block, a single recommended
 * store, a list of tip strings and four loose strings, each behind a getter and setter that store
 * and return the field unchanged. Nothing is computed or validated, so every field stays null, or
 * 0.0 for the coupon amount, until a setter fills it. The outer class and both nested classes
 * implement Serializable, so the whole object graph can go through Java serialization, provided
 * the List instances put into it are serializable too.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing a
 * field changes it, and copies serialized before the change then fail to deserialize.
 */
public class CarEnjoyHomeDetailBean implements Serializable {
    private CouponInfoBean couponInfo;
    private RecommendStoreBean recommendStore;
    private String message;
    private String url;
    private String juli;
    private String storeCount;
    private List<String> tips;

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }
    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }
    public RecommendStoreBean getRecommendStore() {
        return recommendStore;
    }
    public void setRecommendStore(RecommendStoreBean recommendStore) {
        this.recommendStore = recommendStore;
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
    public String getJuli() {
        return juli;
    }
    public void setJuli(String juli) {
        this.juli = juli;
    }
    public String getStoreCount() {
        return storeCount;
    }
    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }
    public List<String> getTips() {
        return tips;
    }
    /**
     * The list reference is kept as given, not copied, so later changes a caller makes to that
     * list show through getTips().
     */
    public void setTips(List<String> tips) {
        this.tips = tips;
    }
    /**
     * Static nested, so it needs no outer instance; CarEnjoyHomeZengsongBean has its own nested
     * class of the same simple name, so code that uses both must qualify which one it means.
     */
    public static class CouponInfoBean implements Serializable {
        private String pic;
        private String title;
        /**
         * Unlike the String amount fields of the other coupon beans in this package, this one is a
         * primitive double, so an unset amount reads back as 0.0 and cannot be told apart from a
         * real zero.
         */
        private double money;
        private String saleCount;
        private String content;
        private String processPic;
        private String picSize;
        private String goodsNo;

        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public double getMoney() {
            return money;
        }
        public void setMoney(double money) {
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

    public static class RecommendStoreBean implements Serializable {
        private String msg;
        /**
         * The underscore in the field name carries into the accessor names getStore_name and
         * setStore_name.
         */
        private String store_name;
        private String address;

        public String getMsg() {
            return msg;
        }
        public void setMsg(String msg) {
            this.msg = msg;
        }
        public String getStore_name() {
            return store_name;
        }
        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
        public String getAddress() {
            return address;
        }
        public void setAddress(String address) {
            this.address = address;
        }
    }
}
