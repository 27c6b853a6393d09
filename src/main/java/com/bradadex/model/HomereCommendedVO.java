/*
 * Flat serializable holder of eight String fields, each written by its setter and read back
 * unchanged by its getter, with null for any field never set.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it, and instances serialized before the change then
 * fail to deserialize with InvalidClassException.
 */
public class HomereCommendedVO implements Serializable {
    private String detail;
    private String project;
    private String type;
    private String logo;
    private String param;
    private String pop;
    private String vip;
    private String smg;

    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    public String getProject() {
        return project;
    }
    public void setProject(String project) {
        this.project = project;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getParam() {
        return param;
    }
    public void setParam(String param) {
        this.param = param;
    }
    public String getPop() {
        return pop;
    }
    public void setPop(String pop) {
        this.pop = pop;
    }
    public String getVip() {
        return vip;
    }
    public void setVip(String vip) {
        this.vip = vip;
    }
    public String getSmg() {
        return smg;
    }
    public void setSmg(String smg) {
        this.smg = smg;
    }
}
