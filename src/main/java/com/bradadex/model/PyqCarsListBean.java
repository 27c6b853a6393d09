/*
 * A serializable envelope with a message, a success flag and a nested DataBean whose records list
 * holds PidaKuaicheVO items. Callers reach the items through getData().getRecords(), and data
 * stays null until it is set.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class PyqCarsListBean implements Serializable {
    private DataBean data;
    private String message;
    private boolean success;

    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public boolean isSuccess() {
        return success;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }
    /**
     * Static nested, so it can be built and serialized on its own without an outer instance.
     */
    public static class DataBean implements Serializable {
        private List<PidaKuaicheVO> records;

        public List<PidaKuaicheVO> getRecords() {
            return records;
        }
        public void setRecords(List<PidaKuaicheVO> records) {
            this.records = records;
        }
    }
}
