/*
 * Wraps a BottomOptionsDialog whose three options are built once in the constructor. The first two
 * run callbacks that read selectCallBack only when tapped, so the callback may be set at any time
 * before a choice. If it is null, those taps do nothing. The third option is added with a null
 * Runnable.
 */
package com.bradadex.view;

import android.content.Context;

/**
 * 上传附件的底部弹窗：上传图片 / 选择文件 / 取消。
 */
public class SelectFileBottomDialog {

    private final BottomOptionsDialog dialog;
    private SelectCallBack selectCallBack;

    public SelectFileBottomDialog(Context context) {
        dialog = new BottomOptionsDialog(context)
                .addOption("上传图片", new Runnable() {
                    @Override
                    public void run() {
                        if (selectCallBack != null) {
                            selectCallBack.uploadImg();
                        }
                    }
                })
                .addOption("选择文件", new Runnable() {
                    @Override
                    public void run() {
                        if (selectCallBack != null) {
                            selectCallBack.selectFile();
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
        void selectFile();

        void uploadImg();
    }
}
