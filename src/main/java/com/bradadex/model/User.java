/*
 * Holds one record of twenty-six fields as a mutable serializable bean, each set and read through
 * its own accessor with no validation or derived values. Only usertype is numeric, and
 * mainSaleBrands is a String array; every other field is a String. The three-argument constructor
 * fills just name, photo and usertype for a minimal instance and leaves the rest null. Related
 * pairs such as company and companyName, or mainSaleBrands and mainsalebrand, are separate fields
 * that nothing keeps in step.
 */
package com.bradadex.model;

import java.io.Serializable;

public class User implements Serializable {
    private String name;
    private String mobile;
    private String photo;
    private String beizhu;
    private String huanxinid;
    private String header;
    private String vipState;
    private String verifyState;
    private String realName;
    /**
     * Primitive int, so an instance built with the no-argument constructor reports 0 here, which
     * cannot be told apart from an explicit type 0.
     */
    private int usertype;
    private String id;
    /**
     * Separate from companyName. Each has its own setter, and nothing copies one into the other.
     */
    private String company;
    private String username;
    private String post;
    private String sign;
    private String isyaoqing;
    private String companyName;
    private String credit;
    /**
     * The array is stored and returned by reference, so a caller that edits the returned array
     * changes this object's state. It is also independent of mainsalebrand.
     */
    private String[] mainSaleBrands;
    private String companyAddress;
    /**
     * A separate single String. Setting mainSaleBrands does not update it, and setting this does
     * not update mainSaleBrands.
     */
    private String mainsalebrand;
    private String mainsaleprice;
    private String pushSwitch;
    private String videoState;
    private String loginname;
    private String bind;

    public User() {
    }
    /**
     * Sets only name, photo and usertype. For example, User("A", null, 2) leaves photo, every
     * other String and mainSaleBrands null.
     */
    public User(String name, String photo, int usertype) {
        this.name = name;
        this.photo = photo;
        this.usertype = usertype;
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
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getBeizhu() {
        return beizhu;
    }
    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }
    public String getHuanxinid() {
        return huanxinid;
    }
    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }
    public String getHeader() {
        return header;
    }
    public void setHeader(String header) {
        this.header = header;
    }
    public String getVipState() {
        return vipState;
    }
    public void setVipState(String vipState) {
        this.vipState = vipState;
    }
    public String getVerifyState() {
        return verifyState;
    }
    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }
    public String getRealName() {
        return realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
    public int getUsertype() {
        return usertype;
    }
    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getPost() {
        return post;
    }
    public void setPost(String post) {
        this.post = post;
    }
    public String getSign() {
        return sign;
    }
    public void setSign(String sign) {
        this.sign = sign;
    }
    public String getIsyaoqing() {
        return isyaoqing;
    }
    public void setIsyaoqing(String isyaoqing) {
        this.isyaoqing = isyaoqing;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    /**
     * Returns the stored array itself, or null if it was never set, so callers should check for
     * null before reading its length.
     */
    public String[] getMainSaleBrands() {
        return mainSaleBrands;
    }
    public void setMainSaleBrands(String[] mainSaleBrands) {
        this.mainSaleBrands = mainSaleBrands;
    }
    public String getCompanyAddress() {
        return companyAddress;
    }
    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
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
    public String getPushSwitch() {
        return pushSwitch;
    }
    public void setPushSwitch(String pushSwitch) {
        this.pushSwitch = pushSwitch;
    }
    public String getVideoState() {
        return videoState;
    }
    public void setVideoState(String videoState) {
        this.videoState = videoState;
    }
    public String getLoginname() {
        return loginname;
    }
    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
    public String getBind() {
        return bind;
    }
    public void setBind(String bind) {
        this.bind = bind;
    }
}
