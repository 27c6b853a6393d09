/*
 * Holds a list of records, each carrying plate, engine, allVin, vin, three counters kept as
 * strings and two long timestamps, all behind plain accessors with no validation.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class ViolationRecordListBean implements Serializable {
    private List<RecordsListBean> recordsList;

    public List<RecordsListBean> getRecordsList() {
        return recordsList;
    }
    public void setRecordsList(List<RecordsListBean> recordsList) {
        this.recordsList = recordsList;
    }
    public static class RecordsListBean implements Serializable {
        /**
         * allVin and vin are separate fields with no code linking them, so setting one leaves the
         * other unchanged.
         */
        private String allVin;
        private String plate;
        /**
         * createTime and modifyTime are primitive longs, so a missing value reads as 0 rather than
         * null, and nothing here keeps modifyTime at or after createTime.
         */
        private long createTime;
        private String engine;
        private long modifyTime;
        private String vin;
        /**
         * fine, integral and times are strings, so summing or comparing them as numbers needs
         * parsing by the caller.
         */
        private String fine;
        private String integral;
        private String times;

        public String getAllVin() {
            return allVin;
        }
        public void setAllVin(String allVin) {
            this.allVin = allVin;
        }
        public String getPlate() {
            return plate;
        }
        public void setPlate(String plate) {
            this.plate = plate;
        }
        public long getCreateTime() {
            return createTime;
        }
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
        public String getEngine() {
            return engine;
        }
        public void setEngine(String engine) {
            this.engine = engine;
        }
        public long getModifyTime() {
            return modifyTime;
        }
        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }
        public String getVin() {
            return vin;
        }
        public void setVin(String vin) {
            this.vin = vin;
        }
        public String getFine() {
            return fine;
        }
        public void setFine(String fine) {
            this.fine = fine;
        }
        public String getIntegral() {
            return integral;
        }
        public void setIntegral(String integral) {
            this.integral = integral;
        }
        public String getTimes() {
            return times;
        }
        public void setTimes(String times) {
            this.times = times;
        }
    }
}
