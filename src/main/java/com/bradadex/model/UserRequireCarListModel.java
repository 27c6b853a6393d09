/*
 * Pairs a message string with a list of UserRequireCarListBean entries, each holding eight text
 * fields and one int. Callers read the list through getUserRequireCarList and then each entry's
 * getters. The list is kept by reference and is null until set, and nothing here sorts, filters or
 * counts entries.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class UserRequireCarListModel implements Serializable {
    /**
     * setUserRequireCarList stores the caller's list object itself, so later changes to that list
     * show through this getter.
     */
    private List<UserRequireCarListBean> userRequireCarList;
    private String message;

    public List<UserRequireCarListBean> getUserRequireCarList() {
        return userRequireCarList;
    }
    public void setUserRequireCarList(List<UserRequireCarListBean> userRequireCarList) {
        this.userRequireCarList = userRequireCarList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public static class UserRequireCarListBean implements Serializable {
        private String firstSmallPic;
        private String areaName;
        private String huanbao;
        private String journey;
        /**
         * The only numeric field in an entry. It is a 32-bit int that defaults to 0 when unset, so
         * it cannot hold values above 2147483647, and a zero cannot be told apart from a missing
         * value.
         */
        private int modifiedTime;
        private String id;
        /**
         * Stored as text with no parsing, unlike modifiedTime, which is numeric.
         */
        private String money;
        private String title;
        private String usedate;

        public String getFirstSmallPic() {
            return firstSmallPic;
        }
        public void setFirstSmallPic(String firstSmallPic) {
            this.firstSmallPic = firstSmallPic;
        }
        public String getAreaName() {
            return areaName;
        }
        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
        public String getHuanbao() {
            return huanbao;
        }
        public void setHuanbao(String huanbao) {
            this.huanbao = huanbao;
        }
        public String getJourney() {
            return journey;
        }
        public void setJourney(String journey) {
            this.journey = journey;
        }
        public int getModifiedTime() {
            return modifiedTime;
        }
        public void setModifiedTime(int modifiedTime) {
            this.modifiedTime = modifiedTime;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getUsedate() {
            return usedate;
        }
        public void setUsedate(String usedate) {
            this.usedate = usedate;
        }
    }
}
