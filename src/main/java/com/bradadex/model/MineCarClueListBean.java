/*
 * Groups one SellCarClueMapBean, two lists of car entries and a message string into a Serializable
 * result. personalCarsList and superCarsList share the element type PersonalCarsListBean, so one
 * row class serves both lists; the qualified name on superCarsList names that same nested class.
 * The list getters return the stored list itself, so changes a caller makes to it are visible
 * through this bean.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class MineCarClueListBean implements Serializable {
    private SellCarClueMapBean sellCarClueMap;
    /**
     * Starts null rather than empty, since no initializer or constructor assigns it, so callers
     * iterating it should check for null first. The same holds for superCarsList.
     */
    private List<PersonalCarsListBean> personalCarsList;
    private List<MineCarClueListBean.PersonalCarsListBean> superCarsList;
    /**
     * message is independent of the lists: a bean may carry a message with null lists, or lists
     * with a null message.
     */
    private String message;

    public SellCarClueMapBean getSellCarClueMap() {
        return sellCarClueMap;
    }
    public void setSellCarClueMap(SellCarClueMapBean sellCarClueMap) {
        this.sellCarClueMap = sellCarClueMap;
    }
    public List<PersonalCarsListBean> getPersonalCarsList() {
        return personalCarsList;
    }
    public void setPersonalCarsList(List<PersonalCarsListBean> personalCarsList) {
        this.personalCarsList = personalCarsList;
    }
    public List<MineCarClueListBean.PersonalCarsListBean> getSuperCarsList() {
        return superCarsList;
    }
    public void setSuperCarsList(List<MineCarClueListBean.PersonalCarsListBean> superCarsList) {
        this.superCarsList = superCarsList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Static nested, so it can be created and serialized without an outer MineCarClueListBean
     * instance. Every field is a String, including price, mileage and lookTime, so sorting or
     * arithmetic on them needs the caller to parse the text first.
     */
    public static class PersonalCarsListBean implements Serializable {
        private String carType;
        private String city;
        private String content;
        private String id;
        private String lookTime;
        private String mileage;
        private String price;
        private String title;
        private String upBrandDate;

        public String getCarType() {
            return carType;
        }
        public void setCarType(String carType) {
            this.carType = carType;
        }
        public String getCity() {
            return city;
        }
        public void setCity(String city) {
            this.city = city;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getLookTime() {
            return lookTime;
        }
        public void setLookTime(String lookTime) {
            this.lookTime = lookTime;
        }
        public String getMileage() {
            return mileage;
        }
        public void setMileage(String mileage) {
            this.mileage = mileage;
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
        public String getUpBrandDate() {
            return upBrandDate;
        }
        public void setUpBrandDate(String upBrandDate) {
            this.upBrandDate = upBrandDate;
        }
    }

    /**
     * Holds two strings, pic and notice, with no link between them; either may be null.
     */
    public static class SellCarClueMapBean implements Serializable {
        private String pic;
        private String notice;

        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getNotice() {
            return notice;
        }
        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}
