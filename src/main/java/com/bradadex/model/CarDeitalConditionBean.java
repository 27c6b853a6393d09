/*
 * Holds a message, a license string and two independent lists of CarDetailVO.CarConditionListBean.
 * The setters store the given list reference as is, so later changes to that list show through the
 * getter.
 */
package com.bradadex.model;

import java.util.List;

public class CarDeitalConditionBean {

    private String message;
    private String license;
    /**
     * carConditionList and carCondition share an element type but are separate fields; filling one
     * leaves the other null.
     */
    private List<CarDetailVO.CarConditionListBean> carConditionList;
    private List<CarDetailVO.CarConditionListBean> carCondition;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CarDetailVO.CarConditionListBean> getCarConditionList() {
        return carConditionList;
    }

    public void setCarConditionList(List<CarDetailVO.CarConditionListBean> carConditionList) {
        this.carConditionList = carConditionList;
    }

    public List<CarDetailVO.CarConditionListBean> getCarCondition() {
        return carCondition;
    }

    public void setCarCondition(List<CarDetailVO.CarConditionListBean> carCondition) {
        this.carCondition = carCondition;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

}
