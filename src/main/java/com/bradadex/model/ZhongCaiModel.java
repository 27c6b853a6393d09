/*
 * Holds five text values, an id, a creation time, nameA, nameB and a state string, as a
 * serializable bean whose getters and setters store and return each value unchanged.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ZhongCaiModel implements Serializable {
    /**
     * Kept as a string rather than a number, so its format is whatever the setter received and
     * ordering by it compares characters.
     */
    private String createTime;
    private String id;
    private String nameA;
    private String nameB;
    private String statestr;

    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getNameA() {
        return nameA;
    }
    public void setNameA(String nameA) {
        this.nameA = nameA;
    }
    public String getNameB() {
        return nameB;
    }
    public void setNameB(String nameB) {
        this.nameB = nameB;
    }
    public String getStatestr() {
        return statestr;
    }
    public void setStatestr(String statestr) {
        this.statestr = statestr;
    }
}
