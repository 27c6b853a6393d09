/*
 * Gathers evaluation data: an overall float score, a count, credit and company strings, a list of
 * EvaluationListBean entries, a list of LableMapBean tallies and a UserBean. The count and score
 * are held apart from the lists, so evaluationCount need not equal evaluationList.size(), and
 * nothing here recomputes either one. All nested types are static and Serializable, letting the
 * whole graph be serialized when the assigned lists are serializable.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class EvaluateDetailBean implements Serializable {
    private List<EvaluationListBean> evaluationList;
    private List<LableMapBean> lableMap;
    /**
     * Primitive float, so an unset score reads 0.0 and matches a real score of zero; float also
     * limits precision, so 4.7f is stored as about 4.69999981.
     */
    private float evaluateScore;
    private String credit;
    /**
     * Primitive int count kept as its own value; neither this setter nor setEvaluationList updates
     * the other.
     */
    private int evaluationCount;
    /**
     * UserBean holds only a mobile string, separate from the mobile on each evaluation entry.
     */
    private UserBean user;
    private String userPhoto;
    private String business;
    private String company;
    private String message;
    private String verifycompany;

    public List<EvaluationListBean> getEvaluationList() {
        return evaluationList;
    }
    public void setEvaluationList(List<EvaluationListBean> evaluationList) {
        this.evaluationList = evaluationList;
    }
    public List<LableMapBean> getLableMap() {
        return lableMap;
    }
    public void setLableMap(List<LableMapBean> lableMap) {
        this.lableMap = lableMap;
    }
    public float getEvaluateScore() {
        return evaluateScore;
    }
    public void setEvaluateScore(float evaluateScore) {
        this.evaluateScore = evaluateScore;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public int getEvaluationCount() {
        return evaluationCount;
    }
    public void setEvaluationCount(int evaluationCount) {
        this.evaluationCount = evaluationCount;
    }
    public UserBean getUser() {
        return user;
    }
    public void setUser(UserBean user) {
        this.user = user;
    }
    public String getUserPhoto() {
        return userPhoto;
    }
    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
    public String getBusiness() {
        return business;
    }
    public void setBusiness(String business) {
        this.business = business;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getVerifycompany() {
        return verifycompany;
    }
    public void setVerifycompany(String verifycompany) {
        this.verifycompany = verifycompany;
    }
    /**
     * Each entry is one evaluation, with its own float score, text fields and a lookAll flag.
     */
    public static class EvaluationListBean implements Serializable {
        private String mobile;
        private String carid;
        private String photo;
        /**
         * pics is one String rather than a List; any splitting into parts is left to callers.
         */
        private String pics;
        private float score;
        /**
         * lookAll defaults to false and is exposed through isLookAll, the boolean getter form
         * JavaBeans introspection accepts.
         */
        private boolean lookAll;
        private String carTitle;
        private String comment;
        /**
         * The underscore in create_time carries into getCreate_time and setCreate_time, so the
         * bean property is named create_time.
         */
        private String create_time;
        private String id;
        /**
         * isFalse is a String, not a boolean; with the get prefix its property name is isFalse.
         */
        private String isFalse;
        private String name;

        public String getMobile() {
            return mobile;
        }
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        public String getCarid() {
            return carid;
        }
        public void setCarid(String carid) {
            this.carid = carid;
        }
        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getPics() {
            return pics;
        }
        public void setPics(String pics) {
            this.pics = pics;
        }
        public float getScore() {
            return score;
        }
        public void setScore(float score) {
            this.score = score;
        }
        public boolean isLookAll() {
            return lookAll;
        }
        public void setLookAll(boolean lookAll) {
            this.lookAll = lookAll;
        }
        public String getCarTitle() {
            return carTitle;
        }
        public void setCarTitle(String carTitle) {
            this.carTitle = carTitle;
        }
        public String getComment() {
            return comment;
        }
        public void setComment(String comment) {
            this.comment = comment;
        }
        public String getCreate_time() {
            return create_time;
        }
        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getIsFalse() {
            return isFalse;
        }
        public void setIsFalse(String isFalse) {
            this.isFalse = isFalse;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Each tally pairs a title with a count kept as text, so summing counts needs parsing, and
     * compared as strings "12" sorts before "3".
     */
    public static class LableMapBean implements Serializable {
        private String title;
        private String count;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getCount() {
            return count;
        }
        public void setCount(String count) {
            this.count = count;
        }
    }

    public static class UserBean implements Serializable {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
