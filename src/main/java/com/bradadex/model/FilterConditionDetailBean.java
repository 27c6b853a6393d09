/*
 * Describes one filter category: a layout type from the constants 1 to 5, a name, an optional list
 * of FilterBean options, the selected option's text and a start and end value. Every constructor
 * takes a type and a name, and the overloads add the option list, the selected text or both.
 * startValue and endValue are never set by a constructor and stay 0.0 until their setters run.
 */
package com.bradadex.model;

import java.util.List;

public class FilterConditionDetailBean {

    public static final int GRID_LAYOUT = 0x01; // 筛选分类在ListView中一行的类型：车源区域选择

    public static final int LINEAR_LAYOUT=0x02;//筛选分类在GridView中一行的类型：车源列表筛选

    public static final int MILE_LAYOUT = 0x03;//筛选分类在ListView中的一行的类型：里程筛选控件

    /**
     * 筛选分类的类型，一个筛选分类有5个类型，
     * type = 1，代表显示GridView控制
     * type为其它值，代表显示手动添加的列表
     */
    private int type = GRID_LAYOUT;

    /**
     * These two constants continue the sequence at 4 and 5; setType accepts any int, so a value
     * outside 1 to 5 is stored without complaint.
     */
    public static final int  STOCK_LAYOUT = 0x04; // 库存状态
    public static final int SWITCH_LAYOUT = 0x05; // 是否分期


    /**
     * 筛选分类的名称
     */
    private String filterName = "";

    /**
     * GridView的内容列表
     */
    private List<FilterBean> gridList = null;

    /**
     * 已被选中的筛选项的文字描述
     */
    private String selectedFilter = "";

    /**
     * 里程数筛选时，起始的里程数
     */
    private float startValue = 0.0f;

    /**
     * 里程数筛选时，结束的里程数
     */
    private float endValue = 0.0f;

    public FilterConditionDetailBean(int type, String filterName) {
        super();
        this.type = type;
        this.filterName = filterName;
    }

    /**
     * Passing a bare null as the third argument does not compile, since it matches both this
     * String overload and the List overload below; a cast picks one.
     */
    public FilterConditionDetailBean(int type, String filterName, String selectedFilter) {
        super();
        this.type = type;
        this.filterName = filterName;
        this.selectedFilter = selectedFilter;
    }

    /**
     * selectedFilter keeps its empty-string default here, and gridList is null in the two
     * constructors that do not take a list.
     */
    public FilterConditionDetailBean(int type, String filterName, List<FilterBean> gridList) {
        super();
        this.type = type;
        this.filterName = filterName;
        this.gridList = gridList;
    }

    public FilterConditionDetailBean(int type, String filterName, List<FilterBean> gridList, String selectedFilter) {
        super();
        this.type = type;
        this.filterName = filterName;
        this.gridList = gridList;
        this.selectedFilter = selectedFilter;
    }

    public int getType () {
        return type;
    }

    public void setType (int type) {
        this.type = type;
    }

    public String getFilterName () {
        return filterName;
    }

    public void setFilterName (String filterName) {
        this.filterName = filterName;
    }

    public List<FilterBean> getGridList () {
        return gridList;
    }

    public void setGridList (List<FilterBean> gridList) {
        this.gridList = gridList;
    }

    public String getSelectedFilter () {
        return selectedFilter;
    }

    public void setSelectedFilter (String selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    public float getStartValue () {
        return startValue;
    }

    public void setStartValue (float startValue) {
        this.startValue = startValue;
    }

    public float getEndValue () {
        return endValue;
    }

    public void setEndValue (float endValue) {
        this.endValue = endValue;
    }
}
