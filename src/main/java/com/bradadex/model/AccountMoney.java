/*
 * Serializable holder for three account balances kept as text. Each starts as an empty string, so
 * a getter returns "" rather than null until it is set.
 */
package com.bradadex.model;

import java.io.Serializable;

public class AccountMoney implements Serializable{
    /**
     * No parsing or arithmetic happens in this class.
     */
    private String amt="";//当前余额
    private String amtUse="";//可用余额
    private String amtBlocked="";//冻结金额

    public AccountMoney() {
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getAmtUse() {
        return amtUse;
    }

    public void setAmtUse(String amtUse) {
        this.amtUse = amtUse;
    }

    public String getAmtBlocked() {
        return amtBlocked;
    }

    public void setAmtBlocked(String amtBlocked) {
        this.amtBlocked = amtBlocked;
    }
}
