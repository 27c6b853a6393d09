/*
 * Carries one order record: area code, user and car contact details, order money and state,
 * report, flag, timestamps, examiner details and several loosely typed fields. It is a plain bean
 * with no logic. Every getter returns its field, every setter overwrites it, and nothing checks
 * values.
 */
package com.bradadex.model;

public class JiancedingdanModel {


    /**
     * String fields start null, not empty, so callers must handle null for any field the source
     * left unset.
     */
    private String areaCode;
    private String bendioryidi;

    private String id;
    private String userPhone;
    private String carSerial;
    private String caraddress;
    private String examineAdd;
    private String userType;
    private String carMan;
    private String carPhone;
    private String orderMan;
    private String orderPhone;
    private String orderMoney;
    private String orderState;
    /**
     * These fields are declared Object, so they hold whatever value was stored, for example a
     * String, a number or null. Callers need an instanceof check or a cast before using one as a
     * specific type.
     */
    private Object coopType;
    private Object comfirmMemo;
    private Object cancelMemo;
    private String report;
    private String flag;
    /**
     * A primitive long, so an unset creation time reads as 0 rather than null; this class does not
     * fix its unit.
     */
    private long createTime;
    /**
     * Unlike createTime, the modification time is an Object and may be null, so the two times must
     * be read differently.
     */
    private Object modifyTime;
    /**
     * A primitive int that defaults to 0, so an order whose type was never set cannot be told
     * apart from one whose type is 0.
     */
    private int orderType;
    private Object actNo;
    private Object payType;
    private String sendsmsCarman;
    /**
     * examer and examerPhone are declared near the end, but their accessors sit after coopType's.
     * Field order has no effect on behaviour.
     */
    private String examer;
    private String examerPhone;
    private Object sestingTime;
    private Object detailAddress;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getBendioryidi() {
        return bendioryidi;
    }

    public void setBendioryidi(String bendioryidi) {
        this.bendioryidi = bendioryidi;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCarSerial() {
        return carSerial;
    }

    public void setCarSerial(String carSerial) {
        this.carSerial = carSerial;
    }

    public String getCaraddress() {
        return caraddress;
    }

    public void setCaraddress(String caraddress) {
        this.caraddress = caraddress;
    }

    public String getExamineAdd() {
        return examineAdd;
    }

    public void setExamineAdd(String examineAdd) {
        this.examineAdd = examineAdd;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCarMan() {
        return carMan;
    }

    public void setCarMan(String carMan) {
        this.carMan = carMan;
    }

    public String getCarPhone() {
        return carPhone;
    }

    public void setCarPhone(String carPhone) {
        this.carPhone = carPhone;
    }

    public String getOrderMan() {
        return orderMan;
    }

    public void setOrderMan(String orderMan) {
        this.orderMan = orderMan;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    /**
     * Returns the stored Object unchanged, with no conversion.
     */
    public Object getCoopType() {
        return coopType;
    }

    public void setCoopType(Object coopType) {
        this.coopType = coopType;
    }

    public String getExamer() {
        return examer;
    }

    public void setExamer(String examer) {
        this.examer = examer;
    }

    public String getExamerPhone() {
        return examerPhone;
    }

    public void setExamerPhone(String examerPhone) {
        this.examerPhone = examerPhone;
    }

    public Object getComfirmMemo() {
        return comfirmMemo;
    }

    public void setComfirmMemo(Object comfirmMemo) {
        this.comfirmMemo = comfirmMemo;
    }

    public Object getCancelMemo() {
        return cancelMemo;
    }

    public void setCancelMemo(Object cancelMemo) {
        this.cancelMemo = cancelMemo;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Returns 0 when setCreateTime was never called.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Returns 0 when setOrderType was never called.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public Object getActNo() {
        return actNo;
    }

    public void setActNo(Object actNo) {
        this.actNo = actNo;
    }

    public Object getPayType() {
        return payType;
    }

    /**
     * Accepts any Object, including null, and replaces the previous value without checks.
     */
    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public String getSendsmsCarman() {
        return sendsmsCarman;
    }

    public void setSendsmsCarman(String sendsmsCarman) {
        this.sendsmsCarman = sendsmsCarman;
    }

    public Object getSestingTime() {
        return sestingTime;
    }

    public void setSestingTime(Object sestingTime) {
        this.sestingTime = sestingTime;
    }

    public Object getDetailAddress() {
        return detailAddress;
    }

    /**
     * Like the other Object setters, this one stores the reference exactly as given.
     */
    public void setDetailAddress(Object detailAddress) {
        this.detailAddress = detailAddress;
    }
}
