/*
 * Holds one record as a mutable, Serializable bean made only of String fields, each starting as
 * the empty string and read or replaced through its own getter and setter pair. No method touches
 * any field but its own, so related values are never kept in step by this class: the money
 * amounts, the A, B and C party groups, the date and day-count pairs and the several status fields
 * must each be set by the caller. Because every field is a String, a whole instance can be written
 * and read back with standard Java object serialization.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * On a new instance every getter returns "" rather than null, so a caller testing whether a value
 * was never provided should use isEmpty(). A getter returns null only after the matching setter
 * was given null.
 */
public class GoucheModel implements Serializable{
	/**
	 * The fields ending in A, B and C form three parallel groups: name, idcard, mobile, price and
	 * sign time. The groups are not symmetric, because signA and signC exist as fields while no
	 * signB field does.
	 */
	private String nameA="";
	private String idcardA="";
	private String nameB="";
	private String idcardB="";
	private String carSerial="";
	private String carType="";
	private String brandStr="";
	/**
	 * zdPrice and fpPrice are two unrelated price strings with no numeric type or parsing, so a
	 * value such as "12.5" or "abc" is stored and returned unchanged.
	 */
	private String zdPrice="";
	/**
	 * pailiang and mileage are plain strings as well, so nothing here turns "1.6" or "120000" into
	 * a number, and any unit convention is left to the callers.
	 */
	private String pailiang="";
	private String mileage="";
	private String fpPrice="";
	/**
	 * Every date-like field here (prodDate, cardDate, fkDate, createTime and the sign times) is an
	 * unparsed String. compareTo on these fields orders characters, not points in time, unless
	 * every caller writes one fixed-width format.
	 */
	private String prodDate="";
	private String tradeCount="";
	private String color="";
	private String cardDate="";
	/**
	 * keyCount and the later keycount field differ only in letter case. Each has its own accessor
	 * pair, so calling setKeyCount("2") leaves getKeycount() returning its earlier value, "" by
	 * default.
	 */
	private String keyCount="";
	private String carCode="";
	/**
	 * carCode and carCodePic are stored independently, as are engine and enginePic, so replacing
	 * one value of a pair never clears or updates the other.
	 */
	private String carCodePic="";
	private String engine="";
	private String enginePic="";
	/**
	 * insurance, instructions, byBook, tools and gzsProof are Strings, not booleans, so any yes or
	 * no convention for them exists only in the code that sets and reads them.
	 */
	private String insurance="";
	private String instructions="";
	private String byBook="";
	private String tools="";
	private String gzsProof="";
	private String carDes="";
	private String paintDes="";
	private String bjDes="";
	private String trimDes="";
	private String tyreDes="";
	private String ysxlpg="";
	private String mortgage="";
	private String transfer="";
	/**
	 * Each date and day-count pair (mentionDate with mentionDays, lmentionDate with lmentionDays)
	 * is two separate fields. A day count of "3" stays as it is when its date is later changed,
	 * because nothing recomputes it.
	 */
	private String mentionDate="";
	private String mentionDays="";
	private String lmentionDate="";
	private String lmentionDays="";
	/**
	 * money, reserveMoney and balance have no arithmetic link here. Setting money to "100" and
	 * reserveMoney to "30" leaves balance at whatever was last stored ("" by default), not "70".
	 */
	private String money="";
	private String reserveMoney="";
	private String balance="";
	private String fkDate="";
	private String skMan="";
	private String bank="";
	private String skNumber="";
	private String phone="";
	private String memo="";
	private String spica="";
	private String spicb="";
	/**
	 * state, contractstate, payState, moneystate and barg_state are separate status strings. No
	 * setter limits them to a set of allowed values, and none of them changes another.
	 */
	private String state="";
	private String paymoney="";
	private String signATime="";
	private String signBTime="";
	private String signCTime="";
	/**
	 * idNumber, idNum, id, strId and carId are five distinct identifier fields, so writing one of
	 * them never fills in any of the others.
	 */
	private String idNumber="";
	private String name="";
	/**
	 * tel, phone, mobileA, mobileB and mobileC are independent contact fields, so a lookup must
	 * read whichever field its writer actually filled.
	 */
	private String tel="";
	private String carAddress="";
	private String contractstate="";
	private String id="";
	private String payState="";
	private String carId="";
	private String idNum="";
	private String createTime="";
	private String tradeType="";
	private String mobileB="";
	private String mobileA="";
	private String mobileC="";
	private String priceB="";
	private String priceC="";
	private String priceA="";
	private String title="";
	private String areacode="";
	private String score2="";
	private String strId="";
	private String keycount="";
	private String coop="";
	private String signA="";
	private String signC="";
	private String standardstr="";
	/**
	 * beizhu and memo are two separate free-text fields, and so are carDes and describe, so text
	 * written to one is not visible through the other's getter.
	 */
	private String beizhu="";
	private String detailConfi="";
	private String describe="";
	private String moneystate="";
	/**
	 * The underscore names carry through to the accessors (getBarg_state, getBarg_info). JavaBean
	 * introspection therefore sees the property names barg_state and barg_info, which matters for
	 * any mapper that binds by property name.
	 */
	private String barg_state="";
	private String barg_info="";
	/**
	 * The four mainSale fields are plain strings that no method here reads or checks.
	 */
	private String mainSaleCountry="";
	private String mainSaleLevel="";
	private String mainSaleGrade="";
	private String mainSaleType="";
	private String agreement="";
	private String nameC="";
	private String idcardC="";
	
