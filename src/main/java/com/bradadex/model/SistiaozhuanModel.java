/*
 * Serializable bean holding a type, a url and a _$4SDetail string.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SistiaozhuanModel implements Serializable {
    private String type;
    private String url;
    /**
     * Underscore and dollar sign are both legal in Java identifiers; the accessors keep the same
     * spelling, get_$4SDetail and set_$4SDetail.
     */
    private String _$4SDetail;

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String get_$4SDetail() {
        return _$4SDetail;
    }
    public void set_$4SDetail(String _$4SDetail) {
        this._$4SDetail = _$4SDetail;
    }
}
