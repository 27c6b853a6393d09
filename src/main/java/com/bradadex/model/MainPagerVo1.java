/*
 * Groups several lists for one page into a single object, two of them holding the same area type.
 * Each list starts as an empty ArrayList, so getters return an empty list rather than null until a
 * setter stores another value.
 */
package com.bradadex.model;

import java.util.ArrayList;
import java.util.List;

public class MainPagerVo1 {

    // 轮播图
    List<LunboModel> homePic = new ArrayList<LunboModel>();

    /**
     * Fields are package-private, so other classes in com.bradadex.model can read or replace them
     * without going through the setters.
     */
    List<HomereCommendedVO> homereCommendedVOs = new ArrayList<HomereCommendedVO>();

    List<vehicleAreaModel> vehicleArealist = new ArrayList<vehicleAreaModel>();

    List<vehicleAreaModel> vehicleAreaList2 = new ArrayList<vehicleAreaModel>();
    //    二手车推荐
    List<CarModel> selectiveCarList = new ArrayList<CarModel>();

    public List<CarModel> getSelectiveCarList() {
        return selectiveCarList;
    }

    /**
     * Setters keep the caller's list, not a copy, and accept null, after which the getter returns
     * null; getters return the live list, so adding to it changes this object.
     */
    public void setSelectiveCarList(List<CarModel> selectiveCarList) {
        this.selectiveCarList = selectiveCarList;
    }

    public List<vehicleAreaModel> getVehicleAreaList2() {
        return vehicleAreaList2;
    }

    public void setVehicleAreaList2(List<vehicleAreaModel> vehicleAreaList2) {
        this.vehicleAreaList2 = vehicleAreaList2;
    }

    public List<vehicleAreaModel> getVehicleArealist() {
        return vehicleArealist;
    }

    public void setVehicleArealist(List<vehicleAreaModel> vehicleArealist) {
        this.vehicleArealist = vehicleArealist;
    }

    public List<HomereCommendedVO> getHomereCommendedVOs() {
        return homereCommendedVOs;
    }

    public void setHomereCommendedVOs(List<HomereCommendedVO> homereCommendedVOs) {
        this.homereCommendedVOs = homereCommendedVOs;
    }

    public List<LunboModel> getHomePic() {
        return homePic;
    }

    public void setHomePic(List<LunboModel> homePic) {
        this.homePic = homePic;
    }
}
