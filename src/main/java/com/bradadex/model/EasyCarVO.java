/*
 * Carries car data as plain mutable beans with no logic beyond field access. An outer object pairs
 * one CarVoBean and an int code with a list of RemandCarsVO.CarsBean entries. Two static nested
 * types, CarVoBean and EasyCarBean, expose their fields through get/set pairs, and CarVoBean holds
 * one OrderbyBean with a sort string and a dir string. No method validates, copies or derives
 * anything, so whatever a setter receives is what the matching getter later returns. No call order
 * is required, and a new instance starts with references null, numbers 0 and booleans false.
 * Nothing is synchronized, so an instance shared across threads needs outside coordination.
 */
package com.bradadex.model;

import java.util.List;

/**
 * Uses the implicit public no-argument constructor, so new EasyCarVO() leaves carVo and easyCar
 * null and code 0. The three fields are independent: setting one never fills or checks another.
 */
public class EasyCarVO {

    /**
     * Holds one CarVoBean by reference. Two EasyCarVO objects given the same bean through setCarVo
     * share it, so a change made through either one's getCarVo shows in both.
     */
    private CarVoBean carVo;
    /**
     * Primitive int, so an object whose code was never set reads 0, the same as one explicitly set
     * to 0. No accessor can tell the two apart.
     */
    private int code;
    /**
     * Typed with the CarsBean nested in RemandCarsVO, which is a separate type from EasyCarBean
     * further down. A List of EasyCarBean therefore does not fit here, and the compiler rejects
     * such a setEasyCar call.
     */
    private List<RemandCarsVO.CarsBean> easyCar;

    /**
     * Returns null if setCarVo was never called or was passed null. In that case a chained call
     * such as getCarVo().getMobile() throws NullPointerException.
     */
    public CarVoBean getCarVo() {
        return carVo;
    }

    /**
     * Takes null without complaint and simply replaces the earlier reference. The bean it replaces
     * is left unchanged for anyone else still holding it.
     */
    public void setCarVo(CarVoBean carVo) {
        this.carVo = carVo;
    }
    /**
     * Returns the primitive directly, so the result is never null and needs no unboxing.
     */
    public int getCode() {
        return code;
    }

    /**
     * Keeps any int as it is, negatives included; no range is checked.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, not a copy, so add, remove or clear on the result change
     * what this object holds. The result is null until setEasyCar is called with a list.
     */
    public List<RemandCarsVO.CarsBean> getEasyCar() {
        return easyCar;
    }


    /**
     * Keeps the caller's list instance, so later edits the caller makes to that list show through
     * getEasyCar. If an unmodifiable list is passed, mutating it through the getter throws
     * UnsupportedOperationException.
     */
    public void setEasyCar(List<RemandCarsVO.CarsBean> easyCar) {
        this.easyCar = easyCar;
    }

    /**
     * Static nested, so it can be created with new EasyCarVO.CarVoBean() without an outer
     * instance. Its 112 fields mix Object, int, String, boolean and one OrderbyBean. The declared
     * type decides what a caller gets back: getMobile returns String, for example, while
     * getPhoneNo returns Object.
     */
    public static class CarVoBean {

