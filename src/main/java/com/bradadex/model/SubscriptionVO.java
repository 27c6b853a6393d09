/*
 * Holds a three-level tree of mutable JavaBeans: the outer object keeps status strings, several
 * counts stored as strings, one SearchAppVoBean and a list of SearchListBean rows, and
 * SearchAppVoBean in turn holds one OrderbyBean. No method computes, checks or converts anything.
 * Each getter returns its field as stored, and each setter overwrites it, so the shape and type of
 * the data are whatever the caller puts in. Nothing is synchronized, so an instance shared across
 * threads needs outside coordination.
 */
package com.bradadex.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so an instance is filled by creating it and
 * then calling setters. Every reference field reads null until its setter has run.
 */
public class SubscriptionVO  {

    /**
     * A single nested object rather than a list. Reading it before setSearchAppVo has been called
     * yields null, so callers should check before dereferencing.
     */
    private SearchAppVoBean searchAppVo;
    private String code;
    private String loginstate;
    /**
     * The three counts and the code are strings, not numbers. Callers must parse them, e.g.
     * Integer.parseInt("12") gives 12, while null or a non-numeric value throws
     * NumberFormatException.
     */
    private String novipcount;
    private String allcount;
    private String message;
    private String vipcount;
    /**
     * Null until set, not an empty list, so loops over getSearchList need a null check first.
     */
    private List<SearchListBean> searchList;

    public SearchAppVoBean getSearchAppVo() {
        return searchAppVo;
    }

