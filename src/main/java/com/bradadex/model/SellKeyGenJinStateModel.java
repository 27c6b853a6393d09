/*
 * Holds two string values, state and statevalue, in a serializable bean whose setters store any
 * value as given, null included, without checks.
 */
package com.bradadex.model;

import java.io.Serializable;

public class SellKeyGenJinStateModel implements Serializable {
    private String state;
    private String statevalue;

    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getStatevalue() {
        return statevalue;
    }
    public void setStatevalue(String statevalue) {
        this.statevalue = statevalue;
    }
}
