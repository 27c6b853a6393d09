/*
 * Pairs a list of FindCarPersonalCarBean.CarListBean with an allTotal string. allTotal is stored
 * on its own and is not derived from carList's size, so the two can disagree.
 */
package com.bradadex.model;

import java.util.List;

public class CarDetailPersonalCarBean {

    private String allTotal;
    private List<FindCarPersonalCarBean.CarListBean> carList;

    public List<FindCarPersonalCarBean.CarListBean> getCarList() {
        return carList;
    }

    public void setCarList(List<FindCarPersonalCarBean.CarListBean> carList) {
        this.carList = carList;
    }

    public String getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(String allTotal) {
        this.allTotal = allTotal;
    }
}
