/*
 * Groups a list of RecommendUserBean entries with top-level des, message and jump strings. Each
 * entry carries type, huanxinid, photo, description, VIP state and user name. Every field is a
 * String or the list, all start null, and everything is accessed through plain getters and
 * setters.
 */
package com.bradadex.model;

import java.util.List;

public class RecommendUserListBean {
    private String des;
    private String message;
    private String jump;
    private List<RecommendUserBean> recommendUser;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned reference
     * show up in this bean, and the result is null until setRecommendUser runs.
     */
    public List<RecommendUserBean> getRecommendUser() {
        return recommendUser;
    }

    /**
     * Keeps the caller's list reference as given, including null.
     */
    public void setRecommendUser(List<RecommendUserBean> recommendUser) {
        this.recommendUser = recommendUser;
    }

    /**
     * Static nested class, so entries can be created without an outer RecommendUserListBean
     * instance.
     */
    public static class RecommendUserBean {
        private String type;
        private String huanxinid;
        private String userPhoto;
        private String des;
        /**
         * Kept as text rather than a boolean or number, so checks on it must compare strings.
         */
        private String vipState;
        private String userName;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHuanxinid() {
            return huanxinid;
        }

        public void setHuanxinid(String huanxinid) {
            this.huanxinid = huanxinid;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getVipState() {
            return vipState;
        }

        public void setVipState(String vipState) {
            this.vipState = vipState;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
