/*
 * Bundles a show flag, a typed list of RecommendCarBean, an untyped data list and a key name, plus
 * a nested name-and-value pair type, with no logic beyond the accessors.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class VinSeachDeatilVO implements Serializable {
    /**
     * The accessor is named isIsshow, so JavaBeans-style introspection derives the property name
     * isshow from it; the field defaults to false.
     */
    private boolean isshow;
    private List<RecommendCarBean> recomendcars;
    /**
     * A raw List, so element types are not checked at compile time and readers must cast each
     * element themselves.
     */
    private List data;
    private String keyName;

    public boolean isIsshow() {
        return isshow;
    }
    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
    public List<RecommendCarBean> getRecomendcars() {
        return recomendcars;
    }
    public void setRecomendcars(List<RecommendCarBean> recomendcars) {
        this.recomendcars = recomendcars;
    }
    public List getData() {
        return data;
    }
    public void setData(List data) {
        this.data = data;
    }
    public String getKeyName() {
        return keyName;
    }
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
    public static class Info implements Serializable {
        private String name;
        private String value;

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }
}
