/*
 * Holds a single group_name string, which stays null until set, behind a getter and setter with no
 * other logic.
 */
package com.bradadex.model;

import java.io.Serializable;

public class GroupMobile implements Serializable {
    private String group_name;

    public String getGroup_name() {
        return group_name;
    }
    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
