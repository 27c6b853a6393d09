/*
 * Wraps a list of car search entries and also declares its own CarSearchInfosBean with seven
 * string fields. The accessors only store and return references, so nothing is checked or
 * converted. Price and buyDate stay strings exactly as set, and every field is null until its
 * setter runs.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class GuessLikeCarListBean implements Serializable {
    /**
     * Elements are typed as OfferPriceRecommendCarBean.CarSearchInfosBean, a type declared in
     * another class. The list therefore accepts only that type, not the CarSearchInfosBean nested
     * in this class, which extends only Object.
     */
    private List<OfferPriceRecommendCarBean.CarSearchInfosBean> carSearchInfos;

    public List<OfferPriceRecommendCarBean.CarSearchInfosBean> getCarSearchInfos() {
        return carSearchInfos;
    }
    public void setCarSearchInfos(List<OfferPriceRecommendCarBean.CarSearchInfosBean> carSearchInfos) {
        this.carSearchInfos = carSearchInfos;
    }
    /**
     * Shares its simple name with the list's element type but is a separate class. Inside this
     * file, the bare name CarSearchInfosBean resolves to this nested class.
     */
    public static class CarSearchInfosBean implements Serializable {
        private String photoAddress;
        private String price;
        private String buyDate;
        private String location;
        private String seriesBrandCarStyle;
        private String videoUrl;
        private String id;

        public String getPhotoAddress() {
            return photoAddress;
        }
        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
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
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
    }
}
