/*
 * Holds display settings as plain strings, lists of strings and one list of string lists, each
 * with a getter and setter and no checks. Every field starts null, so the list getters return null
 * rather than an empty list until a setter runs.
 */
package com.bradadex.model;

import java.util.List;

/**
 * @Description 背景Map
 **/
public class BgMapBean {
    private List<String> bgiList;
    private String corner;
    /**
     * buoyIndex is a String; anyone using it as a position must parse it and handle null or
     * non-numeric text.
     */
    private String buoyIndex;
    private String toolIconBuoy;
    private List<String> toolIconList;
    private String fontStyle;
    private String fontStyle1;
    private String fontStyle2;
    private String newYearBGI;
    private String newYearBGI1;
    private List<String> newYearImg;
    /**
     * Each inner list is a separate group. Nothing here requires the groups to have the same size
     * or to line up with newYearImg.
     */
    private List<List<String>> newYearIcon;



    public String getCorner() {
        return corner;
    }

    public String getBuoyIndex() {
        return buoyIndex;
    }

    public void setBuoyIndex(String buoyIndex) {
        this.buoyIndex = buoyIndex;
    }

    public String getToolIconBuoy() {
        return toolIconBuoy;
    }

    public void setToolIconBuoy(String toolIconBuoy) {
        this.toolIconBuoy = toolIconBuoy;
    }

    public List<String> getBgiList() {
        return bgiList;
    }

    /**
     * Setters keep the list passed in and getters hand back that same object, so changes made
     * through either reference show up in this bean.
     */
    public void setBgiList(List<String> bgiList) {
        this.bgiList = bgiList;
    }

    public List<String> getToolIconList() {
        return toolIconList;
    }

    public void setToolIconList(List<String> toolIconList) {
        this.toolIconList = toolIconList;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public String getNewYearBGI1() {
        return newYearBGI1;
    }

    public void setNewYearBGI1(String newYearBGI1) {
        this.newYearBGI1 = newYearBGI1;
    }

    public String getFontStyle2() {
        return fontStyle2;
    }

    public void setFontStyle2(String fontStyle2) {
        this.fontStyle2 = fontStyle2;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getNewYearBGI() {
        return newYearBGI;
    }

    public void setNewYearBGI(String newYearBGI) {
        this.newYearBGI = newYearBGI;
    }

    public String getFontStyle1() {
        return fontStyle1;
    }

    public void setFontStyle1(String fontStyle1) {
        this.fontStyle1 = fontStyle1;
    }

    public List<String> getNewYearImg() {
        return newYearImg;
    }

    public void setNewYearImg(List<String> newYearImg) {
        this.newYearImg = newYearImg;
    }

    public List<List<String>> getNewYearIcon() {
        return newYearIcon;
    }

    public void setNewYearIcon(List<List<String>> newYearIcon) {
        this.newYearIcon = newYearIcon;
    }
}
