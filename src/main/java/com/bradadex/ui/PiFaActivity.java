package com.bradadex.ui;

/**
 * 批发车源（旧入口名）：与 PiFaZhengheAct（VIP批发车源列表）是同一个页面。
 */
public class PiFaActivity extends PiFaZhengheAct {
}
