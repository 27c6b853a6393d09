/*
 * Wraps a list of MatchUserListBean entries, each carrying seven String fields such as huanxinid,
 * company, credit and personalvip. Both classes only get and set, with no checks or copies: the
 * list is stored and returned by reference, and every String starts null.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class FindCarPeopleVO implements Serializable {
    private List<MatchUserListBean> matchUserList;

    public List<MatchUserListBean> getMatchUserList() {
        return matchUserList;
    }
    /**
     * Keeps the caller's list object, so later changes to that list appear here too.
     */
    public void setMatchUserList(List<MatchUserListBean> matchUserList) {
        this.matchUserList = matchUserList;
    }
    /**
     * Each field is independent text; personalvip and credit are Strings, so any flag test or
     * numeric comparison on them is done by the caller on text that may be null or empty.
     */
    public static class MatchUserListBean implements Serializable {
        /**
         * huanxinid also appears in GetCardInfo.AppuserBean, but the two classes are separate and
         * share no code.
         */
        private String huanxinid;
        private String mainsalebrand;
        private String personalphoto;
        private String personalvip;
        private String company;
        private String credit;
        private String personalname;

        public String getHuanxinid() {
            return huanxinid;
        }
        public void setHuanxinid(String huanxinid) {
            this.huanxinid = huanxinid;
        }
        public String getMainsalebrand() {
            return mainsalebrand;
        }
        public void setMainsalebrand(String mainsalebrand) {
            this.mainsalebrand = mainsalebrand;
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
        public String getPersonalname() {
            return personalname;
        }
        public void setPersonalname(String personalname) {
            this.personalname = personalname;
        }
    }
}
