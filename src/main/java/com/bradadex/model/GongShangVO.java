/*
 * Holds one composite record made of three nested parts, plus a numeric code and a text message,
 * and exposes each through a plain getter and setter pair. The top-level object keeps references
 * to one AppuserBean, one AppIMVoBean and one BusinessBean. The AppIMVoBean in turn keeps one
 * OrderbyBean. None of these parts is created here, so each stays null until a caller sets it.
 * Values pass through unchanged in both directions, except in BusinessBean.getRegistration, which
 * replaces a null or empty registration with "--". No method requires another to be called first,
 * and no setter validates or converts its input.
 */
package com.bradadex.model;

import android.text.TextUtils;

/**
 * Has only the implicit no-argument constructor, so every field starts at its Java default: null
 * for the three parts and message, and 0 for code. Equality and hashing come from Object, so two
 * instances with identical contents are still unequal under equals.
 */
public class GongShangVO {

    /**
     * Held by reference. The object returned by getAppuser is this same instance, so changes made
     * through it show up here without a second call to setAppuser.
     */
    private AppuserBean appuser;
    /**
     * Null until setAppIMVo is called. A chained read such as getAppIMVo().getOrderby().getSort()
     * throws NullPointerException if either of the first two links was never set.
     */
    private AppIMVoBean appIMVo;
    /**
     * A primitive int, so an instance that never had setCode called reports 0, which cannot be
     * told apart from an explicit 0.
     */
    private int code;
    /**
     * This is the only nested part whose getters change any value on the way out; see
     * getRegistration inside BusinessBean.
     */
    private BusinessBean business;
    /**
     * Kept separately from code, and nothing here keeps the two consistent. A caller may set
     * either one without the other.
     */
    private String message;

    /**
     * Returns the stored reference itself, not a copy, and returns null when nothing was set.
     */
    public AppuserBean getAppuser() {
        return appuser;
    }

    /**
     * Replaces the whole part, and passing null clears it. The previously held object is not
     * modified, so any other holder of that reference keeps seeing its old contents.
     */
    public void setAppuser(AppuserBean appuser) {
        this.appuser = appuser;
    }

    public AppIMVoBean getAppIMVo() {
        return appIMVo;
    }

    public void setAppIMVo(AppIMVoBean appIMVo) {
        this.appIMVo = appIMVo;
    }

    public int getCode() {
        return code;
    }

    /**
     * Accepts any int, including negatives and 0; no range or allowed set of values is checked.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public BusinessBean getBusiness() {
        return business;
    }

    public void setBusiness(BusinessBean business) {
        this.business = business;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Accepts null and the empty string alike; neither is replaced by a default on read, unlike
     * the registration value in BusinessBean.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A static nested class, so it can be created with new GongShangVO.AppuserBean() without an
     * enclosing GongShangVO. It mixes int, long, double and String fields with many fields
     * declared as Object. The Object fields accept any runtime type, so readers must check or cast
     * what they get back.
     */
    public static class AppuserBean {
        /**
         * Declared as Object, like every field in this class that is not an int, long, double or
         * String. Whatever instance was set is returned with its runtime type unchanged.
         */
        private Object admin;
        private Object apptoken;
        /**
         * bind, credit and flag are primitive ints that default to 0, and their setters accept any
         * int.
         */
        private int bind;
        private int credit;
        private String edition;
        private int flag;
        /**
         * huanxinid is a String while hxToken just below is an Object, so code that reads both has
         * to treat them differently.
         */
        private String huanxinid;
        private Object hxToken;
        /**
         * A primitive id, so an unset id reads as 0 rather than null. It is independent of
         * BusinessBean.id, and nothing copies one into the other.
         */
        private int id;
        private String loginname;
        /**
         * A String here, while AppIMVoBean declares mobile as Object, so moving the value between
         * the two classes needs a conversion by the caller.
         */
        private String mobile;
        private String name;
        private String phoneType;
        private String photo;
        private int state;
        /**
         * createtime and modifytime are raw long values. Nothing here formats them or checks that
         * modifytime is not earlier than createtime.
         */
        private long createtime;
        private long modifytime;
        /**
         * longitude and latitude are primitive doubles that default to 0.0, so an unset position
         * reads as 0.0, 0.0. AppIMVoBean declares the same two names as Object instead.
         */
        private double longitude;
        private double latitude;
        /**
         * An Object even though the coordinates beside it are doubles. Nothing in this class
         * derives distance from longitude and latitude.
         */
        private Object distance;
        private Object areaCode;
        private Object beizhu;
        /**
         * One of the few String fields among the Object ones, so it reads back as null, not as a
         * placeholder, when unset.
         */
        private String post;
        private Object number;
        private Object shieldType;
        private Object companyName;
        private Object companyAddress;
        /**
         * vipState and verifyState are plain ints, and no allowed set of values is enforced for
         * either one.
         */
        private int vipState;
        private int verifyState;
        private String realName;
        private Object as_star;
        private Object signature;
        private Object username;
        private Object mainsalebrand;
        /**
         * mainsaleprice is a String in this class but an Object in AppIMVoBean, while
         * mainsalebrand is an Object in both.
         */
        private String mainsaleprice;
        /**
         * smallPicList, storePicList and topicSmallPics are declared as Object rather than as a
         * List type, so any element type must be checked by whoever reads them.
         */
        private Object smallPicList;
        private Object storePicList;
        private Object topicSmallPics;
        private Object store;
        private Object areaName;
        private Object errandPjnum;
        private Object errandScore;
        private Object canaccess;
        private Object elephoto;
        /**
         * Defaults to 0 when setYkj is never called.
         */
        private int ykj;
        private Object liveness4s;
        /**
         * vipTime is kept separately from vipState, and setting one never changes the other.
         */
        private long vipTime;

