/*
 * Holds five String values (code, recharge, orderId, loginstate and message) with plain accessors.
 */
package com.bradadex.model;

public class CarEnjoyHomezhifuBean {

    /**
     * code and loginstate are Strings here but ints in CarCircleVO, so compare them with equals or
     * parse them, because == on Strings tests identity.
     */
    private String code;
    private String recharge;
    private String orderId;
    private String loginstate;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLoginstate() {
        return loginstate;
    }

    public void setLoginstate(String loginstate) {
        this.loginstate = loginstate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
