/*
 * Groups named rows of string data under a keyName, with two boolean flags alongside; each Info
 * pairs a name with its list of values.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConstrastResultVO implements Serializable {
    /**
     * Starts as an empty ArrayList, so getInfos returns a non-null list unless setInfos is passed
     * null.
     */
    private List<Info> infos = new ArrayList<Info>();
    private String keyName;
    private boolean canShow;
    private boolean isshow;

    public List<Info> getInfos() {
        return infos;
    }
    public void setInfos(List<Info> infos) {
        this.infos = infos;
    }
    public String getKeyName() {
        return keyName;
    }
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
    /**
     * Both flags use get-prefixed accessors, so JavaBeans introspection reports the properties
     * canShow and isshow; both default to false.
     */
    public boolean getCanShow() {
        return canShow;
    }
    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }
    public boolean getIsshow() {
        return isshow;
    }
    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
    public static class Info implements Serializable {
        private List<String> data;
        private String name;

        public List<String> getData() {
            return data;
        }
        public void setData(List<String> data) {
            this.data = data;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
    }
}
