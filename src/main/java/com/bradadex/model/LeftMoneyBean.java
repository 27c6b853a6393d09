/*
 * Serializable holder for money, commission and message as text, plus a list of ContentListBean
 * entries with four String fields each. Values pass through setters and getters unchanged.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class LeftMoneyBean implements Serializable {
    /**
     * money and commission are both String, so adding or comparing them needs parsing by the
     * caller, and an unset one is null rather than zero.
     */
    private String money;
    private String message;
    /**
     * Returned by reference; null until set.
     */
    private List<ContentListBean> contentList;
    private String commission;

    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public List<ContentListBean> getContentList() {
        return contentList;
    }
    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }
    public String getCommission() {
        return commission;
    }
    public void setCommission(String commission) {
        this.commission = commission;
    }
    /**
     * Its accessors getLogo_pic and setLogo_pic mirror the underscore field name. The class must
     * stay Serializable so a non-empty contentList can be written out with the outer bean.
     */
    public static class ContentListBean implements Serializable {
        private String logo_pic;
        private String content;
        private String jump;
        private String title;

        public String getLogo_pic() {
            return logo_pic;
        }
        public void setLogo_pic(String logo_pic) {
            this.logo_pic = logo_pic;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getJump() {
            return jump;
        }
        public void setJump(String jump) {
            this.jump = jump;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
