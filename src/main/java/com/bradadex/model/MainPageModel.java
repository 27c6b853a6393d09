/*
 * Plain data holder for one page's content, built from several lists of nested bean types plus an
 * int type tag. Each field is reached through a getter and setter that return or store the
 * reference as is. A list handed in by a caller is therefore the same list the model later
 * returns, and changes through either reference are seen by both. Five of the six list fields
 * start as empty ArrayLists, while information starts null until setInformation is called. The
 * three nested static classes are flat records of String or Object fields with matching accessors
 * and no logic of their own.
 */
package com.bradadex.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no constructor, so new MainPageModel() gives type 0, five empty lists and a null information
 * list.
 */
public class MainPageModel {

    /**
     * Defaults to 0; no method here checks or limits the value, so any int passed to setType is
     * kept.
     */
    private int type = 0;
    /**
     * These four lists have no access modifier and so are package-private: other classes in
     * com.bradadex.model can read or replace them directly, bypassing the setters.
     */
    List<LunboModel> homePic = new ArrayList<>();
    List<HomereCommendedVO> homereCommendedVOs = new ArrayList<>();
    /**
     * Holds TopiclistBean items, the nested type defined below; the list starts empty, not null.
     */
    List<TopiclistBean> hotlist = new ArrayList<>();
    List<TuijianChehangVO> chehangVOList = new ArrayList<>();
    /**
     * Unlike the other lists it has no initializer, so it stays null on a new model.
     */
    private List<InformationBean> information;//资讯
    /**
     * Starts as an empty list, so a loop over getCarSearchInfos() on a new model runs zero times
     * instead of failing.
     */
    private List<CarSearchInfosBean> carSearchInfos = new ArrayList<>();//更多二手车

    /**
     * Returns the stored int, which is 0 if setType was never called.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes the model itself.
     */
    public List<LunboModel> getHomePic() {
        return homePic;
    }

    /**
     * Stores the given reference; passing null replaces the empty default, and getHomePic then
     * returns null.
     */
    public void setHomePic(List<LunboModel> homePic) {
        this.homePic = homePic;
    }

    /**
     * Follows the same rule as getHomePic: the caller gets the model's own list.
     */
    public List<HomereCommendedVO> getHomereCommendedVOs() {
        return homereCommendedVOs;
    }

    public void setHomereCommendedVOs(List<HomereCommendedVO> homereCommendedVOs) {
        this.homereCommendedVOs = homereCommendedVOs;
    }

    /**
     * Returns the stored list of TopiclistBean records, which is empty unless setHotlist replaced
     * it.
     */
    public List<TopiclistBean> getHotlist() {
        return hotlist;
    }

    /**
     * Replacing the list drops the default ArrayList. Lists obtained earlier from getHotlist still
     * point to the old list and no longer follow the model.
     */
    public void setHotlist(List<TopiclistBean> hotlist) {
        this.hotlist = hotlist;
    }

