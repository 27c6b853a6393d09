/*
 * Holds one result as plain mutable beans. The outer class has three status-like fields (code,
 * data, message), a listing count, one CarVoBean and a list of SimpleCarListBean records.
 * CarVoBean carries fields named for paging, filters and sorting, and it nests an OrderbyBean with
 * a sort key and a direction. Every getter returns its field unchanged, and every setter is a
 * single assignment with no validation, copying or derived update. No field is computed from
 * another, so callers must keep related values consistent themselves. Until a setter runs,
 * primitive fields read as zero or false and reference fields read as null.
 */
package com.bradadex.model;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one that leaves every field at
 * its default. All state then comes from the setters.
 */
public class DiJiaCarVO {

    /**
     * Because this is a primitive int, a code that was never set and a code explicitly set to 0
     * both read back as 0. The class cannot tell those two cases apart.
     */
    private int code;
    /**
     * This boolean defaults to false, so an unset value looks the same as an explicit false. Its
     * getter uses the "is" prefix, so bean-style introspection sees a property named data rather
     * than isData.
     */
    private boolean data;
    /**
     * Stays null until setMessage is called, so code that reads it must handle null before calling
     * string methods on it.
     */
    private String message;
    /**
     * Nothing links this count to the size of simpleCarList. For example, a list of 20 entries
     * with carTotal set to 500 is accepted as is, and replacing the list does not change carTotal.
     */
    private int carTotal;
    /**
     * May be null. Callers reaching into the nested bean, such as getCarVo().getCurrPage(), throw
     * NullPointerException if it was never set.
     */
    private CarVoBean carVo;
    /**
     * The list is held by reference. Elements may be null, and the class places no limit on length
     * or duplicates.
     */
    private List<SimpleCarListBean> simpleCarList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCarTotal() {
        return carTotal;
    }

    public void setCarTotal(int carTotal) {
        this.carTotal = carTotal;
    }

    public CarVoBean getCarVo() {
        return carVo;
    }

