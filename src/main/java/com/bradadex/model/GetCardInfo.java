/*
 * Holds an AppuserBean plus message, nosale and pfcount Strings, where AppuserBean carries six
 * String fields: name, huanxinid, companyName, photo, bind and mobile. Every member is a plain
 * getter or setter, so all fields start null and nothing is validated or formatted.
 */
package com.bradadex.model;

import java.io.Serializable;

public class GetCardInfo implements Serializable {
    private AppuserBean appuser;
    private String message;
    /**
     * nosale and pfcount are text, so any count has to be parsed by the reader, which must also
     * allow for null or empty values.
     */
    private String nosale;
    private String pfcount;

    public AppuserBean getAppuser() {
        return appuser;
    }
    /**
     * Stores the given object itself, so later changes to it show through getAppuser.
     */
    public void setAppuser(AppuserBean appuser) {
        this.appuser = appuser;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getNosale() {
        return nosale;
    }
    public void setNosale(String nosale) {
        this.nosale = nosale;
    }
    public String getPfcount() {
        return pfcount;
    }
    public void setPfcount(String pfcount) {
        this.pfcount = pfcount;
    }
    public static class AppuserBean implements Serializable {
        private String name;
        private String huanxinid;
        private String companyName;
        private String photo;
        /**
         * bind is a String, not a boolean, so a test on it compares text and must handle null.
         */
        private String bind;
        /**
         * mobile is kept exactly as set, with no format or length check.
         */
        private String mobile;

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getHuanxinid() {
            return huanxinid;
        }
        public void setHuanxinid(String huanxinid) {
            this.huanxinid = huanxinid;
        }
        public String getCompanyName() {
            return companyName;
        }
        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getBind() {
            return bind;
        }
        public void setBind(String bind) {
            this.bind = bind;
        }
        public String getMobile() {
            return mobile;
        }
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
