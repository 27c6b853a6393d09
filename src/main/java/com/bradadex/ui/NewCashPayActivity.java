package com.bradadex.ui;

/**
 * 现金支付支付页：与 chongzhizhifu 是同一个支付页面，调用方的参数原样带给下单接口。
 */
public class NewCashPayActivity extends chongzhizhifu {
}
