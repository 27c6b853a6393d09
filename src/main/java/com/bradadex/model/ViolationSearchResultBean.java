/*
 * Carries one search result: a CarMapBean summary, a list of CarWeiZhangJiLu records, a list of
 * ToolListBean entries and a reason string. CarWeiZhangJiLu is used without an import, so it
 * resolves to a type in this same package. The nested types are Serializable so the result
 * serializes as one graph, which also requires the list elements to be Serializable.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class ViolationSearchResultBean implements Serializable {
    private CarMapBean carMap;
    private List<CarWeiZhangJiLu> listMap;
    private List<ToolListBean> toolList;
    /**
     * reason is an independent string; nothing here sets or clears it according to whether the
     * lists are empty or null.
     */
    private String reason;

    public CarMapBean getCarMap() {
        return carMap;
    }
    public void setCarMap(CarMapBean carMap) {
        this.carMap = carMap;
    }
    public List<CarWeiZhangJiLu> getListMap() {
        return listMap;
    }
    public void setListMap(List<CarWeiZhangJiLu> listMap) {
        this.listMap = listMap;
    }
    public List<ToolListBean> getToolList() {
        return toolList;
    }
    public void setToolList(List<ToolListBean> toolList) {
        this.toolList = toolList;
    }
    public String getReason() {
        return reason;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public static class CarMapBean implements Serializable {
        private String carNumber;
        /**
         * queryTime is a string, not a numeric time, and is stored without parsing, as are times,
         * fine and integral below.
         */
        private String queryTime;
        private String times;
        private String fine;
        private String integral;

        public String getCarNumber() {
            return carNumber;
        }
        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }
        public String getQueryTime() {
            return queryTime;
        }
        public void setQueryTime(String queryTime) {
            this.queryTime = queryTime;
        }
        public String getTimes() {
            return times;
        }
        public void setTimes(String times) {
            this.times = times;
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
    }

    public static class ToolListBean implements Serializable {
        private String detail;
        private String noticeId;
        /**
         * price is a string, so it holds whatever text it was given, including non-numeric values,
         * with no rounding or currency handling here.
         */
        private String price;
        private String title;

        public String getDetail() {
            return detail;
        }
        public void setDetail(String detail) {
            this.detail = detail;
        }
        public String getNoticeId() {
            return noticeId;
        }
        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
