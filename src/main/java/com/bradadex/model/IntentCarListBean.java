/*
 * Serializable holder for a message and a list of CarListBean entries, each with seven String
 * fields. No logic runs here: setters store references and getters return those same references.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class IntentCarListBean implements Serializable {
    /**
     * Returned by reference from getCarList, so edits made through that list change this bean; it
     * is null when never set, which callers need to tell apart from an empty list.
     */
    private List<CarListBean> carList;
    private String message;

    public List<CarListBean> getCarList() {
        return carList;
    }
    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Static nested class, so instances need no enclosing IntentCarListBean and can be built on
     * their own; it must stay Serializable for a non-empty carList to serialize.
     */
    public static class CarListBean implements Serializable {
        private String pic;
        private String carTitle;
        private String des;
        private String from;
        private String money;
        /**
         * createTime is text here, while HotcarModel keeps createTime as a long, so code shared
         * between the two must convert.
         */
        private String createTime;
        private String id;

        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getCarTitle() {
            return carTitle;
        }
        public void setCarTitle(String carTitle) {
            this.carTitle = carTitle;
        }
        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public String getFrom() {
            return from;
        }
        public void setFrom(String from) {
            this.from = from;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
    }
}
