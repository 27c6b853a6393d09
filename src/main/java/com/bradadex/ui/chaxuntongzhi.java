package com.bradadex.ui;

/**
 * 4S查询后的通知页（旧入口名）：与 ChaXunTongzhiActivity 是同一个页面。
 */
public class chaxuntongzhi extends ChaXunTongzhiActivity {
}
