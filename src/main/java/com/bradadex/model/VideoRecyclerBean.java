/*
 * Carries one video entry with its like and comment counters, author fields and car details in a
 * single flat bean, plus a small nested CarModelBean. Values are set and read through plain
 * accessors with no checks, so a field never set stays null, or 0 for the two int counters.
 */
package com.bradadex.model;

import java.io.Serializable;

public class VideoRecyclerBean implements Serializable {
    private String videoId;
    /**
     * A primitive int, so an absent count reads as 0 rather than null; incrementing past
     * Integer.MAX_VALUE wraps to a negative number.
     */
    private int likeNum;
    private String videoUrl;
    private String videoCover;
    /**
     * isConcern and isLike are strings rather than booleans, so any test of them is a string
     * comparison done by callers.
     */
    private String isConcern;
    private String isLike;
    private String carAreaName;
    private String carId;
    private String carPrice;
    private String carTitle;
    /**
     * The type is a nested class of VideoDetailBean, not the CarModelBean declared below, so the
     * two are distinct types and one cannot be passed where the other is expected; serializing
     * this bean with a non-null carModel also needs that type to be Serializable.
     */
    private VideoDetailBean.CommonResultBean.CarModelBean carModel;
    private int commentNum;
    private String appUserId;
    private String carPic;
    private String des;
    private String isNew;
    private String userPhoto;

    public String getVideoId() {
        return videoId;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    public int getLikeNum() {
        return likeNum;
    }
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
    public String getVideoUrl() {
        return videoUrl;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    public String getVideoCover() {
        return videoCover;
    }
    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
    public String getIsConcern() {
        return isConcern;
    }
    public void setIsConcern(String isConcern) {
        this.isConcern = isConcern;
    }
    public String getIsLike() {
        return isLike;
    }
    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }
    public String getCarAreaName() {
        return carAreaName;
    }
    public void setCarAreaName(String carAreaName) {
        this.carAreaName = carAreaName;
    }
    public String getCarId() {
        return carId;
    }
    public void setCarId(String carId) {
        this.carId = carId;
    }
    public String getCarPrice() {
        return carPrice;
    }
    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }
    public String getCarTitle() {
        return carTitle;
    }
    public void setCarTitle(String carTitle) {
        this.carTitle = carTitle;
    }
    public VideoDetailBean.CommonResultBean.CarModelBean getCarModel() {
        return carModel;
    }
    public void setCarModel(VideoDetailBean.CommonResultBean.CarModelBean carModel) {
        this.carModel = carModel;
    }
    public int getCommentNum() {
        return commentNum;
    }
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
    public String getAppUserId() {
        return appUserId;
    }
    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }
    public String getCarPic() {
        return carPic;
    }
    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public String getIsNew() {
        return isNew;
    }
    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
    public String getUserPhoto() {
        return userPhoto;
    }
    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
    /**
     * A standalone static nested type holding only carTitle; it implements Serializable itself and
     * needs no outer instance to be created.
     */
    public static class CarModelBean implements Serializable {
        private String carTitle;

        public String getCarTitle() {
            return carTitle;
        }
        public void setCarTitle(String carTitle) {
            this.carTitle = carTitle;
        }
    }
}
