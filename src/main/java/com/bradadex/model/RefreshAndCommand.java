/*
 * A serializable bean of eight String fields, among them a title, des, two money amounts, a flag,
 * a choice and two type codes. Each field has a plain getter and setter, with no checks.
 */
package com.bradadex.model;

import java.io.Serializable;

public class RefreshAndCommand implements Serializable {
    /**
     * reduceMoney and moeny are both strings, so any subtraction between them requires the caller
     * to parse both.
     */
    private String reduceMoney;
    private String title;
    private String choose;
    private String flag;
    /**
     * Bean and JSON mapping bind this property under the name moeny, matching the accessor names
     * exactly, so a key spelled any other way is not bound here.
     */
    private String moeny;
    private String statisticsType;
    private String childType;
    private String des;

    public String getReduceMoney() {
        return reduceMoney;
    }
    public void setReduceMoney(String reduceMoney) {
        this.reduceMoney = reduceMoney;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getChoose() {
        return choose;
    }
    public void setChoose(String choose) {
        this.choose = choose;
    }
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
    public String getMoeny() {
        return moeny;
    }
    public void setMoeny(String moeny) {
        this.moeny = moeny;
    }
    public String getStatisticsType() {
        return statisticsType;
    }
    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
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
}
