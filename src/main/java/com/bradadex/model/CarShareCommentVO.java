/*
 * Holds one comment entry as a serializable bean with no logic: who wrote it, the comment text,
 * its createTime string and a vipstate number.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CarShareCommentVO implements Serializable {
    private String photo;
    private String company;
    private String appmobile;
    private String comment;
    /**
     * createTime is kept as text exactly as set, so no date parsing or time-zone handling happens
     * here.
     */
    private String createTime;
    private String credit;
    private String name;
    /**
     * vipstate is a primitive int, so an unset value reads 0 rather than null.
     */
    private int vipstate;

    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getAppmobile() {
        return appmobile;
    }
    public void setAppmobile(String appmobile) {
        this.appmobile = appmobile;
    }
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getVipstate() {
        return vipstate;
    }
    public void setVipstate(int vipstate) {
        this.vipstate = vipstate;
    }
}
