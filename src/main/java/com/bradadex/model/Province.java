/*
 * A serializable bean for one named and coded entry that holds a list of City children, with two
 * setters for its id so callers can pass either text or a number.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {
    /**
     * The getter and setter hand over this same list reference, so changes made through either
     * side show up in this object.
     */
    private List<City> childs;
    private String code;
    private String id;
    private String name;
    private String pinyin;

    public Province() {
    }
    public Province(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public List<City> getChilds() {
        return childs;
    }
    public void setChilds(List<City> childs) {
        this.childs = childs;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    /**
     * Stores the number as decimal text, so setId(42) makes getId() return "42"; a null literal
     * argument resolves to the String overload instead.
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPinyin() {
        return pinyin;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
