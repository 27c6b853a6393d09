/*
 * Holds the fields of one payment: target names, type ids, huabi and recharge amounts, price, two
 * value and description pairs (xj with xjDes, hb with hbDes), labels, pay state, balance, pay
 * info, pay money, deduction and pay type. Every field has a default and every method only reads
 * or writes one field. Callers fill the object step by step and read it back.
 */
package com.bradadex.model;

public class HxPayModel {
    /**
     * Unset string fields start empty rather than null, so getters return an empty string until a
     * setter runs.
     */
    private String targetname = "";
    private String losttargetname = "";
    private String typeId = "";
    private String app4sId = "";
    private String childType="";
    /**
     * type, payState and paytype start as the string "0" instead of an empty string, so a fresh
     * instance reports "0" for these three.
     */
    private String type="0";
    private String huabi="";
    private String rechage="";
    /**
     * All money-like values, namely price, balance, payMoney, deduction and economize, are
     * strings, so parsing and formatting are left to callers.
     */
    private String price="";
    private String xj="";
    private String xjDes="";
    private String hb="";
    private String hbDes="";
    private String economize="";
    private String lable="";
    private String giveDes="";
    private String couponDes="";
    private String des="";
    private String from="";

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getGiveDes() {
        return giveDes;
    }

    public void setGiveDes(String giveDes) {
        this.giveDes = giveDes;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    /**
     * Returns a field that is declared below this method. Java applies its initializer, false,
     * before any constructor body runs, whatever the field's position in the class.
     */
    public boolean isNewcashpay() {
        return newcashpay;
    }

    public void setNewcashpay(boolean newcashpay) {
        this.newcashpay = newcashpay;
    }

    /**
     * Defaults to false and is the only boolean in the class.
     */
    private boolean newcashpay=false;


    public String getXjDes() {
        return xjDes;
    }

    public String getEconomize() {
        return economize;
    }

    public void setEconomize(String economize) {
        this.economize = economize;
    }

    public void setXjDes(String xjDes) {
        this.xjDes = xjDes;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getHbDes() {
        return hbDes;
    }

    public void setHbDes(String hbDes) {
        this.hbDes = hbDes;
    }

    public String getRechage() {
        return rechage;
    }

    public void setRechage(String rechage) {
        this.rechage = rechage;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    /**
     * Declared after their accessors, but position does not matter: these initial values still
     * apply to every new instance.
     */
    private String payState="0";
    private String balance="";
    private String payInfo="";
    private String payMoney="";
    private String deduction="";
    private String paytype="0";

    public String getTargetname() {
        return targetname;
    }

    public void setTargetname(String targetname) {
        this.targetname = targetname;
    }

    public String getLosttargetname() {
        return losttargetname;
    }

    public void setLosttargetname(String losttargetname) {
        this.losttargetname = losttargetname;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getApp4sId() {
        return app4sId;
    }

    public void setApp4sId(String app4sId) {
        this.app4sId = app4sId;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHuabi() {
        return huabi;
    }

    public void setHuabi(String huabi) {
        this.huabi = huabi;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
