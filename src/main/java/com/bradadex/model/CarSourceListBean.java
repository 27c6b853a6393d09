/*
 * Wraps a list response: a title, a message and a list of CarListBean entries, each a serializable
 * record of one car with text fields and two boolean flags. setCarList stores the reference it
 * receives and getCarList returns that same reference, so changes made through either are seen by
 * both. Java serialization of the outer object also requires that the concrete list passed in be
 * serializable; the element type already is.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CarSourceListBean implements Serializable {
    /**
     * carList stays null until setCarList is called, so iterating it without a null check throws
     * NullPointerException.
     */
    private List<CarListBean> carList;
    private String message;
    private String title;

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
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * Declared static, so each entry carries no reference to an enclosing CarSourceListBean and
     * can be created or serialized on its own.
     */
    public static class CarListBean implements Serializable {
        private String carId;
        private String pic;
        /**
         * select starts false and changes only through setSelect. It is per-entry state that
         * travels with the entry when it is serialized.
         */
        private boolean select;
        private String createTime;
        private String type;
        private String area;
        /**
         * price and pfPrice are separate strings that this class never relates; each is returned
         * exactly as set.
         */
        private String price;
        private String standard;
        private String title;
        /**
         * mile and mil are two distinct fields. Setting one leaves the other unchanged, so readers
         * must use the one that was actually filled.
         */
        private String mile;
        private String useDate;
        private String des;
        /**
         * area and areaCode are independent, with no check that they match.
         */
        private String areaCode;
        private String button;
        /**
         * Because the field name begins with set, the boolean accessors become isSetPriceNotice
         * and setSetPriceNotice. The flag starts false.
         */
        private boolean setPriceNotice;
        private String mil;
        private String pfPrice;

        public String getCarId() {
            return carId;
        }
        public void setCarId(String carId) {
            this.carId = carId;
        }
        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public boolean isSelect() {
            return select;
        }
        public void setSelect(boolean select) {
            this.select = select;
        }
        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getArea() {
            return area;
        }
        public void setArea(String area) {
            this.area = area;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getStandard() {
            return standard;
        }
        public void setStandard(String standard) {
            this.standard = standard;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getMile() {
            return mile;
        }
        public void setMile(String mile) {
            this.mile = mile;
        }
        public String getUseDate() {
            return useDate;
        }
        public void setUseDate(String useDate) {
            this.useDate = useDate;
        }
        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public String getAreaCode() {
            return areaCode;
        }
        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }
        public String getButton() {
            return button;
        }
        public void setButton(String button) {
            this.button = button;
        }
        public boolean isSetPriceNotice() {
            return setPriceNotice;
        }
        public void setSetPriceNotice(boolean setPriceNotice) {
            this.setPriceNotice = setPriceNotice;
        }
        public String getMil() {
            return mil;
        }
        public void setMil(String mil) {
            this.mil = mil;
        }
        public String getPfPrice() {
            return pfPrice;
        }
        public void setPfPrice(String pfPrice) {
            this.pfPrice = pfPrice;
        }
    }
}
