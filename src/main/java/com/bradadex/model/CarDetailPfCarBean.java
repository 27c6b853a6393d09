/*
 * Wraps one list of CarDetailVO.PersonalCarListBean; the setter stores the reference it is given,
 * and the getter returns null until it is set.
 */
package com.bradadex.model;

import java.util.List;

public class CarDetailPfCarBean {

    private List<CarDetailVO.PersonalCarListBean> pfCarList;

    public List<CarDetailVO.PersonalCarListBean> getPfCarList() {
        return pfCarList;
    }

    public void setPfCarList(List<CarDetailVO.PersonalCarListBean> pfCarList) {
        this.pfCarList = pfCarList;
    }
}
