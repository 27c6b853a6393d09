/*
 * Describes one entry of a car list, with title, letter, logo, year, price and parent-id text plus
 * a checked flag, as a serializable bean. The pid field accepts either a String or an int; the int
 * overload converts to text, so getPid returns text whichever setter filled it.
 */
package com.bradadex.model;

import java.io.Serializable;

public class CarSerial implements Serializable {
    private String title;
    /**
     * id is a primitive int, so an object whose id was never set reports 0.
     */
    private int id;
    private String letter;
    private String mobileLogo;
    private String subject;
    /**
     * checked is a primitive boolean that starts false and changes only through setChecked.
     */
    private boolean checked;
    private String logo;
    private String years;
    private String money;
    private String pidtitle;
    private String prices;
    private String pTitle;
    private String arearCode;
    private String pid;

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getLetter() {
        return letter;
    }
    public void setLetter(String letter) {
        this.letter = letter;
    }
    public String getMobileLogo() {
        return mobileLogo;
    }
    public void setMobileLogo(String mobileLogo) {
        this.mobileLogo = mobileLogo;
    }
    public String getSubject() {
        return subject;
    }
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getYears() {
        return years;
    }
    public void setYears(String years) {
        this.years = years;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public String getPidtitle() {
        return pidtitle;
    }
    public void setPidtitle(String pidtitle) {
        this.pidtitle = pidtitle;
    }
    public String getPrices() {
        return prices;
    }
    public void setPrices(String prices) {
        this.prices = prices;
    }
    /**
     * The accessor names keep the field's lowercase p after get and set, so getpTitle and
     * setpTitle are the pair for pTitle.
     */
    public String getpTitle() {
        return pTitle;
    }
    public void setpTitle(String pTitle) {
        this.pTitle = pTitle;
    }
    public String getArearCode() {
        return arearCode;
    }
    public void setArearCode(String arearCode) {
        this.arearCode = arearCode;
    }
    public String getPid() {
        return pid;
    }
    public void setPid(String pid) {
        this.pid = pid;
    }
    /**
     * This overload takes int input, so setPid(42) stores "42". Both setters write the same field,
     * so the later call wins.
     */
    public void setPid(int pid) {
        this.pid = String.valueOf(pid);
    }
}
