/*
 * Serializable bean of eight string fields, each starting null and stored by its setter without
 * parsing or checks. There is no constructor besides the implicit no-argument one, so instances
 * are built empty and then filled through the setters.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SportModel implements Serializable {
    private String byme;
    private String appMobile;
    /**
     * Despite its generic name, this is one plain string; any structure inside it is left for
     * callers to parse.
     */
    private String data;
    private String dianzan;
    /**
     * Held as text, so leading zeros survive: "010" stays "010" rather than becoming 10.
     */
    private String cityNum;
    private String company;
    private String pic;
    private String username;

    public String getByme() {
        return byme;
    }
    public void setByme(String byme) {
        this.byme = byme;
    }
    public String getAppMobile() {
        return appMobile;
    }
    public void setAppMobile(String appMobile) {
        this.appMobile = appMobile;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
    public String getDianzan() {
        return dianzan;
    }
    public void setDianzan(String dianzan) {
        this.dianzan = dianzan;
    }
    public String getCityNum() {
        return cityNum;
    }
    public void setCityNum(String cityNum) {
        this.cityNum = cityNum;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
}
