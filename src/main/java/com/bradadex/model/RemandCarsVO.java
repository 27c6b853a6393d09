/*
 * A serializable holder of a list of CarsBean entries, each describing one car listing. An entry
 * holds an id, title, short title, money, bidding, creditNum, journey, usedate, area, creation
 * time, a first small picture and a video url. Every CarsBean field is a String, numbers and dates
 * included, so the class keeps the incoming text and leaves parsing to callers. Serializing the
 * outer object also writes each nested entry, provided the list implementation is serializable
 * too.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class RemandCarsVO implements Serializable {
    /**
     * Null until setCars is called; getCars returns the same list, so adding to it alters this
     * object.
     */
    private List<RemandCarsVO.CarsBean> cars;

    public List<RemandCarsVO.CarsBean> getCars() {
        return cars;
    }
    public void setCars(List<RemandCarsVO.CarsBean> cars) {
        this.cars = cars;
    }
    /**
     * Static nested, so entries can be created without a RemandCarsVO instance; the implicit
     * constructor leaves every field null.
     */
    public static class CarsBean implements Serializable {
        private String firstSmallPic;
        private String bidding;
        private String creditNum;
        /**
         * money, bidding, creditNum and journey are text, so parse them before comparing, since
         * string order puts "100" before "20".
         */
        private String money;
        private String title;
        /**
         * createTime and usedate are stored as received, with no format enforced.
         */
        private String createTime;
        private String id;
        private String journey;
        private String shortAreaName;
        private String shortTitle;
        private String usedate;
        /**
         * videoUrl stays null unless it is set; nothing here supplies a default.
         */
        private String videoUrl;

        public String getFirstSmallPic() {
            return firstSmallPic;
        }
        public void setFirstSmallPic(String firstSmallPic) {
            this.firstSmallPic = firstSmallPic;
        }
        public String getBidding() {
            return bidding;
        }
        public void setBidding(String bidding) {
            this.bidding = bidding;
        }
        public String getCreditNum() {
            return creditNum;
        }
        public void setCreditNum(String creditNum) {
            this.creditNum = creditNum;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getJourney() {
            return journey;
        }
        public void setJourney(String journey) {
            this.journey = journey;
        }
        public String getShortAreaName() {
            return shortAreaName;
        }
        public void setShortAreaName(String shortAreaName) {
            this.shortAreaName = shortAreaName;
        }
        public String getShortTitle() {
            return shortTitle;
        }
        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }
        public String getUsedate() {
            return usedate;
        }
        public void setUsedate(String usedate) {
            this.usedate = usedate;
        }
        public String getVideoUrl() {
            return videoUrl;
        }
        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
