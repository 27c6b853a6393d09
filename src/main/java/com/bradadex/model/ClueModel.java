/*
 * Describes one clue option with nine String fields and no logic, so each field starts null and
 * holds whatever was last set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ClueModel implements Serializable {
    /**
     * money, original and price are all Strings, so comparing or summing them needs parsing first.
     * String order also differs from numeric order: for example, "10" sorts before "9".
     */
    private String money;
    private String original;
    private String childType;
    private String des;
    /**
     * jump is the only field here beyond the eight this class shares by name with
     * CluePackageBean.CluePackageListBean. The two share no supertype, so converting between them
     * means copying field by field.
     */
    private String jump;
    private String lable;
    private String price;
    private String rechargeType;
    private String time;

    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getOriginal() {
        return original;
    }
    public void setOriginal(String original) {
        this.original = original;
    }
    public String getChildType() {
        return childType;
    }
    public void setChildType(String childType) {
        this.childType = childType;
    }
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public String getJump() {
        return jump;
    }
    public void setJump(String jump) {
        this.jump = jump;
    }
    public String getLable() {
        return lable;
    }
    public void setLable(String lable) {
        this.lable = lable;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getRechargeType() {
        return rechargeType;
    }
    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
}
