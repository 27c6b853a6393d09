/*
 * Holds one describle string, which stays null until setDescrible is called.
 */
package com.bradadex.model;

public class CarDetailDesBean {

    private String describle;

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }
}
