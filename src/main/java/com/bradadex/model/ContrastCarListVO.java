/*
 * Holds three strings, title, pic and userPhone, for one entry, with plain accessors and no
 * validation; every field stays null until set, and the class is Serializable without a declared
 * serialVersionUID.
 */
package com.bradadex.model;

import java.io.Serializable;

public class ContrastCarListVO implements Serializable {
    private String title;
    private String pic;
    private String userPhone;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getUserPhone() {
        return userPhone;
    }
    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
