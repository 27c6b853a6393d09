/*
 * Holds a message String and a PolicyBean whose only field, success, is a String, with plain
 * getters and setters only. Because success is text, callers compare it as a string, and getPolicy
 * returns null until a policy is set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class FoursOrderStateBean implements Serializable {
    private PolicyBean policy;
    private String message;

    public PolicyBean getPolicy() {
        return policy;
    }
    public void setPolicy(PolicyBean policy) {
        this.policy = policy;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public static class PolicyBean implements Serializable {
        private String success;

        public String getSuccess() {
            return success;
        }
        public void setSuccess(String success) {
            this.success = success;
        }
    }
}
