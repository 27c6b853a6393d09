/*
 * Maps a featured-car reply made of a message, an introduction text and a list of
 * SelectiveCarListBean entries; each value is stored and returned unchanged.
 */
package com.bradadex.model;

import java.util.List;

//精选车
public class StrictSelectCarListBean {

    private String message;
    private String selectiveCarIntroduce;
    /**
     * Null until set, and kept by reference, so edits to the caller's list show through
     * getSelectiveCarList.
     */
    private List<SelectiveCarListBean> selectiveCarList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSelectiveCarIntroduce() {
        return selectiveCarIntroduce;
    }

    public void setSelectiveCarIntroduce(String selectiveCarIntroduce) {
        this.selectiveCarIntroduce = selectiveCarIntroduce;
    }

    public List<SelectiveCarListBean> getSelectiveCarList() {
        return selectiveCarList;
    }

    public void setSelectiveCarList(List<SelectiveCarListBean> selectiveCarList) {
        this.selectiveCarList = selectiveCarList;
    }

    /**
     * One featured car; all five values, including id, are Strings, so numeric ids and prices stay
     * as text and are never parsed here.
     */
    public static class SelectiveCarListBean {

        private String id;
        private String photoAddress;
        private String location;
        private String seriesBrandCarStyle;
        /**
         * Returned exactly as stored: unlike CarListBean.getMoney, it appends no unit and does not
         * replace an empty or zero value with a label.
         */
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
