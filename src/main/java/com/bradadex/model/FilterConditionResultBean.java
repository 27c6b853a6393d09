/*
 * Holds the outcome of a filter selection: a map of search keys to values, a second map of keys to
 * display text, and the area and brand selection results. Both maps start null until a setter
 * supplies them.
 */
package com.bradadex.model;

import java.util.HashMap;

public class FilterConditionResultBean {


    /**
     * 筛选------筛选条件的检索关键字的列表data ： key1 ： value1 key2 ：value2 ......
     */
    private HashMap<String, String> filterMap = null;

    /**
     * 筛选------筛选条件的显示字符群的列表key1 ： value1 key2 ：value2 ......
     */
    private HashMap<String, String> filterMapshow = null;

    /**
     * 车源分类区域选择时，选中结果1级，2级结果的封装
     */
    private AreaSelectResultBean areaSelectResultBean;

    /**
     * 车源分类品牌选择时，品牌列表的选择结果
     */
    private BrandSelectResultBean brandSelectResultBean;

    /**
     * Returns the stored map itself, not a copy, so changes made by the caller show up in this
     * object.
     */
    public HashMap<String, String> getFilterMap () {
        return filterMap;
    }

    /**
     * Keeps the caller's map reference; later edits to that map by the caller change what
     * getFilterMap returns.
     */
    public void setFilterMap (HashMap<String, String> filterMap) {
        this.filterMap = filterMap;
    }

    public HashMap<String, String> getFilterMapshow () {
        return filterMapshow;
    }

    public void setFilterMapshow (HashMap<String, String> filterMapshow) {
        this.filterMapshow = filterMapshow;
    }

    public AreaSelectResultBean getAreaSelectResultBean () {
        return areaSelectResultBean;
    }

    public void setAreaSelectResultBean (AreaSelectResultBean areaSelectResultBean) {
        this.areaSelectResultBean = areaSelectResultBean;
    }

    public BrandSelectResultBean getBrandSelectResultBean () {
        return brandSelectResultBean;
    }

    public void setBrandSelectResultBean (BrandSelectResultBean brandSelectResultBean) {
        this.brandSelectResultBean = brandSelectResultBean;
    }
}
