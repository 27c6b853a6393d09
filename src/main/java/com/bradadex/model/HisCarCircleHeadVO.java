/*
 * Holds four strings (a background picture, company name, photo and name), each null until set,
 * and only stores and returns them. HisCarCircleVO declares the same four field names, but neither
 * class extends the other, so values must be copied across field by field.
 */
package com.bradadex.model;

import java.io.Serializable;

public class HisCarCircleHeadVO implements Serializable {
    private String backgroundpic;
    private String companyname;
    private String photo;
    private String name;

    public String getBackgroundpic() {
        return backgroundpic;
    }
    public void setBackgroundpic(String backgroundpic) {
        this.backgroundpic = backgroundpic;
    }
    public String getCompanyname() {
        return companyname;
    }
    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
