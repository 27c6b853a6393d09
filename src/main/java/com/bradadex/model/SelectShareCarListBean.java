/*
 * Holds one page of car listings together with the paging data that came with it. The outer object
 * carries a result code, a car total, a carids string, one PageBean and a list of CarListBean
 * entries, and the nested types share nothing except the page and list references that the outer
 * object keeps. Apart from CarListBean.getMoney, which turns the stored price into display text,
 * each accessor stores or returns its field unchanged. Nothing checks that the counts, page
 * numbers and list size agree with one another.
 */
package com.bradadex.model;

import android.text.TextUtils;

import java.util.List;

/**
 * A new instance has code and AllCarNum at 0, and carids, page and carList at null, until the
 * setters fill them.
 */
public class SelectShareCarListBean {

	private int code;
	/**
	 * The car total is its own field and is separate from carList, so nothing makes it equal
	 * carList.size(); it can be 120 while the list holds the 20 cars of one page.
	 */
	private int AllCarNum;
	/**
	 * Kept as one String; nothing here splits it or matches it against the ids in carList.
	 */
	private String carids;
	/**
	 * Null until setPage is called, so a caller reading getPage().getCurrpage() must first handle
	 * the null.
	 */
	private PageBean page;
	/**
	 * Stored by reference: setCarList keeps the caller's list object and getCarList hands back
	 * that same object, so adding, removing or re-checking entries through either side changes
	 * what the other sees.
	 */
	private List<CarListBean> carList;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getAllCarNum() {
		return AllCarNum;
	}

	public void setAllCarNum(int AllCarNum) {
		this.AllCarNum = AllCarNum;
	}

	public String getCarids() {
		return carids;
	}

	public void setCarids(String carids) {
		this.carids = carids;
	}

	public PageBean getPage() {
		return page;
	}

	public void setPage(PageBean page) {
		this.page = page;
	}

	/**
	 * Returns null, not an empty list, when no list was set, so a loop over the result needs a
	 * null check.
	 */
	public List<CarListBean> getCarList() {
		return carList;
	}

	public void setCarList(List<CarListBean> carList) {
		this.carList = carList;
	}

	/**
	 * Paging metadata with no logic of its own: ints default to 0, and no method derives nextpage,
	 * previouspage, lastpage or the row numbers from currpage and pagesize, so whatever supplies
	 * them must keep them consistent.
	 */
	public static class PageBean {

		private int pagetotal;
		private int total;
		private int currpage;
		private int firstrownum;
		private int pagesize;
		/**
		 * parmeterUrl and root are typed Object, so any value can be stored here, and a caller
		 * must check the runtime type and cast before using it as a String or anything else.
		 */
		private Object parmeterUrl;
		private Object root;
		private int lastpage;
		private int nextpage;
		private int previouspage;
		private int lastrownum;

		public int getPagetotal() {
			return pagetotal;
		}

		public void setPagetotal(int pagetotal) {
			this.pagetotal = pagetotal;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public int getCurrpage() {
			return currpage;
		}

		public void setCurrpage(int currpage) {
			this.currpage = currpage;
		}

		public int getFirstrownum() {
			return firstrownum;
		}

		public void setFirstrownum(int firstrownum) {
			this.firstrownum = firstrownum;
		}

		public int getPagesize() {
			return pagesize;
		}

		public void setPagesize(int pagesize) {
			this.pagesize = pagesize;
		}

		public Object getParmeterUrl() {
			return parmeterUrl;
		}

		public void setParmeterUrl(Object parmeterUrl) {
			this.parmeterUrl = parmeterUrl;
		}

		public Object getRoot() {
			return root;
		}

		public void setRoot(Object root) {
			this.root = root;
		}

		public int getLastpage() {
			return lastpage;
		}

		public void setLastpage(int lastpage) {
			this.lastpage = lastpage;
		}

		public int getNextpage() {
			return nextpage;
		}

		public void setNextpage(int nextpage) {
			this.nextpage = nextpage;
		}

		public int getPreviouspage() {
			return previouspage;
		}

		public void setPreviouspage(int previouspage) {
			this.previouspage = previouspage;
		}

		public int getLastrownum() {
			return lastrownum;
		}

		public void setLastrownum(int lastrownum) {
			this.lastrownum = lastrownum;
		}
	}

	/**
	 * One car entry in the list. The check flag is selection state kept on the entry itself, and
	 * no getter computes it from the other fields. Because the outer list holds these objects by
	 * reference, toggling check on an entry is seen by every holder of that list.
	 */
	public static class CarListBean {

