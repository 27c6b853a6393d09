/*
 * Serializable holder of twelve string fields with plain getters and setters and no checks.
 */
package com.bradadex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared. Adding, removing or retyping a field changes the computed id,
 * and objects serialized before the change no longer deserialize.
 */
public class AppUser implements Serializable {
    private String merchOrderId;
    /**
     * amount and tradeTime are plain strings. Nothing here parses a number or a time, so any
     * format rules belong to whoever fills them.
     */
    private String amount;
    private String merchantId;
    private String orderId;
    /**
     * sign is stored as given. No method here computes or checks it, so changing another field
     * does not update it.
     */
    private String sign;
    private String tradeTime;
    private String version;
    private String mobile;
    private String huanxinid;
    private String des;
    private String name;
    private String photo;

    public String getMerchOrderId() {
        return merchOrderId;
    }
    public void setMerchOrderId(String merchOrderId) {
        this.merchOrderId = merchOrderId;
    }
    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getMerchantId() {
        return merchantId;
    }
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getSign() {
        return sign;
    }
    public void setSign(String sign) {
        this.sign = sign;
    }
    public String getTradeTime() {
        return tradeTime;
    }
    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getHuanxinid() {
        return huanxinid;
    }
    public void setHuanxinid(String huanxinid) {
        this.huanxinid = huanxinid;
    }
    public String getDes() {
        return des;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getPhoto() {
        return photo;
    }
    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
