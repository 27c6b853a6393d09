/*
 * Holds one brand entry as a set of String values, with a plain getter and setter for each. Every
 * field starts as an empty string, so a getter returns null only after null was passed to its
 * setter, and no setter checks or converts its input.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * 新的品牌类别
 */
public class CarNewBrand implements Serializable {

    public String getSelf_input() {
        return self_input;
    }

    public void setSelf_input(String self_input) {
        this.self_input = self_input;
    }


    /**
     * brand_price and price are separate fields, so setting one leaves the other as it was.
     */
    private String brand_price = "";
    private String brand_name = "";
    /**
     * Despite the name, sub_list is a single String, not a collection, so any splitting of it is
     * left to the caller.
     */
    private String sub_list = "";
    private String brand_letter = "";
    //品牌的id
    private String brand_id = "";
    //品牌的描述
    private String brand_tips = "";
    //品牌的状态
    private String my_state = "";
    //价格
    private String price = "";
    private String self_input = "";



    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getMy_state() {
        return my_state;
    }

    public void setMy_state(String my_state) {
        this.my_state = my_state;
    }

    public String getBrand_tips() {
        return brand_tips;
    }

    public void setBrand_tips(String brand_tips) {
        this.brand_tips = brand_tips;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_letter() {
        return brand_letter;
    }

    public void setBrand_letter(String brand_letter) {
        this.brand_letter = brand_letter;
    }

    public String getBrand_price() {
        return brand_price;
    }

    public void setBrand_price(String brand_price) {
        this.brand_price = brand_price;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSub_list() {
        return sub_list;
    }

    public void setSub_list(String sub_list) {
        this.sub_list = sub_list;
    }


}
