/*
 * Holds one row of eight column strings, firstColumn through eighthColumn, plus time, maxnum and
 * mingmu, all as text with plain accessors. The column fields are independent; nothing ties a
 * column to a header or checks how many are set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class DataCentreModel implements Serializable {
    /**
     * Each column is a separate String field rather than an array, so adding a ninth column means
     * a new field with its own getter and setter.
     */
    private String firstColumn;
    private String fourthColumn;
    /**
     * time is kept as an unparsed string, so its format is whatever the setter was given.
     */
    private String time;
    private String secondColumn;
    private String thirdColumn;
    private String fifthColumn;
    private String seventhColumn;
    private String sixthColumn;
    private String eighthColumn;
    /**
     * maxnum is a string, so finding a maximum or scale from it needs parsing; as text, "100"
     * sorts before "99".
     */
    private String maxnum;
    private String mingmu;

    public String getFirstColumn() {
        return firstColumn;
    }
    public void setFirstColumn(String firstColumn) {
        this.firstColumn = firstColumn;
    }
    public String getFourthColumn() {
        return fourthColumn;
    }
    public void setFourthColumn(String fourthColumn) {
        this.fourthColumn = fourthColumn;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getSecondColumn() {
        return secondColumn;
    }
    public void setSecondColumn(String secondColumn) {
        this.secondColumn = secondColumn;
    }
    public String getThirdColumn() {
        return thirdColumn;
    }
    public void setThirdColumn(String thirdColumn) {
        this.thirdColumn = thirdColumn;
    }
    public String getFifthColumn() {
        return fifthColumn;
    }
    public void setFifthColumn(String fifthColumn) {
        this.fifthColumn = fifthColumn;
    }
    public String getSeventhColumn() {
        return seventhColumn;
    }
    public void setSeventhColumn(String seventhColumn) {
        this.seventhColumn = seventhColumn;
    }
    public String getSixthColumn() {
        return sixthColumn;
    }
    public void setSixthColumn(String sixthColumn) {
        this.sixthColumn = sixthColumn;
    }
    public String getEighthColumn() {
        return eighthColumn;
    }
    public void setEighthColumn(String eighthColumn) {
        this.eighthColumn = eighthColumn;
    }
    public String getMaxnum() {
        return maxnum;
    }
    public void setMaxnum(String maxnum) {
        this.maxnum = maxnum;
    }
    public String getMingmu() {
        return mingmu;
    }
    public void setMingmu(String mingmu) {
        this.mingmu = mingmu;
    }
}
