/*
 * Holds one record of flag, money, date, detail and endTime, all as strings with plain accessors.
 * money, date and endTime are text, so sums, sorting or date comparisons need the caller to parse
 * them and handle null.
 */
package com.bradadex.model;

import java.io.Serializable;

public class MyShouyiVO implements Serializable {
    private String flag;
    private String money;
    private String date;
    private String detail;
    private String endTime;

    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
