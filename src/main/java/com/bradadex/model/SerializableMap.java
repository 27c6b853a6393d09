/*
 * Wraps one string-to-string map in a serializable bean; serializing works only when the Map
 * implementation assigned to it is itself serializable, such as a HashMap.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {
    private Map<String,String> map;

    public Map<String,String> getMap() {
        return map;
    }
    public void setMap(Map<String,String> map) {
        this.map = map;
    }
}
