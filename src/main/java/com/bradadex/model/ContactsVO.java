/*
 * A mutable holder for one user's profile and store details, built only from private String fields
 * with a plain getter and setter each and no constructor besides Java's default one. Every value,
 * including counters, scores, switches, coordinates and times, is kept as text, so callers must
 * parse it and handle null for anything not yet set. No accessor validates, trims or copies its
 * argument: whatever is passed in is stored and later returned unchanged.
 */
package com.bradadex.model;

/**
 * 用户实体类
 */
public class ContactsVO {
    /**
     * Every field starts as null because none has an initializer and no constructor assigns them,
     * so a new object returns null from each getter until its setter runs.
     */
    private String id;//  id
    private String flag ;//    删除标志
    private String state;//   状态
    private String mobile;//  mobile
    private String loginname;//  loginname
    private String username;//  username
    private String name;//  name
    private String number;//  number
    private String photo;//  photo
    private String post;//  post
    /**
     * Kept as a single String despite the List in its name; this class never splits it into
     * separate entries, so any separator format is settled by the code that writes and reads it.
     */
    private String smallPicList;
    private String huanxinid;
    private String storePicList;
    private String topicSmallPics;
    private String store;

    private String createtime;//   创建日期
    private String modifytime;//   修改日期
    private String  apptoken;//   用于判断用户是否更换登录设备

    /**
     * Held as text like the other numeric-looking fields below, so comparing or summing them needs
     * parsing first, and an empty or non-numeric value fails at that point, not when it is stored.
     */
    private String credit;    // 信用度
    private String errandPjnum;   // 跑腿评价次数
    private String errandScore;    // 跑腿评价分数
    private String liveness4s;   // 跑腿自定义评分（活跃度）
    private String verifyState;// 实名认证开关
    private String realName;     // 实名认证用 真实姓名
    private String vipState;     // 会员状态

    /**
     * areaCode and area_code further down are two independent fields with separate accessors,
     * getAreaCode and getArea_code; setting one never updates the other, so code filling this
     * object must pick the right one.
     */
    private String areaCode;     // 用户选择城市 Code
    private String elephoto; // 环信头像

    private String areaName;

    private String companyAddress;

    /**
     * Separate from credit; nothing in this class derives one from the other, so both must be set
     * explicitly.
     */
    private String creditLevel;

    private String vipTime;     // 会员到期时间

    private String signature;

    private String phoneType;

    private String edition;
    private String shieldType;
    private String memo;

    private String area_code;
    private String originate;// 账号来源
    private String pushSwitch;// 推送开关
    private String canaccess;   // 访问限制
    private String bind;   //  是否绑定手机号

    //店铺详情专用
    private String companyName;

    private String beizhu;



    //关注页面用专用字段
    private String as_star ;//用户星级

    private String ykj ;//用户券个数

    private String mainsaleprice;//最擅长卖的车，车价格

    private String mainsalebrand;//最擅长卖的车，车型

    private String mainsalecarage;//最擅长卖的车，车龄

    /**
     * The accessor names follow this field's spelling, getStringitude and setStringitude, so
     * reflection or bean mapping sees the property under that name.
     */
    private String Stringitude;         //经度

    private String latitude;           //纬度
    /**
     * 当前用户与店铺的距离
     */
    private String distance;


    private String admin;

    private String hxToken;

    public String getId() {
        return id;
    }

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

    /**
     * Stores the creation time exactly as given; no date parsing or format check happens, so the
     * text format is whatever the caller supplies.
     */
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

    /**
     * Only stores the token; this class holds no comparison of an old value with a new one.
     */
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

    /**
     * Returns the stored text; null means the setter was never called, which callers must tell
     * apart from any explicit value.
     */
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

    /**
     * Score and count are set independently; no average or total is recomputed when either
     * changes, so callers keep errandScore and errandPjnum consistent themselves.
     */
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

    /**
     * Like createtime, the expiry is plain text; this class never checks it against the current
     * time, so vipState is not updated when that time passes.
     */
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
     * Assigns to the capitalised field without this., which works because the parameter's
     * lowercase name does not shadow it.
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

    /**
     * Returns only area_code; a value set through setAreaCode does not appear here.
     */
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

    /**
     * Returns only areaCode, the field kept separate from area_code.
     */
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

    /**
     * Stores the distance text as given; no unit or number format is enforced, and nothing here
     * computes it from latitude and the other coordinate.
     */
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

    /**
     * Stores the access value without checking it; this class has no logic that acts on it.
     */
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

    /**
     * Like smallPicList and storePicList, this returns one String, not a collection of pictures.
     */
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
