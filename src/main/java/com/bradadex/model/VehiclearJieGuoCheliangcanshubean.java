/*
 * Wraps a list of key and value text pairs in the nested ValueBean type; the list keeps its order
 * and may hold repeated keys, since nothing here turns it into a map.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class VehiclearJieGuoCheliangcanshubean implements Serializable {
    private List<VehiclearJieGuoCheliangcanshubean.ValueBean> value;

    public List<VehiclearJieGuoCheliangcanshubean.ValueBean> getValue() {
        return value;
    }
    public void setValue(List<VehiclearJieGuoCheliangcanshubean.ValueBean> value) {
        this.value = value;
    }
    /**
     * Has the same shape as the pair type in VehiclearJieGuodangdanbean but is a distinct class,
     * so a list of one cannot be assigned to the other.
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
