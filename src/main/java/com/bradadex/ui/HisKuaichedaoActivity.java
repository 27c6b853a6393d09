package com.bradadex.ui;

/**
 * 他的快车道：与 PiFaZhengheAct 是同一个VIP车源列表，用 "filterMobile" 只列此人的车源。
 */
public class HisKuaichedaoActivity extends PiFaZhengheAct {
}
