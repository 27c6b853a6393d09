/*
 * A serializable bean of four strings, des, icon, jump and lable, each with a plain accessor pair.
 */
package com.bradadex.model;

import java.io.Serializable;

public class RightUpButtonBean implements Serializable {
    private String des;
    private String icon;
    private String jump;
    /**
     * The accessors are getLable and setLable, so mappers bind this property under the name lable.
     */
    private String lable;

    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getJump() {
        return jump;
    }
    public void setJump(String jump) {
        this.jump = jump;
    }
    public String getLable() {
        return lable;
    }
    public void setLable(String lable) {
        this.lable = lable;
    }
}
