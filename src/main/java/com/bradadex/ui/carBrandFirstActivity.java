package com.bradadex.ui;

/**
 * 品牌选择（旧入口名）：与 CarSerialActivity 是同一个页面，选中的品牌以 "serial" 返回。
 */
public class carBrandFirstActivity extends CarSerialActivity {
}
