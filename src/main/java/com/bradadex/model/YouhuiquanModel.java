/*
 * Holds eighteen values of one record as a serializable bean: three times as primitive longs and
 * the rest as strings, each with a getter and setter that store or return it unchanged, with no
 * validation, defaults or derived values.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's fields and methods;
 * adding, removing or retyping a member changes it and makes instances serialized before the
 * change fail to deserialize.
 */
public class YouhuiquanModel implements Serializable {
    private String title;
    private String couponStyle;
    /**
     * A primitive long, so an unset time reads as 0 rather than null; start_time and end_time
     * behave the same way.
     */
    private long create_time;
    private String id;
    private long start_time;
    private String des;
    private String count;
    private String validityDay;
    /**
     * Nothing here checks end_time against start_time, so callers must not assume the two form a
     * valid range.
     */
    private long end_time;
    private String viewtype;
    private String count1;
    /**
     * money, count and count1 are text, so any arithmetic or comparison needs parsing by the
     * caller, which must handle null and non-numeric values; comparing them as strings would order
     * "10" before "9".
     */
    private String money;
    private String type1;
    private String operator;
    private String content;
    private String detail;
    private String headStr;
    private String name;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getCouponStyle() {
        return couponStyle;
    }
    public void setCouponStyle(String couponStyle) {
        this.couponStyle = couponStyle;
    }
    public long getCreate_time() {
        return create_time;
    }
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public long getStart_time() {
        return start_time;
    }
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public String getValidityDay() {
        return validityDay;
    }
    public void setValidityDay(String validityDay) {
        this.validityDay = validityDay;
    }
    public long getEnd_time() {
        return end_time;
    }
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
    public String getViewtype() {
        return viewtype;
    }
    public void setViewtype(String viewtype) {
        this.viewtype = viewtype;
    }
    public String getCount1() {
        return count1;
    }
    public void setCount1(String count1) {
        this.count1 = count1;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getType1() {
        return type1;
    }
    public void setType1(String type1) {
        this.type1 = type1;
    }
    public String getOperator() {
        return operator;
    }
    public void setOperator(String operator) {
        this.operator = operator;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public String getHeadStr() {
        return headStr;
    }
    public void setHeadStr(String headStr) {
        this.headStr = headStr;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