    public void setSearchAppVo(SearchAppVoBean searchAppVo) {
        this.searchAppVo = searchAppVo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLoginstate() {
        return loginstate;
    }

    public void setLoginstate(String loginstate) {
        this.loginstate = loginstate;
    }

    public String getNovipcount() {
        return novipcount;
    }

    public void setNovipcount(String novipcount) {
        this.novipcount = novipcount;
    }

    public String getAllcount() {
        return allcount;
    }

    public void setAllcount(String allcount) {
        this.allcount = allcount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVipcount() {
        return vipcount;
    }

    public void setVipcount(String vipcount) {
        this.vipcount = vipcount;
    }

    /**
     * Returns the very list object that was stored, so changes a caller makes to it alter this
     * object's contents too.
     */
    public List<SearchListBean> getSearchList() {
        return searchList;
    }

    /**
     * Keeps the reference it is given without copying, so later changes to the caller's list show
     * through getSearchList. Passing null is accepted and clears the field.
     */
    public void setSearchList(List<SearchListBean> searchList) {
        this.searchList = searchList;
    }

    /**
     * Declared static, so it can be created without an outer SubscriptionVO. It is reachable from
     * the outer object only through setSearchAppVo and getSearchAppVo.
     */
    public static class SearchAppVoBean {

        /**
         * Many fields here are typed Object, so any value type can be stored. A reader must test
         * with instanceof or cast, and a wrong cast fails only at run time with
         * ClassCastException.
         */
        private Object id;
        private OrderbyBean orderby;
        /**
         * Paging values are held as strings, so any arithmetic on them needs parsing first, with
         * the same NumberFormatException risk as the outer counts.
         */
        private String currPage;
        private String pageSize;
        private String flag;
        private String carFlag;
        private String token;
        private String loginName;
        private Object station;
        private Object brand;
        private Object cartype;
        private Object usedate;
        private Object standard;
        private Object price;
        private Object area;
        private Object color;
        private Object mileage;
        private Object username;
        private Object phone;
        private Object is4s;
        private Object storeDays;
        private Object remark;
        private Object areaname;
        private String appmobile;
        private String apptoken;
        private Object gear;
        private Object pifa;
        private Object brandids;
        private Object sendswitch;
        /**
         * Nothing links errMsg to valid: setting a message does not clear valid, and setting valid
         * does not touch errMsg. A caller must keep the two consistent itself.
         */
        private String errMsg;
        /**
         * A primitive boolean, so it defaults to false and can never be null. "Never set" and
         * "explicitly false" look the same.
         */
        private boolean valid;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public OrderbyBean getOrderby() {
            return orderby;
        }

        public void setOrderby(OrderbyBean orderby) {
            this.orderby = orderby;
        }

        public String getCurrPage() {
            return currPage;
        }

        public void setCurrPage(String currPage) {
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

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public Object getStation() {
            return station;
        }

        public void setStation(Object station) {
            this.station = station;
        }

        public Object getBrand() {
            return brand;
        }

        public void setBrand(Object brand) {
            this.brand = brand;
        }

        public Object getCartype() {
            return cartype;
        }

        public void setCartype(Object cartype) {
            this.cartype = cartype;
        }

        public Object getUsedate() {
            return usedate;
        }

        public void setUsedate(Object usedate) {
            this.usedate = usedate;
        }

        public Object getStandard() {
            return standard;
        }

        public void setStandard(Object standard) {
            this.standard = standard;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getArea() {
            return area;
        }

        public void setArea(Object area) {
            this.area = area;
        }

        public Object getColor() {
            return color;
        }

        public void setColor(Object color) {
            this.color = color;
        }

        public Object getMileage() {
            return mileage;
        }

        public void setMileage(Object mileage) {
            this.mileage = mileage;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getIs4s() {
            return is4s;
        }

        public void setIs4s(Object is4s) {
            this.is4s = is4s;
        }

        public Object getStoreDays() {
            return storeDays;
        }

        public void setStoreDays(Object storeDays) {
            this.storeDays = storeDays;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getAreaname() {
            return areaname;
        }

        public void setAreaname(Object areaname) {
            this.areaname = areaname;
        }

        public String getAppmobile() {
            return appmobile;
        }

        public void setAppmobile(String appmobile) {
            this.appmobile = appmobile;
        }

        public String getApptoken() {
            return apptoken;
        }

        public void setApptoken(String apptoken) {
            this.apptoken = apptoken;
        }

        public Object getGear() {
            return gear;
        }

        public void setGear(Object gear) {
            this.gear = gear;
        }

        public Object getPifa() {
            return pifa;
        }

        public void setPifa(Object pifa) {
            this.pifa = pifa;
        }

        public Object getBrandids() {
            return brandids;
        }

        public void setBrandids(Object brandids) {
            this.brandids = brandids;
        }

        public Object getSendswitch() {
            return sendswitch;
        }

        public void setSendswitch(Object sendswitch) {
            this.sendswitch = sendswitch;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        /**
         * Follows the JavaBeans rule for boolean properties: the "is" prefix makes this the reader
         * of a property named valid, paired with setValid.
         */
        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        /**
         * Static nested inside SearchAppVoBean and reached through its orderby field. Both sort
         * and dir accept any string, including null, since the setters do no checking.
         */
        public static class OrderbyBean {

            private String sort;
            private String dir;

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
     * Also static, so rows can be built independently of any outer object. Unlike SearchAppVoBean,
     * most of its fields are String rather than Object.
     */
    public static class SearchListBean {

        /**
         * The row's id is a String here, while SearchAppVoBean keeps its id as Object. Copying
         * between the two therefore needs a conversion or cast.
         */
        private String id;
        private String loginname;
        private String username;
        private String phone;
        private String brand;
        private String area;
        private String areaname;
        private String cartype;
        private String usedate;
        private String standard;
        private String price;
        private String color;
        /**
         * Left as Object while the neighbouring fields are String, so reading it needs an
         * instanceof check before use.
         */
        private Object mileage;
        /**
         * Both times are primitive longs, so an unset value reads as 0 rather than null. The code
         * does not fix a unit or epoch for them.
         */
        private long createtime;
        private long modifytime;
        private String flag;
        private String is4s;
        private String storeDays;
        private String remark;
        private String pifa;
        private String gear;
        /**
         * Kept as Object, matching the same-named field in SearchAppVoBean, so values can be
         * copied across without conversion.
         */
        private Object brandids;
        private String sendswitch;
        private String nodeid;
        /**
         * A count stored as a string. It must be parsed before any comparison or arithmetic, and
         * it reads null until set.
         */
        private String updataCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getCartype() {
            return cartype;
        }

        public void setCartype(String cartype) {
            this.cartype = cartype;
        }

        public String getUsedate() {
            return usedate;
        }

        public void setUsedate(String usedate) {
            this.usedate = usedate;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public Object getMileage() {
            return mileage;
        }

        public void setMileage(Object mileage) {
            this.mileage = mileage;
        }

        /**
         * Returns 0 when setCreatetime was never called, because a primitive field cannot hold
         * null.
         */
        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        /**
         * Like createtime, this reads 0 when unset, so comparing the two times is only meaningful
         * after both setters have run.
         */
        public long getModifytime() {
            return modifytime;
        }

        public void setModifytime(long modifytime) {
            this.modifytime = modifytime;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getIs4s() {
            return is4s;
        }

        public void setIs4s(String is4s) {
            this.is4s = is4s;
        }

        public String getStoreDays() {
            return storeDays;
        }

        public void setStoreDays(String storeDays) {
            this.storeDays = storeDays;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPifa() {
            return pifa;
        }

        public void setPifa(String pifa) {
            this.pifa = pifa;
        }

        public String getGear() {
            return gear;
        }

        public void setGear(String gear) {
            this.gear = gear;
        }

        public Object getBrandids() {
            return brandids;
        }

        public void setBrandids(Object brandids) {
            this.brandids = brandids;
        }

        public String getSendswitch() {
            return sendswitch;
        }

        public void setSendswitch(String sendswitch) {
            this.sendswitch = sendswitch;
        }

        public String getNodeid() {
            return nodeid;
        }

        public void setNodeid(String nodeid) {
            this.nodeid = nodeid;
        }

        public String getUpdataCount() {
            return updataCount;
        }

        /**
         * Stores the string as given, with no check that it holds a number. The setters of this
         * class never reject or normalize input.
         */
        public void setUpdataCount(String updataCount) {
            this.updataCount = updataCount;
        }
    }
}
