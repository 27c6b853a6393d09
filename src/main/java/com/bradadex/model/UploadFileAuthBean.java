/*
 * Nests three levels of values. The outer bean holds one AssumeRoleResultVoBean, which holds a
 * bucket name, an endPoint and a CredentialsBean, which in turn holds three credential strings.
 * Callers reach the credentials by chaining getAssumeRoleResultVo, getCredentials and the inner
 * getters, and any level left unset returns null, so each step needs its own null check. No method
 * here validates, refreshes or expires the values; they are stored exactly as given.
 */
package com.bradadex.model;

import java.io.Serializable;

public class UploadFileAuthBean implements Serializable {
    private AssumeRoleResultVoBean assumeRoleResultVo;

    public AssumeRoleResultVoBean getAssumeRoleResultVo() {
        return assumeRoleResultVo;
    }
    public void setAssumeRoleResultVo(AssumeRoleResultVoBean assumeRoleResultVo) {
        this.assumeRoleResultVo = assumeRoleResultVo;
    }
    public static class AssumeRoleResultVoBean implements Serializable {
        private String bucket;
        private String endPoint;
        private CredentialsBean credentials;

        public String getBucket() {
            return bucket;
        }
        public void setBucket(String bucket) {
            this.bucket = bucket;
        }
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
        /**
         * The three strings are set independently, so an instance can hold an access key id
         * without its secret or token.
         */
        public static class CredentialsBean implements Serializable {
            private String accessKeySecret;
            private String accessKeyId;
            private String securityToken;

            public String getAccessKeySecret() {
                return accessKeySecret;
            }
            public void setAccessKeySecret(String accessKeySecret) {
                this.accessKeySecret = accessKeySecret;
            }
            public String getAccessKeyId() {
                return accessKeyId;
            }
            public void setAccessKeyId(String accessKeyId) {
                this.accessKeyId = accessKeyId;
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
