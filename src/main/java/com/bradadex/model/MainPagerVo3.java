/*
 * Serializable holder for three raw-typed lists, alongside two nested bean types: InformationBean
 * with three String fields and TopiclistBean with none.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainPagerVo3 implements Serializable {
    /**
     * Raw List and ArrayList carry no element type, so getters give back Object elements that
     * callers must cast, and a wrong cast fails only at runtime with ClassCastException.
     */
    private List chehangVOList;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only ArrayList instances or
     * subclasses of it.
     */
    private ArrayList information;
    private ArrayList hotlist;

    public List getChehangVOList() {
        return chehangVOList;
    }
    public void setChehangVOList(List chehangVOList) {
        this.chehangVOList = chehangVOList;
    }
    public ArrayList getInformation() {
        return information;
    }
    public void setInformation(ArrayList information) {
        this.information = information;
    }
    public ArrayList getHotlist() {
        return hotlist;
    }
    public void setHotlist(ArrayList hotlist) {
        this.hotlist = hotlist;
    }
    public static class InformationBean implements Serializable {
        private String ndate;
        private String pic;
        private String title;

        public String getNdate() {
            return ndate;
        }
        public void setNdate(String ndate) {
            this.ndate = ndate;
        }
        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class TopiclistBean implements Serializable {
    }
}
