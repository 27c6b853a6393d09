/*
 * Holds one car circle response as plain mutable fields: four top-level Strings (whethreadcount,
 * total, code and message) and two lists of post records, one of HotlistBean and one of
 * ResultlistBean. Nothing is computed here. Each getter returns the stored value and each setter
 * replaces it, so the object carries only what a caller or a reflection-based mapper puts into it.
 * Both nested bean types are static and have the implicit no-argument constructor, so they can be
 * created on their own. ResultlistBean carries every HotlistBean field plus six more. Reference
 * fields start as null, and createTime starts at 0.
 */
package com.bradadex.model;

import java.util.List;

/**
 * 车圈
 */
public class CarFriendCircleVO {

    /**
     * Declared apart from the other top-level fields but behaves the same way: a String that stays
     * null until setWhethreadcount is called, with no parsing and no default.
     */
    private String whethreadcount;

    public String getWhethreadcount() {
        return whethreadcount;
    }

    public void setWhethreadcount(String whethreadcount) {
        this.whethreadcount = whethreadcount;
    }

    /**
     * total is kept as text, not as a number. A caller that needs a count must parse it, and
     * Integer.parseInt on null or non-digit text such as "12a" throws NumberFormatException.
     */
    private String total;
    /**
     * code and message sit beside the data lists, but no link between them is enforced: setting
     * code neither checks nor clears hotlist or resultlist.
     */
    private String code;
    private String message;
    /**
     * Both lists start as null, not empty, and are kept by reference. The setter stores the
     * caller's list and the getter hands back that same list, so adding to the returned list also
     * changes this object. Iterating before any set throws NullPointerException.
     */
    private List<HotlistBean> hotlist;
    private List<ResultlistBean> resultlist;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<HotlistBean> getHotlist() {
        return hotlist;
    }