        /**
         * Object-typed fields such as this one accept any value, whether a String, a number or a
         * map. A reader must test with instanceof or cast, and a wrong cast fails with
         * ClassCastException at the reader, not at the setter.
         */
        private Object actMobile;
        private Object apiUser;
        private Object appmobile;
        private Object areaName;
        private Object areacode;
        private Object beginPrice;
        private Object beginTime;
        private Object beginTradePrice;
        /**
         * The int fields are bigType, carKind, carSerial, carType, carnum, currPage, order,
         * orderType, parSerial, parentId, sonSerial, stat and updateswitch. They default to 0 and
         * can never hold null, unlike the Object fields beside them.
         */
        private int bigType;
        private Object bigTypeName;
        private Object brandStr;
        private Object carAuto;
        private Object carCode;
        /**
         * One of five String fields in this bean, with errMsg, flag, mobile and pageSize. All of
         * them read null until set.
         */
        private String carFlag;
        private Object carForuse;
        private int carKind;
        private Object carKindStr;
        private int carSerial;
        private Object carSource;
        /**
         * The underscore is part of the name, so the accessors are getCarSrial_0 and setCarSrial_0
         * and the JavaBean property is carSrial_0. Renaming the field without its accessors, or
         * the reverse, breaks that match for any name-based mapping.
         */
        private Object carSrial_0;
        private int carType;
        private Object carid;
        private Object carids;
        private Object carmanid;
        private int carnum;
        private Object carpifa;
        private Object childId;
        private Object color;
        private Object contactUser;
        private Object cookieJson;
        private Object country;
        /**
         * The page number is stored as an int while pageSize is a String, so any arithmetic
         * combining the two must convert pageSize first.
         */
        private int currPage;
        private Object datediff;
        private Object endPrice;
        private Object endTime;
        private Object endTradePrice;
        private String errMsg;
        private Object file;
        private Object firstlist;
        private String flag;
        private Object from;
        private Object giftid;
        private Object giftvalue;
        private Object hasPic;
        /**
         * Typed Object, unlike the int id in EasyCarBean. An id read from here needs a cast and
         * unboxing before it can go into an int, and unboxing a null id throws
         * NullPointerException.
         */
        private Object id;
        private Object ids;
        private Object isFirst;
        private Object iscard;
        private Object isgeren;
        private Object journey;
        private Object keyword;
        private Object latitude;
        private Object license;
        private Object list;
        /**
         * Differs from loginname below only by the case of one letter. Each has its own field and
         * accessor pair, so setLoginName leaves getLoginname unchanged, and the reverse also
         * holds.
         */
        private Object loginName;
        private Object loginname;
        private Object longitude;
        private Object memo;
        private Object message;
        private String mobile;
        private Object modiFlag;
        private Object money;
        private Object mortgage;
        private Object oilWear;
        private Object oname;
        /**
         * order, orderCol, orderType, orderby and orderedr are five separate fields with no link
         * between them. Setting one does not update or clear any other.
         */
        private int order;
        private Object orderCol;
        private int orderType;
        /**
         * The only field typed with a nested class of this bean. It is null until setOrderby is
         * called, so reading its sort or dir needs a null check first.
         */
        private OrderbyBean orderby;
        private Object orderedr;
        private Object otherBrand;
        /**
         * Kept as text, so numeric use needs Integer.parseInt. "20" parses to 20, but null or text
         * such as "ten" makes parseInt throw NumberFormatException.
         */
        private String pageSize;
        private int parSerial;
        private int parentId;
        /**
         * Kept as a plain Object, with no encoding or clearing in this class. Whatever setPassword
         * receives stays here until it is replaced.
         */
        private Object password;
        private Object phoneNo;
        private Object picUrl;
        private Object picUrls;
        private Object picVerify;
        private Object picn;
        private Object priceRegion;
        private Object priceStr;
        private Object proid;
        private Object recommend;
        private Object remark;
        private Object sale;
        private Object saleStatus;
        private Object seats;
        private Object serial;
        private Object shorturl;
        private int sonSerial;
        private Object standard;
        private int stat;
        private Object station;
        private Object strPhones;
        private Object time;
        private Object title;
        /**
         * Primitive boolean, so its getter is named isTobaixing under the JavaBean rule for
         * boolean properties. It reads false until set.
         */
        private boolean tobaixing;
        private Object token;
        private Object transfer;
        private Object typeStr;
        private int updateswitch;
        private Object updatetime;
        private Object useMonth;
        private Object useYear;
        private Object usedate;
        private Object userId;
        /**
         * Like tobaixing, this is read through isValid rather than getValid, and it is false on a
         * new instance.
         */
        private boolean valid;
        private Object vin;
        private Object xujia;
        private Object yearStr;
        private Object zhiliao;

        /**
         * Returns the stored object of whatever runtime type it has, or null before setId is
         * called.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * Returns the same OrderbyBean instance that was set. Calling setSort on the result
         * therefore changes this bean's ordering data directly.
         */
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
         * Stores any int, including 0 or negatives; no lower bound is applied.
         */
        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public String getPageSize() {
            return pageSize;
        }

