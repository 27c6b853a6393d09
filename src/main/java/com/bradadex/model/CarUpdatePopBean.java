/*
 * Groups a list of updateTime strings, a nested KcCarCountMapBean, a content string and a
 * showPopUps string into one serializable bean. The nested bean also implements Serializable,
 * which Java serialization of the outer object requires.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class CarUpdatePopBean implements Serializable {
    private List<String> updateTime;
    private KcCarCountMapBean kcCarCountMap;
    private String content;
    /**
     * showPopUps is text rather than a boolean, so deciding whether to show anything depends on
     * how the reader interprets the string.
     */
    private String showPopUps;

    public List<String> getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(List<String> updateTime) {
        this.updateTime = updateTime;
    }
    public KcCarCountMapBean getKcCarCountMap() {
        return kcCarCountMap;
    }
    public void setKcCarCountMap(KcCarCountMapBean kcCarCountMap) {
        this.kcCarCountMap = kcCarCountMap;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getShowPopUps() {
        return showPopUps;
    }
    public void setShowPopUps(String showPopUps) {
        this.showPopUps = showPopUps;
    }
    /**
     * Static nested class, so it holds no reference to its outer bean. carNum and days are
     * strings, not numbers.
     */
    public static class KcCarCountMapBean implements Serializable {
        private String carNum;
        private String days;

        public String getCarNum() {
            return carNum;
        }
        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }
        public String getDays() {
            return days;
        }
        public void setDays(String days) {
            this.days = days;
        }
    }
}
