/*
 * Holds a list of orders; each OrderListBean carries an int createTime, with id, money, orderInfo
 * and state as Strings.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class ComprehensiveListBean implements Serializable {
    /**
     * Null until setOrderList is called, and the setter keeps the given list reference.
     */
    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }
    /**
     * No field in this file has this type; OrderListBean keeps orderInfo as a String instead.
     */
    public static class OrderInfoBean implements Serializable {
        private String carCode;
        private String vin;

        public String getCarCode() {
            return carCode;
        }
        public void setCarCode(String carCode) {
            this.carCode = carCode;
        }
        public String getVin() {
            return vin;
        }
        public void setVin(String vin) {
            this.vin = vin;
        }
    }

    public static class OrderListBean implements Serializable {
        /**
         * A primitive int, so an unset value reads as 0, and values above 2147483647 cannot be
         * held.
         */
        private int createTime;
        private String id;
        private String money;
        /**
         * A plain String, even though an OrderInfoBean class sits beside it, and nothing here
         * converts one into the other.
         */
        private String orderInfo;
        private String state;

        public int getCreateTime() {
            return createTime;
        }
        public void setCreateTime(int createTime) {
            this.createTime = createTime;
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
        public String getOrderInfo() {
            return orderInfo;
        }
        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
        public String getState() {
            return state;
        }
        public void setState(String state) {
            this.state = state;
        }
    }
}
