/*
 * Carries one person record with contact, identity and login fields as a serializable bean, with
 * one getter and setter per field and no logic.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CarSells implements Serializable {
    private String mobile;
    private String huanxinid;
    private String photo;
    private String name;
    /**
     * id is a boxed Integer, so it stays null until it is set instead of reading 0 like a
     * primitive would. Unboxing an unset id into an int throws NullPointerException.
     */
    private Integer id;
    private String loginname;
    private String post;

    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getHuanxinid() {
        return huanxinid;
    }
    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public String getLoginname() {
        return loginname;
    }
    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
    public String getPost() {
        return post;
    }
    public void setPost(String post) {
        this.post = post;
    }
}
