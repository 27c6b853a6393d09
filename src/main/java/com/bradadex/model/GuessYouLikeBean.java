/*
 * Groups a list of recommended-brand entries, one SellCarClueMapBean with pic and notice strings,
 * and a message string. Each nested type is a plain Serializable holder, so serializing this
 * object also serializes them. ResultListBean declares no fields.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class GuessYouLikeBean implements Serializable {
    /**
     * Each entry carries only a project string. Java serialization succeeds only if the list
     * object stored here is itself serializable: ArrayList is, but the List interface does not
     * guarantee it.
     */
    private List<RecommendedBrandBean> recommendedBrand;
    private SellCarClueMapBean sellCarClueMap;
    private String message;

    public List<RecommendedBrandBean> getRecommendedBrand() {
        return recommendedBrand;
    }
    public void setRecommendedBrand(List<RecommendedBrandBean> recommendedBrand) {
        this.recommendedBrand = recommendedBrand;
    }
    public SellCarClueMapBean getSellCarClueMap() {
        return sellCarClueMap;
    }
    public void setSellCarClueMap(SellCarClueMapBean sellCarClueMap) {
        this.sellCarClueMap = sellCarClueMap;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public static class RecommendedBrandBean implements Serializable {
        private String project;

        public String getProject() {
            return project;
        }
        public void setProject(String project) {
            this.project = project;
        }
    }

    public static class ResultListBean implements Serializable {
    }

    public static class SellCarClueMapBean implements Serializable {
        private String pic;
        private String notice;

        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getNotice() {
            return notice;
        }
        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}
