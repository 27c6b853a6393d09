/*
 * Serializable holder for two string fields and one nested object, with plain getters and setters
 * and no checks.
 */
package com.bradadex.message.bean;

import java.io.Serializable;

public class MIPushNotifyClickBean implements Serializable {
    private String f;
    private String g;
    private EBean e;

    public String getF() {
        return f;
    }
    public void setF(String f) {
        this.f = f;
    }
    public String getG() {
        return g;
    }
    public void setG(String g) {
        this.g = g;
    }
    public EBean getE() {
        return e;
    }
    public void setE(EBean e) {
        this.e = e;
    }
    /**
     * Nested serializable object carrying only the em_push_id string; the outer e field stays null
     * until set.
     */
    public static class EBean implements Serializable {
        private String em_push_id;

        public String getEm_push_id() {
            return em_push_id;
        }
        public void setEm_push_id(String em_push_id) {
            this.em_push_id = em_push_id;
        }
    }
}