    public void setHotlist(List<HotlistBean> hotlist) {
        this.hotlist = hotlist;
    }

    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<ResultlistBean> resultlist) {
        this.resultlist = resultlist;
    }

    /**
     * One post record with thirty fields, all Strings except createTime. Because the class is
     * static and nested, it needs no enclosing CarFriendCircleVO, so CarFriendHeadVO can hold a
     * list of these on its own. It shares no supertype with ResultlistBean, so code that treats
     * both alike has to copy matching fields one by one.
     */
    public static class HotlistBean {

        private String id;
        private String appmobile;
        private String title;
        private String flag;
        private String state;
        /**
         * The only primitive in the bean. It cannot be null and reads 0 when the source never set
         * it, so 0 rather than null marks an absent value. modifyTime and endmessagetime are
         * Strings, so the two kinds of time value need different handling.
         */
        private long createTime;
        private String message;
        private String click;
        private String type;
        private String carSerial;
        private String usedate;
        private String carage;
        private String areaCode;
        private String journey;
        private String color;
        private String other;
        private String brandstr;
        private String money;
        private String modifyTime;
        private String carType;
        private String cfxstate;
        private String shareid;
        private String pics;
        private String companypic;
        private String cfxid;
        private String endmessagetime;
        private String endmessage;
        /**
         * commentcount, click and money look numeric but are held as text. No range or format is
         * checked, so "", null or "abc" are all stored exactly as given.
         */
        private String commentcount;
        private String cover;
        private String firstpic;

        public String getFirstpic() {
            return firstpic;
        }

        public void setFirstpic(String firstpic) {
            this.firstpic = firstpic;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getEndmessage() {
            return endmessage;
        }

        public void setEndmessage(String endmessage) {
            this.endmessage = endmessage;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAppmobile() {
            return appmobile;
        }

        public void setAppmobile(String appmobile) {
            this.appmobile = appmobile;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCarSerial() {
            return carSerial;
        }

        public void setCarSerial(String carSerial) {
            this.carSerial = carSerial;
        }

        public String getUsedate() {
            return usedate;
        }

        public void setUsedate(String usedate) {
            this.usedate = usedate;
        }

        public String getCarage() {
            return carage;
        }

        public void setCarage(String carage) {
            this.carage = carage;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getJourney() {
            return journey;
        }

        public void setJourney(String journey) {
            this.journey = journey;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getBrandstr() {
            return brandstr;
        }

        public void setBrandstr(String brandstr) {
            this.brandstr = brandstr;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCfxstate() {
            return cfxstate;
        }

        public void setCfxstate(String cfxstate) {
            this.cfxstate = cfxstate;
        }

        public String getShareid() {
            return shareid;
        }

        public void setShareid(String shareid) {
            this.shareid = shareid;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getCompanypic() {
            return companypic;
        }

        public void setCompanypic(String companypic) {
            this.companypic = companypic;
        }

        public String getCfxid() {
            return cfxid;
        }

        public void setCfxid(String cfxid) {
            this.cfxid = cfxid;
        }

        public String getEndmessagetime() {
            return endmessagetime;
        }

        public void setEndmessagetime(String endmessagetime) {
            this.endmessagetime = endmessagetime;
        }
    }

    /**
     * Holds every field name of HotlistBean plus verifyState, name, photo, vipState, companyName
     * and titleContent, thirty-six fields in all; again only createTime is a long. A field in this
     * bean and the same-named field in HotlistBean are separate storage, so filling one bean never
     * fills the other.
     */
    public static class ResultlistBean {

        private String id;
        private String appmobile;
        private String title;
        /**
         * verifyState and vipState are free text. No set of allowed values is enforced here, so a
         * caller comparing them against constants must also handle null.
         */
        private String verifyState;
        private String name;
        private String photo;
        private String vipState;
        private String flag;
        private String state;
        /**
         * As in HotlistBean, this defaults to 0, while every reference field here defaults to
         * null.
         */
        private long createTime;
        private String cfxid;
        private String brandstr;
        private String carType;
        private String cfxstate;
        private String areaCode;
        private String shareid;
        private String companypic;
        private String cover;
        private String pics;
        private String companyName;
        private String endmessage;
        private String firstpic;
        /**
         * titleContent is a separate field from title. Neither setter touches the other field, so
         * each must be set on its own.
         */
        private String titleContent;
        private String message;
        private String click;
        private String type;
        private String carSerial;
        private String usedate;
        private String carage;
        private String journey;
        private String color;
        private String other;
        private String money;
        private String modifyTime;
        private String endmessagetime;

        public String getTitleContent() {
            return titleContent;
        }

        public void setTitleContent(String titleContent) {
            this.titleContent = titleContent;
        }

        public String getFirstpic() {
            return firstpic;
        }

        public void setFirstpic(String firstpic) {
            this.firstpic = firstpic;
        }

        /**
         * These accessors read and write commentcount, which is declared only below them. Java
         * resolves fields regardless of declaration order, so this placement has no effect on
         * behaviour.
         */
        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        private String commentcount;

        public String getEndmessage() {
            return endmessage;
        }

        public void setEndmessage(String endmessage) {
            this.endmessage = endmessage;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAppmobile() {
            return appmobile;
        }

        public void setAppmobile(String appmobile) {
            this.appmobile = appmobile;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVerifyState() {
            return verifyState;
        }

        public void setVerifyState(String verifyState) {
            this.verifyState = verifyState;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getVipState() {
            return vipState;
        }

        public void setVipState(String vipState) {
            this.vipState = vipState;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCarSerial() {
            return carSerial;
        }

        public void setCarSerial(String carSerial) {
            this.carSerial = carSerial;
        }

        public String getUsedate() {
            return usedate;
        }

        public void setUsedate(String usedate) {
            this.usedate = usedate;
        }

        public String getCarage() {
            return carage;
        }

        public void setCarage(String carage) {
            this.carage = carage;
        }

        public String getJourney() {
            return journey;
        }

        public void setJourney(String journey) {
            this.journey = journey;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getEndmessagetime() {
            return endmessagetime;
        }

        public void setEndmessagetime(String endmessagetime) {
            this.endmessagetime = endmessagetime;
        }

        public String getCfxid() {
            return cfxid;
        }

        public void setCfxid(String cfxid) {
            this.cfxid = cfxid;
        }

        public String getBrandstr() {
            return brandstr;
        }

        public void setBrandstr(String brandstr) {
            this.brandstr = brandstr;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCfxstate() {
            return cfxstate;
        }

        public void setCfxstate(String cfxstate) {
            this.cfxstate = cfxstate;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getShareid() {
            return shareid;
        }

        public void setShareid(String shareid) {
            this.shareid = shareid;
        }

        public String getCompanypic() {
            return companypic;
        }

        public void setCompanypic(String companypic) {
            this.companypic = companypic;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }
    }
}
