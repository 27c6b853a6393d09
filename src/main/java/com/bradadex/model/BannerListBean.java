/*
 * Serializable holder for one banner entry with seven String fields, among them two banner values,
 * a type, params, a click statistic, a close value and a description. Each has a plain getter and
 * setter.
 */
package com.bradadex.model;

import java.io.Serializable;

public class BannerListBean implements Serializable {
    private String params;
    private String click_statistic;
    private String type;
    private String banner;
    private String banner1;
    /**
     * close is a String, not a boolean, so callers compare its text rather than test it directly.
     * It is null when never set.
     */
    private String close;
    private String des;

    public String getParams() {
        return params;
    }
    public void setParams(String params) {
        this.params = params;
    }
    public String getClick_statistic() {
        return click_statistic;
    }
    public void setClick_statistic(String click_statistic) {
        this.click_statistic = click_statistic;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getBanner() {
        return banner;
    }
    public void setBanner(String banner) {
        this.banner = banner;
    }
    public String getBanner1() {
        return banner1;
    }
    public void setBanner1(String banner1) {
        this.banner1 = banner1;
    }
    public String getClose() {
        return close;
    }
    public void setClose(String close) {
        this.close = close;
    }
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
}
