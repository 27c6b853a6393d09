/*
 * Serializable pair of a title and a type, both strings that start null and are stored unchecked.
 */
package com.bradadex.model;

import java.io.Serializable;

public class TaskModel implements Serializable {
    private String title;
    private String type;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
}
