package com.bradadex.ui;

/**
 * 物流支付页：与 chongzhizhifu 是同一个支付页面，调用方的参数原样带给下单接口。
 */
public class chongzhizhifuWuliu extends chongzhizhifu {
}
