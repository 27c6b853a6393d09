/*
 * Pairs a filter name with a num string; the fields can be set through a constructor or through
 * setters.
 */
package com.bradadex.model;

import java.io.Serializable;

public class FilterConditionBean implements Serializable {
    private String num;
    private String filterName;

    public FilterConditionBean() {
    }
    /**
     * Sets only filterName, leaving num null until setNum is called.
     */
    public FilterConditionBean(String filterName) {
        this.filterName = filterName;
    }

    public String getNum() {
        return num;
    }
    public void setNum(String num) {
        this.num = num;
    }
    public String getFilterName() {
        return filterName;
    }
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
