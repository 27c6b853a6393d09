/*
 * Wraps a list of key and value text pairs; the getter hands back the stored list itself, so edits
 * made by a caller change this bean.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class VehiclearJieGuodangdanbean implements Serializable {
    private List<VehiclearJieGuodangdanbean.ValueBean> value;

    public List<VehiclearJieGuodangdanbean.ValueBean> getValue() {
        return value;
    }
    public void setValue(List<VehiclearJieGuodangdanbean.ValueBean> value) {
        this.value = value;
    }
    /**
     * A pair type with its own name inside this class, so shared code must handle the two
     * ValueBean types separately.
     */
    public static class ValueBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }
}
