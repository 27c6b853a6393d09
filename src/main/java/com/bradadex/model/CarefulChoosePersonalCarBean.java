/*
 * Groups a list of car entries with a list of selectable feedback types, several descriptive
 * strings, a total and a jump-page value. Both item types are static nested classes, so each can
 * be created and serialized on its own without an instance of the outer class. Both implement
 * Serializable because the outer object's lists are serialized along with it. Setters store the
 * given list references directly, so later changes to a list passed in show through the getter.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CarefulChoosePersonalCarBean implements Serializable {
    /**
     * Declared as the List interface; serializing the outer object succeeds only if the list
     * implementation actually stored here is itself serializable, and the field stays null until
     * setCarList is called.
     */
    private List<CarListBean> carList;
    private List<CarefulChoosePersonalCarBean.FeedbackTypeBean> feedbackType;
    private String message;
    private String telDes;
    private String cellNumDes;
    private String feedbackDes;
    /**
     * Independent of carList: nothing here keeps it equal to the list's size, and it stays 0 until
     * setTotal is called.
     */
    private int total;
    private String jumpPage;

    public List<CarListBean> getCarList() {
        return carList;
    }
    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }
    public List<CarefulChoosePersonalCarBean.FeedbackTypeBean> getFeedbackType() {
        return feedbackType;
    }
    public void setFeedbackType(List<CarefulChoosePersonalCarBean.FeedbackTypeBean> feedbackType) {
        this.feedbackType = feedbackType;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getTelDes() {
        return telDes;
    }
    public void setTelDes(String telDes) {
        this.telDes = telDes;
    }
    public String getCellNumDes() {
        return cellNumDes;
    }
    public void setCellNumDes(String cellNumDes) {
        this.cellNumDes = cellNumDes;
    }
    public String getFeedbackDes() {
        return feedbackDes;
    }
    public void setFeedbackDes(String feedbackDes) {
        this.feedbackDes = feedbackDes;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public String getJumpPage() {
        return jumpPage;
    }
    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }
    /**
     * One entry of carList, in which every scalar is text, including the money value and the
     * creation time, and bigpics is a list of strings replaced as a whole through its setter.
     */
    public static class CarListBean implements Serializable {
        /**
         * Null until setBigpics is called, so code that iterates it must handle the unset case.
         */
        private List<String> bigpics;
        private String carId;
        private String lable;
        private String money;
        private String content;
        private String title;
        private String contact;
        private String createTime;
        private String wenan3;
        private String des;
        private String type;
        private String wenan1;
        private String wenan2;

        public List<String> getBigpics() {
            return bigpics;
        }
        public void setBigpics(List<String> bigpics) {
            this.bigpics = bigpics;
        }
        public String getCarId() {
            return carId;
        }
        public void setCarId(String carId) {
            this.carId = carId;
        }
        public String getLable() {
            return lable;
        }
        public void setLable(String lable) {
            this.lable = lable;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getContact() {
            return contact;
        }
        public void setContact(String contact) {
            this.contact = contact;
        }
        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getWenan3() {
            return wenan3;
        }
        public void setWenan3(String wenan3) {
            this.wenan3 = wenan3;
        }
        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getWenan1() {
            return wenan1;
        }
        public void setWenan1(String wenan1) {
            this.wenan1 = wenan1;
        }
        public String getWenan2() {
            return wenan2;
        }
        public void setWenan2(String wenan2) {
            this.wenan2 = wenan2;
        }
    }

    /**
     * One entry of feedbackType, pairing a type string and a description with a selection flag.
     */
    public static class FeedbackTypeBean implements Serializable {
        private String type;
        private String des;
        /**
         * A primitive boolean, so a new instance starts unselected; the accessor uses the
         * is-prefix form for booleans, making it isSelect rather than getSelect.
         */
        private boolean select;

        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public boolean isSelect() {
            return select;
        }
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