    public void setCarVo(CarVoBean carVo) {
        this.carVo = carVo;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from the returned list
     * changes what this object holds.
     */
    public List<SimpleCarListBean> getSimpleCarList() {
        return simpleCarList;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show through this object. Passing null is accepted and makes the getter return null.
     */
    public void setSimpleCarList(List<SimpleCarListBean> simpleCarList) {
        this.simpleCarList = simpleCarList;
    }

    /**
     * One listing record as held in simpleCarList. The class is static, so it can be created
     * without an outer DiJiaCarVO instance, and it has the implicit no-argument constructor.
     */
    public static class SimpleCarListBean {

        /**
         * A primitive id, so an unset id reads as 0. Code that treats 0 as "absent" depends on
         * that default.
         */
        private int id;
        private int userid;
        private String carLoginname;
        /**
         * Money is kept as text and never parsed here. Numeric comparison or arithmetic needs the
         * caller to parse it, and must handle null, blank or non-numeric text, for which
         * Integer.parseInt or new BigDecimal throw NumberFormatException.
         */
        private String money;
        /**
         * This and the other int category fields below default to 0 and accept any int, including
         * negatives, with no range check.
         */
        private int bigType;
        private int carSerial;
        private int carType;
        /**
         * Held as free text rather than an enum or int, so any string is accepted. Matching
         * against expected values is left to the caller.
         */
        private String saleStatus;
        private String brandStr;
        private int carKind;
        private String carKindName;
        private String usedate;
        /**
         * A long holds the timestamp, but the class does not fix its unit or epoch. The
         * modifiedTime value is not checked to be at or after createTime.
         */
        private long createTime;
        private long modifiedTime;
        private int clickCount;
        private String firstSmallPic;
        /**
         * This is a String, not a boolean. Truth tests must compare text, and a null here is
         * distinct from any explicit value.
         */
        private String hasPic;
        private String orderedr;
        private String recommend;
        private String title;
        private String areaCode;
        private String areaName;
        /**
         * Fields typed Object, like this one, accept a value of any type. A caller casting the
         * result to a specific type gets a ClassCastException if the stored value is of a
         * different type.
         */
        private Object userPhoto;
        private String shortAreaName;
        private Object memo;
        private Object userName;
        private Object phone;
        /**
         * tradePrice is a second price string, separate from money. Setting one never updates the
         * other.
         */
        private String tradePrice;
        private Object company;
        private String journey;
        /**
         * Days are stored as a plain int with no lower bound, so a negative value is kept as
         * given.
         */
        private int inStoreDays;
        private Object fourstyle;
        private Object foursId;
        private Object foursShow;
        private String license;
        private String location;
        private Object creditNum;
        private String carAuto;
        private String color;
        private Object requiretype;
        private Object requireid;
        private Object offerprice;
        private Object bidding;
        private String huanbao;
        private Object userAddress;
        private Object modifyTimeStr;
        private String pfState;
        private String pfMsg;
        private Object standard;
        private String carSource;
        private String xjTime;
        /**
         * An int flag-like field that defaults to 0 when never set.
         */
        private int paiMai;
        private Object reason;
        private String shortTitle;
        /**
         * The small and large picture lists are independent. Nothing requires them to have equal
         * length, so index i in picList need not have a counterpart in bigPicList.
         */
        private List<String> picList;
        private List<String> bigPicList;

        /**
         * These accessors appear above the coverpic declaration further down. That is legal in
         * Java because a field's scope covers the whole class body regardless of position.
         */
        public String getCoverpic() {
            return coverpic;
        }

        public void setCoverpic(String coverpic) {
            this.coverpic = coverpic;
        }

        /**
         * This field is independent of firstSmallPic and picList. No code here derives a cover
         * picture from either, so a caller must set it explicitly.
         */
        private String coverpic;
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getCarLoginname() {
            return carLoginname;
        }

        public void setCarLoginname(String carLoginname) {
            this.carLoginname = carLoginname;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getBigType() {
            return bigType;
        }

        public void setBigType(int bigType) {
            this.bigType = bigType;
        }

        public int getCarSerial() {
            return carSerial;
        }

        public void setCarSerial(int carSerial) {
            this.carSerial = carSerial;
        }

        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        public String getBrandStr() {
            return brandStr;
        }

        public void setBrandStr(String brandStr) {
            this.brandStr = brandStr;
        }

        public int getCarKind() {
            return carKind;
        }

        public void setCarKind(int carKind) {
            this.carKind = carKind;
        }

        public String getCarKindName() {
            return carKindName;
        }

        public void setCarKindName(String carKindName) {
            this.carKindName = carKindName;
        }

        public String getUsedate() {
            return usedate;
        }

        public void setUsedate(String usedate) {
            this.usedate = usedate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(long modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public int getClickCount() {
            return clickCount;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public String getFirstSmallPic() {
            return firstSmallPic;
        }

        public void setFirstSmallPic(String firstSmallPic) {
            this.firstSmallPic = firstSmallPic;
        }

        public String getHasPic() {
            return hasPic;
        }

        public void setHasPic(String hasPic) {
            this.hasPic = hasPic;
        }

        public String getOrderedr() {
            return orderedr;
        }

        public void setOrderedr(String orderedr) {
            this.orderedr = orderedr;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public Object getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(Object userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getShortAreaName() {
            return shortAreaName;
        }

        public void setShortAreaName(String shortAreaName) {
            this.shortAreaName = shortAreaName;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public String getTradePrice() {
            return tradePrice;
        }

        public void setTradePrice(String tradePrice) {
            this.tradePrice = tradePrice;
        }

        public Object getCompany() {
            return company;
        }

        public void setCompany(Object company) {
            this.company = company;
        }

        public String getJourney() {
            return journey;
        }

        public void setJourney(String journey) {
            this.journey = journey;
        }

        public int getInStoreDays() {
            return inStoreDays;
        }

        public void setInStoreDays(int inStoreDays) {
            this.inStoreDays = inStoreDays;
        }

        public Object getFourstyle() {
            return fourstyle;
        }

        public void setFourstyle(Object fourstyle) {
            this.fourstyle = fourstyle;
        }

        public Object getFoursId() {
            return foursId;
        }

        public void setFoursId(Object foursId) {
            this.foursId = foursId;
        }

        public Object getFoursShow() {
            return foursShow;
        }

        public void setFoursShow(Object foursShow) {
            this.foursShow = foursShow;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public Object getCreditNum() {
            return creditNum;
        }

        public void setCreditNum(Object creditNum) {
            this.creditNum = creditNum;
        }

        public String getCarAuto() {
            return carAuto;
        }

        public void setCarAuto(String carAuto) {
            this.carAuto = carAuto;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public Object getRequiretype() {
            return requiretype;
        }

        public void setRequiretype(Object requiretype) {
            this.requiretype = requiretype;
        }

        public Object getRequireid() {
            return requireid;
        }

        public void setRequireid(Object requireid) {
            this.requireid = requireid;
        }

        public Object getOfferprice() {
            return offerprice;
        }

        public void setOfferprice(Object offerprice) {
            this.offerprice = offerprice;
        }

        public Object getBidding() {
            return bidding;
        }

        public void setBidding(Object bidding) {
            this.bidding = bidding;
        }

        public String getHuanbao() {
            return huanbao;
        }

        public void setHuanbao(String huanbao) {
            this.huanbao = huanbao;
        }

        public Object getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(Object userAddress) {
            this.userAddress = userAddress;
        }

        public Object getModifyTimeStr() {
            return modifyTimeStr;
        }

        public void setModifyTimeStr(Object modifyTimeStr) {
            this.modifyTimeStr = modifyTimeStr;
        }

        public String getPfState() {
            return pfState;
        }

        public void setPfState(String pfState) {
            this.pfState = pfState;
        }

        public String getPfMsg() {
            return pfMsg;
        }

        public void setPfMsg(String pfMsg) {
            this.pfMsg = pfMsg;
        }

        public Object getStandard() {
            return standard;
        }

        public void setStandard(Object standard) {
            this.standard = standard;
        }

        public String getCarSource() {
            return carSource;
        }

        public void setCarSource(String carSource) {
            this.carSource = carSource;
        }

        public String getXjTime() {
            return xjTime;
        }

        public void setXjTime(String xjTime) {
            this.xjTime = xjTime;
        }

        public int getPaiMai() {
            return paiMai;
        }

        public void setPaiMai(int paiMai) {
            this.paiMai = paiMai;
        }

        public Object getReason() {
            return reason;
        }

        public void setReason(Object reason) {
            this.reason = reason;
        }

        /**
         * Stored separately from title. It is not derived by shortening title, so both must be set
         * if both are needed.
         */
        public String getShortTitle() {
            return shortTitle;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        /**
         * Returns the stored list directly. Mutations through the returned reference change this
         * record.
         */
        public List<String> getPicList() {
            return picList;
        }

        /**
         * Keeps the caller's reference without copying. A later change to the passed list is
         * visible here too.
         */
        public void setPicList(List<String> picList) {
            this.picList = picList;
        }

        /**
         * Same sharing behavior as getPicList: the caller receives the live list, not a snapshot.
         */
        public List<String> getBigPicList() {
            return bigPicList;
        }

        /**
         * Stores the given reference as is, with null accepted.
         */
        public void setBigPicList(List<String> bigPicList) {
            this.bigPicList = bigPicList;
        }
    }

    /**
     * A bean whose fields are named for paging, filtering, ordering and account details. Most of
     * its fields are typed Object, so they carry whatever value is set, with no type or range
     * enforcement. It is static and can be created on its own.
     */
    public static class CarVoBean {

        /**
         * currPage is an int while pageSize beside it is a String. Combining them arithmetically
         * requires parsing pageSize first: with currPage 3 and pageSize "20",
         * Integer.parseInt("20") must succeed before any multiplication, and a null or "abc"
         * pageSize throws NumberFormatException.
         */
        private int currPage;
        private String pageSize;
        /**
         * flag and carFlag are separate strings. Neither is checked against a fixed set of values.
         */
        private String flag;
        private String carFlag;
        private Object token;
        private Object loginName;
        private Object station;
        private Object apiUser;
        private Object appmobile;
        private Object longitude;
        private Object latitude;
        private Object orderedr;
        private Object firstlist;
        private Object modiFlag;
        private Object xujia;
        /**
         * Named carSrial_0 exactly. The matching accessors are getCarSrial_0 and setCarSrial_0, so
         * a rename must change all three together.
         */
        private Object carSrial_0;
        private Object brandStr;
        private Object typeStr;
        private Object otherBrand;
        private Object childId;
        private Object userId;
        /**
         * A primitive boolean with the "is" getter convention, defaulting to false. An unset value
         * cannot be told from an explicit false.
         */
        private boolean tobaixing;
        private Object isFirst;
        private Object strPhones;
        private Object actMobile;
        private Object proid;
        private Object carpifa;
        private Object iscard;
        private Object giftvalue;
        private Object vin;
        private Object isgeren;
        private Object oname;
        private Object from;
        private Object carids;
        private Object picVerify;
        private Object updatetime;
        private Object areacode;
        private Object mobile;
        private Object updateswitch;
        private Object timingType;
        /**
         * This count is separate from the outer carTotal and from the size of any list. Nothing
         * keeps them equal.
         */
        private int carnum;
        private Object pfstate;
        private Object msg;
        private Object wordKey;
        private Object cause;
        private Object carrecommend;
        private Object apptoken;
        private Object isFree;
        private Object all;
        private Object shorturl;
        private Object code;
        private Object state;
        private Object stocksort;
        private Object money;
        /**
         * The int category and serial fields from here down to carKind default to 0. Code that
         * reads 0 as "no filter" relies on that default rather than on any check in this class.
         */
        private int bigType;
        private int carType;
        private int carSerial;
        private int parSerial;
        private int sonSerial;
        private int carKind;
        private Object license;
        private Object priceRegion;
        private Object carSource;
        private Object carForuse;
        private Object seats;
        private Object oilWear;
        private Object transfer;
        private Object mortgage;
        private Object journey;
        private Object carAuto;
        private Object color;
        private Object memo;
        private Object zhiliao;
        private Object picUrl;
        private Object usedate;
        private Object saleStatus;
        private Object useYear;
        private Object useMonth;
        /**
         * parentId is a primitive int, so it reads as 0 when unset.
         */
        private int parentId;
        private Object orderCol;
        /**
         * orderType and order are ints stored apart from the orderby bean and orderCol. Setting
         * one does not update the others, so a caller must decide which ordering fields it honors.
         */
        private int orderType;
        private int order;
        /**
         * Typed Object despite its name. The getter returns whatever was set, which may not be a
         * java.util.List, so callers must check before casting.
         */
        private Object list;
        private Object ids;
        private Object beginTime;
        private Object endTime;
        /**
         * The price bounds are Strings with no check that begin is at most end. Comparing them as
         * strings is lexicographic, so "9".compareTo("10") is positive even though 9 is
         * numerically smaller; numeric comparison needs parsing first.
         */
        private String beginPrice;
        private String endPrice;
        /**
         * The trade-price bounds are Object, unlike beginPrice and endPrice. They may hold a
         * different value type than the plain price bounds.
         */
        private Object beginTradePrice;
        private Object endTradePrice;
        private Object sale;
        private Object hasPic;
        private Object recommend;
        private Object picUrls;
        private Object carCode;
        private Object title;
        private Object cookieJson;
        private Object time;
        private Object serial;
        private Object areaName;
        private Object phoneNo;
        private Object country;
        private Object bigTypeName;
        private Object standard;
        private Object contactUser;
        private Object carid;
        private Object loginname;
        private Object password;
        private Object carmanid;
        private Object datediff;
        private Object carKindStr;
        private Object priceStr;
        private Object yearStr;
        private Object remark;
        /**
         * stat is a primitive int defaulting to 0, while the nearby message field is an Object.
         */
        private int stat;
        private Object message;
        private Object keyword;
        private Object file;
        private Object picn;
        private Object giftid;
        /**
         * errMsg is a String kept apart from this bean's Object message and the outer class's
         * String message. Setting any one of the three leaves the other two unchanged.
         */
        private String errMsg;
        /**
         * An Object-typed id, unlike the int id in SimpleCarListBean. Comparing the two needs a
         * type check and conversion.
         */
        private Object id;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * Reads the valid field, which is declared below these accessors. That placement is legal
         * in Java and has no effect on behavior.
         */
        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        /**
         * Defaults to false, so an instance reports not valid until setValid(true) is called. No
         * other method here sets it.
         */
        private boolean valid;
        /**
         * Null until setOrderby is called. Code reading getOrderby().getSort() must check for null
         * first.
         */
        private OrderbyBean orderby;

        public OrderbyBean getOrderby() {
            return orderby;
        }

        public void setOrderby(OrderbyBean orderby) {
            this.orderby = orderby;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getCarFlag() {
            return carFlag;
        }

        public void setCarFlag(String carFlag) {
            this.carFlag = carFlag;
        }

        public Object getToken() {
            return token;
        }

        public void setToken(Object token) {
            this.token = token;
        }

        public Object getLoginName() {
            return loginName;
        }

        public void setLoginName(Object loginName) {
            this.loginName = loginName;
        }

        public Object getStation() {
            return station;
        }

        public void setStation(Object station) {
            this.station = station;
        }

        public Object getApiUser() {
            return apiUser;
        }

        public void setApiUser(Object apiUser) {
            this.apiUser = apiUser;
        }

        public Object getAppmobile() {
            return appmobile;
        }

        public void setAppmobile(Object appmobile) {
            this.appmobile = appmobile;
        }

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getOrderedr() {
            return orderedr;
        }

        public void setOrderedr(Object orderedr) {
            this.orderedr = orderedr;
        }

        public Object getFirstlist() {
            return firstlist;
        }

        public void setFirstlist(Object firstlist) {
            this.firstlist = firstlist;
        }

        public Object getModiFlag() {
            return modiFlag;
        }

        public void setModiFlag(Object modiFlag) {
            this.modiFlag = modiFlag;
        }

        public Object getXujia() {
            return xujia;
        }

        public void setXujia(Object xujia) {
            this.xujia = xujia;
        }

        public Object getCarSrial_0() {
            return carSrial_0;
        }

        public void setCarSrial_0(Object carSrial_0) {
            this.carSrial_0 = carSrial_0;
        }

        public Object getBrandStr() {
            return brandStr;
        }

        public void setBrandStr(Object brandStr) {
            this.brandStr = brandStr;
        }

        public Object getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(Object typeStr) {
            this.typeStr = typeStr;
        }

        public Object getOtherBrand() {
            return otherBrand;
        }

        public void setOtherBrand(Object otherBrand) {
            this.otherBrand = otherBrand;
        }

        public Object getChildId() {
            return childId;
        }

        public void setChildId(Object childId) {
            this.childId = childId;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public boolean isTobaixing() {
            return tobaixing;
        }

        public void setTobaixing(boolean tobaixing) {
            this.tobaixing = tobaixing;
        }

        public Object getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(Object isFirst) {
            this.isFirst = isFirst;
        }

        public Object getStrPhones() {
            return strPhones;
        }

        public void setStrPhones(Object strPhones) {
            this.strPhones = strPhones;
        }

        public Object getActMobile() {
            return actMobile;
        }

        public void setActMobile(Object actMobile) {
            this.actMobile = actMobile;
        }

        public Object getProid() {
            return proid;
        }

        public void setProid(Object proid) {
            this.proid = proid;
        }

        public Object getCarpifa() {
            return carpifa;
        }

        public void setCarpifa(Object carpifa) {
            this.carpifa = carpifa;
        }

        public Object getIscard() {
            return iscard;
        }

        public void setIscard(Object iscard) {
            this.iscard = iscard;
        }

        public Object getGiftvalue() {
            return giftvalue;
        }

        public void setGiftvalue(Object giftvalue) {
            this.giftvalue = giftvalue;
        }

        public Object getVin() {
            return vin;
        }

        public void setVin(Object vin) {
            this.vin = vin;
        }

        public Object getIsgeren() {
            return isgeren;
        }

        public void setIsgeren(Object isgeren) {
            this.isgeren = isgeren;
        }

        public Object getOname() {
            return oname;
        }

        public void setOname(Object oname) {
            this.oname = oname;
        }

        public Object getFrom() {
            return from;
        }

        public void setFrom(Object from) {
            this.from = from;
        }

        public Object getCarids() {
            return carids;
        }

        public void setCarids(Object carids) {
            this.carids = carids;
        }

        public Object getPicVerify() {
            return picVerify;
        }

        public void setPicVerify(Object picVerify) {
            this.picVerify = picVerify;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public Object getAreacode() {
            return areacode;
        }

        public void setAreacode(Object areacode) {
            this.areacode = areacode;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getUpdateswitch() {
            return updateswitch;
        }

        public void setUpdateswitch(Object updateswitch) {
            this.updateswitch = updateswitch;
        }

        public Object getTimingType() {
            return timingType;
        }

        public void setTimingType(Object timingType) {
            this.timingType = timingType;
        }

        /**
         * Returns the stored int unchanged; the value is not recounted from any list.
         */
        public int getCarnum() {
            return carnum;
        }

        public void setCarnum(int carnum) {
            this.carnum = carnum;
        }

        public Object getPfstate() {
            return pfstate;
        }

        public void setPfstate(Object pfstate) {
            this.pfstate = pfstate;
        }

        public Object getMsg() {
            return msg;
        }

        public void setMsg(Object msg) {
            this.msg = msg;
        }

        public Object getWordKey() {
            return wordKey;
        }

        public void setWordKey(Object wordKey) {
            this.wordKey = wordKey;
        }

        public Object getCause() {
            return cause;
        }

        public void setCause(Object cause) {
            this.cause = cause;
        }

        public Object getCarrecommend() {
            return carrecommend;
        }

        public void setCarrecommend(Object carrecommend) {
            this.carrecommend = carrecommend;
        }

        public Object getApptoken() {
            return apptoken;
        }

        public void setApptoken(Object apptoken) {
            this.apptoken = apptoken;
        }

        public Object getIsFree() {
            return isFree;
        }

        public void setIsFree(Object isFree) {
            this.isFree = isFree;
        }

        public Object getAll() {
            return all;
        }

        public void setAll(Object all) {
            this.all = all;
        }

        public Object getShorturl() {
            return shorturl;
        }

        public void setShorturl(Object shorturl) {
            this.shorturl = shorturl;
        }

        public Object getCode() {
            return code;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public Object getStocksort() {
            return stocksort;
        }

        public void setStocksort(Object stocksort) {
            this.stocksort = stocksort;
        }

        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public int getBigType() {
            return bigType;
        }

        public void setBigType(int bigType) {
            this.bigType = bigType;
        }

        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public int getCarSerial() {
            return carSerial;
        }

        public void setCarSerial(int carSerial) {
            this.carSerial = carSerial;
        }

        public int getParSerial() {
            return parSerial;
        }

        public void setParSerial(int parSerial) {
            this.parSerial = parSerial;
        }

        public int getSonSerial() {
            return sonSerial;
        }

        public void setSonSerial(int sonSerial) {
            this.sonSerial = sonSerial;
        }

        public int getCarKind() {
            return carKind;
        }

        public void setCarKind(int carKind) {
            this.carKind = carKind;
        }

        public Object getLicense() {
            return license;
        }

        public void setLicense(Object license) {
            this.license = license;
        }

        public Object getPriceRegion() {
            return priceRegion;
        }

        public void setPriceRegion(Object priceRegion) {
            this.priceRegion = priceRegion;
        }

        public Object getCarSource() {
            return carSource;
        }

        public void setCarSource(Object carSource) {
            this.carSource = carSource;
        }

        public Object getCarForuse() {
            return carForuse;
        }

        public void setCarForuse(Object carForuse) {
            this.carForuse = carForuse;
        }

        public Object getSeats() {
            return seats;
        }

        public void setSeats(Object seats) {
            this.seats = seats;
        }

        public Object getOilWear() {
            return oilWear;
        }

        public void setOilWear(Object oilWear) {
            this.oilWear = oilWear;
        }

        public Object getTransfer() {
            return transfer;
        }

        public void setTransfer(Object transfer) {
            this.transfer = transfer;
        }

        public Object getMortgage() {
            return mortgage;
        }

        public void setMortgage(Object mortgage) {
            this.mortgage = mortgage;
        }

        public Object getJourney() {
            return journey;
        }

        public void setJourney(Object journey) {
            this.journey = journey;
        }

        public Object getCarAuto() {
            return carAuto;
        }

        public void setCarAuto(Object carAuto) {
            this.carAuto = carAuto;
        }

        public Object getColor() {
            return color;
        }

        public void setColor(Object color) {
            this.color = color;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public Object getZhiliao() {
            return zhiliao;
        }

        public void setZhiliao(Object zhiliao) {
            this.zhiliao = zhiliao;
        }

        public Object getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(Object picUrl) {
            this.picUrl = picUrl;
        }

        public Object getUsedate() {
            return usedate;
        }

        public void setUsedate(Object usedate) {
            this.usedate = usedate;
        }

        public Object getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(Object saleStatus) {
            this.saleStatus = saleStatus;
        }

        public Object getUseYear() {
            return useYear;
        }

        public void setUseYear(Object useYear) {
            this.useYear = useYear;
        }

        public Object getUseMonth() {
            return useMonth;
        }

        public void setUseMonth(Object useMonth) {
            this.useMonth = useMonth;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public Object getOrderCol() {
            return orderCol;
        }

        public void setOrderCol(Object orderCol) {
            this.orderCol = orderCol;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public Object getIds() {
            return ids;
        }

        public void setIds(Object ids) {
            this.ids = ids;
        }

        public Object getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Object beginTime) {
            this.beginTime = beginTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        /**
         * Returns the raw text as set, possibly null or blank, with no trimming or numeric
         * normalization.
         */
        public String getBeginPrice() {
            return beginPrice;
        }

        public void setBeginPrice(String beginPrice) {
            this.beginPrice = beginPrice;
        }

        public String getEndPrice() {
            return endPrice;
        }

        public void setEndPrice(String endPrice) {
            this.endPrice = endPrice;
        }

        public Object getBeginTradePrice() {
            return beginTradePrice;
        }

        public void setBeginTradePrice(Object beginTradePrice) {
            this.beginTradePrice = beginTradePrice;
        }

        public Object getEndTradePrice() {
            return endTradePrice;
        }

        public void setEndTradePrice(Object endTradePrice) {
            this.endTradePrice = endTradePrice;
        }

        public Object getSale() {
            return sale;
        }

        public void setSale(Object sale) {
            this.sale = sale;
        }

        public Object getHasPic() {
            return hasPic;
        }

        public void setHasPic(Object hasPic) {
            this.hasPic = hasPic;
        }

        public Object getRecommend() {
            return recommend;
        }

        public void setRecommend(Object recommend) {
            this.recommend = recommend;
        }

        public Object getPicUrls() {
            return picUrls;
        }

        public void setPicUrls(Object picUrls) {
            this.picUrls = picUrls;
        }

        public Object getCarCode() {
            return carCode;
        }

        public void setCarCode(Object carCode) {
            this.carCode = carCode;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getCookieJson() {
            return cookieJson;
        }

        public void setCookieJson(Object cookieJson) {
            this.cookieJson = cookieJson;
        }

        public Object getTime() {
            return time;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        public Object getSerial() {
            return serial;
        }

        public void setSerial(Object serial) {
            this.serial = serial;
        }

        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
        }

        public Object getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(Object phoneNo) {
            this.phoneNo = phoneNo;
        }

        public Object getCountry() {
            return country;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public Object getBigTypeName() {
            return bigTypeName;
        }

        public void setBigTypeName(Object bigTypeName) {
            this.bigTypeName = bigTypeName;
        }

        public Object getStandard() {
            return standard;
        }

        public void setStandard(Object standard) {
            this.standard = standard;
        }

        public Object getContactUser() {
            return contactUser;
        }

        public void setContactUser(Object contactUser) {
            this.contactUser = contactUser;
        }

        public Object getCarid() {
            return carid;
        }

        public void setCarid(Object carid) {
            this.carid = carid;
        }

        public Object getLoginname() {
            return loginname;
        }

        public void setLoginname(Object loginname) {
            this.loginname = loginname;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getCarmanid() {
            return carmanid;
        }

        public void setCarmanid(Object carmanid) {
            this.carmanid = carmanid;
        }

        public Object getDatediff() {
            return datediff;
        }

        public void setDatediff(Object datediff) {
            this.datediff = datediff;
        }

        public Object getCarKindStr() {
            return carKindStr;
        }

        public void setCarKindStr(Object carKindStr) {
            this.carKindStr = carKindStr;
        }

        public Object getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(Object priceStr) {
            this.priceStr = priceStr;
        }

        public Object getYearStr() {
            return yearStr;
        }

        public void setYearStr(Object yearStr) {
            this.yearStr = yearStr;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public int getStat() {
            return stat;
        }

        public void setStat(int stat) {
            this.stat = stat;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public Object getFile() {
            return file;
        }

        public void setFile(Object file) {
            this.file = file;
        }

        public Object getPicn() {
            return picn;
        }

        public void setPicn(Object picn) {
            this.picn = picn;
        }

        public Object getGiftid() {
            return giftid;
        }

        public void setGiftid(Object giftid) {
            this.giftid = giftid;
        }

        /**
         * Returns the error text exactly as set. It is not filled in from message or msg.
         */
        public String getErrMsg() {
            return errMsg;
        }

        /**
         * Replaces the error text with no validation, and null clears it.
         */
        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        /**
         * A sort pair with two independent strings. It is static and nested in CarVoBean, so it is
         * created as CarVoBean.OrderbyBean without an enclosing instance.
         */
        public static class OrderbyBean {

            /**
             * A free-form sort key. Nothing checks it against the field names of any bean.
             */
            private String sort;
            /**
             * A free-form direction string. Any text is accepted, including null or values outside
             * whatever set a consumer expects.
             */
            private String dir;

            /**
             * Returns the sort key as set, or null if it was never set.
             */
            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getDir() {
                return dir;
            }

            /**
             * Stores the direction with no normalization of case or whitespace. A value with a
             * leading space or a different case is kept as given.
             */
            public void setDir(String dir) {
                this.dir = dir;
            }
        }
    }
}
