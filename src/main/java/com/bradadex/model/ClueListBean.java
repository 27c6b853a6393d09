/*
 * Carries a page of clue results: the outer bean holds a result list plus the businessOppoText,
 * desc and state strings, and each ResultBean describes one user with a list of CarBean entries
 * under cars. Data only goes in through setters and comes out through getters; nothing is
 * computed, sorted or checked here. Every field starts null, so a reader must guard result, cars
 * and each string before use.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class ClueListBean implements Serializable {
    /**
     * The setter keeps the caller's list, not a copy, so changes made to that list afterwards are
     * seen here.
     */
    private List<ClueListBean.ResultBean> result;
    private String businessOppoText;
    private String desc;
    /**
     * Free text, because this class defines no set of allowed values.
     */
    private String state;

    public List<ClueListBean.ResultBean> getResult() {
        return result;
    }
    public void setResult(List<ClueListBean.ResultBean> result) {
        this.result = result;
    }
    public String getBusinessOppoText() {
        return businessOppoText;
    }
    public void setBusinessOppoText(String businessOppoText) {
        this.businessOppoText = businessOppoText;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public static class ResultBean implements Serializable {
        /**
         * Null until set, and one ResultBean can hold any number of CarBean entries, including
         * none.
         */
        private List<CarBean> cars;
        /**
         * Held as a String, not a number, so it may be empty or non-numeric and must be parsed by
         * any code that needs arithmetic on it.
         */
        private String count;
        private String area;
        private String userName;
        private String userTypeLogo;
        private String clue;
        private String saleLeads;

        public List<CarBean> getCars() {
            return cars;
        }
        public void setCars(List<CarBean> cars) {
            this.cars = cars;
        }
        public String getCount() {
            return count;
        }
        public void setCount(String count) {
            this.count = count;
        }
        public String getArea() {
            return area;
        }
        public void setArea(String area) {
            this.area = area;
        }
        public String getUserName() {
            return userName;
        }
        public void setUserName(String userName) {
            this.userName = userName;
        }
        public String getUserTypeLogo() {
            return userTypeLogo;
        }
        public void setUserTypeLogo(String userTypeLogo) {
            this.userTypeLogo = userTypeLogo;
        }
        public String getClue() {
            return clue;
        }
        public void setClue(String clue) {
            this.clue = clue;
        }
        public String getSaleLeads() {
            return saleLeads;
        }
        public void setSaleLeads(String saleLeads) {
            this.saleLeads = saleLeads;
        }
        /**
         * One car entry of a result. requireId is a String key, and createTime is text with no
         * format enforced here.
         */
        public static class CarBean implements Serializable {
            private String requireId;
            private String message;
            private String title;
            private String createTime;

            public String getRequireId() {
                return requireId;
            }
            public void setRequireId(String requireId) {
                this.requireId = requireId;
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
            public String getCreateTime() {
                return createTime;
            }
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
