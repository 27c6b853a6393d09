/*
 * Mirrors a nested detail result: the outer bean holds one CommonResultBean, which carries a
 * message, counts, flag strings and two nested objects, CarVideoModelBean and CarModelBean. Both
 * nested objects have their own isNew, money and areaName fields, and nothing here copies values
 * between them, so a caller must choose which one to read. The counts are primitive ints
 * defaulting to 0, while the flags are Strings defaulting to null. All classes are static nested
 * and Serializable, and every getter returns the stored object itself, so edits made through a
 * getter change this bean.
 */
package com.bradadex.model;

import java.io.Serializable;

public class VideoDetailBean implements Serializable {
    /**
     * Null until set; every read of the detail starts here, so callers check it before going
     * deeper.
     */
    private CommonResultBean commonResult;

    public CommonResultBean getCommonResult() {
        return commonResult;
    }
    public void setCommonResult(CommonResultBean commonResult) {
        this.commonResult = commonResult;
    }
    public static class CommonResultBean implements Serializable {
        private String message;
        /**
         * Written with its fully qualified nested name, which is the same type as the
         * CarVideoModelBean declared below.
         */
        private VideoDetailBean.CommonResultBean.CarVideoModelBean carVideoModel;
        /**
         * commentNum and likeNum are ints, so a missing count reads 0 and looks the same as a true
         * zero; a caller that raises likeNum by one must write the new value back with setLikeNum.
         */
        private int commentNum;
        private int likeNum;
        /**
         * isLike, isConcern and isAnalysisTag are Strings, not booleans, so their accessors are
         * getIsLike and the like rather than isLike, and callers test them by comparing text.
         */
        private String isLike;
        private String isConcern;
        private CarModelBean carModel;
        private String isAnalysisTag;

        public String getMessage() {
            return message;
        }
        public void setMessage(String message) {
            this.message = message;
        }
        public VideoDetailBean.CommonResultBean.CarVideoModelBean getCarVideoModel() {
            return carVideoModel;
        }
        public void setCarVideoModel(VideoDetailBean.CommonResultBean.CarVideoModelBean carVideoModel) {
            this.carVideoModel = carVideoModel;
        }
        public int getCommentNum() {
            return commentNum;
        }
        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }
        public int getLikeNum() {
            return likeNum;
        }
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }
        public String getIsLike() {
            return isLike;
        }
        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }
        public String getIsConcern() {
            return isConcern;
        }
        public void setIsConcern(String isConcern) {
            this.isConcern = isConcern;
        }
        public CarModelBean getCarModel() {
            return carModel;
        }
        public void setCarModel(CarModelBean carModel) {
            this.carModel = carModel;
        }
        public String getIsAnalysisTag() {
            return isAnalysisTag;
        }
        public void setIsAnalysisTag(String isAnalysisTag) {
            this.isAnalysisTag = isAnalysisTag;
        }
        /**
         * All six fields are Strings with no default; id is text, so comparing it with another id
         * needs equals.
         */
        public static class CarModelBean implements Serializable {
            private String id;
            private String carTitle;
            private String isNew;
            /**
             * Text, so any formatting or arithmetic on the amount requires parsing, which throws
             * on null or non-numeric content.
             */
            private String money;
            private String areaName;
            private String carPic;

            public String getId() {
                return id;
            }
            public void setId(String id) {
                this.id = id;
            }
            public String getCarTitle() {
                return carTitle;
            }
            public void setCarTitle(String carTitle) {
                this.carTitle = carTitle;
            }
            public String getIsNew() {
                return isNew;
            }
            public void setIsNew(String isNew) {
                this.isNew = isNew;
            }
            public String getMoney() {
                return money;
            }
            public void setMoney(String money) {
                this.money = money;
            }
            public String getAreaName() {
                return areaName;
            }
            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
            public String getCarPic() {
                return carPic;
            }
            public void setCarPic(String carPic) {
                this.carPic = carPic;
            }
        }

        /**
         * Fourteen text fields with no derived values; areaCode and areaName are stored
         * separately, so setting one leaves the other unchanged.
         */
        public static class CarVideoModelBean implements Serializable {
            private String des;
            private String videoUrl;
            /**
             * appUserId here and id in CarModelBean are separate values, and carId here is also
             * independent of CarModelBean's id, since nothing checks that they match.
             */
            private String appUserId;
            private String userPhoto;
            private String coverPhoto;
            private String carId;
            private String carSerial;
            private String carType;
            private String areaCode;
            private String isNew;
            /**
             * Kept as text, so sorting by date or doing date arithmetic needs the caller to parse
             * it first.
             */
            private String useDate;
            private String areaName;
            /**
             * brandAndType is one combined text field, while carSerial and carType are separate
             * fields, and nothing keeps the combined value in step with them.
             */
            private String brandAndType;
            private String money;

            public String getDes() {
                return des;
            }
            public void setDes(String des) {
                this.des = des;
            }
            public String getVideoUrl() {
                return videoUrl;
            }
            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
            public String getAppUserId() {
                return appUserId;
            }
            public void setAppUserId(String appUserId) {
                this.appUserId = appUserId;
            }
            public String getUserPhoto() {
                return userPhoto;
            }
            public void setUserPhoto(String userPhoto) {
                this.userPhoto = userPhoto;
            }
            public String getCoverPhoto() {
                return coverPhoto;
            }
            public void setCoverPhoto(String coverPhoto) {
                this.coverPhoto = coverPhoto;
            }
            public String getCarId() {
                return carId;
            }
            public void setCarId(String carId) {
                this.carId = carId;
            }
            public String getCarSerial() {
                return carSerial;
            }
            public void setCarSerial(String carSerial) {
                this.carSerial = carSerial;
            }
            public String getCarType() {
                return carType;
            }
            public void setCarType(String carType) {
                this.carType = carType;
            }
            public String getAreaCode() {
                return areaCode;
            }
            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }
            public String getIsNew() {
                return isNew;
            }
            public void setIsNew(String isNew) {
                this.isNew = isNew;
            }
            public String getUseDate() {
                return useDate;
            }
            public void setUseDate(String useDate) {
                this.useDate = useDate;
            }
            public String getAreaName() {
                return areaName;
            }
            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
            public String getBrandAndType() {
                return brandAndType;
            }
            public void setBrandAndType(String brandAndType) {
                this.brandAndType = brandAndType;
            }
            public String getMoney() {
                return money;
            }
            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
