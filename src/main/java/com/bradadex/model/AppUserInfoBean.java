/*
 * Serializable holder for a user-info reply. It carries a User object, several small nested beans,
 * a list of MyInfoLunbo items, a CountInfo object, and many string flags and counts. Every member
 * has a plain getter and setter with no conversion. Nested classes group small value sets so each
 * field keeps a narrow type.
 */
package com.bradadex.model;

import com.easemob.chatuidemo.domain.User;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes appUser, businessNotice's items and countInfo. Their
 * classes must be Serializable too, or writeObject throws NotSerializableException.
 */
public class AppUserInfoBean implements Serializable {
    private User appUser;
    private StoreBean store;
    /**
     * Resolves to AppUserInfoBean.VipDescBean (title, desc, noticeId). It is not
     * OpenVipInfoBean.VipDescBean, which has only desc and is in scope only inside
     * OpenVipInfoBean.
     */
    private VipDescBean vipDesc;
    /**
     * Null until set; the setter keeps the caller's list, not a copy.
     */
    private List<MyInfoLunbo> businessNotice;
    private String businessPhone;
    private String message;
    private OpenVipInfoBean openVipInfo;
    private String superClueEntrance;
    private UserBean user;
    private String companyverify;
    private CountInfo countInfo;
    /**
     * couponCount is a string, like integral and requireCount, so parse it before arithmetic and
     * expect null when unset.
     */
    private String couponCount;
    private String integral;
    /**
     * Being a String, this field gets a getIsNewUser accessor rather than a boolean is-accessor,
     * and callers compare its text.
     */
    private String isNewUser;
    private String newClue;
    private String personalInfoXFState;
    private String personverify;
    private String publishDes;
    private String requireCount;
    private String specialPrivilege;
    private String state;
    private String url;
    private String vipLevel;
    private String vipTitle;
    private String wechatId;

    public User getAppUser() {
        return appUser;
    }
    public void setAppUser(User appUser) {
        this.appUser = appUser;
    }
    public StoreBean getStore() {
        return store;
    }
    public void setStore(StoreBean store) {
        this.store = store;
    }
    public VipDescBean getVipDesc() {
        return vipDesc;
    }
    public void setVipDesc(VipDescBean vipDesc) {
        this.vipDesc = vipDesc;
    }
    public List<MyInfoLunbo> getBusinessNotice() {
        return businessNotice;
    }
    public void setBusinessNotice(List<MyInfoLunbo> businessNotice) {
        this.businessNotice = businessNotice;
    }
    public String getBusinessPhone() {
        return businessPhone;
    }
    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public OpenVipInfoBean getOpenVipInfo() {
        return openVipInfo;
    }
    public void setOpenVipInfo(OpenVipInfoBean openVipInfo) {
        this.openVipInfo = openVipInfo;
    }
    public String getSuperClueEntrance() {
        return superClueEntrance;
    }
    public void setSuperClueEntrance(String superClueEntrance) {
        this.superClueEntrance = superClueEntrance;
    }
    public UserBean getUser() {
        return user;
    }
    public void setUser(UserBean user) {
        this.user = user;
    }
    public String getCompanyverify() {
        return companyverify;
    }
    public void setCompanyverify(String companyverify) {
        this.companyverify = companyverify;
    }
    public CountInfo getCountInfo() {
        return countInfo;
    }
    public void setCountInfo(CountInfo countInfo) {
        this.countInfo = countInfo;
    }
    public String getCouponCount() {
        return couponCount;
    }
    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }
    public String getIntegral() {
        return integral;
    }
    public void setIntegral(String integral) {
        this.integral = integral;
    }
    public String getIsNewUser() {
        return isNewUser;
    }
    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }
    public String getNewClue() {
        return newClue;
    }
    public void setNewClue(String newClue) {
        this.newClue = newClue;
    }
    public String getPersonalInfoXFState() {
        return personalInfoXFState;
    }
    public void setPersonalInfoXFState(String personalInfoXFState) {
        this.personalInfoXFState = personalInfoXFState;
    }
    public String getPersonverify() {
        return personverify;
    }
    public void setPersonverify(String personverify) {
        this.personverify = personverify;
    }
    public String getPublishDes() {
        return publishDes;
    }
    public void setPublishDes(String publishDes) {
        this.publishDes = publishDes;
    }
    public String getRequireCount() {
        return requireCount;
    }
    public void setRequireCount(String requireCount) {
        this.requireCount = requireCount;
    }
    public String getSpecialPrivilege() {
        return specialPrivilege;
    }
    public void setSpecialPrivilege(String specialPrivilege) {
        this.specialPrivilege = specialPrivilege;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getVipLevel() {
        return vipLevel;
    }
    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
    public String getVipTitle() {
        return vipTitle;
    }
    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }
    public String getWechatId() {
        return wechatId;
    }
    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }
    /**
     * This class's own vipDesc is a plain string, unlike the outer vipDesc field, which is an
     * object.
     */
    public static class OpenVipInfoBean implements Serializable {
        private String vipDesc;
        private String title;

        public String getVipDesc() {
            return vipDesc;
        }
        public void setVipDesc(String vipDesc) {
            this.vipDesc = vipDesc;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        /**
         * Shares its name with the outer VipDescBean but is a separate class with a single desc
         * field. Outside OpenVipInfoBean it must be written as OpenVipInfoBean.VipDescBean.
         */
        public static class VipDescBean implements Serializable {
            private String desc;

            public String getDesc() {
                return desc;
            }
            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }

    /**
     * A title and content string pair; static, so it can be created without an outer instance.
     */
    public static class PersonalInfoMapBean implements Serializable {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Wraps a single oname string; the store field is null until set.
     */
    public static class StoreBean implements Serializable {
        private String oname;

        public String getOname() {
            return oname;
        }
        public void setOname(String oname) {
            this.oname = oname;
        }
    }

    /**
     * Wraps a single loginname string. It is separate from appUser, whose User type is defined in
     * another package.
     */
    public static class UserBean implements Serializable {
        private String loginname;

        public String getLoginname() {
            return loginname;
        }
        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }
    }

    /**
     * Three strings, with noticeId also kept as text, so any id comparison is a string comparison.
     */
    public static class VipDescBean implements Serializable {
        private String title;
        private String desc;
        private String noticeId;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getDesc() {
            return desc;
        }
        public void setDesc(String desc) {
            this.desc = desc;
        }
        public String getNoticeId() {
            return noticeId;
        }
        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }
    }
}
