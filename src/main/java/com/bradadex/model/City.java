/*
 * Holds one city record as plain mutable state: the class has no logic, so every field holds
 * whatever its setter last stored and may be null when read.
 */
package com.bradadex.model;

import java.io.Serializable;

public class City implements Serializable {
    private String code;
    /**
     * This is a boxed Integer, so an id that was never set reads as null, not 0.
     */
    private Integer id;
    private String name;
    private String proid;
    private String parentId;

    public City() {
    }
    /**
     * Sets only code, name and parentId, so id and proid stay null until their setters run.
     */
    public City(String code, String name, String parentId) {
        this.code = code;
        this.name = name;
        this.parentId = parentId;
    }

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getProid() {
        return proid;
    }
    public void setProid(String proid) {
        this.proid = proid;
    }
    public String getParentId() {
        return parentId;
    }
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
