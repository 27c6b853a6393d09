/*
 * Models a response that holds a message string and a list of BusinessListBean entries, each entry
 * being a flat set of String fields with their own accessors. The outer list starts null and is
 * stored and returned by reference. Code that iterates businessList must therefore handle null,
 * and changes made through the returned list are seen through this object.
 */
package com.bradadex.model;

import java.util.List;

public class HomeCompanyTypeBean   {

    private String message;
    private List<BusinessListBean> businessList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BusinessListBean> getBusinessList() {
        return businessList;
    }

    public void setBusinessList(List<BusinessListBean> businessList) {
        this.businessList = businessList;
    }

    /**
     * Being a static nested class, it can be created without an outer HomeCompanyTypeBean
     * instance, which lets it be used on its own.
     */
    public static class BusinessListBean {

        /**
         * Every field is a String, including flag-like values such as loginState, vipState, onSale
         * and click. Comparing them needs equals, for example "1".equals(getClick()), because ==
         * on strings compares references.
         */
        private String loginState;
        private String icon;
        private String comPanyName;
        private String onSale;
        private String comPanyPic;
        private String messageid;
        private String noticeid;
        private String vipState;
        private String click;


        public String getLoginState() {
            return loginState;
        }

        public void setLoginState(String loginState) {
            this.loginState = loginState;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getComPanyName() {
            return comPanyName;
        }

        public void setComPanyName(String comPanyName) {
            this.comPanyName = comPanyName;
        }

        public String getOnSale() {
            return onSale;
        }

        public void setOnSale(String onSale) {
            this.onSale = onSale;
        }

        public String getMessageid() {
            return messageid;
        }

        public void setMessageid(String messageid) {
            this.messageid = messageid;
        }

        public String getVipState() {
            return vipState;
        }

        public void setVipState(String vipState) {
            this.vipState = vipState;
        }

        public String getComPanyPic() {
            return comPanyPic;
        }

        public void setComPanyPic(String comPanyPic) {
            this.comPanyPic = comPanyPic;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getNoticeid() {
            return noticeid;
        }

        public void setNoticeid(String noticeid) {
            this.noticeid = noticeid;
        }
    }
}
