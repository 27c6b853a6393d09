/*
 * Serializable three-level holder. The outer bean keeps a CommonResultBean, which keeps a message
 * and one DataBean, which keeps pushStreamUrl and liveStudioId as text. Reaching either value
 * means checking getCommonResult() and getData() for null first.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class LiveOpenBean implements Serializable {
    private CommonResultBean commonResult;

    public CommonResultBean getCommonResult() {
        return commonResult;
    }
    public void setCommonResult(CommonResultBean commonResult) {
        this.commonResult = commonResult;
    }
    public static class CommonResultBean implements Serializable {
        /**
         * Null until setData is called; a non-null value is written out with the bean on
         * serialization, which DataBean supports by implementing Serializable.
         */
        private DataBean data;
        private String message;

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
        /** 开播返回的推流地址和直播间 */
        public static class DataBean implements Serializable {
            /**
             * Both values start null and are plain text, so the caller must check them before use.
             */
            private String pushStreamUrl;
            private String liveStudioId;

            public String getPushStreamUrl() {
                return pushStreamUrl;
            }
            public void setPushStreamUrl(String pushStreamUrl) {
                this.pushStreamUrl = pushStreamUrl;
            }
            public String getLiveStudioId() {
                return liveStudioId;
            }
            public void setLiveStudioId(String liveStudioId) {
                this.liveStudioId = liveStudioId;
            }
        }
    }
}
