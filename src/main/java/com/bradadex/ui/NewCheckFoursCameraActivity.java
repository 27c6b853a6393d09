package com.bradadex.ui;

/**
 * 查4S/识别VIN用的拍照页：与 DefineCameraActivity 相同，照片路径以 "address" 返回。
 */
public class NewCheckFoursCameraActivity extends DefineCameraActivity {
}
