package com.bradadex.ui;

/**
 * 相册多选（旧入口名）：与 FaBuMultiPhotoSelectActivity 是同一个页面，结果以 "fileurls" 返回。
 */
public class MultiPhotoSelectActivity extends FaBuMultiPhotoSelectActivity {
}
