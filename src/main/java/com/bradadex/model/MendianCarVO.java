/*
 * Holds one car listing's attributes as plain text values, with a getter and setter for each and
 * no other logic. Every field is a String that starts out null, and each setter stores its
 * argument unchanged, so nothing here parses, trims, range-checks or defaults a value. The class
 * declares no constructor, so it has only the implicit no-argument one, and an instance is filled
 * field by field through its setters after creation.
 */
package com.bradadex.model;

/**
 * Declares no equals or hashCode, so two instances with identical field values still compare
 * unequal, and both stay in a HashSet.
 */
public class MendianCarVO {
   private String brandCode;
   private String brand;
   private String carStyle;
   /**
    * Its getter getFrom exposes a bean property named from.
    */
   private String from;
   private String youxiao;
   /**
    * Like isDanbao and isLm, this is a String, not a boolean, so any text is accepted and null
    * means it was never set. Its accessors are getIs4s and setIs4s, so bean tools see a String
    * property named is4s rather than a boolean flag.
    */
   private String is4s;
   /**
    * Held as text, so comparing or sorting by this value is lexical, not numeric: "9.8" sorts
    * after "12.5" because '9' is greater than '1'. Callers must parse it before doing arithmetic.
    */
   private String price;
   private String cityName;
   private String webSite;
   private String photoAddress;
   private String carCondition;
   private String title;
   /**
    * Dates here are free text with no format enforced, so sorting them as strings gives time order
    * only when every writer uses the same fixed-width format.
    */
   private String publishDate;
   private String buyDate;
   private String changeowner;
   private String personcar;
   private String factory;
   private String owner;
   private String userVipTime;
   private String isDanbao;
   private String tuiguang;
   /**
    * The underscore carries into the accessor names getUser_id and setUser_id, so the bean
    * property name is user_id; the same holds for company_name and old_id.
    */
   private String user_id;
   private String series;//车系
   private String company_name;//公司名称
   private String creditNum;//统一社会信用代码
   private String old_id;
   private String location;
   private String isLm;
   /**
    * Also text; no unit or number format is applied when it is stored.
    */
   private String mileAge;
   private String pfprice;
   private String standard;

   private String videoUrl;

   public String getVideoUrl() {
      return videoUrl;
   }

   public void setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
   }

   public String getPfprice() {
      return pfprice;
   }

   public void setPfprice(String pfprice) {
      this.pfprice = pfprice;
   }

   public String getStandard() {
      return standard;
   }

   public void setStandard(String standard) {
      this.standard = standard;
   }

   public String getPersoncar() {
      return personcar;
   }

   public void setPersoncar(String personcar) {
      this.personcar = personcar;
   }

   public String getChangeowner() {
      return changeowner;
   }

   public void setChangeowner(String changeowner) {
      this.changeowner = changeowner;
   }

   public String getBuyDate() {
      return buyDate;
   }

   public void setBuyDate(String buyDate) {
      this.buyDate = buyDate;
   }

   public String getPublishDate() {
      return publishDate;
   }

   public void setPublishDate(String publishDate) {
      this.publishDate = publishDate;
   }

   public String getTitle() {
      return title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getCarCondition() {
      return carCondition;
   }

   public void setCarCondition(String carCondition) {
      this.carCondition = carCondition;
   }

   public String getPhotoAddress() {
      return photoAddress;
   }

   public void setPhotoAddress(String photoAddress) {
      this.photoAddress = photoAddress;
   }

   public String getWebSite() {
      return webSite;
   }

   public void setWebSite(String webSite) {
      this.webSite = webSite;
   }

   public String getCityName() {
      return cityName;
   }

   public void setCityName(String cityName) {
      this.cityName = cityName;
   }

   public String getPrice() {
      return price;
   }

   public void setPrice(String price) {
      this.price = price;
   }

   public String getIs4s() {
      return is4s;
   }

   public void setIs4s(String is4s) {
      this.is4s = is4s;
   }

   public String getYouxiao() {
      return youxiao;
   }

   public void setYouxiao(String youxiao) {
      this.youxiao = youxiao;
   }

   public String getFrom() {
      return from;
   }

   public void setFrom(String from) {
      this.from = from;
   }

   public String getCarStyle() {
      return carStyle;
   }

   public void setCarStyle(String carStyle) {
      this.carStyle = carStyle;
   }

   public String getBrand() {
      return brand;
   }

   public void setBrand(String brand) {
      this.brand = brand;
   }

   public String getBrandCode() {
      return brandCode;
   }

   public void setBrandCode(String brandCode) {
      this.brandCode = brandCode;
   }

   public String getUserVipTime() {
      return userVipTime;
   }

   public void setUserVipTime(String userVipTime) {
      this.userVipTime = userVipTime;
   }

   public String getOwner() {
      return owner;
   }

   public void setOwner(String owner) {
      this.owner = owner;
   }

   public String getFactory() {
      return factory;
   }

   public void setFactory(String factory) {
      this.factory = factory;
   }

   public String getIsDanbao() {
      return isDanbao;
   }

   public void setIsDanbao(String isDanbao) {
      this.isDanbao = isDanbao;
   }

   public String getTuiguang() {
      return tuiguang;
   }

   public void setTuiguang(String tuiguang) {
      this.tuiguang = tuiguang;
   }

   public String getUser_id() {
      return user_id;
   }

   public void setUser_id(String user_id) {
      this.user_id = user_id;
   }

   public String getSeries() {
      return series;
   }

   public void setSeries(String series) {
      this.series = series;
   }

   public String getCompany_name() {
      return company_name;
   }

   public void setCompany_name(String company_name) {
      this.company_name = company_name;
   }

   public String getCreditNum() {
      return creditNum;
   }

   public void setCreditNum(String creditNum) {
      this.creditNum = creditNum;
   }

   public String getOld_id() {
      return old_id;
   }

   public void setOld_id(String old_id) {
      this.old_id = old_id;
   }

   public String getLocation() {
      return location;
   }

   public void setLocation(String location) {
      this.location = location;
   }

   public String getIsLm() {
      return isLm;
   }

   public void setIsLm(String isLm) {
      this.isLm = isLm;
   }

   public String getMileAge() {
      return mileAge;
   }

   public void setMileAge(String mileAge) {
      this.mileAge = mileAge;
   }
}
