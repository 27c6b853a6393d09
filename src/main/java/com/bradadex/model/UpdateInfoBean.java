/*
 * Wraps one DataBean that pairs a versionInfo string with a needUpgrade flag. Callers go through
 * getData, which is null until set, and then isNeedUpgrade, which stays false unless
 * setNeedUpgrade(true) has been called.
 */
package com.bradadex.model;

import java.io.Serializable;

public class UpdateInfoBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }
    public static class DataBean implements Serializable {
        private String versionInfo;
        private boolean needUpgrade;

        public String getVersionInfo() {
            return versionInfo;
        }
        public void setVersionInfo(String versionInfo) {
            this.versionInfo = versionInfo;
        }
        public boolean isNeedUpgrade() {
            return needUpgrade;
        }
        public void setNeedUpgrade(boolean needUpgrade) {
            this.needUpgrade = needUpgrade;
        }
    }
}
