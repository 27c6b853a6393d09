/*
 * Mutable data holder with no logic of its own: an outer object carries a few counters, flags and
 * a timestamp plus one nested NewtopicBean record, and the nested class carries that record's
 * text, numeric and date fields. Values enter and leave only through plain getter and setter
 * pairs, which store and return what they are given without checks or conversion. Nothing is
 * computed from other fields, so keeping the outer object and its NewtopicBean consistent, for
 * example their two endmessagetime values, is left to the code that fills them.
 */
package com.bradadex.model;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled
 * through setters; unset int and long fields read as 0 and unset references as null.
 */
public class CarCircleVO {

    /**
     * As an int, whethreadcount reads 0 both when never set and when set to 0, so callers cannot
     * tell the two apart from this object.
     */
    private int whethreadcount;
    /**
     * Holds a single NewtopicBean, not a list; getNewtopic returns null until setNewtopic has been
     * called, so callers reading nested fields must check it first.
     */
    private NewtopicBean newtopic;
    private int code;
    private String whethread;
    /**
     * Stored here as a long, while NewtopicBean keeps its own endmessagetime as a String; they are
     * separate fields, and setting one never updates the other.
     */
    private long endmessagetime;
    /**
     * Held as an int here, whereas CarEnjoyHomezhifuBean stores code and loginstate as Strings, so
     * the same numeric check cannot be applied to both without parsing.
     */
    private int loginstate;

    public long getEndmessagetime() {
        return endmessagetime;
    }

    public void setEndmessagetime(long endmessagetime) {
        this.endmessagetime = endmessagetime;
    }

    public int getWhethreadcount() {
        return whethreadcount;
    }

    public void setWhethreadcount(int whethreadcount) {
        this.whethreadcount = whethreadcount;
    }

    public NewtopicBean getNewtopic() {
        return newtopic;
    }

    public void setNewtopic(NewtopicBean newtopic) {
        this.newtopic = newtopic;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getWhethread() {
        return whethread;
    }

    public void setWhethread(String whethread) {
        this.whethread = whethread;
    }

    public int getLoginstate() {
        return loginstate;
    }

    public void setLoginstate(int loginstate) {
        this.loginstate = loginstate;
    }

    /**
     * Static nested class, so it can be created without an outer instance, as new
     * CarCircleVO.NewtopicBean(), and then attached with setNewtopic.
     */
    public static class NewtopicBean {

        /**
         * The int fields here (id, flag, state, click, type, cfxid) default to 0; every other
         * field is a String and defaults to null.
         */
        private int id;
        private String appmobile;
        private String title;
        private int flag;
        private int state;
        private String createTime;
        private String message;
        private int click;
        private int type;
        private String carType;
        private String carSerial;
        private String usedate;
        private String carage;
        private String areaCode;
        private String journey;
        private String color;
        private String other;
        private String brandstr;
        private int cfxid;
        /**
         * money is kept as text, so any arithmetic on it needs parsing and null handling by the
         * caller.
         */
        private String money;
        private String modifyTime;
        private String cfxstate;
        /**
         * A String, unlike the outer endmessagetime, which is a long; converting between them
         * needs parsing, which this class does not do.
         */
        private String endmessagetime;
        private String endmessage;
        /**
         * commentcount is a String rather than an int, so numeric comparisons or sums need parsing
         * first, and null or non-numeric text must be handled by the caller.
         */
        private String commentcount;
        private String firstpic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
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

        public int getCfxid() {
            return cfxid;
        }

        public void setCfxid(int cfxid) {
            this.cfxid = cfxid;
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

        public String getEndmessagetime() {
            return endmessagetime;
        }

        public void setEndmessagetime(String endmessagetime) {
            this.endmessagetime = endmessagetime;
        }

        public String getEndmessage() {
            return endmessage;
        }

        public void setEndmessage(String endmessage) {
            this.endmessage = endmessage;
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
}
