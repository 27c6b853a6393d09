/*
 * Holds one car record as serializable strings plus a list of DesListBean entries, each carrying
 * its own createTime, des and newMoney strings. Every accessor only stores or returns its field,
 * with no parsing, ordering or validation, so any numeric or date meaning of these strings is left
 * to callers.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CarAdjustPriceHistoryBean implements Serializable {
    /**
     * Stored and returned as the same List reference, so entries keep whatever order the setter's
     * list had; it stays null until setDesList is called.
     */
    private List<DesListBean> desList;
    private String carPic;
    private String carTitle;
    private String message;
    private String price;
    private String row2;
    private String storeDays;

    public List<DesListBean> getDesList() {
        return desList;
    }
    public void setDesList(List<DesListBean> desList) {
        this.desList = desList;
    }
    public String getCarPic() {
        return carPic;
    }
    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }
    public String getCarTitle() {
        return carTitle;
    }
    public void setCarTitle(String carTitle) {
        this.carTitle = carTitle;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getRow2() {
        return row2;
    }
    public void setRow2(String row2) {
        this.row2 = row2;
    }
    public String getStoreDays() {
        return storeDays;
    }
    public void setStoreDays(String storeDays) {
        this.storeDays = storeDays;
    }
    /**
     * Static nested, so entries can be created and serialized without an outer instance, and
     * serializing the outer bean writes each entry as well.
     */
    public static class DesListBean implements Serializable {
        private String createTime;
        private String des;
        private String newMoney;

        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public String getNewMoney() {
            return newMoney;
        }
        public void setNewMoney(String newMoney) {
            this.newMoney = newMoney;
        }
    }
}
