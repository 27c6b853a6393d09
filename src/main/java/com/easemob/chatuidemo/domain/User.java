/*
 * Plain serializable data holder for a person shown in the contact, chat and sharing lists. Every
 * field is a private value with a getter and setter and no checks, so any field may be null, and
 * usertype defaults to 0. Being Serializable lets a User travel in Intent extras or a Bundle. The
 * list code reads header for grouping, and reads beizhu, username, nick and mobile, in that order,
 * for the displayed name.
 */
package com.easemob.chatuidemo.domain;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Not read by the list display name; only the three-argument constructor copies it into
     * beizhu, where it does show.
     */
    private String name;
    private String photo;
    /**
     * Group letter for list sections: neighbouring rows with an equal header share one section
     * head.
     */
    private String header;
    /**
     * Second choice for the displayed name, used when the remark is empty.
     */
    private String username;
    /**
     * Passed to CarFriendsListener.setuser on a tap, and the last fallback for the displayed name.
     */
    private String mobile;
    /**
     * Remark; the first choice for the displayed name whenever it is not empty.
     */
    private String beizhu;
    private String vipState;
    /**
     * Chat id; the talk table in DbOpenHelper4 has a column of this name as its primary key.
     */
    private String huanxinid;
    private String number;
    /**
     * Third choice for the displayed name, after remark and username.
     */
    private String nick;
    private String bind;
    private String id;
    private String loginname;
    private String verifyState;
    /**
     * Separate from nick; the list display name reads nick, not this field.
     */
    private String nickname;
    private String companyName;
    private String signature;
    private String companyAddress;
    private String credit;
    private String realName;
    /**
     * Stored and returned as given, so the caller and this object share the same array.
     */
    private String[] smallPicList;
    private String isyaoqing;
    private String mainsalebrand;
    private String areaCode;
    private String areaName;
    private String canaccess;
    private String mainsaleprice;
    private String vipTime;
    private String elephoto;
    private String company;
    /**
     * The only primitive field: 0 unless set through the three-argument constructor or
     * setUsertype.
     */
    private int usertype;
    private String post;
    private String sign;
    /**
     * Like smallPicList, kept by reference rather than copied.
     */
    private String[] mainSaleBrands;
    private String pushSwitch;
    private String videoState;

    /**
     * Leaves every field null and usertype 0, so callers fill it through the setters.
     */
    public User() {
    }
    /**
     * Also copies name into beizhu, so the lists show the name for users built this way unless it
     * is empty.
     */
    public User(String name, String photo, int usertype) {
        this.name = name;
        this.beizhu = name;
        this.photo = photo;
        this.usertype = usertype;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getHeader() {
        return header;
    }
    /**
     * Accepts any string; row binding compares headers with equals, so "a" and "A" form separate
     * sections, while sidebar lookup ignores case.
     */
    public void setHeader(String header) {
        this.header = header;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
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
    public String getVipState() {
        return vipState;
    }
    public void setVipState(String vipState) {
        this.vipState = vipState;
    }
    public String getHuanxinid() {
        return huanxinid;
    }
    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getNick() {
        return nick;
    }
    public void setNick(String nick) {
        this.nick = nick;
    }
    public String getBind() {
        return bind;
    }
    public void setBind(String bind) {
        this.bind = bind;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getLoginname() {
        return loginname;
    }
    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
    public String getVerifyState() {
        return verifyState;
    }
    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getSignature() {
        return signature;
    }
    public void setSignature(String signature) {
        this.signature = signature;
    }
    public String getCompanyAddress() {
        return companyAddress;
    }
    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getRealName() {
        return realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
    public String[] getSmallPicList() {
        return smallPicList;
    }
    public void setSmallPicList(String[] smallPicList) {
        this.smallPicList = smallPicList;
    }
    public String getIsyaoqing() {
        return isyaoqing;
    }
    public void setIsyaoqing(String isyaoqing) {
        this.isyaoqing = isyaoqing;
    }
    public String getMainsalebrand() {
        return mainsalebrand;
    }
    public void setMainsalebrand(String mainsalebrand) {
        this.mainsalebrand = mainsalebrand;
    }
    public String getAreaCode() {
        return areaCode;
    }
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    public String getAreaName() {
        return areaName;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public String getCanaccess() {
        return canaccess;
    }
    public void setCanaccess(String canaccess) {
        this.canaccess = canaccess;
    }
    public String getMainsaleprice() {
        return mainsaleprice;
    }
    public void setMainsaleprice(String mainsaleprice) {
        this.mainsaleprice = mainsaleprice;
    }
    public String getVipTime() {
        return vipTime;
    }
    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }
    public String getElephoto() {
        return elephoto;
    }
    public void setElephoto(String elephoto) {
        this.elephoto = elephoto;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public int getUsertype() {
        return usertype;
    }
    public void setUsertype(int usertype) {
        this.usertype = usertype;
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
    public String[] getMainSaleBrands() {
        return mainSaleBrands;
    }
    public void setMainSaleBrands(String[] mainSaleBrands) {
        this.mainSaleBrands = mainSaleBrands;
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
}
