/*
 * Holds one entry of a staff-style list as a mutable Serializable bean. Every field is set through
 * a plain setter and read back unchanged, and one constructor builds group rows whose header text
 * doubles as the row's label. No method checks or converts values, so number-like fields such as
 * credit and mainsaleprice stay as strings, and parsing is left to callers.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ManageSell implements Serializable {
    private String name;
    private String mobile;
    private String beizhu;
    private String header;
    private String admin;
    private String photo;
    private String post;
    private String username;
    private String wechatId;
    /**
     * Selection flag read through isChoose; it starts false under both constructors, since neither
     * assigns it.
     */
    private boolean choose;
    private String id;
    /**
     * Row kind; the no-argument constructor leaves it at 0, and only the two-argument constructor
     * or setViewType changes it. An entry built empty and filled by setters therefore reads as
     * kind 0 unless this is set.
     */
    private int viewType;
    private String bind;
    private String credit;
    private String mainsalebrand;
    private String mainsaleprice;
    private String signature;
    /**
     * Kept as a String like the other status-like fields here, so callers compare its text; null
     * means it was never set.
     */
    private String vipState;

    /**
     * Leaves every String field null, choose false and viewType 0; callers fill the entry through
     * setters.
     */
    public ManageSell() {
    }
    /** a group row of the staff list: its header is also the label the row shows (beizhu) */
    public ManageSell(String header, int viewType) {
        this.header = header;
        // The copy is made only here: setHeader and setBeizhu each change one field, so after
        // construction the two can differ.
        this.beizhu = header;
        this.viewType = viewType;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getBeizhu() {
        return beizhu;
    }
    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }
    public String getHeader() {
        return header;
    }
    public void setHeader(String header) {
        this.header = header;
    }
    public String getAdmin() {
        return admin;
    }
    public void setAdmin(String admin) {
        this.admin = admin;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getPost() {
        return post;
    }
    public void setPost(String post) {
        this.post = post;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getWechatId() {
        return wechatId;
    }
    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }
    public boolean isChoose() {
        return choose;
    }
    public void setChoose(boolean choose) {
        this.choose = choose;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public int getViewType() {
        return viewType;
    }
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    public String getBind() {
        return bind;
    }
    public void setBind(String bind) {
        this.bind = bind;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getMainsalebrand() {
        return mainsalebrand;
    }
    public void setMainsalebrand(String mainsalebrand) {
        this.mainsalebrand = mainsalebrand;
    }
    public String getMainsaleprice() {
        return mainsaleprice;
    }
    public void setMainsaleprice(String mainsaleprice) {
        this.mainsaleprice = mainsaleprice;
    }
    public String getSignature() {
        return signature;
    }
    public void setSignature(String signature) {
        this.signature = signature;
    }
    public String getVipState() {
        return vipState;
    }
    public void setVipState(String vipState) {
        this.vipState = vipState;
    }
}
