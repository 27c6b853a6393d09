package com.bradadex.ui;

/**
 * 车辆大图浏览（旧入口名）：与 MyGalleryExtActivity 是同一个页面，图片来自 "cardetailmodel"。
 */
public class MyGalleryExtImageActivity extends MyGalleryExtActivity {
}
