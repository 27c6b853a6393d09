/*
 * Serializable settings holder with a select flag that defaults to false, plus days, carNum and
 * times kept as Strings. All have plain accessors, with no checks on the text.
 */
package com.bradadex.model;

import java.io.Serializable;

public class AutoUpdateStockInfoBean implements Serializable {
    private boolean select;
    private String days;
    private String carNum;
    private String times;

    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    public String getDays() {
        return days;
    }
    public void setDays(String days) {
        this.days = days;
    }
    public String getCarNum() {
        return carNum;
    }
    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }
    public String getTimes() {
        return times;
    }
    public void setTimes(String times) {
        this.times = times;
    }
}
