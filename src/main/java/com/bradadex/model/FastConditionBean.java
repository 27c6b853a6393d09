/*
 * Describes one selectable condition with key, title, value and type strings, a mutable select
 * flag, and noticeId, login and vip strings.
 */
package com.bradadex.model;

import java.io.Serializable;

public class FastConditionBean implements Serializable {
    private String key;
    /**
     * select is the only primitive field and defaults to false, so a new instance starts
     * unselected; nothing here clears it on other instances.
     */
    private boolean select;
    private String title;
    private String value;
    private String noticeId;
    private String type;
    /**
     * login and vip are strings, not booleans, so checks against them compare text, and null means
     * the setter was never called.
     */
    private String login;
    private String vip;

    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public boolean isSelect() {
        return select;
    }
    public void setSelect(boolean select) {
        this.select = select;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getNoticeId() {
        return noticeId;
    }
    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getLogin() {
        return login;
    }
    public void setLogin(String login) {
        this.login = login;
    }
    public String getVip() {
        return vip;
    }
    public void setVip(String vip) {
        this.vip = vip;
    }
}
