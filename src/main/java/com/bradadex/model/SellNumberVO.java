/*
 * Carries two time strings, requireTime and seekRequireTime, as unparsed text in a serializable
 * bean; nothing here checks their format or relates one to the other.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SellNumberVO implements Serializable {
    private String requireTime;
    private String seekRequireTime;

    public String getRequireTime() {
        return requireTime;
    }
    public void setRequireTime(String requireTime) {
        this.requireTime = requireTime;
    }
    public String getSeekRequireTime() {
        return seekRequireTime;
    }
    public void setSeekRequireTime(String seekRequireTime) {
        this.seekRequireTime = seekRequireTime;
    }
}
