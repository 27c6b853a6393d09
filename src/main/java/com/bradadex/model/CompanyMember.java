/*
 * Holds one membership offer as four Strings (desc, money, title and viptype), all null until set
 * and returned exactly as stored.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CompanyMember implements Serializable {
    private String desc;
    /**
     * Text, not a number, so callers must parse it before comparing or adding amounts.
     */
    private String money;
    private String title;
    private String viptype;

    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getViptype() {
        return viptype;
    }
    public void setViptype(String viptype) {
        this.viptype = viptype;
    }
}
