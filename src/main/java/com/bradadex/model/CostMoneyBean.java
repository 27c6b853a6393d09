/*
 * Bundles one response of mixed content: lists of PackageBean entries, XFJPageMapBean entries and
 * two lists of MyShouyiVO records, plus commission data and a set of display strings. The nested
 * bean types are static and Serializable, so the whole graph can be serialized as long as the list
 * implementations assigned through the setters are serializable too. No accessor copies, validates
 * or derives anything; every value is what the last setter stored, and unset references stay null.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CostMoneyBean implements Serializable {
    /**
     * The accessors for this field are getxFJPageMap and setxFJPageMap, keeping the lowercase x,
     * so JavaBeans introspection names the property xFJPageMap; renaming either side breaks that
     * match.
     */
    private List<XFJPageMapBean> xFJPageMap;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int commissionDeadline;
    /**
     * Commission is text, not a number; callers that compute with it must parse it and handle null
     * or non-numeric values.
     */
    private String commission;
    private List<CostMoneyBean.PackageBean> setMealMap;
    private String bannerJump;
    /**
     * consumeList and incomeList share one element type but are independent lists; setting one
     * never touches the other.
     */
    private List<MyShouyiVO> consumeList;
    private List<MyShouyiVO> incomeList;
    private String activityClick;
    private String activityUrl;
    private String banner;
    private String description;
    private String details;
    private String discount;
    private String introduce;
    /**
     * introduce1 to introduce3 are separate fields beside introduce, each with its own accessor
     * pair and no link between them.
     */
    private String introduce1;
    private String introduce2;
    private String introduce3;

    public List<XFJPageMapBean> getxFJPageMap() {
        return xFJPageMap;
    }
    public void setxFJPageMap(List<XFJPageMapBean> xFJPageMap) {
        this.xFJPageMap = xFJPageMap;
    }
    public int getCommissionDeadline() {
        return commissionDeadline;
    }
    public void setCommissionDeadline(int commissionDeadline) {
        this.commissionDeadline = commissionDeadline;
    }
    public String getCommission() {
        return commission;
    }
    public void setCommission(String commission) {
        this.commission = commission;
    }
    /**
     * This is a List of PackageBean, not a Map; entry order is whatever the assigned list holds.
     */
    public List<CostMoneyBean.PackageBean> getSetMealMap() {
        return setMealMap;
    }
    public void setSetMealMap(List<CostMoneyBean.PackageBean> setMealMap) {
        this.setMealMap = setMealMap;
    }
    public String getBannerJump() {
        return bannerJump;
    }
    public void setBannerJump(String bannerJump) {
        this.bannerJump = bannerJump;
    }
    public List<MyShouyiVO> getConsumeList() {
        return consumeList;
    }
    public void setConsumeList(List<MyShouyiVO> consumeList) {
        this.consumeList = consumeList;
    }
    public List<MyShouyiVO> getIncomeList() {
        return incomeList;
    }
    public void setIncomeList(List<MyShouyiVO> incomeList) {
        this.incomeList = incomeList;
    }
    public String getActivityClick() {
        return activityClick;
    }
    public void setActivityClick(String activityClick) {
        this.activityClick = activityClick;
    }
    public String getActivityUrl() {
        return activityUrl;
    }
    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }
    public String getBanner() {
        return banner;
    }
    public void setBanner(String banner) {
        this.banner = banner;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getDetails() {
        return details;
    }
    public void setDetails(String details) {
        this.details = details;
    }
    public String getDiscount() {
        return discount;
    }
    public void setDiscount(String discount) {
        this.discount = discount;
    }
    public String getIntroduce() {
        return introduce;
    }
    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
    public String getIntroduce1() {
        return introduce1;
    }
    public void setIntroduce1(String introduce1) {
        this.introduce1 = introduce1;
    }
    public String getIntroduce2() {
        return introduce2;
    }
    public void setIntroduce2(String introduce2) {
        this.introduce2 = introduce2;
    }
    public String getIntroduce3() {
        return introduce3;
    }
    public void setIntroduce3(String introduce3) {
        this.introduce3 = introduce3;
    }
    /**
     * Nothing here limits how many entries of setMealMap have select set to true; the flag
     * defaults to false on each new entry.
     */
    public static class PackageBean implements Serializable {
        private boolean select;
        private String childType;
        /**
         * Money is stored as text, so a value like "19.9" stays a string until a caller parses it.
         */
        private String money;
        private String orderid;
        private String tag;
        private String content;
        private String title;

        public boolean isSelect() {
            return select;
        }
        public void setSelect(boolean select) {
            this.select = select;
        }
        public String getChildType() {
            return childType;
        }
        public void setChildType(String childType) {
            this.childType = childType;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getOrderid() {
            return orderid;
        }
        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
        public String getTag() {
            return tag;
        }
        public void setTag(String tag) {
            this.tag = tag;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Pairs a type string with a photo string; instances fill the list held in xFJPageMap.
     */
    public static class XFJPageMapBean implements Serializable {
        private String type;
        private String photo;

        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
