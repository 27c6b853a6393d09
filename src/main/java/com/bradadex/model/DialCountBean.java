/*
 * Holds a login name, a dialled phone number, a car id, two dial counters and a date split into
 * year, month and day. All values pass through plain setters with no checks.
 */
package com.bradadex.model;

public class DialCountBean {
    private String loginName;
    private String  alreadyDialPhoneNumber;
    private String  carId;
    /**
     * Both counters start at 0; nothing here keeps alreadyDialCount at or below totalDialCount or
     * computes how many remain.
     */
    private int totalDialCount = 0;
    private int  alreadyDialCount = 0;
    /**
     * The date parts default to 0 and accept any int, so no range check is made for year, month or
     * day.
     */
    private int year;
    private int month;
    private int day;




    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAlreadyDialPhoneNumber() {
        return alreadyDialPhoneNumber;
    }

    public void setAlreadyDialPhoneNumber(String alreadyDialPhoneNumber) {
        this.alreadyDialPhoneNumber = alreadyDialPhoneNumber;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public int getTotalDialCount() {
        return totalDialCount;
    }

    public void setTotalDialCount(int totalDialCount) {
        this.totalDialCount = totalDialCount;
    }

    public int getAlreadyDialCount() {
        return alreadyDialCount;
    }

    public void setAlreadyDialCount(int alreadyDialCount) {
        this.alreadyDialCount = alreadyDialCount;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
