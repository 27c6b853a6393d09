/*
 * Wraps a nested result: CommonResultBean holds a message and a DataBean, which in turn holds
 * pushStreamUrl and authorization strings. Reaching the inner values takes
 * getCommonResult().getData() first, and each step can return null when that level was never set.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class DouYinSyncBean implements Serializable {
    private CommonResultBean commonResult;

    public CommonResultBean getCommonResult() {
        return commonResult;
    }
    public void setCommonResult(CommonResultBean commonResult) {
        this.commonResult = commonResult;
    }
    public static class CommonResultBean implements Serializable {
        private String message;
        private DataBean data;

        public String getMessage() {
            return message;
        }
        public void setMessage(String message) {
            this.message = message;
        }
        public DataBean getData() {
            return data;
        }
        public void setData(DataBean data) {
            this.data = data;
        }
        public static class DataBean implements Serializable {
            /**
             * Both strings are stored and returned as given, with no format check on the URL and
             * no handling of the authorization value beyond holding it.
             */
            private String pushStreamUrl;
            private String authorization;

            public String getPushStreamUrl() {
                return pushStreamUrl;
            }
            public void setPushStreamUrl(String pushStreamUrl) {
                this.pushStreamUrl = pushStreamUrl;
            }
            public String getAuthorization() {
                return authorization;
            }
            public void setAuthorization(String authorization) {
                this.authorization = authorization;
            }
        }
    }
}
