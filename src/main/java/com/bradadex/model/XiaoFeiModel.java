/*
 * Holds eight String properties for one record, among them money, carId and operator, as a
 * Serializable bean with no logic beyond getters and setters.
 */
package com.bradadex.model;

import java.io.Serializable;

public class XiaoFeiModel implements Serializable {
    private String actNo;
    private String detail;
    private String actTime;
    /**
     * Stored as text, so summing several records means parsing each money value first, and a null
     * or non-numeric entry makes that parse fail.
     */
    private String money;
    /**
     * carId is a plain String, not a reference to another object, and is independent of id.
     */
    private String carId;
    private String id;
    private String record;
    private String operator;

    public String getActNo() {
        return actNo;
    }
    public void setActNo(String actNo) {
        this.actNo = actNo;
    }
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public String getActTime() {
        return actTime;
    }
    public void setActTime(String actTime) {
        this.actTime = actTime;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getCarId() {
        return carId;
    }
    public void setCarId(String carId) {
        this.carId = carId;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getRecord() {
        return record;
    }
    public void setRecord(String record) {
        this.record = record;
    }
    public String getOperator() {
        return operator;
    }
    public void setOperator(String operator) {
        this.operator = operator;
    }
}
