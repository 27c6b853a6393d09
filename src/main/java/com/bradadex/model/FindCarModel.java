/*
 * Holds one record made of about two dozen String fields plus nested beans: obj holds
 * FindCarConditionBean triples, obj1 holds one Obj1Bean, recommendObjBean holds one
 * RecommendObjBeanBean, and personalList and carVideos hold lists of the nested PersonalBean and
 * CarVideosBean. Every member is a plain getter or setter with no checks, and nothing ties which
 * fields are filled to the value of type or filteDataType, so readers null-check each field
 * themselves. Each type it holds implements Serializable, so Java serialization works when its
 * lists are serializable implementations such as ArrayList. RecommendObjBeanBean is also reused by
 * FindCarSupplementCarBean.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class FindCarModel implements Serializable {
    /**
     * setObj keeps the caller's list rather than a copy, so later changes to that list show
     * through getObj.
     */
    private List<FindCarConditionBean> obj;
    /**
     * A String, so any case split on it happens by string comparison in the reader; nothing here
     * restricts which values it takes.
     */
    private String filteDataType;
    private Obj1Bean obj1;
    /**
     * pfprice and price are independent Strings, and neither is computed from the other in this
     * class.
     */
    private String pfprice;
    private RecommendObjBeanBean recommendObjBean;
    private String location;
    private String photoAddress;
    private String bidding;
    /**
     * filteDateRow1, filteDateRow2 and filteDateRow3 are three separate text fields rather than a
     * list, so adding another row means adding a new field, getter and setter.
     */
    private String filteDateRow1;
    private String id;
    /**
     * Holds FindCarModel.PersonalBean, which is a different class from
     * FindCarModel2.AppFilterDataVoBean.PersonalBean even though both carry only an id, so
     * instances of one can't be placed in a list of the other.
     */
    private List<PersonalBean> personalList;
    /**
     * Stays null until setCarVideos is called; an empty list and a null list are different states
     * that readers must each handle.
     */
    private List<FindCarModel.CarVideosBean> carVideos;
    private String price;
    private String recommendposition;
    /**
     * state is a String here but a primitive boolean in FindCarModel2, so a value can't be copied
     * between the two classes without converting it.
     */
    private String state;
    private String carListIcon;
    private String clickType;
    private String creditDes;
    private String filteDateRow2;
    private String operationIcon;
    private String videoUrl;
    /**
     * Kept as text; no date parsing or format check happens here, so any ordering by date must
     * parse it first.
     */
    private String buyDate;
    private String filteDateRow3;
    private String seriesBrandCarStyle;
    private String type;

    public List<FindCarConditionBean> getObj() {
        return obj;
    }
    public void setObj(List<FindCarConditionBean> obj) {
        this.obj = obj;
    }
    public String getFilteDataType() {
        return filteDataType;
    }
    public void setFilteDataType(String filteDataType) {
        this.filteDataType = filteDataType;
    }
    public Obj1Bean getObj1() {
        return obj1;
    }
    public void setObj1(Obj1Bean obj1) {
        this.obj1 = obj1;
    }
    public String getPfprice() {
        return pfprice;
    }
    public void setPfprice(String pfprice) {
        this.pfprice = pfprice;
    }
    /**
     * Returns the stored instance itself, so setting fields on the result changes this model as
     * well.
     */
    public RecommendObjBeanBean getRecommendObjBean() {
        return recommendObjBean;
    }
    public void setRecommendObjBean(RecommendObjBeanBean recommendObjBean) {
        this.recommendObjBean = recommendObjBean;
    }
    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public String getPhotoAddress() {
        return photoAddress;
    }
    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }
    public String getBidding() {
        return bidding;
    }
    public void setBidding(String bidding) {
        this.bidding = bidding;
    }
    public String getFilteDateRow1() {
        return filteDateRow1;
    }
    public void setFilteDateRow1(String filteDateRow1) {
        this.filteDateRow1 = filteDateRow1;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public List<PersonalBean> getPersonalList() {
        return personalList;
    }
    public void setPersonalList(List<PersonalBean> personalList) {
        this.personalList = personalList;
    }
    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this model's carVideos.
     */
    public List<FindCarModel.CarVideosBean> getCarVideos() {
        return carVideos;
    }
    public void setCarVideos(List<FindCarModel.CarVideosBean> carVideos) {
        this.carVideos = carVideos;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getRecommendposition() {
        return recommendposition;
    }
    public void setRecommendposition(String recommendposition) {
        this.recommendposition = recommendposition;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getCarListIcon() {
        return carListIcon;
    }
    public void setCarListIcon(String carListIcon) {
        this.carListIcon = carListIcon;
    }
    public String getClickType() {
        return clickType;
    }
    public void setClickType(String clickType) {
        this.clickType = clickType;
    }
    public String getCreditDes() {
        return creditDes;
    }
    public void setCreditDes(String creditDes) {
        this.creditDes = creditDes;
    }
    public String getFilteDateRow2() {
        return filteDateRow2;
    }
    public void setFilteDateRow2(String filteDateRow2) {
        this.filteDateRow2 = filteDateRow2;
    }
    public String getOperationIcon() {
        return operationIcon;
    }
    public void setOperationIcon(String operationIcon) {
        this.operationIcon = operationIcon;
    }
    public String getVideoUrl() {
        return videoUrl;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    public String getBuyDate() {
        return buyDate;
    }
    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }
    public String getFilteDateRow3() {
        return filteDateRow3;
    }
    public void setFilteDateRow3(String filteDateRow3) {
        this.filteDateRow3 = filteDateRow3;
    }
    public String getSeriesBrandCarStyle() {
        return seriesBrandCarStyle;
    }
    public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
        this.seriesBrandCarStyle = seriesBrandCarStyle;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    /**
     * A single video entry with eight String fields; nextLiveTime is text like the rest, so
     * comparing times means parsing it first.
     */
    public static class CarVideosBean implements Serializable {
        private String videoStatus;
        private String id;
        private String des;
        private String appUserId;
        /**
         * coverPhoto is kept as plain text with no check on its form.
         */
        private String coverPhoto;
        private String nextLiveTime;
        private String title;
        private String userName;

        public String getVideoStatus() {
            return videoStatus;
        }
        public void setVideoStatus(String videoStatus) {
            this.videoStatus = videoStatus;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
        public String getAppUserId() {
            return appUserId;
        }
        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }
        public String getCoverPhoto() {
            return coverPhoto;
        }
        public void setCoverPhoto(String coverPhoto) {
            this.coverPhoto = coverPhoto;
        }
        public String getNextLiveTime() {
            return nextLiveTime;
        }
        public void setNextLiveTime(String nextLiveTime) {
            this.nextLiveTime = nextLiveTime;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getUserName() {
            return userName;
        }
        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * A single nested object rather than a list; getObj1 returns null until setObj1 is called.
     */
    public static class Obj1Bean implements Serializable {
        private String photo;
        private String company;
        private String content;
        private String url;

        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getCompany() {
            return company;
        }
        public void setCompany(String company) {
            this.company = company;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same three String fields as FindCarConditionBean but is a distinct class, so neither
     * can be assigned to the other.
     */
    public static class ObjBean implements Serializable {
        private String key;
        private String value;
        private String title;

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
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds only an id String, which starts null.
     */
    public static class PersonalBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Used by both FindCarModel and FindCarSupplementCarBean, so adding, renaming or retyping a
     * field here changes the shape of both.
     */
    public static class RecommendObjBeanBean implements Serializable {
        private String content;
        private String icon;
        private String noticeId;
        /**
         * tjNum is text, so a count must be parsed by the reader; empty or null values pass
         * through unchanged.
         */
        private String tjNum;
        /**
         * needLogin is a String while needVip is a primitive boolean, so an unset needVip reads as
         * false but an unset needLogin reads as null.
         */
        private String needLogin;
        private boolean needVip;

        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getIcon() {
            return icon;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public String getNoticeId() {
            return noticeId;
        }
        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }
        public String getTjNum() {
            return tjNum;
        }
        public void setTjNum(String tjNum) {
            this.tjNum = tjNum;
        }
        public String getNeedLogin() {
            return needLogin;
        }
        public void setNeedLogin(String needLogin) {
            this.needLogin = needLogin;
        }
        public boolean isNeedVip() {
            return needVip;
        }
        public void setNeedVip(boolean needVip) {
            this.needVip = needVip;
        }
    }
}
