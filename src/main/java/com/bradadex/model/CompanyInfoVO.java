/*
 * Mirrors a nested response: an int code and three nested beans, UserBean for a user or company
 * profile, BaseVoBean for paging and session values with an OrderbyBean inside, and CountInfoBean
 * for four counts. Each nested class is static, so it can be created without an outer instance.
 * Fields typed Object accept any value type, so readers must check and cast them before use.
 * Nothing is computed; each getter returns what was last set.
 */
package com.bradadex.model;

public class CompanyInfoVO {

	/**
	 * Primitive int, so it reads 0 until set, and a missing code cannot be told apart from a code
	 * of 0.
	 */
	private int code;
	/**
	 * user, baseVo and countInfo start null, so callers must check them before reading nested
	 * fields.
	 */
	private UserBean user;
	private BaseVoBean baseVo;
	private CountInfoBean countInfo;

	public CountInfoBean getCountInfo() {
		return countInfo;
	}

	public void setCountInfo(CountInfoBean countInfo) {
		this.countInfo = countInfo;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public UserBean getUser() {
		return user;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

	public BaseVoBean getBaseVo() {
		return baseVo;
	}

	public void setBaseVo(BaseVoBean baseVo) {
		this.baseVo = baseVo;
	}

	public static class UserBean {

		/**
		 * Typed Object rather than a number or a string, so the stored value may be of any type
		 * and callers cast it after checking.
		 */
		private Object id;
		private String userName;
		private String tellPhone;
		private String shotintroduction;
		private String mobliePhone;
		/**
		 * coordinateX and coordinateY are both Object, so this class does not fix their numeric
		 * form.
		 */
		private Object coordinateX;
		private Object coordinateY;
		private String areaName;
		private String areaCode;
		private String companyName;
		private String companyPic;
		/**
		 * creditValue, tcMoney, userStar and verifyState are ints that default to 0, so an unset
		 * value looks the same as a stored 0.
		 */
		private int creditValue;
		/**
		 * money is a String while tcMoney is an int, so the two amounts need different handling.
		 */
		private String money;
		private int tcMoney;
		/**
		 * A long, so it can hold values beyond the int range; it defaults to 0.
		 */
		private long tcTime;
		private Object managerId;
		private String companyAddress;
		private String headPic;
		/**
		 * The Object-typed fields from here on, such as isDanbao and vipState, can hold any value
		 * type and default to null.
		 */
		private Object isDanbao;
		private Object sumNum;
		private Object cardetail;
		private Object service;
		private Object transfer;
		private Object signature;
		private int userStar;
		private int verifyState;
		private Object vipState;
		private String nickname;
		private Object noSaleCount;
		private Object marketingArticle;

		public Object getId() {
			return id;
		}

		public void setId(Object id) {
			this.id = id;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getTellPhone() {
			return tellPhone;
		}

		public void setTellPhone(String tellPhone) {
			this.tellPhone = tellPhone;
		}

		public String getShotintroduction() {
			return shotintroduction;
		}

		public void setShotintroduction(String shotintroduction) {
			this.shotintroduction = shotintroduction;
		}

		public String getMobliePhone() {
			return mobliePhone;
		}

		public void setMobliePhone(String mobliePhone) {
			this.mobliePhone = mobliePhone;
		}

		public Object getCoordinateX() {
			return coordinateX;
		}

		public void setCoordinateX(Object coordinateX) {
			this.coordinateX = coordinateX;
		}

		public Object getCoordinateY() {
			return coordinateY;
		}

		public void setCoordinateY(Object coordinateY) {
			this.coordinateY = coordinateY;
		}

		public String getAreaName() {
			return areaName;
		}

		public void setAreaName(String areaName) {
			this.areaName = areaName;
		}

		public String getAreaCode() {
			return areaCode;
		}

		public void setAreaCode(String areaCode) {
			this.areaCode = areaCode;
		}

		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		public String getCompanyPic() {
			return companyPic;
		}

		public void setCompanyPic(String companyPic) {
			this.companyPic = companyPic;
		}

		public int getCreditValue() {
			return creditValue;
		}

		public void setCreditValue(int creditValue) {
			this.creditValue = creditValue;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public int getTcMoney() {
			return tcMoney;
		}

		public void setTcMoney(int tcMoney) {
			this.tcMoney = tcMoney;
		}

		public long getTcTime() {
			return tcTime;
		}

		public void setTcTime(long tcTime) {
			this.tcTime = tcTime;
		}

		public Object getManagerId() {
			return managerId;
		}

		public void setManagerId(Object managerId) {
			this.managerId = managerId;
		}

		public String getCompanyAddress() {
			return companyAddress;
		}

		public void setCompanyAddress(String companyAddress) {
			this.companyAddress = companyAddress;
		}

		public String getHeadPic() {
			return headPic;
		}

		public void setHeadPic(String headPic) {
			this.headPic = headPic;
		}

		public Object getIsDanbao() {
			return isDanbao;
		}

		public void setIsDanbao(Object isDanbao) {
			this.isDanbao = isDanbao;
		}

		public Object getSumNum() {
			return sumNum;
		}

		public void setSumNum(Object sumNum) {
			this.sumNum = sumNum;
		}

		public Object getCardetail() {
			return cardetail;
		}

		public void setCardetail(Object cardetail) {
			this.cardetail = cardetail;
		}

		public Object getService() {
			return service;
		}

		public void setService(Object service) {
			this.service = service;
		}

		public Object getTransfer() {
			return transfer;
		}

		public void setTransfer(Object transfer) {
			this.transfer = transfer;
		}

		public Object getSignature() {
			return signature;
		}

		public void setSignature(Object signature) {
			this.signature = signature;
		}

		public int getUserStar() {
			return userStar;
		}

		public void setUserStar(int userStar) {
			this.userStar = userStar;
		}

		public int getVerifyState() {
			return verifyState;
		}

		public void setVerifyState(int verifyState) {
			this.verifyState = verifyState;
		}

		public Object getVipState() {
			return vipState;
		}

		public void setVipState(Object vipState) {
			this.vipState = vipState;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public Object getNoSaleCount() {
			return noSaleCount;
		}

		public void setNoSaleCount(Object noSaleCount) {
			this.noSaleCount = noSaleCount;
		}

		public Object getMarketingArticle() {
			return marketingArticle;
		}

		public void setMarketingArticle(Object marketingArticle) {
			this.marketingArticle = marketingArticle;
		}

	}

	/**
	 * Holds paging, sort and session values; no method here uses them to build anything.
	 */
	public static class BaseVoBean {

		private Object id;
		private OrderbyBean orderby;
		/**
		 * currPage is an int but pageSize is a String, so pageSize must be parsed before any
		 * paging arithmetic.
		 */
		private int currPage;
		private String pageSize;
		private String flag;
		private String carFlag;
		private String token;
		private String loginName;
		private Object station;
		private String errMsg;
		/**
		 * Primitive boolean, so it reads false until setValid(true) is called.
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
		 * Nested one level deeper inside BaseVoBean to match the orderby object; sort and dir are
		 * free strings with no checked values.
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
	 * Four int counts, each 0 until set.
	 */
	public static class CountInfoBean {
		private int carDealCount;
		private int manageCount;
		private int carSaleCount;
		private int requireCount;

		public int getCarDealCount() {
			return carDealCount;
		}

		public void setCarDealCount(int carDealCount) {
			this.carDealCount = carDealCount;
		}

		public int getManageCount() {
			return manageCount;
		}

		public void setManageCount(int manageCount) {
			this.manageCount = manageCount;
		}

		public int getCarSaleCount() {
			return carSaleCount;
		}

		public void setCarSaleCount(int carSaleCount) {
			this.carSaleCount = carSaleCount;
		}

		public int getRequireCount() {
			return requireCount;
		}

		public void setRequireCount(int requireCount) {
			this.requireCount = requireCount;
		}

	}
}
