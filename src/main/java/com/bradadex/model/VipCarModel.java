/*
 * Holds a list of car entries, each a CarListBean of string fields plus a list of BoostListBean
 * items that carry a title and a mutable select flag. ModuleListBean, SearchTagsBean and the inner
 * BoostBean are declared alongside as standalone data types. Every type implements Serializable,
 * and lists are held by reference.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class VipCarModel implements Serializable {
    private List<CarListBean> carList;

    public List<CarListBean> getCarList() {
        return carList;
    }
    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }
    public static class BoostListBean implements Serializable {
        private String title;
        /**
         * select defaults to false and can change. Because getBoostList returns the stored list,
         * toggling select on an element fetched through it changes the state seen by every holder
         * of that CarListBean.
         */
        private boolean select;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        /**
         * This uses the is prefix, while BoostBean below uses getSelect for its flag; JavaBeans
         * introspection accepts both forms for a boolean and yields the property name select in
         * each case.
         */
        public boolean isSelect() {
            return select;
        }
        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class CarListBean implements Serializable {
        /**
         * filteDataType is kept as spelled, and mappers that derive names from fields or accessors
         * read and write it under that spelling, so renaming it changes the expected key.
         */
        private String filteDataType;
        /**
         * price and pifaprice are separate strings with nothing relating them, so one can be set
         * or null without the other.
         */
        private String price;
        private String pifaprice;
        private List<BoostListBean> boostList;
        private String location;
        /**
         * mileAge, buyDate and kuCubDay are all strings, so any date or numeric comparison needs
         * parsing in calling code.
         */
        private String mileAge;
        private String photoAddress;
        private String vipTagUrlTwo;
        private String buyDate;
        private String kuCubDay;
        private String seriesBrandCarStyle;
        private String standard;
        private String state;
        private String describe;
        private String id;
        private String videoUrl;

        public String getFilteDataType() {
            return filteDataType;
        }
        public void setFilteDataType(String filteDataType) {
            this.filteDataType = filteDataType;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getPifaprice() {
            return pifaprice;
        }
        public void setPifaprice(String pifaprice) {
            this.pifaprice = pifaprice;
        }
        public List<BoostListBean> getBoostList() {
            return boostList;
        }
        public void setBoostList(List<BoostListBean> boostList) {
            this.boostList = boostList;
        }
        public String getLocation() {
            return location;
        }
        public void setLocation(String location) {
            this.location = location;
        }
        public String getMileAge() {
            return mileAge;
        }
        public void setMileAge(String mileAge) {
            this.mileAge = mileAge;
        }
        public String getPhotoAddress() {
            return photoAddress;
        }
        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }
        public String getVipTagUrlTwo() {
            return vipTagUrlTwo;
        }
        public void setVipTagUrlTwo(String vipTagUrlTwo) {
            this.vipTagUrlTwo = vipTagUrlTwo;
        }
        public String getBuyDate() {
            return buyDate;
        }
        public void setBuyDate(String buyDate) {
            this.buyDate = buyDate;
        }
        public String getKuCubDay() {
            return kuCubDay;
        }
        public void setKuCubDay(String kuCubDay) {
            this.kuCubDay = kuCubDay;
        }
        public String getSeriesBrandCarStyle() {
            return seriesBrandCarStyle;
        }
        public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
            this.seriesBrandCarStyle = seriesBrandCarStyle;
        }
        public String getStandard() {
            return standard;
        }
        public void setStandard(String standard) {
            this.standard = standard;
        }
        public String getState() {
            return state;
        }
        public void setState(String state) {
            this.state = state;
        }
        public String getDescribe() {
            return describe;
        }
        public void setDescribe(String describe) {
            this.describe = describe;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getVideoUrl() {
            return videoUrl;
        }
        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
        /**
         * As a static class nested in CarListBean, it needs no CarListBean instance; its only
         * field is the select flag.
         */
        public static class BoostBean implements Serializable {
            private boolean select;

            public boolean getSelect() {
                return select;
            }
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * A flat record of five strings; clickType and jump are stored as given, and nothing here
     * decides what a click does.
     */
    public static class ModuleListBean implements Serializable {
        private String clickType;
        private String content;
        private String jump;
        private String title;
        private String url;

        public String getClickType() {
            return clickType;
        }
        public void setClickType(String clickType) {
            this.clickType = clickType;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getJump() {
            return jump;
        }
        public void setJump(String jump) {
            this.jump = jump;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * None of these beans overrides equals or hashCode, so two instances with identical name, key
     * and value are unequal under default identity, and a HashSet keeps both.
     */
    public static class SearchTagsBean implements Serializable {
        private String name;
        private String key;
        private String value;

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }
}