        /**
         * Accepts any String, including null and non-numeric text, without checking it. Parsing
         * problems only appear later, in whoever converts the value.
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

        /**
         * Reads the capital-N member of the loginName/loginname pair.
         */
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

        /**
         * Reads the primitive field directly, so it cannot return null.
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

        /**
         * One of the few String-typed getters in this bean, so callers get a String without
         * casting. It still returns null before setMobile is called.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getUpdateswitch() {
            return updateswitch;
        }

        public void setUpdateswitch(int updateswitch) {
            this.updateswitch = updateswitch;
        }

        public int getCarnum() {
            return carnum;
        }

        public void setCarnum(int carnum) {
            this.carnum = carnum;
        }

        public Object getShorturl() {
            return shorturl;
        }

        public void setShorturl(Object shorturl) {
            this.shorturl = shorturl;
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

        /**
         * Keeps any int. Since 0 is also the value of a new bean, a 0 here does not show whether
         * setParentId was ever called.
         */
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
         * Accessor pair for the lower-case loginname field, separate from getLoginName and
         * setLoginName.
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

        public Object getYearStr() {
            return yearStr;
        }

        public void setYearStr(Object yearStr) {
            this.yearStr = yearStr;
        }

        public Object getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(Object priceStr) {
            this.priceStr = priceStr;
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
         * Returns null on a new bean, because only setErrMsg assigns errMsg.
         */
        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        /**
         * Static nested inside CarVoBean, so it is created with new
         * EasyCarVO.CarVoBean.OrderbyBean(). It carries just two strings, and nothing checks their
         * values against any set of allowed words.
         */
        public static class OrderbyBean {

            /**
             * dir and sort are independent: setting sort leaves dir null unless setDir is also
             * called.
             */
            private String dir;
            private String sort;

            public String getSort() {
                return sort;
            }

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
     * Static nested class that reuses several names from CarVoBean, such as id, money, usedate and
     * journey, often with different types. Values move between the two beans only through explicit
     * get and set calls, with a conversion wherever the types differ.
     */
    public static class EasyCarBean {

        private Object areaCode;
        private String areaName;
        private Object bidding;
        /**
         * Wildcard List<?>: elements read through the getter come out as Object, and the setter
         * accepts a list of any element type. Nothing but null can be added through the returned
         * reference.
         */
        private List<?> bigPicList;
        /**
         * The int fields here are bigType, carKind, carSerial, carType, clickCount, creditNum, id,
         * inStoreDays, paiMai and userid. Each reads 0 until set.
         */
        private int bigType;
        private Object brandStr;
        private Object carAuto;
        private int carKind;
        private Object carKindName;
        private Object carLoginname;
        private int carSerial;
        private Object carSource;
        private int carType;
        private int clickCount;
        private Object color;
        /**
         * The String fields are areaName, company, firstSmallPic, journey, location, money,
         * shortAreaName, title, usedate and userName. Each holds text as given and reads null
         * until set.
         */
        private String company;
        private Object createTime;
        private int creditNum;
        private String firstSmallPic;
        private Object foursId;
        private Object foursShow;
        private Object fourstyle;
        private Object hasPic;
        private Object huanbao;
        /**
         * An int here, while CarVoBean.id is Object, so copying between them needs a cast and
         * unboxing one way and boxing the other. A null Object id cannot become an int.
         */
        private int id;
        private int inStoreDays;
        private String journey;
        private Object license;
        private String location;
        private Object memo;
        /**
         * The only long in the file, so it can hold values above the int limit of 2,147,483,647.
         * Assigning it to an int narrows it and can change the number.
         */
        private long modifiedTime;
        /**
         * String here but Object in CarVoBean, so numeric use needs parsing. For example, new
         * BigDecimal on this text throws NumberFormatException for non-numeric content.
         */
        private String money;
        private Object offerprice;
        private Object orderedr;
        private int paiMai;
        private Object phone;
        private Object picList;
        private Object recommend;
        private Object requireid;
        private Object requiretype;
        private Object saleStatus;
        private String shortAreaName;
        private Object shortTitle;
        private Object standard;
        private String title;
        private Object tradePrice;
        private String usedate;
        private String userName;
        private Object userPhoto;
        private int userid;
        private Object xjTime;

        /**
         * Returns 0 for a bean whose id was never set, which looks the same as a stored id of 0.
         */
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

        public Object getCarLoginname() {
            return carLoginname;
        }

        public void setCarLoginname(Object carLoginname) {
            this.carLoginname = carLoginname;
        }

        /**
         * Returns the text exactly as stored, with no trimming or number formatting.
         */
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

        public Object getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(Object saleStatus) {
            this.saleStatus = saleStatus;
        }

        public Object getBrandStr() {
            return brandStr;
        }

        public void setBrandStr(Object brandStr) {
            this.brandStr = brandStr;
        }

        public int getCarKind() {
            return carKind;
        }

        public void setCarKind(int carKind) {
            this.carKind = carKind;
        }

        public Object getCarKindName() {
            return carKindName;
        }

        public void setCarKindName(Object carKindName) {
            this.carKindName = carKindName;
        }

        /**
         * Returns the String as set, or null. No date parsing or format check happens in this
         * class.
         */
        public String getUsedate() {
            return usedate;
        }

        public void setUsedate(String usedate) {
            this.usedate = usedate;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the full 64-bit value. A caller storing it in an int loses the high bits:
         * 4,294,967,297 narrows to 1.
         */
        public long getModifiedTime() {
            return modifiedTime;
        }

        /**
         * Accepts any long, negative values included; nothing bounds it.
         */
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

        public Object getHasPic() {
            return hasPic;
        }

        public void setHasPic(Object hasPic) {
            this.hasPic = hasPic;
        }

        public Object getOrderedr() {
            return orderedr;
        }

        public void setOrderedr(Object orderedr) {
            this.orderedr = orderedr;
        }

        public Object getRecommend() {
            return recommend;
        }

        public void setRecommend(Object recommend) {
            this.recommend = recommend;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(Object areaCode) {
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getTradePrice() {
            return tradePrice;
        }

        public void setTradePrice(Object tradePrice) {
            this.tradePrice = tradePrice;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getJourney() {
            return journey;
        }

        public void setJourney(String journey) {
            this.journey = journey;
        }

        /**
         * Returns the stored int as is; no count is computed from dates here.
         */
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

        public Object getLicense() {
            return license;
        }

        public void setLicense(Object license) {
            this.license = license;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getCreditNum() {
            return creditNum;
        }

        public void setCreditNum(int creditNum) {
            this.creditNum = creditNum;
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

        public Object getHuanbao() {
            return huanbao;
        }

        public void setHuanbao(Object huanbao) {
            this.huanbao = huanbao;
        }

        public Object getStandard() {
            return standard;
        }

        public void setStandard(Object standard) {
            this.standard = standard;
        }

        public Object getCarSource() {
            return carSource;
        }

        public void setCarSource(Object carSource) {
            this.carSource = carSource;
        }

        public Object getXjTime() {
            return xjTime;
        }

        public void setXjTime(Object xjTime) {
            this.xjTime = xjTime;
        }

        /**
         * Typed Object while bigPicList is List<?>, so this getter says nothing at compile time
         * about list content. A cast is needed before iterating.
         */
        public Object getPicList() {
            return picList;
        }

        public void setPicList(Object picList) {
            this.picList = picList;
        }

        public int getPaiMai() {
            return paiMai;
        }

        public void setPaiMai(int paiMai) {
            this.paiMai = paiMai;
        }

        public Object getShortTitle() {
            return shortTitle;
        }

        public void setShortTitle(Object shortTitle) {
            this.shortTitle = shortTitle;
        }

        /**
         * Returns the stored list itself; its elements come out as Object and must be cast by the
         * caller.
         */
        public List<?> getBigPicList() {
            return bigPicList;
        }

        /**
         * Accepts a List<String> or a List<Integer> equally, since the wildcard fixes no element
         * type. The list is kept by reference, not copied.
         */
        public void setBigPicList(List<?> bigPicList) {
            this.bigPicList = bigPicList;
        }
    }
}
