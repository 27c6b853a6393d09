/*
 * Bundles three results: a list of car entries, a list of user entries and a message string. Each
 * list element type is a static nested Serializable class, which lets the whole bean be serialized
 * once the assigned List implementations are serializable. The nested CarListBean here has no id
 * or type field, unlike the one in SimilarCarListBean, so this bean alone gives no id for telling
 * its car entries apart.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class SimilarInterestedCarBean implements Serializable {
    private List<CarListBean> carList;
    /**
     * The element type is written fully qualified; inside this class the plain name resolves to
     * the same nested type, so the qualification changes nothing.
     */
    private List<SimilarInterestedCarBean.UserMsgBean> userMsg;
    private String message;

    public List<CarListBean> getCarList() {
        return carList;
    }
    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }
    public List<SimilarInterestedCarBean.UserMsgBean> getUserMsg() {
        return userMsg;
    }
    public void setUserMsg(List<SimilarInterestedCarBean.UserMsgBean> userMsg) {
        this.userMsg = userMsg;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Being static, instances need no enclosing SimilarInterestedCarBean and can be created on
     * their own; a non-static inner class would also pull its outer instance into serialization.
     */
    public static class CarListBean implements Serializable {
        private String photoAddress;
        private String location;
        private String mileAge;
        private String standard;
        private String buyDate;
        private String pfprice;
        /**
         * pfprice and price are separate strings; this class does not compute one from the other.
         */
        private String price;
        private String seriesBrandCarStyle;

        public String getPhotoAddress() {
            return photoAddress;
        }
        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }
        public String getLocation() {
            return location;
        }
        public void setLocation(String location) {
            this.location = location;
        }
        public String getMileAge() {
            return mileAge;
        }
        public void setMileAge(String mileAge) {
            this.mileAge = mileAge;
        }
        public String getStandard() {
            return standard;
        }
        public void setStandard(String standard) {
            this.standard = standard;
        }
        public String getBuyDate() {
            return buyDate;
        }
        public void setBuyDate(String buyDate) {
            this.buyDate = buyDate;
        }
        public String getPfprice() {
            return pfprice;
        }
        public void setPfprice(String pfprice) {
            this.pfprice = pfprice;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getSeriesBrandCarStyle() {
            return seriesBrandCarStyle;
        }
        public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
            this.seriesBrandCarStyle = seriesBrandCarStyle;
        }
    }

    /**
     * Holds one user entry; every field is a String, including credit and vipState, so any
     * comparison has to parse the value or match its exact text.
     */
    public static class UserMsgBean implements Serializable {
        private String photo;
        private String carMsg;
        private String credit;
        /**
         * Field names are part of the Java serialized form, so renaming this field means data
         * written before the rename no longer restores its value.
         */
        private String moblie;
        private String userName;
        private String vipState;

        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getCarMsg() {
            return carMsg;
        }
        public void setCarMsg(String carMsg) {
            this.carMsg = carMsg;
        }
        public String getCredit() {
            return credit;
        }
        public void setCredit(String credit) {
            this.credit = credit;
        }
        public String getMoblie() {
            return moblie;
        }
        public void setMoblie(String moblie) {
            this.moblie = moblie;
        }
        public String getUserName() {
            return userName;
        }
        public void setUserName(String userName) {
            this.userName = userName;
        }
        public String getVipState() {
            return vipState;
        }
        public void setVipState(String vipState) {
            this.vipState = vipState;
        }
    }
}
