/*
 * Carries one evaluation record: a code, a business value, a message, a float score, a photo,
 * company and verified-company strings, a credit string and two label maps typed as Object. Values
 * are set and read only through plain setters and getters, with no conversion between them.
 */
package com.bradadex.model;

/**
 * 评价标签数据
 */
public class EvaluateFlowTagBean {
    private String code;

    private String business;

    private String message;

    /**
     * 评分
     */
    private float evaluateScore = 0;

    /**
     * 用户头像
     */
    private String userPhoto;

    private String company;

    private String verifycompany;

    public String getVerifycompany() {
        return verifycompany;
    }

    public void setVerifycompany(String verifycompany) {
        this.verifycompany = verifycompany;
    }

    /**
     * Typed as Object, so callers must know the actual map type and cast it; a wrong cast fails
     * only at runtime with a ClassCastException.
     */
    public Object getLableMap() {
        return lableMap;
    }

    public void setLableMap(Object lableMap) {
        this.lableMap = lableMap;
    }

    /**
     * Declared after its accessors, which Java allows; like scoreLableMap it starts null.
     */
    private Object lableMap;

    public Object getScoreLableMap() {
        return scoreLableMap;
    }

    public void setScoreLableMap(Object scoreLableMap) {
        this.scoreLableMap = scoreLableMap;
    }

    private Object scoreLableMap;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * 信用分
     */
    private String credit;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    /**
     * Defaults to 0 from the initializer, so a score of 0 cannot be told apart from one that was
     * never set.
     */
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
