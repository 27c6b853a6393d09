/*
 * Holds another record shape: String fields, two booleans, a raw bannerList, and a nested
 * AppFilterDataVoBean that has eight String fields of its own plus a personalList. Every member is
 * a plain getter or setter with no checks. Strings start null, while the primitives state and
 * videoCar start false and can never be null. Nothing in the class links filterDataType to which
 * other fields are filled.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class FindCarModel2 implements Serializable {
    private AppFilterDataVoBean appFilterDataVo;
    /**
     * A String, so any branching on it compares text in the reader.
     */
    private String filterDataType;
    private String id;
    /**
     * tradeMoney and money are separate Strings, and neither is derived from the other here.
     */
    private String tradeMoney;
    private String credit;
    private String operationIcon;
    private String description;
    private String image;
    private String money;
    private String title;
    /**
     * A primitive, so it defaults to false and is never null; FindCarModel keeps its state field
     * as a String instead.
     */
    private boolean state;
    /**
     * Like state, starts false, so an unset value can't be told apart from an explicit false.
     */
    private boolean videoCar;
    /**
     * Declared as a raw List, so elements come back as Object and readers must cast them, and the
     * compiler checks nothing about what is added.
     */
    private List bannerList;

    public AppFilterDataVoBean getAppFilterDataVo() {
        return appFilterDataVo;
    }
    /**
     * Stores the given object itself, so later changes to it show through getAppFilterDataVo.
     */
    public void setAppFilterDataVo(AppFilterDataVoBean appFilterDataVo) {
        this.appFilterDataVo = appFilterDataVo;
    }
    public String getFilterDataType() {
        return filterDataType;
    }
    public void setFilterDataType(String filterDataType) {
        this.filterDataType = filterDataType;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTradeMoney() {
        return tradeMoney;
    }
    public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getOperationIcon() {
        return operationIcon;
    }
    public void setOperationIcon(String operationIcon) {
        this.operationIcon = operationIcon;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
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
    public boolean isState() {
        return state;
    }
    public void setState(boolean state) {
        this.state = state;
    }
    public boolean isVideoCar() {
        return videoCar;
    }
    public void setVideoCar(boolean videoCar) {
        this.videoCar = videoCar;
    }
    public List getBannerList() {
        return bannerList;
    }
    public void setBannerList(List bannerList) {
        this.bannerList = bannerList;
    }
    /**
     * Nested bean whose String fields are all independent; params and url are plain text, so any
     * parsing or encoding is left to the reader.
     */
    public static class AppFilterDataVoBean implements Serializable {
        private String image;
        private String noticeId;
        private String click;
        private String params;
        /**
         * login is a String, not a boolean, so a check on it compares text and must handle null.
         */
        private String login;
        private String url;
        private String title;
        private String description;
        private List<com.bradadex.model.AppFilterDataVoBean.PersonalListBean> personalList;

        public String getImage() {
            return image;
        }
        public void setImage(String image) {
            this.image = image;
        }
        public String getNoticeId() {
            return noticeId;
        }
        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }
        public String getClick() {
            return click;
        }
        public void setClick(String click) {
            this.click = click;
        }
        public String getParams() {
            return params;
        }
        public void setParams(String params) {
            this.params = params;
        }
        public String getLogin() {
            return login;
        }
        public void setLogin(String login) {
            this.login = login;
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
        public String getDescription() {
            return description;
        }
        public void setDescription(String description) {
            this.description = description;
        }
        public List<com.bradadex.model.AppFilterDataVoBean.PersonalListBean> getPersonalList() {
            return personalList;
        }
        public void setPersonalList(List<com.bradadex.model.AppFilterDataVoBean.PersonalListBean> personalList) {
            this.personalList = personalList;
        }
        /**
         * Holds only an id String; it has the same shape as FindCarModel.PersonalBean but is a
         * distinct class.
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
    }
}
