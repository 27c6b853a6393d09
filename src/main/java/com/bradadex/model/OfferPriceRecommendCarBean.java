/*
 * Groups two lists of nested records with a message string: carSearchInfos holds per-car entries
 * and moduleList holds module entries, each a static nested class. All values are kept as strings,
 * and the outer object only stores and returns the lists it is given, so callers and this object
 * share them. Both nested classes implement Serializable, which lets the whole graph pass through
 * Java object serialization when the lists themselves are serializable.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class OfferPriceRecommendCarBean implements Serializable {
    /**
     * Stores the list reference as given; it is null until setCarSearchInfos is called, so readers
     * should allow for null.
     */
    private List<OfferPriceRecommendCarBean.CarSearchInfosBean> carSearchInfos;
    private List<OfferPriceRecommendCarBean.ModuleListBean> moduleList;
    private String message;

    /**
     * Returns the same list held by the field, so changes a caller makes to it are seen by this
     * object.
     */
    public List<OfferPriceRecommendCarBean.CarSearchInfosBean> getCarSearchInfos() {
        return carSearchInfos;
    }
    public void setCarSearchInfos(List<OfferPriceRecommendCarBean.CarSearchInfosBean> carSearchInfos) {
        this.carSearchInfos = carSearchInfos;
    }
    public List<OfferPriceRecommendCarBean.ModuleListBean> getModuleList() {
        return moduleList;
    }
    public void setModuleList(List<OfferPriceRecommendCarBean.ModuleListBean> moduleList) {
        this.moduleList = moduleList;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Static nested, so it needs no outer instance; price and buyDate are strings, so any
     * arithmetic or date handling must parse them first.
     */
    public static class CarSearchInfosBean implements Serializable {
        private String photoAddress;
        private String id;
        private String price;
        private String buyDate;
        private String location;
        private String seriesBrandCarStyle;
        private String videoUrl;

        public String getPhotoAddress() {
            return photoAddress;
        }
        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getBuyDate() {
            return buyDate;
        }
        public void setBuyDate(String buyDate) {
            this.buyDate = buyDate;
        }
        public String getLocation() {
            return location;
        }
        public void setLocation(String location) {
            this.location = location;
        }
        public String getSeriesBrandCarStyle() {
            return seriesBrandCarStyle;
        }
        public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
            this.seriesBrandCarStyle = seriesBrandCarStyle;
        }
        public String getVideoUrl() {
            return videoUrl;
        }
        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * Every field, including vip and clickType, is a string, so a flag or type code is compared as
     * text rather than as a number or boolean.
     */
    public static class ModuleListBean implements Serializable {
        private String clickType;
        private String jump;
        private String vip;
        private String url;
        private String title;
        private String content;

        public String getClickType() {
            return clickType;
        }
        public void setClickType(String clickType) {
            this.clickType = clickType;
        }
        public String getJump() {
            return jump;
        }
        public void setJump(String jump) {
            this.jump = jump;
        }
        public String getVip() {
            return vip;
        }
        public void setVip(String vip) {
            this.vip = vip;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
    }
}
