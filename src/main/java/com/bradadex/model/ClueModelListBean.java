/*
 * Holds a message string and a list of ModelListBean rows. Each row is one clue entry with
 * identifiers, customer contact, car title, salesman, and time and state texts. The outer bean and
 * each row are plain mutable holders: values go in through setters and come back unchanged through
 * getters. All thirteen row fields are Strings and start null, so any numeric or date use needs
 * parsing by the caller.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class ClueModelListBean implements Serializable {
    /**
     * Stores the caller's list directly. It may be null or empty, and the two cases differ.
     */
    private List<ModelListBean> modelList;
    private String message;

    public List<ModelListBean> getModelList() {
        return modelList;
    }
    public void setModelList(List<ModelListBean> modelList) {
        this.modelList = modelList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Shares its simple name with ClueDetailListBean.ModelListBean but has many more fields. The
     * two are unrelated types, so code that imports both has to qualify one of them.
     */
    public static class ModelListBean implements Serializable {
        /**
         * id and userId are Strings, so comparisons between them are by text; for example, "007"
         * and "7" are not equal.
         */
        private String id;
        private String userId;
        private String address;
        private String carTitle;
        private String countDes;
        private String customerName;
        /**
         * The phone number is kept as free text with no format check.
         */
        private String customerPhone;
        private String intention;
        private String overtimePic;
        private String timeDes;
        private String type;
        private String salemanName;
        /**
         * Free text, because no set of allowed values is defined here.
         */
        private String todayState;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getUserId() {
            return userId;
        }
        public void setUserId(String userId) {
            this.userId = userId;
        }
        public String getAddress() {
            return address;
        }
        public void setAddress(String address) {
            this.address = address;
        }
        public String getCarTitle() {
            return carTitle;
        }
        public void setCarTitle(String carTitle) {
            this.carTitle = carTitle;
        }
        public String getCountDes() {
            return countDes;
        }
        public void setCountDes(String countDes) {
            this.countDes = countDes;
        }
        public String getCustomerName() {
            return customerName;
        }
        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }
        public String getCustomerPhone() {
            return customerPhone;
        }
        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }
        public String getIntention() {
            return intention;
        }
        public void setIntention(String intention) {
            this.intention = intention;
        }
        public String getOvertimePic() {
            return overtimePic;
        }
        public void setOvertimePic(String overtimePic) {
            this.overtimePic = overtimePic;
        }
        public String getTimeDes() {
            return timeDes;
        }
        public void setTimeDes(String timeDes) {
            this.timeDes = timeDes;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getSalemanName() {
            return salemanName;
        }
        public void setSalemanName(String salemanName) {
            this.salemanName = salemanName;
        }
        public String getTodayState() {
            return todayState;
        }
        public void setTodayState(String todayState) {
            this.todayState = todayState;
        }
    }
}
