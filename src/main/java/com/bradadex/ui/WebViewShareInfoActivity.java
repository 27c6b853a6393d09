package com.bradadex.ui;

/**
 * 分享内容网页（旧入口名）：与 WebViewActivity 是同一个页面，"url" 和 "title" 由调用方传入。
 */
public class WebViewShareInfoActivity extends WebViewActivity {
}
