/*
 * A serializable wrapper for a success flag, false by default, and a list of RecommendContentBean
 * entries that stays null until setData is called. The getter returns the stored list itself.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class RecommendContentResultModel implements Serializable {
    private List<RecommendContentBean> data;
    private boolean success;

    public List<RecommendContentBean> getData() {
        return data;
    }
    public void setData(List<RecommendContentBean> data) {
        this.data = data;
    }
    public boolean isSuccess() {
        return success;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
