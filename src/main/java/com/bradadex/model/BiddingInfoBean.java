/*
 * Nests one BiddingCarBean, which holds four String settings, inside an outer object that adds a
 * money value. Reading the settings goes through getBiddingCar() and then the inner getter, and
 * the first step returns null until setBiddingCar is called.
 */
package com.bradadex.model;

import java.io.Serializable;

public class BiddingInfoBean implements Serializable {
    private BiddingCarBean biddingCar;
    private String money;

    public BiddingCarBean getBiddingCar() {
        return biddingCar;
    }
    public void setBiddingCar(BiddingCarBean biddingCar) {
        this.biddingCar = biddingCar;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public static class BiddingCarBean implements Serializable {
        /**
         * switchflag is kept as text rather than a boolean, so any on/off check is a string
         * comparison made by the caller.
         */
        private String switchflag;
        private String moneyTotal;
        private String clickPrice;
        private String desc;

        public String getSwitchflag() {
            return switchflag;
        }
        public void setSwitchflag(String switchflag) {
            this.switchflag = switchflag;
        }
        public String getMoneyTotal() {
            return moneyTotal;
        }
        public void setMoneyTotal(String moneyTotal) {
            this.moneyTotal = moneyTotal;
        }
        public String getClickPrice() {
            return clickPrice;
        }
        public void setClickPrice(String clickPrice) {
            this.clickPrice = clickPrice;
        }
        public String getDesc() {
            return desc;
        }
        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
