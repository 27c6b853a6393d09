/*
 * Carries a chosen province and city as four independent strings; with only the default
 * constructor, all four start null and nothing ties a city code to its province code.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CityChooseModel implements Serializable {
    private String provinceCode;
    private String provinceName;
    /**
     * Not checked against provinceCode, so a caller may set either pair alone.
     */
    private String cityCode;
    private String cityName;

    public String getProvinceCode() {
        return provinceCode;
    }
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
    public String getProvinceName() {
        return provinceName;
    }
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
    public String getCityCode() {
        return cityCode;
    }
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
    public String getCityName() {
        return cityName;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
