/*
 * Holds one record with an id, a VIN, a brand name, a price, a type, several status fields, times
 * and a salesman, all as mutable String properties with plain getters and setters. No field is
 * validated or converted, so status values and times leave exactly as they were set, and every
 * field of a new instance is null.
 */
package com.bradadex.model;

import java.io.Serializable;

public class Carxiaofei implements Serializable {
    /**
     * status, moneystate and result are three separate text fields; nothing here links them or
     * limits them to a fixed set of values.
     */
    private String status;
    private String id;
    private String price;
    private String brandName;
    /**
     * time, predictTime and subTime are kept as unparsed strings, so ordering or comparing them
     * requires the caller to parse them.
     */
    private String time;
    private String type;
    private String moneystate;
    private String predictTime;
    private String result;
    private String subTime;
    private String vin;
    private String salesman;

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getBrandName() {
        return brandName;
    }
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getMoneystate() {
        return moneystate;
    }
    public void setMoneystate(String moneystate) {
        this.moneystate = moneystate;
    }
    public String getPredictTime() {
        return predictTime;
    }
    public void setPredictTime(String predictTime) {
        this.predictTime = predictTime;
    }
    public String getResult() {
        return result;
    }
    public void setResult(String result) {
        this.result = result;
    }
    public String getSubTime() {
        return subTime;
    }
    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }
    public String getVin() {
        return vin;
    }
    public void setVin(String vin) {
        this.vin = vin;
    }
    public String getSalesman() {
        return salesman;
    }
    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }
}
