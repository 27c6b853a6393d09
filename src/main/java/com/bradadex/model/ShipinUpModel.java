/*
 * Groups a requestId with a nested CredentialsBean that holds an access key id, a secret, a
 * security token and an expiration, all as strings in serializable beans. The outer object keeps
 * the credentials by reference, so values set on the nested bean after assignment show through
 * getCredentials.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ShipinUpModel implements Serializable {
    private CredentialsBean credentials;
    private String requestId;

    public CredentialsBean getCredentials() {
        return credentials;
    }
    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }
    public String getRequestId() {
        return requestId;
    }
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    /**
     * Implements Serializable itself because the outer class has a field of this type; without it,
     * serializing a ShipinUpModel with non-null credentials would throw NotSerializableException.
     */
    public static class CredentialsBean implements Serializable {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /**
         * Kept as a raw string; nothing here parses it or compares it with the current time.
         */
        private String expiration;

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
        public String getExpiration() {
            return expiration;
        }
        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }
    }
}
