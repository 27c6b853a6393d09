/*
 * Bundles a cell number and its description with a list of package options and two nested
 * information holders, forming one tree of serializable objects. Each nested class is static, so
 * it holds no reference to an outer instance and can be built on its own. Each one also implements
 * Serializable, so the whole tree can be serialized together. Setters store the passed lists and
 * objects by reference, with no copying and no null checks.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CellNumPackageBean implements Serializable {
    private String cellNum;
    /**
     * Holds PackageBean items, not PackageXBean ones, and stays null until setPackageX is called.
     */
    private List<PackageBean> packageX;
    private PersonInformationBean personInformation;
    private PersonNumMapBean personNumMap;
    private String cellNumDes;

    public String getCellNum() {
        return cellNum;
    }
    public void setCellNum(String cellNum) {
        this.cellNum = cellNum;
    }
    public List<PackageBean> getPackageX() {
        return packageX;
    }
    public void setPackageX(List<PackageBean> packageX) {
        this.packageX = packageX;
    }
    public PersonInformationBean getPersonInformation() {
        return personInformation;
    }
    public void setPersonInformation(PersonInformationBean personInformation) {
        this.personInformation = personInformation;
    }
    public PersonNumMapBean getPersonNumMap() {
        return personNumMap;
    }
    public void setPersonNumMap(PersonNumMapBean personNumMap) {
        this.personNumMap = personNumMap;
    }
    public String getCellNumDes() {
        return cellNumDes;
    }
    public void setCellNumDes(String cellNumDes) {
        this.cellNumDes = cellNumDes;
    }
    /**
     * One titled entry with content and an image string; it is the element type of the list held
     * by PersonInformationBean.
     */
    public static class InformationBean implements Serializable {
        private String content;
        private String image;
        private String title;

        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getImage() {
            return image;
        }
        public void setImage(String image) {
            this.image = image;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One package option with text values for id, price, original, num and typeId, plus a
     * selection flag.
     */
    public static class PackageBean implements Serializable {

        private String id;

        /**
         * A primitive boolean, so every new option starts unselected; nothing in this class
         * enforces that only one option in packageX is selected at a time.
         */
        private boolean select;
        /**
         * price and original are separate strings; no arithmetic or comparison between them
         * happens here.
         */
        private String price;
        private String typeId;
        private String num;
        private String original;

        public boolean isSelect() {
            return select;
        }
        public void setSelect(boolean select) {
            this.select = select;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getTypeId() {
            return typeId;
        }
        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
        public String getNum() {
            return num;
        }
        public void setNum(String num) {
            this.num = num;
        }
        public String getOriginal() {
            return original;
        }
        public void setOriginal(String original) {
            this.original = original;
        }
    
        public String getId() {

            return id;

        }

        public void setId(String id) {

            this.id = id;

        }
}

    public static class PackageXBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Pairs a description with a list of InformationBean entries; the list is null until its
     * setter is called.
     */
    public static class PersonInformationBean implements Serializable {
        private String des;
        private List<CellNumPackageBean.InformationBean> personInformationList;

        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public List<CellNumPackageBean.InformationBean> getPersonInformationList() {
            return personInformationList;
        }
        public void setPersonInformationList(List<CellNumPackageBean.InformationBean> personInformationList) {
            this.personInformationList = personInformationList;
        }
    }

    public static class PersonNumMapBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
