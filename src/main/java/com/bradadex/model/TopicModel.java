/*
 * Holds twenty-seven string fields plus replylist, an array of further TopicModel objects, so
 * replies can nest to any depth. Java serialization writes the whole reply tree, and an object
 * reached twice is written once and restored as a shared reference. Counters, flags and times are
 * all text, so any numeric or chronological handling needs parsing by callers.
 */
package com.bradadex.model;

import java.io.Serializable;

public class TopicModel implements Serializable {
    private String appmobile;
    private String name;
    private String huifuname;
    private String id;
    /**
     * pics is one string and firstpic a separate field; the class does not derive firstpic from
     * pics.
     */
    private String pics;
    private String title;
    /**
     * A String, not a boolean; callers must compare its exact text.
     */
    private String showmore;
    private String vipstate;
    private String company;
    private String content;
    private String photo;
    private String dianzan;
    private String comment;
    private String state;
    private String commentid;
    private String credit;
    /**
     * Counters such as likes, click and commentcount are strings, so incrementing one means
     * parsing, adding and writing back text, taking "9" to "10"; a non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private String likes;
    private String replyname;
    /**
     * Unparsed text; sorting by it as a string is chronological only if every value uses the same
     * fixed-width format.
     */
    private String createTime;
    /**
     * Self-referencing array: each element is another TopicModel with its own replylist, so code
     * walking replies has to recurse and treat a null array as no replies.
     */
    private TopicModel[] replylist;
    private String replymobile;
    private String click;
    /**
     * Also text, so ordering replies by floor as strings puts "10" before "9".
     */
    private String floor;
    private String message;
    private String url;
    private String carId;
    private String commentcount;
    private String firstpic;

    public String getAppmobile() {
        return appmobile;
    }
    public void setAppmobile(String appmobile) {
        this.appmobile = appmobile;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getHuifuname() {
        return huifuname;
    }
    public void setHuifuname(String huifuname) {
        this.huifuname = huifuname;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getPics() {
        return pics;
    }
    public void setPics(String pics) {
        this.pics = pics;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getShowmore() {
        return showmore;
    }
    public void setShowmore(String showmore) {
        this.showmore = showmore;
    }
    public String getVipstate() {
        return vipstate;
    }
    public void setVipstate(String vipstate) {
        this.vipstate = vipstate;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getDianzan() {
        return dianzan;
    }
    public void setDianzan(String dianzan) {
        this.dianzan = dianzan;
    }
    public String getComment() {
        return comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getCommentid() {
        return commentid;
    }
    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getLikes() {
        return likes;
    }
    public void setLikes(String likes) {
        this.likes = likes;
    }
    public String getReplyname() {
        return replyname;
    }
    public void setReplyname(String replyname) {
        this.replyname = replyname;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    /**
     * Returns the stored array itself, so setting an element of the result changes this topic's
     * replies directly.
     */
    public TopicModel[] getReplylist() {
        return replylist;
    }
    public void setReplylist(TopicModel[] replylist) {
        this.replylist = replylist;
    }
    public String getReplymobile() {
        return replymobile;
    }
    public void setReplymobile(String replymobile) {
        this.replymobile = replymobile;
    }
    public String getClick() {
        return click;
    }
    public void setClick(String click) {
        this.click = click;
    }
    public String getFloor() {
        return floor;
    }
    public void setFloor(String floor) {
        this.floor = floor;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getCarId() {
        return carId;
    }
    public void setCarId(String carId) {
        this.carId = carId;
    }
    public String getCommentcount() {
        return commentcount;
    }
    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }
    public String getFirstpic() {
        return firstpic;
    }
    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
    }
}
