/*
 * Groups brand, serial and type sub-objects with loose string fields for use year and month, level
 * code, biansuxiang and huanbao. BrandBean and CarSerialBean share the same id and title shape
 * through inheritance, while CarTypeBean has its own fields. All nested types are Serializable, so
 * the object graph serializes as a whole.
 */
package com.bradadex.model;

import java.io.Serializable;

public class VinGetCarInfoBean implements Serializable {
    private CarTypeBean carType;
    private BrandBean brand;
    private CarSerialBean carSerial;
    /**
     * useYear and useMonth are separate strings that nothing combines or validates, so a month
     * outside 1 to 12, or a missing year, passes through unchanged.
     */
    private String useYear;
    private String levelCode;
    private String useMonth;
    private String biansuxiang;
    private String huanbao;

    public CarTypeBean getCarType() {
        return carType;
    }
    public void setCarType(CarTypeBean carType) {
        this.carType = carType;
    }
    public BrandBean getBrand() {
        return brand;
    }
    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }
    public CarSerialBean getCarSerial() {
        return carSerial;
    }
    public void setCarSerial(CarSerialBean carSerial) {
        this.carSerial = carSerial;
    }
    public String getUseYear() {
        return useYear;
    }
    public void setUseYear(String useYear) {
        this.useYear = useYear;
    }
    public String getLevelCode() {
        return levelCode;
    }
    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }
    public String getUseMonth() {
        return useMonth;
    }
    public void setUseMonth(String useMonth) {
        this.useMonth = useMonth;
    }
    public String getBiansuxiang() {
        return biansuxiang;
    }
    public void setBiansuxiang(String biansuxiang) {
        this.biansuxiang = biansuxiang;
    }
    public String getHuanbao() {
        return huanbao;
    }
    public void setHuanbao(String huanbao) {
        this.huanbao = huanbao;
    }
    public static class BrandBean implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Adds no members, so it has exactly BrandBean's id and title accessors and inherits
     * Serializable. Being a subtype, a CarSerialBean can also be passed to setBrand, but a plain
     * BrandBean cannot be passed to setCarSerial.
     */
    public static class CarSerialBean extends BrandBean {
    }

    public static class CarTypeBean implements Serializable {
        private String oil;
        /**
         * This id is independent of the brand and serial ids; each of the three sub-objects keeps
         * its own.
         */
        private String id;
        private String subject;
        private String years;

        public String getOil() {
            return oil;
        }
        public void setOil(String oil) {
            this.oil = oil;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getSubject() {
            return subject;
        }
        public void setSubject(String subject) {
            this.subject = subject;
        }
        public String getYears() {
            return years;
        }
        public void setYears(String years) {
            this.years = years;
        }
    }
}
