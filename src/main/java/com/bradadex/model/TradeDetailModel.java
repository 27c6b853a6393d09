/*
 * Carries nine text properties of one record as a plain mutable bean, with each field set and read
 * through its own accessor and no validation between them. Fields such as state, examine, flag and
 * pay are free-form Strings, so callers compare any codes they hold and nothing here interprets
 * them. Unset fields stay null. Serializable lets an instance be handed on through Java
 * serialization.
 */
package com.bradadex.model;

import java.io.Serializable;

public class TradeDetailModel implements Serializable {
    private String state;
    private String bargInfo;
    private String content;
    private String createTime;
    private String examine;
    private String flag;
    private String info;
    /**
     * Stored as text with no numeric conversion, so getPay returns exactly the string that was
     * supplied.
     */
    private String pay;
    private String title;

    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getBargInfo() {
        return bargInfo;
    }
    public void setBargInfo(String bargInfo) {
        this.bargInfo = bargInfo;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getExamine() {
        return examine;
    }
    public void setExamine(String examine) {
        this.examine = examine;
    }
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
    public String getInfo() {
        return info;
    }
    public void setInfo(String info) {
        this.info = info;
    }
    public String getPay() {
        return pay;
    }
    public void setPay(String pay) {
        this.pay = pay;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
