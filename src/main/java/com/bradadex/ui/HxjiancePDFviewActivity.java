package com.bradadex.ui;

import com.bradadex.ui.tool.PdfViewActivity;

/**
 * 检测报告PDF查看（旧入口名）：与 PdfViewActivity 是同一个页面，文件路径由 "filePath" 传入。
 */
public class HxjiancePDFviewActivity extends PdfViewActivity {
}
