/*
 * A serializable holder for a single title string, null until setTitle is called.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SearchBoxModel implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
