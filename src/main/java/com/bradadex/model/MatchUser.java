/*
 * Carries one matched user's details as a Serializable bean with independent string fields and
 * plain accessors. Nothing is validated or derived: each getter returns exactly what its setter
 * stored, or null when it was never set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class MatchUser implements Serializable {
    /**
     * mobile and phone are separate fields with no link in code; setting one leaves the other
     * untouched.
     */
    private String mobile;
    private String company;
    /**
     * credit and personalcredit are independent strings. Any numeric comparison needs parsing by
     * the caller, which must also handle null and non-numeric text.
     */
    private String credit;
    private String personalcredit;
    private String personalphoto;
    /**
     * A string, not a boolean, so its meaning depends on the text the caller stores.
     */
    private String personalvip;
    private String username;
    private String cfxuser;
    private String mainsalebrand;
    /**
     * username and personalname are held apart; neither falls back to the other when null.
     */
    private String personalname;
    private String phone;

    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getPersonalcredit() {
        return personalcredit;
    }
    public void setPersonalcredit(String personalcredit) {
        this.personalcredit = personalcredit;
    }
    public String getPersonalphoto() {
        return personalphoto;
    }
    public void setPersonalphoto(String personalphoto) {
        this.personalphoto = personalphoto;
    }
    public String getPersonalvip() {
        return personalvip;
    }
    public void setPersonalvip(String personalvip) {
        this.personalvip = personalvip;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getCfxuser() {
        return cfxuser;
    }
    public void setCfxuser(String cfxuser) {
        this.cfxuser = cfxuser;
    }
    public String getMainsalebrand() {
        return mainsalebrand;
    }
    public void setMainsalebrand(String mainsalebrand) {
        this.mainsalebrand = mainsalebrand;
    }
    public String getPersonalname() {
        return personalname;
    }
    public void setPersonalname(String personalname) {
        this.personalname = personalname;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
