/*
 * Mirrors a video list result: the outer bean holds one CommonResultBean, which carries two lists
 * of ModelsBean, a single ModelsBean, a total count, an author DataBean, a list of ConcernsBean
 * and several text flags. Entries in models and noticeModels and the single noticeModel all share
 * the ModelsBean type, so code that renders one can render the others. Every nested class is
 * static and Serializable, and every getter returns the stored reference itself.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class VideoListBean implements Serializable {
    /**
     * Null until set, so callers check it before reading any nested value.
     */
    private CommonResultBean commonResult;

    public CommonResultBean getCommonResult() {
        return commonResult;
    }
    public void setCommonResult(CommonResultBean commonResult) {
        this.commonResult = commonResult;
    }
    public static class CommonResultBean implements Serializable {
        /**
         * models and noticeModels are two separate lists of the same element type, so an entry
         * added to one does not appear in the other.
         */
        private List<ModelsBean> models;
        private List<ModelsBean> noticeModels;
        /**
         * A primitive int independent of models.size(), so it can differ from the number of
         * entries actually held; when unset it reads 0.
         */
        private int total;
        /**
         * Plain text passed through unchanged; nothing here validates or expires it.
         */
        private String douyinAuthorization;
        private DataBean data;
        /**
         * A String flag at this level, separate from the concerns list below, so either can be set
         * without the other.
         */
        private String isConcern;
        /**
         * A single ModelsBean kept apart from the noticeModels list; setting it does not add it to
         * that list.
         */
        private ModelsBean noticeModel;
        /**
         * Written with the fully qualified nested name, which is the same ConcernsBean type
         * declared below.
         */
        private List<VideoListBean.CommonResultBean.ConcernsBean> concerns;
        /**
         * Kept as text, so a caller that wants a number must parse it and handle null.
         */
        private String carVideoUnread;

        public List<ModelsBean> getModels() {
            return models;
        }
        public void setModels(List<ModelsBean> models) {
            this.models = models;
        }
        public List<ModelsBean> getNoticeModels() {
            return noticeModels;
        }
        public void setNoticeModels(List<ModelsBean> noticeModels) {
            this.noticeModels = noticeModels;
        }
        public int getTotal() {
            return total;
        }
        public void setTotal(int total) {
            this.total = total;
        }
        public String getDouyinAuthorization() {
            return douyinAuthorization;
        }
        public void setDouyinAuthorization(String douyinAuthorization) {
            this.douyinAuthorization = douyinAuthorization;
        }
        public DataBean getData() {
            return data;
        }
        public void setData(DataBean data) {
            this.data = data;
        }
        public String getIsConcern() {
            return isConcern;
        }
        public void setIsConcern(String isConcern) {
            this.isConcern = isConcern;
        }
        public ModelsBean getNoticeModel() {
            return noticeModel;
        }
        public void setNoticeModel(ModelsBean noticeModel) {
            this.noticeModel = noticeModel;
        }
        public List<VideoListBean.CommonResultBean.ConcernsBean> getConcerns() {
            return concerns;
        }
        public void setConcerns(List<VideoListBean.CommonResultBean.ConcernsBean> concerns) {
            this.concerns = concerns;
        }
        public String getCarVideoUnread() {
            return carVideoUnread;
        }
        public void setCarVideoUnread(String carVideoUnread) {
            this.carVideoUnread = carVideoUnread;
        }
        /** 用户视频列表页的作者信息 */
        public static class DataBean implements Serializable {
            /**
             * Five text fields copied in and out unchanged; areaName here is separate from the
             * areaName of each ModelsBean.
             */
            private String userPhoto;
            private String userName;
            private String company;
            private String post;
            private String areaName;

            public String getUserPhoto() {
                return userPhoto;
            }
            public void setUserPhoto(String userPhoto) {
                this.userPhoto = userPhoto;
            }
            public String getUserName() {
                return userName;
            }
            public void setUserName(String userName) {
                this.userName = userName;
            }
            public String getCompany() {
                return company;
            }
            public void setCompany(String company) {
                this.company = company;
            }
            public String getPost() {
                return post;
            }
            public void setPost(String post) {
                this.post = post;
            }
            public String getAreaName() {
                return areaName;
            }
            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }

        /**
         * Two text fields per entry; the list that holds these entries may repeat an appUserId,
         * since nothing here checks uniqueness.
         */
        public static class ConcernsBean implements Serializable {
            private String appUserId;
            private String userPhoto;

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
        }

        /**
         * Has videoType, coverPhoto and id like ModelsBean but is a separate class, so a
         * ModelsBean cannot be passed where a ModelBean is expected.
         */
        public static class ModelBean implements Serializable {
            private String videoType;
            private String coverPhoto;
            private String id;

            public String getVideoType() {
                return videoType;
            }
            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }
            public String getCoverPhoto() {
                return coverPhoto;
            }
            public void setCoverPhoto(String coverPhoto) {
                this.coverPhoto = coverPhoto;
            }
            public String getId() {
                return id;
            }
            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Twenty text fields plus one boolean describe an entry, and each is set independently, so
         * coverPhoto, height and width need not agree.
         */
        public static class ModelsBean implements Serializable {
            private String coverPhoto;
            private String listType;
            /**
             * Text, so two entries are compared with equals, and nothing here stops two entries
             * from sharing one id.
             */
            private String id;
            /**
             * describe and des are two separate text fields, and setting one leaves the other as
             * it was.
             */
            private String describe;
            /**
             * height and width are text, so using them as numbers means parsing both;
             * Integer.parseInt, for example, throws on null or on text such as "1.5".
             */
            private String height;
            private String width;
            private String areaName;
            /**
             * Stored as text, so any time comparison needs the caller to parse it first.
             */
            private String nextLiveTime;
            private String videoType;
            private String analysisTag;
            /**
             * Text here, unlike the int createTime in VideoCommentsBean, so code that moves values
             * between the two must convert them.
             */
            private String createTime;
            private String liveStudioId;
            /**
             * The only primitive field here: it reads false when unset, and its getter is
             * isOperate, following the JavaBean form for boolean properties.
             */
            private boolean operate;
            /**
             * areaCode and areaName are separate fields, and nothing here keeps them linked.
             */
            private String areaCode;
            private String company;
            private String des;
            /**
             * Returned exactly as stored; nothing here joins it to a base path or checks its form.
             */
            private String relativePath;
            /**
             * Text, not an enum, so any value is accepted and callers should compare it with
             * equals.
             */
            private String state;
            private String userName;
            private String userPhoto;
            /**
             * videoFrom and videoType are independent text fields, and nothing here limits either
             * to a fixed set.
             */
            private String videoFrom;

            public String getCoverPhoto() {
                return coverPhoto;
            }
            public void setCoverPhoto(String coverPhoto) {
                this.coverPhoto = coverPhoto;
            }
            public String getListType() {
                return listType;
            }
            public void setListType(String listType) {
                this.listType = listType;
            }
            public String getId() {
                return id;
            }
            public void setId(String id) {
                this.id = id;
            }
            public String getDescribe() {
                return describe;
            }
            public void setDescribe(String describe) {
                this.describe = describe;
            }
            public String getHeight() {
                return height;
            }
            public void setHeight(String height) {
                this.height = height;
            }
            public String getWidth() {
                return width;
            }
            public void setWidth(String width) {
                this.width = width;
            }
            public String getAreaName() {
                return areaName;
            }
            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
            public String getNextLiveTime() {
                return nextLiveTime;
            }
            public void setNextLiveTime(String nextLiveTime) {
                this.nextLiveTime = nextLiveTime;
            }
            public String getVideoType() {
                return videoType;
            }
            public void setVideoType(String videoType) {
                this.videoType = videoType;
            }
            public String getAnalysisTag() {
                return analysisTag;
            }
            public void setAnalysisTag(String analysisTag) {
                this.analysisTag = analysisTag;
            }
            public String getCreateTime() {
                return createTime;
            }
            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
            public String getLiveStudioId() {
                return liveStudioId;
            }
            public void setLiveStudioId(String liveStudioId) {
                this.liveStudioId = liveStudioId;
            }
            public boolean isOperate() {
                return operate;
            }
            public void setOperate(boolean operate) {
                this.operate = operate;
            }
            public String getAreaCode() {
                return areaCode;
            }
            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }
            public String getCompany() {
                return company;
            }
            public void setCompany(String company) {
                this.company = company;
            }
            public String getDes() {
                return des;
            }
            public void setDes(String des) {
                this.des = des;
            }
            public String getRelativePath() {
                return relativePath;
            }
            public void setRelativePath(String relativePath) {
                this.relativePath = relativePath;
            }
            public String getState() {
                return state;
            }
            public void setState(String state) {
                this.state = state;
            }
            public String getUserName() {
                return userName;
            }
            public void setUserName(String userName) {
                this.userName = userName;
            }
            public String getUserPhoto() {
                return userPhoto;
            }
            public void setUserPhoto(String userPhoto) {
                this.userPhoto = userPhoto;
            }
            public String getVideoFrom() {
                return videoFrom;
            }
            public void setVideoFrom(String videoFrom) {
                this.videoFrom = videoFrom;
            }
        }

        /**
         * Holds only listType, which ModelsBean also has; the two are distinct classes and cannot
         * be swapped for each other.
         */
        public static class NoticeModelBean implements Serializable {
            private String listType;

            public String getListType() {
                return listType;
            }
            public void setListType(String listType) {
                this.listType = listType;
            }
        }
    }
}
