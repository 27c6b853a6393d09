/*
 * Holds one ranking result as a mutable JavaBean. The outer object carries a few text values and,
 * through carVo, a CarVoBean, which may in turn hold an OrderbyBean with a sort and a direction.
 * No method computes anything: each getter returns its field as stored, and each setter overwrites
 * it. Nothing is validated, copied or initialised, so reference fields read as null, ints as 0 and
 * booleans as false until a setter runs. Reaching nested data means walking getCarVo() and then
 * getOrderby(), checking for null at each step.
 */
package com.bradadex.model;

/**
 * No constructor is declared, so only the implicit no-argument one exists. An instance starts
 * empty and is filled one setter at a time, in any order, since no setter depends on another
 * field.
 */
public class CarRankVO {
	/**
	 * The outer fields are all Strings, so values such as ranking, unit price and count are kept
	 * as the exact text that was set. No parsing, trimming or range check happens here, so a
	 * caller that needs a number must convert the text and handle a NumberFormatException itself.
	 */
	private String number;
	private String smsPromotionUnitPrice;
	private String smsPromotionCount;
	private String ranking;
	private String code;
	/**
	 * The outer areaname is a String. CarVoBean separately has areacode (String) and areaName
	 * (Object), and no accessor copies a value from one of these into another.
	 */
	private String areaname;
	private String message;
	/**
	 * This is null until setCarVo is called, so chaining getCarVo().getSomething() on a freshly
	 * built CarRankVO throws a NullPointerException.
	 */
	private CarVoBean carVo;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getSmsPromotionUnitPrice() {
		return smsPromotionUnitPrice;
	}

	public void setSmsPromotionUnitPrice(String smsPromotionUnitPrice) {
		this.smsPromotionUnitPrice = smsPromotionUnitPrice;
	}

	public String getSmsPromotionCount() {
		return smsPromotionCount;
	}

