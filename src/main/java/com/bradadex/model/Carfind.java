/*
 * Mutable record of one car-finding entry, each field reached through a plain getter and setter
 * with no checks. Most text fields start as null. paymentstate starts as "", createtime and flag
 * start at 0, and the Object-typed fields keep whatever value their setters receive. The carxins
 * field is exposed under the accessor name xuqiubuchong instead of its own name.
 */
package com.bradadex.model;

/**
 * 车辆寻找Model
 */
public class Carfind {

	private String id;
	private String findid;
	private String brands;
	private String area;
	private String caryear;
	private String carmoney;
	private String carxins;
	/**
	 * createtime is a primitive long and reads 0 when unset. The other time fields below are
	 * Object, read null when unset and hold any type the setter is given.
	 */
	private long createtime;
	private Object paytime;
	private Object exatime;
	private Object recomtime;
	private Object overtime;
	private String money;
	private String custname;
	private String custphone;
	private String custbeizu;
	private String type;
	/**
	 * pingjia and mobile are also typed Object, so callers must check the runtime type before
	 * casting.
	 */
	private Object pingjia;
	private int flag;
	private Object mobile;
	/**
	 * The only field with an initializer: it reads as "" rather than null until set.
	 */
	private String paymentstate = "";

	public String getPaymentstate() {
		return paymentstate;
	}

	public void setPaymentstate(String paymentstate) {
		this.paymentstate = paymentstate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Object getMobile() {
		return mobile;
	}

	public void setMobile(Object mobile) {
		this.mobile = mobile;
	}

	public String getFindid() {
		return findid;
	}

	public void setFindid(String findid) {
		this.findid = findid;
	}

	public String getBrands() {
		return brands;
	}

	public void setBrands(String brands) {
		this.brands = brands;
	}

	public String getCaryear() {
		return caryear;
	}

	public void setCaryear(String caryear) {
		this.caryear = caryear;
	}

	public String getCarmoney() {
		return carmoney;
	}

	public void setCarmoney(String carmoney) {
		this.carmoney = carmoney;
	}

	/**
	 * carxins is reached only through getXuqiubuchong and setXuqiubuchong, and there is no
	 * getCarxins. Code that maps by accessor name therefore sees a property called xuqiubuchong,
	 * while code that maps by field name sees carxins.
	 */
	public String getXuqiubuchong() {
		return carxins;
	}

	public void setXuqiubuchong(String carxins) {
		this.carxins = carxins;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public Object getPaytime() {
		return paytime;
	}

	public void setPaytime(Object paytime) {
		this.paytime = paytime;
	}

	public Object getExatime() {
		return exatime;
	}

	public void setExatime(Object exatime) {
		this.exatime = exatime;
	}

	public Object getRecomtime() {
		return recomtime;
	}

	public void setRecomtime(Object recomtime) {
		this.recomtime = recomtime;
	}

	public Object getOvertime() {
		return overtime;
	}

	public void setOvertime(Object overtime) {
		this.overtime = overtime;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCustname() {
		return custname;
	}

	public void setCustname(String custname) {
		this.custname = custname;
	}

	public String getCustphone() {
		return custphone;
	}

	public void setCustphone(String custphone) {
		this.custphone = custphone;
	}

	public String getCustbeizu() {
		return custbeizu;
	}

	public void setCustbeizu(String custbeizu) {
		this.custbeizu = custbeizu;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Object getPingjia() {
		return pingjia;
	}

	public void setPingjia(Object pingjia) {
		this.pingjia = pingjia;
	}

	/**
	 * flag is a primitive int, so 0 is both its unset value and a value a setter can store.
	 */
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

}
