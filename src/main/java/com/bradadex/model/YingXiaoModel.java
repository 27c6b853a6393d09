/*
 * Holds five Strings, annue, detail, num, theme and title, in a Serializable bean with plain
 * accessors and no validation.
 */
package com.bradadex.model;

import java.io.Serializable;

public class YingXiaoModel implements Serializable {
    private String annue;
    private String detail;
    /**
     * num is text, and parsing it with Integer.parseInt throws NumberFormatException for null or
     * for non-integer values such as "3.0".
     */
    private String num;
    private String theme;
    private String title;

    public String getAnnue() {
        return annue;
    }
    public void setAnnue(String annue) {
        this.annue = annue;
    }
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public String getNum() {
        return num;
    }
    public void setNum(String num) {
        this.num = num;
    }
    public String getTheme() {
        return theme;
    }
    public void setTheme(String theme) {
        this.theme = theme;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