        /**
         * Returns whatever was last stored, of any runtime type, or null if nothing was.
         */
        public Object getAdmin() {
            return admin;
        }

        public void setAdmin(Object admin) {
            this.admin = admin;
        }

        public Object getApptoken() {
            return apptoken;
        }

        public void setApptoken(Object apptoken) {
            this.apptoken = apptoken;
        }

        public int getBind() {
            return bind;
        }

        public void setBind(int bind) {
            this.bind = bind;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public String getEdition() {
            return edition;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getHuanxinid() {
            return huanxinid;
        }

        public void setHuanxinid(String huanxinid) {
            this.huanxinid = huanxinid;
        }

        public Object getHxToken() {
            return hxToken;
        }

        public void setHxToken(Object hxToken) {
            this.hxToken = hxToken;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneType() {
            return phoneType;
        }

        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Returns the stored long as it is; this class does no unit or time-zone handling.
         */
        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public long getModifytime() {
            return modifytime;
        }

        public void setModifytime(long modifytime) {
            this.modifytime = modifytime;
        }

        /**
         * Returns 0.0 when never set. Because 0.0 is also a valid coordinate, this value alone
         * cannot signal a missing position.
         */
        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public Object getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(Object areaCode) {
            this.areaCode = areaCode;
        }

        public Object getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(Object beizhu) {
            this.beizhu = beizhu;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public Object getNumber() {
            return number;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public Object getShieldType() {
            return shieldType;
        }

        public void setShieldType(Object shieldType) {
            this.shieldType = shieldType;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public Object getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(Object companyAddress) {
            this.companyAddress = companyAddress;
        }

        public int getVipState() {
            return vipState;
        }

        public void setVipState(int vipState) {
            this.vipState = vipState;
        }

        public int getVerifyState() {
            return verifyState;
        }

        public void setVerifyState(int verifyState) {
            this.verifyState = verifyState;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public Object getAs_star() {
            return as_star;
        }

        public void setAs_star(Object as_star) {
            this.as_star = as_star;
        }

        public Object getSignature() {
            return signature;
        }

        public void setSignature(Object signature) {
            this.signature = signature;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getMainsalebrand() {
            return mainsalebrand;
        }

        public void setMainsalebrand(Object mainsalebrand) {
            this.mainsalebrand = mainsalebrand;
        }

        public String getMainsaleprice() {
            return mainsaleprice;
        }

        public void setMainsaleprice(String mainsaleprice) {
            this.mainsaleprice = mainsaleprice;
        }

        public Object getSmallPicList() {
            return smallPicList;
        }

        /**
         * Stores the reference as given. If a collection is passed in it is not copied, so later
         * changes the caller makes to it remain visible through getSmallPicList.
         */
        public void setSmallPicList(Object smallPicList) {
            this.smallPicList = smallPicList;
        }

        public Object getStorePicList() {
            return storePicList;
        }

        public void setStorePicList(Object storePicList) {
            this.storePicList = storePicList;
        }

        public Object getTopicSmallPics() {
            return topicSmallPics;
        }

        public void setTopicSmallPics(Object topicSmallPics) {
            this.topicSmallPics = topicSmallPics;
        }

        public Object getStore() {
            return store;
        }

        public void setStore(Object store) {
            this.store = store;
        }

        public Object getAreaName() {
            return areaName;
        }

        public void setAreaName(Object areaName) {
            this.areaName = areaName;
        }

        public Object getErrandPjnum() {
            return errandPjnum;
        }

        public void setErrandPjnum(Object errandPjnum) {
            this.errandPjnum = errandPjnum;
        }

        public Object getErrandScore() {
            return errandScore;
        }

        public void setErrandScore(Object errandScore) {
            this.errandScore = errandScore;
        }

        public Object getCanaccess() {
            return canaccess;
        }

        public void setCanaccess(Object canaccess) {
            this.canaccess = canaccess;
        }

        public Object getElephoto() {
            return elephoto;
        }

        public void setElephoto(Object elephoto) {
            this.elephoto = elephoto;
        }

        public int getYkj() {
            return ykj;
        }

        public void setYkj(int ykj) {
            this.ykj = ykj;
        }

        public Object getLiveness4s() {
            return liveness4s;
        }

        public void setLiveness4s(Object liveness4s) {
            this.liveness4s = liveness4s;
        }

        public long getVipTime() {
            return vipTime;
        }

        /**
         * Accepts any long, including 0 and negatives; getVipState is not updated.
         */
        public void setVipTime(long vipTime) {
            this.vipTime = vipTime;
        }
    }

    /**
     * A static nested holder of many Object fields plus paging, ordering and status values. Like
     * the other parts, it only stores and returns what it is given. Its boolean valid and its
     * String errMsg are independent, so setting one leaves the other as it was.
     */
    public static class AppIMVoBean {

        /**
         * pageSize is a String while currPage below it is an int. Any arithmetic on the page size
         * needs a parse by the caller, and non-numeric text fails there, not in this class.
         */
        private String pageSize;
        /**
         * Defaults to 0 when never set, and no lower bound is applied.
         */
        private int currPage;
        private String flag;
        /**
         * The only field in this class with a nested bean type. It is null until setOrderby is
         * called.
         */
        private OrderbyBean orderby;
        private String carFlag;
        /**
         * token and apptoken are two separate Object fields, and AppuserBean has its own apptoken.
         * No accessor copies a value between any of them.
         */
        private Object token;
        private Object loginName;
        private Object station;
        private Object carid;
        /**
         * appmobile is a String, while mobile further down is an Object. They are stored
         * separately, and setting one does not fill the other.
         */
        private String appmobile;
        private Object apptoken;
        private Object userB;
        private Object mobiles;
        private Object remark;
        private Object username;
        private Object signature;
        private Object title;
        private Object money;
        private Object endTime;
        private Object address;
        private Object des;
        private Object type;
        private Object score;
        private Object pic;
        private Object state;
        private Object phoneType;
        private Object outDays;
        private Object moneyLimit;
        private Object groupId;
        private Object name;
        private Object phone;
        private Object number;
        private Object bank;
        /**
         * These coordinates are declared as Object here, unlike AppuserBean's doubles, so they
         * read back as null rather than 0.0 when unset.
         */
        private Object longitude;
        private Object latitude;
        private Object thesellermobile;
        private Object areaCode;
        private Object key;
        private Object start;
        private Object end;
        private Object photo;
        private Object job;
        private Object mainsaleprice;
        private Object mainsalebrand;
        private Object mainsalebrandstr;
        private Object orderid;
        private Object edition;
        private Object distance;
        private Object num;
        private Object hbid;
        private Object cid;
        private Object usefulTime;
        private Object computerNum;
        private Object id;
        private Object mobile;
        private Object memo;
        private Object time;
        private Object actMobile;
        private Object ids;
        private Object brandid;
        private Object vin;
        private Object price;
        private Object integral;
        /**
         * A String that keeps its own value whatever valid holds. An error text and valid == true
         * can be stored together.
         */
        private String errMsg;
        /**
         * Primitive boolean, so it is false until setValid(true) is called.
         */
        private boolean valid;

        /**
         * Returns id as an Object, unlike the int ids in AppuserBean and BusinessBean.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        /**
         * Returns the held OrderbyBean reference, so calling setSort or setDir on the result
         * changes this object's ordering directly.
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
         * Stores any int, including negative values; paging bounds are not checked here.
         */
        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public String getPageSize() {
            return pageSize;
        }

        /**
         * Stores the text as given, including null, empty or non-numeric strings.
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

        public Object getCarid() {
            return carid;
        }

        public void setCarid(Object carid) {
            this.carid = carid;
        }

        public String getAppmobile() {
            return appmobile;
        }

        public void setAppmobile(String appmobile) {
            this.appmobile = appmobile;
        }

        public Object getApptoken() {
            return apptoken;
        }

        public void setApptoken(Object apptoken) {
            this.apptoken = apptoken;
        }

        public Object getUserB() {
            return userB;
        }

        public void setUserB(Object userB) {
            this.userB = userB;
        }

        public Object getMobiles() {
            return mobiles;
        }

        public void setMobiles(Object mobiles) {
            this.mobiles = mobiles;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getSignature() {
            return signature;
        }

        public void setSignature(Object signature) {
            this.signature = signature;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getMoney() {
            return money;
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getDes() {
            return des;
        }

        public void setDes(Object des) {
            this.des = des;
        }

        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public Object getPic() {
            return pic;
        }

        public void setPic(Object pic) {
            this.pic = pic;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public Object getPhoneType() {
            return phoneType;
        }

        public void setPhoneType(Object phoneType) {
            this.phoneType = phoneType;
        }

        public Object getOutDays() {
            return outDays;
        }

        public void setOutDays(Object outDays) {
            this.outDays = outDays;
        }

        public Object getMoneyLimit() {
            return moneyLimit;
        }

        public void setMoneyLimit(Object moneyLimit) {
            this.moneyLimit = moneyLimit;
        }

        public Object getGroupId() {
            return groupId;
        }

        public void setGroupId(Object groupId) {
            this.groupId = groupId;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getNumber() {
            return number;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public Object getBank() {
            return bank;
        }

        public void setBank(Object bank) {
            this.bank = bank;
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

        public Object getThesellermobile() {
            return thesellermobile;
        }

        public void setThesellermobile(Object thesellermobile) {
            this.thesellermobile = thesellermobile;
        }

        public Object getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(Object areaCode) {
            this.areaCode = areaCode;
        }

        public Object getKey() {
            return key;
        }

        public void setKey(Object key) {
            this.key = key;
        }

        public Object getStart() {
            return start;
        }

        public void setStart(Object start) {
            this.start = start;
        }

        public Object getEnd() {
            return end;
        }

        public void setEnd(Object end) {
            this.end = end;
        }

        public Object getPhoto() {
            return photo;
        }

        public void setPhoto(Object photo) {
            this.photo = photo;
        }

        public Object getJob() {
            return job;
        }

        public void setJob(Object job) {
            this.job = job;
        }

        public Object getMainsaleprice() {
            return mainsaleprice;
        }

        public void setMainsaleprice(Object mainsaleprice) {
            this.mainsaleprice = mainsaleprice;
        }

        public Object getMainsalebrand() {
            return mainsalebrand;
        }

        public void setMainsalebrand(Object mainsalebrand) {
            this.mainsalebrand = mainsalebrand;
        }

        public Object getMainsalebrandstr() {
            return mainsalebrandstr;
        }

        public void setMainsalebrandstr(Object mainsalebrandstr) {
            this.mainsalebrandstr = mainsalebrandstr;
        }

        public Object getOrderid() {
            return orderid;
        }

        public void setOrderid(Object orderid) {
            this.orderid = orderid;
        }

        public Object getEdition() {
            return edition;
        }

        public void setEdition(Object edition) {
            this.edition = edition;
        }

        public Object getDistance() {
            return distance;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
            this.num = num;
        }

        public Object getHbid() {
            return hbid;
        }

        public void setHbid(Object hbid) {
            this.hbid = hbid;
        }

        public Object getCid() {
            return cid;
        }

        public void setCid(Object cid) {
            this.cid = cid;
        }

        public Object getUsefulTime() {
            return usefulTime;
        }

        public void setUsefulTime(Object usefulTime) {
            this.usefulTime = usefulTime;
        }

        public Object getComputerNum() {
            return computerNum;
        }

        public void setComputerNum(Object computerNum) {
            this.computerNum = computerNum;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public Object getTime() {
            return time;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        public Object getActMobile() {
            return actMobile;
        }

        public void setActMobile(Object actMobile) {
            this.actMobile = actMobile;
        }

        public Object getIds() {
            return ids;
        }

        public void setIds(Object ids) {
            this.ids = ids;
        }

        public Object getBrandid() {
            return brandid;
        }

        public void setBrandid(Object brandid) {
            this.brandid = brandid;
        }

        public Object getVin() {
            return vin;
        }

        public void setVin(Object vin) {
            this.vin = vin;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getIntegral() {
            return integral;
        }

        public void setIntegral(Object integral) {
            this.integral = integral;
        }

        public String getErrMsg() {
            return errMsg;
        }

        /**
         * Setting a message does not change valid, and clearing it with null does not reset valid
         * either.
         */
        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        /**
         * Uses the is-prefix form for a boolean getter and returns false when setValid was never
         * called.
         */
        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        /**
         * A pair of strings, sort and dir, with no restriction on their values, so an unset pair
         * reads as two nulls. From outside this file it is named
         * GongShangVO.AppIMVoBean.OrderbyBean and can be created without an enclosing instance.
         */
        public static class OrderbyBean {
            private String sort;
            private String dir;

            public String getSort() {
                return sort;
            }

            /**
             * Accepts any string, including null or empty, with no check against a list of allowed
             * values.
             */
            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getDir() {
                return dir;
            }

            /**
             * Stored independently of sort, so a dir without a sort, or the reverse, is accepted.
             */
            public void setDir(String dir) {
                this.dir = dir;
            }
        }
    }

    /**
     * A static nested holder of fifteen fields, all String except id and display, which are ints.
     * Every getter returns its field unchanged except getRegistration, which substitutes "--" for
     * null or empty text.
     */
    public static class BusinessBean {

        /**
         * An int that defaults to 0, and it is separate from AppuserBean.id.
         */
        private int id;
        /**
         * mobile and loginname also exist in AppuserBean, and nothing keeps the two copies equal.
         * Each is set only through its own class.
         */
        private String mobile;
        private String loginname;
        private String qiyename;
        private String registration;
        private String legalperson;
        /**
         * cltime and zcmoney are kept as String, so no numeric or format check applies to them.
         */
        private String cltime;
        private String zcmoney;
        private String qiyetype;
        private String djjg;
        private String djflag;
        private String address;
        private String scope;
        /**
         * Primitive int that defaults to 0, and any int is accepted by setDisplay.
         */
        private int display;
        /**
         * A plain String that gets no placeholder, unlike registration, so it reads back as null
         * when unset.
         */
        private String creditcode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getQiyename() {
            return qiyename;
        }

        public void setQiyename(String qiyename) {
            this.qiyename = qiyename;
        }

        /**
         * TextUtils.isEmpty is true for null or zero length, so both cases map to "--". For
         * example, after setRegistration(null) or setRegistration(""), this returns "--". After
         * setRegistration(" "), the single space is returned, because whitespace is not trimmed.
         */
        public String getRegistration() {
          // Because of this branch, the getter never returns null. A caller also cannot tell an
          // unset value from one explicitly set to "--".
          if (TextUtils.isEmpty(registration)){
              return "--";
          }
            // Any text of length one or more comes back exactly as it was stored.
            return registration;
        }

        /**
         * Stores the raw value, null included. The placeholder is applied only when reading, so
         * the field itself never holds "--" unless a caller sets that text.
         */
        public void setRegistration(String registration) {
            this.registration = registration;
        }

        /**
         * Returns null when unset. Callers that show it next to getRegistration see null here but
         * "--" there for the same missing case.
         */
        public String getLegalperson() {
            return legalperson;
        }

        public void setLegalperson(String legalperson) {
            this.legalperson = legalperson;
        }

        public String getCltime() {
            return cltime;
        }

        public void setCltime(String cltime) {
            this.cltime = cltime;
        }

        public String getZcmoney() {
            return zcmoney;
        }

        public void setZcmoney(String zcmoney) {
            this.zcmoney = zcmoney;
        }

        public String getQiyetype() {
            return qiyetype;
        }

        public void setQiyetype(String qiyetype) {
            this.qiyetype = qiyetype;
        }

        public String getDjjg() {
            return djjg;
        }

        public void setDjjg(String djjg) {
            this.djjg = djjg;
        }

        public String getDjflag() {
            return djflag;
        }

        public void setDjflag(String djflag) {
            this.djflag = djflag;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        /**
         * Returns 0 when setDisplay was never called, which matches an explicit setDisplay(0).
         */
        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        /**
         * Returns the stored text or null, with no placeholder, so callers must handle null here
         * themselves.
         */
        public String getCreditcode() {
            return creditcode;
        }

        public void setCreditcode(String creditcode) {
            this.creditcode = creditcode;
        }
    }
}
