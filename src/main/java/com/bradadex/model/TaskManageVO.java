/*
 * Carries a result made of a status part (total, code, message, loginstate), one nested CarVoBean
 * and a list of ResultlistBean rows, all held in mutable fields. Every field in the outer and
 * nested classes is private and reached only through a getter that returns it as stored and a
 * setter that replaces it. No accessor checks, converts or derives anything. The accessors follow
 * JavaBean naming, with is-prefixed getters for the two boolean fields, so tools that fill beans
 * by property name can populate the whole tree. No field depends on another, so setters may be
 * called in any order.
 */
package com.bradadex.model;

import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists; a new instance starts with
 * zero ints and null references until its setters run.
 */
public class TaskManageVO {

    /**
     * Set on its own; nothing here ties it to resultlist, so a total of 50 with a 10-element list
     * can be stored, as can a non-zero total with a null list.
     */
    private int total;
    /**
     * Primitive int, distinct from CarVoBean's Object-typed code field; an unset value reads as 0,
     * the same as an explicit 0.
     */
    private int code;
    /**
     * A String here, while CarVoBean has its own Object-typed message; setting one never changes
     * the other.
     */
    private String message;
    /**
     * Null until setCarVo is called, so callers chaining getCarVo().getX() must handle that case.
     */
    private CarVoBean carVo;
    /**
     * Primitive int, so it reads 0 both when never set and when set to 0.
     */
    private int loginstate;
    /**
     * Holds whatever list reference setResultlist received; it is null until then and is not
     * copied, so edits to the caller's list show through getResultlist.
     */
    private List<ResultlistBean> resultlist;

    public int getTotal() {
        return total;
    }

    /**
     * Accepts any int, including negatives; no check against resultlist is made.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CarVoBean getCarVo() {
        return carVo;
    }

    /**
     * Stores the reference, so later changes made through that CarVoBean are seen via getCarVo.
     */
    public void setCarVo(CarVoBean carVo) {
        this.carVo = carVo;
    }

    public int getLoginstate() {
        return loginstate;
    }

    public void setLoginstate(int loginstate) {
        this.loginstate = loginstate;
    }

    /**
     * Returns the stored reference itself, so adding to or clearing the returned list changes this
     * object's contents.
     */
    public List<ResultlistBean> getResultlist() {
        return resultlist;
    }

    /**
     * Accepts null and an empty list alike; neither is replaced by a default.
     */
    public void setResultlist(List<ResultlistBean> resultlist) {
        this.resultlist = resultlist;
    }

    /**
     * Static nested class, so it can be created without a TaskManageVO; it bundles a wide set of
     * loosely typed fields, most declared as Object, with OrderbyBean as its only structured
     * child.
     */
    public static class CarVoBean {

        /**
         * Each Object field holds any value given to its setter and hands it back uncast, so
         * readers must check the runtime type before casting; each starts as null.
         */
        private Object orderedr;
        private Object firstlist;
        private Object modiFlag;
        private Object xujia;
        /**
         * carSrial_0 is a separate Object field from the int carSerial declared below; the two are
         * not kept in step.
         */
        private Object carSrial_0;
        private Object brandStr;
        private Object typeStr;
        private Object otherBrand;
        private Object childId;
        private Object userId;
        /**
         * One of the two boolean fields in this class; it starts false and is read through
         * isTobaixing rather than a get-prefixed accessor.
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
        /**
         * The one field here with a concrete nested type; null until setOrderby, and its sort and
         * dir are set on the OrderbyBean itself.
         */
        private OrderbyBean orderby;
        private Object carids;
        private Object picVerify;
        private Object updatetime;
        private Object mobile;
        private Object updateswitch;
        private Object pfstate;
        private Object msg;
        private Object wordKey;
        private Object cause;
        private Object carrecommend;
        /**
         * appmobile is a String while mobile and actMobile are separate Object fields; each has
         * its own accessor pair and none copies into another.
         */
        private String appmobile;
        private Object token;
        /**
         * apptoken is a String kept apart from the Object field token; writing one leaves the
         * other unchanged.
         */
        private String apptoken;
        /**
         * loginName here and loginname further down are two different fields that differ only in
         * case, with accessors getLoginName and getLoginname; setting one leaves the other as it
         * was, so the matching pair must be used.
         */
        private Object loginName;
        /**
         * currPage is a primitive int but pageSize below is a String, so arithmetic combining them
         * needs pageSize parsed first; an unset currPage reads as 0.
         */
        private int currPage;
        private String pageSize;
        /**
         * flag and carFlag are independent Strings, each null until set.
         */
        private String flag;
        private String carFlag;
        private Object isFree;
        private Object all;
        private Object shorturl;
        /**
         * Object-typed code, unrelated to the outer class's int code; getCode on this bean and on
         * TaskManageVO read different fields.
         */
        private Object code;
        private Object state;
        private Object stocksort;
        private Object money;
        /**
         * This run of ints, bigType through carKind, defaults to 0, so an unset value cannot be
         * told apart from an explicit 0.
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
        private int parentId;
        private Object orderCol;
        /**
         * orderType and order are ints kept next to orderCol (Object) and the orderby object;
         * nothing here reconciles them, so each is read and written on its own.
         */
        private int orderType;
        private int order;
        private Object list;
        private Object ids;
        private Object beginTime;
        private Object endTime;
        private Object beginPrice;
        private Object endPrice;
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
        /**
         * stat is an int while state above is an Object; they are separate fields.
         */
        private int stat;
        private Object standard;
        private Object contactUser;
        private Object carid;
        /**
         * Second login-name field, lower-case n; see loginName above.
         */
        private Object loginname;
        private Object password;
        private Object carmanid;
        private Object datediff;
        private Object carKindStr;
        private Object priceStr;
        private Object yearStr;
        private Object remark;
        /**
         * Object-typed message, separate from TaskManageVO's String message.
         */
        private Object message;
        private Object keyword;
        private Object file;
        private Object picn;
        private Object giftid;
        /**
         * errMsg and valid are set independently; nothing makes valid false when errMsg is set, or
         * the reverse.
         */
        private String errMsg;
        private boolean valid;
        private Object areacode;
        private Object station;
        /**
         * Object-typed id, while ResultlistBean uses an int id; the same name carries different
         * types in the two beans.
         */
        private Object id;
        private Object longitude;
        private Object latitude;

