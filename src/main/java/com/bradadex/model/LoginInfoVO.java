/*
 * Holds one account record as a flat set of private String properties, each reached only through
 * its own getter and setter pair. Nothing is computed, checked or converted: every setter stores
 * its argument unchanged and every getter hands the stored reference back, so null, empty or
 * malformed values pass straight through. Instances are filled one property at a time and read
 * later by callers, with no required order of calls. Because every value is text, any numeric,
 * boolean or time reading of a property is left to the code that reads it.
 */
package com.bradadex.model;

/**
 * The class declares no constructor, so the compiler supplies a public no-argument one, which lets
 * reflection-based mappers create an instance before calling setters or writing fields. The class
 * implements no interface, so unlike LoginParamsBean its instances cannot go where Serializable is
 * required.
 */
public class LoginInfoVO {
    /**
     * No field has an initializer, so every property starts as null and its getter returns null
     * until the matching setter runs; callers that concatenate or compare these values need a null
     * check.
     */
    private String id;
    private String huanxinid;
    private String loginname;
    /**
     * loginname, name, username and realName are four separate fields with no code linking them;
     * setting one leaves the others unchanged, so each must be set on its own.
     */
    private String name;
    private String photo;
    private String createtime;
    private String modifytime;
    private String flag;
    private String state;
    /**
     * apptoken and hxToken are stored independently; nothing in the class keeps them in step or
     * clears either one.
     */
    private String apptoken;
    private String signature;
    private String phoneType;
    private String bind;
    /**
     * credit and creditLevel are unrelated storage slots here; neither value is derived from the
     * other, so updating credit does not change creditLevel.
     */
    private String credit;
    private String errandPjnum;
    private String errandScore;
    private String liveness4s;
    private String realName;
    private String verifyState;
    /**
     * vipTime and vipState are stored separately, and the class does not derive one from the
     * other.
     */
    private String vipTime;
    private String mobile;
    private String post;
    /**
     * The field name begins with a capital letter. A mapper that reads fields sees the key
     * Stringitude, while one that uses JavaBeans accessors derives the property stringitude from
     * getStringitude, so the key in a serialized form depends on which approach the caller's
     * library takes.
     */
    private String Stringitude;
    private String latitude;
    /**
     * Names containing underscores, such as as_star and area_code, keep the underscore in both the
     * field and the accessor, so field-based and accessor-based naming yield the same key.
     */
    private String as_star;
    private String ykj;
    private String mainsaleprice;
    private String mainsalebrand;
    private String mainsalecarage;
    private String edition;
    private String shieldType;
    private String memo;
    /**
     * area_code and areaCode are two distinct fields; a value stored through one pair of accessors
     * is not visible through the other.
     */
    private String area_code;
    private String originate;
    private String pushSwitch;
    private String companyName;
    private String companyAddress;
    private String areaCode;
    private String beizhu;
    private String smallPicList;
    private String storePicList;
    private String username;
    private String number;
    private String hxToken;
    private String vipState;
    /**
     * distance is stored as text like every other property, so comparing it as a String would
     * order "10" before "9"; numeric use needs parsing first.
     */
    private String distance;
    private String store;
    private String areaName;
    private String canaccess;
    private String admin;
    private String elephoto;
    private String topicSmallPics;
    private String creditLevel;

    /**
     * Getters return the stored reference without copying, trimming or defaulting it; since String
     * is immutable, callers cannot alter the held value through the result.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters take any value, null included, and overwrite the previous one with no validation.
     */
    public void setId(String id) {
        this.id = id;
    }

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

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getApptoken() {
        return apptoken;
    }

    public void setApptoken(String apptoken) {
        this.apptoken = apptoken;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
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

    public String getErrandPjnum() {
        return errandPjnum;
    }

    public void setErrandPjnum(String errandPjnum) {
        this.errandPjnum = errandPjnum;
    }

    public String getErrandScore() {
        return errandScore;
    }

    public void setErrandScore(String errandScore) {
        this.errandScore = errandScore;
    }

    public String getLiveness4s() {
        return liveness4s;
    }

    public void setLiveness4s(String liveness4s) {
        this.liveness4s = liveness4s;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getStringitude() {
        return Stringitude;
    }

    /**
     * The assignment needs no this prefix because the parameter differs from the field in case and
     * Java names are case-sensitive; giving the parameter the field's exact spelling would make
     * this line assign the parameter to itself.
     */
    public void setStringitude(String stringitude) {
        Stringitude = stringitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAs_star() {
        return as_star;
    }

    public void setAs_star(String as_star) {
        this.as_star = as_star;
    }

    public String getYkj() {
        return ykj;
    }

    public void setYkj(String ykj) {
        this.ykj = ykj;
    }

    public String getMainsaleprice() {
        return mainsaleprice;
    }

    public void setMainsaleprice(String mainsaleprice) {
        this.mainsaleprice = mainsaleprice;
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

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getShieldType() {
        return shieldType;
    }

    public void setShieldType(String shieldType) {
        this.shieldType = shieldType;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getOriginate() {
        return originate;
    }

    public void setOriginate(String originate) {
        this.originate = originate;
    }

    public String getPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(String pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getSmallPicList() {
        return smallPicList;
    }

    public void setSmallPicList(String smallPicList) {
        this.smallPicList = smallPicList;
    }

    public String getStorePicList() {
        return storePicList;
    }

    public void setStorePicList(String storePicList) {
        this.storePicList = storePicList;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHxToken() {
        return hxToken;
    }

    public void setHxToken(String hxToken) {
        this.hxToken = hxToken;
    }

    public String getVipState() {
        return vipState;
    }

    public void setVipState(String vipState) {
        this.vipState = vipState;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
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

    public String getElephoto() {
        return elephoto;
    }

    public void setElephoto(String elephoto) {
        this.elephoto = elephoto;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getTopicSmallPics() {
        return topicSmallPics;
    }

    public void setTopicSmallPics(String topicSmallPics) {
        this.topicSmallPics = topicSmallPics;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }
}
