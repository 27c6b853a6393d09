package com.bradadex.listener;

/**
 * 在线询价改价的接口
 */
public interface ModifyPriceListener {
    /**
     * 提交改价
     */
    void modifyPrice(String bid, String name, String phone, String price, String remark);
}
