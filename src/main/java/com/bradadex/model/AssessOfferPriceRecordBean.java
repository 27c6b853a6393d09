/*
 * Groups a title, a message and a list of ChujiaBean entries; each entry holds a photo, two
 * titles, a price and a time as Strings. The second nested type, OfferMsgListBean, has its own
 * String fields, but no field of the outer class refers to it, so it is filled and read separately
 * from the outer object. All values, prices and times included, are kept as text with no parsing
 * or checks.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class AssessOfferPriceRecordBean implements Serializable {
    /**
     * Null until setChujia is called. The getter hands back the same list that was set, so changes
     * made through either reference are shared.
     */
    private List<ChujiaBean> chujia;
    private String message;
    private String title;

    public List<ChujiaBean> getChujia() {
        return chujia;
    }
    public void setChujia(List<ChujiaBean> chujia) {
        this.chujia = chujia;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public static class ChujiaBean implements Serializable {
        private String photo;
        private String newTitle;
        /**
         * The price stays a String, so any arithmetic or numeric comparison needs the caller to
         * parse it first.
         */
        private String price;
        private String time;
        private String title;

        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getNewTitle() {
            return newTitle;
        }
        public void setNewTitle(String newTitle) {
            this.newTitle = newTitle;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Static nested type, so it can be created without an outer instance, e.g. new
     * AssessOfferPriceRecordBean.OfferMsgListBean().
     */
    public static class OfferMsgListBean implements Serializable {
        private String photo;
        private String carMsg;
        private String name;
        private String offerPrice;
        private String offerTime;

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
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getOfferPrice() {
            return offerPrice;
        }
        public void setOfferPrice(String offerPrice) {
            this.offerPrice = offerPrice;
        }
        public String getOfferTime() {
            return offerTime;
        }
        public void setOfferTime(String offerTime) {
            this.offerTime = offerTime;
        }
    }
}