        public Object getId() {
            return id;
        }

        /**
         * Stores any value, including null, with no conversion to a number.
         */
        public void setId(Object id) {
            this.id = id;
        }

        public OrderbyBean getOrderby() {
            return orderby;
        }

        public void setOrderby(OrderbyBean orderby) {
            this.orderby = orderby;
        }

        public int getCurrPage() {
            return currPage;
        }

        /**
         * Accepts any int, including 0 or negatives; no lower bound is enforced.
         */
        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public String getPageSize() {
            return pageSize;
        }

        /**
         * Stores the String as given; an empty or non-numeric value is not rejected.
         */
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

        /**
         * These accessors come before the apiUser field declaration; Java resolves fields
         * regardless of order, so moving the field does not change behaviour.
         */
        public Object getApiUser() {
            return apiUser;
        }

        public void setApiUser(Object apiUser) {
            this.apiUser = apiUser;
        }

        /**
         * apiUser starts as null like the other Object fields.
         */
        private Object apiUser;

        public String getAppmobile() {
            return appmobile;
        }

        public void setAppmobile(String appmobile) {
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

        /**
         * Uses the is prefix, which JavaBean rules allow for a primitive boolean property; the
         * property name stays tobaixing.
         */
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

        /**
         * carnum is declared here rather than with the other fields and, as an int, defaults to 0;
         * ResultlistBean's carNum with a capital N is an unrelated field.
         */
        private int carnum;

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

        public String getApptoken() {
            return apptoken;
        }

        public void setApptoken(String apptoken) {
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

        /**
         * Returns this bean's Object code, not the outer int code.
         */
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

        /**
         * Int carSerial, separate from the Object field carSrial_0.
         */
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

        public Object getBeginPrice() {
            return beginPrice;
        }

        public void setBeginPrice(Object beginPrice) {
            this.beginPrice = beginPrice;
        }

        public Object getEndPrice() {
            return endPrice;
        }

        public void setEndPrice(Object endPrice) {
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

        /**
         * Lower-case accessor pair for loginname; getLoginName at the top of this class reads a
         * different field.
         */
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

        /**
         * Any int is stored; there is no fixed range of allowed values in this class.
         */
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

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        /**
         * Second is-prefixed boolean getter; valid is false on a new instance.
         */
        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        /**
         * Static class nested in CarVoBean, holding two Strings that start null; instances are
         * built separately and attached with setOrderby.
         */
        public static class OrderbyBean {

            private String sort;
            private String dir;

            public String getSort() {
                return sort;
            }

            /**
             * sort and dir are free-form Strings; no set of allowed values is enforced here.
             */
            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getDir() {
                return dir;
            }

            public void setDir(String dir) {
                this.dir = dir;
            }
        }
    }

    /**
     * Static nested row type for the outer resultlist; unlike CarVoBean, its fields have concrete
     * int, long and String types.
     */
    public static class ResultlistBean {
        /**
         * The stationname accessors come before the field declaration; that order has no effect.
         */
        public String getStationname() {
            return stationname;
        }

        public void setStationname(String stationname) {
            this.stationname = stationname;
        }

        private String stationname;
        /**
         * Primitive int id, so a row whose id was never set reads 0.
         */
        private int id;
        private String loginName;
        /**
         * isFree is an int here but an Object in CarVoBean; the two beans share no values.
         */
        private int isFree;
        /**
         * updateSwitch, with a capital S and typed int, differs from CarVoBean's Object field
         * updateswitch.
         */
        private int updateSwitch;
        /**
         * startTime, endTime and updatetime are plain Strings; no parsing or ordering check is
         * applied, so an endTime earlier than startTime is stored as given.
         */
        private String startTime;
        /**
         * Int carid here, versus the Object carid in CarVoBean.
         */
        private int carid;
        /**
         * stationid is a String although id and carid here are ints, so comparing it with them
         * needs an explicit conversion.
         */
        private String stationid;
        private String endTime;
        private int carNum;
        private String title;
        /**
         * runTime is the only long field in the document; it is stored and returned unchanged,
         * with no unit applied here.
         */
        private long runTime;
        private String updatetime;
        /**
         * flag is an int here but a String in CarVoBean.
         */
        private int flag;
        private String pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public int getUpdateSwitch() {
            return updateSwitch;
        }

        public void setUpdateSwitch(int updateSwitch) {
            this.updateSwitch = updateSwitch;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getCarid() {
            return carid;
        }

        public void setCarid(int carid) {
            this.carid = carid;
        }

        public String getStationid() {
            return stationid;
        }

        public void setStationid(String stationid) {
            this.stationid = stationid;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getCarNum() {
            return carNum;
        }

        /**
         * Any int, including 0 or negatives, is stored as given.
         */
        public void setCarNum(int carNum) {
            this.carNum = carNum;
        }

        public long getRunTime() {
            return runTime;
        }

        public void setRunTime(long runTime) {
            this.runTime = runTime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        /**
         * Like every setter in this document, stores the argument as given, including null.
         */
        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
