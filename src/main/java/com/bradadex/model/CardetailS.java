/*
 * Mutable record of a car's report and check values, each field reached through its own getter and
 * setter with no validation or conversion. The fields differ in how they read when unset: the
 * first block starts as empty Strings, the later Strings start as null, the ints start at 0, and
 * the pillar fields are untyped Object. getState returns Object although its field and setter use
 * String. Nothing here parses the JSON-named or image fields, so their contents are whatever the
 * caller stored.
 */
package com.bradadex.model;

public class CardetailS {

	/**
	 * Each field in this block reads back as "" rather than null until a setter runs; passing null
	 * to its setter still stores null.
	 */
	private String car_brand_id = "";
	private String number_of_accidents = "";
	private String total_mileage = "";
	private String last_time_to_shop = "";
	private String car_brand = "";
	private String result_description = "";
	private String result_description2 = "";
	private String result_images = "";
	private String pic = "";
	private String gmt_finish = "";
	private String vin = "";
	private String engineNumber = "";
	private String water = "";
	private String fire = "";
	private String result_status = "";

	/**
	 * From here on the String fields have no initializer and read back as null when never set.
	 */
	private String car_status;
	private String keywords;
	private String engine;
	/**
	 * mileage starts as null while total_mileage above starts as "", so the two differ when unset
	 * even though they are separate values.
	 */
	private String mileage;
	private String structure;
	private String airsac;

	/**
	 * id, flag and policyId are primitive ints, so a value of 0 cannot be told apart from one that
	 * was never set.
	 */
	private int id;
	private String notify_time;
	private String notify_type;
	private String notify_id;
	private String sign_type;
	private String sign;
	private int flag;
	private int policyId;
	private String gmt_create;
	private String phone;
	private String images;
	private String state;
	/**
	 * Both *_json fields hold text exactly as passed in; no JSON parsing or validation happens in
	 * this class.
	 */
	private String text_contents_json;
	private String text_img_json;
	private String syncvin;
	private String title;
	/**
	 * The pillar fields are typed Object, so they keep any value the setter receives, and callers
	 * must check its runtime type before casting.
	 */
	private Object a_pillar; //左
	private Object b_pillar; //上
	private Object c_pillar; //下

	public String getCar_status() {
		return car_status;
	}

	public void setCar_status(String car_status) {
		this.car_status = car_status;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getWater() {
		return water;
	}

	public void setWater(String water) {
		this.water = water;
	}

	public String getFire() {
		return fire;
	}

	public void setFire(String fire) {
		this.fire = fire;
	}

	public String getEngineNumber() {
		return engineNumber;
	}

	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}

	public String getVin() {
		return vin;
	}

	public String getStructure() {
		return structure;
	}

	public void setStructure(String structure) {
		this.structure = structure;
	}

	/**
	 * 里程
	 */
	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	/**
	 * 安全气囊
	 */
	public String getAirsac() {
		return airsac;
	}

	public void setAirsac(String airsac) {
		this.airsac = airsac;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getGmt_finish() {
		return gmt_finish;
	}

	public void setGmt_finish(String gmt_finish) {
		this.gmt_finish = gmt_finish;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getCar_brand_id() {
		return car_brand_id;
	}

	public void setCar_brand_id(String car_brand_id) {
		this.car_brand_id = car_brand_id;
	}

	public String getNumber_of_accidents() {
		return number_of_accidents;
	}

	public void setNumber_of_accidents(String number_of_accidents) {
		this.number_of_accidents = number_of_accidents;
	}

	public String getTotal_mileage() {
		return total_mileage;
	}

	public void setTotal_mileage(String total_mileage) {
		this.total_mileage = total_mileage;
	}

	public String getLast_time_to_shop() {
		return last_time_to_shop;
	}

	public void setLast_time_to_shop(String last_time_to_shop) {
		this.last_time_to_shop = last_time_to_shop;
	}

	public String getCar_brand() {
		return car_brand;
	}

	public void setCar_brand(String car_brand) {
		this.car_brand = car_brand;
	}

	public String getResult_description() {
		return result_description;
	}

	public void setResult_description(String result_description) {
		this.result_description = result_description;
	}

	public String getResult_images() {
		return result_images;
	}

	public void setResult_images(String result_images) {
		this.result_images = result_images;
	}

	public String getResult_status() {
		return result_status;
	}

	public void setResult_status(String result_status) {
		this.result_status = result_status;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNotify_time() {
		return notify_time;
	}

	public void setNotify_time(String notify_time) {
		this.notify_time = notify_time;
	}

	public String getNotify_type() {
		return notify_type;
	}

	public void setNotify_type(String notify_type) {
		this.notify_type = notify_type;
	}

	public String getNotify_id() {
		return notify_id;
	}

	public void setNotify_id(String notify_id) {
		this.notify_id = notify_id;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getPolicyId() {
		return policyId;
	}

	public void setPolicyId(int policyId) {
		this.policyId = policyId;
	}

	public String getGmt_create() {
		return gmt_create;
	}

	public void setGmt_create(String gmt_create) {
		this.gmt_create = gmt_create;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	/**
	 * Declared to return Object although state is a String and setState takes a String, so callers
	 * need a cast or toString() to use the value as text.
	 */
	public Object getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getText_contents_json() {
		return text_contents_json;
	}

	public void setText_contents_json(String text_contents_json) {
		this.text_contents_json = text_contents_json;
	}

	public String getText_img_json() {
		return text_img_json;
	}

	public void setText_img_json(String text_img_json) {
		this.text_img_json = text_img_json;
	}

	public String getSyncvin() {
		return syncvin;
	}

	public void setSyncvin(String syncvin) {
		this.syncvin = syncvin;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Object getA_pillar() {
		return a_pillar;
	}

	public void setA_pillar(Object a_pillar) {
		this.a_pillar = a_pillar;
	}

	public Object getB_pillar() {
		return b_pillar;
	}

	public void setB_pillar(Object b_pillar) {
		this.b_pillar = b_pillar;
	}

	public Object getC_pillar() {
		return c_pillar;
	}

	public void setC_pillar(Object c_pillar) {
		this.c_pillar = c_pillar;
	}

	/**
	 * result_description2 is separate from result_description and, like it, starts as "".
	 */
	public String getResult_description2() {
		return result_description2;
	}

	public void setResult_description2(String result_description2) {
		this.result_description2 = result_description2;
	}

}
