/*
 * Serializable pair of String values, param and lotteryImg, each stored by its setter and returned
 * unchanged by its getter; both start null.
 */
package com.bradadex.model;

import java.io.Serializable;

public class JavaJsBridgeShareModel implements Serializable {
    private String param;
    private String lotteryImg;

    public String getParam() {
        return param;
    }
    public void setParam(String param) {
        this.param = param;
    }
    public String getLotteryImg() {
        return lotteryImg;
    }
    public void setLotteryImg(String lotteryImg) {
        this.lotteryImg = lotteryImg;
    }
}
