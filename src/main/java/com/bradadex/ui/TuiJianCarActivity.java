package com.bradadex.ui;

/**
 * 推荐车源（我的车源页"添加"入口）：与 NewDefineSaveActivity（推荐/定时推荐设置）是同一个页面。
 */
public class TuiJianCarActivity extends NewDefineSaveActivity {
}
