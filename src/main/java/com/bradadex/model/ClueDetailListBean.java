/*
 * Wraps a list of ModelListBean rows with a desc string; each row holds a car title, a time
 * description and a type, all as Strings.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.List;

public class ClueDetailListBean implements Serializable {
    /**
     * Null until setModelList runs, and the setter stores the given list itself rather than a
     * copy.
     */
    private List<ModelListBean> modelList;
    private String desc;

    public List<ModelListBean> getModelList() {
        return modelList;
    }
    public void setModelList(List<ModelListBean> modelList) {
        this.modelList = modelList;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    /**
     * This is a nested static type. Outside code that also uses ClueModelListBean must qualify the
     * name, because that class declares its own ModelListBean with different fields.
     */
    public static class ModelListBean implements Serializable {
        private String carTitle;
        private String timeDes;
        private String type;

        public String getCarTitle() {
            return carTitle;
        }
        public void setCarTitle(String carTitle) {
            this.carTitle = carTitle;
        }
        public String getTimeDes() {
            return timeDes;
        }
        public void setTimeDes(String timeDes) {
            this.timeDes = timeDes;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
    }
}
