/*
 * Holds paging state and link data for a list: page numbers and the total as ints, other fields as
 * strings. pagesize and pagetotal are stored as strings, but each has an int overload of its
 * setter that converts the number to text, so both forms of input end up in the same field.
 */
package com.bradadex.model;

import java.io.Serializable;

public class Paging implements Serializable {
    /**
     * The int fields lastpage, nextpage, total and currpage default to 0 until set, so 0 cannot be
     * told apart from unset.
     */
    private int lastpage;
    private int nextpage;
    private int total;
    private String url;
    private String href;
    private String name;
    private String brands;
    private String clickType;
    private int currpage;
    private String des;
    private String pagesize;
    private String pagetotal;

    public int getLastpage() {
        return lastpage;
    }
    public void setLastpage(int lastpage) {
        this.lastpage = lastpage;
    }
    public int getNextpage() {
        return nextpage;
    }
    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }
    public int getTotal() {
        return total;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getHref() {
        return href;
    }
    public void setHref(String href) {
        this.href = href;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getBrands() {
        return brands;
    }
    public void setBrands(String brands) {
        this.brands = brands;
    }
    public String getClickType() {
        return clickType;
    }
    public void setClickType(String clickType) {
        this.clickType = clickType;
    }
    public int getCurrpage() {
        return currpage;
    }
    public void setCurrpage(int currpage) {
        this.currpage = currpage;
    }
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public String getPagesize() {
        return pagesize;
    }
    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }
    /**
     * Converts with String.valueOf, so setPagesize(20) stores "20" and getPagesize then returns
     * "20"; there is no int getter.
     */
    public void setPagesize(int pagesize) {
        this.pagesize = String.valueOf(pagesize);
    }
    public String getPagetotal() {
        return pagetotal;
    }
    public void setPagetotal(String pagetotal) {
        this.pagetotal = pagetotal;
    }
    /**
     * Same conversion as setPagesize(int): setPagetotal(-1) stores "-1", with no range check.
     */
    public void setPagetotal(int pagetotal) {
        this.pagetotal = String.valueOf(pagetotal);
    }
}
