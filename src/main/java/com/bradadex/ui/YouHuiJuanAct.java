package com.bradadex.ui;

/**
 * 优惠券（旧入口名）：与 YouhuiQuanNewActivity 是同一个页面。
 */
public class YouHuiJuanAct extends YouhuiQuanNewActivity {
}
