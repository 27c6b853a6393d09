/*
 * Models a nested object: a top-level holder with an int code, a message, several int counters and
 * two child objects, an AppuserBean and an AppIMVoBean, the latter holding an OrderbyBean. Each
 * class is a mutable bean of private fields with a getter and setter for each, the implicit
 * no-argument constructor and no logic, so values pass through exactly as set. Children are linked
 * by reference: setters store the given instance itself, and getters return that same instance.
 * Many fields are typed Object, which accepts any value and makes callers cast when reading.
 */
package com.bradadex.model;

public class NameCardVO {
   /**
    * The int fields at this level (code, pfcount, loginstate, nosale) default to 0, so a value
    * that was never set reads the same as an explicit 0, and nothing records which one was
    * supplied.
    */
   private int code;
   private String message;
   /**
    * Starts null and stays null until setAppuser is called, so a chained read such as
    * getAppuser().getName() throws NullPointerException when the user part was never filled;
    * appIMVo behaves the same way.
    */
   private AppuserBean appuser;
   private int pfcount;
   private int loginstate;
   private String companypics;
   private AppIMVoBean appIMVo;
   private int nosale;

   public AppuserBean getAppuser() {
      return appuser;
   }

   /**
    * Stores the caller's instance rather than a copy, so later changes made through either
    * reference show up in both places; passing null clears it.
    */
   public void setAppuser(AppuserBean appuser) {
      this.appuser = appuser;
   }

