/*
 * Holds one car detail payload as a tree of serializable beans: top-level strings, a float score,
 * single nested beans such as car, user, contacts and store, and lists of row beans for
 * conditions, related cars and text items. Every accessor in the file only stores or returns its
 * field, so values and references pass through unchanged and nothing is parsed, derived or
 * validated. Most nested types are static classes declared here, while CarSells, StoreEvaluateBean
 * and CarShareModel come from the same package. Serializing the top-level object writes the whole
 * reachable tree, so each referenced object must be Serializable at runtime.
 */
package com.bradadex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarDetailVO implements Serializable {
    /**
     * Single CarBean for the payload; it stays null until setCar runs, so a chain such as
     * getCar().getPrice() needs a null check on the bean first.
     */
    private CarDetailVO.CarBean car;
    /**
     * Plain UserBean resolves to the nested class declared below, because a member type shadows
     * any same-named top-level type in the package.
     */
    private UserBean user;
    private ContactsBean contacts;
    private String share;
    /**
     * Rows are CarConditionListBean entries kept in the order of the list passed to the setter;
     * nothing here sorts them by createTime or filters them by type.
     */
    private List<CarConditionListBean> carConditionList;
    /**
     * Holds CarSells elements directly; writing this bean with ObjectOutputStream fails with
     * NotSerializableException if any element's runtime class does not implement Serializable.
     */
    private List<CarSells> managerList;
    /**
     * Declared as the List interface, which does not extend Serializable; serialization works only
     * when the runtime list, such as an ArrayList, is serializable itself.
     */
    private List<String> spotshow;
    /**
     * isfavorite, isdownprice and ispersoncar are strings rather than booleans, and nothing here
     * converts them, so callers compare the text themselves and must handle null.
     */
    private String isfavorite;
    /**
     * The only primitive field at this level, so it never reads as null: a bean that never
     * received a score returns 0.0 from getEvaluateScore(), the same as a real score of zero.
     */
    private float evaluateScore;
    private String hotline400;
    /**
     * Elements are CarDetailVO.RecomendcarsBean, which carries a state field that
     * CarAssessResultBean.RecomendcarsBean lacks; the two types are unrelated, so a List of one
     * cannot be passed to this setter.
     */
    private List<CarDetailVO.RecomendcarsBean> recomendcars;
    /**
     * The qualified form CarDetailVO.Store and the plain name Store denote the same nested class.
     */
    private CarDetailVO.Store store;
    private String isdownprice;
    private String ispersoncar;
    private String requireUserNumDes;
    /**
     * Plain strings in list order; duplicates, blanks and nulls are kept exactly as supplied.
     */
    private List<String> updateInfoList;
    private String userCarNum;
    /**
     * car4SList, personCarList, pfCarList and discoverCarList share the PersonalCarListBean
     * element type, so a field added to that class appears in rows of all four lists.
     */
    private List<CarDetailVO.PersonalCarListBean> car4SList;
    private String claimPrice;
    /**
     * Wrapped in a one-field bean, so reading the text takes getConditionDes().getDes(), which
     * fails with NullPointerException when the wrapper was never set.
     */
    private ConditionDesBean conditionDes;
    private String imgAd;
    private List<CarDetailVO.PersonalCarListBean> personCarList;
    private List<CarDetailVO.PersonalCarListBean> pfCarList;
    private String verifycompany;
    private String vipLable;
    private String wholesaleExpressDes;
    /**
     * The identifier starts with _$, which Java allows; its accessors keep the prefix as
     * get_$4sPrice and set_$4sPrice, so code that derives property names from accessor names must
     * match that spelling.
     */
    private String _$4sPrice;
    /**
     * Typed as the nested BusinessBean, while UserBean has a String field of the same name; the
     * two are not interchangeable.
     */
    private BusinessBean business;
    private String car4SDes;
    /**
     * carConditionDes1 and carConditionDes2 are independent strings; nothing here joins them or
     * keeps them in step with conditionDes.
     */
    private String carConditionDes1;
    private String carConditionDes2;
    /**
     * carMoneyCount is a string, so arithmetic on it needs parsing first, and nothing here relates
     * it to carMoneyDes.
     */
    private String carMoneyCount;
    private String carMoneyDes;
    private String detailConfDes;
    private String graspCar;
    private String personCarDes;
    private String pfDes;
    /**
     * Held by reference like the nested beans; storeEvaluateCount below is a separate string and
     * is not updated when this object changes.
     */
    private StoreEvaluateBean storeEvaluate;
    private String storeEvaluateCount;
    private String vipCarDes;
    private String carDetailAdClickStatistic;
    private String carpailiang;
    /**
     * Another list with the PersonalCarListBean row type; the setter keeps the caller's list, so
     * passing the same list to two of these setters makes both fields share and mutate one list.
     */
    private List<CarDetailVO.PersonalCarListBean> discoverCarList;
    /**
     * One FjmapBean of seven independent strings; getFjmap() returns null until setFjmap runs, so
     * readers guard before reaching into it.
     */
    private FjmapBean fjmap;
    private String imgJump;
    /**
     * samebrandlist and samepricelist have element types with identical fields, yet generic types
     * are invariant, so a List<SamepricelistBean> cannot be passed to setSamebrandlist without a
     * copy or cast.
     */
    private List<SamebrandlistBean> samebrandlist;
    private List<SamepricelistBean> samepricelist;
    /**
     * Each SpeechcraftBean pairs a title with content, kept in the order of the list that was set.
     */
    private List<CarDetailVO.SpeechcraftBean> speechcraft;
    /**
     * time is stored as a string with no format check; comparing two values orders them by text,
     * not by instant, unless the caller parses them.
     */
    private String time;

    /**
     * Returns the held CarBean itself, not a copy, so setter calls on the result change this
     * payload too.
     */
    public CarDetailVO.CarBean getCar() {
        return car;
    }
    /**
     * Keeps the passed reference; null clears the car, and later changes to the caller's bean are
     * visible through getCar().
     */
    public void setCar(CarDetailVO.CarBean car) {
        this.car = car;
    }
    public UserBean getUser() {
        return user;
    }
    public void setUser(UserBean user) {
        this.user = user;
    }
    public ContactsBean getContacts() {
        return contacts;
    }
    public void setContacts(ContactsBean contacts) {
        this.contacts = contacts;
    }
    public String getShare() {
        return share;
    }
    public void setShare(String share) {
        this.share = share;
    }
    /**
     * Returns null, not an empty list, when nothing was set, so loops over the result need a
     * guard.
     */
    public List<CarConditionListBean> getCarConditionList() {
        return carConditionList;
    }
    public void setCarConditionList(List<CarConditionListBean> carConditionList) {
        this.carConditionList = carConditionList;
    }
    public List<CarSells> getManagerList() {
        return managerList;
    }
    /**
     * Stores the caller's list as is; adding to that list afterwards also changes what
     * getManagerList() returns.
     */
    public void setManagerList(List<CarSells> managerList) {
        this.managerList = managerList;
    }
    public List<String> getSpotshow() {
        return spotshow;
    }
    public void setSpotshow(List<String> spotshow) {
        this.spotshow = spotshow;
    }
    public String getIsfavorite() {
        return isfavorite;
    }
    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }
    public float getEvaluateScore() {
        return evaluateScore;
    }
    /**
     * Any float is accepted, including negative values and NaN; no range is enforced here.
     */
    public void setEvaluateScore(float evaluateScore) {
        this.evaluateScore = evaluateScore;
    }
    public String getHotline400() {
        return hotline400;
    }
    public void setHotline400(String hotline400) {
        this.hotline400 = hotline400;
    }
    /**
     * Returns the stored list; a caller that needs a private copy must make one, for example new
     * ArrayList<>(getRecomendcars()) after a null check.
     */
    public List<CarDetailVO.RecomendcarsBean> getRecomendcars() {
        return recomendcars;
    }
    public void setRecomendcars(List<CarDetailVO.RecomendcarsBean> recomendcars) {
        this.recomendcars = recomendcars;
    }
    public CarDetailVO.Store getStore() {
        return store;
    }
    public void setStore(CarDetailVO.Store store) {
        this.store = store;
    }
    public String getIsdownprice() {
        return isdownprice;
    }
    public void setIsdownprice(String isdownprice) {
        this.isdownprice = isdownprice;
    }
    public String getIspersoncar() {
        return ispersoncar;
    }
    public void setIspersoncar(String ispersoncar) {
        this.ispersoncar = ispersoncar;
    }
    public String getRequireUserNumDes() {
        return requireUserNumDes;
    }
    public void setRequireUserNumDes(String requireUserNumDes) {
        this.requireUserNumDes = requireUserNumDes;
    }
    public List<String> getUpdateInfoList() {
        return updateInfoList;
    }
    public void setUpdateInfoList(List<String> updateInfoList) {
        this.updateInfoList = updateInfoList;
    }
    public String getUserCarNum() {
        return userCarNum;
    }
    public void setUserCarNum(String userCarNum) {
        this.userCarNum = userCarNum;
    }
    public List<CarDetailVO.PersonalCarListBean> getCar4SList() {
        return car4SList;
    }
    /**
     * Replaces the whole list reference; the previously held list is neither cleared nor merged.
     */
    public void setCar4SList(List<CarDetailVO.PersonalCarListBean> car4SList) {
        this.car4SList = car4SList;
    }
    public String getClaimPrice() {
        return claimPrice;
    }
    public void setClaimPrice(String claimPrice) {
        this.claimPrice = claimPrice;
    }
    public ConditionDesBean getConditionDes() {
        return conditionDes;
    }
    public void setConditionDes(ConditionDesBean conditionDes) {
        this.conditionDes = conditionDes;
    }
    public String getImgAd() {
        return imgAd;
    }
    public void setImgAd(String imgAd) {
        this.imgAd = imgAd;
    }
    public List<CarDetailVO.PersonalCarListBean> getPersonCarList() {
        return personCarList;
    }
    public void setPersonCarList(List<CarDetailVO.PersonalCarListBean> personCarList) {
        this.personCarList = personCarList;
    }
    public List<CarDetailVO.PersonalCarListBean> getPfCarList() {
        return pfCarList;
    }
    public void setPfCarList(List<CarDetailVO.PersonalCarListBean> pfCarList) {
        this.pfCarList = pfCarList;
    }
    public String getVerifycompany() {
        return verifycompany;
    }
    public void setVerifycompany(String verifycompany) {
        this.verifycompany = verifycompany;
    }
    public String getVipLable() {
        return vipLable;
    }
    public void setVipLable(String vipLable) {
        this.vipLable = vipLable;
    }
    public String getWholesaleExpressDes() {
        return wholesaleExpressDes;
    }
    public void setWholesaleExpressDes(String wholesaleExpressDes) {
        this.wholesaleExpressDes = wholesaleExpressDes;
    }
    public String get_$4sPrice() {
        return _$4sPrice;
    }
    public void set_$4sPrice(String _$4sPrice) {
        this._$4sPrice = _$4sPrice;
    }
    public BusinessBean getBusiness() {
        return business;
    }
    public void setBusiness(BusinessBean business) {
        this.business = business;
    }
    public String getCar4SDes() {
        return car4SDes;
    }
    public void setCar4SDes(String car4SDes) {
        this.car4SDes = car4SDes;
    }
    public String getCarConditionDes1() {
        return carConditionDes1;
    }
    public void setCarConditionDes1(String carConditionDes1) {
        this.carConditionDes1 = carConditionDes1;
    }
    public String getCarConditionDes2() {
        return carConditionDes2;
    }
    public void setCarConditionDes2(String carConditionDes2) {
        this.carConditionDes2 = carConditionDes2;
    }
    public String getCarMoneyCount() {
        return carMoneyCount;
    }
    public void setCarMoneyCount(String carMoneyCount) {
        this.carMoneyCount = carMoneyCount;
    }
    public String getCarMoneyDes() {
        return carMoneyDes;
    }
    public void setCarMoneyDes(String carMoneyDes) {
        this.carMoneyDes = carMoneyDes;
    }
    public String getDetailConfDes() {
        return detailConfDes;
    }
    public void setDetailConfDes(String detailConfDes) {
        this.detailConfDes = detailConfDes;
    }
    public String getGraspCar() {
        return graspCar;
    }
    public void setGraspCar(String graspCar) {
        this.graspCar = graspCar;
    }
    public String getPersonCarDes() {
        return personCarDes;
    }
    public void setPersonCarDes(String personCarDes) {
        this.personCarDes = personCarDes;
    }
    public String getPfDes() {
        return pfDes;
    }
    public void setPfDes(String pfDes) {
        this.pfDes = pfDes;
    }
    public StoreEvaluateBean getStoreEvaluate() {
        return storeEvaluate;
    }
    public void setStoreEvaluate(StoreEvaluateBean storeEvaluate) {
        this.storeEvaluate = storeEvaluate;
    }
    public String getStoreEvaluateCount() {
        return storeEvaluateCount;
    }
    public void setStoreEvaluateCount(String storeEvaluateCount) {
        this.storeEvaluateCount = storeEvaluateCount;
    }
    public String getVipCarDes() {
        return vipCarDes;
    }
    public void setVipCarDes(String vipCarDes) {
        this.vipCarDes = vipCarDes;
    }
    public String getCarDetailAdClickStatistic() {
        return carDetailAdClickStatistic;
    }
    public void setCarDetailAdClickStatistic(String carDetailAdClickStatistic) {
        this.carDetailAdClickStatistic = carDetailAdClickStatistic;
    }
    public String getCarpailiang() {
        return carpailiang;
    }
    public void setCarpailiang(String carpailiang) {
        this.carpailiang = carpailiang;
    }
    public List<CarDetailVO.PersonalCarListBean> getDiscoverCarList() {
        return discoverCarList;
    }
    public void setDiscoverCarList(List<CarDetailVO.PersonalCarListBean> discoverCarList) {
        this.discoverCarList = discoverCarList;
    }
    public FjmapBean getFjmap() {
        return fjmap;
    }
    public void setFjmap(FjmapBean fjmap) {
        this.fjmap = fjmap;
    }
    public String getImgJump() {
        return imgJump;
    }
    public void setImgJump(String imgJump) {
        this.imgJump = imgJump;
    }
    public List<SamebrandlistBean> getSamebrandlist() {
        return samebrandlist;
    }
    public void setSamebrandlist(List<SamebrandlistBean> samebrandlist) {
        this.samebrandlist = samebrandlist;
    }
    public List<SamepricelistBean> getSamepricelist() {
        return samepricelist;
    }
    public void setSamepricelist(List<SamepricelistBean> samepricelist) {
        this.samepricelist = samepricelist;
    }
    public List<CarDetailVO.SpeechcraftBean> getSpeechcraft() {
        return speechcraft;
    }
    public void setSpeechcraft(List<CarDetailVO.SpeechcraftBean> speechcraft) {
        this.speechcraft = speechcraft;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public static class BusinessBean implements Serializable {
    }

    /**
     * Describes one car with string fields plus two picture lists; biggerpiclist and bigPicList
     * are declared as ArrayList, a class that implements Serializable, unlike the List-typed
     * fields of the outer class.
     */
    public static class CarBean implements Serializable {
        private String brandFullName;
        /**
         * price, pfPrice, assessPrice and newCarPrice are separate strings; nothing here derives
         * one from another, so updating price leaves the rest unchanged.
         */
        private String price;
        private String shortAreaName;
        private String year;
        private String videoUrl;
        private String firstSmallPic;
        private String carAuto;
        private String carId;
        /**
         * The concrete ArrayList type means setBiggerpiclist only accepts an ArrayList or
         * subclass; a list from List.of or Arrays.asList must first be copied into one.
         */
        private ArrayList<String> biggerpiclist;
        private String color;
        private String journey;
        private String discharge;
        private String pfPrice;
        private String assessPrice;
        /**
         * Field and accessors are spelled describle, so any lookup of this property by name must
         * use that spelling.
         */
        private String describle;
        private String newCarPrice;
        private ArrayList<String> bigPicList;
        private String cartype;
        /**
         * Year and month are separate strings for both inspection and insurance; nothing combines
         * or range-checks them, so inspectionMonth can hold 13 or be set without inspectionYear.
         */
        private String inspectionYear;
        private String insuranceYear;
        private String license;
        private String publishDate;
        /**
         * state is plain text; this class attaches no fixed set of allowed values to it.
         */
        private String state;
        private String usePurpose;
        private String morgage;
        private String serial;
        private String storeDays;
        /**
         * installment and installmentMoney are kept independently; setting one leaves the other as
         * it was.
         */
        private String installment;
        private String personCar;
        /**
         * type and cartype are two separate strings; nothing here keeps them in agreement.
         */
        private String type;
        private String inspectionMonth;
        private String insuranceMonth;
        private String transfer;
        /**
         * Stored as text beside videoUrl; no unit or format is enforced.
         */
        private String videoSize;
        private String areaname;
        private String installmentMoney;
        private String clickOut;
        private String oilWear;
        /**
         * vipclickcount and clickOut are strings, so changing either as a number means parsing,
         * adjusting and storing the new text.
         */
        private String vipclickcount;

        public String getBrandFullName() {
            return brandFullName;
        }
        public void setBrandFullName(String brandFullName) {
            this.brandFullName = brandFullName;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getShortAreaName() {
            return shortAreaName;
        }
        public void setShortAreaName(String shortAreaName) {
            this.shortAreaName = shortAreaName;
        }
        public String getYear() {
            return year;
        }
        public void setYear(String year) {
            this.year = year;
        }
        public String getVideoUrl() {
            return videoUrl;
        }
        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
        public String getFirstSmallPic() {
            return firstSmallPic;
        }
        public void setFirstSmallPic(String firstSmallPic) {
            this.firstSmallPic = firstSmallPic;
        }
        public String getCarAuto() {
            return carAuto;
        }
        public void setCarAuto(String carAuto) {
            this.carAuto = carAuto;
        }
        public String getCarId() {
            return carId;
        }
        public void setCarId(String carId) {
            this.carId = carId;
        }
        public ArrayList<String> getBiggerpiclist() {
            return biggerpiclist;
        }
        public void setBiggerpiclist(ArrayList<String> biggerpiclist) {
            this.biggerpiclist = biggerpiclist;
        }
        public String getColor() {
            return color;
        }
        public void setColor(String color) {
            this.color = color;
        }
        public String getJourney() {
            return journey;
        }
        public void setJourney(String journey) {
            this.journey = journey;
        }
        public String getDischarge() {
            return discharge;
        }
        public void setDischarge(String discharge) {
            this.discharge = discharge;
        }
        public String getPfPrice() {
            return pfPrice;
        }
        public void setPfPrice(String pfPrice) {
            this.pfPrice = pfPrice;
        }
        public String getAssessPrice() {
            return assessPrice;
        }
        public void setAssessPrice(String assessPrice) {
            this.assessPrice = assessPrice;
        }
        public String getDescrible() {
            return describle;
        }
        public void setDescrible(String describle) {
            this.describle = describle;
        }
        public String getNewCarPrice() {
            return newCarPrice;
        }
        public void setNewCarPrice(String newCarPrice) {
            this.newCarPrice = newCarPrice;
        }
        public ArrayList<String> getBigPicList() {
            return bigPicList;
        }
        public void setBigPicList(ArrayList<String> bigPicList) {
            this.bigPicList = bigPicList;
        }
        public String getCartype() {
            return cartype;
        }
        public void setCartype(String cartype) {
            this.cartype = cartype;
        }
        public String getInspectionYear() {
            return inspectionYear;
        }
        public void setInspectionYear(String inspectionYear) {
            this.inspectionYear = inspectionYear;
        }
        public String getInsuranceYear() {
            return insuranceYear;
        }
        public void setInsuranceYear(String insuranceYear) {
            this.insuranceYear = insuranceYear;
        }
        public String getLicense() {
            return license;
        }
        public void setLicense(String license) {
            this.license = license;
        }
        public String getPublishDate() {
            return publishDate;
        }
        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }
        public String getState() {
            return state;
        }
        public void setState(String state) {
            this.state = state;
        }
        public String getUsePurpose() {
            return usePurpose;
        }
        public void setUsePurpose(String usePurpose) {
            this.usePurpose = usePurpose;
        }
        public String getMorgage() {
            return morgage;
        }
        public void setMorgage(String morgage) {
            this.morgage = morgage;
        }
        public String getSerial() {
            return serial;
        }
        public void setSerial(String serial) {
            this.serial = serial;
        }
        public String getStoreDays() {
            return storeDays;
        }
        public void setStoreDays(String storeDays) {
            this.storeDays = storeDays;
        }
        public String getInstallment() {
            return installment;
        }
        public void setInstallment(String installment) {
            this.installment = installment;
        }
        public String getPersonCar() {
            return personCar;
        }
        public void setPersonCar(String personCar) {
            this.personCar = personCar;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getInspectionMonth() {
            return inspectionMonth;
        }
        public void setInspectionMonth(String inspectionMonth) {
            this.inspectionMonth = inspectionMonth;
        }
        public String getInsuranceMonth() {
            return insuranceMonth;
        }
        public void setInsuranceMonth(String insuranceMonth) {
            this.insuranceMonth = insuranceMonth;
        }
        public String getTransfer() {
            return transfer;
        }
        public void setTransfer(String transfer) {
            this.transfer = transfer;
        }
        public String getVideoSize() {
            return videoSize;
        }
        public void setVideoSize(String videoSize) {
            this.videoSize = videoSize;
        }
        public String getAreaname() {
            return areaname;
        }
        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }
        public String getInstallmentMoney() {
            return installmentMoney;
        }
        public void setInstallmentMoney(String installmentMoney) {
            this.installmentMoney = installmentMoney;
        }
        public String getClickOut() {
            return clickOut;
        }
        public void setClickOut(String clickOut) {
            this.clickOut = clickOut;
        }
        public String getOilWear() {
            return oilWear;
        }
        public void setOilWear(String oilWear) {
            this.oilWear = oilWear;
        }
        public String getVipclickcount() {
            return vipclickcount;
        }
        public void setVipclickcount(String vipclickcount) {
            this.vipclickcount = vipclickcount;
        }
    }

    /**
     * Ten independent strings; this class never reads type or flag, so it does not decide which of
     * img, title, money, url or the item fields are present.
     */
    public static class CarConditionListBean implements Serializable {
        private String type;
        private String img;
        private String title;
        private String createTime;
        private String flag;
        /**
         * Spelled itme1 to itme3 in fields and accessors alike, so name-based property mapping
         * sees those exact names.
         */
        private String itme1;
        private String itme2;
        private String itme3;
        private String money;
        private String url;

        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getImg() {
            return img;
        }
        public void setImg(String img) {
            this.img = img;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getCreateTime() {
            return createTime;
        }
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getFlag() {
            return flag;
        }
        public void setFlag(String flag) {
            this.flag = flag;
        }
        public String getItme1() {
            return itme1;
        }
        public void setItme1(String itme1) {
            this.itme1 = itme1;
        }
        public String getItme2() {
            return itme2;
        }
        public void setItme2(String itme2) {
            this.itme2 = itme2;
        }
        public String getItme3() {
            return itme3;
        }
        public void setItme3(String itme3) {
            this.itme3 = itme3;
        }
        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Only one field, so an instance with des unset carries no text at all.
     */
    public static class ConditionDesBean implements Serializable {
        private String des;

        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
    }

    /**
     * Five strings, each null until set; verifyState and credit are stored as text and never
     * parsed, so their meaning is left to readers.
     */
    public static class ContactsBean implements Serializable {
        private String photo;
        private String name;
        private String verifyState;
        private String credit;
        private String mobile;

        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getVerifyState() {
            return verifyState;
        }
        public void setVerifyState(String verifyState) {
            this.verifyState = verifyState;
        }
        public String getCredit() {
            return credit;
        }
        public void setCredit(String credit) {
            this.credit = credit;
        }
        public String getMobile() {
            return mobile;
        }
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Fields are independent strings with null defaults; the class neither requires nor
     * cross-checks any of them.
     */
    public static class FjmapBean implements Serializable {
        private String bodyType;
        private String bsx;
        private String cd;
        private String fdj;
        private String gd;
        private String kd;
        private String qdfs;

        public String getBodyType() {
            return bodyType;
        }
        public void setBodyType(String bodyType) {
            this.bodyType = bodyType;
        }
        public String getBsx() {
            return bsx;
        }
        public void setBsx(String bsx) {
            this.bsx = bsx;
        }
        public String getCd() {
            return cd;
        }
        public void setCd(String cd) {
            this.cd = cd;
        }
        public String getFdj() {
            return fdj;
        }
        public void setFdj(String fdj) {
            this.fdj = fdj;
        }
        public String getGd() {
            return gd;
        }
        public void setGd(String gd) {
            this.gd = gd;
        }
        public String getKd() {
            return kd;
        }
        public void setKd(String kd) {
            this.kd = kd;
        }
        public String getQdfs() {
            return qdfs;
        }
        public void setQdfs(String qdfs) {
            this.qdfs = qdfs;
        }
    }

    /**
     * Pairs startCode with startPlace and endCode with endPlace; the class does not check that a
     * code matches its place or that start and end differ.
     */
    public static class LogisticsBean implements Serializable {
        private String endCode;
        private String endPlace;
        private String startCode;
        private String startPlace;

        public String getEndCode() {
            return endCode;
        }
        public void setEndCode(String endCode) {
            this.endCode = endCode;
        }
        public String getEndPlace() {
            return endPlace;
        }
        public void setEndPlace(String endPlace) {
            this.endPlace = endPlace;
        }
        public String getStartCode() {
            return startCode;
        }
        public void setStartCode(String startCode) {
            this.startCode = startCode;
        }
        public String getStartPlace() {
            return startPlace;
        }
        public void setStartPlace(String startPlace) {
            this.startPlace = startPlace;
        }
    }

    /**
     * Seven strings per row; price and buyDate are text, so sorting rows by them numerically or by
     * date needs parsing first.
     */
    public static class PersonalCarListBean implements Serializable {
        private String price;
        private String location;
        private String photoAddress;
        private String id;
        private String buyDate;
        private String seriesBrandCarStyle;
        /**
         * Name kept as spelled; its accessors are getFilteDateRow1 and setFilteDateRow1.
         */
        private String filteDateRow1;

        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getLocation() {
            return location;
        }
        public void setLocation(String location) {
            this.location = location;
        }
        public String getPhotoAddress() {
            return photoAddress;
        }
        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getBuyDate() {
            return buyDate;
        }
        public void setBuyDate(String buyDate) {
            this.buyDate = buyDate;
        }
        public String getSeriesBrandCarStyle() {
            return seriesBrandCarStyle;
        }
        public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
            this.seriesBrandCarStyle = seriesBrandCarStyle;
        }
        public String getFilteDateRow1() {
            return filteDateRow1;
        }
        public void setFilteDateRow1(String filteDateRow1) {
            this.filteDateRow1 = filteDateRow1;
        }
    }

    /**
     * id is a string, so matching two cars by id means String.equals, and an unset id is null
     * rather than empty.
     */
    public static class RecomendcarsBean implements Serializable {
        private String money;
        private String state;
        private String firstSmallPic;
        private String location;
        private String title;
        private String usedate;
        private String videoUrl;
        private String id;

        public String getMoney() {
            return money;
        }
        public void setMoney(String money) {
            this.money = money;
        }
        public String getState() {
            return state;
        }
        public void setState(String state) {
            this.state = state;
        }
        public String getFirstSmallPic() {
            return firstSmallPic;
        }
        public void setFirstSmallPic(String firstSmallPic) {
            this.firstSmallPic = firstSmallPic;
        }
        public String getLocation() {
            return location;
        }
        public void setLocation(String location) {
            this.location = location;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getUsedate() {
            return usedate;
        }
        public void setUsedate(String usedate) {
            this.usedate = usedate;
        }
        public String getVideoUrl() {
            return videoUrl;
        }
        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Base class of SamepricelistBean, so a field added here also appears on every same-price row.
     */
    public static class SamebrandlistBean implements Serializable {
        private String price;
        private String state;
        private String location;
        private String publishDate;
        private String seriesBrandCarStyle;
        private String id;
        private String photoAddress;

        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getState() {
            return state;
        }
        public void setState(String state) {
            this.state = state;
        }
        public String getLocation() {
            return location;
        }
        public void setLocation(String location) {
            this.location = location;
        }
        public String getPublishDate() {
            return publishDate;
        }
        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }
        public String getSeriesBrandCarStyle() {
            return seriesBrandCarStyle;
        }
        public void setSeriesBrandCarStyle(String seriesBrandCarStyle) {
            this.seriesBrandCarStyle = seriesBrandCarStyle;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getPhotoAddress() {
            return photoAddress;
        }
        public void setPhotoAddress(String photoAddress) {
            this.photoAddress = photoAddress;
        }
    }

    /**
     * Declares nothing, inheriting all seven fields and Serializable from SamebrandlistBean; a
     * SamepricelistBean fits in a List<SamebrandlistBean>, but a plain SamebrandlistBean cannot go
     * into a List<SamepricelistBean>.
     */
    public static class SamepricelistBean extends SamebrandlistBean {
    }

    public static class SpeechcraftBean implements Serializable {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Two strings, loginName and oname, stored as given and null until set.
     */
    public static class Store implements Serializable {
        private String loginName;
        private String oname;

        public String getLoginName() {
            return loginName;
        }
        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }
        public String getOname() {
            return oname;
        }
        public void setOname(String oname) {
            this.oname = oname;
        }
    }

    /**
     * Holds a single title string, null until set.
     */
    public static class SubscribeCondisionBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Twenty-two fields, all strings except marketingArticle, each set independently with no
     * cross-field checks.
     */
    public static class UserBean implements Serializable {
        private String companyName;
        private String nickname;
        /**
         * Spelled mobliePhone in field and accessors; tellPhone is a second, independent string.
         */
        private String mobliePhone;
        private String userName;
        /**
         * userName, loginname and nickname are three independent strings; setting one never fills
         * the others.
         */
        private String loginname;
        /**
         * id and managerId are separate strings; nothing links managerId to another UserBean's id.
         */
        private String id;
        private String tellPhone;
        /**
         * Coordinates are strings; turning them into numbers with Double.parseDouble throws
         * NullPointerException while a field is still unset.
         */
        private String coordinateX;
        private String coordinateY;
        private String areaName;
        private String companyAddress;
        private String signature;
        private String managerId;
        private String noSaleCount;
        private String verifyState;
        private String companyPic;
        private String headPic;
        /**
         * creditValue and vipState are text, so numeric comparisons or status checks must parse or
         * match the string first.
         */
        private String creditValue;
        private String vipState;
        /**
         * A String here, while the outer class's business field is a BusinessBean; same name,
         * different type.
         */
        private String business;
        private String userType;
        /**
         * The one non-string field of UserBean; getMarketingArticle() returns the held object
         * itself, so changes made through it show in this user.
         */
        private CarShareModel marketingArticle;

        public String getCompanyName() {
            return companyName;
        }
        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
        public String getNickname() {
            return nickname;
        }
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
        public String getMobliePhone() {
            return mobliePhone;
        }
        public void setMobliePhone(String mobliePhone) {
            this.mobliePhone = mobliePhone;
        }
        public String getUserName() {
            return userName;
        }
        public void setUserName(String userName) {
            this.userName = userName;
        }
        public String getLoginname() {
            return loginname;
        }
        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getTellPhone() {
            return tellPhone;
        }
        public void setTellPhone(String tellPhone) {
            this.tellPhone = tellPhone;
        }
        public String getCoordinateX() {
            return coordinateX;
        }
        public void setCoordinateX(String coordinateX) {
            this.coordinateX = coordinateX;
        }
        public String getCoordinateY() {
            return coordinateY;
        }
        public void setCoordinateY(String coordinateY) {
            this.coordinateY = coordinateY;
        }
        public String getAreaName() {
            return areaName;
        }
        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
        public String getCompanyAddress() {
            return companyAddress;
        }
        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }
        public String getSignature() {
            return signature;
        }
        public void setSignature(String signature) {
            this.signature = signature;
        }
        public String getManagerId() {
            return managerId;
        }
        public void setManagerId(String managerId) {
            this.managerId = managerId;
        }
        public String getNoSaleCount() {
            return noSaleCount;
        }
        public void setNoSaleCount(String noSaleCount) {
            this.noSaleCount = noSaleCount;
        }
        public String getVerifyState() {
            return verifyState;
        }
        public void setVerifyState(String verifyState) {
            this.verifyState = verifyState;
        }
        public String getCompanyPic() {
            return companyPic;
        }
        public void setCompanyPic(String companyPic) {
            this.companyPic = companyPic;
        }
        public String getHeadPic() {
            return headPic;
        }
        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }
        public String getCreditValue() {
            return creditValue;
        }
        public void setCreditValue(String creditValue) {
            this.creditValue = creditValue;
        }
        public String getVipState() {
            return vipState;
        }
        public void setVipState(String vipState) {
            this.vipState = vipState;
        }
        public String getBusiness() {
            return business;
        }
        public void setBusiness(String business) {
            this.business = business;
        }
        public String getUserType() {
            return userType;
        }
        public void setUserType(String userType) {
            this.userType = userType;
        }
        public CarShareModel getMarketingArticle() {
            return marketingArticle;
        }
        public void setMarketingArticle(CarShareModel marketingArticle) {
            this.marketingArticle = marketingArticle;
        }
    }
}
