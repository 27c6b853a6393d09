/*
 * Wraps a BottomOptionsDialog whose three options are built once in the constructor. The first two
 * run callbacks that read selectCallBack only when tapped, so the callback may be set at any time
 * before a choice. If it is null, those taps do nothing. The third option is added with a null
 * Runnable.
 */
package com.bradadex.view;

import android.content.Context;

/**
 * 选择图片来源的底部弹窗：拍照 / 从相册选择 / 取消。
 */
public class SelectPicBottomDialog {

    private final BottomOptionsDialog dialog;
    private SelectCallBack selectCallBack;

    public SelectPicBottomDialog(Context context) {
        dialog = new BottomOptionsDialog(context)
                .addOption("拍照", new Runnable() {
                    @Override
                    public void run() {
                        if (selectCallBack != null) {
                            selectCallBack.takePhoto();
                        }
                    }
                })
                .addOption("从相册选择", new Runnable() {
                    @Override
                    public void run() {
                        if (selectCallBack != null) {
                            selectCallBack.gallery();
                        }
                    }
                })
                .addOption("取消", null);
    }

    public void setSelectCallBack(SelectCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
    }

    public void show() {
        dialog.show();
    }

    public interface SelectCallBack {
        void gallery();

        void takePhoto();
    }
}
