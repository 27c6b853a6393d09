/*
 * Holds a report's figures as Strings together with a nested user record and a nested map record.
 * Seven count getters tidy their value before returning it: when the text is non-empty and
 * contains ".0", every ".0" is removed, so a value stored as "12.0" is read back as "12". The
 * fields ending in hb, along with updatetime and requireCount, are returned exactly as stored.
 * Setters never transform anything, so the stored text keeps its original form and only reads
 * differ.
 */
package com.bradadex.model;

import android.text.TextUtils;

public class ManagementReportBean {
    private String soldCar;
    private String bgdhb;
    private String updatetime;
    private String pvhb;

    private String newIncreaseCar;
    private String onSaleCar;

    private String pv;

    private String newRequire;
    private String Requirefp;

    private String soldCarhb;


    private String newIncreaseCarhb;


    private String onSaleCarhb;

    private String requirehb;

    private MapBean map;
    private String requireCount;

    public String getRequireCount() {
        return requireCount;
    }

    public void setRequireCount(String requireCount) {
        this.requireCount = requireCount;
    }

    private String zhxjCar;

    public String getZhxjCar() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so those values skip
        // the replace and come back unchanged: null stays null and "" stays "". A value without
        // ".0", such as "3.5", also comes back as stored.
        if (!TextUtils.isEmpty(zhxjCar)) {
            if (zhxjCar.contains(".0")) {
                // String.replace removes every occurrence, not only a trailing one, and returns a
                // new string; the field still holds the original text, so each call repeats the
                // work.
                return zhxjCar.replace(".0", "");
            } else {
                return zhxjCar;
            }
        } else {
            return zhxjCar;
        }
    }

    public void setZhxjCar(String zhxjCar) {
        this.zhxjCar = zhxjCar;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getNewIncreaseCar() {
        // Same cleanup as getZhxjCar: "45.0" is returned as "45", while null or "" is returned
        // unchanged.
        if (!TextUtils.isEmpty(newIncreaseCar)) {
            if (newIncreaseCar.contains(".0")) {
                return newIncreaseCar.replace(".0", "");
            } else {
                return newIncreaseCar;
            }
        } else {
            return newIncreaseCar;
        }
    }

    public void setNewIncreaseCar(String newIncreaseCar) {
        this.newIncreaseCar = newIncreaseCar;
    }

    public String getOnSaleCar() {
        if (!TextUtils.isEmpty(onSaleCar)) {
            if (onSaleCar.contains(".0")) {
                return onSaleCar.replace(".0", "");
            } else {
                return onSaleCar;
            }
        } else {
            return onSaleCar;
        }
    }

    public void setOnSaleCar(String onSaleCar) {
        this.onSaleCar = onSaleCar;
    }

    public String getSoldCar() {
        if (!TextUtils.isEmpty(soldCar)) {
            if (soldCar.contains(".0")) {
                return soldCar.replace(".0", "");
            } else {
                return soldCar;
            }
        } else {
            return soldCar;
        }
    }

    public void setSoldCar(String soldCar) {
        this.soldCar = soldCar;
    }

    /**
     * pv gets the same cleanup while its companion pvhb is returned raw, so "8.0" in pv reads as
     * "8" but "8.0" in pvhb stays "8.0".
     */
    public String getPv() {
        if (!TextUtils.isEmpty(pv)) {
            if (pv.contains(".0")) {
                return pv.replace(".0", "");
            } else {
                return pv;
            }
        } else {
            return pv;
        }
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getNewRequire() {
        if (!TextUtils.isEmpty(newRequire)) {
            if (newRequire.contains(".0")) {
                return newRequire.replace(".0", "");
            } else {
                return newRequire;
            }
        } else {
            return newRequire;
        }
    }

    public void setNewRequire(String newRequire) {
        this.newRequire = newRequire;
    }


    /**
     * The field name starts with a capital R; the getter and setter reach it explicitly, and the
     * getter applies the same ".0" removal as the other counts.
     */
    public String getRequirefp() {
        if (!TextUtils.isEmpty(Requirefp)) {
            if (Requirefp.contains(".0")) {
                return Requirefp.replace(".0", "");
            } else {
                return Requirefp;
            }
        } else {
            return Requirefp;
        }
    }

    public void setRequirefp(String requirefp) {
        this.Requirefp = requirefp;
    }

    /**
     * The hb getters return their value untouched, so any ".0" or null passes through to the
     * caller.
     */
    public String getSoldCarhb() {
        return soldCarhb;
    }

    public void setSoldCarhb(String soldCarhb) {
        this.soldCarhb = soldCarhb;
    }

    public String getNewIncreaseCarhb() {
        return newIncreaseCarhb;
    }

    public void setNewIncreaseCarhb(String newIncreaseCarhb) {
        this.newIncreaseCarhb = newIncreaseCarhb;
    }

    public String getOnSaleCarhb() {
        return onSaleCarhb;
    }

    public void setOnSaleCarhb(String onSaleCarhb) {
        this.onSaleCarhb = onSaleCarhb;
    }

    public String getRequirehb() {
        return requirehb;
    }

    public void setRequirehb(String requirehb) {
        this.requirehb = requirehb;
    }

    public String getBgdhb() {
        return bgdhb;
    }

    public void setBgdhb(String bgdhb) {
        this.bgdhb = bgdhb;
    }

    public String getPvhb() {
        return pvhb;
    }

    public void setPvhb(String pvhb) {
        this.pvhb = pvhb;
    }

    /**
     * user and map hold nested objects and start as null, so callers must check them before
     * reading a nested property.
     */
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Declared static so it can be created without an enclosing ManagementReportBean, which
     * reflection-based mappers need in order to build it; its two fields start as null.
     */
    public static class User {
        private String photo;
        private String company;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    /**
     * Also static for the same reason; its four String fields are plain storage with no checks.
     */
    public static class MapBean {
        private String button;
        private String copywriting;
        private String type;
        private String clickType;//点击类型

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getCopywriting() {
            return copywriting;
        }

        public void setCopywriting(String copywriting) {
            this.copywriting = copywriting;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getClickType() {
            return clickType;
        }

        public void setClickType(String clickType) {
            this.clickType = clickType;
        }
    }
}
