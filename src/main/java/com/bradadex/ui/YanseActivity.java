package com.bradadex.ui;

/**
 * 颜色选择（旧入口名）：与 YanseHetongActivity 是同一个页面，以 "yansexuanzhe" 和结果码 5555556 返回。
 */
public class YanseActivity extends YanseHetongActivity {
}
