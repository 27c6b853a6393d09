/*
 * A serializable model combining two lists of nested entries with a brandMoney string and a type
 * string. noList holds NoListBean entries and discountInfo holds DiscountInfoBean entries. Both
 * nested types are static and Serializable, so the whole graph serializes together when the list
 * implementations are serializable too. DiscountInfoBean adds a boolean ischeck to its text
 * fields, and NoListBean carries coupon money, title and type plus image, activity, flag and text.
 * Amounts such as brandMoney, discount and couponMoney are held as strings, so arithmetic requires
 * parsing first.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class SIsiChaXunModel implements Serializable {
    /**
     * Null until setNoList is called; the getter returns this same reference, so changes made
     * through it reach the model.
     */
    private List<NoListBean> noList;
    private List<SIsiChaXunModel.DiscountInfoBean> discountInfo;
    /**
     * brandMoney is text, and a null or non-numeric value makes Integer.parseInt or
     * Double.parseDouble throw, so callers guard before parsing.
     */
    private String brandMoney;
    private String type;

    public List<NoListBean> getNoList() {
        return noList;
    }
    public void setNoList(List<NoListBean> noList) {
        this.noList = noList;
    }
    public List<SIsiChaXunModel.DiscountInfoBean> getDiscountInfo() {
        return discountInfo;
    }
    public void setDiscountInfo(List<SIsiChaXunModel.DiscountInfoBean> discountInfo) {
        this.discountInfo = discountInfo;
    }
    public String getBrandMoney() {
        return brandMoney;
    }
    public void setBrandMoney(String brandMoney) {
        this.brandMoney = brandMoney;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    /**
     * Static nested entry; the implicit constructor leaves ischeck false and every String null.
     */
    public static class DiscountInfoBean implements Serializable {
        /**
         * A boolean property exposed by isIscheck and setIscheck, so bean and JSON tools map it as
         * ischeck; it is false until set.
         */
        private boolean ischeck;
        private String consume;
        private String content;
        private String des;
        /**
         * discount and consume are strings, and comparing them as text orders "9" after "10", so
         * parse them before ranking.
         */
        private String discount;
        private String lable;
        private String title;
        private String type;

        public boolean isIscheck() {
            return ischeck;
        }
        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
        public String getConsume() {
            return consume;
        }
        public void setConsume(String consume) {
            this.consume = consume;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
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
        public String getLable() {
            return lable;
        }
        public void setLable(String lable) {
            this.lable = lable;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Static nested entry with ten String fields and no logic; it shares the des, discount and
     * lable names with DiscountInfoBean but is a separate type, so one cannot be assigned to the
     * other.
     */
    public static class NoListBean implements Serializable {
        private String des;
        private String discount;
        private String image;
        private String lable;
        private String activity;
        /**
         * couponMoney and couponType are text, so compare couponType with equals rather than ==,
         * since two equal strings may be different objects.
         */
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
}
