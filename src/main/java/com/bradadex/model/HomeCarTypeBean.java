/*
 * Holds two lists of the same CarListBean type, carList and data, plus a message string.
 * CarListBean keeps ten string fields, including price and the login and VIP state values, all as
 * text with no parsing or checks. The two lists are independent fields: setting one leaves the
 * other unchanged, so a reader must check whichever one was filled.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class HomeCarTypeBean implements Serializable {
    private List<CarListBean> carList;
    /**
     * Same element type as carList but a separate reference; nothing copies entries between the
     * two lists.
     */
    private List<CarListBean> data;
    private String message;

    public List<CarListBean> getCarList() {
        return carList;
    }
    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }
    public List<CarListBean> getData() {
        return data;
    }
    public void setData(List<CarListBean> data) {
        this.data = data;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public static class CarListBean implements Serializable {
        private String pic;
        private String noticeid;
        private String click;
        private String information;
        /**
         * Held as a string rather than a boolean, so any test of it works on text; this class
         * performs no conversion.
         */
        private String loginState;
        private String messageid;
        /**
         * Text, not a number. For example, "12.5" is stored and returned as that exact string and
         * is never rounded or parsed here.
         */
        private String price;
        private String title;
        private String vipState;
        private String id;

        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getNoticeid() {
            return noticeid;
        }
        public void setNoticeid(String noticeid) {
            this.noticeid = noticeid;
        }
        public String getClick() {
            return click;
        }
        public void setClick(String click) {
            this.click = click;
        }
        public String getInformation() {
            return information;
        }
        public void setInformation(String information) {
            this.information = information;
        }
        public String getLoginState() {
            return loginState;
        }
        public void setLoginState(String loginState) {
            this.loginState = loginState;
        }
        public String getMessageid() {
            return messageid;
        }
        public void setMessageid(String messageid) {
            this.messageid = messageid;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getVipState() {
            return vipState;
        }
        public void setVipState(String vipState) {
            this.vipState = vipState;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
    }
}
