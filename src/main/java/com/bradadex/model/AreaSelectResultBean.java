/*
 * Serializable result of an area selection. It holds a code and name for a first, second and last
 * level, the AreaChooseModel objects for the first two levels, and joined display strings for
 * names and codes. Only the display strings and area_type start as empty strings; the rest start
 * null.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * @Description 区域选择返回结果
 **/
public class AreaSelectResultBean implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class layout. Adding or
     * removing a field changes it, and older serialized forms then no longer read back.
     */
    private String flag ;
    private String firstAreaCode;
    private String firstAreaName;
    private String secondAreaCode;
    private String secondAreaName;
    /**
     * The last level keeps only a code and a name, with no model object.
     */
    private String lastAreaCode;
    private String lastAreaName;
    /**
     * These fields are serialized with the bean. Once either is non-null, AreaChooseModel must
     * itself be Serializable, or writing the bean throws NotSerializableException.
     */
    private AreaChooseModel firstAreaChooseModel;
    private AreaChooseModel secondAreaChooseModel;
    /**
     * These start as "" so a caller can display or append to them without a null check.
     */
    private String showAreaNames = "";
    private String showAreaCodes = "";
    private String area_type="";

    public AreaSelectResultBean() {
    }

    public AreaChooseModel getSecondAreaChooseModel() {
        return secondAreaChooseModel;
    }

    public void setSecondAreaChooseModel(AreaChooseModel secondAreaChooseModel) {
        this.secondAreaChooseModel = secondAreaChooseModel;
    }

    public String getArea_type() {
        return area_type;
    }

    public void setArea_type(String area_type) {
        this.area_type = area_type;
    }

    public AreaChooseModel getFirstAreaChooseModel() {
        return firstAreaChooseModel;
    }

    public void setFirstAreaChooseModel(AreaChooseModel firstAreaChooseModel) {
        this.firstAreaChooseModel = firstAreaChooseModel;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFirstAreaCode() {
        return firstAreaCode;
    }

    public void setFirstAreaCode(String firstAreaCode) {
        this.firstAreaCode = firstAreaCode;
    }

    public String getFirstAreaName() {
        return firstAreaName;
    }

    public void setFirstAreaName(String firstAreaName) {
        this.firstAreaName = firstAreaName;
    }

    public String getSecondAreaCode() {
        return secondAreaCode;
    }

    public void setSecondAreaCode(String secondAreaCode) {
        this.secondAreaCode = secondAreaCode;
    }

    public String getSecondAreaName() {
        return secondAreaName;
    }

    public void setSecondAreaName(String secondAreaName) {
        this.secondAreaName = secondAreaName;
    }

    public String getLastAreaCode() {
        return lastAreaCode;
    }

    public void setLastAreaCode(String lastAreaCode) {
        this.lastAreaCode = lastAreaCode;
    }

    public String getLastAreaName() {
        return lastAreaName;
    }

    public void setLastAreaName(String lastAreaName) {
        this.lastAreaName = lastAreaName;
    }

    public String getShowAreaNames() {
        return showAreaNames;
    }

    public void setShowAreaNames(String showAreaNames) {
        this.showAreaNames = showAreaNames;
    }

    public String getShowAreaCodes() {
        return showAreaCodes;
    }

    public void setShowAreaCodes(String showAreaCodes) {
        this.showAreaCodes = showAreaCodes;
    }
}
