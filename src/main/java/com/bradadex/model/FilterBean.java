/*
 * Describes one selectable filter option: a display name, a selected flag and optional VIP, key
 * and city code values. Because it declares constructors, Java gives it no no-argument one, and
 * every constructor takes a filter name.
 */
package com.bradadex.model;

public class FilterBean {

    /**
     * 筛选项的名称
     */
    private String filterName;

    /**
     * 筛选项是否被选中
     */
    private boolean selected = false;

    private String isVip;   //  VIP  是否加V

    private String key;

    private String cityCode;

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFilterName () {
        return filterName;
    }

    public void setFilterName (String filterName) {
        this.filterName = filterName;
    }

    public boolean isSelected () {
        return selected;
    }

    public void setSelected (boolean selected) {
        this.selected = selected;
    }


    /**
     * Leaves cityCode, key and isVip null; only the name and flag are set.
     */
    public FilterBean(String filterName, boolean selected) {
        this.filterName = filterName;
        this.selected = selected;
    }

    /**
     * selected stays false from its initializer here.
     */
    public FilterBean(String filterName, String cityCode) {
        this.filterName = filterName;
        this.cityCode = cityCode;
    }

    /**
     * Only the name is set; selected is false and the other fields are null.
     */
    public FilterBean(String filterName) {
        this.filterName = filterName;
    }

    public FilterBean(String filterName, boolean selected, String cityCode) {
        this.filterName = filterName;
        this.selected = selected;
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
