/*
 * Groups two lists typed from HomeDataBean: CarSeviceListBean items under carServiceList and
 * UserServiceListBean items under toolList. Both start null and are set and returned by reference.
 */
package com.bradadex.model;

import java.util.List;

public class HomeToolBean {

    private List<HomeDataBean.CarSeviceListBean> carServiceList = null;
    private List<HomeDataBean.UserServiceListBean> toolList = null;

    public List<HomeDataBean.CarSeviceListBean> getCarServiceList() {
        return carServiceList;
    }

    public void setCarServiceList(List<HomeDataBean.CarSeviceListBean> carServiceList) {
        this.carServiceList = carServiceList;
    }

    public List<HomeDataBean.UserServiceListBean> getToolList() {
        return toolList;
    }

    public void setToolList(List<HomeDataBean.UserServiceListBean> toolList) {
        this.toolList = toolList;
    }


}
