/*
 * Holds five text values for one entry, a thumbnail, a date, a title, an address and a view type,
 * as a serializable bean with plain getters and setters.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ZixunModel implements Serializable {
    private String thumb;
    /**
     * Kept as text, so sorting by it compares characters rather than dates unless the caller
     * parses it.
     */
    private String createdate;
    private String title;
    private String url;
    private String viewType;

    public String getThumb() {
        return thumb;
    }
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
    public String getCreatedate() {
        return createdate;
    }
    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getViewType() {
        return viewType;
    }
    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
