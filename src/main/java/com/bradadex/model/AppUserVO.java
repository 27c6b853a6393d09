/*
 * Plain data object for a user profile, where every property is a String with a matching getter
 * and setter and no validation or conversion. No constructor is declared, so the default one
 * leaves every field null until it is set, and callers must null-check before use.
 */
package com.bradadex.model;

/**
 * Implements neither Serializable nor Parcelable, so as it stands it cannot be put into an Intent
 * extra or Bundle.
 */
public class AppUserVO {
    private String id;

    /**
     * mobile, loginname, name and username are distinct fields; nothing here keeps them in step.
     */
    private String mobile;

    private String huanxinid;

    private String loginname;

    private String name;

    private String photo;

    /**
     * Timestamps are kept as text in whatever format was given. No date parsing happens here, so
     * comparing two of them is a plain string comparison.
     */
    private String createtime;

    private String modifytime;

    /**
     * flag, state and the other status fields below have no defined values in this class. Any
     * check against them is a string comparison, and null means the field was never set.
     */
    private String flag;

    private String state;

    private String apptoken;

    private String signature;//简介

    private String phoneType;

    private String bind;

    /**
     * credit and creditLevel are separate fields; setting one leaves the other untouched.
     */
    private String credit;

    private String errandPjnum;

    private String errandScore;

    private String liveness4s;

    private String realName;

    private String verifyState;


    private String vipTime;

    /**
     * The field name starts with a capital letter and is used as it stands; its accessors are
     * getStringitude and setStringitude.
     */
    private String Stringitude;


    /**
     * Coordinates are text, so any numeric use must parse them first. A null value makes
     * Double.parseDouble throw NullPointerException, and non-numeric text makes it throw
     * NumberFormatException.
     */
    private String latitude;

    private String as_star;


    private String ykj;

    /**
     * mainsaleprice, mainsalebrand and mainsalecarage hold text exactly as set. Price and car age
     * are not numeric types, so any range check needs parsing first.
     */
    private String mainsaleprice;//主营价格

    private String mainsalebrand;//主营品牌

    private String mainsalecarage;//主营车龄

    private String edition;

    private String post;

    /**
     * These accessors come before the field they use. Java allows a member to be referenced
     * anywhere in its class, so this order has no effect.
     */
    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    /**
     * area_code and areaCode are two independent fields with their own accessors, so writing one
     * never updates the other. A caller must read the same field that was set.
     */
    private String area_code;



    private String shieldType;

    private String memo;

    private String originate;

    /**
     * pushSwitch is text rather than a boolean, so any test on it compares strings and must decide
     * how to treat null.
     */
    private String pushSwitch;

    private String companyName;//公司名称

    private String companyAddress;//公司地址

    private String areaCode;//所属区域

    private String beizhu;//备注

    /**
     * Held as one String rather than a List, and this class never splits it. The separator format
     * is chosen by whoever fills the field and must be matched by whoever reads it.
     */
    private String smallPicList;//营业执照小图地址集合

    private String storePicList;//门店图片小图地址集合

    private String username;//账号

    private String number;//序号

    private String hxToken;//环信token

    /**
     * vipState and vipTime are stored separately. The class never derives one from the other, so
     * they can disagree if only one of them is set.
     */
    private String vipState;//会员是否过期

    /**
     * distance is text, so sorting by it as a string puts "10" before "9"; parse it first to get
     * numeric order.
     */
    private String distance;//距离

    private String store;//店名

    private String areaName;//区域名

    private String canaccess;

    public String getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    private String creditLevel;

    private String elephoto;

    private String admin;

    /**
     * topicSmallPics, like the picture fields above, is a single String with no splitting done
     * here.
     */
    private String topicSmallPics;

    public String getTopicSmallPics() {
        return topicSmallPics;
    }

    public void setTopicSmallPics(String topicSmallPics) {
        this.topicSmallPics = topicSmallPics;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getElephoto() {
        return elephoto;
    }

    public void setElephoto(String elephoto) {
        this.elephoto = elephoto;
    }

    public String getCanaccess() {
        return canaccess;
    }

    public void setCanaccess(String canaccess) {
        this.canaccess = canaccess;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getVipState() {
        return vipState;
    }

    public void setVipState(String vipState) {
        this.vipState = vipState;
    }

    public String getHxToken() {
        return hxToken;
    }

    public void setHxToken(String hxToken) {
        this.hxToken = hxToken;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStorePicList() {
        return storePicList;
    }

    public void setStorePicList(String storePicList) {
        this.storePicList = storePicList;
    }

    public String getSmallPicList() {
        return smallPicList;
    }

    public void setSmallPicList(String smallPicList) {
        this.smallPicList = smallPicList;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(String pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public String getOriginate() {
        return originate;
    }

    public void setOriginate(String originate) {
        this.originate = originate;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getShieldType() {
        return shieldType;
    }

    public void setShieldType(String shieldType) {
        this.shieldType = shieldType;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getMainsalebrand() {
        return mainsalebrand;
    }

    public void setMainsalebrand(String mainsalebrand) {
        this.mainsalebrand = mainsalebrand;
    }

    public String getMainsalecarage() {
        return mainsalecarage;
    }

    public void setMainsalecarage(String mainsalecarage) {
        this.mainsalecarage = mainsalecarage;
    }

    public String getMainsaleprice() {
        return mainsaleprice;
    }

    public void setMainsaleprice(String mainsaleprice) {
        this.mainsaleprice = mainsaleprice;
    }

    public String getYkj() {
        return ykj;
    }

    public void setYkj(String ykj) {
        this.ykj = ykj;
    }

    public String getAs_star() {
        return as_star;
    }

    public void setAs_star(String as_star) {
        this.as_star = as_star;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getStringitude() {
        return Stringitude;
    }

    /**
     * The parameter stringitude differs in case from the field Stringitude, so the bare assignment
     * reaches the field without needing "this".
     */
    public void setStringitude(String stringitude) {
        Stringitude = stringitude;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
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

    public String getLiveness4s() {
        return liveness4s;
    }

    public void setLiveness4s(String liveness4s) {
        this.liveness4s = liveness4s;
    }

    public String getErrandScore() {
        return errandScore;
    }

    public void setErrandScore(String errandScore) {
        this.errandScore = errandScore;
    }

    public String getErrandPjnum() {
        return errandPjnum;
    }

    public void setErrandPjnum(String errandPjnum) {
        this.errandPjnum = errandPjnum;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getApptoken() {
        return apptoken;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getHuanxinid() {
        return huanxinid;
    }

    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * id is a String too, so two ids must be compared with equals, not ==.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
