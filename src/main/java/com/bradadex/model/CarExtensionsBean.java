/*
 * Holds a message, a desc string and a list of CarExtensionsListBean items. Each item carries text
 * fields as Strings plus a boolean selection flag that only its own setSelect changes.
 */
package com.bradadex.model;

import java.util.List;

public class CarExtensionsBean {

    private String message;
    private List<CarExtensionsListBean> carExtensions;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared after its accessors; like the other Strings here, it is null until set.
     */
    private String desc;

    public List<CarExtensionsListBean> getCarExtensions() {
        return carExtensions;
    }

    public void setCarExtensions(List<CarExtensionsListBean> carExtensions) {
        this.carExtensions = carExtensions;
    }

    /**
     * Static nested item type, creatable as new CarExtensionsBean.CarExtensionsListBean() without
     * an outer instance.
     */
    public static class CarExtensionsListBean {

        private String title;
        private String des;
        private String reduct;
        private String jimai;
        private String originMoney;
        private String childType;
        /**
         * reduct, originMoney, rechage and moeny are Strings, so any arithmetic on them needs
         * parsing by the caller, which must also handle null.
         */
        private String rechage;
        private String moeny;

        public String getTitle() {
            return title;
        }

        /**
         * isSelect() and setSelect follow the JavaBeans boolean pattern, so bean introspection
         * sees a property named select.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Starts false on each new item and is held per item, so selecting one item does not clear
         * the others unless the caller does so.
         */
        private  boolean isSelect=false;

        public String getJimai() {
            return jimai;
        }

        public void setJimai(String jimai) {
            this.jimai = jimai;
        }

        public String getReduct() {
            return reduct;
        }

        public void setReduct(String reduct) {
            this.reduct = reduct;
        }

        public String getOriginMoney() {
            return originMoney;
        }

        public void setOriginMoney(String originMoney) {
            this.originMoney = originMoney;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getChildType() {
            return childType;
        }

        public void setChildType(String childType) {
            this.childType = childType;
        }

        public String getRechage() {
            return rechage;
        }

        public void setRechage(String rechage) {
            this.rechage = rechage;
        }

        public String getMoeny() {
            return moeny;
        }

        public void setMoeny(String moeny) {
            this.moeny = moeny;
        }

    }
}
