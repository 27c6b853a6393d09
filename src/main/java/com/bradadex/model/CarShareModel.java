/*
 * Holds one shared car record as 38 String fields, mostly named in snake_case with a few camelCase
 * ones such as codeName and vipState. The fields cover identity and area, title and type, prices,
 * dates and times, contact and company details, and state text. Each field has a plain getter and
 * setter whose name keeps the field's spelling, such as getCar_auto for car_auto. Nothing is
 * converted, validated or defaulted, so unset fields read null.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization ID is computed from the class shape. Any
 * added, removed or renamed field changes it, and older serialized copies then stop deserializing.
 */
public class CarShareModel implements Serializable {
    /**
     * id and car_id are separate fields that the class never links, so setting one leaves the
     * other unchanged.
     */
    private String id;
    /**
     * area_code and areaname are likewise independent; nothing keeps a code and its name in
     * agreement.
     */
    private String area_code;
    private String title;
    private String approve;
    /**
     * money and sale_price are both text and unrelated inside this class, so a value like "12.8"
     * is stored verbatim and no currency or number parsing happens here.
     */
    private String money;
    private String tread;
    private String codeName;
    private String journey;
    private String type;
    /**
     * visits and ranking are strings too, so sorting by them as text would put "10" before "9";
     * numeric order needs parsing first.
     */
    private String visits;
    private String car_auto;
    /**
     * The date and time fields completion_date, end_time, modified_time, produce_date, usedate and
     * start_time are free text. No format is enforced, and nothing checks that start_time comes
     * before end_time.
     */
    private String completion_date;
    private String end_time;
    private String modified_time;
    private String produce_date;
    private String sale_price;
    private String sale_type;
    private String usedate;
    private String key_num;
    private String mobile;
    private String photo;
    private String start_time;
    /**
     * state, approve and transfer are plain strings; this class attaches no meaning or allowed set
     * of values to them.
     */
    private String state;
    private String transfer;
    private String beizhu;
    private String car_id;
    private String car_serial;
    private String color;
    private String company;
    private String content;
    /**
     * url is kept as given, without any encoding or validation.
     */
    private String url;
    /**
     * vipState is a String here, while CarShareCommentVO stores vipstate as an int, so moving the
     * value between them needs a conversion.
     */
    private String vipState;
    private String areaname;
    private String car_type;
    private String code;
    private String credit;
    private String name;
    private String ranking;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getArea_code() {
        return area_code;
    }
    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getApprove() {
        return approve;
    }
    public void setApprove(String approve) {
        this.approve = approve;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getTread() {
        return tread;
    }
    public void setTread(String tread) {
        this.tread = tread;
    }
    public String getCodeName() {
        return codeName;
    }
    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }
    public String getJourney() {
        return journey;
    }
    public void setJourney(String journey) {
        this.journey = journey;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getVisits() {
        return visits;
    }
    public void setVisits(String visits) {
        this.visits = visits;
    }
    /**
     * Getter names keep the underscore of their field, so the JavaBean property derived from
     * getCar_auto is car_auto, not carAuto.
     */
    public String getCar_auto() {
        return car_auto;
    }
    public void setCar_auto(String car_auto) {
        this.car_auto = car_auto;
    }
    public String getCompletion_date() {
        return completion_date;
    }
    public void setCompletion_date(String completion_date) {
        this.completion_date = completion_date;
    }
    public String getEnd_time() {
        return end_time;
    }
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
    public String getModified_time() {
        return modified_time;
    }
    public void setModified_time(String modified_time) {
        this.modified_time = modified_time;
    }
    public String getProduce_date() {
        return produce_date;
    }
    public void setProduce_date(String produce_date) {
        this.produce_date = produce_date;
    }
    public String getSale_price() {
        return sale_price;
    }
    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }
    public String getSale_type() {
        return sale_type;
    }
    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }
    public String getUsedate() {
        return usedate;
    }
    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }
    public String getKey_num() {
        return key_num;
    }
    public void setKey_num(String key_num) {
        this.key_num = key_num;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getStart_time() {
        return start_time;
    }
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
    public String getState() {
        return state;
    }
    public void setState(String state) {
        this.state = state;
    }
    public String getTransfer() {
        return transfer;
    }
    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }
    public String getBeizhu() {
        return beizhu;
    }
    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }
    public String getCar_id() {
        return car_id;
    }
    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }
    public String getCar_serial() {
        return car_serial;
    }
    public void setCar_serial(String car_serial) {
        this.car_serial = car_serial;
    }
    public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public String getCompany() {
        return company;
    }
    public void setCompany(String company) {
        this.company = company;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getVipState() {
        return vipState;
    }
    public void setVipState(String vipState) {
        this.vipState = vipState;
    }
    public String getAreaname() {
        return areaname;
    }
    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }
    public String getCar_type() {
        return car_type;
    }
    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getCredit() {
        return credit;
    }
    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getRanking() {
        return ranking;
    }
    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
