/*
 * Holds one entry of a creation time, an amount of money and a message, all as plain strings with
 * no parsing, so the amount keeps whatever text the setter received.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ChargeDetail implements Serializable {
    private String createTime;
    private String money;
    private String msg;

    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
