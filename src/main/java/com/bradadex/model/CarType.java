/*
 * Serializable pair of a subject string and a string id, with a getter and setter each and no
 * logic; both start null.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CarType implements Serializable {
    private String subject;
    private String id;

    public String getSubject() {
        return subject;
    }
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
}
