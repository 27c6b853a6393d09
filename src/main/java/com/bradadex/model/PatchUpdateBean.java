/*
 * Holds a patch name, a target version code and a tinker id as text, each read and written through
 * a plain getter and setter.
 */
package com.bradadex.model;

public class PatchUpdateBean {

    private String patchName;
    private String targetVersionCode;
    /**
     * Starts as an empty string, unlike patchName and targetVersionCode, which stay null until
     * set.
     */
    private String tinkerId = "";

    public String getTargetVersionCode() {
        return targetVersionCode;
    }

    public void setTargetVersionCode(String targetVersionCode) {
        this.targetVersionCode = targetVersionCode;
    }

    public String getPatchName() {
        return patchName;
    }

    public void setPatchName(String patchName) {
        this.patchName = patchName;
    }

    public String getTinkerId() {
        return tinkerId;
    }

    public void setTinkerId(String tinkerId) {
        this.tinkerId = tinkerId;
    }
}