		private int bigType;
		private int carSerial;
		private int carType;
		private String saleStatus;
		private String carLoginname;
		/**
		 * userid, id, createTime and modifiedTime are long, so values beyond the int range are
		 * kept whole; nothing converts the times or relates modifiedTime to the modifyTimeStr
		 * text.
		 */
		private long userid;
		private String brandStr;
		private long id;
		private int carKind;
		private String carKindName;
		private String usedate;
		private long createTime;
		private long modifiedTime;
		/**
		 * Holds the raw price text; getMoney formats it on every read, while setMoney stores it
		 * unchanged.
		 */
		private String money;
		private int clickCount;
		private String firstSmallPic;
		private String hasPic;
		private String title;
		private String orderedr;
		private String areaCode;
		private String recommend;
		private String areaName;
		private String userPhoto;
		private String transfer;
		private String shortAreaName;
		private String carAuto;
		private String memo;
		private String userName;
		/**
		 * phone, company and the other Object-typed fields accept any value; a caller must test
		 * the runtime type before casting, because a cast to the wrong type throws
		 * ClassCastException at the call site.
		 */
		private Object phone;
		private String tradePrice;
		private Object company;
		private String journey;
		private int inStoreDays;
		private Object fourstyle;
		private Object foursId;
		private Object foursShow;
		private String license;
		private String location;
		private Object creditNum;
		private String color;
		private Object requiretype;
		private Object requireid;
		private Object offerprice;
		private Object bidding;
		private String huanbao;
		private Object userAddress;
		/**
		 * discountPrice is a double and paiMai a float; both default to 0 and are stored without
		 * rounding, separately from the money and tradePrice texts.
		 */
		private double discountPrice;
		private int flag;
		private String oilWear;
		private String mortgage;
		private String pfState;
		private String pfMsg;
		private Object standard;
		private String carSource;
		private String xjTime;
		private Object picList;
		private float paiMai;
		private String reason;
		private String shortTitle;
		/**
		 * Typed List<?>, so code holding this list can read elements only as Object and can add
		 * nothing except null through this reference.
		 */
		private List<?> bigPicList;
		private Object coverpic;
		private int vipStatus;
		private Object priceRange;
		private Object carAgeRange;
		private String modifyTimeStr;
		// 是否选中
		private boolean check;

		/**
		 * False on a new entry; only setCheck changes it.
		 */
		public boolean isCheck() {
			return check;
		}

		public void setCheck(boolean check) {
			this.check = check;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public long getUserid() {
			return userid;
		}

		public void setUserid(long userid) {
			this.userid = userid;
		}

		public String getCarLoginname() {
			return carLoginname;
		}

		public void setCarLoginname(String carLoginname) {
			this.carLoginname = carLoginname;
		}

		/**
		 * Builds the price label rather than returning the field: null or empty text, "0", "0.0"
		 * or the text 面议 itself all give 面议, and any other text gets 万 appended, so "12.5" gives
		 * "12.5万".
		 */
		public String getMoney() {
			// Only these four exact forms count as no price, and the comparison is literal: "0.00"
			// and " 0" are not matched, so they come out as "0.00万" and " 0万".
			if (TextUtils.isEmpty(money) || "0".equals(money) || "0.0".equals(money) || "面议".equals(money)){
				return "面议";
			}
			// If this label is passed back into setMoney, the suffix is stored as well; the next
			// read then gives "12.5万万", because the stored text no longer equals any checked form
			// and 万 is appended again.
			return money + "万";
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

		public String getUserPhoto() {
			return userPhoto;
		}

		public void setUserPhoto(String userPhoto) {
			this.userPhoto = userPhoto;
		}

		public String getShortAreaName() {
			return shortAreaName;
		}

		public void setShortAreaName(String shortAreaName) {
			this.shortAreaName = shortAreaName;
		}

		public String getMemo() {
			return memo;
		}

		public void setMemo(String memo) {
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

		public Object getCoverpic() {
			return coverpic;
		}

		public void setCoverpic(Object coverpic) {
			this.coverpic = coverpic;
		}

		public double getDiscountPrice() {
			return discountPrice;
		}

		public void setDiscountPrice(double discountPrice) {
			this.discountPrice = discountPrice;
		}

		public int getFlag() {
			return flag;
		}

		public void setFlag(int flag) {
			this.flag = flag;
		}

		public String getTransfer() {
			return transfer;
		}

		public void setTransfer(String transfer) {
			this.transfer = transfer;
		}

		public String getOilWear() {
			return oilWear;
		}

		public void setOilWear(String oilWear) {
			this.oilWear = oilWear;
		}

		public String getMortgage() {
			return mortgage;
		}

		public void setMortgage(String mortgage) {
			this.mortgage = mortgage;
		}

		public int getVipStatus() {
			return vipStatus;
		}

		public void setVipStatus(int vipStatus) {
			this.vipStatus = vipStatus;
		}

		public Object getPriceRange() {
			return priceRange;
		}

		public void setPriceRange(Object priceRange) {
			this.priceRange = priceRange;
		}

		public Object getCarAgeRange() {
			return carAgeRange;
		}

		public void setCarAgeRange(Object carAgeRange) {
			this.carAgeRange = carAgeRange;
		}

		public String getModifyTimeStr() {
			return modifyTimeStr;
		}

		public void setModifyTimeStr(String modifyTimeStr) {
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

		public Object getPicList() {
			return picList;
		}

		public void setPicList(Object picList) {
			this.picList = picList;
		}

		public float getPaiMai() {
			return paiMai;
		}

		public void setPaiMai(float paiMai) {
			this.paiMai = paiMai;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public String getShortTitle() {
			return shortTitle;
		}

		public void setShortTitle(String shortTitle) {
			this.shortTitle = shortTitle;
		}

		/**
		 * Returns the stored list itself, or null; nothing here fills it from picList or
		 * firstSmallPic, which are kept separately.
		 */
		public List<?> getBigPicList() {
			return bigPicList;
		}

		public void setBigPicList(List<?> bigPicList) {
			this.bigPicList = bigPicList;
		}
	}
}
