/*
 * Mutable holder for five filter strings: a brand string plus the paired h/l price and year
 * fields. Each is read and written only through its getter and setter, with no checks or parsing.
 */
package com.bradadex.model;

public class UserRequireBean {
    /**
     * None of these fields has an initializer, so every getter returns null until its setter runs.
     */
    private String brands;
    private String priceh;
    private String pricel;
    private String yearh;
    private String yearl;

    public String getYearh() {
        return yearh;
    }

    public void setYearh(String yearh) {
        this.yearh = yearh;
    }

    public String getBrands() {
        return brands;
    }

    public void setBrands(String brands) {
        this.brands = brands;
    }

    public String getPricel() {
        return pricel;
    }

    public void setPricel(String pricel) {
        this.pricel = pricel;
    }

    public String getYearl() {
        return yearl;
    }

    public void setYearl(String yearl) {
        this.yearl = yearl;
    }

    public String getPriceh() {
        return priceh;
    }

    public void setPriceh(String priceh) {
        this.priceh = priceh;
    }
}
