/*
 * Pairs a choose string with an id string in a serializable bean. Both are set and read directly
 * with no checks and stay null until set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class TuijianModel implements Serializable {
    private String choose;
    private String id;

    public String getChoose() {
        return choose;
    }
    public void setChoose(String choose) {
        this.choose = choose;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
}
