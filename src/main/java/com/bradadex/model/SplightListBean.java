/*
 * Pairs a key and a keyName with a list of LightBean entries, each holding a name and a select
 * flag.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class SplightListBean implements Serializable {
    /**
     * Stored by reference, so toggling select on an element changes it for every holder of the
     * same list.
     */
    private List<LightBean> lightList;
    private String key;
    private String keyName;

    public List<LightBean> getLightList() {
        return lightList;
    }
    public void setLightList(List<LightBean> lightList) {
        this.lightList = lightList;
    }
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getKeyName() {
        return keyName;
    }
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
    public static class LightBean implements Serializable {
        /**
         * Primitive boolean, so a new entry starts unselected (false), and following JavaBeans
         * style its getter is isSelect rather than getSelect.
         */
        private boolean select;
        private String name;

        public boolean isSelect() {
            return select;
        }
        public void setSelect(boolean select) {
            this.select = select;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
    }
}
