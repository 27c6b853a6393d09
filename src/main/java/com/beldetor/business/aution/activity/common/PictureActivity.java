/*
 * Picks one image from the system gallery and hands its Uri back as the result data. onCreate
 * starts the picker only on a fresh start. onActivityResult forwards the Uri or reports
 * RESULT_CANCELED, and finishes in both cases.
 */
package com.beldetor.business.aution.activity.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

/**
 * 选择图片：打开系统相册，把选中图片的 Uri 作为结果(data)返回；取消或没有相册时返回 RESULT_CANCELED。
 */
public class PictureActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored and leave the activity open.
        if (requestCode == REQUEST_PICK) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                setResult(RESULT_OK, new Intent().setData(data.getData()));
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
