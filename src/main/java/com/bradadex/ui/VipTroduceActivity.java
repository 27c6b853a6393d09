package com.bradadex.ui;

/**
 * VIP介绍/开通页（旧入口名）：与 VipIntroduceActivity 是同一个页面，"type" 为整数来源编号。
 */
public class VipTroduceActivity extends VipIntroduceActivity {
}
