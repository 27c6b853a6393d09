/*
 * Aggregates a user profile: two nested user records, appUser and user, a countInfo record, a
 * carlist of photo entries, and many string flags and scores. Each nested type is a static
 * Serializable class, so the whole object can go through Java serialization when carlist is a
 * serializable list. Nothing is derived or checked here; every accessor reads or writes one field
 * directly, and nested objects stay null until their setters run, so callers must check for null
 * before reaching into appUser, user or countInfo.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class PersonVipModel implements Serializable {
    private AppUserBean appUser;
    private UserBean user;
    /**
     * scoreRank, integral and weekScore are strings, so any ordering or sum needs parsing first,
     * and text order differs from numeric order: "9" sorts after "10".
     */
    private String scoreRank;
    private String integral;
    private String personverify;
    private String bargDes;
    /**
     * List of nested records that each hold only a photoAddress; the reference is stored as given,
     * so an empty list and null are different states.
     */
    private List<CarlistBean> carlist;
    private String url;
    private String bargBind;
    /**
     * A single nested record holding forsaleCount; calling getCountInfo().getForsaleCount() throws
     * NullPointerException if countInfo was never set.
     */
    private CountInfoBean countInfo;
    /**
     * qqbind, weixinbind and bargBind are held as strings rather than booleans, so callers test
     * them by comparing text, and null means never set.
     */
    private String qqbind;
    private String receiveCoupon;
    private String weekScore;
    private String weixinbind;

    /**
     * Returns the stored nested object itself, so setters called on it change this model's data.
     */
    public AppUserBean getAppUser() {
        return appUser;
    }
    public void setAppUser(AppUserBean appUser) {
        this.appUser = appUser;
    }
    public UserBean getUser() {
        return user;
    }
    public void setUser(UserBean user) {
        this.user = user;
    }
    public String getScoreRank() {
        return scoreRank;
    }
    public void setScoreRank(String scoreRank) {
        this.scoreRank = scoreRank;
    }
    public String getIntegral() {
        return integral;
    }
    public void setIntegral(String integral) {
        this.integral = integral;
    }
    public String getPersonverify() {
        return personverify;
    }
    public void setPersonverify(String personverify) {
        this.personverify = personverify;
    }
    public String getBargDes() {
        return bargDes;
    }
    public void setBargDes(String bargDes) {
        this.bargDes = bargDes;
    }
    public List<CarlistBean> getCarlist() {
        return carlist;
    }
    public void setCarlist(List<CarlistBean> carlist) {
        this.carlist = carlist;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getBargBind() {
        return bargBind;
    }
    public void setBargBind(String bargBind) {
        this.bargBind = bargBind;
    }
    public CountInfoBean getCountInfo() {
        return countInfo;
    }
    public void setCountInfo(CountInfoBean countInfo) {
        this.countInfo = countInfo;
    }
    public String getQqbind() {
        return qqbind;
    }
    public void setQqbind(String qqbind) {
        this.qqbind = qqbind;
    }
    public String getReceiveCoupon() {
        return receiveCoupon;
    }
    public void setReceiveCoupon(String receiveCoupon) {
        this.receiveCoupon = receiveCoupon;
    }
    public String getWeekScore() {
        return weekScore;
    }
    public void setWeekScore(String weekScore) {
        this.weekScore = weekScore;
    }
    public String getWeixinbind() {
        return weixinbind;
    }
    public void setWeixinbind(String weixinbind) {
        this.weixinbind = weixinbind;
    }
    /**
     * Static nested record for the appUser field; all twelve fields are strings, including
     * vipState, vipTime, verifyState and credit, so states and times are compared or parsed as
     * text by callers.
     */
    public static class AppUserBean implements Serializable {
        private String photo;
        private String name;
        private String mobile;
        private String vipState;
        private String vipTime;
        private String signature;
        private String verifyState;
        private String mainsalebrand;
        private String mainsaleprice;
        private String mainsalecarage;
        private String memo;
        private String credit;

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
        public String getMobile() {
            return mobile;
        }
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        public String getVipState() {
            return vipState;
        }
        public void setVipState(String vipState) {
            this.vipState = vipState;
        }
        public String getVipTime() {
            return vipTime;
        }
        public void setVipTime(String vipTime) {
            this.vipTime = vipTime;
        }
        public String getSignature() {
            return signature;
        }
        public void setSignature(String signature) {
            this.signature = signature;
        }
        public String getVerifyState() {
            return verifyState;
        }
        public void setVerifyState(String verifyState) {
            this.verifyState = verifyState;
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
        public String getMainsalecarage() {
            return mainsalecarage;
        }
        public void setMainsalecarage(String mainsalecarage) {
            this.mainsalecarage = mainsalecarage;
        }
        public String getMemo() {
            return memo;
        }
        public void setMemo(String memo) {
            this.memo = memo;
        }
        public String getCredit() {
            return credit;
        }
        public void setCredit(String credit) {
            this.credit = credit;
        }
    }

    /**
     * Holds one photoAddress string per entry of carlist and no other data per entry.
     */
    public static class CarlistBean implements Serializable {
        private String photoAddress;

        public String getPhotoAddress() {
            return photoAddress;
        }
        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }
    }

    /**
     * Wraps forsaleCount as a string; a caller wanting a number must parse it and handle null.
     */
    public static class CountInfoBean implements Serializable {
        private String forsaleCount;

        public String getForsaleCount() {
            return forsaleCount;
        }
        public void setForsaleCount(String forsaleCount) {
            this.forsaleCount = forsaleCount;
        }
    }

    /**
     * Static nested record for the user field, separate from appUser; creditValue is a string here
     * while AppUserBean keeps its own credit string, and nothing keeps the two in step.
     */
    public static class UserBean implements Serializable {
        private String companyName;
        private String companyAddress;
        private String loginname;
        private String creditValue;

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
        public String getLoginname() {
            return loginname;
        }
        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }
        public String getCreditValue() {
            return creditValue;
        }
        public void setCreditValue(String creditValue) {
            this.creditValue = creditValue;
        }
    }
}