	public String getAgreement() {
		return agreement;
	}
	/**
	 * Stores the reference exactly as given. Passing null replaces the "" default, after which
	 * getAgreement returns null. Every other setter in this class behaves the same way.
	 */
	public void setAgreement(String agreement) {
		this.agreement = agreement;
	}
	public String getMainSaleCountry() {
		return mainSaleCountry;
	}
	public void setMainSaleCountry(String mainSaleCountry) {
		this.mainSaleCountry = mainSaleCountry;
	}
	public String getMainSaleLevel() {
		return mainSaleLevel;
	}
	public void setMainSaleLevel(String mainSaleLevel) {
		this.mainSaleLevel = mainSaleLevel;
	}
	public String getMainSaleGrade() {
		return mainSaleGrade;
	}
	public void setMainSaleGrade(String mainSaleGrade) {
		this.mainSaleGrade = mainSaleGrade;
	}
	public String getMainSaleType() {
		return mainSaleType;
	}
	public void setMainSaleType(String mainSaleType) {
		this.mainSaleType = mainSaleType;
	}
	public String getPaymoney() {
		return paymoney;
	}
	public void setPaymoney(String paymoney) {
		this.paymoney = paymoney;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getPriceA() {
		return priceA;
	}
	public void setPriceA(String priceA) {
		this.priceA = priceA;
	}
	public String getBarg_info() {
		return barg_info;
	}
	public void setBarg_info(String barg_info) {
		this.barg_info = barg_info;
	}
	public String getBarg_state() {
		return barg_state;
	}
	public void setBarg_state(String barg_state) {
		this.barg_state = barg_state;
	}
	public String getMoneystate() {
		return moneystate;
	}
	public void setMoneystate(String moneystate) {
		this.moneystate = moneystate;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public String getContractstate() {
		return contractstate;
	}
	public void setContractstate(String contractstate) {
		this.contractstate = contractstate;
	}
	public String getPriceB() {
		return priceB;
	}
	public void setPriceB(String priceB) {
		this.priceB = priceB;
	}
	public String getPriceC() {
		return priceC;
	}
	public void setPriceC(String priceC) {
		this.priceC = priceC;
	}
	public String getDetailConfi() {
		return detailConfi;
	}
	public void setDetailConfi(String detailConfi) {
		this.detailConfi = detailConfi;
	}
	public String getStandardstr() {
		return standardstr;
	}
	public void setStandardstr(String standardstr) {
		this.standardstr = standardstr;
	}
	public String getBeizhu() {
		return beizhu;
	}
	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
	public String getSignA() {
		return signA;
	}
	public void setSignA(String signA) {
		this.signA = signA;
	}
	public String getSignC() {
		return signC;
	}
	public void setSignC(String signC) {
		this.signC = signC;
	}
	public String getSignCTime() {
		return signCTime;
	}
	public void setSignCTime(String signCTime) {
		this.signCTime = signCTime;
	}
	public String getNameC() {
		return nameC;
	}
	public void setNameC(String nameC) {
		this.nameC = nameC;
	}
	public String getIdcardC() {
		return idcardC;
	}
	public void setIdcardC(String idcardC) {
		this.idcardC = idcardC;
	}
	public String getMobileC() {
		return mobileC;
	}
	public void setMobileC(String mobileC) {
		this.mobileC = mobileC;
	}
	public String getCoop() {
		return coop;
	}
	public void setCoop(String coop) {
		this.coop = coop;
	}
	/**
	 * Returns the lowercase-c keycount field. getKeyCount reads the separate camel-case field.
	 */
	public String getKeycount() {
		return keycount;
	}
	public void setKeycount(String keycount) {
		this.keycount = keycount;
	}
	public String getSpica() {
		return spica;
	}
	public void setSpica(String spica) {
		this.spica = spica;
	}
	public String getSpicb() {
		return spicb;
	}
	public void setSpicb(String spicb) {
		this.spicb = spicb;
	}
	public String getStrId() {
		return strId;
	}
	public void setStrId(String strId) {
		this.strId = strId;
	}
	public String getScore2() {
		return score2;
	}
	public void setScore2(String score2) {
		this.score2 = score2;
	}
	public String getAreacode() {
		return areacode;
	}
	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMobileB() {
		return mobileB;
	}
	public void setMobileB(String mobileB) {
		this.mobileB = mobileB;
	}
	public String getMobileA() {
		return mobileA;
	}
	public void setMobileA(String mobileA) {
		this.mobileA = mobileA;
	}
	public String getTradeType() {
		return tradeType;
	}
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getLmentionDate() {
		return lmentionDate;
	}
	public void setLmentionDate(String lmentionDate) {
		this.lmentionDate = lmentionDate;
	}
	public String getLmentionDays() {
		return lmentionDays;
	}
	public void setLmentionDays(String lmentionDays) {
		this.lmentionDays = lmentionDays;
	}
	public String getCarAddress() {
		return carAddress;
	}
	public void setCarAddress(String carAddress) {
		this.carAddress = carAddress;
	}
	public String getIdNum() {
		return idNum;
	}
	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}
	public String getPayState() {
		return payState;
	}
	public void setPayState(String payState) {
		this.payState = payState;
	}
	public String getCarId() {
		return carId;
	}
	public void setCarId(String carId) {
		this.carId = carId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIdNumber() {
		return idNumber;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getSignATime() {
		return signATime;
	}
	public void setSignATime(String signATime) {
		this.signATime = signATime;
	}
	public String getSignBTime() {
		return signBTime;
	}
	public void setSignBTime(String signBTime) {
		this.signBTime = signBTime;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getNameA() {
		return nameA;
	}
	public void setNameA(String nameA) {
		this.nameA = nameA;
	}
	public String getIdcardA() {
		return idcardA;
	}
	public void setIdcardA(String idcardA) {
		this.idcardA = idcardA;
	}
	public String getNameB() {
		return nameB;
	}
	public void setNameB(String nameB) {
		this.nameB = nameB;
	}
	public String getIdcardB() {
		return idcardB;
	}
	public void setIdcardB(String idcardB) {
		this.idcardB = idcardB;
	}
	public String getCarSerial() {
		return carSerial;
	}
	public void setCarSerial(String carSerial) {
		this.carSerial = carSerial;
	}
	public String getCarType() {
		return carType;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	public String getBrandStr() {
		return brandStr;
	}
	public void setBrandStr(String brandStr) {
		this.brandStr = brandStr;
	}
	public String getZdPrice() {
		return zdPrice;
	}
	public void setZdPrice(String zdPrice) {
		this.zdPrice = zdPrice;
	}
	public String getPailiang() {
		return pailiang;
	}
	public void setPailiang(String pailiang) {
		this.pailiang = pailiang;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getFpPrice() {
		return fpPrice;
	}
	public void setFpPrice(String fpPrice) {
		this.fpPrice = fpPrice;
	}
	public String getProdDate() {
		return prodDate;
	}
	public void setProdDate(String prodDate) {
		this.prodDate = prodDate;
	}
	public String getTradeCount() {
		return tradeCount;
	}
	public void setTradeCount(String tradeCount) {
		this.tradeCount = tradeCount;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getCardDate() {
		return cardDate;
	}
	public void setCardDate(String cardDate) {
		this.cardDate = cardDate;
	}
	/**
	 * Reads keyCount only, so a value stored through setKeycount does not appear here.
	 */
	public String getKeyCount() {
		return keyCount;
	}
	public void setKeyCount(String keyCount) {
		this.keyCount = keyCount;
	}
	public String getCarCode() {
		return carCode;
	}
	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}
	public String getCarCodePic() {
		return carCodePic;
	}
	public void setCarCodePic(String carCodePic) {
		this.carCodePic = carCodePic;
	}
	public String getEngine() {
		return engine;
	}
	public void setEngine(String engine) {
		this.engine = engine;
	}
	public String getEnginePic() {
		return enginePic;
	}
	public void setEnginePic(String enginePic) {
		this.enginePic = enginePic;
	}
	public String getInsurance() {
		return insurance;
	}
	public void setInsurance(String insurance) {
		this.insurance = insurance;
	}
	public String getInstructions() {
		return instructions;
	}
	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}
	public String getByBook() {
		return byBook;
	}
	public void setByBook(String byBook) {
		this.byBook = byBook;
	}
	public String getTools() {
		return tools;
	}
	public void setTools(String tools) {
		this.tools = tools;
	}
	public String getGzsProof() {
		return gzsProof;
	}
	public void setGzsProof(String gzsProof) {
		this.gzsProof = gzsProof;
	}
	public String getCarDes() {
		return carDes;
	}
	public void setCarDes(String carDes) {
		this.carDes = carDes;
	}
	public String getPaintDes() {
		return paintDes;
	}
	public void setPaintDes(String paintDes) {
		this.paintDes = paintDes;
	}
	public String getBjDes() {
		return bjDes;
	}
	public void setBjDes(String bjDes) {
		this.bjDes = bjDes;
	}
	public String getTrimDes() {
		return trimDes;
	}
	public void setTrimDes(String trimDes) {
		this.trimDes = trimDes;
	}
	public String getTyreDes() {
		return tyreDes;
	}
	public void setTyreDes(String tyreDes) {
		this.tyreDes = tyreDes;
	}
	public String getYsxlpg() {
		return ysxlpg;
	}
	public void setYsxlpg(String ysxlpg) {
		this.ysxlpg = ysxlpg;
	}
	public String getMortgage() {
		return mortgage;
	}
	public void setMortgage(String mortgage) {
		this.mortgage = mortgage;
	}
	public String getTransfer() {
		return transfer;
	}
	public void setTransfer(String transfer) {
		this.transfer = transfer;
	}
	public String getMentionDate() {
		return mentionDate;
	}
	public void setMentionDate(String mentionDate) {
		this.mentionDate = mentionDate;
	}
	public String getMentionDays() {
		return mentionDays;
	}
	public void setMentionDays(String mentionDays) {
		this.mentionDays = mentionDays;
	}
	public String getMoney() {
		return money;
	}
	/**
	 * Only money changes here: reserveMoney and balance keep their previous values.
	 */
	public void setMoney(String money) {
		this.money = money;
	}
	public String getReserveMoney() {
		return reserveMoney;
	}
	public void setReserveMoney(String reserveMoney) {
		this.reserveMoney = reserveMoney;
	}
	public String getBalance() {
		return balance;
	}
	/**
	 * The given text becomes the balance directly, with no check against money or reserveMoney.
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getFkDate() {
		return fkDate;
	}
	public void setFkDate(String fkDate) {
		this.fkDate = fkDate;
	}
	public String getSkMan() {
		return skMan;
	}
	public void setSkMan(String skMan) {
		this.skMan = skMan;
	}
	public String getBank() {
		return bank;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public String getSkNumber() {
		return skNumber;
	}
	public void setSkNumber(String skNumber) {
		this.skNumber = skNumber;
	}
	public String getPhone() {
		return phone;
	}
	/**
	 * Only phone is written here: tel and the three mobile fields are left untouched.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

}
