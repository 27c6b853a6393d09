/*
 * Pairs a title string with a list of packages.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class ClueModelList implements Serializable {
    /**
     * A raw List, so its element type is unchecked and the caller must cast each element it reads.
     */
    private List packages;
    private String title;

    public List getPackages() {
        return packages;
    }
    public void setPackages(List packages) {
        this.packages = packages;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
