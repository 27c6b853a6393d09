/*
 * Holds an int id with four Strings (create_time, pic, secM, title) in a Serializable bean.
 */
package com.bradadex.model;

import java.io.Serializable;

public class XinXianSuoModel implements Serializable {
    /**
     * A primitive int, so it starts at 0 and cannot be null, and a 0 reads the same as an id that
     * was never set. Unlike the String id in XianSuoListModel, it compares by value with ==.
     */
    private int id;
    private String create_time;
    private String pic;
    private String secM;
    private String title;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getSecM() {
        return secM;
    }
    public void setSecM(String secM) {
        this.secM = secM;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
