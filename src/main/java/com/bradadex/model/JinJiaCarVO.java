/*
 * Holds one car entry: an integer id, a title, a picture, total, cost and remaining money strings,
 * a click price, an integer switch flag and an area code. It has getters and setters only.
 */
package com.bradadex.model;

public class JinJiaCarVO {
    /**
     * cid and switchflag are primitive ints, so they read as 0 until set. All other fields are
     * strings that read as null until set.
     */
    private int cid;
    private String title;
    private String pic;
    /**
     * The three money values and clickPrice are strings. Nothing here checks that moneyRest equals
     * moneyTotal minus moneyCost, so any such rule is up to whoever sets them.
     */
    private String moneyTotal;
    private String moneyCost;
    private String moneyRest;
    private String clickPrice;
    private int switchflag;
    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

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

    public String getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(String moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    public String getMoneyCost() {
        return moneyCost;
    }

    public void setMoneyCost(String moneyCost) {
        this.moneyCost = moneyCost;
    }

    public String getMoneyRest() {
        return moneyRest;
    }

    public void setMoneyRest(String moneyRest) {
        this.moneyRest = moneyRest;
    }

    public String getClickPrice() {
        return clickPrice;
    }

    public void setClickPrice(String clickPrice) {
        this.clickPrice = clickPrice;
    }

    public int getSwitchflag() {
        return switchflag;
    }

    public void setSwitchflag(int switchflag) {
        this.switchflag = switchflag;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
