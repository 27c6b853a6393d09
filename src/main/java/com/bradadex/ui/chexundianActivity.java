package com.bradadex.ui;

/**
 * 4S店记录查询（工具页入口）：与 NewCheck4SActivity 是同一个页面。
 */
public class chexundianActivity extends NewCheck4SActivity {
}