    /**
     * Returns the model's own list of TuijianChehangVO items, empty until it is filled or
     * replaced.
     */
    public List<TuijianChehangVO> getChehangVOList() {
        return chehangVOList;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up
     * through getChehangVOList.
     */
    public void setChehangVOList(List<TuijianChehangVO> chehangVOList) {
        this.chehangVOList = chehangVOList;
    }

    /**
     * May return null because information has no default. A caller must check before calling
     * size() or iterating, or it gets a NullPointerException on a model where setInformation was
     * never called.
     */
    public List<InformationBean> getInformation() {
        return information;
    }

    /**
     * Because the field is private, this is the only way from outside the class to make
     * getInformation return a non-null list.
     */
    public void setInformation(List<InformationBean> information) {
        this.information = information;
    }

    /**
     * Returns the live list of CarSearchInfosBean records, which is empty on a fresh model.
     */
    public List<CarSearchInfosBean> getCarSearchInfos() {
        return carSearchInfos;
    }

    /**
     * Stores the reference directly; a null argument makes getCarSearchInfos return null
     * afterward.
     */
    public void setCarSearchInfos(List<CarSearchInfosBean> carSearchInfos) {
        this.carSearchInfos = carSearchInfos;
    }

    /**
     * Flat record of text fields only. Every value is a String, so any numeric or date handling is
     * left to the caller. It has no constructor, and every field starts null.
     */
    public static class TopiclistBean {

        private String id;
        private String flag;
        private String state;
        private String createTime;
        private String click;
        private String title;
        private String message;
        private String cover;
        /**
         * A String, separate from the outer class's int type; no code here links the two.
         */
        private String type;
        private String appmobile;
        private String cfxcarid;
        private String cfxstate;
        private String areaCode;
        private String brandstr;
        private String carSerial;
        private String carType;
        private String carage;
        private String cfxid;
        private String color;
        /**
         * Stored as text, so a caller that needs a number must parse it. Integer.parseInt("12")
         * gives 12, while a null or non-numeric value makes parseInt throw NumberFormatException.
         */
        private String commentcount;
        private String companyName;
        private String companypic;
        private String content;
        private String endmessage;
        private String endmessagetime;
        private String firstpic;
        private String journey;
        private String modifyTime;
        private String money;
        private String other;
        private String pics;
        private String replyNum;
        private String shareid;
        private String url;
        private String usedate;
        private String userName;

        /**
         * Returns null until setId is called, like every getter in this class.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * Returns this record's String field, not MainPageModel.getType(), which returns an int.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAppmobile() {
            return appmobile;
        }

        public void setAppmobile(String appmobile) {
            this.appmobile = appmobile;
        }

        public String getCfxcarid() {
            return cfxcarid;
        }

        public void setCfxcarid(String cfxcarid) {
            this.cfxcarid = cfxcarid;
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

        public String getBrandstr() {
            return brandstr;
        }

        public void setBrandstr(String brandstr) {
            this.brandstr = brandstr;
        }

        public String getCarSerial() {
            return carSerial;
        }

        public void setCarSerial(String carSerial) {
            this.carSerial = carSerial;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCarage() {
            return carage;
        }

        public void setCarage(String carage) {
            this.carage = carage;
        }

        public String getCfxid() {
            return cfxid;
        }

        public void setCfxid(String cfxid) {
            this.cfxid = cfxid;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Returns the raw text with no parsing or trimming, so the caller sees exactly what was
         * set.
         */
        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanypic() {
            return companypic;
        }

        public void setCompanypic(String companypic) {
            this.companypic = companypic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEndmessage() {
            return endmessage;
        }

        public void setEndmessage(String endmessage) {
            this.endmessage = endmessage;
        }

        public String getEndmessagetime() {
            return endmessagetime;
        }

        public void setEndmessagetime(String endmessagetime) {
            this.endmessagetime = endmessagetime;
        }

        public String getFirstpic() {
            return firstpic;
        }

        public void setFirstpic(String firstpic) {
            this.firstpic = firstpic;
        }

        public String getJourney() {
            return journey;
        }

        public void setJourney(String journey) {
            this.journey = journey;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        /**
         * Returns the text as stored; any conversion to a number is left to the caller.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        /**
         * Returns a String that callers must parse before comparing numerically; as text,
         * "9".compareTo("10") is positive, so "9" sorts after "10".
         */
        public String getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(String replyNum) {
            this.replyNum = replyNum;
        }

        public String getShareid() {
            return shareid;
        }

        public void setShareid(String shareid) {
            this.shareid = shareid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUsedate() {
            return usedate;
        }

        public void setUsedate(String usedate) {
            this.usedate = usedate;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * This is the record's last accessor; any new field needs its own getter and setter
         * written here to be reachable, since the fields are private.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Four-field text record held in the outer model's information list; like the other beans, it
     * has no logic and its fields start null.
     */
    public static class InformationBean {

        private String title;
        private String pic;
        private String ndate;
        private String url;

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

        /**
         * ndate is a String, so ordering records by it compares the text character by character,
         * not a parsed value.
         */
        public String getNdate() {
            return ndate;
        }

        public void setNdate(String ndate) {
            this.ndate = ndate;
        }

        /**
         * Returns the url text exactly as stored; nothing here validates it.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Mixed record of String and Object fields. A String field can be read directly, while an
     * Object field returns whatever value was stored. A caller must therefore check an Object
     * field's runtime type with instanceof before casting it.
     */
    public static class CarSearchInfosBean {

        /**
         * Declared as Object, so setAppuserid accepts any type and getAppuserid returns it
         * unchanged.
         */
        private Object appuserid;
        private Object carSerial;
        private Object cartype;
        private Object brandStr;
        private Object money;
        private Object newcarprice;
        /**
         * id is a String here, unlike carid further down, which is an Object; the two fields are
         * independent.
         */
        private String id;
        private Object fpprice;
        private Object picurl;
        private Object pifaprice;
        private Object title;
        private String areaCode;
        private Object pfprice;
        private String publishDate;
        /**
         * An Object here, while TopiclistBean.createTime is a String, so code handling both
         * records cannot share one cast.
         */
        private Object createTime;
        private Object userId;
        private Object photoList;
        private Object proddate;
        private Object carddate;
        private String photoAddress;
        /**
         * Distinct from mileAge below: getMileage reads this Object field, and getMileAge reads
         * the String one. Setting one leaves the other unchanged, so readers must use the accessor
         * the writer used.
         */
        private Object mileage;
        private String buyDate;
        private Object pailiang;
        private Object tradecount;
        private Object mentiondate;
        private String seriesBrandCarStyle;
        private Object ysxlpg;
        private String price;
        private String standard;
        private String location;
        private Object type;
        /**
         * Held as a String despite the is-prefix; getIsDanbao returns the raw text, so callers
         * compare strings rather than test a boolean.
         */
        private String isDanbao;
        private String retailPrice;
        private Object mortgage;
        private Object distancetime;
        private String credit;
        private Object caraddress;
        private Object bidding;
        private Object carcode;
        private Object carcodepic;
        private Object buyman;
        private Object buymanname;
        private Object buymanmobile;
        private Object djmoney;
        private Object paystate;
        private Object score1;
        private Object score2;
        private Object modifytime;
        private Object color;
        private Object dealtime;
        private Object flag;
        private Object effectiveday;
        private Object businessstate;
        private Object detailconfi;
        private Object keycount;
        private String state;
        private Object des;
        private Object contractstate;
        private String mileAge;
        private Object saleState;
        private Object carid;

        /**
         * Returns the String as stored, which is null until setPhotoAddress runs.
         */
        public String getPhotoAddress() {
            return photoAddress;
        }

        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }

        public String getBuyDate() {
            return buyDate;
        }

        public void setBuyDate(String buyDate) {
            this.buyDate = buyDate;
        }

        public String getSeriesBrandCarStyle() {
            return seriesBrandCarStyle;
        }

        public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
            this.seriesBrandCarStyle = seriesBrandCarStyle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        /**
         * Returns an Object. Casting it to String works only if a String was stored; otherwise the
         * cast throws ClassCastException.
         */
        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getPhotoList() {
            return photoList;
        }

        public void setPhotoList(Object photoList) {
            this.photoList = photoList;
        }

        public Object getAppuserid() {
            return appuserid;
        }

        public void setAppuserid(Object appuserid) {
            this.appuserid = appuserid;
        }

        public Object getCarSerial() {
            return carSerial;
        }

        public void setCarSerial(Object carSerial) {
            this.carSerial = carSerial;
        }

        public Object getCartype() {
            return cartype;
        }

        public void setCartype(Object cartype) {
            this.cartype = cartype;
        }

        public Object getBrandStr() {
            return brandStr;
        }

        public void setBrandStr(Object brandStr) {
            this.brandStr = brandStr;
        }

        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getNewcarprice() {
            return newcarprice;
        }

        public void setNewcarprice(Object newcarprice) {
            this.newcarprice = newcarprice;
        }

        public Object getFpprice() {
            return fpprice;
        }

        public void setFpprice(Object fpprice) {
            this.fpprice = fpprice;
        }

        public Object getPicurl() {
            return picurl;
        }

        public void setPicurl(Object picurl) {
            this.picurl = picurl;
        }

        public Object getProddate() {
            return proddate;
        }

        public void setProddate(Object proddate) {
            this.proddate = proddate;
        }

        public Object getCarddate() {
            return carddate;
        }

        public void setCarddate(Object carddate) {
            this.carddate = carddate;
        }

        /**
         * Returns the Object mileage field, not the String mileAge, which getMileAge reads.
         */
        public Object getMileage() {
            return mileage;
        }

        public void setMileage(Object mileage) {
            this.mileage = mileage;
        }

        public Object getPailiang() {
            return pailiang;
        }

        public void setPailiang(Object pailiang) {
            this.pailiang = pailiang;
        }

        public Object getColor() {
            return color;
        }

        public void setColor(Object color) {
            this.color = color;
        }

        public Object getDetailconfi() {
            return detailconfi;
        }

        public void setDetailconfi(Object detailconfi) {
            this.detailconfi = detailconfi;
        }

        public Object getDes() {
            return des;
        }

        public void setDes(Object des) {
            this.des = des;
        }

        public Object getTradecount() {
            return tradecount;
        }

        public void setTradecount(Object tradecount) {
            this.tradecount = tradecount;
        }

        public Object getMentiondate() {
            return mentiondate;
        }

        public void setMentiondate(Object mentiondate) {
            this.mentiondate = mentiondate;
        }

        public Object getYsxlpg() {
            return ysxlpg;
        }

        public void setYsxlpg(Object ysxlpg) {
            this.ysxlpg = ysxlpg;
        }

        public Object getMortgage() {
            return mortgage;
        }

        public void setMortgage(Object mortgage) {
            this.mortgage = mortgage;
        }

        public Object getCaraddress() {
            return caraddress;
        }

        public void setCaraddress(Object caraddress) {
            this.caraddress = caraddress;
        }

        public Object getCarcode() {
            return carcode;
        }

        public void setCarcode(Object carcode) {
            this.carcode = carcode;
        }

        public Object getCarcodepic() {
            return carcodepic;
        }

        public void setCarcodepic(Object carcodepic) {
            this.carcodepic = carcodepic;
        }

        public Object getBuyman() {
            return buyman;
        }

        public void setBuyman(Object buyman) {
            this.buyman = buyman;
        }

        public Object getBuymanname() {
            return buymanname;
        }

        public void setBuymanname(Object buymanname) {
            this.buymanname = buymanname;
        }

        public Object getBuymanmobile() {
            return buymanmobile;
        }

        public void setBuymanmobile(Object buymanmobile) {
            this.buymanmobile = buymanmobile;
        }

        public Object getDjmoney() {
            return djmoney;
        }

        public void setDjmoney(Object djmoney) {
            this.djmoney = djmoney;
        }

        public Object getPaystate() {
            return paystate;
        }

        public void setPaystate(Object paystate) {
            this.paystate = paystate;
        }

        /**
         * score1 and score2 are separate Object fields with their own accessors; nothing here
         * combines or compares them.
         */
        public Object getScore1() {
            return score1;
        }

        public void setScore1(Object score1) {
            this.score1 = score1;
        }

        public Object getScore2() {
            return score2;
        }

        public void setScore2(Object score2) {
            this.score2 = score2;
        }

        public Object getModifytime() {
            return modifytime;
        }

        public void setModifytime(Object modifytime) {
            this.modifytime = modifytime;
        }

        public Object getDealtime() {
            return dealtime;
        }

        public void setDealtime(Object dealtime) {
            this.dealtime = dealtime;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public Object getEffectiveday() {
            return effectiveday;
        }

        public void setEffectiveday(Object effectiveday) {
            this.effectiveday = effectiveday;
        }

        public Object getBusinessstate() {
            return businessstate;
        }

        public void setBusinessstate(Object businessstate) {
            this.businessstate = businessstate;
        }

        public Object getKeycount() {
            return keycount;
        }

        public void setKeycount(Object keycount) {
            this.keycount = keycount;
        }

        public Object getContractstate() {
            return contractstate;
        }

        public void setContractstate(Object contractstate) {
            this.contractstate = contractstate;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public Object getCarid() {
            return carid;
        }

        public void setCarid(Object carid) {
            this.carid = carid;
        }

        public Object getSaleState() {
            return saleState;
        }

        public void setSaleState(Object saleState) {
            this.saleState = saleState;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public Object getDistancetime() {
            return distancetime;
        }

        public void setDistancetime(Object distancetime) {
            this.distancetime = distancetime;
        }

        /**
         * pifaprice and pfprice are different fields with separate accessors, so setting one
         * leaves the other unchanged.
         */
        public Object getPifaprice() {
            return pifaprice;
        }

        public void setPifaprice(Object pifaprice) {
            this.pifaprice = pifaprice;
        }

        public Object getBidding() {
            return bidding;
        }

        public void setBidding(Object bidding) {
            this.bidding = bidding;
        }

        /**
         * title is an Object here, while the other two beans declare title as a String.
         */
        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getPfprice() {
            return pfprice;
        }

        public void setPfprice(Object pfprice) {
            this.pfprice = pfprice;
        }

        /**
         * Returns an Object, unlike TopiclistBean.getType, which returns a String, and
         * MainPageModel.getType, which returns an int.
         */
        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsDanbao() {
            return isDanbao;
        }

        public void setIsDanbao(String isDanbao) {
            this.isDanbao = isDanbao;
        }

        /**
         * Reads the String mileAge field; getMileage reads the separate Object field.
         */
        public String getMileAge() {
            return mileAge;
        }

        public void setMileAge(String mileAge) {
            this.mileAge = mileAge;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        /**
         * Returns the String state field, which is null until setState is called.
         */
        public String getState() {
            return state;
        }

        /**
         * Stores the reference without any check, so null or empty text is kept as is.
         */
        public void setState(String state) {
            this.state = state;
        }
    }
}
