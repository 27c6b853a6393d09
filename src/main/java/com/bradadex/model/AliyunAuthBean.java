/*
 * Serializable holder for a success flag and a data object. The data object holds an endpoint, a
 * bucket, a url and a nested object of three credential strings. Callers reach a key through
 * getData().getCredentials().getAccessKeyId(), and each level may be null.
 */
package com.bradadex.model;

import java.io.Serializable;

public class AliyunAuthBean implements Serializable {
    private DataBean data;
    /**
     * A primitive boolean defaults to false, so an object whose flag was never set reads as
     * unsuccessful.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }
    public void setData(DataBean data) {
        this.data = data;
    }
    public boolean isSuccess() {
        return success;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }
    /**
     * Must stay Serializable, along with CredentialsBean, because serializing the outer bean also
     * walks data and its credentials.
     */
    public static class DataBean implements Serializable {
        private String endPoint;
        private CredentialsBean credentials;
        private String bucket;
        private String url;

        public String getEndPoint() {
            return endPoint;
        }
        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }
        public CredentialsBean getCredentials() {
            return credentials;
        }
        public void setCredentials(CredentialsBean credentials) {
            this.credentials = credentials;
        }
        public String getBucket() {
            return bucket;
        }
        public void setBucket(String bucket) {
            this.bucket = bucket;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
        /**
         * The three credential strings are held as plain text. Serializing the outer object writes
         * them out too, so anything that stores or logs it carries them.
         */
        public static class CredentialsBean implements Serializable {
            private String accessKeyId;
            private String accessKeySecret;
            private String securityToken;

            public String getAccessKeyId() {
                return accessKeyId;
            }
            public void setAccessKeyId(String accessKeyId) {
                this.accessKeyId = accessKeyId;
            }
            public String getAccessKeySecret() {
                return accessKeySecret;
            }
            public void setAccessKeySecret(String accessKeySecret) {
                this.accessKeySecret = accessKeySecret;
            }
            public String getSecurityToken() {
                return securityToken;
            }
            public void setSecurityToken(String securityToken) {
                this.securityToken = securityToken;
            }
        }
    }
}
