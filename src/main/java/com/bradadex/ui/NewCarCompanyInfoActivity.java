package com.bradadex.ui;

/**
 * 商家公司信息（旧入口名）：与 ShangjiaMendianActivity（商家门店）是同一个页面，
 * 调用方同样传 "usermodel"、"loginName"、"fromFlag"/"userName"。
 */
public class NewCarCompanyInfoActivity extends ShangjiaMendianActivity {
}
