/*
 * Holds one record with an id, a type, text content, poster details, picture references, like data
 * and a URL as mutable properties with plain getters and setters. Every field is a String except
 * bigPicList, so like counts and times stay unparsed text. Nothing keeps related fields in step:
 * the single bigpic string and the bigPicList list are set independently, as are pic, photo and
 * carpic.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CheYouModel implements Serializable {
    private String id;
    private String type;
    /**
     * Declared as the concrete ArrayList rather than List, so the setter accepts only an ArrayList
     * or a subclass of it; an ArrayList of strings is serializable, so this field does not block
     * serializing the object.
     */
    private ArrayList<String> bigPicList;
    private String mobile;
    private String content;
    private String describe;
    private String carid;
    private String photo;
    private String createtime;
    private String nikename;
    private String comment;
    private String carpic;
    /**
     * Kept as a string rather than a boolean, so callers must compare it against whatever text the
     * source uses; null means it was never set.
     */
    private String islike;
    /**
     * A count held as text: any increment or display logic must parse it first, and non-numeric
     * text is stored without complaint.
     */
    private String likenum;
    private String pic;
    private String username;
    private String bigpic;
    private String url;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public ArrayList<String> getBigPicList() {
        return bigPicList;
    }
    public void setBigPicList(ArrayList<String> bigPicList) {
        this.bigPicList = bigPicList;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getDescribe() {
        return describe;
    }
    public void setDescribe(String describe) {
        this.describe = describe;
    }
    public String getCarid() {
        return carid;
    }
    public void setCarid(String carid) {
        this.carid = carid;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getCreatetime() {
        return createtime;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public String getNikename() {
        return nikename;
    }
    public void setNikename(String nikename) {
        this.nikename = nikename;
    }
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getCarpic() {
        return carpic;
    }
    public void setCarpic(String carpic) {
        this.carpic = carpic;
    }
    public String getIslike() {
        return islike;
    }
    public void setIslike(String islike) {
        this.islike = islike;
    }
    public String getLikenum() {
        return likenum;
    }
    public void setLikenum(String likenum) {
        this.likenum = likenum;
    }
    public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getBigpic() {
        return bigpic;
    }
    public void setBigpic(String bigpic) {
        this.bigpic = bigpic;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
