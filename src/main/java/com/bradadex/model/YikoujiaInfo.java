/*
 * Groups four Strings, bank, name, number and phone, into a Serializable bean with plain
 * accessors.
 */
package com.bradadex.model;

import java.io.Serializable;

public class YikoujiaInfo implements Serializable {
    private String bank;
    private String name;
    /**
     * number is a String, so leading zeros and length are kept exactly as given; converting it to
     * a numeric type would drop leading zeros.
     */
    private String number;
    private String phone;

    public String getBank() {
        return bank;
    }
    public void setBank(String bank) {
        this.bank = bank;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