	public void setSmsPromotionCount(String smsPromotionCount) {
		this.smsPromotionCount = smsPromotionCount;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns the same CarVoBean instance that was stored, not a copy. Changes made through the
	 * returned object are seen by every holder of this CarRankVO.
	 */
	public CarVoBean getCarVo() {
		return carVo;
	}

	/**
	 * Stores the reference as given, so the caller keeps sharing the object it passed in. Passing
	 * null clears the link to the nested bean.
	 */
	public void setCarVo(CarVoBean carVo) {
		this.carVo = carVo;
	}

	/**
	 * Declared static, so it is created with new CarRankVO.CarVoBean() and holds no reference to
	 * any CarRankVO. The link runs one way only, from the outer carVo field downward.
	 */
	public static class CarVoBean {
		/**
		 * Most fields here are typed Object, so a setter accepts any value, such as a String, a
		 * Number or a collection. A reader must use instanceof or a cast, and a wrong cast fails
		 * with ClassCastException at the reader, not when the value was set.
		 */
		private Object id;
		private OrderbyBean orderby;
		/**
		 * The int fields, such as currPage, default to 0, so an unset value cannot be told apart
		 * from one explicitly set to 0. The Object fields, in contrast, show "unset" as null.
		 */
		private int currPage;
		/**
		 * pageSize is a String while currPage is an int. Code that combines the two paging values
		 * must convert pageSize first.
		 */
		private String pageSize;
		private String flag;
		private String carFlag;
		private Object token;
		private String loginName;
		private Object station;
		private Object apiUser;
		private Object appmobile;
		private Object longitude;
		private Object latitude;
		private Object orderedr;
		private Object modiFlag;
		private Object xujia;
		private Object carSrial_0;
		private Object brandStr;
		private Object typeStr;
		private Object otherBrand;
		private Object childId;
		private Object userId;
		/**
		 * The primitive boolean fields, tobaixing here and valid further down, start as false
		 * rather than null.
		 */
		private boolean tobaixing;
		private Object isFirst;
		private Object strPhones;
		private Object actMobile;
		private Object proid;
		private Object carpifa;
		private int iscard;
		private Object giftvalue;
		private Object vin;
		private Object isgeren;
		private Object oname;
		private Object from;
		private Object carids;
		private Object picVerify;
		private Object updatetime;
		/**
		 * areacode is typed String, but areaName further down is typed Object. They are
		 * independent fields, and setting one leaves the other unchanged.
		 */
		private String areacode;
		private Object mobile;
		private Object updateswitch;
		private Object timingType;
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
		/**
		 * This code is an Object and is unrelated to the String code in the outer CarRankVO;
		 * setting one does not touch the other. The same holds for the two message fields.
		 */
		private Object code;
		private Object state;
		private Object stocksort;
		private Object money;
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
		private Object standard;
		private Object contactUser;
		private Object carid;
		/**
		 * loginname differs from the String loginName only by letter case. Java treats them as two
		 * separate fields with separate accessors, getLoginName and getLoginname, so a value
		 * written through one pair is not visible through the other.
		 */
		private Object loginname;
		private Object password;
		private Object carmanid;
		private Object datediff;
		private Object carKindStr;
		private Object priceStr;
		private Object yearStr;
		private Object remark;
		private int stat;
		private Object message;
		private Object keyword;
		private Object file;
		private Object picn;
		private Object giftid;
		/**
		 * errMsg starts null and valid starts false. No code here derives one from the other, so
		 * they agree only if whatever fills the bean sets both.
		 */
		private String errMsg;
		private boolean valid;

		public Object getId() {
			return id;
		}

		public void setId(Object id) {
			this.id = id;
		}

		/**
		 * Can return null because orderby is never initialised here. Check the result before
		 * calling getSort or getDir on it.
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

		/**
		 * These accessors refer to firstlist before its declaration below. Java allows methods to
		 * use a field declared later in the class body, and like the other Object fields it
		 * defaults to null.
		 */
		public Object getFirstlist() {
			return firstlist;
		}

		public void setFirstlist(Object firstlist) {
			this.firstlist = firstlist;
		}

		private Object firstlist;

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

		/**
		 * Bean introspection derives the property name carSrial_0 from this getter/setter pair,
		 * keeping the underscore and the digit.
		 */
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
		 * Because tobaixing is a primitive boolean, its getter uses the "is" prefix, and bean
		 * tools report the property as tobaixing.
		 */
		public boolean isTobaixing() {
			return tobaixing;
		}

		public void setTobaixing(boolean tobaixing) {
			this.tobaixing = tobaixing;
		}

		/**
		 * isFirst is an Object, not a boolean, so its getter uses the "get" prefix. Bean
		 * introspection reports the property name as isFirst, unlike tobaixing above.
		 */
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

		/**
		 * iscard is a plain int, so it defaults to 0 and accepts any int value; nothing limits it
		 * to 0 or 1.
		 */
		public int getIscard() {
			return iscard;
		}

		public void setIscard(int iscard) {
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

		public String getAreacode() {
			return areacode;
		}

		public void setAreacode(String areacode) {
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

		/**
		 * order, orderType and orderCol are stored separately from the OrderbyBean held in
		 * orderby, and nothing here keeps them consistent with each other.
		 */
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

		public String getErrMsg() {
			return errMsg;
		}

		public void setErrMsg(String errMsg) {
			this.errMsg = errMsg;
		}

		/**
		 * Reports only what setValid stored. It does not inspect errMsg or any other field.
		 */
		public boolean isValid() {
			return valid;
		}

		public void setValid(boolean valid) {
			this.valid = valid;
		}

		/**
		 * Static and nested inside CarVoBean, so it is created as new
		 * CarRankVO.CarVoBean.OrderbyBean() without any enclosing instance. sort and dir are
		 * free-form Strings that stay null until set.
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

			/**
			 * Stores dir without checking its content, so any string or null is accepted and
			 * passed on unchanged by getDir.
			 */
			public void setDir(String dir) {
				this.dir = dir;
			}
		}
	}
}
