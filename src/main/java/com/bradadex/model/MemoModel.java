/*
 * Stores the descriptive details of one vehicle listing as Strings: inspection and insurance dates
 * split into year and month, price and description text, financing values, video data, seller
 * details, licence and transfer data, accident notes and a report link with images. The
 * constructor gives nine fields an empty-string default while the other nineteen start as null, so
 * readers must treat the two groups differently. Every setter stores its argument unchanged and
 * every getter returns it, with no parsing or range checks.
 */
package com.bradadex.model;

public class MemoModel {
    /**
     * inspectionYear and inspectionMonth are separate Strings with no range check, so a month of
     * "13" or a non-numeric year is stored as given; combining them into a date is left to the
     * reader.
     */
    private String inspectionYear;
    private String inspectionMonth;
    /**
     * 车辆描述
     */
    private String desc;
    private String standard;
    /**
     * 预计交易价
     */
    private String tradePrice;
    /**
     * 保险结束时间 月
     */
    private String insuranceMonth;
    /**
     * 保险结束时间年
     */
    private String insuranceYear;


    private String fourstyle;
    /**
     * vin has no length or character check here; any text, including the "" from the constructor,
     * is accepted.
     */
    private String vin;
    //融资信息:担保,分期
    private String guarantee;
    /**
     * installment, like guarantee above it, is a free String rather than a boolean, so any value,
     * null included, is kept.
     */
    private String installment;
    //视频封面
    private String videoCover;
    //视频URL地址
    private String videoUrl;
    //视频Id
    private String videoId;
    /**
     * videoSize is text, so it must be parsed before numeric use; it and the video cover, URL and
     * id are set field by field with no check that they describe the same video.
     */
    private String videoSize;


    //是否为新车
    private String isNewCar;
    //是否支持置换
    private String isReplacement;
    //销售电话
    private String salePhone;
    //销售人员
    private String saleUser;

    //钣金信息
    private String sheetMetal;
    //发牌地编码
    private String licenseArea;
    //发牌地名称
    private String licenseAreaName;
    //过户次数
    private String transferCount;


    /**
     * touchInfo starts as null, unlike the nine fields the constructor fills.
     */
    private String touchInfo;
    //商家类型(1：个人、2：车商)
    private String saleType;
    // 事故信息
    private String accidentInfo;
    /**
     * 车况报告链接
     */
    private String reportUrl;
    /**
     * 车况报告图片
     */
    private String reportImgs;

    /**
     * The report link and the report images are each held as a single String; nothing here splits
     * reportImgs into separate entries.
     */
    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getReportImgs() {
        return reportImgs;
    }

    public void setReportImgs(String reportImgs) {
        this.reportImgs = reportImgs;
    }

    public String getAccidentInfo() {
        return accidentInfo;
    }

    public void setAccidentInfo(String accidentInfo) {
        this.accidentInfo = accidentInfo;
    }

    /**
     * saleType is stored as given; nothing limits it to the two codes described on the field.
     */
    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public String getTouchInfo() {
        return touchInfo;
    }

    public void setTouchInfo(String touchInfo) {
        this.touchInfo = touchInfo;
    }

    public String getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(String transferCount) {
        this.transferCount = transferCount;
    }

    public String getLicenseAreaName() {
        return licenseAreaName;
    }

    public void setLicenseAreaName(String licenseAreaName) {
        this.licenseAreaName = licenseAreaName;
    }

    public String getLicenseArea() {
        return licenseArea;
    }

    public void setLicenseArea(String licenseArea) {
        this.licenseArea = licenseArea;
    }

    public String getSheetMetal() {
        return sheetMetal;
    }

    public void setSheetMetal(String sheetMetal) {
        this.sheetMetal = sheetMetal;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    /**
     * isNewCar and isReplacement are Strings, not booleans, so callers compare their text and no
     * particular values are enforced.
     */
    public String getIsNewCar() {
        return isNewCar;
    }

    public void setIsNewCar(String isNewCar) {
        this.isNewCar = isNewCar;
    }

    public String getIsReplacement() {
        return isReplacement;
    }

    public void setIsReplacement(String isReplacement) {
        this.isReplacement = isReplacement;
    }

    public String getSalePhone() {
        return salePhone;
    }

    public void setSalePhone(String salePhone) {
        this.salePhone = salePhone;
    }

    public String getSaleUser() {
        return saleUser;
    }

    public void setSaleUser(String saleUser) {
        this.saleUser = saleUser;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(String guarantee) {
        this.guarantee = guarantee;
    }

    public String getInstallment() {
        return installment;
    }

    public void setInstallment(String installment) {
        this.installment = installment;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getFourstyle() {
        return fourstyle;
    }

    public void setFourstyle(String fourstyle) {
        this.fourstyle = fourstyle;
    }

    /**
     * Fills these nine fields with "" so their getters return empty text rather than null on a
     * fresh instance; a later setter call with null still puts null back.
     */
    public MemoModel() {//默认值
        this.inspectionYear = "";
        this.inspectionMonth = "";
        this.desc = "";
        this.standard = "";
        this.tradePrice = "";
        this.insuranceMonth = "";
        this.insuranceYear = "";
        this.fourstyle = "";
        // Fields declared after vin, such as guarantee, videoUrl, salePhone, saleType and
        // reportUrl, are not assigned here and so remain null.
        this.vin = "";
    }

    public String getInspectionYear() {
        return inspectionYear;
    }

    public void setInspectionYear(String inspectionYear) {
        this.inspectionYear = inspectionYear;
    }

    public String getInspectionMonth() {
        return inspectionMonth;
    }

    public void setInspectionMonth(String inspectionMonth) {
        this.inspectionMonth = inspectionMonth;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    /**
     * tradePrice is text, so comparing two prices as Strings orders "95" after "100"; numeric
     * comparisons need parsing first.
     */
    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getInsuranceMonth() {
        return insuranceMonth;
    }

    public void setInsuranceMonth(String insuranceMonth) {
        this.insuranceMonth = insuranceMonth;
    }

    public String getInsuranceYear() {
        return insuranceYear;
    }

    public void setInsuranceYear(String insuranceYear) {
        this.insuranceYear = insuranceYear;
    }
}
