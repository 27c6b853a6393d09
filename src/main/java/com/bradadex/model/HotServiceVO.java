/*
 * Holds one entry made of a resource id, a description text, an integer type, a picture URL and a
 * font color. It is filled through a constructor and plain accessors, with no further logic.
 */
package com.bradadex.model;

public class HotServiceVO {
    private int resID;
    private String describle;
    private int type;
    private String picurl;
    private String fontcolor;

    public String getFontcolor() {
        return fontcolor;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets four of the five fields, and fontcolor stays null until setFontcolor is called. This is
     * the only declared constructor, so Java generates no no-argument one, and every instance must
     * be built with these four values.
     */
    public HotServiceVO(int resID, String describle,int type,String picurl) {
        this.resID = resID;
        this.type=type;
        this.describle = describle;
        this.picurl = picurl;
    }

    public int getResID() {
        return resID;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    public String getDescrible() {
        return describle;
    }

    public void setDescrible(String describle) {
        this.describle = describle;
    }
}