   public int getCode() {
      return code;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public int getPfcount() {
      return pfcount;
   }

   public void setPfcount(int pfcount) {
      this.pfcount = pfcount;
   }

   public int getLoginstate() {
      return loginstate;
   }

   public void setLoginstate(int loginstate) {
      this.loginstate = loginstate;
   }

   public String getCompanypics() {
      return companypics;
   }

   public void setCompanypics(String companypics) {
      this.companypics = companypics;
   }

   public AppIMVoBean getAppIMVo() {
      return appIMVo;
   }

   public void setAppIMVo(AppIMVoBean appIMVo) {
      this.appIMVo = appIMVo;
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public int getNosale() {
      return nosale;
   }

   public void setNosale(int nosale) {
      this.nosale = nosale;
   }

   /**
    * Static nested, so it holds no hidden reference to an enclosing NameCardVO and can be built on
    * its own as new NameCardVO.AppuserBean() before being attached with setAppuser.
    */
   public static class AppuserBean {
      /**
       * id is an int here but an Object in AppIMVoBean, so moving an id from that class into this
       * one needs a cast and unboxing, and the unboxing throws NullPointerException on null.
       */
      private int id;
      private String mobile;
      private String huanxinid;
      private String loginname;
      private String name;
      private String photo;
      /**
       * createtime, modifytime and vipTime are long values with no unit fixed here; each defaults
       * to 0 when unset.
       */
      private long createtime;
      private long modifytime;
      /**
       * flag, state, bind, credit and the other int fields of this class default to 0 when never
       * set, so an unset count and a real zero look the same.
       */
      private int flag;
      private int state;
      /**
       * Typed Object, so any value is accepted and getApptoken returns it uncast. Reading it as a
       * String needs a cast, which throws ClassCastException if a different type was stored; the
       * same applies to every other Object field in this class.
       */
      private Object apptoken;
      private String signature;
      private String phoneType;
      private int bind;
      private int credit;
      private int errandPjnum;
      private int errandScore;
      private int liveness4s;
      private Object realName;
      private int verifyState;
      private long vipTime;
      private String post;
      /**
       * longitude and latitude default to 0.0 when never set, which looks the same here as a real
       * coordinate of zero, and no range check is applied to either.
       */
      private double longitude;
      private double latitude;
      private Object as_star;
      private int ykj;
      /**
       * mainsaleprice and mainsalebrand are Strings here but Object in AppIMVoBean, so a value
       * read from that class needs a cast before it can be set here, while the other direction
       * assigns directly.
       */
      private String mainsaleprice;
      private String mainsalebrand;
      private String edition;
      private Object shieldType;
      private String companyName;
      private Object companyAddress;
      private Object areaCode;
      private Object beizhu;
      private Object smallPicList;
      /**
       * Despite their names, these are plain Object fields, not collections, so whatever type is
       * stored must be checked with instanceof before it is iterated.
       */
      private Object storePicList;
      private Object username;
      private Object number;
      private Object hxToken;
      /**
       * vipState and vipTime are stored independently, and nothing here keeps one consistent with
       * the other.
       */
      private int vipState;
      private Object distance;
      private Object store;
      private Object areaName;
      private Object canaccess;
      private Object elephoto;
      private Object admin;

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

      public String getHuanxinid() {
         return huanxinid;
      }

      public void setHuanxinid(String huanxinid) {
         this.huanxinid = huanxinid;
      }

      public String getLoginname() {
         return loginname;
      }

      public void setLoginname(String loginname) {
         this.loginname = loginname;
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

      public Object getApptoken() {
         return apptoken;
      }

      public void setApptoken(Object apptoken) {
         this.apptoken = apptoken;
      }

      public String getSignature() {
         return signature;
      }

      public void setSignature(String signature) {
         this.signature = signature;
      }

      public String getPhoneType() {
         return phoneType;
      }

      public void setPhoneType(String phoneType) {
         this.phoneType = phoneType;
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

      public int getErrandPjnum() {
         return errandPjnum;
      }

      public void setErrandPjnum(int errandPjnum) {
         this.errandPjnum = errandPjnum;
      }

      public int getErrandScore() {
         return errandScore;
      }

      public void setErrandScore(int errandScore) {
         this.errandScore = errandScore;
      }

      public int getLiveness4s() {
         return liveness4s;
      }

      public void setLiveness4s(int liveness4s) {
         this.liveness4s = liveness4s;
      }

      public Object getRealName() {
         return realName;
      }

      public void setRealName(Object realName) {
         this.realName = realName;
      }

      public int getVerifyState() {
         return verifyState;
      }

      public void setVerifyState(int verifyState) {
         this.verifyState = verifyState;
      }

      public long getVipTime() {
         return vipTime;
      }

      public void setVipTime(long vipTime) {
         this.vipTime = vipTime;
      }

      public String getPost() {
         return post;
      }

      public void setPost(String post) {
         this.post = post;
      }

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

      public Object getAs_star() {
         return as_star;
      }

      public void setAs_star(Object as_star) {
         this.as_star = as_star;
      }

      public int getYkj() {
         return ykj;
      }

      public void setYkj(int ykj) {
         this.ykj = ykj;
      }

      public String getMainsaleprice() {
         return mainsaleprice;
      }

      public void setMainsaleprice(String mainsaleprice) {
         this.mainsaleprice = mainsaleprice;
      }

      public String getMainsalebrand() {
         return mainsalebrand;
      }

      public void setMainsalebrand(String mainsalebrand) {
         this.mainsalebrand = mainsalebrand;
      }

      public String getEdition() {
         return edition;
      }

      public void setEdition(String edition) {
         this.edition = edition;
      }

      public Object getShieldType() {
         return shieldType;
      }

      public void setShieldType(Object shieldType) {
         this.shieldType = shieldType;
      }

      public String getCompanyName() {
         return companyName;
      }

      public void setCompanyName(String companyName) {
         this.companyName = companyName;
      }

      public Object getCompanyAddress() {
         return companyAddress;
      }

      public void setCompanyAddress(Object companyAddress) {
         this.companyAddress = companyAddress;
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

      public Object getSmallPicList() {
         return smallPicList;
      }

      public void setSmallPicList(Object smallPicList) {
         this.smallPicList = smallPicList;
      }

      public Object getStorePicList() {
         return storePicList;
      }

      public void setStorePicList(Object storePicList) {
         this.storePicList = storePicList;
      }

      public Object getUsername() {
         return username;
      }

      public void setUsername(Object username) {
         this.username = username;
      }

      public Object getNumber() {
         return number;
      }

      public void setNumber(Object number) {
         this.number = number;
      }

      public Object getHxToken() {
         return hxToken;
      }

      public void setHxToken(Object hxToken) {
         this.hxToken = hxToken;
      }

      public int getVipState() {
         return vipState;
      }

      public void setVipState(int vipState) {
         this.vipState = vipState;
      }

      public Object getDistance() {
         return distance;
      }

      public void setDistance(Object distance) {
         this.distance = distance;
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

      public Object getAdmin() {
         return admin;
      }

      public void setAdmin(Object admin) {
         this.admin = admin;
      }
   }

   /**
    * Also static nested and independent of any NameCardVO instance. Apart from the String fields
    * (apptoken, appmobile, errMsg, pageSize, flag, carFlag), currPage (int), valid (boolean) and
    * orderby, every field is Object.
    */
   public static class AppIMVoBean {
      private Object id;
      /**
       * apptoken is a String here but an Object in AppuserBean, so a value taken from AppuserBean
       * must be cast before setApptoken accepts it.
       */
      private String apptoken;
      private Object loginName;
      private Object station;
      private Object carid;
      private String appmobile;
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
      private Object longitude;
      private Object latitude;
      private Object thesellermobile;
      private Object areaCode;
      private Object key;
      private Object start;
      private Object end;
      /**
       * The only field in this class typed as a nested bean; it starts null, so
       * getOrderby().getSort() throws NullPointerException until setOrderby has been given an
       * instance.
       */
      private OrderbyBean orderby;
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
      private Object mobile;
      private Object memo;
      private String errMsg;
      /**
       * Defaults to false; its getter uses the boolean isValid form, so the bean property name is
       * valid.
       */
      private boolean valid;
      private Object time;
      private Object actMobile;
      private Object ids;
      /**
       * currPage is an int defaulting to 0, while pageSize is a String defaulting to null, so page
       * arithmetic needs pageSize parsed first. For example, Integer.parseInt("20") gives 20,
       * while parsing null or non-numeric text throws NumberFormatException.
       */
      private int currPage;
      private String pageSize;
      private Object brandid;
      private Object vin;
      private Object price;
      private Object integral;
      /**
       * flag and carFlag are free text, and nothing restricts them to a fixed set of values.
       */
      private String flag;
      private String carFlag;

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

      /**
       * These accessors come before the token field they use. Java lets a method body refer to a
       * field declared later in the class, and token still starts as null like the other reference
       * fields.
       */
      public Object getToken() {
         return token;
      }

      public void setToken(Object token) {
         this.token = token;
      }

      private Object token;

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

      public String getApptoken() {
         return apptoken;
      }

      public void setApptoken(String apptoken) {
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

      /**
       * Starts null, and nothing here ties it to valid, so any pairing is possible, such as a
       * false valid with a null errMsg or a true valid with a message set.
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
       * Nested one level deeper, inside AppIMVoBean, and still static, so it is created as new
       * NameCardVO.AppIMVoBean.OrderbyBean() without any outer instance.
       */
      public static class OrderbyBean {
         /**
          * sort and dir are unchecked text: any string, including null, is stored, and nothing in
          * this class applies them to an ordering.
          */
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

         /**
          * Stores the given text as is, so the letter case and spelling of the value are left to
          * whatever reads it.
          */
         public void setDir(String dir) {
            this.dir = dir;
         }
      }
   }
}
