/*
 * Collects payment details: two lists of nested records, vipList and discountInfoList, plus money,
 * payMoney, orderMoney, originalPrice, brandName and message, all kept as strings. The class does
 * no arithmetic on these amounts, so any total or discount must be computed by callers after
 * parsing. Lists are stored and returned as the same references callers pass in.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class PayInfoBean implements Serializable {
    private List<VipBean> vipList;
    private List<DiscountInfoListBean> discountInfoList;
    /**
     * Amounts are strings, so comparing two of them with equals compares text: "10" and "10.0" are
     * unequal even though they parse to the same number.
     */
    private String payMoney;
    private String message;
    private String money;
    private String brandName;
    private String orderMoney;
    private String originalPrice;

    public List<VipBean> getVipList() {
        return vipList;
    }
    public void setVipList(List<VipBean> vipList) {
        this.vipList = vipList;
    }
    public List<DiscountInfoListBean> getDiscountInfoList() {
        return discountInfoList;
    }
    public void setDiscountInfoList(List<DiscountInfoListBean> discountInfoList) {
        this.discountInfoList = discountInfoList;
    }
    public String getPayMoney() {
        return payMoney;
    }
    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getBrandName() {
        return brandName;
    }
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    public String getOrderMoney() {
        return orderMoney;
    }
    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }
    public String getOriginalPrice() {
        return originalPrice;
    }
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
    /**
     * Static nested record for one entry of discountInfoList; des, discount and lable are all
     * strings, so discount must be parsed before any arithmetic, and parsing fails on null or
     * non-numeric text.
     */
    public static class DiscountInfoListBean implements Serializable {
        private String des;
        private String discount;
        private String lable;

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
    }

    /**
     * Static nested record for one entry of vipList; moneyX, typeId and upgradeCount are all
     * strings, so a value like upgradeCount must be parsed with Integer.parseInt or similar before
     * use, and parsing fails on null or non-numeric text.
     */
    public static class VipBean implements Serializable {
        private String time;
        private String moneyX;
        private String typeId;
        private String upgradeCount;
        private String des;

        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
        public String getMoneyX() {
            return moneyX;
        }
        public void setMoneyX(String moneyX) {
            this.moneyX = moneyX;
        }
        public String getTypeId() {
            return typeId;
        }
        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
        public String getUpgradeCount() {
            return upgradeCount;
        }
        public void setUpgradeCount(String upgradeCount) {
            this.upgradeCount = upgradeCount;
        }
        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
    }
}
