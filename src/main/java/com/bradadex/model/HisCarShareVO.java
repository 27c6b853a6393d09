/*
 * Carries one record as a mutable bean whose snake_case field names carry into the accessors (for
 * example getCar_serial), so bean-based mappers see property names such as car_serial. The int,
 * long and double fields default to zero, while the String and Object fields default to null.
 * Several fields are typed Object, so their getters return whatever was stored, and readers must
 * inspect or cast the result. No accessor validates or derives anything: each setter overwrites
 * exactly one field.
 */
package com.bradadex.model;

public class HisCarShareVO {// 车分享

    /**
     * The int id starts at 0, so an unset id cannot be told apart from an id that was set to 0.
     */
    private int id;
    private int car_serial;
    private int car_type;
    private int state;
    private int key_num;
    private int transfer;
    private int visits;
    private int tread;
    private int approve;
    private int year;
    private int pay_num;
    /**
     * sale_type is a String while state is an int, so the two status-like values must be compared
     * in different ways (equals versus ==).
     */
    private String sale_type;
    private String produce_date;
    private String brand;
    /**
     * color is an int and colorstr is a separate Object field. Calling setColor(5) leaves colorstr
     * unchanged, and the reverse holds too.
     */
    private int color;
    /**
     * car_auto is typed Object, so any value, including null, can be stored, and a reader must
     * check its runtime type before using it.
     */
    private Object car_auto;
    /**
     * seril and car_serial are two distinct int fields with separate accessors, so setting one
     * does not change the other.
     */
    private int seril;
    private String journey;
    private String area_code;
    private String code;
    private String pro_code;
    /**
     * sale_price is kept as text and money as a double. The two are independent, so setting one
     * never updates the other.
     */
    private String sale_price;
    private double money;
    private String usedate;
    private String login_name;
    private String mobile;
    private String completion_date;
    private String company;
    private String beizhu;
    /**
     * create_time and modified_time are raw long values with no conversion here. Nothing orders
     * them, so modified_time can be set lower than create_time.
     */
    private long create_time;
    private long modified_time;
    private int flag;
    private String title;
    /**
     * credit, vipState, name, photo, moneyState and colorstr are all typed Object and default to
     * null. A reader must expect null or any runtime type.
     */
    private Object credit;
    private Object vipState;
    private Object name;
    private Object photo;
    private Object moneyState;
    private Object colorstr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCar_serial() {
        return car_serial;
    }

    public void setCar_serial(int car_serial) {
        this.car_serial = car_serial;
    }

    public int getCar_type() {
        return car_type;
    }

    public void setCar_type(int car_type) {
        this.car_type = car_type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getKey_num() {
        return key_num;
    }

    public void setKey_num(int key_num) {
        this.key_num = key_num;
    }

    public int getTransfer() {
        return transfer;
    }

    public void setTransfer(int transfer) {
        this.transfer = transfer;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public int getTread() {
        return tread;
    }

    public void setTread(int tread) {
        this.tread = tread;
    }

    public int getApprove() {
        return approve;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getPay_num() {
        return pay_num;
    }

    public void setPay_num(int pay_num) {
        this.pay_num = pay_num;
    }

    public String getSale_type() {
        return sale_type;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public String getProduce_date() {
        return produce_date;
    }

    public void setProduce_date(String produce_date) {
        this.produce_date = produce_date;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Returns the stored Object as it is, or null if setCar_auto was never called.
     */
    public Object getCar_auto() {
        return car_auto;
    }

    public void setCar_auto(Object car_auto) {
        this.car_auto = car_auto;
    }

    public int getSeril() {
        return seril;
    }

    public void setSeril(int seril) {
        this.seril = seril;
    }

    public String getJourney() {
        return journey;
    }

    public void setJourney(String journey) {
        this.journey = journey;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPro_code() {
        return pro_code;
    }

    public void setPro_code(String pro_code) {
        this.pro_code = pro_code;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Replaces money only. sale_price keeps its text, so the two can disagree.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    public String getUsedate() {
        return usedate;
    }

    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompletion_date() {
        return completion_date;
    }

    public void setCompletion_date(String completion_date) {
        this.completion_date = completion_date;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    /**
     * Returns the raw long, which is 0 when setCreate_time was never called.
     */
    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getModified_time() {
        return modified_time;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getCredit() {
        return credit;
    }

    public void setCredit(Object credit) {
        this.credit = credit;
    }

    public Object getVipState() {
        return vipState;
    }

    public void setVipState(Object vipState) {
        this.vipState = vipState;
    }

    public Object getName() {
        return name;
    }

    /**
     * Accepts any Object, so a String, a number or null can all be stored under name.
     */
    public void setName(Object name) {
        this.name = name;
    }

    public Object getPhoto() {
        return photo;
    }

    public void setPhoto(Object photo) {
        this.photo = photo;
    }

    public Object getMoneyState() {
        return moneyState;
    }

    public void setMoneyState(Object moneyState) {
        this.moneyState = moneyState;
    }

    /**
     * Returns colorstr, which is independent of the int from getColor and null until set.
     */
    public Object getColorstr() {
        return colorstr;
    }

    public void setColorstr(Object colorstr) {
        this.colorstr = colorstr;
    }
}
