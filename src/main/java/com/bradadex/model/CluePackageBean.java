/*
 * Bundles a user summary in UserBean, a list of package options in cluePackage, and five loose
 * strings such as notice, tips and vipLevel. Each nested type is static and serializable, and is
 * filled only through its default constructor and setters. No field is derived from another:
 * packageTime is not computed from the list, and vipLevel is not checked against it. References
 * start null, so the results of getUser and getCluePackage must be null-checked before use.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CluePackageBean implements Serializable {
    private UserBean user;
    /**
     * The setter keeps the passed list itself, so edits the caller makes to it afterwards are
     * visible through getCluePackage.
     */
    private List<CluePackageListBean> cluePackage;
    private String notice;
    private String packageTime;
    private String tips;
    private String verifyCompany;
    /**
     * A plain String, so any ordering of levels compares text; for example, "10" sorts before "9".
     */
    private String vipLevel;

    public UserBean getUser() {
        return user;
    }
    public void setUser(UserBean user) {
        this.user = user;
    }
    public List<CluePackageListBean> getCluePackage() {
        return cluePackage;
    }
    public void setCluePackage(List<CluePackageListBean> cluePackage) {
        this.cluePackage = cluePackage;
    }
    public String getNotice() {
        return notice;
    }
    public void setNotice(String notice) {
        this.notice = notice;
    }
    public String getPackageTime() {
        return packageTime;
    }
    public void setPackageTime(String packageTime) {
        this.packageTime = packageTime;
    }
    public String getTips() {
        return tips;
    }
    public void setTips(String tips) {
        this.tips = tips;
    }
    public String getVerifyCompany() {
        return verifyCompany;
    }
    public void setVerifyCompany(String verifyCompany) {
        this.verifyCompany = verifyCompany;
    }
    public String getVipLevel() {
        return vipLevel;
    }
    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
    /**
     * One package option. Its eight fields match ClueModel's by name, apart from ClueModel's extra
     * jump. The types are unrelated, though, so moving values between them is a field-by-field
     * copy.
     */
    public static class CluePackageListBean implements Serializable {
        private String des;
        /**
         * Spelled lable, matching its accessors getLable and setLable.
         */
        private String lable;
        private String money;
        private String childType;
        private String original;
        /**
         * price, original and money are all text, and the class neither parses them nor relates
         * one to another.
         */
        private String price;
        private String rechargeType;
        private String time;

        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public String getLable() {
            return lable;
        }
        public void setLable(String lable) {
            this.lable = lable;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getChildType() {
            return childType;
        }
        public void setChildType(String childType) {
            this.childType = childType;
        }
        public String getOriginal() {
            return original;
        }
        public void setOriginal(String original) {
            this.original = original;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getRechargeType() {
            return rechargeType;
        }
        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }
        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Company contact details for the user. credit is a String, so no numeric range is enforced.
     */
    public static class UserBean implements Serializable {
        private String companyAddress;
        private String company;
        private String phone;
        private String credit;

        public String getCompanyAddress() {
            return companyAddress;
        }
        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }
        public String getCompany() {
            return company;
        }
        public void setCompany(String company) {
            this.company = company;
        }
        public String getPhone() {
            return phone;
        }
        public void setPhone(String phone) {
            this.phone = phone;
        }
        public String getCredit() {
            return credit;
        }
        public void setCredit(String credit) {
            this.credit = credit;
        }
    }
}
