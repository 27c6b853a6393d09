/*
 * Holds one list entry of thirteen Strings plus a boolean selected flag, all as plain Serializable
 * properties with no validation or derived values.
 */
package com.bradadex.model;

import java.io.Serializable;

public class XianSuoListModel implements Serializable {
    private String intentionLevel;
    private String pic;
    /**
     * clstate and intentionLevel are free Strings; nothing here limits them to a known set of
     * values.
     */
    private String clstate;
    private String id;
    private String salesmanname;
    private String title;
    /**
     * Field names mix snake_case (user_require, user_name, create_time) with camelCase
     * (modifyTime, areaName), and the accessors copy each spelling, so any property mapping by
     * name must use these forms exactly.
     */
    private String user_require;
    /**
     * The only non-String field. It is a primitive boolean that starts false and can never be
     * null, and it is read through isSelected rather than a get accessor, as JavaBeans allows for
     * boolean properties.
     */
    private boolean selected;
    private String areaName;
    private String mobile;
    private String secM;
    private String user_name;
    /**
     * create_time and modifyTime are Strings, so ordering entries by time needs parsing. Comparing
     * the raw text orders them correctly only if both use the same fixed-width format.
     */
    private String create_time;
    private String modifyTime;

    public String getIntentionLevel() {
        return intentionLevel;
    }
    public void setIntentionLevel(String intentionLevel) {
        this.intentionLevel = intentionLevel;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getClstate() {
        return clstate;
    }
    public void setClstate(String clstate) {
        this.clstate = clstate;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getSalesmanname() {
        return salesmanname;
    }
    public void setSalesmanname(String salesmanname) {
        this.salesmanname = salesmanname;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getUser_require() {
        return user_require;
    }
    public void setUser_require(String user_require) {
        this.user_require = user_require;
    }
    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public String getAreaName() {
        return areaName;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getSecM() {
        return secM;
    }
    public void setSecM(String secM) {
        this.secM = secM;
    }
    public String getUser_name() {
        return user_name;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getModifyTime() {
        return modifyTime;
    }
    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }
}
