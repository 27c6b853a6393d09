/*
 * Holds the full detail of one consignment order as a mutable bean. It has the same fields as
 * TyCarVO plus tyPhoto and Stringitude, and every field is a String that reads null until it is
 * set. It implements Serializable and every field is a String, so an instance can be written with
 * Java serialization. No serialVersionUID is declared, so the JVM computes one from the class's
 * structure: adding, removing or retyping a field changes that value, and bytes written before the
 * change then fail to read back with InvalidClassException.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * Serializable with only String fields, so the whole object graph of an instance can be
 * serialized.
 */
public class TyDetailVO implements Serializable{
	private String id;
	private String userId;
	private String mobile;
	private String areacodeS;
	private String areacodeE;
	private String addressS;
	private String addressE;
	private String conMan;
	private String conManCode;
	private String carNum;
	private String carBrands;
	private String des;
	private String createTime;
	private String state;
	private String routeId;
	private String payState;
	private String payTime;
	private String flag;
	private String act_no;		
	private String success;
	private String cxkuserId;//买家
	private String expectTime;
	private String terrace;
	/**
	 * A field separate from longitude below, each with its own accessors, so a value set through
	 * one pair is never returned by the other.
	 */
	private String Stringitude;
	private String latitude;
	private String modifyTime;//修改时间
	private String trajectory;
	private String tyCarcode;
	private String currLocation;//当前位置
	private String currKm;//当前公里
	private String tyCompany;
	private String tyPhone;
	/**
	 * This field, not Stringitude, is the one exposed through getLongitude and setLongitude.
	 */
	private String longitude;//地图经度
	private String tyCime;//托运
	/**
	 * Appears only in this class and not in TyCarVO, so copying from a TyCarVO leaves it null.
	 */
	private String tyPhoto;//托运司机头像
	//订单列表
	private String cityS;
	private String cityE;
	private String fromCity;
	private String toCity;
	/**
	 * Text here, while TuoyunWuliuModel keeps departTime as a long.
	 */
	private String departTime;
	
	
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getTyPhoto() {
		return tyPhoto;
	}
	public void setTyPhoto(String tyPhoto) {
		this.tyPhoto = tyPhoto;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAreacodeS() {
		return areacodeS;
	}
	public void setAreacodeS(String areacodeS) {
		this.areacodeS = areacodeS;
	}
	public String getAreacodeE() {
		return areacodeE;
	}
	public void setAreacodeE(String areacodeE) {
		this.areacodeE = areacodeE;
	}
	public String getAddressS() {
		return addressS;
	}
	public void setAddressS(String addressS) {
		this.addressS = addressS;
	}
	public String getAddressE() {
		return addressE;
	}
	public void setAddressE(String addressE) {
		this.addressE = addressE;
	}
	public String getConMan() {
		return conMan;
	}
	public void setConMan(String conMan) {
		this.conMan = conMan;
	}
	public String getConManCode() {
		return conManCode;
	}
	public void setConManCode(String conManCode) {
		this.conManCode = conManCode;
	}
	public String getCarNum() {
		return carNum;
	}
	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}
	public String getCarBrands() {
		return carBrands;
	}
	public void setCarBrands(String carBrands) {
		this.carBrands = carBrands;
	}
	
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getRouteId() {
		return routeId;
	}
	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}
	
	public String getPayState() {
		return payState;
	}
	public void setPayState(String payState) {
		this.payState = payState;
	}
	public String getPayTime() {
		return payTime;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getAct_no() {
		return act_no;
	}
	public void setAct_no(String act_no) {
		this.act_no = act_no;
	}
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getCxkuserId() {
		return cxkuserId;
	}
	public void setCxkuserId(String cxkuserId) {
		this.cxkuserId = cxkuserId;
	}
	public String getExpectTime() {
		return expectTime;
	}
	public void setExpectTime(String expectTime) {
		this.expectTime = expectTime;
	}
	public String getTerrace() {
		return terrace;
	}
	public void setTerrace(String terrace) {
		this.terrace = terrace;
	}
	public String getStringitude() {
		return Stringitude;
	}
	/**
	 * The parameter differs from the field only in case; Java names are case-sensitive, so the
	 * assignment targets the field without needing "this.".
	 */
	public void setStringitude(String stringitude) {
		Stringitude = stringitude;
	}
	public String getLatitude() {
		return latitude;
	}
	/**
	 * latitude and longitude are held as text; parse them before use, and note that
	 * Double.parseDouble on null throws NullPointerException.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}
	public String getTrajectory() {
		return trajectory;
	}
	public void setTrajectory(String trajectory) {
		this.trajectory = trajectory;
	}
	public String getTyCarcode() {
		return tyCarcode;
	}
	public void setTyCarcode(String tyCarcode) {
		this.tyCarcode = tyCarcode;
	}
	public String getCurrLocation() {
		return currLocation;
	}
	public void setCurrLocation(String currLocation) {
		this.currLocation = currLocation;
	}
	public String getCurrKm() {
		return currKm;
	}
	public void setCurrKm(String currKm) {
		this.currKm = currKm;
	}
	public String getTyCompany() {
		return tyCompany;
	}
	public void setTyCompany(String tyCompany) {
		this.tyCompany = tyCompany;
	}
	public String getTyPhone() {
		return tyPhone;
	}
	public void setTyPhone(String tyPhone) {
		this.tyPhone = tyPhone;
	}
	public String getTyCime() {
		return tyCime;
	}
	public void setTyCime(String tyCime) {
		this.tyCime = tyCime;
	}
	public String getCityS() {
		return cityS;
	}
	public void setCityS(String cityS) {
		this.cityS = cityS;
	}
	public String getCityE() {
		return cityE;
	}
	public void setCityE(String cityE) {
		this.cityE = cityE;
	}
	public String getFromCity() {
		return fromCity;
	}
	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}
	public String getToCity() {
		return toCity;
	}
	public void setToCity(String toCity) {
		this.toCity = toCity;
	}
	public String getDepartTime() {
		return departTime;
	}
	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}
	
}
